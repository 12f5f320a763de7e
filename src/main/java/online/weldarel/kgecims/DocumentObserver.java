/*
 * Watches a Download record for the document sheet. While the status is 3 or 4, the progress bar
 * shows and the download view ignores taps. For null or any other status, the bar hides and a tap
 * starts a download through DownloadClickListener.
 */
package online.weldarel.kgecims;

import android.view.View;

import androidx.lifecycle.Observer;

import room.entity.Download;

class DocumentObserver implements Observer<Download> {
    final DocumentSheet sheet;

    DocumentObserver(DocumentSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onChanged(Download status) {
        if (status == null || status.getStatus() != 4 && status.getStatus() != 3) {
            sheet.downloadProgress.setVisibility(View.GONE);
            sheet.downloadView.setOnClickListener(new DownloadClickListener(this));
        } else {
            sheet.downloadProgress.setVisibility(View.VISIBLE);
            sheet.downloadView.setOnClickListener(null);
        }
    }
}
