/*
 * Carries one grouped ledger row, whose fields are reached either through named accessors or
 * through getValue and setValue keyed by the int constants. setValue converts what it is given:
 * text fields take the value's toString(), the eight amounts go through dbl to become UFDouble,
 * and the assistant items are cast to an AssVO array. getValue returns each field as stored, with
 * no conversion. clone gives the copy its own array of cloned assistant items and leaves the other
 * fields as they were.
 */
package nc.vo.glcom.balance;

import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDouble;

/**
 * A balance or occurrence row of the ledger server, grouped by the query's group fields. The index
 * of each field (getValue/setValue, and GlQueryVO's group fields) is one of the constants below.
 * The eight amounts are the debit and credit sides: quantity, original amount, fractional
 * (auxiliary) amount, local amount.
 */
public class GlBalanceVO implements IVoAccess, java.io.Serializable {
	public static final int PK_CORP = 0;
	/**
	 * Alias of PK_GLORGBOOK: keys 1 and 31 both read and write pk_glorgbook.
	 */
	public static final int PK_GLORGBOOK_ALIAS = 1;
	public static final int YEAR = 2;
	public static final int PERIOD = 3;
	public static final int PK_ACCSUBJ = 4;
	public static final int ACCSUBJCODE = 5;
	public static final int ACCSUBJNAME = 6;
	public static final int PK_CURRTYPE = 7;
	public static final int CURRTYPENAME = 8;
	public static final int CORPNAME = 9;
	/**
	 * Keys 10 to 17 are the eight amounts; setValue turns whatever it gets for them into a
	 * UFDouble through dbl.
	 */
	public static final int DEBITQUANTITY = 10;
	public static final int DEBITAMOUNT = 11;
	public static final int FRACDEBITAMOUNT = 12;
	public static final int LOCALDEBITAMOUNT = 13;
	public static final int CREDITQUANTITY = 14;
	public static final int CREDITAMOUNT = 15;
	public static final int FRACCREDITAMOUNT = 16;
	public static final int LOCALCREDITAMOUNT = 17;
	public static final int ASSID = 19;
	/**
	 * ASSVOS carries the row's AssVO items themselves, while ASSID carries only the combination
	 * key.
	 */
	public static final int ASSVOS = 20;
	public static final int GLORGCODE = 21;
	public static final int GLORGNAME = 22;
	public static final int PK_GLORGBOOK = 31;
	public static final int PK_GLORG = 34;

	/**
	 * The pk_ fields hold keys and the paired code and name fields hold their text; nothing here
	 * keeps a key and its code or name in step.
	 */
	private String pk_corp;
	private String corpName;
	private String pk_glorgbook;
	private String pk_glorg;
	private String glorgcode;
	private String glorgname;
	private String year;
	private String period;
	private String pk_accsubj;
	private String accsubjCode;
	private String accsubjName;
	private String pk_currtype;
	private String currTypeName;
	/**
	 * Combination key the row is grouped by; assVos below holds the items separately and is not
	 * checked against it.
	 */
	private String assID;
	private nc.vo.glcom.ass.AssVO[] assVos;
	/**
	 * No amount has a default, so a side that was never set reads as null from its getter and from
	 * getValue, not as zero.
	 */
	private nc.vo.pub.lang.UFDouble debitquantity;
	private nc.vo.pub.lang.UFDouble debitamount;
	private nc.vo.pub.lang.UFDouble fracdebitamount;
	private nc.vo.pub.lang.UFDouble localdebitamount;
	private nc.vo.pub.lang.UFDouble creditquantity;
	private nc.vo.pub.lang.UFDouble creditamount;
	private nc.vo.pub.lang.UFDouble fraccreditamount;
	private nc.vo.pub.lang.UFDouble localcreditamount;
	/**
	 * Has no getValue/setValue key.
	 */
	private Object userData;

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_glorg() {
		return pk_glorg;
	}

