/*
 * Follows the Download record of the material shown in MaterialBottomSheet and rewrites the
 * sheet's download row from it. The listeners belong to the sheet; this observer only chooses
 * which one the row uses, or none.
 */
package online.weldarel.kgecims;

import android.view.View;

import androidx.lifecycle.Observer;

import room.entity.Download;

// Shows the download text, progress and click listener for the current status.
// When the file is downloaded, the click opens it, else it starts the download.
class DownloadStateObserver implements Observer<Download>{

    final MaterialBottomSheet fragment;

    DownloadStateObserver(MaterialBottomSheet fragment){
        this.fragment= fragment;
    }

    @Override
    public void onChanged(Download status) {
        // A null record is treated like an unknown status: the row offers a download.
        if(status==null){
            fragment.downloadText.setText("Download");
            fragment.downloadProgress.setVisibility(View.GONE);
            fragment.downloadView.setOnClickListener(fragment.downloadClickListener);
        }
        else
            switch (status.getStatus()){
                case 1:
                    // For status 1 the label is decided by whether the file exists on disk, found
                    // by user id and subject code. If the file is missing, the row offers the
                    // download again instead of Open.
                    if(fragment.material.isMaterialFileExisting(fragment.viewModel.userId, fragment.subjectCode)){
                        fragment.downloadText.setText("Open");
                        fragment.downloadView.setOnClickListener(fragment.secondaryClickListener);
                    }else{
                        fragment.downloadText.setText("Download");
                        fragment.downloadView.setOnClickListener(fragment.downloadClickListener);
                    }
                    fragment.downloadProgress.setVisibility(View.GONE);
                    break;

                case 3:
                    // Statuses 3 and 4 display the same way; the null listener makes taps do
                    // nothing until the status changes.
                    fragment.downloadText.setText("Downloading ...");
                    fragment.downloadProgress.setVisibility(View.VISIBLE);
                    fragment.downloadView.setOnClickListener(null);
                    break;

                case 4:
                    fragment.downloadText.setText("Downloading ...");
                    fragment.downloadProgress.setVisibility(View.VISIBLE);
                    fragment.downloadView.setOnClickListener(null);
                    break;

                // Every other status falls back to the same Download row as a null record.
                default:
                    fragment.downloadText.setText("Download");
                    fragment.downloadProgress.setVisibility(View.GONE);
                    fragment.downloadView.setOnClickListener(fragment.downloadClickListener);
            }
    }
}
