package nc.ui.gl.beans;

/**
 * The ledger's text field for an amount bound in its query dialogs (balance from/to).
 */
public class GLTextField extends nc.ui.pub.beans.UITextField {
	private static final long serialVersionUID = 1L;

	public GLTextField() {
		super();
	}
}
