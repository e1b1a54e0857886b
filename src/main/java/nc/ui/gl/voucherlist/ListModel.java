/*
 * Keeps the voucher list's rows, built from VoucherVOs, together with the selected row indexes and
 * the operation models keyed by operation. An operation model is created by reflection and bound
 * with setMasterModel(this). It then reads the selection through getParameter and returns changed
 * vouchers through setParameter. The conditions of the last query decide what refresh does: query
 * stores them, and setVoucherVOs drops them so that a refresh re-reads by primary key.
 */
package nc.ui.gl.voucherlist;

import java.awt.Component;
import java.util.HashMap;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.voucher.IVoucher;
import nc.ui.gl.voucher.reg.VoucherFunctionRegister;
import nc.ui.gl.vouchermodels.IMasterModel;
import nc.ui.gl.vouchermodels.IOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.print.PrintEntry;
import nc.vo.gl.pubvoucher.VoucherListPrintVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherlist.VoucherIndexVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * 凭证列表的数据模型：查询得到的凭证、当前选中行，以及按功能码登记的操作模型（签字、审核、记账……），
 * 操作模型通过 getParameter("selectedvouchers") 取选中凭证，通过 setParameter("updatevouchers") 交回结果。
 * 变化以属性事件通知 ListUi（refresh、ModVoucherIndexVO、CurrentIndex、message）。
 */
public class ListModel implements IListModel, IMasterModel {
	private Vector<VoucherIndexVO> m_vouchers = new Vector<VoucherIndexVO>();
	/**
	 * Never null; it may hold indexes outside the list, which getSelectedVoucherVOs skips.
	 */
	private int[] m_currentIndexs = new int[0];
	private Component m_ui;
	/**
	 * Filled lazily by doOperation or explicitly by installOperationModel; a key maps to one model
	 * at a time.
	 */
	private HashMap<Object, IOperationModel> m_operationmodels = new HashMap<Object, IOperationModel>();
	/** 最近一次查询的条件，刷新时重查 */
	private VoucherQueryConditionVO[] m_queryvos;
	private Boolean m_istip = Boolean.FALSE;
	private int m_printSubjLevel = -1;
	private boolean m_sumAss = false;
	private GlNumberFormat numberformat = new GlNumberFormat();
	private java.beans.PropertyChangeSupport propertylistener = new java.beans.PropertyChangeSupport(this);

	public ListModel() {
		super();
	}

