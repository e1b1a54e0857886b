/*
 * Works out the hierarchy of corporations from a list that is loaded once through
 * CorpBO_Client.queryAll and cached in CorpVOs. Descendant lookups walk that list one generation
 * at a time, starting from a given corporation. Level queries use a different method: on first use
 * they build an inner numeric code for each corporation, with each generation adding two digits,
 * and they derive the level from the length of that code. After that first build, corpMap and
 * code_pkMap are never rebuilt.
 */
package nc.ui.gl.asscompute;

import java.util.HashMap;
import java.util.Vector;

import nc.ui.bd.CorpBO_Client;
import nc.vo.bd.CorpVO;

/**
 * 处理公司之间的级别关系
 */
public class CCorpLevel implements ICorpLevel {

	public CCorpLevel() {
		super();
	}

	private CorpVO[] CorpVOs = null;

	/**
	 * Maps pk_corp to its Long inner code; code_pkMap holds the reverse mapping.
	 */
	HashMap corpMap = null;

	HashMap code_pkMap = null;

	int levelSize = 0;

	/**
	 * 取当前公司的全部下级公司；如果pk_corp为空，则取全部公司
	 * 
	 * @param pk_corp
	 *            String
	 * @return String[]
	 */
	public String[] getAllSubLevel(String pk_corp) {
		String[] corpPks = null;

		Vector childrenCorp = new Vector();
		try {
			if (CorpVOs == null)
				CorpVOs = CorpBO_Client.queryAll(null);

			if (CorpVOs == null || CorpVOs.length <= 0)
				return null;

			if (pk_corp == null || pk_corp.equals("")) {
				corpPks = new String[CorpVOs.length];
				for (int i = 0; i < CorpVOs.length; i++) {
					corpPks[i] = CorpVOs[i].getPk_corp();
				}
				return corpPks;
			}

			// This is a breadth-first walk. Each pass collects the corporations whose father is in
			// the current generation, and those corporations become the next generation. The start
			// corporation itself is never added to the result.
			Vector tmpFather = new Vector();
			Vector tmpChild = new Vector();
			tmpFather.addElement(pk_corp);
			while (tmpFather.size() != 0) {
				for (int i = 0; i < CorpVOs.length; i++) {
					String tmpCorp = CorpVOs[i].getFathercorp();

					// Corporations whose father is "0001", the value that buildCorpMap gives to
					// fatherless corporations, are never taken as children here.
					if (tmpCorp != null && !tmpCorp.equals("")
							&& !tmpCorp.equals("0001")
							&& tmpFather.contains(tmpCorp)) {
						childrenCorp.addElement((String) CorpVOs[i]
								.getPk_corp());
						tmpChild.addElement(CorpVOs[i].getPk_corp());
					}
				}
				tmpFather = tmpChild;
				tmpChild = new Vector();
			}
			corpPks = new String[childrenCorp.size()];
			childrenCorp.copyInto(corpPks);
			return corpPks;
		} catch (Exception e) {
			return null;
		}
	}

	public String getInnerBuildCorpCode(String pk_corp) {
		if (corpMap == null)
			buildCorpMap();
		return corpMap.get(pk_corp).toString();
	}

	public int getLevel(String pk_corp) {
		if (corpMap == null)
			buildCorpMap();

		String innerCode = corpMap.get(pk_corp).toString();

		int len = innerCode.length();
		if (len == 3)
			return 1;
		else {
			// Codes have 3 digits at the top level and gain 2 digits per generation. So 101 gives
			// level 1, 10101 gives 1 + (5 - 3) / 2 = 2, and 1010101 gives level 3.
			return 1 + ((len - 3) / 2);
		}
	}

	public int getLevelRelation(String pk_corp1, String pk_corp2) {
		int iLevel1 = getLevel(pk_corp1);
		int iLevel2 = getLevel(pk_corp2);

		// Equal levels give SAME_RELATION without checking for a common ancestor. Otherwise the
		// descendants of the corporation with the smaller level number are searched for the other
		// one.
		if (iLevel1 == iLevel2) {
			return SAME_RELATION;
		} else if (iLevel1 > iLevel2) {
			String[] subPks1 = getAllSubLevel(pk_corp2);
			for (int i = 0; i < subPks1.length; i++) {
				if (subPks1[i].equals(pk_corp1))
					return SUPER_RELATION;
			}

			return NON_RELATION;
		} else {
			String[] subPks2 = getAllSubLevel(pk_corp1);
			for (int i = 0; i < subPks2.length; i++) {
				if (subPks2[i].equals(pk_corp2))
					return SUPER_RELATION;
			}

			return NON_RELATION;
		}
	}

	public int getLevelSize() {
		if (corpMap == null)
			buildCorpMap();
		return levelSize;
	}

	public String getPk_Corp(String inner_Code) {
		// Builds code_pkMap on first use. A non-numeric inner_Code throws NumberFormatException.
		if (code_pkMap == null)
			buildCorpMap();
		Object res = code_pkMap.get(new Long(inner_Code));
		return res == null ? null : res.toString();
	}

	public boolean isEndLevel(String pk_corp) {
		return false;
	}

	/**
	 * 按层次为各公司生成内部编码：下级编码 = 上级编码 * 100 + 序号
	 */
	private int buildCorpMap() {
		corpMap = new HashMap();
		code_pkMap = new HashMap();
		int iLevel = 0;
		try {
			if (CorpVOs == null)
				CorpVOs = CorpBO_Client.queryAll(null);

			if (CorpVOs == null || CorpVOs.length <= 0) {
				levelSize = iLevel;
				return iLevel;
			}

			// Giving every fatherless corporation "0001" as its father lets the walk start from
			// that one value. It also means the father checks below need no null test.
			for (int i = 0; i < CorpVOs.length; i++)
				if (CorpVOs[i].getFathercorp() == null)
					CorpVOs[i].setFathercorp("0001");

			Vector tmpFather = new Vector();
			Vector tmpChild = new Vector();
			tmpFather.addElement("0001");

			// Children are numbered per parent: a child of 101 and a child of 102 get 10101 and
			// 10201.
			HashMap childCount = new HashMap();
			while (tmpFather.size() != 0) {
				for (int i = 0; i < CorpVOs.length; i++) {
					if (corpMap.containsKey(CorpVOs[i].getPk_corp()))
						continue;
					String tmpCorp = CorpVOs[i].getFathercorp();

					if (!tmpCorp.equals("") && tmpFather.contains(tmpCorp)) {
						Object code = corpMap.get(tmpCorp);
						// "0001" never gets a code of its own, so it counts as 1. Its first child
						// therefore gets 1 * 100 + 1 = 101.
						if (code == null)
							code = new Long(1);
						Integer count = (Integer) childCount.get(tmpCorp);
						int iNum = count == null ? 1 : count.intValue() + 1;
						childCount.put(tmpCorp, new Integer(iNum));

						tmpChild.addElement(CorpVOs[i].getPk_corp());
						// Codes stay distinct only while a parent has at most 99 children. Codes
						// are held as Long so that deep trees fit.
						corpMap.put(CorpVOs[i].getPk_corp(), new Long(
								((Long) code).longValue() * 100 + iNum));
						code_pkMap.put(new Long(
								((Long) code).longValue() * 100 + iNum),
								CorpVOs[i].getPk_corp());
					}
				}
				if (tmpChild.size() != 0)
					iLevel++;
				tmpFather = tmpChild;
				tmpChild = new Vector();
			}

		} catch (Exception e) {
		}
		levelSize = iLevel;
		return iLevel;
	}
}
