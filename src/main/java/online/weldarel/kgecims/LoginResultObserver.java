/*
 * Handles a finished login attempt. A set flag makes it cache credentials with the checkbox state,
 * open MainActivity and finish the login screen; otherwise the result's value appears in a short
 * Snackbar. result must be non-null.
 */
package online.weldarel.kgecims;

import android.content.Intent;

import com.google.android.material.snackbar.Snackbar;

import custom.FlaggedValue;

class LoginResultObserver implements androidx.lifecycle.Observer<FlaggedValue> {
    final LoginActivity activity;

    LoginResultObserver(LoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(FlaggedValue result) {

        if (result.isFlag()) {
            activity.viewModel.cacheCredentials(activity.checkBox.isChecked());
            activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
            activity.finish();
        } else
            Snackbar.make(activity.rootView, result.getValue(), Snackbar.LENGTH_SHORT).show();
    }
}
