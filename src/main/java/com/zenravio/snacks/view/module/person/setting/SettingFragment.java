/*
 * Runs the settings page: cache clearing, version check, opening the about page and logging out,
 * all routed through one onClick switch on view ids. initViews finds the views, starts the cache
 * task and sets the login-dependent exit button; bindListeners then attaches this fragment as
 * their listener. Helper classes such as the cache tasks, the dialog listeners and the logout and
 * update callbacks receive the fragment. They reach its clear item and private actions through the
 * static bridges. Logout goes through a third-party handler, or signs out locally, clears app data
 * and closes the activity for other platforms.
 */
package com.zenravio.snacks.view.module.person.setting;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.widget.BaseItemLayout;
import com.zenravio.snacks.view.widget.RemindDialog;

import unnamed.ActivityNavigator;
import unnamed.AppContext;
import unnamed.DialogUtils;
import unnamed.RedPointManager;
import unnamed.SettingCacheTask;
import unnamed.SettingClearCacheDialogListener;
import unnamed.SettingClearTask;
import unnamed.SettingExitDialogListener;
import unnamed.SettingLogoutCallback;
import unnamed.SettingUpdateCallback;
import unnamed.ShareManager;
import unnamed.SharePlatform;
import unnamed.UpdateChecker;
import unnamed.UpdateManager;
import unnamed.UserManager;

@SuppressLint("InflateParams")
public class SettingFragment extends BaseTitleFragment implements View.OnClickListener {
    // 版本更新检测
    private UpdateManager versionHelper;

    private BaseItemLayout clearItem;
    private BaseItemLayout checkVersionItem;
    private BaseItemLayout aboutItem;
    private Button exitButton;

    @Override
    public int getHeaderLayout() {
        return R.layout.layout_base_header;
    }

