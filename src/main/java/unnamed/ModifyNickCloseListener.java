/*
 * Click handler that leaves the nickname screen by finishing its activity, without saving the
 * nickname typed so far.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.person.ModifyNickFragment;

public class ModifyNickCloseListener implements View.OnClickListener {
    final ModifyNickFragment fragment;

    public ModifyNickCloseListener(ModifyNickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
