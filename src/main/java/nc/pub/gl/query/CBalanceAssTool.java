package nc.pub.gl.query;

import nc.vo.bd.access.BddataVO;
import nc.vo.glcom.ass.AssCodeConstructor;

/**
 * Assistant helpers of the assistant balance queries (those of the assistant-attribute balance,
 * plus the lower documents of a value by key).
 */
public class CBalanceAssTool extends nc.ui.gl.assattriquerybalance.CBalanceAssTool {
	/** The keys of every document below the given one. */
	public static String[] getSubDocsTackle(String pk_checktype, String pk_checkvalue, String pk_corp) throws Exception {
		if (pk_checkvalue == null || pk_checkvalue.trim().length() == 0)
			return new String[0];
		BddataVO[] docs = new AssCodeConstructor().getallSubLevelBasedoc(pk_corp, pk_checktype, pk_checkvalue);
		String[] pks = new String[docs.length];
		for (int i = 0; i < docs.length; i++)
			pks[i] = docs[i].getPk();
		return pks;
	}
}
