/*
 * Lets the user pick one row (an ExtendreportBVO) from the left list and attach a set of base
 * records to it through a multi-select reference picker. Three tables share state across methods.
 * m_hDetail maps each row's pk_extendreportprop to the chosen primary keys, and m_hBvo maps the
 * same key to ExtendreportRuleVO objects built from those keys. m_hBDacc caches the records
 * fetched for each bdinfo type. Selecting a row sets pk_prop and shows that row's stored values;
 * the add button runs showRef and the remove button runs deleteValue, each updating both tables.
 * Callers load rows through setRowData and read the result through getRule.
 */
package nc.ui.gl.extendreport;

import java.awt.LayoutManager;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;

import nc.ui.bd.b02.BdinfoBO_Client;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIList;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.IBDAccessor;
import nc.vo.gl.extendreport.ExtendreportBVO;
import nc.vo.gl.extendreport.ExtendreportRuleVO;

public class Step4Panel extends UIPanel {
	private nc.ui.pub.beans.UIButton ivjUIButton1 = null;
	private nc.ui.pub.beans.UIButton ivjUIButton11 = null;
	private nc.ui.pub.beans.UILabel ivjUILabel1 = null;
	private nc.ui.pub.beans.UIPanel ivjUIPanel1 = null;
	private nc.ui.pub.beans.UILabel ivjUILabel12 = null;
	private UIList ivjLsRow = null;
	private UIList ivjLsValue = null;
	private UIRefPane ivjUIRefPane1 = null;
	/**
	 * Cache from bdinfo type key to the BddataVO[] fetched for it; clearData does not empty it, so
	 * fetched records are reused across resets.
	 */
	private Hashtable m_hBDacc = new Hashtable();
	/**
	 * Row key (pk_extendreportprop) to the String[] of record primary keys chosen for that row.
	 */
	private Hashtable m_hDetail = new Hashtable();
	/**
	 * Row key to a Vector of ExtendreportRuleVO matching the keys in m_hDetail; getRule returns
	 * this table itself.
	 */
	private Hashtable m_hBvo = new Hashtable();
	public ExtendreportBVO[] m_Row = null;
	/**
	 * Key of the row currently selected in LsRow, or "" when none is selected; deleteValue uses it
	 * to find the row's entries.
	 */
	public String pk_prop = "";
	DefaultListModel m_lmRow = new DefaultListModel();
	DefaultListModel m_lmValue = new DefaultListModel();
	DefaultListModel m_lmCol = new DefaultListModel();
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	/**
	 * Routes events by source: the two buttons go to the add and remove actions, and selection
	 * changes in LsRow go to onRowSel.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, javax.swing.event.ListSelectionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == Step4Panel.this.getUIButton1()) 
				connEtoC1(e);
			if (e.getSource() == Step4Panel.this.getUIButton11()) 
				connEtoC3(e);
		};
		public void valueChanged(javax.swing.event.ListSelectionEvent e) {
			if (e.getSource() == Step4Panel.this.getLsRow()) 
				connEtoC2(e);
		};
	};
	private javax.swing.JScrollPane ivjJScrollPane1 = null;

	public ExReportModel m_model = null;

	
public Step4Panel() 
{
	super();
	initialize();
}
public Step4Panel(LayoutManager p0) 
{
	super(p0);
}
public Step4Panel(LayoutManager p0, boolean p1) 
{
	super(p0, p1);
}
public Step4Panel(boolean p0) 
{
	super(p0);
}
public void clearData()
{
	// Only the two selection tables and the list models are emptied; m_Row, pk_prop and the
	// m_hBDacc cache keep their values.
	m_hDetail.clear();
	m_hBvo.clear();
	m_lmRow.removeAllElements();
	m_lmValue.removeAllElements();
}
/**
 * String[] 的合并。
 * @return java.lang.String[]
 * @param first java.lang.String[]
 * @param second java.lang.String[]
 */
public String[] conbineStr(String[] first,String[] second)
{
	// Keeps first in order, then appends each element of second that first lacks; duplicates
	// within second are all appended. Example: first {"a","b"}, second {"b","c","c"} gives
	// {"a","b","c","c"}. A null element in second throws a NullPointerException at equals.
	Vector v1 = new Vector();
	for (int i = 0; i < first.length; i++)
	{
		v1.addElement(first[i]);
	}
	for (int i = 0; i < second.length; i++)
	{
		boolean isInclude = false;
		for (int j = 0; j < first.length; j++)
		{
			if (second[i].equals(first[j]))
			{
				isInclude = true;
				break;
			}
		}
		if (!isInclude)
			v1.addElement(second[i]);
	}
	String[] reS = null;
	reS = new String[v1.size()];
	v1.copyInto(reS);
	return reS;
}
private void connEtoC1(java.awt.event.ActionEvent arg1) 
{
	try 
	{
		this.showRef();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(javax.swing.event.ListSelectionEvent arg1) 
{
	try 
	{
		onRowSel();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(java.awt.event.ActionEvent arg1) 
{
	try 
	{
		this.deleteValue();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * delete指定的Value值。
 */
 
public void deleteValue()
{
	// The selected list items are ExtendreportRuleVO objects, compared by getPk_bdtable against
	// the stored key strings. Example: stored {"p1","p2","p3"} with the "p2" item selected leaves
	// {"p1","p3"}. A row must be selected and have an entry in m_hDetail; otherwise a
	// NullPointerException is raised, and connEtoC3 catches it and passes it to handleException.
	Object[] sels = getLsValue().getSelectedValues();
	String[] sValue = (String[])m_hDetail.get(pk_prop);
	Vector v1 = new Vector();
	for (int i = 0; i <sValue.length; i++)
	{
		boolean isInclude = false;
		for (int j = 0; j < sels.length; j++)
		{
			if (sValue[i].equals(((ExtendreportRuleVO)sels[j]).getPk_bdtable()))
			{
				isInclude = true;
				break;
			}
		}
		if (!isInclude)
			v1.addElement(sValue[i]);
		
	}
	String [] newPks = null;
	newPks = new String[v1.size()];
	v1.copyInto(newPks);
	m_hDetail.put(pk_prop,newPks);
	String pk_bdinfo = ((ExtendreportBVO)getLsRow().getSelectedValue()).getBdinfotype();
	// Rebuilds the visible value list and a fresh rule Vector from the remaining keys, so
	// m_hDetail and m_hBvo stay in step for this row.
	Vector v2 = showValue(newPks,pk_bdinfo);
	m_hBvo.put(pk_prop,v2);
}
/**
 * 根据bd_类型得到对应的档案内容。
 * @return nc.vo.bd.access.BddataVO[]
 */
public BddataVO[] getBDdata(String pk_bdinfo)
{
	BddataVO[] tmpBddataVOs = null;
	// A cache hit returns the same array object each time; entries are keyed only by bdinfo type,
	// not by company.
	if (m_hBDacc.containsKey(pk_bdinfo))
	{
		tmpBddataVOs = (BddataVO[]) m_hBDacc.get(pk_bdinfo);
	}
	else
	{//如果没有，就取得
		 // On a miss, the accessor cache is cleared and then all records for the type are loaded
		 // for the current company before being cached here.
		 AccessorManager.clearAll();
		 IBDAccessor tmpAcc = AccessorManager.getAccessor(pk_bdinfo, getCorp());
		 tmpBddataVOs = tmpAcc.getAllDocs();
		 m_hBDacc.put(pk_bdinfo,tmpBddataVOs);
	}
	return tmpBddataVOs;
}
/**
 * 取得当前的公司。
 * @return java.lang.String
 */
public String getCorp()
{
	return ClientEnvironment.getInstance().getCorporation().getPk_corp();
}
/**
 * 返回 JScrollPane1 特性值。
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getJScrollPane1() {
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new javax.swing.JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			ivjJScrollPane1.setBounds(422, 64, 239, 268);
			// The nested getJScrollPane1 call returns the field just assigned, so no second scroll
			// pane is created.
			getJScrollPane1().setViewportView(getLsValue());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane1;
}
private UIList getLsRow() {
	if (ivjLsRow == null) {
		try {
			ivjLsRow = new nc.ui.pub.beans.UIList();
			ivjLsRow.setName("LsRow");
			ivjLsRow.setBorder(new javax.swing.border.EtchedBorder());
			ivjLsRow.setBounds(31, 64, 239, 268);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLsRow;
}
private UIList getLsValue() {
	if (ivjLsValue == null) {
		try {
			ivjLsValue = new nc.ui.pub.beans.UIList();
			ivjLsValue.setName("LsValue");
			ivjLsValue.setBorder(new javax.swing.border.EtchedBorder());
			ivjLsValue.setBounds(0, 0, 157, 117);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLsValue;
}
/**
 * Returns the live m_hBvo table, not a copy, so later selections on this panel change what the
 * caller holds.
 */
public Hashtable getRule()
{
	return m_hBvo;
}
/**
 * 返回 UIButton1 特性值。
 * @return nc.ui.pub.beans.UIButton
 */
private nc.ui.pub.beans.UIButton getUIButton1() {
	if (ivjUIButton1 == null) {
		try {
			ivjUIButton1 = new nc.ui.pub.beans.UIButton();
			ivjUIButton1.setName("UIButton1");
			ivjUIButton1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000038"));
			ivjUIButton1.setBounds(330, 137, 41, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIButton1;
}
/**
 * 返回 UIButton11 特性值。
 * @return nc.ui.pub.beans.UIButton
 */
private nc.ui.pub.beans.UIButton getUIButton11() {
	if (ivjUIButton11 == null) {
		try {
			ivjUIButton11 = new nc.ui.pub.beans.UIButton();
			ivjUIButton11.setName("UIButton11");
			ivjUIButton11.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000018"));
			ivjUIButton11.setBounds(330, 252, 41, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIButton11;
}
/**
 * 返回 UILabel1 特性值。
 * @return nc.ui.pub.beans.UILabel
 */
private nc.ui.pub.beans.UILabel getUILabel1() {
	if (ivjUILabel1 == null) {
		try {
			ivjUILabel1 = new nc.ui.pub.beans.UILabel();
			ivjUILabel1.setName("UILabel1");
			ivjUILabel1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000039"));
			ivjUILabel1.setBounds(32, 35, 50, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel1;
}
/**
 * 返回 UILabel12 特性值。
 * @return nc.ui.pub.beans.UILabel
 */
private nc.ui.pub.beans.UILabel getUILabel12() {
	if (ivjUILabel12 == null) {
		try {
			ivjUILabel12 = new nc.ui.pub.beans.UILabel();
			ivjUILabel12.setName("UILabel12");
			ivjUILabel12.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000010"));
			ivjUILabel12.setBounds(445, 34, 101, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel12;
}
/**
 * 返回 UIPanel1 特性值。
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getUIPanel1() {
	if (ivjUIPanel1 == null) {
		try {
			ivjUIPanel1 = new nc.ui.pub.beans.UIPanel();
			ivjUIPanel1.setName("UIPanel1");
			ivjUIPanel1.setBorder(new javax.swing.border.EtchedBorder());
			ivjUIPanel1.setLayout(null);
			ivjUIPanel1.setBounds(29, 19, 707, 368);
			getUIPanel1().add(getLsRow(), getLsRow().getName());
			getUIPanel1().add(getJScrollPane1(), getJScrollPane1().getName());
			getUIPanel1().add(getUIButton1(), getUIButton1().getName());
			getUIPanel1().add(getUIButton11(), getUIButton11().getName());
			getUIPanel1().add(getUILabel1(), getUILabel1().getName());
			getUIPanel1().add(getUILabel12(), getUILabel12().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPanel1;
}
/**
 * 返回 UIRefPane1 特性值。
 * @return nc.ui.pub.beans.UIRefPane
 */
private UIRefPane getUIRefPane1() {
	if (ivjUIRefPane1 == null) {
		try {
			ivjUIRefPane1 = new nc.ui.pub.beans.UIRefPane();
			ivjUIRefPane1.setName("UIRefPane1");
			// The picker is only positioned, never added to a container; showRef uses it to open
			// the selection and read the chosen keys.
			ivjUIRefPane1.setLocation(874, 41);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIRefPane1;
}
/**
 * 每当部件抛出异常时被调用
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
private void initConnections() throws java.lang.Exception 
{
	getUIButton1().addActionListener(ivjEventHandler);
	getLsRow().addListSelectionListener(ivjEventHandler);
	getUIButton11().addActionListener(ivjEventHandler);
}
/**
 * 初始化类。
 */
private void initialize() {
	try {
		setName("Step4Panel");
		setLayout(null);
		setSize(820, 410);
		add(getUIPanel1(), getUIPanel1().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Runs after the try block, so the list models are attached even if a step above threw.
	initList();
}
public void initList()
{
	getLsValue().setModel(m_lmValue);
	getLsRow().setModel(m_lmRow);
	// Multiple selection in the value list lets deleteValue remove several records at once; single
	// selection in the row list keeps pk_prop tied to one row.
	getLsValue().setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	getLsRow().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
}
public static void main(String s[])
{
	try
	{
		javax.swing.JFrame frame = new javax.swing.JFrame();
		Step4Panel aStep4Panel;
		aStep4Panel = new Step4Panel();
		frame.setContentPane(aStep4Panel);
		frame.setSize(aStep4Panel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	}
	catch (Throwable exception)
	{
		System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}
public void onRowSel()
{
	//已经选择了一个行。那么设置此行所对应的value值。
	int iSel = getLsRow().getSelectedIndex();
	// The value list is cleared before the index check, so deselecting a row leaves it empty.
	m_lmValue.removeAllElements();
	if (iSel < 0)
	{
		pk_prop = "";
		return;
	}
	ExtendreportBVO vo1 = (ExtendreportBVO)getLsRow().getModel().getElementAt(iSel);
	vo1.getBdinfotype();
	String pk_extendreportprop = vo1.getPk_extendreportprop();
	pk_prop = pk_extendreportprop;
	// Values are shown from the stored rule Vector only; rows without an entry in m_hBvo show an
	// empty value list.
	if (m_hBvo.containsKey(pk_extendreportprop))
	{
		//如果包含的话，
		Vector v1 = (Vector)m_hBvo.get(pk_extendreportprop);
		for (int i = 0; i < v1.size(); i++) 
		{
			m_lmValue.addElement(v1.elementAt(i));
		}
	}
}
public void onValueSel()
{
	//已经选择了一个值，处理完毕。
}
public void setRowData(ExtendreportBVO[] vos)
{
	m_Row = vos;
	showRow(vos);
}
 
public void showRef()
{
	// Nothing happens without a selected row, since the picker's node name comes from that row's
	// bdinfo type.
	int iSel = getLsRow().getSelectedIndex();
	if(iSel<0)
	{
		return;
	}
	try 
	{
		ExtendreportBVO vo1 = (ExtendreportBVO)getLsRow().getModel().getElementAt(iSel);
		String pk_bdType = vo1.getBdinfotype();
		String pk_extendreportprop = vo1.getPk_extendreportprop();
		// The bdinfo primary key is resolved to its name through BdinfoBO_Client, and that name is
		// set as the picker's reference node.
		String bdname = BdinfoBO_Client.findByPrimaryKey(pk_bdType).getBdname();
		getUIRefPane1().setRefNodeName(bdname);
		getUIRefPane1().setMultiSelectedEnabled(true);
		//先弹出一个参考；
		getUIRefPane1().onButtonClicked();
		int returnButtonCode = getUIRefPane1().getReturnButtonCode();
		getUIRefPane1().getRef();
		// 2: the reference dialog was cancelled
		if(returnButtonCode==2)
		{
			return;
		}
		String[] tmpPks = getUIRefPane1().getRefPKs();
		// An empty or null selection leaves both tables unchanged.
		if(tmpPks==null || tmpPks.length==0)
		{
			return;
		}
		if (m_hDetail.containsKey(pk_extendreportprop))
		{
			//如果包含的话，覆盖 key值的value值例如，　合并。且导致value值中与key值对应的vector改变;
			String[] newPKs = (String[])m_hDetail.get(pk_extendreportprop);
			tmpPks = conbineStr(newPKs,tmpPks);
			m_hDetail.put(pk_extendreportprop,tmpPks);
		}
		else
		{
			//如果没有包含，直接key，value值
			m_hDetail.put(pk_extendreportprop,tmpPks);
		}
		//增加相应的列内容;导致value值中与key值对应的vector改变;
		//对应的value值中，也要增加对应的key值的value值;
		Vector v1 = showValue(tmpPks,pk_bdType);
		m_hBvo.put(pk_extendreportprop,v1);
	} 
	catch (Exception e) 
	{
		// Any failure from the lookup or picker is printed, and the method returns without
		// rethrowing.
		e.printStackTrace();
	}
}
public void showRow(ExtendreportBVO[] vos)
{
	// Replaces all rows with the given array; a null array throws a NullPointerException at
	// vos.length.
	m_lmRow.removeAllElements();
	for (int i = 0; i < vos.length; i++) 
	{
		m_lmRow.addElement(vos[i]);
	}
}
/**
 * 从对应的ID获得对应的档案信息，同时存入HashTable和得到新的Vector(用来生成Data)。
 * @return java.util.Vector
 */
public Vector showValue(String[] tmpPks,String pk_bdinfo)
{
	// Output follows tmpPks order, not record order. Example: keys {"p3","p1"} against records p1,
	// p2, p3 give rule items for p3 then p1. Keys with no matching record are dropped, and a key
	// listed twice yields two items.
	m_lmValue.removeAllElements();
	BddataVO[] tmpBddataVOs =  getBDdata(pk_bdinfo);
	Vector v1 = new Vector();
	for (int i = 0; i < tmpPks.length; i++)
	{
		for(int j=0;j<tmpBddataVOs.length;j++)
		{
			BddataVO tmpBdVO = tmpBddataVOs[j];
			// Null keys and null records are skipped rather than compared.
			if(tmpPks[i]!=null && tmpBdVO!=null && tmpPks[i].equals(tmpBdVO.getPk()))
			{
				ExtendreportRuleVO tmpDataVO = new ExtendreportRuleVO();
				tmpDataVO.setBdcode(tmpBdVO.getCode());
				tmpDataVO.setBdname(tmpBdVO.getName());
				tmpDataVO.setPk_bdtable(tmpBdVO.getPk());
				m_lmValue.addElement(tmpDataVO);
				v1.addElement(tmpDataVO);
			}
		}
	}
	return v1;
}
}
