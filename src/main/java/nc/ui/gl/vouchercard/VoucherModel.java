package nc.ui.gl.vouchercard;

import java.awt.Component;
import java.awt.Container;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import nc.bs.bd.pub.PXJZCheckUtils;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.gl.pub.IFreevaluePub;
import nc.itf.uap.IUAPQueryBS;
import nc.itf.uap.bd.accsubj.IAccsubjBusiQueryForeign;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.cachefeed.GlBizzDocAccessor;
import nc.ui.gl.datacache.DbUICache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.datacache.VoucherTypeDataCache;
import nc.ui.gl.uicfg.IBasicControl;
import nc.ui.gl.uicfg.IBasicView;
import nc.ui.gl.uicfg.ValueChangeEvent;
import nc.ui.gl.uicfg.ValueChangeListener;
import nc.ui.gl.uicfg.ValueChangeSupport;
import nc.ui.gl.uicfg.voucher.ISelectionIndexListener;
import nc.ui.gl.uicfg.voucher.VoucherCell;
import nc.ui.gl.voucher.SmallTempVO;
import nc.ui.gl.voucher.VoucherChangeEvent;
import nc.ui.gl.voucher.VoucherChangeListener;
import nc.ui.gl.voucher.opmodels.CfAnalyzeModel;
import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.IOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.glpub.IPeerListener;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.para.SysInitBO_Client;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.cache.CacheManager;
import nc.vo.cache.ICache;
import nc.vo.cache.config.CacheConfig;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.GlBusinessException;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

import org.apache.commons.lang.StringUtils;

import u8c.jdbc.processor.FieldArrayProcessor;

/**
 * Voucher card model: value lookup for voucher fields, operation model
 * installation, and the reset logic that runs when a field changes
 * (accounting subject, corporation, org book, explanation).
 *
 * The voucher card model. Each setter compares the new value with the stored one and returns when
 * they are equal, so no event fires. Otherwise it stores the value and fires a value-change event
 * with its field code.
 *
 * Voucher card model. Each setD_ setter writes one detail row and fires a value change. Depending
 * on m_currentfield, many setters also recompute linked fields such as price, quantity, local
 * amounts and rates.
 *
 * Voucher card model. Each setD_* method normalises the incoming value, stores it on the detail
 * row at iIndex and fires a value change with a numeric field code. The rate setters then may
 * recompute dependent amounts on the same row.
 *
 * Model behind the voucher card. It holds the edited voucher and its detail rows, and listens for
 * voucher changes.
 *
 * Cell model for a voucher: each setD_ method writes one detail field and then fires a change
 * event carrying that field's numeric code.
 *
 * Voucher model whose detail setters share one pattern: return early when the value is unchanged,
 * write it to the detail, fire a value-change event with the field's numeric code, then cascade to
 * dependent fields only when the edited field matches.
 *
 * Card model for one voucher. It takes data and commands by string key through setParameter, and
 * passes view actions and list updates on to the view and the peer listener.
 *
 * Model behind the voucher card. Voucher-level setters write into the voucher VO and fire a value
 * change with -1 as the row and a numeric code naming the field. Detail setters fire code 2 or 1.
 *
 * Header model of a voucher card. Each setV_ setter reads the old value and returns early when
 * compare reports it equal. Otherwise it writes the new value into the VoucherVO and fires
 * fireValueChange with row index -1 and the key that setValue routes to that setter, so listeners
 * hear only real changes.
 *
 * This model holds the VoucherVO shown on a voucher card. It fills that VO from incoming vouchers
 * and reloads it on voucher change events.
 */
public class VoucherModel implements IVoucherModel, VoucherChangeListener {

	// 模型的VO
	//模型的内涵VO
	protected VoucherVO m_VoucherVO = null;
	/**
	 * Set only through setSaved or the "saveflag" key.
	 */
	protected boolean m_saveflag = false;
	/**
	 * Raised only by setV_No, and only when the number actually differs from the stored one.
	 *
	 * 暂存变化状态的中间区
	 */
	protected boolean m_isNoChanged = false;

	protected HashMap m_operationmodel;
	protected IVoucherControl m_VoucherControl = null;
	// 模型关联的界面
	protected IVoucherView m_VoucherView = null;

	// 值改变的Listener
	protected ValueChangeSupport valuechangelistener = new ValueChangeSupport(this);
	// 当前编辑的字段
	/**
	 * Selects which linked fields the setters recompute. It is compared against ids such as 110,
	 * 310 and 311.
	 *
	 * Field code being edited. The rate setters compare it with 111 and 112, and only a match lets
	 * a rate change recompute amounts.
	 *
	 * Field code of the cell being edited. The fractional setters switch on it to choose which
	 * derived values to recompute.
	 *
	 * Code of the field being edited. Cascades run only when it matches the setter's own code (313
	 * for local debit, 110 for price), so setters called from inside a cascade don't start
	 * cascades of their own.
	 */
	protected int m_currentfield;

	// 是否正在转向
	/**
	 * While true, rate setters store and fire but skip every amount recalculation.
	 *
	 * When true, the setters store a value and fire its event but skip every recalculation.
	 *
	 * While true, setters still store the value and fire events, but return before any cascade.
	 */
	protected boolean m_ischangingdirection = false;
	protected int[] m_selectedIndex=null;

	/**
	 * When null, update, remove and list notifications are skipped without error.
	 */
	protected nc.ui.glpub.IPeerListener m_peerlistener = null;
	// 模型所在的toftpanel,便于在MessageDlg中模态显示
	/**
	 * 在各业务模块使用的时候，需要这一个参数标注在哪一个模块结点
	 */
	protected ToftPanel m_toftpanel = null;

	protected ISelectionIndexListener selectionlistener = null;
	// 是否是求和模式
	// 是否处于明细表合并模式
	/**
	 * This is reset to false at the end of every load.
	 */
	protected boolean m_isInSumMode = false;

	//正在设置VO时为true
	boolean isSetVO = false;

	/**
	 * Stays null until the "subjDispMode" key sets it.
	 */
	Integer subjDispMode = null;
	boolean subjDispForeign = false;
	private Set<String> colsToRetain = new HashSet<>();
	/**
	 * resetParameterVoucherNO compares this with one fixed value to decide whether to look up the
	 * last prepared date.
	 */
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

