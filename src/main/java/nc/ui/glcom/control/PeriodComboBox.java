package nc.ui.glcom.control;

import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.pub.beans.UIComboBox;
import nc.vo.glcom.glperiod.GlPeriodVO;

/**
 * The periods (months) of a year of an org book's calendar.
 */
public class PeriodComboBox extends UIComboBox {
	private static final long serialVersionUID = 1L;

	private boolean includeAdjustPeriod;

	/** Whether adjustment periods are listed too (the calendar here has none besides the months). */
	public void setIncludeAdjustPeriod(boolean include) {
		includeAdjustPeriod = include;
	}

	public boolean isIncludeAdjustPeriod() {
		return includeAdjustPeriod;
	}

	/** Lists the periods of the year, keeping the period chosen when it is still there. */
	public void refresh(String pk_glorgbook, String year) {
		Object keep = getSelectedItem();
		removeAllItems();
		if (pk_glorgbook != null)
			for (GlPeriodVO p : GLParaDataCache.getInstance().getPeriods(pk_glorgbook))
				if (p.getYear().equals(year))
					addItem(p.getMonth());
		if (keep != null)
			setSelectedItem(keep);
	}

	public String getSelectedPeriod() {
		return (String) getSelectedItem();
	}

	public void setSelectedPeriod(String period) {
		setSelectedItem(period);
	}
}
