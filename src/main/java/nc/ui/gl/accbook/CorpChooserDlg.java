/*
 * Wraps a CorpChooserPanel in a dialog with OK and Cancel buttons, which close it through closeOK
 * and closeCancel. getResultKeys reads the keys straight from the panel, so it answers whatever
 * the panel holds when called, however the dialog was closed.
 */
package nc.ui.gl.accbook;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import nc.bs.uif2.common.DlgComponentUtil;
import nc.ui.pub.beans.UIButton;

/**
 * The dialog in which a book query chooses its companies (a CorpChooserPanel); the keys chosen
 * stand in getResultKeys after OK.
 */
public class CorpChooserDlg extends nc.ui.pub.beans.UIDialog {
	private static final long serialVersionUID = 1L;

	private final CorpChooserPanel panel = new CorpChooserPanel();

	public CorpChooserDlg() {
		super();
		setTitle("选择公司");
		UIButton ok = new UIButton("确定");
		UIButton cancel = new UIButton("取消");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeOK();
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeCancel();
			}
		});
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(DlgComponentUtil.getMainDlgPanel(panel, new UIButton[] { ok, cancel }), BorderLayout.CENTER);
		setSize(560, 420);
	}

	public String[] getResultKeys() {
		return panel.getResultKeys();
	}
}
