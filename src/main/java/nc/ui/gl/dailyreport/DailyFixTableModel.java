/*
 * Swing table model that shows BalanceBSVO rows under the fixed columns of a TableFormatTackle.
 * The column count comes from getFixedSize and column names from the format VOs, and setData and
 * setFormatVO replace either one without firing change events.
 */
package nc.ui.gl.dailyreport;

import javax.swing.table.AbstractTableModel;

import nc.ui.gl.accbook.TableFormatTackle;
import nc.vo.gl.balancebooks.BalanceBSVO;

public class DailyFixTableModel extends AbstractTableModel
{
	TableFormatTackle vo = new TableFormatTackle();
	BalanceBSVO[] data = new BalanceBSVO[0];


public int getColumnCount()
{
	return vo.getFixedSize();
}



public String getColumnName(int col)
{
	return vo.getColFormatVOs()[col].getColName();
}



public int getRowCount()
{
	return data.length;
}



public Object getValueAt(int row,int column)
{
	try
	{
		return data[row].getValue(column);
	}
	catch(Exception e)
	{
		e.printStackTrace();
		return null;
	}
}



public void setData(BalanceBSVO[] p_data)
{
	data = p_data;
}



public void setFormatVO(TableFormatTackle p_vo)
{
	vo = p_vo;
}
}
