/*
 * A plain bean of getters and setters with no logic of its own. Unlike the other SuperVO rows
 * here, it overrides neither getTableName nor getPKFieldName.
 */
package nc.vo.gl.diffanaly;

import nc.vo.pub.SuperVO;

/**
 * A row of the difference-analysis report: an analysis item (indented by grade) and its amount,
 * how it counts toward its parent (1 adds, 2 subtracts).
 */
public class DIffReport extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_diffanaly;
	private String mainitem;
	/**
	 * The amount is kept as text, not as a number, so any sum over rows must parse it first.
	 */
	private String amount;
	private String pk_corp;
	/**
	 * Being an Integer, the grade may be null.
	 */
	private Integer grade;
	private String pk_parent;
	/**
	 * A primitive int, so an unset row reads 0, which is neither of the two values the class
	 * comment names.
	 */
	private int dealtype;

	public String getPk_diffanaly() {
		return pk_diffanaly;
	}

	public void setPk_diffanaly(String pk_diffanaly) {
		this.pk_diffanaly = pk_diffanaly;
	}

	public String getMainitem() {
		return mainitem;
	}

	public void setMainitem(String mainitem) {
		this.mainitem = mainitem;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public Integer getGrade() {
		return grade;
	}

	public void setGrade(Integer grade) {
		this.grade = grade;
	}

	public String getPk_parent() {
		return pk_parent;
	}

	public void setPk_parent(String pk_parent) {
		this.pk_parent = pk_parent;
	}

	public int getDealtype() {
		return dealtype;
	}

	public void setDealtype(int dealtype) {
		this.dealtype = dealtype;
	}
}
