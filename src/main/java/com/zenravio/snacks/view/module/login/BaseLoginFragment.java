/*
 * Provides the shared phone form behind the login, register, bind and password screens; subclasses
 * supply the layout, the title, whether codes are needed and what submit does. createView inflates
 * the layout, builds a LoginManager presenter, looks up the views, wires the title, clicks and
 * per-field watchers, and fetches an image captcha when requiresCode is true. Clicks go through
 * onClick into sendCode or validateAndSubmit, which check fields against regex rules held in
 * string resources. On failure they toast and focus the failing field; valid input goes to the
 * presenter or to submit. destroyView cancels the presenter's timers and drops it, so the
 * presenter must not be used afterwards.
 */
package com.zenravio.snacks.view.module.login;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseTitleFragment;

import unnamed.AppNavigator;
import unnamed.CloseActivityListener;
import unnamed.CountdownCallback;
import unnamed.DialogUtils;
import unnamed.LoginFinishCallback;
import unnamed.LoginManager;
import unnamed.LoginTextWatcher;
import unnamed.UserManager;

public abstract class BaseLoginFragment extends BaseTitleFragment implements View.OnClickListener {

    /**
     * Content view inflated in createView; every lookup in findViews runs against it.
     */
    private View rootView;

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText imgCodeEdit;
    private Button codeButton;
    private ImageView imgCodeImage;
    private TextView imgCodeText;
    private ImageView imgCodeRefresh;
    /**
     * Built on the first showLoading call and reused for every later spin of the refresh icon.
     */
    private RotateAnimation refreshAnimation;
    private EditText pwdEdit;
    protected View pwdEyeView;

    protected View phoneClearView;
    protected View codeClearView;
    private View imgCodeClearView;
    protected View pwdClearView;

    public Button loginButton;
    /**
     * Built in each createView with the host activity and set to null in destroyView; subclasses
     * call it from submit.
     */
    protected LoginManager presenter;

    /**
     * Callers pass the current text length, which puts the cursor at the end; a position past the
     * text length would make setSelection throw.
     */
    private void focusEditAt(EditText editText, int position) {
        editText.requestFocus();
        editText.setSelection(position);
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.layout_base_header;
    }

    /**
     * Receives the title bar's title view and right view; subclasses set the text and may show the
     * right view.
     */
    protected abstract void setTitle(TextView title, TextView finish);

    protected abstract int getContentLayoutId();

    /**
     * Called by validateAndSubmit only after every check passes; code is passed even when
     * requiresCode is false.
     */
    protected abstract void submit(String phone, String code, String pwd);

    @Override
    public View createView() {
        // Keeps the soft keyboard hidden when the screen opens and lets the window pan once it
        // appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.rootView = LayoutInflater.from(getActivity()).inflate(getContentLayoutId(), null);
        this.presenter = new LoginManager(getActivity());

        // findViews must run first, because the title, click and watcher setup and the captcha
        // request all use the fields it fills.
        findViews();
        initTitle();
        bindClicks();
        bindValidators();
        // Screens without codes skip the captcha request, so the refresh spinner never starts for
        // them.
        if (requiresCode()){
            refreshCaptcha();
        }
        return rootView;
    }

    /**
     * Decides whether the captcha is fetched on open and whether the code field is validated on
     * submit.
     */
    public abstract boolean requiresCode();

    @Override
    public void destroyView() {
        // Timers are cancelled first, because after the next line this fragment holds no reference
        // through which to stop them.
        this.presenter.cancelTimers();
        this.presenter = null;
    }

    /**
     * 显示加载动画
     */
    public void showLoading() {
        // One-time setup: a full turn every 500 ms about the icon's centre at linear speed,
        // repeated without end (-1 is Animation.INFINITE).
        if (this.refreshAnimation == null) {
            this.refreshAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            this.refreshAnimation.setDuration(500L);
            this.refreshAnimation.setInterpolator(new LinearInterpolator());
            this.refreshAnimation.setRepeatCount(-1);
            this.refreshAnimation.setRepeatMode(0);
        }
        this.imgCodeRefresh.startAnimation(refreshAnimation);
        // While disabled the icon ignores taps, so refreshCaptcha cannot be started again by a
        // click until hideLoading runs.
        this.imgCodeRefresh.setEnabled(false);
    }

