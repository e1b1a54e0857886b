/*
 * Hosts a report-configuration screen on a CardLayout with two cards: a list of reports and a
 * CardPanel for entering one. onButtonClicked routes the toolbar buttons. Add flips to the entry
 * card in the editing state, Save or Cancel flip back to the list in the browsing state, and
 * Refresh reloads the reports through a shared ExReportModel. setButtonstatues switches between
 * those two states, and endStep and firstStep enable or disable m_bButtonNext and
 * m_bButtonPrivate.
 */
package nc.ui.gl.extendreport;

import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.vo.gl.extendreport.ExtendreportVO;

/**
 * 自定义报表配置界面。
 */
public class ExtendreportConfig extends ToftPanel{

	private ListPanel ivjListPanel1=null;
	
	private ButtonObject m_bButtonRefrashe = new ButtonObject(
			NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000013"), NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000013")
			, 2, "刷新");

	private ButtonObject m_bButtonAppend = new ButtonObject(
			NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000014"),NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000014")
			, 2, "增加");

	private ButtonObject m_bButtonEdit = new ButtonObject(
			NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000015"),NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000015")
			, 2, "修改");

	private ButtonObject m_bButtonSave = new ButtonObject(
			NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000016"),NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000016")
			, 2, "保存");

	private ButtonObject m_bButtonCancel = new ButtonObject(
			NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000017"),NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000017"	)
			, 2, "取消");

	private ButtonObject m_bButtonDelete = new ButtonObject(
			NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000018"),NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000018")
			, 2, "删除");
	
	private ButtonObject m_bButtonPrint = new ButtonObject(
			NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000019"),NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000019")
			, 2, "打印");

	public ButtonObject m_bButtonNext = new ButtonObject(
			NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000020"),NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000020")
			, 2, "下一步");

	public ButtonObject m_bButtonPrivate = new ButtonObject(
			NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000021"),NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000021"),
			 2, "上一步");
	/**
	 * Toolbar order, as handed to setButtons in initialize.
	 */
	private ButtonObject[] m_aryButtonGroup = new ButtonObject[] {
			m_bButtonRefrashe, m_bButtonAppend, m_bButtonEdit,
			m_bButtonDelete,  m_bButtonNext,
			m_bButtonPrivate, m_bButtonSave, m_bButtonCancel, 
			m_bButtonPrint};

	private CardPanel ivjCardPanel1=null;
	
	/**
	 * Created on first use by getModel and shared: initialize hands it to the card panel, and
	 * onRefresh reads reports through it.
	 */
	private  ExReportModel model=null;
	/**
	 * Reports from the last refresh, as shown in the list card.
	 */
	private  ExtendreportVO[] m_AllData = null;

/**
 * ExtendreportConfig 构造子注解。
 */
public ExtendreportConfig() {
	super();
	initialize();
}

/**
 * Ignores its argument and advances the card layout one step. With exactly two cards and
 * CardLayout wrapping around, each call toggles between the list and the entry card, so calls must
 * stay paired: onAdd goes out, and onSave or onCancel comes back.
 */
public void changePanel(java.lang.String panelname) {
	((java.awt.CardLayout) this.getLayout()).next(this);
}

/**
 * Disables m_bButtonNext when the argument is true and enables it otherwise, then pushes the
 * change to the toolbar. firstStep does the same for m_bButtonPrivate.
 */
public void endStep(boolean isLast) {
	if(isLast){
		m_bButtonNext.setEnabled(false);
		updateButton(m_bButtonNext);
	}else{
		m_bButtonNext.setEnabled(true);
		updateButton(m_bButtonNext);
	}
}
public void firstStep(boolean isLast) {
	if(isLast){
		m_bButtonPrivate.setEnabled(false);
		updateButton(m_bButtonPrivate);
	}else{
		m_bButtonPrivate.setEnabled(true);
		updateButton(m_bButtonPrivate);
	}
}

/**
 * 返回 CardPanel1 特性值。
 * @return nc.ui.gl.extendreport.CardPanel
 */
