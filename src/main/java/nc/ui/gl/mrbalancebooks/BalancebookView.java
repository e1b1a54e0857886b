package nc.ui.gl.mrbalancebooks;

import nc.ui.gl.IDetailView;
import nc.ui.gl.balancebooks.ButtonKeyPos;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.UIDialog;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * The multi-org balance book's work area: the balance book's view with this book's query dialog
 * and model, which sums the org books of an organisation, shown as a tree table of subjects and
 * their org books in NewBalancebookUI (a double click opens the detail book). The buttons stand
 * in the order query, detail, ledger, assistant, print, list per org book, return.
 */
public class BalancebookView extends nc.ui.gl.balancebooks.BalancebookView implements IDetailView {
	private static final long serialVersionUID = 1L;

	private static final int[] POS = { ButtonKeyPos.intPosQRY, ButtonKeyPos.intPosDetail, ButtonKeyPos.intPosTriAcc,
			ButtonKeyPos.intPosAux, ButtonKeyPos.intPosPrint, ButtonKeyPos.intPosMultiOrg, ButtonKeyPos.intPosReturn };

	private final MrBalancebooksModel mrModel = new MrBalancebooksModel();
	private final ToftPanel toftPanel;
	private QueryDlg mrQueryDlg;
	private NewBalancebookUI newBalancebookUI;

	public BalancebookView(ToftPanel toftPanel) {
		super(toftPanel);
		this.toftPanel = toftPanel;
		removeAll();
		add(getNewBalancebookUI(), java.awt.BorderLayout.CENTER);
		getNewBalancebookUI().addNewbalancebookViewListener(this);
	}

	public NewBalancebookUI getNewBalancebookUI() {
		if (newBalancebookUI == null)
			newBalancebookUI = new NewBalancebookUI();
		return newBalancebookUI;
	}

	public QueryDlg getMrQueryDlg() {
		if (mrQueryDlg == null)
			mrQueryDlg = new QueryDlg(this, null, "20023005");
		return mrQueryDlg;
	}

	@Override
	protected GlQueryVO askQuery() {
		return getMrQueryDlg().showModal() == UIDialog.ID_OK ? getMrQueryDlg().getqryVO() : null;
	}

	@Override
	protected BalanceBSVO[] compute(GlQueryVO p_qryVO) throws Exception {
		return (BalanceBSVO[]) mrModel.dealQuery(p_qryVO);
	}

	@Override
	protected void showData(BalanceBSVO[] vos, GlQueryVO p_qryVO) {
		// a row sums the query's span and carries its start year (key 64, the year column), which a
		// query over several years reads
		for (int i = 0; vos != null && i < vos.length; i++)
			vos[i].setValue(64, p_qryVO.getYear());
		getNewBalancebookUI().setTableData(vos, p_qryVO);
	}

	@Override
	protected BalanceBSVO getSelectedVO() throws Exception {
		int row = getNewBalancebookUI().getSelectedRow();
		return row < 0 ? null : getNewBalancebookUI().getBridge().getDataVoAt(row);
	}

	/** The tree table's rows in its shown columns, under their shown names, as their renderers show them. */
	@Override
	protected javax.swing.table.TableModel getPrintModel() {
		javax.swing.JTable t = getNewBalancebookUI().getReportBase().getBillTable();
		javax.swing.table.DefaultTableModel m = new javax.swing.table.DefaultTableModel(t.getRowCount(), 0);
		for (int c = 0; c < t.getColumnCount(); c++) {
			Object[] col = new Object[t.getRowCount()];
			for (int r = 0; r < col.length; r++)
				col[r] = ((javax.swing.JLabel) t.prepareRenderer(t.getCellRenderer(r, c), r, c)).getText();
			m.addColumn(t.getColumnModel().getColumn(c).getHeaderValue(), col);
		}
		return m;
	}

	@Override
	public void tackleBnsEvent(int pos) throws Exception {
		super.tackleBnsEvent(POS[pos]);
	}

	public void openDetails() {
		try {
			super.tackleBnsEvent(ButtonKeyPos.intPosDetail);
		} catch (Exception e) {
			toftPanel.showErrorMessage(e.getMessage());
		}
	}
}
