/*
 * Shows a dialog with one table row per accounting attribute, where the user ticks attributes and
 * enters a value for each. The Container constructor reads the attributes, corp key and book key
 * from the parent cell editor and then builds the panels, buttons and table. The table model keeps
 * one AttrsValueVO per row in chooseAttrs, and the caller reads that array through getChooseAttrs.
 * Before a value cell is edited, isCellEditable picks an editor for that row's attribute type,
 * keeps it in hashTblRefValues, and sets it on the whole value column. OK ends any running cell
 * edit before closing, so the last entry reaches chooseAttrs.
 */
package nc.ui.gl.assattriquerybalance;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.Constructor;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

import nc.bs.logging.Logger;
import nc.ui.bd.b02.BdinfoBO_Client;
import nc.ui.bd.def.DefaultDefdocRefModel;
import nc.ui.bd.ref.AbstractRefModel;
import nc.ui.gl.uicfg.voucher.VoucherTableUI;
import nc.ui.glcom.ass.AssRefPanel;
import nc.ui.glcom.ass.RefModel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIManager;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.style.Style;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.AssAttributeVO;
import nc.vo.glcom.balance.AttrsValueVO;
import nc.vo.ml.NCLangRes4VoTransl;

public class AssAttrsChooserDlg extends UIDialog {
	/**
	 * Attribute definitions, one per table row; only the Container constructor sets them, and the
	 * table takes its row count from them.
	 */
	private AssAttributeVO[] attrs = null;
	/**
	 * Runs parallel to attrs by index; userData holds the row's tick as a Boolean and attrValues
	 * holds the chosen values.
	 */
	private AttrsValueVO[] chooseAttrs;
    /**
     * pkCorp is part of every cached editor key and is passed to the reference models as the corp
     * filter.
     */
    private String pkCorp,pkGlOrgBook;

	private JPanel ivjUIDialogContentPane = null;
	private UIPanel ivjPnlMain = null;
	private UIPanel ivjPnlTop = null;
	private UIPanel ivjPnlRight = null;
	private UIButton ivjBtnCancel = null;
	private UIButton ivjBtnOK = null;
	private UITablePane ivjTablePanelAttrs = null;
	/**
	 * Created lazily by getTableModel, which must run only after attrs is set.
	 */
	private AssAttrsListTableModel m_attrsTableModel = null;

	class AssAttrsListTableModel extends AbstractTableModel {
		/**
		 * The headers are also used to find columns through getColumn, so those lookups must use
		 * the same resource keys.
		 */
		private String[] columnName = {
				NCLangRes.getInstance().getStrByID("2002033381","UPP2002033381-000078"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000173"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000174")
		};
		/**
		 * Fills the outer chooseAttrs field from the given array, so each row starts unticked with
		 * no values. getRowCount reads the outer attrs field, which is the same array when
		 * getTableModel builds this model.
		 */
		public AssAttrsListTableModel(AssAttributeVO[] attrs) {
			super();
			chooseAttrs = new AttrsValueVO[attrs.length];// 记录所选择的数据
			for (int i = 0; i < chooseAttrs.length; i++) {
				chooseAttrs[i] = new AttrsValueVO();
				chooseAttrs[i].setUserData(false);
				chooseAttrs[i].setPkAssDoc(attrs[i].getPkAssDoc());
				chooseAttrs[i].setName(attrs[i].getName());
				chooseAttrs[i].setAttributeType(attrs[i].getAttributeType());
				chooseAttrs[i].setQueryName(attrs[i].getQueryName());
				chooseAttrs[i].setAttrBdpk(attrs[i].getAttrBdpk());
			}
		}

		public String getColumnName(int col) {
			return columnName[col];
		}

		public int getColumnCount() {
			return columnName.length;
		}

		public int getRowCount() {
			return attrs.length;
		}

