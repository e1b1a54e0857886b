/*
 * Stand-in for the platform's ClientEnvironment: the login — user, company, org book (value
 * "pk_glorgbook", with its login period), business date, language — read from
 * clientenv.properties (system properties override it) and completed from the server stand-in's
 * database; plus the values nodes put into it.
 */
package nc.ui.pub;

import java.io.InputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import nc.bs.logging.Logger;
import nc.stub.server.ServerDB;
import nc.vo.bd.CorpVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.sm.UserVO;
import nc.vo.sm.cmenu.GlorgbookExtVO;

public class ClientEnvironment {
	private static ClientEnvironment instance;
	private final Properties props = new Properties();
	private final Map<String, Object> values = new HashMap<String, Object>();
	private UserVO user;
	private CorpVO corp;
	private UFDate date;
	private AccperiodmonthVO monthVO;
	private String accountYear;
	private String accountMonth;

	public static synchronized ClientEnvironment getInstance() {
		if (instance == null) {
			instance = new ClientEnvironment();
			instance.login();
		}
		return instance;
	}

	public static UFDateTime getServerTime() {
		return new UFDateTime(System.currentTimeMillis());
	}

	private String prop(String key) {
		String v = System.getProperty(key, props.getProperty(key));
		return v == null || v.trim().length() == 0 ? null : v.trim();
	}

	private void login() {
		try (InputStream in = ClientEnvironment.class.getResourceAsStream("/clientenv.properties")) {
			if (in != null)
				props.load(in);
		} catch (Exception e) {
			Logger.error("clientenv.properties", e);
		}
		date = prop("gl.date") == null ? new UFDate(System.currentTimeMillis()) : new UFDate(prop("gl.date"));
		user = new UserVO();
		fill(user, "sm_user", "cuserid", prop("gl.user"));
		corp = new CorpVO();
		fill(corp, "bd_corp", "pk_corp", prop("gl.corp") != null ? prop("gl.corp") : user.getPk_corp());
		GlorgbookExtVO book = new GlorgbookExtVO();
		fill(book, "bd_glorgbook", "pk_glorgbook", prop("gl.glorgbook"));
		monthVO = new AccperiodmonthVO();
		String d = date.toString();
		if (!fill(monthVO, "select * from bd_accperiodmonth where begindate <= ? and enddate >= ?", new Object[] { d, d }))
			monthVO = null;
		accountYear = String.valueOf(date.getYear());
		accountMonth = monthVO != null && monthVO.getMonth() != null ? monthVO.getMonth()
				: (date.getMonth() < 10 ? "0" : "") + date.getMonth();
		if (monthVO != null && monthVO.getPk_accperiod() != null) {
			List<Object[]> y = query("select periodyear from bd_accperiod where pk_accperiod = ?", monthVO.getPk_accperiod());
			if (!y.isEmpty() && y.get(0)[0] != null)
				accountYear = y.get(0)[0].toString();
		}
		book.setAttributeValue("periodYear", accountYear);
		book.setAttributeValue("periodMonth", accountMonth);
		values.put("pk_glorgbook", book);
	}

	private static List<Object[]> query(String sql, Object... params) {
		try {
			return ServerDB.query(sql, params);
		} catch (RuntimeException e) {
			Logger.error(sql, e);
			return new java.util.ArrayList<Object[]>();
		}
	}

	/** Fills the VO from the table's row with that key, or from its first row where the key is null. */
	private static boolean fill(CircularlyAccessibleValueObject vo, String table, String pkcol, String pk) {
		return pk == null ? fill(vo, "select * from " + table + " order by " + pkcol + " fetch first 1 rows only")
				: fill(vo, "select * from " + table + " where " + pkcol + " = ?", pk);
	}

	private static boolean fill(CircularlyAccessibleValueObject vo, String sql, Object... params) {
		try (Connection c = ServerDB.connection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next())
					return false;
				ResultSetMetaData md = rs.getMetaData();
				for (int i = 1; i <= md.getColumnCount(); i++)
					vo.setAttributeValue(md.getColumnLabel(i).toLowerCase(), rs.getObject(i));
				return true;
			}
		} catch (Exception e) {
			Logger.error(sql, e);
			return false;
		}
	}

	public Object getValue(String key) {
		return values.get(key);
	}

	public void putValue(String key, Object value) {
		values.put(key, value);
	}

	public UserVO getUser() {
		return user;
	}

	public CorpVO getCorporation() {
		return corp;
	}

	public UFDate getDate() {
		return date;
	}

	public UFDate getBusinessDate() {
		return date;
	}

	public String getLanguage() {
		return prop("gl.language") == null ? "simpchn" : prop("gl.language");
	}

	public String getGroupId() {
		return prop("gl.group") == null ? "0001" : prop("gl.group");
	}

	public String getAccountYear() {
		return accountYear;
	}

	public String getAccountMonth() {
		return accountMonth;
	}

	public AccperiodmonthVO getMonthVO() {
		return monthVO;
	}

	public URL getServerURL() {
		try {
			return new URL(prop("gl.serverurl") == null ? "http://127.0.0.1" : prop("gl.serverurl"));
		} catch (java.net.MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The configured account: its data source is the one named by gl.datasource (default "gl"). */
	public Account getConfigAccount() {
		return new Account(prop("gl.datasource") == null ? "gl" : prop("gl.datasource"));
	}

	/** The data source of the configured account. */
	public static class Account {
		private final String dataSourceName;

		public Account(String dataSourceName) {
			this.dataSourceName = dataSourceName;
		}

		public String getDataSourceName() {
			return dataSourceName;
		}
	}
}
