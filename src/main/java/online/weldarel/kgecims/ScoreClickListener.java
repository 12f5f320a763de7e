/*
 * Opens EditScoreDialog for a tapped score and wires a ScoreValueListener that applies the entered
 * value to the same Setting instance.
 */
package online.weldarel.kgecims;

import android.os.Bundle;
import android.widget.Toast;

import app.adapters.AcademicScoreAdapter;
import app.model.Setting;

class ScoreClickListener implements AcademicScoreAdapter.OnAcademicScoreClickListener {
    final ScoreListObserver observer;

    ScoreClickListener(ScoreListObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onScoreClick(Setting score) {
        Integer state = observer.fragment.viewModel.loadState.getValue();
        // A load state of 0 blocks editing, while a null state lets the tap through.
        if (state != null) if (state == 0) return;
        // Without getFragmentManager() the dialog cannot be shown, so the user is told to restart instead.
        if (observer.fragment.getFragmentManager() == null) {
            if (observer.fragment.getContext() != null)
                Toast.makeText(observer.fragment.getContext(), "Oops! App requires an immediate restart", Toast.LENGTH_SHORT).show();
            return;
        }
        EditScoreDialog scoreDialog = new EditScoreDialog();
        scoreDialog.setListener(new ScoreValueListener(this, score));
        Bundle scoreArgs = new Bundle();
        // The dialog reads the score from its arguments under the key scoreItem, while the
        // listener keeps the instance passed to this method.
        scoreArgs.putSerializable("scoreItem", score);
        scoreDialog.setArguments(scoreArgs);
        scoreDialog.show(observer.fragment.getFragmentManager(), "AcademicScoreDialog");
    }
}
