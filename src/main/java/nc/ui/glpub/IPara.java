package nc.ui.glpub;

/**
 * What a ledger panel hands its models: the client's environment (login, company, org book).
 */
public interface IPara {
	nc.ui.pub.ClientEnvironment getClientEnvironment();
}
