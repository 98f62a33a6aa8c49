package unnamed;

import android.content.Context;

import com.zenravio.snacks.data.bean.ImgCodeImage;
import com.zenravio.snacks.data.bean.User;

public class UserManager
{
    private static UserManager instance;
    User user = new User();
    private BaseAuthDeviceLoader imgCodeLoader = new ImgCodeLoader(this, CollectType.IMG_CODE);
    private BaseAuthDeviceLoader registerLoader = new RegisterLoader(this, CollectType.REGISTER);

    private UserManager()
    {
    }

    public static UserManager getInstance()
    {
        if (instance == null)
            instance = new UserManager();
        return instance;
    }

    private void sendRequest(ResultCallback paramResultCallback, String paramString1, int paramInt, String paramString2, String paramString3)
    {
        this.registerLoader.request(true, paramString1, true, new LoginCallback(this, paramInt, paramResultCallback));
    }

    private void sendUrlRequest(String paramString1, ResultCallback paramResultCallback, String paramString2)
    {
        sendRequest(paramResultCallback, paramString2, 0, null, null);
    }

    public void bindPhone(String paramString1, String paramString2, String paramString3, ResultCallback paramResultCallback)
    {
        sendUrlRequest(paramString1, paramResultCallback, ApiUrlBuilder.buildMobiCommitUrl(paramString1, paramString2, paramString3, 2));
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
        return (this.user != null) && (this.user.isLogin());
    }

    public void loginBySms(String paramString1, String paramString2, String paramString3, ResultCallback paramResultCallback)
    {
        sendUrlRequest(paramString1, paramResultCallback, ApiUrlBuilder.buildMobiCommitUrl(paramString1, paramString2, paramString3, 1));
    }

    public void loginWithPassword(String paramString1, String paramString2, ResultCallback paramResultCallback)
    {
        sendUrlRequest(paramString1, paramResultCallback, ApiUrlBuilder.buildMobiCommitUrl(paramString1, paramString2, null, 0));
    }

    public void logout(Context paramContext)
    {
        TaobaoNavigator.saveLoginInfo(paramContext, null, null);
        TaobaoNavigator.clearLogin(paramContext);
        TaobaoNavigator.resetSession();
        this.user = new User();
    }

    public void registerWithCode(int paramInt, String paramString1, String paramString2, String paramString3, String paramString4, ResultCallback paramResultCallback)
    {
        sendRequest(paramResultCallback, ApiUrlBuilder.buildRegisterUrl(paramInt, paramString1, paramString2, paramString3, paramString4), paramInt, paramString2, paramString3);
    }

    public void requestImgCode(String paramString1, String paramString2, ResultCallback paramResultCallback)
    {
        String str = ApiUrlBuilder.buildGetCodeUrl(paramString1, paramString2);
        // allow the image code to be requested again
        if (this.imgCodeLoader.noMore)
            this.imgCodeLoader.noMore = false;
        this.imgCodeLoader.request(true, str, false, new RegisterCallback(this, paramResultCallback));
    }

    public void resetPassword(String paramString1, String paramString2, String paramString3, ResultCallback paramResultCallback)
    {
        sendUrlRequest(paramString1, paramResultCallback, ApiUrlBuilder.buildMobiCommitUrl(paramString1, paramString2, paramString3, 3));
    }

    public void clearUser()
    {
        this.user = new User();
    }
}
