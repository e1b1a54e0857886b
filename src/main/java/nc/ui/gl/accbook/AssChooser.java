/*
 * Provides a Swing panel where the user builds a list of assist accounting conditions, one table
 * row per check type with its chosen values and, when isShowAll is set, an include-sub flag.
 * initialize lays out the table pane, initTable attaches the model and the column editors, and
 * initData fills the type combo and refData1 with the check types of the current general-ledger
 * book. The inner AssTableModel keeps the rows in m_vos and always shows one blank row after them,
 * which grows the array when it is edited. Choosing a type removes it from the combo and puts the
 * row's previous type back, so a type in use is not offered again. Callers read the rows through
 * getAssResults, which keeps only rows whose type name matches refData1.
 */
package nc.ui.gl.accbook;

import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.ui.bd.b02.BdinfoBO_Client;
import nc.ui.bd.ref.RefCall;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.table.TableCellRendererCheckBox;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.AssBookVO;
import nc.vo.glcom.ass.AssVO;

public class AssChooser extends nc.ui.pub.beans.UIPanel
		implements ListSelectionListener, ItemListener, TableModelListener{

	private nc.ui.pub.beans.UITablePane uiTablePane = null;
	private nc.ui.glcom.ass.AssRefPanel refValue = null;
	private AssTableModel model;
	private GlComboBox refTypeEditer = null;
	/**
	 * Check types loaded by initData or refData. Rows are matched against it by name in
	 * getAssResults and setValueAt, and by key in setAssVOs and setValueRef.
	 */
	private BdinfoVO[] refData1 = null;

	private nc.ui.pub.ClientEnvironment env = null;
	private int m_Select = -1;

	/**
	 * Read by the model's getColumnCount and by initTable. When false the table has no third
	 * column, so initTable skips every lookup of it.
	 */
	private boolean isShowAll = false; // 是否显示包含下级

	/**
	 * Holds the bdname of refData1 at the same index; setAssVOs uses that index match to fill in
	 * names.
	 */
	private String[] showName = null;
	/**
	 * Defaults to the login corporation. setCorp replaces it and reloads the types; setValueRef
	 * passes it to the reference lookup.
	 */
	private String pk_corp = ClientEnvironment.getInstance().getCorporation().getPk_corp();

	/**
	 * Builds only the bare panel, without initialize, so no table, model wiring or type list is
	 * set up.
	 */
	public AssChooser(java.awt.LayoutManager layout) {
		super(layout);
	}

	public AssChooser(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * @param p_env ClientEnvironment
	 * @param p_showAll 是否显示包含下级
	 */
	public AssChooser(ClientEnvironment p_env, boolean p_showAll) {
		super();
		// isShowAll and env must be set before initialize, because initTable reads isShowAll to
		// add the third column and initData reads env to find the book.
		isShowAll = p_showAll;
		env = p_env;
		initialize();
	}

	/**
	 * @param p_env ClientEnvironment
	 * @param p_showAll 是否显示包含下级
	 * @param b
	 */
	public AssChooser(ClientEnvironment p_env, boolean p_showAll, boolean b) {
		super();
		isShowAll = p_showAll;
		env = p_env;
		initialize();
		// Widens the table pane from the 423 pixels set in getUITablePane to 453, the full panel
		// width.
		getUITablePane().setSize(453, 188);
	}

	public AssChooser(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Writes an empty debug line; setValueAt and setValule call it at fixed points, and it does
	 * not touch any data.
	 */
	public void breaker() {
		Logger.debug("");
	}

	/**
	 * Keeps only rows whose type name equals a bdname in refData1, stamping each kept row with
	 * that type's key and code. For example, rows named A and blank, with refData1 holding A, give
	 * a one-element array carrying A's key.
	 */
	public nc.vo.gl.accbook.AssBookVO[] getAssResults() {
		AssBookVO[] result = this.getModel().getResult();

		//过滤到无效数据
		java.util.ArrayList al = new java.util.ArrayList();
		if (result != null && result.length != 0) {
			for (int i = 0; i < result.length; i++) {
				for (int k = 0; k < refData1.length; k++) {
					if (result[i].getChecktypename() != null
							&& result[i].getChecktypename().equals(
									refData1[k].getBdname())) {
						result[i].setPk_Checktype(refData1[k].getPk_bdinfo());
						result[i].setChecktypecode(refData1[k]
								.getBdcode());
						al.add(result[i]);
					}
				}
			}
		}
		// When no row matched, the model's own array is returned unfiltered, blank-type rows
		// included.
		if (al.size() > 0) {
			nc.vo.gl.accbook.AssBookVO[] vos = new nc.vo.gl.accbook.AssBookVO[al
					.size()];
			vos = (nc.vo.gl.accbook.AssBookVO[]) al.toArray(vos);
			return vos;
		} else {
			return result;
		}
	}

	private AssTableModel getModel() {
		// Created on first call; initTable calls this, so the field is set after either
		// environment constructor.
		if (model == null) {
			model = new AssTableModel();
		}
		return model;
	}

	/**
	 * 根据辅助核算pk取辅助核算
	 */
	private BdinfoVO getRealBdInfo(String pk_bdinfo) throws Exception {
		BdinfoVO infovo = new BdinfoVO();
		// The key is placed in pk_defdef of a query template. The first match is returned, or null
		// when the query finds none.
		infovo.setPk_defdef(pk_bdinfo);
		BdinfoVO[] infoVOs = BdinfoBO_Client.queryByVO(
				infovo, new Boolean(true));
		if (infoVOs == null || infoVOs.length == 0) {
			return null;
		}
		return infoVOs[0];
	}

	private GlComboBox getRefTypeEditer() {
		// Lazily built combo that serves as the column 0 editor; it holds a blank item followed by
		// one item per check type, and setValueAt adds and removes items as types are used.
		if (refTypeEditer == null) {
			try {
				refTypeEditer = new GlComboBox();
				refTypeEditer.setName("RefTypeEditer");
				refTypeEditer.setLocation(41, 109);
			} catch (java.lang.Throwable exception) {
				handleException(exception);
			}
		}
		return refTypeEditer;
	}

	private nc.ui.glcom.ass.AssRefPanel getrefValue() {
		// Multi-select reference editor for column 1. It is bound to the table, and setValueRef
		// swaps in the row type's reference model before each edit.
		if (refValue == null) {
			try {
				refValue = new nc.ui.glcom.ass.AssRefPanel();
				refValue.setName("refValue");
				refValue.setLocation(166, 109);
				refValue.setTable(this.getUITablePane().getTable());
				refValue.setMultiSelectedEnabled(true);
			} catch (java.lang.Throwable exception) {
				handleException(exception);
			}
		}
		return refValue;
	}

	/**
	 * 创建一个表格面板
	 */
	public nc.ui.pub.beans.UITablePane getUITablePane() {
		// Created on first call; 423 by 188 at the top left of the null-layout panel.
		if (uiTablePane == null) {
			try {
				uiTablePane = new nc.ui.pub.beans.UITablePane();
				uiTablePane.setName("UITablePane");
				uiTablePane.setBounds(5, 4, 423, 188);
			} catch (java.lang.Throwable exception) {
				handleException(exception);
			}
		}
		return uiTablePane;
	}

	/**
	 * The body is empty, so any exception passed here is dropped and the failing getter returns a
	 * null field.
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Adds a blank item first so the combo can show "no type", then one item per check type of the
	 * general-ledger book. On an exception the trace is printed and refData1 keeps its previous
	 * value.
	 */
	private void initData() {
		try {
			getRefTypeEditer().addItem("", null);
			BdinfoVO aVO = new BdinfoVO();
			aVO.setRefsystem("gl");
			String pk_glorgbook;
			// The constructors assign env before initialize. When env is null, the global client
			// environment supplies the book.
			if (env != null) {
				pk_glorgbook = ((GlorgbookVO) env.getValue("pk_glorgbook"))
						.getPrimaryKey();
			} else {
				pk_glorgbook = ((GlorgbookVO) nc.ui.pub.ClientEnvironment
						.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			}
			refData1 = BdinfoBO_Client.queryAllByGlorgbook(pk_glorgbook, "");
			if (refData1 != null && refData1.length != 0) {
				showName = new String[refData1.length];
				for (int i = 0; i < showName.length; i++) {
					showName[i] = refData1[i].getBdname();
					getRefTypeEditer().addItem(showName[i], refData1[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化界面
	 */
	private void initialize() {
		try {

			this.setName("AssChooser");
			// With a null layout, children keep the bounds and locations set in their getters.
			this.setLayout(null);
			this.setSize(453, 192);
			add(getUITablePane(), getUITablePane().getName());
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}

		// initTable creates the combo through its getter before initData fills it. The field
		// refTypeEditer is then used directly, which works only because of that order.
		initTable();
		initData();

		refTypeEditer.addItemListener(this);
		// Every model change reaches tableChanged, which turns it into a property change on the
		// panel.
		getUITablePane().getTable().getModel().addTableModelListener(this);

	}

	private void initTable() {
		// Columns below are found by header text, so these lookups depend on the names returned by
		// the model's getColumnName. getColumn throws when no column has that name, which is why
		// the include-sub column is only touched when isShowAll.
		this.getUITablePane().getTable().setModel(getModel());
		this.getUITablePane().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.getUITablePane().getTable().getSelectionModel().addListSelectionListener(
				this);
		this.getUITablePane().getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000041")).setCellEditor(
				this.getrefValue());
		this.getUITablePane().getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000040")).setCellEditor(
				new DefaultCellEditor(getRefTypeEditer()));
		// Used only when the include-sub column exists.
		javax.swing.JCheckBox ckBox = new javax.swing.JCheckBox();
		ckBox.setHorizontalAlignment(JCheckBox.CENTER);

		if (isShowAll) {
			this.getUITablePane().getTable().getColumn("包含下级").setCellEditor(new DefaultCellEditor(ckBox));
			this.getUITablePane().getTable().getColumn("包含下级").setCellRenderer(new
				TableCellRendererCheckBox());
		}

		this.getUITablePane().getTable().getSelectionModel().addListSelectionListener(
				this);
		this.getUITablePane().getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000041")).setPreferredWidth(140);
		this.getUITablePane().getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000041")).setWidth(140);

		this.getUITablePane().getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000040")).setPreferredWidth(140);
		this.getUITablePane().getTable().getColumn(nc.ui.ml.NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000040")).setWidth(140);
		if (isShowAll) {
			this.getUITablePane().getTable().getColumn("包含下级").setPreferredWidth(60);
			this.getUITablePane().getTable().getColumn("包含下级").setWidth(60);
		}
		// Starts with an empty array, so the table shows just the blank entry row and setValueAt
		// can compare the row against the array length.
		getModel().setValule(new AssBookVO[0]);
	}

	/**
	 * 核算类型选择改变时，清空当前编辑行的辅助值
	 */
	public void itemStateChanged(java.awt.event.ItemEvent e) {
		// A new type makes the values chosen for the row last checked in isCellEditable
		// meaningless, so their code and name are cleared. The bounds check skips the trailing
		// blank row, which has no array slot.
		if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
			if (this.getModel().getResult() != null
					&& this.getModel().getResult().length > 0
					&& getModel().getEditingRow() >= 0
					&& getModel().getEditingRow() < this.getModel().getResult().length) {
				this.getModel().getResult()[getModel().getEditingRow()]
						.setCheckvaluecode("");
				this.getModel().getResult()[getModel().getEditingRow()]
						.setCheckvaluename("");
			}
		}

	}

	/**
	 * Starts the application.
	 *
	 * @param args
	 *            An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Shows the chooser alone in a frame, using the global client environment and no
		// include-sub column. After showing, the frame grows by its insets so the content area
		// matches the panel size.
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			nc.ui.gl.accbook.AssChooser aAssChooser;
			aAssChooser = new nc.ui.gl.accbook.AssChooser(ClientEnvironment
					.getInstance(), false);
			frame.setContentPane(aAssChooser);
			frame.setSize(aAssChooser.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * The table always has one row more than m_vos; the extra trailing row is where a new
	 * condition is entered. Column 0 is the check type, column 1 the chosen values, column 2 the
	 * include-sub flag.
	 */
	public class AssTableModel extends javax.swing.table.AbstractTableModel {
		/**
		 * Null only until setValule runs; setValule turns null or empty input into a zero-length
		 * array.
		 */
		AssBookVO[] m_vos = null; // 结果值

		/**
		 * Set as a side effect in isCellEditable, so it holds the row the table last asked about,
		 * and itemStateChanged reads it.
		 */
		private int m_EditingRow = -1; // 记录由于修改的核算类型令Combo执行

		// 了itemStateChange中得getSource来取的编辑中的行的值不够精细。

		private boolean isEditable = true;

		/**
		 * When false, column 0 is locked while the other columns stay editable.
		 */
		private boolean isTypeEdited = true;

		public AssTableModel() {
			super();
		}

		public int getColumnCount() {
			if (isShowAll) {
				return 3;
			} else {
				return 2;
			}
		}

		/**
		 * 返回 m_EditingRow 属性值。
		 *
		 * @return int
		 */
		public int getEditingRow() {
			return m_EditingRow;
		}

		public String getColumnName(int col) {

			if (col == 0) {
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000040");
			} else if (col == 1) {
				return nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000041");
			} else if (col == 2) {
				return "包含下级";
			}
			return null;
		}

		/**
		 * For example, two stored rows give three table rows, the last one blank.
		 */
		public int getRowCount() {
			if (m_vos == null) {
				return 1;
			} else {
				return m_vos.length + 1;
			}
		}

		public Object getValueAt(int row, int col) {

			// The blank row and null slots read as an empty string in every column; isCellEditable
			// relies on this to detect a row without a type.
			if (m_vos == null || row >= m_vos.length || m_vos[row] == null)
				return "";
			else if (col == 0) {
				if (m_vos[row].getPk_Checktype() == null) {
					return null;
				}
				// Looks up the type name in the language resources by the type's key. A null
				// result or one equal to the key falls back to the stored name.
				Object res = nc.ui.ml.NCLangRes.getInstance().getStrByID("20024301",
						m_vos[row].getPk_Checktype().toString());

				//如果多语翻译与辅助核算类别主键一样，则说明没有作翻译或翻译错误
				if (res == null
						|| res.toString().trim().equals(
								m_vos[row].getPk_Checktype().toString().trim())) {
					res = m_vos[row].getChecktypename();
				}
				return res;
			} else if (col == 2) {
				return new Boolean(m_vos[row].isIncludeSub());
			} else if (col == 1) {
				return m_vos[row].getCheckvaluename();
			} else
				return null;
		}

		/**
		 * The row is recorded in m_EditingRow before any check, so even a refused cell updates it.
		 * Column 0 is editable on any row, including the blank one.
		 */
		public boolean isCellEditable(int row, int col) {
			if (!isEditable) {
				return false;
			}

			m_EditingRow = row;
			if (col == 0) {
				if (!isTypeEdited)
					return false;

				return true;
			} else if (col == 1) {
				// The values column needs a type first; setValueRef then loads that type's
				// reference model, so the value editor always matches the row's type. Column 2
				// needs a type as well.
				if (this.getValueAt(row, 0) == null
						|| this.getValueAt(row, 0).equals("")) {
					return false;
				} else {
					AssChooser.this.setValueRef(row);
					return true;
				}
			} else {
				if ((this.getValueAt(row, 0) == null)
						|| this.getValueAt(row, 0).equals("")) {
					return false;
				}
				return true;
			}
		}

		/**
		 * 设置辅助项
		 * <p>
		 * 输入参数: Object value 辅助项目类型或辅助项目 <p>
		 * int row 当前行 <p>
		 * int col 当前列
		 */
		public void setValueAt(Object value, int row, int col) {
			if (!isEditable) {
				return;
			}
			// Editing the blank trailing row first grows the array by one so the row gets a slot.
			if (row == m_vos.length) {
				//在末尾追加一行
				m_vos = addNewrow(m_vos);
			}
			if(m_vos[row] == null){
				m_vos[row] =  new AssBookVO();
			}
			if (col == 0) {
				int k = 0;
				// The row is copied before it changes so that its previous type can be put back
				// into the combo afterwards.
				AssBookVO oldvo = new AssBookVO((AssVO)m_vos[row].clone());
				// The match is on each type's display name. It sets the key and code, removes the
				// chosen item from the combo and resets the selection to the blank item.
				for (k = 0; k < refData1.length; k++) {
					if (value.toString().trim().equals(
							refData1[k].getDispName())) {
						breaker();
						m_vos[row].setPk_Checktype(refData1[k]
								.getPrimaryKey());
						m_vos[row].setChecktypecode(refData1[k]
								.getBdcode());
						breaker();
						// 选中的核算类型从下拉列表中移除
						java.util.Hashtable ht = new java.util.Hashtable();
						boolean flag = false;
						for (int i = 0; i < getRefTypeEditer().getItemCount(); i++) {
							if (getRefTypeEditer().getItemAt(i).toString().equals(
									value)) {
								flag = true;
								break;
							}
						}
						if (flag) {
							Log.getInstance(AssChooser.class).info("下拉列表中存在要删除的辅助核算");
						} else {
							Log.getInstance(AssChooser.class).info(
								"错误：下拉列表中不存在要删除的辅助核算");
						}
						getRefTypeEditer().removeItem(value);
						getRefTypeEditer().setSelectedIndex(0);
						break;
					}
				}
				// 原来的核算类型放回下拉列表
				if (oldvo.getChecktypename() != null && oldvo.getChecktypename().trim().length() > 0) {
					Object res = null;
					if (oldvo.getPk_Checktype() != null) {
						res = nc.ui.ml.NCLangRes.getInstance().getStrByID(
								"20024301",
								oldvo.getPk_Checktype().toString());
					}
					if (res == null
							|| res.toString().trim().equals(
									oldvo.getPk_Checktype().toString().trim())) {
						res = oldvo.getChecktypename();
					}

					java.util.Hashtable ht = new java.util.Hashtable();
					for (int i = 0; i < getRefTypeEditer().getItemCount(); i++) {
						if (getRefTypeEditer().getItemAt(i).toString().equals(
								res)) {
							Logger.debug("错误：已经存才该辅助核算");
						}
					}
					getRefTypeEditer().addItem(res, oldvo);
				}
				// Choosing the blank item clears the type. On the last row the row is dropped:
				// three rows become two. On any other row the row stays, with its key set to null.
				if (value == null || value.toString().trim().equals("")) {
					if (m_vos[row] != null) {
						breaker();
						m_vos[row].setChecktypename(value == null ? ""
								: value.toString());
					}
					if (row == m_vos.length - 1) {
						m_vos = delEndrow(m_vos);
					} else {
						java.util.Hashtable ht = new java.util.Hashtable();
						boolean flag = false;
						for (int i = 0; i < getRefTypeEditer()
								.getItemCount(); i++) {
							if (getRefTypeEditer().getItemAt(i)
									.toString().equals(
											nc.ui.ml.NCLangRes.getInstance()
													.getStrByID(
															"20024301",
															m_vos[row]
															        .getPk_Checktype()
																	.toString()))) {
								flag = true;
								break;
							}
						}
						if (flag) {
							Log.getInstance(AssChooser.class).info(
									"下拉列表中存在要删除的辅助核算");
						} else {
							Log.getInstance(AssChooser.class).info(
									"错误：下拉列表中不存在要删除的辅助核算");
						}
						m_vos[row].setPk_Checktype(null);
						getRefTypeEditer().setSelectedIndex(0);
					}
				} else {
					// This stored name is what getAssResults later matches against bdname.
					m_vos[row].setChecktypename(value == null ? ""
							: value.toString());
				}
			}
			if (col == 1) {
				// The editor supplies an AssVO array. Keys, codes and names are joined in the same
				// order: each loop prepends a comma and substring(1) drops the first one, so keys
				// k1 and k2 become "k1,k2". A null or empty array, or a first entry without a key,
				// clears all three fields.
				if (value != null && ((AssVO[]) value).length != 0
						&& ((AssVO[]) value)[0].getPk_Checkvalue() != null) {
					AssVO[] vos = (AssVO[]) value;
					String valuePk = "";
					String valueCode = "";
					String valueName = "";
					for(int i = 0 ;i < vos.length ; i++){
						valuePk = valuePk +"," + vos[i].getPk_Checkvalue();
						valueCode =  valueCode+"," + vos[i].getCheckvaluecode();
						valueName =  valueName+"," + vos[i].getCheckvaluename();
					}
					valuePk = valuePk.substring(1,valuePk.length());
					valueCode = valueCode.substring(1,valueCode.length());
					valueName = valueName.substring(1,valueName.length());
					m_vos[row].setPk_Checkvalue(valuePk);
					m_vos[row].setCheckvaluecode(valueCode);
					m_vos[row].setCheckvaluename(valueName);
				} else {
					m_vos[row].setPk_Checkvalue(null);
					m_vos[row].setCheckvaluecode(null);
					m_vos[row].setCheckvaluename(null);
				}
			}
			if (col == 2){
				// Only text equal to "true", ignoring case, sets the flag; any other text clears
				// it.
				m_vos[row].setIncludeSub((new Boolean(value.toString())).booleanValue());
			}
			// A full data change notifies the panel's tableChanged.
			fireTableDataChanged();
		}

		/**
		 * 设置值
		 */
		public void setValule(AssVO[] p_data) {
			// Only element 0 is checked: if it is an AssBookVO, all elements are stored as they
			// are, otherwise each is wrapped in a new AssBookVO.
			breaker();
			if (p_data == null || p_data.length <= 0) {
				m_vos = null;
			} else {
				m_vos = new AssBookVO[p_data.length];
				if (p_data[0] instanceof AssBookVO) {
					for (int i = 0; i < p_data.length; i++) {
						m_vos[i] = (AssBookVO) p_data[i];
					}
				}else{
					for (int i = 0; i < p_data.length; i++) {
						m_vos[i] = new AssBookVO(p_data[i]);
					}
				}
			}
			if (m_vos == null) {
				m_vos = new AssBookVO[0];
			}
			fireTableDataChanged();
		}

		/**
		 * 在末尾增加新的行
		 */
		private AssBookVO[] addNewrow(AssVO[] data) {

			// Returns an array one longer, with each old element wrapped in a new AssBookVO and an
			// empty one at the end.
			AssBookVO[] tmp = null;
			if (data == null) {
				tmp = new AssBookVO[1];
			} else {
				tmp = new AssBookVO[data.length + 1];
			}
			for (int i = 0; i < data.length; i++) {
				tmp[i] =  new AssBookVO(data[i]);
			}

			tmp[m_vos.length] = new AssBookVO();
			return tmp;
		}

		private AssBookVO[] delEndrow(AssBookVO[] data) {
			// Returns the array without its last element; the remaining elements are kept as they
			// are.
			AssBookVO[] tmp = new AssBookVO[data.length - 1];
			for (int i = 0; i < data.length - 1; i++) {
				tmp[i] = data[i];
			}
			return tmp;
		}

		/**
		 * 返回 m_vos 属性值。
		 */
		public AssBookVO[] getResult() {
			// Returns the model's own array, so changes to its elements change the table data;
			// itemStateChanged and getAssResults work through this.
			return m_vos;
		}

		/**
		 * 新增一个记录,并把所有数据copy过来
		 */
		public void addRow(AssVO rowdata) {
			// Appends a wrapped copy of rowdata; unlike setValueAt it fires no change event.
			AssBookVO[] tmp = new AssBookVO[m_vos == null ? 1 : m_vos.length + 1];
			if (m_vos == null) {
				tmp[0] = new AssBookVO(rowdata);
				m_vos = tmp;
			} else {
				for (int i = 0; i < m_vos.length; i++) {
					tmp[i] =  m_vos[i];
				}
				tmp[m_vos.length] = new AssBookVO(rowdata);
				m_vos = tmp;
			}
		}

		/**
		 * 设置 editable 属性值。
		 *
		 * @param blnEditable
		 *            boolean
		 */
		public void setEditable(boolean blnEditable) {
			// When false, both isCellEditable and setValueAt refuse every cell.
			isEditable = blnEditable;
		}

		/**
		 * 设置 edit 属性值。
		 *
		 * @param blnEditable
		 *            boolean
		 */
		public void setTypeEditedit(boolean blnEditable) {
			isTypeEdited = blnEditable;
		}
	}

	/**
	 * Reloads the combo and refData1 with the general-ledger check types for pk_corp, instead of
	 * the book used by initData. Existing items are removed first so the list is not doubled.
	 */
	private void refData() {
		try {
			if (getRefTypeEditer().getItemCount() > 0) {
				getRefTypeEditer().removeAllItems();
			}
			getRefTypeEditer().addItem("", null);
			BdinfoVO aVO = new BdinfoVO();
			aVO.setRefsystem("gl");
			refData1 = BdinfoBO_Client.queryByVO(aVO, Boolean.TRUE,
					pk_corp);
			if (refData1 != null && refData1.length != 0) {
				showName = new String[refData1.length];
				for (int i = 0; i < showName.length; i++) {
					showName[i] = refData1[i].getBdname();
					getRefTypeEditer().addItem(showName[i], refData1[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据传入的辅助核算VO数组来设置表的值，并初始化下拉列表，主要用在比较时使用
	 * @param p_vos
	 */
	public void setAssVOs(AssVO[] p_vos){
	     // 遍历所有，设置核算类型名
	    if(p_vos != null && p_vos.length != 0){
	        // Fills each incoming VO's type name and code by matching its key against refData1,
	        // with showName at the same index. VOs with no match keep their fields.
	        for (int i = 0; i < p_vos.length; i++) {
	            // 按主键相等的准则，判断核算类型名字
	            for (int j = 0; j < refData1.length; j++) {
	                if( p_vos[i].getPk_Checktype().equals(refData1[j].getPk_bdinfo()) ){
	                    p_vos[i].setChecktypename(showName[j]);
	                    p_vos[i].setChecktypecode(refData1[j].getBdcode());
	                    break;
	                }
	            }
	        }
	    }
	    // Uses the field directly; initTable has already created the model.
	    model.setValule(p_vos);
	}

	public void setCorp(String m_pk_corp) {
		// Only the type list is reloaded; rows already in the table are left as they are.
		pk_corp = m_pk_corp;
		refData();
	}

	public void setEditable(boolean blnEdit) {
		// Locks or unlocks editing in the model.
		getModel().setEditable(blnEdit);

	}

	public void setEnabled(boolean isEnabled) {
		// Disables both the table and its enclosing pane.
		this.getUITablePane().getTable().setEnabled(isEnabled);
		this.getUITablePane().setEnabled(isEnabled);

	}

	/**
	 * 设置 edit 属性值。
	 *
	 * @param blnEdited
	 *            boolean
	 */
	public void setTypeEdited(boolean blnEdited) {
		// Locks or unlocks only the type column.
		getModel().setTypeEditedit(blnEdited);
	}

	private void setValueRef(int row) {
		try {
			AssBookVO[] assvo = this.getModel().getResult();
			int i = 0;
			// If no type matches, the loop ends with i equal to the length and the row's own key
			// is used.
			for (i = 0; i < refData1.length; i++) {
				if (assvo[row].getPk_Checktype().equals(
						refData1[i].getPk_bdinfo())) {
					break;
				}
			}
			String pk_bdinfo = i < refData1.length ? refData1[i].getPk_bdinfo()
					: assvo[row].getPk_Checktype().toString();
			// The reference model built for that type and corporation is given to the column 1
			// editor, with sealed data shown. Exceptions are printed and leave the editor's
			// previous model in place.
			UIRefPane refPane = RefCall.getUIRefPane(pk_bdinfo,
					pk_corp);
			getrefValue().setRefModel(refPane.getRefModel());
			getrefValue().getRefModel().setSealedDataShow(true);
			getrefValue().setSealedDataButtonShow(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 功能描述：停止编辑
	 */
	public void stopEditing(){
		// Commits a cell that is still being edited, so its value goes through setValueAt before
		// rows are read.
		if (this.getUITablePane().getTable().getCellEditor() != null)
			  this.getUITablePane().getTable().getCellEditor().stopCellEditing();
	}

	public void tableChanged(javax.swing.event.TableModelEvent e) {
		// The old and new values differ, so Swing always fires the property change to listeners.
		firePropertyChange(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
				"UPP20023030-000042"), "1", "2");

	}

	/**
	 * initTable registers this as a selection listener, but the body is empty, so selection
	 * changes do nothing.
	 */
	public void valueChanged(ListSelectionEvent e) {

	}

}
