/*
 * Forwards a row click to the adapter's listener with the Course found at the stored position in
 * the adapter's current list.
 */
package app.adapters;

import android.view.View;

class OverviewClickListener implements View.OnClickListener {

    final OverviewAdapter adapter;
    final int position;

    OverviewClickListener(OverviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(adapter.items.get(position));
    }
}
