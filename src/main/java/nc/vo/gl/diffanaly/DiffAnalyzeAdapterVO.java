/*
 * Carries one voucher line's difference-analysis row, with display names (accasoaname, assname,
 * currtypename, mainitem_name) beside the keys they name. The primary key is mapped onto pk_diff
 * rather than onto a field of its own, and getDetailno folds a null number into -1. The accessors
 * for mainitem are spelled getmainitem and setmainitem, so code that finds accessors by name must
 * use that spelling.
 */
package nc.vo.gl.diffanaly;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * A row of the difference-analysis table of a voucher line: the line (number, subject, assistant
 * values, currency, direction), the difference item it goes to (mainitem, with the attached item)
 * and the amounts. A row of number below 0 is not a line's.
 */
public class DiffAnalyzeAdapterVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as an Integer so that a row without a number can hold null.
	 */
	private Integer detailno;
	private String pk_corp;
	private String pk_accountbook;
	private String pk_detail;
	private String pk_accasoa;
	private String accasoaname;
	private String assid;
	private String assname;
	private String currtype;
	private String currtypename;
	private String direct;
	private String subItem;
	/**
	 * None of the three amounts has a default, so each reads null until set.
	 */
	private UFDouble occAmount;
	private UFDouble localAmount;
	private UFDouble amount;
	private String pk_diff;
	private String mainitem;
	private String mainitem_name;

	/** The line's number; -1 when the row is not a line's. */
	public int getDetailno() {
		// Example: a row set with setDetailno(null) reads -1, and one set with 3 reads 3; a stored
		// -1 reads the same as null.
		return detailno == null ? -1 : detailno.intValue();
	}

	public void setDetailno(Integer detailno) {
		this.detailno = detailno;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_accountbook() {
		return pk_accountbook;
	}

	public void setPk_accountbook(String pk_accountbook) {
		this.pk_accountbook = pk_accountbook;
	}

	public String getPk_detail() {
		return pk_detail;
	}

	public void setPk_detail(String pk_detail) {
		this.pk_detail = pk_detail;
	}

	public String getPk_accasoa() {
		return pk_accasoa;
	}

	public void setPk_accasoa(String pk_accasoa) {
		this.pk_accasoa = pk_accasoa;
	}

	public String getAccasoaname() {
		return accasoaname;
	}

	public void setAccasoaname(String accasoaname) {
		this.accasoaname = accasoaname;
	}

	public String getAssid() {
		return assid;
	}

	public void setAssid(String assid) {
		this.assid = assid;
	}

	public String getAssname() {
		return assname;
	}

	public void setAssname(String assname) {
		this.assname = assname;
	}

	public String getCurrtype() {
		return currtype;
	}

	public void setCurrtype(String currtype) {
		this.currtype = currtype;
	}

	public String getCurrtypename() {
		return currtypename;
	}

	public void setCurrtypename(String currtypename) {
		this.currtypename = currtypename;
	}

	public String getDirect() {
		return direct;
	}

	public void setDirect(String direct) {
		this.direct = direct;
	}

	public String getSubItem() {
		return subItem;
	}

	public void setSubItem(String subItem) {
		this.subItem = subItem;
	}

	public UFDouble getOccAmount() {
		return occAmount;
	}

	public void setOccAmount(UFDouble occAmount) {
		this.occAmount = occAmount;
	}

	public UFDouble getLocalAmount() {
		return localAmount;
	}

	public void setLocalAmount(UFDouble localAmount) {
		this.localAmount = localAmount;
	}

	public UFDouble getAmount() {
		return amount;
	}

	public void setAmount(UFDouble amount) {
		this.amount = amount;
	}

	public String getPk_diff() {
		return pk_diff;
	}

	public void setPk_diff(String pk_diff) {
		this.pk_diff = pk_diff;
	}

	/** The stored difference's key (pk_diff), so a copy to or from a DiffAnalyzeVO keeps it. */
	@Override
	public String getPrimaryKey() {
		return pk_diff;
	}

	/**
	 * Setting the primary key overwrites pk_diff, and setPk_diff changes the primary key, since
	 * both name one field.
	 */
	@Override
	public void setPrimaryKey(String key) {
		this.pk_diff = key;
	}

	/**
	 * JavaBeans introspection still derives the property name mainitem from this spelling, but
	 * code matching "getMainitem" literally will not find it.
	 */
	public String getmainitem() {
		return mainitem;
	}

	public void setmainitem(String mainitem) {
		this.mainitem = mainitem;
	}

	public String getMainitem_name() {
		return mainitem_name;
	}

	public void setMainitem_name(String mainitem_name) {
		this.mainitem_name = mainitem_name;
	}
}
