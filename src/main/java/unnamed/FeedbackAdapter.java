package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Feedback;

/**
 * Feedback list with two row layouts: official messages and user messages.
 */
public class FeedbackAdapter extends BaseListAdapter<Feedback> {

    public FeedbackAdapter(Context context) {
        super(context);
    }

    /**
     * @param position The position of the item within the adapter's data set whose view we want.
     * @return An integer representing the type of View. Two views should share the same type if one
     * can be converted to the other in {@link #getView(int, View, ViewGroup)}. Note: Integers must be in the
     * range 0 to {@link #getViewTypeCount()} - 1. {@link #IGNORE_ITEM_VIEW_TYPE}
     * can also be returned.
     */
    @Override
    public int getItemViewType(int position) {
        Feedback item = getItem(position);
        // Type 0 is official and type 1 is user. Both stay within 0 to getViewTypeCount() - 1.
        return item.isOfficial() ? 0 : 1;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FeedbackViewHolder holder;
        // A list only passes back convertViews of the same view type, so a recycled view already
        // has the right layout.
        if (null == convertView) {
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback_official, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback_user, parent, false);
            }

            holder = new FeedbackViewHolder(this);

            holder.iconView = (ImageView) convertView.findViewById(R.id.item_feedback_icon);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_feedback_content);

            convertView.setTag(holder);
        } else {
            holder = (FeedbackViewHolder) convertView.getTag();
        }

        Feedback item = getItem(position);
        if (item != null) {
            holder.contentView.setText(item.content);

            // Official rows keep the icon from their layout. Only user rows load a photo.
            if (!item.isOfficial()) {
                ViewUtils.loadPhotoImage(item.icon(), holder.iconView);
            }
        }

        return convertView;
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
