package online.weldarel.kgecims;

import android.os.Bundle;
import android.widget.Toast;

import adapter.ScoreAdapter;
import data.model.AcademicScore;

/**
 * Opens EditScoreDialog for a tapped score and passes the score in as "scoreItem".
 */
class ScoreClickListener implements ScoreAdapter.ScoreClickCallback {
    final ScoreListObserver observer;

    ScoreClickListener(ScoreListObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onScoreClick(AcademicScore score) {
        Integer state = observer.fragment.viewModel.loadState.a();
        // Taps are ignored while scores are loading (state 0); a null state counts as not loading.
        if (state != null) if (state == 0) return;
        // Without r() the dialog cannot be shown, so the user is told to restart instead.
        if (observer.fragment.r() == null) {
            if (observer.fragment.m() != null)
                Toast.makeText(observer.fragment.m(), "Oops! App requires an immediate restart", Toast.LENGTH_SHORT).show();
            return;
        }
        EditScoreDialog scoreDialog = new EditScoreDialog();
        scoreDialog.setListener(new ScoreValueListener(this, score));
        Bundle scoreArgs = new Bundle();
        scoreArgs.putSerializable("scoreItem", score);
        scoreDialog.m(scoreArgs);
        scoreDialog.a(observer.fragment.r(), "AcademicScoreDialog");
    }
}
