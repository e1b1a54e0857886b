/*
 * Keeps a table of saved print schemes and prints them in batches. Each row holds a code, a name,
 * a print object (one of five book types stored as generalbook, detailbook, diarybook, assdetail
 * or assbalance), permitted operators, a memo and a hidden primary key. onButtonClicked routes
 * button clicks to handlers that move m_iStatus between browse, add and modify, and refreshButtons
 * then enables the matching buttons. Each row's query conditions, print conditions and operator
 * keys sit in three HashMaps keyed by row index; refreshData fills them, dynamically loaded
 * dialogs edit them, and getVOFromTableModel packs them into a PrintitemVO for saving. A print job
 * reads a period from PrintJobDlg, loads the handler class registered for each selected row's
 * print object, puts the period into the stored query and prints.
 */
package nc.ui.gl.accbookprint;

import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Constructor;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;

import nc.bs.logging.Log;
import nc.ui.bd.manage.UIRefCellEditor;
import nc.ui.gl.assbalance.BlncPrtDataSource;
import nc.ui.gl.assdetail.AssDetailPrintDataSource;
import nc.ui.gl.detail.DetailBookPrintDataSource;
import nc.ui.gl.detail.DetailView;
import nc.ui.gl.detailbooks.DiaryBookPrintDataSource;
import nc.ui.gl.triaccbooks.TriAccbookPrintDataSource;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.ui.pub.print.PrintDirectEntry;
import nc.ui.pub.print.PrintEntry;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.PrintCondVO;
import nc.vo.gl.accbookprint.PrintdealclassVO;
import nc.vo.gl.accbookprint.PrintitemVO;
import nc.vo.gl.accbookprint.TransferByteTool;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.print.PrintTempletmanageHeaderVO;

/**
 * Listens to the operator reference pane through valueChanged and to the print-object combo box
 * through itemStateChanged. These two are the cell editors of view columns 3 and 2, so their
 * events keep the per-row maps in step with what the user picks.
 */
