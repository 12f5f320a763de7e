/*
 * Observer of the attendance load state for AttendanceFragment. It switches the fragment's
 * placeholder and swipe spinner, and on state 4 it leaves for LoginActivity.
 */
package online.weldarel.kgecims;

import android.content.Intent;

import androidx.lifecycle.Observer;

class AttendanceOverviewStateObserver implements Observer<Integer> {
    final AttendanceFragment attendanceFragment;

    AttendanceOverviewStateObserver(AttendanceFragment attendanceFragment) {
        this.attendanceFragment=attendanceFragment;
    }

    // status codes published by AttendanceFrgViewModel
    @Override
    public void onChanged(Integer state) {
        // The state must not be null, because the switch unboxes it. Any code other than 0 to 4
        // changes nothing.
        switch(state) {
            case 0:
                attendanceFragment.showPlaceholder(false,0);
                // showPlaceholder always stops the spinner, so the spinner has to be turned back
                // on after that call.
                attendanceFragment.refreshLayout.setRefreshing(true);
                break;
            case 1:
                // States 1 and 2 rely on showPlaceholder to stop the spinner, so they never call
                // setRefreshing.
                attendanceFragment.showPlaceholder(true,1);
                break;
            case 2:
                attendanceFragment.showPlaceholder(true,2);
                break;
            case 3:
                attendanceFragment.showPlaceholder(false,0);
                attendanceFragment.refreshLayout.setRefreshing(false);
                break;
            // As the last case, it falls out of the switch and needs no break.
            case 4:
                // If the fragment is detached, the unavailable placeholder is shown. Otherwise the
                // user goes back to LoginActivity with cause 3 and the host activity closes.
                if (attendanceFragment.getContext()==null || attendanceFragment.getActivity()==null)
                    attendanceFragment.showPlaceholder(true,1);
                else {
                    // Uses the application context, so the intent does not depend on the activity
                    // that is about to finish.
                    Intent potentialError=new Intent(attendanceFragment.getContext().getApplicationContext(),LoginActivity.class);
                    potentialError.putExtra("cause",3);
                    attendanceFragment.startActivity(potentialError);
                    // Calling finish after startActivity closes the host, so Back from the login
                    // screen does not return to it.
                    attendanceFragment.getActivity().finish();
                }
        }
    }
}
