package nc.ui.gl.assbalance;

import java.awt.BorderLayout;

import javax.swing.SwingConstants;

import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITablePane;
import nc.vo.gl.accbook.ColFormatVO;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;

/**
 * The table of the assistant balance: its fixed columns (fixTable, over a FixTableModel) beside
 * the scrolled columns (over a TableModel), both showing the same BalanceSubjAssBSVO rows.
 */
public class BalanceSubjAssUI extends UIPanel {
	private static final long serialVersionUID = 1L;

	public UITable fixTable;
	private final UITablePane tablePane = new UITablePane();
	private final TableModel m_TableModel = new TableModel();
	private final FixTableModel m_FixModel = new FixTableModel();

	public BalanceSubjAssUI() {
		super();
		setLayout(new BorderLayout());
		// no columns until the first page is shown
		TableFormatTackle none = new TableFormatTackle();
		none.setColFormatVO(new ColFormatVO[0]);
		m_FixModel.setFormatVO(none);
		m_TableModel.setFormatVO(none);
		fixTable = new UITable(m_FixModel);
		tablePane.getTable().setModel(m_TableModel);
		tablePane.setRowHeaderView(fixTable);
		add(tablePane, BorderLayout.CENTER);
	}

	public UITablePane getUITablePane() {
		return tablePane;
	}

	public TableModel getM_TableModel() {
		return m_TableModel;
	}

	/**
	 * Shows the rows of a page: subject and one column per assistant type of the query frozen,
	 * then the opening, the occurrence and the closing in local currency with their orientations.
	 */
	public void setTableData(TableDataModel model, GlQueryVO qryVO) throws Exception {
		IVoAccess[] rows = model.getData() == null ? new IVoAccess[0] : model.getData();
		BalanceSubjAssBSVO[] data = new BalanceSubjAssBSVO[rows.length];
		System.arraycopy(rows, 0, data, 0, rows.length);
		AssVO[] types = qryVO.getAssVos() == null ? new AssVO[0] : qryVO.getAssVos();
		java.util.List<ColFormatVO> cols = new java.util.ArrayList<ColFormatVO>();
		cols.add(col(45, "科目编码", true, 0, null));
		cols.add(col(46, "科目名称", true, 0, null));
		for (int i = 0; i < types.length; i++)
			cols.add(col(0, types[i].getChecktypename(), true, 0, new int[] { i, 4 }));
		int[] keys = { 35, 6, 10, 14, 18, 36, 30, 34 };
		String[] names = { "期初方向", "期初借方", "期初贷方", "本期借方", "本期贷方", "期末方向", "期末借方", "期末贷方" };
		for (int i = 0; i < keys.length; i++)
			cols.add(col(keys[i], names[i], false, keys[i] >= 35 ? 0 : 69, null));
		TableFormatTackle format = new TableFormatTackle();
		format.setColFormatVO(cols.toArray(new ColFormatVO[cols.size()]));
		m_FixModel.setFormatVO(format);
		m_FixModel.setData(data);
		m_TableModel.setFormatVO(format);
		m_TableModel.setCurrtypePks(model.getLocCurrTypePK(), model.getAuxCurrTypePK(), model.getLocCurrTypePK());
		m_TableModel.setData(data);
		m_FixModel.fireTableStructureChanged();
		m_TableModel.fireTableStructureChanged();
	}

	private static ColFormatVO col(int key, String name, boolean frozen, int type, Object userData) {
		ColFormatVO c = new ColFormatVO();
		c.setColKey(key);
		c.setColName(name);
		c.setColWidth(90);
		c.setFrozen(frozen);
		c.setVisiablity(true);
		c.setAlignment(type == 0 ? SwingConstants.LEFT : SwingConstants.RIGHT);
		c.setDataType(type);
		c.setUserData(userData);
		return c;
	}
}
