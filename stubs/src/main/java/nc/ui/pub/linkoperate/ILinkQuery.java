/*
 * Stand-in for the platform's ILinkQuery: a node that another node opens to show the data of a
 * linked query.
 */
package nc.ui.pub.linkoperate;

public interface ILinkQuery {
	void doQueryAction(ILinkQueryData querydata);
}
