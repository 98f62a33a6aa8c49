/*
 * Backs the home page list with four row kinds: a brand section title, one promotion row per
 * brand, a header holding the ad banners and a horizontal special/hot goods strip, and one row per
 * goods item. getCount and getItemViewType map list positions onto the brands, specials and goods
 * lists set by bindHomePage and setGoods, and getView passes each row kind to its own builder. The
 * header builds its own horizontal RecyclerView. It loads special and hot goods through SnacksDao
 * once and caches them in fields, and it shares goodsAdapter with the tab buttons and the scroll
 * listener. When a countdown ends in a brand or goods row, notifyDataSetChanged is called so all
 * rows are bound again.
 */
package com.zenravio.snacks.view.module.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.Brand;
import com.zenravio.snacks.model.bean.EntityArray;
import com.zenravio.snacks.model.bean.Goods;
import com.zenravio.snacks.model.bean.GoodsSpecial;
import com.zenravio.snacks.model.bean.Response;
import com.zenravio.snacks.model.bean.Special;
import com.zenravio.snacks.model.bean.group.HomePageHead;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.util.TimeUtil;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.base.RecGoodsContainer;
import com.zenravio.snacks.view.module.goods.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.util.UIUtil;

import lannotro.widget.BaseSingleTypeAdapter;

import java.util.List;

public class NewProductAdapter extends BaseSingleTypeAdapter<Goods> {
    /**
     * View type ids; ListView needs each one to lie between 0 and getViewTypeCount() - 1, and
     * getViewTypeCount returns 4 to match.
     */
    private static final int SECTION_ITEM = 0;
    private static final int PRODUCT_ITEM = 1;
    private static final int HEAD_ITEM = 2;
    private static final int GOODS_ITEM = 3;
    /**
     * Brand and goods row clicks check this for null before calling it.
     */
    HomeGoodsClickListener clickListener;
    private List<Brand> brands;
    private List<Special> specials;
    List<Goods> goods;
    /**
     * Cached results of the two SnacksDao requests; null until a non-empty response arrives, and
     * once set they are not requested again.
     */
    List<GoodsSpecial> hotGoods, specialGoods;
    /**
     * Container of the horizontal goods strip inside the latest header; reassigned by every
     * createHeaderView and shown or hidden by the load results.
     */
    View footerView;
    /**
     * Adapter currently attached to the strip; replaced by showSpecialGoods and read by the tab
     * buttons and the scroll listener, so it stays null until special goods have been shown.
     */
    HomeGoodsRecycleAdapter goodsAdapter;
    /**
     * getView reads titles and descriptions from this for section and header rows, so bindHomePage
     * must run before those rows are drawn.
     */
    private HomePageHead homePageHead;

    public NewProductAdapter(Context context) {
        super(context);
    }

    public static interface HomeGoodsClickListener {
        void onBrandClick(int position);

        void onBannerClick(int position);

        void onItemClick(int position);
    }

    /**
     * 当定时隐藏商品消失时计算剩下的商品并且显示
     */
    public static interface ISellingEndListener {
        public void onSellingEnd();
    }

