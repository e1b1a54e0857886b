package nc.vo.gl.pubvoucher;

/**
 * The result of an operation on one voucher: m_intSuccess 0 done, 2 refused, any other value done
 * with a warning; m_strPK the voucher, m_strDescription why, m_userIdentical the voucher itself.
 */
public class OperationResultVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	public int m_intSuccess;
	public String m_strPK;
	public String m_strDescription;
	public Object m_userIdentical;

	/** Both arrays one after the other; either may be null. */
	public static OperationResultVO[] appendResultVO(OperationResultVO[] first, OperationResultVO[] second) {
		if (first == null)
			return second;
		if (second == null)
			return first;
		OperationResultVO[] r = new OperationResultVO[first.length + second.length];
		System.arraycopy(first, 0, r, 0, first.length);
		System.arraycopy(second, 0, r, first.length, second.length);
		return r;
	}
}
