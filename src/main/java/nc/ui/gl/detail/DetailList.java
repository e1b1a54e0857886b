/*
 * Pages through a general-ledger detail book one subject at a time, optionally split further by
 * each head-element auxiliary value and by month. Call setIsubj before setQuerryVO, because
 * setQuerryVO reads the split option. setQuerryVO runs a balance query to keep only the subjects
 * and auxiliary values that have data, and it fills the subject arrays, the month list and the
 * page count. It then removes the subject filter from the query VO so that each page can set a
 * single subject. first, last, next, prev and the two getData methods use getLocation to turn a
 * page number into subject, month and value indices, write them into the shared query VO and fetch
 * rows through the bill model. A range whose start and end fall in different years is fetched once
 * per year and the rows are joined, and the result is loaded into a lazily built table model that
 * each of these methods returns.
 */
package nc.ui.gl.detail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.itf.fi.pub.Accperiod;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.formulaexecute.GLAccsubjTool;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.gl.balancebooks.BalanceResultVO;
import nc.vo.gl.detailbooks.CAssTool;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.IVoAccess;
import nc.vo.jcom.util.Convertor;
import nc.vo.pub.BusinessException;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDate;
import nc.vo.querytemplate.querytype.ISubject;
import nc.vo.trade.voutils.VOUtil;

public class DetailList {
	/**
	 * Backend for every row fetch. It must be set before any navigation or query method runs,
	 * since they all call dealQuery on it.
	 */
	IBillModel billModel;
	/**
	 * Shared, mutable query. Each navigation call overwrites its subject, period, date and
	 * auxiliary values in place before fetching, so it holds the settings of the last page loaded.
	 */
	GlQueryVO queryVO;
	/**
	 * Auxiliary dimensions taken from the query's format VO. After setQuerryVO, head-element value
	 * ranges are trimmed to values with balances and sorted by code, and entries with a null type
	 * are removed.
	 */
	GLQueryObj[] qryObjs = null;
	/**
	 * Subject codes in the same order as pk_accsubj. Index i of one matches index i of the other,
	 * and slot 0 from getLocation indexes both.
	 */
	private String[] AccSubjsCodes;
	private String[] pk_accsubj;
	/**
	 * Rows of the page fetched last; each navigation call replaces them.
	 */
	private DetailBSVO[] DetailVOs;
	/**
	 * Month rows used for a month split, indexed by slot 1 from getLocation. setQuerryVO builds
	 * them, sorted by month in period mode and clipped to the query dates in date mode.
	 */
	private AccperiodmonthVO[] period = null;
	/**
	 * Maps a two-character month code to the adjustment period whose code starts with it, so a
	 * monthly page can end at that adjustment period. Only the period-mode month split fills it,
	 * and it is never cleared, so entries carry over between setQuerryVO calls.
	 */
	HashMap<String, String> adjustMap = new HashMap<String, String>();
	/**
	 * Display text of the head-element auxiliary values on the current page; getAssInfoFromQryObjs
	 * rebuilds it from empty text.
	 */
	private String assName;
	
    /**
     * 获取当前对象的科目编码集合
     */
    public String[] getAccSubjsCodes()
    {
        return AccSubjsCodes;
    }

    /**
     * 获取设置的billModel
     */
    public IBillModel getBillModel()
    {
        return billModel;
    }

    /**
     * 获取当前对象所包含的当前的查询结果
     */
    public Object getCurrentData() throws Exception
    {

        return (Object) DetailVOs;
    }

    /**
     * 按指定的index获取查询结果(可能是多条数据)
     * 
     * @param location 序号
     */
    public Object getDataByLocation(int location) throws Exception
    {

        // Unlike first and next, this method does not rewrite the query VO's auxiliary values, so
        // the values set by the previous call still apply.
        int[] locations = getLocation(location, qryObjs, queryVO);

        if (AccSubjsCodes != null && AccSubjsCodes.length > 0)
        {
            // The index is recorded before the fetch, so isStartRecord and isEndRecord answer for
            // this page.
            setIndex(location);
            String[][] subjInfo = getSubjInfo(locations[0]);
            this.getQuerryVO().setPk_accsubj(subjInfo[0]);
            this.getQuerryVO().setSubjCodes(subjInfo[1]);
            // With a month split each page covers one month: the start and end period both become
            // that month, but the end moves to the adjustment period mapped in adjustMap when one
            // exists. In date mode the month's begin and end dates, which setQuerryVO clipped for
            // partial first and last months, replace the date range.
            if (isubj != null)
            { // 当为分月的时候 查询的条件的期间为对应的月份
                AccperiodmonthVO acc = period[locations[1]];
                String endPeriod = acc.getMonth(); // 结束为该月
                if (adjustMap.get(endPeriod) != null)
                    endPeriod = adjustMap.get(endPeriod);
                String startPeriod = acc.getMonth(); // 开始为该月
                this.getQuerryVO().setPeriod(startPeriod);
                this.getQuerryVO().setEndPeriod(endPeriod);

                if (!this.getQuerryVO().isQueryByPeriod())
                {// 为按日期
                    this.getQuerryVO().setDate(acc.getBegindate());
                    this.getQuerryVO().setEndDate(acc.getEnddate());
                }

            }
            // 允许跨年查询明细账
        	GlQueryVO qvo = (GlQueryVO)this.getQuerryVO().clone();
        	// The clone is only tested here and, for a cross-year range, passed on to be split by
        	// year; a single-year range is fetched with the live query VO.
        	if(qvo.isQueryByPeriod() && !qvo.getYear().equals(qvo.getEndYear())){
        		//按期间查询 起始、结束年度不相同
        		DetailVOs = (DetailBSVO[]) dealQueryByYears(qvo);
        	}
        	else if(!qvo.isQueryByPeriod() && qvo.getDate().getYear()!=qvo.getEndDate().getYear()){
        		//按日期查询，且是跨年查询
        		DetailVOs = (DetailBSVO[]) dealQueryByYearsByDate(qvo);
        	}else{
        		DetailVOs = (DetailBSVO[]) billModel.dealQuery(this.getQuerryVO());
        	}

            // The first load builds the table model; later loads reuse the same model object.
            this.getDataModel().setData((IVoAccess[]) DetailVOs);
        }
        return (Object) dataModel;

    }
    
    /**
     * 按指定的科目序号获取查询结果(可能是多条数据)
     * 
     * @param location 序号
     */
    public Object getDataBySubj(int location) throws Exception
    {
        // Pages are subject-major, so with no head-element values subject n starts at page n times
        // the month count; for example, with 3 months subject 2 starts at page 6.
        if (isubj != null)
        {
            location = location * period.length;
        }

        int[] locations = getLocation(location, qryObjs, queryVO);


        if (AccSubjsCodes != null && AccSubjsCodes.length > 0)
        {
            setIndex(location);
            String[][] subjInfo = getSubjInfo(locations[0]);
            this.getQuerryVO().setPk_accsubj(subjInfo[0]);
            this.getQuerryVO().setSubjCodes(subjInfo[1]);
            if (isubj != null)
            { // 当为分月的时候 查询的条件的期间为对应的月份
                AccperiodmonthVO acc = period[locations[1]];
                String endPeriod = acc.getMonth(); // 结束为该月
                if (adjustMap.get(endPeriod) != null)
                    endPeriod = adjustMap.get(endPeriod);
                String startPeriod = acc.getMonth(); // 开始为该月
                this.getQuerryVO().setPeriod(startPeriod);
                this.getQuerryVO().setEndPeriod(endPeriod);

                if (!this.getQuerryVO().isQueryByPeriod())
                {// 为按日期
                    this.getQuerryVO().setDate(acc.getBegindate());
                    this.getQuerryVO().setEndDate(acc.getEnddate());
                }

            }
            // 允许跨年查询明细账
        	GlQueryVO qvo = (GlQueryVO)this.getQuerryVO().clone();
        	if(qvo.isQueryByPeriod() && !qvo.getYear().equals(qvo.getEndYear())){
        		//按期间查询 起始、结束年度不相同
        		DetailVOs = (DetailBSVO[]) dealQueryByYears(qvo);
        	}
        	else if(!qvo.isQueryByPeriod() && qvo.getDate().getYear()!=qvo.getEndDate().getYear()){
        		//按日期查询，且是跨年查询
        		DetailVOs = (DetailBSVO[]) dealQueryByYearsByDate(qvo);
        	}else{
        		DetailVOs = (DetailBSVO[]) billModel.dealQuery(this.getQuerryVO());
        	}

            this.getDataModel().setData((IVoAccess[]) DetailVOs);
        }
        return (Object) dataModel;

    }

