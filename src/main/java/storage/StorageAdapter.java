/*
 * Binds StorageBean items into a list of storage rows and remembers one chosen path.
 * setSelectedPath saves the choice to preferences and rebinds every row so the check mark moves.
 * getView compares selectedPath with each item's path.
 */
package storage;

import android.app.Activity;
import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.psmt.bean.StorageBean;
import com.valrira.psmthinking.R;

import java.util.List;

/**
 * The storage locations a download can go to: name, free and total space, and a check mark on
 * the one whose path is the chosen download path.
 */
public class StorageAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<StorageBean> storages;
    /**
     * May be null, in which case no row is marked.
     */
    private String selectedPath;

    public StorageAdapter(Activity activity, List<StorageBean> storages, String selectedPath) {
        this.activity = activity;
        this.storages = storages;
        this.selectedPath = selectedPath;
    }

    /**
     * Marks the location with this path as chosen and stores it as the "DOWNLOAD_PATH"
     * preference, which the download-path screen reads to mark it next time.
     */
    public void setSelectedPath(String path) {
        selectedPath = path;
        // apply writes to disk in the background; the in-memory selectedPath is already updated,
        // so the redraw does not wait for the write.
        activity.getSharedPreferences("sp", Context.MODE_PRIVATE).edit()
                .putString("DOWNLOAD_PATH", path).apply();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so getItem and getView are only reached with positions below
        // this count.
        return storages == null ? 0 : storages.size();
    }

    @Override
    public Object getItem(int position) {
        return storages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every field below is set on each bind, the check mark included.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_storage, parent, false);
        }
        StorageBean storage = storages.get(position);
        ((TextView) convertView.findViewById(R.id.tv_storage_name)).setText(storage.getStorageName());
        ((TextView) convertView.findViewById(R.id.tv_storage_size)).setText(
                "可用" + Formatter.formatFileSize(activity, storage.getAvaSize())
                        + "，共" + Formatter.formatFileSize(activity, storage.getTotalSize()));
        // A bean with no path is never marked.
        boolean chosen = storage.getStoragePath() != null && storage.getStoragePath().equals(selectedPath);
        // INVISIBLE rather than GONE keeps the row layout the same whether or not it is marked.
        convertView.findViewById(R.id.tv_storage_check).setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
