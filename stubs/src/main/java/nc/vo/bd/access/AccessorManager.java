/*
 * Stand-in for the platform's AccessorManager: gives the document accessor of an assistant type.
 * The type's row in bd_bdinfo names the table and its key, code and name columns; documents of
 * the generic table bd_bddata are those of that type. Accessors read the database each time.
 */
package nc.vo.bd.access;

import java.util.ArrayList;
import java.util.List;

import nc.stub.server.ServerDB;

public class AccessorManager {

	public static IBDAccessor getAccessor(String pk_bdinfo) {
		return getAccessor(pk_bdinfo, null);
	}

	public static IBDAccessor getAccessor(String pk_bdinfo, String pk_corp) {
		BdinfoVO info = BdinfoManager.getBdInfoVOByPk(pk_bdinfo);
		if (info == null)
			throw new IllegalArgumentException("no assistant type " + pk_bdinfo);
		return new Accessor(info);
	}

	public static IBDAccessor getAccessor(String pk_bdinfo, String orgType, String pk_org) {
		return getAccessor(pk_bdinfo, null);
	}

	public static void clearAll() {
	}

	private static final class Accessor implements IBDAccessor {
		private final BdinfoVO info;
		private final String select;
		private final boolean generic;

		Accessor(BdinfoVO info) {
			this.info = info;
			String table = name(info.getTablename(), "bd_bddata");
			String pk = name(info.getTablepkname(), "pk_bddata");
			generic = "bd_bddata".equals(table);
			if (generic)
				select = "select pk_bddata, code, name, pk_parent from bd_bddata where pk_bdinfo = ?";
			else
				select = "select " + pk + ", " + name(info.getCodefieldname(), "code") + ", " + name(info.getNamefieldname(), "name")
						+ ", null from " + table + " where 1 = 1";
		}

		/** A column or table name of bd_bdinfo, checked to be a plain identifier. */
		private static String name(String s, String dflt) {
			if (s == null || s.trim().length() == 0)
				return dflt;
			if (!s.trim().matches("[A-Za-z_][A-Za-z0-9_.]*"))
				throw new IllegalArgumentException("bad name in bd_bdinfo: " + s);
			return s.trim();
		}

		private BddataVO[] read(String where, Object value) {
			String sql = select + (where == null ? "" : " and " + where) + " order by 2";
			List<Object> params = new ArrayList<Object>();
			if (generic)
				params.add(info.getPk_bdinfo());
			if (where != null)
				params.add(value);
			List<Object[]> rows = ServerDB.query(sql, params.toArray());
			List<BddataVO> l = new ArrayList<BddataVO>();
			for (Object[] r : rows)
				l.add(new BddataVO(str(r[0]), str(r[1]), str(r[2]), str(r[3])));
			return l.toArray(new BddataVO[0]);
		}

		private static String str(Object o) {
			return o == null ? null : o.toString();
		}

		private BddataVO first(BddataVO[] vos) {
			return vos.length == 0 ? null : vos[0];
		}

		public BddataVO[] getAllDocs() {
			return read(null, null);
		}

		public BddataVO getDocByPk(String pk) {
			return first(read(select.substring(7, select.indexOf(',')) + " = ?", pk));
		}

		public BddataVO getDocByCode(String code) {
			return first(read(select.split(",")[1].trim() + " = ?", code));
		}

		public BddataVO getDocByName(String name) {
			return first(read(select.split(",")[2].trim() + " = ?", name));
		}

		public BddataVO[] getChildDocs(String pk) {
			List<BddataVO> l = new ArrayList<BddataVO>();
			for (BddataVO d : getAllDocs())
				if (pk != null && pk.equals(d.getParentPk()))
					l.add(d);
			return l.toArray(new BddataVO[0]);
		}

		public boolean isHasLevel() {
			for (BddataVO d : getAllDocs())
				if (d.getParentPk() != null)
					return true;
			return false;
		}
	}
}
