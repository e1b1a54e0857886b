package nc.vo.gl.chkbalance;

/**
 * An item of a combo box: the text it shows and the object it stands for.
 */
public class ComboItem {
	private final String m_name;
	private final Object m_userData;

	public ComboItem(String name, Object userData) {
		m_name = name;
		m_userData = userData;
	}

	public Object getUserData() {
		return m_userData;
	}

	/** The object, as a combo box's getSelectdItemValue asks for it. */
	public Object getValue() {
		return m_userData;
	}

	@Override
	public String toString() {
		return m_name;
	}
}
