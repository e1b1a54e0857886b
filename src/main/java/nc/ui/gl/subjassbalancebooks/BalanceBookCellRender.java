/*
 * Renders balance-book table cells: rows whose subject has auxiliary items get a custom foreground
 * color, all other rows are black, and a tooltip shows the row's auxiliary values. The renderer
 * looks up its data as vos[row], so setVos must get an array that lines up with the table's rows.
 * The free-value check uses one of two sources. When the row's value 59 is blank, it looks the
 * subject up in AccsubjDataCache by value 50. Otherwise it reads a "<code>@@HASASS" flag from the
 * query VO's subject display info, keyed by value 59.
 */
package nc.ui.gl.subjassbalancebooks;

import java.awt.Color;
import java.awt.Component;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import nc.bs.logging.Logger;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.balance.SubjDispVO;

public class BalanceBookCellRender  extends DefaultTableCellRenderer {

	private BalanceBSVO[] vos = null;

	private GlQueryVO qryvo = null;

	public BalanceBSVO[] getVos() {
		return vos;
	}

	public void setVos(BalanceBSVO[] vos) {
		this.vos = vos;
	}
	
/**
 * Returns true only when the row's subject is found to carry auxiliary items. Any exception from
 * getValue is logged and the value is treated as null, which leads to false.
 */
public boolean isSubjFreeValueed(BalanceBSVO vo){
	boolean isFreeValueed = false;
	Object pk_glorgbook = null;
	try{
		pk_glorgbook = vo.getValue(59);
	}catch(Exception e){
		Logger.error(e.getMessage(),e);
	}
	// A null or whitespace-only book key selects the cache path, which checks whether the
	// subject's getSubjass vector is non-empty.
	if(pk_glorgbook == null || pk_glorgbook.toString().trim().length() <= 0 ){
		Object o_PK_Subj = null;
		try{
			o_PK_Subj = vo.getValue(50);
		}catch(Exception e){
			Logger.error(e.getMessage(),e);
		}
		if(o_PK_Subj != null){
			String pk_subj = o_PK_Subj.toString();
			AccsubjVO tempSubjvo = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_subj);
			if(tempSubjvo != null){
				Vector tempVector = tempSubjvo.getSubjass();
				if(tempVector != null && tempVector.size() > 0){
					isFreeValueed =  true;
				}
			}
		}
	}else{
		Object subjcode = null;
		try{
			subjcode = vo.getValue(0);
		}catch(Exception e){
			Logger.error(e.getMessage(),e);
		}
		if(subjcode != null){
			// Both branches need a query VO. They read the map stored for this book under subject
			// code plus "@@HASASS", so code 1001 reads key "1001@@HASASS". Only the exact string
			// "Y" counts as true.
			if(getQryvo() != null && getQryvo().isUseSubjVersion()){
				SubjDispVO subjdispvo = getQryvo().getSubjdispinfo();
				if(subjdispvo != null && subjdispvo.getSubjDispInfo().get(pk_glorgbook) != null){
					String hasass = (String) ((Map) subjdispvo.getSubjDispInfo().get(pk_glorgbook)).get(subjcode+"@@HASASS");
					if(hasass != null && hasass.equals("Y")){
						isFreeValueed =  true;
					}
				}
			}else{
				if(getQryvo() != null){
					SubjDispVO subjdispvo = getQryvo().getSubjdispinfo();
					if(subjdispvo != null && subjdispvo.getSubjDispInfo().get(pk_glorgbook) != null){
						String hasass = (String) ((Map) subjdispvo.getSubjDispInfo().get(pk_glorgbook)).get(subjcode+"@@HASASS");
						if(hasass != null && hasass.equals("Y")){
							isFreeValueed =  true;
						}
					}						
				}
			}
		}
	}
	
	return isFreeValueed;
}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if(vos != null){
			// Rows past the end of vos get default rendering, and their foreground is not reset
			// here.
			if(row >= vos.length)
				return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,column);
			try {
				// The tooltip is set only when column 62 or 63 holds a value; otherwise it is
				// cleared.
				setToolTipText(null);
				// If getValue or the casts throw, the error is logged and rendering goes on
				// without a tooltip.
				if(vos[row].getValue(62) != null || vos[row].getValue(63) != null){
					String assTip = "";
					assTip = ShowContentCenter.getShowAss(
							(String) vos[row].getValue(59),
							(AssVO[]) vos[row].getValue(63));
					setToolTipText(assTip);
				}
			} catch (Exception e) {
	            Logger.error(e.getMessage(), e);
			}
			// The renderer is one shared component, so a color is set on every call. Otherwise the
			// color from the previous cell would carry over. Because it is set after super, it
			// also overrides the selection foreground.
			if (isSubjFreeValueed(vos[row])) {
				Component tempCom = super.getTableCellRendererComponent(table,value, isSelected, hasFocus, row, column);
				if(tempCom != null){
					tempCom.setForeground(nc.ui.gl.balancebooks.ColorFactory.CLISFREEVALUEFORBLC);
				}
				return tempCom;
			}else{
				Component tempCom = super.getTableCellRendererComponent(table,value, isSelected, hasFocus, row, column);
				if(tempCom != null){
					tempCom.setForeground(new Color(0, 0, 0));
				}				
				return tempCom;
			}
		}else{
			// With no vos assigned, every cell is drawn black.
			Component tempCom = super.getTableCellRendererComponent(table,value, isSelected, hasFocus, row, column);
			tempCom.setForeground(new Color(0, 0, 0));
			return tempCom;
		}

	}
	public GlQueryVO getQryvo() {
		return qryvo;
	}
	public void setQryvo(GlQueryVO qryvo) {
		this.qryvo = qryvo;
	}

	
}
