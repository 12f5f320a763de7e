/*
 * Click handler for one attendance row: on tap it reads the code and name of the item at its
 * stored index and forwards them, doing nothing when the adapter has no listener.
 */
package app.adapters;

import android.view.View;

class AttendanceClickListener implements View.OnClickListener {
	final AttendanceAdapter adapter;
	final int position;

	AttendanceClickListener(AttendanceAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null)
			adapter.listener.onAttendanceClick(adapter.items.get(position).getCode(), adapter.items.get(position).getName());
	}
}
