/*
 * Row actions that an address list forwards, each identified by list position.
 */
package unnamed;

public interface AddressItemActions {
	public void setDefault(int position);

	public void edit(int position);

	public void delete(int position);
}
