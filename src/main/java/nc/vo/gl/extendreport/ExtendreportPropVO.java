package nc.vo.gl.extendreport;

import nc.vo.pub.SuperVO;

/**
 * A property of a document type an extended report can analyse by.
 */
public class ExtendreportPropVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_extendreportprop;
	private String pk_bdinfo;
	private String propname;
	private String propcaption;

	/** The document type of the property, as the lists keep it. */
	public String m_pk_bdinfo;

	public String getPk_extendreportprop() {
		return pk_extendreportprop;
	}

	public void setPk_extendreportprop(String pk_extendreportprop) {
		this.pk_extendreportprop = pk_extendreportprop;
	}

	public String getPk_bdinfo() {
		return pk_bdinfo;
	}

	public void setPk_bdinfo(String pk_bdinfo) {
		this.pk_bdinfo = pk_bdinfo;
	}

	public String getPropname() {
		return propname;
	}

	public void setPropname(String propname) {
		this.propname = propname;
	}

	public String getPropcaption() {
		return propcaption;
	}

	public void setPropcaption(String propcaption) {
		this.propcaption = propcaption;
	}
}
