/*
 * Stand-in for the platform's ILinkMaintainData: what a linked maintain operation passes,
 * carried as its user object.
 */
package nc.ui.pub.linkoperate;

public interface ILinkMaintainData {
	Object getUserObject();
}
