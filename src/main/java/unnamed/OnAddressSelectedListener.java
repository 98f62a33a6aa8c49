/*
 * CityWheelListener and ProvinceWheelListener call this with names read from AddressData.
 */
package unnamed;

/***
 * 选择地址后触发,3个参数分别为省市区
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(String province, String city, String area);
}
