/*
 * Routes a tapped banner to its destination screen. handleBannerJump records a statistics event
 * for the banner, then switches on the banner's link type. Most types parse link.value as an
 * integer id and open a fragment inside BaseSwitchActivity through LaunchUtil, with a Bundle that
 * carries the caller's origin. Two types start WebAcitivity directly with a URL. Unknown types are
 * counted but open nothing.
 */
package com.zenravio.snacks.view.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenravio.snacks.manager.global.Share4GiftConfigManager;
import com.zenravio.snacks.manager.global.StatisticsManager;
import com.zenravio.snacks.model.bean.Special;
import com.zenravio.snacks.view.module.coupon.CouponDetailFragment;
import com.zenravio.snacks.view.module.coupon.SpecialOfferFragment;
import com.zenravio.snacks.view.module.goods.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.goods.goodsdetail.WebAcitivity;
import com.zenravio.snacks.view.module.goods.goodslist.BannerGoodsListFragment;
import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;
import com.zenravio.snacks.view.module.subject.SubjectListFragment;
import com.zenravio.snacks.view.util.LaunchUtil;

/**
 * Banner跳转帮助类
 *
 */
public class BannerJumpHelper {

    /**
     * Banner 跳转判断
     *
     * @param enterSource 入口类型
     */
    public static void handleBannerJump(final Context context,
                                        final Special target, final int enterSource, String origin, String recordPosition) {
        // A null banner returns before anything is recorded or launched.
        if (target == null) {
            return;
        }

        // Every fragment route shares this bundle, so the ORIGIN key reaches each destination
        // fragment; the two web routes build their own Intent and do not carry it.
        Bundle bundle = new Bundle();
        bundle.putString("ORIGIN", origin);

        // Submitted before the switch, so a banner whose link type matches no case is still
        // counted.
        StatisticsManager.getInstance().submitWithValue(target.id, 2, 0);

        switch (target.link.type) {
            case 1:
                // For types 1, 2, 3, 4, 6, 7 and 8, link.value must be a decimal integer;
                // otherwise Integer.parseInt throws NumberFormatException and no screen opens.
                bundle.putInt("subjectid", Integer.parseInt(target.link.value));
                LaunchUtil.startFragmentNewTask(context, BaseSwitchActivity.class, H5SubjectDetailFragment.class, bundle);
                break;
            case 2:
                bundle.putInt("subjectid", Integer.parseInt(target.link.value));
                // 原生专题
                LaunchUtil.startFragmentNewTask(context, BaseSwitchActivity.class, SubjectListFragment.class, bundle);
                break;
            case 3:
                // recordPosition is stored under a different key per route: categoryPositionH5
                // here, bannerBaiduRecord for type 4.
                bundle.putString("categoryPositionH5", recordPosition);
                bundle.putInt("goodsId", Integer.parseInt(target.link.value));
                bundle.putInt("enterSource", enterSource);
                LaunchUtil.startFragmentNewTask(context, BaseSwitchActivity.class, H5GoodsDetailFragment.class, bundle);
                break;
            case 4:
                bundle.putString("bannerBaiduRecord", recordPosition);
                bundle.putInt("bannerId", Integer.parseInt(target.link.value));
                bundle.putString("bannerTilte", target.title);
                LaunchUtil.startFragmentNewTask(context, BaseSwitchActivity.class, BannerGoodsListFragment.class, bundle);
                break;
            case 5:
                // Here link.value is used as the page URL itself, not parsed.
                Intent webIntent = new Intent(context, WebAcitivity.class);
                webIntent.putExtra("title", target.title);
                webIntent.putExtra("url", target.link.value);
                context.startActivity(webIntent);
                break;
            case 6:
                bundle.putString("title", target.title);
                // Types 6 and 8 open the same fragment with the same keys; only enterType, set to
                // the banner type, tells them apart.
                bundle.putInt("enterType", 6);
                bundle.putLong("discouponId", Integer.parseInt(target.link.value));
                // This route uses the no-result launcher, unlike most fragment routes.
                LaunchUtil.startFragmentNewTaskNoResult(context, BaseSwitchActivity.class, CouponDetailFragment.class, bundle);
                break;
            case 7:
                bundle.putInt("type", 2);
                bundle.putLong("id", Integer.parseInt(target.link.value));
                LaunchUtil.startFragmentNewTask(context, BaseSwitchActivity.class, SpecialOfferFragment.class, bundle);
                break;
            case 8:
                bundle.putString("title", target.title);
                bundle.putInt("enterType", 8);
                bundle.putLong("discouponId", Integer.parseInt(target.link.value));
                LaunchUtil.startFragmentNewTaskNoResult(context, BaseSwitchActivity.class, CouponDetailFragment.class, bundle);
                break;
            case 9:
                // 分享有礼活动页面
                Intent intent = new Intent(context, WebAcitivity.class);
                intent.putExtra("title", target.title);
                // The URL comes from Share4GiftConfigManager rather than from link.value, which
                // this case ignores.
                intent.putExtra("url", Share4GiftConfigManager.buildConfigUrl());

                context.startActivity(intent);
                break;
            default:
                break;
        }

    }

}
