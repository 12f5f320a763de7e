/*
 * Feeds each observed notice list into the owning NoticeFragment's RecyclerView. The adapter is
 * kept in the fragment's adapter field, so it outlives each emission. The fragment's recyclerView
 * must already exist when the first list arrives.
 */
package online.weldarel.kgecims;

import app.adapters.NoticeAdapter;

import app.model.Notice;

import java.util.List;

class NoticeListObserver implements androidx.lifecycle.Observer<List<Notice>> {
    final NoticeFragment owner;

    NoticeListObserver(NoticeFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(List<Notice> notices) {
        // The adapter is created and attached once, on the first list. Later lists go through
        // setItems, so the RecyclerView keeps the same adapter.
        if (owner.adapter == null) {
            owner.adapter = new NoticeAdapter(owner.getContext(), notices);
            owner.recyclerView.setAdapter(owner.adapter);
        } else {
            owner.adapter.setItems(notices);
        }
    }
}
