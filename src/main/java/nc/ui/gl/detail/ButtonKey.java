package nc.ui.gl.detail;

import nc.ui.ml.NCLangRes;

/**
 * 按钮的KEY
 */
public class ButtonKey {
	/**
	 * 刷新按钮
	 */
	public final static String bnRefresh = NCLangRes.getInstance()
			.getStrByID("20021005", "UPP20021005-000477");
	/**
	 * 筛选按钮
	 */
	public final static String bnFilter = NCLangRes.getInstance()
			.getStrByID("20023030", "UPP20023030-000306");
	/**
	 * 打印按钮
	 */
	public final static String bnPrint = NCLangRes.getInstance().getStrByID(
			"20023030", "UPP20023030-000181");
	/**
	 * 查询按钮
	 */
	public final static String bnQRY = NCLangRes.getInstance().getStrByID(
			"20023030", "UPP20023030-000176");
	/**
	 * 联查按钮
	 */
	public final static String bnLC = NCLangRes.getInstance().getStrByID(
			"20023030", "UPP20023030-000305");
	/**
	 * 第一页按钮
	 */
	public final static String bnFirst = NCLangRes.getInstance().getStrByID(
			"20023030", "UPP20023030-000563");
	/**
	 * 上一页按钮
	 */
	public final static String bnPriv = NCLangRes.getInstance().getStrByID(
			"20023030", "UPP20023030-000561");
	/**
	 * 下一页按钮
	 */
	public final static String bnNext = NCLangRes.getInstance().getStrByID(
			"20023030", "UPP20023030-000562");
	/**
	 * 最后一页按钮
	 */
	public final static String bnEnd = NCLangRes.getInstance().getStrByID(
			"20023030", "UPP20023030-000564");
	/**
	 * 返回按钮
	 */
	public final static String bnReturn = NCLangRes.getInstance().getStrByID(
			"20023030", "UPP20023030-000184");
}
