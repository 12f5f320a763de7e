package app.adapters;

import android.view.View;

class SubmissionClickListener2 implements View.OnClickListener {

    final MiniProjectAdapter adapter;
    final int position;

    SubmissionClickListener2(MiniProjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until a listener is set; the item is read when clicked.
        if (adapter.listener!=null) adapter.listener.onItemClick(adapter.items.get(position));
    }
}
