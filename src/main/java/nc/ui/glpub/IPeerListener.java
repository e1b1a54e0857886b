package nc.ui.glpub;

/**
 * A peer that a model reports to (a list behind a card): asked for data ("next", "first",
 * "current", ...), told before and after an operation on a VO, or handed an object to act on.
 */
public interface IPeerListener {
	void beforeOperation(Object vo, Object userData) throws Exception;

	void afterOperation(Object vo, Object userData) throws Exception;

	Object getData(Object userData);

	Object invoke(Object data, Object userData);
}
