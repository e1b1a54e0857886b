/*
 * Shows AssVO cell values as text: null shows nothing and a single AssVO shows its check value
 * code. Any other value is cast to an AssVO array, and its codes are each bracketed and joined,
 * for example [01][02].
 */
package nc.ui.gl.newextendreportdef;

import javax.swing.table.DefaultTableCellRenderer;

import nc.vo.glcom.ass.AssVO;

public class AssTableCellRender extends DefaultTableCellRenderer {
	 
	 protected void setValue(Object value)
	    {
	        if (value == null)
	            setText("");
	        else
		        if (value instanceof AssVO){
		        	setText(((AssVO)value).getCheckvaluecode());
	        	}else{
		        	AssVO assvo[] = (AssVO[])value;
		        	String str = "";
		        	for(int i=0;i<assvo.length;i++){
		        		str += "[" + assvo[i].getCheckvaluecode() + "]";
		        	}
		        	setText(str);
		        } 	
	    }



}
