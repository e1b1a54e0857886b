package nc.vo.gl.commonvoucher;

import nc.vo.pub.SuperVO;

/**
 * A class (folder) of common vouchers in an org book. Its property is "COMMON" for a public class,
 * else the key of the user it belongs to.
 */
public class CommnvClassVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_commnvclass;
	private String name;
	private String property;
	private String pk_glorgbook;
	private CommonvoucherVO[] commonvouchers;

	public String getPk_commnvclass() {
		return pk_commnvclass;
	}

	public void setPk_commnvclass(String pk_commnvclass) {
		this.pk_commnvclass = pk_commnvclass;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public CommonvoucherVO[] getCommonvouchers() {
		return commonvouchers;
	}

	public void setCommonvouchers(CommonvoucherVO[] commonvouchers) {
		this.commonvouchers = commonvouchers;
	}

	@Override
	public String getPKFieldName() {
		return "pk_commnvclass";
	}

	@Override
	public String getTableName() {
		return "gl_commnvclass";
	}
}
