/*
 * Narrows the inherited detail panel to three buttons (link to voucher, print and return) by
 * replacing initButtons. Everything else is inherited, so clicks still reach DetailView by tag.
 */
package nc.ui.gl.detailbooks;

import nc.ui.pub.ButtonObject;

@SuppressWarnings("serial")
public class DetailToftPanel extends ToftPanelView {

	@Override
	protected void initButtons() {

		m_Buttons = new ButtonObject[3];

		// 按钮 1
		m_Buttons[0] = new ButtonObject(ButtonKey.bnLC);
		m_Buttons[0].setTag(ButtonKey.bnLC);
		m_Buttons[0].setCode("联查凭证");

		// 按钮 2
		m_Buttons[1] = new ButtonObject(ButtonKey.bnPrint);
		m_Buttons[1].setTag(ButtonKey.bnPrint);
		m_Buttons[1].setCode("打印");

		// 按钮 3
		m_Buttons[2] = new ButtonObject(ButtonKey.bnReturn);
		m_Buttons[2].setTag(ButtonKey.bnReturn);
		m_Buttons[2].setCode("返回");

		setButtons(m_Buttons);

	}
}
