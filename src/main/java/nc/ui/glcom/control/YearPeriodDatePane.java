/*
 * Builds a range panel with a period row (begin year and month to end year and month) and a date
 * row (two date fields), placed by absolute bounds. refresh loads the org book's periods into the
 * shared periods array. The year boxes list its distinct years, and each inner month box lists the
 * months of its own year box's year. Year listeners refill the months, and layoutRows and
 * enableRows apply the mode, the selection state and the editable flag.
 */
package nc.ui.glcom.control;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.ButtonGroup;

import nc.ui.gl.common.CompConsts;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.beans.UITextField;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.pub.lang.UFDate;

/**
 * The query range of a ledger book: from a year and period to a year and period of the org
 * book's calendar, or from a date to a date. Show mode 0 offers both (radio buttons), 2 the dates
 * only, any other mode the periods only. Selection state 0 is by period, 1 by date.
 */
public class YearPeriodDatePane extends UIPanel {
	private static final long serialVersionUID = 1L;

	/** A month box: its items are the months of the year chosen in its year box. */
	public class PeriodComboBox extends UIComboBox {
		private static final long serialVersionUID = 1L;
		private final UIComboBox yearBox;

		PeriodComboBox(UIComboBox yearBox) {
			this.yearBox = yearBox;
		}

		void fill() {
			// Restores the month shown before the refill, so it stays chosen when the new year
			// also has that month.
			Object keep = getSelectedItem();
			removeAllItems();
			// Reads the shared periods array, so it lists nothing until refresh has loaded a
			// calendar.
			for (GlPeriodVO p : periods)
				if (p.getYear().equals(yearBox.getSelectedItem()))
					addItem(p.getMonth());
			if (keep != null)
				setSelectedItem(keep);
		}

		/**
		 * The period must match both this box's month and its year box's year, so null comes back
		 * when either is unset or not in the calendar.
		 */
		private GlPeriodVO selected() {
			for (GlPeriodVO p : periods)
				if (p.getYear().equals(yearBox.getSelectedItem()) && p.getMonth().equals(getSelectedItem()))
					return p;
			return null;
		}

		public UFDate getBegindate() {
			GlPeriodVO p = selected();
			return p == null ? null : p.getMonthStartDay();
		}

		public UFDate getEnddate() {
			GlPeriodVO p = selected();
			return p == null ? null : p.getMonthEndDay();
		}
	}

	/**
	 * Starts empty so the month boxes can fill before any load, and each refresh(String) replaces
	 * it.
	 */
	private GlPeriodVO[] periods = new GlPeriodVO[0];
	private final UIRadioButton rbPeriod = new UIRadioButton();
	private final UIRadioButton rbDate = new UIRadioButton();
	private final UIComboBox cbYear1 = new UIComboBox();
	private final UIComboBox cbYear2 = new UIComboBox();
	/**
	 * Each month box follows its own year box, so begin and end can lie in different years.
	 */
	private final PeriodComboBox cbPeriod1 = new PeriodComboBox(cbYear1);
	private final PeriodComboBox cbPeriod2 = new PeriodComboBox(cbYear2);
	private final UITextField tfDate1 = new UITextField();
	private final UITextField tfDate2 = new UITextField();
	private final UILabel lbTo1 = new UILabel("--");
	private final UILabel lbTo2 = new UILabel("--");
	private int showMode = 0;
	/**
	 * When false, enableRows disables every input, radio buttons included, whatever the selection
	 * state.
	 */
	private boolean editable = true;

