package nc.ui.gl.assattributebanlance;

import nc.ui.gl.assattriquerybalance.AssBlnMultiPageRltGetter;
import nc.ui.gl.assattriquerybalance.GlQueryVOAssTool;
import nc.ui.gl.assbalanceOptm.BalanceSubjAssOptmModel;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * The assistant-attribute balance's model: the pages of the attribute query (its attribute
 * values as assistant items) and their settled rows, as the assistant balance's.
 */
public class BalanceSubjAssModel extends BalanceSubjAssOptmModel {
	public Object dealQuery(GlQueryVO query) throws Exception {
		return new AssBlnMultiPageRltGetter().query(null, query);
	}

	/** The page's query: its items those of the result (attributes included); "" is the one page. */
	protected GlQueryVO getPageQuery(GlQueryVO page, String key) throws Exception {
		GlQueryVOAssTool.suplyCurrentGlQueryVOForResult(page);
		return key.length() == 0 ? page : GlQueryVOAssTool.getGlQueryVOMultiPage(null, page, key);
	}
}
