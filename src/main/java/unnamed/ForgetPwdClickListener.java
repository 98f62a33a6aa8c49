package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.login.ForgetPwdFragment;

public class ForgetPwdClickListener implements View.OnClickListener {
	
	final ForgetPwdFragment fragment;

	public ForgetPwdClickListener(ForgetPwdFragment forgetPwdFragment) {
		this.fragment = forgetPwdFragment;
	}

	@Override
	public void onClick(View v) {
		// Every click goes to validateAndSubmit; no state is checked here.
		fragment.validateAndSubmit();
	}
}
