/*
 * Shows one row per SubjectSummary with subject code, full name and count from
 * row_class_materials_overview. It attaches a ClassMaterialsOverviewClickListener with the row's
 * adapter position to every row. Replacing the list and redrawing are separate steps here:
 * setItems only swaps the reference, and refresh() calls notifyDataSetChanged.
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

import app.model.SubjectSummary;
import online.weldarel.kgecims.R;

public class ClassMaterialsOverviewAdapter extends RecyclerView.Adapter<ClassMaterialsOverviewAdapter.ClassMaterialsOverviewHolder> {
	private WeakReference<Context> contextRef;
	List<SubjectSummary> items;
	OnClassMaterialsOverviewClickListener listener;

	public interface OnClassMaterialsOverviewClickListener {
		void onOverviewClick(SubjectSummary subjectSummary);
	}

	public ClassMaterialsOverviewAdapter(Context context, List<SubjectSummary> items) {
		this.contextRef = new WeakReference<>(context);
		this.items = items;
	}

	@Override
	public void onBindViewHolder(@NonNull ClassMaterialsOverviewHolder holder, int position) {
		int adapterPosition = holder.getAdapterPosition();

		holder.codeText.setText(items.get(position).getSubjectCode());
		holder.fullNameText.setText(items.get(position).getSubjectName());
		holder.amountText.setText(items.get(position).getCount());

		// The handler is attached even when no listener is set and calls the listener without
		// checking, so setListener has to be called before any row is tapped.
		holder.rootView.setOnClickListener(new ClassMaterialsOverviewClickListener(this, adapterPosition));
	}

	@NonNull
	@Override
	public ClassMaterialsOverviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ClassMaterialsOverviewHolder(
				LayoutInflater.from(contextRef.get()).inflate(R.layout.row_class_materials_overview,
						parent, false));
	}

	public void setListener(OnClassMaterialsOverviewClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Call refresh() afterwards so the rows are redrawn from the new list.
	 */
	public void setItems(List<SubjectSummary> items) {
		this.items = items;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return (items == null) ? 0 : items.size();
	}

	protected class ClassMaterialsOverviewHolder extends RecyclerView.ViewHolder {
		View rootView;
		TextView codeText, fullNameText, amountText;
		public ClassMaterialsOverviewHolder(View itemView) {
			super(itemView);
			rootView = itemView.findViewById(R.id.rscmRoot);
			codeText = itemView.findViewById(R.id.rscmCodeText);
			fullNameText = itemView.findViewById(R.id.rscmFullNameText);
			amountText = itemView.findViewById(R.id.rscmAmount);
		}
	}
}
