/*
 * Stand-in for the platform's QueryUtil: conversions between data set (Variant) and SQL
 * (java.sql.Types) column types, and small text and sort helpers of the query engine.
 */
package nc.vo.iuforeport.businessquery;

import java.sql.Types;
import java.util.Arrays;
import java.util.StringTokenizer;

import com.borland.dx.dataset.Variant;

public class QueryUtil {
	public static int variantTypeToSqlType(int variantType) {
		switch (variantType) {
		case Variant.BYTE: return Types.TINYINT;
		case Variant.SHORT: return Types.SMALLINT;
		case Variant.INT: return Types.INTEGER;
		case Variant.LONG: return Types.BIGINT;
		case Variant.FLOAT: return Types.FLOAT;
		case Variant.DOUBLE: return Types.DOUBLE;
		case Variant.BIG_DECIMAL: return Types.DECIMAL;
		case Variant.BOOLEAN: return Types.BIT;
		case Variant.DATE: return Types.DATE;
		case Variant.TIME: return Types.TIME;
		case Variant.TIMESTAMP: return Types.TIMESTAMP;
		default: return Types.VARCHAR;
		}
	}

	public static int sqlTypeToVariantType(int sqlType) {
		switch (sqlType) {
		case Types.TINYINT: return Variant.BYTE;
		case Types.SMALLINT: return Variant.SHORT;
		case Types.INTEGER: return Variant.INT;
		case Types.BIGINT: return Variant.LONG;
		case Types.FLOAT: case Types.REAL: return Variant.FLOAT;
		case Types.DOUBLE: return Variant.DOUBLE;
		case Types.DECIMAL: case Types.NUMERIC: return Variant.BIG_DECIMAL;
		case Types.BIT: case Types.BOOLEAN: return Variant.BOOLEAN;
		case Types.DATE: return Variant.DATE;
		case Types.TIME: return Variant.TIME;
		case Types.TIMESTAMP: return Variant.TIMESTAMP;
		default: return Variant.STRING;
		}
	}

	public static boolean isNumberType(int sqlType) {
		switch (sqlType) {
		case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
		case Types.FLOAT: case Types.REAL: case Types.DOUBLE: case Types.DECIMAL: case Types.NUMERIC:
			return true;
		default:
			return false;
		}
	}

	/** The database type name of an SQL type. */
	public static String convDataType2DB(int sqlType) {
		switch (sqlType) {
		case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT: return "int";
		case Types.FLOAT: case Types.REAL: case Types.DOUBLE: case Types.DECIMAL: case Types.NUMERIC: return "decimal";
		case Types.DATE: case Types.TIME: case Types.TIMESTAMP: return "char";
		default: return "varchar";
		}
	}

	/** The parts of s between the delimiters (empty parts dropped). */
	public static String[] delimString(String s, String delim) {
		if (s == null) {
			return null;
		}
		StringTokenizer st = new StringTokenizer(s, delim);
		String[] parts = new String[st.countTokens()];
		for (int i = 0; i < parts.length; i++) {
			parts[i] = st.nextToken();
		}
		return parts;
	}

	/** Sorts the strings ascending, in place. */
	public static void sortBubble(String[] s) {
		if (s != null) {
			Arrays.sort(s);
		}
	}
}
