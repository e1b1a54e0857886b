package nc.itf.gl.bankreport;

import nc.vo.glcom.ass.AssVO;

/**
 * One assistant condition of the bank report's query: the check type (key and name), whether it
 * is a head element, and the values chosen (null for all values of the type).
 */
public class BankAssVO implements java.io.Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	private String type;

	private String typeName;

	private boolean headEle;

	private AssVO[] valueRange;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public boolean isHeadEle() {
		return headEle;
	}

	public void setHeadEle(boolean headEle) {
		this.headEle = headEle;
	}

	public AssVO[] getValueRange() {
		return valueRange;
	}

	public void setValueRange(AssVO[] valueRange) {
		this.valueRange = valueRange;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
