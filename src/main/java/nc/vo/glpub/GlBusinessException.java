package nc.vo.glpub;

/**
 * Business error of the ledger: unchecked, carries the message shown to the user.
 */
public class GlBusinessException extends RuntimeException {
	public GlBusinessException() {
		super();
	}

	public GlBusinessException(String msg) {
		super(msg);
	}

	public GlBusinessException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public GlBusinessException(Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
	}
}