		/**
		 * Column 0 returns the tick, column 1 the display name, and column 2 the stored values as
		 * text, or "" when there are none.
		 */
		public Object getValueAt(int rowIndex, int columnIndex) {
			AttrsValueVO currentAttr = chooseAttrs[rowIndex];
			if (columnIndex == 0) {
				return (Boolean) currentAttr.getUserData();
			} else if (columnIndex == 1) {
				return attrs[rowIndex].getDisplayName();
			} else {
				Object[] values = currentAttr.getAttrValues();
				if (values == null || values.length == 0)
					return "";
				StringBuffer strNames = new StringBuffer("");
				int attrType = attrs[rowIndex].getAttributeType();
				// 类型 0-4 为参照类属性, 值为 AssVO 数组
				if (attrType == 0
						|| attrType == 1
						|| attrType == 2
						|| attrType == 3
						|| attrType == 4) {
					for (int i = 0; i < values.length; i++) {
						// For types 0-4, setValueAt stores the AssVO[] itself, which is why this
						// cast holds.
						strNames.append( "," + ((AssVO[]) values)[i].getCheckvaluename());
					}
					// Drops the leading comma; for example, names A and B build ",A,B", which
					// becomes "A,B".
					return strNames.toString().substring(1,strNames.length());
				} else
					return values[0].toString();
			}
		}

