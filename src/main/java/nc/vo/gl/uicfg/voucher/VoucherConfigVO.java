package nc.vo.gl.uicfg.voucher;

import java.awt.Dimension;
import java.util.Enumeration;
import nc.ui.gl.voucher.reg.VoucherFunctionRegister;
import nc.vo.gl.uicfg.ButtonRegistVO;
import nc.vo.gl.uicfg.NodeDataVO;
import nc.vo.gl.uicfg.UICellVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.ml.NCLangRes4VoTransl;

import org.w3c.dom.Document;

/**
 * 凭证界面配置：文本控件尺寸常量、XML转换辅助方法以及工具栏按钮配置工厂方法。
 */
public class VoucherConfigVO extends UIConfigVO {
	private static int totalTextWidth = 200;

	private static int totalTextPadWidth = 300;

	private static int textWidth = 200;

	private static int textPadWidth = 100;

	/** 窗口空白列宽度 */
	public static int Xempty = 30;

	/** 文本行之间的y向间隔 */
	public static int yPad = 5;

	/** 文本列之间的x向间隔 */
	public static int xPad = 30;

	/** 文本（数据）行高 */
	public static int textHeight = 28;

	public static int world4Cbx = 250;

	public static int world4Cbx1 = 250;

	/** 数据面板尺寸 */
	public static Dimension screenSizeData = null;

	/**
	 * Parses the document with the base class, marks the tree root, then turns every cell below
	 * the root into a VoucherCellVO.
	 */
	public static UIConfigVO convertFromXML(Document document) {
		UIConfigVO cfgvo = UIConfigVO.convertFromXML(document);
		NodeDataVO root = cfgvo.getViewConfigTree();
		// The root flag is set before conversion so it is already in place on the tree that gets
		// stored back.
		root.setIsRoot(true);

		// 从XML中每个节点都转变成UICellVO，要变成VoucherCellVO
		root = convertNode(root);
		// convertNode returns the same root, so this stores back the tree that was read at the
		// start.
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
		// Each child is cast to NodeDataVO and its user object to UICellVO, so every node below
		// the root must hold those types or a ClassCastException is thrown.
		while (enumobj.hasMoreElements()) {
			// 对每一个节点进行递归转换
			NodeDataVO node1 = convertNode((NodeDataVO) enumobj.nextElement());
			// 把每个节点的UICellVO转换为VoucherCellVO
			node1.setUserObject(VoucherCellVO.cloneFromUICellVO((UICellVO) node1.getUserObject()));
		}
		// Returns the same node object it was given, with its descendants' cells replaced in
		// place; a node with no children comes back unchanged.
		return node;

	}

	/**
	 * Builds the toolbar for the bridge view; unlike createButtons it also offers row editing,
	 * save, cash flow and parallel posting.
	 */
	public static ButtonRegistVO[] createBridgeButtons() {

		// "上一页"按钮
		ButtonRegistVO bn1 = new ButtonRegistVO();
		// Name and tag come from the same resource key here, while the function code stays a
		// literal Chinese string, so it is the same in every language.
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
		// The voucher and entry buttons get no function code of their own; they only carry child
		// buttons.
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
		bn_csc.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000382"));
		bn_csc.setButtonFuncCode("现金流量");
		bn_csc.setButtonFunction("CFANALYZE");
		bn_csc.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000382"));

		//差异分析按钮
		ButtonRegistVO bn_diff = new ButtonRegistVO();
		bn_diff.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000743"));
		bn_diff.setButtonFuncCode("差异分析");
		bn_diff.setButtonFunction("差异分析");
		bn_diff.setButtonFunction(VoucherFunctionRegister.FUNCTION_DIFFANALYSIS);
		
		// The array order is the order of the children under the voucher button.
		bn6.setChildButton(new ButtonRegistVO[] { bn11, bn12, bn_diff});

		// "分录"按钮
		ButtonRegistVO bn13 = new ButtonRegistVO();
		bn13.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));
		bn13.setButtonFuncCode("分录");
		bn13.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));

		// "增行"按钮
		ButtonRegistVO bn14 = new ButtonRegistVO();
		bn14.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000001"));
		bn14.setButtonFuncCode("增行");
		// Name and tag use different resource keys, so the label and the tag text can differ.
		bn14.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000690"));
		bn14.setButtonFunction("ADDDETAIL");

		// "删行"按钮
		ButtonRegistVO bn15 = new ButtonRegistVO();
		bn15.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000002"));
		bn15.setButtonFuncCode("删行");
		bn15.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000691"));
		bn15.setButtonFunction("DELETEDETAIL");

		// Copy, cut and paste act on entry rows and are reachable only as children of the entry
		// button.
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
		// Unlike the other buttons, the function code here comes from the localized resource, so
		// it changes with the language.
		bn_paralle.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPT20021005-000078"));
		bn_paralle
				.setButtonFuncCode(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPT20021005-000078"));
		bn_paralle
				.setButtonFunction(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPT20021005-000078"));
		bn_paralle.setButtonFunction("PXJZ");
		

		// This order is the top-level button order; the previous and next page buttons come last.
		// Add-row, delete-row and balance are top-level here, while in createButtons balance is a
		// child of the entry button.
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
		bn1.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000684"));
		// The function code is the literal "＜" rather than a name, and the name key differs from
		// the tag key, unlike in createBridgeButtons.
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

		bn6.setChildButton(new ButtonRegistVO[] { bn11, bn12 });

		// "分录"按钮
		ButtonRegistVO bn13 = new ButtonRegistVO();
		bn13.setButtonName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));
		bn13.setButtonFuncCode("分录");
		bn13.setButtonTag(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021005", "UPP20021005-000689"));

		// "余额"按钮
		ButtonRegistVO bn19 = new ButtonRegistVO();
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

		// The voucher button leads here, whereas createBridgeButtons puts the entry button first.
		return new ButtonRegistVO[] { bn6, bn13, bn29, bn30, bn1, bn2 };
	}
}
