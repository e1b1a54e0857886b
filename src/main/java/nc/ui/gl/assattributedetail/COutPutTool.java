/*
 * Extends COutputTool so that output fills gaps in a period sequence. Periods are strings in the
 * strPeriods list, "01" to "12" unless replaced by setPeriod. output keeps state across calls in
 * voPre and strPrePeriod. It first records the period of one record. It then keeps a copy of the
 * next upper-level record as a template. On a later call it emits clones of the template for each
 * period missing before the current one, followed by the current record. Because this state
 * carries over between calls, records must be passed in their output order.
 */
package nc.ui.gl.assattributedetail;

import java.util.Vector;

import nc.ui.ml.NCLangRes;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glpub.IVoAccess;

/**
 * 功能:OutPut操作的工具类
 */

public class COutPutTool extends COutputTool {
	
	String[]  strPeriods = {"01","02","03","04","05","06","07","08","09","10","11","12"};
	IVoAccess voPre = null;
	String strPrePeriod = null;

	//查询当前期间的后一个期间。
	public String getNextPeriod(String period) throws Exception{
	
		// The loop stops one short of the end, so "12" and any unknown value return null, while
		// "03" returns "04".
		for(int i=0;i<strPeriods.length-1;i++)
		{
			if(period.equals(strPeriods[i]))
				return strPeriods[i+1];
		}
		return null;
	}

	public String getPeriod(IVoAccess vo) throws Exception{
		// The period is read from the value key that belongs to the upper summary level.
		int iKey = getGenTool().getKey(getGenTool().getUpSumGen());
		return (String)vo.getValue(iKey);
	}

	//期间操作。
	//查询当前期间的前一个期间。
	public String getPrevPeriod(String period) throws Exception{
		
		// Starts at index 1, so "01" and any unknown value return null, while "04" returns "03".
		for(int i=1;i<strPeriods.length;i++)
		{
			if(period.equals(strPeriods[i]))
				return strPeriods[i-1];
		}
		return null;
		}
	

		/**
	 * 根据当前值得到满足汇总条件的IVoAccess 对象。
	 */
	 public IVoAccess[] output(IVoAccess vo,boolean isOriginalRecord) throws Exception 
	{		
		IVoAccess[] voResult = super.output(vo,isOriginalRecord);

		int iPeriodKey = getGenTool().getKey(getGenTool().getUpSumGen());

		if((voResult!=null)&&(voResult.length!=0))
		{
			int iSumGen = getGenTool().getSumGen(voResult[0]);
			// A record one level below the upper level, seen while no template is held, only
			// records its period.
			if ((iSumGen == getGenTool().getUpSumGen()+1)&&(voPre == null) )			
				strPrePeriod = (String)voResult[0].getValue(iPeriodKey);
			else if ((iSumGen == getGenTool().getUpSumGen())&&(strPrePeriod!= null))
			{
			 	// The period is set on the returned record itself before the clone is taken, so
			 	// both the output and the template carry strPrePeriod.
			 	voPre = voResult[0];
			 	voPre.setValue(iPeriodKey,strPrePeriod);
          		voPre = (IVoAccess)voPre.clone();
          		return voResult;
          	}
		}

		Vector vecResult = new Vector();
		if(voPre != null)		
		{	
			// Gaps are filled only when the template and the current value agree at least down to
			// the upper summary level.
			int iSimGen = getGenTool().getSimilarGen(voPre,vo);
			// "ZZZZ" never equals a listed period, so without a current period the loop below runs
			// to the last period.
			String strCurPeriod = "ZZZZ";		
			if(iSimGen <= getGenTool().getUpSumGen())	
			{
                Object exp = voPre.getValue(3);
                // When the template's key 3 holds this localized text, the result is returned
                // unchanged and the stored state is kept.
                if(exp != null && exp.toString().trim().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000")))
					return voResult;
				if(iSimGen == getGenTool().getUpSumGen() && voResult != null && voResult.length > 0)
				{	
                    strCurPeriod = (String)voResult[0].getValue(iPeriodKey);    
				}
		    	
				// 补齐上一记录期间到当前期间之间缺少的期间
				String strNext = getNextPeriod(strPrePeriod);
				// With strPrePeriod "03" and current period "06", clones for "04" and "05" are
				// added; the loop also stops when getNextPeriod returns null.
				while(strNext != null && !strNext.equals(strCurPeriod))
        		{     		        			        			        
					voPre.setValue(iPeriodKey,strNext);
          			vecResult.addElement(voPre.clone());
          			strPrePeriod = strNext;
    				strNext = getNextPeriod(strPrePeriod);	
				}	

				// Clearing both fields makes the next gap start from a newly recorded period.
				voPre = null;
				strPrePeriod = null;		

				if (voResult != null && voResult.length > 0)
				{			
	        		vecResult.addElement(voResult[0]);
	    		}

				// The result holds the filler clones in period order, followed by the current
				// record if there is one.
				voResult = new IVoAccess[vecResult.size()];
				vecResult.copyInto(voResult);
			}				    
	   }	  
		return voResult;
	}
	/**
	 * 设置期间。
	 */
	public void setPeriod(java.lang.String[] p_period) {
		// Next and previous periods follow array positions, so the supplied periods must be in
		// ascending order.
		strPeriods = p_period;
	}
}
