/*
 * Connects a registration and login web page to native callbacks. The web manager gets its bridge
 * from createJSBridge, and each bridge method marked @JavascriptInterface can be called from page
 * JavaScript. Each of these methods forwards its arguments unchanged to a WebViewListener. The
 * callback given to the bridge must implement WebViewListener because the constructor casts it,
 * and every bridge method skips the call when the listener is null. Login, verification codes,
 * registration, password setting, third-party login, navigation and title changes all pass through
 * this one listener.
 */
package com.zenravio.snacks.manager.module.person;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.zenravio.snacks.manager.AbsWebManager;
import com.zenravio.snacks.manager.BaseJSBridge;
import com.zenravio.snacks.manager.BaseWebViewListener;

/**
 * @ClassName BaseLoginWebManager
 * @Description 注册、登录
 */
public class BaseLoginWebManager extends AbsWebManager {

    @Override
    public BaseJSBridge createJSBridge(Context context, BaseWebViewListener callback) {
        return new JSBridge(context, callback);
    }

    /**
     * Native side of the page actions. onGetMobVerify and onJump each have two overloads, which
     * the page chooses between by how many arguments it passes to the bridge method.
     */
    public static interface WebViewListener extends BaseWebViewListener {

        /**
         * 登录
         */
        void onLogin(String id, String token);

        /**
         * 获取验证码
         */
        void onGetMobVerify();

        /**
         * 获取MOB验证码
         */
        void onGetMobVerify(String mobToken);

        /**
         * 注册
         */
        void onRegister(String telNo, String pwd, String mobToken);

        /**
         * 设置密码
         */
        void onSetPwd(int type, String token, String telNo, String pwd);

        /**
         * 第三方登陆
         */
        void onAuthLogin(int type);

        /**
         * 跳转
         */
        void onJump(int type);

        /**
         * 跳转
         */
        void onJump(int type, String url);

        /**
         * 设置标题
         */
        void setTitle(String title);
    }

    public class JSBridge extends BaseJSBridge {

        WebViewListener listener;

        public JSBridge(Context context, BaseWebViewListener callback) {
            super(context, callback);
            // A callback of some other BaseWebViewListener type throws ClassCastException here. A
            // null callback casts to null, which the null checks in each method tolerate.
            listener = (WebViewListener) callback;
        }

        /**
         * Only methods carrying this annotation are exposed to page JavaScript, and the strings
         * reach the listener exactly as the page passed them.
         */
        @JavascriptInterface
        public void login(String id, String token) {
            if (listener != null) {
                listener.onLogin(id, token);
            }
        }

        @JavascriptInterface
        public void getMobVerify(String mobToken) {
            if (listener != null) {
                listener.onGetMobVerify(mobToken);
            }
        }

        /**
         * The type value is passed through without any check, and its meaning is left to the
         * listener.
         */
        @JavascriptInterface
        public void setPwd(int type, String token, String telNo, String pwd) {
            if (listener != null) {
                listener.onSetPwd(type, token, telNo, pwd);
            }
        }

        @JavascriptInterface
        public void register(String telNo, String pwd, String mobToken) {
            if (listener != null) {
                listener.onRegister(telNo, pwd, mobToken);
            }
        }

        /**
         * No-argument overload, separate from the mobToken version above; the page sees both under
         * the name getMobVerify.
         */
        @JavascriptInterface
        public void getMobVerify() {
            if (listener != null) {
                listener.onGetMobVerify();
            }
        }

        @JavascriptInterface
        public void authLogin(int type) {
            if (listener != null) {
                listener.onAuthLogin(type);
            }
        }

        @JavascriptInterface
        public void jump(int type) {
            if (listener != null) {
                listener.onJump(type);
            }
        }

        @JavascriptInterface
        public void jump(int type, String url) {
            if (listener != null) {
                listener.onJump(type, url);
            }
        }

        /**
         * Exposed to the page as setAppTitle but delivered to the listener as setTitle.
         */
        @JavascriptInterface
        public void setAppTitle(String title) {
            if (listener != null) {
                listener.setTitle(title);
            }
        }
    }

}
