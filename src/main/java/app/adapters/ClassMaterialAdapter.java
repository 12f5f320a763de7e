/*
 * Shows ClassMaterial entries as rows of title and details from row_class_material. When a
 * listener is set at bind time, the options view gets a ClassMaterialOpenListener that calls
 * onMaterialOpen, and the row root gets a ClassMaterialOptionsListener that calls
 * onMaterialOptions. Both handlers hold the adapter position and read the adapter's current items
 * when tapped. Stable ids and view types equal the row position.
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

import app.model.ClassMaterial;
import online.weldarel.kgecims.R;

public class ClassMaterialAdapter extends RecyclerView.Adapter<ClassMaterialAdapter.ClassMaterialHolder> {
	private final String tag = "ClassMaterialAdapter";
	private WeakReference<Context> contextRef;
	List<ClassMaterial> items;
	OnClassMaterialActionListener listener;

	/**
	 * Two callbacks, one per clickable area of a row; each receives the ClassMaterial at the
	 * tapped row.
	 */
	public interface OnClassMaterialActionListener {
		void onMaterialOpen(ClassMaterial classMaterial);
		void onMaterialOptions(ClassMaterial classMaterial);
	}

	public ClassMaterialAdapter(Context context, List<ClassMaterial> items) {
		this.contextRef = new WeakReference<>(context);
		this.items = items;
		this.setHasStableIds(true);
	}

	public void setListener(OnClassMaterialActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(@NonNull ClassMaterialHolder holder, int position) {
		int adapterPosition = holder.getAdapterPosition();

		holder.titleText.setText(items.get(position).getTitle());
		holder.detailsText.setText(items.get(position).getDetails());
		// With no listener at bind time no click handlers are attached, and both handler classes
		// call the listener without a null check, so setListener has to come before rows are bound
		// for taps to work.
		if (listener != null) {
			// Open the material:
			holder.optionsView.setOnClickListener(
					new ClassMaterialOpenListener(this, adapterPosition));

			// Open options:
			holder.rootView.setOnClickListener(
					new ClassMaterialOptionsListener(this, adapterPosition));
		}

	}

	@NonNull
	@Override
	public ClassMaterialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ClassMaterialHolder(LayoutInflater.from(contextRef.get())
				.inflate(R.layout.row_class_material, parent, false));
	}

	/**
	 * Replaces the list reference and redraws every row; with ids and view types tied to position,
	 * each row is rebound from the new list by index.
	 */
	public void setItems(List<ClassMaterial> items) {
		this.items = items;
		this.notifyDataSetChanged();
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

	protected class ClassMaterialHolder extends RecyclerView.ViewHolder {
		View rootView, optionsView;
		TextView titleText, detailsText;
		public ClassMaterialHolder(View itemView) {
			super(itemView);
			rootView = itemView.findViewById(R.id.rcmRoot);
			titleText = itemView.findViewById(R.id.rcmTitleText);
			detailsText = itemView.findViewById(R.id.rcmDetailsText);
			optionsView = itemView.findViewById(R.id.rcmOptions);
		}
	}
}
