/*
 * Stand-in for the platform's Subject: a paging subject by code and shown name.
 */
package nc.vo.querytemplate.querytype;

public class Subject implements ISubject, java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private final String code;
	private final String name;

	public Subject(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
