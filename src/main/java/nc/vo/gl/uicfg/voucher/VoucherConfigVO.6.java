package nc.vo.gl.uicfg.voucher;

import nc.ui.gl.voucher.reg.VoucherFunctionRegister;
import nc.ui.glcom.displayformattool.DispnameModeSwitchUtil;
import nc.vo.gl.uicfg.ButtonRegistVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * Button layout for the voucher screen, built on the UIConfigVO base. Every button is a new
 * ButtonRegistVO per call, so callers never share instances.
 */
public class VoucherConfigVO extends UIConfigVO {

	/**
	 * Builds the voucher toolbar button definitions, including the sign and
	 * related-function groups.
	 */
	public static ButtonRegistVO[] createSignButtons()
  {
    // Each button below takes its name and its tag from the same resource key, so the shown label
    // and the tag stay in step. The function code is a fixed literal and the function is a fixed
    // identifier string.
    ButtonRegistVO bnf = new ButtonRegistVO();

    bnf.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "2002GL502", "UCH031"));

    bnf.setButtonFuncCode("首页");

    bnf.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "2002GL502", "UCH031"));

    bnf.setButtonFunction("FIRST");

    // Only the first, last, previous, next and locate buttons and the display-settings button
    // carry this special tag. The action buttons in between never set it.
    bnf.setSpeTag("SpeIconBtn_");

    ButtonRegistVO bnl = new ButtonRegistVO();

    bnl.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "2002GL502", "UCH032"));

    bnl.setButtonFuncCode("末页");

    bnl.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "2002GL502", "UCH032"));

    bnl.setButtonFunction("LAST");

    bnl.setSpeTag("SpeIconBtn_");

    ButtonRegistVO bn1 = new ButtonRegistVO();

    bn1.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000685"));

    bn1.setButtonFuncCode("上一页");

    bn1.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000685"));

    bn1.setButtonFunction("FORWARD");

    bn1.setSpeTag("SpeIconBtn_");

    ButtonRegistVO bn2 = new ButtonRegistVO();

    bn2.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000687"));

    bn2.setButtonFuncCode("下一页");

    bn2.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000687"));

    bn2.setButtonFunction("NEXT");

    bn2.setSpeTag("SpeIconBtn_");

    ButtonRegistVO bno = new ButtonRegistVO();

    bno.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "2002GL502", "UPP2002GL502-000301"));

    bno.setButtonFuncCode("定位");

    bno.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "2002GL502", "UPP2002GL502-000301"));

    bno.setButtonFunction("ORIENTATION");

    bno.setSpeTag("SpeIconBtn_");

    ButtonRegistVO bn2a = new ButtonRegistVO();

    bn2a.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000006"));

    bn2a.setButtonFuncCode("转换");

    bn2a.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000006"));

    bn2a.setButtonFunction("CONVERT");

    ButtonRegistVO bn4 = new ButtonRegistVO();

    bn4.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000023"));

    bn4.setButtonFuncCode("签字");

    bn4.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000023"));

    bn4.setButtonFunction("SIGN");

    ButtonRegistVO bn5 = new ButtonRegistVO();

    bn5.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000535"));

    bn5.setButtonFuncCode("取消签字");

    bn5.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000535"));

    bn5.setButtonFunction("UNSIGN");

    ButtonRegistVO bn6 = new ButtonRegistVO();

    bn6.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000542"));

    // Unlike its siblings, this button's function code comes from a resource lookup, and it gets
    // no button function. It acts only as the parent for the related-query children attached
    // below.
    bn6.setButtonFuncCode(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "common", "UC000-0000472"));

    bn6.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000542"));

    ButtonRegistVO bn11 = new ButtonRegistVO();

    bn11.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000688"));

    bn11.setButtonFuncCode("联查单据");

    bn11.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000688"));

    bn11.setButtonFunction("RELATEDBILL");

    ButtonRegistVO bn12 = new ButtonRegistVO();

    bn12.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000034"));

    bn12.setButtonFuncCode("原始凭单");

    bn12.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000034"));

    bn12.setButtonFunction("VOUCHERIMAGE");

    ButtonRegistVO bn6b = new ButtonRegistVO();

    bn6b.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000700"));

    bn6b.setButtonFuncCode("汇总显示");

    bn6b.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000700"));

    bn6b.setButtonFunction("SHOWSUMDETAILS");

    ButtonRegistVO bn6e = new ButtonRegistVO();

    bn6e.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000732"));

    bn6e.setButtonFuncCode("联查来源凭证");

    bn6e.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000732"));

    bn6e.setButtonFunction("SHOWCONVERTSOURCE");

    ButtonRegistVO bn6f = new ButtonRegistVO();

    bn6f.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000733"));

    bn6f.setButtonFuncCode("联查目的凭证");

    bn6f.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000733"));

    bn6f.setButtonFunction("SHOWCONVERTTARGET");

    ButtonRegistVO bn_111 = new ButtonRegistVO();

    bn_111.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "2002gl55", "UPP2002gl55-000382"));

    bn_111.setButtonFuncCode("现金流量分析");

    // This button and the next one get no tag, only a name, a function code and a function.
    bn_111.setButtonFunction("CFANALYZE");

    ButtonRegistVO bn_112 = new ButtonRegistVO();

    bn_112.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000743"));

    bn_112.setButtonFuncCode("差异分析");

        // The function identifier comes from the register constant rather than a literal string.
        bn_112.setButtonFunction(VoucherFunctionRegister.FUNCTION_DIFFANALYSIS);

    // 科目转换
    ButtonRegistVO bn_subjdisp_switch = new ButtonRegistVO();
    bn_subjdisp_switch.setButtonFuncCode("科目转换");
    // Tag and name both come from the display-mode utility constants instead of a resource lookup,
    // so this label does not follow the resource keys used above.
    bn_subjdisp_switch.setButtonTag(DispnameModeSwitchUtil.BTN_MODESWITCH);
    bn_subjdisp_switch.setButtonName(DispnameModeSwitchUtil.BTN_MODESWITCH);
    bn_subjdisp_switch.setButtonFunction("SUBJDISPSWITCH");

    // 外文名称
    ButtonRegistVO bn_subjdisp_foreign = new ButtonRegistVO();
    bn_subjdisp_foreign.setButtonFuncCode("外文名称");
    bn_subjdisp_foreign.setButtonTag(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
    bn_subjdisp_foreign.setButtonName(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
    bn_subjdisp_foreign.setButtonFunction("SUBJDISPFOREIGN");

    // These nine children appear only under bn6. They are not in the returned top-level array and
    // are reachable only through this parent.
    bn6.setChildButton(new ButtonRegistVO[] { bn11, bn12, bn6b, bn6e,
        bn6f, bn_111, bn_112, bn_subjdisp_switch,
        bn_subjdisp_foreign });

    ButtonRegistVO bn13 = new ButtonRegistVO();

    bn13.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000689"));

    bn13.setButtonFuncCode("分录");

    // This button has no button function either. It serves only as the parent for bn19, bn24 and
    // bn91.
    bn13.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000689"));

    ButtonRegistVO bn19 = new ButtonRegistVO();

    bn19.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000029"));

    bn19.setButtonFuncCode("联查余额");

    bn19.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000029"));

    bn19.setButtonFunction("QUERYBALANCE");

    ButtonRegistVO bn22 = new ButtonRegistVO();

    bn22.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000007"));

    bn22.setButtonFuncCode("结算");

    bn22.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000007"));

    bn22.setButtonFunction("CHECKSTYLE");

    ButtonRegistVO bn24 = new ButtonRegistVO();

    bn24.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000697"));

    bn24.setButtonFuncCode("辅助信息");

    bn24.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000697"));

    bn24.setButtonFunction("SHOWDETAILASSISTANTDIALOG");

    ButtonRegistVO bn91 = new ButtonRegistVO();

    bn91.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000739"));

    bn91.setButtonFuncCode("文档管理");

    bn91.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000739"));

    // bn91 is listed here before its function is assigned further down.
    bn13.setChildButton(new ButtonRegistVO[] { bn19, bn24,
        bn91 });

    ButtonRegistVO bn28 = new ButtonRegistVO();

    bn28.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000477"));

    bn28.setButtonFuncCode("刷新");

    bn28.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000477"));

    bn28.setButtonFunction("REFRESHVOUCHER");

    ButtonRegistVO bn29 = new ButtonRegistVO();

    bn29.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000012"));

    bn29.setButtonFuncCode("打印");

    bn29.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000012"));

    bn29.setButtonFunction("PRINTVOUCHER");

    ButtonRegistVO bn30 = new ButtonRegistVO();

    bn30.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000020"));

    bn30.setButtonFuncCode("返回");

    bn30.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000020"));

    bn30.setButtonFunction("EXIT");

    
    // This is the only place bn91 gets a function. It runs after bn91 was already placed in bn13's
    // child array.
    bn91.setButtonFunction("FileManage");

    
    // 显示设置
    ButtonRegistVO bn_vouconfigkey = new ButtonRegistVO();

    bn_vouconfigkey.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
    "20021005", "UPT20021005-000201"));

    bn_vouconfigkey.setButtonFuncCode("显示设置");

    bn_vouconfigkey.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
    "20021005", "UPT20021005-000201"));

    bn_vouconfigkey.setButtonFunction("SHOWSET");

    bn_vouconfigkey.setSpeTag("SpeIconBtn_");
    // Top-level order: the eight action and group buttons first, then first, previous, next, last
    // and locate, then display settings, 14 entries in all. Child buttons are deliberately left
    // out because they hang off bn6 and bn13.
    return new ButtonRegistVO[] { bn2a, bn4, bn5,
        bn6, bn13, bn28, bn29, bn30, bnf, bn1, bn2, bnl, bno, bn_vouconfigkey };
  }

}
