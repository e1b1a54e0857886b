/*
 * Edits one report-definition record held by DefDlgModel: header text, subject version, a table of
 * the login corp's items with select, role, value and display-style columns, grantee scope,
 * balance direction and summary options. When the model fires "refresh", fillTableModel copies the
 * record into the widgets and into DefTableModel's parallel per-item arrays. onSave walks the same
 * arrays in display order, rebuilds the record's item list, validates it and saves it through the
 * model. Every row access goes through m_Pos, so moving rows up or down reorders the view without
 * moving data. Value cells share one AssRefPanel whose reference model setValueRef swaps per item
 * and caches in hashTblRefValues. onSave needs addListener (m_listener) and showMe (m_parent) to
 * have run first.
 */
package nc.ui.gl.newextendreportdef;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Log;
import nc.itf.uap.rbac.function.IFuncPower;
import nc.ui.gl.accbook.SubjVerChooser;
import nc.ui.gl.accbook.SubjectVersionEvent;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.glref.Glbookorgmodel;
import nc.ui.glcom.ass.AssRefPanel;
import nc.ui.glpub.IParent;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIList;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.beans.UIScrollPane;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.UITextArea;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.bill.panel.PanelContent;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.extendreport.ExtendreportItemVO;
import nc.vo.gl.extendreport.ExtendreportPVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.BaseCorpChooser;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.sm.UserVO;

public class DefPanel extends nc.ui.pub.ToftPanel implements java.beans.PropertyChangeListener,nc.ui.glpub.IUiPanel {

	/**
	 * Built lazily by getPnlCenter around the split pane that holds the item table.
	 */
	UIPanel pnlCenter = null;
	/**
	 * Built lazily by getPnlEast as a scroll pane around the value list LSTValues.
	 */
	UIScrollPane pnlEast = null;


/**
 * Acts only after a selection change has settled, not while it is still adjusting. It passes the
 * table's selected view row to onRowChanged, which refreshes the value list for that row's item.
 */
private class LstSelectListener implements javax.swing.event.ListSelectionListener {
	public void valueChanged(javax.swing.event.ListSelectionEvent e) {
		if (!e.getValueIsAdjusting()) {
			int row = getTBLItems().getTable().getSelectedRow();
			onRowChanged(row);
		}
	}

}
/**
 * Table model over the item array returned by DefDlgModel.getBDInfos. m_Data, m_RC, m_Values and
 * m_Select are parallel arrays indexed by item, and view row r always shows item m_Pos[r]. Columns
 * in order are select, caption, type, two role boxes, value and code/name display style.
 */
private class DefTableModel extends javax.swing.table.DefaultTableModel {
	/**
	 * Seven titles from language resources; their count fixes getColumnCount, and initTablePane
	 * looks columns up by these titles.
	 */
	private String[] m_sColumnName = {NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000072"),
			NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000073"),
			NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000074"),
			NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000008"),
			NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000009"),
			NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000075"),
			NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000076")};

	/**
	 * Items in their original order; setData sizes every other per-item array to match this one.
	 */
	private nc.vo.gl.extendreport.ExtendreportItemVO[] m_Data = null;
	/**
	 * Role per item: 0 for none, 1 when column 3 is ticked, 2 when column 4 is ticked. Because one
	 * int backs both columns, ticking one replaces the other; e.g. role 1 then ticking column 4
	 * gives 2 and column 3 reads false.
	 */
	private int[] m_RC = null;
	/**
	 * Chosen values per item, an AssVO[] set by fillTableModel or by the reference editor in
	 * column 5; null means no values.
	 */
	private Object[] m_Values = null;
	/**
	 * Maps view row to item index. It starts as the identity and is changed only by the swaps in
	 * doUp and doDown.
	 */
	private int[] m_Pos = null;
	/**
	 * A {year, period} pair handed to setValueRef each time a value cell is checked for editing;
	 * null when versions are off.
	 */
	private String[] version; //处理选择科目多版本 包装年份版本信息
	/**
	 * Selection per item; setData pre-selects item 1, and onSave keeps only ticked items.
	 */
	private boolean[] m_Select = null;
	/**
	 * Last row checked by isCellEditable while editable; -1 until then.
	 */
	private int m_currentRow = -1;
	/**
	 * When false, isCellEditable refuses every cell; setPanelState drives it from the browse or
	 * modify mode.
	 */
	private boolean m_blnEditable = true;
	/**
	 * Organisation-book query mode; while true, isCellEditable locks the select box of every row
	 * after the first two.
	 */
	private boolean isqryGlorgbook = false;

public int getColumnCount() {
	return m_sColumnName.length;
}

public String getColumnName(int column) {
	return m_sColumnName[column];
}

/**
 * Zero rows until setData receives a non-null array.
 */
public int getRowCount() {
	if (m_Data == null) return 0;
	return m_Data.length;
}

public int getCurrentRow() {
	return m_currentRow;
}


public void setRC(int[] rc) {
	m_RC = rc;
}

public void setSelect(boolean[] select) {
	m_Select = select;
}

public void setEditable(boolean blnEditable) {
	m_blnEditable = blnEditable;
}

/*
 * 是否查询总账组织主体。
 * */
public boolean getQryGlorgbook() {
	return isqryGlorgbook;
}

public void setQryGlorgbook(boolean qryGlorgbook) {
	this.isqryGlorgbook = qryGlorgbook;
}

public void setValues(Object[] values) {
	m_Values = values;
}

public Object[] getValues() {
	return m_Values;
}

/**
 * Columns 0, 3 and 4 report Boolean so JTable renders and edits them as check boxes; the rest are
 * treated as text.
 */
public Class getColumnClass(int col) {
	if (col == 0 || col == 4 ||col==3){
		return Boolean.class;
	}
	return String.class;
}

/**
 * Maps the view row to an item through m_Pos, then reads that column's array. Any exception, such
 * as arrays not yet set by setData, makes the cell show null.
 */
public Object getValueAt(int rowIndex, int columnIndex) {
	try {
		switch(columnIndex) {
			case 0:
				return new Boolean(m_Select[m_Pos[rowIndex]]);
			case 1:
				return m_Data[m_Pos[rowIndex]].getCaption();
			case 2:
				return m_Data[m_Pos[rowIndex]].getType();
			case 3:
				return new Boolean(m_RC[m_Pos[rowIndex]] == 1);
			case 4:
				return new Boolean(m_RC[m_Pos[rowIndex]] == 2);
			case 5:
				return m_Values[m_Pos[rowIndex]];
			case 6:
				// A missing flag shows the same label as flag "2", which matches onSave saving
				// null flags as "2".
				if(m_Data[m_Pos[rowIndex]].getCodenameflag() == null){
					return NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000077");
				}
				// Flags "0" and "1" have their own labels; any other flag value displays as null.
				if(m_Data[m_Pos[rowIndex]].getCodenameflag().equals("0")){
					return NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000028");
				}else if(m_Data[m_Pos[rowIndex]].getCodenameflag().equals("1")){
					return NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000007");
				}else if(m_Data[m_Pos[rowIndex]].getCodenameflag().equals("2")){
					return NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000077");
				}else{
					return null;
				}
		}
	} catch (Exception ex) {
	}
	return null;
}

/**
 * Besides answering, this records the row as m_currentRow. For value column 5 it also installs the
 * item's reference model on the shared editor, since JTable asks this just before an edit starts.
 */
public boolean isCellEditable(int rowIndex, int columnIndex) {
	if (m_blnEditable) {
		m_currentRow = rowIndex;
		// 查询总账组织主体时，选择列只有前两行可以编辑
		if(isqryGlorgbook){
			if (columnIndex == 0 && rowIndex > 1){
				return false;
			}
		}
		// 选择列：指定项目所在行只读，其他行都可以编辑
		if (columnIndex == 0) {
			// The caption in column 1 is compared with one resource label; the row with that
			// caption keeps a fixed select box.
			String analyseType=(String) getValueAt(rowIndex, 1);
			if(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000040").equals(analyseType)){
				return false;
			}else{
				return true;
			}
		}
		if (columnIndex == 0 && rowIndex == 1) return false;
		// Caption and type are display-only; role columns 3 and 4 and style column 6 stay
		// editable.
		if (columnIndex == 1 || columnIndex==2 ) return false;
		// The editor's model depends on the item and the current version, so it is rebuilt or
		// fetched on every check, not once per column.
		if (columnIndex == 5) {
			setValueRef(getData()[m_Pos[rowIndex]], version);
		}
		return true;
	}

	return false;
}

/**
 * Writes through m_Pos to the item arrays, then fires a change for the edited cell. A null value
 * in a check-box column counts as unticked.
 */
public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	switch(columnIndex) {
		case 0:
			if (aValue != null) {
				m_Select[m_Pos[rowIndex]] = ((Boolean)aValue).booleanValue();
			} else {
				m_Select[m_Pos[rowIndex]] = false;
			}
			break;
		case 3:
			// Both role columns share m_RC, so unticking either one sets the role to 0 whatever it
			// was before.
			if (aValue == null || ((Boolean) aValue).booleanValue() == false) {
				m_RC[m_Pos[rowIndex]] = 0;
			} else {
				m_RC[m_Pos[rowIndex]] = 1;
			}
			break;
		case 4:
			if (aValue == null || ((Boolean) aValue).booleanValue() == false) {
				m_RC[m_Pos[rowIndex]] = 0;
			} else {
				m_RC[m_Pos[rowIndex]] = 2;
			}
			break;
		case 5:
			m_Values[m_Pos[rowIndex]] = aValue;
			break;
		case 6:
			// Turns the label text back into the flag "2", "0" or "1"; text matching none of the
			// three labels leaves the flag unchanged.
			String strValue =aValue.toString().trim();
			if(strValue.equals(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000077"))){
				m_Data[m_Pos[rowIndex]].setCodenameflag("2");
			}else if(strValue.equals(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000028"))){
				m_Data[m_Pos[rowIndex]].setCodenameflag("0");
			}else if(strValue.equals(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000007"))){
				m_Data[m_Pos[rowIndex]].setCodenameflag("1");
			}
			break;
	}
	
	// 勾选总账组织主体项目时，取消其后各项目的选择
	if(columnIndex==0 && m_Data[m_Pos[rowIndex]].getCaption().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl56","UPP2002gl56-000073"))){
		// Reads back, through the outer model, the column-0 value that was just stored for this
		// row.
		if(DefPanel.this.getTableModel().getValueAt(rowIndex, 0).equals(new Boolean(true))){
		getTableModel().setQryGlorgbook(true);
			for (int iLoop = 2; iLoop < getTableModel().m_Select.length; iLoop++) {
				getTableModel().m_Select[iLoop] = false;
			
			}
		}else{
			getTableModel().setQryGlorgbook(false);
		}
		// 刷新受影响的行
		this.fireTableChanged(new TableModelEvent(this, rowIndex , getTableModel().m_Select.length));
		
	}
	// The edited cell is always repainted, whether or not the wider refresh above ran.
	this.fireTableChanged(new TableModelEvent(this, rowIndex , rowIndex, columnIndex));
}

	/**
	 * Allocates fresh parallel arrays sized to the data, resets m_Pos to identity and pre-selects
	 * item 1, so at least two items are needed. A null array leaves the previous arrays in place.
	 */
	public void setData(ExtendreportItemVO[] data) {
		m_Data = data;
		if (data != null) {
			m_RC = new int[data.length];
			m_Values = new Object[data.length];
			m_Pos = new int[data.length];
			m_Select = new boolean[data.length];
			for (int i = 0 ; i < data.length; i++) {
				m_Pos[i] = i;
			}
			m_Select[1] = true;
		}
	}

	public int[] getPos() {
		return m_Pos;
	}

	public ExtendreportItemVO[] getData() {
		return m_Data;
	}

	public boolean[] getSelect() {
		return m_Select;
	}

	public int[] getRC() {
		return m_RC;
	}

	/**
	 * Swaps the item indices of rows row and row-1, so selection, role and value travel with their
	 * items. Row 0 is ignored; e.g. m_Pos {0,1,2} with doUp(2) becomes {0,2,1}.
	 */
	public void doUp(int row) {
		if (row == 0) return;
		int pos = m_Pos[row];
		m_Pos[row] = m_Pos[row - 1];
		m_Pos[row - 1] = pos;
		fireTableRowsUpdated(row - 1, row);
	}

	/**
	 * Mirror of doUp, ignoring the last row; e.g. m_Pos {0,1,2} with doDown(0) becomes {1,0,2}.
	 */
	public void doDown(int row) {
		if (row == getData().length - 1) return;
		int pos = m_Pos[row];
		m_Pos[row] = m_Pos[row + 1];
		m_Pos[row + 1] = pos;
		fireTableRowsUpdated(row, row + 1);
	}

	/**
	 * @return version
	 */
	public String[] getVersion() {
		return version;
	}

	/**
	 * @param version 要设置的 version
	 */
	public void setVersion(String[] version) {
		this.version = version;
	}

}
private UIPanel ivjUIPanel1 = null;
private UIRadioButton ivjRBtnCorp = null;
private UIRadioButton ivjRBtnOperator = null;

private nc.ui.pub.beans.UIPanel ivjUIPanel2 = null;
private nc.ui.pub.beans.UIPanel ivjUIPanel4 = null;
private nc.ui.pub.beans.UIPanel ivjUIPanel5 = null;
private nc.ui.pub.beans.UIPanel ivjUIPanel6 = null;
private UILabel ivjBalanceOrientTag = null;
private UICheckBox ivjChkDispRowSum = null;
private UIRadioButton ivjRBtnCredit = null;
private UIRadioButton ivjRBtnDebit = null;
private UIList ivjLSTValues = null;
private UILabel ivjScopeTag = null;
private UITablePane ivjTBLItems = null;
private UITextArea ivjTxtMemo = null;
private UILabel ivjTxtMemoTag = null;
private UITextField ivjTxtName = null;
private UILabel ivjTxtNameTag = null;
/**
 * Created once by getTableModel from the login corp's item list.
 */
private DefTableModel m_TableModel = null;
/**
 * Record holder; this panel is registered for its property changes in getModel.
 */
private DefDlgModel m_Model = null;

//缓存项目参照模型，key为项目属性
private Hashtable hashTblRefValues = new Hashtable();

/**
 * Reference model for the "zb000001" prop; setValueRef builds it once and reuses it.
 */
private Glbookorgmodel glmodel = null;

private nc.ui.pub.beans.UIPanel ivjUIPanel7 = null;
private FlowLayout ivjUIPanel7FlowLayout = null;
/**
 * A single reference panel serves as the value column's editor for every row. setValueRef swaps
 * its model before each edit, and fillTableModel uses it to turn stored pks into code and name.
 */
private nc.ui.glcom.ass.AssRefPanel m_AssRefPanel = null;
private static final Log log = Log.getInstance(nc.vo.glcom.tools.GLPubProxy.class);

//定义按钮对象
protected nc.ui.pub.ButtonObject m_btnSave = new nc.ui.pub.ButtonObject(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000016"), NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000016"), 2, "保存");	
protected nc.ui.pub.ButtonObject m_btnReturn = new nc.ui.pub.ButtonObject(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000078"), NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000078"), 2, "返回");	
protected nc.ui.pub.ButtonObject m_btnUp = new nc.ui.pub.ButtonObject(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000079"), NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000079"), 2, "上移");	
protected nc.ui.pub.ButtonObject m_btnDown = new nc.ui.pub.ButtonObject(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000080"), NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000080"), 2, "下移");	
//定义按钮组
protected nc.ui.pub.ButtonObject[] m_buttons = {	m_btnUp,m_btnDown,m_btnSave, m_btnReturn};

