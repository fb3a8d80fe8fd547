package listener;

import android.support.v7.widget.RecyclerView;

/**
 * Single choice in a RecyclerView: a tapped row becomes the selected one (its item view is
 * marked selected, the previous one is cleared) and its position is kept in selectedPosition.
 */
public class SelectionListener extends ItemClickListener {

    private final RecyclerView recyclerView;
    /** Adapter position of the selected row; NO_POSITION before the first tap. */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public SelectionListener(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        onItemSelected(holder);
    }

    public void onItemSelected(RecyclerView.ViewHolder holder) {
        if (selectedPosition != RecyclerView.NO_POSITION) {
            RecyclerView.ViewHolder previous = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
            if (previous != null) {
                previous.itemView.setSelected(false);
            }
        }
        selectedPosition = holder.getAdapterPosition();
        holder.itemView.setSelected(true);
    }
}
