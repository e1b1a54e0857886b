/*
 * Turns one voucher, one of its lines and that line's assistant items into an ordered map of
 * column names to values, filled once in the constructor. The keys held by the voucher and the
 * line become codes or names through the book, voucher type, preparer, subject, currency and
 * document lookups. Book, type, preparer and documents fall back to the key itself when nothing is
 * found, while subject and currency columns become null. Because the map is a LinkedHashMap,
 * getAttributeNames lists the columns in the order the constructor put them.
 */
package nc.vo.gl.pubvoucher;

import java.util.LinkedHashMap;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.cache.CurrtypeDataCache;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.VoucherTypeDataCache;
import nc.ui.gl.util.PrepareSingleton;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 导出文件的一个分录行，各列与导入（EditorAgent）读取的相同：凭证表头列（main_ 前缀，账簿和凭证类别
 * 用编码，制单人用名称）、分录列（科目用编码，币种用名称，结算方式、银行账号、供应商用档案编码）、
 * 辅助核算 ass_1…（类型名称、分隔符、值编码、三个空格、值名称）。
 */
public class VoucherExportMainTableVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;
	/**
	 * Insertion order is the column order; putting an existing name again keeps its place.
	 */
	private final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();

	public VoucherExportMainTableVO(VoucherVO voucher, DetailVO detail, AssVO[] ass) {
		String book = voucher.getPk_glorgbook();
		GlorgbookVO bookvo = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(book);
		// Falls back to the raw key when no book is found; the key, not the code, is what the
		// subject and document lookups below receive.
		values.put("main_m_pk_glorgbook", bookvo == null ? book : bookvo.getGlorgbookcode());
		VouchertypeVO type = VoucherTypeDataCache.getInstance().getVtBypk(voucher.getPk_vouchertype());
		values.put("main_m_pk_vouchertype", type == null ? voucher.getPk_vouchertype() : type.getVouchtypecode());
		values.put("main_m_no", voucher.getNo());
		// The preparer's key is looked up in the shared PrepareSingleton map; with no entry, the
		// key itself is written.
		Object prepared = PrepareSingleton.getInstance().getMap().get(voucher.getPk_prepared());
		values.put("main_pk_prepared", prepared == null ? voucher.getPk_prepared() : prepared);
		values.put("main_m_prepareddate", voucher.getPrepareddate());
		values.put("m_explanation", detail.getExplanation());
		AccsubjVO subj = AccsubjDataCache.getInstance().getAccsubjVOByPK(book, detail.getPk_accsubj());
		// When no subject is found, both the code and name columns are null rather than the key.
		values.put("m_accsubjcode", subj == null ? null : subj.getSubjcode());
		values.put("m_accsubjname", subj == null ? null : subj.getSubjname());
		// A null currency key skips the cache and gives a null column.
		CurrtypeVO curr = detail.getPk_currtype() == null ? null : CurrtypeDataCache.getInstance().getCurrByPK(detail.getPk_currtype());
		values.put("m_pk_currtype", curr == null ? null : curr.getCurrtypename());
		values.put("m_debitamount", detail.getDebitamount());
		values.put("m_localdebitamount", detail.getLocaldebitamount());
		values.put("m_price", detail.getPrice());
		values.put("m_debitquantity", detail.getDebitquantity());
		values.put("m_creditquantity", detail.getCreditquantity());
		values.put("m_creditamount", detail.getCreditamount());
		values.put("m_localcreditamount", detail.getLocalcreditamount());
		values.put("m_fracdebitamount", detail.getFracdebitamount());
		values.put("m_fraccreditamount", detail.getFraccreditamount());
		values.put("m_checkno", detail.getCheckno());
		values.put("m_checkdate", detail.getCheckdate());
		values.put("m_free1", detail.getFree1());
		values.put("m_free2", detail.getFree2());
		// Each of these three columns passes docCode a different document type constant together
		// with the book key.
		values.put("m_bankaccount", docCode("00010000000000000096", book, detail.getBankaccount()));
		values.put("m_free3", docCode("ARAPAA00000000002M9Z", book, detail.getFree3()));
		values.put("m_checkstyle", docCode("00010000000000000007", book, detail.getCheckstyle()));
		values.put("m_excrate2", detail.getExcrate2());
		values.put("m_excrate1", detail.getExcrate1());
		values.put("m_voucherkind", voucher.getVoucherkind());
		values.put("m_attachment", voucher.getAttachment());
		// All 30 free-value columns are always put: a getter that cannot be found or called leaves
		// null, and InvocationTargetException, raised when the getter itself throws, is caught the
		// same way.
		for (int i = 1; i <= 30; i++)
			try {
				values.put("m_freevalue" + i, DetailVO.class.getMethod("getFreevalue" + i).invoke(detail));
			} catch (ReflectiveOperationException e) {
				values.put("m_freevalue" + i, null);
			}
		// The separator comes from the language resources, so it follows the user's language.
		String sSplit = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000322");
		// At most 9 assistant items are written, and a tenth or later one is left out; a null
		// value name becomes an empty string.
		for (int i = 0; ass != null && i < ass.length && i < 9; i++)
			values.put("ass_" + (i + 1), ass[i].getChecktypename() + sSplit + ass[i].getCheckvaluecode() + "   "
					+ (ass[i].getCheckvaluename() == null ? "" : ass[i].getCheckvaluename()));
		// Pads to exactly 9 columns: with 4 items, ass_5 to ass_9 get empty strings, and with a
		// null array all nine do.
		for (int i = ass == null ? 0 : Math.min(ass.length, 9); i < 9; i++)
			values.put("ass_" + (i + 1), "");
	}

	/** 档案主键对应的编码，找不到时为主键本身 */
	private static String docCode(String pk_bdinfo, String pk_glorgbook, String pk) {
		// A null key gives null before any lookup is tried.
		if (pk == null)
			return null;
		try {
			// A missing document and any exception from the lookup, including failing to get the
			// accessor, both return the key itself.
			BddataVO doc = AccessorManager.getAccessor(pk_bdinfo, "2", pk_glorgbook).getDocByPk(pk);
			return doc == null ? pk : doc.getCode();
		} catch (Exception e) {
			return pk;
		}
	}

	public String[] getAttributeNames() {
		return values.keySet().toArray(new String[values.size()]);
	}

	public Object getAttributeValue(String name) {
		return values.get(name);
	}

	/**
	 * A name not yet present is added after the existing columns.
	 */
	public void setAttributeValue(String name, Object value) {
		values.put(name, value);
	}

	public String getEntityName() {
		return null;
	}

	/**
	 * No checks; every value is accepted.
	 */
	public void validate() {
	}
}
