/*
 * Table model for the fixed columns of a detail table. Column count and names come from the
 * TableFormatTackle, and rows come from the TableDataModel set through setData. Each cell is
 * resolved through the column's key: keys 0 and 1 take parts of the date string stored under key
 * 45, key 2 joins voucher type and number, key 60 reads one value from an AssVO array, and any
 * other key is read directly.
 */
package nc.ui.gl.assattributedetail;

import javax.swing.table.AbstractTableModel;

import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.vo.glcom.ass.AssVO;

/**
 *  功能:  定义固定列表格操作
 */
public class AssDetailFixTableModel extends AbstractTableModel {
	TableFormatTackle vo = new TableFormatTackle();
	private TableDataModel dataModel;

/**
 * AssDetailFixTableModel 构造子注解。
 */
public AssDetailFixTableModel() {
	
	super();
}

/**
 * @return int
 */
public int getColumnCount() { 
	// Only the fixed-column count is exposed; the format object can be swapped with setFormatVO.
	return vo.getFixedSize();
}

/**
 * @return java.lang.String
 * @param col int
 */
public String getColumnName(int col) {
	
	return vo.getColFormatVOs()[col].getColName();
}

public TableFormatTackle getFormatVO() {
	return vo;
}

/**
 * @return int
 */
public int getRowCount() {
	// Reports zero rows until a data model with data has been set.
	return ((dataModel!=null) && (dataModel.getData()!=null)) ? dataModel.getData().length : 0;
}

/**
 * @return java.lang.Object
 * @param row int
 * @param col int
 */
public Object getValueAt(int row, int col){
	
	try{
		Object objtemp = null;
		String strDay = null;			
		int iKey = vo.getColFormatVOs()[col].getColKey();
			
		switch(iKey){
			case 0 : 
			{  
				// 从列 45 的日期串中取日部分
				strDay = (String)dataModel.getValue(row,45,6);
				// For a value shaped "A-B-C", cutting after the first dash leaves "B-C", and
				// cutting before the next dash returns "B".
				if(strDay != null)
				{
					int index = strDay.indexOf('-');
					strDay = strDay.substring(index+1);
					index = strDay.indexOf('-');
					if(index > 0)
					{
					    strDay = strDay.substring(0,index);
					    return strDay;
					}
					// 没有日部分时按下一分支取最后一段
				}
				else
					return null;
			}
			case 1 :
			{				
				// For "A-B-C", both cuts return "C"; for "A" with no dash, indexOf gives -1, so
				// both cuts keep the whole string.
				strDay = (String)dataModel.getValue(row,45,6);
				if(strDay != null)
				{				
					int index = strDay.indexOf('-');
					strDay = strDay.substring(index+1);
					index = strDay.indexOf('-');
					strDay = strDay.substring(index+1);
					return strDay;					
				}
				else
					return null;
			}
			case 2 :
			{
				// 凭证类别-凭证号
				Object voucherType = dataModel.getValue(row,25,6);
				Object voucherNO = dataModel.getValue(row,iKey,6);
				// Type "T" with number "5" gives "T-5"; a null or empty number gives "", and a
				// null type gives just "5".
				objtemp = (voucherNO==null||voucherNO.equals(""))?"":((voucherType==null)?"":voucherType.toString()+"-")+((voucherNO==null)?"":voucherNO.toString());
			}	
			break;

			case 60 :
			{
				// The column's user data is an int pair: the first value indexes the AssVO array,
				// and the second is the key read from that AssVO.
				int[] info = (int[])vo.getColFormatVOs()[col].getUserData();
				objtemp = dataModel.getValue(row,60,6);
				objtemp = (objtemp==null? null: ((AssVO[])objtemp)[info[0]].getValue(info[1]));
			}	
			break;
				
			default : objtemp = dataModel.getValue(row,iKey,6);
		}	
				
		return objtemp;
	}catch(Exception e)
	{
		e.printStackTrace();
		return null;
	}
}

/**
 * @param p_data nc.ui.gl.accbook.TableDataModel
 */
public void setData(TableDataModel p_data) {
	dataModel = p_data;
}

/**
 * @param p_vo nc.ui.gl.accbook.TableFormatTackle
 */
public void setFormatVO(TableFormatTackle p_vo) {
	vo = p_vo;
}
}
