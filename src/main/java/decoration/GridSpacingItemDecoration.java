package decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Even gaps between the cells of a grid (none at its outer edges). */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;

    /** {@code horizontalSpacing} pixels between columns, {@code verticalSpacing} pixels between rows. */
    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spans = manager instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) manager).getSpanCount()) : 1;
        int column = position % spans;
        outRect.left = column * horizontalSpacing / spans;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spans;
        outRect.top = position >= spans ? verticalSpacing : 0;
        outRect.bottom = 0;
    }
}
