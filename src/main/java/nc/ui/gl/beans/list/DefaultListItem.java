package nc.ui.gl.beans.list;

/**
 * An item of a list: the text shown and the object it stands for.
 */
public class DefaultListItem {
	private String text;
	private Object userData;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	public String toString() {
		return text == null ? "" : text;
	}
}
