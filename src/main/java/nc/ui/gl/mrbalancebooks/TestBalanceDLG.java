/*
 * Shows a subject chooser in a fixed 501 by 260 dialog. The constructor calls initialize, which
 * lazily builds a panel with no layout manager and places the chooser at an absolute position with
 * an etched border.
 */
package nc.ui.gl.mrbalancebooks;

import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIDialog;

public class TestBalanceDLG extends UIDialog {

	private javax.swing.JPanel jPanel = null;

	private nc.ui.gl.accbook.SubjChooser ivjSubjChooser = null;

/**
 * TestBalanceDLG constructor comment.
 */
public TestBalanceDLG() {
	super();
	initialize();
}
	
	/**
	 * 返回 ivjSubjChooser 特性值。
	 * @return nc.ui.gl.accbook.SubjChooser
	 */
	private nc.ui.gl.accbook.SubjChooser getSubjChooser() {
		if (ivjSubjChooser == null) {
			try {
				// Creation errors are printed and leave the field null, so a later call tries
				// again.
				ivjSubjChooser = new nc.ui.gl.accbook.SubjChooser(ClientEnvironment.getInstance(),true);
				ivjSubjChooser.setName("SubjChooser");
				ivjSubjChooser.setLocation(5, 102);
				javax.swing.border.EtchedBorder etchedBorder = new javax.swing.border.EtchedBorder();
				ivjSubjChooser.setBorder(etchedBorder);
			} catch (java.lang.Throwable ivjExc) {
				ivjExc.printStackTrace();
			}
		}
		return ivjSubjChooser;
	}
/**
 * 初始化类。
 */
private void initialize() {
	setSize(new java.awt.Dimension(501, 260));
	setContentPane(getJPanel());
}
	/**
	 * 返回 jPanel 特性值。
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new javax.swing.JPanel();
			jPanel.setLayout(null);
			jPanel.add(getSubjChooser());
		}
		return jPanel;
	}
}
