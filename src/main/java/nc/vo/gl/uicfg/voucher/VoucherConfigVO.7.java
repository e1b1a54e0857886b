package nc.vo.gl.uicfg.voucher;

import nc.ui.gl.voucher.reg.VoucherFunctionRegister;
import nc.ui.glcom.displayformattool.DispnameModeSwitchUtil;
import nc.vo.gl.uicfg.ButtonRegistVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * Builds the button layouts for the voucher tally screen and the view-bridge toolbar. Both methods
 * create new ButtonRegistVO objects on every call, so a caller may change the returned tree
 * without affecting later calls.
 */
public class VoucherConfigVO extends UIConfigVO {

	/**
	 * 凭证记账界面上的按钮
	 *
	 * @return 按钮注册信息
	 */
	public static ButtonRegistVO[] createTallyButtons() {

		// 第一页
		ButtonRegistVO bnf = new ButtonRegistVO();
		// Name and tag are read from the same resource key, so both follow the language the
		// resource bundle returns.
		bnf.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UCH031"));// 首页
		// Function codes are fixed literals, so they stay the same in every language. The one
		// exception in this method is the voucher group button below.
		bnf.setButtonFuncCode("首页");
		bnf.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UCH031"));// 首页

		bnf.setButtonFunction("FIRST");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；
		// Only the navigation buttons and the display-settings button carry this special tag.
		// Every one of them repeats the same literal prefix.
		bnf.setSpeTag("SpeIconBtn_");

		// 最后一页
		ButtonRegistVO bnl = new ButtonRegistVO();
		bnl.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UCH032"));// 末页
		bnl.setButtonFuncCode("末页");
		bnl.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UCH032"));// 末页

		bnl.setButtonFunction("LAST");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；
		bnl.setSpeTag("SpeIconBtn_");

		// 上一页
		ButtonRegistVO bn1 = new ButtonRegistVO();
		bn1.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000685"));// 上一页
		bn1.setButtonFuncCode("上一页");
		bn1.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000685"));// 上一页

		bn1.setButtonFunction("FORWARD");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；
		bn1.setSpeTag("SpeIconBtn_");

		// 下一页
		ButtonRegistVO bn2 = new ButtonRegistVO();
		bn2.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000687"));// 下一页
		bn2.setButtonFuncCode("下一页");
		bn2.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000687"));// 下一页
		bn2.setButtonFunction("NEXT");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；
		bn2.setSpeTag("SpeIconBtn_");

		// 定位
		ButtonRegistVO bno = new ButtonRegistVO();
		bno.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000301"));// 定位
		bno.setButtonFuncCode("定位");
		bno.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000301"));// 定位
		bno.setButtonFunction("ORIENTATION");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；
		bno.setSpeTag("SpeIconBtn_");

		// 转换
		ButtonRegistVO bn2a = new ButtonRegistVO();
		bn2a.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000006"));// 转换
		bn2a.setButtonFuncCode("转换");
		bn2a.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000006"));// 转换

		bn2a.setButtonFunction("CONVERT");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；

		ButtonRegistVO bn4 = new ButtonRegistVO();
		bn4.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000022"));// 记账
		bn4.setButtonFuncCode("记账");
		bn4.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000022"));// 记账
		bn4.setButtonFunction("TALLY");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；

		ButtonRegistVO bn5 = new ButtonRegistVO();
		bn5.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000513"));// 取消记账
		bn5.setButtonFuncCode("取消记账");
		bn5.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000513"));// 取消记账
		bn5.setButtonFunction("UNTALLY");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；
		
		ButtonRegistVO bn6 = new ButtonRegistVO();
		// This group button sets no button function; it only holds the children attached further
		// down. Unlike every other entry, its function code is read from the "common" resource
		// bundle, so it changes with the language. The view-bridge version of this button uses the
		// literal "凭证" instead.
		bn6.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000542"));// 凭证
		bn6.setButtonFuncCode(NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UC000-0000472"));
		bn6.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000542"));// 凭证
		
		ButtonRegistVO bn11 = new ButtonRegistVO();
		bn11.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000688"));// 联查单据
		bn11.setButtonFuncCode("联查单据");
		bn11.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000688"));// 联查单据
		bn11.setButtonFunction("RELATEDBILL");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；

		ButtonRegistVO bn12 = new ButtonRegistVO();
		bn12.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000034"));// 原始凭单
		bn12.setButtonFuncCode("原始凭单");
		bn12.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000034"));// 原始凭单
		bn12.setButtonFunction("VOUCHERIMAGE");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；
		
		ButtonRegistVO bn6b = new ButtonRegistVO();
		bn6b.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000700"));// 汇总显示
		bn6b.setButtonFuncCode("汇总显示");
		bn6b.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000700"));// 汇总显示
		bn6b.setButtonFunction("SHOWSUMDETAILS");

		ButtonRegistVO bn6e = new ButtonRegistVO();
		bn6e.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000732"));// 联查来源凭证
		bn6e.setButtonFuncCode("联查来源凭证");
		bn6e.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000732"));
		bn6e.setButtonFunction("SHOWCONVERTSOURCE");

		ButtonRegistVO bn6f = new ButtonRegistVO();
		bn6f.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000733"));/* @res "联查目的凭证" */
		bn6f.setButtonFuncCode("联查目的凭证");
		bn6f.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000733"));/* @res "联查目的凭证" */
		bn6f.setButtonFunction("SHOWCONVERTTARGET");
		
		ButtonRegistVO bn_111 = new ButtonRegistVO();
		// The two analysis buttons set a name, code and function but no tag.
		bn_111.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
				"UPP2002gl55-000382"));// 现金流量分析
		bn_111.setButtonFuncCode("现金流量分析");
		bn_111.setButtonFunction("CFANALYZE");

