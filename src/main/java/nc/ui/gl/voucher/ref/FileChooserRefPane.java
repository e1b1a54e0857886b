package nc.ui.gl.voucher.ref;

import nc.ui.pub.beans.UIFileChooser;
import nc.ui.pub.beans.UIRefPane;

/**
 * A field for a file's path; its button opens a file chooser.
 */
public class FileChooserRefPane extends UIRefPane {
	private static final long serialVersionUID = 1L;

	@Override
	public void onButtonClicked() {
		UIFileChooser chooser = new UIFileChooser();
		if (chooser.showOpenDialog(this) == UIFileChooser.APPROVE_OPTION)
			setText(chooser.getSelectedFile().getPath());
	}

	public String getSelectedFilePath() {
		return getText();
	}
}
