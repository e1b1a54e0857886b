/*
 * Table model for the non-fixed columns of a detail table, indexed after the fixed columns defined
 * in the TableFormatTackle. Each cell is resolved from its column key in getValue. Date parts are
 * cut out of the string stored under key 45. Price and rate values are formatted to a digit count,
 * and the other keys are read from the TableDataModel with a third argument chosen by key group.
 * The price digit count is looked up in GLParaDataCache once, for the set company or, if none is
 * set, the default company.
 */
package nc.ui.gl.assattributedetail;

import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.datacache.GLParaDataCache;

/**
 * AssDetailTableModel table 模型类。
 *  功能:  定义表格操作
 */
public class AssDetailTableModel extends AbstractTableModel {
	TableFormatTackle vo = new TableFormatTackle();
	/**汇率精度*/
	private Hashtable rateDigHash = new Hashtable();
	/** 缺省的价格精度*/
	private Integer priceDig;
	/**公司*/
	private String pk_corp;
	private TableDataModel dataModel;
	/**缺省的公司*/
	private String pk_defaultCorp;
	/**缺省的币种*/
	private String pk_defaultCurrtype;

/**
 * AssDetailTableModel 构造子注解。
 */
public AssDetailTableModel() {
	
	super();
}

/**
 * @return int
 */
public int getColumnCount() { 
	// Non-fixed columns are all format entries minus the fixed ones; for example, 20 entries with
	// 5 fixed give 15 columns.
	return vo.getColFormatVOs().length - vo.getFixedColSize();
}

/**
 * @return java.lang.String
 * @param col int
 */
public String getColumnName(int col) {
	// Column 0 of this model corresponds to format entry getFixedColSize.
	return vo.getColFormatVOs()[col+vo.getFixedColSize()].getColName();
}

/**
 * @return nc.ui.gl.accbook.TableDataModel
 */
public TableDataModel getDataModel() {
	// Creates an empty data model on demand so that setPk_DefaultCorp can pass the company to it
	// even before setData is called.
	if(dataModel==null)
		dataModel = new TableDataModel();
	return dataModel;
}

public TableFormatTackle getFormatVO() {
	return vo;
}

/**
 * 返回价格精度
 * @return int
 */
private int getPriceDigit() 
{
	// The lookup runs only while priceDig is null, so a successful result is reused for later
	// cells.
	if(priceDig == null)
	{
		try
		{
			if(pk_corp!=null)
				priceDig = GLParaDataCache.getInstance().getPriceDigit(pk_corp); 	
			else
				priceDig = GLParaDataCache.getInstance().getPriceDigit(pk_defaultCorp); 	
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	return priceDig.intValue();
}

/**
 * 返回汇率精度
 * @return int
 * @param pk_currtype java.lang.String
 */
private int getRateDigit(String pk_currtype) 
{
	// Returns 0 for every currency, so values under keys 7 and 8 are formatted with zero decimal
	// places.
	int result = 0;
	return result;
}

/**
 * @return int
 */
public int getRowCount() {
	// Zero rows until a data model holding data has been set.
	return ((dataModel!=null) && (dataModel.getData()!=null)) ? dataModel.getData().length : 0;
}

public Object getValue(int row, int iKey)
{	
	Object objtemp = null;
	String strDay = null;
	try
	{	
		// dataModel.getValue 的第三个参数为取值方式
		switch(iKey)
		{
			// "A-B-C" returns "B"; a string with no second dash breaks out of the switch to the
			// code that returns the last segment.
			case 0 : 
			{  
				strDay = (String)dataModel.getValue(row,45,6);
				if(strDay != null)
				{
					int index = strDay.indexOf('-');
					strDay = strDay.substring(index+1);
					index = strDay.indexOf('-');
					if(index > 0)
					{
					    strDay = strDay.substring(0,index);
					    return strDay;
					}
					else
					    break;
				}
				else
					return null;
			}
			case 1 :
			{				
				strDay = (String)dataModel.getValue(row,45,6);
				// "A-B-C" returns "C"; a string without dashes comes back whole, because indexOf
				// returns -1 and substring(0) keeps everything.
				if(strDay == null) return null;
				int index = strDay.indexOf('-');
				strDay = strDay.substring(index+1);
				index = strDay.indexOf('-');
				strDay = strDay.substring(index+1);
				return strDay;				
			}
			
			case 6:
			case 67:
			{
					// Keys 6 and 67 take the raw row value, parse it through its string form as a
					// Double, and format it with the price digit count.
					objtemp = dataModel.getData()[row].getValue(iKey);
					if(objtemp==null)
						return null;
					objtemp = dataModel.getNumFormat().format(new Double(objtemp.toString()),getPriceDigit());						
					return objtemp;				
			}
			case 7:
			case 8:
			{
					objtemp = dataModel.getData()[row].getValue(iKey);
					if(objtemp==null)
						return null;
					// Keys 7 and 8 are formatted with the rate digit count of the currency stored
					// under key 40 of the same row.
					objtemp = dataModel.getNumFormat().format(new Double(objtemp.toString()),getRateDigit(dataModel.getData()[row].getValue(40).toString()));						
					return objtemp;				
			}
			case 9:
			case 13:
			case 31:
				{
					// Each group of keys below uses its own third argument (1 to 5) for
					// dataModel.getValue; other keys use 6.
					objtemp = dataModel.getValue(row,iKey,1);
					return objtemp;
				}
			case 10:
			case 14:
			case 32:
				{
					objtemp = dataModel.getValue(row,iKey,2);
					return objtemp;
				}
			case 11:
			case 15:
			case 33:
				{
					objtemp = dataModel.getValue(row,iKey,3);
					return objtemp;
				}
			case 12:
			case 16:
			case 34:
				{
					objtemp = dataModel.getValue(row,iKey,4);
					return objtemp;		
				}
			case 30:
				{
					objtemp = dataModel.getValue(row,iKey,5);
					return objtemp;		
				}
						
			default : 
				{
					objtemp = dataModel.getValue(row,iKey,6);							
					return objtemp;		
				}	
		}	
		
		// Reached only from key 0 when the date string has no second dash; it returns the part
		// after the last cut.
		strDay = (String)dataModel.getValue(row,45,6);
		if(strDay == null) return null;
		int index = strDay.indexOf('-');
		strDay = strDay.substring(index+1);
		index = strDay.indexOf('-');
		strDay = strDay.substring(index+1);
		
		return strDay;				
			
	}catch(Exception e)
	{
		// Any failure, such as a value under key 6 that does not parse as a number, yields an
		// empty cell.
		e.printStackTrace();
		return null;
	}
}

/**
 * @return java.lang.Object
 * @param row int
 * @param col int
 */
public Object getValueAt(int row, int col){
	
	// The visible column is shifted by getFixedSize to find its format entry, and the entry's key
	// then decides the value.
	int iKey = vo.getColFormatVOs()[col+vo.getFixedSize()].getColKey();				
	return getValue(row,iKey);	
}

/**
 * @param p_data nc.ui.gl.accbook.TableDataModel
 */
public void setData(TableDataModel p_data) {
	dataModel = p_data;
}

/**
 * @param p_vo nc.ui.gl.accbook.TableFormatTackle
 */
public void setFormatVO(TableFormatTackle p_vo) {
	vo = p_vo;
}

/**
 * @param pkcorp String
 */
public void setPk_Corp(String pkcorp) {
	pk_corp = pkcorp;
}

/**
 * @param p_pk_defaultCorp String
 */
public void setPk_DefaultCorp(String p_pk_defaultCorp) {
	pk_defaultCorp = p_pk_defaultCorp;
	// The default company is also passed into the data model, creating one if needed; a later
	// setData replaces that model.
	getDataModel().setPk_DefaultCorp(pk_defaultCorp);
}

/**
 * @param p_pk_defaultCurrtype String
 */
public void setPk_DefaultCurrtype(String p_pk_defaultCurrtype) {
	pk_defaultCurrtype = p_pk_defaultCurrtype;
}

}
