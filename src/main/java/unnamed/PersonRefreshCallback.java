package unnamed;

import com.zenravio.snacks.view.module.person.PersonFragment;

public class PersonRefreshCallback implements RedPointResultListener {

    final PersonFragment fragment;

    public PersonRefreshCallback(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean isSuccess, String message) {

        // A detached fragment ignores the result so its views are not touched.
        if (fragment.getActivity() == null) {
            return;
        }
        // A failed refresh leaves the load time and red points as they are.
        if (isSuccess) {
            PersonFragment.setLastLoadTime(TimeFormatter.getCurrent());
            PersonFragment.refreshRedPoints(fragment);
        }
    }
}
