/*
 * Stand-in for the platform's PrintTempletmanageHeaderVO: a print template of a function node
 * (a row of pub_print_template): its id, node, name, rows per page and whether pages get totals.
 */
package nc.vo.pub.print;

public class PrintTempletmanageHeaderVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String ctemplateid;
	private String vnodecode;
	private String vtemplatename;
	private int breakPos = 30;
	private boolean pageTotal = true;

	public PrintTempletmanageHeaderVO(String ctemplateid, String vnodecode, String vtemplatename, int breakPos) {
		this.ctemplateid = ctemplateid;
		this.vnodecode = vnodecode;
		this.vtemplatename = vtemplatename;
		if (breakPos > 0)
			this.breakPos = breakPos;
	}

	public String getCtemplateid() {
		return ctemplateid;
	}

	public String getVnodecode() {
		return vnodecode;
	}

	public String getVtemplatename() {
		return vtemplatename;
	}

	public int getBreakPos() {
		return breakPos;
	}

	public void setPageTotal(boolean b) {
		pageTotal = b;
	}

	public String toString() {
		return vtemplatename;
	}
}
