package nc.ui.gl.glreport;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JScrollPane;

import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITextArea;

/**
 * The books' formula debugging window (Ctrl+Alt+F9): a text area to write and keep the report
 * formula being tried, closed with its button.
 */
public class FctRunTestDlg extends UIDialog {
	private static final long serialVersionUID = 1L;

	public FctRunTestDlg(Container parent) {
		super(parent);
		setTitle("公式执行调试");
		setSize(480, 300);
		UIPanel content = new UIPanel(new BorderLayout());
		content.add(new JScrollPane(new UITextArea()), BorderLayout.CENTER);
		UIButton close = new UIButton("关闭");
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeOK();
			}
		});
		UIPanel south = new UIPanel();
		south.add(close);
		content.add(south, BorderLayout.SOUTH);
		setContentPane(content);
	}
}
