/*
 * Shows a general-ledger balance report as a tree table built on a report template, and lets the
 * user switch between amount-only and quantity layouts from a header combo box. Callers hand query
 * results and the query to setTableData. That call sets the format flags and looks up the company
 * and currency keys, then rounds each raw row into a display row. resetFormat then shows or hides
 * columns from the flags, and the tree-table bridge gets both the display rows and the raw rows.
 * The bridge, the currency keys and the per-company quantity-digit cache are shared state kept
 * between calls. A double click on the table forwards to a registered detail-view listener.
 */
package nc.ui.gl.mrbalancebooks;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.fi.printdirect.extend.IParserTreeTable;
import nc.ui.gl.accbook.BillFormatVO;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.glcom.numbertool.GlCurrAmountFormat;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.bill.BillItem;
import nc.ui.pub.report.ReportBaseClass;
import nc.ui.pub.report.ReportItem;
import nc.ui.pub.report.treetableex.CreateTreeTableTool;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.balancebooks.BalanceBSShowVO;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.gl.balancebooks.BalanceKeyConvertTool;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * Panel that holds the report template in a card layout and listens to its own table for mouse
 * clicks and to the header combo box for layout changes.
 */
public class NewBalancebookUI extends nc.ui.pub.beans.UIPanel implements java.awt.event.MouseListener,java.awt.event.ItemListener,IParserTreeTable {
	/**
	 * Column-visibility flags read by resetFormat; created lazily by getFormat, so subclasses that
	 * read the field directly may see null before the first getFormat call.
	 */
	protected BillFormatVO format;

	/**
	 * Lazily created by getCurrAmountFormat.
	 */
	private GlCurrAmountFormat amountFormat;

	/**
	 * Lazily created by getNumFormat.
	 */
	private GlNumberFormat numFormat;

	/**
	 * Cache of quantity decimal digits keyed by company key, filled by getNumDigit so each company
	 * is looked up once per panel.
	 */
	private Hashtable numDigHash = new Hashtable();

	/**
	 * Foreign-currency key for the base book, set only when the query asks for local plus foreign
	 * amounts; otherwise it keeps the value from an earlier setTableData call.
	 */
	private String pk_auxCurrType = null;

	/**
	 * Local-currency key for the base book, used as the rounding currency for local amounts and as
	 * a fallback for original-currency amounts.
	 */
	private String pk_locCurrType = null;

	/**
	 * Company of the query's base book, used by getNumDigit when a row's own company has no
	 * quantity digit.
	 */
	private String pk_defaultCorp = null;

	/**
	 * Tree-table adapter over the report; recoveTableFormat creates it on first use, and
	 * resetFormat and setTableData need it to exist.
	 */
	BillCardTreeTableBridge bridge = null;

	/**
	 * Report template, created once by getReportBase.
	 */
	private ReportBaseClass m_ReportTemplet;

	/**
	 * Building the panel also builds the template, the combo box items and the first column
	 * layout.
	 */
	public NewBalancebookUI() {
		initialize();
	}

	/**
	 * Never returns null; the same instance is reused, so flags set by setTableData persist into
	 * later itemStateChanged calls.
	 */
	public BillFormatVO getFormat() {
		if (format == null) {
			format = new BillFormatVO();
		}
		return format;
	}

	/**
	 * Fills the format combo box, installs the template and table listeners, then selects the
	 * second combo item. With the listener already attached, that selection change runs
	 * itemStateChanged and through it the first resetFormat.
	 */
	private void initialize() {
		try {
			// The combo box is the template's booktype header item; a template without it skips
			// the item setup and the initial selection.
			if (getcbFormat() != null) {
				getcbFormat().addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000125"));
				getcbFormat().addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000126"));
			}
			// Called for its side effect of setting the header item's width before the panel is
			// laid out.
			getUILabelOrgNameAndCode();
		} catch (java.lang.Throwable e) {

			handleException(e);
		}

		// The report is the only card, so it fills the panel.
		this.setLayout(new CardLayout());
		this.add(getReportBase(), getReportBase().getName());
		// Clicks on the bill table reach mouseClicked for the double-click drill-down.
		getReportBase().getBillTable().addMouseListener(this);

		initTable();
		// Replaces the table's copy behaviour through the shared utility; the second argument is
		// null here.
		nc.ui.gl.accbook.CopyTwoTableUtil.getInstance().replaceCopy(getReportBase().getBillTable(),null);
		if (getcbFormat() != null) {
			getcbFormat().addItemListener(this);
			// Listener is added before this selection so the change is handled; index 1 is the
			// second of the two items added above.
			getcbFormat().setSelectedIndex(1);
		}

	}

