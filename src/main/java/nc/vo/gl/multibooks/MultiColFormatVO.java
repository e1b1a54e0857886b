/*
 * Each getter returns exactly what its setter stored, and nothing is checked or derived here. Any
 * field stays null until set. Saving and loading come from SuperVO, not from this class.
 */
package nc.vo.gl.multibooks;

import nc.vo.pub.SuperVO;

/**
 * A stored column format of a multi-column book: the column's key, heading and width, in order.
 */
public class MultiColFormatVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_multicolformat;
	private String pk_multicol;
	/**
	 * These are boxed Integers, so an unset key, width or order reads as null rather than zero.
	 * Code that unboxes them must check first.
	 */
	private Integer colkey;
	private String colname;
	private Integer colwidth;
	private Integer colorder;

	public String getPk_multicolformat() {
		return pk_multicolformat;
	}

	public void setPk_multicolformat(String pk) {
		pk_multicolformat = pk;
	}

	public String getPk_multicol() {
		return pk_multicol;
	}

	public void setPk_multicol(String pk) {
		pk_multicol = pk;
	}

	public Integer getColkey() {
		return colkey;
	}

	public void setColkey(Integer key) {
		colkey = key;
	}

	public String getColname() {
		return colname;
	}

	public void setColname(String name) {
		colname = name;
	}

	public Integer getColwidth() {
		return colwidth;
	}

	public void setColwidth(Integer width) {
		colwidth = width;
	}

	public Integer getColorder() {
		return colorder;
	}

	public void setColorder(Integer order) {
		colorder = order;
	}
}