public class CommonPrintUI extends ToftPanel implements ValueChangedListener,
		ItemListener {
	// 增加
	private ButtonObject m_bButtonAddNew = new ButtonObject(NCLangRes
			.getInstance().getStrByID("common", "UC001-0000002"), NCLangRes
			.getInstance().getStrByID("common", "UC001-0000002"), 2, "增加");

	// 修改
	private ButtonObject m_bButtonModify = new ButtonObject(NCLangRes
			.getInstance().getStrByID("common", "UC001-0000045"), NCLangRes
			.getInstance().getStrByID("common", "UC001-0000045"), 2, "修改");

	// 删除
	private ButtonObject m_bButtonDelete = new ButtonObject(NCLangRes
			.getInstance().getStrByID("common", "UC001-0000039"), NCLangRes
			.getInstance().getStrByID("common", "UC001-0000039"), 2, "删除");

	// 复制
	private ButtonObject m_bButtonCopy = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20023030", "UPP20023030-000569"),
			NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000569"),
			2, "复制");

	// 查询条件
	private ButtonObject m_bButtonQryCondition = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20023030", "UPP20023030-000325"),
			NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000325"),
			2, "查询条件");

	// 打印条件
	private ButtonObject m_bButtonPrintCondition = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20023030", "UPP20023030-000558"),
			NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000558"),
			2, "打印条件");

	// 保存
	private ButtonObject m_bButtonSave = new ButtonObject(NCLangRes
			.getInstance().getStrByID("common", "UC001-0000001"), NCLangRes
			.getInstance().getStrByID("common", "UC001-0000001"), 2, "保存");

	// 取消
	private ButtonObject m_bButtonCancel = new ButtonObject(NCLangRes
			.getInstance().getStrByID("common", "UC001-0000008"), NCLangRes
			.getInstance().getStrByID("common", "UC001-0000008"), 2, "取消");

	// 查询
	private ButtonObject m_bButtonQuery = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20023030", "UPP20023030-000176"),
			NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000176"),
			2, "查询");

	// 刷新
	private ButtonObject m_bButtonRefresh = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20023030", "UC001-0000009"), NCLangRes
			.getInstance().getStrByID("common", "UC001-0000009"), 2, "刷新");

	// 打印
	private ButtonObject m_bButtonPrintList = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20023030", "UPP20023030-000181"),
			NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000181"),
			2, "打印");

	// 任务打印
	private ButtonObject m_bButtonPrintJob = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20023030", "UPP20023030-000554"),
			NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000554"),
			2, "任务打印");

	/**
	 * 打印的辅助类
	 */
	private PrintEntry printEntry = null;

	/**
	 * Order in which initialize hands the buttons to setButtons; refreshButtons toggles them in
	 * groups by status.
	 */
	private ButtonObject[] m_ButtonGroup = { m_bButtonPrintJob,
			m_bButtonAddNew, m_bButtonModify, m_bButtonDelete, m_bButtonCopy,
			m_bButtonQryCondition, m_bButtonPrintCondition, m_bButtonSave,
			m_bButtonCancel, m_bButtonQuery, m_bButtonRefresh,
			m_bButtonPrintList, };

	GlQueryVO m_glQryVO = null;

	PrintCondVO m_glPrintVO = null;

	private nc.ui.pub.beans.UITablePane ivjUITablePane1 = null;

	/**
	 * Created once in initTable and shared by every handler; its view hides the key column that
	 * the model still holds at index 5.
	 */
	private nc.ui.gl.accbookprint.CalUITable m_tUITable = null;

	private nc.ui.gl.accbookprint.CalTableModel m_mTableModel = null;

	/**
	 * Holds BROWSE_STATUS, ADDNEW_STATUS or MODIFY_STATUS. Save, cancel and the condition dialogs
	 * read it, so every handler that starts or ends an edit must set it before calling
	 * refreshButtons.
	 */
	private int m_iStatus = 0; // 当前状态（浏览，增加，修改）

	// 常量
	private static final int BROWSE_STATUS = 0;

	private static final int ADDNEW_STATUS = 1;

	private static final int MODIFY_STATUS = 2;

	/**
	 * Model row currently being added or modified, or -1 before any handler sets it. Save, cancel
	 * and itemStateChanged all work on this row. The print job loop also overwrites it with each
	 * selected row it prints.
	 */
	private int editRow = -1;

	// 表列名
	private String[] m_ColumnNames = new String[] {
			NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000555"), // 编码
			NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000556"), // 组合方案名称
			NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000557"), // 打印对象
			NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000559"), // 权限操作员
			NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000422"), // 备注
			NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
					"UPP2002GL502-000172") // 主键
	};

	/**
	 * The first five header names without the key. onButtonPrint uses them so the printed list
	 * leaves the primary key out.
	 */
	private String[] m_ShowColumnNames = new String[] {
			NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000555"), // 编码
			NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000556"), // 组合方案名称
			NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000557"), // 打印对象
			NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000559"), // 权限操作员
			NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000422"), // 备注
	};

	/**
	 * Built in initTable from all six names and passed to every setDataVector call, so the model
	 * always has six columns.
	 */
	private Vector m_vTableHead = null;

	/**
	 * Replaced by a new Vector on each load; each element is one six-cell row in model column
	 * order.
	 */
	private Vector m_vTableData = null;

	/**
	 * Editor for view column 2. The label of the selected item goes into the cell, and
	 * getPrintObjectCode or getVOFromTableModel map that label back to its code.
	 */
	private nc.ui.glcom.control.GlComboBox ivjCPrintObject = null;

	/**
	 * Editor for view column 3 with multiple selection. refreshData also uses it as a lookup,
	 * setting one user key at a time to read that user's name.
	 */
	private nc.ui.pub.beans.UIRefPane ivjRefOperator = null;

	CommonPrintModel m_commonPrintModel = null;

	/**
	 * Row index (Integer) to that row's query condition object. The keys are table rows as of the
	 * last load, so each reload clears and rebuilds the map; add and copy put a new key equal to
	 * the old row count.
	 */
	HashMap m_qryMap = new HashMap();

	/**
	 * Row index to that row's PrintCondVO. itemStateChanged sets it to null when the row's print
	 * object changes.
	 */
	HashMap m_printMap = new HashMap();

	/**
	 * Row index to a Vector of permitted user keys. A null or empty Vector makes
	 * getVOFromTableModel mark the scheme as public.
	 */
	HashMap m_userMap = new HashMap();

	/**
	 * Created once on first use and reused, so a later query opens the same dialog object.
	 */
	PrintJobQryDlg m_qryDlg = null;

	/**
	 * Created anew for each print job. printOnlyOneItem and printOneItem read the period from it,
	 * so they only work after onButtonPrintJobClicked has shown it.
	 */
	PrintJobDlg m_printJobDlg = null;
	
	private ClientEnvironment ce = ClientEnvironment.getInstance();

	/**
	 * CommonPrintUI 构造子注解。
	 */
	public CommonPrintUI() {
		super();
		// Builds the table and performs the first load straight away, so the model must be able to
		// fetch data when the panel is constructed.
		initialize();
	}

	@Override
	public String getTitle() {
		return NCLangRes.getInstance()
				.getStrByID("20023030", "UPP20023030-000570");
	}

	/**
	 * 描述 按钮响应
	 * 
	 * @param btn
	 *            nc.ui.pub.ButtonObject
	 */
	public void onButtonClicked(ButtonObject btn) {
		// Dispatches on the clicked button; any button that is not in the list is ignored. The
		// boolean returned by onButtonSaveClicked is not used here.
		if (btn.equals(m_bButtonAddNew))
			onButtonAppend();
		else if (btn == m_bButtonModify)
			onButtonModifyClicked();
		else if (btn == m_bButtonDelete)
			onButtonDeleteClicked();
		else if (btn == m_bButtonQryCondition)
			onButtonQryConditionClicked();
		else if (btn == m_bButtonPrintCondition)
			onButtonPrintConditionClicked();
		else if (btn == m_bButtonSave)
			onButtonSaveClicked();
		else if (btn == m_bButtonCancel)
			onButtonCancelClicked();
		else if (btn == m_bButtonQuery) {
			onButtonQueryClicked();
		} else if (btn == m_bButtonRefresh)
			onButtonRefreshClicked();
		else if (btn.equals(m_bButtonPrintList)) {
			onButtonPrint();
		} else if (btn.equals(m_bButtonPrintJob)) {
			onButtonPrintJobClicked();
		} else if (btn.equals(m_bButtonCopy)) {
			onButtonCopyClicked();
		}
	}

	/**
	 * 参数初始化。
	 */
	public void postInit() {

		// The environment value under "pk_glorgbook" is cast to GlorgbookVO, and its name is shown
		// in the status bar.
		String orgbookname = ((GlorgbookVO) ClientEnvironment.getInstance()
				.getValue("pk_glorgbook")).getGlorgbookname();
		updateStatusBarAccountMsg(orgbookname);
	}

	/**
	 * 每当部件抛出异常时被调用
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * 初始化该类中的各个部件
	 */
	private void initialize() {
		try {
			// Places the table pane in the centre. Anything thrown while building it is passed to
			// handleException and construction continues.
			setName("CommonPrintUI");
			setSize(774, 419);
			add(getUITablePane1(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// The buttons are registered before initTable loads the data. refreshButtons later changes
		// their enabled state.
		setButtons(m_ButtonGroup);
		initTable();
		// Operator picks reach m_userMap through valueChanged, and a change of print object clears
		// the row's stored conditions through itemStateChanged.
		getRefOperator().addValueChangedListener(this);
		getCPrintObject().addItemListener(this);
	}

	/**
	 * 初始化表
	 */
	private void initTable() {
		try {
			/* 构造 CalUITable */
			m_tUITable = new CalUITable();
			getUITablePane1().setTable(m_tUITable);
			/* 构造 CalTableModel */
			m_mTableModel = new CalTableModel();
			m_tUITable.setModel(m_mTableModel);
			// Multiple selection lets delete and the print job act on several rows; modify, copy
			// and the condition dialogs use only the first selected row.
			m_tUITable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			// 设置表列名
			m_vTableHead = new Vector();
			// All six names, including the key column, go into the header, so the model keeps the
			// key. refreshData later removes that column from the view only.
			for (int i = 0; i < m_ColumnNames.length; i++) {
				m_vTableHead.addElement(m_ColumnNames[i]);
			}
			// First load. This also hides the key column and installs the editors of columns 2 and
			// 3.
			refreshData();

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 返回 UITablePane1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UITablePane
	 */
	private nc.ui.pub.beans.UITablePane getUITablePane1() {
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
	 * 描述 追加行
	 */
	private void onButtonAppend() {
		// The new row goes at the end, so its index equals the old row count. For example, with 3
		// rows the new row and editRow are both 3. Cancel relies on this when it removes the last
		// row.
		m_iStatus = ADDNEW_STATUS;
		int iRowIndex = m_mTableModel.getRowCount();
		editRow = iRowIndex;
		m_mTableModel.addRow(new Vector());

		// Makes only the new row editable. Save and cancel later call setEditableRowColumn(-99,
		// -99) to leave this mode.
		m_mTableModel.setEditableRowColumn(iRowIndex, -99);
		// 将滚动条移到可视的新记录行
		m_tUITable.scrollRectToVisible(m_tUITable.getCellRect(iRowIndex, 0,
				false));
		// 设置新记录行为选择行
		m_tUITable.setRowSelectionInterval(iRowIndex, iRowIndex);

		// 刷新按钮管理
		refreshButtons();
	}

	/**
	 * 返回 CPrintObject 特性值。
	 * 
	 * @return nc.ui.glcom.control.GlComboBox
	 */
	private nc.ui.glcom.control.GlComboBox getCPrintObject() {
		if (ivjCPrintObject == null) {
			try {
				ivjCPrintObject = new nc.ui.glcom.control.GlComboBox();
				ivjCPrintObject.setName("CPrintObject");
				ivjCPrintObject.setLocation(378, 452);
				// Items are added in a fixed order, indices 0 to 4. itemStateChanged and
				// onButtonCopyClicked both assume this order when they compare or set the selected
				// index.
				ivjCPrintObject.addItem(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000534"), "generalbook");
				ivjCPrintObject.addItem(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000309"), "detailbook");
				ivjCPrintObject.addItem(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000332"), "diarybook");
				ivjCPrintObject.addItem(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000295"), "assdetail");
				ivjCPrintObject.addItem(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000170"), "assbalance");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCPrintObject;
	}

	/**
	 * 返回 RefOperator 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRefPane
	 */
	private nc.ui.pub.beans.UIRefPane getRefOperator() {
		if (ivjRefOperator == null) {
			try {
				ivjRefOperator = new nc.ui.pub.beans.UIRefPane();
				ivjRefOperator.setName("RefOperator");
				ivjRefOperator.setBounds(83, 179, 123, 22);
				ivjRefOperator.setRefNodeName("权限操作员");
				// Multiple selection lets one scheme list several operators; valueChanged then
				// reads every chosen key through getRefPKs.
				ivjRefOperator.setMultiSelectedEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRefOperator;
	}

	/**
	 * 描述 保存编辑行
	 */
	private boolean onButtonSaveClicked() {
		try {
			// 验证域长度
			PrintitemVO vo = getVOFromTableModel(editRow);
			Vector v_Hint = new Vector();

			// Every check runs and adds its message, so the user sees all problems at once. For
			// example, an empty code together with a 60-character name gives two messages joined
			// by "\n\r".
			if (vo.getItemcode() == null || vo.getItemcode().length() == 0) {
				v_Hint.addElement(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000574")); // 组合方案编码不能为空
			}
			if (vo.getItemcode() != null && vo.getItemcode().length() > 15) {
				v_Hint.addElement(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000575")); // 组合方案编码长度不能大于15个字符
			}
			if (vo.getItemname() == null || vo.getItemname().length() == 0) {
				v_Hint.addElement(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000576")); // 组合方案名称不能为空
			}
			if (vo.getItemname() != null && vo.getItemname().length() > 50) {
				v_Hint.addElement(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000577")); // 组合方案名称长度不能大于50个字符
			}
			// The conditions are checked as the serialized bytes built from the row maps; a row
			// whose condition dialogs were never confirmed has null here.
			if (vo.getGlqueryvo() == null) {
				v_Hint.addElement(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000578")); // 查询条件不能为空
			}
			if (vo.getGlprintvo() == null) {
				v_Hint.addElement(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000579")); // 打印条件不能为空
			}
			if (vo.getMemo() != null && vo.getMemo().length() > 300) {
				v_Hint.addElement(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000580")); // 备注长度不能大于300个字符
			}
			if (v_Hint.size() > 0) {
				String strHint = "";
				for (int i = 0; i < v_Hint.size(); i++) {
					strHint = strHint + v_Hint.elementAt(i).toString();
					strHint = strHint + "\n\r";
				}
				MessageDialog.showWarningDlg(this, NCLangRes.getInstance()
						.getStrByID("200213", "UPP200213-000005"), strHint); // 数据错误
				return false;
			}

			// 验证组合方案编码是否重复

			if (m_iStatus == ADDNEW_STATUS) { // 新增
				PrintitemVO convo = new PrintitemVO();
				convo.setItemcode(vo.getItemcode());
				convo.setPk_glorgbook(vo.getPk_glorgbook());

				PrintitemVO[] resultvos = getCommonPrintModel().getDataVos(
						convo);
				if (resultvos != null && resultvos.length != 0) {
					// 已存在相同的组合方案编码。此组合方案编码不能保存。
					MessageDialog.showWarningDlg(this, NCLangRes.getInstance()
							.getStrByID("20023030", "UPP20023030-000487"),
							NCLangRes.getInstance().getStrByID("20023030",
									"UPP20023030-000581"));
					return false;
				}
			} else if (m_iStatus == MODIFY_STATUS) { // 修改
				PrintitemVO convo = new PrintitemVO();
				convo.setItemcode(vo.getItemcode());
				convo.setPk_glorgbook(vo.getPk_glorgbook());

				PrintitemVO[] resultvos = getCommonPrintModel().getDataVos(
						convo);
				if (resultvos != null && resultvos.length != 0) {
					for (int i = 0; i < resultvos.length; i++) {
						if (!resultvos[i].getPrimaryKey().equals(
								vo.getPrimaryKey())) {
							// 已存在相同的组合方案编码。此组合方案编码不能保存。
							MessageDialog.showWarningDlg(this, NCLangRes
									.getInstance().getStrByID("20023030",
											"UPP20023030-000487"), NCLangRes
									.getInstance().getStrByID("20023030",
											"UPP20023030-000581"));
							return false;
						}
					}
				}
			}

			// After the save succeeds, editing is switched off, the status returns to browse and
			// the table is reloaded from storage. The reload also rebuilds the three maps from the
			// saved records.
			getCommonPrintModel().save(vo);
			getTableModel().setEditableRowColumn(-99, -99);
			// 设置为浏览状态
			m_iStatus = BROWSE_STATUS;
			// 刷新按钮管理
			refreshButtons();
			// 刷新表数据
			refreshData();

			// 设置表格为不可修改
			for (int col = 0; col < m_ColumnNames.length; col++) {
				m_mTableModel.setColEditable(col, false);
			}

			showHintMessage(NCLangRes.getInstance().getStrByID("commonres",
					"UCH005"));
			// 保存成功!
			return true;
		} catch (SQLException sqlExe) {
			Log.getInstance(this.getClass()).error(sqlExe);
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
		return false;
	}

	public CalTableModel getTableModel() {
		return m_mTableModel;
	}

	private void onButtonDeleteClicked() {
		try {
			// 设置编辑行
			editRow = m_tUITable.getSelectedRow();

			if (getTableModel().getRowCount() == 0 || editRow < 0) {
				MessageDialog.showHintDlg(this, NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000487"), NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000572"));
				return;
			}
			// 是否删除？
			if (MessageDialog.showYesNoDlg(this, NCLangRes.getInstance()
					.getStrByID("common", "UC001-0000039"), NCLangRes
					.getInstance().getStrByID("20023030", "UPP20023030-000571")) != MessageDialog.ID_YES)
				return;
			PrintitemVO vo = new PrintitemVO();
			// Deletes each selected row one call at a time, reusing one VO and only changing its
			// key. The key is read from model column 5, which the model still holds although the
			// view hides it.
			int[] rows = m_tUITable.getSelectedRows();
			for (int i = 0; i < rows.length; i++) {

				vo.setPrimaryKey(getTableModel().getValueAt(rows[i], 5)
						.toString());

				getCommonPrintModel().delete(vo);
			}
			// Reloads after all deletes, which also re-keys the row maps.
			refreshData();
			showHintMessage(NCLangRes.getInstance().getStrByID("commonres",
					"UCH006"));
		} catch (SQLException sqlExe) {
			Log.getInstance(this.getClass()).error(sqlExe);
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
	}

	private void onButtonModifyClicked() {
		try {
			// 设置编辑行
			editRow = m_tUITable.getSelectedRow();

			if (getTableModel().getRowCount() == 0 || editRow < 0) {
				MessageDialog.showHintDlg(this, NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000487"), NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000572"));
				return;
			}

			// 修改状态
			m_iStatus = MODIFY_STATUS;

			// Only the first selected row becomes editable; the row stays at editRow until save or
			// cancel.
			getTableModel().setEditableRowColumn(editRow, -99);
			// 刷新按钮管理
			refreshButtons();
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
	}

	/**
	 * Browse state enables the browse and print actions and disables save and cancel; add and
	 * modify states do the reverse. updateButtons then pushes the new state to the toolbar.
	 */
	private void refreshButtons() {
		// 浏览状态
		if (m_iStatus == BROWSE_STATUS) {
			m_bButtonAddNew.setEnabled(true);
			m_bButtonModify.setEnabled(true);
			m_bButtonDelete.setEnabled(true);
			m_bButtonCopy.setEnabled(true);

			m_bButtonSave.setEnabled(false);
			m_bButtonCancel.setEnabled(false);

			m_bButtonQuery.setEnabled(true);
			m_bButtonRefresh.setEnabled(true);
			m_bButtonPrintList.setEnabled(true);
			m_bButtonPrintJob.setEnabled(true);

		} else if (m_iStatus == ADDNEW_STATUS || m_iStatus == MODIFY_STATUS) // 增加或修改
		{
			m_bButtonAddNew.setEnabled(false);
			m_bButtonModify.setEnabled(false);
			m_bButtonDelete.setEnabled(false);
			m_bButtonCopy.setEnabled(false);

			m_bButtonSave.setEnabled(true);
			m_bButtonCancel.setEnabled(true);

			m_bButtonQuery.setEnabled(false);
			m_bButtonRefresh.setEnabled(false);
			m_bButtonPrintList.setEnabled(false);
			m_bButtonPrintJob.setEnabled(false);
		}
		// 更新按钮状态
		updateButtons();
	}

	private void onButtonCancelClicked() {
		// 如果正在编辑状态
		if (m_tUITable.isEditing()) {
			m_tUITable.editingStopped(new ChangeEvent(this));
		}

		// 如果是添加新行，删除此行记录
		if (m_iStatus == ADDNEW_STATUS) {
			// Append and copy both add the new row at the end, so the last row is the one to drop.
			editRow = getTableModel().getRowCount() - 1;
			getTableModel().removeRow(editRow);
		} else if (m_iStatus == MODIFY_STATUS) {
			int row = editRow;
			// Rewrites the row from the model's stored VO at that index and ends editing; the
			// reload that follows rebuilds the whole table anyway.
			PrintitemVO itemVo = getCommonPrintModel().getPrintitemVO(row);
			setVOToTableModel(itemVo, editRow);
			getTableModel().setEditableRowColumn(-99, -99);
		}
		m_iStatus = BROWSE_STATUS;
		// 刷新数据
		refreshData();
		// 刷新按钮管理
		refreshButtons();
	}

	private void refreshData() {
		try {
			// Loads every scheme and clears all three maps before refilling them, so the row keys
			// always match the new row order.
			PrintitemVO[] vos = getCommonPrintModel().getDataVos();
			getQryMap().clear();
			getPrintMap().clear();
			getUserMap().clear();
			if (vos != null) {
				Vector tmpV = null;
				m_vTableData = new Vector();

				for (int i = 0; i < vos.length; i++) {
					tmpV = new Vector();
					tmpV.add(vos[i].getItemcode());
					tmpV.add(vos[i].getItemname());
					// Turns the stored code into its localized label, which is what the combo
					// editor shows and what the reverse mappings compare against.
					if (vos[i].getPrintobjectcode().equals("generalbook")) { // 总账
						tmpV.add(NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000534")); // 打印对象
					} else if (vos[i].getPrintobjectcode().equals("detailbook")) { // 明细账
						tmpV.add(NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000309")); // 打印对象
					} else if (vos[i].getPrintobjectcode().equals("diarybook")) { // 序时账
						tmpV.add(NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000332")); // 打印对象
					} else if (vos[i].getPrintobjectcode()
							.equals("assdetail")) { // 辅助明细账
						tmpV.add(NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000295")); // 打印对象
					} else if (vos[i].getPrintobjectcode().equals("assbalance")) { // 辅助余额表
						tmpV.add(NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000170")); // 打印对象
					}

					// Keyed by the loop index i, which is also the row's position in the table.
					getQryMap().put(new Integer(i),
							vos[i].getConvertedGlqueryvo());
					getPrintMap().put(new Integer(i),
							vos[i].getConvertedGlprintvo());

					Vector v_user = vos[i].getV_user();
					String strUser = "";
					// Looks up each user's name by setting that single key on the reference pane
					// and reading its name. The names are joined with commas and the last comma is
					// cut off; for users A and B, "A,B," becomes "A,B". setPKs then leaves the
					// pane holding the row's full selection.
					if (v_user != null && v_user.size() > 0) {
						String[] pk_users = new String[v_user.size()];
						for (int j = 0; j < v_user.size(); j++) {
							getRefOperator().setPK(v_user.elementAt(j).toString());
							strUser = strUser + getRefOperator().getRefName();
							strUser = strUser + ",";
							pk_users[j] = v_user.elementAt(j).toString();
						}

						strUser = strUser.substring(0, (strUser.length() - 1));
						getRefOperator().setPKs(pk_users);
					}

					tmpV.add(strUser);
					getUserMap().put(new Integer(i), vos[i].getV_user());

					tmpV.add(vos[i].getMemo());
					tmpV.add(vos[i].getPrimaryKey()); // 主键
					m_vTableData.add(tmpV);
				}
				// Six cells per row, matching the six header names in m_vTableHead.
				getTableModel().setDataVector(m_vTableData, m_vTableHead);
			} else {
				getTableModel().setDataVector(new Vector(), m_vTableHead);
			}

		} catch (Exception e) {
			// A load failure is logged and shown to the user; the column setup below still runs.
			Log.getInstance(this.getClass()).error(e);
			MessageDialog.showWarningDlg(this, NCLangRes.getInstance()
					.getStrByID("200213", "UPP200213-000005"), e.getMessage());
		}

		// 隐藏主键列
		m_tUITable
				.removeColumn(m_tUITable.getColumn(NCLangRes4VoTransl
						.getNCLangRes().getStrByID("2002GL502",
								"UPP2002GL502-000172")));
		// 设置下拉列表
		nc.ui.pub.bill.BillCellEditor cell1 = new nc.ui.pub.bill.BillCellEditor(
				getCPrintObject());
		// View column 2 (print object) is edited with the combo box.
		int iColumnIndex1 = 2;
		m_tUITable.getColumnModel().getColumn(iColumnIndex1).setCellEditor(
				cell1);

		// 设置参照
		UIRefCellEditor cell2 = new UIRefCellEditor(getRefOperator());
		// View column 3 (operators) is edited with the multi-select reference pane.
		int iColumnIndex2 = 3;
		m_tUITable.getColumnModel().getColumn(iColumnIndex2).setCellEditor(
				cell2);
	}

	public CommonPrintModel getCommonPrintModel() {
		// The model is created on first use, so every caller shares one instance and its cached
		// records.
		if (m_commonPrintModel == null)
			m_commonPrintModel = new CommonPrintModel();

		return m_commonPrintModel;
	}

	private void onButtonRefreshClicked() {
		try {
			// Reloads all schemes and drops any unsaved changes to the row maps.
			refreshData();
			showHintMessage(NCLangRes.getInstance().getStrByID("commonres",
					"UCH007"));
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
	}

	private void setVOToTableModel(PrintitemVO itemVo, int row) {
		try {
			getTableModel().setValueAt(itemVo.getItemcode(), row, 0);
			getTableModel().setValueAt(itemVo.getItemname(), row, 1);
			if (itemVo.getPrintobjectcode().equals("generalbook")) { // 总账
				getTableModel().setValueAt(
						NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000534"), row, 2); // 打印对象
			} else if (itemVo.getPrintobjectcode().equals("detailbook")) { // 明细账
				getTableModel().setValueAt(
						NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000309"), row, 2); // 打印对象
			} else if (itemVo.getPrintobjectcode().equals("diarybook")) { // 序时账
				getTableModel().setValueAt(
						NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000332"), row, 2); // 打印对象
			} else if (itemVo.getPrintobjectcode().equals("assdetail")) { // 辅助明细账
				getTableModel().setValueAt(
						NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000295"), row, 2); // 打印对象
			} else if (itemVo.getPrintobjectcode().equals("assbalance")) { // 辅助余额表
				getTableModel().setValueAt(
						NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000170"), row, 2); // 打印对象
			}

			// Builds the key array only when users exist; otherwise setPKs receives null.
			Vector v_user = itemVo.getV_user();
			String[] pk_users = null;
			if (v_user != null && v_user.size() > 0) {
				pk_users = new String[v_user.size()];
				for (int j = 0; j < v_user.size(); j++) {
					pk_users[j] = v_user.elementAt(j).toString();
				}
			}

			getRefOperator().setPKs(pk_users);

			getTableModel().setValueAt(getRefOperator().getRefName(), row, 3);
			getTableModel().setValueAt(itemVo.getPrimaryKey(), row, 4);

			// Unlike refreshData, this decodes the stored condition bytes itself with
			// TransferByteTool before putting them into the row maps.
			GlQueryVO qryvo = null;
			if (itemVo.getGlqueryvo() != null) {
				qryvo = (GlQueryVO) TransferByteTool.convertByteToObject(itemVo
						.getGlqueryvo());
			}
			getQryMap().put(new Integer(row), qryvo);

			PrintCondVO printvo = null;
			if (itemVo.getGlprintvo() != null) {
				printvo = (PrintCondVO) TransferByteTool.convertByteToObject(itemVo
						.getGlprintvo());
			}
			getPrintMap().put(new Integer(row), printvo);
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
	}

	private PrintitemVO getVOFromTableModel(int row) {
		// 如果正在编辑状态
		if (m_tUITable.isEditing()) {
			m_tUITable.editingStopped(new ChangeEvent(this));
		}
		PrintitemVO vo = new PrintitemVO();

		try {
			// Empty cells give null for code and name, which save's validation then reports.
			String strCode = (getTableModel().getValueAt(row, 0) == null) ? null
					: getTableModel().getValueAt(row, 0).toString();
			String strName = (getTableModel().getValueAt(row, 1) == null) ? null
					: getTableModel().getValueAt(row, 1).toString();

			vo.setItemcode(strCode);
			vo.setItemname(strName);

			String strPrintobjectcode = (getTableModel().getValueAt(row, 2) == null) ? ""
					: getTableModel().getValueAt(row, 2).toString();
			// Maps the localized label back to its code. A value that matches no label passes
			// through unchanged; for example, an empty cell stays "".
			if (strPrintobjectcode.equals(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000534"))) { // 总账
				strPrintobjectcode = "generalbook";
			} else if (strPrintobjectcode.equals(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000309"))) { // 明细账
				strPrintobjectcode = "detailbook";
			} else if (strPrintobjectcode.equals(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000332"))) { // 序时账
				strPrintobjectcode = "diarybook";
			} else if (strPrintobjectcode.equals(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000295"))) { // 辅助明细账
				strPrintobjectcode = "assdetail";
			} else if (strPrintobjectcode.equals(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000170"))) { // 辅助余额表
				strPrintobjectcode = "assbalance";
			}
			vo.setPrintobjectcode(strPrintobjectcode);

			// Serializes the row's stored conditions to bytes. A row with no map entry gets null,
			// and save rejects it.
			vo.setGlqueryvo((getQryMap().get(new Integer(row)) == null) ? null
					: TransferByteTool.convertVOToByte(getQryMap().get(
							new Integer(row))));
			vo.setGlprintvo((getPrintMap().get(new Integer(row)) == null) ? null
					: TransferByteTool.convertVOToByte(getPrintMap().get(
							new Integer(row))));
			// The current user is recorded as creator whenever the row is converted.
			vo.setPk_creator(ClientEnvironment.getInstance().getUser()
					.getPrimaryKey());

			// A scheme with no listed operators is public. For example, an empty Vector left by
			// valueChanged sets ispublic to true.
			Vector v_user = (Vector) getUserMap().get(new Integer(row));
			if (v_user != null && v_user.size() > 0) {
				vo.setIspublic(new UFBoolean(false));
			} else {
				vo.setIspublic(new UFBoolean(true));
			}
			vo.setV_user(v_user);
			vo.setMemo((getTableModel().getValueAt(row, 4) == null) ? null
					: getTableModel().getValueAt(row, 4).toString());
			// Null for rows created by append or copy. The add-status duplicate check does not
			// compare keys.
			vo.setPrimaryKey((getTableModel().getValueAt(row, 5) == null) ? null
					: getTableModel().getValueAt(row, 5).toString());
			// Takes the org book from the model; the duplicate check in save filters by it.
			vo.setPk_glorgbook(getCommonPrintModel().getPK_GLOrgBook());
		} catch (Exception e) {
			// On failure the partly filled VO is still returned, and save's validation sees
			// whatever fields were set.
			Log.getInstance(this.getClass()).error(e);
		}
		return vo;
	}

	private void onButtonPrintJobClicked() {
		m_printJobDlg = new PrintJobDlg();

		// Any result other than OK ends the job without printing.
		int result = m_printJobDlg.showModal();
		// Any result other than OK ends the job without printing.
		if (result != UIDialog.ID_OK) {
			return;
		}
		int[] rows = m_tUITable.getSelectedRows();
		if (rows.length > 0) {
			// A single row lets its handler class print the row by itself through
			// printOnlyOneItem.
			if (rows.length == 1) {
				// 设置编辑行
				editRow = rows[0];

				if (getTableModel().getRowCount() == 0 || editRow < 0) {
					MessageDialog.showHintDlg(this, NCLangRes.getInstance()
							.getStrByID("20023030", "UPP20023030-000487"),
							NCLangRes.getInstance().getStrByID("20023030",
									"UPP20023030-000572"));
					return;
				}

				PrintitemVO itemVo = getCommonPrintModel().getPrintitemVO(
						editRow);
				printOnlyOneItem(itemVo);
			} else {
				// With several rows, every row's data sources are gathered into one shared
				// PrintEntry and printed once at the end.
				for (int i = 0; i < rows.length; i++) {
					// 设置编辑行
					editRow = rows[i];

					if (getTableModel().getRowCount() == 0 || editRow < 0) {
						MessageDialog.showHintDlg(this, NCLangRes.getInstance()
								.getStrByID("20023030", "UPP20023030-000487"),
								NCLangRes.getInstance().getStrByID("20023030",
										"UPP20023030-000572"));
						return;
					}

					PrintitemVO itemVo = getCommonPrintModel().getPrintitemVO(
							editRow);
					// The template comes only from the first row: its stored print condition is
					// decoded and the template ID of its first print module is taken. Later rows
					// print with that same template.
					if (i == 0) {
						printEntry = new PrintEntry(null, null);
						try {
							printEntry.setTemplateID(((PrintCondVO) TransferByteTool
									.convertByteToObject(itemVo.getGlprintvo()))
									.getPrintModule()[0].getCtemplateid());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					printOneItem(itemVo);
				}
				// Prints every data source that printOneItem added in the loop, in one run.
				printEntry.print();
			}
			return;
		}
		// Reached only when no row is selected.
		MessageDialog.showHintDlg(this, NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000487"), NCLangRes.getInstance()
				.getStrByID("20023030", "UPP20023030-000572")); // 没有选择一个组合方案
	}

	private void printOnlyOneItem(PrintitemVO itemVo) {
		String strPrintObjectCode = itemVo.getPrintobjectcode();

		if (strPrintObjectCode == null) {
			return;
		}
		// Stays empty when no registered handler matches the code. Class.forName then throws and
		// the catch below logs it.
		String strClassName = "";

		if (getPrintdealclassvos() != null) {
			for (int i = 0; i < getPrintdealclassvos().length; i++) {
				// Takes the first registered entry whose print object code matches.
				if (strPrintObjectCode.equals(getPrintdealclassvos()[i]
						.getPrintobjectcode())) {
					strClassName = getPrintdealclassvos()[i]
							.getPrintdealclassname();
					break;
				}
			}
		}

		try {
			Class c = Class.forName(strClassName);
			Object o = c.newInstance();

			// The stored query bytes decode to a Vector whose element 0 is the GlQueryVO.
			Vector qryVector = (Vector) TransferByteTool.convertByteToObject(itemVo
					.getGlqueryvo());
			GlQueryVO qryVO = (GlQueryVO) qryVector.elementAt(0);

			// Replaces the saved period with the one from the print job dialog and forces a query
			// by period. A missing end year falls back to the start year, so a one-year range is
			// queried.
			GlQueryVO conVOTemp = m_printJobDlg.getconVO();
			qryVO.setQueryByPeriod(true);
			qryVO.setYear(conVOTemp.getYear());
			qryVO.setPeriod(conVOTemp.getPeriod());
			qryVO.setEndPeriod(conVOTemp.getEndPeriod());
			qryVO
					.setEndYear((conVOTemp.getEndYear() == null) ? conVOTemp
							.getYear()
							: conVOTemp.getEndYear());

			// userdata carries the start year and period, in that order.
			String[] userdata = new String[2];
			userdata[0] = conVOTemp.getYear();
			userdata[1] = conVOTemp.getPeriod();
			qryVO.setUserData(userdata);

			((IPrintCenterDealClass) o).PrintAtCenter(qryVO,
					(PrintCondVO) TransferByteTool.convertByteToObject(itemVo.getGlprintvo()));
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
	}

	/**
	 * Prepares the query the same way as printOnlyOneItem. It then asks the handler for its data
	 * sources instead of printing, and adds them to the shared printEntry that
	 * onButtonPrintJobClicked created.
	 */
	private void printOneItem(PrintitemVO itemVo) {
		String strPrintObjectCode = itemVo.getPrintobjectcode();

		if (strPrintObjectCode == null) {
			return;
		}
		String strClassName = "";

		if (getPrintdealclassvos() != null) {
			for (int i = 0; i < getPrintdealclassvos().length; i++) {
				if (strPrintObjectCode.equals(getPrintdealclassvos()[i]
						.getPrintobjectcode())) {
					strClassName = getPrintdealclassvos()[i]
							.getPrintdealclassname();
					break;
				}
			}
		}

		try {
			Class c = Class.forName(strClassName);
			Object o = c.newInstance();

			Vector qryVector = (Vector) TransferByteTool.convertByteToObject(itemVo
					.getGlqueryvo());
			GlQueryVO qryVO = (GlQueryVO) qryVector.elementAt(0);

			GlQueryVO conVOTemp = m_printJobDlg.getconVO();
			qryVO.setQueryByPeriod(true);
			qryVO.setYear(conVOTemp.getYear());
			qryVO.setPeriod(conVOTemp.getPeriod());
			qryVO.setEndPeriod(conVOTemp.getEndPeriod());
			qryVO
					.setEndYear((conVOTemp.getEndYear() == null) ? conVOTemp
							.getYear()
							: conVOTemp.getEndYear());

			String[] userdata = new String[2];
			userdata[0] = conVOTemp.getYear();
			userdata[1] = conVOTemp.getPeriod();
			qryVO.setUserData(userdata);

			// The handler class name decides which data source type the returned Vector is copied
			// into. A handler name not listed here adds nothing to the job.
			if (strClassName.equals("nc.ui.gl.triaccbooks.TriAccbooksView")) {

				Vector vDataSrc = ((IPrintCenterDealClass) o).PrintAtCenter(
						qryVO, (PrintCondVO) TransferByteTool
								.convertByteToObject(itemVo.getGlprintvo()),
						true);

				TriAccbookPrintDataSource[] dataSrcs = null;
				if (vDataSrc.size() > 0) {
					dataSrcs = new TriAccbookPrintDataSource[vDataSrc.size()];
					// copyInto needs every element to be of the array's type; any other element
					// throws, and the exception is logged below.
					vDataSrc.copyInto(dataSrcs);
					for (int j = 0; j < dataSrcs.length; j++) {
						printEntry.setDataSource(dataSrcs[j]);
					}
				}
			} else if (strClassName.equals("nc.ui.gl.detail.DetailView")) {
				DetailBookPrintDataSource[] dataSrcs = null;
				Vector vDataSrc = ((IPrintCenterDealClass) o).PrintAtCenter(
						qryVO, (PrintCondVO) TransferByteTool
								.convertByteToObject(itemVo.getGlprintvo()),
						true);
				if (vDataSrc.size() > 0) {
					dataSrcs = new DetailBookPrintDataSource[vDataSrc.size()];
					vDataSrc.copyInto(dataSrcs);
					for (int j = 0; j < dataSrcs.length; j++) {
						printEntry.setDataSource(dataSrcs[j]);
					}
				}
			} else if (strClassName
					.equals("nc.ui.gl.detailbooks.DetailView")) {
				DiaryBookPrintDataSource[] dataSrcs = null;
				Vector vDataSrc = ((IPrintCenterDealClass) o).PrintAtCenter(
						qryVO, (PrintCondVO) TransferByteTool
								.convertByteToObject(itemVo.getGlprintvo()),
						true);
				if (vDataSrc.size() > 0) {
					dataSrcs = new DiaryBookPrintDataSource[vDataSrc.size()];
					vDataSrc.copyInto(dataSrcs);
					for (int j = 0; j < dataSrcs.length; j++) {
						printEntry.setDataSource(dataSrcs[j]);
					}
				}
			} else if (strClassName
					.equals("nc.ui.gl.assdetail.AssDetailView")) {
				AssDetailPrintDataSource[] dataSrcs = null;
				Vector vDataSrc = ((IPrintCenterDealClass) o).PrintAtCenter(
						qryVO, (PrintCondVO) TransferByteTool
								.convertByteToObject(itemVo.getGlprintvo()),
						true);
				if (vDataSrc.size() > 0) {
					dataSrcs = new AssDetailPrintDataSource[vDataSrc.size()];
					vDataSrc.copyInto(dataSrcs);
					for (int j = 0; j < dataSrcs.length; j++) {
						printEntry.setDataSource(dataSrcs[j]);
					}
				}
			} else if (strClassName
					.equals("nc.ui.gl.assbalance.BalanceSubjAssView")) { // 辅助余额表
				BlncPrtDataSource[] dataSrcs = null;
				Vector vDataSrc = ((IPrintCenterDealClass) o).PrintAtCenter(
						qryVO, (PrintCondVO) TransferByteTool
								.convertByteToObject(itemVo.getGlprintvo()),
						true);
				if (vDataSrc.size() > 0) {
					dataSrcs = new BlncPrtDataSource[vDataSrc.size()];
					vDataSrc.copyInto(dataSrcs);
					for (int j = 0; j < dataSrcs.length; j++) {
						printEntry.setDataSource(dataSrcs[j]);
					}
				}
			}
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
	}

	/**
	 * Each call asks the model again; the lookup loops call it on every pass.
	 */
	public PrintdealclassVO[] getPrintdealclassvos() {
		return getCommonPrintModel().getPrintdealclassvos();
	}

	public HashMap getPrintMap() {
		return m_printMap;
	}

	public HashMap getQryMap() {
		return m_qryMap;
	}

	private void onButtonQryConditionClicked() {
		// Uses the first selected row; getPrintObjectCode returns null when nothing is selected,
		// and the handler then does nothing.
		int irow = m_tUITable.getSelectedRow();
		String printObjectCode = getPrintObjectCode(irow);

		if (printObjectCode == null) {
			return;
		}

		// 获得对应对象的查询对话框类的名字
		String strClassName = "";

		if (getPrintdealclassvos() != null) {
			for (int i = 0; i < getPrintdealclassvos().length; i++) {
				if (printObjectCode.equals(getPrintdealclassvos()[i]
						.getPrintobjectcode())) {
					strClassName = getPrintdealclassvos()[i]
							.getQuerydlgclassname();
					break;
				}
			}
		}

		try {
			// The dialog class registered for the print object is loaded by name. The assdetail
			// dialog is built through its int constructor with argument 1; every other dialog uses
			// the no-argument constructor.
			Class c = Class.forName(strClassName);
			Object o = null;
			// 如果是辅助明细帐
			if (printObjectCode.equals("assdetail")) {
				Constructor con = c.getDeclaredConstructor(int.class);
				o = con.newInstance(new Integer(1));
			} else {
				o = c.newInstance();
			}
			// Opens the dialog preloaded with the row's current conditions, when it has any.
			Vector qryVector = (Vector) getQryMap().get(new Integer(irow));
			if (qryVector != null) {
				((IPrintCenterQryDialog) o).setQueryDlg(qryVector);
			}

			// In browse state the dialog only shows the conditions; it is editable only while
			// adding or modifying.
			if (m_iStatus == BROWSE_STATUS) {
				((IPrintCenterQryDialog) o).setEditable(false);
			} else {
				((IPrintCenterQryDialog) o).setEditable(true);
			}

			int intValue = ((IPrintCenterQryDialog) o).showModal();
			// 点"取消"按钮
			if (intValue == 2) {
				return;
			}

			// Stores the result only when the Vector exists and its first element is set;
			// otherwise the row keeps its old conditions.
			Vector rtnQryVector = ((IPrintCenterQryDialog) o).getQryVector();

			if (rtnQryVector == null)
				return;

			if (rtnQryVector.elementAt(0) == null)
				return;
			// Kept only in the map until save serializes it into the record.
			getQryMap().put(new Integer(irow), rtnQryVector);

		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
	}

	private void onButtonPrintConditionClicked() {

		int irow = m_tUITable.getSelectedRow();
		String printObjectCode = getPrintObjectCode(irow);

		if (printObjectCode == null) {
			return;
		}

		// 根据对象获得功能节点编码
		String funcode = "";
		// Picks the function node code for the print object; the template lookup and the dialog's
		// showme call both use it. An unknown object leaves it empty.
		if (printObjectCode.equals("generalbook")) { // 总账菜单
			funcode = "20023010"; // 总账
		} else if (printObjectCode.equals("detailbook")) { // 明细账菜单
			funcode = "20023030"; // 明细帐
		} else if (printObjectCode.equals("diarybook")) { // 序时账
			funcode = "20023035";
		} else if (printObjectCode.equals("assdetail")) { // 辅助明细帐
			funcode = "20023060"; // 辅助明细帐
		} else if (printObjectCode.equals("assbalance")) {
			funcode = "20023055"; // 辅助余额表
		}

		// 获得对应对象的打印对话框类的名字
		String strClassName = "";
		if (getPrintdealclassvos() != null) {
			for (int i = 0; i < getPrintdealclassvos().length; i++) {
				if (printObjectCode.equals(getPrintdealclassvos()[i]
						.getPrintobjectcode())) {
					strClassName = getPrintdealclassvos()[i]
							.getPrintdlgclassname();
					break;
				}
			}
		}

		// This PrintEntry is used only to list all templates for the current org book, function
		// node and user. The default condition built from them, in month period mode, is offered
		// when the row has no stored print condition.
		PrintEntry printEntry = new PrintEntry(null, new DetailView());
		String pk_user = ClientEnvironment.getInstance().getUser()
				.getPrimaryKey();
		ClientEnvironment.getInstance().getCorporation().getPk_corp();
		String pk_glorgbook = ((GlorgbookVO) ClientEnvironment.getInstance()
				.getValue("pk_glorgbook")).m_pk_glorgbook;
		printEntry.setTemplateID(pk_glorgbook, funcode, pk_user, null, null,
				"2");
		PrintTempletmanageHeaderVO[] headvos = printEntry.getAllTemplates();

		PrintCondVO condvo = new PrintCondVO();
		condvo.setPrintModule(headvos);
		condvo.setPeriodMode("month");

		try {
			Class c = Class.forName(strClassName);
			Object o = c.newInstance();

			PrintCondVO printCondVO = (PrintCondVO) getPrintMap().get(
					new Integer(irow));
			if (printCondVO != null) {
				((IPrintCenterPrintDialog) o).setPrintData(printCondVO);
			} else {
				((IPrintCenterPrintDialog) o).setPrintData(condvo);
			}
			if (m_iStatus == BROWSE_STATUS) {
				((IPrintCenterPrintDialog) o).setEditable(false);
			} else {
				((IPrintCenterPrintDialog) o).setEditable(true);
			}
			// showme receives the function node code; a return value of 2 is the cancel case.
			int intValue = ((IPrintCenterPrintDialog) o).showme(funcode);
			// 点"取消"按钮
			if (intValue == 2) {
				return;
			}

			PrintCondVO rtnPrintCondVO = ((IPrintCenterPrintDialog) o)
					.getPrintData();

			// The dialog's result replaces the row's print condition in the map; it is saved later
			// with the row.
			getPrintMap().put(new Integer(irow), rtnPrintCondVO);

		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
	}

	private String getPrintObjectCode(int irow) {
		String printObjectCode = "";
		// A negative index means no selection, and callers stop on null.
		if (irow < 0) {
			return null;
		}
		// 获得对象CODE
		printObjectCode = (String) m_tUITable.getModel().getValueAt(irow, 2);
		if (printObjectCode != null) {
			// Maps the label back to its code; a label that matches none of the five is returned
			// unchanged.
			if (printObjectCode.equals(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000534"))) { // 总账
				printObjectCode = "generalbook";
			} else if (printObjectCode.equals(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000309"))) { // 明细账
				printObjectCode = "detailbook";
			} else if (printObjectCode.equals(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000332"))) { // 序时账
				printObjectCode = "diarybook";
			} else if (printObjectCode.equals(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000295"))) { // 辅助明细账
				printObjectCode = "assdetail";
			} else if (printObjectCode.equals(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000170"))) { // 辅助余额表
				printObjectCode = "assbalance";
			}
		}

		return printObjectCode;
	}

	private void onButtonQueryClicked() {
		if (m_qryDlg == null) {
			m_qryDlg = new PrintJobQryDlg();
		}

		int result = m_qryDlg.showModal();
		if (result != UIDialog.ID_OK) {
			return;
		}

		// The dialog's filter VO goes to the model, and the matching schemes replace the table
		// contents.
		PrintitemVO condVO = m_qryDlg.getconVO();
		PrintitemVO[] vos = getCommonPrintModel().getDataVos(condVO);

		refreshData(vos);
		showHintMessage(NCLangRes.getInstance().getStrByID("commonres",
				"UCH009"));
	}

	/**
	 * Does the same table and map rebuild as the no-argument version, but from the VOs it is
	 * given; null clears the table.
	 */
	private void refreshData(PrintitemVO[] vos) {
		try {
			getQryMap().clear();
			getPrintMap().clear();
			getUserMap().clear();
			if (vos != null) {
				Vector tmpV = null;
				m_vTableData = new Vector();

				for (int i = 0; i < vos.length; i++) {
					tmpV = new Vector();
					tmpV.add(vos[i].getItemcode());
					tmpV.add(vos[i].getItemname());
					if (vos[i].getPrintobjectcode().equals("generalbook")) { // 总账
						tmpV.add(NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000534")); // 打印对象
					} else if (vos[i].getPrintobjectcode().equals("detailbook")) { // 明细账
						tmpV.add(NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000309")); // 打印对象
					} else if (vos[i].getPrintobjectcode().equals("diarybook")) { // 序时账
						tmpV.add(NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000332")); // 打印对象
					} else if (vos[i].getPrintobjectcode()
							.equals("assdetail")) { // 辅助明细账
						tmpV.add(NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000295")); // 打印对象
					} else if (vos[i].getPrintobjectcode().equals("assbalance")) { // 辅助余额表
						tmpV.add(NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000170")); // 打印对象
					}

					getQryMap().put(new Integer(i),
							vos[i].getConvertedGlqueryvo());
					getPrintMap().put(new Integer(i),
							vos[i].getConvertedGlprintvo());

					Vector v_user = vos[i].getV_user();
					String strUser = "";
					if (v_user != null && v_user.size() > 0) {
						String[] pk_users = new String[v_user.size()];
						for (int j = 0; j < v_user.size(); j++) {
							getRefOperator().setPK(v_user.elementAt(j).toString());
							strUser = strUser + getRefOperator().getRefName();
							strUser = strUser + ",";
							pk_users[j] = v_user.elementAt(j).toString();
						}

						strUser = strUser.substring(0, (strUser.length() - 1));
						getRefOperator().setPKs(pk_users);
					}

					tmpV.add(strUser);
					getUserMap().put(new Integer(i), vos[i].getV_user());

					tmpV.add(vos[i].getMemo());
					tmpV.add(vos[i].getPrimaryKey()); // 主键
					m_vTableData.add(tmpV);
				}
				getTableModel().setDataVector(m_vTableData, m_vTableHead);
			} else {
				getTableModel().setDataVector(new Vector(), m_vTableHead);
			}

		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
			MessageDialog.showWarningDlg(this, NCLangRes.getInstance()
					.getStrByID("200213", "UPP200213-000005"), e.getMessage());
		}

		// 隐藏主键列
		m_tUITable
				.removeColumn(m_tUITable.getColumn(NCLangRes4VoTransl
						.getNCLangRes().getStrByID("2002GL502",
								"UPP2002GL502-000172")));
		// 设置下拉列表
		nc.ui.pub.bill.BillCellEditor cell1 = new nc.ui.pub.bill.BillCellEditor(
				getCPrintObject());
		int iColumnIndex1 = 2;
		m_tUITable.getColumnModel().getColumn(iColumnIndex1).setCellEditor(
				cell1);

		// 设置参照
		UIRefCellEditor cell2 = new UIRefCellEditor(getRefOperator());
		int iColumnIndex2 = 3;
		m_tUITable.getColumnModel().getColumn(iColumnIndex2).setCellEditor(
				cell2);
	}

	private void onButtonCopyClicked() {
		int selectedRow = m_tUITable.getSelectedRow();
		PrintitemVO oldVO = null;
		// Does nothing when no valid row is selected.
		if (selectedRow < 0 || selectedRow >= m_mTableModel.getRowCount()) {
			return;
		} else {
			oldVO = getCommonPrintModel().getPrintitemVO(selectedRow);
		}
		// The copy is a new record: it goes into add status and is appended as the last row with a
		// null key. Save rejects it while its code still matches a stored scheme in the same org
		// book.
		m_iStatus = ADDNEW_STATUS;

		int iRowIndex = m_mTableModel.getRowCount();
		editRow = iRowIndex;

		Vector tmpV = new Vector();
		tmpV.add(oldVO.getItemcode());
		tmpV.add(oldVO.getItemname());

		// 打印对象
		if (oldVO.getPrintobjectcode().equals("generalbook")) { // 总账
			tmpV.add(NCLangRes.getInstance().getStrByID("20023030",
					"UPP20023030-000534")); // 打印对象
			// The combo is set while editRow still equals the row count, before the row exists, so
			// any item event this raises returns early in itemStateChanged. The maps are filled
			// right after.
			getCPrintObject().setSelectedIndex(0);
		} else if (oldVO.getPrintobjectcode().equals("detailbook")) { // 明细账
			tmpV.add(NCLangRes.getInstance().getStrByID("20023030",
					"UPP20023030-000309")); // 打印对象
			getCPrintObject().setSelectedIndex(1);
		} else if (oldVO.getPrintobjectcode().equals("diarybook")) { // 序时账
			tmpV.add(NCLangRes.getInstance().getStrByID("20023030",
					"UPP20023030-000332")); // 打印对象
			getCPrintObject().setSelectedIndex(2);
		} else if (oldVO.getPrintobjectcode().equals("assdetail")) { // 辅助明细账
			tmpV.add(NCLangRes.getInstance().getStrByID("20023030",
					"UPP20023030-000295")); // 打印对象
			getCPrintObject().setSelectedIndex(3);
		} else if (oldVO.getPrintobjectcode().equals("assbalance")) { // 辅助余额表
			tmpV.add(NCLangRes.getInstance().getStrByID("20023030",
					"UPP20023030-000170")); // 打印对象
			getCPrintObject().setSelectedIndex(4);
		}

		// The copied conditions are stored under the new row's index, so save serializes them for
		// the copy.
		getQryMap().put(new Integer(editRow), oldVO.getConvertedGlqueryvo());
		getPrintMap().put(new Integer(editRow), oldVO.getConvertedGlprintvo());

		Vector v_user = oldVO.getV_user();
		String strUser = "";
		if (v_user != null && v_user.size() > 0) {
			String[] pk_users = new String[v_user.size()];
			for (int j = 0; j < v_user.size(); j++) {
				getRefOperator().setPK(v_user.elementAt(j).toString());
				strUser = strUser + getRefOperator().getRefName();
				strUser = strUser + ",";
				pk_users[j] = v_user.elementAt(j).toString();
			}

			strUser = strUser.substring(0, (strUser.length() - 1));
			getRefOperator().setPKs(pk_users);
		}

		tmpV.add(strUser);
		getUserMap().put(new Integer(editRow), oldVO.getV_user());

		tmpV.add(oldVO.getMemo());
		// The null key marks the row as a new record.
		tmpV.add(null); // 主键
		m_mTableModel.addRow(tmpV);

		m_mTableModel.setEditableRowColumn(iRowIndex, -99);
		// 将滚动条移到可视的新记录行
		m_tUITable.scrollRectToVisible(m_tUITable.getCellRect(iRowIndex, 0,
				false));
		// 设置新记录行为选择行
		m_tUITable.setRowSelectionInterval(iRowIndex, iRowIndex);

		// 刷新按钮管理
		refreshButtons();
	}

	private void onButtonPrint() {
		try {
			// Lays out the five visible columns, each 150 wide with align flag 1, and copies their
			// cells from model columns 0 to 4.
			int[] colwidth = new int[m_ShowColumnNames.length];
			int[] alignflag = new int[m_ShowColumnNames.length];
			for (int i = 0; i < m_ShowColumnNames.length; i++) {

				colwidth[i] = 150;
				alignflag[i] = 1;
			}

			Object[][] data = new Object[m_tUITable.getRowCount()][m_ShowColumnNames.length];

			for (int i = 0; i < m_tUITable.getRowCount(); i++) {
				for (int j = 0; j < m_ShowColumnNames.length; j++) {
					data[i][j] = getTableModel().getValueAt(i, j);
				}
			}

			// 方案组合条件
			String title = NCLangRes.getInstance().getStrByID("20023030",
					"UPP20023030-000573");
			Font font = new Font("dialog", Font.BOLD, 30);
			Font font1 = new Font("dialog", Font.PLAIN, 12);
			// The footer lines show the unit name, the business date and the current user, each
			// after its localized prefix.
			String[][] botstr = new String[][] {
					new String[] {
							NCLangRes.getInstance().getStrByID("20023030",
									"UPP20023030-000310")
									+ ce.getCorporation().getUnitname(),
							NCLangRes.getInstance().getStrByID("20023030",
									"UPP20023030-000174")
									+ ce.getBusinessDate().toString() },
					new String[] {
							NCLangRes.getInstance().getStrByID("20023030",
									"UPP20023030-000362")
									+ ce.getUser().getUserName().toString(),
							NCLangRes.getInstance().getStrByID("20023030",
									"UPP20023030-000363") } };
			PrintDirectEntry print = new PrintDirectEntry();
			print.setTitle(title);
			print.setTitleFont(font);
			print.setContentFont(font1);
			print.setBStrColRange(new int[] { 1, 3 });
			print.setBottomStr(botstr);
			print.setBottomStrAlign(2);
			print.setColNames(new String[][] { m_ShowColumnNames });
			print.setData(data);
			print.setColWidth(colwidth);
			print.setAlignFlag(alignflag);
			// Shows a preview rather than printing directly; any exception is reported through
			// reportException.
			print.preview();
		} catch (Exception e) {
			this.reportException(e);
		}
	}

	public HashMap getUserMap() {
		return m_userMap;
	}

	public void valueChanged(ValueChangedEvent event) {
		// Stores the reference pane's selected keys under the model's current row. With no
		// selection an empty Vector is stored, which makes the scheme public on save.
		int iSelectRow = getTableModel().getCurrentRow();
		Vector v_user = new Vector();
		if (getRefOperator().getRefPKs() != null
				&& getRefOperator().getRefPKs().length > 0) {
			String[] pk_users = getRefOperator().getRefPKs();
			for (int i = 0; i < pk_users.length; i++) {
				v_user.addElement(pk_users[i]);
			}
		}
		getUserMap().put(new Integer(iSelectRow), v_user);
	}

	public boolean onClosing() {
		int iResult = 0;

		try {
			// Asks the user only while adding or modifying; in browse state the panel closes at
			// once.
			if (m_iStatus == ADDNEW_STATUS || m_iStatus == MODIFY_STATUS) {
				// 取消所有修改吗？
				iResult = showYesNoCancelMessage(NCLangRes.getInstance()
						.getStrByID("commonres", "UCH001"));
				// A result of 4 saves and closes only if the save succeeds; 8 or any value other
				// than 2 closes without saving; 2 keeps the panel open.
				if (iResult == 4) {
					return onButtonSaveClicked();
				} else if (iResult == 8) {
					return true;
				} else if (iResult != 2) {
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
			String strErrorMessage = e.getMessage();
			// Cuts the message at "nested exception is". For example, "Save failed nested
			// exception is X" becomes "Save failed ". A message that starts with that phrase
			// (index 0) is shown whole.
			int index = strErrorMessage.indexOf("nested exception is");
			if (index > 0)
				strErrorMessage = strErrorMessage
						.substring(0, strErrorMessage.indexOf("nested exception is"));
			showErrorMessage(strErrorMessage);
			return true;
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == getCPrintObject()) {
			int oldindex = -1;
			// Nothing happens while editRow is at or beyond the row count, which is the case
			// during onButtonCopyClicked before its row is added.
			if (editRow >= getTableModel().getRowCount()) {
				return;
			}
			String strPrintobjectcode = (getTableModel().getValueAt(editRow, 2) == null) ? ""
					: getTableModel().getValueAt(editRow, 2).toString();
			// Finds the combo index of the label now in the row's column 2; an unmatched or empty
			// label leaves oldindex at -1.
			if (strPrintobjectcode.equals(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000534"))) { // 总账
				oldindex = 0;
			} else if (strPrintobjectcode.equals(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000309"))) { // 明细账
				oldindex = 1;
			} else if (strPrintobjectcode.equals(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000332"))) { // 序时账
				oldindex = 2;
			} else if (strPrintobjectcode.equals(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000295"))) { // 辅助明细账
				oldindex = 3;
			} else if (strPrintobjectcode.equals(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000170"))) { // 辅助余额表
				oldindex = 4;
			}
			int index = getCPrintObject().getSelectedIndex();
			// A different print object makes the stored conditions invalid, so both are cleared.
			// For example, a row showing index 1 (detailbook) switched to index 4 loses both
			// entries, and save refuses it until both dialogs are confirmed again.
			if (oldindex != index) {
				getQryMap().put(new Integer(editRow), null);
				getPrintMap().put(new Integer(editRow), null);
			}
		}
	}

}
