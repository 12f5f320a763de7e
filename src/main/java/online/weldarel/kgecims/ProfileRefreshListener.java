/*
 * Turns each swipe-to-refresh gesture on the profile screen into a reload of the fragment's
 * profile view model, through its load().
 */
package online.weldarel.kgecims;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ProfileRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final ProfileFragment profileFragment;
    ProfileRefreshListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onRefresh() {
        profileFragment.profileViewModel.load();
    }
}
