/*
 * Wraps a UIConfigDistributePanel in a dialog with OK and Cancel buttons and exposes the panel's
 * selected corps, module codes, users and roles. OK closes the dialog only when the corp, module
 * code and user selections are all non-null; otherwise it shows the matching error message and
 * stays open. Cancel closes through closeCancel without any check. Each getSelected method
 * delegates straight to the panel.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import nc.bs.logging.Logger;
import nc.ui.gl.common.DlgComponent;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.vo.glpub.GlBusinessException;

public class UIConfigDistributeDlg extends UIDialog
{
	private UIButton ivjBnOK = null;

	/**
	 * A shared listener created with the dialog; initConnections attaches it to the OK button
	 * only.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private UIConfigDistributePanel ivjUIConfigDistributePanel1 = null;

	private JPanel ivjUIDialogContentPane = null;

	private UIPanel ivjUIPanel1 = null;

	private FlowLayout ivjUIPanel1FlowLayout = null;

	private UIButton BtonCancel = null;

	class IvjEventHandler implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Only clicks whose source is the OK button are routed. The Cancel button has its own
			// anonymous listener.
			if (e.getSource() == UIConfigDistributeDlg.this.getBnOK())
				connEtoC1(e);
		};
	};

	public UIConfigDistributeDlg(Container parent)
	{
		super(parent);
		initialize();
	}

	public UIConfigDistributeDlg(Container parent, String title)
	{
		super(parent, title);
		initialize();
	}

	public UIConfigDistributeDlg(Frame owner)
	{
		super(owner);
		initialize();
	}

	public UIConfigDistributeDlg(Frame owner, String title)
	{
		super(owner, title);
		initialize();
	}

	public void bnOK_ActionPerformed(java.awt.event.ActionEvent actionEvent)
	{
		try
		{
			// The checks run in order: corps, module codes, then users. The first null array stops
			// the method with its message. Roles are not checked, and an empty array passes
			// because only null is tested.
			if (getSelectedPk_corps() == null)
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000180"));
			if (getSelectedModulecodes() == null)
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000181"));
			if (getSelectedPk_users() == null)
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000182"));
			closeOK();

		}
		catch (GlBusinessException e)
		{
			// Business errors are shown in an error dialog with an empty title, and the dialog
			// stays open. Other throwables propagate to connEtoC1, which only logs them.
			MessageDialog.showErrorDlg(this, "", e.getMessage());
		}
	}

	private void connEtoC1(java.awt.event.ActionEvent arg1)
	{
		try
		{
			// Any throwable other than GlBusinessException ends up here and is only logged, so the
			// dialog neither closes nor shows a message.
			bnOK_ActionPerformed(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private UIButton getBnOK()
	{
		if (ivjBnOK == null)
		{
			try
			{
				ivjBnOK = new UIButton();
				ivjBnOK.setName("BnOK");
				ivjBnOK.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000158"));
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjBnOK;
	}

	public String[] getSelectedModulecodes()
	{
		return getUIConfigDistributePanel1().getSelectedModulecodes();
	}

	public String[] getSelectedPk_corps()
	{
		return getUIConfigDistributePanel1().getSelectedPk_corps();
	}

	public String[] getSelectedPk_users()
	{
		return getUIConfigDistributePanel1().getSelected_users();
	}
	public String[] getSelectedPk_Roles()
	{
		return getUIConfigDistributePanel1().getSelected_roles();
	}

	private UIConfigDistributePanel getUIConfigDistributePanel1()
	{
		if (ivjUIConfigDistributePanel1 == null)
		{
			try
			{
				ivjUIConfigDistributePanel1 = new UIConfigDistributePanel();
				ivjUIConfigDistributePanel1.setName("UIConfigDistributePanel1");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjUIConfigDistributePanel1;
	}

	private JPanel getUIDialogContentPane()
	{
		if (ivjUIDialogContentPane == null)
		{
			try
			{
				ivjUIDialogContentPane = new JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(null);
				ivjUIDialogContentPane.add(getUIConfigDistributePanel1());
				// The dialog is resized from the panel's measured width and height.
				int width = getDlgWidth(getUIConfigDistributePanel1());
				int height = getDlgHeight(getUIConfigDistributePanel1());
				this.setSize(width,height);
				// DlgComponent builds the OK/Cancel button panel from the config panel. It is
				// added after the config panel to the null-layout content pane.
				UIPanel btnPanel = DlgComponent.getDlgOKPanel(getUIConfigDistributePanel1(), getUIConfigDistributePanel1(),
						getBnOK(), getBtonCancel());
				ivjUIDialogContentPane.add(btnPanel);

			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}


	private UIPanel getUIPanel1()
	{
		if (ivjUIPanel1 == null)
		{
			try
			{
				ivjUIPanel1 = new UIPanel();
				ivjUIPanel1.setName("UIPanel1");
				ivjUIPanel1.setPreferredSize(new Dimension(10, 30));
				ivjUIPanel1.setLayout(getUIPanel1FlowLayout());
				getUIPanel1().add(getBnOK(), getBnOK().getName());
				ivjUIPanel1.add(getBtonCancel(), null);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjUIPanel1;
	}

	private FlowLayout getUIPanel1FlowLayout()
	{
		FlowLayout ivjUIPanel1FlowLayout = null;
		try
		{
			// A new right-aligned FlowLayout is built on every call rather than cached.
			ivjUIPanel1FlowLayout = new FlowLayout();
			ivjUIPanel1FlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		;
		return ivjUIPanel1FlowLayout;
	}

	private void handleException(java.lang.Throwable exception)
	{

		Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception
	{
		// Only OK is wired here; Cancel attaches its own listener when getBtonCancel first creates
		// it.
		getBnOK().addActionListener(ivjEventHandler);
	}

	/**
	 * Initializes the class.
	 */
	private void initialize()
	{
		try
		{
			setName("UIConfigDistributeDlg");
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setTitle(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000025")); //$NON-NLS-1$

			// This is an initial size only. setContentPane on the following lines builds the
			// content pane, which resets the size from the panel's measurements.
			setSize(431, 440);
			setResizable(false);
			setContentPane(getUIDialogContentPane());
			initConnections();

		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	public boolean isIncludeButtons()
	{
		return getUIConfigDistributePanel1().isIncludeButtons();
	}

	/**
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getBtonCancel()
	{
		// Created lazily without a try block, unlike the other getters, so a failure here
		// propagates to the caller.
		if (BtonCancel == null)
		{
			BtonCancel = new UIButton();
			BtonCancel.setText(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000026"));
			BtonCancel.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					nc.bs.logging.Logger.debug("actionPerformed()"); //$NON-NLS-1$
					// Closes with the cancel result and does not check the selections.
					closeCancel();

				}
			});
		}
		return BtonCancel;
	}
}