    /**
     * 隐藏加载动画
     */
    public void hideLoading() {
        this.imgCodeRefresh.clearAnimation();
        this.imgCodeRefresh.setEnabled(true);
    }

    /**
     * 请求图片验证码
     */
    private void refreshCaptcha() {
        // Skipped when the fragment has no activity.
        if (getActivity() != null) {
            showLoading();
            // The placeholder replaces the old captcha at once, and the callback is handed this
            // fragment.
            this.imgCodeImage.setImageResource(R.drawable.default_loading);
            this.presenter.requestCodeForReset(new LoginFinishCallback(this));
        }
    }

    /**
     * 显示图片验证码
     */
    private void loadCaptchaImage() {
        UserManager userManager = UserManager.getInstance();
        // Expects a cached image code to be present, because its bytes are read without a null
        // check.
        byte[] imgBytes = userManager.getCachedImgCode().imgBytes;
        Bitmap bitmap = AppNavigator.decodeBitmap(imgBytes);
        // Bytes that cannot be decoded show the failure image instead of leaving the loading
        // placeholder.
        if (bitmap == null){
            imgCodeImage.setImageResource(R.drawable.default_load_fail);
        }else {
            imgCodeImage.setImageBitmap(bitmap);
        }
    }

    private void findViews() {
        this.phoneEdit = (EditText) this.rootView.findViewById(R.id.login_phone_edit);

        this.codeEdit = (EditText) this.rootView.findViewById(R.id.login_code_edit);
        this.imgCodeEdit = (EditText) this.rootView.findViewById(R.id.login_img_code_edit);

        this.codeButton = (Button) this.rootView.findViewById(R.id.login_code_btn);
        this.imgCodeImage = (ImageView) this.rootView.findViewById(R.id.login_img_code_iv);
        this.imgCodeText = (TextView) this.rootView.findViewById(R.id.login_img_code_tv);
        this.imgCodeRefresh = (ImageView) this.rootView.findViewById(R.id.login_img_code_refresh);

        this.pwdEdit = (EditText) this.rootView.findViewById(R.id.login_pwd_edit);

        this.pwdEyeView = this.rootView.findViewById(R.id.login_pwd_eye);

        this.loginButton = (Button) this.rootView.findViewById(R.id.login_btn);

        this.phoneClearView = this.rootView.findViewById(R.id.login_phone_clear);
        this.imgCodeClearView = this.rootView.findViewById(R.id.login_img_code_clear);
        this.pwdClearView = this.rootView.findViewById(R.id.login_pwd_clear);

        this.codeClearView = this.rootView.findViewById(R.id.login_code_clear);
    }

    private void initTitle() {
        setTitle((TextView) getTitleBar().titleView, (TextView) getTitleBar().rightView);
        getTitleBar().leftView.setOnClickListener(new CloseActivityListener(this));
    }

