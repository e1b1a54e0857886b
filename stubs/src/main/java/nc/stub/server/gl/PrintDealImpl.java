/*
 * The server stand-in's IPrintDeal: the print centre's print items in
 * gl_printitem (a private item's users in gl_printitem_user), its print objects in
 * gl_printdealclass, and what was kept of a book query's last print in gl_printinfo.
 */
package nc.stub.server.gl;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import nc.itf.gl.accbookprint.IPrintDeal;
import nc.stub.server.ServerDB;
import nc.vo.gl.accbookprint.PrintInfoAllVO;
import nc.vo.gl.accbookprint.PrintdealclassVO;
import nc.vo.gl.accbookprint.QueryconditionVO;
import nc.vo.gl.accbookprint.TransferByteTool;
import nc.vo.gl.accbookprint.PrintitemVO;
import nc.vo.pub.lang.UFBoolean;

public class PrintDealImpl implements IPrintDeal {
	private static int next;

	/**
	 * The items of the condition's org book whose set fields match (code and name by part); with
	 * users, the items of those users, and the public ones too when ispublic is set.
	 */
	public PrintitemVO[] getPrintItem(PrintitemVO cond) {
		StringBuilder w = new StringBuilder("isnull(dr,0)=0");
		List<Object> p = new ArrayList<Object>();
		if (cond.getPk_glorgbook() != null) {
			w.append(" and pk_glorgbook = ?");
			p.add(cond.getPk_glorgbook());
		}
		if (cond.getItemcode() != null) {
			w.append(" and itemcode like ?");
			p.add("%" + cond.getItemcode() + "%");
		}
		if (cond.getItemname() != null) {
			w.append(" and itemname like ?");
			p.add("%" + cond.getItemname() + "%");
		}
		if (cond.getPrintobjectcode() != null) {
			w.append(" and printobjectcode = ?");
			p.add(cond.getPrintobjectcode());
		}
		boolean pub = cond.getIspublic() != null && cond.getIspublic().booleanValue();
		if (cond.getV_user() != null && cond.getV_user().size() > 0) {
			w.append(" and (").append(pub ? "ispublic = 'Y' or " : "").append("pk_printitem in (select pk_printitem from gl_printitem_user where cuserid in (");
			for (int i = 0; i < cond.getV_user().size(); i++) {
				w.append(i == 0 ? "?" : ", ?");
				p.add(cond.getV_user().get(i));
			}
			w.append(")))");
		} else if (cond.getIspublic() != null) {
			w.append(" and ispublic = ?");
			p.add(pub ? "Y" : "N");
		}
		List<PrintitemVO> out = new ArrayList<PrintitemVO>();
		for (Object[] r : ServerDB.query("select pk_printitem, pk_glorgbook, itemcode, itemname, printobjectcode, glqueryvo, glprintvo, pk_creator, ispublic, memo"
				+ " from gl_printitem where " + w + " order by itemcode", p.toArray())) {
			PrintitemVO vo = new PrintitemVO();
			vo.setPrimaryKey((String) r[0]);
			vo.setPk_glorgbook((String) r[1]);
			vo.setItemcode((String) r[2]);
			vo.setItemname((String) r[3]);
			vo.setPrintobjectcode((String) r[4]);
			vo.setGlqueryvo((byte[]) r[5]);
			vo.setGlprintvo((byte[]) r[6]);
			vo.setPk_creator((String) r[7]);
			vo.setIspublic(UFBoolean.valueOf("Y".equals(r[8])));
			vo.setMemo((String) r[9]);
			Vector users = new Vector();
			for (Object[] u : ServerDB.query("select cuserid from gl_printitem_user where pk_printitem = ? order by cuserid", r[0]))
				users.addElement(u[0]);
			vo.setV_user(users);
			out.add(vo);
		}
		return out.toArray(new PrintitemVO[out.size()]);
	}

	/** Inserts an item without a key (giving it one), else replaces the stored one. */
	public synchronized void savePrintItem(PrintitemVO vo) {
		String pk = vo.getPrimaryKey();
		if (pk == null || pk.trim().length() == 0) {
			do
				pk = String.format("PRINTITEM%011d", ++next);
			while (!ServerDB.query("select 1 from gl_printitem where pk_printitem = ?", pk).isEmpty());
			vo.setPrimaryKey(pk);
		} else
			deletePrintItem(vo);
		ServerDB.update("insert into gl_printitem (pk_printitem, pk_glorgbook, itemcode, itemname, printobjectcode, glqueryvo, glprintvo, pk_creator, ispublic, memo)"
				+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", pk, vo.getPk_glorgbook(), vo.getItemcode(), vo.getItemname(), vo.getPrintobjectcode(),
				vo.getGlqueryvo(), vo.getGlprintvo(), vo.getPk_creator(), vo.getIspublic() == null || vo.getIspublic().booleanValue() ? "Y" : "N", vo.getMemo());
		for (int i = 0; vo.getV_user() != null && i < vo.getV_user().size(); i++)
			ServerDB.update("insert into gl_printitem_user (pk_printitem, cuserid) values (?, ?)", pk, vo.getV_user().get(i));
	}

	public void deletePrintItem(PrintitemVO vo) {
		ServerDB.update("delete from gl_printitem_user where pk_printitem = ?", vo.getPrimaryKey());
		ServerDB.update("delete from gl_printitem where pk_printitem = ?", vo.getPrimaryKey());
	}

	public PrintdealclassVO[] getPrintDealClass() {
		List<PrintdealclassVO> out = new ArrayList<PrintdealclassVO>();
		for (Object[] r : ServerDB.query("select printobjectcode, printdealclassname, querydlgclassname, printdlgclassname from gl_printdealclass order by printobjectcode")) {
			PrintdealclassVO vo = new PrintdealclassVO();
			vo.setPrintobjectcode((String) r[0]);
			vo.setPrintdealclassname((String) r[1]);
			vo.setQuerydlgclassname((String) r[2]);
			vo.setPrintdlgclassname((String) r[3]);
			out.add(vo);
		}
		return out.toArray(new PrintdealclassVO[out.size()]);
	}

	/** A book query by its book, subject, currency, year, periods and node. */
	private static String key(QueryconditionVO q) {
		return q.getPk_glorgbook() + "|" + q.getPk_accsubj() + "|" + q.getPk_currtype() + "|" + q.getYear() + "|" + q.getStartperiod() + "|"
				+ q.getEndperiod() + "|" + q.getBooknode();
	}

	public PrintInfoAllVO getPrintInfo(QueryconditionVO q) throws Exception {
		List<Object[]> r = ServerDB.query("select info from gl_printinfo where querykey = ?", key(q));
		return r.isEmpty() ? null : (PrintInfoAllVO) TransferByteTool.convertByteToObject((byte[]) r.get(0)[0]);
	}

	public void savePrintInfo(QueryconditionVO q, PrintInfoAllVO info) throws Exception {
		ServerDB.update("delete from gl_printinfo where querykey = ?", key(q));
		ServerDB.update("insert into gl_printinfo (querykey, info) values (?, ?)", key(q), TransferByteTool.convertVOToByte(info));
	}
}
