/*
 * Paints every cell of a balance-table row with ColorFactory.CLISFREEVALUEFORBLC when that row's
 * subject, looked up in AccsubjDataCache, has at least one auxiliary accounting item, and paints
 * it white otherwise. The VO array given to setVos is indexed directly by the table's row number,
 * so it must line up with the rows the table shows.
 */
package nc.ui.gl.mrbalancebooks;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import nc.ui.gl.datacache.AccsubjDataCache;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.balancebooks.BalanceBSVO;

/**
 * 余额表中，科目设有辅助核算项目的行以一种关键颜色区别显示
 */

public class BalanceBookCellRender extends DefaultTableCellRenderer {
	//余额表VO数组，调用此类的setVos(BalanceBSVO[] vos)设置
	private BalanceBSVO[] vos = null;

/**
* 获取余额表VO数组。
*/

	public BalanceBSVO[] getVos() {
		return vos;
	}

/**
 * 设置余额表VO数组。
 */

	public void setVos(BalanceBSVO[] vos) {
		this.vos = vos;
	}

/**
 * 判断余额表的某个VO的账户是否进行了辅助核算。
 * BalanceBSVO vo：待判断的余额表行VO；
 * 返回值：在科目中设定了辅助核算项目为true；否则为false。
 */

public boolean isSubjFreeValueed(BalanceBSVO vo) {
	// Stays false: the matching case returns true directly, so this is only returned when no
	// auxiliary item is found.
	boolean isFreeValueed = false;
	Object o_PK_Subj = null;
	try {
		//科目主键
		o_PK_Subj = vo.getValue(50);
	} catch (Exception e) {
		// A failed read is only printed; o_PK_Subj stays null and the method answers false.
		e.printStackTrace();
	}
	if (o_PK_Subj != null) {
		String pk_subj = o_PK_Subj.toString();
		AccsubjVO tempSubjvo =
			AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_subj);
		// A subject missing from the cache, or one with a null or empty subjass, counts as having
		// no auxiliary accounting.
		if (tempSubjvo != null
			&& tempSubjvo.getSubjass() != null
			&& tempSubjvo.getSubjass().size() > 0) {
			return true;
		}
	}
	return isFreeValueed;
}

@Override
public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	// With no VOs set, every cell is white; otherwise vos[row] is read, so vos needs at least as
	// many entries as the table has rows.
	if(vos != null && vos.length > 0){
		if(isSubjFreeValueed(vos[row])){
			Component tempCom = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			tempCom.setBackground(ColorFactory.CLISFREEVALUEFORBLC);
			
			return tempCom;
		}else{
			Component tempCom = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// DefaultTableCellRenderer.setBackground also stores the colour as its unselected
			// background, so white must be set explicitly or the highlight from an earlier row
			// would carry over.
			tempCom.setBackground(new Color(255,255,255));
			
			return tempCom;
		}
		
	}else{
		Component tempCom = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		tempCom.setBackground(new Color(255,255,255));
		
		return tempCom;
	}
}
}