    private TableDataModel dataModel = null;
  
    /**
     * 获得一个DataModel Object的实例
     */
    public TableDataModel getDataModel() throws Exception
    {
        // Built once from the currency types of the first org book in the query, so setQuerryVO
        // must run first. setQuerryVO sets the model back to null when it finds no balances, and
        // the next call then rebuilds it.
        if (dataModel == null) {
            String pk_AuxCurrType = null;
            String pk_LocCurrType = null;
            pk_AuxCurrType = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(queryVO.getPk_glorgbook()[0]).getPk_ass_currtype();
            pk_LocCurrType = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(queryVO.getPk_glorgbook()[0]).getPk_main_currtype();
            // The main currency type is passed first and the assistant currency type second,
            // followed by three fixed numeric arguments.
            dataModel = new TableDataModel(pk_LocCurrType,pk_AuxCurrType,77,43,40);
            dataModel.setPk_defaultGlorgbook(queryVO.getPk_glorgbook()[0]);            
        }
        return dataModel;
    }

    /**
     * 获取当前的查询结果
     */
    public DetailBSVO[] getDetailVOs()
    {
        return DetailVOs;
    }

    /**
     * 获取当前记录号
     */
    public int getIndex()
    {
        return pageIndex;
    }

    /**
     * 获取当前科目过滤结果 主键的集合
     */
    public String[] getPk_accsubj()
    {
        return pk_accsubj;
    }

    /**
     * 获取设置的查询条件
     */
    public GlQueryVO getQuerryVO()
    {
        return queryVO;
    }

    /**
     * 是否已到最后记录
     * 
     * @return boolean
     */
    public boolean isEndRecord()
    {
        // True once the index reaches the last page. It is also true in the empty state, where
        // both values are -1 and 0 >= -1 holds.
        return pageIndex + 1 >= pageNums;
    }

    /**
     * 是否已到第一条记录
     * 
     * @return boolean
     */
    public boolean isStartRecord()
    {
        // False in the empty state, where pageIndex is -1.
        return pageIndex == 0;
    }

    private String[][] getSubjInfo(int newIndex)
    {
        // Row 0 holds the pk and row 1 the code of one subject, each as a single-element array, so
        // a page queries exactly that subject.
        String[][] subjInfo = new String[2][];

        String subjPks = pk_accsubj[newIndex];

        String subjCodes = AccSubjsCodes[newIndex];

        subjInfo[0] = new String[] { subjPks };
        subjInfo[1] = new String[] { subjCodes };

        return subjInfo;
    }

    /**
     * Turns a linear page number into indices. Slot 0 is the subject, slot 1 is the month whenever
     * isubj is set, and each remaining slot is a value index for one query object. The subject is
     * the page number divided by the product of the head-element range sizes and the month count.
     * Example with no split, two subjects and one head-element object of 3 values: page 4 gives
     * subject 4/3 = 1 and value 4%3 = 1. Pages out of range, including any page while pageNums is
     * -1, return null.
     */
    private int[] getLocation(int pageIndex, GLQueryObj[] qryObjs,
            GlQueryVO queryVO)
    {
        if (pageIndex < 0 || pageIndex > pageNums - 1)
            return null;
        int assNum = 1;
        int isub = 1;
        int[] rst = new int[1];
        if (isubj != null)
        {
            // The month slot is reserved whenever isubj is set, even when its code is not month.
            // getAssInfoFromQryObjs uses the same rule, so both read the auxiliary slots from the
            // same offset.
            rst = new int[rst.length + 1];
        }

        // The query objects' indexes follow the subject (and the month).
        int begin = rst.length;
        if (qryObjs != null)
        {
            // The reallocated array starts at zero. The loop below marks each auxiliary slot -1
            // and multiplies assNum by each head-element range size, so objects that are not head
            // elements add no pages.
            rst = new int[begin + qryObjs.length];
        }
        for (int i = 0; qryObjs != null && i < qryObjs.length; i++)
        {
            rst[begin + i] = -1;
            if (qryObjs[i].getHeadEle())
            {
                assNum *= qryObjs[i].getValueRange().length;
            }
        }
        if (isubj != null && isubj.getCode().equals("month"))
        {
            isub = period.length;
        }

        rst[0] = pageIndex / (assNum * isub);

        // Position inside one subject's block of pages.
        int pageIndx = pageIndex % (assNum * isub);

        if (isubj != null && isubj.getCode().equals("month"))
        {// 加入会计期间
            isub = period.length;
            // The month index is taken as the remainder modulo the month count. The auxiliary
            // decoding below then uses the same remainder, not divided by the month count.
            rst[1] = pageIndx % isub;

        }

        if (qryObjs != null)
        {
            // Objects are read from last to first like the digits of a mixed-radix number, so the
            // last head-element object changes fastest between consecutive pages. Objects that are
            // not head elements always get index 0.
            for (int i = qryObjs.length - 1; i >= 0; i--)
            {
                if (qryObjs[i].getHeadEle())
                {
                    rst[begin + i] = pageIndx % qryObjs[i].getValueRange().length;
                    pageIndx = pageIndx / qryObjs[i].getValueRange().length;
                }
                else
                {
                    rst[begin + i] = 0;
                }
            }
        }

        return rst;
    }

    /**
     * Picks the AssVO chosen for each query object, starting at slot 1, or at slot 2 when isubj is
     * set. The chosen object is the one held in the value range, and its userData is overwritten
     * with the object's include-subordinates flag. Only head elements add to assName, using the
     * display text from ShowContentCenter.
     */
    private AssVO[] getAssInfoFromQryObjs(GLQueryObj[] qryObjs, int[] locations,String pkglorgbook)
    {
        Vector vTemp = new Vector();
        assName = "";
        int begin = 1;
        if (isubj != null)
        {
            begin = 2;
        }
        for (int i = begin; i < locations.length; i++)
        {
            // The value range is cast to AssVO[], and the index comes from getLocation; it is 0
            // for objects that are not head elements.
            AssVO tempVO = ((AssVO[]) qryObjs[i - begin].getValueRange())[locations[i]];
            if (qryObjs[i - begin].getHeadEle())
            {
            	assName += ShowContentCenter.getShowAss(pkglorgbook, new AssVO[] { tempVO });
            }
            tempVO.setUserData(new Boolean(qryObjs[i - begin].getIncludeSub()));
            vTemp.add(tempVO);
        }
        AssVO[] rst = (AssVO[]) Convertor.convertVectorToArray(vTemp);
        return rst;
    }

