/*
 * Modal query dialog that collects accounting books, a date range and a checkbox flag, and hands
 * them back as a DiffQueryVO. The form uses absolute positioning: each field or label is placed
 * next to or below an earlier one by reading that component's horizontal or vertical neighbour
 * coordinates, so the getters build a chain of positions. The book pane starts with the login book
 * from ClientEnvironment, the start date with the first day of the business date's month and the
 * end date with the business date. On OK the dialog checks that at least one book is chosen,
 * stores the DiffQueryVO and closes with OK. The caller then reads it through getQueryvo.
 */
package nc.ui.gl.diffanaly;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.UIManager;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.busibean.ISysInitQry;
import nc.ui.bd.ref.busi.GlbookOrgDefaultTreeModel2;
import nc.ui.gl.common.DlgComponent;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.vo.gl.diffanaly.DiffQueryVO;
import nc.vo.pub.BusinessException;
import nc.vo.sm.cmenu.GlorgbookExtVO;

public class DiffAnalyQueryDialog extends UIDialog implements ValueChangedListener, ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled on the first getPK_GLOrgBook call and kept after that.
	 */
	private String m_pk_glorgbook;
	private UIPanel center;
	private UIPanel south;
	private UIRefPane UIRefPaneOrgbook;
	private UIRefPane start_date;
	private UIRefPane end_date ;
	private UICheckBox uICheckBoxjz;
	private UIButton btn_ok;
	private UIButton btn_cancel;
	/**
	 * Stays null until the OK path stores a value.
	 */
	private DiffQueryVO queryvo;

	public DiffAnalyQueryDialog(){
		super();
		initialize();
	}

	private void initialize(){
		this.setLayout(new BorderLayout());
		// The center panel and the two buttons are wrapped into the standard dialog body; building
		// the center panel here also creates the book pane that onOk reads through its field.
		this.add(DlgComponent.getMainDlgPanel(getCenterPanel(), new UIButton[] { getBtnOk(), getBtnCancel()}), BorderLayout.CENTER);
		// Width is taken from the end-date field, the rightmost component, and height from the
		// checkbox, the lowest one.
		this.setSize(this.getDlgWidth(getUIRefPanedate_end()), this.getDlgHeight(getUIcheckBox()));
        this.setTitle("查询");
        this.setLocationRelativeTo(null);//居中

        // The value stored under pk_glorgbook is cast to GlorgbookExtVO, and its key preselects
        // the book in the reference pane.
        GlorgbookExtVO extvo = (GlorgbookExtVO)ClientEnvironment.getInstance().getValue("pk_glorgbook");
        this.getUIRefPaneOrgbook().setPK(extvo.getPrimaryKey());
	}

	/**
	 * @return btn_cancel
	 */
	private UIButton getBtnCancel() {
		// Each call makes a new button and overwrites the field; actionPerformed compares event
		// sources with the field, so only the button from the latest call responds.
		btn_cancel = new UIButton("取消");
		btn_cancel.addActionListener(this);
		return btn_cancel;
	}

	/**
	 * @return btn_ok
	 */
	private UIButton getBtnOk() {
		btn_ok = new UIButton("确定");
		btn_ok.addActionListener(this);
		return btn_ok;
	}

	/**
	 * @return the center
	 */
	private UIPanel getCenterPanel() {
		if(center == null){
			center = new UIPanel();
			center.setLayout(new BorderLayout());
			UIPanel panel = new UIPanel();
			// With a null layout, each child appears where its own setBounds call put it.
			panel.setLayout(null);
			panel.add(getUiLabel());
			panel.add(this.getUIRefPaneOrgbook());
			panel.add(getUiLabel2());
			panel.add(this.getUIRefPanedate_start());
			panel.add(getUiLabel3() );
			panel.add(this.getUIRefPanedate_end());
			panel.add(this.getUIcheckBox(),BorderLayout.WEST);
			center.add(panel,BorderLayout.CENTER);
		}
		return center;
	}

	private UILabel getUiLabel3() {
		// Each call creates a new label placed to the right of the start date;
		// getUIRefPanedate_end calls it only to read where the end date should go.
		UILabel uiLabel = new UILabel("至");
		uiLabel.setBoundsAutoSize(getUIRefPanedate_start().getHorizontalCompX(), getUIRefPanedate_start().getHorizontalCompY());
		return uiLabel;
	}

	private UILabel getUiLabel2() {
		UILabel uiLabel = new UILabel("期间:");
		// Placed below the book label, so the period row sits under the book row.
		uiLabel.setBoundsAutoSize(getUiLabel().getVerticalCompX(), getUiLabel().getVerticalCompY());
		return uiLabel;
	}

	private UILabel getUiLabel() {
		UILabel uiLabel = new UILabel("核算账簿:");
		// The first label is anchored at the dialog's empty-border insets taken from the Swing
		// UIManager; every other component is placed relative to it.
		uiLabel.setBoundsAutoSize(UIManager.getInt("DialogContent.hEmptyBorder"),
				UIManager.getInt("DialogContent.vEmptyBorder"));
		return uiLabel;
	}

	public String getPK_GLOrgBook(){
		// Only the first call reads the pane; a different book chosen later is not picked up here.
		if(m_pk_glorgbook == null){
			m_pk_glorgbook = getUIRefPaneOrgbook().getRefPK();
		}
		return m_pk_glorgbook;
	}

	/**
	 * @return UIRefPaneOrgbook
	 */
	public UIRefPane getUIRefPaneOrgbook(){
		if (UIRefPaneOrgbook == null){
			UIRefPaneOrgbook = new UIRefPane();
			UIRefPaneOrgbook.setRefNodeName("总账核算账簿");//设置参照档案类型
			UIRefPaneOrgbook.setRefModel(new GlbookOrgDefaultTreeModel2("核算账簿"));
			UIRefPaneOrgbook.setTreeGridNodeMultiSelected(true);//设置树型表格参照多选
			UIRefPaneOrgbook.setMultiSelectedEnabled(false);
			// Placed to the right of the book label.
			UIRefPaneOrgbook.setBoundsDefaultSize(getUiLabel().getHorizontalCompX(), getUiLabel().getHorizontalCompY());
		}

		return UIRefPaneOrgbook;
	}

	/**
	 * @return start_date
	 */
	public UIRefPane getUIRefPanedate_start(){
		if (start_date == null){
			start_date = new UIRefPane();
			start_date.setName("开始时间");
			// Placed below the book pane with the standard date-field width and text-field height.
			start_date.setBounds(getUIRefPaneOrgbook().getVerticalCompX(), getUIRefPaneOrgbook().getVerticalCompY(),
					UIManager.getInt("DateField.ymdWidth"), UIManager.getInt("TextField.height"));
			start_date.setRefNodeName("日历");
			//通过参照的ValueChanged监听来保存date
			String startDate = ClientEnvironment.getInstance().getBusinessDate().toString();
			// The last two characters of the business date text are dropped and 01 is appended, so
			// a date string ending in the day of the month becomes the first of that month.
			startDate = startDate.substring(0, startDate.length()-2)+"01";
			start_date.setValue(startDate);
			start_date.addValueChangedListener(this);
		}

		return start_date;
	}

	/**
	 * @return end_date
	 */
	public UIRefPane getUIRefPanedate_end(){
		if (end_date == null){
			end_date = new UIRefPane();
			end_date.setName("开始时间");
			// Placed to the right of the "至" label, which sits to the right of the start date, so
			// the two dates share one row.
			end_date.setBounds(getUiLabel3().getHorizontalCompX(), getUiLabel3().getHorizontalCompY(),
					UIManager.getInt("DateField.ymdWidth"), UIManager.getInt("TextField.height"));
			end_date.setRefNodeName("日历");
			//通过参照的ValueChanged监听来保存date
			end_date.setValue(ClientEnvironment.getInstance().getBusinessDate().toString());
			end_date.addValueChangedListener(this);
		}

		return end_date;
	}

	/**
	 * 是否结账的checkbox
	 * @return
	 */
	public UICheckBox getUIcheckBox(){
		if (uICheckBoxjz == null){
			uICheckBoxjz = new UICheckBox();
			uICheckBoxjz.setName("UICheckBoxjz");
			uICheckBoxjz.setOpaque(false);
			uICheckBoxjz.setText(NCLangRes.getInstance().getStrByID("200235", "UPP200235-000037"));
			// Placed below the period label.
			uICheckBoxjz.setBoundsAutoSize(getUiLabel2().getVerticalCompX(), getUiLabel2().getVerticalCompY());
			//是否需要强制结账
			try {
				ISysInitQry query = (ISysInitQry) NCLocator.getInstance().lookup(ISysInitQry.class);
				// Reads the GLS02 parameter for the login group; the checkbox stays enabled only
				// when the value is exactly "Y".
				String istrue = query.getParaString(ClientEnvironment.getInstance().getGroupId(), "GLS02");
				if(!"Y".equals(istrue)){
					uICheckBoxjz.setEnabled(false);
				}
			} catch (BusinessException e) {
			    Logger.error(e.getMessage());
			}
		}
		return uICheckBoxjz;
	}

	/**
	 * 确定、取消按钮
	 */
	public void actionPerformed(ActionEvent event) {
		if(event.getSource() == btn_ok){
			onOk();
		}
		if(event.getSource() == btn_cancel){
			onCancle();
		}
	}

	private void onOk(){
		// All selected book keys are read as an array; a null or empty array keeps the dialog open
		// and shows an error.
		String [] books = this.UIRefPaneOrgbook.getRefPKs();
		if(books == null || books.length == 0){
			MessageDialog.showErrorDlg(this, "错误", "核算账簿不能为空！");
			return;
		}
		// Both dates are passed on as the text the fields show.
		String start_time = this.getUIRefPanedate_start().getText();
		String end_time = this.getUIRefPanedate_end().getText();
		boolean isjz = this.getUIcheckBox().isSelected();
		DiffQueryVO vo = new DiffQueryVO();
		vo.setAccountbooks(books);
		vo.setStart_date(start_time);
		vo.setEnd_date(end_time);
		vo.setIszj(isjz);
		// The query object is stored before closeOK, so a caller that checks for an OK result can
		// read it right away; Cancel leaves the previous value untouched.
		setQueryvo(vo);
		closeOK();
	}

	private void onCancle(){
		closeCancel();
	}

	public void valueChanged(ValueChangedEvent event) {
		//通过参照的ValueChanged监听来保存date
		if(event.getSource() == getUIRefPanedate_start()){
			getUIRefPanedate_start().setValue(event.getNewValue().toString());
		}

		if(event.getSource() == getUIRefPanedate_end()){
			getUIRefPanedate_end().setValue(event.getNewValue().toString());
		}
	}

	/**
	 * Null until the user first confirms with OK.
	 */
	public DiffQueryVO getQueryvo() {
		return queryvo;
	}

	public void setQueryvo(DiffQueryVO queryvo) {
		this.queryvo = queryvo;
	}
}
