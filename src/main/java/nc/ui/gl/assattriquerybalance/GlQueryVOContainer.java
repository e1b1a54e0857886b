/*
 * Caches balance results per query in three parallel Vectors, which hold a key, a GlQueryVO and a
 * balance object at the same index. addElement appends to all three. setVKeys resets the cache to
 * the given keys with null placeholders, which setElementAt later fills by index. Lookup by query
 * goes through isContainsQueryVO, which scans linearly with GlQueryVOTools.isQryVOMatched and
 * returns the first matching index. vos is only stored and returned.
 */
package nc.ui.gl.assattriquerybalance;

import java.util.Vector;

import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.ml.NCLangRes4VoTransl;

public class GlQueryVOContainer {
	private IVoAccess[] vos;
	private java.util.Vector vQueryvos;
	private java.util.Vector vBlnVOs;
	private java.util.Vector vKeys;

	/**
	 * The index must already exist, because Vector.setElementAt does not grow the vector, so call
	 * this after setVKeys or addElement has sized the vectors.
	 */
	public void setElementAt(Object qryvo, Object blncVOs, int iIndex)
			throws Exception {
		setQueryAt(qryvo, iIndex);
		setBlncAt(blncVOs, iIndex);

	}

	private void setQueryAt(Object qryvo, int iIndex) throws Exception {
		vQueryvos.setElementAt(qryvo, iIndex);
	}

	private void setBlncAt(Object blncVOs, int iIndex) throws Exception {
		vBlnVOs.setElementAt(blncVOs, iIndex);
	}

	public Object getBalaceVOsAt(int i) throws Exception {
		// Only the upper bound is checked here; a negative index is left to Vector, which throws.
		if (vBlnVOs.size() <= i)
			throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002GL502", "UPP2002GL502-000141")
					+ i + "");
		if (vBlnVOs.elementAt(i) == null)
			return null;
		return vBlnVOs.elementAt(i);
	}

	public void addElement(String strKey, GlQueryVO qryvo, Object oBlnVOs)
			throws Exception {
		// Only the query may not be null; the key and the balance object may be null.
		if (qryvo == null)
			throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002GL502", "UPP2002GL502-000142"));
		// The vectors are created on the first add, so a fresh container reports size 0 and finds
		// no query.
		if (vKeys == null)
			vKeys = new java.util.Vector();
		vKeys.addElement(strKey);

		if (vQueryvos == null)
			vQueryvos = new java.util.Vector();
		vQueryvos.addElement(qryvo);

		if (vBlnVOs == null)
			vBlnVOs = new java.util.Vector();
		vBlnVOs.addElement(oBlnVOs);
	}

	public Object getBalaceVOsByQryVO(GlQueryVO qryvo) throws Exception {
		// The result is -1 when no stored query matches, and this method then returns null.
		int loc = isContainsQueryVO(qryvo);
		if (loc > -1) {
			return getBalaceVOsAt(loc);
		} else {
			return null;
		}
	}

	public GlQueryVO getQueryAt(int i) throws Exception {
		// The bound is checked against vKeys; after setVKeys or addElement, vKeys has the same
		// size as the query vector.
		if (vKeys.size() <= i)
			throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002GL502", "UPP2002GL502-000143"));
		if (vQueryvos.size() == 0)
			return null;
		return (GlQueryVO) vQueryvos.elementAt(i);

	}

	public int getSize() {
		if (vKeys == null)
			return 0;
		return vKeys.size();
	}

	public int isContainsQueryVO(GlQueryVO qryvo) {
		if (vQueryvos == null || vQueryvos.size() == 0)
			return -1;
		for (int i = 0; i < vQueryvos.size(); i++) {
			GlQueryVO tempQueryVO = (GlQueryVO) vQueryvos.elementAt(i);
			if (nc.vo.gl.glreport.publictool.GlQueryVOTools.isQryVOMatched(
					tempQueryVO, qryvo))
				return i;
		}
		return -1;

	}

	public nc.vo.glpub.IVoAccess[] getVos() {
		return vos;
	}

	public void setVos(nc.vo.glpub.IVoAccess[] vos) {
		this.vos = vos;
	}

	public Vector getVKeys() {
		return vKeys;
	}

	public void setVKeys(Vector keys) {
		// Everything stored before is dropped; for example, three keys give three null queries and
		// three null balances. keys must not be null.
		vKeys = keys;
		vQueryvos = new Vector();
		vBlnVOs = new Vector();
		for (int i = 0; i < keys.size(); i++) {
			vQueryvos.addElement(null);
			vBlnVOs.addElement(null);

		}

	}

}
