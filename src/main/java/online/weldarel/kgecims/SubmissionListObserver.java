/*
 * Puts SubmissionOverviewViewModel's course list into the submission fragment's RecyclerView. The
 * first list creates an OverviewAdapter with a SubmissionOpenListener, and later lists replace its
 * items.
 */
package online.weldarel.kgecims;

import androidx.lifecycle.Observer;

import java.util.List;

import app.adapters.OverviewAdapter;
import app.model.Course;

class SubmissionListObserver implements Observer<List<Course>> {

    final SubmissionFragment fragment;

    SubmissionListObserver(SubmissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Course> courses) {
        // A null adapter marks the first list. Later lists keep the same adapter and listener.
        if(fragment.adapter == null) {
            fragment.adapter = new OverviewAdapter(fragment.getContext(), courses);
            fragment.adapter.setListener(new SubmissionOpenListener(SubmissionListObserver.this));
            fragment.recycler.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.setItems(courses);
        }
    }
}
