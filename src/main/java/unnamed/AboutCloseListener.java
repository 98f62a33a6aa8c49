/*
 * Click handler that closes the about screen by finishing the activity that hosts the fragment.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.person.setting.AboutFragment;

public class AboutCloseListener implements View.OnClickListener {

    final AboutFragment view;

    public AboutCloseListener(AboutFragment fragment) {
        this.view = fragment;
    }

    @Override
    public void onClick(View v) {
        view.getActivity().finish();
    }
}
