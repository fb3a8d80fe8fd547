/*
 * Reserves space for dividers in getItemOffsets and paints that space in onDraw. onDraw calls
 * getItemOffsets again for each visible child, so both always agree on which sides get a line. The
 * constructor's orientation decides whether an instance serves a linear list or a grid.
 */
package util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines between the items of a RecyclerView: below each item of a vertical list, right of each item of a
 * horizontal one, and both ways between the cells of a grid. The last item of a list gets none.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    /** Lines between grid cells (right and below each cell). */
    private static final int GRID = -1;
    private static final int DEFAULT_COLOR = Color.parseColor("#F2F2F2");

    private final int orientation;
    /**
     * Line thickness in pixels, never negative; 0 reserves no space and draws nothing.
     */
    private final int size;
    private final Paint paint = new Paint();

    /** Lines of {@code sizePx} pixels in {@code color}; {@code orientation} is LinearLayoutManager.VERTICAL or HORIZONTAL. */
    public DividerDecoration(Context context, int orientation, int sizePx, int color) {
        this.orientation = orientation;
        this.size = Math.max(0, sizePx);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /** 1dp light grey lines. */
    public DividerDecoration(Context context, int orientation) {
        this(context, orientation, DensityUtil.dp2px(context, 1), DEFAULT_COLOR);
    }

    /** 1dp light grey lines between the cells of a grid. */
    public DividerDecoration(Context context) {
        // GRID is -1, distinct from LinearLayoutManager's HORIZONTAL (0) and VERTICAL (1), so
        // getItemOffsets can tell it apart.
        this(context, GRID);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A child with NO_POSITION, such as one being removed, gets no space.
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == GRID) {
            int spans = spanCount(parent);
            // Computed as if every item takes one span. Example with 3 spans: positions 2 and 5
            // are in the last column.
            boolean lastColumn = (position + 1) % spans == 0;
            // The last row holds count % spans items, or a full row when that is 0. Seven items in
            // 3 spans make only position 6 last-row; six items make positions 3 to 5 last-row.
            boolean lastRow = position >= count - (count % spans == 0 ? spans : count % spans);
            outRect.set(0, 0, lastColumn ? 0 : size, lastRow ? 0 : size);
        } else if (position == count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (size == 0) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Reuses the same offsets rule, so lines are drawn only where space was reserved.
            getItemOffsets(offsets, child, parent, state);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins are included so the line spans the child's whole slot.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (offsets.bottom > 0) {
                // The bottom line runs on by offsets.right, so grid lines meet at cell corners
                // without a gap.
                canvas.drawRect(left, bottom, right + offsets.right, bottom + offsets.bottom, paint);
            }
            if (offsets.right > 0) {
                canvas.drawRect(right, top, right + offsets.right, bottom, paint);
            }
        }
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager counts as one span.
        return manager instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) manager).getSpanCount()) : 1;
    }
}
