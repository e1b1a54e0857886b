package nc.ui.gl.beans.tree;

import java.awt.Color;

/**
 * What a GLTree shows: its value objects, and for each its text, colours and the code that the
 * grade rules (the length of each level's part of the code) place in the tree.
 */
public interface ITreeDataFilter {
	Object[] getVOs();

	void setVOs(Object[] datavos);

	String getDisplayText(Object datavo);

	Color getBackground(Object datavo);

	Color getForeground(Object datavo);

	String getGradeRuleField(Object datavo);

	int[] getGraderules();

	/** The parent of the value object, when it is not found by code (null: by code). */
	Object getParentVO(Object datavo);

	boolean isSelectable(Object datavo);

	boolean isVisible(Object datavo);
}
