/*
 * Holds a saved set of voucher query inputs as plain values so they can be serialized and restored
 * later. It has no logic: each getter returns its field and each setter replaces it. Object fields
 * stay null, booleans false and the int 0 until they are set. Arrays, Vectors, the HashMap and the
 * value objects are kept by reference, so a caller that changes them after setting also changes
 * what is stored. A new field only takes effect once the saving and restoring code reads and
 * writes it.
 */
package nc.ui.gl.voucherquery;

import java.util.HashMap;
import java.util.Vector;

import nc.vo.gl.voucherquery.QueryDefineVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.lang.UFDate;

/**
 * 凭证查询对话框保存到“我的账簿”的全部输入：常规条件、主面板的查询单元、自定义查询页签的内容。
 * QueryConditionDialog 按字段逐项保存和恢复。
 */
public class MyAccountVoucherQueryVO implements java.io.Serializable {
	/**
	 * Kept fixed at 1; changing it makes Java serialization reject instances written with the old
	 * value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every text-like input is stored as a String, so numbers, codes and combo selections keep
	 * whatever text the control gave and are not checked here.
	 */
	private String m_accsubjcode;
	/**
	 * The amount, fracamount, localamount and quantity inputs each use the same four fields: a
	 * direction, a first text, a second text and an IsAnd string.
	 */
	private String m_amountDirection;
	private String m_amountFirstText;
	private String m_amountIsAnd;
	private String m_amountSecondText;
	private String m_assMessage;
	private String m_assStr;
	/**
	 * The bank_relate_no, checkdate and checkno inputs use three fields each, and here the second
	 * value is named LastText rather than SecondText, so accessors must be matched by their exact
	 * names.
	 */
	private String m_bank_relate_noFirstText;
	private String m_bank_relate_noIsAnd;
	private String m_bank_relate_noLastText;
	private String m_beginAttachment;
	/**
	 * Begin and end year and period are stored as strings, separately from the UFDate pair used
	 * for date ranges further down.
	 */
	private String m_beginperiod;
	private String m_beginyear;
	private String m_bugflag;
	private String m_checkdateFirstText;
	private String m_checkdateIsAnd;
	private String m_checkdateLastText;
	private String m_checknoFirstText;
	private String m_checknoIsAnd;
	private String m_checknoLastText;
	private String m_checkstyle_Str;
	private String m_cmBDifflag;
	private String m_convertComboBox;
	private String m_displayItemvalue;
	private String m_dtlfreevalueMessage;
	private String m_dtlfreevalueStr;
	private String m_endAttachment;
	private String m_endperiod;
	private String m_endyear;
	private String m_explanation;
	private String m_fracamountDirection;
	private String m_fracamountFirstText;
	private String m_fracamountIsAnd;
	private String m_fracamountSecondText;
	private String m_includeCurrtype;
	private String m_localamountDirection;
	private String m_localamountFirstText;
	private String m_localamountIsAnd;
	private String m_localamountSecondText;
	/**
	 * Kept as raw text, so blank or non-numeric input survives a save and restore unchanged.
	 */
	private String m_nofrom;
	private String m_noto;
	private String m_oppositesubj;
	private String m_quantityDirection;
	private String m_quantityFirstText;
	private String m_quantityIsAnd;
	private String m_quantitySecondText;
	/**
	 * Each single-person reference is one String, while m_refPrepared below is an array; in
	 * VoucherQueryConditionPanel only the prepared-by reference allows multiple selection.
	 */
	private String m_refCasher;
	private String m_refChecked;
	private String m_refSystem;
	private String m_refTally;
	private String m_subjfreevalueMessage;
	private String m_subjfreevalueStr;
	private String m_voucherState;
	private String m_vouchertype;
	/**
	 * An array of book keys; the panel's book reference is also multi-select.
	 */
	private String[] m_glOrgbookRefPKs;
	private String[] m_pk_currtype;
	private String[] m_refPrepared;
	/**
	 * Raw Vectors, so this class does not fix their element type and readers must cast.
	 */
	private Vector m_assPks;
	private Vector m_dtlfreevaluePks;
	private Vector m_subjfreevaluePks;
	private Vector m_pk_checkstyles;
	/**
	 * A raw HashMap, with the same caveat as the Vectors.
	 */
	private HashMap m_checkstyle_map;
	/**
	 * AssVO rows and QueryDefineVO definitions are stored as given, without copying.
	 */
	private AssVO[] m_assVOs;
	private QueryDefineVO[] m_innerConditionVOs;
	private UFDate m_begindate;
	private UFDate m_enddate;
	/**
	 * An int, so an unset value reads 0; in VoucherQueryConditionPanel the YearPeriodDatePane
	 * treats 1 as a date range, and setYearPeriod sets 0.
	 */
	private int m_yearPeriodDateSelectionState;
	/**
	 * A fresh instance holds false in all five flags, while a fresh VoucherQueryConditionPanel
	 * starts with the normal, error and abandon boxes checked.
	 */
	private boolean m_abandonVoucher;
	private boolean m_errorVoucher;
	private boolean m_mnyVoucher;
	private boolean m_normalVoucher;
	private boolean m_numVouhcer;

