/*
 * Stand-in for the platform's ILinkQueryData: what a linked query passes, carried as its user
 * object.
 */
package nc.ui.pub.linkoperate;

public interface ILinkQueryData {
	Object getUserObject();
}
