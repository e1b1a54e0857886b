/*
 * Looks up a base-document type by name for an organization, reading all of that organization's
 * types once and keeping them in a map keyed by the organization.
 */
package nc.vo.gl.transfer;

import java.util.HashMap;

import nc.ui.bd.b02.BdinfoBO_Client;
import nc.vo.bd.b02.BdinfoVO;

/**
 * 基本档案类型按名称查找（导入文件中辅助核算以类型名称标明），按组织读一次后缓存。
 */
public class BDInfoDataCache {
	private static final BDInfoDataCache INSTANCE = new BDInfoDataCache();
	private final HashMap<String, BdinfoVO[]> byOrg = new HashMap<String, BdinfoVO[]>();

	public static BDInfoDataCache getInstance() {
		return INSTANCE;
	}

	/** 组织（公司）可用的档案类型中名称为 name 的，没有时为 null */
	public synchronized nc.vo.bd.access.BdinfoVO getBDPKByName(String pk_org, String name) throws Exception {
		BdinfoVO[] infos = byOrg.get(pk_org);
		if (infos == null) {
			infos = BdinfoBO_Client.queryAll(pk_org, null);
			// A null query result is cached as an empty array, so that organization is not queried
			// again; the method is synchronized, so two callers never query or fill the map at the
			// same time.
			byOrg.put(pk_org, infos == null ? new BdinfoVO[0] : infos);
		}
		// The name must match exactly, the first match wins, and its key, code and name are copied
		// into a new VO.
		for (int i = 0; infos != null && i < infos.length; i++)
			if (infos[i].getBdname().equals(name)) {
				nc.vo.bd.access.BdinfoVO vo = new nc.vo.bd.access.BdinfoVO();
				vo.setPk_bdinfo(infos[i].getPk_bdinfo());
				vo.setBdcode(infos[i].getBdcode());
				vo.setBdname(infos[i].getBdname());
				return vo;
			}
		return null;
	}
}
