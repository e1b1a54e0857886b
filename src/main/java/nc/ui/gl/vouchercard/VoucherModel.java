package nc.ui.gl.vouchercard;

import java.awt.Component;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;
import nc.bs.logging.Logger;
import nc.ui.gl.uicfg.ValueChangeEvent;
import nc.ui.gl.uicfg.ValueChangeListener;
import nc.ui.gl.uicfg.ValueChangeSupport;
import nc.ui.gl.uicfg.voucher.ISelectionIndexListener;
import nc.ui.gl.voucher.VoucherChangeListener;
import nc.ui.gl.voucher.opmodels.CfAnalyzeModel;
import nc.ui.gl.vouchermodels.IOperationModel;
import nc.ui.glpub.IPeerListener;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.para.SysInitBO_Client;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

import org.apache.commons.lang.StringUtils;

public class VoucherModel implements IVoucherModel, VoucherChangeListener {

	protected VoucherVO m_VoucherVO = null;
	protected boolean m_saveflag = false;
	protected boolean m_isNoChanged = false;

	protected HashMap m_operationmodel;
	protected IVoucherControl m_VoucherControl = null;
	protected IVoucherView m_VoucherView = null;

	protected ValueChangeSupport valuechangelistener = new ValueChangeSupport(
			this);
	protected int m_currentfield;

	protected boolean m_ischangingdirection = false;
	protected int[] m_selectedIndex;

	protected IPeerListener m_peerlistener = null;
	protected ToftPanel m_toftpanel = null;

	protected ISelectionIndexListener selectionlistener = null;
	// 是否是求和模式
	protected boolean m_isInSumMode = false;

	boolean isSetVO = false;

	Integer subjDispMode = null;
	boolean subjDispForeign;
	private Set<String> colsToRetain = new HashSet<>();
	private String defaultPreDate = null;

