/*
 * Stand-in for the platform's BdinfoVO: the assistant document type (which table holds its documents), a row of bd_bdinfo.
 */
package nc.vo.bd.b02;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.SuperVO;

public class BdinfoVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private String pk_bdinfo;
	private String bdcode;
	private String bdname;
	private String dispName;
	private String tablename;
	private String tablepkname;
	private String codefieldname;
	private String namefieldname;
	private String corpfieldname;
	private UFBoolean isdef;
	private String pk_defdef;
	private String refnodename;
	private String selfrefclass;
	private String refsystem;

	public BdinfoVO() {
	}

	@Override
	public String getTableName() {
		return "bd_bdinfo";
	}

	@Override
	public String getPKFieldName() {
		return "pk_bdinfo";
	}

	public String getPk_bdinfo() {
		return pk_bdinfo;
	}

	public void setPk_bdinfo(String pk_bdinfo) {
		this.pk_bdinfo = pk_bdinfo;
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

	public String getDispName() {
		return dispName;
	}

	public void setDispName(String dispName) {
		this.dispName = dispName;
	}

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public String getTablepkname() {
		return tablepkname;
	}

	public void setTablepkname(String tablepkname) {
		this.tablepkname = tablepkname;
	}

	public String getCodefieldname() {
		return codefieldname;
	}

	public void setCodefieldname(String codefieldname) {
		this.codefieldname = codefieldname;
	}

	public String getNamefieldname() {
		return namefieldname;
	}

	public void setNamefieldname(String namefieldname) {
		this.namefieldname = namefieldname;
	}

	public String getCorpfieldname() {
		return corpfieldname;
	}

	public void setCorpfieldname(String corpfieldname) {
		this.corpfieldname = corpfieldname;
	}

	public UFBoolean getIsdef() {
		return isdef;
	}

	public void setIsdef(UFBoolean isdef) {
		this.isdef = isdef;
	}

	public String getPk_defdef() {
		return pk_defdef;
	}

	public void setPk_defdef(String pk_defdef) {
		this.pk_defdef = pk_defdef;
	}

	public String getRefnodename() {
		return refnodename;
	}

	public void setRefnodename(String refnodename) {
		this.refnodename = refnodename;
	}

	public String getSelfrefclass() {
		return selfrefclass;
	}

	public void setSelfrefclass(String selfrefclass) {
		this.selfrefclass = selfrefclass;
	}

	public String getRefsystem() {
		return refsystem;
	}

	public void setRefsystem(String refsystem) {
		this.refsystem = refsystem;
	}
}
