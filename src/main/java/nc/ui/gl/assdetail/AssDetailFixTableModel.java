/*
 * Serves as a Swing table model for the fixed columns of an auxiliary-accounting detail ledger,
 * reading each cell from a TableDataModel. A TableFormatTackle supplies the column count, names
 * and per-column keys. getValueAt maps each key to a value: it derives month or day from a
 * dash-separated date, prefixes voucher numbers with their type, picks one auxiliary item, or
 * formats the subject name. The two switch methods change how subject names show and then refire
 * the table so those cells are rebuilt.
 */
package nc.ui.gl.assdetail;

import javax.swing.table.AbstractTableModel;

import nc.bs.logging.Log;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.glcom.displayformattool.DispnameModeSwitchUtil;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.glcom.ass.AssVO;

import org.apache.commons.lang3.StringUtils;

public class AssDetailFixTableModel extends AbstractTableModel{
	TableFormatTackle vo = new TableFormatTackle();
	private TableDataModel dataModel;
	/**
	 * Each switch fires a data change so that key-64 cells are recomputed with the new mode or
	 * foreign flag.
	 */
	public int switchDispMode(){
		subjDispMode = DispnameModeSwitchUtil.switchDispMode(subjDispMode);
		fireTableDataChanged();
		return subjDispMode;
	}
	public boolean switchForeign(){
		subjDispForeign = !subjDispForeign;
		fireTableDataChanged();
		return subjDispForeign;
	}
	private Integer subjDispMode = null;//科目显示模式
	private boolean subjDispForeign = false;//外币显示
	public Integer getSubjDispMode() {
		return subjDispMode;
	}
	public boolean isSubjDispForeign() {
		return subjDispForeign;
	}
	public int getColumnCount() {
		// Only the fixed columns are counted, though getColumnName indexes the full column-format
		// array.
		return vo.getFixedSize();
	}
	public String getColumnName(int col){
		return vo.getColFormatVOs()[col].getColName();
	}
	public TableFormatTackle getFormatVO(){
		return vo;
	}
	public int getRowCount() {
		// Stays 0 until setData supplies rows, so getValueAt is not reached before then.
		return (dataModel != null && dataModel.getData() != null) ? dataModel.getData().length : 0;
	}
	public Object getValueAt(int row, int col) {
		
		 try {
		  Object objtemp = null;
		  int iKey = vo.getColFormatVOs()[col].getColKey();
		  switch (iKey)
		  {
		   case 0: // 月
		    // Keeps the text between the first and second dash, so "A-B-C" gives "B"; with only
		    // one dash, as in "A-B", the remainder "B" is returned whole.
		    String strDay = (String) dataModel.getValue(row, 45, 6);
		    if (strDay != null)
		    {
		     int index = strDay.indexOf('-');
		     strDay = strDay.substring(index + 1);
		     index = strDay.indexOf('-');
		     if (index > 0)
		     {
		      strDay = strDay.substring(0, index);
		      objtemp = strDay;
		     }
		     else
		      // 没有第二个分隔符时取日的部分
		      objtemp = strDay.substring(index + 1);
		    }
		    else
		     objtemp = null;
		    break;
		   case 1: // 日
		    // Keeps the text after the last of two dashes, so "A-B-C" gives "C".
		    strDay = (String) dataModel.getValue(row, 45, 6);
		    if (strDay != null)
		    {
		     int index = strDay.indexOf('-');
		     strDay = strDay.substring(index + 1);
		     index = strDay.indexOf('-');
		     strDay = strDay.substring(index + 1);
		     objtemp = strDay;
		    }
		    else
		     objtemp = null;
		    break;
		   case 2: // 凭证号
		    Object voucherType = dataModel.getValue(row, 25, 6);
		    Object voucherNO = dataModel.getValue(row, iKey, 6);
		    if (voucherNO == null || voucherNO.equals(""))
		     objtemp = "";
		    else
		    {
		     // A null type drops the prefix, giving just the number; otherwise the result is
		     // "type-number".
		     String typeTemp = voucherType == null ? "" : voucherType.toString() + "-";
		     String voNo = voucherNO == null ? "" : voucherNO.toString();
		     objtemp = typeTemp + voNo;
		    }
		    break;
		   case 60:
		    // The column's user data holds two ints: which AssVO in the row's array to use, and
		    // the argument passed to its getValue.
		    int[] info = (int[]) vo.getColFormatVOs()[col].getUserData();
		    objtemp = dataModel.getValue(row, 60, 6);
		    objtemp = objtemp == null ? null : ((AssVO[]) objtemp)[info[0]].getValue(info[1]);
		    break;
		   case 64:
		    String value = (String) dataModel.getValue(row, iKey, 6);
		    String pk_accsubj = (String) dataModel.getValue(row, 62, 6);
		    // An empty name is returned unchanged; otherwise the subject is looked up by the
		    // key-62 primary key and formatted with the current display mode and foreign flag.
		    if (StringUtils.isEmpty(value))
		     objtemp = value;
		    else
		    {
		     AccsubjVO subj = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_accsubj);
		     objtemp = DispnameModeSwitchUtil.getSubjDispNameGL000(subjDispMode, subjDispForeign, subj);
		    }
		    break;
		   default:
		    objtemp = dataModel.getValue(row, iKey, 6);
		    break;
		  }
		  return objtemp;
		 } catch (Exception e) {
		  // Any failure, such as a bad cast or index, is logged and the cell shows null.
		  Log.getInstance(getClass()).error(e);
		 }
		 return null;
		}
	
	public void setData(TableDataModel p_data) {
		this.dataModel = p_data;
	}
	public void setFormatVO(TableFormatTackle p_vo) {
		this.vo= p_vo;
	}

}