private nc.ui.pub.beans.UISplitPane ivjUISplitPane1 = null;
/**
 * Registered on the table's selection model by initTablePane.
 */
private LstSelectListener m_selectListnener = new LstSelectListener();
private nc.ui.pub.beans.UICheckBox ivjChkSubsSpread = null;
private UICheckBox ivjChkIncludeSubs = null;
private UICheckBox ivjChkDispColSum =null;
/**
 * Set by showMe; onReturn and a successful onSave call closeMe on it.
 */
private IParent m_parent;
/**
 * Set by addListener; onSave sends it a "success" change after the model saves.
 */
private PropertyChangeListener m_listener;
/**
 * User data from addListener, used as the source of the "success" event.
 */
private Object m_event;
/**
 * Makes the company-scope and operator-scope buttons exclusive.
 */
private javax.swing.ButtonGroup ivjButtonGroup = null;
/**
 * Makes the debit and credit buttons exclusive.
 */
private javax.swing.ButtonGroup ivjButtonGroup1 = null;
private nc.ui.pub.beans.UITextField ivjTxtCode = null;
private nc.ui.pub.beans.UILabel ivjTxtNameTag1 = null;
private nc.ui.pub.beans.UIRefPane ivjUIRefUser = null;

/**
 * Routes item events from the operator button and version changes from the chooser to their
 * handlers; events whose source is another component are ignored.
 */
class IvjEventHandler implements java.awt.event.ItemListener, nc.ui.gl.accbook.SubjectVersionListener  {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == DefPanel.this.getRBtnOperator()) 
				connEtoC1(e);
		};
		public void subjectVersionChanged(nc.ui.gl.accbook.SubjectVersionEvent e) {
			if (e.getSource() == DefPanel.this.getivjsubjVerChooser()) 
				subjVerChooser_SubjectVersionChanged(e);
		};
	};
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private nc.ui.gl.accbook.SubjVerChooser ivjivjsubjVerChooser = null;
	private nc.ui.pub.beans.UIComboBox ivjComboBoxShowStyle = null;

/**
 * Builds the whole layout at once; no record appears until the model fires "refresh".
 */
public DefPanel() {
	super();
	initialize();
}
/**
 * Stores the listener and user data that onSave needs. The data also sets the mode: "modify"
 * enables editing, "browse" disables it, and any other value leaves it unchanged.
 */
public void addListener(Object objListener, Object objUserdata) {
	m_listener = (PropertyChangeListener)objListener;
	m_event = objUserdata;
	if (objUserdata.toString().equals("modify")) {
		setPanelState(true);
	} else if (objUserdata.toString().equals("browse")) {
		setPanelState(false);
	}
}
/**
 * Moves the selected row without ending a cell edit or moving the selection, unlike onDown.
 */
public void btnDown_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	int select = getTBLItems().getTable().getSelectedRow();
	getTableModel().doDown(select);
}
/**
 * Moves the selected row without ending a cell edit or moving the selection, unlike onUp.
 */
public void btnUp_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	int select = getTBLItems().getTable().getSelectedRow();
	getTableModel().doUp(select);
}
/**
 * Any Throwable from the handler goes to handleException instead of escaping to the event thread.
 */
