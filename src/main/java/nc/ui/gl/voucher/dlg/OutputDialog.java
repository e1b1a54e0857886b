/*
 * Dialog whose four constructors only forward their owner and optional title to the matching
 * UIDialog constructor, adding no state or behaviour.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.Container;
import java.awt.Frame;

import nc.ui.pub.beans.UIDialog;

public class OutputDialog extends UIDialog 
{
/**
 * OutputDialog 构造子注解。
 */
public OutputDialog(Container parent) {
	super(parent);
}
/**
 * OutputDialog 构造子注解。
 */
public OutputDialog(Container parent, String title) {
	super(parent, title);
}
/**
 * OutputDialog 构造子注解。
 */
public OutputDialog(Frame owner) {
	super(owner);
}
/**
 * OutputDialog 构造子注解。
 */
public OutputDialog(Frame owner, String title) {
	super(owner, title);
}
}
