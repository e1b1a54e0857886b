package nc.ui.gl.mrbalancebooks;

import nc.ui.gl.balancebooks.ButtonKeyPos;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.UIDialog;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * The multi-org balance book's work area: the balance book's view with this book's query dialog
 * and model, which sums the org books of an organisation. The buttons stand in the order query,
 * detail, ledger, assistant, print, list per org book, return.
 */
public class BalancebookView extends nc.ui.gl.balancebooks.BalancebookView {
	private static final long serialVersionUID = 1L;

	private static final int[] POS = { ButtonKeyPos.intPosQRY, ButtonKeyPos.intPosDetail, ButtonKeyPos.intPosTriAcc,
			ButtonKeyPos.intPosAux, ButtonKeyPos.intPosPrint, ButtonKeyPos.intPosMultiOrg, ButtonKeyPos.intPosReturn };

	private final MrBalancebooksModel mrModel = new MrBalancebooksModel();
	private QueryDlg mrQueryDlg;

	public BalancebookView(ToftPanel toftPanel) {
		super(toftPanel);
	}

	public QueryDlg getMrQueryDlg() {
		if (mrQueryDlg == null)
			mrQueryDlg = new QueryDlg(this);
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
	public void tackleBnsEvent(int pos) throws Exception {
		super.tackleBnsEvent(POS[pos]);
	}
}
