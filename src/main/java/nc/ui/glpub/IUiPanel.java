package nc.ui.glpub;

/**
 * One page of a ledger node run by a UiManager: shown through showMe, handed data through invoke,
 * told when the page it opened is closed.
 */
public interface IUiPanel {
	void addListener(Object listener, Object userData);

	void removeListener(Object listener, Object userData);

	Object invoke(Object data, Object userData);

	void nextClosed();

	void showMe(IParent parent);
}
