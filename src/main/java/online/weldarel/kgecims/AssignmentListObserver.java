/*
 * Feeds each assignment list from LiveData into the fragment's RecyclerView. The first delivery
 * builds a SubmissionAdapter wired to an AssignmentSelectListener, and later deliveries only swap
 * the adapter's items.
 */
package online.weldarel.kgecims;

import java.util.List;

import app.adapters.SubmissionAdapter;
import app.model.Assignment;

class AssignmentListObserver implements androidx.lifecycle.Observer<List<Assignment>> {
    final AssignmentFragment fragment;

    AssignmentListObserver(AssignmentFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onChanged(List<Assignment> submissions) {

        // A null adapter marks the first delivery. Later lists reuse the same adapter and its
        // listener.
        if (fragment.adapter == null) {
            fragment.adapter = new SubmissionAdapter(fragment.getContext(), submissions);
            fragment.adapter.setListener(new AssignmentSelectListener(this));
            fragment.recyclerView.setAdapter(fragment.adapter);
        } else
            fragment.adapter.setItems(submissions);
    }
}
