package nc.ui.gl.page;

import nc.ui.gl.accbook.TableDataModel;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.querytemplate.querytype.ISubject;

/**
 * Pages a book's rows into its panel: the rows of the model for the query (and query subject)
 * are put into the panel when the paginator is made.
 */
public class GlPaginationer {
	private final IReportPaginatePanel m_panel;

	private final TableDataModel m_dataModel;

	private final GlQueryVO m_qryVO;

	public GlPaginationer(IReportPaginatePanel panel, TableDataModel dataModel, GlQueryVO qryVO, ISubject subject)
			throws Exception {
		m_panel = panel;
		m_dataModel = dataModel;
		m_qryVO = qryVO;
		m_panel.setTableData(m_dataModel, m_qryVO);
	}
}
