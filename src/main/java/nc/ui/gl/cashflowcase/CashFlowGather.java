/*
 * Builds a modal dialog with three label and field rows, one each for the cash-flow item
 * reference, the percentage and the currency, and an OK button and a Cancel button below them. The
 * fields are created the first time their getters are called and are kept, so callers read the
 * entered values through the same getters.
 */
package nc.ui.gl.cashflowcase;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;
import nc.vo.bd.b20.CurrtypeVO;

/**
 * Asks for a cash-flow item, the share (a percentage) of the lines' amounts that goes to it and
 * the currency of the share.
 */
public class CashFlowGather extends UIDialog {
	private static final long serialVersionUID = 1L;

	private UIRefPane ivjUIRefPane1;
	private UITextField ivjUITextField1;
	private GlComboBox glComboBox;

	public CashFlowGather(Container parent) {
		super(parent, "现金流量");
		UIPanel fields = new UIPanel(new GridLayout(3, 2, 4, 4));
		fields.add(new UILabel("现金流量项目"));
		fields.add(getUIRefPane1());
		fields.add(new UILabel("比例(%)"));
		fields.add(getUITextField1());
		fields.add(new UILabel("币种"));
		fields.add(getGlComboBox());
		UIButton ok = new UIButton("确定");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// OK and Cancel only close the dialog through UIDialog; neither button reads or
				// checks the fields.
				closeOK();
			}
		});
		UIButton cancel = new UIButton("取消");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeCancel();
			}
		});
		UIPanel buttons = new UIPanel();
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// pack is called after all the controls are added, so the dialog sizes itself to the grid
		// and the button bar.
		pack();
	}

	public UIRefPane getUIRefPane1() {
		if (ivjUIRefPane1 == null) {
			ivjUIRefPane1 = new UIRefPane();
			ivjUIRefPane1.setRefNodeName("现金流量项目");
		}
		return ivjUIRefPane1;
	}

	public UITextField getUITextField1() {
		// The share starts at 100, meaning the whole amount goes to the item. The value stays text
		// until a caller reads it.
		if (ivjUITextField1 == null)
			ivjUITextField1 = new UITextField("100");
		return ivjUITextField1;
	}

	/** The currencies, each carrying its CurrtypeVO. */
	public GlComboBox getGlComboBox() {
		if (glComboBox == null) {
			glComboBox = new GlComboBox();
			// Each entry shows the currency name and carries its CurrtypeVO, so a caller reading
			// the selected item gets the currency itself rather than its name.
			for (CurrtypeVO vo : CurrencyDataCache.getInstance().getCurrtypeBypkCorp(null))
				glComboBox.addItem(vo.getCurrtypename(), vo);
		}
		return glComboBox;
	}
}
