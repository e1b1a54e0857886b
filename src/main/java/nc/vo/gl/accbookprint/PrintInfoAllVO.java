package nc.vo.gl.accbookprint;

/**
 * What the print centre keeps of a query's last print: the page number and the last page's rows.
 */
public class PrintInfoAllVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private PrintpagenoVO pagenovo;
	private LastpagedataVO[] lastpagedatavo;

	public PrintpagenoVO getPagenovo() {
		return pagenovo;
	}

	public void setPagenovo(PrintpagenoVO pagenovo) {
		this.pagenovo = pagenovo;
	}

	public LastpagedataVO[] getLastpagedatavo() {
		return lastpagedatavo;
	}

	public void setLastpagedatavo(LastpagedataVO[] lastpagedatavo) {
		this.lastpagedatavo = lastpagedatavo;
	}
}
