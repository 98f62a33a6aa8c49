/*
 * Drives a login, registration or password-reset screen that pairs a native input form with an
 * embedded web page. createView inflates the subclass layout and creates a LoginGroup. It then
 * binds views, title bar, clicks and text watchers, and hands the WebView to a
 * BaseLoginWebManager. That manager's callbacks route page actions (third-party login, screen
 * jumps, phone checks, password set or reset) into LoginGroup or into the abstract hooks that
 * subclasses implement. Native input is checked in requestSmsCode and submitForm, while an inner
 * watcher filters typed text and enables buttons as fields fill. LoginGroup exists from createView
 * until onDestroy, which releases it and sets the field to null.
 */
package com.zenravio.snacks.view.module.person.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.global.BaiduTJManager;
import com.zenravio.snacks.manager.global.UserManager;
import com.zenravio.snacks.manager.module.person.BaseLoginWebManager;
import com.zenravio.snacks.model.bean.Response;
import com.zenravio.snacks.model.bean.UrlBean;
import com.zenravio.snacks.model.bean.oldversion14.IsShowStatusForRegister;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.util.Util;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.util.RemindControl;
import com.zenravio.snacks.view.util.RemindControlTransparent;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * 登陆、注册、忘记密码Fragment基类
 */
public abstract class BaseLoginWebFragment extends BaseTitleFragment implements View.OnClickListener {

	// 视图相关
	public View rootView;
	public TextView tipText;
	public Button getCodeButton;
	public Button submitButton;
	public EditText phoneInput;
	public EditText codeInput;
	public EditText extraInput;
	public EditText passwordInput;
	public View passwordToggle;
	public View clearPhoneButton;
	public View clearExtraButton;
	public View clearCodeButton;
	public View clearPasswordButton;
	public ImageView avatarImage;
	public ImageView refreshIcon;
	/**
	 * Built lazily on the first refresh and reused by every later refresh.
	 */
	public RotateAnimation rotateAnimation;
	/**
	 * Set in createView and cleared in onDestroy; every SMS, image-code, login and password call
	 * goes through it.
	 */
	public LoginGroup loginGroup;

	/**
	 * Non-null once initWebView has run, so a second call neither re-initialises the manager nor
	 * reloads the page.
	 */
	public BaseLoginWebManager webManager;
	public WebView webView;
	/**
	 * Holds the API address with its trailing "/api.php" removed.
	 */
	public String baseUrl = "http://test.shop.example/api.php".replace("/api.php", "");

	/**
	 * 绑定页面标题元素 子类根据需要实现
	 */
	abstract protected void bindTitleViews(TextView centreText, TextView rightText);

	/**
	 * 提交手机号和密码 子类实现
	 */
	protected abstract void login(String phone, String pwd);

	/**
	 * 注册接口 子类实现
	 */
	protected abstract void registerAccount(String phone, String vcode, String pwd);

	/**
	 * 网页获取短信验证码回调 子类实现
	 */
	protected abstract void showVerifyCode(String mobNum);

	/**
	 * 网页获取短信验证码回调（不带手机号） 子类实现
	 */
	protected abstract void onVerifyRequested();

	/**
	 * 检查手机号是否已注册，未注册且类型为5时发送短信验证码并进入设置密码页面
	 *
	 * @param type   类型
	 * @param mobNum 手机号
	 */
	protected void checkRegistered(final int type, final String mobNum) {
		// A null response or null data does nothing. Status 1 means registered and only shows a
		// toast. Any other status sends an SMS code and opens the set-password page, but only when
		// type is 5. All four listener callbacks are empty, so the page opens without waiting for
		// the SMS result.
		SnacksDao.getRegisterStatus(mobNum, new DaoListener<IsShowStatusForRegister>() {
			@Override
			public void onResponse(Response response) {
				if (response != null) {
					MyLogUtil.log("判断是否已注册==" + response.code);
					IsShowStatusForRegister registerStatus = (IsShowStatusForRegister) response.data;
					if (registerStatus != null) {
						if (registerStatus.status == 1) {
							RemindControl.showShortToast("亲，该手机号已注册，快点击登录试试吧。");
						} else if (type == 5) {
							MyLogUtil.log("跳转类型===" + type + "电话号码=====" + mobNum);
							loginGroup.sendSmsCode(mobNum, null, new LoginGroup.GetCodeListener() {
								@Override
								public void onFailure() {
								}

								@Override
								public void onCountdown(int time) {
								}

								@Override
								public void onSuccess() {
								}

								@Override
								public void onReset() {
								}
							});
							Bundle bundle = new Bundle();
							bundle.putString("mobNum", mobNum);
							LaunchUtil.startFragmentForResult(292, getActivity(), BaseSwitchActivity.class,
									RegisterSetPwdFragment.class, bundle);
						}
					}
				}
			}
		});
	}

