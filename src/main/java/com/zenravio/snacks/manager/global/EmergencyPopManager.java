/*
 * Shows a marquee banner whose text and link come from the server, and hides it for the rest of
 * the day once the user closes it or follows the link. Callers set the context and the banner's
 * root view first, then call load, which wires the click handlers and requests the marquee. The
 * closing day and month are kept in SPHelper, so the choice survives restarts.
 */
package com.zenravio.snacks.manager.global;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.EntityArray;
import com.zenravio.snacks.model.bean.MarqueeInfo;
import com.zenravio.snacks.model.bean.Response;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.util.SPHelper;
import com.zenravio.snacks.view.module.goods.goodsdetail.WebAcitivity;
import com.zenravio.snacks.view.widget.maqueetextview.MarqueeText;

import java.util.Date;

public class EmergencyPopManager {
    private static EmergencyPopManager instance;
    Context context;
    MarqueeText marqueeView; // 跑马灯　
    String marqueeUrl;// 跑马灯链接的url
    private Handler handler;

    View popView; // 整个页面的view

    private EmergencyPopManager(){

    }

    public static EmergencyPopManager getInstance() {
        if (instance == null) {
            instance = new EmergencyPopManager();
        }
        return instance;
    }

    private void initView(){
        handler = new Handler(Looper.getMainLooper());
        marqueeView = (MarqueeText) popView.findViewById(R.id.pop_text_marquee);
        RelativeLayout closeRl = (RelativeLayout)popView.findViewById(R.id.pop_text_ll); // 关闭整个页面
        closeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Date.getDate gives the day of the month and getMonth a zero-based month; storing
                // both lets load recognise the same calendar date later.
                Date date = new Date();
                SPHelper.setCloseDay(date.getDate());
                SPHelper.setCloseMonth(date.getMonth());
                hide();
            }
        });
        marqueeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (marqueeUrl != null && marqueeUrl.contains("http")) { // 只有包含http的地址才跳转
                    hide();// 点击跑马灯跳转后，隐藏整个条目
                    Date date = new Date();
                    SPHelper.setCloseDay(date.getDate());
                    SPHelper.setCloseMonth(date.getMonth());
                    MyLogUtil.log("点击了跑马灯的文字 进入到h5 页面");
                    // Uses the context from setContext to open the web page, passing the link
                    // under the extra key url.
                    Intent intent = new Intent(context, WebAcitivity.class);
                    intent.putExtra("url", marqueeUrl);
                    context.startActivity(intent);
                    MyLogUtil.log("点击了跑马灯的文字 进入到h5 页面   marqueeUrl  " + marqueeUrl);
                }
            }
        });
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setView(ViewGroup parentView) {
        popView = parentView;
    }

    /**
     * Needs setView beforehand, and setContext for link clicks. initView runs on every load, so
     * each load replaces the click listeners.
     */
    public void load() {
        initView();
        SnacksDao.getMarquee(new DaoListener<EntityArray<MarqueeInfo>>() {
            @Override
            public void onResponse(Response<EntityArray<MarqueeInfo>> response) {
                // Only the first item is shown. A null or empty result leaves the banner's
                // visibility as it was.
                if (response.data != null && response.data.items != null
                        && response.data.items.size() > 0) {
                    marqueeView.setText(response.data.items.get(0).text);
                    marqueeUrl = response.data.items.get(0).url;
                    int day = SPHelper.getCloseDay(); // 从缓存中读取天
                    int month = SPHelper.getCloseMonth();  // 从缓存中读取月
//                  如果month==1 则表示缓存中存的月为2月份
                    MyLogUtil.log("跑马灯   " + response.data.items.get(0).text + "    " + marqueeUrl);
                    // A stored day of -1 counts as never closed. Otherwise the banner stays hidden
                    // only when both the stored day and month match today. For example, if it was
                    // closed on day 5 of month index 2, it is hidden again on that date and shown
                    // on day 6.
                    if (day != -1 && (month == (new Date().getMonth()) ) && day==new Date().getDate()){
                        MyLogUtil.log("客户今天已经关闭了跑马灯");
                        popView.setVisibility(View.INVISIBLE);
                    }else{
                        MyLogUtil.log("跑马灯   " + response.data.items.get(0).text + "    " + marqueeUrl);
                        popView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * The null check lets this be called before setView has supplied a view.
     */
    public void hide(){
        if (popView != null) {
            popView.setVisibility(View.INVISIBLE);
        }
    }
}
