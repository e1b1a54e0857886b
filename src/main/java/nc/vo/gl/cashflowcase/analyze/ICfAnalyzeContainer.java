package nc.vo.gl.cashflowcase.analyze;

/**
 * What holds the lines a cash-flow estimate runs on: it gives the estimate its environment.
 */
public interface ICfAnalyzeContainer {
	/** The lines, items and subject relations of the estimate; null when there is nothing to estimate. */
	CfAnalyzeEnvVO getCfAnalyzeEnvVO();
}
