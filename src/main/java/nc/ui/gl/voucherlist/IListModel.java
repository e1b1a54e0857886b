package nc.ui.gl.voucherlist;

import nc.vo.gl.voucherlist.VoucherIndexVO;
import nc.vo.pub.lang.UFDouble;

/**
 * Row-indexed access to the voucher index entries shown in a voucher list. rownum is the list row.
 */
public interface IListModel {

	/**
	 * 取得报表数据对应的凭证索引信息
	 * @param rownum
	 * @return
	 */
	public VoucherIndexVO getVoucherIndexVO(int rownum);
	/**
	 * 用voucherIndexVO替换rownum位置的数据
	 * @param rownum 行号
	 * @param voucherIndexVO 指定的凭证索引信息 
	 */
	public void setVoucherIndexVO(int rownum, VoucherIndexVO voucherIndexVO);
	
	public int size();
	
	public String formatUFDoubleForUI(UFDouble value, int key, int row) throws Exception;
	
	public void setCurrentIndex(int[] index, boolean b);
	/*
	 * 修改凭证行排序中，将多选凭证行交换
	 * 将第t1个凭证与第t2个凭证进行交换
	 * */
	public void swap(int t1, int t2); 
	/*
	 * 设置打印科目的级次
	 * */
	public void setPrintSubjLevel(int level);
	
	/**
	 * 表体金额行是否显示分配记录
	 * */
	public void setSumAss(boolean flag);
	
}
