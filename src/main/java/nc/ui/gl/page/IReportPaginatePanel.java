package nc.ui.gl.page;

import nc.ui.gl.accbook.TableDataModel;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * A book panel whose rows a paginator loads: it shows one page's rows.
 */
public interface IReportPaginatePanel {
	void setTableData(TableDataModel dataModel, GlQueryVO qryVO) throws Exception;
}
