/*
 * Reacts to the password-change state from SecurityFragment's view model. It either locks the
 * fragment's password form behind a visible progress indicator, unlocks it again, or leaves for
 * the login screen. It writes the fragment's package-private view fields directly, so values must
 * only arrive after onViewCreated has looked those views up. Values other than 0, 4 and 5 change
 * nothing.
 */
package online.weldarel.kgecims;

import android.content.Intent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

class ChangePasswordStateObserver implements Observer<Integer> {

    final SecurityFragment fragment;

    ChangePasswordStateObserver(SecurityFragment fragment){
        this.fragment= fragment;
    }

    @Override
    public void onChanged(Integer state) {
        switch (state){

            // change in progress: lock the form
            case 0:
                fragment.changeProgress.setVisibility(View.VISIBLE);
                fragment.changeButton.setEnabled(false);
                // The grey sub-text colour marks the disabled button; case 5 restores the
                // action-button colour.
                fragment.changeButtonText.setTextColor(ResourcesCompat.getColor(fragment.getResources(), R.color.colorSubText, null));
                fragment.currentPwdField.setEnabled(false);
                fragment.newPwdField.setEnabled(false);
                fragment.confirmPwdField.setEnabled(false);
                break;

            // back to the login screen
            case 4:
                Intent login= new Intent(fragment.getContext().getApplicationContext(), LoginActivity.class);
                login.putExtra("cause", 3);
                // The extra "cause" is set to 3 for LoginActivity to read.
                fragment.startActivity(login);
                // Finishing the host activity removes it from the back stack, so Back from the
                // login screen does not return here.
                fragment.getActivity().finish();
                break;

            // unlock the form again
            case 5:
                fragment.changeProgress.setVisibility(View.GONE);
                fragment.changeButton.setEnabled(true);
                fragment.changeButtonText.setTextColor(ResourcesCompat.getColor(fragment.getResources(), R.color.colorActionButton, null));
                fragment.currentPwdField.setEnabled(true);
                fragment.newPwdField.setEnabled(true);
                fragment.confirmPwdField.setEnabled(true);
                break;
        }
    }
}
