/*
 * Collects print conditions for an account book from a modal dialog: which print template to use,
 * year or month ordering, and the previous-page, next-page and period settings held by a
 * PreDownInfoPanel. A caller first passes a PrintCondVO to setPrintData, which loads the matching
 * templates through PrintEntry into the template combo and restores the saved selections. It then
 * calls showme with a function node code, which rebuilds the content pane and sizes the dialog for
 * that node before blocking in showModal. After the dialog closes, getPrintData reads the widgets
 * back into a new PrintCondVO. Every widget is built lazily by its getter and cached in a field,
 * so all methods share the same instances.
 */
package nc.ui.gl.accbookprint;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JPanel;

import nc.bs.uif2.common.DlgComponentUtil;
import nc.ui.gl.accbook.PreDownInfoPanel;
import nc.ui.gl.common.CompConsts;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.print.PrintEntry;
import nc.vo.gl.accbook.PrintCondVO;
import nc.vo.pub.print.PrintTempletmanageHeaderVO;

/**
 * Implements the print-center dialog contract through four overrides: setPrintData fills the
 * widgets, showme lays them out and shows the dialog, getPrintData reads them back, and
 * setEditable switches the Ok button.
 */
public class PrintCondDialog extends UIDialog implements IPrintCenterPrintDialog {
	/**
	 * Created hidden and disabled, with a null layout. getUIDialogContentPane adds it, but showme
	 * later clears it out with removeAll.
	 */
	private UIPanel ivjBillStylePanel = null;

	private UIButton ivjbnCancel = null;

	private UIButton ivjbnOk = null;

	private UIButton ivjbnStopPrint = null;

	private GlComboBox ivjcbBillFormat = null;

	private GlComboBox ivjcbPrintModule = null;

	private UILabel ivjlabel2 = null;

	private UILabel ivjlabel3 = null;

	private UILabel ivjlabel41 = null;

	private UILabel ivjlabel5 = null;

	private UIPanel ivjOrderPanel = null;

	private UIPanel ivjPagePanel = null;

	private UIPanel ivjPrintStylePanel = null;

	private UIRadioButton ivjrdOrderRespect = null;

	private UIRadioButton ivjrdOrderUni = null;

	private JPanel ivjUIDialogContentPane = null;

	/**
	 * A single listener instance serves the stop, Ok and Cancel buttons and both respect/unified
	 * radios. The year and month radios use their own anonymous listeners instead.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private PrintCondVO printCond = null;

	/**
	 * Supplies the previous-page and next-page flags and the period mode read by getPrintData.
	 * showme places its pre and period subpanels into the content pane.
	 */
	private PreDownInfoPanel ivjprintPreDownPanel = null;

	private UIPanel ivjActionButtonPanel = null;

	private FlowLayout ivjUIDialogContentPaneFlowLayout = null;

	/**
	 * Holds the template label and combo. Its preferred width sets the width of the whole dialog
	 * in showme.
	 */
	private nc.ui.pub.beans.UIPanel ivjTempletPanel = null;

	/**
	 * Matches the event source by identity against the cached components. Each getter returns its
	 * own distinct instance, so one event runs at most one handler.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// getbnStopPrint is also called for events from other sources. After initialize the
			// button already exists, so this call only returns the cached instance.
			if (e.getSource() == PrintCondDialog.this.getbnStopPrint())
				connEtoC1(e);
			if (e.getSource() == PrintCondDialog.this.getbnOk())
				connEtoC2(e);
			if (e.getSource() == PrintCondDialog.this.getbnCancel())
				connEtoC3(e);
			if (e.getSource() == PrintCondDialog.this.getrdOrderUni())
				connEtoC6(e);
			if (e.getSource() == PrintCondDialog.this.getrdOrderRespect())
				connEtoC7(e);
		}
	}

	/**
	 * Only this constructor runs initialize, which builds the layout, wires the listeners and sets
	 * the default radio selections.
	 */
	public PrintCondDialog() {
		super();
		initialize();
	}

	/**
	 * @param owner
	 *            java.awt.Container
	 */
	public PrintCondDialog(Container owner) {
		super(owner);
	}

	/**
	 * @param owner
	 *            java.awt.Container
	 * @param title
	 *            java.lang.String
	 */
	public PrintCondDialog(Container owner, String title) {
		super(owner, title);
	}

	/**
	 * @param owner
	 *            java.awt.Frame
	 */
	public PrintCondDialog(Frame owner) {
		super(owner);
	}

