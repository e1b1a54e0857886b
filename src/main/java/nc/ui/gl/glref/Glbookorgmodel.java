package nc.ui.gl.glref;

import nc.ui.bd.ref.AbstractRefModel;

/**
 * The reference of org books (bd_glorgbook): code and name, keyed by the org book; can be kept to
 * some books (setglbook) and to a class condition (setClassWherePart).
 */
public class Glbookorgmodel extends AbstractRefModel {
	private String func_code;
	private String classWherePart;
	private String[] glbooks = new String[0];

	public Glbookorgmodel() {
		super();
		setRefTitle("主体账簿");
		setTableName("bd_glorgbook");
		setFieldCode(new String[] { "glorgbookcode", "glorgbookname" });
		setFieldName(new String[] { "编码", "名称" });
		setHiddenFieldCode(new String[] { "pk_glorgbook", "pk_glorg", "pk_glbook" });
		setPkFieldCode("pk_glorgbook");
		setWherePart("isnull(dr,0)=0");
	}

	/** The function node the reference is used in (kept for the user's data power). */
	public void setFunc_code(String code) {
		func_code = code;
	}

	public String getFunc_code() {
		return func_code;
	}

	/** Lists every org book, not only those the user has power over (no power is kept here). */
	public void setShowAll(boolean all) {
		setUseDataPower(!all);
	}

	public String getClassWherePart() {
		return classWherePart;
	}

	/** A further condition on the org books (a condition on bd_glorgbook's columns). */
	public void setClassWherePart(String where) {
		classWherePart = where;
		clearData();
	}

	/** Keeps the reference to org books of those books (none: all books). */
	public void setglbook(String[] pk_glbooks) {
		glbooks = pk_glbooks == null ? new String[0] : pk_glbooks;
		clearData();
	}

	@Override
	public String getWherePart() {
		StringBuilder w = new StringBuilder(super.getWherePart() == null ? "1=1" : super.getWherePart());
		if (classWherePart != null && classWherePart.trim().length() > 0)
			w.append(" and (").append(classWherePart).append(")");
		for (int i = 0; i < glbooks.length; i++)
			w.append(i == 0 ? " and pk_glbook in (?" : ",?").append(i == glbooks.length - 1 ? ")" : "");
		return w.toString();
	}

	@Override
	protected Object[] getWhereParams() {
		return glbooks;
	}
}
