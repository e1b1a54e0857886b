package nc.vo.gl.uicfg.voucher;
import nc.ui.gl.voucher.reg.VoucherFunctionRegister;
import nc.ui.glcom.displayformattool.DispnameModeSwitchUtil;
import nc.vo.gl.uicfg.ButtonRegistVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * Voucher UI configuration; each call to createQueryButtons builds new button objects, so callers
 * never share instances between calls.
 */
public class VoucherConfigVO extends UIConfigVO {

	// Builds the voucher query toolbar buttons together with their child buttons.
	public static ButtonRegistVO[] createQueryButtons(){
		//1-1. 首页
		ButtonRegistVO bnf = new ButtonRegistVO();
		// Name and tag read the same resource key, so the tag is the localized caption too;
		// changing one key without the other makes them differ.
		bnf.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002GL502", "UCH031"));
		bnf.setButtonFuncCode("首页");
		bnf.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002GL502", "UCH031"));

		bnf.setButtonFunction("FIRST");
		// Only the navigation buttons and display settings get this special tag; the other buttons
		// leave it unset.
		bnf.setSpeTag("SpeIconBtn_");

		//1-2. 末页
		ButtonRegistVO bnl = new ButtonRegistVO();
		bnl.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002GL502", "UCH032"));
		bnl.setButtonFuncCode("末页"); // （业务）功能编号
		bnl.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002GL502", "UCH032"));
		bnl.setButtonFunction("LAST"); // 界面功能描述           
		bnl.setSpeTag("SpeIconBtn_");

		//2-1. 上一页
		ButtonRegistVO bn1 = new ButtonRegistVO();
		bn1.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000685"));
		bn1.setButtonFuncCode("上一页"); // （业务）功能编号
		bn1.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000685"));

		bn1.setButtonFunction("FORWARD"); // 界面功能描述           
		bn1.setSpeTag("SpeIconBtn_");

		//2-1-1. 下一页
		ButtonRegistVO bn2 = new ButtonRegistVO();
		bn2.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000687"));
		bn2.setButtonFuncCode("下一页"); // （业务）功能编号
		bn2.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000687"));

		bn2.setButtonFunction("NEXT"); // 界面功能描述           
		bn2.setSpeTag("SpeIconBtn_");


		//3. 定位
		ButtonRegistVO bno = new ButtonRegistVO();
		bno.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002GL502", "UPP2002GL502-000301"));

		bno.setButtonFuncCode("定位");
		bno.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002GL502", "UPP2002GL502-000301"));
		bno.setButtonFunction("ORIENTATION");

		bno.setSpeTag("SpeIconBtn_");

		//转换
		ButtonRegistVO bn2a = new ButtonRegistVO();
		bn2a.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000006"));
		bn2a.setButtonFuncCode("转换"); // （业务）功能编号
		bn2a.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000006"));
		bn2a.setButtonFunction("CONVERT");

		//6. 联查
		ButtonRegistVO bn6 = new ButtonRegistVO();
		bn6.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000542"));
		// Unlike its siblings, this function code is looked up from a language resource rather
		// than written as a literal, and the marker after it is kept with the call.
		bn6.setButtonFuncCode(NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0000472") /*-=notranslate=-*/);
		bn6.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000542"));

		//6-1. 联查单据
		ButtonRegistVO bn11 = new ButtonRegistVO();
		bn11.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000688"));
		bn11.setButtonFuncCode("联查单据"); // （业务）功能编号
		bn11.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000688"));
		bn11.setButtonFunction("RELATEDBILL");

		//6-1. 联查回单
		ButtonRegistVO bn11yyhd = new ButtonRegistVO();
		bn11yyhd.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000744"));
		bn11yyhd.setButtonFuncCode("联查回单"); // （业务）功能编号
		bn11yyhd.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000744"));
		bn11yyhd.setButtonFunction("RELATEYHHD");

		//6-2. 原始凭单
		ButtonRegistVO bn12 = new ButtonRegistVO();
		bn12.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000034"));
		bn12.setButtonFuncCode("原始凭单"); // （业务）功能编号
		bn12.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000034"));
		bn12.setButtonFunction("VOUCHERIMAGE");

		//6-2b. 汇总显示
		ButtonRegistVO bn6b = new ButtonRegistVO();
		bn6b.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000700"));
		bn6b.setButtonFuncCode("汇总显示"); // （业务）功能编号
		bn6b.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000700"));
		bn6b.setButtonFunction("SHOWSUMDETAILS");

		//6-6e. 联查来源凭证
		ButtonRegistVO bn6e = new ButtonRegistVO();
		bn6e.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000732"));
		bn6e.setButtonFuncCode("联查来源凭证"); // （业务）功能编号
		bn6e.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000732"));
		bn6e.setButtonFunction("SHOWCONVERTSOURCE");

		//6-6f. 联查目的凭证
		ButtonRegistVO bn6f = new ButtonRegistVO();
		bn6f.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000733"));
		bn6f.setButtonFuncCode("联查目的凭证"); // （业务）功能编号
		bn6f.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000733"));
		bn6f.setButtonFunction("SHOWCONVERTTARGET");

		//6-11. 现金流量
		ButtonRegistVO bn_111 = new ButtonRegistVO();
		bn_111.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002gl55", "UPP2002gl55-000382"));
		bn_111.setButtonFuncCode("现金流量"); // （业务）功能编号
		bn_111.setButtonFunction("CFANALYZE");

		//6-12 差异分析
		ButtonRegistVO bn_112 = new ButtonRegistVO();
		bn_112.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000743"));
		bn_112.setButtonFuncCode("差异分析");
		// The function comes from a constant on VoucherFunctionRegister rather than a literal, so
		// renaming that constant changes what this button reports.
		bn_112.setButtonFunction(VoucherFunctionRegister.FUNCTION_DIFFANALYSIS);

		//显示方式切换
		ButtonRegistVO bn_subjdisp_switch = new ButtonRegistVO();
		bn_subjdisp_switch.setButtonFuncCode("科目转换");
		bn_subjdisp_switch.setButtonTag(DispnameModeSwitchUtil.BTN_MODESWITCH);
		bn_subjdisp_switch.setButtonName(DispnameModeSwitchUtil.BTN_MODESWITCH);
		bn_subjdisp_switch.setButtonFunction("SUBJDISPSWITCH");

		ButtonRegistVO bn_subjdisp_foreign = new ButtonRegistVO();
		bn_subjdisp_foreign.setButtonFuncCode("外文名称");
		bn_subjdisp_foreign.setButtonTag(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
		bn_subjdisp_foreign.setButtonName(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
		bn_subjdisp_foreign.setButtonFunction("SUBJDISPFOREIGN");

		// The order of this array is the order of the related-query children; it holds no
		// navigation or print buttons.
		bn6.setChildButton(new nc.vo.gl.uicfg.ButtonRegistVO[] {
				bn11,
				bn11yyhd,
				bn12,
				bn6b,
				bn6e,
				bn6f,
				bn_111,
				bn_112,
				bn_subjdisp_switch,
				bn_subjdisp_foreign
		});


		// Like the related-query button, this entries button sets no function and only groups the
		// three children attached to it.
		ButtonRegistVO bn13 = new ButtonRegistVO();
		bn13.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000689"));
		bn13.setButtonFuncCode("分录"); // （业务）功能编号
		bn13.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000689"));

		//3-1  联查余额
		ButtonRegistVO bn19 = new ButtonRegistVO();
		bn19.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000029"));
		bn19.setButtonFuncCode("联查余额"); // （业务）功能编号
		bn19.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000029")
				);
		bn19.setButtonFunction("QUERYBALANCE");

		//3-7  辅助信息
		ButtonRegistVO bn24 = new ButtonRegistVO();
		bn24.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000697"));
		bn24.setButtonFuncCode("辅助信息"); // （业务）功能编号
		bn24.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000697"));
		bn24.setButtonFunction("SHOWDETAILASSISTANTDIALOG");

		//3-17  文档管理
		ButtonRegistVO bn91 = new ButtonRegistVO();
		bn91.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000739"));
		bn91.setButtonFuncCode("文档管理"); // （业务）功能编号
		bn91.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000739"));
		bn91.setButtonFunction("FileManage");

		bn13.setChildButton(new nc.vo.gl.uicfg.ButtonRegistVO[] { bn19, bn24, bn91 });


		//12. 打印
		ButtonRegistVO bn29 = new ButtonRegistVO();
		bn29.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000012"));
		bn29.setButtonFuncCode("打印");
		bn29.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000012"));
		bn29.setButtonFunction("PRINTVOUCHER");

		//13. 返回
		ButtonRegistVO bn30 = new ButtonRegistVO();
		bn30.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000020"));
		bn30.setButtonFuncCode("返回");
		bn30.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000020"));
		bn30.setButtonFunction("EXIT");

		//显示设置
		ButtonRegistVO bn_vouconfigkey = new ButtonRegistVO();
		bn_vouconfigkey.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPT20021005-000201"));
		bn_vouconfigkey.setButtonFuncCode("显示设置");
		bn_vouconfigkey.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPT20021005-000201"));
		bn_vouconfigkey.setButtonFunction("SHOWSET");
		bn_vouconfigkey.setSpeTag("SpeIconBtn_");

		// Only top-level buttons are returned, and their order differs from the order they are
		// built in: convert, related, entries, print and return come before the
		// first/previous/next/last/locate navigation group and display settings. Child buttons are
		// reached only through their parent's child array, so a button left out of both this array
		// and every child array never appears.
		return new nc.vo.gl.uicfg.ButtonRegistVO[] { bn2a, bn6, bn13, bn29, bn30, bnf, bn1, bn2, bnl, bno, bn_vouconfigkey };
	}
}
