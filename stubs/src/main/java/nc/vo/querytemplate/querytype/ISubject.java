/*
 * Stand-in for the platform's ISubject: a subject a query can be paged by (such as "month").
 */
package nc.vo.querytemplate.querytype;

public interface ISubject {
	String getCode();

	String getName();
}
