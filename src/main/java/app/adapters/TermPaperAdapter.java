/*
 * Binds a list of term papers to RecyclerView rows. Each row shows a one-based sequence number,
 * the given date, the deadline and the title, a tick when the paper is answered, and a background
 * colour for unanswered rows that depends on whether the deadline has passed. Clicks go through
 * TermPaperRowClickListener, which reads this adapter's package-visible items and listener fields,
 * so the two classes share that state. The context is held weakly and read during binding and
 * inflation, so it must still be present whenever rows are created or bound.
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

import app.model.TermPaper;
import online.weldarel.kgecims.R;

/**
 * Lists TermPaper items with the same row layout and view ids as MiniProjectAdapter, ticking
 * answered ones and tinting overdue unanswered ones.
 */
public class TermPaperAdapter extends RecyclerView.Adapter<TermPaperAdapter.TermPaperViewHolder> {

    /**
     * Held weakly, so the adapter alone does not keep the context reachable; every get() below
     * expects it not to have been cleared.
     */
    private WeakReference<Context> contextRef;
    /**
     * Shared with TermPaperRowClickListener, which indexes into it when a row is clicked; it may
     * be null, and the adapter then shows no rows.
     */
    List<TermPaper> items;
    TermPaperItemListener listener;

    public TermPaperAdapter(Context context, List<TermPaper> data) {
        contextRef = new WeakReference<>(context);
        items = data;
        // Ids equal the row index, so they stay tied to positions rather than to items.
        setHasStableIds(true);
    }

    /**
     * This may be called before or after rows are bound, because row listeners read this field
     * only when they are clicked.
     */
    public void setListener(TermPaperItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TermPaperViewHolder holder, int position) {
        // This index is used for the sequence label and is captured by the click listener, while
        // the text fields read the item at position.
        int adapterPosition = holder.getAdapterPosition();
        // One-based: index 0 shows the SEQ string filled with "1".
        holder.sequence.setText(contextRef.get().getString(R.string.SEQ, String.valueOf(adapterPosition + 1)));
        holder.givenDate.setText(items.get(position).getGivenOn());
        holder.deadline.setText(items.get(position).getDeadline());
        holder.details.setText(items.get(position).getTitle());

        // Background is only set for unanswered rows; per-position view types mean a holder is
        // only rebound at its own index.
        if (items.get(position).hasAnswer()) {
            holder.tick.setVisibility(View.VISIBLE);
        } else {
            holder.tick.setVisibility(View.GONE);
            // This is checked only when there is no answer, so an answered paper past its deadline
            // gets no tint.
            if (items.get(position).isDeadlinePassed()) {
                holder.root.setBackgroundColor(ResourcesCompat.getColor(contextRef.get().getResources(), R.color.colorActionButtonFaded, null));
            } else {
                holder.root.setBackgroundColor(ResourcesCompat.getColor(contextRef.get().getResources(), R.color.colorDefaultBackground, null));
            }
        }
        // Every bind builds a fresh listener for this row's index, replacing the one set by any
        // earlier bind.
        holder.root.setOnClickListener(new TermPaperRowClickListener(this,adapterPosition));
    }

    @NonNull
    @Override
    public TermPaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout; attachToRoot is false because RecyclerView
        // adds the row to the parent itself.
        return new TermPaperViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.row_submission, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setItems(null) clears the rows without calling size() on
        // null.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<TermPaper> items) {
        this.items = items;
        // Rebinds every row, because the whole list object is replaced rather than changed item by
        // item.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never reused across positions.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Returns the same value as the view type, so the row at position 0 has id 0, position 1
        // has id 1, and so on.
        return position;
    }

    /**
     * Looks up the row's views once by id, so each bind only sets their values.
     */
    class TermPaperViewHolder extends RecyclerView.ViewHolder {

        View root;
        TextView sequence, details, givenDate, deadline;
        /**
         * A plain View, because binding only changes its visibility.
         */
        View tick;

        TermPaperViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rasRoot);
            givenDate = itemView.findViewById(R.id.rasGivenDate);
            deadline = itemView.findViewById(R.id.rasDeadLine);
            details = itemView.findViewById(R.id.rasDetails);
            tick = itemView.findViewById(R.id.rasTick);
            sequence = itemView.findViewById(R.id.rasSequence);
        }
    }

    /**
     * Receives the TermPaper at the clicked index. It is set through setListener and may stay
     * null.
     */
    public interface TermPaperItemListener {
        void onItemClick(TermPaper item);
    }
}
