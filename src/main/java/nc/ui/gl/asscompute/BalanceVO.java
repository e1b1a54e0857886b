/*
 * Holds one subject's balance row: subject key, name, direction, opening balance, period debit and
 * credit, end direction and end amount, plus an optional AssVO array, a corporation key and
 * untyped user data. Fields are read and written by integer key through getValue and setValue
 * using BalanceKey constants, so both switches must list the same keys. No constructor sets the
 * end direction or end amount; they stay null until setValue fills them. clone copies the AssVO
 * array item by item and rebuilds user data as a new AppendVO.
 */
package nc.ui.gl.asscompute;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.ValidationException;
import nc.vo.pub.ValueObject;

public class BalanceVO extends ValueObject implements IVoAccess {



	/**
	 * 科目主键
	 */
	private String m_strPk_accsubj;
	
	/**
	 * 科目名称
	 */
	private String m_strSubjName;
	
	/**
	 * 余额方向
	 */
	private String m_strDirection;
	
	/**
	 * 期初余额
	 */
	private Double m_dblBeginBalance;
	
	/**
	 * 本期借方金额
	 */
	private Double m_dblDebitOccur;
	
	/**
	 * 本期贷方金额
	 */
	private Double m_dblCreditOccur;
	
	/**
	 * 期末余额方向
	 */
	private String m_strEndDirection;
	
	/**
	 * 期末余额
	 */
	private Double m_dblEndAmount;
	
	/**
	 * 非保存字段，附加数据（AppendVO）。
	 */
	private Object m_objUserData = null;
	
	/**
	 * May be null after construction; clone turns a null array into an empty one.
	 */
	private AssVO[] assVOs;
	/**
	 * Filled only by the constructor that takes pk_corp, by setValue with key 9, or by clone.
	 */
	private String m_corp;
	/**
	 * BalanceVO 构造子注解。
	 */
	public BalanceVO() {
		
	}

	//带辅助核算的构造函数
	public BalanceVO(String strPk_accsubj, AssVO[] assvos, 
					String strSubjName, String strDirection, 
					double dblBeginBalance, 
					double dblDebitOccur,double dblCreditOccur) 
	{
		// Keeps the caller's array itself, so later changes to its elements show through getValue.
		m_strPk_accsubj = strPk_accsubj;
		this.assVOs = assvos;
		m_strSubjName = strSubjName;
		m_strDirection = strDirection;		
		// Boxed so that getValue can return them as Object.
		m_dblBeginBalance = new Double(dblBeginBalance);
		m_dblDebitOccur = new Double(dblDebitOccur);
		m_dblCreditOccur = new Double(dblCreditOccur);		
	}	
	
	
	/**
	 * BalanceVO 构造子注解。
	 * @param strPk_accsubj java.lang.String
	 */
	public BalanceVO(
						String strPk_accsubj, 
						String strSubjName, 
						String strDirection, 
						double dblBeginBalance, 
						double dblDebitOccur, double dblCreditOccur) {
						
		// This form leaves assVOs and m_corp null.
		m_strPk_accsubj = strPk_accsubj;
		m_strSubjName = strSubjName;
		m_strDirection = strDirection;		
		m_dblBeginBalance = new Double(dblBeginBalance);
		m_dblDebitOccur = new Double(dblDebitOccur);
		m_dblCreditOccur = new Double(dblCreditOccur);		
	}	
	
	public BalanceVO(
			String strPk_accsubj, 
			String strSubjName, 
			String pk_corp,
			String strDirection, 
			double dblBeginBalance, 
			double dblDebitOccur, double dblCreditOccur) {
				// pk_corp is the third parameter, ahead of direction, unlike the other
				// constructors, where direction follows the name.
				this.m_corp = pk_corp;	
			m_strPk_accsubj = strPk_accsubj;
			m_strSubjName = strSubjName;
			m_strDirection = strDirection;		
			m_dblBeginBalance = new Double(dblBeginBalance);
			m_dblDebitOccur = new Double(dblDebitOccur);
			m_dblCreditOccur = new Double(dblCreditOccur);		
		}	
	/**
	 * 输入此Value对象的复本。
	 * @return java.lang.Object
	 */
	public Object clone() {
		BalanceVO cloneValue;
		AppendVO append;
		AssVO [] asses;
		
		// Strings and Doubles are immutable, so copying the references is enough for these fields.
		cloneValue = new BalanceVO();
		cloneValue.m_strPk_accsubj = m_strPk_accsubj;
		cloneValue.m_strSubjName = m_strSubjName;
		cloneValue.m_strDirection = m_strDirection;
		cloneValue.m_dblBeginBalance = m_dblBeginBalance;
		cloneValue.m_dblDebitOccur = m_dblDebitOccur;
		cloneValue.m_dblCreditOccur = m_dblCreditOccur;
		cloneValue.m_strEndDirection = m_strEndDirection;
		cloneValue.m_dblEndAmount = m_dblEndAmount;
		
		// User data must be an AppendVO or null here, or the cast throws ClassCastException; only
		// the four fields below are carried into the new object.
		append = (AppendVO)m_objUserData;
		if (append != null) {
			AppendVO appendClone = new AppendVO();
			
			appendClone.m_blnIsInit = append.m_blnIsInit;
			appendClone.m_blnIsInitSum = append.m_blnIsInitSum;
			appendClone.m_intRatio = append.m_intRatio;		
			appendClone.m_intSumGen = append.m_intSumGen;
			
			cloneValue.m_objUserData = appendClone;
		}
		
		// Null slots stay null, and each other item is copied through AssVO.clone.
		asses = new AssVO[(this.assVOs == null ? 0 : this.assVOs.length)];
		for (int i = 0; i < asses.length; i ++) {
			if (this.assVOs[i] != null) {
				asses[i] = (AssVO)this.assVOs[i].clone();
			}
		}
		cloneValue.assVOs = asses;
		cloneValue.m_corp = this.m_corp;
		return cloneValue;
	}
	
