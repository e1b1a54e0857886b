package nc.vo.glcom.balance;

/**
 * An attribute chosen in a query with the values it must have (attrValues: AssVO[] for reference
 * types, a one-element String[] else; null = any). userData marks it chosen in the dialog.
 */
public class AttrsValueVO extends AssAttributeVO {
	private Object[] attrValues;
	private Object userData;

	public Object[] getAttrValues() {
		return attrValues;
	}

	public void setAttrValues(Object[] attrValues) {
		this.attrValues = attrValues;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}
}
