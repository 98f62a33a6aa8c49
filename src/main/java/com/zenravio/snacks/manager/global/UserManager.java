/*
 * Keeps the current User in one shared instance and runs each account action through its own
 * submit or bean helper: register, sign-up, SMS login, password reset, third-party binding,
 * account login, phone binding, image code and agreement loading. Each public method first copies
 * its arguments into instance fields, then starts a helper whose submit reads those fields and
 * calls SnacksDao. So the fields must be set before start, and a later call of the same action
 * overwrites them. On success most actions replace user with the helper's data and report through
 * a listener. Avatar upload chains FileDao.upload and SnacksDao.updateAvatar, guarded by a busy
 * flag, with callbacks posted to the main thread.
 */
package com.zenravio.snacks.manager.global;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zenravio.snacks.R;
import com.zenravio.snacks.app.AppContext;
import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.manager.AbsLoadHelper.HelperListener;
import com.zenravio.snacks.manager.AbsSubmitHelper;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.model.bean.ImgCodeImage;
import com.zenravio.snacks.model.bean.NetResult;
import com.zenravio.snacks.model.bean.Response;
import com.zenravio.snacks.model.bean.UrlBean;
import com.zenravio.snacks.model.bean.User;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.FileDao;
import com.zenravio.snacks.model.dao.ResultCode;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType.PersonDataType;
import com.zenravio.snacks.util.SPHelper;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.person.login.LoginActivity;
import com.zenravio.snacks.view.module.person.login.LoginFragment;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.util.RemindControl;
import com.zenravio.snacks.view.util.ScreenActivityManager;

import java.io.File;

/**
 * 用户模块管理类
 */
public class UserManager {

    /**
     * Created on the first getInstance call and reused for every call after that.
     */
    private static UserManager instance;

    /**
     * Current user. It starts as an empty User and is replaced by the returned data when register,
     * sign-up, login, reset or third-party bind succeeds; logout swaps in a fresh User.
     */
    User user;

    private UserManager() {
        user = new User();
    }

    /**
     * Bound to the main looper, so avatar upload callbacks reach the listener on the UI thread
     * whatever thread FileDao or SnacksDao answers on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

//  注册相关  begin*************************************************************************************

    int registerType;
    /**
     * Parameters for registerHelper, assigned in register just before the helper starts, because
     * submit takes no arguments of its own for them.
     */
    String nickname;
    String password;
    String code;
    String channel;
    /**
     * submit ignores force and bean and reads the register fields at the moment it runs.
     */
    AbsSubmitHelper registerHelper = new AbsSubmitHelper(PersonDataType.REGISTER) {
        @Override
        public void submit(boolean force, Object bean, final DaoListener listener) {
            SnacksDao.register(registerType, nickname, password, code, channel, listener);
        }
    };

    /**
     * @param registerType 注册类型
     * @param nickname     昵称，电话号或者邮箱
     * @param password     密码
     * @param code         验证码
     * @param channel
     * @param listener     注册结果回调
     */
    public void register(int registerType, String nickname, String password, String code, String channel, final ResultListener listener) {
        // These assignments must come before registerHelper.start, or submit would send values
        // left from an earlier call.
        this.registerType = registerType;
        this.nickname = nickname;
        this.password = password;
        this.code = code;
        this.channel = channel;
        registerHelper.start(new HelperListener() {
            @Override
            public void onSuccess() {
                // The helper's data is cast to User and becomes the current user; its type is then
                // set from the registerType argument, not from the server reply.
                user = (User) registerHelper.getData();
                user.setType(registerType);
                // A success carries a null message, and the statistics event is sent only after
                // the listener has run.
                listener.onResult(true, null);
                //百度统计
                BaiduTJManager.getInstance().onEvent(AppContext.getContext(), AppContext.getContext().getString(R.string.baidu_register),
                        "注册成功");   //百度统计：注册成功;

            }

            @Override
            public void onFail(String msg) {
                listener.onResult(false, msg);
            }
        });
    }

//  注册相关  end*************************************************************************************

//  注册相关2 begin*************************************************************************************

    String account;
    String smsCode;
    String referrer;
    /**
     * Uses the same REGISTER data type as the other login-style helpers, but its submit calls
     * signUp with account, SMS code and referrer.
     */
    private AbsSubmitHelper signUpHelper = new AbsSubmitHelper(PersonDataType.REGISTER) {
        @Override
        public void submit(boolean force, Object bean, final DaoListener listener) {
            SnacksDao.signUp(account, smsCode, referrer, listener);
        }
    };

