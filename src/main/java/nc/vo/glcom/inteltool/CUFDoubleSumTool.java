package nc.vo.glcom.inteltool;

import java.math.BigDecimal;

import nc.vo.pub.lang.UFDouble;

/**
 * Sum tool whose sums are always UFDouble, empty columns counting as zero.
 */
public class CUFDoubleSumTool extends CSumTool {
	public Object add(Object a, Object b) {
		BigDecimal x = dec(a), y = dec(b);
		BigDecimal r = (x == null ? BigDecimal.ZERO : x).add(y == null ? BigDecimal.ZERO : y);
		return new UFDouble(r);
	}
}