	/**
	 * Reads GL171 and GL173 for the current corporation. Any failure is only logged, leaving
	 * defaultPreDate null and colsToRetain empty.
	 */
	public VoucherModel() {

		try {
			// 查询参数
			Hashtable htbPara = SysInitBO_Client
					.queryBatchParaValues(ClientEnvironment.getInstance()
							.getCorporation().getPrimaryKey(), new String[] {
							"GL171", "GL173" });

			String gl171 = htbPara.get("GL171") == null ? null : htbPara.get(
					"GL171").toString();
			String gl173 = htbPara.get("GL173") == null ? null : htbPara.get(
					"GL173").toString();

			defaultPreDate = gl171;
			// Columns are split on ';', and a column joined with '-' adds each part on its own.
			// Example: "a;b-c" retains {a, b, c}. Duplicates collapse, because this is a set.
			if (htbPara != null && StringUtils.isNotBlank(gl173)) {
				// 多个列用;分隔, 用-连接的列拆开后分别保留
				String[] cols = gl173.split(";");
				for (String col : cols) {
					if (col.contains("-")) {
						Collections.addAll(colsToRetain, col.split("-"));
					} else {
						colsToRetain.add(col);
					}
				}
			}

		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
	}

	/**
	 * The key is matched on its trimmed text, so okey must not be null. Unrecognised keys are
	 * ignored.
	 */
	@Override
	public void addListener(Object okey, Object listener) {
		if ((okey.toString().trim().equals("ToftPanel"))) {
			m_toftpanel = (ToftPanel) listener;
		} else if ((okey.toString().trim().equals("IPeerListener"))) {
			m_peerlistener = (IPeerListener) listener;
			// Errors from the peer calls are swallowed, so the peer listener stays assigned even
			// if those calls fail.
			try {
				m_peerlistener.invoke(this, "addVoucherChangeListener");
				m_peerlistener.invoke(getUI(), "ui");
			} catch (Exception ex) {
			}
		} else if ((okey.toString().trim().equals("selectionindexlistener"))) {
			selectionlistener = (ISelectionIndexListener) listener;
		}

	}

	public synchronized void addValueChangeListener(ValueChangeListener listener) {
		valuechangelistener.addValueChangeListener(listener);
	}

	@Override
	public void changeDirection() {

		// Acts only when exactly one row is selected. With none or several selected it does
		// nothing.
		if (getSelectedIndex() == null || getSelectedIndex().length != 1) {
			return;
		}

		changeDirection(!getDirection(getSelectedIndex()[0]),
				getSelectedIndex()[0]);
	}

	/**
	 * Swaps the row between debit and credit. All old amounts are read before anything is cleared,
	 * since clearing first would lose the values to carry over. The target side is only filled
	 * where it is still zero. Example: credit 100 and debit 0 gives debit 100 and credit 0. Credit
	 * 100 and debit 50 gives debit 50 and credit 0.
	 */
	private void changeDirection(boolean direction, int iIndex) {
		// m_ischangingdirection stays true for the whole run of setter calls below and is reset
		// only at the end.
		m_ischangingdirection = true;
		UFDouble dblCreditQuantity = getDetail(iIndex).getCreditquantity();
		UFDouble dblCreditAmount = getDetail(iIndex).getCreditamount();
		UFDouble dblFracCreditAmount = getDetail(iIndex).getFraccreditamount();
		UFDouble dblLocalCreditAmount = getDetail(iIndex)
				.getLocalcreditamount();

		UFDouble dblDebitQuantity = getDetail(iIndex).getDebitquantity();
		UFDouble dblDebitAmount = getDetail(iIndex).getDebitamount();
		UFDouble dblFracDebitAmount = getDetail(iIndex).getFracdebitamount();
		UFDouble dblLocalDebitAmount = getDetail(iIndex).getLocaldebitamount();
		if (direction) {
			// 贷转借,贷先清空
			setD_Creditquantity(iIndex, new UFDouble(0));
			setD_Creditamount(iIndex, new UFDouble(0));
			setD_Fraccreditamount(iIndex, new UFDouble(0));
			setD_Localcreditamount(iIndex, new UFDouble(0));
			if (dblDebitQuantity.equals(new UFDouble(0))) {
				setD_Debitquantity(iIndex, dblCreditQuantity);
			}
			if (dblDebitAmount.equals(new UFDouble(0))) {
				setD_Debitamount(iIndex, dblCreditAmount);
			}
			if (dblFracDebitAmount.equals(new UFDouble(0))) {
				setD_Fracdebitamount(iIndex, dblFracCreditAmount);
			}
			if (dblLocalDebitAmount.equals(new UFDouble(0))) {
				setD_Localdebitamount(iIndex, dblLocalCreditAmount);
			}
		} else {
			// 借转贷,借先清空
			setD_Debitquantity(iIndex, new UFDouble(0));
			setD_Debitamount(iIndex, new UFDouble(0));
			setD_Fracdebitamount(iIndex, new UFDouble(0));
			setD_Localdebitamount(iIndex, new UFDouble(0));
			if (dblCreditQuantity.equals(new UFDouble(0))) {
				setD_Creditquantity(iIndex, dblDebitQuantity);
			}
			if (dblCreditAmount.equals(new UFDouble(0))) {
				setD_Creditamount(iIndex, dblDebitAmount);
			}
			if (dblFracCreditAmount.equals(new UFDouble(0))) {
				setD_Fraccreditamount(iIndex, dblFracDebitAmount);
			}
			if (dblLocalCreditAmount.equals(new UFDouble(0))) {
				setD_Localcreditamount(iIndex, dblLocalDebitAmount);
			}
		}

		m_ischangingdirection = false;
	}

	protected boolean compare(Integer value1, Integer value2) {
		boolean isEqual = false;
		if (value1 == null) {
			if (value2 == null) {
				isEqual = true;
			}
		} else {
			if (value2 == null) {
				isEqual = false;
			} else {
				if (value1.compareTo(value2) == 0) {
					isEqual = true;
				}
			}
		}

		return isEqual;
	}

	protected boolean compare(Object value1, Object value2) {
		boolean isEqual = false;
		if (value1 == null) {
			if (value2 == null) {
				isEqual = true;
			}
		} else {
			if (value2 == null) {
				isEqual = false;
			} else {
				if (value1.equals(value2)) {
					isEqual = true;
				}
			}
		}

		return isEqual;
	}

	protected boolean compare(String value1, String value2) {
		boolean isEqual = false;
		if (value1 == null) {
			if (value2 == null) {
				isEqual = true;
			}
		} else {
			if (value2 == null) {
				isEqual = false;
			} else {
				if (value1.equals(value2)) {
					isEqual = true;
				}
			}
		}

		return isEqual;
	}

	protected boolean compare(UFBoolean value1, UFBoolean value2) {
		boolean isEqual = false;
		if (value1 == null) {
			if (value2 == null) {
				isEqual = true;
			}
		} else {
			if (value2 == null) {
				isEqual = false;
			} else {
				if (value1.equals(value2)) {
					isEqual = true;
				}
			}
		}

		return isEqual;
	}

	/**
	 * Unlike the other overloads, a value1 whose text is blank is treated like null. It then
	 * equals only a null value2, so the check is not symmetric.
	 */
	protected boolean compare(UFDate value1, UFDate value2) {
		boolean isEqual = false;
		if (value1 == null || value1.toString().trim().length() == 0) {
			if (value2 == null) {
				isEqual = true;
			}
		} else {
			if (value2 == null) {
				isEqual = false;
			} else {
				if (value1.compareTo(value2) == 0) {
					isEqual = true;
				}
			}
		}

		return isEqual;
	}

	/**
	 * For a non-null value1 the result comes entirely from UFDouble.equals, including the case
	 * where value2 is null.
	 */
	protected boolean compare(UFDouble value1, UFDouble value2) {
		boolean isEqual = false;
		if (value1 == null) {
			if (value2 == null) {
				isEqual = true;
			}
		} else {
			isEqual = value1.equals(value2);
		}

		return isEqual;
	}

	@Override
	public Object doOperation(Object operationkey) {
		// The navigation keys clear the CFANALYZE model's map before the lookup. So it is cleared
		// even when no model is registered under the key itself.
		if ("NEXT".equals(operationkey) || "FORWARD".equals(operationkey)
				|| "EXIT".equals(operationkey) || "FIRST".equals(operationkey)
				|| "LAST".equals(operationkey)) {
			CfAnalyzeModel CFANALYZE_OperationClass = (CfAnalyzeModel) getOperationmodels()
					.get("CFANALYZE");
			if (CFANALYZE_OperationClass != null) {
				CFANALYZE_OperationClass.clearDetailSbujMap();
			}
		}
		// An unregistered key returns null rather than failing.
		IOperationModel t_OperationClass = (IOperationModel) getOperationmodels()
				.get(operationkey);
		if (t_OperationClass != null) {
			return t_OperationClass.doOperation();
		} else {
			return null;
		}
	}

	public void fireValueChange(int index, Object key, Object oldValue,
			Object newValue) {
		fireValueChange(new ValueChangeEvent(this, index, key, oldValue,
				newValue));
	}

	public void fireValueChange(ValueChangeEvent evt) {
		valuechangelistener.fireValueChange(evt);
	}

	public IVoucherControl getControl() {
		return m_VoucherControl;
	}

	private int getCurrentField() {
		return m_currentfield;
	}

	/**
	 * Keys are numeric codes parsed from oKey.toString(). A non-numeric key throws
	 * NumberFormatException, and an unlisted number throws GlBusinessException. An index at or
	 * past the row count, or a null row, returns null.
	 */
	protected Object getD_Value(int index, Object oKey) {
		if (index >= getVoucherVO().getNumDetails()) {
			return null;
		}
		if (getVoucherVO().getDetail(index) == null) {
			return null;
		}
		int key = new Integer(oKey.toString()).intValue();
		Object r = null;
		switch (key) {
		case 101:
			r = getDetail(index).getPk_detail();
			break;
		case 102:
			r = getDetail(index).getPk_voucher();
			break;
		case 103:
			r = getDetail(index).getPk_accsubj();
			break;
		case 104:
			r = getDetail(index).getPk_currtype();
			break;
		case 105:
			r = getDetail(index).getPk_sob();
			break;
		case 106:
			r = getDetail(index).getPk_corp();
			break;
		case 107:
			r = getDetail(index).getDetailindex();
			break;
		case 108:
			r = getDetail(index).getAssid();
			break;
		case 109:
			r = getDetail(index).getExplanation();
			break;
		case 110:
			r = getDetail(index).getPrice();
			break;
		case 111:
			r = getDetail(index).getExcrate1();
			break;
		case 112:
			r = getDetail(index).getExcrate2();
			break;
		case 113:
			r = getDetail(index).getDebitquantity();
			break;
		case 114:
			r = getDetail(index).getDebitamount();
			break;
		case 115:
			r = getDetail(index).getFracdebitamount();
			break;
		case 116:
			r = getDetail(index).getLocaldebitamount();
			break;
		case 117:
			r = getDetail(index).getCreditquantity();
			break;
		case 118:
			r = getDetail(index).getCreditamount();
			break;
		case 119:
			r = getDetail(index).getFraccreditamount();
			break;
		case 120:
			r = getDetail(index).getLocalcreditamount();
			break;
		case 121:
			r = getDetail(index).getModifyflag();
			break;
		case 122:
			r = getDetail(index).getRecieptclass();
			break;
		case 123:
			r = getDetail(index).getOppositesubj();
			break;
		case 124:
			r = getDetail(index).getContrastflag();
			break;
		case 125:
			r = getDetail(index).getErrmessage();
			break;
		case 126:
			r = getDetail(index).getCheckstyle();
			break;
		case 127:
			r = getDetail(index).getCheckno();
			break;
		case 128:
			r = getDetail(index).getCheckdate();
			break;
		case 129:
			r = getDetail(index).getPk_innersob();
			break;
		case 130:
			r = getDetail(index).getPk_innercorp();
			break;
		case 131:
			r = getDetail(index).getFree1();
			break;
		case 132:
			r = getDetail(index).getFree2();
			break;
		case 133:
			r = getDetail(index).getFree3();
			break;
		case 134:
			r = getDetail(index).getFree4();
			break;
		case 135:
			r = getDetail(index).getFree5();
			break;
		case 151:
			r = getDetail(index).getFreevalue1();
			break;
		case 152:
			r = getDetail(index).getFreevalue2();
			break;
		case 153:
			r = getDetail(index).getFreevalue3();
			break;
		case 154:
			r = getDetail(index).getFreevalue4();
			break;
		case 155:
			r = getDetail(index).getFreevalue5();
			break;
		case 156:
			r = getDetail(index).getFreevalue6();
			break;
		case 157:
			r = getDetail(index).getFreevalue7();
			break;
		case 158:
			r = getDetail(index).getFreevalue8();
			break;
		case 159:
			r = getDetail(index).getFreevalue9();
			break;
		case 160:
			r = getDetail(index).getFreevalue10();
			break;
		case 161:
			r = getDetail(index).getFreevalue11();
			break;
		case 162:
			r = getDetail(index).getFreevalue12();
			break;
		case 163:
			r = getDetail(index).getFreevalue13();
			break;
		case 164:
			r = getDetail(index).getFreevalue14();
			break;
		case 165:
			r = getDetail(index).getFreevalue15();
			break;
		case 166:
			r = getDetail(index).getFreevalue16();
			break;
		case 167:
			r = getDetail(index).getFreevalue17();
			break;
		case 168:
			r = getDetail(index).getFreevalue18();
			break;
		case 169:
			r = getDetail(index).getFreevalue19();
			break;
		case 170:
			r = getDetail(index).getFreevalue20();
			break;
		case 171:
			r = getDetail(index).getFreevalue21();
			break;
		case 172:
			r = getDetail(index).getFreevalue22();
			break;
		case 173:
			r = getDetail(index).getFreevalue23();
			break;
		case 174:
			r = getDetail(index).getFreevalue24();
			break;
		case 175:
			r = getDetail(index).getFreevalue25();
			break;
		case 176:
			r = getDetail(index).getFreevalue26();
			break;
		case 177:
			r = getDetail(index).getFreevalue27();
			break;
		case 178:
			r = getDetail(index).getFreevalue28();
			break;
		case 179:
			r = getDetail(index).getFreevalue29();
			break;
		case 180:
			r = getDetail(index).getFreevalue30();
			break;
		case 188:
			r = getDetail(index).getBank_relate_no();
			break;
		case 191:
			r = getDetail(index).getUndefined1();
			break;
		case 192:
			r = getDetail(index).getUndefined2();
			break;
		case 193:
			r = getDetail(index).getUndefined3();
			break;
		case 194:
			r = getDetail(index).getUndefined4();
			break;
		case 195:
			r = getDetail(index).getUndefined5();
			break;
		case 301:
			r = getDetail(index).getAccsubjcode();
			break;
		case 302:
			r = getDetail(index).getAccsubjname();
			break;
		case 303:
			r = getDetail(index).getAss();
			break;
		case 304:
			r = getDetail(index).getCurrtypecode();
			break;
		case 305:
			r = getDetail(index).getCurrtypename();
			break;
		case 306:
			r = getDetail(index).getCheckstylename();
			break;
		case 307:
			r = getDetail(index).getIsmatched();
			break;
		case 308:
			r = getDetail(index).getUserData();
			break;
		case 309:
			r = getDetail(index).getOtheruserdata();
			break;
		case 310:
			// Codes 310 to 313 return the amount or quantity on whichever side the row's direction
			// flag names.
			if (getVoucherVO().getDetails()[index].getDirection() == true) {
				r = getDetail(index).getDebitamount();
			} else {
				r = getDetail(index).getCreditamount();
			}
			break;
		case 311:
			if (getVoucherVO().getDetails()[index].getDirection() == true) {
				r = getDetail(index).getDebitquantity();
			} else {
				r = getDetail(index).getCreditquantity();
			}
			break;
		case 312:
			if (getVoucherVO().getDetails()[index].getDirection() == true) {
				r = getDetail(index).getFracdebitamount();
			} else {
				r = getDetail(index).getFraccreditamount();
			}
			break;
		case 313:
			if (getVoucherVO().getDetails()[index].getDirection() == true) {
				r = getDetail(index).getLocaldebitamount();
			} else {
				r = getDetail(index).getLocalcreditamount();
			}
			break;
		// 这些键在分录上没有取值
		case 315:
		case 316:
		case 317:
		case 320:
		case 321:
		case 610:
			break;
		case 350:
			r = getDetail(index).getSubjfreevalue();
			break;
		case 400:
			r = getDetail(index).getCashFlow();
			break;
		case 402:
			r = getDetail(index).getErrmessageh();
			break;
		case 600:
			r = "行操作数据";
			break;
		case 420:
			r = getDetail(index).getDiffanalys();
			break;
		default:
			throw new GlBusinessException("No such VoucherKey::" + key);
		}
		return r;
	}

	/**
	 * Returns null while no voucher is loaded. getDetail(int) and getDetails follow the same rule.
	 */
	public Vector getDetail() {
		if (getVoucherVO() == null) {
			return null;
		}
		return getVoucherVO().getDetail();
	}

	public DetailVO getDetail(int iIndex) {
		if (getVoucherVO() == null) {
			return null;
		}
		return getVoucherVO().getDetail(iIndex);
	}

	public DetailVO[] getDetails() {
		if (getVoucherVO() == null) {
			return null;
		}
		return getVoucherVO().getDetails();
	}

	/**
	 * True means debit. A row whose local credit amount is zero counts as debit, so a row with
	 * both sides zero reads as debit. The local credit amount must not be null.
	 */
	public boolean getDirection(int iIndex) {
		return getDetail(iIndex).getLocalcreditamount().equals(new UFDouble(0));
	}

	/**
	 * Created lazily, so lookups never see a null map even before any model is registered.
	 */
	private HashMap getOperationmodels() {
		if (m_operationmodel == null) {
			m_operationmodel = new HashMap();
		}
		return m_operationmodel;
	}

	/**
	 * Keys are matched on toString() in order, and the first match returns. Unmatched keys return
	 * null.
	 */
	@Override
	public Object getParameter(Object key) {
		if (key == null)
			return null;
		if (key.toString().equals("vouchervo")) {
			return getVoucherVO();
		}

		if (key.toString().equals("details")) {
			return getDetails();
		}

		if (key.toString().equals("saveflag")) {
			return new Boolean(isSaved());
		}

		if (key.toString().equals("isNoChanged")) {
			return new Boolean(m_isNoChanged);
		}
		if (key.toString().equals("isInSumMode")) {
			return new Boolean(m_isInSumMode);
		}
		if (key.toString().equals("detail")) {
			return getDetail();
		}
		// Returns only the first selected row. With no selection it falls through and finally
		// returns null.
		if (key.toString().equals("selecteddetail")
				&& m_selectedIndex != null && m_selectedIndex.length > 0) {
			return getVoucherVO().getDetail(m_selectedIndex[0]);
		}
		if (key.toString().equals("selectedindex")) {
			// Returned only when exactly one row is selected. Otherwise the result is null.
			int[] selectedindexs = getSelectedIndex();
			if (selectedindexs != null && selectedindexs.length == 1)
				return new Integer(selectedindexs[0]);
			return null;
		}
		// 查询当前编辑界面上的凭证
		if (key.toString().equals("nowselectvoucher")) {
			// Peer-backed keys return null when no peer listener is registered. Peer failures are
			// rethrown as GlBusinessException.
			if (m_peerlistener != null) {
				try {
					VoucherVO vo = (VoucherVO) m_peerlistener
							.getData("nowselectvoucher");
					return vo;
				} catch (Exception ex) {
					ex.printStackTrace();
					throw new GlBusinessException(ex.getMessage());
				}
			}
		}
		if (key.toString().equals("selectedindexes")) {
			return getSelectedIndex();
		}
		if (key.toString().equals("selectedvouchers")) {
			// Always a single-element array holding the current voucher, which may be null.
			return new VoucherVO[] { getVoucherVO() };
		}
		if (key.toString().equals("nextvoucher")) {
			if (m_peerlistener != null) {
				try {
					VoucherVO vo = (VoucherVO) m_peerlistener.getData("next");
					return vo;
				} catch (Exception ex) {
					ex.printStackTrace();
					throw new GlBusinessException(ex.getMessage());
				}
			}
		}
		if (key.toString().equals("forwardvoucher")) {
			if (m_peerlistener != null) {
				try {
					VoucherVO vo = (VoucherVO) m_peerlistener
							.getData("previous");
					return vo;
				} catch (Exception ex) {
					ex.printStackTrace();
					throw new GlBusinessException(ex.getMessage());
				}
			}
		}
		if (key.toString().equals("functionname")) {
			if (m_toftpanel != null) {
				// Assumes the registered panel is a VoucherToftPanel. Any other ToftPanel throws
				// ClassCastException.
				return ((VoucherToftPanel) m_toftpanel).getFunctionName();
			}
		}
		if (key.toString().equals("modulecode")) {
			if (m_toftpanel != null) {
				return m_toftpanel.getModuleCode();
			}
		}
		if (key.toString().equals("first")) {
			if (m_peerlistener != null) {
				try {
					VoucherVO vo = (VoucherVO) m_peerlistener.getData("first");

					return vo;
				} catch (Exception ex) {
					ex.printStackTrace();
					throw new GlBusinessException(ex.getMessage());
				}
			}
		}
		if (key.toString().equals("last")) {
			if (m_peerlistener != null) {
				try {
					VoucherVO vo = (VoucherVO) m_peerlistener.getData("last");

					return vo;
				} catch (Exception ex) {
					ex.printStackTrace();
					throw new GlBusinessException(ex.getMessage());
				}
			}
		}
		if (key.toString().equals("station")) {
			if (m_peerlistener != null) {
				try {
					String station = (String) m_peerlistener.getData("station");

					return station;
				} catch (Exception ex) {
					ex.printStackTrace();
					throw new GlBusinessException(ex.getMessage());
				}
			}
		}
		if (key.toString().equals("subjDispMode")) {
			return subjDispMode;
		}
		if (key.toString().equals("subjDispForeign")) {
			return subjDispForeign;
		}
		if (key.toString().equals("colsToRetain")) {
			// Returns the live set, so changes made by the caller alter this model's retained
			// columns.
			return colsToRetain;
		}
		if (key.toString().equals("defaultPreDate")) {
			return defaultPreDate;
		}
		return null;
	}

	public int[] getSelectedIndex() {
		return m_selectedIndex;
	}

	@Override
	public Component getUI() {
		return (Component) m_VoucherView;
	}

}
