/*
 * Stand-in for the platform's print setting dialog: the copies and the paper's orientation.
 */
package nc.ui.pub.print.version55.print.output.paint.print.printset;

import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.print.version55.print.output.paint.print.PrintOutputSetting;
import nc.ui.pub.print.version55.print.template.Paper;

public class PrintSettingDlg extends UIDialog {
	private static final long serialVersionUID = 1L;

	private final JSpinner copies = new JSpinner(new SpinnerNumberModel(1, 1, 99, 1));
	private final UICheckBox landscape = new UICheckBox();
	private final Paper paper;

	public PrintSettingDlg(Container parent, PrintOutputSetting setting, Paper paper) {
		super(parent, "打印设置");
		this.paper = paper == null ? new Paper() : paper;
		if (setting != null)
			copies.setValue(Integer.valueOf(setting.getCopies()));
		landscape.setText("横向");
		landscape.setSelected(this.paper.getWidth() > this.paper.getHeight());
		getContentPane().setLayout(new FlowLayout());
		getContentPane().add(new UILabel("份数"));
		getContentPane().add(copies);
		getContentPane().add(landscape);
		UIButton ok = new UIButton("确定");
		ok.addActionListener(e -> closeOK());
		getContentPane().add(ok);
		setSize(320, 110);
	}

	public PrintOutputSetting getPrintSettingModel() {
		PrintOutputSetting s = new PrintOutputSetting();
		s.setCopies(((Integer) copies.getValue()).intValue());
		return s;
	}

	/** The paper, turned to the orientation chosen. */
	public Paper getPrinterPaper() {
		boolean turned = landscape.isSelected() != paper.getWidth() > paper.getHeight();
		if (turned) {
			double w = paper.getWidth(), h = paper.getHeight();
			paper.setSize(h, w);
			paper.setImageableArea(paper.getImageableY(), paper.getImageableX(), paper.getImageableHeight(), paper.getImageableWidth());
		}
		return paper;
	}
}