		/**
		 * Column 0 stores the tick. Column 2 turns empty input into null, so getValueAt shows ""
		 * for it.
		 */
		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
			if (columnIndex == 0) {
				chooseAttrs[rowIndex].setUserData(aValue);
			} else if (columnIndex == 2) {
				int attrType = attrs[rowIndex].getAttributeType();
				if (attrType == 0
						|| attrType == 1
						|| attrType == 2
						|| attrType == 3
						|| attrType == 4) {
					AssVO[] assVOs = (AssVO[]) aValue;
					// Casting null is legal, so the null check after the cast still works. An
					// empty array, or a single entry with an empty check-value code, counts as no
					// value.
					if (aValue == null || (assVOs.length <= 0 || (assVOs.length == 1 && assVOs[0].getCheckvaluecode().equals(""))))
						chooseAttrs[rowIndex].setAttrValues(null);
					else
						chooseAttrs[rowIndex].setAttrValues((AssVO[]) aValue);
				} else {
					if (aValue == null || aValue.toString().trim().equals(""))
						chooseAttrs[rowIndex].setAttrValues(null);
					else {
						String[] attrValue = new String[1];
						// Input is trimmed, so "  x " is stored as the one-element array {"x"}.
						attrValue[0] = aValue.toString().trim();
						chooseAttrs[rowIndex].setAttrValues(attrValue);
					}
				}
			}
		}
		/**
		 * Besides answering, this installs the editor for this row on the value column. JTable
		 * asks isCellEditable before it fetches the cell editor, so the editor always matches the
		 * row that is about to be edited.
		 */
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			if (columnIndex == 0)
				return true;
			else if (columnIndex == 1)
				return false;
			else {
				int attrType = attrs[rowIndex].getAttributeType();
				// 按属性类型设置值列的编辑器
				switch (attrType) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
					// If the reference data cannot be loaded, the value cell for this row becomes
					// read-only.
					if (!setAssRef(rowIndex))
						return false;
					break;
				case 51:
					setValuesComboBox(rowIndex);
					break;
				case 101:
				case 102:
				case 103:
				case 104:
				case 105:
					setValuesTextField(rowIndex);
				default:
					break;
				}
				return true;
			}
		}

		/**
		 * Boolean for column 0 makes the table draw and edit that column as a checkbox.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if (columnIndex == 0)
				return Boolean.class;
			else
				return String.class;

		}
	}

	public AssAttrsChooserDlg(Frame owner) {
		super(owner);
	}

	/**
	 * The parent must be an AssAttributesRefTbCellEditor, or the casts throw ClassCastException.
	 * attrs is read before initialize because building the table builds the model from it.
	 */
	public AssAttrsChooserDlg(Container parent) {
		super(parent);
        attrs = ((AssAttributesRefTbCellEditor) parent).getAttrs();
        pkCorp = ((AssAttributesRefTbCellEditor) parent).getPkCorp();
        pkGlOrgBook = ((AssAttributesRefTbCellEditor) parent).getPkGlOrgBook();
		// Created here, before any edit, because each value edit reads from and adds to this
		// cache.
		hashTblRefValues = new HashMap<String, TableCellEditor>();
		initialize();
	}

	public AssAttrsChooserDlg(Frame owner, String title) {
		super(owner, title);
	}

	public AssAttrsChooserDlg(Container parent, String title) {
		super(parent, title);
	}

	/**
	 * 初始化界面
	 */
	private void initialize() {
		try {
			// Exceptions are only logged, so a failure leaves the dialog partly built instead of
			// stopping the caller.
			setName("AssAttrsChooserDlg");
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			// Building the content pane also builds the table pane, which its preferred size is
			// based on, and the button bar.
			setContentPane(getUIDialogContentPane());//对话框内容面板
			getPnlMain().add(getAttrsListTablePanel(), BorderLayout.CENTER);
			setSize(getDlgWidth(getUIDialogContentPane()), getDlgHeight(getUIDialogContentPane()));
			setTitle(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000175"));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 得到细表面板
	 *
	 * @return nc.ui.pub.beans.UITablePane
	 */
	private UITablePane getAttrsListTablePanel() {
		if (ivjTablePanelAttrs == null) {
			try {
				ivjTablePanelAttrs = new UITablePane();
				ivjTablePanelAttrs.setName("ivjTablePanelAttrs");
				// When typing starts a cell edit, the editor component gets focus.
				ivjTablePanelAttrs.getTable().setSurrendersFocusOnKeystroke(true);
				// The headers must already exist before the getColumn calls below can find their
				// columns, so the model is set first.
				ivjTablePanelAttrs.getTable().setModel(getTableModel());
				ivjTablePanelAttrs.getTable().setUI(new VoucherTableUI());
				// Columns are found by header text and get widths 50, 80 and 150.
				ivjTablePanelAttrs.getTable().getColumn(NCLangRes.getInstance().getStrByID("2002033381","UPP2002033381-000078")).setPreferredWidth(50);
				ivjTablePanelAttrs.getTable().getColumn(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000173")).setPreferredWidth(80);
				ivjTablePanelAttrs.getTable().getColumn(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000174")).setPreferredWidth(150);
			} catch (Throwable ivjExc) {handleException(ivjExc);}
		}
		return ivjTablePanelAttrs;
	}

	/**
	 * 得到对话框内容面板
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(new java.awt.BorderLayout());
				// The inner getUIDialogContentPane calls return the field already set above, so
				// they do not recurse.
				getUIDialogContentPane().add(getPnlMain(), BorderLayout.CENTER);
				getUIDialogContentPane().add(getPnlRight(), BorderLayout.SOUTH);
				// Height is nine table rows less the dialog's vertical border. For example, a row
				// height of 20 and a border of 5 give 175.
				ivjUIDialogContentPane.setPreferredSize(new Dimension(getDlgWidth(getAttrsListTablePanel()), getAttrsListTablePanel().getTable().getRowHeight() * 9 - UIManager.getInt("DialogContent.vEmptyBorder")));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	public AssAttrsListTableModel getTableModel() {
		if (m_attrsTableModel == null) {
			m_attrsTableModel = new AssAttrsListTableModel(attrs);
		}
		return m_attrsTableModel;
	}

	/**
	 * 得到大面板
	 *
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getPnlMain() {
		if (ivjPnlMain == null) {
			try {
				ivjPnlMain = new UIPanel();
				ivjPnlMain.setName("PnlMain");
				ivjPnlMain.setLayout(new BorderLayout());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPnlMain;
	}

	/**
	 * 得到右节点面板
	 *
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getPnlRight() {
		// Right-aligned button bar with a line on its top edge. Cancel is added first, so OK ends
		// up on the right.
		if (ivjPnlRight == null) {
			try {
				ivjPnlRight = new UIPanel();
				ivjPnlRight.setName("PnlRight");
				FlowLayout flowLayout = new java.awt.FlowLayout();
				ivjPnlRight.setLayout(flowLayout);
				flowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
				flowLayout.setHgap(UIManager.getInt("Button.hgap"));//按钮间距
				flowLayout.setVgap(UIManager.getInt("Button.vgap"));//按钮间距
				ivjPnlRight.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Style.NCborderColor));
				ivjPnlRight.setPreferredSize(new java.awt.Dimension(0, UIManager.getInt("dialogBtnPane.height"))); //按钮面板高度
				ivjPnlRight.add(getBtnCancel(), getBtnCancel().getName());
				ivjPnlRight.add(getBtnOK(), getBtnOK().getName());
			} catch (Throwable ivjExc) {handleException(ivjExc);}
		}
		return ivjPnlRight;
	}

	/**
	 * 得到上节点面板
	 *
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getPnlTop() {
		if (ivjPnlTop == null) {
			try {
				ivjPnlTop = new UIPanel();
				ivjPnlTop.setName("PnlTop");
				ivjPnlTop.setPreferredSize(new java.awt.Dimension(10, 20));
			} catch (Throwable ivjExc) {handleException(ivjExc);}
		}
		return ivjPnlTop;
	}

	/**
	 * 得到OKbtn按钮
	 *
	 * @return nc.ui.pub.beans.UIButton
	 */
	public UIButton getBtnOK() {
		if (ivjBtnOK == null) {
			try {
				ivjBtnOK = new UIButton() {
					// Enter pressed while the button has focus runs the OK action directly.
					public void processKeyEvent(KeyEvent ev) {
						if (ev.getID() == KeyEvent.KEY_PRESSED
								&& (ev.getKeyCode() == KeyEvent.VK_ENTER || ev.getKeyChar() == '\n'))
							btnOK_ActionEvents();
					}
				};
				ivjBtnOK.setName("BtnOK");
				ivjBtnOK.setText(NCLangRes.getInstance().getStrByID("2002033381","UPP2002033381-000061"));
				ivjBtnOK.setDefaultSize();
				// This second name replaces "BtnOK", so getName later returns "SpeBtn_Red", which
				// is also what getPnlRight adds the button with.
				ivjBtnOK.setName("SpeBtn_Red");

				ivjBtnOK.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {btnOK_ActionEvents();}
				});
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBtnOK;
	}

	/**
	 * btnOK_ActionEvents
	 */
	public void btnOK_ActionEvents() {
		// Stopping the edit writes the value being typed into the model through setValueAt, so
		// closeOK sees it.
		if (getAttrsListTablePanel().getTable().getCellEditor() != null)
			getAttrsListTablePanel().getTable().getCellEditor().stopCellEditing();
		closeOK();
	}

	/**
	 * 得到cancel按钮
	 *
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getBtnCancel() {
		if (ivjBtnCancel == null) {
			try {
				ivjBtnCancel = new UIButton() {
					public void processKeyEvent(KeyEvent ev) {
						if (ev.getID() == KeyEvent.KEY_PRESSED
								&& (ev.getKeyCode() == KeyEvent.VK_ENTER || ev.getKeyChar() == '\n'))
							btnCancel_ActionEvents();
					}
				};
				ivjBtnCancel.setName("BtnCancel");
				ivjBtnCancel.setText(NCLangRes.getInstance().getStrByID("2002033381","UPP2002033381-000057"));
				ivjBtnCancel.setDefaultSize();
				ivjBtnCancel.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {btnCancel_ActionEvents();}
				});
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBtnCancel;
	}

	/**
	 * btnCancel_ActionEvents
	 */
	public void btnCancel_ActionEvents() {
		closeCancel();
	}

	/**
	 * 异常捕获
	 */
	private void handleException(java.lang.Throwable exception) {
		// Logs only the message. Callers go on, so a lazy getter whose build failed can return
		// null or a partly built object.
		Logger.error(exception.getMessage());
	}

	/**
	 * The key is pkCorp plus the attribute name, so rows with the same name share one editor, and
	 * its kind is fixed by the row that first created it.
	 */
	private HashMap<String, TableCellEditor> hashTblRefValues = null;//存放属性值列的单元格编辑器

	/**
	 * Loads the BdinfoVO for the row's attribute. It then builds a reference editor in one of
	 * three ways: from a reference node name, from a reference class named in the VO, or from
	 * table metadata. It returns false only when the lookup fails or the defined-doc model cannot
	 * be made.
	 */
	private boolean setAssRef(int rowIndex) {
		//设置核算参照,需要BdinfoVO
		BdinfoVO bdinfoVO = null;
		try {
			bdinfoVO = BdinfoBO_Client.findByPrimaryKey(attrs[rowIndex].getAttrBdpk());
		} catch (Exception e) {
			handleException(e);
			return false;
		}
		String strNodeName = bdinfoVO.getRefnodename();
		String key = pkCorp + attrs[rowIndex].getName();
		if (!hashTblRefValues.containsKey(key)) {
			AssRefPanel assrefTemp = new AssRefPanel();
			assrefTemp.setSealedDataButtonShow(true);
			// A non-blank node name takes the first path; otherwise the class name or the table
			// metadata decides.
			if (strNodeName != null && !strNodeName.trim().equals("")) {
				assrefTemp.setRefNodeName(strNodeName);
				assrefTemp.getRefModel().getWherePart();
				// Codes starting with "J" set reference type 0, which is global; all other codes
				// are limited to pkCorp.
				if (bdinfoVO.getBdcode().startsWith("J")) {
					assrefTemp.getRef().setRefType(0);// 全局
				} else
					assrefTemp.getRefModel().setPk_corp(pkCorp);
				assrefTemp.getRefModel().setSealedDataShow(true);
				assrefTemp.setMultiSelectedEnabled(true);
			}else {
				if (bdinfoVO.getSelfrefclass() != null) {
					if (bdinfoVO.getIsdef() != null
							&& bdinfoVO.getIsdef().booleanValue()) {// 自定义档案
						DefaultDefdocRefModel refModel = null;
						try {
							// The class named in the VO must be a DefaultDefdocRefModel with a
							// no-argument constructor; if it cannot be made, the row is not
							// editable.
							refModel = (DefaultDefdocRefModel) Class.forName(bdinfoVO.getSelfrefclass()).newInstance();
						} catch (Exception e) {
							handleException(e);
							return false;
						}
						refModel.setPkdefdef(bdinfoVO.getPk_defdef());
						assrefTemp.setIsCustomDefined(true);
						refModel.setPk_corp(pkCorp);
						assrefTemp.setRefModel(refModel);
						assrefTemp.getRefModel().setSealedDataShow(true);
						assrefTemp.setMultiSelectedEnabled(true);
					} else {
						Class classTemp = null;
						try {
							classTemp = Class.forName(bdinfoVO.getSelfrefclass());
						} catch (java.lang.ClassNotFoundException e) {
							handleException(e);
						}
						try {
							Constructor cs = null;
							AbstractRefModel model = null;
							try {
								// A constructor taking the login corp key is tried first, and the
								// no-argument constructor is used if none exists. pkCorp is set on
								// the model afterwards in both cases.
								cs = classTemp.getConstructor(new Class[]{String.class});
								model = (AbstractRefModel) cs.newInstance(new Object[]{ClientEnvironment.getInstance().getCorporation().getPk_corp()});
							} catch (java.lang.NoSuchMethodException ee) {
								model = (AbstractRefModel) classTemp.newInstance();// 自定义参照
							}
							assrefTemp.setIsCustomDefined(true);
							assrefTemp.setRefModel(model);
							assrefTemp.getRefModel().setSealedDataShow(true);
							assrefTemp.setMultiSelectedEnabled(true);
							assrefTemp.getRefModel().setPk_corp(pkCorp);
						} catch (Exception ee) {
							handleException(ee);
						}
					}
				} else {
					// Builds a generic reference over the table the VO describes, with code and
					// name as visible fields and the primary key hidden.
					RefModel model = new nc.ui.glcom.ass.RefModel();
					model.setDefaultFieldCount(2);
					model.setTableName(bdinfoVO.getBdname());
					model.setBlurFields(new String[]{bdinfoVO.getCodefieldname()});
					model.setFieldCode(new String[]{bdinfoVO.getCodefieldname(),bdinfoVO.getNamefieldname()});
					model.setHiddenFieldCode(new String[]{bdinfoVO.getTablepkname()});
					// This replaces the table name set above from getBdname.
					model.setTableName(bdinfoVO.getTablename());
					model.setPkFieldCode(bdinfoVO.getTablepkname());
					if (bdinfoVO.getCorpfieldname() != null)
						model.setWherePart(bdinfoVO.getCorpfieldname() + " ='" + pkCorp + "'");
					assrefTemp.setRefModel(model);
					assrefTemp.setIsCustomDefined(true);
					assrefTemp.getRefModel().setSealedDataShow(true);
					assrefTemp.setMultiSelectedEnabled(true);
				}
			}
			// The cached editor is set on the whole value column, so it applies to whichever row
			// is edited next.
			hashTblRefValues.put(key, assrefTemp);
			getAttrsListTablePanel().getTable().getColumn(
				NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000174")).setCellEditor(assrefTemp);
		} else
			getAttrsListTablePanel().getTable().getColumn(
				NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000174")).setCellEditor((AssRefPanel) hashTblRefValues.get(key));
		return true;
	}

	/**
	 * For type 51, gives a combo box over the attribute's items.
	 */
	private void setValuesComboBox(int rowIndex) {
		TableCellEditor valuesCBEditer = null;
		String key = pkCorp + attrs[rowIndex].getName();
		if (!hashTblRefValues.containsKey(key)) {
			UIComboBox valuesComB = new UIComboBox(attrs[rowIndex].getItems());
			// The blank entry at index 0 lets the user clear the value, and setValueAt stores a
			// blank choice as null.
			valuesComB.insertItemAt("", 0);
			valuesCBEditer = new DefaultCellEditor(valuesComB);
			hashTblRefValues.put(key, valuesCBEditer);
		} else
			valuesCBEditer = hashTblRefValues.get(key);
		getAttrsListTablePanel().getTable().getColumn(
			NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000174")).setCellEditor(valuesCBEditer);
	}

	/**
	 * For types 101-105, gives a plain text field; setValueAt trims its text and stores blank text
	 * as null.
	 */
	private void setValuesTextField(int rowIndex) {
		TableCellEditor valuesTFEditer = null;
		String key = pkCorp + attrs[rowIndex].getName();
		if (!hashTblRefValues.containsKey(key)) {
			UITextField valuesTF = new UITextField();
			valuesTFEditer = new DefaultCellEditor(valuesTF);
			hashTblRefValues.put(key, valuesTFEditer);
		} else
			valuesTFEditer = hashTblRefValues.get(key);
		getAttrsListTablePanel().getTable().getColumn(
			NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000174")).setCellEditor(valuesTFEditer);
	}
	/**
	 * Returns the array the table edits, unticked rows included, so callers must check each row's
	 * userData to find the ticked ones.
	 */
	public AttrsValueVO[] getChooseAttrs() {
		return chooseAttrs;
	}

}
