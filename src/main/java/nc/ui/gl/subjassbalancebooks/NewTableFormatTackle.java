/*
 * Overrides column alignment so that any column without its own renderer gets a
 * BalanceBookCellRender. Each table column takes its alignment from the next visible column
 * format. Hidden formats are skipped, so table columns and formats stay in step.
 */
package nc.ui.gl.subjassbalancebooks;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import nc.ui.gl.accbook.TableFormatTackle;

/**
 * 表格列格式化类
 *
 */
public class NewTableFormatTackle extends TableFormatTackle {
	
	@Override
	public void setAlignment(JTable p_table){
		TableColumnModel tcm = p_table.getColumnModel();
		// Starts after the fixed formats; setFixAlignment starts at 0. For example, with
		// fixColSize 2, format 2 hidden and format 3 visible, table column 0 is aligned by format
		// 3.
		int j = fixColSize;
		TableColumn tm = null;
		TableCellRenderer tcr = null;
		for (int i = 0; i < tcm.getColumnCount(); i++) {
			while (j < colFormats.length && !(colFormats[j].isVisiablity()))
				j++;
			tm = tcm.getColumn(i);
			tcr = tm.getCellRenderer();
			if(tcr==null){
				tcr = new BalanceBookCellRender();
				tm.setCellRenderer(tcr);
			}
			((DefaultTableCellRenderer) tcr).setHorizontalAlignment(colFormats[j].getAlignment());
			j++;
		}
	}
	
	@Override
	public void setFixAlignment(JTable p_table){
		TableColumnModel tcm = p_table.getColumnModel();
		int j = 0;
		TableColumn tm = null;
		TableCellRenderer tcr = null;
		for (int i = 0; i < tcm.getColumnCount(); i++) {
			while (j < colFormats.length && !(colFormats[j].isVisiablity()))
				j++;
			tm = tcm.getColumn(i);
			tcr = tm.getCellRenderer();
			if(tcr==null){
				tcr = new BalanceBookCellRender();
				tm.setCellRenderer(tcr);
			}
			((DefaultTableCellRenderer) tcr).setHorizontalAlignment(colFormats[j].getAlignment());
			j++;
		}
	}

}
