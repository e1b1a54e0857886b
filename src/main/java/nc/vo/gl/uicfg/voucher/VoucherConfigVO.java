/*
 * Builds the voucher screen's UI configuration: a tree of NodeDataVO nodes whose user objects
 * describe cells, plus ButtonRegistVO toolbar trees picked by module code. The XML path runs
 * convertFromXML, which lets the UIConfigVO reader parse the document and then walks the tree with
 * convertNode to swap cell objects for VoucherCellVO. The built-in path runs getSysDefaultVO, or
 * its module-code and screen-size overloads, which first rewrite the shared static spacing fields
 * from the screen width and then lay out panels with the small SetterMethodVO factories at the end
 * of the class. Those factories read textHeight at the moment they are called, so the spacing
 * fields must be set before cells are built, which getSysDefaultVO does at its start. The button
 * builders each make new ButtonRegistVO objects per call and return them as an array of top-level
 * buttons with child arrays.
 */
package nc.vo.gl.uicfg.voucher;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Enumeration;
import javax.swing.border.MatteBorder;
import nc.bs.bd.pub.PXJZCheckUtils;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.itf.uap.busibean.ISysInitGetValue;
import nc.ui.gl.voucher.reg.VoucherFunctionRegister;
import nc.ui.glcom.displayformattool.DispnameModeSwitchUtil;
import nc.vo.gl.uicfg.ButtonRegistVO;
import nc.vo.gl.uicfg.NodeDataVO;
import nc.vo.gl.uicfg.PanelVOCreator;
import nc.vo.gl.uicfg.ParameterVO;
import nc.vo.gl.uicfg.SetterMethodVO;
import nc.vo.gl.uicfg.UICellVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.para.SysInitVO;

import org.w3c.dom.Document;

/**
 * 凭证界面配置：文本控件尺寸常量、XML转换辅助方法以及工具栏按钮配置工厂方法。
 *
 * Supplies the button layouts for the voucher screens, chosen by module code; each builder creates
 * new button objects on every call.
 *
 * 凭证界面配置类
 *
 * Voucher UI configuration; each call to createQueryButtons builds new button objects, so callers
 * never share instances between calls.
 *
 * Button layout for the voucher screen, built on the UIConfigVO base. Every button is a new
 * ButtonRegistVO per call, so callers never share instances.
 *
 * Builds the button layouts for the voucher tally screen and the view-bridge toolbar. Both methods
 * create new ButtonRegistVO objects on every call, so a caller may change the returned tree
 * without affecting later calls.
 *
 * Voucher UI configuration. Builds the default voucher UI configuration tree
 * and its buttons, sized to the screen width.
 *
 * Both static fields are shared by every caller. textHeight is read each time a cell is built, so
 * changing it affects only cells built afterwards.
 */
public class VoucherConfigVO extends UIConfigVO {
	private static int totalTextWidth = 200;

	private static int totalTextPadWidth = 300;

	private static int textWidth = 200;

	private static int textPadWidth = 100;

	/** 窗口空白列宽度 */
	public static int Xempty = 30;

	/** 文本行之间的y向间隔 */
	static public int yPad = 5;

	/** 文本列之间的x向间隔 */
	static public int xPad = 30;

	// 默认高度
	/** 文本（数据）行高 */
	public static int textHeight = 28;

	/**
	 * Starts at 250; getSysDefaultVO changes it to 265 below 1920 px or 300 at or above, then uses
	 * it as the fixed width of the flow group that holds cells 11, 16 and 610 in the first header
	 * row.
	 */
	static public int world4Cbx = 250; // 长Cbx宽度

	/**
	 * Starts at 250; getSysDefaultVO sets 200 for narrow screens or 265 for wide ones, and uses it
	 * both as the width of the group holding cell 19 and as the preferred width of cells 510, 401
	 * and 32 in the second header row.
	 */
	static public int world4Cbx1 = 250; // 长Cbx宽度

	/** 数据面板尺寸 */
	/**
	 * Stays null until the first build, then holds 1920x1080 unless something else assigns it first.
	 * Overwritten by every getSysDefaultVOSize call and never reset here, so it holds the most
	 * recent caller's screen size.
	 */
	public static Dimension screenSizeData = null;

	/**
	 * The returned object is the one the base UIConfigVO reader built, not a VoucherConfigVO; only
	 * its tree is converted and set back, and whatever else the base reader filled in, such as
	 * buttons, is left as parsed.
	 */
	public static UIConfigVO convertFromXML(Document document) {
		UIConfigVO cfgvo = UIConfigVO.convertFromXML(document);
		NodeDataVO root = cfgvo.getViewConfigTree();
		// The parsed root is flagged as the tree root before conversion. convertNode replaces the
		// user objects of descendants only, so the root keeps its base UICellVO.
		root.setIsRoot(true);

		// 从XML中每个节点都转变成UICellVO，要变成VoucherCellVO
		root = convertNode(root);
		// convertNode hands back the same node it received, changed in place, so this call stores
		// the same root object again.
		cfgvo.setViewConfigTree(root);
		return cfgvo;
	}

	/**
	 * 从XML中每个节点都转变成UICellVO，要变成VoucherCellVO
	 * 
	 * @param node
	 *            nc.vo.gl.uicfg.NodeDataVO
	 */
	public static NodeDataVO convertNode(NodeDataVO node) {
		// 遍历树节点内的所有节点VO
		Enumeration enumobj = node.elements();
		// Depth-first: each child's subtree is converted before the child's own user object is
		// swapped, so replacement runs bottom-up. A node with no children leaves the loop at once
		// and comes back unchanged. A child that is not a NodeDataVO, or whose user object is not
		// a UICellVO, makes the casts here throw ClassCastException.
		while (enumobj.hasMoreElements()) {
			// 对每一个节点进行递归转换
			NodeDataVO node1 = convertNode((NodeDataVO) enumobj.nextElement());
			// 把每个节点的UICellVO转换为VoucherCellVO
			node1.setUserObject(VoucherCellVO.cloneFromUICellVO((UICellVO) node1.getUserObject()));
		}
		// Returns the argument itself. The node passed in is never turned into a VoucherCellVO
		// holder; only its descendants are.
		return node;

	}

