/*
 * Supplies BalanceBSVO rows to a Swing table, taking the column list and each column's value key
 * from a TableFormatTackle whose leading fixed columns are skipped. getValueAt maps a column to a
 * key and getValue turns the raw row value into display form. Quantity keys use a per-company
 * decimal count cached in numDigHash. Amount keys use the row's currency, the auxiliary currency
 * or the local currency. Direction keys become debit, credit or zero labels. Data, currencies and
 * default company come only from the setters.
 */
package nc.ui.gl.mrbalancebooks;

import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.glcom.numbertool.GlCurrAmountFormat;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.vo.gl.accbook.OrientConst;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.pub.lang.UFDouble;

public class BalanceTableModel  extends AbstractTableModel {
	/**
	 * Starts as an empty TableFormatTackle until setFormatVO replaces it.
	 */
	TableFormatTackle vo  = new TableFormatTackle();
	BalanceBSVO[] data = new BalanceBSVO[]{};
	
	//金额型处理
	GlCurrAmountFormat format; 
	//辅助币种
	private String auxCurrTypePK;
	//本位币种
	private String locCurrTypePK;
	
	//数量型处理
	GlNumberFormat 		 numFormat;
	//保持数量型小数位数是按照公司变化的，故必须放在hashtable中，保存数量小数位数和所对应的公司
	//这样在显示不同公司的值时，可以显示不同的小数位
	private java.util.Hashtable numDigHash = new Hashtable();	
	//当前缺省公司
	private java.lang.String pk_defaultCorp;
	/**
	 * BalanceTableModel 构造子。
	 */
	public BalanceTableModel() {
		super();
	}
	/**
	 * 返回模型中的列数。
	 * @return int
	 */
	public int getColumnCount() {
		// Example: 12 column format VOs with 2 fixed give 10 visible columns, and visible column 0
		// reads format VO 2.
		return vo.getColFormatVOs().length - vo.getFixedColSize();
	}
public String getColumnName(int col) 
{
	return vo.getColFormatVOs()[col+vo.getFixedColSize()].getColName();
}
/**
 *得到金额型币种值格式化类
 */
private GlCurrAmountFormat getCurrAmountFormat() {
	if(format == null)
		format = new GlCurrAmountFormat();
	return format;
}

/**
 *返回格式vo
 */
public TableFormatTackle getFormatVO() {
	return vo;
}

/**
 *由账簿主键返回公司主键
 */
private String getPk_corp(String Pk_orgbook){
	String corp = null;
	try {
		// Any lookup failure is printed and null is returned, which getNumDigit then treats as
		// having no company.
		corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
	}catch(Exception ex){
	    ex.printStackTrace(); 
	}
	return corp;
}
/*
 * 获得数量型小数位数
 */
private int getNumDigit(BalanceBSVO vo)
{
	java.lang.String pk_corp = null;
	
	try {
		java.lang.String pk_glorgbook = null;
		
		//账簿主键为空或为"ZZZZ"时使用缺省值
		pk_glorgbook = (vo.getValue(59) != null && !vo.getValue(59).toString().equals("ZZZZ")) ? vo.getValue(59).toString() : pk_defaultCorp;
        
		pk_corp = getPk_corp(pk_glorgbook);
		if(vo != null)
		{
			// Digits are fetched only the first time a company is seen; later calls skip this
			// block and read the cache at the end.
			if(!numDigHash.containsKey(pk_corp))
			{
				//该数值型小数位数由公司而标示,每次得到该值均需要由公司Id而得到
				//然后将现小数位数保存在hashtable中
				Integer digit = null;
				if(pk_corp != null && !pk_corp.trim().equals(""))
					digit = GLParaDataCache.getInstance().getQuantityDigit(pk_corp);
				// When the company has no digit, the default company's digit is used and cached
				// under pk_defaultCorp; the company itself is not cached, so it is looked up again
				// on every call.
				if(digit == null)
				{
					//此处应该得到的是全局公司的数量小数位
					if(!numDigHash.containsKey(pk_defaultCorp))
					{
						//得到全局公司的数量小数位
						digit =	GLParaDataCache.getInstance().getQuantityDigit(pk_defaultCorp);
						//保存全局公司的数量小数位
						numDigHash.put(pk_defaultCorp,digit);	
					}
					return ((Integer)numDigHash.get(pk_defaultCorp)).intValue();
				}
				else
				{
					//保存当前账簿的数量小数位
					numDigHash.put(pk_corp,digit);
					return digit.intValue();
				}
			}
		}	
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	
	// Reached for already cached companies or after a caught exception; a null or blank company
	// gives 2 decimals.
	if(pk_corp != null && !pk_corp.trim().equals(""))
		return ((Integer)numDigHash.get(pk_corp)).intValue();
	
	return 2;
}

/*
 * 获得数量型格式类
 */
private GlNumberFormat getNumFormat()
{
	if(numFormat == null)
	{
		numFormat =  new GlNumberFormat();
	}
	
	return numFormat;
}

/**
 * 返回模型中的行数。
 * @return int
 */
public int getRowCount() 
{
	return data.length;
}

/**
 * 返回指定行、指定键的格式化值，出错时返回空。
 * @return java.lang.Object
 */
public Object getValue(int row, int iKey)
{
	// Any exception, such as a row out of range or a value of an unexpected type, makes the cell
	// null.
	Object objtemp = null;
	
	try
	{
		//值
		objtemp = data[row].getValue(iKey);

		// Keys matching no case are returned unformatted.
		switch(iKey)
		{
			case 5:
			case 9:
			case 13:
			case 17:
			case 21:
			case 25:
			case 29:
			case 33:
			case 38:
			case 39:	
			{
				//数量型特殊处理
				objtemp = this.getNumFormat().format(
						(Double)objtemp,getNumDigit(this.data[row]));
				break;
			}
			case 6:
			case 10:
			case 14:
			case 18:
			case 22:
			case 26:
			case 30:
			case 34:
			case 40:
			case 41:
			{
				//首先看该余额表是否为原币。如果是就按这个原币的钱来处理
				Object currtypePk = data[row].getValue(4);
				// Example: a row currency of null, "" or the twenty-Z literal falls back to
				// locCurrTypePK; any other value formats the amount in that row's own currency.
				if(currtypePk != null && !currtypePk.toString().equals("") && (!currtypePk.toString().equals("ZZZZZZZZZZZZZZZZZZZZ")))
				{
					objtemp = getCurrAmountFormat().formatAmount(
					(Double)objtemp,currtypePk.toString());
				}
				else
				{
					objtemp = getCurrAmountFormat().formatAmount(
					(Double)objtemp,this.locCurrTypePK);
				}
				
				break;
			}
			case 7:
			case 11:
			case 15:
			case 19:
			case 23:
			case 27:
			case 31:
			case 35:
			case 45:
			case 46:
	    	{//换成辅助币种的格式处理
				objtemp = getCurrAmountFormat().formatAmount(
				(Double)objtemp,auxCurrTypePK);
				break;
			}
			
			case 8:
			case 12:
			case 16:
			case 20:
			case 24:
			case 28:
			case 32:
			case 36:
			case 42:
			case 44:
			{//按本位币的格式处理
				if(objtemp != null)
				{
					// Null values stay null here. Otherwise the value is formatted from a
					// UFDouble, and that result is parsed back and formatted again as a Double in
					// the local currency.
					objtemp =  this.getCurrAmountFormat().formatAmount(
							new UFDouble(objtemp.toString()),locCurrTypePK);
					objtemp = getCurrAmountFormat().formatAmount(
							new Double(new UFDouble(objtemp.toString()).doubleValue()),locCurrTypePK);
				}
				
				break;
			}
			case 37:
			case 43:
			{
				//方向值转换为显示值
				Integer iTemp = (Integer)objtemp;
				// 1 becomes DEBIT, 2 becomes CREDIT, and any other number becomes ZERO; a null
				// value throws, so the cell is null.
				if(iTemp.intValue() == 1)
				{
					objtemp = OrientConst.DEBIT;
				}
				else if(iTemp.intValue() == 2)
				{
					objtemp = OrientConst.CREDIT;
				}
				else
				{
					objtemp = OrientConst.ZERO;
				}
				
				break;
			}
		}
	}
	catch(Exception e)	
	{
		objtemp = null;
	}
	
	return objtemp;
}

/**
 * 返回指定单元的值
 * @return java.lang.Object
 */
public Object getValueAt(int row, int column) 
{	
	// The offset here comes from getFixedSize, while the column count and names use
	// getFixedColSize.
	int iKey = vo.getColFormatVOs()[column+vo.getFixedSize()].getColKey();
	
	return getValue(row,iKey);
}

/**
 * 设置辅助币种。
 * @param newAuxCurrTypePK java.lang.String
 */
public void setAuxCurrTypePK(String newAuxCurrTypePK) {
	auxCurrTypePK = newAuxCurrTypePK;
}
public void setData(BalanceBSVO[] p_data)
{
	// Fires no model event, so the caller must refresh the table after replacing the rows.
	data = p_data;
}
public void setDefaultCorpPk(java.lang.String p_pk)
{
	this.pk_defaultCorp = p_pk;
}

/**
 * 设置格式vo
 */
public void setFormatVO(TableFormatTackle p_vo)
{
	vo = p_vo;
}

/**
 * 设置本位币种。
 * @param newLocCurrTypePK java.lang.String
 */
public void setLocCurrTypePK(String newLocCurrTypePK) {
	locCurrTypePK = newLocCurrTypePK;
}
}
