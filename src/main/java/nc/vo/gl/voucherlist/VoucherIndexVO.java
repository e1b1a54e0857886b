/*
 * Wraps a voucher as one row of the voucher list. Keyed access, user data and the named getters
 * all read or write through to the wrapped voucher, so edits made here change that voucher. The
 * wrapper keeps no state of its own.
 */
package nc.vo.gl.voucherlist;

import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFBoolean;

/**
 * One line of the voucher list: the voucher it stands for, read by the card's voucher keys.
 */
public class VoucherIndexVO implements IVoAccess, java.io.Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Set only by the constructor; a null voucher makes every accessor throw NullPointerException.
	 */
	private VoucherVO m_voucher;

	public VoucherIndexVO(VoucherVO voucher) {
		m_voucher = voucher;
	}

	public VoucherVO getVoucherVO() {
		return m_voucher;
	}

	public Object getValue(int key) {
		// No key is interpreted here; the voucher's own key mapping decides the result.
		return m_voucher.getValue(key);
	}

	public void setValue(int key, Object value) {
		// Writes straight into the shared voucher, so other holders of it see the change.
		m_voucher.setValue(key, value);
	}

	public Object getUserData() {
		return m_voucher.getUserData();
	}

	public void setUserData(Object data) {
		m_voucher.setUserData(data);
	}

	@Override
	public Object clone() {
		// Clones the voucher too, so the copy's edits do not reach the original row's voucher.
		return new VoucherIndexVO((VoucherVO) m_voucher.clone());
	}

	public String getPk_voucher() {
		return m_voucher.getPk_voucher();
	}

	public String getPk_glorgbook() {
		return m_voucher.getPk_glorgbook();
	}

	public String getPk_vouchertype() {
		return m_voucher.getPk_vouchertype();
	}

	/**
	 * Returns the type's name, not its key; getPk_vouchertype gives the key.
	 */
	public String getVouchertype() {
		return m_voucher.getVouchertypename();
	}

	public Integer getNo() {
		return m_voucher.getNo();
	}

	public String getYear() {
		return m_voucher.getYear();
	}

	public String getPeriod() {
		return m_voucher.getPeriod();
	}

	public String getSysid() {
		// The system id is the voucher's pk_system.
		return m_voucher.getPk_system();
	}

	public UFBoolean getDiscardflag() {
		// An unset discard flag reads as FALSE, so list code never sees null here.
		return m_voucher.getDiscardflag() == null ? UFBoolean.FALSE : m_voucher.getDiscardflag();
	}

	public Boolean getIsmatched() {
		return m_voucher.getIsmatched();
	}

	public String getErrmessage() {
		return m_voucher.getErrmessage();
	}

	public String getErrmessageh() {
		return m_voucher.getErrmessageh();
	}

	public String getPk_prepared() {
		return m_voucher.getPk_prepared();
	}

	public String getPk_checked() {
		return m_voucher.getPk_checked();
	}

	public String getPk_casher() {
		return m_voucher.getPk_casher();
	}

	public String getPk_manager() {
		return m_voucher.getPk_manager();
	}

	public String getPrepared() {
		return m_voucher.getPreparedname();
	}

	public String getChecked() {
		return m_voucher.getCheckedname();
	}

	public String getCasher() {
		return m_voucher.getCashername();
	}

	public String getManager() {
		return m_voucher.getManagername();
	}

}