    /**
     * 根据当前查询条件 查询第一个结果
     * 
     * @return Object
     */
    public Object first() throws Exception
    {

        // With no pages getLocation returns null, and the current table model, possibly null, is
        // returned without a fetch.
        int[] locations = getLocation(0, qryObjs, queryVO);


        if (locations != null)
        {
            setIndex(0);
            String[][] subjInfo = getSubjInfo(locations[0]);
            this.getQuerryVO().setPk_accsubj(subjInfo[0]);
            this.getQuerryVO().setSubjCodes(subjInfo[1]);
            if (isubj != null)
            { // 当为分月的时候 查询的条件的期间为对应的月份
                AccperiodmonthVO acc = period[locations[1]];

                String endPeriod = acc.getMonth(); // 结束为该月
                if (adjustMap.get(endPeriod) != null)
                    endPeriod = adjustMap.get(endPeriod);
                String startPeriod = acc.getMonth(); // 开始为该月
                this.getQuerryVO().setPeriod(startPeriod);
                this.getQuerryVO().setEndPeriod(endPeriod);

                if (!this.getQuerryVO().isQueryByPeriod())
                {// 为按日期
                    this.getQuerryVO().setDate(acc.getBegindate());
                    this.getQuerryVO().setEndDate(acc.getEnddate());
                }

            }
            AssVO[] assInfo = null;

            assInfo = getAssInfoFromQryObjs(qryObjs, locations,queryVO.getBaseGlOrgBook());

            // When auxiliary values are decoded they replace the query's. Otherwise, existing
            // values are kept only for the query type subjassbalancebooks, where just the
            // auxiliary IDs are cleared; in every other case the values are set to null.
            if (null != assInfo ){
                this.getQuerryVO().setAssVos(assInfo);
            }else if(this.getQuerryVO().getAssVos() != null){
                if(null != this.getQuerryVO().getQueryType() && this.getQuerryVO().getQueryType().trim().length() > 0){
                    if(this.getQuerryVO().getQueryType().equals("subjassbalancebooks")){
                        this.getQuerryVO().setAssIDs(null);
                    }else{
                        this.getQuerryVO().setAssVos(assInfo);
                    }
                }else
                    this.getQuerryVO().setAssVos(assInfo);
            }
            else
                this.getQuerryVO().setAssVos(assInfo);
            // 允许跨年查询明细账
        	GlQueryVO qvo = (GlQueryVO)this.getQuerryVO().clone();
        	if(qvo.isQueryByPeriod() && !qvo.getYear().equals(qvo.getEndYear())){
        		//按期间查询 起始、结束年度不相同
        		DetailVOs = (DetailBSVO[]) dealQueryByYears(qvo);
        	}
        	else if(!qvo.isQueryByPeriod() && qvo.getDate().getYear()!=qvo.getEndDate().getYear()){
        		//按日期查询，且是跨年查询
        		DetailVOs = (DetailBSVO[]) dealQueryByYearsByDate(qvo);
        	}else{
        		DetailVOs = (DetailBSVO[]) billModel.dealQuery(this.getQuerryVO());
        	}

            this.getDataModel().setData((IVoAccess[]) DetailVOs);
        }

        return (Object) dataModel;

    }

    /**
     * 按年度查询明细账数据,处理跨年查询
     **/
    private Object dealQueryByYears(GlQueryVO qryVO) throws Exception{
    	
    	//得到起始年度和终止年度
    	int endYear = Integer.parseInt(qryVO.getEndYear());
    	// Splits a period range that spans years into one fetch per year and joins the rows in
    	// year order. The start year runs from its start period to the org book's last month of
    	// that year, each whole year in between runs from 01 to its last month, and the end year
    	// runs from 01 to the requested end period. Example: 2021 period 10 to 2023 period 03
    	// fetches 2021 10..last, 2022 01..last and 2023 01..03.
    	int startYear = Integer.parseInt(qryVO.getYear());
    	// The middle years are numbered 1 to totalYear-1, so two adjacent years have no middle
    	// fetch.
    	int totalYear = endYear - startYear;
    	Vector tempvData = new Vector();
    	//----处理跨年的添加
		//处理起始年度的数据
		nc.vo.gl.detailbooks.DetailBSVO[] data1=null;
		// Each part has its own clone, so the year and period changes for one part do not reach
		// the others or the VO passed in.
		GlQueryVO tempqvo1 = (GlQueryVO)qryVO.clone();
		//从查询VO中,得到最后一个月
		tempqvo1.setEndYear(tempqvo1.getYear());
		// The start-year part ends at the last month Accperiod reports for this org book and year,
		// not at a fixed month.
		tempqvo1.setEndPeriod(Accperiod.getLastMonthByGlorgbookAndYear(qryVO.getBaseGlOrgBook(),tempqvo1.getYear()));
	    data1 = (nc.vo.gl.detailbooks.DetailBSVO[])billModel.dealQuery(tempqvo1);
	    if(data1!=null){
	    	 for(nc.vo.gl.detailbooks.DetailBSVO d:data1){
	 			// Each row gets the year string of its fetch in value slot 35, because rows from
	 			// different years end up in one array.
	 			d.setValue(35,tempqvo1.getYear());
	 			tempvData.add(d);
	 		}
	    }
		
		
		//处理中间整年的数据
 		 for(int numYear=1;numYear<totalYear;numYear++){
  			nc.vo.gl.detailbooks.DetailBSVO[] curruntdata = null;
  			// The numbers are added before the text is joined, so 2021 + 1 gives "2022".
  			String curruntYear = startYear+numYear + "";
  			GlQueryVO tempqvo = (GlQueryVO) qryVO.clone();
  			tempqvo.setYear(curruntYear);
  			tempqvo.setEndYear(curruntYear);
  			//得到开始与结束的月份
  			tempqvo.setPeriod("01");
  			tempqvo.setEndPeriod(Accperiod.getLastMonthByGlorgbookAndYear(tempqvo.getBaseGlOrgBook(),tempqvo.getYear()));
  			
  			curruntdata = (nc.vo.gl.detailbooks.DetailBSVO[]) billModel.dealQuery(tempqvo);
  			if(curruntdata!=null){
	  			for (nc.vo.gl.detailbooks.DetailBSVO d : curruntdata) {
	  				d.setValue(35,tempqvo.getYear());
	  				tempvData.add(d);
	  			}
  			}
  		 }
		//处理结束的年度的数据
		nc.vo.gl.detailbooks.DetailBSVO[] data2=null; 
		GlQueryVO tempqvo2 = (GlQueryVO)qryVO.clone();
		// Only the start moves, to period 01 of the end year; the requested end period is kept.
		tempqvo2.setYear(tempqvo2.getEndYear());
		//过滤一下,查询结束的月份不是该年度的最后一个月,而是查询条件中指定的月份
		tempqvo2.setPeriod("01");
	    data2 = (nc.vo.gl.detailbooks.DetailBSVO[])(billModel.dealQuery(tempqvo2));
	    if(data2!=null){
	    	 for(nc.vo.gl.detailbooks.DetailBSVO d:data2){
	 			d.setValue(35,tempqvo2.getYear());
	 			tempvData.add(d);
	 		}
	    }
	  
	    nc.vo.gl.detailbooks.DetailBSVO[] tempVos = null;
		// The array follows the order in which rows were added: start year, middle years, then end
		// year.
		tempVos = (nc.vo.gl.detailbooks.DetailBSVO[]) tempvData.toArray(new nc.vo.gl.detailbooks.DetailBSVO[tempvData.size()]);
		return (Object) tempVos;
    }
    /**
     * 按日期查询明细账数据,处理跨年查询
     **/
    private Object dealQueryByYearsByDate(GlQueryVO qryVO) throws Exception{
    	//得到起始年度和终止年度
    	DetailBSVO[] data1 = null;
		// Date-mode counterpart of dealQueryByYears. The start year runs from the start date to 31
		// December, each full year in between covers 1 January to 31 December, and the end year
		// runs from 1 January to the end date. Example: 2021-11-15 to 2023-02-10 fetches
		// 2021-11-15..2021-12-31, 2022-01-01..2022-12-31 and 2023-01-01..2023-02-10.
		GlQueryVO tempqvo1 = (GlQueryVO) qryVO.clone();
		UFDate startDate = tempqvo1.getDate();
		UFDate endDate = tempqvo1.getEndDate();
		int startYear = startDate.getYear();
		int endYear = endDate.getYear();
		// This counts the year boundaries crossed. The middle loop covers years startYear+1 to
		// endYear-1 and does nothing when the years are adjacent.
		int length = endYear - startYear;
		Vector tempv = new Vector();
		// 处理起始年度的数据
		UFDate date = tempqvo1.getDate();
		// The year-end date is built from text in yyyy-MM-dd form from the start date's year.
		tempqvo1.setEndDate(UFDate.getDate(date.getYear()+"-12-31"));
		data1 = (nc.vo.gl.detailbooks.DetailBSVO[]) billModel
				.dealQuery(tempqvo1);
		if (data1 != null) {
			for (nc.vo.gl.detailbooks.DetailBSVO d : data1) {
				// As in the period split, each row is stamped in slot 35 with the year of the part
				// that fetched it.
				d.setValue(35, Integer
						.toString(tempqvo1.getDate().getYear()));
				tempv.add(d);
			}
		}
		// 处理整年的数据
		for (int num = 1; length > 1 && num < length; num++) {
			nc.vo.gl.detailbooks.DetailBSVO[] datanum = null;
			GlQueryVO tempqvonum = (GlQueryVO) qryVO.clone();
			tempqvonum.setDate(UFDate.getDate(startYear+num + "-01-01"));
			tempqvonum.setEndDate(UFDate.getDate(startYear+num + "-12-31"));
			datanum = (nc.vo.gl.detailbooks.DetailBSVO[]) billModel
					.dealQuery(tempqvonum);
			if (datanum != null) {
				for (nc.vo.gl.detailbooks.DetailBSVO d : datanum) {
					d.setValue(35,
							Integer.toString(tempqvonum.getDate().getYear()));
					tempv.add(d);
				}
			}

		}

		// 处理结束的年度的数据
		nc.vo.gl.detailbooks.DetailBSVO[] data2 = null;
		GlQueryVO tempqvo2 = (GlQueryVO) qryVO.clone();
		UFDate date1 = tempqvo2.getEndDate();
		// Only the start moves, to 1 January of the end year; the requested end date is kept.
		tempqvo2.setDate(UFDate.getDate(date1.getYear()+"-01-01"));
		// 过滤一下,查询结束的月份不是该年度的最后一个月,而是查询条件中指定的月份
		data2 = (nc.vo.gl.detailbooks.DetailBSVO[]) (billModel
				.dealQuery(tempqvo2));
		if (data2 != null) {
			for (nc.vo.gl.detailbooks.DetailBSVO d : data2) {
				d.setValue(35, Integer
						.toString(tempqvo2.getDate().getYear()));
				tempv.add(d);
			}
		}

		DetailBSVO[] tempVos= (DetailBSVO[]) tempv.toArray(new DetailBSVO[tempv.size()]);
		return  tempVos;
    }

