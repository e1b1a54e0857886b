/*
 * Shows a dialog for checking voucher numbering in one accounting period, where the user picks a
 * year, a period and a voucher type. The OK button asks the remote voucher query service for gaps
 * in numbering and for repeated numbers, then appends the findings to a text area. Results build
 * up across queries until Clear empties them, and Print turns each text line into one cell of a
 * print preview. Every button and the year box report to one shared listener, which calls a
 * handler through a wrapper that catches Throwable. A hidden reference pane holds the client's org
 * book key, and every combo refresh and every query reads that key.
 */
package nc.ui.gl.voucherlist;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.UIManager;

import nc.bs.logging.Logger;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.control.VoucherTypeComboBox;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.print.datastruct.LineData;
import nc.ui.pub.print.datastruct.PrintCellData;
import nc.ui.pub.print.datastruct.TemplateInfo;
import nc.ui.pub.print.output.TemplateOutputTaskBuilder;
import nc.ui.pub.print.output.preview.PreviewTask;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.glcom.tools.GLPrvProxy;

/**
 * Besides the preview path in bnPrint_ActionPerformed, the class is also a
 * java.awt.print.Printable whose print method draws the raw text area contents.
 */
public class QueryBreakNoDialog extends UIDialog implements java.awt.print.Printable {
	private nc.ui.pub.beans.UIButton ivjBnCancel = null;

	private nc.ui.pub.beans.UIButton ivjBnOK = null;

	private nc.ui.pub.beans.UIButton ivjBnPrint = null;

