/*
 * Lays out a saved-goods list two goods per row in two sections: the first singleCount items sit
 * under a leading tip row and are bound by bindPairRow, then a second tip row comes before the
 * remaining items, which are bound by bindShiftedRow. getCount and getItemViewType derive the row
 * layout from singleCount and the item list, and getView maps each row position back to item
 * indices. In edit mode every goods cell shows a selection mark drawn from selectedIds, which
 * holds item indices. Taps on a cell are reported to the select listener, and toggleSelection
 * changes the set and refreshes the list. clearSelection shrinks singleCount by the selected
 * front-section items before emptying the set.
 */
package com.zenravio.snacks.view.module.person.collect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.Goods;
import com.zenravio.snacks.view.base.BaseDoubleGoodsAdapter;
import com.zenravio.snacks.view.base.RecGoodsContainer;
import com.zenravio.snacks.view.base.RecGoodsContainer.ViewHolder;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.util.UIUtil;

import java.util.List;

public class CollectAdapter extends BaseDoubleGoodsAdapter {

    /**
     * Read by bindSelectState on each bind; setting it directly skips the selection clearing that
     * checkLoginRequired does.
     */
    public boolean editMode = false;
    //选中项位置的集合
    private IntArray selectedIds = new IntArray();
    private Context context;
    OnItemClickListener onItemClickListener;
    private onItemSelectListener onItemSelectListener;

