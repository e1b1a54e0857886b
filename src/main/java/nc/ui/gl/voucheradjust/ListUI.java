/*
 * Builds a Swing panel that lists voucher adjustment records in a single-selection table, with a
 * header row of labels for year, period and voucher type. The no-argument constructor runs
 * initialize, which lays out the panel through lazy getters and then has initTable give the
 * ListTableModel its column definitions and bind it to the table. After that, data comes in only
 * through propertyChange: "vos" replaces the table rows, and "year", "period" and "vouchertype"
 * set the matching label text. Callers read the chosen row through getSelectedRows.
 */
package nc.ui.gl.voucheradjust;

import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.gl.voucheradjust.VoucherAdjustVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * Each ivj field is created once by its getter on first call and then reused, so the layout code
 * and propertyChange work on the same label and table instances.
 */
public class ListUI extends nc.ui.pub.beans.UIPanel implements java.beans.PropertyChangeListener,IListUI {
	private nc.ui.pub.beans.UILabel ivjLPeriod = null;
	private nc.ui.pub.beans.UILabel ivjLPeriodTag = null;
	private nc.ui.pub.beans.UILabel ivjLVoucherType = null;
	private nc.ui.pub.beans.UILabel ivjLVoucherTypeTag = null;
	private nc.ui.pub.beans.UILabel ivjLYear = null;
	private nc.ui.pub.beans.UILabel ivjLYearTag = null;
	private nc.ui.pub.beans.UIPanel ivjUIPanel1 = null;
	private java.awt.FlowLayout ivjUIPanel1FlowLayout = null;
	private nc.ui.pub.beans.UITablePane ivjUITablePane1 = null;;
	/**
	 * Created on demand by getTablemodel or replaced through setM_tablemodel; initTable binds
	 * whichever instance exists when it runs.
	 */
	private ListTableModel m_tablemodel;

	/**
	 * Only this constructor calls initialize; the other constructors leave the panel empty with no
	 * table model bound.
	 */
	public ListUI() {
		super();
		initialize();
	}

	public ListUI(java.awt.LayoutManager layout) {
		super(layout);
	}

