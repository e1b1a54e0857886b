/*
 * Stand-in for the platform's MyAccountListener: a query dialog whose condition MyAccountPanel
 * saves and restores.
 */
package nc.ui.pub.report;

public interface MyAccountListener {
	/** The dialog's current condition, as a new definition. */
	Object getCondition();

	/** Puts a saved definition back into the dialog. */
	void setCondition(Object def);

	/** Fills the given definition in place with the dialog's current state. */
	void setDefaultCondition(Object def);
}
