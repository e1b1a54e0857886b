package nc.ui.gl.subjassbalancebooks;

import nc.ui.gl.balancebooks.ButtonKeyPos;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.UIDialog;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * The subject-assistant balance book's work area: the balance book's view with this book's query
 * dialog (subjects and assistant values) and model. The buttons stand in the order query, detail,
 * ledger, print, list per org book, return, subject display mode, foreign names, refresh.
 */
public class BalancebookView extends nc.ui.gl.balancebooks.BalancebookView {
	private static final long serialVersionUID = 1L;

	private static final int[] POS = { ButtonKeyPos.intPosQRY, ButtonKeyPos.intPosDetail, ButtonKeyPos.intPosTriAcc,
			ButtonKeyPos.intPosPrint, ButtonKeyPos.intPosMultiOrg, ButtonKeyPos.intPosReturn, ButtonKeyPos.intPosDispMode,
			ButtonKeyPos.intPosForeign, ButtonKeyPos.intPosRefresh };

	private final BalancebooksModel assModel = new BalancebooksModel();
	private QueryDlg assQueryDlg;

	public BalancebookView(ToftPanel toftPanel) {
		super(toftPanel);
	}

	public QueryDlg getAssQueryDlg() {
		if (assQueryDlg == null)
			assQueryDlg = new QueryDlg(this, null, "20023005");
		return assQueryDlg;
	}

	@Override
	protected GlQueryVO askQuery() {
		return getAssQueryDlg().showModal() == UIDialog.ID_OK ? getAssQueryDlg().getqryVO() : null;
	}

	@Override
	protected BalanceBSVO[] compute(GlQueryVO p_qryVO) throws Exception {
		return (BalanceBSVO[]) assModel.dealQuery(p_qryVO);
	}

	@Override
	public void tackleBnsEvent(int pos) throws Exception {
		super.tackleBnsEvent(POS[pos]);
	}
}
