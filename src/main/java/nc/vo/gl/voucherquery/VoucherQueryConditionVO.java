/*
 * Bundles a voucher query: the normal and user-defined condition arrays plus display switches for
 * prepared date, amount vouchers, quantity vouchers and detail display. Each member is stored and
 * returned as given, with no defaults beyond Java's.
 */
package nc.vo.gl.voucherquery;

import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.pub.ValueObject;

/**
 * A voucher query: the normal and the user-defined conditions and the display options.
 */
public class VoucherQueryConditionVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Normal conditions; the array is stored as passed, not copied.
	 */
	private QueryElementVO[] m_normalconditionvo;
	/**
	 * User-defined conditions, kept apart from the normal ones.
	 */
	private QueryElementVO[] m_selfdefconditionvo;
	/**
	 * Primitive flags default to false when never set.
	 */
	private boolean m_ispreparedDate;
	private boolean m_mnyVoucher;
	private boolean m_numVouhcer;
	private boolean m_showDetail;
	/**
	 * Unlike the other flags this one is boxed, so it can be null when never set; unboxing it
	 * unchecked would throw.
	 */
	private Boolean m_isequencetimequery;

	public QueryElementVO[] getNormalconditionvo() {
		return m_normalconditionvo;
	}

	public void setNormalconditionvo(QueryElementVO[] normalconditionvo) {
		this.m_normalconditionvo = normalconditionvo;
	}

	public QueryElementVO[] getSelfdefconditionvo() {
		return m_selfdefconditionvo;
	}

	public void setSelfdefconditionvo(QueryElementVO[] selfdefconditionvo) {
		this.m_selfdefconditionvo = selfdefconditionvo;
	}

	public boolean getIspreparedDate() {
		return m_ispreparedDate;
	}

	public void setIspreparedDate(boolean ispreparedDate) {
		this.m_ispreparedDate = ispreparedDate;
	}

	public boolean isMnyVoucher() {
		return m_mnyVoucher;
	}

	public void setMnyVoucher(boolean mnyVoucher) {
		this.m_mnyVoucher = mnyVoucher;
	}

	public boolean isNumVouhcer() {
		return m_numVouhcer;
	}

	public void setNumVouhcer(boolean numVouhcer) {
		this.m_numVouhcer = numVouhcer;
	}

	public boolean isShowDetail() {
		return m_showDetail;
	}

	public void setShowDetail(boolean showDetail) {
		this.m_showDetail = showDetail;
	}

	public Boolean getIsequencetimequery() {
		return m_isequencetimequery;
	}

	public void setIsequencetimequery(Boolean isequencetimequery) {
		this.m_isequencetimequery = isequencetimequery;
	}
}
