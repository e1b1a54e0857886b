/*
 * Lets the user choose accounting subjects by level range, inner or outer kind and an end-level
 * flag, and offers a modal dialog for picking single subjects by hand. Callers read the result
 * through getResultSubjCodes or getResultSubjKeys. Until the dialog has been closed with OK, these
 * run a fresh server query from the panel's current settings; after that, they return the subjects
 * on the right side of the dialog's list. Two flags carry state between handlers: isNeedReQry
 * decides whether opening the dialog reloads its list, and isSuperCondValid decides where the
 * result comes from. Widgets are built lazily by getters and wired to one shared event handler,
 * and the level combos are filled from the corporation's subject level scheme.
 */
package nc.ui.gl.accbook;

import java.awt.Insets;
import java.awt.event.ItemEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.glcom.tools.GLPubProxy;

public class SubjChooser2 extends UIPanel implements UIDialogListener
{
	private UIButton ivjbnCancel = null;

	private UIButton ivjbnOk = null;

	private UIButton ivjbnSubjCond = null;

	private UIComboBox ivjcbClass1 = null;

	private UIComboBox ivjcbClass2 = null;

	private UIComboBox ivjcbFilterCond = null;

	private UIComboBox ivjcbFilterValue = null;

	private UICheckBox ivjckIsAll = null;

	/**
	 * One listener shared by the buttons, radios, combos and check box; initConnections registers
	 * it on each of them.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private UIRadioButton ivjrdInnerSubj = null;

	private UIRadioButton ivjrdOuterSubj = null;

	private UIDialog ivjsubjChooserDlg = null;

	private GLListList ivjsubjList = null;

	private JPanel ivjUIDialogContentPane = null;

	private UILabel ivjUILabel1 = null;

	private UILabel ivjUILabel2 = null;

	private UILabel ivjUILabel4 = null;

	private UILabel ivjUILabel41 = null;

	private UILabel ivjUILabel51 = null;

	private UILabel ivjUILabel52 = null;

	private ClientEnvironment env; // 主要用来取得级次数

	/**
	 * True when a filter has changed since the dialog was last closed, so the next opening of the
	 * dialog must query its list again. Every filter handler sets it and dialogClosed clears it.
	 */
	boolean isNeedReQry = true;

	/**
	 * Once true, the result getters read the dialog's right-hand list instead of querying. It is
	 * set by an OK close and cleared only in refreshData.
	 */
	boolean isSuperCondValid = false;

	/**
	 * Corporation key passed to every subject query and compared in refreshData; it stays null
	 * unless the ClientEnvironment constructor or refreshData sets it.
	 */
	String pk_corp = null;

	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ItemListener
	{
		/**
		 * Compares the source with each getter's result. The getters return the cached instances,
		 * so identity matches the components registered in initConnections.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			if (e.getSource() == SubjChooser2.this.getrdInnerSubj())
				connEtoC1(e);
			if (e.getSource() == SubjChooser2.this.getrdOuterSubj())
				connEtoC2(e);
			if (e.getSource() == SubjChooser2.this.getbnSubjCond())
				connEtoC4(e);
			if (e.getSource() == SubjChooser2.this.getbnOk())
				connEtoC5(e);
			if (e.getSource() == SubjChooser2.this.getbnCancel())
				connEtoC6(e);
		}

		/**
		 * cbClass1 goes through the connEtoC3 wrapper, whose Throwables are swallowed, while the
		 * cbClass2 and ckIsAll handlers are called directly and let exceptions propagate.
		 */
		public void itemStateChanged(java.awt.event.ItemEvent e)
		{
			if (e.getSource() == SubjChooser2.this.getcbClass1())
				connEtoC3(e);
			if (e.getSource() == SubjChooser2.this.getcbClass2())
				cbClass2_ItemStateChanged(e);
			if (e.getSource() == SubjChooser2.this.getckIsAll())
				ckIsAll_ItemStateChanged(e);
		}
	};

	/**
	 * Builds and wires the widgets but leaves env and pk_corp null, so initData cannot read a
	 * level scheme through env.
	 */
	public SubjChooser2()
	{
		super();
		initialize();
	}

