/*
 * Shows a mixed list of Document entries where each item's type selects its row. Type 200 gives a
 * marker row with a title, and 100 gives a document row with name, modification time, description
 * hint and options view. Document rows are coloured by whether the document exists. When a
 * listener is set, they get two handlers that both call onDocumentClick, passing R.id.rdRoot for
 * the row or R.id.rdOptions for the options view, so one callback tells the taps apart. Stable ids
 * equal the row position.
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

import app.model.Document;
import online.weldarel.kgecims.R;

public class DocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private WeakReference<Context> contextRef;
	/**
	 * listener stays null until setListener, and binding skips the click handlers while it is
	 * null.
	 */
	List<Document> items; OnDocumentClickListener listener;

	public interface OnDocumentClickListener {
		void onDocumentClick(int code, Document document);
	}

	public DocumentAdapter(Context context, List<Document> items) {
		this.contextRef = new WeakReference<>(context);
		this.items = items;
		this.setHasStableIds(true);
	}

	public void setListener(OnDocumentClickListener listener) {
		this.listener = listener;
	}



	@Override
	public int getItemViewType(int position) {
		// The item's own type is the view type, so RecyclerView pools marker and document holders
		// separately and hands onCreateViewHolder the 100 or 200 it branches on.
		return items.get(position).getType();
	}

	public void setItems(List<Document> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	class DocumentHolder extends RecyclerView.ViewHolder {
		View rootView;
		TextView documentNameText, modTimeText, descriptionText;
		View optionsView;
		DocumentHolder(View itemView) {
			super(itemView);
			modTimeText = itemView.findViewById(R.id.rdModTime);
			descriptionText = itemView.findViewById(R.id.rdDescription);
			rootView = itemView.findViewById(R.id.rdRoot);
			documentNameText = itemView.findViewById(R.id.rdDocumentName);
			optionsView = itemView.findViewById(R.id.rdOptions);
		}
	}

	/**
	 * Holder for a section marker row, type 200, which shows only the item's name.
	 */
	class DocumentMarkerHolder extends RecyclerView.ViewHolder {
		TextView titleText;

		public DocumentMarkerHolder(View itemView) {
			super(itemView);
			titleText = itemView.findViewById(R.id.rdmTitle);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// 200: marker row, 100: regular document row
		switch (viewType) {
			case 200:
				Log.d("DocumentAdapter", "Returning Marker");
				return new DocumentMarkerHolder(
						LayoutInflater.from(contextRef.get())
								.inflate(R.layout.row_document_marker, parent, false)
				);

			case 100:
				Log.d("DocumentAdapter", "Returning Regular");
				return new DocumentHolder(
						LayoutInflater.from(contextRef.get())
								.inflate(R.layout.row_document, parent, false)
				);
			default:
				Log.d("DocumentAdapter", "Returning Default");
				return null;
		}
	}

	@Override
	public int getItemCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p) {
		// Branching on the holder's view type rather than re-reading the item keeps each cast
		// matched to the holder class created for that type.
		switch (holder.getItemViewType()) {
			case 100:
				((DocumentHolder) holder).documentNameText.setText(items.get(p).getName());
				((DocumentHolder) holder).modTimeText.setText(items.get(p).getModificationTime());
				((DocumentHolder) holder).descriptionText.setHint(items.get(p).getDescription());

				// Documents not yet created get a faded background and a plain modification time.
				// Existing ones get the default background and a green modification time.
				if (!items.get(holder.getAdapterPosition()).isExisting()) {
					// Not yet created:
					((DocumentHolder) holder).rootView.setBackgroundColor(
							ResourcesCompat.getColor(contextRef.get().getResources(),
									R.color.colorActionButtonFaded, null)
					);
					((DocumentHolder) holder).modTimeText.setTextColor(
							ResourcesCompat.getColor(contextRef.get().getResources(),
									R.color.colorSubText, null)
					);
				} else {
					// Indicate legibility:
					((DocumentHolder) holder).rootView.setBackgroundColor(
							ResourcesCompat.getColor(contextRef.get().getResources(),
									R.color.colorDefaultBackground, null)
					);

					// Indicate differentiation:
					((DocumentHolder) holder).modTimeText.setTextColor(
							ResourcesCompat.getColor(contextRef.get().getResources(),
									R.color.colorGreenShade, null)
					);
				}

				// Handle clicks:
				if (listener == null) return;
				// The early return above leaves only the click wiring undone, since all display
				// values are already set; both handlers capture this index and look the Document
				// up again in items when tapped.
				int position = holder.getAdapterPosition();

				// Handle document click:
				((DocumentHolder) holder).rootView.setOnClickListener(
						new DocumentClickListener(this, position)
				);

				// Handle options click:
				((DocumentHolder) holder).optionsView.setOnClickListener(
						new DocumentOptionsClickListener(this, position)
				);

				break;

			// Marker rows get only their title and no click handlers.
			case 200:
				((DocumentMarkerHolder) holder).titleText.setText(items.get(p).getName());
				break;
		}
	}

	@Override
	public long getItemId(int position) {
		// With stable ids on, the id is just the position, so after the list is reordered an id
		// refers to whichever document now sits at that index.
		return position;
	}
}
