/*
 * Receives CalUITable's committed-edit and row-change events.
 */
package nc.ui.gl.accbookprint;

import java.util.EventListener;

public interface ICalTableSelectionListener extends EventListener 
{
	void afterEdit(CalTableSelectionEvent eventObj);
	void CalTableSelectionChanged(CalTableSelectionEvent eventObj);
}
