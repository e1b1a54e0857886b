package nc.vo.glpub;

/**
 * A row read and written by column index, with free user data (an AppendVO in the summing
 * tools). Implementations clone deeply enough that a copy can be changed alone.
 */
public interface IVoAccess extends Cloneable {
	Object getValue(int key);

	void setValue(int key, Object value);

	Object getUserData();

	void setUserData(Object data);

	Object clone();
}