	/**
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public SubjChooser2(java.awt.LayoutManager layout)
	{
		// Only passes the layout on; initialize is not called, so no widgets are added or wired
		// here.
		super(layout);
	}

	/**
	 * @param layout
	 *            java.awt.LayoutManager
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public SubjChooser2(java.awt.LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
	}

	/**
	 * @param p_env
	 *            nc.ui.pub.ClientEnvironment
	 */
	public SubjChooser2(ClientEnvironment p_env)
	{
		// env must be set before initialize, because initData reads the corporation's level scheme
		// through it.
		env = p_env;
		pk_corp = p_env.getCorporation().getPk_corp();
		initialize();
	}

	/**
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public SubjChooser2(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
	}

	public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent)
	{
		getsubjChooserDlg().closeCancel();
	}

	public void bnOk_ActionPerformed(java.awt.event.ActionEvent actionEvent)
	{
		// The dialog result is read back in dialogClosed, which initialize registered as the
		// dialog's listener.
		getsubjChooserDlg().closeOK();
	}

	public void bnSubjCond_ActionPerformed(java.awt.event.ActionEvent actionEvent)
	{
		// Reloads the list only after a filter change; otherwise the left and right sides keep
		// what the user left there last time.
		if (isNeedReQry)
			initSubjChooserData();
		getsubjChooserDlg().showModal();
	}

	public void cbClass1_ItemStateChanged(java.awt.event.ItemEvent itemEvent)
	{
		int i = 0;
		// Runs on the deselect event only. It rebuilds cbClass2 with the cbClass1 items from the
		// selected index onward. For example, with levels 1 to 4 and index 1 selected, cbClass2
		// ends up holding 2, 3 and 4, so the upper bound cannot fall below the lower one.
		if (itemEvent.getStateChange() == ItemEvent.DESELECTED)
		{
			i = getcbClass1().getSelectedIndex();

			getcbClass2().removeAllItems();

			for (int j = i; j < getcbClass1().getItemCount(); j++)
			{
				getcbClass2().addItem(getcbClass1().getItemAt(j));
			}
		}
		// Set for both select and deselect events, so any change of the lower level forces a
		// reload.
		isNeedReQry = true;
	}

	public void cbClass2_ItemStateChanged(java.awt.event.ItemEvent itemEvent)
	{
		isNeedReQry = true;
	}

	public void ckIsAll_ItemStateChanged(java.awt.event.ItemEvent itemEvent)
	{
		isNeedReQry = true;
		// Disabling the level combos does not remove them from the query: getFilteredSubj still
		// reads both selections and sends the check box state alongside them.
		if (getckIsAll().isSelected())
		{
			getcbClass1().setEnabled(false);
			getcbClass2().setEnabled(false);
		}
		else
		{
			getcbClass1().setEnabled(true);
			getcbClass2().setEnabled(true);
		}
	}

	/**
	 * connEtoC1: (rdInnerSubj.action.actionPerformed(java.awt.event.ActionEvent)
	 * --> SubjChooser2.rdInnerSubj_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1)
	{
		// The connEtoC wrappers catch every Throwable and hand it to handleException, whose body
		// is empty, so a failing handler leaves no trace and event dispatch goes on.
		try
		{
			this.rdInnerSubj_ActionPerformed(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (rdOuterSubj.action.actionPerformed(java.awt.event.ActionEvent)
	 * --> SubjChooser2.rdOuterSubj_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC2(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.rdOuterSubj_ActionPerformed(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3: (cbClass1.item.stateChanged(java.awt.event.ItemEvent) -->
	 * SubjChooser2.cbClass1_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC3(java.awt.event.ItemEvent arg1)
	{
		try
		{
			this.cbClass1_ItemStateChanged(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4: (bnSubjCond.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * SubjChooser2.bnSubjCond_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC4(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.bnSubjCond_ActionPerformed(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5: (bnOk.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * SubjChooser2.bnOk_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC5(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.bnOk_ActionPerformed(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC6: (bnCancel.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * SubjChooser2.bnCancel_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC6(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.bnCancel_ActionPerformed(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * Runs on either close button. OK makes the dialog picks the source of the results; either
	 * button clears the reload flag, so reopening the dialog keeps the picks. Changing a filter
	 * afterwards does not reset isSuperCondValid.
	 */
	public void dialogClosed(UIDialogEvent e)
	{
		if (getsubjChooserDlg().getResult() == UIDialog.ID_OK)
			isSuperCondValid = true;
		isNeedReQry = false;
	}

