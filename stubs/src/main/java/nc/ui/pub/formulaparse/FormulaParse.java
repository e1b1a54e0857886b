/*
 * Stand-in for the platform's FormulaParse: the formula engine of computed columns. It finds the
 * variables of an expression; evaluating is the platform's and is not stood in for (nothing in the
 * ledger's jobs reaches it).
 */
package nc.ui.pub.formulaparse;

import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nc.vo.pub.formulaset.VarryVO;

public class FormulaParse {
	private String express;

	public void setExpress(String express) {
		this.express = express;
	}

	/** The names in the expression, outside quoted text. */
	public VarryVO getVarry() {
		Set<String> names = new LinkedHashSet<String>();
		Matcher m = Pattern.compile("\"[^\"]*\"|([A-Za-z_][A-Za-z0-9_]*)").matcher(express == null ? "" : express);
		while (m.find()) {
			if (m.group(1) != null) {
				names.add(m.group(1));
			}
		}
		return new VarryVO(names.toArray(new String[0]));
	}

	/** The quotes text values are wrapped in. */
	public String getStarts() {
		return "\"";
	}

	public String getEnds() {
		return "\"";
	}

	public void setDataS(Hashtable values) {
		throw new UnsupportedOperationException("formula evaluation is not stood in for");
	}

	public String[] getValueS() {
		throw new UnsupportedOperationException("formula evaluation is not stood in for");
	}

	public String getValue() {
		throw new UnsupportedOperationException("formula evaluation is not stood in for");
	}
}
