/*
 * Saves avatar and nickname changes to local storage: the avatar is uploaded through the cache
 * manager's uploader, and the nickname is applied to the in-memory user.
 */
package unnamed;

import java.io.File;

public class UserProfileEditor
{
    public void uploadAvatar(LoadCallback callback, int width, int height, String imagePath)
    {
        File imageFile = new File(imagePath);
        CacheManager.getInstance().getUploader().upload(imageFile, callback, width, height);
        TaobaoNavigator.saveAvatar(imagePath);
    }

    public void updateNickname(String nickname, ListCallback callback)
    {
        TaobaoNavigator.saveNickname(nickname);
        // The callback fires only when a user object exists.
        if (UserManager.getInstance().getUser() != null)
        {
            UserManager.getInstance().getUser().setNickname(nickname);
            callback.onSuccess();
        }
    }
}
