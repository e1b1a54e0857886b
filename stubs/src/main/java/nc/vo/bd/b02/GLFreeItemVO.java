/*
 * Stand-in for the platform's GLFreeItemVO: the free item of the ledger, a row of bd_glfreeitem.
 */
package nc.vo.bd.b02;

import nc.vo.pub.SuperVO;

public class GLFreeItemVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private Def detail;
	private String pk_glFreeItem;
	private String code;
	private String name;
	private Integer order;
	private String pk_glorgbook;

	public GLFreeItemVO() {
	}

	@Override
	public String getTableName() {
		return "bd_glfreeitem";
	}

	@Override
	public String getPKFieldName() {
		return "pk_glFreeItem";
	}

	public String getPk_glFreeItem() {
		return pk_glFreeItem;
	}

	public void setPk_glFreeItem(String pk_glFreeItem) {
		this.pk_glFreeItem = pk_glFreeItem;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	/** The definition of the free item (its display name). */
	public Def getDetail() {
		return detail;
	}

	public void setDetail(Def detail) {
		this.detail = detail;
	}

	/** A free item's definition. */
	public static class Def implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		private String defname;

		public Def(String defname) {
			this.defname = defname;
		}

		public String getDefname() {
			return defname;
		}
	}
}