	public String getAccsubjcode() {
		return m_accsubjcode;
	}

	public void setAccsubjcode(String value) {
		m_accsubjcode = value;
	}

	public String getAmountDirection() {
		return m_amountDirection;
	}

	public void setAmountDirection(String value) {
		m_amountDirection = value;
	}

	public String getAmountFirstText() {
		return m_amountFirstText;
	}

	public void setAmountFirstText(String value) {
		m_amountFirstText = value;
	}

	public String getAmountIsAnd() {
		return m_amountIsAnd;
	}

	public void setAmountIsAnd(String value) {
		m_amountIsAnd = value;
	}

	public String getAmountSecondText() {
		return m_amountSecondText;
	}

	public void setAmountSecondText(String value) {
		m_amountSecondText = value;
	}

	/**
	 * m_assMessage, m_assStr, m_assPks and m_assVOs are four independent fields; nothing here
	 * derives one from another.
	 */
	public String getAssMessage() {
		return m_assMessage;
	}

	public void setAssMessage(String value) {
		m_assMessage = value;
	}

	public String getAssStr() {
		return m_assStr;
	}

	public void setAssStr(String value) {
		m_assStr = value;
	}

	public String getBank_relate_noFirstText() {
		return m_bank_relate_noFirstText;
	}

	public void setBank_relate_noFirstText(String value) {
		m_bank_relate_noFirstText = value;
	}

	public String getBank_relate_noIsAnd() {
		return m_bank_relate_noIsAnd;
	}

	public void setBank_relate_noIsAnd(String value) {
		m_bank_relate_noIsAnd = value;
	}

	/**
	 * The end value of this trio; it stays null when the saved form left it unset.
	 */
	public String getBank_relate_noLastText() {
		return m_bank_relate_noLastText;
	}

	public void setBank_relate_noLastText(String value) {
		m_bank_relate_noLastText = value;
	}

	public String getBeginAttachment() {
		return m_beginAttachment;
	}

	public void setBeginAttachment(String value) {
		m_beginAttachment = value;
	}

	public String getBeginperiod() {
		return m_beginperiod;
	}

	public void setBeginperiod(String value) {
		m_beginperiod = value;
	}

	public String getBeginyear() {
		return m_beginyear;
	}

	public void setBeginyear(String value) {
		m_beginyear = value;
	}

	public String getBugflag() {
		return m_bugflag;
	}

	public void setBugflag(String value) {
		m_bugflag = value;
	}

	public String getCheckdateFirstText() {
		return m_checkdateFirstText;
	}

	public void setCheckdateFirstText(String value) {
		m_checkdateFirstText = value;
	}

	public String getCheckdateIsAnd() {
		return m_checkdateIsAnd;
	}

	public void setCheckdateIsAnd(String value) {
		m_checkdateIsAnd = value;
	}

	public String getCheckdateLastText() {
		return m_checkdateLastText;
	}

	public void setCheckdateLastText(String value) {
		m_checkdateLastText = value;
	}

	public String getChecknoFirstText() {
		return m_checknoFirstText;
	}

	public void setChecknoFirstText(String value) {
		m_checknoFirstText = value;
	}

	public String getChecknoIsAnd() {
		return m_checknoIsAnd;
	}

	public void setChecknoIsAnd(String value) {
		m_checknoIsAnd = value;
	}

	public String getChecknoLastText() {
		return m_checknoLastText;
	}

	public void setChecknoLastText(String value) {
		m_checknoLastText = value;
	}

	/**
	 * The text and map forms of the check style choice are stored separately from
	 * m_pk_checkstyles, and nothing here keeps the three in step.
	 */
	public String getCheckstyle_Str() {
		return m_checkstyle_Str;
	}

	public void setCheckstyle_Str(String value) {
		m_checkstyle_Str = value;
	}

	public String getCmBDifflag() {
		return m_cmBDifflag;
	}

	public void setCmBDifflag(String value) {
		m_cmBDifflag = value;
	}

	public String getConvertComboBox() {
		return m_convertComboBox;
	}

	public void setConvertComboBox(String value) {
		m_convertComboBox = value;
	}

	public String getDisplayItemvalue() {
		return m_displayItemvalue;
	}

