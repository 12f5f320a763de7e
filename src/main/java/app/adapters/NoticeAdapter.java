/*
 * Shows Notice items as RecyclerView rows holding header, body, audience, formatted date and
 * publisher, inflated from one layout and filled from the current list. Each bind attaches a
 * NoticeClickListener for the bound position to the row's more button, and recycling removes it
 * again; setItems swaps the list and redraws every row.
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

import app.model.Notice;
import online.weldarel.kgecims.R;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {

    public final String TAG = "NoticeAdapter";
    List<Notice> items;
    /**
     * Weak so the adapter does not hold the context alive; NoticeClickListener also reads it to
     * start an activity.
     */
    WeakReference<Context> contextRef;

    public NoticeAdapter(Context context, List<Notice> data) {
        items = data;
        contextRef = new WeakReference<>(context);
    }

    public void setItems(List<Notice> items){
        this.items=items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
        // The click listener stores this position and looks the notice up only when it is tapped.
        int adapterPosition = holder.getAdapterPosition();

        holder.header.setText(items.get(position).getHeader());
        holder.body.setText(items.get(position).getBody());
        holder.audience.setText(items.get(position).getTargetAudience());
        holder.timeText.setText(items.get(position).getFormattedDate());
        holder.publisher.setText(items.get(position).getPublisher());
        holder.moreButton.setOnClickListener(new NoticeClickListener(this,adapterPosition));
    }

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoticeViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.row_notice, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull NoticeViewHolder holder) {
        super.onViewRecycled(holder);
        // Drops the listener, which holds this adapter and an index, while the holder waits for
        // reuse; the next bind sets a new one.
        holder.moreButton.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return items == null ? 0 : items.size();
    }

    protected class NoticeViewHolder extends RecyclerView.ViewHolder {

        View root;
        TextView header, body, audience, timeText, publisher;
        View moreButton;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rnRoot);
            header = itemView.findViewById(R.id.rnHeader);
            body = itemView.findViewById(R.id.rnBody);
            audience = itemView.findViewById(R.id.rnAudience);
            timeText = itemView.findViewById(R.id.rnTimeText);
            publisher = itemView.findViewById(R.id.rnPublisher);
            moreButton = itemView.findViewById(R.id.rnMore);
        }
    }
}