	/**
	 * One listener instance serves all five buttons and the year box; initConnections registers it
	 * once, so each source is told apart by identity in the handler.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private nc.ui.glcom.control.PeriodComboBox ivjPeriodComboBox1 = null;

	private javax.swing.JPanel ivjUIDialogContentPane = null;

	private nc.ui.pub.beans.UIPanel ivjUIPanel1 = null;

	private java.awt.FlowLayout ivjUIPanel1FlowLayout = null;

	private nc.ui.pub.beans.UIPanel ivjUIPanel2 = null;

	private java.awt.FlowLayout ivjUIPanel2FlowLayout = null;

	private nc.ui.pub.beans.UIPanel ivjUIPanel3 = null;

	private nc.ui.pub.beans.UIPanel ivjUIPanel31 = null;

	private nc.ui.pub.beans.UIPanel ivjUIPanel32 = null;

	private nc.ui.pub.beans.UIRefPane ivjUIRefPane1 = null;

	private nc.ui.pub.beans.UITextArea ivjUITextArea1 = null;

	private nc.ui.glcom.control.YearComboBox ivjYearComboBox1 = null;

	private nc.ui.pub.beans.UIButton ivjBnClose = null;

	private nc.ui.pub.beans.UIButton ivjBnClear = null;

	/**
	 * Routes each event to its connEtoC wrapper by comparing the source with the cached component,
	 * so the getters must return the same instances that initConnections registered.
	 */
	class IvjEventHandler implements
			java.awt.event.ActionListener, java.awt.event.ItemListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == QueryBreakNoDialog.this.getBnOK()) {
				connEtoC1(e);
			}
			;
			if (e.getSource() == QueryBreakNoDialog.this.getBnCancel()) {
				connEtoC2(e);
			}
			;
			if (e.getSource() == QueryBreakNoDialog.this.getBnPrint()) {
				connEtoC3(e);
			}
			;
			if (e.getSource() == QueryBreakNoDialog.this.getBnClose()) {
				connEtoC5(e);
			}
			;
			if (e.getSource() == QueryBreakNoDialog.this.getBnClear()) {
				connEtoC6(e);
			}
			;
		}

		/**
		 * Only year changes are handled here; period and voucher type changes fire no handler and
		 * are read when OK is pressed.
		 */
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == QueryBreakNoDialog.this.getYearComboBox1()) {
				connEtoC4(e);
			}
			;
		}
	};

	private nc.ui.pub.beans.UIScrollPane ivjUIScrollPane1 = null;
	/**
	 * Created lazily by getVoucherTypeComboBox, but bnOK_ActionPerformed and initialize read the
	 * field directly, so it is non-null only after getUIPanel1 has run as part of building the
	 * content pane.
	 */
	private VoucherTypeComboBox voucherTypeComboBox = null;

	/**
	 * Each constructor calls initialize after super, so all components, listeners and the default
	 * org book, year and voucher type selections are in place once construction returns.
	 */
	public QueryBreakNoDialog(Container parent) {
		super(parent);
		initialize();
	}

	/**
	 * @param parent
	 *            java.awt.Container
	 * @param title
	 *            java.lang.String
	 */
	public QueryBreakNoDialog(Container parent, String title) {
		super(parent, title);
		initialize();
	}

	public QueryBreakNoDialog(Frame owner) {
		super(owner);
		initialize();
	}

	public QueryBreakNoDialog(Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		closeCancel();
	}

	public void bnClear_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// Blanking the text also resets what later OK presses append to, because
		// bnOK_ActionPerformed starts from the current text.
		getUITextArea1().setText("");
		try {
			// A NullPointerException from refreshing the UI delegate is swallowed so clearing
			// still counts as done.
			getUITextArea1().updateUI();
		} catch (java.lang.NullPointerException e) {
		}

	}

	public void bnClose_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		close();
	}

	/**
	 * Runs two remote queries for the same org book, year, period and voucher type and appends
	 * both results below any text already shown; exceptions from either query land in the catch
	 * below and leave the text area unchanged.
	 */
	public void bnOK_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		try {
			OperationResultVO[] rs = null;
			// Choosing the localized all-vouchers label, which initialize adds as an extra item,
			// passes a null voucher type so the gap query covers every type; any other item passes
			// its key.
			if (this.voucherTypeComboBox.getSelectedItem().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000278")))//全部凭证
				rs = GLPrvProxy.getRemoteIVoucherquery().queryBreakNoAddVt(
						getUIRefPane1().getRefPK(),
						getYearComboBox1().getSelectedYear(),
						getPeriodComboBox1().getSelectedPeriod(),
						null);
			else
				rs = GLPrvProxy.getRemoteIVoucherquery().queryBreakNoAddVt(
						getUIRefPane1().getRefPK(),
						getYearComboBox1().getSelectedYear(),
						getPeriodComboBox1().getSelectedPeriod(),
						this.voucherTypeComboBox.getSelectedPk());

			String showtext = getUITextArea1().getText();
			// Guards the append below, since concatenating onto null would produce the word null.
			if (showtext == null)
				showtext = "";
			// Each run begins with a header made of a localized label, the selected year, a dot
			// and the selected period.
			showtext += (nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000325") + getYearComboBox1().getSelectedYear() + "."
					+ getPeriodComboBox1().getSelectedPeriod() + "\n");
			// A null or empty result gets the localized no-gap message instead of description
			// lines.
			if (rs == null || rs.length == 0)
				showtext += (nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000498")//无断号凭证。
						);
			else
				for (int i = 0; i < rs.length; i++) {
					// Each result contributes only its m_strDescription, one per line, which is
					// also written to the debug log.
					showtext = showtext + rs[i].m_strDescription + "\n";
					Logger.debug(rs[i].m_strDescription);
				}
			// The separator closes the gap section whether or not anything was found.
			showtext += ("============================================================\n");

      OperationResultVO[] repeatRs = null;
      // Uses the same all-vouchers test as above, but queryRepeatNo takes the voucher type as its
      // second argument, before year and period, unlike queryBreakNoAddVt.
      if (this.voucherTypeComboBox.getSelectedItem().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000278")))//全部凭证
	      repeatRs = GLPrvProxy.getRemoteIVoucherquery().queryRepeatNo(getUIRefPane1().getRefPK(), null,
		        getYearComboBox1().getSelectedYear(), getPeriodComboBox1().getSelectedPeriod());
      else
	      repeatRs = GLPrvProxy.getRemoteIVoucherquery().queryRepeatNo(getUIRefPane1().getRefPK(), this.voucherTypeComboBox.getSelectedPk(),
		        getYearComboBox1().getSelectedYear(), getPeriodComboBox1().getSelectedPeriod());
      // Repeated numbers add lines and a second separator only when some were found; otherwise
      // nothing is added for this check.
      if (repeatRs != null && repeatRs.length > 0) {
				for (int i = 0; i < repeatRs.length; i++) {
					showtext = showtext + repeatRs[i].m_strDescription + "\n";
					Logger.debug(repeatRs[i].m_strDescription);
				}
				showtext += ("============================================================\n");
			}
			// The whole accumulated text is set in one call after both queries succeed.
			getUITextArea1().setText(showtext);
			try {
				getUITextArea1().updateUI();
			} catch (java.lang.NullPointerException e) {
			}
		} catch (Exception e) {
			// Query failures show the exception message in an error dialog with an empty title
			// rather than reaching the connEtoC1 wrapper.
			e.printStackTrace();
			MessageDialog.showErrorDlg(this, "", e.getMessage());
		}
	}

	/**
	 * Builds a preview of the current text area contents through the print template builder.
	 */
	public void bnPrint_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

		//打印
		new nc.ui.pub.print.PrintEntry(this);

		// Any text after the final line break is left out of the preview; text written by
		// bnOK_ActionPerformed always ends with one.
		String[] texts = getStringArray(getUITextArea1().getText());

		// The grid has one row per line and a single column, so row i holds line i.
		nc.ui.pub.print.datastruct.PrintCellData[][] cells = new nc.ui.pub.print.datastruct.PrintCellData[texts.length][1];
		for (int i = 0; i < texts.length; i++) {
			cells[i][0] = getDefaultCellData(texts[i]);
		}

		// The preview task is owned by this dialog and titled with a localized string.
		PreviewTask task = new PreviewTask(
				this,
				nc.ui.ml.NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000063")/*预览*/);
		try {
			// The grid is passed with no line data, an empty TemplateInfo and a null argument, so
			// the preview holds only these text cells.
			TemplateOutputTaskBuilder.getInstance().build(task, cells,
					new LineData[0], new TemplateInfo(), null,
					new nc.ui.pub.print.IDataSource() {//指标的值

						public java.lang.String[] getAllDataItemExpress() {
							return null;
						}

						public java.lang.String[] getAllDataItemNames() {
							return null;
						}

						public java.lang.String[] getDependentItemExpressByExpress(
								String itemName) {
							return null;
						}

						public java.lang.String[] getItemValuesByExpress(
								String itemExpress) {
							return null;
						}

						public java.lang.String getModuleName() {
							return null;
						}

						public boolean isNumber(String itemExpress) {
							return false;
						}
					});
		} catch (Exception e) {
			// A build failure is only logged; the task still runs on the next line.
			Logger.error(e.getMessage(), e);
		}
		// Shows the preview that build prepared.
		task.run();

	}

	/**
	 * connEtoC1: (BnOK.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * QueryBreakNoDialog.bnOK_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		// Any Throwable the handler lets through, such as an Error, is only logged by
		// handleException, so the dialog stays open and usable.
		try {
			this.bnOK_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (BnCancel.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * QueryBreakNoDialog.bnCancel_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			this.bnCancel_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3: (BnPrint.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * QueryBreakNoDialog.bnPrint_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC3(java.awt.event.ActionEvent arg1) {
		try {
			this.bnPrint_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4: (YearComboBox1.item.itemStateChanged(java.awt.event.ItemEvent)
	 * --> QueryBreakNoDialog.yearComboBox1_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC4(java.awt.event.ItemEvent arg1) {
		try {
			this.yearComboBox1_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5: (BnClose.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * QueryBreakNoDialog.bnClose_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC5(java.awt.event.ActionEvent arg1) {
		try {
			this.bnClose_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC6: (BnClear.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * QueryBreakNoDialog.bnClear_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC6(java.awt.event.ActionEvent arg1) {
		try {
			this.bnClear_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 返回 BnCancel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getBnCancel() {
		// Each component getter creates its component on first call and caches it; the field is
		// assigned before it is configured, so a failure partway leaves a partly configured
		// component cached and later calls return it.
		if (ivjBnCancel == null) {
			try {
				ivjBnCancel = new nc.ui.pub.beans.UIButton();
				ivjBnCancel.setName("BnCancel");
				ivjBnCancel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000157"));
				ivjBnCancel.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnCancel;
	}

	/**
	 * 返回 BnClear 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getBnClear() {
		if (ivjBnClear == null) {
			try {
				ivjBnClear = new nc.ui.pub.beans.UIButton();
				ivjBnClear.setName("BnClear");
				ivjBnClear.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000248"));
				ivjBnClear.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnClear;
	}

	/**
	 * 返回 BnClose 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getBnClose() {
		if (ivjBnClose == null) {
			try {
				ivjBnClose = new nc.ui.pub.beans.UIButton();
				ivjBnClose.setName("BnClose");
				ivjBnClose.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000499"));
				ivjBnClose.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnClose;
	}

	/**
	 * 返回 BnOK 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getBnOK() {
		if (ivjBnOK == null) {
			try {
				ivjBnOK = new nc.ui.pub.beans.UIButton();
				ivjBnOK.setName("BnOK");
				ivjBnOK.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000242"));
				ivjBnOK.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnOK;
	}

	/**
	 * 返回 BnPrint 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getBnPrint() {
		if (ivjBnPrint == null) {
			try {
				ivjBnPrint = new nc.ui.pub.beans.UIButton();
				ivjBnPrint.setName("BnPrint");
				ivjBnPrint.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000012"));
				ivjBnPrint.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnPrint;
	}

	/**
	 * Builds a borderless print cell for one line of text; the cell grows
	 * by one row for every 60 characters.
	 * 
	 * @return nc.ui.pub.print.datastruct.PrintCellData
	 * @param text
	 *            java.lang.String
	 */
	public PrintCellData getDefaultCellData(String text) {
		PrintCellData cell = new PrintCellData();
		// Integer division sets the row count: a 130-character line gives 1 + 130 / 60 = 3, so the
		// cell is 450 by 54, while 59 characters gives one row of 18.
		int height = 1 + text.length() / 60;
		cell.setCellSize(450, 18 * height);

		cell.setContType(0);
		cell.setStr(text);

		cell.setCellColor(java.awt.Color.white, java.awt.Color.black);
		cell.setLineVisible(false, false, false, false);
		cell.setVerAlign(0);
		cell.setHorAlign(0);
		return cell;
	}

	/**
	 * 返回 PeriodComboBox1 特性值。
	 * 
	 * @return nc.ui.glcom.control.PeriodComboBox
	 */
	private nc.ui.glcom.control.PeriodComboBox getPeriodComboBox1() {
		if (ivjPeriodComboBox1 == null) {
			try {
				ivjPeriodComboBox1 = new nc.ui.glcom.control.PeriodComboBox();
				ivjPeriodComboBox1.setName("PeriodComboBox1");
				// Placed just to the right of the year box at the same y, so calling
				// getYearComboBox1 here creates and positions the year box first if needed.
				ivjPeriodComboBox1.setBounds(CompConsts.getXByBefore(this
						.getYearComboBox1(), 0), this.getYearComboBox1()
						.getY(), CompConsts.getSelWidth("12A"), CompConsts
						.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPeriodComboBox1;
	}

	/**
	 * Splits the text into lines; text after the last line break is dropped.
	 * 
	 * @return java.lang.String[]
	 * @param text
	 *            java.lang.String
	 */
	public String[] getStringArray(String text) {
		Vector vec = new Vector();
		String temp = text;
		// Each pass cuts off the text before the first line break and keeps what follows; for
		// example, a, b and c separated by breaks with no break after c give just a and b.
		while (temp.indexOf("\n") >= 0) {
			vec.addElement(temp.substring(0, temp.indexOf("\n")));
			temp = temp.substring(temp.indexOf("\n") + 1);
		}

		String[] result = new String[vec.size()];
		vec.copyInto(result);
		return result;

	}

	/**
	 * 返回 UIDialogContentPane 特性值。
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new javax.swing.JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				// North holds the selectors, South the buttons, Center the scrolling text, and
				// West and East are fixed-width spacer panels.
				ivjUIDialogContentPane.setLayout(new BorderLayout());
				getUIDialogContentPane().add(getUIPanel1(), "North");
				getUIDialogContentPane().add(getUIPanel2(), "South");
				getUIDialogContentPane().add(getUIPanel3(), "Center");
				getUIDialogContentPane().add(getUIPanel31(), "West");
				getUIDialogContentPane().add(getUIPanel32(), "East");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	/**
	 * 返回 UIPanel1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getUIPanel1() {
		if (ivjUIPanel1 == null) {
			try {
				ivjUIPanel1 = new nc.ui.pub.beans.UIPanel();
				ivjUIPanel1.setName("UIPanel1");
				// With a null layout the selectors stay at the absolute bounds set in their
				// getters.
				ivjUIPanel1.setLayout(null);
				// Year is added first, then period, then voucher type; each later box computes its
				// x from the one before it.
				ivjUIPanel1.add(getYearComboBox1(), getYearComboBox1()
						.getName());
				ivjUIPanel1.add(getPeriodComboBox1(), getPeriodComboBox1()
						.getName());
				ivjUIPanel1.add(getVoucherTypeComboBox(), null);
				// The height is the voucher type box height plus the vertical border above and
				// below; the width of 10 is ignored because BorderLayout stretches North across
				// the dialog.
				ivjUIPanel1.setPreferredSize(new Dimension(10, getVoucherTypeComboBox().getHeight() + UIManager.getInt("DialogTopContent.vEmptyBorder") * 2));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel1;
	}

	/**
	 * 返回 UIPanel1FlowLayout 特性值。
	 * 
	 * @return java.awt.FlowLayout
	 */
	private java.awt.FlowLayout getUIPanel1FlowLayout() {
		java.awt.FlowLayout ivjUIPanel1FlowLayout = null;
		try {
			/* 创建部件 */
			ivjUIPanel1FlowLayout = new java.awt.FlowLayout();
			ivjUIPanel1FlowLayout.setAlignment(java.awt.FlowLayout.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjUIPanel1FlowLayout;
	}

	/**
	 * 返回 UIPanel2 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getUIPanel2() {
		if (ivjUIPanel2 == null) {
			try {
				ivjUIPanel2 = new nc.ui.pub.beans.UIPanel();
				ivjUIPanel2.setName("UIPanel2");
				// The height comes from the look-and-feel key for dialog button panes; the width
				// is overridden by BorderLayout.
				ivjUIPanel2.setPreferredSize(new Dimension(10, UIManager.getInt("dialogBtnPane.height")));
				ivjUIPanel2.setLayout(getUIPanel2FlowLayout());
				// FlowLayout shows the buttons in add order: Clear, OK, Cancel, Print, Close.
				getUIPanel2().add(getBnClear(), getBnClear().getName());
				getUIPanel2().add(getBnOK(), getBnOK().getName());
				getUIPanel2().add(getBnCancel(), getBnCancel().getName());
				getUIPanel2().add(getBnPrint(), getBnPrint().getName());
				getUIPanel2().add(getBnClose(), getBnClose().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel2;
	}

	/**
	 * 返回 UIPanel2FlowLayout 特性值。
	 * 
	 * @return java.awt.FlowLayout
	 */
	private java.awt.FlowLayout getUIPanel2FlowLayout() {
		java.awt.FlowLayout ivjUIPanel2FlowLayout = null;
		try {
			/* 创建部件 */
			ivjUIPanel2FlowLayout = new java.awt.FlowLayout();
			ivjUIPanel2FlowLayout.setVgap(UIManager.getInt("Button.vgap"));
			ivjUIPanel2FlowLayout.setHgap(UIManager.getInt("Button.hgap"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjUIPanel2FlowLayout;
	}

	/**
	 * 返回 UIPanel3 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getUIPanel3() {
		if (ivjUIPanel3 == null) {
			try {
				ivjUIPanel3 = new nc.ui.pub.beans.UIPanel();
				ivjUIPanel3.setName("UIPanel3");
				ivjUIPanel3.setLayout(new BorderLayout());
				getUIPanel3().add(getUIScrollPane1(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel3;
	}

	/**
	 * 返回 UIPanel31 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getUIPanel31() {
		if (ivjUIPanel31 == null) {
			try {
				ivjUIPanel31 = new nc.ui.pub.beans.UIPanel();
				ivjUIPanel31.setName("UIPanel31");
				ivjUIPanel31.setLayout(null);
				// Only the width matters in the West slot, matching the horizontal border used for
				// the year box x; getUIPanel32 does the same for East.
				ivjUIPanel31.setPreferredSize(new Dimension(UIManager.getInt("DialogTopContent.hEmptyBorder"), 10));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel31;
	}

	/**
	 * 返回 UIPanel32 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getUIPanel32() {
		if (ivjUIPanel32 == null) {
			try {
				ivjUIPanel32 = new nc.ui.pub.beans.UIPanel();
				ivjUIPanel32.setName("UIPanel3EA");
				ivjUIPanel32.setLayout(null);
				ivjUIPanel32.setPreferredSize(new Dimension(UIManager.getInt("DialogTopContent.hEmptyBorder"), 10));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel32;
	}

	/**
	 * 返回 UIRefPane1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRefPane
	 */
	private nc.ui.pub.beans.UIRefPane getUIRefPane1() {
		if (ivjUIRefPane1 == null) {
			try {
				ivjUIRefPane1 = new nc.ui.pub.beans.UIRefPane();
				ivjUIRefPane1.setName("UIRefPane1");
				// Kept invisible and never added to any panel; it only carries the org book key
				// that initialize sets and every query and refresh reads.
				ivjUIRefPane1.setRefNodeName("主体账簿");
				ivjUIRefPane1.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIRefPane1;
	}

	/**
	 * 返回 UIScrollPane1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIScrollPane
	 */
	private nc.ui.pub.beans.UIScrollPane getUIScrollPane1() {
		if (ivjUIScrollPane1 == null) {
			try {
				ivjUIScrollPane1 = new nc.ui.pub.beans.UIScrollPane();
				ivjUIScrollPane1.setName("UIScrollPane1");
				// The text area is the viewport view, so long results scroll instead of growing
				// the dialog.
				getUIScrollPane1().setViewportView(getUITextArea1());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIScrollPane1;
	}

	/**
	 * 返回 UITextArea1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UITextArea
	 */
	private nc.ui.pub.beans.UITextArea getUITextArea1() {
		if (ivjUITextArea1 == null) {
			try {
				ivjUITextArea1 = new nc.ui.pub.beans.UITextArea();
				ivjUITextArea1.setName("UITextArea1");
				// Wrapping only changes the display; printing and preview still split on the break
				// characters in the text.
				ivjUITextArea1.setLineWrap(true);
				ivjUITextArea1.setAutoscrolls(true);
				ivjUITextArea1.setBounds(0, 0, 536, 348);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUITextArea1;
	}

	/**
	 * 返回 YearComboBox1 特性值。
	 * 
	 * @return nc.ui.glcom.control.YearComboBox
	 */
	private nc.ui.glcom.control.YearComboBox getYearComboBox1() {
		if (ivjYearComboBox1 == null) {
			try {
				ivjYearComboBox1 = new nc.ui.glcom.control.YearComboBox();
				ivjYearComboBox1.setName("YearComboBox1");
				// The year box is anchored at the top-left border offsets, and the period and
				// voucher type boxes are placed relative to it.
				ivjYearComboBox1.setBounds(UIManager.getInt("DialogTopContent.hEmptyBorder"), UIManager.getInt("DialogTopContent.vEmptyBorder"), CompConsts
						.getYearWidth(), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjYearComboBox1;
	}

	/**
	 * 每当部件抛出异常时被调用
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		// Logs a fixed marker at debug level and prints the stack trace to standard output;
		// nothing is rethrown, so a failing getter returns whatever its field holds.
		Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {
		// Each listener is added once here; calling this again would add the shared handler twice
		// and run each action twice.
		getBnOK().addActionListener(ivjEventHandler);
		getBnCancel().addActionListener(ivjEventHandler);
		getBnPrint().addActionListener(ivjEventHandler);
		getYearComboBox1().addItemListener(ivjEventHandler);
		getBnClose().addActionListener(ivjEventHandler);
		getBnClear().addActionListener(ivjEventHandler);
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			setName("QueryBreakNoDialog");
			// Closing through the window frame disposes the dialog, the same as the Close and
			// Cancel buttons would need to do for it to go away.
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setSize(616, 378);
			// Building the content pane creates voucherTypeComboBox through getUIPanel1, which the
			// lines below rely on.
			setContentPane(getUIDialogContentPane());
			// Listeners are attached before the default year is chosen below, so a year selection
			// made then reaches yearComboBox1_ItemStateChanged.
			initConnections();
			setTitle(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000503"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// These steps sit outside the try, so a failure here propagates out of the constructor
		// instead of being logged.
		getUIRefPane1().setPK(VoucherDataCenter.getClientPk_orgbook());
		// The year list is loaded for the org book key just set, so setPK has to come before it.
		getYearComboBox1().refresh(getUIRefPane1().getRefPK());
		// Selecting the client year, when it changes the selection and fires an item event, makes
		// the year handler fill the period box for that year.
		getYearComboBox1().setSelectedYear(nc.ui.gl.vouchertools.VoucherDataCenter.getClientYear());
		this.voucherTypeComboBox.setShowSealType(true);
		this.voucherTypeComboBox.refreshByPk_orgbook(getUIRefPane1().getRefPK());
		// The all-vouchers item is added after the real types and paired with an empty
		// VouchertypeVO; bnOK_ActionPerformed detects it by its label text, not by that object.
		this.voucherTypeComboBox.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000278"), new nc.vo.bd.b18.VouchertypeVO());//全部凭证
		// Defaults the dialog to querying all voucher types.
		this.voucherTypeComboBox.setSelectedItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000278"));
	}

	public int print(java.awt.Graphics graphics, java.awt.print.PageFormat pageFormat, int pageIndex) throws java.awt.print.PrinterException {
		// All text goes on a single page; any index after the first reports no such page.
		if (pageIndex > 0)
			return java.awt.print.Printable.NO_SUCH_PAGE;
		// Splitting on line breaks keeps the last line even without a trailing break, unlike
		// getStringArray.
		String[] lines = getUITextArea1().getText().split("\n");
		int lineHeight = graphics.getFontMetrics().getHeight();
		for (int i = 0; i < lines.length; i++)
			graphics.drawString(lines[i], 10, 10 + i * lineHeight);
		return java.awt.print.Printable.PAGE_EXISTS;
	}

	public void yearComboBox1_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		// The period box is reloaded only when a year is selected; with no year, the earlier
		// period list stays.
		if (this.getYearComboBox1().getSelectedYear() != null)
			this.getPeriodComboBox1().refresh(getUIRefPane1().getRefPK(), this.getYearComboBox1().getSelectedYear());
		return;
	}

	/**
	 * @return Returns the voucherTypeComboBox.
	 */
	private VoucherTypeComboBox getVoucherTypeComboBox() {
		if (this.voucherTypeComboBox == null) {
			this.voucherTypeComboBox = new VoucherTypeComboBox();
			// Placed after the period box at the same y with an offset argument of 1, and sized
			// for the all-vouchers label text.
			this.voucherTypeComboBox.setBounds(CompConsts.getXByBefore(this.getPeriodComboBox1(), 1), this.getPeriodComboBox1().getY(), CompConsts
					.getSelWidth("全部凭证"), CompConsts.getTextHeight());
			
		}
		return this.voucherTypeComboBox;
	}

}