		ButtonRegistVO bn_112 = new ButtonRegistVO();
		bn_112.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005",
				"UPP20021005-000743")); // 差异分析
		bn_112.setButtonFuncCode("差异分析");
		// The function string comes from a shared constant rather than a literal, so this button
		// follows whatever value VoucherFunctionRegister defines.
		bn_112.setButtonFunction(VoucherFunctionRegister.FUNCTION_DIFFANALYSIS);
		
		ButtonRegistVO bn_subjdisp_switch = new ButtonRegistVO();//科目显示切换按钮
		bn_subjdisp_switch.setButtonFuncCode("科目转换");
		// Tag and name both come from DispnameModeSwitchUtil constants rather than the resource
		// bundle, so one value serves as both the displayed name and the tag.
		bn_subjdisp_switch.setButtonTag(DispnameModeSwitchUtil.BTN_MODESWITCH);
		bn_subjdisp_switch.setButtonName(DispnameModeSwitchUtil.BTN_MODESWITCH);//科目转换
		bn_subjdisp_switch.setButtonFunction("SUBJDISPSWITCH");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；
		
		ButtonRegistVO bn_subjdisp_foreign = new ButtonRegistVO();//科目外文名称显示按钮
		bn_subjdisp_foreign.setButtonFuncCode("外文名称");
		bn_subjdisp_foreign.setButtonTag(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
		bn_subjdisp_foreign.setButtonName(DispnameModeSwitchUtil.BTN_FOREIGNNAME);//外文名称
		bn_subjdisp_foreign.setButtonFunction("SUBJDISPFOREIGN");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；
		
		// The children keep the order given here. The view-bridge copy of this group holds only
		// four of them: related bill, original voucher and the two analyses.
		bn6.setChildButton(new ButtonRegistVO[]{bn11, bn12, bn6b, bn6e, bn6f
				,bn_111/*现金流量分析*/, bn_112 /*差异分析*/,bn_subjdisp_switch/*科目转换*/,bn_subjdisp_foreign/*外文名称*/});

		ButtonRegistVO bn13 = new ButtonRegistVO();
		// Like the voucher group, this entry sets no function; its three children are attached
		// below.
		bn13.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));// 分录
		bn13.setButtonFuncCode("分录");// 分录
		bn13.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));// 分录

		ButtonRegistVO bn19 = new ButtonRegistVO();
		bn19.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000029"));// 余额
		// The tally layout registers QUERYBALANCE under the function code "联查余额", while the
		// view-bridge layout uses "余额". Code that matches on the function code has to account for
		// both.
		bn19.setButtonFuncCode("联查余额");
		bn19.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000029"));// 余额
		bn19.setButtonFunction("QUERYBALANCE");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；

		ButtonRegistVO bn24 = new ButtonRegistVO();
		bn24.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000697"));// 辅助信息
		bn24.setButtonFuncCode("辅助信息");
		bn24.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000697"));/* @res "辅助信息" */
		bn24.setButtonFunction("SHOWDETAILASSISTANTDIALOG");

		ButtonRegistVO bn91 = new ButtonRegistVO();
		bn91.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000739"));// 文档管理
		bn91.setButtonFuncCode("文档管理");
		bn91.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000739"));// 文档管理
		bn91.setButtonFunction("FileManage");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；
		
		bn13.setChildButton(new ButtonRegistVO[]{bn19, bn24, bn91});

		ButtonRegistVO bn28 = new ButtonRegistVO();
		bn28.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000477"));// 刷新
		bn28.setButtonFuncCode("刷新");
		bn28.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000477"));// 刷新

		bn28.setButtonFunction("REFRESHVOUCHER");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；

		ButtonRegistVO bn29 = new ButtonRegistVO();
		bn29.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000012"));// 打印
		bn29.setButtonFuncCode("打印");
		bn29.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000012"));// 打印

		bn29.setButtonFunction("PRINTVOUCHER");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；

		ButtonRegistVO bn30 = new ButtonRegistVO();
		bn30.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000020"));// 返回
		bn30.setButtonFuncCode("返回");
		bn30.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000020"));

		bn30.setButtonFunction("EXIT");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；

		/*------ 显示设置快捷按钮注册 ------*/
		ButtonRegistVO bn_vouconfigkey = new ButtonRegistVO();
		bn_vouconfigkey.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005",
				"UPT20021005-000201"));// 显示设置
		bn_vouconfigkey.setButtonFuncCode("显示设置");
		bn_vouconfigkey.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005",
				"UPT20021005-000201"));// 显示设置
		bn_vouconfigkey.setButtonFunction("SHOWSET");
		bn_vouconfigkey.setSpeTag("SpeIconBtn_");

		// The navigation buttons are built first but returned last: action buttons come first,
		// then navigation, then display settings. Only these fourteen entries are top level; every
		// other button appears only as a child of bn6 or bn13.
		return new ButtonRegistVO[] {
			bn2a,
			bn4,
			bn5,
			bn6,
			bn13,/* 分录 */
			bn28,/* 刷新 */
			bn29, bn30/* 返回 */,
			bnf, bn1, bn2, bnl, bno, bn_vouconfigkey
		};
	}

	/**
	 * 视图桥ToolBar上的按钮
	 *
	 * @return 按钮注册信息
	 */
	public static ButtonRegistVO[] createViewBridgeButtons() {

		// 转换
		ButtonRegistVO bn2a = new ButtonRegistVO();
		// The view-bridge toolbar is a reduced copy of the tally layout. It leaves out tally,
		// untally, refresh, navigation and display settings, and its groups hold fewer children.
		// Each button is rebuilt here rather than shared with createTallyButtons.
		bn2a.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000006"));// 转换
		bn2a.setButtonFuncCode("转换");
		bn2a.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000006"));// 转换

		bn2a.setButtonFunction("CONVERT");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；

		ButtonRegistVO bn6 = new ButtonRegistVO();
		bn6.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000542"));// 凭证
		bn6.setButtonFuncCode("凭证");
		bn6.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000542"));// 凭证

		ButtonRegistVO bn11 = new ButtonRegistVO();
		bn11.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000688"));// 联查单据
		bn11.setButtonFuncCode("联查单据");
		bn11.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000688"));// 联查单据
		bn11.setButtonFunction("RELATEDBILL");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；

		ButtonRegistVO bn12 = new ButtonRegistVO();
		bn12.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000034"));// 原始凭单
		bn12.setButtonFuncCode("原始凭单");
		bn12.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000034"));// 原始凭单
		bn12.setButtonFunction("VOUCHERIMAGE");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；

		ButtonRegistVO bn_111 = new ButtonRegistVO();
		bn_111.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000382"));// 现金流量分析
		bn_111.setButtonFuncCode("现金流量分析");
		bn_111.setButtonFunction("CFANALYZE");

		ButtonRegistVO bn_112 = new ButtonRegistVO();
		bn_112
				.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000743"));// 差异分析
		bn_112.setButtonFuncCode("差异分析");
		bn_112.setButtonFunction(VoucherFunctionRegister.FUNCTION_DIFFANALYSIS);
		// This group omits the summary display, source and target voucher, and account-name
		// display buttons that the tally layout attaches.
		bn6.setChildButton(new ButtonRegistVO[]{bn11, bn12,bn_111,bn_112});

		ButtonRegistVO bn13 = new ButtonRegistVO();
		bn13.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));// 分录
		bn13.setButtonFuncCode("分录");// 分录
		bn13.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));// 分录

		ButtonRegistVO bn19 = new ButtonRegistVO();
		bn19.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000696"));
		bn19.setButtonFuncCode("余额"); // 余额
		bn19.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000029"));// 余额
		bn19.setButtonFunction("QUERYBALANCE");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；

		ButtonRegistVO bn24 = new ButtonRegistVO();
		bn24.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000697"));// 辅助信息
		bn24.setButtonFuncCode("辅助信息");
		bn24.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000697"));/* @res "辅助信息" */
		bn24.setButtonFunction("SHOWDETAILASSISTANTDIALOG");

		ButtonRegistVO bn91 = new ButtonRegistVO();
		bn91.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000739"));// 文档管理
		bn91.setButtonFuncCode("文档管理");
		bn91.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000739"));// 文档管理
		bn91.setButtonFunction("FileManage");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；
		
		bn13.setChildButton(new ButtonRegistVO[]{bn19, bn24, bn91});

		ButtonRegistVO bn29 = new ButtonRegistVO();
		bn29.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000012"));// 打印
		bn29.setButtonFuncCode("打印");
		bn29.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000012"));// 打印
		bn29.setButtonFunction("PRINTVOUCHER");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；

		ButtonRegistVO bn30 = new ButtonRegistVO();
		bn30.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000020"));// 返回

		bn30.setButtonFuncCode("返回");
		bn30.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000020"));
		bn30.setButtonFunction("EXIT");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；

		// Only five top-level entries are returned; the voucher and entry groups reach their
		// children through setChildButton.
		return new ButtonRegistVO[] {
			bn2a,
			bn6,
			bn13,/* 分录 */
			bn29, bn30/* 返回 */
		};
	}
}