	public void setDisplayItemvalue(String value) {
		m_displayItemvalue = value;
	}

	/**
	 * The message and Str texts are separate from m_dtlfreevaluePks; setting one does not update
	 * the others.
	 */
	public String getDtlfreevalueMessage() {
		return m_dtlfreevalueMessage;
	}

	public void setDtlfreevalueMessage(String value) {
		m_dtlfreevalueMessage = value;
	}

	public String getDtlfreevalueStr() {
		return m_dtlfreevalueStr;
	}

	public void setDtlfreevalueStr(String value) {
		m_dtlfreevalueStr = value;
	}

	public String getEndAttachment() {
		return m_endAttachment;
	}

	public void setEndAttachment(String value) {
		m_endAttachment = value;
	}

	public String getEndperiod() {
		return m_endperiod;
	}

	public void setEndperiod(String value) {
		m_endperiod = value;
	}

	public String getEndyear() {
		return m_endyear;
	}

	public void setEndyear(String value) {
		m_endyear = value;
	}

	public String getExplanation() {
		return m_explanation;
	}

	public void setExplanation(String value) {
		m_explanation = value;
	}

	public String getFracamountDirection() {
		return m_fracamountDirection;
	}

	public void setFracamountDirection(String value) {
		m_fracamountDirection = value;
	}

	public String getFracamountFirstText() {
		return m_fracamountFirstText;
	}

	public void setFracamountFirstText(String value) {
		m_fracamountFirstText = value;
	}

	public String getFracamountIsAnd() {
		return m_fracamountIsAnd;
	}

	public void setFracamountIsAnd(String value) {
		m_fracamountIsAnd = value;
	}

	public String getFracamountSecondText() {
		return m_fracamountSecondText;
	}

	public void setFracamountSecondText(String value) {
		m_fracamountSecondText = value;
	}

	public String getIncludeCurrtype() {
		return m_includeCurrtype;
	}

	public void setIncludeCurrtype(String value) {
		m_includeCurrtype = value;
	}

	public String getLocalamountDirection() {
		return m_localamountDirection;
	}

	public void setLocalamountDirection(String value) {
		m_localamountDirection = value;
	}

	public String getLocalamountFirstText() {
		return m_localamountFirstText;
	}

	public void setLocalamountFirstText(String value) {
		m_localamountFirstText = value;
	}

	public String getLocalamountIsAnd() {
		return m_localamountIsAnd;
	}

	public void setLocalamountIsAnd(String value) {
		m_localamountIsAnd = value;
	}

	public String getLocalamountSecondText() {
		return m_localamountSecondText;
	}

	public void setLocalamountSecondText(String value) {
		m_localamountSecondText = value;
	}

	public String getNofrom() {
		return m_nofrom;
	}

	public void setNofrom(String value) {
		m_nofrom = value;
	}

	public String getNoto() {
		return m_noto;
	}

	public void setNoto(String value) {
		m_noto = value;
	}

	public String getOppositesubj() {
		return m_oppositesubj;
	}

	public void setOppositesubj(String value) {
		m_oppositesubj = value;
	}

	public String getQuantityDirection() {
		return m_quantityDirection;
	}

	public void setQuantityDirection(String value) {
		m_quantityDirection = value;
	}

	public String getQuantityFirstText() {
		return m_quantityFirstText;
	}

	public void setQuantityFirstText(String value) {
		m_quantityFirstText = value;
	}

	public String getQuantityIsAnd() {
		return m_quantityIsAnd;
	}

	public void setQuantityIsAnd(String value) {
		m_quantityIsAnd = value;
	}

	public String getQuantitySecondText() {
		return m_quantitySecondText;
	}

	public void setQuantitySecondText(String value) {
		m_quantitySecondText = value;
	}

	public String getRefCasher() {
		return m_refCasher;
	}

	public void setRefCasher(String value) {
		m_refCasher = value;
	}

	public String getRefChecked() {
		return m_refChecked;
	}

	public void setRefChecked(String value) {
		m_refChecked = value;
	}

	public String getRefSystem() {
		return m_refSystem;
	}

	public void setRefSystem(String value) {
		m_refSystem = value;
	}

	public String getRefTally() {
		return m_refTally;
	}

	public void setRefTally(String value) {
		m_refTally = value;
	}

	/**
	 * As with the dtlfreevalue fields, the message, the text and the key Vector are set
	 * independently.
	 */
	public String getSubjfreevalueMessage() {
		return m_subjfreevalueMessage;
	}

	public void setSubjfreevalueMessage(String value) {
		m_subjfreevalueMessage = value;
	}

	public String getSubjfreevalueStr() {
		return m_subjfreevalueStr;
	}

