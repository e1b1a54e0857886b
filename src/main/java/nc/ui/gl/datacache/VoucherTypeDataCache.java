package nc.ui.gl.datacache;

import java.util.ArrayList;
import java.util.List;

import nc.vo.bd.b18.VouchertypeVO;

/**
 * The client's cache of voucher types, read once. A type without an org book is the group's and
 * belongs to every book.
 */
public class VoucherTypeDataCache {
	private static final VoucherTypeDataCache INSTANCE = new VoucherTypeDataCache();

	private VouchertypeVO[] types;

	public static VoucherTypeDataCache getInstance() {
		return INSTANCE;
	}

	private synchronized VouchertypeVO[] types() {
		if (types == null)
			types = AccsubjDataCache.qry().queryVouchertypes();
		return types;
	}

	public VouchertypeVO[] getVouchertypeBynull() {
		return types().clone();
	}

	/** The types of a book (all types when no book is given). */
	public VouchertypeVO[] getVouchertypeBypkOrgBook(String pk_glorgbook) {
		List<VouchertypeVO> l = new ArrayList<VouchertypeVO>();
		for (VouchertypeVO vo : types())
			if (pk_glorgbook == null || vo.getPk_glorgbook() == null || pk_glorgbook.equals(vo.getPk_glorgbook()))
				l.add(vo);
		return l.toArray(new VouchertypeVO[l.size()]);
	}

	/** The types of a book the user may use: all of them, as no type is limited by data power. */
	public VouchertypeVO[] getVouchertypeBypkOrgBookByPower(String pk_glorgbook, String pk_user) {
		return getVouchertypeBypkOrgBook(pk_glorgbook);
	}

	public VouchertypeVO getVtBypk(String pk_vouchertype) {
		for (VouchertypeVO vo : types())
			if (vo.getPk_vouchertype().equals(pk_vouchertype))
				return vo;
		return null;
	}

	public VouchertypeVO getVtBypkorgbookAndpkvt(String pk_glorgbook, String pk_vouchertype) {
		for (VouchertypeVO vo : getVouchertypeBypkOrgBook(pk_glorgbook))
			if (vo.getPk_vouchertype().equals(pk_vouchertype))
				return vo;
		return null;
	}

	public VouchertypeVO getVtBypkorgbookAndpkByPower(String pk_glorgbook, String pk_user, String pk_vouchertype) {
		return getVtBypkorgbookAndpkvt(pk_glorgbook, pk_vouchertype);
	}
}
