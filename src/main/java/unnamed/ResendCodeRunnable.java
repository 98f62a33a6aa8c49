/*
 * Posted by CountdownCallback after a failed code request. When it runs, it refreshes the captcha
 * on that callback's fragment.
 */
package unnamed;

import com.zenravio.snacks.view.module.login.BaseLoginFragment;

/**
 * 获取验证码失败，刷新验证码
 */
class ResendCodeRunnable implements Runnable {
	
	final CountdownCallback callback;

	ResendCodeRunnable(CountdownCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// 获取验证码失败，刷新验证码
		BaseLoginFragment.refreshCaptcha(callback.fragment);
	}
}
