/*
 * A Swing panel for picking an accounting year and a start and end period within it, with a label
 * showing the date range those periods span. refresh(pk_glorgbook) loads the book's years, picks
 * the stored default year (or the first one), and seeds the start and end periods from the period
 * of the client's current date. It then calls refreshMonths, which fills the start list with
 * normal months and the end list with months plus adjustment periods. Listeners are detached while
 * the lists are filled. Afterwards, choosing a start month trims the end list to the periods from
 * that month onward, and choosing a year reloads both lists. getStartDay and getEndDay map the
 * selected indexes back into startMonths and endMonths, which the lists mirror.
 */
package nc.ui.gl.accbook;

import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.logging.Logger;
import nc.ui.gl.common.CompConsts;
import nc.ui.glcom.period.GlPeriodForClient;
import nc.ui.ml.NCLangRes;
import nc.ui.newstyle.tools.StyleParams;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.vo.bd.period.AccperiodVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.pub.lang.UFDate;

public class PeriodChooser3 extends UIPanel {
	private UIComboBox ivjcbEndMon = null;
	private UIComboBox ivjcbStartMon = null;
	private UIComboBox ivjcbYear = null;
	private UILabel ivjLabel1 = null;
	private UILabel ivjLabel11 = null;
	private UILabel ivjLabel111 = null;
	private UILabel ivjlbDateScope = null;
	private UILabel ivjUILabel1 = null;
	private UILabel ivjUILabel11 = null;
	private UILabel ivjUILabel2 = null;

	/**
	 * One listener serves all three combos; refreshMonths removes and re-adds it, so filling the
	 * lists does not run the handlers against half-loaded arrays.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	protected String m_stryear; // 期初时所需要的年度，则以此年度作为缺省年度

	protected String m_beginperiod; // 期初时所需要的期初月,则以此期间作为缺省的起始期间
	/**
	 * Default end period; it is applied only when the year being loaded equals m_stryear and this
	 * value is set.
	 */
	protected String m_endperiod;

	/**
	 * Holds the same year values, in the same order, as the items added to cbYear, so the year
	 * handler can index it by the combo's selected index.
	 */
	Vector years = null;

	/**
	 * startMonths is index-aligned with cbStartMon. cbEndMon shows a tail of endMonths, beginning
	 * at the start month's position.
	 */
	AccperiodmonthVO[] startMonths;
	AccperiodmonthVO[] endMonths;
	boolean isIncludeAdjustPeriod = true;
	/**
	 * Set by refresh and passed to getPerionInfo whenever the month lists are reloaded.
	 */
	String m_pk_orgbook = null;