	/**
	 * Gives each column of the given table a BalanceBookCellRender holding the rows. Columns with
	 * no renderer get a new one; columns that already have one must already use that class, or the
	 * cast throws ClassCastException.
	 */
	public void setBackBsVOs(BalanceBSVO[] vos, JTable p_table) {

		TableColumnModel tcm = p_table.getColumnModel();
		TableColumn tm = null;
		TableCellRenderer tcr = null;
		for (int i = 0; i < tcm.getColumnCount(); i++) {
			tm = tcm.getColumn(i);
			tcr = tm.getCellRenderer();
			if (tcr == null) {

				BalanceBookCellRender tempTcr = new BalanceBookCellRender();
				tempTcr.setVos(vos);
				tcr = tempTcr;
				tm.setCellRenderer(tcr);
			} else {
				((BalanceBookCellRender) tcr).setVos(vos);
			}
		}
	}

	/**
	 * Hook for subclasses; does nothing here.
	 */
	protected void initTable() {

	}

	/**
	 * Only SELECTED events act, so the paired DESELECTED event of a change does not lay out the
	 * table twice.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == e.SELECTED) {

			// Matching the second item's localized text turns the quantity columns off; any other
			// item, including the first, turns them on.
			if (getcbFormat().getSelectedItem().toString().trim().equals(
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000126"))) {
				getFormat().setNumberFormat(false);
			} else {
				getFormat().setNumberFormat(true);
			}
			// Relays out the columns with the other flags left as the last setTableData call set
			// them.
			resetFormat(getFormat());
		}
	}

	/**
	 * Opens the panel alone in a frame that exits the JVM when closed.
	 */
	public static void main(String[] args) {

		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			NewBalancebookUI aTricolAccbookUI;
			aTricolAccbookUI = new NewBalancebookUI();
			frame.setContentPane(aTricolAccbookUI);
			frame.setSize(aTricolAccbookUI.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// Grows the frame by its insets so the content area keeps the panel's size.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Makes every listed data column visible again so each resetFormat starts from the full layout
	 * and hides only what the current flags exclude.
	 */
	protected void recoveTableFormat() {
		// The list must stay in step with the column keys hidden in resetFormat; a key hidden
		// there but missing here would stay hidden after a later format change.
		getReportBase().showHiddenColumn(
				new String[] { "glorgbookname", "bodycurrtypename",
						"initdebitquant", "initdebitamount",
						"initdebitauxamount", "initdebitlocamount",
						"initcreditquant", "initcreditamount",
						"initcreditauxamount", "initcreditlocamount",
						"direct", "beginbalancequantity", "beginbalanceamount",
						"beginfracbalanceamount", "beginlocalbalanceamount",
						"debitquantity", "debitamount", "fracdebitamount",
						"localdebitamount", "creditquantity", "creditamount",
						"fraccreditamount", "localcreditamount",
						"accumdebitquantity", "accumdebitamount",
						"accumfracdebitamount", "accumlocaldebitamount",
						"accumcreditquantity", "accumcreditamount",
						"accumfraccreditamount", "accumlocalcreditamount",
						"enddirect", "enddebitquant", "enddebitamount",
						"enddebitauxamount", "enddebitlocamount",
						"endcreditquant", "endcreditamount",
						"endcreditauxamount", "endcreditlocamount",
						"endbalancequantity", "endbalanceamount",
						"endfracbalanceamount", "endlocalbalanceamount" });

		// Built once over the glorgcode key, with the format string passed to the bridge and
		// glorgbookname as the displayed name column.
		if (bridge == null) {
			bridge = new BillCardTreeTableBridge(getReportBase(), "glorgcode",
					"4,./\\4,./\\3,./\\3", "glorgbookname");
		}

	}

	/**
	 * Rewrites a fixed set of value slots in each row as amounts formatted for the query's
	 * currency through GlCurrAmountFormat. With no query currency nothing changes.
	 */
	private void resetDataFormat(BalanceBSVO[] vos, GlQueryVO qryVO) {

		GlCurrAmountFormat format = new GlCurrAmountFormat();
		if (qryVO.getPk_currtype() != null) {
			String pk_currtype = qryVO.getPk_currtype();
			// Each slot is read, turned into a UFDouble from its string form unless null,
			// formatted and written back in place, so the rows are changed for the caller too.
			for (int i = 0; i < vos.length; i++) {
				try {

					vos[i].setValue(26,
									format.formatAmount(
											(vos[i].getValue(26) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(26)
																	.toString()),
											pk_currtype));
					vos[i].setValue(27,
									format.formatAmount(
											(vos[i].getValue(27) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(27)
																	.toString()),
											pk_currtype));
					vos[i].setValue(28,
									format.formatAmount(
											(vos[i].getValue(28) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(28)
																	.toString()),
											pk_currtype));
					vos[i].setValue(25,
									format.formatAmount(
											(vos[i].getValue(25) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(25)
																	.toString()),
											pk_currtype));

					vos[i].setValue(18,
									format.formatAmount(
											(vos[i].getValue(18) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(18)
																	.toString()),
											pk_currtype));
					vos[i].setValue(19,
									format.formatAmount(
											(vos[i].getValue(19) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(19)
																	.toString()),
											pk_currtype));
					vos[i].setValue(20,
									format.formatAmount(
											(vos[i].getValue(20) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(20)
																	.toString()),
											pk_currtype));
					vos[i].setValue(17,
									format.formatAmount(
											(vos[i].getValue(17) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(17)
																	.toString()),
											pk_currtype));

					vos[i].setValue(22,
									format.formatAmount(
											(vos[i].getValue(22) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(22)
																	.toString()),
											pk_currtype));
					vos[i].setValue(23,
									format.formatAmount(
											(vos[i].getValue(23) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(23)
																	.toString()),
											pk_currtype));
					vos[i].setValue(24,
									format.formatAmount(
											(vos[i].getValue(24) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(24)
																	.toString()),
											pk_currtype));
					vos[i].setValue(21,
									format.formatAmount(
											(vos[i].getValue(21) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(21)
																	.toString()),
											pk_currtype));

					vos[i].setValue(14,
									format.formatAmount(
											(vos[i].getValue(14) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(14)
																	.toString()),
											pk_currtype));
					vos[i].setValue(15,
									format.formatAmount(
											(vos[i].getValue(15) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(15)
																	.toString()),
											pk_currtype));
					vos[i].setValue(16,
									format.formatAmount(
											(vos[i].getValue(16) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(16)
																	.toString()),
											pk_currtype));
					vos[i].setValue(13,
									format.formatAmount(
											(vos[i].getValue(13) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(13)
																	.toString()),
											pk_currtype));

					vos[i].setValue(14,
									format.formatAmount(
											(vos[i].getValue(41) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(41)
																	.toString()),
											pk_currtype));
					vos[i].setValue(46,
									format.formatAmount(
											(vos[i].getValue(46) == null) ? null
													: new UFDouble(
															vos[i]
																	.getValue(46)
																	.toString()),
											pk_currtype));
					vos[i].setValue(44,
									format.formatAmount(
											(vos[i].getValue(44) == null) ? null
													: new UFDouble(vos[i]
															.getValue(44)
															.toString()),
											pk_currtype));
					vos[i].setValue(39,
									format.formatAmount(
											(vos[i].getValue(39) == null) ? null
													: new UFDouble(vos[i]
															.getValue(39)
															.toString()),
											pk_currtype));

					vos[i].setValue(14,
									format.formatAmount(
											(vos[i].getValue(40) == null) ? null
													: new UFDouble(vos[i]
															.getValue(40)
															.toString()),
											pk_currtype));
					vos[i].setValue(45,
									format.formatAmount(
											(vos[i].getValue(45) == null) ? null
													: new UFDouble(vos[i]
															.getValue(45)
															.toString()),
											pk_currtype));
					vos[i].setValue(42,
									format.formatAmount(
											(vos[i].getValue(42) == null) ? null
													: new UFDouble(vos[i]
															.getValue(42)
															.toString()),
											pk_currtype));
					vos[i].setValue(38,
									format.formatAmount(
											(vos[i].getValue(38) == null) ? null
													: new UFDouble(vos[i]
															.getValue(38)
															.toString()),
											pk_currtype));

				} catch (Exception e) {
					// A failure ends the work on that row only; the next row is still processed.
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Lays out the columns from the flags in format and syncs the combo box to the quantity flag.
	 * It relies on recoveTableFormat having created the bridge before resetTableCols is called.
	 */
	private void resetFormat(BillFormatVO format) {

		boolean isTwoWayBalance = false;
		boolean isNumberFormat = false;
		format.isMultiOrg();
		boolean isMultiCurrType = format.isMultiCurrType();
		isNumberFormat = format.isNumberFormat();
		boolean isLocAuxCurrType = format.isLocAuxCurrType();
		boolean isLocCurrType = format.isLocCurrType();
		boolean isAuxCurrType = format.isAuxCurrType();

		isTwoWayBalance = format.isTwoWayBalance();

		// Must come first: every later step only hides, so skipping it would keep columns hidden
		// by an earlier layout.
		recoveTableFormat(); // 全部按满格显示

		// 币种
		if (!isMultiCurrType) {
			// With one currency queried, the per-row currency name column is redundant.
			getReportBase().hideColumn(new String[] { "bodycurrtypename" });
		}

		// The one-sided layout hides the separate debit and credit opening and closing columns;
		// the two-way layout hides the direction and single balance columns instead.
		if (!isTwoWayBalance) {
			getReportBase().hideColumn(
					new String[] { "initdebitquant", "initdebitamount",
							"initdebitauxamount", "initdebitlocamount",
							"initcreditquant", "initcreditamount",
							"initcreditauxamount", "initcreditlocamount",

							"enddebitquant", "enddebitamount",
							"enddebitauxamount", "enddebitlocamount",
							"endcreditquant", "endcreditamount",
							"endcreditauxamount", "endcreditlocamount" });
		} else {
			getReportBase().hideColumn(
					new String[] { "direct", "beginbalancequantity",
							"beginbalanceamount", "beginfracbalanceamount",
							"beginlocalbalanceamount",

							"enddirect", "endbalancequantity",
							"endbalanceamount", "endfracbalanceamount",
							"endlocalbalanceamount" });
		}

		// Hides every quantity column of both layouts.
		if (!isNumberFormat) {
			getReportBase().hideColumn(
					new String[] { "beginbalancequantity", "debitquantity",
							"creditquantity", "accumdebitquantity",
							"accumcreditquantity", "endbalancequantity",

							"initdebitquant", "initcreditquant",
							"enddebitquant", "endcreditquant" });
		}

		// Without local plus foreign display, foreign amounts are always hidden; if only local
		// currency was queried, the original amounts go too, leaving local amounts.
		if (!isLocAuxCurrType) {
			getReportBase().hideColumn(
					new String[] { "beginfracbalanceamount", "fracdebitamount",
							"fraccreditamount", "accumfracdebitamount",
							"accumfraccreditamount", "endfracbalanceamount",

							"initdebitauxamount", "initcreditauxamount",
							"enddebitauxamount", "endcreditauxamount" });

			// Example: a local-currency query, one-sided, without quantities, keeps the local
			// begin, debit, credit, accumulated and end balance columns and hides the rest of the
			// amount columns.
			if (isLocCurrType) {
				getReportBase().hideColumn(
						new String[] { "beginbalanceamount", "debitamount",
								"creditamount", "accumdebitamount",
								"accumcreditamount", "endbalanceamount",

								"initdebitamount", "initcreditamount",
								"enddebitamount", "endcreditamount" });
			}
		}
		else {
			// With local plus foreign display, a local-only query leaves only the local columns
			// and a foreign-only query leaves only the foreign columns.
			if (isLocCurrType) {
				getReportBase().hideColumn(
						new String[] { "beginbalanceamount", "debitamount",
								"creditamount", "accumdebitamount",
								"accumcreditamount", "endbalanceamount",

								"beginfracbalanceamount", "fracdebitamount",
								"fraccreditamount", "accumfracdebitamount",
								"accumfraccreditamount", "endfracbalanceamount",

								"initdebitamount", "initcreditamount",
								"enddebitamount", "endcreditamount",

								"initdebitauxamount", "initcreditauxamount",
								"enddebitauxamount", "endcreditauxamount" });
			}
			// 外币和本币分开显示
			if (isAuxCurrType) {
				getReportBase().hideColumn(
						new String[] { "beginbalanceamount", "debitamount",
								"creditamount", "accumdebitamount",
								"accumcreditamount", "endbalanceamount",

								"beginlocalbalanceamount", "localdebitamount",
								"localcreditamount", "accumlocaldebitamount",
								"accumlocalcreditamount", "endlocalbalanceamount",

								"initdebitamount", "initcreditamount",
								"enddebitamount", "endcreditamount",

								"initdebitlocamount", "initcreditlocamount",
								"enddebitlocamount", "endcreditlocamount" });
			}

		}

		// 显示隐藏list数值型单元格的格式
		if (isNumberFormat) {
			// Keeps the combo box showing the current quantity flag when the layout was driven by
			// setTableData rather than by the combo itself.
			getcbFormat().setSelectedItem(
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000125"));
		} else {
			getcbFormat().setSelectedItem(
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000126"));
		}

		// The bridge rebuilds its column set after the hide calls above.
		bridge.resetTableCols();
		// Hides the template item whose key is the empty string.
		getReportBase().hideColumn(new String[] { "" });
		// The year column appears only when the query spans more than one year.
		if(!format.isIsMultiyear())
			getReportBase().getBody_Item("year").setShow(false);
		else
			getReportBase().getBody_Item("year").setShow(true);

	}

	/**
	 * Hook for subclasses; does nothing here.
	 */
	protected void setTableColVisibility(int[] colsNum, boolean isVisiabled) {

	}

	/**
	 * Loads query results into the report. It derives the layout flags from the query, resolves
	 * company and currency keys and fills the header labels. It then builds rounded display rows
	 * and lays out the columns. Last, it hands display and raw rows to the bridge.
	 */
	public void setTableData(BalanceBSVO[] vos, GlQueryVO qryVO) {
//		 显示是否多年的列
		getFormat().setIsMultiyear(true);
		// 是否多账簿
		if (qryVO.getPk_glorgbook().length > 1 && !qryVO.isMultiCorpCombine()) {
			// Several books not merged into one company count as multi-book.
			getFormat().setMultiOrg(true);
		} else {
			getFormat().setMultiOrg(false);
		}

		// 是否多币种，或本位币币种
		getFormat().setLocAuxCurrType(qryVO.isLocalFrac());
		// Cleared before the currency-name checks so flags from an earlier query do not carry
		// over.
		getFormat().setLocCurrType(false);
		getFormat().setAuxCurrType(false);
		// Currency mode is chosen from the query's currency name: all currencies, local only or
		// foreign only; any other name leaves both single-currency flags false.
		if (qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE)) {
			getFormat().setMultiCurrType(true);
		} else {
			getFormat().setMultiCurrType(false);
			if (qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE)) {
				getFormat().setLocCurrType(true);
			}
			if (qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE)) {
				getFormat().setAuxCurrType(true);
			}

		}

		// 是否双向
		getFormat().setTwoWayBalance(qryVO.getFormatVO().isTwoWayBalance());

		// A null or empty result becomes an empty array so later loops run zero times.
		if (vos == null || vos.length == 0) {
			vos = new BalanceBSVO[0];
		}

		// Lookup failures are shown to the user but do not stop the load; the keys keep their
		// earlier values.
		try {
			pk_defaultCorp = getPk_corp(qryVO.getBaseGlOrgBook());
			boolean isLocalAux = qryVO.isLocalFrac();
			// Only a local plus foreign query needs the foreign currency key.
			if (isLocalAux) {
				pk_auxCurrType = GLParaDataCache.getInstance().PkFracCurr(
						qryVO.getBaseGlOrgBook());
			}
			pk_locCurrType = GLParaDataCache.getInstance().PkLocalCurr(
					qryVO.getBaseGlOrgBook());
		} catch (Exception ex) {
			handleException(ex);
		}
		// Header text has the form startYear.startPeriod-endYear.endPeriod.
		getlbPeriod().setText(qryVO.getYear()+"."+ qryVO.getPeriod()+"-"+ qryVO.getEndYear()+"."+qryVO.getEndPeriod());
		getlbCurrType().setText(qryVO.getCurrTypeName());
		getUILabelOrgNameAndCode().setText(getOrgNames(qryVO));
		// Overrides the value set at the top; formatTableData reads this flag to decide whether
		// the year is part of the grouping key.
		if(!qryVO.getYear().equals(qryVO.getEndYear()))
			getFormat().setIsMultiyear(true);
		else
			getFormat().setIsMultiyear(false);

		// Returns null for an empty result; the null is stored and passed on as is.
		BalanceBSShowVO[] showVos = formatTableData(vos);
		this.showDatas = showVos;
		resetFormat(getFormat());
		// The bridge is told whether more than one book was queried, whether or not they were
		// merged.
		bridge.setMutiCorpQ(qryVO.getPk_glorgbook().length > 1);
		//清掉多账簿合计行的名称,因为树表不显示非树节点的合计行
		this.cleanTotalRowOrgbookName(vos, qryVO,showVos);
		// Total-row names must be cleared before this call, since the bridge takes the rows as
		// they stand.
		bridge.setData((CircularlyAccessibleValueObject[]) showVos, vos);
		// 隐藏最后一列
		getReportBase().hideColumn(new String[] { "" });
	}

	/**
	 * 清掉多账簿合计行的名称,因为树表不显示非树节点的合计行
	 * @param vos |将vos设值到显示值前,用vos里的值的判断是否为合计行
	 */
	private void cleanTotalRowOrgbookName(BalanceBSVO[] vos, GlQueryVO qryVO, BalanceBSShowVO[] showVos) {
		// Only multi-book queries have book total rows to clear.
		if (qryVO.getPk_glorgbook().length > 1) {
			// A display row is a total row when its bodysubjcode text equals the localized total
			// label.
			for (int i =0;showVos != null && i < showVos.length;i++) {
				String strName =	showVos[i].getAttributeValue("bodysubjcode").toString();
				if(strName.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000115")))
				{
					showVos[i].setAttributeValue("glorgbookname",null);
				}
			}
			// The raw rows get the same treatment, using slot 0 for the label and clearing slot
			// 61; each row's failure is printed and skipped.
			for (int i = 0; i < vos.length; i++) {
				try {
					String strName = vos[i].getValue(0).toString();
					if (strName.equals(nc.ui.ml.NCLangRes.getInstance()
							.getStrByID("20023030", "UPP20023030-000115"))) {
						vos[i].setValue(61, null);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		
	}

	/**
	 * 得到多账簿号与名称的串
	 */
	private String getOrgNames(GlQueryVO qryVO) {
		// Builds "code+name" pairs joined by commas: books with codes C1, C2 and names N1, N2 give
		// ",C1N1,C2N2", then the leading comma is cut to "C1N1,C2N2".
		String[] strPkorgbooks = qryVO.getPk_glorgbook();
		String strorgName = "";
		GlorgbookVO[] orgbookVOs = new GlorgbookVO[strPkorgbooks.length];
		try {
			for (int i = 0; i < strPkorgbooks.length; i++) {
				orgbookVOs[i] = BDGLOrgBookAccessor
						.getGlOrgBookVOByPrimaryKey(strPkorgbooks[i]);
				// If a lookup fails, the loop stops and the names gathered so far are still
				// returned.
				strorgName += "," + orgbookVOs[i].getGlorgbookcode() + orgbookVOs[i].getGlorgbookname();
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		// With no books the empty string is returned unchanged.
		if (strorgName.length() > 0)
			strorgName = strorgName.substring(1);
		return strorgName;
	}

	/**
	 * Returns the period header component, or null if it has none.
	 */
	public UIRefPane getlbPeriod() {
		JComponent jp = (JComponent) getReportBase().getHeadItem("period")
				.getComponent();
		if (jp != null) {
			return (UIRefPane) jp;
		}
		return null;
	}

	/**
	 * The template is created and loaded on the first call; every later call returns the same
	 * instance.
	 */
	public ReportBaseClass getReportBase() {
		if (m_ReportTemplet == null) {
			m_ReportTemplet = new nc.ui.pub.report.ReportBaseClass(false);

			m_ReportTemplet.setName("ReportBase");
			resetTemplet();
		}
		return m_ReportTemplet;
	}

	/**
	 * 恢复模版。
	 */
	private void resetTemplet() {
		/* 读入新的模版 */
		try {
			// Loads the template for the current book, this node code, the current user and
			// template type "2".
			String pk_user = ClientEnvironment.getInstance().getUser()
					.getPrimaryKey();
			String pk_glorgbook = ((GlorgbookVO) ClientEnvironment
					.getInstance().getValue("pk_glorgbook")).m_pk_glorgbook;
			// Inside this method getReportBase returns the field already set by the caller, so the
			// calls below do not create a second template.
			m_ReportTemplet.setTempletID(pk_glorgbook, "20028002", pk_user,
					null, null, "2");

			// 从表头的鼠标监听器中去掉 ToolTipManager
			MouseListener[] listeners = m_ReportTemplet.getSuperTable()
					.getTableHeader().getMouseListeners();
			// Only the first ToolTipManager found among the header's mouse listeners is removed.
			if (listeners != null && listeners.length > 0) {
				for (int i = 0; i < listeners.length; i++) {
					if (listeners[i] instanceof javax.swing.ToolTipManager) {
						m_ReportTemplet.getSuperTable().getTableHeader()
								.removeMouseListener(listeners[i]);
						break;
					}
				}
			}
			// Turns off the body's popup menu and allows selection of one whole row at a time, the
			// row getSelectedRow reports.
			m_ReportTemplet.getBodyPanel().setBBodyMenuShow(false);
			getReportBase().getBillTable().setCellSelectionEnabled(false);
			getReportBase().getBillTable().setRowSelectionAllowed(true);
			getReportBase().getBillTable().setSelectionMode(
					ListSelectionModel.SINGLE_SELECTION);
		} catch (java.lang.Throwable exception) {

			handleException(exception);
		}
	}

	/**
	 * 异常处理。
	 * 
	 * @param exception
	 *            java.lang.Exception
	 */
	private void handleException(java.lang.Throwable exception) {

		/* 将未捕捉到的异常记录下来 */
		Logger.error(exception.getMessage(),exception);
		// Logs the error and also shows it in a dialog owned by this panel, with a localized title
		// and the exception message.
		nc.ui.pub.beans.MessageDialog.showErrorDlg(this, nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000196"),
				exception.getMessage());
	}

	/**
	 * Returns the currency header component, or null.
	 */
	public UIRefPane getlbCurrType() {
		JComponent jp = (JComponent) getReportBase().getHeadItem("currtypename")
				.getComponent();
		if (jp != null) {
			return (UIRefPane) jp;
		}
		return null;
	}

	/**
	 * Returns null when the template has no glorgbookname header item.
	 */
	public UIRefPane getUILabelOrgNameAndCode() {
		BillItem bit=getReportBase().getHeadItem("glorgbookname");
		if(bit==null)
			return null;
		// The width is set again on every call.
		bit.setWidth(3);
		JComponent jp = (JComponent) getReportBase().getHeadItem(
				"glorgbookname").getComponent();
		if (jp != null) {
			return (UIRefPane) jp;
		}
		return null;
	}

	/**
	 * The layout combo box is the booktype header item's component.
	 */
	public UIComboBox getcbFormat() {
		JComponent jp = (JComponent) getReportBase().getHeadItem("booktype")
				.getComponent();
		if (jp != null) {
			return (UIComboBox) jp;
		}
		return null;
	}

	/**
	 * Returns -1 when no row is selected, as JTable does.
	 */
	public int getSelectedRow() {
		return getReportBase().getBillTable().getSelectedRow();
	}

	/**
	 * Returns null if the lookup fails; the error is only printed.
	 */
	private String getPk_corp(String Pk_orgbook) {
		String corp = null;
		try {
			corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return corp;
	}

	/**
	 * Created on first use and reused.
	 */
	private GlCurrAmountFormat getCurrAmountFormat() {
		if (amountFormat == null) {
			amountFormat = new GlCurrAmountFormat();
		}
		return amountFormat;
	}
	/**
	 * Created on first use and reused.
	 */
	private GlNumberFormat getNumFormat() {
		if (numFormat == null) {
			numFormat = new GlNumberFormat();
		}
		return numFormat;
	}
	/**
	 * Returns the quantity digits for the row's company. It reads the book key in slot 59, maps it
	 * to a company and caches the company's digit. If the company has no digit, it uses the base
	 * book company's digit, also cached.
	 */
	private int getNumDigit(BalanceBSVO vo) {
		String pk_corp =null;
		try{
		String  pk_glorgbook = (String) vo.getValue(59);
		pk_corp = getPk_corp(pk_glorgbook);
		// An uncached company is looked up; an already cached company falls through to the lookup
		// at the end.
		if (vo != null && !numDigHash.containsKey(pk_corp)) {

			Integer digit = null;
			if (pk_corp != null && !pk_corp.trim().equals("")) {
				digit = GLParaDataCache.getInstance().getQuantityDigit(pk_corp);
			}
			// No company or no digit for it: fall back to the default company's cached digit.
			if (digit == null) {
				if (!numDigHash.containsKey(pk_defaultCorp)) {
					digit = GLParaDataCache.getInstance().getQuantityDigit(
							pk_defaultCorp);
					numDigHash.put(pk_defaultCorp, digit);
				}
				return ((Integer) (numDigHash.get(pk_defaultCorp))).intValue();
			}
			numDigHash.put(pk_corp, digit);
			return digit.intValue();
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Reached for cached companies or after an exception; with no company key the default of 2
		// digits is used.
		if (pk_corp != null && !pk_corp.trim().equals("")) {
			return ((Integer) (numDigHash.get(pk_corp))).intValue();
		}
		return 2;
	}
	/**
	 * Rounds one raw value for display, with the precision chosen by which case group the slot
	 * number falls in. Quantities use the company digit, the next group the row currency from slot
	 * 4, then the foreign currency and last the local currency.
	 */
	private Object getValueAfterDigit(nc.vo.gl.balancebooks.BalanceBSVO vo,
			int key) {
		Object objtemp = null;
		// Default of 2 digits, used by the foreign-currency group when no foreign key was
		// resolved.
		int digit = 2;
		try {
			objtemp = vo.getValue(key);
			switch (key) {
			// 数量型精度根据公司的数量精度
			case 5:
			case 9:
			case 13:
			case 17:
			case 21:
			case 25:
			case 29:
			case 33:
			case 38:
			case 39:
				// Null quantities show as zero; others are set to the company's quantity scale
				// with rounding mode 4.
				if(objtemp==null)
					objtemp=new UFDouble(0);
				else
					objtemp = ((UFDouble) objtemp).setScale(getNumDigit(vo), 4);
				break;
			// 原币精度根据币种设置
			case 6:
			case 10:
			case 14:
			case 18:
			case 22:
			case 26:
			case 30:
			case 34:
			case 40:
			case 41: {
				// Slot 4 holds the row's currency key; null, empty or the literal Z string fall
				// back to the local currency's digits.
				Object currtypePk = vo.getValue(4);
				if(objtemp==null)
					objtemp=new UFDouble(0);
				else if (currtypePk != null
						&& !currtypePk.toString().equals("")
						&& !currtypePk.toString().equals("ZZZZZZZZZZZZZZZZZZZZ")) {
					digit = CurrencyDataCache.getInstance().getCurrtypeBypk(
								currtypePk.toString()).getCurrdigit();
					objtemp = ((UFDouble) objtemp).setScale(digit, 4);
				}
				else {
					digit = CurrencyDataCache.getInstance().getCurrtypeBypk(
									pk_locCurrType).getCurrdigit();
					objtemp = ((UFDouble) objtemp).setScale(digit, 4);
				}

				break;
			}
			// 外币精度根据组织账簿中外币设置
			case 7:
			case 11:
			case 15:
			case 19:
			case 23:
			case 27:
			case 31:
			case 35:
			case 45:
			case 46:
				// Null foreign amounts become zero, like the two groups above.
				if (pk_auxCurrType != null) {
					digit = CurrencyDataCache.getInstance().getCurrtypeBypk(
							pk_auxCurrType).getCurrdigit();
				}
				if(objtemp==null)
					objtemp=new UFDouble(0);
				else
					objtemp = ((UFDouble) objtemp).setScale(digit, 4);
				break;
			// 本位币精度根据组织账簿中本位币设置
			case 8:
			case 12:
			case 16:
			case 20:
			case 24:
			case 28:
			case 32:
			case 36:
			case 42:
			case 44:
				// Unlike the other groups, a null local amount stays null.
				if (objtemp != null) {
					digit = CurrencyDataCache.getInstance().getCurrtypeBypk(
							pk_locCurrType).getCurrdigit();

					objtemp = ((UFDouble) objtemp).setScale(digit, 4);
				}
				break;
			default:
				break;
			}

		} catch (Exception e) {
			// Any failure, such as an unknown currency key, makes the whole value null.
			Logger.error("精度控制时出现错误", e);
			return null;
		}
		return objtemp;
	}
	/**
	 * Turns each raw row into a display row keyed by the template's body item keys, and adds a
	 * glorgcode tree key. Returns null for null or empty input.
	 */
	private BalanceBSShowVO[] formatTableData(BalanceBSVO[] vos) {
		if (vos != null && vos.length != 0) {
			BalanceBSShowVO[] showVos = new BalanceBSShowVO[vos.length];
			// The template's body items decide which keys each display row gets and in what order.
			ReportItem[] body_Items = getReportBase().getBody_Items();
			BillItem item = null;
			for (int row = 0; row < vos.length; row++) {
				showVos[row] = new BalanceBSShowVO();
				for (int col = 0; col < body_Items.length; col++) {
					item = (BillItem) body_Items[col];
					String strKey = item.getKey();
					Object value = null;
					try {

 						// Each string key is turned into the numeric slot used by the raw row.
 						int key = BalanceKeyConvertTool.getIntKey(strKey);
						value = getValueAfterDigit(vos[row], key);
						// Direction codes become constants: 1 is DEBIT, 2 is CREDIT and anything
						// else is ZERO.
						if (strKey.equals("direct")
								|| strKey.equals("enddirect")) {
							Integer iTemp = (Integer) value;
							if (iTemp.intValue() == 1)
								value = nc.vo.gl.accbook.OrientConst.DEBIT;
							else if (iTemp.intValue() == 2)
								value = nc.vo.gl.accbook.OrientConst.CREDIT;
							else
								value = nc.vo.gl.accbook.OrientConst.ZERO;
						}

					} catch (Exception ee) {

						handleException(ee);
					}
					showVos[row].setAttributeValue(strKey, value);
				}
				// 加入内编码
				try {

					// Numbers each distinct subject code, plus the year when multi-year, in order
					// of first appearance, starting at "1001". Example: codes A, B, A give A to
					// "1001" and B to "1002".
					int num = 1;
					HashMap subjCodeInnerCodeMap = new HashMap();
					String strSubjCode = null;
					// The map covers all rows, so rows that share a subject code get the same
					// prefix.
					for (int k = 0; k < vos.length; k++) {
						strSubjCode = null;
						if(!getFormat().isIsMultiyear())
							strSubjCode = vos[k].getValue(0).toString();
						else
							strSubjCode = vos[k].getValue(0).toString()+vos[k].getValue(64).toString();
						// A key seen before keeps its first number.
						if (subjCodeInnerCodeMap.get(strSubjCode) == null) {
							subjCodeInnerCodeMap.put(strSubjCode,new Integer(1000 + num).toString());
							num++;
						}
					}
					// glorgcode is the row's number followed by slot 60, the key the bridge was
					// built on.
					if(!getFormat().isIsMultiyear())
						showVos[row].setAttributeValue("glorgcode",subjCodeInnerCodeMap.get(vos[row].getValue(0).toString()).toString()+vos[row].getValue(60));
					else
						showVos[row].setAttributeValue("glorgcode",subjCodeInnerCodeMap.get(vos[row].getValue(0).toString()+vos[row].getValue(64).toString()).toString()+vos[row].getValue(60));

				} catch (Exception ee) {

					handleException(ee);
				}

			}
			return showVos;
		}
		return null;
	}

	/**
	 * Null until recoveTableFormat or setBridge has run.
	 */
	public BillCardTreeTableBridge getBridge() {
		return bridge;
	}

	public void setBridge(BillCardTreeTableBridge bridge) {
		this.bridge = bridge;
	}

	/**
	 * Display rows from the last setTableData call, or null when that call had no rows.
	 */
	public nc.vo.gl.balancebooks.BalanceBSShowVO[] showDatas = null;

	public nc.vo.gl.balancebooks.BalanceBSShowVO[] getShowDatas() {
		return showDatas;
	}

	/**
	 * Requires the bridge to exist.
	 */
	public CreateTreeTableTool getTreeTableTool() {
		return getBridge().getCttt();
	}

	// 增加修改监听器
	private nc.ui.gl.IDetailView m_newbalancebookView = null;

	/**
	 * Only one listener is kept; a later call replaces the earlier one.
	 */
	public void addNewbalancebookViewListener(
			nc.ui.gl.IDetailView newbalancebookView) {
		m_newbalancebookView = newbalancebookView;
	}

	// 双击进入明细账
	public void mouseClicked(MouseEvent paramMouseEvent) {
		// Only double clicks on the report's bill table open the details; a listener must have
		// been registered first.
		if (paramMouseEvent.getSource() == getReportBase().getBillTable()) {
			if (paramMouseEvent.getClickCount() == 2) {
				m_newbalancebookView.openDetails();
			}
		}

	}

	/**
	 * The other mouse events are not used.
	 */
	public void mousePressed(MouseEvent paramMouseEvent) {
	}

	public void mouseReleased(MouseEvent paramMouseEvent) {
	}

	public void mouseEntered(MouseEvent paramMouseEvent) {
	}

	public void mouseExited(MouseEvent paramMouseEvent) {
	}
}
