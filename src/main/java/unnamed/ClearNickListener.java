/*
 * Click handler that empties the nickname field of the modify-nickname fragment, so the user can
 * type a new name from scratch.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.person.ModifyNickFragment;

public class ClearNickListener implements View.OnClickListener {

    final ModifyNickFragment fragment;

    public ClearNickListener(ModifyNickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ModifyNickFragment.getNicknameEdit(fragment).setText("");
    }
}
