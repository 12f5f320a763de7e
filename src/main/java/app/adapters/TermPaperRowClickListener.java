/*
 * A click handler that binds one row index to a TermPaperAdapter and passes the item at that index
 * to the adapter's listener, if one has been set.
 */
package app.adapters;

import android.view.View;

class TermPaperRowClickListener implements View.OnClickListener {

    final TermPaperAdapter adapter;
    final int position;

    TermPaperRowClickListener(TermPaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until a listener is set; the item is read when clicked.
        if (adapter.listener!=null) adapter.listener.onItemClick(adapter.items.get(position));
    }
}
