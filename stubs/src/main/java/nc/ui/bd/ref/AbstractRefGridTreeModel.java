/*
 * Stand-in for the platform's AbstractRefGridTreeModel: a reference whose rows (the grid) are
 * filed under classes (the tree). The class where part narrows the classes shown, and so the
 * rows under them: here it is a further condition on the rows' table.
 */
package nc.ui.bd.ref;

public abstract class AbstractRefGridTreeModel extends AbstractRefModel {
	private String classWherePart;

	public String getClassWherePart() {
		return classWherePart;
	}

	public void setClassWherePart(String where) {
		classWherePart = where;
		clearData();
	}

	@Override
	public String getWherePart() {
		String w = super.getWherePart();
		if (classWherePart == null || classWherePart.trim().length() == 0)
			return w;
		return w == null || w.trim().length() == 0 ? classWherePart : "(" + w + ") and (" + classWherePart + ")";
	}
}
