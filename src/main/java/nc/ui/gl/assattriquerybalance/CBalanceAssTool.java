/*
 * Fills auxiliary accounting code slots on balance rows, and expands an auxiliary accounting value
 * into records for its lower-level base documents. buildAssInnerCode first has AssCodeConstructor
 * build the codes on the rows. It then copies the inner code and check type code of up to nine
 * auxiliary entries into fixed value slots of each row. The two Tackle methods share one lookup
 * through getallSubLevelBasedoc and differ only in whether the passed value is appended after its
 * lower-level records.
 */
package nc.ui.gl.assattriquerybalance;

import nc.vo.bd.access.BddataVO;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.gl.detailbooks.CAssTool;
import nc.vo.glcom.ass.AssCodeConstructor;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glpub.IVoAccess;

public class CBalanceAssTool extends CAssTool {
	/**
	 * After constructAttrAssCode runs, each row's slot 0 must hold an AssVO array. Entry k's inner
	 * code and check type code go into a fixed pair of slots for position k. Positions beyond the
	 * array's length or beyond the ninth entry are left untouched. A null or blank inner code is
	 * written as the literal text "null", not as a null value. A null row array returns at once
	 * with no work.
	 */
	public static void buildAssInnerCode(BalanceSubjAssBSVO[] vos, String pk_corp, int assKey) throws Exception{
		
		if(vos == null){
			
			return;
			
		}
		
		AssCodeConstructor tool = new AssCodeConstructor();
		
		tool.constructAttrAssCode(pk_corp, (IVoAccess[]) vos, assKey);
		
		for(int i=0;i<vos.length;i++){
			
			AssVO[] ass = (AssVO[])vos[i].getValue(0);
			
			if(ass.length > 0){
				
			vos[i].setValue(80, ass[0].getInnerCode() != null && ass[0].getInnerCode().trim().length() != 0 ? ass[0].getInnerCode() : "null");
				
				vos[i].setValue(85, ass[0].getChecktypecode());
				
			}
			
			if(ass.length > 1){
				
				vos[i].setValue(81, ass[1].getInnerCode() != null && ass[1].getInnerCode().trim().length() != 0 ? ass[1].getInnerCode() : "null");
				
				vos[i].setValue(86, ass[1].getChecktypecode());
				
			}
			
			if(ass.length > 2){
				
				vos[i].setValue(82, ass[2].getInnerCode() != null && ass[2].getInnerCode().trim().length() != 0 ? ass[2].getInnerCode() : "null");
				
				vos[i].setValue(87, ass[2].getChecktypecode());
				
			}
			
			if(ass.length > 3){
				
				vos[i].setValue(83, ass[3].getInnerCode() != null && ass[3].getInnerCode().trim().length() != 0 ? ass[3].getInnerCode() : "null");
				
				vos[i].setValue(78, ass[3].getChecktypecode());
				
			}
			
			if(ass.length > 4){
				
				vos[i].setValue(79, ass[4].getInnerCode() != null && ass[4].getInnerCode().trim().length() != 0 ? ass[4].getInnerCode() : "null");
				
				vos[i].setValue(93, ass[4].getChecktypecode());
				
			}
			
			if(ass.length > 5){
				
				vos[i].setValue(88, ass[5].getInnerCode() != null && ass[5].getInnerCode().trim().length() != 0 ? ass[5].getInnerCode() : "null");
				
				vos[i].setValue(94, ass[5].getChecktypecode());
				
			}
			
			if(ass.length > 6){
				
				vos[i].setValue(89, ass[6].getInnerCode() != null && ass[6].getInnerCode().trim().length() != 0 ? ass[6].getInnerCode() : "null");
				
				vos[i].setValue(95, ass[6].getChecktypecode());
				
			}
			
			if(ass.length > 7){
				
				vos[i].setValue(91, ass[7].getInnerCode() != null && ass[7].getInnerCode().trim().length() != 0 ? ass[7].getInnerCode() : "null");
				
				vos[i].setValue(96, ass[7].getChecktypecode());
				
			}
			
			if(ass.length > 8){
				
				vos[i].setValue(92, ass[8].getInnerCode() != null && ass[8].getInnerCode().trim().length() != 0 ? ass[8].getInnerCode() : "null");
				
				vos[i].setValue(97, ass[8].getChecktypecode());
				
			}
			
		}
		
	}
	/**
	 * 
	 * @param oldAssVO 需要进行递归查询的辅助核算
	 * @return 所有下级档案加上传入的辅助核算本身（位于末尾）
	 * @throws Exception 
	 */
	public static AssVO[] getMeAndSubDocsTackle(
			AssVO oldAssVO, String pk_corp) throws Exception {
		// A null input gives null, and a null or blank check value gives an empty array. Otherwise
		// the result holds one new AssVO per lower-level document, followed by the passed object
		// itself at the last index. For example, three lower-level documents give an array of
		// length four with oldAssVO at index 3. The clone is only read; the original object is
		// what gets appended.
		if(oldAssVO != null){
			
			AssVO newAssVO = (AssVO)oldAssVO.clone();
			
			AssVO[] AssVOs = null;
			
			AssCodeConstructor constructor = new AssCodeConstructor();
			
			String pk_checkType = newAssVO.getPk_Checktype(); //档案类型
			
			String pk_checkValue = newAssVO.getPk_Checkvalue(); //档案主键		
			
			BddataVO[] bdData = null;
			
			if(pk_checkValue == null
					|| pk_checkValue.trim().equals("")) {
				
				AssVOs  = new AssVO[0];
				
				return AssVOs;				
				
			}else{
				
				bdData = constructor.getallSubLevelBasedoc(pk_corp, pk_checkType, pk_checkValue);
				
				if(bdData == null
						|| bdData.length == 0){
				
					AssVOs  = new AssVO[1];
					
					AssVOs[0] = oldAssVO;
					
				}else{
					
					AssVOs  = new AssVO[bdData.length + 1];
					
				}
				
				// The loop guard tolerates a null lookup result, in which case the single-element
				// array holding oldAssVO is returned unchanged.
				for(int k=0;bdData != null && k< bdData.length;k++){
				
					AssVOs[k] = new AssVO();
					
					AssVOs[k].setPk_Checktype(pk_checkType);
					
					AssVOs[k].setPk_Checkvalue(bdData[k].getPk());	
					
					AssVOs[k].setCheckvaluecode(bdData[k].getCode());	
					
					AssVOs[k].setCheckvaluename(bdData[k].getName());	
					
				}
				
				if(bdData != null){
					
					AssVOs[bdData.length] = oldAssVO;
					
				}
				
				return AssVOs;
				
			}	
			
		}
		
		return null;
		
	}
	
