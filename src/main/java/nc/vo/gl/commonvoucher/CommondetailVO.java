package nc.vo.gl.commonvoucher;

import nc.vo.gl.pubvoucher.DetailVO;

/**
 * A line of a common voucher: a voucher line kept with its common voucher.
 */
public class CommondetailVO extends DetailVO {
	private static final long serialVersionUID = 1L;

	private String pk_commondetail;
	private String pk_commonvoucher;

	public static CommondetailVO constructByDetailVO(DetailVO detail) {
		CommondetailVO c = new CommondetailVO();
		copy(DetailVO.class, detail.clone(), c);
		c.setPk_detail(null);
		c.setPk_voucher(null);
		return c;
	}

	public static DetailVO constructToDetailVO(CommondetailVO common) {
		DetailVO d = new DetailVO();
		copy(DetailVO.class, common.clone(), d);
		d.setPk_detail(null);
		d.setPk_voucher(null);
		return d;
	}

	/** Copies the fields that class declares (a line's or a voucher header's) from one to the other. */
	static void copy(Class<?> c, Object from, Object to) {
		for (java.lang.reflect.Field f : c.getDeclaredFields())
			if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()))
				try {
					f.setAccessible(true);
					f.set(to, f.get(from));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
	}

	public String getPk_commondetail() {
		return pk_commondetail;
	}

	public void setPk_commondetail(String pk_commondetail) {
		this.pk_commondetail = pk_commondetail;
	}

	public String getPk_commonvoucher() {
		return pk_commonvoucher;
	}

	public void setPk_commonvoucher(String pk_commonvoucher) {
		this.pk_commonvoucher = pk_commonvoucher;
	}
}
