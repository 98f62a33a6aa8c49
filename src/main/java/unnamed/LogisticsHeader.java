/*
 * Header of the logistics page. The constructor inflates the layout and finds the logo, name and
 * number views, and bindDetail fills them from the express data.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.group.ExpressDetail;

public class LogisticsHeader {

	private ImageView logoView;
	private TextView nameView;
	private TextView numberView;

	private Context context;
	private View headerView;


	public LogisticsHeader(Context context) {
		this.context = context;
		// The header must be inflated before initViews, which looks its children up inside it.
		headerView = LayoutInflater.from(context).inflate(R.layout.layout_logistics_head, null);
		initViews();
	}

	private void initViews() {
		logoView = (ImageView) headerView.findViewById(R.id.logistics_icon);
		nameView = (TextView) headerView.findViewById(R.id.logistics_name);
		numberView = (TextView) headerView.findViewById(R.id.logistics_msg);
	}

	public View getView() {
		return headerView;
	}


	public void bindDetail(ExpressDetail buf) {
		// Unlike the footer, nothing is null-checked here: buf, buf.express and its logo must be
		// non-null.
		ViewUtils.loadImage(buf.express.logo.imgUrl, logoView);
		nameView.setText(buf.express.name);
		numberView.setText(buf.express.number);
	}
}
