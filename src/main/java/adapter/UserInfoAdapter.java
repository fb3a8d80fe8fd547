/*
 * Fills a list view with one row per user who joined through the share code, showing avatar and
 * nick. It uses the same item_user_name layout as the lottery winner list. Rows are inflated
 * through the activity's own LayoutInflater.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.psmt.bean.AppShareBean;
import com.valrira.psmthinking.R;

import java.util.List;

import util.ImageLoader;

/**
 * The users invited through the share code: avatar and nick a row. Shows the list it is given;
 * the screen adds to that list and calls notifyDataSetChanged.
 */
public class UserInfoAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<AppShareBean.UserInfoBean> users;

    public UserInfoAdapter(Activity activity, List<AppShareBean.UserInfoBean> users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. The list is kept as given, so the screen's later additions
        // show once it notifies.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_user_name, parent, false);
        }
        AppShareBean.UserInfoBean user = users.get(position);
        // Avatar and nick are rewritten on every bind, so a recycled row is refilled for the new
        // user.
        ImageLoader.getInstance().loadImage(user.getAvatar(), (ImageView) convertView.findViewById(R.id.iv_item_avatar));
        ((TextView) convertView.findViewById(R.id.tv_item_nick)).setText(user.getNick());
        return convertView;
    }
}
