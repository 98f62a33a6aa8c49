/*
 * Result listener for a nickname change: on success it shows the success toast and finishes the
 * hosting activity; on failure it does nothing, so the screen stays open.
 */
package unnamed;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.person.ModifyNickFragment;

public class ModifyNickCallback implements RefreshListener {

    final ModifyNickFragment fragment;

    public ModifyNickCallback(ModifyNickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        DialogUtils.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.change_nick_success));
        fragment.getActivity().finish();
    }

    @Override
    public void onFailure(String message) {
    }
}