    /**
     * @param account    昵称，电话号或者邮箱
     * @param smsCode    短信验证码
     * @param referrer   推荐人ID
     * @param listener   注册结果回调
     */
    public void signUp(String account, String smsCode, String referrer, final ResultListener listener) {
        this.account = account;
        this.smsCode = smsCode;
        this.referrer = referrer;

        signUpHelper.start(new HelperListener() {
            @Override
            public void onSuccess() {
                // Sign-up always sets type 0 on the returned user, unlike register, which uses the
                // caller's type.
                user = (User) signUpHelper.getData();
                user.setType(0);
                listener.onResult(true, null);
                // 百度统计
                BaiduTJManager.getInstance().onEvent(AppContext.getContext(), AppContext.getContext().getString(R.string.baidu_register),
                        "注册成功");   //百度统计：注册成功;
                // After a successful sign-up the LoginActivity is closed through the activity
                // manager.
                ScreenActivityManager.getInstance().finishActivity(LoginActivity.class);

            }

            @Override
            public void onFail(String msg) {
                listener.onResult(false, msg);
            }
        });
    }

//  注册相关2  end*************************************************************************************

//  登录相关 begin*************************************************************************************

    String phoneNumber;
    String loginCode;
    /**
     * The SMS login helper also uses the REGISTER data type; submit sends phoneNumber and
     * loginCode.
     */
    AbsSubmitHelper loginHelper = new AbsSubmitHelper(PersonDataType.REGISTER) {
        @Override
        public void submit(boolean force, Object bean, final DaoListener listener) {
            SnacksDao.login(phoneNumber, loginCode, listener);
        }
    };

    /**
     * @param phoneNumber 电话号码
     * @param loginCode   验证码
     * @param listener    登录监听
     */
    public void login(final String phoneNumber, String loginCode, final ResultListener listener) {
        this.phoneNumber = phoneNumber;
        this.loginCode = loginCode;
        loginHelper.start(new HelperListener() {
            @Override
            public void onSuccess() {
                // Replaces the current user with the login result. Unlike register and sign-up, no
                // statistics event is sent here.
                user = (User) loginHelper.getData();
                user.setType(0);
                listener.onResult(true, null);
            }

            @Override
            public void onFail(String msg) {
                listener.onResult(false, msg);
            }
        });
    }

    String resetPhone;
    String resetCode;
    String newPassword;
    /**
     * submit sends the reset phone, code and new password, which are kept in separate fields from
     * the login ones.
     */
    private AbsSubmitHelper resetPasswordHelper = new AbsSubmitHelper(PersonDataType.REGISTER) {
        @Override
        public void submit(boolean force, Object bean, final DaoListener listener) {
            SnacksDao.resetPassword(resetPhone, resetCode, newPassword, listener);
        }
    };

    /**
     * 重置密码
     *
     * @param phoneNumber 电话号码
     * @param loginCode   验证码
     * @param pwd         新密码
     * @param listener    登录监听
     */
    public void resetPassword(final String phoneNumber, String loginCode, String pwd, final ResultListener listener) {
        this.resetPhone = phoneNumber;
        this.resetCode = loginCode;
        this.newPassword = pwd;
        resetPasswordHelper.start(new HelperListener() {
            @Override
            public void onSuccess() {
                // A successful reset also replaces the current user with the returned User and
                // sets type 0, so afterwards it acts like a login.
                user = (User) resetPasswordHelper.getData();
                user.setType(0);
                listener.onResult(true, null);
            }

            @Override
            public void onFail(String msg) {
                listener.onResult(false, msg);
            }
        });
    }

    String thirdPartyId;
    String thirdPartyToken;
    String thirdPartyType;
    /**
     * submit sends the stored third-party id, token and type to bindThirdParty.
     */
    private AbsSubmitHelper thirdPartyBindHelper = new AbsSubmitHelper(PersonDataType.REGISTER) {
        @Override
        public void submit(boolean force, Object bean, final DaoListener listener) {
            SnacksDao.bindThirdParty(thirdPartyId, thirdPartyToken, thirdPartyType, listener);
        }
    };

