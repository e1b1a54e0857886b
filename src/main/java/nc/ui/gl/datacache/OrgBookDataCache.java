/*
 * Finds org books by code among the logged-in company's books, filling a code-to-book map from the
 * accessor; the key-to-code lookup goes to the accessor each time and does not use the map.
 */
package nc.ui.gl.datacache;

import java.util.HashMap;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.b54.GlorgbookVO;

/**
 * 核算账簿按编码查找（导入文件中以编码标明账簿），读一次后缓存。
 */
public class OrgBookDataCache {
	private static final OrgBookDataCache INSTANCE = new OrgBookDataCache();
	private final HashMap<String, GlorgbookVO> byCode = new HashMap<String, GlorgbookVO>();

	public static OrgBookDataCache getInstance() {
		return INSTANCE;
	}

	/** 登录公司的账簿中编码为 code 的，没有时为 null */
	public synchronized GlorgbookVO getorgbookByCode(String code) {
		if (!byCode.containsKey(code)) {
			// A miss reloads all of the login company's books into the map, so a code that is
			// never found reloads them on every call; a null array adds nothing.
			GlorgbookVO[] books = BDGLOrgBookAccessor.getGLOrgBookVOsByPk_Corp(ClientEnvironment.getInstance().getCorporation().getPk_corp());
			for (int i = 0; books != null && i < books.length; i++)
				byCode.put(books[i].getGlorgbookcode(), books[i]);
			if (!byCode.containsKey(code))
				return null;
		}
		return byCode.get(code);
	}

	/** 账簿的编码 */
	public String getOrgbookcodeBypk(String pk_glorgbook) {
		GlorgbookVO book = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_glorgbook);
		return book == null ? null : book.getGlorgbookcode();
	}
}
