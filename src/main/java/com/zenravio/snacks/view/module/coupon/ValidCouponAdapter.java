/*
 * Fills the rows of the valid-coupon list and wires each row's use button. Each bind restyles the
 * holder, writes the coupon's fields and shows the button. A click looks up the coupon at that
 * position and passes its id and title to the adapter's coupon listener.
 */
package com.zenravio.snacks.view.module.coupon;

import android.content.Context;
import android.view.View;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.DiscountCoupon;
import com.zenravio.snacks.util.TimeUtil;

public class ValidCouponAdapter extends AbsCouponAdapter {
    public ValidCouponAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(int position, ViewHolder holder) {
        DiscountCoupon coupon = getItem(position);
        // Every bind resets the background, title colour and tag, so a reused holder keeps no
        // styling from an earlier bind.
        holder.container.setBackgroundDrawable(holder.container.getResources().getDrawable(R.drawable.coupon_list_item_bg));
        holder.titleView.setTextColor(holder.titleView.getResources().getColor(R.color.coupon_title_color));
        // INVISIBLE hides the tag but keeps its space, so the row layout does not shift.
        holder.tagView.setVisibility(View.INVISIBLE);

        // The int cast drops any fraction, so a value of 9.5 shows as "9".
        holder.valueView.setText(String.valueOf((int) coupon.value));
        holder.titleView.setText(coupon.title);
        holder.subtitleView.setText(coupon.subtitle);
        holder.descriptionView.setText(coupon.description);
        holder.validTimeView.setText(TimeUtil.getValidUntilText(coupon.startTime, coupon.endTime));
        holder.useButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindClickListener(final int position, ViewHolder holder) {
        holder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon is read when the click happens, using the position captured at bind
                // time.
                DiscountCoupon coupon = getItem(position);
                getCouponListener().onUseCoupon(coupon.id, coupon.title);
            }
        });
    }

    @Override
    public void bindFooter(int position, ViewHolder holder) {

    }
}
