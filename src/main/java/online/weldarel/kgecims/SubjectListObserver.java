/*
 * Feeds each attendance list from the ViewModel into the fragment's RecyclerView.
 */
package online.weldarel.kgecims;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.adapters.AttendanceAdapter;
import app.model.Attendance;

import java.util.List;

class SubjectListObserver implements Observer<List<Attendance>> {
    final AttendanceFragment attendanceFragment;

    SubjectListObserver(AttendanceFragment attendanceFragment) {
        this.attendanceFragment=attendanceFragment;
    }

    @Override
    public void onChanged(List<Attendance> subjectList) {
        // The first list creates the adapter with its click listener and attaches it to the
        // RecyclerView. Later lists only replace its items, so the adapter and listener are made
        // once per fragment instance.
        if (attendanceFragment.subjectAdapter==null)
        {
            Log.d("AttendanceFragment","adapter init");
            attendanceFragment.subjectAdapter=new AttendanceAdapter(attendanceFragment.getContext(), subjectList);
            attendanceFragment.subjectAdapter.setListener(new SubjectClickListener(this));
            attendanceFragment.recyclerView.setAdapter(attendanceFragment.subjectAdapter);
        }
        else {
            Log.d("AttendanceFragment","list update");
            attendanceFragment.subjectAdapter.setItems(subjectList);
        }
    }
}
