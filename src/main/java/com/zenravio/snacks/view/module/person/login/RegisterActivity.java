/*
 * Hosts a single login-flow fragment, with a swipe-to-close layer around the content. The
 * fragment's class arrives in the launching Intent under "fragment", and the Intent's extras
 * become the fragment's arguments. Activity results and new intents are passed to SocialComponent
 * so third-party authorization can complete. Activity results are also forwarded to the hosted
 * fragment, and so are key presses.
 */
package com.zenravio.snacks.view.module.person.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseActivity;
import com.zenravio.snacks.view.base.BaseFragment;
import com.zenravio.snacks.view.widget.SlidingFinishView;
import com.zenravio.social.manager.SocialComponent;

public class RegisterActivity extends BaseActivity {

    private BaseFragment fragment;

    private SlidingFinishView slidingFinishView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Social login callbacks get the result first, then the hosted fragment sees the same
        // result.
        SocialComponent.handleActivityResult(this, requestCode, resultCode, intent);
        fragment.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // 滑动关闭Activity效果
        slidingFinishView = (SlidingFinishView) LayoutInflater.from(this).inflate(R.layout.view_sliding_finish, null);
        slidingFinishView.attachToActivity(this);
        setContentView(R.layout.ac_base);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extra must be the Class of a BaseFragment subclass with a public no-argument
        // constructor; if creation fails, the exception is only printed and no fragment is added.
        Class<BaseFragment> targetClass = (Class<BaseFragment>) intent.getSerializableExtra("fragment");
        try {
            fragment = targetClass.newInstance();
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
            // The fragment slides in from the right, into the root container of ac_base.
            transaction.add(R.id.root, fragment).commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fragment != null) {
            // The fragment's answer is ignored; the key always goes on to the default handling.
            fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running Activity go to SocialComponent, matching the result
        // forwarding above.
        SocialComponent.handleIntent(this, intent);
    }

}
