/*
 * Stand-in for the platform's UifException: a failure of the business-object facade.
 */
package nc.uif.pub.exception;

public class UifException extends nc.vo.pub.BusinessException {
	private static final long serialVersionUID = 1L;

	public UifException(String msg) {
		super(msg);
	}
}
