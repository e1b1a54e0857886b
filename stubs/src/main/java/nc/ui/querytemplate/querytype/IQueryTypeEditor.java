/*
 * Stand-in for the platform's IQueryTypeEditor: the part of a query dialog that chooses whether
 * the result is paged by a subject.
 */
package nc.ui.querytemplate.querytype;

import nc.vo.querytemplate.querytype.ISubject;
import nc.vo.querytemplate.querytype.QueryTypeInfo;

public interface IQueryTypeEditor {
	java.awt.Component getComponent();

	QueryTypeInfo getQueryTypeInfo();

	void setFixedPagedSubjects(ISubject[] subjects);
}
