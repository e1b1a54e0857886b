/*
 * Stand-in for the platform's MyAccountDef: a saved query definition of a report (the query
 * template's conditions and the user's own conditions, of the report's own type).
 */
package nc.vo.pub.report;

import java.util.Vector;

public class MyAccountDef implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private Vector qryTempletCondition;
	private Object userDefCondition;

	public Vector getQryTempletCondition() {
		return qryTempletCondition;
	}

	public void setQryTempletCondition(Vector qryTempletCondition) {
		this.qryTempletCondition = qryTempletCondition;
	}

	public Object getUserDefCondition() {
		return userDefCondition;
	}

	public void setUserDefCondition(Object userDefCondition) {
		this.userDefCondition = userDefCondition;
	}
}
