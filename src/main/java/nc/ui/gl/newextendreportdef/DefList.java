/*
 * Swing list panel that shows extended report definitions, loaded for the current org book and
 * operator, as a table and lets them be added, edited, browsed, deleted, printed and reloaded.
 * Data flows from DefModel: refresh queries the server, and the model's "refresh" property event
 * hands the new array to the inner table model, which maps each row's value keys to columns. The
 * edit actions open the next panel through the IParent stored by showMe, so showMe must run before
 * New, Modify or Browse can work. An event whose source is "new" or "modify" and whose property is
 * "success" triggers a reload.
 */
package nc.ui.gl.newextendreportdef;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import nc.bs.logging.Log;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.print.PrintDirectEntry;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.extendreport.PlanebookVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFBoolean;

public class DefList extends ToftPanel implements PropertyChangeListener, IUiPanel {

	/**
	 * Read from the language resource once per instance; index i is the header for the column
	 * showing m_iColKeys[i], so both arrays must keep the same length and order, as must the eight
	 * widths set in initTablePane.
	 */
	public String[] m_sColumnName = {
			NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000053"),
			NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000054"),
			NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000008"),
			NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000009"),
			NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000029"),
			NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000055"),
			NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000056"),
			NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000030")
	};

	protected ButtonObject m_btnNew = new ButtonObject(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000061"), NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000061"), 2, "新增");
	protected ButtonObject m_btnMod = new ButtonObject(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000015"), NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000015"), 2, "修改");
	protected ButtonObject m_btnBrowse = new ButtonObject(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000062"), NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000062"), 2, "浏览");
	protected ButtonObject m_btnDel = new ButtonObject(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000018"), NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000018"), 2, "删除");
	protected ButtonObject m_btnPrint = new ButtonObject(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000019"), NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000019"), 2, "打印");
	protected ButtonObject m_btnRefresh = new ButtonObject(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000013"), NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000013"), 2, "刷新");
	/**
	 * Returned by getButtons; onButtonClicked matches clicks against these same instances, so a
	 * new button needs both an entry here and a branch there.
	 */
	protected ButtonObject m_buttons[] = { m_btnNew, m_btnMod, m_btnBrowse, m_btnDel, m_btnRefresh, m_btnPrint };
	private UITablePane uiTablePane = null;
	private DefTableModel m_TableModel;
	private DefModel m_Model;
	private IParent m_parent;
	private ClientEnvironment ce = ClientEnvironment.getInstance();

	/**
	 * Read-only table model over the array last delivered by the model's refresh event; null data
	 * gives zero rows.
	 */
	private class DefTableModel extends AbstractTableModel {
		private PlanebookVO[] m_DefVOs = null;
		// value keys of PlanebookVO shown in each column
		private int m_iColKeys[] = { 99, 9, 21, 22, 3, 10, 13, 12 };

		public int getColumnCount() {
			return m_iColKeys.length;
		}

		public int getRowCount() {
			if (m_DefVOs == null)
				return 0;
			else
				return m_DefVOs.length;
		}

		public Object getValueAt(int iRow, int iColumn) {
			Object obj = null;
			try {
				// Each column reads one value key from the row's VO; the values for keys 10 and 12
				// are then replaced by display text below.
				obj = m_DefVOs[iRow].getValue(m_iColKeys[iColumn]);
				switch (m_iColKeys[iColumn]) {
				case 10:
				{
					// Only a non-null UFBoolean true gets the first text; false and null both get
					// the second.
					if (obj != null && ((UFBoolean)obj).booleanValue())
						obj = NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000057");
					else
						obj = NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000058");
				}
					break;
				case 12:
				{
					// The value is trimmed before comparing, so " P " also counts as "P"; null and
					// any other code get the second text.
					if (obj != null && obj.toString().trim().equals("P"))
						obj = NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000059");
					else
						obj = NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000060");
				}
					break;
				default:
					;
				}
			}
			catch (Exception e) {
				// Any failure, such as a row beyond the array or a value of an unexpected type,
				// leaves the cell empty instead of breaking painting.
				obj = null;
			}
			return obj;
		}

		public String getColumnName(int column) {
			return m_sColumnName[column];
		}

		/**
		 * Replaces the whole array and fires a full data change so the JTable redraws every row;
		 * passing null empties the table.
		 */
		public void setData(PlanebookVO[] newData) {
			m_DefVOs = newData;
			fireTableDataChanged();
		}

	}

	public DefList() {
		initialize();
	}

	public void addListener(Object objListener, Object objUserdata) {
	}

	public ButtonObject[] getButtons() {
		return m_buttons;
	}

	/**
	 * Created on first use, registering this panel as its listener at that moment, so the very
	 * first refresh already reaches the table.
	 */
	private DefModel getModel() {
		if (m_Model == null) {
			m_Model = new DefModel();
			m_Model.addPropertyChangeListener(this);
		}
		return m_Model;
	}

	public DefTableModel getTableModel() {
		if (m_TableModel == null)
			m_TableModel = new DefTableModel();
		return m_TableModel;
	}

	public String getTitle() {
		return NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000063");
	}

	private UITablePane getUITablePane() {
		if (uiTablePane == null) {
			try {
				uiTablePane = new UITablePane();
				uiTablePane.setName("UITablePane");
				// The model must be set before initTablePane, which looks columns up by the header
				// names this model returns.
				uiTablePane.getTable().setModel(getTableModel());
				initTablePane();
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return uiTablePane;
	}

	private void handleException(Throwable exception) {
		// Prints the stack trace to standard output and passes the exception message to
		// showErrorMessage.
		exception.printStackTrace(System.out);
		showErrorMessage(exception.getMessage());
	}

	private void initialize() {
		try {
			setName("DefList");
			setSize(774, 419);
			add(getUITablePane(), "Center");
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try so an initial load is attempted even if layout fails; m_parent is
		// still null here, which refresh does not need.
		onRefresh();
	}

	private void initTablePane() {
		// Auto-resize is off so the preferred widths below are kept as set rather than being
		// stretched to fill the available space.
		getUITablePane().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		TableColumn aColumn;

		aColumn = getUITablePane().getTable().getColumn(getUITablePane().getTable().getColumnName(0));
		aColumn.setPreferredWidth(150);
		aColumn = getUITablePane().getTable().getColumn(getUITablePane().getTable().getColumnName(1));
		aColumn.setPreferredWidth(200);

		aColumn = getUITablePane().getTable().getColumn(getUITablePane().getTable().getColumnName(2));
		aColumn.setPreferredWidth(150);

		aColumn = getUITablePane().getTable().getColumn(getUITablePane().getTable().getColumnName(3));
		aColumn.setPreferredWidth(150);

		aColumn = getUITablePane().getTable().getColumn(getUITablePane().getTable().getColumnName(4));
		aColumn.setPreferredWidth(200);

		aColumn = getUITablePane().getTable().getColumn(getUITablePane().getTable().getColumnName(5));
		aColumn.setPreferredWidth(150);

		aColumn = getUITablePane().getTable().getColumn(getUITablePane().getTable().getColumnName(6));
		aColumn.setPreferredWidth(80);

		aColumn = getUITablePane().getTable().getColumn(getUITablePane().getTable().getColumnName(7));
		aColumn.setPreferredWidth(80);
	}

	public Object invoke(Object objData, Object objUserData) {
		return null;
	}

	/**
	 * Standalone harness: shows the panel in a frame, then grows the frame by its insets so the
	 * content area matches the panel's 774 x 419 size.
	 */
	public static void main(String[] args) {
		try {
			JFrame frame = new JFrame();
			DefList aDefList;
			aDefList = new DefList();
			frame.setContentPane(aDefList);
			frame.setSize(aDefList.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception) {
			Log.getInstance(DefList.class).error(exception);
		}
	}

	public void nextClosed() {
	}

	private void onBrowse() {
		try {
			// The selected view row is used directly as an index into the model's data array,
			// which assumes the table shows rows in the model's order; -1 means nothing is
			// selected and nothing happens.
			int select = getUITablePane().getTable().getSelectedRow();
			if (select > -1) {
				// m_parent is set only by showMe; before that this throws and handleException
				// reports it.
				IUiPanel panel = (IUiPanel) m_parent.showNext("nc.ui.gl.newextendreportdef.DefPanel");
				panel.invoke(getModel().getData()[select], "modify");
				panel.addListener(this, "browse");
			}
		}
		catch (Exception ex) {
			handleException(ex);
		}
	}

	public void onButtonClicked(ButtonObject bo) {
		if (bo.equals(m_btnNew))
			onNew();
		else if (bo.equals(m_btnMod))
			onModify();
		else if (bo.equals(m_btnBrowse))
			onBrowse();
		else if (bo.equals(m_btnDel))
			onDel();
		else if (bo.equals(m_btnPrint))
			onPrint();
		else if (bo.equals(m_btnRefresh))
			onRefresh();
	}

	private void onDel() {
		try {
			int select = getUITablePane().getTable().getSelectedRow();
			if (select > -1) {
				String definer = getModel().getData()[select].getPk_operator();
				// Deletion is allowed when the definition has no operator or its operator key
				// equals the logged-in user's key; the else branch is the exact opposite, so every
				// other case gets the hint dialog.
				if ((definer != null && definer.equals(ce.getUser().getPrimaryKey())) || (definer == null)) {
					if (MessageDialog.showYesNoDlg(this, NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000018"), NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000064")) == MessageDialog.ID_YES) {
						// The model deletes on the server only, so the reload is what removes the
						// row from its cached array and from the table.
						getModel().delete(select);
						onRefresh();
					}
				}
				else if ((definer != null && !definer.equals(ce.getUser().getPrimaryKey()))) {
					MessageDialog.showHintDlg(this, NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000065"), NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000066"));
				}
			}
		}
		catch (Exception ex) {
			handleException(ex);
		}
	}

	private void onModify() {
		try {
			int select = getUITablePane().getTable().getSelectedRow();
			if (select > -1) {
				String definer = getModel().getData()[select].getPk_operator();

				// Same owner rule as onDel: a definition without operator or owned by the current
				// user can be edited; others only get a hint.
				if ((definer != null && definer.equals(ce.getUser().getPrimaryKey())) || (definer == null)) {
					IUiPanel panel = (IUiPanel) m_parent.showNext("nc.ui.gl.newextendreportdef.DefPanel");
					panel.invoke(getModel().getData()[select], "modify");
					panel.addListener(this, "modify");
				}
				else if ((definer != null && !definer.equals(ce.getUser().getPrimaryKey()))) {
					MessageDialog.showHintDlg(this, NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000065"), NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000067"));
				}
			}
		}
		catch (Exception ex) {
			handleException(ex);
		}
	}

	private void onNew() {
		try {
			// Called on the server before the editor opens; any exception here stops the new panel
			// from being shown.
			GLPubProxy.getRemoteExtendRpt().sysBdInfo();

			PlanebookVO newVO = new PlanebookVO();

			IUiPanel panel = (IUiPanel) m_parent.showNext("nc.ui.gl.newextendreportdef.DefPanel");
			// The new VO starts empty except for the org book key, which requires the client
			// environment to hold a GlorgbookVO under "pk_glorgbook".
			newVO.setPk_glorgbook(getPk_glorgbook());
			panel.addListener(this, "new");
			panel.invoke(newVO, "new");
		}
		catch (Exception ex) {
			handleException(ex);
			ex.printStackTrace();
		}
	}

	private void onPrint() {
		try {
			// Every column is printed 150 wide with align flag 1, regardless of the screen widths
			// from initTablePane.
			int[] colwidth = new int[m_sColumnName.length];
			int[] alignflag = new int[m_sColumnName.length];
			for (int i = 0; i < m_sColumnName.length; i++) {
				colwidth[i] = 150;
				alignflag[i] = 1;
			}
			// Cells are copied through the table model, so the key-10 and key-12 columns print the
			// same display text as the screen; with no rows the data array is empty.
			Object[][] data = new Object[getUITablePane().getTable().getRowCount()][m_sColumnName.length];
			for (int i = 0; i < getUITablePane().getTable().getRowCount(); i++) {
				for (int j = 0; j < m_sColumnName.length; j++) {
					data[i][j] = getTableModel().getValueAt(i, j);
				}
			}
			String title = "test";
			Font font = new Font("dialog", Font.BOLD, 20);
			Font font1 = new Font("dialog", Font.PLAIN, 12);
			// Footer is two rows of two strings built from the login company name, business date
			// and user name.
			String[][] botstr = {
					{NCLangRes.getInstance().getStrByID("200213", "UPP200213-000010") + ce.getCorporation().getUnitname(), NCLangRes.getInstance().getStrByID("200213", "UPP200213-000042") + ce.getBusinessDate().toString()},
					{NCLangRes.getInstance().getStrByID("200213", "UPP200213-000012") + ce.getUser().getUserName().toString(), NCLangRes.getInstance().getStrByID("200213", "UPP200213-000043")}
			};

			PrintDirectEntry print = new PrintDirectEntry();
			print.setTitle(getTitle());
			print.setTitleFont(font);
			print.setContentFont(font1);
			print.setBStrColRange(new int[] { 1, 3 });
			print.setBottomStr(botstr);
			print.setBottomStrAlign(2);
			print.setColNames(new String[][] { m_sColumnName });
			print.setData(data);
			print.setColWidth(colwidth);
			print.setAlignFlag(alignflag);
			print.setPageNumDisp(true);
			print.setPageNumAlign(1);
			// Opens a preview; errors here go to reportException instead of handleException.
			print.preview();
		}
		catch (Exception e) {
			reportException(e);
		}
	}

	/**
	 * Only asks the model to reload; the table changes later, in propertyChange, when the model
	 * fires "refresh".
	 */
	private void onRefresh() {
		try {
			getModel().refresh();
		}
		catch (Exception ex) {
			handleException(ex);
		}
	}

	/**
	 * The source is compared with "new" and "modify" as strings, so the editor must fire events
	 * whose source is that tag; the model's own events are recognised by identity.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getSource().equals("new")) {
			if (evt.getPropertyName().equals("success")) {
				onRefresh();
			}
		}
		else if (evt.getSource().equals("modify")) {
			if (evt.getPropertyName().equals("success")) {
				onRefresh();
			}
		}
		else if (evt.getSource() == getModel()) {
			if (evt.getPropertyName().equals("refresh")) {
				// The new value is the fresh array, or null when the query found nothing; both go
				// straight to setData.
				if (evt.getNewValue() == null)
					getTableModel().setData(null);
				else
					getTableModel().setData((PlanebookVO[]) evt.getNewValue());

			}
		}
	}

	public void removeListener(Object objListener, Object objUserdata) {
	}

	/**
	 * Makes this panel the only content of the parent's UI manager, stores the parent for the edit
	 * actions, then reloads.
	 */
	public void showMe(IParent parent) {
		parent.getUiManager().removeAll();
		parent.getUiManager().add(this, getName());
		if (parent instanceof ToftPanel) {
			ToftPanel toftPanel = (ToftPanel) parent;
			// The cast assumes "pk_glorgbook" holds a GlorgbookVO; this method does not catch a
			// failure here.
			String orgbookname = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getGlorgbookname();
			toftPanel.updateStatusBarAccountMsg(orgbookname);
		}

		m_parent = parent;
		onRefresh();
	}

	private String getPk_glorgbook() {
		return ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
	}
}
