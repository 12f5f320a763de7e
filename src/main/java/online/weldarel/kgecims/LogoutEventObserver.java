/*
 * Handles a logout result from SecurityFragment's view model. It moves to LoginActivity only when
 * the result is flagged and the radio group has fsLogoutThis or fsLogoutAll checked; in every
 * other case the result's text is shown in a Snackbar anchored on contentView.
 */
package online.weldarel.kgecims;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;

import custom.FlaggedValue;

class LogoutEventObserver implements Observer<FlaggedValue> {

    final SecurityFragment fragment;

    LogoutEventObserver(SecurityFragment fragment){
        this.fragment= fragment;
    }

    @Override
    public void onChanged(FlaggedValue flaggedString) {
        if(flaggedString.isFlag()){
            // The selection is read again at result time, not taken from the request, so changing
            // the radio choice while the request runs changes which branch is taken.
            if(fragment.logoutRadioGroup.getCheckedRadioButtonId()== R.id.fsLogoutThis ||
                    fragment.logoutRadioGroup.getCheckedRadioButtonId()==R.id.fsLogoutAll) {
                fragment.startActivity(new Intent(fragment.getContext().getApplicationContext(), LoginActivity.class));
                fragment.getActivity().finish();
            }else
                Snackbar.make(fragment.contentView, flaggedString.getValue(),Snackbar.LENGTH_SHORT).show();
        }else
            Snackbar.make(fragment.contentView, flaggedString.getValue(),Snackbar.LENGTH_SHORT).show();
    }
}
