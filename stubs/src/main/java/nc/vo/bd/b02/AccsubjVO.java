/*
 * Stand-in for the platform's AccsubjVO: the accounting subject with its flags, free items and assistant types, a row of bd_accsubj.
 */
package nc.vo.bd.b02;

import java.util.Vector;
import nc.vo.pub.lang.UFBoolean;

public class AccsubjVO extends AccsubjParentVO implements nc.vo.glpub.IVoAccess {
	private static final long serialVersionUID = 1L;
	private Integer sumprint_level;
	private UFBoolean bothorientflag;
	private UFBoolean endflag;
	private Integer cashbankflag;
	private Integer checktype;
	private String unit;
	private String curr;
	private UFBoolean outflag;
	private UFBoolean balanflag;
	private UFBoolean accRemove;
	private UFBoolean stoped;
	private String sealflag;
	private String free1;
	private String free2;
	private String free3;
	private String free4;
	private String free5;
	private String free6;
	private String free7;
	private String free8;
	private String free9;
	private Vector subjass;

	public AccsubjVO() {
	}

	private Object userData;

	/** By column key, as the ledger's VO tools join rows to subjects: 2 the code, 3 the name. */
	public Object getValue(int key) {
		return key == 2 ? getSubjcode() : key == 3 ? getSubjname() : null;
	}

	public void setValue(int key, Object value) {
		if (key == 2)
			setSubjcode((String) value);
		else if (key == 3)
			setSubjname((String) value);
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	/** The subject's main attributes (this subject itself). */
	public AccsubjParentVO getAccsubjParentVO() {
		return this;
	}

	public UFBoolean getBothorientflag() {
		return bothorientflag;
	}

	public void setBothorientflag(UFBoolean bothorientflag) {
		this.bothorientflag = bothorientflag;
	}

	public UFBoolean getEndflag() {
		return endflag;
	}

	public void setEndflag(UFBoolean endflag) {
		this.endflag = endflag;
	}

	public Integer getCashbankflag() {
		return cashbankflag;
	}

	public void setCashbankflag(Integer cashbankflag) {
		this.cashbankflag = cashbankflag;
	}

	public Integer getChecktype() {
		return checktype;
	}

	public void setChecktype(Integer checktype) {
		this.checktype = checktype;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getCurr() {
		return curr;
	}

	public void setCurr(String curr) {
		this.curr = curr;
	}

	public UFBoolean getOutflag() {
		return outflag;
	}

	public void setOutflag(UFBoolean outflag) {
		this.outflag = outflag;
	}

	public UFBoolean getBalanflag() {
		return balanflag;
	}

	public void setBalanflag(UFBoolean balanflag) {
		this.balanflag = balanflag;
	}

	public UFBoolean getAccRemove() {
		return accRemove;
	}

	public void setAccRemove(UFBoolean accRemove) {
		this.accRemove = accRemove;
	}

	public UFBoolean getStoped() {
		return stoped;
	}

	public void setStoped(UFBoolean stoped) {
		this.stoped = stoped;
	}

	public String getSealflag() {
		return sealflag;
	}

	public void setSealflag(String sealflag) {
		this.sealflag = sealflag;
	}

	public String getFree1() {
		return free1;
	}

	public void setFree1(String free1) {
		this.free1 = free1;
	}

	public String getFree2() {
		return free2;
	}

	public void setFree2(String free2) {
		this.free2 = free2;
	}

	public String getFree3() {
		return free3;
	}

	public void setFree3(String free3) {
		this.free3 = free3;
	}

	public String getFree4() {
		return free4;
	}

	public void setFree4(String free4) {
		this.free4 = free4;
	}

	public String getFree5() {
		return free5;
	}

	public void setFree5(String free5) {
		this.free5 = free5;
	}

	public String getFree6() {
		return free6;
	}

	public void setFree6(String free6) {
		this.free6 = free6;
	}

	public String getFree7() {
		return free7;
	}

	public void setFree7(String free7) {
		this.free7 = free7;
	}

	public String getFree8() {
		return free8;
	}

	public void setFree8(String free8) {
		this.free8 = free8;
	}

	public String getFree9() {
		return free9;
	}

	public void setFree9(String free9) {
		this.free9 = free9;
	}

	public Vector getSubjass() {
		return subjass;
	}

	public void setSubjass(Vector subjass) {
		this.subjass = subjass;
	}

	/** The code level to which the subject's lines are summed when a voucher is printed. */
	public Integer getSumprint_level() {
		return sumprint_level;
	}

	public void setSumprint_level(Integer sumprint_level) {
		this.sumprint_level = sumprint_level;
	}

	/** As a tree or list shows the subject: its code and name. */
	@Override
	public String toString() {
		return getSubjcode() + " " + getSubjname();
	}
}
