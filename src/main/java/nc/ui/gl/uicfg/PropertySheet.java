/*
 * A dialog whose content pane holds one PropertySheetPanel, pointed at a Wrapper target so that
 * the wrapped component's properties can be edited. Both constructors build the pane and set the
 * target. Only the Container constructor also sets the size and a localized title.
 */
package nc.ui.gl.uicfg;

import javax.swing.JPanel;

public class PropertySheet extends nc.ui.pub.beans.UIDialog {
	private PropertySheetPanel ivjPropertySheetPanel = null;	
	private JPanel ivjUIDialogContentPane = null;
public PropertySheet(Wrapper targ, java.awt.Container owner) {
	super(owner);
	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	setContentPane(getUIDialogContentPane());
	getPropertySheetPanel().setTarget(targ);
	setSize(400,240);
	setTitle(nc.ui.ml.NCLangRes.getInstance().getStrByID("common","UC000-0001652"));
}
PropertySheet(Wrapper targ, java.awt.Frame  owner) {
	super(owner);
	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	setContentPane(getUIDialogContentPane());
	getPropertySheetPanel().setTarget(targ);
}
private PropertySheetPanel getPropertySheetPanel() {
	if (ivjPropertySheetPanel == null) {
			ivjPropertySheetPanel = new PropertySheetPanel();		
	}
	return ivjPropertySheetPanel;
}
/**
 * The first call creates the BorderLayout pane and puts the property panel in its center. Later
 * calls return that same pane.
 */
private JPanel getUIDialogContentPane() {
	if (ivjUIDialogContentPane == null) {
			ivjUIDialogContentPane = new JPanel();
			ivjUIDialogContentPane.setLayout(new java.awt.BorderLayout());
			getUIDialogContentPane().add(getPropertySheetPanel(), "Center");
	}
	return ivjUIDialogContentPane;
}
/**
 * This retargets the existing panel. The dialog and its pane are not rebuilt.
 */
public void setTarget(nc.ui.gl.uicfg.Wrapper targ) 
{ 
	targ.getBeanLabel();
	getPropertySheetPanel().setTarget(targ);
}
}
