/*
 * Stand-in for the platform's AreaGroup: the areas of an import file in file order.
 */
package nc.ui.trade.excelimport;

import java.util.ArrayList;
import java.util.List;

public class AreaGroup {
	private final List<DataArea> areas = new ArrayList<DataArea>();

	public List<DataArea> getAreas() {
		return areas;
	}

	public void addArea(DataArea area) {
		areas.add(area);
	}
}
