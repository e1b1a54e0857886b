/*
 * Lists the attributes of the chosen type as table rows held in m_attrs. The first column is a
 * tick kept in each row's userData, the second is the display name and the third holds the
 * asked-for values. Each type's rows are read from the server once and cached in m_chosen, so
 * ticks and values survive switching types. getChosenAttrs then reads the ticked rows back out of
 * that cache.
 */
package nc.ui.gl.assattributebanlance;

import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

import nc.ui.glcom.ass.AssRefPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.UITextField;
import nc.vo.bd.access.BdinfoManager;
import nc.vo.bd.access.BdinfoVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.AssAttributeVO;
import nc.vo.glcom.balance.AttrsValueVO;
import nc.vo.glcom.tools.GLPubProxy;

/**
 * The attribute table under the query objects: the attributes the chosen query-object type has
 * (bd_docattribute), each with a tick (query by it) and the values it must have (none: any). The
 * choices are kept per type, as AssAttrsChooserDlg keeps them.
 */
public class AssAttributeList extends UITablePane {
	private static final long serialVersionUID = 1L;
	/**
	 * Per type name, the same AttrsValueVO objects the table shows, so edits land here directly.
	 */
	private final Map<String, AttrsValueVO[]> m_chosen = new HashMap<String, AttrsValueVO[]>();
	/**
	 * Keyed by the attribute's document pk joined with its query name, so each attribute reuses
	 * one editor.
	 */
	private final Map<String, TableCellEditor> m_editors = new HashMap<String, TableCellEditor>();
	private String m_strCurrentObjName;
	/**
	 * Empty until a type is set, giving a table with no rows.
	 */
	private AttrsValueVO[] m_attrs = new AttrsValueVO[0];

	private final AbstractTableModel m_model = new AbstractTableModel() {
		private static final long serialVersionUID = 1L;

		public int getRowCount() {
			return m_attrs.length;
		}

		public int getColumnCount() {
			return 3;
		}

		public String getColumnName(int c) {
			return c == 0 ? NCLangRes.getInstance().getStrByID("2002033381", "UPP2002033381-000078")
					: NCLangRes.getInstance().getStrByID("20023030", c == 1 ? "UPP20023030-000463" : "UPP20023030-000230");
		}

		public Class<?> getColumnClass(int c) {
			return c == 0 ? Boolean.class : String.class;
		}

		// The column-2 editor is swapped in per row here because the table asks whether a cell is
		// editable before it starts the editor. The name column stays read-only.
		public boolean isCellEditable(int r, int c) {
			if (c == 2)
				getTable().getColumnModel().getColumn(2).setCellEditor(editor(m_attrs[r]));
			return c != 1;
		}

		public Object getValueAt(int r, int c) {
			AttrsValueVO a = m_attrs[r];
			if (c == 0)
				return Boolean.TRUE.equals(a.getUserData());
			if (c == 1)
				return a.getDisplayName();
			StringBuilder s = new StringBuilder();
			// Joins the values with commas. An AssVO shows its checkvaluename and anything else
			// its string form, so two AssVOs named A and B show "A,B".
			for (Object v : a.getAttrValues() == null ? new Object[0] : a.getAttrValues())
				s.append(s.length() == 0 ? "" : ",").append(v instanceof AssVO ? ((AssVO) v).getCheckvaluename() : v);
			return s.toString();
		}

		public void setValueAt(Object value, int r, int c) {
			// Boolean.valueOf(String.valueOf(...)) gives TRUE only for "true" in any case;
			// anything else unticks the row.
			if (c == 0)
				m_attrs[r].setUserData(Boolean.valueOf(String.valueOf(value)));
			else if (c == 2 && (value == null || value instanceof AssVO[] && ((AssVO[]) value).length == 0 || value.toString().trim().length() == 0))
				m_attrs[r].setAttrValues(null);
			else if (c == 2)
				m_attrs[r].setAttrValues(value instanceof AssVO[] ? (AssVO[]) value : new String[] { value.toString().trim() });
			fireTableCellUpdated(r, c);
		}
	};

	public AssAttributeList() {
		setTable(new UITable(m_model));
	}

