/*
 * Drives the splash screen from integer states. 0 shows onlyViewGroup, 1 hides it and shows an
 * indefinite snackbar with a RETRY action, and any other value just hides it.
 */
package online.weldarel.kgecims;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;

class SplashStateObserver implements Observer<Integer> {

    final SplashActivity activity;

    SplashStateObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer s) {
        Log.d("SplashActivity", "Observer Fired");
        switch (s) {
            case 0:
                activity.onlyViewGroup.setVisibility(View.VISIBLE);
                break;
            case 1:
                activity.onlyViewGroup.setVisibility(View.GONE);
                // The snackbar stays until dismissed, leaving RETRY as the way forward.
                // RetryClickListener handles it and is given this observer to reach the activity.
                Snackbar snackbar = Snackbar.make(activity.rootView, "Something went wrong", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("RETRY", new RetryClickListener(SplashStateObserver.this));
                snackbar.show();
                break;
            default:
                activity.onlyViewGroup.setVisibility(View.GONE);
                break;
        }
    }

}
