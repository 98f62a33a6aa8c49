/*
 * Collects a new address's name, phone, region and street, checks them, fills its single Address
 * and passes it to AddressManager.updateAddress together with a callback that is given this
 * fragment. The region is picked on a city wheel shown inside a RemindDialog. Helper objects
 * outside this class read and write the fragment's private fields through static accessors that
 * take the fragment as an argument. The default flag starts on only when the manager holds no
 * addresses, and the user can toggle it.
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

import unnamed.AddAddressCallback;
import unnamed.AddAddressConfirmListener;
import unnamed.AddressFieldsCallback;
import unnamed.AddressListener;
import unnamed.AddressManager;
import unnamed.CityWheelHelper;
import unnamed.DialogUtils;

/**
 * 新增收货地址: the same form as UpdateAddressFragment for a new address, returned with result 295.
 */
public class AddAddressFragment extends BaseTitleFragment implements View.OnClickListener {

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText provinceCityEdit;
    private EditText streetEdit;
    private ImageView defaultSelectIcon;
    private View rootView;

    private String province;
    private String city;
    private String district;
    private boolean isDefault = false;
    /**
     * There is one Address per fragment, filled in place on each passing validation, so a second
     * save sends the same object with the new values.
     */
    private final Address address = new Address();

    /**
     * These static accessors take the fragment as an argument and give code outside this class
     * access to its private form state.
     */
    public static Address getAddress(AddAddressFragment fragment) {
        return fragment.address;
    }

    public static TextView getAddressView(AddAddressFragment fragment) {
        return fragment.provinceCityEdit;
    }

    public static String getProvince(AddAddressFragment fragment) {
        return fragment.province;
    }

    public static String getCity(AddAddressFragment fragment) {
        return fragment.city;
    }

    public static String getDistrict(AddAddressFragment fragment) {
        return fragment.district;
    }

    /**
     * validateInput checks only the text of the region field, so province, city and district are
     * copied into the address as they stand, null if never set.
     */
    public static void setProvince(AddAddressFragment fragment, String province) {
        fragment.province = province;
    }

    public static void setCity(AddAddressFragment fragment, String city) {
        fragment.city = city;
    }

    public static void setDistrict(AddAddressFragment fragment, String district) {
        fragment.district = district;
    }

    @Override
    public int getHeaderLayout() {
        // Overrides the first header hook, so the title header exists before the body is built and
        // onCreateView can set its texts and clicks.
        return R.layout.layout_base_header;
    }

    @Override
    public View onCreateView() {
        // Inflated without a parent; BaseTitleFragment adds it below the header with weight 1.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_update_address, null);
        nameEdit = (EditText) rootView.findViewById(R.id.add_address_name);
        phoneEdit = (EditText) rootView.findViewById(R.id.add_address_phone_edit);
        provinceCityEdit = (EditText) rootView.findViewById(R.id.add_address_province_city_address_edit);
        streetEdit = (EditText) rootView.findViewById(R.id.add_address_street_edit);
        defaultSelectIcon = (ImageView) rootView.findViewById(R.id.add_address_select_state);

        ((TextView) getTitleHeader().titleView).setText("新增收货地址");
        ((TextView) getTitleHeader().rightView).setText("保存");
        getTitleHeader().rightView.setVisibility(View.VISIBLE);
        getTitleHeader().rightView.setOnClickListener(this);
        getTitleHeader().leftView.setOnClickListener(this);
        provinceCityEdit.setOnClickListener(this);
        rootView.findViewById(R.id.add_address_set_default_address).setOnClickListener(this);

        // The first address always becomes the default.
        List<Address> addresses = AddressManager.getInstance((AddressListener) null).getAddresses();
        // A null list counts the same as an empty one.
        isDefault = addresses == null || addresses.isEmpty();
        defaultSelectIcon.setSelected(isDefault);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_address_set_default_address:
                isDefault = !isDefault;
                defaultSelectIcon.setSelected(isDefault);
                break;
            case R.id.add_address_province_city_address_edit:
                showAddressPicker();
                break;
            case R.id.head_left:
                getActivity().finish();
                break;
            case R.id.head_right:
                if (validateInput()) {
                    DialogUtils.showProgressById(getActivity(), R.string.dailog_address_updata, null);
                    // Sent only after validateInput has filled address; a failed check leaves the
                    // form open with focus on a field.
                    AddressManager.getInstance((AddressListener) null).updateAddress(address, new AddAddressCallback(this));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each failing field shows its toast; focus ends on the topmost one. Passing fills address.
     */
    private boolean validateInput() {
        // Name, phone and street are trimmed, so input made only of spaces counts as empty.
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String street = streetEdit.getText().toString().trim();
        EditText focusField = null;

        // The checks run from the bottom field upward, so each later failure overwrites
        // focusField. Example: an empty name and a bad phone both show their toasts, and focus
        // lands on the name.
        if (TextUtils.isEmpty(street)) {
            DialogUtils.showToastResource(getActivity(), R.string.add_address_street_null);
            focusField = streetEdit;
        } else if (street.length() < 5 || street.length() > 60) {
            DialogUtils.showToastResource(getActivity(), R.string.add_address_street_length_error);
            focusField = streetEdit;
        }
        if (TextUtils.isEmpty(provinceCityEdit.getText().toString().trim())) {
            DialogUtils.showToastResource(getActivity(), R.string.add_address_city_null);
            focusField = provinceCityEdit;
        }
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showToastResource(getActivity(), R.string.login_edit_err_phone_null);
            focusField = phoneEdit;
        } else if (!phone.matches(getString(R.string.login_phone_rule))) {
            DialogUtils.showToastResource(getActivity(), R.string.login_edit_err_phone_rule);
            focusField = phoneEdit;
        }
        if (TextUtils.isEmpty(name)) {
            DialogUtils.showToastResource(getActivity(), R.string.add_address_name_null);
            focusField = nameEdit;
        } else if (name.length() > 15) {
            DialogUtils.showToastResource(getActivity(), R.string.add_address_name_length_error);
            focusField = nameEdit;
        }
        if (focusField != null) {
            focusField.requestFocus();
            return false;
        }
        // The fields are written only after every check has passed, so a failed save leaves
        // address unchanged.
        address.name = name;
        address.phone = phone;
        address.province = province;
        address.city = city;
        address.proper = district;
        address.street = street;
        // 1 marks the default address and 0 any other.
        address.type = isDefault ? 1 : 0;
        return true;
    }

    private void showAddressPicker() {
        // The wheel view is built with a callback that is given this fragment, and it becomes the
        // dialog's content view.
        View pickerView = CityWheelHelper.createCityPicker(getActivity(), new AddressFieldsCallback(this));
        RemindSource source = new RemindSource();
        source.cancel = getActivity().getString(R.string.str_cancel);
        source.confirm = getActivity().getString(R.string.str_confirm);
        source.title = getActivity().getString(R.string.dialog_title_choose_address);
        source.contentView = pickerView;

        RemindDialog dialog = RemindDialog.show(getActivity(), source);
        // Clicks on the dialog's buttons go to a listener that holds both this fragment and the
        // dialog.
        dialog.setOnDialogClickListener(new AddAddressConfirmListener(this, dialog));
    }
}