	/**
	 * Catch-all toolbar for module codes createButtons maps nowhere else. Row editing sits at the
	 * top level here: add row, delete row and balance appear beside the entry group rather than
	 * inside it. The returned order is entry group, add row, delete row, balance, voucher group,
	 * cash flow, save, print, return, parallel posting, then previous and next page.
	 */
	public static ButtonRegistVO[] createBridgeButtons() {

		// "上一页"按钮
		ButtonRegistVO bn1 = new ButtonRegistVO();
		// Name and tag come from the same resource key, so label and tag text match; the func code
		// is a fixed Chinese literal, and FORWARD is the function string this button registers.
		bn1.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000685"));
		bn1.setButtonFuncCode("上一页");
		bn1.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000685"));
		bn1.setButtonFunction("FORWARD");

		// "下一页"按钮
		ButtonRegistVO bn2 = new ButtonRegistVO();
		bn2.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000687"));
		bn2.setButtonFuncCode("下一页");
		bn2.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000687"));
		bn2.setButtonFunction("NEXT");

		// "凭证"按钮
		ButtonRegistVO bn6 = new ButtonRegistVO();
		// bn6 gets no setButtonFunction call; it is filled with three child buttons further down
		// and placed fifth in the returned array.
		bn6.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000542"));
		bn6.setButtonFuncCode("凭证");
		bn6.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000542"));
		// "联查单据"按钮
		ButtonRegistVO bn11 = new ButtonRegistVO();
		bn11.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000688"));
		bn11.setButtonFuncCode("联查单据");
		bn11.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000688"));
		bn11.setButtonFunction("RELATEDBILL");

		// "原始凭单"按钮
		ButtonRegistVO bn12 = new ButtonRegistVO();
		bn12.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000034"));
		bn12.setButtonFuncCode("原始凭单");
		bn12.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000034"));
		bn12.setButtonFunction("VOUCHERIMAGE");

		
		//现金流量按钮
		ButtonRegistVO bn_csc = new ButtonRegistVO();
		// The cash-flow label and tag come from the 2002gl55 resource module rather than 20021005,
		// and this button is top-level here instead of being a child of the voucher group.
		bn_csc.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000382"));
		bn_csc.setButtonFuncCode("现金流量");
		bn_csc.setButtonFunction("CFANALYZE");
		bn_csc.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000382"));

		//差异分析按钮
		ButtonRegistVO bn_diff = new ButtonRegistVO();
		// No setButtonTag call is made for bn_diff, so its tag stays at whatever a new
		// ButtonRegistVO starts with.
		bn_diff.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000743"));
		bn_diff.setButtonFuncCode("差异分析");
		bn_diff.setButtonFunction("差异分析");
		// setButtonFunction runs twice on bn_diff; this second call, with
		// VoucherFunctionRegister.FUNCTION_DIFFANALYSIS, is the last one made.
		bn_diff.setButtonFunction(VoucherFunctionRegister.FUNCTION_DIFFANALYSIS);
		
		// The voucher group holds related bill, original voucher and difference analysis, in that
		// order.
		bn6.setChildButton(new ButtonRegistVO[] { bn11, bn12, bn_diff});

		// "分录"按钮
		ButtonRegistVO bn13 = new ButtonRegistVO();
		bn13.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));
		bn13.setButtonFuncCode("分录");
		bn13.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));

		// "增行"按钮
		ButtonRegistVO bn14 = new ButtonRegistVO();
		// Name and tag use different resource keys here, 000001 and 000690, so label and tag text
		// can differ; the same pattern holds for delete row, copy, cut and paste below.
		bn14.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000001"));
		bn14.setButtonFuncCode("增行");
		bn14.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000690"));
		bn14.setButtonFunction("ADDDETAIL");

		// "删行"按钮
		ButtonRegistVO bn15 = new ButtonRegistVO();
		bn15.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000002"));
		bn15.setButtonFuncCode("删行");
		bn15.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000691"));
		bn15.setButtonFunction("DELETEDETAIL");

		// Copy, cut and paste get no top-level slot; they reach the toolbar only as children of
		// the entry group.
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

		// "余额"按钮
		ButtonRegistVO bn19 = new ButtonRegistVO();
		bn19.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000696"));
		bn19.setButtonFuncCode("余额");
		bn19.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000029"));
		bn19.setButtonFunction("QUERYBALANCE");

		// "即时核销"按钮
		ButtonRegistVO bn21 = new ButtonRegistVO();
		bn21.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000036"));
		bn21.setButtonFuncCode("即时核销");
		bn21.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000036"));
		bn21.setButtonFunction("REALTIMEVERIFY");

		// "辅助信息"按钮
		ButtonRegistVO bn24 = new ButtonRegistVO();
		bn24.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000697"));
		bn24.setButtonFuncCode("辅助信息");
		bn24.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000697"));
		bn24.setButtonFunction("SHOWDETAILASSISTANTDIALOG");

		// "联查序时账"按钮
		ButtonRegistVO bn6c = new ButtonRegistVO();
		bn6c.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000698"));
		bn6c.setButtonFuncCode("联查序时账");
		bn6c.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000698"));
		bn6c.setButtonFunction("SHOWSEQUENCEBOOK");

		// "联查预算"按钮
		ButtonRegistVO bn6d = new ButtonRegistVO();
		bn6d.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000699"));
		bn6d.setButtonFuncCode("联查预算");
		bn6d.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000699"));
		bn6d.setButtonFunction("QUERYBUGET");

		// 把分录按钮的子按钮加入
		bn13.setChildButton(new ButtonRegistVO[] { bn16, bn17, bn18, bn21, bn24, bn6c, bn6d });

		// "保存"按钮
		ButtonRegistVO bn28 = new ButtonRegistVO();
		// Save registers SAVEVOUCHERTWO and is placed in the returned array after cash flow.
		bn28.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000018"));
		bn28.setButtonFuncCode("保存");
		bn28.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000018"));
		bn28.setButtonFunction("SAVEVOUCHERTWO");
		
		// "保存新增"按钮
		ButtonRegistVO bn38 = new ButtonRegistVO();
		bn38.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000300"));
		bn38.setButtonFuncCode("保存新增");
		bn38.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000300"));
		bn38.setButtonFunction("SAVEVOUCHER");
		// "打印"按钮
		ButtonRegistVO bn29 = new ButtonRegistVO();
		bn29.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000012"));
		bn29.setButtonFuncCode("打印");
		bn29.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000012"));
		bn29.setButtonFunction("PRINTVOUCHER");

		// "返回"按钮
		ButtonRegistVO bn30 = new ButtonRegistVO();
		bn30.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000020"));
		bn30.setButtonFuncCode("返回");
		bn30.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000020"));
		bn30.setButtonFunction("EXIT");

		// "并行记账"按钮
		ButtonRegistVO bn_paralle = new ButtonRegistVO();
		bn_paralle.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPT20021005-000078"));
		// The func code and the first function value both come from the same localized resource
		// key as the name.
		bn_paralle
				.setButtonFuncCode(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPT20021005-000078"));
		bn_paralle
				.setButtonFunction(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPT20021005-000078"));
		// This last setButtonFunction call leaves PXJZ as the function string after the localized
		// value set just above.
		bn_paralle.setButtonFunction("PXJZ");
		

		// Twelve entries; page navigation comes last, after return and parallel posting, and this
		// array order is what the caller receives.
		return new ButtonRegistVO[] { bn13, bn14, bn15, bn19, bn6, bn_csc, bn28, bn29, bn30, bn_paralle ,bn1, bn2};
	}

	/**
	 * 默认按钮注册函数
	 * 
	 * @return nc.vo.gl.uicfg.ButtonRegistVO[]
	 */
	public static ButtonRegistVO[] createButtons() {
		// "上一页"按钮
		ButtonRegistVO bn1 = new ButtonRegistVO();
		// Name uses key 000684 while the tag uses 000685; the func code is the full-width ＜
		// character rather than a word, and next page below uses ＞ the same way.
		bn1.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000684"));
		bn1.setButtonFuncCode("＜");
		bn1.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000685"));
		bn1.setButtonFunction("FORWARD");

		// "下一页"按钮
		ButtonRegistVO bn2 = new ButtonRegistVO();
		bn2.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000686"));
		bn2.setButtonFuncCode("＞");
		bn2.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000687"));
		bn2.setButtonFunction("NEXT");
		// "凭证"按钮
		ButtonRegistVO bn6 = new ButtonRegistVO();
		bn6.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000542"));
		bn6.setButtonFuncCode("凭证");
		bn6.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000542"));
		// "联查单据"按钮
		ButtonRegistVO bn11 = new ButtonRegistVO();
		bn11.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000688"));
		bn11.setButtonFuncCode("联查单据");
		bn11.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000688"));
		bn11.setButtonFunction("RELATEDBILL");

		// "原始凭单"按钮
		ButtonRegistVO bn12 = new ButtonRegistVO();
		bn12.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000034"));
		bn12.setButtonFuncCode("原始凭单");
		bn12.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000034"));
		bn12.setButtonFunction("VOUCHERIMAGE");

		// Only related bill and original voucher here, against three children in the bridge
		// layout.
		bn6.setChildButton(new ButtonRegistVO[] { bn11, bn12 });

		// "分录"按钮
		ButtonRegistVO bn13 = new ButtonRegistVO();
		bn13.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));
		bn13.setButtonFuncCode("分录");
		bn13.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));

		// "余额"按钮
		ButtonRegistVO bn19 = new ButtonRegistVO();
		// Balance sits inside the entry group in this default layout rather than at the top level
		// as in createBridgeButtons.
		bn19.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000696"));
		bn19.setButtonFuncCode("余额");
		bn19.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000029"));
		bn19.setButtonFunction("QUERYBALANCE");

		// "辅助信息"按钮
		ButtonRegistVO bn24 = new ButtonRegistVO();
		bn24.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000697"));
		bn24.setButtonFuncCode("辅助信息");
		bn24.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000697"));
		bn24.setButtonFunction("SHOWDETAILASSISTANTDIALOG");

		// 把分录按钮的子按钮加入
		bn13.setChildButton(new ButtonRegistVO[] { bn19, bn24 });

		// "打印"按钮
		ButtonRegistVO bn29 = new ButtonRegistVO();
		bn29.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000012"));
		bn29.setButtonFuncCode("打印");
		bn29.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000012"));
		bn29.setButtonFunction("PRINTVOUCHER");

		// "返回"按钮
		ButtonRegistVO bn30 = new ButtonRegistVO();
		bn30.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000020"));
		bn30.setButtonFuncCode("返回");
		bn30.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000020"));
		bn30.setButtonFunction("EXIT");

		// Six entries: voucher group, entry group, print, return, previous, next. getSysDefaultVO
		// installs this array on the tree it builds, and both module-code overloads then replace
		// it with createButtons(modulecode).
		return new ButtonRegistVO[] { bn6, bn13, bn29, bn30, bn1, bn2 };
	}

	/**
	 * Picks a layout by exact, case-sensitive match of the module code, with null giving null
	 * rather than an array. Examples: 20023040 gives the same prepare layout as 20021005;
	 * 2002130210 gives print and return only; a code matched nowhere, such as 20029999, falls
	 * through to createBridgeButtons.
	 */
	public static ButtonRegistVO[] createButtons(String modulecode) {
		if (modulecode == null)
			return null;
		// Each test returns at once, so the first match decides. Codes are compared as whole
		// strings with equals, so a longer code that merely begins with 20021005 does not match
		// here.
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
		if (modulecode.equals("20023040"))
			return createPrepareButtons();
		// Codes in this long list get the view-bridge toolbar, which has no paging, positioning or
		// display-settings buttons.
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
		// The else makes createBridgeButtons the result for every non-null code not matched by any
		// test above.
		if (modulecode.equals("2002130205")
				|| modulecode.equals("2002130210")
				|| modulecode.equals("2002130215"))
			return createReconcileButtons();
		else
			return createBridgeButtons();

	}

	/**
	 * Smallest layout: print then return, each with name and tag from one resource key and a fixed
	 * Chinese func code.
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
		return new ButtonRegistVO[] { button_print, button_return };

	}

	/**
	 * Layout for code 20021015. Convert, audit and unaudit lead the array, the voucher and entry
	 * groups follow, and the paging buttons come near the end.
	 */
	public static ButtonRegistVO[] createCheckButtons() {

		// 首页
		ButtonRegistVO button_first = new ButtonRegistVO();
		button_first.setButtonName(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("2002GL502", "UCH031"));
		button_first.setButtonFuncCode("首页");
		button_first.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002GL502", "UCH031"));
		button_first.setButtonFunction("FIRST");
		// The SpeIconBtn_ special tag is set here on first, last, previous, next, positioning and
		// display settings, and on none of the action buttons.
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
		// Positioning takes its label from the 2002GL502 resource module, as first and last page
		// do.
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
		// Convert registers CONVERT and is the first entry of the returned array.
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
		// Cash-flow analysis here has both name and tag from key UPP2002gl55-000382 and is a child
		// of the voucher group, not a top-level button.
		btn_cfanalyze.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000382"));
		btn_cfanalyze.setButtonFuncCode("现金流量分析");
		btn_cfanalyze.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000382"));
		btn_cfanalyze.setButtonFunction("CFANALYZE");
		
		// 差异分析
		ButtonRegistVO bn_diff = new ButtonRegistVO();
		bn_diff.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000743"));
		bn_diff.setButtonFuncCode("差异分析");
		// Two setButtonFunction calls run on bn_diff; the registered constant on the next line is
		// set last, and bn_diff again gets no tag.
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
		// The two subject display buttons take name and tag from DispnameModeSwitchUtil constants
		// rather than a resource lookup, so their labels follow that class.
		bn_subjdisp_switch.setButtonFuncCode("科目转换");
		bn_subjdisp_switch.setButtonTag(DispnameModeSwitchUtil.BTN_MODESWITCH);
		bn_subjdisp_switch.setButtonName(DispnameModeSwitchUtil.BTN_MODESWITCH);
		bn_subjdisp_switch.setButtonFunction("SUBJDISPSWITCH");

		//外文名称
		ButtonRegistVO bn_subjdisp_foreign = new ButtonRegistVO();
		bn_subjdisp_foreign.setButtonFuncCode("外文名称");
		bn_subjdisp_foreign.setButtonTag(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
		bn_subjdisp_foreign.setButtonName(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
		bn_subjdisp_foreign.setButtonFunction("SUBJDISPFOREIGN");
		
		// Ten children: related bill, original voucher, cash flow, error marking, summary display,
		// source voucher, target voucher, difference analysis, subject display switch and foreign
		// name.
		button_voucher
				.setChildButton(new ButtonRegistVO[] { button_related,button_relatedimage,btn_cfanalyze,
						button_signerror, button_sumDispaly,
						button_showConvertSource, button_showConvertTarget,bn_diff,
						bn_subjdisp_switch, bn_subjdisp_foreign });

		// 分录
		ButtonRegistVO button_record = new ButtonRegistVO();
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

		// Five children: balance query, auxiliary info, entry error marking, sequence book and
		// file management; the audit layout has no row-editing buttons.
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
		// Save-error registers SAVEERROR and stands at the top level, after the entry group.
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
		// Display settings is the one non-paging button that carries SpeIconBtn_ in this method,
		// and it closes the returned array.
		bn_vouconfigkey.setSpeTag("SpeIconBtn_");
		// Fifteen entries: convert, audit, unaudit, voucher group, entry group, save-error,
		// refresh, print, return, first, previous, next, last, positioning and display settings.
		return new ButtonRegistVO[] { button_convert, button_audit,
				button_unaudit, button_voucher,
				button_record,
				button_saveerror, button_refresh, button_print,button_return,
				button_first, button_forward, button_next, button_last ,button_orientation,bn_vouconfigkey};
	}

   /**
    * 创建 功能按钮数组：头部的【功能】按钮
    * 
    * @return 数组
    */
   public static ButtonRegistVO[] createOffsetButtons() {
       // 首页
       ButtonRegistVO bnf = new ButtonRegistVO();
       // Layout for code 20021030; the paging and positioning buttons built first carry
       // SpeIconBtn_ as in the audit layout.
       bnf.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UCH031"));
       bnf.setButtonFuncCode("首页");
       bnf.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UCH031"));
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
       // bn3 registers OFFSET and leads the returned array; the voucher group is bn6, built right
       // after it.
       bn3.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000027"));
       bn3.setButtonFuncCode("冲销");
       bn3.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000027"));
       bn3.setButtonFunction("OFFSET");
       ButtonRegistVO bn6 = new ButtonRegistVO();
       bn6.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000542"));
       bn6.setButtonFuncCode("凭证");
       bn6.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000542"));
       // [ 现金流量]
       ButtonRegistVO bn111 = new ButtonRegistVO();
       // Cash flow is created with a tag here, unlike its counterparts in the query, sign and
       // tally layouts.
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
       bn_subjdisp_switch.setButtonTag(DispnameModeSwitchUtil.BTN_MODESWITCH);
       bn_subjdisp_switch.setButtonName(DispnameModeSwitchUtil.BTN_MODESWITCH);
       bn_subjdisp_switch.setButtonFunction("SUBJDISPSWITCH");
       // [外文名称]
       ButtonRegistVO bn_subjdisp_foreign= new ButtonRegistVO();
       bn_subjdisp_foreign.setButtonFuncCode("外文名称");
       bn_subjdisp_foreign.setButtonTag(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
       bn_subjdisp_foreign.setButtonName(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
       bn_subjdisp_foreign.setButtonFunction("SUBJDISPFOREIGN");
       // Six children: cash flow first, then related bill, original voucher, difference analysis
       // and the two subject display buttons.
       bn6.setChildButton(new ButtonRegistVO[] { bn111, bn11,bn12,bn_diff,bn_subjdisp_switch,bn_subjdisp_foreign });
       // [ 分录]
       ButtonRegistVO bn13 = new ButtonRegistVO();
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

                           // Despite its deeper indentation this call belongs to bn24 and runs in
                           // sequence with the lines around it.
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
       // Five children: balance, auxiliary info, sequence book, budget query and file management.
       bn13.setChildButton(new ButtonRegistVO[] { bn19, bn24, bn6c, bn6d,bn91 });
       // [ 保存]
       ButtonRegistVO bn28 = new ButtonRegistVO();
       bn28.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000018"));
       bn28.setButtonFuncCode("保存");
       bn28.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005","UPP20021005-000018"));
       // Save registers SAVEVOUCHERTWO, the same string as the save buttons of the bridge and
       // prepare layouts.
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

       // Eleven entries: offset, voucher group, entry group, save, print, return, then first,
       // previous, next, last and positioning.
       return new ButtonRegistVO[] {bn3,bn6, bn13, bn28, bn29,bn30,bnf,bn1,bn2,bnl,bno};
   }

  /**
   * Layout for codes 20021005 and 20023040, the largest one. Several buttons are built once and
   * passed into more than one child array: copy voucher, load common, save common, cycle voucher
   * and adjusting voucher go under both bn3 and the quick-generate group; error correction,
   * abandon, unabandon, summary display and break-number query under both bn6 and the
   * more-operations group; related bill and receipt under both bn6 and the related group. bn3,
   * bn6, bn60 and bna0 are not themselves in the returned array.
   */
  public static ButtonRegistVO[] createPrepareButtons() {

    // 附加功能_首页
    ButtonRegistVO bnf = new ButtonRegistVO();
    bnf.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UCH031"));
    bnf.setButtonFuncCode("首页");
    bnf.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UCH031"));
    bnf.setButtonFunction("FIRST");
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
    // Name key 000686 and tag key 000687 differ, as in createButtons, but the func code here is
    // the word for next page, not the full-width symbol.
    bn2.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000686"));
    bn2.setButtonFuncCode("下一页");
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
    // bn3 gets no function string and three children; its children are also placed under the
    // quick-generate group.
    bn3.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000478"));
    bn3.setButtonFuncCode("常用凭证");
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

    // Three children: cycle voucher, load common and save common.
    bn3.setChildButton(new ButtonRegistVO[] {
        bn3_1, bn4, bn5
    });
    // 凭证下子按钮组

    ButtonRegistVO bn6 = new ButtonRegistVO();
    // bn6 is filled with child buttons below, in one of two lists chosen by the parallel-posting
    // check.
    bn6.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000542"));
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
    bn8.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000275"));
    bn8.setButtonFunction("ABANDON");

    ButtonRegistVO bn81 = new ButtonRegistVO();
    bn81.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000505"));
    bn81.setButtonFuncCode("取消作废");
    bn81.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000702"));
    bn81.setButtonFunction("UNABANDON");

    ButtonRegistVO bn_csc = new ButtonRegistVO();
    // Name and tag come from key UPP2002gl55-000300 here, not the 000382 key the other layouts use
    // for their cash-flow button; this one is put only in the business group.
    bn_csc.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000300"));
    bn_csc.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000300"));
    bn_csc.setButtonFuncCode("现金流量分析");
    bn_csc.setButtonFunction("CFANALYZE");

    ButtonRegistVO bn_diff = new ButtonRegistVO();
    bn_diff.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000743"));
    bn_diff.setButtonFuncCode("差异分析");
    bn_diff.setButtonFunction("差异分析");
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
    bn_subjdisp_switch.setButtonTag(DispnameModeSwitchUtil.BTN_MODESWITCH);
    bn_subjdisp_switch.setButtonName(DispnameModeSwitchUtil.BTN_MODESWITCH);
    bn_subjdisp_switch.setButtonFunction("SUBJDISPSWITCH");
    bn_subjdisp_switch.setSpeTag("SpeIconBtn_");

    ButtonRegistVO bn_subjdisp_foreign = new ButtonRegistVO(); // 外文名称
    bn_subjdisp_foreign.setButtonFuncCode("外文名称");
    bn_subjdisp_foreign.setButtonTag(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
    bn_subjdisp_foreign.setButtonName(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
    bn_subjdisp_foreign.setButtonFunction("SUBJDISPFOREIGN");
    bn_subjdisp_foreign.setSpeTag("SpeIconBtn_");

    // Break-number query sets its tag before its name, and both come from key UPP20021005-000503.
    ButtonRegistVO bn_breakno_qry = new ButtonRegistVO(); // 空号查询
    bn_breakno_qry.setButtonFuncCode("空号查询");
    bn_breakno_qry.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000503"));
    bn_breakno_qry.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000503"));
    bn_breakno_qry.setButtonFunction("BREAKNOQRY");

    ButtonRegistVO bn31 = new ButtonRegistVO();

    // 期初现金流量
    bn31.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000754"));
    // bn31 is passed only into bn6's child arrays.
    bn31.setButtonFuncCode("期初流量");
    bn31.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000754"));
    bn31.setButtonFunction("QCCASHFLOW");
    // The parallel-posting check runs on each call of this method; when it is true, difference
    // analysis joins bn6's children between system temp-save and the subject display buttons.
    boolean isPxjz = PXJZCheckUtils.isPxjz();
    if (isPxjz) {
      bn6.setChildButton(new ButtonRegistVO[] {
          bn7, bn8, bn81, bn9, bn10, bn11, bn11yyhd, bn12, bn6a, bn6b, bn27, bn_diff, bn_subjdisp_switch, bn_subjdisp_foreign,
          bn_breakno_qry, bn31
      });
    }
    else {
      // The same list without bn_diff; difference analysis still goes into the business group
      // whichever branch runs.
      bn6.setChildButton(new ButtonRegistVO[] {
          bn7, bn8, bn81, bn9, bn10, bn11, bn11yyhd, bn12, bn6a, bn6b, bn27, bn_subjdisp_switch, bn_subjdisp_foreign, bn_breakno_qry,
          bn31
      });
    }

    // 分录下子按钮组
    ButtonRegistVO bn13 = new ButtonRegistVO();
    bn13.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));
    bn13.setButtonFuncCode("分录");
    bn13.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));

    ButtonRegistVO bn14 = new ButtonRegistVO();
    bn14.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000001"));
    bn14.setButtonFuncCode("增行");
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
    // The balance child here uses func code 联查余额 and key 000029 for both name and tag, unlike the
    // bridge layout's balance button.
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

    // Eleven children: copy, cut, paste, add row, delete row, balance, file management, instant
    // verification, auxiliary info, sequence book and budget query.
    bn13.setChildButton(new ButtonRegistVO[] {
        bn16, bn17, bn18, bn14, bn15, bn19, bn91, bn21, bn24, bn6c, bn6d
    });

    // 分录下子按钮组结束
    ButtonRegistVO bn28 = new ButtonRegistVO();
    bn28.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000018"));
    bn28.setButtonFuncCode("保存");
    bn28.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000018"));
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
    // The return button here uses key 000751 and func code 返回列表, but keeps the function EXIT used
    // by the other return buttons.
    bn30.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000751"));
    bn30.setButtonFuncCode("返回列表");
    bn30.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000751"));
    bn30.setButtonFunction("EXIT");

    // 协同menu
    ButtonRegistVO bn60 = new ButtonRegistVO();
    // bn60 gets three collaboration children, and those same three objects are also passed into
    // the business group.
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

    // Call collaboration, apply collaboration, save collaboration, in that order.
    bn60.setChildButton(new ButtonRegistVO[] {
        bn61, bn62, bn63
    });

    ButtonRegistVO bn70 = new ButtonRegistVO();
    bn70.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000039"));
    bn70.setButtonFuncCode("增加");
    bn70.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000039"));
    // Add registers COPYSMALLVOUCHER and is the first entry of the returned array.
    bn70.setButtonFunction("COPYSMALLVOUCHER");

    ButtonRegistVO bn90 = new ButtonRegistVO();
    bn90.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000477"));
    bn90.setButtonFuncCode("刷新");
    bn90.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000477"));
    bn90.setButtonFunction("REFRESHVOUCHER");

    // bna0 groups instant conversion, source voucher and target voucher; bna1 also goes to the
    // business group, and bna2 and bna3 to the related group.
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

    bna0.setChildButton(new ButtonRegistVO[] {
        bna1, bna2, bna3
    });

    // 平行记账
    ButtonRegistVO bn_pxjz = new ButtonRegistVO();
    // Built with no parallel-posting check, so this button goes into the business group whatever
    // the check above returned.
    bn_pxjz.setButtonFuncCode("平行记账");
    bn_pxjz.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPT20021005-000078"));
    bn_pxjz.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPT20021005-000078"));

    bn_pxjz.setButtonFunction("PXJZ");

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
    // Quick generate reuses bn10, bn4, bn5, bn3_1 and bn6a, the objects already placed under bn3
    // and, for bn10 and bn6a, under bn6.
    bn_fast.setChildButton(new ButtonRegistVO[] {
        bn10, bn4, bn5, bn3_1, bn6a
    });

    // 业务处理
    ButtonRegistVO bn_busi = new ButtonRegistVO();
    bn_busi.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000748"));
    bn_busi.setButtonFuncCode("业务处理");
    bn_busi.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000748"));
    // Business group: cash flow, the three collaboration actions, instant conversion, parallel
    // posting and difference analysis.
    bn_busi.setChildButton(new ButtonRegistVO[] {
        bn_csc, bn61, bn62, bn63, bna1, bn_pxjz, bn_diff
    });

    // 更多操作
    ButtonRegistVO bn_more = new ButtonRegistVO();
    bn_more.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000749"));
    bn_more.setButtonFuncCode("更多操作");
    bn_more.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000749"));
    // Six children, each an object also passed into bn6's child array.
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
    // Four children; the last, bna3, is the target-voucher button built with the conversion group.
    bn_rel.setChildButton(new ButtonRegistVO[] {
        bn11,// 联查单据
        bn11yyhd,// 联查回单
        bna2,// 联查来源凭证
        bna3
    });
    ButtonRegistVO bn_vouhotkey = new ButtonRegistVO(); // 快捷键
    bn_vouhotkey.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000752"));

    bn_vouhotkey.setButtonFuncCode("快捷键");
    bn_vouhotkey.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000752"));

    bn_vouhotkey.setButtonFunction("VOUHOTKEY");
    // The hotkey button carries SpeIconBtn_ like the paging buttons and sits near the end of the
    // returned array.
    bn_vouhotkey.setSpeTag("SpeIconBtn_");

    ButtonRegistVO bn_vouconfigkey = new ButtonRegistVO(); // 显示设置
    bn_vouconfigkey.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPT20021005-000201"));

    bn_vouconfigkey.setButtonFuncCode("显示设置");
    bn_vouconfigkey.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPT20021005-000201"));

    bn_vouconfigkey.setButtonFunction("SHOWSET");
    bn_vouconfigkey.setSpeTag("SpeIconBtn_");

    // Twenty-three entries in this order; bn12, bn9 and bn27 also appear inside bn6's children,
    // and the two subject display buttons both here and under bn6.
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

	// Builds the voucher query toolbar buttons together with their child buttons.
	public static ButtonRegistVO[] createQueryButtons(){
		//1-1. 首页
		ButtonRegistVO bnf = new ButtonRegistVO();
		// Layout for code 20021025; the first and last page buttons take their labels from the
		// 2002GL502 resource module.
		bnf.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002GL502", "UCH031"));
		bnf.setButtonFuncCode("首页");
		bnf.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002GL502", "UCH031"));

		bnf.setButtonFunction("FIRST");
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
		// Convert leads the returned array, as in the audit, sign and tally layouts.
		bn2a.setButtonFunction("CONVERT");

		//6. 联查
		ButtonRegistVO bn6 = new ButtonRegistVO();
		bn6.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000542"));
		// The func code of this group comes from a common resource key rather than a fixed
		// literal, as in the sign and tally layouts.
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
		// Receipt query registers RELATEYHHD, the same string as in the prepare layout.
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
		// bn_111 gets no tag, and bn_112 below none either; both still get a function string.
		bn_111.setButtonFunction("CFANALYZE");

		//6-12 差异分析
		ButtonRegistVO bn_112 = new ButtonRegistVO();
		bn_112.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021005", "UPP20021005-000743"));
		bn_112.setButtonFuncCode("差异分析");
		// Here the difference-analysis function is set once, straight to the registered constant.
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

		// Ten children: related bill, receipt, original voucher, summary display, source and
		// target vouchers, cash flow, difference analysis and the two subject display buttons.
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

		// Three children: balance, auxiliary info and file management.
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
		// Display settings carries SpeIconBtn_ and closes the returned array.
		bn_vouconfigkey.setSpeTag("SpeIconBtn_");

		// Eleven entries: convert, query group, entry group, print, return, first, previous, next,
		// last, positioning and display settings.
		return new nc.vo.gl.uicfg.ButtonRegistVO[] { bn2a, bn6, bn13, bn29, bn30, bnf, bn1, bn2, bnl, bno, bn_vouconfigkey };
	}

	/**
	 * Builds the voucher toolbar button definitions, including the sign and
	 * related-function groups.
	 */
	public static ButtonRegistVO[] createSignButtons()
  {
    // Layout for code 20021010; navigation and display-settings buttons carry SpeIconBtn_ as in
    // the other paging layouts.
    ButtonRegistVO bnf = new ButtonRegistVO();

    bnf.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "2002GL502", "UCH031"));

    bnf.setButtonFuncCode("首页");

    bnf.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "2002GL502", "UCH031"));

    bnf.setButtonFunction("FIRST");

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

    // SIGN and UNSIGN are the actions specific to this layout; the voucher and entry groups hold
    // the same kinds of children as in the tally layout.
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

    // As in the query layout, the voucher group's func code is looked up from the common resource
    // module.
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

    // Cash flow gets a function but no tag here.
    bn_111.setButtonFunction("CFANALYZE");

    ButtonRegistVO bn_112 = new ButtonRegistVO();

    bn_112.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000743"));

    bn_112.setButtonFuncCode("差异分析");

        bn_112.setButtonFunction(VoucherFunctionRegister.FUNCTION_DIFFANALYSIS);

    // 科目转换
    ButtonRegistVO bn_subjdisp_switch = new ButtonRegistVO();
    bn_subjdisp_switch.setButtonFuncCode("科目转换");
    bn_subjdisp_switch.setButtonTag(DispnameModeSwitchUtil.BTN_MODESWITCH);
    bn_subjdisp_switch.setButtonName(DispnameModeSwitchUtil.BTN_MODESWITCH);
    bn_subjdisp_switch.setButtonFunction("SUBJDISPSWITCH");

    // 外文名称
    ButtonRegistVO bn_subjdisp_foreign = new ButtonRegistVO();
    bn_subjdisp_foreign.setButtonFuncCode("外文名称");
    bn_subjdisp_foreign.setButtonTag(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
    bn_subjdisp_foreign.setButtonName(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
    bn_subjdisp_foreign.setButtonFunction("SUBJDISPFOREIGN");

    // Nine children: related bill, original voucher, summary display, source and target vouchers,
    // cash flow, difference analysis, subject display switch and foreign name.
    bn6.setChildButton(new ButtonRegistVO[] { bn11, bn12, bn6b, bn6e,
        bn6f, bn_111, bn_112, bn_subjdisp_switch,
        bn_subjdisp_foreign });

    ButtonRegistVO bn13 = new ButtonRegistVO();

    bn13.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000689"));

    bn13.setButtonFuncCode("分录");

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

    // bn91 goes into this array before its function is set; the setButtonFunction call further
    // down acts on this same bn91 object.
    bn13.setChildButton(new ButtonRegistVO[] { bn19, bn24,
        bn91 });

    ButtonRegistVO bn28 = new ButtonRegistVO();

    bn28.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000477"));

    bn28.setButtonFuncCode("刷新");

    bn28.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "20021005", "UPP20021005-000477"));

    // Refresh, registered as REFRESHVOUCHER, is kept in bn28, which holds save in the other
    // layouts.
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

    
    // Runs after bn91 was placed under bn13, so it sets FileManage on the object already held in
    // that child array.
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
    // Fourteen entries: convert, sign, unsign, voucher group, entry group, refresh, print, return,
    // first, previous, next, last, positioning and display settings.
    return new ButtonRegistVO[] { bn2a, bn4, bn5,
        bn6, bn13, bn28, bn29, bn30, bnf, bn1, bn2, bnl, bno, bn_vouconfigkey };
  }

	/**
	 * 凭证记账界面上的按钮
	 *
	 * @return 按钮注册信息
	 */
	public static ButtonRegistVO[] createTallyButtons() {

		// 第一页
		ButtonRegistVO bnf = new ButtonRegistVO();
		// Layout for code 20021020; its paging buttons match those of the sign and query layouts.
		bnf.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UCH031"));// 首页
		bnf.setButtonFuncCode("首页");
		bnf.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UCH031"));// 首页

		bnf.setButtonFunction("FIRST");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；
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
		// TALLY and UNTALLY stand where SIGN and UNSIGN stand in the sign layout.
		bn4.setButtonFunction("TALLY");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；

		ButtonRegistVO bn5 = new ButtonRegistVO();
		bn5.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000513"));// 取消记账
		bn5.setButtonFuncCode("取消记账");
		bn5.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000513"));// 取消记账
		bn5.setButtonFunction("UNTALLY");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；
		
		ButtonRegistVO bn6 = new ButtonRegistVO();
		bn6.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000542"));// 凭证
		// Func code from the common resource module, as in the query and sign layouts.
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
		bn_111.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
				"UPP2002gl55-000382"));// 现金流量分析
		bn_111.setButtonFuncCode("现金流量分析");
		bn_111.setButtonFunction("CFANALYZE");

		ButtonRegistVO bn_112 = new ButtonRegistVO();
		bn_112.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005",
				"UPP20021005-000743")); // 差异分析
		bn_112.setButtonFuncCode("差异分析");
		bn_112.setButtonFunction(VoucherFunctionRegister.FUNCTION_DIFFANALYSIS);
		
		ButtonRegistVO bn_subjdisp_switch = new ButtonRegistVO();//科目显示切换按钮
		bn_subjdisp_switch.setButtonFuncCode("科目转换");
		bn_subjdisp_switch.setButtonTag(DispnameModeSwitchUtil.BTN_MODESWITCH);
		bn_subjdisp_switch.setButtonName(DispnameModeSwitchUtil.BTN_MODESWITCH);//科目转换
		bn_subjdisp_switch.setButtonFunction("SUBJDISPSWITCH");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；
		
		ButtonRegistVO bn_subjdisp_foreign = new ButtonRegistVO();//科目外文名称显示按钮
		bn_subjdisp_foreign.setButtonFuncCode("外文名称");
		bn_subjdisp_foreign.setButtonTag(DispnameModeSwitchUtil.BTN_FOREIGNNAME);
		bn_subjdisp_foreign.setButtonName(DispnameModeSwitchUtil.BTN_FOREIGNNAME);//外文名称
		bn_subjdisp_foreign.setButtonFunction("SUBJDISPFOREIGN");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；
		
		// Nine children in the same order as the sign layout's voucher group.
		bn6.setChildButton(new ButtonRegistVO[]{bn11, bn12, bn6b, bn6e, bn6f
				,bn_111/*现金流量分析*/, bn_112 /*差异分析*/,bn_subjdisp_switch/*科目转换*/,bn_subjdisp_foreign/*外文名称*/});

		ButtonRegistVO bn13 = new ButtonRegistVO();
		bn13.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));// 分录
		bn13.setButtonFuncCode("分录");// 分录
		bn13.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));// 分录

		ButtonRegistVO bn19 = new ButtonRegistVO();
		bn19.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000029"));// 余额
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
		
		// Three children: balance, auxiliary info and file management, with file management's
		// function set before it is attached.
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

		// Fourteen entries, in the same positions as the sign layout with tally and untally second
		// and third.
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
		// Used for the long list of codes in createButtons; it returns only five top-level entries
		// and has no paging or display-settings buttons.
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
		// Four children: related bill, original voucher, cash flow and difference analysis; no
		// subject display buttons here.
		bn6.setChildButton(new ButtonRegistVO[]{bn11, bn12,bn_111,bn_112});

		ButtonRegistVO bn13 = new ButtonRegistVO();
		bn13.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));// 分录
		bn13.setButtonFuncCode("分录");// 分录
		bn13.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));// 分录

		ButtonRegistVO bn19 = new ButtonRegistVO();
		// Name key 000696 and tag key 000029, the same pair as the balance button in
		// createBridgeButtons, with func code 余额.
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
		// Return keeps function EXIT and is the last entry of the five.
		bn30.setButtonFunction("EXIT");// 对于UI需要动态确定执行状态的按钮需要注册具体的函数调用字符；

		return new ButtonRegistVO[] {
			bn2a,
			bn6,
			bn13,/* 分录 */
			bn29, bn30/* 返回 */
		};
	}

	/**
	 * 得到系统默认VO
	 * 
	 * @return
	 */
	public static UIConfigVO getSysDefaultVO() {

		// Falls back to 1920x1080 when no size is stored, and stores that default, so later calls
		// and the details cell below read the same size. Example: a first call with nothing set
		// stores 1920x1080 and takes the wide branch.
		Dimension screenSize = null;
		if (VoucherConfigVO.screenSizeData == null) {
			screenSize = new Dimension(1920, 1080);
			VoucherConfigVO.screenSizeData = screenSize;
		} else {
			screenSize = VoucherConfigVO.screenSizeData;
		}
		int bottomTextHeight = 0; // 适配首页用高度
		// Rewrites the shared static spacing fields. Below 1920 px: yPad 8, xPad 15, textHeight
		// 24, bottom rows 20 px, combo widths 265 and 200. Because they are static, a later call
		// with another width changes them for every user of this class.
		if (screenSize.width < 1920) {
			VoucherConfigVO.yPad = 8;
			VoucherConfigVO.xPad = 15;
			VoucherConfigVO.textHeight = 24;
			bottomTextHeight = 20;
			VoucherConfigVO.world4Cbx = 265;
			VoucherConfigVO.world4Cbx1 = 200;
		} else if (screenSize.width >= 1920) {
			VoucherConfigVO.yPad = 12;
			VoucherConfigVO.xPad = 30;
			VoucherConfigVO.textHeight = 28;
			bottomTextHeight = VoucherConfigVO.textHeight;
			VoucherConfigVO.world4Cbx = 300;
			VoucherConfigVO.world4Cbx1 = 265;
		}

		// Integer division: yPad 12 gives 2 and yPad 8 gives 1, the gap used in the totals and
		// scroll panels.
		int topBottomYPad = VoucherConfigVO.yPad / 5;

		// Full screen width by textHeight; Double.valueOf(getWidth()).intValue() truncates the
		// double width, so 1920.0 becomes 1920.
		SetterMethodVO pref28 = VoucherConfigVO.getPreferredSizeMethod(Double.valueOf(screenSize.getWidth()).intValue(), VoucherConfigVO.textHeight);
		// Totals row width is screen width less three xPad: 1920 - 90 = 1830 at 28 px high, or for
		// a 1366 px screen 1366 - 45 = 1321 at 20 px.
		SetterMethodVO bottomPref28 = VoucherConfigVO.getPreferredSizeMethod(Double.valueOf(screenSize.getWidth()).intValue() - VoucherConfigVO.xPad * 3, bottomTextHeight);
		// Header panel height is two text rows plus three gaps: 28*2 + 3*12 = 92 on wide screens,
		// 24*2 + 3*8 = 72 on narrow ones.
		SetterMethodVO pref101 = VoucherConfigVO.getPreferredSizeMethod(Double.valueOf(screenSize.getWidth()).intValue(), VoucherConfigVO.textHeight * 2 + 3 * VoucherConfigVO.yPad);
		// The corp code of the current invocation selects which GL210 parameter row is read.
		String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
		// Number of entry rows shown; stays 6 when the lookup throws BusinessException or returns
		// null or an empty array.
		int gl210 = 6; // 分录显示行数默认6
		try {
			ISysInitGetValue sysinit = NCLocator.getInstance().lookup(ISysInitGetValue.class);
			SysInitVO[] initvo = sysinit.getParaByOrgAndCode(pk_corp, "GL210");
			if (initvo != null && initvo.length > 0) {
				// Only the first returned row counts. A value that is not an integer makes
				// parseInt throw NumberFormatException, which the catch below does not cover, so
				// it propagates out of this method.
				gl210 = Integer.parseInt(initvo[0].getValue());
			}
		} catch (BusinessException e) {
		}

		// Scroll panel height scales with GL210: (28 + 2) * 6 + 10 = 190 on a wide screen with the
		// default 6 rows; (20 + 1) * 10 + 10 = 220 on a narrow one with GL210 set to 10.
		SetterMethodVO prefScrollPanel273 = VoucherConfigVO.getPreferredSizeMethod(Double.valueOf(screenSize.getWidth()).intValue(), (bottomTextHeight + topBottomYPad) * gl210 + 10);
		// The inner flow panel height uses a fixed 6 rows whatever GL210 holds: (28 + 2) * 6 = 180
		// wide, (20 + 1) * 6 = 126 narrow.
		SetterMethodVO pref273 = VoucherConfigVO.getPreferredSizeMethod(Double.valueOf(screenSize.getWidth()).intValue(), (bottomTextHeight + topBottomYPad) * 6);
		// Shared light background, RGB 250, 251, 252, applied to header cells, scroll rows and
		// panels; getEmpColumn and the flow-wrapper helpers build the same color separately.
		SetterMethodVO part1color = VoucherConfigVO.getColorMethod("setBackground", 250, 251, 252);
		// Tree skeleton: root holds root1; root1 holds root11 in South, root12 in North and the
		// details cell in Center; root11 holds the totals panel root112 in North and the scroll
		// panel in Center.
		NodeDataVO root = new NodeDataVO();
		root.setIsRoot(true);
		root.setUserObject(PanelVOCreator.createUICellVO(1));

		NodeDataVO root1 = new NodeDataVO();
		UICellVO uicellvo1 = PanelVOCreator.createUICellVO(1);
		uicellvo1.setInwardlyParam(PanelVOCreator.createBorderInwardlyParamVO("Center"));
		root1.setUserObject(uicellvo1);
		root.addElement(root1);

		NodeDataVO root11 = new NodeDataVO();
		UICellVO uicellvo11 = PanelVOCreator.createUICellVO(1);
		uicellvo11.setInwardlyParam(PanelVOCreator.createBorderInwardlyParamVO("South"));
		root11.setUserObject(uicellvo11);
		root1.addElement(root11);

		SetterMethodVO totalBackcolor = VoucherConfigVO.getColorMethod("setBackground", 253, 243, 225); // FDF3E1
		// A 1 px border on all four sides, shared with the totals background by the totals panel;
		// each total cell gets only the background.
		SetterMethodVO totalBorder = VoucherConfigVO.getBorderMethod(1, 1, 1, 1);

		NodeDataVO root112 = new NodeDataVO();
		UICellVO uicellvo112 = PanelVOCreator.createFlowLayOutUICellVO(topBottomYPad, VoucherConfigVO.xPad);
		// Totals panel height fits two bottom rows plus three gaps: 2*28 + 3*2 = 62 wide, 2*20 +
		// 3*1 = 43 narrow.
		SetterMethodVO uicellvo112pref = VoucherConfigVO.getPreferredSizeMethod(Double.valueOf(screenSize.getWidth()).intValue(), 2 * bottomTextHeight + 3 * topBottomYPad);
		uicellvo112.setInwardlyParam(PanelVOCreator.createBorderInwardlyParamVO("North"));
		uicellvo112.addSetterMethods(new SetterMethodVO[] { uicellvo112pref, totalBackcolor, totalBorder });
		root112.setUserObject(uicellvo112);
		root11.addElement(root112);

		NodeDataVO root1121 = new NodeDataVO();
		// Two type 4 rows sized to bottomPref28; the second is filled only when the
		// parallel-posting check near the end of this method is true.
		UICellVO uicellvo1121 = PanelVOCreator.createUICellVO(4);
		uicellvo1121.addSetterMethods(new SetterMethodVO[] { bottomPref28 });
		root1121.setUserObject(uicellvo1121);
		root112.addElement(root1121);

		NodeDataVO root1122 = new NodeDataVO();
		UICellVO uicellvo1122 = PanelVOCreator.createUICellVO(4);
		uicellvo1122.addSetterMethods(new SetterMethodVO[] { bottomPref28 });
		root1122.setUserObject(uicellvo1122);
		root112.addElement(root1122);

		// 滚动面板
		NodeDataVO rootScroll113 = new NodeDataVO();
		// Scroll panel in the Center slot of root11; the flow panel root113 is nested inside it
		// and holds six rows, root1130 to root1135.
		UICellVO uicellScrollvo113 = PanelVOCreator.createFlowLayOutScrollUICellVO(topBottomYPad, VoucherConfigVO.xPad);
		uicellScrollvo113.setInwardlyParam(PanelVOCreator.createBorderInwardlyParamVO("Center"));
		uicellScrollvo113.addSetterMethods(new SetterMethodVO[] { prefScrollPanel273, part1color });
		rootScroll113.setUserObject(uicellScrollvo113);
		root11.addElement(rootScroll113);

		// 流式面板
		NodeDataVO root113 = new NodeDataVO();
		UICellVO uicellvo113 = PanelVOCreator.createFlowLayOutUICellVO(topBottomYPad, VoucherConfigVO.xPad);
		// Builds a white setBackground setter by hand, the same shape getColorMethod produces for
		// 255, 255, 255.
		ParameterVO p1131;
		p1131 = new ParameterVO();
		p1131.setParamClass(Color.class);
		ParameterVO[] p11311 = new ParameterVO[3];
		p11311[0] = new ParameterVO();
		p11311[0].setParamClass(int.class);
		p11311[0].setValue("255");
		p11311[1] = new ParameterVO();
		p11311[1].setParamClass(int.class);
		p11311[1].setValue("255");
		p11311[2] = new ParameterVO();
		p11311[2].setParamClass(int.class);
		p11311[2].setValue("255");
		p1131.setValue(p11311);
		SetterMethodVO s1131 = new SetterMethodVO();
		s1131.setMethodName("setBackground");
		s1131.setParameters(new ParameterVO[] { p1131 });
		// The flow panel lists white first and part1color last among its setters, both of them
		// setBackground calls, plus the fixed six-row size.
		uicellvo113.addSetterMethods(new SetterMethodVO[] { s1131, pref273, part1color });
		root113.setUserObject(uicellvo113);

		// 向滚动面板添加流式面板
		rootScroll113.addElement(root113);

		NodeDataVO root1130 = new NodeDataVO();
		UICellVO uicellvo1130 = PanelVOCreator.createUICellVO(4);
		// Each of the six rows gets the white background and the totals row size; the same s1131
		// and bottomPref28 objects are shared by all six.
		uicellvo1130.addSetterMethods(new SetterMethodVO[] { s1131, bottomPref28 });
		root1130.setUserObject(uicellvo1130);
		root113.addElement(root1130);

		NodeDataVO root1131 = new NodeDataVO();
		UICellVO uicellvo1131 = PanelVOCreator.createUICellVO(4);
		uicellvo1131.addSetterMethods(new SetterMethodVO[] { s1131, bottomPref28 });
		root1131.setUserObject(uicellvo1131);
		root113.addElement(root1131);

		NodeDataVO root1132 = new NodeDataVO();
		UICellVO uicellvo1132 = PanelVOCreator.createUICellVO(4);
		uicellvo1132.addSetterMethods(new SetterMethodVO[] { s1131, bottomPref28 });
		root1132.setUserObject(uicellvo1132);
		root113.addElement(root1132);

		NodeDataVO root1133 = new NodeDataVO();
		UICellVO uicellvo1133 = PanelVOCreator.createUICellVO(4);
		uicellvo1133.addSetterMethods(new SetterMethodVO[] { s1131, bottomPref28 });
		root1133.setUserObject(uicellvo1133);
		root113.addElement(root1133);

		NodeDataVO root1134 = new NodeDataVO();
		UICellVO uicellvo1134 = PanelVOCreator.createUICellVO(4);
		uicellvo1134.addSetterMethods(new SetterMethodVO[] { s1131, bottomPref28 });
		root1134.setUserObject(uicellvo1134);
		root113.addElement(root1134);

		NodeDataVO root1135 = new NodeDataVO();
		UICellVO uicellvo1135 = PanelVOCreator.createUICellVO(4);
		uicellvo1135.addSetterMethods(new SetterMethodVO[] { s1131, bottomPref28 });
		root1135.setUserObject(uicellvo1135);
		root113.addElement(root1135);

	// Header part: root12 in the North slot of root1, holding root121, whose bottom-only border
	// comes from getBorderMethod(0, 0, 1, 0).
	NodeDataVO root12 = new NodeDataVO();
	UICellVO uicellvo12 = PanelVOCreator.createUICellVO(1);
	uicellvo12.setInwardlyParam(PanelVOCreator.createBorderInwardlyParamVO("North"));
	root12.setUserObject(uicellvo12);
	root1.addElement(root12);
	SetterMethodVO uicellvo12Border2 = VoucherConfigVO.getBorderMethod(0, 0, 1, 0);
	NodeDataVO root121 = new NodeDataVO();
	// Flow panel built with yPad and 0 as its two gaps, holding two type 2 rows, root1211 and
	// root1212, each full screen width by textHeight.
	UICellVO uicellvo121 = PanelVOCreator.createFlowLayOutUICellVO(VoucherConfigVO.yPad, 0);
	uicellvo121.setInwardlyParam(PanelVOCreator.createBorderInwardlyParamVO("North"));
	uicellvo121.addSetterMethods(new SetterMethodVO[] { pref101, uicellvo12Border2, part1color });
	root121.setUserObject(uicellvo121);
	root12.addElement(root121);

	NodeDataVO root1211 = new NodeDataVO();
	UICellVO uicellvo1211 = PanelVOCreator.createUICellVO(2);
	uicellvo1211.addSetterMethods(new SetterMethodVO[] { pref28, part1color });
	root1211.setUserObject(uicellvo1211);
	root121.addElement(root1211);
	NodeDataVO root1212 = new NodeDataVO();
	UICellVO uicellvo1212 = PanelVOCreator.createUICellVO(2);
	uicellvo1212.addSetterMethods(new SetterMethodVO[] { pref28, part1color });
	root1212.setUserObject(uicellvo1212);
	root121.addElement(root1212);

	// One spacer object, 50 px wide on wide screens and 1 px on narrow ones, appended after
	// several groups in both header rows and in row root1132.
	NodeDataVO node50 = VoucherConfigVO.getEmpColumn("50");
	if (screenSize.width < 1920) {
		node50 = VoucherConfigVO.getEmpColumn("1");
	}
	// getEmpFlowOut gives a type 10 wrapper with the light background; each header field below is
	// placed in one before the wrapper is added to a row.
	NodeDataVO elemNode = VoucherConfigVO.getEmpFlowOut();
	UICellVO cellvo = null;
	NodeDataVO node = null;

	node = new NodeDataVO();
	// 会计平台，核算账簿
	cellvo = VoucherCellVO.getDefaultVO(55);
	// Width 480 on wide screens, 400 below 1920 px; height follows the textHeight set at the top
	// of this method.
	SetterMethodVO orgbookBounds = VoucherConfigVO.getPreferredSizeMethod(480, VoucherConfigVO.textHeight);
	if (screenSize.width < 1920) {
		orgbookBounds = VoucherConfigVO.getPreferredSizeMethod(400, VoucherConfigVO.textHeight);
	}
	// setEditable(true) setter for this cell, built by getFlagMethod.
	SetterMethodVO orgbookEditable = VoucherConfigVO.getFlagMethod("setEditable", true);
	cellvo.setSetterMethods(new SetterMethodVO[] { orgbookBounds, orgbookEditable, part1color });
	node.setUserObject(cellvo);
	elemNode.add(node);
	root1211.addElement(elemNode);
	root1211.addElement(node50);

	// 会计期间
	elemNode = VoucherConfigVO.getEmpFlowOut();
	node = new NodeDataVO();
	cellvo = VoucherCellVO.getDefaultVO(17);
	// 265 px wide, or 200 below 1920 px.
	SetterMethodVO datebounds = VoucherConfigVO.getPreferredSizeMethod(265, VoucherConfigVO.textHeight);
	if (screenSize.width < 1920) {
		datebounds = VoucherConfigVO.getPreferredSizeMethod(200, VoucherConfigVO.textHeight);
	}
	SetterMethodVO dateEditable = VoucherConfigVO.getFlagMethod("setEditable", true);
	cellvo.setSetterMethods(new SetterMethodVO[] { datebounds, dateEditable, part1color });
	node.setUserObject(cellvo);
	elemNode.add(node);
	root1211.addElement(elemNode);
	root1211.addElement(node50);

	// 凭证类别
	elemNode = VoucherConfigVO.getEmpFlowOutWidth(VoucherConfigVO.world4Cbx);
	node = new NodeDataVO();
	cellvo = VoucherCellVO.getDefaultVO(11);
	SetterMethodVO typeEditable = VoucherConfigVO.getFlagMethod("setEditable", true);
	SetterMethodVO typeBounds = null;
	// 180 px wide, or 170 narrow.
	if (screenSize.width >= 1920) {
		typeBounds = VoucherConfigVO.getPreferredSizeMethod(180, VoucherConfigVO.textHeight);
	} else {
		typeBounds = VoucherConfigVO.getPreferredSizeMethod(170, VoucherConfigVO.textHeight);
	}
	cellvo.setSetterMethods(new SetterMethodVO[] { typeEditable, typeBounds, part1color });
	node.setUserObject(cellvo);
	elemNode.addElement(node);
	elemNode.addElement(VoucherConfigVO.getEmpColumn("5"));

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getDefaultVO(16);
	SetterMethodVO NOEditflag = VoucherConfigVO.getFlagMethod("setEditable", true);
	// setTagVisible false hides this cell's tag; its width is 50, or 35 below 1920 px.
	SetterMethodVO NOTagVisible = VoucherConfigVO.getFlagMethod("setTagVisible", false);
	SetterMethodVO NOBounds = VoucherConfigVO.getPreferredSizeMethod(50, VoucherConfigVO.textHeight);
	if (screenSize.width < 1920) {
		NOBounds = VoucherConfigVO.getPreferredSizeMethod(35, VoucherConfigVO.textHeight);
	}
	cellvo.setSetterMethods(new SetterMethodVO[] { NOEditflag, NOTagVisible, NOBounds, part1color });
	node.setUserObject(cellvo);
	elemNode.addElement(node);
	// 记账凭证前缀
	node = new NodeDataVO();
	cellvo = VoucherCellVO.getDefaultVO(610);
	SetterMethodVO NOLabelbounds = VoucherConfigVO.getPreferredSizeMethod(50, VoucherConfigVO.textHeight);
	cellvo.setSetterMethods(new SetterMethodVO[] { NOLabelbounds, part1color });
	node.setUserObject(cellvo);
	// The spacer is added before the node, so in the group's order a 5 px gap separates cell 16
	// from cell 610.
	elemNode.addElement(VoucherConfigVO.getEmpColumn("5"));
	elemNode.addElement(node);

	root1211.addElement(elemNode);
	root1211.addElement(node50);

	// One setEditable(true) setter object is reused for cell 19 here and for cell 1 further down.
	SetterMethodVO attachEditable = VoucherConfigVO.getFlagMethod("setEditable", true);
	node = new NodeDataVO();
		// Wrapper width world4Cbx1: 265 wide, 200 narrow; cell 19 inside it is 110 wide.
		elemNode = VoucherConfigVO.getEmpFlowOutWidth(VoucherConfigVO.world4Cbx1);
		cellvo = VoucherCellVO.getDefaultVO(19);
		SetterMethodVO attachBounds = VoucherConfigVO.getPreferredSizeMethod(110, VoucherConfigVO.textHeight);
		cellvo.setSetterMethods(new SetterMethodVO[] { attachEditable, attachBounds, part1color });
		node.setUserObject(cellvo);
		elemNode.add(node);
		root1211.addElement(elemNode);
		root1211.addElement(node50);
	// 编号
	elemNode = VoucherConfigVO.getEmpFlowOut();
	node = new NodeDataVO();
	cellvo = VoucherCellVO.getDefaultVO(510);
	SetterMethodVO qcEditable = VoucherConfigVO.getFlagMethod("setEditable", true);
	SetterMethodVO qcTagVisible = VoucherConfigVO.getFlagMethod("setTagVisible", false);
	// Cells 510, 401 and 32 in the second header row each take world4Cbx1 as width and hide their
	// tags.
	SetterMethodVO qcBounds = VoucherConfigVO.getPreferredSizeMethod(VoucherConfigVO.world4Cbx1, VoucherConfigVO.textHeight);
	cellvo.setSetterMethods(new SetterMethodVO[] { qcEditable, qcTagVisible, qcBounds, part1color });
	node.setUserObject(cellvo);
	elemNode.add(node);
	root1212.addElement(elemNode);

	elemNode = VoucherConfigVO.getEmpFlowOut();
	node = new NodeDataVO();
	cellvo = VoucherCellVO.getDefaultVO(401);
	SetterMethodVO diffEditable = VoucherConfigVO.getFlagMethod("setEditable", true);
	SetterMethodVO diffTagVisible = VoucherConfigVO.getFlagMethod("setTagVisible", false);
	SetterMethodVO diffBounds = VoucherConfigVO.getPreferredSizeMethod(VoucherConfigVO.world4Cbx1, VoucherConfigVO.textHeight);
	cellvo.setSetterMethods(new SetterMethodVO[] { diffEditable, diffTagVisible, diffBounds, part1color });
	node.setUserObject(cellvo);
	elemNode.add(node);
	root1212.addElement(elemNode);

	elemNode = VoucherConfigVO.getEmpFlowOut();
	node = new NodeDataVO();
	cellvo = VoucherCellVO.getDefaultVO(32);
	SetterMethodVO kindEditable = VoucherConfigVO.getFlagMethod("setEditable", true);
	SetterMethodVO kindTagVisible = VoucherConfigVO.getFlagMethod("setTagVisible", false);
	SetterMethodVO kindBounds = VoucherConfigVO.getPreferredSizeMethod(VoucherConfigVO.world4Cbx1, VoucherConfigVO.textHeight);
	cellvo.setSetterMethods(new SetterMethodVO[] { kindEditable, kindTagVisible, kindBounds, part1color });
	node.setUserObject(cellvo);
	elemNode.add(node);
	root1212.addElement(elemNode);
	root1212.addElement(node50);

	elemNode = VoucherConfigVO.getEmpFlowOut();
	node = new NodeDataVO();
	cellvo = VoucherCellVO.getDefaultVO(1);
	// Cell 1 is 90 px wide and reuses attachEditable and part1color.
	SetterMethodVO detailBounds = VoucherConfigVO.getPreferredSizeMethod(90, VoucherConfigVO.textHeight);
	cellvo.setSetterMethods(new SetterMethodVO[] { detailBounds, attachEditable, part1color });
	node.setUserObject(cellvo);
	elemNode.add(node);
	root1212.addElement(elemNode);

	// Fixed spacer: 260 px on wide screens, 180 below 1920 px, placed between cell 1 and cell 27.
	if (screenSize.width >= 1920) {
		root1212.addElement(VoucherConfigVO.getEmpColumn("260"));
	} else {
		root1212.addElement(VoucherConfigVO.getEmpColumn("180"));
	}

	node = new NodeDataVO();
	elemNode = VoucherConfigVO.getEmpFlowOut();
	cellvo = VoucherCellVO.getDefaultVO(27);
	SetterMethodVO discardBounds = VoucherConfigVO.getPreferredSizeMethod(60, VoucherConfigVO.textHeight);
	SetterMethodVO disCardNOTagVisible = VoucherConfigVO.getFlagMethod("setTagVisible", false);
	cellvo.setSetterMethods(new SetterMethodVO[] { discardBounds, part1color, disCardNOTagVisible });
	node.setUserObject(cellvo);
	elemNode.add(node);
	root1212.addElement(elemNode);
	// node50 is appended twice in a row here, both times the same object.
	root1212.addElement(node50);
	root1212.addElement(node50);

	node = new NodeDataVO();
	// Reads the static screenSizeData, which by now holds the same Dimension as screenSize, so the
	// details cell width matches the branch taken above.
	cellvo = VoucherCellVO.getDefaultDetailsVONewUE(VoucherConfigVO.screenSizeData.width);
	// Placed in the Center slot of root1, between the header in North and the bottom part in
	// South.
	cellvo.setInwardlyParam(PanelVOCreator.createBorderInwardlyParamVO("Center"));
	node.setUserObject(cellvo);
	root1.addElement(node);

	node = new NodeDataVO();
	// The first totals row holds cells 218, 33, 34 and 208, each with the totals background.
	cellvo = VoucherCellVO.getDefaultVO(218);
	cellvo.addSetterMethods(new SetterMethodVO[] { totalBackcolor });
	node.setUserObject(cellvo);
	root1121.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getDefaultVO(33);
	cellvo.addSetterMethods(new SetterMethodVO[] { totalBackcolor });
	node.setUserObject(cellvo);
	root1121.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getDefaultVO(34);
	cellvo.addSetterMethods(new SetterMethodVO[] { totalBackcolor });
	node.setUserObject(cellvo);
	root1121.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getDefaultVO(208);
	cellvo.addSetterMethods(new SetterMethodVO[] { totalBackcolor });
	node.setUserObject(cellvo);
	root1121.addElement(node);

	// The parallel-posting check is made again here, apart from the button builders; when it is
	// false, the second totals row root1122 stays empty.
	boolean isPxjz = PXJZCheckUtils.isPxjz();
	if (isPxjz) {
		node = new NodeDataVO();
		cellvo = VoucherCellVO.getDefaultVO(63);
		cellvo.addSetterMethods(new SetterMethodVO[] { totalBackcolor });
		node.setUserObject(cellvo);
		root1122.addElement(node);

		node = new NodeDataVO();
		cellvo = VoucherCellVO.getDefaultVO(60);
		cellvo.addSetterMethods(new SetterMethodVO[] { totalBackcolor });
		node.setUserObject(cellvo);
		root1122.addElement(node);

		node = new NodeDataVO();
		cellvo = VoucherCellVO.getDefaultVO(61);
		cellvo.addSetterMethods(new SetterMethodVO[] { totalBackcolor });
		node.setUserObject(cellvo);
		root1122.addElement(node);

		node = new NodeDataVO();
		cellvo = VoucherCellVO.getDefaultVO(62);
		cellvo.addSetterMethods(new SetterMethodVO[] { totalBackcolor });
		node.setUserObject(cellvo);
		root1122.addElement(node);

	}

	node = new NodeDataVO();
	// The scroll panel rows take their cells from getSysDefaultVO rather than getDefaultVO, apart
	// from cell 620 in the second row; root1130 holds 23, 21, 22, 20, 28 and 65.
	cellvo = VoucherCellVO.getSysDefaultVO(23);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1130.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(21);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1130.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(22);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1130.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(20);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1130.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(28);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1130.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(65);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1130.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(126);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	// Second row, root1131: cells 126, 127, 128, 311 and 110, then cell 620.
	root1131.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(127);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1131.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(128);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1131.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(311);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1131.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(110);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1131.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getDefaultVO(620);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1131.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(310);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	// Third row, root1132: cells 310, 112, 313, 111 and 312, then the shared node50 spacer.
	root1132.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(112);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1132.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(313);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1132.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(111);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1132.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(312);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1132.addElement(node);

	root1132.addElement(node50);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(108);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	// Rows root1133, root1134 and root1135 hold 108, 400, and 420 with 350.
	root1133.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(400);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1134.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(420);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1135.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(350);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
	root1135.addElement(node);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(48);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(49);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);

	// The result is a plain UIConfigVO, not a VoucherConfigVO; both module-code overloads replace
	// its buttons afterwards.
	UIConfigVO vo = new UIConfigVO();
	vo.setViewConfigTree(root);
	// The no-argument createButtons supplies the six-button default.
	vo.setButtons(VoucherConfigVO.createButtons());

	return vo;

}

    /**
     * Returns the system default configuration with the buttons of the given module.
     */
    public static UIConfigVO getSysDefaultVO(String modulecode) {
        // A null modulecode throws NullPointerException at startsWith, so the null check in
        // createButtons is not reached from this overload.
        if (modulecode.startsWith("3610")) {}
        // Builds the tree with whatever screenSizeData holds, or with 1920x1080 if nothing was set
        // yet.
        UIConfigVO vo = getSysDefaultVO();

        // Replaces the six default buttons; for an unmatched code the bridge layout is installed.
        ButtonRegistVO[] btns = createButtons(modulecode);
        vo.setButtons(btns);

        return vo;
    }

    /**
     * Remembers the screen size and returns the system default configuration
     * with the buttons of the given module.
     */
    public static UIConfigVO getSysDefaultVOSize(String modulecode, Dimension screenSize) {
        // Stored before the build, so getSysDefaultVO sizes the tree from it. Example: 1366x768
        // takes the narrow branch and sets textHeight 24; passing null leaves the field null, and
        // the build then stores and uses 1920x1080.
        screenSizeData = screenSize;
        // Runs after the size is stored, so a null modulecode throws NullPointerException with
        // screenSizeData already changed.
        if (modulecode.startsWith("3610")) {}

        UIConfigVO vo = getSysDefaultVO();
        ButtonRegistVO[] btns = createButtons(modulecode);

        vo.setButtons(btns);

        return vo;
    }

    /**
     * Spacer node: a type 0 cell whose preferred size is fixed at 20 by 10, independent of
     * textHeight and of screen width, and with no background setter.
     */
    public static NodeDataVO getSuoJin() {
        UICellVO cellObj = PanelVOCreator.createUICellVO(0);
        ParameterVO dimenParamObj = new ParameterVO();
        dimenParamObj.setParamClass(Dimension.class);

        ParameterVO[] dimenParams = new ParameterVO[2];
        dimenParams[0] = new ParameterVO();
        dimenParams[0].setParamClass(int.class);
        dimenParams[0].setValue("20");

        dimenParams[1] = new ParameterVO();
        dimenParams[1].setParamClass(int.class);
        dimenParams[1].setValue("10");

        dimenParamObj.setValue(dimenParams);

        SetterMethodVO sizemethod = new SetterMethodVO();
        sizemethod.setMethodName("setPreferredSize");
        sizemethod.setParameters(new ParameterVO[] { dimenParamObj });
        cellObj.addSetterMethods(new SetterMethodVO[] { sizemethod });

        NodeDataVO retNode = new NodeDataVO();
        retNode.setUserObject(cellObj);

        return retNode;
    }

    /**
     * Spacer whose width is the given string, passed on without parsing, and whose height is
     * textHeight at the moment of the call. Example: getEmpColumn("50") after a narrow-screen
     * build gives 50 by 24.
     */
    public static NodeDataVO getEmpColumn(String widthStr) {
        SetterMethodVO backgroundMethod = getColorMethod("setBackground", 250, 251, 252);

        UICellVO cellObj = PanelVOCreator.createUICellVO(0);
        ParameterVO dimenParamObj = new ParameterVO();
        dimenParamObj.setParamClass(Dimension.class);

        ParameterVO[] dimenParams = new ParameterVO[2];
        dimenParams[0] = new ParameterVO();
        dimenParams[0].setParamClass(int.class);
        dimenParams[0].setValue(widthStr);

        dimenParams[1] = new ParameterVO();
        dimenParams[1].setParamClass(int.class);
        // textHeight + "" turns the current int into its decimal string, the form the other int
        // parameters in this class use.
        dimenParams[1].setValue(textHeight + "");

        dimenParamObj.setValue(dimenParams);

        SetterMethodVO sizemethod = new SetterMethodVO();
        sizemethod.setMethodName("setPreferredSize");
        sizemethod.setParameters(new ParameterVO[] { dimenParamObj });
        cellObj.addSetterMethods(new SetterMethodVO[] { sizemethod, backgroundMethod });

        NodeDataVO retNode = new NodeDataVO();
        retNode.setUserObject(cellObj);

        return retNode;
    }

    /**
     * Builds a setBounds setter with four int parameters in x, y, width, height order, each stored
     * as its decimal string.
     */
    public static SetterMethodVO getBoundsMethod(int x, int y, int width, int height) {
        ParameterVO[] boundsParam = new ParameterVO[4];
        boundsParam[0] = new ParameterVO();
        boundsParam[0].setParamClass(int.class);
        boundsParam[0].setValue("" + x);

        boundsParam[1] = new ParameterVO();
        boundsParam[1].setParamClass(int.class);
        boundsParam[1].setValue("" + y);

        boundsParam[2] = new ParameterVO();
        boundsParam[2].setParamClass(int.class);
        boundsParam[2].setValue("" + width);

        boundsParam[3] = new ParameterVO();
        boundsParam[3].setParamClass(int.class);
        boundsParam[3].setValue("" + height);

        SetterMethodVO methd = new SetterMethodVO();
        methd.setMethodName("setBounds");
        methd.setParameters(boundsParam);
        return methd;
    }

    /**
     * Nested parameter: one Dimension argument built from two int values. Example:
     * getPreferredSizeMethod(480, 28) yields setPreferredSize with a Dimension of "480" and "28".
     */
    public static SetterMethodVO getPreferredSizeMethod(int width, int height) {
        ParameterVO dimenParamObj = new ParameterVO();
        dimenParamObj.setParamClass(Dimension.class);

        ParameterVO[] dimenParams = new ParameterVO[2];
        dimenParams[0] = new ParameterVO();
        dimenParams[0].setParamClass(int.class);
        dimenParams[0].setValue("" + (width));

        dimenParams[1] = new ParameterVO();
        dimenParams[1].setParamClass(int.class);
        dimenParams[1].setValue("" + (height));

        dimenParamObj.setValue(dimenParams);

        SetterMethodVO methd = new SetterMethodVO();
        methd.setMethodName("setPreferredSize");
        methd.setParameters(new ParameterVO[] { dimenParamObj });
        return methd;
    }

    /**
     * The flag is unboxed with booleanValue, so a null Boolean throws NullPointerException; the
     * value is stored as a Boolean object, not as a string like the int parameters.
     */
    public static SetterMethodVO getFlagMethod(String methodName, Boolean flag) {
        ParameterVO flagParam = new ParameterVO();
        flagParam.setParamClass(boolean.class);
        flagParam.setValue(new Boolean(flag.booleanValue()));
        SetterMethodVO methd = new SetterMethodVO();
        methd.setMethodName(methodName);
        methd.setParameters(new ParameterVO[] { flagParam });
        return methd;
    }

    /**
     * Color argument from three ints in red, green, blue order; the values are stored as strings
     * and not range-checked here. Example: getColorMethod("setBackground", 250, 251, 252) is the
     * light background used throughout this class.
     */
    public static SetterMethodVO getColorMethod(String methodName, int red, int green, int bule) {
        ParameterVO colorParam = new ParameterVO();
        colorParam.setParamClass(Color.class);
        ParameterVO[] params = new ParameterVO[3];

        params[0] = new ParameterVO();
        params[0].setParamClass(int.class);
        params[0].setValue(red + "");

        params[1] = new ParameterVO();
        params[1].setParamClass(int.class);
        params[1].setValue(green + "");

        params[2] = new ParameterVO();
        params[2].setParamClass(int.class);
        params[2].setValue(bule + "");
        colorParam.setValue(params);
        SetterMethodVO methd = new SetterMethodVO();
        methd.setMethodName(methodName);
        methd.setParameters(new ParameterVO[] { colorParam });
        return methd;
    }

    /**
     * MatteBorder argument with edge widths in top, left, bottom, right order, the order of
     * MatteBorder's int constructor, followed by a fixed color 225, 228, 235. Example: (0, 0, 1,
     * 0) gives a bottom line only; the setter is named setBorderForFI.
     */
    public static SetterMethodVO getBorderMethod(int top, int left, int bottom, int right) {
        ParameterVO borderParam = new ParameterVO();
        borderParam.setParamClass(MatteBorder.class);
        ParameterVO[] params = new ParameterVO[5];

        params[0] = new ParameterVO();
        params[0].setParamClass(int.class);
        params[0].setValue(top + "");

        params[1] = new ParameterVO();
        params[1].setParamClass(int.class);
        params[1].setValue(left + "");

        params[2] = new ParameterVO();
        params[2].setParamClass(int.class);
        params[2].setValue(bottom + "");

        params[3] = new ParameterVO();
        params[3].setParamClass(int.class);
        params[3].setValue(right + "");

        params[4] = new ParameterVO();
        params[4].setParamClass(Color.class);

        ParameterVO[] paramsColor = new ParameterVO[3];
        paramsColor[0] = new ParameterVO();
        paramsColor[0].setParamClass(int.class);
        paramsColor[0].setValue(225 + "");
        paramsColor[1] = new ParameterVO();
        paramsColor[1].setParamClass(int.class);
        paramsColor[1].setValue(228 + "");
        paramsColor[2] = new ParameterVO();
        paramsColor[2].setParamClass(int.class);
        paramsColor[2].setValue(235 + "");

        params[4].setValue(paramsColor);
        borderParam.setValue(params);

        borderParam.setValue(params);

        SetterMethodVO methd = new SetterMethodVO();
        methd.setMethodName("setBorderForFI");
        methd.setParameters(new ParameterVO[] { borderParam });
        return methd;
    }

    /**
     * Type 10 wrapper with the light background and no size setter, so its width is left to the
     * layout; getEmpFlowOutWidth adds a fixed size.
     */
    public static NodeDataVO getEmpFlowOut() {
        NodeDataVO elemNode = new NodeDataVO();
        SetterMethodVO backgroundMethod = getColorMethod("setBackground", 250, 251, 252);
        UICellVO cellObj = PanelVOCreator.createUICellVO(10);
        cellObj.addSetterMethods(new SetterMethodVO[] { backgroundMethod });
        elemNode.setUserObject(cellObj);
        return elemNode;
    }

    /**
     * The same wrapper plus setPreferredSize(width, textHeight), with textHeight read at call
     * time. Example: world4Cbx1 after a wide build gives 265 by 28.
     */
    public static NodeDataVO getEmpFlowOutWidth(int width) {
        NodeDataVO elemNode = new NodeDataVO();
        SetterMethodVO backgroundMethod = getColorMethod("setBackground", 250, 251, 252);
        SetterMethodVO bounds = getPreferredSizeMethod(width, textHeight);
        UICellVO cellObj = PanelVOCreator.createUICellVO(10);
        cellObj.addSetterMethods(new SetterMethodVO[] { backgroundMethod,bounds });
        elemNode.setUserObject(cellObj);
        return elemNode;
    }
}
