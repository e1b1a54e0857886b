/*
 * A SuperVO bean mapped to table gl_diffanalyze with key field pk_diffanalyze, with no logic
 * beyond its accessors. Its fields share names with those of DiffAnalyzeAdapterVO (pk_detail,
 * assid, pk_accasoa, currtype, direct, amount, detailno). Here, though, mainitem has standard
 * accessors and detailno is a primitive int.
 */
package nc.vo.gl.diffanaly;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDouble;

/**
 * One difference-analysis line of a voucher detail: main item, amount and direction.
 */
public class DiffAnalyzeVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_diffanalyze;
	private String pk_detail;
	private String assid;
	private String pk_corp;
	private String pk_accountbook;
	private String pk_accasoa;
	private String currtype;
	/**
	 * mainitem holds the item's key; its code and name are kept on the row beside it.
	 */
	private String mainitem;
	private String mainitemcode;
	private String mainitemname;
	private String direct;
	/**
	 * A primitive int: an unset row reads 0. DiffAnalyzeAdapterVO.getDetailno returns -1 for a
	 * missing number, so a value taken from it may be -1 here.
	 */
	private int detailno;
	/**
	 * UFDouble has no default, so the amount reads null until set.
	 */
	private UFDouble amount;

	public String getPk_diffanalyze() {
		return pk_diffanalyze;
	}

	public void setPk_diffanalyze(String pk_diffanalyze) {
		this.pk_diffanalyze = pk_diffanalyze;
	}

	public String getPk_detail() {
		return pk_detail;
	}

	public void setPk_detail(String pk_detail) {
		this.pk_detail = pk_detail;
	}

	public String getAssid() {
		return assid;
	}

	public void setAssid(String assid) {
		this.assid = assid;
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

	public String getPk_accasoa() {
		return pk_accasoa;
	}

	public void setPk_accasoa(String pk_accasoa) {
		this.pk_accasoa = pk_accasoa;
	}

	public String getCurrtype() {
		return currtype;
	}

	public void setCurrtype(String currtype) {
		this.currtype = currtype;
	}

	public String getMainitem() {
		return mainitem;
	}

	public void setMainitem(String mainitem) {
		this.mainitem = mainitem;
	}

	public String getMainitemcode() {
		return mainitemcode;
	}

	public void setMainitemcode(String mainitemcode) {
		this.mainitemcode = mainitemcode;
	}

	public String getMainitemname() {
		return mainitemname;
	}

	public void setMainitemname(String mainitemname) {
		this.mainitemname = mainitemname;
	}

	public String getDirect() {
		return direct;
	}

	public void setDirect(String direct) {
		this.direct = direct;
	}

	public int getDetailno() {
		return detailno;
	}

	public void setDetailno(int detailno) {
		this.detailno = detailno;
	}

	public UFDouble getAmount() {
		return amount;
	}

	public void setAmount(UFDouble amount) {
		this.amount = amount;
	}

	/**
	 * The table and key field names returned here are what SuperVO persistence uses to place the
	 * row and read its key, so they must match the stored table and the pk_diffanalyze field.
	 */
	@Override
	public String getTableName() {
		return "gl_diffanalyze";
	}

	@Override
	public String getPKFieldName() {
		return "pk_diffanalyze";
	}
}
