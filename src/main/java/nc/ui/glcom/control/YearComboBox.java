package nc.ui.glcom.control;

import java.util.LinkedHashSet;
import java.util.Set;

import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.pub.beans.UIComboBox;
import nc.vo.glcom.glperiod.GlPeriodVO;

/**
 * The years of an org book's calendar.
 */
public class YearComboBox extends UIComboBox {
	private static final long serialVersionUID = 1L;

	/** Lists the years of the org book, keeping the year chosen when it is still there. */
	public void refresh(String pk_glorgbook) {
		Object keep = getSelectedItem();
		Set<String> years = new LinkedHashSet<String>();
		if (pk_glorgbook != null)
			for (GlPeriodVO p : GLParaDataCache.getInstance().getPeriods(pk_glorgbook))
				years.add(p.getYear());
		removeAllItems();
		for (String y : years)
			addItem(y);
		if (keep != null)
			setSelectedItem(keep);
	}

	public String getSelectedYear() {
		return (String) getSelectedItem();
	}

	public void setSelectedYear(String year) {
		setSelectedItem(year);
	}
}
