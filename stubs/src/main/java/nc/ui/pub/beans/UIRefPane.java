/*
 * Stand-in for the platform's UIRefPane: a text field with a button. The button opens a dialog
 * listing the rows of the ref model (filtered by what is typed in the dialog); the chosen rows give
 * the pane's PKs, codes and names, and a ValueChangedEvent. Text typed into the field is matched
 * against the rows' codes (or names) when the field loses focus. The node names "日历" (calendar)
 * and "颜色" (colour) make the button pick a date or a colour instead; a calendar also takes a date
 * typed as yyyy-MM-dd.
 */
package nc.ui.pub.beans;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import javax.swing.JColorChooser;
import javax.swing.JSpinner;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerDateModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;
import nc.ui.bd.ref.AbstractRefModel;
import nc.vo.bd.access.BddataVO;

public class UIRefPane extends UIPanel {
	private static final String CALENDAR = "日历";
	private static final String COLOR = "颜色";

	private UITextField textField;
	private UIButton button;
	private AbstractRefModel refModel;
	private String refNodeName;
	private String pk_corp;
	/** The chosen rows of the model's data (kept in the model, as its selected data). */
	private Vector<Vector> selected = new Vector<Vector>();
	private String[] pks;
	private Color color;
	private boolean multiSelected;
	private boolean returnCode;
	private boolean autoCheck = true;
	private boolean processFocusLost = true;
	private int refInputType;
	private int returnButtonCode = UIDialog.ID_CANCEL;
	private javax.swing.JTable table;
	private UIDialog refUI;

	public UIRefPane() {
		super(new BorderLayout());
		add(getUITextField(), BorderLayout.CENTER);
		add(getUIButton(), BorderLayout.EAST);
	}

	public UIRefPane(Container parent) {
		this();
	}

	public UIRefPane(LayoutManager layout) {
		this();
	}

	public UIRefPane(boolean isDoubleBuffered) {
		this();
	}

	public UIRefPane(LayoutManager layout, boolean isDoubleBuffered) {
		this();
	}

	public UIRefPane(String refNodeName) {
		this();
		setRefNodeName(refNodeName);
	}

