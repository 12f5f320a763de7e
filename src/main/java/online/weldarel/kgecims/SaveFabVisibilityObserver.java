/*
 * Shows or hides AcademicScoreFragment's save fab according to the observed Boolean, and makes the
 * fasFABText label follow it.
 */
package online.weldarel.kgecims;

import android.view.View;

import androidx.lifecycle.Observer;

class SaveFabVisibilityObserver implements Observer<Boolean> {

    final AcademicScoreFragment fragment;

    SaveFabVisibilityObserver(AcademicScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean status) {

        // null counts as false, so the fab is shown only for an explicit true.
        fragment.fab.setVisibility(status != null && status ? View.VISIBLE : View.GONE);
        // The label copies the fab's visibility instead of recomputing it, so the two always
        // match. getView() must be non-null when a value arrives.
        fragment.getView().findViewById(R.id.fasFABText).setVisibility(fragment.fab.getVisibility());

    }

}
