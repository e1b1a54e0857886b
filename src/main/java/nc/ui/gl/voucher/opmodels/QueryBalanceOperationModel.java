/*
 * Opens the balance book for the selected entry. The base class checks the voucher and the entry,
 * then calls these two overrides: one builds a GlQueryVO from the voucher and the entry, and the
 * other wraps it in a GlQueryLinkUFOVO for the link.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Component;

import nc.ui.pub.linkoperate.LinkOpener;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.glreport.GlQueryLinkUFOVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * 联查余额: the balance book on the selected entry's subject in the voucher's period, in local
 * currency, the untallied vouchers included.
 */
public class QueryBalanceOperationModel extends LinkOperationModel {
	public QueryBalanceOperationModel() {
		super("balancebooks", true);
	}

	/**
	 * Start and end are set to the same year and period, so the query covers only the voucher's
	 * period. The subject code is looked up once and used both as the subject codes and as the
	 * accsubj code.
	 */
	protected Object getUserObject(VoucherVO voucher, DetailVO detail) {
		GlQueryVO q = new GlQueryVO();
		q.setPk_glorgbook(new String[] { voucher.getPk_glorgbook() });
		q.setBaseGlOrgBook(voucher.getPk_glorgbook());
		q.setPk_corp(new String[] { voucher.getPk_corp() });
		String code = subjcode(voucher, detail);
		q.setPk_accsubj(new String[] { detail.getPk_accsubj() });
		q.setSubjCodes(new String[] { code });
		q.setAccsubjCode(new String[] { code });
		q.setQueryByPeriod(true);
		q.setYear(voucher.getYear());
		q.setPeriod(voucher.getPeriod());
		q.setEndYear(voucher.getYear());
		q.setEndPeriod(voucher.getPeriod());
		q.setCurrTypeName(CurrTypeConst.LOC_CURRTYPE);
		q.setIncludeUnTallyed(true);
		return q;
	}

	/**
	 * The query goes in a GlQueryLinkUFOVO here, where the base class uses an anonymous
	 * ILinkQueryData.
	 */
	protected void open(Component ui, String code, Object userObject) {
		LinkOpener.openLinkedQuery(ui, code, new GlQueryLinkUFOVO(userObject));
	}
}
