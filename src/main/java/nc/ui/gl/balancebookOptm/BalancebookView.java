package nc.ui.gl.balancebookOptm;

import nc.bs.logging.Logger;
import nc.ui.gl.balancebooks.ButtonKeyPos;
import nc.ui.pub.ToftPanel;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * The optimised balance book's work area: the balance book's view, whose buttons stand in the
 * order query, detail, ledger, assistant, print, list per org book, return (no refresh).
 */
public class BalancebookView extends nc.ui.gl.balancebooks.BalancebookView {
	private static final long serialVersionUID = 1L;

	private static final int[] POS = { ButtonKeyPos.intPosQRY, ButtonKeyPos.intPosDetail, ButtonKeyPos.intPosTriAcc,
			ButtonKeyPos.intPosAux, ButtonKeyPos.intPosPrint, ButtonKeyPos.intPosMultiOrg, ButtonKeyPos.intPosReturn };

	private final ToftPanel toftPanel;

	public BalancebookView(ToftPanel toftPanel) {
		super(toftPanel);
		this.toftPanel = toftPanel;
	}

	@Override
	public void tackleBnsEvent(int pos) throws Exception {
		super.tackleBnsEvent(POS[pos]);
	}

	/** A linked query: its failure is shown, not thrown. */
	@Override
	public void doQueryAction(GlQueryVO qryVO) {
		try {
			super.doQueryAction(qryVO);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			if (toftPanel != null)
				toftPanel.showErrorMessage(e.getMessage());
		}
	}
}
