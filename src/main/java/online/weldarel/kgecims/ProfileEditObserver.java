/*
 * Switches the profile screen between view mode and edit mode each time the edit flag changes. It
 * enables or disables the fields through the fragment. In edit mode it attaches the fragment as
 * click and item-selected listener. It also swaps the update button between a green save look and
 * an accent-colored edit look.
 */
package online.weldarel.kgecims;

import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

class ProfileEditObserver implements Observer<Boolean> {
    final ProfileFragment owner;

    ProfileEditObserver(ProfileFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onChanged(Boolean isEditOn) {
        Log.d("ProfileFragment", "Change: "+isEditOn);
        owner.setFieldsEnabled(isEditOn);
        // isEditOn is unboxed, so a null value throws.
        if (isEditOn)
        {
            owner.bloodGroupSpinner.setOnItemSelectedListener(owner);
            owner.addSportView.setOnClickListener(owner);
            owner.addHobbyView.setOnClickListener(owner);
            owner.addLanguageView.setOnClickListener(owner);
            owner.calendarButton.setOnClickListener(owner);
            owner.updateButton.setImageResource(R.drawable.ic_check_lite);
            ((TextView) owner.getView().findViewById(R.id.fpUpdateText)).setText(R.string.save);
            owner.updateButton.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(owner.getResources(),R.color.colorGreenShade, null)));
        }
        else {
            // Listeners are set to null so the spinner, add views and calendar button ignore input
            // outside edit mode.
            owner.bloodGroupSpinner.setOnItemSelectedListener(null);
            owner.addSportView.setOnClickListener(null);
            owner.addHobbyView.setOnClickListener(null);
            owner.addLanguageView.setOnClickListener(null);
            owner.calendarButton.setOnClickListener(null);
            owner.updateButton.setImageResource(R.drawable.ic_edit_lite);
            ((TextView) owner.getView().findViewById(R.id.fpUpdateText)).setText(R.string.edit);
            owner.updateButton.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(owner.getResources(),R.color.colorAccent, null)));
        }
    }
}
