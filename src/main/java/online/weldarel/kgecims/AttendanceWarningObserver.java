package online.weldarel.kgecims;

import android.util.Log;

import androidx.lifecycle.Observer;

import warning.AttendanceWarningSheet;

class AttendanceWarningObserver implements Observer<Boolean> {
    final AttendanceFragment attendanceFragment;

    AttendanceWarningObserver(AttendanceFragment attendanceFragment) {
        this.attendanceFragment=attendanceFragment;
    }

    @Override
    public void onChanged(Boolean isAttendanceCritical) {
        Log.d("AttendanceFragment","warningObserver fired");
        // Nothing happens while getFragmentManager() gives null. The tag lookup stops a second warning sheet from
        // opening while one is already showing.
        if (attendanceFragment.getFragmentManager()==null) return;
        if (isAttendanceCritical && attendanceFragment.getFragmentManager().findFragmentByTag("BottomContentDialog") == null)
            new AttendanceWarningSheet().show(attendanceFragment.getFragmentManager(),"BottomContentDialog");
    }
}
