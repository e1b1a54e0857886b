/*
 * Holds the localized button captions shared by the detail-book panels. Each constant is looked up
 * once, when the class is initialized, from resource keys of module 20023030, so a later language
 * change is not reflected.
 */
package nc.ui.gl.detailbooks;

/**
 * ToftPanelView and DetailToftPanel use these values as both caption and tag, so the same string
 * is what DetailView receives on a click.
 */
public class ButtonKey {
	// 查询按钮
	public final static String bnQRY = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000176");

	// 打印按钮
	public final static String bnPrint = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000181");

	// 联查凭证
	public final static String bnLC = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000305");

	// 首页
	public final static String bnFirst = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000563");
	// 上一页
	public final static String bnPriv = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000561");
	// 下一页
	public final static String bnNext = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000562");
	// 末页
	public final static String bnEnd = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000564");
	
	//返回
	public final static String bnReturn =  nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000184");
 }
