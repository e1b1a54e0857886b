/*
 * Client-side model for renumbering vouchers. query loads the vouchers of one org book, year,
 * period and voucher type, and stores those four keys for later calls. adjust and insertVoucherNo
 * send the stored keys to the remote voucher-adjust service and replace the held array with its
 * result. Each load fires a "vos" property change so that listeners can redisplay the data.
 * adjustoppsubj and print work on the held array, so query must run before them. Most remote
 * failures are printed and rethrown as GlBusinessException with the original message.
 */
package nc.ui.gl.voucheradjust;

import java.awt.Component;
import java.util.Vector;

import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.print.PrintEntry;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucheradjust.VoucherAdjustPrintVO;
import nc.vo.gl.voucheradjust.VoucherAdjustVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.GlBusinessException;

public class ListModel {
	/**
	 * Indexes must match the rows of the list UI, because adjustoppsubj uses row i as array index
	 * i.
	 */
	VoucherAdjustVO[] m_voucheradjustvos;

	String m_pk_orgbook;

	String m_year;

	String m_period;

	String m_pk_vouchertype;

	protected transient java.beans.PropertyChangeSupport propertyChange = new java.beans.PropertyChangeSupport(this);

	private IListUI m_listui;

	public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertyChange.addPropertyChangeListener(listener);
	}

	/**
	 * Renumbers the whole set using the keys stored by query; before any query those keys are
	 * null.
	 */
	public void adjust(int ordertype) {
		try {
			m_voucheradjustvos = GLPubProxy.getRemoteVoucherAdjust().adjustVoucherNo(new String[] { m_pk_orgbook },
					new String[] { m_year },
					new String[] { m_period },
					new String[] { m_pk_vouchertype },
					new Integer(ordertype));
			// The old value is passed as null, and PropertyChangeSupport suppresses an event only
			// when the old and new values are equal and non-null, so this event is always
			// delivered.
			firePropertyChange("vos", null, m_voucheradjustvos);
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}
	}

	/**
	 * Takes the org book as a parameter, unlike adjustuser, which uses the org book stored by
	 * query and lets checked exceptions through.
	 */
	public void adjustUser(String pk_orgbook) {
		try {
			GLPubProxy.getRemoteVoucher().reloadVoucherUser(pk_orgbook);
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}
	}

	public void adjust(int ordertype, Integer beginNo, Integer endNo) {
		try {
			// With neither bound, the full renumbering is used. If only one bound is given, the
			// limited call still receives the other bound as null.
			if (beginNo == null && endNo == null) {
				m_voucheradjustvos = GLPubProxy.getRemoteVoucherAdjust().adjustVoucherNo(new String[] { m_pk_orgbook },
						new String[] { m_year },
						new String[] { m_period },
						new String[] { m_pk_vouchertype },
						new Integer(ordertype));
			} else {
				m_voucheradjustvos = GLPubProxy.getRemoteVoucherAdjust().adjustVoucherNoLimited(new String[] { m_pk_orgbook },
						new String[] { m_year },
						new String[] { m_period },
						new String[] { m_pk_vouchertype },
						new Integer(ordertype),
						beginNo,
						endNo);
			}
			firePropertyChange("vos", null, m_voucheradjustvos);
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}
	}

	public void insertVoucherNo(Integer beginNo, String pk_voucher) {

		try {
			if (beginNo == null) {
				// This exception is caught by the catch below, its stack trace is printed, and it
				// is rethrown as a new GlBusinessException that carries the same message.
				throw new GlBusinessException("请输入想要插入到对应凭证的凭证号");
			}
			m_voucheradjustvos = GLPubProxy.getRemoteVoucherAdjust().insertVoucherNo(new String[] { m_pk_orgbook },
					new String[] { m_year },
					new String[] { m_period },
					new String[] { m_pk_vouchertype },
					beginNo,
					pk_voucher);
			firePropertyChange("vos", null, m_voucheradjustvos);
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}

	}

	public void adjustass() throws Exception {
		GLPubProxy.getRemoteVoucherAdjust().adjustAss();
	}

	public void adjustassmax() throws Exception {
		GLPubProxy.getRemoteVoucherAdjust().adjustAssByMaxAss();
	}

	public void adjustuser() throws Exception {
		GLPubProxy.getRemoteVoucher().reloadVoucherUser(m_pk_orgbook);
	}

	public void adjustoppsubj() throws Exception {
		// Each selected index is used directly as an index into m_voucheradjustvos, so the list
		// must show that array in its stored order; negative indices are skipped.
		int[] indexs = getListUI().getSelectedRows();
		Vector vecpk_vouchers = new Vector();
		if (indexs != null) {
			for (int i = 0; i < indexs.length; i++) {
				if (indexs[i] >= 0) {
					vecpk_vouchers.addElement(m_voucheradjustvos[indexs[i]].getPk_voucher());
				}
			}
		}
		String pk_vouchers[] = null;
		// When no row is selected, no remote call is made. Otherwise adjustOppsubj runs on the
		// selected vouchers, followed by adjustCashbankSubjVoucher for the login corporation's
		// pk_corp.
		if (vecpk_vouchers.size() > 0) {
			pk_vouchers = new String[vecpk_vouchers.size()];
			vecpk_vouchers.copyInto(pk_vouchers);
			GLPubProxy.getRemoteVoucherAdjust().adjustOppsubj(pk_vouchers);
			GLPubProxy.getRemoteVoucherAdjust().adjustCashbankSubjVoucher(ClientEnvironment.getInstance().getCorporation().getPk_corp());
		}
	}

	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	}

	public IListUI getListUI() {
		return m_listui;
	}

	public void print() {
		// Null or empty data means nothing to print, so no preview opens.
		if (m_voucheradjustvos == null || m_voucheradjustvos.length == 0) {
			return;
		}
		PrintEntry pEntry = null;
		int printpagelength = 0;

		VoucherAdjustPrintVO listprintvo = new VoucherAdjustPrintVO();
		listprintvo.setVoucherVOs((VoucherVO[]) (Object) m_voucheradjustvos);

		// The list UI is also used as the print parent, so its implementation must be a
		// java.awt.Component or this cast throws ClassCastException.
		pEntry = new PrintEntry((Component) getListUI(), listprintvo);
		pEntry.setTemplateID(VoucherDataCenter.getClientPk_orgbook(),
				"20021060",
				ClientEnvironment.getInstance().getUser().getPrimaryKey(),
				null,
				null,
				"2");
		pEntry.preview();
	}

	public void query(String pk_orgbook, String year, String period, String pk_vouchertype, String vouchertype) {
		m_period = period;
		m_pk_orgbook = pk_orgbook;
		m_pk_vouchertype = pk_vouchertype;
		m_year = year;

		VoucherVO qryvo = new VoucherVO();
		qryvo.setPk_glorgbook(pk_orgbook);
		qryvo.setPk_vouchertype(pk_vouchertype);
		qryvo.setYear(year);
		// A period string longer than two characters goes into free1 instead of the period field,
		// while a value such as "03" is set as the period.
		if (period.length() > 2)
			qryvo.setFree1(period);
		else
			qryvo.setPeriod(period);
		try {
			VoucherVO[] vouchers = VoucherDataBridge.getInstance().queryByVO(qryvo, new Boolean(true));
			// A null result sets the held array to null instead of keeping the previous query's
			// rows.
			if (vouchers != null) {
				m_voucheradjustvos = new VoucherAdjustVO[vouchers.length];
				for (int i = 0; i < vouchers.length; i++) {
					m_voucheradjustvos[i] = new VoucherAdjustVO(vouchers[i]);
				}

			} else
				m_voucheradjustvos = null;
			firePropertyChange("vos", null, m_voucheradjustvos);
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}

		// These three events fire only when the query succeeded, because the catch rethrows. The
		// vouchertype argument is used only for this event and is not stored.
		firePropertyChange("year", null, m_year);
		firePropertyChange("period", null, m_period);
		firePropertyChange("vouchertype", null, vouchertype);

	}

	public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertyChange.removePropertyChangeListener(listener);
	}

	/**
	 * Must be set before adjustoppsubj, which calls getSelectedRows on it without a null check.
	 */
	public void setListUI(IListUI newM_listui) {
		m_listui = newM_listui;
	}
}
