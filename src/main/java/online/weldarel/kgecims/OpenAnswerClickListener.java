/*
 * Builds a content URI for the file at assignment.getAnswerPath(userId, subjectCode) and wraps a
 * read-granting ACTION_VIEW intent in a chooser. The chooser is started from the sheet. The path
 * comes from the host sheet's assignment, viewModel.userId and subjectCode, so all of these must
 * be set before a click.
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
 * Opens the host sheet's local copy of the answer file in another app through a chooser, with read
 * access to its content URI.
 */
class OpenAnswerClickListener implements View.OnClickListener {
    final AssignmentSheet host;

    OpenAnswerClickListener(AssignmentSheet sheet) {
        this.host = sheet;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            // The URI is built with the application context, while the failure toast below uses
            // the sheet's own context.
            Context context = App.getInstance().getApplicationContext();
            File file = new File(host.assignment.getAnswerPath(host.viewModel.userId, host.subjectCode));
            // Must match the declared FileProvider authority. A file outside the provider's
            // configured paths also makes getUriForFile throw.
            String authority = "online.weldarel.kgecims.provider";
            Uri uri = FileProvider.getUriForFile(context, authority, file);
            // setFlags replaces all earlier flags on the intent with only the read grant. That
            // grant lets the app picked in the chooser open the content URI.
            Intent intent = viewIntent.setData(uri).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, "Open with");
            host.startActivity(chooser);
        } catch (Exception e) {
            // Any failure ends in a short toast instead of a crash.
            e.printStackTrace();
            // The sheet has not been dismissed yet at this point, so its context is read before
            // dismiss runs.
            Context context = host.getContext();
            Toast toast = Toast.makeText(context, "Oops! Something went wrong", Toast.LENGTH_SHORT);
            toast.show();
        }

        // Runs after both success and failure.
        host.dismiss();
    }
}