    /**
     * 第三方绑定手机
     *
     * @param thirdPartyId
     * @param thirdPartyToken
     * @param thirdPartyType
     * @param listener
     */
    public void thirdPartyBind(final String thirdPartyId, String thirdPartyToken
            , String thirdPartyType, final ResultListener listener) {
        this.thirdPartyId = thirdPartyId;
        this.thirdPartyToken = thirdPartyToken;
        this.thirdPartyType = thirdPartyType;
        thirdPartyBindHelper.start(new HelperListener() {
            @Override
            public void onSuccess() {
                // On success the returned User becomes current with type 0, the register
                // statistics event is sent, and the login screen is closed.
                user = (User) thirdPartyBindHelper.getData();
                user.setType(0);
                listener.onResult(true, null);
                //百度统计
                BaiduTJManager.getInstance().onEvent(AppContext.getContext(), AppContext.getContext().getString(R.string.baidu_register),
                        "注册成功");   //百度统计：注册成功;

                ScreenActivityManager.getInstance().finishActivity(LoginActivity.class);   // 结束登陆界面


            }

            @Override
            public void onFail(String msg) {
                listener.onResult(false, msg);
            }
        });
    }

    /**
     * 自动登录：无账号时获取图片验证码，否则账号登录
     *
     * @param phoneNumber
     * @param loginCode
     * @param listener
     */
    public void autoLogin(String phoneNumber, String loginCode, final ResultListener listener) {
        // Only a null phone number chooses the image-code path. An empty string still goes to
        // accountLogin, for example autoLogin("", "x", l) calls accountLogin with loginName "".
        if (phoneNumber == null) {
            fetchImgCode(listener);
        } else {
            accountLogin(phoneNumber, loginCode, listener);
        }
    }

    String loginName;
    String loginPassword;
    /**
     * Built without a data type, unlike the other helpers; submit sends loginName and
     * loginPassword.
     */
    private AbsSubmitHelper accountLoginHelper = new AbsSubmitHelper() {
        @Override
        public void submit(boolean force, Object bean, DaoListener listener) {
            SnacksDao.accountLogin(loginName, loginPassword, listener);
        }
    };

    /**
     * 账号登录
     *
     * @param phoneNumber
     * @param loginCode
     * @param listener
     */

    public void accountLogin(String phoneNumber, String loginCode, final ResultListener listener) {
        this.loginName = phoneNumber;
        this.loginPassword = loginCode;
        // On success only the listener is told. The user field is not changed by this path.
        accountLoginHelper.start(new HelperListener() {
            @Override
            public void onSuccess() {
                listener.onResult(true, null);
            }

            @Override
            public void onFail(String msg) {
                listener.onResult(false, msg);
            }
        });
    }

    String phone;
    /**
     * submit sends the stored phone to SnacksDao.bindPhone.
     */
    private AbsSubmitHelper verifyCodeHelper = new AbsSubmitHelper() {
        @Override
        public void submit(boolean force, Object bean, DaoListener listener) {
            SnacksDao.bindPhone(phone, listener);
        }
    };

    /**
     * 绑定手机
     *
     * @param phoneNumber
     * @param listener
     */
    public void bindPhone(final String phoneNumber, final ILoadingListener listener) {
        // The phone is stored in a field for submit and also captured as a final parameter for the
        // success callback.
        this.phone = phoneNumber;
        verifyCodeHelper.start(new HelperListener() {
            @Override
            public void onSuccess() {
                // The number is saved through SPHelper before the in-memory user is updated, and
                // the ILoadingListener is notified last.
                SPHelper.savePhone(phoneNumber);
                user.setPhone(phoneNumber);
                listener.onSuccess();
            }

            @Override
            public void onFail(String msg) {
                listener.onFail(msg);
            }
        });
    }
//  登录相关  end**************************************************************************************


    //    验证码相关 begin*************************************************************************************
    private AbsSubmitHelper imgCodeHelper = new AbsSubmitHelper(PersonDataType.IMG_CODE) {
        // submit takes no input; the image code comes back as the helper's data.
        @Override
        public void submit(boolean force, Object bean, DaoListener listener) {
            SnacksDao.getImgCode(listener);
        }
    };

    /**
     * Reports only success or failure; the image itself is read afterwards with getImgCode.
     */
    public void fetchImgCode(final ResultListener listener) {
        imgCodeHelper.start(new HelperListener() {
            @Override
            public void onSuccess() {
                listener.onResult(true, null);
            }

            @Override
            public void onFail(String msg) {
                listener.onResult(false, msg);
            }
        });
    }

    /**
     * Casts the image helper's current data; use it after fetchImgCode has reported success.
     */
    public ImgCodeImage getImgCode() {
        return (ImgCodeImage) imgCodeHelper.getData();
    }
//  验证码相关  end**************************************************************************************

//  协议 相关  begin**************************************************************************************

    AbsBeanHelper agreementHelper = new AbsBeanHelper(PersonDataType.AGREEMENT) {
        @Override
        public void submit(boolean isForceRefresh, Object bean, DaoListener listener) {
            // submit ignores the force flag and the bean.
            SnacksDao.getAgreement(listener);
        }
    };

