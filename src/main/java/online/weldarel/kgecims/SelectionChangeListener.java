package online.weldarel.kgecims;

class SelectionChangeListener implements DocumentSheet.SelectionListener {
    final ProfileFragment profileFragment;

    SelectionChangeListener(ProfileFragment profileFragment) {
        this.profileFragment=profileFragment;
    }

    @Override
    public void onSelectionChanged(int requestCode, boolean isSuccessful) {
        // Only a successful selection reloads the profile. requestCode is never consulted.
        if (!isSuccessful) return ;
        profileFragment.profileViewModel.reload();
    }
}
