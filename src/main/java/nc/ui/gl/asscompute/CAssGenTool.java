/*
 * Treats an AssVO array as one hierarchical key and expresses positions in it as an item index
 * times m_GenRatio plus a level within that item's check value code. The string work for each item
 * goes to a single shared CAssGenToolElement, whose level scheme is set through setAssCodeScheme.
 * setAssLen must equal the number of levels in that scheme, because getSumGen treats that count as
 * a fully coded item and getPreGen uses it to step back into the previous item.
 */
package nc.ui.gl.asscompute;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.inteltool.IGenToolElement;
import nc.vo.glcom.sorttool.CVoSortTool;

//辅助核算代码生成规则
public class CAssGenTool extends CVoSortTool implements IGenToolElement {
	
				private int m_GenRatio = 10;
				private int [] m_SpecialToolKey = null;
				
				private int assLen = 0;
				
				private CAssGenToolElement genElement = null;
				
			/**
			 * CAssGenTool 构造子注解。
			 */
			public CAssGenTool(){
				super();
			}
			
			public IGenToolElement getGenToolElement(Object objKey){
				//多个key对应一个GenToolElement，暂没做
				if (genElement == null){
					genElement = new CAssGenToolElement();
				}
				return genElement;
			}
			
			/**
			 * Changes the given array in place and returns it: with scheme 3,2,2 and iGen 22, item
			 * 1 keeps two levels of its code (0010203 becomes 00102), and every later item loses
			 * both its code and its check type.
			 */
			public Object getKeysAccordingGens(Object vo, int iGen) throws Exception
			{	
				if (vo == null){
					return vo;
				}
				
				AssVO [] vos = (AssVO [])vo; 
				int i = iGen/m_GenRatio;			//数组中的辅助项位置
				int iMod = iGen % m_GenRatio;		//数组中具体基础档案长度
				
				if (iMod > 0) {
					for (int k = i - 1; k < vos.length && k >= 0; k ++) {
						if (vos[k] != null) {
							Object strKey = getGenToolElement(null).getKeysAccordingGens(vos[k].getCheckvaluecode(), iMod);
							vos[k].setCheckvaluecode(strKey == null ? "" : strKey.toString());							
						} 
					}	
				}else{
					// When the level is 0, item i-1 and the items after it lose only their codes
					// and keep their check types.
					vos[i-1].setCheckvaluecode(null);
				}
				
				if ( i <= vos.length){
					for (int k = i; k < vos.length && k 
							>= 0; k ++) {
						if (vos[k] != null) {
							vos[k].setCheckvaluecode(null);
							if (iMod != 0) {
								vos[k].setPk_Checktype(null);
							}else {
								if (k - 1 > 0) {
									vos [k  -1].setCheckvaluecode(null);
								}
							}
						}
					}	
				}
				
				return vos;
			}
			
			/**
			 * For 23 this gives 22; for 20 with assLen 3 it gives 13, the last level of the
			 * previous item.
			 */
			public int getPreGen(int iCurrentGen){		
				int i = iCurrentGen /m_GenRatio;
				int mode = iCurrentGen % m_GenRatio;
						
				if (mode == 0){
					return (i - 1)*m_GenRatio + assLen;
				}else{
					return iCurrentGen - 1;
				}
			}

			
			// vo和vos[i]比较
			public int getSimilarGen(Object x1, Object x2) throws Exception {
				if (x1 == null && x2 == null) {
					return 0;
				}
				else if (x1 == null) {
					return 0;
				}
				else if (x2 == null) {
					return 0;
				}
				AssVO [] vos1 = (AssVO [])x1;
				AssVO [] vos2 = (AssVO [])x2;
				
				int i = 0;
				for (; i < vos1.length; i ++) {
					AssVO voTemp1 = vos1[i];
					AssVO voTemp2;
					try {
						voTemp2 = vos2[i];
					}catch(Exception ex) {
						// When vos2 is shorter than vos1, the first missing position is where the
						// two part.
						return i * m_GenRatio;
					}
					
					if (voTemp1 == null || voTemp2 == null) {
						if (voTemp1 == voTemp2) {
							continue;
						}
						return i * m_GenRatio;
					}
					int iResult = 0;
					String type1 = voTemp1.getPk_Checktype();
					String type2 = voTemp2.getPk_Checktype();
					if (type1 == null) {
						if (type2 == null) {
							iResult = 0;
						}else {
							iResult = -1;
						}
					}else {
						if (type2 == null) {
							iResult = 1;
						}else {
							iResult = voTemp1.getPk_Checktype().compareTo(voTemp2.getPk_Checktype());		
						}
					}
					if (iResult != 0) {
						return i * m_GenRatio;
					}
						
					String str1 = voTemp1.getCheckvaluecode();
					String str2 = voTemp2.getCheckvaluecode();
					if (str1 == null) {
						if (str2 == null) {
							iResult = 0;
						}else {
							iResult = -1;
						}	
					}else {
						if (str2 == null) {
							iResult = 1;
						}else {
							iResult = str1.compareTo(str2);
						}	
					}
					
					if (iResult != 0) {
						// With the same check type but different codes, the level where the codes
						// part is added, so 00101 against 00102 at index 1 with scheme 3,2,2 gives
						// 11.
						int iSmallGen = getGenToolElement(null).getSimilarGen(voTemp1.getCheckvaluecode(), voTemp2.getCheckvaluecode());					
						return i * m_GenRatio +  iSmallGen;
					}
				}
				if (vos2.length > i){
					return (i * m_GenRatio);
				}	
				// Identical arrays also give 0, as do arrays that differ in the check type of item
				// 0.
				return 0;
			}

			// return Gen's index
			public int getSumGen(Object objSumed) throws Exception {
				AssVO [] vos = (AssVO [])objSumed;
				int i = 0;
				// Returns at the first null item or the first code with fewer than assLen levels;
				// with assLen 3, a full first item and a second item coded 001 give 11.
				for(; i < vos.length; i ++) {
					if (vos[i] == null) {
						return i * m_GenRatio;
					}
					int smallGen = getGenToolElement(null).getSumGen(vos[i].getCheckvaluecode()); 
					if (smallGen != assLen) {
						return i * m_GenRatio + smallGen;
					}
				}
				return i * m_GenRatio + assLen;
			}
			
			public void setAssCodeScheme(int [] scheme){
				((CAssGenToolElement)this.getGenToolElement(null)).setAssCodeLevel(scheme);
			}
			
			public void setAssLen(int p_len) {
				this.assLen = p_len;
			}
			
			public void setSpecialToolKey(int [] iSpecialKey){
				m_SpecialToolKey = iSpecialKey;
			}
}
