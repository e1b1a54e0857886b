/*
 * Stand-in for the platform's MultiCorpDlg: a dialog that lists the companies (bd_corp) for
 * choosing one or more; getResultKeys answers the chosen companies' keys, the login company's
 * until another choice is made.
 */
package nc.ui.bd.util;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import nc.bs.uif2.common.DlgComponentUtil;
import nc.stub.server.BeanRows;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIDialog;
import nc.vo.bd.CorpVO;

public class MultiCorpDlg extends UIDialog {
	private final List<CorpVO> corps = BeanRows.list(CorpVO.class, "select * from bd_corp where isnull(dr, 0) = 0 order by unitcode");
	private final JList<String> list;
	private String[] resultKeys = { ClientEnvironment.getInstance().getCorporation().getPk_corp() };

	public MultiCorpDlg(Container parent, String title) {
		super(parent, title != null ? title : "公司");
		DefaultListModel<String> m = new DefaultListModel<String>();
		for (CorpVO c : corps)
			m.addElement(c.getUnitcode() + "  " + c.getUnitname());
		list = new JList<String>(m);
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		JButton ok = new JButton("确定");
		JButton cancel = new JButton("取消");
		ok.addActionListener(e -> {
			List<String> keys = new ArrayList<String>();
			for (int i : list.getSelectedIndices())
				keys.add(corps.get(i).getPk_corp());
			resultKeys = keys.toArray(new String[keys.size()]);
			closeOK();
		});
		cancel.addActionListener(e -> closeCancel());
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
		getContentPane().add(DlgComponentUtil.getDlgBottomPanel(null, new JButton[] { ok, cancel }), BorderLayout.SOUTH);
		setSize(360, 320);
	}

	/** The keys of the companies chosen when the dialog was last closed with OK. */
	public String[] getResultKeys() {
		return resultKeys;
	}
}
