/*
 * Watches one login form field, removes disallowed characters as they are typed and keeps the
 * form's buttons enabled only when the needed fields are filled. onTextChanged filters the field
 * with the fragment's rule pattern and writes back the cleaned text. afterTextChanged then shows
 * or hides the linked view and works out both the get-code button and the login button from all
 * four fields. Losing focus hides the linked view.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.login.BaseLoginFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * EditText的文本watch
 */
public class LoginTextWatcher implements TextWatcher, View.OnFocusChangeListener {
	
	final BaseLoginFragment fragment;
    private EditText editText;
    private View errorView;
    /**
     * String resource shown as a toast whenever characters are removed.
     */
    private int ruleId;

    public LoginTextWatcher(BaseLoginFragment fragment, EditText editText, View errorView, int ruleId) {
        this.fragment = fragment;
        this.editText = editText;
        this.errorView = errorView;
        this.ruleId = ruleId;
    }

    /**
     * 过滤和验证正则一样的规则
     */
    private String stripInvalidChars(String src) {
        // Every match of the rule pattern is removed and the result trimmed, so leading and
        // trailing whitespace go even when the pattern does not match them.
        Pattern pattern = Pattern.compile(fragment.getString(R.string.login_rule_ch_null));
        Matcher matcher = pattern.matcher(src);
        return matcher.replaceAll("").trim();
    }

    // 输入为空时隐藏控件，有内容时显示
    private void updateClearVisibility(String text, View view) {
        // Visibility changes only when it has to flip. INVISIBLE counts as not visible and turns
        // VISIBLE once there is text.
        if (TextUtils.isEmpty(text) && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(text) && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            updateClearVisibility(editText.getText().toString(), errorView);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = editText.getText().toString();
        String filtered = stripInvalidChars(str.toString());
        // setText fires this watcher again with the cleaned text. The loop stops on the pass where
        // filtering changes nothing.
        if (!str.equals(filtered)) {
            DialogUtils.showToastResource(fragment.getActivity(), ruleId);
            editText.setText(filtered);
            // Puts the cursor back at the end, since setText moves it.
            editText.setSelection(filtered.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 监听输入框的内如相应该控件的显示和删除
        updateClearVisibility(editText.getText().toString(), errorView);

        // All four fields are read from the fragment whichever field this watcher is on, so every
        // getter must return an existing field.
        String phone = BaseLoginFragment.getPhoneEdit(fragment).getText().toString();
        String code = BaseLoginFragment.getCodeEdit(fragment).getText().toString();
        String imgCode = BaseLoginFragment.getImgCodeEdit(fragment).getText().toString();
        String pwd = BaseLoginFragment.getPwdEdit(fragment).getText().toString();

        // When a code is required, the get-code button needs both the phone and the image code.
        // Otherwise its state is left alone.
        if (fragment.requiresCode()) {
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(imgCode)) {
                BaseLoginFragment.getCodeButton(fragment).setEnabled(false);
            } else {
                BaseLoginFragment.getCodeButton(fragment).setEnabled(true);
            }
        }

        // Login needs the phone and the password, plus the SMS code when requiresCode is true. For
        // example, a filled phone and password with an empty code keeps the button disabled.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            // 手机或者密码为空，登录按钮不可点击
            fragment.loginButton.setEnabled(false);
        } else {
            if (fragment.requiresCode() && TextUtils.isEmpty(code)) {
                fragment.loginButton.setEnabled(false);
            } else {
                fragment.loginButton.setEnabled(true);
            }
        }
    }

}
