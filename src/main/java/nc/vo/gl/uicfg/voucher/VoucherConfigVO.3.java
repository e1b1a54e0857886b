package nc.vo.gl.uicfg.voucher;

import nc.ui.gl.voucher.reg.VoucherFunctionRegister;
import nc.ui.glcom.displayformattool.DispnameModeSwitchUtil;
import nc.vo.gl.uicfg.ButtonRegistVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * 凭证界面配置类
 */
public class VoucherConfigVO extends UIConfigVO {

   /**
    * 创建 功能按钮数组：头部的【功能】按钮
    * 
    * @return 数组
    */
   public static ButtonRegistVO[] createOffsetButtons() {
       // 首页
       ButtonRegistVO bnf = new ButtonRegistVO();
       // Name and tag are read from the same resource key, so the tag always equals the shown
       // label in the current language. The func code stays a fixed Chinese string.
       bnf.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UCH031"));
       bnf.setButtonFuncCode("首页");
       bnf.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UCH031"));
       // Only the five navigation buttons (first, last, previous, next, locate) get the
       // "SpeIconBtn_" alias tag. No other button here sets it.
       bnf.setButtonFunction("FIRST");
       // 增加别名参数
       bnf.setSpeTag("SpeIconBtn_");
       // 末页
       ButtonRegistVO bnl = new ButtonRegistVO();
       bnl.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UCH032"));
       bnl.setButtonFuncCode("末页");
       bnl.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UCH032"));
       bnl.setButtonFunction("LAST");
       // 增加别名参数
       bnl.setSpeTag("SpeIconBtn_");
       // 上一页
       ButtonRegistVO bn1 = new ButtonRegistVO();
       bn1.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000685"));
       bn1.setButtonFuncCode("上一页");
       bn1.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000685"));
       bn1.setButtonFunction("FORWARD");
       // 增加别名参数
       bn1.setSpeTag("SpeIconBtn_");
       // 下一页
       ButtonRegistVO bn2 = new ButtonRegistVO();
       bn2.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000687"));
       bn2.setButtonFuncCode("下一页");
       bn2.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000687"));
       bn2.setButtonFunction("NEXT");
       // 增加别名参数
       bn2.setSpeTag("SpeIconBtn_");
       // 定位
       ButtonRegistVO bno = new ButtonRegistVO();
       bno.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000301"));
       bno.setButtonFuncCode("定位");
       bno.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000301"));
       bno.setButtonFunction("ORIENTATION");
       // 增加别名参数
       bno.setSpeTag("SpeIconBtn_");

       // [ 凭证]
       ButtonRegistVO bn3 = new ButtonRegistVO();
       bn3.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000027"));
       bn3.setButtonFuncCode("冲销");
       bn3.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000027"));
       bn3.setButtonFunction("OFFSET");
       // bn6 is created with a name, code and tag but no function. It serves only as the parent of
       // the array assigned further down.
       ButtonRegistVO bn6 = new ButtonRegistVO();
       bn6.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000542"));
       bn6.setButtonFuncCode("凭证");
       bn6.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000542"));
       // [ 现金流量]
       ButtonRegistVO bn111 = new ButtonRegistVO();
       bn111.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000382"));
       bn111.setButtonFuncCode("现金流量");
       bn111.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000382"));
       bn111.setButtonFunction("CFANALYZE");
       // [差异分析]
       ButtonRegistVO bn_diff = new ButtonRegistVO();
       bn_diff.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000743"));
       bn_diff.setButtonFuncCode("差异分析");
       // [差异分析] 这里设置成中文
       bn_diff.setButtonFunction("差异分析");
       // [差异分析] 这里设置code
       bn_diff.setButtonFunction(VoucherFunctionRegister.FUNCTION_DIFFANALYSIS);
       // [ 联查]
       ButtonRegistVO bn11 = new ButtonRegistVO();
       bn11.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000688"));
       bn11.setButtonFuncCode("联查单据");
       bn11.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000688"));
       bn11.setButtonFunction("RELATEDBILL");
       //[ 原始凭单]
       ButtonRegistVO bn12 = new ButtonRegistVO();
       bn12.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000034"));
       bn12.setButtonFuncCode("原始凭单");
       bn12.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000034"));
       bn12.setButtonFunction("VOUCHERIMAGE");
       // [科目转换]
       ButtonRegistVO bn_subjdisp_switch= new ButtonRegistVO();
       bn_subjdisp_switch.setButtonFuncCode("科目转换");
       // Unlike the other buttons, the tag and name both come from one constant in
       // DispnameModeSwitchUtil rather than from a language resource. Any code that matches this
       // button by tag has to use that same constant.
       bn_subjdisp_switch.setButtonTag(DispnameModeSwitchUtil.BTN_MODESWITCH);
       bn_subjdisp_switch.setButtonName(DispnameModeSwitchUtil.BTN_MODESWITCH);
       bn_subjdisp_switch.setButtonFunction("SUBJDISPSWITCH");
       // [外文名称]
       ButtonRegistVO bn_subjdisp_foreign= new ButtonRegistVO();
       bn_subjdisp_foreign.setButtonFuncCode("外文名称");
       // The foreign-name toggle follows the same pattern: its tag and name both use
       // DispnameModeSwitchUtil.BTN_FOREIGNNAME.
       bn_subjdisp_foreign.setButtonTag(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
       bn_subjdisp_foreign.setButtonName(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
       bn_subjdisp_foreign.setButtonFunction("SUBJDISPFOREIGN");
       // The voucher group holds six children in this order. Their functions come from the child
       // entries, because bn6 itself never gets a function.
       bn6.setChildButton(new ButtonRegistVO[] { bn111, bn11,bn12,bn_diff,bn_subjdisp_switch,bn_subjdisp_foreign });
       // [ 分录]
       ButtonRegistVO bn13 = new ButtonRegistVO();
       // bn13 is a parent-only button like bn6, and its children are attached after they are all
       // built.
       bn13.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000689"));
       bn13.setButtonFuncCode("分录");
       bn13.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000689"));
       // [余额]
       ButtonRegistVO bn19 = new ButtonRegistVO();
       bn19.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000029"));
       bn19.setButtonFuncCode("联查余额");
       bn19.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000029"));
       bn19.setButtonFunction("QUERYBALANCE");
       // [ 辅助信息]
       ButtonRegistVO bn24 = new ButtonRegistVO();
       bn24.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000697"));
       bn24.setButtonFuncCode("辅助信息");
       bn24.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000697"));

                           bn24.setButtonFunction("SHOWDETAILASSISTANTDIALOG");
       // [ 联查序时账]
       ButtonRegistVO bn6c = new ButtonRegistVO();
       bn6c.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000698"));
       bn6c.setButtonFuncCode("联查序时账");
       bn6c.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000698"));
       bn6c.setButtonFunction("SHOWSEQUENCEBOOK");
       // [ 联查预算]
       ButtonRegistVO bn6d = new ButtonRegistVO();
       bn6d.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000699"));
       bn6d.setButtonFuncCode("联查预算");
       bn6d.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000699"));
       bn6d.setButtonFunction("QUERYBUGET");
       // 文档管理
       ButtonRegistVO bn91 = new ButtonRegistVO();
       bn91.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000739"));
       bn91.setButtonFuncCode("文档管理");
       bn91.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000739"));
       bn91.setButtonFunction("FileManage");
       // The entry group holds these five children in this order. As with bn6, the parent bn13 has
       // no function of its own, so only the children carry actions.
       bn13.setChildButton(new ButtonRegistVO[] { bn19, bn24, bn6c, bn6d,bn91 });
       // [ 保存]
       ButtonRegistVO bn28 = new ButtonRegistVO();
       bn28.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000018"));
       bn28.setButtonFuncCode("保存");
       bn28.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000018"));
       bn28.setButtonFunction("SAVEVOUCHERTWO");
       // [ 保存新增]
       ButtonRegistVO bn38 = new ButtonRegistVO();
       bn38.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000300"));
       bn38.setButtonFuncCode("保存新增");
       bn38.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000300"));
       bn38.setButtonFunction("SAVEVOUCHER");
       // [ 凭证打印]
       ButtonRegistVO bn29 = new ButtonRegistVO();
       bn29.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000012"));
       bn29.setButtonFuncCode("打印");
       bn29.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000012"));
       bn29.setButtonFunction("PRINTVOUCHER");
       // [ 返回]
       ButtonRegistVO bn30 = new ButtonRegistVO();
       bn30.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000020"));
       bn30.setButtonFuncCode("返回");
       bn30.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000020"));
       bn30.setButtonFunction("EXIT");

       // Every call builds fresh button objects, so callers can change the returned tree without
       // touching another caller's copy. The top level holds eleven entries: the offset, voucher
       // and entry buttons, then save, print and exit, then the five navigation buttons. Buttons
       // named only in a child array are reached through their parent, not through this array.
       return new ButtonRegistVO[] {bn3,bn6, bn13, bn28, bn29,bn30,bnf,bn1,bn2,bnl,bno};
   }

}
