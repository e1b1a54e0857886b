package nc.ui.gl.cachefeed;

import java.util.concurrent.Callable;

import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.DbUICache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.b54.GlorgbookVO;

/**
 * The requests a book node sends when it opens: they fill the client's caches for the login org
 * book (its subjects, currencies, calendar and parameters; for assistant books also its
 * assistant types), so the first query does not wait for them. Each answers the org book's key.
 */
public class BookCacheRequestFactory {
	public static Callable<String> newAccountingBookQueryContextVO(final String funcode) {
		return new Callable<String>() {
			public String call() throws Exception {
				String pk = loginOrgbook();
				if (pk != null) {
					AccsubjDataCache.getInstance().getSubjLevelScheme(pk);
					CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(null);
					GLParaDataCache.getInstance().getPeriods(pk);
					GLParaDataCache.getInstance().getQuantityDigit(pk);
				}
				return pk;
			}
		};
	}

	public static Callable<String> newAccountingBookAssQueryContextVO(final String funcode) {
		final Callable<String> book = newAccountingBookQueryContextVO(funcode);
		return new Callable<String>() {
			public String call() throws Exception {
				String pk = book.call();
				if (pk != null)
					DbUICache.getInstance().querySubjBdinfoVosByGlorgbook(pk, null);
				return pk;
			}
		};
	}

	private static String loginOrgbook() {
		Object o = ClientEnvironment.getInstance().getValue("pk_glorgbook");
		return o instanceof GlorgbookVO ? ((GlorgbookVO) o).getPrimaryKey() : null;
	}
}
