package nc.vo.gl.uicfg.voucher;

import java.awt.Color;
import java.awt.Dimension;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.itf.uap.busibean.ISysInitGetValue;
import nc.vo.gl.uicfg.NodeDataVO;
import nc.vo.gl.uicfg.PanelVOCreator;
import nc.vo.gl.uicfg.ParameterVO;
import nc.vo.gl.uicfg.SetterMethodVO;
import nc.vo.gl.uicfg.UICellVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.para.SysInitVO;

/**
 * Voucher UI configuration. Builds the default voucher UI configuration tree
 * and its buttons, sized to the screen width.
 */
public class VoucherConfigVO extends UIConfigVO {

	/**
	 * 得到系统默认VO
	 * 
	 * @return
	 */
	public static UIConfigVO getSysDefaultVO() {

		// The screen size is cached in a static field, so only the first call picks it. With
		// nothing cached it is fixed at 1920x1080 and every later call reuses that, never the real
		// display size.
		Dimension screenSize = null;
		if (VoucherConfigVO.screenSizeData == null) {
			screenSize = new Dimension(1920, 1080);
			VoucherConfigVO.screenSizeData = screenSize;
		} else {
			screenSize = VoucherConfigVO.screenSizeData;
		}
		int bottomTextHeight = 0; // 适配首页用高度
		// Exactly one of the two branches runs. It overwrites the shared static paddings and
		// widths, so other code reading these fields sees whatever the last build wrote.
		if (screenSize.width < 1920) {
			VoucherConfigVO.yPad = 8;
			VoucherConfigVO.xPad = 15;
			VoucherConfigVO.textHeight = 24;
			// On narrow screens the totals and entry rows are 20 high rather than textHeight (24).
			// On wide screens they match textHeight (28).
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

		// Integer division: yPad 8 gives 1 and yPad 12 gives 2. Any yPad below 5 would give zero
		// vertical gap.
		int topBottomYPad = VoucherConfigVO.yPad / 5;

		// Full screen width by one text line, e.g. 1920x28 on the default screen.
		SetterMethodVO pref28 = VoucherConfigVO.getPreferredSizeMethod(Double.valueOf(screenSize.getWidth()).intValue(), VoucherConfigVO.textHeight);
		// Width is reduced by three horizontal paddings, e.g. 1920 - 3*30 = 1830 wide and 28 high
		// at 1920.
		SetterMethodVO bottomPref28 = VoucherConfigVO.getPreferredSizeMethod(Double.valueOf(screenSize.getWidth()).intValue() - VoucherConfigVO.xPad * 3, bottomTextHeight);
		// Header area of two text lines plus three paddings, e.g. 28*2 + 3*12 = 92 high at 1920.
		SetterMethodVO pref101 = VoucherConfigVO.getPreferredSizeMethod(Double.valueOf(screenSize.getWidth()).intValue(), VoucherConfigVO.textHeight * 2 + 3 * VoucherConfigVO.yPad);
		String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
		// Number of entry rows shown, read from parameter GL210 of the current corp code. It stays
		// 6 when no value is returned or the lookup throws BusinessException. Only the first
		// returned value is used.
		int gl210 = 6; // 分录显示行数默认6
		try {
			ISysInitGetValue sysinit = NCLocator.getInstance().lookup(ISysInitGetValue.class);
			SysInitVO[] initvo = sysinit.getParaByOrgAndCode(pk_corp, "GL210");
			if (initvo != null && initvo.length > 0) {
				gl210 = Integer.parseInt(initvo[0].getValue());
			}
		} catch (BusinessException e) {
		}

		// The scroll panel height follows GL210, e.g. (28 + 2) * 6 + 10 = 190 at 1920 and (20 + 1)
		// * 6 + 10 = 136 below 1920.
		SetterMethodVO prefScrollPanel273 = VoucherConfigVO.getPreferredSizeMethod(Double.valueOf(screenSize.getWidth()).intValue(), (bottomTextHeight + topBottomYPad) * gl210 + 10);
		// The inner flow panel is always sized for 6 rows, whatever GL210 says, e.g. (28 + 2) * 6
		// = 180 at 1920.
		SetterMethodVO pref273 = VoucherConfigVO.getPreferredSizeMethod(Double.valueOf(screenSize.getWidth()).intValue(), (bottomTextHeight + topBottomYPad) * 6);
		SetterMethodVO part1color = VoucherConfigVO.getColorMethod("setBackground", 250, 251, 252);
		// Tree layout: root > root1 (Center). root1 holds root11 (South), root12 (North) and the
		// details cell (Center). root11 holds the totals strip (North) and the scrolling entry
		// area (Center).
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
		SetterMethodVO totalBorder = VoucherConfigVO.getBorderMethod(1, 1, 1, 1);

		NodeDataVO root112 = new NodeDataVO();
		// Totals strip holding two rows, root1121 and root1122.
		UICellVO uicellvo112 = PanelVOCreator.createFlowLayOutUICellVO(topBottomYPad, VoucherConfigVO.xPad);
		// Room for two totals rows and three gaps, e.g. 2*28 + 3*2 = 62 at 1920 and 2*20 + 3*1 =
		// 43 below 1920.
		SetterMethodVO uicellvo112pref = VoucherConfigVO.getPreferredSizeMethod(Double.valueOf(screenSize.getWidth()).intValue(), 2 * bottomTextHeight + 3 * topBottomYPad);
		uicellvo112.setInwardlyParam(PanelVOCreator.createBorderInwardlyParamVO("North"));
		uicellvo112.addSetterMethods(new SetterMethodVO[] { uicellvo112pref, totalBackcolor, totalBorder });
		root112.setUserObject(uicellvo112);
		root11.addElement(root112);

		NodeDataVO root1121 = new NodeDataVO();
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
		// The scroll panel takes the Center of root11, so it gets the space the totals strip
		// leaves.
		UICellVO uicellScrollvo113 = PanelVOCreator.createFlowLayOutScrollUICellVO(topBottomYPad, VoucherConfigVO.xPad);
		uicellScrollvo113.setInwardlyParam(PanelVOCreator.createBorderInwardlyParamVO("Center"));
		uicellScrollvo113.addSetterMethods(new SetterMethodVO[] { prefScrollPanel273, part1color });
		rootScroll113.setUserObject(uicellScrollvo113);
		root11.addElement(rootScroll113);

		// 流式面板
		NodeDataVO root113 = new NodeDataVO();
		UICellVO uicellvo113 = PanelVOCreator.createFlowLayOutUICellVO(topBottomYPad, VoucherConfigVO.xPad);
		// An explicit white Color(255, 255, 255) background setter, shared by the flow panel and
		// its six rows.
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
		// Both s1131 and part1color set the background here.
		uicellvo113.addSetterMethods(new SetterMethodVO[] { s1131, pref273, part1color });
		root113.setUserObject(uicellvo113);

		// 向滚动面板添加流式面板
		rootScroll113.addElement(root113);

		// Six rows, root1130 to root1135, are filled further down with system default cells.
		NodeDataVO root1130 = new NodeDataVO();
		UICellVO uicellvo1130 = PanelVOCreator.createUICellVO(4);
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

	NodeDataVO root12 = new NodeDataVO();
	UICellVO uicellvo12 = PanelVOCreator.createUICellVO(1);
	uicellvo12.setInwardlyParam(PanelVOCreator.createBorderInwardlyParamVO("North"));
	root12.setUserObject(uicellvo12);
	root1.addElement(root12);
	// Bottom-only border, drawn under the header.
	SetterMethodVO uicellvo12Border2 = VoucherConfigVO.getBorderMethod(0, 0, 1, 0);
	NodeDataVO root121 = new NodeDataVO();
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

	// A single spacer node is added after several header fields and again in other rows. Its width
	// is "1" instead of "50" on narrow screens.
	NodeDataVO node50 = VoucherConfigVO.getEmpColumn("50");
	if (screenSize.width < 1920) {
		node50 = VoucherConfigVO.getEmpColumn("1");
	}
	// Each header field is wrapped in its own flow container. elemNode is reassigned before each
	// field, so no container is shared.
	NodeDataVO elemNode = VoucherConfigVO.getEmpFlowOut();
	UICellVO cellvo = null;
	NodeDataVO node = null;

	node = new NodeDataVO();
	// 会计平台，核算账簿
	cellvo = VoucherCellVO.getDefaultVO(55);
	// Width of the accounting-book field: 480 on wide screens, 400 below 1920.
	SetterMethodVO orgbookBounds = VoucherConfigVO.getPreferredSizeMethod(480, VoucherConfigVO.textHeight);
	if (screenSize.width < 1920) {
		orgbookBounds = VoucherConfigVO.getPreferredSizeMethod(400, VoucherConfigVO.textHeight);
	}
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
	if (screenSize.width >= 1920) {
		typeBounds = VoucherConfigVO.getPreferredSizeMethod(180, VoucherConfigVO.textHeight);
	} else {
		typeBounds = VoucherConfigVO.getPreferredSizeMethod(170, VoucherConfigVO.textHeight);
	}
	cellvo.setSetterMethods(new SetterMethodVO[] { typeEditable, typeBounds, part1color });
	node.setUserObject(cellvo);
	elemNode.addElement(node);
	// Gap of "5" between the voucher type and the number field.
	elemNode.addElement(VoucherConfigVO.getEmpColumn("5"));

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getDefaultVO(16);
	SetterMethodVO NOEditflag = VoucherConfigVO.getFlagMethod("setEditable", true);
	SetterMethodVO NOTagVisible = VoucherConfigVO.getFlagMethod("setTagVisible", false);
	// The number field is 50 wide, or 35 below 1920. Its tag is hidden.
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
	// This spacer comes before the prefix label, so the label follows the number field.
	elemNode.addElement(VoucherConfigVO.getEmpColumn("5"));
	elemNode.addElement(node);

	root1211.addElement(elemNode);
	root1211.addElement(node50);

	// This editable flag is also reused later by the cell built with code 1.
	SetterMethodVO attachEditable = VoucherConfigVO.getFlagMethod("setEditable", true);
	node = new NodeDataVO();
		// Container width comes from world4Cbx1: 265 at 1920 and above, 200 below.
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
	// Field width also follows world4Cbx1, so these three fields share the same width.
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
	SetterMethodVO detailBounds = VoucherConfigVO.getPreferredSizeMethod(90, VoucherConfigVO.textHeight);
	cellvo.setSetterMethods(new SetterMethodVO[] { detailBounds, attachEditable, part1color });
	node.setUserObject(cellvo);
	elemNode.add(node);
	root1212.addElement(elemNode);

	// Wide gap before the last field of the second row: 260 at 1920 and above, 180 below.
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
	// The same spacer node is added twice in a row.
	root1212.addElement(node50);
	root1212.addElement(node50);

	node = new NodeDataVO();
	// The static screenSizeData is read directly. It cannot be null here because the start of this
	// method always fills it.
	cellvo = VoucherCellVO.getDefaultDetailsVONewUE(VoucherConfigVO.screenSizeData.width);
	cellvo.setInwardlyParam(PanelVOCreator.createBorderInwardlyParamVO("Center"));
	node.setUserObject(cellvo);
	root1.addElement(node);

	// First totals row, always filled with four cells.
	node = new NodeDataVO();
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

	// The second totals row gets its four cells only when isPxjz() is true. Otherwise root1122
	// stays in the strip with no cells but keeps its preferred size.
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

	// Entry-area rows take their cells from getSysDefaultVO, while the header and totals cells use
	// getDefaultVO.
	node = new NodeDataVO();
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

	// The shared spacer also closes this entry row.
	root1132.addElement(node50);

	node = new NodeDataVO();
	cellvo = VoucherCellVO.getSysDefaultVO(108);
	cellvo.addSetterMethods(new SetterMethodVO[] { part1color });
	node.setUserObject(cellvo);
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

	// The returned config is a plain UIConfigVO built from this tree and the buttons from
	// createButtons.
	UIConfigVO vo = new UIConfigVO();
	vo.setViewConfigTree(root);
	vo.setButtons(VoucherConfigVO.createButtons());

	return vo;

}

/**
 * Start-up values. Each call overwrites yPad, xPad, textHeight, world4Cbx and world4Cbx1 before
 * they are read.
 */
static public int yPad = 5;
static public int xPad = 30;
static public int textHeight = 28; // 默认高度
static public int world4Cbx = 250; // 长Cbx宽度
static public int world4Cbx1 = 250; // 长Cbx宽度
/**
 * Stays null until the first build, then holds 1920x1080 unless something else assigns it first.
 */
static public Dimension screenSizeData = null;
}
