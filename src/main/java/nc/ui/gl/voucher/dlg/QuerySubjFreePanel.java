/*
 * Holds one table of SubjFreeValueInputVO rows backed by a lazily created QuerySubjFreeTableModel.
 * Only the no-argument constructor calls initialize; the other three leave the panel without a
 * table. setData either shows the given rows or, when passed null, builds one empty row per free
 * item of the org book set through setPk_glorgbook. stopEditing commits the cell being edited so
 * that getData sees it.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;

import nc.bs.logging.Logger;
import nc.ui.gl.uicfg.voucher.VoucherTableCellEditor;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.vo.bd.b02.GLFreeItemVO;
import nc.vo.gl.voucher.dlg.SubjFreeValueInputVO;
import nc.vo.glpub.GlBusinessException;

public class QuerySubjFreePanel extends nc.ui.pub.beans.UIPanel {
	private nc.ui.pub.beans.UITablePane ivjUITablePane1 = null;
	/**
	 * Created on first use by getTableModel, which initTable and all data access go through.
	 */
	QuerySubjFreeTableModel tableModel = null;
	String m_pk_corp = null;
	String m_pk_glorgbook = null;

/** 构造子注解。 */
public QuerySubjFreePanel() {
	super();
	initialize();
}
/** 构造子注解。 */
public QuerySubjFreePanel(java.awt.LayoutManager layout)  {
	super(layout);
}
/** 构造子注解。 */
public QuerySubjFreePanel(java.awt.LayoutManager layout, boolean isDoubleBuffered)  {
	super(layout, isDoubleBuffered);
}
/** 构造子注解。 */
public QuerySubjFreePanel(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * 返回 Data 特性值。
 */
public SubjFreeValueInputVO[] getData() {
	return getTableModel().getData();
}
/**
 * 返回 TableModel 特性值。
 */
private QuerySubjFreeTableModel getTableModel() {
	if(tableModel==null){
		tableModel = new QuerySubjFreeTableModel();
	}
	return tableModel;
}
/**
 * 返回 UITablePane1 特性值。
 */
private nc.ui.pub.beans.UITablePane getUITablePane1() {
	if (ivjUITablePane1 == null) {
		try {
			ivjUITablePane1 = new nc.ui.pub.beans.UITablePane();
			ivjUITablePane1.setName("UITablePane1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUITablePane1;
}
/**
 * 处理该类抛出的异常。
 */
private void handleException(Throwable exception) {

	Logger.debug("--------- 未捕捉到的异常 ---------");
	exception.printStackTrace(System.out);
}
/**
 * 初始化类。
 */
private void initialize() {
	try {
		setName("QuerySubjFreePanel");
		setLayout(new BorderLayout());
		setSize(402, 269);
		add(getUITablePane1(), java.awt.BorderLayout.CENTER);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// initTable runs after the try block, so an exception raised there reaches the constructor's
	// caller instead of handleException.
	initTable();
}
/**
 * 设置表格的单元格编辑器和数据模型。
 */
private void initTable() {
    nc.ui.pub.beans.UITextField text = new nc.ui.pub.beans.UITextField();
    // Limits cell text to 200 characters.
    text.setMaxLength(200) ;
    getUITablePane1().getTable().setCellEditor(new VoucherTableCellEditor(text));
    getUITablePane1().getTable().setModel(getTableModel()) ;
    // The model is given the table it backs after it has been installed as that table's model.
    getTableModel().setTable(getUITablePane1().getTable());
}
/**
 * 设置 Data 特性值。
 */
public void setData(SubjFreeValueInputVO[] data) {
	if(data==null){
		// Uses the org book key stored by setPk_glorgbook, so that setter must be called first.
		GLFreeItemVO[] freeItemVOs = VoucherDataCenter.getFreeItemVOs(m_pk_glorgbook);
		if(freeItemVOs==null||freeItemVOs.length==0){
			// With no free items, the exception leaves the table's current rows unchanged.
			throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000172"));
		}
		SubjFreeValueInputVO[] vos = new SubjFreeValueInputVO[freeItemVOs.length];
		for(int i=0;i<freeItemVOs.length;i++){
			vos[i] = new SubjFreeValueInputVO();
			// Each new row carries only its free item; any values are entered by the user in the
			// table.
			vos[i].setFreeitem(freeItemVOs[i]);
		}
		
		getTableModel().setData(vos);
		// updateUI makes the table repaint with the new rows.
		getUITablePane1().getTable().updateUI();
	}
	else{
		getTableModel().setData(data);
		getUITablePane1().getTable().updateUI();
	}
}
/**
 * 设置 Pk_corp 特性值。
 */
public void setPk_corp(String pk_corp) {
	if(pk_corp==null){
		// A null key is rejected; an equal key returns early, leaving the stored value the same.
		throw new GlBusinessException("pk_corp can not be NULL!");
	}
	if(pk_corp!=null&&pk_corp.equals(m_pk_corp)){
		return;
	}
	
	m_pk_corp = pk_corp;
}
/**
 * 设置 Pk_glorgbook 特性值。
 */
public void setPk_glorgbook(String pk_glorgbook) {
	if(pk_glorgbook==null){
		throw new GlBusinessException("pk_glorgbook can not be NULL!");
	}
	if(pk_glorgbook!=null&&pk_glorgbook.equals(m_pk_glorgbook)){
		return;
	}
	
	m_pk_glorgbook = pk_glorgbook;
}
/**
 * 结束表格当前单元格的编辑。
 */
public void stopEditing() {
	// The editor is null when no cell is being edited; in that case there is nothing to commit.
	javax.swing.table.TableCellEditor ce = getUITablePane1().getTable().getCellEditor();
	if(ce !=null){
		ce.stopCellEditing() ;
	}	
}
}
