/*
 * Stand-in for the platform's HeadVOOnlyAggVO: an aggregated value object of a head row only.
 */
package nc.ui.trade.excelimport.vo;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.ExtendedAggregatedValueObject;

public class HeadVOOnlyAggVO extends ExtendedAggregatedValueObject {
	private static final long serialVersionUID = 1L;

	public HeadVOOnlyAggVO(CircularlyAccessibleValueObject head) {
		setParentVO(head);
	}
}
