/*
 * Binds Attendance records into row_attendance rows showing attended and held counts, subject code
 * and name, and an attendance percentage. A row with more than zero held classes shows its rounded
 * percentage, in a warning colour below 75 and the heading colour otherwise. A row with no held
 * classes shows a placeholder string instead. Every row gets an AttendanceClickListener with its
 * adapter position, which reports the subject's code and name when a listener is set.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

import app.model.Attendance;
import online.weldarel.kgecims.R;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.AttendanceHolder> {
	private WeakReference<Context> contextRef;
	List<Attendance> items;

	public interface OnAttendanceClickListener {
		void onAttendanceClick(String code, String name);
	}

	OnAttendanceClickListener listener;

	public AttendanceAdapter(Context context, List<Attendance> items) {
		this.contextRef = new WeakReference<>(context);
		this.items = items;
	}

	public void setListener(OnAttendanceClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(@NonNull AttendanceHolder holder, int position) {
		int adapterPosition = holder.getAdapterPosition();

		// Only subjects with at least one held class show a percentage; zero or fewer takes the
		// placeholder branch.
		if (items.get(position).getConductedClasses() > 0) {
			Log.d("AOA", items.get(position).getCode());
			holder.percentageText.setText(contextRef.get().getString(R.string.TRAILING_PERCENTAGE,
					String.valueOf(items.get(position).getPercentageRounded())));
			// Example: a rounded 74 picks colorActionButton, while 75 or above picks
			// colorCardHeadingText.
			holder.percentageText.setTextColor(ResourcesCompat.getColor(
					contextRef.get().getResources(),
					(items.get(position).getPercentageRounded() < 75) ?
							R.color.colorActionButton : R.color.colorCardHeadingText, null));

		} else {
			// Not any!
			holder.percentageText.setText(contextRef.get().getString(R.string.OVW_ATTN_UNUPDATED));
			// The colour is set in this branch too because holders here share one view type and
			// are reused across rows, so a previous row's warning colour would otherwise remain.
			holder.percentageText.setTextColor(ResourcesCompat.getColor(
					contextRef.get().getResources(),
					R.color.colorCardHeadingText, null));
		}



		holder.attendedText.setText(String.valueOf(items.get(position).getAttended()));
		holder.heldText.setText(String.valueOf(items.get(position).getConductedClasses()));
		holder.subjectCodeText.setText(items.get(position).getCode());
		holder.subjectNameText.setText(items.get(position).getName());

		// The handler is attached whether or not a listener is set; AttendanceClickListener checks
		// for null at tap time, so a later setListener also reaches rows already bound.
		holder.rootView.setOnClickListener(new AttendanceClickListener(this, adapterPosition));
	}

	@NonNull
	@Override
	public AttendanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new AttendanceHolder(
				LayoutInflater.from(contextRef.get())
						.inflate(R.layout.row_attendance, parent, false)
		);
	}

	@Override
	public int getItemCount() {
		return (items == null) ? 0 : items.size();
	}

	protected class AttendanceHolder extends RecyclerView.ViewHolder {
		TextView percentageText, attendedText, heldText, subjectCodeText, subjectNameText;
		View rootView;

		public AttendanceHolder(View itemView) {
			super(itemView);
			rootView = itemView.findViewById(R.id.raRoot);
			percentageText = itemView.findViewById(R.id.raPercentageText);
			attendedText = itemView.findViewById(R.id.raAttendedText);
			heldText = itemView.findViewById(R.id.raHeldText);
			subjectCodeText = itemView.findViewById(R.id.raSubjectCodeText);
			subjectNameText = itemView.findViewById(R.id.raSubjectNameText);
		}
	}

	public void setItems(List<Attendance> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}
}
