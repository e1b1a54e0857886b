/*
 * Extends the shared chart model with adding a new VO and removing all entries.
 */
package nc.ui.gl.multibooksdef;

public interface IChartModel extends nc.ui.glpub.IChartModel{
	public void addNewVO();
	public void removeAll() throws Exception;

}
