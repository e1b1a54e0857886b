/*
 * Declares one void, no-argument operation, openDetails, for implementers.
 */
package nc.ui.gl;

public interface IDetailView {
    public void openDetails();
}
