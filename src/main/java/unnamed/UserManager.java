/*
 * Process-wide holder of the current user and entry point for login, registration, phone binding,
 * password reset and image-code requests. Login-style calls all go through the register loader
 * with a LoginCallback, which on success replaces user with the User cached under
 * CollectType.REGISTER. Image-code requests use a separate loader with a RegisterCallback. logout
 * and clearUser both swap in a fresh User.
 */
package unnamed;

import android.content.Context;

import com.zenravio.snacks.data.bean.ImgCodeImage;
import com.zenravio.snacks.data.bean.User;

public class UserManager
{
    private static UserManager instance;
    /**
     * Package-private so that LoginCallback can replace it after a successful login; it starts as
     * an empty User.
     */
    User user = new User();
    private BaseAuthDeviceLoader imgCodeLoader = new ImgCodeLoader(this, CollectType.IMG_CODE);
    private BaseAuthDeviceLoader registerLoader = new RegisterLoader(this, CollectType.REGISTER);

    private UserManager()
    {
    }

    public static UserManager getInstance()
    {
        // Created lazily on first access.
        if (instance == null)
            instance = new UserManager();
        return instance;
    }

    private void sendRequest(ResultCallback callback, String url, int platform, String nickName, String avatarUrl)
    {
        this.registerLoader.request(true, url, true, new LoginCallback(this, platform, callback));
    }

    private void sendUrlRequest(String phone, ResultCallback callback, String url)
    {
        // Phone-based calls always record platform 0 on the user after login.
        sendRequest(callback, url, 0, null, null);
    }

    public void bindPhone(String phone, String code, String password, ResultCallback callback)
    {
        // Each phone commit call passes its own last argument to the URL builder: 0 for password
        // login, 1 for SMS login, 2 for binding and 3 for reset.
        sendUrlRequest(phone, callback, ApiUrlBuilder.buildMobiCommitUrl(phone, code, password, 2));
    }

    public User getCachedUser()
    {
        return (User)CacheManager.getInstance().get(CollectType.REGISTER);
    }

    public ImgCodeImage getCachedImgCode()
    {
        return (ImgCodeImage)CacheManager.getInstance().get(CollectType.IMG_CODE);
    }

    public User getUser()
    {
        return this.user;
    }

    public boolean isLogin()
    {
        // A null user counts as logged out.
        return (this.user != null) && (this.user.isLogin());
    }

    public void loginBySms(String phone, String code, String password, ResultCallback callback)
    {
        sendUrlRequest(phone, callback, ApiUrlBuilder.buildMobiCommitUrl(phone, code, password, 1));
    }

    public void loginWithPassword(String phone, String password, ResultCallback callback)
    {
        sendUrlRequest(phone, callback, ApiUrlBuilder.buildMobiCommitUrl(phone, password, null, 0));
    }

    public void logout(Context context)
    {
        TaobaoNavigator.saveLoginInfo(context, null, null);
        TaobaoNavigator.clearLogin(context);
        TaobaoNavigator.resetSession();
        // Stored login details and the session are cleared before the in-memory user is replaced.
        this.user = new User();
    }

    public void registerWithCode(int platform, String openId, String nickName, String avatarUrl, String token, ResultCallback callback)
    {
        sendRequest(callback, ApiUrlBuilder.buildRegisterUrl(platform, openId, nickName, avatarUrl, token), platform, nickName, avatarUrl);
    }

    public void requestImgCode(String phone, String imgCode, ResultCallback callback)
    {
        String str = ApiUrlBuilder.buildGetCodeUrl(phone, imgCode);
        // allow the image code to be requested again
        if (this.imgCodeLoader.noMore)
            this.imgCodeLoader.noMore = false;
        // Passes false as the third argument, unlike the login calls, and reports through
        // RegisterCallback, so the current user is left unchanged.
        this.imgCodeLoader.request(true, str, false, new RegisterCallback(this, callback));
    }

    public void resetPassword(String phone, String code, String password, ResultCallback callback)
    {
        sendUrlRequest(phone, callback, ApiUrlBuilder.buildMobiCommitUrl(phone, code, password, 3));
    }

    public void clearUser()
    {
        this.user = new User();
    }
}
