/*
 * Lets the user choose an accounting book, a year, a period and a checkbox option, then asks the
 * IDiffAnaly service for vouchers in that period and lists them in a bill table. The year combo is
 * filled from the current calendar scheme, and every year change refills the period combo through
 * IvjEventHandler, connEtoC1 and initCombo; the dialog also serves as the Comparator that orders
 * those periods. Components are built lazily by getters, and each getter positions its component
 * relative to one built earlier, so calling one getter can create a chain of others. A query that
 * returns vouchers enables the voucher button, and that button or a double-click on a row opens a
 * voucher browser for the selected row's voucher key.
 */
package nc.ui.gl.diffanaly;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.server.util.NewObjectService;
import nc.bs.logging.Logger;
import nc.itf.gl.voucher.diffanaly.IDiffAnaly;
import nc.ui.bd.ref.busi.GlbookOrgDefaultTreeModel2;
import nc.ui.glpub.IParent;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextArea;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.ui.pub.bill.BillScrollPane;
import nc.ui.pub.bill.BillTableCellRenderer;
import nc.ui.pub.style.Style;
import nc.vo.bd.period.AccperiodVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.gl.chkbalance.ComboItem;
import nc.vo.gl.diffanaly.DiffQueryCyfxVo;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.BusinessRuntimeException;
import nc.vo.sm.cmenu.GlorgbookExtVO;

/**
 * Serves as action listener for the two buttons, mouse listener for the table and Comparator for
 * the period VOs sorted in initCombo.
 */
public class DiffQueryCyfxDialog extends UIDialog implements ValueChangedListener, ActionListener ,Comparator,MouseListener{
	private UILabel ivjUILabelYear = null;

	private UILabel ivjUILabelMonth = null;

	private UICheckBox ivjchkTalliedOrNot = null;

	private UIComboBox ivjcboAccYear = null;

	private UIComboBox ivjcboPeriod = null;

	private UILabel ivjUILabelBook = null;
	private UITextArea textArea = null;

	private UIRefPane UIRefPaneOrgbook = null;
	
	private UIButton ivjbnQuery = null;

	private UIButton ivjbnVoucher = null;

	private JPanel ivjUIDialogContentPane = null;
	IParent m_parent=null;
	private BillScrollPane bodyTable = null;
	/**
	 * Listens only to the year combo; it is attached in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();


	/**
	 * All setup, including the default book and period read from ClientEnvironment, happens in
	 * initialize.
	 */
	public DiffQueryCyfxDialog() {
		super();
		initialize();
	}

