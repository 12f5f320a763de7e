/*
 * Shows Assignment entries as numbered submission rows with given date, deadline, details and
 * marks. The constructor sorts the supplied list in place by Assignment's natural order, while
 * lists passed to setItems are shown as given. Each row is styled by two flags. An answered row
 * shows a tick on the default background, and an unanswered row is faded once its deadline has
 * passed. The marks field shows either the marks or a hint for unevaluated or unsubmitted work.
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
import java.util.Collections;
import java.util.List;

import app.model.Assignment;
import online.weldarel.kgecims.R;

public class SubmissionAdapter extends RecyclerView.Adapter<SubmissionAdapter.SubmissionHolder> {
	private WeakReference<Context> contextRef;
	List<Assignment> items; OnSubmissionClickListener listener;

	public interface OnSubmissionClickListener {
		void onSubmissionClick(Assignment assignment);
	}

	public SubmissionAdapter(Context context, List<Assignment> items) {
		this.contextRef = new WeakReference<>(context);
		this.items = items;
		// Sorts the caller's own list in place and needs a non-null list whose assignments can be
		// compared with each other.
		Collections.sort(items);
		this.setHasStableIds(true);
	}

	public void setListener(OnSubmissionClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(@NonNull SubmissionHolder holder, int position) {
		int adapterPosition = holder.getAdapterPosition();

		// Sequence numbers are one-based: the row at adapter position 0 fills "1" into the SEQ
		// string, position 4 fills "5".
		holder.sequenceText.setText(
				contextRef.get().getString(R.string.SEQ, String.valueOf(adapterPosition + 1))
		);
		holder.givenDateText.setText(items.get(position).getGivenDate());
		holder.deadlineText.setText(items.get(position).getDeadline());

		// Only a null details value falls back to the title; an empty string still counts as
		// details and is shown as empty.
		if (items.get(position).getDetails() != null)
			holder.detailsText.setText(items.get(position).getDetails());
		else holder.detailsText.setText(items.get(position).getTitle());

		// Holder layout value setting:
		if (items.get(position).hasAnswer()) {
			// Has answer: Make tick visible
			holder.tickView.setVisibility(View.VISIBLE);
			holder.rootView.setBackgroundColor(
					ResourcesCompat.getColor(contextRef.get().getResources(),
							R.color.colorDefaultBackground, null)
			);
		} else {
			// Not answered:
			holder.tickView.setVisibility(View.GONE);

			// Unanswered rows are faded once their deadline has passed.
			if (items.get(position).isDeadlinePassed()) {
				// Deadline has passed:
				// Ascertain background to be faded
				holder.rootView.setBackgroundColor(
						ResourcesCompat.getColor(contextRef.get().getResources(),
								R.color.colorActionButtonFaded, null)
				);

			} else {
				// Deadline hasn't passed:
				// Default background
				holder.rootView.setBackgroundColor(
						ResourcesCompat.getColor(contextRef.get().getResources(),
								R.color.colorDefaultBackground, null)
				);

			}
		}

		// Marks:
		holder.marksText.setText(null);
		// Three outcomes: answered and marked shows the marks, answered but unmarked hints
		// Unevaluated, and unanswered hints Unsubmitted without checking marks at all.
		if (items.get(position).hasAnswer()) {
			// If answered:
			if (items.get(position).hasMarks()) {
				// If marked:
				holder.marksText.setText(items.get(position).getMarks());
			} else {
				// A hint only shows while the text is empty, as it is for all but marked answers.
				holder.marksText.setHint("Unevaluated");
			}
		} else {
			holder.marksText.setHint("Unsubmitted");
		}

		// Set up listener:
		holder.rootView.setOnClickListener(new SubmissionClickListener(this, adapterPosition));
	}

	@NonNull
	@Override
	public SubmissionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SubmissionHolder(
				LayoutInflater.from(contextRef.get()).inflate(R.layout.row_submission,
						parent, false)
		);
	}

	public void setItems(List<Assignment> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public long getItemId(int position) {
		// Ids and view types both equal the position, so each row has its own holder pool and its
		// identity is tied to its index, not to the assignment.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	class SubmissionHolder extends RecyclerView.ViewHolder {
		TextView sequenceText, givenDateText, deadlineText, detailsText, marksText;
		View rootView, tickView;

		SubmissionHolder(View itemView) {
			super(itemView);
			rootView = itemView.findViewById(R.id.rasRoot);
			givenDateText = itemView.findViewById(R.id.rasGivenDate);
			deadlineText = itemView.findViewById(R.id.rasDeadLine);
			detailsText = itemView.findViewById(R.id.rasDetails);
			tickView = itemView.findViewById(R.id.rasTick);
			sequenceText = itemView.findViewById(R.id.rasSequence);
			marksText = itemView.findViewById(R.id.rasMarks);
		}
	}
}
