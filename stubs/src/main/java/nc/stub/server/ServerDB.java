/*
 * The server stand-in's database: an embedded in-memory H2 database (MSSQLServer mode, as the
 * given SQL uses isnull), created on first use from stubdb/schema.sql and a sample-data script,
 * stubdb/data.sql, or the file named by the system property gl.data.
 */
package nc.stub.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public final class ServerDB {
	private static final String URL = "jdbc:h2:mem:gl;MODE=MSSQLServer;DB_CLOSE_DELAY=-1;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE";
	private static boolean created;

	private ServerDB() {
	}

	/** A new connection to the database, which is created and filled on the first call. */
	public static synchronized Connection connection() throws SQLException {
		Connection c = DriverManager.getConnection(URL, "sa", "");
		if (!created) {
			created = true;
			try {
				run(c, read(ServerDB.class.getResourceAsStream("/stubdb/schema.sql")));
				String data = System.getProperty("gl.data");
				run(c, data == null ? read(ServerDB.class.getResourceAsStream("/stubdb/data.sql"))
						: new String(Files.readAllBytes(Paths.get(data)), StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new SQLException("cannot read the database scripts", e);
			}
		}
		return c;
	}

	private static String read(InputStream in) throws IOException {
		try (InputStream i = in) {
			return new String(i.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static void run(Connection c, String script) throws SQLException {
		try (Statement st = c.createStatement()) {
			for (String sql : script.split(";\\s*(\\r?\\n|$)")) {
				String s = sql.replaceAll("(?m)^\\s*--.*$", "").trim();
				if (s.length() > 0)
					st.execute(s);
			}
		}
	}

	/** Runs a query with parameters; each row is an array of column values. */
	public static List<Object[]> query(String sql, Object... params) {
		try (Connection c = connection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			try (ResultSet rs = ps.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				List<Object[]> rows = new ArrayList<Object[]>();
				while (rs.next()) {
					Object[] row = new Object[md.getColumnCount()];
					for (int i = 0; i < row.length; i++)
						row[i] = rs.getObject(i + 1);
					rows.add(row);
				}
				return rows;
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** Runs a query with parameters; maps each row onto a new value object of class c, column by column. */
	public static <T extends nc.vo.pub.CircularlyAccessibleValueObject> List<T> queryVOs(Class<T> c, String sql, Object... params) {
		try (Connection con = connection(); PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			try (ResultSet rs = ps.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				List<T> vos = new ArrayList<T>();
				while (rs.next()) {
					T vo = c.getDeclaredConstructor().newInstance();
					for (int i = 1; i <= md.getColumnCount(); i++)
						vo.setAttributeValue(md.getColumnLabel(i), rs.getObject(i));
					vos.add(vo);
				}
				return vos;
			}
		} catch (SQLException | ReflectiveOperationException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** Runs an insert, update or delete with parameters; answers the count of rows changed. */
	public static int update(String sql, Object... params) {
		try (Connection c = connection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
