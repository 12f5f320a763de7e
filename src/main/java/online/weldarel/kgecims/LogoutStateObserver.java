/*
 * Mirrors the logout progress state from SecurityFragment's view model onto the logout button, its
 * text colour and the logout progress indicator, or leaves for the login screen. It follows the
 * same value scheme as the password-change state observer, and values other than 0, 4 and 5 are
 * ignored. It writes the fragment's view fields directly, so these must already be looked up.
 */
package online.weldarel.kgecims;

import android.content.Intent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

class LogoutStateObserver implements Observer<Integer> {

    final SecurityFragment fragment;

    LogoutStateObserver(SecurityFragment fragment){
        this.fragment= fragment;
    }


    @Override
    public void onChanged(Integer state) {
        switch (state){

            // logout in progress: lock the button
            case 0:
                fragment.logoutProgress.setVisibility(View.VISIBLE);
                fragment.logoutButton.setEnabled(false);
                // Grey text marks the disabled button; case 5 switches back to the action colour.
                fragment.logoutButtonText.setTextColor(ResourcesCompat.getColor(fragment.getResources(), R.color.colorSubText, null));
                break;

            // back to the login screen
            case 4:
                Intent login= new Intent(fragment.getContext().getApplicationContext(), LoginActivity.class);
                // Same "cause" value 3 as the password-change observer passes.
                login.putExtra("cause", 3);
                fragment.startActivity(login);
                // Finishing the host keeps Back from returning to this screen.
                fragment.getActivity().finish();
                break;

            // unlock the button again
            case 5:
                fragment.logoutProgress.setVisibility(View.GONE);
                fragment.logoutButton.setEnabled(true);
                fragment.logoutButtonText.setTextColor(ResourcesCompat.getColor(fragment.getResources(), R.color.colorActionButton, null));
                break;
        }

    }
}
