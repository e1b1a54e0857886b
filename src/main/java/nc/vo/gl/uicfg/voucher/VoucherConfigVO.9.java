package nc.vo.gl.uicfg.voucher;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.border.MatteBorder;
import nc.vo.gl.uicfg.ButtonRegistVO;
import nc.vo.gl.uicfg.NodeDataVO;
import nc.vo.gl.uicfg.PanelVOCreator;
import nc.vo.gl.uicfg.ParameterVO;
import nc.vo.gl.uicfg.SetterMethodVO;
import nc.vo.gl.uicfg.UICellVO;
import nc.vo.gl.uicfg.UIConfigVO;

/**
 * Both static fields are shared by every caller. textHeight is read each time a cell is built, so
 * changing it affects only cells built afterwards.
 */
public class VoucherConfigVO extends UIConfigVO {
    public static int textHeight = 28;
    /**
     * Overwritten by every getSysDefaultVOSize call and never reset here, so it holds the most
     * recent caller's screen size.
     */
    public static Dimension screenSizeData = null;

    /**
     * Returns the system default configuration with the buttons of the given module.
     */
    public static UIConfigVO getSysDefaultVO(String modulecode) {
        if (modulecode.startsWith("3610")) {}
        UIConfigVO vo = getSysDefaultVO();

        ButtonRegistVO[] btns = createButtons(modulecode);
        vo.setButtons(btns);

        return vo;
    }

    /**
     * Remembers the screen size and returns the system default configuration
     * with the buttons of the given module.
     */
    public static UIConfigVO getSysDefaultVOSize(String modulecode, Dimension screenSize) {
        screenSizeData = screenSize;
        if (modulecode.startsWith("3610")) {}

        UIConfigVO vo = getSysDefaultVO();
        ButtonRegistVO[] btns = createButtons(modulecode);

        vo.setButtons(btns);

        return vo;
    }

    /**
     * A fixed 20 by 10 preferred-size cell with no background setter.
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
     * widthStr is passed through unchecked as the Dimension width. The height is the current
     * textHeight, so the default is 28.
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
        dimenParams[1].setValue(textHeight + "");

        dimenParamObj.setValue(dimenParams);

        SetterMethodVO sizemethod = new SetterMethodVO();
        sizemethod.setMethodName("setPreferredSize");
        sizemethod.setParameters(new ParameterVO[] { dimenParamObj });
        // Size is added before the background, in the same order they are listed.
        cellObj.addSetterMethods(new SetterMethodVO[] { sizemethod, backgroundMethod });

        NodeDataVO retNode = new NodeDataVO();
        retNode.setUserObject(cellObj);

        return retNode;
    }

    /**
     * Arguments are stored as decimal strings in setBounds(x, y, width, height) order. For
     * example, (5, 0, 120, 28) becomes "5", "0", "120", "28".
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
     * Builds a setPreferredSize call whose Dimension argument is given as width then height, each
     * stored as a string.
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
     * flag must not be null, because booleanValue() is called on it. The parameter class is the
     * primitive boolean, so the setter is matched on a boolean signature, not on Boolean.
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
     * The three ints follow the Color(int, int, int) constructor order. That constructor accepts
     * only 0 to 255 per component.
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
     * The nested parameters follow the MatteBorder(int top, int left, int bottom, int right,
     * Color) constructor order. Swapping left and bottom would move the border lines.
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

        // The border colour is fixed at RGB 225, 228, 235 whatever the caller passes.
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
     * Has the same background as getEmpColumn but no size setter, so its size comes from the cell
     * created here.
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
     * Like getEmpFlowOut, but with a preferred size of width by the current textHeight.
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
