/*
 * Lists ClassSchedule entries as detailed attendance rows with date, weekday, time range, topic
 * and tutor. A row whose material string is non-empty shows a download view wired to
 * WorkLogLinkClickListener, which reads this adapter's context field to open the link. Rows are
 * then tinted by presence code. "A" gets a faded action background and an action-coloured topic,
 * and "-" is dimmed to 60% opacity on a grey background with a sub-text topic colour. Stable ids
 * and view types equal the position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

import app.model.ClassSchedule;
import custom.DateUtils;
import online.weldarel.kgecims.R;

public class AttendanceDetailAdapter extends RecyclerView.Adapter<AttendanceDetailAdapter.AttendanceDetailHolder> {
	private final String tag = "AttendanceDetailAdp";
	/**
	 * Package-visible so WorkLogLinkClickListener can start an activity from the same context;
	 * held weakly, so get() yields null once the context is collected.
	 */
	WeakReference<Context> contextRef;
	private List<ClassSchedule> items;

	public AttendanceDetailAdapter(Context context, List<ClassSchedule> items) {
		this.contextRef = new WeakReference<>(context);
		this.items = items;
		this.setHasStableIds(true);
	}

	@Override
	public void onBindViewHolder(@NonNull AttendanceDetailHolder holder, int position) {
		// Set them all up:
		holder.dateText.setText(items.get(position).getFormattedDate());
		// The weekday is derived from the entry's date by DateUtils and formatted into
		// DET_ATTN_DAY; the next line fills DET_ATTN_TIME with the start and end times.
		holder.dayText.setText(contextRef.get().getString(R.string.DET_ATTN_DAY, DateUtils.getDayOfWeek(items.get(position).getDate())));
		holder.timeText.setText(contextRef.get().getString(R.string.DET_ATTN_TIME, items.get(position).getStartTime(), items.get(position).getEndTime()));
		holder.topicText.setText(items.get(position).getTopic());
		holder.tutorText.setText(items.get(position).getTutor());
		String link = items.get(position).getMaterial();
		// Null and empty links both hide the download view; only a non-empty string gets a
		// handler, which captures the link text itself rather than the position.
		if (link != null && link.length() > 0) {
			holder.downloadView.setVisibility(View.VISIBLE);
			holder.downloadView.setOnClickListener(new WorkLogLinkClickListener(this, link));
		} else {
			holder.downloadView.setVisibility(View.GONE);
		}

		// Handle absence color coding:
		String presence = items.get(holder.getAdapterPosition()).getPresence();
		// presence must be non-null here, since equals is called on it; codes other than "A" and
		// "-" leave the row's background, alpha and topic colour untouched.
		if (presence.equals("A")) {
			// Absent:
			holder.rootView.setBackgroundColor(
					ResourcesCompat.getColor(contextRef.get().getResources(),
							R.color.colorActionButtonFaded, null));

			holder.topicText.setTextColor(ResourcesCompat.getColor(contextRef.get().getResources(),
							R.color.colorActionButton, null));

		} else if (presence.equals("-")) {
			holder.rootView.setAlpha(0.6f);
			holder.rootView.setBackgroundColor(
					ResourcesCompat.getColor(contextRef.get().getResources(),
							R.color.colorGrayFaded, null));

			holder.topicText.setTextColor(ResourcesCompat.getColor(contextRef.get().getResources(),
							R.color.colorSubText, null));

		}
	}

	@NonNull
	@Override
	public AttendanceDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new AttendanceDetailHolder(
				LayoutInflater.from(contextRef.get()).inflate(R.layout.row_detailed_attendance,
						parent, false));
	}

	@Override
	public int getItemCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	class AttendanceDetailHolder extends RecyclerView.ViewHolder {
		View rootView, downloadView;
		TextView topicText, tutorText, dateText, timeText, dayText;

		AttendanceDetailHolder(View itemView) {
			super(itemView);
			rootView = itemView.findViewById(R.id.rdaRoot);
			dateText = itemView.findViewById(R.id.rdaDateText);
			timeText = itemView.findViewById(R.id.rdaTimeText);
			topicText = itemView.findViewById(R.id.rdaTopicText);
			downloadView = itemView.findViewById(R.id.rdaDownload);
			tutorText = itemView.findViewById(R.id.rdaTutorText);
			dayText = itemView.findViewById(R.id.rdaDayText);
		}
	}
}
