/*
 * Routes broadcasts by their int "type" extra. Type 0 only brings up LaunchActivity. Types 1 to 4
 * bring it up, read "tag" as an int, and after two seconds post an OpenPageRunnable with type, tag
 * and title. Type 5 opens WebAcitivity for an http or https URL carried in "tag". openPage maps
 * types 1 to 4 to fragments hosted in BaseSwitchActivity and skips a tag of 0. Other types are
 * ignored.
 */
package com.zenravio.snacks.app;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.goodsdetail.WebAcitivity;
import com.zenravio.snacks.view.module.goodslist.BannerGoodsListFragment;
import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;
import com.zenravio.snacks.view.module.subject.SubjectListFragment;

import unnamed.ActivityNavigator;
import unnamed.OpenPageRunnable;

public class AppLauncherReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing type extra counts as 1.
        int type = intent.getIntExtra("type", 1);
        switch (type) {
            case 0:
                startLauncher(context);
                break;

            case 1:
            case 2:
            case 3:
            case 4:
                String tag = intent.getStringExtra("tag");
                int tagVal = 0;
                String title = intent.getStringExtra("title");
                // parseInt throws NumberFormatException for null as well as for text like "abc",
                // so either case leaves tagVal at 0, which openPageByType treats as nothing to
                // open.
                try {
                    tagVal = Integer.parseInt(tag);
                } catch (NumberFormatException e) {
                }
                // The launcher is started at once and the target page is only posted two seconds
                // later.
                startLauncher(context);
                launchDelayed(context, type,tagVal,title);
                break;

            case 5:
                String url = intent.getStringExtra("tag");
                // A missing URL, or one whose scheme is not http or https, makes the broadcast do
                // nothing.
                if (!isWebUrl(url)) {
                    break;
                }
                Intent i = new Intent(context, WebAcitivity.class);
                // NEW_TASK is needed because a receiver's context is not an activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("title", "");
                i.putExtra("url", url);
                context.startActivity(i);
                break;
        }
    }

    private void startLauncher(Context context) {
        // The launch activity always gets type 0 and tag 0 here, whatever the broadcast carried.
        startLaunchActivity(context, 0, 0);
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }


    private static void startLaunchActivity(Context context, int type, int tag) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName("com.zenravio.snacks", "com.zenravio.snacks.view.module.launch.LaunchActivity"));
        // RESET_TASK_IF_NEEDED with NEW_TASK brings the app's task forward as the launcher icon
        // would, instead of stacking a fresh launch screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("tag", tag);
        tryStartActivity(context, intent);
    }


    public static void launchDelayed(final Context context,final int type,final int tag,final String title){
        // new Handler() binds to the calling thread's looper; from onReceive that is the main
        // thread, and calling it on a thread without a looper throws.
        new Handler().postDelayed(new OpenPageRunnable(context,type,tag,title),2000);
    }

    private static boolean tryStartActivity(Context c, Intent i) {
        boolean ok = true;
        try {
            // Catching Throwable means a failed start, such as an unresolved component, is only
            // logged and reported as false.
            c.startActivity(i);
        } catch (Throwable e) {
            ok = false;
            e.printStackTrace();
        }
        return ok;
    }

    /**
     * 打开相应的页面
     *
     * @param context 上下文
     * @param type    推送类型：1:热购详情；2:专题列表；3:商品详情；4:单个banner对应的商品列表。
     * @param tag     值类型
     */
    public static void openPage(Context context, int type, int tag,String title) {
        // Public entry that forwards all arguments unchanged to openPageByType.
        openPageByType(context, type, tag,title);
    }


    private static void openPageByType(Context context, int type, int tag,String title) {
        switch (type) {
            case 1:// 热购详情
                if (tag != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("subjectid", tag);
                    ActivityNavigator.startNewTaskActivity(context, BaseSwitchActivity.class, H5SubjectDetailFragment.class, bundle);
                }
                break;

            case 2:// 专题列表
                if (tag != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("subjectid", tag);
                    ActivityNavigator.startNewTaskActivity(context, BaseSwitchActivity.class, SubjectListFragment.class, bundle);
                }
                break;

            case 3:// 商品详情
                if (tag != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("goodsId", tag);
                    // Alongside goodsId the detail fragment always gets a fixed enterSource of 11.
                    bundle.putInt("enterSource", 11);
                    ActivityNavigator.startNewTaskActivity(context, BaseSwitchActivity.class, H5GoodsDetailFragment.class, bundle);
                }
                break;

            case 4:// 商品列表
                if (tag != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("bannerId", tag);
                    // The key is spelled "bannerTilte" and must match it exactly; title may be
                    // null when the broadcast had none.
                    bundle.putString("bannerTilte", title);
                    ActivityNavigator.startNewTaskActivity(context, BaseSwitchActivity.class, BannerGoodsListFragment.class, bundle);
                }
                break;

        }
    }


}
