package nc.ui.glcom.control;

import java.awt.GridLayout;

import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;

/**
 * The chart page of a balance query: whether to draw a chart, its type, the amount it shows
 * (content key as user data) and the assistant types along its axes and legend.
 */
public class ChartSettingPane extends UIPanel {
	private static final long serialVersionUID = 1L;

	/** The amounts a chart can show, by content key. */
	private static final String[][] CONTENTS = { { "1", "期初余额" }, { "2", "借方发生" }, { "3", "贷方发生" }, { "4", "期末余额" } };

	private final UICheckBox ckShowChart = new UICheckBox();
	private final GlComboBox cmbType = new GlComboBox();
	private final GlComboBox cmbContent = new GlComboBox();
	private final GlComboBox cmbX = new GlComboBox();
	private final GlComboBox cmbY = new GlComboBox();
	private final GlComboBox cmbLegend = new GlComboBox();

	/** The pane offering those chart types (each shown by its text); none when null. */
	public ChartSettingPane(Object[] chartTypes) {
		super();
		setLayout(new GridLayout(6, 2, 6, 6));
		ckShowChart.setText("显示图表");
		for (int i = 0; chartTypes != null && i < chartTypes.length; i++)
			cmbType.addItem(String.valueOf(chartTypes[i]), chartTypes[i]);
		for (String[] c : CONTENTS)
			cmbContent.addItem(c[1], c[0]);
		add(ckShowChart);
		add(new UILabel());
		row("图表类型", cmbType);
		row("显示内容", cmbContent);
		row("X轴", cmbX);
		row("Y轴", cmbY);
		row("图例", cmbLegend);
	}

	private void row(String label, GlComboBox cb) {
		add(new UILabel(label));
		add(cb);
	}

	public boolean isShowChart() {
		return ckShowChart.isSelected();
	}

	public GlComboBox getCmbType() {
		return cmbType;
	}

	public GlComboBox getCmbContent() {
		return cmbContent;
	}

	public GlComboBox getCmbX() {
		return cmbX;
	}

	public GlComboBox getCmbY() {
		return cmbY;
	}

	public GlComboBox getCmbLegend() {
		return cmbLegend;
	}
}
