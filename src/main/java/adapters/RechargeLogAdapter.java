/*
 * Fills a list view with one row per recharge record, showing the amount and the creation time.
 * Rows read whatever list the screen passed in. A row view is inflated only when none is offered
 * for reuse.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.psmt.bean.RecharHistoryBean;
import com.valrira.psmthinking.R;

import java.util.List;

/**
 * The recharge history: coins recharged and time a row. Shows the list it is given; the screen
 * refills that list and calls notifyDataSetChanged.
 */
public class RechargeLogAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<RecharHistoryBean.LogsBean> logs;

    public RechargeLogAdapter(Activity activity, List<RecharHistoryBean.LogsBean> logs) {
        this.activity = activity;
        this.logs = logs;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return logs == null ? 0 : logs.size();
    }

    @Override
    public Object getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_recharge_log, parent, false);
        }
        RecharHistoryBean.LogsBean log = logs.get(position);
        ((TextView) convertView.findViewById(R.id.tv_recharge_money)).setText("充值" + log.getMoney() + "超级币");
        ((TextView) convertView.findViewById(R.id.tv_recharge_time)).setText(log.getCreate_time());
        return convertView;
    }
}
