package nc.vo.glcom.exception;

/**
 * Business error of the ledger's common tools: unchecked, carries the message shown to the user.
 */
public class GLBusinessException extends RuntimeException {
	public GLBusinessException(String msg) {
		super(msg);
	}

	public GLBusinessException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public GLBusinessException(Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
	}
}
