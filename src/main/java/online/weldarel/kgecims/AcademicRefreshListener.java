/*
 * Connects the academic score screen's swipe-to-refresh gesture to its view model, so each pull
 * reloads the scores for the grade.
 */
package online.weldarel.kgecims;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class AcademicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AcademicScoreFragment fragment;

    AcademicRefreshListener(AcademicScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.viewModel.loadScoresForGrade();
    }
}
