/*
 * Factory that returns the shared manager for a Platform and remembers the last platform asked
 * for. handleActivityResult and handleIntent forward to that manager through create, which also
 * rebinds it to the given Activity. The cast requires each returned manager to extend
 * AbstractSocialComponent.
 */
package com.zenravio.social.manager;

import android.app.Activity;
import android.content.Intent;

import com.zenravio.social.ISocial;
import com.zenravio.social.base.Platform;

public class SocialComponent {

    /**
     * Null until the first create, so both forwarding methods do nothing before then.
     */
    private static Platform currentPlatform = null;

    public static ISocial create(Platform platform, Activity activity) {
        ISocial component = null;
        currentPlatform = platform;
        // A null platform makes this switch throw NullPointerException, after currentPlatform has
        // already been set to null.
        switch (platform) {
            case SINA:
                component = SinaSocialManager.getInstance(activity);
                break;
            case QQ:
                component = TencentSocialManager.getInstance(activity);
                break;
            case WEIXIN:
                component = WXSocialManager.getInstance(activity);
                break;
            default:
                break;
        }
        return component;
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if  (currentPlatform != null) {
            ((AbstractSocialComponent)create(currentPlatform, activity)).handleActivityResult(requestCode, resultCode, data);
        }
    }

    public static void handleIntent(Activity activity,Intent intent) {
        if (currentPlatform != null) {
            ((AbstractSocialComponent) create(currentPlatform, activity)).handleIntent(intent);
        }
    }
}