    /**
     * 根据当前查询条件 查询最后结果
     * 
     * @return Object
     */
    public Object last() throws Exception
    {

        // Fetches the final page. When pageNums is -1, getLocation receives -2 and returns null,
        // so nothing is fetched.
        int[] locations = getLocation(pageNums - 1, qryObjs, queryVO);


        if (locations != null)
        {
            setIndex(pageNums - 1);
            String[][] subjInfo = getSubjInfo(locations[0]);
            this.getQuerryVO().setPk_accsubj(subjInfo[0]);
            this.getQuerryVO().setSubjCodes(subjInfo[1]);
            if (isubj != null)
            { // 当为分月的时候 查询的条件的期间为对应的月份
                AccperiodmonthVO acc = period[locations[1]];
                String endPeriod = acc.getMonth(); // 结束为该月
                if (adjustMap.get(endPeriod) != null)
                    endPeriod = adjustMap.get(endPeriod);
                String startPeriod = acc.getMonth(); // 开始为该月
                this.getQuerryVO().setPeriod(startPeriod);
                this.getQuerryVO().setEndPeriod(endPeriod);

                if (!this.getQuerryVO().isQueryByPeriod())
                {// 为按日期
                    this.getQuerryVO().setDate(acc.getBegindate());
                    this.getQuerryVO().setEndDate(acc.getEnddate());
                }

            }
            AssVO[] assInfo = null;

            assInfo = getAssInfoFromQryObjs(qryObjs, locations,queryVO.getBaseGlOrgBook());

            // Unlike first, this method always replaces the auxiliary values with the decoded ones
            // and has no fallback for the query type.
            this.getQuerryVO().setAssVos(assInfo);
            // 允许跨年查询明细账
        	GlQueryVO qvo = (GlQueryVO)this.getQuerryVO().clone();
        	if(qvo.isQueryByPeriod() && !qvo.getYear().equals(qvo.getEndYear())){
        		//按期间查询 起始、结束年度不相同
        		DetailVOs = (DetailBSVO[]) dealQueryByYears(qvo);
        	}
        	else if(!qvo.isQueryByPeriod() && qvo.getDate().getYear()!=qvo.getEndDate().getYear()){
        		//按日期查询，且是跨年查询
        		DetailVOs = (DetailBSVO[]) dealQueryByYearsByDate(qvo);
        	}else{
        		DetailVOs = (DetailBSVO[]) billModel.dealQuery(this.getQuerryVO());
        	}

            this.getDataModel().setData((IVoAccess[]) DetailVOs);
        }
        return (Object) dataModel;
    }

    /**
     * 根据当前查询条件 查询下一个结果
     * 
     * @return Object
     */
    public Object next() throws Exception
    {
        // On the last page or in the empty state this does nothing and returns the current model
        // unchanged.
        if (getIndex() + 1 < pageNums)
        {

            int[] locations = getLocation(getIndex() + 1, qryObjs, queryVO);


            if (locations != null)
            {
                setIndex(getIndex() + 1);
                String[][] subjInfo = getSubjInfo(locations[0]);
                this.getQuerryVO().setPk_accsubj(subjInfo[0]);
                this.getQuerryVO().setSubjCodes(subjInfo[1]);
                if (isubj != null)
                { // 当为分月的时候 查询的条件的期间为对应的月份
                    AccperiodmonthVO acc = period[locations[1]];
                    String endPeriod = acc.getMonth(); // 结束为该月
                    if (adjustMap.get(endPeriod) != null)
                        endPeriod = adjustMap.get(endPeriod);
                    String startPeriod = acc.getMonth(); // 开始为该月
                    this.getQuerryVO().setPeriod(startPeriod);
                    this.getQuerryVO().setEndPeriod(endPeriod);

                    if (!this.getQuerryVO().isQueryByPeriod())
                    {// 为按日期
                        this.getQuerryVO().setDate(acc.getBegindate());
                        this.getQuerryVO().setEndDate(acc.getEnddate());
                    }

                }
                AssVO[] assInfo = null;

                assInfo = getAssInfoFromQryObjs(qryObjs, locations,queryVO.getBaseGlOrgBook());

                this.getQuerryVO().setAssVos(assInfo);
                // 允许跨年查询明细账
            	GlQueryVO qvo = (GlQueryVO)this.getQuerryVO().clone();
            	if(qvo.isQueryByPeriod() && !qvo.getYear().equals(qvo.getEndYear())){
            		//按期间查询 起始、结束年度不相同
            		DetailVOs = (DetailBSVO[]) dealQueryByYears(qvo);
            	}
            	else if(!qvo.isQueryByPeriod() && qvo.getDate().getYear()!=qvo.getEndDate().getYear()){
            		//按日期查询，且是跨年查询
            		DetailVOs = (DetailBSVO[]) dealQueryByYearsByDate(qvo);
            	}else{
            		DetailVOs = (DetailBSVO[]) billModel.dealQuery(this.getQuerryVO());
            	}

                this.getDataModel().setData((IVoAccess[]) DetailVOs);
            }
        }
        return (Object) dataModel;
    }

