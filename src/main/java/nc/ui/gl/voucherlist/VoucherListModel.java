/*
 * Holds the voucher list as a Vector of VoucherIndexVO, along with the current selection, and acts
 * as master model for pluggable operation models. Operation models are created by class name,
 * stored under an arbitrary key and run through doOperation. They read and write the list and
 * selection through getParameter and setParameter using the keys "dataVOs", "selectedIndex" and
 * "selectedVOs". setParameter and setSelectedIndex notify property change listeners, while
 * addVoucherVOs and setVoucherVOs change the list silently. Selected vouchers are resolved from
 * their indexes when the selection is set, so later list changes do not update them.
 */
package nc.ui.gl.voucherlist;

import java.awt.Component;
import java.util.HashMap;
import java.util.Vector;

import nc.ui.gl.vouchermodels.IMasterModel;
import nc.ui.gl.vouchermodels.IOperationModel;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherlist.VoucherIndexVO;
import nc.vo.glpub.GlBusinessException;

public class VoucherListModel implements IVoucherListModel, IMasterModel {

	/**
	 * VoucherListModel 构造子注解。
	 */
	public VoucherListModel() {
		super();
	}

	/**
	 * Created lazily by getVecVoucherVOs; setParameter may replace it with the caller's own Vector
	 * or with null.
	 */
	private Vector m_VoucherVOs = null;

	private Component m_ui = null;

	private IVoucherListUI m_voucherlistui = null;

	/**
	 * Maps each operation key to its installed IOperationModel.
	 */
	private HashMap m_operationmodels = new HashMap();

	/**
	 * Indexes last given to setSelectedIndex; may be null.
	 */
	private int[] m_selectedindex = null;

	/**
	 * Vouchers looked up from m_selectedindex when it was set, with null for any out-of-range
	 * index.
	 */
	private VoucherIndexVO[] m_selectedvos = null;

	/** 事件机制支持类 */
	private java.beans.PropertyChangeSupport propertylistener = new java.beans.PropertyChangeSupport(this);

