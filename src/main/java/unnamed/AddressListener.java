package unnamed;

/**
 * The screen an AddressManager shows its address list loads on.
 */
public interface AddressListener extends PresenterView {
}
