/*
 * Shows a ten-row, three-column table of query objects and manages the editors used to fill it in.
 * Each row is a GLQueryObj holding a category name, a value range of AssVO entries and a
 * header/body display flag, and the inner table model maps the columns to those three fields.
 * initialize installs the model and combo-box editors, then initData loads base-document records
 * into refData1 and into the category combo. Whenever the value-range cell is checked for
 * editability, the model installs a reference-panel editor that matches the row's category on that
 * column. Those editors are built once per category and then reused.
 */
package nc.ui.gl.assattributebanlance;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import nc.ui.bd.b02.BdinfoBO_Client;
import nc.ui.glcom.ass.AssRefPanel;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.table.VOTableModel;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.pub.ValueObject;

public class QryObjectList extends UITablePane{
	private QryObjectListTableModel  m_tableModel=null;
	private UIComboBox cbDisPosition=null;
	/**
	 * Cache of value-range editors built by setValueRef, keyed by base-document name, so reopening
	 * the same category reuses its reference panel.
	 */
	private Hashtable hashTblRefValues = new Hashtable();	
	
	private GlComboBox glcbQryObject=null;
	
	private ClientEnvironment env=null;
	/**
	 * Base-document records from initData; setValueRef and the model's setValueAt find a row's
	 * record by matching its category text against getBdname.
	 */
	private nc.vo.bd.b02.BdinfoVO[] refData1 = null;
	private String[] showName=null;
	/**
	 * Company key; while null, getPk_corp resolves it and caches the result, and setPk_corp
	 * overrides it.
	 */
	private String pk_corp=null;	
/**
 * Column count and row count are fixed at 3 and 10, and setQuryObjVOs must have been called before
 * setValueAt, because writes go through the array it stores.
 */
public class QryObjectListTableModel extends VOTableModel {
	/**
	 * These header texts are also the keys passed to getTable().getColumn, so every lookup must
	 * build the same localized string.
	 */
	String[] ColumnName ={nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000140"),/*@res "查询对象类别"*/
												nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000230"),/*@res "数值范围"*/
												nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000231")};/*@res "显示位置*"*/
	private GLQueryObj[] m_vos=null;
	/**
	 * Holds only the custom-category editor, which isCellEditable builds once and then reinstalls
	 * on the value-range column.
	 */
	private Hashtable hashTblRefValues = new Hashtable();
public QryObjectListTableModel(ValueObject[] vos) {
	super(vos);
	
	}
public QryObjectListTableModel(Class class1) {
	super(class1);
	
	}
public QryObjectListTableModel(ValueObject vo) {
	super(vo);
	
	}
public Class getColumnClass(int col) {
	return  String.class ;
	}
public int getColumnCount() {
	return 3;
	}
public String getColumnName(int col) {
	return ColumnName[col];
	}
public GLQueryObj[] getQuryObjVOs(){
	return m_vos ;
	}
/**
 * Always ten rows, matching the ten GLQueryObj instances that getTableModel creates.
 */
public int getRowCount() {

	return 10;
	}
public Object getValueAt(int row, int col) {
	GLQueryObj tempVO = (GLQueryObj)getVO(row);
	switch( col )
	{
		case 0:
			return tempVO.getType() ;
		case 1:
			{
				// A row with no range shows null rather than an empty string.
				if(tempVO.getValueRange()==null) return  tempVO.getValueRange();
				AssVO[] aAssVo=(AssVO[])tempVO.getValueRange();
				// Names are joined with a leading comma that is then cut off, e.g. names A and B
				// give ",A,B" and then "A,B".
				String strNames="";
				for(int i=0;i<aAssVo.length;i++)
				{
					strNames=strNames+","+aAssVo[i].getCheckvaluename();
				}
				// An empty AssVO array yields an empty string, which would otherwise make
				// substring(1) fail.
				if(strNames.length()==0) return "";
				return strNames.substring(1,strNames.length());
			}
		case 2:
			if (tempVO.getHeadEle())
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000197");/*@res "表头"*/
			else
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000192");/*@res "表体"*/
	};
	return null;
	}
/**
 * Columns 1 and 2 stay locked until a category is chosen in column 0. For column 1 the call also
 * swaps in that category's editor, so the right editor is in place before the table starts
 * editing.
 */
public boolean isCellEditable(int row, int col) {
	if(col!=0)
	{
		if(getValueAt(row,0)==null||getValueAt(row,0).equals("")) return false;
	}
	if (col==0)
		return true;
	else if (col==1)
	{
		// The custom category edits account subjects through a multi-select reference panel that
		// is created on first use and then cached.
		if (getValueAt(row, 0).equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031")))/*@res "自定义"*/
		{
			if (!hashTblRefValues.containsKey(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031")))/*@res "自定义"*/
			{
				AssRefPanel assRefTmp = new AssRefPanel();
				assRefTmp.setRefNodeName("会计科目");
				assRefTmp.getRefModel().setRefNodeName("会计科目", pk_corp);
				// Adds an OR clause to the reference query that also matches subjects whose
				// sealflag is not null for the current company.
				assRefTmp.getRefModel().addWherePart(" or (sealflag is not null and bd_accsubj.pk_corp='"+getPk_corp()+"') ");
				assRefTmp.setMultiSelectedEnabled(true);
				hashTblRefValues.put(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"),/*@res "自定义"*/assRefTmp);
				QryObjectList.this.getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000230")).setCellEditor(assRefTmp);/*@res "数值范围"*/
			}
			else
				QryObjectList.this.getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000230")).setCellEditor((AssRefPanel)hashTblRefValues.get(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031")));/*@res "数值范围"*//*@res "自定义"*/
		}
		else
			QryObjectList.this.setValueRef(row);
		return true;
	}
	return true;
	}
/**
 * Replaces the table contents and keeps the array, so setValueAt can later write into it by row
 * index.
 */
public void setQuryObjVOs(GLQueryObj[] vos)throws java.lang.Exception{
	this.clearTable();
	this.addVO((ValueObject[]) vos);
	m_vos = vos;
	}
public void setValueAt(Object value, int r, int c) {
	switch( c )
	{
		case 0:{
				if(value==null) return;
				getQuryObjVOs()[r].setType(value.toString());
				// Changing the category clears the range, because the old entries were typed
				// against the previous category.
				getQuryObjVOs()[r].setValueRange(null);
				break;
		}
		case 1:{
			    int i=0;
			    AssVO[] aAssVosTemp=(AssVO[])value;
			    // A null or empty value is replaced by one blank AssVO, so a stored range is never
			    // an empty array.
			    if(value==null)
			    {
			    	aAssVosTemp=new nc.vo.glcom.ass.AssVO[1];
			    	aAssVosTemp[0]=new nc.vo.glcom.ass.AssVO();
			    }
			    else if(aAssVosTemp.length==0)
			    {
			    	aAssVosTemp=new nc.vo.glcom.ass.AssVO[1];
			    	aAssVosTemp[0]=new nc.vo.glcom.ass.AssVO();
			    }
				else
				 	aAssVosTemp=(AssVO[])value;
			 	// With no type or the custom type, the entries are stored without checktype data.
			 	if(getQuryObjVOs()[r].getType()==null||getQuryObjVOs()[r].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031")))/*@res "自定义"*/
				{
				 }
	    		else
		 		{
		 			// 为非自定义类别补上辅助核算类型信息
		 			int iIndex=0;
			 		// Scans refData1 for the record whose name equals the row's category, then
			 		// stamps that record's name, key and code onto every entry.
			 		while(!getQuryObjVOs()[r].getType().equals(refData1[iIndex].getBdname())){ iIndex++;}
					for(i=0;i<aAssVosTemp.length;i++)
					{
						aAssVosTemp[i].setChecktypename(refData1[iIndex].getBdname());
						aAssVosTemp[i].setPk_Checktype(refData1[iIndex].getPk_bdinfo());
						aAssVosTemp[i].setChecktypecode(refData1[iIndex].getBdcode());
					}
		 		}
				getQuryObjVOs()[r].setValueRange(aAssVosTemp);
				break;
		}
		case 2:{
				// Text matching neither the header label nor the body label leaves the flag
				// unchanged.
				if(value.toString().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000197")))/*@res "表头"*/
					getQuryObjVOs()[r].setHeadEle(true);
				else if(value.toString().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000192")))/*@res "表体"*/
					getQuryObjVOs()[r].setHeadEle(false);
				break;
		}
	};
	}
}
public QryObjectList() {
	super();
	initialize();
	}
/**
 * Unlike the no-argument constructor, this one does not call initialize, so no model, editors or
 * category data are set up.
 */
public QryObjectList(int vsbPolicy, int hsbPolicy) {
	super(vsbPolicy, hsbPolicy);
	}

	/**
	 * Ends any edit in progress across the whole 10×3 grid, committing editor values through
	 * setValueAt.
	 */
	public void fireStopEditing() {
		for(int j=0;j<10;j++)
			for (int i =0 ; i < 3; i++){
	    				   this.getTable().getCellEditor(j, i).stopCellEditing () ;
	   }
	}
/**
 * Return the CBDisPosition property value.
 * @return UIComboBox
 */
private UIComboBox getCBDisPosition() {
	if (cbDisPosition == null) {
		try {
			cbDisPosition = new UIComboBox();
			cbDisPosition.setName("CBDisPosition");
			cbDisPosition.setLocation(26, 467);
			cbDisPosition.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000197"));/*@res "表头"*/
			cbDisPosition.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000192"));/*@res "表体"*/
		} catch (java.lang.Throwable ivjExc) {
				// handleException is empty, so a failure here leaves the combo partly configured
				// without any notice.
				handleException(ivjExc);
		}
	}
	return cbDisPosition;
}

/**
 * Return the GLCBQryObject property value.
 * @return GlComboBox
 */
private GlComboBox getGLCBQryObject() {
	if (glcbQryObject == null) {
		try {
			glcbQryObject = new GlComboBox();
			glcbQryObject.setName("GLCBQryObject");			
			glcbQryObject.setLocation(187, 464);			
		} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
		}
	}
	return glcbQryObject;
}

	/**
	 * Returns the pk_corp.
	 * @return String
	 */
public String getPk_corp() {
	if (pk_corp == null)
			{
		 // An explicit setPk_corp value wins; otherwise env is used when set, else the
		 // ClientEnvironment singleton.
		 pk_corp = (env!=null)?env.getCorporation().getPk_corp():ClientEnvironment.getInstance().getCorporation().getPk_corp();
			}         
	return pk_corp;
}

public QryObjectListTableModel getTableModel()
{
	if (m_tableModel == null)
	{
		try
		{
			// Ten blank objects back the ten rows reported by getRowCount, so getVO never returns
			// an empty slot.
			GLQueryObj[] glQryObjs = new GLQueryObj[10];
			for (int i = 0; i < 10; i++)
				glQryObjs[i] = new GLQueryObj();
			m_tableModel = new QryObjectListTableModel((ValueObject[]) glQryObjs);
			m_tableModel.setQuryObjVOs(glQryObjs);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	return m_tableModel;
}

/**
 * Exceptions are deliberately ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
private void initData(String sCorp)
{
	try
	{ 
		getGLCBQryObject().removeAllItems();
		// The combo starts with a blank entry and the custom entry, then gets one entry per
		// base-document record, each carrying its BdinfoVO as the item value.
		getGLCBQryObject().addItem("", null);
		getGLCBQryObject().addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"), null);/*@res "自定义"*/
		
		// If this query throws, the exception is printed and refData1 keeps its previous value,
		// which may be null.
		refData1 =  BdinfoBO_Client.queryAll(sCorp,"");

		if (refData1!=null&&refData1.length!=0)
		{
			showName=new String[refData1.length];
			for(int i=0;i<showName.length;i++)
			{
			 showName[i]=refData1[i].getBdname() ;
			 getGLCBQryObject().addItem(showName[i], refData1[i]);
			}
		}
	}
	 catch (Exception e)
	{
		e.printStackTrace();
	}
}
/**
 * 初始化类。
 */
private void initialize() {
	try {
		setName("QryObjectList");
		setSize(453, 403);
	} 
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
	// The model must be installed first, because the getColumn lookups below find columns by the
	// header names the model supplies.
	getTable().setModel(this.getTableModel());
	getTable().setCellSelectionEnabled(true) ;
	getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	TableCellEditor positionEditer = new DefaultCellEditor(getCBDisPosition());/*@res "显示位置*"*/
	getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000231")).setCellEditor(positionEditer);
	TableCellEditor qryObjEditer = new DefaultCellEditor(getGLCBQryObject());/*@res "查询对象类别"*/
	getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000140")).setCellEditor(qryObjEditer);/*@res "查询对象类别"*/	
	getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000140")).setPreferredWidth(70);
	getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000140")).setWidth(70);
	getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000230")).setPreferredWidth(200);
	getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000230")).setWidth(200);
	getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000231")).setPreferredWidth(55);
	getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000231")).setWidth(55);
	// Loads the categories last, for the company returned by getPk_corp.
	initData(this.getPk_corp());
}
/**
 * 启动程序入口。
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) 
{
	try 
    {
        javax.swing.JFrame frame = new javax.swing.JFrame( );
        QryObjectList aQryObjectList;
        aQryObjectList = new QryObjectList();
        frame.setContentPane(aQryObjectList) ;
		frame.setSize(aQryObjectList.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() 
        {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
        // After the frame is shown, its size is enlarged by the insets so that the content area
        // matches the panel size.
        frame.show() ;
        java.awt.Insets insets = frame.getInsets();
        frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
        frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("nc.ui.gl.assattributebanlance.QryObjectList 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}

}

	/**
	 * Sets the pk_corp.
	 * @param pk_corp The pk_corp to set
	 */
	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}
/**
 * Builds or reuses the value-range editor for the row's category. A record with a reference node
 * name gets that node, with a job-type filter when its code starts with "J". A record with its own
 * reference class gets that class instantiated. Any other record gets a generic RefModel assembled
 * from the table and field names it carries.
 */
private void setValueRef(int row)
{
	try
	{
		GLQueryObj[] glQryvo=this.getTableModel().getQuryObjVOs();
		int i=0;
		while (!glQryvo[row].getType().equals(refData1[i].getBdname()))
		{
			i++;
		}
		BdinfoVO bdinfoVO = refData1[i];
		String strNodeName = bdinfoVO.getRefnodename();
		String strBdInfo = bdinfoVO.getPk_bdinfo();
		String strBdName = bdinfoVO.getBdname();
		AssRefPanel assrefTemp = null;
		// A new panel is created on every call, even when a cached editor is reused below.
		assrefTemp = new nc.ui.glcom.ass.AssRefPanel(strBdInfo,pk_corp);
		String wherePart;
		if (!hashTblRefValues.containsKey(strBdName)) 
		{
			if (strNodeName != null && !strNodeName.trim().equals("")) {
			assrefTemp.setRefNodeName(strNodeName);
			assrefTemp.getRefModel().setRefNodeName(strNodeName, pk_corp);
			wherePart = assrefTemp.getRefModel().getWherePart();

			if (bdinfoVO.getBdcode().startsWith("J")) {
				assrefTemp.getRef().setRefType(0);
				if (wherePart != null && !wherePart.trim().equals("")) 
				{
					// Appends the job-type condition to any existing where part with "and", or
					// uses it as the whole clause when none exists.
					wherePart = wherePart + " and bd_jobtype.pk_jobtype = '"
							+ bdinfoVO.getPk_defdef() + "'";
				} else 
				{
					wherePart = " bd_jobtype.pk_jobtype = '"
							+ bdinfoVO.getPk_defdef() + "'";
				}
			}

			assrefTemp.getRefModel().setWherePart(wherePart);
			assrefTemp.setMultiSelectedEnabled(true);
			} 
			else if (bdinfoVO.getSelfrefclass() != null) {
				// Records flagged isdef use a DefaultDefdocRefModel subclass and pass it their
				// pk_defdef.
				if (bdinfoVO.getIsdef().booleanValue()) {
					Class classTemp = Class.forName(bdinfoVO.getSelfrefclass());
					nc.ui.bd.def.DefaultDefdocRefModel refModel = 
						(nc.ui.bd.def.DefaultDefdocRefModel) classTemp.newInstance();
					refModel.setPkdefdef(bdinfoVO.getPk_defdef());
					assrefTemp.setIsCustomDefined(true);
					assrefTemp.setRefModel(refModel);
					assrefTemp.setMultiSelectedEnabled(true);
				} else {
					Class classTemp = Class.forName(bdinfoVO.getSelfrefclass());

					try {
						Constructor cs=null;
						nc.ui.bd.ref.AbstractRefModel model;
						try
			            {
			                // Prefers a constructor taking the company key and falls back to the
			                // no-argument constructor if the class has none.
			                cs = classTemp.getConstructor(new Class[]{String.class});
			                model = (nc.ui.bd.ref.AbstractRefModel)cs.newInstance(new Object[]{nc.ui.pub.ClientEnvironment.getInstance().getCorporation().getPk_corp()});
			            }catch(java.lang.NoSuchMethodException ee)
			            {
			            	model = (nc.ui.bd.ref.AbstractRefModel)classTemp.newInstance();
			            }
					
						assrefTemp.setIsCustomDefined(true);
						assrefTemp.setRefModel(model);
						assrefTemp.setMultiSelectedEnabled(true);
					} catch (Exception ee) {
						ee.printStackTrace();
					}
				}
			}
			 else 
			{
				nc.ui.glcom.ass.RefModel model = new nc.ui.glcom.ass.RefModel();
				model.setDefaultFieldCount(2);
				model.setTableName(bdinfoVO.getBdname());
				model.setBlurFields(new String[] { bdinfoVO.getCodefieldname()});
				model.setFieldCode(new String[] { bdinfoVO.getCodefieldname(),bdinfoVO.getNamefieldname()});
				model.setHiddenFieldCode(new String[] { bdinfoVO.getTablepkname()});
				// This second setTableName call replaces the bdname set above, so the table name
				// from the record is the one in effect.
				model.setTableName(bdinfoVO.getTablename());
				model.setPkFieldCode(bdinfoVO.getTablepkname());
				if (bdinfoVO.getCorpfieldname() != null) 
				{
					// Filters by company only when the record names a company column.
					model.setWherePart(bdinfoVO.getCorpfieldname() + " ='" + getPk_corp() + "'");
				}
				assrefTemp.setRefModel(model);
				assrefTemp.setIsCustomDefined(true);
				assrefTemp.setMultiSelectedEnabled(true);
			}
			hashTblRefValues.put(strBdName, assrefTemp);
			getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000230")).setCellEditor(assrefTemp);/*@res "数值范围"*/
		} 
		else 
		{
			// Reuses the panel cached for this category name.
			getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000230")).setCellEditor((AssRefPanel)hashTblRefValues.get(strBdName));/*@res "数值范围"*/
		}		
	}
	catch(Exception ex)
	{
		ex.printStackTrace();
	}
	
}
}
