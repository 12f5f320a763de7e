package online.weldarel.kgecims;

class SelectionChangeListener implements DocumentSheet.UploadResultListener {
    final ProfileFragment profileFragment;

    SelectionChangeListener(ProfileFragment profileFragment) {
        this.profileFragment=profileFragment;
    }

    @Override
    public void onUploadResult(int requestCode, boolean isSuccessful) {
        // Only a successful selection reloads the profile. requestCode is never consulted.
        if (!isSuccessful) return ;
        profileFragment.profileViewModel.load();
    }
}
