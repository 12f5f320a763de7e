/*
 * Mirrors an observed Integer logout state onto MainActivity's logoutButton and logoutProgress,
 * reaching both views through the activity reference it holds. State 5 hands clicks back to the
 * activity itself, so MainActivity must be a View.OnClickListener. A null state throws when it is
 * unboxed in the switch.
 */
package online.weldarel.kgecims;

import android.view.View;

class MainLogoutStateObserver implements androidx.lifecycle.Observer<Integer> {
    final MainActivity activity;

    MainLogoutStateObserver(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(Integer integer) {
        // State 0 shows logoutProgress and drops the click listener, so logout cannot be
        // triggered again. State 5 restores it. Other states change nothing.
        switch (integer) {
            case 0:
                activity.logoutButton.setOnClickListener(null);
                activity.logoutProgress.setVisibility(View.VISIBLE);
                break;
            case 5:
                activity.logoutButton.setOnClickListener(activity);
                activity.logoutProgress.setVisibility(View.GONE);
                break;
        }
    }
}