	/**
	 * @param owner
	 *            java.awt.Frame
	 * @param title
	 *            java.lang.String
	 */
	public PrintCondDialog(Frame owner, String title) {
		super(owner, title);
	}

	/**
	 * Ends the modal session. The value showme returns is whatever super.showModal() reports after
	 * this close.
	 */
	public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		this.closeCancel();
		return;
	}

	public void bnOk_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		this.closeOK();
		return;
	}

	public void bnStopPrint_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		return;
	}

	/**
	 * Each connEtoC wrapper calls one handler and sends any Throwable to handleException, so an
	 * error inside a handler does not escape into the Swing event thread.
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			this.bnStopPrint_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			this.bnOk_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.ActionEvent arg1) {
		try {
			this.bnCancel_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.ActionEvent arg1) {
		try {
			this.rdScopeCurrent_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(java.awt.event.ActionEvent arg1) {
		try {
			this.rdScopeAll_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(java.awt.event.ActionEvent arg1) {
		try {
			this.rdOrderUni_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(java.awt.event.ActionEvent arg1) {
		try {
			this.rdOrderRespect_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC8(java.awt.event.ActionEvent arg1) {
		try {
			this.rdPrintAsShow_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC9(java.awt.event.ActionEvent arg1) {
		try {
			this.rdPrintAsModule_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 返回 ActionButtonPanel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getActionButtonPanel() {
		// Every getX method follows the same pattern: build the component on the first call, cache
		// it in its field, and return that same instance afterwards. Listeners, parent panels and
		// the identity checks in IvjEventHandler all rely on getting the same object back.
		if (ivjActionButtonPanel == null) {
			try {
				ivjActionButtonPanel = new UIPanel();
				ivjActionButtonPanel.setName("ActionButtonPanel");
				ivjActionButtonPanel.setPreferredSize(new java.awt.Dimension(370, 36));
				ivjActionButtonPanel.setBorder(new javax.swing.border.EtchedBorder());
				ivjActionButtonPanel.setBounds(464, 276, 370, 36);
				ivjActionButtonPanel.setMinimumSize(new java.awt.Dimension(370, 36));
				ivjActionButtonPanel.add(getbnOk());
				ivjActionButtonPanel.add(getbnCancel());
				// Replaces the etched border set at the start of this block, so the panel ends up
				// with no border at all.
				ivjActionButtonPanel.setBorder(null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjActionButtonPanel;
	}

	/**
	 * 返回 BillStylePanel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getBillStylePanel() {
		if (ivjBillStylePanel == null) {
			try {
				ivjBillStylePanel = new nc.ui.pub.beans.UIPanel();
				ivjBillStylePanel.setName("BillStylePanel");
				ivjBillStylePanel.setBorder(new javax.swing.border.EtchedBorder());
				// With a null layout, the children need explicit bounds. Here the label sits at x
				// 18 with width 52, and the combo at x 79 with width 100, both at y 7 with height
				// 22.
				ivjBillStylePanel.setLayout(null);
				ivjBillStylePanel.setEnabled(false);
				ivjBillStylePanel.setVisible(false);
				// This call to getBillStylePanel does not recurse further, because the field was
				// already assigned at the top of the block; it just returns the panel.
				getBillStylePanel().add(getlabel3(), getlabel3().getName());
				getBillStylePanel().add(getcbBillFormat(), getcbBillFormat().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBillStylePanel;
	}

	/**
	 * 返回 bnCancel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getbnCancel() {
		if (ivjbnCancel == null) {
			try {
				ivjbnCancel = new nc.ui.pub.beans.UIButton();
				ivjbnCancel.setName("bnCancel");
				ivjbnCancel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000066"));
				ivjbnCancel.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnCancel;
	}

	/**
	 * 返回 bnOk 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getbnOk() {
		if (ivjbnOk == null) {
			try {
				ivjbnOk = new nc.ui.pub.beans.UIButton();
				ivjbnOk.setName("bnOk");
				ivjbnOk.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000054"));
				ivjbnOk.setDefaultSize();
				// Replaces the name "bnOk" set a few lines earlier, so from here on the button is
				// named "SpeBtn_Red".
				ivjbnOk.setName("SpeBtn_Red");
				// Fixes the button width at 60 and takes its height from the look-and-feel key
				// Button.height, for both the actual size and the preferred size.
				ivjbnOk.setSize(60, javax.swing.UIManager.getInt("Button.height"));
				ivjbnOk.setPreferredSize(
						new java.awt.Dimension(60, javax.swing.UIManager.getInt("Button.height")));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnOk;
	}

	/**
	 * 返回 bnStopPrint 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getbnStopPrint() {
		if (ivjbnStopPrint == null) {
			try {
				ivjbnStopPrint = new nc.ui.pub.beans.UIButton();
				ivjbnStopPrint.setName("bnStopPrint");
				ivjbnStopPrint.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000088"));
				ivjbnStopPrint.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnStopPrint;
	}

	/**
	 * 返回 cbBillFormat 特性值。
	 * 
	 * @return nc.ui.glcom.control.GlComboBox
	 */
	private GlComboBox getcbBillFormat() {
		if (ivjcbBillFormat == null) {
			try {
				ivjcbBillFormat = new GlComboBox();
				ivjcbBillFormat.setName("cbBillFormat");
				ivjcbBillFormat.setBounds(79, 7, 100, 22);
				ivjcbBillFormat.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbBillFormat;
	}

	/**
	 * 返回 cbPrintModule 特性值。
	 * 
	 * @return nc.ui.glcom.control.GlComboBox
	 */
	private GlComboBox getcbPrintModule() {
		if (ivjcbPrintModule == null) {
			try {
				ivjcbPrintModule = new GlComboBox();
				ivjcbPrintModule.setName("cbPrintModule");
				// The width and height come from CompConsts. getTempletPanel later reads this
				// preferred width to compute its own width.
				ivjcbPrintModule.setPreferredSize(
						new Dimension(nc.ui.gl.common.CompConsts.getTextFieldMaxWidth(),
								nc.ui.gl.common.CompConsts.getTextHeight()));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbPrintModule;
	}

	/**
	 * 返回 label2 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabel2() {
		if (ivjlabel2 == null) {
			try {
				ivjlabel2 = new nc.ui.pub.beans.UILabel();
				ivjlabel2.setName("label2");
				ivjlabel2.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000090"));
				ivjlabel2.setBoundsAutoSize(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel2;
	}

	/**
	 * 返回 label3 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabel3() {
		if (ivjlabel3 == null) {
			try {
				ivjlabel3 = new nc.ui.pub.beans.UILabel();
				ivjlabel3.setName("label3");
				ivjlabel3.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000091"));
				ivjlabel3.setBounds(18, 7, 52, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel3;
	}

	/**
	 * 返回 label41 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabel41() {
		if (ivjlabel41 == null) {
			try {
				ivjlabel41 = new nc.ui.pub.beans.UILabel();
				ivjlabel41.setName("label41");
				ivjlabel41.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000093"));
				ivjlabel41.setAutoSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel41;
	}

	/**
	 * 返回 label5 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabel5() {
		if (ivjlabel5 == null) {
			try {
				ivjlabel5 = new nc.ui.pub.beans.UILabel();
				ivjlabel5.setName("label5");
				ivjlabel5.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000094"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel5;
	}

	/**
	 * Returns the field directly and does not build the combo. After the no-argument constructor
	 * the field is set, because initialize calls getcbPrintModule.
	 */
	public GlComboBox getModuleCombo() {
		return ivjcbPrintModule;
	}

	/**
	 * 返回 OrderPanel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getOrderPanel() {
		if (ivjOrderPanel == null) {
			try {
				ivjOrderPanel = new nc.ui.pub.beans.UIPanel();
				// A centered flow with horizontal gap getSpaceX and no vertical gap. It holds
				// label2, then the year radio, then the month radio.
				ivjOrderPanel.setLayout(new FlowLayout(FlowLayout.CENTER,
						nc.ui.gl.common.CompConsts.getSpaceX(), 0));
				ivjOrderPanel.setName("OrderPanel");
				getOrderPanel().add(getlabel2(), getlabel2().getName());
				ivjOrderPanel.add(getrdOrderByYear(), null);
				ivjOrderPanel.add(getrdOrderByMonth(), null);
				// The width is fixed at 370, and the height matches the year radio's preferred
				// height, so the row is exactly one radio tall.
				ivjOrderPanel.setPreferredSize(new java.awt.Dimension(370,
						getrdOrderByYear().getPreferredSize().height));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderPanel;
	}

	/**
	 * 返回 PagePanel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getPagePanel() {
		if (ivjPagePanel == null) {
			try {
				ivjPagePanel = new nc.ui.pub.beans.UIPanel();
				ivjPagePanel.setName("PagePanel");
				ivjPagePanel.setBorder(new javax.swing.border.EtchedBorder());
				ivjPagePanel.setVisible(false);
				getPagePanel().add(getlabel5(), getlabel5().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPagePanel;
	}

	/**
	 * 根据界面选择生成打印条件。
	 * 
	 * @return nc.vo.gl.accbook.PrintCondVO
	 */
	@Override
	public nc.vo.gl.accbook.PrintCondVO getPrintData() {
		// Builds a new VO on every call from the current widget state and does not touch any
		// earlier VO.
		nc.vo.gl.accbook.PrintCondVO vo = new nc.vo.gl.accbook.PrintCondVO();
		// initialize selects rdOrderRespect and disables both order radios. This therefore reads
		// true unless setOrderEnabled(true) has let the user switch to the other radio.
		vo.setBlnOrderRespect(this.getrdOrderRespect().isSelected());
		// The user data here is the PrintTempletmanageHeaderVO that setPrintData attached to the
		// chosen combo item. The cast requires that type.
		Object item = this.getcbPrintModule().getSelectedUserData();

		// Wraps the choice in a one-element array, which matches setPrintData reading the template
		// from element 0.
		vo.setPrintModule(new PrintTempletmanageHeaderVO[] { (PrintTempletmanageHeaderVO) item });

		// The panel is built through getprintPreDownPanel before the field is read directly.
		getprintPreDownPanel();
		if (ivjprintPreDownPanel.getPreState()) {
			vo.setPrePage(true);
		} else
			vo.setPrePage(false);

		if (ivjprintPreDownPanel.getDownState()) {
			vo.setDownPage(true);
		} else
			vo.setDownPage(false);

		// Panel states 1, 2 and 3 map to "year", "month" and "date"; for example, state 2 gives
		// "month". Any other state leaves the VO's period mode unset by this method.
		if (ivjprintPreDownPanel.getState() == 1) {
			vo.setPeriodMode("year");
		}
		if (ivjprintPreDownPanel.getState() == 2)
			vo.setPeriodMode("month");

		if (ivjprintPreDownPanel.getState() == 3) {
			vo.setPeriodMode("date");
		}

		// The two checks mirror each other. If neither radio is selected, both flags keep the VO's
		// defaults. initialize selects month by default.
		if (this.getrdOrderByYear().isSelected()) {
			vo.setBlnOrderByYear(true);
			vo.setBlnOrderByMonth(false);
		}

		if (this.getrdOrderByMonth().isSelected()) {
			vo.setBlnOrderByYear(false);
			vo.setBlnOrderByMonth(true);
		}
		return vo;
	}

	/**
	 * 返回 printPreDownPanel 特性值。
	 * 
	 * @return nc.ui.gl.accbook.PreDownInfoPanel
	 */
	private PreDownInfoPanel getprintPreDownPanel() {
		// Uses a preferred size of 370 by 70 and the small-pane border and background from
		// CompConsts. showme only uses its pre and period subpanels.
		if (ivjprintPreDownPanel == null) {
			try {
				ivjprintPreDownPanel = new PreDownInfoPanel();
				ivjprintPreDownPanel.setName("printPreDownPanel");
				ivjprintPreDownPanel.setPreferredSize(new java.awt.Dimension(370, 70));
				ivjprintPreDownPanel.setBounds(428, 369, 370, 96);
				ivjprintPreDownPanel.setMinimumSize(new java.awt.Dimension(370, 70));
				ivjprintPreDownPanel.setBorder(nc.ui.gl.common.CompConsts.getSmallPaneBorder());
				ivjprintPreDownPanel.setBackground(nc.ui.gl.common.CompConsts.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjprintPreDownPanel;
	}

	/**
	 * 返回 PrintStylePanel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getPrintStylePanel() {
		if (ivjPrintStylePanel == null) {
			try {
				ivjPrintStylePanel = new nc.ui.pub.beans.UIPanel();
				ivjPrintStylePanel.setName("PrintStylePanel");
				ivjPrintStylePanel.setPreferredSize(new java.awt.Dimension(370, 50));
				ivjPrintStylePanel.setBorder(nc.ui.gl.common.CompConsts.getSmallPaneBorder());
				ivjPrintStylePanel.setBackground(nc.ui.gl.common.CompConsts.getSmallPaneBgcolor());
				ivjPrintStylePanel.setBounds(460, 134, 370, 44);
				ivjPrintStylePanel.setMinimumSize(new java.awt.Dimension(370, 50));
				ivjPrintStylePanel.add(getTempletPanel());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPrintStylePanel;
	}

	/**
	 * 返回 rdOrderRespect 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private UIRadioButton getrdOrderRespect() {
		if (ivjrdOrderRespect == null) {
			try {
				ivjrdOrderRespect = new nc.ui.pub.beans.UIRadioButton();
				ivjrdOrderRespect.setName("rdOrderRespect");
				ivjrdOrderRespect.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000095"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdOrderRespect;
	}

	/**
	 * 返回 rdOrderUni 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private UIRadioButton getrdOrderUni() {
		if (ivjrdOrderUni == null) {
			try {
				ivjrdOrderUni = new nc.ui.pub.beans.UIRadioButton();
				ivjrdOrderUni.setName("rdOrderUni");
				ivjrdOrderUni.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000096"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdOrderUni;
	}

	/**
	 * 返回 TempletPanel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getTempletPanel() {
		if (ivjTempletPanel == null) {
			try {
				ivjTempletPanel = new nc.ui.pub.beans.UIPanel();
				ivjTempletPanel.setName("TempletPanel");
				// Lays out the label and combo in a centered flow with a horizontal gap of
				// CompConsts.getSpace().
				ivjTempletPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER,
						nc.ui.gl.common.CompConsts.getSpace(), 0));
				ivjTempletPanel.add(getlabel41(), getlabel41().getName());
				ivjTempletPanel.add(this.getcbPrintModule());
				// FlowLayout places a gap before, between and after two components, which makes
				// three gaps. For example, a combo 200 wide, a label 60 wide and a space of 5 give
				// 200 + 60 + 15 = 275.
				int width = getcbPrintModule().getPreferredSize().width
						+ getlabel41().getPreferredSize().width + CompConsts.getSpace() * 3;
				ivjTempletPanel.setPreferredSize(
						new Dimension(width, nc.ui.gl.common.CompConsts.getTextHeight()));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTempletPanel;
	}

	/**
	 * 返回 UIDialogContentPane 特性值。
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new javax.swing.JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				// Each call to getUIDialogContentPaneFlowLayout returns a new FlowLayout with a
				// vertical gap of getSpaceY and a horizontal gap of getSpaceX.
				ivjUIDialogContentPane.setLayout(getUIDialogContentPaneFlowLayout());
				// This initial child stays only until showme calls removeAll on the pane.
				getUIDialogContentPane().add(getBillStylePanel(), getBillStylePanel().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	/**
	 * 返回 UIDialogContentPaneFlowLayout 特性值。
	 * 
	 * @return java.awt.FlowLayout
	 */
	private FlowLayout getUIDialogContentPaneFlowLayout() {
		java.awt.FlowLayout ivjUIDialogContentPaneFlowLayout = null;
		try {
			/* 创建部件 */
			ivjUIDialogContentPaneFlowLayout = new java.awt.FlowLayout();
			ivjUIDialogContentPaneFlowLayout.setVgap(nc.ui.gl.common.CompConsts.getSpaceY());
			ivjUIDialogContentPaneFlowLayout.setHgap(nc.ui.gl.common.CompConsts.getSpaceX());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjUIDialogContentPaneFlowLayout;
	}

	/**
	 * 每当部件抛出异常时被调用
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * 初始化类中的连接。
	 */
	private void initConnections() throws java.lang.Exception {
		// Must run after the components exist, and it does, because initialize calls it after
		// building the content and button panels.
		getbnStopPrint().addActionListener(ivjEventHandler);
		getbnOk().addActionListener(ivjEventHandler);
		getbnCancel().addActionListener(ivjEventHandler);
		getrdOrderUni().addActionListener(ivjEventHandler);
		getrdOrderRespect().addActionListener(ivjEventHandler);
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			setName("PrintDialog");
			// DISPOSE_ON_CLOSE means closing the window through its frame frees the dialog's
			// native resources.
			setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			// This starting size is replaced by the size showme computes before it shows the
			// dialog.
			setSize(769, 512);
			setTitle(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000181"));
			setLayout(new java.awt.BorderLayout());
			add(this.getUIDialogContentPane(), java.awt.BorderLayout.CENTER);

			// Passes the same cached Ok and Cancel buttons, so the listeners added in
			// initConnections apply to the buttons that appear in this bottom panel.
			JPanel btnPanel = DlgComponentUtil.getDlgBottomPanel(getUIDialogContentPane(),
					new UIButton[] { getbnOk(), getbnCancel() });
			add(btnPanel, java.awt.BorderLayout.SOUTH);
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Starts with "respect" selected and both order-style radios locked. Only setOrderEnabled
		// can unlock them.
		getrdOrderRespect().setSelected(true);
		getrdOrderUni().setSelected(false);
		getrdOrderRespect().setEnabled(false);
		getrdOrderUni().setEnabled(false);
		getcbPrintModule().setEnabled(true);

		// Month ordering is the default until setPrintData or the user changes it.
		getrdOrderByYear().setSelected(false);
		getrdOrderByMonth().setSelected(true);
	}

	/**
	 * main 方法注解。
	 */
	public static void main(String[] args) {
		// A standalone launcher for the dialog. Closing the window ends the JVM through
		// System.exit.
		try {

			PrintCondDialog aPrintDialog;
			aPrintDialog = new PrintCondDialog();
			aPrintDialog.setModal(true);
			aPrintDialog.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			aPrintDialog.show();
			java.awt.Insets insets = aPrintDialog.getInsets();
			aPrintDialog.setSize(aPrintDialog.getWidth() + insets.left + insets.right,
					aPrintDialog.getHeight() + insets.top + insets.bottom);
			aPrintDialog.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("com.ufsoft.iufo.reporttool.table.UIDialog 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * No ButtonGroup appears in this code, so each order handler keeps the pair exclusive by hand:
	 * it selects its own radio and clears the other.
	 */
	public void rdOrderRespect_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		getrdOrderRespect().setSelected(true);
		getrdOrderUni().setSelected(false);
		return;
	}

	public void rdOrderUni_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		getrdOrderRespect().setSelected(false);
		getrdOrderUni().setSelected(true);
		return;
	}

	public void rdPrintAsModule_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		getcbPrintModule().setEnabled(true);
		return;
	}

	public void rdPrintAsShow_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		getcbPrintModule().setEnabled(false);
		return;
	}

	/**
	 * Locks the order radios and enables the template combo.
	 */
	public void rdScopeAll_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		this.setOrderEnabled(false);
		getcbPrintModule().setEnabled(true);
		return;
	}

	public void rdScopeCurrent_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		this.setOrderEnabled(false);
		return;
	}

	/**
	 * Enables or disables the respect and unified radios together.
	 */
	public void setOrderEnabled(boolean isEnabled) {
		getrdOrderRespect().setEnabled(isEnabled);
		getrdOrderUni().setEnabled(isEnabled);
	}

	/**
	 * 将打印条件显示到界面上，并加载可用的打印模板。
	 * 
	 * @param vo
	 *            nc.vo.gl.accbook.PrintCondVO
	 */
	@Override
	public void setPrintData(nc.vo.gl.accbook.PrintCondVO vo) {

		// A null VO leaves every widget unchanged.
		if (vo == null)
			return;

		// Element 0 provides both the node code used to look up templates and the template name to
		// preselect in the combo.
		PrintTempletmanageHeaderVO[] tmpVOs = vo.getPrintModule();

		PrintEntry printEntry = new PrintEntry(this);

		// Reads the user key and the value stored under "pk_glorgbook" from the client
		// environment. The cast requires that value to be a GlorgbookVO.
		String pk_user = nc.ui.pub.ClientEnvironment.getInstance().getUser().getPrimaryKey();
		nc.ui.pub.ClientEnvironment.getInstance().getCorporation().getPk_corp();
		String pk_glorgbook = ((nc.vo.bd.b54.GlorgbookVO) nc.ui.pub.ClientEnvironment.getInstance()
				.getValue("pk_glorgbook")).m_pk_glorgbook;
		// When tmpVOs is present, it must hold at least one element, because its first element
		// supplies the node code used to look up templates.
		if (tmpVOs != null)
			printEntry.setTemplateID(pk_glorgbook, tmpVOs[0].getVnodecode(), pk_user, null, null, "2");

		// Templates are only fetched when a template array was given, and only after setTemplateID
		// has configured printEntry.
		PrintTempletmanageHeaderVO[] headvos = tmpVOs == null ? null : printEntry.getAllTemplates();

		// If no templates come back, the combo keeps whatever items it already had.
		if (headvos != null && headvos.length > 0) {
			// Starts at 0, so the first template is selected when no name matches.
			int index = 0;
			getcbPrintModule().removeAllItems();
			for (int i = 0; i < headvos.length; i++) {
				// The display text is the template name, and the attached user data is the whole
				// header VO, which getPrintData reads back later.
				getcbPrintModule().addItem(headvos[i].getVtemplatename(), headvos[i]);
				// For example, templates A, B, C with a saved name of B give index 1. If two
				// templates share that name, the later one wins, because the loop keeps
				// overwriting index.
				if (headvos[i].getVtemplatename().equals(tmpVOs[0].getVtemplatename()))
					index = i;
			}
			getcbPrintModule().setSelectedIndex(index);
		}
		// Period controls are enabled only for node 20023035. Every other node, and a missing
		// template array, disables them.
		if (tmpVOs != null && tmpVOs[0].getVnodecode().equals("20023035"))
			getprintPreDownPanel().setPeriodEnabled(true);
		else
			getprintPreDownPanel().setPeriodEnabled(false);
		// If both flags are true, month wins because it is applied second. If neither is true, the
		// current selection stays.
		if (vo.isBlnOrderByYear()) {
			getrdOrderByYear().setSelected(true);
			getrdOrderByMonth().setSelected(false);
		}

		if (vo.isBlnOrderByMonth()) {
			getrdOrderByYear().setSelected(false);
			getrdOrderByMonth().setSelected(true);
		}

		// Flags only ever switch the checkboxes on here. A false flag leaves them as they were.
		if (vo.isPrePage()) {
			getprintPreDownPanel().setCbPre(true);
		}

		if (vo.isDownPage())
			getprintPreDownPanel().setCbDown(true);

		// Only "month" and "date" change the panel's radios. "year" and any other value leave them
		// as they are.
		if (vo.getPeriodMode().equals("month")) {
			getprintPreDownPanel().setrbMonth(true);
			getprintPreDownPanel().setrdDate(false);
		}

		if (vo.getPeriodMode().equals("date")) {
			getprintPreDownPanel().setrbMonth(false);
			getprintPreDownPanel().setrdDate(true);
		}
	}

	/**
	 * 按功能节点组装对话框内容并计算大小，然后模态显示。
	 */
	@Override
	public int showme(String strFuncNode) {
		// Keeps the node code from the most recent call.
		m_funNode = strFuncNode;

		// Clears the pane so that repeated calls rebuild the layout from scratch. This also
		// removes BillStylePanel and any subpanels added by an earlier call.
		getUIDialogContentPane().removeAll();
		// For example, a template row 275 wide, an emptyX of 10, an hEmptyBorder of 20 and zero
		// root-pane insets give 275 + 20 + 20 = 315.
		int width = this.getTempletPanel().getPreferredSize().width
				+ nc.ui.gl.common.CompConsts.getEmptyX() * 2
				+ javax.swing.UIManager.getInt("DialogContent.hEmptyBorder")
				+ this.getRootPane().getInsets().left + this.getRootPane().getInsets().right;
		// Starts from the height UIDialog reports for an empty panel, then adds each content row
		// below.
		int height = this.getDlgHeight(new UIPanel());
		getUIDialogContentPane().add(getTempletPanel(), getTempletPanel().getName());
		getUIDialogContentPane().add(getOrderPanel(), getOrderPanel().getName());
		// Adds the template row, the order row and one vertical space between them.
		height = height + getTempletPanel().getPreferredSize().height
				+ getOrderPanel().getPreferredSize().height + nc.ui.newstyle.tools.StyleParams
						.getSpaceY();

		// Node 20023035 gets both the pre and period subpanels, with two extra spaces. Nodes
		// 20023030, 2002305010 and 20023060 get only the pre subpanel, with one space. Any other
		// node, including the empty code from showModal, gets just the base rows.
		if (strFuncNode != null && strFuncNode.equals("20023035")) {
			int height1 = getprintPreDownPanel().getPrePanel().getPreferredSize().height;
			int height2 = getprintPreDownPanel().getPerPanel().getPreferredSize().height;
			height = height + height1 + height2 + nc.ui.newstyle.tools.StyleParams.getSpaceY() * 2;
			Dimension d = new Dimension(width, height);
			this.setSize(d);
			getUIDialogContentPane().setPreferredSize(d);
			getUIDialogContentPane().setSize(d);

			// Gives the subpanel the template row's width so every row in the centered flow lines
			// up.
			getprintPreDownPanel().getPrePanel().setPreferredSize(
					new Dimension(getTempletPanel().getPreferredSize().width, height1));
			getUIDialogContentPane().add(getprintPreDownPanel().getPrePanel(),
					getprintPreDownPanel().getPrePanel().getName());

			getprintPreDownPanel().getPerPanel().setPreferredSize(
					new Dimension(getTempletPanel().getPreferredSize().width, height2));
			getUIDialogContentPane().add(getprintPreDownPanel().getPerPanel(),
					getprintPreDownPanel().getPerPanel().getName());
		} else if (strFuncNode != null
				&& (strFuncNode.equals("20023030") || strFuncNode.equals("2002305010")
						|| strFuncNode.equals("20023060"))) {
			int height1 = getprintPreDownPanel().getPrePanel().getPreferredSize().height;
			height = height + height1 + nc.ui.newstyle.tools.StyleParams.getSpaceY();
			Dimension d = new Dimension(width, height);
			this.setSize(d);
			getUIDialogContentPane().setPreferredSize(d);
			getUIDialogContentPane().setSize(d);

			getprintPreDownPanel().getPrePanel().setPreferredSize(
					new Dimension(getTempletPanel().getPreferredSize().width, height1));
			getUIDialogContentPane().add(getprintPreDownPanel().getPrePanel(),
					getprintPreDownPanel().getPrePanel().getName());
		} else {
			Dimension d = new Dimension(width, height);
			this.setSize(d);
			getUIDialogContentPane().setPreferredSize(d);
			getUIDialogContentPane().setSize(d);
		}

		// The year and month radios stay enabled only for nodes 20023030 and 20023035. The empty
		// code sent by showModal also disables them.
		if (!"20023030".equals(strFuncNode) && !"20023035".equals(strFuncNode)) {
			getrdOrderByMonth().setEnabled(false);
			getrdOrderByYear().setEnabled(false);
		}

		// Calls UIDialog's showModal directly, because this.showModal() would call showme again
		// through the override and loop forever.
		return super.showModal();
	}

	/**
	 * 覆盖父类方法
	 */
	@Override
	public int showModal() {
		// Goes through showme with an empty node code, which gives the base layout without the
		// pre/down subpanels and with the year/month radios disabled.
		return this.showme("");
	}

	private String m_funNode = null;

	/**
	 * The year and month ordering radios, kept exclusive by the listeners their getters attach.
	 */
	private UIRadioButton UIRdOrderByYear = null;

	private UIRadioButton UIRdOrderByMonth = null;

	/**
	 * This method initializes UIRadioButton
	 * 
	 * @return UIRadioButton
	 */
	private UIRadioButton getrdOrderByYear() {
		if (UIRdOrderByYear == null) {
			UIRdOrderByYear = new UIRadioButton();
			UIRdOrderByYear.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000547"));
			UIRdOrderByYear.setName("rdOrderByYear");
			UIRdOrderByYear.setDefaultSize();
			// Selects year and clears month. The getters return the cached instances, so the
			// listener acts on the displayed radios.
			UIRdOrderByYear.addActionListener(new java.awt.event.ActionListener() {
						@Override
						public void actionPerformed(java.awt.event.ActionEvent e) {
							getrdOrderByMonth().setSelected(false);
							getrdOrderByYear().setSelected(true);

						}
					});
		}
		return UIRdOrderByYear;
	}

	/**
	 * This method initializes UIRadioButton
	 * 
	 * @return UIRadioButton
	 */
	private UIRadioButton getrdOrderByMonth() {
		if (UIRdOrderByMonth == null) {
			UIRdOrderByMonth = new UIRadioButton();
			UIRdOrderByMonth.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000548"));
			UIRdOrderByMonth.setName("rdOrderByMonth");
			UIRdOrderByMonth.setDefaultSize();
			// The mirror of the year listener: selects month and clears year.
			UIRdOrderByMonth.addActionListener(new java.awt.event.ActionListener() {
						@Override
						public void actionPerformed(java.awt.event.ActionEvent e) {
							getrdOrderByMonth().setSelected(true);
							getrdOrderByYear().setSelected(false);

						}
					});
		}
		return UIRdOrderByMonth;
	}

	@Override
	public void setEditable(boolean blnEditable) {

		// Only the Ok button changes. With it disabled, Cancel can still close the dialog.
		getbnOk().setEnabled(blnEditable);
	}
}
