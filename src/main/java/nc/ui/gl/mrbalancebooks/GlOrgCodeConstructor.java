/*
 * Builds hierarchical inner codes for general-ledger orgs and re-roots a chosen subset of them.
 * Levels come from parent links. Each root gets a four-digit code from 1001, and each deeper org
 * gets its parent's code plus a segment. Chosen orgs are grouped by root. The shallowest chosen
 * orgs, and any chosen org with no chosen ancestor, get new four-digit codes, and deeper orgs are
 * renumbered under them. Optionally, chosen parents of chosen descendants get "xxx" appended. All
 * state lives in fields that constructGlOrgCode fills in a fixed order.
 */
package nc.ui.gl.mrbalancebooks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import nc.vo.bd.b54.GlorgVO;

public class GlOrgCodeConstructor
{
  /**
   * Org pk to its current code; later steps overwrite it, and it is what constructGlOrgCode
   * returns.
   */
  private HashMap pkInnerCodeMap = null;
  /**
   * Org pk to its first-pass code; it is never changed afterwards, so prefix tests against it
   * still see the original tree.
   */
  private HashMap<String, String> pkInnerCodeMapO = null;

  private HashMap pkLevelMap = null;
  /**
   * Code to org pk; new codes are added but replaced ones stay, so one org can appear under
   * several codes.
   */
  private HashMap<String, String> innerCodePkMap = null;
  /**
   * Root codes in array order; an index here is the group position used by the per-group arrays.
   * It is not cleared, so another constructGlOrgCode call on this instance adds to it.
   */
  private ArrayList<String> topLvlOrgCodes = new ArrayList();
  /**
   * Per group, the chosen orgs, later extended with the root's orgs at levels iMinLvl+1 to iMaxLvl
   * for renumbering.
   */
  ArrayList[] orgVoSerial = null;

  ArrayList[] orgVoSerialO = null;

  /**
   * Chosen org pk to its group index; orgs that were not chosen have no entry.
   */
  HashMap<String, Integer> pk2SerialPos = null;
  private int[] iMinLvl = null;

  private int[] iMaxLvl = null;

  /**
   * Counts upward from the parent: a parent without its own parent gives 2, and each further
   * ancestor adds 1. A parent pk not in the array gives -1, which enters the sum, so a missing
   * grandparent yields 0.
   */
  private static int getLevel(String fatherpk, GlorgVO[] orgvos)
  {
    for (int i = 0; i < orgvos.length; i++) {
      if (!fatherpk.trim().equals(orgvos[i].getPrimaryKey().trim()))
        continue;
      if ((orgvos[i].getPid_glorg() != null) && (!orgvos[i].getPid_glorg().equals(""))) {
        return getLevel(orgvos[i].getPid_glorg(), orgvos) + 1;
      }

      return 2;
    }

    return -1;
  }