	public String getEntityName() {
		return null;
	}
	
	public Object getUserData() {
		return m_objUserData;
	}
	
	  /**
	   * 返回特定元素的值。
	   * 如果元素名无效，则返回 null。
	   * @return java.lang.Object
	   * @param intKey int
	   */
	public Object getValue(int intKey) {

		// Unknown keys return null; key 8 returns the stored array itself.
		switch (intKey) {
			case BalanceKey.m_strPk_accsubj :{
				return m_strPk_accsubj;
			}
			case BalanceKey.m_strSubjName :{
				return m_strSubjName;
			}
			case BalanceKey.m_strDirection :{
				return m_strDirection;
			}
			case BalanceKey.m_dblBeginBalance :{
				return m_dblBeginBalance;
			}
			case BalanceKey.m_dblDebitOccur :{
				return m_dblDebitOccur;
			}
			case BalanceKey.m_dblCreditOccur :{
				return m_dblCreditOccur;
			}
			case BalanceKey.m_strEndDirection :{
				return m_strEndDirection;
			}
			case BalanceKey.m_dblEndAmount :{
				return m_dblEndAmount;
			}
			case BalanceKey.m_AssVO :{
				return this.assVOs;
			}
			case BalanceKey.m_Corp :{
				return m_corp;
			}
			default :{
				return null;
			}
		}		
	}
	
	public void setUserData(Object data) {
		m_objUserData = data;
	}
	
	/**
	 * 页面用于设置值的方法。
	 * @param intKey int
	 * @param newValue java.lang.Object
	 */

	public void setValue(int intKey, Object newValue) {
		
		// Each case casts to its field's type, so a value of another type throws
		// ClassCastException; an unknown key changes nothing.
		switch(intKey) {
			case BalanceKey.m_strPk_accsubj :{
				m_strPk_accsubj = (String) newValue;
				break;
			}
			case BalanceKey.m_strSubjName :{
				m_strSubjName = (String) newValue;
				break;
			}
			case BalanceKey.m_strDirection :{
				m_strDirection = (String) newValue;
				break;
			}
			case BalanceKey.m_dblBeginBalance :{
				m_dblBeginBalance = (Double) newValue;
				break;
			}
			case BalanceKey.m_dblDebitOccur :{
				m_dblDebitOccur = (Double) newValue;
				break;
			}
			case BalanceKey.m_dblCreditOccur :{
				m_dblCreditOccur = (Double) newValue;
				break;
			}
			case BalanceKey.m_strEndDirection :{
				m_strEndDirection = (String) newValue;
				break;
			}
			case BalanceKey.m_dblEndAmount :{
				m_dblEndAmount = (Double) newValue;
				break;
			}
			case BalanceKey.m_AssVO :{
				this.assVOs = (AssVO[]) newValue;
				break;
			}
			case BalanceKey.m_Corp :{
				m_corp = (String) newValue;
				break;
			}
		}		
	}
	
	/**
	 * Null fields print as the text null; from the direction on, values are joined by commas
	 * without spaces.
	 */
	public String toString() {
		return (
					m_strPk_accsubj + ", " + m_strSubjName + ", " + m_corp + ", "+ m_strDirection
						+ "," + m_dblBeginBalance + "," + m_dblDebitOccur + "," 
						+ m_dblCreditOccur + "," + m_strEndDirection + "," 
						+ m_dblEndAmount
		);
	}

	/**
	 * Accepts any state.
	 */
	public void validate() throws ValidationException {
	}
}
