/*
 * Stand-in for the platform's BusinessException: a checked exception of a business rule, with an
 * optional error code.
 */
package nc.vo.pub;

public class BusinessException extends Exception {
	private static final long serialVersionUID = 1L;
	private String errorCodeString;

	public BusinessException() {
	}

	public BusinessException(String message) {
		super(message);
	}

	public BusinessException(String message, String errorCode) {
		super(message);
		this.errorCodeString = errorCode;
	}

	public BusinessException(String message, Throwable cause) {
		super(message, cause);
	}

	public BusinessException(Throwable cause) {
		super(cause);
	}

	public void setErrorCodeString(String errorCode) {
		this.errorCodeString = errorCode;
	}
}