    private void bindClicks() {
        this.codeButton.setOnClickListener(this);
        this.pwdEyeView.setOnClickListener(this);
        this.loginButton.setOnClickListener(this);

        this.phoneClearView.setOnClickListener(this);
        this.pwdClearView.setOnClickListener(this);
        this.codeClearView.setOnClickListener(this);
        this.imgCodeClearView.setOnClickListener(this);

        this.imgCodeRefresh.setOnClickListener(this);

        // Both buttons start disabled; this class never enables them itself.
        this.loginButton.setEnabled(false);
        this.codeButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through untouched, so subclasses can call super and then handle
        // their own views.
        switch (v.getId()) {
            case R.id.login_phone_clear:
                // Clearing the text fires the field's LoginTextWatcher like any other edit.
                this.phoneEdit.setText(null);
                break;
            case R.id.login_img_code_clear:
                this.imgCodeEdit.setText(null);
                break;
            case R.id.login_img_code_refresh:
                refreshCaptcha();
                break;
            case R.id.login_code_clear:
                this.codeEdit.setText(null);
                break;
            case R.id.login_code_btn:
                sendCode();
                break;
            case R.id.login_pwd_clear:
                this.pwdEdit.setText(null);
                break;
            case R.id.login_pwd_eye:
                togglePwdVisible();
                break;
            case R.id.login_btn:
                validateAndSubmit();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendCode() {
        // While the code button is selected, taps are ignored; this class never sets that state
        // itself.
        if (!this.codeButton.isSelected()) {
            boolean hasError = false;
            EditText scrollFocusEdit = null;
            String phone = this.phoneEdit.getText().toString();
            String imgCode = this.imgCodeEdit.getText().toString();
            // The image code is checked before the phone, so when both fail, two toasts appear and
            // focus ends on the phone field, the last failure.
            if (TextUtils.isEmpty(imgCode)) {
                DialogUtils.showToastResource(getActivity(), R.string.login_edit_err_code_null);
                hasError = true;
                scrollFocusEdit = imgCodeEdit;
            } else if (!imgCode.matches(getString(R.string.login_img_code_rule))) {
                DialogUtils.showToastResource(getActivity(), R.string.login_edit_err_img_code_rule);
                hasError = true;
                scrollFocusEdit = imgCodeEdit;
            }

            if (TextUtils.isEmpty(phone)) {
                DialogUtils.showToastResource(getActivity(), R.string.login_edit_err_phone_null);
                hasError = true;
                scrollFocusEdit = phoneEdit;
            } else if (!phone.matches(getString(R.string.login_phone_rule))) {
                DialogUtils.showToastResource(getActivity(), R.string.login_edit_err_phone_rule);
                hasError = true;
                scrollFocusEdit = phoneEdit;
            }
            if (hasError) {
                // Focus moves to the end of the chosen field; for example, an empty phone field
                // gets cursor position 0.
                focusEditAt(scrollFocusEdit, scrollFocusEdit.getText().toString().length());
            } else {
                // Reached only when both fields are valid; the countdown callback is given this
                // fragment.
                presenter.requestCode(phone, imgCode, new CountdownCallback(this));
            }
        }
    }

    /**
     * 切换密码可见状态
     */
    private void togglePwdVisible() {
        // A selected eye means the password is shown; each tap flips the flag and the input type
        // together.
        if (this.pwdEyeView.isSelected()) {
            this.pwdEyeView.setSelected(false);
            this.pwdEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            // The cursor is put back at the end after the input type changes.
            this.pwdEdit.setSelection(this.pwdEdit.getText().toString().length());
        } else {
            this.pwdEyeView.setSelected(true);
            this.pwdEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.pwdEdit.setSelection(this.pwdEdit.getText().toString().length());
        }
    }

    /**
     * 表单验证及提交数据
     */
    public void validateAndSubmit() {
        boolean hasError = false;
        EditText scrollFocusEdit = null;

        String phone = this.phoneEdit.getText().toString();
        String code = this.codeEdit.getText().toString();
        String pwd = this.pwdEdit.getText().toString();

        // Checks run password, then code, then phone, so the last failure wins focus; for example,
        // a bad password with an empty phone gives two toasts and focuses the phone field.
        if (TextUtils.isEmpty(pwd)) {
            DialogUtils.showToastResource(getActivity(), R.string.login_edit_err_pwd_null);
            hasError = true;
            scrollFocusEdit = pwdEdit;
        } else if (!pwd.matches(getString(R.string.login_pwd_rule))) {
            DialogUtils.showToastResource(getActivity(), R.string.login_edit_err_pwd_rule);
            hasError = true;
            scrollFocusEdit = pwdEdit;
        }

        // The code is validated only when required; otherwise whatever is in the field is still
        // passed to submit.
        if (requiresCode()) {
            if (TextUtils.isEmpty(code)) {
                DialogUtils.showToastResource(getActivity(), R.string.login_edit_err_code_null);
                hasError = true;
                scrollFocusEdit = codeEdit;
            } else if (!code.matches(getString(R.string.login_code_rule))) {
                DialogUtils.showToastResource(getActivity(), R.string.login_edit_err_code_rule);
                hasError = true;
                scrollFocusEdit = codeEdit;
            }
        }

        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showToastResource(getActivity(), R.string.login_edit_err_phone_null);
            hasError = true;
            scrollFocusEdit = phoneEdit;
        } else if (!phone.matches(getString(R.string.login_phone_rule))) {
            // A phone that fails the pattern gets the combined phone-or-password message, unlike
            // the phone-only message in sendCode.
            DialogUtils.showToastResource(getActivity(), R.string.login_edit_err_phone_or_pwd_rule);
            hasError = true;
            scrollFocusEdit = phoneEdit;
        }
        if (hasError) {
            focusEditAt(scrollFocusEdit, scrollFocusEdit.getText().toString().length());
        } else {
            submit(phone, code, pwd);
        }
    }

    /**
     * Each watcher is tied to one field, its clear button and a message resource, and serves as
     * both text listener and focus listener.
     */
    private void bindValidators() {
        LoginTextWatcher phoneWatcher = new LoginTextWatcher(this,this.phoneEdit, this.phoneClearView, R.string.login_edit_err_not_num);
        LoginTextWatcher codeWatcher = new LoginTextWatcher(this,this.codeEdit, this.codeClearView, R.string.login_edit_err_chanese);
        LoginTextWatcher imgCodeWatcher = new LoginTextWatcher(this,this.imgCodeEdit, this.imgCodeClearView, R.string.login_edit_err_chanese);
        LoginTextWatcher pwdWatcher = new LoginTextWatcher(this,this.pwdEdit, this.pwdClearView, R.string.login_edit_err_chanese);

        this.phoneEdit.addTextChangedListener(phoneWatcher);
        this.codeEdit.addTextChangedListener(codeWatcher);
        this.imgCodeEdit.addTextChangedListener(imgCodeWatcher);
        this.pwdEdit.addTextChangedListener(pwdWatcher);

        this.phoneEdit.setOnFocusChangeListener(phoneWatcher);
        this.codeEdit.setOnFocusChangeListener(codeWatcher);
        this.imgCodeEdit.setOnFocusChangeListener(imgCodeWatcher);
        this.pwdEdit.setOnFocusChangeListener(pwdWatcher);

    }

    /**
     * The static bridges below give other classes access to private fields and methods through an
     * explicit fragment argument.
     */
    public static void refreshCaptcha(BaseLoginFragment fragment) {
        fragment.refreshCaptcha();
    }

    public static EditText getPhoneEdit(BaseLoginFragment fragment) {
        return fragment.phoneEdit;
    }

    public static EditText getImgCodeEdit(BaseLoginFragment fragment) {
        return fragment.imgCodeEdit;
    }

    public static EditText getPwdEdit(BaseLoginFragment fragment) {
        return fragment.pwdEdit;
    }

    public static EditText getCodeEdit(BaseLoginFragment fragment) {
        return fragment.codeEdit;
    }

    public static Button getCodeButton(BaseLoginFragment fragment) {
        return fragment.codeButton;
    }

    public static ImageView getImgCodeImage(BaseLoginFragment fragment) {
        return fragment.imgCodeImage;
    }

    public static void focusEditAt(BaseLoginFragment fragment, EditText editText, int position) {
        fragment.focusEditAt(editText, position);
    }

    public static void loadCaptcha(BaseLoginFragment fragment) {
        fragment.loadCaptchaImage();
    }
}
