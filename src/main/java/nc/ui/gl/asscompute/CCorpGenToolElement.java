/*
 * Applies the same level arithmetic as CAssGenToolElement to corporation codes, whose levels
 * default to five of 2 characters each and can be replaced through setCorpScheme. It cuts a code
 * down to a level, counts a code's levels, and finds the level at which two codes part.
 */
package nc.ui.gl.asscompute;

import nc.vo.glcom.inteltool.IGenToolElement;

//公司代码生成规则
public class CCorpGenToolElement  implements IGenToolElement {
	//公司位数数组
    int m_iLevel[] = {2,2,2,2,2};
    
    //构造子
    public CCorpGenToolElement(){
    	
    }

    //获取某个key在某个GenToolElement中属于第Gen代，
    public Object getKeysAccordingGens(Object vo, int iGen)
                    throws Exception {
            String str1= (String)vo;
            int iLength=0;
            for(int i=0;i < iGen && i < m_iLevel.length;i++){
                    iLength+=m_iLevel[i];
                    // 010203 asked for 2 levels returns 0102; a code ending on a level boundary
                    // stops the sum early.
                    if (str1.length()==iLength){break;}
            }
            str1=str1.substring(0,iLength);
            return str1;
    }

    //InfoVO的父代
    public int getPreGen(int iCurrentGen){
            return iCurrentGen-1;
    }

    //是否是拥有相同父代的Gen1,Gen2
    public int getSimilarGen(Object objSimilar1, Object objSimilar2)
                    throws Exception {
              String str1= (String)objSimilar1;
              String str2= (String)objSimilar2;

            if (objSimilar1.equals(objSimilar2)){
                        return 0;
            }
            int iLength=0;
            for(int i = 0; i < m_iLevel.length; i++){
                    iLength+=m_iLevel[i];
                        try{
                        	// The prefix is cut from the longer code and tested against the
                        	// shorter one; when it runs past the longer code, the substring throws
                        	// and that level is returned.
                        	if (str1.length() < str2.length()){
                        		if (str1.startsWith(str2.substring(0,iLength))){
                        			continue;
                        		}else{
                        			return i;
                        		}
                        	}else{
                        		// 01 against 0102 gives 1, and 0102 against 010305 also gives 1.
                        		if (str2.startsWith(str1.substring(0,iLength))){
                        			continue;
                        		}else{
                        			return i;
                        		}
                        	}
                        }catch(StringIndexOutOfBoundsException  e) {
                        	return i;
                        }
            }
            return 0;
    }

    public int getSumGen(Object objSumed) throws Exception {
            String str1= (String)objSumed;
            
            int iLength=0;
            int i= 0;
            for(i=0; i < m_iLevel.length;i++){
                    iLength+=m_iLevel[i];
                    // Counts complete levels: 010203 gives 3, and so does 0102030.
                    if (str1.length() < iLength){
                            return i;
                    }
            }
            return i;
    }
    
    //设置公司编码级次
    public void setCorpScheme(int [] scheme) {
    	m_iLevel = scheme;
    }
}
