/*
 * Forwards each entry confirmed in AddItemDialog, with its chip group type, to the profile view
 * model's addChip.
 */
package online.weldarel.kgecims;

class ProfileItemAddListener implements AddItemDialog.AddItemListener {
    final ProfileFragment owner;

    ProfileItemAddListener(ProfileFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onItemAdded(int itemType, String content) {
        owner.profileViewModel.addChip(itemType, content);
    }
}
