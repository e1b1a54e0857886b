/*
 * Presents a two-list picker dialog for choosing general-ledger org books that share the parent
 * book of the org book stored under "pk_glorgbook" in the client environment. The getters create
 * child components lazily. initialize puts the list panel and the Refresh, OK and Cancel buttons
 * into the content pane, then registers one shared listener on the buttons. Callers fill the left
 * list through refresh or refreshBesidesTheGlorgbook, show the dialog, and read the chosen primary
 * keys back from getSelectedGlorgbooks. The function code given to refreshBesidesTheGlorgbook is
 * kept so that the Refresh button can repeat the same permission-filtered query.
 */
package nc.ui.gl.multibooksdef;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.JPanel;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Log;
import nc.bs.uif2.common.DlgComponentUtil;
import nc.itf.uap.rbac.function.IFuncPower;
import nc.ui.bd.GLOrgBookAccBO_Client;
import nc.ui.gl.accbook.GLListList;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.vo.bd.b54.GlorgbookVO;

public class GlOrgBookListToListDialog extends UIDialog{
	private UIButton ivjBnCancel = null;
	private UIButton ivjBnOK = null;
	private JPanel ivjUIDialogContentPane = null;
	private UIPanel ivjUIPanel1 = null;
	/**
	 * One listener is shared by all three buttons, and it tells them apart by comparing the event
	 * source with the cached button instances.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private UIButton ivjBnRefresh = null;
	
	/**
	 * Function code for the permission query; refreshBesidesTheGlorgbook or setFunc_code sets it,
	 * and the Refresh button reuses it.
	 */
	private String func_code = null;

