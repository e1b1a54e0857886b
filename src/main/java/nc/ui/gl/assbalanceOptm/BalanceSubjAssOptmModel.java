package nc.ui.gl.assbalanceOptm;

import nc.itf.gl.accbook.IBillInfo;
import nc.itf.gl.accbook.IBillModel;
import nc.pub.gl.query.GlQueryVOAssTool;
import nc.ui.gl.assattriquerybalance.AssBlcResultGetter;
import nc.ui.gl.assattriquerybalance.GlQueryVOContainer;
import nc.ui.gl.assbalance.AssBlnMultiPageRltGetter;
import nc.ui.gl.assbalance.BlnSbjAssMdlSttl;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * The assistant balance's model: a query gives the container of its pages (one per key of the
 * head objects); a page's rows come settled.
 */
public class BalanceSubjAssOptmModel implements IBillModel {

	public void addBillInfo(IBillInfo info) {
	}

	/** The pages of the query (a GlQueryVOContainer), or null when nothing is found. */
	public Object dealQuery(GlQueryVO query) throws Exception {
		return new AssBlnMultiPageRltGetter().query(null, query);
	}

	/** The number of pages of a container dealQuery answered. */
	public int getPageCount(GlQueryVOContainer ctn) {
		return ctn == null ? 0 : ctn.getSize();
	}

	/**
	 * The settled rows of page i. A page of a restricted result was settled when it was built;
	 * otherwise the container holds the raw rows of all pages, and the page is settled from them
	 * on first showing and kept.
	 */
	public BalanceSubjAssBSVO[] getPage(GlQueryVOContainer ctn, int i, GlQueryVO query) throws Exception {
		if (ctn.getBalaceVOsAt(i) == null && ctn.getVos() != null) {
			String key = (String) ctn.getVKeys().elementAt(i);
			GlQueryVO page = getPageQuery((GlQueryVO) query.clone(), key);
			ctn.setElementAt(page, new BlnSbjAssMdlSttl().getSettleedDatas(
					AssBlcResultGetter.getBlnVOsByQryVOs(key, (BalanceSubjAssBSVO[]) ctn.getVos()), page), i);
		}
		return (BalanceSubjAssBSVO[]) ctn.getBalaceVOsAt(i);
	}

	/** The query of the page of that key (its subject and assistant values). */
	protected GlQueryVO getPageQuery(GlQueryVO page, String key) throws Exception {
		GlQueryVOAssTool.suplyCurrentGlQueryVO(page);
		return GlQueryVOAssTool.getGlQueryVOMultiPage(page, key);
	}
}
