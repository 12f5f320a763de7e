/*
 * Shows the message of each password-change result in a Snackbar anchored on the fragment's root
 * view. When the result is flagged, it also clears all three password fields.
 */
package online.weldarel.kgecims;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;

import custom.FlaggedValue;

class PasswordEventObserver implements Observer<FlaggedValue> {

    final SecurityFragment fragment;

    PasswordEventObserver(SecurityFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onChanged(FlaggedValue flaggedString) {
        Log.d("SecurityFragment", "passwordEventObserver fired");
        Snackbar.make(fragment.rootView, flaggedString.getValue(),Snackbar.LENGTH_SHORT).show();
        // Unflagged results keep the typed passwords so the user can correct them.
        if(flaggedString.isFlag()) {
            fragment.currentPwdField.setText(null);
            fragment.newPwdField.setText(null);
            fragment.confirmPwdField.setText(null);
        }
    }
}