	/**
	 * 已注册的手机号发送短信验证码，未注册时提示前往注册
	 */
	public void sendSmsCodeIfRegistered(final String mobNum) {
		// The inverse check of checkRegistered: status 1 sends the SMS code, and any other status
		// offers to go to registration. Null response or data does nothing.
		SnacksDao.getRegisterStatus(mobNum, new DaoListener<IsShowStatusForRegister>() {
			@Override
			public void onResponse(Response response) {
				if (response != null) {
					MyLogUtil.log("判断是否已注册==" + response.code);
					IsShowStatusForRegister registerStatus = (IsShowStatusForRegister) response.data;
					if (registerStatus != null) {
						if (registerStatus.status != 1) {
							RemindControl.showRegisterDialog(null, getActivity(), new RemindControl.OnRemindListener() {
								@Override
								public void onCancel() {
								}

								@Override
								public void onConfirm() {
									// The registration screen is started as a new task and this
									// activity is then finished, so this screen is closed.
									LaunchUtil.startFragmentNewTask(getActivity(), BaseSwitchActivity.class,
											RegisterFragment.class, null);
									getActivity().finish();
								}
							});
						} else {
							MyLogUtil.log("获取短信验证码=====" + mobNum);
							loginGroup.sendSmsCode(mobNum, null, new LoginGroup.GetCodeListener() {
								@Override
								public void onFailure() {
								}

								@Override
								public void onCountdown(int time) {
								}

								@Override
								public void onSuccess() {
								}

								@Override
								public void onReset() {
								}
							});
						}
					}
				}
			}
		});
	}

	/**
	 * 页面内容区 布局文件ID 子类实现
	 */
	abstract protected int getContentLayoutId();

	/**
	 * 加载H5页面地址 子类实现
	 */
	protected abstract String getWebUrl();

	@Override
	public int getLayoutId() {
		return R.layout.base_fragment_title;
	}

	@Override
	public View createView() {
		// Keeps the keyboard hidden on entry, and stops it from resizing the layout or the web
		// page when it opens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

		rootView = LayoutInflater.from(getActivity()).inflate(getContentLayoutId(), null);
		loginGroup = new LoginGroup(getActivity());

		// findViews must run first, because every following step dereferences the views it sets;
		// initWebView needs webView from it.
		findViews();
		initTitleBar();
		bindClickListeners();
		bindTextWatchers();

		// 加载网页
		initWebView();

		return rootView;
	}

	/**
	 * 请求发送短信验证码
	 */
	public void requestSmsCode() {
		// The selected state marks a running countdown, so clicks are ignored until onReset or
		// onFailure clears it.
		if (!getCodeButton.isSelected()) {
			String phoneNumber = phoneInput.getText().toString();

			boolean hasInvalidInput = false;
			EditText targetField = null;

			// 手机号验证
			if (TextUtils.isEmpty(phoneNumber)) {
				hasInvalidInput = true;
				targetField = phoneInput;
				RemindControl.showToast(getActivity(), R.string.account_info_phonenumber_is_null);
			} else if (!phoneNumber.matches(getString(R.string.regex_phone))) {
				hasInvalidInput = true;
				targetField = phoneInput;
				RemindControl.showToast(getActivity(), 2131296562);
			}

			if (hasInvalidInput) {
				// Puts the cursor at the end of the offending field.
				focusEditText(targetField, targetField.getText().toString().length());
			} else {
				loginGroup.sendSmsCode(phoneNumber, null, new LoginGroup.GetCodeListener() {
					@Override
					public void onFailure() {
						// On failure the button is reset and disabled, and a new image code is
						// fetched 500 ms later. The button is enabled again only when a watched
						// field changes and the phone field is non-empty.
						getCodeButton.setText(R.string.account_captcha);
						getCodeButton.setEnabled(false);
						getCodeButton.setSelected(false);
						getCodeButton.postDelayed(new Runnable() {
							@Override
							public void run() {
								refreshCodeImage();
							}
						}, 500L);
					}

					@Override
					public void onCountdown(int time) {
						getCodeButton.setSelected(true);
						// For example, time 59 shows "59" followed by the seconds suffix string.
						getCodeButton.setText(time + getString(R.string.account_seconds_check));
					}

					@Override
					public void onSuccess() {
						focusEditText(codeInput, codeInput.getText().toString().length());
					}

					@Override
					public void onReset() {
						getCodeButton.setText(R.string.account_captcha);
						getCodeButton.setSelected(false);
					}
				});
			}
		}
	}

