/*
 * Stand-in for the platform's GlorgVO: the ledger organisation, a row of bd_glorg.
 */
package nc.vo.bd.b54;

import nc.vo.pub.SuperVO;

public class GlorgVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private String pk_glorg;
	private String glorgcode;
	private String glorgname;
	private String pid_glorg;
	private String pk_entityorg;

	public GlorgVO() {
	}

	@Override
	public String getTableName() {
		return "bd_glorg";
	}

	@Override
	public String getPKFieldName() {
		return "pk_glorg";
	}

	public String getPk_glorg() {
		return pk_glorg;
	}

	public void setPk_glorg(String pk_glorg) {
		this.pk_glorg = pk_glorg;
	}

	public String getGlorgcode() {
		return glorgcode;
	}

	public void setGlorgcode(String glorgcode) {
		this.glorgcode = glorgcode;
	}

	public String getGlorgname() {
		return glorgname;
	}

	public void setGlorgname(String glorgname) {
		this.glorgname = glorgname;
	}

	public String getPid_glorg() {
		return pid_glorg;
	}

	public void setPid_glorg(String pid_glorg) {
		this.pid_glorg = pid_glorg;
	}

	public String getPk_entityorg() {
		return pk_entityorg;
	}

	public void setPk_entityorg(String pk_entityorg) {
		this.pk_entityorg = pk_entityorg;
	}
}
