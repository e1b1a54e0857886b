/*
 * A panel with two text fields for a start and an end date. The getters return the trimmed text as
 * typed, with no check that it is a date or that the start comes first. The setters show a
 * UFDate's text, or an empty field for null.
 */
package nc.ui.gl.accbook;

import java.awt.FlowLayout;

import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITextField;
import nc.vo.pub.lang.UFDate;

/**
 * A date range of the books' query dialogs: a start and an end date, typed as yyyy-mm-dd.
 */
public class DateChooser extends UIPanel {
	private static final long serialVersionUID = 1L;

	private final UITextField m_start = new UITextField();

	private final UITextField m_end = new UITextField();

	public DateChooser() {
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		m_start.setColumns(8);
		m_end.setColumns(8);
		add(m_start);
		add(new UILabel("--"));
		add(m_end);
		setSize(220, 22);
	}

	public String getStartDate() {
		return m_start.getText().trim();
	}

	public String getEndDate() {
		return m_end.getText().trim();
	}

	public void setStartDate(UFDate date) {
		m_start.setText(date == null ? "" : date.toString());
	}

	public void setEndDate(UFDate date) {
		m_end.setText(date == null ? "" : date.toString());
	}

	/**
	 * Disabling a container does not disable its children in Swing, so both fields are switched
	 * along with the panel.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		m_start.setEnabled(enabled);
		m_end.setEnabled(enabled);
	}
}
