/*
 * Applies an array of per-column format records to a pair of Swing tables: a frozen (fixed) left
 * table and a scrolling main table. setColFormatVO must run first, because it stores the formats,
 * counts the leading frozen ones into fixColSize and sizes reserv with one slot per format. The
 * width, visibility, alignment and grouped-header methods then walk formats and table columns side
 * by side. A frozen format i maps to fixed-table column i, and any other format maps to main-table
 * column i - fixColSize, in both cases less the hidden columns before it. reserv holds each column
 * pulled out for being hidden, so the next visibility pass can put it back.
 */
package nc.ui.gl.accbook;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import nc.ui.gl.balancebooks.BalanceBookCellRender;
import nc.ui.gl.balancebooks.GlBillTableCellRenderer;
import nc.ui.pub.beans.table.ColumnGroup;
import nc.ui.pub.beans.table.GroupableTableHeader;
import nc.vo.gl.accbook.ColFormatVO;
import nc.vo.glpub.GlBusinessException;

public class TableFormatTackle {
	///列格式设置
	protected ColFormatVO[] colFormats = null;
	//冻结列的列数
	protected int fixColSize = 0;
	
	/**
	 * One slot per format: a non-null entry is the TableColumn removed from its model because the
	 * format is invisible, and null means the column is in the model.
	 */
	private Object[] reserv = null;
	
