/*
 * Receives the selected province, city and district names after each picker change.
 */
package com.zenravio.snacks.view.dialog;

public interface AddressDialog$OnAddressChangedListener {
    /**
     * 地址发生了变化
     */
    void onAddressChanged(String province, String city,
                          String district);
}