    /**
     * 根据当前查询条件 查询前一个结果
     * 
     * @return Object
     */
    public Object prev() throws Exception
    {

        // On page 0 or in the empty state (index -1) this does nothing and returns the current
        // model.
        if (getIndex() > 0)
        {
            int[] locations = getLocation(getIndex() - 1, qryObjs, queryVO);


            if (locations != null)
            {
                setIndex(getIndex() - 1);
                String[][] subjInfo = getSubjInfo(locations[0]);
                this.getQuerryVO().setPk_accsubj(subjInfo[0]);
                this.getQuerryVO().setSubjCodes(subjInfo[1]);
                if (isubj != null)
                { // 当为分月的时候 查询的条件的期间为对应的月份
                    AccperiodmonthVO acc = period[locations[1]];
                    String endPeriod = acc.getMonth(); // 结束为该月
                    if (adjustMap.get(endPeriod) != null)
                        endPeriod = adjustMap.get(endPeriod);
                    String startPeriod = acc.getMonth(); // 开始为该月
                    this.getQuerryVO().setPeriod(startPeriod);
                    this.getQuerryVO().setEndPeriod(endPeriod);

                    if (!this.getQuerryVO().isQueryByPeriod())
                    {// 为按日期
                        this.getQuerryVO().setDate(acc.getBegindate());
                        this.getQuerryVO().setEndDate(acc.getEnddate());
                    }

                }
                AssVO[] assInfo = null;

                assInfo = getAssInfoFromQryObjs(qryObjs, locations,queryVO.getBaseGlOrgBook());

                this.getQuerryVO().setAssVos(assInfo);
                // 允许跨年查询明细账
            	GlQueryVO qvo = (GlQueryVO)this.getQuerryVO().clone();
            	if(qvo.isQueryByPeriod() && !qvo.getYear().equals(qvo.getEndYear())){
            		//按期间查询 起始、结束年度不相同
            		DetailVOs = (DetailBSVO[]) dealQueryByYears(qvo);
            	}
            	else if(!qvo.isQueryByPeriod() && qvo.getDate().getYear()!=qvo.getEndDate().getYear()){
            		//按日期查询，且是跨年查询
            		DetailVOs = (DetailBSVO[]) dealQueryByYearsByDate(qvo);
            	}else{
            		DetailVOs = (DetailBSVO[]) billModel.dealQuery(this.getQuerryVO());
            	}

                this.getDataModel().setData((IVoAccess[]) DetailVOs);
            }
        }
        return (Object) dataModel;
    }

    /**
     * 普通查询 调用
     * 
     * @return Object
     */
    public Object query() throws Exception
    {

        // Unlike the paging methods, this puts back the full subject lists that setQuerryVO
        // removed from the query VO, so one fetch covers every subject kept. Auxiliary values and
        // periods stay as the last call left them.
        this.getQuerryVO().setAccsubjCode(AccSubjsCodes);
        this.getQuerryVO().setPk_accsubj(pk_accsubj);
        
    	GlQueryVO qvo = (GlQueryVO)this.getQuerryVO().clone();
    	if(qvo.isQueryByPeriod() && !qvo.getYear().equals(qvo.getEndYear())){
    		//按期间查询 起始、结束年度不相同
    		DetailVOs = (DetailBSVO[]) dealQueryByYears(qvo);
    	}
    	else if(!qvo.isQueryByPeriod() && qvo.getDate().getYear()!=qvo.getEndDate().getYear()){
    		//按日期查询，且是跨年查询
    		DetailVOs = (DetailBSVO[]) dealQueryByYearsByDate(qvo);
    	}else{
    		DetailVOs = (DetailBSVO[]) billModel.dealQuery(this.getQuerryVO());
    	}

        this.getDataModel().setData((IVoAccess[]) DetailVOs);

        return (Object) dataModel;
    }

    // 设置查询出来的科目编码
    void setAccSubjsCodes(String[] newAccSubjsCodes)
    {
        AccSubjsCodes = newAccSubjsCodes;
    }

    /**
     * 设置BillModel
     */
    public void setBillModel(IBillModel newBillModel)
    {
        billModel = newBillModel;
    }

    /**
     * 设置查询结果
     */
    public void setDetailVOs(DetailBSVO[] newDetailVOs)
    {
        DetailVOs = newDetailVOs;
    }

    /**
     * 设置当前记录号
     */
    public void setIndex(int newIndex)
    {
        // The value is not checked against pageNums; isStartRecord, isEndRecord, next and prev all
        // read this value.
        pageIndex = newIndex;
    }

    // 设置带过滤科目查询结果的主键
    void setPk_accsubj(String[] newPk_accsubj)
    {
        pk_accsubj = newPk_accsubj;

    }

    /**
     * Caches the GL start date for each org book in startDateMap, so GLParaDataCache is asked once
     * per book for each instance. A failed lookup is logged, returns null and is not cached, so
     * the next call asks again.
     */
    private UFDate getStartDate(String pk_glorgbook)
    {
        UFDate startDate = null;

        try
        {
            if (getStartDateMap().containsKey(pk_glorgbook))
            {
            	startDate = getStartDateMap().get(pk_glorgbook);
            }
            else
            {
            	startDate = GLParaDataCache.getInstance().getStartDate(pk_glorgbook, "GL");
            	getStartDateMap().put(pk_glorgbook, startDate);
            }
        }
        catch (Exception ex)
        {
        	Log.getInstance(this.getClass()).error(ex);
        }

        return startDate;
    }

