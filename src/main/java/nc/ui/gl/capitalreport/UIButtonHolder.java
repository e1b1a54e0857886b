package nc.ui.gl.capitalreport;

import nc.ui.pub.beans.UIPanel;

/**
 * The button bar of the capital report's query dialog.
 */
@SuppressWarnings("serial")
public class UIButtonHolder extends UIPanel {
}
