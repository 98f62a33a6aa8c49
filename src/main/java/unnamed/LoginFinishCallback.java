/*
 * Reacts to image-captcha loading on a login fragment, ignoring ticks and finish. Success loads
 * the captcha and hides loading. Failure shows the load-failed image, but only while the fragment
 * is still attached to an activity.
 */
package unnamed;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.login.BaseLoginFragment;

/**
 * 图形验证码加载回调
 *
 */
public class LoginFinishCallback implements CountdownListener {
	
	final BaseLoginFragment fragment;

	public LoginFinishCallback(BaseLoginFragment baseLoginFragment) {
		this.fragment = baseLoginFragment;
	}

	@Override
	public void onTick(int count) {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess() {
		// 验证码获取成功
		BaseLoginFragment.loadCaptcha(fragment);
		fragment.hideLoading();
	}

	@Override
	public void onFailure() {
		// 获取验证码失败
		if (fragment.getActivity() != null) {
			fragment.hideLoading();
			BaseLoginFragment.getImgCodeImage(fragment).setImageResource(R.drawable.default_load_fail);
		}
	}
}
