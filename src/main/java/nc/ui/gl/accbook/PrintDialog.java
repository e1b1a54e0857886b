/*
 * Collects print options in a modal dialog: print scope (current, all, or Excel output), printing
 * as shown or by a template chosen in a combo, print order, and the pre/down page and period
 * settings of a PreDownInfoPanel. The caller fills the template combo with setPrintData and then
 * calls showme with a function node. showme rebuilds and sizes the content pane for that node,
 * restores the last template stored in PrintProfileCache, applies per-node enabling and blocks in
 * the superclass showModal. On OK, the chosen template ID is stored under a key built from node,
 * user, org type and account book, and getPrintData turns the current control states into a
 * PrintCondVO. Components are created lazily by getters and cached in fields; button events pass
 * through IvjEventHandler and connEtoC wrappers that log failures, and handlers keep paired radio
 * buttons exclusive by setting both states by hand.
 */
package nc.ui.gl.accbook;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.UIManager;

import nc.bs.logging.Logger;
import nc.bs.uif2.common.DlgComponentUtil;
import nc.ui.gl.common.CompConsts;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.glcom.control.GlComboBoxModel;
import nc.ui.ml.NCLangRes;
import nc.ui.newstyle.tools.StyleParams;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.print.cache.PrintProfileCache;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.PrintCondVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.print.PrintTempletmanageHeaderVO;
import nc.vo.uap.pf.TemplateParaVO;

/**
 * Extends UIDialog; every Swing child is built by a private getter and cached in a field, so
 * getters may be called in any order and from several places without creating duplicates.
 */
public class PrintDialog extends UIDialog
{
	private UIPanel ivjBillStylePanel = null;

	private UIButton ivjbnCancel = null;

	private UIButton ivjbnOk = null;

	private UIButton ivjbnStopPrint = null;

	private GlComboBox ivjcbBillFormat = null;

	private GlComboBox ivjcbPrintModule = null;

	private UILabel ivjlabel1 = null;

	private UILabel ivjlabel2 = null;

	private UILabel ivjlabel3 = null;

	private UILabel ivjlabel4 = null;

	private UILabel ivjlabel41 = null;

	private UILabel ivjlabel5 = null;

	private UIPanel ivjOrderPanel = null;

	private UIPanel ivjPagePanel = null;

	private UIPanel ivjPrintStylePanel = null;

	private UIRadioButton ivjrdOrderRespect = null;

	private UIRadioButton ivjrdOrderUni = null;

	private UIRadioButton ivjrdPrintAsModule = null;

	private UIRadioButton ivjrdPrintAsShow = null;

	private UIRadioButton ivjrdScopeAll = null;

	private UIRadioButton ivjrdScopeCurrent = null;

	private UIPanel ivjScopePanel = null;

	private JPanel ivjUIDialogContentPane = null;

	/**
	 * One shared listener instance is registered on nine controls in initConnections; it
	 * dispatches by comparing the event source with each cached component.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private PrintCondVO printCond = null;

	/**
	 * getPrintData reads this field directly rather than through getprintPreDownPanel, so the
	 * panel must have been created first, which setPrintData does for a non-null argument and
	 * showme does for nodes 20023035, 20023030, 2002305010 and 20023060.
	 */
	private PreDownInfoPanel ivjprintPreDownPanel = null;

	private UIPanel ivjActionButtonPanel = null;

	private FlowLayout ivjUIDialogContentPaneFlowLayout = null;

	private UIPanel ivjTempletPanel = null;

	/**
	 * Created only on demand; showme adds it to the content pane only for node 2002305010, but
	 * getAttachPageNo creates it for any node.
	 */
	private AttachPageNoPanel attachPageNoPanel = null;

