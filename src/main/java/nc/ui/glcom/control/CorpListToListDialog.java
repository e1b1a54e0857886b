/*
 * Lets the user pick companies in a list-to-list chooser filled with the companies that
 * CorpBO_Client.queryAll(null) returns, minus the login company. The list is loaded once, in the
 * constructor. The caller shows the dialog, checks that it closed with OK, then reads the chosen
 * keys through getSelectedCorps.
 */
package nc.ui.glcom.control;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import nc.bs.logging.Logger;
import nc.ui.bd.CorpBO_Client;
import nc.ui.gl.accbook.CorpChooserPanel;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.vo.bd.CorpVO;
import nc.vo.pub.BusinessException;

/**
 * Chooses companies: the companies other than the login one on the left, those moved to the right
 * are the choice when the dialog closes with OK.
 */
public class CorpListToListDialog extends UIDialog {
	private static final long serialVersionUID = 1L;

	private final CorpChooserPanel chooser = new CorpChooserPanel();

	public CorpListToListDialog(Container parent) {
		super(parent, "公司");
		try {
			String login = ClientEnvironment.getInstance().getCorporation().getPk_corp();
			List<CorpVO> corps = new ArrayList<CorpVO>();
			for (CorpVO corp : CorpBO_Client.queryAll(null))
				if (!corp.getPk_corp().equals(login))
					corps.add(corp);
			chooser.setCorpVOIntoList(corps.toArray(new CorpVO[corps.size()]));
		} catch (BusinessException e) {
			Logger.error(e.getMessage(), e);
		}
		UIButton ok = new UIButton("确定");
		UIButton cancel = new UIButton("取消");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// closeOK and closeCancel end the dialog with its OK or cancel result, which the
				// caller checks before it trusts the chooser's keys.
				closeOK();
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeCancel();
			}
		});
		UIPanel buttons = new UIPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(chooser, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(480, 320);
	}

	/** The keys of the companies chosen, or null for none. */
	public String[] getSelectedCorps() {
		return chooser.getResultKeys();
	}
}