    /**
     * 初始化 查询条件对象
     * 
     * @param newQuerryVO
     * @throws Exception
     */
    public void setQuerryVO(GlQueryVO newQuerryVO) throws Exception{

        // Prepares paging for a new query. When query objects exist, a balance query finds which
        // subjects and auxiliary values have data and both lists are trimmed to them. The page
        // count is then subjects times head-element range sizes times months, and the subject
        // filter is removed from the VO.
        this.queryVO = newQuerryVO;
        this.qryObjs = queryVO.getFormatVO().getQryObjs();
        int i = 0;

        // The balance query uses a clone whose period is set to 00 and whose date is raised to the
        // GL start date when it falls before that date.
        GlQueryVO preQryVO = (GlQueryVO) queryVO.clone();
  
        preQryVO.getFormatVO().setQryObjs(null);
        preQryVO.setPeriod("00");
        UFDate startDate = getStartDate(preQryVO.getBaseGlOrgBook());
        UFDate date = preQryVO.getDate();

        // A null date is kept as null; only a date earlier than the start date is replaced.
        if (date != null && date.before(startDate))
        {
            preQryVO.setDate(startDate);
        }
        else
        {
            preQryVO.setDate(date);
        }
        
        if (qryObjs != null && qryObjs.length > 0)
        {
            // One AssVO per query object for the balance query. It is a clone of the first value,
            // and a range with several values is merged into comma-joined pks, codes and names, so
            // three values A, B and C become "A,B,C". An empty range becomes an AssVO with only
            // the check type and no value.
            AssVO[] assvotemp = new AssVO[qryObjs.length];
            for (i = 0; i < qryObjs.length; i++)
            {
                if (qryObjs[i].getValueRange().length != 0)
                {
                    assvotemp[i] = (AssVO) qryObjs[i].getValueRange()[0]
                            .clone();

                    StringBuffer valuePk = new StringBuffer("");
                    StringBuffer valueCode = new StringBuffer("");
                    StringBuffer valueName = new StringBuffer("");

                    if (qryObjs[i].getValueRange().length > 1)
                    {// 将范围累计
                        for (int j = 0; j < qryObjs[i].getValueRange().length; j++)
                        {
                            valuePk.append(
                                    qryObjs[i].getValueRange()[j]
                                            .getPk_Checkvalue()).append(",");
                            valueCode.append(
                                    qryObjs[i].getValueRange()[j]
                                            .getCheckvaluecode()).append(",");
                            valueName.append(
                                    qryObjs[i].getValueRange()[j]
                                            .getCheckvaluename()).append(",");
                        }
                        // Removes the trailing comma the loop leaves behind.
                        valuePk = valuePk.deleteCharAt(valuePk.length() - 1);
                        valueCode = valueCode
                                .deleteCharAt(valueCode.length() - 1);
                        valueName = valueName
                                .deleteCharAt(valueName.length() - 1);
                        assvotemp[i].setPk_Checkvalue(valuePk.toString());
                        assvotemp[i].setCheckvaluecode(valueCode.toString());
                        assvotemp[i].setCheckvaluename(valueName.toString());
                        try
                        {
                        	String pk_glorgbook = preQryVO.getBaseGlOrgBook();
                        	String pk_corp=BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
                        	// Subordinate handling is applied to the merged AssVO with the book's
                        	// company. On failure this is only logged and the merged AssVO is kept
                        	// unchanged.
                        	assvotemp[i] = CAssTool.containSubDocsTackle(assvotemp[i], pk_corp);
                        }
                        catch (Exception e)
                        {
                        	Log.getInstance(this.getClass()).info(
                                    "nc.ui.gl.assdetail.DetailList.setQueryVO(GlQueryVO)预处理处理辅助核算下级出错");
                        }
                    }
                }
                else
                {
                    assvotemp[i] = new AssVO();
                    assvotemp[i].setPk_Checktype(qryObjs[i].getType());
                    assvotemp[i].setPk_Checkvalue(null);
                }

            }
            preQryVO.setAssVos(assvotemp);

            // Grouping depends on the currency type name: the two names checked here use three
            // group fields, and any other currency adds field 7.
            if (preQryVO.getCurrTypeName().equals("本币")
                    || preQryVO.getCurrTypeName().equals("辅币"))
                preQryVO.setGroupFields(new int[] {
                        31,
                        4,
                        19 });
            else
                preQryVO.setGroupFields(new int[] {
                        31,
                        4,
                        7,
                        19 });

            BalanceResultVO subjInfo = null;
            try{
                // Puts the query objects back on the clone's format VO, since they were set to
                // null above and the balance service needs them.
                if(preQryVO.getFormatVO().getQryObjs()==null){
                    preQryVO.getFormatVO().setQryObjs(qryObjs);
                }
	            
	            //对于按日期查询的,直接走getBalance方法
	            if(preQryVO.isQueryByPeriod()){
	            	// Period balances go through getKNBalanceResultVO so that a range over several
	            	// years is split by year; date ranges go straight to getBalance. An error is
	            	// logged and rethrown before pageNums and pageIndex are touched.
	            	subjInfo = getKNBalanceResultVO(preQryVO);
	            }else{
	            	subjInfo = GLPubProxy.getRemoteCommAccBookPub().getBalance(
		                    preQryVO);
	            }
            }
            catch(Exception e){
                Log.getInstance(this.getClass()).error(e);
                throw e;
            }

            // No balance rows on either side means no pages. Both counters become -1, so every
            // navigator fetches nothing; the caller's subject and auxiliary filters are cleared
            // and the table model is dropped.
            if (subjInfo == null
                    || (subjInfo.bsVo[0].length == 0 && subjInfo.bsVo[1].length == 0))
            {
                pageNums = -1;
                pageIndex = -1;
                newQuerryVO.setAccsubjCode(null);
                newQuerryVO.setPk_accsubj(null);
                newQuerryVO.setAssIDs(null);
                newQuerryVO.setAssVos(null);
                dataModel = null;
                return;
            }

            // Collects the distinct auxiliary IDs and subject pks from both balance arrays, using
            // the maps as sets.
            Map<String,String> assMap = new HashMap<String,String>();//辅助核算id
			Map<String,String> subjMap = new HashMap<String,String>();//科目pk
            for (i = 0; subjInfo.bsVo[0] != null
                    && i < subjInfo.bsVo[0].length; i++)
            {
                assMap.put(subjInfo.bsVo[0][i].getAssID(), subjInfo.bsVo[0][i].getAssID());
                subjMap.put(subjInfo.bsVo[0][i].getPk_accsubj(), subjInfo.bsVo[0][i].getPk_accsubj());
            }
            for (i = 0; subjInfo.bsVo[1] != null
                    && i < subjInfo.bsVo[1].length; i++)
            {
                assMap.put(subjInfo.bsVo[1][i].getAssID(), subjInfo.bsVo[1][i].getAssID());
                subjMap.put(subjInfo.bsVo[1][i].getPk_accsubj(), subjInfo.bsVo[1][i].getPk_accsubj());
            }
            String[] assArray = new String[assMap.size()];
            String[] subjArray = new String[subjMap.size()];
			assMap.keySet().toArray(assArray);
			subjMap.keySet().toArray(subjArray);
            Vector<String> pksubjV = new Vector<String>();
			Vector<String> subjcodeV = new Vector<String>();
            // Keeps each requested subject that GLAccsubjTool matches with at least one subject
            // that has balances, in the query's own order. The break stops at the first match, so
            // no subject is added twice. Codes are read at the same index, so the pk array and the
            // code array must line up.
            for (i = 0 ;i < preQryVO.getPk_accsubj().length; i++) {
				for (int k = 0 ;k < subjArray.length;k++) {
					if (GLAccsubjTool.isAccsubjMatch(subjArray[k], preQryVO.getPk_accsubj()[i])) {
						pksubjV.add(preQryVO.getPk_accsubj()[i]);
						subjcodeV.add(preQryVO.getSubjCodes()[i]);
						break;
					}
				}
			}
            String[] subjpk = new String[pksubjV.size()];
			String[] subjcode = new String[subjcodeV.size()];
			pksubjV.copyInto(subjpk);
			subjcodeV.copyInto(subjcode);
            newQuerryVO.setPk_accsubj(subjpk);
            newQuerryVO.setAccsubjCode(subjcode);
            GlAssVO[] glAssVos = null;
			try {
				// Resolves the auxiliary IDs to their value sets. On a business error glAssVos
				// stays null, every head-element range below comes out empty, and pageNums becomes
				// 0.
				glAssVos = GLPubProxy.getRemoteFreevaluePub().queryAllByIDs(assArray, null);
			} catch (BusinessException e) {
				Logger.error(e.getMessage(),e);
			}
            // Reused as a set of every check value pk found in the balances.
            assMap = new HashMap<String,String>();
	           for(i = 0 ; glAssVos!= null && i < glAssVos.length ; i++ ){
	            	for(int j = 0 ; j < glAssVos[i].getAssVos().length;j++){
	            		assMap.put(glAssVos[i].getAssVos()[j].getPk_Checkvalue(), glAssVos[i].getAssVos()[j].getPk_Checkvalue());
	            	}
	            }
            for (i = 0; qryObjs != null && i < qryObjs.length; i++)
            {
				Map<String, AssVO> aRange = new HashMap<String, AssVO>();
				// Only head elements with values are trimmed. A single entry with a null value pk
				// is replaced by every value of the same check type found in the balances, one per
				// value pk. Otherwise a listed value is kept only if it appears in the balances.
				// The result, sorted by code, becomes the object's range, so the page count covers
				// only values that have data.
				if (qryObjs[i].getHeadEle() && qryObjs[i].getValueRange().length > 0) {
					if (qryObjs[i].getValueRange().length == 1 && 
							qryObjs[i].getValueRange()[0].getPk_Checkvalue() == null) {
						for (int j = 0; glAssVos != null && j < glAssVos.length; j++) {
							for (int k = 0; k < glAssVos[j].getAssVos().length; k++) {
								if (glAssVos[j].getAssVos()[k].m_pk_checktype.equals(qryObjs[i].getValueRange()[0].getPk_Checktype()) 
										&& aRange.get(glAssVos[j].getAssVos()[k].m_pk_checkvalue) == null) {
									aRange.put(glAssVos[j].getAssVos()[k].m_pk_checkvalue, glAssVos[j].getAssVos()[k]);
								}
							}
						}
					} else {
						for (int j = 0; j < qryObjs[i].getValueRange().length; j++) {
							if (assMap.get(qryObjs[i].getValueRange()[j].getPk_Checkvalue())!=null) {

								aRange.put(qryObjs[i].getValueRange()[j].m_pk_checkvalue, qryObjs[i].getValueRange()[j]);
							}
						}
					}
					AssVO[] tempVOs = new AssVO[aRange.size()];
					aRange.values().toArray(tempVOs);
					tempVOs = orderByCode(tempVOs);
		            qryObjs[i].setValueRange(tempVOs);
				}
            }
            Vector vTemp0 = new Vector();
            for (i = 0; qryObjs != null && i < qryObjs.length; i++)
            {// 排出没有类型的GLQueryObj
                // Objects with a null type are removed from the array, so from here on qryObjs
                // indices refer to the filtered array.
                if (qryObjs[i].getType() != null)
                    vTemp0.add(qryObjs[i]);
            }

            qryObjs = (GLQueryObj[]) nc.vo.pub.util.Convertor
                    .convertVectorToArray(vTemp0);
        }


        // Read back from the caller's VO, which holds the filtered subjects when query objects
        // exist and the requested subjects otherwise.
        AccSubjsCodes = newQuerryVO.getAccsubjCode();
        
        pk_accsubj = newQuerryVO.getPk_accsubj();

        // pageNums starts as the subject count and is multiplied by each head-element range size.
        // For example, 2 subjects with head ranges of 3 and 2 values give 12 pages, or 36 with 3
        // months.
        if (AccSubjsCodes != null)
        {
            pageNums = AccSubjsCodes.length;
        }
        for (i = 0; qryObjs != null && i < qryObjs.length; i++)
        {
            if (qryObjs[i].getHeadEle())
                pageNums *= qryObjs[i].getValueRange().length;
        }

        // The month list is built only when isubj's code is month; with any other code, period
        // keeps its earlier contents.
        if (isubj != null && isubj.getCode().equals("month"))
        {
            if (newQuerryVO.isQueryByPeriod())
            {
                String beginPeriod = newQuerryVO.getPeriod();
                String beginyear = newQuerryVO.getYear();
                String endPeriod = newQuerryVO.getEndPeriod();
                AccountCalendar ac = AccountCalendar
                        .getInstanceByGlorgbook(newQuerryVO
                                .getBaseGlOrgBook());
                // Months come from the calendar of the start year only and are kept by string
                // comparison between the begin and end period, both inclusive; for example, 03 to
                // 05 keeps 03, 04 and 05.
                ac.set(beginyear);
                AccperiodmonthVO[] accp = ac.getMonthVOsOfCurrentYear();
                AccperiodmonthVO[] asjacp = ac.getAdjustMonthVOsOfCurrentYear();
                List<AccperiodmonthVO> aplist = new LinkedList<AccperiodmonthVO>();
                for (i = 0; accp != null && i < accp.length; i++)
                {
                    if (accp[i].getMonth().compareTo(beginPeriod) >= 0
                            && accp[i].getMonth().compareTo(endPeriod) <= 0)
                    {
                        aplist.add(accp[i]);
                    }
                }
                // 记录调整期间，按月份对应到其调整期
                int ii = 0;
                for (ii = 0; asjacp != null && ii < asjacp.length; ii++)
                {
                    // Adjustment periods have codes longer than two characters and are keyed by
                    // their first two characters, the same form as a plain month code.
                    if (asjacp[ii].getMonth().length() > 2)
                    {
                        adjustMap.put(asjacp[ii].getMonth().substring(0,
                                2), asjacp[ii].getMonth());
                    }
                }
                period = new AccperiodmonthVO[aplist.size()];
                aplist.toArray(period);
                // 按月份升序排列
                VOUtil.ascSort((CircularlyAccessibleValueObject[]) (Object) period, new String[] { "month" });
                // Every month multiplies the page count, so each subject and value combination
                // gets one page per month.
                pageNums *= period.length;

            }
            else
            {
                UFDate beginDate = newQuerryVO.getDate();
                UFDate endDate = newQuerryVO.getEndDate();
                AccountCalendar ac = AccountCalendar
                        .getInstanceByGlorgbook(newQuerryVO
                                .getBaseGlOrgBook());
                // Takes the calendar months between the two dates and adds partial months. If the
                // first month does not begin on beginDate, a clone of the month holding beginDate,
                // starting on beginDate, goes first. If the last month does not end on endDate, a
                // clone of the month holding endDate, ending on endDate, goes last.
                AccperiodmonthVO[] mounts = ac.getMonthVOsByDates(beginDate,
                        endDate);
                List<AccperiodmonthVO> aplist = new LinkedList<AccperiodmonthVO>();
                if (mounts != null
                        && !mounts[0].getBegindate().equals(beginDate))
                {
                    ac.setDate(beginDate);
                    AccperiodmonthVO fisrt = (AccperiodmonthVO) ac
                            .getMonthVO().clone();
                    fisrt.setBegindate(beginDate);
                    aplist.add(fisrt);
                }
                for (i = 0; mounts != null && i < mounts.length; i++)
                {
                    aplist.add(mounts[i]);
                }
                if (mounts != null
                        && !endDate.equals(mounts[mounts.length - 1]
                                .getEnddate()))
                {
                    ac.setDate(endDate);
                    AccperiodmonthVO end = (AccperiodmonthVO) ac
                            .getMonthVO().clone();
                    end.setEnddate(endDate);
                    aplist.add(end);
                }
                // With no months returned, the month or months holding the two dates are used,
                // clipped to the dates: one entry when both dates fall in the same month,
                // otherwise a start entry and an end entry.
                if (mounts == null)
                {
                    ac.setDate(beginDate);
                    AccperiodmonthVO beginmonth = (AccperiodmonthVO) ac
                            .getMonthVO().clone();
                    ac.setDate(endDate);
                    AccperiodmonthVO endmonth = (AccperiodmonthVO) ac
                            .getMonthVO().clone();
                    if (beginmonth.getMonth().equals(endmonth.getMonth()))
                    {
                        beginmonth.setBegindate(beginDate);
                        beginmonth.setEnddate(endDate);
                        aplist.add(beginmonth);
                    }
                    else
                    {
                        beginmonth.setBegindate(beginDate);
                        aplist.add(beginmonth);
                        endmonth.setEnddate(endDate);// 取结束的时候，改为EndDate
                        aplist.add(endmonth);
                    }
                }
                period = new AccperiodmonthVO[aplist.size()];
                aplist.toArray(period);
                pageNums *= period.length;
            }
        }

        // Removes the subject filter from the caller's VO. Each page sets its own single subject,
        // and query() puts the full lists back.
        newQuerryVO.setAccsubjCode(null);
        newQuerryVO.setPk_accsubj(null);

    }
    