	/** The editor of an attribute's values: its document's reference, its items or plain text. */
	private TableCellEditor editor(AttrsValueVO a) {
		TableCellEditor e = m_editors.get(a.getPkAssDoc() + a.getQueryName());
		if (e == null) {
			// Types up to 4 get a multi-select reference on the attribute's document, 51 gets its
			// item list, and any other type gets free text.
			if (a.getAttributeType() <= 4) {
				AssRefPanel ref = new AssRefPanel(a.getAttrBdpk(), ClientEnvironment.getInstance().getCorporation().getPk_corp());
				ref.setMultiSelectedEnabled(true);
				e = ref;
			} else if (a.getAttributeType() == 51) {
				UIComboBox items = new UIComboBox(a.getItems());
				// The blank first item lets a combo choice be cleared.
				items.insertItemAt("", 0);
				e = new DefaultCellEditor(items);
			} else
				e = new DefaultCellEditor(new UITextField());
			m_editors.put(a.getPkAssDoc() + a.getQueryName(), e);
		}
		return e;
	}

	/** The type of the query object whose attributes are listed (its shown name); the same type again keeps the list and its selection. */
	public void setStrCurrentObjName(String name) {
		// The same non-null name keeps the current list; a null name always reloads, which gives
		// no rows.
		if (name != null && name.equals(m_strCurrentObjName))
			return;
		// Must run before m_attrs is replaced, since stopping an edit writes through setValueAt
		// into the current rows by index.
		fireStopEditing();
		m_strCurrentObjName = name;
		m_attrs = getAttrs(name);
		m_model.fireTableDataChanged();
	}

	public String getStrCurrentObjName() {
		return m_strCurrentObjName;
	}

	/** The attributes of the type with the choices made for them (read once per type). */
	private AttrsValueVO[] getAttrs(String type) {
		// Not cached, so nothing is stored under a blank key.
		if (type == null || type.length() == 0)
			return new AttrsValueVO[0];
		AttrsValueVO[] attrs = m_chosen.get(type);
		if (attrs == null) {
			BdinfoVO info = BdinfoManager.getBdInfoVObyName(type);
			AssAttributeVO[] found = null;
			try {
				found = info == null ? null : GLPubProxy.getRemoteIDocAttribute().findVisibleAttrsByDocsAndCorp(
						new String[] { info.getPk_bdinfo() }, ClientEnvironment.getInstance().getCorporation().getPk_corp()).get(info.getPk_bdinfo());
			} catch (Exception e) {
				nc.bs.logging.Logger.error(e.getMessage(), e);
				// A failed read is not cached, so choosing the type again retries the server.
				return new AttrsValueVO[0];
			}
			// No base-doc info or no attributes found gives an empty list, which is cached.
			attrs = new AttrsValueVO[found == null ? 0 : found.length];
			for (int i = 0; i < attrs.length; i++) {
				attrs[i] = new AttrsValueVO();
				attrs[i].setPkAssDoc(found[i].getPkAssDoc());
				attrs[i].setAssDocName(found[i].getAssDocName());
				attrs[i].setName(found[i].getName());
				attrs[i].setDisplayName(found[i].getDisplayName());
				attrs[i].setAttributeType(found[i].getAttributeType());
				attrs[i].setQueryName(found[i].getQueryName());
				attrs[i].setAttrBdpk(found[i].getAttrBdpk());
				attrs[i].setItems(found[i].getItems());
				attrs[i].setUserData(Boolean.FALSE);
			}
			m_chosen.put(type, attrs);
		}
		return attrs;
	}

	/** The ticked attributes of the type, with their values; null when none is ticked. */
	public AttrsValueVO[] getChosenAttrs(String type) {
		java.util.List<AttrsValueVO> l = new java.util.ArrayList<AttrsValueVO>();
		// A type never shown has no cached rows and answers null.
		for (AttrsValueVO a : m_chosen.get(type) == null ? new AttrsValueVO[0] : m_chosen.get(type))
			if (Boolean.TRUE.equals(a.getUserData()))
				l.add(a);
		return l.isEmpty() ? null : l.toArray(new AttrsValueVO[l.size()]);
	}

	public void fireStopEditing() {
		if (getTable().getCellEditor() != null)
			getTable().getCellEditor().stopCellEditing();
	}
}
