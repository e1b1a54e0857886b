/*
 * Contract for a print dialog that exchanges a PrintCondVO with its caller.
 */
package nc.ui.gl.accbookprint;

import nc.vo.gl.accbook.PrintCondVO;

public interface IPrintCenterPrintDialog {
   
   PrintCondVO getPrintData();
   void setPrintData(PrintCondVO context);
   void setEditable(boolean b1);
   int showme(String mode);
}
