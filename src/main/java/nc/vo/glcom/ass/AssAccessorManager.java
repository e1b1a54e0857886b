package nc.vo.glcom.ass;

import java.util.HashMap;
import java.util.function.Function;

import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.IBDAccessor;

/**
 * The accessors of kinds of base document a query needs, kept per kind and company.
 */
public class AssAccessorManager {
	private final HashMap<String, IBDAccessor> accessors = new HashMap<String, IBDAccessor>();

	public IBDAccessor getDBAccess(String pk_bdinfo, String pk_corp) {
		return accessors.computeIfAbsent(pk_bdinfo + "/" + pk_corp, new Function<String, IBDAccessor>() {
			public IBDAccessor apply(String k) {
				return AccessorManager.getAccessor(pk_bdinfo, pk_corp);
			}
		});
	}
}
