package nc.vo.gl.uicfg.voucher;
import nc.ui.gl.voucher.reg.VoucherFunctionRegister;
import nc.ui.glcom.displayformattool.DispnameModeSwitchUtil;
import nc.vo.gl.uicfg.ButtonRegistVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * Supplies the button layouts for the voucher screens, chosen by module code; each builder creates
 * new button objects on every call.
 */
public class VoucherConfigVO extends UIConfigVO{
	/**
	 * Maps a module code to its button set, testing codes in order and stopping at the first
	 * match; any code not listed, including an empty string, gets the bridge buttons.
	 */
	public static ButtonRegistVO[] createButtons(String modulecode) {
		// A null code yields null rather than the default set, so callers must handle a null
		// array.
		if (modulecode == null)
			return null;
		if (modulecode.equals("20021005"))
			return createPrepareButtons();
		if (modulecode.equals("20021010"))
			return createSignButtons();
		if (modulecode.equals("20021015"))
			return createCheckButtons();
		if (modulecode.equals("20021020"))
			return createTallyButtons();
		if (modulecode.equals("20021025"))
			return createQueryButtons();
		if (modulecode.equals("20021030"))
			return createOffsetButtons();
		// This code shares the prepare layout with 20021005, so both screens change together if
		// createPrepareButtons changes.
		if (modulecode.equals("20023040"))
			return createPrepareButtons();
		// Every code in this list gets the same view-bridge layout; adding a code here takes it
		// out of the default bridge fallback below.
		if (modulecode.equals("20023060") || modulecode.equals("20023030")
				|| modulecode.equals("2002305010")
				|| modulecode.equals("20023035")
				|| modulecode.equals("20023055")
				|| modulecode.equals("20023005")
				|| modulecode.equals("20023015")
				|| modulecode.equals("20023010")
				|| modulecode.equals("20021205")
				|| modulecode.equals("20023081")
				|| modulecode.equals("20023082")
				|| modulecode.equals("20023083")
				|| modulecode.equals("2002131005")
				|| modulecode.equals("2002131002")
				
				|| modulecode.equals("20023525")||modulecode.equals("20023515")||modulecode.equals("20023520")||modulecode.equals("20028002")
				||modulecode.equals("20028003")||modulecode.equals("20028001")||modulecode.equals("20028005")||modulecode.equals("20023530")||modulecode.equals("20028010"))
			return createViewBridgeButtons();
		// Only these three codes get the reduced reconcile set; everything else reaching this
		// point falls through to createBridgeButtons.
		if (modulecode.equals("2002130205")
				|| modulecode.equals("2002130210")
				|| modulecode.equals("2002130215"))
			return createReconcileButtons();
		else
			return createBridgeButtons();

	}

