/*
 * Abstract type joining the BaseLoadingPresenter overlay with the RefreshView contract; it adds no
 * code.
 */
package unnamed;

public abstract class RefreshablePresenter extends BaseLoadingPresenter implements RefreshView {

}