	/**
	 * 请求图片验证码
	 */
	public void refreshCodeImage() {
		// Also reached from a delayed post, so it returns early once the fragment has no activity.
		if (getActivity() == null) {
			return;
		}
		startRefreshAnimation();

		// The default image shows while loading; failure swaps in the error image and success
		// shows the decoded bitmap.
		avatarImage.setImageResource(R.drawable.ic_avatar_default);
		loginGroup.requestImageCode(new LoginGroup.GetCodeListener() {
			@Override
			public void onFailure() {
				if (getActivity() != null) {
					stopRefreshAnimation();
					avatarImage.setImageResource(R.drawable.ic_avatar_error);
				}
			}

			@Override
			public void onCountdown(int time) {
			}

			@Override
			public void onSuccess() {
				loadUserAvatar();
				stopRefreshAnimation();
			}

			@Override
			public void onReset() {
			}
		});
	}

	/**
	 * 加载图片验证码
	 */
	public void loadUserAvatar() {
		// Decodes the image-code string kept by UserManager into a bitmap; a null result shows the
		// error image instead.
		Bitmap img = Util.stringToBitmap(UserManager.getInstance().getImgCode().image);
		if (img == null) {
			avatarImage.setImageResource(R.drawable.ic_avatar_error);
		} else {
			avatarImage.setImageBitmap(img);
		}
	}

	/**
	 * 刷新图片验证码 图标动画处理
	 */
	public void startRefreshAnimation() {
		if (rotateAnimation == null) {
			// One full turn around the icon's own centre every 500 ms at constant speed, repeating
			// forever (-1 is infinite, mode 0 restarts each turn).
			rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation
					.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setDuration(500L);
			rotateAnimation.setInterpolator(new LinearInterpolator());
			rotateAnimation.setRepeatCount(-1);
			rotateAnimation.setRepeatMode(0);
		}
		refreshIcon.startAnimation(rotateAnimation);
		// Disabling the icon blocks further refresh clicks until stopRefreshAnimation enables it
		// again.
		refreshIcon.setEnabled(false);
	}

	public void stopRefreshAnimation() {
		refreshIcon.clearAnimation();
		refreshIcon.setEnabled(true);
	}

	public void focusEditText(EditText editText, int position) {
		editText.requestFocus();
		editText.setSelection(position);
	}

	/**
	 * 切换输入框明文状态
	 */
	public void togglePasswordVisibility() {
		// A selected toggle means the password is currently shown in plain text. Each branch puts
		// the cursor back at the end after the input type changes.
		if (passwordToggle.isSelected()) {
			passwordToggle.setSelected(false);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordInput.setSelection(passwordInput.getText().toString().length());
		} else {
			passwordToggle.setSelected(true);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordInput.setSelection(passwordInput.getText().toString().length());
		}
	}

	/**
	 * 分别绑定处理监听
	 */
	public void bindTextWatchers() {
		// Each field gets its own watcher that also acts as its focus listener, so a clear button
		// is visible only for the focused, non-empty field.
		MTextWather phoneTextWather = new MTextWather(phoneInput, clearPhoneButton, 2131296559);
		MTextWather codeTextWather = new MTextWather(codeInput, clearCodeButton, 2131296555);
		MTextWather extraTextWather = new MTextWather(extraInput, clearExtraButton, 2131296555);
		MTextWather passwordTextWather = new MTextWather(passwordInput, clearPasswordButton, 2131296555);
		phoneInput.addTextChangedListener(phoneTextWather);
		codeInput.addTextChangedListener(codeTextWather);
		extraInput.addTextChangedListener(extraTextWather);
		passwordInput.addTextChangedListener(passwordTextWather);
		phoneInput.setOnFocusChangeListener(phoneTextWather);
		codeInput.setOnFocusChangeListener(codeTextWather);
		extraInput.setOnFocusChangeListener(extraTextWather);
		passwordInput.setOnFocusChangeListener(passwordTextWather);
	}

