/*
 * Lets a user pick accounting subjects for a book through a small condition panel: two subject
 * reference fields bound a code range, two combo boxes bound a level range, and the ckIsAll and
 * ckOutSubj boxes add further flags. Callers read the outcome through the getResult* methods,
 * which either run a subject query built from those conditions or, after the user confirms the
 * picker dialog opened by bnSubjCond, return the subjects moved to that dialog's right-hand list.
 * Each condition listener sets isNeedReQry and isNeedReQry1 and clears isSuperCondValid, and these
 * three flags decide whether subjVOs, simpsubjsMap and subjsMap are served or refilled. Book
 * changes go through refreshData, refreshSubjRefData or refreshMultiVersionData, which rebuild the
 * level lists and rebind both reference fields.
 */
package nc.ui.gl.accbook;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import nc.ui.bd.b02.AccsubjBookBO_Client;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.SubjTypeCache;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.vo.bd.b02.AccsubjSimpleVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.sorttool.CStringSortTool;
import nc.vo.glcom.tools.GLPubProxy;

/**
 * The panel uses a null layout, and each lazy getter places its component relative to a neighbour
 * by calling that neighbour's getter, so creating one component first creates the chain of
 * components it is placed against.
 */
public class SubjChooser extends UIPanel implements UIDialogListener {
	private UIButton bnSubjCond = null;
	private UICheckBox ckIsAll = null;
	private UIRefPane refSubj1 = null;
	private UILabel UILabel4 = null;
	private UILabel UILabel5 = null;
	private UILabel UILabel51 = null;
	private UILabel UILabel211 = null;
	private UILabel UILabel31 = null;
	/**
	 * One shared listener for every button, check box, level box and reference field;
	 * initConnections registers it on each of them.
	 */
	EventHandler eventHandler = new EventHandler();
	private UIButton bnCancel = null;
	private UIButton bnOk = null;
	private UIDialog subjChooserDlg = null;
	private GLListList subjList = null;
	private JPanel UIDialogContentPane = null;
	private UILabel UILabel1 = null;
	private UILabel UILabel2 = null;
	private UIComboBox cbClass1 = null;
	private UIComboBox cbClass2 = null;
	private UIComboBox cbFilterCond = null;
	private UIComboBox cbFilterValue = null;
	private UIRefPane refSubj0 = null;
	private ClientEnvironment env;
	/**
	 * Set by each condition change and refresh. getFilteredSubj and getFilteredSubjByGlorgbooks
	 * serve their caches only while it is false, and whichever of them runs with it set drops the
	 * other's cache before clearing it, so neither serves results built from old conditions.
	 */
	private boolean isNeedReQry = true;
	/**
	 * When true, opening the dialog skips reloading its list even if conditions changed, so the
	 * list keeps whatever it already holds.
	 */
	private boolean isSbjsetted = false;
	/**
	 * True from the moment the dialog reports closing with OK until any condition changes or a query runs.
	 * While it is true, every getResult* method reads getsubjList().getRightKeys() instead of
	 * querying.
	 */
	private boolean isSuperCondValid = false;
	/**
	 * Makes ckOutSubj visible in initialize and refreshSubjRefData; the queries then test that
	 * visibility, not this flag, to choose their where clause.
	 */
	boolean isShowOutsubj = false;
	private UICheckBox ckOutSubj = null;
	/**
	 * Book whose subjects are queried; the refresh methods compare it with the new pk to decide
	 * whether to rebuild the level lists.
	 */
	private String pk_glorgbook;
	/**
	 * Last result of getFilteredSubj(); null after a failed query, and reset to null when
	 * getFilteredSubjByGlorgbooks consumes isNeedReQry.
	 */
	private AccsubjVO[] subjVOs = null;
	/**
	 * Extra clause appended with " and " to both refs' clauses, and sent to the queries as it
	 * stands while ckOutSubj is hidden.
	 */
	private String wherePart = null;
	/** The refs' clauses as initialize leaves them: each book change wraps these. */
	private String whereSubj0 = null;
	private String whereSubj1 = null;
	/**
	 * Cache keyed by book pk, or by book pk and subject type for getFilteredSubjForPxjz(String,
	 * String), served only while isNeedReQry1 is false.
	 */
	private HashMap<String, AccsubjVO[]> subjsMap = new HashMap<>();
	/**
	 * Results of getFilteredSubjByGlorgbooks, keyed by the book pks joined with no separator;
	 * cleared when getFilteredSubj() consumes isNeedReQry.
	 */
	private HashMap<String, AccsubjSimpleVO[]> simpsubjsMap = new HashMap<>();
	/**
	 * Guards subjsMap. Condition changes, refreshes and a cancelled dialog set it, but it is
	 * cleared only when the dialog opens or through setNeedReQry1, so getFilteredSubj(String)
	 * keeps querying until then.
	 */
	private boolean isNeedReQry1 = true;
	/**
	 * Set by refreshMultiVersionData and cleared by refreshSubjRefData; while true the queries
	 * also pass versionInfo[0] and versionInfo[1].
	 */
	private boolean isMultiVersionSubj = false;
	private String[] versionInfo = null;

