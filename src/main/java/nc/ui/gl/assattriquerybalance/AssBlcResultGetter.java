/*
 * Static helpers that group a flat array of assist-balance rows into pages keyed by the string in
 * column 105. spLyCharacterCode writes a key into each row from the head query objects, combine
 * sorts rows by that key so equal keys sit together, and getEfficiencyPagesKeys then lists each
 * run's key in order. The filters getSlctblnBSVOs and both getBlnVOsByQryVOs overloads stop
 * scanning once their first run of matches ends, so they expect input already ordered.
 * getSpLyVosByObj narrows rows to the account codes in the head account object's value range.
 */
package nc.ui.gl.assattriquerybalance;

import java.util.Vector;

import nc.ui.gl.lang.GlPubLangConstant;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.IBDAccessor;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.gl.glreporttools.GlAssVOTools;
import nc.vo.gl.glreporttools.GlTools;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;

public class AssBlcResultGetter {
public AssBlcResultGetter() {
	super();
}
	/**
	 * Returns clones of the rows whose account code starts with SubjCode, with the key's account
	 * part handed to GlTools.replaceAtPosition along with SubjCode so child accounts can share one
	 * key; for SubjCode "1002", rows with accounts "100201" and "100202" both qualify. The
	 * originals are left untouched. Returns null on empty input or when nothing matches.
	 */
	public static BalanceSubjAssBSVO[] getSlctblnBSVOs(
			BalanceSubjAssBSVO[] vos,
			String SubjCode)
			throws Exception {
			
		if (vos == null || vos.length == 0)
			return null;
		BalanceSubjAssBSVO[] rtnBSVOs = null;

		Vector vElem = new Vector();
		boolean isMatch=false;
		
		// column 45 holds the account code, column 105 the combined key code
		for (int i = 0; i < vos.length; i++) {			
			String tempSubjCode=(String) vos[i].getValue(45);

			if(tempSubjCode.startsWith(SubjCode))
			{
				if(!isMatch)isMatch=true;
				
				BalanceSubjAssBSVO tempvo=(BalanceSubjAssBSVO)vos[i].clone();

				String tempKeyCode=(String)tempvo.getValue(105);
				int pos=tempKeyCode.indexOf(":");
				// A key without ':' holds only the account part, so the whole key becomes
				// SubjCode.
				if(pos<0) tempKeyCode=SubjCode;
				else  tempKeyCode=GlTools.replaceAtPosition(tempKeyCode, SubjCode, 0, pos);
				
				tempvo.setValue(105,tempKeyCode);
				
				vElem.addElement(tempvo);	
			}
			else
			{
				// Only the first contiguous run of prefix matches is taken, so rows with the same
				// prefix must already be adjacent.
				if(isMatch)break;
			}
		}
		if (vElem.size() > 0) 
		{
				rtnBSVOs = new BalanceSubjAssBSVO[vElem.size()];
				vElem.copyInto(rtnBSVOs);	
		}
		return rtnBSVOs;
	}
	/**
	 * Returns the first head object whose type equals the language-resource string loaded under
	 * "UPP20023030-000031", or null when there is none.
	 */
	public static GLQueryObj getHeadAccSbjobj(GLQueryObj[] objs) {
		for (int i = 0; i < objs.length; i++) {
			GLQueryObj obj = objs[i];
			if (obj.getHeadEle()
				&& obj.getType().equals(
					nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"20023030",
					"UPP20023030-000031")
				))
				return objs[i];
		}
		return null;
	}
	
	/**
	 * With no such head object, rows pass through unchanged. Otherwise the matches for each
	 * value-range code are appended in value-range order, so the result is grouped by code rather
	 * than by key and can hold a row once per matching code. Returns null when the value range is
	 * empty or nothing matches.
	 */
	public static BalanceSubjAssBSVO[] getSpLyVosByObj(
			GLQueryObj[] objs,
			BalanceSubjAssBSVO[] vos
			) throws Exception
	{
		if(vos==null)
			return null;
		else
		{
			BalanceSubjAssBSVO[] rtnBSVOs=null;
			GLQueryObj obj=AssBlcResultGetter.getHeadAccSbjobj(objs);
			if(obj==null) return vos;
			AssVO[] assvos=obj.getValueRange();
			Vector vElem=new Vector();
			if(assvos!=null&&assvos.length>0)
			{
				for(int i=0;i<assvos.length;i++)
				{
					BalanceSubjAssBSVO[] tempvos=AssBlcResultGetter.getSlctblnBSVOs(vos,assvos[i].getCheckvaluecode());
					if(tempvos!=null&&tempvos.length>0)
					{
						for(int j=0;j<tempvos.length;j++)
							vElem.addElement(tempvos[j]);
					}
				}
			}
			
			if(vElem.size()>0)
			{
				rtnBSVOs=new BalanceSubjAssBSVO[vElem.size()];
				vElem.copyInto(rtnBSVOs);
			}
			return rtnBSVOs;

		}
	}

	/**
	 * For each value-range entry, asks the accessor for its check type and corp for the entry's
	 * child documents and returns that entry's code as soon as a child pk equals pk_checkvalue.
	 * Returns null when no entry has such a child, and throws when obj is null or its value range
	 * is empty.
	 */
	public static String getSuperCodeFromObj(
						GLQueryObj obj,
						String pk_checkvalue,
						String pk_corp)
						throws Exception
	{
		if(obj==null)
		throw new Exception(
			nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002GL502",
			"UPP2002GL502-000131")
		);	

		AssVO[] assvos=obj.getValueRange();

		if (assvos == null||assvos.length==0)
				throw new Exception(
					nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002GL502",
					"UPP2002GL502-000132")
		);
		for(int i=0;i<assvos.length;i++){
			String pk_checktype=assvos[i].getPk_Checktype();
			IBDAccessor accessor=AccessorManager.getAccessor(pk_checktype,pk_corp);

			BddataVO[] vos=accessor.getChildDocs(assvos[i].getPk_Checkvalue());
			if(vos!=null&&vos.length>0)
			{
				for(int j=0;j<vos.length;j++)
					if(vos[j].getPk().equals(pk_checkvalue))
						return assvos[i].getCheckvaluecode();
			}
		}
		return null;
	}
	/**
	 * Returns the original rows, not clones, whose column 105 key equals assKeyCode exactly,
	 * taking only the first contiguous run, so rows must be sorted by key as combine does.
	 */
	public static BalanceSubjAssBSVO[] getBlnVOsByQryVOs(
						String assKeyCode,
						BalanceSubjAssBSVO[] retvos)
						throws Exception
	{
		if(retvos==null||retvos.length==0)
			return null;

		if(assKeyCode==null)return null;
		
		BalanceSubjAssBSVO[] rstBVOs=null;
		Vector v=new Vector();

		if(assKeyCode==null)
			throw new Exception(
				nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002GL502",
				"UPP2002GL502-000133")
			);
		boolean blIsAsbjMtch=false;
		for(int i=0;i<retvos.length;i++){
			String tempAssKeyCode=retvos[i].getValue(105).toString();

			if(assKeyCode.equals(tempAssKeyCode))
			{
				if(!blIsAsbjMtch)blIsAsbjMtch=true;
				v.addElement(retvos[i]);
			}
			else{if(blIsAsbjMtch) break;}
		}

		if(v.size()>0){
			rstBVOs=new BalanceSubjAssBSVO[v.size()];
			v.copyInto(rstBVOs);
		}

		return rstBVOs;
	}

	/**
	 * Adds a key each time it differs from the previous row's key, giving one entry per run; rows
	 * keyed A, A, B, A yield [A, B, A], so input should be sorted first. The first comparison is
	 * against null, so the first row's key is always added.
	 */
	public static Vector getEfficiencyPagesKeys(BalanceSubjAssBSVO[] vos)
								throws Exception
	{
		if(vos==null||vos.length==0)
			return null;

		Vector vPageKeys=new Vector();
		String tempKey=null;

		for(int i=0;i<vos.length;i++)
		{
			BalanceSubjAssBSVO assBSVO=vos[i];
			String code=(String)assBSVO.getValue(105);
			if(!code.equals(tempKey))
			{
				tempKey=code;
				vPageKeys.addElement(tempKey);
			}
		}
		return vPageKeys;
	}
	
	/**
	 * Copies head objects in their original order into an array sized by
	 * GlQueryVOAssTool.getCountHeadElem.
	 */
	public static GLQueryObj[] getHeadQryObj(GLQueryObj[] objs)
	{
		int iQuetity=0;
		iQuetity=GlQueryVOAssTool.getCountHeadElem(objs);
		
		GLQueryObj[] tempObjs=new GLQueryObj[iQuetity];
		int iCounter=0;

		for(int i=0;i<objs.length;i++){
				GLQueryObj obj=objs[i];
				if(obj.getHeadEle()){
					tempObjs[iCounter]=obj;
					iCounter++;
				}
		}
		return tempObjs;
	}	
	/**
	 * Builds the column 105 key for one row. The account code (column 45) always comes first when
	 * an account-type object is present, then ":" and one part per other object, in objs order.
	 * Example: account 1002 with a part "pkdept&D01" gives "1002:pkdept&D01". Without an account,
	 * the leading ":" is dropped. Without head objects every row has the key "" (one page).
	 */
	public static String getCharacterCode(BalanceSubjAssBSVO vo,
									GLQueryObj[] objs,
									String pk_corp)
									throws Exception
	{
		if(objs==null||objs.length==0)
			return "";

		int iQuetity=0;
		iQuetity=objs.length;

		// Column 0 holds the row's assist AssVO array, searched for every key part.
		AssVO[] assvos=(AssVO[])vo.getValue(0);
		String pk_bdinfo=null;
		AssVO tempassvo=null;
		String tempAssCode=null;
		String tempAssCodeAll="";
		String pk_accsubj=null;
		String nameChckTy="";

		for(int i=0;i<iQuetity;i++)
		{
			GLQueryObj obj=objs[i];
			if(!obj.getType().equals(
				nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"20023030",
					"UPP20023030-000031")
			))
			{
				// Objects whose type ends with the GlPubLangConstant string add one part per
				// attribute value; all other non-account objects add one part, taken from the
				// check type of their first value-range entry.
				if(!obj.getType().endsWith(GlPubLangConstant.get$_2002GL57_UPP2002gl57_000000())){

				pk_bdinfo=obj.getValueRange()[0].getPk_Checktype();
				tempAssCode=getHeadAssCharCode(assvos,pk_bdinfo);
				tempAssCodeAll=tempAssCodeAll+":"+tempAssCode;
				
				}else{
	
				for(int j=0;j<obj.getAttrsValues().length;j++)
				{
					pk_bdinfo=obj.getAttrsValues()[j].getAttrBdpk();
					if(pk_bdinfo!=null)
					{
						tempAssCode=getHeadAssCharCode(assvos,pk_bdinfo);
						tempAssCodeAll=tempAssCodeAll+":"+tempAssCode;
					}
					else{
						// Attributes without a base-document pk are matched by the text
						// "name(type)" against check type names, and that name, not a pk, goes
						// before the '&'.
						nameChckTy=obj.getAttrsValues()[j].getName()+"("+obj.getType()+")";
						tempassvo=getAssVOByName_ChckTy(assvos,nameChckTy);
						tempAssCode=tempassvo.getChecktypename()+"&"+tempassvo.getCheckvaluecode();
						
						tempAssCodeAll=tempAssCodeAll+":"+tempAssCode;
					}
				}
				}
			}
			else
			{
				// The account object adds no part here; it is only remembered and prefixed after
				// the loop, so its position in objs never matters.
				pk_accsubj=(String)vo.getValue(45);
			}
		}
		
		if(pk_accsubj!=null)
		{
			tempAssCodeAll=pk_accsubj+tempAssCodeAll;
		}
		else
		{
			// When objs is not empty and holds no account object, at least one part was added, so
			// removing the first character only drops the leading ':'.
			tempAssCodeAll=tempAssCodeAll.substring(1,tempAssCodeAll.length());
		}
		
		return tempAssCodeAll;
}

	/**
	 * Linear search returning the first AssVO whose check type name equals name_CheckType, or
	 * null.
	 */
	public static AssVO getAssVOByName_ChckTy(AssVO[] assvos, String name_CheckType)
	{
		for(int i=0;i<assvos.length;i++)
		{
			if(assvos[i].getChecktypename()!=null&&assvos[i].getChecktypename().equals(name_CheckType))
				return assvos[i];
		}
		return null;
	}
	/**
	 * Produces a key part in the form "pk_checktype&checkvaluecode" for the row's AssVO whose
	 * check type matches pk_bdinfo.
	 */
	public static String getHeadAssCharCode(AssVO[] assvos,String pk_bdinfo){
		AssVO tempassvo=GlAssVOTools.getAssVOByPk_ChckTy(assvos,pk_bdinfo);
		return tempassvo.getPk_Checktype()+"&"+tempassvo.getCheckvaluecode();		
	}

	/**
	 * Overwrites column 105 on every row in place; the head objects are picked once and reused for
	 * each row.
	 */
	public static void spLyCharacterCode(
									GLQueryObj[] objs,
									BalanceSubjAssBSVO[] vos ,
									String pk_corp)
									throws Exception{
	GLQueryObj[] tempQryObj=AssBlcResultGetter.getHeadQryObj(objs);
	if(vos==null||vos.length==0)return ;
	
	for(int i=0;i<vos.length;i++)
	{
		BalanceSubjAssBSVO assBSVO=vos[i];
		String chrtrCode=AssBlcResultGetter.getCharacterCode(assBSVO,tempQryObj,pk_corp);
		assBSVO.setValue(105,chrtrCode);
	}
	return ;
}
/**
 * Keeps clones of the rows whose account pk in column 42 matches the query's account pks and whose
 * assist values pass GlAssVOTools.isAssVOsSuplyedAssVOs against the query's AssVOs. It scans every
 * row, unlike the overload below, and throws when the query has no AssVOs.
 */
