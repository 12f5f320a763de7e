/*
 * Receives the text entered in EditScoreDialog, stores it on the tapped Setting and hands that
 * Setting to the view model. Settings flagged for auto update are then submitted at once with
 * submitScores(true).
 */
package online.weldarel.kgecims;

import android.util.Log;

import app.model.Setting;

class ScoreValueListener implements EditScoreDialog.ScoreEditListener {
    final ScoreClickListener listener;
    final Setting score;

    ScoreValueListener(ScoreClickListener listener, Setting score) {
        this.listener = listener;
        this.score = score;
    }

    @Override
    public void onScoreEdited(String input) {
        Log.d("AcademicScoreFragment", "New val received: " + input);
        score.setValue(input);
        listener.observer.fragment.viewModel.updateScore(score);
        if (score.isAutoUpdate()) {
            Log.d("AcademicScoreFragment", "Critical changes made. Attempting auto update.");
            listener.observer.fragment.viewModel.submitScores(true);
        }
    }
}