	public YearPeriodDatePane() {
		super();
		// With no layout manager, every component is placed by setBounds in layoutRows, which must
		// run again whenever the show mode changes.
		setLayout(null);
		rbPeriod.setText("期间");
		rbDate.setText("日期");
		ButtonGroup g = new ButtonGroup();
		g.add(rbPeriod);
		g.add(rbDate);
		rbPeriod.setSelected(true);
		cbYear1.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Only SELECTED events count, because a change of year also fires DESELECTED for
				// the old year.
				if (e.getStateChange() == ItemEvent.SELECTED)
					cbPeriod1.fill();
			}
		});
		cbYear2.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED)
					cbPeriod2.fill();
			}
		});
		// One listener is enough: in the button group, choosing either button changes rbPeriod's
		// state.
		rbPeriod.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				enableRows();
			}
		});
		add(rbPeriod);
		add(cbYear1);
		add(cbPeriod1);
		add(lbTo1);
		add(cbYear2);
		add(cbPeriod2);
		add(rbDate);
		add(tfDate1);
		add(lbTo2);
		add(tfDate2);
		// Applies mode 0 and enables the period row, because rbPeriod starts selected.
		layoutRows();
		setSize(CompConsts.getYearPeriodDatePaneWidth(), CompConsts.getYearPeriodDatePaneHeight());
	}

	private void layoutRows() {
		int h = CompConsts.getTextHeight();
		boolean radios = showMode == 0;
		rbPeriod.setVisible(radios);
		rbDate.setVisible(radios);
		boolean byPeriod = showMode != 2;
		boolean byDate = showMode == 0 || showMode == 2;
		for (java.awt.Component c : new java.awt.Component[] { cbYear1, cbPeriod1, lbTo1, cbYear2, cbPeriod2 })
			c.setVisible(byPeriod);
		for (java.awt.Component c : new java.awt.Component[] { tfDate1, lbTo2, tfDate2 })
			c.setVisible(byDate);
		// With radio buttons shown, the inputs start after the 68-pixel button column; otherwise
		// they start at the left edge.
		int x0 = radios ? 70 : 0;
		rbPeriod.setBounds(0, 0, 68, h);
		cbYear1.setBounds(x0, 0, CompConsts.getYearWidth(), h);
		cbPeriod1.setBounds(CompConsts.getXByBefore(cbYear1, 0), 0, CompConsts.getMonWidth(), h);
		lbTo1.setBounds(CompConsts.getXByBefore(cbPeriod1, 0), 0, CompConsts.getToCharWidth(), h);
		cbYear2.setBounds(CompConsts.getXByBefore(lbTo1, 0), 0, CompConsts.getYearWidth(), h);
		cbPeriod2.setBounds(CompConsts.getXByBefore(cbYear2, 0), 0, CompConsts.getMonWidth(), h);
		// When the period row is hidden (mode 2), the date row moves up to the top.
		int y = byPeriod ? h + CompConsts.getSpaceY() : 0;
		rbDate.setBounds(0, y, 68, h);
		tfDate1.setBounds(x0, y, CompConsts.getYmdWidth(), h);
		lbTo2.setBounds(CompConsts.getXByBefore(tfDate1, 0), y, CompConsts.getToCharWidth(), h);
		tfDate2.setBounds(CompConsts.getXByBefore(lbTo2, 0), y, CompConsts.getYmdWidth(), h);
		enableRows();
	}

	private void enableRows() {
		boolean byPeriod = getSelectionState() == 0;
		for (java.awt.Component c : new java.awt.Component[] { cbYear1, cbPeriod1, cbYear2, cbPeriod2 })
			c.setEnabled(editable && byPeriod);
		tfDate1.setEnabled(editable && !byPeriod);
		tfDate2.setEnabled(editable && !byPeriod);
		rbPeriod.setEnabled(editable);
		rbDate.setEnabled(editable);
	}

	/** Loads the calendar of the login org book. */
	public void refresh() {
		// Anything under this key that is not a GlorgbookVO, including nothing, loads an empty
		// calendar.
		Object book = ClientEnvironment.getInstance().getValue("pk_glorgbook");
		refresh(book instanceof GlorgbookVO ? ((GlorgbookVO) book).getPrimaryKey() : null);
	}

	/** Loads the calendar of the org book and selects the period of the business date. */
	public void refresh(String pk_glorgbook) {
		periods = pk_glorgbook == null ? new GlPeriodVO[0] : GLParaDataCache.getInstance().getPeriods(pk_glorgbook);
		Set<String> years = new LinkedHashSet<String>();
		for (GlPeriodVO p : periods)
			years.add(p.getYear());
		// Both year boxes get the same years, in calendar order, with duplicates removed by the
		// LinkedHashSet.
		for (UIComboBox cb : new UIComboBox[] { cbYear1, cbYear2 }) {
			cb.removeAllItems();
			for (String y : years)
				cb.addItem(y);
		}
		// Makes the month boxes match the years now selected, whatever events the refill fired.
		cbPeriod1.fill();
		cbPeriod2.fill();
		UFDate today = ClientEnvironment.getInstance().getBusinessDate();
		// With no business date or no book, the selections stay as the refill left them.
		GlPeriodVO now = today == null || pk_glorgbook == null ? null : GLParaDataCache.getInstance().getPeriod(pk_glorgbook, today);
		if (now != null) {
			setBeginyear(now.getYear());
			setBeginperiod(now.getMonth());
			setEndyear(now.getYear());
			setEndperiod(now.getMonth());
			// The date range defaults to run from the first day of the current period up to the
			// business date itself.
			setBegindate(now.getMonthStartDay());
			setEnddate(today);
		}
	}

	public String getBeginyear() {
		return (String) cbYear1.getSelectedItem();
	}

	public String getEndyear() {
		return (String) cbYear2.getSelectedItem();
	}

	public String getBeginperiod() {
		return (String) cbPeriod1.getSelectedItem();
	}

	public String getEndperiod() {
		return (String) cbPeriod2.getSelectedItem();
	}

	public void setBeginyear(String year) {
		cbYear1.setSelectedItem(year);
		cbPeriod1.fill();
	}

	public void setEndyear(String year) {
		cbYear2.setSelectedItem(year);
		cbPeriod2.fill();
	}

	public void setBeginperiod(String period) {
		cbPeriod1.setSelectedItem(period);
	}

	public void setEndperiod(String period) {
		cbPeriod2.setSelectedItem(period);
	}

	public UFDate getBegindate() {
		return date(tfDate1);
	}

	public UFDate getEnddate() {
		return date(tfDate2);
	}

	/**
	 * Empty or blank text gives null; any other text goes to UFDate as written, with no format
	 * check here.
	 */
	private static UFDate date(UITextField tf) {
		String s = tf.getText() == null ? "" : tf.getText().trim();
		return s.length() == 0 ? null : new UFDate(s);
	}

	public void setBegindate(UFDate date) {
		tfDate1.setText(date == null ? "" : date.toString());
	}

	public void setEnddate(UFDate date) {
		tfDate2.setText(date == null ? "" : date.toString());
	}

	public PeriodComboBox getPeriodComboBox1() {
		return cbPeriod1;
	}

	public PeriodComboBox getPeriodComboBox2() {
		return cbPeriod2;
	}

	/** 0 by period, 1 by date. */
	public int getSelectionState() {
		// The show mode overrides the radio buttons: mode 2 means dates only, and any mode other
		// than 0 or 2 means periods only.
		if (showMode == 2)
			return 1;
		if (showMode != 0)
			return 0;
		return rbDate.isSelected() ? 1 : 0;
	}

	public void setSelectionState(int state) {
		if (state == 1)
			rbDate.setSelected(true);
		else
			rbPeriod.setSelected(true);
		enableRows();
	}

	public void setShowMode(int mode) {
		showMode = mode;
		layoutRows();
	}

	public void setEditable(boolean b) {
		editable = b;
		enableRows();
	}

}
