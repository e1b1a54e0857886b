package nc.vo.gl.multibooks;

/**
 * One row of a multi-column book: a detail-book row whose key 70 holds the analysis columns.
 */
public class MultiUIVO extends nc.vo.gl.detailbooks.DetailBSVO {
	private static final long serialVersionUID = 1L;

	public MultiUIVO() {
	}

	/** The display row of a book row, with its values. */
	public MultiUIVO(MultiVO vo) {
		for (int key = 0; key < 256; key++)
			setValue(key, vo.getValue(key));
		setUserData(vo.getUserData());
		setQuantitydigitNum(vo.getQuantitydigitNum());
	}

	public TopicVO[] getTopics() {
		return (TopicVO[]) getValue(70);
	}

	public void setTopics(TopicVO[] value) {
		setValue(70, value);
	}
}
