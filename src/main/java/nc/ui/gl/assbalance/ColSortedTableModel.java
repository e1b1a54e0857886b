/*
 * Swing table model that shows BalanceSubjAssBSVO rows for the non-fixed columns of a
 * TableFormatTackle layout, offsetting each view column by the fixed count. getValueAt reads a row
 * value by the column's key, turns direction codes into localized text, and formats quantities and
 * amounts by the column's data type. sortByColumn sorts the rows in place by a column key. When a
 * FixTableModel has been linked through setRelaModel, its rows are passed into the same sort call
 * so the fixed table follows the new order.
 */
package nc.ui.gl.assbalance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.table.ISortableTableModel;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;

public class ColSortedTableModel extends javax.swing.table.AbstractTableModel implements ISortableTableModel {

	TableFormatTackle vo = new TableFormatTackle();
	BalanceSubjAssBSVO[] data = new BalanceSubjAssBSVO[0];

	nc.ui.glcom.numbertool.GlCurrAmountFormat m_Formater = null;
	nc.ui.glcom.numbertool.GlNumberFormat m_NumberFormater =
		new nc.ui.glcom.numbertool.GlNumberFormat();
	/**
	 * 数量小数位
	 */
	Integer m_QuantityDigit = null;

	String pk_auxCurrtype = null;
	String pk_locCurrtype = null;

	/**
	 * 排序的列
	 */
	private int m_sortColumn = -1;
	/**
	 * true为升序，false为降序
	 */
	private boolean m_ascending = true;

