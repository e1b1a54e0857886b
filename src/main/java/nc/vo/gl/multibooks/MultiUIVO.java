package nc.vo.gl.multibooks;

/**
 * One row of a multi-column book: a detail-book row whose key 70 holds the analysis columns.
 */
public class MultiUIVO extends nc.vo.gl.detailbooks.DetailBSVO {
	private static final long serialVersionUID = 1L;

	public MultiUIVO() {
	}

	/** The display row of a book row, with its values; its balances (31 to 34) follow its own sums. */
	public MultiUIVO(MultiVO vo) {
		for (int key = 0; key < 256; key++)
			if (key < 31 || key > 34)
				setValue(key, vo.getValue(key));
		setUserData(vo.getUserData());
		setQuantitydigitNum(vo.getQuantitydigitNum());
	}

	/**
	 * The direction of the balance (30) unless one is stored: 1 debit, 2 credit, 0 none, by the
	 * row's local debit (20) less credit (24) sums.
	 */
	public Object getValue(int key) {
		Object v = super.getValue(key);
		if (key != 30 || v != null)
			return v;
		int sign = new nc.vo.pub.lang.UFDouble(super.getValue(20) == null ? "0" : super.getValue(20).toString())
				.compareTo(new nc.vo.pub.lang.UFDouble(super.getValue(24) == null ? "0" : super.getValue(24).toString()));
		return Integer.valueOf(sign > 0 ? 1 : sign < 0 ? 2 : 0);
	}

	public TopicVO[] getTopics() {
		return (TopicVO[]) getValue(70);
	}

	public void setTopics(TopicVO[] value) {
		setValue(70, value);
	}
}
