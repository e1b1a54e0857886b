package nc.vo.glcom.intelvo;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.inteltool.CBalanceTool;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.inteltool.IntelEngine;

/**
 * The summing engine of the books: reads the data source's rows (in sort order), groups them by
 * the generation tool's levels, sums each group with the sum tool, computes balance columns with
 * the balance tool and hands source and group rows to the output tool. Group rows come after their
 * rows (a higher level of a special key, such as a parent subject, comes before its children); the
 * running group of upSumGen gives a row after each of its child groups; the total sum tool adds a
 * grand total at the end.
 */
public class CIntelVO {
	private CGenTool m_genTool;
	private CDataSource m_datasource;
	private COutputTool m_outputTool;
	private CSumTool m_sumTool;
	private CSumTool m_totalSumTool;
	private CBalanceTool m_balanceTool;

	public void setGenTool(CGenTool genTool) {
		m_genTool = genTool;
	}

	public void setDatasource(CDataSource datasource) {
		m_datasource = datasource;
	}

	public void setOutputTool(COutputTool outputTool) {
		m_outputTool = outputTool;
	}

	public void setSumTool(CSumTool sumTool) {
		m_sumTool = sumTool;
	}

	public void setTotalSumTool(CSumTool totalSumTool) {
		m_totalSumTool = totalSumTool;
	}

	public void setBalanceTool(CBalanceTool balanceTool) {
		m_balanceTool = balanceTool;
	}

	/** Runs the engine over the data source; the rows put out, in order. */
	public Vector getResultVector() throws Exception {
		if (m_datasource == null)
			return new Vector();
		List<Object> rows = m_datasource.getSumVector();
		return new IntelEngine(m_genTool, m_outputTool, m_sumTool, m_totalSumTool, m_balanceTool).run(rows);
	}
}
