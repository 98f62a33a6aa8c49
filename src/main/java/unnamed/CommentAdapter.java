/*
 * List adapter that shows one comment per row with avatar, nickname and text. Each row view is
 * inflated once, with a CommentViewHolder kept in its tag, and recycled rows reuse that holder
 * instead of looking up child views again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Comment;

/**
 * Rows are inflated without a parent, which is what the suppressed lint check warns about.
 */
@SuppressLint("InflateParams")
public class CommentAdapter extends BaseListAdapter<Comment> {

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
            CommentViewHolder holder = new CommentViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.item_comment_icon);
            holder.contentView = (TextView) convertView.findViewById(R.id.expandable_text);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_comment_name);
            convertView.setTag(holder);
        }

        // The holder is read from the tag on every call, so fresh and recycled rows take the same
        // path.
        CommentViewHolder holder = (CommentViewHolder) convertView.getTag();
        final Comment item = getItem(position);
        // A null item leaves a recycled row showing the values of whichever row it last displayed.
        if (item != null) {
            ViewUtils.loadCommentImage(item.avatar.imgUrl,  holder.icon);
            holder.contentView.setText(item.content);
            holder.nameView.setText(item.nickname);
        }

        return convertView;
    }
}
