package nc.ui.gl.vouchercard;

import java.util.ArrayList;
import java.util.List;

import nc.ui.gl.voucherlist.ListModel;
import nc.ui.glpub.IPeerListener;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.GlBusinessException;

/**
 * The card's peer: the voucher list the card was opened from answers the card's browsing with its
 * vouchers (first, previous, next, last, the selected one, and where the selected one stands), its
 * selection following the card, and keeps what the card saved or deleted. A card opened on its own
 * has no list: it stands "single".
 */
public class VoucherListPeer implements IPeerListener {
	private final ListModel list;

	public VoucherListPeer(ListModel list) {
		this.list = list;
	}

	private int size() {
		return list == null ? 0 : list.size();
	}

	private int current() {
		int[] rows = list.getCurrentIndexs();
		return rows == null || rows.length == 0 ? 0 : rows[0];
	}

	/** Selects the list's row (within the list) and reads its voucher in full. */
	private VoucherVO select(int row) {
		row = Math.max(0, Math.min(size() - 1, row));
		list.setCurrentIndex(new int[] { row }, true);
		try {
			return GLPubProxy.getRemoteVoucher().queryByPk(list.getVoucherIndexVO(row).getPk_voucher());
		} catch (Exception e) {
			throw new GlBusinessException(e.getMessage());
		}
	}

	public Object getData(Object userData) {
		if ("station".equals(userData))
			return size() <= 1 ? "single" : current() == 0 ? "first" : current() == size() - 1 ? "last" : "middle";
		if (size() == 0)
			return null;
		int row = current();
		if ("next".equals(userData))
			return select(row + 1);
		if ("previous".equals(userData))
			return select(row - 1);
		if ("first".equals(userData))
			return select(0);
		if ("last".equals(userData))
			return select(size() - 1);
		if ("nowselectvoucher".equals(userData))
			return select(row);
		return null;
	}

	/** A saved voucher ("mod") replaces its row; deleted ones ("remove") leave the list, the row after them selected. */
	public void afterOperation(Object vo, Object userData) {
		if (list == null)
			return;
		if ("mod".equals(userData) && vo instanceof VoucherVO)
			list.setParameter("updatevouchers", new VoucherVO[] { (VoucherVO) vo });
		if ("remove".equals(userData) && vo instanceof VoucherVO[]) {
			int row = current();
			List<VoucherVO> rest = new ArrayList<VoucherVO>();
			for (int i = 0; i < size(); i++) {
				boolean removed = false;
				for (VoucherVO v : (VoucherVO[]) vo)
					removed |= v.getPk_voucher() != null && v.getPk_voucher().equals(list.getVoucherIndexVO(i).getPk_voucher());
				if (!removed)
					rest.add(list.getVoucherVO(i));
			}
			list.showVoucherVOs(rest.toArray(new VoucherVO[rest.size()]));
			if (size() > 0)
				list.setCurrentIndex(new int[] { Math.min(row, size() - 1) }, true);
		}
	}

	public void beforeOperation(Object vo, Object userData) {
	}

	public Object invoke(Object data, Object userData) {
		return null;
	}
}
