/*
 * Receives the flavor position just selected, or -1 when the selection is cleared.
 */
package unnamed;

public interface OnFlavorItemClickListener {
    void onItemClick(int position);
}
