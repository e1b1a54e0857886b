package nc.vo.gl.accbookprint;

/**
 * A registered print object of the print centre (gl_printdealclass): its code, the class that
 * prints it (an IPrintCenterDealClass), its query dialog (IPrintCenterQryDialog) and print dialog.
 */
public class PrintdealclassVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String printobjectcode;
	private String printdealclassname;
	private String querydlgclassname;
	private String printdlgclassname;

	public String getQuerydlgclassname() {
		return querydlgclassname;
	}

	public void setQuerydlgclassname(String querydlgclassname) {
		this.querydlgclassname = querydlgclassname;
	}

	public String getPrintdlgclassname() {
		return printdlgclassname;
	}

	public void setPrintdlgclassname(String printdlgclassname) {
		this.printdlgclassname = printdlgclassname;
	}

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
