/*
 * Stand-in for the platform's InvalidAccperiodExcetion: a year, month or date that the accounting
 * calendar does not hold.
 */
package nc.bd.accperiod;

import nc.vo.pub.BusinessException;

public class InvalidAccperiodExcetion extends BusinessException {
	private static final long serialVersionUID = 1L;

	public InvalidAccperiodExcetion(String message) {
		super(message);
	}
}
