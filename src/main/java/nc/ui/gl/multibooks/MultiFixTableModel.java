/*
 * Serves MultiUIVO rows as a table whose columns come from a TableFormatTackle: the column count
 * is its fixed size, and names and value keys come from its ColFormatVO array. Each cell looks up
 * the column's key and either returns data[row].getValue(key) or derives text from other values.
 * Setters replace the rows or the format without firing change events.
 */
package nc.ui.gl.multibooks;

import javax.swing.table.AbstractTableModel;

import nc.bs.logging.Log;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.vo.gl.multibooks.MultiUIVO;
import nc.vo.glcom.ass.AssVO;

public class MultiFixTableModel extends AbstractTableModel {

  TableFormatTackle vo = new TableFormatTackle();

  /**
   * Starts empty so the row count is 0 before setData.
   */
  MultiUIVO[] data = new MultiUIVO[0];

  public int getColumnCount() {

    return vo.getFixedSize(); // 返回列数.

  }

  public TableFormatTackle getFormatVO() {
    return vo;
  }

  public String getColumnName(int col) {
    return vo.getColFormatVOs()[col].getColName();
  }

  public int getRowCount() {
    return data.length;
  }

  public Object getValueAt(int row, int col) {
    try {
    	 Object objtemp=null;
    	int iKey = vo.getColFormatVOs()[col].getColKey();
    	switch(iKey){
    	case 0:{
    		// Key 0 drops text up to the first '-', then keeps text before the next '-'. For
    		// example, "x-y-z" gives "y" and "x-y" gives "y".
    		String strDay=(String)data[row].getValue(45);
    		if(strDay!=null){
    		int index=strDay.indexOf('-');
    		strDay=strDay.substring(index+1);
    		index=strDay.indexOf('-');
    		if(index>0){
    			strDay=strDay.substring(0,index);
        		return strDay;
    		}
    		else{
    			return strDay.substring(index+1);
    		}
    		}
    		else{
    			return null;
    		}
    	}
    	case 1:{
    		String strDay=(String)data[row].getValue(45);
    		if(strDay!=null){
    		int index=strDay.indexOf('-');
    		// Key 1 drops text up to the second '-'. For example, "x-y-z" gives "z"; with no
    		// hyphen, indexOf gives -1 and the whole string is kept.
    		strDay=strDay.substring(index+1);
    		index=strDay.indexOf('-');
    		strDay=strDay.substring(index+1);   	
    		return strDay;
    		}
    		else{
    			return null;
    		}
    	
    	}
    	case 2:{
    		objtemp = data[row].getValue(iKey);
    		Object tt=data[row].getValue(25);
    		// Key 2 joins the value at 25 and the key value with '-'. For example, "B" and "A"
    		// give "B-A". An empty key value gives "", and an empty value at 25 gives just the key
    		// value.
    		objtemp = (objtemp == null || (objtemp.toString().equals("")) ? ""
					: ((tt == null || (tt.toString().equals("")) ? "" : tt.toString() + "-") + (objtemp == null ? ""
							: objtemp.toString())));
    		return objtemp;
    	}
    	case 60:{
    	       // The column's user data is an int pair: the first entry picks an element of the
    	       // AssVO array held at key 60, and the second is the key read from it.
    	       int[] info=(int[])vo.getColFormatVOs()[col].getUserData();
               objtemp=data[row].getValue(60);
               objtemp=(objtemp==null?null:((AssVO[])objtemp)[info[0]].getValue(info[1]));
               return objtemp;
    	}    
    	default:{
    		return data[row].getValue(iKey);
    	}
    	} 
    } catch (Exception e) {

      // Any failure while reading a cell, such as a bad cast or index, is logged and the cell
      // shows null.
      Log.getInstance(this.getClass()).error(e);

      return null;

    }
  }

  public void setData(MultiUIVO[] p_data) {
    data = p_data;
  }

  public void setFormatVO(TableFormatTackle p_vo) {
    vo = p_vo;
  }

}