	public void bindClickListeners() {
		getCodeButton.setOnClickListener(this);
		passwordToggle.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		clearPhoneButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		clearCodeButton.setOnClickListener(this);
		clearExtraButton.setOnClickListener(this);
		refreshIcon.setOnClickListener(this);
		// Both buttons start disabled; only the text watcher enables them as the fields fill.
		submitButton.setEnabled(false);
		getCodeButton.setEnabled(false);
	}

	public void initWebView() {
		if (webManager == null) {
			webManager = new BaseLoginWebManager();
			webManager.init(webView, new BaseLoginWebManager.WebViewListener() {
                @Override
                public void shareDate(int i, String s, String s1, String s2, String s3, int i1) {

                }

                @Override
				public void onAuthLogin(int thirdId) {
					// Ids 1, 2 and 3 start QQ, Sina and WeChat login, each after a statistics
					// event; any other id is ignored.
					if (thirdId == 1) {
						BaiduTJManager.getInstance().onEvent(getActivity(), getActivity().getString(R.string.tj_qq));
						loginGroup.qqLogin();
					}
					if (thirdId == 2) {
						BaiduTJManager.getInstance().onEvent(getActivity(), getActivity().getString(R.string.tj_sina));
						loginGroup.sinaLogin();
					}
					if (thirdId == 3) {
						BaiduTJManager.getInstance().onEvent(getActivity(), getActivity().getString(R.string.tj_wechat));
						loginGroup.wechatLogin();
					}
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					RemindControlTransparent.dismissDialog();
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					// The loading dialog closes on page finish or after 3000 ms from a timer,
					// whichever comes first.
					RemindControlTransparent.showMessageDialog(getActivity(), "   给力加载中...");
					new Timer().schedule(new TimerTask() {
						@Override
						public void run() {
							RemindControlTransparent.dismissDialog();
						}
					}, 3000L);
				}

				@Override
				public void setTitle(String title) {

				}

				@Override
				public void onJump(int action) {
					// Action 1 opens login, 2 opens registration, 3 opens forgot-password for a
					// result, and 6 loads the user agreement; any other value does nothing.
					if (action == 1) {
						LaunchUtil.startFragmentNewTask(getActivity(), LoginActivity.class, LoginFragment.class,
								null);
					}
					if (action == 2) {
						LaunchUtil.startFragmentNewTask(getActivity(), RegisterActivity.class, RegisterFragment
								.class, null);
					}
					if (action == 3) {
						LaunchUtil.startFragmentForResult(292, (Context) getActivity(),
								BaseSwitchActivity.class, ForgetPwdFragment.class, (Bundle) null);
					}
					if (action == 6) {
						showUserAgreement();
					}
				}

				@Override
				public void onRegister(String phoneNum, String setPwd, String confirmPwd) {
					// Passwords matching the confirmation are handed to the subclass login hook; a
					// mismatch only shows a toast.
					if (setPwd.equals(confirmPwd)) {
						MyLogUtil.log("点击了注册按钮");
						login(phoneNum, setPwd);
					} else {
						RemindControl.showToastMessage(getActivity(), "密码输入不一致，请重新输入");
					}
				}

				@Override
				public void onGetMobVerify(String phoneNum) {
					showVerifyCode(phoneNum);
				}

				@Override
				public void onGetMobVerify() {
					onVerifyRequested();
				}

				@Override
				public void onJump(int takeAction, String phoneNumber) {
					MyLogUtil.log("判断是否已注册=========================================================0");
					checkRegistered(takeAction, phoneNumber);
				}

				@Override
				public void onLogin(String phoneNum, final String setPwd) {
					// Page-initiated login goes straight to LoginGroup and skips the native checks
					// in submitForm.
					loginGroup.loginByPhone(phoneNum, setPwd);
					MyLogUtil.log("手机号：" + phoneNum);
				}

				@Override
				public void onSetPwd(int pwdType, String set, final String vercodeNum, final String setPwd) {
					MyLogUtil.log("点击重置密码===============0");
					// Type 1 resets and type 2 sets the password, both passing phone, password and
					// code in that order; other types only log.
					if (pwdType == 1) {
						MyLogUtil.log("点击重置密码===============1");
						loginGroup.resetPassword(set, setPwd, vercodeNum);
					}
					if (pwdType == 2) {
						MyLogUtil.log("点击重置密码===============2");
						loginGroup.setPassword(set, setPwd, vercodeNum);
					}
				}

                @Override
                public void onClickShare(int hasShareBtn, String linkType, String linkId, String title, String
                        content, int topicId) {

                }

                @Override
                public void onClickAddToCartOnHtml(long goodsId, long skuId, long num, int actId, int p) {

                }
            });
			webView.loadUrl(getWebUrl());
		}
	}

