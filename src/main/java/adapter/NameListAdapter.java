/*
 * Fills a list view with one row per lottery winner, showing the avatar image and the nick. Each
 * row reuses a recycled view when one is offered and otherwise inflates item_user_name. The avatar
 * goes through the shared ImageLoader into iv_item_avatar.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.psmt.bean.LotteryListBean;
import com.valrira.psmthinking.R;

import java.util.List;

import util.ImageLoader;

/**
 * The lottery winners: avatar and nick a row. Shows the list it is given; the screen adds to
 * that list and calls notifyDataSetChanged.
 */
public class NameListAdapter extends BaseAdapter {

    private final Context context;
    private final List<LotteryListBean.LotlistBean> winners;

    public NameListAdapter(Context context, List<LotteryListBean.LotlistBean> winners) {
        this.context = context;
        this.winners = winners;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. The list is held, not copied, so the screen's later
        // additions appear once it notifies.
        return winners == null ? 0 : winners.size();
    }

    @Override
    public Object getItem(int position) {
        return winners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_name, parent, false);
        }
        LotteryListBean.LotlistBean winner = winners.get(position);
        // Avatar and nick are both set on every bind, so a recycled row is refilled for the new
        // winner.
        ImageLoader.getInstance().loadImage(winner.getAvatar(), (ImageView) convertView.findViewById(R.id.iv_item_avatar));
        ((TextView) convertView.findViewById(R.id.tv_item_nick)).setText(winner.getNick());
        return convertView;
    }
}
