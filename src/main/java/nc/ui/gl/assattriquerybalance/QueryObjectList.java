/*
 * Provides a ten-row Swing table in which the user picks the query objects for a balance query:
 * the subject entry, a basic document type, or a document's auxiliary-attribute group, together
 * with a value range, a header or body position, the accounting-element flag and the include-sub
 * flag. initialize builds the lazily created model and the column editors, and initData fills the
 * query-object combo box for an org book. Before the value-range column is edited, isCellEditable
 * installs a reference editor for that row, built by setValueRef or setAttrRef and cached in
 * hashTblRefValues. setValueAt writes each edit into the GLQueryObj array, and getValueAt renders
 * it back.
 */
package nc.ui.gl.assattriquerybalance;

import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.DefaultCellEditor;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import nc.bs.logging.Logger;
import nc.itf.gl.assattriquerybalance.IDocAttribute;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.def.DefaultDefdocRefModel;
import nc.ui.bd.ref.AbstractRefModel;
import nc.ui.gl.accsubjref.AccsubjRefPane;
import nc.ui.gl.lang.GlPubLangConstant;
import nc.ui.glcom.ass.AssRefPanel;
import nc.ui.glcom.ass.RefModel;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.table.VOTableModel;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.datacache.BDInfoDataCache;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.AssAttributeVO;
import nc.vo.glcom.balance.AttrsValueVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.ValueObject;

/**
 * 
 * 余额表查询条件中的查询对象的选取
 * 
 */
public class QueryObjectList extends UITablePane {

	/**
	 * 内部类用于编辑表格
	 */
	public class QueryObjectListTableModel extends VOTableModel implements CellEditorListener {
		// some table head strings
		String[] ColumnName = new String[] {
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000140"), //"查询对象"
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000230"), //有效值范围
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000231"), //显示位置
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000232"), //账簿核算要素
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000233") //对下显示
		};

		public QueryObjectListTableModel(ValueObject[] vos) {
			super(vos);
		}

		public QueryObjectListTableModel(Class VOclass0) {
			super(VOclass0);
		}

		public QueryObjectListTableModel(ValueObject vo) {
			super(vo);
		}

		/**
		 * Columns 3 and 4 report Boolean so JTable draws them as check boxes; every other column
		 * is rendered as text.
		 */
		public Class getColumnClass(int col) {
			if (col == 3 || col == 4)
				return Boolean.class;
			else
				return String.class;
		}

		public int getColumnCount() {
			return ColumnName.length;
		}

		public String getColumnName(int col) {
			return ColumnName[col];
		}

		/**
		 * Returns the same array that setQuryObjVOs stored, so rows written through it are the
		 * rows the table shows.
		 */
		public GLQueryObj[] getQuryObjVOs() {
			return m_vos;
		}

		/**
		 * 表格固定行数
		 */
		public int getRowCount() {
			// Fixed at ten to match the ten GLQueryObj rows built in getTableModel; a shorter
			// array would fail on the 10-step loops below.
			return 10;
		}

		public void editingCanceled(ChangeEvent e) {
		}

		public void editingStopped(ChangeEvent e) {
		}

		public Object getValueAt(int row, int col) {
			GLQueryObj tempVO = (GLQueryObj) getVO(row);

			switch (col) {
			case 0:
				return tempVO.getTypeName();
			case 1:
				// Rows that are not attribute groups (no suffix from GlPubLangConstant, or no name
				// at all) show their AssVO range; a null range is returned as null.
				if (tempVO.getTypeName() == null || !tempVO.getTypeName().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000)) {
					if (tempVO.getValueRange() == null)
						return tempVO.getValueRange();
					AssVO[] aAssVo = (AssVO[]) tempVO.getValueRange();
					String strNames = "";
					for (int i = 0; i < aAssVo.length; i++) {
						strNames += "," + aAssVo[i].getCheckvaluename();
					}
					if (strNames.length() == 0)
						return "";
					// Each name is prefixed with a comma, so the first one is dropped here, e.g.
					// values A and B give ",A,B" and then "A,B".
					return strNames.substring(1, strNames.length());

				}
				if (tempVO.getTypeName().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000)) {
					// Attribute rows render each AttrsValueVO as opening text, its name and a
					// colon, its values, and closing text; a null value list is shown as ALL, and
					// non-AssVO values show only their first element.
					AttrsValueVO[] attrsValuesVOs = tempVO.getAttrsValues();
					if (attrsValuesVOs != null) {
						StringBuffer strAttrsValues = new StringBuffer("");
						for (int i = 0; i < attrsValuesVOs.length; i++) {
							strAttrsValues.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000321"))
									.append(attrsValuesVOs[i].getName() + ":");
							if (attrsValuesVOs[i].getAttrValues() != null) {
								if (attrsValuesVOs[i].getAttrValues()[0] instanceof AssVO) {
									AssVO[] values = (AssVO[]) attrsValuesVOs[i].getAttrValues();
									StringBuffer strNames = new StringBuffer("");
									for (int j = 0; j < values.length; j++) {
										strNames.append("," + values[j].getCheckvaluename());
									}
									strAttrsValues.append(strNames.toString().substring(1, strNames.length()));
								} else
									strAttrsValues.append(attrsValuesVOs[i].getAttrValues()[0].toString());
							} else {
								strAttrsValues.append("ALL");
							}
							strAttrsValues.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000323"));
						}
						return strAttrsValues.toString();
					} else
						return "";
				}

