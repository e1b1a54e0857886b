/*
 * Stand-in for the platform's BddataVO: one document of an assistant type (its key, code, name
 * and the key of its parent document).
 */
package nc.vo.bd.access;

import nc.vo.pub.ValueObject;

public class BddataVO extends ValueObject {
	private static final long serialVersionUID = 1L;
	private String pk;
	private String code;
	private String name;
	private String parentPk;

	public BddataVO() {
	}

	public BddataVO(String pk, String code, String name, String parentPk) {
		this.pk = pk;
		this.code = code;
		this.name = name;
		this.parentPk = parentPk;
	}

	public String getPk() {
		return pk;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getParentPk() {
		return parentPk;
	}

	@Override
	public String toString() {
		return name;
	}
}
