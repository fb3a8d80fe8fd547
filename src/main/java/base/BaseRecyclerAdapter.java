/*
 * Holds the data behind a RecyclerView and lets subclasses build rows from it. setItems rewrites
 * all the list aliases together, so reads under any name agree. Every replacement goes through
 * setData, which calls notifyDataSetChanged. The toggle listener is only stored here, for
 * subclasses to call from their rows.
 */
package base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import util.ImageLoader;

/**
 * RecyclerView adapter over one list of items. Subclasses create and bind the holders.
 * The list, the context, the inflater and the image loader are each kept under every name the
 * subclasses use; the list fields always hold the same list. Every change of the data
 * refreshes the whole list.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Told when a row's toggle is tapped (the cart's select icon). */
    public interface OnItemToggleListener {
        void toggleItem(View view, int position);

        /**
         * A listener that implements only toggleItem handles plain row clicks with it as well.
         */
        default void onItemClick(View view, int position) {
            toggleItem(view, position);
        }
    }

    public Context context;
    public Context mContext;
    public Context adapterContext;

    public LayoutInflater inflater;
    public LayoutInflater mInflater;
    public LayoutInflater layoutInflater;

    public List<T> dataList;
    public List<T> mDataList;
    public List<T> mData;
    public List<T> datas;
    public List<T> list;

    public ImageLoader imageLoader;
    public ImageLoader mImageLoader;

    public OnItemToggleListener mItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    /**
     * The context's inflater and the singleton image loader are fetched once and shared by their
     * alias fields.
     */
    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        mContext = context;
        adapterContext = context;
        inflater = LayoutInflater.from(context);
        mInflater = inflater;
        layoutInflater = inflater;
        imageLoader = ImageLoader.getInstance();
        mImageLoader = imageLoader;
        setItems(data);
    }

    /** The list is kept as given (not copied); null means empty. */
    private void setItems(List<T> data) {
        // A null list becomes a fresh empty one, so this class's own code never leaves dataList
        // null.
        List<T> items = data != null ? data : new ArrayList<T>();
        dataList = items;
        mDataList = items;
        mData = items;
        datas = items;
        list = items;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public List<T> getData() {
        return dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setData(List<T> data) {
        setItems(data);
        notifyDataSetChanged();
    }

    public void setDataList(List<T> data) {
        setData(data);
    }

    public void setList(List<T> data) {
        setData(data);
    }

    public void updateData(List<T> data) {
        setData(data);
    }

    public void refreshData(List<T> data) {
        setData(data);
    }

    /** Appends the items after the current ones; goes through setData so overrides see it. */
    public void addData(List<T> data) {
        // Copying leaves the caller's list unchanged. 3 current items plus 2 new give a fresh list
        // of 5, and null data yields a copy of the 3.
        List<T> merged = new ArrayList<T>(dataList);
        if (data != null) {
            merged.addAll(data);
        }
        setData(merged);
    }

    public void add(T item) {
        // Unlike addData, this writes into the held list, which is the caller's own list when one
        // was passed in. The whole list is then redrawn.
        dataList.add(item);
        notifyDataSetChanged();
    }

    /** Empties the adapter; the list handed in earlier is left as it was. */
    public void clearData() {
        setData(null);
    }

    public void setOnItemToggleListener(OnItemToggleListener listener) {
        mItemClickListener = listener;
    }
}