	/**
	 * Inner class so it can reach the enclosing dialog's getters through PrintDialog.this; it only
	 * forwards, leaving all state changes to the named handler methods.
	 */
	class IvjEventHandler implements ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			// Each event source matches at most one of these tests. Every branch goes through a
			// connEtoC wrapper that catches and logs exceptions.
			if (e.getSource() == PrintDialog.this.getbnStopPrint())
			{
				connEtoC1(e);
			}
			if (e.getSource() == PrintDialog.this.getbnOk())
			{
				connEtoC2(e);
			}
			if (e.getSource() == PrintDialog.this.getbnCancel())
			{
				connEtoC3(e);
			}
			if (e.getSource() == PrintDialog.this.getrdScopeCurrent())
			{
				connEtoC4(e);
			}
			if (e.getSource() == PrintDialog.this.getrdScopeAll())
			{
				connEtoC5(e);
			}
			if (e.getSource() == PrintDialog.this.getrdOrderUni())
			{
				connEtoC6(e);
			}
			if (e.getSource() == PrintDialog.this.getrdOrderRespect())
			{
				connEtoC7(e);
			}
			if (e.getSource() == PrintDialog.this.getrdPrintAsShow())
			{
				connEtoC8(e);
			}
			if (e.getSource() == PrintDialog.this.getrdPrintAsModule())
			{
				connEtoC9(e);
			}

		}
	}

	/**
	 * PrintDialog 构造子注解。
	 */
	public PrintDialog()
	{
		// Every constructor runs initialize after the superclass constructor, so all components
		// and listeners exist once construction returns; the dialog still has no function node
		// until showme is called.
		super();
		initialize();
	}

	/**
	 * PrintDialog 构造子注解。
	 * 
	 * @param parent
	 *            java.awt.Container
	 */
	public PrintDialog(Container parent)
	{
		super(parent);
		initialize();
	}

	/**
	 * PrintDialog 构造子注解。
	 * 
	 * @param parent
	 *            java.awt.Container
	 * @param title
	 *            java.lang.String
	 */
	public PrintDialog(Container parent, String title)
	{
		super(parent, title);
		initialize();
		// initialize sets its own localized default title, overwriting the one passed to super, so
		// the caller's title is applied again afterwards.
		setTitle(title);
	}

	/**
	 * PrintDialog 构造子注解。
	 * 
	 * @param parent
	 *            java.awt.Frame
	 */
	public PrintDialog(Frame parent)
	{
		super(parent);
		initialize();
	}

	/**
	 * PrintDialog 构造子注解。
	 * 
	 * @param parent
	 *            java.awt.Frame
	 * @param title
	 *            java.lang.String
	 */
	public PrintDialog(Frame parent, String title)
	{
		super(parent, title);
		initialize();
		setTitle(title);
	}

	public void bnCancel_ActionPerformed(ActionEvent actionEvent)
	{
		// Only closes the dialog; unlike the OK path, nothing is written to the template cache, so
		// the next showme restores the previously stored template.
		closeCancel();
	}

	public void bnOk_ActionPerformed(ActionEvent actionEvent)
	{
		//获取界面当前选择的模板ID
		int iIndex = getcbPrintModule().getSelectedIndex();
		String selTemplateid = null;
		// A negative index (no selection) leaves selTemplateid null, and that null is what gets
		// passed to storeLastSelectedTemplate.
		if (iIndex >= 0)
		{
			// The user data is the PrintTempletmanageHeaderVO that setPrintData attached with
			// addItem, so the cast holds as long as items are only added there.
			PrintTempletmanageHeaderVO templatevo = (PrintTempletmanageHeaderVO) ((GlComboBoxModel) getcbPrintModule()
					.getModel()).getUserData(iIndex);
			selTemplateid = templatevo.getCtemplateid();
		}
		//获取操作参数
		TemplateParaVO paraVO = new TemplateParaVO();
		// These four settings form the cache key and must stay identical to the ones built in
		// setSaveedTempleteID, otherwise the template stored here is not found when the dialog is
		// next shown; the key combines function node, current user's primary key, org type "2" and
		// the account book's primary key.
		paraVO.setFunNode(m_funNode);
		paraVO.setOperator(ClientEnvironment.getInstance().getUser().getPrimaryKey());
		paraVO.setOrgType("2");
		// Expects the client environment value "pk_glorgbook" to be a GlorgbookVO. If this cast or
		// call throws, the exception reaches connEtoC2 and handleException logs it, so closeOK
		// is never reached and the dialog stays open.
		String pk_glorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook"))
				.getPrimaryKey();
		paraVO.setPk_orgUnit(pk_glorgbook);
		// The template is stored before closeOK, while the rest of the chosen options stay in the
		// controls for getPrintData to read afterwards.
		PrintProfileCache.getInstance().storeLastSelectedTemplate(selTemplateid, paraVO);
		closeOK();
	}

	public void bnStopPrint_ActionPerformed(ActionEvent actionEvent)
	{
	}

	/**
	 * connEtoC1: (bnStopPrint.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * PrintDialog.bnStopPrint_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC1(ActionEvent arg1)
	{
		// Any Throwable from the handler ends here and is logged by handleException.
		try
		{
			this.bnStopPrint_ActionPerformed(arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (bnOk.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * PrintDialog.bnOk_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC2(ActionEvent arg1)
	{
		try
		{
			this.bnOk_ActionPerformed(arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3: (bnCancel.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * PrintDialog.bnCancel_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC3(ActionEvent arg1)
	{
		try
		{
			this.bnCancel_ActionPerformed(arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4: (rdScopeCurrent.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * PrintDialog.rdScopeCurrent_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC4(ActionEvent arg1)
	{
		try
		{
			this.rdScopeCurrent_ActionPerformed(arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5: (rdScopeAll.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * PrintDialog.rdScopeAll_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC5(ActionEvent arg1)
	{
		try
		{
			this.rdScopeAll_ActionPerformed(arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC6: (rdOrderUni.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * PrintDialog.rdOrderUni_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC6(ActionEvent arg1)
	{
		try
		{
			this.rdOrderUni_ActionPerformed(arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC7: (rdOrderRespect.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * PrintDialog.rdOrderRespect_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC7(ActionEvent arg1)
	{
		try
		{
			this.rdOrderRespect_ActionPerformed(arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC8: (rdPrintAsShow.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * PrintDialog.rdPrintAsShow_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC8(ActionEvent arg1)
	{
		try
		{
			this.rdPrintAsShow_ActionPerformed(arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC9: (rdPrintAsModule.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * PrintDialog.rdPrintAsModule_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC9(ActionEvent arg1)
	{
		try
		{
			this.rdPrintAsModule_ActionPerformed(arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * Return the ActionButtonPanel property value.
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getActionButtonPanel()
	{
		if (ivjActionButtonPanel == null)
		{
			try
			{
				ivjActionButtonPanel = new nc.ui.pub.beans.UIPanel();
				ivjActionButtonPanel.setName("ActionButtonPanel");
				ivjActionButtonPanel.setPreferredSize(new java.awt.Dimension(370, 36));
				ivjActionButtonPanel.setBorder(new javax.swing.border.EtchedBorder());
				ivjActionButtonPanel.setBounds(464, 276, 370, 36);
				ivjActionButtonPanel.setMinimumSize(new java.awt.Dimension(370, 36));

				getActionButtonPanel().add(getbnStopPrint(), getbnStopPrint().getName());

				ivjActionButtonPanel.add(getbnOk());
				ivjActionButtonPanel.add(getbnCancel());
				ivjActionButtonPanel.setBorder(null);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjActionButtonPanel;
	}

	/**
	 * Return the BillStylePanel property value.
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getBillStylePanel()
	{
		if (ivjBillStylePanel == null)
		{
			try
			{
				ivjBillStylePanel = new nc.ui.pub.beans.UIPanel();
				ivjBillStylePanel.setName("BillStylePanel");
				ivjBillStylePanel.setBorder(new javax.swing.border.EtchedBorder());
				ivjBillStylePanel.setLayout(null);
				// Hidden and disabled; it is placed in the content pane only by
				// getUIDialogContentPane's initial build, and showme's removeAll takes it out
				// again.
				ivjBillStylePanel.setEnabled(false);
				ivjBillStylePanel.setVisible(false);
				getBillStylePanel().add(getlabel3(), getlabel3().getName());
				getBillStylePanel().add(getcbBillFormat(), getcbBillFormat().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjBillStylePanel;
	}

	/**
	 * Return the bnCancel property value.
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getbnCancel()
	{
		// Lazy getter pattern shared by every component getter: the first call creates and
		// configures the control, later calls return the cached one. If configuration throws,
		// handleException only logs, so the field keeps whatever was assigned before the failure.
		if (ivjbnCancel == null)
		{
			try
			{
				ivjbnCancel = new nc.ui.pub.beans.UIButton();
				ivjbnCancel.setName("bnCancel");
				ivjbnCancel.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000066"));
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjbnCancel;
	}

	/**
	 * Return the bnOk property value.
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getbnOk()
	{
		if (ivjbnOk == null)
		{
			try
			{
				ivjbnOk = new nc.ui.pub.beans.UIButton();
				ivjbnOk.setName("bnOk");
				ivjbnOk.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000054"));
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjbnOk;
	}

	/**
	 * Return the bnStopPrint property value.
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getbnStopPrint()
	{
		if (ivjbnStopPrint == null)
		{
			try
			{
				ivjbnStopPrint = new nc.ui.pub.beans.UIButton();
				ivjbnStopPrint.setName("bnStopPrint");
				ivjbnStopPrint.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000088"));
				ivjbnStopPrint.setEnabled(false);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjbnStopPrint;
	}

	/**
	 * Return the cbBillFormat property value.
	 * 
	 * @return nc.ui.glcom.control.GlComboBox
	 */
	private GlComboBox getcbBillFormat()
	{
		if (ivjcbBillFormat == null)
		{
			try
			{
				ivjcbBillFormat = new GlComboBox();
				ivjcbBillFormat.setName("cbBillFormat");
				ivjcbBillFormat.setBounds(79, 7, 100, 22);
				ivjcbBillFormat.setEnabled(false);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbBillFormat;
	}

	/**
	 * Return the cbPrintModule property value.
	 * 
	 * @return nc.ui.glcom.control.GlComboBox
	 */
	private GlComboBox getcbPrintModule()
	{
		if (ivjcbPrintModule == null)
		{
			try
			{
				ivjcbPrintModule = new GlComboBox();
				ivjcbPrintModule.setName("cbPrintModule");
				// TempletPanel uses a null layout, so these absolute bounds decide placement: x is
				// computed by StyleParams.getXByBefore from label41 with offset 0, y matches
				// label41, and width and height come from the style's text field size. Calling
				// getlabel41 here creates the label first if needed.
				ivjcbPrintModule.setBounds(StyleParams.getXByBefore(getlabel41(),0), getlabel41().getY(), StyleParams.getTextFieldWidth(), StyleParams.getTextHeight());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbPrintModule;
	}

	/**
	 * Return the label1 property value.
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabel1()
	{
		if (ivjlabel1 == null)
		{
			try
			{
				ivjlabel1 = new nc.ui.pub.beans.UILabel();
				ivjlabel1.setName("label1");
				ivjlabel1.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000089"));
				ivjlabel1.setDefaultSize();
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjlabel1;
	}

	/**
	 * Return the label2 property value.
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabel2()
	{
		if (ivjlabel2 == null)
		{
			try
			{
				ivjlabel2 = new nc.ui.pub.beans.UILabel();
				ivjlabel2.setName("label2");
				ivjlabel2.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000090"));
				ivjlabel2.setDefaultSize();
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjlabel2;
	}

	/**
	 * Return the label3 property value.
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabel3()
	{
		if (ivjlabel3 == null)
		{
			try
			{
				ivjlabel3 = new nc.ui.pub.beans.UILabel();
				ivjlabel3.setName("label3");
				ivjlabel3.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000091"));
				ivjlabel3.setBounds(18, 7, 52, 22);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjlabel3;
	}

	/**
	 * Return the label4 property value.
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabel4()
	{
		if (ivjlabel4 == null)
		{
			try
			{
				ivjlabel4 = new nc.ui.pub.beans.UILabel();
				ivjlabel4.setName("label4");
				ivjlabel4.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000092"));
				ivjlabel4.setDefaultSize();
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjlabel4;
	}

	/**
	 * Return the label41 property value.
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabel41()
	{
		if (ivjlabel41 == null)
		{
			try
			{
				ivjlabel41 = new nc.ui.pub.beans.UILabel();
				ivjlabel41.setName("label41");
				ivjlabel41.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000093"));
				// Placed at the origin of TempletPanel's null layout; getcbPrintModule positions
				// the combo from this label's bounds, so moving the label moves the combo with it.
				ivjlabel41.setBoundsAutoSize(0, 0);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjlabel41;
	}

	/**
	 * Return the label5 property value.
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabel5()
	{
		if (ivjlabel5 == null)
		{
			try
			{
				ivjlabel5 = new nc.ui.pub.beans.UILabel();
				ivjlabel5.setName("label5");
				ivjlabel5.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000094"));
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjlabel5;
	}

	/**
	 * 返回 ModuleCombo 特性值。
	 * 
	 * @return nc.ui.glcom.control.GlComboBox
	 */
	public GlComboBox getModuleCombo()
	{
		// Returns the field without the lazy creation step; initialize has already created it
		// through getcbPrintModule, so callers after construction get the same combo that
		// setPrintData fills.
		return ivjcbPrintModule;
	}

	/**
	 * Return the OrderPanel property value.
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getOrderPanel()
	{
		if (ivjOrderPanel == null)
		{
			try
			{
				ivjOrderPanel = new nc.ui.pub.beans.UIPanel();
				ivjOrderPanel.setName("OrderPanel");
				// Copies ScopePanel's preferred size, which in turn copies PrintStylePanel's, so
				// all three stacked panels share one width and height derived in
				// getPrintStylePanel; calling getScopePanel here creates the scope and print-style
				// panels if they do not exist yet.
				ivjOrderPanel.setPreferredSize(getScopePanel().getPreferredSize());
				ivjOrderPanel.setLayout(new FlowLayout(FlowLayout.CENTER, StyleParams.getSpaceX(), StyleParams
						.getSpaceY()));
				ivjOrderPanel.setBorder(CompConsts.getSmallPaneBorder());
				ivjOrderPanel.setBackground(CompConsts.getSmallPaneBgcolor());
				getOrderPanel().add(getlabel2(), getlabel2().getName());
				ivjOrderPanel.add(getrdOrderUni(), getrdOrderUni().getName());
				ivjOrderPanel.add(getrdOrderRespect(), getrdOrderRespect().getName());
				// The null constraint is ignored by the FlowLayout, so these two buttons simply
				// follow the label and the other two buttons in order.
				ivjOrderPanel.add(this.getrdOrderByYear(), null);
				ivjOrderPanel.add(this.getrdOrderByMonth(), null);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjOrderPanel;
	}

	/**
	 * Return the PagePanel property value.
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getPagePanel()
	{
		if (ivjPagePanel == null)
		{
			try
			{
				ivjPagePanel = new nc.ui.pub.beans.UIPanel();
				ivjPagePanel.setName("PagePanel");
				ivjPagePanel.setBorder(new javax.swing.border.EtchedBorder());
				// Hidden like BillStylePanel and likewise removed by showme's removeAll.
				ivjPagePanel.setVisible(false);
				getPagePanel().add(getlabel5(), getlabel5().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjPagePanel;
	}

	public PrintCondVO getPrintData()
	{
		// A fresh VO is built on every call purely from the current control states; fields not set
		// below keep whatever default PrintCondVO gives them.
		PrintCondVO vo = new PrintCondVO();
		vo.setBlnOrderRespect(getrdOrderRespect().isSelected());

		// If neither print-style button is selected, blnPrintAsModule is left untouched; otherwise
		// it ends up false for show mode and true for template mode.
		if (getrdPrintAsShow().isSelected())
		{
			vo.setBlnPrintAsModule(false);
		}

		if (getrdPrintAsModule().isSelected())
		{
			vo.setBlnPrintAsModule(getrdPrintAsModule().isSelected());
		}
		vo.setBlnScopeAll(getrdScopeAll().isSelected());
		// Whatever getSelectedUserData returns, including null when nothing is selected, becomes
		// the single element of the template array.
		Object item = getcbPrintModule().getSelectedUserData();
		vo.setPrintModule(new PrintTempletmanageHeaderVO[]
		{ (PrintTempletmanageHeaderVO) item });

		// Reads the field directly; see its declaration for when it has been created.
		if (ivjprintPreDownPanel.getPreState() == true)
		{
			vo.setPrePage(true);
		}
		else
		{
			vo.setPrePage(false);
		}

		if (ivjprintPreDownPanel.getDownState() == true)
		{
			vo.setDownPage(true);
		}
		else
		{
			vo.setDownPage(false);
		}

		// State 1 maps to "year", 2 to "month" and 3 to "date"; any other state leaves periodMode
		// at the VO default. Example: a state of 2 sets "month".
		if (ivjprintPreDownPanel.getState() == 1)
		{
			vo.setPeriodMode("year");
		}
		if (ivjprintPreDownPanel.getState() == 2)
		{
			vo.setPeriodMode("month");
		}

		if (ivjprintPreDownPanel.getState() == 3)
		{
			vo.setPeriodMode("date");
		}
		// If neither order-by button is selected, both flags stay at their defaults; initialize
		// selects month, so out of the box blnOrderByMonth is true and blnOrderByYear false.
		if (getrdOrderByYear().isSelected())
		{
			vo.setBlnOrderByYear(true);
			vo.setBlnOrderByMonth(false);
		}
		if (getrdOrderByMonth().isSelected())
		{
			vo.setBlnOrderByYear(false);
			vo.setBlnOrderByMonth(true);
		}
		
		// The Excel flag is only ever set to true here; an unselected Excel button leaves the VO
		// default.
		if (getUIRadioButtonExcel().isSelected())
		{	
			vo.setBlnOutputToExcel(true);
		}
		
		return vo;
	}

	/**
	 * showme adds the sub-panels returned by getPrePanel and getPerPanel to the content pane
	 * rather than this panel itself.
	 */
	private PreDownInfoPanel getprintPreDownPanel()
	{
		if (ivjprintPreDownPanel == null)
		{
			try
			{
				ivjprintPreDownPanel = new PreDownInfoPanel();
				ivjprintPreDownPanel.setName("printPreDownPanel");
				ivjprintPreDownPanel.setPreferredSize(new java.awt.Dimension(370, 70));
				ivjprintPreDownPanel.setBounds(428, 369, 370, 96);
				ivjprintPreDownPanel.setMinimumSize(new java.awt.Dimension(370, 70));
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjprintPreDownPanel;
	}

	/**
	 * Return the PrintStylePanel property value.
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getPrintStylePanel()
	{
		if (ivjPrintStylePanel == null)
		{
			try
			{
				ivjPrintStylePanel = new nc.ui.pub.beans.UIPanel();
				ivjPrintStylePanel.setName("PrintStylePanel");
				ivjPrintStylePanel.setLayout(new FlowLayout(FlowLayout.CENTER, StyleParams.getSpaceX(), StyleParams
						.getSpaceY()));
				ivjPrintStylePanel.setBorder(CompConsts.getSmallPaneBorder());
				ivjPrintStylePanel.setBackground(CompConsts.getSmallPaneBgcolor());
				getPrintStylePanel().add(getlabel4(), getlabel4().getName());
				getPrintStylePanel().add(getrdPrintAsShow(), getrdPrintAsShow().getName());
				getPrintStylePanel().add(getrdPrintAsModule(), getrdPrintAsModule().getName());

				// 此处设置panel的长宽
				int width = getlabel4().getPreferredSize().width + getrdPrintAsShow().getPreferredSize().width
						+ getrdPrintAsModule().getPreferredSize().width + 4 * CompConsts.getSpaceX();
				ivjPrintStylePanel.setPreferredSize(new Dimension(width, StyleParams.getSpaceY() * 3
						+ StyleParams.getTextHeight() * 2));
				// Added after the width is computed, so the template panel's width is not part of
				// it.
				ivjPrintStylePanel.add(getTempletPanel());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjPrintStylePanel;
	}

	/**
	 * Return the rdOrderRespect property value.
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private UIRadioButton getrdOrderRespect()
	{
		if (ivjrdOrderRespect == null)
		{
			try
			{
				ivjrdOrderRespect = new nc.ui.pub.beans.UIRadioButton();
				ivjrdOrderRespect.setName("rdOrderRespect");
				ivjrdOrderRespect.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000095"));
				ivjrdOrderRespect.setDefaultSize();
				ivjrdOrderRespect.setBackground(CompConsts.getSmallPaneBgcolor());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjrdOrderRespect;
	}

	/**
	 * Return the rdOrderUni property value.
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private UIRadioButton getrdOrderUni()
	{
		if (ivjrdOrderUni == null)
		{
			try
			{
				ivjrdOrderUni = new nc.ui.pub.beans.UIRadioButton();
				ivjrdOrderUni.setName("rdOrderUni");
				ivjrdOrderUni.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000096"));
				ivjrdOrderUni.setDefaultSize();
				ivjrdOrderUni.setBackground(CompConsts.getSmallPaneBgcolor());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjrdOrderUni;
	}

	/**
	 * Return the rdPrintAsModule property value.
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private UIRadioButton getrdPrintAsModule()
	{
		if (ivjrdPrintAsModule == null)
		{
			try
			{
				ivjrdPrintAsModule = new nc.ui.pub.beans.UIRadioButton();
				ivjrdPrintAsModule.setName("rdPrintAsModule");
				ivjrdPrintAsModule.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000097"));
				ivjrdPrintAsModule.setDefaultSize();
				ivjrdPrintAsModule.setBackground(StyleParams.getSmallPaneBgcolor());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjrdPrintAsModule;
	}

	/**
	 * Return the rdPrintAsShow property value.
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private UIRadioButton getrdPrintAsShow()
	{
		if (ivjrdPrintAsShow == null)
		{
			try
			{
				ivjrdPrintAsShow = new nc.ui.pub.beans.UIRadioButton();
				ivjrdPrintAsShow.setName("rdPrintAsShow");
				ivjrdPrintAsShow.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000098"));
				ivjrdPrintAsShow.setDefaultSize();
				ivjrdPrintAsShow.setBackground(StyleParams.getSmallPaneBgcolor());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjrdPrintAsShow;
	}

	/**
	 * Return the rdScopeAll property value.
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private UIRadioButton getrdScopeAll()
	{
		if (ivjrdScopeAll == null)
		{
			try
			{
				ivjrdScopeAll = new nc.ui.pub.beans.UIRadioButton();
				ivjrdScopeAll.setName("rdScopeAll");
				ivjrdScopeAll.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000099"));
				ivjrdScopeAll.setDefaultSize();
				ivjrdScopeAll.setBackground(CompConsts.getSmallPaneBgcolor());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjrdScopeAll;
	}

	/**
	 * Return the rdScopeCurrent property value.
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private UIRadioButton getrdScopeCurrent()
	{
		if (ivjrdScopeCurrent == null)
		{
			try
			{
				ivjrdScopeCurrent = new nc.ui.pub.beans.UIRadioButton();
				ivjrdScopeCurrent.setName("rdScopeCurrent");
				ivjrdScopeCurrent.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000100"));
				ivjrdScopeCurrent.setDefaultSize();
				ivjrdScopeCurrent.setBackground(CompConsts.getSmallPaneBgcolor());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjrdScopeCurrent;
	}

	/**
	 * Return the ScopePanel property value.
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getScopePanel()
	{
		if (ivjScopePanel == null)
		{
			try
			{
				ivjScopePanel = new nc.ui.pub.beans.UIPanel();
				ivjScopePanel.setName("ScopePanel");
				ivjScopePanel.setLayout(new FlowLayout(FlowLayout.CENTER, StyleParams.getSpaceX(), StyleParams
						.getSpaceY()));
				// Copying PrintStylePanel's preferred size makes the scope panel the same size;
				// this call also creates the print-style panel and, through it, the template panel
				// and combo.
				ivjScopePanel.setPreferredSize(getPrintStylePanel().getPreferredSize());
				ivjScopePanel.setBorder(CompConsts.getSmallPaneBorder());
				ivjScopePanel.setBackground(CompConsts.getSmallPaneBgcolor());

				// The minimum width is fixed at 370, while the height uses the same two-row
				// formula as the print-style panel.
				ivjScopePanel.setMinimumSize(new java.awt.Dimension(370, StyleParams.getSpaceY() * 3
						+ StyleParams.getTextHeight() * 2));
				getScopePanel().add(getlabel1(), getlabel1().getName());
				getScopePanel().add(getrdScopeCurrent(), getrdScopeCurrent().getName());
				ivjScopePanel.add(getrdScopeAll(), getrdScopeAll().getName());
				// The Excel button sits in the scope row and acts as a third scope choice: its
				// listener clears both scope buttons, and both scope handlers clear it.
				ivjScopePanel.add(getUIRadioButtonExcel(), null);
				
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjScopePanel;
	}

	private UIPanel getTempletPanel()
	{
		if (ivjTempletPanel == null)
		{
			try
			{
				ivjTempletPanel = new nc.ui.pub.beans.UIPanel();
				ivjTempletPanel.setName("TempletPanel");
				// With a null layout, label41 and the combo are placed only by their own setBounds
				// calls.
				ivjTempletPanel.setLayout(null);
				getTempletPanel().add(getlabel41(), getlabel41().getName());

				ivjTempletPanel.add(getcbPrintModule());
				// The preferred size spans from the panel's left edge to the combo's right edge
				// and is one combo high, so the FlowLayout parent reserves exactly that area.
				ivjTempletPanel.setPreferredSize(new Dimension(
						getcbPrintModule().getX() + getcbPrintModule().getWidth(), getcbPrintModule().getHeight()));
				ivjTempletPanel.setBackground(CompConsts.getSmallPaneBgcolor());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjTempletPanel;
	}

	/**
	 * Return the UIDialogContentPane property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getUIDialogContentPane()
	{
		if (ivjUIDialogContentPane == null)
		{
			try
			{
				ivjUIDialogContentPane = new JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(getUIDialogContentPaneFlowLayout());
				// Both panels added here are hidden; showme clears the pane with removeAll before
				// adding the panels actually shown.
				getUIDialogContentPane().add(getBillStylePanel(), getBillStylePanel().getName());
				getUIDialogContentPane().add(getPagePanel(), getPagePanel().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	/**
	 * Return the UIDialogContentPaneFlowLayout property value.
	 * 
	 * @return FlowLayout
	 */
	private FlowLayout getUIDialogContentPaneFlowLayout()
	{
		// Builds a new FlowLayout on each call with the style's horizontal and vertical gaps.
		FlowLayout ivjUIDialogContentPaneFlowLayout = null;
		try
		{
			ivjUIDialogContentPaneFlowLayout = new FlowLayout();
			ivjUIDialogContentPaneFlowLayout.setVgap(StyleParams.getSpaceY());
			ivjUIDialogContentPaneFlowLayout.setHgap(StyleParams.getSpaceX());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		return ivjUIDialogContentPaneFlowLayout;
	}

	/**
	 * 异常处理。
	 */
	private void handleException(Throwable exception)
	{
		// Logs and swallows, so exceptions caught by the getters and connEtoC wrappers go no
		// further and callers continue with whatever partial state the failing code left.
		Logger.error(exception.getMessage(), exception);
	}

	/**
	 * Initializes connections
	 * 
	 * @exception Exception
	 */
	private void initConnections() throws Exception
	{
		// The year, month and Excel buttons are not registered here; each gets its own anonymous
		// listener in its getter.
		getbnStopPrint().addActionListener(ivjEventHandler);
		getbnOk().addActionListener(ivjEventHandler);
		getbnCancel().addActionListener(ivjEventHandler);
		getrdScopeCurrent().addActionListener(ivjEventHandler);
		getrdScopeAll().addActionListener(ivjEventHandler);
		getrdOrderUni().addActionListener(ivjEventHandler);
		getrdOrderRespect().addActionListener(ivjEventHandler);
		getrdPrintAsShow().addActionListener(ivjEventHandler);
		getrdPrintAsModule().addActionListener(ivjEventHandler);
	}

	private void setButtonState()
	{
		try
		{
			// Before showme sets a node (for example during initialize) or with the empty node
			// from showModal, nothing changes.
			if (m_funNode == null || this.m_funNode.trim().length() == 0)
			{
				return;
			}
			// For these three nodes both scope buttons are disabled; since showme calls this
			// method last, this overrides the enabling done earlier in showme.
			if (m_funNode.equals("20023015") || m_funNode.equals("20023020") || m_funNode.equals("20023040"))
			{
				getrdScopeCurrent().setEnabled(false);
				getrdScopeAll().setEnabled(false);
			}
		}
		catch (Exception e)
		{
			Logger.error(e.getMessage());
		}

	}

	/**
	 * 初始化类。
	 */
	private void initialize()
	{
		try
		{
			setName("PrintDialog");
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			setSize(369, 312);
			setTitle(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000181"));
			setLayout(new BorderLayout());
			// The shared content pane fills the center, and DlgComponentUtil builds the bottom
			// strip with the stop, OK and cancel buttons, which goes to the south.
			add(getUIDialogContentPane(), "Center");
			JPanel btnPane = DlgComponentUtil.getDlgBottomPanel(this.getUIDialogContentPane(),
					new UIButton[] { this.getbnStopPrint(), this.getbnOk(), this.getbnCancel() });
			this.add(btnPane,BorderLayout.SOUTH);
			// Runs last in the try block; if an earlier step throws, handleException logs it and
			// no listeners are registered.
			initConnections();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		// These defaults sit outside the try so they run even when layout fails: respect order
		// selected with both order buttons disabled, template printing selected with the combo
		// enabled, current scope selected and order by month selected.
		getrdOrderRespect().setSelected(true);
		getrdOrderUni().setSelected(false);
		getrdOrderRespect().setEnabled(false);
		getrdOrderUni().setEnabled(false);
		this.getrdPrintAsShow().setSelected(false);
		this.getrdPrintAsModule().setSelected(true);
		this.getrdPrintAsShow().setEnabled(true);
		this.getcbPrintModule().setEnabled(true);
		this.getrdScopeCurrent().setSelected(true);

		this.getrdOrderByYear().setSelected(false);
		this.getrdOrderByMonth().setSelected(true);
		// m_funNode is still null here, so setButtonState returns at once; the node-specific check
		// runs at the end of showme.
		setButtonState();
	}

	/**
	 * 啟動該類別。
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			// Standalone launcher: a modal dialog whose window-closing handler ends the JVM with
			// System.exit(0).
			PrintDialog aPrintDialog;
			aPrintDialog = new PrintDialog();
			aPrintDialog.setModal(true);
			aPrintDialog.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				}
			});
			aPrintDialog.show();
			java.awt.Insets insets = aPrintDialog.getInsets();
			aPrintDialog.setSize(aPrintDialog.getWidth() + insets.left + insets.right, aPrintDialog.getHeight()
					+ insets.top + insets.bottom);
			aPrintDialog.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("com.ufsoft.iufo.reporttool.table.UIDialog 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	public void rdOrderRespect_ActionPerformed(ActionEvent actionEvent)
	{
		// No ButtonGroup links these two buttons in this class, so each handler sets both states
		// by hand to keep exactly one selected.
		getrdOrderRespect().setSelected(true);
		getrdOrderUni().setSelected(false);
	}

	public void rdOrderUni_ActionPerformed(ActionEvent actionEvent)
	{
		getrdOrderRespect().setSelected(false);
		getrdOrderUni().setSelected(true);
	}

	public void rdPrintAsModule_ActionPerformed(ActionEvent actionEvent)
	{
		this.getrdPrintAsModule().setSelected(true);
		this.getrdPrintAsShow().setSelected(false);
		// Template mode needs the combo, which rdPrintAsShow disables.
		this.getcbPrintModule().setEnabled(true);

		// For nodes 20023060 and 20023035 the pre and down checkboxes that rdPrintAsShow turned
		// off are enabled again, though their selection is not restored.
		if (m_funNode.equals("20023060") || m_funNode.equals("20023035"))
		{
			this.getprintPreDownPanel().getcbPre().setEnabled(true);
			this.getprintPreDownPanel().getcbDown().setEnabled(true);
		}

	}

	public void rdPrintAsShow_ActionPerformed(ActionEvent actionEvent)
	{
		this.getrdPrintAsModule().setSelected(false);
		this.getrdPrintAsShow().setSelected(true);
		this.getcbPrintModule().setEnabled(false);

		// Unlike rdPrintAsModule, which only re-enables them, this also clears the pre and down
		// selections for these three nodes.
		if (m_funNode.equals("20023060") || m_funNode.equals("2002305010") || m_funNode.equals("20023035"))
		{
			this.getprintPreDownPanel().getcbPre().setSelected(false);
			this.getprintPreDownPanel().getcbDown().setSelected(false);
			this.getprintPreDownPanel().getcbPre().setEnabled(false);
			this.getprintPreDownPanel().getcbDown().setEnabled(false);
		}

	}

	public void rdScopeAll_ActionPerformed(ActionEvent actionEvent)
	{
		getrdScopeAll().setSelected(true);
		getrdScopeCurrent().setSelected(false);
		// Selecting the all scope clears the Excel choice, since the Excel button shares this
		// scope row.
		getUIRadioButtonExcel().setSelected(false);
		setOrderEnabled(false);

		// 全部打印须在模板打印模式下
		this.getrdPrintAsShow().setEnabled(false);
		// Together with disabling the show button above, this forces template mode; the user
		// cannot switch back until rdScopeCurrent or the Excel listener enables the show button
		// again.
		this.getrdPrintAsModule().setSelected(true);
		this.getrdPrintAsShow().setSelected(false);
		this.getcbPrintModule().setEnabled(true);

		// Only node 20023060 re-enables pre and down here; rdScopeCurrent disables them again for
		// that node.
		if (m_funNode.equals("20023060"))
		{
			this.getprintPreDownPanel().getcbPre().setEnabled(true);
			this.getprintPreDownPanel().getcbDown().setEnabled(true);
		}

	}

	public void rdScopeCurrent_ActionPerformed(ActionEvent actionEvent)
	{
		getrdScopeAll().setSelected(false);
		getrdScopeCurrent().setSelected(true);
		getUIRadioButtonExcel().setSelected(false);
		setOrderEnabled(false);

		// Undoes the lock set by rdScopeAll, but print-as-module stays selected; the user must
		// pick show mode again explicitly.
		this.getrdPrintAsShow().setEnabled(true);
		if (m_funNode.equals("20023060") || m_funNode.equals("2002305010"))
		{
			this.getprintPreDownPanel().getcbPre().setEnabled(false);
			this.getprintPreDownPanel().getcbDown().setEnabled(false);
		}

	}

	/**
	 * 设置打印顺序是否可用
	 */
	public void setOrderEnabled(boolean isEnabled)
	{
		// Only the respect/uni pair is affected; the order-by-year and order-by-month buttons are
		// enabled or disabled by showme alone.
		getrdOrderRespect().setEnabled(isEnabled);
		getrdOrderUni().setEnabled(isEnabled);
	}

	/**
	 * 从数据源设置到UI
	 * 
	 * @param vo
	 */
	public void setPrintData(PrintCondVO vo)
	{

		// A null VO leaves the dialog unchanged.
		if (vo == null)
		{
			return;
		}
		PrintTempletmanageHeaderVO tmpVOs[] = vo.getPrintModule();
		// A null or empty template array keeps the combo's current items; otherwise the items are
		// replaced entirely, in array order.
		if (tmpVOs != null && tmpVOs.length > 0)
		{
			this.getcbPrintModule().removeAllItems();

			for (int i = 0; i < tmpVOs.length; i++)
			{
				// The template name is the display text, and the VO itself is the user data that
				// bnOk, getPrintData and setSaveedTempleteID later cast back.
				this.getcbPrintModule().addItem(tmpVOs[i].getVtemplatename(), tmpVOs[i]);
			}
		}

		// Period selection is enabled only when the first template belongs to node 20023035; the
		// other templates are not inspected.
		if (tmpVOs != null && tmpVOs.length > 0 && tmpVOs[0].getVnodecode().equals("20023035"))
		{
			this.getprintPreDownPanel().setPeriodEnabled(true);
		}
		else
		{
			this.getprintPreDownPanel().setPeriodEnabled(false);
			// Writes back into the caller's VO, so after this call the passed object's periodMode
			// is "month" whenever period selection is disabled.
			vo.setPeriodMode("month");
		}

	}

	/**
	 * 取出上次保存的模板ID，并在界面上选中对应的打印模板
	 * 
	 */
	private void setSaveedTempleteID()
	{
		//获取操作参数
		TemplateParaVO paraVO = new TemplateParaVO();
		// Builds the same key as bnOk_ActionPerformed; keep both in step or the restore stops
		// matching.
		paraVO.setFunNode(m_funNode);
		paraVO.setOperator(ClientEnvironment.getInstance().getUser().getPrimaryKey());
		paraVO.setOrgType("2");
		String pk_glorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook"))
				.getPrimaryKey();
		paraVO.setPk_orgUnit(pk_glorgbook);
		//从键值对中取出以前保存的模板ID，显示到界面
		String lastSelectedTemplatePk = null;
		if (paraVO != null)
		{
			lastSelectedTemplatePk = PrintProfileCache.getInstance().loadLastSelectedTemplate(paraVO);
		}
		// A missing or whitespace-only saved ID keeps the combo's current selection.
		if (lastSelectedTemplatePk == null || lastSelectedTemplatePk.toString().trim().length() <= 0)
		{
			return;
		}

		// 根据从键值中取到的信息来设置模板
		for (int i = 0; i < this.getcbPrintModule().getItemCount(); i++)
		{
			String tID = ((PrintTempletmanageHeaderVO) this.getcbPrintModule().getUserData(i)).getCtemplateid();
			if (tID.equals(lastSelectedTemplatePk))
			{
				this.getcbPrintModule().setSelectedIndex(i);
				return;
			}
		}

	}

	/**
	 * 为这个功能提供打印
	 * 
	 * @param strFuncNode
	 *            String 功能节点
	 */
	public int showme(String strFuncNode)
	{
		// Stored for the radio handlers, bnOk and setButtonState, which all branch on it after
		// this point.
		m_funNode = strFuncNode;

		// Clears panels from any earlier showme call, and the hidden initial ones, so repeated
		// calls do not stack duplicate panels.
		getUIDialogContentPane().removeAll();

		int width = this.getDlgWidth(this.getScopePanel());

		// Base height: the scope panel, one empty gap, the button strip, the root pane's top and
		// bottom insets and the title bar; each UIManager key adds 0 when the look and feel does
		// not define it as an integer. Example: 59 + 10 + 40 + 2 + 2 + 30 = 143.
		int height = this.getScopePanel().getPreferredSize().height
				+ StyleParams.getEmptyY()
				+ UIManager.getInt("dialogBtnPane.height") + this.getRootPane().getInsets().top
				+ this.getRootPane().getInsets().bottom + UIManager.getInt("dialogTitlePane.height");
		// One pre/down row is a text row plus two vertical gaps, e.g. 22 + 2*5 = 32.
		int preDownheight = (CompConsts.getTextHeight() + CompConsts.getSpaceY() * 2);

		// Node 20023035 shows both pre/down rows. Continuing the example with 59-high style and
		// order panels and a gap of 5: 143 + 59 + 59 + 2*32 + 5*5 = 350.
		if (strFuncNode != null && strFuncNode.equals("20023035"))
		{
			height += getPrintStylePanel().getPreferredSize().height;

			height += getOrderPanel().getPreferredSize().height;

			height += preDownheight * 2;

			height += 5 * StyleParams.getSpaceY();

			Dimension d = new Dimension(width, height);
			// The dialog and the content pane get the same size, and panels are then added in the
			// top-to-bottom order the FlowLayout places them.
			this.setSize(d);
			getUIDialogContentPane().setPreferredSize(d);
			getUIDialogContentPane().setSize(d);

			getUIDialogContentPane().add(getScopePanel(), getScopePanel().getName());
			getUIDialogContentPane().add(getPrintStylePanel(), getPrintStylePanel().getName());
			getUIDialogContentPane().add(getOrderPanel(), getOrderPanel().getName());

			UIPanel prePanel = this.getprintPreDownPanel().getPrePanel();
			// The width matches the print-style panel so the row lines up with the panels above
			// it.
			prePanel.setPreferredSize(new Dimension(this.getPrintStylePanel().getPreferredSize().width, CompConsts
					.getTextHeight()
					+ CompConsts.getSpaceY() * 2));
			getUIDialogContentPane().add(prePanel, prePanel.getName());

			UIPanel perPanel = this.getprintPreDownPanel().getPerPanel();
			perPanel.setPreferredSize(new Dimension(this.getPrintStylePanel().getPreferredSize().width, CompConsts
					.getTextHeight()
					+ CompConsts.getSpaceY() * 2));
			getUIDialogContentPane().add(perPanel, perPanel.getName());
		}
		else if (strFuncNode != null
				&& (strFuncNode.equals("20023030") || strFuncNode.equals("2002305010") || strFuncNode.equals("20023060")))
		{
			// These nodes show one pre/down row; node 2002305010 also shows the attach-page panel,
			// adding its height and one extra gap. Example without it: 143 + 59 + 59 + 32 + 4*5 =
			// 313.
			height += getPrintStylePanel().getPreferredSize().height;

			height += getOrderPanel().getPreferredSize().height;

			// 附页打印加上附页数面板的高度
			if (strFuncNode.equals("2002305010"))
			{
				height += getAttachPageNoPanel().getPreferredSize().height;

				height += StyleParams.getSpaceY();
			}
			height += preDownheight;

			height += 4 * StyleParams.getSpaceY();

			Dimension d = new Dimension(width, height);
			this.setSize(d);
			getUIDialogContentPane().setPreferredSize(d);
			getUIDialogContentPane().setSize(d);

			getUIDialogContentPane().add(getScopePanel(), getScopePanel().getName());
			getUIDialogContentPane().add(getPrintStylePanel(), getPrintStylePanel().getName());
			getUIDialogContentPane().add(getOrderPanel(), getOrderPanel().getName());
			UIPanel prePanel = this.getprintPreDownPanel().getPrePanel();
			prePanel.setPreferredSize(new Dimension(this.getPrintStylePanel().getPreferredSize().width, CompConsts
					.getTextHeight()
					+ CompConsts.getSpaceY() * 2));
			getUIDialogContentPane().add(prePanel, prePanel.getName());
			if (strFuncNode.equals("2002305010"))
			{
				getUIDialogContentPane().add(getAttachPageNoPanel(), getAttachPageNoPanel().getName());
			}
			
		}
		else
		{
			// Any other node, including the empty string passed by showModal, gets only the scope,
			// print-style and order panels and no pre/down rows: 143 + 59 + 59 + 3*5 = 276 in the
			// running example.
			height += getPrintStylePanel().getPreferredSize().height;

			height += getOrderPanel().getPreferredSize().height;
			height += 3 * StyleParams.getSpaceY();

			Dimension d = new Dimension(width, height);
			this.setSize(d);
			getUIDialogContentPane().setPreferredSize(d);
			getUIDialogContentPane().setSize(d);

			getUIDialogContentPane().add(getScopePanel(), getScopePanel().getName());
			getUIDialogContentPane().add(getPrintStylePanel(), getPrintStylePanel().getName());
			getUIDialogContentPane().add(getOrderPanel(), getOrderPanel().getName());

			if (strFuncNode.equals("20023060"))
			{
				boolean sScopeCurrent = getrdScopeCurrent().isSelected();
				getrdScopeCurrent().setEnabled(true);
				getrdScopeAll().setEnabled(false);
			}
			if (strFuncNode.equals("20023055"))
			{
				boolean sScopeCurrent = getrdScopeCurrent().isSelected();
				getrdScopeCurrent().setEnabled(true);
				getrdScopeAll().setEnabled(true);
			}
		}

		if (strFuncNode.equals("20023060") || strFuncNode.equals("20023055") || strFuncNode.equals("2002305010"))
		{
			getrdPrintAsShow().setEnabled(true);
			getrdPrintAsModule().setEnabled(true);
			boolean sModule = getrdPrintAsModule().isSelected();

		}
		else
		{
			getrdPrintAsShow().setEnabled(true);
			getrdPrintAsModule().setEnabled(true);
			boolean sModule = getrdPrintAsModule().isSelected();
		}

		// Both scope buttons are enabled again here whatever the branch above did; only the node
		// 20028002 check below and setButtonState at the end can disable them afterwards.
		getrdScopeAll().setEnabled(true);
		getrdScopeCurrent().setEnabled(true);
		boolean sScopeCurrent = getrdScopeCurrent().isSelected();
		if (strFuncNode.equals("20023005") || strFuncNode.equals("20028003"))
		{
			getrdScopeAll().setEnabled(true);
			getrdScopeCurrent().setEnabled(true);
			boolean sScopeCurrent2 = getrdScopeCurrent().isSelected();

			getrdPrintAsShow().setEnabled(true);
			getrdPrintAsModule().setEnabled(true);
			boolean sModule2 = getrdPrintAsModule().isSelected();
		}
		
		if (strFuncNode.equals("20028002"))
		{
			getrdScopeAll().setEnabled(false);
			getrdScopeCurrent().setEnabled(false);
			boolean sScopeCurrent2 = getrdScopeCurrent().isSelected();

			getrdPrintAsShow().setEnabled(true);
			getrdPrintAsModule().setEnabled(true);
			boolean sModule2 = getrdPrintAsModule().isSelected();
		}

		// Order-by-year and order-by-month stay usable only for nodes 20023030 and 20023035.
		if (!(strFuncNode.equals("20023030") || strFuncNode.equals("20023035")))
		{
			this.getrdOrderByMonth().setEnabled(false);
			this.getrdOrderByYear().setEnabled(false);
		}
		
		// The Excel option stays enabled only for the listed nodes; for every other node it is
		// disabled.
		if (!(strFuncNode.equals("20023005") || strFuncNode.equals("20023030") || strFuncNode.equals("20023060") 
				|| strFuncNode.equals("20023035") ||strFuncNode.equals("20023010")||strFuncNode.equals("20023010") 
				|| strFuncNode.equals("20023055")||strFuncNode.equals("2002305010"))) 
		{	
			this.getUIRadioButtonExcel().setEnabled(false);
		}
		// 附页打印时禁用预翻页设置
		if(strFuncNode.equals("2002305010")){
			// For attach-page printing the pre and down checkboxes are disabled after all
			// branch-specific settings, so this wins over any earlier enabling.
			this.getprintPreDownPanel().getcbPre().setEnabled(false);
			this.getprintPreDownPanel().getcbDown().setEnabled(false);
		}
		
		// Needs the combo already filled by setPrintData; with no items the saved ID cannot be
		// matched.
		setSaveedTempleteID();

		setButtonState();

		// Calls the superclass showModal directly; calling this.showModal would re-enter showme
		// through the override in this class.
		return super.showModal();
	}

	public int showModal()
	{
		// Routes a plain showModal call through showme with an empty node, so it gets the default
		// layout and setButtonState makes no changes.
		return this.showme("");
	}

	/**
	 * Null until the first showme call.
	 */
	private String m_funNode = null;

	private UIRadioButton UIRdOrderByYear = null;

	private UIRadioButton UIRdOrderByMonth = null;
	
	private UIRadioButton UIRadioButtonExcel = null;

	private UIRadioButton getrdOrderByYear()
	{
		if (UIRdOrderByYear == null)
		{
			UIRdOrderByYear = new UIRadioButton();
			UIRdOrderByYear.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000547"));
			UIRdOrderByYear.setName("rdOrderByYear");
			// These listeners are attached directly, not through IvjEventHandler, so an exception
			// here is not caught and logged by a connEtoC wrapper.
			UIRdOrderByYear.addActionListener(new ActionListener()
			{

				public void actionPerformed(ActionEvent e)
				{
					getrdOrderByMonth().setSelected(false);
					getrdOrderByYear().setSelected(true);

				}
			});
			UIRdOrderByYear.setDefaultSize();
			UIRdOrderByYear.setBackground(CompConsts.getSmallPaneBgcolor());
		}
		return UIRdOrderByYear;
	}

	private UIRadioButton getrdOrderByMonth()
	{
		if (UIRdOrderByMonth == null)
		{
			UIRdOrderByMonth = new UIRadioButton();
			UIRdOrderByMonth.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000548"));
			UIRdOrderByMonth.setName("rdOrderByMonth");
			UIRdOrderByMonth.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					getrdOrderByMonth().setSelected(true);
					getrdOrderByYear().setSelected(false);
				}
			});
			UIRdOrderByMonth.setDefaultSize();
			UIRdOrderByMonth.setBackground(CompConsts.getSmallPaneBgcolor());
		}
		return UIRdOrderByMonth;
	}

	private AttachPageNoPanel getAttachPageNoPanel()
	{
		if (attachPageNoPanel == null)
		{
			attachPageNoPanel = new AttachPageNoPanel();
			// Sized like the pre/down rows: print-style width and one text row plus two vertical
			// gaps.
			attachPageNoPanel.setPreferredSize(new Dimension(this.getPrintStylePanel().getPreferredSize().width,
					CompConsts.getTextHeight() + CompConsts.getSpaceY() * 2));
		}
		return attachPageNoPanel;
	}

	/**
	 * 得到打印附页数。
	 * @return
	 */
	public int getAttachPageNo()
	{
		// Creates the panel if needed, so it can be called for any node, including those where
		// showme did not add the panel.
		return this.getAttachPageNoPanel().getAttachPageNo();
	}
	
	private UIRadioButton getUIRadioButtonExcel()
	{
		if (UIRadioButtonExcel == null)
		{
			UIRadioButtonExcel = new UIRadioButton();
			UIRadioButtonExcel.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000171"));
			UIRadioButtonExcel.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Excel acts as a third scope choice, so both scope buttons are cleared; show
					// mode is enabled but deselected and the template combo is enabled, leaving
					// print-as-module's own selection as it was.
					getrdScopeAll().setSelected(false);
					getrdScopeCurrent().setSelected(false);
					getUIRadioButtonExcel().setSelected(true);
					setOrderEnabled(false);
					getrdPrintAsShow().setEnabled(true);
					getrdPrintAsShow().setSelected(false);
					getcbPrintModule().setEnabled(true);
				}
			});
			UIRadioButtonExcel.setDefaultSize();
			UIRadioButtonExcel.setBackground(CompConsts.getSmallPaneBgcolor());
		}
		return UIRadioButtonExcel;
	}

}
