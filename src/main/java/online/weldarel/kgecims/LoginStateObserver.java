package online.weldarel.kgecims;

import android.util.Log;
import android.view.View;

class LoginStateObserver implements androidx.lifecycle.s<Integer> {
    final LoginActivity activity;

    LoginStateObserver(LoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void a(Integer state) {
        Log.d("LoginActivity","Morphing Views with state: "+state);
        // Only state 5 enables the inputs and shows the login label. Every other state disables
        // them and shows the progress indicator.
        boolean isMorphed=state==5;

        //Enable or disable the inputs
        activity.usernameInput.setEnabled(isMorphed);
        activity.passwordInput.setEnabled(isMorphed);
        activity.optionsView.setEnabled(isMorphed);
        activity.rememberCheck.setEnabled(isMorphed);
        activity.loginButton.setEnabled(isMorphed);

        // The label and progress visibility follow the same flag, so they always change together.
        activity.loginButtonText.setText(activity.getString(isMorphed?R.string.ACT_LOGIN_BTN:R.string.ACT_LOGIN_PROGRESS));
        activity.loginProgress.setVisibility(isMorphed?View.GONE:View.VISIBLE);
    }
}
