/*
 * Turns general-ledger detail and opening-balance records into rows of a Swing table that totals
 * amounts by the leading characters of each record's explanation text. changeVO groups records by
 * trimmed explanation and buckets them by explanation length against the level width from the
 * query settings. It then merges long explanations that share a prefix, attaches opening balances
 * by prefix, nets each debit/credit pair, filters by balance range, sorts with a Chinese collator,
 * appends a totals row and stores the formatted rows in the data field. changeVOReturnTableVO runs
 * the same steps but hands back the unformatted rows. The table-model methods read that data field
 * and map visible columns through the TableFormatTackle column layout, skipping its fixed columns.
 */
package nc.ui.gl.summarylist;

import java.text.Collator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.glcom.numbertool.GlCurrAmountFormat;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.vo.gl.summarylist.DisplayDataVO;
import nc.vo.gl.summarylist.TableVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.pub.lang.UFDouble;

public class TableModel extends javax.swing.table.AbstractTableModel 
{
	//表格样式VO
	TableFormatTackle vo = new TableFormatTackle();
	/**
	 * Rows shown by the table; null means zero rows. Set by changeVO, setData or
	 * setDataFormatNumber, and when produced by the summary methods its last element is the totals
	 * row.
	 */
	nc.vo.gl.summarylist.TableVO[] data = null;
	/**
	 * Created on the first call to getFormater.
	 */
	GlCurrAmountFormat m_Formater = null;
	/**
	 * Returned by getNumberFormater; the formatting in this class calls the static
	 * GlNumberFormat.formatUFDouble instead.
	 */
	GlNumberFormat m_NumberFormater = new GlNumberFormat();
	Integer m_QuantityDigit = null;
/**
 * 按摘要分级汇总发生额和期初余额，结果存入表格数据。
 */
public void changeVO(GlDetailVO glDetailVO[], GlDetailVO beginBalance[], DisplayDataVO otherQueryData) {
    // The summed amounts are written back into the caller's GlDetailVO objects, so both input
    // arrays are changed by this call.
    int i;
    // cutNum sizes hashArray as cutNum+1 buckets and is the prefix length used to merge long
    // explanations.
    int cutNum = otherQueryData.getBitCounter();
    Hashtable hCurQuantity = new Hashtable();
    //根据摘要相同把发生额累加(如果DO返回的VO数组为空，不必进行循环)
    if(glDetailVO==null)
    {
		 // With no detail records the table is emptied and no totals row is produced, even when
		 // opening balances exist.
		 this.setData(new TableVO[0]);
		 return;
    }
    // Records with a null or blank explanation are dropped. The first record seen for each trimmed
    // explanation becomes the accumulator, so later records with that explanation add their local
    // debit and credit into it. For example, two "房租" records with debit 10 and 5 leave the first
    // one holding 15.
    for(i=0;i<glDetailVO.length;i++){
      if(!(glDetailVO[i].getExplanation()==null || glDetailVO[i].getExplanation().trim().equals(""))){
			      String sKey1 = glDetailVO[i].getExplanation().trim();
			      if(hCurQuantity.get(sKey1)==null){
			        hCurQuantity.put(sKey1,glDetailVO[i]);
		      }else{
			        ((GlDetailVO)hCurQuantity.get(sKey1)).setLocaldebitamount(((GlDetailVO)hCurQuantity.get(sKey1)).getLocaldebitamount().add(glDetailVO[i].getLocaldebitamount()));
			        ((GlDetailVO)hCurQuantity.get(sKey1)).setLocalcreditamount(((GlDetailVO)hCurQuantity.get(sKey1)).getLocalcreditamount().add(glDetailVO[i].getLocalcreditamount()));
			    }
	  }
    }
    //摘要相同把期初余额累加
    Hashtable hBeginBalance = new Hashtable();
    // Opening balances are grouped the same way. A null array means every row's opening amount is
    // zero.
    if(beginBalance!=null)
    {
		for(i=0;i<beginBalance.length;i++){
					      if(!(beginBalance[i].getExplanation()==null || beginBalance[i].getExplanation().trim().equals(""))){
					      String sKey2 = beginBalance[i].getExplanation().trim();
					      if(hBeginBalance.get(sKey2)==null){
							    hBeginBalance.put(sKey2,beginBalance[i]);
						      }else{
					      	((GlDetailVO)hBeginBalance.get(sKey2)).setLocaldebitamount(((GlDetailVO)hBeginBalance.get(sKey2)).getLocaldebitamount().add(beginBalance[i].getLocaldebitamount()));
									((GlDetailVO)hBeginBalance.get(sKey2)).setLocalcreditamount(((GlDetailVO)hBeginBalance.get(sKey2)).getLocalcreditamount().add(beginBalance[i].getLocalcreditamount()));
					}	            
		      }
	    }
    }
    //摘要长度小于层次长度的按长度存于hashArray中，其余存于hashArray[cutNum]
    Hashtable[] hashArray = new Hashtable[cutNum+1];
     // Bucket k, for 0 < k < cutNum, holds explanations exactly k characters long, and bucket
     // cutNum holds every explanation at least cutNum long. When cutNum > 0, bucket 0 starts empty
     // because blank explanations were dropped; it later receives the long explanations that are
     // not merged.
     for(i=0;i<hashArray.length;i++){
      hashArray[i] = new Hashtable();
    }
    String sKey3,sExplanation1;
    int iLength;
    Enumeration eAllkeys1 = hCurQuantity.keys();
    while(eAllkeys1.hasMoreElements())
    {
      sKey3=(String)(eAllkeys1.nextElement());
      sExplanation1 = ((GlDetailVO)hCurQuantity.get(sKey3)).getExplanation().trim();
	  iLength = sExplanation1.length();
      // With cutNum 2, "房" goes to bucket 1, while "房租" and "房租费" both go to bucket 2.
      if(iLength< cutNum ){
        hashArray[iLength].put(sExplanation1, hCurQuantity.get(sKey3));      	
      }
      else{
        hashArray[cutNum].put(sExplanation1, hCurQuantity.get(sKey3));
      }
    }  
    //把层次最长的那些合并在一起
    //先从hashArray中把最长的那些摘要取出来，若某几个摘要的前cutNum的字符相同，把它的发生金额放在一vector里，
    //然后把该vector存于hashExplanation中，键值为这些相同字符串
    int iMax = hashArray.length-1;
    // Groups the long bucket by its first cutNum characters, so "房租费" and "房租A" both land in the
    // list keyed "房租". Every explanation here is at least cutNum long, so the substring stays in
    // range.
    Enumeration eAllkeys2 = hashArray[iMax].keys();
    String sKey4,sExplanation2;
    Vector vTmp;
    Hashtable hashExplanation = new Hashtable();
    while(eAllkeys2.hasMoreElements()){
         sKey4=(String)(eAllkeys2.nextElement());
         sExplanation2 = ((GlDetailVO)hashArray[iMax].get(sKey4)).getExplanation().trim().substring(0,iMax);
         if(hashExplanation.get(sExplanation2)==null){
            vTmp = new Vector();
            hashExplanation.put(sExplanation2,vTmp);
         }
         ((Vector)(hashExplanation.get(sExplanation2))).add(hashArray[iMax].get(sKey4));
    }
    //把新的合并的摘要信息放在hashReturn中
    Hashtable hashReturn = new Hashtable();
    Enumeration eAllkeys3 = hashExplanation.keys();
    UFDouble uTmp1,uTmp2;
    GlDetailVO tmpDetVO, tmpVO_NO;
    String sKey5,sKey6,sKey7, sKey8, sKey9;
    // The long bucket is emptied here so that it can be refilled with only the merged prefixes.
    hashArray[iMax].clear();
    while(eAllkeys3.hasMoreElements()){
        sKey5 = (String)(eAllkeys3.nextElement());
        //组成新的摘要
		Vector tmpVO = (Vector)(hashExplanation.get(sKey5));
        // A prefix shared by two or more explanations becomes one new record whose explanation is
        // the prefix and whose amounts are the sums. Debits of 15 and 5 under "房租" give a merged
        // record with debit 20.
        if(tmpVO.size()>1)
        {
			tmpDetVO = new GlDetailVO();
			tmpDetVO.setExplanation(sKey5);
			uTmp1 = new UFDouble(0);
			uTmp2 = new UFDouble(0);
			for(int j=0;j<tmpVO.size();j++)
			{
				uTmp1 = uTmp1.add(((GlDetailVO)tmpVO.elementAt(j)).getLocaldebitamount());
				uTmp2 = uTmp2.add(((GlDetailVO)tmpVO.elementAt(j)).getLocalcreditamount());
			}
			tmpDetVO.setLocaldebitamount(uTmp1);
			tmpDetVO.setLocalcreditamount(uTmp2);
			//把新的结果存于hashReturn
	        hashReturn.put(sKey5,tmpDetVO);
        }
        else if (tmpVO.size()==1){
             // A prefix with a single explanation moves to bucket 0, keyed by that prefix. The row
             // is therefore labelled with the prefix, while the record itself keeps its full
             // explanation.
             tmpVO_NO = (GlDetailVO)(((Vector)(hashExplanation.get(sKey5))).elementAt(0));	
             sKey6 = tmpVO_NO.getExplanation().trim();
	         hashArray[0].put(sKey6.substring(0,cutNum), tmpVO_NO);
        }
	} 
	//新的合并后的摘要添加到摘要里
    hashArray[iMax].putAll(hashReturn);
    //把各级合计存于vTableVO
    TableVO tmpTableVO;
    // At this point the long bucket is keyed by shared prefixes and bucket 0 by the prefixes of
    // lone explanations; both kinds of key are cutNum characters long.
    Vector vTableVO = new Vector();
    //按级次从大到小遍历hashArray
     for(int k=hashArray.length-1;k>=0;k--){
	    // Levels are visited from longest to shortest. Each matched opening balance is removed, so
	    // it is counted only in the first row whose key is a prefix of it. With cutNum 2, a "房租费"
	    // balance therefore goes to the "房租" row and not to a "房" row, while a "房屋" balance falls
	    // to "房".
	    Enumeration eAllkeys4 = hashArray[k].keys();
	    while (eAllkeys4.hasMoreElements()){
	        //取得摘要名
	          sKey7 = (String)(eAllkeys4.nextElement());
	          //求该摘要名下的所有值总和
				Enumeration eAllkeys5 = hBeginBalance.keys();
				UFDouble beginCredit = new UFDouble(0);
				UFDouble beginDebit = new UFDouble(0);
				while (eAllkeys5.hasMoreElements())
				{
					// For k > 0 the key is exactly k characters long, and for k = 0 the key's own
					// length is used. Both branches therefore test whether the key is a prefix of
					// the opening-balance explanation.
					sKey8 = ((String) (eAllkeys5.nextElement())).trim();
					sKey9="";
					//摘要长度比较长的往短的摘要下汇总
					if(k>0)
					{
						//如果现在正在汇总以第k级合计为摘要头的那些，传入的k才有效。
						if(sKey8.length()>=k)
						{
							sKey9 = sKey8.substring(0,k);
							if(sKey9.equals(sKey7))
							{
								beginCredit = beginCredit.add(((GlDetailVO)  (hBeginBalance.get(sKey8))).getLocalcreditamount());							    
								beginDebit = beginDebit.add(((GlDetailVO)  (hBeginBalance.get(sKey8))).getLocaldebitamount());							    
								//从HashTable中清除掉已经被加总过的数据
			    	 			hBeginBalance.remove(sKey8);
							}
						}
					}
					else	//把所有以该摘要名字的摘要的信息进行累加
					{
						//只要前部分的内容相同，就算是同一个摘要，防止选中了"房租公用费房屋利息......严格按前cutNum个字符分的级次来加总
						if(sKey8.length()>=sKey7.length() && sKey8.substring(0, sKey7.length()).equals(sKey7))
					    {
							beginCredit = beginCredit.add(((GlDetailVO)  (hBeginBalance.get(sKey8))).getLocalcreditamount());							    
							beginDebit = beginDebit.add(((GlDetailVO)  (hBeginBalance.get(sKey8))).getLocaldebitamount());							    
							//从HashTable中清除掉已经被加总过的数据
							hBeginBalance.remove(sKey8);
					    }
					
					}
				}
               // Closing amounts start as gross sums: closing debit is opening debit plus period
               // debit, and closing credit is opening credit plus period credit.
               tmpTableVO = new TableVO(); 
               tmpTableVO.setExplanation(sKey7);
               tmpTableVO.setInitAmount_D(beginDebit);
               tmpTableVO.setInitAmount_L(beginCredit);
               tmpTableVO.setDebit(((GlDetailVO)(hashArray[k].get(sKey7))).getLocaldebitamount());
               tmpTableVO.setLoan(((GlDetailVO)(hashArray[k].get(sKey7))).getLocalcreditamount());
               tmpTableVO.setEndAmount_D(tmpTableVO.getInitAmount_D().add(tmpTableVO.getDebit()));// 期末金额(借)
               tmpTableVO.setEndAmount_L(tmpTableVO.getInitAmount_L().add(tmpTableVO.getLoan()));
					// Each pair is netted so that at most one side is nonzero, and a zero net
					// lands on the credit side. For example, take opening debit 100 and credit 30,
					// with period debit 50 and credit 200. The gross closing amounts are 150 and
					// 230. Opening becomes 70 debit and 0 credit, and closing becomes 0 debit and
					// 80 credit.
					UFDouble initAmount= tmpTableVO.getInitAmount_D().sub(tmpTableVO.getInitAmount_L());
					if(initAmount.getDouble()>0)
					{
						tmpTableVO.setInitAmount_D(initAmount);
						tmpTableVO.setInitAmount_L(new UFDouble(0));
					}
					else
					{
						tmpTableVO.setInitAmount_D(new UFDouble(0));
						tmpTableVO.setInitAmount_L(initAmount.abs());
					}
					UFDouble endAmount= tmpTableVO.getEndAmount_D().sub(tmpTableVO.getEndAmount_L());
					if(endAmount.getDouble()>0)
					{
						tmpTableVO.setEndAmount_D(endAmount);
						tmpTableVO.setEndAmount_L(new UFDouble(0));
					}
					else
					{
						tmpTableVO.setEndAmount_D(new UFDouble(0));
						tmpTableVO.setEndAmount_L(endAmount.abs());
					}
					//根据余额范围过滤数据
					UFDouble curAmount = tmpTableVO.getEndAmount_D().sub(tmpTableVO.getEndAmount_L());
					// The range test uses the absolute closing balance and is inclusive at both
					// ends. The 80 above is kept for a range of 0 to 100 and dropped for 100 to
					// 500. Rows dropped here are also left out of the totals.
					if(curAmount.abs().doubleValue() <= otherQueryData.getBalanceEnd().doubleValue() && 
								   curAmount.abs().doubleValue() >= otherQueryData.getBalanceStart().doubleValue() )		
					{
					    vTableVO.addElement(tmpTableVO);
			        }
           }
        }
    //把vTableVO中的摘要放入数组。
     Object[] tempObjs= vTableVO.toArray();
     // Copies the kept rows into a typed array so they can be sorted and extended with the totals
     // row.
     TableVO [] tempTableVOLast = new TableVO[tempObjs.length];
     for(i=0;i<tempTableVOLast.length;i++){
          tempTableVOLast[i] = (nc.vo.gl.summarylist.TableVO)tempObjs[i];
     }        
       //把Explanation从小到大排序。
       sortExplanationByDigit(tempTableVOLast);

     //求合计值
     TableVO [] returnTableVO =  new TableVO[0];
     // Sorting is already done, so the totals row added here always stays last. When every row was
     // filtered out, the result is an empty array with no totals row.
     if(tempTableVOLast.length>0)
     {     
     	returnTableVO =  new TableVO[tempTableVOLast.length+1];
		System.arraycopy(tempTableVOLast, 0, returnTableVO, 0, tempTableVOLast.length);
		UFDouble  totalIA_D = new UFDouble(0);
		UFDouble totalIA_L = new UFDouble(0);
		UFDouble totalDebit = new UFDouble(0);
		UFDouble totalLoan = new UFDouble(0);
		UFDouble totalEA_D = new UFDouble(0);
		UFDouble totalEA_L = new UFDouble(0);
		// The totals add the already-netted sides, so the totals row can have both a debit and a
		// credit amount. They are summed before the two-decimal formatting is applied.
		for(i=0;i<tempTableVOLast.length;i++)
		{
			totalIA_D = totalIA_D.add(tempTableVOLast[i].getInitAmount_D());
			totalIA_L = totalIA_L.add(tempTableVOLast[i].getInitAmount_L());
			totalDebit = totalDebit.add(tempTableVOLast[i].getDebit());
			totalLoan = totalLoan.add(tempTableVOLast[i].getLoan());
			totalEA_D = totalEA_D.add(tempTableVOLast[i].getEndAmount_D());
			totalEA_L = totalEA_L.add(tempTableVOLast[i].getEndAmount_L());
		}
		returnTableVO[returnTableVO.length-1] = new TableVO();
		// The totals label is a localized string from NCLangRes.
		returnTableVO[returnTableVO.length-1].setExplanation(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000075"));
		returnTableVO[returnTableVO.length-1].setInitAmount_D(totalIA_D);
		returnTableVO[returnTableVO.length-1].setInitAmount_L(totalIA_L);
		returnTableVO[returnTableVO.length-1].setDebit(totalDebit);
		returnTableVO[returnTableVO.length-1].setLoan(totalLoan);
		returnTableVO[returnTableVO.length-1].setEndAmount_D(totalEA_D);
		returnTableVO[returnTableVO.length-1].setEndAmount_L(totalEA_L);
	}
  	//把最终结果存于TableModel的数据类型中。
    this.setData(formatNumber(returnTableVO));
}
/**
 * Runs the same computation as changeVO but returns the rows without the two-decimal formatting
 * and without storing them in data. Only the null-detail case touches data, emptying it and
 * returning null rather than an empty array. setDataFormatNumber applies the formatting when these
 * rows are to be shown.
 */
public nc.vo.gl.summarylist.TableVO[] changeVOReturnTableVO(GlDetailVO glDetailVO[], GlDetailVO beginBalance[], DisplayDataVO otherQueryData) {
    int i;
    int cutNum = otherQueryData.getBitCounter();
    Hashtable hCurQuantity = new Hashtable();
    //根据摘要相同把发生额累加(如果DO返回的VO数组为空，不必进行循环)
    if(glDetailVO==null)
    {
		 this.setData(new TableVO[0]);
		 return null;
    }
    for(i=0;i<glDetailVO.length;i++){
      if(!(glDetailVO[i].getExplanation()==null || glDetailVO[i].getExplanation().trim().equals(""))){
			      String sKey1 = glDetailVO[i].getExplanation().trim();
			      if(hCurQuantity.get(sKey1)==null){
			        hCurQuantity.put(sKey1,glDetailVO[i]);
		      }else{
			        ((GlDetailVO)hCurQuantity.get(sKey1)).setLocaldebitamount(((GlDetailVO)hCurQuantity.get(sKey1)).getLocaldebitamount().add(glDetailVO[i].getLocaldebitamount()));
			        ((GlDetailVO)hCurQuantity.get(sKey1)).setLocalcreditamount(((GlDetailVO)hCurQuantity.get(sKey1)).getLocalcreditamount().add(glDetailVO[i].getLocalcreditamount()));
			    }
	  }
    }
    //摘要相同把期初余额累加
    Hashtable hBeginBalance = new Hashtable();
    if(beginBalance!=null)
    {
		for(i=0;i<beginBalance.length;i++){
					      if(!(beginBalance[i].getExplanation()==null || beginBalance[i].getExplanation().trim().equals(""))){
					      String sKey2 = beginBalance[i].getExplanation().trim();
					      if(hBeginBalance.get(sKey2)==null){
							    hBeginBalance.put(sKey2,beginBalance[i]);
						      }else{
					      	((GlDetailVO)hBeginBalance.get(sKey2)).setLocaldebitamount(((GlDetailVO)hBeginBalance.get(sKey2)).getLocaldebitamount().add(beginBalance[i].getLocaldebitamount()));
									((GlDetailVO)hBeginBalance.get(sKey2)).setLocalcreditamount(((GlDetailVO)hBeginBalance.get(sKey2)).getLocalcreditamount().add(beginBalance[i].getLocalcreditamount()));
					}	            
		      }
	    }
    }
    //摘要长度小于层次长度的按长度存于hashArray中，其余存于hashArray[cutNum]
    Hashtable[] hashArray = new Hashtable[cutNum+1];
     for(i=0;i<hashArray.length;i++){
      hashArray[i] = new Hashtable();
    }
    String sKey3,sExplanation1;
    int iLength;
    Enumeration eAllkeys1 = hCurQuantity.keys();
    while(eAllkeys1.hasMoreElements())
    {
      sKey3=(String)(eAllkeys1.nextElement());
      sExplanation1 = ((GlDetailVO)hCurQuantity.get(sKey3)).getExplanation().trim();
	  iLength = sExplanation1.length();
      if(iLength< cutNum ){
        hashArray[iLength].put(sExplanation1, hCurQuantity.get(sKey3));      	
      }
      else{
        hashArray[cutNum].put(sExplanation1, hCurQuantity.get(sKey3));
      }
    }  
    //把层次最长的那些合并在一起
    //先从hashArray中把最长的那些摘要取出来，若某几个摘要的前cutNum的字符相同，把它的发生金额放在一vector里，
    //然后把该vector存于hashExplanation中，键值为这些相同字符串
    int iMax = hashArray.length-1;
    Enumeration eAllkeys2 = hashArray[iMax].keys();
    String sKey4,sExplanation2;
    Vector vTmp;
    Hashtable hashExplanation = new Hashtable();
    while(eAllkeys2.hasMoreElements()){
         sKey4=(String)(eAllkeys2.nextElement());
         sExplanation2 = ((GlDetailVO)hashArray[iMax].get(sKey4)).getExplanation().trim().substring(0,iMax);
         if(hashExplanation.get(sExplanation2)==null){
            vTmp = new Vector();
            hashExplanation.put(sExplanation2,vTmp);
         }
         ((Vector)(hashExplanation.get(sExplanation2))).add(hashArray[iMax].get(sKey4));
    }
    //把新的合并的摘要信息放在hashReturn中
    Hashtable hashReturn = new Hashtable();
    Enumeration eAllkeys3 = hashExplanation.keys();
    UFDouble uTmp1,uTmp2;
    GlDetailVO tmpDetVO, tmpVO_NO;
    String sKey5,sKey6,sKey7, sKey8, sKey9;
    hashArray[iMax].clear();
    while(eAllkeys3.hasMoreElements()){
        sKey5 = (String)(eAllkeys3.nextElement());
        //组成新的摘要
		Vector tmpVO = (Vector)(hashExplanation.get(sKey5));
        if(tmpVO.size()>1)
        {
			tmpDetVO = new GlDetailVO();
			tmpDetVO.setExplanation(sKey5);
			uTmp1 = new UFDouble(0);
			uTmp2 = new UFDouble(0);
			for(int j=0;j<tmpVO.size();j++)
			{
				uTmp1 = uTmp1.add(((GlDetailVO)tmpVO.elementAt(j)).getLocaldebitamount());
				uTmp2 = uTmp2.add(((GlDetailVO)tmpVO.elementAt(j)).getLocalcreditamount());
			}
			tmpDetVO.setLocaldebitamount(uTmp1);
			tmpDetVO.setLocalcreditamount(uTmp2);
			//把新的结果存于hashReturn
	        hashReturn.put(sKey5,tmpDetVO);
        }
        else if (tmpVO.size()==1){
             tmpVO_NO = (GlDetailVO)(((Vector)(hashExplanation.get(sKey5))).elementAt(0));	
             sKey6 = tmpVO_NO.getExplanation().trim();
	         hashArray[0].put(sKey6.substring(0,cutNum), tmpVO_NO);
        }
	} 
	//新的合并后的摘要添加到摘要里
    hashArray[iMax].putAll(hashReturn);
    //把各级合计存于vTableVO
    TableVO tmpTableVO;
    Vector vTableVO = new Vector();
    //按级次从大到小遍历hashArray
     for(int k=hashArray.length-1;k>=0;k--){
	    Enumeration eAllkeys4 = hashArray[k].keys();
	    while (eAllkeys4.hasMoreElements()){
	        //取得摘要名
	          sKey7 = (String)(eAllkeys4.nextElement());
	          //求该摘要名下的所有值总和
				Enumeration eAllkeys5 = hBeginBalance.keys();
				UFDouble beginCredit = new UFDouble(0);
				UFDouble beginDebit = new UFDouble(0);
				while (eAllkeys5.hasMoreElements())
				{
					sKey8 = ((String) (eAllkeys5.nextElement())).trim();
					sKey9="";
					//摘要长度比较长的往短的摘要下汇总
					if(k>0)
					{
						//如果现在正在汇总以第k级合计为摘要头的那些，传入的k才有效。
						if(sKey8.length()>=k)
						{
							sKey9 = sKey8.substring(0,k);
							if(sKey9.equals(sKey7))
							{
								beginCredit = beginCredit.add(((GlDetailVO)  (hBeginBalance.get(sKey8))).getLocalcreditamount());							    
								beginDebit = beginDebit.add(((GlDetailVO)  (hBeginBalance.get(sKey8))).getLocaldebitamount());							    
								//从HashTable中清除掉已经被加总过的数据
			    	 			hBeginBalance.remove(sKey8);
							}
						}
					}
					else	//把所有以该摘要名字的摘要的信息进行累加
					{
						//只要前部分的内容相同，就算是同一个摘要，防止选中了"房租公用费房屋利息......严格按前cutNum个字符分的级次来加总
						if(sKey8.length()>=sKey7.length() && sKey8.substring(0, sKey7.length()).equals(sKey7))
					    {
							beginCredit = beginCredit.add(((GlDetailVO)  (hBeginBalance.get(sKey8))).getLocalcreditamount());							    
							beginDebit = beginDebit.add(((GlDetailVO)  (hBeginBalance.get(sKey8))).getLocaldebitamount());							    
							//从HashTable中清除掉已经被加总过的数据
							hBeginBalance.remove(sKey8);
					    }
					
					}
				}
               tmpTableVO = new TableVO(); 
               tmpTableVO.setExplanation(sKey7);
               tmpTableVO.setInitAmount_D(beginDebit);
               tmpTableVO.setInitAmount_L(beginCredit);
               tmpTableVO.setDebit(((GlDetailVO)(hashArray[k].get(sKey7))).getLocaldebitamount());
               tmpTableVO.setLoan(((GlDetailVO)(hashArray[k].get(sKey7))).getLocalcreditamount());
               tmpTableVO.setEndAmount_D(tmpTableVO.getInitAmount_D().add(tmpTableVO.getDebit()));// 期末金额(借)
               tmpTableVO.setEndAmount_L(tmpTableVO.getInitAmount_L().add(tmpTableVO.getLoan()));
					UFDouble initAmount= tmpTableVO.getInitAmount_D().sub(tmpTableVO.getInitAmount_L());
					if(initAmount.getDouble()>0)
					{
						tmpTableVO.setInitAmount_D(initAmount);
						tmpTableVO.setInitAmount_L(new UFDouble(0));
					}
					else
					{
						tmpTableVO.setInitAmount_D(new UFDouble(0));
						tmpTableVO.setInitAmount_L(initAmount.abs());
					}
					UFDouble endAmount= tmpTableVO.getEndAmount_D().sub(tmpTableVO.getEndAmount_L());
					if(endAmount.getDouble()>0)
					{
						tmpTableVO.setEndAmount_D(endAmount);
						tmpTableVO.setEndAmount_L(new UFDouble(0));
					}
					else
					{
						tmpTableVO.setEndAmount_D(new UFDouble(0));
						tmpTableVO.setEndAmount_L(endAmount.abs());
					}
					//根据余额范围过滤数据
					UFDouble curAmount = tmpTableVO.getEndAmount_D().sub(tmpTableVO.getEndAmount_L());
					if(curAmount.abs().doubleValue() <= otherQueryData.getBalanceEnd().doubleValue() && 
								   curAmount.abs().doubleValue() >= otherQueryData.getBalanceStart().doubleValue() )		
					{
					    vTableVO.addElement(tmpTableVO);
			        }
           }
        }
    //把vTableVO中的摘要放入数组。
     Object[] tempObjs= vTableVO.toArray();
     TableVO [] tempTableVOLast = new TableVO[tempObjs.length];
     for(i=0;i<tempTableVOLast.length;i++){
          tempTableVOLast[i] = (nc.vo.gl.summarylist.TableVO)tempObjs[i];
     }        
       //把Explanation从小到大排序。
       sortExplanationByDigit(tempTableVOLast);

     //求合计值
     TableVO [] returnTableVO =  new TableVO[0];
     if(tempTableVOLast.length>0)
     {     
     	returnTableVO =  new TableVO[tempTableVOLast.length+1];
		System.arraycopy(tempTableVOLast, 0, returnTableVO, 0, tempTableVOLast.length);
		UFDouble  totalIA_D = new UFDouble(0);
		UFDouble totalIA_L = new UFDouble(0);
		UFDouble totalDebit = new UFDouble(0);
		UFDouble totalLoan = new UFDouble(0);
		UFDouble totalEA_D = new UFDouble(0);
		UFDouble totalEA_L = new UFDouble(0);
		for(i=0;i<tempTableVOLast.length;i++)
		{
			totalIA_D = totalIA_D.add(tempTableVOLast[i].getInitAmount_D());
			totalIA_L = totalIA_L.add(tempTableVOLast[i].getInitAmount_L());
			totalDebit = totalDebit.add(tempTableVOLast[i].getDebit());
			totalLoan = totalLoan.add(tempTableVOLast[i].getLoan());
			totalEA_D = totalEA_D.add(tempTableVOLast[i].getEndAmount_D());
			totalEA_L = totalEA_L.add(tempTableVOLast[i].getEndAmount_L());
		}
		returnTableVO[returnTableVO.length-1] = new TableVO();
		returnTableVO[returnTableVO.length-1].setExplanation(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000075"));
		returnTableVO[returnTableVO.length-1].setInitAmount_D(totalIA_D);
		returnTableVO[returnTableVO.length-1].setInitAmount_L(totalIA_L);
		returnTableVO[returnTableVO.length-1].setDebit(totalDebit);
		returnTableVO[returnTableVO.length-1].setLoan(totalLoan);
		returnTableVO[returnTableVO.length-1].setEndAmount_D(totalEA_D);
		returnTableVO[returnTableVO.length-1].setEndAmount_L(totalEA_L);
	}
  	//返回最终结果。
  	return returnTableVO;
}
/**
 * 金额保留两位小数，为零的金额置为null。
 * @param dataVO nc.vo.gl.summarylist.TableVO[]
 */
private TableVO[] formatNumber(TableVO[] dataVO) 
{
	// Works in place on the given rows and returns the same array; null or empty input is returned
	// unchanged.
	if(dataVO==null||dataVO.length==0)
	{
		return dataVO;
	}
	// Each amount is passed through GlNumberFormat.formatUFDouble with two decimals. An amount
	// whose formatted absolute value equals zero is stored as null, so that cell carries no
	// number.
	UFDouble flag = new UFDouble(0);
	for(int i=0;i<dataVO.length;i++)
	{
		dataVO[i].setInitAmount_L((GlNumberFormat.formatUFDouble(dataVO[i].getInitAmount_L(),2).abs()).equals(flag) ? null : GlNumberFormat.formatUFDouble(dataVO[i].getInitAmount_L(),2));
		dataVO[i].setInitAmount_D((GlNumberFormat.formatUFDouble(dataVO[i].getInitAmount_D(),2).abs()).equals(flag) ? null : GlNumberFormat.formatUFDouble(dataVO[i].getInitAmount_D(),2));
		dataVO[i].setDebit( (GlNumberFormat.formatUFDouble(dataVO[i].getDebit(),2).abs()).equals(flag) ? null : GlNumberFormat.formatUFDouble(dataVO[i].getDebit(),2));
		dataVO[i].setLoan( (GlNumberFormat.formatUFDouble(dataVO[i].getLoan(),2).abs()).equals(flag) ? null : GlNumberFormat.formatUFDouble(dataVO[i].getLoan(),2));
		dataVO[i].setEndAmount_D( (GlNumberFormat.formatUFDouble(dataVO[i].getEndAmount_D(),2).abs()).equals(flag) ? null : GlNumberFormat.formatUFDouble(dataVO[i].getEndAmount_D(),2));
		dataVO[i].setEndAmount_L( (GlNumberFormat.formatUFDouble(dataVO[i].getEndAmount_L(),2).abs()).equals(flag) ? null : GlNumberFormat.formatUFDouble(dataVO[i].getEndAmount_L(),2));
	}
	return dataVO;
}
/**
 * 取得列总数目。
 *	注：列总数=定义的列数－固定列数
 */
public int getColumnCount() {
	// The first getFixedColSize defined columns are not served by this model, so visible column 0
	// maps to defined column getFixedColSize.
	return vo.getColFormatVOs().length - vo.getFixedColSize();
}
/**
 * 返回第column列的别名。
 */
public String getColumnName(int col) {
	// With two fixed columns, visible column 0 takes the name of defined column 2.
	return vo.getColFormatVOs()[col+vo.getFixedColSize()].getColName();
}
/**
 * 返回表格中的数据类型（TableVO[]）
 */
public nc.vo.gl.summarylist.TableVO[] getData() {
	return data;
}
/**
 * @return nc.ui.glcom.numbertool.GlCurrAmountFormat
 */
private GlCurrAmountFormat getFormater() 
{
	// Creates the formatter on first use and reuses it afterwards.
	if(m_Formater==null)
		m_Formater = new GlCurrAmountFormat();
	return m_Formater;
}
/**
 * 取得表格样式VO
 */
public nc.ui.gl.accbook.TableFormatTackle getFormatVO() {
	return vo;
}
/**
 * @return nc.ui.glcom.numbertool.GlNumberFormat
 */
private GlNumberFormat getNumberFormater() 
{
	return m_NumberFormater;
}
/**
 * 取得表格中数据的数目。
 *	注：有多少条TableVO，就有多少行
 */
public int getRowCount() {
	// Null data gives zero rows.
	if (data == null) {
		return 0;
	}
	return data.length;
}
/**
 * 取出表vo中第row行，属性为iKey的值
 */
public Object getValue(int row,int iKey) {

	Object objtemp=null;
	// Any exception from the lookup, such as a row past the end of data, is printed and becomes a
	// null cell.
	try {
		objtemp = data[row].getValue(iKey);
	} catch (Exception e) {
		e.printStackTrace();
		return null;
	}

	return objtemp;
}

/**
 * 用于显示表格的值
 */
public Object getValueAt(int row, int col) {
	// The defined column's key selects the row property and how it is shown. Keys 0 and 7 are
	// returned as stored. Keys 1 to 6 are cast to UFDouble and passed through
	// GlNumberFormat.formatUFDouble. Key 8 and any other key give null.
	int iKey = vo.getColFormatVOs()[col+vo.getFixedColSize()].getColKey();
	switch(iKey)
	{
		case 0:
		case 7:
			return getValue(row,iKey);
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			Object obj = getValue(row,iKey);
			UFDouble temp = (UFDouble)obj;
			return GlNumberFormat.formatUFDouble(temp);
		case 8:
			break;
		
	}
	return null;
}
/**
 * @param p_data TableVO[]
 */
public void setData(nc.vo.gl.summarylist.TableVO[] p_data) {
	// Stores the array reference itself, so later changes to its elements show in the table.
	data = p_data;
}
public void setDataFormatNumber(nc.vo.gl.summarylist.TableVO[] p_data) {
	// Formats the rows in place as in formatNumber before storing them.
	data = formatNumber(p_data);
}
/**
 * 设置表格样式VO
 */
public void setFormatVO(nc.ui.gl.accbook.TableFormatTackle p_vo) {
	// Replacing the format VO changes the column count, the column names and the mapping from
	// columns to row properties.
	vo = p_vo;
}
/** 
 *	冒泡比较排序。
*/
private void sortExplanationByDigit(TableVO [] old)
{
	// Bubble sort: each outer pass pushes the largest remaining explanation, by the Chinese-locale
	// Collator, up to index i, so the array ends in ascending collation order. Only adjacent
	// elements are swapped, and only when strictly greater, so explanations that compare equal
	// keep their order.
	int i = old.length;
	while(--i>=0)
	{
		for(int j=0;j<i;j++)
		{
			Collator instance=Collator.getInstance(Locale.CHINA); //得到一个实例
			String jexplan = old[j].getExplanation();
			String j1explan = old[j+1].getExplanation();
			if(instance.compare(jexplan,j1explan)>0)
			{			
				TableVO tmpVO = old[j];
				old[j]=old[j+1];
				old[j+1]=tmpVO;
			}
		}
	}
}
}