	public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertylistener.addPropertyChangeListener(listener);
	}

	public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertylistener.removePropertyChangeListener(listener);
	}

	private IVoucher getVoucherService() {
		return (IVoucher) NCLocator.getInstance().lookup(IVoucher.class.getName());
	}

	/**
	 * 按条件查询凭证并替换列表。
	 */
	public void query(VoucherQueryConditionVO[] conditions) throws Exception {
		// The conditions are stored only after the query returns; a failing query keeps the
		// previous list and conditions.
		showVoucherVOs(getVoucherService().queryByConditionVO(conditions, false));
		m_queryvos = conditions;
	}

	/**
	 * 刷新：有查询条件时重查，否则按列表中的凭证主键重读。
	 */
	public void refresh() throws Exception {
		if (m_queryvos != null) {
			query(m_queryvos);
			return;
		}
		// An empty list calls no service: setVoucherVOs(null) just clears it and fires "refresh"
		// with 0.
		String[] pks = new String[size()];
		for (int i = 0; i < pks.length; i++)
			pks[i] = getVoucherIndexVO(i).getPk_voucher();
		setVoucherVOs(pks.length == 0 ? null : getVoucherService().queryByPks(pks));
	}

	/**
	 * 设置列表中的凭证，清除选中行；列表不再是查询的结果，刷新时按凭证主键重读。
	 */
	public void setVoucherVOs(VoucherVO[] vouchers) {
		m_queryvos = null;
		showVoucherVOs(vouchers);
	}

	/**
	 * 显示凭证，清除选中行，保留查询条件（如卡片删除凭证后余下的查询结果）。
	 */
	public void showVoucherVOs(VoucherVO[] vouchers) {
		m_vouchers.clear();
		for (int i = 0; vouchers != null && i < vouchers.length; i++)
			m_vouchers.addElement(new VoucherIndexVO(vouchers[i]));
		// The selection is reset without a "CurrentIndex" event; listeners learn of it from
		// "refresh".
		m_currentIndexs = new int[0];
		// The old value is null, so PropertyChangeSupport fires this event every time.
		propertylistener.firePropertyChange("refresh", null, Integer.valueOf(size()));
		propertylistener.firePropertyChange("message", null, "共 " + size() + " 张凭证");
	}

	public VoucherVO getVoucherVO(int rownum) {
		VoucherIndexVO vo = getVoucherIndexVO(rownum);
		return vo == null ? null : vo.getVoucherVO();
	}

	public VoucherIndexVO getVoucherIndexVO(int rownum) {
		// Out-of-range rows give null rather than an exception; getVoucherVO, getTooltipString and
		// getSelectedVoucherVOs rely on this.
		if (rownum < 0 || rownum >= m_vouchers.size())
			return null;
		return m_vouchers.elementAt(rownum);
	}

	public void setVoucherIndexVO(int rownum, VoucherIndexVO voucherIndexVO) {
		m_vouchers.setElementAt(voucherIndexVO, rownum);
	}

	public int size() {
		return m_vouchers.size();
	}

	/**
	 * 金额显示：零显示为空；借贷合计（33、34）按账簿本币精度，其余两位小数。
	 */
	public String formatUFDoubleForUI(UFDouble value, int key, int row) throws Exception {
		// Zero shows as an empty string, so 0.00 prints "" whatever the key.
		if (value == null || value.doubleValue() == 0)
			return "";
		switch (key) {
		case 33:
		case 34:
			// The row must be in range, since its voucher's org book picks the main currency whose
			// digit count is used.
			String pk_glorgbook = getVoucherIndexVO(row).getPk_glorgbook();
			return numberformat.format(value, VoucherDataCenter.getCurrtypeByPk_orgbook(pk_glorgbook,
					VoucherDataCenter.getMainCurrencyPK(pk_glorgbook)).getCurrdigit().intValue());
		}
		return numberformat.format(value, 2);
	}

	public void setCurrentIndex(int[] index, boolean needfire) {
		int[] old = m_currentIndexs;
		// The caller's array is stored as given; null becomes an empty selection.
		m_currentIndexs = index == null ? new int[0] : index;
		// With needfire false the selection changes silently, and the UI's highlighted rows are
		// not updated.
		if (needfire)
			propertylistener.firePropertyChange("CurrentIndex", old, m_currentIndexs);
	}

	public int[] getCurrentIndexs() {
		return m_currentIndexs;
	}

	/**
	 * Moves rows without firing any event; both indexes must be in range.
	 */
	public void swap(int t1, int t2) {
		VoucherIndexVO tmp = m_vouchers.elementAt(t1);
		m_vouchers.setElementAt(m_vouchers.elementAt(t2), t1);
		m_vouchers.setElementAt(tmp, t2);
	}

	public void setPrintSubjLevel(int level) {
		m_printSubjLevel = level;
	}

	public void setSumAss(boolean flag) {
		m_sumAss = flag;
	}

	/**
	 * 行的提示：凭证的错误信息，没有时为空。
	 */
	public String getTooltipString(int rownum) {
		VoucherIndexVO vo = getVoucherIndexVO(rownum);
		if (vo == null)
			return null;
		// The same fallback order as the sign-error dialog: errmessage first, then errmessageh.
		return vo.getErrmessage() != null ? vo.getErrmessage() : vo.getErrmessageh();
	}

	public Boolean getM_istip() {
		return m_istip;
	}

	public void setM_istip(Boolean istip) {
		m_istip = istip;
	}

	/**
	 * 操作前检查：没有选中凭证时不能执行该操作。
	 */
	public void checkCurrent(String operationname) {
		if (getSelectedVoucherVOs() == null)
			throw new GlBusinessException(operationname + ": "
					+ nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000082"));
	}

	/**
	 * Returns null, not an empty array, when no selected index resolves to a row; checkCurrent and
	 * the "vouchervo" key test for that null.
	 */
	private VoucherVO[] getSelectedVoucherVOs() {
		Vector<VoucherVO> v = new Vector<VoucherVO>();
		for (int i = 0; i < m_currentIndexs.length; i++) {
			VoucherVO vo = getVoucherVO(m_currentIndexs[i]);
			if (vo != null)
				v.addElement(vo);
		}
		if (v.size() == 0)
			return null;
		VoucherVO[] r = new VoucherVO[v.size()];
		v.copyInto(r);
		return r;
	}

	/**
	 * 调度功能码对应的操作模型，未登记的按 VoucherFunctionRegister 的类名登记。
	 */
	public Object doOperation(Object operationkey) {
		IOperationModel op = m_operationmodels.get(operationkey);
		if (op == null) {
			// An operation key with no registered class makes the call return null instead of
			// failing.
			String classname = VoucherFunctionRegister.getOperationClass(operationkey.toString());
			if (classname == null)
				return null;
			installOperationModel(operationkey, classname);
			op = m_operationmodels.get(operationkey);
		}
		return op.doOperation();
	}

	public Object getParameter(Object key) {
		if ("selectedvouchers".equals(key))
			return getSelectedVoucherVOs();
		if ("getvouchersbysignerror".equals(key)) // with their lines: the mark stores the whole voucher
			try {
				return getSelectedVoucherVOs() == null ? null : getVoucherService().catVouchers(getSelectedVoucherVOs());
			} catch (BusinessException e) {
				throw new GlBusinessException(e.getMessage());
			}
		if ("selectedindexes".equals(key))
			return m_currentIndexs;
		// Only the first entry of the selection is used, in the order of m_currentIndexs, not in
		// row order.
		if ("vouchervo".equals(key)) {
			VoucherVO[] vos = getSelectedVoucherVOs();
			return vos == null ? null : vos[0];
		}
		// A list is never in sum mode, so operations gated on this key always proceed.
		if ("isInSumMode".equals(key))
			return Boolean.FALSE;
		if ("saveflag".equals(key)) // a list holds nothing to save
			return Boolean.TRUE;
		if ("station".equals(key)) // no voucher shown to step on from: Check's step to the next one stays put
			return "single";
		return null;
	}

	/**
	 * "updatevouchers"：操作后的凭证替换列表中主键相同的行。
	 */
	public Object setParameter(Object key, Object value) {
		if ("updatevouchers".equals(key) && value != null) {
			VoucherVO[] vos = (VoucherVO[]) value;
			// Every row whose primary key matches is replaced. Vouchers without a key or not in
			// the list are skipped. For example, updating one voucher whose key sits at row 1 of
			// three rows replaces only row 1.
			for (int i = 0; i < vos.length; i++)
				for (int j = 0; j < size(); j++)
					if (vos[i].getPk_voucher() != null && vos[i].getPk_voucher().equals(getVoucherIndexVO(j).getPk_voucher()))
						m_vouchers.setElementAt(new VoucherIndexVO(vos[i]), j);
			// Fires with all the vouchers given, even when none matched a row.
			propertylistener.firePropertyChange("ModVoucherIndexVO", null, vos);
		}
		return null;
	}

	public Component getUI() {
		return m_ui;
	}

	public void setUI(Component ui) {
		m_ui = ui;
	}

	public void installOperationModel(Object operationkey, String classname) {
		try {
			// The class needs a public no-argument constructor; any reflection failure becomes a
			// GlBusinessException.
			IOperationModel op = (IOperationModel) Class.forName(classname).getConstructor().newInstance();
			op.setMasterModel(this);
			m_operationmodels.put(operationkey, op);
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}
	}

	public void installOperationModel(Object operationkey, IOperationModel operationmodel) {
		operationmodel.setMasterModel(this);
		// Replaces any model already installed under the same key.
		m_operationmodels.put(operationkey, operationmodel);
	}

	public void uninstallOperationModel(Object operationkey) {
		// A later doOperation with this key installs a fresh model from VoucherFunctionRegister.
		m_operationmodels.remove(operationkey);
	}

	/**
	 * 打印列表中的全部凭证（凭证列表打印模板）。
	 */
	public void print() {
		// Prints every row of the list, not just the selection.
		VoucherVO[] vos = new VoucherVO[size()];
		for (int i = 0; i < vos.length; i++)
			vos[i] = getVoucherVO(i);
		VoucherListPrintVO listprintvo = new VoucherListPrintVO();
		listprintvo.setVoucherVOs(vos);
		PrintEntry pEntry = new PrintEntry(getUI(), listprintvo);
		// The template is chosen by the client's org book, the module code and the current user.
		pEntry.setTemplateID(VoucherDataCenter.getClientPk_orgbook(), "20021005",
				ClientEnvironment.getInstance().getUser().getPrimaryKey(), null, null, "1");
		pEntry.preview();
	}
}
