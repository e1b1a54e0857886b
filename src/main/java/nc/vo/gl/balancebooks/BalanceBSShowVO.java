package nc.vo.gl.balancebooks;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * One shown row of the balance book: the row's values under the report template's column keys.
 */
public class BalanceBSShowVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	@Override
	public String[] getAttributeNames() {
		return values.keySet().toArray(new String[0]);
	}

	@Override
	public Object getAttributeValue(String name) {
		return values.get(name);
	}

	@Override
	public void setAttributeValue(String name, Object value) {
		values.put(name, value);
	}
}
