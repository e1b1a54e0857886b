/*
 * Stand-in for the platform's PXJZCheckUtils: whether parallel accounting (financial and budget
 * accounting side by side) is in use. It is in use for a company or org book whose parameter
 * ZK001 (how the parallel voucher is made) is "自动生成" or "提示生成".
 */
package nc.bs.bd.pub;

import java.util.List;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.busibean.ISysInitQry;
import nc.stub.server.ServerDB;

public class PXJZCheckUtils {
	private static boolean inUse(String value) {
		return "自动生成".equals(value) || "提示生成".equals(value);
	}

	/** Whether any company or org book keeps parallel accounts. */
	public static boolean isPxjz() {
		List<Object[]> rows = ServerDB.query("select value from pub_sysinit where initcode = 'ZK001'");
		for (Object[] r : rows)
			if (r[0] != null && inUse(r[0].toString()))
				return true;
		return false;
	}

	/** Whether the org book keeps parallel accounts. */
	public static boolean isPxjzBook(String pk_glorgbook) {
		if (pk_glorgbook == null)
			return false;
		try {
			return inUse(NCLocator.getInstance().lookup(ISysInitQry.class).getParaString(pk_glorgbook, "ZK001"));
		} catch (Exception e) {
			return false;
		}
	}
}
