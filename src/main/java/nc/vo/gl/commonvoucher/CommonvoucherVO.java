/*
 * Turns a voucher into a reusable template and holds the keys that file it. constructByVoucherVO
 * copies the fields VoucherVO declares onto a new instance by reflection, leaves the copy's
 * details array empty and its voucher key null, and turns each line into a CommondetailVO with its
 * line and voucher keys cleared. A template's lines therefore live in commonDetails, not in
 * getDetails().
 */
package nc.vo.gl.commonvoucher;

import java.util.Vector;

import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * A common (template) voucher: a voucher's header and lines kept under a code and summary, filed
 * under a class (CommnvClassVO), private to its user or public to the org book.
 */
public class CommonvoucherVO extends VoucherVO {
	private static final long serialVersionUID = 1L;

	private String pk_commonvoucher;
	private String pk_commnvclass;
	private String commoncode;
	private String commonsummary;
	private String pk_user;
	private UFBoolean ispublic;
	/**
	 * Starts empty, so a new template has no lines; setCommonDetails may replace it with any
	 * Vector, null included.
	 */
	private Vector commonDetails = new Vector();

	/** A common voucher of the voucher's header and lines (CommondetailVO). */
	public static CommonvoucherVO constructByVoucherVO(VoucherVO voucher) {
		CommonvoucherVO c = new CommonvoucherVO();
		// Each non-static field VoucherVO declares is assigned by reference, not cloned, straight
		// from the source voucher.
		CommondetailVO.copy(VoucherVO.class, voucher, c);
		// The lines are read from the source before the copy's details are reset, and the source
		// voucher is left as it was.
		DetailVO[] details = voucher.getDetails();
		// The lines go to commonDetails below; the copy's details array is left empty, not null.
		c.setDetails(new DetailVO[0]);
		// The copy keeps no voucher key; its own key is pk_commonvoucher.
		c.setPk_voucher(null);
		// A null details array gives a template with no lines.
		for (int i = 0; details != null && i < details.length; i++)
			c.getCommonDetails().addElement(CommondetailVO.constructByDetailVO(details[i]));
		return c;
	}

	public String getPk_commonvoucher() {
		return pk_commonvoucher;
	}

	public void setPk_commonvoucher(String pk_commonvoucher) {
		this.pk_commonvoucher = pk_commonvoucher;
	}

	public String getPk_commnvclass() {
		return pk_commnvclass;
	}

	public void setPk_commnvclass(String pk_commnvclass) {
		this.pk_commnvclass = pk_commnvclass;
	}

	public String getCommoncode() {
		return commoncode;
	}

	public void setCommoncode(String commoncode) {
		this.commoncode = commoncode;
	}

	public String getCommonsummary() {
		return commonsummary;
	}

	public void setCommonsummary(String commonsummary) {
		this.commonsummary = commonsummary;
	}

	public String getPk_user() {
		return pk_user;
	}

	public void setPk_user(String pk_user) {
		this.pk_user = pk_user;
	}

	public UFBoolean getIspublic() {
		return ispublic;
	}

	public void setIspublic(UFBoolean ispublic) {
		this.ispublic = ispublic;
	}

	/** The lines (CommondetailVO). */
	public Vector getCommonDetails() {
		return commonDetails;
	}

	public void setCommonDetails(Vector commonDetails) {
		this.commonDetails = commonDetails;
	}

	/**
	 * The primary key is the template's own key, not the voucher key it inherits.
	 */
	@Override
	public String getPrimaryKey() {
		return pk_commonvoucher;
	}

	@Override
	public String toString() {
		// Example: code 01 and summary Rent give "01 Rent"; a null summary gives "01 " and a null
		// code prints as "null".
		return commoncode + " " + (commonsummary == null ? "" : commonsummary);
	}
}
