/*
 * Base adapter over one list: setData and its four aliases store the list in both fields and ask
 * the view to redraw, and subclasses build rows in getView from getItem. A null list counts as
 * empty, and each position is also its item id.
 */
package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** Adapter over one list of T (items, also named dataList). */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    protected List<T> dataList;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        items = data;
        dataList = data;
        notifyDataSetChanged();
    }

    public void setItems(List<T> data) {
        setData(data);
    }

    public void setGoods(List<T> data) {
        setData(data);
    }

    public void setSubjects(List<T> data) {
        setData(data);
    }

    public void setGuideList(List<T> data) {
        setData(data);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Unlike getCount this has no null check, so it must only be called with items set and a
        // position below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
