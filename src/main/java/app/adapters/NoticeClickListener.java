/*
 * Opens a notice's details by firing an ACTION_VIEW intent for a fixed web page whose query
 * carries the id of the notice at the stored position, started from the adapter's context.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class NoticeClickListener implements View.OnClickListener {

    final NoticeAdapter adapter;
    final int position;

    NoticeClickListener(NoticeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.contextRef.get().startActivity(
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://ims.kgec.ac.in/Administrative/BulletinBoard/rptNoticeDetails.php?sesNoticeID=" + adapter.items.get(position).getId())));
    }
}