	/**
	 * getbnCancel 属性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getbnCancel()
	{
		// Like the other getters, this creates the widget on first call and caches it in its
		// field, so every later call and every source comparison sees the same instance.
		if (ivjbnCancel == null)
		{
			try
			{
				ivjbnCancel = new UIButton();
				ivjbnCancel.setName("bnCancel");
				// The caption comes from NCLangRes by module id and resource id; no literal text
				// is set.
				ivjbnCancel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000066"));
				// Absolute bounds take effect because the dialog content pane uses a null layout.
				ivjbnCancel.setBounds(210, 217, 67, 22);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjbnCancel;
	}

	/**
	 * getbnOk 属性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getbnOk()
	{
		if (ivjbnOk == null)
		{
			try
			{
				ivjbnOk = new UIButton();
				ivjbnOk.setName("bnOk");
				ivjbnOk.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000054"));
				ivjbnOk.setBounds(127, 217, 67, 22);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjbnOk;
	}

	/**
	 * getbnSubjCond 属性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getbnSubjCond()
	{
		if (ivjbnSubjCond == null)
		{
			try
			{
				ivjbnSubjCond = new UIButton();
				ivjbnSubjCond.setName("bnSubjCond");
				ivjbnSubjCond.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000102"));

				ivjbnSubjCond.setBounds(248, 4, 62, 22);
				ivjbnSubjCond.setMargin(new Insets(2, 2, 2, 2));
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjbnSubjCond;
	}

	/**
	 * getcbClass1 属性值。
	 * 
	 * @return nc.ui.pub.beans.UIComboBox
	 */
	private UIComboBox getcbClass1()
	{
		if (ivjcbClass1 == null)
		{
			try
			{
				ivjcbClass1 = new UIComboBox();
				ivjcbClass1.setName("cbClass1");
				ivjcbClass1.setBounds(44, 34, 54, 22);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbClass1;
	}

	/**
	 * getcbClass2 属性值。
	 * 
	 * @return nc.ui.pub.beans.UIComboBox
	 */
	private UIComboBox getcbClass2()
	{
		if (ivjcbClass2 == null)
		{
			try
			{
				ivjcbClass2 = new UIComboBox();
				ivjcbClass2.setName("cbClass2");
				ivjcbClass2.setBounds(147, 34, 52, 22);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbClass2;
	}

	/**
	 * getcbFilterCond 属性值。
	 * 
	 * @return nc.ui.pub.beans.UIComboBox
	 */
	private UIComboBox getcbFilterCond()
	{
		if (ivjcbFilterCond == null)
		{
			try
			{
				ivjcbFilterCond = new UIComboBox();
				ivjcbFilterCond.setName("cbFilterCond");
				// Only a location is set and the widget is hidden; initSubjChooserData also clears
				// and disables it.
				ivjcbFilterCond.setLocation(73, 190);
				ivjcbFilterCond.setVisible(false);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbFilterCond;
	}

	/**
	 * getcbFilterValue 属性值。
	 * 
	 * @return nc.ui.pub.beans.UIComboBox
	 */
	private UIComboBox getcbFilterValue()
	{
		if (ivjcbFilterValue == null)
		{
			try
			{
				ivjcbFilterValue = new UIComboBox();
				ivjcbFilterValue.setName("cbFilterValue");
				ivjcbFilterValue.setLocation(209, 190);
				ivjcbFilterValue.setVisible(false);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbFilterValue;
	}

	/**
	 * getckIsAll 属性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getckIsAll()
	{
		if (ivjckIsAll == null)
		{
			try
			{
				ivjckIsAll = new UICheckBox();
				ivjckIsAll.setName("ckIsAll");
				ivjckIsAll.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000103"));
				ivjckIsAll.setBounds(248, 35, 71, 22);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjckIsAll;
	}

	private AccsubjVO[] getFilteredSubj()
	{
		AccsubjVO[] vos = null;

		// The combo items are the Integer level numbers added by initData or refreshData. For
		// levels 2 to 3, the query receives the strings "2" and "3".
		String subjclass1 = getcbClass1().getSelectedItem().toString();
		String subjclass2 = getcbClass2().getSelectedItem().toString();
		boolean isEndClass = getckIsAll().isSelected();
		Boolean isOutsubj = new Boolean(getrdOuterSubj().isSelected());

		try
		{
			// If the remote query throws, the stack trace is printed and null is returned. Both
			// result getters then return null, and initSubjChooserData leaves the list untouched.
			vos = GLPubProxy.getRemoteSubjChoose().query(pk_corp, null, null, subjclass1, subjclass2, isEndClass, isOutsubj, null);
			int length = vos.length;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return vos;
	}

	/**
	 * getrdInnerSubj 属性值。
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private UIRadioButton getrdInnerSubj()
	{
		if (ivjrdInnerSubj == null)
		{
			try
			{
				ivjrdInnerSubj = new UIRadioButton();
				ivjrdInnerSubj.setName("rdInnerSubj");
				ivjrdInnerSubj.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000110"));
				ivjrdInnerSubj.setBounds(77, 4, 75, 22);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjrdInnerSubj;
	}

	/**
	 * getrdOuterSubj 属性值。
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private UIRadioButton getrdOuterSubj()
	{
		if (ivjrdOuterSubj == null)
		{
			try
			{
				ivjrdOuterSubj = new UIRadioButton();
				ivjrdOuterSubj.setName("rdOuterSubj");
				ivjrdOuterSubj.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000104"));
				ivjrdOuterSubj.setBounds(160, 4, 73, 22);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjrdOuterSubj;
	}

	/**
	 * 返回 SubjChooser2 特性值。
	 * 
	 * @return java.lang.String[]
	 */
	public String[] getResultSubjCodes()
	{
		String[] codes = null;
		if (!isSuperCondValid)
		{
			// No OK has been given yet, so the codes come from a new query built from the panel's
			// current settings.
			AccsubjVO[] vos = getFilteredSubj();
			if (vos != null && vos.length != 0)
			{
				codes = new String[vos.length];
				for (int i = 0; i < vos.length; i++)
				{
					codes[i] = vos[i].getSubjcode();
				}
			}
		}
		else
		{
			// The cast relies on the list keys being the AccsubjVO objects that
			// initSubjChooserData passed to setLeftData.
			Object[] tmp = getsubjList().getRightKeys();
			if (tmp != null && tmp.length != 0)
			{
				codes = new String[tmp.length];
			}
			for (int i = 0; i < tmp.length; i++)
			{
				codes[i] = ((AccsubjVO)tmp[i]).getSubjcode();
			}
		}
		return codes;
	}

	/**
	 * 返回 SubjChooser2 特性值。
	 * 
	 * @return java.lang.String[]
	 */
	public String[] getResultSubjKeys()
	{
		String[] keys = null;
		if (!isSuperCondValid)
		{
			// Same two sources as getResultSubjCodes, but each entry is the subject's primary key
			// instead of its code.
			AccsubjVO[] vos = getFilteredSubj();
			if (vos != null && vos.length != 0)
			{
				keys = new String[vos.length];
				for (int i = 0; i < vos.length; i++)
				{
					keys[i] = vos[i].getPk_accsubj();
				}
			}
		}
		else
		{
			Object[] tmp = getsubjList().getRightKeys();
			if (tmp != null && tmp.length != 0)
			{
				keys = new String[tmp.length];
			}
			for (int i = 0; i < tmp.length; i++)
			{
				keys[i] = ((AccsubjVO)tmp[i]).getPk_accsubj();
			}
		}
		return keys;
	}

	/**
	 * getsubjChooserDlg 属性值。
	 * 
	 * @return nc.ui.pub.beans.UIDialog
	 */
	private UIDialog getsubjChooserDlg()
	{
		if (ivjsubjChooserDlg == null)
		{
			try
			{
				// The panel is passed as the dialog's parent component.
				ivjsubjChooserDlg = new UIDialog(this);
				ivjsubjChooserDlg.setName("subjChooserDlg");
				ivjsubjChooserDlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
				ivjsubjChooserDlg.setBounds(177, 99, 420, 267);
				ivjsubjChooserDlg.setVisible(false);
				ivjsubjChooserDlg.setResizable(false);
				// The nested getter call returns the field that was already assigned above, so no
				// second dialog is built.
				getsubjChooserDlg().setContentPane(getUIDialogContentPane());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjsubjChooserDlg;
	}

	/**
	 * getsubjList 属性值。
	 * 
	 * @return nc.ui.gl.accbook.GLListList
	 */
	private GLListList getsubjList()
	{
		if (ivjsubjList == null)
		{
			try
			{
				ivjsubjList = new GLListList();
				ivjsubjList.setName("subjList");
				ivjsubjList.setBounds(8, 6, 398, 178);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjsubjList;
	}

	/**
	 * getUIDialogContentPane 属性值。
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
				ivjUIDialogContentPane.setLayout(null);
				// The subject list fills the top of the dialog. The filter label, condition, "="
				// label and value widgets sit in one row beneath it and are all hidden, and OK and
				// Cancel sit below them.
				getUIDialogContentPane().add(getsubjList(), getsubjList().getName());
				getUIDialogContentPane().add(getUILabel1(), getUILabel1().getName());
				getUIDialogContentPane().add(getcbFilterCond(), getcbFilterCond().getName());
				getUIDialogContentPane().add(getUILabel2(), getUILabel2().getName());
				getUIDialogContentPane().add(getcbFilterValue(), getcbFilterValue().getName());
				getUIDialogContentPane().add(getbnOk(), getbnOk().getName());
				getUIDialogContentPane().add(getbnCancel(), getbnCancel().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	/**
	 * getUILabel1 属性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel1()
	{
		if (ivjUILabel1 == null)
		{
			try
			{
				ivjUILabel1 = new UILabel();
				ivjUILabel1.setName("UILabel1");
				ivjUILabel1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000105"));
				ivjUILabel1.setLocation(11, 190);
				ivjUILabel1.setVisible(false);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjUILabel1;
	}

	/**
	 * getUILabel2 属性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel2()
	{
		if (ivjUILabel2 == null)
		{
			try
			{
				ivjUILabel2 = new UILabel();
				ivjUILabel2.setName("UILabel2");
				ivjUILabel2.setText("=");
				ivjUILabel2.setBounds(188, 190, 17, 22);
				ivjUILabel2.setVisible(false);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjUILabel2;
	}

	/**
	 * getUILabel4 属性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel4()
	{
		if (ivjUILabel4 == null)
		{
			try
			{
				ivjUILabel4 = new UILabel();
				ivjUILabel4.setName("UILabel4");
				ivjUILabel4.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000111"));
				ivjUILabel4.setBounds(5, 4, 60, 22);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjUILabel4;
	}

	/**
	 * getUILabel41 属性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel41()
	{
		if (ivjUILabel41 == null)
		{
			try
			{
				ivjUILabel41 = new UILabel();
				ivjUILabel41.setName("UILabel41");
				ivjUILabel41.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000112"));
				ivjUILabel41.setBounds(6, 35, 35, 22);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjUILabel41;
	}

	/**
	 * getUILabel51 属性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel51()
	{
		if (ivjUILabel51 == null)
		{
			try
			{
				ivjUILabel51 = new UILabel();
				ivjUILabel51.setName("UILabel51");
				ivjUILabel51.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000109"));
				ivjUILabel51.setBounds(202, 34, 23, 22);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjUILabel51;
	}

	/**
	 * getUILabel52 属性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel52()
	{
		if (ivjUILabel52 == null)
		{
			try
			{
				ivjUILabel52 = new UILabel();
				ivjUILabel52.setName("UILabel52");
				ivjUILabel52.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000113"));
				ivjUILabel52.setBounds(102, 34, 48, 22);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjUILabel52;
	}

	/**
	 * 处理该异常的方法：异常被忽略。
	 */
	private void handleException(java.lang.Throwable exception)
	{
	}

	/**
	 * 事件连接的初始.
	 * 
	 * @exception java.lang.Exception
	 */
	private void initConnections() throws java.lang.Exception
	{

		// Listeners are attached before initialize calls initData, so filling the level combos
		// fires item events through this handler; those events only raise isNeedReQry.
		getcbClass2().addItemListener(ivjEventHandler);
		getckIsAll().addItemListener(ivjEventHandler);
		getrdInnerSubj().addActionListener(ivjEventHandler);
		getrdOuterSubj().addActionListener(ivjEventHandler);
		getcbClass1().addItemListener(ivjEventHandler);
		getbnSubjCond().addActionListener(ivjEventHandler);
		getbnOk().addActionListener(ivjEventHandler);
		getbnCancel().addActionListener(ivjEventHandler);
	}

	/**
	 * 按科目级次方案填充两个级次下拉列表。
	 */
	private void initData()
	{
		try
		{
			// The scheme array has one entry per subject level, and only its length is used. A
			// 4-entry scheme puts 1, 2, 3 and 4 into both combos.
			int[] levels = AccsubjDataCache.getInstance().getSubjLevelScheme(env.getCorporation().getPk_corp());
			int levelSize = levels.length;

			for (int i = 0; i < levelSize; i++)
			{
				getcbClass1().addItem(new Integer(i + 1));
				getcbClass2().addItem(new Integer(i + 1));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initialize()
	{
		try
		{
			// Builds the panel row by row with absolute positions in a 324 by 65 area.
			setName("SubjChooser2");
			setLayout(null);
			setSize(324, 65);
			add(getUILabel4(), getUILabel4().getName());
			add(getrdInnerSubj(), getrdInnerSubj().getName());
			add(getrdOuterSubj(), getrdOuterSubj().getName());
			add(getUILabel41(), getUILabel41().getName());
			add(getcbClass1(), getcbClass1().getName());
			add(getUILabel52(), getUILabel52().getName());
			add(getcbClass2(), getcbClass2().getName());
			add(getUILabel51(), getUILabel51().getName());
			add(getckIsAll(), getckIsAll().getName());
			add(getbnSubjCond(), getbnSubjCond().getName());
			initConnections();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}

		// This runs outside the try, so the level combos are filled even if setting up the widgets
		// threw.
		initData();

		// The radios are in no ButtonGroup; their action handlers keep exactly one selected, and
		// inner subjects are the default.
		getrdInnerSubj().setSelected(true);
		getrdOuterSubj().setSelected(false);

		// Calling the getter here creates the dialog and its content pane before the panel is ever
		// shown.
		getsubjChooserDlg().addUIDialogListener(this);
	}

	private void initSubjChooserData()
	{
		Object[] showNames = null;
		Object[] keys = null;

		// Uses the same query as the result getters, so the dialog starts from the subjects the
		// current filters select.
		AccsubjVO[] vos = getFilteredSubj();
		if (vos != null && vos.length != 0)
		{
			showNames = new Object[vos.length];
			keys = new Object[vos.length];

			for (int i = 0; i < vos.length; i++)
			{
				// The visible text is the code and the name joined by two spaces, while the key is
				// the whole AccsubjVO, which the result getters later read.
				showNames[i] = vos[i].getSubjcode() + "  " + vos[i].getSubjname();
				keys[i] = vos[i];
			}

			try
			{
				// Both sides are cleared first, so any earlier picks vanish whenever the list
				// reloads.
				getsubjList().removeLeftDataAll();
				getsubjList().removeRightDataAll();
				getsubjList().setLeftData(showNames, keys);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			getsubjList().repaint();
		}
		// The hidden filter widgets are emptied and disabled on every reload.
		getcbFilterCond().removeAllItems();
		getcbFilterCond().setEnabled(false);
		getcbFilterValue().setEnabled(false);
	}

	/**
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(String[] args)
	{
		try
		{
			// Test launcher that shows the panel alone in a frame and exits the JVM when the frame
			// closes.
			JFrame frame = new javax.swing.JFrame();
			SubjChooser2 aSubjChooser2 = new SubjChooser2();
			frame.setContentPane(aSubjChooser2);
			frame.setSize(aSubjChooser2.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			frame.show();
			// Insets are known only after the frame is shown. The frame then grows by them so its
			// content area matches the panel's 324 by 65 size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	public void rdInnerSubj_ActionPerformed(java.awt.event.ActionEvent actionEvent)
	{
		// Manual exclusivity: the clicked radio is forced on and the other off, and the next query
		// asks for inner subjects.
		getrdInnerSubj().setSelected(true);
		getrdOuterSubj().setSelected(false);
		isNeedReQry = true;
	}

	public void rdOuterSubj_ActionPerformed(java.awt.event.ActionEvent actionEvent)
	{
		// Mirror of the inner handler; a selected outer radio makes getFilteredSubj pass
		// Boolean.TRUE as the outer flag.
		getrdInnerSubj().setSelected(false);
		getrdOuterSubj().setSelected(true);
		isNeedReQry = true;
	}

	public void refreshData(String p_pk_corp)
	{
		// Same corporation: the combos, flags and dialog contents are kept as they are.
		if (pk_corp.equals(p_pk_corp))
		{
			return;
		}
		try
		{
			pk_corp = p_pk_corp;
			int[] levels = AccsubjDataCache.getInstance().getSubjLevelScheme(p_pk_corp);
			int levelSize = levels.length;

			// Both combos are emptied and refilled from the new corporation's scheme. The removals
			// and additions fire item events, which also raise isNeedReQry.
			getcbClass1().removeAllItems();
			getcbClass2().removeAllItems();
			for (int i = 0; i < levelSize; i++)
			{
				getcbClass1().addItem(new Integer(i + 1));
				getcbClass2().addItem(new Integer(i + 1));
				isNeedReQry = true;
				// Both flags are reset, so the next result call queries the server for the new
				// corporation instead of returning old dialog picks.
				isSuperCondValid = false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