	//固定列模型，排序时同步排序
	private FixTableModel model = null;

public ColSortedTableModel() {
	super();
}

public int getColumnCount() {
	// Fixed columns are excluded; they belong to the linked fixed model.
	return vo.getColFormatVOs().length - vo.getFixedColSize();
}

public String getColumnName(int col) {
	return vo.getColFormatVOs()[col + vo.getFixedColSize()].getColName();
}

public BalanceSubjAssBSVO[] getData() {
	return data;
}

private nc.ui.glcom.numbertool.GlCurrAmountFormat getFormater() {
	if (m_Formater == null) {
		m_Formater = new nc.ui.glcom.numbertool.GlCurrAmountFormat();
	}
	return m_Formater;
}

public TableFormatTackle getFormatVO() {
	return vo;
}

private nc.ui.glcom.numbertool.GlNumberFormat getNumberFormater() {
	return m_NumberFormater;
}

private String getPk_corp(String Pk_orgbook) {
	String corp = null;
	try {
		corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
	} catch (Exception ex) {
		ex.printStackTrace();
	}
	return corp;
}

/**
 * Uses data[0] as the reference row, so data must be non-empty, which holds whenever a valid row
 * is asked for.
 */
private Integer getQuantityDigit(BalanceSubjAssBSVO vo)
	throws Exception {
	m_QuantityDigit =
		nc.ui.gl.quantitydigittool.QuantityDigitUtil.getQuantityDigit(
			vo,
			data[0],
			m_QuantityDigit);
	return m_QuantityDigit;
}

public int getRowCount() {
	if (data == null)
		return 0;
	return data.length;
}

public Object getValueAt(int arg1, int arg2) {
	// Maps the view column to its format column by adding the fixed size.
	int iKey = vo.getColFormatVOs()[arg2 + vo.getFixedSize()].getColKey();
	int iStyle =
		vo.getColFormatVOs()[arg2 + vo.getFixedSize()].getDataType();
	return getValueAt(arg1, iKey, iStyle);
}

/**
 * Any exception, including a failed cast to Double, is printed and yields null for the cell.
 */
public Object getValueAt(int arg1, int iKey, int iStyle) {
	Object objtemp = null;
	try {
		objtemp = data[arg1].getValue(iKey);
		switch (iKey) {
			case 35 : //"余额方向"
			case 36 ://期初方向
				Integer iTemp = (Integer) objtemp;
				switch (iTemp.intValue()) {
					case 0 :
						objtemp = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000201");
						break;
					case 1 :
						objtemp = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000025");
						break;
					case 2 :
						objtemp = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000026");
						break;
				}

				break;
			default:
				break;
		}
	
	if (objtemp != null) {
		switch (iStyle) {
			case 66 : //数量
				objtemp =
					getNumberFormater().format(
						(Double) objtemp,
						getQuantityDigit(data[arg1]).intValue());
				break;
			case 67 : //按行币种格式化金额
				// A row whose value 49 is "**" keeps its raw amount. If formatting with the row's
				// currency throws, local currency is used instead.
				String currtype = data[arg1].getValue(49).toString();
				if (currtype.equals("**"))
					break;
				try {
					objtemp = getFormater().formatAmount((Double) objtemp, currtype);
				} catch (Exception errr) {
					objtemp =
						getFormater().formatAmount(
							(Double) objtemp,
							this.pk_locCurrtype);
					break;
				}
				break;
			case 68 : //辅币金额
				// Without an auxiliary currency set through setCurrtypePks, the raw value is
				// shown; the local-currency case below does the same.
				if (this.pk_auxCurrtype == null)
					break;
				objtemp =
					getFormater().formatAmount(
						(Double) objtemp,
						this.pk_auxCurrtype);

				break;
			case 69 : //本币金额
				if (this.pk_locCurrtype == null)
					break;
				objtemp =
					getFormater().formatAmount(
						(Double) objtemp,
						this.pk_locCurrtype);
				break;
		}
	}

	return objtemp;
	}
	catch(Exception e) {
		e.printStackTrace();
		return null;
	}
	
}

/**
 * The local currency comes first, then the auxiliary one.
 */
public void setCurrtypePks(String p_pk_locCurrtype, String p_pk_auxCurrtype) {
	this.pk_locCurrtype = p_pk_locCurrtype;
	this.pk_auxCurrtype = p_pk_auxCurrtype;
}

/**
 * No table change event is fired here.
 */
public void setData(BalanceSubjAssBSVO[] p_data) {
	this.data = p_data;
}

public void setSortColumn(int newSortColumn) {
	m_sortColumn = newSortColumn;
}

public void setFormatVO(TableFormatTackle p_vo) {
	this.vo = p_vo;
}

public int getSortColumn() {
	return m_sortColumn;
}

/**
 * 排序：按column列排序，当ascending为真时按升序排列，否则按降序排列。
 */
public void sortByColumn(int column, boolean ascending, int[] noldrow)
{
	if (vo == null)
		return;
	m_ascending = ascending;
	this.setSortColumn(column);
	final int iKey =
		vo.getColFormatVOs()[column+ vo.getFixedSize()].getColKey();
	// An exception while reading or comparing values makes the comparison return -1.
	java.util.Comparator comparator = new java.util.Comparator() {
		public int compare(Object o1, Object o2) {
			int iret = -1;
			try {
				iret =
					ColSortedTableModel.this.compare(
							((BalanceSubjAssBSVO) o1).getValue(iKey),
							((BalanceSubjAssBSVO) o2).getValue(iKey));
			} catch (Exception e) {
				;
			}
			return iret;
		}
	};
	// Without a linked model, only this model's array is sorted, with noldrow passed through to
	// SortUtils.
	if(model == null)
		nc.vo.jcom.util.SortUtils.sort(data, noldrow, comparator);
	else{
		// Arrays.asList views are backed by their arrays, so reordering datalist and the fixed
		// model's list writes back into data and model.getData().
		List[] asses = new List[1];
		List ass = new ArrayList();
		ass.add(Arrays.asList(model.getData()));
		ass.toArray(asses);
		List datalist = Arrays.asList(data);
		BalanceSubjAssBSVO[][] assesArr= new BalanceSubjAssBSVO[1][];
		assesArr[0] = model.getData();
		nc.vo.jcom.util.SortUtils.sort(datalist, asses, (Object[][])null, noldrow, comparator);
	}
}

/**
 * Nulls rank below all values when ascending. Two strings compare by bytes, anything else through
 * Comparable, with byte comparison as the fallback if that throws. A descending sort negates any
 * nonzero result, so nulls then come last.
 */
private int compare(Object o1, Object o2) {
	//null小于任何值
	if (o1 == null && o2 == null) {
		return 0;
	} else if (o1 == null) {
		return -1;
	} else if (o2 == null) {
		return 1;
	}

	int result = 0;
	try {
		if (o1 instanceof String && o2 instanceof String) {
			result = nc.ui.pub.beans.util.MiscUtils.compareStringByBytes(o1, o2);
		} else {
			result = ((Comparable) o1).compareTo(o2);
		}
	} catch (Exception e) {
		result = nc.ui.pub.beans.util.MiscUtils.compareStringByBytes(o1, o2);
	}

	if (result != 0)
		return m_ascending ? result : -result;
	return 0;
}
/**
 * 设置关联的固定列模型，排序时一并排序。
 */
public void setRelaModel(FixTableModel fixModel) {
	this.model = fixModel;
}
}
