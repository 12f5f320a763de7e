/*
 * Reports the outcome of a score update on AcademicScoreFragment. True shows a success snackbar
 * and false an error one, both anchored on the fragment's refreshLayout.
 */
package online.weldarel.kgecims;

import com.google.android.material.snackbar.Snackbar;

import androidx.lifecycle.Observer;

class ScoreUpdateObserver implements Observer<Boolean> {

    final AcademicScoreFragment fragment;

    ScoreUpdateObserver(AcademicScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean status) {
        Snackbar.make(fragment.refreshLayout, status ? "Changes Updated" : "Oops! Something went wrong", Snackbar.LENGTH_SHORT).show();
    }

}