    /**
     * Loads with false as the force flag and hands the result to the listener cast as a UrlBean.
     */
    public void loadAgreement(final OnAgreementListener listener) {
        agreementHelper.load(false, new HelperListener() {
            @Override
            public void onSuccess() {
                listener.onAgreement((UrlBean) agreementHelper.getData());
            }

            @Override
            public void onFail(String msg) {
                listener.onFail(msg);
            }
        });
    }

//  协议相关 end***************************************************************************************

//   用户信息相关 begin*************************************************************************************

    public User getUser() {
        // May return the empty User set by the constructor or by logout rather than a logged-in
        // one.
        return user;
    }

    /**
     * Persists the current user through SPHelper; the context argument is not read.
     */
    public void saveUser(Context context) {
        SPHelper.saveUser(user);
    }

//   用户信息相关 end*************************************************************************************

//  头像上传 相关  begin**************************************************************************************
    boolean avatarUploading = false;

    /**
     * Only one upload at a time. A call made while avatarUploading is true fails at once with a
     * busy message and leaves the flag set.
     */
    public void uploadAvatar(File file, final UploadAvatarListener listener) {
        if (avatarUploading) {
            listener.onFail("头像上传中...");
            return;
        }
        avatarUploading = true;
        // Runs in two stages: upload the file, then submit the returned value as the avatar
        // address.
        FileDao.upload(file, new FileDao.FileDaoListener() {
            // 文件上传成功后，将返回的地址提交为用户头像
            void uploadFile(final Object value, final UploadAvatarListener listener) {
                SnacksDao.updateAvatar((String) value, new DaoListener<Object>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        // The flag is cleared before the code is checked, so any response, success
                        // or not, ends the upload.
                        avatarUploading = false;
                        // The code "1000" counts as success: the avatar is set on the user, saved,
                        // and reported. A no-network code maps to the network message, and every
                        // other code to the upload-failure message.
                        if (response.code.equals("1000")) {
                            user.setAvatar((String) value);
                            SPHelper.saveAvatar((String) value);
                            post(() -> listener.onSuccess((String) value));
                        } else if (response.code.equals(NetResult.NET_NOT_EXIST.code)) {
                            post(() -> listener.onFail(ResultCode.RS_NET_NOT_EXIST.message));
                        } else {
                            post(() -> listener.onFail(ResultCode.RS_UPLOAD_IMAGE_FAIL.message));
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final Object value) {
                // The second stage is posted to the main handler rather than run in the FileDao
                // callback.
                post(() -> uploadFile(value, listener));
            }

            @Override
            public void onFail(ResultCode resultCode) {
                // A failed file upload also clears the flag, so a new upload can start.
                avatarUploading = false;
                post(() -> listener.onFail(resultCode.message));
            }
        });
    }

    public interface UploadAvatarListener {
        void onSuccess(String url);

        void onFail(String message);
    }
//  头像上传 相关  end**************************************************************************************


//   用户登录状态  相关 begin*************************************************************************************

    public void logout() {
        // Clears the saved login info and user, then installs a fresh User so getUser does not
        // return null after logout.
        SPHelper.saveLoginInfo(null, null);
        SPHelper.clearUser();
        user = new User();
    }

    public boolean isLogin() {
        // Logged in only when a user exists and reports isLogin.
        return user != null && user.isLogin();
    }

    public void checkLogin(Context context, final ILoginStateListener listener) {
        // With no network a toast is shown and the method returns without calling the listener.
        if (!AppContext.isNetConnected()) {
            RemindControl.showToast(context, context.getResources().getString(R.string.net_not_exist));
            return;
        }
        // When not logged in the listener is not called either; a toast is shown and the login
        // fragment is launched in a BaseSwitchActivity with no extras.
        if (!isLogin()) {
            RemindControl.showToast(context, "登录后才能参加活动哟~");

            LaunchUtil.launch(288, context, BaseSwitchActivity.class, LoginFragment.class,
                    (Bundle) null);
        } else {
            // The listener is called only when logged in, and always with true.
            listener.onLoginStateChanged(true);
        }
    }
//  用户登录状态  相关  end***************************************************************************************


    public interface OnAgreementListener {
        void onAgreement(UrlBean urlBean);

        void onFail(String msg);
    }

    public interface ILoginStateListener {
        void onLoginStateChanged(boolean isLogin);
    }

    /**
     * Creates the instance on first use and returns the same object on every later call.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public interface ResultListener {
        /**
         * success is true with a null msg, or false with the helper's failure message.
         */
        void onResult(boolean success, String msg);
    }

}