	/**
	 * Checks run in the order password, SMS code (if needed), then phone. Each failure shows its
	 * own toast and overwrites targetField, so focus lands on the last failing field. For example,
	 * an empty phone and a bad password give two toasts and focus the phone field. registerAccount
	 * is called only when every check passes.
	 */
	public void submitForm() {
		String mobileNumber = phoneInput.getText().toString();
		String captcha = codeInput.getText().toString();
		String password = passwordInput.getText().toString();

		boolean hasInvalidInput = false;
		EditText targetField = null;

		if (TextUtils.isEmpty(password)) {
			RemindControl.showToast(getActivity(), R.string.account_info_password_is_null);
			hasInvalidInput = true;
			targetField = passwordInput;
		} else if (!password.matches(getString(R.string.regex_password))) {
			RemindControl.showToast(getActivity(), R.string.account_info_password_is_invalid);
			hasInvalidInput = true;
			targetField = passwordInput;
		}

		// The code is checked only when the subclass requires it; otherwise it is passed on as
		// typed, possibly empty.
		if (needsSecondField()) {
			if (TextUtils.isEmpty(captcha)) {
				hasInvalidInput = true;
				targetField = codeInput;
				RemindControl.showToast(getActivity(), R.string.account_info_captcha_is_null);
			} else if (!captcha.matches(getString(R.string.regex_captcha))) {
				hasInvalidInput = true;
				targetField = codeInput;
				RemindControl.showToast(getActivity(), R.string.account_info_captcha_is_invalid);
			}
		}

		if (TextUtils.isEmpty(mobileNumber)) {
			hasInvalidInput = true;
			targetField = phoneInput;
			RemindControl.showToast(getActivity(), R.string.account_info_phonenumber_is_null);
		} else if (!mobileNumber.matches(getString(R.string.regex_phone))) {
			hasInvalidInput = true;
			targetField = phoneInput;
			RemindControl.showToast(getActivity(), R.string.account_info_phonenumber_is_invalid);
		}

		if (hasInvalidInput) {
			focusEditText(targetField, targetField.getText().toString().length());
		} else {
			registerAccount(mobileNumber, captcha, password);
		}
	}

	public void initTitleBar() {
		// The centre and right title views are cast to TextView for the subclass; the left view
		// finishes the activity.
		bindTitleViews((TextView) getTitleBar().centerView, (TextView) getTitleBar().rightView);
		getTitleBar().leftView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
	}

	public void findViews() {
		phoneInput = (EditText) rootView.findViewById(R.id.phoneNum);
		codeInput = (EditText) rootView.findViewById(R.id.phone_captcha);
		extraInput = (EditText) rootView.findViewById(R.id.phoneVerifyCode);
		getCodeButton = (Button) rootView.findViewById(R.id.get_captcha);
		avatarImage = (ImageView) rootView.findViewById(R.id.avatar);
		tipText = (TextView) rootView.findViewById(R.id.tip);
		refreshIcon = (ImageView) rootView.findViewById(R.id.refresh_verify_image);
		passwordInput = (EditText) rootView.findViewById(R.id.password);
		passwordToggle = rootView.findViewById(R.id.toggle_password_visibility);
		submitButton = (Button) rootView.findViewById(R.id.submit);
		clearPhoneButton = rootView.findViewById(R.id.phoneNum_clear);
		clearExtraButton = rootView.findViewById(R.id.phoneVerifyCode_clear);
		clearPasswordButton = rootView.findViewById(R.id.password_clear);
		clearCodeButton = rootView.findViewById(R.id.phone_captcha_clear);
		webView = (WebView) rootView.findViewById(R.id.fragment_registered_web_content);
	}

	/**
	 * 是否需要校验短信验证码 子类实现
	 */
	abstract protected boolean needsSecondField();

