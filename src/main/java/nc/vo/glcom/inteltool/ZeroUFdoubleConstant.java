package nc.vo.glcom.inteltool;

import nc.vo.pub.lang.UFDouble;

/**
 * The zero amount the books put into empty amount columns.
 */
public class ZeroUFdoubleConstant {
	public static final UFDouble DFDB_ZERO = new UFDouble(0);
}
