package nc.vo.gl.uicfg;

/**
 * A node of a screen's view tree: its cell (the user object), whether it is the root, and its
 * child nodes, kept in order as the elements of the node.
 */
public class NodeDataVO extends java.util.Vector<Object> {
	private static final long serialVersionUID = 1L;

	private Object m_userObject;
	private boolean m_isRoot;

	public Object getUserObject() {
		return m_userObject;
	}

	public void setUserObject(Object userObject) {
		m_userObject = userObject;
	}

	public boolean isRoot() {
		return m_isRoot;
	}

	public void setIsRoot(boolean isRoot) {
		m_isRoot = isRoot;
	}
}
