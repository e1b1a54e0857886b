package nc.ui.gl.glref;

/**
 * The org-book reference of the query dialogs, kept to the class condition they set.
 */
public class GlbookorgTreeModel extends Glbookorgmodel {
	public GlbookorgTreeModel() {
		super();
	}
}
