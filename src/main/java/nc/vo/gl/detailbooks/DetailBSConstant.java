package nc.vo.gl.detailbooks;

/**
 * The kinds of row a detail book holds under key 190: the opening row, a period total, the
 * year's accumulated total and the grand total.
 */
public class DetailBSConstant {
	public static final Integer ROW_INIT = Integer.valueOf(0);

	public static final Integer ROW_Total = Integer.valueOf(1);

	public static final Integer ROW_ACC = Integer.valueOf(2);

	public static final Integer ROW_GRANDTOTAL = Integer.valueOf(3);
}