	class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// The identity comparison works because each getBn getter returns the same cached
			// button after its first call, and that is the instance initConnections registered
			// this listener on.
			if (e.getSource() == GlOrgBookListToListDialog.this.getBnOK())
				connEtoC1(e);
			if (e.getSource() == GlOrgBookListToListDialog.this.getBnCancel())
				connEtoC2(e);
			if (e.getSource() == GlOrgBookListToListDialog.this.getBnRefresh())
				connEtoC3(e);
		};
	};
	private GLListList ivjGLListList1 = null;
	
	/**
	 * Every constructor calls initialize after the superclass constructor, so the components and
	 * listeners exist before the dialog is used.
	 */
	public GlOrgBookListToListDialog() {
		super();
		initialize();
	}
	public GlOrgBookListToListDialog(Container parent) {
		super(parent);
		initialize();
	}
	public GlOrgBookListToListDialog(Container parent, String title) {
		super(parent, title);
		initialize();
	}
	public GlOrgBookListToListDialog(Frame owner) {
		super(owner);
		initialize();
	}
	public GlOrgBookListToListDialog(Frame owner, String title) {
		super(owner, title);
		initialize();
	}
	public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		closeCancel();
	}
	public void bnOK_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		closeOK();
	}
	/**
	 * 刷新
	 * @param actionEvent
	 */
	public void bnRefresh_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		try {
			// Repeats the filtered load for the org book currently in the client environment,
			// leaving that book out again and reusing the stored func_code; the value under
			// "pk_glorgbook" is cast to GlorgbookVO, so a value of another type ends up in the
			// catch below.
			refreshBesidesTheGlorgbook(((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey(),func_code);
		} catch (Exception e) {

			Log.getInstance(this.getClass()).error(e);
			// Failures are logged and shown to the user instead of being propagated, so the dialog
			// stays open.
			MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164")//错误
			,e.getMessage());
		}
	}
	/**
	 * Each connEtoC method wraps one button action in a catch of Throwable, so no error escapes
	 * into the AWT event dispatch.
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			this.bnOK_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			this.bnCancel_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC3(java.awt.event.ActionEvent arg1) {
		try {
			this.bnRefresh_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Return the BnCancel property value.
	 * @return javax.swing.JButton
	 */
	private UIButton getBnCancel() {
		if (ivjBnCancel == null) {
			try {
				ivjBnCancel = new UIButton();
				ivjBnCancel.setName("BnCancel");
				ivjBnCancel.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000317"));// 取消
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnCancel;
	}
	/**
	 * Return the BnOK property value.
	 * @return javax.swing.JButton
	 */
	private UIButton getBnOK() {
		if (ivjBnOK == null) {
			try {
				ivjBnOK = new UIButton();
				ivjBnOK.setName("BnOK");
				ivjBnOK.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000318"));// 确定
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnOK;
	}
	/**
	 * Return the BnRefresh property value.
	 * @return javax.swing.JButton
	 */
	private UIButton getBnRefresh() {
		if (ivjBnRefresh == null) {
			try {
				ivjBnRefresh = new UIButton();
				ivjBnRefresh.setName("BnRefresh");
				ivjBnRefresh.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000180"));// 刷新
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnRefresh;
	}
	/**
	 * Return the GLListList1 property value.
	 *
	 * @return nc.ui.gl.accbook.GLListList
	 */
	public GLListList getGLListList1() {
		if (ivjGLListList1 == null) {
			try {
				ivjGLListList1 = new GLListList();
				ivjGLListList1.setName("GLListList1");
				// The dialog takes its size from the list panel when that panel is first created;
				// the first call, made through getUIDialogContentPane during initialize, therefore
				// sets the initial size.
				setSize(ivjGLListList1.getDlgSize());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjGLListList1;
	}
	/**
	 * 得到选择帐套
	 * @return
	 */
	public String[] getSelectedGlorgbooks(){
        Object[] selectedobj;
        
        // The cast below expects the right-side keys to be the GlorgbookVO objects that refresh
        // and refreshBesidesTheGlorgbook supply as the list's data.
        selectedobj = getGLListList1().getRightKeys();
		
		// Returns null, not an empty array, when nothing is selected; with two books chosen the
		// result holds their two primary keys in right-list order.
		if(selectedobj != null && selectedobj.length > 0){
			String[] pks = new String[selectedobj.length];
			for(int i = 0 ; i < selectedobj.length ; i++){
				pks[i] = ((GlorgbookVO)selectedobj[i]).getPrimaryKey();
			}
			return pks;
		}else{
			return null;
		}
	}
	/**
	 * Return the UIDialogContentPane property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(new BorderLayout());
				// Calling the getter again here does not recurse, because the field was assigned
				// above and the cached panel is returned.
				getUIDialogContentPane().add(getGLListList1(), BorderLayout.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}
	/**
	 * Return the UIPanel1 property value.
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getUIPanel1() {
		if (ivjUIPanel1 == null) {
			try {
				ivjUIPanel1 = new UIPanel();
				ivjUIPanel1.setName("UIPanel1");
				ivjUIPanel1.setPreferredSize(new java.awt.Dimension(10, 30));
				// As in getUIDialogContentPane, the inner getUIPanel1 calls return the panel
				// already assigned above.
				getUIPanel1().add(getBnRefresh(), getBnRefresh().getName());
				getUIPanel1().add(getBnOK(), getBnOK().getName());
				getUIPanel1().add(getBnCancel(), getBnCancel().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel1;
	}
	private void handleException(java.lang.Throwable exception) {

	}
	private void initConnections() throws java.lang.Exception {
		getBnOK().addActionListener(ivjEventHandler);
		getBnCancel().addActionListener(ivjEventHandler);
		getBnRefresh().addActionListener(ivjEventHandler);
	}
	private void initialize() {
		try {
			setName("GlOrgBookListToListDialog");
			setDefaultCloseOperation(nc.ui.pub.beans.UIDialog.DISPOSE_ON_CLOSE);
			// The button array gives the order in which Refresh, OK and Cancel are handed to the
			// shared dialog panel builder.
			setContentPane(DlgComponentUtil.getMainDlgPanel(this.getUIDialogContentPane(), new UIButton[] {this.getBnRefresh(), getBnOK(),this.getBnCancel()}));
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Standalone launcher that shows the dialog modally and ends the JVM when the window is
	 * closed.
	 */
	public static void main(String[] args) {
		try {
			GlOrgBookListToListDialog aCorpListToListDialog;
			aCorpListToListDialog = new GlOrgBookListToListDialog();
			aCorpListToListDialog.setModal(true);
			aCorpListToListDialog.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
			};
			});
			// Because the dialog is modal, show blocks until it is closed; the inset-adjusted
			// resize and the second setVisible run only after that.
			aCorpListToListDialog.show();
			java.awt.Insets insets = aCorpListToListDialog.getInsets();
			aCorpListToListDialog.setSize(aCorpListToListDialog.getWidth() + insets.left + insets.right, aCorpListToListDialog
			.getHeight()
			+ insets.top + insets.bottom);
			aCorpListToListDialog.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}
	public void refresh() throws Exception {
		GlorgbookVO[] glorgbookVOs = null;
		// Loads every org book under the parent book of the environment's current org book; unlike
		// refreshBesidesTheGlorgbook it applies no permission filter and keeps the current book in
		// the list.
		glorgbookVOs = GLOrgBookAccBO_Client.getGlOrgBookVOsByPk_GlBook(
				((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPk_glbook());
		
		// When the query returns nothing, the list keeps what it showed before; names and VOs are
		// passed as parallel arrays, where index i of each describes the same book.
		if (glorgbookVOs != null && glorgbookVOs.length > 0) {
			String strGlorgbooks[] = new String[glorgbookVOs.length];
			for (int i = 0; i < glorgbookVOs.length; i++) {
				strGlorgbooks[i] = glorgbookVOs[i].getGlorgbookname();
			}
			getGLListList1().setLeftData(strGlorgbooks, glorgbookVOs);
		}
	}
	
	/**
	 * 刷新出本帐簿外你有权限的帐簿
	 * @throws Exception
	 */
	public void refreshBesidesTheGlorgbook(String pk_glorgbook,String func_code) throws Exception {	
		this.func_code = func_code;
		// Asks the function-permission service which org books the logged-in user may use for
		// func_code; a null answer leaves the set empty, so no book passes the filter below.
		String[] pks = ((IFuncPower) NCLocator.getInstance().lookup(
		IFuncPower.class.getName())).queryPowerOrgBook(ClientEnvironment
				.getInstance().getUser().getPrimaryKey(), func_code, null);
		Set<String> powerpks = new HashSet<String>();
		for (int i = 0; pks != null && i < pks.length; i++) {
			powerpks.add(pks[i]);
		}
		
		// The candidates are the org books sharing the parent book of the environment's current
		// org book, which need not be the pk_glorgbook passed in.
		GlorgbookVO[] glorgbookVOs = GLOrgBookAccBO_Client.getGlOrgBookVOsByPk_GlBook(
				((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPk_glbook());
		if (glorgbookVOs != null && glorgbookVOs.length > 0) {
			Vector v = new Vector();// 控制权限
			// Keeps a book only if the user has permission for it and it is not pk_glorgbook; for
			// example, with books A, B and C, permission on A and C, and pk_glorgbook C, only A
			// remains.
			for (int i = 0; i < glorgbookVOs.length; i++)
				if (powerpks.contains(glorgbookVOs[i].getPrimaryKey())
						&& !glorgbookVOs[i].getPrimaryKey().equals(pk_glorgbook)) {
					v.addElement(glorgbookVOs[i]);
				}
			GlorgbookVO[] orgbooks = null;
			if (v.size() > 0) {
				orgbooks = new GlorgbookVO[v.size()];
				v.copyInto(orgbooks);
			}
			// Both lists are replaced only when at least one book survives, otherwise they keep
			// their earlier contents; clearing the right side drops any earlier selection.
			if (orgbooks != null && orgbooks.length > 0) {
				String strGlorgbook[] = new String[orgbooks.length];
				for (int i = 0; i < orgbooks.length; i++) {
					strGlorgbook[i] = orgbooks[i].getGlorgbookname();
				}
				getGLListList1().setLeftData(strGlorgbook, orgbooks);
				getGLListList1().setRightData(null);
			}
		}
	}
	public String getFunc_code() {
		return func_code;
	}
	public void setFunc_code(String func_code) {
		this.func_code = func_code;
	}
}
