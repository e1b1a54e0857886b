package nc.vo.gl.accbookprint;

import java.util.Vector;

import nc.vo.pub.lang.UFBoolean;

/**
 * A print item (job) of the print centre (gl_printitem): which book it prints (print object code),
 * its stored query and print conditions (serialized), whether it is public, and the users it
 * belongs to. As a condition, the set fields filter the items; year, period and end period narrow
 * the query conditions.
 */
public class PrintitemVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String pk_printitem;
	private String pk_glorgbook;
	private String itemcode;
	private String itemname;
	private String printobjectcode;
	private byte[] glqueryvo;
	private byte[] glprintvo;
	private String pk_creator;
	private UFBoolean ispublic;
	private Vector v_user;
	private String memo;
	private String year;
	private String period;
	private String endPeriod;

	public String getPrimaryKey() {
		return pk_printitem;
	}

	public void setPrimaryKey(String key) {
		pk_printitem = key;
	}

	/** The stored query conditions, read back (null when unreadable). */
	public Object getConvertedGlqueryvo() {
		return converted(glqueryvo);
	}

	/** The stored print conditions, read back (null when unreadable). */
	public Object getConvertedGlprintvo() {
		return converted(glprintvo);
	}

	private static Object converted(byte[] b) {
		try {
			return TransferByteTool.convertByteToObject(b);
		} catch (Exception e) {
			return null;
		}
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getItemcode() {
		return itemcode;
	}

	public void setItemcode(String itemcode) {
		this.itemcode = itemcode;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public String getPrintobjectcode() {
		return printobjectcode;
	}

	public void setPrintobjectcode(String printobjectcode) {
		this.printobjectcode = printobjectcode;
	}

	public byte[] getGlqueryvo() {
		return glqueryvo;
	}

	public void setGlqueryvo(byte[] glqueryvo) {
		this.glqueryvo = glqueryvo;
	}

	public byte[] getGlprintvo() {
		return glprintvo;
	}

	public void setGlprintvo(byte[] glprintvo) {
		this.glprintvo = glprintvo;
	}

	public String getPk_creator() {
		return pk_creator;
	}

	public void setPk_creator(String pk_creator) {
		this.pk_creator = pk_creator;
	}

	public UFBoolean getIspublic() {
		return ispublic;
	}

	public void setIspublic(UFBoolean ispublic) {
		this.ispublic = ispublic;
	}

	public Vector getV_user() {
		return v_user;
	}

	public void setV_user(Vector v_user) {
		this.v_user = v_user;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getEndPeriod() {
		return endPeriod;
	}

	public void setEndPeriod(String endPeriod) {
		this.endPeriod = endPeriod;
	}
}
