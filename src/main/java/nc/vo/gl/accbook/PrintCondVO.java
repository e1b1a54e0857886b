/*
 * Holds a period mode string, the chosen print templates and eight boolean flags, each with a
 * plain getter and setter and no checks between them.
 */
package nc.vo.gl.accbook;

import nc.vo.pub.ValueObject;
import nc.vo.pub.print.PrintTempletmanageHeaderVO;

/**
 * What the user chose in the print dialog.
 */
public class PrintCondVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; the class checks no allowed values, so any string a caller stores comes back
	 * unchanged.
	 */
	private String m_periodMode;
	/**
	 * Kept by reference: the getter returns the very array given to the setter, so changing its
	 * elements later changes what this condition holds.
	 */
	private PrintTempletmanageHeaderVO[] m_printModule;
	/**
	 * Every flag starts false and none is tied to another, so, for example, ordering by month and
	 * ordering by year can both be true at once; nothing here stops it.
	 */
	private boolean m_blnOrderByMonth;
	private boolean m_blnOrderByYear;
	private boolean m_blnOrderRespect;
	private boolean m_blnOutputToExcel;
	private boolean m_blnPrintAsModule;
	private boolean m_blnScopeAll;
	private boolean m_downPage;
	private boolean m_prePage;

	public String getPeriodMode() {
		return m_periodMode;
	}

	public void setPeriodMode(String periodMode) {
		this.m_periodMode = periodMode;
	}

	public PrintTempletmanageHeaderVO[] getPrintModule() {
		return m_printModule;
	}

	public void setPrintModule(PrintTempletmanageHeaderVO[] printModule) {
		this.m_printModule = printModule;
	}

	public boolean isBlnOrderByMonth() {
		return m_blnOrderByMonth;
	}

	public void setBlnOrderByMonth(boolean blnOrderByMonth) {
		this.m_blnOrderByMonth = blnOrderByMonth;
	}

	public boolean isBlnOrderByYear() {
		return m_blnOrderByYear;
	}

	public void setBlnOrderByYear(boolean blnOrderByYear) {
		this.m_blnOrderByYear = blnOrderByYear;
	}

	public boolean isBlnOrderRespect() {
		return m_blnOrderRespect;
	}

	public void setBlnOrderRespect(boolean blnOrderRespect) {
		this.m_blnOrderRespect = blnOrderRespect;
	}

	public boolean isBlnOutputToExcel() {
		return m_blnOutputToExcel;
	}

	public void setBlnOutputToExcel(boolean blnOutputToExcel) {
		this.m_blnOutputToExcel = blnOutputToExcel;
	}

	public boolean isBlnPrintAsModule() {
		return m_blnPrintAsModule;
	}

	public void setBlnPrintAsModule(boolean blnPrintAsModule) {
		this.m_blnPrintAsModule = blnPrintAsModule;
	}

	public boolean isBlnScopeAll() {
		return m_blnScopeAll;
	}

	public void setBlnScopeAll(boolean blnScopeAll) {
		this.m_blnScopeAll = blnScopeAll;
	}

	public boolean isDownPage() {
		return m_downPage;
	}

	public void setDownPage(boolean downPage) {
		this.m_downPage = downPage;
	}

	public boolean isPrePage() {
		return m_prePage;
	}

	public void setPrePage(boolean prePage) {
		this.m_prePage = prePage;
	}
}
