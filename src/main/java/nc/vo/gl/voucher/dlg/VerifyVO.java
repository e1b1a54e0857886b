/*
 * Holds a voucher line's verification number and date, reachable by named accessors and through
 * the keyed IVoAccess interface. Both paths share the same two fields. The keyed setter turns
 * blank input into null, while the named setters store values as given.
 */
package nc.vo.gl.voucher.dlg;

import nc.vo.glpub.IVoAccess;
import nc.vo.pub.ValueObject;

/**
 * The verification (write-off) number and date of a voucher line, edited as columns 131 (number)
 * and 132 (date).
 */
public class VerifyVO extends ValueObject implements IVoAccess {
	private static final long serialVersionUID = 1L;

	private String verifyno;
	private String verifydate;
	private Object userData;

	public String getVerifyno() {
		return verifyno;
	}

	public void setVerifyno(String verifyno) {
		this.verifyno = verifyno;
	}

	public String getVerifydate() {
		return verifydate;
	}

	public void setVerifydate(String verifydate) {
		this.verifydate = verifydate;
	}

	/**
	 * Only keys 131 and 132 are mapped; every other key reads as null.
	 */
	public Object getValue(int key) {
		switch (key) {
		case 131:
			return verifyno;
		case 132:
			return verifydate;
		default:
			return null;
		}
	}

	public void setValue(int key, Object value) {
		// Null or whitespace-only input becomes null, otherwise the untrimmed toString is kept: "
		// " gives null, " A1 " gives " A1 ".
		String s = value == null || value.toString().trim().length() == 0 ? null : value.toString();
		// Keys other than 131 and 132 are ignored silently, so the value is dropped.
		if (key == 131)
			verifyno = s;
		else if (key == 132)
			verifydate = s;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object data) {
		userData = data;
	}
}
