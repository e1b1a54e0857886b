/*
 * Stand-in for the platform's GlbookOrgDefaultTreeModel2: the reference of the org books
 * (bd_glorgbook), by code.
 */
package nc.ui.bd.ref.busi;

import nc.ui.bd.ref.AbstractRefModel;

public class GlbookOrgDefaultTreeModel2 extends AbstractRefModel {
	public GlbookOrgDefaultTreeModel2(String title) {
		setRefTitle(title);
		setTableName("bd_glorgbook");
		setFieldCode(new String[] { "glorgbookcode", "glorgbookname" });
		setFieldName(new String[] { "编码", "名称" });
		setHiddenFieldCode(new String[] { "pk_glorgbook" });
		setPkFieldCode("pk_glorgbook");
		setWherePart("isnull(dr,0)=0");
	}
}
