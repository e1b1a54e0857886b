package nc.ui.gl.glref;

/**
 * The org-book reference shown apart, organisations and books side by side
 * (GlRefGridTreeApartUI): the same rows, by org book.
 */
public class GlorgbookApartModel extends Glbookorgmodel {
	public GlorgbookApartModel() {
		super();
		setRefTitle("主体账簿");
	}
}
