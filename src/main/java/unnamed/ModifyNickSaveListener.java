/*
 * Click handler that saves the nickname by calling the fragment's static submit helper for that
 * fragment.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.person.ModifyNickFragment;

public class ModifyNickSaveListener implements View.OnClickListener {

    final ModifyNickFragment fragment;

    public ModifyNickSaveListener(ModifyNickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ModifyNickFragment.submit(fragment);
    }
}