  /**
   * Returns null for a null or empty array. Each chosen VO is looked up in the maps and groups
   * without null checks, so it must be among orgvos under a root.
   */
  public HashMap constructGlOrgCode(GlorgVO[] orgvos, GlorgVO[] choosedVOs, boolean blnCreateShadow)
    throws Exception
  {
    if ((orgvos == null) || (orgvos.length == 0)) {
      return null;
    }
    setLevel(orgvos);

    this.pkInnerCodeMap = new HashMap();
    this.pkInnerCodeMapO = new HashMap();

    this.innerCodePkMap = new HashMap();

    int num = 1;
    String topCode = "";
    for (int k = 0; k < orgvos.length; k++)
      if (((Integer)this.pkLevelMap.get(orgvos[k].getPrimaryKey())).intValue() == 1)
      {
        // Roots get 1001, 1002, and so on in array order.
        topCode = new Integer(1000 + num).toString();

        this.pkInnerCodeMap.put(orgvos[k].getPrimaryKey(), topCode);

        this.pkInnerCodeMapO.put(orgvos[k].getPrimaryKey(), topCode);

        this.innerCodePkMap.put(topCode, orgvos[k].getPrimaryKey());

        this.topLvlOrgCodes.add(topCode);
        num++;
      }
    int iMaxLevel = 0;
    for (int j = 0; j < orgvos.length; j++) {
      if (((Integer)this.pkLevelMap.get(orgvos[j].getPrimaryKey())).intValue() <= iMaxLevel)
        continue;
      iMaxLevel = ((Integer)this.pkLevelMap.get(orgvos[j].getPrimaryKey())).intValue();
    }

    // Levels ascend so every parent has a code before its children are reached.
    for (int k = 2; k <= iMaxLevel; k++) {
      // The counter spans all orgs of a level, not each parent: with roots A (1001) and B (1002),
      // children A1, A2 and B1 get 1001101, 1001102 and 1002103.
      int iNum = 1;

      for (int j = 0; j < orgvos.length; j++) {
        if (((Integer)this.pkLevelMap.get(orgvos[j].getPrimaryKey())).intValue() != k)
          continue;
        String parentPk = orgvos[j].getPid_glorg();
        if ((parentPk == null) || (parentPk.equals("")))
        {
          continue;
        }
        Object code = this.pkInnerCodeMap.get(parentPk);
        if (code == null) {
          code = "";
        }
        int iMiddle = 100 + iNum;
        String sTemp = code.toString() + iMiddle;
        this.pkInnerCodeMap.put(orgvos[j].getPrimaryKey(), sTemp);

        this.pkInnerCodeMapO.put(orgvos[j].getPrimaryKey(), sTemp);

        this.innerCodePkMap.put(sTemp, orgvos[j].getPrimaryKey());

        iNum++;
      }

    }

    // Grouping must precede re-rooting, shadow marking needs the group maxima, and the last step
    // skips codes already marked with xxx.
    createNonAbsoluteLevel(choosedVOs);
    adjustCodeByNonAbsoluteLvl(orgvos, choosedVOs);

    createShadowNode(orgvos, blnCreateShadow);
    adjustTopOrgCodeByNonAbsLvl(choosedVOs);
    return this.pkInnerCodeMap;
  }

  /**
   * Gives the next top code to each chosen org that is not already four digits or marked and that
   * has no chosen ancestor, e.g. a chosen level-3 org whose level-2 parent was not chosen.
   */
  private void adjustTopOrgCodeByNonAbsLvl(GlorgVO[] choosedVOs)
  {
    int num = getMaxTopNum();

    for (GlorgVO vo : choosedVOs) {
      String innerCode = this.pkInnerCodeMap.get(vo.getPrimaryKey()).toString();
      if (innerCode.length() == 4)
        continue;
      if (innerCode.indexOf("xxx") != -1)
        continue;
      if (!isTopOrgInChoosed(vo, choosedVOs))
        continue;
      num++;
      this.pkInnerCodeMap.put(vo.getPrimaryKey(), String.valueOf(num));
      this.innerCodePkMap.put(String.valueOf(num), vo.getPrimaryKey());
    }
  }

  /**
   * Marks a chosen org with xxx when some org names it as parent, its level is not its group's
   * largest chosen level, and a chosen org of its group descends from it.
   */
  private void createShadowNode(GlorgVO[] orgvos, boolean blnCreateShadow)
  {
    if (blnCreateShadow)
    {
      HashMap parentMap = new HashMap();
      for (GlorgVO vo : orgvos) {
        String parentPk = vo.getPid_glorg();
        if ((parentPk == null) || (parentPk.equals("")) || 
          (this.pk2SerialPos.get(parentPk) == null))
        {
          continue;
        }

        int pos = this.pk2SerialPos.get(parentPk).intValue();
        if ((((Integer)this.pkLevelMap.get(parentPk)).intValue() == this.iMaxLvl[pos]) || (!hasChildOrg(parentPk)))
        {
          continue;
        }
        parentMap.put(parentPk, "");
      }

      Set keySet = this.pkInnerCodeMap.keySet();
      Iterator keySetIterator = keySet.iterator();
      String strKey = null;

      // Only values of existing keys are replaced, which leaves the map's structure unchanged, so
      // the iterator stays valid.
      while (keySetIterator.hasNext()) {
        strKey = (String)keySetIterator.next();

        if (parentMap.get(strKey) == null)
        {
          continue;
        }

        Object oldCode = this.pkInnerCodeMap.get(strKey);

        if (oldCode == null) {
          oldCode = "";
        }

        String sTemp = oldCode.toString() + "xxx";
        this.pkInnerCodeMap.put(strKey, sTemp);
        this.innerCodePkMap.put(sTemp, strKey);
      }
    }
  }

