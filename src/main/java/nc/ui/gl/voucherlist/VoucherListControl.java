/*
 * Property change listener whose handler has an empty body, so the events it receives are ignored.
 */
package nc.ui.gl.voucherlist;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class VoucherListControl implements PropertyChangeListener {
	public VoucherListControl() {
		super();
	}


	public void propertyChange(PropertyChangeEvent evt) {

	}
}