			case 2:
				if (tempVO.getHeadEle())
					return NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000197"); // 表头

				else
					return NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000192"); // 表体

			case 3:
				return new Boolean(tempVO.getAccEle());
			case 4:
				return new Boolean(tempVO.getIncludeSub());
			default:
				return null;
			}

		}

		/**
		 * 表格是否可以编辑
		 */
		public boolean isCellEditable(int row, int col) {
			// 查询对象首选编辑
			if (col != 0) {
				// Every column except the query object stays locked until the row has a query
				// object chosen.
				if (getValueAt(row, 0) == null || getValueAt(row, 0).equals("")) {
					return false;
				}
			}

			if (col == 0) {
				return true;
			} else if (col == 1) {
				// 查询范围的编辑
				String strVsionInf = null;
				// The version string joins the first two elements of verInfo; with no verInfo it
				// stays null and the cache key ends in the text "null".
				if (getVerInfo() != null)
					strVsionInf = getVerInfo()[0] + getVerInfo()[1];

				// The value-range column has only one editor, so this method swaps in the right
				// one for the row before JTable asks for it; JTable checks isCellEditable before
				// fetching the column editor.
				if (getValueAt(row, 0).equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"))) {
					// 查询对象是科目时查询范围字段的编辑
					if (!hashTblRefValues.containsKey(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031")
							+ strVsionInf)) {

						// Without version info the plain subject reference is used; its panel is
						// cached under the subject label plus the version string, so each version
						// pair gets its own panel.
						if (getVerInfo() == null) {
							AssRefPanel assRefTmp = new AssRefPanel();
							assRefTmp.setSealedDataButtonShow(true);
							assRefTmp.setRefNodeName("会计科目");
							assRefTmp.getRefModel().setPk_GlOrgBook("2", getPk_orgbook());
							assRefTmp.getRefModel().setSealedDataShow(true);
							assRefTmp.setMultiSelectedEnabled(true);
							hashTblRefValues.put(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031")
									+ strVsionInf, assRefTmp);
							getTable().getColumn(
									NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000230")).setCellEditor( //有效值范围
									assRefTmp);
						} else {
							// Versioned subject reference: verInfo is passed to the ref model as
							// its parameters, and the version button is hidden.
							AssRefPanel assRefTmp = new AssRefPanel();
							assRefTmp.setRefNodeName("会计科目多版本");
							assRefTmp.setSealedDataButtonShow(true);
							assRefTmp.getRefModel().setPara(getVerInfo());
							assRefTmp.getRefModel().setPk_GlOrgBook("2", getPk_orgbook());
							assRefTmp.getRefModel().setSealedDataShow(true);
							assRefTmp.setVersionButtonShow(false);
							assRefTmp.setMultiSelectedEnabled(true);
							hashTblRefValues.put(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031")
									+ strVsionInf, assRefTmp);
							getTable().getColumn(
									NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000230")).setCellEditor( //有效值范围
									assRefTmp);

						}

					} else {
						// Reuses the cached subject panel instead of building a new one.
						getTable().getColumn(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000230")).setCellEditor(//有效值范围
								(AssRefPanel) hashTblRefValues.get(NCLangRes.getInstance().getStrByID("20023030",
										"UPP20023030-000031")
										+ strVsionInf));
					}
				} else {
					// Names ending in the attribute suffix come from the attribute entries that
					// initData added, so they get the attribute editor; all other names are basic
					// document types.
					if (!getValueAt(row, 0).toString().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000))//判断选择的是否是常规查询项
						setValueRef(row);
					else
						setAttrRef(row);
				}
				return true;
			} else if (col == 3) {

				// Header rows never take the accounting-element flag, and a body row is locked
				// once any earlier body row carries it. Example: if row 1 is flagged, rows 2 to 9
				// are locked while row 0 stays editable.
				if (getValueAt(row, 2).toString().equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000197")))//表头
					return false;
				else
					for (int i = 0; i < 10; i++) { // 前在行已定义为账簿核算要素
						if (getValueAt(i, 2).toString().equals(
								NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000192"))// 表体
								&& getQuryObjVOs()[i].getAccEle()) {
							if (i < row) {
								return false;
							}
						}
					}
			} else if (col == 4) {
				// The include-sub check box is locked for the subject entry; setValueAt also
				// forces it to false.
				if (getValueAt(row, 0).toString().equals(
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031")))
					return false;
			}

			return true;
		}

		public void setQuryObjVOs(GLQueryObj[] vos) throws Exception {
			this.clearTable();
			this.addVO(vos);
			m_vos = vos;
		}

		public void setValueAt(Object value, int r, int c) {
			switch (c) {
			case 0:
				if (value == null)
					return;
				if (value.toString().equals(
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"))) {
					getQuryObjVOs()[r].setType(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"));
					getQuryObjVOs()[r].setIncludeSub(false);
				} else if (value.toString().equals(""))
					{
						getQuryObjVOs()[r].setType("");
						getQuryObjVOs()[r].setAccEle(false);
					}else
					if(value.toString().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000))
						getQuryObjVOs()[r].setType(value.toString());
				// A new query object inherits the accounting-element flag when any earlier named
				// body row already has it, which keeps the flagged body rows together at the end.
				for (int i = 0; i < 10; i++) { // 前在行已定义为账簿核算要素

					if (getQuryObjVOs()[i].getTypeName() != null && !getQuryObjVOs()[i].getTypeName().equals("")
							&& !getQuryObjVOs()[i].getHeadEle() && getQuryObjVOs()[i].getAccEle()) {
						if (i < r) {
							getQuryObjVOs()[r].setAccEle(true);
						}
					}
				}
				// The display name always becomes typeName, but type becomes a document display
				// name only when it matches an entry in refData1.
				getQuryObjVOs()[r].setTypeName(value.toString());
				for (int i = 0; refData1 != null && i < refData1.length; i++)
					if (value.toString().equals(refData1[i].getDispName())) {
						getQuryObjVOs()[r].setType(refData1[i].getDispName());
						break;
					}
				// Changing the query object clears the range, the attribute values, the header
				// position and the include-sub flag, so no value from the old object is left on
				// the row.
				getQuryObjVOs()[r].setValueRange(null);
				getQuryObjVOs()[r].setHeadEle(false);
				getQuryObjVOs()[r].setIncludeSub(false);
				getQuryObjVOs()[r].setAttrsValues(null);
				break;
			case 1: {
				// Ordinary items take an AssVO array; attribute rows take an AttrsValueVO array
				// from the attribute cell editor.
				if (getQuryObjVOs()[r].getType() != null && !getQuryObjVOs()[r].getTypeName().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000)) {
					//常规查询项
					AssVO[] aAssVosTemp = (AssVO[]) value;
					// A null or empty selection is stored as one blank AssVO, so the stored range
					// is never an empty array.
					if (value == null || aAssVosTemp.length == 0) {
						aAssVosTemp = new AssVO[1];
						aAssVosTemp[0] = new AssVO();
					} else
						aAssVosTemp = (AssVO[]) value;
					// For basic documents, each chosen AssVO is stamped with the document type's
					// display name, pk and code found by matching the row's type against refData1.
					if (!getQuryObjVOs()[r].getTypeName().equals(
							NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"))) {
						int iIndex = 0;
						for (iIndex = 0; iIndex < refData1.length; iIndex++)
							if (getQuryObjVOs()[r].getType().equals(refData1[iIndex].getDispName()))
								break;

						for (int i = 0; i < aAssVosTemp.length; i++) {
							String typeName = refData1[iIndex].getDispName();
							aAssVosTemp[i].setChecktypename(typeName);
							aAssVosTemp[i].setPk_Checktype(refData1[iIndex].getPk_bdinfo());
							aAssVosTemp[i].setChecktypecode(refData1[iIndex].getBdcode());
						}
					}
					getQuryObjVOs()[r].setValueRange(aAssVosTemp);
				} else {
					//辅助属性入参
					AttrsValueVO[] choosedAttrs = (AttrsValueVO[]) value;
					// The chosen attribute values replace the row's previous ones as a whole.
					getQuryObjVOs()[r].setAttrsValues(choosedAttrs);
				}
				break;
			}
			case 2:
				// value must be one of the two labels from the position combo box; any other text
				// leaves the row unchanged.
				if (value.toString().equals(
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000197"))) {
					getQuryObjVOs()[r].setHeadEle(true);
					getQuryObjVOs()[r].setAccEle(false);
				} else if (value.toString().equals(
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000192"))) {
					getQuryObjVOs()[r].setHeadEle(false);
					// Moving a row to the body makes it inherit the accounting-element flag from
					// any earlier flagged body row, as in case 0.
					for (int i = 0; i < 10; i++) { // 前在行已定义为账簿核算要素

						if (getQuryObjVOs()[i].getType() != null && !getQuryObjVOs()[i].getType().equals("")
								&& !getQuryObjVOs()[i].getHeadEle() && getQuryObjVOs()[i].getAccEle()) {
							if (i < r) {
								getQuryObjVOs()[r].setAccEle(true);
							}
						}
					}
				}
				break;
			case 3:
				if (getQuryObjVOs()[r].getHeadEle()) // 表头不可选择账簿核算要素
					getQuryObjVOs()[r].setAccEle(false);
				else {
					// Checking a body row flags that row and every later named body row. Example:
					// with rows 0 to 3 named in the body, checking row 1 flags rows 1, 2 and 3.
					// Unchecking clears only the row itself.
					getQuryObjVOs()[r].setAccEle(new Boolean(value.toString()));
					if (new Boolean(value.toString())) {
						for (int i = r + 1; i < 10; i++) {
							if (getQuryObjVOs()[i].getType() != null && !getQuryObjVOs()[i].getType().equals("")
									&& !getQuryObjVOs()[i].getHeadEle()) {
								getQuryObjVOs()[i].setAccEle(true);
							}
						}
					} else {
						getQuryObjVOs()[r].setAccEle(new Boolean(false));
					}
				}
				break;
			case 4:
				// The subject entry never includes subordinates; any other entry takes the
				// check-box value.
				if (getQuryObjVOs()[r].getType().equals(
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"))) //科目
					getQuryObjVOs()[r].setIncludeSub(false);
				else
					getQuryObjVOs()[r].setIncludeSub(new Boolean(value.toString()));
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Built lazily by getTableModel and dropped by setTableModel.
	 */
	private QueryObjectListTableModel m_tableModel = null;
	/**
	 * Editor for the display-position column, offering the header and body labels in that order.
	 */
	private UIComboBox ivjcbDspPos = null; // 显示模式
	private ClientEnvironment env = null;
	/**
	 * Basic document types of the current org book, loaded by initData and searched by display
	 * name in setValueRef and setValueAt.
	 */
	private BdinfoVO[] refData1 = null; // 档案类型

	/**
	 * A BdinfoVO that carries only the subject label as its name and display name; it is set up in
	 * initData.
	 */
	private BdinfoVO subjRefDate = null;
	
	/**
	 * Version parameters for the subject reference; null selects the single-version reference in
	 * isCellEditable.
	 */
	private String[] verInfo = null;

	protected BdinfoVO getSubjRefDate() {
		return subjRefDate;
	}

	/**
	 * Display names parallel to refData1, filled by initData.
	 */
	private String[] showName = null; // 档案类型名称

	private AssRefPanel ivjAssRefPanel1 = null; // 为参照

	/**
	 * QueryObjectList 构造子注解。
	 */
	public QueryObjectList() {
		// Builds the table, the editors and the query-object list right away, so the org book is
		// read from the client environment unless it was set first.
		super();
		initialize();
	}

	/**
	 * QueryObjectList 构造子注解。
	 */
	public QueryObjectList(int width, int height) {
		// Skips initialize, so this constructor sets up no model, no column editors, no
		// query-object list and no reference cache.
		super(width, height);
	}

	/**
	 * 返回 AssRefPanel1 特性值。
	 * 
	 * @return nc.ui.glcom.ass.AssRefPanel
	 */
	private AssRefPanel getAssRefPanel1() {
		if (ivjAssRefPanel1 == null) {
			try {
				ivjAssRefPanel1 = new AssRefPanel();
				ivjAssRefPanel1.setName("AssRefPanel1");
				ivjAssRefPanel1.setLocation(328, 180);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAssRefPanel1;
	}

	/**
	 * 返回 cbDspPos 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIComboBox
	 */
	private UIComboBox getcbDspPos() {
		if (ivjcbDspPos == null) {
			try {
				ivjcbDspPos = new UIComboBox();
				ivjcbDspPos.setName("cbDspPos");
				ivjcbDspPos.setLocation(484, 143);
				ivjcbDspPos.addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000197")); // 表头
				ivjcbDspPos.addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000192")); // 表体
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbDspPos;
	}

	/**
	 * Creates ten empty GLQueryObj rows on first use, one for each fixed table row, and keeps them
	 * until setTableModel clears the model.
	 */
	public QueryObjectListTableModel getTableModel() {
		if (m_tableModel == null) {
			try {
				GLQueryObj[] glQryObjs = new GLQueryObj[10];
				for (int i = 0; i < 10; i++) {
					glQryObjs[i] = new GLQueryObj();
				}
				m_tableModel = new QueryObjectListTableModel(glQryObjs);
				m_tableModel.setQuryObjVOs(glQryObjs);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return m_tableModel;
	}

	/**
	 * 每当部件抛出异常时被调用
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

	}

	/**
	 * 初始化表格及各列编辑器
	 */
	private void initialize() {

		try {
			setName("QueryObjectList");
			setSize(420, 93);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// The model is set first, because the columns looked up by header text below only exist
		// once the model supplies the column names.
		getTable().setModel(getTableModel());
		getTable().setCellSelectionEnabled(true);
		getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// Both combo editors are wrapped in DefaultCellEditor, so the chosen item text is what
		// setValueAt receives for columns 0 and 2.
		TableCellEditor positionEditer = new DefaultCellEditor(getcbDspPos());
		getTable().getColumn(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000231")).setCellEditor(
				positionEditer); // 显示位位置

		TableCellEditor qryObjEditer = new DefaultCellEditor(getcbQryObj());
		getTable().getColumn(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000140")).setCellEditor(
				qryObjEditer); // "查询对象"

		getTable().getColumn(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000140")).setPreferredWidth(70); // 查询对象
		getTable().getColumn(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000140")).setWidth(70); // 查询对象

		getTable().getColumn(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000230")).setPreferredWidth(90); // 有效值范围
		getTable().getColumn(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000230")).setWidth(90); // 有效值范围

		getTable().getColumn(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000231")).setPreferredWidth(90); // 显示位位置
		getTable().getColumn(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000231")).setWidth(90); // 显示位位置

		getTable().getColumn(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000232")).setPreferredWidth(55); // 账簿核算要素
		getTable().getColumn(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000232")).setWidth(55); // 账簿核算要素

		getTable().getColumn(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000233")).setPreferredWidth(70); // 对下显示
		getTable().getColumn(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000233")).setWidth(70); // 对下显示

		// Fills the query-object combo box for the current org book.
		initData(getPk_orgbook());

		// A fresh cache is made on every initialize, so refresh throws away every reference editor
		// built for the previous org book.
		hashTblRefValues = new Hashtable();
	}

	/**
	 * 
	 * @param args
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame frame = new JFrame();
			QueryObjectList aQueryObjectList;
			aQueryObjectList = new QueryObjectList();
			frame.setContentPane(aQueryObjectList);
			frame.setSize(aQueryObjectList.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// The frame is grown by its border insets after showing, when they are known, so the
			// content area keeps the pane's size.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.gl.balancesubjass.QueryObjectList 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	private GlComboBox ivjcbQryObj = null;

	private GlComboBox getcbQryObj() {
		if (ivjcbQryObj == null) {
			try {
				ivjcbQryObj = new GlComboBox();
				ivjcbQryObj.setName("cbQryObj");
				ivjcbQryObj.setLocation(466, 55);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbQryObj;
	}

	/**
	 * Holds the reference editors for the value-range column. Keys are the subject label plus the
	 * version string, the org book pk plus the document name, or the corp pk plus the attribute
	 * entry name.
	 */
	private Hashtable hashTblRefValues = null; // 暂时存放所有参照

	private AccsubjRefPane ivjAccsubjRefPane1 = null; // 科目参照

	private GLQueryObj[] m_vos = null; // 查询对象

	/**
	 * 返回 hashTblRefValues 特性值。
	 * 
	 * @return java.util.Hashtable
	 */
	public Hashtable getHashTblRefValues() {
		return hashTblRefValues;
	}

	/**
	 * Set through setPk_orgbook or refresh; when still null it is read from the client environment
	 * on first use.
	 */
	private String pk_orgbook = null;

	/**
	 * 返回 pk_orgbook 特性值，未设置时取环境中的当前账簿。
	 * 
	 * @return pk_orgbook
	 */
	public String getPk_orgbook() {
		// Reads the current org book once and keeps it, so later changes in the environment are
		// only seen after setPk_orgbook.
		if(pk_orgbook == null)
			pk_orgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		return pk_orgbook;
	}

	/**
	 * Returns the outer field m_vos as it stands.
	 */
	public GLQueryObj[] getQryObjVOs() {
		return m_vos;
	}

	/**
	 * 初始化查询对象下拉框：科目、基本档案及其辅助属性
	 */

	public void initData(String sOrgbook) {

		try {
			subjRefDate = new BdinfoVO();
			subjRefDate.setBdname(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"));
			subjRefDate.setDispName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"));
			// The list is rebuilt from scratch: a blank entry first, which setValueAt treats as
			// clearing the row, then the subject entry, with no user data on either.
			getcbQryObj().removeAllItems();
			getcbQryObj().addItem("", null);
			getcbQryObj().addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"), null); // (科目)
			// 查询对象定义(基本档案)
			refData1 = BDInfoDataCache.getInstance().queryBdinfoAll(sOrgbook);
			// With no document types the method returns before any attribute entries are added,
			// leaving only the blank and subject entries.
			if (refData1 == null || refData1.length == 0)
				return;
			showName = new String[refData1.length];
			String[] pks_bdinfo = new String[refData1.length];
			IDocAttribute docAttrInstance = GLPubProxy.getRemoteIDocAttribute();
			// Each document type is added with its BdinfoVO as user data, and its pk is collected
			// for the attribute lookup.
			for (int i = 0; i < showName.length; i++) {
				showName[i] = refData1[i].getDispName();
				pks_bdinfo[i] = refData1[i].getPk_bdinfo();
				getcbQryObj().addItem(showName[i], refData1[i]);
			}

			// Visible auxiliary attributes are fetched in one remote call for all document pks and
			// the corp of the org book.
			HashMap<String, AssAttributeVO[]> attrMap = docAttrInstance.findVisibleAttrsByDocsAndCorp(pks_bdinfo, getPk_corp(sOrgbook));

			if (attrMap != null) {
				Iterator<String> pkKeysIter = attrMap.keySet().iterator();
				AssAttributeVO[] tempVOs = null;
				while (pkKeysIter.hasNext()) {
					tempVOs = attrMap.get(pkKeysIter.next());
					if (tempVOs != null && tempVOs.length > 0) {
						// Each document with attributes gets one entry, named after the document
						// plus the attribute suffix, carrying its AssAttributeVO array as user
						// data. Entries follow the HashMap's iteration order, not the order of
						// refData1.
						getcbQryObj().addItem(tempVOs[0].getAssDocName() + GlPubLangConstant.$_2002GL57_UPP2002gl57_000000,
								tempVOs);
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void refresh(String orgbook) {
		this.setPk_orgbook(orgbook);
		// The model is kept unless setTableModel is called first, so the existing rows survive a
		// change of org book while the combo list and the reference cache are rebuilt.
		initialize();
	}

	/**
	 * 设置 hashTblRefValues 特性值。
	 * 
	 * @param newHashTblRefValues
	 *            java.util.Hashtable
	 */
	public void setHashTblRefValues(Hashtable newHashTblRefValues) {
		hashTblRefValues = newHashTblRefValues;
	}

	/**
	 * 设置 pk_orgbook 特性值。
	 * 
	 * @param newPk_orgbook
	 *            pk_orgbook
	 */
	public void setPk_orgbook(String newPk_orgbook) {
		pk_orgbook = newPk_orgbook;
	}

	/**
	 * 清空表格模型，下次取用时重建
	 */
	public void setTableModel() {
		// The next getTableModel call then builds ten new empty rows.
		m_tableModel = null;
	}

	//设置业务单据的值域参照
	private void setValueRef(int row) {
		try {
			GLQueryObj[] glQryvo = getTableModel().getQuryObjVOs();
			int i = 0; 
			// Finds the document type of the row by display name; the index reaches
			// refData1.length when there is no match.
			for (i = 0; i < refData1.length; i++)
				if (glQryvo[row].getType().equals(refData1[i].getDispName()))
					break;

			BdinfoVO bdinfoVO = refData1[i];
			String strNodeName = bdinfoVO.getRefnodename(); //参照节点号
			String strBdName = bdinfoVO.getDispName(); //档案名称
			String strBdInfo = bdinfoVO.getPk_bdinfo(); //档案pk

			String sCorpPk = getPk_corp(getPk_orgbook());
			// Cache key is the org book pk plus the document name, so each book keeps its own
			// panel for each document.
			String key = getPk_orgbook() + strBdName;

			if (!hashTblRefValues.containsKey(key)) {
				AssRefPanel assrefTemp = null;
				try {
					assrefTemp = new AssRefPanel(strBdInfo, sCorpPk);
					assrefTemp.setSealedDataButtonShow(true);
					// With a reference node name the panel keeps the model it built for the
					// document pk and corp, and only the sealed-data and multi-select settings are
					// applied.
					if (strNodeName != null && !strNodeName.trim().equals("")) {
						assrefTemp.getRefModel().setSealedDataShow(true);
						assrefTemp.setMultiSelectedEnabled(true);
					} else {
						if (bdinfoVO.getSelfrefclass() != null) { //自定义参照类
							// Custom archives load the named DefaultDefdocRefModel class by
							// reflection and bind it to the archive definition and the corp of the
							// org book.
							if (bdinfoVO.getIsdef() != null && bdinfoVO.getIsdef().booleanValue()) { //自定义档案
								DefaultDefdocRefModel refModel = (DefaultDefdocRefModel) java.lang.Class.forName(
										bdinfoVO.getSelfrefclass()).newInstance();
								refModel.setPkdefdef(bdinfoVO.getPk_defdef());
								assrefTemp.setIsCustomDefined(true);
								refModel.setPk_corp(sCorpPk);
								assrefTemp.setRefModel(refModel);
								assrefTemp.getRefModel().setSealedDataShow(true);
								assrefTemp.setMultiSelectedEnabled(true);

							} else {
								Class classTemp = Class.forName(bdinfoVO.getSelfrefclass());
								try {
									Constructor cs = null;
									AbstractRefModel model;
									try {
										// Other self-defined ref classes are first built with a
										// String constructor given the login corporation's pk,
										// falling back to the no-argument constructor. Either way
										// the corp of the org book is then set on the model.
										cs = classTemp.getConstructor(new Class[] { String.class });
										model = (AbstractRefModel) cs.newInstance(new String[] { ClientEnvironment
												.getInstance().getCorporation().getPk_corp() });
									} catch (NoSuchMethodException ee) {
										model = (AbstractRefModel) classTemp.newInstance();
									}
									assrefTemp.setIsCustomDefined(true);
									assrefTemp.setRefModel(model);
									assrefTemp.getRefModel().setSealedDataShow(true);
									assrefTemp.setMultiSelectedEnabled(true);
									assrefTemp.getRefModel().setPk_corp(sCorpPk);
								} catch (Exception ee) {
									throw ee;
								}
							}
						} else { //常规档案
							// Ordinary documents get a generic two-field code and name reference
							// built from the table metadata in BdinfoVO.
							RefModel model = new RefModel();
							model.setDefaultFieldCount(2);
							model.setTableName(bdinfoVO.getBdname());
							model.setBlurFields(new String[] { bdinfoVO.getCodefieldname() });
							model.setFieldCode(new String[] { bdinfoVO.getCodefieldname(), bdinfoVO.getNamefieldname() });
							model.setHiddenFieldCode(new String[] { bdinfoVO.getTablepkname() });

							// This second call replaces the bdname set above, so the physical
							// table name is the one used.
							model.setTableName(bdinfoVO.getTablename());
							model.setPkFieldCode(bdinfoVO.getTablepkname());
							// Limits rows to the corp of the org book, e.g. corp field pk_corp and
							// corp 1001 give pk_corp ='1001'; without a corp field there is no
							// restriction.
							if (bdinfoVO.getCorpfieldname() != null)
								model.setWherePart(bdinfoVO.getCorpfieldname() + " ='" + sCorpPk + "'");
							assrefTemp.setRefModel(model);
							assrefTemp.setIsCustomDefined(true);
							assrefTemp.getRefModel().setSealedDataShow(true);
							assrefTemp.setMultiSelectedEnabled(true);
						}
					}
					assrefTemp.setTreeGridNodeMultiSelected(true); //增加设置多选属性
					// The panel is cached before it is installed, so later edits of the same
					// document reuse it.
					hashTblRefValues.put(key, assrefTemp);
					getTable().getColumn(
							NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000230")).setCellEditor(
							assrefTemp);
				} catch (Exception e) {
					// On failure nothing is cached and the range column gets an editor that refuses
					// every edit, so the next edit tries again.
					Logger.error(bdinfoVO.getRefnodename() + "初始化错误", e);
					getTable().getColumn(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000230")).setCellEditor(
							new javax.swing.DefaultCellEditor(new javax.swing.JTextField()) {
								public boolean isCellEditable(java.util.EventObject anEvent) {
									return false;
								}
							});
				}

			} else {
				getTable().getColumn(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000230")).setCellEditor(
						(AssRefPanel) hashTblRefValues.get(key));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
	
	//设置辅助属性的值域参照
	private void setAttrRef(int row){
		GLQueryObj[] glQryvo = getTableModel().getQuryObjVOs();
		GlComboBox cbQueryO = getcbQryObj();
		int selectedIndex=0;
		
		// Finds the combo entry whose item text equals the row's type, which setValueAt set to the
		// attribute entry's name.
		for (selectedIndex = 0; selectedIndex < cbQueryO.getItemCount(); selectedIndex++)
			if (glQryvo[row].getType().equals(cbQueryO.getItemAt(selectedIndex)))
				break;
		
		String name = cbQueryO.getItemAt(selectedIndex).toString();
		AssAttributesRefTbCellEditor attrsEditor = null;
		String strPKOrgBook = getPk_orgbook();
		String strPKCorp = getPk_corp(strPKOrgBook);
		// Keyed by corp rather than org book, so books of the same corp share one attribute editor
		// for each entry.
		String key = strPKCorp + name; //公司pk + 查询属性名称
		if (!hashTblRefValues.containsKey(key)) {
			attrsEditor = new AssAttributesRefTbCellEditor();
			// The editor gets the AssAttributeVO array that initData attached to the entry,
			// together with the corp and the org book.
			attrsEditor.setAttrs((AssAttributeVO[]) cbQueryO.getUserData(selectedIndex));
			attrsEditor.setPkCorp(strPKCorp);
			attrsEditor.setPkGlOrgBook(strPKOrgBook);
			hashTblRefValues.put(key, attrsEditor);
		}else attrsEditor = (AssAttributesRefTbCellEditor) hashTblRefValues.get(key);
		getTable().getColumn(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000230")).setCellEditor(
				attrsEditor);
		
	}

	public void editingCanceled(ChangeEvent e) {
	}

	public void editingStopped(ChangeEvent e) {
	}

	private AssRefPanel getAssRefP(String strKey) {
		if (ivjAssRefPanel1 == null) {
			try {
				ivjAssRefPanel1 = new AssRefPanel();
				ivjAssRefPanel1.setName("AssRefPanel1");
				ivjAssRefPanel1.setLocation(328, 180);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAssRefPanel1;
	}

	public String getPk_corp(String Pk_orgbook) {
		String corp = null;
		try {
			corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Returns null when the corp lookup throws; the exception is only printed.
		return corp;
	}

	/**
	 * @return Returns the refData1.
	 */
	protected BdinfoVO[] getRefData1() {
		return refData1;
	}

	/**
	 * 获取多版本相关信息
	 */
	public String[] getVerInfo() {
		// setValueAt and isCellEditable read the first two elements when building the versioned
		// subject reference.
		return verInfo;
	}

	/**
	 * Takes effect on the next subject edit only if no panel is cached yet for that version
	 * string.
	 */
	public void setVerInfo(String[] verInfo) {
		this.verInfo = verInfo;
	}

}
