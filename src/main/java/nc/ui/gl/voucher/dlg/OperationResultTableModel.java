/*
 * Adapts an array of OperationResultVO rows to a Swing table, taking the column count, headers and
 * per-column keys from a VouchermodeVO. setTableMode must be called before the table asks for
 * columns, since every column method reads the mode directly. getValueAt turns each row and column
 * key into a display value and falls back to a fixed localized text when a lookup fails.
 */
package nc.ui.gl.voucher.dlg;

import javax.swing.table.AbstractTableModel;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.ml.NCLangRes;
import nc.vo.bd.access.AccessorManager;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.gl.voucher.VouchermodeVO;
import nc.vo.glpub.IVoAccess;

public class OperationResultTableModel extends AbstractTableModel{
    private VouchermodeVO tablemode = null;
    private Object[] m_datas = null;
/**
 * getColumnCount 方法注解。
 * @return int
 */
public int getColumnCount() {
	return getColumns().length;
}
/**
 * getColumnKey 方法注解。
 */
public int getColumnKey( int col ) {
       return  getColumns()[ col ].getColumnkey();
}
/**
 * getColumnName 方法注解。
 * @return java.lang.String
 * @param col int
 */
public String getColumnName(int col) {
        return  getColumns()[ col ].getColumnname() ;
}
/**
 * getColumns 方法注解。
 * @return ColumnmodeVO[]
 */
private ColumnmodeVO[] getColumns() {
	return tablemode.getColumnsmode() ;
}
/**
 * getRowCount 方法注解。
 * @return int
 */
public int getRowCount() {
    // A null row array counts as zero rows, so the table can be shown before any results are set.
    if( getVOs()== null ) return 0 ;
	return getVOs().length;
}
/**
 * getTablemode 方法注解。
 * @return VouchermodeVO
 */
public VouchermodeVO getTableMode() {
	return tablemode;
}
/**
 * getValueAt 用来获得当前行的当前列的值
 * 注意这里是逻辑的获得值
 * @return java.lang.Object
 * @param row int
 * @param col int
 */
public Object getValueAt(int row, int col) {
	// Every element given to setVOs must be an OperationResultVO, because of this cast.
	OperationResultVO tempVO = (OperationResultVO)this.getVOs()[ row ] ;
	int intKey = getColumnKey( col);
    try {
    	switch (intKey) {
    	    // m_intSuccess values 2, 0 and anything else map to three separate localized texts.
    	    case -2 :
        		//状态
        		return tempVO.m_intSuccess==2?
        		       NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000216"):
        		       tempVO.m_intSuccess==0 ?
        		       NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000217"):
        		       NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000048");
             case -1 :
                //描述
                return tempVO.m_strDescription;
    	    case 55:
                return BDGLOrgBookAccessor.
                getGlOrgBookVOByPrimaryKey(
                    ((IVoAccess)(tempVO.m_userIdentical)).getValue(intKey).toString()).getGlorgbookname();
    	    // Keys 201 and 11 both read the value stored under 11 and show the name of the
    	    // document it identifies.
    	    case 201 : 
    	    case 11 :
    	        return AccessorManager.getAccessor("00010000000000000035")
    	                .getDocByPk(((IVoAccess)(tempVO.m_userIdentical)).getValue(11).toString()).getName();
		        
    	    default :
			    return ((IVoAccess)(tempVO.m_userIdentical)).getValue(intKey);
    	} 
    }catch(Exception e ) {
		e.printStackTrace();
		return NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000165");
   }
}
public Object[] getVOs(){
    return m_datas;
}
/**
 * setTableMode 方法注解。
 * @param newTablemode VouchermodeVO
 */
public void setTableMode(VouchermodeVO newTablemode) {
	tablemode = newTablemode;
}
public void setVOs( Object[] newM_datas ){
    m_datas = newM_datas ;
}
}
