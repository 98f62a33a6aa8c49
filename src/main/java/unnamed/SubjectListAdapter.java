/*
 * Lists subjects as rows with an image, a title and the hotindex count, recycling row views
 * through a tag holder. onDetailResult writes back a like count returned from the subject detail
 * screen and redraws the list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Subject;

@SuppressLint("InflateParams")
public class SubjectListAdapter extends BaseListAdapter<Subject> {

    public SubjectListAdapter(Context context) {
        super(context);
    }

    /** The subject detail's answer (result 1092): the row at pos shows its likeNumber. */
    public void onDetailResult(int resultCode, Intent data) {
        // For example, pos 3 and likeNumber 27 set item 3's hotindex to 27; a missing pos updates
        // row 0, and a missing likeNumber stores 0.
        if (resultCode == 1092 && data != null) {
            getItem(data.getIntExtra("pos", 0)).hotindex = data.getIntExtra("likeNumber", 0);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        SubjectItemViewHolder holder = null;
        // A new row is inflated without a parent and its holder stored as the tag; a recycled row
        // reuses that holder.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_subject, null);
            holder = new SubjectItemViewHolder();
            holder.image = (ImageView) itemView.findViewById(R.id.item_subject_img);
            holder.title = (TextView) itemView.findViewById(R.id.item_subject_title);
            holder.collectCount = (TextView) itemView.findViewById(R.id.item_subject_collect);
            itemView.setTag(holder);
        } else {
            holder = (SubjectItemViewHolder) itemView.getTag();
        }
        final Subject subject = getItem(position);
        // A null subject leaves a recycled row showing its previous contents.
        if (subject != null) {
            // The default topic image serves as both placeholder and error image.
            ViewUtils.loadImageWithPlaceholder(subject.img.imgUrl, holder.image, R.drawable.default_topic, R.drawable.default_topic);
            holder.title.setText(subject.title);
            holder.collectCount.setText(String.valueOf(subject.hotindex));
        }
        return itemView;
    }


}
