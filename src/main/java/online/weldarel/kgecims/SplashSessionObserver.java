/*
 * Leaves the splash screen once the session check reports a flagged result. It starts the next
 * screen and finishes SplashActivity so it is not left on the back stack. Unflagged results are
 * ignored.
 */
package online.weldarel.kgecims;

import android.content.Intent;

import androidx.lifecycle.Observer;

import custom.FlaggedValue;

class SplashSessionObserver implements Observer<FlaggedValue>{

    final SplashActivity activity;

    SplashSessionObserver(SplashActivity activity){
        this.activity= activity;
    }

    @Override
    public void onChanged(FlaggedValue flaggedValue) {
        // The value must be a numeric string here, since Integer.valueOf throws
        // NumberFormatException on anything else.
        if(flaggedValue.isFlag()) {
            // a value of 1 opens the main screen, anything else the login screen
            activity.startActivity(new Intent(activity.getApplicationContext(),
                    Integer.valueOf(flaggedValue.getValue())== 1? MainActivity.class: LoginActivity.class));
            activity.finish();
        }
    }
}
