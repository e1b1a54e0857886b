/*
 * A table dialog for entering assistant values: one row per assistant type, the value column
 * edited with that type's reference pane. The types come from an org book, either set directly or
 * loaded lazily by setID, which also fills rows from the stored values of an assid. OK commits any
 * open edit, checks the rows against the must-fill rule and returns the chosen values, with their
 * type filled in, through getAssVo.
 */
package nc.ui.glcom.ass;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITable;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.gl.datacache.BDInfoDataCache;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.GLPubProxy;

/**
 * 辅助核算输入对话框：每行一个辅助核算类型，值列用该类型的参照选择。
 * 确定后 getAssVo 返回选了值的各行（类型和值）；mustFullFill 时每行都须选值。
 */
public class FreeValueEditDialog extends UIDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * m_values runs parallel to this array: row i holds the values chosen for type i, and it is
	 * replaced whenever the types are.
	 */
	private BdinfoVO[] m_checktypes = new BdinfoVO[0];
	private AssVO[][] m_values = new AssVO[0][];
	/**
	 * Set by setID to the queried values and by OK to the result, so after a cancel getAssVo still
	 * returns what setID loaded.
	 */
	private AssVO[] m_assvo;
	private boolean m_mustFullFill = true;
	private String m_pk_glorgbook;
	/** 值列每行用该行类型的参照编辑 */
	private final UITable m_table = new UITable() {
		private static final long serialVersionUID = 1L;

		public TableCellEditor getCellEditor(int row, int column) {
			if (column != 1)
				return super.getCellEditor(row, column);
			// A new reference pane is built on each call, for the row's type and the logged-in
			// company; other columns keep the default editor.
			return new AssRefPanel(m_checktypes[row].getPk_bdinfo(), ClientEnvironment.getInstance().getCorporation().getPk_corp());
		}
	};

	private final AbstractTableModel m_model = new AbstractTableModel() {
		private static final long serialVersionUID = 1L;

		public int getRowCount() {
			return m_checktypes.length;
		}

		public int getColumnCount() {
			return 2;
		}

		public String getColumnName(int col) {
			return col == 0 ? "辅助核算类型" : "辅助核算值";
		}

		public Object getValueAt(int row, int col) {
			if (col == 0)
				return m_checktypes[row].getBdname();
			AssVO[] v = m_values[row];
			// Only the first value's name is shown; a row without values shows an empty string.
			return v == null || v.length == 0 ? "" : v[0].getCheckvaluename();
		}

		public boolean isCellEditable(int row, int col) {
			return col == 1;
		}

		public void setValueAt(Object value, int row, int col) {
			// Anything but an AssVO array, such as the null the reference pane returns when
			// nothing is chosen, clears the row.
			m_values[row] = value instanceof AssVO[] ? (AssVO[]) value : null;
			fireTableRowsUpdated(row, row);
		}
	};

	public FreeValueEditDialog(Container parent) {
		super(parent);
		setTitle("辅助核算");
		setSize(420, 320);
		m_table.setModel(m_model);
		UIButton ok = new UIButton("确定");
		UIButton cancel = new UIButton("取消");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onOK();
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
		getContentPane().add(new javax.swing.JScrollPane(m_table), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	public void setMustFullFill(boolean b) {
		m_mustFullFill = b;
	}

	public void setOrgBook(String pk_glorgbook) {
		m_pk_glorgbook = pk_glorgbook;
	}

	/** 列出账簿可用的全部辅助核算类型。 */
	public void setAllCheckTypesByorgbook(String pk_glorgbook) throws Exception {
		m_pk_glorgbook = pk_glorgbook;
		BdinfoVO[] types = BDInfoDataCache.getInstance().queryBdinfoAll(pk_glorgbook);
		setChecktypes(types == null ? new BdinfoVO[0] : types);
	}

	private void setChecktypes(BdinfoVO[] types) {
		m_checktypes = types;
		// Every row starts empty and the array length matches the new types, keeping the row
		// indexes aligned.
		m_values = new AssVO[types.length][];
		m_model.fireTableDataChanged();
		for (int i = 0; i < m_table.getColumnCount(); i++)
			m_table.getColumnModel().getColumn(i).setPreferredWidth(200);
	}

	/** 载入一个辅助核算组合（assid）的值；空串清空各行的值。 */
	public void setID(String assid) throws Exception {
		// Loads the book's types on demand, so setOrgBook followed by setID is enough.
		if (m_checktypes.length == 0 && m_pk_glorgbook != null)
			setAllCheckTypesByorgbook(m_pk_glorgbook);
		m_values = new AssVO[m_checktypes.length][];
		AssVO[] ass = assid == null || assid.length() == 0 ? null : GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(assid);
		// Each queried value goes to the row of its type, a later value of the same type replacing
		// an earlier one; a value whose type is not listed shows in no row but stays in m_assvo.
		for (int i = 0; ass != null && i < ass.length; i++)
			for (int j = 0; j < m_checktypes.length; j++)
				if (m_checktypes[j].getPk_bdinfo().equals(ass[i].getPk_Checktype()))
					m_values[j] = new AssVO[] { ass[i] };
		m_assvo = ass;
		m_model.fireTableDataChanged();
	}

	public AssVO[] getAssVo() {
		return m_assvo;
	}

	private void onOK() {
		// Commits an open edit first, so the last pick reaches m_values before the rows are read.
		if (m_table.isEditing())
			m_table.getCellEditor().stopCellEditing();
		Vector<AssVO> v = new Vector<AssVO>();
		for (int i = 0; i < m_checktypes.length; i++) {
			// With mustFullFill, an empty row shows an error naming its type and keeps the dialog
			// open; without it the row is skipped.
			if (m_values[i] == null || m_values[i].length == 0) {
				if (m_mustFullFill) {
					MessageDialog.showErrorDlg(this, null, m_checktypes[i].getBdname() + ": 请选择辅助核算值");
					return;
				}
				continue;
			}
			// Only the first value of a row is used; its type key, code and name are set on that
			// same object.
			AssVO a = m_values[i][0];
			a.setPk_Checktype(m_checktypes[i].getPk_bdinfo());
			a.setChecktypecode(m_checktypes[i].getBdcode());
			a.setChecktypename(m_checktypes[i].getBdname());
			v.addElement(a);
		}
		// May be an empty array when nothing was chosen and filling is not required.
		m_assvo = v.toArray(new AssVO[v.size()]);
		closeOK();
	}
}
