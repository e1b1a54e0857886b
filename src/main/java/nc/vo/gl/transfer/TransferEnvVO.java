/*
 * Bundles the settings that one transfer run reads. It has no logic of its own, and each field
 * holds whatever was last set, or null until then.
 */
package nc.vo.gl.transfer;

import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * Who transfers, when and where: the accounting year and month, the operator, the date, the org
 * book and company, and whether untallied vouchers count.
 */
public class TransferEnvVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Year and month are held as text, and nothing here checks their form or that they fit
	 * together.
	 */
	private String accYear;
	private String accMouth;
	private String pk_operator;
	private String operatorname;
	private String userCode;
	private UFDate date;
	/**
	 * This is a UFBoolean object, so it may be null as well as true or false, and readers must
	 * handle the unset case.
	 */
	private UFBoolean untallied;
	private String pk_orgbook;
	private String pk_corp;

	public String getAccYear() { return accYear; }
	public void setAccYear(String v) { accYear = v; }
	public String getAccMouth() { return accMouth; }
	public void setAccMouth(String v) { accMouth = v; }
	public String getPk_operator() { return pk_operator; }
	public void setPk_operator(String v) { pk_operator = v; }
	public String getOperatorname() { return operatorname; }
	public void setOperatorname(String v) { operatorname = v; }
	public String getUserCode() { return userCode; }
	public void setUserCode(String v) { userCode = v; }
	public UFDate getDate() { return date; }
	public void setDate(UFDate v) { date = v; }
	public UFBoolean getUntallied() { return untallied; }
	public void setUntallied(UFBoolean v) { untallied = v; }
	public String getPk_orgbook() { return pk_orgbook; }
	public void setPk_orgbook(String v) { pk_orgbook = v; }
	public String getPk_corp() { return pk_corp; }
	public void setPk_corp(String v) { pk_corp = v; }
}
