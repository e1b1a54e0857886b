/*
 * Stand-in for the platform's marker of nodes that run only under a valid licence: the host
 * starts such a node only after the licence check (nc.stub.host.LicenceCheck), which refuses.
 */
package nc.ui.pub;

public interface ICheckLienceBrowser {
}
