package nc.vo.glcom.inteltool;

import java.math.BigDecimal;

import nc.vo.pub.lang.UFDouble;

/**
 * Balance tool whose balances are always UFDouble, empty terms counting as zero.
 */
public class UFDCBalanceTool extends CBalanceTool {
	protected Object add(Object acc, Object v, boolean minus) {
		BigDecimal a = dec(acc), b = dec(v);
		a = a == null ? BigDecimal.ZERO : a;
		b = b == null ? BigDecimal.ZERO : b;
		return new UFDouble(minus ? a.subtract(b) : a.add(b));
	}

	protected Object zero(nc.vo.glpub.IVoAccess vo, int col) {
		return UFDouble.ZERO_DBL;
	}
}
