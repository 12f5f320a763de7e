/*
 * Makes the profile picture tappable only after Picasso loads it. On a failed load, the click
 * listener that ProfileDataObserver cleared stays unset, so taps do nothing.
 */
package online.weldarel.kgecims;

import com.squareup.picasso.Callback;

class PictureLoadCallback implements Callback {
    final ProfileDataObserver profileDataObserver;

    PictureLoadCallback(ProfileDataObserver profileDataObserver) {
        this.profileDataObserver=profileDataObserver;
    }

    @Override
    public void onSuccess() {
        profileDataObserver.profileFragment.pictureView.setOnClickListener(new ProfilePictureClickListener(this));
    }

    @Override public void onError(Exception e) {}
}
