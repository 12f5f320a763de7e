/*
 * Feeds each new mini-project list to the fragment's RecyclerView. The first list builds the
 * adapter, gives it a selection listener and attaches it. Later lists, including those after a
 * rebuilt view whose adapter field survived, only replace the adapter's items.
 */
package online.weldarel.kgecims;

import java.util.List;

import app.adapters.MiniProjectAdapter;
import app.model.MiniProject;

class MiniProjectListObserver implements androidx.lifecycle.Observer<List<MiniProject>> {
    final MiniProjectFragment fragment;

    MiniProjectListObserver(MiniProjectFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onChanged(List<MiniProject> items) {
        if (fragment.adapter == null) {
            fragment.adapter = new MiniProjectAdapter(fragment.getContext(), items);
            fragment.adapter.setListener(new MiniProjectSelectListener(this));
            fragment.recyclerView.setAdapter(fragment.adapter);
        } else
            fragment.adapter.setItems(items);

    }
}
