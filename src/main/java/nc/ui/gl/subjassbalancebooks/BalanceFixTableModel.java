/*
 * Table model that shows BalanceBSVO rows through the column formats held in a
 * NewTableFormatTackle. The column count is the fixed-column size, and each column's key picks
 * which row value is read. Two toggles, display mode and foreign name, change only how the subject
 * column is shown; each toggle fires a full data refresh.
 */
package nc.ui.gl.subjassbalancebooks;

import javax.swing.table.AbstractTableModel;

import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.glcom.displayformattool.DispnameModeSwitchUtil;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.ass.AssVO;

import org.apache.commons.lang3.StringUtils;

public class BalanceFixTableModel extends AbstractTableModel {
	
	NewTableFormatTackle vo = new NewTableFormatTackle();

	BalanceBSVO[] data = new BalanceBSVO[0];

	Integer subjDispMode=null;
	boolean subjDispForeign=false;
	
	/**
	 * Moves to the next subject display mode via DispnameModeSwitchUtil, then repaints so the
	 * key-1 column picks up the new mode.
	 */
	public int switchDispMode(){
		subjDispMode=DispnameModeSwitchUtil.switchDispMode(subjDispMode);
		fireTableDataChanged();
		return subjDispMode;
	}
	public boolean switchForeign(){
		subjDispForeign= !subjDispForeign;
		fireTableDataChanged();
		return subjDispForeign;
	}
	
	public NewTableFormatTackle getVo(){
		return vo;
	}
	
	@Override
	public int getColumnCount() {
		return vo.getFixedSize();
	}
	
	@Override
	public String getColumnName(int col){
		return vo.getColFormatVOs()[col].getColName();
	}

	@Override
	public int getRowCount() {
		return data.length;
	}

	@Override
	public Object getValueAt(int arg1, int arg2) {
		try {
			// Key 63 is shown as auxiliary text built with the row's value 59. Key 1 is replaced
			// by the cached subject's display name when value 50 is non-empty. Any other key
			// returns the raw value. An exception prints a trace and leaves the cell null.
			Object colObject = data[arg1].getValue(vo.getColFormatVOs()[arg2].getColKey());
			if (vo.getColFormatVOs()[arg2].getColKey() == 63) {
				String assShowInfo = ShowContentCenter.getShowAss((String) data[arg1].getValue(59),(AssVO[]) colObject);
				return assShowInfo;
			} else if (vo.getColFormatVOs()[arg2].getColKey() != 1) {
				return colObject;
			}
			String pk_accsubj = (String) data[arg1].getValue(50);
			if (StringUtils.isEmpty(pk_accsubj)) {
				return colObject;
			}
			AccsubjVO subj = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_accsubj);
			return DispnameModeSwitchUtil.getSubjDispNameGL000(subjDispMode, subjDispForeign, subj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Fires no change event, so callers must refresh the table. The array must not be null,
	 * because getRowCount reads its length.
	 */
	public void setData(BalanceBSVO[] p_data){
		data = p_data;
	}
	
	public void setFormatVO(NewTableFormatTackle p_vo){
		vo = p_vo;
	}
}
