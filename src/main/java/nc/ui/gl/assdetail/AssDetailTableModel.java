/*
 * Adapts a ledger book data model to a Swing table. The column format object decides which columns
 * are visible and maps each one to a column key, and getValue turns that key into a cell value
 * read from the data model, splitting dates and blanking some opening-balance cells. Book, company
 * and currency keys set from outside choose the accounting context and fall back to default keys
 * when unset; the price-digit and rate-digit lookups use them and cache their results. Rows come
 * from setData or getDataModel, and until then the table reports zero rows.
 */
package nc.ui.gl.assdetail;

import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

import nc.bs.logging.Log;
import nc.itf.fi.pub.Currency;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.ml.NCLangRes;

public class AssDetailTableModel extends AbstractTableModel {
    /**
     * Column format. Its leading fixed columns are left out of the Swing column count and indexes,
     * so visible column 0 is format entry getFixedColSize().
     */
    TableFormatTackle vo = new TableFormatTackle();

    /**
     * Rate digits cached per currency key by getRateDigit; no setter in this class clears it.
     */
    private Hashtable rateDigHash = new Hashtable();
    //价格位数只去一次，在取的过程中缓存
    private Integer priceDig;

    private String pk_corp;
    private String pk_glorgbook;
    private TableDataModel dataModel;

	private String pk_defaultCorp;
	private String pk_defaultGlorgbook;
	private String pk_defaultCurrtype;

public AssDetailTableModel() {
	super();
}
/**
 * 获得总的列数
 *
 * @return     int
 */
public int getColumnCount() {
    return vo.getColFormatVOs().length - vo.getFixedColSize();
}
/**
 * 获得总的列名
 */
public String getColumnName(int col) {
    return vo.getColFormatVOs()[col + vo.getFixedColSize()].getColName();
}
// 返回帐簿数据
public TableDataModel getDataModel() {
	// Created lazily so that setPk_DefaultCorp always has a model to configure; setData replaces
	// it.
	if (dataModel == null) {
		dataModel = new TableDataModel();
	}
	return dataModel;
}
/**
 * 获得在一般暂时表VO
 */
public TableFormatTackle getFormatVO() {
    return vo;
}
private int getPriceDigit() {
	// Falls back to the default book when no book is set. The value is cached only after a lookup
	// succeeds; a failed lookup gives 2, as the rate digits do, and is tried again on the next call.
	if (priceDig == null) {
		try {
		  	if (pk_glorgbook != null) {		  		
		  		priceDig = GLParaDataCache.getInstance().getPriceDigit(pk_glorgbook);
		  	} else {
		  		priceDig = GLParaDataCache.getInstance().getPriceDigit(pk_defaultGlorgbook);
		  	}		  	
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
			return 2;
		}
	}
	return priceDig;
}
private int getRateDigit(String pk_currtype) {
	//财务组织如果为空则使用默认组织
	String pk_tmpCorp = null;
	if (pk_corp == null || pk_corp.trim().equals("")) {
		pk_tmpCorp = pk_defaultCorp;
	} else {
		pk_tmpCorp = pk_corp;
	}
	//核算账簿如果为空则使用默认账簿
	String pk_tmpGlorgbook = null;
	if (pk_glorgbook == null || pk_glorgbook.trim().equals("")) {
		pk_tmpGlorgbook = pk_defaultGlorgbook;
	} else {
		pk_tmpGlorgbook = pk_glorgbook;
	}
    // The counterpart currency is the book's assistant currency when one is set, otherwise its
    // main currency.
    String oppPk_currtype =
        (BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_tmpGlorgbook).m_pk_ass_currtype
            == null
            || BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_tmpGlorgbook).m_pk_ass_currtype.equals(""))
            ? BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_tmpGlorgbook).m_pk_main_currtype
            : BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_tmpGlorgbook).m_pk_ass_currtype;
    try {
        // Only the first request for a currency key reaches Currency, and later ones read the
        // cached value at the end. Any exception here is logged and gives 2, and nothing is
        // cached.
        if (!rateDigHash.containsKey(pk_currtype)) {
            Integer digit = null;
            if (pk_tmpCorp != null && !pk_tmpCorp.trim().equals("")) {
                if (pk_currtype != null) {
                    digit = new Integer(Currency.getRateDigit(pk_tmpCorp, pk_currtype, oppPk_currtype));
                } else {
                    digit = new Integer(Currency.getRateDigit(pk_tmpCorp, pk_defaultCurrtype, oppPk_currtype));
                }
            }
            rateDigHash.put(pk_currtype, digit);
            return digit.intValue();
        }
    } catch (Exception e) {
        Log.getInstance(this.getClass()).error(e);
        return 2;
    }
    return ((Integer) rateDigHash.get(pk_currtype)).intValue();
}
/**
 * 获得总的行数
 *
 * @return     int
 */
public int getRowCount() {
    // Zero rows when no model has been set or the model holds no data.
    return (dataModel != null && dataModel.getData() != null) ? dataModel.getData().length : 0;
}
/**
 * 返回指定键值,指定单元的值
 * @param row 单元格的行号
 * @param iKey 主键值
 * @return 返回指定键值的对象内容
 */
