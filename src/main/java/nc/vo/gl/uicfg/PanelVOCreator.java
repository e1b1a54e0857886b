package nc.vo.gl.uicfg;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;

/**
 * Makes the cells of the panels that arrange a configured screen, and the place arguments of
 * their children.
 */
public class PanelVOCreator {
	static final String PANEL = "nc.ui.pub.beans.UIPanel";
	static final String SCROLLPANE = "nc.ui.pub.beans.UIScrollPane";

	/**
	 * A panel cell by layout type: 1 border layout, 2 and 10 left flow without gaps, 4 one row of
	 * equal cells, any other the panel's own flow layout.
	 */
	public static UICellVO createUICellVO(int type) {
		switch (type) {
		case 1:
			return panel(layout(BorderLayout.class, new ParameterVO[0]));
		case 2:
		case 10:
			return panel(flow(0, 0));
		case 4:
			return panel(layout(GridLayout.class, new ParameterVO[] { param(int.class, "1"), param(int.class, "0") }));
		default:
			UICellVO vo = new UICellVO();
			vo.setCellClass(PANEL);
			return vo;
		}
	}

	/** A panel whose children flow from the left with the given gaps. */
	public static UICellVO createFlowLayOutUICellVO(int vgap, int hgap) {
		return panel(flow(vgap, hgap));
	}

	/** A scroll pane; its child (a flow panel) is shown in its viewport. */
	public static UICellVO createFlowLayOutScrollUICellVO(int vgap, int hgap) {
		UICellVO vo = new UICellVO();
		vo.setCellClass(SCROLLPANE);
		return vo;
	}

	/** The place argument of add(Component, Object) in a border layout, e.g. "Center". */
	public static ParameterVO[] createBorderInwardlyParamVO(String place) {
		return new ParameterVO[] { param(Object.class, place) };
	}

	private static UICellVO panel(ParameterVO layout) {
		UICellVO vo = new UICellVO();
		vo.setCellClass(PANEL);
		SetterMethodVO setLayout = new SetterMethodVO();
		setLayout.setMethodName("setLayout");
		setLayout.setParameters(new ParameterVO[] { layout });
		vo.setSetterMethods(new SetterMethodVO[] { setLayout });
		return vo;
	}

	private static ParameterVO flow(int vgap, int hgap) {
		return layout(FlowLayout.class, new ParameterVO[] { param(int.class, String.valueOf(FlowLayout.LEFT)),
				param(int.class, String.valueOf(hgap)), param(int.class, String.valueOf(vgap)) });
	}

	private static ParameterVO layout(Class layoutClass, ParameterVO[] args) {
		return param(LayoutManager.class, param(layoutClass, args));
	}

	static ParameterVO param(Class c, Object value) {
		ParameterVO p = new ParameterVO();
		p.setParamClass(c);
		p.setValue(value);
		return p;
	}
}