private void connEtoC1(java.awt.event.ItemEvent arg1) {
	try {
		rBtnOperator_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Copies the model's record into the panel: header text, version chooser, grantees, direction and
 * option boxes, then selection, role, flag and values per item. Index i in the table arrays is the
 * position in getBDInfos(pk_corp), the same list getTableModel passed to setData.
 */
private void fillTableModel() {
	//以下代码给表头各个栏位赋值
	getTxtName().setText(getModel().getData().getDefname());
	getTxtCode().setText(getModel().getData().getDefcode());
	getTxtMemo().setText(getModel().getData().getMemo());
	String[] versioninfo = null;
	// A stored version is split at fixed offsets, so it needs at least seven characters; e.g.
	// "YYYY-PP" gives {"YYYY","PP"}, which is kept for later value edits.
	if(!(getModel().getData().getSubjVersion()==null||"".equals(getModel().getData().getSubjVersion()))){
		//获取多版本科目的年、期间
		getivjsubjVerChooser().getckEnableSubjVer().setSelected(true);
		getivjsubjVerChooser().getcbVersion().setEnabled(true);
		getivjsubjVerChooser().getcbVersion().setSelectedItem(getModel().getData().getSubjVersion());
		versioninfo = new String[2];
		versioninfo[0] = getModel().getData().getSubjVersion().substring(0, 4);
		versioninfo[1] = getModel().getData().getSubjVersion().substring(5, 7);
		getTableModel().setVersion(versioninfo);
	}else{
		getivjsubjVerChooser().getckEnableSubjVer().setSelected(false);
		getivjsubjVerChooser().getcbVersion().setEnabled(false);
	}
	// Restores organisation-book mode, which controls which select boxes isCellEditable allows.
	getTableModel().setQryGlorgbook(  getModel().getData().getQryGlorgbook().booleanValue());
	String[] pks = null;
	
	nc.vo.gl.extendreport.ExtendreportPVO[] expvos = getModel().getData().m_exp;
	
	// Stored grantee pks preload the multi-select user reference; with none stored, the current
	// user is preselected.
	if (expvos != null && expvos.length > 0) {
		pks = new String[expvos.length];
		for (int i = 0; i < expvos.length; i++) {
			pks[i] = expvos[i].getPk_bdtable();
		}
		getUIRefUser().setPKs(pks);
	}
	if(pks == null||pks.length==0){
		//默认为当前操作员自己
		getUIRefUser().setPK(getClientEnv().getUser().getPrimaryKey());
	}
	// A null or 1 direction selects debit, and anything else selects credit, matching onSave's 1
	// and -1 encoding.
	if (getModel().getData().getBalanceorient() == null || getModel().getData().getBalanceorient().intValue() == 1) {
		getRBtnDebit().setSelected(true);
	} else {
		getRBtnCredit().setSelected(true);
	}
	// Only a true flag changes these two boxes; a null or false flag leaves their current state as
	// it is.
	if (getModel().getData().getIncludesubs() != null && getModel().getData().getIncludesubs().booleanValue()) {
		getChkIncludeSubs().setSelected(true);
	}
	if (getModel().getData().getIssubextend() != null && getModel().getData().getIssubextend().booleanValue()) {
		getChkSubsSpread().setSelected(true);
	}
	// Stored grantees select operator scope; otherwise company scope is selected. The stored
	// operator is the definer and is kept in both scopes.
	if (getModel().getData().m_exp != null && getModel().getData().m_exp.length > 0) {
		getRBtnOperator().setSelected(true);
	} else {
		getRBtnCorp().setSelected(true);
	}

	// Both summary boxes are set either way, so a null flag reads as unticked.
	if (getModel().getData().getSumcol() != null && getModel().getData().getSumcol().booleanValue() ) {
		getChkDispColSum().setSelected(true);
	}else{
		getChkDispColSum().setSelected(false);
	}
	if (getModel().getData().getSumrow() != null && getModel().getData().getSumrow().booleanValue()) {
		getChkDispRowSum().setSelected(true);
	}else{
		getChkDispRowSum().setSelected(false);
	}
	// Without stored items the table keeps the selections and values it already holds.
	if (getModel().getData().getItems() == null) return;
	nc.vo.gl.extendreport.PlanebookitemVO item = null;
	//登录公司
	String pk_corp = getClientEnvironment().getCorporation().getPrimaryKey();
	try{
		//系统中的所有元素
	for (int i = 0; i < getModel().getBDInfos(pk_corp).length; i++) {
		//该方案中使用的元素
		for (int j = 0; j < getModel().getData().getItems().length; j++) {
			// Takes the stored item j on each inner pass and compares it with corp item i.
			item = getModel().getData().getItems()[j];
			// A stored item with the same pk_prop marks item i selected and copies its item type
			// as the role.
			if (getModel().getBDInfos(pk_corp)[i].getPk_prop().equals(item.getPk_prop())) {
				//角色
				getTableModel().getRC()[i] = item.getItemtype().intValue();
				//是否选择
				getTableModel().getSelect()[i] = true;
			}
		}
	}

	// The second pass loads display flags and values. It only runs for stored items, since the
	// inner loop is over the record's item list.
	for(int i=0;i<getModel().getBDInfos(pk_corp).length;i++){
		for(int j=0;j<getModel().getData().getItems().length;j++){
			item = getModel().getData().getItems()[j];
			// The "zb000001" entry is preset to the login organisation book on each inner pass; a
			// matching stored item below then replaces the preset.
			if(getModel().getBDInfos(pk_corp)[i].getPk_prop().equals("zb000001")){
				setValueRef(getModel().getBDInfos(pk_corp)[i],versioninfo);
				String[] strPks = new String[1];
				AssVO[] value;
					value = new AssVO[1];
					
						value[0] = new AssVO();
						// The value is resolved by pointing the shared panel at the pk and reading
						// back its pk, code and name into one AssVO.
						getAssRefPanel().setPK(getPk_glorgbook());
						strPks[0] = getPk_glorgbook();
						value[0].setPk_Checkvalue(getAssRefPanel().getRefPK());
						value[0].setCheckvaluecode(getAssRefPanel().getRefCode());
						value[0].setCheckvaluename(getAssRefPanel().getRefName());
					getAssRefPanel().setPKs(strPks);
					getTableModel().getValues()[i] = value;
			}
			// Stored items are matched by pk_prop, and the break below stops at the first stored
			// item that matches this index.
			if (!getModel().getBDInfos(pk_corp)[i].getPk_prop().equals(item.getPk_prop())) {
				continue;
			}
			getTableModel().getData()[i].setCodenameflag(item.getCodenameflag());
			// The item's reference model is set with the saved version before the pks are
			// resolved, so each lookup runs against that item's data.
			setValueRef(getModel().getBDInfos(pk_corp)[i],versioninfo);
			if (item.getValues() != null) {
				String[] strPks = new String[item.getValues().length];
				AssVO[] value = new AssVO[item.getValues().length];
				for (int k = 0; k < item.getValues().length; k++) {
					value[k] = new AssVO();
					// Each stored pk is resolved in turn through the shared panel; setPKs
					// afterwards leaves the whole set on the panel.
					getAssRefPanel().setPK(item.getValues()[k].getPk_value());
					strPks[k] = item.getValues()[k].getPk_value();
					value[k].setPk_Checkvalue(getAssRefPanel().getRefPK());
					value[k].setCheckvaluecode(getAssRefPanel().getRefCode());
					value[k].setCheckvaluename(getAssRefPanel().getRefName());
				}
				getAssRefPanel().setPKs(strPks);
				getTableModel().getValues()[i] = value;
			}else{
				// A matched item without values clears any preset, including the "zb000001"
				// default.
				getTableModel().getValues()[i] = null;
			}
			break;
			}
		}

	}catch(nc.vo.pub.BusinessException ex){
		// Errors from getBDInfos are logged and shown; the arrays keep whatever was filled before
		// the failure.
		log.error(ex);
		handleException(ex);
	}
}
/**
 * Built on first use and reused both as the editor and for pk lookups.
 */
private AssRefPanel getAssRefPanel() {
	if (m_AssRefPanel == null) {
		try {
			m_AssRefPanel = new nc.ui.glcom.ass.AssRefPanel();
			m_AssRefPanel.setName("AssRefPanel1");
			m_AssRefPanel.setLocation(328, 180);
		} catch (Throwable ivjExc) {
			log.error(ivjExc);
			handleException(ivjExc);
		}
	}
	return m_AssRefPanel;
}
private UILabel getBalanceOrientTag() {
	if (ivjBalanceOrientTag == null) {
		try {
			ivjBalanceOrientTag = new UILabel();
			ivjBalanceOrientTag.setName("BalanceOrientTag");
			ivjBalanceOrientTag.setText(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000081"));
			ivjBalanceOrientTag.setBoundsAutoSize(0,0);
		} catch (Throwable ivjExc) {
			log.error(ivjExc);
			handleException(ivjExc);
		}
	}
	return ivjBalanceOrientTag;
}
/**
 * initialize calls this after layout so both scope buttons already exist.
 */
private javax.swing.ButtonGroup getButtonGroup() {
	if (ivjButtonGroup == null) {
		try {
			ivjButtonGroup = new javax.swing.ButtonGroup();
			ivjButtonGroup.add(getRBtnCorp());
			ivjButtonGroup.add(getRBtnOperator());
		} catch (Throwable ivjExc) {
			log.error(ivjExc);
			handleException(ivjExc);
		}
	}
	return ivjButtonGroup;
}

/**
 * Return the ButtonGroup property value.
 * @return javax.swing.ButtonGroup
 */
private javax.swing.ButtonGroup getButtonGroup1() {
	// Built after layout by initialize; debit and credit can then never both be on.
	if (ivjButtonGroup1 == null) {
		try {
			ivjButtonGroup1 = new javax.swing.ButtonGroup();
			ivjButtonGroup1.add(getRBtnCredit());
			ivjButtonGroup1.add(getRBtnDebit());
		} catch (Throwable ivjExc) {
			log.error(ivjExc);
			handleException(ivjExc);
		}
	}
	return ivjButtonGroup1;
}

/*

 * @see nc.ui.pub.ToftPanel#getButtons()
 */
public nc.ui.pub.ButtonObject[] getButtons() {
	return m_buttons;
}

/**
 * Return the ChkDispColSum property value.
 * @return nc.ui.pub.beans.UICheckBox
 */
private UICheckBox getChkDispColSum() {
	// Starts ticked and is placed just right of the row-sum box, so calling this also builds that
	// box and, in turn, its predecessors.
	if (ivjChkDispColSum == null) {
		try {
			ivjChkDispColSum= new UICheckBox();
			ivjChkDispColSum.setName("ChkDispColSum");
			ivjChkDispColSum.setSelected(true);
			ivjChkDispColSum.setText(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000037"));

			ivjChkDispColSum.setBoundsAutoSize(CompConsts.getXByBefore(getChkDispRowSum(), 1), getChkDispRowSum().getY());
			ivjChkDispColSum.setBackground(javax.swing.UIManager.getColor("Card.headTailBgClr"));
	
		} catch (Throwable ivjExc) {
			log.error(ivjExc);
			handleException(ivjExc);
		}
	}
	return ivjChkDispColSum;
}
/**
 * Return the ChkDispRowSum property value.
 * @return nc.ui.pub.beans.UICheckBox
 */
private UICheckBox getChkDispRowSum() {
	// Starts ticked and is placed after the sub-spread box on the same line.
	if (ivjChkDispRowSum == null) {
		try {
			ivjChkDispRowSum= new UICheckBox();
			ivjChkDispRowSum.setName("ChkDispRowSum");
			ivjChkDispRowSum.setSelected(true);
			ivjChkDispRowSum.setText(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000033"));
			ivjChkDispRowSum.setBoundsAutoSize(CompConsts.getXByBefore(getChkSubsSpread(), 1), getChkSubsSpread().getY());
			ivjChkDispRowSum.setBackground(javax.swing.UIManager.getColor("Card.headTailBgClr"));
		} catch (Throwable ivjExc) {
			log.error(ivjExc);
			handleException(ivjExc);
		}
	}
	return ivjChkDispRowSum;
}

/**
 * Return the ChkIncludeSubs property value.
 * @return nc.ui.pub.beans.UICheckBox
 */
private UICheckBox getChkIncludeSubs() {
	// Anchor of the option row at 0,0 inside UIPanel6; the other three boxes are placed after it
	// in turn.
	if (ivjChkIncludeSubs == null) {
		try {
			ivjChkIncludeSubs = new UICheckBox();
			ivjChkIncludeSubs.setName("ChkIncludeSubs");

			ivjChkIncludeSubs.setText(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000082"));
			ivjChkIncludeSubs.setBoundsAutoSize(0,0);
			ivjChkIncludeSubs.setBackground(javax.swing.UIManager.getColor("Card.headTailBgClr"));
		} catch (Throwable ivjExc) {
			log.error(ivjExc);
			handleException(ivjExc);
		}
	}
	return ivjChkIncludeSubs;
}

/**
 * Return the ChkSubsSpread property value.
 * @return nc.ui.pub.beans.UICheckBox
 */
private UICheckBox getChkSubsSpread() {
	// Placed right of the include-subordinates box on the same line.
	if (ivjChkSubsSpread == null) {
		try {
			ivjChkSubsSpread = new UICheckBox();
			ivjChkSubsSpread.setName("ChkSubsSpread");
			ivjChkSubsSpread.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000199"));
			ivjChkSubsSpread.setBoundsAutoSize(CompConsts.getXByBefore(getChkIncludeSubs(), 1), getChkIncludeSubs().getY());
			ivjChkSubsSpread.setBackground(javax.swing.UIManager.getColor("Card.headTailBgClr"));
		} catch (Throwable ivjExc) {
			log.error(ivjExc);
			handleException(ivjExc);
		}
	}
	return ivjChkSubsSpread;
}
private ClientEnvironment getClientEnv() {
	return ClientEnvironment.getInstance();
}
/**
 * Return the ComboBoxShowStyle property value.
 * @return nc.ui.pub.beans.UIComboBox
 */
private UIComboBox getComboBoxShowStyle() {
	// Lists the three display-style labels in the same order as the flags "2", "0" and "1" used by
	// column 6.
	if (ivjComboBoxShowStyle == null) {
		try {
			ivjComboBoxShowStyle = new nc.ui.pub.beans.UIComboBox();
			ivjComboBoxShowStyle.setName("ComboBoxShowStyle");
			ivjComboBoxShowStyle.setToolTipText(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000076"));
			ivjComboBoxShowStyle.setLocation(720, 718);
			ivjComboBoxShowStyle.addItem(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000077"));
			ivjComboBoxShowStyle.addItem(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000028"));
			ivjComboBoxShowStyle.addItem(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000007"));
			
			ivjComboBoxShowStyle.setSelectedIndex(0);
		} catch (Throwable ivjExc) {
			log.error(ivjExc);
			handleException(ivjExc);
		}
	}
	return ivjComboBoxShowStyle;
}
/**
 * Return the LSTValues property value.
 * @return nc.ui.pub.beans.UIList
 */
private UIList getLSTValues() {
	// Shows code and name of the selected row's values and is filled by onRowChanged.
	if (ivjLSTValues == null) {
		try {
			ivjLSTValues = new UIList();
			ivjLSTValues.setName("LSTValues");
			ivjLSTValues.setSize(new java.awt.Dimension(150, 394));
			ivjLSTValues.setBorder(new javax.swing.border.EtchedBorder());
		} catch (Throwable ivjExc) {
			log.error(ivjExc);
			handleException(ivjExc);
		}
	}
	return ivjLSTValues;
}

/**
 * Creates the model on first use and registers this panel, so a later "refresh" event runs
 * fillTableModel.
 */
private DefDlgModel getModel() {
	if (m_Model == null) {
		m_Model = new DefDlgModel();
		m_Model.addPropertyChangeListener(this);
	}
	return m_Model;
}
private String getPk_Corp() {
	return getClientEnv().getCorporation().getPk_corp();
	
}
/*
 * 操作员权限 网络参照调用
 * 
 * */
	private String getPowerUsers() {
		// Asks the function-power service for the users holding function "2002308010" in the login
		// corp and organisation book, then builds an SQL fragment from their codes. E.g. codes a
		// and b give " and sm_user.user_code in ('a','b') ". A service error or an empty list
		// returns null.
		UserVO[] vos = null;
		try {
			IFuncPower power = (IFuncPower) NCLocator.getInstance().lookup(
					IFuncPower.class.getName());
			vos = power.queryUserByFuncode(getPk_Corp(),"2002308010", getPk_glorgbook());
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		String retpkstr = null;
		if (vos != null) {
			retpkstr = " and sm_user.user_code in (";
			for (int i = 0; i < vos.length; i++) {
				retpkstr+="'"+vos[i].getUserCode() + "',";
			}
			// 没有任何有权限的操作员
			if (retpkstr.endsWith("("))
				return null;
			// Drops the trailing comma the loop leaves after the last code.
			retpkstr = retpkstr.substring(0, retpkstr.lastIndexOf(","));
			retpkstr += ") ";
			return retpkstr;
		} else
			return null;
	}
private UIRadioButton getRBtnCorp() {
	if (ivjRBtnCorp == null) {
		try {
			ivjRBtnCorp = new UIRadioButton();
			ivjRBtnCorp.setName("RBtnCorp");
			ivjRBtnCorp.setText(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000083"));
			// Placed right of the scope label; the operator button and user reference follow it.
			ivjRBtnCorp.setBoundsAutoSize(CompConsts.getXByBefore(getScopeTag(), 1), getScopeTag().getY());
			ivjRBtnCorp.setBackground(javax.swing.UIManager.getColor("Card.headTailBgClr"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRBtnCorp;
}
private UIRadioButton getRBtnCredit() {
	if (ivjRBtnCredit == null) {
		try {
			ivjRBtnCredit = new UIRadioButton();
			ivjRBtnCredit.setName("RBtnCredit");
			ivjRBtnCredit.setToolTipText(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000036"));
			ivjRBtnCredit.setSelected(false);
			ivjRBtnCredit.setText(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000036"));
			ivjRBtnCredit.setBackground(javax.swing.UIManager.getColor("Card.headTailBgClr"));
			// Placed right of the debit button, which is built first.
			ivjRBtnCredit.setBoundsAutoSize(CompConsts.getXByBefore(getRBtnDebit(), 1), getRBtnDebit().getY());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRBtnCredit;
}
/**
 * Debit starts selected, so a record with no direction shows direction 1.
 */
private UIRadioButton getRBtnDebit() {
	if (ivjRBtnDebit == null) {
		try {
			ivjRBtnDebit = new UIRadioButton();
			ivjRBtnDebit.setName("RBtnDebit");
			ivjRBtnDebit.setSelected(true);
			ivjRBtnDebit.setText(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000035"));
			ivjRBtnDebit.setBoundsAutoSize(CompConsts.getXByBefore(getBalanceOrientTag(), 1), getBalanceOrientTag().getY());
			ivjRBtnDebit.setBackground(javax.swing.UIManager.getColor("Card.headTailBgClr"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRBtnDebit;
}
/**
 * Return the subjVerChooser property value.
 * @return nc.ui.gl.accbook.SubjVerChooser
 */
private SubjVerChooser getivjsubjVerChooser() {
	// Placed after the memo field; initConnections subscribes to its version changes.
	if (ivjivjsubjVerChooser == null) {
		try {
			ivjivjsubjVerChooser = new nc.ui.gl.accbook.SubjVerChooser();
			ivjivjsubjVerChooser.setName("ivjsubjVerChooser");
			ivjivjsubjVerChooser.setLocation(CompConsts.getXByBefore(getTxtMemo(), 1), getTxtMemo().getY());
			ivjivjsubjVerChooser.setVisible(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjivjsubjVerChooser;
}

/**
 * 科目选中多版本事件响应
 */
public void subjVerChooser_SubjectVersionChanged(SubjectVersionEvent e) {
	//处理选择科目多版本
	String[] version = null;
	// Acts only when corp item 1 has prop "km000001". It builds {year, period} when versions are
	// enabled or null otherwise, stores it for later value edits, installs the matching reference
	// model and reloads it. It then clears view row 1's value, so values picked under the previous
	// setting are discarded.
	String pk_corp = getClientEnvironment().getCorporation().getPrimaryKey();
	try {
		if(getModel().getBDInfos(pk_corp)[1].getPk_prop().equals("km000001")){
			if(e.isEnableSubjectVersion()){
				 version = new String[2];
		         version[0] = e.getSubjectVersionYear();
		         version[1] = e.getSubjectVersionPeriod();
			}
	        getTableModel().setVersion(version);
			setValueRef(getModel().getBDInfos(pk_corp)[1],version);
			getAssRefPanel().getRefModel().reloadData();
			getTBLItems().getTable().setValueAt(null, 1, 5);
			getTBLItems().getTable().updateUI();
		}
	}catch (nc.vo.pub.BusinessException e1) {
		e1.printStackTrace();
	}

}
/**
 * Return the ivjRBtnOperator property value.
 * @return nc.ui.pub.beans.UIRadioButton
 */
private UIRadioButton getRBtnOperator() {
	// Starts selected; its item events enable or disable the user reference.
	if (ivjRBtnOperator == null) {
		try {
			ivjRBtnOperator = new UIRadioButton();
			ivjRBtnOperator.setName("RBtnOperator");
			ivjRBtnOperator.setSelected(true);
			ivjRBtnOperator.setText(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000084"));
			ivjRBtnOperator.setBoundsAutoSize(CompConsts.getXByBefore(getRBtnCorp(), 1), getRBtnCorp().getY());
			ivjRBtnOperator.setBackground(javax.swing.UIManager.getColor("Card.headTailBgClr"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRBtnOperator;
}
/**
 * Anchor of the scope strip at 0,0 inside UIPanel5.
 */
private UILabel getScopeTag() {
	if (ivjScopeTag == null) {
		try {
			ivjScopeTag = new UILabel();
			ivjScopeTag.setName("ScopeTag");
			ivjScopeTag.setText(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000085"));
			ivjScopeTag.setBoundsAutoSize(0,0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScopeTag;
}
/**
 * Created once with the login corp's items. On failure the error is shown and the field stays
 * null, so the next call tries again.
 */
private DefTableModel getTableModel() {
	try {
		if (m_TableModel == null) {
			m_TableModel = new nc.ui.gl.newextendreportdef.DefPanel.DefTableModel();
			m_TableModel.setData(getModel().getBDInfos(getClientEnvironment().getCorporation().getPrimaryKey()));
		}
	} catch (Exception ex) {
		handleException(ex);
	}
	return m_TableModel;
}
/**
 * The model is set before initTablePane, which looks columns up by title. initTablePane calls this
 * getter again, and since the field is already assigned that call returns the same pane.
 */
private UITablePane getTBLItems() {
	if (ivjTBLItems == null) {
		try {
			ivjTBLItems = new UITablePane();
			ivjTBLItems.setName("TBLItems");
			ivjTBLItems.getTable().setModel(getTableModel());
			initTablePane();

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTBLItems;
}

public String getTitle() {
	return NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000063");
}

/**
 * Return the TxtCode property value.
 * @return nc.ui.pub.beans.UITextField
 */
private UITextField getTxtCode() {
	if (ivjTxtCode == null) {
		try {
			ivjTxtCode = new nc.ui.pub.beans.UITextField();
			ivjTxtCode.setName("TxtCode");
			// Placed after TxtNameTag1 with the standard text width and height.
			ivjTxtCode.setBounds(CompConsts.getXByBefore(getTxtNameTag1(), 0), getTxtNameTag1().getY(),
			CompConsts.getTextFieldMaxWidth(), CompConsts.getTextHeight());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTxtCode;
}

/**
 * Return the TxtMemo property value.
 * @return nc.ui.pub.beans.UITextArea
 */
private UITextArea getTxtMemo() {
	if (ivjTxtMemo == null) {
		try {
			ivjTxtMemo = new UITextArea();
			ivjTxtMemo.setName("TxtMemo");
			// Placed after its label with the standard single-line height, although it is a text
			// area.
			ivjTxtMemo.setBounds(CompConsts.getXByBefore(getTxtMemoTag(), 0), getTxtMemoTag().getY(),
			CompConsts.getTextFieldMaxWidth(), CompConsts.getTextHeight());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTxtMemo;
}
private UILabel getTxtMemoTag() {
	if (ivjTxtMemoTag == null) {
		try {
			ivjTxtMemoTag = new UILabel();
			ivjTxtMemoTag.setName("TxtMemoTag");
			ivjTxtMemoTag.setText(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000086"));
			// Uses the x of TxtNameTag1, one row below it.
			ivjTxtMemoTag.setBoundsAutoSize(getTxtNameTag1().getX(),CompConsts.getYByBefore(getTxtNameTag1()));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTxtMemoTag;
}

/**
 * Return the TxtName property value.
 * @return nc.ui.pub.beans.UITextField
 */
private UITextField getTxtName() {
	if (ivjTxtName == null) {
		try {
			ivjTxtName = new UITextField();
			ivjTxtName.setName("TxtName");
			// The name is limited to 100 characters.
			ivjTxtName.setMaxLength(100);
			ivjTxtName.setBounds(CompConsts.getXByBefore(getTxtNameTag(), 0), getTxtNameTag().getY(),
			CompConsts.getTextFieldMaxWidth(), CompConsts.getTextHeight());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTxtName;
}
private UILabel getTxtNameTag() {
	if (ivjTxtNameTag == null) {
		try {
			ivjTxtNameTag = new UILabel();
			ivjTxtNameTag.setName("TxtNameTag");
			ivjTxtNameTag.setText(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000087"));
			// Placed after TxtCode on the same line, so the code field comes first in the header.
			ivjTxtNameTag.setBoundsAutoSize(CompConsts.getXByBefore(getTxtCode(), 1), getTxtCode().getY());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTxtNameTag;
}
private nc.ui.pub.beans.UILabel getTxtNameTag1() {
	if (ivjTxtNameTag1 == null) {
		try {
			ivjTxtNameTag1 = new nc.ui.pub.beans.UILabel();
			ivjTxtNameTag1.setName("TxtNameTag1");
			ivjTxtNameTag1.setText(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000088"));
			// Top-left anchor of the header; every other header position is derived from it
			// directly or in a chain.
			ivjTxtNameTag1.setBoundsAutoSize(CompConsts.getListAboveEmpH(),CompConsts.getListAboveEmpV());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTxtNameTag1;
}
private UIPanel getUIPanel1() {
	// GridBag version of the header. initialize uses getUIPanel1new instead, and both fill the
	// same field, so whichever runs first decides the layout. The call to getUIPanel1 inside
	// returns the panel being built, because the field is already assigned.
	if (ivjUIPanel1 == null) {
		try {
			ivjUIPanel1 = new UIPanel();
			ivjUIPanel1.setName("UIPanel1");
			ivjUIPanel1.setLayout(new java.awt.GridBagLayout());

			java.awt.GridBagConstraints constraintsTxtNameTag = new java.awt.GridBagConstraints();
			constraintsTxtNameTag.gridx = 3; constraintsTxtNameTag.gridy = 1;
			constraintsTxtNameTag.insets = new java.awt.Insets(2, 1, 0, 0);

			java.awt.GridBagConstraints constraintsTxtName = new java.awt.GridBagConstraints();
			constraintsTxtName.gridx = 4; constraintsTxtName.gridy = 1;
			constraintsTxtName.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsTxtName.weightx = 1.0;
			constraintsTxtName.ipadx = 300;
			constraintsTxtName.insets = new java.awt.Insets(3, 1, 1, 4);
			getUIPanel1().add(getTxtName(), constraintsTxtName);

			java.awt.GridBagConstraints constraintsTxtMemoTag = new java.awt.GridBagConstraints();
			constraintsTxtMemoTag.gridx = 1; constraintsTxtMemoTag.gridy = 2;
			constraintsTxtMemoTag.insets = new java.awt.Insets(1, 1, 0, 1);

			java.awt.GridBagConstraints constraintsTxtMemo = new java.awt.GridBagConstraints();
			constraintsTxtMemo.gridx = 2; constraintsTxtMemo.gridy = 2;
			constraintsTxtMemo.gridwidth = 2;
			constraintsTxtMemo.fill = java.awt.GridBagConstraints.BOTH;
			constraintsTxtMemo.weightx = 1.0;
			constraintsTxtMemo.weighty = 1.0;
			constraintsTxtMemo.ipadx = 300;
			constraintsTxtMemo.ipady = 6;
			constraintsTxtMemo.insets = new java.awt.Insets(1, 1, 0, 4);

			java.awt.GridBagConstraints constraintsSub = new java.awt.GridBagConstraints();
			constraintsSub.gridx = 4; constraintsSub.gridy = 2;
			constraintsSub.gridwidth = 1;
			constraintsSub.fill = 17;
			constraintsSub.weightx = 1.0;
			constraintsSub.weighty = 1.0;
			constraintsSub.ipadx = 20;
			constraintsSub.ipady = 6;
			constraintsSub.insets = new java.awt.Insets(1, 1, 1, 1);



			java.awt.GridBagConstraints constraintsTxtNameTag1 = new java.awt.GridBagConstraints();
			constraintsTxtNameTag1.gridx = 1; constraintsTxtNameTag1.gridy = 1;
			constraintsTxtNameTag1.insets = new java.awt.Insets(1, 1, 1, 1);
			
			java.awt.GridBagConstraints constraintsTxtCode = new java.awt.GridBagConstraints();
			constraintsTxtCode.gridx = 2; constraintsTxtCode.gridy = 1;
			constraintsTxtCode.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsTxtCode.weightx = 1.0;
			constraintsTxtCode.ipadx = 294;
			constraintsTxtCode.insets = new java.awt.Insets(2, 1, 2, 2);
			constraintsTxtCode.anchor= java.awt.GridBagConstraints.WEST;
			constraintsTxtMemoTag.anchor= java.awt.GridBagConstraints.WEST;
			constraintsTxtMemoTag.fill=java.awt.GridBagConstraints.HORIZONTAL;
			constraintsTxtNameTag1.anchor= java.awt.GridBagConstraints.WEST;
			constraintsTxtNameTag1.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsTxtMemo.anchor= java.awt.GridBagConstraints.WEST;
			constraintsSub.anchor= java.awt.GridBagConstraints.WEST;


			ivjUIPanel1.add(getTxtNameTag(), constraintsTxtNameTag);

			ivjUIPanel1.add(getTxtMemoTag(), constraintsTxtMemoTag);
			ivjUIPanel1.add(getivjsubjVerChooser(),constraintsSub);
			ivjUIPanel1.add(getTxtMemo(), constraintsTxtMemo);
			ivjUIPanel1.add(getTxtNameTag1(), constraintsTxtNameTag1);
			ivjUIPanel1.add(getTxtCode(), constraintsTxtCode);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPanel1;
}
private UIPanel getUIPanel1new() {
	// Absolute layout: components keep the bounds their getters computed. PanelContent.getTopPanel
	// is applied before the components are added.
	if (ivjUIPanel1 == null) {
		try {
			ivjUIPanel1 = new UIPanel();
			ivjUIPanel1.setName("UIPanel1");
			ivjUIPanel1.setLayout(null);
			PanelContent.getTopPanel(ivjUIPanel1,2);
			ivjUIPanel1.add(getTxtNameTag1(), getTxtNameTag1().getName()); 
			ivjUIPanel1.add(getTxtCode(), getTxtCode().getName()); 
			ivjUIPanel1.add(getTxtNameTag(), getTxtNameTag().getName()); 
			ivjUIPanel1.add(getTxtName(), getTxtName().getName());
			ivjUIPanel1.add(getTxtMemoTag(), getTxtMemoTag().getName()); 
			ivjUIPanel1.add(getTxtMemo(), getTxtMemo().getName());
			ivjUIPanel1.add(getivjsubjVerChooser(), getivjsubjVerChooser().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPanel1;
}
/**
 * Return the UIPanel2 property value.
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getUIPanel2() {
	// GridBag version of the south area; it shares ivjUIPanel2 with getUIPanel2New, which
	// initialize uses.
	if (ivjUIPanel2 == null) {
		try {
			ivjUIPanel2 = new nc.ui.pub.beans.UIPanel();
			ivjUIPanel2.setName("UIPanel2");
			ivjUIPanel2.setLayout(new java.awt.GridBagLayout());

			java.awt.GridBagConstraints constraintsUIPanel5 = new java.awt.GridBagConstraints();
			constraintsUIPanel5.gridx = 2; constraintsUIPanel5.gridy = 0;
			constraintsUIPanel5.fill = java.awt.GridBagConstraints.BOTH;
			constraintsUIPanel5.weightx = 1.0;
			constraintsUIPanel5.insets = new java.awt.Insets(1, 1, 1, 1);
			getUIPanel2().add(getUIPanel5(), constraintsUIPanel5);

			java.awt.GridBagConstraints constraintsUIPanel4 = new java.awt.GridBagConstraints();
			constraintsUIPanel4.gridx = 1; constraintsUIPanel4.gridy = 0;
			constraintsUIPanel4.fill = java.awt.GridBagConstraints.BOTH;
			constraintsUIPanel4.insets = new java.awt.Insets(1, 1, 1, 1);
			getUIPanel2().add(getUIPanel4(), constraintsUIPanel4);

			java.awt.GridBagConstraints constraintsUIPanel6 = new java.awt.GridBagConstraints();
			constraintsUIPanel6.gridx = 0; constraintsUIPanel6.gridy = 1;
			constraintsUIPanel6.gridwidth = 4; constraintsUIPanel6.gridheight = 2;
			constraintsUIPanel6.fill = java.awt.GridBagConstraints.BOTH;
			constraintsUIPanel6.weightx = 1.0;
			constraintsUIPanel6.insets = new java.awt.Insets(1, 1, 1, 1);
			getUIPanel2().add(getUIPanel6(), constraintsUIPanel6);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPanel2;
}
/**
 * Return the UIPanel2New property value.
 * @return nc.ui.pub.beans.UIPanel
 */
private UIPanel getUIPanel2New() {
	// Absolute layout holding the direction, scope and option strips. The preferred height is the
	// top margin plus the bottom of UIPanel6, so it follows that strip's placement.
	if (ivjUIPanel2 == null) {
		try {
			ivjUIPanel2 = new nc.ui.pub.beans.UIPanel();
			ivjUIPanel2.setName("UIPanel2");
			ivjUIPanel2.setLayout(null);
			ivjUIPanel2.add(getUIPanel4(),getUIPanel4().getName());
			ivjUIPanel2.add(getUIPanel5(),getUIPanel5().getName());
			ivjUIPanel2.add(getUIPanel6(),getUIPanel6().getName());
			ivjUIPanel2.setPreferredSize(new java.awt.Dimension(10, CompConsts.getListAboveEmpV()+getUIPanel6().getY()+getUIPanel6().getHeight()));
			ivjUIPanel2.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 0, 0, nc.ui.pub.style.Style.NCborderColor));
			ivjUIPanel2.setBackground(javax.swing.UIManager.getColor("Card.headTailBgClr")); 
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPanel2;
}
/**
 * Return the UIPanel4 property value.
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getUIPanel4() {
	// Direction strip at the top-left margin, sized to end at the credit button's right edge.
	if (ivjUIPanel4 == null) {
		try {
			ivjUIPanel4 = new nc.ui.pub.beans.UIPanel();
			ivjUIPanel4.setName("UIPanel4");
			ivjUIPanel4.setLayout(null);
			getUIPanel4().add(getBalanceOrientTag(), getBalanceOrientTag().getName());
			getUIPanel4().add(getRBtnDebit(), getRBtnDebit().getName());
			getUIPanel4().add(getRBtnCredit(), getRBtnCredit().getName());
			ivjUIPanel4.setBounds(CompConsts.getListAboveEmpH(),CompConsts.getListAboveEmpV(),getRBtnCredit().getX()+getRBtnCredit().getWidth(),CompConsts.getTextHeight());
			ivjUIPanel4.setBackground(javax.swing.UIManager.getColor("Card.headTailBgClr")); 
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPanel4;
}
/**
 * @return java.awt.FlowLayout
 */
private FlowLayout getUIPanel4FlowLayout() {
	// Returns a new left-aligned FlowLayout on each call rather than caching one.
	FlowLayout ivjUIPanel4FlowLayout = null;
	try {
		ivjUIPanel4FlowLayout = new java.awt.FlowLayout();
		ivjUIPanel4FlowLayout.setAlignment(FlowLayout.LEFT);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjUIPanel4FlowLayout;
}
/**
 * Return the UIPanel5 property value.
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getUIPanel5() {
	// Scope strip placed right of UIPanel4 at the same y, sized to end at the user reference's
	// right edge.
	if (ivjUIPanel5 == null) {
		try {
			ivjUIPanel5 = new nc.ui.pub.beans.UIPanel();
			ivjUIPanel5.setName("UIPanel5");
			ivjUIPanel5.setLayout(null);
			getUIPanel5().add(getScopeTag(), getScopeTag().getName());
			getUIPanel5().add(getRBtnCorp(), getRBtnCorp().getName());
			getUIPanel5().add(getRBtnOperator(), getRBtnOperator().getName());
			getUIPanel5().add(getUIRefUser(), getUIRefUser().getName());
			ivjUIPanel5.setBounds(CompConsts.getXByBefore(getUIPanel4(), 1),getUIPanel4().getY(),getUIRefUser().getX()+getUIRefUser().getWidth(),CompConsts.getTextHeight());
			ivjUIPanel5.setBackground(javax.swing.UIManager.getColor("Card.headTailBgClr")); 
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPanel5;
}
/**
 * Return the UIPanel6 property value.
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getUIPanel6() {
	// Option strip one row below UIPanel4, sized to end at the column-sum box.
	if (ivjUIPanel6 == null) {
		try {
			ivjUIPanel6 = new nc.ui.pub.beans.UIPanel();
			ivjUIPanel6.setName("UIPanel6");
			ivjUIPanel6.setLayout(null);
			getUIPanel6().add(getChkIncludeSubs(), getChkIncludeSubs().getName());
			getUIPanel6().add(getChkSubsSpread(), getChkIncludeSubs().getName());
			getUIPanel6().add(getChkDispRowSum(), getChkDispRowSum().getName());
			getUIPanel6().add(getChkDispColSum(), getChkDispColSum().getName());
			ivjUIPanel6.setBounds(getUIPanel4().getX(),CompConsts.getYByBefore(getUIPanel4()),getChkDispColSum().getX()+getChkDispColSum().getWidth(),CompConsts.getTextHeight());
			ivjUIPanel6.setBackground(javax.swing.UIManager.getColor("Card.headTailBgClr")); 
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPanel6;
}
/**
 * @return java.awt.FlowLayout
 */
private FlowLayout getUIPanel6FlowLayout() {
	FlowLayout ivjUIPanel6FlowLayout = null;
	try {
		ivjUIPanel6FlowLayout = new java.awt.FlowLayout();
		ivjUIPanel6FlowLayout.setAlignment(FlowLayout.LEFT);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjUIPanel6FlowLayout;
}
/**
 * Return the UIPanel7 property value.
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getUIPanel7() {
	if (ivjUIPanel7 == null) {
		try {
			ivjUIPanel7 = new nc.ui.pub.beans.UIPanel();
			ivjUIPanel7.setName("UIPanel7");
			ivjUIPanel7.setLayout(getUIPanel7FlowLayout());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPanel7;
}
/**
 * @return java.awt.FlowLayout
 */
private FlowLayout getUIPanel7FlowLayout() {
	// Returns a new left-aligned FlowLayout with no vertical gap and a 5-pixel horizontal gap;
	// only UIPanel7 uses it.
	FlowLayout ivjUIPanel7FlowLayout = null;
	try {
		ivjUIPanel7FlowLayout = new java.awt.FlowLayout();
		ivjUIPanel7FlowLayout.setAlignment(FlowLayout.LEFT);
		ivjUIPanel7FlowLayout.setVgap(0);
		ivjUIPanel7FlowLayout.setHgap(5);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjUIPanel7FlowLayout;
}
/**
 * Return the UIRefUser property value.
 * @return nc.ui.pub.beans.UIRefPane
 */
private nc.ui.pub.beans.UIRefPane getUIRefUser() {
	// Multi-select operator reference, limited by the getPowerUsers fragment. When that returns
	// null, a fixed fallback filter is added instead, so some where part is always present.
	if (ivjUIRefUser == null) {
		try {
			ivjUIRefUser = new nc.ui.pub.beans.UIRefPane();
			ivjUIRefUser.setName("UIRefUser");
			ivjUIRefUser.setBounds(CompConsts.getXByBefore(getRBtnOperator(), 1), getRBtnOperator().getY(),
			CompConsts.getTextFieldWidth(), CompConsts.getTextHeight());
			ivjUIRefUser.setRefNodeName("操作员");
			String sAddWhere =getPowerUsers();
			if(sAddWhere==null)
				sAddWhere=" and sm_user.user_code in ('')";
			ivjUIRefUser.getRefModel().addWherePart(sAddWhere);
			ivjUIRefUser.setMultiSelectedEnabled(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIRefUser;
}
/**
 * Return the UISplitPane1 property value.
 * @return nc.ui.pub.beans.UISplitPane
 */
private nc.ui.pub.beans.UISplitPane getUISplitPane1() {
	if (ivjUISplitPane1 == null) {
		try {
			// The item table is the left component.
			ivjUISplitPane1 = new nc.ui.pub.beans.UISplitPane(nc.ui.pub.beans.UISplitPane.HORIZONTAL_SPLIT);
			ivjUISplitPane1.setName("UISplitPane1");
			ivjUISplitPane1.setLeftComponent(getTBLItems());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUISplitPane1;
}
/**
 * Prints the stack trace to standard output and shows an error dialog with the exception's
 * message.
 */
private void handleException(Throwable exception) {

	  exception.printStackTrace(System.out);

	nc.ui.pub.beans.MessageDialog.showErrorDlg(DefPanel.this, NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000089"), exception.getMessage());
}
/**
 * Needs the operator button and version chooser to exist; both getters create them on demand.
 */
private void initConnections() throws Exception {
	getRBtnOperator().addItemListener(ivjEventHandler);
	getivjsubjVerChooser().addSubjectVersionListener(ivjEventHandler);
}
/**
 * Header to the north, table to the centre and option strips to the south, then listeners are
 * wired. The two button groups are formed afterwards, even if layout failed.
 */
private void initialize() {
	try {
		setName("DefPanel");
		setLayout(new java.awt.BorderLayout());
		setSize(810, 511);
		add(getUIPanel1new(), "North");
		add(getPnlCenter(), "Center");
		add(getUIPanel2New(), "South");
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	getButtonGroup();
	getButtonGroup1();
}
/**
 * Single selection keeps onRowChanged and Up/Down tied to one row. Column 5 gets the shared
 * reference editor and a renderer for AssVO arrays.
 */
private void initTablePane() {
	getTBLItems().getTable().getSelectionModel().addListSelectionListener(m_selectListnener);
	getTBLItems().getTable().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
	getTBLItems().getTable().setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
	TableColumn aColumn = null;

	//*******选择
	aColumn = getTBLItems().getTable().getColumn(getTBLItems().getTable().getColumnName(0));
	aColumn.setPreferredWidth(50);

	//*******项目
	aColumn = getTBLItems().getTable().getColumn(getTBLItems().getTable().getColumnName(1));
	aColumn.setPreferredWidth(160);

	//*******角色
	aColumn = getTBLItems().getTable().getColumn(getTBLItems().getTable().getColumnName(2));
	aColumn.setPreferredWidth(160);

	//*******必须
	aColumn = getTBLItems().getTable().getColumn(getTBLItems().getTable().getColumnName(3));
	aColumn.setPreferredWidth(60);

	//*******可选
	aColumn = getTBLItems().getTable().getColumn(getTBLItems().getTable().getColumnName(4));
	aColumn.setPreferredWidth(60);

	//*******数值
	aColumn = getTBLItems().getTable().getColumn(getTBLItems().getTable().getColumnName(5));
	aColumn.setPreferredWidth(340);

	//***** 参照
	aColumn.setCellEditor(getAssRefPanel());
	aColumn.setCellRenderer(new AssTableCellRender());

	//显示编码
	aColumn = getTBLItems().getTable().getColumn(getTBLItems().getTable().getColumnName(6));

	// This removes the column only from the JTable view; model column 6 still holds the flag and
	// stays reachable through setValueAt.
	getTBLItems().getTable().removeColumn(aColumn);
}
/**
 * Both "new" and "modify" hand the record to the model, and any other user data is ignored; the
 * result is always null.
 */
public Object invoke(Object objData, Object objUserData) {
	if (objUserData.toString().equals("new")) {
		getModel().setData((nc.vo.gl.extendreport.PlanebookVO)objData);
	} else if (objUserData.toString().equals("modify")){
		getModel().setData((nc.vo.gl.extendreport.PlanebookVO)objData);
	}
	return null;
}
/**
 * Standalone frame around a fresh panel; closing the window ends the JVM.
 */
public static void main(String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		DefPanel aDefPanel;
		aDefPanel = new DefPanel();
		frame.setContentPane(aDefPanel);
		frame.setSize(aDefPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {public void windowClosing(java.awt.event.WindowEvent e) {System.exit(0);};});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		Log.getInstance(nc.ui.gl.newextendreportdef.DefPanel.class).error(exception);
	}
}
public void nextClosed() {
}
/**
 * Dispatches toolbar buttons to their handlers; any other button is ignored.
 */
public void onButtonClicked(nc.ui.pub.ButtonObject bo) {
	if (((Object) bo).equals(m_btnSave)) {
		onSave();
	} else if (((Object) bo).equals(m_btnReturn)) {
		onReturn();
	} else if (((Object) bo).equals(m_btnUp)) {
		onUp();
	} else if (((Object) bo).equals(m_btnDown)) {
		onDown();
	}
}
/**
 * Any open cell edit is committed first, so its value lands on the right item. The row is then
 * moved and the selection follows it. The last row and an empty selection (-1) are skipped.
 */
private void onDown() {
	stopTableEdit();
	int select = getTBLItems().getTable().getSelectedRow();
	if (select >= 0 && select < getTableModel().getRowCount() - 1) {
		getTableModel().doDown(select);
		getTBLItems().getTable().setRowSelectionInterval(select + 1, select + 1);
	}
}
/**
 * Needs showMe to have set m_parent.
 */
private void onReturn() {
	m_parent.closeMe();
}
/**
 * Clears the list, then shows the item's values as "code  name" per AssVO, with empty text for
 * missing parts; e.g. code 01 and name Cash give "01  Cash". The view row is mapped to its item
 * through getPos.
 */
private void onRowChanged(int row) {
	getLSTValues().setListData(new java.util.Vector());
		if (getTableModel().getValues() != null) {
			if(getTableModel().getValues()[getTableModel().getPos()[row]] != null) {

			nc.vo.glcom.ass.AssVO[] ass = (AssVO[])getTableModel().getValues()[getTableModel().getPos()[row]];
			String[] lstdata = new String[ass.length];
			for (int i = 0; i < ass.length; i++) {
				String code = "";
				String name = "";

				if (ass[i].getCheckvaluecode() != null) code = ass[i].getCheckvaluecode();
				if (ass[i].getCheckvaluename() != null ) name = ass[i].getCheckvaluename();
				lstdata[i] = code + "  " + name;
			}
			getLSTValues().setListData(lstdata);
		}
	}
}
/**
 * Commits open edits, then copies header, version, organisation-book mode, grantees, direction,
 * options and the login corp, user and book into the record. It rebuilds the item list from the
 * table in view order. Save, notify and close happen only when both checks below pass.
 */
private void onSave() {
	stopTableEdit();
	getModel().getData().setDefname(getTxtName().getText());
	getModel().getData().setDefcode(getTxtCode().getText());
	getModel().getData().setMemo(getTxtMemo().getText());
	String strversioninfo = null;
	// The version is saved only when the chooser is enabled and its version box is ticked;
	// otherwise it is cleared.
	if(getivjsubjVerChooser().isEnabled()&&getivjsubjVerChooser().isEnableSubjVer()){
		strversioninfo = (String)getivjsubjVerChooser().getcbVersion().getSelectedItem();
		getModel().getData().setSubjVersion(strversioninfo);
	}else{
		getModel().getData().setSubjVersion(null);
	}
	getModel().getData().setQryGlorgbook(new UFBoolean(getTableModel().getQryGlorgbook()));
	//可以授权给其他的用户,即多选
	String[] userPKs = getUIRefUser().getRefPKs();
	// Picked users replace the stored grantees. With none picked, the previous grantees stay and
	// feed the scope step below.
	if(userPKs!=null&&userPKs.length>0){
		nc.vo.gl.extendreport.ExtendreportPVO[] expvos = new nc.vo.gl.extendreport.ExtendreportPVO[userPKs.length];
		for(int i=0;i<userPKs.length;i++){
			expvos[i] = new ExtendreportPVO();
			expvos[i].setPk_bdinfo("00010000000000000030");
			expvos[i].setPk_bdtable(userPKs[i]);
		}
		
			getModel().getData().m_exp = expvos;
	}
	// In operator scope the current user is appended unless already a grantee; in company scope
	// all grantees are dropped.
	if (getRBtnOperator().isSelected()) {
		//追加用户自己
		nc.vo.gl.extendreport.ExtendreportPVO[] tempExpvos = getModel().getData().m_exp;
		java.util.Vector v_expvos = new java.util.Vector();
		boolean blnIncludeDefiner = false;
		for(int i=0;tempExpvos!=null&&i<tempExpvos.length;i++){
			v_expvos.addElement(tempExpvos[i]);
			if(tempExpvos[i].getPk_bdtable().equals(getClientEnv().getUser().getPrimaryKey())){
				blnIncludeDefiner = true;
			}
		}
		if(!blnIncludeDefiner){
			ExtendreportPVO expvo = new ExtendreportPVO();
			expvo.setPk_bdinfo("00010000000000000030");
			expvo.setPk_bdtable(getClientEnv().getUser().getPrimaryKey());
			v_expvos.addElement(expvo);
			ExtendreportPVO[] newexpvos = new ExtendreportPVO[v_expvos.size()];
			v_expvos.copyInto(newexpvos);
			getModel().getData().m_exp = newexpvos;
		}
	} else {
		getModel().getData().m_exp = null;
	}
	// Direction is stored as 1 for debit and -1 for credit, matching what fillTableModel reads
	// back.
	if (getRBtnDebit().isSelected()) {
		getModel().getData().setBalanceorient(new Integer(1));
	} else {
		getModel().getData().setBalanceorient(new Integer(-1));
	}
	getModel().getData().setIncludesubs(new UFBoolean(getChkIncludeSubs().isSelected()));
	getModel().getData().setIssubextend(new UFBoolean(getChkSubsSpread().isSelected()));
	getModel().getData().setPk_corp(getPk_Corp());
	getModel().getData().setPk_operator(getClientEnv().getUser().getPrimaryKey());
	getModel().getData().setSumcol(new UFBoolean(getChkDispColSum().isSelected()));
	getModel().getData().setSumrow(new UFBoolean(getChkDispRowSum().isSelected()));
	getModel().getData().setPk_glorgbook(getPk_glorgbook());
	java.util.Vector items = new java.util.Vector();

	// i walks view rows, so itemorder records display order while iPos names the item behind the
	// row. E.g. after doUp(2) on three rows, i=1 reads item 2 and gets order 1.
	for (int i = 0; i < getTableModel().getSelect().length; i++) {
		int iPos = getTableModel().getPos()[i];
		if (getTableModel().getSelect()[iPos] == false) continue;

		nc.vo.gl.extendreport.PlanebookitemVO item = new nc.vo.gl.extendreport.PlanebookitemVO();
		item.setItemtype(new Integer(getTableModel().getRC()[iPos]));
		item.setPk_item(getTableModel().getData()[iPos].getCaption());
		item.setPk_prop(getTableModel().getData()[iPos].getPk_prop());
		item.setPk_planebook(getModel().getData().getPk_planebook());
		item.setItemorder(new Integer(i));
		String strcodename = getTableModel().getData()[iPos].getCodenameflag();

		// A missing flag is saved as "2", the flag whose label getValueAt shows for null.
		item.setCodenameflag(strcodename == null?"2":strcodename);
		java.util.Vector values = new java.util.Vector();
		if (getTableModel().getValues()[iPos] != null) {
			nc.vo.glcom.ass.AssVO[] ass = (AssVO[])getTableModel().getValues()[iPos];
			for (int j = 0; j < ass.length; j++) {
				// Values without a pk are dropped; an item left with no values saves null values.
				if (ass[j].getPk_Checkvalue() != null) {
					nc.vo.gl.extendreport.PlanebookvalueVO value = new nc.vo.gl.extendreport.PlanebookvalueVO();
					value.setPk_planebook(getModel().getData().getPk_planebook());
					value.setPk_value(ass[j].getPk_Checkvalue());
					values.addElement(value);
				}
			}
		}
		if (values.size() > 0) {
			nc.vo.gl.extendreport.PlanebookvalueVO[] bookvalues = new nc.vo.gl.extendreport.PlanebookvalueVO[values.size()];
			values.copyInto(bookvalues);
			item.setValues(bookvalues);
		} else {
			item.setValues(null);
		}
		items.addElement(item);
	}
	// An empty selection saves a null item list rather than an empty array.
	if (items.size() > 0) {
		nc.vo.gl.extendreport.PlanebookitemVO[] bookitems = new nc.vo.gl.extendreport.PlanebookitemVO[items.size()];
		items.copyInto(bookitems);
		getModel().getData().setItems(bookitems);
	} else {
		getModel().getData().setItems(null);
	}
	//数据验证
	String orgbookisnull="";
	// The message is set only when a selected "zb000001" item has no values; saving requires it to
	// stay unset.
	if(getTableModel().getQryGlorgbook()){
		for(int i=0;i<getModel().getData().getItems().length;i++){
			if(getModel().getData().getItems()[i].getPk_prop().equals("zb000001")&&getModel().getData().getItems()[i].getValues()==null){
				orgbookisnull = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000645");
				break;
			}
		}
	}

	try {
		// Any exception from validation or saving goes to handleException and keeps the panel
		// open.
		if (getModel().validate()&&"".equals(orgbookisnull)) {
			getModel().save();
			m_listener.propertyChange(new PropertyChangeEvent(m_event, "success", Boolean.FALSE, Boolean.TRUE));
			m_parent.closeMe();
		} else {
			MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000089"),orgbookisnull);
		}
	} catch (Exception ex) {
		handleException(ex);
	}

}
/**
 * Row 0 and an empty selection are ignored; the selection moves up with the row.
 */
private void onUp() {
	stopTableEdit();
	int select = getTBLItems().getTable().getSelectedRow();
	if (select > 0) {
		getTableModel().doUp(select);
		getTBLItems().getTable().setRowSelectionInterval(select - 1, select - 1);
	}
}
/**
 * Only "refresh" reloads the panel from the record; other properties are ignored.
 */
public void propertyChange(java.beans.PropertyChangeEvent evt) {
	if (evt.getPropertyName().equals("refresh")) {
		fillTableModel();
	}
}
/**
 * The user reference is enabled only while operator scope is selected.
 */
public void rBtnOperator_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
	if(itemEvent.getSource() == getRBtnOperator()){
		if (getRBtnOperator().isSelected()){
			getUIRefUser().setEnabled(true);
		}
		else{
			getUIRefUser().setEnabled(false);
		}
	}
}
/**
 * Clears the listener whatever arguments arrive, so addListener must run again before onSave.
 */
public void removeListener(Object objListener, Object objUserdata) {
	m_listener = null;
}
/**
 * Turns editing on or off for table cells, header fields, options, user reference, version tick
 * box and the Up, Down and Save buttons, then calls updateButtons. The Return button is not
 * touched.
 */
private void setPanelState(boolean blnModify) {
	getTableModel().setEditable(blnModify);
	getTxtCode().setEnabled(blnModify);
	getTxtName().setEnabled(blnModify);
	getTxtMemo().setEnabled(blnModify);
	getRBtnDebit().setEnabled(blnModify);
	getRBtnCredit().setEnabled(blnModify);
	getRBtnCorp().setEnabled(blnModify);
	getRBtnOperator().setEnabled(blnModify);
	getChkDispRowSum().setEnabled(blnModify);
	getChkDispColSum().setEnabled(blnModify);
	getChkIncludeSubs().setEnabled(blnModify);
	getChkSubsSpread().setEnabled(blnModify);
	getUIRefUser().setEnabled(blnModify);
	getivjsubjVerChooser().getckEnableSubjVer().setEnabled(blnModify);
	m_btnUp.setEnabled(blnModify);
	m_btnDown.setEnabled(blnModify);
	m_btnSave.setEnabled(blnModify);
	updateButtons();
}
/*
 * 
 * 获取当前登录业务单元
 * */
private String getPk_glorgbook(){
	// Reads the organisation book stored under "pk_glorgbook" in the client environment.
	return ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
}
/**
 * 按项目为参照面板设置参照模型，会计科目按所选版本取多版本参照。
 * @param vo 项目
 * @param subjversion 科目版本（年、期间），未启用时为null
 */
private void setValueRef(ExtendreportItemVO vo, String[] subjversion) {

	// Picks the organisation book first. If item 0 is selected with values, getPk_BasCorp chooses
	// among them relative to the login book, and a null result falls back to the login book;
	// otherwise the login book is used. Then the item's reference model is installed on the shared
	// panel, built once and cached in hashTblRefValues.
	try{
		//获取总账组织主体信息
		String glorgbook = new String();
		AssVO[] glorgbookAss = null;
		// Item 0's values are read as the chosen organisation books, and only while item 0 is
		// selected.
		if(getTableModel().getSelect()[0]){
			glorgbookAss = (AssVO[])getTableModel().getValues()[0];
		}
		String[] pk_glorgbooks = null;
		if(glorgbookAss!=null){
			pk_glorgbooks = new String[glorgbookAss.length];
			for(int i=0;i<pk_glorgbooks.length;i++){
				pk_glorgbooks[i] = glorgbookAss[i].getPk_Checkvalue();
			}
		}
		String pk_loginGlorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		if(getTableModel().getSelect()[0]){
			if(pk_glorgbooks!=null){
				String glorgbooklocal = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks, pk_loginGlorgbook);
				if(glorgbooklocal==null){
					glorgbook = pk_loginGlorgbook;
				}else{
					glorgbook = glorgbooklocal;
				}
			}else{
				glorgbook = pk_loginGlorgbook;
			}
		}else{
			glorgbook = pk_loginGlorgbook;
		}
		String pk_bdinfo = vo.getPk_bdinfo();
		nc.ui.bd.ref.AbstractRefModel model = null;
		String prop = vo.getPk_prop();
		// Versioned subjects get a key per book and version; e.g. book B with year Y and period P
		// gives B + "km000001" + YP, so each combination has its own model.
		if(prop.equals("km000001")&&subjversion!=null){
			//多版本科目
			String strVsionInf = subjversion[0]+subjversion[1];
			prop = glorgbook+prop+strVsionInf;
		}
		//科目多版本需要缓存,与业务单元和版本都有关系
		if(!(hashTblRefValues.containsKey(prop)||"zb000001".equals(prop))){			
			nc.ui.pub.beans.UIRefPane pnl = nc.ui.bd.ref.RefCall.getUIRefPane(pk_bdinfo);
			model = pnl.getRefModel();
			// For the accounting-subject node with a version, a new pane for the multi-version
			// node supplies the model, configured with {year, period}.
			if (pnl.getRefNodeName().equals("会计科目")){
				if(subjversion!=null){
					pnl = new nc.ui.pub.beans.UIRefPane();
					pnl.setRefNodeName("会计科目多版本");
					//对版本科目辅助项设置
					String strVsionInf = subjversion[0]+subjversion[1];
					model = pnl.getRefModel();
					model.setPara(subjversion);
					hashTblRefValues.put(glorgbook+prop+strVsionInf, model);
				}				
				// The selected data is cleared on the subject model before it is handed to the
				// editor.
				model.setSelectedData(null);
			}
			// Data-power filtering is turned off for new models; pks are matched with the where
			// part applied.
			model.setUseDataPower(false);
			hashTblRefValues.put(prop, model);
			model.setMatchPkWithWherePart(true);
			getAssRefPanel().setRefModel(model);
		}else if("zb000001".equals(prop)){
			//主体账簿
			if(glmodel==null){
				glmodel = new Glbookorgmodel();
				glmodel.setRefNodeName("账簿主体");
				glmodel.setFunc_code("2002308005");
			}			
			getAssRefPanel().setRefModel(glmodel);
		}else{
			// A cached model is reused as is; only the pk-matching flag is set again.
			model = (nc.ui.bd.ref.AbstractRefModel)hashTblRefValues.get(prop);
			model.setMatchPkWithWherePart(true);
			getAssRefPanel().setRefModel(model);
		}
		// Every model except glmodel is bound to the chosen organisation book.
		if(!"zb000001".equals(prop)){
			if(glorgbook!=null){
				model.setPk_GlOrgBook("2", glorgbook);
			}else{
				model.setPk_GlOrgBook("2", getPk_glorgbook());
			}			
		}
		// The editor always allows several values and shows sealed data along with a button for
		// it.
		getAssRefPanel().setMultiSelectedEnabled(true);
		getAssRefPanel().getRefModel().setSealedDataShow(true);
		getAssRefPanel().setSealedDataButtonShow(true);
	}catch(Exception ex){
		// Failures are only printed, and the editor keeps the model it had before.
		ex.printStackTrace();
	}
}
/**
 * 按项目为参照面板设置参照模型。
 * @param vo 项目
 */
private void setValueRef(ExtendreportItemVO vo) {
	// Single-argument variant: it always binds to the login book and reads the cache without ever
	// adding to it, so an uncached prop gets a newly built model on each call.
	try{
		String pk_bdinfo = vo.getPk_bdinfo();
		nc.ui.bd.ref.AbstractRefModel model = null;
		String prop = vo.getPk_prop();
		if(!hashTblRefValues.containsKey(prop)){			
			nc.ui.pub.beans.UIRefPane pnl = nc.ui.bd.ref.RefCall.getUIRefPane(pk_bdinfo);
			model = pnl.getRefModel();
			if (pnl.getRefNodeName().equals("会计科目")){
				model.setSelectedData(null);
			}
			if(pnl.getRefNodeName().equals("主体账簿")){
			}
			model.setUseDataPower(false);
		}else{
			model = (nc.ui.bd.ref.AbstractRefModel)hashTblRefValues.get(prop);
		}
		model.setPk_GlOrgBook("2", getPk_glorgbook());
		getAssRefPanel().setRefModel(model);
		model.setMatchPkWithWherePart(true);
		getAssRefPanel().setMultiSelectedEnabled(true);
		getAssRefPanel().getRefModel().setSealedDataShow(true);
		getAssRefPanel().setSealedDataButtonShow(true);
	}catch(Exception ex){
		ex.printStackTrace();
	}
}
/**
 * Replaces the parent's UI content with this panel. When the parent is a ToftPanel, the login
 * book's name goes to its status bar. The parent is then kept for closeMe.
 */
public void showMe(IParent parent) {
	parent.getUiManager().removeAll();
	parent.getUiManager().add(this, getName());
	//获取当前登录的主体账簿并显示
	if(parent instanceof ToftPanel){
		ToftPanel toftParent = (ToftPanel)parent;
		String orgbookname = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getGlorgbookname();
		toftParent.updateStatusBarAccountMsg(orgbookname);
	}	
	m_parent = parent;
}
/**
 * Commits the value being typed into a cell, so the model arrays are current before rows are
 * reordered or saved.
 */
private void stopTableEdit() {
	if (getTBLItems().getTable().isEditing() && getTBLItems().getTable().getCellEditor() != null) {
		getTBLItems().getTable().getCellEditor().stopCellEditing();
	}
}
    public UIPanel getPnlCenter() {
        // Wraps the split pane in a BorderLayout panel that initialize places in the centre.
        if (pnlCenter == null) {
            pnlCenter = new nc.ui.pub.beans.UIPanel();
            pnlCenter.setLayout(new BorderLayout());
            pnlCenter.add(getUISplitPane1(), "Center");
        }    
        return pnlCenter;

    }

    public UIScrollPane getPnlEast() {
        // A 150-pixel-wide scroll pane around the value list.
        if (pnlEast == null) {
            pnlEast = new UIScrollPane();
            pnlEast.setPreferredSize(new java.awt.Dimension(150, 130));
            pnlEast.setViewportView(getLSTValues());
        }    
        return pnlEast;

    }
}
