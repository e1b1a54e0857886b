/*
 * Stand-in for the platform's ValidationException: a rule a value object breaks, its message
 * meant for the user.
 */
package nc.bs.uif2.validation;

public class ValidationException extends Exception {
	private static final long serialVersionUID = 1L;

	public ValidationException(String message) {
		super(message);
	}
}
