/*
 * Click handler attached to every image item; it forwards to the adapter's current listener, if
 * any, without the item position.
 */
package unnamed;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {

    final ImageAdapter adapter;

    ImageItemClickListener(ImageAdapter p) {
        this.adapter = p;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onImageClick();
        }
    }
}
