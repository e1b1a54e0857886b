/*
 * Stand-in for the platform's ExtendedAggregatedValueObject: a head value object and tables of
 * body value objects, each table under its code.
 */
package nc.vo.pub;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExtendedAggregatedValueObject implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private CircularlyAccessibleValueObject parentVO;
	private final Map<String, CircularlyAccessibleValueObject[]> tables = new LinkedHashMap<String, CircularlyAccessibleValueObject[]>();

	public CircularlyAccessibleValueObject getParentVO() {
		return parentVO;
	}

	public void setParentVO(CircularlyAccessibleValueObject parentVO) {
		this.parentVO = parentVO;
	}

	public CircularlyAccessibleValueObject[] getTableVO(String tableCode) {
		return tables.get(tableCode);
	}

	public void setTableVO(String tableCode, CircularlyAccessibleValueObject[] vos) {
		tables.put(tableCode, vos);
	}

	public String[] getTableCodes() {
		return tables.keySet().toArray(new String[tables.size()]);
	}
}