	public static AssVO[] getSubDocsTackle(
			AssVO oldAssVO, String pk_corp) throws Exception {
		// Same lookup as getMeAndSubDocsTackle, but the passed value is not included. No
		// lower-level documents yields an empty array, while a null input still yields null.
		if(oldAssVO != null){
			
			AssVO newAssVO = (AssVO)oldAssVO.clone();
			
			AssVO[] AssVOs = null;
			
			AssCodeConstructor constructor = new AssCodeConstructor();
			
			String pk_checkType = newAssVO.getPk_Checktype(); //档案类型
			
			String pk_checkValue = newAssVO.getPk_Checkvalue(); //档案主键		
			
			BddataVO[] bdData = null;
			
			if(pk_checkValue == null
					|| pk_checkValue.trim().equals("")) {
				
				AssVOs  = new AssVO[0];
				
				return AssVOs;				
				
			}else{
				
				bdData = constructor.getallSubLevelBasedoc(pk_corp, pk_checkType, pk_checkValue);
				
				if(bdData == null
						|| bdData.length == 0){
				
					AssVOs  = new AssVO[0];
					
				}else{
					
					AssVOs  = new AssVO[bdData.length];
					
				}
				
				for(int k=0;bdData != null && k< bdData.length;k++){
				
					AssVOs[k] = new AssVO();
					
					AssVOs[k].setPk_Checktype(pk_checkType);
					
					AssVOs[k].setPk_Checkvalue(bdData[k].getPk());	
					
					AssVOs[k].setCheckvaluecode(bdData[k].getCode());	
					
					AssVOs[k].setCheckvaluename(bdData[k].getName());	
					
				}
				
				return AssVOs;
				
			}	
			
		}
		
		return null;
		
	}
}