	public ListUI(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public ListUI(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * @return nc.ui.pub.beans.UILabel
	 */
	private nc.ui.pub.beans.UILabel getLPeriod() {
		if (ivjLPeriod == null) {
			try {
				ivjLPeriod = new nc.ui.pub.beans.UILabel();
				ivjLPeriod.setName("LPeriod");
				// The preferred width is measured from a three-character sample at the style's
				// text height, and FlowLayout keeps that width whatever period text is set later.
				ivjLPeriod.setPreferredSize(new java.awt.Dimension(nc.ui.newstyle.tools.StyleParams
						.getTextWidth("012"), nc.ui.newstyle.tools.StyleParams.getTextHeight()));
				ivjLPeriod.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLPeriod;
	}

	/**
	 * @return nc.ui.pub.beans.UILabel
	 */
	private nc.ui.pub.beans.UILabel getLPeriodTag() {
		if (ivjLPeriodTag == null) {
			try {
				ivjLPeriodTag = new nc.ui.pub.beans.UILabel();
				ivjLPeriodTag.setName("LPeriodTag");
				ivjLPeriodTag.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20021005", "UPP20021005-000512"));
				ivjLPeriodTag.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLPeriodTag;
	}

	/**
	 * @return nc.ui.pub.beans.UILabel
	 */
	private nc.ui.pub.beans.UILabel getLVoucherType() {
		if (ivjLVoucherType == null) {
			try {
				ivjLVoucherType = new nc.ui.pub.beans.UILabel();
				ivjLVoucherType.setName("LVoucherType");
				// Fixed at 300 pixels wide, unlike the year and period labels, whose widths come
				// from measured sample text.
				ivjLVoucherType.setPreferredSize(new java.awt.Dimension(300,
						nc.ui.newstyle.tools.StyleParams.getTextHeight()));
				ivjLVoucherType.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLVoucherType;
	}

	/**
	 * @return nc.ui.pub.beans.UILabel
	 */
	private nc.ui.pub.beans.UILabel getLVoucherTypeTag() {
		if (ivjLVoucherTypeTag == null) {
			try {
				ivjLVoucherTypeTag = new nc.ui.pub.beans.UILabel();
				ivjLVoucherTypeTag.setName("LVoucherTypeTag");
				ivjLVoucherTypeTag.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20021005", "UPP20021005-000298"));
				ivjLVoucherTypeTag
						.setHorizontalAlignment(nc.ui.pub.beans.UILabel.LEFT);
				ivjLVoucherTypeTag.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLVoucherTypeTag;
	}

	/**
	 * @return nc.ui.pub.beans.UILabel
	 */
	private nc.ui.pub.beans.UILabel getLYear() {
		if (ivjLYear == null) {
			try {
				ivjLYear = new nc.ui.pub.beans.UILabel();
				ivjLYear.setName("LYear");
				// Sized from a five-character sample string, so year text up to that length fits
				// at the current font.
				ivjLYear.setPreferredSize(new java.awt.Dimension(nc.ui.newstyle.tools.StyleParams
						.getTextWidth("20231"), nc.ui.newstyle.tools.StyleParams.getTextHeight()));
				ivjLYear.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLYear;
	}

	/**
	 * @return nc.ui.pub.beans.UILabel
	 */
	private nc.ui.pub.beans.UILabel getLYearTag() {
		if (ivjLYearTag == null) {
			try {
				ivjLYearTag = new nc.ui.pub.beans.UILabel();
				ivjLYearTag.setName("LYearTag");
				ivjLYearTag.setAlignmentX(0.0F);
				ivjLYearTag.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20021005", "UPP20021005-000531"));
				ivjLYearTag.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLYearTag;
	}

	/**
	 * Returns indices in the table's view; because initTable sets single selection, the array
	 * holds at most one index and is empty when nothing is selected.
	 */
	public int[] getSelectedRows(){
		return getUITablePane1().getTable().getSelectedRows();
	}

/**
 * Returns nine column definitions in display order; the column key values are handed to
 * ListTableModel unchanged, and their meaning is defined there.
 */
private Vector getTableMode(){
		Vector v = new Vector();
		ColumnmodeVO cm;

		cm = new ColumnmodeVO();
		cm.setColumnname(nc.ui.ml.NCLangRes.getInstance()
				.getStrByID("20021005", "UPP20021005-000169"));
		cm.setColumneditable(new UFBoolean(false));
		cm.setColumnindex(new Integer(1));
		cm.setColumnkey(new Integer(17));
		cm.setColumnwidth(new Integer(40));
		v.addElement(cm);
		
		cm = new ColumnmodeVO();
		cm.setColumnname(nc.ui.ml.NCLangRes.getInstance()
				.getStrByID("20021005", "UPP20021005-000160"));
		cm.setColumneditable(new UFBoolean(true));
		cm.setColumnindex(new Integer(2));
		cm.setColumnkey(new Integer(201));
		cm.setColumnwidth(new Integer(120));
		v.addElement(cm);
		
		cm = new ColumnmodeVO();
		cm.setColumnname(nc.ui.ml.NCLangRes.getInstance()
				.getStrByID("20021005", "UPP20021005-000532"));
		cm.setColumneditable(new UFBoolean(true));
		cm.setColumnindex(new Integer(2));
		cm.setColumnkey(new Integer(16));
		cm.setColumnwidth(new Integer(120));
		v.addElement(cm);

		cm = new ColumnmodeVO();
		cm.setColumnname(nc.ui.ml.NCLangRes.getInstance()
				.getStrByID("20021005", "UPP20021005-000533"));
		cm.setColumneditable(new UFBoolean(true));
		cm.setColumnindex(new Integer(4));
		cm.setColumnkey(new Integer(251));
		cm.setColumnwidth(new Integer(60));
		v.addElement(cm);

		cm = new ColumnmodeVO();
		cm.setColumnname(nc.ui.ml.NCLangRes.getInstance()
				.getStrByID("20021005", "UPP20021005-000171"));
		cm.setColumneditable(new UFBoolean(true));
		cm.setColumnindex(new Integer(3));
		cm.setColumnkey(new Integer(35));
		cm.setColumnwidth(new Integer(40));
		v.addElement(cm);

		cm = new ColumnmodeVO();
		cm.setColumnname(nc.ui.ml.NCLangRes.getInstance()
				.getStrByID("20021005", "UPP20021005-000241"));
		cm.setColumneditable(new UFBoolean(true));
		cm.setColumnindex(new Integer(5));
		cm.setColumnkey(new Integer(203));
		cm.setColumnwidth(new Integer(115));
		v.addElement(cm);

		cm = new ColumnmodeVO();
		cm.setColumnname(nc.ui.ml.NCLangRes.getInstance()
				.getStrByID("20021005", "UPP20021005-000399"));
		cm.setColumneditable(new UFBoolean(true));
		cm.setColumnindex(new Integer(6));
		cm.setColumnkey(new Integer(217));
		cm.setColumnwidth(new Integer(120));
		v.addElement(cm);

		cm = new ColumnmodeVO();
		cm.setColumnname(nc.ui.ml.NCLangRes.getInstance()
				.getStrByID("20021005", "UPP20021005-000508"));
		cm.setColumneditable(new UFBoolean(true));
		cm.setColumnindex(new Integer(7));
		cm.setColumnkey(new Integer(207));
		cm.setColumnwidth(new Integer(120));
		v.addElement(cm);

		cm = new ColumnmodeVO();
		// Unlike the other columns, this name is a literal rather than a resource lookup; width
		// zero plus the false visibility flag mark it as not meant for display.
		cm.setColumnname("凭证主键");
		cm.setColumneditable(new UFBoolean(true));
		cm.setColumnindex(new Integer(8));
		cm.setColumnkey(new Integer(10));
		cm.setColumnwidth(new Integer(0));
		cm.setColumnvisiable(UFBoolean.FALSE);
		v.addElement(cm);

		return v;
	}
	/**
	 * Lazily creates the model, so later calls, including those from propertyChange, get the same
	 * instance.
	 */
	public ListTableModel getTablemodel() {
		if (m_tablemodel == null) {
			m_tablemodel = new ListTableModel();
		}
		return m_tablemodel;
	}

	/**
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getUIPanel1() {
		if (ivjUIPanel1 == null) {
			try {
				ivjUIPanel1 = new nc.ui.pub.beans.UIPanel();
				ivjUIPanel1.setName("UIPanel1");
				// Under the parent's BorderLayout, North uses only the 25-pixel preferred height;
				// the panel is stretched to the full width, so the 10 has no effect.
				ivjUIPanel1.setPreferredSize(new java.awt.Dimension(10, 25));
				ivjUIPanel1.setLayout(getUIPanel1FlowLayout());
				// FlowLayout places components left to right in the order they are added: year
				// value then its tag, period value then its tag, and for voucher type the tag
				// comes before the value.
				getUIPanel1().add(getLYear(), getLYear().getName());
				getUIPanel1().add(getLYearTag(), getLYearTag().getName());
				getUIPanel1().add(getLPeriod(), getLPeriod().getName());
				getUIPanel1().add(getLPeriodTag(), getLPeriodTag().getName());
				getUIPanel1().add(getLVoucherTypeTag(),
						getLVoucherTypeTag().getName());
				getUIPanel1().add(getLVoucherType(), getLVoucherType().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel1;
	}

	/**
	 * @return java.awt.FlowLayout
	 */
	private java.awt.FlowLayout getUIPanel1FlowLayout() {
		// The local variable hides the field of the same name, so each call returns a new
		// left-aligned layout with zero gaps and the field stays null.
		java.awt.FlowLayout ivjUIPanel1FlowLayout = null;
		try {
			ivjUIPanel1FlowLayout = new java.awt.FlowLayout();
			ivjUIPanel1FlowLayout.setAlignment(java.awt.FlowLayout.LEFT);
			ivjUIPanel1FlowLayout.setVgap(0);
			ivjUIPanel1FlowLayout.setHgap(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}	
		return ivjUIPanel1FlowLayout;
	}

	/**
	 * @return nc.ui.pub.beans.UITablePane
	 */
	public nc.ui.pub.beans.UITablePane getUITablePane1() {
		if (ivjUITablePane1 == null) {
			try {
				ivjUITablePane1 = new nc.ui.pub.beans.UITablePane();
				ivjUITablePane1.setName("UITablePane1");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUITablePane1;
	}

	/**
	 * Exceptions raised while building the components are ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			setName("ListUI");
			// The header panel takes its preferred height at the top, and the table pane fills all
			// remaining space in Center.
			setLayout(new java.awt.BorderLayout());
			setSize(587, 305);
			add(getUIPanel1(), "North");
			add(getUITablePane1(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Called outside the try block, so an exception while setting up the table leaves the
		// constructor instead of being ignored.
		initTable();
	}

	private void initTable() {
		// The column definitions are set before the model is bound, so the table builds its
		// columns from all nine entries; getColumn(8) below relies on the ninth existing.
		getTablemodel().setTableMode(getTableMode());
		getUITablePane1().getTable().setModel(getTablemodel());
		getUITablePane1().getTable().setSelectionMode(
				DefaultListSelectionModel.SINGLE_SELECTION);
		 TableColumnModel tcm = getUITablePane1().getTable()
		 .getColumnModel();

		 // hide the voucher primary key column
		 TableColumn tc = tcm.getColumn(8);
		 // removeColumn drops only the view column; the model keeps the key column, so its values
		 // can still be read from the model by row.
		 getUITablePane1().getTable().removeColumn(tc);
	}

	/**
	 * Updates the table and the header labels from the changed property.
	 */
	public void propertyChange(java.beans.PropertyChangeEvent evt) {
		// Property names other than the four handled here are ignored; the name is dereferenced,
		// so an event with a null name throws NullPointerException.
		if (evt.getPropertyName().equals("vos")) {
			// The new value must be a VoucherAdjustVO array or the cast throws ClassCastException;
			// updateUI then refreshes the table so the replaced rows are shown.
			getTablemodel().setVos((VoucherAdjustVO[])evt.getNewValue());
			getUITablePane1().getTable().updateUI();
		}else if (evt.getPropertyName().equals("year")) {
			// The new value is converted with toString, so a null value throws
			// NullPointerException and the label keeps its old text.
			getLYear().setText(evt.getNewValue().toString());
		}else if (evt.getPropertyName().equals("period")) {
			getLPeriod().setText(evt.getNewValue().toString());
		}
		else if (evt.getPropertyName().equals("vouchertype")) {
			getLVoucherType().setText(evt.getNewValue().toString());
		}

		return;
	}

	/**
	 * Only replaces the field; it does not call setModel on the table, which keeps showing the
	 * model that initTable bound.
	 */
	void setM_tablemodel(ListTableModel newM_tablemodel) {
		m_tablemodel = newM_tablemodel;
	}

}
