/*
 * Removes a chip's entry through the profile ViewModel when the chip is clicked. The entry is
 * named by the parent group's id and the chip's text, and nothing happens while that group is
 * disabled.
 */
package online.weldarel.kgecims;

import android.view.View;

import com.google.android.material.chip.Chip;

class ChipClickListener implements View.OnClickListener {
    final ProfileFragment profileFragment;

    ChipClickListener(ProfileFragment profileFragment) {
        this.profileFragment=profileFragment;
    }

    @Override
    public void onClick(View v) {
        if (((View)v.getParent()).isEnabled()) profileFragment.profileViewModel.removeChip(((View)v.getParent()).getId(),((Chip)v).getText().toString());
    }
}
