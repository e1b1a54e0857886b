package nc.vo.gl.multibooks;

import nc.vo.glpub.KeyValueVO;

/**
 * One analysis column of a multi-column book row: 3 to 6 the occurrence (quantity, amount,
 * group and local amount), 7 to 10 the other side, 11 to 18 the balance, 19 the direction.
 */
public class TopicVO extends KeyValueVO {
	private static final long serialVersionUID = 1L;

	/** Takes over the balance (keys 11 to 18) of the column on the previous row. */
	public void copyBalance(TopicVO prev) {
		for (int k = 11; k <= 18; k++)
			setValue(k, prev.getValue(k));
	}
}
