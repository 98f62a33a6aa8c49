/*
 * Runs the personal-center screen: a logged-in or logged-out account board, red-dot counters for
 * the cart and each order state, and entries that open the order, address, collect, feedback,
 * settings and service-contact screens. createContentView binds the views, fills the data,
 * attaches the listeners and applies the login state, and onResume repeats the login check and the
 * red-point load each time the page comes back. Red-point counts come from RedPointManager and are
 * fetched again only when the static lastLoadTime is older than minRefreshInterval; many
 * navigation clicks reset that time first. An avatar change runs from a gallery pick through
 * onActivityResult and a cursor lookup of the file path to UserProfileEditor, and static helpers
 * let callback objects reach the fragment's private members.
 */
package com.zenravio.snacks.view.module.person;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.RedPointInfo;
import com.zenravio.snacks.data.bean.ServiceContact;
import com.zenravio.snacks.data.bean.User;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.module.address.AddressFragment;
import com.zenravio.snacks.view.module.collect.CollectFragment;
import com.zenravio.snacks.view.module.goodsdetail.WebAcitivity;
import com.zenravio.snacks.view.module.login.LoginFragment;
import com.zenravio.snacks.view.module.login.RegisterFragment;
import com.zenravio.snacks.view.module.orders.OrdersActivity;
import com.zenravio.snacks.view.module.orders.OrdersThemeFragment;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitCommentFragment;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitPayFragment;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitReiptFragment;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitSendFragment;
import com.zenravio.snacks.view.module.person.setting.FeedbackFragment;
import com.zenravio.snacks.view.module.person.setting.SettingFragment;
import com.zenravio.snacks.view.widget.BaseItemLayout;
import com.zenravio.snacks.view.widget.BaseRedIcon;
import com.umeng.analytics.MobclickAgent;

import unnamed.ServiceContactManager;
import unnamed.RedPointManager;
import unnamed.UserProfileEditor;
import unnamed.UserManager;
import unnamed.PrefUtil;
import unnamed.UrlEncoder;
import unnamed.TimeFormatter;
import unnamed.PersonRefreshCallback;
import unnamed.CallPersonPhoneListener;
import unnamed.AvatarLoadCallback;
import unnamed.PersonCursorListener;
import unnamed.AvatarUploadCallback;
import unnamed.ActivityNavigator;
import unnamed.DialogUtils;
import unnamed.LoadingDotsAnimator;
import unnamed.ViewUtils;

@SuppressLint({"InflateParams", "NewApi"})
public class PersonFragment extends BaseTitleFragment implements View.OnClickListener
{
    // Threshold compared against TimeFormatter.elapsedSince(lastLoadTime) in loadRedPoints; its
    // unit is whatever that method returns.
    private final long minRefreshInterval = 10;
    // Written into lastLoadTime before leaving the page, so the elapsed-time check in
    // loadRedPoints counts from zero on the next load.
    private final long zeroTime = 0;
    // Login state the boards currently show. showLoggedIn and showLoggedOut return early when it
    // already matches, so repeated onResume calls don't reload user info. It starts false, so a
    // first check that finds the user logged out leaves the inflated layout as it is.
    private boolean loggedIn = false;

    private View accountLoginBoard;
    private View accountLogoutBoard;
    private TextView accountName;
    private ImageView accountAvatar;
    private View accountNameEdit;
    private View accountTakePhoto;
    private View settingItem;
    private View collectItem;
    private View feedbackItem;
    private BaseItemLayout serviceItem;
    private View btnLogin;
    private BaseRedIcon shoppingCartIcon;
    private View shoppingCarItem;
    private View btnRegister;
    private View mallOrderItem;
    private View addressItem;
    private BaseRedIcon waitPayIcon;
    private BaseRedIcon waitSendIcon;
    private BaseRedIcon waitReceiveIcon;
    private BaseRedIcon waitAssessIcon;

    // Static, so one value is shared by every instance. This class writes it and so does
    // setLastLoadTime, and loadRedPoints reads it.
    private static long lastLoadTime;
    // Assigned in checkLoginState and cleared in onDetach. loadUserInfo reads it and is reached
    // only through showLoggedIn from checkLoginState, so it is set by then.
    private UserManager accountManager;
    // Created lazily in onAttach or initData and cleared in onDetach, so each attach gets a fresh
    // instance.
    private UserProfileEditor imageUploader;

    @Override
    public int getHeaderLayout()
    {
        return R.layout.layout_base_header;
    }

    // Left empty; this fragment fills its data in createContentView through initData.
    @Override
    public void onInitData()
    {

    }

