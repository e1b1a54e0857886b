/*
 * Builds a panel for choosing account books, modules and users to distribute configuration to. A
 * book reference sits on the left with a module-loading panel below it, and on the right a
 * read-only text area lists the picked users, with a user/role reference button beside it. Picking
 * books re-scopes the user reference, and picking users stores their keys and lists their names.
 * Components are built lazily by getters whose bounds depend on one another, so the whole layout
 * follows from the label's position. Only the no-argument constructor runs initialize(), which
 * adds the components and registers the listeners.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.UIManager;

import nc.ui.bd.ref.AbstractRefGridTreeModel;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.glref.RoleAndUserRefModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.newstyle.tools.StyleParams;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UIScrollPane;
import nc.ui.pub.beans.UITextArea;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;

public class UIConfigDistributePanel extends UIPanel {
	/**
	 * One handler instance serves both reference panes; initConnections registers it, and it tells
	 * the panes apart by event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private UIRefPane ivjRefUser = null;

	private UIConfigLoadPanel ivjUIConfigLoadPanel1 = null;

	private UIRefPane ivjUIRefPane1 = null;

	private UITextArea ivjUITextArea1 = null;

	/**
	 * Keys of the books last resolved by uIRefPane1_ValueChanged; null until that runs or when no
	 * book can be resolved.
	 */
	String pk_corps[] = null;

	String modulecodes[] = null;

	/**
	 * Keys of the users last picked in RefUser, refreshed by refUser_ValueChanged.
	 */
	String pk_users[] = null;

	String selected_users[] = null;

	String selected_roles[] = null;

	private UICheckBox ivjUICheckBox1 = null;

	private UILabel ivjUILabel1 = null;

	class IvjEventHandler implements ValueChangedListener {
		/**
		 * Compares the source with the lazily created panes and forwards to the matching handler;
		 * a source matching neither is ignored.
		 */
		public void valueChanged(ValueChangedEvent event) {
			if (event.getSource() == UIConfigDistributePanel.this.getUIRefPane1())
				connEtoC1(event);
			if (event.getSource() == UIConfigDistributePanel.this.getRefUser())
				connEtoC2(event);
		};
	};

	public UIConfigDistributePanel() {
		super();
		initialize(); 
	}

	 
	/**
	 * Unlike the no-argument constructor, this one and the two below do not call initialize(), so
	 * no components are added and no listeners are registered.
	 */
	public UIConfigDistributePanel(java.awt.LayoutManager p0) {
		super(p0);
	}

	 
	public UIConfigDistributePanel(java.awt.LayoutManager p0, boolean p1) {
		super(p0, p1);
	}

	 
	public UIConfigDistributePanel(boolean p0) {
		super(p0);
	}

	/**
	 * connEtoC1: (UIRefPane1.valueChanged --> UIConfigDistributePanel.uIRefPane1_ValueChanged)
	 * @param event
	 * nc.ui.pub.beans.ValueChangedEvent
	 */
	private void connEtoC1(ValueChangedEvent event) {
		try {
			// Any Throwable from the handler is caught and only logged, so an error never
			// propagates back to the reference pane that fired the event.
			this.uIRefPane1_ValueChanged(event);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (RefUser.valueChanged --> UIConfigDistributePanel.refUser_ValueChanged)
	 * @param event
	 * nc.ui.pub.beans.ValueChangedEvent
	 */
	private void connEtoC2(ValueChangedEvent event) {
		try {
			this.refUser_ValueChanged(event);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 返回 RefUser 特性值。
	 * @return nc.ui.pub.beans.UIRefPane
	 */
	private UIRefPane getRefUser() {
		if (ivjRefUser == null) {
			try {
				ivjRefUser = new nc.ui.pub.beans.UIRefPane();
				ivjRefUser.setName("RefUser");
				
				// Placed just right of the scroll pane at its top, as a square one text height
				// wide; building the scroll pane here also builds the book pane, the load panel
				// and the label it is sized from.
				ivjRefUser.setBounds(
						new Rectangle(getUIScrollPane().getX() + getUIScrollPane().getWidth(), getUIScrollPane().getY(),
								StyleParams.getTextHeight(), StyleParams.getTextHeight()));
				RoleAndUserRefModel model = new RoleAndUserRefModel();
				model.setFunid("00016679121469977904");
				ivjRefUser.setRefModel(model);
				ivjRefUser.setMultiSelectedEnabled(true);
				ivjRefUser.setButtonFireEvent(true);
				ivjRefUser.setMultiSelectedEnabled(true);
				ivjRefUser.setTreeGridNodeMultiSelected(true);
				// Only leaf nodes can be picked, several at once.
				ivjRefUser.setNotLeafSelectedEnabled(false);
				// Starts with no rows; data is loaded only after books are chosen in
				// uIRefPane1_ValueChanged.
				ivjRefUser.getRefModel().clearData();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRefUser;
	}

	public String[] getSelectedModulecodes() {
		// Reads the load panel afresh on each call and caches the result in the field.
		modulecodes = this.getUIConfigLoadPanel1().getSelectedModuleCodes();
		return modulecodes;
	}

	public String[] getSelectedPk_corps() {
		// Returns the keys set by the last book change, not a fresh read of the book pane.
		return pk_corps;
	}

	public String[] getSelectedPk_users() {
		return pk_users;
	}

	/**
	 * 返回 UICheckBox1 特性值。
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getUICheckBox1() {
		if (ivjUICheckBox1 == null) {
			try {
				ivjUICheckBox1 = new nc.ui.pub.beans.UICheckBox();
				ivjUICheckBox1.setName("UICheckBox1");
				ivjUICheckBox1.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000178"));
				// Placed at the load panel's X, on the row after it.
				ivjUICheckBox1.setBoundsAutoSize(this.getUIConfigLoadPanel1().getX(),
						CompConsts.getYByBefore(getUIConfigLoadPanel1()));
				// Created disabled, so the user cannot change it from this panel; isIncludeButtons
				// reports its current selection.
				ivjUICheckBox1.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			} 
		}
		return ivjUICheckBox1;
	}

	/**
	 * 返回 UIConfigLoadPanel1 特性值。
	 * @return nc.ui.gl.voucher.dlg.UIConfigLoadPanel
	 */
	private UIConfigLoadPanel getUIConfigLoadPanel1() {
		if (ivjUIConfigLoadPanel1 == null) {
			try {
				ivjUIConfigLoadPanel1 = new UIConfigLoadPanel();
				ivjUIConfigLoadPanel1.setName("UIConfigLoadPanel1");
				// Starts on the row below the label and spans from the label's left edge to the
				// right edge of the book pane's preferred width.
				ivjUIConfigLoadPanel1.setBounds(getUILabel1().getX(), CompConsts.getYByBefore(getUILabel1()), this
						.getUIRefPane1().getPreferredSize().width
						+ this.getUIRefPane1().getX()
						- getUILabel1().getX(), StyleParams.getTextFieldWidth());
				ivjUIConfigLoadPanel1.setBorder(StyleParams.getSmallPaneBorder());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIConfigLoadPanel1;
	}

	/**
	 * 返回 UILabel1 特性值。
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel1() {
		if (ivjUILabel1 == null) {
			try {
				ivjUILabel1 = new nc.ui.pub.beans.UILabel();
				ivjUILabel1.setName("UILabel1");
				ivjUILabel1.setText((nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000179")));
				// Anchors the layout at the standard empty-border origin; every other component
				// derives its position from this label directly or through another component.
				ivjUILabel1.setBoundsAutoSize(CompConsts.getEmptyX(), CompConsts.getEmptyY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel1;
	}

	/**
	 * 返回 UIRefPane1 特性值。
	 * @return nc.ui.pub.beans.UIRefPane
	 */
	@SuppressWarnings("restriction")
	private UIRefPane getUIRefPane1() {
		if (ivjUIRefPane1 == null) {
			try {
				ivjUIRefPane1 = new nc.ui.pub.beans.UIRefPane();
				ivjUIRefPane1.setName("UIRefPane1");
				// Sits right after the label, on the same row.
				ivjUIRefPane1.setBounds(CompConsts.getXByBefore(getUILabel1(), 0), this.getUILabel1().getY(), CompConsts
						.getTextFieldWidth(), CompConsts.getTextHeight());
				ivjUIRefPane1.setRefNodeName("主体账簿");
				AbstractRefGridTreeModel model = (AbstractRefGridTreeModel) ivjUIRefPane1.getRefModel();
				// Both filters drop rows whose dr is non-zero and treat a null dr as 0; the grid
				// filter also keeps only books with isstartuse = 'Y'.
				model.setClassWherePart(" ISNULL(dr, 0) = 0 ");
				model.setWherePart(" ISNULL(bd_glorgbook.dr, 0) = 0 and isstartuse ='Y' ");
				ivjUIRefPane1.setMultiSelectedEnabled(true);
				ivjUIRefPane1.setTreeGridNodeMultiSelected(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIRefPane1;
	}

	/**
	 * 返回 UITextArea1 特性值。
	 * @return nc.ui.pub.beans.UITextArea
	 */
	private UITextArea getUITextArea1() {
		if (ivjUITextArea1 == null) {
			try {
				ivjUITextArea1 = new nc.ui.pub.beans.UITextArea();
				ivjUITextArea1.setName("UITextArea1");
				ivjUITextArea1.setBorder(StyleParams.getSmallPaneBorder());
				ivjUITextArea1.setEditable(false);
				ivjUITextArea1.setBackground(Color.WHITE);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUITextArea1;
	}

	/**
	 * 每当部件抛出异常时被调用
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		// Logs a marker at debug level and prints the trace to standard output; the exception is
		// not rethrown, so a failed lazy getter may return a null or partly set up component.
		nc.bs.logging.Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * 初始化类连接。
	 */
	private void initConnections() throws java.lang.Exception {
		// Called last in initialize, so the listeners attach to components that already exist.
		this.getUIRefPane1().addValueChangedListener(ivjEventHandler);
		this.getRefUser().addValueChangedListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("UIConfigDistributePanel");
			setLayout(null);
			// Provisional size; it is replaced below once the component bounds are known.
			setSize(425, 305);
			add(getUILabel1(), getUILabel1().getName());
			add(getUIRefPane1(), getUIRefPane1().getName());
			add(getUIConfigLoadPanel1(), getUIConfigLoadPanel1().getName());
			add(this.getUIScrollPane(), null);
			add(getRefUser(), getRefUser().getName());
			add(getUICheckBox1(), getUICheckBox1().getName());
			// The final size reaches the right edge of the user button and the bottom of the check
			// box; for example, a button at X 400 with width 22 gives a width of 422.
			int width = this.getRefUser().getX() + this.getRefUser().getWidth();
			int height = this.getUICheckBox1().getY() + this.getUICheckBox1().getHeight();

			setSize(width, height);

			setPreferredSize(new Dimension(width, height));
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public boolean isIncludeButtons() {
		return getUICheckBox1().isSelected();
	}

	public void refUser_ValueChanged(ValueChangedEvent event) {
		// Names are indexed by the key count, so each text-area line is the name at the same
		// position as its key; a null key array leaves the text area empty.
		pk_users = this.getRefUser().getRefPKs();
		String names[] = this.getRefUser().getRefNames();
		String str = "";
		if (pk_users != null) {
			for (int i = 0; i < pk_users.length; i++)
				str += names[i] + "\n";
		}
		this.getUITextArea1().setText(str);
	}

	public void uIRefPane1_ValueChanged(ValueChangedEvent event) {
		// With RoleAndUserRefModel, the chosen books are passed to the model as a filter;
		// otherwise a SQL where part on sm_user_role.pk_corp is built instead.
		if (getRefUser().getRefModel() instanceof RoleAndUserRefModel) {
			// When no book is picked, this falls back to the client's current book only if the
			// environment holds a pk_glorgbook value, and otherwise to null.
			pk_corps = this.getUIRefPane1().getRefPKs() == null ? ClientEnvironment.getInstance().getValue(
					"pk_glorgbook") == null ? null : new String[] { VoucherDataCenter.getClientPk_orgbook() } : this
					.getUIRefPane1().getRefPKs();
			// With no books, the filter is cleared and the list emptied; otherwise the books are
			// set and the user rows reloaded.
			if (pk_corps == null) {
				((RoleAndUserRefModel) getRefUser().getRefModel()).setPk_glorgbooks(null);
				getRefUser().getRefModel().clearData();
			} else {
				((RoleAndUserRefModel) getRefUser().getRefModel()).setPk_glorgbooks(pk_corps);
				getRefUser().getRefModel().reloadData();
			}
		} else {
			// In this branch the fallback to the client's book is unconditional.
			pk_corps = this.getUIRefPane1().getRefPKs() == null ? new String[] { VoucherDataCenter
					.getClientPk_orgbook() } : this.getUIRefPane1().getRefPKs();
			String pk_corpwherepart = "sm_user_role.pk_corp in (";
			// Each book is mapped to its company key and quoted; for example, books A and B with
			// companies c1 and c2 give sm_user_role.pk_corp in ('c1','c2'), because the substring
			// step drops the trailing comma before the closing parenthesis.
			for (String pk_corp : pk_corps) {
				pk_corpwherepart += "'" + VoucherDataCenter.getPk_corpByPk_glorgbook(pk_corp) + "',";
			}
			pk_corpwherepart = pk_corpwherepart.subSequence(0, pk_corpwherepart.length() - 1).toString();
			pk_corpwherepart += ")";
			getRefUser().getRefModel().setWherePart(pk_corpwherepart);
		}
	}

	private UIScrollPane UIScrollPane = null;

	private UIScrollPane getUIScrollPane() {
		if (UIScrollPane == null) {
			UIScrollPane = new UIScrollPane();
			// Starts one column gap right of the book pane at the top empty-border Y; its height
			// runs down to the load panel's bottom edge, and its width copies the load panel's.
			int X = this.getUIRefPane1().getX() + this.getUIRefPane1().getWidth()
					+ UIManager.getInt("DialogContent.multiCol-hgap");
			int height = this.getUIConfigLoadPanel1().getY() + this.getUIConfigLoadPanel1().getHeight()
					- CompConsts.getEmptyY();
			UIScrollPane.setBounds(new Rectangle(X, CompConsts.getEmptyY(), this.getUIConfigLoadPanel1().getWidth(),
					height));
			UIScrollPane.setViewportView(this.getUITextArea1());
		}
		return UIScrollPane;
	}

	public String[] getSelected_roles() {
		// The cast assumes the user reference still carries RoleAndUserRefModel; each call
		// re-reads the model and overwrites the cached field.
		this.selected_roles = ((RoleAndUserRefModel) this.getRefUser().getRefModel()).getSelectedRoles();
		return selected_roles;
	}

	public String[] getSelected_users() {
		// Same cast and refresh as getSelected_roles, applied to users.
		this.selected_users = ((RoleAndUserRefModel) this.getRefUser().getRefModel()).getSelectedUsers();
		return selected_users;
	}

}
