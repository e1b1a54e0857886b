/*
 * Holds one rule of an extended-report column, linked to the column through pk_extendreport_b, and
 * names a document by its table, code and name. ExtendreportBVO keeps these in its public rules
 * array. toString returns bdname, which may be null.
 */
package nc.vo.gl.extendreport;

import nc.vo.pub.SuperVO;

/**
 * A rule of a column of an extended report: the document it keeps to.
 */
public class ExtendreportRuleVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_extendreport_rule;
	private String pk_extendreport_b;
	private String pk_bdtable;
	/**
	 * The document's code and name are stored as given, with no lookup against the table.
	 */
	private String bdcode;
	private String bdname;

	public String getPk_extendreport_rule() {
		return pk_extendreport_rule;
	}

	public void setPk_extendreport_rule(String pk_extendreport_rule) {
		this.pk_extendreport_rule = pk_extendreport_rule;
	}

	public String getPk_extendreport_b() {
		return pk_extendreport_b;
	}

	public void setPk_extendreport_b(String pk_extendreport_b) {
		this.pk_extendreport_b = pk_extendreport_b;
	}

	public String getPk_bdtable() {
		return pk_bdtable;
	}

	public void setPk_bdtable(String pk_bdtable) {
		this.pk_bdtable = pk_bdtable;
	}

	public String getBdcode() {
		return bdcode;
	}

	public void setBdcode(String bdcode) {
		this.bdcode = bdcode;
	}

	public String getBdname() {
		return bdname;
	}

	public void setBdname(String bdname) {
		this.bdname = bdname;
	}

	public String toString() {
		return bdname;
	}
}
