/*
 * Hosts a BalancebookView as the balance book page, gives it seven toolbar buttons and forwards
 * each click to the view by the button's array index. showMe installs the panel in the parent's UI
 * manager and hands the parent to the view. Linked queries are converted into a GlQueryVO and run
 * through the same view. Alt+F9 on the panel and Ctrl+Alt+F9 on the view's table open the formula
 * test dialog.
 */
package nc.ui.gl.balancebookOptm;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import nc.ui.gl.balancebooks.ButtonKey;
import nc.ui.gl.glreport.FctRunTestDlg;
import nc.ui.gl.glreportforufo.GlQryVOTrasTool;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.linkoperate.ILinkQuery;
import nc.ui.pub.linkoperate.ILinkQueryData;
import nc.vo.gl.glreport.GlQueryLinkUFOVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.ml.NCLangRes4VoTransl;

public class ToftPanelView extends ToftPanel implements IUiPanel, ILinkQuery {
	private static final long serialVersionUID = -8129213283195907541L;

	/**
	 * Set by showMe and passed on to the view.
	 */
	public IParent p_parent;

	// 下一对话框
	public IUiPanel m_next;

	/**
	 * Created on first use by getBalancebookView.
	 */
	private BalancebookView ivjBalancebook = null;

	/**
	 * Each button's position is the command index given to tackleBnsEvent, so reordering the array
	 * changes which action runs.
	 */
	private ButtonObject m_accbooksBns[]; // 按钮数组

	public ToftPanelView() {
		super();
		initialize();
	}

	public void addListener(Object objListener, Object objUserdata) {
	}

	public void doQueryAction(GlQueryVO qryvo) {
	}

	/**
	 * 返回余额表视图，首次调用时创建。
	 */
	private BalancebookView getBalancebookView() {
		// On failure the exception goes to handleException, whose body is empty, so the field
		// stays null and the next call tries again.
		if (ivjBalancebook == null) {
			try {
				ivjBalancebook = new BalancebookView(this);
				ivjBalancebook.setName("BalancebookOptm");
				ivjBalancebook.setBounds(0, 0, 774, 418);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBalancebook;
	}

	public void updateButtons() {
		super.updateButtons();

	}

	protected void processKeyEvent(KeyEvent e) {
		// The panel's own key handling runs first; Alt+F9 then opens the dialog whether or not
		// Ctrl is also held.
		super.processKeyEvent(e);
		// Alt+F9 打开公式测试对话框
		if ((e.getKeyCode() == KeyEvent.VK_F9 && e.isAltDown())) {
			FctRunTestDlg dlg = new FctRunTestDlg(this);
			dlg.showModal();
		}
	}

	public String getTitle() {
		// Title text comes from the localized resource bundle, looked up by module and string ID.
		return NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000505");
	}

	/**
	 * 处理异常。
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * 初始化主界面按钮。
	 */
	private void initButtons() {
		// Items 5 and 6 take localized display text, while the others are built from their
		// ButtonKey value; each code is a fixed label.
		m_accbooksBns = new ButtonObject[7];
		m_accbooksBns[0] = new ButtonObject(ButtonKey.bnQRY);
		m_accbooksBns[0].setTag(ButtonKey.bnQRY);
		m_accbooksBns[0].setCode("查询");

		m_accbooksBns[1] = new ButtonObject(ButtonKey.bnDetail);
		m_accbooksBns[1].setTag(ButtonKey.bnDetail);
		m_accbooksBns[1].setCode("明细");

		m_accbooksBns[2] = new ButtonObject(ButtonKey.bnTriAcc);
		m_accbooksBns[2].setTag(ButtonKey.bnTriAcc);
		m_accbooksBns[2].setCode("总账");

		m_accbooksBns[3] = new ButtonObject(ButtonKey.bnAux);
		m_accbooksBns[3].setTag(ButtonKey.bnAux);
		m_accbooksBns[3].setCode("辅助");

		m_accbooksBns[4] = new ButtonObject(ButtonKey.bnPrint);
		m_accbooksBns[4].setTag(ButtonKey.bnPrint);
		m_accbooksBns[4].setCode("打印");

		m_accbooksBns[5] = new ButtonObject(NCLangRes4VoTransl
				.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000635"));
		m_accbooksBns[5].setTag(ButtonKey.bnListMultiOrg);
		m_accbooksBns[5].setCode("多主体账薄列示");

		m_accbooksBns[6] = new ButtonObject(NCLangRes4VoTransl
				.getNCLangRes().getStrByID("2002gl55", "UC001-0000038"));
		m_accbooksBns[6].setTag(ButtonKey.bnReturn);
		m_accbooksBns[6].setCode("返回");

		setButtons(m_accbooksBns);
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			setName("ToftPanelView");
			setLayout(new BorderLayout());
			setSize(774, 419);
			// initButtons must run before any click, because onButtonClicked walks m_accbooksBns.
			initButtons();
			add(getBalancebookView(), BorderLayout.CENTER);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Attached directly to the view's table so that Ctrl+Alt+F9 works while the table has
		// focus.
		KeyListener formlKeyLstner = new FormulaExeKeyAdapter();
		getBalancebookView().getBalancebookUI().getMyTablePane().getTable()
				.addKeyListener(formlKeyLstner);
	}
	
	  /**
	   * Consumes only the Ctrl+Alt+F9 key press; other keys reach the table's own key bindings.
	   */
	  public class FormulaExeKeyAdapter implements KeyListener{
		    
		    public void keyPressed(KeyEvent e)
		    {  
		        // Ctrl+Alt+F9 打开公式测试对话框
		        if (e.getKeyCode() == KeyEvent.VK_F9 && e.isAltDown()&&e.isControlDown()) {        	
		            e.consume();
		    		FctRunTestDlg dlg = new FctRunTestDlg(ToftPanelView.this);
		    		dlg.showModal();
		    	}
		    }
		    public void keyReleased(KeyEvent e){	 
		    }
		    public void keyTyped(KeyEvent e){     
		    }
		}

	public Object invoke(Object objData, Object objUserData) {
		return null;
	}

	public void nextClosed() {
	}

	public void onButtonClicked(ButtonObject bo) {
		try {
			// Buttons are matched with equals against the array; an unmatched button is ignored,
			// and any Exception from the view is shown as an error message.
			for (int i = 0; i < m_accbooksBns.length; i++) { 
				if (bo.equals(m_accbooksBns[i])) {
					getBalancebookView().tackleBnsEvent(i);
					return;
				}
			}
		} catch (Exception e) {
			showErrorMessage(e.getMessage());
		}
	}

	public void removeListener(Object objListener, Object objUserdata) {
	}

	public void showMe(IParent parent) {
		// Clears everything from the parent's UI manager and adds this panel under its name, so
		// only this page is shown.
		parent.getUiManager().removeAll();
		parent.getUiManager().add(this, this.getName());
		p_parent = parent;
		getBalancebookView().setIParent(p_parent);
	}

	/**
	 * 联查：将联查数据转换为查询条件并执行查询
	 */
	public void doQueryAction(ILinkQueryData querydata) {
		// The link data is cast to GlQueryLinkUFOVO, so any other ILinkQueryData type raises
		// ClassCastException.
		GlQueryVO qryvo = GlQryVOTrasTool
				.transferToQueryVO(((GlQueryLinkUFOVO) querydata));
		getBalancebookView().doQueryAction(qryvo);
	}
}
