/*
 * Lets a user assign cash flow main and supplementary items to the rows of a voucher's entries,
 * split or adjust their amounts, and write the result back onto each entry. The caller supplies
 * the entries through setDetails, the analyzed and unanalyzed row vectors, and the book and corp
 * keys, then calls setCfAmount, which also fills subjmap; loading, editing, analysis and the cash
 * check all read that map. The buttons go through IvjEventHandler to handlers that load, analyze,
 * batch-assign, add or delete rows, or close. Analysis goes through CashflowAnalyzeExecutor, which
 * gets this dialog through ICfAnalyzeContainer and IAnalyzeAction and hands results to
 * afterAnalyze. On OK in mutable mode, rows are checked, merged per item and currency into
 * CashflowcaseVO arrays, and stored on each matching DetailVO before the dialog closes.
 */
package nc.ui.gl.vouchercard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import nc.bs.logging.Logger;
import nc.pub.gl.voucher.parallel.ParallelAccounts;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.cashflowcase.CashFlowGather;
import nc.ui.gl.cashflowcase.CfTableCellFormatter;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.CashFlowDataCache;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIPopupMenu;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.ui.pub.beans.constenum.DefaultConstEnum;
import nc.ui.pub.bill.BillCellEditor;
import nc.ui.pub.bill.BillEditEvent;
import nc.ui.pub.bill.BillEditListener;
import nc.ui.pub.bill.BillEditListener2;
import nc.ui.pub.bill.BillItem;
import nc.ui.pub.bill.BillModel;
import nc.ui.pub.bill.BillScrollPane;
import nc.ui.pub.bill.BillTableSelectionChangeListener;
import nc.ui.pub.bill.BillTableSelectionEvent;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.OrientConst;
import nc.vo.gl.cashflowcase.CFPubProxy;
import nc.vo.gl.cashflowcase.CashflowForVoucherVO;
import nc.vo.gl.cashflowcase.CashflowVO;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.cashflowcase.CfVOAdapter;
import nc.vo.gl.cashflowcase.SubrelationVO;
import nc.vo.gl.cashflowcase.analyze.CashFlowSortTool;
import nc.vo.gl.cashflowcase.analyze.CashflowAnalyzeExecutor;
import nc.vo.gl.cashflowcase.analyze.CfAnalyzeEnvVO;
import nc.vo.gl.cashflowcase.analyze.IAnalyzeAction;
import nc.vo.gl.cashflowcase.analyze.ICfAnalyzeContainer;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.sysparam.SystemParamConfig;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * 凭证现金流量分析对话框。
 */
