/*
 * Shows MiniProject items as RecyclerView rows, each with a running number, given and deadline
 * dates, a title or fallback description, and a tick and background colour chosen from the item's
 * presentation and deadline state. Rows are bound from the current items list, which setItems
 * replaces before redrawing every row. Each position reports its own view type and uses its index
 * as its id, and row clicks go to a MiniProjectRowClickListener built with this adapter and the
 * bound position.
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

import app.model.MiniProject;
import online.weldarel.kgecims.R;

public class MiniProjectAdapter extends RecyclerView.Adapter<MiniProjectAdapter.MiniProjectViewHolder> {

    /**
     * Held weakly so the adapter does not keep the context alive; inflating and binding read it
     * with get(), so the context must still be reachable then.
     */
    private WeakReference<Context> contextRef;
    List<MiniProject> items;
    MiniProjectItemListener listener;

    public MiniProjectAdapter(Context context, List<MiniProject> data) {
        contextRef = new WeakReference<>(context);
        items = data;
        // The ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
    }

    public void setListener(MiniProjectItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MiniProjectViewHolder holder, int position) {
        // Used for the row number and the click listener, while the text fields read the position
        // argument; for row 0 the sequence text is R.string.SEQ filled with "1".
        int adapterPosition = holder.getAdapterPosition();
        holder.sequence.setText(contextRef.get().getString(R.string.SEQ, String.valueOf(adapterPosition + 1)));
        holder.givenDate.setText(items.get(position).getGivenOn());
        holder.deadline.setText(items.get(position).getDeadline());
        // A null title falls back to the short description.
        if (items.get(position).getTitle()!=null) {
            holder.details.setText(items.get(position).getTitle());
        }else {
            holder.details.setText(items.get(position).getShortDesc());
        }

        // Each position has its own view type, so a holder is only rebound at its own index, but
        // that index may hold another item after setItems.
        if (items.get(position).hasPresentation()) {
            holder.tick.setVisibility(View.VISIBLE);
            holder.root.setBackgroundColor(ResourcesCompat.getColor(contextRef.get().getResources(), R.color.colorDefaultBackground, null));
        } else {
            holder.tick.setVisibility(View.GONE);
            // Without a presentation, a passed deadline gives the faded colour; otherwise the row
            // gets the default background, the same one used when a presentation exists.
            if (items.get(position).isDeadlinePassed()) {
                holder.root.setBackgroundColor(ResourcesCompat.getColor(contextRef.get().getResources(), R.color.colorActionButtonFaded, null));
            } else {
                holder.root.setBackgroundColor(ResourcesCompat.getColor(contextRef.get().getResources(), R.color.colorDefaultBackground, null));
            }
        }
        holder.root.setOnClickListener(new MiniProjectRowClickListener(this,adapterPosition));
    }

    @NonNull
    @Override
    public MiniProjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MiniProjectViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.row_submission, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built or reset with null.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<MiniProject> items){
        this.items=items;
        // Every row is redrawn because no finer change information is given.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Together with setHasStableIds in the constructor, the id is just the index, so after
        // setItems an id names a position rather than a particular MiniProject.
        return position;
    }

    public interface MiniProjectItemListener {
        void onItemClick(MiniProject item);
    }

    class MiniProjectViewHolder extends RecyclerView.ViewHolder {

        View root;
        TextView sequence, details, givenDate, deadline;
        View tick;

        MiniProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rasRoot);
            givenDate = itemView.findViewById(R.id.rasGivenDate);
            deadline = itemView.findViewById(R.id.rasDeadLine);
            details = itemView.findViewById(R.id.rasDetails);
            tick = itemView.findViewById(R.id.rasTick);
            sequence = itemView.findViewById(R.id.rasSequence);
        }
    }
}
