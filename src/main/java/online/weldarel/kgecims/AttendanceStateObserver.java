/*
 * Maps attendance status codes onto the activity. Loading starts the spinner, results go to
 * showState, and failed authentication sends the user to login.
 */
package online.weldarel.kgecims;

import android.content.Intent;

import androidx.lifecycle.Observer;

class AttendanceStateObserver implements Observer<Integer> {
    final AttendanceActivity activity;

    AttendanceStateObserver(AttendanceActivity activity) {
        this.activity = activity;
    }

    // 0: loading, 1: unavailable, 2: blank, 3: items available, 4: authentication failed
    @Override
    public void onChanged(Integer integer) {
        switch (integer)
        {
            case 0:
                activity.refreshLayout.setRefreshing(true);
                break;
            case 3:
                activity.showState(false, 0);
                break;
            case 2:
                activity.showState(true,2);
                break;
            case 1:
                activity.showState(true, 1);
                break;
            // Opens LoginActivity with "cause" 3 and finishes this activity, so back does not
            // return to the attendance screen. Values outside 0 to 4 do nothing.
            case 4:
                Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                intent.putExtra("cause", 3);
                activity.startActivity(intent);
                activity.finish();
        }

    }
}
