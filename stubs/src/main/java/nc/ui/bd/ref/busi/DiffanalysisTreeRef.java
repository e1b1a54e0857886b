/*
 * Stand-in for the platform's DiffanalysisTreeRef: the reference of the difference-analysis items
 * (bd_diffanalysis), by code; it may be kept to the items without lower items.
 */
package nc.ui.bd.ref.busi;

import nc.ui.bd.ref.AbstractRefModel;

public class DiffanalysisTreeRef extends AbstractRefModel {
	private boolean notLeafSelectedEnabled = true;

	public DiffanalysisTreeRef() {
		setRefTitle("差异分析项");
		setTableName("bd_diffanalysis");
		setFieldCode(new String[] { "vcode", "vname" });
		setFieldName(new String[] { "编码", "名称" });
		setHiddenFieldCode(new String[] { "pk_diffanaly" });
		setPkFieldCode("pk_diffanaly");
	}

	/** False keeps the reference to the items without lower items. */
	public void setNotLeafSelectedEnabled(boolean b) {
		notLeafSelectedEnabled = b;
		clearData();
	}

	@Override
	public String getWherePart() {
		return "isnull(dr,0)=0" + (notLeafSelectedEnabled ? ""
				: " and not exists (select 1 from bd_diffanalysis c where c.pk_parent=bd_diffanalysis.pk_diffanaly and isnull(c.dr,0)=0)");
	}
}
