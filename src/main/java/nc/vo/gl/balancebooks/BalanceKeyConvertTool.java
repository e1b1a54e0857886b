package nc.vo.gl.balancebooks;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a balance-book template column key into the BalanceBSVO key it shows: 0 subject code,
 * 1 name, 3 currency, 5-12 opening debit/credit (quantity, amount, group, local), 13-20 this
 * period's, 21-28 the accumulated occurrences, 29-36 closing debit/credit, 37/43 opening/closing
 * direction and the balances 38/39, 40/41, 45/46, 42/44, 60 org book code, 61 its name, 64 year.
 */
public class BalanceKeyConvertTool {
	private static final Map<String, Integer> KEYS = new HashMap<String, Integer>();
	static {
		String[] keys = { "bodysubjcode", "0", "bodysubjname", "1", "bodycurrtypename", "3", "glorgcode", "60",
				"glorgbookname", "61", "year", "64", "direct", "37", "enddirect", "43",
				"beginbalancequantity", "38", "beginbalanceamount", "40", "beginfracbalanceamount", "45",
				"beginlocalbalanceamount", "42", "endbalancequantity", "39", "endbalanceamount", "41",
				"endfracbalanceamount", "46", "endlocalbalanceamount", "44" };
		for (int i = 0; i < keys.length; i += 2)
			KEYS.put(keys[i], Integer.valueOf(keys[i + 1]));
		String[][] groups = { { "initdebitquant", "initdebitamount", "initdebitauxamount", "initdebitlocamount",
				"initcreditquant", "initcreditamount", "initcreditauxamount", "initcreditlocamount" },
				{ "debitquantity", "debitamount", "fracdebitamount", "localdebitamount", "creditquantity",
						"creditamount", "fraccreditamount", "localcreditamount" },
				{ "accumdebitquantity", "accumdebitamount", "accumfracdebitamount", "accumlocaldebitamount",
						"accumcreditquantity", "accumcreditamount", "accumfraccreditamount", "accumlocalcreditamount" },
				{ "enddebitquant", "enddebitamount", "enddebitauxamount", "enddebitlocamount", "endcreditquant",
						"endcreditamount", "endcreditauxamount", "endcreditlocamount" } };
		for (int g = 0; g < groups.length; g++)
			for (int i = 0; i < 8; i++)
				KEYS.put(groups[g][i], Integer.valueOf(5 + g * 8 + i));
	}

	/** The BalanceBSVO key of the column, or -1 for a column that shows none. */
	public static int getIntKey(String strKey) {
		Integer k = KEYS.get(strKey);
		return k == null ? -1 : k.intValue();
	}
}
