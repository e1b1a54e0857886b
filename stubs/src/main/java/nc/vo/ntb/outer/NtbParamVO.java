/*
 * Stand-in for the platform's NtbParamVO: the parameters of a linked query from budget control.
 */
package nc.vo.ntb.outer;


public class NtbParamVO extends nc.vo.pub.ValueObject {
	private static final long serialVersionUID = 1L;
	private String pkcorp;
	private String pk_Accentity;
	private String pk_currency;
	private int curr_type;
	private String begDate;
	private String endDate;
	private boolean kjqj;
	private boolean unInure;
	private String[] typeDim;
	private String[] busiAttrs;
	private String[] pkDim;
	private boolean[] includelower;

	public NtbParamVO() {
	}

	public String getPkcorp() {
		return pkcorp;
	}

	public void setPkcorp(String pkcorp) {
		this.pkcorp = pkcorp;
	}

	public String getPk_Accentity() {
		return pk_Accentity;
	}

	public void setPk_Accentity(String pk_Accentity) {
		this.pk_Accentity = pk_Accentity;
	}

	public String getPk_currency() {
		return pk_currency;
	}

	public void setPk_currency(String pk_currency) {
		this.pk_currency = pk_currency;
	}

	public int getCurr_type() {
		return curr_type;
	}

	public void setCurr_type(int curr_type) {
		this.curr_type = curr_type;
	}

	public String getBegDate() {
		return begDate;
	}

	public void setBegDate(String begDate) {
		this.begDate = begDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public boolean isKjqj() {
		return kjqj;
	}

	public void setKjqj(boolean kjqj) {
		this.kjqj = kjqj;
	}

	public boolean isUnInure() {
		return unInure;
	}

	public void setUnInure(boolean unInure) {
		this.unInure = unInure;
	}

	public String[] getTypeDim() {
		return typeDim;
	}

	public void setTypeDim(String[] typeDim) {
		this.typeDim = typeDim;
	}

	public String[] getBusiAttrs() {
		return busiAttrs;
	}

	public void setBusiAttrs(String[] busiAttrs) {
		this.busiAttrs = busiAttrs;
	}

	public String[] getPkDim() {
		return pkDim;
	}

	public void setPkDim(String[] pkDim) {
		this.pkDim = pkDim;
	}

	public boolean[] getIncludelower() {
		return includelower;
	}

	public void setIncludelower(boolean[] includelower) {
		this.includelower = includelower;
	}
}
