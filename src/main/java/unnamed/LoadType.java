/*
 * The three request kinds DataPresenter.load switches on.
 */
package unnamed;

public enum LoadType {
	REFRESH, LOAD_MORE, LOAD_FIRST
}