	/**
	 * addPropertyChangeListener 方法注解。
	 * 增加一个属性改变事件监听器。
	 * @param listener java.beans.PropertyChangeListener
	 */
	public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertylistener.addPropertyChangeListener(listener);

	}

	/**
	 * addVoucherVOs 方法注解。
	 * 向当前模型增加一组凭证数据
	 * @param vouchers nc.vo.gl.pubvoucher.VoucherVO[]
	 */
	public void addVoucherVOs(VoucherVO[] vouchers) {
		if (vouchers != null) {
			for (int i = 0; i < vouchers.length; i++) {
				// Each VoucherVO is wrapped in a new VoucherIndexVO and appended; no event is
				// fired.
				getVecVoucherVOs().addElement(new VoucherIndexVO(vouchers[i]));
			}
		}
	}

	public void addVoucherVOs(VoucherIndexVO[] vouchers) {
		if (vouchers != null) {
			for (int i = 0; i < vouchers.length; i++) {
				// Stores the result of clone() rather than the caller's object; no event is fired.
				getVecVoucherVOs().addElement(vouchers[i].clone());
			}
		}
	}

	/**
	 * 模型执行某项操作。
	 * 入口参数：操作功能关键字.
	 * 返回内容：null.
	 */
	public Object doOperation(Object operationkey) {
		// An unknown key does nothing; the operation's own return value is dropped and null is
		// always returned.
		IOperationModel t_OperationClass = (IOperationModel) getOperationModels().get(operationkey);
		if (t_OperationClass != null) {
			t_OperationClass.doOperation();
		}
		return null;
	}

	/**
	 * firePropertyChange 方法注解。
	 * 触发属性改变事件。
	 * @param evt java.beans.PropertyChangeEvent
	 */
	public void firePropertyChange(java.beans.PropertyChangeEvent evt) {
		propertylistener.firePropertyChange(evt);

	}

	/**
	 * firePropertyChange 方法注解。
	 * 触发属性改变事件。
	 * @param propertyName java.lang.String
	 * @param oldValue java.lang.Object
	 * @param newValue java.lang.Object
	 */
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertylistener.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * 返回当前模型中的凭证数目。
	 * 入口参数：无.
	 * 返回内容：int数目.
	 */
	public int getNumVouchers() {
		// Works on an empty model too, since the list is created on demand.
		return getVecVoucherVOs().size();

	}

	/**
	 * getOperationModels 方法注解。
	 * 返回一个模型的全部操作集合。
	 * @return java.util.HashMap
	 */
	private HashMap getOperationModels() {
		if (m_operationmodels == null) {
			m_operationmodels = new HashMap();
		}
		return m_operationmodels;
	}

	/**
	 * 返回某项参数的值。
	 * 入口参数：参数的关键字，"selectedVOs" 或 "dataVOs"。
	 * 返回内容：选中的VoucherIndexVO[]，或凭证集合Vector；其他关键字返回null
	 */
	public Object getParameter(Object key) {
		// key must not be null, because equals is called on it. "selectedIndex" is accepted by
		// setParameter but not returned here, so reading it gives null.
		if (key.equals("selectedVOs")) {
			return m_selectedvos;
		} else if (key.equals("dataVOs")) {
			// Returns the live Vector, or null if it was never created or was set to null.
			return m_VoucherVOs;
		} else
			return null;
	}

	public Component getUI() {
		return m_ui;
	}

	/**
	 * 初始化一个模型的凭证集合。
	 * @return java.util.Vector
	 */
	private Vector getVecVoucherVOs() {

		if (m_VoucherVOs == null) {
			m_VoucherVOs = new Vector();
		}
		return m_VoucherVOs;
	}

	/**
	 * 返回对应DataModel的用户界面。
	 * 入口参数：无.
	 * 返回内容：IVoucherListUI
	 */
	public IVoucherListUI getVoucherListUI() {
		return m_voucherlistui;
	}

	/**
	 * 返回当前模型中的指定凭证数据。
	 * 入口参数：凭证索引.
	 * 返回内容：VoucherIndexVO，索引越界时返回null
	 */
	public VoucherIndexVO getVoucherVO(int index) {
		VoucherIndexVO returnvo = null;
		// Out-of-range indexes, negatives included, give null instead of throwing.
		if ((index >= 0) && (index < getNumVouchers())) {
			returnvo = (VoucherIndexVO) getVecVoucherVOs().elementAt(index);
		} else {
			returnvo = null;
		}
		return returnvo;
	}

	/**
	 * 返回当前模型中的全部凭证数据。
	 * 入口参数：无.
	 * 返回内容：VoucherIndexVO[]，无凭证时返回null
	 */
	public VoucherIndexVO[] getVoucherVOs() {
		VoucherIndexVO[] returnvos = null;
		// An empty model returns null, not an empty array.
		if (getNumVouchers() > 0) {
			returnvos = new VoucherIndexVO[getNumVouchers()];
			getVecVoucherVOs().copyInto(returnvos);
		}
		return returnvos;
	}

	/**
	 * 安装一个处理操作模型。
	 * 入口参数：Object类型的处理关键字，String类型的处理类名。
	 * 返回内容：无
	 */
	public void installOperationModel(Object operationkey, String classname) {
		try {
			// The class needs an accessible no-argument constructor and must implement
			// IOperationModel; any failure, the cast included, is rethrown as GlBusinessException.
			// The new model is wired to this master before it is stored, and an existing key is
			// replaced.
			Class m_classopmodel = Class.forName(classname);
			Object m_objectopmodel = m_classopmodel.newInstance();
			IOperationModel m_opmodelclass = (IOperationModel) m_objectopmodel;
			m_opmodelclass.setMasterModel(this);
			getOperationModels().put(operationkey, m_opmodelclass);
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}
	}

	/**
	 * 安装一个处理操作模型。
	 * 入口参数：Object类型的处理关键字，IOperationModel类型的处理对象。
	 * 返回内容：无
	 * 已取消
	 */
	public void installOperationModel(Object operationkey, IOperationModel operationmodel) {
	}

	/**
	 * removePropertyChangeListener 方法注解。
	 * 删除一个属性改变事件监听器。
	 * @param listener java.beans.PropertyChangeListener
	 */
	public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertylistener.removePropertyChangeListener(listener);

	}

	/**
	 * 设定某项参数的值。
	 * 入口参数：参数的关键字，"dataVOs" 或 "selectedIndex"；
	 * 参数的值，分别为凭证集合Vector或int[]索引.
	 * 返回内容：null
	 */
	public Object setParameter(Object key, Object userdata) {
		// Writes to "selectedVOs" are ignored; the selection is set through "selectedIndex".
		if (key.equals("selectedVOs")) {
			// 不处理
		} else if (key.equals("dataVOs")) {
			// The caller's Vector becomes the model's list without a copy, so later changes to it
			// show through getVoucherVOs.
			m_VoucherVOs = (Vector) userdata;
			if (m_VoucherVOs == null) {
				// PropertyChangeSupport still fires when old and new are both null, so listeners
				// learn that the list was cleared.
				firePropertyChange("dataVOs", null, null);
			} else {
				// Listeners get an array snapshot, and the old value is always reported as null.
				VoucherIndexVO[] voucherIndexVOs = new VoucherIndexVO[m_VoucherVOs.size()];
				m_VoucherVOs.copyInto(voucherIndexVOs);
				firePropertyChange("dataVOs", null, voucherIndexVOs);
			}
		} else if (key.equals("selectedIndex")) {
			// Always asks for the "SelectIndex" event to be fired.
			setSelectedIndex((int[]) userdata, true);
		}
		return null;

	}

	/**
	 * Example: with three vouchers, indexes {0, 5} give selected vouchers [first voucher, null]. A
	 * null array clears both selection fields.
	 */
	public void setSelectedIndex(int[] indexs, boolean needfire) {
		int[] old_selectedindex = m_selectedindex;
		m_selectedindex = indexs;
		if (indexs == null) {
			m_selectedvos = null;
		} else {
			m_selectedvos = new VoucherIndexVO[indexs.length];
			for (int i = 0; i < indexs.length; i++) {
				m_selectedvos[i] = getVoucherVO(indexs[i]);
			}
		}
		if (needfire) {
			// The event is named "SelectIndex", not the "selectedIndex" parameter key. Passing the
			// array instance already stored fires nothing, because PropertyChangeSupport skips
			// equal non-null values and arrays compare by identity.
			firePropertyChange("SelectIndex", old_selectedindex, m_selectedindex);
		}
	}

	/**
	 * setUI 方法注解。
	 * 设置用户总界面，供弹出子窗口的定位。
	 * @param newM_ui java.awt.Component
	 */
	public void setUI(Component newM_ui) {
		m_ui = newM_ui;
	}

	/**
	 * 设定对应DataModel的用户界面。
	 * 入口参数：IVoucherListUI 用户界面.
	 * 返回内容：无.
	 */
	public void setVoucherListUI(IVoucherListUI newM_voucherlistui) {
		m_voucherlistui = newM_voucherlistui;
	}

	/**
	 * 向当前模型中设定一组新的凭证数据。
	 * 入口参数：VoucherVO[].
	 * 返回内容：无.
	 */
	public void setVoucherVOs(VoucherVO[] vouchers) {
		// Empties the existing Vector in place, so a Vector passed earlier through setParameter is
		// cleared too. No event is fired and the selection is left unchanged.
		getVecVoucherVOs().clear();
		if (vouchers != null) {
			for (int i = 0; i < vouchers.length; i++) {
				getVecVoucherVOs().addElement(new VoucherIndexVO(vouchers[i]));
			}
		}
	}

	public void setVoucherVOs(VoucherIndexVO[] vouchers) {
		getVecVoucherVOs().clear();
		if (vouchers != null) {
			for (int i = 0; i < vouchers.length; i++) {
				getVecVoucherVOs().addElement(vouchers[i].clone());
			}
		}
	}

	/**
	 * uninstallOperationModel 方法注解。
	 * 卸载一个操作功能类。
	 * @param operationkey java.lang.Object
	 */
	public void uninstallOperationModel(Object operationkey) {
		// Removing a key that is not installed does nothing.
		getOperationModels().remove(operationkey);
	}
}
