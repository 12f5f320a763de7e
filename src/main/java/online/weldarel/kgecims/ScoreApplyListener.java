/*
 * Apply button of EditScoreDialog: it passes valueView's current text to the dialog's listener,
 * then dismisses the dialog.
 */
package online.weldarel.kgecims;

import android.view.View;

class ScoreApplyListener implements View.OnClickListener {

    final EditScoreDialog dialog;

    ScoreApplyListener(EditScoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onScoreEdited(dialog.valueView.getText().toString());
        dialog.dismiss();
    }

}
