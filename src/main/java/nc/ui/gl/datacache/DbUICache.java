package nc.ui.gl.datacache;

import java.util.HashMap;
import java.util.Map;

import nc.vo.bd.b02.BdinfoVO;
import nc.vo.bd.b18.VouchertypeVO;

/**
 * Lookups the ledger's screens make on cached base documents: voucher-type names and the
 * assistant types a book's subjects use.
 */
public class DbUICache {
	private static final DbUICache INSTANCE = new DbUICache();

	private final Map<String, BdinfoVO[]> bdinfos = new HashMap<String, BdinfoVO[]>();

	public static DbUICache getInstance() {
		return INSTANCE;
	}

	public String getVTNameBypk(String pk_vouchertype) {
		VouchertypeVO vo = VoucherTypeDataCache.getInstance().getVtBypk(pk_vouchertype);
		return vo == null ? null : vo.getVouchtypename();
	}

	/** The assistant types kept on the subjects of the book. */
	public synchronized BdinfoVO[] querySubjBdinfoVosByGlorgbook(String pk_glorgbook, String pk_user) {
		BdinfoVO[] vos = bdinfos.get(pk_glorgbook);
		if (vos == null) {
			vos = AccsubjDataCache.qry().querySubjBdinfos(pk_glorgbook);
			bdinfos.put(pk_glorgbook, vos);
		}
		return vos;
	}
}
