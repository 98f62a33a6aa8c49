/*
 * Edits one saved delivery address, picked by the "position" argument. onCreateView fetches the
 * Address from the AddressManager singleton, looks up the views, binds the listeners and prefills
 * the form. The header's right view validates the input, writes the fields back into that Address
 * and passes it to updateAddress with a save callback; the left view closes the activity. Tapping
 * the region field opens a wheel picker inside a RemindDialog, and the listener objects built for
 * it receive this fragment, reaching its region fields through the static bridges. The region
 * fields only reach the Address once regionSelected has been set to true.
 */
package com.zenravio.snacks.view.module.address;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Address;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.widget.RemindDialog;
import com.zenravio.snacks.view.widget.RemindDialog.RemindSource;

import java.util.List;

import unnamed.AddressListener;
import unnamed.AddressManager;
import unnamed.UpdateAddressSaveCallback;
import unnamed.UpdateAddressRegionListener;
import unnamed.UpdateAddressDialogListener;
import unnamed.CityWheelHelper;
import unnamed.DialogUtils;

/**
 * 修改收货地址初始化界面
 */
public class UpdateAddressFragment extends BaseTitleFragment implements View.OnClickListener {

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText provinceCityEdit;
    private EditText streetEdit;
    private View defaultAddressView;
    private ImageView defaultSelectIcon;


    private String province;
    private String city;
    private String district;
    /**
     * Index into the manager's address list, read from the "position" argument; it selects which
     * Address is edited.
     */
    private int position;

    private AddressManager addressManager;
    private Address address;
    private View rootView;

    /**
     * Mirrors the default-address toggle and becomes address.type (1 or 0) when input passes
     * validation.
     */
    private boolean isDefault = false;
    /**
     * Stays false until set through setRegionSelected; while false, saving keeps the address's
     * stored province, city and district even if the three fields above hold values.
     */
    private boolean regionSelected = false;

    /**
     * Static bridges for the listener and callback classes built with this fragment.
     */
    public static Address getAddress(UpdateAddressFragment fragment) {
        return fragment.address;
    }

    public static int getPosition(UpdateAddressFragment fragment) {
        return fragment.position;
    }

    public static EditText getProvinceCityEdit(UpdateAddressFragment fragment) {
        return fragment.provinceCityEdit;
    }

    public static String getProvince(UpdateAddressFragment fragment) {
        return fragment.province;
    }

    public static String getCity(UpdateAddressFragment fragment) {
        return fragment.city;
    }

    public static String getDistrict(UpdateAddressFragment fragment) {
        return fragment.district;
    }

    public static void setProvince(UpdateAddressFragment fragment, String province) {
        fragment.province = province;
    }

    public static void setCity(UpdateAddressFragment fragment, String city) {
        fragment.city = city;
    }

    public static void setDistrict(UpdateAddressFragment fragment, String district) {
        fragment.district = district;
    }

    /**
     * Setting true makes the next successful validateInput copy province, city and district into
     * the Address.
     */
    public static void setRegionSelected(UpdateAddressFragment fragment, boolean selected) {
        fragment.regionSelected = selected;
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.layout_base_header;
    }

