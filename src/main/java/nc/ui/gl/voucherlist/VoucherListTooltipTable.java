/*
 * A table whose tooltip text comes from the list model behind its ListTableModel, picked by the
 * row under the mouse. Each tooltip request first registers a multi-line tooltip UI class with
 * UIManager, then finds the row at the mouse point and returns that row's tooltip string.
 */
package nc.ui.gl.voucherlist;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.UIManager;

import nc.ui.pub.beans.UITable;

public class VoucherListTooltipTable extends UITable {

public VoucherListTooltipTable() {
	super();
}
//获取字段的提示信息
public String getToolTipText(MouseEvent e) {
	String tip = null;
	
	setTooltip();
	
	Point p = e.getPoint();
	
	
	// Locate the row and column under the event location
	int  index = rowAtPoint(p);
	
	
	int hIndex = columnAtPoint(p);
	
	int colIndex = convertColumnIndexToModel(hIndex);
	
	// The casts require the model to be a ListTableModel whose list model is a ListModel.
	// rowAtPoint gives -1 outside any row, and that value is passed on unchanged.
	ListTableModel lm = (ListTableModel)getModel();
	
	tip = ((ListModel)lm.getListmodel()).getTooltipString(index);
	
    MouseListener[] listeners = getListeners(MouseListener.class);

    for (MouseListener listener : listeners) {
    }
	
	
	return tip;
}
/**
 * 设置为多行tooltip显示
 */
public static void setTooltip(){
	// UIManager looks up the ToolTipUI key to find the class name, then looks up that name to find
	// the Class, so tooltips created afterwards use this UI; a missing class is only printed.
	String multiLineToolTipUIClassName = "nc.ui.gl.reconcilepub.ComponentToolTipUI";
	UIManager.put("ToolTipUI", multiLineToolTipUIClassName);
	
	try {
		UIManager.put(multiLineToolTipUIClassName,Class.forName(multiLineToolTipUIClassName));
	} catch (ClassNotFoundException e1) {
		e1.printStackTrace();
	}

	
}
}
