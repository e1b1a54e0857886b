/*
 * Displays a general ledger detail book in a report-template panel and adjusts its columns and
 * header to fit each query. The constructor stores the node code. initialize then creates the
 * lazily built ReportBaseClass, installs cell renderers and wires the format combo box, the
 * subject combo box and table clicks back to this panel. A caller loads a result by passing a
 * TableDataModel and GlQueryVO to setTableData. That method fills the body, rewrites each cell
 * through formatTableData, sets the header fields, records flags on the shared BillFormatVO and
 * finally calls resetFormat to hide the columns those flags rule out. Closing the subject combo
 * asks the enclosing DetailView to load the chosen subject, and a double-click is forwarded to the
 * registered IVoucherView.
 */
package nc.ui.gl.detail;

import java.awt.CardLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.ToolTipManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.TableColumn;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.IVoucherView;
import nc.ui.gl.accbook.BillFormatVO;
import nc.ui.gl.accbook.CopyTwoTableUtil;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.page.GlPaginationer;
import nc.ui.gl.page.IReportPaginatePanel;
import nc.ui.glcom.control.GlComboBoxModel;
import nc.ui.glcom.displayformattool.DispnameModeSwitchUtil;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.bill.BillItem;
import nc.ui.pub.report.ReportBaseClass;
import nc.ui.pub.report.ReportItem;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.cquery.FldgroupVO;
import nc.vo.querytemplate.querytype.ISubject;

/**
 * The panel implements all the listener interfaces itself, so one instance handles mouse events
 * from the bill table, item events from the format combo and popup events from the subject combo;
 * IReportPaginatePanel lets a GlPaginationer be built around it.
 */
