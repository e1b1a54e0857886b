/*
 * A dialog that lets the user pick a year and a start and end period, then hands that choice back
 * as a GlQueryVO. Each constructor runs initialize, which builds the content pane. Building the
 * pane creates the period panel, and that in turn creates the period chooser, seeded from the
 * client environment value stored under "pk_glorgbook". Both buttons report to one shared handler,
 * which calls closeOK or closeCancel and passes any Throwable to handleException. The caller reads
 * getconVO after the dialog closes.
 */
package nc.ui.gl.accbookprint;

import javax.swing.UIManager;

import nc.ui.gl.accbook.PeriodChooser3;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.sm.cmenu.GlorgbookExtVO;

public class PrintJobDlg extends UIDialog {
	private UIButton ivjUIButtonCancel = null;
	private UIButton ivjUIButtonOK = null;
	private UIPanel ivjUIDialogContentPane = null;
	private UIPanel ivjUIPanel2 = null;
	/**
	 * A single handler instance serves both buttons; initConnections registers it on each.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private ClientEnvironment ce = ClientEnvironment.getInstance();

	/**
	 * Cached on the first getPK_GLOrgBook call and reused after that.
	 */
	private String m_pk_glorgbook;
	private UIPanel ivjPeriodPanel = null;
	private PeriodChooser3 ivjPeriodChooser = null;
class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// The source is compared by identity, which matches because the button getters always
			// return the same cached instance.
			if (e.getSource() == PrintJobDlg.this.getUIButtonOK())
				connEtoC1();
			if (e.getSource() == PrintJobDlg.this.getUIButtonCancel())
				connEtoC2();
		}
	};
	/**
	 * Every constructor calls initialize() to build the content pane and connect the OK and
	 * Cancel buttons.
	 */
	public PrintJobDlg() {
		super();
		initialize();
	}
	public PrintJobDlg(java.awt.Container parent) {
		super(parent);
		initialize();
	}
	public PrintJobDlg(java.awt.Container parent, String title) {
		super(parent, title);
		initialize();
		// The title is set again because initialize puts its own localized title on the dialog,
		// which would otherwise replace the one passed in.
		setTitle(title);
	}
	public PrintJobDlg(java.awt.Frame owner) {
		super(owner);
		initialize();
	}
	public PrintJobDlg(java.awt.Frame owner, String title) {
		super(owner, title);
		initialize();
		setTitle(title);
	} 
	/**
	 * Any Throwable from the OK action goes to handleException instead of reaching the event
	 * dispatch thread.
	 */
	private void connEtoC1() {
		try {
			this.uIButtonOK_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC2() {
		try {
			this.uIButtonCancel_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * A new GlQueryVO is built on every call from the chooser's current values. The chooser starts
	 * with the start and end month both set to the environment's period month, so an untouched
	 * dialog gives a range of one period, such as 5 to 5.
	 */
	public GlQueryVO getconVO() { 
		GlQueryVO conVO= new GlQueryVO();
		conVO.setYear(getPeriodChooser().getResultYear());
		conVO.setPeriod(getPeriodChooser().getStartMon());
		conVO.setEndPeriod(getPeriodChooser().getEndMon());
		return conVO;
	}
	private UIButton getUIButtonCancel() {
		if (ivjUIButtonCancel == null) {
			try {
				ivjUIButtonCancel = new nc.ui.pub.beans.UIButton();
				ivjUIButtonCancel.setName("UIButtonCancel");
				ivjUIButtonCancel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("200235", "UPP200235-000023"));

				// The width is fixed at 60 and the height comes from the look-and-feel key
				// "Button.height". The preferred size is set too, so layouts that use it get the
				// same size.
				ivjUIButtonCancel.setSize(60, javax.swing.UIManager.getInt("Button.height"));
				ivjUIButtonCancel.setPreferredSize(new java.awt.Dimension(60,javax.swing.UIManager.getInt("Button.height")));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIButtonCancel;
	}
	private UIButton getUIButtonOK() {
		if (ivjUIButtonOK == null) {
			try {
				ivjUIButtonOK = new nc.ui.pub.beans.UIButton();
				ivjUIButtonOK.setName("UIButtonOK");
				ivjUIButtonOK.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("200235", "UPP200235-000036"));
				// The final name is "SpeBtn_Red", which replaces the name set two lines above.
				ivjUIButtonOK.setName("SpeBtn_Red");
				ivjUIButtonOK.setSize(60, javax.swing.UIManager.getInt("Button.height"));
				ivjUIButtonOK.setPreferredSize(new java.awt.Dimension(60,javax.swing.UIManager.getInt("Button.height")));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIButtonOK;
	}
	/**
	 * Return the UIDialogContentPane property value.
	 * 
	 * @return UIPanel
	 */
	private UIPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new nc.ui.pub.beans.UIPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				// With a null layout, each child keeps the bounds it set itself; the period
				// panel's bounds come from getPeriodPanel.
				ivjUIDialogContentPane.setLayout(null);
				// This nested call does not recurse, because the field is already assigned and is
				// simply returned.
				getUIDialogContentPane().add(getPeriodPanel(),getPeriodPanel().getName());
				UIPanel btnPanel = DlgComponent.getDlgOKPanel(getPeriodPanel(),getPeriodPanel(),getUIButtonOK(),getUIButtonCancel());
				getUIDialogContentPane().add(btnPanel);
				int width = getDlgWidth(getPeriodPanel());
				int height = getDlgHeight(getPeriodPanel());
				// This size, derived from the period panel, is applied after the 420 by 180 size
				// set in initialize and so replaces it.
				setSize(width, height);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}
	private void handleException(Throwable exception) {
	}
	 
	private void initConnections() throws java.lang.Exception {
		getUIButtonOK().addActionListener(ivjEventHandler);
		// initialize runs once per constructor, so each button gets the handler exactly once.
		getUIButtonCancel().addActionListener(ivjEventHandler);
	}
	 
	private void initialize() {
		try {
			setName("CashFlowQueryQ");
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setSize(420, 180);
			setTitle(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000554"));
			// This call triggers the whole lazy chain of content pane, period panel and chooser,
			// so it must come before initConnections uses the buttons.
			setContentPane(getUIDialogContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * 用于测试对话框类。
	 * 
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			PrintJobDlg aCashFlowQueryQ;
			aCashFlowQueryQ = new PrintJobDlg();
			// Because the dialog is modal, show() returns only after it closes. The size is then
			// grown by the window insets and the dialog is shown again.
			aCashFlowQueryQ.setModal(true);
			aCashFlowQueryQ.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			aCashFlowQueryQ.show();
			java.awt.Insets insets = aCashFlowQueryQ.getInsets();
			aCashFlowQueryQ.setSize(aCashFlowQueryQ.getWidth() + insets.left + insets.right, aCashFlowQueryQ.getHeight() + insets.top+ insets.bottom);
			aCashFlowQueryQ.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}
	public void uIButtonCancel_ActionEvents() {
		closeCancel();
	}
	public void uIButtonOK_ActionEvents() {
		closeOK();
	}
	public String getPK_GLOrgBook() {
	    if( m_pk_glorgbook == null )
	    	m_pk_glorgbook = ((GlorgbookVO)ce.getValue("pk_glorgbook")).m_pk_glorgbook;
		return m_pk_glorgbook;
	}
	/**
	 * Return the PeriodPanel property value.
	 * 
	 * @return UIPanel
	 */
	private UIPanel getPeriodPanel() {
		if (ivjPeriodPanel == null) {
			try {
				ivjPeriodPanel = new nc.ui.pub.beans.UIPanel();
				ivjPeriodPanel.setName("PeriodPanel");
				ivjPeriodPanel.setBorder(nc.ui.gl.common.CompConsts.getSmallPaneBorder());
				ivjPeriodPanel.setBackground(nc.ui.gl.common.CompConsts.getSmallPaneBgcolor());
				ivjPeriodPanel.setLayout(null);
				ivjPeriodPanel.add(getPeriodChooser(), getPeriodChooser().getName());
				// The panel is the chooser's width plus the horizontal inner border on both sides;
				// for example, a chooser 300 wide with a border of 10 gives 320.
				int width = getPeriodChooser().getWidth() + javax.swing.UIManager.getInt("InnerDlg.hEmptyBorder")*2;
				ivjPeriodPanel.setBounds(nc.ui.gl.common.CompConsts.getEmptyX(), nc.ui.gl.common.CompConsts.getEmptyY(), width, nc.ui.gl.common.CompConsts.getYearPeriodDatePaneHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPeriodPanel;
	}
	/**
	 * Return the PeriodChooser property value.
	 * 
	 * @return PeriodChooser3
	 */
	private PeriodChooser3 getPeriodChooser() {
		if (ivjPeriodChooser == null) {
			try {
				ivjPeriodChooser = new PeriodChooser3();
				ivjPeriodChooser.setName("PeriodChooser");
				// Year, start month and end month are all seeded from the same environment entry
				// before refresh is called with that book's primary key.
				ivjPeriodChooser.setResultYear( ((GlorgbookExtVO)(ClientEnvironment.getInstance().getValue("pk_glorgbook"))).getPeriodYear());
				ivjPeriodChooser.setStartMon( ((GlorgbookExtVO)(ClientEnvironment.getInstance().getValue("pk_glorgbook"))).getPeriodMonth());
				ivjPeriodChooser.setEndMon( ((GlorgbookExtVO)(ClientEnvironment.getInstance().getValue("pk_glorgbook"))).getPeriodMonth());
				ivjPeriodChooser.refresh(((GlorgbookVO)(ClientEnvironment.getInstance().getValue("pk_glorgbook"))).getPrimaryKey());
				ivjPeriodChooser.setBackground(CompConsts.getSmallPaneBgcolor());			
				// The chooser is offset by the inner border values, which matches the padding
				// added to the panel's width in getPeriodPanel.
				ivjPeriodChooser.setLocation(UIManager.getInt("InnerDlg.hEmptyBorder"),UIManager.getInt("InnerDlg.vEmptyBorder"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPeriodChooser;
	}
}