public static BalanceSubjAssBSVO[] getBalanceVOsByQueryvo(
					GlQueryVO queryvo,
					BalanceSubjAssBSVO[] retvos)
					throws Exception
{
	if(retvos==null||retvos.length==0)
		return null;

	if(queryvo==null)return null;
	
	BalanceSubjAssBSVO[] rstBVOs=null;
	Vector v=new Vector();
	if(queryvo.getAssVos()==null||queryvo.getAssVos().length==0)
		throw new Exception(
			nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002GL502",
			"UPP2002GL502-000133")
		);
	AssVO[] assvos=queryvo.getAssVos();

	for(int i=0;i<retvos.length;i++)
	{
		String pk_SubjRet=retvos[i].getValue(42).toString();
		if(GLAccsubjToolIgnoreDataSource.isAccsubjMatch(pk_SubjRet,queryvo.getPk_accsubj()))
		{
			AssVO[] aryAssvoRet=(AssVO[])retvos[i].getValue(0);
			if(GlAssVOTools.isAssVOsSuplyedAssVOs(aryAssvoRet,assvos))	
				v.addElement(retvos[i].clone());
		}
	}

	if(v.size()>0){
		rstBVOs=new BalanceSubjAssBSVO[v.size()];
		v.copyInto(rstBVOs);

	}
	return rstBVOs;
}

