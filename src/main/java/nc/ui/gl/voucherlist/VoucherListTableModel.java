/*
 * Supplies a JTable with rows from an Object array of VoucherIndexVO and with columns from a
 * VouchermodeVO. If no column layout has been set, getColumns builds a default of twelve
 * ColumnmodeVO entries on first use and stores it in tablemode; the column count, names and keys
 * are all read from that array. getValueAt maps a column to its numeric key and then either
 * formats the cell itself for three keys or asks the row VO for the value under that key. setVOs
 * and setTableMode only replace state and fire no table events.
 */
package nc.ui.gl.voucherlist;

import javax.swing.table.AbstractTableModel;

import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.gl.voucher.VouchermodeVO;
import nc.vo.gl.voucherlist.VoucherIndexVO;
import nc.vo.pub.lang.UFBoolean;

/** 
 * 凭证显示区域(即凭证<表格>)的模型,该模型实现的是JTable<显示>
 * 所需要的数据模型
 */
public class VoucherListTableModel extends AbstractTableModel {
	//使用的表模型
	private VouchermodeVO tablemode = null;
	//表数据
		private Object[] m_datas = null;
	/**
	 * 构造函数
	 */
	public VoucherListTableModel() {
		super();
	}
	/**
	 * 获得表格的列数
	 */
	public int getColumnCount() {
		return getColumns().length;
	}
	/**
	 * 获得指定列的key
	 */
	public int getColumnKey(int col) {
		// The key, not the column position, decides what getValueAt returns; for example, in the
		// default layout column 2 has key 16.
		return getColumns()[col].getColumnkey().intValue();
	}
	/**
	 * 获得表格列头名称
	 */
	public String getColumnName(int col) {
		return getColumns()[col].getColumnname();
	}
	/**
	 * The default layout is built only while tablemode is null, so a layout set through
	 * setTableMode takes precedence, and setting null brings the default back on the next call.
	 * Column order follows the array order, not the columnindex values, several of which repeat.
	 * Header names are looked up through NCLangRes by resource id.
	 */
	private ColumnmodeVO[] getColumns() {
		if (this.tablemode == null) {
			this.tablemode = new VouchermodeVO();
			
			ColumnmodeVO vo1 = new ColumnmodeVO();
			vo1.setColumnname(
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000168"));
			vo1.setColumneditable(new UFBoolean(false));
			vo1.setColumnindex(new Integer(1));
			vo1.setColumnkey(new Integer(202));
			vo1.setColumnwidth(new Integer(40));
			vo1.setAlignment(new Integer(1));
			vo1.setColumnvisiable(new UFBoolean(true));
			vo1.setIslinewrap(new UFBoolean(false));

			ColumnmodeVO vo2 = new ColumnmodeVO();
			vo2.setColumnname(
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000169"));
			vo2.setColumneditable(new UFBoolean(true));
			vo2.setColumnindex(new Integer(2));
			vo2.setColumnkey(new Integer(17));
			vo2.setColumnwidth(new Integer(120));
			vo2.setAlignment(new Integer(1));
			vo2.setColumnvisiable(new UFBoolean(true));
			vo2.setIslinewrap(new UFBoolean(true));

			ColumnmodeVO vo3 = new ColumnmodeVO();
			vo3.setColumnname(
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000170"));
			vo3.setColumneditable(new UFBoolean(true));
			vo3.setColumnindex(new Integer(2));
			vo3.setColumnkey(new Integer(16));
			vo3.setColumnwidth(new Integer(120));
			vo3.setAlignment(new Integer(1));
			vo3.setColumnvisiable(new UFBoolean(true));
			vo3.setIslinewrap(new UFBoolean(true));
			
			
			ColumnmodeVO vo4 = new ColumnmodeVO();
			vo4.setColumnname(
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000171"));
			vo4.setColumneditable(new UFBoolean(true));
			vo4.setColumnindex(new Integer(4));
			vo4.setColumnkey(new Integer(35));
			vo4.setColumnwidth(new Integer(60));
			vo4.setAlignment(new Integer(1));
			vo4.setColumnvisiable(new UFBoolean(true));
			vo4.setIslinewrap(new UFBoolean(true));

			ColumnmodeVO vo5 = new ColumnmodeVO();
			vo5.setColumnname(
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000251"));
			vo5.setColumneditable(new UFBoolean(true));
			vo5.setColumnindex(new Integer(3));
			vo5.setColumnkey(new Integer(33));
			vo5.setColumnwidth(new Integer(40));
			vo5.setAlignment(new Integer(1));
			vo5.setColumnvisiable(new UFBoolean(true));
			vo5.setIslinewrap(new UFBoolean(false));

			ColumnmodeVO vo6 = new ColumnmodeVO();
			vo6.setColumnname(
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000252"));
			vo6.setColumneditable(new UFBoolean(true));
			vo6.setColumnindex(new Integer(5));
			vo6.setColumnkey(new Integer(34));
			vo6.setColumnwidth(new Integer(115));
			vo6.setAlignment(new Integer(3));
			vo6.setColumnvisiable(new UFBoolean(true));
			vo6.setIslinewrap(new UFBoolean(false));
			
			ColumnmodeVO vo7 = new ColumnmodeVO();
			vo7.setColumnname(
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000241"));
			vo7.setColumneditable(new UFBoolean(true));
			vo7.setColumnindex(new Integer(6));
			vo7.setColumnkey(new Integer(203));
			vo7.setColumnwidth(new Integer(120));
			vo7.setAlignment(new Integer(3));
			vo7.setColumnvisiable(new UFBoolean(true));
			vo7.setIslinewrap(new UFBoolean(false));
			
			ColumnmodeVO vo8 = new ColumnmodeVO();
			vo8.setColumnname(
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000507"));
			vo8.setColumneditable(new UFBoolean(true));
			vo8.setColumnindex(new Integer(7));
			vo8.setColumnkey(new Integer(205));
			vo8.setColumnwidth(new Integer(120));
			vo8.setAlignment(new Integer(3));
			vo8.setColumnvisiable(new UFBoolean(true));
			vo8.setIslinewrap(new UFBoolean(false));
			
			ColumnmodeVO vo9 = new ColumnmodeVO();
			vo9.setColumnname(
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000021"));
			vo9.setColumneditable(new UFBoolean(true));
			vo9.setColumnindex(new Integer(7));
			vo9.setColumnkey(new Integer(204));
			vo9.setColumnwidth(new Integer(120));
			vo9.setAlignment(new Integer(3));
			vo9.setColumnvisiable(new UFBoolean(true));
			vo9.setIslinewrap(new UFBoolean(false));
			
			ColumnmodeVO vo10 = new ColumnmodeVO();
			vo10.setColumnname(
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000022"));
			vo10.setColumneditable(new UFBoolean(true));
			vo10.setColumnindex(new Integer(7));
			vo10.setColumnkey(new Integer(206));
			vo10.setColumnwidth(new Integer(120));
			vo10.setAlignment(new Integer(3));
			vo10.setColumnvisiable(new UFBoolean(true));
			vo10.setIslinewrap(new UFBoolean(false));
			
			ColumnmodeVO vo11 = new ColumnmodeVO();
			vo11.setColumnname(
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000399"));
			vo11.setColumneditable(new UFBoolean(true));
			vo11.setColumnindex(new Integer(7));
			vo11.setColumnkey(new Integer(37));
			vo11.setColumnwidth(new Integer(120));
			vo11.setAlignment(new Integer(3));
			vo11.setColumnvisiable(new UFBoolean(true));
			vo11.setIslinewrap(new UFBoolean(false));
			
			ColumnmodeVO vo12 = new ColumnmodeVO();
			vo12.setColumnname(
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000508"));
			vo12.setColumneditable(new UFBoolean(true));
			vo12.setColumnindex(new Integer(7));
			vo12.setColumnkey(new Integer(28));
			vo12.setColumnwidth(new Integer(120));
			vo12.setAlignment(new Integer(3));
			vo12.setColumnvisiable(new UFBoolean(true));
			vo12.setIslinewrap(new UFBoolean(false));
			
			ColumnmodeVO[] m_columnmode =
				{ vo1, vo2, vo3, vo4, vo5, vo6, vo7,vo8,vo9,vo10,vo11,vo12 };
			this.tablemode.setColumnsmode(m_columnmode);
		}

		return this.tablemode.getColumnsmode();
	}
	/**
	 * 获得表格行数
	 */
	public int getRowCount() {
		// A null array counts as zero rows, so the table can be shown before any data is loaded.
		if (getVOs() == null)
			return 0;
		return getVOs().length;
	}
	/**
	 * 获得表模型
	 * @return nc.vo.gl.voucher.VouchermodeVO
	 */
	public VouchermodeVO getTableMode() {
			// Returns null until getColumns has run or a mode has been set.
			return tablemode;
    }
	/**
	 * 获得表格数值
	 */
	public Object getValueAt(int row, int col) {
		// Each element is cast to VoucherIndexVO outside the try block, so an element of another
		// type throws ClassCastException to the caller.
		VoucherIndexVO tempVO = (VoucherIndexVO) this.getVOs()[row];
		int intKey = getColumnKey(col);

		try {
			// Key 16 joins voucher type and number with two spaces, so type X and number 12 give
			// "X  12". Key 28 turns the system id into a name, and key 37 builds a status text.
			// Every other key is read from the VO.
			switch (intKey) {
				case 16 :
					return tempVO.getVouchertype() + "  " + tempVO.getNo();
				case 28 :
					String tmp_systemname =
						VoucherDataCenter.getInstance().getDapsystemName(tempVO.getSysid());
					// "Unknow System" is returned when the data center has no name for the id.
					return (tmp_systemname != null) ? tmp_systemname : "Unknow System";
			    case 37 :
			   	 	// The discard check runs first, so a discarded voucher hides any error
			   	 	// message; a null discard flag throws inside the try and ends in the generic
			   	 	// error text below.
			   	 	if(tempVO.getDiscardflag().booleanValue()){
			   		 	return NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000014");
			   		}
					if(tempVO.getErrmessage() != null){
						return tempVO.getErrmessage();
					}
					return "";
				default :
					return tempVO.getValue(intKey);
			}
		} catch (Exception e) {

			// A failure in any cell is printed and replaced by a fixed resource string, so one bad
			// row does not stop the table from painting.
			e.printStackTrace();
			return NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000165");
		}
	}
	/**
	 * 获得表格模型所引用的VO
	 */
	public Object[] getVOs() {
		return m_datas;
	}
	/**
	 * 设置表模型
	 * @param newTablemode nc.vo.gl.voucher.VouchermodeVO
	 */
	public void setTableMode(VouchermodeVO newTablemode) {
			this.tablemode = newTablemode;
    }
	/**
	 * 设置表格模型所引用的VO
	 */
	public void setVOs(Object[] newM_datas) {
		// The array is stored as given, not copied, and no table event is fired here.
		m_datas = newM_datas;
	}
}