    /**
     * Returns the values sorted by check value code in an array as long as the input. Values with
     * both a pk and a code go first in code order. A value missing either gets an empty pk and is
     * left out of the sort, and the last slot, if free, takes the value whose code is null; any
     * other free slots stay null. Values that share a code collapse to the last one mapped.
     * Example: codes 02, 01 and one null code give [01, 02, null-code value]. A null input is
     * returned as is.
     */
    public AssVO[] orderByCode(AssVO[] tempVOs) {
    	Set<String> tSet = new TreeSet<String>();
    	if (tempVOs != null) {
    		Map<String, AssVO> voMap = new HashMap<String, AssVO>();
    		for (int i = 0 ; i < tempVOs.length; i++) {
    			if (tempVOs[i].getPk_Checkvalue() != null && tempVOs[i].getCheckvaluecode() != null) {
    				tSet.add(tempVOs[i].getCheckvaluecode());
    			}else {
    				tempVOs[i].setPk_Checkvalue("");
    				}
    			voMap.put(tempVOs[i].getCheckvaluecode(), tempVOs[i]);
			}
    		String[] tArray = new String[tSet.size()];
    		tSet.toArray(tArray);
    		AssVO[] newArray = new AssVO[tempVOs.length];
    		for (int i = 0; i < tArray.length; i++) {
				newArray[i] = voMap.get(tArray[i]);
			}
    		if (newArray.length > tArray.length) {
				newArray[newArray.length-1] = voMap.get(null);
			}
    		return newArray;
    	}
    	return tempVOs;
    }

