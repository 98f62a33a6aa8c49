/*
 * Holds the header card's image, title and title backing view, looked up once when the holder is
 * created so binds need no searches.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;

public class SubjectHeaderViewHolder extends RecyclerView.ViewHolder {
    ImageView image;
    TextView title;
    View titleBack;

    public SubjectHeaderViewHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.subject_image);
        title = (TextView) itemView.findViewById(R.id.subject_title);
        titleBack = itemView.findViewById(R.id.title_back);
    }
}