    @Override
    public View onCreateView() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_update_address, null);
        // A missing "position" key makes getInt return 0, so position 0 is requested from the
        // manager.
        position = getArguments().getInt("position");
        address = AddressManager.getInstance((AddressListener) null).getAddress(position);


        // Order matters: findViews assigns addressManager and the widgets that bindListeners and
        // fillData dereference, so calling either before it would throw a NullPointerException.
        initTitle();
        findViews();
        bindListeners();
        fillData();

        return rootView;
    }

    @Override
    public void onViewReady() {
    }

    /**
     * 填充初始化数据
     */
    private void fillData() {
        nameEdit.setText(address.name);
        phoneEdit.setText(address.phone);
        // The region shows as province, city and proper joined by two tab characters;
        // validateInput only checks that this text is non-empty and never parses it back.
        provinceCityEdit.setText(address.province + "\t\t" + address.city + "\t\t" + address.proper);
        streetEdit.setText(address.street);

        //设为默认地址样式
        List<Address> addresses = addressManager.getAddresses();
        // The address counts as default if it already has type 1, if the list is null, or if it is
        // the only saved address; for example, with one address in the list the icon is selected
        // and isDefault is true even when type is 0, so saving writes type 1.
        if (address.type == 1 || addresses == null || addresses.size() <= 1) {
            defaultSelectIcon.setSelected(true);
            isDefault = true;
        } else {
            defaultSelectIcon.setSelected(false);
        }
    }

    /**
     * 绑定点击监听
     */
    private void bindListeners() {
        defaultAddressView.setOnClickListener(this);
        getTitleHeader().rightView.setOnClickListener(this);
        getTitleHeader().leftView.setOnClickListener(this);
        provinceCityEdit.setOnClickListener(this);
        streetEdit.setOnClickListener(this);

    }

    /**
     * 找出控件
     */
    private void findViews() {
        nameEdit = (EditText) rootView.findViewById(R.id.add_address_name);
        phoneEdit = (EditText) rootView.findViewById(R.id.add_address_phone_edit);
        provinceCityEdit = (EditText) rootView.findViewById(R.id.add_address_province_city_address_edit);
        streetEdit = (EditText) rootView.findViewById(R.id.add_address_street_edit);

        defaultAddressView = rootView.findViewById(R.id.add_address_set_default_address);
        defaultSelectIcon = (ImageView) rootView.findViewById(R.id.add_address_select_state);

        addressManager = AddressManager.getInstance((AddressListener) null);
    }

    /**
     * 设置标题
     */
    private void initTitle() {
        ((TextView) getTitleHeader().titleView).setText("修改收货地址");
        ((TextView) getTitleHeader().rightView).setText("保存");
        getTitleHeader().rightView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_address_set_default_address://设为默认地址
                List<Address> addresses = addressManager.getAddresses();
                // Toggling is allowed only with more than one address and when this one is not
                // already the default; for example, with three addresses and type 0 each tap flips
                // isDefault, whereas an address of type 1 cannot be unset here.
                if (addresses != null
                        && addresses.size() > 1
                        && address.type != 1) {
                    isDefault = !isDefault;
                    defaultSelectIcon.setSelected(isDefault);
                }
                break;
            case R.id.add_address_province_city_address_edit:
                showAddressPicker();
                break;
            case R.id.head_left:
                getActivity().finish();
                break;
            case R.id.head_right:
                // Nothing is sent when validation fails; validateInput has already shown a toast
                // and moved focus.
                if (validateInput()) {
                    submitUpdate();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 发送更新请求
     */
    private void submitUpdate() {
        // The progress dialog is opened here and this method does not close it; the Address passed
        // on already carries the values validateInput wrote into it.
        DialogUtils.showProgressById(getActivity(), R.string.dailog_address_updata, null);
        addressManager.updateAddress(address, new UpdateAddressSaveCallback(this));
    }

    /**
     * 数据校验
     */
    private boolean validateInput() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String provinceCity = provinceCityEdit.getText().toString().trim();
        String street = streetEdit.getText().toString().trim();

        // Every check runs even after a failure, so several toasts may be shown; focusField ends
        // on the last failing field in the order street, region, phone, name, so an empty name
        // takes focus over a bad street.
        EditText focusField = null;
        boolean passed = true;

        // Street length must be 5 to 60 characters inclusive after trimming; a four-character
        // street fails and a five-character one passes.
        int length = street.length();
        if (TextUtils.isEmpty(street)) {
            DialogUtils.showToastResource(getActivity(), R.string.add_address_street_null);
            focusField = streetEdit;
            passed = false;
        } else if (length < 5 || length > 60) {
            DialogUtils.showToastResource(getActivity(), R.string.add_address_street_length_error);
            focusField = streetEdit;
            passed = false;
        }

        if (TextUtils.isEmpty(provinceCity)) {
            DialogUtils.showToastResource(getActivity(), R.string.add_address_city_null);
            focusField = provinceCityEdit;
            passed = false;
        }

        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showToastResource(getActivity(), R.string.login_edit_err_phone_null);
            focusField = phoneEdit;
            passed = false;
        } else if (!phone.matches(getString(R.string.login_phone_rule))) {
            DialogUtils.showToastResource(getActivity(), R.string.login_edit_err_phone_rule);
            focusField = phoneEdit;
            passed = false;
        }

        if (TextUtils.isEmpty(name)) {
            DialogUtils.showToastResource(getActivity(), R.string.add_address_name_null);
            focusField = nameEdit;
            passed = false;
        } else if (name.length() > 15) {
            DialogUtils.showToastResource(getActivity(), R.string.add_address_name_length_error);
            focusField = nameEdit;
            passed = false;
        }

        if (focusField != null) {
            focusField.requestFocus();
        }
        // The Address is modified only when every check passed, so a failed save attempt leaves it
        // untouched.
        if (passed) {
            address.name = name;
            address.phone = phone;
            address.type = isDefault ? 1 : 0;
            // Without a picker selection the loaded province, city and proper are kept as they
            // were.
            if (regionSelected) {
                address.province = province;
                address.city = city;
                address.proper = district;
            }
            address.street = street;
        }

        return passed;
    }

    /**
     * 显示地址选择控件
     */
    private void showAddressPicker() {
        View pickerView = CityWheelHelper
                .createCityPicker(getActivity(), new UpdateAddressRegionListener(this));
        RemindSource source = new RemindSource();
        source.cancel = getActivity().getString(R.string.str_cancel);
        source.confirm = getActivity().getString(R.string.str_confirm);
        source.title = getActivity().getString(R.string.dialog_title_choose_address);
        source.contentView = pickerView;

        RemindDialog dialog = RemindDialog.show(getActivity(), source);
        // The dialog listener gets both this fragment and the dialog instance it is attached to.
        dialog.setOnDialogClickListener(new UpdateAddressDialogListener(this, dialog));
        dialog.show();
    }
}
