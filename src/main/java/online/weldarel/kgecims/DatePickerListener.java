/*
 * Writes the date picked in a DatePickerDialog into the profile's date-of-birth field.
 */
package online.weldarel.kgecims;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    final ProfileFragment profileFragment;

    DatePickerListener(ProfileFragment profileFragment) {
        this.profileFragment=profileFragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, hence month+1. Numbers are not zero-padded, so month
        // index 0 and day 7 reach STR_DATE as the strings "1" and "7".
        profileFragment.dobText.setText(profileFragment.getString(R.string.STR_DATE, String.valueOf(year), String.valueOf(month+1), String.valueOf(dayOfMonth)));
    }
}
