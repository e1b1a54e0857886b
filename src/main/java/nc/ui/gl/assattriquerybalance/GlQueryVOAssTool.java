/*
 * Builds general-ledger query objects (GlQueryVO) for multi-page balance queries over subjects,
 * auxiliary accounting items and document attributes. Each query row (GLQueryObj) holds a value
 * range. getPages multiplies the range sizes into a page count, and getLocation decodes a page
 * number into one position per row. The location-taking getSubjInfoFromQryObjs and
 * getAssInfoFromQryObjs turn those positions into the subject and auxiliary conditions of a single
 * page, which are set on a clone of the original query. getPages rewrites the rows' value ranges
 * in place, merging a non-head row into one comma-joined AssVO, so positions must come from
 * getLocation on the same rows. getTopAssInfoFromQryObjs and getSubjInfoFromQryObjs split those
 * joined strings back apart.
 */
package nc.ui.gl.assattriquerybalance;

import java.awt.Container;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.b02.BdinfoBO_Client;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.lang.GlPubLangConstant;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.IBDAccessor;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.datacache.BDInfoDataCache;
import nc.vo.gl.glreporttools.GlAssVOTools;
import nc.vo.glcom.ass.AssAccessorManager;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.AssAttriVODealTool;
import nc.vo.glcom.balance.AttrsValueVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * 自定义辅助核算和单据属性多页查询工具类
 */
public class GlQueryVOAssTool {

	/**
	 * Shared by every caller of this class; only getHasLevelAttrPosFromQryObj uses it, to get
	 * accessors that report whether an archive has levels.
	 */
	private static AssAccessorManager accessorManager = new AssAccessorManager();
	
    /**
     * 根据结构数组 rangevos 中是否单值来提取其他信息，保存到新的GLQuery查询对象中返回，用于生成多页查询中的单页查询结果。
     * @param parent
     * @param oriQryVO
     * @param assCodes  定位辅助核算科目基准单据列表：辅助核算科目编码 [bdpk,code1,code2...] or 辅助核算科目编码 或包含自由辅助核算类型编码List
     *        如：[corpDocF9ZX,01db,P1]
     * @return
     */
    public static GlQueryVO getGlQueryVOMultiPage(
             Container parent, 
             GlQueryVO oriQryVO, 
             String assCodes) 
                       throws Exception{
        
        String pk_glorgbook = oriQryVO.getBaseGlOrgBook();
        String pk_corp = null;
        // If the corp lookup throws, the trace is printed and pk_corp stays null, and the accessor
        // lookups further down receive that null.
        try{
            pk_corp = BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
        }catch(Exception ex){
            ex.printStackTrace();
        }
     
        // Subject conditions are written on this copy. Auxiliary values are edited in the array
        // returned by oriQryVO.getAssVos(), and that same array is handed to the copy at the end.
        GlQueryVO newQryVO  = (GlQueryVO)oriQryVO.clone();
        
        // Parses the locator text, e.g. the form [corpDocF9ZX,01db,P1] from the method comment,
        // into one AssVO per entry.
        AssVO[] assvos = GlAssVOTools.getAssVOFromStr4AttrQry(assCodes);

        // A first entry with no check type carries a subject code rather than an auxiliary value,
        // so it is resolved to a subject and then removed from the list.
        if(assvos[0].getPk_Checktype()==null){
            //第一个得单据第一行是辅助核算科目编码
            String subCode=assvos[0].getCheckvaluecode();
            AccsubjVO subj;
          	// With subject versioning on, the code is resolved against the version year and period
          	// of the query, because the same code may map to a different subject in another
          	// version.
          	if(!oriQryVO.isUseSubjVersion()){
				subj = AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_glorgbook, subCode);
          	}else{
          		subj = AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_glorgbook, subCode, 
          				oriQryVO.getSubjVersionYear(), oriQryVO.getSubjVerisonPeriod());
          	}
            String pk_subj = subj == null ? null : subj.getPk_accsubj();
          	
