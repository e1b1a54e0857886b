/*
 * Table model over AnalysisVO rows with three fixed columns, bound to VO keys 3, 4 and 5, whose
 * headers come from the language resources. getValueAt reads each cell through AnalysisVO.getValue
 * using the column's key, and turns the integer codes 1, 2 and 3 in key 5 into localized text.
 * Every cell reports itself editable, but setValueAt keeps nothing.
 */
package nc.ui.gl.multibooksdef;

import nc.bs.logging.Log;
import nc.ui.bd.b02.PatternInfo;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.table.VOTableModel;
import nc.vo.gl.multibooks.AnalysisVO;
import nc.vo.pub.ValueObject;

/**
 * 这里对VOTableModel进行了再一次的封装
 * 
 * 
 */
public class AnayTableModel extends VOTableModel
{
	// 列名称属性
	private PatternInfo[] m_colName = null;

	public AnayTableModel(Class aClass)
	{
		super(aClass);
	}

	public AnayTableModel(ValueObject aVo)
	{
		super(aVo);
	}

	public AnayTableModel(ValueObject[] vos)
	{
		super(vos);
	}

	/**
	 * @return int 共有三列
	 */
	public int getColumnCount()
	{
		return 3;
	}

	/**
	 * 返回每列的键，由getColumns里面的对象决定
	 */
	public int getColumnKey(int col)
	{
		// Maps a table column index to the VO key in its PatternInfo, e.g. column 2 gives key 5.
		return getColumns()[col].m_intColKey;
	}

	/**
	 * 列名从列定义中获取
	 * 
	 * @param col
	 * @return
	 */
	public String getColumnName(int col)
	{
		return getColumns()[col].m_strColName;
	}

	/**
	 * 列定义
	 * 
	 * 
	 */

	private PatternInfo[] getColumns()
	{
		// Built once on first use; the array order fixes the column order and the key for each
		// column.
		if (m_colName == null)
		{
			m_colName = new PatternInfo[3];
			m_colName[0] = new PatternInfo(
					3,
					NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000398"));
			m_colName[1] = new PatternInfo(
					4,
					NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000399"));
			m_colName[2] = new PatternInfo(
					5,
					NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000400"));
		}
		return m_colName;
	}

	/**
	 * 取单元格的值，取值类型列显示为文字
	 * 
	 * @param row
	 * @param col
	 * @return
	 */
	public Object getValueAt(int row, int col)
	{
		try
		{
			AnalysisVO tempVO = (AnalysisVO) getVO(row);
			int intKey = getColumnKey(col);
			Object objTemp = tempVO.getValue(intKey);
			if (intKey == 5)
			{
				// Null and 1 both show the first text, 2 and 3 show their own texts, and other
				// integers are returned unchanged; the value is assumed to be an Integer.
				if (objTemp == null || ((Integer) objTemp).doubleValue() == 1.0)
				{
					objTemp = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000074");
				}
				else if (((Integer) objTemp).doubleValue() == 2.0)
				{
					objTemp = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000076");
				}
				else if (((Integer) objTemp).doubleValue() == 3.0)
				{
					objTemp = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000018");
				}
			}

			return objTemp;
		}
		catch (Exception e)
		{
			// Any failure, such as a bad row or a wrong value type, is logged and the cell shows
			// an empty string.
			Log.getInstance(this.getClass()).error(e);
			return "";
		}
	}

	/**
	 * 所有单元格都可编辑
	 * 
	 * @param row
	 * @param col
	 * @return
	 */
	public boolean isCellEditable(int row, int col)
	{
		return true;
	}

	/**
	 * 不保存编辑的值
	 * 
	 * @param value
	 * @param r
	 * @param c
	 */
	public void setValueAt(Object value, int r, int c)
	{

	}
}
