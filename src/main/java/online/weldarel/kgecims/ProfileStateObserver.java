/*
 * Switches the profile screen between loading, content and placeholder according to the
 * ViewModel's integer state.
 */
package online.weldarel.kgecims;

import android.view.View;

import androidx.lifecycle.Observer;

class ProfileStateObserver implements Observer<Integer> {
    final ProfileFragment profileFragment;

    ProfileStateObserver(ProfileFragment profileFragment) {
        this.profileFragment=profileFragment;
    }

    @Override
    public void onChanged(Integer state) {
        // Unboxing makes a null state throw. Values other than 0, 1 and 3 change nothing.
        switch(state) {
            case 0:
                profileFragment.swipeRefreshLayout.setRefreshing(true);
                // State 3 below does not call setFieldsEnabled, so the fields disabled here stay
                // disabled through this observer.
                profileFragment.setFieldsEnabled(false);
                profileFragment.pictureButton.setVisibility(View.GONE);
                //start progress bar
                //freeze all other controls
                break;
            case 3:
                profileFragment.swipeRefreshLayout.setRefreshing(false);
                profileFragment.contentView.setVisibility(View.VISIBLE);
                profileFragment.placeholderView.setVisibility(View.GONE);
                //hide progressbar
                profileFragment.pictureButton.setVisibility(View.VISIBLE);
                break;
            // The placeholder replaces the content, and the picture button keeps the visibility
            // the previous state left.
            case 1:
                profileFragment.swipeRefreshLayout.setRefreshing(false);
                profileFragment.contentView.setVisibility(View.GONE);
                profileFragment.placeholderView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
