/*
 * Stand-in for the platform's AreaGroup2VOsListAdpater: the bills of an import file, one a head
 * row; the body rows with the same bill index go into the bill's table of the area's code. A file
 * with body rows but no head is refused.
 */
package nc.ui.trade.excelimport;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.ExtendedAggregatedValueObject;

public class AreaGroup2VOsListAdpater extends AbstractList<ExtendedAggregatedValueObject> {
	private final List<ExtendedAggregatedValueObject> bills = new ArrayList<ExtendedAggregatedValueObject>();

	public AreaGroup2VOsListAdpater(AreaGroup group) {
		Map<Object, ExtendedAggregatedValueObject> byIndex = new LinkedHashMap<Object, ExtendedAggregatedValueObject>();
		Map<Object, Map<String, List<CircularlyAccessibleValueObject>>> bodies = new LinkedHashMap<Object, Map<String, List<CircularlyAccessibleValueObject>>>();
		for (DataArea area : group.getAreas())
			for (int i = 0; i < area.getRowCount(); i++) {
				DataArea.Row row = area.getRow(i);
				Object index = row.getRowIndex();
				ExtendedAggregatedValueObject bill = byIndex.get(index);
				if (bill == null) {
					bill = new ExtendedAggregatedValueObject();
					byIndex.put(index, bill);
					bodies.put(index, new LinkedHashMap<String, List<CircularlyAccessibleValueObject>>());
				}
				if (area.getName().endsWith("_$head"))
					bill.setParentVO(row);
				else {
					List<CircularlyAccessibleValueObject> l = bodies.get(index).get(area.getName());
					if (l == null)
						bodies.get(index).put(area.getName(), l = new ArrayList<CircularlyAccessibleValueObject>());
					l.add(row);
				}
			}
		for (Map.Entry<Object, ExtendedAggregatedValueObject> e : byIndex.entrySet()) {
			if (e.getValue().getParentVO() == null)
				throw new IllegalArgumentException("The file has rows without a head area: it is not a file of bills.");
			for (Map.Entry<String, List<CircularlyAccessibleValueObject>> t : bodies.get(e.getKey()).entrySet())
				e.getValue().setTableVO(t.getKey(), t.getValue().toArray(new CircularlyAccessibleValueObject[t.getValue().size()]));
			bills.add(e.getValue());
		}
	}

	public ExtendedAggregatedValueObject get(int index) {
		return bills.get(index);
	}

	public int size() {
		return bills.size();
	}
}
