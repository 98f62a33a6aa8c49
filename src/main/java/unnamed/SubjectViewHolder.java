/*
 * Caches a subject row's views so recycled rows skip repeated lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class SubjectViewHolder
{
    // 专题图片
    ImageView image;
    // 专题名称
    TextView title;
    // 收藏量
    TextView collectCount;
    // 选择图标
    ImageView selectIcon;
}
