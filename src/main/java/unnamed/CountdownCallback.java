/*
 * Drives the login fragment's get-code button from the code countdown and the code request. Each
 * tick selects the button and shows the remaining count, and finishing restores the original
 * label. On success the code field and its text length go to focusEditAt. On failure the button is
 * reset and disabled, and ResendCodeRunnable refreshes the captcha half a second later.
 */
package unnamed;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.login.BaseLoginFragment;

/**
 * 倒计时回调
 */
public class CountdownCallback implements CountdownListener {
	
	final BaseLoginFragment fragment;

	public CountdownCallback(BaseLoginFragment baseLoginFragment) {
		this.fragment = baseLoginFragment;
	}

	@Override
	public void onTick(int count) {
		BaseLoginFragment.getCodeButton(fragment).setSelected(true);
		// The count comes first, so a count of 42 shows "42" followed by the waiting text.
		BaseLoginFragment.getCodeButton(fragment).setText(count + fragment.getString(R.string.login_wait_get_code));
	}

	@Override
	public void onFinish() {
		BaseLoginFragment.getCodeButton(fragment).setText(R.string.get_code);
		BaseLoginFragment.getCodeButton(fragment).setSelected(false);
	}

	@Override
	public void onSuccess() {
		// 验证码获取成功
		BaseLoginFragment.focusEditAt(fragment, BaseLoginFragment.getCodeEdit(fragment), BaseLoginFragment.getCodeEdit(fragment).getText().toString().length());
	}

	@Override
	public void onFailure() {
		// 获取验证码失败
		BaseLoginFragment.getCodeButton(fragment).setText(R.string.get_code);

		BaseLoginFragment.getCodeButton(fragment).setEnabled(false);
		BaseLoginFragment.getCodeButton(fragment).setSelected(false);
		// The refresh is posted on the button, so it runs on the UI thread 500 ms after the
		// failure.
		BaseLoginFragment.getCodeButton(fragment).postDelayed(new ResendCodeRunnable(this), 500);

	}
	
}
