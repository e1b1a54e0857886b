/*
 * Describes a document type that an extended report can be analysed by, together with the array of
 * its properties. The public props field is also reached through the lowercase getprops and
 * setprops pair, which read and write that same array. toString yields the caption.
 */
package nc.vo.gl.extendreport;

import nc.vo.pub.SuperVO;

/**
 * An item an extended report can analyse by: a document type (its table alias, caption and type) with its properties.
 */
public class ExtendreportItemVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_prop;
	private String pk_bdinfo;
	private String caption;
	private String bdtablealias;
	private String type;
	private String codenameflag;

	/**
	 * This field is public, so it can be assigned directly or through setprops. It stays null
	 * until one of the two assigns it.
	 */
	public ExtendreportPropVO[] props;

	public ExtendreportPropVO[] getprops() {
		return props;
	}

	public void setprops(ExtendreportPropVO[] props) {
		this.props = props;
	}

	public String getPk_prop() {
		return pk_prop;
	}

	public void setPk_prop(String pk_prop) {
		this.pk_prop = pk_prop;
	}

	public String getPk_bdinfo() {
		return pk_bdinfo;
	}

	public void setPk_bdinfo(String pk_bdinfo) {
		this.pk_bdinfo = pk_bdinfo;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getBdtablealias() {
		return bdtablealias;
	}

	public void setBdtablealias(String bdtablealias) {
		this.bdtablealias = bdtablealias;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCodenameflag() {
		return codenameflag;
	}

	public void setCodenameflag(String codenameflag) {
		this.codenameflag = codenameflag;
	}

	public String toString() {
		return caption;
	}
}
