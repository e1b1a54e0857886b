/*
 * Stand-in for the platform's IBillModelDecimalListener2: gives a bill model's target columns
 * their decimal digits row by row, from the row's source value.
 */
package nc.ui.pub.bill;

public interface IBillModelDecimalListener2 {
	String[] getTarget();

	String getSource();

	/** The digits of the row (-1 for the column's own). */
	int getDecimalFromSource(int row, Object okValue);

	boolean isTarget(BillItem item);
}
