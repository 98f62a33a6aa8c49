/*
 * Receives a loader's cursor and, if the cursor has at least one row, uploads the avatar from the
 * path in column 0 of the first row through the profile fragment.
 */
package unnamed;

import android.content.Loader;
import android.database.Cursor;

import com.zenravio.snacks.view.module.person.PersonFragment;

public class PersonCursorListener implements Loader.OnLoadCompleteListener {

    final PersonFragment fragment;

    public PersonCursorListener(PersonFragment personFragment) {
        this.fragment = personFragment;
    }

    public void handleCursor(Loader<Cursor> loader, Cursor data) {

        if (data != null && data.moveToFirst()) {
            String path = data.getString(0);
            PersonFragment.uploadAvatarFromFragment(fragment, path);
        }
    }

    @Override
    public void onLoadComplete(Loader loader, Object data) {
        // The raw listener interface hands over an Object, so it is cast to Cursor; any other type
        // would throw.
        handleCursor(loader, (Cursor) data);
    }
}