    /**
     * position is the index into goods, not the list position, because getView has already
     * subtracted the rows above. A missing convertView is replaced by a RecGoodsContainer view
     * with 8dp side and 10dp top padding.
     */
    private View buildGoodsItem(final int position, View convertView) {

        if (convertView == null) {
            convertView = RecGoodsContainer.createView(context);
            int padding = UIUtil.dp2px(context, 10);
            int space = UIUtil.dp2px(context, 8);
            convertView.setPadding(space, padding, space, 0);
        }

        // The listener is set again on every bind because a recycled view may have shown another
        // position; taps on goods whose endTime has passed are ignored.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((goods != null) && !TimeUtil.isExpired(goods.get(position).endTime) && clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }

        });

        if (goods != null) {
            // When this goods' countdown ends, the whole list is refreshed so the expired state is
            // redrawn.
            RecGoodsContainer.bindView(goods.get(position), convertView, new ISellingEndListener() {
                @Override
                public void onSellingEnd() {
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    /**
     * position is the brand index; the holder is the tag set by PromotionViewGruop.createView, so
     * convertView must be a view made there.
     */
    private View buildBrandItem(View convertView, final Brand brand, final int position) {

        if (convertView == null) {
            convertView =
                    PromotionViewGruop.createView(context);
            int padding = UIUtil.dp2px(context, 10);
            int space = UIUtil.dp2px(context, 8);
            convertView.setPadding(space, padding, space, 0);
        }

        PromotionViewGruop.PromotionViewHolder holder = (PromotionViewGruop.PromotionViewHolder) convertView.getTag();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TimeUtil.isExpired(brand.endTime) && clickListener != null) {
                    clickListener.onBrandClick(position);
                }
            }

        });

        // 最后一个没分割线
        if (position >= brands.size() - 1) {
            // With 3 brands only index 2 lands here; the else branch restores the divider on
            // recycled rows.
            UIUtil.hideView(holder.overlayView);
        } else {
            UIUtil.showView(holder.overlayView);
        }

        PromotionViewGruop.bindView(context, brand, convertView, new ISellingEndListener() {
            @Override
            public void onSellingEnd() {
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Inflates a fresh layout on every call and ignores convertView, so the title row is rebuilt
     * each time getView reaches it.
     */
    private View createSectionTitle(String name, String explain) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.layout_home_section, null);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_section_name);
        TextView explainView = (TextView) convertView.findViewById(R.id.tv_section_explain);
        textView.setText(name);
        explainView.setText(explain);
        return convertView;

    }

    /**
     * Opens the main scene after the user has stopped scrolling at the last strip item three
     * times. lastVisibleIndex is refreshed on each scroll movement and read when scrolling
     * settles, and goodsAdapter is read at that moment, so the check follows tab switches.
     */
    private void bindScrollListener(final LinearLayoutManager manager, RecyclerView recyclerView) {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleIndex;
            int scrollCount = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only settles at the end count; with 10 items lastVisibleIndex must be 9. The
                // counter is not reset when the user scrolls back, so any three settles at the end
                // trigger the jump.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleIndex + 1) == goodsAdapter.getItemCount()) {
                    if ((lastVisibleIndex + 1) == goodsAdapter.getItemCount()) {
                        scrollCount++;
                    }
                    if (scrollCount == 2) {

                    }
                    if (scrollCount == 3) {
                        LaunchUtil.openMainScene(context, 1);
                        MyLogUtil.log("数据加载更多1:" + (lastVisibleIndex + 1));
                        // Reset so that three more settles at the end trigger it again.
                        scrollCount = 0;
                    }


                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleIndex = manager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Special goods decide whether the strip is visible: a non-empty result is cached, shown, and
     * makes footerView visible, while an empty or missing one hides it. Hot goods are only fetched
     * and cached here and appear when the hot tab is pressed. Each request runs only while its
     * cache is null, so later header rebuilds reuse the lists; the two calls differ only in their
     * first argument.
     */
    private void loadSpecialGoods(final RecyclerView recycleView) {
        if (specialGoods == null) {
            // 取出特色商品数据
            SnacksDao.getGoodsSpecials(1, 0, 1, new DaoListener<EntityArray<GoodsSpecial>>() {
                @Override
                public void onResult(Response<EntityArray<GoodsSpecial>> response) {
                    // An empty or missing response leaves specialGoods null, so the next header
                    // build requests it again.
                    if (response.data != null && response.data.items != null && response.data.items.size() > 0) {
                        specialGoods = response.data.items;
                        showSpecialGoods(recycleView);
                        footerView.setVisibility(View.VISIBLE);
                    } else {
                        footerView.setVisibility(View.GONE);
                    }

                }
            });
        } else {
            footerView.setVisibility(View.VISIBLE);
            showSpecialGoods(recycleView);
        }
        if (hotGoods == null) {
            // 取出热销商品数据
            SnacksDao.getGoodsSpecials(0, 0, 1, new DaoListener<EntityArray<GoodsSpecial>>() {
                @Override
                public void onResult(Response<EntityArray<GoodsSpecial>> response) {
                    // If nothing usable arrives, hotGoods stays null and the hot tab keeps
                    // ignoring taps.
                    if (response.data != null && response.data.items != null && response.data.items.size() > 0) {
                        hotGoods = response.data.items;
                    }

                }
            });
        }
    }

    /**
     * Each tab applies the selected style (white text on icon_special) to itself, greys the other,
     * and points the shared goodsAdapter at its cached list; more opens the main scene with the
     * same argument as the scroll listener.
     */
    private void bindTabs(RecyclerView recyclerView, final TextView specialBtn, final TextView hotBtn, TextView
            moreBtn) {
        specialBtn.setOnClickListener(new View.OnClickListener() {
            // setBackground(Drawable) exists from API 16, which this annotation declares.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                specialBtn.setTextColor(context.getResources().getColor(R.color
                        .white));
                specialBtn.setBackground(context.getResources().getDrawable(R.drawable.icon_special));
                hotBtn.setTextColor(context.getResources().getColor(R.color
                        .gray_font));
                hotBtn.setBackgroundColor(0);

                // Swaps the list in place rather than creating an adapter, so the layout manager
                // and scroll listener stay attached.
                if (goodsAdapter != null) {
                    goodsAdapter.setGoodsList(specialGoods);
                    goodsAdapter.notifyDataSetChanged();
                }

            }
        });
        hotBtn.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Until hot goods have loaded and an adapter exists, a tap changes neither style
                // nor data.
                if (hotGoods != null && goodsAdapter != null) {
                    hotBtn.setTextColor(context.getResources().getColor(R.color
                            .white));
                    hotBtn.setBackground(context.getResources().getDrawable(R.drawable.icon_special));
                    specialBtn.setTextColor(context.getResources().getColor(R.color
                            .gray_font));
                    specialBtn.setBackgroundColor(0);

                    goodsAdapter.setGoodsList(hotGoods);
                    goodsAdapter.notifyDataSetChanged();
                }

            }
        });
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchUtil.openMainScene(context, 1);
            }
        });
    }

    /**
     * The layout manager is set before loadSpecialGoods can attach an adapter, and the scroll
     * listener gets the same manager so it can read the last visible position.
     */
    private void initSpecialSection(View headerView) {
        LinearLayoutManager manger = new LinearLayoutManager(context);
        manger.setOrientation(LinearLayoutManager.HORIZONTAL);

        // 商品View和数据初始化
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.special_recycleview);
        RelativeLayout sectionView = (RelativeLayout) headerView.findViewById(R.id.special_section);
        TextView specialBtn = (TextView) sectionView.findViewById(R.id.special_btn);
        TextView hotBtn = (TextView) sectionView.findViewById(R.id.hot_btn);
        TextView moreBtn = (TextView) sectionView.findViewById(R.id.special_more_btn);

        recyclerView.setLayoutManager(manger);
        loadSpecialGoods(recyclerView);
        bindTabs(recyclerView, specialBtn, hotBtn, moreBtn);
        bindScrollListener(manger, recyclerView);
    }

    /**
     * position is the 1-based banner slot and shows specials.get(position - 1). Slots past the end
     * of specials get neither image nor click listener; with 2 specials, slots 3 and 4 stay
     * unbound. A banner tap reports the 0-based index.
     */
    private void bindSpecialImage(final ImageView image, final int position) {

        if (position - 1 < specials.size()) {
            // A null entry skips the image but still gets the click listener.
            if (specials.get(position - 1) != null) {
                UIUtil.loadAdImage(position, specials.get
                        (position - 1).image.url, image);
            }

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onBannerClick(position - 1);
                }
            });
        }

    }

    /**
     * 构建 headView
     */
    private View createHeaderView(String sectionName, String explain) {

        // A new header is inflated on every call, so the strip, tabs and banners are set up again
        // each time getView draws this row.
        View headerView = 	LayoutInflater.from(context).inflate(R.layout.layout_home_head, null);

        // 广告条
        View adLayout = headerView.findViewById(R.id.rl_hot_ad);
        View adGroup = headerView.findViewById(R.id.gv_ad);
        // Must be assigned before initSpecialSection, because loadSpecialGoods and
        // showSpecialGoods change its visibility.
        footerView = headerView.findViewById(R.id.layout_special_scrollview);
        initSpecialSection(headerView);
        //设置广告条大小为屏幕的一半
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The banner height is half the display width; a 1080 px wide display gives a 540 px tall
        // ad group.
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, width / 2);
        adGroup.setLayoutParams(params);
        View specialView = (View) headerView
                .findViewById(R.id.special_product_section);
        if (specials == null || specials.size() == 0) {
            UIUtil.hideView(adLayout);
            UIUtil.hideView(adGroup);
        } else {
            // 广告部分初始化
            ImageView ad1 = (ImageView) headerView.findViewById(R.id.img_ad01);
            ImageView ad2 = (ImageView) headerView.findViewById(R.id.img_ad02);
            ImageView ad3 = (ImageView) headerView.findViewById(R.id.img_ad03);
            ImageView ad4 = (ImageView) headerView.findViewById(R.id.img_ad04);

            // The four image views show specials 0 to 3; specials after the fourth are not shown.
            bindSpecialImage(ad1, 1);
            bindSpecialImage(ad2, 2);
            bindSpecialImage(ad3, 3);
            bindSpecialImage(ad4, 4);
        }

        // 节标显示
        if (goods == null || goods.size() == 0) {
            // With no goods rows below, the section title block is hidden.
            UIUtil.hideView(specialView);
        } else {
            TextView sectionNameView = (TextView) headerView.findViewById(R.id.tv_section_name);
            TextView sectionExplainView = (TextView) headerView.findViewById(R.id.tv_section_explain);
            sectionNameView.setText(sectionName);
            sectionExplainView.setText(explain);
        }
        return headerView;
    }

    /**
     * Builds a new adapter each time and sets its list before attaching it, because getItemCount
     * reads goodsList.size() once the adapter is attached.
     */
    private void showSpecialGoods(RecyclerView recycleView) {
        goodsAdapter = new HomeGoodsRecycleAdapter(context);
        goodsAdapter.setGoodsList(specialGoods);
        footerView.setVisibility(View.VISIBLE);
        recycleView.setAdapter(goodsAdapter);
    }

    /**
     * Strip adapter over GoodsSpecial items with one view type; each item shows image, current
     * price and struck-through original price, and a tap opens the H5 goods detail.
     */
    public static class HomeGoodsRecycleAdapter extends RecyclerView.Adapter {
        List<GoodsSpecial> goodsList;
        Context context;
        private View itemLayout;

        public HomeGoodsRecycleAdapter(Context c) {
            this.context = c;
        }

        /**
         * Inflates a new item layout per holder, and itemLayout keeps only the latest one. The
         * click handler looks up the position in goodsList at tap time, so after a tab switch it
         * opens the item from the new list.
         */
        public GoodsRecycleHolder createHolder(ViewGroup parent, int viewType) {

            itemLayout = LayoutInflater.from(context).inflate(R.layout.layout_home_specialproduct, null);
            GoodsRecycleHolder holder = new GoodsRecycleHolder(itemLayout) {
                @Override
                public void onItemClick(int position) {

                    // 跳到商品Ｈ５界面
                    if (goodsList != null) {
                        Bundle bundle = new Bundle();
                        // The detail fragment gets the goods id under the key goodsId and is
                        // started in a new task.
                        bundle.putInt("goodsId", goodsList.get(position).id);
                        LaunchUtil.startFragmentNewTask(context, BaseSwitchActivity.class, H5GoodsDetailFragment
                                .class, bundle);
                    }

                }
            };
            holder.image = (ImageView) itemLayout.findViewById(R.id.img_product);
            holder.priceView = (TextView) itemLayout.findViewById(R.id.tv_current_price);
            holder.oldPriceView = (TextView) itemLayout.findViewById(R.id.tv_old_price);
            // OR-ing keeps the paint's existing flags and adds strike-through to the original
            // price.
            holder.oldPriceView.getPaint().setFlags(holder.oldPriceView.getPaint().getFlags() | Paint
                    .STRIKE_THRU_TEXT_FLAG);

            return holder;
        }

        /**
         * Passes taps on the whole item to onItemClick with the holder's current getPosition(),
         * which the subclass maps to a goods entry.
         */
        public static abstract class GoodsRecycleHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView priceView;
            public TextView oldPriceView;

            public GoodsRecycleHolder(View itemView) {
                super(itemView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onItemClick(getPosition());
                    }
                });
            }

            public abstract void onItemClick(int position);
        }

        /**
         * Prices are joined after a ￥ prefix as they stand; a current value of 12 gives the text
         * ￥12.
         */
        public void bindHolder(GoodsRecycleHolder holderView, int position) {

            UIUtil.loadImage(goodsList.get(position).image.url,
                    holderView.image);
            holderView.priceView.setText("￥" + goodsList.get(position).price.current);
            holderView.oldPriceView
                    .setText("￥" + goodsList.get
                            (position).price.original);

        }

        public void setGoodsList(List<GoodsSpecial> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * goodsList must be non-null whenever the adapter is attached, since the count is read
         * straight from it.
         */
        @Override
        public int getItemCount() {

            return goodsList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((GoodsRecycleHolder) holder, position);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }

    private void setSpecials(List<Special> specials) {
        this.specials = specials;
    }

    private void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    // 绑定首页数据到Adapter中
    public void bindHomePage(HomePageHead home_page) {
        // Only stores the data; nothing here notifies the list.
        this.homePageHead = home_page;

        setSpecials(home_page.specials);
        setBrands(home_page.brands);
    }

    public void setOnGoodsClickListener(HomeGoodsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only stores the list; goods rows and the header's section title read it on the next getView.
     */
    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    /**
     * Rows = brand block (title plus one per brand) + header + goods rows. Specials add the
     * header, and goods add it again with their +1, so the -1 drops the duplicate when both exist.
     * With 3 brands, 2 specials and 5 goods: 4 + 1 - 1 + 6 = 10.
     */
    @Override
    public int getCount() {
        int ret = 0;
        if (brands != null && brands.size() > 0) {
            // 加上head
            ret += brands.size() + 1;
        }
        if (specials != null && specials.size() > 0) {
            ret += 1;
        }

        if (goods != null && goods.size() > 0) {
            //有头的时候不增加space
            if (specials != null && specials.size() > 0) {
                ret -= 1;
            }

            ret += goods.size() + 1;//+1是因为0是head
        }

        return ret;
    }

    /**
     * With brands, position 0 is the brand title, 1 to brands.size() are brand rows, brands.size()
     * + 1 is the header and the rest are goods. Without brands, position 0 is the header and every
     * later position is goods. With 3 brands, position 4 is HEAD_ITEM and position 5 is the first
     * goods row.
     */
    @Override
    public int getItemViewType(int position) {
        // 第一个为 标题
        if (position == 0) {
            if (brands == null || brands.size() <= 0) {
                return HEAD_ITEM;
            }
            return SECTION_ITEM;
        } else {

            if (brands != null && brands.size() > 0) {
                if (position <= brands.size()) {
                    return PRODUCT_ITEM;
                } else if (position == brands.size() + 1) {
                    return HEAD_ITEM;
                }
            }
            return GOODS_ITEM;
        }
    }

    @Override
    public int getViewTypeCount() {

        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        if (viewType == SECTION_ITEM) {
            return createSectionTitle(homePageHead.brandTitle, homePageHead.brandDesc);
        }
        if (viewType == PRODUCT_ITEM) {
            // position - 1 skips the title row, so the first brand row maps to index 0.
            return buildBrandItem(convertView, brands.get(position - 1),
                    position - 1);
        }
        if (viewType == HEAD_ITEM) {
            return createHeaderView(homePageHead.goodsTitle, homePageHead.goodsDesc);
        }
        // goodsOffset counts the rows before the first goods row: the header, plus the brand title
        // and brand rows when brands exist. With 3 brands it is 5, so position 5 is goods index 0;
        // without brands, position 1 is index 0.
        int goodsOffset = 1;
        if (brands != null && brands.size() > 0) {
            goodsOffset += brands.size() + 1;
        }
        return buildGoodsItem(position - goodsOffset, convertView);
    }
}
