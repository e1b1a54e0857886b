package nc.vo.glcom.balance;

import java.util.HashMap;
import java.util.Map;

/**
 * Display facts about the subjects of a query, per org book: pk_glorgbook -> (subject code +
 * "@@HASASS" -> "Y" when the subject keeps assistant accounts).
 */
public class SubjDispVO implements java.io.Serializable {
	private Map subjDispInfo = new HashMap();

	public Map getSubjDispInfo() {
		return subjDispInfo;
	}

	public void setSubjDispInfo(Map subjDispInfo) {
		this.subjDispInfo = subjDispInfo;
	}
}
