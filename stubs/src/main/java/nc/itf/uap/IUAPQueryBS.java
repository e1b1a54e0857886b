/*
 * Stand-in for the platform's IUAPQueryBS: the server's generic query service. executeQuery runs
 * the given SQL on the database and hands the result set to the processor; the retrieve methods
 * read value objects from the table their class names.
 */
package nc.itf.uap;

import java.util.Collection;

import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.pub.BusinessException;

public interface IUAPQueryBS {
	Object executeQuery(String sql, ResultSetProcessor processor) throws BusinessException;

	Object executeQuery(String sql, SQLParameter parameter, ResultSetProcessor processor) throws BusinessException;

	Object retrieveByPK(Class className, String pk) throws BusinessException;

	Collection retrieveAll(Class className) throws BusinessException;
}
