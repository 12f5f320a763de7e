/*
 * Shows a list of Setting entries as rows of display text and value, inflated from
 * row_academic_score. Each bind reads the row's Setting and, when a listener is set, attaches an
 * AcademicScoreClickListener that holds this adapter and the row index. When tapped, that handler
 * reads items and listener back from this adapter. Stable ids and view types both equal the row
 * position, so a holder is pooled only for its own row.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

import app.model.Setting;
import online.weldarel.kgecims.R;

public class AcademicScoreAdapter extends RecyclerView.Adapter<AcademicScoreAdapter.AcademicScoreHolder> {
	/**
	 * Held weakly so the adapter does not keep the context alive; get() returns null once the
	 * context is collected.
	 */
	private WeakReference<Context> contextRef;
	List<Setting> items;
	OnAcademicScoreClickListener listener;

	/**
	 * Interface to glue this to the outside world
	 */
	public interface OnAcademicScoreClickListener {
		void onScoreClick(Setting setting);
	}

	public AcademicScoreAdapter(Context context, List<Setting> items) {
		this.contextRef = new WeakReference<>(context);
		this.items = items;
		this.setHasStableIds(true);
	}

	@Override
	public void onBindViewHolder(@NonNull AcademicScoreHolder holder, int position) {
		// The bound position is replaced by the holder's adapter position, and that index is the
		// one the click handler captures.
		position = holder.getAdapterPosition();

		holder.displayText.setText(items.get(position).getDisplay());
		holder.valueText.setText(items.get(position).getValue());

		// Rows bound before setListener get no click handler until they are bound again.
		if (listener != null) holder.rootView.setOnClickListener(new AcademicScoreClickListener(this, position));
	}

	@NonNull
	@Override
	public AcademicScoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new AcademicScoreHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.row_academic_score, parent, false));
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

	protected class AcademicScoreHolder extends RecyclerView.ViewHolder {
		View rootView;
		TextView displayText, valueText;

		public AcademicScoreHolder(View itemView) {
			super(itemView);
			rootView = itemView.findViewById(R.id.rasRoot);
			displayText = itemView.findViewById(R.id.rasDisplayText);
			valueText = itemView.findViewById(R.id.rasValueText);
		}
	}

	public void setListener(OnAcademicScoreClickListener listener) {
		this.listener = listener;
	}

	public void setItems(List<Setting> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}
}
