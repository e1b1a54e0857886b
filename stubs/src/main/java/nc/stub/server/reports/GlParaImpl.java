package nc.stub.server.reports;

import java.util.List;

import nc.itf.glcom.para.IGlPara;
import nc.stub.server.ServerDB;

/**
 * Stand-in for the ledger server's parameter service: reads table gl_para (an org book's or a
 * company's code and value); a parameter not set takes its default.
 */
public class GlParaImpl implements IGlPara {
	static String para(String pk, String code) {
		List<Object[]> r = ServerDB.query("select paravalue from gl_para where paracode=? and pk_glorgbook=?", code, pk);
		return r.isEmpty() || r.get(0)[0] == null ? null : r.get(0)[0].toString().trim();
	}

	static int[] levels(String v) {
		if (v == null || v.length() == 0)
			return null;
		String[] s = v.split("[/,\\-]");
		int[] out = new int[s.length];
		for (int i = 0; i < s.length; i++)
			out[i] = Integer.parseInt(s[i].trim());
		return out;
	}

	public Integer getQuantityDigit(String pk) {
		String v = para(pk, "quantitydigit");
		return Integer.valueOf(v == null ? 2 : Integer.parseInt(v));
	}

	public Integer getSubjDispNameStyle(String pk_corp) {
		String v = para(pk_corp, "subjdispnamestyle");
		return Integer.valueOf(v == null ? 0 : Integer.parseInt(v));
	}

	public int[] getCunhuoTypeCode(String pk_glorgbook) {
		return levels(para(pk_glorgbook, "invclcoderule"));
	}

	public int[] getAssetTypeScheme(String pk_glorgbook) {
		return levels(para(pk_glorgbook, "assetcoderule"));
	}
}