/**
 * Same test as getBalanceVOsByQueryvo, but only against the first account pk, and it stops after
 * the first contiguous run of account matches, so rows must be grouped by account.
 */
public static BalanceSubjAssBSVO[] getBlnVOsByQryVOs(
						GlQueryVO queryvo,
						BalanceSubjAssBSVO[] retvos)
						throws Exception
{
	if(retvos==null||retvos.length==0)
		return null;

	if(queryvo==null)return null;
	
	BalanceSubjAssBSVO[] rstBVOs=null;
	Vector v=new Vector();
	if(queryvo.getAssVos()==null||queryvo.getAssVos().length==0)
		throw new Exception(
			nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002GL502",
			"UPP2002GL502-000133")
		);
	boolean blIsAsbjMtch=false;
	for(int i=0;i<retvos.length;i++)
	{
		String pk_SubjRet=retvos[i].getValue(42).toString();
		if(GLAccsubjToolIgnoreDataSource.isAccsubjMatch(pk_SubjRet,queryvo.getPk_accsubj()[0]))
		{
			if(!blIsAsbjMtch)blIsAsbjMtch=true;
			AssVO[] aryAssvoRet=(AssVO[])retvos[i].getValue(0);
			if(GlAssVOTools.isAssVOsSuplyedAssVOs(aryAssvoRet,queryvo.getAssVos()))	
				v.addElement(retvos[i].clone());
		}
		else{if(blIsAsbjMtch) break;}
	}

	if(v.size()>0){
		rstBVOs=new BalanceSubjAssBSVO[v.size()];
		v.copyInto(rstBVOs);
	}
	return rstBVOs;
}

	/**
	 * Clears each row's user data, then sorts the same row objects by column 105 through
	 * CDataSource.sortVector and returns them in a new array. Returns null on empty input.
	 */
	public static BalanceSubjAssBSVO[] combine(BalanceSubjAssBSVO[] vos) throws Exception
	{
		if(vos==null||vos.length==0) return null;
		int[] intSortIndex = null;
		int intSumLimit = 0;
		intSortIndex =new int[]{105};
		CGenTool genTool = new CGenTool();
		genTool.setLimitSumGen(intSumLimit);
		genTool.setSortIndex(intSortIndex);

		Vector vecVos = new Vector();
		for (int i = 0; i < vos.length; i++) {
			vos[i].setUserData(null);
			vecVos.addElement(vos[i]);
		}
		CDataSource.sortVector(vecVos, genTool, false);
		BalanceSubjAssBSVO[] VOs = new BalanceSubjAssBSVO[vecVos.size()];
		vecVos.copyInto(VOs);
		return VOs;
	}

}
