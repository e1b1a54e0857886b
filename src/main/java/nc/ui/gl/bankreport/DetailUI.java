/*
 * Shows a general-ledger detail report as a Swing panel: a two-row header of read-only fields and
 * a format combo box above a table whose leading columns sit in a separate row-header table,
 * fixTable. Both tables share one TableFormatTackle built from ColFormatVO entries, and columns
 * are hidden by matching integer column keys rather than positions. setTableData is the entry
 * point for each query: it loads the row data into both models, turns the GlQueryVO into
 * BillFormatVO flags and header texts, then calls resetFormat. resetFormat first shows every
 * column and then hides the key set those flags select; the combo box feeds back into the same
 * method through itemStateChanged.
 */
package nc.ui.gl.bankreport;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.itf.fi.pub.GLOrgBookAcc;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.IVoucherView;
import nc.ui.gl.accbook.BillFormatVO;
import nc.ui.gl.accbook.CopyTwoTableUtil;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.accbook.TwoTableListSelectionListener;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.detail.DetailFixTableModel;
import nc.ui.gl.detail.DetailTableModel;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.bill.panel.PanelContent;
import nc.vo.gl.accbook.ColFormatVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;

/**
 * Acts as its own mouse listener for double clicks on either table and its own item listener for
 * the format combo; the header components are created lazily by their getters.
 */
public class DetailUI extends UIPanel implements MouseListener,ItemListener {
	
	
	int[] commonVis = new int[] {};

	//各列隐藏的下标（对应colFormatvo的key）
	int[] numberVis = { 6, 9, 13, 31 };
	/**
	 * Column key of the currency column, hidden whenever the format is not multi-currency.
	 */
	int currtypeVis = 4;
	/**
	 * Each of these three key groups takes one key from the 9–12, 13–16 and 31–34 bands;
	 * resetFormat hides whole groups depending on which currency view is active.
	 */
	int[] OrigCurrTypeVis = { 10, 14, 32 };
	int[] LocCurrTypeVis = { 12, 16, 34 };
	int[] AuxCurrTypeVis = { 11, 15, 33 };
	/**
	 * LocRate and AuxRate are the keys of the single columns 8 and 7; they are hidden together
	 * with the Orig or Aux groups.
	 */
	int LocRate = 8;
	int AuxRate = 7;
	/**
	 * Created on first use by getFormat; setTableData writes its flags and resetFormat reads them,
	 * so it carries the display state between queries.
	 */
	private BillFormatVO format;
	/**
	 * Copied from the query in setTableData.
	 */
	private boolean isLocalFrac = false;

	/**
	 * Row index last synchronised by valueChanged; stays -1 until a selection has been handled
	 * there.
	 */
	public int m_intCurrentIndex = -1;

	/**
	 * Header widgets built lazily by the getters below; each getter places its component relative
	 * to the one before it, so asking for one builds its left-hand neighbours first.
	 */
	private UIPanel ivjHeadPanel = null;
	private UIComboBox ivjbillType = null;
	private UITextField ivjcurrType = null;
	private UILabel ivjlabel = null;
	private UILabel ivjlabel2 = null;
	private UITablePane ivjMyTablePane = null;
	private UITextField ivjtime = null;
	private UILabel ivjLabel;
	private UITextField ivjorgbookname;
	private UITextField ivjtime1 = null;
	private UILabel ivjUILabel2 = null;
	private UILabel ivjUILabel21 = null;

	/**
	 * Text appended to the subject heading in setTableData; it is read there, so it must be set
	 * beforehand to appear.
	 */
	private String assName = "";

	/**
	 * Row-header table that holds the frozen columns; it shares the TableFormatTackle and the row
	 * data with the main table.
	 */
	UITable fixTable = new UITable();
	DetailFixTableModel fixModel = new DetailFixTableModel();
	/**
	 * Replaced by a new model on each initTable call; null until then.
	 */
	private DetailTableModel m_model;

	/**
	 * Builds the full panel with the standard column set, with no bank-only column.
	 */
	public DetailUI() {
		super();
		initialize();
	}

	/**
	 * When equal to "bank", initColFormatVO adds the extra column with key 188; it is read during
	 * initialize, so only the constructor below can set it in time.
	 */
	private String dailyStyle = null;

	/**
	 * Stores the style before initialize so the column layout can include the bank column.
	 */
	public DetailUI(String daily) {
		super();
		this.dailyStyle = daily;
		initialize();
	}

	/**
	 * @param layout java.awt.LayoutManager
	 */
	public DetailUI(LayoutManager layout) {
		// This constructor and the two after it skip initialize, so no components, models or
		// listeners exist afterwards and getTableModel returns null.
		super(layout);
	}

