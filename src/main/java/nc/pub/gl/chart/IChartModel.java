package nc.pub.gl.chart;

/**
 * A kind of chart (bar, line, ...) offered on a balance query's chart page; it is shown by its
 * text and handed on with the chart conditions.
 */
public interface IChartModel {
}