	//保留字段
	private Object userData;	
/**
 * 取得冻结列的列数
 */
public int getFixedSize(){
	return fixColSize;
}
/**
 * 设置非冻结列的列宽
 */
public void setColWidth(JTable table) {
	TableColumnModel tcm = table.getColumnModel();
	// Format i maps to table column i-fixColSize less earlier hidden columns; a hidden column is
	// sized through its reserved object. setTableFormat sets widths before visibility.
	int missedColCount = 0;
	for (int i = fixColSize; i < colFormats.length; i++) {
		TableColumn col;
		if (reserv[i] != null) {
			col = (TableColumn) reserv[i];
			missedColCount = missedColCount + 1;
		}
		else
			col = tcm.getColumn(i-fixColSize-missedColCount);
		col.setPreferredWidth(colFormats[i].getColWidth());
		col.setWidth(colFormats[i].getColWidth());
	}	
}
/**
 * 设置冻结列的列宽：按照列名显示的全部宽度
 */
public void setFixColWidth(JTable p_fixTable) {
	TableColumnModel tcm = p_fixTable.getColumnModel();
	// When the header text is wider than the configured width, the column gets the text width plus
	// 20 pixels, e.g. a 90 px header over an 80 px setting gives 110; otherwise the configured
	// width is used.
	for (int i = 0; i < fixColSize; i++) {
		TableColumn col = tcm.getColumn(i);
		FontMetrics  fm=p_fixTable.
				                   getFontMetrics(nc.ui.pub.style.Style.getDefaultFont());
		int length=fm.stringWidth(col.getHeaderValue().toString());
		if(length>colFormats[i].getColWidth()){
			col.setPreferredWidth(length+20);
			col.setWidth(length+20);
		}
		else{
			col.setPreferredWidth(colFormats[i].getColWidth());
			col.setWidth(colFormats[i].getColWidth());
		}
	}	
	// The viewport width is the sum of the frozen column widths, so the fixed table takes only the
	// space its columns need.
	p_fixTable.setPreferredScrollableViewportSize(new Dimension(tcm.getTotalColumnWidth(),p_fixTable.getHeight()));	
}
/**
 * 设置冻结列的显示属性
 */
public void setFixVisiablity(JTable table)
{
	TableColumnModel tcm = table.getColumnModel();

	//首先恢复刚刚隐藏的列
	for (int i = 0; i < fixColSize; i++) {
		if (reserv[i] == null)
			continue;
		tcm.addColumn((TableColumn)reserv[i]);
		tcm.moveColumn(tcm.getColumnCount()-1, i);
		reserv[i] = null;
	}
	for (int i = 0; i < fixColSize; i++) {
		if (!colFormats[i].isVisiablity()) {
			// JTable.getColumn looks the column up by identifier, so each hidden frozen column
			// must carry its format's column name as its identifier.
			TableColumn c = table.getColumn(colFormats[i].getColName());
			tcm.removeColumn(
				table.getColumn(colFormats[i].getColName()));
			reserv[i] = c;
		}
	}
	table.setPreferredScrollableViewportSize(new Dimension(tcm.getTotalColumnWidth(),table.getHeight()));	
	
}
/**
 * 设置非冻结列的显示属性
 */
public void setVisiablity(JTable table) {
	TableColumnModel tcm = table.getColumnModel();

	//首先恢复刚刚隐藏的列
	for (int i = fixColSize; i < reserv.length; i++) {
		try {
			if (reserv[i] == null)
				continue;
			tcm.addColumn((TableColumn) reserv[i]);
			tcm.moveColumn(tcm.getColumnCount() - 1, i-fixColSize);
			reserv[i] = null;
		}
		catch (Exception e) {
			System.out.println(i);
			e.printStackTrace();
			// Any failure while re-adding or moving is rethrown as GlBusinessException carrying
			// the original message.
			throw new GlBusinessException(e.getMessage());
		}
	}
	int missedColCount = 0;
	for (int i = fixColSize; i < colFormats.length; i++){
		if (!colFormats[i].isVisiablity()) {
			// Each removal shifts later columns left, hence the running offset: with fixColSize 2
			// and formats 3 and 4 hidden, format 3 is column 1, and after its removal format 4 is
			// also column 4-2-1 = 1.
			TableColumn c = tcm.getColumn(i-fixColSize-missedColCount);
			tcm.removeColumn(c);
			missedColCount = missedColCount + 1;
			reserv[i] = c;
		}
	}
	// The main table's viewport width is refreshed to the total of the columns left visible.
	table.setPreferredScrollableViewportSize(new Dimension(tcm.getTotalColumnWidth(),table.getHeight()));
}
public ColFormatVO getColFormat(int p_key){
	// Linear search returning the first format with a matching key, or null when there is none or
	// no formats are set.
	for(int i=0;colFormats!=null&&i<colFormats.length;i++){
		if(colFormats[i].getColKey()==p_key){
			return colFormats[i];
		}
	}
	return null;
}
/**
 * 取得列格式设置的VO组
 */
public ColFormatVO[] getColFormatVOs() {
	return colFormats;
}
/**
 * 取得冻结列的列数
 */
public int getFixedColSize(){
	return fixColSize;
}
/**
 * 本对象取得冻结列中不可见列的总数
 */
public int getFixInvisableSize() {
	if (colFormats == null)
		return 0;
	int size=0;
	for (int i=0;i<fixColSize;i++) {
		if (!colFormats[i].isVisiablity())
			size++;
	}
	return size;
}
/**
 * 本对象取得本对象中不可见列的总数
 */
public int getInvisableSize() {
	if (colFormats == null)
		return 0;
	int size=0;
	for (int i=fixColSize;i<colFormats.length;i++) {
		if (!colFormats[i].isVisiablity())
			size++;
	}
	return size;
}
/**
 * 获取保留字段
 */
public Object getUserData(){
	return userData;
}
/**
 * 设置非冻结列的对齐方式
 */
public void setAlignment(JTable p_table) {
	TableColumnModel tcm = p_table.getColumnModel();
	int j = fixColSize;

	TableColumn tm = null;
	TableCellRenderer tcr = null;
	for (int i = 0; i < tcm.getColumnCount(); i++) {
		// j skips invisible formats, so visible column i is paired with the next visible format
		// counted from fixColSize.
		for (; j < colFormats.length && !colFormats[j].isVisiablity(); j++) {
			;
		}
		tm = tcm.getColumn(i);
		tcr = tm.getCellRenderer();
		// A column with no renderer gets a BalanceBookCellRender; any existing renderer must be
		// castable to GlBillTableCellRenderer.
		if (tcr == null) {
			tcr = new BalanceBookCellRender();
			tm.setCellRenderer(tcr);
		}
		((GlBillTableCellRenderer) tcr).setHorizontalAlignment(
			colFormats[j].getAlignment());
		j = j + 1;
	}
}
/**
 * 设置列格式设置的VO组，并计算冻结列的列数
 */
public void setColFormatVO(ColFormatVO[] p_formatVOs) {
	colFormats = p_formatVOs;
	fixColSize =0;
	// Only the leading run of frozen formats counts: flags frozen, frozen, not, frozen give
	// fixColSize 2.
	for(int i=0;i<colFormats.length;i++){
		if(colFormats[i].isFrozen()){
			fixColSize++;
		}
		else{
			break;
		}
	}
	// A fresh reserv forgets any columns hidden under the previous formats, so call this before
	// hiding columns, not between a hide and its restore.
	reserv = new Object[p_formatVOs.length];
	for (int i = 0; i < p_formatVOs.length; i++) {
		reserv[i] = null;
	}	
}
/**
 * 设置冻结列的对齐方式
 */
public void setFixAlignment(JTable p_table) {
	TableColumnModel tcm = p_table.getColumnModel();
	int j = 0;

	TableColumn tm = null;
	TableCellRenderer tcr = null;
	for (int i = 0; i < tcm.getColumnCount(); i++) {
		// As in setAlignment, but j starts at format 0 because the fixed table holds the frozen
		// columns.
		for (; j < colFormats.length && !colFormats[j].isVisiablity(); j++) {
			;
		}
		tm = tcm.getColumn(i);
		tcr = tm.getCellRenderer();
		if (tcr == null) {
			tcr = new BalanceBookCellRender();
			tm.setCellRenderer(tcr);
		}
		((GlBillTableCellRenderer) tcr).setHorizontalAlignment(
			colFormats[j].getAlignment());
		j = j + 1;
	}
}
/**
 * 设置冻结列的复合表头
 */
public int setFixMultiHead(JTable table) {
	// Consecutive visible frozen columns whose trimmed multi-head strings match become one
	// ColumnGroup, and the return value counts the groups added. A run of one column gets no
	// group: that column's header is set to the multi-head string instead. For example,
	// multi-heads null, "A", "A", "B", null give a group "A" of two columns, and the fourth
	// column's header becomes "B"; the result is 1.
	TableColumnModel cm = table.getColumnModel();
	GroupableTableHeader header = (GroupableTableHeader)table.getTableHeader();
	header.clearColumnGroups();
	
	String[] colNames1 = new String[colFormats.length];
	String[] colNames2 = new String[colFormats.length];

	for (int i = 0; i < colFormats.length; i++) {
		colNames1[i] = colFormats[i].getColName();
		colNames2[i] = colFormats[i].getMultiHeadStr();
	}

	ColumnGroup group = null;

	boolean isStartCombine = false;
	int missedColCount = 0;
	// 列组合的数量
	int groupCols = 0;
	//组合表头的组数
	int groupCount = 0;
	for (int i = 0; i < fixColSize; i++) {
		if (reserv[i] == null) {
			cm.getColumn(i - missedColCount).setHeaderValue(
				colNames1[i]);
			// 列为非复合列
			if (colNames2[i] == null) {
				// 前一个为复合列：前已有复合列
				if (isStartCombine) {
					// 如果组合的列数为一，则将上一列列名修改成组合列名
					if (groupCols != 1) {
						// 列组合的数量为非1：将组合表头添加到总的显示表头中
						header.addColumnGroup(group);
						groupCount += 1;
					}
					else {
						// 列组合的数量为1:将上一个列对象的名称设定为主表头名称
						cm
							.getColumn(
								i - 1 - missedColCount)
							.setHeaderValue(colNames2[i - 1]);
					}
					group = null;
					isStartCombine = false;
				}
			}
			// 复合列对象，而且前一个不是为复合列
			else if (!isStartCombine) {
				// 作成一个复合列组合
				group = new ColumnGroup(colNames2[i]);
				groupCols = 0;
				// 添加当前列对象到组合对象中
				group.add(cm.getColumn(i - missedColCount));
				groupCols += 1;
				isStartCombine = true;
			}
			// 复合列，而且与前一个是相同组
			else if (colNames2[i].trim().equals(colNames2[i - 1].trim())) {
				group.add(cm.getColumn(i - missedColCount));
				groupCols += 1;
			}
			// 复合列，不是与前一个相同组
			else {
				// 前面作成一个复合列组合：将该组合添加到表头中
				if (groupCols != 1) {
					header.addColumnGroup(group);
					groupCount += 1;
				}
				// 前面作成的复合列组合的对象只有一个：将上一个列对象的名称设定为主表头名称
				else {
					cm.getColumn(i - 1 - missedColCount).setHeaderValue(colNames2[i - 1]);
				}
				// 新作成一个复合列组合:添加当前对象
				group = new ColumnGroup(colNames2[i]);
				groupCols = 0;
				group.add(cm.getColumn(i - missedColCount));
				groupCols += 1;
				isStartCombine = true;
			}
		}
		else {
			//如果正在组合并且组合对象的数量为1则将其列名改变
			if (isStartCombine = group!=null) {
				if (groupCols != 1) {
					header.addColumnGroup(group);
					groupCount += 1;
				} else
					cm.getColumn(i - 1 - missedColCount).setHeaderValue(colNames2[i - 1]);
				group = null;
				isStartCombine = false;
			}
			missedColCount = missedColCount + 1;
		}
	}
	// A run still open after the last frozen format is closed the same way, using the last visible
	// frozen column's index.
	if (isStartCombine) {
		// 如果组合的列数为一，则将上一列列名修改成组合列名
		if (groupCols != 1) {
			// 列组合的数量为非1：将组合表头添加到总的显示表头中
			header.addColumnGroup(group);
			groupCount += 1;
		} else
			cm.getColumn(fixColSize - 1 - missedColCount).setHeaderValue(colNames2[fixColSize - 1]);
		group = null;
	}
	return groupCount;
}
//设定冻结列表的表头。
private void setFixTableFormat(JTable fixTable){
	// Widths are set first while every column is still reachable; visibility then hides columns,
	// and the header pass skips those in reserv.
	setFixColWidth(fixTable);
	setFixVisiablity(fixTable);
	setFixMultiHead(fixTable);
}
/**
 * 设置复合表头
 */
public int setMultiHead(JTable table) {
	// Same grouping rules as setFixMultiHead, applied to the non-frozen columns at index i -
	// fixColSize less earlier hidden ones.
	TableColumnModel cm = table.getColumnModel();
	GroupableTableHeader header = (GroupableTableHeader)table.getTableHeader();
	header.clearColumnGroups();
	String[] colNames1 = new String[colFormats.length];
	String[] colNames2 = new String[colFormats.length];

	for (int i = 0; i < colFormats.length; i++) {
		colNames1[i] = colFormats[i].getColName();
		colNames2[i] = colFormats[i].getMultiHeadStr();
	}

	ColumnGroup group = null;

	boolean isStartCombine = false;
	
	int missedColCount = 0;
	
	// 列组合的数量
	int groupCols = 0;
	//组合表头的组数
	int groupCount = 0;
	
	// Holds the multi-head string of the open run, so matching and single-column renaming do not
	// depend on the format just before.
	String lastMultiColName="";
	for (int i = fixColSize; i < colNames2.length; i++) {
		if (reserv[i] == null) {
			cm.getColumn(i-fixColSize - missedColCount).setHeaderValue(
				colNames1[i]);
			// 列为非复合列
			if (colNames2[i] == null) {
				// 前一个为复合列：前已有复合列
				if (isStartCombine) {
					// 如果组合的列数为一，则将上一列列名修改成组合列名
					if (groupCols != 1) {
						// 列组合的数量为非1：将组合表头添加到总的显示表头中
						header.addColumnGroup(group);
						groupCount = groupCount + 1;
					}
					else {
						// 列组合的数量为1:将上一个列对象的名称设定为主表头名称
						cm
							.getColumn(
							i-1-fixColSize - missedColCount)
							.setHeaderValue(lastMultiColName);
					}
					group = null;
					lastMultiColName="";
					isStartCombine = false;
				}
			}
			// 复合列对象，而且前一个不是为复合列
			else if (!isStartCombine) {
				// 作成一个复合列组合
				group = new ColumnGroup(colNames2[i]);
				groupCols = 0;
				// 添加当前列对象到组合对象中
				group.add(cm.getColumn(i-fixColSize - missedColCount));
				lastMultiColName=colNames2[i];
				groupCols = groupCols + 1;
				isStartCombine = true;
			}
			// 复合列，而且与前一个是相同组
			else if (colNames2[i].trim().equals(lastMultiColName.trim())) {
				group.add(cm.getColumn(i-fixColSize - missedColCount));
				groupCols = groupCols + 1;
			}
			// 复合列，不是与前一个相同组
			else {
				// 前面作成一个复合列组合：将该组合添加到表头中
				if (groupCols != 1) {
					header.addColumnGroup(group);
					groupCount = groupCount + 1;
				}
				// 前面作成的复合列组合的对象只有一个：将上一个列对象的名称设定为主表头名称
				else
					cm.getColumn(i-1-fixColSize-missedColCount).setHeaderValue(lastMultiColName);
				// 新作成一个复合列组合:添加当前对象
				group = new ColumnGroup(colNames2[i]);
				groupCols = 0;
				group.add(cm.getColumn(i-fixColSize - missedColCount));
				lastMultiColName=colNames2[i];
				groupCols = groupCols + 1;
				isStartCombine = true;
			}
		}
		else {
			// Unlike the frozen version, a hidden column leaves the run open, so same-named
			// columns on either side of it share one group.
			missedColCount = missedColCount + 1;
		}
	}
	if (isStartCombine) {
		// 如果组合的列数为一，则将上一列列名修改成组合列名
		if (groupCols != 1) {
			// 列组合的数量为非1：将组合表头添加到总的显示表头中
			header.addColumnGroup(group);
			groupCount = groupCount + 1;
		} else
			cm.getColumn(colNames2.length - 1 - fixColSize - missedColCount).setHeaderValue(lastMultiColName);
		group = null;
	}
	return groupCount;
}
/**
 * 设置表格的列宽、显示属性和复合表头
 * @return int 组合表头的组数
 */
private int setTableFormat(JTable table) {
	setColWidth(table);
	// Visibility must precede the header pass, which relies on reserv to tell which formats have
	// no column in the model.
	setVisiablity(table);
	return setMultiHead(table);
}
/**
 * 设置保留字段
 */
public void setUserData(Object newUserData){
	this.userData = newUserData;
}
public Object[] getReserv() {
	// The live array is returned, so changes to it alter what the visibility and header passes
	// see.
	return reserv;
}
}
