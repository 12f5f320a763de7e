/*
 * Reacts to a DocumentSheet upload result by calling the profile fragment's
 * profileViewModel.load(), so the profile reloads after a successful picture upload.
 */
package online.weldarel.kgecims;

class ProfilePictureUploadListener implements DocumentSheet.UploadResultListener {
    final ProfileFragment profileFragment;

    ProfilePictureUploadListener(ProfileFragment profileFragment) {
        this.profileFragment=profileFragment;
    }

    @Override
    public void onUploadResult(int uploadCode, boolean isSuccessful) {
        // Only a successful upload reloads the profile. uploadCode is never consulted.
        if (!isSuccessful) return ;
        profileFragment.profileViewModel.load();
    }
}