  /**
   * True when another chosen org of the group has an original code that extends this org's
   * original code.
   */
  private boolean hasChildOrg(String parentPk)
  {
    int pos = this.pk2SerialPos.get(parentPk).intValue();

    String parentCode = this.pkInnerCodeMapO.get(parentPk).toString();
    String tempCode = null;
    for (Object vo : this.orgVoSerialO[pos]) {
      tempCode = this.pkInnerCodeMapO.get(((GlorgVO)vo).getPrimaryKey()).toString();
      if ((tempCode.startsWith(parentCode)) && (!tempCode.equals(parentCode)))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * False once another chosen org of the group has an original code that is a proper prefix of
   * this one, meaning a chosen ancestor.
   */
  private boolean isTopOrgInChoosed(GlorgVO vo, GlorgVO[] choosedVOs) {
    int pos = this.pk2SerialPos.get(vo.getPrimaryKey()).intValue();

    String voCode = this.pkInnerCodeMapO.get(vo.getPrimaryKey()).toString();
    String tempCode = null;
    for (Object tempvo : this.orgVoSerialO[pos]) {
      tempCode = this.pkInnerCodeMapO.get(((GlorgVO)tempvo).getPrimaryKey()).toString();

      int i = tempCode.indexOf("xxx");
      if (i >= 0) {
        tempCode = tempCode.substring(0, i);
      }

      if ((voCode.equals(tempCode)) || 
        (!voCode.startsWith(tempCode)))
        continue;
      return false;
    }

    return true;
  }

  /**
   * Groups the chosen orgs by the root code that their first-pass code starts with. Then it
   * records each group's smallest and largest chosen level; empty groups keep 100 and 1.
   */
  private void createNonAbsoluteLevel(GlorgVO[] choosedVOs) {
    this.orgVoSerial = new ArrayList[this.topLvlOrgCodes.size()];

    this.orgVoSerialO = new ArrayList[this.topLvlOrgCodes.size()];

    this.pk2SerialPos = new HashMap();
    for (int i = 0; i < this.orgVoSerial.length; i++) {
      this.orgVoSerial[i] = new ArrayList();

      this.orgVoSerialO[i] = new ArrayList();
    }

    String choosedCode = "";
    for (GlorgVO vo : choosedVOs) {
      choosedCode = (String)this.pkInnerCodeMap.get(vo.getPrimaryKey());
      int pos = 0;
      for (String topCode : this.topLvlOrgCodes) {
        if (choosedCode.startsWith(topCode)) {
          this.orgVoSerial[pos].add(vo);

          this.orgVoSerialO[pos].add(vo);

          this.pk2SerialPos.put(vo.getPrimaryKey(), Integer.valueOf(pos));
          break;
        }

        pos++;
      }
    }

    this.iMinLvl = new int[this.topLvlOrgCodes.size()];

    this.iMaxLvl = new int[this.topLvlOrgCodes.size()];
    for (int i = 0; i < this.iMinLvl.length; i++) {
      this.iMinLvl[i] = 100;
      this.iMaxLvl[i] = 1;
    }
    for (int i = 0; i < this.orgVoSerial.length; i++) {
      if (this.orgVoSerial[i].size() == 0)
      {
        continue;
      }
      for (Object orgvo : this.orgVoSerial[i]) {
        int temp = ((Integer)this.pkLevelMap.get(((GlorgVO)orgvo).getPrimaryKey())).intValue();
        if (temp > this.iMaxLvl[i]) {
          this.iMaxLvl[i] = temp;
        }
        if (temp >= this.iMinLvl[i])
          continue;
        this.iMinLvl[i] = temp;
      }
    }
  }

  /**
   * Chosen orgs at their group's smallest chosen level get new top codes after the current
   * maximum, e.g. 1003 and 1004 when the roots used 1001 and 1002. Then deeper orgs of each root
   * are renumbered level by level from their parents' current codes, so they follow re-rooted
   * ancestors.
   */
  private void adjustCodeByNonAbsoluteLvl(GlorgVO[] orgvos, GlorgVO[] choosedVOs)
  {
    int num = getMaxTopNum();
    for (GlorgVO vo : choosedVOs)
    {
      int iMinLevel = this.iMinLvl[this.pk2SerialPos.get(vo.getPrimaryKey()).intValue()];

      if (((Integer)this.pkLevelMap.get(vo.getPrimaryKey())).intValue() == iMinLevel) {
        num++;
        this.pkInnerCodeMap.put(vo.getPrimaryKey(), String.valueOf(num));
        this.innerCodePkMap.put(String.valueOf(num), vo.getPrimaryKey());
      }

    }

    for (int i = 0; i < this.orgVoSerial.length; i++) {
      if (this.orgVoSerial[i].size() == 0)
      {
        continue;
      }
      for (int k = this.iMinLvl[i] + 1; k <= this.iMaxLvl[i]; k++) {
        for (GlorgVO orgvo : orgvos) {
          if ((this.pkInnerCodeMapO.get(orgvo.getPrimaryKey()).toString().startsWith(this.topLvlOrgCodes.get(i))) && (((Integer)this.pkLevelMap.get(orgvo.getPrimaryKey())).intValue() == k))
          {
            this.orgVoSerial[i].add(orgvo);
          }
        }

      }

    }

    for (int i = 0; i < this.orgVoSerial.length; i++) {
      if (this.orgVoSerial[i].size() == 0)
      {
        continue;
      }
      for (int k = this.iMinLvl[i] + 1; k <= this.iMaxLvl[i]; k++) {
        // Segments restart at 101 for each level within a group.
        int iNum = 1;

        for (Object orgvo : this.orgVoSerial[i]) {
          String pk = ((GlorgVO)orgvo).getPrimaryKey();
          if (((Integer)this.pkLevelMap.get(pk)).intValue() != k)
            continue;
          String parentPk = ((GlorgVO)orgvo).getPid_glorg();
          if ((parentPk == null) || (parentPk.equals("")))
          {
            continue;
          }
          Object code = this.pkInnerCodeMap.get(parentPk);
          if (code == null) {
            code = "";
          }
          int iMiddle = 100 + iNum;
          String sTemp = code.toString() + iMiddle;
          this.pkInnerCodeMap.put(((GlorgVO)orgvo).getPrimaryKey(), sTemp);

          this.innerCodePkMap.put(sTemp, ((GlorgVO)orgvo).getPrimaryKey());

          iNum++;
        }
      }

    }

  }

  /**
   * Compares the four-character codes as strings, which orders equal-length digit codes
   * numerically. It returns 1000 when there are none, so the next code is 1001.
   */
  private int getMaxTopNum()
  {
    String maxTopCode = "1000";
    String temp = null;
    for (Iterator valuesIt = this.pkInnerCodeMap.values().iterator(); valuesIt.hasNext(); ) {
      temp = valuesIt.next().toString();

      if ((temp.length() != 4) || (temp.compareTo(maxTopCode) <= 0))
        continue;
      maxTopCode = temp;
    }

    int num = Integer.valueOf(maxTopCode).intValue();

    return num;
  }

  private void setLevel(GlorgVO[] orgvos) {
    this.pkLevelMap = new HashMap();
    if (orgvos != null) {
      String key = "";
      for (int i = 0; i < orgvos.length; i++)
        if ((orgvos[i].getPid_glorg() != null) && (!orgvos[i].getPid_glorg().equals(""))) {
          Integer intLevel = new Integer(getLevel(orgvos[i].getPid_glorg(), orgvos));

          this.pkLevelMap.put(orgvos[i].getPrimaryKey(), intLevel);
        }
        else {
          this.pkLevelMap.put(orgvos[i].getPrimaryKey(), new Integer(1));
        }
    }
  }

  /**
   * Null before the first constructGlOrgCode call.
   */
  public HashMap<String, String> getInnerCodePkMap()
  {
    return this.innerCodePkMap;
  }
}
