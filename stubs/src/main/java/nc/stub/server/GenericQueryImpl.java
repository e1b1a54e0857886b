/*
 * The server stand-in's IUAPQueryBS: runs SQL on the database; value objects are read from the
 * table and key column that their class (a SuperVO) names.
 */
package nc.stub.server;

import java.util.Collection;

import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;

public class GenericQueryImpl implements IUAPQueryBS {
	public Object executeQuery(String sql, ResultSetProcessor processor) throws BusinessException {
		return executeQuery(sql, null, processor);
	}

	public Object executeQuery(String sql, SQLParameter parameter, ResultSetProcessor processor) throws BusinessException {
		try {
			return BeanRows.query(sql, processor, parameter == null ? new Object[0] : parameter.toArray());
		} catch (RuntimeException e) {
			throw new BusinessException(e.getMessage(), e);
		}
	}

	private static SuperVO template(Class<?> type) throws BusinessException {
		try {
			return (SuperVO) type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new BusinessException("not a value object of a table: " + type.getName(), e);
		}
	}

	public Object retrieveByPK(Class type, String pk) throws BusinessException {
		SuperVO vo = template(type);
		try {
			return BeanRows.first(type, "select * from " + vo.getTableName() + " where " + vo.getPKFieldName() + " = ?", pk);
		} catch (RuntimeException e) {
			throw new BusinessException(e.getMessage(), e);
		}
	}

	public Collection retrieveAll(Class type) throws BusinessException {
		SuperVO vo = template(type);
		try {
			return BeanRows.list(type, "select * from " + vo.getTableName() + " order by " + vo.getPKFieldName());
		} catch (RuntimeException e) {
			throw new BusinessException(e.getMessage(), e);
		}
	}
}
