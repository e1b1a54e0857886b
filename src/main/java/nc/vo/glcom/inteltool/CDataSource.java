package nc.vo.glcom.inteltool;

import java.util.Vector;

import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CVoSortTool;

/**
 * The rows the summing engine reads, in the order given (sortVector puts them in sort order
 * first).
 */
public class CDataSource implements IDataSource {
	private Vector m_sumVector = new Vector();
	private int m_next = 0;

	public void setSumVector(Vector v) {
		m_sumVector = v == null ? new Vector() : v;
		m_next = 0;
	}

	public Vector getSumVector() {
		return m_sumVector;
	}

	/** The next row, or null after the last. */
	public Object getNext() {
		return m_next < m_sumVector.size() ? m_sumVector.elementAt(m_next++) : null;
	}

	public void reset() {
		m_next = 0;
	}

	/** A new vector of the rows sorted by the tool's sort columns (equal rows keep their order). */
	public static Vector sortVector(Vector v, CVoSortTool tool, boolean descending) {
		if (v == null)
			return new Vector();
		Object[] rows = v.toArray();
		if (tool != null) {
			try {
				new CShellSort().sort(rows, tool, descending);
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
		}
		Vector result = new Vector(rows.length);
		for (int i = 0; i < rows.length; i++)
			result.addElement(rows[i]);
		return result;
	}
}
