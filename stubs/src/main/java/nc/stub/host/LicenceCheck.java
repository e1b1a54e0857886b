/*
 * Stand-in for the licence server that the host asks before it starts a licensed node. There is
 * no licence server here, so every check is refused.
 */
package nc.stub.host;

public final class LicenceCheck {
	private LicenceCheck() {
	}

	/** Answers whether the node may start; the stand-in always refuses. */
	public static boolean check(String nodeClass) {
		return false;
	}
}
