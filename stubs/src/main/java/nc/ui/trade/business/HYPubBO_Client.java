/*
 * Stand-in for the platform's HYPubBO_Client: reads value objects of a SuperVO class from the
 * table the class names, through the server stand-in's database.
 */
package nc.ui.trade.business;

import java.lang.reflect.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;

import nc.stub.server.ServerDB;
import nc.uif.pub.exception.UifException;
import nc.vo.pub.SuperVO;

public class HYPubBO_Client {
	/** The rows of the class's table that meet the condition (all rows for an empty one). */
	public static SuperVO[] queryByCondition(Class<?> c, String where) throws UifException {
		SuperVO proto = newVO(c);
		String sql = "select * from " + proto.getTableName()
				+ (where == null || where.trim().length() == 0 ? "" : " where " + where);
		return query(c, sql);
	}

	public static SuperVO queryByPrimaryKey(Class<?> c, String pk) throws UifException {
		SuperVO proto = newVO(c);
		SuperVO[] vos = query(c, "select * from " + proto.getTableName() + " where " + proto.getPKFieldName() + " = ?",
				pk);
		return vos.length == 0 ? null : vos[0];
	}

	private static SuperVO newVO(Class<?> c) throws UifException {
		try {
			return (SuperVO) c.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new UifException(c.getName() + ": " + e);
		}
	}

	private static SuperVO[] query(Class<?> c, String sql, Object... params) throws UifException {
		List<SuperVO> list = new ArrayList<SuperVO>();
		try (Connection con = ServerDB.connection(); PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			try (ResultSet rs = ps.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					SuperVO vo = newVO(c);
					for (int i = 1; i <= md.getColumnCount(); i++)
						vo.setAttributeValue(md.getColumnLabel(i).toLowerCase(), rs.getObject(i));
					list.add(vo);
				}
			}
		} catch (UifException e) {
			throw e;
		} catch (Exception e) {
			throw new UifException(e.getMessage());
		}
		return list.toArray((SuperVO[]) Array.newInstance(c, list.size()));
	}
}