	public void setPk_glorg(String pk_glorg) {
		this.pk_glorg = pk_glorg;
	}

	public String getGlorgcode() {
		return glorgcode;
	}

	public void setGlorgcode(String glorgcode) {
		this.glorgcode = glorgcode;
	}

	public String getGlorgname() {
		return glorgname;
	}

	public void setGlorgname(String glorgname) {
		this.glorgname = glorgname;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getAccsubjCode() {
		return accsubjCode;
	}

	public void setAccsubjCode(String accsubjCode) {
		this.accsubjCode = accsubjCode;
	}

	public String getAccsubjName() {
		return accsubjName;
	}

	public void setAccsubjName(String accsubjName) {
		this.accsubjName = accsubjName;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public String getCurrTypeName() {
		return currTypeName;
	}

	public void setCurrTypeName(String currTypeName) {
		this.currTypeName = currTypeName;
	}

	public String getAssID() {
		return assID;
	}

	public void setAssID(String assID) {
		this.assID = assID;
	}

	public nc.vo.glcom.ass.AssVO[] getAssVos() {
		return assVos;
	}

	public void setAssVos(nc.vo.glcom.ass.AssVO[] assVos) {
		this.assVos = assVos;
	}

	public nc.vo.pub.lang.UFDouble getDebitquantity() {
		return debitquantity;
	}

	public void setDebitquantity(nc.vo.pub.lang.UFDouble debitquantity) {
		this.debitquantity = debitquantity;
	}

	public nc.vo.pub.lang.UFDouble getDebitamount() {
		return debitamount;
	}

	public void setDebitamount(nc.vo.pub.lang.UFDouble debitamount) {
		this.debitamount = debitamount;
	}

	public nc.vo.pub.lang.UFDouble getFracdebitamount() {
		return fracdebitamount;
	}

	public void setFracdebitamount(nc.vo.pub.lang.UFDouble fracdebitamount) {
		this.fracdebitamount = fracdebitamount;
	}

	public nc.vo.pub.lang.UFDouble getLocaldebitamount() {
		return localdebitamount;
	}

	public void setLocaldebitamount(nc.vo.pub.lang.UFDouble localdebitamount) {
		this.localdebitamount = localdebitamount;
	}

	public nc.vo.pub.lang.UFDouble getCreditquantity() {
		return creditquantity;
	}

	public void setCreditquantity(nc.vo.pub.lang.UFDouble creditquantity) {
		this.creditquantity = creditquantity;
	}

	public nc.vo.pub.lang.UFDouble getCreditamount() {
		return creditamount;
	}

	public void setCreditamount(nc.vo.pub.lang.UFDouble creditamount) {
		this.creditamount = creditamount;
	}

	public nc.vo.pub.lang.UFDouble getFraccreditamount() {
		return fraccreditamount;
	}

	public void setFraccreditamount(nc.vo.pub.lang.UFDouble fraccreditamount) {
		this.fraccreditamount = fraccreditamount;
	}

	public nc.vo.pub.lang.UFDouble getLocalcreditamount() {
		return localcreditamount;
	}

	public void setLocalcreditamount(nc.vo.pub.lang.UFDouble localcreditamount) {
		this.localcreditamount = localcreditamount;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	public Object getValue(int key) {
		switch (key) {
		case PK_CORP: return pk_corp;
		case PK_GLORGBOOK_ALIAS:
		case PK_GLORGBOOK: return pk_glorgbook;
		case YEAR: return year;
		case PERIOD: return period;
		case PK_ACCSUBJ: return pk_accsubj;
		case ACCSUBJCODE: return accsubjCode;
		case ACCSUBJNAME: return accsubjName;
		case PK_CURRTYPE: return pk_currtype;
		case CURRTYPENAME: return currTypeName;
		case CORPNAME: return corpName;
		case DEBITQUANTITY: return debitquantity;
		case DEBITAMOUNT: return debitamount;
		case FRACDEBITAMOUNT: return fracdebitamount;
		case LOCALDEBITAMOUNT: return localdebitamount;
		case CREDITQUANTITY: return creditquantity;
		case CREDITAMOUNT: return creditamount;
		case FRACCREDITAMOUNT: return fraccreditamount;
		case LOCALCREDITAMOUNT: return localcreditamount;
		case ASSID: return assID;
		case ASSVOS: return assVos;
		case GLORGCODE: return glorgcode;
		case GLORGNAME: return glorgname;
		case PK_GLORG: return pk_glorg;
		// Unknown keys, and userData, read as null.
		default: return null;
		}
	}

	/**
	 * Keys with no case are ignored without error; text fields store the value's toString(), so
	 * setValue(YEAR, 5) stores "5".
	 */
	public void setValue(int key, Object v) {
		switch (key) {
		case PK_CORP: pk_corp = str(v); break;
		// Writing by either key replaces the value read by both.
		case PK_GLORGBOOK_ALIAS:
		case PK_GLORGBOOK: pk_glorgbook = str(v); break;
		case YEAR: year = str(v); break;
		case PERIOD: period = str(v); break;
		case PK_ACCSUBJ: pk_accsubj = str(v); break;
		case ACCSUBJCODE: accsubjCode = str(v); break;
		case ACCSUBJNAME: accsubjName = str(v); break;
		case PK_CURRTYPE: pk_currtype = str(v); break;
		case CURRTYPENAME: currTypeName = str(v); break;
		case CORPNAME: corpName = str(v); break;
		case DEBITQUANTITY: debitquantity = dbl(v); break;
		case DEBITAMOUNT: debitamount = dbl(v); break;
		case FRACDEBITAMOUNT: fracdebitamount = dbl(v); break;
		case LOCALDEBITAMOUNT: localdebitamount = dbl(v); break;
		case CREDITQUANTITY: creditquantity = dbl(v); break;
		case CREDITAMOUNT: creditamount = dbl(v); break;
		case FRACCREDITAMOUNT: fraccreditamount = dbl(v); break;
		case LOCALCREDITAMOUNT: localcreditamount = dbl(v); break;
		case ASSID: assID = str(v); break;
		// Cast, not converted: null clears the items, and any value that is not an AssVO array
		// throws ClassCastException.
		case ASSVOS: assVos = (nc.vo.glcom.ass.AssVO[]) v; break;
		case GLORGCODE: glorgcode = str(v); break;
		case GLORGNAME: glorgname = str(v); break;
		case PK_GLORG: pk_glorg = str(v); break;
		default: break;
		}
	}

	static String str(Object v) {
		return v == null ? null : v.toString();
	}

	/**
	 * Keeps null and UFDouble values as given; any other Number goes through doubleValue, so
	 * Integer 5 becomes a UFDouble of 5.0, and anything else is passed to the UFDouble constructor
	 * as its text, such as "12.50".
	 */
	static UFDouble dbl(Object v) {
		if (v == null || v instanceof UFDouble)
			return (UFDouble) v;
		if (v instanceof Number)
			return new UFDouble(((Number) v).doubleValue());
		return new UFDouble(v.toString());
	}

	public Object clone() {
		try {
			GlBalanceVO c = (GlBalanceVO) super.clone();
			// super.clone leaves the copy pointing at the same array; this step gives the copy a
			// new array with each AssVO cloned, so replacing the copy's items leaves this row's
			// items as they were.
			c.assVos = GLQueryObj.cloneAss(assVos);
			return c;
		} catch (CloneNotSupportedException e) {
			// Wraps the checked exception so clone needs no throws clause.
			throw new IllegalStateException(e);
		}
	}

	public String toString() {
		// Debug text made of year.period, subject code, currency name and local debit/credit
		// amounts, separated by spaces, with any null field printed as "null".
		return year + "." + period + " " + accsubjCode + " " + currTypeName + " " + localdebitamount + "/" + localcreditamount;
	}
}
