/*
 * Overlay that attachTo inflates and inserts into a parent at a given position, filling it. It
 * then switches between a loading animation, a failure message, an empty message with an icon, and
 * hidden. All states share one root view and one pair of text views. So a click listener or top
 * drawable set in one state stays until another state replaces it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;

/**
 * 加载中View
 */
@SuppressLint("InflateParams")
public class LoadingStateView {

    private View rootView;
    private View loadingView;//loading图标 

    private ImageView loadingProgress;
    private TextView failText;
    private TextView failSubText;
    /**
     * Looks up every child by id, so the inflated layout must contain all of these views.
     */
    private LoadingStateView(View rootView) {
        this.rootView = rootView;
        this.loadingView = rootView.findViewById(R.id.widget_loading);
        this.loadingProgress = (ImageView) loadingView.findViewById(R.id.widget_loading_pb);
        this.failText = (TextView) rootView.findViewById(R.id.widget_fail_view);
        this.failSubText = (TextView) rootView.findViewById(R.id.widget_fail_view2);
    }

    public static LoadingStateView attachTo(ViewGroup parent, int position) {
        LoadingStateView stateView = null;
        if (parent != null) {
            // A negative position is clamped to 0, which puts the overlay first among the parent's
            // children.
            if (position < 0) {
                position = 0;
            }
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_common_loading, null);
            // -1 by -1 is MATCH_PARENT in both directions, so the overlay covers the parent.
            parent.addView(rootView, position, new ViewGroup.LayoutParams(-1, -1));
            stateView = new LoadingStateView(rootView);
        }
        // Null when parent is null, so callers must check before using it.
        return stateView;
    }

    public void showLoading() {
    	rootView.setVisibility(View.VISIBLE);
    	loadingView.setVisibility(View.VISIBLE);
    	// The background is set again each time so the cast below gets an AnimationDrawable, which
    	// the resource must be.
    	loadingProgress.setBackgroundResource(R.drawable.ic_page_loading);
    	AnimationDrawable animation = (AnimationDrawable)loadingProgress.getBackground();
    	animation.start();
    	
    	failText.setVisibility(View.GONE);
    	failSubText.setVisibility(View.GONE);
    	
    	// Removes any retry listener an earlier failure or empty state put on the root.
    	rootView.setOnClickListener(null);
    }
    public void showStatus(String status, OnClickListener listener){
    	// Only the exact text "NO DATA" goes to the empty state with the search strings. Any other
    	// value, null included, shows the default failure texts, and the status text itself is
    	// never shown.
    	if("NO DATA".equals(status)){
    		showEmpty(failText.getResources().getString(R.string.search_no_data), failText.getResources().getString(R.string.search_no_data1), listener);
    		return;
    	}
    	rootView.setVisibility(View.VISIBLE);
    	loadingView.setVisibility(View.GONE);
    	
    	failText.setVisibility(View.VISIBLE);
    	failSubText.setVisibility(View.VISIBLE);
    	
    	String s = failText.getResources().getString(R.string.loading_default_fail_text);
    	failText.setText(s);
    	failSubText.setText(failSubText.getResources().getString(R.string.loading_default_fail_text2));
    	
    	// A null listener keeps whatever listener the root already had.
    	if(listener != null) {
    		rootView.setOnClickListener(listener);
    	}
    }
    //显示无数据界面
    public void showEmpty(String failMsg,String desc,OnClickListener listener){
    	rootView.setVisibility(View.VISIBLE);
    	loadingView.setVisibility(View.GONE);
    	// Sets failText's top drawable, which showStatus does not change, so a failure shown later
    	// keeps this icon.
    	failText.setCompoundDrawablesWithIntrinsicBounds(null, failText.getContext().getResources().getDrawable(R.drawable.icon_cat_search_noting_128x160x2), null, null);
    	failText.setVisibility(View.VISIBLE);
    	failSubText.setVisibility(View.VISIBLE);

    	// A null or empty message falls back to the default failure text, and the description
    	// likewise.
    	if(failMsg == null || failMsg.length() == 0){
    		failText.setText(failText.getResources().getString((R.string.loading_default_fail_text)));
    	}else{
    		failText.setText(failMsg);
    	}
    	if(desc == null || desc.length() == 0){
    		failSubText.setText(failSubText.getResources().getString(R.string.loading_default_fail_text2));
    	}else{
    		failSubText.setText(desc);
    	}
    	if(listener != null) {
    		rootView.setOnClickListener(listener);
    	}
    	
    }
    public void hideLoading(){
        rootView.setVisibility(View.GONE);
      	// Stops the animation whether or not it runs. The image's background must be an
      	// AnimationDrawable, which showLoading ensures.
      	AnimationDrawable animation = (AnimationDrawable)loadingProgress.getBackground();
      	animation.stop();
    }
    
    /**
     * 从收藏页面显示无数据界面
     */
    public void showFavoriteEmpty(String failMsg,String desc,OnClickListener listener){
    	rootView.setVisibility(View.VISIBLE);
    	loadingView.setVisibility(View.GONE);
    	Drawable drawable= rootView.getResources().getDrawable(R.drawable.ic_cat_collection_noting);
    	// setCompoundDrawables uses the drawable's current bounds, unlike the WithIntrinsicBounds
    	// call in showEmpty, so the bounds are set here first.
    	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    	failText.setCompoundDrawables(null, drawable, null, null);
    	failText.setVisibility(View.VISIBLE);
    	failSubText.setVisibility(View.VISIBLE);
    	
    	if(failMsg == null || failMsg.length() == 0){
    		failText.setText(failText.getResources().getString((R.string.loading_default_fail_text)));    		
    	}else{
    		failText.setText(failMsg);
    	}
    	if(desc == null || desc.length() == 0){
    		failSubText.setText(failSubText.getResources().getString(R.string.loading_default_fail_text2));
    	}else{
    		failSubText.setText(desc);
    	}
		// As in the other states, a null listener keeps the old one.
		if (listener != null) {
			rootView.setOnClickListener(listener);
		}
    }
    
}
