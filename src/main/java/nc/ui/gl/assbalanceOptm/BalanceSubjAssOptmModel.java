package nc.ui.gl.assbalanceOptm;

import nc.itf.gl.accbook.IBillInfo;
import nc.itf.gl.accbook.IBillModel;
import nc.pub.gl.query.GlQueryVOContainer;
import nc.ui.gl.assattriquerybalance.AssBlcResultGetter;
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
		if (ctn == null)
			return 0;
		return ctn.getVKeys() != null ? ctn.getVKeys().size() : ctn.getSize();
	}

	/**
	 * The settled rows of page i. A container with keys holds the raw rows of all pages (the
	 * result was not restricted); otherwise each page was settled when it was built.
	 */
	public BalanceSubjAssBSVO[] getPage(GlQueryVOContainer ctn, int i, GlQueryVO query) throws Exception {
		if (ctn.getVKeys() == null)
			return (BalanceSubjAssBSVO[]) ctn.getBalaceVOsAt(i);
		BalanceSubjAssBSVO[] all = (BalanceSubjAssBSVO[]) ctn.getVos();
		return new BlnSbjAssMdlSttl().getSettleedDatas(
				AssBlcResultGetter.getBlnVOsByQryVOs((String) ctn.getVKeys().elementAt(i), all), query);
	}
}