	public UITextField getUITextField() {
		if (textField == null) {
			textField = new UITextField();
			textField.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					if (!isProcessFocusLost()) {
						setProcessFocusLost(true);
						processFocusLost();
					}
				}
			});
			textField.addActionListener(e -> {
				setProcessFocusLost(true);
				processFocusLost();
			});
			textField.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					typed();
				}

				public void removeUpdate(DocumentEvent e) {
					typed();
				}

				public void changedUpdate(DocumentEvent e) {
				}
			});
		}
		return textField;
	}

	public UIButton getUIButton() {
		if (button == null) {
			button = new UIButton("...");
			button.setMargin(new java.awt.Insets(0, 2, 0, 2));
			button.setPreferredSize(new Dimension(22, 22));
			button.addActionListener(e -> onButtonClicked());
		}
		return button;
	}

	private void typed() {
		if (!getUITextField().bypass)
			processFocusLost = false;
	}

	/** The table this pane edits a cell of; a choice made in the list ends that edit. */
	public void setTable(javax.swing.JTable t) {
		table = t;
	}

	/**
	 * A dialog to choose with instead of the pane's own list; on OK it leaves the chosen rows as
	 * the ref model's selected data.
	 */
	public void setRefUI(UIDialog ui) {
		refUI = ui;
	}

	public UIRefPane getRef() {
		return this;
	}

	/** The scope of the ref (0 global, else company); the rows come from the model as it is. */
	public void setRefType(int type) {
	}

	public AbstractRefModel getRefModel() {
		return refModel;
	}

	public void setRefModel(AbstractRefModel model) {
		refModel = model;
		if (model != null && pk_corp != null)
			model.setPk_corp(pk_corp);
		pks = null;
		showSelection();
	}

	/** The pane's ref node name; a pane given only a model has its model's. */
	public String getRefNodeName() {
		return refNodeName != null || refModel == null ? refNodeName : refModel.getRefNodeName();
	}

	/** Node names other than calendar and colour make a model of the platform's ref of that name. */
	public void setRefNodeName(String name) {
		refNodeName = name;
		if (name == null || CALENDAR.equals(name) || COLOR.equals(name))
			return;
		AbstractRefModel model = new nc.ui.bd.ref.AbstractRefGridTreeModel() {
		};
		model.setRefNodeName(name);
		setRefModel(model);
	}

	public void setRefNodeName(String name, String corp) {
		pk_corp = corp;
		setRefNodeName(name);
	}

	public void setPk_corp(String corp) {
		pk_corp = corp;
		if (refModel != null)
			refModel.setPk_corp(corp);
	}

	public void setMultiSelectedEnabled(boolean b) {
		multiSelected = b;
	}

	public void setTreeGridNodeMultiSelected(boolean b) {
		multiSelected = multiSelected || b;
	}

	/** Whether parent nodes may be chosen; the list has no tree, so every row may. */
	public void setNotLeafSelectedEnabled(boolean b) {
	}

	/** The field shows the code (true) or the name (false) of the chosen rows. */
	public void setReturnCode(boolean b) {
		returnCode = b;
		showSelection();
	}

	/** Typed text is matched against the codes (0) or the names (1). */
	public void setRefInputType(int type) {
		refInputType = type;
	}

	/** Whether typed text that matches no row is cleared. */
	public void setAutoCheck(boolean b) {
		autoCheck = b;
	}

	/** The list has no sealed-data, version or size buttons, and the button always fires. */
	public void setSealedDataButtonShow(boolean b) {
	}

	public void setVersionButtonShow(boolean b) {
	}

	public void setButtonFireEvent(boolean b) {
	}

	public void setAdjustHight(boolean b) {
	}

	public void setMaxLength(int n) {
		getUITextField().setMaxLength(n);
	}

	public void setEditable(boolean b) {
		getUITextField().setEditable(b);
		getUIButton().setEnabled(b && isEnabled());
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		getUITextField().setEnabled(b);
		getUIButton().setEnabled(b && getUITextField().isEditable());
	}

	public String getText() {
		return getUITextField().getText();
	}

	public void setText(String text) {
		getUITextField().setText(text);
	}

	/** Sets the value of a calendar ref (a date) or the text of another. */
	public void setValue(String value) {
		setText(value);
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color c) {
		color = c;
		getUITextField().setBackground(c == null ? javax.swing.UIManager.getColor("TextField.background") : c);
	}

	public int getReturnButtonCode() {
		return returnButtonCode;
	}

	public void addValueChangedListener(ValueChangedListener l) {
		listenerList.add(ValueChangedListener.class, l);
	}

	protected void fireValueChanged(ValueChangedEvent e) {
		for (ValueChangedListener l : listenerList.getListeners(ValueChangedListener.class))
			l.valueChanged(e);
	}

	public boolean isProcessFocusLost() {
		return processFocusLost;
	}

	public void setProcessFocusLost(boolean b) {
		processFocusLost = b;
	}

	/** Matches the typed text against the model's rows and takes the row it names; a calendar takes a typed date. */
	public void processFocusLost() {
		if (CALENDAR.equals(refNodeName) && isDate(getText()))
			fireValueChanged(new ValueChangedEvent(this, getText()));
		if (refModel == null)
			return;
		String text = getText() == null ? "" : getText().trim();
		String old = getRefPK();
		if (text.length() == 0) {
			clearSelection();
		} else if (!selected().isEmpty() && text.equals(String.join(",", values(column(returnCode ? 0 : 1))))) {
			return; // the chosen row as shown: nothing new typed
		} else {
			int col = column(refInputType == 1 ? 1 : 0);
			Vector row = null;
			for (Vector r : rows())
				if (col >= 0 && col < r.size() && r.get(col) != null && text.equals(r.get(col).toString().trim()))
					row = r;
			if (row != null) {
				Vector<Vector> one = new Vector<Vector>();
				one.add(row);
				setSelected(one);
				showSelection();
			} else if (autoCheck) {
				clearSelection();
			}
		}
		if (!same(old, getRefPK()))
			fireValueChanged(new ValueChangedEvent(this, getRefPK()));
	}

	/** Opens the list of the model's rows (or the date or colour chooser). */
	public void onButtonClicked() {
		if (CALENDAR.equals(refNodeName)) {
			chooseDate();
			return;
		}
		if (COLOR.equals(refNodeName)) {
			Color c = JColorChooser.showDialog(this, refNodeName, color);
			returnButtonCode = c == null ? UIDialog.ID_CANCEL : UIDialog.ID_OK;
			if (c != null) {
				setColor(c);
				fireValueChanged(new ValueChangedEvent(this, c));
			}
			return;
		}
		if (refModel == null)
			return;
		RefDialog dlg = refUI == null ? new RefDialog() : null;
		returnButtonCode = dlg != null ? dlg.showModal() : refUI.showModal();
		if (returnButtonCode == UIDialog.ID_OK) {
			Vector chosen = dlg != null ? dlg.chosen() : refModel.getSelectedData();
			setSelected(chosen == null ? new Vector<Vector>() : chosen);
			showSelection();
			setProcessFocusLost(true);
			fireValueChanged(new ValueChangedEvent(this, getRefPK()));
			if (table != null && table.isEditing())
				table.getCellEditor().stopCellEditing();
		}
	}

	private void chooseDate() {
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
		Date d;
		try {
			d = fmt.parse(getText());
		} catch (Exception e) {
			d = new Date();
		}
		JSpinner spinner = new JSpinner(new SpinnerDateModel(d, null, null, java.util.Calendar.DAY_OF_MONTH));
		spinner.setEditor(new JSpinner.DateEditor(spinner, "yyyy-MM-dd"));
		UIDialog dlg = new UIDialog(this, refNodeName);
		dlg.getContentPane().add(spinner, BorderLayout.CENTER);
		dlg.getContentPane().add(okCancel(dlg), BorderLayout.SOUTH);
		returnButtonCode = dlg.showModal();
		if (returnButtonCode == UIDialog.ID_OK) {
			String old = getText();
			setText(fmt.format((Date) spinner.getValue()));
			if (!same(old, getText()))
				fireValueChanged(new ValueChangedEvent(this, getText()));
		}
	}

	private static UIPanel okCancel(UIDialog dlg) {
		UIPanel p = new UIPanel(new FlowLayout(FlowLayout.RIGHT));
		UIButton ok = new UIButton("确定");
		UIButton cancel = new UIButton("取消");
		ok.addActionListener(e -> dlg.closeOK());
		cancel.addActionListener(e -> dlg.closeCancel());
		p.add(ok);
		p.add(cancel);
		dlg.getRootPane().setDefaultButton(ok);
		return p;
	}

	public String getRefPK() {
		if (CALENDAR.equals(refNodeName))
			return getText();
		String[] keys = getRefPKs();
		return keys == null || keys.length == 0 ? null : keys[0];
	}

	public String[] getRefPKs() {
		if (pks != null && selected().isEmpty() && getText() != null && getText().length() > 0)
			return pks.clone();
		String[] v = values(pkColumn());
		return v.length == 0 ? null : v;
	}

	public String getRefCode() {
		String[] v = values(column(0));
		return v.length == 0 ? null : v[0];
	}

	public String getRefName() {
		String[] v = values(column(1));
		return v.length == 0 ? null : v[0];
	}

	public String[] getRefNames() {
		String[] v = values(column(1));
		return v.length == 0 ? null : v;
	}

	/** The chosen rows as base-document data (PK, code, name). */
	public BddataVO[] getRefBDdats() {
		String[] keys = values(pkColumn());
		String[] codes = values(column(0));
		String[] names = values(column(1));
		BddataVO[] out = new BddataVO[keys.length];
		for (int i = 0; i < out.length; i++)
			out[i] = new BddataVO(keys[i], codes[i], names[i], null);
		return out;
	}

	/** The value of the field (code, possibly with its table prefix) in the first chosen row. */
	public Object getRefValue(String field) {
		int col = indexOf(field);
		if (col < 0 || selected().isEmpty())
			return null;
		Vector r = selected().get(0);
		return col < r.size() ? r.get(col) : null;
	}

	/** The chosen rows, each a Vector of the model's fields. */
	public Vector getSelectedData() {
		Vector out = new Vector();
		for (Vector r : selected())
			out.add(new Vector(r));
		return out;
	}

	public void setPK(Object pk) {
		setPKs(pk == null ? null : new String[] { pk.toString() });
	}

	/** Chooses the rows with these PKs; PKs the model does not list are kept as they are. */
	public void setPKs(String[] keys) {
		Vector<Vector> found = new Vector<Vector>();
		setSelected(found);
		if (keys == null || keys.length == 0) {
			showSelection();
			return;
		}
		int col = pkColumn();
		boolean all = true;
		for (String k : keys) {
			Vector row = null;
			for (Vector r : rows())
				if (col >= 0 && col < r.size() && r.get(col) != null && k != null && k.equals(r.get(col).toString()))
					row = r;
			if (row != null)
				found.add(row);
			else
				all = false;
		}
		setSelected(found);
		if (!all)
			pks = keys.clone();
		showSelection();
	}

	public void setDefaultSize() {
		BeanLayout.setDefaultSize(this, UIManager.getInt("TextField.standardWidth"));
	}

	public void setBoundsDefaultSize(int x, int y) {
		BeanLayout.setBoundsDefaultSize(this, x, y, UIManager.getInt("TextField.standardWidth"));
	}

	public int getHorizontalCompX() {
		return BeanLayout.horizontalCompX(this);
	}

	public int getHorizontalCompY() {
		return getY();
	}

	public int getHorizontalGroupCompX() {
		return BeanLayout.horizontalGroupCompX(this);
	}

	public int getVerticalCompX() {
		return getX();
	}

	public int getVerticalCompY() {
		return BeanLayout.verticalCompY(this);
	}

	private void clearSelection() {
		setSelected(new Vector<Vector>());
		showSelection();
	}

	private Vector<Vector> selected() {
		Vector v = refModel == null ? selected : refModel.getSelectedData();
		return v == null ? new Vector<Vector>() : v;
	}

	private void setSelected(Vector<Vector> rows) {
		selected = rows;
		pks = null;
		if (refModel != null)
			refModel.setSelectedData(rows.isEmpty() ? null : rows);
	}

	private void showSelection() {
		if (CALENDAR.equals(refNodeName) || COLOR.equals(refNodeName))
			return;
		if (pks != null && selected().isEmpty()) {
			setText(String.join(",", pks));
			return;
		}
		String[] v = values(column(returnCode ? 0 : 1));
		setText(String.join(",", v));
	}

	private static boolean isDate(String s) {
		try {
			return java.time.LocalDate.parse(s.trim()) != null;
		} catch (RuntimeException e) {
			return false;
		}
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	private List<Vector> rows() {
		List<Vector> out = new ArrayList<Vector>();
		Vector data = refModel == null ? null : refModel.getData();
		if (data != null)
			for (Object o : data)
				if (o instanceof Vector)
					out.add((Vector) o);
		return out;
	}

	/** The model's visible field codes followed by its hidden ones: the columns of a data row. */
	private List<String> fields() {
		List<String> out = new ArrayList<String>();
		if (refModel == null)
			return out;
		String[] codes = refModel.getFieldCode();
		String[] hidden = refModel.getHiddenFieldCode();
		for (int i = 0; codes != null && i < codes.length; i++)
			out.add(codes[i]);
		for (int i = 0; hidden != null && i < hidden.length; i++)
			out.add(hidden[i]);
		return out;
	}

	private int indexOf(String field) {
		if (field == null)
			return -1;
		List<String> f = fields();
		int i = f.indexOf(field);
		if (i >= 0)
			return i;
		String bare = field.substring(field.lastIndexOf('.') + 1);
		for (i = 0; i < f.size(); i++)
			if (f.get(i) != null && f.get(i).substring(f.get(i).lastIndexOf('.') + 1).equalsIgnoreCase(bare))
				return i;
		return -1;
	}

	/** Column 0 of a row is the code, column 1 the name (the first two fields of a ref model). */
	private int column(int which) {
		return Math.min(which, Math.max(0, fields().size() - 1));
	}

	private int pkColumn() {
		int i = refModel == null ? -1 : indexOf(refModel.getPkFieldCode());
		return i >= 0 ? i : 0;
	}

	private String[] values(int col) {
		List<String> out = new ArrayList<String>();
		for (Vector r : selected())
			out.add(col >= 0 && col < r.size() && r.get(col) != null ? r.get(col).toString() : "");
		return out.toArray(new String[out.size()]);
	}

	/** The list of the model's rows, with a filter on any visible column. */
	private class RefDialog extends UIDialog {
		private final List<Vector> all = rows();
		private final List<Vector> shown = new ArrayList<Vector>(all);
		private final String[] names;
		private final UITable table;

		RefDialog() {
			super(UIRefPane.this, refModel.getRefTitle() != null ? refModel.getRefTitle() : refNodeName);
			String[] n = refModel.getFieldName();
			String[] codes = refModel.getFieldCode();
			names = n != null ? n : codes != null ? codes.clone() : new String[0];
			if (n == null)
				for (int i = 0; i < names.length; i++)
					names[i] = names[i].substring(names[i].lastIndexOf('.') + 1);
			table = new UITable(new AbstractTableModel() {
				public int getRowCount() {
					return shown.size();
				}

				public int getColumnCount() {
					return names.length;
				}

				public String getColumnName(int c) {
					return names[c];
				}

				public Object getValueAt(int r, int c) {
					Vector row = shown.get(r);
					return c < row.size() ? row.get(c) : null;
				}
			});
			table.setSelectionMode(multiSelected ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
					: ListSelectionModel.SINGLE_SELECTION);
			table.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					if (e.getClickCount() == 2 && table.getSelectedRow() >= 0)
						closeOK();
				}
			});
			UITextField filter = new UITextField();
			filter.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					filter(filter.getText());
				}

				public void removeUpdate(DocumentEvent e) {
					filter(filter.getText());
				}

				public void changedUpdate(DocumentEvent e) {
				}
			});
			UIPanel top = new UIPanel(new BorderLayout(5, 0));
			top.add(new UILabel("过滤"), BorderLayout.WEST);
			top.add(filter, BorderLayout.CENTER);
			UIScrollPane scroll = new UIScrollPane();
			scroll.setViewportView(table);
			getContentPane().add(top, BorderLayout.NORTH);
			getContentPane().add(scroll, BorderLayout.CENTER);
			getContentPane().add(okCancel(this), BorderLayout.SOUTH);
			setSize(560, 400);
			for (Vector r : selected()) {
				int i = shown.indexOf(r);
				if (i >= 0)
					table.addRowSelectionInterval(i, i);
			}
		}

		private void filter(String text) {
			shown.clear();
			String t = text == null ? "" : text.trim().toLowerCase();
			for (Vector r : all) {
				boolean hit = t.length() == 0;
				for (int c = 0; !hit && c < names.length && c < r.size(); c++)
					hit = r.get(c) != null && r.get(c).toString().toLowerCase().contains(t);
				if (hit)
					shown.add(r);
			}
			((AbstractTableModel) table.getModel()).fireTableDataChanged();
		}

		Vector<Vector> chosen() {
			Vector<Vector> out = new Vector<Vector>();
			for (int i : table.getSelectedRows())
				out.add(shown.get(i));
			return out;
		}
	}
}
