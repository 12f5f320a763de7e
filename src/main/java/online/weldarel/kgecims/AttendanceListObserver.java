/*
 * Displays each emitted list of class schedules by giving the activity's recycler a new
 * AttendanceDetailAdapter, which replaces the whole list every time.
 */
package online.weldarel.kgecims;

import androidx.lifecycle.Observer;

import app.adapters.AttendanceDetailAdapter;
import app.model.ClassSchedule;

import java.util.List;

class AttendanceListObserver implements Observer<List<ClassSchedule>> {
    final AttendanceActivity activity;

    AttendanceListObserver(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<ClassSchedule> classSchedules) {
        activity.recyclerView.setAdapter(new AttendanceDetailAdapter(activity, classSchedules));
    }
}