public class NewDetailUI extends UIPanel implements MouseListener, ItemListener,
		PopupMenuListener, IReportPaginatePanel {

	/**
	 * Holds the last model passed to setTableData so getDataModel can hand it back; it stays null
	 * until the first load.
	 */
	private TableDataModel m_dataModel;

	/**
	 * Name of the first-level subject for the current query, set near the end of setTableData; it
	 * keeps its previous value if that lookup throws.
	 */
	protected String fstLvlSubjName = null;

	/**
	 * Created on first use by getFormat; setTableData and itemStateChanged write its flags, and
	 * resetFormat reads them to decide which columns to hide.
	 */
	private BillFormatVO format;
	/**
	 * Created once by getReportBase; the head-item getters and column operations go through that
	 * method so the template exists before it is used.
	 */
	private ReportBaseClass m_ReportTemplet;

	/**
	 * Set to true by isBlnNeedSubjFreeItem and isBlnNeedDetailFreeItem when the template body has
	 * a matching key; nothing in this class sets them back to false.
	 */
	boolean blnNeedSubjFreeItem = false;
	boolean blnNeedDetailFreeItem = false;
	/**
	 * Function node code given to the constructor; it selects the template in getReportBase and
	 * the node-specific column rules in initTable and setTableData.
	 */
	String m_NodeCode = null;

	// 科目名称显示设置
	Integer subjDispMode = null;

	/**
	 * Toggled by switchForeign; together with subjDispMode it is passed to getSubjDispNameGL011
	 * whenever the subject label is built, so both choices carry over to later loads.
	 */
	boolean subjDispForeign = false;

	/**
	 * Advances the subject display mode through DispnameModeSwitchUtil and redraws the subject
	 * head field for the first subject primary key in the query, then returns the new mode. The
	 * query must hold at least one subject key.
	 */
	public int switchDispMode(GlQueryVO queryVo) {
		// 切换科目名称显示方式
		subjDispMode = DispnameModeSwitchUtil.switchDispMode(subjDispMode);
		getlbSubj().setText(
				DispnameModeSwitchUtil.getSubjDispNameGL011(
						subjDispMode,
						subjDispForeign,
						AccsubjDataCache.getInstance().getAccsubjVOByPK(
								queryVo.getPk_accsubj()[0])));
		return subjDispMode;
	}

	/**
	 * Flips the foreign-name flag and redraws the subject field the same way switchDispMode does,
	 * returning the new flag.
	 */
	public boolean switchForeign(GlQueryVO queryVo) {
		subjDispForeign = !subjDispForeign;
		getlbSubj().setText(
				DispnameModeSwitchUtil.getSubjDispNameGL011(
						subjDispMode,
						subjDispForeign,
						AccsubjDataCache.getInstance().getAccsubjVOByPK(
								queryVo.getPk_accsubj()[0])));
		return subjDispForeign;
	}

	/**
	 * The node code must be stored before initialize runs, because initialize calls getReportBase
	 * and initTable, and both read it.
	 */
	public NewDetailUI(String strFuncNode) {
		super();
		setStrNodeCode(strFuncNode);
		initialize();
	}

	/**
	 * Returns a fixed name no matter what was passed to setName.
	 */
	public String getName() {
		return "NewDetailUI";
	}

	/**
	 * Looks up the head item booktype and returns its component as a combo box. It returns null
	 * when the template has no such item or the item has no component, so callers test for null
	 * first. The cast assumes the template builds this item as a UIComboBox.
	 */
	private UIComboBox getbillType() {
		BillItem bit = getReportBase().getHeadItem("booktype");
		if (bit == null) {
			return null;
		} else {
			JComponent jp = getReportBase().getHeadItem("booktype")
					.getComponent();
			if (jp != null) {
				return (UIComboBox) jp;
			} else {
				return null;
			}
		}

	}

	/**
	 * Same lookup for selectedsubjname, the combo box that lists the queried subjects.
	 */
	private UIComboBox getCbSubj() {
		BillItem bit = getReportBase().getHeadItem("selectedsubjname");
		if (bit == null) {
			return null;
		} else {
			JComponent jp = getReportBase().getHeadItem("selectedsubjname")
					.getComponent();
			if (jp != null) {
				return (UIComboBox) jp;
			} else {
				return null;
			}
		}

	}

	/**
	 * Head field that shows the period text built in setTableData; null when the template lacks
	 * daterange.
	 */
	public UIRefPane getlbPeriod() {
		BillItem bit = getReportBase().getHeadItem("daterange");
		if (bit == null) {
			return null;
		} else {
			JComponent jp = getReportBase().getHeadItem("daterange")
					.getComponent();
			if (jp != null) {
				return (UIRefPane) jp;
			} else {
				return null;
			}
		}

	}

	/**
	 * Head field for the unit of measure; it is filled only for node 20023030.
	 */
	public UIRefPane getUnit() {
		BillItem bit = getReportBase().getHeadItem("jlunit");
		if (bit == null) {
			return null;
		} else {
			JComponent jp = getReportBase().getHeadItem("jlunit")
					.getComponent();
			if (jp != null) {
				return (UIRefPane) jp;
			} else {
				return null;
			}
		}

	}

	/**
	 * Logs a fixed marker line at info level and prints the stack trace to standard output; the
	 * error is not rethrown, so setup carries on.
	 */
	private void handleException(java.lang.Throwable exception) {
		nc.bs.logging.Log.getInstance(getClass()).info(
				"--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		// The two localized format choices are added before the item listener is attached further
		// down, so adding them does not run itemStateChanged.
		try {

			if (getbillType() != null) {
				getbillType().addItem(
						NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000125"));
				getbillType().addItem(
						NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000126"));

			}

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// CardLayout with the template as its only card, keyed by the template's name.
		setLayout(new CardLayout());
		add(getReportBase(), getReportBase().getName());
		// Installs renderers and the default column set before any listener is attached.
		initTable();
		if (getbillType() != null) {
			getbillType().addItemListener(this);
			// Selecting index 1 once the listener is in place runs itemStateChanged if the
			// selection changes. That handler hides the quantity columns and clears the
			// number-format flag, so a new panel starts in the non-quantity format.
			getbillType().setSelectedIndex(1);
		}
		if (getCbSubj() != null) {
			getCbSubj().addPopupMenuListener(this);
		}
		CopyTwoTableUtil.getInstance().replaceCopy(
				getReportBase().getBillTable(), null);
		// Registers this panel for table clicks; mouseClicked turns a double-click into a voucher
		// request.
		getReportBase().getBillTable().addMouseListener(this);
	}

	/**
	 * 初始化表格
	 */
	private void initTable() {
		// Gives every current column its own DetailBooksTableRenderer, built with argument 1.
		int colCount = getReportBase().getBillTable().getColumnCount();
		for (int i = 0; i < colCount; i++) {
			TableColumn col = getReportBase().getBillTable().getColumnModel()
					.getColumn(i);
			DetailBooksTableRenderer renderer = new DetailBooksTableRenderer(1);
			col.setCellRenderer(renderer);
		}
		// The four head fields only display query values, so they are made read-only; each getter
		// returns null when the template lacks the item, hence the checks.
		if (getlbCorp() != null)
			getlbCorp().setEditable(false);
		if (getlbSubj() != null)
			getlbSubj().setEditable(false);
		if (getcurrType() != null)
			getcurrType().setEditable(false);
		if (getlbPeriod() != null)
			getlbPeriod().setEditable(false);

		// 辅助单位
		if (getNodeCode().equals("20023030")) {
			if (getUnit() != null)
				getUnit().setEditable(false);
		} else {
			// For any node other than 20023030 the settleinfo column is hidden; resetFormat shows
			// it again when the query asks for a data check.
			getReportBase()
					.hideColumn(new String[] { "settleinfo" });
		}
		if (getNodeCode().equals("20023035")
				&& getFormat().isIsMultiyear()) {
		}

		// Hides the row-marker and manager-key columns, then shows the full set of book, currency,
		// quantity, rate and amount columns. setTableData calls this method again before
		// resetFormat, so every load starts from this full set and resetFormat only has to hide
		// what the new query rules out.
		getReportBase().hideColumn(
				new String[] { "rowproperty",
						"pk_manager" });
		getReportBase()
				.showHiddenColumn(
						new String[] { "glorgbookname",
								"currtypename",
								"price",
								"averageprice",
								"debitquantity",
								"creditquantity",
								"balancequantity",
								"excrate1",
								"excrate2",
								"debitamount",
								"creditamount",
								"balanceamount",
								"fracdebitamount",
								"fraccreditamount",
								"fracbalanceamount",
								"localdebitamount",
								"localcreditamount",
								"localbalanceamount" });
	}

	/**
	 * 处理账簿格式下拉框的改变
	 */
	public void itemStateChanged(ItemEvent e) {
		// Nothing to do when the template has no booktype item.
		if (getbillType() == null)
			return;

		// Only the SELECTED half of a selection change does work; the DESELECTED event for the old
		// item just reaches the return.
		if (e.getSource().equals(getbillType())) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// Choosing the option from resource 000126 hides the price and quantity columns
				// and clears the number-format flag; any other choice shows them and sets the
				// flag.
				if (getbillType().getSelectedItem().toString().trim().equals(
						NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000126"))) {
					getReportBase().hideColumn(
							new String[] { "price",
									"averageprice",
									"debitquantity",
									"creditquantity",
									"balancequantity" });
					getFormat().setNumberFormat(false);
				} else {
					getReportBase().showHiddenColumn(
							new String[] { "price",
									"averageprice",
									"debitquantity",
									"creditquantity",
									"balancequantity" });
					// Reinstalls a new renderer on every current column, including the columns
					// just shown.
					int colCount = getReportBase().getBillTable()
							.getColumnCount();
					for (int i = 0; i < colCount; i++) {
						TableColumn col = getReportBase().getBillTable()
								.getColumnModel().getColumn(i);
						DetailBooksTableRenderer renderer = new DetailBooksTableRenderer(1);
						col.setCellRenderer(renderer);
					}
					getFormat().setNumberFormat(true);
				}

			}
			return;
		}
	}

	/**
	 * 启动程序的方法。
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		// Standalone launcher that puts a panel in a frame and passes the literal strFuncNode as
		// the node code; getReportBase still needs a client environment with a user and a
		// pk_glorgbook value.
		try {
			JFrame frame = new JFrame();
			NewDetailUI aDetailUI;
			aDetailUI = new NewDetailUI("strFuncNode");
			frame.setContentPane(aDetailUI);
			frame.setSize(aDetailUI.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Once the frame is shown its insets are known, so the frame is enlarged by the border
			// widths to keep the panel's own size as the content area.
			Insets insets = frame.getInsets();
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
	 * 设置分页模型
	 * 
	 * @param dataModel
	 * @param qryVO
	 * @param subj
	 * @throws Exception
	 */
	public void setTableData(TableDataModel dataModel, GlQueryVO qryVO,
			ISubject subj) throws Exception {
		// Installs a GlPaginationer built from this panel, the model, the query and the subject as
		// the template's pagination model; no rows are written here.
		GlPaginationer glpaint = new GlPaginationer(this, dataModel, qryVO,
				subj);
		getReportBase().setPaginationModel(glpaint);
	}

	/**
	 * 加载数据
	 * 
	 * @param dataModel
	 * @param qryVO
	 */

	public void setTableData(TableDataModel dataModel, GlQueryVO qryVO)
			throws Exception {
		// Body rows come straight from the model. The array returned by getData must be a
		// DetailBSVO[] at run time, or the cast throws. formatTableData then overwrites each cell.
		getReportBase().setBodyDataVO(
				(CircularlyAccessibleValueObject[]) (DetailBSVO[]) dataModel
						.getData()
				);
		// The model is kept for getDataModel, and row selection is widened from the single
		// selection set in getReportBase to several ranges.
		m_dataModel = dataModel;
		// 可以多选
		getReportBase().getBillTable().setSelectionMode(
				javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Must run after setBodyDataVO so the rows it writes into already exist.
		formatTableData(dataModel);

		// 在下拉框中填科目编码
		if (getCbSubj() != null && qryVO.getSubjCodes() != null) {
			// Refills the subject combo from the subject codes of the enclosing view. Two layouts
			// are recognised: a DetailView of this package as grandparent, or a detailbooks
			// DetailView as direct parent. With neither, subjs stays null and is passed on as it
			// is.
			getCbSubj().removeAllItems();
			// The first queried code is the one to preselect.
			String curSubj = ((String[]) qryVO.getSubjCodes())[0];
			String curSubjInfo = null;// 当前科目的编码和名称
			String[] subjs = null;
			if (this.getParent().getParent() instanceof DetailView)
				subjs = ((DetailView) this.getParent().getParent()).getDataList()
						.getAccSubjsCodes();
			else if (this.getParent() instanceof nc.ui.gl.detailbooks.DetailView)
				subjs = ((nc.ui.gl.detailbooks.DetailView) this.getParent())
						.getDataList().getAccSubjsCodes();
			try {
				AccsubjVO[] subjVOs = null;
				// Without a subject version year and period the current subjects are read;
				// otherwise the named version is read. In both cases the book is the base book
				// when set, else the first queried book.
				if (qryVO.getSubjVersionYear() == null
						&& qryVO.getSubjVerisonPeriod() == null) {
					subjVOs = AccsubjDataCache
							.getInstance()
							.getAccsubjVOByCodes(
									qryVO.getBaseGlOrgBook() == null ? qryVO
											.getPk_glorgbook()[0] : qryVO
											.getBaseGlOrgBook(), subjs);
				} else {
					subjVOs = AccsubjDataCache.getInstance()
							.getAccsubjVOByCodes(
									qryVO.getBaseGlOrgBook() == null ? qryVO
											.getPk_glorgbook()[0] : qryVO
											.getBaseGlOrgBook(),
									subjs,
									qryVO.getSubjVersionYear(),
									qryVO.getSubjVerisonPeriod());
				}

				// Reuses the combo's GlComboBoxModel when it has one; otherwise a new one is
				// installed.
				GlComboBoxModel cbmodel = null;
				if (getCbSubj().getModel() instanceof GlComboBoxModel) {
					cbmodel = (GlComboBoxModel) getCbSubj().getModel();
				} else {
					cbmodel = new GlComboBoxModel();
					getCbSubj().setModel(cbmodel);
				}

				cbmodel.removeAllElements();
				// Each entry is the code, a dash and the name, passed with its AccsubjVO; code
				// 1002 and name Bank give 1002-Bank. The entry whose code equals curSubj becomes
				// the text to select.
				for (int i = 0; i < subjVOs.length; i++) {
					cbmodel.addElement(subjVOs[i].getSubjcode() + "-"
							+ subjVOs[i].getSubjname(), subjVOs[i]);

					if (curSubj.equals(subjVOs[i].getSubjcode())) {
						curSubjInfo = subjVOs[i].getSubjcode() + "-"
								+ subjVOs[i].getSubjname();
					}
				}
			} catch (Exception err) {
				// A lookup failure is only logged, so the combo can be left empty or partly
				// filled.
				Log.getInstance(getClass()).error(err);
			}

			// If no entry matched, curSubjInfo is still null, and null is what gets selected.
			getCbSubj().setSelectedItem(curSubjInfo);
		}

		// 多年
		if (qryVO.isQueryByPeriod()) {
			// The query spans several years when the start and end years differ. Period queries
			// compare the year strings; date queries compare the years of the two dates.
			if (qryVO.getYear().equals(qryVO.getEndYear()) == false) {
				getFormat().setIsMultiyear(true);
			} else {
				getFormat().setIsMultiyear(false);
			}
		} else {
			if (qryVO.getDate().getYear() != qryVO.getEndDate().getYear()) {
				getFormat().setIsMultiyear(true);
			} else {
				getFormat().setIsMultiyear(false);
			}
		}

		// Restores the full column set before resetFormat uses the flags below to decide what to
		// hide again.
		initTable();

		// 多账簿
		if (qryVO.getPk_glorgbook().length > 1) {
			// With more than one book primary key the book-name column is not hidden by
			// resetFormat.
			getFormat().setMultiOrg(true);
		} else {
			getFormat().setMultiOrg(false);
		}
		// 辅币
		getFormat().setLocAuxCurrType(qryVO.isLocalFrac());
		// Both single-currency flags are cleared first so values from the previous load cannot
		// carry over; each is set again below only when the query names that one currency kind.
		getFormat().setLocCurrType(false);
		getFormat().setAuxCurrType(false);

		// 多币种
		if (qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())) {
			getFormat().setMultiCurrType(true);
		} else {

			getFormat().setMultiCurrType(false);
			// 判断是否是本位币
			if (qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE())) {
				getFormat().setLocCurrType(true);
			}
			// 外币
			if (qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE())) {
				getFormat().setAuxCurrType(true);
			}

		}

		// setHeadinfo
		String period = "";
		// In period mode the second assignment replaces the first, so start year, period, end year
		// and end period give for example Y1.01-Y2.03; the catch rebuilds the text with the start
		// year on both sides. Date mode joins the string forms of the two dates with a dash.
		if (qryVO.isQueryByPeriod()) { // 按会计期间
			try {
				period = qryVO.getYear() + "." + qryVO.getPeriod() + "-"
						+ qryVO.getYear() + "." + qryVO.getEndPeriod();
				period = qryVO.getYear() + "." + qryVO.getPeriod() + "-"
						+ qryVO.getEndYear() + "." + qryVO.getEndPeriod();
			} catch (Exception e) {
				period = qryVO.getYear() + "." + qryVO.getPeriod() + "-"
						+ qryVO.getYear() + "." + qryVO.getEndPeriod();
			}

		} else { // 按日期显示区间
			try {
				period = qryVO.getDate().toString() + "-"
						+ qryVO.getEndDate().toString();
			} catch (Exception e) {
				period = qryVO.getDate().toString() + "-"
						+ qryVO.getEndDate().toString();
			}
		}

		// Each head field is skipped when the template lacks it.
		if (getlbPeriod() != null)
			getlbPeriod().setText(period);
		if (getcurrType() != null)
			getcurrType().setText(qryVO.getCurrTypeName());

		// 辅助计量
		if (getNodeCode().equals("20023030")) {
			// For node 20023030 the unit shown is the unit of the first queried subject, read at
			// the subject version when the query names one; a null unit shows as empty text.
			String sUnit = "";
			if (qryVO.getSubjVersionYear() == null
					&& qryVO.getSubjVerisonPeriod() == null) {
				sUnit = AccsubjDataCache.getInstance().getAccsubjVOByPK(
						qryVO.getPk_accsubj()[0]).getUnit();
			} else {
				sUnit = AccsubjDataCache.getInstance().getAccsubjVOByPK(
						qryVO.getPk_accsubj()[0], qryVO.getSubjVersionYear(),
						qryVO.getSubjVerisonPeriod()).getUnit();
			}

			if (getUnit() != null)
				getUnit().setText(sUnit == null ? "" : sUnit);
		}

		// 表头--multi-glorgbook
		if (!getFormat().isMultiOrg()) { // 单账簿
			// A single book is labelled by its code followed directly by its name, taken from the
			// base book when set, else from the first queried book.
			String pk_book = qryVO.getBaseGlOrgBook() == null ? qryVO
					.getPk_glorgbook()[0] : qryVO.getBaseGlOrgBook();
			if (getlbCorp() != null)
				getlbCorp().setText(
						BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
								pk_book).getGlorgbookcode()
								+ BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
										pk_book)
										.getGlorgbookname());

		} else { // 多账簿
			// Several books are listed by getGlorgBookNameByPks.
			if (getlbCorp() != null)
				getlbCorp().setText(
						getGlorgBookNameByPks(qryVO.getPk_glorgbook()));
		}

		// 表头--subject
		try {
			// The subject label uses the current display mode and foreign flag. When the panel
			// sits three levels below a subjassbalancebooks UiManager, the assistant accounting
			// text from ShowContentCenter is appended.
			String subjName = DispnameModeSwitchUtil.getSubjDispNameGL011(
					subjDispMode, subjDispForeign, AccsubjDataCache
							.getInstance().getAccsubjVOByPK(
									qryVO.getPk_accsubj()[0]));
			if (getlbSubj() != null)
				getlbSubj().setText(subjName);
			Object ancestorUI = this.getParent().getParent().getParent();
			if (ancestorUI instanceof nc.ui.gl.subjassbalancebooks.UiManager) {
				getlbSubj()
						.setText(
								subjName
										+ ShowContentCenter.getShowAss(
												qryVO.getPk_glorgbook()[0],
												qryVO.getAssVos()));
			}

			// scheme[0] is the code length of the first level in the book's level scheme. With a
			// first level of 4, code 100201 has its prefix 1002 looked up; a code no longer than 4
			// is looked up whole.
			int[] scheme = AccsubjDataCache.getInstance().getSubjLevelScheme(
					qryVO.getPk_glorgbook()[0]);
			String subjCode;
			subjCode = qryVO.getSubjCodes()[0];
			AccsubjVO subjVO = null;
			if (subjCode.length() > scheme[0]) {
				String firstLevelSubjcode = subjCode.substring(0, scheme[0]);
				subjVO = AccsubjDataCache.getInstance().getAccsubjVOByCode(
						qryVO.getPk_glorgbook()[0], firstLevelSubjcode);
			} else {
				subjVO = AccsubjDataCache.getInstance().getAccsubjVOByCode(
						qryVO.getPk_glorgbook()[0], subjCode);
			}
			// English clients get the English subject name; all others get the normal subject
			// name.
			fstLvlSubjName = ClientEnvironment.getInstance().getLanguage()
					.equalsIgnoreCase("English") ? subjVO.getEngsubjname()
					: subjVO.getSubjname();

		} catch (Exception e) {
			// Any failure in the subject header is printed and skipped, so the year header and
			// resetFormat below still run.
			e.printStackTrace();
		}

		// 进行表头MultiHeadVO的设置
		String year = new String();
		// Builds the year text for the multi-level header. Period mode uses the start year. Date
		// mode uses the start date's year, joined with the end date's year when the two differ,
		// for example Y1-Y2.
		if (qryVO.isQueryByPeriod()) {
			year = qryVO.getYear();
		} else {
			if (!qryVO.getDate().toString().equals("")) {
				year = new Integer(qryVO.getDate().getYear()).toString();
			}
			String endYear = "";
			if (!qryVO.getEndDate().toString().equals("")) {
				endYear = new Integer(qryVO.getEndDate().getYear()).toString();
			}
			if (!year.equals(endYear)) {
				year = year + "-" + endYear;
			}
		}
		// The end date's year is compared in both modes. If it differs and no range has been built
		// yet, it is appended, so period year Y1 with an end date in Y2 also becomes Y1-Y2.
		String queryEndyear = new Integer(qryVO.getEndDate().getYear())
				.toString();
		if (!year.equals(queryEndyear) && year.indexOf("-") < 0) {
			year = year + "-" + queryEndyear;
		}
		// The first field group's name becomes the year text followed by a localized suffix, and
		// the array is set back on the template.
		FldgroupVO[] multiHeadVOs = getReportBase().getFieldGroup();
		multiHeadVOs[0].setGroupname(year
				+ NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000485"));
		getReportBase().setFieldGroup(multiHeadVOs);

		// 纠正控制
		resetFormat(getFormat(), qryVO);
	}

	/**
	 * Joins the code and name of each book with semicolons; books 01/A and 02/B give 01A;02B. A
	 * null or empty array gives an empty string.
	 */
	private String getGlorgBookNameByPks(String[] pk_glorgbooks) {
		String result = "";
		if (pk_glorgbooks != null && pk_glorgbooks.length > 0) {
			for (int i = 0; i < pk_glorgbooks.length; i++) {
				if (i == 0) {
					result = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
							pk_glorgbooks[i]).getGlorgbookcode()
							+ BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
									pk_glorgbooks[i]).getGlorgbookname();
				} else {
					result = result
							+ ";"
							+ BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
									pk_glorgbooks[i]).getGlorgbookcode()
							+ BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
									pk_glorgbooks[i]).getGlorgbookname();
				}
			}
		}
		return result;
	}

	/**
	 * 返回报表模板面板。
	 * 
	 * @return nc.ui.pub.report.ReportBaseClass
	 */
	private ReportBaseClass getReportBase() {
		// Built once, on the first call; initialize makes that first call.
		if (m_ReportTemplet == null) {

			try {
				m_ReportTemplet = new ReportBaseClass(false);
				m_ReportTemplet.setName("ReportBase");

				String pk_user = ClientEnvironment.getInstance().getUser()
						.getPrimaryKey();
				String pk_glorgbook = ((GlorgbookVO) ClientEnvironment
						.getInstance().getValue("pk_glorgbook"))
						.m_pk_glorgbook;
				m_ReportTemplet.setTempletID(pk_glorgbook, getNodeCode(),
						pk_user, null, null, "2");

				// 去掉表头的ToolTipManager
				MouseListener[] listeners = m_ReportTemplet.getSuperTable()
						.getTableHeader().getMouseListeners();
				// Removes the first ToolTipManager found among the header's mouse listeners, so
				// header cells no longer trigger tooltips.
				if (listeners != null && listeners.length > 0)
					for (int i = 0; i < listeners.length; i++) {
						if (listeners[i] instanceof ToolTipManager) {
							m_ReportTemplet.getSuperTable().getTableHeader()
									.removeMouseListener(listeners[i]);
							break;
						}
					}

				m_ReportTemplet.getBodyPanel().setBBodyMenuShow(false);
				/** 设置选择模式等 */
				getReportBase().getBillTable().setCellSelectionEnabled(false);
				getReportBase().getBillTable().setRowSelectionAllowed(true);
				getReportBase()
						.getBillTable()
						.setSelectionMode(
								javax.swing.ListSelectionModel.SINGLE_SELECTION);
			} catch (java.lang.Throwable ivjExc) {
				// If the constructor throws, the field stays null and the next call tries again;
				// if a later step throws, the partly configured template is kept.
				handleException(ivjExc);
			}
		}
		return m_ReportTemplet;
	}

	/**
	 * Subject head field, used by the two display switches and by setTableData; it follows the
	 * same null rules as getbillType.
	 */
	public UIRefPane getlbSubj() {
		BillItem bit = getReportBase().getHeadItem("accsubjname");
		if (bit == null) {
			return null;
		} else {
			JComponent jp = getReportBase().getHeadItem("accsubjname")
					.getComponent();
			if (jp != null) {
				return (UIRefPane) jp;
			} else {
				return null;
			}
		}
	}

	/**
	 * Currency head field, filled with the query's currency name.
	 */
	public UIRefPane getcurrType() {
		BillItem bit = getReportBase().getHeadItem("currtypename");
		if (bit == null) {
			return null;
		} else {
			JComponent jp = getReportBase().getHeadItem("currtypename")
					.getComponent();
			if (jp != null) {
				return (UIRefPane) jp;
			} else {
				return null;
			}
		}
	}

	/**
	 * Book head field, filled in setTableData with one or several book labels.
	 */
	private UIRefPane getlbCorp() {
		BillItem bit = getReportBase().getHeadItem("glorgbookname");
		if (bit == null) {
			return null;
		} else {
			JComponent jp = getReportBase().getHeadItem("glorgbookname")
					.getComponent();
			if (jp != null) {
				return (UIRefPane) jp;
			} else {
				return null;
			}
		}
	}

	/**
	 * 此方法返回当前表格的选中行。
	 * 
	 * @return int
	 */
	public int getSelectedRow() {
		// Returns -1 when no row is selected, as JTable does.
		return getReportBase().getBillTable().getSelectedRow();
	}

	/**
	 * getFormat方法注解。
	 * 
	 * @return nc.ui.gl.accbook.BillFormatVO
	 */
	public BillFormatVO getFormat() {
		// Created on first use, so the flags set by one load are the ones resetFormat and the
		// combo listener see.
		if (format == null) {
			format = new BillFormatVO();
		}
		return format;
	}

	/**
	 * 查询条件变化时控制格式
	 * 
	 * @param format
	 * @param qryVO
	 */
	protected void resetFormat(BillFormatVO format,
			GlQueryVO qryVO) {
		// The flags are read once up front, because the combo selection made at the end can run
		// itemStateChanged, which changes the number-format flag on the shared object.
		boolean isMultiOrg = format.isMultiOrg();
		boolean isMultiCurrType = format.isMultiCurrType();
		boolean isNumberFormat = format.isNumberFormat();
		boolean isLocAuxCurrType = format.isLocAuxCurrType();
		boolean isLocCurrType = format.isLocCurrType();
		boolean isAuxCurrType = format.isAuxCurrType();

		// 多账簿
		if (!isMultiOrg) {
			// 隐藏账簿字段
			getReportBase().hideColumn(new String[] { "glorgbookname" });
		}
		// 多币种
		if (!isMultiCurrType) {
			// 隐藏币种字段
			getReportBase().hideColumn(
					new String[] { "currtypename" });
		}
		// 非数量式时隐藏数量列
		if (!isNumberFormat) {
			// In the non-quantity format the price and quantity columns are hidden.
			getReportBase().hideColumn(
					new String[] { "price",
							"averageprice",
							"debitquantity",
							"creditquantity",
							"balancequantity" });
		}

		// Without the local-auxiliary option, the first rate and the auxiliary amount columns are
		// hidden, and a local-currency query also loses the second rate and the original amounts,
		// leaving only local amounts. With the option on, a local-currency query keeps only local
		// amounts and a foreign-currency query keeps only auxiliary amounts.
		if (!isLocAuxCurrType) {
			getReportBase().hideColumn(
					new String[] { "excrate1",
							"fracdebitamount",
							"fraccreditamount",
							"fracbalanceamount" });
			if (isLocCurrType) {
				getReportBase().hideColumn(
						new String[] { "excrate2",
								"debitamount",
								"creditamount",
								"balanceamount" });
			}
		} else {
			if (isLocCurrType) {
				getReportBase().hideColumn(
						new String[] { "excrate1",
								"excrate2",
								"debitamount",
								"creditamount",
								"balanceamount",
								"fracdebitamount",
								"fraccreditamount",
								"fracbalanceamount" });
			}
			if (isAuxCurrType) {

				getReportBase().hideColumn(
						new String[] { "excrate1",
								"excrate2",
								"debitamount",
								"creditamount",
								"balanceamount",
								"localdebitamount",
								"localcreditamount",
								"localbalanceamount" });
			}
		}

		// Aligns the format combo with the flag. A changed selection runs itemStateChanged, which
		// hides or shows the quantity columns again and writes the flag back.
		if (getbillType() != null) {
			if (isNumberFormat) {
				getbillType().setSelectedItem(
						NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000125"));
			} else {
				getbillType().setSelectedItem(
						NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000126"));
			}
		}

		// A data-check query brings back settleinfo, even where initTable hid it for nodes other
		// than 20023030.
		if (qryVO.isNeedCheckData()) {
			getReportBase().showHiddenColumn(
					new String[] { "settleinfo" });
		}
	}

	/**
	 * Scans the template's body item keys for detailfree1 through detailfree30 and stops at the
	 * first match; the result is kept in the field and, once true, stays true.
	 */
	public boolean isBlnNeedDetailFreeItem() {
		ReportItem[] body_Items = getReportBase().getBody_Items();

		for (int col = 0; col < body_Items.length; col++) {
			String strKey = ((BillItem) body_Items[col]).getKey();

			if (strKey != null
					&& (strKey.equals("detailfree1")
							|| strKey.equals("detailfree2")
							|| strKey.equals("detailfree3")
							|| strKey.equals("detailfree4")
							|| strKey.equals("detailfree5")
							|| strKey.equals("detailfree6")
							|| strKey.equals("detailfree7")
							|| strKey.equals("detailfree8")
							|| strKey.equals("detailfree9")
							|| strKey.equals("detailfree10")
							|| strKey.equals("detailfree11")
							|| strKey.equals("detailfree12")
							|| strKey.equals("detailfree13")
							|| strKey.equals("detailfree14")
							|| strKey.equals("detailfree15")
							|| strKey.equals("detailfree16")
							|| strKey.equals("detailfree17")
							|| strKey.equals("detailfree18")
							|| strKey.equals("detailfree19")
							|| strKey.equals("detailfree20")
							|| strKey.equals("detailfree21")
							|| strKey.equals("detailfree22")
							|| strKey.equals("detailfree23")
							|| strKey.equals("detailfree24")
							|| strKey.equals("detailfree25")
							|| strKey.equals("detailfree26")
							|| strKey.equals("detailfree27")
							|| strKey.equals("detailfree28")
							|| strKey.equals("detailfree29") || strKey
							.equals("detailfree30"))) {
				blnNeedDetailFreeItem = true;
				break;
			}
		}

		return blnNeedDetailFreeItem;
	}

	/**
	 * Same scan for subjfree1 through subjfree30, with the same lasting result.
	 */
	public boolean isBlnNeedSubjFreeItem() {
		ReportItem[] body_Items = getReportBase().getBody_Items();

		for (int col = 0; col < body_Items.length; col++) {
			String strKey = ((BillItem) body_Items[col]).getKey();

			if (strKey != null
					&& (strKey.equals("subjfree1")
							|| strKey.equals("subjfree2")
							|| strKey.equals("subjfree3")
							|| strKey.equals("subjfree4")
							|| strKey.equals("subjfree5")
							|| strKey.equals("subjfree6")
							|| strKey.equals("subjfree7")
							|| strKey.equals("subjfree8")
							|| strKey.equals("subjfree9")
							|| strKey.equals("subjfree10")
							|| strKey.equals("subjfree11")
							|| strKey.equals("subjfree12")
							|| strKey.equals("subjfree13")
							|| strKey.equals("subjfree14")
							|| strKey.equals("subjfree15")
							|| strKey.equals("subjfree16")
							|| strKey.equals("subjfree17")
							|| strKey.equals("subjfree18")
							|| strKey.equals("subjfree19")
							|| strKey.equals("subjfree20")
							|| strKey.equals("subjfree21")
							|| strKey.equals("subjfree22")
							|| strKey.equals("subjfree23")
							|| strKey.equals("subjfree24")
							|| strKey.equals("subjfree25")
							|| strKey.equals("subjfree26")
							|| strKey.equals("subjfree27")
							|| strKey.equals("subjfree28")
							|| strKey.equals("subjfree29") || strKey
							.equals("subjfree30"))) {
				blnNeedSubjFreeItem = true;
				break;
			}
		}

		return blnNeedSubjFreeItem;
	}

	/**
	 * Null until a setTableData call reaches the first-level subject lookup without an exception.
	 */
	public String getFstLvlSubjName() {
		return fstLvlSubjName;
	}

	/**
	 * Both node-code accessors read the single field m_NodeCode, so this returns what the
	 * constructor stored, or null when that value was null.
	 */
	public String getNodeCode() {
		if (m_NodeCode == null) {
			m_NodeCode = getStrNodeCode();
			if (m_NodeCode != null) {
				if (!m_NodeCode.equals("20023035"))
					m_NodeCode = "20023030";
			}
		}
		return m_NodeCode;
	}

	public String getStrNodeCode() {
		return m_NodeCode;
	}

	/**
	 * Changing the code after construction does not rebuild the template, which was created with
	 * the earlier value.
	 */
	public void setStrNodeCode(String strNodeCode) {
		m_NodeCode = strNodeCode;
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	/**
	 * 下拉框收起时定位到所选科目
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// Runs whenever the subject list closes, whether or not a new entry was picked.
		if (getCbSubj() == null)
			return;

		if (e.getSource().equals(getCbSubj())) {
			if (getCbSubj().getModel().getSelectedItem() == null)
				return;

			// The subject code is the text before the first dash, so 1002-Bank gives 1002.
			String strCodeName = getCbSubj().getModel().getSelectedItem()
					.toString();
			int index = strCodeName.indexOf("-");
			String curSubj = strCodeName.substring(0, index);

			String[] subjs = null;
			// Uses the same two parent layouts as setTableData; the view loads subjects by their
			// position in this list.
			if (this.getParent().getParent() instanceof DetailView)
				subjs = ((DetailView) this.getParent().getParent()).getDataList()
						.getAccSubjsCodes();
			else if (this.getParent() instanceof nc.ui.gl.detailbooks.DetailView)
				subjs = ((nc.ui.gl.detailbooks.DetailView) this.getParent())
						.getDataList().getAccSubjsCodes();

			// location stays -1 when the code is not in the list, and it is passed on as it is.
			int location = -1;
			for (int i = 0; i < subjs.length; i++) {
				if (curSubj.equals(subjs[i])) {
					location = i;
					break;
				}
			}

			// 定位
			try {
				// The package DetailView loads through getBySubj and the detailbooks one through
				// getDataByLocation; a failure is only logged.
				if (this.getParent().getParent() instanceof DetailView)
					((DetailView) this.getParent().getParent()).getBySubj(location);
				else if (this.getParent() instanceof nc.ui.gl.detailbooks.DetailView)
					((nc.ui.gl.detailbooks.DetailView) this.getParent())
							.getDataByLocation(location);
			} catch (Exception ex1) {
				Logger.error("定位数据出错:" + ex1);
			}
		}
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	/**
	 * 格式化数据
	 */
	private void formatTableData(TableDataModel dataModel) {

		// For every row and every body column, reads the model value under a numeric column index
		// and writes it into the cell for that key. dataType defaults to 6 and changes for numeric
		// columns. Decimal digits for price, rate, quantity and amount columns come from the
		// model, per row where the model takes the row, and are set only when not negative.
		ReportItem[] body_Items = getReportBase().getBody_Items();

		if (dataModel.getData() != null && dataModel.getData().length > 0) {
			for (int row = 0; row < dataModel.getData().length; row++) {

				for (int col = 0; col < body_Items.length; col++) {

					String strKey = ((BillItem) body_Items[col]).getKey();

					// Any key not matched below keeps index 0, the same index month uses, so it
					// also passes through the month block further down.
					int iKey = 0;
					int dataType = 6;

					// The year index survives because the chain below starts a new if and year
					// matches none of its keys.
					if (strKey.equals("year"))
						iKey = 35;

					if (strKey.equals("month"))
						iKey = 0;
					else if (strKey.equals("day"))
						iKey = 45;
					else if (strKey.equals("glorgbookname"))
						iKey = 116;
					else if (strKey.equals("voucherno"))
						iKey = 2;
					else if (strKey.equals("explanation"))
						iKey = 3;
					else if (strKey.equals("currtypename"))
						iKey = 4;
					else if (strKey.equals("oppsubj"))
						iKey = 5;
					else if (strKey.equals("price")) {
						iKey = 6;
						dataType = 7;
						if (dataModel.getPriceDigit(dataModel.getData()[row]) >= 0)
							((BillItem) body_Items[col]).setDecimalDigits(dataModel
									.getPriceDigit(dataModel.getData()[row]));
					} else if (strKey.equals("excrate1")) {
						iKey = 7;// 一次汇率
						dataType = 8;
						if (dataModel.getRateDigit(dataModel.getData()[row]) >= 0)
							((BillItem) body_Items[col]).setDecimalDigits(dataModel
									.getRateDigit(dataModel.getData()[row]));
					} else if (strKey.equals("excrate2")) {
						iKey = 8;// 二次汇率
						dataType = 8;
						if (dataModel.getRateDigit(dataModel.getData()[row]) >= 0)
							((BillItem) body_Items[col]).setDecimalDigits(dataModel
									.getRateDigit(dataModel.getData()[row]));
					} else if (strKey.equals("debitquantity")) {
						iKey = 9;
						dataType = 1;
						if (dataModel.getNumDigit(dataModel.getData()[row]) >= 0)
							((BillItem) body_Items[col]).setDecimalDigits(dataModel
									.getNumDigit(dataModel.getData()[row]));
					} else if (strKey.equals("debitamount")) {
						iKey = 10;
						dataType = 2;
						if (dataModel.getCurryTypeDigit(dataModel.getData()[row]) >= 0)
							((BillItem) body_Items[col]).setDecimalDigits(dataModel
									.getCurryTypeDigit(dataModel.getData()[row]));
					} else if (strKey.equals("fracdebitamount")) {
						iKey = 11;
						dataType = 3;
						if (dataModel.getAssCurryDigit() >= 0)
							((BillItem) body_Items[col]).setDecimalDigits(dataModel
									.getAssCurryDigit());
					} else if (strKey.equals("localdebitamount")) {
						iKey = 12;
						dataType = 4;
						if (dataModel.getLocalCurryDigit() >= 0)
							((BillItem) body_Items[col]).setDecimalDigits(dataModel
									.getLocalCurryDigit());
					} else if (strKey.equals("creditquantity")) {
						iKey = 13;
						dataType = 1;
						if (dataModel.getNumDigit(dataModel.getData()[row]) >= 0)
							((BillItem) body_Items[col]).setDecimalDigits(dataModel
									.getNumDigit(dataModel.getData()[row]));
					} else if (strKey.equals("creditamount")) {
						iKey = 14;
						dataType = 2;
						if (dataModel.getCurryTypeDigit(dataModel.getData()[row]) >= 0)
							((BillItem) body_Items[col]).setDecimalDigits(dataModel
									.getCurryTypeDigit(dataModel.getData()[row]));
					} else if (strKey.equals("fraccreditamount")) {
						iKey = 15;
						dataType = 3;
						if (dataModel.getAssCurryDigit() >= 0)
							((BillItem) body_Items[col]).setDecimalDigits(dataModel
									.getAssCurryDigit());
					} else if (strKey.equals("localcreditamount")) {
						iKey = 16;
						dataType = 4;
						if (dataModel.getLocalCurryDigit() >= 0)
							((BillItem) body_Items[col]).setDecimalDigits(dataModel
									.getLocalCurryDigit());
					} else if (strKey.equals("direct")) {
						iKey = 30;
						dataType = 5;
					} else if (strKey.equals("balancequantity")) {
						iKey = 31;
						dataType = 1;
						if (dataModel.getNumDigit(dataModel.getData()[row]) >= 0)
							((BillItem) body_Items[col]).setDecimalDigits(dataModel
									.getNumDigit(dataModel.getData()[row]));
					} else if (strKey.equals("averageprice")) { // 单价
						iKey = 67;
						dataType = 7;
						if (dataModel.getPriceDigit(dataModel.getData()[row]) >= 0)
							((BillItem) body_Items[col]).setDecimalDigits(dataModel
									.getPriceDigit(dataModel.getData()[row]));
					} else if (strKey.equals("balanceamount")) {
						iKey = 32;
						dataType = 2;
						if (dataModel.getCurryTypeDigit(dataModel.getData()[row]) >= 0)
							((BillItem) body_Items[col]).setDecimalDigits(dataModel
									.getCurryTypeDigit(dataModel.getData()[row]));
					} else if (strKey.equals("fracbalanceamount")) {
						iKey = 33;
						dataType = 3;
						if (dataModel.getAssCurryDigit() >= 0)
							((BillItem) body_Items[col]).setDecimalDigits(dataModel
									.getAssCurryDigit());
					} else if (strKey
							.equals("localbalanceamount")) {
						iKey = 34;
						dataType = 4;
						if (dataModel.getLocalCurryDigit() >= 0)
							((BillItem) body_Items[col]).setDecimalDigits(dataModel
									.getLocalCurryDigit());
					} else if (strKey.equals("rowproperty")) {
						iKey = 190;
					} else if (strKey.equals("pk_manager")) {
						iKey = 500;
					} else if (strKey.equals("settleinfo")) {
						iKey = 70;
					}
					// 科目自由项目管理
					else if (strKey.equals("subjfree1"))
						iKey = 201;
					else if (strKey.equals("subjfree2"))
						iKey = 202;
					else if (strKey.equals("subjfree3"))
						iKey = 203;
					else if (strKey.equals("subjfree4"))
						iKey = 204;
					else if (strKey.equals("subjfree5"))
						iKey = 205;
					else if (strKey.equals("subjfree6"))
						iKey = 206;
					else if (strKey.equals("subjfree7"))
						iKey = 207;
					else if (strKey.equals("subjfree8"))
						iKey = 208;
					else if (strKey.equals("subjfree9"))
						iKey = 209;
					else if (strKey.equals("subjfree10"))
						iKey = 210;
					else if (strKey.equals("subjfree11"))
						iKey = 211;
					else if (strKey.equals("subjfree12"))
						iKey = 212;
					else if (strKey.equals("subjfree13"))
						iKey = 213;
					else if (strKey.equals("subjfree14"))
						iKey = 214;
					else if (strKey.equals("subjfree15"))
						iKey = 215;
					else if (strKey.equals("subjfree16"))
						iKey = 216;
					else if (strKey.equals("subjfree17"))
						iKey = 217;
					else if (strKey.equals("subjfree18"))
						iKey = 218;
					else if (strKey.equals("subjfree19"))
						iKey = 219;
					else if (strKey.equals("subjfree20"))
						iKey = 220;
					else if (strKey.equals("subjfree21"))
						iKey = 221;
					else if (strKey.equals("subjfree22"))
						iKey = 222;
					else if (strKey.equals("subjfree23"))
						iKey = 223;
					else if (strKey.equals("subjfree24"))
						iKey = 224;
					else if (strKey.equals("subjfree25"))
						iKey = 225;
					else if (strKey.equals("subjfree26"))
						iKey = 226;
					else if (strKey.equals("subjfree27"))
						iKey = 227;
					else if (strKey.equals("subjfree28"))
						iKey = 228;
					else if (strKey.equals("subjfree29"))
						iKey = 229;
					else if (strKey.equals("subjfree30"))
						iKey = 230;

					// 明细自由项目管理
					else if (strKey.equals("detailfree1"))
						iKey = 231;
					else if (strKey.equals("detailfree2"))
						iKey = 232;
					else if (strKey.equals("detailfree3"))
						iKey = 233;
					else if (strKey.equals("detailfree4"))
						iKey = 234;
					else if (strKey.equals("detailfree5"))
						iKey = 235;
					else if (strKey.equals("detailfree6"))
						iKey = 236;
					else if (strKey.equals("detailfree7"))
						iKey = 237;
					else if (strKey.equals("detailfree8"))
						iKey = 238;
					else if (strKey.equals("detailfree9"))
						iKey = 239;
					else if (strKey.equals("detailfree10"))
						iKey = 240;
					else if (strKey.equals("detailfree11"))
						iKey = 241;
					else if (strKey.equals("detailfree12"))
						iKey = 242;
					else if (strKey.equals("detailfree13"))
						iKey = 243;
					else if (strKey.equals("detailfree14"))
						iKey = 244;
					else if (strKey.equals("detailfree15"))
						iKey = 245;
					else if (strKey.equals("detailfree16"))
						iKey = 246;
					else if (strKey.equals("detailfree17"))
						iKey = 247;
					else if (strKey.equals("detailfree18"))
						iKey = 248;
					else if (strKey.equals("detailfree19"))
						iKey = 249;
					else if (strKey.equals("detailfree20"))
						iKey = 250;
					else if (strKey.equals("detailfree21"))
						iKey = 251;
					else if (strKey.equals("detailfree22"))
						iKey = 252;
					else if (strKey.equals("detailfree23"))
						iKey = 253;
					else if (strKey.equals("detailfree24"))
						iKey = 254;
					else if (strKey.equals("detailfree25"))
						iKey = 255;
					else if (strKey.equals("detailfree26"))
						iKey = 256;
					else if (strKey.equals("detailfree27"))
						iKey = 257;
					else if (strKey.equals("detailfree28"))
						iKey = 258;
					else if (strKey.equals("detailfree29"))
						iKey = 259;
					else if (strKey.equals("detailfree30"))
						iKey = 260;
					else if (strKey.equals("pk_voucher"))
						iKey = 44;
					else if (strKey.equals("pk_detail"))
						iKey = 900;

					// Value for this cell under the chosen index and data type.
					Object objTemp = dataModel.getValue(row, iKey, dataType);
					// 凭证号前加凭证类别
					if (iKey == 2) {
						// The voucher number is prefixed by the voucher type read at index 25 and
						// a dash. Type A and number 12 give A-12; a null or empty type gives just
						// 12, and a null number contributes an empty part.
						Object vocherType = dataModel.getValue(row,
								25, dataType);
						objTemp = (vocherType == null || vocherType.toString()
								.equals("") ? "" : vocherType.toString() + "-")
								+ (objTemp == null ? "" : objTemp.toString());
					}

					// 月（从日期中取）
					if (iKey == 0) {
						// The month is the text between the first and second dash of the date at
						// index 45, so yyyy-07-15 becomes 07-15 and then 07. A date without a
						// second dash leaves the value read above.
						String strDay = (String) dataModel.getValue(row,
								45,
								6);
						if (strDay != null && strDay.length() > 0) {
							int index = strDay.indexOf('-');
							strDay = strDay.substring(index + 1);
							index = strDay.indexOf('-');
							if (index > 0) {
								strDay = strDay.substring(0, index);
								objTemp = strDay;
							}
						} else {
							// Rows without a date show a month only when their explanation at
							// index 3 is one of the two summary literals. That month is cut from
							// index 1 the same way; all other dateless rows show nothing.
							String explanation = (String) dataModel.getValue(
									row, 3,
									6);
							if (explanation != null
									&& (explanation.equals("本月合计")
											|| explanation.equals("本年累计"))) {
								String strMonthDay = (String) dataModel
										.getValue(row, 1,
												6);
								if (strMonthDay != null
										&& strMonthDay.length() > 0) {
									int index = strMonthDay.indexOf('-');
									strMonthDay = strMonthDay
											.substring(index + 1);
									index = strMonthDay.indexOf('-');
									if (index > 0) {
										strMonthDay = strMonthDay.substring(0,
												index);
										objTemp = strMonthDay;
									}
								}
							} else {
								objTemp = null;
							}
						}
					}

					// 日（从日期中取）
					if (iKey == 45) {
						// The day is the text after the second dash, so yyyy-07-15 becomes 07-15
						// and then 15.
						String strDay = (String) dataModel.getValue(row,
								45,
								6);
						if (strDay != null && strDay.length() > 0) {
							int index = strDay.indexOf('-');
							strDay = strDay.substring(index + 1);
							index = strDay.indexOf('-');
							strDay = strDay.substring(index + 1);
							objTemp = strDay;
						} else
							objTemp = null;
					}

					// 按行标记清空方向
					if (iKey == 30
							&& dataModel.getValue(row, 270,
									6) != null
							&& dataModel
									.getValue(row, 270,
											6)
									.toString()
									.equals(
											NCLangRes
													.getInstance()
													.getStrByID("20023030",
															"UPP20023030-000269")))
					{
						// The direction cell is blanked for rows whose marker at index 270 equals
						// the localized resource 000269.
						objTemp = null;
					}

					// Values are written by key, so the column order in the template does not
					// matter.
					getReportBase().setBodyValueAt(objTemp, row, strKey);
				}
			}
		}
	}

	public TableDataModel getDataModel() {
		return m_dataModel;
	}

	/**
	 * Only one voucher view is held; a second registration replaces the first.
	 */
	private IVoucherView m_voucherView = null;

	public void addVoucherViewListener(IVoucherView voucherView) {
		this.m_voucherView = voucherView;
	}

	// 双击界面视图的行进入与该行对应的凭证
	public void mouseClicked(MouseEvent paramMouseEvent) {
		// Only a double-click on the bill table with a registered view opens a voucher.
		if (paramMouseEvent.getSource() == getReportBase().getBillTable()
				&& paramMouseEvent.getClickCount() == 2
				&& m_voucherView != null) {
			m_voucherView.enterVoucher();
		}
	}

	public void mousePressed(MouseEvent paramMouseEvent) {
	}

	public void mouseReleased(MouseEvent paramMouseEvent) {
	}

	public void mouseEntered(MouseEvent paramMouseEvent) {
	}

	public void mouseExited(MouseEvent paramMouseEvent) {
	}

}
