package unnamed;

/**
 * Told when the edit button of an address row is tapped.
 */
public interface OnAddressEditListener {
    void onEdit(int position);
}
