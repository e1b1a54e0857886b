package nc.ui.glpub;

/**
 * The model of a card: its fields read and written by key.
 */
public interface IModel {
	Object getValue(int intKey) throws Exception;

	void setValue(int intKey, Object objValue);
}