    /**
     * 获得模型的指定的对象数据
     * @param index int
     * @param oKey Object
     * @return Object
     */
    @Override
    public Object getValue(int index, Object oKey)
    {
        Object r = null;
        int key = new Integer(oKey.toString()).intValue();

        // 没有凭证VO时只允许取整张凭证
        if (getVoucherVO() == null)
        {
            if (key == 0)
            {
                return null;
            }
            else
            {
                throw new GlBusinessException("VoucherVO has not been initialized!");
            }
        }

        switch (key)
        {
            case 0 :
                r = getVoucherVO();
                break;
            case 1 :
                r = getVoucherVO().getDetail(index);
                break;
            case 2 :
                r = getVoucherVO().getDetails();
                break;
            case 10 :
                r = getVoucherVO().getPk_voucher();
                break;
            case 11 :
                r = getVoucherVO().getPk_vouchertype();
                break;
            case 12 :
                r = getVoucherVO().getPk_sob();
                break;
            case 13 :
                r = getVoucherVO().getPk_corp();
                break;
            case 14 :
                r = getVoucherVO().getYear();
                break;
            case 15 :
                r = getVoucherVO().getPeriod();
                break;
            case 16 :
                r = getVoucherVO().getNo();
                break;
            case 17 :
                r = getVoucherVO().getPrepareddate();
                break;
            case 18 :
                r = getVoucherVO().getTallydate();
                break;
            case 19 :
                r = getVoucherVO().getAttachment();
                break;
            case 20 :
                r = getVoucherVO().getPk_prepared();
                break;
            case 21 :
                r = getVoucherVO().getPk_checked();
                break;
            case 22 :
                r = getVoucherVO().getPk_casher();
                break;
            case 23 :
                r = getVoucherVO().getPk_manager();
                break;
            case 24 :
                r = getVoucherVO().getSignflag();
                break;
            case 25 :
                r = getVoucherVO().getModifyflag();
                break;
            case 26 :
                r = getVoucherVO().getDetailmodflag();
                break;
            case 27 :
                r = getVoucherVO().getDiscardflag();
                break;
            case 28 :
                r = getVoucherVO().getPk_system();
                break;
            case 29 :
                r = getVoucherVO().getAddclass();
                break;
            case 30 :
                r = getVoucherVO().getModifyclass();
                break;
            case 31 :
                r = getVoucherVO().getDeleteclass();
                break;
            case 32 :
                r = getVoucherVO().getVoucherkind();
                break;
            case 33 :
                r = getVoucherVO().getTotaldebit();
                break;
            case 34 :
                r = getVoucherVO().getTotalcredit();
                break;
            case 35 :
                r = getVoucherVO().getExplanation();
                break;
            case 36 :
                r = getVoucherVO().getContrastflag();
                break;
            case 37 :
                r = getVoucherVO().getErrmessage();
                break;
            case 38 :
                r = getVoucherVO().getFree1();
                break;
            case 39 :
                r = getVoucherVO().getFree2();
                break;
            case 40 :
                r = getVoucherVO().getFree3();
                break;
            case 41 :
                r = getVoucherVO().getFree4();
                break;
            case 42 :
                r = getVoucherVO().getFree5();
                break;
            case 43 :
                r = getVoucherVO().getFree6();
                break;
            case 44 :
                r = getVoucherVO().getFree7();
                break;
            case 45 :
                r = getVoucherVO().getFree8();
                break;
            case 46 :
                r = getVoucherVO().getFree9();
                break;
            case 47 :
                r = getVoucherVO().getFree10();
                break;
            case 48 :
                r = getVoucherVO().getFreevalue1();
                break;
            case 49 :
                r = getVoucherVO().getFreevalue2();
                break;
            case 50 :
                r = getVoucherVO().getFreevalue3();
                break;
            case 51 :
                r = getVoucherVO().getFreevalue4();
                break;
            case 52 :
                r = getVoucherVO().getFreevalue5();
                break;
            case 55 :
                r = getVoucherVO().getPk_glorgbook();
                break;
            case 60 :
                r = getVoucherVO().getM_budgettotaldebit();
                break;
            case 61 :
                r = getVoucherVO().getM_budgettotalcredit();
                break;
            case 62 :
                if (compare(getVoucherVO().getM_budgettotalcredit(), getVoucherVO()
                        .getM_budgettotaldebit()))
                    r = getVoucherVO().getM_budgettotalcredit();
                else
                    r = null;
                break;
            case 63 :
                r =
                    (getVoucherVO().getM_budgettotaldebit() == null
                        ? new UFDouble(0)
                        : getVoucherVO().getM_budgettotaldebit())
                        .sub((getVoucherVO()
                            .getM_budgettotalcredit() == null ? new UFDouble(0) : getVoucherVO()
                            .getM_budgettotalcredit()), VoucherDataCenter
                            .getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),
                                VoucherDataCenter.getMainCurrencyPK(getVoucherVO()
                                    .getPk_glorgbook())).getCurrdigit().intValue()).abs();
                break;
            case 65 :
                r = getVoucherVO().getIprintcount();
                break;
            case 201 :
                r = getVoucherVO().getVouchertypename();
                break;
            case 202 :
                r = getVoucherVO().getCorpname();
                break;
            case 203 :
                r = getVoucherVO().getPreparedname();
                break;
            case 204 :
                r = getVoucherVO().getCheckedname();
                break;
            case 205 :
                r = getVoucherVO().getCashername();
                break;
            case 206 :
                r = getVoucherVO().getManagername();
                break;
            case 207 :
                r = getVoucherVO().getSystemname();
                break;
            case 208 :
                if (compare(getVoucherVO().getTotalcredit(), getVoucherVO().getTotaldebit()))
                    r =( getVoucherVO().getTotalcredit());
                else
                    r = null;
                break;
            case 209 :
                r = getVoucherVO().getIsmatched();
                break;
            case 210 :
            case 211 :
            case 212 :
            case 213 :
            case 214 :
            case 215 :
            case 216 :
                break;
            case 217 :
                r = getVoucherVO().getUserData();
                break;
            case 218 :
                r =
                    (getVoucherVO().getTotaldebit() == null
                        ? new UFDouble(0)
                        : getVoucherVO().getTotaldebit())
                        .sub((getVoucherVO()
                            .getTotalcredit() == null ? new UFDouble(0) : getVoucherVO()
                            .getTotalcredit()), VoucherDataCenter
                            .getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),
                                VoucherDataCenter.getMainCurrencyPK(getVoucherVO()
                                    .getPk_glorgbook())).getCurrdigit().intValue()).abs();
                break;

            case 401 :
                r = getVoucherVO().getIsdifflag();
                break;
            case 403 :
                r = getVoucherVO().getErrmessageh();
                break;
            case 404 :
                r = getVoucherVO().getMaxDigitalAmount();
                break;
            case 405 :
                r = getVoucherVO().getMaxDigitalLocAmount();
                break;
            case 406 :
                r = getVoucherVO().getMaxDigitalFraAmount();
                break;
            case 510:
            	r = getVoucherVO().getIsQcCashflowVoucher();
            	break;
            	//会计月
            case 620:
            	r = getVoucherVO().getYear() + "-"+ getVoucherVO().getPeriod();
            	break;
            default :
                r = getD_Value(index, oKey);
        }

        return r;
    }

    /**
     * 获得模型关联的界面
     * @return IVoucherView
     */
    public IVoucherView getView()
    {

        return m_VoucherView;
    }

    /**
     * 获得模型中关联的的VO
     */
    public VoucherVO getVoucherVO()
    {
        return m_VoucherVO;
    }

    /**
     * 安装操作模型。
     * @param classname 模型类名称
     */
    @Override
    public void installOperationModel(Object operationkey, String classname)
    {
        try
        {
            // 如果操作类没有找到就跳过
            Class m_classopmodel = Class.forName(classname);

            Object m_objectopmodel = m_classopmodel.newInstance();

            IOperationModel m_opmodelclass = (IOperationModel) m_objectopmodel;
            installOperationModel(operationkey, m_opmodelclass);
        }
        catch (ClassNotFoundException e)
        {
            Logger.debug("操作::" + operationkey + "操作类名::" + classname + "没有找到，跳过。");

        }
        catch (NoClassDefFoundError e)
        {
            Logger.debug("操作::" + operationkey + "操作类名::" + classname + "没有找到，跳过。");

        }
        catch (GlBusinessException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000041")
            + operationkey + NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000042")
            + classname);

        }
    }

    /**
     * 安装操作模型。
     * @param operationmodel 模型
     */
    @Override
    public void installOperationModel(Object operationkey, IOperationModel operationmodel)
    {
        try
        {
            operationmodel.setMasterModel(this);

            getOperationmodels().put(operationkey, operationmodel);
        }
        catch (GlBusinessException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000043")
            + operationkey);
        }
    }

    /**
     * 是否保存
     * @return boolean
     */
    @Override
    public boolean isSaved()
    {
        return m_saveflag;
    }

    /**
     * 删除值改变的Listener
     */
    public synchronized void removeValueChangeListener(ValueChangeListener listener)
    {
        valuechangelistener.removeValueChangeListener(listener);
    }

    /**
     * 根据科目重置相关的数据 - 当新会计科目同旧的会计科目的辅助核算相同时，提示是否保留辅助核算信息?
     */
    protected void resetDataByAccsubj(int iIndex, ValueChangeEvent event)
    {
        try
        {
            String oldAccsubj = (String) event.getOldValue();
            AccsubjVO old_vo;
            AccsubjVO tmp_vo;

            if (223 == getVoucherVO().getVoucherkind().intValue())
            {
                String[] temp =
                    VoucherDataCenter.getGLStartPeriod(VoucherDataCenter.getClientPk_orgbook());
                String year = temp[0];
                String period = temp[1];
                old_vo =
                    VoucherDataCenter.getAccsubjByPK(getVoucherVO().getPk_glorgbook(),
                        oldAccsubj, year, period);
                tmp_vo =
                    VoucherDataCenter.getAccsubjByPK(getVoucherVO().getPk_glorgbook(),
                        getDetail(iIndex).getPk_accsubj(), year, period);

            }
            else
            { // 检查科目信息

                old_vo =
                    VoucherDataCenter.getAccsubjByPK(
                        getVoucherVO().getPk_glorgbook(),
                        oldAccsubj,
                        getVoucherVO().getYear(),
                        getVoucherVO().getPeriod());
                tmp_vo =
                    VoucherDataCenter.getAccsubjByPK(getVoucherVO().getPk_glorgbook(),
                        getDetail(iIndex).getPk_accsubj(), getVoucherVO().getYear(),
                        getVoucherVO().getPeriod());

            }

            if (old_vo != null && tmp_vo != null)
            {
                // 比较新旧科目的辅助核算
                Vector oldAssvos = old_vo.getSubjass();
                Vector tmpAssvos = tmp_vo.getSubjass();
                if (!isSameAssvos(oldAssvos, tmpAssvos))
                {
                    // 清除旧辅助核算相关信息
                    setD_Ass(iIndex, null);
                    setD_Assid(iIndex, null);
                }
                else
                {
                    // 从缓存中取上次的选择
                    CacheConfig cacheConfig = new CacheConfig();
                    cacheConfig.setRegionName("HIDE_ITEM_CACHE");
                    cacheConfig.setCacheType(4);
                    ICache cache = CacheManager.getInstance().getCache(cacheConfig);
                    String glaccsubjass = (String) cache.get("glaccsubjass");
                    if (glaccsubjass != null && "清除且下次不提示".equals(glaccsubjass))
                    {
                        // 清除旧辅助核算相关信息
                        setD_Ass(iIndex, null);
                        setD_Assid(iIndex, null);
                    }
                    else if (glaccsubjass == null || !"保留且下次不提示".equals(glaccsubjass))
                    {
                        // 科目新旧的辅助核算相同时，询问是否清除旧辅助核算的信息
                        String[] items =
                            new String[] {
                                "清除", "清除且下次不提示",
                                "保留", "保留且下次不提示" };
                        String retnum =
                            (String) MessageDialog.showSelectDlg(m_toftpanel, "选择",
                                "两个科目的辅助核算相同，是否要保留辅助核算(默认是清除)？", items, 4);
                        // 加入缓存不提示项
                        cache.put("glaccsubjass", retnum);
                        if (!"保留".equals(retnum) && !"保留且下次不提示".equals(retnum))
                        {
                            setD_Ass(iIndex, null);
                            setD_Assid(iIndex, null);
                        }
                    }
                }
            }
            else
            {
                // 清除旧辅助核算相关信息
                setD_Ass(iIndex, null);
                setD_Assid(iIndex, null);
            }

            // 同时也清空内部公司、内部账簿
            setD_Pk_innercorp(iIndex, null);
            setD_Pk_innersob(iIndex, null);

            // 同时也清空自定义项
            setD_Free1(iIndex, null);
            setD_Free2(iIndex, null);
            setD_Free3(iIndex, null);
            setD_Free4(iIndex, null);
            setD_Free5(iIndex, null);
            getDetail(iIndex).setSubjfreevalue(null);

            // 科目无计量单位时清除数量和单价
            if (tmp_vo == null
                || (tmp_vo.getUnit() == null || tmp_vo.getUnit().trim().equals("")))
            {
                // 清除借方数量
                setD_Debitquantity(iIndex, new UFDouble(0));
                // 清除贷方数量
                setD_Creditquantity(iIndex, new UFDouble(0));
                // 清除单价
                setD_Price(iIndex, new UFDouble(0));

            }

            // 将币种改为新会计科目对应的币种
            if (tmp_vo != null && tmp_vo.getCurr() != null)
            {

                setD_Pk_currtype(iIndex, tmp_vo.getCurr());
            }
            // 判断当前是否为表外科目
            if (tmp_vo != null && tmp_vo.getOutflag() != null && tmp_vo.getOutflag().booleanValue())
            {
                getVoucherVO().setIsOutSubj(new UFBoolean(true));
            }

            // 现金银行标志不小于1时，清除当前分录的现金流量信息
            if (tmp_vo != null && tmp_vo.getCashbankflag() != null
                && tmp_vo.getCashbankflag().intValue() >= 1
                && tmp_vo != null && tmp_vo.getCashbankflag().intValue() >= 1)
            {
                getDetail(iIndex).setCashFlow(null);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005",
                "UPP20021005-000044"));
        }
    }

    /**
     * 
     * 比较新旧科目的辅助核算种类是否相同
     * <b>参数说明</b>
     * @param oldAssvos 旧科目的辅助核算
     * @param tmpAssvos 新科目的辅助核算
     * @return 辅助核算相同 返回true 否则返回false
     */
    private boolean isSameAssvos(Vector oldAssvos, Vector tmpAssvos)
    {
       if(oldAssvos!=null && tmpAssvos !=null){
           int oldLength = oldAssvos.size();
           int newLength = tmpAssvos.size();
           if(oldLength !=  newLength){
               return false;
           }
           for(int size = 0;size<oldLength;size++){
               String oldCode = ((SubjassVO)oldAssvos.get(size)).getPk_bdinfo();
               String newCode = ((SubjassVO)tmpAssvos.get(size)).getPk_bdinfo();
               if(!oldCode.equals(newCode)){
                   return false;
               }
           }
           return true;
           
       }else{
           return false;
       }
    }

    /**
     * 根据科目编码重置相关的数据
     */
    protected void resetDataByAccsubj(int iIndex)
    {
        try
        {
            // 同时也清空辅助核算的信息
            setD_Ass(iIndex, null);
            // 同时也清空辅助核算的ID
            setD_Assid(iIndex, null);
            // 同时也清空内部公司、内部账簿
            setD_Pk_innercorp(iIndex, null);
            setD_Pk_innersob(iIndex, null);
            // 同时也清空自定义项
            setD_Free1(iIndex, null);
            setD_Free2(iIndex, null);
            setD_Free3(iIndex, null);
            setD_Free4(iIndex, null);
            setD_Free5(iIndex, null);
            getDetail(iIndex).setSubjfreevalue(null);

            // 检查科目信息
            AccsubjVO tmp_vo =
                VoucherDataCenter.getAccsubjByPK(getVoucherVO().getPk_glorgbook(),
                    getDetail(iIndex).getPk_accsubj(), getVoucherVO().getYear(),
                    getVoucherVO().getPeriod());
            if (tmp_vo == null
                || (tmp_vo.getUnit() == null || tmp_vo.getUnit().trim().equals("")))
            {
                // 清除借方数量
                setD_Debitquantity(iIndex, new UFDouble(0));
                // 清除贷方数量
                setD_Creditquantity(iIndex, new UFDouble(0));
                // 清除单价
                setD_Price(iIndex, new UFDouble(0));

            }

            // 将币种改为新会计科目对应的币种
            if (tmp_vo != null && tmp_vo.getCurr() != null)
            {

                setD_Pk_currtype(iIndex, tmp_vo.getCurr());
            }
            // 判断当前是否为表外科目
            if (tmp_vo != null && tmp_vo.getOutflag() != null && tmp_vo.getOutflag().booleanValue())
            {
                getVoucherVO().setIsOutSubj(new UFBoolean(true));
            }

            // 现金银行标志不小于1时，清除当前分录的现金流量信息
            if (tmp_vo != null && tmp_vo.getCashbankflag() != null
                && tmp_vo.getCashbankflag().intValue() >= 1
                && tmp_vo != null && tmp_vo.getCashbankflag().intValue() >= 1)
            {
                getDetail(iIndex).setCashFlow(null);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005",
                "UPP20021005-000044"));
        }
    }

    /**
     * 根据公司过滤相关的内容
     */
    protected void resetDataByCorp()
    {
        try
        {
            String pk_corp = getVoucherVO().getPk_corp();
            if (pk_corp == null)
                return;
            setV_Totalcredit(new UFDouble(0));
            setV_Totaldebit(new UFDouble(0));
            setBudget_Totalcredit(new UFDouble(0));
            setBudget_Totaldebit(new UFDouble(0));

            setV_Corpname(VoucherDataCenter
                .getCorpByPk_orgbook(getVoucherVO().getPk_glorgbook()).getUnitname());
            setSelectedIndex(null, true);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005",
                "UPP20021005-000044"));
        }
    }

    /**
     * 根据核算账簿重置相关的数据
     */
    protected void resetDataByOrgBook()
    {
        try
        {
            String pk_orgbook = getVoucherVO().getPk_glorgbook();
            if (pk_orgbook == null)
                return;
            setV_Details(new DetailVO[] { new DetailVO()});
            setV_Totalcredit(new UFDouble(0));
            setV_Totaldebit(new UFDouble(0));
            setBudget_Totalcredit(UFDouble.ZERO_DBL);
            setBudget_Totaldebit(UFDouble.ZERO_DBL);

            setV_Pk_glorg(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_orgbook).getPk_glorg());
            setV_Pk_glbook(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_orgbook).getPk_glbook());
            setV_Pk_corp(BDGLOrgBookAccessor.getPk_corp(pk_orgbook));
            setV_Pk_vouchertype(null);
            if(!isSetVO){
            	resetDataByPreparedDate();
            }
            setSelectedIndex(null, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005",
                "UPP20021005-000044"));
        }
    }

    /**
     * 根据币种重置相关的数据，此处不做处理
     */
    protected void resetDataByCurrency(int iIndex)
    {
    }

    /**
     * 根据字段更改后重置相关的数据
     */
    @Override
    public void resetDataByField(int index, int ifieldkey, ValueChangeEvent event)
    {
        switch (ifieldkey)
        {
            case 103 :
                resetDataByAccsubj(index, event);
                break;
        }
    }

    /**
     * 根据字段更改后重置相关的数据
     */
    @Override
    public void resetDataByField(int index, int ifieldkey)
    {
        switch (ifieldkey)
        {
            case 103 :
                resetDataByAccsubj(index);
                break;
            case 17 :
                resetDataByPreparedDate();
                break;
            case 13 :
                resetDataByCorp();
                break;
            case 55 :
                resetDataByOrgBook();
                break;
            case 11 :
                resetDataByVoucherType();
                break;
            case 109 :
                resetDataByExplanation(index);
                break;
        }
    }

    /**
     * 摘要改变时，如果匹配摘要库中有相符的摘要，则取摘要库中科目
     * @param index
     */
    protected void resetDataByExplanation(int index){
		String explanation = getDetail(index).getExplanation();
		try {
			if(explanation!=null && !"".equals(explanation)){
				//回写科目id
				StringBuilder sql = new StringBuilder();
				sql.append("select pk_accsubj from bd_comabstr where dr = 0 and abstrname =  '");
				// 转义单引号，防止摘要内容改变SQL语句
				sql.append(explanation.replace("'", "''"));
				sql.append("' ");
				IUAPQueryBS bs = (IUAPQueryBS)NCLocator.getInstance().lookup(IUAPQueryBS.class);
				String[] result = (String[]) bs.executeQuery(sql.toString(), new FieldArrayProcessor());
				
				String pk_newAccsubj = null;
				if(result!=null && result.length>0 && result[0]!=null){
					String pk_glorgbook = getVoucherVO().getPk_glorgbook();
					IAccsubjBusiQueryForeign foreign = (IAccsubjBusiQueryForeign) NCLocator.getInstance().lookup(IAccsubjBusiQueryForeign.class);
					AccsubjVO accsubjVO = foreign.findByCodeAndCorp(result[0], pk_glorgbook);
					if(accsubjVO!=null){
						pk_newAccsubj = accsubjVO.getPk_accsubj();
					}
				}
				if(pk_newAccsubj !=null){
					BddataVO accsubj = AccessorManager.getAccessor("00010000000000000034",getVoucherVO().getPk_glorgbook()).getDocByPk(pk_newAccsubj);
					setD_Accsubjcode(index, result[0]);
					setD_Accsubjname(index, accsubj.getName());
					setD_Pk_accsubj(index, pk_newAccsubj);
				}
			}
		} catch (Exception e) {

		}
	}

    /**
     * The control is also registered as a listener, so every event fired by the setters reaches
     * it. It must be an IVoucherControl.
     */
    public void setBasicControl(IBasicControl basiccontrol) {
        m_VoucherControl = (IVoucherControl) basiccontrol;
        addValueChangeListener(basiccontrol);
    }

    public void setBasicView(IBasicView basicview) {
        m_VoucherView = (IVoucherView) basicview;
    }

    /**
     * A null prepared date changes nothing. Year and period are derived from the date's period in
     * the book, and a missing period, year or month all give the same message.
     */
    protected void resetDataByPreparedDate() {
        nc.vo.pub.lang.UFDate date = getVoucherVO().getPrepareddate();

        if (date == null) {
            return;
        }

        try {// 判断取到的日期数据是否可用
            String year = null;
            String period = null;

            nc.vo.glcom.glperiod.GlPeriodVO vo = new nc.ui.glcom.period.GlPeriodForClient()
                    .getPeriod(getVoucherVO().getPk_glorgbook(),
                            getVoucherVO().getPrepareddate());

            if (vo == null) {
                throw new GlBusinessException(NCLangRes.getInstance()
                        .getStrByID("20021005", "UPP20021005-000045"));
            }

            year = vo.getYear();
            if (year == null) {
                throw new GlBusinessException(NCLangRes.getInstance()
                        .getStrByID("20021005", "UPP20021005-000045"));
            }
            period = vo.getMonth();
            if (period == null) {
                throw new GlBusinessException(NCLangRes.getInstance()
                        .getStrByID("20021005", "UPP20021005-000045"));
            }

            // 判断凭证制单期间是否在启用期间之后,
            if (VoucherDataCenter.getGLStartPeriod(getVoucherVO().getPk_glorgbook()) != null

                    && getVoucherVO().getVoucherkind().intValue() != 223
                    && (year.compareTo(VoucherDataCenter
                    .getGLStartPeriod(getVoucherVO().getPk_glorgbook())[0]) < 0 || (year
                    .compareTo(VoucherDataCenter
                            .getGLStartPeriod(getVoucherVO().getPk_glorgbook())[0]) == 0 && period
                    .compareTo(VoucherDataCenter
                            .getGLStartPeriod(getVoucherVO().getPk_glorgbook())[1]) < 0))) {
                // Year and period are compared as strings, so both sides need the same width for
                // the order to hold. For example, with start period {"2009","04"}, a voucher dated
                // 2009/03 is rejected and one dated 2009/04 is accepted. Vouchers of kind 223 skip
                // this test.
                throw new GlBusinessException(NCLangRes.getInstance()
                        .getStrByID("20021005", "UPP20021005-000046"));
            }

            // 可编辑时, 凭证日期不能落在已决算期间内
            if (getVoucherVO().getVoucherkind() != null
                    && getVoucherVO().getVoucherkind().intValue() != 1
                    && VoucherDataCenter.getGLSettlePeriod(getVoucherVO()
                    .getPk_glorgbook()) != null
                    && VoucherDataCenter.getGLSettlePeriod(getVoucherVO()
                    .getPk_glorgbook()).length == 2
                    && VoucherDataCenter.getGLSettlePeriod(getVoucherVO()
                    .getPk_glorgbook())[0] != null
                    && VoucherDataCenter.getGLSettlePeriod(getVoucherVO()
                    .getPk_glorgbook())[1] != null
                    && (year
                    .compareTo(VoucherDataCenter
                            .getGLSettlePeriod(getVoucherVO()
                                    .getPk_glorgbook())[0]) < 0 || (year
                    .compareTo(VoucherDataCenter
                            .getGLSettlePeriod(getVoucherVO()
                                    .getPk_glorgbook())[0]) == 0 && period
                    .compareTo(VoucherDataCenter
                            .getGLSettlePeriod(getVoucherVO()
                                    .getPk_glorgbook())[1]) <= 0))
                    && getView().isEditable()
                    && getVoucherVO().getVoucherkind().intValue() != 223) {
                // A date in the last settled period itself is rejected, because the period test
                // here is <=, while the start-period test lets the start period through. For
                // example, if the book is settled up to 2009/06, then 2009/06 fails and 2009/07
                // passes. The test applies only when the view is editable, the voucher kind is
                // neither 1 nor 223, and the settle period has exactly two non-null parts.
                throw new GlBusinessException(NCLangRes.getInstance()
                        .getStrByID("20021005", "UPP20021005-000047"));
            }

            // The old year and period must be read before setV_Year and setV_Period overwrite
            // them, or no change could be detected.
            String oldyear = getVoucherVO().getYear();
            String oldperiod = getVoucherVO().getPeriod();
            setV_Year(year);
            setV_Period(period);

            // The voucher number is recomputed only when the year or period actually changes.
            // Moving the date within the same period keeps the number.
            if (!compare(year, oldyear) || !compare(period, oldperiod)) {
                resetParameterVoucherNOForDate();
            }

        } catch (Exception e) {
            e.printStackTrace();

            // In a read-only view, failures are only printed and no dialog appears. In every case
            // the year and period keep their old values if a check throws.
            if (getView().isEditable()) {
                MessageDialog
                        .showWarningDlg(
                                (java.awt.Container) getView(),
                                NCLangRes.getInstance().getStrByID("20021005",
                                        "UPP20021005-000048"),
                                e.getMessage());
            }
        }
    }

    /**
     * The number is reset first. The title and type name change only when a panel is attached,
     * taking the name from the cache, then from the document's name, and otherwise an empty
     * string.
     */
    protected void resetDataByVoucherType() {

        // 根据凭证类别重置凭证号

        resetParameterVoucherNO();

        if (m_toftpanel != null) {
            String name = DbUICache.getInstance().getVTNameBypk(
                    getVoucherVO().getPk_vouchertype());

            setV_Vouchertypename(name != null ? name
                    : AccessorManager.getAccessor(
                    "00010000000000000035",
                    getVoucherVO().getPk_glorgbook()).getDocByPk(
                    getVoucherVO().getPk_vouchertype()) == null ? ""
                    : AccessorManager
                    .getAccessor("00010000000000000035",
                            getVoucherVO().getPk_glorgbook())
                    .getDocByPk(getVoucherVO().getPk_vouchertype())
                    .getName());

            m_toftpanel
                    .setTitleText(name != null ? name
                            : AccessorManager
                            .getAccessor(
                            "00010000000000000035",
                            getVoucherVO().getPk_glorgbook())
                            .getDocByPk(
                            getVoucherVO().getPk_vouchertype()) == null ? ""
                            : AccessorManager
                            .getAccessor(
                                    "00010000000000000035",
                                    getVoucherVO()
                                            .getPk_glorgbook())
                            .getDocByPk(
                                    getVoucherVO()
                                            .getPk_vouchertype())
                            .getName());
        }
    }

    /**
     * 当凭证日期变化时的连锁
     *
     */

    private void resetParameterVoucherNOForDate() {

        if (!getView().isEditable()) {
            return;
        }

        // A number needs the book, type, year and period. If any is missing, the number and
        // m_isNoChanged are left unchanged.
        if (getVoucherVO().getPk_glorgbook() == null
                || getVoucherVO().getPk_vouchertype() == null
                || getVoucherVO().getYear() == null
                || getVoucherVO().getPeriod() == null) {
            return;
        }

        try {
            VoucherCell cell = (VoucherCell) getView()
                    .getVoucherCellEditor(-1,
                            new Integer(16));

            // Whether the number cell is editable is taken from the book's parameter again on
            // every reset.
            cell.setEditable(GLParaDataCache.getInstance().isEditVoucherNO(
                    getVoucherVO().getPk_glorgbook()));

            Object o = SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    getVoucherVO().getPk_glorgbook(), "GL040", null);

            // A non-empty GL040 value means the number is computed by getCorrectVoucherNo.
            // Otherwise the number is cleared.
            if (o != null && !o.toString().equals(""))
                setV_No(VoucherDataBridge.getInstance().getCorrectVoucherNo(
                        getVoucherVO()));
            else {
                setV_No(null);
            }
            // This is set after every reset, including one that clears the number.
            m_isNoChanged = true;
            return;
        } catch (Exception e) {
            e.printStackTrace();
            // The cause is reduced to its message. When reached from resetDataByPreparedDate, that
            // method catches it and shows it as a warning.
            throw new GlBusinessException(e.getMessage());
        }

    }

    protected void resetParameterVoucherNO() {
        if (!getView().isEditable()) {
            return;
        }

        if (getVoucherVO().getPk_glorgbook() == null
                || getVoucherVO().getPk_vouchertype() == null
                || getVoucherVO().getYear() == null
                || getVoucherVO().getPeriod() == null) {
            return;
        }

        try {
            VoucherCell cell = (VoucherCell) getView()
                    .getVoucherCellEditor(-1,
                            new Integer(16));

            cell.setEditable(GLParaDataCache.getInstance().isEditVoucherNO(
                    getVoucherVO().getPk_glorgbook()));

            Object o = SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    getVoucherVO().getPk_glorgbook(), "GL040", null);

            if (o != null && !o.toString().equals(""))
                setV_No(VoucherDataBridge.getInstance().getCorrectVoucherNo(
                        getVoucherVO()));
            else {
                setV_No(null);
            }

            // 默认制单日期取该凭证类别最后一张凭证的日期
            if ("\u65b0\u589e\u51ed\u8bc1\u7c7b\u522b\u6700\u540e\u4e00\u5f20\u65e5\u671f".equals(defaultPreDate)
                    && (getVoucherVO().getFree1() == null || !getVoucherVO().getFree1().endsWith("A"))
                    && StringUtils.isNotBlank(getVoucherVO().getPk_vouchertype())) {
                // The last prepared date of this voucher type is looked up only when
                // defaultPreDate equals the fixed value above. free1 must also be null or not end
                // in "A", and the voucher type must be non-blank. A failed lookup is only logged,
                // and a blank result keeps the current date.
                try {
                    String lastPreDate = GLPubProxy.getRemoteIVoucherQuery().queryLastPrepareddateByType(getVoucherVO().getPk_glorgbook(),
                            getVoucherVO().getPk_vouchertype(), getVoucherVO().getPrepareddate());
                    if (StringUtils.isNotBlank(lastPreDate))
                        setV_Prepareddate(new UFDate(lastPreDate));
                } catch (BusinessException e) {
                    Logger.error(e.getMessage(), e);
                }
            }

            m_isNoChanged = true;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GlBusinessException(e.getMessage());
        }

    }

    protected void setCurrentField(int iIndex) {
        m_currentfield = iIndex;
    }

    protected void setD_Accsubjcode(int iIndex, Object value) {
        // 检查
        String newV = (String) value;
        String oldV = getDetail(iIndex).getAccsubjcode();
        String pk_oldAccsubj = getDetail(iIndex).getPk_accsubj();
        if (compare(newV, oldV)) {
            return;
        }

        // 设置
        getDetail(iIndex).setAccsubjcode(newV);

        // 连锁
        fireValueChange(iIndex, new Integer(301), oldV, newV);

        String pk_glorgbook = getVoucherVO().getPk_glorgbook();
        IAccsubjBusiQueryForeign foreign = (IAccsubjBusiQueryForeign) NCLocator.getInstance().lookup(IAccsubjBusiQueryForeign.class);
        String pk_newAccsubj = null;
        try {
            // A lookup failure is only printed, so pk_newAccsubj stays null and goes into the
            // budget check as null.
            pk_newAccsubj = foreign.findByCodeAndCorp(newV, pk_glorgbook).getPk_accsubj();
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        // 平行记账账簿中, 科目在预算与非预算之间切换时清空金额
        boolean isPXJZ = PXJZCheckUtils.isPxjzBook(pk_glorgbook);
        // Amounts are cleared only when an old code existed and the budget status of the old and
        // new subject differs. Assigning the first code never clears them. Each amount goes
        // through its own setter, so each one's chain runs.
        if (isPXJZ && (oldV != null)) {
            UFDouble localCredit = getDetail(iIndex).getLocalcreditamount();
            UFDouble localDebit = getDetail(iIndex).getLocaldebitamount();
            boolean isBudetOld = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(pk_oldAccsubj);
            boolean isBudetNew = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(pk_newAccsubj);
            if ( isBudetOld != isBudetNew) {

                setD_Localcreditamount(iIndex, UFDouble.ZERO_DBL);
                setD_Localdebitamount(iIndex, UFDouble.ZERO_DBL);
                setD_Creditamount(iIndex, UFDouble.ZERO_DBL);
                setD_Debitamount(iIndex, UFDouble.ZERO_DBL);
            }

        }


    }

    protected void setD_Accsubjname(int iIndex, Object value) {
        // 检查
        String newV = (String) value;
        String oldV = getDetail(iIndex).getAccsubjname();
        if (compare(newV, oldV)) {
            return;
        }

        // 设置
        getDetail(iIndex).setAccsubjname(newV);

        // 连锁
        fireValueChange(iIndex, new Integer(302), oldV, newV);

    }

    /**
     * There is no comparison here: event 303 always fires, with null as the old value.
     */
    protected void setD_Ass(int iIndex, Object value) {
        // 没有检查

        // 设置
        getDetail(iIndex).setAss((nc.vo.glcom.ass.AssVO[]) value);

        // 连锁
        fireValueChange(iIndex, new Integer(303), null, value);

    }

    protected void setD_Assid(int iIndex, Object value) {
        // 检查

        String newV = (String) value;
        // Blank text becomes null, so "", "  " and null count as equal and fire no event.
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }

        String oldV = getDetail(iIndex).getAssid();
        if (compare(newV, oldV)) {
            return;
        }

        // 设置
        getDetail(iIndex).setAssid(newV);

        // 连锁
        fireValueChange(iIndex, new Integer(108), oldV, newV);

        // 改变科目辅助
        setD_Ass(iIndex, VoucherDataCenter.getInstance().popUpAssVOs(newV));

    }

    protected void setD_Checkdate(int iIndex, Object value) {
        // 预处理
        nc.vo.pub.lang.UFDate newV = null;
        // Null or blank input clears the date. Anything else is parsed from the trimmed text.
        if (value != null && value.toString().trim().length() != 0) {
            newV = new UFDate(value.toString().trim());
        }

        // 检查
        nc.vo.pub.lang.UFDate oldV = getDetail(iIndex).getCheckdate();
        if (compare(newV, oldV)) {
            return;
        }

        // 设置
        getDetail(iIndex).setCheckdate(newV);

        // 连锁

        fireValueChange(iIndex, new Integer(128), oldV, newV);
    }

    protected void setD_Checkno(int iIndex, Object value) {
        // 检查
        String newV = (String) value;
        // Blank text becomes null, so it equals a stored null.
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getCheckno();
        if (compare(newV, oldV)) {
            return;
        }

        // 设置
        getDetail(iIndex).setCheckno(newV);

        // 连锁
        fireValueChange(iIndex, new Integer(127), oldV, newV);

    }

    protected void setD_Checkstyle(int iIndex, Object value) {
        // 检查
        String newV = (String) value;
        // Blank text becomes null, so it equals a stored null.
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getCheckstyle();
        if (compare(newV, oldV)) {
            return;
        }

        // 设置
        getDetail(iIndex).setCheckstyle(newV);

        // 连锁
        fireValueChange(iIndex, new Integer(126), oldV, newV);

    }

    protected void setD_Checkstylename(int iIndex, Object value) {
        // 检查
        String newV = (String) value;
        String oldV = getDetail(iIndex).getCheckstylename();
        if (compare(newV, oldV)) {
            return;
        }

        // 设置
        getDetail(iIndex).setCheckstylename(newV);

        // 连锁

        fireValueChange(iIndex, new Integer(306), oldV, newV);

    }

    protected void setD_Contrastflag(int iIndex, Object value) {
        // 检查
        Integer newV = (Integer) value;
        Integer oldV = getDetail(iIndex).getContrastflag();
        if (compare(newV, oldV)) {
            return;
        }

        // 设置
        getDetail(iIndex).setContrastflag(newV);

        // 连锁
        fireValueChange(iIndex, new Integer(124), oldV, newV);

    }

    protected void setD_Creditamount(int iIndex, Object value) {

        // 预处理
        if (value == null) {
            // Null counts as zero. A non-UFDouble value is parsed from its text.
            value = new UFDouble(0);
        }
        if (!(value instanceof UFDouble)) {
            value = new UFDouble(value.toString());
        }

        // 检查
        UFDouble dbloldValue = getDetail(iIndex).getCreditamount();

        // Equality is tested on the raw value, before rounding to currency digits. Only a
        // differing value goes on to be formatted and stored.
        if (compare(dbloldValue, (UFDouble) value)) {
            return;
        }

        // 设置
        UFDouble dblnewValue = GlNumberFormat.formatUFDouble(
                (UFDouble) value,
                VoucherDataCenter.getCurrtypeByPk_orgbook(
                        getVoucherVO().getPk_glorgbook(),
                        getDetail(iIndex).getPk_currtype()).getCurrdigit()
                        .intValue());
        getDetail(iIndex).setCreditamount(dblnewValue);

        // 同步现金流量表
        syncCashflowAmount(getDetail(iIndex), "credit");

        // 同步差异分析中的金额和方向
        DiffAnalyzeVO[] diffs = getDetail(iIndex).getDiffanalys();
        // Every difference-analysis entry takes the new credit amount and the fixed credit
        // direction value.
        if (diffs != null && diffs.length > 0) {
            for (DiffAnalyzeVO diff : diffs) {
                diff.setAmount(dblnewValue);
                diff.setDirect("\u8d37");
            }
        }

        // 连锁
        fireValueChange(iIndex, new Integer(118), dbloldValue,
                dblnewValue);

        // While the direction is being changed, zero handling, conversion and price or quantity
        // derivation are all skipped.
        if (m_ischangingdirection) {
            return; // 正在改变方向时不触发后续的操作
        }

        // A zero credit does no conversion and always returns here. In the main currency, a
        // non-zero local credit is written back through this same setter, which then runs the full
        // chain with that value. In any other currency, both quantities and the price are cleared.
        if (dblnewValue.equals(new nc.vo.pub.lang.UFDouble(0))) {
            if (getDetail(iIndex).getPk_currtype().equals(
                    VoucherDataCenter
                            .getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))) {
                if (!getDetail(iIndex).getLocalcreditamount().equals(
                        new nc.vo.pub.lang.UFDouble(0))) {
                    setD_Creditamount(iIndex, getDetail(iIndex)
                            .getLocalcreditamount());
                }
            } else {
                setD_Debitquantity(iIndex, new nc.vo.pub.lang.UFDouble(0));
                setD_Creditquantity(iIndex, new nc.vo.pub.lang.UFDouble(0));
                setD_Price(iIndex, new nc.vo.pub.lang.UFDouble(0));
            }
            return;
        }

        // Field 310 flips the line's direction before converting.
        if (m_currentfield == 310) {
            changeDirection(false, iIndex);
        }
        // Fields 110, 310 and 311 convert the amount. Fields 111, 112, 312 and 313 only derive
        // price or quantity. Any other field changes nothing further.
        switch (m_currentfield) {
            case 110:
            case 310:
            case 311:

                try {
                    String pk_currency = getDetail(iIndex).getPk_currtype();

                    // With frac currency enabled, the main currency sets local credit and zeroes
                    // frac credit. The frac currency sets frac credit directly. Any other currency
                    // converts through excrate1.
                    if (VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) { // 是否启用辅币

                        if (VoucherDataCenter
                                .getMainCurrencyPK(getVoucherVO().getPk_glorgbook())
                                .equals(pk_currency)) {
                            setD_Fraccreditamount(iIndex,
                                    new nc.vo.pub.lang.UFDouble(0));
                            setD_Localcreditamount(iIndex, dblnewValue);
                        } else if (VoucherDataCenter
                                .getFracCurrencyPK(getVoucherVO().getPk_glorgbook())
                                .equals(pk_currency)) {
                            setD_Fraccreditamount(iIndex, dblnewValue);
                        } else {
                            UFDouble excrate = getDetail(iIndex).getExcrate1();

                            // With a non-zero rate, the amount is converted by multiplying or
                            // dividing, as the currency's convert mode says. The result is rounded
                            // to the frac currency's digits. For example, in multiply mode an
                            // amount of 100 at rate 6.5 gives 650.
                            if (!excrate.equals(new UFDouble(0))) {// 先从汇率折算
                                UFDouble fraccredit;

                                if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
                                        getVoucherVO().getPk_glorgbook(),
                                        pk_currency)) { // 乘

                                    fraccredit = (UFDouble) dblnewValue
                                            .multiply(
                                                    excrate,
                                                    -VoucherDataCenter
                                                            .getCurrtypeByPk_orgbook(
                                                                    getVoucherVO()
                                                                            .getPk_glorgbook(),
                                                                    VoucherDataCenter
                                                                            .getFracCurrencyPK(getVoucherVO()
                                                                                    .getPk_glorgbook()))
                                                            .getCurrdigit()
                                                            .intValue());
                                } else { // 除

                                    fraccredit = (UFDouble) dblnewValue
                                            .div(excrate, -VoucherDataCenter
                                                    .getCurrtypeByPk_orgbook(
                                                            getVoucherVO()
                                                                    .getPk_glorgbook(),
                                                            VoucherDataCenter
                                                                    .getFracCurrencyPK(getVoucherVO()
                                                                            .getPk_glorgbook()))
                                                    .getCurrdigit().intValue());
                                }

                                setD_Fraccreditamount(iIndex, fraccredit);
                            } else { // 汇率为零
                                // With a zero rate, the rate is derived back from the stored
                                // amount instead. If that amount is also zero, the rate stays zero
                                // and is still written.
                                UFDouble fraccredit = getDetail(iIndex)
                                        .getFraccreditamount();

                                if (!fraccredit.equals(new UFDouble(0))) { // 从金额折算

                                    if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
                                            getVoucherVO().getPk_glorgbook(),
                                            pk_currency)) { // 乘

                                        // In multiply mode the rate is frac / amount, e.g. 650 /
                                        // 100 = 6.5, rounded to the currency's rate digits.
                                        excrate = fraccredit
                                                .div(
                                                        dblnewValue,
                                                        -VoucherDataCenter
                                                                .getCurrrateDigitByPk_orgbook(getVoucherVO()
                                                                        .getPk_glorgbook(),
                                                                        pk_currency));
                                    } else { // 除

                                        excrate = dblnewValue
                                                .div(
                                                        fraccredit,
                                                        -VoucherDataCenter
                                                                .getCurrrateDigitByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        pk_currency));
                                    }
                                }

                                setD_Excrate1(iIndex, excrate);
                            }
                        }
                    } else { // 没启用辅币

                        if (VoucherDataCenter
                                .getMainCurrencyPK(getVoucherVO().getPk_glorgbook())
                                .equals(pk_currency)) {
                            setD_Localcreditamount(iIndex, dblnewValue);
                        } else {
                            UFDouble excrate = getDetail(iIndex).getExcrate2();

                            if (!excrate.equals(new UFDouble(0))) {// 从汇率折算
                                UFDouble localcredit;

                                if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
                                        getVoucherVO().getPk_glorgbook(),
                                        pk_currency)) { // 乘

                                    localcredit = (UFDouble) dblnewValue
                                            .multiply(
                                                    excrate,
                                                    -VoucherDataCenter
                                                            .getCurrtypeByPk_orgbook(
                                                                    getVoucherVO()
                                                                            .getPk_glorgbook(),
                                                                    VoucherDataCenter
                                                                            .getMainCurrencyPK(getVoucherVO()
                                                                                    .getPk_glorgbook()))
                                                            .getCurrdigit()
                                                            .intValue());
                                } else { // 除

                                    localcredit = (UFDouble) dblnewValue
                                            .div(excrate, -VoucherDataCenter
                                                    .getCurrtypeByPk_orgbook(
                                                            getVoucherVO()
                                                                    .getPk_glorgbook(),
                                                            VoucherDataCenter
                                                                    .getMainCurrencyPK(getVoucherVO()
                                                                            .getPk_glorgbook()))
                                                    .getCurrdigit().intValue());
                                }
                                setD_Localcreditamount(iIndex, localcredit);
                            } else {
                                UFDouble localcredit = getDetail(iIndex)
                                        .getLocalcreditamount();

                                if (!localcredit.equals(new UFDouble(0))) { // 从金额折算

                                    if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
                                            getVoucherVO().getPk_glorgbook(),
                                            pk_currency)) { // 乘

                                        excrate = localcredit
                                                .div(
                                                        dblnewValue,
                                                        -VoucherDataCenter
                                                                .getCurrrateDigitByPk_orgbook(getVoucherVO()
                                                                        .getPk_glorgbook(),
                                                                        pk_currency));
                                    } else { // 除

                                        excrate = dblnewValue
                                                .div(
                                                        localcredit,
                                                        -VoucherDataCenter
                                                                .getCurrrateDigitByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        pk_currency));
                                    }
                                }
                                setD_Excrate2(iIndex, excrate);
                            }
                        }
                    }
                } catch (GlBusinessException e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GlBusinessException(
                            NCLangRes
                                    .getInstance()
                                    .getStrByID(
                                            "20021005", "UPP20021005-000049"));
                }
                // Fields 110 and 311 stop after the currency conversion. Field 310 deliberately
                // falls through to the price and quantity case below.
                if (m_currentfield != 310) {
                    return;
                }
                // 字段 310 继续计算单价或数量

            case 111:
            case 112:
            case 312:
            case 313:

                try {
                    UFDouble dblCreditquantity = getDetail(iIndex)
                            .getCreditquantity();

                    // With a non-zero quantity, price is amount / quantity, rounded to the book's
                    // price digits. The quantity's sign is then made to follow the amount: amount
                    // -200 with quantity 4 gives price -50 and quantity -4. The amount is never
                    // zero here, because zero returned earlier.
                    if (!dblCreditquantity.equals(new nc.vo.pub.lang.UFDouble(0))) {// 计算单价
                        UFDouble dblPrice = (UFDouble) dblnewValue
                                .div(
                                        dblCreditquantity,
                                        -VoucherDataCenter
                                                .getPriceDigit(getVoucherVO()
                                                        .getPk_glorgbook()));
                        this.setD_Price(iIndex, dblPrice);

                        if (dblnewValue.doubleValue() > 0) {
                            setD_Creditquantity(iIndex, dblCreditquantity
                                    .abs());
                        } else if (dblnewValue.doubleValue() < 0) {
                            setD_Creditquantity(iIndex, dblCreditquantity
                                    .abs().multiply(new UFDouble(-1)));
                        }
                    } else {
                        // With zero quantity but a non-zero price, quantity is amount / price,
                        // rounded to quantity digits, e.g. 200 / 50 = 4. If both are zero, nothing
                        // is derived.
                        UFDouble dblPrice = getDetail(iIndex).getPrice();

                        if (!dblPrice.equals(new nc.vo.pub.lang.UFDouble(0))) {// 计算数量
                            dblCreditquantity = (UFDouble) dblnewValue
                                    .div(dblPrice, -VoucherDataCenter
                                            .getQuantityDigit(getVoucherVO()
                                                    .getPk_glorgbook()));
                            setD_Creditquantity(iIndex, dblCreditquantity);
                        }
                    }
                    return;
                } catch (GlBusinessException e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GlBusinessException(
                            NCLangRes
                                    .getInstance()
                                    .getStrByID(
                                            "20021005", "UPP20021005-000050"));
                }

            default:

                return;
        }

    }

    /**
     * 设置借贷方数量(有fire)
     */
    protected void setD_Creditquantity(int iIndex, Object value) {
        // A null value counts as zero. Any other type is parsed from its string form, so
        // unparsable text throws.
        if (value == null) value = new UFDouble(0);
        if (!(value instanceof UFDouble)) {
            value = new UFDouble(value.toString());
        }
        UFDouble dbloldValue = getDetail(iIndex).getCreditquantity();
        // Equal values return before formatting or firing. This also ends the chain of calls
        // between the quantity, price and amount setters once the values stop changing.
        if (compare(dbloldValue, (UFDouble)value)) return;
        UFDouble dblnewValue = GlNumberFormat.formatUFDouble( ((UFDouble)value),VoucherDataCenter.getQuantityDigit(getVoucherVO().getPk_glorgbook()) );
        getDetail(iIndex).setCreditquantity(dblnewValue);
        // The change is fired before any linkage check, so listeners hear of it even when linkage
        // is skipped.
        fireValueChange(iIndex, new Integer(117), dbloldValue, dblnewValue);
        if (m_ischangingdirection) return;
        // A zero quantity stops all linkage. If quantity was the edited field, it also clears the
        // price.
        if (dblnewValue.equals(new UFDouble(0))) {
            if (m_currentfield == 311) this.setD_Price(iIndex, new UFDouble(0));
            return;
        }

        if (getCurrentField() == 311) changeDirection(false, iIndex);

        //联动
        switch (m_currentfield) {
            case 311: {
                UFDouble dblPrice = getDetail(iIndex).getPrice();
                if (!dblPrice.equals(new UFDouble(0))) {
                    // Amount is price times quantity at the currency's digits, e.g. 2.5 × 4 =
                    // 10.00. The negated digit count is the power that UFDouble rounds to.
                    UFDouble dblCreditamount = dblPrice.multiply(dblnewValue, -VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), getDetail(iIndex).getPk_currtype()).getCurrdigit().intValue());
                    setD_Creditamount(iIndex, dblCreditamount);
                } else {
                    UFDouble dblCreditamount = getDetail(iIndex).getCreditamount();
                    if (!dblCreditamount.equals(new UFDouble(0))) {
                        // With no price but a nonzero amount, price is amount over quantity, e.g.
                        // 10 / 4 = 2.5.
                        dblPrice = dblCreditamount.div(dblnewValue, -VoucherDataCenter.getPriceDigit(getVoucherVO().getPk_glorgbook()));
                        setD_Price(iIndex, dblPrice);
                    }
                }
                if (m_currentfield != 311) return;
            }
            default:
        }
    }

    /**
     * 设置分录币种code(有fire)
     */
    protected void setD_Currtypecode(int iIndex, Object value) {
        String newV = (String)value;
        String oldV = getDetail(iIndex).getCurrtypecode();
        if (compare(newV, oldV)) return;
        getDetail(iIndex).setCurrtypecode(newV);
        fireValueChange(iIndex, new Integer(304), oldV, newV);
    }

    /**
     * 只有一条现金流量时,按类型同步其金额
     */
    private void syncCashflowAmount(DetailVO detail, String type) {
        // The sync applies only when there is exactly one cash flow entry. Its money is the amount
        // times the entry's flag, e.g. 100 × -1 = -100. An unknown type changes nothing.
        if (detail.getCashFlow() != null && detail.getCashFlow().length == 1) {
            if (type.equals("debit")) {
                for (int i = 0; i < detail.getCashFlow().length; i++)
                    detail.getCashFlow()[i].setMoney( (detail.getDebitamount().multiply( (detail.getCashFlow()[i].getFlag()).intValue())));
            }
            if (type.equals("credit")) {
                for (int i = 0; i < detail.getCashFlow().length; i++)
                    detail.getCashFlow()[i].setMoney( (detail.getCreditamount().multiply( (detail.getCashFlow()[i].getFlag()).intValue())));
            }
            if (type.equals("localdebit")) {
                for (int i = 0; i < detail.getCashFlow().length; i++)
                    detail.getCashFlow()[i].setMoneymain( (detail.getLocaldebitamount().multiply( (detail.getCashFlow()[i].getFlag()).intValue())));
            }
            if (type.equals("localcredit")) {
                for (int i = 0; i < detail.getCashFlow().length; i++)
                    detail.getCashFlow()[i].setMoneymain( (detail.getLocalcreditamount().multiply( (detail.getCashFlow()[i].getFlag()).intValue())));
            }
        }
    }

    /**
     * 只有一条差异分析时,按类型同步其金额和方向
     */
    private void syncDiffAmount(DetailVO detail, String type) {
        if (detail.getDiffanalys() != null && detail.getDiffanalys().length == 1) {
            if (type.equals("debit")) {
                for (int i = 0; i < detail.getDiffanalys().length; i++) {
                    detail.getDiffanalys()[i].setAmount(detail.getLocaldebitamount());
                    detail.getDiffanalys()[i].setDirect("\u501f");
                }
            }
            if (type.equals("credit")) {
                for (int i = 0; i < detail.getDiffanalys().length; i++) {
                    detail.getDiffanalys()[i].setAmount(detail.getLocalcreditamount());
                    detail.getDiffanalys()[i].setDirect("\u8d37");
                }
            }
            if (type.equals("localdebit")) {
                for (int i = 0; i < detail.getDiffanalys().length; i++) {
                    detail.getDiffanalys()[i].setAmount(detail.getDebitamount());
                    detail.getDiffanalys()[i].setDirect("\u501f");
                }
            }
            if (type.equals("localcredit")) {
                for (int i = 0; i < detail.getDiffanalys().length; i++) {
                    detail.getDiffanalys()[i].setAmount(detail.getCreditamount());
                    detail.getDiffanalys()[i].setDirect("\u8d37");
                }
            }
        }

    }

    /**
     * 设置借贷方原币金额(有fire)
     */
    protected void setD_Debitamount(int iIndex, Object value) {
        if (value == null) value = new UFDouble(0);
        if (!(value instanceof UFDouble)) {
            value = new UFDouble(value.toString());
        }
        UFDouble dbloldValue = getDetail(iIndex).getDebitamount();
        if (compare(dbloldValue, (UFDouble)value)) return;
        UFDouble dblnewValue = GlNumberFormat.formatUFDouble( ((UFDouble)value),
                                                             VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), getDetail(iIndex).getPk_currtype()).getCurrdigit().intValue() );

        // The amount is stored, and the difference and cash flow records are synced, before
        // firing. Listeners therefore see the records already updated.
        getDetail(iIndex).setDebitamount(dblnewValue);
        //同步差异分析的金额和方向
        DiffAnalyzeVO[] diffs = getDetail(iIndex).
            getDiffanalys();

        // Every difference entry, not just a single one, takes the new amount and the debit
        // direction.
        if ( (diffs != null) && (diffs.length > 0)) {
            for (DiffAnalyzeVO diff : diffs) {
                diff.setAmount(dblnewValue);
                diff.setDirect("\u501f");
            }

        }

        syncCashflowAmount(getDetail(iIndex), "debit");

        fireValueChange(iIndex, new Integer(114), dbloldValue, dblnewValue);
        // While the direction is being changed, only this field and its cash flow and difference
        // records are updated. No linked field is recomputed.
        if (m_ischangingdirection) return;
        if (dblnewValue.equals(new UFDouble(0))) {
            // A zero amount in the main currency takes the local debit amount back when that one
            // is nonzero. In any other currency, quantities and price are cleared instead.
            if (getDetail(iIndex).getPk_currtype().equals(VoucherDataCenter.getMainCurrencyPK( getVoucherVO().getPk_glorgbook()))) {
                if (!getDetail(iIndex).getLocaldebitamount().equals(new UFDouble(0))) {
                    this.setD_Debitamount(iIndex, getDetail(iIndex).getLocaldebitamount());
                }
            } else {
                this.setD_Debitquantity(iIndex, new UFDouble(0));
                this.setD_Creditquantity(iIndex, new UFDouble(0));
                this.setD_Price(iIndex, new UFDouble(0));
            }

            return;
        }

        if (m_currentfield == 310) changeDirection(true, iIndex);

        //联动
        switch (m_currentfield) {
            //本币,组织本币.
            case 110:
            case 310:
            case 311: {
                UFDouble excrate;
                try {
                    String pk_currency = getDetail(iIndex).getPk_currtype();
                    // 集团本位币
                    if (VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {
                        if (VoucherDataCenter.getMainCurrencyPK( getVoucherVO().getPk_glorgbook()).equals(pk_currency)) {
                            // In the main currency, the fractional amount is zeroed and the local
                            // amount equals the original amount. In the fractional currency, the
                            // amount is copied straight across.
                            this.setD_Fracdebitamount(iIndex, new UFDouble(0));
                            this.setD_Localdebitamount(iIndex, dblnewValue);
                        } else if (VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()).equals(pk_currency)) {
                            this.setD_Fracdebitamount(iIndex, dblnewValue);
                        } else {
                            excrate = getDetail(iIndex).getExcrate1();
                            if (!excrate.equals(new UFDouble(0))) {
                                UFDouble fracdebit;
                                // The conversion mode decides between multiplying and dividing by
                                // the rate. For example, 100 at rate 6.5 gives 650 by multiplying,
                                // or 15.38 by dividing with two digits.
                                if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currency)) {
                                    fracdebit = dblnewValue.
                                        multiply(excrate,
                                                 -VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),
                                        VoucherDataCenter.
                                        getFracCurrencyPK(getVoucherVO().
                                            getPk_glorgbook())).getCurrdigit().
                                        intValue());
                                } else {
                                    fracdebit = dblnewValue.
                                        div(excrate,
                                            -VoucherDataCenter.
                                            getCurrtypeByPk_orgbook(getVoucherVO().
                                            getPk_glorgbook(),
                                                                    VoucherDataCenter.
                                                                    getFracCurrencyPK(
                                        getVoucherVO().getPk_glorgbook())).
                                            getCurrdigit().intValue());
                                }
                                this.setD_Fracdebitamount(iIndex, fracdebit);
                            } else {
                                UFDouble fracdebit = getDetail(iIndex).getFracdebitamount();
                                if (!fracdebit.equals(new UFDouble(0))) {
                                    // With no rate, the rate is derived back from the existing
                                    // amount, e.g. amount 100 and amount 650 in the other currency
                                    // give 6.5. If that amount is also zero, the zero rate is
                                    // written back unchanged.
                                    if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currency)) {
                                        excrate = fracdebit.div(dblnewValue, -VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currency));
                                    } else {
                                        excrate = dblnewValue.div(fracdebit, -VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currency));
                                    }
                                }
                                this.setD_Excrate1(iIndex, excrate);
                            }
                        }
                    }
                    // 非集团本位币
                    else {
                        if (VoucherDataCenter.getMainCurrencyPK( getVoucherVO().getPk_glorgbook()).equals(pk_currency)) {
                            this.setD_Localdebitamount(iIndex, dblnewValue);
                        } else {
                            excrate = getDetail(iIndex).getExcrate2();
                            if (!excrate.equals(new UFDouble(0))) {
                                UFDouble localdebit;
                                if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currency)) {
                                    localdebit = dblnewValue.
                                        multiply(excrate,
                                                 -VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),
                                        VoucherDataCenter.
                                        getMainCurrencyPK(getVoucherVO().
                                            getPk_glorgbook())).getCurrdigit().
                                        intValue());
                                } else {
                                    localdebit = dblnewValue.
                                        div(excrate,
                                            -VoucherDataCenter.
                                            getCurrtypeByPk_orgbook(getVoucherVO().
                                            getPk_glorgbook(),
                                                                    VoucherDataCenter.
                                                                    getMainCurrencyPK(
                                        getVoucherVO().getPk_glorgbook())).
                                            getCurrdigit().intValue());
                                }
                                this.setD_Localdebitamount(iIndex, localdebit);
                            } else {
                                UFDouble localdebit = getDetail(iIndex).getLocaldebitamount();
                                if (!localdebit.equals(new UFDouble(0))) {
                                    if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currency)) {
                                        excrate = localdebit.div(dblnewValue, -VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currency));
                                    } else {
                                        excrate = dblnewValue.div(localdebit, -VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currency));
                                    }
                                }
                                this.setD_Excrate2(iIndex, excrate);
                            }
                        }
                    }
                }
                catch (GlBusinessException ex1) {
                    // Business exceptions pass through unchanged. Any other failure is printed and
                    // replaced by a localized message.
                    throw ex1;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000049"));
                }
                // Returns for 110 and 311, so only 310 and the 111, 112, 312 and 313 group go on
                // to recompute price and quantity. When 311 (quantity) started the edit, quantity
                // must not be derived again from the amount it just produced.
                if (m_currentfield != 310) return;
                break;
            }
            // These ids skip currency conversion and go straight to price and quantity.
            case 111:
            case 112:
            case 312:
            case 313:
                break;
            default:
                return;
        }
        //数量,单价
        try {
            UFDouble dblDebitquantity = getDetail(iIndex).getDebitquantity();
            if (!dblDebitquantity.equals(new UFDouble(0))) {
                // For example, amount 200 over quantity 4 gives price 50, rounded to the book's
                // price digits.
                UFDouble dblPrice = dblnewValue.div(dblDebitquantity, -VoucherDataCenter.getPriceDigit(getVoucherVO().getPk_glorgbook()));
                this.setD_Price(iIndex, dblPrice);

                // The quantity takes the sign of the amount. For example, amount -200 turns
                // quantity 4 into -4, while a zero amount leaves it as is.
                if (dblnewValue.doubleValue() > 0) {
                    setD_Debitquantity(iIndex, dblDebitquantity.abs());
                }
                else if (dblnewValue.doubleValue() < 0) {
                    setD_Debitquantity(iIndex, dblDebitquantity.abs().multiply(new UFDouble( -1)));
                }

            } else {
                UFDouble dblPrice = getDetail(iIndex).getPrice();
                if (!dblPrice.equals(new UFDouble(0))) {
                    // With no quantity but a known price, quantity is amount divided by price,
                    // e.g. 200 / 50 = 4.
                    dblDebitquantity = dblnewValue.div(dblPrice, -VoucherDataCenter.getQuantityDigit(getVoucherVO().getPk_glorgbook()));
                    this.setD_Debitquantity(iIndex, dblDebitquantity);
                }
            }
            return;
        }
        catch (GlBusinessException ex1) {
            throw ex1;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000050"));
        }
    }

    /**
     * 设置借贷方数量(有fire)
     */
    protected void setD_Debitquantity(int iIndex, Object value) {
        if (value == null) value = new UFDouble(0);
        if (!(value instanceof UFDouble)) {
            value = new UFDouble(value.toString());
        }
        UFDouble dbloldValue = getDetail(iIndex).getDebitquantity();
        if (compare(dbloldValue, (UFDouble)value)) return;
        UFDouble dblnewValue = GlNumberFormat.formatUFDouble( ((UFDouble)value),VoucherDataCenter.getQuantityDigit(getVoucherVO().getPk_glorgbook()) );
        getDetail(iIndex).setDebitquantity(dblnewValue);
        fireValueChange(iIndex, new Integer(113), dbloldValue, dblnewValue);
        if (m_ischangingdirection) return;
        if (dblnewValue.equals(new UFDouble(0))) {
            if (m_currentfield == 311) this.setD_Price(iIndex, new UFDouble(0));
            return;
        }

        if (getCurrentField() == 311) changeDirection(true, iIndex);

        //联动
        switch (m_currentfield) {
            case 311: {
                UFDouble dblPrice = getDetail(iIndex).getPrice();
                if (!dblPrice.equals(new UFDouble(0))) {
                    UFDouble dblDebitamount = dblPrice.multiply(dblnewValue, -VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), getDetail(iIndex).getPk_currtype()).getCurrdigit().intValue());
                    setD_Debitamount(iIndex, dblDebitamount);
                } else {
                    UFDouble dblDebitamount = getDetail(iIndex).getDebitamount();
                    if (!dblDebitamount.equals(new UFDouble(0))) {
                        dblPrice = dblDebitamount.div(dblnewValue, -VoucherDataCenter.getPriceDigit(getVoucherVO().getPk_glorgbook()));
                        this.setD_Price(iIndex, dblPrice);
                    }
                }
                if (m_currentfield != 311) return;
            }
            default:
        }
    }

    /**
     * 设置分录(有fire)
     */
    protected void setD_Detail(int iIndex, Object value) {
        // The old detail must be read before replacement, because its local amounts are taken out
        // of the totals.
        DetailVO olddetail = this.getDetail(iIndex);
        // A clone is stored, not the caller's object, but listeners receive the caller's object
        // with a null old value.
        DetailVO newdetail = (DetailVO) ((DetailVO) value).clone();
        getVoucherVO().setDetail(newdetail, iIndex);
        fireValueChange(iIndex, new Integer(1), null, value);

        // 预算PXJZ基础数据改的主表合计

        boolean isPXJZ = PXJZCheckUtils.isPxjzBook(getVoucherVO().getPk_glorgbook());
        // In a PXJZ book, lines whose subject is a budget subject go to the budget totals. All
        // other lines go to the voucher totals.
        if (isPXJZ) {
            String accsubj = getDetail(iIndex).getPk_accsubj();
            boolean isBudget = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(accsubj);

            if (isBudget) {
                // Each total is updated incrementally: old total minus old line plus new line. For
                // example, 1000 - 200 + 350 = 1150.
                UFDouble budgettotalcredit = (getVoucherVO().getM_budgettotalcredit().sub(olddetail.getLocalcreditamount())).add(newdetail.getLocalcreditamount());
                UFDouble budgettotaldebit = (getVoucherVO().getM_budgettotaldebit().sub(olddetail.getLocaldebitamount())).add(newdetail.getLocaldebitamount());
                this.setBudget_Totaldebit(budgettotaldebit);
                this.setBudget_Totalcredit(budgettotalcredit);
            } else {
                UFDouble dbltotaldebit = (getVoucherVO().getTotaldebit().sub(olddetail.getLocaldebitamount())).add(newdetail.getLocaldebitamount());
                UFDouble dbltotalcredit = (getVoucherVO().getTotalcredit().sub(olddetail.getLocalcreditamount())).add(newdetail.getLocalcreditamount());
                this.setV_Totaldebit(dbltotaldebit);
                this.setV_Totalcredit(dbltotalcredit);
            }

        } else {
            UFDouble dbltotaldebit = (getVoucherVO().getTotaldebit().sub(olddetail.getLocaldebitamount())).add(newdetail.getLocaldebitamount());
            UFDouble dbltotalcredit = (getVoucherVO().getTotalcredit().sub(olddetail.getLocalcreditamount())).add(newdetail.getLocalcreditamount());
            this.setV_Totaldebit(dbltotaldebit);
            this.setV_Totalcredit(dbltotalcredit);
        }
    }

    /**
     * 设置分录序号(有fire)
     */
    protected void setD_Detailindex(int iIndex, Object value) {
        // A missing index defaults to the 1-based row number, e.g. row 0 becomes 1.
        if (value == null) value = new Integer(iIndex + 1);
        Integer newV = new Integer(value.toString());
        Integer oldV = getDetail(iIndex).getDetailindex();
        if (compare(newV, oldV)) return;
        getDetail(iIndex).setDetailindex(newV);
        fireValueChange(iIndex, new Integer(107), oldV, newV);
    }

    /**
     * 设置分录错误信息(有fire)
     */
    protected void setD_Errmessage(int iIndex, Object value) {
        String newV = (String)value;
        // Blank text is turned into null, so blank and absent messages compare as equal.
        if (newV != null && newV.trim().length() == 0) newV = null;
        String oldV = getDetail(iIndex).getErrmessage();
        if (compare(newV, oldV)) return;

        //凭证尚无错误信息时,设置凭证的错误提示
        if (newV != null && !newV.trim().equals("") && (getVoucherVO().getErrmessage() == null || getVoucherVO().getErrmessage().trim().equals("")))
            setV_Errmessage(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000000"));
        // The voucher message is only ever set here, never cleared. Clearing a line's message
        // leaves it as it was.
        getDetail(iIndex).setErrmessage(newV);
        fireValueChange(iIndex, new Integer(125), oldV, newV);
    }

    /**
     * Sets the frac exchange rate of one detail row and fires field code 111. While 111 is being
     * edited, it may also recompute that row's frac or original amounts.
     */
    protected void setD_Excrate1(int iIndex, Object value) {
        // Without local frac for this org book the call is ignored entirely: nothing is stored and
        // no change is fired.
        if (!VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {
            return;
        }

        if (value == null) {
            value = new UFDouble(0);
        }

        // Non-UFDouble input is parsed from its toString text, so a number or numeric string is
        // accepted.
        if (!(value instanceof UFDouble)) {
            value = new UFDouble(value.toString());
        }

        // Rates are never stored negative; for example, -6.5 becomes 6.5.
        if (((UFDouble) value).compareTo(new UFDouble(0)) < 0) {
            value = ((UFDouble) value).abs();
        }

        UFDouble dblOldValue = getDetail(iIndex).getExcrate1();

        // When compare finds the old and new rate equal, nothing is stored or fired. This is also
        // what ends the recursive setD_Excrate1 calls below once the forced value is already in
        // place.
        if (compare(dblOldValue, (UFDouble) value)) {
            return;
        }
        // The rate is rounded to the rate digits configured for the line's currency in this org
        // book.
        UFDouble dblNewValue = GlNumberFormat.formatUFDouble(
                (UFDouble) value,
                VoucherDataCenter
                        .getCurrrateDigitByPk_orgbook(
                                getVoucherVO().getPk_glorgbook(),
                                getDetail(iIndex).getPk_currtype()));
        getDetail(iIndex).setExcrate1(dblNewValue);

        // 111: 辅汇率字段
        fireValueChange(iIndex, new Integer(111), dblOldValue,
                dblNewValue);

        // While the direction is being changed, the rate is only stored and announced, with no
        // recalculation of amounts.
        if (m_ischangingdirection) {
            return;
        }
        // A zero rate is stored and announced but stops here. This keeps the div branches below
        // from dividing by zero and leaves the amounts untouched.
        if (dblNewValue.equals(new UFDouble(0))) {
            // 如果汇率为零，则返回。
            return;
        }

        // Amounts are recomputed only when the field being edited is 111 itself. A rate set while
        // another field is being edited is stored and fired but cascades no further. The recursive
        // calls below run with m_currentfield still 111, so they do cascade.
        switch (m_currentfield) {
            case 111: {
                try {
                    String pk_currency = getDetail(iIndex).getPk_currtype();

                    // 只有设置了本币组织才重新计算
                    if (VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {
                        if (VoucherDataCenter.getMainCurrencyPK(
                                getVoucherVO().getPk_glorgbook()).equals(
                                pk_currency)) {
                            // FIXME:将辅汇率置给主币别对应的辅汇率，即置1
                            // 如果是0则发生不必要的计算
                            setD_Excrate1(iIndex, new UFDouble(0));
                        } else if (VoucherDataCenter.getFracCurrencyPK(
                                getVoucherVO().getPk_glorgbook()).equals(
                                pk_currency)) {
                            // 辅币信息被置为0，则恢复原有。
                            if (!dblNewValue.equals(new UFDouble(1)))
                                setD_Excrate1(iIndex, new UFDouble(1));
                            else {
                                // 由于辅汇率永远为1所以转方向需要浮起金额对应的辅币金额字段为正确值
                                if (getDirection(iIndex)) {
                                    UFDouble dblDebitamount = getDetail(
                                            iIndex).getDebitamount();
                                    if (!dblDebitamount
                                            .equals(new UFDouble(0))) {
                                        setD_Fracdebitamount(iIndex,
                                                dblDebitamount);
                                    }
                                } else {
                                    UFDouble dblCreditamount = getDetail(
                                            iIndex).getCreditamount();
                                    if (!dblCreditamount
                                            .equals(new UFDouble(0))) {
                                        setD_Fraccreditamount(iIndex,
                                                dblCreditamount);
                                    }
                                }
                            }
                        } else {
                            // Forward conversion runs when the line's amount on its side is
                            // nonzero. Otherwise the original amount is derived back from a
                            // nonzero frac amount. When both are zero, nothing changes.
                            if (getDirection(iIndex)) {
                                UFDouble dblDebitamount = getDetail(iIndex)
                                        .getDebitamount();
                                if (!dblDebitamount.equals(new UFDouble(0))) {
                                    // FIXME:精度的处理精度的处理！！！！
                                    UFDouble dblFracdebitamount = null;
                                    // The line currency's convert mode picks the operation. When
                                    // it is true, frac = amount × rate; when it is false, frac =
                                    // amount ÷ rate. For example, with 100 and rate 6.5, true
                                    // gives 650.00 and false gives 15.38 at 2 digits.
                                    if (VoucherDataCenter
                                            .getCurrConvertmodeByPk_orgbook(
                                                    getVoucherVO()
                                                            .getPk_glorgbook(),
                                                    pk_currency)) {
                                        // The second argument is the negated digit count of the
                                        // frac currency, so a frac currency with 2 digits passes
                                        // -2.
                                        dblFracdebitamount = dblDebitamount
                                                .multiply(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getFracCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    } else {
                                        dblFracdebitamount = dblDebitamount
                                                .div(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getFracCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    }
                                    setD_Fracdebitamount(iIndex,
                                            dblFracdebitamount);
                                } else {
                                    // The debit is zero here, so the original debit is rebuilt
                                    // from the frac debit. This branch only runs when the frac
                                    // debit is nonzero.
                                    UFDouble dblFracdebitamount = getDetail(
                                            iIndex).getFracdebitamount();
                                    if (!dblFracdebitamount
                                            .equals(new UFDouble(0))) {
                                        if (VoucherDataCenter
                                                .getCurrConvertmodeByPk_orgbook(
                                                        getVoucherVO()
                                                                .getPk_glorgbook(),
                                                        pk_currency)) {
                                            // The reverse step inverts the forward operation: true
                                            // divides and false multiplies. For example, frac 650
                                            // at rate 6.5 with mode true gives 100. The result
                                            // uses the digits of the line's own currency, not
                                            // those of the frac currency.
                                            dblDebitamount = dblFracdebitamount
                                                    .div(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            pk_currency)
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        } else {
                                            dblDebitamount = dblFracdebitamount
                                                    .multiply(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            pk_currency)
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        }

                                        setD_Debitamount(iIndex,
                                                dblDebitamount);
                                    }
                                }
                            } else {
                                // The credit side mirrors the debit side: frac credit comes from
                                // credit, or credit is rebuilt from frac credit.
                                UFDouble dblCreditamount = getDetail(iIndex)
                                        .getCreditamount();
                                if (!dblCreditamount.equals(new UFDouble(0))) {
                                    // FIXME:精度的处理精度的处理！！！！
                                    UFDouble dblFraccreditamount = null;
                                    if (VoucherDataCenter
                                            .getCurrConvertmodeByPk_orgbook(
                                                    getVoucherVO()
                                                            .getPk_glorgbook(),
                                                    pk_currency)) {
                                        dblFraccreditamount = dblCreditamount
                                                .multiply(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getFracCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    } else {
                                        dblFraccreditamount = dblCreditamount
                                                .div(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getFracCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    }
                                    setD_Fraccreditamount(iIndex,
                                            dblFraccreditamount);
                                } else {
                                    // Credit is zero here, so it is rebuilt from a nonzero frac
                                    // credit using the line currency's digits.
                                    UFDouble dblFraccreditamount = getDetail(
                                            iIndex).getFraccreditamount();
                                    if (!dblFraccreditamount
                                            .equals(new UFDouble(0))) {
                                        if (VoucherDataCenter
                                                .getCurrConvertmodeByPk_orgbook(
                                                        getVoucherVO()
                                                                .getPk_glorgbook(),
                                                        pk_currency)) {
                                            dblCreditamount = dblFraccreditamount
                                                    .div(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            pk_currency)
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        } else {
                                            dblCreditamount = dblFraccreditamount
                                                    .multiply(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            pk_currency)
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        }

                                        setD_Creditamount(iIndex,
                                                dblCreditamount);
                                    }
                                }
                            }
                        }
                    } else {
                        // With no local frac the rate is cleared to 0. The recursive call stores
                        // it and stops at the zero check.
                        setD_Excrate1(iIndex, new UFDouble(0));
                    }
                } catch (GlBusinessException e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GlBusinessException(NCLangRes.getInstance()
                            .getStrByID("20021005",
                                    "UPP20021005-000051"));
                }
            }
        }
    }

    /**
     * Sets the local exchange rate of one detail row and fires field code 112. While 112 is being
     * edited, it may also recompute that row's local, frac or original amounts.
     */
    protected void setD_Excrate2(int iIndex, Object value) {
        if (value == null) {
            value = new UFDouble(0);
        }

        if (!(value instanceof UFDouble)) {
            value = new UFDouble(value.toString());
        }

        if (((UFDouble) value).compareTo(new UFDouble(0)) < 0) {
            value = ((UFDouble) value).abs();
        }

        UFDouble dblOldValue = getDetail(iIndex).getExcrate2();

        // Equal old and new rates end the call with no store and no event. This also ends the
        // recursive calls that force the rate to 1.
        if (compare(dblOldValue, (UFDouble) value)) {
            return;
        }

        int t_excrate2precision;

        // With local frac, the rate is rounded to the frac currency's rate digits whatever the
        // line currency is. Otherwise the line currency's own rate digits are used.
        if (VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {// 辅币时使用精度
            t_excrate2precision = VoucherDataCenter.getCurrrateDigitByPk_orgbook(
                    getVoucherVO().getPk_glorgbook(),
                    VoucherDataCenter.getFracCurrencyPK(getVoucherVO()
                            .getPk_glorgbook()));
        } else {
            t_excrate2precision = VoucherDataCenter
                    .getCurrrateDigitByPk_orgbook(getVoucherVO()
                            .getPk_glorgbook(), getDetail(iIndex)
                            .getPk_currtype());
        }

        UFDouble dblNewValue = GlNumberFormat.formatUFDouble((UFDouble) value,
                t_excrate2precision);

        getDetail(iIndex).setExcrate2(dblNewValue);

        // 112: 本币汇率字段
        fireValueChange(iIndex, new Integer(112), dblOldValue, dblNewValue);

        if (m_ischangingdirection) {
            return;
        }
        // A zero rate stops here, so none of the div branches below can receive a zero divisor.
        if (dblNewValue.equals(new UFDouble(0))) {
            // 如果汇率为零，则返回
            return;
        }

        // Recalculation runs only while field 112 itself is being edited. The recursive
        // setD_Excrate2 calls below keep that value and so cascade.
        switch (m_currentfield) {
            case 112: {
                try {
                    String pk_currency = getDetail(iIndex).getPk_currtype();

                    if (VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {
                        // 系统支持的本币、辅币情况
                        if (VoucherDataCenter.getMainCurrencyPK(
                                getVoucherVO().getPk_glorgbook()).equals(
                                pk_currency)) {
                            // For the main currency the rate must be 1. The recursive call with 1
                            // re-enters this case and copies the original amount into the local
                            // amount.
                            if (!dblNewValue.equals(new UFDouble(1))) {
                                setD_Excrate2(iIndex, new UFDouble(1));// 将汇率置1
                            } else {
                                // 本币汇率为1，本币金额等于原币金额
                                if (getDirection(iIndex)) {
                                    UFDouble localdebit = getDetail(iIndex)
                                            .getDebitamount();
                                    if (!localdebit.equals(new UFDouble(0))) {
                                        setD_Localdebitamount(iIndex, localdebit);
                                    }
                                } else {
                                    UFDouble localcredit = getDetail(iIndex)
                                            .getCreditamount();
                                    if (!localcredit.equals(new UFDouble(0))) {
                                        setD_Localcreditamount(iIndex,
                                                localcredit);
                                    }
                                }
                            }
                        } else {
                            // In local frac mode, local amounts are derived from frac amounts, not
                            // from the original amount. The frac currency's convert mode and the
                            // main currency's digits are used. For example, frac 650 at rate 0.9
                            // with mode true gives 585.00.
                            if (getDirection(iIndex)) {
                                UFDouble fracdebit = getDetail(iIndex)
                                        .getFracdebitamount();
                                if (!fracdebit.equals(new UFDouble(0))) {
                                    UFDouble localdebit = null;
                                    // FIXME:精度的处理！！！
                                    if (VoucherDataCenter
                                            .getCurrConvertmodeByPk_orgbook(
                                                    getVoucherVO()
                                                            .getPk_glorgbook(),
                                                    VoucherDataCenter
                                                            .getFracCurrencyPK(getVoucherVO()
                                                                    .getPk_glorgbook()))) {
                                        localdebit = fracdebit
                                                .multiply(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getMainCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    } else {
                                        localdebit = fracdebit
                                                .div(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getMainCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    }
                                    setD_Localdebitamount(iIndex, localdebit);
                                } else {
                                    // The frac debit is zero here, so it is rebuilt from a nonzero
                                    // local debit, rounded to the frac currency's digits.
                                    UFDouble localdebit = getDetail(iIndex)
                                            .getLocaldebitamount();
                                    if (!localdebit.equals(new UFDouble(0))) {
                                        if (VoucherDataCenter
                                                .getCurrConvertmodeByPk_orgbook(
                                                        getVoucherVO()
                                                                .getPk_glorgbook(),
                                                        VoucherDataCenter
                                                                .getFracCurrencyPK(getVoucherVO()
                                                                        .getPk_glorgbook()))) {
                                            fracdebit = localdebit
                                                    .div(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            VoucherDataCenter
                                                                                    .getFracCurrencyPK(getVoucherVO()
                                                                                            .getPk_glorgbook()))
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        } else {
                                            fracdebit = localdebit
                                                    .multiply(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            VoucherDataCenter
                                                                                    .getFracCurrencyPK(getVoucherVO()
                                                                                            .getPk_glorgbook()))
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        }
                                        setD_Fracdebitamount(iIndex,
                                                fracdebit);
                                    }
                                }

                            } else {
                                // The credit side mirrors the debit side, going from frac credit
                                // to local credit or back.
                                UFDouble fraccredit = getDetail(iIndex)
                                        .getFraccreditamount();
                                if (!fraccredit.equals(new UFDouble(0))) {
                                    UFDouble localcredit = null;
                                    // FIXME:精度的处理！！！
                                    if (VoucherDataCenter
                                            .getCurrConvertmodeByPk_orgbook(
                                                    getVoucherVO()
                                                            .getPk_glorgbook(),
                                                    VoucherDataCenter
                                                            .getFracCurrencyPK(getVoucherVO()
                                                                    .getPk_glorgbook()))) {
                                        localcredit = fraccredit
                                                .multiply(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getMainCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    } else {
                                        localcredit = fraccredit
                                                .div(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getMainCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    }
                                    setD_Localcreditamount(iIndex,
                                            localcredit);
                                } else {
                                    // The frac credit is zero here, so it is rebuilt from a
                                    // nonzero local credit using the frac currency's digits.
                                    UFDouble localcredit = getDetail(iIndex)
                                            .getLocalcreditamount();
                                    if (!localcredit.equals(new UFDouble(0))) {
                                        if (VoucherDataCenter
                                                .getCurrConvertmodeByPk_orgbook(
                                                        getVoucherVO()
                                                                .getPk_glorgbook(),
                                                        VoucherDataCenter
                                                                .getFracCurrencyPK(getVoucherVO()
                                                                        .getPk_glorgbook()))) {
                                            fraccredit = localcredit
                                                    .div(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            VoucherDataCenter
                                                                                    .getFracCurrencyPK(getVoucherVO()
                                                                                            .getPk_glorgbook()))
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        } else {
                                            fraccredit = localcredit
                                                    .multiply(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            VoucherDataCenter
                                                                                    .getFracCurrencyPK(getVoucherVO()
                                                                                            .getPk_glorgbook()))
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        }
                                        setD_Fraccreditamount(iIndex,
                                                fraccredit);
                                    }
                                }
                            }
                        }
                    } else {
                        // Without local frac, the main currency likewise gets rate 1, and its
                        // local amount equals its original amount.
                        if (VoucherDataCenter.getMainCurrencyPK(
                                getVoucherVO().getPk_glorgbook()).equals(
                                pk_currency)) {
                            if (!dblNewValue.equals(new UFDouble(1))) {
                                setD_Excrate2(iIndex, new UFDouble(1));
                            } else {
                                if (getDirection(iIndex)) {
                                    UFDouble localdebit = getDetail(iIndex)
                                            .getDebitamount();
                                    if (!localdebit.equals(new UFDouble(0))) {
                                        setD_Localdebitamount(iIndex, localdebit);
                                    }
                                } else {
                                    UFDouble localcredit = getDetail(iIndex)
                                            .getCreditamount();
                                    if (!localcredit.equals(new UFDouble(0))) {
                                        setD_Localcreditamount(iIndex,
                                                localcredit);
                                    }
                                }
                            }
                        } else {
                            if (getDirection(iIndex)) {
                                // Despite its name, localdebit here holds the line's original
                                // debit. The converted result is written to the local debit amount
                                // with the main currency's digits.
                                UFDouble localdebit = getDetail(iIndex)
                                        .getDebitamount();
                                if (!localdebit.equals(new UFDouble(0))) {
                                    UFDouble debit = null;
                                    // FIXME:精度的处理！！！
                                    if (VoucherDataCenter
                                            .getCurrConvertmodeByPk_orgbook(
                                                    getVoucherVO()
                                                            .getPk_glorgbook(),
                                                    pk_currency)) {
                                        debit = localdebit
                                                .multiply(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getMainCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    } else {
                                        debit = localdebit
                                                .div(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getMainCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    }
                                    setD_Localdebitamount(iIndex, debit);
                                } else {
                                    // 由本币金额反算原币借方金额
                                    localdebit = getDetail(iIndex)
                                            .getLocaldebitamount();
                                    if (!localdebit.equals(new UFDouble(0))) {
                                        if (VoucherDataCenter
                                                .getCurrConvertmodeByPk_orgbook(
                                                        getVoucherVO()
                                                                .getPk_glorgbook(),
                                                        pk_currency)) {
                                            // dblOldValue has already been passed to
                                            // fireValueChange, so reusing it here for the rebuilt
                                            // debit does not alter that event.
                                            dblOldValue = localdebit
                                                    .div(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            pk_currency)
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        } else {
                                            dblOldValue = localdebit
                                                    .multiply(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            pk_currency)
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        }
                                        setD_Debitamount(iIndex, dblOldValue);
                                    }
                                }
                            } else {
                                // 贷方折算
                                UFDouble localcredit = getDetail(iIndex)
                                        .getCreditamount();
                                if (!localcredit.equals(new UFDouble(0))) {
                                    UFDouble credit = null;
                                    // FIXME:精度的处理！！！
                                    if (VoucherDataCenter
                                            .getCurrConvertmodeByPk_orgbook(
                                                    getVoucherVO()
                                                            .getPk_glorgbook(),
                                                    pk_currency)) {
                                        credit = localcredit
                                                .multiply(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getMainCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    } else {
                                        credit = localcredit
                                                .div(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getMainCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    }
                                    setD_Localcreditamount(iIndex, credit);
                                } else {
                                    // 由本币金额反算原币贷方金额
                                    localcredit = getDetail(iIndex)
                                            .getLocalcreditamount();
                                    if (!localcredit.equals(new UFDouble(0))) {
                                        if (VoucherDataCenter
                                                .getCurrConvertmodeByPk_orgbook(
                                                        getVoucherVO()
                                                                .getPk_glorgbook(),
                                                        pk_currency)) {
                                            // The rebuilt credit reuses dblOldValue the same way.
                                            // It is rounded to the line currency's digits.
                                            dblOldValue = localcredit
                                                    .div(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            pk_currency)
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        } else {
                                            dblOldValue = localcredit
                                                    .multiply(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            pk_currency)
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        }
                                        setD_Creditamount(iIndex, dblOldValue);
                                    }
                                }
                            }
                        }
                    }
                } catch (GlBusinessException e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GlBusinessException(NCLangRes.getInstance()
                            .getStrByID("20021005", "UPP20021005-000051"));
                }
            }
        }

    }

    /**
     * Sets the explanation of one detail row and fires field code 109.
     */
    protected void setD_Explanation(int iIndex, Object value) {
        // The value must be a String or null; any other type fails this cast.
        String newV = (String) value;

        // Blank or whitespace-only text is stored as null, so "", "  " and null all count as no
        // explanation.
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }

        String oldV = getDetail(iIndex).getExplanation();

        // An unchanged explanation neither updates the voucher nor fires an event.
        if (compare(newV, oldV)) {
            return;
        }

        // 第一行分录的摘要同时作为凭证摘要
        if (iIndex == 0) {
            // Only row 0 changes the voucher's explanation. It is set before the row and before
            // the event, so listeners already see the voucher updated.
            setV_Explanation(newV);
        }

        getDetail(iIndex).setExplanation(newV);

        // 109: 摘要字段
        fireValueChange(iIndex, new Integer(109),
                oldV, newV);
    }

	/**
	 * Sets the fractional credit amount of detail row iIndex and derives the dependent amounts and
	 * rates from it. It does nothing unless the row's org book keeps a local fractional currency.
	 * A null value counts as zero, and any other non-UFDouble value is parsed from its toString().
	 */
	protected void setD_Fraccreditamount(int iIndex, Object value) {
		if (!VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {
			return;
		}
		if (value == null) {
			value = new UFDouble(0);
		}
		if (!(value instanceof UFDouble)) {
			value = new UFDouble(value.toString());
		}

		UFDouble dbloldValue = getDetail(iIndex).getFraccreditamount();
		// The stored value is compared with the raw input before rounding. An input that differs
		// only past the currency's digits therefore still passes this check, is rounded and fires
		// a change event.
		if (compare(dbloldValue, (UFDouble) value)) {
			return;
		}

		// Rounds to the decimal digit count of the org book's fractional currency, not of the
		// row's own currency.
		UFDouble dblnewValue = GlNumberFormat.formatUFDouble((UFDouble) value,
				VoucherDataCenter
						.getCurrtypeByPk_orgbook(
								getVoucherVO().getPk_glorgbook(),
								VoucherDataCenter
										.getFracCurrencyPK(getVoucherVO()
												.getPk_glorgbook()))
						.getCurrdigit().intValue());

		getDetail(iIndex).setFraccreditamount(dblnewValue);
		// The change event goes out before any derived value is recalculated. Listeners see the
		// fractional change first, then one event from each setter called below.
		this.fireValueChange(iIndex,
				new Integer(119), dbloldValue,
				dblnewValue);
		// While changeDirection runs, the setters it calls only store and announce values. This
		// keeps them from recomputing or flipping direction again.
		if (m_ischangingdirection) {
			return;
		}
		// A zero amount is stored but triggers no recalculation, so clearing it leaves the local
		// amount and the rates as they were.
		if (dblnewValue.equals(new UFDouble(0))) {
			return;
		}

		// On field 312, a credit entry moves the row to the credit side; the debit setter passes
		// true instead.
		if (getCurrentField() == 312) {
			changeDirection(false, iIndex);
		}

		// Recalculate the local amount or rate 2 from the fractional amount
		switch (m_currentfield) {
		case 110:
		case 111:
		case 310:
		case 311:
		case 312:

			try {
				String pk_currency = getDetail(iIndex).getPk_currtype();
				// A row in the main currency holds no fractional amount, so it is reset to zero.
				// The recursive call with zero stores it, fires the event and returns at the zero
				// check.
				if (VoucherDataCenter.getMainCurrencyPK(
						getVoucherVO().getPk_glorgbook()).equals(pk_currency)) {
					setD_Fraccreditamount(iIndex, new UFDouble(0));
				} else {
					UFDouble dblExcrate2 = getDetail(iIndex).getExcrate2();
					if (!(dblExcrate2.equals(new UFDouble(0)))) {
						UFDouble localcredit;
						// The convert mode decides whether rate 2 multiplies or divides. With rate
						// 2 = 7.5 and frac = 2.00, multiply mode gives local = 15.00. The digit
						// count of the main currency is passed negated, as these UFDouble calls
						// take it.
						if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
								getVoucherVO().getPk_glorgbook(),
								VoucherDataCenter
										.getFracCurrencyPK(getVoucherVO()
												.getPk_glorgbook()))) {
							localcredit = dblExcrate2.multiply(dblnewValue,
									-(VoucherDataCenter
											.getCurrtypeByPk_orgbook(
													getVoucherVO()
															.getPk_glorgbook(),
													VoucherDataCenter
															.getMainCurrencyPK(getVoucherVO()
																	.getPk_glorgbook()))
											.getCurrdigit().intValue()));
						} else {
							localcredit = dblnewValue
									.div(
											dblExcrate2,
											-(VoucherDataCenter
													.getCurrtypeByPk_orgbook(
															getVoucherVO()
																	.getPk_glorgbook(),
															VoucherDataCenter
																	.getMainCurrencyPK(getVoucherVO()
																			.getPk_glorgbook()))
													.getCurrdigit().intValue()));

						}
						setD_Localcreditamount(iIndex, localcredit);
					} else {
						UFDouble localcredit = getDetail(iIndex)
								.getLocalcreditamount();
						if (!(localcredit.equals(new UFDouble(0)))) {
							if (VoucherDataCenter
									.getCurrConvertmodeByPk_orgbook(
											getVoucherVO().getPk_glorgbook(),
											VoucherDataCenter
													.getFracCurrencyPK(getVoucherVO()
															.getPk_glorgbook()))) {
								dblExcrate2 = localcredit
										.div(
												dblnewValue,
												-(VoucherDataCenter
														.getCurrrateDigitByPk_orgbook(
																getVoucherVO()
																		.getPk_glorgbook(),
																VoucherDataCenter
																		.getFracCurrencyPK(getVoucherVO()
																				.getPk_glorgbook()))));
							} else {
								dblExcrate2 = localcredit
										.multiply(
												dblnewValue,
												-(VoucherDataCenter
														.getCurrrateDigitByPk_orgbook(
																getVoucherVO()
																		.getPk_glorgbook(),
																VoucherDataCenter
																		.getFracCurrencyPK(getVoucherVO()
																				.getPk_glorgbook()))));
							}
							setD_Excrate2(iIndex, dblExcrate2);
						}
					}

				}
			} catch (GlBusinessException e) {
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
				throw new GlBusinessException(
						NCLangRes
								.getInstance()
								.getStrByID("20021005", "UPP20021005-000049")
);
			}
			// Only field 312 continues into the original-amount step; the other fields of this
			// group end here.
			if (m_currentfield == 312) {
				break;
			} else {
				return;
			}
		case 112:
		case 313:
			break;
		default:
			return;
		}

		// Recalculate the original amount or rate 1 from the fractional amount
		try {
			// The original credit amount and rate 1 are worked out in the row's own currency,
			// rounded to its digits.
			String pk_currtype = getDetail(iIndex).getPk_currtype();
			UFDouble dblCreditamount = getDetail(iIndex).getCreditamount();
			// With no original amount but a rate 1, the original amount is derived. In multiply
			// mode, frac 2.00 with rate 1 = 0.5 gives 4.00.
			if (dblCreditamount.equals(new UFDouble(0))) {
				UFDouble dblExcrate1 = getDetail(iIndex).getExcrate1();
				if (!(dblExcrate1.equals(new UFDouble(0)))) {
					if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
							getVoucherVO().getPk_glorgbook(), pk_currtype)) {
						dblCreditamount = dblnewValue.div(dblExcrate1,
								-(VoucherDataCenter.getCurrtypeByPk_orgbook(
										getVoucherVO().getPk_glorgbook(),
										pk_currtype).getCurrdigit().intValue()));
					} else {
						dblCreditamount = dblnewValue.multiply(dblExcrate1,
								-(VoucherDataCenter.getCurrtypeByPk_orgbook(
										getVoucherVO().getPk_glorgbook(),
										pk_currtype).getCurrdigit().intValue()));
					}
					setD_Creditamount(iIndex, dblCreditamount);
				}
			} else {
				// With an original amount but no rate 1, the rate is derived. In multiply mode,
				// frac 2.00 over original 4.00 gives 0.5, rounded to the row currency's rate
				// digits.
				UFDouble dblExcrate1 = getDetail(iIndex).getExcrate1();
				if (dblExcrate1.equals(new UFDouble(0))) {
					if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
							getVoucherVO().getPk_glorgbook(), pk_currtype)) {
						dblExcrate1 = dblnewValue.div(dblCreditamount,
								-(VoucherDataCenter
										.getCurrrateDigitByPk_orgbook(
												getVoucherVO().getPk_glorgbook(),
												pk_currtype)));
					} else {
						dblExcrate1 = dblnewValue.multiply(dblCreditamount,
								-(VoucherDataCenter
										.getCurrrateDigitByPk_orgbook(
												getVoucherVO().getPk_glorgbook(),
												pk_currtype)));
					}
					setD_Excrate1(iIndex, dblExcrate1);
				} else {
					if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
							getVoucherVO().getPk_glorgbook(),
							pk_currtype))
						getDetail(iIndex).getExcrate1().multiply(
								dblnewValue,
								-(VoucherDataCenter.getCurrtypeByPk_orgbook(
										getVoucherVO().getPk_glorgbook(),
										VoucherDataCenter
												.getFracCurrencyPK(getVoucherVO()
														.getPk_glorgbook()))
										.getCurrdigit().intValue()));
					else
						dblnewValue
								.div(getDetail(iIndex).getExcrate1(),
										-(VoucherDataCenter
												.getCurrtypeByPk_orgbook(
														getVoucherVO()
																.getPk_glorgbook(),
														VoucherDataCenter
																.getFracCurrencyPK(getVoucherVO()
																		.getPk_glorgbook()))
												.getCurrdigit().intValue()));

				}
			}
		} catch (GlBusinessException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(
					NCLangRes
							.getInstance()
							.getStrByID("20021005", "UPP20021005-000050")
);
		}

	}

	/**
	 * Debit twin of setD_Fraccreditamount, with the same rules and steps on the debit fields. It
	 * fires event code 115, and on field 312 moves the row to the debit side.
	 */
	protected void setD_Fracdebitamount(int iIndex, Object value) {
		if (!VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {
			return;
		}
		if (value == null) {
			value = new UFDouble(0);
		}
		if (!(value instanceof UFDouble)) {
			value = new UFDouble(value.toString());
		}

		UFDouble dbloldValue = getDetail(iIndex).getFracdebitamount();
		if (compare(dbloldValue, (UFDouble) value)) {
			return;
		}

		UFDouble dblnewValue = GlNumberFormat.formatUFDouble((UFDouble) value,
				VoucherDataCenter
						.getCurrtypeByPk_orgbook(
								getVoucherVO().getPk_glorgbook(),
								VoucherDataCenter
										.getFracCurrencyPK(getVoucherVO()
												.getPk_glorgbook()))
						.getCurrdigit().intValue());

		getDetail(iIndex).setFracdebitamount(dblnewValue);
		this.fireValueChange(iIndex,
				new Integer(115), dbloldValue,
				dblnewValue);
		if (m_ischangingdirection) {
			return;
		}
		if (dblnewValue.equals(new UFDouble(0))) {
			return;
		}

		if (getCurrentField() == 312) {
			changeDirection(true, iIndex);
		}

		// Recalculate the local amount or rate 2 from the fractional amount
		switch (m_currentfield) {
		case 110:
		case 111:
		case 310:
		case 311:
		case 312:

			try {
				String pk_currency = getDetail(iIndex).getPk_currtype();
				if (VoucherDataCenter.getMainCurrencyPK(
						getVoucherVO().getPk_glorgbook()).equals(pk_currency)) {
					// Main-currency rows hold no fractional amount, so the debit side is reset to
					// zero through the same guarded path.
					setD_Fracdebitamount(iIndex, new UFDouble(0));
				} else {
					UFDouble dblExcrate2 = getDetail(iIndex).getExcrate2();
					if (!(dblExcrate2.equals(new UFDouble(0)))) {
						UFDouble localdebit;
						if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
								getVoucherVO().getPk_glorgbook(),
								VoucherDataCenter
										.getFracCurrencyPK(getVoucherVO()
												.getPk_glorgbook()))) {
							localdebit = dblExcrate2.multiply(dblnewValue,
									-(VoucherDataCenter
											.getCurrtypeByPk_orgbook(
													getVoucherVO()
															.getPk_glorgbook(),
													VoucherDataCenter
															.getMainCurrencyPK(getVoucherVO()
																	.getPk_glorgbook()))
											.getCurrdigit().intValue()));
						} else {
							localdebit = dblnewValue
									.div(
											dblExcrate2,
											-(VoucherDataCenter
													.getCurrtypeByPk_orgbook(
															getVoucherVO()
																	.getPk_glorgbook(),
															VoucherDataCenter
																	.getMainCurrencyPK(getVoucherVO()
																			.getPk_glorgbook()))
													.getCurrdigit().intValue()));

						}
						setD_Localdebitamount(iIndex, localdebit);
					} else {
						UFDouble localdebit = getDetail(iIndex)
								.getLocaldebitamount();
						if (!(localdebit.equals(new UFDouble(0)))) {
							if (VoucherDataCenter
									.getCurrConvertmodeByPk_orgbook(
											getVoucherVO().getPk_glorgbook(),
											VoucherDataCenter.getFracCurrencyPK(
													getVoucherVO().getPk_glorgbook())
									)) {
								dblExcrate2 = localdebit
										.div(
												dblnewValue,
												-(VoucherDataCenter
														.getCurrrateDigitByPk_orgbook(
																getVoucherVO()
																		.getPk_glorgbook(),
																VoucherDataCenter
																		.getFracCurrencyPK(getVoucherVO()
																				.getPk_glorgbook()))));
							} else {
								dblExcrate2 = localdebit
										.multiply(
												dblnewValue,
												-(VoucherDataCenter
														.getCurrrateDigitByPk_orgbook(
																getVoucherVO()
																		.getPk_glorgbook(),
																VoucherDataCenter
																		.getFracCurrencyPK(getVoucherVO()
																				.getPk_glorgbook()))));
							}
							setD_Excrate2(iIndex, dblExcrate2);
						}
					}

				}
			} catch (GlBusinessException e) {
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
				throw new GlBusinessException(
						NCLangRes
								.getInstance()
								.getStrByID("20021005", "UPP20021005-000049")
);
			}
			if (m_currentfield == 312) {
				break;
			} else {
				return;
			}
		case 112:
		case 313:
			break;
		default:
			return;
		}

		// Recalculate the original amount or rate 1 from the fractional amount
		try {
			String pk_currtype = getDetail(iIndex).getPk_currtype();
			UFDouble dblDebitamount = getDetail(iIndex).getDebitamount();
			if (dblDebitamount.equals(new UFDouble(0))) {
				UFDouble dblExcrate1 = getDetail(iIndex).getExcrate1();
				if (!(dblExcrate1.equals(new UFDouble(0)))) {
					if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
							getVoucherVO().getPk_glorgbook(), pk_currtype)) {
						dblDebitamount = dblnewValue.div(dblExcrate1,
								-(VoucherDataCenter.getCurrtypeByPk_orgbook(
										getVoucherVO().getPk_glorgbook(),
										pk_currtype).getCurrdigit().intValue()));
					} else {
						dblDebitamount = dblnewValue.multiply(dblExcrate1,
								-(VoucherDataCenter.getCurrtypeByPk_orgbook(
										getVoucherVO().getPk_glorgbook(),
										pk_currtype).getCurrdigit().intValue()));
					}
					setD_Debitamount(iIndex, dblDebitamount);
				}
			} else {
				UFDouble dblExcrate1 = getDetail(iIndex).getExcrate1();
				if (dblExcrate1.equals(new UFDouble(0))) {
					if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
							getVoucherVO().getPk_glorgbook(), pk_currtype)) {
						dblExcrate1 = dblnewValue.div(dblDebitamount,
								-(VoucherDataCenter
										.getCurrrateDigitByPk_orgbook(
												getVoucherVO().getPk_glorgbook(),
												pk_currtype)));
					} else {
						dblExcrate1 = dblnewValue.multiply(dblDebitamount,
								-(VoucherDataCenter
										.getCurrrateDigitByPk_orgbook(
												getVoucherVO().getPk_glorgbook(),
												pk_currtype)));
					}
					setD_Excrate1(iIndex, dblExcrate1);
				} else
				{
					if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
							getVoucherVO().getPk_glorgbook(),
							pk_currtype))
						getDetail(iIndex).getExcrate1().multiply(
								dblnewValue,
								-(VoucherDataCenter.getCurrtypeByPk_orgbook(
										getVoucherVO().getPk_glorgbook(),
										VoucherDataCenter
												.getFracCurrencyPK(getVoucherVO()
														.getPk_glorgbook()))
										.getCurrdigit().intValue()));
					else
						dblnewValue
								.div(getDetail(iIndex).getExcrate1(),
										-(VoucherDataCenter
												.getCurrtypeByPk_orgbook(
														getVoucherVO()
																.getPk_glorgbook(),
														VoucherDataCenter
																.getFracCurrencyPK(getVoucherVO()
																		.getPk_glorgbook()))
												.getCurrdigit().intValue()));
				}
			}
		} catch (GlBusinessException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(
					NCLangRes
							.getInstance()
							.getStrByID("20021005", "UPP20021005-000050")
);
		}

	}

	/**
	 * Free and freevalue setters share one pattern. A blank or whitespace-only string is stored as
	 * null, so blank and absent compare equal and produce no event. A value that is not a String
	 * fails the cast. The event codes are 131–135 for free1–5 and 150 + n for freevalue n, so
	 * freevalue 21 fires 171.
	 */
	protected void setD_Free1(int iIndex, Object value) {
		String newV = (String) value;
		// Blanks are cleared before the comparison so that replacing null with spaces counts as no
		// change.
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFree1();
		// Returning here keeps unchanged values from firing events.
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFree1(newV);
		fireValueChange(iIndex, new Integer(131), oldV,
				newV);
	}

	protected void setD_Free2(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFree2();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFree2(newV);
		fireValueChange(iIndex, new Integer(132), oldV,
				newV);
	}

	protected void setD_Free3(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFree3();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFree3(newV);
		fireValueChange(iIndex, new Integer(133), oldV,
				newV);
	}

	protected void setD_Free4(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFree4();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFree4(newV);
		fireValueChange(iIndex, new Integer(134), oldV,
				newV);
	}

	protected void setD_Free5(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFree5();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFree5(newV);
		fireValueChange(iIndex, new Integer(135), oldV,
				newV);
	}

	protected void setD_Freevalue1(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue1();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue1(newV);
		fireValueChange(iIndex, new Integer(151),
				oldV, newV);
	}

	/**
	 * Freevalue setters are ordered by name, not by number, as the event codes show. Freevalue 10
	 * fires 160 but is placed before freevalue 2 (152).
	 */
	protected void setD_Freevalue10(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue10();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue10(newV);
		fireValueChange(iIndex, new Integer(160),
				oldV, newV);
	}

	protected void setD_Freevalue11(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue11();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue11(newV);
		fireValueChange(iIndex, new Integer(161),
				oldV, newV);
	}

	protected void setD_Freevalue12(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue12();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue12(newV);
		fireValueChange(iIndex, new Integer(162),
				oldV, newV);
	}

	protected void setD_Freevalue13(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue13();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue13(newV);
		fireValueChange(iIndex, new Integer(163),
				oldV, newV);
	}

	protected void setD_Freevalue14(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue14();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue14(newV);
		fireValueChange(iIndex, new Integer(164),
				oldV, newV);
	}

	protected void setD_Freevalue15(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue15();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue15(newV);
		fireValueChange(iIndex, new Integer(165),
				oldV, newV);
	}

	protected void setD_Freevalue16(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue16();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue16(newV);
		fireValueChange(iIndex, new Integer(166),
				oldV, newV);
	}

	protected void setD_Freevalue17(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue17();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue17(newV);
		fireValueChange(iIndex, new Integer(167),
				oldV, newV);
	}

	protected void setD_Freevalue18(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue18();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue18(newV);
		fireValueChange(iIndex, new Integer(168),
				oldV, newV);
	}

	protected void setD_Freevalue19(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue19();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue19(newV);
		fireValueChange(iIndex, new Integer(169),
				oldV, newV);
	}

	protected void setD_Freevalue2(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue2();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue2(newV);
		fireValueChange(iIndex, new Integer(152),
				oldV, newV);
	}

	protected void setD_Freevalue20(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue20();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue20(newV);
		fireValueChange(iIndex, new Integer(170),
				oldV, newV);
	}

	protected void setD_Freevalue21(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue21();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue21(newV);
		fireValueChange(iIndex, new Integer(171),
				oldV, newV);
	}

    /**
     * A blank or whitespace-only string is stored as null, so "" and "  " count as unchanged
     * against null and never fire an event. The other string setters below follow this same
     * pattern, each with its own field code.
     */
    protected void setD_Freevalue22(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue22();
        // Returns before writing or firing when the value is unchanged, so re-entering the same
        // value causes no events.
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue22(newV);

        fireValueChange(iIndex, new Integer(172), oldV, newV);
    }

    protected void setD_Freevalue23(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue23();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue23(newV);

        fireValueChange(iIndex, new Integer(173), oldV, newV);

    }

    protected void setD_Freevalue24(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue24();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue24(newV);
        fireValueChange(iIndex, new Integer(174), oldV, newV);

    }

    protected void setD_Freevalue25(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue25();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue25(newV);

        fireValueChange(iIndex, new Integer(175), oldV, newV);
    }

    protected void setD_Freevalue26(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue26();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue26(newV);
        fireValueChange(iIndex, new Integer(176), oldV, newV);
    }

    protected void setD_Freevalue27(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue27();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue27(newV);

        fireValueChange(iIndex, new Integer(177), oldV, newV);

    }

    protected void setD_Freevalue28(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue28();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue28(newV);
        fireValueChange(iIndex, new Integer(178), oldV, newV);
    }

    protected void setD_Freevalue29(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue29();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue29(newV);
        fireValueChange(iIndex, new Integer(179), oldV, newV);
    }

    protected void setD_Freevalue3(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue3();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue3(newV);
        fireValueChange(iIndex, new Integer(153), oldV, newV);
    }

    protected void setD_Bank_relate_no(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getBank_relate_no();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setBank_relate_no(newV);
        fireValueChange(iIndex, new Integer(188), oldV, newV);
    }

    protected void setD_Undefined1(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getUndefined1();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setUndefined1(newV);
        fireValueChange(iIndex, new Integer(191), oldV, newV);
    }

    protected void setD_Undefined2(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getUndefined2();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setUndefined2(newV);
        fireValueChange(iIndex, new Integer(192), oldV, newV);
    }

    protected void setD_Undefined3(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getUndefined3();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setUndefined3(newV);
        fireValueChange(iIndex, new Integer(193), oldV, newV);
    }

    protected void setD_Undefined4(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getUndefined4();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setUndefined4(newV);
        fireValueChange(iIndex, new Integer(194), oldV, newV);
    }

    protected void setD_Undefined5(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getUndefined5();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setUndefined5(newV);
        fireValueChange(iIndex, new Integer(195), oldV, newV);
    }

    protected void setD_Freevalue30(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue30();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue30(newV);
        fireValueChange(iIndex, new Integer(180), oldV, newV);
    }

    protected void setD_Freevalue4(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue4();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue4(newV);

        fireValueChange(iIndex, new Integer(154), oldV, newV);
    }

    protected void setD_Freevalue5(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue5();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue5(newV);

        fireValueChange(iIndex, new Integer(155), oldV, newV);
    }

    protected void setD_Freevalue6(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue6();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue6(newV);
        fireValueChange(iIndex, new Integer(156), oldV, newV);
    }

    protected void setD_Freevalue7(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue7();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue7(newV);
        fireValueChange(iIndex, new Integer(157), oldV, newV);
    }

    protected void setD_Freevalue8(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue8();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue8(newV);
        fireValueChange(iIndex, new Integer(158), oldV, newV);
    }

    protected void setD_Freevalue9(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue9();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue9(newV);
        fireValueChange(iIndex, new Integer(159), oldV, newV);
    }

    /**
     * There is no blank-to-null step here; null is compared and stored as given.
     */
    protected void setD_Ismatched(int iIndex, Object value) {
        UFBoolean newV = (UFBoolean) value;
        UFBoolean oldV = getDetail(iIndex).getIsmatched();
        if (compare(newV, oldV)) {
            return;
        }

        getDetail(iIndex).setIsmatched(newV);
        fireValueChange(iIndex, new Integer(307), oldV, newV);

    }

    /**
     * Sets the local credit amount of detail iIndex, updates the voucher credit totals by
     * difference, and, when field 313 is the one being edited, derives the rate or the original
     * amount from it.
     */
    protected void setD_Localcreditamount(int iIndex, Object value) {
        // A null amount is treated as zero, and any non-UFDouble value is parsed from its
        // toString().
        if (value == null) {
            value = new UFDouble(0);
        }
        if (!(value instanceof UFDouble)) {
            value = new UFDouble(value.toString());
        }
        UFDouble dbloldValue = getDetail(iIndex).getLocalcreditamount();
        // The comparison is against the unrounded input; rounding happens only after this check.
        if (compare(dbloldValue, (UFDouble) value)) {
            return;
        }
        // 按主币精度四舍五入
        UFDouble dblnewValue =
            GlNumberFormat.formatUFDouble(
                (UFDouble) value,
                VoucherDataCenter
                    .getCurrtypeByPk_orgbook(
                        getVoucherVO().getPk_glorgbook(),
                        VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))
                    .getCurrdigit()
                    .intValue());

        // The stored value is already rounded, so the totals and events below see the rounded
        // amount.
        getDetail(iIndex).setLocalcreditamount(dblnewValue);

        //同步现金流量和差异化
        syncCashflowAmount(getDetail(iIndex), "localcredit");
        syncDiffAmount(getDetail(iIndex), "localcredit");
        // Cash flow and difference amounts are synced before listeners are told of the change.
        fireValueChange(iIndex, new Integer(120), dbloldValue, dblnewValue);
//合计
        String pk_glorgbook = getVoucherVO().getPk_glorgbook();
        // Totals are adjusted by difference rather than re-summed, so they stay right only if they
        // matched the details beforehand. For example, a total of 100.00, an old value of 30.00
        // and a new value of 45.50 give 115.50.
        boolean isPXJZ = PXJZCheckUtils.isPxjzBook(pk_glorgbook);
        if (isPXJZ) { // 判断是否为PXJZ账簿
            String accsubj = getDetail(iIndex).getPk_accsubj(); // 获取当前分录科目id
            // 判断是否为预算科目
            boolean isBudget = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(accsubj);
            // The budget credit total is kept apart from the normal total and is not rounded here.
            // Non-budget subjects in a PXJZ book fall through to the normal total.
            if (isBudget) {
                UFDouble budgettotalcredit = getVoucherVO().getM_budgettotalcredit().sub(dbloldValue).add(dblnewValue); // 重算预算贷方合计
                setBudget_Totalcredit(budgettotalcredit);
            } else {
                // The negative argument is the main currency's decimal places for rounding the
                // sum. The same formula is used in the non-PXJZ branch.
                UFDouble totalcredit =
                    getVoucherVO().getTotalcredit().sub(dbloldValue).add(
                        dblnewValue,
                        -VoucherDataCenter
                            .getCurrtypeByPk_orgbook(
                                getVoucherVO().getPk_glorgbook(),
                                VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))
                            .getCurrdigit()
                            .intValue());

                setV_Totalcredit(totalcredit);
            }
        } else {
            UFDouble totalcredit =  
                getVoucherVO().getTotalcredit().sub(dbloldValue).add(
                    dblnewValue,
                    -VoucherDataCenter
                        .getCurrtypeByPk_orgbook(
                            getVoucherVO().getPk_glorgbook(),
                            VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))
                        .getCurrdigit()
                        .intValue());

            setV_Totalcredit(totalcredit);
        }

        // While a direction change is in progress, only the amount and totals are updated.
        // Returning here keeps the cascade below from running again inside changeDirection.
        if (m_ischangingdirection) {
            return;
        }

        String pk_currtype = getDetail(iIndex).getPk_currtype();
        //金额所设置为0
        if (dblnewValue.equals(new UFDouble(0))) {
            //如果当前编辑的是本字段,则清空相关字段
            if (m_currentfield == 313) {
                setD_Creditquantity(iIndex, new UFDouble(0));
                setD_Price(iIndex, new UFDouble(0));
                setD_Creditamount(iIndex, new UFDouble(0));
                setD_Fraccreditamount(iIndex, new UFDouble(0));
            }
            return;
        }
        //当前字段就是本字段
        if (getCurrentField() == 313) {
            // Runs before the tolerance check, so a direction change has already happened if the
            // check then throws.
            changeDirection(false, iIndex);
            // 校验原币*汇率与本币的差额是否超出允许范围
            //未启用报准币并且不是主币
            if (!VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())
                && !pk_currtype.equals(
                    VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))) {
                UFDouble dblamount = getDetail(iIndex).getCreditamount();
                UFDouble dblexcrate2 = getDetail(iIndex).getExcrate2();
                if (!dblamount.equals(new UFDouble(0))
                    && !dblexcrate2.equals(new UFDouble(0))) {
                    UFDouble dblConvertValue = new UFDouble(0);
                    // The convert mode decides whether the rate multiplies or divides. For
                    // example, amount 100 at rate 6.5 gives 650.00 when multiplying and 15.38 when
                    // dividing, with 2 digits.
                    if (VoucherDataCenter
                        .getCurrConvertmodeByPk_orgbook(
                            getVoucherVO().getPk_glorgbook(),
                            getDetail(iIndex).getPk_currtype())) {
                        dblConvertValue = dblamount.multiply(dblexcrate2);
                    } else {
                        dblConvertValue = dblamount.div(dblexcrate2);
                    }
                    // Rounded to the detail currency's digits before the difference is taken.
                    dblConvertValue =
                        GlNumberFormat.formatUFDouble(
                            dblConvertValue,
                            VoucherDataCenter
                                .getCurrtypeByPk_corp(getVoucherVO().getPk_glorgbook(), getDetail(iIndex).getPk_currtype())
                                .getCurrdigit()
                                .intValue());
                    // If the entered amount differs from the converted amount by more than the
                    // allowed maximum, a warning is shown and the edit fails. For example,
                    // converted 650.00, entered 650.05 and a maximum of 0.03 give a difference of
                    // 0.05, which is over the limit.
                    if (dblConvertValue.sub(dblnewValue).abs().compareTo(
                        VoucherDataCenter.getCurrMaxconverrByPk_orgbook(
                            getVoucherVO().getPk_glorgbook(),
                            getDetail(iIndex).getPk_currtype()))
                        > 0) {
                        MessageDialog.showWarningDlg(
                            (Container) getView(),
                            nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000052"),
                        NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl57", "UPP2002gl57-000013")
                        + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000053")
                        + dblnewValue
                         + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000054")
                        + dblConvertValue
                         + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000055")
                        + VoucherDataCenter.getCurrMaxconverrByPk_orgbook(
                            getVoucherVO().getPk_glorgbook(),
                            getDetail(iIndex).getPk_currtype())
                         + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000056"));
                        // The new amount and the totals have already been stored when this throws;
                        // nothing in this method restores them.
                        throw new GlBusinessException(
                            VoucherDataCenter
                                .getCurrtypeByPk_corp(getVoucherVO().getPk_glorgbook(), getDetail(iIndex).getPk_currtype())
                                .getCurrtypename()
                                + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000053")
                            + dblnewValue
                             + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000054")
                            + dblConvertValue
                             + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000055")
                            + VoucherDataCenter.getCurrMaxconverrByPk_orgbook(
                                getVoucherVO().getPk_glorgbook(),
                                getDetail(iIndex).getPk_currtype())
                             + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000056"));
                    }
                    // This returns even when the amount is within tolerance, so the switch below
                    // is skipped and the rate and original amount stay as entered.
                    return;
                }
            }
        }

        // Only field 313 triggers a recalculation; any other current field leaves rate and amounts
        // untouched.
        switch (m_currentfield) {
            case 313 :
                try {
                    // With a fractional currency enabled, a non-main-currency amount is related to
                    // the fractional amount through the fractional currency's rate and convert
                    // mode, not through the detail's own currency.
                    if (VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {
                        //进入此分支的账簿启用了报准币
                        if (pk_currtype.equals(VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))) {
                            //编辑的是主币,则汇率设为1,原币金额等于本币金额
                            setD_Excrate2(iIndex, new UFDouble(1));
                            // For the main currency the original amount mirrors the local amount
                            // at rate 1.
                            setD_Creditamount(iIndex, dblnewValue);
                        } else {
                            //1,如果辅币金额不为0,则重设汇率
                            //2,如果辅币金额为0,则按汇率重算辅币金额
                            UFDouble dblFraccreditamount = getDetail(iIndex).getFraccreditamount();
                            // A non-zero fractional amount wins, and the rate is recomputed from
                            // it. When both the fractional amount and the rate are zero, nothing
                            // is derived.
                            if (!dblFraccreditamount.equals(new UFDouble(0))) {
                                UFDouble dblExcrate2;
                                if (VoucherDataCenter
                                    .getCurrConvertmodeByPk_orgbook(
                                        getVoucherVO().getPk_glorgbook(),
                                        VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()))) {
                                    // The rate is rounded to the fractional currency's rate
                                    // digits. For example, local 650 and fractional 100 give 6.5
                                    // in multiply mode and 0.153846 in divide mode with 6 digits.
                                    dblExcrate2 =
                                        dblnewValue.div(
                                            dblFraccreditamount,
                                            -VoucherDataCenter.getCurrrateDigitByPk_orgbook(
                                                getVoucherVO().getPk_glorgbook(),
                                                VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())));
                                } else {
                                    // dblnewValue cannot be zero here, because zero amounts
                                    // returned earlier.
                                    dblExcrate2 =
                                        dblFraccreditamount.div(
                                            dblnewValue,
                                            -VoucherDataCenter.getCurrrateDigitByPk_orgbook(
                                                getVoucherVO().getPk_glorgbook(),
                                                VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())));
                                }
                                setD_Excrate2(iIndex, dblExcrate2);
                            } else {
                                UFDouble dblExcrate2 = getDetail(iIndex).getExcrate2();
                                if (!dblExcrate2.equals(new UFDouble(0))) {
                                    if (VoucherDataCenter
                                        .getCurrConvertmodeByPk_orgbook(
                                            getVoucherVO().getPk_glorgbook(),
                                            VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()))) {
                                        // This is the inverse of the multiply convert mode:
                                        // fractional = local / rate, rounded to the fractional
                                        // currency's digits. For example, 650 / 6.5 = 100.00.
                                        dblFraccreditamount =
                                            dblnewValue.div(
                                                dblExcrate2,
                                                -VoucherDataCenter
                                                    .getCurrtypeByPk_orgbook(
                                                        getVoucherVO().getPk_glorgbook(),
                                                        VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()))
                                                    .getCurrdigit()
                                                    .intValue());
                                    } else {
                                        dblFraccreditamount =
                                            dblnewValue.multiply(
                                                dblExcrate2,
                                                -VoucherDataCenter
                                                    .getCurrtypeByPk_orgbook(
                                                        getVoucherVO().getPk_glorgbook(),
                                                        VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()))
                                                    .getCurrdigit()
                                                    .intValue());
                                    }
                                    setD_Fraccreditamount(iIndex, dblFraccreditamount);
                                }
                            }
                        }
                    } else {
                        if (pk_currtype.equals(VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))) {
                            //编辑的是主币,则汇率设为1,原币金额等于本币金额
                            setD_Excrate2(iIndex, new UFDouble(1));
                            setD_Creditamount(iIndex, dblnewValue);
                        } else {
                            //1,如果编辑的不是主币，原币不为0,重设汇率
                            //2,如果原币为0,则按汇率重算原币金额

                            UFDouble dblCreditamount = getDetail(iIndex).getCreditamount();
                            // This has the same structure as the fractional branch, but it uses
                            // the detail's own currency. An existing original amount fixes the
                            // rate; otherwise the rate fixes the original amount.
                            if (!dblCreditamount.equals(new UFDouble(0))) {
                                UFDouble dblExcrate2;
                                if (VoucherDataCenter
                                    .getCurrConvertmodeByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currtype)) {
                                    dblExcrate2 =
                                        dblnewValue.div(
                                            dblCreditamount,
                                            -VoucherDataCenter.getCurrrateDigitByPk_orgbook(
                                                getVoucherVO().getPk_glorgbook(),
                                                pk_currtype));
                                } else {
                                    // As above, dblnewValue is non-zero here.
                                    dblExcrate2 =
                                        dblCreditamount.div(
                                            dblnewValue,
                                            -VoucherDataCenter.getCurrrateDigitByPk_orgbook(
                                                getVoucherVO().getPk_glorgbook(),
                                                pk_currtype));
                                }
                                setD_Excrate2(iIndex, dblExcrate2);
                            } else {
                                UFDouble dblExcrate2 = getDetail(iIndex).getExcrate2();
                                if (!dblExcrate2.equals(new UFDouble(0))) {
                                    if (VoucherDataCenter
                                        .getCurrConvertmodeByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currtype)) {
                                        // Original = local / rate in multiply mode, or local *
                                        // rate otherwise, rounded to the detail currency's digits.
                                        dblCreditamount =
                                            dblnewValue.div(
                                                dblExcrate2,
                                                -VoucherDataCenter
                                                    .getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currtype)
                                                    .getCurrdigit()
                                                    .intValue());
                                    } else {
                                        dblCreditamount =
                                            dblnewValue.multiply(
                                                dblExcrate2,
                                                -VoucherDataCenter
                                                    .getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currtype)
                                                    .getCurrdigit()
                                                    .intValue());
                                    }
                                    setD_Creditamount(iIndex, dblCreditamount);
                                }
                            }
                        }
                    }
                } catch (GlBusinessException ee) {
                    // Business exceptions pass through unchanged so their messages reach the
                    // caller.
                    throw ee;
                } catch (Exception ee) {
                    ee.printStackTrace();
                    // Any other failure is printed and replaced by a generic business message; the
                    // original exception is not attached.
                    throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000057"));
                }
        }

    }

	protected void setD_Localdebitamount(int iIndex, Object value)
	{
		// 设置借方本位币金额，并按当前编辑字段联动汇率、原币或辅币金额
		if (null==value) {
			value = new UFDouble(0);
		}
		if(!(value instanceof UFDouble)){
			value = new UFDouble(value.toString());
		}
		
		UFDouble dbloldValue = getDetail(iIndex).getLocaldebitamount();
		// An unchanged value returns here with no event. This matters because the totals below are
		// adjusted by the difference between old and new.
		if(this.compare(dbloldValue, (UFDouble)value)){
			return;
		}

		UFDouble dblnewValue = GlNumberFormat.formatUFDouble(
			(UFDouble)value,
			VoucherDataCenter.getCurrtypeByPk_orgbook(
				getVoucherVO().getPk_glorgbook(),
				VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())
			).getCurrdigit().intValue()
		);
		getDetail(iIndex).setLocaldebitamount(dblnewValue);
		//同步现金流量
		syncCashflowAmount(this.getDetail(iIndex), "localdebit");
		//差异
		syncDiffAmount(this.getDetail(iIndex), "localdebit");
		fireValueChange(iIndex, new Integer(116), dbloldValue, dblnewValue);

        String pk_glorgbook = getVoucherVO().getPk_glorgbook();
        // In PXJZ books, lines with a budget subject feed the separate budget debit total. All
        // other lines feed the ordinary debit total.
        boolean isPXJZ = PXJZCheckUtils.isPxjzBook(pk_glorgbook);
        if(isPXJZ){
            String accsubj = this.getDetail(iIndex).getPk_accsubj();
            boolean isBudget = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(accsubj);
            if(isBudget){
                if(this.getVoucherVO().getM_budgettotaldebit() == null){
                    getVoucherVO().setM_budgettotaldebit(UFDouble.ZERO_DBL);
                }
                
                // Totals move by the difference, not by a full recount. With old 100, new 150 and
                // a total of 1000, the total becomes 1050. A null budget total is set to zero
                // first.
                UFDouble budgettotaldebit = (getVoucherVO().getM_budgettotaldebit().sub(dbloldValue)).add(dblnewValue);
                this.setBudget_Totaldebit(budgettotaldebit);
            }else{
                UFDouble totaldebit = (getVoucherVO().getTotaldebit().sub(dbloldValue)).add(dblnewValue);
                this.setV_Totaldebit(totaldebit);
            }
        }else{
            UFDouble totaldebit = (getVoucherVO().getTotaldebit().sub(dbloldValue)).add(dblnewValue);
            this.setV_Totaldebit(totaldebit);
        }
		
		if (m_ischangingdirection)
		{
			return;
		}
		String pk_currtype = getDetail(iIndex).getPk_currtype();

		// A zero amount never reaches the rate code below, so the divisions by the new value
		// cannot divide by zero. If the user typed the zero, the debit side of the line is
		// cleared too.
		if (dblnewValue.equals(new UFDouble(0)) ) {
			if (m_currentfield == 313) {
				setD_Debitquantity(iIndex,new UFDouble(0));
				setD_Price(iIndex,new UFDouble(0));
				setD_Debitamount(iIndex,new UFDouble(0));
				setD_Fracdebitamount(iIndex,new UFDouble(0));
			}
			return;
		}
		if(getCurrentField() == 313){
			changeDirection(true, iIndex);
			//在非本币、外币且利率固定的情况下，判断是否与汇率*外币金额相等
			if(!VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())&&!pk_currtype.equals(VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))){
				UFDouble dblamount = getDetail(iIndex).getDebitamount();
				UFDouble dblexcrate2 = getDetail(iIndex).getExcrate2();
				if (!(dblamount.equals(new UFDouble(0)) || dblexcrate2.equals(new UFDouble(0))) ) {
					UFDouble dblConvertValue = new UFDouble(0);
					// The currency's convert mode picks multiply (true) or divide (false). For
					// example, 100 × 6.5 gives 650.
					if (
						VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
							getVoucherVO().getPk_glorgbook(),
							getDetail(iIndex).getPk_currtype()
						)
					) {
						dblConvertValue = dblamount.multiply(dblexcrate2);
					} else {
						dblConvertValue = dblamount.div(dblexcrate2);
					}
					dblConvertValue = GlNumberFormat.formatUFDouble(
						dblConvertValue,
						VoucherDataCenter.getCurrtypeByPk_corp(
							getVoucherVO().getPk_glorgbook(),
							getDetail(iIndex).getPk_currtype()
						).getCurrdigit().intValue()
					);
					// If the difference exceeds the currency's maximum conversion error, a warning
					// is shown and an exception thrown. For example, 652 against 650 with a
					// maximum of 1 fails. The new local amount and the totals were already stored
					// above.
					if (dblConvertValue.sub(dblnewValue).abs().compareTo(VoucherDataCenter.getCurrMaxconverrByPk_orgbook(getVoucherVO().getPk_glorgbook(),getDetail(iIndex).getPk_currtype())) > 0) {
						MessageDialog.showWarningDlg(
							(Container)getView(),
							NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000052"),
							VoucherDataCenter.getCurrtypeByPk_corp(
								getVoucherVO().getPk_glorgbook(),
								getDetail(iIndex).getPk_currtype()
							).getCurrtypename()
							+ NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000053") + dblnewValue
							+ NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000054") + dblConvertValue
							+ NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000055") + VoucherDataCenter.getCurrMaxconverrByPk_orgbook(getVoucherVO().getPk_glorgbook(),getDetail(iIndex).getPk_currtype())
							+ NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000056")
						);
						throw new nc.vo.glpub.GlBusinessException(
							VoucherDataCenter.getCurrtypeByPk_corp(
								getVoucherVO().getPk_glorgbook(),
								getDetail(iIndex).getPk_currtype()
							).getCurrtypename()
							+ NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000053") + dblnewValue
							+ NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000054") + dblConvertValue
							+ NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000055") + VoucherDataCenter.getCurrMaxconverrByPk_orgbook(getVoucherVO().getPk_glorgbook(),getDetail(iIndex).getPk_currtype())
							+ NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000056")
						);
					}
					// Within tolerance, the check ends the edit and the switch below is skipped.
					return;
				}
			}
		}

		int iField = m_currentfield;
		switch (iField)
		{
			// Reached for main-currency lines, fractional-currency books, or lines whose amount or
			// rate is zero.
			case 313:
				// 由本位币金额反算汇率，汇率为零时按汇率折算原币或辅币金额
				try
				{
					if (VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook()))
					{
						if (pk_currtype.equals(VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))) {
							// On a main-currency line the rate is 1 and the original amount equals
							// the local amount.
							setD_Excrate2(iIndex, new UFDouble(1));
							setD_Debitamount(iIndex, dblnewValue);
						} else {
							UFDouble dblFracdebitamount = getDetail(iIndex).getFracdebitamount();
							if (!dblFracdebitamount.equals(new UFDouble(0)))
							{
								UFDouble dblExcrate2;
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getVoucherVO().getPk_glorgbook(),
									VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())
								)) {
									// The rate is derived from the local and fractional amounts,
									// rounded to the fractional currency's rate digits, passed
									// negated. In multiply mode, 1300 / 200 gives 6.5. In divide
									// mode the rate is fractional / local.
									dblExcrate2 = dblnewValue.div(
										dblFracdebitamount,
										(-VoucherDataCenter.getCurrrateDigitByPk_orgbook(
											getVoucherVO().getPk_glorgbook(),
											VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())
										))
									);
								} else {
									dblExcrate2 = dblFracdebitamount.div(
										dblnewValue,
										(-VoucherDataCenter.getCurrrateDigitByPk_orgbook(
											getVoucherVO().getPk_glorgbook(),
											VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())
										))
									);
								}
								setD_Excrate2(iIndex, dblExcrate2);
							} else {
								// With no fractional amount, the fractional amount is derived from
								// the rate instead. If the rate is also zero, nothing else
								// changes.
								UFDouble dblExcrate2 = getDetail(iIndex).getExcrate2();
								if (!dblExcrate2.equals(new UFDouble(0)))
								{
									if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getVoucherVO().getPk_glorgbook(),
										VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())
									)) {
										dblFracdebitamount = dblnewValue.div(
											dblExcrate2,
											(-VoucherDataCenter.getCurrtypeByPk_orgbook(
												getVoucherVO().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())
											).getCurrdigit().intValue())
										);
									} else {
										dblFracdebitamount = dblnewValue.multiply(
											dblExcrate2,
											(-VoucherDataCenter.getCurrtypeByPk_orgbook(
												getVoucherVO().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())
											).getCurrdigit().intValue())
										);
									}
									setD_Fracdebitamount(iIndex, dblFracdebitamount);
								}
							}
						}
					} else {
						if (pk_currtype.equals(VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))) {
							setD_Excrate2(iIndex, new UFDouble(1));
							setD_Debitamount(iIndex, dblnewValue);
						}
						else
						{
							UFDouble dblDebitamount = getDetail(iIndex).getDebitamount();
							if (!dblDebitamount.equals(new UFDouble(0)))
							{
								UFDouble dblExcrate2;
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getVoucherVO().getPk_glorgbook(),
									pk_currtype
								)) {
									// Same derivation as above, but from the original-currency
									// amount and the line's own currency mode and rate digits.
									dblExcrate2 = dblnewValue.div(
										dblDebitamount,
										(-VoucherDataCenter.getCurrrateDigitByPk_orgbook(
											getVoucherVO().getPk_glorgbook(),
											pk_currtype
										))
									);
								} else {
									dblExcrate2 = dblDebitamount.div(
										dblnewValue,
										(-VoucherDataCenter.getCurrrateDigitByPk_orgbook(
											getVoucherVO().getPk_glorgbook(),
											pk_currtype
										))
									);
								}
								setD_Excrate2(iIndex, dblExcrate2);
							}
							else
							{
								// With no original amount, it is derived from the rate and rounded
								// to the currency's digits. If the rate is zero, nothing changes.
								UFDouble dblExcrate2 = getDetail(iIndex).getExcrate2();
								if (!dblExcrate2.equals(new UFDouble(0)))
								{
									if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getVoucherVO().getPk_glorgbook(),
										pk_currtype
									)) {
										dblDebitamount = dblnewValue.div(
											dblExcrate2,
											(-VoucherDataCenter.getCurrtypeByPk_orgbook(
												getVoucherVO().getPk_glorgbook(),
												pk_currtype
											).getCurrdigit().intValue())
										);
									} else {
										dblDebitamount = dblnewValue.multiply(
											dblExcrate2,
											(-VoucherDataCenter.getCurrtypeByPk_orgbook(
												getVoucherVO().getPk_glorgbook(),
												pk_currtype
											).getCurrdigit().intValue())
										);
									}
									setD_Debitamount(iIndex, dblDebitamount);
								}
							}
						}
					}
				}
				catch (GlBusinessException e)
				{
					throw e;
				}
				catch (Exception e)
				{
					e.printStackTrace();
					throw new nc.vo.glpub.GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000057"));
				}
				break;
			default:
				break;
		}
	}

	protected void setD_Modifyflag(int iIndex, Object value) {
		// String type
		String newV = (String) value;
		String oldV = getDetail(iIndex).getModifyflag();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setModifyflag(newV);

		fireValueChange(iIndex, new Integer(121), oldV, newV);
	}

  	protected void setD_Oppositesubj(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null) {
			//替换空格
			if (newV.trim().length() == 0) {
				newV = null;
			}
		}

		String oldV = getDetail(iIndex).getOppositesubj();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setOppositesubj(newV);

		fireValueChange(iIndex, new Integer(123), oldV, newV);
	}

	protected void setD_Otheruserdata(int iIndex, Object value) {
		Vector newV = (Vector)value;
		Vector oldV = getDetail(iIndex).getOtheruserdata();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setOtheruserdata(newV);

		fireValueChange(iIndex, new Integer(309), oldV, newV);
	}

	protected void setD_Pk_accsubj(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null) {
			//替换空格
			if (newV.trim().length() == 0) {
				newV = null;
			}
		}

		String oldV = getDetail(iIndex).getPk_accsubj();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setPk_accsubj(newV);
		
		// A subject change is copied to every difference-analysis row. A null or empty array is
		// skipped.
		DiffAnalyzeVO[] diffs = getDetail(iIndex).getDiffanalys();
		if (diffs != null && diffs.length > 0)
		{
			for (DiffAnalyzeVO diff : diffs) {
				diff.setPk_accasoa(newV);
			}
		}

		fireValueChange(iIndex, new Integer(103), oldV, newV);
	}

	protected void setD_Pk_corp(int iIndex, Object value) {
		//单位
		String newV = (String) value;
		String oldV = getDetail(iIndex).getPk_corp();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setPk_corp(newV);

		fireValueChange(iIndex, new Integer(106), oldV, newV);
	}

	protected void setD_Pk_currtype(int iIndex, Object value) {
		//币种
		String newV = (String) value;
		String oldV = getDetail(iIndex).getPk_currtype();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setPk_currtype(newV);

		fireValueChange(iIndex, new Integer(104), oldV, newV);

		// A currency change resets both rates. The current field is set to 111 and then 112 before
		// each rate setter, so each setter cascades as if the user had edited that rate. The
		// current field is left at 112 afterwards.
		try {
			if (VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {
				// On the fractional currency line, rate 1 is 1 and rate 2 is the
				// fractional-to-main rate on the voucher's prepared date.
				if (VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()).equals(newV)) {
					setCurrentField(111);
					setD_Excrate1(iIndex, new UFDouble(1));

					setCurrentField(112);
					setD_Excrate2(
						iIndex,
						VoucherDataCenter.getCurrrateByPk_orgbook(
							getVoucherVO().getPk_glorgbook(),
							VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()),
							VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()),
							getVoucherVO().getPrepareddate().toString()
						)
					);
				} else if (VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()).equals(newV)) {
					// On the main currency line, rate 1 is zero, both fractional amounts are
					// cleared, and rate 2 is 1.
					setCurrentField(111);
					setD_Excrate1(iIndex, new UFDouble(0));
					setD_Fraccreditamount(iIndex, new UFDouble(0));
					setD_Fracdebitamount(iIndex, new UFDouble(0));

					setCurrentField(112);
					setD_Excrate2(iIndex, new UFDouble(1));
				} else {
					// For any other currency, rate 1 converts to the fractional currency and rate
					// 2 converts from fractional to main.
					setCurrentField(111);
					setD_Excrate1(
						iIndex,
						VoucherDataCenter.getCurrrateByPk_orgbook(
							getVoucherVO().getPk_glorgbook(),
							newV,
							VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()),
							getVoucherVO().getPrepareddate().toString()
						)
					);

					setCurrentField(112);
					setD_Excrate2(
						iIndex,
						VoucherDataCenter.getCurrrateByPk_orgbook(
							getVoucherVO().getPk_glorgbook(),
							VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()),
							VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()),
							getVoucherVO().getPrepareddate().toString()
						)
					);
				}
			} else {
				// Without a fractional currency, rate 1 is always zero. Rate 2 is 1 for the main
				// currency, or the currency-to-main rate on the prepared date.
				if (VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()).equals(newV)) {
					setCurrentField(111);
					setD_Excrate1(iIndex, new UFDouble(0));

					setCurrentField(112);
					setD_Excrate2(iIndex, new UFDouble(1));
				} else {
					setCurrentField(111);
					setD_Excrate1(iIndex, new UFDouble(0));

					setCurrentField(112);
					setD_Excrate2(
						iIndex,
						VoucherDataCenter.getCurrrateByPk_orgbook(
							getVoucherVO().getPk_glorgbook(),
							newV,
							VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()),
							getVoucherVO().getPrepareddate().toString()
						)
					);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new nc.vo.glpub.GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000058"));
		}
	}

	protected void setD_Pk_detail(int iIndex, Object value) {
		// String type
		String newV = (String) value;
		String oldV = getDetail(iIndex).getPk_detail();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setPk_detail(newV);

		fireValueChange(iIndex, new Integer(101), oldV, newV);
	}

	protected void setD_Pk_innercorp(int iIndex, Object value) {
		// String type
		String newV = (String) value;
		if (newV != null) {
			if (newV.trim().length() == 0) {
				newV = null;
			}
		}
		String oldV = getDetail(iIndex).getPk_innercorp();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setPk_innercorp(newV);

		fireValueChange(iIndex, new Integer(130), oldV, newV);
	}

	protected void setD_Pk_innersob(int iIndex, Object value) {
		// String type
		String newV = (String) value;
		if (newV != null) {
			if (newV.trim().length() == 0) {
				newV = null;
			}
		}
		String oldV = getDetail(iIndex).getPk_innersob();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setPk_innersob(newV);

		fireValueChange(iIndex, new Integer(129), oldV, newV);
	}

	protected void setD_Pk_sob(int iIndex, Object value) {
		String newV = (String) value;
		String oldV = getDetail(iIndex).getPk_sob();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setPk_sob(newV);

		fireValueChange(iIndex, new Integer(105), oldV, newV);
	}

	protected void setD_Pk_voucher(int iIndex, Object value) {
		//凭证
		String newV = (String) value;
		String oldV = getDetail(iIndex).getPk_voucher();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setPk_voucher(newV);

		fireValueChange(iIndex, new Integer(102), oldV, newV);
	}

	protected void setD_Price(int iIndex, Object value) {
		// 单价
		if (null == value) {
			value = new UFDouble(0);
		}
		if(!(value instanceof UFDouble)){
			value = new UFDouble(value.toString());
		}
		// A negative price is stored as its absolute value, rounded to the book's price digits.
		if (((UFDouble)value).compareTo(new UFDouble(0)) < 0) {
			value = ((UFDouble)value).abs();
		}

		UFDouble newV = (UFDouble)value;
		UFDouble oldV = getDetail(iIndex).getPrice();
		if (this.compare(newV, oldV)) {
			return;
		}
		UFDouble dbloldValue = oldV;
		UFDouble dblnewValue = GlNumberFormat.formatUFDouble(newV, VoucherDataCenter.getPriceDigit(getVoucherVO().getPk_glorgbook()));
		getDetail(iIndex).setPrice(dblnewValue);
		fireValueChange(iIndex, new Integer(110), dbloldValue, dblnewValue);

		if (m_ischangingdirection) {
			return;
		}

		// A zero price returns before the divisions below. If the user typed the zero, both
		// quantities are cleared.
		if (dblnewValue.equals(new UFDouble(0)) ) {
			if (m_currentfield == 110) {
				setD_Debitquantity(iIndex, new UFDouble(0));
				setD_Creditquantity(iIndex, new UFDouble(0));
			}
			return;
		}
		int iField = m_currentfield;
		switch(iField){
			case 110:
				// When getDirection is true, the debit side is recalculated; otherwise the credit
				// side.
				if (getDirection(iIndex))
				{
					//按照借方数量计算借方金额
					UFDouble dblDebitquantity = getDetail(iIndex).getDebitquantity();
					// A non-zero quantity drives the amount. For example, 3 × 12.50 gives 37.50,
					// rounded to the currency's digits.
					if (!dblDebitquantity.equals(new UFDouble(0))) {
						UFDouble dblDebitamount = dblDebitquantity.multiply(
							dblnewValue,
							(-VoucherDataCenter.getCurrtypeByPk_orgbook(
								getVoucherVO().getPk_glorgbook(),
								getDetail(iIndex).getPk_currtype()
							).getCurrdigit().intValue())
						);
						setD_Debitamount(iIndex, dblDebitamount);
					} else {
						//如果借方金额不为零，按照借方金额计算借方数量
						UFDouble dblDebitamount = getDetail(iIndex).getDebitamount();
						// If there is no quantity but an amount exists, quantity = amount / price,
						// rounded to price digits. For example, 37.50 / 12.50 gives 3.
						if (!dblDebitamount.equals(new UFDouble(0))) {
							dblDebitquantity = dblDebitamount.div(
								dblnewValue,
								(-VoucherDataCenter.getPriceDigit(getVoucherVO().getPk_glorgbook()))
							);
							setD_Debitquantity(iIndex, dblDebitquantity);
						}
					}
				}
				else
				{
					//按照贷方数量计算贷方金额
					UFDouble dblCreditquantity = getDetail(iIndex).getCreditquantity();
					if (!dblCreditquantity.equals(new UFDouble(0))) {
						UFDouble dblCreditamount = dblCreditquantity.multiply(
							dblnewValue,
							(-VoucherDataCenter.getCurrtypeByPk_orgbook(
								getVoucherVO().getPk_glorgbook(),
								getDetail(iIndex).getPk_currtype()
							).getCurrdigit().intValue())
						);
						setD_Creditamount(iIndex, dblCreditamount);
					} else {
						//如果贷方金额不为零，按照贷方金额计算贷方数量
						UFDouble dblCreditamount = getDetail(iIndex).getCreditamount();
						if (!dblCreditamount.equals(new UFDouble(0))) {
							dblCreditquantity = dblCreditamount.div(
								dblnewValue,
								(-VoucherDataCenter.getPriceDigit(getVoucherVO().getPk_glorgbook()))
							);
							setD_Creditquantity(iIndex, dblCreditquantity);
						}
					}
				}
				if (m_currentfield != 110)
					break;

		}//end switch m_currentfield
	}

	protected void setD_Recieptclass(int iIndex, Object value) {
		String newV = (String) value;
		String oldV = getDetail(iIndex).getRecieptclass();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setRecieptclass(newV);

		fireValueChange(iIndex, new Integer(122), oldV, newV);
	}

    protected void setD_UserData(int iIndex, Object value) {
        Object newV = value;
        Object oldV = getDetail(iIndex).getUserData();
        // Equal values return early, so no change event fires and listeners only see real changes.
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setUserData(newV);
        // The event uses key 308, the same key setD_Value routes to this setter.
        fireValueChange(iIndex, new Integer(308), oldV, newV);
    }

    /**
     * When selected, resets every amount and quantity of all detail rows to zero
     * and fires a value change for each of them.
     */
    private void setRowStyleAndValue(UFBoolean isSelect) {
        // Nothing happens when isSelect is false. A null isSelect throws NullPointerException.
        if (isSelect.booleanValue()) {
            DetailVO[] detailVOs = getVoucherVO().getDetails();
            for (int i = 0; i < detailVOs.length; i++) {
                // Each old value is read before it is overwritten, so the event carries the
                // previous value. There is no compare here, so an event fires for every field even
                // if it was already zero.
                UFDouble oldDebit = detailVOs[i].getDebitamount();
                detailVOs[i].setDebitamount(UFDouble.ZERO_DBL);
                // Each field fires with the key setD_Value uses for it, for example 114 for the
                // debit amount and 118 for the credit amount.
                fireValueChange(i, new Integer(114),
                        oldDebit, UFDouble.ZERO_DBL);

                UFDouble oldDebitq = detailVOs[i].getDebitquantity();
                detailVOs[i].setDebitquantity(UFDouble.ZERO_DBL);
                fireValueChange(i, new Integer(113),
                        oldDebitq, UFDouble.ZERO_DBL);

                UFDouble oldCredit = detailVOs[i].getCreditamount();
                detailVOs[i].setCreditamount(UFDouble.ZERO_DBL);
                fireValueChange(i, new Integer(118),
                        oldCredit, UFDouble.ZERO_DBL);

                UFDouble oldCreditq = detailVOs[i].getCreditquantity();
                detailVOs[i].setCreditquantity(UFDouble.ZERO_DBL);
                fireValueChange(i, new Integer(117),
                        oldCreditq, UFDouble.ZERO_DBL);

                UFDouble oldLCredit = detailVOs[i].getLocalcreditamount();
                detailVOs[i].setLocalcreditamount(UFDouble.ZERO_DBL);
                fireValueChange(i, new Integer(120),
                        oldLCredit, UFDouble.ZERO_DBL);

                UFDouble oldLDebit = detailVOs[i].getLocaldebitamount();
                detailVOs[i].setLocaldebitamount(UFDouble.ZERO_DBL);
                fireValueChange(i, new Integer(116),
                        oldLDebit, UFDouble.ZERO_DBL);

                UFDouble oldFCredit = detailVOs[i].getFraccreditamount();
                detailVOs[i].setFraccreditamount(UFDouble.ZERO_DBL);
                fireValueChange(i, new Integer(119),
                        oldFCredit, UFDouble.ZERO_DBL);

                UFDouble oldFDebit = detailVOs[i].getFracdebitamount();
                detailVOs[i].setFracdebitamount(UFDouble.ZERO_DBL);
                fireValueChange(i, new Integer(115),
                        oldFDebit, UFDouble.ZERO_DBL);
            }
        }
    }

    /**
     * Sends value to the setter for the field named by oKey on detail row index.
     */
    protected void setD_Value(int index, Object oKey, Object value) {
        // An index past the detail count is ignored without notice. A negative index is not caught
        // here.
        if (index >= getVoucherVO().getNumDetails()) {
            return;
        }

        // An empty slot gets a new DetailVO, so the setters below always have a row to write to.
        if (getVoucherVO().getDetail(index) == null) {
            getVoucherVO().getDetails()[index] = new DetailVO();
        }

        // oKey must be an Integer. Any other type throws ClassCastException.
        int key = ((Integer) oKey).intValue();
        // This is set before dispatch, so a setter that throws still leaves the current field at
        // this key.
        setCurrentField(key);

        switch (key) {
        case 1:
            setD_Detail(index, value);
            break;
        case 101:
            setD_Pk_detail(index, value);
            break;
        case 102:
            setD_Pk_voucher(index, value);
            break;
        case 103:
            setD_Pk_accsubj(index, value);
            break;
        case 104:
            setD_Pk_currtype(index, value);
            break;
        case 105:
            setD_Pk_sob(index, value);
            break;
        case 106:
            setD_Pk_corp(index, value);
            break;
        case 107:
            setD_Detailindex(index, value);
            break;
        case 108:
            setD_Assid(index, value);
            break;
        case 109:
            setD_Explanation(index, value);
            break;
        case 110:
            setD_Price(index, value);
            break;
        case 111:
            setD_Excrate1(index, value);
            break;
        case 112:
            setD_Excrate2(index, value);
            break;
        case 113: {
            // For amounts and quantities the current field becomes the display key for that kind
            // of value, so debit and credit of one kind share it: 113 and 117 give 311, 114 and
            // 118 give 310, 115 and 119 give 312, 116 and 120 give 313.
            setCurrentField(311);
            setD_Debitquantity(index, value);
            break;
        }
        case 114:
            setCurrentField(310);
            setD_Debitamount(index, value);
            break;
        case 115:
            setCurrentField(312);
            setD_Fracdebitamount(index, value);
            break;
        case 116:
            setCurrentField(313);
            setD_Localdebitamount(index, value);
            break;
        case 117: {
            setCurrentField(311);
            setD_Creditquantity(index, value);
            break;
        }
        case 118:
            setCurrentField(310);
            setD_Creditamount(index, value);
            break;
        case 119:
            setCurrentField(312);
            setD_Fraccreditamount(index, value);
            break;
        case 120:
            setCurrentField(313);
            setD_Localcreditamount(index, value);
            break;
        case 121:
            setD_Modifyflag(index, value);
            break;
        case 122:
            setD_Recieptclass(index, value);
            break;
        case 123:
            setD_Oppositesubj(index, value);
            break;
        case 124:
            setD_Contrastflag(index, value);
            break;
        case 125:
            setD_Errmessage(index, value);
            break;
        case 126:
            setD_Checkstyle(index, value);
            break;
        case 127:
            setD_Checkno(index, value);
            break;
        case 128:
            setD_Checkdate(index, value);
            break;
        case 129:
            setD_Pk_innersob(index, value);
            break;
        case 130:
            setD_Pk_innercorp(index, value);
            break;
        case 131:
            setD_Free1(index, value);
            break;
        case 132:
            setD_Free2(index, value);
            break;
        case 133:
            setD_Free3(index, value);
            break;
        case 134:
            setD_Free4(index, value);
            break;
        case 135:
            setD_Free5(index, value);
            break;
        case 151:
            setD_Freevalue1(index, value);
            break;
        case 152:
            setD_Freevalue2(index, value);
            break;
        case 153:
            setD_Freevalue3(index, value);
            break;
        case 154:
            setD_Freevalue4(index, value);
            break;
        case 155:
            setD_Freevalue5(index, value);
            break;
        case 156:
            setD_Freevalue6(index, value);
            break;
        case 157:
            setD_Freevalue7(index, value);
            break;
        case 158:
            setD_Freevalue8(index, value);
            break;
        case 159:
            setD_Freevalue9(index, value);
            break;
        case 160:
            setD_Freevalue10(index, value);
            break;

        case 161:
            setD_Freevalue11(index, value);
            break;
        case 162:
            setD_Freevalue12(index, value);
            break;
        case 163:
            setD_Freevalue13(index, value);
            break;
        case 164:
            setD_Freevalue14(index, value);
            break;
        case 165:
            setD_Freevalue15(index, value);
            break;
        case 166:
            setD_Freevalue16(index, value);
            break;
        case 167:
            setD_Freevalue17(index, value);
            break;
        case 168:
            setD_Freevalue18(index, value);
            break;
        case 169:
            setD_Freevalue19(index, value);
            break;
        case 170:
            setD_Freevalue20(index, value);
            break;

        case 171:
            setD_Freevalue21(index, value);
            break;
        case 172:
            setD_Freevalue22(index, value);
            break;
        case 173:
            setD_Freevalue23(index, value);
            break;
        case 174:
            setD_Freevalue24(index, value);
            break;
        case 175:
            setD_Freevalue25(index, value);
            break;
        case 176:
            setD_Freevalue26(index, value);
            break;
        case 177:
            setD_Freevalue27(index, value);
            break;
        case 178:
            setD_Freevalue28(index, value);
            break;
        case 179:
            setD_Freevalue29(index, value);
            break;
        case 180:
            setD_Freevalue30(index, value);
            break;


        case 188:
            setD_Bank_relate_no(index, value);
            break;
        case 191:
            setD_Undefined1(index, value);
            break;
        case 192:
            setD_Undefined2(index, value);
            break;
        case 193:
            setD_Undefined3(index, value);
            break;
        case 194:
            setD_Undefined4(index, value);
            break;
        case 195:
            setD_Undefined5(index, value);
            break;
        case 301:
            setD_Accsubjcode(index, value);
            break;
        case 302:
            setD_Accsubjname(index, value);
            break;
        case 303:
            setD_Ass(index, value);
            break;
        case 304:
            setD_Currtypecode(index, value);
            break;
        // keys that are accepted but not stored
        case 305:
        case 315:
        case 316:
        case 317:
        case 320:
        case 321:
            break;
        case 306:
            setD_Checkstylename(index, value);
            break;
        case 307:
            setD_Ismatched(index, value);
            break;
        case 308:
            setD_UserData( index, value);
            break;
        case 309:
            setD_Otheruserdata(index, value);
            break;
        // display fields: written to the debit or credit side by the row's direction
        case 310:
            // If the row's direction is true, the value goes to the debit side; otherwise it goes
            // to the credit side. The other side is left unchanged.
            if (getVoucherVO().getDetails()[index].getDirection())
                setD_Debitamount(index, value);
            else
                setD_Creditamount(index, value);
            break;
        case 311:
            if (getVoucherVO().getDetails()[index].getDirection())
                setD_Debitquantity(index, value);
            else
                setD_Creditquantity(index, value);
            break;
        case 312:
            if (getVoucherVO().getDetails()[index].getDirection())
                setD_Fracdebitamount(index, value);
            else
                setD_Fraccreditamount(index, value);
            break;
        case 313:
            if (getVoucherVO().getDetails()[index].getDirection())
                setD_Localdebitamount(index, value);
            else
                setD_Localcreditamount(index, value);
            break;
        case 510: {
            // value must be a UFBoolean. Only a true value changes anything.
            setRowStyleAndValue((UFBoolean) value);
        }
            break;
        // Keys with no case, such as 136 to 150 or 181 to 187, end here after the current field
        // has already been set to them.
        default:
            throw new GlBusinessException("No such VoucherKey::" + key);
        }
    }

    /**
     * 按参数键设置模型数据，或把对应的操作转给视图和监听者。
     * @return 总是返回 null
     */
    @Override
    public Object setParameter(Object key, Object userdata) {
        // A null key, or a key that is not a String, changes nothing and returns null.
        if (key == null)
            return null;
        if (key instanceof String) {
            // Leading and trailing blanks are removed, so " details " matches. Matching is
            // case-sensitive.
            key = key.toString().trim();

            if (key.equals("vouchervo"))
                // 设置凭证对象，并告诉凭证的变更
                {
                setVoucherVO((VoucherVO) userdata);
            } else
                // 设置凭证分录的数组类型，并告诉凭证分录数组的变更
                if (key.toString().equals("details")) {
                // Any other array type here throws ClassCastException.
                DetailVO[] details = (DetailVO[]) userdata;
                // If details is null, the totals keep their earlier values, but the null array is
                // still stored and the change is still fired.
                if(details!=null){
                    
                    UFDouble t_debittotal=new UFDouble(0);
                    UFDouble t_credittotal=new UFDouble(0);
                    
                    // 预算科目的借贷合计
                    UFDouble budget_debittotal = new UFDouble(0);
                    UFDouble budget_credittotal = new UFDouble(0);
                    
                    // A voucher must already be set before "details" is passed, because the book
                    // key is read from it.
                    String pk_glorgbook = getVoucherVO().getPk_glorgbook();
                    boolean isPxjzBook = PXJZCheckUtils.isPxjzBook(pk_glorgbook);
                    
                    java.util.Vector budget_details = new java.util.Vector();
                    
                    // On other books every row adds to the voucher totals, and the budget totals
                    // stay at zero.
                    if(!isPxjzBook)
                    {
                    	for(int i=0;i < details.length;i++)
                    	{
                    		// Each row is cloned, so the rounding below only feeds the totals. The
                    		// rows stored at line 187 keep the values that were passed in.
                    		DetailVO t_detail=(DetailVO) details[i].clone();
                    		// Null or zero amounts are skipped, so no currency lookup is made for
                    		// them. Amounts in the row's own currency use that currency's digits.
                    		if( t_detail.getDebitamount()!=null && !t_detail.getDebitamount().equals(new UFDouble(0)))
                    			t_detail.setDebitamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getDebitamount(), nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),t_detail.getPk_currtype()).getCurrdigit().intValue()));
                    		if( t_detail.getDebitquantity()!=null && !t_detail.getDebitquantity().equals(new UFDouble(0)))
                    			t_detail.setDebitquantity(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getDebitquantity(), nc.ui.gl.vouchertools.VoucherDataCenter.getQuantityDigit(getVoucherVO().getPk_glorgbook())));
                    		if( t_detail.getFracdebitamount()!=null && !t_detail.getFracdebitamount().equals(new UFDouble(0)))
                    			t_detail.setFracdebitamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getFracdebitamount(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),  nc.ui.gl.vouchertools.VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                    		if( t_detail.getLocaldebitamount()!=null && !t_detail.getLocaldebitamount().equals(new UFDouble(0)))
                    			t_detail.setLocaldebitamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getLocaldebitamount(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),  nc.ui.gl.vouchertools.VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                    		if( t_detail.getCreditamount()!=null && !t_detail.getCreditamount().equals(new UFDouble(0)))
                    			t_detail.setCreditamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getCreditamount(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),t_detail.getPk_currtype()).getCurrdigit().intValue()));
                    		if( t_detail.getCreditquantity()!=null && !t_detail.getCreditquantity().equals(new UFDouble(0)))
                    			t_detail.setCreditquantity(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getCreditquantity(), nc.ui.gl.vouchertools.VoucherDataCenter.getQuantityDigit(getVoucherVO().getPk_glorgbook())));
                    		if( t_detail.getFraccreditamount()!=null && !t_detail.getFraccreditamount().equals(new UFDouble(0)))
                    			t_detail.setFraccreditamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getFraccreditamount(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),  nc.ui.gl.vouchertools.VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                    		if( t_detail.getLocalcreditamount()!=null && !t_detail.getLocalcreditamount().equals(new UFDouble(0)))
                    {
                        				t_detail.setLocalcreditamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getLocalcreditamount(), nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), nc.ui.gl.vouchertools.VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                        			}
                        			if(t_detail.getPrice()!=null && !t_detail.getPrice().equals(new UFDouble(0))){
                        				t_detail.setPrice(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getPrice(),  nc.ui.gl.vouchertools.VoucherDataCenter.getPriceDigit(getVoucherVO().getPk_glorgbook())));
                    		}
                    
                    		// If the book uses a fractional currency, excrate1 is rounded to the
                    		// row currency's rate digits and excrate2 to the fractional currency's
                    		// rate digits. Otherwise a non-zero excrate1 is set to zero and
                    		// excrate2 is rounded to the row currency's rate digits.
                    		if(nc.ui.gl.vouchertools.VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())){
                    			
                    			if(t_detail.getExcrate1()!=null && !t_detail.getExcrate1().equals(new UFDouble(0))){
                    				t_detail.setExcrate1(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getExcrate1(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(),t_detail.getPk_currtype() )));
                    			}
                    			
                    			if(t_detail.getExcrate2()!=null && !t_detail.getExcrate2().equals(new UFDouble(0))){
                    				t_detail.setExcrate2(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getExcrate2(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(), nc.ui.gl.vouchertools.VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()) )));
                    			}
                    		}else{
                    			if(t_detail.getExcrate1()!=null && !t_detail.getExcrate1().equals(new UFDouble(0))){
                    				t_detail.setExcrate1(new UFDouble(0));
                    			}
                    			if(t_detail.getExcrate2()!=null && !t_detail.getExcrate2().equals(new UFDouble(0))){
                    				t_detail.setExcrate2(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getExcrate2(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(),t_detail.getPk_currtype() )));
                    			}
                    		}
                    
                        // A missing local amount counts as zero, so a row with only a debit still
                        // adds 0 to the credit total.
                        UFDouble t_localdebit=t_detail.getLocaldebitamount();
                        UFDouble t_localcredit=t_detail.getLocalcreditamount();
                			t_localdebit=(t_localdebit==null?(new UFDouble(0)):t_localdebit);
                			t_localcredit=(t_localcredit==null?(new UFDouble(0)):t_localcredit);
                			t_debittotal=t_debittotal.add(t_localdebit);
                			t_credittotal=t_credittotal.add(t_localcredit);
                		}
                		
                    }
                    else
                    {
                    	// Rows are rounded here exactly as in the branch above; only the totalling
                    	// differs.
                    	for(int i=0;i < details.length;i++)
                    	{
                    		DetailVO t_detail=(DetailVO) details[i].clone();
                    		if( t_detail.getDebitamount()!=null && !t_detail.getDebitamount().equals(new UFDouble(0)))
                    			t_detail.setDebitamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getDebitamount(), nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),t_detail.getPk_currtype()).getCurrdigit().intValue()));
                    		if( t_detail.getDebitquantity()!=null && !t_detail.getDebitquantity().equals(new UFDouble(0)))
                    			t_detail.setDebitquantity(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getDebitquantity(), nc.ui.gl.vouchertools.VoucherDataCenter.getQuantityDigit(getVoucherVO().getPk_glorgbook())));
                    		if( t_detail.getFracdebitamount()!=null && !t_detail.getFracdebitamount().equals(new UFDouble(0)))
                    			t_detail.setFracdebitamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getFracdebitamount(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),  nc.ui.gl.vouchertools.VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                    		if( t_detail.getLocaldebitamount()!=null && !t_detail.getLocaldebitamount().equals(new UFDouble(0)))
                    			t_detail.setLocaldebitamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getLocaldebitamount(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),  nc.ui.gl.vouchertools.VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                    		if( t_detail.getCreditamount()!=null && !t_detail.getCreditamount().equals(new UFDouble(0)))
                    			t_detail.setCreditamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getCreditamount(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),t_detail.getPk_currtype()).getCurrdigit().intValue()));
                    		if( t_detail.getCreditquantity()!=null && !t_detail.getCreditquantity().equals(new UFDouble(0)))
                    			t_detail.setCreditquantity(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getCreditquantity(), nc.ui.gl.vouchertools.VoucherDataCenter.getQuantityDigit(getVoucherVO().getPk_glorgbook())));
                    		if( t_detail.getFraccreditamount()!=null && !t_detail.getFraccreditamount().equals(new UFDouble(0)))
                    			t_detail.setFraccreditamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getFraccreditamount(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),  nc.ui.gl.vouchertools.VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                    		if( t_detail.getLocalcreditamount()!=null && !t_detail.getLocalcreditamount().equals(new UFDouble(0)))
                    {
                        				t_detail.setLocalcreditamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getLocalcreditamount(), nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), nc.ui.gl.vouchertools.VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                        			}
                        			if(t_detail.getPrice()!=null && !t_detail.getPrice().equals(new UFDouble(0))){
                        				t_detail.setPrice(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getPrice(),  nc.ui.gl.vouchertools.VoucherDataCenter.getPriceDigit(getVoucherVO().getPk_glorgbook())));
                    		}
                    
                    		if(nc.ui.gl.vouchertools.VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())){
                    			
                    			if(t_detail.getExcrate1()!=null && !t_detail.getExcrate1().equals(new UFDouble(0))){
                    				t_detail.setExcrate1(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getExcrate1(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(),t_detail.getPk_currtype() )));
                    			}
                    			
                    			if(t_detail.getExcrate2()!=null && !t_detail.getExcrate2().equals(new UFDouble(0))){
                    				t_detail.setExcrate2(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getExcrate2(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(), nc.ui.gl.vouchertools.VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()) )));
                    			}
                    		}else{
                    			if(t_detail.getExcrate1()!=null && !t_detail.getExcrate1().equals(new UFDouble(0))){
                    				t_detail.setExcrate1(new UFDouble(0));
                    			}
                    			if(t_detail.getExcrate2()!=null && !t_detail.getExcrate2().equals(new UFDouble(0))){
                    				t_detail.setExcrate2(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getExcrate2(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(),t_detail.getPk_currtype() )));
                    			}
                    		}
                    
                        UFDouble t_localdebit=t_detail.getLocaldebitamount();
                        UFDouble t_localcredit=t_detail.getLocalcreditamount();
                			t_localdebit=(t_localdebit==null?(new UFDouble(0)):t_localdebit);
                			t_localcredit=(t_localcredit==null?(new UFDouble(0)):t_localcredit);
                			
                		
                			String accsubj = t_detail.getPk_accsubj();
                			// On these books, rows whose subject is a budget subject add to the
                			// budget totals and all other rows add to the voucher totals. For
                			// example, a budget row with local debit 100 and an ordinary row with
                			// local debit 30 give a budget debit of 100 and a voucher debit of 30.
                			boolean budgetAcc = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(accsubj);
                			if(budgetAcc)
                			{
                				budget_debittotal=budget_debittotal.add(t_localdebit);
                				budget_credittotal=budget_credittotal.add(t_localcredit);
                			}
                			else
                			{
                				t_debittotal=t_debittotal.add(t_localdebit);
                				t_credittotal=t_credittotal.add(t_localcredit);
                			}	
                				
                    	}
                    }
                						
                    // The sums are rounded again to the main currency digits after adding. With 2
                    // digits, rows of 100.00 and 50.25 give a total of 150.25.
                    setV_Totalcredit(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_credittotal,nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), nc.ui.gl.vouchertools.VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                    setV_Totaldebit(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_debittotal, nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), nc.ui.gl.vouchertools.VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                
                	// For books of the other kind both budget totals are still set, at zero, so
                	// any earlier budget totals are overwritten.
                	setBudget_Totalcredit(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(budget_credittotal,nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), nc.ui.gl.vouchertools.VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));  //预算分录
                	setBudget_Totaldebit(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(budget_debittotal, nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), nc.ui.gl.vouchertools.VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                }
                getVoucherVO().setDetails(details);
                // Event code 2 reports a change to the details, with no old value given.
                fireValueChange(-1, new Integer(2), null, userdata);
            } else
                // 设置凭证分录的类型，并告诉凭证分录的变更
                if (key.toString().equals("detail")) {
                // The Vector form fires the same event code as the array form.
                getVoucherVO().setDetail((java.util.Vector) userdata);
                fireValueChange(-1, new Integer(2), null, userdata);
            } else
                // 设置凭证是否已保存？
                if (key.toString().equals("saveflag"))
                setSaved(((Boolean) userdata).booleanValue());
            else
                // 设置凭证表格选中的行
                if (key.toString().equals("selectedindexes"))
                setSelectedIndex((int[]) userdata, true);
            else
                // 设置凭证是否可编辑
                if (key.toString().equals("editable"))
                getView().setEditable(((Boolean) userdata).booleanValue());
            else
                // 设置凭证是否处于合并模式
                if (key.toString().equals("isInSumMode"))
                m_isInSumMode = ((Boolean) userdata).booleanValue();
            else
                // 设置凭证是否无变化
                if (key.toString().equals("isNoChanged"))
                m_isNoChanged = ((Boolean) userdata).booleanValue();
            else
                // 设置凭证更新信息
                if (key.toString().equals("updatevouchers")) {
                // 设置更新凭证对象到当前UI面板（仅更新第一张凭证）
                setVoucherVO(((VoucherVO[]) userdata)[0]);
                // 通知监听者
                if (m_peerlistener != null) {
                    // Only the first voucher in the array is shown, but the listener is told about
                    // the voucher now held by the model.
                    try {
                        m_peerlistener.afterOperation(getVoucherVO(), "mod");
                    } catch (GlBusinessException ee) {
                        // Business exceptions pass through unchanged, so callers see their
                        // original message.
                        throw ee;
                    } catch (Exception ex) {
                        // Other exceptions are printed and then wrapped with their message only.
                        // The cause is not attached.
                        ex.printStackTrace();
                        throw new nc.vo.glpub.GlBusinessException(ex.getMessage());
                    }
                }
            } else
                // 删除凭证信息
                if (key.toString().equals("removevouchers")) {
                if (m_peerlistener != null) {
                    try {
                        // The model itself is left unchanged; only the listener acts on the
                        // removed data.
                        m_peerlistener.afterOperation(userdata, "remove");
                    } catch (GlBusinessException ee) {
                        throw ee;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        throw new nc.vo.glpub.GlBusinessException(ex.getMessage());
                    }
                }
            } else
                // 停止表格编辑
                if (key.toString().equals("stopediting"))
                getView().stopEditing();
            else
                // 开始表格编辑
                if (key.toString().equals("startediting"))
                getView().startEditing();
            else
                // 转换代码为名称
                if (key.toString().equals("convert"))
                getView().convertCode_Name(userdata);
                else
                // 更新对应的列表集合信息
                if (key.toString().equals("updatelists")) {
                    if (m_peerlistener != null) {
                        try {
                            // The key passed on is the trimmed string "updatelists".
                            m_peerlistener.invoke(userdata, key);
                        } catch (GlBusinessException ge) {
                            throw ge;
                        } catch (Exception ie) {
                            ie.printStackTrace();
                            throw new GlBusinessException(ie.getMessage());
                        }
                    }
                } else
                    if(key.toString().equals("subjDispMode")){
                        // A null value is accepted and clears the display mode. Event 302 passes
                        // the same details as old and new value.
                        subjDispMode = (Integer)userdata;
                        //为了刷新表体，重新触发 Details的事件。
                        fireValueChange(-1, new Integer(302), getVoucherVO().getDetails(), getVoucherVO().getDetails());
                    } else
                        if(key.toString().equals("subjDispForeign")){
                            // A null value here throws NullPointerException.
                            subjDispForeign = ((UFBoolean)userdata).booleanValue();
                            //为了刷新表体，重新触发 Details的事件。
                            fireValueChange(-1, new Integer(302), getVoucherVO().getDetails(), getVoucherVO().getDetails());
                        }
        }
        // The result is null for every key.
        return null;
    }

    /**
     * 设置已否保存标志。
     */
    @Override
    public void setSaved(boolean hasBeenSaved) {
        // Only the flag is set; no change event is fired.
        m_saveflag = hasBeenSaved;
        }

	/**
	 * Before leaving the previously selected row, checks the balance control of its subject
	 * (and of its balance-controlled assistant item) and warns when the balance direction is violated.
	 */
	@Override
	public void setSelectedIndex(int indexes[],boolean needfire){
		// The balance check runs only when exactly one row was selected before and that index is
		// still inside the detail list. Multi-selection, no selection or a stale index skip it.
		if(m_selectedIndex!=null&&m_selectedIndex.length==1&&m_selectedIndex[0]>=0&&m_selectedIndex[0]<getDetail().size()){
		 	// These defaults mean nothing is checked when the view is read-only, or when reading
		 	// the parameters fails. The failure is only printed.
		 	UFBoolean isAccCtrlBalanceInDetail = new UFBoolean(false);
			Integer controlmode = new Integer(0);
		 	if(getView().isEditable()){
		 		try {
					isAccCtrlBalanceInDetail = GLParaDataCache.getInstance().isAccCtrlBalanceInDetail(getVoucherVO().getPk_glorgbook());
					if(isAccCtrlBalanceInDetail.booleanValue()){
						controlmode = GLParaDataCache.getInstance().getBalanceControlStyle(getVoucherVO().getPk_glorgbook());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}		
			// A control mode of 0 switches the check off even when detail-level balance control is
			// on.
			if(isAccCtrlBalanceInDetail!=null&&isAccCtrlBalanceInDetail.booleanValue()&&controlmode!=null&&controlmode.intValue()!=0){
				String pk_accsubj = getDetail(m_selectedIndex[0]).getPk_accsubj();
				if(pk_accsubj!=null){
					AccsubjVO accvo = VoucherDataCenter.getAccsubjByPK(getVoucherVO().getPk_glorgbook(), pk_accsubj, getVoucherVO().getYear(), getVoucherVO().getPeriod());
					if(accvo!=null&&accvo.getBalanflag()!=null&&accvo.getBalanflag().booleanValue()){
						try {
							GlQueryVO qryvo = new GlQueryVO();
							qryvo.setPk_accsubj(new String[]{pk_accsubj});
							qryvo.setYear(getVoucherVO().getYear());
							qryvo.setPeriod(getVoucherVO().getPeriod());
							qryvo.setIncludeUnTallyed(true);
							qryvo.setPk_glorgbook(new String[]{getVoucherVO().getPk_glorgbook()});
							qryvo.setGroupFields(new int[]{
									4
							});
							GlBalanceVO[] rs=null;							
							rs = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(qryvo);
							UFDouble debitbalance = new UFDouble(0);
							// End balance is local debit minus local credit, with null sides read
							// as zero. For example, debit 500 and credit 200 give 300.
							if(rs!=null&&rs.length!=0)
								debitbalance = (rs[0].getLocaldebitamount()==null ? new UFDouble(0):rs[0].getLocaldebitamount()).sub(rs[0].getLocalcreditamount()==null ? new UFDouble(0):rs[0].getLocalcreditamount());	
							// The end balance includes untallied vouchers, so a saved voucher's
							// stored lines are already in it. Backing them out (credit minus
							// debit) keeps them from being counted again with the current edits.
							// For example, 300 including a stored debit of 100 drops to 200, and a
							// current debit of 120 then gives 320.
							if(getVoucherVO().getPk_voucher()!=null){
								VoucherVO oldvoucher = GLPubProxy.getRemoteVoucher().queryByPk(getVoucherVO().getPk_voucher());
								if(oldvoucher!=null&&oldvoucher.getNumDetails()>0){
									for(int i=0;i<oldvoucher.getNumDetails();i++){
										if(oldvoucher.getDetail(i).getPk_accsubj().equals(pk_accsubj)){
											debitbalance = debitbalance.add(oldvoucher.getDetail(i).getLocalcreditamount().sub(oldvoucher.getDetail(i).getLocaldebitamount()));
										}
									}							
								}
							}							
							// Adds every current line on the same subject, edited or not, as debit
							// minus credit.
							for(int i=0;i<getVoucherVO().getNumDetails();i++){
								if(pk_accsubj.equals(getVoucherVO().getDetail(i).getPk_accsubj())){
									debitbalance = debitbalance.add(getVoucherVO().getDetail(i).getLocaldebitamount().sub(getVoucherVO().getDetail(i).getLocalcreditamount()));
								}	
							}
							// Orientation 1 expects a debit balance no lower than zero; any other
							// orientation expects one no higher than zero. The 1E-8 margin keeps
							// rounding noise from raising the warning. This only warns and does
							// not stop the selection.
							if(accvo.getBalanorient().intValue()==1){
								if(debitbalance.compareTo(new UFDouble(-1E-8))<0){
									MessageDialog.showWarningDlg((Container)getUI(), nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000048") ,
											nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000059") );
								}
							}else{
								if (debitbalance.compareTo(new UFDouble(1E-8))>0){
									MessageDialog.showWarningDlg((Container)getUI(), nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000048") ,
											nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000059") );
								}
							}	
						}catch (Exception e) {
							e.printStackTrace();

							// Any failure in the lookup becomes a business exception. It leaves
							// the method before the new selection is stored.
							throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000060") );
						}						
					}							
					// The assistant check runs whether or not the subject itself is
					// balance-controlled.
					Vector subjassvec = accvo.getSubjass();
					if(subjassvec!=null&&subjassvec.size()>0){
						HashMap checktypehashmap = new HashMap();
						for (Iterator iter = subjassvec.iterator(); iter.hasNext();) {
							SubjassVO element = (SubjassVO) iter.next();
							// Only the first balance-controlled assistant type of the subject is
							// used.
							if(element.getIsbalancecontrol()){
			                    AssVO ass = new AssVO();
			                    ass.setPk_Checktype(element.getPk_bdinfo());
			                    checktypehashmap.put(element.getPk_bdinfo(), ass);
								break;
							}
						}
						if(checktypehashmap.size()>0){
							AssVO balance = null;
							AssVO[] assvos = getDetail(m_selectedIndex[0]).getAss();
							// Copies the row's check value for that type into the query item. If
							// the row carries the type more than once, the last one wins.
							for(int i=0;assvos!=null&&i<assvos.length;i++){
								AssVO ass = assvos[i];
								if(checktypehashmap.get(ass.getPk_Checktype())!=null){
									balance=(AssVO) checktypehashmap.get(ass.getPk_Checktype());
									balance.setPk_Checkvalue(ass.getPk_Checkvalue());
								}
							}
							// Without a matching assistant item on the row, no assistant balance
							// is checked.
							if(balance!=null){
								try {
									GlQueryVO qryvo = new GlQueryVO();
									qryvo.setPk_accsubj(new String[]{pk_accsubj});
									qryvo.setAssVos(new AssVO[]{balance});
									qryvo.setYear(getVoucherVO().getYear());
									qryvo.setPeriod(getVoucherVO().getPeriod());
									qryvo.setIncludeUnTallyed(true);
									qryvo.setPk_glorgbook(new String[]{getVoucherVO().getPk_glorgbook()});
									qryvo.setGroupFields(new int[]{
											4,19
									});
									GlBalanceVO[] rs=null;
									rs = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(qryvo);
									UFDouble debitbalance = new UFDouble(0);
									if(rs!=null&&rs.length!=0)
										debitbalance = (rs[0].getLocaldebitamount()==null ? new UFDouble(0):rs[0].getLocaldebitamount()).sub(rs[0].getLocalcreditamount()==null ? new UFDouble(0):rs[0].getLocalcreditamount());	
									// Same back-out as for the subject. It is limited to stored
									// lines whose assistant items match both the check type and
									// the check value. Subtracting debit minus credit equals
									// adding credit minus debit.
									if(getVoucherVO().getPk_voucher()!=null){
										VoucherVO oldvoucher = GLPubProxy.getRemoteVoucher().queryByPk(getVoucherVO().getPk_voucher());
										if(oldvoucher!=null&&oldvoucher.getNumDetails()>0){
											for(int i=0;i<oldvoucher.getNumDetails();i++){
												if(oldvoucher.getDetail(i).getPk_accsubj().equals(pk_accsubj)){
													// One remote lookup is made for each stored line on
													// this subject.
													AssVO[] oldassvos = ((IFreevaluePub)NCLocator.getInstance().lookup(IFreevaluePub.class.getName())).queryAssvosByid(oldvoucher.getDetail(i).getAssid());
													for (int j = 0; j < oldassvos.length; j++) {
														AssVO assVO_ = oldassvos[j];
														if(assVO_.getPk_Checkvalue().equals(balance.getPk_Checkvalue())
																&&assVO_.getPk_Checktype().equals(balance.getPk_Checktype()))
															debitbalance = debitbalance.sub(oldvoucher.getDetail(i).getLocaldebitamount().sub(oldvoucher.getDetail(i).getLocalcreditamount()));	
													}											
												}
											}							
										}
									}
									for(int i=0;i<getVoucherVO().getNumDetails();i++){
										if(pk_accsubj.equals(getVoucherVO().getDetail(i).getPk_accsubj())){
											AssVO[] newassvos = ((IFreevaluePub)NCLocator.getInstance().lookup(IFreevaluePub.class.getName())).queryAssvosByid(getVoucherVO().getDetail(i).getAssid());
											// A null result or null check values are skipped for
											// current lines.
											for (int j = 0; newassvos != null&&j < newassvos.length; j++) {
												AssVO assVO_ = newassvos[j];
												if(assVO_.getPk_Checkvalue()!=null&&assVO_.getPk_Checkvalue().equals(balance.getPk_Checkvalue())&&
														assVO_.getPk_Checktype()!=null&&assVO_.getPk_Checktype().equals(balance.getPk_Checktype())){
													debitbalance = debitbalance.add(getVoucherVO().getDetail(i).getLocaldebitamount().sub(getVoucherVO().getDetail(i).getLocalcreditamount()));
												}
											}										
										}	
									}
									if(accvo.getBalanorient().intValue()==1){
										if(debitbalance.compareTo(new UFDouble(-1E-8))<0){
											MessageDialog.showWarningDlg((Container)getUI(), nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000048") ,
													nc.ui.ml.NCLangRes.getInstance().getStrByID("2002100557", "UPP2002100557-000070") );
										}
									}else{
										if (debitbalance.compareTo(new UFDouble(1E-8))>0){
											MessageDialog.showWarningDlg((Container)getUI(), nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000048") ,
													nc.ui.ml.NCLangRes.getInstance().getStrByID("2002100557", "UPP2002100557-000070") );
										}
									}
								}catch (Exception e) {
									e.printStackTrace();
									throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002100557", "UPP2002100557-000071") );
								}
							}
						}
					}				
				}	
	
			}								
		}			
		// Stored only after the checks. An exception above keeps the previous selection and fires
		// nothing.
		m_selectedIndex=indexes;
		
		if(indexes!=null&&indexes.length==1){
			// The row-change event is fired for a single selection only. The saved flag is put
			// back afterwards so that merely moving between rows does not change it.
			boolean tmp_flag=isSaved();
			fireValueChange(indexes[0],new Integer(1),null, null);
			setSaved(tmp_flag);
		}
		// The listener must be set whenever needfire is true.
		if(needfire){
			selectionlistener.rowSelectionIndexChanged(indexes);               
		}		
	}

	/**
	 * Like the other single-field setters, this returns without firing when compare reports the
	 * old and new values equal. That avoids redundant change events.
	 */
	protected void setV_Discardflag(UFBoolean value) {
	
		UFBoolean oldValue = getVoucherVO().getDiscardflag();
		UFBoolean newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setDiscardflag(value);
		fireValueChange(-1,new Integer(27),oldValue,newValue);
	}

	protected void setV_Errmessage(String value) { 
		// Blank or whitespace-only text is stored as null, so blanking a null message fires
		// nothing.
		if(value!=null&&value.trim().equals(""))
			value=null;
		String oldValue = getVoucherVO().getErrmessage();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setErrmessage(value);
		fireValueChange(-1,new Integer(37),oldValue,newValue);
	}

	/**
	 * Always fires, with no equality test and a null old value. Listeners see it as a whole-list
	 * replacement under code 2.
	 */
	protected void setV_Details( DetailVO[] value ) {
		getVoucherVO().setDetails(value);
	    fireValueChange(-1,new Integer(2),null,value);
	}

	protected void setV_Detail( Vector value ) {
		getVoucherVO().setDetail(value);
	    fireValueChange(-1,new Integer(2),null,value);
	}

	protected void setV_Detail( DetailVO value ,int iIndex) {
		getVoucherVO().setDetail(value,iIndex);
		SmallTempVO oldValue=new SmallTempVO();
		oldValue.iIndex=iIndex;
		// Listeners receive clones rather than the live detail objects.
		oldValue.objValue=getDetail(iIndex).clone();
		SmallTempVO newValue=new SmallTempVO();
		newValue.iIndex=iIndex;
		newValue.objValue=value.clone();
	    fireValueChange(iIndex,new Integer(1),oldValue,newValue);
	}

	protected void setV_Detailmodflag(UFBoolean value) {
		UFBoolean oldValue = getVoucherVO().getDetailmodflag();
		UFBoolean newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setDetailmodflag(value);
		fireValueChange(-1,new Integer(26),oldValue,newValue);
	}	

	protected void setV_Attachment(Integer value) {
		
		Integer oldValue = getVoucherVO().getAttachment();
		Integer newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setAttachment(value);
		fireValueChange(-1,new Integer(19),oldValue,newValue);
	}

	protected void setV_Ismatched(Boolean value) {
		
		Boolean oldValue = getVoucherVO().getIsmatched();
		Boolean newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setIsmatched(value);
		fireValueChange(-1,new Integer(209),oldValue,newValue);
	}    

	protected void setV_Cashername(String value) {
		
		String oldValue = getVoucherVO().getCashername();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setCashername(value);
		fireValueChange(-1,new Integer(205),oldValue,newValue);
	}

	protected void setV_Checkedname(String value) {
		
		String oldValue = getVoucherVO().getCheckedname();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setCheckedname(value);
		fireValueChange(-1,new Integer(204),oldValue,newValue);
	}

	protected void setV_Corpname(String value) {
		
		String oldValue = getVoucherVO().getCorpname();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setCorpname(value);
		fireValueChange(-1,new Integer(202),oldValue,newValue);
	}

	protected void setV_Managername(String value) {
		
		String oldValue = getVoucherVO().getManagername();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setManagername(value);
		fireValueChange(-1,new Integer(206),oldValue,newValue);
	}

	protected void setV_Addclass(String value) {
		
		String oldValue = getVoucherVO().getAddclass();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setAddclass(value);
		fireValueChange(-1,new Integer(29),oldValue,newValue);
	}

	protected void setV_Deleteclass(String value) {
		
		String oldValue = getVoucherVO().getDeleteclass();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setDeleteclass(value);
		fireValueChange(-1,new Integer(31),oldValue,newValue);
	}

	protected void setV_Modifyclass(String value) {
		
		String oldValue = getVoucherVO().getModifyclass();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setModifyclass(value);
		fireValueChange(-1,new Integer(30),oldValue,newValue);
	}

	protected void setV_Explanation(String value) {
		
		String oldValue = getVoucherVO().getExplanation();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setExplanation(value);
		fireValueChange(-1,new Integer(35),oldValue,newValue);
	}

	protected void setV_Isdifflag(String value) {
		if(value!=null&&value.trim().equals(""))
			value=null;
		// The stored flag is a UFBoolean, so it is compared through its string form against the
		// blank-normalised text.
		String oldValue = getVoucherVO().getIsdifflag()==null?null:getVoucherVO().getIsdifflag().toString();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setIsdifflag(new UFBoolean(value));
		fireValueChange(-1,new Integer(401),oldValue,newValue);
	}

	protected void setV_Contrastflag(Integer value) {
		
		Integer oldValue = getVoucherVO().getContrastflag() ;
		Integer newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setContrastflag(newValue );
		fireValueChange(-1,new Integer(36),oldValue,newValue);
	}

	/**
	 * Free n fires code 37 + n, so Free1 is 38 and Free10 is 47. Freevalue n fires 47 + n, so
	 * Freevalue1 is 48 and Freevalue5 is 52.
	 */
	protected void  setV_Free1(String value){
		String oldValue = getVoucherVO().getFree1() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree1(newValue);
		fireValueChange(-1,new Integer(38),oldValue,newValue);
	}

	protected void  setV_Free10(String value){
		String oldValue = getVoucherVO().getFree10() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree10(newValue);
		fireValueChange(-1,new Integer(47),oldValue,newValue);
	}

	protected void  setV_Free2(String value){
		String oldValue = getVoucherVO().getFree2() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree2(newValue);
		fireValueChange(-1,new Integer(39),oldValue,newValue);
	}

	protected void  setV_Free3(String value){
		String oldValue = getVoucherVO().getFree3() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree3(newValue);
		fireValueChange(-1,new Integer(40),oldValue,newValue);
	}

	protected void  setV_Free4(String value){
		String oldValue = getVoucherVO().getFree4() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree4(newValue);
		fireValueChange(-1,new Integer(41),oldValue,newValue);
	}

	protected void  setV_Free5(String value){
		String oldValue = getVoucherVO().getFree5() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree5(newValue);
		fireValueChange(-1,new Integer(42),oldValue,newValue);
	}

	protected void  setV_Free6(String value){
		String oldValue = getVoucherVO().getFree6() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree6(newValue);
		fireValueChange(-1,new Integer(43),oldValue,newValue);
	}

	protected void  setV_Free7(String value){
		String oldValue = getVoucherVO().getFree7() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree7(newValue);
		fireValueChange(-1,new Integer(44),oldValue,newValue);
	}

	protected void  setV_Free8(String value){
		String oldValue = getVoucherVO().getFree8() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree8(newValue);
		fireValueChange(-1,new Integer(45),oldValue,newValue);
	}

	protected void  setV_Free9(String value){
		String oldValue = getVoucherVO().getFree9() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree9(newValue);
		fireValueChange(-1,new Integer(46),oldValue,newValue);
	}

	protected void  setV_Freevalue1(String value){
		String oldValue = getVoucherVO().getFreevalue1() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFreevalue1(newValue);
		fireValueChange(-1,new Integer(48),oldValue,newValue);
	}

	protected void  setV_Freevalue2(String value){
		String oldValue = getVoucherVO().getFreevalue2() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFreevalue2(newValue);
		fireValueChange(-1,new Integer(49),oldValue,newValue);
	}	

	protected void  setV_Freevalue3(String value){
		String oldValue = getVoucherVO().getFreevalue3() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFreevalue3(newValue);
		fireValueChange(-1,new Integer(50),oldValue,newValue);
	}

	protected void  setV_Freevalue4(String value){
		String oldValue = getVoucherVO().getFreevalue4() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFreevalue4(newValue);
		fireValueChange(-1,new Integer(51),oldValue,newValue);
	}

	protected void  setV_Freevalue5(String value){
		String oldValue = getVoucherVO().getFreevalue5() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFreevalue5(newValue);
		fireValueChange(-1,new Integer(52),oldValue,newValue);
	}

    protected void setV_Modifyflag(String newModifyflag) // BaVO.modifyflag
    {
        String oldValue = getVoucherVO().getModifyflag();
        String newValue = newModifyflag;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setModifyflag(newModifyflag);
        fireValueChange(-1, new Integer(25), oldValue, newValue);
    }

    protected void setV_No(Integer newNo) // BaVO.No
    {
        Integer oldValue = getVoucherVO().getNo();
        Integer newValue = newNo;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setNo(newNo);
        // The flag is raised after the write but before listeners are told, so a listener reacting
        // to key 16 already sees it true.
        m_isNoChanged = true;
        fireValueChange(-1, new Integer(16), oldValue, newValue);
    }

    protected void setV_Period(String newPeriod) // BaVO.Period
    {
        String oldValue = getVoucherVO().getPeriod();
        String newValue = newPeriod;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPeriod(newPeriod);
        fireValueChange(-1, new Integer(15), oldValue, newValue);

    }

    protected void setV_Pk_casher(String newPk_casher) // BaVO.Pk_casher
    {
        String oldValue = getVoucherVO().getPk_casher();
        String newValue = newPk_casher;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_casher(newPk_casher);
        fireValueChange(-1, new Integer(22), oldValue, newValue);
    }

    protected void setV_Pk_checked(String newPk_checked) // BaVO.Pk_checked
    {
        String oldValue = getVoucherVO().getPk_checked();
        String newValue = newPk_checked;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_checked(newPk_checked);
        fireValueChange(-1, new Integer(21), oldValue, newValue);
    }

    protected void setV_Pk_corp(String newPk_corp) // BaVO.Pk_corp
    {
        String oldValue = getVoucherVO().getPk_corp();
        String newValue = newPk_corp;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_corp(newPk_corp);
        fireValueChange(-1, new Integer(13), oldValue, newValue);
    }

    protected void setV_Iprintcount(Integer newValue) // BaVO.Iprintcount
    {
        Integer oldValue = getVoucherVO().getIprintcount();
        if (oldValue == newValue)
            return;
        getVoucherVO().setIprintcount(newValue);
        fireValueChange(-1, new Integer(65), oldValue, newValue);
    }

    protected void setV_Pk_manager(String newPk_manager) // BaVO.Pk_manager
    {
        String oldValue = getVoucherVO().getPk_manager();
        String newValue = newPk_manager;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_manager(newPk_manager);
        fireValueChange(-1, new Integer(23), oldValue, newValue);
    }

    protected void setV_Pk_prepared(String newPk_prepared) // BaVO.Pk_prepared
    {
        String oldValue = getVoucherVO().getPk_prepared();
        String newValue = newPk_prepared;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_prepared(newPk_prepared);
        fireValueChange(-1, new Integer(20), oldValue, newValue);
    }

    protected void setV_Pk_sob(String newPk_sob) // BaVO.Pk_sob
    {
        String oldValue = getVoucherVO().getPk_sob();
        String newValue = newPk_sob;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_sob(newValue);
        fireValueChange(-1, new Integer(12), oldValue, newValue);
    }

    protected void setV_Pk_system(String newPk_system) // BaVO.Pk_system
    {
        String oldValue = getVoucherVO().getPk_system();
        String newValue = newPk_system;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_system(newPk_system);
        fireValueChange(-1, new Integer(28), oldValue, newValue);
    }

    protected void setV_Pk_voucher(String newPk_voucher) // BaVO.Pk_voucher
    {
        String oldValue = getVoucherVO().getPk_voucher();
        String newValue = newPk_voucher;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_voucher(newPk_voucher);
        fireValueChange(-1, new Integer(10), oldValue, newValue);
    }

    protected void setV_Pk_vouchertype(String newPk_vouchertype) // BaVO.Pk_vouchertype
    {
        String oldValue = getVoucherVO().getPk_vouchertype();
        String newValue = newPk_vouchertype;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_vouchertype(newPk_vouchertype);
        fireValueChange(-1, new Integer(11), oldValue, newValue);
    }

    protected void setV_Pk_glorgbook(String newPk_vouchertype) // BaVO.Pk_glorgbook
    {
        String oldValue = getVoucherVO().getPk_glorgbook();
        String newValue = newPk_vouchertype;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_glorgbook(newValue);
        fireValueChange(-1, new Integer(55), oldValue, newValue);
    }

    protected void setV_Pk_glorg(String newPk_vouchertype) // BaVO.Pk_glorg
    {
        String oldValue = getVoucherVO().getPk_glorg();
        String newValue = newPk_vouchertype;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_glorg(newValue);
        fireValueChange(-1, new Integer(53), oldValue, newValue);
    }

    protected void setV_Pk_glbook(String newPk_vouchertype) // BaVO.Pk_glbook
    {
        String oldValue = getVoucherVO().getPk_glbook();
        String newValue = newPk_vouchertype;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_glbook(newValue);
        fireValueChange(-1, new Integer(54), oldValue, newValue);
    }

    protected void setV_Prepareddate(UFDate newPrepareddate) // BaVO.Prepareddate
    {
        // Null is allowed and clears the date. Any other value must print as exactly 10 characters
        // after trimming, and this check runs before the equality test, so a bad date throws even
        // when nothing else would change.
        if (newPrepareddate != null && newPrepareddate.toString().trim().length() != 10)
            throw new GlBusinessException("Error date!");
        UFDate oldValue = getVoucherVO().getPrepareddate();
        UFDate newValue = newPrepareddate;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPrepareddate(newPrepareddate);
        fireValueChange(-1, new Integer(17), oldValue, newValue);
    }

    protected void setV_Preparedname(String newPreparedname) // BaVO.Pk_preparedPsn.Name
    {
        String oldValue = getVoucherVO().getPreparedname();
        String newValue = newPreparedname;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPreparedname(newPreparedname);
        fireValueChange(-1, new Integer(203), oldValue, newValue);
    }

	    protected void setV_Signflag(UFBoolean newSignflag)		// BaVO.Signflag
	    {
	        UFBoolean oldValue = getVoucherVO().getSignflag();
	        UFBoolean newValue = newSignflag;
	        if(compare(oldValue, newValue)) return;
	        getVoucherVO().setSignflag(newSignflag);
	        fireValueChange(-1, new Integer(24),oldValue,newValue );
	    }

    protected void setV_Systemname(String newSystemname) // BaVO.Pk_system.Name
    {
        String oldValue = getVoucherVO().getSystemname();
        String newValue = newSystemname;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setSystemname(newSystemname);
        fireValueChange(-1, new Integer(207), oldValue, newValue);
    }

    protected void setV_Tallydate(UFDate newTallydate) // BaVO.Tallydate
    {
        UFDate oldValue = getVoucherVO().getTallydate();
        UFDate newValue = newTallydate;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setTallydate(newTallydate);
        fireValueChange(-1, new Integer(18), oldValue, newValue);
    }

    protected void setV_Totalcredit(UFDouble value) // BaVO.Totalcredit
    {
        UFDouble oldValue = getVoucherVO().getTotalcredit();
        UFDouble newValue = value;
        // Equality is tested on the raw value, before formatting. A value that only differs past
        // the currency's digits still gets written and still fires key 34.
        if (compare(oldValue, newValue))
            return;

        // The total is formatted to the digit count of the main currency of the voucher's
        // pk_glorgbook, so that field needs to be in place before totals arrive. The same lookup
        // is repeated for the difference below.
        UFDouble dblnewValue =
            GlNumberFormat.formatUFDouble(
                value,
                VoucherDataCenter
                    .getCurrtypeByPk_orgbook(
                        this.getVoucherVO().getPk_glorgbook(),
                        VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook()))
                    .getCurrdigit()
                    .intValue());

        getVoucherVO().setTotalcredit(dblnewValue);
        fireValueChange(-1, new Integer(34), oldValue, dblnewValue);

        // Key 218 gets the difference as an absolute value at the same digits, e.g. credit 150.00
        // and debit 120.00 give 30.00. Its old value is always null, and nothing is sent while
        // either total is null.
        if (getVoucherVO().getTotalcredit() != null && getVoucherVO().getTotaldebit() != null) {
            fireValueChange(
                -1,
                new Integer(218),
                null,
                GlNumberFormat.formatUFDouble(
                    getVoucherVO().getTotalcredit().sub(getVoucherVO().getTotaldebit()).abs(),
                    VoucherDataCenter
                        .getCurrtypeByPk_orgbook(
                            this.getVoucherVO().getPk_glorgbook(),
                            VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook()))
                        .getCurrdigit()
                        .intValue()));
        }

        //更新分录表格的合计列
        UFDouble dblTotaldebit = getVoucherVO().getTotaldebit();
        // Key 208 gets the total only when the formatted new credit matches the stored debit, e.g.
        // both 100.00. Otherwise null is sent so the displayed total is cleared.
        if (compare(dblnewValue, dblTotaldebit)) {
            fireValueChange(-1, new Integer(208), null, dblnewValue);
        } else {
            fireValueChange(-1, new Integer(208), null, null);
        }

    }

    /**
     * Budget counterpart of setV_Totalcredit on M_budgettotalcredit and M_budgettotaldebit. It
     * fires key 61 for the value, 63 for the difference and 62 for the balanced total.
     */
    protected void setBudget_Totalcredit(UFDouble value) // BaVO.M_budgettotalcredit
    {
        UFDouble oldValue = getVoucherVO().getM_budgettotalcredit();
        UFDouble newValue = value;
        if (compare(oldValue, newValue))
            return;

        UFDouble dblnewValue =
            GlNumberFormat.formatUFDouble(
                value,
                VoucherDataCenter
                    .getCurrtypeByPk_orgbook(
                        this.getVoucherVO().getPk_glorgbook(),
                        VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook()))
                    .getCurrdigit()
                    .intValue());

        getVoucherVO().setM_budgettotalcredit(dblnewValue);
        fireValueChange(-1, new Integer(61), oldValue, dblnewValue);

        if (getVoucherVO().getM_budgettotalcredit() != null && getVoucherVO().getM_budgettotaldebit() != null) {
            fireValueChange(
                -1,
                new Integer(63),
                null,
                GlNumberFormat.formatUFDouble(
                    getVoucherVO().getM_budgettotalcredit().sub(getVoucherVO().getM_budgettotaldebit()).abs(),
                    VoucherDataCenter
                        .getCurrtypeByPk_orgbook(
                            this.getVoucherVO().getPk_glorgbook(),
                            VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook()))
                        .getCurrdigit()
                        .intValue()));
        }

        //更新分录表格的合计列
        UFDouble dblTotaldebit = getVoucherVO().getM_budgettotaldebit();
        if (compare(dblnewValue, dblTotaldebit)) {
            fireValueChange(-1, new Integer(62), null, dblnewValue);
        } else {
            fireValueChange(-1, new Integer(62), null, null);
        }
    }

    /**
     * Budget debit side. It fires key 60, then the same 63 and 62 keys as the budget credit side,
     * comparing against the stored budget credit.
     */
    protected void setBudget_Totaldebit(UFDouble value) // BaVO.M_budgettotaldebit
    {
        UFDouble oldValue = getVoucherVO().getM_budgettotaldebit();
        UFDouble newValue = value;
        if (compare(oldValue, newValue))
            return;

        UFDouble dblnewValue =
            GlNumberFormat.formatUFDouble(
                value,
                VoucherDataCenter
                    .getCurrtypeByPk_orgbook(
                        this.getVoucherVO().getPk_glorgbook(),
                        VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook()))
                    .getCurrdigit()
                    .intValue());

        getVoucherVO().setM_budgettotaldebit(dblnewValue);
        fireValueChange(-1, new Integer(60), oldValue, dblnewValue);

        if (getVoucherVO().getM_budgettotalcredit() != null && getVoucherVO().getM_budgettotaldebit() != null) {
            fireValueChange(
                -1,
                new Integer(63),
                null,
                GlNumberFormat.formatUFDouble(
                    getVoucherVO().getM_budgettotalcredit().sub(getVoucherVO().getM_budgettotaldebit()).abs(),
                    VoucherDataCenter
                        .getCurrtypeByPk_orgbook(
                            this.getVoucherVO().getPk_glorgbook(),
                            VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook()))
                        .getCurrdigit()
                        .intValue()));
        }

        //更新分录表格的合计列
        UFDouble dblTotalcredit = getVoucherVO().getM_budgettotalcredit();
        if (compare(dblnewValue, dblTotalcredit)) {
            fireValueChange(-1, new Integer(62), null, dblnewValue);
        } else {
            fireValueChange(-1, new Integer(62), null, null);
        }

    }

    /**
     * Debit mirror of setV_Totalcredit. It fires key 33, then the shared difference key 218 and
     * balanced-total key 208.
     */
    protected void setV_Totaldebit(UFDouble value) // BaVO.Totaldebit
    {
        UFDouble oldValue = getVoucherVO().getTotaldebit();
        UFDouble newValue = value;
        if (compare(oldValue, newValue))
            return;

        UFDouble dblnewValue =
            GlNumberFormat.formatUFDouble(
                value,
                VoucherDataCenter
                    .getCurrtypeByPk_orgbook(
                        this.getVoucherVO().getPk_glorgbook(),
                        VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook()))
                    .getCurrdigit()
                    .intValue());

        getVoucherVO().setTotaldebit(dblnewValue);
        fireValueChange(-1, new Integer(33), oldValue, dblnewValue);

        if (getVoucherVO().getTotalcredit() != null && getVoucherVO().getTotaldebit() != null) {
            fireValueChange(
                -1,
                new Integer(218),
                null,
                GlNumberFormat.formatUFDouble(
                    getVoucherVO().getTotalcredit().sub(getVoucherVO().getTotaldebit()).abs(),
                    VoucherDataCenter
                        .getCurrtypeByPk_orgbook(
                            this.getVoucherVO().getPk_glorgbook(),
                            VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook()))
                        .getCurrdigit()
                        .intValue()));
        }
        //更新分录表格的合计列
        UFDouble dblTotalcredit = getVoucherVO().getTotalcredit();
        if (compare(dblnewValue, dblTotalcredit)) {
            fireValueChange(-1, new Integer(208), null, dblnewValue);
        } else {
            fireValueChange(-1, new Integer(208), null, null);
        }
    }

    protected void setV_Userdata(Object newUserdata) // BaVO.Userdata
    {
        Object oldValue = getVoucherVO().getUserData();
        Object newValue = newUserdata;
        if (compare(newValue, oldValue)) {
            return;
        }
        getVoucherVO().setUserData(newValue);
        fireValueChange(-1, new Integer(217), oldValue, newValue);
    }

    protected void setV_Voucherkind(Integer newVoucherkind) // BaVO.Voucherkind
    {
        Integer oldValue = getVoucherVO().getVoucherkind();
        Integer newValue = newVoucherkind;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setVoucherkind(newVoucherkind);
        fireValueChange(-1, new Integer(32), oldValue, newValue);
    }

    protected void setV_Vouchertypename(String newVouchertypename) // BaVO.Pk_vouchertype.Name
    {
        String oldValue = getVoucherVO().getVouchertypename();
        String newValue = newVouchertypename;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setVouchertypename(newVouchertypename);
        fireValueChange(-1, new Integer(201), oldValue, newValue);
    }

    protected void setV_Year(String newYear) // BaVO.Year
    {
        String oldValue = getVoucherVO().getYear();
        String newValue = newYear;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setYear(newYear);
        fireValueChange(-1, new Integer(14), oldValue, newValue);
    }

    /**
     * Routes a header key to its setter. A null key is ignored, and any other key must be an
     * Integer or the cast throws ClassCastException.
     */
    @Override
    public void setValue(int index, Object oKey, Object value) {
        if (oKey == null)
            return;
        int voucherkey = ((Integer) oKey).intValue();
        // Created before dispatch, so a field key that arrives before any voucher is set writes
        // into an empty VoucherVO instead of a null one.
        if (m_VoucherVO == null) {
            m_VoucherVO = new VoucherVO();
        }
        switch (voucherkey) {
            case 0:
                // Replaces the whole voucher rather than one field, so the value must be a
                // VoucherVO.
                setVoucherVO((VoucherVO) value);
                break;
            case 10:
                setV_Pk_voucher((String) value);
                break;
            case 11:
                setV_Pk_vouchertype((String) value);
                break;
            case 12:
                setV_Pk_sob((String) value);
                break;
            case 13:
                setV_Pk_corp((String) value);
                break;
            case 14:
                setV_Year((String) value);
                break;
            case 15:
                setV_Period((String) value);
                break;
            case 16:
                // Null or blank text becomes 0. Other text is trimmed and parsed, so " 12 " gives
                // 12 and non-numeric text throws NumberFormatException.
                setV_No(
                    value == null
                        ? new Integer(0)
                        : value.toString().trim().length() == 0
                        ? new Integer(0)
                        : new Integer(value.toString().trim()));
                break;
            case 17:
                // Null clears the date and blank text takes the client's business date. Anything
                // else is trimmed, parsed, and must still pass the 10-character check in
                // setV_Prepareddate.
                setV_Prepareddate(
                    value == null
                        ? null
                        : value.toString().trim().length() > 0
                        ? new UFDate(value.toString().trim())
                        : ClientEnvironment.getInstance().getBusinessDate());
                break;
            case 18:
                setV_Tallydate(value == null ? null : new UFDate(value.toString().trim()));
                break;
            case 19:
                // Same null-or-blank-to-0 rule as the voucher number.
                setV_Attachment(
                    value == null
                        ? new Integer(0)
                        : value.toString().trim().length() == 0
                        ? new Integer(0)
                        : new Integer(value.toString().trim()));
                break;
            case 20:
                setV_Pk_prepared((String) value);
                break;
            case 21:
                setV_Pk_checked((String) value);
                break;
            case 22:
                setV_Pk_casher((String) value);
                break;
            case 23:
                setV_Pk_manager((String) value);
                break;
            case 24:
                // Built from the trimmed text of any value; null stays null.
                setV_Signflag(value == null ? null : new UFBoolean(value.toString().trim()));
                break;
            case 25:
                setV_Modifyflag((String) value);
                break;
            case 26:
                setV_Detailmodflag(value == null ? null : new UFBoolean(value.toString().trim()));
                break;
            case 27:
                setV_Discardflag(value == null ? null : new UFBoolean(value.toString().trim()));
                break;
            case 28:
                setV_Pk_system((String) value);
                break;
            case 29:
                setV_Addclass((String) value);
                break;
            case 30:
                setV_Modifyclass((String) value);
                break;
            case 31:
                setV_Deleteclass((String) value);
                break;
            case 32:
                // Only null maps to 0 here. Blank text reaches new Integer("") and throws
                // NumberFormatException, unlike keys 16 and 19.
                setV_Voucherkind(value == null ? new Integer(0) : new Integer(value.toString().trim()));
                break;
            case 33:
                // Any value goes through its trimmed text, so a Number or a String both work. Null
                // becomes 0, which is then formatted like any other total.
                setV_Totaldebit(value == null ? new UFDouble(0) : new UFDouble(value.toString().trim()));
                break;
            case 34:
                setV_Totalcredit(value == null ? new UFDouble(0) : new UFDouble(value.toString().trim()));
                break;
            case 35:
                setV_Explanation((String) value);
                break;
            case 36:
                setV_Contrastflag(value == null ? null : new Integer(value.toString().trim()));
                break;
            case 37:
                setV_Errmessage((String) value);
                break;
            case 38:
                setV_Free1((String) value);
                break;
            case 39:
                setV_Free2((String) value);
                break;
            case 40:
                setV_Free3((String) value);
                break;
            case 41:
                setV_Free4((String) value);
                break;
            case 42:
                setV_Free5((String) value);
                break;
            case 43:
                setV_Free6((String) value);
                break;
            case 44:
                setV_Free7((String) value);
                break;
            case 45:
                setV_Free8((String) value);
                break;
            case 46:
                setV_Free9((String) value);
                break;
            case 47:
                setV_Free10((String) value);
                break;
            case 48:
                setV_Freevalue1((String) value);
                break;
            case 49:
                setV_Freevalue2((String) value);
                break;
            case 50:
                setV_Freevalue3((String) value);
                break;
            case 51:
                setV_Freevalue4((String) value);
                break;
            case 52:
                setV_Freevalue5((String) value);
                break;
            case 55:
                // Unlike the other key fields, this one is trimmed instead of cast, so any object
                // is accepted through its text.
                setV_Pk_glorgbook(value == null ? null : value.toString().trim());
                break;
            case 60:
                setBudget_Totaldebit(value == null ? new UFDouble(0) : new UFDouble(value.toString().trim()));
                break;
            case 61:
                setBudget_Totalcredit(value == null ? new UFDouble(0) : new UFDouble(value.toString().trim()));
                break;
            case 65:
                setV_Iprintcount((Integer) value);
                break;
            case 201:
                setV_Vouchertypename((String) value);
                break;
            case 202:
                setV_Corpname((String) value);
                break;
            case 203:
                setV_Preparedname((String) value);
                break;
            case 204:
                setV_Checkedname((String) value);
                break;
            case 205:
                setV_Cashername((String) value);
                break;
            case 206:
                setV_Managername((String) value);
                break;
            case 207:
                setV_Systemname((String) value);
                break;
            // keys that are only displayed or derived; nothing is stored
            case 208:
            case 210:
            case 211:
            case 212:
            case 213:
            case 214:
            case 215:
            case 216:
                break;
            case 209: //已审核对帐标志
                // Uses Boolean rather than UFBoolean, so only the text "true" in any letter case
                // gives true; every other non-null text gives false.
                setV_Ismatched(value == null ? null : new Boolean(value.toString().trim()));
                break;
            case 217:
                setV_Userdata(value);
                break;
            case 401:
                setV_Isdifflag(value.toString());
                break;
                //便于外币小数位数的动态定义.
            case 404:
                // Digit counts arrive as text. Null passes through as null, and non-numeric text
                // makes parseInt throw NumberFormatException.
                setMaxDigitalAmount(value == null ? null : Integer.parseInt(value.toString().trim()));
                break;
            case 405:
                setMaxDigitalLocAmount(value == null ? null : Integer.parseInt(value.toString().trim()));
                break;
            case 406:
                setMaxDigitalFraAmount(value == null ? null : Integer.parseInt(value.toString().trim()));
                break;
            default :
                // Every key without its own case here, including gaps between listed numbers, goes
                // to setD_Value with the index and key unchanged.
                setD_Value(index, oKey, value);
                break;
        }
    }

	/**
	 * 功能：设置实体VO数据到UI面板数据，界面显示VO数据
	 * 入参： VoucherVO vo
	 * 出参：无
	 * 返回：无
	 */
	public void setVoucherVO(VoucherVO voucher){
		// A null voucher leaves the model unchanged and fires no event.
		if ( voucher == null ) 
			return;
		
		try {
			isSetVO=true;
			String func = null;
			try {
				func = "";
				// If the panel is null or is not a VoucherToftPanel, the exception is caught below
				// and func becomes "viewbridge". Any failure to read the module code therefore
				// leaves the view read-only.
				String modulecode = ((VoucherToftPanel)m_toftpanel).getModuleCode();
				// 这些节点只能查看凭证
				if ( modulecode.equals("20023060") ||
						modulecode.equals("20023030") ||
						modulecode.equals("2002305010") ||
						modulecode.equals("20023035") ||
						modulecode.equals("20023055") ||
						modulecode.equals("20023040") ||
						modulecode.equals("20023005") ||
						modulecode.equals("20023015") ||
						modulecode.equals("20023010") ||
						modulecode.equals("20021205") ||
						modulecode.equals("20023081") ||
						modulecode.equals("20023082") ||
						modulecode.equals("20023083") ||
						modulecode.equals("2002131005") ||
						modulecode.equals("2002131002")) {
					func = "viewbridge";
				}
			} catch (Exception e) {
				func = "viewbridge";
			}
			// This method only ever turns editing off. A view made read-only by one load stays
			// read-only for the next load.
			if ( "viewbridge".equals(func) ) {
				getView().setEditable(false) ; 
			}
			if ( m_toftpanel != null && "20021005".equals ( ((VoucherToftPanel)m_toftpanel).getModuleCode() ) ||
				 "voucherbridge".equals ( func )  ) {
						getView().setEditable(getView().isEditable() ) ;
			}
			
			//设置VoucherVO的表头信息
			if (m_VoucherVO==null) {//增加
				// The model VO is created only on the first load. Later loads overwrite fields on
				// the same instance, so any field not copied below keeps the value from the
				// previous voucher.
				m_VoucherVO=new VoucherVO();
				m_VoucherVO.setTotalcredit(new UFDouble(0));
				m_VoucherVO.setTotaldebit(new UFDouble(0));
				m_VoucherVO.setM_budgettotalcredit(new UFDouble(0));
				m_VoucherVO.setM_budgettotaldebit(new UFDouble(0));
			}

//			填写账簿和公司的信息 .
			if ( voucher != null && voucher.getPk_voucher() == null ) {
				// Only a voucher without a pk gets a default book and corp. These defaults are
				// written into the caller's voucher object, not only into the model.
				if ( voucher.getPk_glorgbook() == null ) {	voucher.setPk_glorgbook(VoucherDataCenter.getClientPk_orgbook()) ; }
				if ( voucher.getPk_corp() == null ) {
					voucher.setPk_corp(VoucherDataCenter.getPk_corpByPk_glorgbook(voucher.getPk_glorgbook())) ;
				}
			}

			// 获取新的凭证类别
			if ( voucher.getVouchertypename() == null ) {
				// The type name is looked up only when it is missing. If the cache has no such
				// type, the name stays null.
				VouchertypeVO vouchertypevo=
						VoucherTypeDataCache.getInstance().getVtBypk(voucher.getPk_vouchertype());
		        if(vouchertypevo!=null)
		        	voucher.setVouchertypename(vouchertypevo.getVouchtypename());
			}
 
			/**
			 * loading the basic information ...
			 */
			m_VoucherVO.setAccvouchertype(voucher.getAccvouchertype()) ;
			
			this.setV_Pk_glorgbook(voucher.getPk_glorgbook());
			this.setV_Pk_corp(voucher.getPk_corp());
			m_VoucherVO.setYear(voucher.getYear());
			m_VoucherVO.setVerify(voucher.isVerify());
			m_VoucherVO.setPeriod(voucher.getPeriod());
			m_VoucherVO.setVoucherkind(voucher.getVoucherkind()) ;
			 m_VoucherVO.setHasCashflowModified(voucher.isHasCashflowModified()
					  );
			// A new voucher has its model date cleared first and then goes through
			// setV_Prepareddate. A saved voucher's date is copied as it is.
			if ( voucher.getPk_voucher() == null ) {
				if ( m_VoucherVO != null && m_VoucherVO.getPk_voucher() == null )
					m_VoucherVO.setPrepareddate ( null ) ;
				this.setV_Prepareddate(voucher.getPrepareddate());

			}
			else {
				m_VoucherVO.setPrepareddate ( voucher.getPrepareddate() ) ;
			 
			}
			
			// Rows are filtered before the header is copied, and only for saved vouchers. A new
			// voucher never goes through the subject-power filter.
			if ( voucher.getPk_voucher() != null ) {
//				对凭证的分录过滤操作 .
				filterAccsubjPower ( voucher ) ;
			}
			
			m_VoucherVO.setPk_voucher(voucher.getPk_voucher());
			m_VoucherVO.setPk_vouchertype(voucher.getPk_vouchertype());
			m_VoucherVO.setPk_sob(voucher.getPk_sob()) ;
			m_VoucherVO.setNo(voucher.getNo()) ;
			m_VoucherVO.setTallydate(voucher.getTallydate());
			m_VoucherVO.setAttachment(voucher.getAttachment());
			m_VoucherVO.setPk_prepared(voucher.getPk_prepared());
			m_VoucherVO.setPk_checked(voucher.getPk_checked());
			m_VoucherVO.setPk_casher(voucher.getPk_casher());
			m_VoucherVO.setPk_manager(voucher.getPk_manager());
			m_VoucherVO.setIprintcount(voucher.getIprintcount());
			m_VoucherVO.setSignflag(voucher.getSignflag());
			m_VoucherVO.setModifyflag(voucher.getModifyflag());
			m_VoucherVO.setDetailmodflag(voucher.getDetailmodflag());
			m_VoucherVO.setDiscardflag(voucher.getDiscardflag());
			m_VoucherVO.setPk_system(voucher.getPk_system()) ;
			m_VoucherVO.setAddclass(voucher.getAddclass()) ;
			m_VoucherVO.setModifyclass(voucher.getModifyclass()) ;
			m_VoucherVO.setDeleteclass(voucher.getDeleteclass()) ;
			m_VoucherVO.setTotaldebit(voucher.getTotaldebit());
			m_VoucherVO.setTotalcredit(voucher.getTotalcredit());
			m_VoucherVO.setM_budgettotalcredit(voucher.getM_budgettotalcredit());
			m_VoucherVO.setM_budgettotaldebit(voucher.getM_budgettotaldebit());
			m_VoucherVO.setExplanation(voucher.getExplanation());
			m_VoucherVO.setContrastflag(voucher.getContrastflag());
			m_VoucherVO.setErrmessage(voucher.getErrmessage()) ;
			m_VoucherVO.setPk_glbook(voucher.getPk_glbook()) ;
			m_VoucherVO.setPk_glorg(voucher.getPk_glorg()) ;
			m_VoucherVO.setPk_glorgbook(voucher.getPk_glorgbook()) ;

			m_VoucherVO.setPk_sourcepk(voucher.getPk_sourcepk()) ;
			m_VoucherVO.setConvertflag(voucher.getConvertflag()) ;
			m_VoucherVO.setOffervoucher(voucher.getOffervoucher()) ;
			m_VoucherVO.setIsdifflag(voucher.getIsdifflag());
			m_VoucherVO.setErrmessageh(voucher.getErrmessageh()) ;
			m_VoucherVO.setFree1(voucher.getFree1()) ;
			m_VoucherVO.setFree2(voucher.getFree2()) ;
			m_VoucherVO.setFree3(voucher.getFree3()) ;
			m_VoucherVO.setFree4(voucher.getFree4()) ;
			m_VoucherVO.setFree5(voucher.getFree5()) ;
			m_VoucherVO.setFree6(voucher.getFree6()) ;
			m_VoucherVO.setFree7(voucher.getFree7()) ;
			m_VoucherVO.setFree8(voucher.getFree8()) ;
			m_VoucherVO.setFree9(voucher.getFree9()) ;
			m_VoucherVO.setFree10(voucher.getFree10()) ;
			m_VoucherVO.setFreevalue1(voucher.getFreevalue1()) ;
			m_VoucherVO.setFreevalue2(voucher.getFreevalue2()) ;
			m_VoucherVO.setFreevalue3(voucher.getFreevalue3()) ;
			m_VoucherVO.setFreevalue4(voucher.getFreevalue4()) ;
			m_VoucherVO.setFreevalue5(voucher.getFreevalue5()) ;
			m_VoucherVO.setIsmatched(voucher.getIsmatched()) ;
			m_VoucherVO.setIsOutSubj(voucher.getIsOutSubj()) ;
			m_VoucherVO.setUserData(voucher.getUserData()) ;
			
			m_VoucherVO.setVouchertypename(voucher.getVouchertypename());
			m_VoucherVO.setCorpname(voucher.getCorpname());
			m_VoucherVO.setPreparedname(voucher.getPreparedname());
			m_VoucherVO.setCheckedname(voucher.getCheckedname());
			m_VoucherVO.setCashername(voucher.getCashername());
			m_VoucherVO.setManagername(voucher.getManagername());
			m_VoucherVO.setSystemname(voucher.getSystemname());
			
			// 最大精度默认为2位
			m_VoucherVO.setMaxDigitalAmount(2);
			m_VoucherVO.setMaxDigitalLocAmount(2);
			m_VoucherVO.setMaxDigitalFraAmount(2);	

			// These totals are rebuilt from the rows' local debit and credit amounts, and they
			// overwrite the totals copied from the incoming voucher further up.
			UFDouble t_debittotal = new UFDouble ( 0 ) ; // 表体借方合计.
			UFDouble t_credittotal = new UFDouble ( 0 ) ; // 表体贷方合计 .
			UFDouble budget_debittotal = new UFDouble(0) ; 	//预算借方合计
			UFDouble budget_credittotal = new UFDouble(0) ; //预算贷方合计
			
			String pk_glorgbook = voucher.getPk_glorgbook () ;
			
			boolean isPxjzBook = PXJZCheckUtils.isPxjzBook(pk_glorgbook) ;
			
			Vector t_details = new Vector() ;
			
			if( !isPxjzBook ){
				for ( int i = 0; i < voucher.getNumDetails(); i ++ ) {

					// Rounding is applied to the object returned by clone here, not to the row
					// read from the caller's voucher.
					DetailVO t_detail = (DetailVO) voucher.getDetail( i ).clone() ;

//					设置分录行的折本汇率和折组织本币汇率 .
					if ( VoucherDataCenter.isLocalFrac(voucher.getPk_glorgbook())) {

						if ( t_detail.getExcrate1 () != null && ! t_detail.getExcrate1 ().equals(new UFDouble ( 0 ) ) ) {
							t_detail.setExcrate1( GlNumberFormat.formatUFDouble( 
									t_detail.getExcrate1 (), 
									VoucherDataCenter.getCurrrateDigitByPk_orgbook( 
											voucher.getPk_glorgbook(), 
												t_detail. getPk_currtype() ) 
									) ) ;
						}
						// With local frac, excrate2 is rounded to the rate digits of the frac
						// currency. Otherwise it uses the row's own currency.
						if ( t_detail.getExcrate2 () != null && ! t_detail.getExcrate2 ().equals(new UFDouble ( 0 ) ) ) {
							t_detail.setExcrate2( GlNumberFormat.formatUFDouble(
									t_detail.getExcrate2 (), 
									VoucherDataCenter.getCurrrateDigitByPk_orgbook(			// 此处获取的是组织本位币的 .
											voucher.getPk_glorgbook(), 
											VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook())) ) ) ;
						}
					}
					else {
						// Without local frac, a non-zero excrate1 is forced to 0 and the frac
						// amounts are zeroed below. Because they are zeroed, the frac rounding
						// further down is skipped for these rows.
						if ( t_detail.getExcrate1 () != null && ! t_detail.getExcrate1 ().equals(new UFDouble ( 0 ) ) ) {
							t_detail.setExcrate1( new UFDouble ( 0 ) ) ;
						}
						if ( t_detail.getExcrate2 () != null && ! t_detail.getExcrate2 ().equals(new UFDouble ( 0 ) ) ) {
							t_detail.setExcrate2( GlNumberFormat.formatUFDouble(
									t_detail.getExcrate2 (), 
									VoucherDataCenter.getCurrrateDigitByPk_orgbook(	voucher.getPk_glorgbook(), 
											t_detail.getPk_currtype() ) ) ) ;
						}
						// 如果未选择折组织本币的话，设置折合组织本位币为0 .
						t_detail.setFraccreditamount( new UFDouble ( 0 ) ) ;
						t_detail.setFracdebitamount( new UFDouble ( 0 ) ) ;
					}

//					币种及其精度的判空 .
					if ( t_detail.getDebitamount() != null && ! t_detail.getDebitamount ().equals(new UFDouble ( 0 ) ) ) {
						// Only a non-zero debit amount gets an explicit check of the currency and
						// its digits. The other amount roundings read getCurrdigit() from the
						// lookup directly.
						CurrtypeVO cvo = VoucherDataCenter.getCurrtypeByPk_orgbook( 
								voucher.getPk_glorgbook(),
									t_detail.getPk_currtype() ) ; 
						if ( cvo == null ) {
							throw new GlBusinessException ( "查询币种出错请检查凭证类别是否设置默认币种" ) ;
						}
						if ( cvo.getCurrdigit() == null ) {
							throw new GlBusinessException ("币种没有设置财务精度" ) ; 
						}
						t_detail.setDebitamount( GlNumberFormat.formatUFDouble(
								t_detail.getDebitamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook( 
										voucher.getPk_glorgbook(), 
											t_detail.getPk_currtype())
												.getCurrdigit().intValue() ) ) ;
					}
					// Quantities round to the book's quantity digits and price rounds to the price
					// digits, not to currency digits. Zero and null values are left untouched.
					if ( t_detail.getDebitquantity() != null && ! t_detail.getDebitquantity ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setDebitquantity( GlNumberFormat.formatUFDouble(
								t_detail.getDebitquantity(), 
								VoucherDataCenter.getQuantityDigit(voucher.getPk_glorgbook() ) ) ) ;
					}
					if ( t_detail.getFracdebitamount() != null && ! t_detail.getFracdebitamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setFracdebitamount( GlNumberFormat.formatUFDouble(
								t_detail.getFracdebitamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
											VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook() ) )
												.getCurrdigit().intValue() ) ) ;
					}
					// Local amounts round to the main currency's digits, and frac amounts round to
					// the frac currency's digits.
					if ( t_detail.getLocaldebitamount() != null && ! t_detail.getLocaldebitamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setLocaldebitamount( GlNumberFormat.formatUFDouble(
								t_detail.getLocaldebitamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
											VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook() ) )
												.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getCreditamount() != null && ! t_detail.getCreditamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setCreditamount( GlNumberFormat.formatUFDouble(
								t_detail.getCreditamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
											t_detail.getPk_currtype() )
												.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getCreditquantity() != null && ! t_detail.getCreditquantity ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setCreditquantity( GlNumberFormat.formatUFDouble(
								t_detail.getCreditquantity(), 
								VoucherDataCenter.getQuantityDigit(voucher.getPk_glorgbook() ) ) ) ;
					}
					if ( t_detail.getFraccreditamount() != null && ! t_detail.getFraccreditamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setFraccreditamount( GlNumberFormat.formatUFDouble(
								t_detail.getFraccreditamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
										VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook() ) )
												.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getLocalcreditamount() != null && ! t_detail.getLocalcreditamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setLocalcreditamount( GlNumberFormat.formatUFDouble(
								t_detail.getLocalcreditamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
											VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook() ) )
												.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getPrice() != null && ! t_detail.getPrice().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setPrice( GlNumberFormat.formatUFDouble(
								t_detail.getPrice(),
								VoucherDataCenter.getPriceDigit(voucher.getPk_glorgbook() ) ) );
					}

					// A null local amount counts as 0 in the totals. The totals never use
					// original-currency amounts.
					UFDouble t_localdebit = t_detail.getLocaldebitamount () ;
					UFDouble t_localcredit = t_detail.getLocalcreditamount () ;

					t_localdebit = t_localdebit == null ? new UFDouble ( 0 ) : t_localdebit ;
					t_localcredit = t_localcredit == null ? new UFDouble ( 0 ) : t_localcredit ;

					t_debittotal = t_debittotal.add ( t_localdebit ) ;
					t_credittotal = t_credittotal.add ( t_localcredit ) ;
					
					t_details.add( t_detail ) ;
				}				
			}//普通业务流程.
			else{
				for ( int i = 0; i < voucher.getNumDetails(); i ++ ) {

					DetailVO t_detail = (DetailVO) voucher.getDetail( i ).clone() ;

//					设置分录行的折本汇率和折组织本币汇率 .
					if ( VoucherDataCenter.isLocalFrac(voucher.getPk_glorgbook())) {

						if ( t_detail.getExcrate1 () != null && ! t_detail.getExcrate1 ().equals(new UFDouble ( 0 ) ) ) {
							t_detail.setExcrate1( GlNumberFormat.formatUFDouble( 
									t_detail. getExcrate1 (), 
									VoucherDataCenter.getCurrrateDigitByPk_orgbook( 
											voucher.getPk_glorgbook(), 
											t_detail.getPk_currtype() ) 
									) ) ;
						}
						if ( t_detail.getExcrate2 () != null && ! t_detail.getExcrate2 ().equals(new UFDouble ( 0 ) ) ) {
							t_detail.setExcrate2( GlNumberFormat.formatUFDouble( 
									t_detail. getExcrate2(), 
									VoucherDataCenter.getCurrrateDigitByPk_orgbook(			// 此处获取的是组织本位币的 .
											voucher.getPk_glorgbook(), 
											VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook())) ) ) ;
						}
					}
					else {
						if ( t_detail.getExcrate1 () != null && ! t_detail.getExcrate1 ().equals(new UFDouble ( 0 ) ) ) {
							t_detail.setExcrate1( new UFDouble ( 0 ) ) ;
						}
						if ( t_detail.getExcrate2 () != null && ! t_detail.getExcrate2 ().equals(new UFDouble ( 0 ) ) ) {
							t_detail.setExcrate2( GlNumberFormat.formatUFDouble( 
									t_detail. getExcrate2(), 
									VoucherDataCenter.getCurrrateDigitByPk_orgbook(	voucher.getPk_glorgbook(), 
											t_detail.getPk_currtype() ) ) ) ;
						}
						// 如果未选择折组织本币的话，设置折合组织本位币为0 .
						t_detail.setFraccreditamount( new UFDouble ( 0 ) ) ;
						t_detail.setFracdebitamount( new UFDouble ( 0 ) ) ;
					}

//					币种及其精度的判空 .
					if ( t_detail.getDebitamount() != null && ! t_detail.getDebitamount ().equals(new UFDouble ( 0 ) ) ) {
						CurrtypeVO cvo = VoucherDataCenter.getCurrtypeByPk_orgbook( 
								voucher.getPk_glorgbook(),
								t_detail.getPk_currtype() ) ; 
						if ( cvo == null ) {
							throw new GlBusinessException ( "查询币种出错请检查凭证类别是否设置默认币种" ) ;
						}
						if ( cvo.getCurrdigit() == null ) {
							throw new GlBusinessException ("币种没有设置财务精度" ) ; 
						}
						t_detail.setDebitamount( GlNumberFormat.formatUFDouble(
								t_detail.getDebitamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook( 
										voucher.getPk_glorgbook(), 
										t_detail.getPk_currtype())
										.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getDebitquantity() != null && ! t_detail.getDebitquantity ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setDebitquantity( GlNumberFormat.formatUFDouble(
								t_detail.getDebitquantity(), 
								VoucherDataCenter.getQuantityDigit(voucher.getPk_glorgbook() ) ) ) ;
					}
					if ( t_detail.getFracdebitamount() != null && ! t_detail.getFracdebitamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setFracdebitamount( GlNumberFormat.formatUFDouble(
								t_detail.getFracdebitamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
										VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook() ) )
										.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getLocaldebitamount() != null && ! t_detail.getLocaldebitamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setLocaldebitamount( GlNumberFormat.formatUFDouble(
								t_detail.getLocaldebitamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
										VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook() ) )
										.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getCreditamount() != null && ! t_detail.getCreditamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setCreditamount( GlNumberFormat.formatUFDouble(
								t_detail.getCreditamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
										t_detail.getPk_currtype() )
										.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getCreditquantity() != null && ! t_detail.getCreditquantity ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setCreditquantity( GlNumberFormat.formatUFDouble(
								t_detail.getCreditquantity(), 
								VoucherDataCenter.getQuantityDigit(voucher.getPk_glorgbook() ) ) ) ;
					}
					if ( t_detail.getFraccreditamount() != null && ! t_detail.getFraccreditamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setFraccreditamount( GlNumberFormat.formatUFDouble(
								t_detail.getFraccreditamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
										VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook() ) )
										.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getLocalcreditamount() != null && ! t_detail.getLocalcreditamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setLocalcreditamount( GlNumberFormat.formatUFDouble(
								t_detail.getLocalcreditamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
										VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook() ) )
										.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getPrice() != null && ! t_detail.getPrice().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setPrice( GlNumberFormat.formatUFDouble(
								t_detail.getPrice(),
								VoucherDataCenter.getPriceDigit(voucher.getPk_glorgbook() ) ) );
					}
				
					UFDouble t_localdebit = t_detail.getLocaldebitamount () ;
					UFDouble t_localcredit = t_detail.getLocalcreditamount () ;

					t_localdebit = t_localdebit == null ? new UFDouble ( 0 ) : t_localdebit ;
					t_localcredit = t_localcredit == null ? new UFDouble ( 0 ) : t_localcredit ;
					
					// 预算科目单独合计
					String accsubj = t_detail.getPk_accsubj();
					// Rows on budget subjects add only to the budget totals, and all other rows
					// add only to the normal totals. In the non-Pxjz branch the budget totals stay
					// at 0.
					boolean budgetAcc= PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(accsubj);
					if(budgetAcc){
						 budget_debittotal = budget_debittotal.add(t_localdebit);
						 budget_credittotal = budget_credittotal.add(t_localcredit);
					}else{
						t_debittotal = t_debittotal.add ( t_localdebit ) ;
						t_credittotal = t_credittotal.add ( t_localcredit ) ;
					}
					
					t_details.add( t_detail ) ;
				}	
			}//预算业务流程.

			// All four totals round to the main currency's digits. For example, with 2 digits and
			// three rows of 10.00 local debit, the total debit is 30.00.
			m_VoucherVO.setTotalcredit( GlNumberFormat.formatUFDouble(
					t_credittotal, 
					VoucherDataCenter.getCurrtypeByPk_orgbook(
							voucher.getPk_glorgbook(), 
							VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook() ) )
							.getCurrdigit().intValue() ) ) ;
			m_VoucherVO.setTotaldebit( GlNumberFormat.formatUFDouble(
					t_debittotal, 
					VoucherDataCenter.getCurrtypeByPk_orgbook(
							voucher.getPk_glorgbook(), 
							VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook() ) )
							.getCurrdigit().intValue() ) ) ;
			
			m_VoucherVO.setM_budgettotalcredit( GlNumberFormat.formatUFDouble(
					budget_credittotal, 
					VoucherDataCenter.getCurrtypeByPk_orgbook(
							voucher.getPk_glorgbook(), 
							VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook() ) )
							.getCurrdigit().intValue() ) ) ;
			m_VoucherVO.setM_budgettotaldebit( GlNumberFormat.formatUFDouble(
					budget_debittotal, 
					VoucherDataCenter.getCurrtypeByPk_orgbook(
							voucher.getPk_glorgbook(), 
							VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook() ) )
							.getCurrdigit().intValue() ) ) ;
			m_VoucherVO.setDetail( t_details ) ;

			// 新凭证没有凭证号时按参数取凭证号
			if ( m_VoucherVO.getPk_voucher() == null ) {
				// A number is assigned only to a new voucher whose number is null or 0. The
				// book-keyed "2001" parameter is tried first, then "GL040". If neither parameter
				// is found, the number is left null.
				if ( m_VoucherVO.getNo() == null || m_VoucherVO.getNo().intValue() == 0) {
					Object o = GlBizzDocAccessor.getInstance().getPara( getVoucherVO().getPk_glorgbook()+"2001");
					if ( o != null ) {
						m_VoucherVO.setNo( VoucherDataBridge.getInstance().getCorrectVoucherNo(getVoucherVO() ) ) ;
					} else {
						o = SysInitBO_Client.getParaByPk_GlOrgBook("2",getVoucherVO().getPk_glorgbook(), "GL040", null);
						if ( o != null )
							m_VoucherVO.setNo( VoucherDataBridge.getInstance().getCorrectVoucherNo(getVoucherVO() ) ) ;
						else m_VoucherVO.setNo(null);
					}
				}
			}
			
			m_VoucherVO.setIsQcCashflowVoucher(voucher.getIsQcCashflowVoucher());
			
		} catch ( Exception e ) {
			// Any failure is rethrown as a GlBusinessException that carries only the message. The
			// change event, title and blank-row steps below then do not run.
			e.printStackTrace() ;
			throw new GlBusinessException ( e.getMessage() ) ;
		} finally {
			// This is cleared before the change event fires, so listeners see isSetVO as false. It
			// is also cleared when loading fails.
			isSetVO=false;
		}

		// A single event with key -1 and index 0 announces that the whole voucher was replaced.
		// The old value passed is null.
		fireValueChange(-1,new Integer ( 0 ),  ( Object ) null,  ( Object ) m_VoucherVO );		//触发模型的值修改事件 .
		
		//以凭证类别名称作为标题
		if ( m_toftpanel != null ) {
			// The title comes from the cached voucher type name. If that name is empty, the title
			// falls back to the accessor document's name, and then to an empty string.
			VouchertypeVO type = VoucherTypeDataCache.getInstance().getVtBypkorgbookAndpkvt(getVoucherVO().getPk_glorgbook(),
					getVoucherVO().getPk_vouchertype ( ));
			String name = "";
			if(null != type)
				name = type.getVouchtypename();
			if(StringUtils.isEmpty(name)){
				BddataVO vo = AccessorManager.getAccessor("00010000000000000035", getVoucherVO().getPk_glorgbook()).getDocByPk(getVoucherVO().getPk_vouchertype ( ));
				m_toftpanel.setTitleText( vo==null?"" : vo.getName());
			}else{
				m_toftpanel.setTitleText(name);
			}
		}

	
		// When editing is allowed and detail modification is flagged, a blank row is appended for
		// input. This happens when there are no rows, or when the last row already has a detail
		// index.
		if(getView().isEditable()&&getVoucherVO().getDetailmodflag()!=null&&getVoucherVO().getDetailmodflag().booleanValue()) {
			if(getVoucherVO().getNumDetails()==0)	{
				getVoucherVO().addDetail(new DetailVO());
				
			}
			else if(getVoucherVO().getDetail(getVoucherVO().getNumDetails()-1)!=null) {
				if(getVoucherVO().getDetail(getVoucherVO().getNumDetails()-1).getDetailindex()!=null)
					getVoucherVO().addDetail(new DetailVO());
			}
		}
		// After a load the model counts as saved and unchanged, and sum mode is switched off.
		setSaved(true);
		m_isNoChanged = false;
		m_isInSumMode = false;
	}

	private void filterAccsubjPower(
			VoucherVO voucher) {
		// The subject-power check is done for the user logged into the client.
		String userid = ClientEnvironment.getInstance().getUser().getPrimaryKey();
		Boolean ispower = new Boolean ( false ) ;
		ispower = VoucherDataBridge.getInstance().isAccsubjPower(voucher,userid) ;

//	    有科目权限限制时过滤分录并设为不可编辑 .
		if ( ispower ) {
			voucher = VoucherDataBridge.getInstance().filterDetailByAccsubjPower(voucher,userid) ;
			setParameter("editable",new Boolean (false) ) ;
		}
	}

	@Override
	public void voucherChange ( VoucherChangeEvent evt ) {
		// Only a card that is displayable, showing and visible takes the new voucher. A hidden
		// card ignores the event and keeps its current voucher.
		if ( getUI().isDisplayable() && getUI().isShowing() && getUI().isVisible() ) {
			setVoucherVO ( ( VoucherVO ) evt.getNewValue () ) ;
		}
	}

	@Override
	public void uninstallOperationModel ( Object operationkey ) {
		// The operation model registered under this key is removed.
		getOperationmodels().remove ( operationkey ) ;
	}

