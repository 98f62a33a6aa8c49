/*
 * Presenter callback for the about screen. When loading reports data, it ignores the passed object
 * and reads the cached about info from the fragment's presenter, then fills the description and
 * service texts. A "NO DATA" error shows the content instead of the error state, and reload asks
 * the same presenter to load again.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.zenravio.snacks.data.bean.AboutInfo;
import com.zenravio.snacks.view.module.person.setting.AboutFragment;

public class AboutCallback extends BaseLoadingPresenter {

    final AboutFragment view;

    public AboutCallback(AboutFragment fragment) {
        this.view = fragment;
    }

    @Override
    public void showError(String errorMessage) {
        // Exact, case-sensitive match; a null errorMessage would throw here.
        if (errorMessage.equals("NO DATA")) {
            show();
        } else {
            super.showError(errorMessage);
        }
    }

    @Override
    public void showData(Object data) {

        // A detached fragment has no activity, so late results leave its views alone.
        final Activity activity = view.getActivity();

        if (activity != null) {
            AboutModel presenter = AboutFragment.getPresenter(view);
            AboutInfo aboutInfo = presenter.getCachedAbout(CollectType.ABOUT);
            if (aboutInfo != null) {
                // A null or empty field keeps whatever text the view already shows.
                if (!TextUtils.isEmpty(aboutInfo.desc)) {
                    AboutFragment.getDescText(view).setText(aboutInfo.desc);
                }

                if (!TextUtils.isEmpty(aboutInfo.service)) {
                    AboutFragment.getServiceText(view).setText(aboutInfo.service);
                }
            }
        }
    }

    @Override
    public View getContentView() {
        return AboutFragment.getRootView(view);
    }

    @Override
    public void reload() {
        AboutModel presenter = AboutFragment.getPresenter(view);
        presenter.loadFirst();
    }
}
