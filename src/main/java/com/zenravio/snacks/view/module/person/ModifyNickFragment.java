/*
 * Edits the logged-in user's nickname. The field is prefilled with the current nickname, with the
 * cursor at its end, and the soft keyboard is asked to show on entry. Save trims the text and
 * checks it against Chinese-character and letter limits before sending it through
 * UserProfileEditor with a ModifyNickCallback. The keyboard is hidden on pause, and static helpers
 * let code that holds the fragment trigger save or read the edit field.
 */
package com.zenravio.snacks.view.module.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseTitleFragment;

import unnamed.ClearNickListener;
import unnamed.DialogUtils;
import unnamed.ModifyNickCallback;
import unnamed.ModifyNickCloseListener;
import unnamed.ModifyNickSaveListener;
import unnamed.UserManager;
import unnamed.UserProfileEditor;

@SuppressLint("InflateParams")
public class ModifyNickFragment extends BaseTitleFragment {
    private UserProfileEditor nicknameService;
    private EditText nicknameEdit;
    private TextView saveButton;
    private View clearButton;

    public static void submit(ModifyNickFragment fragment) {
        fragment.saveNickname();
    }

    public static EditText getNicknameEdit(ModifyNickFragment fragment) {
        return fragment.nicknameEdit;
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.layout_base_header;
    }

    @Override
    public View onCreateView() {
        View root = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_modify_nickname, null);
        initViews(root);
        bindListeners();

        return root;
    }

    @Override
    public void onReleaseView() {

    }

    @Override
    public void onPause() {
        pageName = getResources().getString(R.string.modifyNickFragment);
        super.onPause();
        // Hides the keyboard using the edit field's window token after the base pause handling.
        hideKeyboard();
    }

    @Override
    public void onResume() {
        pageName = getResources().getString(R.string.modifyNickFragment);
        super.onResume();
    }

    /**
     * 获得字母字符数
     */
    private int countLetters(String str) {
        // Character.isLetter is also true for Chinese ideographs, so "ab中" counts as 3 here, not
        // 2.
        int len = 0;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isLetter(str.charAt(i))) {
                len++;
            }
        }
        return len;
    }

    /**
     * 获得中文字符数
     */
    private int countChineseChars(String str) {
        int len = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Counts chars in the range U+4E00 to U+9FA5 of the CJK Unified Ideographs block;
            // "a中文" gives 2.
            if (c >= 0x4e00 && c <= 0x9fa5) {
                len++;
            }
        }
        return len;
    }

    private void initViews(View v) {
        clearButton = v.findViewById(R.id.word_clear);
        ((TextView) getTitleHolder().headView.findViewById(R.id.head_title))
                .setText("昵称");
        saveButton = (TextView) getTitleHolder().headView.findViewById(R.id.head_right);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("保存");

        nicknameEdit = (EditText) v.findViewById(R.id.nickname_change_edit);
        nicknameEdit.setHintTextColor(getActivity().getResources().getColor(
                R.color.color_one));
        nicknameEdit.setText(UserManager.getInstance().getUser().getNickname());
        // Puts the cursor after the last character of the prefilled nickname.
        nicknameEdit.setSelection(nicknameEdit.getText().length());

        adjustSoftInput();

    }

    /**
     * 给控件绑定监听器。
     */
    private void bindListeners() {
        // The editor is created once and kept if the view is rebuilt.
        if (nicknameService == null) {
            nicknameService = new UserProfileEditor();
        }
        getTitleHolder().leftView.setOnClickListener(new ModifyNickCloseListener(this));
        saveButton.setOnClickListener(new ModifyNickSaveListener(this));
        clearButton.setOnClickListener(new ClearNickListener(this));
    }

    /**
     * 修改昵称
     */
    private void saveNickname() {
        // Trimming first turns whitespace-only input into an empty string, which the first check
        // rejects.
        String nickname = nicknameEdit.getText().toString().trim();
        if (nickname == null || "".equals(nickname) || " ".equals(nickname)) {
            DialogUtils.showToast(getActivity(),
                    getResources().getString(R.string.nick_is_null));
        } else if (countChineseChars(nickname) > 10) {
            DialogUtils.showToast(getActivity(), getResources().getString(
                    R.string.chineses_length_outof));
        } else if (countLetters(nickname) > 20) {
            DialogUtils.showToast(getActivity(), getResources().getString(
                    R.string.character_length_outof));
        } else {// 调用昵称修改
            nicknameService.updateNickname(nickname,
                    new ModifyNickCallback(this));
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 0);
    }

    /**
     * 让软键盘在进入页面时显示
     */
    private void adjustSoftInput() {
        // The window's soft input mode is changed only when it is not already set to visible.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
}
