/*
 * Integer keys that BalanceVO.getValue and setValue switch on to pick a field, so each constant
 * must stay distinct.
 */
package nc.ui.gl.asscompute;

//BalanceVO 的元素列表名称
public class BalanceKey{

	/**
	 * 科目主键
	 */
	public static final int m_strPk_accsubj = 0; 
	
	/**
	 * 科目名称
	 */
	public static final int m_strSubjName = 1; 
	
	/**
	 * 余额方向
	 */
	public static final int m_strDirection = 2; 
	
	/**
	 * 期初余额
	 */
	public static final int m_dblBeginBalance = 3; 
	
	/**
	 * 本期借方发生额
	 */
	public static final int m_dblDebitOccur = 4; 
	
	/**
	 * 本期贷方发生额
	 */
	public static final int m_dblCreditOccur = 5; 
	
	/**
	 * 期末余额方向
	 */
	public static final int m_strEndDirection = 6; 
	
	/**
	 * 期末余额
	 */
	public static final int m_dblEndAmount = 7; 
	
	/**
	 * Key 8 selects the AssVO array and key 9 the corporation key held by BalanceVO.
	 */
	public static final int m_AssVO=8;
	public static final int m_Corp = 9;
	
}