//	原币金额精度
	private void setMaxDigitalAmount ( int digitalNum ) {
		// The event carries the old and new digit counts under key 404. The setters below do the
		// same with keys 405 and 406.
		int maxDig = this.getVoucherVO ().getMaxDigitalAmount ()  ;
		this.getVoucherVO().setMaxDigitalAmount( digitalNum ) ;
		fireValueChange ( 0, new Integer ( 404 ), Integer.valueOf ( maxDig ), Integer.valueOf ( digitalNum ) ) ;	
	}

//	本位币精度
	private void setMaxDigitalLocAmount ( int digitalNum ) {
		int maxDig = this.getVoucherVO ().getMaxDigitalLocAmount () ;
		this.getVoucherVO().setMaxDigitalLocAmount( digitalNum ) ;
		fireValueChange ( 0, new Integer ( 405 ) , Integer.valueOf ( maxDig ), Integer.valueOf ( digitalNum ) ) ;
	}

//	组织本位币精度
	private void setMaxDigitalFraAmount ( int digitalNum ) {
		int maxDig = this.getVoucherVO ().getMaxDigitalFraAmount () ;
		this.getVoucherVO().setMaxDigitalFraAmount( digitalNum ) ;
		fireValueChange ( 0, new Integer ( 406 ) , Integer.valueOf ( maxDig ), Integer.valueOf ( digitalNum ) ) ;
	}

}
