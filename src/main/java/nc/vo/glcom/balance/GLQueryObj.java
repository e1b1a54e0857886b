package nc.vo.glcom.balance;

/**
 * One object of an assistant query (a subject or an assistant type): its type and name, whether
 * it is shown (accEle), placed in the page head (headEle), includes lower levels (includeSub) or
 * sums every level (showEveryLevel), and the chosen values (valueRange) or the values a linked
 * query fixed (linkObj).
 */
public class GLQueryObj extends nc.vo.pub.ValueObject {
	private String type;
	private String typeName;
	private boolean accEle;
	private boolean headEle;
	private boolean includeSub;
	private boolean showEveryLevel;
	private nc.vo.glcom.ass.AssVO[] valueRange;
	private nc.vo.glcom.ass.AssVO[] linkObj;
	private AttrsValueVO[] attrsValues;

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

	public boolean getAccEle() {
		return accEle;
	}

	public void setAccEle(boolean accEle) {
		this.accEle = accEle;
	}

	public boolean getHeadEle() {
		return headEle;
	}

	public void setHeadEle(boolean headEle) {
		this.headEle = headEle;
	}

	public boolean getIncludeSub() {
		return includeSub;
	}

	public void setIncludeSub(boolean includeSub) {
		this.includeSub = includeSub;
	}

	public boolean isShowEveryLevel() {
		return showEveryLevel;
	}

	public void setShowEveryLevel(boolean showEveryLevel) {
		this.showEveryLevel = showEveryLevel;
	}

	public nc.vo.glcom.ass.AssVO[] getValueRange() {
		return valueRange;
	}

	public void setValueRange(nc.vo.glcom.ass.AssVO[] valueRange) {
		this.valueRange = valueRange;
	}

	public nc.vo.glcom.ass.AssVO[] getLinkObj() {
		return linkObj;
	}

	public void setLinkObj(nc.vo.glcom.ass.AssVO[] linkObj) {
		this.linkObj = linkObj;
	}

	/** The attributes an assistant-attribute query narrows this object on, or null. */
	public AttrsValueVO[] getAttrsValues() {
		return attrsValues;
	}

	public void setAttrsValues(AttrsValueVO[] attrsValues) {
		this.attrsValues = attrsValues;
	}

	public Object clone() {
		GLQueryObj o = (GLQueryObj) super.clone();
		o.valueRange = cloneAss(valueRange);
		o.linkObj = cloneAss(linkObj);
		o.attrsValues = attrsValues == null ? null : attrsValues.clone();
		return o;
	}

	static nc.vo.glcom.ass.AssVO[] cloneAss(nc.vo.glcom.ass.AssVO[] a) {
		if (a == null)
			return null;
		nc.vo.glcom.ass.AssVO[] c = new nc.vo.glcom.ass.AssVO[a.length];
		for (int i = 0; i < a.length; i++)
			c[i] = a[i] == null ? null : (nc.vo.glcom.ass.AssVO) a[i].clone();
		return c;
	}

	public String toString() {
		return typeName != null ? typeName : type;
	}
}
