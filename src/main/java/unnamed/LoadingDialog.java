/*
 * Small centered loading dialog with no title that plays a frame animation and can be dismissed by
 * back or by tapping outside.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenravio.snacks.R;

/**
 * 加载框
 */
public class LoadingDialog extends AlertDialog {

	public LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		return dialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestFeature has to come before setContentView below, or the window refuses it.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);

		View layout = getLayoutInflater().inflate(
				R.layout.widget_dialog_loading, null);
		ImageView loadingIcon = (ImageView) layout
				.findViewById(R.id.widget_loading_pb);
		// The cast needs the image's background to be an AnimationDrawable. The animation starts
		// before the content is attached.
		AnimationDrawable animation = (AnimationDrawable) loadingIcon
				.getBackground();
		animation.start();
		setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		setCancelable(true);
		// Both back and an outside tap close it, unlike the progress dialog in DialogUtils.
		setCanceledOnTouchOutside(true);
	}
}
