/*
 * Stand-in for the platform's ValidationException: thrown by ValueObject.validate().
 */
package nc.vo.pub;

public class ValidationException extends BusinessException {
	private static final long serialVersionUID = 1L;

	public ValidationException() {
	}

	public ValidationException(String message) {
		super(message);
	}
}
