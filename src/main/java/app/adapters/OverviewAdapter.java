/*
 * Lists Course items as RecyclerView rows showing the code, the name and the assignment, mini
 * project and term paper values. Each bound row gets an OverviewClickListener for its position,
 * which passes the Course at that index to the listener given through setListener, so the listener
 * must be set before rows are clicked. setItems replaces the list and redraws all rows; a null
 * list shows nothing.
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

import app.model.Course;
import online.weldarel.kgecims.R;

public class OverviewAdapter extends RecyclerView.Adapter<OverviewAdapter.OverviewViewHolder> {

    private WeakReference<Context> contextRef;
    List<Course> items;
    /**
     * Read directly by OverviewClickListener on each row click.
     */
    OverviewItemListener listener;

    public OverviewAdapter(Context context, List<Course> data) {
        contextRef = new WeakReference<>(context);
        items = data;
    }

    @Override
    public void onBindViewHolder(@NonNull OverviewViewHolder holder, int position) {
        // Stored in the click listener; the Course is fetched from items at click time, so after
        // setItems it is whatever item sits at that index.
        int adapterPosition = holder.getAdapterPosition();

        holder.codeText.setText(items.get(position).getCode());
        holder.fullNameText.setText(items.get(position).getName());
        holder.assignmentAmount.setText(items.get(position).getAssignments());
        holder.miniProjectAmount.setText(items.get(position).getMiniProjects());
        holder.termPaperAmount.setText(items.get(position).getTermPapers());
        holder.root.setOnClickListener(new OverviewClickListener(this, adapterPosition));
    }

    @NonNull
    @Override
    public OverviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OverviewViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.row_submission_overview, parent, false));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(OverviewItemListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Course> items){
        this.items=items;
        notifyDataSetChanged();
    }

    /**
     * Receives the Course of a clicked row.
     */
    public interface OverviewItemListener {
        void onItemClick(Course item);
    }

    protected class OverviewViewHolder extends RecyclerView.ViewHolder {

        View root;
        TextView codeText;
        TextView fullNameText;
        TextView miniProjectAmount;
        TextView assignmentAmount;
        TextView termPaperAmount;

        public OverviewViewHolder(@NonNull View itemView) {
            super(itemView);

            // Views are found once per holder, so binding only has to set text.
            root = itemView.findViewById(R.id.rssRoot);
            codeText = itemView.findViewById(R.id.rssCodeText);
            fullNameText = itemView.findViewById(R.id.rssFullNameText);
            miniProjectAmount = itemView.findViewById(R.id.rssMiniProjectAmount);
            assignmentAmount = itemView.findViewById(R.id.rssAssignmentAmount);
            termPaperAmount = itemView.findViewById(R.id.rssTermPaperAmount);
        }
    }
}
