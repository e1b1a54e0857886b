/*
 * Stand-in for the platform's QueryTypeInfo: how a query is to run — paged by subjects or whole.
 */
package nc.vo.querytemplate.querytype;

public class QueryTypeInfo implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private final boolean subjectPaged;
	private final ISubject[] subjects;

	public QueryTypeInfo(boolean subjectPaged, ISubject[] subjects) {
		this.subjectPaged = subjectPaged;
		this.subjects = subjects == null ? new ISubject[0] : subjects;
	}

	public boolean isSubjectPaged() {
		return subjectPaged;
	}

	public ISubject[] getSubjects() {
		return subjects;
	}
}
