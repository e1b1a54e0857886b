/*
 * Contract for a query dialog whose conditions travel as a Vector.
 */
package nc.ui.gl.accbookprint;

import java.util.Vector;

public interface IPrintCenterQryDialog {
   
   Vector getQryVector();
   void setQueryDlg(Vector qryVector);
   void setEditable(boolean b1);
   int showModal();
}
