/*
 * Dialog of 501 by 260 whose content pane is an absolutely positioned panel holding one
 * SubjChooser at 5, 102, built from the client environment. Both the panel and the chooser are
 * created lazily on first access during initialize.
 */
package nc.ui.gl.subjassbalancebooks;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import nc.ui.gl.accbook.SubjChooser;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIDialog;

public class TestBalanceDLG extends UIDialog {
	private JPanel jPanel = null;
	private SubjChooser ivjSubjChooser = null;
	/**
	 * TestBalanceDLG 构造子注解。
	 */
	public TestBalanceDLG() {
		super();
		initialize();
	}

	/**
	 * 返回 SubjChooser 特性值。
	 * @return SubjChooser
	 */
	private SubjChooser getSubjChooser() {
		// Created once. If construction throws, the trace is printed and null is returned to the
		// panel.
		if (ivjSubjChooser == null) {
			try {
				ivjSubjChooser = new SubjChooser(ClientEnvironment.getInstance(), true);
				ivjSubjChooser.setName("SubjChooser");
				ivjSubjChooser.setLocation(5, 102);
				ivjSubjChooser.setBorder(new EtchedBorder());
			} catch (java.lang.Throwable ivjExc) {
				ivjExc.printStackTrace();
			}
		}

		return ivjSubjChooser;
	}

	/**
	 * 初始化类接口。
	 */
	private void initialize() {
		setSize(new Dimension(501,260));
		setContentPane(getJPanel());
		return;
	}
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			// With a null layout, the chooser's placement depends only on its own setLocation.
			jPanel.setLayout(null);
			jPanel.add(getSubjChooser());
		}
		return jPanel;
	}
}
