/*
 * Stand-in for the platform's SysInitBO_Client: the client's static access to the system
 * parameters (table pub_sysinit), handed on to the server's ISysInitQry: a parameter not set for
 * an org book is taken from its company, then from the group.
 */
package nc.ui.pub.para;

import java.util.Hashtable;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.busibean.ISysInitQry;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

public class SysInitBO_Client {
	private static ISysInitQry service() {
		return NCLocator.getInstance().lookup(ISysInitQry.class);
	}

	public static String getParaString(String pk_org, String initcode) throws BusinessException {
		return service().getParaString(pk_org, initcode);
	}

	/** The values of several parameters, by code; parameters not set are left out. */
	public static Hashtable queryBatchParaValues(String pk_org, String[] initcodes) throws BusinessException {
		return service().queryBatchParaValues(pk_org, initcodes);
	}

	/**
	 * The parameter of an org (orgType "2": an org book), or the default where it is not set; a
	 * default of type UFBoolean gives the value as a UFBoolean.
	 */
	public static Object getParaByPk_GlOrgBook(String orgType, String pk_glorgbook, String initcode, Object def) throws BusinessException {
		String v = service().getParaString(pk_glorgbook, initcode);
		if (v == null || v.length() == 0)
			return def;
		return def instanceof UFBoolean ? UFBoolean.valueOf(v) : v;
	}
}
