package nc.vo.glcom.inteltool;

/**
 * User data the summing tools hang on a row: whether it is an opening row (m_blnIsInit), an
 * accumulated row before the range (m_blnIsInitSum, m_blnIsLinitSum), and for a row the tools
 * made, its generation (m_intSumGen, -1 for a source row).
 */
public class AppendVO implements java.io.Serializable, Cloneable {
	public boolean m_blnIsInit = false;
	public boolean m_blnIsInitSum = false;
	public boolean m_blnIsLinitSum = false;
	public int m_intRatio = 1;
	public int m_intSumGen = -1;

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public String toString() {
		return "init=" + m_blnIsInit + ",initSum=" + m_blnIsInitSum + ",sumGen=" + m_intSumGen;
	}
}
