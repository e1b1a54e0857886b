package nc.vo.gl.accbookprint;

/**
 * A registered print object of the print centre (gl_printdealclass): its code and the class that
 * prints it (an IPrintCenterDealClass).
 */
public class PrintdealclassVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String printobjectcode;
	private String printdealclassname;

	public String getPrintobjectcode() {
		return printobjectcode;
	}

	public void setPrintobjectcode(String printobjectcode) {
		this.printobjectcode = printobjectcode;
	}

	public String getPrintdealclassname() {
		return printdealclassname;
	}

	public void setPrintdealclassname(String printdealclassname) {
		this.printdealclassname = printdealclassname;
	}
}
