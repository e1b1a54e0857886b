/*
 * Builds one fixed set of voucher toolbar buttons as public static fields and hands out subsets of
 * them by function name. Each field is created during class initialization, so each label is
 * looked up through NCLangRes only once and stays in that language for the life of the loaded
 * class. getButtons maps a function-name string to a new array holding references to these shared
 * instances. Every screen that asks for buttons therefore gets the same objects, and any state a
 * caller sets on a button is seen by every other holder of it. Names that match no branch fall
 * back to a one-button array.
 */
package nc.ui.gl.vouchercard;

import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;

/**
 * Holds no instance state; every member is static, so the class is used without being constructed.
 * The fields are not final, so reassigning one changes what every later getButtons call puts in
 * that slot.
 */
public class VoucherButtonLoader {
	/**
	 * Every button here is built the same way: the first two arguments get the identical localized
	 * lookup from NCLangRes (module id, then resource key), the third is the constant 2, and the
	 * fourth is a fixed Chinese literal that does not follow the user's language. Only this field
	 * and m_bnForward read from module 2002100555; all the others read from 20021005.
	 */
	public static ButtonObject m_bnNext= new ButtonObject(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000053")/*下一页*/ ,NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000053")/*下一页*/,2,"下一页");
	/**
	 * Together with m_bnNext right after it, this button opens every array getButtons returns,
	 * except the viewvoucher one and the fallback for unmatched names.
	 */
	public static ButtonObject m_bnForward= new ButtonObject(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000054")/*上一页*/,NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000054")/*上一页*/,2,"上一页");
	public static ButtonObject m_bnAdd=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000001")/* 增行*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000001")/*增行*/,2,"增行");
	public static ButtonObject m_bnDelete=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000002")/* 删行*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000002")/*删行*/,2,"删行");
	public static ButtonObject m_bnCopy=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000003")/* 复制*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000003")/*复制*/,2,"复制");
	public static ButtonObject m_bnPaste=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000004")/* 粘贴*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000004")/*粘贴*/,2,"粘贴");
	public static ButtonObject m_bnLocate=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000005")/* 定位*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000005")/*定位*/,2,"定位");
	public static ButtonObject m_bnConvert=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000006")/* 转换*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000006")/*转换*/,2,"转换");
	public static ButtonObject m_bnBalance=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000007")/* 结算*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000007")/*结算*/,2,"结算");
	public static ButtonObject m_bnBudget=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000008")/* 预算*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000008")/*预算*/,2,"预算");
	public static ButtonObject m_bnSetCommon=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000009")/* 设为常用*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000009")/*设为常用*/,2,"设为常用");
	public static ButtonObject m_bnLoadCommon=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000010")/* 调用常用*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000010")/*调用常用*/,2,"调用常用");
	public static ButtonObject m_bnTempSave=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000011")/* 暂存*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000011")/*暂存*/,2,"暂存");
	public static ButtonObject m_bnPrint=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000012")/* 打印*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000012")/*打印*/,2,"打印");
	/**
	 * Separate from m_bnDelete, which is built from key 000002 and is the one the voucherbridge
	 * toolbar includes; this field uses key 000013.
	 */
	public static ButtonObject m_bnDel=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000013")/* 删除*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000013")/*删除*/,2,"删除");
	public static ButtonObject m_bnAbandon=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000014")/* 作废*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000014")/*作废*/,2,"作废");
	public static ButtonObject m_bnClearerror=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000015")/* 纠错*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000015")/*纠错*/,2,"纠错");
	public static ButtonObject m_bnSignerrorVoucher=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000016")/* 凭证标错*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000016")/*凭证标错*/,2,"凭证标错");
	public static ButtonObject m_bnSignerrorDetail=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000017")/* 分录标错*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000017")/*分录标错*/,2,"分录标错");
	public static ButtonObject m_bnSave=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000018")/* 保存*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000018")/*保存*/,2,"保存");
	public static ButtonObject m_bnSaveerror=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000019")/* 保存标错*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000019")/*保存标错*/,2,"保存标错");
	/**
	 * The only button present in every array getButtons returns, including the fallback. A caller
	 * can therefore count on at least this one entry for any non-null name.
	 */
	public static ButtonObject m_bnExit=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000020")/* 返回*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000020")/*返回*/,2,"返回");
	/**
	 * Placed only in the checkvoucher toolbar, after the three error-marking buttons
	 * (m_bnSignerrorVoucher, m_bnSignerrorDetail, m_bnSaveerror). m_bnSign and m_bnTally below are
	 * likewise limited to the signvoucher and tallyvoucher toolbars.
	 */
	public static ButtonObject m_bnCheck=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000021")/* 审核*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000021")/*审核*/,2,"审核");
	public static ButtonObject m_bnTally=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000022")/* 记账*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000022")/*记账*/,2,"记账");
	public static ButtonObject m_bnSign=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000023")/* 签字*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000023")/*签字*/,2,"签字");
	public static ButtonObject m_bnGrantor=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000024")/* 授权*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000024")/*授权*/,2,"授权");
	public static ButtonObject m_bnOutput=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000025")/* 导出*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000025")/*导出*/,2,"导出");
	public static ButtonObject m_bnCopyVoucher=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000026")/* 复制凭证*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000026")/*复制凭证*/,2,"复制凭证");
	/**
	 * Only the offsetvoucher toolbar includes this button. It sits after Forward and Next and
	 * ahead of Balance, Cash and Save.
	 */
	public static ButtonObject m_bnOffset=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000027")/* 冲销*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000027")/*冲销*/,2,"冲销");
	public static ButtonObject m_bnBill=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000028")/* 联查*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000028")/*联查*/,2,"联查");
	/**
	 * This field and m_bnQueryBalance below are built from the same key, UPP20021005-000029, so
	 * they show the same text. They are still two separate objects, so state set on one does not
	 * carry over to the other.
	 */
	public static ButtonObject m_bnCheckBalance=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000029")/* 联查余额*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000029")/*联查余额*/,2,"联查余额");
	public static ButtonObject m_bnDetail=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000030")/* 分录处理*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000030")/*分录处理*/,2,"分录处理");
	public static ButtonObject m_bnVoucher=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000031")/* 凭证处理*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000031")/*凭证处理*/,2,"凭证处理");
	public static ButtonObject m_bnCommon=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000032")/* 常用*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000032")/*常用*/,2,"常用");
	public static ButtonObject m_bnCash=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000033")/* 现金流量*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000033")/*现金流量*/,2, "现金流量");
	public static ButtonObject m_bnImage = new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000034")/* 原始凭单*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000034")/*原始凭单*/,2, "原始凭单");
	public static ButtonObject m_bnQueryBalance = new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000029")/* 联查余额*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000029")/*联查余额*/,2, "联查余额");
	public static ButtonObject m_bnVerify=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000035")/* 核销信息*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000035")/*核销信息*/,2, "核销信息");
	
	//即时核销
	public static ButtonObject m_bnRTVerify=new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000036")/* 即时核销*/,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000036")/*即时核销*/,2, "即时核销");

	/**
	 * Returns the toolbar buttons for the given voucher function node.
	 * @return nc.ui.pub.ButtonObject[]
	 * @param functionname java.lang.String
	 */
	public static ButtonObject[] getButtons(String functionname)
	{
		// functionname must be non-null: calling equals on null throws NullPointerException before
		// any branch is tested. Matching is exact and case-sensitive, and the first equal name
		// wins. For example, "queryvoucher" yields six buttons (Forward, Next, Convert, Bill,
		// Print, Exit), while "QueryVoucher" matches nothing and gets only m_bnExit. Each call
		// builds a new array, so a caller may reorder or replace its entries without affecting
		// other callers, but the elements are the shared static buttons. The viewvoucher branch
		// and the final else return the same one-element content.
		if (functionname.equals("preparevoucher"))
			return new ButtonObject[] {					m_bnForward,
				m_bnNext,
				m_bnCommon,
					m_bnDetail,
					m_bnConvert,
					 
					m_bnBalance,
					m_bnVoucher,
					m_bnCash,
					m_bnSave,
						m_bnBill,
					m_bnPrint,
					m_bnExit};
		else if (functionname.equals("voucherbridge"))
			return new ButtonObject[] {
				m_bnForward,
				m_bnNext,
				m_bnAdd,
				m_bnDelete,
				m_bnCopy,
				m_bnPaste,
				m_bnConvert,
				m_bnClearerror,
				m_bnSave,
				m_bnBill,
				m_bnPrint,
				m_bnExit };
		else if (functionname.equals("queryvoucher"))
			return new ButtonObject[] {
				m_bnForward,
				m_bnNext,
				m_bnConvert,
				m_bnBill,
				m_bnPrint,
				m_bnExit};
		else if (functionname.equals("checkvoucher"))
			return new ButtonObject[] {
				m_bnForward,
				m_bnNext,
				m_bnConvert,
				m_bnSignerrorVoucher,
				m_bnSignerrorDetail,
				m_bnSaveerror,
				m_bnCheck,
				m_bnBill,
				m_bnPrint,
				m_bnExit };
		else if (functionname.equals("signvoucher"))
			return new ButtonObject[] {m_bnForward, m_bnNext, m_bnConvert,m_bnBalance, m_bnSign,m_bnBill, m_bnPrint, m_bnExit };
		else if (functionname.equals("tallyvoucher"))
			return new ButtonObject[] {m_bnForward, m_bnNext, m_bnConvert, m_bnTally, m_bnPrint,m_bnBill, m_bnExit };
		else if (functionname.equals("copyvoucher"))
			return new ButtonObject[] {m_bnForward, m_bnNext,
				m_bnExit };
		else if (functionname.equals("offsetvoucher"))
			return new ButtonObject[] {
				m_bnForward,
				m_bnNext,
				m_bnOffset,
				m_bnBalance,
				m_bnCash,
				m_bnSave,
				m_bnExit};
		else if (functionname.equals("viewvoucher"))
			return new ButtonObject[] { m_bnExit };
		else
			return new ButtonObject[] { m_bnExit };
	}
}
