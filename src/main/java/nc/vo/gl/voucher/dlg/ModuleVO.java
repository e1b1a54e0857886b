package nc.vo.gl.voucher.dlg;

import nc.vo.pub.ValueObject;

/**
 * A function module (node code and name) a voucher UI configuration belongs to.
 */
public class ModuleVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	private String modulecode;
	private String modulename;

	public String getModulecode() {
		return modulecode;
	}

	public void setModulecode(String modulecode) {
		this.modulecode = modulecode;
	}

	public String getModulename() {
		return modulename;
	}

	public void setModulename(String modulename) {
		this.modulename = modulename;
	}
}
