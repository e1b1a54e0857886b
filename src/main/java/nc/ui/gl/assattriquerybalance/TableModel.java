/*
 * Shows the scrolling columns of the balance grid that follow the fixed ones. Each cell reads its
 * column key from the row's BalanceSubjAssBSVO, and direction keys 35 and 36 become localized
 * text. The value is then formatted by the column's data type: quantities by a digit count and
 * amounts by currency. Amount types 68 and 69 show raw values until setCurrtypePks supplies the
 * pks.
 */
package nc.ui.gl.assattriquerybalance;

import javax.swing.table.AbstractTableModel;

import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.glcom.numbertool.GlCurrAmountFormat;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.pub.lang.UFDouble;

public class TableModel extends AbstractTableModel {
	TableFormatTackle vo = new TableFormatTackle();

	BalanceSubjAssBSVO[] data = new BalanceSubjAssBSVO[0];

	/**
	 * Created on first use by getFormater.
	 */
	nc.ui.glcom.numbertool.GlCurrAmountFormat m_Formater = null;
      
	nc.ui.glcom.numbertool.GlNumberFormat m_NumberFormater = new nc.ui.glcom.numbertool.GlNumberFormat();

	/**
	 * Holds the last digit count found, which is fed back into the next lookup.
	 */
	java.lang.Integer m_QuantityDigit = null;

	java.lang.String pk_auxCurrtype = null;

	java.lang.String pk_locCurrtype = null;

	String defaultCurrytype = null;

	public TableModel() {
		super();
	}

	public int getColumnCount() {
		// For example, 12 format columns with 3 fixed columns give 9.
		return vo.getColFormatVOs().length -vo.getFixedColSize();
	}

	public String getColumnName(int col) {
		return vo.getColFormatVOs()[col + vo.getFixedColSize()].getColName();
	}

	public BalanceSubjAssBSVO[] getData() {
		return data;
	}

	private GlCurrAmountFormat getFormater() {
		if (m_Formater == null) {
			m_Formater = new GlCurrAmountFormat();
		}
		return m_Formater;
	}

	public TableFormatTackle getFormatVO() {
		return vo;
	}
    
	private nc.ui.glcom.numbertool.GlNumberFormat getNumberFormater() {
		return m_NumberFormater;
	}

	/**
	 * 根据账簿主键返回所属公司主键.
	 * 
	 * @return Pk_corp
	 */
	private String getPk_corp(String Pk_orgbook) {

		String corp = null;
		try {
			corp = nc.ui.bd.BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return corp;

	}

	private Integer getQuantityDigit(BalanceSubjAssBSVO vo) {
		// The call gets the row, the first row and the previous digit count. It reads data[0],
		// which exists whenever a row is being rendered.
		m_QuantityDigit = nc.ui.gl.quantitydigittool.QuantityDigitUtil.getQuantityDigit(vo,data[0],m_QuantityDigit);
		return m_QuantityDigit;
	}

	public int getRowCount() {
		if (data == null) {
			return 0;
		} else {
			return data.length;
		}
	}

	public Object getValueAt(int row, int col) {
		// This offset uses getFixedSize, while the column count and names above use
		// getFixedColSize.
		int iKey = vo.getColFormatVOs()[col + vo.getFixedSize()].getColKey();
		int iStyle = vo.getColFormatVOs()[col + vo.getFixedSize()].getDataType();

		return getValueAt(row, iKey, iStyle);
	}

	public Object getValueAt(int row, int iKey, int iStyle ) {

		Object objtemp = null;
		try {
			objtemp = data[row].getValue(iKey);
			// Keys 35 and 36 hold an Integer code. Codes 0, 1 and 2 become localized text, and any
			// other code stays an Integer.
			switch (iKey) {
				 case 35:
				 case 36:
				 // 方向值转换为显示文字
				 Integer iTemp = (Integer) objtemp;
				 
					switch( iTemp.intValue() ) {
					 case 0:
						 objtemp = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000201");
						 break;
					 case 1:
						 objtemp = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000025");
						 break;
					 case 2:
						 objtemp = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000026");
						 break;

					}
					 break;
			}
			// A null value skips formatting and is returned as null.
			if (objtemp != null)
				switch (iStyle) {
					case 66 :
						objtemp = getNumberFormater().format((UFDouble) objtemp, getQuantityDigit(data[row]).intValue()); 
						break;
                    
					case 67 :
					    // Value 49 supplies the currency pk, and "**" leaves the amount
					    // unformatted. If value 49 is null, the call throws and the outer catch
					    // makes the cell null.
					    String strTmp = data[row].getValue(49).toString();
					    if(null == strTmp || strTmp.equals("**"))
					 		break;
					    
						try{
							objtemp = getFormater().formatAmount((UFDouble) objtemp,(data[row].getValue(49)).toString());
						} catch (Exception errr){
							// If formatting with the row's currency throws, the amount is
							// formatted again in the local currency.
							objtemp = getFormater().formatAmount((UFDouble) objtemp,pk_locCurrtype);
						}
						break;
				  
					case 68 :
						// The amount is left raw until setCurrtypePks has set the auxiliary pk.
						if (pk_auxCurrtype == null)
						    break;
						
						objtemp = getFormater().formatAmount((UFDouble) objtemp, pk_auxCurrtype);
						break;

					case 69 :
						if (pk_locCurrtype == null)
						    break;
						
						objtemp = getFormater().formatAmount((UFDouble) objtemp, pk_locCurrtype);

						break;					
				}
				
			return objtemp;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 设置本位币、辅币及默认币种的主键.
	 */
	public void setCurrtypePks(String p_pk_locCurrtype, String p_pk_auxCurrtype,
			String pk_defaultCurytype) {
		pk_locCurrtype = p_pk_locCurrtype;
		pk_auxCurrtype = p_pk_auxCurrtype;
		defaultCurrytype = pk_defaultCurytype;
		// The default currency is passed to the formatter, which is created here if it does not
		// exist yet.
		getFormater().setDefaultCurytype(defaultCurrytype);

	}

	public void setData(BalanceSubjAssBSVO[] p_data) {
		data = p_data;
	}

	public void setFormatVO(TableFormatTackle p_vo) {
		vo = p_vo;
	}
		
}
