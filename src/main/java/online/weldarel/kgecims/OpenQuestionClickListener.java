/*
 * Resolves the question file's local path from the host sheet's assignment, user id and subject
 * code, then turns it into a FileProvider content URI. It starts a chooser for an ACTION_VIEW
 * intent from the sheet. Any exception along the way is logged and reported with a toast,
 * including a null path or a directory the provider does not list. The sheet is dismissed
 * afterwards either way, so each click acts once.
 */
package online.weldarel.kgecims;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import custom.App;

import java.io.File;

/**
 * Opens the host sheet's local copy of the question file in another app through a chooser.
 */
class OpenQuestionClickListener implements View.OnClickListener {
    final AssignmentSheet host;

    OpenQuestionClickListener(AssignmentSheet sheet) {
        this.host = sheet;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            Context context = App.getInstance().getApplicationContext();
            // The file's existence is not checked here. QuestionDownloadObserver wires this
            // listener only after hasQuestionFile has reported the file.
            File file = new File(host.assignment.getQuestionPath(host.viewModel.userId, host.subjectCode));
            // This must match the FileProvider authority declared for the app; otherwise
            // getUriForFile throws and the toast is shown.
            String authority = "online.weldarel.kgecims.provider";
            Uri uri = FileProvider.getUriForFile(context, authority, file);
            // The read grant lets the chosen app open the content URI. setFlags replaces any
            // earlier flags.
            Intent intent = viewIntent.setData(uri).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, "Open with");
            host.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
            Context context = host.getContext();
            Toast toast = Toast.makeText(context, "Oops! Something went wrong", Toast.LENGTH_SHORT);
            toast.show();
        }

        // Runs after both success and failure.
        host.dismiss();
    }
}
