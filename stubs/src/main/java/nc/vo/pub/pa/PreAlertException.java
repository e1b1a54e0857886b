/*
 * Stand-in for the platform's PreAlertException: a business error of the alert service.
 */
package nc.vo.pub.pa;

public class PreAlertException extends nc.vo.pub.BusinessException {
	private static final long serialVersionUID = 1L;

	public PreAlertException(String message) {
		super(message);
	}
}
