/*
 * Measures hierarchical code strings by the character count of each level in m_iLevel, which is 3,
 * 2 and 2 unless setAssCodeLevel replaces it, so 0010203 has three levels. CAssGenTool calls it
 * for each AssVO code to cut the code down to a level, count its levels, and find the first level
 * at which two codes differ.
 */
package nc.ui.gl.asscompute;

import nc.vo.glcom.inteltool.IGenToolElement;

public class CAssGenToolElement  implements IGenToolElement {
	    //辅助核算编码位数数组
        int m_iLevel[]={3,2,2};
    
        public CAssGenToolElement(){
        	
        }

        //获取某个key在某个GenToolElement中属于第Gen代，
        //获取key
        public Object getKeysAccordingGens(Object vo, int iGen)
                        throws Exception {
        		if (vo == null) {
        			return null;
        		}
                String str1= (String)vo;
                
                int iLength=0;
                
                for(int i = 0; i < iGen && i < m_iLevel.length;i++){
                        iLength+=m_iLevel[i];
                        // Stops early when the code ends on a level boundary: 001 asked for 3
                        // levels returns 001, while 0010203 asked for 2 returns 00102.
                        if (str1.length() == iLength){break;}
                }
                
                str1=str1.substring(0,iLength);
                return str1;
        }

        //由于把每级的层号当作一级,所以不管有没有下级都可以%10,这样获取父结点代!
        public int getPreGen(int iCurrentGen){
                return iCurrentGen-1;
        }

        //是否是拥有相同父代的Gen1,Gen2
        public int getSimilarGen(Object objSimilar1, Object objSimilar2)
                        throws Exception {
        	
                  String str1= (String)objSimilar1;
                  String str2= (String)objSimilar2;
                  
                  if (str1 == null ||str2 == null){
                  	return 0;
                 }

                if (objSimilar1.equals(objSimilar2)){
                            return 0;
                }
                
                int iLength=0;
                
                for(int i=0;i <m_iLevel.length;i++){
                        iLength+=m_iLevel[i];
                        try{
                        	// The prefix comes from str2; when str2 is too short for this level,
                        	// the substring throws and the level is returned, so 00101 and 00102
                        	// give 1.
                        	if (!(str1.startsWith(str2.substring(0,iLength))))
                        		return i;
                        }catch(StringIndexOutOfBoundsException  e) {
                        	return i;
                        }
                }
                // Equal codes, a null code, and codes that differ in the first level all give 0.
                return 0;
        }

        //每个key有几代
        public int getSumGen(Object objSumed) throws Exception {
                String str1= (String)objSumed;
                
                int iLength=0;
                int i= 0;
                for(i=0;i <m_iLevel.length;i++){
                        iLength+=m_iLevel[i];
                        // Counts complete levels: 00102 gives 2 and 0010 gives 1.
                        if (str1.length()<iLength)
                                return i;
                }
                return i;
        }

        //设置辅助核算编码级次
        public void setAssCodeLevel(int [] iLevels){
        	m_iLevel = iLevels;
        }
}
