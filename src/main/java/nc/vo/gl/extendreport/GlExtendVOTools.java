package nc.vo.gl.extendreport;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between an extended report (as the server keeps it) and a plane book (as the
 * definition screens edit it): code, name, memo, owner and settings; each item a column whose
 * values are kept comma-separated. An item of type 1 (a row) is a column of coordinate "0", of
 * type 2 (a column) one of coordinate "1".
 */
public class GlExtendVOTools {
	public static PlanebookVO convertExtendVO(ExtendreportVO vo) {
		PlanebookVO b = new PlanebookVO();
		b.setPk_planebook(vo.getPk_extendreport());
		b.setPk_corp(vo.getPk_corp());
		b.setPk_glorgbook(vo.getPk_glorgbook());
		b.setPk_operator(vo.getPk_psndoc());
		b.setDefcode(vo.getReportcode());
		b.setDefname(vo.getReportname());
		b.setMemo(vo.getComment());
		b.setApplyrange(vo.getApplyrange());
		b.setBalanceorient(vo.getBalanceorient());
		b.setIncludesubs(vo.getIncludesubs());
		b.setIssubextend(vo.getIssubextend());
		if (vo.getQryglorgbook() != null)
			b.setQryGlorgbook(vo.getQryglorgbook());
		b.setSumcol(vo.getSumcol());
		b.setSumrow(vo.getSumrow());
		b.setSubjVersion(vo.getSubjversion());
		b.m_exp = vo.m_exp;
		if (vo.m_extendre_b != null) {
			PlanebookitemVO[] items = new PlanebookitemVO[vo.m_extendre_b.length];
			for (int i = 0; i < items.length; i++) {
				ExtendreportBVO c = vo.m_extendre_b[i];
				items[i] = new PlanebookitemVO();
				items[i].setPk_planebook(vo.getPk_extendreport());
				items[i].setPk_item(c.getColumnname());
				items[i].setPk_prop(c.getPk_prop());
				items[i].setItemtype(c.getCoordinateflag() == null ? null : Integer.valueOf(Integer.parseInt(c.getCoordinateflag()) + 1));
				items[i].setItemorder(c.getItemorder());
				items[i].setCodenameflag(c.getCodenameflag());
				if (c.getItemvalues() != null && c.getItemvalues().length() > 0) {
					String[] pks = c.getItemvalues().split(",");
					PlanebookvalueVO[] values = new PlanebookvalueVO[pks.length];
					for (int k = 0; k < pks.length; k++) {
						values[k] = new PlanebookvalueVO();
						values[k].setPk_planebook(vo.getPk_extendreport());
						values[k].setPk_value(pks[k]);
					}
					items[i].setValues(values);
				}
			}
			b.setItems(items);
		}
		return b;
	}

	public static ExtendreportVO convertPlaneVO(PlanebookVO b) {
		ExtendreportVO vo = new ExtendreportVO();
		vo.setPk_extendreport(b.getPk_planebook());
		vo.setPk_corp(b.getPk_corp());
		vo.setPk_glorgbook(b.getPk_glorgbook());
		vo.setPk_psndoc(b.getPk_operator());
		vo.setReportcode(b.getDefcode());
		vo.setReportname(b.getDefname());
		vo.setComment(b.getMemo());
		// a plane book without a range is its grantees' ("P") when it names some (operator scope),
		// else the company's, as the wizard's first step sets it
		vo.setApplyrange(b.getApplyrange() != null ? b.getApplyrange() : b.m_exp != null && b.m_exp.length > 0 ? "P" : "C");
		vo.setBalanceorient(b.getBalanceorient());
		vo.setIncludesubs(b.getIncludesubs());
		vo.setIssubextend(b.getIssubextend());
		vo.setQryglorgbook(b.getQryGlorgbook());
		vo.setSumcol(b.getSumcol());
		vo.setSumrow(b.getSumrow());
		vo.setSubjversion(b.getSubjVersion());
		vo.m_exp = b.m_exp;
		List<ExtendreportBVO> cols = new ArrayList<ExtendreportBVO>();
		for (int i = 0; b.getItems() != null && i < b.getItems().length; i++) {
			PlanebookitemVO item = b.getItems()[i];
			ExtendreportBVO c = new ExtendreportBVO();
			c.setPk_extendreport(b.getPk_planebook());
			c.setColumnname(item.getPk_item());
			c.setPk_prop(item.getPk_prop());
			c.setCoordinateflag(item.getItemtype() == null ? null : String.valueOf(item.getItemtype().intValue() - 1));
			c.setItemorder(item.getItemorder());
			c.setCodenameflag(item.getCodenameflag());
			if (item.getValues() != null) {
				StringBuilder s = new StringBuilder();
				for (PlanebookvalueVO v : item.getValues())
					s.append(s.length() == 0 ? "" : ",").append(v.getPk_value());
				c.setItemvalues(s.toString());
			}
			cols.add(c);
		}
		vo.m_extendre_b = cols.toArray(new ExtendreportBVO[0]);
		return vo;
	}
}