public class CFAnalyzeJitUI extends UIDialog
		implements
			ValueChangedListener,
			BillEditListener,
			BillEditListener2,
			PropertyChangeListener,
			BillTableSelectionChangeListener,
			ICfAnalyzeContainer,
			IAnalyzeAction {

	/**
	 * In mutable mode every button works and row selection is tracked. The other mode disables the
	 * table and all buttons except OK and Cancel, and OK then closes without any checks.
	 */
	public static final int EDIT_MODE_MUTABLE = 1;

	public static final int EDIT_MODE_IMMUTEABLE = 0;

	/**
	 * Read by initialize and initializeConnections when the dialog is built, so a later
	 * setEditMode only changes what the OK handler does, not which buttons are enabled.
	 */
	private int editMode;

	/**
	 * Set by selectionChanged and used by valueChanged as the row whose item keys a reference pane
	 * writes; it stays -1 until the first selection event.
	 */
	private int currentselectedrow = -1;

	private static final long serialVersionUID = 1L;
	private UIPanel contentPanel = null;
	private UIPanel ivjUIPanelMain = null;
	private UIPanel northPanel = null;
	private BillScrollPane bodyTable = null;
	private BillModel bodyTableModel = null;
	private UIPanel ivjUIPanel1 = null;
	/**
	 * One listener is shared by all seven buttons; it works out which button fired by comparing
	 * the event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private UIButton btnLoad = null;
	private UIButton btnAnalyze = null;

	private UIButton btnBatchOp = null;

	private UIButton btnAddLine = null;

	private UIButton btnDelLine = null;

	private UIComboBox analyzeType = null;
	private UIButton btnCancel = null;
	private UIButton btnOK = null;

	//常用现金流量主项
	private UIRefPane mainCfItemPane = null;

	//常用现金流量补充项
	private UIRefPane subCfItemPane = null;

	// 界面上方的标签
	private UILabel labelAmount = null;

	/**
	 * 币种下拉框
	 */
	private UIComboBox currTypeBox = null;

	//凭证科目相关的帮助变量
	HashMap<Integer, String> detailSubjMap = null;
	
	HashMap<Integer, DetailVO> detailBackupMap = null;


	// 全部现金流量
	CashflowVO[] cashflows;

	/**
	 * Rows that hold no cash flow item yet. The load handler copies them into the table, and the
	 * delete handler adds entries back when every row of an entry is gone. This is the caller's
	 * vector and is changed in place.
	 */
	Vector<CashflowForVoucherVO> unanalyzedDetails = null;

	/**
	 * Rows that already hold analysis results. setAnalyzedDetails shows them in the table, and the
	 * delete handler removes those whose entry has no table row left.
	 */
	Vector<CashflowForVoucherVO> analyzedDetails = null;

	// 现金流量对应科目
	SubrelationVO[] subRelation;

	/**
	 * Voucher entries. A row's m_detailno is 1-based, so the code reads details[m_detailno - 1]
	 * for the entry's original amounts.
	 */
	private DetailVO[] details;
	
	/**
	 * Null when the first constructor is used, so isOpeningCashFlowVoucher is false.
	 */
	private VoucherVO voucherVO;

	/**
	 * Index into the converted voucher array that getCfAnalyzeEnvVO marks with setMainsub; null is
	 * treated as 0.
	 */
	private Integer selectedIndex;

	/**
	 * Subject pk to subject. It is filled only by getVoucherCfAomount, so setCfAmount must run
	 * before loading, editing detail numbers, the OK check or analysis. Values may be null when
	 * the cache has no subject.
	 */
	Map<String, AccsubjVO> subjmap = new HashMap<String, AccsubjVO>();

	/**
	 * Taken from ClientEnvironment on first use unless setPk_glorgbook sets it first.
	 */
	private String m_pk_glorgbook = null;

	/**
	 * Taken from the client's corporation on first use unless setPk_corp sets it first.
	 */
	private String m_pk_corp = null;

	/**
	 * Only stored and returned by its accessors within this class.
	 */
	private UFDate date;

	/**
	 * Currency code shown in the combo box, mapped to the currency pk. It is filled by
	 * getCurrTypeBox and read when the currency column is edited.
	 */
	HashMap<String, String> currencyMap = new HashMap<String, String>();

	/**
	 * One renderer instance serves columns 1, 2, 5 and 6, so their full text is drawn as a label.
	 */
	ToolTipRenderer tooltiprenderer = new ToolTipRenderer();

	// 现金流量金额列编辑器
	private BillCellEditor moneyEditor;

	// 本位币金额列编辑器
	private BillCellEditor moneyMainEditor;

	/**
	 * 获得原币编辑器
	 */
	private BillCellEditor getMoneyEditor() {
		// Built once. beforeEdit resets its decimal places to the row's currency before each edit
		// of the original-amount column.
		if (moneyEditor == null) {
			UITextField field = new UITextField();
			field.setTextType("TextDbl");
			moneyEditor = new BillCellEditor(field);
		}
		return moneyEditor;
	}

	private BillCellEditor getMoneyMainEditor() {

		if (moneyMainEditor == null) {
			UITextField field = new UITextField();

			field.setTextType("TextDbl");

			// 设置默认本位币精度为2位
			int pre = 2;

			// Local-currency decimal places are fixed when the editor is created. They stay 2 when
			// the book has no local currency or the lookup fails; a failure also shows an error
			// dialog.
			try {
				if (getLocalCurrPk() != null) {
					pre = CurrencyDataCache.getInstance().getCurrtypeBypk(getLocalCurrPk()).getCurrdigit();
				}
			} catch (Exception e) {
				MessageDialog.showErrorDlg(this, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000344"), e.getMessage());
			}
			field.setNumPoint(pre);

			moneyMainEditor = new BillCellEditor(field);

		}

		return moneyMainEditor;
	}

	// 单元格内容完整显示的渲染器
	static class ToolTipRenderer extends UILabel implements TableCellRenderer {
		private static final long serialVersionUID = 1L;

		/**
		 * Padding used whenever the cell does not have focus, replacing the focus highlight
		 * border.
		 */
		private static final Border noFocusBorder = new EmptyBorder(1, 2, 1, 2);

		/**
		 * Nothing in this class assigns these two colors, so unselected cells take the table's own
		 * foreground and background.
		 */
		private Color unselectedForeground;

		private Color unselectedBackground;

		public ToolTipRenderer() {
			super();
			setILabelType(UILabel.CENTER);
			setOpaque(true);
			setBorder(noFocusBorder);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			// Selected cells use the table's selection colors; the others use the stored colors or
			// the table defaults.
			if (isSelected) {
				super.setForeground(table.getSelectionForeground());
				super.setBackground(table.getSelectionBackground());
			} else {
				super
						.setForeground(unselectedForeground != null
								? unselectedForeground
								: table.getForeground());
				super
						.setBackground(unselectedBackground != null
								? unselectedBackground
								: table.getBackground());
			}

			// A focused cell gets the look-and-feel focus border, and only editable cells also
			// switch to the focus colors.
			if (hasFocus) {
				setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
				if (table.isCellEditable(row, column)) {
					super.setForeground(UIManager
							.getColor("Table.focusCellForeground"));
					super.setBackground(UIManager
							.getColor("Table.focusCellBackground"));
				}
			} else {
				setBorder(noFocusBorder);
			}

			// Null shows as empty text. The same label is returned for every cell, so each call
			// must reset colors, border and text.
			setText((value == null) ? "" : value.toString());
			return this;
		}

	}

	/**
	 * Each branch tests one button. Cancel, OK, load, analyze, batch, add and delete map in that
	 * order to connEtoC1, connEtoC2, connEtoC3, connEtoC4, connEtoC5, connEtoC7 and connEtoC6.
	 */
	class IvjEventHandler implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == CFAnalyzeJitUI.this.getBtnCancel())
				connEtoC1();
			if (e.getSource() == CFAnalyzeJitUI.this.getBtnOK())
				connEtoC2();
			if (e.getSource() == CFAnalyzeJitUI.this.getBtnLoad())
				connEtoC3();
			if (e.getSource() == CFAnalyzeJitUI.this.getBtnAnalyze()) {
				connEtoC4();
			}

			if (e.getSource() == CFAnalyzeJitUI.this.getBtnBatchOp()) {
				connEtoC5();

			}

			if (e.getSource() == CFAnalyzeJitUI.this.getBtnAddLine()) {
				connEtoC7();
			}
			if (e.getSource() == CFAnalyzeJitUI.this.getBtnDelLine()) {
				connEtoC6();
			}
		}
	}

	/**
	 * 增加行。
	 * 
	 */
	private void connEtoC7() {
		// With no selection, or with the last row selected, a row is appended. Otherwise the new
		// row goes to index selectedrow + selectedrowcount; for example, rows 2 to 4 selected
		// gives index 5, just below a block selection.
		try {
			int selectedrow = getBodyTable().getTable().getSelectedRow();
			int rowcount = getBodyTable().getTable().getRowCount();
			int selectedrowcount = getBodyTable().getTable().getSelectedRowCount();
			if (selectedrow == -1 || selectedrow == rowcount - 1) {
				getBodyTable().getTableModel().addLine();
			} else {
				getBodyTable()
						.getTableModel()
						.insertRow(
								selectedrow
										+ selectedrowcount);
			}
		} catch (java.lang.Throwable ivjExc) {
			Logger.error(ivjExc);
		}
	}

	/**
	 * 删除行
	 * 
	 */
	private void connEtoC6() {
		// Selected indexes and row VOs are read before delLine, so currentVOs[i] still matches the
		// row that was at index i.
		try {
			// 得到当前选中的行
			if (getBodyTable().getTable().getSelectedRows().length <= 0) {
				return;
			}
			int rows[] = getBodyTable().getTable().getSelectedRows();

			CashflowForVoucherVO[] currentVOs = getCurrentBodyVOs();

			ArrayList<CashflowForVoucherVO> list = new ArrayList<CashflowForVoucherVO>();

			ArrayList<CashflowForVoucherVO> deletelist = new ArrayList<CashflowForVoucherVO>();

			if (rows == null || rows.length == 0 || currentVOs == null
					|| currentVOs.length == 0) {
				return;
			}

			// The table rows are removed first; the steps below only update the analyzed and
			// unanalyzed vectors.
			getBodyTable().getTableModel().delLine(rows);

			// 更新分析结果: 分录的所有行都被删除时，将其退回未分析列表
			for (CashflowForVoucherVO vo : currentVOs) {
				list.add(vo);
			}

			for (int i : rows) {
				deletelist.add(currentVOs[i]);
				list.remove(currentVOs[i]);
			}

			ArrayList<String> pklist = new ArrayList<String>();

			ArrayList<String> deletepklist = new ArrayList<String>();

			for (CashflowForVoucherVO vo : list) {
				pklist.add(vo.getM_pk_detail());
			}

			for (CashflowForVoucherVO vo : deletelist) {
				deletepklist.add(vo.getM_pk_detail());
			}

			deletepklist.removeAll(pklist);

			Vector<CashflowForVoucherVO> deleterecord = new Vector<CashflowForVoucherVO>();

			Vector<CashflowForVoucherVO> adddeleterecord = new Vector<CashflowForVoucherVO>();

			HashSet<String> set = new HashSet<String>();

			// Every analyzed row of a fully removed entry loses both items and gets its amounts
			// back from the entry: credit when it is non-null and nonzero, otherwise debit, with
			// the local amount taken from the same side.
			for (CashflowForVoucherVO vo : analyzedDetails) {

				if (deletepklist.contains(vo.getM_pk_detail())) {
					vo.setMainCfItem(null);
					vo.setPk_cashflow_main(null);

					vo.setPk_cashflow_ass(null);
					vo.setSubCFItem(null);

					UFDouble amount = details[vo.getM_detailno() - 1]
							.getCreditamount();

					UFDouble amount1 = details[vo.getM_detailno() - 1]
							.getDebitamount();
					boolean isDebit = amount == null || amount.doubleValue() == 0;
					vo.setOccAmount(isDebit ? amount1 : amount);
					vo.setLocalAmount(isDebit ? details[vo.getM_detailno() - 1]
							.getLocaldebitamount()
							: details[vo.getM_detailno() - 1]
									.getLocalcreditamount());

					// The set makes only one row per entry go back to unanalyzedDetails, even when
					// several analyzed rows share the entry's pk; all of them are removed from
					// analyzedDetails.
					if (!set.contains(vo.getM_pk_detail())) {
						adddeleterecord.add(vo);
						set.add(vo.getM_pk_detail());
					}

					deleterecord.add(vo);
				}
			}

			analyzedDetails.removeAll(deleterecord);

			unanalyzedDetails.addAll(adddeleterecord);

		} catch (java.lang.Throwable ivjExc) {
			ivjExc.printStackTrace();
		}

	}

	/**
	 * Batch assignment needs rows in the table and a selection; otherwise it shows a warning and
	 * returns.
	 */
	private void connEtoC5() {
		try {
			if (getBodyTable().getTable().getRowCount() < 1
					|| getBodyTable().getTable().getSelectedRow() < 0) {
				MessageDialog.showWarningDlg(
								this,
								NCLangRes.getInstance().getStrByID("200235",
										"UPP200235-000044"), NCLangRes
										.getInstance().getStrByID("200235",
												"UPP200235-000081"));
				return;
			}
			int[] row = getBodyTable().getTable().getSelectedRows();
			if (row.length <= 0) {
				return;
			}

			// The gather dialog is modal. Any result other than OK leaves the rows unchanged.
			CashFlowGather gatherUI = new CashFlowGather(this);
			int result = gatherUI.showModal();
			if (result != UIDialog.ID_OK) {
				return;
			}
			try {
				String key = gatherUI.getUIRefPane1().getRefPK();

				// The entered figure is a percentage: 60 becomes a ratio of 0.6.
				double bl = new UFDouble(gatherUI.getUITextField1().getText())
						.div(100.0).doubleValue();

				CashflowForVoucherVO[] voucherVO = getCurrentBodyVOs();

				for (int i = 0; i < row.length; i++) {
					// 如果现金流量MAP中还没有该项, 首先放到MAP里面去. 否则则取得该项
					if (CfVOAdapter.cashflow_map.get(key) == null) {
						CashflowVO cf = CfVOAdapter.getCashflow(key);
						if (cf.getItemflag() == null
								|| cf.getItemflag().equals("0")) {
							voucherVO[row[i]].setPk_cashflow_main(key);
							voucherVO[row[i]].setMainCfItem(cf
									.getCfitemname());
						} else {
							voucherVO[row[i]].setPk_cashflow_ass(key);
							voucherVO[row[i]].setSubCFItem(cf
									.getCfitemname());
						}
						CfVOAdapter.cashflow_map.put(key, cf);
					} else {
						CashflowVO vo = (CashflowVO) CfVOAdapter.cashflow_map
								.get(key);
						if (vo.getItemflag() == null
								|| vo.getItemflag().equals("0")) {
							voucherVO[row[i]].setPk_cashflow_main(key);
							voucherVO[row[i]].setMainCfItem(vo.getCfitemname());
						} else {
							voucherVO[row[i]].setPk_cashflow_ass(key);
							voucherVO[row[i]].setSubCFItem(vo.getCfitemname());
						}
					}
					String pk_glorgbook = getPK_GLOrgBook();
					String pk_currtype = ((CurrtypeVO) gatherUI.getGlComboBox()
							.getSelectedUserData()).getPk_currtype();

					voucherVO[row[i]].setM_pk_currtype(pk_currtype);

					// The base is the local debit amount when it is non-null and nonzero,
					// otherwise the local credit amount. That base times the ratio is rounded to
					// local digits; for example, a local credit of 1000 at 0.6 gives 600.
					UFDouble amount = voucherVO[row[i]].getLocalDebitAmount() != null
							&& voucherVO[row[i]].getLocalDebitAmount()
									.doubleValue() != 0 ? voucherVO[row[i]]
							.getLocalDebitAmount()
							: voucherVO[row[i]].getLocalCreditAmount();

					voucherVO[row[i]].setLocalAmount(getAmount(amount
							.multiply(bl), pk_glorgbook, getLocalCurrPk()));

					// The original amount is worked back from the new local amount using the row's
					// own original-to-local ratio (direction 1), then rounded to the digits of the
					// currency chosen in the gather dialog.
					voucherVO[row[i]].setOccAmount(getAmount(
							this.getCurAdjustedValue(voucherVO[row[i]],
									voucherVO[row[i]].getLocalAmount(),
									pk_currtype, 1), pk_glorgbook, pk_currtype));

				}

				// 按现金流量项目调整金额方向
				for (int i = 0; i < voucherVO.length; i++) {
					adjustDirection(voucherVO[i]);
				}

				formatTable(voucherVO);
			} catch (Throwable e) {
				if (Logger.isErrorEnabled()) {
					Logger.error(e);
				}
			}

		} catch (java.lang.Throwable ivjExc) {
			ivjExc.printStackTrace();
		}
	}

	/**
	 * Errors from analysis are logged and the dialog stays as it was.
	 */
	private void connEtoC4() {

		try {
			analyzeVoucher();

		} catch (Throwable ivjExc) {

			Logger.error(ivjExc);
		}

	}
	
	/**
	 * 合并未分析和已分析的分录
	 */
	private Vector<CashflowForVoucherVO> getUnCfDetail() {

		// Builds a new vector with unanalyzed rows first, then analyzed rows; a null vector adds
		// nothing. afterAnalyze refreshes this merged list from the analysis results.
		Vector<CashflowForVoucherVO> voucherData = new Vector<CashflowForVoucherVO>();
		
		if (unanalyzedDetails != null) {
			voucherData.addAll(unanalyzedDetails);
		}
		
		if (analyzedDetails != null) {
			voucherData.addAll(analyzedDetails);
		}
		
		return voucherData;
	}

	/**
	 * Appends unanalyzed rows that are not yet in the table. It relies on subjmap holding each
	 * row's subject.
	 */
	private void connEtoC3() {
		try {
			CashflowForVoucherVO[] currentVOs = getCurrentBodyVOs();

			// New rows are written at the old row count plus an offset, so each added line gets
			// the next slot.
			int currentEndRowe = getBodyTable().getTableModel().getRowCount();

			int increment = 0;

			for (CashflowForVoucherVO unanalyzedDetail : unanalyzedDetails) {

				// 预算类科目不加载
				if (subjmap
						.get(unanalyzedDetail.getM_pk_accsubj())
						.getChecktype()
						.intValue() == ParallelAccounts.SUBJ_HS_YS.intValue()) {
					continue;
				}

				boolean shouldAdd = true;

				// A row is skipped when any table row already carries the same entry pk, so
				// pressing load twice adds nothing new, and an entry already split across rows is
				// not added again.
				for (CashflowForVoucherVO onevo : currentVOs) {
					if (onevo.getM_pk_detail().equals(
							unanalyzedDetail.getM_pk_detail())) {
						shouldAdd = false;
						break;
					}
				}

				if (shouldAdd) {
					getBodyTable().getTableModel().addLine();
					getBodyTable().getTableModel().setBodyRowVO(formatVO(unanalyzedDetail),
							currentEndRowe + increment);
					increment++;
					setDispalyAlias();
				}
			}

			// 对分录进行自动排序
			getBodyTable().getTableModel().sortByColumn(0, true);

			getBodyTable().getTableModel().updateValue();

		} catch (java.lang.Throwable ivjExc) {
			ivjExc.printStackTrace();
		}
	}

	/**
	 * In mutable mode, OK checks the rows, builds cash flow case records per entry and stores them
	 * on the details before closing.
	 */
	private void connEtoC2() {
		try {
			if (editMode == EDIT_MODE_MUTABLE) {
				// Stopping the editor commits a half-typed cell, so the value is included in the
				// rows read below.
				if (getBodyTable().getTable().isEditing()) {
					getBodyTable().getTable().editingStopped(
							new ChangeEvent(this));
				}

				// 在关闭对话框之前进行校验

				CashflowForVoucherVO[] currentVOs = getCurrentBodyVOs();

				// A table that yields no rows closes the dialog without touching any entry's cash
				// flow.
				if (currentVOs == null) {
					super.closeOK();
					return;
				}

				// 非现金凭证不允许指定现金流量主项
				if (!isCashVoucher()
						&& !isOpeningCashFlowVoucher()) {
					for (CashflowForVoucherVO vo : currentVOs) {
						if (vo.getPk_cashflow_main() != null) {
							MessageDialog
									.showHintDlg(this,
											NCLangRes4VoTransl
													.getNCLangRes()
													.getStrByID(
															"2002gl57",
															"UPP2002gl57-000004"),
											NCLangRes4VoTransl
													.getNCLangRes()
													.getStrByID(
															"2002gl55",
															"UPP2002gl55-002785"));

							for (CashflowForVoucherVO vo1 : currentVOs) {
								// 将所有的主项设为空
								vo1.setPk_cashflow_main(null);
								vo1.setMainCfItem(null);
							}

							formatTable(currentVOs);

							return;
						}
					}
				}

				// The map passed to the constructor is cleared and refilled here with entry index
				// to subject pk, so the caller sees the change.
				detailSubjMap.clear();
				for (int i = 0; i < details.length; i++) {
					detailSubjMap.put(details[i].getDetailindex(), details[i]
							.getPk_accsubj());
				}

				// 有主项或补充项的行必须有币种
				for (int i = 0; i < currentVOs.length; i++) {
					if (currentVOs[i].getPk_cashflow_main() != null
							|| currentVOs[i].getPk_cashflow_ass() != null) {
						if (currentVOs[i].getM_pk_currtype() == null) {
							MessageDialog.showErrorDlg(this, NCLangRes4VoTransl
									.getNCLangRes().getStrByID("2002gl55",
											"UPP2002gl55-000344"), NCLangRes4VoTransl
									.getNCLangRes().getStrByID("2002gl55",
											"UPP2002gl55-000303")
									+ (i + 1)
									+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
											"2002gl55", "UPP2002gl55-000362"));
							return;
						}
					}
				}

				HashMap<String, CashflowcaseVO> map = new HashMap<String, CashflowcaseVO>();
				// Each entry is matched by its pk_detail, or by voucher pk, "-" and entry index
				// while it has no pk. A row counts when its pk matches, its credit amount equals
				// the entry's, and at least one item pk is not blank.
				for (int j = 0; j < getDetails().length; j++) {
					String matchStr = "";
					// The map is cleared per entry, so merging happens only within one entry.
					map.clear();
					if (getDetails()[j].getPk_detail() == null) {
						matchStr = getDetails()[j].getPk_voucher()
								+ "-"
								+ getDetails()[j].getDetailindex();
					} else {
						matchStr = getDetails()[j].getPk_detail();
					}

					for (int i = 0; i < currentVOs.length; i++) {
						if (matchStr.equals(currentVOs[i].getM_pk_detail())
								&& (getDetails()[j].getCreditamount()
										.equals(currentVOs[i]
												.getCreditAmount()))
								&& (!(currentVOs[i].getPk_cashflow_main() == null || currentVOs[i]
										.getPk_cashflow_main().trim().equals("")) || !(currentVOs[i]
										.getPk_cashflow_ass() == null || currentVOs[i]
										.getPk_cashflow_ass().trim().equals("")))) {
							
							// A matching row with a null or zero local amount stops OK with an
							// error; entries handled earlier in the loop keep the arrays already
							// written to them.
							if (currentVOs[i].getLocalAmount() == null || 
									currentVOs[i].getLocalAmount().equals(new UFDouble(0))) {
								MessageDialog
										.showErrorDlg(
												this,
												NCLangRes4VoTransl
														.getNCLangRes()
														.getStrByID(
																"2002gl55",
																"UPP2002gl55-000344"),
												NCLangRes4VoTransl
														.getNCLangRes()
														.getStrByID(
																"2002gl55",
																"UPP2002gl55-000363"));
								return;
							}

							CashflowcaseVO cfcase = null;

							// 同一项目同一币种已存在时, 将金额相加
							if (currentVOs[i].getPk_cashflow_main() != null
									&& !currentVOs[i].getPk_cashflow_main()
											.trim().equals("")) {

								// The key is item pk, "_" and currency pk. Two rows with item A in
								// currency C give one case whose money and moneymain are summed;
								// the flag, moneyass and other fields come from the first row.
								String key = currentVOs[i]
										.getPk_cashflow_main()
										+ "_"
										+ currentVOs[i].getM_pk_currtype();

								if (map.get(key) != null) {
									CashflowcaseVO recordVo = map.get(key);
									recordVo.setMoney(recordVo.getMoney().add(
											currentVOs[i].getOccAmount()));
									recordVo.setMoneymain(recordVo
											.getMoneymain().add(
													currentVOs[i]
															.getLocalAmount()));
								} else {
									cfcase = new CashflowcaseVO();
									cfcase.setAccsubjFlag(0);
									cfcase
											.setCashflowcode(CfVOAdapter
													.getCashflow(
															currentVOs[i]
																	.getPk_cashflow_main())
													.getCfitemcode());
									cfcase.setCashflowFlag(0);
									cfcase
											.setCashflowName(CfVOAdapter
													.getCashflow(
															currentVOs[i]
																	.getPk_cashflow_main())
													.getCfitemname());
									// The flag is -1 when the first row's original amount is
									// negative, otherwise 1.
									cfcase.setFlag(currentVOs[i]
											.getOccAmount().doubleValue() < 0 ? -1
											: 1);
									cfcase.setPk_cashflow(currentVOs[i]
											.getPk_cashflow_main());
									cfcase.setPk_corp(ClientEnvironment
											.getInstance().getCorporation()
											.getPk_corp());
									cfcase.setPk_detail(currentVOs[i]
											.getM_pk_detail());
									cfcase.setMoney(currentVOs[i]
											.getOccAmount());
									cfcase.setMoneymain(currentVOs[i]
											.getLocalAmount());
									cfcase.setMoneyass(currentVOs[i]
											.getFracAmount());
									cfcase.setPk_glorgbook(getPK_GLOrgBook());
									cfcase.setM_pk_currtype(currentVOs[i]
											.getM_pk_currtype());
									map.put(key, cfcase);
								}

							}

							// A row holding both items produces two cases, one under the main key
							// and one under the supplementary key, each with the row's full
							// amounts.
							if (currentVOs[i].getPk_cashflow_ass() != null
									&& !currentVOs[i].getPk_cashflow_ass()
											.trim().equals("")) {
								String key = currentVOs[i].getPk_cashflow_ass()
										+ "_" + currentVOs[i].getM_pk_currtype();

								if (map.get(key) != null) {
									CashflowcaseVO recordVo = map.get(key);
									recordVo.setMoney(recordVo.getMoney().add(
											currentVOs[i].getOccAmount()));
									recordVo.setMoneymain(recordVo
											.getMoneymain().add(
													currentVOs[i]
															.getLocalAmount()));
								} else {
									cfcase = new CashflowcaseVO();

									cfcase.setPk_cashflow(currentVOs[i]
											.getPk_cashflow_ass());
									cfcase.setAccsubjFlag(0);
									cfcase
											.setCashflowcode(CfVOAdapter
													.getCashflow(
															currentVOs[i]
																	.getPk_cashflow_ass())
													.getCfitemcode());
									cfcase.setCashflowFlag(0);
									cfcase
											.setCashflowName(CfVOAdapter
													.getCashflow(
															currentVOs[i]
																	.getPk_cashflow_ass())
													.getCfitemname());
									cfcase.setFlag(currentVOs[i]
											.getOccAmount().doubleValue() < 0 ? -1
											: 1);

									cfcase.setPk_corp(ClientEnvironment
											.getInstance().getCorporation()
											.getPk_corp());

									cfcase.setPk_detail(currentVOs[i]
											.getM_pk_detail());
									cfcase.setMoney(currentVOs[i]
											.getOccAmount());
									cfcase.setMoneymain(currentVOs[i]
											.getLocalAmount());
									cfcase.setMoneyass(null);
									cfcase.setPk_glorgbook(getPK_GLOrgBook());
									cfcase.setM_pk_currtype(currentVOs[i]
											.getM_pk_currtype());

									map.put(key, cfcase);
								}
							}

						}
					}

					// Cases are written in HashMap value order, not row order.
					if (map.size() > 0) {
						CashflowcaseVO[] array = new CashflowcaseVO[map
								.values().size()];
						map.values().toArray(array);						

						UFDouble amount = new UFDouble(0);
						UFDouble subamount = new UFDouble(0);

						for (CashflowcaseVO vo : array) {
							String itemflag = getCfItemFlagByPk(
									getPK_Corp(), vo.getPk_cashflow());
							if (itemflag == null || itemflag.equals("0")) {
								amount = amount.add(vo.getMoneymain());
							} else if (itemflag.equals("1")) {
								subamount = subamount.add(vo.getMoneymain());
							}
						}

						getDetails()[j].setCashFlow(array);
					} else {
						// An entry with no matching rows has its cash flow cleared.
						getDetails()[j].setCashFlow(null);
					}

				}

			}// editMode == EDIT_MODE_MUTABLE

			// Immutable mode reaches here directly, so OK closes without any check.
			super.closeOK();
		} catch (java.lang.Throwable ivjExc) {
			ivjExc.printStackTrace();
		}
	}

	/**
	 * Kind 223 is the opening cash-flow voucher (QcCashFlowOperationModel). A dialog built without
	 * a voucher is not one.
	 */
	private boolean isOpeningCashFlowVoucher() {
		return voucherVO != null && voucherVO.getVoucherkind().intValue() == 223;
	}

	/**
	 * True when any subject in subjmap has a cashbankflag above 0. Null entries are skipped, and
	 * an empty map gives false.
	 */
	private boolean isCashVoucher() {
		Collection<AccsubjVO> collection = subjmap.values();

		Iterator<AccsubjVO> iter = collection.iterator();

		while (iter.hasNext()) {
			AccsubjVO subj = iter.next();
			if (subj != null
					&& subj.getCashbankflag() != null
					&& subj.getCashbankflag().intValue() > 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Commits a pending edit and empties the shared CfVOAdapter.cashflowname_map before closing.
	 * An exception before closeCancel is ignored and leaves the dialog open.
	 */
	private void connEtoC1() {
		try {

			if (getBodyTable().getTable().isEditing()) {
				getBodyTable().getTable().editingStopped(
						new ChangeEvent(this));
			}

			CfVOAdapter.cashflowname_map.clear();

			super.closeCancel();
		} catch (java.lang.Throwable ivjExc) {
		}

	}

	/**
	 * The dialog has no voucher, so it is never treated as an opening voucher; the map reference
	 * is kept and rewritten by OK.
	 */
	public CFAnalyzeJitUI(Container parent,
			HashMap<Integer, String> detailSubjMap, int editMode) {
		super(parent);
		this.detailSubjMap = detailSubjMap;
		this.editMode = editMode;

		initialize();
	}


	public CFAnalyzeJitUI(Container parent,
			HashMap<Integer, String> detailSubjMap, int editMode, VoucherVO voucher) {
		super(parent);
		this.detailSubjMap = detailSubjMap;
		this.editMode = editMode;
		// The voucher must be set before initialize, because the north panel and button panel
		// consult isOpeningCashFlowVoucher while they are built; setVoucherVO later does not
		// change the layout.
		this.voucherVO = voucher;

		initialize();
	}
	

	/**
	 * Builds the dialog from the look-and-feel size and the content pane, then wires the buttons.
	 * Mutable mode also registers for row selection; the other mode disables the table. Any
	 * exception is ignored.
	 */
	private void initialize() {
		try {
			setName("VoucherCfAnalyze");
			setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			setSize(UIManager.getInt("DialogType1.width"), UIManager
					.getInt("DialogType1.height"));
			setTitle(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000300"));
			setContentPane(getUIDialogContentPane());
			initializeConnections();
			if (editMode == EDIT_MODE_MUTABLE) {
				getBodyTable().addRowSelectionChangeListener(this);
				getBodyTable().getTable().requestFocus();
			} else {
				getBodyTable().getTable().setEnabled(false);
			}
		} catch (java.lang.Throwable ivjExc) {
		}

	}

	/**
	 * Listeners are attached in both modes; disabled buttons simply never fire them.
	 */
	private void initializeConnections() {
		if (editMode == EDIT_MODE_MUTABLE) {
			getBtnCancel().setEnabled(true);
			getBtnOK().setEnabled(true);
			getBtnLoad().setEnabled(true);
			getBtnAnalyze().setEnabled(true);
			getBtnBatchOp().setEnabled(true);
			getBtnAddLine().setEnabled(true);
			getBtnDelLine().setEnabled(true);
		} else { // editMode == EDIT_MODE_IMMUTEABLE
			getBtnCancel().setEnabled(true);
			getBtnOK().setEnabled(true);
			getBtnLoad().setEnabled(false);
			getBtnAnalyze().setEnabled(false);
			getBtnBatchOp().setEnabled(false);
			getBtnAddLine().setEnabled(false);
			getBtnDelLine().setEnabled(false);
		}
		getBtnCancel().addActionListener(ivjEventHandler);
		getBtnOK().addActionListener(ivjEventHandler);
		getBtnLoad().addActionListener(ivjEventHandler);
		getBtnAnalyze().addActionListener(ivjEventHandler);
		getBtnBatchOp().addActionListener(ivjEventHandler);
		getBtnAddLine().addActionListener(ivjEventHandler);
		getBtnDelLine().addActionListener(ivjEventHandler);
	}

	private JPanel getUIDialogContentPane() {
		if (contentPanel == null) {
			try {
				contentPanel = new UIPanel();
				contentPanel.setName("UIDialogContentPane");
				contentPanel.setLayout(new BorderLayout());
				// The recursive getter calls return the panel already assigned above, so they do
				// not build it twice.
				getUIDialogContentPane().add(getNorthPanel(),
						BorderLayout.NORTH);
				getUIDialogContentPane().add(getUIPanelMain(),
						BorderLayout.CENTER);
			} catch (java.lang.Throwable ivjExc) {
			}
		}
		return contentPanel;
	}

	/**
	 * Items are currency codes for the corp. A failed lookup leaves the box empty and currencyMap
	 * unchanged.
	 */
	private UIComboBox getCurrTypeBox() {
		if (currTypeBox == null) {
			currTypeBox = new UIComboBox();
			CurrtypeVO[] currTypes = null;
			try {
				currTypes = CurrencyDataCache.getInstance().getCurrtypeBypkCorp(
						getPK_Corp());
			} catch (Exception e) {
				Logger.error(e);
				e.printStackTrace();
			}
			if (currTypes != null) {
				for (CurrtypeVO v : currTypes) {
					currTypeBox.addItem(v.getCurrtypecode());
					currencyMap.put(v.getCurrtypecode(), v.getPk_currtype());
				}
			}
		}

		return currTypeBox;
	}

	/**
	 * An empty first entry is selected by default; getCfAnalyzeEnvVO passes the selected display
	 * text to the analysis.
	 */
	private UIComboBox getAnalyzeType() {
		if (analyzeType == null) {
			analyzeType = new UIComboBox();
			analyzeType.addItem("");
			analyzeType.addItem(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"200235", "UPP200235-000078"));
			analyzeType.addItem(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"200235", "UPP200235-000009"));
			analyzeType.addItem(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"200235", "UPP200235-000079"));
			analyzeType.addItem(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"200235", "UPP200235-000080"));

			analyzeType.setSelectedIndex(0);

		}
		return analyzeType;
	}

	private UIPanel getNorthPanel() {
		if (northPanel == null) {
			northPanel = new UIPanel();

			northPanel.setLayout(new BorderLayout(UIManager
					.getInt("DialogTopContent.hEmptyBorder"), UIManager
					.getInt("DialogTopContent.vEmptyBorder")));

			// The height is two vertical borders plus one text height; the width of 10 is
			// overridden by the BorderLayout.
			northPanel.setPreferredSize(new Dimension(10, UIManager
					.getInt("DialogTopContent.vEmptyBorder")
					* 2 + CompConsts.getTextHeight()));

			// Opening vouchers show neither the amount label nor the analysis-type selector.
			if (!isOpeningCashFlowVoucher()) {
				northPanel.add(getUILabelAmount(), "West");
			}

			Box box = Box.createHorizontalBox();
			if (!isOpeningCashFlowVoucher()) {
				box.add(new UILabel(NCLangRes4VoTransl.getNCLangRes()
						.getStrByID("2002gl55", "UPP2002gl55-000364")));

				box.add(getAnalyzeType());

				box.add(new UILabel(" "));
				northPanel.add(box, "East");
			}

		}
		return northPanel;
	}

	private UILabel getUILabelAmount() {
		if (labelAmount == null) {
			labelAmount = new UILabel();

			// Base caption only; setCfAmount appends the direction and amount to whatever text the
			// label holds.
			labelAmount.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002gl55", "UPP2002gl55-000365"));
		}
		return labelAmount;
	}

	private UIPanel getUIPanelMain() {
		if (ivjUIPanelMain == null) {
			try {
				ivjUIPanelMain = new UIPanel();
				ivjUIPanelMain.setName("UIPanelMain");
				ivjUIPanelMain.setLayout(new BorderLayout());
				getUIPanelMain().add(getUIPanel1(), "South");
				getUIPanelMain().add(getBodyTable(), "Center");
			} catch (java.lang.Throwable ivjExc) {
			}
		}
		return ivjUIPanelMain;
	}

	private UIPanel getUIPanel1() {
		if (ivjUIPanel1 == null) {
			try {
				ivjUIPanel1 = new UIPanel();
				ivjUIPanel1.setName("UIPanel1");

				ivjUIPanel1.setPreferredSize(CompConsts.getDlgSouthDimension());
				ivjUIPanel1.setLayout(CompConsts.getDlgSouthBtnLayout());
				ivjUIPanel1.setBorder(CompConsts.getDlgSouthBorder());

				// 该类凭证不显示分析按钮
				if (isOpeningCashFlowVoucher()) {
					getUIPanel1().add(getBtnLoad(), getBtnLoad().getName());
					getUIPanel1().add(getBtnBatchOp(),
							getBtnBatchOp().getName());

					getUIPanel1().add(getBtnOK(), getBtnOK().getName());
					getUIPanel1().add(getBtnCancel(), getBtnCancel().getName());
					getUIPanel1().add(getBtnAddLine(),
							getBtnAddLine().getName());
					getUIPanel1().add(getBtnDelLine(),
							getBtnDelLine().getName());
				} else {
					getUIPanel1().add(getBtnLoad(), getBtnLoad().getName());
					getUIPanel1().add(getBtnAnalyze(),
							getBtnAnalyze().getName());
					getUIPanel1().add(getBtnBatchOp(),
							getBtnBatchOp().getName());

					getUIPanel1().add(getBtnAddLine(),
							getBtnAddLine().getName());
					getUIPanel1().add(getBtnDelLine(),
							getBtnDelLine().getName());
					getUIPanel1().add(getBtnOK(), getBtnOK().getName());
					getUIPanel1().add(getBtnCancel(), getBtnCancel().getName());
				}

			} catch (java.lang.Throwable ivjExc) {
			}
		}
		return ivjUIPanel1;
	}

	/**
	 * Writes the pk picked in a reference pane into the row recorded by selectionChanged, then
	 * redraws that row with rounded amounts.
	 */
	public void valueChanged(ValueChangedEvent event) {

		int row = currentselectedrow;
		CashflowForVoucherVO[] vos = getCurrentBodyVOs();

		if (event.getSource() == getMainCfItemPane()) {
			vos[row].setPk_cashflow_main(getMainCfItemPane().getRefPK());
		}

		if (event.getSource() == getSubCfItemPane()) {
			vos[row].setPk_cashflow_ass(getSubCfItemPane().getRefPK());
		}

		formatLine(vos[row], row);

	}

	/**
	 * 编辑后事件。
	 * 
	 * @param event
	 *            ufbill.BillEditEvent
	 */
	public void afterEdit(BillEditEvent event) {

		// Each branch handles one edited column, chosen by its key.
		int row = event.getRow();

		
		if (event.getKey().equals("m_detailno")) {
			BillModel modal = getBodyTable().getTableModel();

			// Column 0 holds the entry number typed by the user.
			Integer detailindex = (Integer) modal.getValueAt(row, 0);

			// Detail numbers are 1-based indexes into details. A cleared number leaves the row, as
			// the checks below do; one outside 1 to details.length removes the row.
			if (detailindex == null) {
				return;
			}
			if (detailindex < 1 || detailindex > details.length) {
				MessageDialog.showWarningDlg(this, NCLangRes.getInstance()
						.getStrByID("200235", "UPP200235-000044"), NCLangRes4VoTransl
						.getNCLangRes().getStrByID("2002gl55",
								"UPP2002gl55-000366"));
				getBodyTable().getTableModel().delLine(new int[] { row });
				return;
			}

			// 不允许现金流量科目时, 检查分录科目
			if (!SystemParamConfig.getInstance().isCfsubjPermitted()) {
				AccsubjVO subj = subjmap.get(details[detailindex - 1]
						.getPk_accsubj());

				if (subj.getCashbankflag() != null
						&& subj.getCashbankflag().intValue() > 0) {
					getBodyTable().getTableModel().setValueAt(null, row, 0);
					MessageDialog.showWarningDlg(this, NCLangRes4VoTransl
							.getNCLangRes().getStrByID("2002gl55",
									"UPP2002gl55-000293"), NCLangRes4VoTransl
							.getNCLangRes().getStrByID("2002gl55",
									"UPP2002gl55-000367"));
					return;
				}

				if (subj.getChecktype().intValue() == ParallelAccounts.SUBJ_HS_YS
						.intValue()) {
					getBodyTable().getTableModel().setValueAt(null, row, 0);
					MessageDialog.showWarningDlg(this, NCLangRes4VoTransl
							.getNCLangRes().getStrByID("2002gl55",
									"UPP2002gl55-000293"),
							"预算类科目不能增加现金流量信息!");
					return;
				}
			}
			

			// 如果科目录入改变，则要重新计算
			try {
				// A fresh row is built from the entry, and amounts already held by rows with the
				// same entry pk are subtracted. For example, a 1000 entry with 600 on another row
				// leaves 400 here.
				CashflowForVoucherVO vo = CfVOAdapter
						.constructUnanalyzedVO(details[detailindex - 1]);

				UFDouble leftRawamount = new UFDouble(0);
				UFDouble leftmainamount = new UFDouble(0);

				CashflowForVoucherVO[] currentcfs = getCurrentBodyVOs();

				if (currentcfs != null) {
					for (CashflowForVoucherVO unvo : currentcfs) {
						if (unvo.getM_pk_detail() != null
								&& unvo.getM_pk_detail().equals(
										vo.getM_pk_detail())) {
							leftRawamount = leftRawamount.add(unvo
									.getOccAmount());
							leftmainamount = leftmainamount.add(unvo
									.getLocalAmount());
						}
					}
				}

				// A null original or local amount on the fresh row becomes zero instead of being
				// subtracted.
				vo.setOccAmount(vo.getOccAmount() != null ? vo.getOccAmount()
						.sub(leftRawamount) : UFDouble.ZERO_DBL);
				vo.setLocalAmount(vo.getLocalAmount() != null ? vo
						.getLocalAmount().sub(leftmainamount)
						: UFDouble.ZERO_DBL);
						

				formatLine(vo, row);
			} catch (Exception e) {
				if (Logger.isErrorEnabled()) {
					Logger.error("转换vo出错", e);
					e.printStackTrace();
				}
			}

		}

		if (event.getKey().equals("mainCfItem")) {
			CashflowForVoucherVO vo = (CashflowForVoucherVO) getBodyTable()
					.getTableModel().getBodyValueRowVO(row,
							CashflowForVoucherVO.class.getName());

			// Choosing a main item flips signs to match the item. Clearing it resets amounts to
			// the row's credit side when that is nonzero, otherwise its debit side.
			adjustDirection(vo);

			if (vo.getMainCfItem() == null) {
				vo.setOccAmount((vo.getCreditAmount() == null || vo
						.getCreditAmount().doubleValue() == 0) ? vo
						.getDebitAmount() : vo.getCreditAmount());

				vo.setLocalAmount((vo.getLocalCreditAmount() == null || vo
						.getLocalCreditAmount().doubleValue() == 0) ? vo
						.getLocalDebitAmount() : vo.getLocalCreditAmount());
			}

			getBodyTable().getTableModel().setBodyRowVO(vo, row);

			formatLine(vo, row);
		}

		// The typed original amount is rounded to the row's currency. Opening vouchers copy it to
		// local unchanged; other vouchers convert it with the row's own ratio, for example 50 on a
		// row of 100 original and 700 local gives 350.
		if (event.getKey().equals("occAmount")) // 原币
		{
			try {
				CashflowForVoucherVO vo = getCurrentRowVO();

				// 计算本位币
				UFDouble occAmt = getAmount(vo.getOccAmount(),
						getPK_GLOrgBook(), vo.getM_pk_currtype());

				vo.setOccAmount(occAmt);

				if (isOpeningCashFlowVoucher()) {
					vo.setLocalAmount(occAmt);
				} else {
					UFDouble amt = getAmount(this.getCurAdjustedValue(vo, vo
							.getOccAmount(), vo.getM_pk_currtype(), 0),
							getPK_GLOrgBook(), getLocalCurrPk());
					vo.setLocalAmount(amt);
				}

				getBodyTable().getTableModel().setBodyRowVO(vo, row);

				setDispalyAlias();

			} catch (Exception e) {
				Logger.error(e);
			}
		}

		// The original amount is recalculated only when the row's currency is the local currency;
		// for other currencies only the local figure is rounded.
		if (event.getKey().equals("localAmount")) // 本位币
		{
			try {
				CashflowForVoucherVO vo = getCurrentRowVO();
				
				// 币种为本位币时按本位币重算原币
				if (getLocalCurrPk() != null
						&& getLocalCurrPk().equals(
								getCurrentRowVO().getM_pk_currtype())) {
					if (isOpeningCashFlowVoucher()) {
						vo.setOccAmount(getAmount(vo.getLocalAmount(),
								getPK_GLOrgBook(), getLocalCurrPk()));
					} else {
						vo.setOccAmount(getAmount(this.getCurAdjustedValue(vo,
								vo.getLocalAmount(), vo.getM_pk_currtype(), 1),
								getPK_GLOrgBook(), vo.getM_pk_currtype()));
					}
				}

				UFDouble amt = getAmount(vo.getLocalAmount(),
						getPK_GLOrgBook(), getLocalCurrPk());

				vo.setLocalAmount(amt);

				getBodyTable().getTableModel().setBodyRowVO(vo, row);

				setDispalyAlias();

			} catch (Exception e) {
				Logger.error(e);
			}
		}

		// The combo's code is turned into a pk through currencyMap, and the local amount is
		// recalculated from the original. The row written back is the table's selected row, not
		// the event row.
		if (event.getKey().equals("currtype")) // 币种
		{
			CashflowForVoucherVO vo = getCurrentRowVO();

			String pk_currtype = currencyMap.get((String) getCurrTypeBox()
					.getSelectdItemValue());

			if (pk_currtype != null && vo != null) {
				vo.setM_pk_currtype(pk_currtype);

				// 重新计算本位币
				try {

					if (vo.getLocalAmount() != null) {
						vo.setLocalAmount(getAmount(this.getCurAdjustedValue(
								vo, vo.getOccAmount(), vo.getM_pk_currtype(), 0),
								getPK_GLOrgBook(), getLocalCurrPk()));
					}

					getBodyTable().getTableModel().setBodyRowVO(vo,
							getBodyTable().getTable().getSelectedRow());

					setDispalyAlias();

				} catch (Exception e) {
					Logger.error(e);
				}

			}
		}
	}

	private String getLocalCurrPk() {
		return GLParaDataCache.getInstance().PkLocalCurr(getPK_GLOrgBook());
	}

	public void bodyRowChange(BillEditEvent e) {
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	}

	public BillScrollPane getBodyTable() {
		if (bodyTable == null) {
			bodyTable = new BillScrollPane();

			// getBodyTableModel also installs the model on this pane; bodyTable is already
			// assigned, so that call does not recurse.
			bodyTable.setTableModel(getBodyTableModel());

			bodyTable.setAutoscrolls(true);
			bodyTable.addEditListener(this);
			bodyTable.addEditListener2(this);

			// 去掉表头弹出菜单的第4项
			UIPopupMenu menu = bodyTable.getTable()
					.getHeaderPopupMenu();

			Component component = menu
					.getComponent(3);

			menu.remove(component);

			// Columns 7 and 8 are occAmount and localAmount in the key order of getBodyTableModel;
			// they get the numeric editors and number renderers.
			TableColumn columnMoneymainNumber = getBodyTable().getTable()
					.getColumnModel().getColumn(8);
			TableColumn columnMoneyNumber = getBodyTable().getTable()
					.getColumnModel().getColumn(7);

			columnMoneyNumber.setCellEditor(getMoneyEditor());
			columnMoneymainNumber.setCellEditor(getMoneyMainEditor());

			CfTableCellFormatter.formatNumberCellByRender(getBodyTable()
					.getTable(), new int[] { 7, 8 });

			
			// Subject name, assist, main item and supplementary item columns use the full-text
			// renderer.
			int[] toolTipColumns = new int[] {1, 2, 5, 6};

			for (int i = 0; i < toolTipColumns.length; i++) {
				TableColumn column = getBodyTable().getTable().getColumnModel()
						.getColumn(toolTipColumns[i]);
				column.setCellRenderer(tooltiprenderer);
			}

		}

		return bodyTable;
	}

	/**
	 * 按分录的原币与本位币比例换算金额
	 * 
	 * @param vo
	 * @param value
	 * @param pk_currtype
	 * @param direction 0 原币换算本位币, 1 本位币换算原币
	 * @return
	 */
	private UFDouble getCurAdjustedValue(CashflowForVoucherVO vo,
			UFDouble value, String pk_currtype, int direction) throws Exception {

		// Direction 0 turns original into local as value × local credit ÷ credit, or by the debit
		// pair when credit is zero; direction 1 is the inverse. With 100 original and 680 local,
		// 10 becomes 68 and 68 becomes 10. A row with both sides zero gives 0.
		if (direction == 0) {
			if (vo.getCreditAmount().doubleValue() != 0) {
				return value.multiply(vo.getLocalCreditAmount()).div(
						vo.getCreditAmount());

			} else if (vo.getDebitAmount().doubleValue() != 0) {
				return value.multiply(vo.getLocalDebitAmount()).div(
						vo.getDebitAmount());

			}

			return new UFDouble(0);
		}

		else {
			if (vo.getLocalCreditAmount().doubleValue() != 0) {
				return value.multiply(vo.getCreditAmount()).div(
						vo.getLocalCreditAmount());

			} else if (vo.getLocalDebitAmount().doubleValue() != 0) {
				return value.multiply(vo.getDebitAmount()).div(
						vo.getLocalDebitAmount());
			}

			return new UFDouble(0);
		}

	}

	private UIButton getBtnAddLine() {
		if (btnAddLine == null) {
			btnAddLine = new UIButton(NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UC001-0000012"));
			btnAddLine.setDefaultSize();
		}
		return btnAddLine;
	}

	private UIButton getBtnAnalyze() {
		if (btnAnalyze == null) {
			btnAnalyze = new UIButton(NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UPP2002gl55-000368"));
			btnAnalyze.setDefaultSize();
		}
		return btnAnalyze;
	}

	private UIButton getBtnBatchOp() {
		if (btnBatchOp == null) {
			btnBatchOp = new UIButton(NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UPP2002gl55-000369"));
			btnBatchOp.setDefaultSize();
		}
		return btnBatchOp;
	}

	private UIButton getBtnDelLine() {
		if (btnDelLine == null) {
			btnDelLine = new UIButton(NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UC001-0000013"));
			btnDelLine.setDefaultSize();
		}
		return btnDelLine;
	}

	private UIButton getBtnLoad() {
		if (btnLoad == null) {
			btnLoad = new UIButton(NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UPP2002gl55-000370"));
			btnLoad.setDefaultSize();
		}
		return btnLoad;
	}

	private UIButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new UIButton(NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UC001-0000008"));
			btnCancel.setDefaultSize();
		}
		return btnCancel;
	}

	private UIButton getBtnOK() {
		if (btnOK == null) {
			btnOK = new UIButton(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002gl55", "UC001-0000044"));
			btnOK.setDefaultSize();
		}
		return btnOK;
	}

	/**
	 * @return Returns the bodyTableModel.
	 */
	private BillModel getBodyTableModel() {
		// Builds 23 columns. Only the first nine are shown; the hidden ones carry VO fields such
		// as pks and raw debit and credit amounts, so getBodyValueVOs can rebuild full rows.
		if (bodyTableModel == null) {
			Object[] names = {
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UC000-0000548"),
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UPP2002gl55-000061"),
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UC000-0003936"),
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UC000-0001755"),
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UC000-0002301"),
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UPP2002gl55-000371"),
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UPP2002gl55-000372"),
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UC000-0000901"),
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UC000-0002592"), "m_pk_detail", "m_pk_accsubj",
					"m_pk_currtype", "pk_cashflow_main", "pk_cashflow_ass",
					"assid", "m_pk_voucher", "debitAmount",
					"localDebitAmount", "creditAmount", "localCreditAmount",
					"fracCreditAmount", "fracDebitAmount", "fracAmount" };

			int[] dataTypes = { 1, 0, 0, 6, 0, 5, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					0, 0, 0, 0, 0, 0, 0 };

			String[] keys = { "m_detailno", "m_subjname", "m_ass", "currtype",
					"m_dr", "mainCfItem", "subCFItem", "occAmount",
					"localAmount", "m_pk_detail", "m_pk_accsubj",
					"m_pk_currtype", "pk_cashflow_main", "pk_cashflow_ass",
					"assid", "m_pk_voucher", "debitAmount",
					"localDebitAmount", "creditAmount", "localCreditAmount",
					"fracCreditAmount", "fracDebitAmount", "fracAmount" };

			int[] widths = { 30, 100, 100, 60, 50, 150, 140, 75, 75, 0, 0, 0,
					0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

			BillItem[] billitems = new BillItem[names.length];

			for (int i = 0; i < names.length; i++) {
				billitems[i] = new BillItem();
				billitems[i].setName(names[i].toString());
				billitems[i].setWidth(widths[i]);
				// Tracing the test, indexes 1, 2 and 4 (subject name, assist, direction) are
				// read-only. Index 0, index 3 and every index from 5 up are editable, including
				// the hidden ones.
				if (i != 3 && i <= 4 && (i != 0 || i >= 9))
				{
					billitems[i].setEdit(false);
					
				}
				else
				{
					billitems[i].setEdit(true);
				}
				billitems[i].setDataType(dataTypes[i]);
				billitems[i].setKey(keys[i]);
				billitems[i].setShow(i <= 8);
			}

			// Currency, main item and supplementary item cells edit through the combo box and the
			// two reference panes.
			billitems[3].setComponent(getCurrTypeBox());

			billitems[5].setComponent(getMainCfItemPane());
			billitems[6].setComponent(getSubCfItemPane());

			bodyTableModel = new BillModel();

			bodyTableModel.setBodyItems(billitems);

			getBodyTable().setTableModel(bodyTableModel);
		}
		return bodyTableModel;
	}


	public DetailVO[] getDetails() {
		return details;
	}

	public void setDetails(DetailVO[] details) {
		this.details = details;
	}

	/**
	 * Fills the currency column from m_pk_currtype through a load formula on bd_currtype, re-run
	 * for all rows after each change.
	 */
	public void setDispalyAlias() {
		String loadFormula_currtype[] = { "currtype->getColValue(bd_currtype,CURRTYPECODE,pk_currtype,m_pk_currtype)" };

		// 币种
		getBodyTable().getTableModel().getBodyItems()[3].setLoadFormula(loadFormula_currtype);
		getBodyTable().getTableModel().execLoadFormula();
	}

	/**
	 * Stays null while the environment holds no book and is looked up again on the next call.
	 */
	public String getPK_GLOrgBook() {
		if (m_pk_glorgbook == null)
			if (ClientEnvironment.getInstance().getValue("pk_glorgbook") != null)
				m_pk_glorgbook = ((GlorgbookVO) ClientEnvironment
						.getInstance().getValue("pk_glorgbook")).m_pk_glorgbook;
		return m_pk_glorgbook;
	}

	/**
	 * Narrows the main-item pane to items with a null or "0" itemflag and the supplementary pane
	 * to flag "1". Both cover the current corp and the fixed corp code also used by
	 * getCfItemFlagByPk, so setPk_corp must run first if the corp differs.
	 */
	public void setPk_glorgbook(String pk_glorgbook) {
		m_pk_glorgbook = pk_glorgbook;

		BDGLOrgBookAccessor.getPk_corp(m_pk_glorgbook);

		getMainCfItemPane().getRef().getRefModel().setWherePart(
				"  ( pk_corp ='0001' or pk_corp = '" + getPK_Corp()
						+ "') and (itemflag is null or itemflag = '0') ");
		getMainCfItemPane().getRefModel().reloadData();
		getMainCfItemPane().setNotLeafSelectedEnabled(false);

		getSubCfItemPane().getRef().getRefModel().setWherePart(
				"  ( pk_corp ='0001' or pk_corp = '" + getPK_Corp()
						+ "') and itemflag = '1' ");
		getSubCfItemPane().getRefModel().reloadData();
		getSubCfItemPane().setNotLeafSelectedEnabled(false);
	}

	public String getPK_Corp() {
		if (m_pk_corp == null) {
			m_pk_corp = ClientEnvironment.getInstance().getCorporation()
					.getPk_corp();
		}
		return m_pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.m_pk_corp = pk_corp;
	}

	/**
	 * Rows are rebuilt from the table model. Columns 5 and 6 hold DefaultConstEnum values whose
	 * value is the item pk; it is copied only when the VO's pk is still null, so a pk already on
	 * the row wins.
	 */
	private CashflowForVoucherVO[] getCurrentBodyVOs() {

		CashflowForVoucherVO[] voucherVO = (CashflowForVoucherVO[]) getBodyTable()
				.getTableModel().getBodyValueVOs(
						CashflowForVoucherVO.class.getName());

		if (voucherVO != null && voucherVO.length > 0) {
			for (int i = 0; i < voucherVO.length; i++) {
				DefaultConstEnum maincf = (DefaultConstEnum) getBodyTable()
						.getTableModel().getValueAt(i, 5);
				getBodyTable().getTableModel().getValueAt(i, "subCFItem");

				DefaultConstEnum subcf = (DefaultConstEnum) getBodyTable()
						.getTableModel().getValueAt(i, 6);

				if (maincf != null && voucherVO[i].getPk_cashflow_main() == null) {
					voucherVO[i].setPk_cashflow_main((String) maincf.getValue());
				}

				if (subcf != null && voucherVO[i].getPk_cashflow_ass() == null) {
					voucherVO[i].setPk_cashflow_ass((String) subcf.getValue());
				}
			}

		}
		return voucherVO;
	}

	/**
	 * Rounds both amounts in place and returns the same object; null amounts stay null, and a null
	 * currency falls back to the book's main currency.
	 */
	private CashflowForVoucherVO formatVO(CashflowForVoucherVO vo) {

		String currtypePk = vo.getM_pk_currtype();

		vo.setOccAmount(getAmount(vo.getOccAmount(), getPK_GLOrgBook(),
				currtypePk));

		vo.setLocalAmount(getAmount(vo.getLocalAmount(), getPK_GLOrgBook(),
				getLocalCurrPk()));

		return vo;
	}

	public void formatLine(CashflowForVoucherVO vo, int row) {

		getBodyTable().getTableModel().setBodyRowVO(formatVO(vo), row);

		setDispalyAlias();
	}

	/**
	 * A null argument reformats the current rows. The whole table is then replaced and sorted by
	 * entry number, so row indexes can change.
	 */
	public void formatTable(CashflowForVoucherVO[] voucherVO) {
		CashflowForVoucherVO[] delegateVOs = voucherVO == null
				? getCurrentBodyVOs()
				: voucherVO;
		if (delegateVOs == null || delegateVOs.length == 0) {
			return;
		}

		for (CashflowForVoucherVO vo : delegateVOs) {
			formatVO(vo);
		}

		getBodyTable().getTableModel().setBodyDataVO(delegateVOs);

		setDispalyAlias();

		// 对分录进行自动排序
		getBodyTable().getTableModel().sortByColumn(0, true);

	}

	/**
	 * Returns the selected row's VO, or null when nothing is selected.
	 */
	private CashflowForVoucherVO getCurrentRowVO() {

		CashflowForVoucherVO vo = null;

		int row = getBodyTable().getTable().getSelectedRow();

		if (row != -1) {
			vo = (CashflowForVoucherVO) getBodyTable().getTableModel()
					.getBodyValueRowVO(row, CashflowForVoucherVO.class.getName());
		}
		return vo;
	}

	// 按币种精度处理金额
	private UFDouble getAmount(UFDouble value, String pk_glorgbook,
			String pk_currtype) {
		// Null in, null out. A null currency means the book's main currency; the value is rounded
		// to that currency's digits, for example 12.345 to 2 places.
		if (value == null) {
			return null;
		} else {
			String pk = null;

			if (pk_currtype == null) {
				pk = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
						pk_glorgbook).m_pk_main_currtype;
			} else {
				pk = pk_currtype;
			}

			UFDouble dblnewValue = GlNumberFormat.formatUFDouble(value,
					VoucherDataCenter.getCurrtypeByPk_orgbook(pk_glorgbook,
							pk).getCurrdigit().intValue());

			return dblnewValue;
		}
	}

	// 编辑前事件，设置原币精度
	public boolean beforeEdit(BillEditEvent e) {
		// Sets the original-amount editor's decimal places to the row's currency, 2 when it has
		// none or the lookup fails, and always allows the edit.
		if (e.getKey().equals("occAmount")) {

			String pk_currtype = getCurrentRowVO().getM_pk_currtype();

			int pre = 2;

			try {

				if (pk_currtype != null) {
					pre = CurrencyDataCache.getInstance().getCurrtypeBypk(
							pk_currtype).getCurrdigit();
				}
			} catch (Exception ex) {
				MessageDialog.showErrorDlg(this, NCLangRes4VoTransl
						.getNCLangRes().getStrByID("2002gl55",
								"UPP2002gl55-000344"), ex.getMessage());

			}
			((UITextField) getMoneyEditor().getComponent()).setNumPoint(pre);

		}

		return true;
	}

	private UIRefPane getMainCfItemPane() {
		try {
			if (mainCfItemPane == null) {
				mainCfItemPane = new UIRefPane();
				mainCfItemPane.setRefNodeName("现金流量项目");

				mainCfItemPane.setName("mainCfItemPane");
				// Picking an item fires valueChanged, which stores the pk on the selected row.
				mainCfItemPane.addValueChangedListener(this);
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
		return mainCfItemPane;
	}

	private UIRefPane getSubCfItemPane() {
		try {
			if (subCfItemPane == null) {
				subCfItemPane = new UIRefPane(this);

				subCfItemPane.setRefNodeName("现金流量项目");

				subCfItemPane.getRefModel().setPk_GlOrgBook("2",
						getPK_GLOrgBook());

				subCfItemPane.addValueChangedListener(this);
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
		return subCfItemPane;
	}

	/**
	 * 返回现金流量金额， 可能为负数。
	 * 
	 * @return
	 */
	private UFDouble getVoucherCfAomount() {

		UFDouble temp1 = new UFDouble(0);

		// 是否存在现金流量分录 flag=0表示无, =1表示有现金流量分录
		int flag = 0;

		for (int i = 0; i < details.length; i++) {
			flag = 0;

			AccsubjVO subj = AccsubjDataCache.getInstance().getAccsubjVOByPK(
					details[i].getPk_accsubj());

			subjmap.put(details[i].getPk_accsubj(), subj);

			// 是否现金流量科目
			if (subj != null && subj.getCashbankflag() != null && subj.getCashbankflag().intValue() > 0) {
				flag = 1;
			}

			// This test is true exactly when flag is 1.
			if (flag != 0 && flag == 1) {
				if (details[i].getLocaldebitamount().doubleValue() != 0) {
					temp1 = temp1.add(details[i].getLocaldebitamount());
				} else {
					temp1 = temp1.sub(details[i].getLocalcreditamount());
				}

			}
		}

		return temp1;

	}

	/**
	 * 按金额精度格式化为带千分位的字符串
	 */
	private String formatUFDouble(UFDouble amount) {
		// Builds a pattern with one zero per decimal of the amount's power; for a power of -2 the
		// pattern is "#,###,###,###,##0.00;-#,###,###,###,##0.00".
		DecimalFormat formatter = new DecimalFormat();
		int power = amount.getPower();
		String pattern = "#,###,###,###,##0.";
		for (int i = 0; i < -power; i++)
			pattern = pattern + "0";
		pattern = pattern + ";-" + pattern;

		formatter.applyPattern(pattern);
		return formatter.format(amount);
	}

	public void setCfAmount() {

		// A total of zero or more picks the first caption, a negative total the second; the label
		// then shows the absolute value rounded to local digits.
		String direction = getVoucherCfAomount().doubleValue() >= 0
				? NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
						"UPP2002gl55-000373")
				: NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
						"UPP2002gl55-000374");

		UFDouble amount = getAmount(getVoucherCfAomount().abs(),
				getPK_GLOrgBook(), getLocalCurrPk());

		// Opening vouchers skip the label, but subjmap is still filled by the calls above.
		if (!isOpeningCashFlowVoucher()) {
			String cfamount = getUILabelAmount().getText() + direction
					+ formatUFDouble(amount);

			getUILabelAmount().setText(cfamount);
		}
	}

	/**
	 * 根据借贷方向，科目对应现金流量项的方向来确定现金流量与分录的关系
	 */
	private void adjustDirection(CashflowForVoucherVO vo) {

		try {
			CashflowVO cf = CfVOAdapter.getCashflow(vo.getPk_cashflow_main());

			int minus = -1;

			UFDouble amount = vo.getOccAmount();
			UFDouble localAmount = vo.getLocalAmount();

			String pkcurrtype = vo.getM_pk_currtype();

			UFDouble nativeAmount = null;
			UFDouble nativeLocalAmount = null;

			// The entry's credit amount is the reference when non-null and nonzero, otherwise its
			// debit amount; the local reference is chosen the same way.
			if (details[vo.getM_detailno() - 1].getCreditamount() != null
					&& details[vo.getM_detailno() - 1].getCreditamount()
							.doubleValue() != 0) {

				nativeAmount = details[vo.getM_detailno() - 1]
						.getCreditamount();
			} else {
				nativeAmount = details[vo.getM_detailno() - 1].getDebitamount();
			}

			if (details[vo.getM_detailno() - 1].getLocalcreditamount() != null
					&& details[vo.getM_detailno() - 1].getLocalcreditamount()
							.doubleValue() != 0) {
				nativeLocalAmount = details[vo.getM_detailno() - 1]
						.getLocalcreditamount();
			} else {
				nativeLocalAmount = details[vo.getM_detailno() - 1]
						.getLocaldebitamount();
			}

			// For cftype 1 with a debit row, or cftype 2 with a credit row, an amount with the
			// same sign as the entry is negated. For example, cftype 1, debit row, entry 100 and
			// amount 100 give -100.
			if (((cf.getCftype().intValue() == 1 && vo.getM_dr().equals(
					OrientConst.DEBIT)) || (cf.getCftype().intValue() == 2 && vo
					.getM_dr().equals(OrientConst.CREDIT)))
					&& ((nativeAmount.doubleValue() > 0 && amount
							.doubleValue() > 0) || (nativeAmount.doubleValue() < 0 && amount
							.doubleValue() < 0))) {
							
				// 全部乘以-1
				amount = amount.multiply(minus);
				localAmount = localAmount.multiply(minus);
			}

			// For the opposite pairings, an amount whose sign differs from the entry's is negated,
			// so those rows end with the entry's sign.
			if (((cf.getCftype().intValue() == 1 && vo.getM_dr().equals(
					OrientConst.CREDIT)) || (cf.getCftype().intValue() == 2 && vo
					.getM_dr().equals(OrientConst.DEBIT)))
					&& ((nativeAmount.doubleValue() > 0 && amount
							.doubleValue() < 0) || (nativeAmount.doubleValue() < 0 && amount
							.doubleValue() > 0))) {

				amount = amount.multiply(minus);
				localAmount = localAmount.multiply(minus);
			}

			// 现金类科目的分录金额取反
			boolean isCfSubj = false;
			AccsubjVO subj = subjmap.get(details[vo.getM_detailno()
					.intValue() - 1].getPk_accsubj());

			if (subj != null && subj.getCashbankflag() != null && subj.getCashbankflag().intValue() > 0) {
				isCfSubj = true;
			}

			// Rows on a cash or bank subject have both amounts negated after the rules above.
			if (isCfSubj) {
				amount = amount.multiply(-1D);
				localAmount = localAmount.multiply(-1D);
			}

			// 按本位币方向再次校正
			if (cf.getItemflag() == null
					|| cf.getItemflag().equals("0")
					&& amount.compareTo(new UFDouble("0")) == 0) {

				String dir = "借";
				if (cf.getCftype().intValue() == 1)
					dir = "贷";

				if (((cf.getCftype().intValue() == 1 && vo.getM_dr().equals(
						OrientConst.DEBIT)) || (cf.getCftype().intValue() == 2 && vo
						.getM_dr().equals(OrientConst.CREDIT)))
						&& ((nativeLocalAmount.doubleValue() > 0 && localAmount
								.doubleValue() > 0) || (nativeLocalAmount
								.doubleValue() < 0 && localAmount.doubleValue() < 0))) {

					amount = amount.multiply(minus);
					localAmount = localAmount.multiply(minus);
				}

				if (((cf.getCftype().intValue() == 1 && vo.getM_dr().equals(
						OrientConst.CREDIT)) || (cf.getCftype().intValue() == 2 && vo
						.getM_dr().equals(OrientConst.DEBIT)))
						&& ((nativeLocalAmount.doubleValue() > 0 && localAmount
								.doubleValue() < 0) || (nativeLocalAmount
								.doubleValue() < 0 && localAmount.doubleValue() > 0))) {

					amount = amount.multiply(minus);
					localAmount = localAmount.multiply(minus);
				}

			}

			/* 设置进去 */

			vo.setOccAmount(getAmount(amount, getPK_GLOrgBook(), pkcurrtype));
			// The local amount is rounded with the local currency's digits.
			vo.setLocalAmount(getAmount(localAmount, getPK_GLOrgBook(),
					getLocalCurrPk()));
		} catch (Exception e) {
			Logger.error(e);
			e.printStackTrace();
		}

	}

	/**
	 * 表格选中行改变
	 */
	public void selectionChanged(BillTableSelectionEvent e) {

		if (getBodyTable().getTable() == null)
			return;
		// Records the row for valueChanged and shows the row's item pks in the reference panes. A
		// pane keeps its previous value when the row lacks that item.
		currentselectedrow = e.getSelectIndex();

		int row = currentselectedrow;

		CashflowForVoucherVO[] vos = getCurrentBodyVOs();

		if (row != -1 && vos.length > 0) {

			if (vos[row].getPk_cashflow_main() != null) {
				getMainCfItemPane().setPK(vos[row].getPk_cashflow_main());
			}

			if (vos[row].getPk_cashflow_ass() != null) {
				getSubCfItemPane().setPK(vos[row].getPk_cashflow_ass());
			}

		}

	}

	/**
	 * 取现金流量项目的itemflag, 先按公司再按集团查找
	 * 
	 * @param pk_corp
	 * @param pk
	 * @return 找不到项目时返回 null
	 */

	private String getCfItemFlagByPk(String pk_corp, String pk) {
		// Looks up the item under the given corp first, then under the fixed corp code, and
		// returns null when neither has it.
		nc.vo.bd.b60.CashflowVO cfvo = CashFlowDataCache.getInstance().getCashflowVOByPkcorpandPk(pk_corp, pk);
		if (cfvo == null) {
			cfvo = CashFlowDataCache.getInstance().getCashflowVOByPkcorpandPk("0001", pk);
			if (cfvo == null) {
				return null;
			}

			return cfvo.getItemflag();
		} else {
			return cfvo.getItemflag();
		}

	}

	public UFDate getDate() {
		return date;
	}

	public void setDate(UFDate date) {
		this.date = date;
	}

	public int getEditMode() {
		return editMode;
	}

	public void setEditMode(int editMode) {
		// After construction this only decides whether OK validates; button states stay as built.
		this.editMode = editMode;
	}

	/* -----------------ICfAnalyzeContainer 实现--------------------- */

	public CashflowVO[] getCashflows() throws Exception {

		// Queried remotely once and cached for the life of the dialog.
		if (cashflows == null) {
			CashflowVO qryVO = new CashflowVO();

			qryVO.setPk_corp(getPK_Corp());
			qryVO.setPk_glorgbook(getPK_GLOrgBook());

			// 查询所有
			cashflows = CFPubProxy.getRemoteCashFlowCase().queryCashflow(qryVO,
					Boolean.TRUE);
		}

		return cashflows;
	}

	public SubrelationVO[] getSubRelation() throws Exception {

		// Queried remotely once, sorted by the shared sort tool, and cached.
		if (subRelation == null) {

			subRelation = CFPubProxy.getRemoteCashFlowCase()
					.querySubrelationBySubjSpread(getPK_GLOrgBook());

			getSortTool().SortVos(subRelation);

		}

		return subRelation;
	}

	/* -----------------end--------------------- */

	private CashFlowSortTool sortTool;

	public CashFlowSortTool getSortTool() {
		if (sortTool == null) {
			sortTool = new CashFlowSortTool();
		}

		return sortTool;
	}

	public Integer getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(Integer selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setUnanalyzedDetails(
			Vector<CashflowForVoucherVO> unanalyzedDetails) {
		// The reference is kept, so loading and deleting change the caller's vector.
		this.unanalyzedDetails = unanalyzedDetails;
	}

	public void setAnalyzedDetails(Vector<CashflowForVoucherVO> analyzedDetails) {
		// A non-null vector replaces the table's rows with the analyzed rows.
		this.analyzedDetails = analyzedDetails;

		if (analyzedDetails != null) {
			getBodyTable().getTableModel().setBodyDataVO(analyzedDetails.toArray(
					new CashflowForVoucherVO[0]));
		}
	}

	public void afterAnalyze(Vector<CashflowcaseVO> analyzeResults) {

		// Empty or null results reset the table to analyzedDetails, dropping rows added or edited
		// since.
		CashflowcaseVO[] casevos = analyzeResults == null
				? null
				: analyzeResults.toArray(new CashflowcaseVO[0]);

		// 没有分析结果时恢复已分析的分录
		if (casevos == null || casevos.length == 0) {

			setAnalyzedDetails(analyzedDetails);

			return;
		}

		CashflowForVoucherVO[] result = null;
		try {
			// Otherwise the merged unanalyzed and analyzed rows are refreshed from the results,
			// then rounded, shown and sorted.
			result = CfVOAdapter.refreshCfVOByCaseVO(getUnCfDetail()
					.toArray(new CashflowForVoucherVO[0]), casevos);
			formatTable(result);
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Analysis is never blocked by this dialog.
	 */
	public boolean beforeAnalyze() {
		return true;
	}

	/**
	 * 分析凭证现金流量
	 */
	private void analyzeVoucher() throws Exception {
		// The dialog is passed as both container and action, so the executor can reach the
		// ICfAnalyzeContainer and IAnalyzeAction methods here.
		CashflowAnalyzeExecutor task = new CashflowAnalyzeExecutor(this,
				this, true);
		task.execute();
	}

	/**
	 * 现金流量测算所需环境变量
	 */
	public CfAnalyzeEnvVO getCfAnalyzeEnvVO() {
		nc.vo.gl.cashflowcase.VoucherVO[] vos = null;
		try {
			// Converts the entries using subjmap; an empty conversion returns null.
			vos = CfVOAdapter.transferToVoucherVO(getDetails(), subjmap);

			if (vos == null || vos.length == 0) {
				return null;
			}

			// 标识记住点击的项
			if (selectedIndex == null) {
				selectedIndex = 0;
			}

			// Marks the entry at selectedIndex only when it exists; for example, with 3 entries an
			// index of 3 fails the test and nothing is marked.
			if (vos.length >= selectedIndex + 1) {
				vos[selectedIndex].setMainsub(true);
			}

			if (vos == null || vos.length == 0) {
				return null;
			}

			CfAnalyzeEnvVO env = new CfAnalyzeEnvVO();

			// Sends the selected analysis type, the corp, the book, the converted vouchers, all
			// cash flows and the sorted subject relations, and sets the subflag. Any failure shows
			// an error and returns null.
			env.setAnalyzeType(getAnalyzeType().getSelectedItem().toString());

			env.setPk_corp(getPK_Corp());
			env.setM_pk_glorgbook(getPK_GLOrgBook());
			env.setVos(vos);
			env.setCashflows(getCashflows());
			env.fillSubRelation(getSubRelation());
			env.setSubflag(true);
			env.setContainer(this);
			return env;
		} catch (Exception e) {
			Logger.error(e);
			MessageDialog.showErrorDlg(this, NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UPP2002gl55-000344"), e
					.getMessage());
			return null;
		}

	}

	public VoucherVO getVoucherVO() {
		return voucherVO;
	}

	public void setVoucherVO(VoucherVO voucherVO) {
		// Setting the voucher after construction changes isOpeningCashFlowVoucher checks in the
		// handlers, but not the panels already built.
		this.voucherVO = voucherVO;
	}
}
