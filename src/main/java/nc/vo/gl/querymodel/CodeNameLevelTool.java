package nc.vo.gl.querymodel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import nc.vo.pub.querymodel.QueryConst;

/**
 * Rolls the values of coded cross columns up the code levels: each value is added to its own code
 * and to every higher level of it, under the same name.
 */
public class CodeNameLevelTool {
	private CodeNameValueDescriptor[] cnvds;
	private String codeRule;

	public void setCnvds(CodeNameValueDescriptor[] cnvds) {
		this.cnvds = cnvds;
	}

	public void setCodeRule(String codeRule) {
		this.codeRule = codeRule;
	}

	/** code to (name to summed value, a BigDecimal). */
	public Hashtable getHashStruc() {
		Hashtable hash = new Hashtable();
		int[] rules = CodeNameValueDescriptor.splitCodeRule(codeRule);
		for (CodeNameValueDescriptor d : cnvds) {
			BigDecimal v = d.getValue() == null ? BigDecimal.ZERO : new BigDecimal(d.getValue().toString());
			int levels = CodeNameValueDescriptor.getLevelCount(d.getCode(), codeRule, rules);
			List<String> codes = new ArrayList<String>();
			codes.add(d.getCode());
			for (int j = levels; j > 0; j--) {
				String sub = CodeNameValueDescriptor.getSubLevel(d.getCode(), codeRule, j, rules);
				if (!codes.contains(sub)) {
					codes.add(sub);
				}
			}
			for (String code : codes) {
				Hashtable names = (Hashtable) hash.get(code);
				if (names == null) {
					hash.put(code, names = new Hashtable());
				}
				BigDecimal sum = (BigDecimal) names.get(d.getName());
				names.put(d.getName(), sum == null ? v : sum.add(v));
			}
		}
		return hash;
	}

	/** Every code and name as "code" + separator + "name", sorted. */
	public String[] getColumnNames(Hashtable hash) {
		List<String> keys = new ArrayList<String>();
		for (Enumeration e = hash.keys(); e.hasMoreElements();) {
			String code = (String) e.nextElement();
			for (Enumeration n = ((Hashtable) hash.get(code)).keys(); n.hasMoreElements();) {
				keys.add(code + QueryConst.CROSS_SEPERATOR + n.nextElement());
			}
		}
		Collections.sort(keys);
		return keys.toArray(new String[0]);
	}
}
