package nc.ui.gl.hr;

/**
 * The client side of the link between the ledger and human resources. The sequence book's text
 * export (SquenceModel.saveToFile) loads this class first: the export of staff entries for the
 * HR system runs only where the link is installed, and a missing class stops it.
 */
public class HrGlBO_Client {
	private HrGlBO_Client() {
	}
}
