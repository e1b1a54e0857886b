/*
 * Stand-in for the platform's query-type editor: a panel with one check box per paging subject;
 * the query is paged by the checked ones.
 */
package nc.ui.querytemplate.querytype;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import nc.vo.querytemplate.querytype.ISubject;
import nc.vo.querytemplate.querytype.QueryTypeInfo;

public class QueryTypeEditor extends JPanel implements IQueryTypeEditor {
	private static final long serialVersionUID = 1L;
	private ISubject[] subjects = new ISubject[0];
	private final List<JCheckBox> boxes = new ArrayList<JCheckBox>();

	public QueryTypeEditor() {
		super(new FlowLayout(FlowLayout.LEFT));
	}

	public java.awt.Component getComponent() {
		return this;
	}

	public void setFixedPagedSubjects(ISubject[] s) {
		subjects = s == null ? new ISubject[0] : s;
		removeAll();
		boxes.clear();
		for (ISubject sub : subjects) {
			JCheckBox b = new JCheckBox(sub.getName());
			boxes.add(b);
			add(b);
		}
		revalidate();
	}

	public QueryTypeInfo getQueryTypeInfo() {
		List<ISubject> chosen = new ArrayList<ISubject>();
		for (int i = 0; i < boxes.size(); i++)
			if (boxes.get(i).isSelected())
				chosen.add(subjects[i]);
		return new QueryTypeInfo(!chosen.isEmpty(), chosen.toArray(new ISubject[0]));
	}
}
