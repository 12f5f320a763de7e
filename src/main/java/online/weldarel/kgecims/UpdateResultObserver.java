/*
 * Reports the outcome of a profile update as a short Snackbar anchored to the profile's
 * swipe-refresh layout.
 */
package online.weldarel.kgecims;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;

class UpdateResultObserver implements Observer<Boolean> {
    final ProfileFragment profileFragment;

    UpdateResultObserver(ProfileFragment profileFragment) {
        this.profileFragment=profileFragment;
    }

    @Override
    public void onChanged(Boolean isSuccessful) {
        // isSuccessful is unboxed, so a null value throws instead of showing a message.
        Snackbar.make(profileFragment.swipeRefreshLayout,isSuccessful ? "Updated Successfully" : "Oops! Something went wrong", Snackbar.LENGTH_SHORT).show();
    }
}