    public String getAssName()
    {
        return assName;
    }

    public void setAssName(String assName)
    {
        this.assName = assName;
    }

    /**
     * Per-instance cache used by getStartDate, keyed by org book pk.
     */
    private HashMap<String, UFDate> startDateMap = new HashMap<String, UFDate>();

    private HashMap<String, UFDate> getStartDateMap()
    {
        return startDateMap;
    }

    /**
     * Zero-based current page; -1 until a page loads, and -1 again after a query with no balance
     * rows.
     */
    private int pageIndex = -1;

    /**
     * Total number of pages; -1 at first and after a query with no balance rows.
     */
    private int pageNums = -1;

    public ISubject getIsubj()
    {
        return isubj;
    }

    public void setIsubj(ISubject isubj)
    {
        this.isubj = isubj;
    }

    /**
     * Split option read by setQuerryVO and the navigators. Only the code month builds the month
     * list, but any non-null value moves the auxiliary slots in getLocation.
     */
    private ISubject isubj;
    
    private BalanceResultVO getKNBalanceResultVO(GlQueryVO preQryVO) throws Exception{
    	BalanceResultVO subjInfo = null;
    	// Year text is parsed as an integer, so non-numeric text throws NumberFormatException.
    	int sYear = Integer.parseInt(preQryVO.getYear());
    	int eYear = Integer.parseInt(preQryVO.getEndYear());
    	int totalYear = eYear - sYear;
    	Vector<BalanceResultVO> tempvData = new Vector<BalanceResultVO>();
    	
    	// A range within one year makes one getBalance call. Otherwise there is one call per year,
    	// using the same period split as dealQueryByYears, and each year's first and second
    	// balance arrays are joined into one new result.
    	if(sYear!=eYear){
    		//处理起始年度的数据
			GlQueryVO tempqvo1 = (GlQueryVO) preQryVO.clone();
			//从查询VO中,得到最后一个月
			tempqvo1.setEndYear(tempqvo1.getYear());
			tempqvo1.setEndPeriod(Accperiod.getLastMonthByGlorgbookAndYear(tempqvo1.getBaseGlOrgBook(),tempqvo1.getYear()));
			BalanceResultVO subjInfos = GLPubProxy
			            .getRemoteCommAccBookPub().getBalance(
			                    tempqvo1);
			tempvData.add(subjInfos);

			//处理中间整年的数据
			for (int numYear = 1; numYear < totalYear; numYear++) {
				BalanceResultVO subjInfom=null;
				String curruntYear = sYear + numYear + "";
				GlQueryVO tempqvo = (GlQueryVO) preQryVO.clone();
				tempqvo.setYear(curruntYear);
				tempqvo.setEndYear(curruntYear);
				// 得到开始与结束的月份
				tempqvo.setPeriod("01");
				tempqvo.setEndPeriod(Accperiod.getLastMonthByGlorgbookAndYear(tempqvo.getBaseGlOrgBook(),tempqvo.getYear()));
				subjInfom = GLPubProxy
			            .getRemoteCommAccBookPub().getBalance(
			                    tempqvo);
				tempvData.add(subjInfom);				
			}
			
			//处理结束的年度的数据
			GlQueryVO tempqvo2 = (GlQueryVO) preQryVO.clone();
			tempqvo2.setYear(tempqvo2.getEndYear());
			// 过滤一下,查询结束的月份不是该年度的最后一个月,而是查询条件中指定的月份
			tempqvo2.setPeriod("01");
			BalanceResultVO subjInfoe = GLPubProxy
			        .getRemoteCommAccBookPub().getBalance(
			                tempqvo2);
			tempvData.add(subjInfoe);
			
			List<GlBalanceVO> glBalanceVO0 = new ArrayList<GlBalanceVO>();
			List<GlBalanceVO> glBalanceVO1 = new ArrayList<GlBalanceVO>();
			//合并各年度的余额数据
			for(BalanceResultVO balancevo:tempvData){
				//获得VO的数据
				GlBalanceVO[][] tempBsVo = balancevo.bsVo;
				GlBalanceVO[] tempGLbalance0 = tempBsVo[0];
				GlBalanceVO[] tempGLbalance1 = tempBsVo[1];
				// A null array from a year is skipped, so a year with no rows adds nothing.
				if(null!=tempGLbalance0){
					List<GlBalanceVO> tempGlBalanceVO0 = Arrays.asList(tempGLbalance0);
					glBalanceVO0.addAll(tempGlBalanceVO0);
				}
				if(null!=tempGLbalance1){
					List<GlBalanceVO> tempGlBalanceVO1 = Arrays.asList(tempGLbalance1);
					glBalanceVO1.addAll(tempGlBalanceVO1);
				}
			}
			GlBalanceVO[] arrayGlBalanceVO0 = glBalanceVO0.toArray(new GlBalanceVO[0]);
			GlBalanceVO[] arrayGlBalanceVO1 = glBalanceVO1.toArray(new GlBalanceVO[0]);
			// The merged result has three rows with only the first two filled; setQuerryVO reads
			// rows 0 and 1 only.
			GlBalanceVO[][] glbalance =  new GlBalanceVO[3][];
			glbalance[0] = arrayGlBalanceVO0;
			glbalance[1] = arrayGlBalanceVO1;
			subjInfo = new BalanceResultVO();
			subjInfo.bsVo = glbalance;
    	}else{
    		subjInfo = GLPubProxy
			            .getRemoteCommAccBookPub().getBalance(
			                    preQryVO);
    	}
    	return subjInfo;
    }
    
}
