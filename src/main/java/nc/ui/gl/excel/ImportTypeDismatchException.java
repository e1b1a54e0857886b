/*
 * A BusinessException whose message constructor also sets error code "-32000"; the no-argument
 * constructor sets no code.
 */
package nc.ui.gl.excel;

import nc.vo.pub.BusinessException;

public class ImportTypeDismatchException extends BusinessException{
    private static final long serialVersionUID = 1L;
    public ImportTypeDismatchException() {
        super();
    }
    public ImportTypeDismatchException(String s) {
        super(s);
        this.setErrorCodeString("-32000");
    }
}
