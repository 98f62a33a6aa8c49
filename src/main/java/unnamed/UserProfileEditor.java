package unnamed;

import java.io.File;

public class UserProfileEditor
{
    public void uploadAvatar(LoadCallback paramLoadCallback, int paramInt1, int paramInt2, String paramString)
    {
        File localFile = new File(paramString);
        CacheManager.getInstance().getUploader().upload(localFile, paramLoadCallback, paramInt1, paramInt2);
        TaobaoNavigator.saveAvatar(paramString);
    }

    public void updateNickname(String paramString, ListCallback paramListCallback)
    {
        TaobaoNavigator.saveNickname(paramString);
        if (UserManager.getInstance().getUser() != null)
        {
            UserManager.getInstance().getUser().setNickname(paramString);
            paramListCallback.onSuccess();
        }
    }
}
