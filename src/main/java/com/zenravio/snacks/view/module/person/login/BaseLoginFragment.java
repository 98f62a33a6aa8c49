/*
 * Base for login screens that handle their own clicks and share a LoginGroup, which is released
 * and dropped on destroy.
 */
package com.zenravio.snacks.view.module.person.login;

import android.view.View;

import com.zenravio.snacks.view.base.BaseTitleFragment;

public abstract class BaseLoginFragment extends BaseTitleFragment implements
        View.OnClickListener {

    /**
     * 登陆
     */
    protected LoginGroup loginGroup;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes a subclass has assigned loginGroup by now.
        loginGroup.release();
        loginGroup = null;
    }
}
