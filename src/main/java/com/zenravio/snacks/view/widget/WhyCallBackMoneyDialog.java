/*
 * Shows a RemindDialog whose content is the reason picker from WhyHelper, with the cancel and
 * determine strings as its two button texts. The listener receives the initial reason while the
 * view is built, before the dialog appears.
 */
package com.zenravio.snacks.view.widget;

import android.content.Context;
import android.view.View;

import com.zenravio.snacks.R;

/**
 * 确认对话框.
 *
 */
public class WhyCallBackMoneyDialog{

	/**
	 * 函数名：show <br>
	 * 内容摘要：显示对话框 <br>
	 *
	 * @param context           the context
	 * @param onWhyChangedListener
	 * @return the dialog
	 */
	public static RemindDialog show(final Context context, final WhyCallBackMoneyDialog$OnWhyChangedListener onWhyChangedListener) {

        View view = WhyCallBackMoneyDialog$WhyHelper.createView(context, onWhyChangedListener);

		RemindDialog.RemindSource remindSource = new RemindDialog.RemindSource();
		remindSource.cancel = context.getString(R.string.cancel);
		remindSource.confirm = context.getString(R.string.determine);
		remindSource.contentView = view;
		return RemindDialog.show(context, remindSource);
	}
}