	/**
	 * Routes each item event by its source combo through a connEtoC wrapper, which sends any
	 * Throwable to handleException instead of letting it reach the event thread.
	 */
	class IvjEventHandler implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == PeriodChooser3.this.getcbStartMon())
				PeriodChooser3.this.connEtoC2(e);
			if (e.getSource() == PeriodChooser3.this.getcbYear())
				PeriodChooser3.this.connEtoC1(e);
			if (e.getSource() == PeriodChooser3.this.getcbEndMon())
				PeriodChooser3.this.connEtoC3(e);
		}
	}

	/**
	 * Only this constructor builds and lays out the components; the others leave the panel empty
	 * unless initialize is called.
	 */
	public PeriodChooser3() {
		super();
		initialize();
	}

	public PeriodChooser3(LayoutManager layout) {
		super(layout);
	}

	public PeriodChooser3(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public PeriodChooser3(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Only SELECTED updates the label, so a change of end period, which also fires DESELECTED for
	 * the old item, recomputes it once.
	 */
	public void cbEndMon_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		if (itemEvent.getStateChange() == itemEvent.SELECTED) {
			refreshDateScope();
		}
	}

	/**
	 * If the start month is not found in endMonths, index stays at endMonths.length and the end
	 * list is left empty.
	 */
	public void cbStartMon_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		if (itemEvent.getStateChange() == itemEvent.SELECTED) {
			Object selectecdObj = this.getcbStartMon().getSelectedItem();
			int index = this.endMonths.length;
			for (int i = 0; i < this.endMonths.length; i++) {
				if (selectecdObj.equals(this.endMonths[i].getMonth())) {
					index = i;
					break;
				}
			}
			// The previous end choice is restored if it is still in the rebuilt list. For example,
			// with months 01 to 12, choosing start 03 leaves an end list of 03 to 12, and an
			// earlier end of 06 stays selected.
			Object endSelected = this.getcbEndMon().getSelectedItem();
			this.getcbEndMon().removeAllItems();
			for (int j = index; j < this.endMonths.length; j++) {
				this.getcbEndMon().addItem(this.endMonths[j].getMonth());
			}
			this.getcbEndMon().setSelectedItem(endSelected);
			refreshDateScope();
		}
	}

	/**
	 * Only the DESELECTED event triggers a reload, so each year change loads the months once,
	 * using the index selected at that moment.
	 */
	public void cbYear_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		if (itemEvent.getStateChange() == itemEvent.DESELECTED) {
			int i = getcbYear().getSelectedIndex();

			// An index of -1 occurs when the year list is empty, for example while refresh clears
			// it.
			if (i == -1) {
				return;
			}

			// A failure while loading periods is only printed, and the panel is still revalidated
			// and repainted.
			try {
				refreshMonths(years.elementAt(i).toString());
			} catch (Exception e) {
				e.printStackTrace();
			}

			this.invalidate();
			this.validate();
			this.repaint();
		}
	}

	private void connEtoC1(java.awt.event.ItemEvent arg1) {
		try {
			cbYear_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.ItemEvent arg1) {
		try {
			cbStartMon_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.ItemEvent arg1) {
		try {
			cbEndMon_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private UIComboBox getcbEndMon() {
		if (ivjcbEndMon == null) {
			try {
				ivjcbEndMon = new UIComboBox();
				ivjcbEndMon.setName("cbEndMon");
				ivjcbEndMon.setBounds(CompConsts.getXByBefore(getUILabel2(), 0), this.getUILabel2().getY(), CompConsts.getSelWidth("12"), this.getUILabel2().getHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbEndMon;
	}

	private UIComboBox getcbStartMon() {
		if (ivjcbStartMon == null) {
			try {
				ivjcbStartMon = new UIComboBox();
				ivjcbStartMon.setName("cbStartMon");
				ivjcbStartMon.setBounds(CompConsts.getXByBefore(getLabel1(), 0), this.getLabel1().getY(), CompConsts.getSelWidth("12"), this.getLabel1().getHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbStartMon;
	}

	private UIComboBox getcbYear() {
		if (ivjcbYear == null) {
			try {
				ivjcbYear = new UIComboBox();
				ivjcbYear.setName("cbYear");
				ivjcbYear.setBounds(CompConsts.getXByBefore(getUILabel1(), 0), this.getUILabel1().getY(), CompConsts.getSelWidth("2012"), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbYear;
	}

	public String getDateScope() {
		return getlbDateScope().getText();
	}

	/**
	 * Assumes the end list is non-empty and has a selection, since the index is used directly into
	 * endMonths.
	 */
	public UFDate getEndDay() {
		// The end list is the tail of endMonths from the start month's position onward, so the
		// tail's offset plus the end index gives the position in endMonths.
		int endmonth = this.endMonths.length - getcbEndMon().getItemCount() + getcbEndMon().getSelectedIndex();
		// Example: endMonths has 13 entries and the start month sits at index 2, so the end list
		// holds 11 items. Selecting end index 4 gives 13 - 11 + 4 = 6.
		return this.endMonths[endmonth].getEnddate();
	}

	public String getEndMon() {
		return getcbEndMon().getSelectedItem().toString();
	}

	private UILabel getLabel1() {
		if (ivjLabel1 == null) {
			try {
				ivjLabel1 = new UILabel();
				ivjLabel1.setName("Label1");
				ivjLabel1.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000485"));
				ivjLabel1.setBoundsAutoSize(CompConsts.getXByBefore(getcbYear(), 0), this.getcbYear().getY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}

	private UILabel getLabel11() {
		if (ivjLabel11 == null) {
			try {
				ivjLabel11 = new UILabel();
				ivjLabel11.setName("Label11");
				ivjLabel11.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000079"));
				ivjLabel11.setBoundsAutoSize(CompConsts.getXByBefore(getcbEndMon(), 0), this.getcbEndMon().getY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel11;
	}

	private UILabel getLabel111() {
		if (ivjLabel111 == null) {
			try {
				ivjLabel111 = new UILabel();
				ivjLabel111.setName("Label111");
				ivjLabel111.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000079"));
				ivjLabel111.setBoundsAutoSize(CompConsts.getXByBefore(getcbStartMon(), 0), this.getcbStartMon().getY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel111;
	}

	private UILabel getlbDateScope() {
		if (ivjlbDateScope == null) {
			try {
				ivjlbDateScope = new UILabel();
				ivjlbDateScope.setName("lbDateScope");
				ivjlbDateScope.setText("");
				// The width runs from the date label's x to the right edge of Label11, so the
				// range text can use the full width of the first row.
				int width = this.getLabel11().getX() + this.getLabel11().getWidth() - StyleParams.getXByBefore(getUILabel11(), 0);
				ivjlbDateScope.setBounds(CompConsts.getXByBefore(getUILabel11(), 0), this.getUILabel11().getY(), width, this.getUILabel11().getHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbDateScope;
	}

	public String getResultYear() {
		return getcbYear().getSelectedItem().toString();
	}

	/**
	 * Works because refreshStartMonths adds every element of startMonths in order; a selection of
	 * -1 would fail on the array access.
	 */
	public UFDate getStartDay() {

		int beginmonth = getcbStartMon().getSelectedIndex();
		return this.startMonths[beginmonth].getBegindate();
	}

	public String getStartMon() {
		return getcbStartMon().getSelectedItem().toString();
	}

	private UILabel getUILabel1() {
		if (ivjUILabel1 == null) {
			try {
				ivjUILabel1 = new UILabel();
				ivjUILabel1.setName("UILabel1");
				ivjUILabel1.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000080"));
				ivjUILabel1.setBoundsAutoSize(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel1;
	}

	private UILabel getUILabel11() {
		if (ivjUILabel11 == null) {
			try {
				ivjUILabel11 = new UILabel();
				ivjUILabel11.setName("UILabel11");
				ivjUILabel11.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000071"));
				ivjUILabel11.setBoundsAutoSize(this.getUILabel1().getX(), CompConsts.getYByBefore(getUILabel1()));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel11;
	}

	private UILabel getUILabel2() {
		if (ivjUILabel2 == null) {
			try {
				ivjUILabel2 = new UILabel();
				ivjUILabel2.setName("UILabel2");
				ivjUILabel2.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000081"));
				ivjUILabel2.setBoundsAutoSize(CompConsts.getXByBefore(getLabel111(), 0), this.getLabel111().getY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel2;
	}

	/**
	 * Exceptions from handlers and component setup end here and are printed.
	 */
	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace();
	}

	/**
	 * Called last in initialize, after the combos are created and added.
	 */
	private void initConnections() throws Exception {
		getcbStartMon().addItemListener(ivjEventHandler);
		getcbYear().addItemListener(ivjEventHandler);
		getcbEndMon().addItemListener(ivjEventHandler);
	}

	/**
	 * The getters call one another lazily, and each places its component just after the previous
	 * one. The first row chains UILabel1, cbYear, Label1, cbStartMon, Label111, UILabel2, cbEndMon
	 * and Label11; the second row places UILabel11 below UILabel1, with lbDateScope after it.
	 */
	public void initialize() {
		try {
			setName("PeriodChooser");
			setLayout(null);
			setSize(288, 60);
			add(getUILabel1(), getUILabel1().getName());
			add(getcbYear(), getcbYear().getName());
			add(getLabel1(), getLabel1().getName());
			add(getcbStartMon(), getcbStartMon().getName());
			add(getLabel111(), getLabel111().getName());
			add(getUILabel2(), getUILabel2().getName());
			add(getcbEndMon(), getcbEndMon().getName());
			add(getLabel11(), getLabel11().getName());
			add(getUILabel11(), getUILabel11().getName());
			add(getlbDateScope(), getlbDateScope().getName());
			// Resizes the panel to end at the right edge of Label11 and the bottom of the
			// date-range label, replacing the fixed size set above.
			this.setSize(this.getLabel11().getX() + this.getLabel11().getWidth(), this.getlbDateScope().getY() + this.getlbDateScope().getHeight());
			initConnections();

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Standalone demo that shows the empty panel; no data is loaded because refresh is never
	 * called.
	 */
	public static void main(String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			PeriodChooser3 aPeriodChooser;
			aPeriodChooser = new PeriodChooser3();
			frame.setContentPane(aPeriodChooser);
			frame.setSize(aPeriodChooser.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// The frame is enlarged by its insets so the content area keeps the panel's full size.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Returns early while either list is empty, which happens during removeAllItems in the
	 * handlers.
	 */
	private void refreshDateScope() {

		if (getcbStartMon().getItemCount() == 0 || getcbEndMon().getItemCount() == 0) {
			return;
		}
		int beginmonth = getcbStartMon().getSelectedIndex();
		int endIndex = 0;
		String compareEndDate = getcbEndMon().getSelectedItem().toString();
		// Only the first two characters of the end item are matched against the month codes. If
		// nothing matches, endIndex stays 0 and the first period's end date is used.
		if (compareEndDate.length() > 2) {
			compareEndDate = compareEndDate.substring(0, 2);
		}
		for (int i = 0; i < this.endMonths.length; i++) {
			if (compareEndDate.equals(endMonths[i].getMonth())) {
				endIndex = i;
				break;
			}
		}
		// Produces "begin~end"; a null end date leaves the part after "~" empty.
		String date = this.startMonths[beginmonth].getBegindate().toString() + "~" + (this.endMonths[endIndex].getEnddate() == null ? "" : this.endMonths[endIndex].getEnddate().toString());
		getlbDateScope().setText(date);
	}

	/**
	 * Must run after refreshStartMonths, because it reads the start selection; an empty start list
	 * would make startSelected null.
	 */
	protected void refreshEndMonths(String year) throws Exception {

		endMonths = this.getPerionInfo(m_pk_orgbook, year, new Boolean(true));
		// 刷新界面
		getcbEndMon().removeAllItems();
		for (int j = 0; j < endMonths.length; j++) {
			String mon = endMonths[j].getMonth();
			getcbEndMon().addItem(mon);
		}
		Object startSelected = this.getcbStartMon().getSelectedItem();
		int index = 0;
		// If the start month is not found, index stays 0 and the whole list is kept.
		for (int i = 0; i < this.endMonths.length; i++) {
			if (startSelected.equals(this.endMonths[i].getMonth())) {
				index = i;
				break;
			}
		}
		this.getcbEndMon().removeAllItems();
		for (int j = index; j < this.endMonths.length; j++) {
			this.getcbEndMon().addItem(this.endMonths[j].getMonth());
		}
		// Example: with a default year matching year and m_endperiod set, that period is selected;
		// otherwise the end list starts at the start month.
		this.getcbEndMon().setSelectedItem(m_endperiod != null && m_stryear.equals(year) ? m_endperiod : startSelected);
	}

	/**
	 * The finally block reattaches the listeners even when loading fails, and the label is then
	 * refreshed once from the final selections.
	 */
	protected void refreshMonths(String year) throws Exception {
		getcbStartMon().removeItemListener(ivjEventHandler);
		getcbEndMon().removeItemListener(ivjEventHandler);
		try {
			refreshStartMonths(year);
			refreshEndMonths(year);
		} finally {
			getcbStartMon().addItemListener(ivjEventHandler);
			getcbEndMon().addItemListener(ivjEventHandler);
		}
		refreshDateScope();
	}

	protected void refreshStartMonths(String year) throws Exception {
		startMonths = this.getPerionInfo(m_pk_orgbook, year, new Boolean(false));

		// 刷新界面
		getcbStartMon().removeAllItems();
		for (int j = 0; j < startMonths.length; j++) {
			String mon = startMonths[j].getMonth();
			getcbStartMon().addItem(mon);
		}

		// When year is not the default year, no preselection is made and the combo keeps the
		// selection it took while the items were added.
		String currentMon = "";
		if (m_stryear.equals(year)) // 判别是否缺省年度
			currentMon = m_beginperiod;

		if (!currentMon.equals("")) {
			getcbStartMon().setSelectedItem(currentMon);
		}
	}

	/**
	 * m_stryear must be set (for example through setResultYear) before this call, because it is
	 * dereferenced while choosing the year; a failure is caught and logged below.
	 */
	public void refresh(String pk_glorgbook) {
		try{
		m_pk_orgbook = pk_glorgbook;
		AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(m_pk_orgbook);
		// 使用的是和常规期间的相同的方案
		AccperiodVO[] periodvos = calendar.getYearVOsOfCurrentScheme();
		years = new Vector();
		getcbYear().removeAllItems();
		for (int i = 0; i < periodvos.length; i++) {
			getcbYear().addItem(periodvos[i].getPeriodyear());
			years.addElement(periodvos[i].getPeriodyear());
		}

		GlPeriodVO pvo;
		if (periodvos.length > 0) {
			String year = null;
			String logYear = m_stryear;
			for (int i = 0; i < periodvos.length; i++) {
				if (logYear.equals(periodvos[i].getPeriodyear())) {
					year = periodvos[i].getPeriodyear();				// 存在时再赋值
				}
			}
			// Fallback to the first year. In that case logYear differs from m_stryear, so the
			// current-date defaults set below are not applied when the months load.
			if (year == null) {
				logYear = periodvos[0].getPeriodyear();
				year = periodvos[0].getPeriodyear();
			}
			// If selecting the year fires the year listener, the months are reloaded with the old
			// defaults; the explicit refreshMonths call below loads them again with the
			// current-date period.
			getcbYear().setSelectedItem(logYear);				// 选中年
			pvo = new GlPeriodForClient().getPeriod(pk_glorgbook, ClientEnvironment.getInstance().getDate());
			this.setStartMon(pvo.getMonth());
			this.setEndMon(pvo.getMonth());
			refreshMonths(logYear);
		}
		}catch(Exception e){
			Logger.debug("initCombo会计期间错误！");
			e.printStackTrace();
		}
	}

	/**
	 * The date-range label keeps its state; only the panel and the three combos change.
	 */
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		getcbEndMon().setEnabled(isEnabled);
		getcbStartMon().setEnabled(isEnabled);
		getcbYear().setEnabled(isEnabled);
	}

	/**
	 * Also becomes the year that the start and end defaults apply to in refreshStartMonths and
	 * refreshEndMonths.
	 */
	public void setResultYear(String strYear) {
		m_stryear = strYear;
		getcbYear().setSelectedItem(strYear);
	}

	/**
	 * Stores the default first, so a later reload for the default year selects this month even if
	 * it is not in the current list.
	 */
	public void setStartMon(String strStartMonth) {
		m_beginperiod = strStartMonth;
		getcbStartMon().setSelectedItem(strStartMonth);
	}

	public void setEndMon(String strEndMonth) {
		m_endperiod = strEndMonth;
		getcbEndMon().setSelectedItem(strEndMonth);
	}

	/**
	 * Unlike setResultYear, the default year is unchanged, so stored start and end defaults apply
	 * only if this is that year.
	 */
	public void setYear(String strYear) {
		this.getcbYear().setSelectedItem(strYear);
	}

	public void setDateScope(String strDateScope) {
		getlbDateScope().setText(strDateScope);
	}
	/**
	 * A null or false flag returns only the normal months. With true, adjustment periods are
	 * added, and the result is sorted ascending on the "month" field, so they fall in among the
	 * months by their month code.
	 */
	public AccperiodmonthVO[] getPerionInfo(String pk_glorgbook, String year, Boolean isIncludeAdjustedPeriod) throws Exception {

		ArrayList al = new ArrayList();

		AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(pk_glorgbook);
		calendar.set(year);
		al.addAll(Arrays.asList(calendar.getMonthVOsOfCurrentYear()));

		if (isIncludeAdjustedPeriod != null && isIncludeAdjustedPeriod.booleanValue()) {
			AccperiodmonthVO[] adjustvos = calendar.getAdjustMonthVOsOfCurrentYear();
			if (adjustvos != null && adjustvos.length > 0)
				al.addAll(Arrays.asList(calendar.getAdjustMonthVOsOfCurrentYear()));
		}

		AccperiodmonthVO[] vos = (AccperiodmonthVO[]) al.toArray(new AccperiodmonthVO[al.size()]);

		nc.vo.trade.voutils.VOUtil.ascSort(vos, new String[] { "month" });

		return vos;
	}
}
