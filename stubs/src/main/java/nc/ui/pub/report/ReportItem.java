/*
 * Stand-in for the platform's ReportItem: a head field or body column of a report template.
 */
package nc.ui.pub.report;

import nc.ui.pub.bill.BillItem;

public class ReportItem extends BillItem {
	private static final long serialVersionUID = 1L;
}
