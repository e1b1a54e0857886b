/*
 * The server stand-in's IExtendreportFormatPrv: the saved column widths of the query-model
 * reports, in gl_extendreport_format.
 */
package nc.stub.server.reports;

import java.util.ArrayList;
import java.util.List;

import nc.itf.gl.querymodel.IExtendreportFormatPrv;
import nc.stub.server.BeanRows;
import nc.stub.server.ServerDB;
import nc.vo.gl.querymodel.ExtendreportFormatVO;
import nc.vo.pub.BusinessException;

public class ExtendreportFormatImpl implements IExtendreportFormatPrv {
	public void insertArrayQMFormat(ExtendreportFormatVO[] vos) throws BusinessException {
		for (int i = 0; vos != null && i < vos.length; i++) {
			ExtendreportFormatVO vo = vos[i];
			ServerDB.update("delete from gl_extendreport_format where pk_extendreport = ? and pk_glorgbook = ? and columnname = ?",
					vo.getPk_extendreport(), vo.getPk_glorgbook(), vo.getColumnname());
			ServerDB.update("insert into gl_extendreport_format (pk_extendreport_format, pk_extendreport, pk_glorgbook, columnname, columnwidth) values (?, ?, ?, ?, ?)",
					MultiBooksImpl.newPk("gl_extendreport_format", "pk_extendreport_format", "EXTFORMAT"), vo.getPk_extendreport(),
					vo.getPk_glorgbook(), vo.getColumnname(), vo.getColumnwidth());
		}
	}

	public ExtendreportFormatVO[] queryByVOQMFormat(ExtendreportFormatVO condition, boolean isAnd) throws BusinessException {
		String[] fields = { "pk_extendreport", "pk_glorgbook", "columnname" };
		Object[] values = { condition.getPk_extendreport(), condition.getPk_glorgbook(), condition.getColumnname() };
		StringBuilder where = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		for (int i = 0; i < fields.length; i++) {
			if (values[i] != null) {
				where.append(params.isEmpty() ? " where " : isAnd ? " and " : " or ").append(fields[i]).append(" = ?");
				params.add(values[i]);
			}
		}
		return BeanRows.array(ExtendreportFormatVO.class, "select * from gl_extendreport_format" + where + " order by columnname", params.toArray());
	}
}
