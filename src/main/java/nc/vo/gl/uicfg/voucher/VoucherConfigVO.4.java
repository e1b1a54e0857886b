package nc.vo.gl.uicfg.voucher;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.ui.gl.voucher.reg.VoucherFunctionRegister;
import nc.ui.glcom.displayformattool.DispnameModeSwitchUtil;
import nc.vo.gl.uicfg.ButtonRegistVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.ml.NCLangRes4VoTransl;

public class VoucherConfigVO extends UIConfigVO {

  /**
   * Builds the complete button set for the voucher entry screen. Each entry gets its display name
   * and tag from language resources and a fixed func code, and most get a function key. Parent
   * entries collect their children through setChildButton.
   */
  public static ButtonRegistVO[] createPrepareButtons() {

    // 附加功能_首页
    ButtonRegistVO bnf = new ButtonRegistVO();
    bnf.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UCH031"));
    bnf.setButtonFuncCode("首页");
    bnf.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UCH031"));
    bnf.setButtonFunction("FIRST");
    // The same "SpeIconBtn_" tag is set on the paging, locate, search-replace, display-mode,
    // hotkey and display-setting buttons. Keep the literal identical if another button of this
    // kind is added.
    bnf.setSpeTag("SpeIconBtn_");

    // 附加功能_末页
    ButtonRegistVO bnl = new ButtonRegistVO();
    bnl.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UCH032"));
    bnl.setButtonFuncCode("末页");
    bnl.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UCH032"));
    bnl.setButtonFunction("LAST");
    bnl.setSpeTag("SpeIconBtn_");

    // 附加功能_上页
    ButtonRegistVO bn1 = new ButtonRegistVO();
    bn1.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000685"));
    bn1.setButtonFuncCode("上一页");
    bn1.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000685"));
    bn1.setButtonFunction("FORWARD");
    bn1.setSpeTag("SpeIconBtn_");

    // 附加功能_下页
    ButtonRegistVO bn2 = new ButtonRegistVO();
    bn2.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000686"));
    bn2.setButtonFuncCode("下一页");
    // The tag here is read from a different resource key than the name. The same holds for several
    // edit buttons below, so name and tag text may differ.
    bn2.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000687"));
    bn2.setButtonFunction("NEXT");
    bn2.setSpeTag("SpeIconBtn_");

    // 定位
    ButtonRegistVO bno = new ButtonRegistVO();
    bno.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000301"));
    bno.setButtonFuncCode("定位");
    bno.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000301"));
    bno.setButtonFunction("ORIENTATION");
    bno.setSpeTag("SpeIconBtn_");

    // 常用凭证
    ButtonRegistVO bn3 = new ButtonRegistVO();
    bn3.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000478"));
    bn3.setButtonFuncCode("常用凭证");
    // This is a group header and gets no button function. Its three children are attached below,
    // once they have been configured.
    bn3.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000478"));

    // 新增功能_周期凭证
    ButtonRegistVO bn3_1 = new ButtonRegistVO();
    bn3_1.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505", "UPP20021505-000780"));
    bn3_1.setButtonFuncCode("周期凭证");
    bn3_1.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505", "UPP20021505-000780"));
    bn3_1.setButtonFunction("CYCLEVOUCHER");

    // 新增功能_调用常用
    ButtonRegistVO bn4 = new ButtonRegistVO();
    bn4.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000010"));
    bn4.setButtonFuncCode("调用常用");
    bn4.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000010"));
    bn4.setButtonFunction("LOADCOMMON");

    // 新增功能_维护常用
    ButtonRegistVO bn5 = new ButtonRegistVO();
    bn5.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000383"));
    bn5.setButtonFuncCode("维护常用");
    bn5.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000383"));
    bn5.setButtonFunction("SAVECOMMON");

    // The array stores references to bn3_1, bn4 and bn5. The same objects are placed under bn_fast
    // further down.
    bn3.setChildButton(new ButtonRegistVO[] {
        bn3_1, bn4, bn5
    });
    // 凭证下子按钮组

    ButtonRegistVO bn6 = new ButtonRegistVO();
    bn6.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000542"));
    // This is a group header with no function of its own. Its children are chosen by the
    // PXJZCheckUtils flag below.
    bn6.setButtonFuncCode("凭证");
    bn6.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000542"));

    ButtonRegistVO bn7 = new ButtonRegistVO();
    bn7.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000015"));
    bn7.setButtonFuncCode("纠错");
    bn7.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000015"));
    bn7.setButtonFunction("CLEARERROR");

    ButtonRegistVO bn8 = new ButtonRegistVO();
    bn8.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000014"));
    bn8.setButtonFuncCode("作废");
    // Name and tag use different resource keys. The same is true for bn81 and bn9.
    bn8.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000275"));
    bn8.setButtonFunction("ABANDON");

    ButtonRegistVO bn81 = new ButtonRegistVO();
    bn81.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000505"));
    bn81.setButtonFuncCode("取消作废");
    bn81.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000702"));
    bn81.setButtonFunction("UNABANDON");

    ButtonRegistVO bn_csc = new ButtonRegistVO();
    bn_csc.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000300"));
    bn_csc.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000300"));
    bn_csc.setButtonFuncCode("现金流量分析");
    bn_csc.setButtonFunction("CFANALYZE");

    ButtonRegistVO bn_diff = new ButtonRegistVO();
    bn_diff.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000743"));
    bn_diff.setButtonFuncCode("差异分析");
    bn_diff.setButtonFunction("差异分析");
    // The function key comes from the VoucherFunctionRegister constant instead of a literal. This
    // is the value left on the button, since it is the last call. Unlike its neighbours, this
    // button gets no tag.
    bn_diff.setButtonFunction(VoucherFunctionRegister.FUNCTION_DIFFANALYSIS);

    ButtonRegistVO bn9 = new ButtonRegistVO();
    bn9.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000013"));
    bn9.setButtonFuncCode("删除");
    bn9.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000703"));
    bn9.setButtonFunction("DELVOUCHER");

    ButtonRegistVO bn10 = new ButtonRegistVO();
    bn10.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000026"));
    bn10.setButtonFuncCode("复制凭证");
    bn10.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000026"));
    bn10.setButtonFunction("COPYVOUCHER");

    ButtonRegistVO bn11 = new ButtonRegistVO();
    bn11.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000688"));
    bn11.setButtonFuncCode("联查单据");
    bn11.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000688"));
    bn11.setButtonFunction("RELATEDBILL");
    // 联查回单
    ButtonRegistVO bn11yyhd = new ButtonRegistVO();
    bn11yyhd.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000744"));
    bn11yyhd.setButtonFuncCode("联查回单");
    bn11yyhd.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000744"));
    bn11yyhd.setButtonFunction("RELATEYHHD");

    ButtonRegistVO bn12 = new ButtonRegistVO();
    bn12.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000747"));
    bn12.setButtonFuncCode("原始凭单");
    bn12.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000747"));
    bn12.setButtonFunction("VOUCHERIMAGE");

    ButtonRegistVO bn6a = new ButtonRegistVO();
    bn6a.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000504"));
    bn6a.setButtonFuncCode("调整凭证");
    bn6a.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000504"));
    bn6a.setButtonFunction("REGULATIONVOUCHER");
    ButtonRegistVO bn6b = new ButtonRegistVO();
    bn6b.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000700"));
    bn6b.setButtonFuncCode("汇总显示");
    bn6b.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000700"));
    bn6b.setButtonFunction("SHOWSUMDETAILS");

    ButtonRegistVO bn27 = new ButtonRegistVO();
    bn27.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000706"));
    bn27.setButtonFuncCode("系统暂存");
    bn27.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000706"));
    bn27.setButtonFunction("TEMPSAVEONSERVER");

    ButtonRegistVO bn_subjdisp_switch = new ButtonRegistVO(); // 科目转换
    bn_subjdisp_switch.setButtonFuncCode("科目转换");
    // Name and tag are taken directly from DispnameModeSwitchUtil constants instead of a resource
    // lookup. The text shown is whatever those constants hold.
    bn_subjdisp_switch.setButtonTag(DispnameModeSwitchUtil.BTN_MODESWITCH);
    bn_subjdisp_switch.setButtonName(DispnameModeSwitchUtil.BTN_MODESWITCH);
    bn_subjdisp_switch.setButtonFunction("SUBJDISPSWITCH");
    bn_subjdisp_switch.setSpeTag("SpeIconBtn_");

    ButtonRegistVO bn_subjdisp_foreign = new ButtonRegistVO(); // 外文名称
    bn_subjdisp_foreign.setButtonFuncCode("外文名称");
    // This uses the same pattern as the mode switch above: name and tag both come from a
    // DispnameModeSwitchUtil constant.
    bn_subjdisp_foreign.setButtonTag(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
    bn_subjdisp_foreign.setButtonName(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
    bn_subjdisp_foreign.setButtonFunction("SUBJDISPFOREIGN");
    bn_subjdisp_foreign.setSpeTag("SpeIconBtn_");

    ButtonRegistVO bn_breakno_qry = new ButtonRegistVO(); // 空号查询
    bn_breakno_qry.setButtonFuncCode("空号查询");
    bn_breakno_qry.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000503"));
    bn_breakno_qry.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000503"));
    bn_breakno_qry.setButtonFunction("BREAKNOQRY");

    ButtonRegistVO bn31 = new ButtonRegistVO();

    // 期初现金流量
    bn31.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000754"));
    bn31.setButtonFuncCode("期初流量");
    bn31.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000754"));
    bn31.setButtonFunction("QCCASHFLOW");
    // The flag only decides whether bn_diff joins the bn6 group. The two lists are otherwise
    // identical and in the same order, with bn_diff between bn27 and bn_subjdisp_switch. A button
    // added to one branch must be added to the other as well, or the groups will differ depending
    // on the flag.
    boolean isPxjz = PXJZCheckUtils.isPxjz();
    if (isPxjz) {
      bn6.setChildButton(new ButtonRegistVO[] {
          bn7, bn8, bn81, bn9, bn10, bn11, bn11yyhd, bn12, bn6a, bn6b, bn27, bn_diff, bn_subjdisp_switch, bn_subjdisp_foreign,
          bn_breakno_qry, bn31
      });
    }
    else {
      bn6.setChildButton(new ButtonRegistVO[] {
          bn7, bn8, bn81, bn9, bn10, bn11, bn11yyhd, bn12, bn6a, bn6b, bn27, bn_subjdisp_switch, bn_subjdisp_foreign, bn_breakno_qry,
          bn31
      });
    }

    // 分录下子按钮组
    ButtonRegistVO bn13 = new ButtonRegistVO();
    bn13.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));
    // Header for the entry-line group. It has no function of its own, and the children attached
    // below do the work.
    bn13.setButtonFuncCode("分录");
    bn13.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));

    ButtonRegistVO bn14 = new ButtonRegistVO();
    bn14.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000001"));
    bn14.setButtonFuncCode("增行");
    // The row-edit buttons each read their tag from a key different from their name's key.
    bn14.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000690"));
    bn14.setButtonFunction("ADDDETAIL");

    ButtonRegistVO bn15 = new ButtonRegistVO();
    bn15.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000002"));
    bn15.setButtonFuncCode("删行");
    bn15.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000691"));
    bn15.setButtonFunction("DELETEDETAIL");

    ButtonRegistVO bn16 = new ButtonRegistVO();
    bn16.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000003"));
    bn16.setButtonFuncCode("复制");
    bn16.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000692"));
    bn16.setButtonFunction("COPYDETAIL");

    ButtonRegistVO bn17 = new ButtonRegistVO();
    bn17.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000693"));
    bn17.setButtonFuncCode("剪切");
    bn17.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000694"));
    bn17.setButtonFunction("CUTDETAIL");

    ButtonRegistVO bn18 = new ButtonRegistVO();
    bn18.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000004"));
    bn18.setButtonFuncCode("粘贴");
    bn18.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000695"));
    bn18.setButtonFunction("PASTEDETAIL");

    ButtonRegistVO bn19 = new ButtonRegistVO();
    bn19.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000029"));
    bn19.setButtonFuncCode("联查余额");
    bn19.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000029"));
    bn19.setButtonFunction("QUERYBALANCE");

    ButtonRegistVO bn21 = new ButtonRegistVO();
    bn21.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000036"));
    bn21.setButtonFuncCode("即时核销");
    bn21.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000036"));
    bn21.setButtonFunction("REALTIMEVERIFY");

    ButtonRegistVO bn24 = new ButtonRegistVO();
    bn24.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000697"));
    bn24.setButtonFuncCode("辅助信息");
    bn24.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000697"));
    bn24.setButtonFunction("SHOWDETAILASSISTANTDIALOG");

    ButtonRegistVO bn6c = new ButtonRegistVO();
    bn6c.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000698"));
    bn6c.setButtonFuncCode("联查序时账");
    bn6c.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000698"));
    bn6c.setButtonFunction("SHOWSEQUENCEBOOK");

    ButtonRegistVO bn6d = new ButtonRegistVO();
    bn6d.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000699"));
    bn6d.setButtonFuncCode("联查预算");
    bn6d.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000699"));
    bn6d.setButtonFunction("QUERYBUGET");

    ButtonRegistVO bn91 = new ButtonRegistVO();
    bn91.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000739"));
    bn91.setButtonFuncCode("文档管理");
    bn91.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000739"));
    bn91.setButtonFunction("FileManage");

    // The order in this array, copy, cut, paste and then add and delete row, is the order the
    // group receives. It is not the order in which the buttons are declared above.
    bn13.setChildButton(new ButtonRegistVO[] {
        bn16, bn17, bn18, bn14, bn15, bn19, bn91, bn21, bn24, bn6c, bn6d
    });

    // 分录下子按钮组结束
    ButtonRegistVO bn28 = new ButtonRegistVO();
    bn28.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000018"));
    bn28.setButtonFuncCode("保存");
    bn28.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000018"));
    // "SAVEVOUCHERTWO" is the key for plain save, and "SAVEVOUCHER" below is the key for
    // save-and-new. The function keys do not follow the button names, so look up the func code
    // before swapping them.
    bn28.setButtonFunction("SAVEVOUCHERTWO");

    ButtonRegistVO bn38 = new ButtonRegistVO();
    bn38.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000300"));
    bn38.setButtonFuncCode("保存新增");
    bn38.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000300"));
    bn38.setButtonFunction("SAVEVOUCHER");

    ButtonRegistVO bn29 = new ButtonRegistVO();
    bn29.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000012"));
    bn29.setButtonFuncCode("打印");
    bn29.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000012"));
    bn29.setButtonFunction("PRINTVOUCHER");

    ButtonRegistVO bn30 = new ButtonRegistVO();
    bn30.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000751"));
    bn30.setButtonFuncCode("返回列表");
    bn30.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000751"));
    bn30.setButtonFunction("EXIT");

    // 协同menu
    ButtonRegistVO bn60 = new ButtonRegistVO();
    bn60.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000707"));
    bn60.setButtonFuncCode("协同");
    bn60.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000707"));

    ButtonRegistVO bn61 = new ButtonRegistVO();
    bn61.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000708"));
    bn61.setButtonFuncCode("调用协同");
    bn61.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000708"));
    bn61.setButtonFunction("Transfer");

    ButtonRegistVO bn62 = new ButtonRegistVO();
    bn62.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000709"));
    bn62.setButtonFuncCode("套用协同");
    bn62.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000709"));
    bn62.setButtonFunction("Reconcile");

    ButtonRegistVO bn63 = new ButtonRegistVO();
    bn63.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000710"));
    bn63.setButtonFuncCode("保存协同");
    bn63.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000710"));
    bn63.setButtonFunction("Reconsave");

    // Only these three are the children of bn60. The same three instances are reused by bn_busi
    // below.
    bn60.setChildButton(new ButtonRegistVO[] {
        bn61, bn62, bn63
    });

    ButtonRegistVO bn70 = new ButtonRegistVO();
    bn70.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000039"));
    bn70.setButtonFuncCode("增加");
    bn70.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000039"));
    // The button shown as "add" is bound to "COPYSMALLVOUCHER", not to a key named for adding. It
    // is the first entry in the returned array.
    bn70.setButtonFunction("COPYSMALLVOUCHER");

    ButtonRegistVO bn90 = new ButtonRegistVO();
    bn90.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000477"));
    bn90.setButtonFuncCode("刷新");
    bn90.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000477"));
    bn90.setButtonFunction("REFRESHVOUCHER");

    ButtonRegistVO bna0 = new ButtonRegistVO();
    bna0.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000735"));
    bna0.setButtonFuncCode("折算");
    bna0.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000735"));

    ButtonRegistVO bna1 = new ButtonRegistVO();
    bna1.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000734"));
    bna1.setButtonFuncCode("即时折算");
    bna1.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000734"));
    bna1.setButtonFunction("REALTIMECONVERT");

    ButtonRegistVO bna2 = new ButtonRegistVO();
    bna2.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000732"));
    bna2.setButtonFuncCode("联查来源凭证");
    bna2.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000732"));
    bna2.setButtonFunction("SHOWCONVERTSOURCE");

    ButtonRegistVO bna3 = new ButtonRegistVO();
    bna3.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000733"));
    bna3.setButtonFuncCode("联查目的凭证");
    bna3.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000733"));
    bna3.setButtonFunction("QUERYCONVERTTARGET");

    // bna1, bna2 and bna3 are attached here and later shared with bn_busi (bna1) and bn_rel (bna2,
    // bna3).
    bna0.setChildButton(new ButtonRegistVO[] {
        bna1, bna2, bna3
    });

    // 平行记账
    ButtonRegistVO bn_pxjz = new ButtonRegistVO();
    bn_pxjz.setButtonFuncCode("平行记账");
    bn_pxjz.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPT20021005-000078"));
    bn_pxjz.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPT20021005-000078"));

    // The function key "PXJZ" matches the name of the PXJZCheckUtils check used above. This button
    // is only placed under bn_busi.
    bn_pxjz.setButtonFunction("PXJZ");

    // This one carries the icon-button tag like the paging buttons, and it is listed at the top
    // level next to them.
    ButtonRegistVO bn_copyRelpace = new ButtonRegistVO(); // 查找替换
    bn_copyRelpace.setButtonFuncCode("查找替换");
    bn_copyRelpace.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPT20021005-000080"));
    bn_copyRelpace.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPT20021005-000080"));
    bn_copyRelpace.setButtonFunction("SEARCHRELACE");
    bn_copyRelpace.setSpeTag("SpeIconBtn_");

    ButtonRegistVO bn_fast = new ButtonRegistVO();
    bn_fast.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000746"));
    bn_fast.setButtonFuncCode("快速生成");
    bn_fast.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000746"));
    // These five are the same instances already placed under bn3 (bn3_1, bn4, bn5), and bn10 and
    // bn6a are also children of bn6. Nothing is copied, so a setter called later on any of them
    // reaches every group that holds it. The order here, with copy first and the cycle voucher
    // fourth, is independent of the order under bn3.
    bn_fast.setChildButton(new ButtonRegistVO[] {
        bn10, bn4, bn5, bn3_1, bn6a
    });

    // 业务处理
    ButtonRegistVO bn_busi = new ButtonRegistVO();
    bn_busi.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000748"));
    bn_busi.setButtonFuncCode("业务处理");
    bn_busi.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000748"));
    // bn61, bn62 and bn63 are also the children of bn60, bna1 is also a child of bna0, and bn_diff
    // may also sit under bn6. These are shared instances, not copies, so changing one of them
    // changes it in every group that holds it.
    bn_busi.setChildButton(new ButtonRegistVO[] {
        bn_csc, bn61, bn62, bn63, bna1, bn_pxjz, bn_diff
    });

    // 更多操作
    ButtonRegistVO bn_more = new ButtonRegistVO();
    bn_more.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000749"));
    bn_more.setButtonFuncCode("更多操作");
    bn_more.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000749"));
    // Every child here is the same object already held by bn6 (except bn90), so a change made
    // through this group also shows in the other one.
    bn_more.setChildButton(new ButtonRegistVO[] {
        bn7,// 纠错
        bn8,// 作废
        bn81,// 取消作废
        bn6b,// 汇总显示
        bn_breakno_qry,// 空号查询
        bn90
    // 刷新
    });

    // 联查
    ButtonRegistVO bn_rel = new ButtonRegistVO();
    bn_rel.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000750"));
    bn_rel.setButtonFuncCode("联查");
    bn_rel.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000750"));
    // bn11 and bn11yyhd are the instances held by bn6, and bna2 and bna3 are the ones held by
    // bna0. Each group holds references, not copies.
    bn_rel.setChildButton(new ButtonRegistVO[] {
        bn11,// 联查单据
        bn11yyhd,// 联查回单
        bna2,// 联查来源凭证
        bna3
    });
    // The hotkey and display-setting buttons are the last two top-level entries, and both carry
    // the icon-button tag.
    ButtonRegistVO bn_vouhotkey = new ButtonRegistVO(); // 快捷键
    bn_vouhotkey.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000752"));

    bn_vouhotkey.setButtonFuncCode("快捷键");
    bn_vouhotkey.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000752"));

    bn_vouhotkey.setButtonFunction("VOUHOTKEY");
    bn_vouhotkey.setSpeTag("SpeIconBtn_");

    ButtonRegistVO bn_vouconfigkey = new ButtonRegistVO(); // 显示设置
    bn_vouconfigkey.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPT20021005-000201"));

    bn_vouconfigkey.setButtonFuncCode("显示设置");
    bn_vouconfigkey.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPT20021005-000201"));

    bn_vouconfigkey.setButtonFunction("SHOWSET");
    bn_vouconfigkey.setSpeTag("SpeIconBtn_");

    // This array is the top level, and its order is the order the caller receives. Group headers
    // such as bn_fast, bn_busi, bn_more, bn_rel and bn13 carry their children with them, so a
    // child listed here as well would appear twice. Every call builds new objects and resolves all
    // resource text again.
    return new ButtonRegistVO[] {
        bn70,
        bn28,
        bn38,
        bn27,
        bn_fast, // 快速生成

        bn12,
        bn29,
        bn9,
        bn_busi, // 业务处理
        bn_more, // 更多操作
        bn_rel, // 联查
        bn30,
        bn13,// 分录
        bnf,
        bn1,
        bn2,
        bnl,
        bno,
        bn_copyRelpace, // 查找替换
        bn_subjdisp_switch, // 科目转换,外文名称
        bn_subjdisp_foreign,
        bn_vouhotkey // 快捷键
        , bn_vouconfigkey
    };
  }
}
