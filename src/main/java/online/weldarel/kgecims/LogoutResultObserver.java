/*
 * Reacts to a logout result. A set flag opens LoginActivity and finishes MainActivity, which takes
 * it off the back stack; otherwise a short "Couldn't Logout" Snackbar appears.
 */
package online.weldarel.kgecims;

import android.content.Intent;

import com.google.android.material.snackbar.Snackbar;

import custom.FlaggedValue;

class LogoutResultObserver implements androidx.lifecycle.Observer<FlaggedValue> {
    final MainActivity activity;

    LogoutResultObserver(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(FlaggedValue integer) {
        if (integer.isFlag()) {
            //Logout is successful, move to login screen
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else
            Snackbar.make(activity.rootView, "Couldn't Logout", Snackbar.LENGTH_SHORT).show();
    }
}
