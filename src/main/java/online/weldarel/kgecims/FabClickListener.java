/*
 * Click handler for the score screen's floating button; it submits scores with false, whereas
 * ScoreValueListener passes true.
 */
package online.weldarel.kgecims;

import android.view.View;

class FabClickListener implements View.OnClickListener {
    final AcademicScoreFragment fragment;

    FabClickListener(AcademicScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewModel.submitScores(false);
    }
}
