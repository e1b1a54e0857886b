/*
 * Pairs one AmortizeVO header with its AmorDetailVO lines.
 */
package nc.vo.gl.amortize.setting;

import nc.vo.pub.ValueObject;

/**
 * An amortization setting with its lines.
 */
public class AggAmortizeVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	private AmortizeVO parent;
	/**
	 * Starts as an empty array, but the two-argument constructor and the setter store whatever
	 * they get, null included.
	 */
	private AmorDetailVO[] children = new AmorDetailVO[0];

	public AggAmortizeVO() {
	}

	public AggAmortizeVO(AmortizeVO parent, AmorDetailVO[] children) {
		this.parent = parent;
		this.children = children;
	}

	public AmortizeVO getParentVO() {
		return parent;
	}

	public void setParentVO(AmortizeVO parent) {
		this.parent = parent;
	}

	public AmorDetailVO[] getChildrenVO() {
		return children;
	}

	public void setChildrenVO(AmorDetailVO[] children) {
		this.children = children;
	}
}
