/*
 * Base for platform managers, adding no-op intent and activity-result hooks that subclasses
 * override as needed.
 */
package com.zenravio.social.manager;

import android.content.Intent;

import com.zenravio.social.ISocial;

public abstract class AbstractSocialComponent implements ISocial {
    void handleIntent(Intent intent) {}
    void handleActivityResult(int requestCode, int resultCode, Intent data) {}
}