private CardPanel getCardPanel1() {
	if (ivjCardPanel1 == null) {
		try {
			ivjCardPanel1 = new CardPanel();
			ivjCardPanel1.setName("CardPanel1");
			// Gives the card panel a reference back to this panel through its parent field.
			ivjCardPanel1.parent = this;
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCardPanel1;
}

/**
 * 返回 ListPanel1 特性值。
 * @return nc.ui.gl.extendreport.ListPanel
 */
private ListPanel getListPanel1() {
	if (ivjListPanel1 == null) {
		try {
			ivjListPanel1 = new ListPanel();
			ivjListPanel1.setName("ListPanel1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjListPanel1;
}

public ExReportModel getModel() {
	if(model==null){
		model=new ExReportModel();
	}
	return model;
}

public String getPk_corp() {
	return ClientEnvironment.getInstance().getCorporation()
			.getPk_corp();
}

public String getTitle() {
	return NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000022");
}

public String getUser() {
	return ClientEnvironment.getInstance().getUser()
			.getPrimaryKey();
}

/**
 * 异常处理：忽略异常。
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {

}

/**
 * 初始化类。
 */
private void initialize() {
	try {
		this.setName("ExtendreportConfig");
		// Cards show in the order added, so the screen opens on the list card.
		this.setLayout(new java.awt.CardLayout());
		this.setSize(774, 419);
		this.add(getListPanel1(), getListPanel1().getName());
		this.add(getCardPanel1(), getCardPanel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	setButtons(m_aryButtonGroup);
	getCardPanel1().setModel(getModel());
	// Starts in the browsing state, with m_bButtonNext and m_bButtonPrivate hidden.
	setButtonstatues(2);
}

/**
 * 启动程序的方法
 */
public static void main(String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		ExtendreportConfig aExtendreportConfig;
		aExtendreportConfig = new ExtendreportConfig();
		frame.setContentPane(aExtendreportConfig);
		frame.setSize(aExtendreportConfig.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
				;
			}
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("nc.ui.pub.ToftPanel 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}

/**
 * 增加按钮操作。
 */
public void onAdd() {
	changePanel("");
	setButtonstatues(1);
	getCardPanel1().clearData();
	getCardPanel1().onAdd();
}

/**
 * 按钮点击事件响应方法。
 */
public void onButtonClicked(ButtonObject bo) {

	if (bo == m_bButtonCancel) {
	}

	if (bo == m_bButtonRefrashe) {
		onRefresh();
	}

	if (bo == m_bButtonAppend) {
		onAdd();
	}

	if (bo == m_bButtonEdit) {
	}

	if (bo == m_bButtonDelete) {
	}

	if (bo == m_bButtonSave) {
		onSave();
	}

	if (bo == m_bButtonPrint) {
	}

	if (bo == m_bButtonNext) {
		getCardPanel1().next();
	}
	if (bo == m_bButtonPrivate) {
		getCardPanel1().pravate();
	}
	if (bo == m_bButtonCancel ) {
	    onCancel();
	}

}

public void onCancel() {
	getCardPanel1().clearData();
	changePanel("");
	setButtonstatues(2);
}
/**
 * 刷新按钮响应。
 */
public void onRefresh() {
	// Loads the reports for the corporation and user from ClientEnvironment through the model and
	// hands them to the list card.
	m_AllData = getModel().refresh(getPk_corp(), getUser());
    getListPanel1().showList(m_AllData);
}

/**
 * Saves the entry card, shows a hint, returns to the list and reloads it. If save throws, none of
 * the later steps run and the entry card stays shown.
 */
public void onSave() {
	getCardPanel1().save();
	showHintMessage(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000023"));
	changePanel("");
	onRefresh();
	setButtonstatues(2);
    
}
/**
 * State 1 is editing: only Save and Cancel are enabled, and m_bButtonNext and m_bButtonPrivate are
 * visible. State 2 is browsing: Save and Cancel are disabled, the rest are enabled, and those two
 * are hidden. Any other value changes no button but still refreshes the toolbar.
 */
public void setButtonstatues(int istatue) {
	switch (istatue) {
		case 1:
			m_bButtonRefrashe.setEnabled(false);
			m_bButtonAppend.setEnabled(false);
			m_bButtonEdit.setEnabled(false);
			m_bButtonDelete.setEnabled(false);
			m_bButtonSave.setEnabled(true);
			m_bButtonCancel.setEnabled(true);
			m_bButtonPrint.setEnabled(false);
			m_bButtonNext.setVisible(true);
			m_bButtonPrivate.setVisible(true);
			break;
		case  2:
			m_bButtonRefrashe.setEnabled(true);
			m_bButtonAppend.setEnabled(true);
			m_bButtonEdit.setEnabled(true);
			m_bButtonDelete.setEnabled(true);
			m_bButtonSave.setEnabled(false);
			m_bButtonCancel.setEnabled(false);
			m_bButtonPrint.setEnabled(true);
			m_bButtonNext.setVisible(false);
			m_bButtonPrivate.setVisible(false);
			break;
	}
	updateButtons();
}
}
