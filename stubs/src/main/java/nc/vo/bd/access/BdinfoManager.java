/*
 * Stand-in for the platform's BdinfoManager: finds an assistant type (a row of bd_bdinfo).
 */
package nc.vo.bd.access;

import java.util.List;

import nc.stub.server.ServerDB;

public class BdinfoManager {

	public static BdinfoVO getBdInfoVObyName(String name) {
		List<BdinfoVO> l = ServerDB.queryVOs(BdinfoVO.class, "select * from bd_bdinfo where bdname = ? or dispname = ?", name, name);
		return l.isEmpty() ? null : l.get(0);
	}

	public static BdinfoVO getBdInfoVOByPk(String pk_bdinfo) {
		List<BdinfoVO> l = ServerDB.queryVOs(BdinfoVO.class, "select * from bd_bdinfo where pk_bdinfo = ?", pk_bdinfo);
		return l.isEmpty() ? null : l.get(0);
	}
}
