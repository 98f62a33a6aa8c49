/*
 * Closes the WebAcitivity it was built with when its view is clicked.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.goodsdetail.WebAcitivity;

public class WebBackClickListener implements View.OnClickListener{

    final WebAcitivity activity;
    public WebBackClickListener(WebAcitivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