	/**
	 * Offers just print and return, with no navigation, audit or entry buttons.
	 */
	private static ButtonRegistVO[] createReconcileButtons() {
		ButtonRegistVO button_print = new ButtonRegistVO();
		button_print.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000012"));
		button_print.setButtonFuncCode("打印");
		button_print.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000012"));
		button_print.setButtonFunction("PRINTVOUCHER");
		ButtonRegistVO button_return = new ButtonRegistVO();
		button_return.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000020"));
		button_return.setButtonFuncCode("返回");
		button_return.setButtonTag(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000020"));
		button_return.setButtonFunction("EXIT");
		// The array order is the order returned to the caller.
		return new ButtonRegistVO[] { button_print, button_return };

	}

	/**
	 * Builds the audit screen's buttons; the voucher and entry groups each carry a child array,
	 * and the other buttons are returned at top level.
	 */
	public static ButtonRegistVO[] createCheckButtons() {

		// 首页
		ButtonRegistVO button_first = new ButtonRegistVO();
		// Name and tag read the same resource key, so the tag always equals the localized name;
		// the func code below is a fixed literal that does not change with the language resource.
		button_first.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("2002GL502", "UCH031"));
		button_first.setButtonFuncCode("首页");
		button_first.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002GL502", "UCH031"));
		button_first.setButtonFunction("FIRST");
		// Only the four paging buttons, locate and display settings get this special tag.
		button_first.setSpeTag("SpeIconBtn_");

		// 末页
		ButtonRegistVO button_last = new ButtonRegistVO();
		button_last.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002GL502", "UCH032"));
		button_last.setButtonFuncCode("末页");
		button_last.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002GL502", "UCH032"));
		button_last.setButtonFunction("LAST");
		button_last.setSpeTag("SpeIconBtn_");
		// 上一页
		ButtonRegistVO button_forward = new ButtonRegistVO();
		button_forward.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000685"));
		button_forward.setButtonFuncCode("上一页");
		button_forward.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000685"));
		button_forward.setButtonFunction("FORWARD");
		button_forward.setSpeTag("SpeIconBtn_");
		// 下一页
		ButtonRegistVO button_next = new ButtonRegistVO();
		button_next.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000687"));
		button_next.setButtonFuncCode("下一页");
		button_next.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000687"));
		button_next.setButtonFunction("NEXT");
		button_next.setSpeTag("SpeIconBtn_");
		
		// 定位
		ButtonRegistVO button_orientation = new ButtonRegistVO();
		button_orientation.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002GL502", "UPP2002GL502-000301")); // 定位 
		button_orientation.setButtonFuncCode("定位");
		button_orientation.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002GL502", "UPP2002GL502-000301")); // 定位 
		button_orientation.setButtonFunction("ORIENTATION");
		button_orientation.setSpeTag("SpeIconBtn_");
		
		
		// 转换
		ButtonRegistVO button_convert = new ButtonRegistVO();
		button_convert.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000006"));
		button_convert.setButtonFuncCode("转换");
		button_convert.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000006"));
		button_convert.setButtonFunction("CONVERT");

		// 审核
		ButtonRegistVO button_audit = new ButtonRegistVO();
		button_audit.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000021"));
		button_audit.setButtonFuncCode("审核");
		button_audit.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000021"));
		button_audit.setButtonFunction("CHECK");

		// 取消审核
		ButtonRegistVO button_unaudit = new ButtonRegistVO();
		button_unaudit.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000479"));
		button_unaudit.setButtonFuncCode("取消审核");
		button_unaudit.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000479"));
		button_unaudit.setButtonFunction("UNCHECK");

		// 凭证
		ButtonRegistVO button_voucher = new ButtonRegistVO();
		// No button function is set on this button; it only groups the child buttons attached to
		// it further down.
		button_voucher.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000542"));
		button_voucher.setButtonFuncCode("凭证");
		button_voucher.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000542"));

		// 联查单据
		ButtonRegistVO button_related = new ButtonRegistVO();
		button_related.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000688"));
		button_related.setButtonFuncCode("联查单据");
		button_related.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000688"));
		button_related.setButtonFunction("RELATEDBILL");

		// 原始凭单
		ButtonRegistVO button_relatedimage = new ButtonRegistVO();
		button_relatedimage.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000034"));
		button_relatedimage.setButtonFuncCode("原始凭单");
		button_relatedimage.setButtonTag(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000034"));
		button_relatedimage.setButtonFunction("VOUCHERIMAGE");
		
		//现金流量分析
		ButtonRegistVO btn_cfanalyze=new ButtonRegistVO();
		btn_cfanalyze.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000382"));
		btn_cfanalyze.setButtonFuncCode("现金流量分析");
		btn_cfanalyze.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000382"));
		btn_cfanalyze.setButtonFunction("CFANALYZE");
		
		// 差异分析
		ButtonRegistVO bn_diff = new ButtonRegistVO();
		bn_diff.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000743"));
		bn_diff.setButtonFuncCode("差异分析");
		bn_diff.setButtonFunction("差异分析");
		bn_diff.setButtonFunction(VoucherFunctionRegister.FUNCTION_DIFFANALYSIS);

		// 凭证标错
		ButtonRegistVO button_signerror = new ButtonRegistVO();
		button_signerror.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000016"));
		button_signerror.setButtonFuncCode("凭证标错");
		button_signerror.setButtonTag(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000016"));
		button_signerror.setButtonFunction("SIGNERROR");

		//汇总显示
		ButtonRegistVO button_sumDispaly = new ButtonRegistVO();
		button_sumDispaly.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000700"));
		button_sumDispaly.setButtonFuncCode("汇总显示");
		button_sumDispaly.setButtonTag(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000700"));
		button_sumDispaly.setButtonFunction("SHOWSUMDETAILS");
		
		//联查序时账
		ButtonRegistVO button_showSequenceBook = new ButtonRegistVO();
		button_showSequenceBook.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000698"));
		button_showSequenceBook.setButtonFuncCode("联查序时账");
		button_showSequenceBook.setButtonTag(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000698"));
		button_showSequenceBook.setButtonFunction("SHOWSEQUENCEBOOK");

		//联查来源凭证
		ButtonRegistVO button_showConvertSource = new ButtonRegistVO();
		button_showConvertSource.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000732"));
		button_showConvertSource.setButtonFuncCode("联查来源凭证");
		button_showConvertSource.setButtonTag(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000732"));
		button_showConvertSource.setButtonFunction("SHOWCONVERTSOURCE");
		//联查目的凭证
		ButtonRegistVO button_showConvertTarget = new ButtonRegistVO();
		button_showConvertTarget.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000733"));
		button_showConvertTarget.setButtonFuncCode("联查目的凭证");
		button_showConvertTarget.setButtonTag(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000733"));
		button_showConvertTarget.setButtonFunction("SHOWCONVERTTARGET");
		
		//科目显示方式转换按钮
		ButtonRegistVO bn_subjdisp_switch = new ButtonRegistVO();
		bn_subjdisp_switch.setButtonFuncCode("科目转换");
		// Name and tag come from a DispnameModeSwitchUtil constant rather than from the language
		// resource.
		bn_subjdisp_switch.setButtonTag(DispnameModeSwitchUtil.BTN_MODESWITCH);
		bn_subjdisp_switch.setButtonName(DispnameModeSwitchUtil.BTN_MODESWITCH);
		bn_subjdisp_switch.setButtonFunction("SUBJDISPSWITCH");

		//外文名称
		ButtonRegistVO bn_subjdisp_foreign = new ButtonRegistVO();
		bn_subjdisp_foreign.setButtonFuncCode("外文名称");
		bn_subjdisp_foreign.setButtonTag(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
		bn_subjdisp_foreign.setButtonName(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
		bn_subjdisp_foreign.setButtonFunction("SUBJDISPFOREIGN");
		
		// Child order is the order given here. The sequence-book button built in this section is
		// not placed under this group; it goes under the entry group.
		button_voucher
				.setChildButton(new ButtonRegistVO[] { button_related,button_relatedimage,btn_cfanalyze,
						button_signerror, button_sumDispaly,
						button_showConvertSource, button_showConvertTarget,bn_diff,
						bn_subjdisp_switch, bn_subjdisp_foreign });

		// 分录
		ButtonRegistVO button_record = new ButtonRegistVO();
		// Like the voucher group, this button has no button function and only holds the child
		// buttons set below.
		button_record.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000689"));
		button_record.setButtonFuncCode("分录");
		button_record.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000689"));

		// 联查余额
		ButtonRegistVO button_querybalance = new ButtonRegistVO();
		button_querybalance.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000029"));
		button_querybalance.setButtonFuncCode("联查余额");
		button_querybalance.setButtonTag(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000029"));
		button_querybalance.setButtonFunction("QUERYBALANCE");

		// 辅助信息
		ButtonRegistVO button_asist = new ButtonRegistVO();
		button_asist.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000697"));
		button_asist.setButtonFuncCode("辅助信息");
		button_asist.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000697"));
		button_asist.setButtonFunction("SHOWDETAILASSISTANTDIALOG");

		// 分录标错
		ButtonRegistVO button_signerrordetail = new ButtonRegistVO();
		button_signerrordetail.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000017"));
		button_signerrordetail.setButtonFuncCode("分录标错");
		button_signerrordetail.setButtonTag(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000017"));
		button_signerrordetail.setButtonFunction("SIGNERRORDETAIL");

		// 文档管理
		ButtonRegistVO buttonFileManage = new ButtonRegistVO();
		buttonFileManage.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000739"));
		buttonFileManage.setButtonFuncCode("文档管理");
		buttonFileManage.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000739"));
		buttonFileManage.setButtonFunction("FileManage");

		// The sequence-book button created earlier ends up here, among the entry children.
		button_record.setChildButton(new ButtonRegistVO[] { button_querybalance,
				button_asist, button_signerrordetail, button_showSequenceBook,
				buttonFileManage });

		// 保存标错
		ButtonRegistVO button_saveerror = new ButtonRegistVO();
		button_saveerror.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000019"));
		button_saveerror.setButtonFuncCode("保存标错");
		button_saveerror.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000019"));
		button_saveerror.setButtonFunction("SAVEERROR");

		// 刷新
		ButtonRegistVO button_refresh = new ButtonRegistVO();
		button_refresh.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000477"));
		button_refresh.setButtonFuncCode("刷新");
		button_refresh.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000477"));
		button_refresh.setButtonFunction("REFRESHVOUCHER");

		// 打印
		ButtonRegistVO button_print = new ButtonRegistVO();
		button_print.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000012"));
		button_print.setButtonFuncCode("打印");
		button_print.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000012"));
		button_print.setButtonFunction("PRINTVOUCHER");

		// 返回
		ButtonRegistVO button_return = new ButtonRegistVO();
		button_return.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000020"));
		button_return.setButtonFuncCode("返回");
		button_return.setButtonTag(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPP20021005-000020"));
		button_return.setButtonFunction("EXIT");
		
		// 凭证显示设置按钮
		ButtonRegistVO bn_vouconfigkey = new ButtonRegistVO();
		bn_vouconfigkey.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPT20021005-000201"));
		bn_vouconfigkey.setButtonFuncCode("显示设置");
		bn_vouconfigkey.setButtonTag(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021005", "UPT20021005-000201"));
		bn_vouconfigkey.setButtonFunction("SHOWSET");
		bn_vouconfigkey.setSpeTag("SpeIconBtn_");
		// Only buttons listed here or in a child array are returned, so a newly built button has
		// to be added to one of them. The paging buttons come out as first, forward, next, last,
		// which is not the order they were built in.
		return new ButtonRegistVO[] { button_convert, button_audit,
				button_unaudit, button_voucher,
				button_record,
				button_saveerror, button_refresh, button_print,button_return,
				button_first, button_forward, button_next, button_last ,button_orientation,bn_vouconfigkey};
	}

}
