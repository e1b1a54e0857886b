package nc.stub.server.reports;

import java.util.ArrayList;
import java.util.List;

import nc.itf.gl.extendreport.IExtendReport;
import nc.stub.server.BeanRows;
import nc.stub.server.ServerDB;
import nc.vo.gl.extendreport.ExtendreportBVO;
import nc.vo.gl.extendreport.ExtendreportItemVO;
import nc.vo.gl.extendreport.ExtendreportPVO;
import nc.vo.gl.extendreport.ExtendreportPropVO;
import nc.vo.gl.extendreport.ExtendreportRuleVO;
import nc.vo.gl.extendreport.ExtendreportVO;
import nc.vo.pub.BusinessException;

/**
 * Stand-in for the ledger server's extended-report definitions: gl_extendreport (the report),
 * gl_extendreport_b (its columns, with their rules in gl_extendreport_rule) and gl_extendreport_p
 * (its document tables). A report of range "P" is its owner's only; the items to analyse by are
 * the org book (zb000001), the subject (km000001, its kind 00010000000000000034) and the
 * base-document types of bd_bdinfo.
 */
public class ExtendReportImpl implements IExtendReport {
	/** The item of the subjects (the wizard's key of a column without properties). */
	static final String SUBJECT = "km000001";

	/**
	 * An item. Each but the subject has the item itself as its first property (keyed by the item,
	 * with no name, so the lists show no property for it), by which the wizard keys its columns; the
	 * subject has none, and the wizard keys it km000001.
	 */
	private static ExtendreportItemVO item(String pk, String pk_bdinfo, String caption, String table) {
		ExtendreportItemVO i = new ExtendreportItemVO();
		i.setPk_prop(pk);
		i.setPk_bdinfo(pk_bdinfo);
		i.setCaption(caption);
		i.setBdtablealias(table);
		ExtendreportPropVO self = new ExtendreportPropVO();
		self.setPk_extendreportprop(pk);
		self.setPk_bdinfo(pk_bdinfo);
		self.m_pk_bdinfo = pk_bdinfo;
		i.setprops(SUBJECT.equals(pk) ? new ExtendreportPropVO[0] : new ExtendreportPropVO[] { self });
		return i;
	}

	@SuppressWarnings("unchecked")
	public <T> T queryAllItem(String pk_corp) {
		List<ExtendreportItemVO> out = new ArrayList<ExtendreportItemVO>();
		out.add(item("zb000001", "zb000001", "核算账簿", "bd_glorgbook"));
		out.add(item(SUBJECT, "00010000000000000034", "会计科目", "bd_accsubj"));
		for (Object[] r : ServerDB.query("select pk_bdinfo, dispname, tablename from bd_bdinfo where isnull(dr,0)=0 and refsystem='bd' order by bdcode"))
			out.add(item((String) r[0], (String) r[0], (String) r[1], (String) r[2]));
		return (T) out.toArray(new ExtendreportItemVO[0]);
	}

	/** The reports of the org book (or company) that are public or the user's. */
	@SuppressWarnings("unchecked")
	public <T> T queryAll(String pk_glorgbook, String pk_user) {
		List<ExtendreportVO> l = BeanRows.list(ExtendreportVO.class, "select * from gl_extendreport where isnull(dr,0)=0"
				+ " and (pk_glorgbook=? or pk_corp=?) and (isnull(applyrange,'')<>'P' or pk_psndoc=?) order by reportcode", pk_glorgbook, pk_glorgbook, pk_user);
		for (ExtendreportVO vo : l) {
			vo.m_extendre_b = BeanRows.array(ExtendreportBVO.class, "select * from gl_extendreport_b where pk_extendreport=? order by itemorder, pk_extendreport_b",
					vo.getPk_extendreport());
			for (ExtendreportBVO b : vo.m_extendre_b)
				b.rules = BeanRows.array(ExtendreportRuleVO.class, "select * from gl_extendreport_rule where pk_extendreport_b=?", b.getPk_extendreport_b());
			vo.m_exp = BeanRows.array(ExtendreportPVO.class, "select * from gl_extendreport_p where pk_extendreport=?", vo.getPk_extendreport());
		}
		return (T) l.toArray(new ExtendreportVO[0]);
	}

	@SuppressWarnings("unchecked")
	public <T> T insert(Object report) throws BusinessException {
		ExtendreportVO vo = (ExtendreportVO) report;
		// a report made for the company (the wizard's) is that of the company's org book
		if (vo.getPk_glorgbook() == null)
			for (Object[] r : ServerDB.query("select b.pk_glorgbook from bd_glorgbook b join bd_glorg o on o.pk_glorg=b.pk_glorg where o.pk_entityorg=?"
					+ " order by b.glorgbookcode", vo.getPk_corp()))
				if (vo.getPk_glorgbook() == null)
					vo.setPk_glorgbook((String) r[0]);
		if (isCodeNameRepeat(vo.getReportcode(), vo.getReportname(), null, vo.getPk_glorgbook()))
			throw new BusinessException("duplicate code or name: " + vo.getReportcode() + " " + vo.getReportname());
		vo.setPk_extendreport(MultiBooksImpl.newPk("gl_extendreport", "pk_extendreport", "EXTREPORT"));
		ServerDB.update("insert into gl_extendreport (pk_extendreport) values (?)", vo.getPk_extendreport());
		write(vo);
		return (T) vo.getPk_extendreport();
	}

