package nc.vo.glcom.balance;

/**
 * The chart page of a balance query: the chart kind, the shown content (contentKey), the items on
 * the x axis and in the legend (idxX, idxZ), whether a chart is shown, and the page's choice lists
 * so it can be shown again as it was.
 */
public class GlChartConditionVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private int contentKey;
	private String idxX;
	private String idxZ;
	private nc.pub.gl.chart.IChartModel chartType;
	private boolean showChart;
	private javax.swing.ComboBoxModel cmbTypeModel;
	private javax.swing.ComboBoxModel cmbXModel;
	private javax.swing.ComboBoxModel cmbYModel;
	private javax.swing.ComboBoxModel cmbContentModel;
	private javax.swing.ComboBoxModel cmbLegendModel;

	public int getContentKey() {
		return contentKey;
	}

	public void setContentKey(int contentKey) {
		this.contentKey = contentKey;
	}

	public String getIdxX() {
		return idxX;
	}

	public void setIdxX(String idxX) {
		this.idxX = idxX;
	}

	public String getIdxZ() {
		return idxZ;
	}

	public void setIdxZ(String idxZ) {
		this.idxZ = idxZ;
	}

	public nc.pub.gl.chart.IChartModel getChartType() {
		return chartType;
	}

	public void setChartType(nc.pub.gl.chart.IChartModel chartType) {
		this.chartType = chartType;
	}

	public boolean isShowChart() {
		return showChart;
	}

	public void setShowChart(boolean showChart) {
		this.showChart = showChart;
	}

	public javax.swing.ComboBoxModel getCmbTypeModel() {
		return cmbTypeModel;
	}

	public void setCmbTypeModel(javax.swing.ComboBoxModel cmbTypeModel) {
		this.cmbTypeModel = cmbTypeModel;
	}

	public javax.swing.ComboBoxModel getCmbXModel() {
		return cmbXModel;
	}

	public void setCmbXModel(javax.swing.ComboBoxModel cmbXModel) {
		this.cmbXModel = cmbXModel;
	}

	public javax.swing.ComboBoxModel getCmbYModel() {
		return cmbYModel;
	}

	public void setCmbYModel(javax.swing.ComboBoxModel cmbYModel) {
		this.cmbYModel = cmbYModel;
	}

	public javax.swing.ComboBoxModel getCmbContentModel() {
		return cmbContentModel;
	}

	public void setCmbContentModel(javax.swing.ComboBoxModel cmbContentModel) {
		this.cmbContentModel = cmbContentModel;
	}

	public javax.swing.ComboBoxModel getCmbLegendModel() {
		return cmbLegendModel;
	}

	public void setCmbLegendModel(javax.swing.ComboBoxModel cmbLegendModel) {
		this.cmbLegendModel = cmbLegendModel;
	}
}