    // bindViews must run first because initData, bindClickListeners and checkLoginState all use
    // the fields it sets.
    @Override
    public View createContentView()
    {
        DialogUtils.cancelToast();
        // Inflated without a parent, so the root's own layout attributes are not applied at this
        // point.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_person, null);
        bindViews(rootView);
        initData();
        bindClickListeners();
        checkLoginState();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 200: request code of the gallery pick started in pickImage()
        if (requestCode == 200)
        {
            // A cancelled pick or a result with no intent ends here and the avatar stays
            // unchanged.
            if (resultCode != Activity.RESULT_OK || data == null)
            {
                return;
            }
            loadAvatarFromUri(data.getData());
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        // onDetach nulls imageUploader, so it is recreated here when the fragment attaches again.
        super.onAttach(activity);
        if (imageUploader == null)
        {
            imageUploader = new UserProfileEditor();
        }
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches on the id of the clicked view.
        switch (v.getId())
        {
            case R.id.btn_shopping_car:
                lastLoadTime = zeroTime;
                // Request code 3 is the same one the order screens below are started with.
                ActivityNavigator.startCartForResult(3, getActivity());
                break;
            case R.id.account_avatar:
                pickImage();
                break;
            case R.id.account_take_photo:
                pickImage();
                break;
            case R.id.btn_login:
                lastLoadTime = zeroTime;
                ActivityNavigator.startFragmentActivityNewTask(getActivity(), BaseSwitchActivity.class, LoginFragment.class, null);
                break;
            case R.id.btn_register:
                lastLoadTime = zeroTime;
                ActivityNavigator.startFragmentActivityNewTask(getActivity(), BaseSwitchActivity.class, RegisterFragment.class, null);
                break;
            case R.id.account_name_edit:
                ActivityNavigator.startFragmentActivityNewTask(getActivity(), BaseSwitchActivity.class, ModifyNickFragment.class, null);
                break;
            case R.id.person_btn_wait_pay:
                // ensureLoggedIn already opens the login screen when it returns false, so no else
                // branch is needed.
                if (ensureLoggedIn())
                {
                    lastLoadTime = zeroTime;
                    Bundle bundle = new Bundle();
                    // The bundle gives the order-state fragment's class name under orders_class
                    // and its display title under orders_name. The other three order-state cases
                    // differ only in these two values.
                    bundle.putString("orders_class", OrdersWaitPayFragment.class.getName());
                    bundle.putString("orders_name", getResources().getString(R.string.orders_state_wait_pay));
                    ActivityNavigator.startFragmentActivityForResult(3, getActivity(), BaseSwitchActivity.class, OrdersThemeFragment.class, bundle);
                }
                break;
            case R.id.person_btn_wait_send:
                if (ensureLoggedIn())
                {
                    lastLoadTime = zeroTime;
                    Bundle bundle = new Bundle();
                    bundle.putString("orders_class", OrdersWaitSendFragment.class.getName());
                    bundle.putString("orders_name", getResources().getString(R.string.orders_state_wait_send));
                    ActivityNavigator.startFragmentActivityForResult(3, getActivity(), BaseSwitchActivity.class, OrdersThemeFragment.class, bundle);
                }
                break;
            case R.id.person_btn_wait_receive:
                if (ensureLoggedIn())
                {
                    lastLoadTime = zeroTime;
                    Bundle bundle = new Bundle();
                    bundle.putString("orders_class", OrdersWaitReiptFragment.class.getName());
                    bundle.putString("orders_name", getResources().getString(R.string.orders_state_wait_get));
                    ActivityNavigator.startFragmentActivityForResult(3, getActivity(), BaseSwitchActivity.class, OrdersThemeFragment.class, bundle);
                }
                break;
            case R.id.person_btn_wait_assess:
                if (ensureLoggedIn())
                {
                    lastLoadTime = zeroTime;
                    Bundle bundle = new Bundle();
                    bundle.putString("orders_class", OrdersWaitCommentFragment.class.getName());
                    bundle.putString("orders_name", getResources().getString(R.string.orders_state_wait_comment));
                    ActivityNavigator.startFragmentActivityForResult(3, getActivity(), BaseSwitchActivity.class, OrdersThemeFragment.class, bundle);
                }
                break;
            case R.id.person_item_mall_order:
                if (ensureLoggedIn())
                {
                    lastLoadTime = zeroTime;
                    // Started from the fragment itself, unlike the order-state screens, which
                    // ActivityNavigator starts through the activity.
                    startActivityForResult(new Intent(getActivity(), OrdersActivity.class), 3);
                }
                break;
            case R.id.person_item_shopping_car:
                // Opens a fixed web page in WebAcitivity with title and url extras, with no login
                // check and no reset of lastLoadTime.
                Intent intent = new Intent(getActivity(), WebAcitivity.class);
                intent.putExtra("title", getResources().getString(R.string.taobao_order));
                intent.putExtra("url", "http://h5.m.taobao.com/awp/mtb/mtb.htm#!/awp/mtb/olist.htm?sta=4");
                getActivity().startActivity(intent);
                break;
            case R.id.person_item_collect:
                openCollect();
                break;
            case R.id.person_item_address:
                if (ensureLoggedIn())
                {
                    ActivityNavigator.startFragmentActivityNewTask(getActivity(), BaseSwitchActivity.class, AddressFragment.class, null);
                }
                break;
            case R.id.person_item_service:

                ServiceContact contact = ServiceContactManager.getInstance().getContact();
                // The dialog gets the current contact and a listener that holds this fragment.
                DialogUtils.showServiceContactDialog(getActivity(), contact, new CallPersonPhoneListener(PersonFragment.this));
                break;
            case R.id.person_item_feedback:
                ActivityNavigator.startFragmentActivityNewTask(getActivity(), BaseSwitchActivity.class, FeedbackFragment.class, null);
                break;
            case R.id.person_item_setting:
                lastLoadTime = zeroTime;
                ActivityNavigator.startFragmentActivityNewTask(getActivity(), BaseSwitchActivity.class, SettingFragment.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetach()
    {
        // Both references are rebuilt later: imageUploader in onAttach, accountManager in the next
        // checkLoginState.
        accountManager = null;
        imageUploader = null;
        super.onDetach();
    }

    @Override
    public void onPause()
    {
        // pageName is set before the super call so the base class runs with this page's name in
        // place.
        pageName = getResources().getString(R.string.personFragment);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        pageName = getResources().getString(R.string.personFragment);
        super.onResume();
        DialogUtils.cancelToast();
        // Login may change while the user is on another screen, such as login, register or
        // settings, so the boards are checked again on each resume.
        checkLoginState();
        loadRedPoints();
    }

    private void bindViews(View rootView)
    {
        accountLoginBoard = rootView.findViewById(R.id.account_login_board);
        accountLogoutBoard = rootView.findViewById(R.id.account_logout_board);
        btnLogin = rootView.findViewById(R.id.btn_login);
        btnRegister = rootView.findViewById(R.id.btn_register);
        shoppingCartIcon = (BaseRedIcon) rootView.findViewById(R.id.btn_shopping_car);
        collectItem = rootView.findViewById(R.id.person_item_collect);
        mallOrderItem = rootView.findViewById(R.id.person_item_mall_order);
        addressItem = rootView.findViewById(R.id.person_item_address);
        serviceItem = (BaseItemLayout) rootView.findViewById(R.id.person_item_service);
        feedbackItem = rootView.findViewById(R.id.person_item_feedback);
        waitPayIcon = (BaseRedIcon) rootView.findViewById(R.id.person_btn_wait_pay);
        waitSendIcon = (BaseRedIcon) rootView.findViewById(R.id.person_btn_wait_send);
        waitReceiveIcon = (BaseRedIcon) rootView.findViewById(R.id.person_btn_wait_receive);
        waitAssessIcon = (BaseRedIcon) rootView.findViewById(R.id.person_btn_wait_assess);
        settingItem = rootView.findViewById(R.id.person_item_setting);
        shoppingCarItem = rootView.findViewById(R.id.person_item_shopping_car);

        accountName = (TextView) rootView.findViewById(R.id.account_name);
        accountAvatar = (ImageView) rootView.findViewById(R.id.account_avatar);
        accountNameEdit = rootView.findViewById(R.id.account_name_edit);
        accountTakePhoto = rootView.findViewById(R.id.account_take_photo);
        // Both controls start hidden, and nothing in this class makes them visible again.
        accountNameEdit.setVisibility(View.GONE);
        accountTakePhoto.setVisibility(View.GONE);
    }

    private void initData()
    {
        getViewHolder().leftView.setVisibility(View.GONE);
        if (imageUploader == null)
        {
            imageUploader = new UserProfileEditor();
        }
        // The service entry's hint shows the contact phone, or the bundled fallback number when
        // none is stored.
        serviceItem.setMessageHintTitle(getServicePhone());
        loadRedPoints();
    }

    private void loadRedPoints()
    {
        // Cached counts are drawn first so the icons show numbers at once; a fetch, when one
        // starts, reports to PersonRefreshCallback.
        updateRedPoints();
        // Fetch fresh counts only when the last load is older than the refresh interval
        if (TimeFormatter.elapsedSince(lastLoadTime) > minRefreshInterval)
        {
            RedPointManager.getInstance().fetchRedPoint(0, new PersonRefreshCallback(PersonFragment.this));
        }
    }

    private void updateRedPoints()
    {
        RedPointInfo redPointInfo = RedPointManager.getInstance().getInfo();
        // With no cached info, every icon keeps whatever number it showed before.
        if (redPointInfo != null)
        {
            shoppingCartIcon.setNum(redPointInfo.cartNum);
            waitPayIcon.setNum(redPointInfo.waitPayNum);
            waitSendIcon.setNum(redPointInfo.waitSendNum);
            waitReceiveIcon.setNum(redPointInfo.waitReceiveNum);
            waitAssessIcon.setNum(redPointInfo.waitCommentNum);
        }
    }

    private void bindClickListeners()
    {
        collectItem.setOnClickListener(this);
        settingItem.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        shoppingCartIcon.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        shoppingCarItem.setOnClickListener(this);
        mallOrderItem.setOnClickListener(this);
        addressItem.setOnClickListener(this);
        serviceItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        waitPayIcon.setOnClickListener(this);
        waitSendIcon.setOnClickListener(this);
        waitReceiveIcon.setOnClickListener(this);
        waitAssessIcon.setOnClickListener(this);
    }

    private String getServicePhone()
    {
        ServiceContact serviceContact = ServiceContactManager.getInstance().getContact();
        // A missing contact or an empty phone falls back to the string resource. For example, a
        // contact whose phone is "" yields the official service number resource.
        if (serviceContact == null || TextUtils.isEmpty(serviceContact.phone))
        {
            return getActivity().getString(R.string.snacks_official_service_phone);
        }
        return serviceContact.phone;
    }

    private void pickImage()
    {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The request code 200 matches the one onActivityResult checks.
        getActivity().startActivityForResult(intent, 200);
    }

    @SuppressLint("NewApi")
    private void loadAvatarFromUri(Uri photoUri)
    {
        // CursorLoader arrived in API 11. From 11 on, the path query runs through a loader whose
        // result goes to PersonCursorListener; below 11, a direct query runs on the calling
        // thread.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 11)
        {
            CursorLoader loader = new CursorLoader(getActivity(), photoUri, new String[]
                    {MediaStore.Images.ImageColumns.DATA}, null, null, null);
            loader.registerListener(0, new PersonCursorListener(PersonFragment.this));
            loader.startLoading();
        } else
        {
            // Only the DATA column is projected, so column 0 holds the file path. It is read and
            // passed to uploadAvatar before the cursor is closed.
            Cursor cursor = getActivity().getContentResolver().query(photoUri, new String[]
                    {MediaStore.Images.ImageColumns.DATA}, null, null, null);
            cursor.moveToFirst();
            String imagePath = cursor.getString(0);
            uploadAvatar(imagePath);
            cursor.close();
        }
    }

    private void uploadAvatar(String imagePath)
    {
        String expandName = UrlEncoder.getFileExtension(imagePath);
        // equals is case-sensitive, so only an extension returned exactly as lowercase gif is
        // refused with a toast.
        if ("gif".equals(expandName))
        {
            DialogUtils.showToast(getActivity(), getResources().getString(R.string.no_support_gif));
        } else
        {
            // The dialog's content TextView gets the loading-dots animation. The dialog and that
            // view both go to AvatarUploadCallback, along with the fragment.
            Dialog dialog = DialogUtils.showRemind(getActivity(),
                    "\u6b63\u5728\u52aa\u529b\u4e0a\u4f20\u5934\u50cf\u4e2d", "\u540e\u53f0\u4e0a\u4f20", null);
            TextView contentView = (TextView) dialog.findViewById(R.id.dialog_remind_content_string);
            LoadingDotsAnimator.start(contentView, "\u6b63\u5728\u52aa\u529b\u4e0a\u4f20\u5934\u50cf\u4e2d");
            // The avatar view's current size is passed to the upload; before layout both values
            // are 0.
            int width = accountAvatar.getWidth();
            int height = accountAvatar.getHeight();
            imageUploader.uploadAvatar(new AvatarUploadCallback(PersonFragment.this, contentView, dialog), width, height, imagePath);
        }
    }

    // Returns the value it stored, so a caller can assign and use it in one expression.
    public static long setLastLoadTime(long lastLoadTime)
    {
        PersonFragment.lastLoadTime = lastLoadTime;
        return lastLoadTime;
    }

    // Static bridges like this one take the fragment explicitly and expose one private member or
    // method to code outside the class.
    public static void refreshRedPoints(PersonFragment fragment)
    {
        fragment.updateRedPoints();
    }

    public static ImageView getAvatarView(PersonFragment fragment)
    {
        return fragment.accountAvatar;
    }

    public static void uploadAvatarFromFragment(PersonFragment fragment, String imagePath)
    {
        fragment.uploadAvatar(imagePath);
    }

    public static String fetchServicePhone(PersonFragment fragment)
    {
        return fragment.getServicePhone();
    }

    private void checkLoginState()
    {
        // getActivity is null while the fragment is detached; the check is skipped then and the
        // boards keep their current state.
        if (getActivity() != null)
        {
            accountManager = UserManager.getInstance();
            if (accountManager.isLogin())
            {
                showLoggedIn();
            } else
            {
                showLoggedOut();
            }
        }
    }

    // Returns true when logged in. Otherwise it resets lastLoadTime, opens the login screen and
    // returns false so the caller skips its navigation.
    private boolean ensureLoggedIn()
    {
        if (!UserManager.getInstance().isLogin())
        {
            lastLoadTime = zeroTime;
            ActivityNavigator.startFragmentActivityNewTask(getActivity(), BaseSwitchActivity.class, LoginFragment.class, null);
            return false;
        }
        return true;
    }

    private void openCollect()
    {
        // The analytics event is recorded before the login check, so it counts clicks that end up
        // redirected to login.
        MobclickAgent.onEvent(getActivity(), getResources().getString(R.string.click_person_collect));
        if (ensureLoggedIn())
        {
            ActivityNavigator.startFragmentActivityNewTask(getActivity(), BaseSwitchActivity.class, CollectFragment.class, null);
        }
    }

    private void showLoggedIn()
    {
        if (loggedIn)
        {
            return;
        }
        loggedIn = true;
        accountLoginBoard.setVisibility(View.VISIBLE);
        accountLogoutBoard.setVisibility(View.INVISIBLE);
        // User info loads only on a change from logged out to logged in, because of the early
        // return above.
        loadUserInfo();
    }

    private void loadUserInfo()
    {
        User user = accountManager.getUser();
        // The nickname goes through formatNickname, which handles empty and overlong names.
        accountName.setText(formatNickname(user.getNickname()));

        // Upload state 0: show the stored avatar; 1: upload the locally saved photo
        if (PrefUtil.getPhotoUploadState(getActivity()) == 0)
        {
            if (getActivity() != null && !TextUtils.isEmpty(user.getAvatar()))
            {
                ViewUtils.loadImageWithPlaceholder(user.getAvatar(), accountAvatar,
                        R.drawable.default_photo_person, R.drawable.default_photo_person);
            }
        } else if (PrefUtil.getPhotoUploadState(getActivity()) == 1)
        {
            // State 1 uploads the path saved in preferences again, sized to the avatar view, with
            // AvatarLoadCallback handling the result. Any other state leaves the avatar unchanged.
            imageUploader.uploadAvatar(new AvatarLoadCallback(PersonFragment.this), accountAvatar.getWidth(), accountAvatar.getHeight(),
                    PrefUtil.getPhotoUploadPath(getActivity()));
        }
    }

    private void showLoggedOut()
    {
        if (!loggedIn)
        {
            return;
        }
        loggedIn = false;
        accountLoginBoard.setVisibility(View.INVISIBLE);
        accountLogoutBoard.setVisibility(View.VISIBLE);
        // The name is reset to the default nickname resource, the same fallback formatNickname
        // uses.
        accountName.setText(getResources().getString(R.string.default_nickname));
        // A null URL leaves only the default placeholder drawable in the avatar.
        ViewUtils.loadImageWithPlaceholder(null, accountAvatar, R.drawable.default_photo_person, R.drawable.default_photo_person);
    }

    // Empty or null names become the default nickname. Names longer than 20 characters keep their
    // first 20 and gain "...", so a 25-character name becomes 23 characters. A name of exactly 20
    // is returned unchanged.
    private CharSequence formatNickname(String nickname)
    {
        if (TextUtils.isEmpty(nickname))
        {
            nickname = getResources().getString(R.string.default_nickname);
        } else if (nickname.length() > 20)
        {
            nickname = nickname.substring(0, 20) + "...";
        }
        return nickname;
    }

}
