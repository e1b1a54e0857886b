package nc.ui.gl.accbook;

import java.awt.FlowLayout;

import nc.ui.gl.common.CompConsts;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITextField;

/**
 * The print dialog's row for the number of attachment pages to print with each voucher (0 when
 * left empty or not a number).
 */
public class AttachPageNoPanel extends UIPanel {
	private static final long serialVersionUID = 1L;

	private final UITextField tfPageNo = new UITextField();

	public AttachPageNoPanel() {
		super(new FlowLayout(FlowLayout.LEFT));
		setName("AttachPageNoPanel");
		setBorder(CompConsts.getSmallPaneBorder());
		setBackground(CompConsts.getSmallPaneBgcolor());
		tfPageNo.setTextType("TextInt");
		tfPageNo.setColumns(6);
		tfPageNo.setText("0");
		add(new UILabel("附页数"));
		add(tfPageNo);
	}

	public int getAttachPageNo() {
		try {
			return Integer.parseInt(tfPageNo.getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
