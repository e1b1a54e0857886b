/*
 * Holds one button's text properties and its child buttons, which together form a tree. UIConfigVO
 * writes it to XML as a bean, with one property element for each getter and setter pair.
 */
package nc.vo.gl.uicfg;

import nc.vo.pub.ValueObject;

/**
 * A button of a configured voucher screen: its name, function code, tag, operation and child buttons.
 */
public class ButtonRegistVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	private String m_buttonName;
	private String m_buttonFuncCode;
	private String m_buttonTag;
	private String m_buttonFunction;
	private String m_speTag;
	/**
	 * Child buttons nest to any depth and are written as an array of the same type. Renaming a
	 * getter or setter changes the XML property name, and stored entries under the old name are
	 * then skipped on reading.
	 */
	private ButtonRegistVO[] m_childButton;

	public String getButtonName() {
		return m_buttonName;
	}

	public void setButtonName(String buttonName) {
		this.m_buttonName = buttonName;
	}

	public String getButtonFuncCode() {
		return m_buttonFuncCode;
	}

	public void setButtonFuncCode(String buttonFuncCode) {
		this.m_buttonFuncCode = buttonFuncCode;
	}

	public String getButtonTag() {
		return m_buttonTag;
	}

	public void setButtonTag(String buttonTag) {
		this.m_buttonTag = buttonTag;
	}

	public String getButtonFunction() {
		return m_buttonFunction;
	}

	public void setButtonFunction(String buttonFunction) {
		this.m_buttonFunction = buttonFunction;
	}

	public String getSpeTag() {
		return m_speTag;
	}

	public void setSpeTag(String speTag) {
		this.m_speTag = speTag;
	}

	public ButtonRegistVO[] getChildButton() {
		return m_childButton;
	}

	public void setChildButton(ButtonRegistVO[] childButton) {
		this.m_childButton = childButton;
	}
}