	/**
	 * 表体
	 * @return
	 */
	private BillScrollPane getBodyTable() {
		if (bodyTable == null) {
			bodyTable = new BillScrollPane();
			// Placed below the checkbox using its vertical-component coordinates, so this call
			// first creates the checkbox and, through it, the year and book labels.
			bodyTable.setBounds(getchkTalliedOrNot().getVerticalCompX(),
					getchkTalliedOrNot().getVerticalCompY(), 500, 150);
			bodyTable.setPreferredSize(new Dimension(500, 150));
			bodyTable.setName("table1");
			bodyTable.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,
					Style.NCborderColor));
			bodyTable.setTableModel(new DiffQueryCyfxBillModel());
			// Must run after setTableModel, because the column count comes from the model just
			// set.
			for (int i = 0; i < bodyTable.getTable().getColumnCount(); ++i) {
				bodyTable.getTable().getColumnModel().getColumn(i)
						.setCellRenderer(new BillTableCellRenderer());
			}
			bodyTable.getTable().setColumnSelectionAllowed(false);
			// Registers the dialog so that mouseClicked can open the voucher on a double-click.
			bodyTable.getTable().addMouseListener(this);

		}
		return bodyTable;
	}

	private UITextArea getTextArea() {
		if (textArea == null) {
			textArea = new UITextArea();
			textArea.setBounds(22, 100, 400, 150);
			textArea.setName("textArea");
			textArea.setText("");
		}
		return textArea;
	}

	

	private nc.ui.pub.beans.UIRefPane getUIRefPaneOrgbook() {
		if (UIRefPaneOrgbook == null) {
			UIRefPaneOrgbook = new nc.ui.pub.beans.UIRefPane();
			UIRefPaneOrgbook.setRefNodeName("总账核算账簿");
			
			 
			 
			// Positioned to the right of the book label on the same row.
			UIRefPaneOrgbook.setBoundsDefaultSize(getUILabelBook()
					.getHorizontalCompX(), getUILabelBook()
					.getHorizontalCompY());

			UIRefPaneOrgbook.setRefModel(new GlbookOrgDefaultTreeModel2("核算账簿"));
			UIRefPaneOrgbook.setTreeGridNodeMultiSelected(true);// 设置可多选
			UIRefPaneOrgbook.setMultiSelectedEnabled(false);
			
		}
		return UIRefPaneOrgbook;
	}

	/**
	 * 内部类
	 * 
	 * 
	 */
	class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// Only events from the year combo are forwarded; events from any other source are
			// ignored.
			if (e.getSource() == DiffQueryCyfxDialog.this.getcboAccYear())
				connEtoC1(e);
		}
	}

	/**
	 * 会计年变更时重新加载会计期间。
	 */
	private void connEtoC1(ActionEvent event) {
		try {
			// Exceptions from reloading the period list are caught here and passed to
			// handleException.
			cboAccYear_ActionPerformed(event);

		} catch (java.lang.Throwable exc) {

			handleException(exc);
		}
	}

	public void cboAccYear_ActionPerformed(ActionEvent actionEvent) {
		// Passes the selected item's text form to initCombo. When the combo is empty the selected
		// item is null, and the resulting exception is caught by connEtoC1.
		initCombo(getcboAccYear().getSelectedItem().toString());
	}

	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * 返回 BnCancel 特性值。
	 * 
	 */
	private UIButton getbnQuery() {
		if (ivjbnQuery == null) {
			try {
				ivjbnQuery = new nc.ui.pub.beans.UIButton();
				ivjbnQuery.setName("bnCancel");
				ivjbnQuery.setText("查询");

				// Placed to the right of the checkbox group, on the checkbox's row.
				ivjbnQuery.setBoundsDefaultSize(
						getchkTalliedOrNot().getHorizontalGroupCompX(),
						getchkTalliedOrNot().getHorizontalCompY());

				// actionPerformed tells the two buttons apart by comparing the event source with
				// the ivjbnQuery field.
				ivjbnQuery.addActionListener(this);
			} catch (java.lang.Throwable e) {
				// Construction failures are rethrown as an unchecked exception that keeps only the
				// message.
				throw new BusinessRuntimeException(e.getMessage());
			}
		}
		return ivjbnQuery;
	}

	/**
	 * 返回 BnVoucher 特性值。
	 */
	private UIButton getbnVoucher() {
		if (ivjbnVoucher == null) {
			try {
				ivjbnVoucher = new nc.ui.pub.beans.UIButton();
				ivjbnVoucher.setName("bnVoucher");
				ivjbnVoucher.setText((NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000305")));
				// X is the query button's right edge plus the look-and-feel horizontal gap. For
				// example, a query button at x 300 with width 80 and a gap of 5 puts this button
				// at 385.
				ivjbnVoucher.setBoundsDefaultSize(getbnQuery().getX()
						+ getbnQuery().getWidth() + UIManager.getInt("Button.hgap"),
						getbnQuery().getY());
				// Stays disabled until onBoQuery finds at least one voucher.
				ivjbnVoucher.setEnabled(false);
				ivjbnVoucher.addActionListener(this);
			} catch (java.lang.Throwable e) {
				throw new BusinessRuntimeException(e.getMessage());
			}
		}
		return ivjbnVoucher;
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			// The size is computed from the body table, so the table and the components it is
			// positioned against are built here, before the content pane.
			setSize(getDlgWidth(getBodyTable()),
					getDlgHeight(getBodyTable()));
			setName("DiffQueryCyfxDialog");
			setTitle("差异检查");
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setContentPane(getUIDialogContentPane());
			setLocationRelativeTo(null);
		} catch (java.lang.Throwable e) {
			throw new BusinessRuntimeException(e.getMessage());
		}

		// The listener is attached before the year combo is filled and selected below, so those
		// selection changes also reload the period list.
		initConnections();

		// 初始化年
		initComboYear();

		// 设置默认机构
		GlorgbookExtVO extvo = (GlorgbookExtVO) ClientEnvironment.getInstance()
				.getValue("pk_glorgbook");
		// The default book comes from the client environment value stored under "pk_glorgbook".
		getUIRefPaneOrgbook().setPK(extvo.getPrimaryKey());

		// 设置默认会计年和期间
		String strAccountYear = extvo.getPeriodYear();

		String strAccountMonth = extvo.getPeriodMonth();

		// Matches on the exact year text. If no item matches, the current year selection is kept.
		for (int i = 0; i < getcboAccYear().getItemCount(); i++) {
			if (strAccountYear.equals(getcboAccYear().getItemAt(i).toString())) {
				getcboAccYear().setSelectedIndex(i);
				break;
			}
		}

		// Runs after the year loop because selecting a year reloads the periods. Matching is by
		// exact text, and initCombo pads one-character months, so a month "3" would not match the
		// item "03".
		for (int i = 0; i < getcboPeriod().getItemCount(); i++) {
			if (strAccountMonth.equals(getcboPeriod().getItemAt(i).toString())) {
				getcboPeriod().setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * 初始化连接
	 */
	private void initConnections() {
		getcboAccYear().addActionListener(ivjEventHandler);
	}

	/**
	 * 会计年下拉框
	 * 
	 */
	public void initComboYear() {

		try {
			// 年下拉框
			AccountCalendar calendar = AccountCalendar.getInstance();
			// Years come from the current calendar scheme, not from the calendar of a particular
			// book.
			AccperiodVO[] periodvos = calendar.getYearVOsOfCurrentScheme();
			getcboPeriod().removeAllItems();
			for (int i = 0; i < periodvos.length; i++) {
				// Each item displays the year text and carries a clone of the year VO, which
				// onBoQuery later reads through getSelectdItemValue.
				getcboAccYear().addItem(
						new ComboItem(periodvos[i].getPeriodyear(),
								periodvos[i].clone()));
			}
			GlorgbookExtVO extvo = (GlorgbookExtVO) ClientEnvironment
					.getInstance().getValue("pk_glorgbook");
			String strAccountYear = extvo.getPeriodYear();
			// Loads the periods of the book's default year, whatever year the combo shows at this
			// point.
			initCombo(strAccountYear);
		} catch (Throwable e) {
			// Failures are logged and passed on to the caller, so the dialog does not open with
			// empty year and period lists.
			Logger.error("initCombo会计期间错误！", e);
			e.printStackTrace();
			throw new BusinessRuntimeException(e.getMessage());
		}

	}

	public void initCombo(String year) {

		try {

			GlorgbookExtVO exvo = (GlorgbookExtVO) ClientEnvironment
					.getInstance().getValue("pk_glorgbook");
			// The calendar is taken from the book in the client environment, not from the book
			// chosen in the reference pane.
			String pk_glorgbook = exvo.getPrimaryKey();
			AccountCalendar calendar = AccountCalendar
					.getInstanceByGlorgbook(pk_glorgbook);
			// The year must be set before getMonthVOsOfCurrentYear, which returns the months of
			// that year.
			calendar.set(year);
			AccperiodmonthVO[] periodvos = calendar.getMonthVOsOfCurrentYear();
			for (int i = 0; i < periodvos.length; i++) {
				// Pads single-character months so that string sorting matches numeric order.
				// Padded, "9" becomes "09" and sorts before "10"; unpadded, "10" would sort before
				// "9".
				if (periodvos[i].getMonth().trim().length() < 2)
					periodvos[i].setMonth("0" + periodvos[i].getMonth());
			}
			// Sorts with this dialog's compare, which orders the month strings.
			Arrays.sort(periodvos, this);
			getcboPeriod().removeAllItems();
			for (int i = 0; i < periodvos.length; i++) {
				// The combo stores clones, so the items hold objects separate from this sorted
				// array.
				getcboPeriod().addItem(
						new ComboItem(periodvos[i].getMonth().toString(),
								periodvos[i].clone()));
			}

		} catch (Throwable e) {
			// Failures are only logged. The period combo keeps its old items, or stays empty if
			// the error happened after removeAllItems.
			Logger.debug("initCombo会计期间错误！");
			e.printStackTrace();
		}

	}


	/**
	 * 返回 DialogContentPane 特性值。
	 */
	private javax.swing.JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new javax.swing.JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");

				// With a null layout, each component is shown at the bounds its getter set.
				ivjUIDialogContentPane.setLayout(null);

				ivjUIDialogContentPane.add(getUILabelBook(), getUILabelBook()
						.getName());
				
				UIPanel panelBook = new UIPanel();
				
				panelBook.add(getUIRefPaneOrgbook(), null);
				panelBook.setBounds(10,10,10,10);
				
				ivjUIDialogContentPane.add(getUIRefPaneOrgbook(),
						getUIRefPaneOrgbook().getName());
				
				ivjUIDialogContentPane.add(getUILabelYear(), getUILabelYear()
						.getName());

				ivjUIDialogContentPane.add(getcboAccYear(), getcboAccYear()
						.getName());

				ivjUIDialogContentPane.add(getUILabelMonth(), getUILabelMonth()
						.getName());
				ivjUIDialogContentPane.add(getcboPeriod(), getcboPeriod()
						.getName());
				ivjUIDialogContentPane.add(getchkTalliedOrNot(),
						getchkTalliedOrNot().getName());
				ivjUIDialogContentPane.add(getBodyTable(), getBodyTable()
						.getName());
				ivjUIDialogContentPane
						.add(getbnQuery(), getbnQuery().getName());
				ivjUIDialogContentPane.add(getbnVoucher(), getbnVoucher()
						.getName());
			} catch (java.lang.Throwable e) {
				throw new BusinessRuntimeException(e.getMessage());
			}
		}
		return ivjUIDialogContentPane;
	}

	/**
	 * 返回 chkTalliedOrNot 特性值。
	 */
	private nc.ui.pub.beans.UICheckBox getchkTalliedOrNot() {
		if (ivjchkTalliedOrNot == null) {
			try {
				ivjchkTalliedOrNot = new nc.ui.pub.beans.UICheckBox();
				ivjchkTalliedOrNot.setName("chkTalliedOrNot");
				ivjchkTalliedOrNot.setText(NCLangRes.getInstance().getStrByID(
						"20021506", "UPP20021506-000019"));
				ivjchkTalliedOrNot.setBoundsAutoSize(getUILabelYear()
						.getVerticalCompX(), getUILabelYear()
						.getVerticalCompY());
			} catch (java.lang.Throwable e) {
				throw new BusinessRuntimeException(e.getMessage());
			}
		}
		return ivjchkTalliedOrNot;
	}

	/**
	 * 返回 cboPeriod 特性值。
	 */
	private nc.ui.pub.beans.UIComboBox getcboPeriod() {
		if (ivjcboPeriod == null) {
			try {
				ivjcboPeriod = new nc.ui.pub.beans.UIComboBox();
				ivjcboPeriod.setName("cboPeriod");
				ivjcboPeriod.setBounds(getUILabelMonth()
						.getHorizontalCompX(), getUILabelMonth()
						.getHorizontalCompY(),
						UIManager.getInt("DateField.monthWidth"),
						UIManager.getInt("TextField.height"));
			} catch (java.lang.Throwable e) {
				throw new BusinessRuntimeException(e.getMessage());
			}
		}
		return ivjcboPeriod;
	}

	/**
	 * 返回 cboAccYear 特性值。
	 */
	private nc.ui.pub.beans.UIComboBox getcboAccYear() {
		if (ivjcboAccYear == null) {
			try {
				ivjcboAccYear = new nc.ui.pub.beans.UIComboBox();
				ivjcboAccYear.setName("cboAccYear");
				ivjcboAccYear.setBounds(getUILabelYear().getHorizontalCompX(),
						getUILabelYear().getHorizontalCompY(),
						UIManager.getInt("DateField.yearWidth"),
						UIManager.getInt("TextField.height"));
			} catch (java.lang.Throwable e) {
				throw new BusinessRuntimeException(e.getMessage());
			}
		}
		return ivjcboAccYear;
	}

	/**
	 * 返回 UILabelYear 特性值。
	 */
	private nc.ui.pub.beans.UILabel getUILabelYear() {
		if (ivjUILabelYear == null) {
			try {
				ivjUILabelYear = new UILabel();
				ivjUILabelYear.setName("ivjUILabelYear");
				ivjUILabelYear.setText((NCLangRes.getInstance().getStrByID(
						"20021506", "UPP20021506-000027")));
				ivjUILabelYear.setBoundsAutoSize(getUILabelBook()
						.getVerticalCompX(), getUILabelBook()
						.getVerticalCompY());
			} catch (java.lang.Throwable e) {
				throw new BusinessRuntimeException(e.getMessage());
			}
		}
		return ivjUILabelYear;
	}

	/**
	 * 返回 UILabelBook 特性值。
	 */
	private nc.ui.pub.beans.UILabel getUILabelBook() {
		if (ivjUILabelBook == null) {
			try {
				ivjUILabelBook = new UILabel();
				ivjUILabelBook.setName("ivjUILabelBook");
				ivjUILabelBook.setText("核算账簿");
				ivjUILabelBook.setBoundsAutoSize(
						UIManager.getInt("DialogContent.hEmptyBorder"),
						UIManager.getInt("DialogContent.vEmptyBorder"));
			} catch (java.lang.Throwable e) {
				throw new BusinessRuntimeException(e.getMessage());
			}
		}
		return ivjUILabelBook;
	}

	/**
	 * 返回 UILabelMonth 特性值。
	 */
	private nc.ui.pub.beans.UILabel getUILabelMonth() {
		if (ivjUILabelMonth == null) {
			try {
				ivjUILabelMonth = new UILabel();
				ivjUILabelMonth.setName("ivjUILabelMonth");
				ivjUILabelMonth.setText((NCLangRes.getInstance().getStrByID(
						"20021506", "UPP20021506-000026")));
				ivjUILabelMonth.setBoundsAutoSize(
						getcboAccYear().getHorizontalGroupCompX(),
						getcboAccYear().getHorizontalCompY());
			} catch (java.lang.Throwable e) {
				throw new BusinessRuntimeException(e.getMessage());
			}
		}
		return ivjUILabelMonth;
	}

	/**
	 * 每当部件引发动作事件时被调用
	 */
	public void actionPerformed(ActionEvent event) {
		// The fields compared here are set once the content pane has been built in initialize.
		if (event.getSource() == ivjbnQuery) {
			onBoQuery();
		} else if (event.getSource() == ivjbnVoucher) {
			queryVoucher();
		}
	}

	/**
	 * 查询
	 */
	private void onBoQuery() {
		// Reads the VO clones stored in the combo items rather than their display text.
		AccperiodVO accyear = (AccperiodVO) getcboAccYear().getSelectdItemValue();
		String year = accyear.getPeriodyear();
		AccperiodmonthVO accmonth =  (AccperiodmonthVO) getcboPeriod().getSelectdItemValue();
		String month = accmonth.getMonth();
		boolean account = getchkTalliedOrNot().isSelected();
		// The book key sent to the service comes from the reference pane selection.
		String pk_glorgbook = getUIRefPaneOrgbook().getRefPK();
		IDiffAnaly diffService = (IDiffAnaly)NCLocator.getInstance().lookup(IDiffAnaly.class);
		try {
			List<VoucherVO> listVoucher = diffService.hasDiffvouchers(year, month, pk_glorgbook, account);
			// A null list and an empty list are handled alike: a hint is shown, the table is
			// cleared and the voucher button is disabled.
			if(null==listVoucher||listVoucher.size()==0){
				MessageDialog.showHintDlg(this,NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000487"),"不存在预算结余和财务盈余有差异的凭证!");
				getBodyTable().getTableModel().clearBodyData();
				ivjbnVoucher.setEnabled(false);
				return;
			}else{
				// Otherwise the table contents are replaced in full, one row per returned voucher.
				DiffQueryCyfxVo[] diffquerycyfxvos =convertToVO(listVoucher);
				getBodyTable().getTableModel().clearBodyData();
				getBodyTable().getTableModel().setBodyDataVO(diffquerycyfxvos);
				ivjbnVoucher.setEnabled(true);
			}
		} catch (BusinessException e) {
			// The checked service exception is rethrown as an unchecked one that keeps only the
			// message.
			throw new BusinessRuntimeException(e.getMessage());
		}

	}
	/**
	 * 把查询出来的VoucherVO转到DiffQueryCyfxVo
	 * @return
	 */
	private DiffQueryCyfxVo[] convertToVO(List<VoucherVO> vo){
		// The array is sized to the list and filled in iteration order, so row i holds list
		// element i.
		DiffQueryCyfxVo[] cyfxVos = new DiffQueryCyfxVo[vo.size()];
		int i=0;
		for(VoucherVO temp :vo){
			DiffQueryCyfxVo cyfxvo = new DiffQueryCyfxVo();
			cyfxvo.setPk_voucher(temp.getPk_voucher());
			cyfxvo.setVouchetypename(temp.getVouchertypename());
			// The voucher number is turned into text by concatenation.
			cyfxvo.setNo(temp.getNo()+"");
			// Every row gets the same fixed description.
			cyfxvo.setDescript("预算结余和财务盈余存在差异");
			

			cyfxVos[i] =cyfxvo;
			i++;
		}
		return cyfxVos;
	}
	/**
	 * 每当某个 value 已变更时被调用。 参数： val (nc.ui.pub.beans.ValueChangedEvent)
	 */
	public void valueChanged(ValueChangedEvent event) {

	}

	@Override
	public int compare(Object o1, Object o2) {
		String str1 = ((AccperiodmonthVO)o1).getMonth();
		String str2 =((AccperiodmonthVO)o2).getMonth();
		return str1.compareTo(str2);
	}
	private void queryVoucher() {

		// Uses the field directly; it was created by getBodyTable during initialize.
		int row = this.bodyTable.getTable().getSelectedRow();
		// getSelectedRow returns -1 when no row is selected.
		if (row < 0) {
			MessageDialog.showHintDlg(this,NCLangRes.getInstance().getStrByID(
			"20023030", "UPP20023030-000487"),"请选择对应行数据!");
			return;
		}
		// The row is read back as a DiffQueryCyfxVo object, built from the class name given.
		DiffQueryCyfxVo diffvo = (DiffQueryCyfxVo) getBodyTable()
				.getTableModel().getBodyValueRowVO(row,
						"nc.vo.gl.diffanaly.DiffQueryCyfxVo");
		if (null == diffvo)
			return;
		
		UIDialog dlg = null;
		try {
			// First creates the browser through NewObjectService for module "gl". On any exception
			// it falls back to plain reflection on the same class, using its Container
			// constructor; both paths pass getParent().
			dlg =(UIDialog) NewObjectService.newInstance("gl",
					"nc.ui.gl.pubvoucher.VoucherBrowserDialog", new Object[] { getParent() });

		} catch (Exception e) {
			try {
				Class c = Class
						.forName("nc.ui.gl.pubvoucher.VoucherBrowserDialog");
				Constructor cons = c.getConstructor(new Class[] { Container.class });
				dlg = (UIDialog) cons.newInstance(new Object[] { getParent()});
			} catch ( Exception ex) {
				// If the fallback also fails, the error is only logged and dlg stays null.
				Logger
						.error(
								"初始化总帐界面出错，可能是没有安装总帐。",
								ex);
			} 
		}
		// Shows an error only when both creation paths have failed.
		if (dlg == null) {
			MessageDialog.showErrorDlg(this, "",
					"nc.ui.gl.pubvoucher.VoucherBrowserDialog Class not find!!");
			return;
		}
		

		String title = "联查凭证";
		dlg.setTitle(title);


			if (diffvo != null) {
				String pk = diffvo.getPk_voucher();
				if (pk != null) {
					Method setm;
					try {
						// dlg is typed as UIDialog, so setVoucherPK is found and called by
						// reflection. If that lookup or call fails, the error is logged and the
						// dialog still opens, without a key.
						setm = dlg.getClass().getMethod("setVoucherPK", 
								new Class[] { String.class });
						if (setm != null) {
							setm.invoke(dlg, new Object[] { pk});
						}
					} catch (Exception e) {
						Logger.error("", e);
						e.printStackTrace();
					} 

					// Opens modally only when the row has a non-null voucher key; otherwise the
					// method returns without showing anything.
					dlg.showModal();

				}
			}
		

	}


	@Override
	public void mouseClicked(MouseEvent paramMouseEvent) {
		// Only a double-click on the body table opens the voucher.
		if ((paramMouseEvent.getSource() == getBodyTable().getTable())
				&& (paramMouseEvent.getClickCount() == 2)) {

			queryVoucher();
		}
		
	}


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
