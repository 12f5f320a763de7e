/*
 * Shares the downloaded document file from the document sheet through the system chooser, using a
 * FileProvider content URI. If the file is not on disk, the user is told to download it first.
 */
package online.weldarel.kgecims;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import custom.App;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
    final DocumentSheet sheet;

    ShareClickListener(DocumentSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        Log.d("DocumentSheet", "Share clicked");
        // The path depends on both the document and the user id, and the same path is built again
        // for the URI below.
        if (new File(sheet.viewModel.document.getFilePath(sheet.viewModel.userId)).exists()) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("*/*");
                // getUriForFile throws unless the authority matches a provider declared for the
                // app and the file lies in one of its configured paths; the catch turns that into
                // a toast.
                share.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(sheet.getContext(), "online.weldarel.kgecims.provider",
                                new File(sheet.viewModel.document.getFilePath(sheet.viewModel.userId))));
                sheet.startActivity(Intent.createChooser(share, "Share " + sheet.viewModel.document.getName()));
                // The sheet is dismissed only after the chooser has started.
                sheet.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(App.getInstance(), "There was a problem sharing this document", Toast.LENGTH_SHORT).show();
            }
        }
        else Toast.makeText(App.getInstance(), "Download this document to share", Toast.LENGTH_SHORT).show();
    }
}
