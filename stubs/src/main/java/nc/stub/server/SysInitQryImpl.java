/*
 * The server stand-in's ISysInitQry: system parameters from table pub_sysinit (pk_org, initcode,
 * value). A parameter not set for an org book is looked up for the book's company, then for the
 * group (0001).
 */
package nc.stub.server;

import java.util.Hashtable;
import java.util.List;

import nc.itf.uap.busibean.ISysInitGetValue;
import nc.itf.uap.busibean.ISysInitQry;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.para.SysInitVO;

public class SysInitQryImpl implements ISysInitQry, ISysInitGetValue {
	public static final String GROUP = "0001";

	public String getParaString(String pk_org, String initcode) throws BusinessException {
		if (initcode == null)
			throw new BusinessException("no parameter code");
		String org = pk_org;
		while (org != null) {
			List<Object[]> rows = ServerDB.query("select value from pub_sysinit where pk_org = ? and initcode = ?", org, initcode);
			if (!rows.isEmpty())
				return rows.get(0)[0] == null ? null : rows.get(0)[0].toString();
			if (GROUP.equals(org))
				return null;
			String corp = BaseData.corpOfOrgbook(org);
			org = corp != null && !corp.equals(org) ? corp : GROUP;
		}
		return null;
	}

	public UFBoolean getParaBoolean(String pk_org, String initcode) throws BusinessException {
		String v = getParaString(pk_org, initcode);
		return v == null ? null : UFBoolean.valueOf(v);
	}

	public Hashtable<String, String> queryBatchParaValues(String pk_org, String[] initcodes) throws BusinessException {
		Hashtable<String, String> h = new Hashtable<String, String>();
		for (int i = 0; initcodes != null && i < initcodes.length; i++) {
			String v = getParaString(pk_org, initcodes[i]);
			if (v != null)
				h.put(initcodes[i], v);
		}
		return h;
	}

	/** ISysInitGetValue: the parameter as one row (none when it is not set). */
	public SysInitVO[] getParaByOrgAndCode(String pk_org, String initcode) throws BusinessException {
		String v = getParaString(pk_org, initcode);
		if (v == null)
			return new SysInitVO[0];
		SysInitVO vo = new SysInitVO();
		vo.setPk_org(pk_org);
		vo.setInitcode(initcode);
		vo.setValue(v);
		return new SysInitVO[] { vo };
	}
}
