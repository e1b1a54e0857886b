/*
 * Edits the assistant values and the bill number and date of one voucher line. setParameter copies
 * the line, looks up its subject's assistant types for the voucher's book, year and period, and
 * builds one combo box per type from that type's documents, followed by the two bill fields. OK
 * parses the date first, then rebuilds the line's AssVO set from the chosen boxes and writes
 * everything into the copy, which getDetailVO returns.
 */
package nc.ui.gl.voucherrela;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITextField;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.BdinfoManager;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.lang.UFDate;

/**
 * The assistant information of a voucher line: a value of each assistant type its subject is kept
 * by, and the number and date of its bill. OK gives the line with what was entered.
 */
public class VoucherRelation extends UIDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * The clone made in setParameter; onOK writes only into it, so the caller's line stays as it
	 * was unless it takes getDetailVO.
	 */
	private DetailVO m_detail;
	/**
	 * Kept parallel to m_values: index i of each list is the same assistant type, and onOK pairs
	 * them by that index.
	 */
	private final List<SubjassVO> m_types = new ArrayList<SubjassVO>();
	private final List<GlComboBox> m_values = new ArrayList<GlComboBox>();
	private final UITextField m_checkno = new UITextField();
	private final UITextField m_checkdate = new UITextField();
	private final UIPanel m_fields = new UIPanel();
	/**
	 * Read only while setParameter builds the fields, so setEditable must come before setParameter
	 * to have any effect.
	 */
	private boolean m_editable = true;

	public VoucherRelation(Container parent) {
		super(parent, "辅助信息");
		UIButton ok = new UIButton("确定");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onOK();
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
		getContentPane().add(m_fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	/** The node the dialog is opened from; the dialog is the same for every node. */
	public void setNode(String modulecode) {
	}

	public void setEditable(boolean editable) {
		m_editable = editable;
	}

	/** Shows the line (a copy of it) of the voucher. */
	@SuppressWarnings("unchecked")
	public void setParameter(DetailVO detail, VoucherVO voucher) {
		m_detail = (DetailVO) detail.clone();
		// setParameter may be called again for another line, so the lists and the panel are
		// rebuilt from nothing.
		m_types.clear();
		m_values.clear();
		AccsubjVO subj = VoucherDataCenter.getAccsubjByPK(voucher.getPk_glorgbook(), detail.getPk_accsubj(), voucher.getYear(),
				voucher.getPeriod());
		if (subj != null && subj.getSubjass() != null)
			m_types.addAll((Vector<SubjassVO>) subj.getSubjass());
		m_fields.removeAll();
		// One row per type plus two for the bill fields, each row a label and a field; three types
		// give a 5 by 2 grid.
		m_fields.setLayout(new GridLayout(m_types.size() + 2, 2, 4, 4));
		for (SubjassVO type : m_types) {
			GlComboBox box = new GlComboBox();
			// The empty first item carries null data, which onOK treats as no value for that type.
			box.addItem("", null);
			for (BddataVO doc : AccessorManager.getAccessor(type.getPk_bdinfo(), voucher.getPk_glorgbook()).getAllDocs()) {
				box.addItem(doc.getCode() + " " + doc.getName(), doc);
				// Preselects the document whose key equals the line's current value of this type;
				// value returns null when the line has none, so nothing matches.
				if (doc.getPk().equals(value(type.getPk_bdinfo())))
					box.setSelectedIndex(box.getItemCount() - 1);
			}
			box.setEnabled(m_editable);
			// The box's name carries the type's display name, used for the label here and as the
			// type name onOK stores.
			box.setName(BdinfoManager.getBdInfoVOByPk(type.getPk_bdinfo()).getBdname());
			m_values.add(box);
			m_fields.add(new UILabel(box.getName()));
			m_fields.add(box);
		}
		m_checkno.setText(detail.getCheckno());
		m_checkdate.setText(detail.getCheckdate() == null ? "" : detail.getCheckdate().toString());
		m_checkno.setEditable(m_editable);
		m_checkdate.setEditable(m_editable);
		m_fields.add(new UILabel("票据号"));
		m_fields.add(m_checkno);
		m_fields.add(new UILabel("票据日期"));
		m_fields.add(m_checkdate);
		pack();
	}

	/** The line's value of the assistant type. */
	private String value(String pk_bdinfo) {
		// Linear search over the line's values; the guard in the loop condition copes with a line
		// that has no AssVO array, and the first match wins.
		for (int i = 0; m_detail.getAss() != null && i < m_detail.getAss().length; i++)
			if (pk_bdinfo.equals(m_detail.getAss()[i].getPk_Checktype()))
				return m_detail.getAss()[i].getPk_Checkvalue();
		return null;
	}

	/** Takes what was entered into the line; a changed set of values gets its id when the voucher is saved. */
	private void onOK() {
		UFDate checkdate;
		try {
			// Blank text means no date. The date is parsed before anything is written, so a bad
			// format shows the error and leaves the copy untouched with the dialog open.
			checkdate = m_checkdate.getText().trim().length() == 0 ? null : new UFDate(m_checkdate.getText().trim());
		} catch (RuntimeException e) {
			MessageDialog.showErrorDlg(this, getTitle(), "票据日期格式不正确");
			return;
		}
		List<AssVO> ass = new ArrayList<AssVO>();
		for (int i = 0; i < m_types.size(); i++) {
			BddataVO doc = (BddataVO) m_values.get(i).getSelectedUserData();
			if (doc == null)
				continue;
			AssVO a = new AssVO();
			a.setPk_Checktype(m_types.get(i).getPk_bdinfo());
			a.setChecktypename(m_values.get(i).getName());
			a.setPk_Checkvalue(doc.getPk());
			a.setCheckvaluecode(doc.getCode());
			a.setCheckvaluename(doc.getName());
			ass.add(a);
		}
		AssVO[] old = m_detail.getAss();
		// No chosen values gives null rather than an empty array, so a line that had none compares
		// equal below.
		AssVO[] now = ass.isEmpty() ? null : ass.toArray(new AssVO[ass.size()]);
		// Arrays.equals compares element by element in order; only when the set differs is the
		// assid cleared, so an unchanged set keeps its id.
		if (!java.util.Arrays.equals(old, now)) {
			m_detail.setAss(now);
			m_detail.setAssid(null);
		}
		// A blank bill number is stored as null, any other as its trimmed text.
		m_detail.setCheckno(m_checkno.getText().trim().length() == 0 ? null : m_checkno.getText().trim());
		m_detail.setCheckdate(checkdate);
		closeOK();
	}

	public DetailVO getDetailVO() {
		return m_detail;
	}
}
