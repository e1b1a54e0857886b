/*
 * Orders two ColumnmodeVO objects by the natural ordering of their column index values.
 */
package nc.vo.gl.voucher;

import nc.ui.gl.beans.sort.ICompare;

public class ColumnCompareForSort implements ICompare{
	public int compare(Object o1, Object o2){
		return ((ColumnmodeVO)o1).getColumnindex().compareTo(((ColumnmodeVO)o2).getColumnindex());
	}
}
