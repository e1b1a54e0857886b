package nc.vo.gl.multibooks;

import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.pub.lang.UFDouble;

/**
 * One row of a multi-column book: a detail-book row (same keys) with the kind of row it is,
 * a voucher entry or one of the summary rows.
 */
public class MultiVO extends DetailBSVO {
	private static final long serialVersionUID = 1L;

	public static final int SOURCETYPE_DETAIL = 0;
	public static final int SOURCETYPE_SUM1 = 1;
	public static final int SOURCETYPE_SUM2 = 2;
	public static final int SOURCETYPE_SUM3 = 3;

	private Integer m_sourceType = Integer.valueOf(SOURCETYPE_DETAIL);

	public MultiVO() {
	}

	/** The row with the values of a detail-book row; its balances (31 to 34) follow its own sums. */
	public MultiVO(DetailBSVO vo) {
		for (int key = 0; key < 256; key++)
			if (key < 31 || key > 34)
				setValue(key, vo.getValue(key));
		setUserData(vo.getUserData());
		setQuantitydigitNum(vo.getQuantitydigitNum());
	}

	public Integer getSourceType() {
		return m_sourceType;
	}

	public void setSourceType(int type) {
		m_sourceType = Integer.valueOf(type);
	}

	/** Adds the amounts (debit and credit quantity and amounts, keys 9 to 24) of vo to this row. */
	public void add(MultiVO vo) {
		for (int key = 9; key <= 24; key++) {
			Object a = getValue(key), b = vo.getValue(key);
			if (b instanceof UFDouble)
				setValue(key, a instanceof UFDouble ? ((UFDouble) a).add((UFDouble) b) : b);
		}
	}
}
