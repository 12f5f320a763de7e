/*
 * Opens AttendanceActivity for a tapped subject, passing its code and name as the extras
 * subjectCode and subjectName.
 */
package online.weldarel.kgecims;

import android.content.Intent;

import app.adapters.AttendanceAdapter;

class SubjectClickListener implements AttendanceAdapter.OnAttendanceClickListener {
    final SubjectListObserver subjectListObserver;

    SubjectClickListener(SubjectListObserver subjectListObserver) {
        this.subjectListObserver=subjectListObserver;
    }

    @Override
    public void onAttendanceClick(String subjectCode, String subjectName) {
        // getActivity() supplies the context, so the fragment must be attached when the tap
        // arrives.
        Intent attendanceIntent=new Intent(subjectListObserver.attendanceFragment.getActivity(),AttendanceActivity.class);
        attendanceIntent.putExtra("subjectCode",subjectCode);
        attendanceIntent.putExtra("subjectName",subjectName);
        subjectListObserver.attendanceFragment.startActivity(attendanceIntent);
    }
}
