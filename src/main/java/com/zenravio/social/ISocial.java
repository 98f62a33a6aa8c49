/*
 * Contract that each social platform manager implements: expose platform info, authorize, share to
 * a target and log out, all reporting through ResultListener.
 */
package com.zenravio.social;

import com.zenravio.social.base.Platform$Extra;
import com.zenravio.social.model.PlatformInfo;
import com.zenravio.social.model.ShareEntity;

public interface ISocial {
    PlatformInfo getPlatformInfo();

    void authorize(ResultListener listener);

    void share(ShareEntity shareContent, Platform$Extra extra, ResultListener listener);

    void logout2(ResultListener listener);
}
