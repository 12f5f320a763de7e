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
        // Nothing happens while r() gives null. The tag lookup stops a second warning sheet from
        // opening while one is already showing.
        if (attendanceFragment.r()==null) return;
        if (isAttendanceCritical && attendanceFragment.r().findFragmentByTag("BottomContentDialog") == null)
            new AttendanceWarningSheet().a(attendanceFragment.r(),"BottomContentDialog");
    }
}