	public void update(Object report) throws BusinessException {
		ExtendreportVO vo = (ExtendreportVO) report;
		if (isCodeNameRepeat(vo.getReportcode(), vo.getReportname(), vo.getPk_extendreport(), vo.getPk_glorgbook()))
			throw new BusinessException("duplicate code or name: " + vo.getReportcode() + " " + vo.getReportname());
		write(vo);
	}

	private static String flag(Object b) {
		return b == null ? null : b.toString();
	}

	private static void write(ExtendreportVO vo) {
		String pk = vo.getPk_extendreport();
		ServerDB.update("update gl_extendreport set pk_corp=?, pk_glorgbook=?, pk_psndoc=?, reportcode=?, reportname=?, applyrange=?, comment=?,"
				+ " balanceorient=?, includesubs=?, issubextend=?, qryglorgbook=?, sumcol=?, sumrow=?, subjversion=? where pk_extendreport=?",
				vo.getPk_corp(), vo.getPk_glorgbook(), vo.getPk_psndoc(), vo.getReportcode(), vo.getReportname(), vo.getApplyrange(), vo.getComment(),
				vo.getBalanceorient(), flag(vo.getIncludesubs()), flag(vo.getIssubextend()), flag(vo.getQryglorgbook()), flag(vo.getSumcol()),
				flag(vo.getSumrow()), vo.getSubjversion(), pk);
		ServerDB.update("delete from gl_extendreport_rule where pk_extendreport_b in (select pk_extendreport_b from gl_extendreport_b where pk_extendreport=?)", pk);
		ServerDB.update("delete from gl_extendreport_b where pk_extendreport=?", pk);
		ServerDB.update("delete from gl_extendreport_p where pk_extendreport=?", pk);
		for (int i = 0; vo.m_extendre_b != null && i < vo.m_extendre_b.length; i++) {
			ExtendreportBVO b = vo.m_extendre_b[i];
			String pkb = MultiBooksImpl.newPk("gl_extendreport_b", "pk_extendreport_b", "EXTREPORTB");
			ServerDB.update("insert into gl_extendreport_b (pk_extendreport_b, pk_extendreport, columnname, pk_prop, coordinateflag, bdinfotype,"
					+ " pk_extendreportprop, itemorder, codenameflag, itemvalues) values (?,?,?,?,?,?,?,?,?,?)", pkb, pk, b.getColumnname(), b.getPk_prop(),
					b.getCoordinateflag(), b.getBdinfotype(), b.getPk_extendreportprop(), b.getItemorder() == null ? Integer.valueOf(i) : b.getItemorder(),
					b.getCodenameflag(), b.getItemvalues());
			for (int k = 0; b.rules != null && k < b.rules.length; k++)
				ServerDB.update("insert into gl_extendreport_rule (pk_extendreport_rule, pk_extendreport_b, pk_bdtable, bdcode, bdname) values (?,?,?,?,?)",
						MultiBooksImpl.newPk("gl_extendreport_rule", "pk_extendreport_rule", "EXTRULE"), pkb, b.rules[k].getPk_bdtable(),
						b.rules[k].getBdcode(), b.rules[k].getBdname());
		}
		for (int i = 0; vo.m_exp != null && i < vo.m_exp.length; i++)
			ServerDB.update("insert into gl_extendreport_p (pk_extendreport_p, pk_extendreport, pk_bdinfo, pk_bdtable) values (?,?,?,?)",
					MultiBooksImpl.newPk("gl_extendreport_p", "pk_extendreport_p", "EXTREPORTP"), pk, vo.m_exp[i].getPk_bdinfo(), vo.m_exp[i].getPk_bdtable());
	}

	public void delete(Object report) {
		ServerDB.update("update gl_extendreport set dr=1 where pk_extendreport=?", ((ExtendreportVO) report).getPk_extendreport());
	}

	/** Whether another live report of the org book has the code or the name. */
	public boolean isCodeNameRepeat(String code, String name, String pk_report, String pk_glorgbook) {
		return !ServerDB.query("select 1 from gl_extendreport where isnull(dr,0)=0 and isnull(pk_glorgbook,'')=isnull(?,'') and pk_extendreport<>?"
				+ " and (reportcode=? or reportname=?)", pk_glorgbook, pk_report == null ? "" : pk_report, code, name).isEmpty();
	}

	/** The document types are read from bd_bdinfo when asked; nothing to copy. */
	public void sysBdInfo() {
	}
}