	/**
	 * Routes each event by comparing its source with the getters' components and hands it to the
	 * matching connEto wrapper; the sources are distinct objects, so at most one test matches.
	 */
	class EventHandler implements ActionListener, ItemListener, ValueChangedListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == SubjChooser.this.getbnSubjCond())
				SubjChooser.this.connEtoM1(e);
			if (e.getSource() == SubjChooser.this.getbnOk())
				SubjChooser.this.connEtoC1(e);
			if (e.getSource() == SubjChooser.this.getbnCancel())
				SubjChooser.this.connEtoC2(e);
			if (e.getSource() == SubjChooser.this.getckOutSubj())
				SubjChooser.this.connEtoC6(e);
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getSource() == SubjChooser.this.getcbClass1())
				SubjChooser.this.connEtoC3(e);
			if (e.getSource() == SubjChooser.this.getcbClass2())
				SubjChooser.this.connEtoC7(e);
			if (e.getSource() == SubjChooser.this.getckIsAll())
				SubjChooser.this.connEtoC8(e);
		}

		public void valueChanged(ValueChangedEvent event) {
			if (event.getSource() == SubjChooser.this.getrefSubj0())
				SubjChooser.this.connEtoC4(event);
			if (event.getSource() == SubjChooser.this.getrefSubj1())
				SubjChooser.this.connEtoC5(event);
		}

		EventHandler() {
		}
	}

	/**
	 * Leaves env null, so initialize binds no book to the refs and initData's read of env fails
	 * inside its own catch, which leaves both level lists empty.
	 */
	public SubjChooser() {
		initialize();
	}

	public SubjChooser(ClientEnvironment env, boolean blnShowOutsubj) {
		setEnv(env);
		// The book pk is read before initialize, which also needs env to bind the refs and to load
		// the level scheme.
		pk_glorgbook = ((GlorgbookVO) env.getValue("pk_glorgbook")).getPrimaryKey();
		isShowOutsubj = blnShowOutsubj;
		initialize();
	}

	/**
	 * As the two-argument constructor, plus p_wherePart, which initialize appends to both refs'
	 * clauses and the hidden-ckOutSubj queries send unchanged.
	 */
	public SubjChooser(ClientEnvironment env, boolean blnShowOutsubj, String p_wherePart) {
		setEnv(env);
		pk_glorgbook = ((GlorgbookVO) env.getValue("pk_glorgbook")).getPrimaryKey();
		isShowOutsubj = blnShowOutsubj;
		wherePart = p_wherePart;
		initialize();
	}

	public void bnCancel_ActionPerformed(ActionEvent actionEvent) {
		getsubjChooserDlg().closeCancel();
	}

	/**
	 * Closing the dialog fires dialogClosed, which reads this result to set isSuperCondValid or,
	 * on cancel, isNeedReQry1.
	 */
	public void bnOk_ActionPerformed(ActionEvent actionEvent) {
		getsubjChooserDlg().closeOK();
	}

	public void cbClass1_ItemStateChanged(ItemEvent itemEvent) {
		// State change 2 is ItemEvent.DESELECTED. cbClass2 is refilled with cbClass1's items from
		// the selected index on: with levels 1 to 4 and index 1 selected, cbClass2 offers 2, 3 and
		// 4.
		if (itemEvent.getStateChange() == 2) {
			int i = getcbClass1().getSelectedIndex();
			getcbClass2().removeAllItems();
			for (int j = i; j < getcbClass1().getItemCount(); j++) {
				getcbClass2().addItem(getcbClass1().getItemAt(j));
			}
		}
		// These run for every item event, select and deselect alike, so one change sets them twice
		// with the same effect.
		isNeedReQry = true;
		isNeedReQry1 = true;
		isSuperCondValid = false;
	}

	public void cbClass2_ItemStateChanged(ItemEvent itemEvent) {
		isNeedReQry = true;
		isNeedReQry1 = true;
		isSuperCondValid = false;
	}

	public void cbSubjProp_ItemStateChanged(ItemEvent itemEvent) {
		isNeedReQry = true;
		isNeedReQry1 = true;
		isSuperCondValid = false;
	}

	/**
	 * While checked, both level boxes are disabled; the queries receive its state as isEndClass
	 * and still read both boxes' selections.
	 */
	public void ckIsAll_ItemStateChanged(ItemEvent itemEvent) {
		isNeedReQry = true;
		isNeedReQry1 = true;
		isSuperCondValid = false;
		if (getckIsAll().isSelected()) {
			getcbClass1().setEnabled(false);
			getcbClass2().setEnabled(false);
		} else {
			getcbClass1().setEnabled(true);
			getcbClass2().setEnabled(true);
		}
	}

	public void ckOutSubj_ActionPerformed(ActionEvent actionEvent) {
		isNeedReQry = true;
		isNeedReQry1 = true;
		isSuperCondValid = false;
	}

	/**
	 * Like every connEto wrapper, hands any Throwable to handleException, which only prints it, so
	 * a failing handler never propagates to the event thread.
	 */
	private void connEtoC1(ActionEvent arg1) {
		try {
			bnOk_ActionPerformed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	private void connEtoC2(ActionEvent arg1) {
		try {
			bnCancel_ActionPerformed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	private void connEtoC3(ItemEvent arg1) {
		try {
			cbClass1_ItemStateChanged(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	private void connEtoC4(ValueChangedEvent arg1) {
		try {
			refSubj0_ValueChanged(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	private void connEtoC5(ValueChangedEvent arg1) {
		try {
			refSubj1_ValueChanged(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	private void connEtoC6(ActionEvent arg1) {
		try {
			ckOutSubj_ActionPerformed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	private void connEtoC7(ItemEvent arg1) {
		try {
			cbClass2_ItemStateChanged(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	private void connEtoC8(ItemEvent arg1) {
		try {
			ckIsAll_ItemStateChanged(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	private void connEtoC9(ItemEvent arg1) {
		try {
			if (getcbFilterCond().getSelectedItem().equals(
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000039"))) {
				getcbFilterValue().setEnabled(true);
				setSubjtypes();
			} else if (getcbFilterCond().getSelectedItem().equals("")) {
				getcbFilterValue().removeAllItems();
				getcbFilterValue().setEnabled(
						false);
			}
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Opens the picker dialog; the list is reloaded only when conditions changed and isSbjsetted
	 * is false.
	 */
	private void connEtoM1(ActionEvent arg1) {
		try {
			if ((isNeedReQry) && (!isSbjsetted)) {
				initSubjChooserData();
			}

			// Both stale flags are cleared even when no reload ran, so afterwards subjVOs and
			// subjsMap count as current for the conditions shown.
			isNeedReQry = false;
			isNeedReQry1 = false;

			getsubjChooserDlg().show();
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Marks the dialog's right-hand list as the current result when the dialog closes with OK. On
	 * Cancel, subjsMap is marked stale again, since opening the dialog cleared isNeedReQry1
	 * without querying it.
	 */
	public void dialogClosed(UIDialogEvent e) {
		if (getsubjChooserDlg().getResult() == UIDialog.ID_OK)
			this.isSuperCondValid = true;
		else
			this.isNeedReQry1 = true;
	}

	private UIButton getbnCancel() {
		if (this.bnCancel == null) {
			try {
				this.bnCancel = new UIButton();
				this.bnCancel.setName("bnCancel");
				this.bnCancel.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000066"));
								this.bnCancel.setBounds(210, 217, 67, 22);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.bnCancel;
	}

	private UIButton getbnOk() {
		if (this.bnOk == null) {
			try {
				this.bnOk = new UIButton();
				this.bnOk.setName("bnOk");
				this.bnOk.setText(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000054"));
				this.bnOk.setBounds(127, 217, 67, 22);

			} catch (Throwable exception) {
				handleException(exception);
			}
		}

		return this.bnOk;
	}

	private UIButton getbnSubjCond() {
		if (this.bnSubjCond == null) {
			try {
				this.bnSubjCond = new UIButton();
				this.bnSubjCond.setName("bnSubjCond");
				this.bnSubjCond.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000102"));
			
								// Sits right of refSubj1 on the same row, using the look-and-feel
								// button height rather than the text height.
								this.bnSubjCond.setBounds(this.getrefSubj1().getX()
										+ this.getrefSubj1().getWidth()
										+ CompConsts.getSpaceX(), this.getrefSubj1().getY(), 60, UIManager.getInt("Button.height"));
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.bnSubjCond;
	}

	public UIComboBox getcbClass1() {
		if (this.cbClass1 == null) {
			try {
				this.cbClass1 = new UIComboBox();

				this.cbClass1.setName("cbClass1");

				// Placed right of UILabel4, which starts the second row one vertical gap below
				// UILabel31.
				this.cbClass1.setBounds(
						getUILabel4().getX() + getUILabel4().getWidth()
								+ CompConsts.getSpace(), getUILabel4().getY(),
						CompConsts.getTextFieldMinWidth(), CompConsts.getTextHeight());
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.cbClass1;
	}

	public UIComboBox getcbClass2() {
		if (this.cbClass2 == null) {
			try {
				this.cbClass2 = new UIComboBox();

				this.cbClass2.setName("cbClass2");

				this.cbClass2.setBounds(
						getUILabel5().getX() + getUILabel5().getWidth()
								+ CompConsts.getSpace(), getUILabel5().getY(),
						CompConsts.getTextFieldMinWidth(), CompConsts.getTextHeight());
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.cbClass2;
	}

	private UIComboBox getcbFilterCond() {
		if (this.cbFilterCond == null) {
			try {
				this.cbFilterCond = new UIComboBox();

				this.cbFilterCond.setName("cbFilterCond");

				this.cbFilterCond.setLocation(73, 190);

				// Created hidden and given only a location, like UILabel1, UILabel2 and
				// cbFilterValue.
				this.cbFilterCond.setVisible(false);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.cbFilterCond;
	}

	private UIComboBox getcbFilterValue() {
		if (this.cbFilterValue == null) {
			try {
				this.cbFilterValue = new UIComboBox();

				this.cbFilterValue.setName("cbFilterValue");

				this.cbFilterValue.setLocation(209, 190);

				this.cbFilterValue.setVisible(false);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.cbFilterValue;
	}

	public UICheckBox getckIsAll() {
		if (this.ckIsAll == null) {
			try {
				this.ckIsAll = new UICheckBox();

				this.ckIsAll.setName("ckIsAll");

				this.ckIsAll.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000103"));
								// Width comes from the localized text, and it sits right of
								// UILabel51 at the end of the level row.
								this.ckIsAll.setBounds(this.getUILabel51().getX() + this.getUILabel51().getWidth() + CompConsts.getSpaceX(), this.getUILabel51().getY(), CompConsts.getCbxTxtWidth(this.ckIsAll.getText()), CompConsts.getTextHeight());
				this.ckIsAll.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.ckIsAll;
	}

	public UICheckBox getckOutSubj() {
		if (this.ckOutSubj == null) {
			try {
				this.ckOutSubj = new UICheckBox();

				this.ckOutSubj.setName("ckOutSubj");

				this.ckOutSubj.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000104"));
								this.ckOutSubj.setBounds(this.getckIsAll().getX() + this.getckIsAll().getWidth() + CompConsts.getSpaceX(), this.getckIsAll().getY(), CompConsts.getCbxTxtWidth(this.ckOutSubj.getText()), CompConsts.getTextHeight());

				// Hidden by default; initialize and refreshSubjRefData show it only when
				// isShowOutsubj is set.
				this.ckOutSubj.setVisible(false);
				this.ckOutSubj.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.ckOutSubj;
	}

	protected ClientEnvironment getEnv() {
		return this.env;
	}

	/**
	 * Queries the subjects of pk_glorgbook for the current code range, level range, ckIsAll state
	 * and, when ckOutSubj is visible, its state; the cached subjVOs is returned instead while
	 * conditions are unchanged and no dialog result is pending.
	 */
	private AccsubjVO[] getFilteredSubj() {
		if ((this.subjVOs != null) && (!isNeedReQry) && (!this.isSuperCondValid)) {
			return this.subjVOs;
		}

		String subjCode1 = getrefSubj0().getRefCode();

		String subjCode2 = getrefSubj1().getRefCode();

		// Both level boxes need a selected item; their items are the Integer levels from initData,
		// so the query receives text such as "1".
		String subjclass1 = getcbClass1().getSelectedItem().toString();
		String subjclass2 = getcbClass2().getSelectedItem().toString();

		boolean isEndClass = false;
		isEndClass = getckIsAll().isSelected();

		Boolean isOutSubj = new Boolean(false);
		// With ckOutSubj visible the clause is refSubj0's full where part, which already carries
		// wherePart and any sealed-subject wrapping from refreshData; otherwise wherePart alone is
		// sent.
		if (getckOutSubj().isVisible()) {
			isOutSubj = new Boolean(getckOutSubj().isSelected());
			try {
				// versionInfo needs at least two entries here; refreshMultiVersionData supplies
				// it.
				if (this.isMultiVersionSubj) {
					this.subjVOs = GLPubProxy
							.getAccsubjDataQuery().queryAccsubjVos(
									this.pk_glorgbook,
									null,
									subjCode1,
									subjCode2,
									subjclass1,
									subjclass2,
									isEndClass,
									isOutSubj,
									this.getrefSubj0().getRefModel()
											.getWherePart(),
									this.versionInfo[0], this.versionInfo[1]);
				} else {
					this.subjVOs = GLPubProxy
							.getAccsubjDataQuery().queryAccsubjVos(
									this.pk_glorgbook,
									null,
									subjCode1,
									subjCode2,
									subjclass1,
									subjclass2,
									isEndClass,
									isOutSubj,
									this.getrefSubj0().getRefModel()
											.getWherePart(), null, null);
				}
			} catch (Exception e) {
				// A failed query is printed and treated as no subjects, so callers get null.
				e.printStackTrace();
				this.subjVOs = null;
			}
		} else
			try {
				this.subjVOs = GLPubProxy.getAccsubjDataQuery().queryAccsubjVos(
						this.pk_glorgbook, null, subjCode1,
						subjCode2, subjclass1, subjclass2, isEndClass,
						isOutSubj, this.wherePart, null, null);
			} catch (Exception e) {
				e.printStackTrace();
				this.subjVOs = null;
			}
		// Consuming isNeedReQry below would hide the change from getFilteredSubjByGlorgbooks, so
		// its cache is dropped first.
		if (isNeedReQry)
			this.simpsubjsMap.clear();
		isNeedReQry = false;
		this.isSuperCondValid = false;

		return this.subjVOs;
	}

	/**
	 * Start of the code range; its ref model's where part also serves as the query clause while
	 * ckOutSubj is visible.
	 */
	public UIRefPane getrefSubj0() {
		if (this.refSubj0 == null) {
			try {
				this.refSubj0 = new UIRefPane();
				this.refSubj0.setName("refSubj0");
				this.refSubj0
						.setBounds(
								getUILabel31().getX()
										+ getUILabel31().getWidth()
										+ CompConsts.getSpace(),
								getUILabel31().getY(),
								CompConsts.getSubjWidth(),
								CompConsts.getTextHeight());
			} catch (Throwable exception) {
				handleException(exception);
			}
		}

		return this.refSubj0;
	}

	/**
	 * End of the code range; its code is sent as the second bound.
	 */
	public UIRefPane getrefSubj1() {
		if (this.refSubj1 == null) {
			try {
				this.refSubj1 = new UIRefPane();
				this.refSubj1.setName("refSubj1");
				this.refSubj1
						.setBounds(
								getUILabel211().getX()
										+ getUILabel211().getWidth()
										+ CompConsts.getSpace(),
								getUILabel211().getY(),
								CompConsts.getSubjWidth(),
								CompConsts.getTextHeight());
			} catch (Throwable exception) {
				handleException(exception);
			}
		}

		return this.refSubj1;
	}

	/**
	 * With no dialog result, the query result is narrowed by type. An empty or null outcome
	 * returns null, not an empty array. The dialog branch copies getRightKeys() into an
	 * AccsubjVO[], so every right-hand key must be an AccsubjVO.
	 */
	public String[] getResultSubjCodesForPxjz(String accsubjType) {
		String[] codes = (String[]) null;
		if (!this.isSuperCondValid) {
			AccsubjVO[] vos = getFilteredSubj();

			if (vos != null)
				vos = filterByAccsubjType(vos, accsubjType);

			if ((vos == null) || (vos.length == 0))
				return codes;
			codes = new String[vos.length];
			for (int i = 0; i < vos.length; i++)
				codes[i] = vos[i].getSubjcode();
		} else {
			AccsubjVO[] tmp = Arrays.asList(getsubjList().getRightKeys()).toArray(new AccsubjVO[0]);

			tmp = filterByAccsubjType(tmp, accsubjType);

			// Only a non-empty filtered result allocates codes; an empty one leaves null and the
			// loop runs zero times.
			if ((tmp != null) && (tmp.length != 0))
				codes = new String[tmp.length];
			for (int i = 0; i < tmp.length; i++) {
				codes[i] = tmp[i].getSubjcode();
			}
		}
		return codes;
	}

	/**
	 * Codes come in query order, or in right-list order after a confirmed dialog; the cast relies
	 * on the right-hand keys being AccsubjVO, as the keys initSubjChooserData supplies are.
	 */
	public String[] getResultSubjCodes() {
		String[] codes = (String[]) null;
		if (!this.isSuperCondValid) {
			AccsubjVO[] vos = getFilteredSubj();
			if ((vos == null) || (vos.length == 0))
				return codes;
			codes = new String[vos.length];
			for (int i = 0; i < vos.length; i++)
				codes[i] = vos[i].getSubjcode();
		} else {
			Object[] tmp = getsubjList().getRightKeys();

			if ((tmp != null) && (tmp.length != 0))
				codes = new String[tmp.length];
			for (int i = 0; i < tmp.length; i++)
				codes[i] = ((AccsubjVO) tmp[i]).getSubjcode();
		}
		return codes;
	}

	/**
	 * Without a dialog result, queries simple subjects across glorgbooks; after a confirmed
	 * dialog, returns the right-list pks whatever books are passed, since that list was filled
	 * from pk_glorgbook alone.
	 */
	public String[] getResultSubjKeysByPkGlorgbooks(String[] glorgbooks, String newBase)
    {
		String[] keys = (String[]) null;
		if (!this.isSuperCondValid) {
			AccsubjSimpleVO[] vos = getFilteredSubjByGlorgbooks(glorgbooks, newBase);

			if ((vos == null) || (vos.length == 0))
				return keys;
			keys = new String[vos.length];
			for (int i = 0; i < vos.length; i++)
				keys[i] = vos[i].getPk_accsubj();
		} else {
			Object[] tmp = getsubjList().getRightKeys();

			if ((tmp != null) && (tmp.length != 0))
				keys = new String[tmp.length];
			for (int i = 0; i < tmp.length; i++)
				keys[i] = ((AccsubjVO) tmp[i]).getPk_accsubj();
		}
		return keys;
	}

	/**
	 * Code counterpart of getResultSubjKeysByPkGlorgbooks, with the same two branches and the same
	 * empty result of null.
	 */
	public String[] getResultSubjCodesByPkGlorgbooks(String[] glorgbooks, String newBase) {
		String[] codes = (String[]) null;
		if (!this.isSuperCondValid) {
			AccsubjSimpleVO[] vos = getFilteredSubjByGlorgbooks(glorgbooks, newBase);

			if ((vos == null) || (vos.length == 0))
				return codes;
			codes = new String[vos.length];
			for (int i = 0; i < vos.length; i++)
				codes[i] = vos[i].getSubjcode();
		} else {
			Object[] tmp = getsubjList().getRightKeys();

			if ((tmp != null) && (tmp.length != 0))
				codes = new String[tmp.length];
			for (int i = 0; i < tmp.length; i++)
				codes[i] = ((AccsubjVO) tmp[i]).getSubjcode();
		}
		return codes;
	}

	/**
	 * The cache key is the pks concatenated in order, so {"A","B"} and {"AB"} share the key "AB"
	 * while {"B","A"} gets its own; null glorgbooks gives the key "".
	 */
	private AccsubjSimpleVO[] getFilteredSubjByGlorgbooks(String[] glorgbooks, String newBase) {
		StringBuffer stGlorgbooks = new StringBuffer();
		for (int i = 0; (glorgbooks != null) && (i < glorgbooks.length); i++) {
			stGlorgbooks.append(glorgbooks[i]);
		}
		AccsubjSimpleVO[] tempSubjs = (AccsubjSimpleVO[]) null;
		// A cached entry is served only while conditions are unchanged and no dialog result is
		// pending; otherwise the query runs and replaces it.
		if ((tempSubjs = this.simpsubjsMap.get(stGlorgbooks.toString())) != null) {
			if ((!this.isNeedReQry) && (!this.isSuperCondValid)) {
				return tempSubjs;
			}
		}
		String subjCode1 = getrefSubj0().getRefCode();

		String subjCode2 = getrefSubj1().getRefCode();

		String subjclass1 = getcbClass1().getSelectedItem().toString();
		String subjclass2 = getcbClass2().getSelectedItem().toString();

		boolean isEndClass = false;
		isEndClass = getckIsAll().isSelected();

		Boolean isOutSubj = new Boolean(false);
		if (getckOutSubj().isVisible()) {
			isOutSubj = new Boolean(getckOutSubj().isSelected());
			// keep only the part of the reference where clause from the first "(" on
			String wherepart = null;
			// Example: "x and (y)" has "(" at index 6 and sends "(y)"; a clause that starts with
			// "(" (index 0) or has none sends null.
			if (getrefSubj0().getRefModel().getWherePart().indexOf("(") > 0) {
				wherepart = getrefSubj0().getRefModel().getWherePart().substring(
						getrefSubj0().getRefModel().getWherePart().indexOf(
								"("));
			}

			try {
				if (this.isMultiVersionSubj)
					tempSubjs = GLPubProxy.getAccsubjDataQuery().querySimpleAccsubjVos(
							glorgbooks, null, subjCode1,
							subjCode2, subjclass1, subjclass2, isEndClass,
							isOutSubj, wherepart, this.versionInfo[0],
							this.versionInfo[1]);
				else
					tempSubjs = GLPubProxy.getAccsubjDataQuery()
							.querySimpleAccsubjVos(glorgbooks,
									null, subjCode1, subjCode2,
									subjclass1, subjclass2, isEndClass,
									isOutSubj, wherepart, null, null);
			} catch (Exception e) {
				e.printStackTrace();
				tempSubjs = null;
			}
		}

		else
			try {
				tempSubjs = GLPubProxy.getAccsubjDataQuery().querySimpleAccsubjVos(
						glorgbooks, null, subjCode1, subjCode2,
						subjclass1, subjclass2, isEndClass, isOutSubj,
						this.wherePart, null, null);
			} catch (Exception e) {
				e.printStackTrace();
				tempSubjs = null;
			}
		// Mirror of getFilteredSubj(): subjVOs is dropped when this call is the one that consumes
		// isNeedReQry.
		if (isNeedReQry)
			this.subjVOs = null;
		isNeedReQry = false;
		this.isSuperCondValid = false;
		// A failed query gives null, which is not cached, so the next call queries again.
		if (tempSubjs != null)
			this.simpsubjsMap.put(stGlorgbooks.toString(), tempSubjs);
		return tempSubjs;
	}

	/**
	 * Pk counterpart of getResultSubjCodesForPxjz, narrowing by type on both branches the same
	 * way.
	 */
	public String[] getResultSubjKeysForPxjz(String accsubjType)
    {
		String[] keys = (String[]) null;
		if (!this.isSuperCondValid) {
			AccsubjVO[] vos = getFilteredSubj();

			if (vos != null)
				vos = filterByAccsubjType(vos, accsubjType);

			if ((vos == null) || (vos.length == 0))
				return keys;
			keys = new String[vos.length];
			for (int i = 0; i < vos.length; i++)
				keys[i] = vos[i].getPk_accsubj();
		} else {
			AccsubjVO[] tmp = Arrays.asList(getsubjList().getRightKeys()).toArray(new AccsubjVO[0]);

			tmp = filterByAccsubjType(tmp, accsubjType);

			if ((tmp != null) && (tmp.length != 0))
				keys = new String[tmp.length];
			for (int i = 0; i < tmp.length; i++) {
				keys[i] = tmp[i].getPk_accsubj();
			}
		}
		return keys;
	}

	/**
	 * Keeps every subject when accsubjType is null or equals the string under UPP20023030-000649,
	 * only checktype 0 for UPP20023030-000650, only checktype 1 for UPP20023030-000651, and none
	 * for any other value; with checktypes 0, 1, 1 the second id keeps one and the third keeps
	 * two. Every subject needs a non-null checktype.
	 */
	private AccsubjVO[] filterByAccsubjType(AccsubjVO[] vos, String accsubjType) {
		List<AccsubjVO> accsubjList = new ArrayList<>();

		for (AccsubjVO vo : vos) {
			int checkType = vo.getChecktype().intValue();

			// The localized strings are looked up again for each subject, but the branch taken
			// depends only on accsubjType.
			if ((NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000649").equals(accsubjType)) || (accsubjType == null))
				accsubjList.add(vo);
			else if (NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000650").equals(accsubjType)) {
				if (checkType == 0) {
					accsubjList.add(vo);
				}
			} else if ((NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000651").equals(accsubjType)) && 
					(checkType == 1)) {
				accsubjList.add(vo);
			}

		}

		return accsubjList.toArray(new AccsubjVO[0]);
	}

	/**
	 * Pk counterpart of getResultSubjCodes, with the same two branches and null for an empty
	 * result.
	 */
	public String[] getResultSubjKeys() {
		String[] keys = (String[]) null;
		if (!this.isSuperCondValid) {
			AccsubjVO[] vos = getFilteredSubj();
			if ((vos == null) || (vos.length == 0))
				return keys;
			keys = new String[vos.length];
			for (int i = 0; i < vos.length; i++)
				keys[i] = vos[i].getPk_accsubj();
		} else {
			Object[] tmp = getsubjList().getRightKeys();

			if ((tmp != null) && (tmp.length != 0))
				keys = new String[tmp.length];
			for (int i = 0; i < tmp.length; i++)
				keys[i] = ((AccsubjVO) tmp[i]).getPk_accsubj();
		}
		return keys;
	}

	private UIDialog getsubjChooserDlg() {
		if (this.subjChooserDlg == null) {
			try {
				this.subjChooserDlg = new UIDialog(this);
				this.subjChooserDlg.setName("subjChooserDlg");

				// DISPOSE_ON_CLOSE releases the native window, while the same dialog object is
				// shown again on the next bnSubjCond press.
				this.subjChooserDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

				// getUIDialogContentPane later replaces this 540 by 350 size; only the position
				// stays.
				this.subjChooserDlg.setBounds(228, 136, 540, 350);
				this.subjChooserDlg.setVisible(false);
				this.subjChooserDlg.setResizable(false);

				// The field is already assigned at this point, which getUIDialogContentPane needs
				// because it sizes the dialog through this.subjChooserDlg.
				getsubjChooserDlg().setContentPane(getUIDialogContentPane());
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.subjChooserDlg;
	}

	public GLListList getsubjList() {
		if (this.subjList == null) {
			try {
				this.subjList = new GLListList();

				this.subjList.setName("subjList");
				// Keeps the list's own default width and height and only moves it to the
				// empty-border origin.
				this.subjList.setBounds(CompConsts.getEmptyX(), CompConsts.getEmptyY(), this.subjList.getWidth(), this.subjList.getHeight());
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.subjList;
	}

	private JPanel getUIDialogContentPane() {
		if (this.UIDialogContentPane == null) {
			try {
				this.UIDialogContentPane = new JPanel();
				this.UIDialogContentPane.setName("UIDialogContentPane");
				this.UIDialogContentPane.setLayout(null);
				this.UIDialogContentPane.add(getsubjList(), getsubjList().getName());

				this.UIDialogContentPane.add(getUILabel1(), getUILabel1().getName());

				this.UIDialogContentPane.add(getcbFilterCond(), getcbFilterCond().getName());

				this.UIDialogContentPane.add(getUILabel2(), getUILabel2().getName());

				this.UIDialogContentPane.add(getcbFilterValue(), getcbFilterValue().getName());

				// Height is the title bar, the list's bottom edge, the border and the button pane
				// plus 12 pixels; width is the list's right edge plus the border and 12.
				int dlgHeight = UIManager.getInt("dialogTitlePane.height")
						+ getsubjList().getY() + getsubjList().getHeight()
						+ UIManager.getInt("DialogContent.vEmptyBorder") 
						+ UIManager.getInt("dialogBtnPane.height")+12;
				int dlgWidth = getsubjList().getX() + getsubjList().getWidth()
						+ UIManager.getInt("DialogContent.hEmptyBorder")+12;

				UIPanel okPane = DlgComponent.getDlgOKPanel(getsubjList(),
						getsubjList(), getbnOk(), getbnCancel());
				this.UIDialogContentPane.add(okPane);
				// Relies on getsubjChooserDlg having assigned the field before calling this
				// getter.
				this.subjChooserDlg.setSize(dlgWidth, dlgHeight);

			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.UIDialogContentPane;
	}

	private UILabel getUILabel1() {
		if (this.UILabel1 == null) {
			try {
				this.UILabel1 = new UILabel();

				this.UILabel1.setName("UILabel1");

				this.UILabel1.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000105"));
								this.UILabel1.setLocation(11, 190);

				this.UILabel1.setVisible(false);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.UILabel1;
	}

	private UILabel getUILabel2() {
		if (this.UILabel2 == null) {
			try {
				this.UILabel2 = new UILabel();

				this.UILabel2.setName("UILabel2");

				this.UILabel2.setText("=");
								this.UILabel2.setBounds(188, 190, 17, 22);

				this.UILabel2.setVisible(false);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.UILabel2;
	}

	private UILabel getUILabel211() {
		if (this.UILabel211 == null) {
			try {
				this.UILabel211 = new UILabel();

				this.UILabel211.setName("UILabel211");

				this.UILabel211.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000081"));
								// Placed right of refSubj0 on the first row, between the two range
								// fields.
								this.UILabel211.setBounds(this.getrefSubj0().getX() + this.getrefSubj0().getWidth() + CompConsts.getSpace(), this.getrefSubj0().getY(), CompConsts.getTextWidth(this.UILabel211.getText()), CompConsts.getTextHeight());
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.UILabel211;
	}

	private UILabel getUILabel31() {
		if (this.UILabel31 == null) {
			try {
				this.UILabel31 = new UILabel();

				this.UILabel31.setName("UILabel31");

				this.UILabel31.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000020"));
								// Anchors the whole layout at the inner-dialog border offsets read
								// from UIManager.
								this.UILabel31.setBounds(UIManager.getInt("InnerDlg.hEmptyBorder"), UIManager.getInt("InnerDlg.vEmptyBorder"), CompConsts.getTextWidth(this.UILabel31.getText()), CompConsts.getTextHeight());
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.UILabel31;
	}

	private UILabel getUILabel4() {
		if (this.UILabel4 == null) {
			try {
				this.UILabel4 = new UILabel();

				this.UILabel4.setName("UILabel4");

				this.UILabel4.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000107"));
								// Starts the second row one vertical gap below UILabel31.
								this.UILabel4.setBoundsAutoSize(this.getUILabel31().getX(), this.getUILabel31().getY()
										+ this.getUILabel31().getHeight()+CompConsts.getSpaceY());
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.UILabel4;
	}

	private UILabel getUILabel5() {
		if (this.UILabel5 == null) {
			try {
				this.UILabel5 = new UILabel();

				this.UILabel5.setName("UILabel5");

				this.UILabel5.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000108"));
								// Continues the second row to the right of cbClass1.
								this.UILabel5.setBoundsAutoSize(this.getcbClass1().getX() + this.getcbClass1().getWidth() + CompConsts.getSpace(), this.getcbClass1().getY());
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.UILabel5;
	}

	private UILabel getUILabel51() {
		if (this.UILabel51 == null) {
			try {
				this.UILabel51 = new UILabel();
				this.UILabel51.setName("UILabel51");

				this.UILabel51.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000109"));
								// Placed after cbClass2, just before ckIsAll.
								this.UILabel51.setBoundsAutoSize(this.getcbClass2().getX() + this.getcbClass2().getWidth() + CompConsts.getSpace(), this.getcbClass2().getY());
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return this.UILabel51;
	}

	/**
	 * Prints the stack trace; whatever reaches it goes no further.
	 */
	private void handleException(Throwable exception) {
		exception.printStackTrace();
	}

	private void initConnections() throws Exception {
		// This listener is what turns an OK close into isSuperCondValid and a cancel into
		// isNeedReQry1.
		this.getsubjChooserDlg().addUIDialogListener(this);
		this.getbnSubjCond().addActionListener(this.eventHandler);
		this.getbnOk().addActionListener(this.eventHandler);
		this.getbnCancel().addActionListener(this.eventHandler);
		this.getcbClass1().addItemListener(this.eventHandler);
		this.getrefSubj0().addValueChangedListener(this.eventHandler);
		this.getrefSubj1().addValueChangedListener(this.eventHandler);
		this.getcbClass2().addItemListener(this.eventHandler);
		this.getckIsAll().addItemListener(this.eventHandler);
		this.getckOutSubj().addActionListener(this.eventHandler);
	}

	/**
	 * Adds one Integer per level of the book's level scheme to both boxes, counting from 1; a
	 * four-level scheme gives 1, 2, 3 and 4.
	 */
	private void initData() {
		try {
			// Reread from env even when a constructor already set it.
			this.pk_glorgbook = ((GlorgbookVO) this.env.getValue("pk_glorgbook")).getPrimaryKey();

			int[] levels = AccsubjDataCache.getInstance().getSubjLevelScheme(this.pk_glorgbook);
			int levelSize = levels.length;

			for (int i = 0; i < levelSize; i++) {
				getcbClass1().addItem(new Integer(i + 1));
				getcbClass2().addItem(new Integer(i + 1));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the panel and wires its listeners, then binds both refs to the book, lets them show
	 * sealed data, appends wherePart, records the resulting clauses and finally fills the level
	 * lists.
	 */
	private void initialize() {
		try {
			setName("SubjChooser");
			setLayout(null);
			setSize(100, 101);

			add(getUILabel31(), getUILabel31().getName());

			add(getrefSubj0(), getrefSubj0().getName());

			add(getUILabel211(), getUILabel211().getName());

			add(getrefSubj1(), getrefSubj1().getName());

			add(getbnSubjCond(), getbnSubjCond().getName());

			add(getUILabel4(), getUILabel4().getName());

			add(getcbClass1(), getcbClass1().getName());

			add(getUILabel5(), getUILabel5().getName());

			add(getcbClass2(), getcbClass2().getName());

			add(getUILabel51(), getUILabel51().getName());

			add(getckIsAll(), getckIsAll().getName());

			add(getckOutSubj(), getckOutSubj().getName());

			setBackground(CompConsts.getSmallPaneBgcolor());
			// Width and height come from ckOutSubj, the last component of the level row, even
			// while it is hidden.
			setSize(this.getckOutSubj().getX()+this.getckOutSubj().getWidth()+UIManager.getInt("InnerDlg.hEmptyBorder"),
					this.getckOutSubj().getY()+this.getckOutSubj().getHeight()+UIManager.getInt("InnerDlg.vEmptyBorder"));

			initConnections();
		} catch (Throwable exception) {
			handleException(exception);
		}
		// Overrides the hidden state set in getckOutSubj only when isShowOutsubj is set.
		if (this.isShowOutsubj) {
			getckOutSubj().setVisible(true);
		}
                 
                getrefSubj0().setRefNodeName("会计科目");
                getrefSubj1().setRefNodeName("会计科目");
                
		if (this.env != null)
			getrefSubj0().getRefModel().setPk_GlOrgBook("2",((GlorgbookVO) this.env.getValue("pk_glorgbook")).getPrimaryKey());
		
                getrefSubj0().getRefModel().setSealedDataShow(true);
                if (this.env != null)
                        getrefSubj1().getRefModel().setPk_GlOrgBook("2",((GlorgbookVO) this.env.getValue("pk_glorgbook")).getPrimaryKey());
                getrefSubj1().getRefModel().setSealedDataShow(true);
                getrefSubj0().setSealedDataButtonShow(true);
                getrefSubj1().setSealedDataButtonShow(true);
		// A null or blank wherePart leaves both clauses as the ref models built them.
		if ((this.wherePart != null) && (!this.wherePart.trim().equals(""))) {
			getrefSubj0().getRefModel().setWherePart(getrefSubj0().getRefModel().getWherePart() + " and " + this.wherePart);

			getrefSubj1().getRefModel().setWherePart(getrefSubj1().getRefModel().getWherePart() + " and " + this.wherePart);
		}
		// Saved after the append, so the clause refreshData builds holds wherePart inside the
		// wrapped part and again after it.
		whereSubj0 = getrefSubj0().getRefModel().getWherePart();
		whereSubj1 = getrefSubj1().getRefModel().getWherePart();

		initData();
	}

	/**
	 * Fills the dialog's left list with labels of the form code, two spaces, name, keyed by the
	 * AccsubjVO itself; those keys are what the getResult* casts read back from the right side. An
	 * empty or failed query just empties both sides.
	 */
	public void initSubjChooserData() {
		Object[] showNames = null;
		Object[] keys = null;

		AccsubjVO[] vos = getFilteredSubj();

		if ((vos == null) || (vos.length == 0)) {
			getsubjList().removeLeftDataAll();
			getsubjList().removeRightDataAll();
			return;
		}
		showNames = new Object[vos.length];
		keys = new Object[vos.length];

		for (int i = 0; i < vos.length; i++) {
			showNames[i] = (vos[i].getSubjcode() + "  " + vos[i]
					.getSubjname());

			keys[i] = vos[i];
		}

		try {
			// Clearing the right side drops any earlier choice, so a reload discards what the user
			// had picked.
			getsubjList().removeLeftDataAll();
			getsubjList().removeRightDataAll();
			getsubjList().setLeftData(showNames, keys);
		} catch (Exception e) {
			e.printStackTrace();
		}
		getsubjList().repaint();
	}

	/**
	 * Shows the panel in a frame through the no-argument constructor, so no book is bound.
	 */
	public static void main(String[] args) {
		try {
			JFrame frame = new JFrame();
			SubjChooser aSubjChooser = new SubjChooser();
			frame.setContentPane(aSubjChooser);
			frame.setSize(aSubjChooser.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			Insets insets = frame.getInsets();
			// Grows the frame by its insets so the content area keeps the panel's size.
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIPanel \u7684 main() \u4e2d\u53d1\u751f\u5f02\u5e38");

			exception.printStackTrace(System.out);
		}
	}

	public void refreshData(String p_pk_glorgbook) {
		// Returns early for the current book, so nothing is rebuilt or marked stale.
		if ((this.pk_glorgbook != null) && (this.pk_glorgbook.equals(p_pk_glorgbook))) {
			return;
		}
		try {
			this.pk_glorgbook = p_pk_glorgbook;

			int[] levels = AccsubjDataCache.getInstance().getSubjLevelScheme(p_pk_glorgbook);
			int levelSize = levels.length;
			getcbClass1().removeAllItems();
			getcbClass2().removeAllItems();

			for (int i = 0; i < levelSize; i++) {
				getcbClass1().addItem(new Integer(i + 1));
				getcbClass2().addItem(new Integer(i + 1));
			}

			// Both refs are rebound before the clauses are rebuilt, because each clause reads the
			// book back from its ref model.
			getrefSubj0().getRefModel().setPk_GlOrgBook("2",p_pk_glorgbook);
			getrefSubj1().getRefModel().setPk_GlOrgBook("2",p_pk_glorgbook);
			String strWhere = "";
			if ((this.wherePart != null) && (!this.wherePart.trim().equals("")))
				strWhere = " and " + this.wherePart;
			// The clause initialize left is wrapped so that sealed subjects of this book also match.
			// Example: clause "X", book "B" and wherePart "Y" give "(X or ( sealflag is not null
			// and bd_accsubj.pk_glorgbook='B') ) and Y". Each book change wraps that clause anew,
			// so an earlier book's sealed subjects no longer match.
			getrefSubj0().getRefModel().setWherePart(
					"("
							+ whereSubj0
							+ " or ( sealflag is not null and bd_accsubj.pk_glorgbook='"
							+ getrefSubj0().getRefModel().getPk_GlOrgBook()
							+ "') )" + strWhere);

			getrefSubj1().getRefModel().setWherePart(
					"("
							+ whereSubj1
							+ " or ( sealflag is not null and bd_accsubj.pk_glorgbook='"
							+ getrefSubj1().getRefModel().getPk_GlOrgBook()
							+ "') )" + strWhere);

			this.isNeedReQry = true;
			this.isNeedReQry1 = true;
			this.isSuperCondValid = false;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Switches both refs to the multi-version node with verInfo as parameter and hides their
	 * version buttons; verInfo needs at least two entries, since the queries read versionInfo[0]
	 * and versionInfo[1]. pk_glorgbook must already be non-null, and levels are rebuilt only when
	 * the book changes.
	 */
	public void refreshMultiVersionData(String p_pk_glorgbook, String[] verInfo) {
		try {
			if (!this.pk_glorgbook.equals(p_pk_glorgbook)) {
				int[] levels = AccsubjDataCache.getInstance().getSubjLevelScheme(p_pk_glorgbook);
				int levelSize = levels.length;
				getcbClass1().removeAllItems();
				getcbClass2().removeAllItems();
				for (int i = 0; i < levelSize; i++) {
					getcbClass1().addItem(new Integer(i + 1));
					getcbClass2().addItem(new Integer(i + 1));
				}
			}
			this.pk_glorgbook = p_pk_glorgbook;

                        getrefSubj0().setRefNodeName("会计科目多版本");
                        getrefSubj0().getRefModel().setPara(verInfo);
			getrefSubj0().getRefModel().setPk_GlOrgBook("2",p_pk_glorgbook);
                        getrefSubj0().getRefModel().setSealedDataShow(true);
                        getrefSubj0().setVersionButtonShow(false);
                        
                        getrefSubj1().setRefNodeName("会计科目多版本");
                        getrefSubj1().getRefModel().setPara(verInfo);
    			getrefSubj1().getRefModel().setPk_GlOrgBook("2",p_pk_glorgbook);
                        getrefSubj1().getRefModel().setSealedDataShow(true);
                        getrefSubj1().setVersionButtonShow(false);

			this.isNeedReQry = true;
			this.isNeedReQry1 = true;
			this.isSuperCondValid = false;
			this.isMultiVersionSubj = true;
			this.versionInfo = verInfo;
			// Clears the selected subjects and text of both refs, so codes chosen under the
			// previous node are not sent.
			getrefSubj0().getRefModel().setSelectedData(null);
			getrefSubj0().setText(null);
			getrefSubj1().getRefModel().setSelectedData(null);
			getrefSubj1().setText(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns to single-version subjects for p_pk_glorgbook: refs are rebound on every call,
	 * levels are rebuilt only on a book change, version info is dropped and both selections are
	 * cleared. Unlike refreshData it leaves the where clauses as they are.
	 */
	public void refreshSubjRefData(String p_pk_glorgbook) {
		if (this.isShowOutsubj) {
			getckOutSubj().setVisible(true);
		}
                getrefSubj0().setRefNodeName("会计科目");
                getrefSubj1().setRefNodeName("会计科目");
                
                getrefSubj0().getRefModel().setPk_GlOrgBook("2",p_pk_glorgbook);
                getrefSubj1().getRefModel().setPk_GlOrgBook("2",p_pk_glorgbook);
                getrefSubj0().getRefModel().setSealedDataShow(true);
                getrefSubj1().getRefModel().setSealedDataShow(true);
                // pk_glorgbook must be non-null here.
                if (!this.pk_glorgbook.equals(p_pk_glorgbook)) {
                    
                        int[] levels = AccsubjDataCache.getInstance().getSubjLevelScheme(p_pk_glorgbook);
                       int levelSize = levels.length;
                       getcbClass1().removeAllItems();
                       getcbClass2().removeAllItems();
      
                      for (int i = 0; i < levelSize; i++) {
	                  getcbClass1().addItem(new Integer(i + 1));
		          getcbClass2().addItem(new Integer(i + 1));
                    }
                }
                this.pk_glorgbook = p_pk_glorgbook;

		this.isNeedReQry = true;
		this.isNeedReQry1 = true;
		this.isSuperCondValid = false;
                this.isMultiVersionSubj = false;
		this.versionInfo = ((String[]) null);
		getrefSubj0().getRefModel().setSelectedData(null);
		getrefSubj0().setText(null);
		getrefSubj1().getRefModel().setSelectedData(null);
		getrefSubj1().setText(null);
	}

	/**
	 * Marks every cache stale; event.getNewValue() must be non-null for toString.
	 */
	public void refSubj0_ValueChanged(ValueChangedEvent event) {
		this.isNeedReQry = true;
		this.isNeedReQry1 = true;
		this.isSuperCondValid = false;
		String tmp1 = event.getNewValue().toString();
		String tmp2 = getrefSubj1().getRefCode();
		if ((tmp1 != null) && (!tmp1.toString().equals("")) && (tmp2 != null) && (!tmp2.toString().equals(""))) {
			CStringSortTool tool = new CStringSortTool();
			if (tool.compare(tmp1, tmp2) == 1)
				;
		}
	}

	public void refSubj1_ValueChanged(ValueChangedEvent event) {
		this.isNeedReQry = true;
		this.isNeedReQry1 = true;
		this.isSuperCondValid = false;
		String tmp1 = event.getNewValue().toString();
		String tmp2 = getrefSubj0().getRefCode();

		if ((tmp1 != null) && (!tmp1.toString().equals("")) && (tmp2 != null) && (!tmp2.toString().equals(""))) {
			CStringSortTool tool = new CStringSortTool();

			if (tool.compare(tmp1, tmp2) == -1)
				;
		}
	}

	protected void setEnv(ClientEnvironment newEnv) {
		this.env = newEnv;
	}

	/**
	 * Refills cbFilterValue with subject type names for the corporation in env; a failed or empty
	 * lookup leaves it empty.
	 */
	private void setSubjtypes() {
		SubjtypeVO[] subjTypes = null;
		try {
			subjTypes = SubjTypeCache.getInstance().getSubjtypeVOBypk_glorgbook(getEnv().getCorporation().getPk_corp());
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		getcbFilterValue().removeAllItems();

		if ((subjTypes == null) || (subjTypes.length == 0)) {
			return;
		}

		for (int i = 0; i < subjTypes.length; i++)
			getcbFilterValue().addItem(subjTypes[i].getSubjtypename());
	}

	/**
	 * True means the getResult* methods answer from the dialog's right-hand list instead of
	 * querying.
	 */
	public boolean isSuperCondValid()
    {
		return this.isSuperCondValid;
	}

	public boolean isMultiVersionSubj()
    {
		return this.isMultiVersionSubj;
	}

	/**
	 * Touches only isNeedReQry; subjsMap is governed by isNeedReQry1.
	 */
	public void setNeedReQry(boolean isNeedReQry)
    {
		this.isNeedReQry = isNeedReQry;
	}

	/**
	 * Setting true makes the getResult* methods read the right list even without an OK close.
	 */
	public void setSuperCondValid(boolean isSuperCondValid)
    {
		this.isSuperCondValid = isSuperCondValid;
	}

	public boolean isSbjsetted()
    {
		return this.isSbjsetted;
	}

	public void setSbjsetted(boolean isSbjsetted)
    {
		this.isSbjsetted = isSbjsetted;
	}

	/**
	 * Hiding the level controls also checks and disables ckIsAll, so queries get isEndClass true
	 * while the hidden boxes keep their selections; showing reverses both. A change of check state
	 * goes through the item listener and marks conditions stale.
	 */
	public void setSubjHierVisible(boolean isVisib)
    {
		getUILabel4().setVisible(isVisib);
		getUILabel5().setVisible(isVisib);
		getUILabel51().setVisible(isVisib);
		getcbClass1().setVisible(isVisib);
		getcbClass2().setVisible(isVisib);
		getckIsAll().setEnabled(isVisib);
		getckIsAll().setSelected(!isVisib);
	}

	/**
	 * Queries subjects of the given book with the current conditions and caches them in subjsMap
	 * under the book pk. Unlike getFilteredSubj() it builds its own book clause from pkGlOrgBook
	 * instead of using the refs' clauses, and it never clears isNeedReQry1.
	 */
	public AccsubjVO[] getFilteredSubj(String pkGlOrgBook) {
		AccsubjVO[] tempSubjs = (AccsubjVO[]) null;
		if ((tempSubjs = this.subjsMap.get(pkGlOrgBook)) != null)
			if ((!this.isNeedReQry1) && (!this.isSuperCondValid)) {
				return tempSubjs;
			}

		String subjCode1 = getrefSubj0().getRefCode();

		String subjCode2 = getrefSubj1().getRefCode();

		String subjclass1 = getcbClass1().getSelectedItem().toString();
		String subjclass2 = getcbClass2().getSelectedItem().toString();

		boolean isEndClass = false;
		isEndClass = getckIsAll().isSelected();

		Boolean isOutSubj = new Boolean(false);
		// With ckOutSubj visible, the single-version clause also keeps only rows whose stoped is
		// 'N' or null, while the multi-version clause filters on the book alone; hidden, wherePart
		// is sent as it stands.
		if (getckOutSubj().isVisible()) {
			isOutSubj = new Boolean(getckOutSubj().isSelected());
			try {
				if (this.isMultiVersionSubj)
					tempSubjs = AccsubjBookBO_Client.query(
							pkGlOrgBook,
							null,
							subjCode1,
							subjCode2,
							subjclass1,
							subjclass2,
							isEndClass,
							isOutSubj,
							"pk_glorgbook='"
									+ pkGlOrgBook + "'",
							this.versionInfo[0], this.versionInfo[1]);
				else {
					tempSubjs = AccsubjBookBO_Client.query(pkGlOrgBook, null,
							subjCode1, subjCode2, subjclass1, subjclass2,
							isEndClass, isOutSubj,
							"bd_accsubj.pk_glorgbook='" + pkGlOrgBook
									+ "' and (bd_accsubj.stoped='N' or bd_accsubj.stoped is null)", null, null);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				tempSubjs = null;
			}
		}
		else {
			try {
				tempSubjs = AccsubjBookBO_Client.query(pkGlOrgBook,
						null, subjCode1, subjCode2, subjclass1,
						subjclass2, isEndClass, isOutSubj, this.wherePart,
						null, null);
			} catch (Exception e) {
				e.printStackTrace();
				tempSubjs = null;
			}
		}

		// A failed query is only printed and gives null, which is never stored.
		this.isSuperCondValid = false;
		if (tempSubjs != null)
			this.subjsMap.put(pkGlOrgBook, tempSubjs);
		return tempSubjs;
	}

	/**
	 * Same query as getFilteredSubj(String), then narrowed by accsubjType. The narrowed array goes
	 * into subjsMap under the book pk and type, so only a later call for the same pair gets it back.
	 */
	public AccsubjVO[] getFilteredSubjForPxjz(String pkGlOrgBook, String accsubjType) {
		AccsubjVO[] tempSubjs = (AccsubjVO[]) null;
		if ((tempSubjs = this.subjsMap.get(pkGlOrgBook + "|" + accsubjType)) != null)
			if ((!this.isNeedReQry1) && (!this.isSuperCondValid)) {
				return tempSubjs;
			}

		String subjCode1 = getrefSubj0().getRefCode();

		String subjCode2 = getrefSubj1().getRefCode();

		String subjclass1 = getcbClass1().getSelectedItem().toString();
		String subjclass2 = getcbClass2().getSelectedItem().toString();

		boolean isEndClass = false;
		isEndClass = getckIsAll().isSelected();

		Boolean isOutSubj = new Boolean(false);
		if (getckOutSubj().isVisible()) {
			isOutSubj = new Boolean(getckOutSubj().isSelected());
			try {
				if (this.isMultiVersionSubj)
					tempSubjs = AccsubjBookBO_Client.query(
							pkGlOrgBook,
							null,
							subjCode1,
							subjCode2,
							subjclass1,
							subjclass2,
							isEndClass,
							isOutSubj,
							"pk_glorgbook='"
									+ pkGlOrgBook + "'",
							this.versionInfo[0], this.versionInfo[1]);
				else {
					tempSubjs = AccsubjBookBO_Client.query(pkGlOrgBook, null,
							subjCode1, subjCode2, subjclass1, subjclass2,
							isEndClass, isOutSubj,
							"bd_accsubj.pk_glorgbook='" + pkGlOrgBook
									+ "' and (bd_accsubj.stoped='N' or bd_accsubj.stoped is null)", null, null);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				tempSubjs = null;
			}
		}
		else {
			try {
				tempSubjs = AccsubjBookBO_Client.query(pkGlOrgBook,
						null, subjCode1, subjCode2, subjclass1,
						subjclass2, isEndClass, isOutSubj, this.wherePart,
						null, null);
			} catch (Exception e) {
				e.printStackTrace();
				tempSubjs = null;
			}
		}
		this.isSuperCondValid = false;
		if (tempSubjs != null)
		{
			List<AccsubjVO> accsubjList = new ArrayList<>();

			// Differs from filterByAccsubjType: a null accsubjType matches no branch and yields an
			// empty array, and subjects with a null checktype are skipped instead of read.
			if (NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000649").equals(accsubjType))
				accsubjList = Arrays.asList(tempSubjs);
			else if (NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000650").equals(accsubjType)) {
				for (AccsubjVO accsubjvo : tempSubjs) {
					if (accsubjvo.getChecktype() != null && accsubjvo.getChecktype().intValue() == 0)
						accsubjList.add(accsubjvo);
				}
			} else if (NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000651").equals(accsubjType)) {
				for (AccsubjVO accsubjvo : tempSubjs) {
					if (accsubjvo.getChecktype() != null && accsubjvo.getChecktype().intValue() == 1)
						accsubjList.add(accsubjvo);
				}
			}
			tempSubjs = accsubjList.toArray(new AccsubjVO[0]);

			// An empty narrowed array is cached too, so only isNeedReQry1 or a pending dialog
			// result makes the same pair query again.
			this.subjsMap.put(pkGlOrgBook + "|" + accsubjType, tempSubjs);
		}
		return tempSubjs;
	}

	public boolean isNeedReQry1() {
		return this.isNeedReQry1;
	}

	/**
	 * Clearing it lets getFilteredSubj(String) and getFilteredSubjForPxjz serve subjsMap without
	 * the dialog having been opened.
	 */
	public void setNeedReQry1(boolean isNeedReQry1) {
		this.isNeedReQry1 = isNeedReQry1;
	}
}
