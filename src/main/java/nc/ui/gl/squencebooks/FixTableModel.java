package nc.ui.gl.squencebooks;

import javax.swing.table.AbstractTableModel;

import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.glcom.displayformattool.DispnameModeSwitchUtil;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.vo.glcom.ass.AssVO;
import nc.vo.gl.squencebooks.SquenceVO;

/**
 * The sequence book's fixed columns (the first getFixedSize columns of the format); the subject
 * name column (key 7) shows the entry's subject (key 22) in the chosen display mode (none on the
 * total row, which has no name), the assistant column (key 43) the entry's assistant values as text.
 */
@SuppressWarnings("serial")
public class FixTableModel extends AbstractTableModel {
	private TableFormatTackle vo = new TableFormatTackle();

	private SquenceVO[] data = new SquenceVO[0];

	private String pk_glorgbook;

	private Integer subjDispMode = null;

	private boolean subjDispForeign = false;

	public void setFormatVO(TableFormatTackle vo) {
		this.vo = vo;
		fireTableStructureChanged();
	}

	public void setData(SquenceVO[] data) {
		this.data = data == null ? new SquenceVO[0] : data;
		fireTableDataChanged();
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public int switchDispMode() {
		subjDispMode = DispnameModeSwitchUtil.switchDispMode(subjDispMode);
		fireTableDataChanged();
		return subjDispMode;
	}

	public boolean switchForeign() {
		subjDispForeign = !subjDispForeign;
		fireTableDataChanged();
		return subjDispForeign;
	}

	public int getColumnCount() {
		return vo.getColFormatVOs() == null ? 0 : vo.getFixedSize();
	}

	public String getColumnName(int col) {
		return vo.getColFormatVOs()[col].getColName();
	}

	public int getRowCount() {
		return data.length;
	}

	public Object getValueAt(int row, int col) {
		int key = vo.getColFormatVOs()[col].getColKey();
		Object pk_accsubj = data[row].getValue(22);
		if (key == 7 && pk_accsubj != null && data[row].getValue(7) != null)
			return DispnameModeSwitchUtil.getSubjDispNameGL000(subjDispMode, subjDispForeign,
					AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_glorgbook, pk_accsubj.toString()));
		if (data[row].getValue(key) instanceof AssVO[])
			return ShowContentCenter.getShowAss(pk_glorgbook, (AssVO[]) data[row].getValue(key));
		return data[row].getValue(key);
	}
}