    public CollectAdapter(Context context) {
        super(context);
        this.context = context;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemSelectListener(onItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Cart additions need no handling in this list, so the callback is left empty.
     */
    @Override
    public void onCartAdded(int type, int[] goodsIds) {
        //不做任何处理
    }

    /**
     * 普通的提示行
     *
     * @param icon 图标
     * @param msgRes 消息资源
     * @param type 位置
     * @return 视图
     */
    private View createTipView(Drawable icon, int msgRes, int type) {
        // Inflated afresh for every tip row, with no parent and no reuse of convertView.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_collect_tip, null);
        View top = view.findViewById(R.id.collect_tip_top);
        // Callers pass the row position, so only a tip at position 0 hides the top part; the tip
        // between the two sections keeps it.
        if (type == 0) {
            UIUtil.hide(top);
        } else {
            UIUtil.show(top);
        }

        ImageView iconImg = (ImageView) view.findViewById(R.id.collect_tip_icon);
        TextView msgTv = (TextView) view.findViewById(R.id.collect_tip_content);
        iconImg.setBackgroundDrawable(icon);
        msgTv.setText(msgRes);
        return view;
    }

    /**
     * 单行视图
     *
     * @param postion 位置
     * @param convertView 视图
     * @return 视图
     */
    private View bindPairRow(int postion, View convertView) {
        if (null == convertView) {
            convertView = RecGoodsContainer.createPairView(context);
        }

        @SuppressWarnings("unchecked")
        List<ViewHolder> viewHolders = (List<ViewHolder>) convertView.getTag();
        // A recycled view whose tag holds no holder list is dropped and a new pair view is
        // created, so the holders below can be read.
        if (null == viewHolders) {
            convertView = RecGoodsContainer.createPairView(context);
            viewHolders = (List<ViewHolder>) convertView.getTag();
        }

        // Row postion covers items 2*postion and 2*postion+1; getView passes position-1 because
        // row 0 is the leading tip.
        int firstIndex = postion * 2;
        int secondIndex = firstIndex + 1;

        // When the first index is past the list, the view is returned without rebinding.
        if (items != null && firstIndex < items.size()) {
            Goods firstGoods = items.get(firstIndex);
            ViewHolder vh_1 = viewHolders.get(0);

            RecGoodsContainer.bindTopGoods(firstIndex, firstGoods, vh_1, null);
            bindClickListeners(firstGoods, firstIndex, vh_1);

            //选择模式处理
            bindSelectState(vh_1, firstIndex);

            if (secondIndex < items.size()) {
                Goods secondGoods = items.get(secondIndex);

                // The second cell is filled only for goods of type 0; otherwise it is made
                // INVISIBLE, which keeps its space in the row.
                if (secondGoods.type == 0) {
                    ViewHolder vh_2 = viewHolders.get(1);

                    RecGoodsContainer.bindTopGoods(secondIndex, secondGoods, vh_2, null);
                    bindClickListeners(secondGoods, secondIndex, vh_2);
                    vh_2.rootView.setVisibility(View.VISIBLE);
                    bindSelectState(vh_2, secondIndex);
                } else {
                    ViewHolder vh_2 = viewHolders.get(1);
                    vh_2.rootView.setVisibility(View.INVISIBLE);
                }
            } else {
                // An odd item count leaves the last row with one goods.
                ViewHolder vh_2 = viewHolders.get(1);
                vh_2.rootView.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * 单行视图
     *
     * @param postion 位置
     * @param convertView 视图
     * @return 视图
     */
    private View bindShiftedRow(int postion, View convertView) {
        if (null == convertView) {
            convertView = RecGoodsContainer.createPairView(context);
        }

        @SuppressWarnings("unchecked")
        List<ViewHolder> viewHolders = (List<ViewHolder>) convertView.getTag();
        if (null == viewHolders) {
            convertView = RecGoodsContainer.createPairView(context);
            viewHolders = (List<ViewHolder>) convertView.getTag();
        }

        int firstIndex = postion * 2;

        // With an odd singleCount the front section's last row holds one goods, so indices here
        // shift back by one; e.g. singleCount 3 at list position 4 gives postion 2, firstIndex 4-1
        // = 3, and items 3 and 4.
        if (singleCount % 2 != 0) {
            firstIndex -= 1;
        }

        int secondIndex = firstIndex + 1;

        if (items != null && firstIndex < items.size()) {
            Goods firstGoods = items.get(firstIndex);
            ViewHolder vh_1 = viewHolders.get(0);
            RecGoodsContainer.bindGoods(firstIndex, firstGoods, vh_1, null);
            bindClickListeners(firstGoods, firstIndex, vh_1);

            //选择模式处理
            bindSelectState(vh_1, firstIndex);

            if (items.size() > secondIndex) {
                Goods secondGoods = items.get(secondIndex);
                ViewHolder vh_2 = viewHolders.get(1);
                RecGoodsContainer.bindGoods(secondIndex, secondGoods, vh_2, null);
                vh_2.rootView.setVisibility(View.VISIBLE);
                bindClickListeners(secondGoods, secondIndex, vh_2);

                //选择模式处理
                bindSelectState(vh_2, secondIndex);
            } else {
                ViewHolder vh_2 = viewHolders.get(1);
                vh_2.rootView.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Must run before bindSelectState, which in edit mode replaces the root click listener set
     * here.
     */
    private void bindClickListeners(final Goods goods, final int position, final ViewHolder vh) {
        vh.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }

            }
        });

        vh.actionView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opening details is guarded by LaunchUtil.canLaunch; when it returns false the
                // tap is dropped.
                if (LaunchUtil.canLaunch()) {
                    loadGoodsDetail(goods, position, vh, null);
                }
            }
        });
    }

    private void bindSelectState(ViewHolder vh, final int position) {
        if (editMode) {
            vh.selectView.setVisibility(View.VISIBLE);
            // The set is checked by item index, the same index the cell was bound with.
            boolean isSelected = selectedIds.contains(position);
            vh.selectView.setImageResource(isSelected ? R.drawable.b_7_selected : R.drawable.b_7_selection);
            // In edit mode a tap anywhere on the cell reports a selection instead of an item
            // click.
            vh.rootView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    onSelectItem(position, v);
                }
            });
        } else {
            vh.selectView.setVisibility(View.GONE);
        }

        // This listener is set in both modes; outside edit mode the mark is GONE, so it cannot be
        // tapped.
        vh.selectView.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                onSelectClick(position, v);
            }
        });
    }

    /**
     * Both select handlers only forward the index; the selected set changes only through
     * toggleSelection and the clearing calls.
     */
    final void onSelectClick(int position, View view) {
        if (onItemSelectListener != null) {
            onItemSelectListener.onItemSelect(position);
        }
    }

    final void onSelectItem(int position, View view) {
        if (onItemSelectListener != null) {
            onItemSelectListener.onItemSelect(position);
        }
    }

    /*******************************************编辑模式********************************************/
    //切换选择状态
    public void checkLoginRequired() {
        // Leaving edit mode empties the selection, and the refresh rebinds every row so the marks
        // appear or vanish.
        editMode = !editMode;
        if (!editMode) {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    //选中框
    public interface onItemSelectListener {
        public void onItemSelect(int position);
    }

    //前半部分的商品数量
    private int singleCount = 0;

    /**
     * Changes the row layout, but nothing is refreshed here, so it shows only after a later
     * notifyDataSetChanged.
     */
    public void setSingleCount(int singleCount) {
        this.singleCount = singleCount;
    }

    private int remainingCount = 0;

    //切换选中状态
    public void toggleSelection(int id) {
        // An index already present is removed instead of added, so the set never holds duplicates.
        if (selectedIds.contains(id)) {
            selectedIds.remove(id);
        } else {
            selectedIds.add(id);
        }
        notifyDataSetChanged();
    }

    //获取选中ID组
    public int[] getSelectedIds() {
        return selectedIds.toArray();
    }

    //按被选中的前半部分商品数减少 singleCount，然后清空选中
    public void clearSelection() {
        // The original count is kept in c, so every selected index is compared against the section
        // size as it was before any decrement; e.g. singleCount 5 with selected {1, 4, 7} ends at
        // 3.
        int c = singleCount;
        int[] ids = getSelectedIds();
        for (int id : ids) {
            if (Integer.valueOf(id) < c) {
                singleCount--;
            }
        }
        selectedIds.clear();
        // A fresh array replaces the old one, so a reference taken earlier from getSelectedArray
        // keeps pointing at the emptied old object; no refresh is triggered here.
        selectedIds = new IntArray();
    }

    /**
     * Returns the field itself, so changes made through it alter the marks on the next bind.
     */
    public IntArray getSelectedArray() {
        return selectedIds;
    }

    @Override
    public int getCount() {
        int count = 0;
        // A front section takes one tip row plus ceil(singleCount/2) pair rows; e.g. 3 gives
        // 3/2+1+1 = 3 and 4 gives 4/2+1 = 3.
        if (singleCount > 0) {
            if (singleCount % 2 == 1) {
                count = singleCount / 2 + 1 + 1;
            } else {
                count = singleCount / 2 + 1;
            }
        }

        if (getItems() != null) {
            // Items past the front section add one tip row plus ceil(remainingCount/2) rows; e.g.
            // 8 items with singleCount 3 leave 5, adding 1+3 for a total of 7.
            remainingCount = getItems().size() - singleCount;
            if (remainingCount > 0) {
                count += 1;
                if (remainingCount % 2 == 1) {
                    count += remainingCount / 2 + 1;
                } else {
                    count += remainingCount / 2;
                }
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Types: 4 is the leading tip above the front section, 1 a front pair row, 2 the tip
        // before the remaining items (at position 0 when there is no front section), 3 a
        // remaining-items row, and 0 an empty list at position 0.
        int viewType = 2;
        if (position == 0) {
            if (singleCount > 0) {
                viewType = 4;
            } else {
                if (items.size() > 0) {
                    viewType = 2;
                } else {
                    viewType = 0;

                }
            }
        } else {
            if (singleCount > 0) {
                // Rows 1 through ceil(singleCount/2) belong to the front section; the row right
                // after them is the middle tip.
                if (position <= (singleCount % 2 == 0 ? singleCount / 2 : singleCount / 2 + 1)) {
                    viewType = 1;
                } else {
                    //两部分之间的提示行
                    int pairRows = singleCount % 2 == 0 ? singleCount / 2 : singleCount / 2 + 1;
                    int tipPosition = pairRows + 1;
                    if (position == tipPosition) {
                        viewType = 2;
                    } else {
                        viewType = 3;
                    }
                }
            } else {
                // Without a front section, every row after the first tip holds remaining items.
                viewType = 3;
            }
        }
        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Type 0 falls through to the last branch together with type 3.
        int type = getItemViewType(position);
        if (type == 4) {
            view = createTipView(context.getResources().getDrawable(R.drawable.b_b_0_bg),
                    R.string.collect_tip_2, position);
        } else if (type == 1) {
            view = bindPairRow(position - 1, convertView);
        } else if (type == 2) {
            view = createTipView(context.getResources().getDrawable(R.drawable.b_b_1_bg),
                    R.string.collect_tip_3, position);
        } else {
            // Subtracting the tip rows above (two with a front section, one without) gives the
            // number of goods rows before this one, which bindShiftedRow turns into an item index.
            view = bindShiftedRow(singleCount > 0 ? position - 2 : position - 1, convertView);
        }

        return view;
    }
}