	public void setSubjfreevalueStr(String value) {
		m_subjfreevalueStr = value;
	}

	/**
	 * Kept as text; if it is passed to VoucherQueryConditionPanel.setVoucherState, it must equal
	 * one of the state items exactly for getConditionVOs to recognise it.
	 */
	public String getVoucherState() {
		return m_voucherState;
	}

	public void setVoucherState(String value) {
		m_voucherState = value;
	}

	public String getVouchertype() {
		return m_vouchertype;
	}

	public void setVouchertype(String value) {
		m_vouchertype = value;
	}

	/**
	 * Returns the stored array itself, so edits by the caller change this object.
	 */
	public String[] getGlOrgbookRefPKs() {
		return m_glOrgbookRefPKs;
	}

	/**
	 * Keeps the reference passed in; null is accepted and clears the value.
	 */
	public void setGlOrgbookRefPKs(String[] value) {
		m_glOrgbookRefPKs = value;
	}

	public String[] getPk_currtype() {
		return m_pk_currtype;
	}

	public void setPk_currtype(String[] value) {
		m_pk_currtype = value;
	}

	public String[] getRefPrepared() {
		return m_refPrepared;
	}

	public void setRefPrepared(String[] value) {
		m_refPrepared = value;
	}

	/**
	 * Returns the live Vector, not a copy.
	 */
	public Vector getAssPks() {
		return m_assPks;
	}

	/**
	 * Stores the given Vector; later changes to it by the caller remain visible here.
	 */
	public void setAssPks(Vector value) {
		m_assPks = value;
	}

	public Vector getDtlfreevaluePks() {
		return m_dtlfreevaluePks;
	}

	public void setDtlfreevaluePks(Vector value) {
		m_dtlfreevaluePks = value;
	}

	public Vector getSubjfreevaluePks() {
		return m_subjfreevaluePks;
	}

	public void setSubjfreevaluePks(Vector value) {
		m_subjfreevaluePks = value;
	}

	public Vector getPk_checkstyles() {
		return m_pk_checkstyles;
	}

	public void setPk_checkstyles(Vector value) {
		m_pk_checkstyles = value;
	}

	/**
	 * Returns the live map.
	 */
	public HashMap getCheckstyle_map() {
		return m_checkstyle_map;
	}

	public void setCheckstyle_map(HashMap value) {
		m_checkstyle_map = value;
	}

	public AssVO[] getAssVOs() {
		return m_assVOs;
	}

	public void setAssVOs(AssVO[] value) {
		m_assVOs = value;
	}

	/**
	 * Returns the stored QueryDefineVO array as it is.
	 */
	public QueryDefineVO[] getInnerConditionVOs() {
		return m_innerConditionVOs;
	}

	/**
	 * Null and empty arrays are both accepted unchanged; telling them apart is left to the reader.
	 */
	public void setInnerConditionVOs(QueryDefineVO[] value) {
		m_innerConditionVOs = value;
	}

	/**
	 * Null until set; it is paired with m_enddate for the date mode.
	 */
	public UFDate getBegindate() {
		return m_begindate;
	}

	public void setBegindate(UFDate value) {
		m_begindate = value;
	}

	/**
	 * Returns null when no end date was saved; nothing here checks it against the begin date.
	 */
	public UFDate getEnddate() {
		return m_enddate;
	}

	public void setEnddate(UFDate value) {
		m_enddate = value;
	}

	/**
	 * Returns 0 when it was never set.
	 */
	public int getYearPeriodDateSelectionState() {
		return m_yearPeriodDateSelectionState;
	}

	public void setYearPeriodDateSelectionState(int value) {
		m_yearPeriodDateSelectionState = value;
	}

	public boolean isAbandonVoucher() {
		return m_abandonVoucher;
	}

	/**
	 * The boolean setters take primitives, so unlike the object fields these values can never be
	 * null.
	 */
	public void setAbandonVoucher(boolean value) {
		m_abandonVoucher = value;
	}

	public boolean isErrorVoucher() {
		return m_errorVoucher;
	}

	public void setErrorVoucher(boolean value) {
		m_errorVoucher = value;
	}

	public boolean isMnyVoucher() {
		return m_mnyVoucher;
	}

	public void setMnyVoucher(boolean value) {
		m_mnyVoucher = value;
	}

	public boolean isNormalVoucher() {
		return m_normalVoucher;
	}

	public void setNormalVoucher(boolean value) {
		m_normalVoucher = value;
	}

	public boolean isNumVouhcer() {
		return m_numVouhcer;
	}

	public void setNumVouhcer(boolean value) {
		m_numVouhcer = value;
	}
}
