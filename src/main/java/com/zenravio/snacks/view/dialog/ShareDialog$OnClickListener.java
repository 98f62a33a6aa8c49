package com.zenravio.snacks.view.dialog;

import com.zenravio.social.base.Platform$Extra;

public interface ShareDialog$OnClickListener {

    /**
     * extra is null when the URL entry is chosen.
     */
    void onShare(Platform$Extra extra);

    void onCancel();
}
