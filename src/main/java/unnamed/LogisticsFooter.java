/*
 * Builds the footer of the logistics page from its layout once, in the constructor. bindDetail
 * puts the first tracking entry into fixed views. Each later entry gets its own inflated
 * item_logistics row, appended to a LinearLayout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Logistics;
import com.zenravio.snacks.data.bean.group.ExpressDetail;

public class LogisticsFooter {

	private View footerView;
	private TextView firstInfoView;
	private LinearLayout logisticsViewGroup;
	private TextView firstTimeView;
	private Context context;

	public LogisticsFooter(Context context) {
		this.context = context;
		initViews();
	}

	private void initViews() {
		footerView = LayoutInflater.from(context).inflate(R.layout.layout_logistics_footer, null);
		firstInfoView = (TextView) footerView.findViewById(R.id.logistics_first_info);
		firstTimeView = (TextView) footerView.findViewById(R.id.logistics_first_time);
		logisticsViewGroup = (LinearLayout) footerView.findViewById(R.id.logistics_view_group);
	}

	public View getView() {
		return footerView;
	}

	public void bindDetail(ExpressDetail buf) {
		// When there are no tracking entries, only the time view is set, to the current time from
		// TimeFormatter, and the info text is left as it is.
		if (buf == null || buf.express == null || buf.express.detail == null || buf.express.detail.size() == 0) {
			firstTimeView.setText(TimeFormatter.getCurrentTime());
			return;
		}

		// Entry 0 fills the fixed first-info views.
		firstInfoView.setText(buf.express.detail.get(0).desc);
		firstTimeView.setText(buf.express.detail.get(0).time);

		// The loop starts at 1 because entry 0 is already shown; three entries give two inflated
		// rows.
		for (int i = 1; i < buf.express.detail.size(); i++) {
			Logistics info = buf.express.detail.get(i);
			View itemView = LayoutInflater.from(context).inflate(R.layout.item_logistics, null);
			TextView infoView = (TextView) itemView.findViewById(R.id.logistics_info);
			TextView timeView = (TextView) itemView.findViewById(R.id.logistics_time);
			infoView.setText(info.desc);
			timeView.setText(info.time);
			// Rows are appended and the group is never cleared, so each call adds to the rows
			// already there.
			logisticsViewGroup.addView(itemView);
		}
	}
}
