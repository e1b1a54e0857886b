/*
 * Stand-in for the platform's ILinkMaintain: a node that another node opens to maintain (here:
 * show) the data of a linked operation.
 */
package nc.ui.pub.linkoperate;

public interface ILinkMaintain {
	void doMaintainAction(ILinkMaintainData maintaindata);
}
