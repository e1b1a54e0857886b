/*
 * Lays out labelled input rows for an account, a bill type, a check style, a check number and a
 * check date, and gives each value a getter and a setter. The getters read the widgets every time
 * and copy the result into the matching m_ field, so those fields only hold the last value read or
 * written. Value changes from the bill type, check style and date panes go through one
 * EventHandler. Picking a bill type copies the check type reported by that pane into the check
 * style pane. setPk_corp passes a corporation key on to the account, bill type and check style
 * panes.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.lang.reflect.InvocationTargetException;

import nc.bs.logging.Logger;
import nc.ui.gl.common.CompConsts;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFDate;

public class CheckStylePanel extends UIPanel {
	/**
	 * The get methods below build these panes lazily. After initialize() has run, all of them
	 * exist except the bill type pane when its class could not be loaded.
	 */
	UIRefPane m_RefCheckStyle = null;
	UITextField m_TCheckNo = null;
	UIRefPane m_RefCheckDate = null;
	UIRefPane m_RefBillType = null;
	UIRefPane m_RefAccount = null;
	/**
	 * These are cached values. Each getter overwrites its field from the widget before returning
	 * it, and each setter writes both the widget and the field.
	 */
	String m_BillType = null;
	String m_CheckStyle = null;
	String m_CheckNo = null;
	String m_Account = null;
	UFDate m_CheckDate = null;
	/**
	 * One listener instance is registered on the bill type, check style and date panes at the end
	 * of initialize(). The account pane and the check number field have no listener.
	 */
	EventHandler m_eventListener = new EventHandler();

	class EventHandler implements ValueChangedListener {
		/**
		 * Events are routed by comparing the source by identity with each pane, and events from
		 * any other source are ignored.
		 */
		public void valueChanged(ValueChangedEvent event) {
			if (event.getSource() == getRefBillType())
				refBillType_ValueChanged(event);
			else if (event.getSource() == getRefCheckStyle())
				refCheckStyle_ValueChanged(event);
			else if (event.getSource() == getRefCheckDate())
				refCheckDate_ValueChanged(event);

		}
	}

	public CheckStylePanel() {
		super();
		initialize();
	}

	/**
	 * This tests the field instead of calling getRefAccount(), so it returns null rather than
	 * building a pane. After construction the pane always exists.
	 */
	public String getAccount() {
		if (m_RefAccount != null)
			m_Account = getRefAccount().getRefPK();
		else
			m_Account = null;
		return m_Account;
	}

	/**
	 * Follows the same pattern as getAccount: it returns null when the bill type pane could not be
	 * loaded, otherwise the PK chosen in that pane.
	 */
	public String getBillType() {
		if (m_RefBillType != null)
			m_BillType = getRefBillType().getRefPK();
		else
			m_BillType = null;
		return m_BillType;
	}

	/**
	 * Parses the visible text of the date pane, not a selected PK. Empty or whitespace-only text
	 * gives null, so a cleared field reads back as null.
	 */
	public UFDate getCheckDate() {

		String tmpValue = getRefCheckDate().getUITextField().getText();

		m_CheckDate = (tmpValue == null || tmpValue.trim().length() == 0) ? null
				: new UFDate(tmpValue);
		return m_CheckDate;
	}

	/**
	 * Blank text becomes null, but non-blank text is returned untrimmed: " 123 " comes back with
	 * its spaces.
	 */
	public String getCheckNo() {
		m_CheckNo = getTCheckNo().getText();
		m_CheckNo = (m_CheckNo == null || m_CheckNo.trim().length() == 0) ? null
				: m_CheckNo;
		return m_CheckNo;
	}

	public String getCheckStyle() {
		m_CheckStyle = getRefCheckStyle().getRefPK();
		return m_CheckStyle;
	}

	private UIRefPane getRefAccount() {
		if (m_RefAccount == null) {
			m_RefAccount = new UIRefPane();

			m_RefAccount.setRefNodeName("银行账户使用权");
			m_RefAccount.setReturnCode(true);
		}
		return m_RefAccount;
	}

	private UIRefPane getRefBillType() {

		// Loaded by class name, as in CheckStyleDialog: that pane has getSelCheckType. Where it
		// cannot be loaded the field stays null, and every caller checks for null.
		if (m_RefBillType == null) {
			try {
				// The field stays null when loading fails, so every later call tries the load
				// again and logs again at debug level. initialize(), setPk_corp and startEditing
				// each call this method more than once.
				m_RefBillType = (UIRefPane) Class.forName("nc.ui.arap.ebmanager.BillTypeRefPane").newInstance();
			} catch (Exception e) {
				Logger.debug(e.getMessage());
			}
		}
		return m_RefBillType;
	}

	private UIRefPane getRefCheckDate() {

		if (m_RefCheckDate == null) {
			m_RefCheckDate = new UIRefPane();
			m_RefCheckDate.setRefNodeName("日历");
		}
		return m_RefCheckDate;
	}

	private UIRefPane getRefCheckStyle() {
		if (m_RefCheckStyle == null) {
			m_RefCheckStyle = new UIRefPane();
			m_RefCheckStyle.setRefNodeName("结算方式");
		}
		return m_RefCheckStyle;
	}

	private UITextField getTCheckNo() {

		if (m_TCheckNo == null) {
			m_TCheckNo = new UITextField();

			// At most 30 characters can be typed. The preferred size uses the shared number-width
			// and text-height constants.
			m_TCheckNo.setMaxLength(30);
			m_TCheckNo.setPreferredSize(new Dimension(CompConsts.getNumberWidth(),
					CompConsts.getTextHeight()));
		}
		return m_TCheckNo;
	}

	private void initialize() {

		// Rows flow left to right and wrap onto new lines as the panel width allows. The order of
		// the add calls below is the order on screen.
		setLayout(new FlowLayout(FlowLayout.LEFT, CompConsts.getSpaceX()
				- CompConsts.getSpace(), CompConsts.getSpaceY()));
		// getRefAccount() never returns null, so this row is always added. The bill type row below
		// is added only when its pane can be loaded.
		if (getRefAccount() != null) {
			UIPanel pnl = new UIPanel();
			pnl.setLayout(new FlowLayout(FlowLayout.LEFT, CompConsts.getSpace(), 0));
			UILabel tmp = new UILabel(NCLangRes.getInstance().getStrByID(
					"20021005", "UPP20021005-000183"));
			// Every label is sized to the width of the same fixed text, so all labels have equal
			// width.
			tmp
					.setPreferredSize(new Dimension(CompConsts
							.getTextWidth("银行账号"), CompConsts.getTextHeight()));
			pnl.add(tmp);
			pnl.add(getRefAccount());
			add(pnl);
		}
		if (getRefBillType() != null) {
			UIPanel pnl = new UIPanel();
			pnl.setLayout(new FlowLayout(FlowLayout.LEFT, CompConsts.getSpace(), 0));
			UILabel tmp = new UILabel(NCLangRes.getInstance().getStrByID(
					"20021005", "UPP20021005-000184"));
			tmp
					.setPreferredSize(new Dimension(CompConsts
							.getTextWidth("银行账号"), CompConsts.getTextHeight()));
			pnl.add(tmp);
			pnl.add(getRefBillType());
			add(pnl);
		}
		{
			UILabel tmp = new UILabel(NCLangRes.getInstance().getStrByID(
					"20021005", "UPP20021005-000185"));
			tmp
					.setPreferredSize(new Dimension(CompConsts
							.getTextWidth("银行账号"), CompConsts.getTextHeight()));
			UIPanel pnl = new UIPanel();
			pnl.setLayout(new FlowLayout(FlowLayout.LEFT, CompConsts.getSpace(), 0));
			pnl.add(tmp);
			pnl.add(getRefCheckStyle());
			add(pnl);
		}
		{
			UILabel tmp = new UILabel(NCLangRes.getInstance().getStrByID(
					"20021005", "UPP20021005-000186"));
			UIPanel pnl = new UIPanel();
			pnl.setLayout(new FlowLayout(FlowLayout.LEFT, CompConsts.getSpace(), 0));
			tmp
					.setPreferredSize(new Dimension(CompConsts
							.getTextWidth("银行账号"), CompConsts.getTextHeight()));
			pnl.add(tmp);
			pnl.add(getTCheckNo());
			add(pnl);
		}
		{
			UILabel tmp = new UILabel(NCLangRes.getInstance().getStrByID(
					"20021005", "UPP20021005-000187"));
			tmp
					.setPreferredSize(new Dimension(CompConsts
							.getTextWidth("银行账号"), CompConsts.getTextHeight()));
			UIPanel pnl = new UIPanel();
			pnl.setLayout(new FlowLayout(FlowLayout.LEFT, CompConsts.getSpace(), 0));
			pnl.add(tmp);
			pnl.add(getRefCheckDate());
			add(pnl);
		}

		// The listener is attached only when the bill type pane was loaded above.
		if (m_RefBillType != null)
			getRefBillType().addValueChangedListener(m_eventListener);
		// The check style and date panes always get the listener. The account pane gets none, so a
		// change there is only picked up when getAccount() is called.
		getRefCheckStyle().addValueChangedListener(m_eventListener);
		getRefCheckDate().addValueChangedListener(m_eventListener);
	}

	private void refBillType_ValueChanged(ValueChangedEvent evt) {

		// The new bill type is recorded first because the copy at the end only happens when it is
		// non-null.
		m_BillType = getRefBillType().getRefPK();

		// 得到方法的反射对象
		java.lang.reflect.Method method = null;
		try {
			// getSelCheckType is looked up by reflection because the pane's class is only known by
			// name. A pane without that method makes every selection fail with a
			// GlBusinessException.
			method = getRefBillType().getClass().getMethod("getSelCheckType", new Class[] {});
		} catch (NoSuchMethodException noSuchExc) {

			Logger.debug("Method :: nc.ui.arap.ebmanager.BillTypeRefPane.getSelCheckType()");
			noSuchExc.printStackTrace();
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID(
					"20021005", "UPP20021005-000107"));
		}
		Object result;
		try {
			// Any failure of the call is rethrown as a GlBusinessException. When getSelCheckType
			// itself throws, the message of that inner exception is used.
			result = method.invoke(getRefBillType(), new Object[] {});

			Logger.debug(new StringBuilder().append("GBH TEST 结算方式\uff1a\uff1a").append(result).toString());
		} catch (IllegalAccessException illAccessExc) {
			illAccessExc.printStackTrace();
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID(
					"20021005", "UPP20021005-000108"));
		} catch (InvocationTargetException targetExc) {
			targetExc.printStackTrace();
			throw new GlBusinessException(targetExc.getTargetException()
					.getMessage());
		} catch (Exception exc) {
			exc.printStackTrace();
			throw new GlBusinessException(exc.getMessage());
		}
		// The result is cast to String. Example: choosing a bill type whose pane reports check
		// type "A" sets the check style pane to PK "A". Clearing the bill type, or getting a null
		// check type, leaves the check style as it was.
		String checktype = (String) result;
		if (m_BillType != null) {
			if (checktype != null) {
				getRefCheckStyle().setPK(checktype);
			}
		}
	}

	private void refCheckDate_ValueChanged(ValueChangedEvent evt) {

		String tmpValue = getRefCheckDate().getUITextField()
				.getText();

		// Uses the same parsing as getCheckDate, so the cached date follows each edit of the date
		// pane.
		m_CheckDate = (tmpValue == null || tmpValue.trim().length() == 0) ? null
				: new UFDate(tmpValue);

	}

	private void refCheckStyle_ValueChanged(ValueChangedEvent evt) {

		m_CheckStyle = getRefCheckStyle().getRefPK();

	}

	public void setAccount(String newAccount) {
		if (m_RefAccount != null)
			getRefAccount().setPK(newAccount);
		m_Account = newAccount;
	}

	public void setBillType(String newBillType) {
		// When the bill type pane is absent the value is kept only in m_BillType, and
		// getBillType() still returns null.
		if (m_RefBillType != null)
			getRefBillType().setPK(newBillType);
		m_BillType = newBillType;
	}

	public void setCheckDate(UFDate newCheckDate) {
		// A null date is shown as empty text, which getCheckDate() reads back as null.
		getRefCheckDate().getUITextField().setText(
				(newCheckDate == null) ? "" : newCheckDate.toString());
		m_CheckDate = newCheckDate;
	}

	public void setCheckNo(String newCheckNo) {
		// A null or blank number reads back from getCheckNo() as null.
		getTCheckNo().setText(newCheckNo);
		m_CheckNo = newCheckNo;
	}

	public void setCheckStyle(String newCheckStyle) {
		getRefCheckStyle().setPK(newCheckStyle);
		m_CheckStyle = newCheckStyle;
	}

	public void setPk_corp(String pk_corp) {

		if (getRefAccount() != null) {
			// The account pane takes the key on the pane itself, the bill type pane on both the
			// pane and its model, and the check style pane on its model only. The date pane and
			// the check number field get no key.
			getRefAccount().setPk_corp(pk_corp);
		}
		if (getRefBillType() != null) {
			getRefBillType().setPk_corp(pk_corp);
			getRefBillType().getRefModel().setPk_corp(pk_corp);
		}
		getRefCheckStyle().getRefModel().setPk_corp(pk_corp);
	}

	/**
	 * Focus goes to the bill type field, or to the settlement style when that pane is missing.
	 */
	public boolean startEditing() {
		if (getRefBillType() != null) {
			getRefBillType().getUITextField().requestFocus();
		} else {
			getRefCheckStyle().getUITextField().requestFocus();
		}
		return true;
	}

	/**
	 * Always accepts, and no field is validated here.
	 */
	public boolean stopEditing() {
		return true;
	}
}