	@Override
	public void onClick(View v) {
		// One listener serves all clickable views, dispatched by view id; the web page's own
		// buttons go through the web manager instead.
		switch (v.getId()) {
			case R.id.password_clear:
                // Clearing fires the text watcher, which hides this clear button and recomputes
                // which buttons are enabled.
                passwordInput.setText(null);
				break;
			case R.id.phoneNum_clear:
                phoneInput.setText(null);
				break;
			case R.id.phone_captcha_clear:
                codeInput.setText(null);
				break;
			case R.id.phoneVerifyCode_clear:
                extraInput.setText(null);
				break;
			case R.id.submit:
				submitForm();
				break;
			case R.id.get_captcha:
				requestSmsCode();
				break;
			case R.id.refresh_verify_image:
				refreshCodeImage();
				break;
			case R.id.toggle_password_visibility:
				togglePasswordVisibility();
				break;
		}
	}

	/**
	 * 加载用户协议
	 */
	public void showUserAgreement() {
		// The progress dialog is dismissed in both callbacks. An empty agreement URL closes the
		// dialog and opens nothing.
		RemindControlTransparent.showDialogByResId(getActivity(), R.string.loading_think, null);
		UserManager.getInstance().loadAgreement(new UserManager.OnAgreementListener() {
			@Override
			public void onAgreement(UrlBean urlBean) {
				RemindControlTransparent.dismissDialog();
				if (!TextUtils.isEmpty(urlBean.url)) {
					Bundle bundle = new Bundle();
					bundle.putString("url", urlBean.url);
					LaunchUtil.startFragmentNewTask(getActivity(), BaseSwitchActivity.class, AgreementFragment.class,
							bundle);
				}
			}

			@Override
			public void onFail(String msg) {
				RemindControlTransparent.dismissDialog();
				RemindControl.showToastMessage(getActivity(), msg);
			}
		});
	}

	/**
	 * Filters one field's text, shows or hides that field's clear button, and recomputes the
	 * enabled state of the code and submit buttons from all fields.
	 */
	public class MTextWather implements TextWatcher, View.OnFocusChangeListener {

		private EditText input;
		private View clearButton;
		private int hintResId;

		public MTextWather(EditText input, View clearButton, int hintResId) {
			this.input = input;
			this.clearButton = clearButton;
			this.hintResId = hintResId;
		}

		/**
		 * Removes every match of the phone-input pattern and trims the rest. It is applied to all
		 * four fields, not only the phone field.
		 */
		private String stripInvalidChars(String input) {
			String regex = getString(R.string.regex_phone_input);
			return Pattern.compile(regex).matcher(input).replaceAll("").trim();
		}

		private void updateClearButton(String input, View clearButton) {
			// Visibility changes only when it differs from the wanted state: empty text hides the
			// button, non-empty text shows it.
			if (TextUtils.isEmpty(input) && clearButton.getVisibility() == View.VISIBLE) {
				clearButton.setVisibility(View.GONE);
			} else if (!TextUtils.isEmpty(input) && clearButton.getVisibility() != View.VISIBLE) {
				clearButton.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Reads the whole field rather than the changed slice. setText re-enters this watcher,
			// but the second pass finds nothing to strip, so the recursion stops after one level.
			Editable editable = this.input.getText();
			String original = editable.toString();
			String stripped = stripInvalidChars(original.toString());
			if (!original.equals(stripped)) {
				this.input.setText(stripped);
				this.input.setSelection(stripped.length());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateClearButton(this.input.getText().toString(), this.clearButton);

			String phone = phoneInput.getText().toString();
			final String code = codeInput.getText().toString();
			String pwd = passwordInput.getText().toString();

			// The code button is managed only when the SMS code is required; otherwise it stays
			// disabled from bindClickListeners.
			if (needsSecondField()) {
				if (!TextUtils.isEmpty(phone)) {
					getCodeButton.setEnabled(true);
				} else {
					getCodeButton.setEnabled(false);
				}
			}

			// Submit needs phone and password, plus the SMS code when required; the extra field
			// never affects it.
			if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
				submitButton.setEnabled(false);
			} else {
				if (needsSecondField() && TextUtils.isEmpty(code)) {
					submitButton.setEnabled(false);
				} else {
					submitButton.setEnabled(true);
				}
			}
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Gaining focus re-evaluates the clear button from the current text, and losing focus
			// always hides it.
			if (hasFocus) {
				updateClearButton(this.input.getText().toString(), this.clearButton);
			} else {
				this.clearButton.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// LoginGroup is released and dropped after the base class finishes its own teardown.
		loginGroup.release();
		loginGroup = null;
	}

}
