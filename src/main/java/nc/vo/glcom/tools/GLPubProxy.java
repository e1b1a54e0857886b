/*
 * Gives callers one static getter per ledger service interface, each going through the shared
 * lookup helper, which asks the NCLocator singleton for the object registered under that
 * interface's fully qualified name. The class holds no fields, so nothing is cached: every getter
 * call does a fresh locator lookup and hands back whatever the locator returns for that name.
 * Callers call the getter each time they need a service; there is no setup step or order of calls.
 */
package nc.vo.glcom.tools;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.accbook.ICommAccBookPub;
import nc.itf.gl.accbook.IRemoteBillModel;
import nc.itf.gl.accbook.ISubjChoose;
import nc.itf.gl.accbookprint.IPrintDeal;
import nc.itf.gl.assattriquerybalance.IDocAttribute;
import nc.itf.gl.extendreport.IExtendReport;
import nc.itf.gl.multibooks.IMultiBooks;
import nc.itf.gl.pub.IFreevaluePub;
import nc.itf.gl.pub.IGlPeriod;
import nc.itf.gl.querymodel.IQueryExtendReport;
import nc.itf.gl.uicfg.IVoucherConfig;
import nc.itf.gl.voucher.ICommonvoucher;
import nc.itf.gl.voucher.IVoucher;
import nc.itf.gl.voucher.IVoucherAudit;
import nc.itf.gl.voucher.IVoucherList;
import nc.itf.gl.voucher.IVoucherQuery;
import nc.itf.gl.voucher.IVoucherSign;
import nc.itf.gl.voucher.IVoucherTally;
import nc.itf.gl.voucheradjust.IVoucherAdjust;
import nc.itf.glcom.para.IGlPara;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;

/**
 * The ledger's public services, as the locator hands them out by interface name.
 */
public class GLPubProxy {
	/**
	 * The key is Class.getName(), for example "nc.itf.gl.voucher.IVoucher". Class.cast lets a null
	 * result through as null, and it throws ClassCastException if the registered object does not
	 * implement the interface, so a wrong registration fails here rather than later at a method
	 * call.
	 */
	static <T> T lookup(Class<T> itf) {
		return itf.cast(NCLocator.getInstance().lookup(itf.getName()));
	}

	public static ICommAccBookPub getRemoteCommAccBookPub() {
		return lookup(ICommAccBookPub.class);
	}

	public static IVoucher getRemoteVoucher() {
		return lookup(IVoucher.class);
	}

	public static IVoucherQuery getRemoteIVoucherQuery() {
		return lookup(IVoucherQuery.class);
	}

	public static IVoucherList getRemoteVoucherList() {
		return lookup(IVoucherList.class);
	}

	public static IVoucherSign getRemoteVoucherSign() {
		return lookup(IVoucherSign.class);
	}

	public static IVoucherAudit getRemoteVoucherAudit() {
		return lookup(IVoucherAudit.class);
	}

	public static IVoucherTally getRemoteVoucherTally() {
		return lookup(IVoucherTally.class);
	}

	public static ICommonvoucher getRemoteCommonvoucher() {
		return lookup(ICommonvoucher.class);
	}

	public static IVoucherAdjust getRemoteVoucherAdjust() {
		return lookup(IVoucherAdjust.class);
	}

	public static IVoucherConfig getRemoteVoucherConfig() {
		return lookup(IVoucherConfig.class);
	}

	public static IFreevaluePub getRemoteFreevaluePub() {
		return lookup(IFreevaluePub.class);
	}

	public static IGlPara getRemoteGlPara() {
		return lookup(IGlPara.class);
	}

	public static IGlPeriod getRemoteGlPeriod() {
		return lookup(IGlPeriod.class);
	}

	public static IPrintDeal getRemoteGlPrintDeal() {
		return lookup(IPrintDeal.class);
	}

	public static IMultiBooks getRemoteMulti() {
		return lookup(IMultiBooks.class);
	}

	public static IExtendReport getRemoteExtendRpt() {
		return lookup(IExtendReport.class);
	}

	/**
	 * This is a separate service from the one getRemoteExtendRpt returns: it looks up
	 * IQueryExtendReport, not IExtendReport.
	 */
	public static IQueryExtendReport getRemoteQuryExtendRpt() {
		return lookup(IQueryExtendReport.class);
	}

	public static ISubjChoose getRemoteSubjChoose() {
		return lookup(ISubjChoose.class);
	}

	/**
	 * It uses the same lookup path as the getRemote getters, despite the different naming.
	 */
	public static IAccsubjDataQuery getAccsubjDataQuery() {
		return lookup(IAccsubjDataQuery.class);
	}

	public static IDocAttribute getRemoteIDocAttribute() {
		return lookup(IDocAttribute.class);
	}

	public static IRemoteBillModel getIRemoteBillModel() {
		return lookup(IRemoteBillModel.class);
	}
}
