/*
 * Keeps the cart's edit mode in the text of a single button, which is both the toggle and the
 * state. "编辑" means not editing and "完成" means editing.
 */
package com.zenravio.snacks.manager.global.orders.opteration;

import android.view.View;
import android.widget.TextView;

/**
 * 统一控制购物车界面“编辑”等功能
 */
public class CartEditManager {

    private static CartEditManager instance;

    public static CartEditManager getInstance() {
        if (instance == null) {
            instance = new CartEditManager();
        }
        return instance;
    }

    public void hideButton(TextView button) {
        button.setVisibility(View.INVISIBLE);
    }

    public void showEditButton(TextView button) {
        button.setVisibility(View.VISIBLE);
        button.setText("编辑");
    }

    public void toggleEditState(TextView button) {
        // Text that matches neither label leaves the button unchanged.
        if (button.getText().equals("编辑")) {
            button.setText("完成");
        } else if (button.getText().equals("完成")) {
            button.setText("编辑");
        }
    }

    public int getEditState(TextView button) {
        // Stays -1 when the text matches neither label.
        int code = -1;
        if (button.getText().equals("编辑")) {
            code = 1;//非编辑状态
        } else if (button.getText().equals("完成")) {
            code = 0;//编辑状态
        }
        return code;
    }


}