	/**
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public DetailUI(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}


	/**
	 * @param isDoubleBuffered boolean
	 */
	public DetailUI(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * 返回 billType 特性值。
	 * @return nc.ui.pub.beans.UIComboBox
	 */
	private UIComboBox getbillType() {
		// Lazily created; any Throwable during setup is only logged by handleException, and the
		// getter then returns whatever was assigned, possibly a half-configured or null component.
		if (ivjbillType == null) {
			try {
				ivjbillType = new UIComboBox();
				ivjbillType.setName("billType");
				// Sits right of getlabel on the same row; its width is measured from a sample
				// caption string, so both combo items fit.
				ivjbillType.setBounds(
					CompConsts.getXByBefore(getlabel(), 0),
					getlabel().getY(),
					CompConsts.getSelWidth("数量金额式"),
					CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbillType;
	}

	/**
	 * 返回 currType 特性值。
	 * @return nc.ui.pub.beans.UITextField
	 */
	public UITextField getcurrType() {
		// Same lazy pattern; placed right of label2 and sized from a sample caption string.
		if (ivjcurrType == null) {
			try {
				ivjcurrType = new UITextField();
				ivjcurrType.setName("currType");
				ivjcurrType.setText("");
				ivjcurrType.setBounds(
					CompConsts.getXByBefore(getlabel2(), 0),
					getlabel2().getY(),
					CompConsts.getSelWidth("所有币种"),
					CompConsts.getTextHeight());
				// Display-only: setTableData fills it with the query's currency name.
				ivjcurrType.setEditable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcurrType;
	}

	public BillFormatVO getFormat() {
		// Lazily created so callers and setTableData always get a non-null format holder.
		if (format == null) {
			format = new BillFormatVO();
		}
		return format;
	}

	/**
	 * 返回 HeadPanel 特性值。
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getHeadPanel() {
		if (ivjHeadPanel == null) {
			try {
				ivjHeadPanel = new UIPanel();
				PanelContent.getTopPanel(ivjHeadPanel, 2);
				ivjHeadPanel.setName("HeadPanel");
				// Absolute positioning: each child keeps the bounds its getter computed relative
				// to its neighbour.
				ivjHeadPanel.setLayout(null);
				ivjHeadPanel.add(getLabel(), null);
				ivjHeadPanel.add(getglorgbookname(), null);
				// Calling getHeadPanel recursively here returns the panel under construction,
				// because ivjHeadPanel was assigned before these add calls.
				getHeadPanel().add(
					getUILabel2(),
					getUILabel2().getName());
				getHeadPanel().add(gettime(), gettime().getName());
				getHeadPanel().add(
					getUILabel21(),
					getUILabel21().getName());
				getHeadPanel().add(gettime1(), gettime1().getName());
				getHeadPanel().add(
					getlabel2(),
					getlabel2().getName());
				getHeadPanel().add(
					getcurrType(),
					getcurrType().getName());
				getHeadPanel().add(
					getlabel(),
					getlabel().getName());
				getHeadPanel().add(
					getbillType(),
					getbillType().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHeadPanel;
	}

	private UILabel getLabel() {

		// First header field on the top row; the other components hang off its position directly
		// or through their neighbours.
		if (ivjLabel == null) {
			try {

				ivjLabel = new UILabel();
				ivjLabel.setName("Label");
				ivjLabel.setText(
					NCLangRes
						.getInstance()
						.getStrByID("2002004301", "UPP2002004301-000019"));
				// Anchored at the list-above margins from CompConsts; getglorgbookname and
				// getUILabel21 derive their positions from this label.
				ivjLabel.setBoundsAutoSize(
					CompConsts.getListAboveEmpH(),
					CompConsts.getListAboveEmpV());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel;
	}

	/**
	 * 返回 label 特性值。
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabel() {
		if (ivjlabel == null) {
			try {
				ivjlabel = new UILabel();
				ivjlabel.setName("label");
				ivjlabel.setText(
					NCLangRes
						.getInstance()
						.getStrByID("2002004301", "UPP2002004301-000023"));
				// Placed to the right of the currency field with gap argument 1, which puts the
				// format caption and combo at the end of the second row.
				ivjlabel.setBoundsAutoSize(
					CompConsts.getXByBefore(getcurrType(), 1),
					getcurrType().getY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel;
	}

	/**
	 * 返回 label2 特性值。
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabel2() {
		if (ivjlabel2 == null) {
			try {
				ivjlabel2 = new UILabel();
				ivjlabel2.setName("label2");
				ivjlabel2.setText(
					NCLangRes
						.getInstance()
						.getStrByID("2002004301", "UPP2002004301-000024"));
				// Follows the period field time1 on the second row.
				ivjlabel2.setBoundsAutoSize(
					CompConsts.getXByBefore(gettime1(), 1),
					gettime1().getY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel2;
	}

	/**
	 * 返回 MyTablePane 特性值。
	 * @return nc.ui.pub.beans.UITablePane
	 */
	private UITablePane getMyTablePane() {
		// The table inside this pane is the main (scrolling) table; initTable later installs
		// fixTable as its row header.
		if (ivjMyTablePane == null) {
			try {
				ivjMyTablePane = new UITablePane();
				ivjMyTablePane.setName("MyTablePane");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMyTablePane;
	}

	/**
	 * 返回 SelectedRow 特性值。
	 * @return int
	 */
	public int getSelectedRow() {
		// Returns -1 when no row is selected, as JTable does.
		return getMyTablePane().getTable().getSelectedRow();
	}

	/**
	 * 返回 TableModel 特性值。
	 * @return nc.ui.gl.detail.DetailTableModel
	 */
	public DetailTableModel getTableModel() {
		// Returns the model installed by the last initTable call.
		return m_model;
	}

	/**
	 * 返回 time 特性值。
	 * @return nc.ui.pub.beans.UITextField
	 */
	public UITextField gettime() {
		// Holds the subject heading built in setTableData; its width is twice the maximum
		// text-field width because the heading can be long.
		if (ivjtime == null) {
			try {
				ivjtime = new UITextField();
				ivjtime.setName("time");
				ivjtime.setText("");
				ivjtime.setBounds(
					CompConsts.getXByBefore(getUILabel2(), 0),
					getUILabel2().getY(),
					CompConsts.getTextFieldMaxWidth() * 2,
					CompConsts.getTextHeight());
				ivjtime.setEditable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtime;
	}

	/**
	 * 返回 orgbookname 特性值。
	 * @return nc.ui.pub.beans.UITextField
	 */
	public UITextField getglorgbookname() {
		// Shows the account book name looked up in setTableData.
		if (ivjorgbookname == null) {
			try {
				ivjorgbookname = new UITextField();
				ivjorgbookname.setName("ivjorgbookname");
				ivjorgbookname.setText("");
				ivjorgbookname.setBounds(
					CompConsts.getXByBefore(getLabel(), 0),
					getLabel().getY(),
					CompConsts.getTextFieldMaxWidth() * 2,
					CompConsts.getTextHeight());
				ivjorgbookname.setEditable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjorgbookname;
	}
	/**
	 * 返回 time1 特性值。
	 * @return nc.ui.pub.beans.UITextField
	 */
	public UITextField gettime1() {
		// Shows the period or date range string built in setTableData.
		if (ivjtime1 == null) {
			try {
				ivjtime1 = new UITextField();
				ivjtime1.setName("time1");
				ivjtime1.setText("");
				ivjtime1.setBounds(
					CompConsts.getXByBefore(getUILabel21(), 0),
					getUILabel21().getY(),
					CompConsts.getTextFieldMaxWidth(),
					CompConsts.getTextHeight());
				ivjtime1.setEditable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtime1;
	}

	/**
	 * 返回 UILabel2 特性值。
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel2() {
		// Caption for the subject heading field; setTableData rewrites the same resource text on
		// each load.
		if (ivjUILabel2 == null) {
			try {
				ivjUILabel2 = new UILabel();
				ivjUILabel2.setName("UILabel2");
				ivjUILabel2.setText(
					NCLangRes
						.getInstance()
						.getStrByID("2002004301", "UPP2002004301-000025"));
				ivjUILabel2.setBoundsAutoSize(
					CompConsts.getXByBefore(getglorgbookname(), 1),
					getglorgbookname().getY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel2;
	}

	/**
	 * 返回 UILabel21 特性值。
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel21() {
		// Starts the second header row: same x as getLabel, y just below it.
		if (ivjUILabel21 == null) {
			try {
				ivjUILabel21 = new UILabel();
				ivjUILabel21.setName("UILabel21");
				ivjUILabel21.setText(
					NCLangRes
						.getInstance()
						.getStrByID("2002004301", "UPP2002004301-000026"));
				ivjUILabel21.setBoundsAutoSize(
					getLabel().getX(),
					CompConsts.getYByBefore(getLabel()));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel21;
	}

	/**
	 * Every getter and initialize route their Throwables here; the error is written out and
	 * execution continues, so failures show only as missing or misplaced components.
	 */
	private void handleException(java.lang.Throwable exception) {

		Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);

	}

	/**
	 * Fills exactly 23 entries: keys 0–16, balance keys 30–34 and key 70. Keys 0–3 are the only
	 * ones marked frozen. This layout has no key 35, so hiding the year column has no effect if it
	 * is used.
	 */
	private ColFormatVO[] initColFormatVO() {
		ColFormatVO[] colFormats = new ColFormatVO[23];

		int col = 0;

		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(0);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002494"));
		colFormats[col].setColWidth(30);
		// The frozen flag is set for the first four keys only; all later columns are scrollable.
		colFormats[col].setFrozen(true);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.LEFT);
		// The first two columns share the same multi-head string, so they are grouped under a
		// single heading.
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0001787"));

		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(1);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002308"));
		colFormats[col].setColWidth(30);
		colFormats[col].setFrozen(true);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.LEFT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0001787"));
		
		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(2);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0000475"));
		colFormats[col].setColWidth(100);
		colFormats[col].setFrozen(true);
		colFormats[col].setVisiablity(true);
		colFormats[col].setMultiHeadStr(null);
		colFormats[col].setAlignment(SwingConstants.LEFT);
		
		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(3);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002185"));
		colFormats[col].setColWidth(120);
		colFormats[col].setFrozen(true);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.LEFT);
		colFormats[col].setMultiHeadStr(null);

		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(4);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0001755"));
		colFormats[col].setColWidth(40);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.LEFT);
		colFormats[col].setMultiHeadStr(null);
		
		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(5);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0001640"));
		colFormats[col].setColWidth(50);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.CENTER);
		colFormats[col].setMultiHeadStr(null);
		
		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(6);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0000741"));
		colFormats[col].setColWidth(60);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(null);
		
		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(7);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002095"));
		colFormats[col].setColWidth(60);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(null);
		
		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(8);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002092"));
		colFormats[col].setColWidth(60);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(null);
		
		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(9);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002282"));
		colFormats[col].setColWidth(60);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		// Keys 9–12 share one multi-head string, 13–16 another and 31–34 a third; the same key
		// order repeats in each band.
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0000330"));
		
		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(10);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0000901"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0000330"));
		
		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(11);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0003946"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0000330"));
		
		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(12);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002592"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0000330"));
		
		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(13);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002282"));
		colFormats[col].setColWidth(60);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0003846"));
		
		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(14);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0000901"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0003846"));
		
		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(15);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0003946"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0003846"));
		
		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(16);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002592"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0003846"));

		//余额列
		col ++;
		// Key 30 is a narrow centred column ahead of the 31–34 balance band.
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(30);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002301"));
		colFormats[col].setColWidth(25);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.CENTER);
		colFormats[col].setMultiHeadStr(null);

		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(31);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002282"));
		colFormats[col].setColWidth(60);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0000249"));

		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(32);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0000901"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0000249"));

		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(33);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0003946"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0000249"));

		col ++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(34);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002592"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0000249"));

		col++;
		colFormats[col] = new ColFormatVO();
		// Key 70 is the widest column; in this layout it is always present.
		colFormats[col].setColKey(70);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0003240"));
		colFormats[col].setColWidth(200);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setMultiHeadStr(null);
		colFormats[col].setAlignment(SwingConstants.RIGHT);

		return colFormats;
	}

	/**
	 * Builds the layout initTable uses. Its size must match exactly the columns added: 23 base
	 * entries (key 35, keys 0–16, keys 30–34), plus key 188 for the bank style and key 70 when
	 * isDispSettlement is true. Bank with settlement gives 23 + 1 + 1 = 25 entries.
	 */
	private ColFormatVO[] initColFormatVO(boolean isDispSettlement) {
		int num = 23;
		// The same "bank" test guards the extra column below; if the two conditions ever differ,
		// the array size and the entries written stop matching.
		if (dailyStyle != null && dailyStyle.equals("bank")) {
			num = 24;
		}
		if (isDispSettlement) {
			num = num + 1;
		}
		
		ColFormatVO[] colFormats = new ColFormatVO[num];
		int col = 0;

		//年度列，非跨年查询时隐藏
		colFormats[col] = new ColFormatVO();
		// Year column, key 35; resetFormat hides it unless the format's multiyear flag is set.
		colFormats[col].setColKey(35);
		colFormats[col].setColName("  " + NCLangRes.getInstance().getStrByID("common", "UC000-0001787") + "  ");
		colFormats[col].setColWidth(50);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.LEFT);

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(0);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002494"));
		colFormats[col].setColWidth(30);
		colFormats[col].setFrozen(true);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.LEFT);
     
		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(1);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002308"));
		colFormats[col].setColWidth(30);
		colFormats[col].setFrozen(true);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.LEFT);

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(2);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0000475"));
		colFormats[col].setColWidth(100);
		colFormats[col].setFrozen(true);
		colFormats[col].setVisiablity(true);
		colFormats[col].setMultiHeadStr(null);
		colFormats[col].setAlignment(SwingConstants.LEFT);

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(3);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002185"));
		colFormats[col].setColWidth(120);
		colFormats[col].setFrozen(true);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.LEFT);
		colFormats[col].setMultiHeadStr(null);

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(4);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0001755"));
		colFormats[col].setColWidth(40);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.LEFT);
		colFormats[col].setMultiHeadStr(null);

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(5);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0001640"));
		colFormats[col].setColWidth(80);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.CENTER);
		colFormats[col].setMultiHeadStr(null);

		//现金银行表多一列
		if (dailyStyle != null && dailyStyle.equals("bank")) {
			col++;
			colFormats[col] = new ColFormatVO();
			// Bank-only column inserted between key 5 and key 6, so later keys shift one array
			// position to the right but keep their keys, which is what the visibility code matches
			// on.
			colFormats[col].setColKey(188);
			colFormats[col].setColName(NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000007"));
			colFormats[col].setColWidth(80);
			colFormats[col].setFrozen(false);
			colFormats[col].setVisiablity(true);
			colFormats[col].setAlignment(SwingConstants.CENTER);
			colFormats[col].setMultiHeadStr(null);
		}

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(6);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0000741"));
		colFormats[col].setColWidth(60);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(null);

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(7);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002095"));
		colFormats[col].setColWidth(80);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(null);

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(8);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002092"));
		colFormats[col].setColWidth(80);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(null);

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(9);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002282"));
		colFormats[col].setColWidth(60);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0000330"));

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(10);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0000901"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0000330"));

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(11);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0003946"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0000330"));

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(12);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002592"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0000330"));

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(13);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002282"));
		colFormats[col].setColWidth(60);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0003846"));

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(14);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0000901"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0003846"));

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(15);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0003946"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0003846"));

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(16);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002592"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0003846"));

		//余额列
		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(30);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002301"));
		colFormats[col].setColWidth(40);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.CENTER);
		colFormats[col].setMultiHeadStr(null);

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(31);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002282"));
		colFormats[col].setColWidth(60);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0000249"));

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(32);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0000901"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0000249"));

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(33);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0003946"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0000249"));

		col++;
		colFormats[col] = new ColFormatVO();
		colFormats[col].setColKey(34);
		colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0002592"));
		colFormats[col].setColWidth(85);
		colFormats[col].setFrozen(false);
		colFormats[col].setVisiablity(true);
		colFormats[col].setAlignment(SwingConstants.RIGHT);
		colFormats[col].setMultiHeadStr(NCLangRes.getInstance().getStrByID("common", "UC000-0000249"));
		
		// col is advanced before the optional column, so the settlement entry lands at the slot
		// counted by num's extra 1.
		col++;
		if(isDispSettlement) {
			colFormats[col] = new ColFormatVO();
			colFormats[col].setColKey(70);
			colFormats[col].setColName(NCLangRes.getInstance().getStrByID("common", "UC000-0003240"));
			colFormats[col].setColWidth(85);
			colFormats[col].setFrozen(false);
			colFormats[col].setVisiablity(true);
			colFormats[col].setMultiHeadStr(null);
			colFormats[col].setAlignment(SwingConstants.LEFT);
			
			// After this col equals num, confirming every slot was filled.
			col++;
		}

		return colFormats;
	}

	/**
	 * Keeps the selection of both tables in step; setTableData detaches and reattaches it around
	 * data loading.
	 */
	private TwoTableListSelectionListener listener = null;

	/**
	 * Builds the layout and tables, wires the listeners, then applies the initial single-currency,
	 * single-book format.
	 */
	private void initialize() {
		try {
			// Items are added before the item listener is registered, so selecting the first item
			// here does not trigger itemStateChanged and resetFormat before the table exists.
			getbillType().addItem(NCLangRes
				.getInstance()
				.getStrByID("2002004301", "UPP2002004301-000027"));
			getbillType().addItem(NCLangRes
				.getInstance()
				.getStrByID("2002004301", "UPP2002004301-000028"));

			setName("DetailUI");
			setLayout(new BorderLayout());
			// Default size, also used by main to size its demo frame.
			setSize(770, 410);
			add(getPnlcenter(), BorderLayout.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Both tables report clicks to mouseClicked, so a double click on either one opens a
		// voucher.
		fixTable.addMouseListener(this);
		getMyTablePane().getTable().addMouseListener(this);

		// Must run before the selection listener and copy utility are attached, since those take
		// the table instances configured here.
		initTable();
		listener =
			new TwoTableListSelectionListener(
				fixTable,
				getMyTablePane().getTable());
		getMyTablePane().getTable().getSelectionModel().addListSelectionListener(
			listener);
		fixTable.getSelectionModel().addListSelectionListener(listener);

		// Copying from either table goes through CopyTwoTableUtil with both tables.
		CopyTwoTableUtil.getInstance().replaceCopy(
			fixTable,
			getMyTablePane().getTable());

		getbillType().addItemListener(this);
		// Lets the row header follow column resizing in the fixed header.
		fixTable.getTableHeader().addMouseMotionListener(
			new MyMouseMotionAdapter());

		getFormat().setMultiCurrType(false);
		getFormat().setMultiOrg(false);
		// Applies the initial flags, hiding the currency column and any other columns these flags
		// exclude, before any data is loaded.
		resetFormat(getFormat());

	}

	/**
	 * Rebuilds the models with the layout that has no settlement column (key 70 absent) and
	 * installs fixTable as the pane's row header.
	 */
	private void initTable() {
		UITable table = getMyTablePane().getTable();

		m_model = new DetailTableModel();

		ColFormatVO[] colVOs = initColFormatVO(false);
		TableFormatTackle vo = new TableFormatTackle();
		vo.setColFormatVO(colVOs);
		// Both models receive the same TableFormatTackle, so visibility changes made through it
		// reach both tables.
		m_model.setFormatVO(vo);
		fixModel.setFormatVO(vo);

		table.setModel(m_model);
		fixTable.setModel(fixModel);
		// Widths, alignment, visibility and multi-heads are applied after setModel, as they work
		// on the columns the new model creates.
		vo.setColWidth(table);
		vo.setAlignment(table);
		vo.setVisiablity(table);
		vo.setMultiHead(table);
		vo.setFixColWidth(fixTable);
		vo.setFixVisiablity(fixTable);
		vo.setFixMultiHead(fixTable);
		((DetailTableModel) table.getModel()).setFormatVO(vo);
		((DetailFixTableModel) fixTable.getModel()).setFormatVO(vo);

		// 设定固定列
		fixTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Putting fixTable in the row header keeps it still during horizontal scrolling while it
		// scrolls vertically with the main table; its header fills the upper-left corner.
		getMyTablePane().setRowHeaderView(fixTable);
		getMyTablePane().setCorner(
			JScrollPane.UPPER_LEFT_CORNER,
			fixTable.getTableHeader());
		// Auto-resize is off on both tables so the configured pixel widths are kept and the main
		// table scrolls horizontally.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

	}

	/**
	 * Same steps as initTable(), but the isDispSettlement flag decides whether the settlement
	 * column (key 70) is part of the layout.
	 */
	private void initTable(boolean isDispSettlement) {
		UITable table = getMyTablePane().getTable();

		m_model = new DetailTableModel();

		ColFormatVO[] colVOs = initColFormatVO(isDispSettlement);
		TableFormatTackle vo = new TableFormatTackle();
		vo.setColFormatVO(colVOs);
		m_model.setFormatVO(vo);
		fixModel.setFormatVO(vo);

		table.setModel(m_model);
		fixTable.setModel(fixModel);
		vo.setColWidth(table);
		vo.setAlignment(table);
		vo.setVisiablity(table);
		vo.setMultiHead(table);
		vo.setFixColWidth(fixTable);
		vo.setFixVisiablity(fixTable);
		vo.setFixMultiHead(fixTable);
		((DetailTableModel) table.getModel()).setFormatVO(vo);
		((DetailFixTableModel) fixTable.getModel()).setFormatVO(vo);

		// 设定固定列
		fixTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		getMyTablePane().setRowHeaderView(fixTable);
		getMyTablePane().setCorner(
			JScrollPane.UPPER_LEFT_CORNER,
			fixTable.getTableHeader());
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// JComboBox fires a DESELECTED event for the old item and a SELECTED event for the new
		// one; only the latter is handled, so one change runs resetFormat once.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// The 000028 item switches the number format off; any other selection switches it on.
			if (getbillType().getSelectedItem().toString().trim().equals(NCLangRes
				.getInstance()
				.getStrByID("2002004301", "UPP2002004301-000028"))) {
				getFormat().setNumberFormat(false);
			} else {
				getFormat().setNumberFormat(true);
			}

			// resetFormat re-selects the same item, so the combo value does not change again
			// there.
			resetFormat(getFormat());
		}
	}
	/**
	 * 启动程序的方法。
	 */
	public static void main(java.lang.String[] args) {
		// Stand-alone demo: shows an empty panel in a frame that exits the JVM when closed.
		try {
			JFrame frame = new JFrame();
			DetailUI aDetailUI;
			aDetailUI = new DetailUI();
			frame.setContentPane(aDetailUI);
			frame.setSize(aDetailUI.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			// The frame is shown first so its insets are known; it is then grown by the insets so
			// the content area stays at the panel's own 770×410.
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * 恢复表格的式样：全部列显示
	 */
	private void recoveTableFormat() {
		// Makes every column visible again so resetFormat can start from a full table before
		// hiding a new key set.
		UITable table = getMyTablePane().getTable();

		// Reads the fixed table back from the scroll pane's row header; this depends on initTable
		// having installed fixTable there.
		UITable fixTable = (UITable) getMyTablePane().getRowHeader().getComponents()[0];

		TableFormatTackle vo =
			((DetailTableModel) table.getModel()).getFormatVO();

		ColFormatVO[] colFormats = vo.getColFormatVOs();

		// Changes the shared ColFormatVO objects in place, so both tables see the change once the
		// setters below re-apply it.
		for (int i = 0; i < colFormats.length; i++) {
			colFormats[i].setVisiablity(true);
		}

		vo.setFixVisiablity(fixTable);
		vo.setFixMultiHead(fixTable);

		vo.setVisiablity(table);
		vo.setMultiHead(table);

	}

	/**
	 * Turns the BillFormatVO flags into a list of column keys to hide, in two passes: first count
	 * the keys to size the array, then fill it in the same order. Afterwards every column is shown
	 * again, the listed keys are hidden, and the combo is set to match the number-format flag.
	 */
	protected void resetFormat(BillFormatVO format) {

		//从BillFormatVO中读取所有关心的标志设置
		//是否多币种
		boolean isMultiCurrType = format.isMultiCurrType();
		//是否为数量金额式
		boolean isNumberFormat = format.isNumberFormat();
		//是否本位币余额级和辅币余额级
		boolean isLocAuxCurrType = format.isLocAuxCurrType();
		//是否本币
		boolean isLocCurrType = format.isLocCurrType();
		//是否辅币
		boolean isAuxCurrType = format.isAuxCurrType();

		int[] invisCols = null;

		// Example: single currency, no number format, not LocAux, local currency, single year
		// gives 1 + 4 + (3 + 1) + (3 + 1) + 1 = 14 keys: 4; 6, 9, 13, 31; 11, 15, 33, 7; 10, 14,
		// 32, 8; 35.
		int len = 0;

		//如果不是多币种，隐藏币种列
		if (!isMultiCurrType) {
			len = len + 1;
		}
		//如果不是数量金额式，隐藏数量列
		if (!isNumberFormat) {
			len += numberVis.length;
		}
		// Without the LocAux view the Aux group and its rate are always hidden, and the
		// local-currency view also hides the Orig group and the local rate.
		if (!isLocAuxCurrType) {
			len = len + AuxCurrTypeVis.length + 1 /*汇率*/;
			if (isLocCurrType)
				len = len + OrigCurrTypeVis.length + 1 /*汇率*/;
		} else {
			// With the LocAux view each active currency flag hides two groups plus both rate
			// columns; if both flags were set, the rate keys would be listed twice, which only
			// hides them twice.
			if (isLocCurrType)
				len =
					len
						+ OrigCurrTypeVis.length
						+ AuxCurrTypeVis.length
						+ 2 /*汇率*/;
			if (isAuxCurrType)
				len =
					len
						+ OrigCurrTypeVis.length
						+ LocCurrTypeVis.length
						+ 2 /*汇率*/;
		}
		//非跨年查询时隐藏年度列
		if (!format.isIsMultiyear()) {
			// One more slot for the year column key 35.
			len++;
		}

		// The array length must equal the number of writes below; adding a hide rule in only one
		// of the two passes ends in an out-of-bounds error or a trailing 0, which would hide the
		// column with key 0.
		invisCols = new int[len];

		// Next free slot in invisCols; each branch below mirrors the counting branch above it.
		int pos = 0;

		if (!isMultiCurrType) {
			invisCols[pos++] = currtypeVis;
		}

		if (!isNumberFormat)
			for (int i = 0; i < numberVis.length; i++)
				invisCols[pos++] = numberVis[i];

		if (!isLocAuxCurrType) {
			for (int j = 0; j < AuxCurrTypeVis.length; j++)
				invisCols[pos++] = AuxCurrTypeVis[j];
			invisCols[pos++] = AuxRate;

			if (isLocCurrType) {
				for (int k = 0; k < OrigCurrTypeVis.length; k++)
					invisCols[pos++] = OrigCurrTypeVis[k];
				invisCols[pos++] = LocRate;
			}
		} else {
			if (isLocCurrType) {
				for (int k = 0; k < AuxCurrTypeVis.length; k++) {
					invisCols[pos++] = AuxCurrTypeVis[k];
				}

				for (int i = 0; i < OrigCurrTypeVis.length; i++) {
					invisCols[pos++] = OrigCurrTypeVis[i];
				}
				invisCols[pos++] = LocRate;
				invisCols[pos++] = AuxRate;
			}
			if (isAuxCurrType) {
				for (int i = 0; i < OrigCurrTypeVis.length; i++) {
					invisCols[pos++] = OrigCurrTypeVis[i];
				}
				for (int i = 0; i < LocCurrTypeVis.length; i++) {
					invisCols[pos++] = LocCurrTypeVis[i];
				}
				invisCols[pos++] = LocRate;
				invisCols[pos++] = AuxRate;
			}
		}
		if (!format.isIsMultiyear()) {
			// Key 35 is the year column; in a layout without it the key matches nothing and is
			// skipped.
			invisCols[pos++] = 35;
		}

		//先恢复全部列显示
		recoveTableFormat();

		// Starting from all-visible means a column hidden by an earlier format reappears when the
		// new flags no longer exclude it.
		setTableColVisibility(invisCols, false);
		
		//同步格式下拉框
		if (isNumberFormat) {
			// Keeps the combo in line with the flag; if the selection changes, itemStateChanged
			// sets the same flag again and calls this method once more, and that second call
			// selects the item already shown.
			getbillType().setSelectedItem(
				NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000027"));
		} else {
			getbillType().setSelectedItem(
				NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000028"));
		}
	}

	/**
	 * 设置表格列的显示状态
	 */
	private void setTableColVisibility(int[] colsNum, boolean isVisiabled) {
		// Looks up both tables the same way recoveTableFormat does, then edits the shared format
		// objects.
		UITable table = getMyTablePane().getTable();
		UITable fixTable = (UITable) getMyTablePane().getRowHeader().getComponents()[0];
		TableFormatTackle vo =
			((DetailTableModel) table.getModel()).getFormatVO();
		ColFormatVO[] colFormats = vo.getColFormatVOs();

		// Keys are matched against getColKey; a key with no column is ignored.
		for (int i = 0; i < colsNum.length; i++) {
			for (int j = 0; j < colFormats.length; j++) {
				if (colFormats[j].getColKey() == colsNum[i]) {
					colFormats[j].setVisiablity(isVisiabled);
					// Only the first column with a given key changes, which is enough because each
					// layout uses each key once.
					break;
				}
			}
		}
		// Re-applies visibility to both tables from the updated format objects.
		vo.setFixVisiablity(fixTable);
		vo.setVisiablity(table);

		// Both calls rebuild the multi-heads and return a count used for the header-height check.
		int groupCount = vo.setMultiHead(table);
		int fixGroupCount = vo.setFixMultiHead(fixTable);
		// When only the fixed table reports a nonzero count, the main header is raised to 5/3 of
		// the row height; with a row height of 18 that is 18 * 5 / 3 = 30 pixels, in integer
		// arithmetic.
		if (fixGroupCount != 0 && groupCount == 0)
			table.setHeaderHeight(table.getRowHeight() * 5 / 3);
	}

	/**
	 * Loads one query result. Requires qryVO.getPk_glorgbook() to hold at least one entry, since
	 * element 0 is read throughout. It fills both models, sets the format flags from the query,
	 * writes the header texts, and ends with resetFormat and a repaint.
	 */
	public void setTableData(TableDataModel dataModel, GlQueryVO qryVO) {
		// The selection listener is removed while both models change and added back after the
		// header texts are set, so it does not sync the tables during the reload.
		getMyTablePane().getTable().getSelectionModel().removeListSelectionListener(
			listener);
		fixTable.getSelectionModel().removeListSelectionListener(listener);

		((DetailTableModel) getMyTablePane().getTable().getModel()).setData(
			dataModel);

		((DetailTableModel) getMyTablePane().getTable().getModel()).setPk_orgbookDefault(
				qryVO.getPk_glorgbook()[0]);
		
		// The fixed model gets the same data object, so both tables show the same rows.
		fixModel.setData(dataModel);
		// If the book lookup throws, the failure is logged, the default currency is not set on the
		// model, and the method carries on.
		try {
			((DetailTableModel) getMyTablePane().getTable().getModel()).setPk_orgbook(
				qryVO.getPk_glorgbook()[0]);
			String pk_locCurrType =
				BDGLOrgBookAccessor
					.getGlBookVOByPk_glOrgBook(qryVO.getPk_glorgbook()[0])
					.getPk_main_currtype();
			((DetailTableModel) getMyTablePane().getTable().getModel()).setPk_DefaultCurrtype(
				pk_locCurrType);
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}

		//多账簿
		if (qryVO.getPk_glorgbook().length > 1) {
			// More than one book in the query marks the format as multi-book.
			getFormat().setMultiOrg(true);
		} else {
			getFormat().setMultiOrg(false);
		}

		//本位币余额级和辅助币余额级
		getFormat().setLocAuxCurrType(qryVO.isLocalFrac());

		// Both single-currency flags are cleared first so a previous query's currency choice
		// cannot carry over.
		getFormat().setLocCurrType(false);
		getFormat().setAuxCurrType(false);

		//多币种
		if (qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())) {
			getFormat().setMultiCurrType(true);
			
		//单币种
		} else {
			getFormat().setMultiCurrType(false);
			// A single-currency query sets at most the local or the auxiliary flag, depending on
			// which constant the currency name equals.
			if (qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE())) {
				getFormat().setLocCurrType(true);
			}
			if (qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE())) {
				getFormat().setAuxCurrType(true);
			}
		}

		// Becomes the text of the period field, in the form "start-----end".
		String period = "";
		// By period, getUserData is expected to be a String[] with the start year at index 0 and
		// the start period at index 1. Any exception here, such as a cast failure, null or a short
		// array, drops to the fallback that uses the query year on both sides.
		if (qryVO.isQueryByPeriod()) {
			//按期查询
			try {
				//合并按期查询
				String userPeriod = ((String[]) qryVO.getUserData())[1];

				// Plain string comparison, so periods must have equal width; for example "03"
				// against a query period "05" gives a negative result, and "05" is used as the
				// start.
				if (userPeriod.compareTo(qryVO.getPeriod()) < 0)
					userPeriod = qryVO.getPeriod();
				// Example: user data {y1, "03"}, query period "05", end year y2, end period "02"
				// gives y1-05-----y2-02.
				period =
					((String[]) qryVO.getUserData())[0]
						+ "-"
						+ userPeriod
						+ "-----"
						+ qryVO.getEndYear()
						+ "-"
						+ qryVO.getEndPeriod();
			} catch (Exception e) {
				//非合并按期查询
				period =
					qryVO.getYear()
						+ "-"
						+ qryVO.getPeriod()
						+ "-----"
						+ qryVO.getYear()
						+ "-"
						+ qryVO.getEndPeriod();
			}
		} else {
			//按日期查询
			try {
				// By date, the user data's text is the start if present; if it is null the
				// exception sends control to the fallback using the query's start date.
				period = qryVO.getUserData().toString() + "-----" + qryVO.getEndDate().toString();
			} catch (Exception e) {
				period = qryVO.getDate().toString() + "-----" + qryVO.getEndDate().toString();
			}
			
		}

		// The period text is set before resetFormat runs and is not changed by it.
		gettime1().setText(period);

		//获取币种类型
		getcurrType().setText(qryVO.getCurrTypeName());

		// Kept on the panel as well as in the format's LocAux flag set earlier.
		isLocalFrac = qryVO.isLocalFrac();

		try {
			// Failures in the subject lookup are logged, and the heading is cleared. assName is
			// appended as it stands, so setAssName must be called before
			// setTableData for it to appear.
			String subjName = ShowContentCenter.getShowAccsubj(qryVO.getPk_glorgbook()[0], qryVO.getPk_accsubj()[0], qryVO.getSubjVersionYear(), qryVO.getSubjVerisonPeriod());
			
			gettime().setText(
			NCLangRes.getInstance().getStrByID(
				"20023030",
				"UPP20023030-000135")
				+ subjName
				+ NCLangRes.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000136")
	
				+ assName);
			// The caption is rewritten only when the heading was built; on failure just the
			// heading is cleared.
			getUILabel2().setText(
				NCLangRes
					.getInstance()
					.getStrByID("2002004301", "UPP2002004301-000025")
			);
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
			gettime().setText("");
		}

		String year = new String(); 
		if(qryVO.isQueryByPeriod()) {
			//按期间查询
			year = qryVO.getYear();
		} else {
			//按日期查询
			year = new Integer(qryVO.getDate().getYear()).toString();
			String endYear = new Integer(qryVO.getEndDate().getYear()).toString();
		    if(!year.equals(endYear)) 
		    	year = year + "-" + endYear;			
		}

		// Reattached here, after the data and header texts are set, matching the removal at the
		// start of the method.
		getMyTablePane().getTable().getSelectionModel().addListSelectionListener(listener);
		fixTable.getSelectionModel().addListSelectionListener(listener);
		
		// A query is multi-year when start and end years differ; only then does resetFormat keep
		// the year column (key 35).
		if (qryVO.isQueryByPeriod()){
			//按期查询
			
			if(!qryVO.getYear().equals(qryVO.getEndYear()) ){
				//跨年查询
				getFormat().setIsMultiyear(true);
			} else {
				//同年查询
				getFormat().setIsMultiyear(false);
			}
		} else {
			//按日期查询
			if (qryVO.getDate().getYear() != qryVO.getEndDate().getYear()){
				//跨年查询
				getFormat().setIsMultiyear(true);
			} else {
				//同年查询
				getFormat().setIsMultiyear(false);				
			}
			
		}
		// Runs after every flag above has been set, since it reads them all at once to decide
		// which columns to hide.
		resetFormat(getFormat());

		getMyTablePane().invalidate();
		getMyTablePane().repaint();
		// Copies the header height that resetFormat's multi-head changes left in place.
		getMyTablePane().getTable().setHeaderHeight(
			getMyTablePane().getTable().getTableHeader().getHeight());
		// Refreshes both tables after the model and column changes.
		getMyTablePane().getTable().updateUI();
		getMyTablePane().getRowHeader().updateUI();
		
		try{
			// A failed book lookup is logged and the book name field keeps its previous text.
			getglorgbookname().setText(GLOrgBookAcc.getGlOrgBookVOByPk(qryVO.getPk_glorgbook()[0]).getGlorgbookname());
		}catch(BusinessException e){
			Log.getInstance(this.getClass()).error(e);
		}
		
		repaint();

	}
	/**
	 * Keeps the row-header viewport as wide as the fixed table's columns while the user drags a
	 * column border in its header.
	 */
	class MyMouseMotionAdapter extends MouseMotionAdapter {

		@Override
		public void mouseDragged(MouseEvent e) {
			// Reacts only while a column of the fixed header is being resized; other drags leave
			// the viewport alone.
			if (e.getSource() == fixTable.getTableHeader()
				&& fixTable.getTableHeader().getResizingColumn() != null) {		
				// The preferred viewport width becomes the sum of the column widths, so the row
				// header grows or shrinks with the resize.
				fixTable.setPreferredScrollableViewportSize(
					new Dimension(	fixTable.getColumnModel().getTotalColumnWidth(),																			
									fixTable.getHeight()));
			}
		}
	}

	/** <p>
	 *
	 * 被调用的监听方法
	 * @param e 事件
	 */
	public void valueChanged(ListSelectionEvent e) {

		// Mirrors a selection from one table to the other and records the row in
		// m_intCurrentIndex. A change in fixTable also scrolls the main table to the selected
		// cell, kept in its current column.
		if (e.getSource() == fixTable.getSelectionModel()) {
			int i = fixTable.getSelectedRow();
			getMyTablePane().getTable().setRowSelectionInterval(i, i);

			// The cell rectangle uses the main table's selected column, so horizontal scrolling
			// stays where it was while the row comes into view.
			getMyTablePane().getTable().scrollRectToVisible(
				getMyTablePane().getTable().getCellRect(
					i,
					getMyTablePane().getTable().getSelectedColumn(),
					true));

			m_intCurrentIndex = i;

		}
		// A change in the main table needs no scroll on fixTable, as the row header already
		// scrolls vertically with it.
		if (e.getSource() == getMyTablePane().getTable().getSelectionModel()) {

			int i = getMyTablePane().getTable().getSelectedRow();
			fixTable.setRowSelectionInterval(i, i);

			m_intCurrentIndex = i;

		}
	}
	private UIPanel pnlcenter = null;
	/**
	 * This method initializes pnlcenter	
	 * 	
	 * @return nc.ui.pub.beans.UIPanel	
	 */
	public UIPanel getPnlcenter() {
		// Created lazily: the header panel above, the table pane in the centre.
		if (pnlcenter == null) {
			pnlcenter = new UIPanel();
			pnlcenter.setLayout(new BorderLayout());
			
			pnlcenter.add(getHeadPanel(), BorderLayout.NORTH);
			pnlcenter.add(getMyTablePane(), BorderLayout.CENTER);
		}
		return pnlcenter;
	}
	public String getAssName() {
		return assName;
	}
	/**
	 * Must be called before setTableData for the text to appear in the heading.
	 */
	public void setAssName(String assName) {
		this.assName = assName;
	}

	
	/**
	 * Receives the double-click action; stays null until addVoucherViewListener is called.
	 */
	private IVoucherView m_voucherView = null;
	
	/**
	 * Only one view is kept; a later call replaces the earlier one.
	 */
	public void addVoucherViewListener(IVoucherView voucherView) {
		this.m_voucherView = voucherView;
	}
	
	@Override
	public void mouseClicked(MouseEvent paramMouseEvent) { 
		// Only double clicks on one of the two tables count; clicks on headers or other components
		// are ignored.
		if((paramMouseEvent.getSource() == getMyTablePane().getTable() || paramMouseEvent.getSource() == fixTable)
				&& paramMouseEvent.getClickCount() == 2){
			// addVoucherViewListener must have been called first, since m_voucherView starts out
			// null.
			m_voucherView.enterVoucher();
		}
	}

	/**
	 * The other MouseListener callbacks are not needed and do nothing.
	 */
	@Override
	public void mousePressed(MouseEvent paramMouseEvent) { 

	}

	@Override
	public void mouseReleased(MouseEvent paramMouseEvent) { 

	}

	@Override
	public void mouseEntered(MouseEvent paramMouseEvent) { 

	}

	@Override
	public void mouseExited(MouseEvent paramMouseEvent) { 

	}
}