            // An unknown subject code aborts the whole page with a localized message built around
            // that code.
            if (pk_subj == null){
                throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000134")
                				+subCode
                				+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000135")
                				);
            }else{
                //设置科目条件
                newQryVO.setSubjCodes(new String[]{subCode});
                newQryVO.setPk_accsubj(new String[]{pk_subj}) ;
            }
                   
            // Drops the subject entry. If it was the only entry, assvos becomes null and the
            // matching loop below does not run.
            if(assvos.length>1){
                AssVO[] tempassvos = new AssVO[assvos.length-1];
                for(int i=0;i<tempassvos.length;i++)
                    tempassvos[i]=assvos[i+1];
                assvos = tempassvos;
            }else{
                assvos = null;
            }
        }
        
        // For each located auxiliary value, the loop scans the query's own auxiliary rows for the
        // row with the same type and fills in that row's value.
        for(int i=0;assvos!=null && i<assvos.length;i++){
            AssVO assVO = assvos[i];//由辅助核算基准单据空间构造来的新对象
            // Reads the array again on every pass, so edits made for earlier located values stay
            // visible.
            AssVO[] qryAssvos= oriQryVO.getAssVos();//被复制对象中，科目挂接的结构对象，即原来查询条件中的辅助核算结构对象
            for(int j=0;j<qryAssvos.length;j++){
                //辅助核算类参照
                if(!qryAssvos[j].getPk_Checktype().equals("null")){
                    // The code is copied first. If it is blank or the text "null", the row's pk
                    // and name are cleared and the scan stops for this located value.
                    if(assVO.getPk_Checktype().equals(qryAssvos[j].getPk_Checktype())){
                        //直接记录当前结构，用其来对比
                        qryAssvos[j].setCheckvaluecode(assvos[i].getCheckvaluecode());
                        
                        // The accessor is obtained before the code is validated. It is only used
                        // after a valid code has been confirmed.
                        IBDAccessor accessor = AccessorManager.getAccessor(assVO.getPk_Checktype(), pk_corp);
            			if(assVO.getCheckvaluecode()==null || assVO.getCheckvaluecode().trim().length()<=0 || assVO.getCheckvaluecode().trim().equals("null")){
            				//不正确的档案编码,此处应该不会发生
            				qryAssvos[j].setPk_Checkvalue(null);
            				qryAssvos[j].setCheckvaluename(null);    
            				break;
            			}
            			// Resolves the code to an archive record, which supplies the pk and name
            			// written below.
            			BddataVO bdDataVO = accessor.getDocByCode(assVO.getCheckvaluecode());
            			// A code with no record shows an error dialog naming the archive and the
            			// code, then throws. The archive name comes from the book stored in
            			// ClientEnvironment, not from this query's book.
            			if(bdDataVO==null){
            				String str = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).m_pk_glorgbook;
            				String bdname =BDInfoDataCache.getInstance().
            				getBDNameByPK(assVO.getPk_Checktype(),str).getBdname();
            				String strMessage = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000136")
									+bdname
									+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000137")
									+assVO.getCheckvaluecode()
									+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000138")
									;
            				MessageDialog.showErrorDlg(parent, "", strMessage);
            				throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000139")
													+assCodes
													+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000140")
											);
            			} 
            			String pk= bdDataVO.getPk();
            			String name =bdDataVO.getName();
            			                       
                        // Writes pk, name and code together so the row stays consistent. The break
                        // after them means only the first matching row gets this located value.
                        qryAssvos[j].setPk_Checkvalue(pk);
                        qryAssvos[j].setCheckvaluename(name);
                        qryAssvos[j].setCheckvaluecode(assVO.getCheckvaluecode());
                        break;
                    }
                }else{
                    //辅助核算项目参照的类型
                    if(assVO.getPk_Checktype().equals(qryAssvos[j].getChecktypename())){
                        //直接记录当前结构，用其来对比
                        qryAssvos[j].setCheckvaluename(assVO.getCheckvaluecode());
                        // Free items store the located code as both name and code. There is no
                        // break here, so every free-item row whose type name matches is filled.
                        qryAssvos[j].setCheckvaluecode(assVO.getCheckvaluecode());
                    }
                }
            }
        }          
        // The edited array goes onto the copy. This is the only place the auxiliary conditions of
        // the copy change.
        newQryVO.setAssVos(oriQryVO.getAssVos());
        
        return newQryVO;
    }
    
    /**
     * 根据oriQryVO 中的分页格式信息，查找对应页号的查询结构，保存到新的GLQuery查询对象中返回，用于生成多页查询中的单页查询结果。
     * @param oriQryVO
     * @param qryvo 提供分页的表式信息
     * @param iPageIndex 要提取的页号( >=0 )
     * @return 将一个GlQuery查询对象 oriQryVO中的查询条件，拷贝并设置成一个新的单页GLQuery查询对象返回。
     */
    public static GlQueryVO  getGlQueryVOMultiPage(
            GlQueryVO oriQryVO, 
            GlQueryVO qryvo, 
            int iPageIndex) {
        
        // The page copy starts from oriQryVO, but the row layout and values come from qryvo's
        // format rows.
        GlQueryVO newQryVO  = (GlQueryVO)oriQryVO.clone();
        
        /* 1.初始化查询分页信息,得出第i页的定位位置信息，
             即第i个科目值 整个科目条件中的压缩定位，与第j页  单据属性条件的定位值  */

        GLQueryObj[] qryObjs = qryvo.getFormatVO().getQryObjs();
        // Null when the page number is negative or not below the page count. The unchanged copy is
        // then returned.
        int[] locations = getLocation(iPageIndex,qryObjs);
        
        if(locations!=null){
	        //2.根据科目分组条件找分页信息，设置科目查询条件
	        String[][] subjInfo = getSubjInfoFromQryObjs(qryObjs,locations);
	        // Uses only the first subject row's value at this page's position. That value's
	        // comma-joined pks and codes become the subject condition.
	        newQryVO.setPk_accsubj(subjInfo[0]);
	        newQryVO.setSubjCodes(subjInfo[1]);
	
	        /* 3.根据非科目条件的定位信息，得出对应每页的辅助核算对象 AssVO 并设置 */
	        AssVO[] assInfo = null;
	        // On failure the page index is logged and assInfo stays null, so the copy ends up with
	        // no auxiliary conditions.
	        try{
	            assInfo = getAssInfoFromQryObjs(qryObjs,locations);
	        }catch(Exception e){
	            Logger.debug(" 方法 getGlQueryVOMultiPage出错，索引为： " +iPageIndex);
	            e.printStackTrace();
	        }
	
	        //4 设置含下级的辅助值上下级结构信息
	        int iLocation = -1;
	        // iLocation is advanced for every row, so it always equals i and indexes locations in
	        // step with qryObjs. Subject rows are skipped.
	        for(int i = 0 ; i< qryObjs.length;i++ ){
	            if(  qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031")) ){
	                iLocation++;
	                continue;
	            }else{
	                iLocation++;
	                // For include-subordinate rows, the value picked for this page is split into
	                // its comma parts and stored on qryvo's own row as its link object.
	                if(qryObjs[i].getIncludeSub()==true){
	                    //添加辅助核算上下级结构关系信息
	                    qryObjs[i].setLinkObj(
	                            getTopAssInfoFromQryObjs(qryObjs[i].getValueRange()[locations[iLocation]]));
	                }                 
	            }            
	        }
	        //5. 设置辅助核算条件值对象
	        newQryVO.setAssVos(assInfo);
        }
        
        return newQryVO;
    }

    /**
     * 根据界面查询约束，补充完整查询条件
     * @param qryvo 被补充的查询对象
     */
    public static void suplyCurrentGlQueryVO(GlQueryVO qryvo){
        // Fills the query from every subject row and every row's full value set, without any
        // paging. The subject pks and codes come from getSubjInfoFromQryObjs without locations.
        GLQueryObj[] qryObjs = qryvo.getFormatVO().getQryObjs();
        //补充科目条件
        String[][] subjInfo =getSubjInfoFromQryObjs(qryObjs);
        qryvo.setPk_accsubj(subjInfo[0]);
        qryvo.setSubjCodes(subjInfo[1]);
        //补充辅助核算的查询  
        AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs);
        qryvo.setAssVos(assInfo);
    }
    /**
     * 根据界面查询约束，补充完整查询条件
     * @param qryvo 被补充的查询对象
     */
    public static void suplyCurrentGlQueryVOForResult(GlQueryVO qryvo){
        // Differs from the method above only in the auxiliary part: it uses
        // getAssInfoFromQryObjsForResult, which also emits one entry per document attribute.
        GLQueryObj[] qryObjs = qryvo.getFormatVO().getQryObjs();
        //补充科目条件
        String[][] subjInfo =getSubjInfoFromQryObjs(qryObjs);
        qryvo.setPk_accsubj(subjInfo[0]);
        qryvo.setSubjCodes(subjInfo[1]);
        //补充辅助核算的查询  
        AssVO[] assInfo = getAssInfoFromQryObjsForResult(qryObjs);
        qryvo.setAssVos(assInfo);
    }
    
    /**
     * 功能： 内部使用，处理分页表头结构条件的辅助核算定位值
     * @param ass
     * @param isInHead
     * @return
     */
    private static AssVO[] dealAss(AssVO[] ass, boolean isInHead) {
        // Head rows and single-value rows keep their values apart, one page per value. Any other
        // row is merged into one value, so it contributes a factor of 1 to the page count. Expects
        // at least one value.
        if(isInHead || ass.length==1)
            return ass;
        
        // Example: two non-head values with codes 01 and 02 become one clone of the first, with
        // code "01,02". Pks and names are joined the same way.
        AssVO[] rst = new AssVO[1];
        rst[0] = (AssVO)ass[0].clone();
        for(int i=1;i<ass.length;i++) {
            rst[0].setPk_Checkvalue(rst[0].getPk_Checkvalue()+","+ass[i].getPk_Checkvalue());   
            rst[0].setCheckvaluecode(rst[0].getCheckvaluecode()+","+ass[i].getCheckvaluecode());   
            rst[0].setCheckvaluename(rst[0].getCheckvaluename()+","+ass[i].getCheckvaluename());   
        }
        return rst;
    }
    
    /** 功能： 内部使用，将多个辅助核算定位值合并为一个以逗号分隔的值*/
    private static AssVO dealtoFinalAss(AssVO[] ass) {
    	// Unlike dealAss, always merges regardless of head flag. A single value comes back as a
    	// clone of itself.
    	AssVO rst = new AssVO();
        rst = (AssVO)ass[0].clone();
        for(int i=1;i<ass.length;i++) {
            rst.setPk_Checkvalue(rst.getPk_Checkvalue()+","+ass[i].getPk_Checkvalue());   
            rst.setCheckvaluecode(rst.getCheckvaluecode()+","+ass[i].getCheckvaluecode());   
            rst.setCheckvaluename(rst.getCheckvaluename()+","+ass[i].getCheckvaluename());   
        }
        return rst;
    }

    /**
     * 功能： 内部使用，处理分页表头结构条件的科目定位值
     * @param subjects
     * @param isInHead
     * @return
     */
    private static AssVO[] dealSubjs(AssVO[] subjects, boolean isInHead) {
        // Same merge rule as dealAss, applied to subject rows.
        if(isInHead || subjects.length==1)
            return subjects;
        
        AssVO[] rst = new AssVO[1];
        rst[0] = (AssVO)subjects[0].clone();
        for(int i=1;i<subjects.length;i++) {
            rst[0].setPk_Checkvalue(rst[0].getPk_Checkvalue()+","+subjects[i].getPk_Checkvalue());   
            rst[0].setCheckvaluecode(rst[0].getCheckvaluecode()+","+subjects[i].getCheckvaluecode());   
            rst[0].setCheckvaluename(rst[0].getCheckvaluename()+","+subjects[i].getCheckvaluename());   
        }
        return rst;
    }
    
    /**
     * 由某设置了上下级查询属性的条件值（逗号分隔的多值）拆分成一组辅助核算组成的数组， 用于设置核算查询条件。
     * @param vo
     * @return
     */
    public static AssVO[] getTopAssInfoFromQryObjs(AssVO vo){
        // Splits the comma-joined pk, code and name of a merged value into separate AssVOs that
        // share vo's check type.
        Vector vPk = new Vector();
        Vector vCode = new Vector();
        Vector vName = new Vector();
        // StringTokenizer skips empty tokens, so "p1,,p2" yields two pks.
        StringTokenizer tokenPk = new StringTokenizer(vo.getPk_Checkvalue(),",");
        while(tokenPk.hasMoreTokens()){
            vPk.add(tokenPk.nextToken());
        }
        StringTokenizer tokenCode = new StringTokenizer(vo.getCheckvaluecode(),",");        
        while(tokenCode.hasMoreTokens()){
            vCode.add(tokenCode.nextToken());
        }
        StringTokenizer tokenName = new StringTokenizer(vo.getCheckvaluename(),",");        
        while(tokenName.hasMoreTokens()){
            vName.add(tokenName.nextToken());
        }
        Vector vTemp = new Vector();
        // The count follows the pk tokens. The code and name lists are read at the same index, so
        // they need at least as many tokens, and the three lists must be in the same order.
        // Example: "p1,p2" / "01,02" / "A,B" gives two AssVOs.
        for(int i = 0; i<vPk.size();i++){
            AssVO newVO = new AssVO();
            newVO.setPk_Checkvalue((String)vPk.elementAt(i));
            newVO.setCheckvaluecode((String)vCode.elementAt(i));
            newVO.setCheckvaluename((String)vName.elementAt(i));
            newVO.setPk_Checktype(vo.getPk_Checktype());
            vTemp.addElement(newVO);
        }
        AssVO[] rst = new AssVO[vTemp.size()];
        vTemp.copyInto(rst);
        return rst;
    }
    
    /**
     * True as soon as any subject row is marked as a head element; false otherwise.
     */
    public static boolean isAccSbjHead(GLQueryObj[] qryObjs) {
        boolean blAccSbjHead = false;
        for(int i=0;i<qryObjs.length;i++) {
            if(qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))&& qryObjs[i].getHeadEle()) {
                return true;
            }
        }
        return blAccSbjHead;
    }
    
    /**
     * 根据结构行，获取表头条件个数
     * @param qryObjs
     * @return
     */
    public static int getCountHeadElem(GLQueryObj[] qryObjs) {
        
        // Null or empty input counts as zero head conditions.
        if(qryObjs == null || qryObjs.length == 0) 
            return 0;
        
        int iCountHead = 0;
        
        for(int i=0;i<qryObjs.length;i++) {
            if( qryObjs[i].getHeadEle() ) 
                iCountHead++;
        }

        return iCountHead;
    }
    
    /**
     * 功能：返回查询结构行中属于有级次档案，并设置了值的属性条件的位置。
     * @param qryObj : 单据属性条件组、辅助核算条件组
     * @param pk_corp : 当前辅助核算使用的公司
     * @return 文档型属性条件 ( 类型0~4 ) 中，属于有级次档案且设置了值的条件位置；
     *         有多个时返回-3，未设值且含下级时返回-2，没有时返回-1
     */
    public static int getHasLevelAttrPosFromQryObj(GLQueryObj qryObj, String pk_corp){
        // Attribute types 0 to 4 are the document-type attributes, the same test as isDocAttr.
        // Only those attributes are looked up.
        int attrType = 0;
        boolean hasFind = false; //已经找到的位置，如果多了，则返回-3
        int pos = -1;//返回值
        
        // A leveled attribute with no value makes the row return -2 at once, but only when the row
        // includes subordinates; otherwise the attribute is ignored.
        for(int i=0;i< qryObj.getAttrsValues().length;i++){
            attrType = qryObj.getAttrsValues()[i].getAttributeType();
            if(attrType == 0||attrType == 1||attrType == 2||attrType == 3||attrType == 4){
                IBDAccessor accessor = accessorManager.getDBAccess(qryObj.getAttrsValues()[i].getAttrBdpk(), pk_corp);
                // Only archives whose accessor reports levels take part in the search.
                if(accessor.isHasLevel()){
                    //有级次的档案
                    if(qryObj.getAttrsValues()[i].getAttrValues() == null){
                        if(qryObj.getIncludeSub()){
                            //设置了含下级
                            return -2; 
                        }
                    }else{
                        //设置了值，如果hasFind，则表示有多个满足，如果不hasFind，则记录pos位置。
                        if(hasFind){
                            // A second leveled attribute with values returns -3 immediately.
                            // Example: types [5, 0 leveled with values, 2 leveled with values]
                            // give -3 at index 2; without the third attribute the result is 1.
                            return -3;
                        }else{
                            pos = i;
                            hasFind = true;
                        }
                    }
                }
            }   
        }
        // Either the single position found, or -1 when no leveled attribute carries a value.
        return pos;
    }
    
    /**
     * 返回查询条件组中，文档型属性条件个数
     * @param qryObj
     * @return
     */
    public static int getDocAttrCountOfQryObj(GLQueryObj qryObj){
        // Counts the attributes of types 0 to 4, the document-type attributes.
        int count = 0;
        int attrType = 0;
        for(int i=0;i< qryObj.getAttrsValues().length;i++){
            attrType = qryObj.getAttrsValues()[i].getAttributeType();
            if(attrType == 0||attrType == 1||attrType == 2||attrType == 3||attrType == 4){
                count++;
            }
        }
        return count;
    }
    
    /**
     * 是否是文档型属性
     * @param attr
     * @return
     */
    public static boolean isDocAttr(AttrsValueVO attr){
        // Types 0 to 4 are document-type attributes; every other type is not.
        int attrType = attr.getAttributeType();
        if(!(attrType == 0||attrType == 1||attrType == 2||attrType == 3||attrType == 4)){
            return false;
        }else{
            return true;
        }
    }
    /**
     * 依据辅助核算条件信息（含科目）的 正常表式查询条件，变换成辅助核算对象值构成的数组，用于生成辅助核算查询条件格式，
     * 主要提取辅助核算中的用户选择内容：辅助核算、单据属性
     * @param qryObjs  被处理的界面查询条件组（页面常规查询组）
     * @return 辅助核算的组
     */
    public static AssVO[] getAssInfoFromQryObjs(GLQueryObj[] qryObjs){

        // Builds one condition per non-subject row from all its values, for an unpaged query.
        // Subject rows are skipped here and handled by getSubjInfoFromQryObjs.
        Vector vTemp = new Vector();
        //常规辅助核算与其对应属性同时存在的判断
        boolean[] coexistBools = judgeAssAndItsAttrsCoexist(qryObjs); 
        
        // Row order is kept, so the result lines up with the non-subject rows that produced an
        // entry.
        for (int i = 0; i < qryObjs.length; i++) {
           
            // Subject rows and attribute rows, whose type ends with the shared attribute suffix,
            // never produce a merged value-range entry.
            if(qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))||qryObjs[i].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000)){
                if(qryObjs[i].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000)){//属性
                	// An attribute row whose auxiliary row is absent becomes an "ALL" placeholder
                	// for the archive of its first attribute. It is tagged with note1 "attribute",
                	// and its userData is false.
                	if( !coexistBools[i]){//未与常规辅助核算同时存在的单据属性
	                	BdinfoVO bdinfoVO = null;
	                    try {
	                        bdinfoVO = BdinfoBO_Client.findByPrimaryKey(qryObjs[i].getAttrsValues()[0].getPkAssDoc());
	                    } catch (Exception e) {
	                        e.printStackTrace();
	                    }
	                    AssVO tempassvo = new AssVO();
	                    tempassvo.setChecktypecode(bdinfoVO.getBdcode());
	                    tempassvo.setChecktypename(bdinfoVO.getDispName()!=null?bdinfoVO.getDispName():bdinfoVO.getBdname());
	                    tempassvo.setCheckvaluename("ALL");
	                    tempassvo.setPk_Checktype(bdinfoVO.getPk_bdinfo());
	                    tempassvo.setUserData(new Boolean(false));
	                    tempassvo.setnote1("attribute"); //单据属性的标志
	                    vTemp.add(tempassvo);
                	}
                }              
                continue;
            }
            
            
            // Every value of the row is merged into one comma-joined AssVO, and userData carries
            // the row's include-subordinate flag.
            if(qryObjs[i].getValueRange()!=null && qryObjs[i].getValueRange().length>0){
                AssVO tempassvo = dealtoFinalAss((AssVO[])qryObjs[i].getValueRange());
                tempassvo.setUserData(new Boolean(qryObjs[i].getIncludeSub()));
                vTemp.add(tempassvo);
            }
            else{
	            	AssVO[] tempassvos=(AssVO[])qryObjs[i].getValueRange();
		            AssVO tempassvo=tempassvos[0];
	                vTemp.add(tempassvo);
	        }	
        }
        
        AssVO[] rst = new AssVO[vTemp.size()];
        vTemp.copyInto(rst);
        return rst;
    }
    
    /**
     * 结构中所有的数据
     * 依据辅助核算条件信息（含科目）的 正常表式查询条件，变换成辅助核算对象值构成的数组，用于生成辅助核算查询条件格式，
     * 主要提取辅助核算中的用户选择内容：辅助核算、单据属性
     * @param qryObjs  被处理的界面查询条件组（页面常规查询组）
     * @return 辅助核算的组
     */
    public static AssVO[] getAssInfoFromQryObjsForResult(GLQueryObj[] qryObjs){

        // Produces entries for every row shape except subject rows without attributes, so the
        // result describes all columns of the result layout.
        Vector vTemp = new Vector();
        
        for (int i = 0; i < qryObjs.length; i++) {
           
            // A row that is not a subject row and has no attribute values is a plain auxiliary
            // row, merged as in getAssInfoFromQryObjs.
            if(!qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))&& qryObjs[i].getAttrsValues()==null){
                
                if(qryObjs[i].getValueRange()!=null && qryObjs[i].getValueRange().length>0){
                    AssVO tempassvo = dealtoFinalAss((AssVO[])qryObjs[i].getValueRange());
                    tempassvo.setUserData(new Boolean(qryObjs[i].getIncludeSub()));
                    vTemp.add(tempassvo);
                }
                else{
                        AssVO[] tempassvos=(AssVO[])qryObjs[i].getValueRange();
                        AssVO tempassvo=tempassvos[0];
                        vTemp.add(tempassvo);
                }   
            }
            else{
            	//单据属性和科目可能存在
                if(qryObjs[i].getAttrsValues()!=null){
                    // Each attribute of a row yields exactly one entry, so the number of entries
                    // equals the number of attributes.
                    for(int j=0;j<qryObjs[i].getAttrsValues().length;j++){
                        // A document attribute becomes a condition on its archive pk, with a type
                        // name of the form "name(row type)". The condition holds the merged
                        // values, or is empty when no values were set.
                        if(isDocAttr(qryObjs[i].getAttrsValues()[j])){
                            AssVO[] convos=(AssVO[])qryObjs[i].getAttrsValues()[j].getAttrValues();
                            AssVO tempassvo =null;
                            if(convos==null){
                                tempassvo = new AssVO();
                            }
                            else{
                                tempassvo = dealtoFinalAss(convos);
                            }
                            
                            tempassvo.setPk_Checktype(qryObjs[i].getAttrsValues()[j].getAttrBdpk());
                            tempassvo.setChecktypename(qryObjs[i].getAttrsValues()[j].getName()+"("+qryObjs[i].getType()+")");
                            vTemp.add(tempassvo);
                        }else{
                        	// Non-document attributes get the literal check type "null".
                        	// getGlQueryVOMultiPage treats such rows as name-matched placeholders.
                        	AssVO tempassvo = new AssVO();
                        	//非文档型属性不作为过滤条件
                            tempassvo.setPk_Checktype("null");
                            tempassvo.setChecktypename(qryObjs[i].getAttrsValues()[j].getName()+"("+qryObjs[i].getType()+")");
                            vTemp.add(tempassvo);
                        }
                    }
                }
            }
            
        }

        AssVO[] rst = new AssVO[vTemp.size()];
        vTemp.copyInto(rst);
        return rst;
    }
    
    /**
     * 对表头中取值为“全部”的辅助核算条件，补充为该档案的全部档案值
     * @param qryObjs
     * @param pk_corp
     * @return
     */
    public static GLQueryObj[] getAllAssDocSplyedGLQryObj(GLQueryObj[] qryObjs, String pk_corp){
        // Changes the given rows in place and returns the same array. Expanding an "ALL" row this
        // way multiplies the page count by the number of documents.
        for (int i = 0; i < qryObjs.length; i++) {
            if(qryObjs[i].getTypeName().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030", "UPP20023030-000031"))
                    ||qryObjs[i].getTypeName().equals("")){
                //不考虑科目
                continue;
            }else if(qryObjs[i].getValueRange().length == 1
                    && qryObjs[i].getValueRange()[0].getCheckvaluename().equals("ALL") && qryObjs[i].getHeadEle()){
                //选择了辅助核算、属性项目，且为“全部”单值
                String pk_bdinfo = qryObjs[i].getValueRange()[0].getPk_Checktype();
                // Only non-subject head rows whose single value is named "ALL", as built at 452,
                // get here. They are replaced by one AssVO per document that the accessor lists.
                IBDAccessor acc = AccessorManager.getAccessor(pk_bdinfo,pk_corp);
                AssVO[] assVOs = null ;
                BddataVO[] bdDataVos = acc.getAllDocs();
                assVOs = new AssVO[bdDataVos.length];
                for(int j=0;j<bdDataVos.length;j++){
                        AssVO assvoTemp = new AssVO();
                        assvoTemp.setPk_Checktype(pk_bdinfo);
                        assvoTemp.setCheckvaluecode(bdDataVos[j].getCode());
                        assvoTemp.setCheckvaluename(bdDataVos[j].getName());
                        assvoTemp.setPk_Checkvalue(bdDataVos[j].getPk());
                        assVOs[j]=assvoTemp;
                }
                // Each new value carries the archive pk as its check type, plus the document's
                // code, name and pk.
                qryObjs[i].setValueRange(assVOs);
            }
        }
        return qryObjs;
        
    }
    
    /**
     * 对含下级的非科目条件，设置其上下级关系信息
     * @param pk_corp
     * @param qryObjs
     * @return
     * @throws Exception
     */
    public static GLQueryObj[] getSuplyedGLQueryObj(String pk_corp, GLQueryObj[] qryObjs)throws Exception{
        // Sets link objects in place on the given rows and returns the same array. iLocation is
        // counted but not read.
        int iLocation = -1;
        
        // Subject rows never get a link object.
        for(int i = 0 ; i< qryObjs.length;i++ ){
            if(  qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031")) ){
                //忽略科目
                iLocation++;
                continue;
            }else{
                // 设置辅助核算的上下级关系信息
                iLocation++;
                // Only rows flagged to include subordinates get a link object.
                if(qryObjs[i].getIncludeSub()==true){
                    if(qryObjs[i].getValueRange()!=null){
                        // A single value is split into its comma parts. A row with several values
                        // uses its value range as it is.
                        if(qryObjs[i].getValueRange().length==1){
                            qryObjs[i].setLinkObj(getTopAssInfoFromQryObjs(qryObjs[i].getValueRange()[0]));
                        }else if(qryObjs[i].getValueRange().length>1){
                            qryObjs[i].setLinkObj(qryObjs[i].getValueRange());
                        }   
                    }
                    
                    // When the row also has attribute values, the parents derived from those
                    // attributes replace the link set just above. The link can become null when no
                    // document attribute has values.
                    if(qryObjs[i].getAttrsValues()!=null){
                        //处理属性上下级包含
                        qryObjs[i].setLinkObj(getTopAssFromAttrQryObjs(pk_corp,qryObjs[i].getAttrsValues()));
                    }
                }
            }
        }
        return qryObjs;
    }

    /**
     * 根据属性值的设置，获取其上级，返回为设置了编码、名称的AssVO[];
     * @param pk_corp
     * @param attrsValues
     * @return
     * @throws Exception 
     */
    private static AssVO[] getTopAssFromAttrQryObjs(String pk_corp,
                                             AttrsValueVO[] attrsValues) throws Exception {
        
        // Collects, for each value of each document attribute, the AssVO that AssAttriVODealTool
        // resolves from that value's pk. Non-document attributes and attributes without values add
        // nothing.
        ArrayList<AssVO> attrAssList = new ArrayList<AssVO>();
        AssVO temp = null;
        for(int i=0;i<attrsValues.length;i++){
            if(isDocAttr(attrsValues[i])){
                for(int j=0;attrsValues[i].getAttrValues()!=null && j<attrsValues[i].getAttrValues().length;j++){
                    temp = AssAttriVODealTool.getAssvoByAttr(pk_corp,
                                                            ((AssVO[])attrsValues[i].getAttrValues())[j].getPk_Checkvalue(),
                                                            attrsValues[i], "");
                    attrAssList.add(temp);
                }
            }
        }
        // Returns null rather than an empty array when nothing was collected.
        if(attrAssList.size()>0){
            AssVO[] topAttrAss = new AssVO[attrAssList.size()];
            (attrAssList).toArray(topAttrAss);
            return topAttrAss;
        }
        return null;
    }

    /**
     * 依据辅助核算条件信息（含科目）的 正常表式查询条件，变换成辅助核算对象值构成的数组，用于生成辅助核算查询条件格式，
     * 主要提取辅助核算中的用户选择内容：辅助核算、单据属性
     * @param qryObjs
     * @param locations 从压缩的查询条件中  定位对应页的表式：被定为的位置信息
     * @return
     * @throws Exception 
     */
    public static AssVO[] getAssInfoFromQryObjs(GLQueryObj[] qryObjs, int[] locations) throws Exception {
        
        // Expects locations from getLocation on these same rows, one position per row, in row
        // order.
        AssVO[] rst=null;
        try{
            Vector vTemp = new Vector();
            // Example: locations [0,1,0] with row 0 as the subject row pick value 1 of row 1 and
            // value 0 of row 2.
            for(int i = 0; i< locations.length;i++){
                //忽略科目
                if(qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))){
                    continue;
                }else{
                   // The picked AssVO is the object held in the row's value range, so setting
                   // userData also marks that stored value.
                   AssVO tempVO = ((AssVO[])qryObjs[i].getValueRange())[locations[i]];
                    tempVO.setUserData(new Boolean(qryObjs[i].getIncludeSub()));
                    vTemp.add(tempVO);
                }
            }
            rst = new AssVO[vTemp.size()];
            vTemp.copyInto(rst);
            
        }catch(Exception e){
            // Any failure, usually a position outside a row's range, is logged with the whole
            // locations vector and then rethrown.
            String strLocation = "";
            for(int i=0;i<locations.length;i++){
                strLocation+=","+locations[i];
            }
            Logger.debug("locations 维度为 "+locations.length+"值分别为： "+strLocation);
            e.printStackTrace();
            throw e;
        }
        return rst;
    }

    /**
     * 依据界面查询条件组，获取科目信息 组
     * @param qryObjs
     * @return
     */
    public static String[][] getSubjInfoFromQryObjs(GLQueryObj[] qryObjs){
        /* 接口需要区分编码部分和Pk部分 */
        String[][] subjInfo = new String[2][];
        // Result [0] holds subject pks and [1] holds subject codes. Both are empty arrays when no
        // subject row exists.
        Vector vTemp = new Vector();
        Vector vTemp1 = new Vector();
        // Every subject row and every one of its values contributes, so the arrays hold all
        // subjects of all pages.
        for(int i = 0 ; i< qryObjs.length;i++ ){
            if(  qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))){
                AssVO[] subjs = (AssVO[])qryObjs[i].getValueRange();
                for(int j = 0 ; j<subjs.length;j++ ){
                    AssVO assVO = subjs[j];
                    // A merged value from dealSubjs such as "p1,p2" is split back into separate
                    // pks, and its codes are split the same way.
                    StringTokenizer token = new StringTokenizer(assVO.getPk_Checkvalue(),",");
                    while(token.hasMoreTokens()){
                        vTemp.add(token.nextToken());
                    }
                    StringTokenizer token1 = new StringTokenizer(assVO.getCheckvaluecode(),",");
                    while(token1.hasMoreTokens()){
                        vTemp1.add(token1.nextToken());
                    }
                }
            }else{
                //忽略非科目
                continue;
            }
        }
        
        // The pk and code arrays are filled independently, so their lengths match only when each
        // value has the same number of pk and code tokens.
        String[] subjPks = new String[vTemp.size()];
        vTemp.copyInto(subjPks);
        String[] subjCodes = new String[vTemp1.size()];
        vTemp1.copyInto(subjCodes);
        subjInfo[0]=subjPks;
        subjInfo[1]=subjCodes;
        return subjInfo;
    }

    /**
     * 依据界面查询条件组，获取科目信息 组
     * @param qryObjs
     * @param locations 从压缩的查询条件中  定位对应页的表式：被定为的位置信息
     * @return
     */
    public static String[][] getSubjInfoFromQryObjs(GLQueryObj[] qryObjs, int[] locations) {
        /* 接口需要区分编码部分和Pk部分 */
        String[][] subjInfo = new String[2][];
        // Same output shape as the unlocated version, but limited to one value of one subject row.
        Vector vTemp = new Vector();
        Vector vTemp1 = new Vector();
        // Only the first subject row is read, at this page's position for it.
        for(int i = 0 ; i< locations.length;i++ ){
            if(  qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))){
                AssVO subj = ((AssVO[])qryObjs[i].getValueRange())[locations[i]];
                StringTokenizer token = new StringTokenizer(subj.getPk_Checkvalue(),",");
                while(token.hasMoreTokens()){
                    vTemp.add(token.nextToken());
                }
                StringTokenizer token1 = new StringTokenizer(subj.getCheckvaluecode(),",");
                while(token1.hasMoreTokens()){
                    vTemp1.add(token1.nextToken());
                }
                // Stops after the first subject row, so any later subject rows are ignored for the
                // page.
                break;
            }
        }

        String[] subjPks = new String[vTemp.size()];
        vTemp.copyInto(subjPks);
        String[] subjCodes = new String[vTemp1.size()];
        vTemp1.copyInto(subjCodes);
        subjInfo[0]=subjPks; //科目pk
        subjInfo[1]=subjCodes; //科目编码
        return subjInfo;
    }

    /**
     * 功能：根据页号和界面约束条件，计算出第i页的定位位置信息， 即第i个科目值 整个科目条件中的压缩定位，与第j页 单据属性条件的定位值
     * 
     * 如果有N个辅助核算数据约束，每个约束有Ni个具体数据，则页数为M = N1*N2*...*NN
     * @param pageIndex 非负整数，页号
     * @param qryObjs 查询格式对象，提取其中的 “设置的模糊数据对象”值
     */
    public static int[] getLocation(int pageIndex, GLQueryObj[] qryObjs) {
        
        // The page count is taken after getPages has merged non-head rows in place. From then on
        // each row's range length is the divisor used below.
        int pageNums = getPages(qryObjs);
        Logger.info("查询条件第" + pageIndex + "页:");
        // Empty or missing rows give a page count of 0, so every page number returns null.
        if (pageIndex < 0 || pageIndex > pageNums - 1)
            return null;
        // The result has one slot per row, including subject rows.
        int[] rst = new int[qryObjs.length];
        for (int i = 0; i < qryObjs.length; i++)
            rst[i] = -1;
        // Decodes the page number as a mixed-radix number with the last row changing fastest.
        // Example: range sizes [2,1,3] give 6 pages, and page 4 gives 4%3=1, then 1%1=0, then
        // 1%2=1, i.e. [1,0,1].
        for (int i = qryObjs.length - 1; i >= 0; i--) {
            rst[i] = pageIndex % qryObjs[i].getValueRange().length;
            pageIndex = pageIndex / qryObjs[i].getValueRange().length;
        }
        for (int i = 0; i < rst.length; i++)
            Logger.info("[" + rst[i] + "]");
        return rst;
    }

    /**
     * 功能：根据查询格式对象中的 “设置的模糊数据对象”值 构造的查询条件数组，计算总页数
     *
     * @param queryVO 查询格式对象，提取其中的 “设置的模糊数据对象”值
     * @return 总页数；条件为空时为0
     */
    public static int getPages(GlQueryVO queryVO) {
        
        // Counts pages for a query whose rows may carry attributes, unlike the array overload.
        GLQueryObj[] qryObjs = queryVO.getFormatVO().getQryObjs();
        if(qryObjs==null || qryObjs.length==0) 
            return 0;

        //此处只需要得到分了几页即可，所以删除其他因子
        Vector vTemp0 = new Vector();
        // Rows with a null type are left out of the count.
        for(int i=0;i<qryObjs.length;i++){
            if(qryObjs[i].getType()!=null ){
                vTemp0.add(qryObjs[i]);
            }
        }
        qryObjs = new GLQueryObj[vTemp0.size()];
        vTemp0.copyInto(qryObjs);

        // Only rows without attribute values are merged. Attribute rows keep their ranges as they
        // are.
        for(int i = 0 ; i<qryObjs.length;i++ ){
            //对于科目、自定义按照辅助核算条件来处理
            if( qryObjs[i].getAttrsValues()==null ){
                //科目
                if(qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))){
                    qryObjs[i].setValueRange(dealSubjs((AssVO[])qryObjs[i].getValueRange(),qryObjs[i].getHeadEle()));
                }else{
                    qryObjs[i].setValueRange(dealAss((AssVO[])qryObjs[i].getValueRange(),qryObjs[i].getHeadEle()));
                }
            }
        }
        
        int pageNums = 1;
        // Computed on the filtered rows, so the flags line up with this local array.
        boolean[] coexistBools = judgeAssAndItsAttrsCoexist(qryObjs);
        
        // Example: a head subject row with 2 values, a non-head auxiliary row with 3 values
        // (merged to 1), and a head attribute row with attribute value counts 2 and 3 give
        // 2*1*6=12 pages.
        for (int i = 0; i < qryObjs.length; i++) {
            //对于科目、自定义按照辅助核算条件来处理
            if( qryObjs[i].getAttrsValues()==null ){
                pageNums = pageNums * ((Object[]) qryObjs[i].getValueRange()).length;
            }else if (qryObjs[i].getHeadEle()  && !coexistBools[i]){
                for(int j=0;j< qryObjs[i].getAttrsValues().length;j++){
                    if(qryObjs[i].getAttrsValues()[j].getAttrValues() != null){
                        pageNums = pageNums * qryObjs[i].getAttrsValues()[j].getAttrValues().length;
                    }
                }
            }
        }
        
        return pageNums;
    }
    
    
    /**
     * 辅助核算条件数组中，判断常规辅助核算与其对应属性是否同时存在
     * @param qryObjs
     * @return
     */
    public static boolean[] judgeAssAndItsAttrsCoexist(GLQueryObj[] qryObjs){
        
        // Flags pairs of rows where one row's type text begins with another row's type text. Both
        // rows of a pair are marked.
        boolean[] bools = new boolean[qryObjs.length];
        for(int i=0;i<qryObjs.length;i++){
            // A row already marked as the partner of an earlier row is not searched again.
            if(bools[i]){//已经标记的
                continue;
            }
            // Subject rows are not searched themselves, but a subject row can still be marked as
            // the partner of another row.
            if(qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))){
                //不需考虑科目
            	bools[i] = false;
                continue;
            }          
           
            for(int j=0;j<qryObjs.length;j++){
                if(j != i){//除自己
                    // Two rows with identical type text also match, since a text starts with
                    // itself.
                    if(qryObjs[i].getType().startsWith(qryObjs[j].getType())){
                        bools[i]=true;
                        bools[j]=true;
                        break;
                    }
                }
            }
        }
        return bools;
    }
    
    /**
     * 判断常规辅助核算与其对应属性是否同时存在（不考虑科目）
     * 防止出现非正常数据，如辅助核算为部门01到03，其部门值的属性也设置了多值。
     * @param qryObjs
     * @return 长度为qryObjs.length-1 （科目不计入）
     */
    public static boolean[] judgeAssAttrsCoexistExcludeSubj(GLQueryObj[] qryObjs){
        //判断常规辅助核算及其属性的是否同时存在的问题，不需考虑科目
        boolean[] bools = new boolean[qryObjs.length-1];
        int n = 0;
        // Prefix matching is checked in both directions, but only row i's slot is set, unlike
        // judgeAssAndItsAttrsCoexist.
        for(int i=0;i<qryObjs.length;i++){
            
            if(qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))){
                continue;
            }
            
            
            for(int j=0;j<qryObjs.length;j++){
                if(j != i){//除自己
                    if(qryObjs[i].getType().startsWith(qryObjs[j].getType()) 
                            ||qryObjs[j].getType().startsWith(qryObjs[i].getType()) ){
                        bools[n]=true;
                        break;
                    }
                }
            }
            // n advances once per non-subject row, whether or not a match was found.
            n++;
        }
        return bools;
    }
    
    /**
     * Any row marked as a head element makes the query multi-page.
     */
    public static boolean isMultiPages(GlQueryVO queryVO){
        boolean isMultiPages = false;
        GLQueryObj[] qryObjs = queryVO.getFormatVO().getQryObjs();
        // Missing or empty rows are reported as multi-page.
        if(qryObjs==null || qryObjs.length==0) 
            return true;

        Vector vTemp0 = new Vector();
        for(int i=0;i<qryObjs.length;i++){
            if(qryObjs[i].getType()!=null){
                vTemp0.add(qryObjs[i]);
            }
        }
        // Rows that all have a null type mean a single page.
        if(vTemp0.size()==0){
            return false;
        }
        qryObjs = new GLQueryObj[vTemp0.size()];
        vTemp0.copyInto(qryObjs);
        // Only rows with a non-null type are checked for the head flag.
        for(int i=0;i<qryObjs.length;i++){
            if(qryObjs[i].getHeadEle() ){
                return true;
            }
        }
        return isMultiPages;
    }
    
   /**
    * 功能：根据查询条件计算出总分页数
    * 如果有N个辅助核算数据约束，每个约束有Ni个具体数据，则页数为M = N1*N2*...*NN
    * @param qryObjs 查询条件组，提取其中的 “设置的模糊数据对象”值
    * @return 总共多少页
    */
   public static int getPages(GLQueryObj[] qryObjs) {
        // Empty or missing rows give 0 pages.
        if(qryObjs==null || qryObjs.length==0){
            return 0;
        }

        // Rows with a null type are left out of both the merge and the count.
        Vector vTemp0 = new Vector();
        for(int i=0;i<qryObjs.length;i++){
            if(qryObjs[i].getType()!=null ){
                vTemp0.add(qryObjs[i]);
            }
        }
        qryObjs = new GLQueryObj[vTemp0.size()];
        vTemp0.copyInto(qryObjs);
        
        // Merges non-head rows in place on the shared row objects. Merged rows keep length 1, so
        // repeated calls return the same count.
        for(int i = 0 ; i<qryObjs.length;i++ ){
                //科目
            if(qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))){
                qryObjs[i].setValueRange(
                        dealSubjs(
                                (AssVO[])qryObjs[i].getValueRange(),
                                qryObjs[i].getHeadEle())
                                );
            }else{
                qryObjs[i].setValueRange(dealAss((AssVO[])qryObjs[i].getValueRange(),qryObjs[i].getHeadEle()));
            }
        }

        // Example: a head subject row with 2 values, a head department row with 3, and a non-head
        // row with 4 values give 2*3*1=6 pages.
        int pageNums = 1;
        for (int i = 0; i < qryObjs.length; i++) {
            pageNums = pageNums * ((Object[]) qryObjs[i].getValueRange()).length;
        }
        return pageNums;
        
    }
}
