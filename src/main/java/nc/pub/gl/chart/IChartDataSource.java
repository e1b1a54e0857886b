package nc.pub.gl.chart;

import java.util.List;
import java.util.Map;

/**
 * The data a chart draws: one series of values per legend entry, one value per X label.
 */
public interface IChartDataSource {
	/** Legend entry -> its values, in the order of getLabels. */
	Map<String, Double[]> getDataSource();

	/** The X labels, known once getDataSource has run. */
	List<String> getLabels() throws Exception;
}
