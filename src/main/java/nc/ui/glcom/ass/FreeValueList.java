/*
 * A panel holding a two-column table of assistant types and their values, backed by an array of
 * AssVO that is shown and edited in place. Rows are set from an AssVO array or built from a
 * subject's assistant types with empty values. Each value cell is edited with a reference pane for
 * the row's type; committing writes the chosen document's key, code and name into that row's own
 * AssVO.
 */
package nc.ui.glcom.ass;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

import nc.ui.bd.b02.BdinfoBO_Client;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITable;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.glcom.ass.AssVO;

/**
 * 辅助核算条件列表：每行一个辅助核算类型及所选的值（值列用该类型的参照编辑）。
 * 行来自一组 AssVO（setAssVOs）或一个科目的辅助核算（setPk_Accsubj）；getAssVo 返回全部行，
 * 没有值的行表示该类型不限。
 */
public class FreeValueList extends UIPanel {
	private static final long serialVersionUID = 1L;

	/** 表格模型：各行的 AssVO */
	public static class TableModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		/**
		 * Never null here: setAssVo turns null into an empty array, and a given array is kept as
		 * it is, not copied.
		 */
		private AssVO[] m_assvos = new AssVO[0];

		public AssVO[] getAssVo() {
			// An empty table gives null rather than an empty array.
			return m_assvos.length == 0 ? null : m_assvos;
		}

		void setAssVo(AssVO[] vos) {
			m_assvos = vos == null ? new AssVO[0] : vos;
			fireTableDataChanged();
		}

		public int getRowCount() {
			return m_assvos.length;
		}

		public int getColumnCount() {
			return 2;
		}

		public String getColumnName(int col) {
			return col == 0 ? "辅助核算类型" : "辅助核算值";
		}

		public Object getValueAt(int row, int col) {
			return col == 0 ? m_assvos[row].getChecktypename() : m_assvos[row].getCheckvaluename();
		}

		public boolean isCellEditable(int row, int col) {
			return col == 1;
		}

		public void setValueAt(Object value, int row, int col) {
			// The row's existing AssVO is changed in place, so the objects passed to setAssVOs see
			// the edit; its type fields are left as they were.
			AssVO a = m_assvos[row];
			AssVO[] v = value instanceof AssVO[] ? (AssVO[]) value : null;
			// Only the first chosen value counts; null or an empty choice clears the key, code and
			// name.
			a.setPk_Checkvalue(v == null || v.length == 0 ? null : v[0].getPk_Checkvalue());
			a.setCheckvaluecode(v == null || v.length == 0 ? null : v[0].getCheckvaluecode());
			a.setCheckvaluename(v == null || v.length == 0 ? null : v[0].getCheckvaluename());
			fireTableRowsUpdated(row, row);
		}
	}

	private final TableModel m_tableModel = new TableModel();
	/**
	 * Read each time an editor is built, so a change affects the next edit, not one already open.
	 */
	private boolean m_sealDataFlag = false;
	private final UITable m_table = new UITable(m_tableModel) {
		private static final long serialVersionUID = 1L;

		public TableCellEditor getCellEditor(int row, int column) {
			if (column != 1)
				return super.getCellEditor(row, column);
			// A new reference pane per edit, for the row's type key and the logged-in company.
			AssRefPanel ref = new AssRefPanel(m_tableModel.m_assvos[row].getPk_Checktype(),
					ClientEnvironment.getInstance().getCorporation().getPk_corp());
			ref.setSealedDataButtonShow(m_sealDataFlag);
			return ref;
		}
	};

	public FreeValueList() {
		super();
		setLayout(new BorderLayout());
		add(new javax.swing.JScrollPane(m_table), BorderLayout.CENTER);
	}

	public UITable getTable() {
		return m_table;
	}

	public TableModel getTableModel() {
		return m_tableModel;
	}

	public void setAssVOs(AssVO[] vos) {
		m_tableModel.setAssVo(vos);
	}

	public AssVO[] getAssVo() {
		return m_tableModel.getAssVo();
	}

	/** Ends the editing of a value cell, keeping what was typed. */
	public void fireEditingStopped() {
		// Does nothing when no cell is being edited.
		if (m_table.getCellEditor() != null)
			m_table.getCellEditor().stopCellEditing();
	}

	/** 参照中是否列出封存的档案 */
	public void setSealDataFlag(boolean b) {
		m_sealDataFlag = b;
	}

	/** 列出科目的各辅助核算类型，值为空。 */
	public void setPk_Accsubj(String pk_accsubj) throws Exception {
		AccsubjVO subj = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_accsubj);
		// A subject that is not found gives no rows, and getAssVo then returns null.
		Vector subjass = subj == null ? null : subj.getSubjass();
		Vector<AssVO> rows = new Vector<AssVO>();
		for (int i = 0; subjass != null && i < subjass.size(); i++) {
			String pk_bdinfo = ((SubjassVO) subjass.elementAt(i)).getPk_bdinfo();
			// Each row's type code and name come from the subject's book's types with a matching
			// key; with no match they stay null.
			BdinfoVO[] info = BdinfoBO_Client.queryAllByGlorgbook(subj.getPk_glorgbook(), null);
			AssVO a = new AssVO();
			a.setPk_Checktype(pk_bdinfo);
			for (int j = 0; info != null && j < info.length; j++)
				if (pk_bdinfo.equals(info[j].getPk_bdinfo())) {
					a.setChecktypecode(info[j].getBdcode());
					a.setChecktypename(info[j].getBdname());
				}
			rows.addElement(a);
		}
		setAssVOs(rows.toArray(new AssVO[rows.size()]));
	}
}
