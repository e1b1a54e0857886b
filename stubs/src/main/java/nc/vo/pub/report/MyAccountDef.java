/*
 * Stand-in for the platform's MyAccountDef: a saved query definition of a report (the query
 * template's conditions and the user's own conditions).
 */
package nc.vo.pub.report;

import java.util.Vector;

public class MyAccountDef implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private Vector qryTempletCondition;
	private Vector userDefCondition;

	public Vector getQryTempletCondition() {
		return qryTempletCondition;
	}

	public void setQryTempletCondition(Vector qryTempletCondition) {
		this.qryTempletCondition = qryTempletCondition;
	}

	public Vector getUserDefCondition() {
		return userDefCondition;
	}

	public void setUserDefCondition(Vector userDefCondition) {
		this.userDefCondition = userDefCondition;
	}
}
