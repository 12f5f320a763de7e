/*
 * Observer of the assignment sheet's upload status. Each value rewrites the sheet's uploadView,
 * uploadText and uploadProgress views, and the end states also show a toast, dismiss the sheet and
 * notify sheet.listener. The button moves between three listeners: ChooseFileClickListener by
 * default, ConfirmClickListener at 8, and none at 0. Each of these is built with this observer so
 * it can reach the sheet. The sheet is made non-cancelable during an upload and cancelable again
 * in states 1 and 3.
 */
package online.weldarel.kgecims;

import android.view.View;
import android.widget.Toast;

/**
 * Maps each upload status to the label, progress, enabled state and click action of the sheet's
 * upload button.
 */
class AssignmentUploadStateObserver implements androidx.lifecycle.Observer<Integer> {
    final AssignmentSheet sheet;

    AssignmentUploadStateObserver(AssignmentSheet sheet) {
        this.sheet=sheet;
    }

    @Override
    public void onChanged(Integer integer) {
        // The status is unboxed here, so a null value throws.
        switch (integer)
        {
            // 8: a file has been chosen, so the same button now confirms instead of picking.
            case 8:

                //Show a confirm option in place
                sheet.uploadText.setText("Confirm Upload");
                // State 8 only relabels the button and swaps its listener; progress visibility and
                // cancelability stay as they were.
                sheet.uploadView.setOnClickListener(new ConfirmClickListener(this));
                break;

            // 0: upload in progress. The click listener is cleared so the upload cannot start
            // twice.
            case 0:
                //Upload is in progress. Display the progress view
                sheet.uploadText.setText("Uploading...");

                //Keep the sheet from being cancelled
                sheet.setCancelable(false);

                //Show the upload progress
                sheet.uploadProgress.setVisibility(View.VISIBLE);

                //disable click listener
                sheet.uploadView.setOnClickListener(null);
                break;

            // 3: success. The sheet is dismissed and the listener is told true, which reloads the
            // assignment list.
            case 3:
                sheet.setCancelable(true);
                Toast.makeText(sheet.getContext(),"Uploaded Successfully",Toast.LENGTH_SHORT).show();
                // The sheet is dismissed before the listener is called, so the reload starts with
                // the sheet already closing.
                sheet.dismiss();
                if(sheet.listener!=null)
                    sheet.listener.onUploadStateChanged(true);
                break;

            // 1: failure. The sheet is dismissed and the listener is told false, which does not
            // reload.
            case 1:
                sheet.setCancelable(true);

                //Display a failure message for some time
                Toast.makeText(sheet.getContext(),"Oops! Something went wrong",Toast.LENGTH_SHORT).show();

                //Close the sheet
                sheet.dismiss();
                if(sheet.listener!=null)
                    sheet.listener.onUploadStateChanged(false);
                break;


            // Any other value, including the fresh state, hides progress and points the button
            // back to the file picker.
            default:
                sheet.uploadText.setText("Upload");

                //Hide the upload progress
                sheet.uploadProgress.setVisibility(View.GONE);

                //Set the click listener
                sheet.uploadView.setOnClickListener(new ChooseFileClickListener(this));
                break;
        }
    }
}
