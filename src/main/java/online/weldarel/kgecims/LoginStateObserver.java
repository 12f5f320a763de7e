/*
 * Locks or unlocks the login form from a numeric state. Only state 5 enables every input, shows
 * the login label and hides progressView; any other value disables them, shows the progress label
 * and shows progressView.
 */
package online.weldarel.kgecims;

import android.util.Log;
import android.view.View;

class LoginStateObserver implements androidx.lifecycle.Observer<Integer> {
    final LoginActivity activity;

    LoginStateObserver(LoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(Integer state) {
        Log.d("LoginActivity","Morphing Views with state: "+state);
        // Comparing the Integer with 5 unboxes it, so a null state throws here.
        boolean isMorphed=state==5;

        //Enable or disable the inputs
        activity.rollNumberText.setEnabled(isMorphed);
        activity.passwordText.setEnabled(isMorphed);
        activity.passwordCloak.setEnabled(isMorphed);
        activity.checkBox.setEnabled(isMorphed);
        activity.loginButton.setEnabled(isMorphed);

        activity.loginButtonText.setText(activity.getString(isMorphed?R.string.ACT_LOGIN_BTN:R.string.ACT_LOGIN_PROGRESS));
        activity.progressView.setVisibility(isMorphed?View.GONE:View.VISIBLE);
    }
}
