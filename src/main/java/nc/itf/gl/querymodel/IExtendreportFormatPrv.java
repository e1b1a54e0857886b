package nc.itf.gl.querymodel;

import nc.vo.gl.querymodel.ExtendreportFormatVO;
import nc.vo.pub.BusinessException;

/**
 * Saves and reads the column widths of the query-model reports.
 */
public interface IExtendreportFormatPrv {
	/** Stores the widths; a width already stored for the same report, org book and column is replaced. */
	void insertArrayQMFormat(ExtendreportFormatVO[] vos) throws BusinessException;

	/** The widths matching the set fields of the condition: all of them (isAnd) or any. */
	ExtendreportFormatVO[] queryByVOQMFormat(ExtendreportFormatVO condition, boolean isAnd) throws BusinessException;
}
