/*
 * Swing table model for balance rows, whose column layout comes from a TableFormatTackle. Visible
 * columns map to format entries after a fixed leading block. getValueAt looks up each column's key
 * and data type, reads the row value by key, turns direction codes into text, then formats numbers
 * according to the data type. Callers set the data, the format and the currency keys through the
 * setters.
 */
package nc.ui.gl.assattributebanlance;

import javax.swing.table.AbstractTableModel;

import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.quantitydigittool.QuantityDigitUtil;
import nc.ui.glcom.numbertool.GlCurrAmountFormat;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;

public class TableModel extends AbstractTableModel {
	/**
	 * Column layout; setFormatVO replaces it, and both getColumnCount and getValueAt read it on
	 * every call.
	 */
	TableFormatTackle vo = new TableFormatTackle();

	//数据存放对象
	BalanceSubjAssBSVO data[] = new BalanceSubjAssBSVO[0];;

	//依据制定的币种格式化金额型
	GlCurrAmountFormat m_Formater = null;

	GlNumberFormat m_NumberFormater = new GlNumberFormat();

	//主要考虑跨公司的情况
	Integer m_QuantityDigit=null;

	String pk_auxCurrtype = null;
	String pk_locCurrtype = null;
	public TableModel() {
		super();
	}
	public int getColumnCount() {
		// Fixed columns are excluded from the count, e.g. 12 format entries with 2 fixed gives 10
		// columns.
		return vo.getColFormatVOs().length-vo.getFixedColSize();
	}
	public String getColumnName(int col) {
		return vo.getColFormatVOs()[col + vo.getFixedColSize()].getColName();
	}  
	/**
	 * @return nc.vo.gl.balancesubjass.BalanceSubjAssBSVO[]
	 */
	public nc.vo.gl.balancesubjass.BalanceSubjAssBSVO[] getData() {
		return data;
	}
	/**
	 * @return nc.ui.glcom.numbertool.GlCurrAmountFormat
	 */
	private GlCurrAmountFormat getFormater() {
		if (m_Formater == null)
			m_Formater = new GlCurrAmountFormat();
		return m_Formater;
	}
	/**
	 * @return nc.ui.gl.accbook.TableFormatTackle
	 */
	public nc.ui.gl.accbook.TableFormatTackle getFormatVO() {
		return vo;
	}
	/**
	 * @return nc.ui.glcom.numbertool.GlNumberFormat
	 */
	private GlNumberFormat getNumberFormater() {
		return m_NumberFormater;
	}
	/**
	 * @return java.lang.Integer
	 * @param vo nc.vo.gl.balancesubjass.BalanceSubjAssBSVO
	 */
	private Integer getQuantityDigit(BalanceSubjAssBSVO vo) {
		// Passes the row's company, the first row's company and the last result to
		// QuantityDigitUtil, so a non-empty data array is required.
		m_QuantityDigit = QuantityDigitUtil.getQuantityDigit(vo.getpk_corp(),data[0].getpk_corp(),m_QuantityDigit);
		return m_QuantityDigit;
	}

	public int getRowCount() {
		if (data == null)
			return 0;
		return data.length;
	}
	public Object getValueAt(int arg1, int arg2) {
		// The view column is shifted by getFixedSize to reach its format entry.
		int iKey =
			vo.getColFormatVOs()[arg2 + vo.getFixedSize()].getColKey();
		int iStyle =
			vo.getColFormatVOs()[arg2 + vo.getFixedSize()].getDataType();
		return getValueAt(arg1, iKey, iStyle);
	}
	public Object getValueAt(int arg1, int iKey, int iStyle) {
		Object objtemp = null;
		try {
			objtemp = data[arg1].getValue(iKey);
			switch (iKey) {
				// Keys 35 and 36 hold Integer codes, and 0, 1 and 2 become the localized all,
				// debit and credit labels; other codes stay Integer.
				case	35:
				case	36:
					
					Integer iTemp=(Integer)objtemp;
					switch(iTemp.intValue()){
						case 0:
							objtemp = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000201");/*@res "全部"*/
							break;
						case 1:
							objtemp = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000025");/*@res "借方"*/
							break;
						case 2:
							objtemp = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000026");/*@res "贷方"*/
							break;
					}
			}

			// 按列的数据类型格式化
			if (objtemp != null) {
				switch (iStyle) {
					// Type 66 uses the quantity digits, 67 the row's own currency from key 49, 68
					// the auxiliary currency and 69 the local currency.
					case 66:
						objtemp = getNumberFormater().format((Double)objtemp,getQuantityDigit(data[arg1]).intValue());
						break;
					case 67 :
						{
							String currtype=data[arg1].getValue(49).toString();
							// A "**" currency leaves the amount unformatted.
							if(currtype.equals("**"))break;
							try
							{
								objtemp = getFormater().formatAmount((Double)objtemp,currtype);
							}
							catch(Exception errr) //如果币种出现问题则用本位币兴
							{
								// If formatting fails for the row currency, the amount is
								// formatted in the local currency instead.
								objtemp = getFormater().formatAmount((Double)objtemp,pk_locCurrtype);
							}
						}
						break;
					case 68 :
						// With no auxiliary currency set, the raw Double is returned.
						if(pk_auxCurrtype==null)break;	
						objtemp = getFormater().formatAmount((Double)objtemp, pk_auxCurrtype);
						break;
					case 69 :
						if(pk_locCurrtype==null)break;	
						objtemp = getFormater().formatAmount((Double)objtemp, pk_locCurrtype);
						break;
					
					}
			}
			return objtemp;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while reading or formatting leaves the cell empty.
			return null;
		}
	}
	public void setCurrtypePks(String p_pk_locCurrtype, String p_pk_auxCurrtype) {
	    pk_locCurrtype =  p_pk_locCurrtype;
		pk_auxCurrtype = p_pk_auxCurrtype;
	}
	public void setData(BalanceSubjAssBSVO[] p_data) {
		data = p_data;
	}
	public void setFormatVO(nc.ui.gl.accbook.TableFormatTackle p_vo) {
		vo = p_vo;
	}

}
