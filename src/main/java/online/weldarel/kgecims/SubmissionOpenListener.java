/*
 * Opens SubmissionActivity for a tapped course, launched from the fragment. It passes the course
 * code as "subjectCode", plus the values of getAssignments, getMiniProjects and getTermPapers
 * under the matching "Amount" keys.
 */
package online.weldarel.kgecims;

import android.content.Intent;

import app.adapters.OverviewAdapter;
import app.model.Course;

class SubmissionOpenListener implements OverviewAdapter.OverviewItemListener {

    final SubmissionListObserver observer;

    SubmissionOpenListener(SubmissionListObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onItemClick(Course course) {
        Intent i = new Intent(observer.fragment.getContext(), SubmissionActivity.class);
        i.putExtra("subjectCode", course.getCode());
        i.putExtra("assignmentAmount", course.getAssignments());
        i.putExtra("miniProjectAmount", course.getMiniProjects());
        i.putExtra("termPaperAmount", course.getTermPapers());
        observer.fragment.startActivity(i);
    }
}