public Object getValue(int row, int iKey) {
	Object objtemp = null;
	String strDay = null;
	try {
		// Keys 0 and 1 split the date read with key 45 on '-'. For 2023-05-17, key 0 gives 05 and
		// key 1 gives 17.
		switch (iKey) {
			case 0 :
				//取日期的中间一段
				strDay = (String)dataModel.getValue(row, 45, 6);
				if(strDay == null)  return null;
				int index = strDay.indexOf('-');
				strDay = strDay.substring(index + 1);
				index = strDay.indexOf('-');
				if(index > 0){
					strDay = strDay.substring(0,index);
					return strDay;
				}
				//没有中间一段时按最后一段处理
			case 1 :
				//取日期的最后一段
				strDay  = (String)dataModel.getValue(row, 45, 6);
				if(strDay == null)  return null;
				index = strDay.indexOf('-');
				strDay = strDay.substring(index+1);
				index = strDay.indexOf('-');
				strDay = strDay.substring(index+1);
				return strDay;
			case 6 :
				objtemp = dataModel.getValue(row, iKey, 7);
				break;
			case 7 :
				// Keys 7 and 8 first check the row's raw value and return null when it is absent,
				// before the data model is asked for the formatted value.
				objtemp = dataModel.getData()[row].getValue(iKey);
				if (objtemp == null){
					return null;
				}
				objtemp = dataModel.getValue(row, iKey, 8);
				break;
			case 8 :
				objtemp = dataModel.getData()[row].getValue(iKey);
				if (objtemp == null){
					return null;
				}
				objtemp = dataModel.getValue(row, iKey, 9);
				break;
			// Each group of keys passes the same third argument to the data model, so keys 9, 13
			// and 31 are read alike, as are the groups below. Keys not listed use 6.
			case 9 :
			case 13 :
			case 31 :
				objtemp = dataModel.getValue(row, iKey, 1);
				break;
			case 10 :
			case 14 :
			case 32 :
				objtemp = dataModel.getValue(row, iKey, 2);
				break;
			case 11 :
			case 15 :
			case 33 :
				objtemp = dataModel.getValue(row, iKey, 3);
				break;
			case 12 :
			case 16 :
			case 34 :
				objtemp = dataModel.getValue(row, iKey, 4);
				break;
			case 30 :
                objtemp = dataModel.getValue(row, iKey, 5);
				//如果为期初记录则返回空
				if(dataModel.getData()[row].getUserData() != null && dataModel.getData()[row].getUserData().toString().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000269"))){
					objtemp = null;
				}
				break;
			case 67 :
				objtemp = dataModel.getValue(row, iKey, 7);
				break;
			default :
				objtemp = dataModel.getValue(row, iKey, 6);
				break;
		}
	} catch (Exception e) {
		Log.getInstance(getClass()).error(e);
		objtemp = null;
	}
	return objtemp;
}
/**
 * 返回指定位置列中的对象
 * @param row int
 * @param col int
 * @return Object
 */
public Object getValueAt(int row, int col) {
	// Offsets the visible column by the format's fixed size to find its format entry, then reads
	// the cell by that entry's column key rather than by position.
	int iKey = vo.getColFormatVOs()[col + vo.getFixedSize()].getColKey();
	return getValue(row, iKey);
}
/** 返回帐簿数据
  */
 public void setData(TableDataModel p_data) {
     dataModel = p_data;
 }
/**
 * 设置在一般暂时表VO
 */
public void setFormatVO(TableFormatTackle p_vo) {
    vo = p_vo;
}
/**
 * 设置Corp主键
 */
public void setPk_Corp(String pkcorp) {
    pk_corp = pkcorp;
}

/**
 * 设置默认的Corp主键
 */
public void setPk_DefaultCorp(String p_pk_defaultCorp) {
    pk_defaultCorp = p_pk_defaultCorp;
    // Also pushes the default company into the current data model. A model installed later through
    // setData does not get it from here.
    getDataModel().setPk_DefaultCorp(this.pk_defaultCorp);
}
/**
 * 设置默认的币种
 */
public void setPk_DefaultCurrtype(String p_pk_defaultCurrtype) {
    pk_defaultCurrtype = p_pk_defaultCurrtype;
}

public String getPk_defaultGlorgbook() {
	return pk_defaultGlorgbook;
}

public void setPk_defaultGlorgbook(String newPk_defaultGlorgbook) {
	pk_defaultGlorgbook = newPk_defaultGlorgbook;
	// Also replaces the default company with this book's company but, unlike setPk_DefaultCorp,
	// does not pass it to the data model.
	pk_defaultCorp = BDGLOrgBookAccessor.getPk_corp(newPk_defaultGlorgbook);
}

public String getPk_glorgbook() {
	return pk_glorgbook;
}

public void setPk_glorgbook(String newPk_glorgbook) {
	pk_glorgbook = newPk_glorgbook;
	// The company always comes from the book, so it overwrites any earlier setPk_Corp value.
	pk_corp = BDGLOrgBookAccessor.getPk_corp(newPk_glorgbook);
}
}
