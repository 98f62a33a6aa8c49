/*
 * Supplies two fixed AddressOption values, ADDRESS_LIST and ADDRESS, with no fields or behavior of
 * their own.
 */
package unnamed;

public enum AddressType implements AddressOption {

    ADDRESS_LIST,

    ADDRESS;
}
