/*
 * Builds the home list from a head object (titles, brands and specials) and a goods list. Rows run
 * in this order: a brand title, one row per brand, one row holding both the specials and the goods
 * title, then one row per goods. getCount, getItemViewType and getView must agree on this layout,
 * and each offsets positions by the brand count. For example, 3 brands, specials and 5 goods give
 * 10 rows: 0 title, 1–3 brands, 4 specials, and 5–9 goods 0–4. Click listeners read the listener
 * and goods fields, and countdown callbacks call notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Brand;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.data.bean.Special;
import com.zenravio.snacks.data.bean.group.HomePageHead;

import java.util.List;

public class HomeAdapter extends BaseListAdapter<Goods> {

    private HomePageHead homePageHead;
    private List<Brand> brands;
    private List<Special> specials;
    /**
     * Package-private because GoodsClickListener reads it when a click happens.
     */
    List<Goods> goods;
    /**
     * May be null: brand and goods clicks check it, but special clicks call it directly.
     */
    HomeActionListener listener;

    /**
     * The head must be non-null because its lists are read straight away. None of the setters call
     * notifyDataSetChanged.
     */
    public void setHomePageHead(HomePageHead homePageHead) {
        this.homePageHead = homePageHead;
        this.setSpecials(homePageHead.specials);
        this.setBrands(homePageHead.brands);
    }

    public void setListener(HomeActionListener listener) {
        this.listener = listener;
    }

    public HomeAdapter(Context context) {
        super(context);
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    /**
     * A brand block adds its rows plus a title. Specials add one row, and goods add their rows
     * plus one title row.
     */
    @Override
    public int getCount() {

        int count = 0;

        if(null != brands && brands.size() > 0){
            count = count + brands.size() + 1 ;
        }

        if(null != specials && specials.size() > 0){
            count++;
        }

        if(null != goods && goods.size() > 0){
            count = count + goods.size() + 1;

            // The goods title is dropped when specials exist, so the single specials row is
            // counted only once. Either way, goods with no specials still give one row before the
            // goods.
            if(null != specials && specials.size() > 0){
                count--;
            }
        }

        return count;
    }

    /**
     * Types are 0 brand title, 1 brand, 2 specials row and 3 goods. Every getItemViewType result
     * must stay below 4 so the list recycles views by type.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {

        // The default of 2 covers position 0 when there are no brands, where the specials row
        // comes first.
        int type = 2;

        if(0 == position){
            if(null != brands && brands.size() > 0){
                type = 0;
            }
        }else {
            if(null != brands && brands.size() > 0){
                if(position > brands.size()){
                    // The row right after the last brand (brands.size()+1) is the specials row,
                    // and later rows are goods.
                    if(position == brands.size()+1){
                        type = 2;
                    }else {
                        type = 3;
                    }
                }else{
                    type = 1;
                }
            }else{
                type = 3;
            }
        }

        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);

        if(0 == type){
            return getTitleView(homePageHead.brandsTitleBig,homePageHead.brandsTitleSml);
        }else if(1 == type){
            return getBrandView(convertView,brands.get(position - 1),position - 1);
        }else if(2 == type){
            return getSpecialView(homePageHead.newTitleBig,homePageHead.newTitleSml);
        }else {
            // Turns the list position into a goods index by skipping the title, the brands and the
            // specials row. With no brands only the specials row at 0 is skipped.
            if(null != brands && brands.size() > 0){
                position = position - (brands.size() + 2);
            }else {
                position = position - 1;
            }
            return getGoodsView(position,convertView);
        }
    }

    private View getBrandView(View convertView, Brand brand,int position){
        View view = convertView;
        // Padding is set only on a newly created view, and a recycled brand view keeps its
        // padding.
        if (view == null) {
            view = PromotionViewHelper.createView(context);
            int up = ViewUtils.dpToPx(context, 10);
            int xLeft = ViewUtils.dpToPx(context, 8);
            view.setPadding(xLeft, up, xLeft, 0);
        }
        PromotionViewHolder holder = (PromotionViewHolder) view.getTag();
        // A new listener is attached on every bind, so a recycled view always reports its current
        // brand.
        view.setOnClickListener(new BrandClickListener(this, brand, position));

        // Hides the divider under the last brand, for example index 2 when there are 3 brands.
        if(position >= brands.size() - 1){
            ViewUtils.hide(holder.lineView);
        }else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        PromotionViewHelper.bindView(context, brand, view, new BrandRefreshCallback(this));
        return view;
    }

    private View getGoodsView(int position, View convertView){
        View view = null;
        if (convertView == null) {
            view = ProductItemViews.createNewProductView(context);
            int up = ViewUtils.dpToPx(context, 10);
            int xLeft = ViewUtils.dpToPx(context, 8);

            view.setPadding(xLeft, up, xLeft, 0);//leave empty at the bottom
        } else {
            view = convertView;
        }
        view.setOnClickListener(new GoodsClickListener(this, position));
        if(null != goods){
            ProductItemViews.bindGoodsWithCountdown(goods.get(position), view, new HomeGoodsRefreshCallback(this));
        }

        return view;
    }

    private View getTitleView(String left, String right){
        // Title and specials rows are inflated again on every call and ignore convertView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_item_title, null);
        TextView leftText = (TextView) view.findViewById(R.id.home_item_title_left);
        TextView rightText = (TextView) view.findViewById(R.id.home_item_title_right);
        leftText.setText(left);
        rightText.setText(right);
        return view;
    }

    private View getSpecialView(String left, String right){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_special, null);
        View interval1 = (View) view.findViewById(R.id.interval1);
        View home_special = (View) view.findViewById(R.id.home_special);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The specials block is half the screen width tall, so its height scales with the display.
        home_special.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width/2));
        View title = view.findViewById(R.id.today_title);

        // With no specials the block and its spacer are hidden, but the row stays so that it can
        // still show the goods title.
        if(null == specials || specials.size() == 0){
            ViewUtils.hide(interval1);
            ViewUtils.hide(home_special);
        }else {

            ImageView lover = (ImageView) view.findViewById(R.id.btn_lover);
            ImageView movie = (ImageView) view.findViewById(R.id.btn_movie);
            ImageView tea = (ImageView) view.findViewById(R.id.btn_tea);
            ImageView beer = (ImageView) view.findViewById(R.id.btn_beer);
            loadSpecialImage(lover, 1);
            loadSpecialImage(movie, 2);
            loadSpecialImage(tea, 3);
            loadSpecialImage(beer, 4);
        }

        // With no goods the goods title is hidden, which leaves only the specials block in this
        // row.
        if(null == goods || goods.size() == 0){
            ViewUtils.hide(title);
        }else {
            TextView leftText = (TextView) view.findViewById(R.id.home_item_title_left);
            TextView rightText = (TextView) view.findViewById(R.id.home_item_title_right);
            leftText.setText(left);
            rightText.setText(right);
        }


        return view;
    }

    // specialViewType is 1-based, the special list is 0-based
    private void loadSpecialImage(ImageView imageView, int specialViewType){
        // Slots beyond the list get neither an image nor a click listener. For example, with 2
        // specials the third and fourth buttons stay blank.
        if((specialViewType - 1) < specials.size()){
            // A null entry gets no image but still gets a click listener.
            if(null != specials.get(specialViewType - 1)){
                ViewUtils.loadImageByType(specialViewType, specials.get(specialViewType - 1).img.imgUrl, imageView);
            }
            imageView.setOnClickListener(new SpecialClickListener(this, specialViewType));
        }
    }

    private void setSpecials(List<Special> specials) {
        this.specials = specials;
    }

    private void setBrands(List<Brand> brands) {
        this.brands = brands;
    }
}