    @Override
    public View createContentView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_setting, null);
        initViews(rootView);
        bindListeners();
        return rootView;
    }

    @Override
    public void onInitData() {

    }

    private void initViews(View rootView) {
        // Created once and kept if the content view is rebuilt.
        if (versionHelper == null) {
            versionHelper = new UpdateManager();
        }
        // 初始化标题
        ((TextView) getTitleBar().titleView).setText(R.string.setting);
        clearItem = (BaseItemLayout) rootView.findViewById(R.id.setting_item_clear);
        // The cache task runs on its own thread so the main thread is not held while it works.
        // clearItem is assigned just before, so getClearItem already returns it.
        new Thread(new SettingCacheTask(this)).start();
        checkVersionItem = (BaseItemLayout) rootView.findViewById(R.id.setting_item_check_version);
        // The hint is the default check-version text with the version name from UpdateManager
        // appended to it.
        checkVersionItem.setMessageHintTitle(getResources().getString(R.string.check_new_version_default_hint)
                + versionHelper.getVersionName(getActivity()));
        aboutItem = (BaseItemLayout) rootView.findViewById(R.id.setting_item_about);

        exitButton = (Button) rootView.findViewById(R.id.setting_exit_btn);
        // Exit is offered only to a logged-in user. onResume repeats this check.
        if (UserManager.getInstance().isLogin()) {
            exitButton.setVisibility(View.VISIBLE);
        } else {
            exitButton.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        getTitleBar().leftView.setOnClickListener(this);
        clearItem.setOnClickListener(this);
        checkVersionItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left:
                // The header's left view is matched by the head_left id. Its click closes the
                // whole activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.setting_item_clear:
                RemindDialog.RemindSource remindSource = new RemindDialog.RemindSource();
                remindSource.contentStr = getActivity().getString(R.string.dialog_clear_content);
                remindSource.confirm = getActivity().getString(R.string.str_confirm);
                remindSource.cancel = getActivity().getString(R.string.str_cancel);
                // Nothing is cleared here: the dialog's listener receives the fragment, and
                // invokeClearCacheAndNotify is the public way in to clearCacheAndNotify.
                DialogUtils.showRemindDialog(getActivity(), remindSource, new SettingClearCacheDialogListener(this));
                break;
            case R.id.setting_item_check_version:
                checkUpdate();
                break;
            case R.id.setting_item_about:
                openAboutPage();
                break;
            case R.id.setting_exit_btn:
                showExitDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // pageName is an inherited field. It is set before super.onPause() so that any use of it
        // there already holds this page's name.
        pageName = getResources().getString(R.string.settingActivity);
        super.onPause();
    }

    @Override
    public void onResume() {
        pageName = getResources().getString(R.string.settingActivity);
        super.onResume();
        // Checked again on resume so that a login or logout made elsewhere updates the button on return.
        if (UserManager.getInstance().isLogin()) {
            exitButton.setVisibility(View.VISIBLE);
        } else {
            exitButton.setVisibility(View.GONE);
        }
    }

    /**
     * 检查升级
     */
    private void checkUpdate() {
        // A detached fragment has no activity to hand to the checker, so the click is dropped.
        if (getActivity() == null) {
            return;
        }
        // When AppContext.canCheckUpdate returns false, the click does nothing visible.
        if (AppContext.canCheckUpdate()) {
            new UpdateChecker().checkUpdate(getActivity(), false, new SettingUpdateCallback(this));
        }
    }

    private void clearCacheAndNotify() {
        // The clear runs on a new thread. The UI steps below run straight away on the caller's
        // thread without waiting for it, and AppContext.cacheCleared is set last.
        new Thread(new SettingClearTask(this)).start();
        clearItem.setEnabled(false);
        DialogUtils.showToastResource(getActivity(), R.string.clear_finish);
        clearItem.setMessageHintTitle(getActivity().getString(R.string.clear_cache_finish_hint));
        clearItem.setEnabled(true);
        AppContext.cacheCleared = true;
    }

    private void showExitDialog() {
        RemindDialog.RemindSource updateSource = new RemindDialog.RemindSource();
        updateSource.contentStr = getResources().getString(R.string.dialog_exit_content);
        updateSource.confirm = getResources().getString(R.string.dialog_exit_cancle);
        updateSource.cancel = getResources().getString(R.string.dialog_exit_confirm);
        DialogUtils.showRemindDialog(getActivity(), updateSource, new SettingExitDialogListener(this));
    }

    /**
     * 登出第三方
     */
    private void logoutThirdParty() {
        // Platform codes map 1 to QQ, 2 to WEIXIN and 3 to SINA. For example, a user with platform
        // 2 is logged out through the WEIXIN handler with a SettingLogoutCallback. Any other code
        // skips the third-party step.
        int platform = UserManager.getInstance().getUser().getPlatform();
        SharePlatform sharePlatform;
        if (platform == 1) {
            sharePlatform = SharePlatform.QQ;
        } else if (platform == 2) {
            sharePlatform = SharePlatform.WEIXIN;
        } else if (platform == 3) {
            sharePlatform = SharePlatform.SINA;
        } else {
            // With no third-party platform, the user is logged out locally, the red point info is
            // cleared and the activity is closed right here, because no callback follows.
            UserManager.getInstance().logout(getActivity());
            clearAppData();
            getActivity().finish();
            return;
        }
        ShareManager.getHandler(sharePlatform, getActivity()).logout(new SettingLogoutCallback(this));
    }

    /**
     * 打开关于我们页面
     */
    private void openAboutPage() {
        // AboutFragment opens inside a BaseSwitchActivity started as a new task, with no
        // arguments.
        ActivityNavigator.startFragmentActivityNewTask(getActivity(), BaseSwitchActivity.class, AboutFragment.class, null);
    }

    // Static bridges for the task and dialog listener classes.
    public static BaseItemLayout getClearItem(SettingFragment f) {
        return f.clearItem;
    }

    public static void invokeClearCacheAndNotify(SettingFragment f) {
        f.clearCacheAndNotify();
    }

    public static void invokeLogoutThirdParty(SettingFragment f) {
        f.logoutThirdParty();
    }

    public static void invokeClearAppData(SettingFragment f) {
        f.clearAppData();
    }

    private void clearAppData() {
        // App data here consists only of the RedPointManager info.
        RedPointManager.getInstance().clearInfo();
    }
}
