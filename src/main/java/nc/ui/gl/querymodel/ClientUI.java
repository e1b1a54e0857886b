/*
 * Runs a report query through a remote service, merges results across several years and pivots
 * them into a table with grouped column headers, with print preview and saving of column widths.
 * Control flows from onButtonClicked to filterCondtion and onQuryed, which fetch a result Vector
 * (merging years in processMuliYearQuery), store it with setVec and call showReport. showReport
 * rebuilds a StorageDataSet through FormatDesc, SortColumn and replaceColumnName, then passes it
 * to setQueryDef and changeUI for display. The fields vec, iType, condvo, reportvo, year and
 * period are shared state: showReport and ConvertCode read them, so they must be set first. Saved
 * widths go through IExtendreportFormatPrv, keyed by glorgbook and the report chosen in the query
 * dialog.
 */
package nc.ui.gl.querymodel;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Variant;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.itf.gl.querymodel.IExtendreportFormatPrv;
import nc.ui.gl.cachefeed.BookCacheRequestFactory;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.remotecall.GlRemoteCallProxy;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UISpanTable;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.beans.UIViewport;
import nc.ui.pub.beans.table.AttributiveCellTableModel;
import nc.ui.pub.beans.table.ColumnGroup;
import nc.ui.pub.beans.table.GroupableTableHeader;
import nc.ui.pub.beans.table.RowHeaderRenderer;
import nc.ui.pub.print.PrintDirectEntry;
import nc.ui.pub.print.datastruct.CellRange;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.querymodel.CacheRotateCrossVO;
import nc.vo.gl.querymodel.CondtionVO;
import nc.vo.gl.querymodel.CrossResultDescriptor;
import nc.vo.gl.querymodel.ExtendreportFormatVO;
import nc.vo.gl.querymodel.ExtendreportVO;
import nc.vo.gl.querymodel.GLMRSTool;
import nc.vo.gl.querymodel.SqlExpressConstant;
import nc.vo.gl.querymodel.dp.SortVector;
import nc.vo.gl.querymodel.dp.StringCompare;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.cquery.FldgroupVO;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.querymodel.DatasetUtil;
import nc.vo.pub.querymodel.ModelUtil;
import nc.vo.pub.querymodel.QueryConst;
import nc.vo.pub.querymodel.RotateCrossVO;
import nc.vo.pub.querymodel.SimpleCrossVO;
import nc.vo.pub.rs.MemoryResultSet;

public class ClientUI extends ToftPanel implements ActionListener,ItemListener
{
    private ButtonObject btnSel =new ButtonObject(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000092"),nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000092"),2,"查询"); //查询
    private ButtonObject btnPrint = new ButtonObject(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000019"),nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000019"),2,"打印"); //打印
    private ButtonObject btnSaveColWidth = new ButtonObject(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000200"),nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000200"),2,"保存格式"); //保存列宽度
    private ButtonObject btnRefresh =
        new ButtonObject(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000477"),nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000477"),2,"刷新"); //刷新
    /**
     * The order of this array matters: setButtonState leaves index 0 (btnSel) alone and toggles
     * the other three, so the query button is always usable while refresh, print and save follow
     * report availability.
     */
    private ButtonObject[] btnGroup = { btnSel, btnRefresh, btnPrint, btnSaveColWidth };

    /**
     * Book style selector built in getJComboBox1 with two entries; its selected index is kept
     * equal to iType by showReport and itemStateChanged, and its text is passed to the browse
     * panel and printed in the header line.
     */
    private JComboBox ivjJComboBox1 = null;

    private JLabel ivjJLabel1 = null; //期间

    private JLabel ivjJLabel2 = null; //币种

    private JLabel ivjJLabel3 = null; //账簿格式

    /**
     * Cross settings taken from the first descriptor of vec in showReport; its value list is
     * rewritten there for each iType before the dataset is built.
     */
    private CacheRotateCrossVO rotatevo = null;
    /**
     * Report definition read from element 3 of vec by showReport. onButtonClicked enables the
     * other buttons only once it is set, and print and the name label take the report name from
     * it.
     */
    private ExtendreportVO reportvo = null;
    /**
     * Condition of the last query, which is the first year's condition when several years are
     * queried; showReport passes it to FormatDesc for subtotal handling.
     */
    private CondtionVO condvo = null;

    private QueryBrowsePanel ivjivjQueryBrowsePanel = null; //主面版

    private UITextField ivjlabelCurrtype = null; //币种

    private UITextField ivjlabelPeriod = null; //期间

    private UIPanel ivjUIPanel1 = null; //上部JPanel

    private UIPanel ivjUIPanel2 = null; //下部JPanel

    private Hashtable m_hashParam = null;

    private RotateCrossVO m_rc = null; //转置vo

    /**
     * When null, changeUI takes the branch that builds grouped column headers; when set,
     * procRowHeader builds row labels from it instead.
     */
    private SimpleCrossVO[] m_scs = null; //简单交叉vo数组

    /**
     * Number of leading row-field columns, set in showReport from the length of the rotate row
     * list and forwarded to the browse panel by setQueryDef.
     */
    private int m_fixColumnSize; //固定列数目

    private ClientEnvironment ce = ClientEnvironment.getInstance();

    /**
     * Created lazily by filterCondtion and kept for reuse. onQuryed, setColWidth, getAllColumnInfo
     * and onSaveFormat read the selected report key or conditions from it, so they need a dialog
     * that has been shown before.
     */
    private QueryDlg m_queryDlg = null;

    private String m_currTypePK = null;

    /**
     * Last query result in the layout showReport expects: element 0 is the detail
     * CrossResultDescriptor, element 1 the column-sum CrossResultDescriptor, element 2 a HashMap
     * from column name to a code-to-AssVO map, element 3 the ExtendreportVO.
     */
    private Vector vec = null; //查询结果VECTOR

    /**
     * 0 crosses only fsount and 1 crosses fsnum and fsount; itemStateChanged and onQuryed set it
     * before showReport reads it.
     */
    private int iType = 0; //金额数量类型
    /**
     * Text cut from the report's subject version in showReport; ConvertCode passes both when
     * resolving subjcode display names, so they hold the values of the last report shown.
     */
    private String year,period;
	/**
	 * Name label created inside getUIPanel1 and given the report name at the end of showReport.
	 */
	private UILabel UILabel=null;
    /**
     * TBReport constructor comment.
     */
    public ClientUI()
    {
        super();
        // initialize builds the layout, registers buttons and the combo listener, and reads the
        // glorgbook from the client environment, so that value must exist before the panel is
        // constructed.
        initialize();
    }
	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(
		java.awt.event.ActionEvent e)
	{

		// Combo changes are handled in itemStateChanged; this branch takes no action.
		if (e.getSource() == getJComboBox1())
		{
			;;
		}

	}

	public void addListener(Object objListener, Object objUserdata)
	{
	}
	/**
	 * Invoked when a window is closed.
	 */
	public void windowClosed(java.awt.event.WindowEvent e)
	{
	}
	// 取得所有表头列信息， 加入到保存格式的VO中去
	public void getAllColumnInfo(ColumnGroup[] colGrps,Vector v,String strLevelInfo)
	{
		
		// Walks the header group tree recursively. A group's vector holds either TableColumns or
		// nested groups, decided by the class of its first element. Leaf columns get a name made
		// of the group path joined by a localized separator: group A holding group B holding
		// column x gives A, sep, B, sep, x. strLevelInfo carries the outer path and is null at the
		// top level.
		if(colGrps != null && colGrps.length > 0)
		{
			for(int i = 0;i<colGrps.length;i++)
			{
				GLQueryModelColumnGroup glcg = (GLQueryModelColumnGroup)colGrps[i];
				Vector vCol = glcg.getVector();
				
				
				if(vCol != null && vCol.size() > 0)
				{
					if(!vCol.elementAt(0).getClass().equals(GLQueryModelColumnGroup.class))
					{

						for(int j = 0;j<vCol.size();j++)
						{
							TableColumn col = (TableColumn)vCol.elementAt(j);
							// Only columns whose width differs from 75, the width Swing gives a
							// new TableColumn, are recorded, and the value stored is the preferred
							// width rather than the current one.
							if(col != null && col.getWidth() != 75)
							{
								ExtendreportFormatVO vo = new ExtendreportFormatVO();
								vo.setPk_glorgbook(getPk_glorgbook());
					
								
								String tempColName = null;
								
								// A top-level group uses its trimmed header value, while deeper
								// levels prefix the accumulated path so names stay distinct across
								// branches.
								if(strLevelInfo == null)
									tempColName = glcg.getHeaderValue().toString().trim() + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000646")+col.getHeaderValue();
								else
									tempColName = strLevelInfo +NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000646")+ (glcg.getHeaderValue().toString().trim()+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000646")+col.getHeaderValue());


								
								vo.setColumnname(tempColName);
								vo.setColumnwidth(col.getPreferredWidth());
								// The report key comes from the query dialog's reference field, so
								// m_queryDlg must already exist.
								vo.setPk_extendreport(m_queryDlg.getcbtablename().getRefPK());
								v.addElement(vo);
							}
						}	
					}
					else
					{
							// Nested groups are copied into an array and processed by a recursive
							// call whose path is extended by this group's text.
							GLQueryModelColumnGroup[] tempColGrps = new GLQueryModelColumnGroup[vCol.size()];
							vCol.copyInto(tempColGrps);
						
							String tempLevelInfo = null;
							if(strLevelInfo == null)
								tempLevelInfo = glcg.getText();
							else
								tempLevelInfo = strLevelInfo + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000646")+ glcg.getText();
								
							getAllColumnInfo(tempColGrps,v,tempLevelInfo);
					}
				}
				
			}
		}
	}
	
	
	
	
	// 保存列宽(点击"保存格式"按钮)
		public void onSaveFormat()
		{
			// Records a width for each leaf table column, then for each grouped column through
			// getAllColumnInfo, and sends all records in a single insertArrayQMFormat call keyed
			// by glorgbook and the report chosen in the query dialog.
			UITable table = getivjQueryBrowsePanel().getTable();
			GroupableTableHeader header = (GroupableTableHeader)table.getTableHeader();
			
			ColumnGroup[] colGrps = header.getColumnGroups();	
			
			ExtendreportFormatVO[] formatvos = null;

			
			Vector v = new Vector();
			
			TableColumnModel colModel = table.getColumnModel();
			
			int iColcounter = colModel.getColumnCount();
			if (iColcounter > 0)
			{
				for (int i = 0; i < iColcounter; i++)
				{
					TableColumn col = colModel.getColumn(i);
					String headvale = col.getHeaderValue().toString();
					
					if(headvale != null && headvale.indexOf("\u02c9金额") < 0 && headvale.indexOf("\u02c9数量") <0) 
					{
						ExtendreportFormatVO vo = new ExtendreportFormatVO();
						vo.setPk_glorgbook(getPk_glorgbook());
						vo.setPk_extendreport(m_queryDlg.getcbtablename().getRefPK());
						vo.setColumnname(headvale);
						vo.setColumnwidth(col.getWidth());
						
						
						v.addElement(vo);
					}
				}
			}
			
			
			getAllColumnInfo(colGrps,v,null);
			
			// When no record was collected, formatvos stays null and is still passed to
			// insertArrayQMFormat.
			if(v.size() > 0)
			{
				formatvos = new ExtendreportFormatVO[v.size()];
				v.copyInto(formatvos);
			}
			
			IExtendreportFormatPrv extend = null;
			try
			{
				// The service is looked up on each save; any failure, from lookup or insert, is
				// logged and shown on the hint line instead of being thrown.
				extend = (IExtendreportFormatPrv) NCLocator.getInstance().lookup(IExtendreportFormatPrv.class.getName());
				extend.insertArrayQMFormat(formatvos);
				showHintMessage(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000200")); //保存成功！
			} catch (Exception evt)
			{
				Logger.error(evt.getMessage(),evt);
				showHintMessage(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000201")); //保存失败！
			}
		}
		
		
	
    /**
     * Chooses how headers are drawn. With no simple-cross array, column selection is switched off,
     * any row-header viewport is removed, saved widths are applied and grouped column headers are
     * built. Otherwise the given column is selected when iSelCol is not -1 and a fixed row header
     * of iRowCount labels is installed. validate then lays the panel out again.
     */
    private void changeUI(SimpleCrossVO[] scs, RotateCrossVO rc , FldgroupVO[] fldgroups, int iSelCol, int iRowCount)
    {
        if (scs == null)
        {
            //简单交叉
            getivjQueryBrowsePanel().getTable().setColumnSelectionAllowed(false);            
            JViewport vp = getivjQueryBrowsePanel().getTablePnPub().getRowHeader();
            if (vp != null)
            {
                getivjQueryBrowsePanel().getTablePnPub().remove(vp);
            }
            // setColWidth must run before procColHeader: saved names are matched against the raw
            // header values, which procColHeader then shortens to the text after the last cross
            // separator.
            setColWidth(getivjQueryBrowsePanel().getTable());
            procColHeader(getivjQueryBrowsePanel().getTable(), fldgroups);
        } else
        {
            //交叉
            if (iSelCol != -1)
            {
                getivjQueryBrowsePanel().getTable().setColumnSelectionInterval(iSelCol, iSelCol);
            }
            procRowHeader(iRowCount);
        }
        validate();
    }

    
    /**
     * Builds, for each table column in view order, a Vector of the header values of the column
     * groups containing it, pads every Vector with nulls to the deepest nesting found and appends
     * the column's own name. Example: two columns where only the first lies in group G give [[G,
     * a], [null, b]].
     */
    private static Vector diStillHeaderInfo(UITable table)
    {
        Vector info = new Vector();
        GroupableTableHeader header = (GroupableTableHeader)table.getTableHeader();
        Enumeration enumeration = header.getColumnModel().getColumns();
        //枚举表格所有的列
        while (enumeration.hasMoreElements())
        {
            Vector colInfo = new Vector();
            TableColumn aColumn = (TableColumn) enumeration.nextElement();
            Enumeration cGroups = header.getColumnGroups(aColumn);
            if (cGroups != null)
            {
                //枚举一个列的所有列组
                while (cGroups.hasMoreElements())
                {
                    ColumnGroup cGroup =
                        (ColumnGroup) cGroups.nextElement();
                    colInfo.addElement(cGroup.getHeaderValue());
                }
            }
            info.addElement(colInfo);  
        }
        
        int len = info.size();
        int mid=0;
        int max=0;
        for(int i=0;i<len;i++){
            Vector v=(Vector)info.elementAt(i);
            mid=v.size();
            if(mid>max) max=mid;
        }
        
        //设置VECTOR长度并补空值
        for(int i=0;i<len;i++){
            ((Vector)info.elementAt(i)).setSize(max);
            // getColumnName follows the same view order as the enumeration above; when the name
            // contains a localized separator only the text after its last occurrence is kept.
            String colname=table.getColumnName(i);
            //取底层列名
            if(colname.indexOf(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000094"))!=-1)
              colname=colname.substring(colname.lastIndexOf(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000094"))+1);
            ((Vector)info.elementAt(i)).addElement(colname);
        }
        return info;
    }


    private void onQuryed()
    {
        try
        {
            // One condition per year; a null array or any null element ends the method without
            // querying, and elements already visited keep their rewritten currency type.
            CondtionVO condvos[] = m_queryDlg.getMuliYearConditionVos();

            	if (condvos == null)
            		return;
	            for (CondtionVO condtionVO : condvos) {
	            	
	            	if (condtionVO == null)
	            		return;
	            	
	            	String pk_currtype = condtionVO.getCurrencyType();
					// Two localized currency choices are replaced by the codes LOCAL and FRAC
					// before the remote call; any other value is kept as it is.
					if (pk_currtype.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000114")))
						condtionVO.setCurrencyType("LOCAL");
					else if (pk_currtype.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000115")))
						condtionVO.setCurrencyType("FRAC");
					else
						condtionVO.setCurrencyType(pk_currtype);
				}
            Vector CondtionVOvec = null;
            // A single year goes straight to the remote query; several years are queried one by
            // one and merged by processMuliYearQuery, which returns a Vector of the same layout.
            if(condvos.length ==1){
                CondtionVOvec=GLPubProxy.getRemoteQuryExtendRpt().GetResultSet(condvos[0], getPk_Corp(), getPk_glorgbook());
            }else{
                CondtionVOvec=processMuliYearQuery(condvos);
            }
            
            // The displayed range joins the first condition's year and begin period with
            // characters 8 to 14 of the last condition's date range; a shorter last range throws
            // and lands in the catch below.
            condvos[0].setDateRange(condvos[0].getYear() + "-" + condvos[0].getBeginPeriod() + "-" + condvos[condvos.length - 1].getDateRange().substring(8, 15));

             setCurrTypePK(m_queryDlg.getPk_Currtype());
             // Order matters: showReport reads vec, iType and condvo, so they are set before it
             // runs. setFilter resets the combo to index 0 first, which fires itemStateChanged
             // when another item was selected and redraws from the previous vec.
             setFilter(condvos[0]);
             setVec(CondtionVOvec);
             setIType(0);
             setCondvo(condvos[0]);
             showReport();

	
        } catch (Exception e)
        {
            // Any failure disables the combo and shows the message in a warning dialog instead of
            // propagating to the button handler.
            setDisabled();
            Logger.error(e.getMessage(),e);
            MessageDialog.showWarningDlg(this, NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000133"), e.getMessage());
        }
    }

    /**
     * Queries each year separately and folds the rows into maps keyed by getKey: the first year is
     * stored as is, middle years and the last year add or replace values by statmode. Detail rows
     * (element 0) and sum rows (element 1) are merged into separate maps. The first year that
     * returned data supplies the returned Vector, with both MemoryResultSets replaced by merged
     * rows; if no year returns data, the no-matching-records BusinessException is thrown.
     */
    private Vector processMuliYearQuery(CondtionVO[] qryVOs) throws BusinessException
    {
        Vector afterCombineRes = new Vector();
        
        Map<String,List<Object>>  finalResults = new HashMap<String,List<Object>>();
        Map<String,List<Object>>  finalSumResults = new HashMap<String,List<Object>>();
        Set<String> allAccsubjAndF1s  = new HashSet<String>();
        Map<String,Integer> fieldAndIndexMap = new HashMap<String,Integer>();
       
        Map<String, Map<String, AssVO>> assVOMap = new HashMap<String, Map<String, AssVO>>();

        // The first and last conditions are cloned before querying, while middle ones are passed
        // as they are.
        CondtionVO tempqvo1 = (CondtionVO) qryVOs[0].clone();
        Vector tempVector = null;
        
        Vector data1=null;
        try
        {
            // A BusinessException whose message starts with the no-matching-records text only
            // means this year has no data; it is swallowed and the year skipped, while any other
            // error propagates.
            data1=GLPubProxy.getRemoteQuryExtendRpt().GetResultSet(tempqvo1, getPk_Corp(), getPk_glorgbook());
        }
        catch (BusinessException e)
        {
            if(!e.getMessage().startsWith("无符合此报表定义的记录！"))
            {
                throw e;
            }
            data1=null;
        }
        if(data1!= null){
            
            // Column positions are read from the first result with data and then reused for all
            // later years and for the sum rows, since the map is filled only once.
            processFieldAndIndexMap((CrossResultDescriptor) data1.get(0),fieldAndIndexMap);
            
            processFirstYearDatas((CrossResultDescriptor) data1.get(0),finalResults,allAccsubjAndF1s,fieldAndIndexMap);
            
            processFirstYearDatas((CrossResultDescriptor) data1.get(1),finalSumResults,allAccsubjAndF1s,fieldAndIndexMap);
            
            processAssVOMap((Map<String, Map<String, AssVO>> ) data1.get(2),assVOMap);
            
            tempVector = data1;
        }


        // Middle years are indexes 1 to length-2; with two conditions this loop does not run and
        // only the first and last year are merged.
        for (int i = 1; i < qryVOs.length- 1; i++)
        {
            
            Vector curruntdata=null;
            try
            {
                curruntdata=GLPubProxy.getRemoteQuryExtendRpt().GetResultSet(qryVOs[i], getPk_Corp(), getPk_glorgbook());
            }
            catch (BusinessException e)
            {
                if(!e.getMessage().startsWith("无符合此报表定义的记录！"))
                {
                    throw e;
                }
                curruntdata=null;
            }
            if(curruntdata!=null){
                
                processFieldAndIndexMap((CrossResultDescriptor) curruntdata.get(0),fieldAndIndexMap);
                
                processMiddleYearDatas((CrossResultDescriptor) curruntdata.get(0),finalResults,allAccsubjAndF1s,fieldAndIndexMap);
                
                processMiddleYearDatas((CrossResultDescriptor) curruntdata.get(1),finalSumResults,allAccsubjAndF1s,fieldAndIndexMap);
                
                processAssVOMap((Map<String, Map<String, AssVO>> ) curruntdata.get(2),assVOMap);
                // The container Vector is the first non-empty result in query order: first year,
                // then the middle years, then the last.
                if(tempVector ==null)
                    tempVector=curruntdata;
            }
        }

        // The last condition always goes through processLastYearDatas, whose D-statmode rules need
        // every other year merged beforehand.
        CondtionVO tempqvo2 = (CondtionVO) qryVOs[qryVOs.length- 1].clone();
        
        Vector data2=null;
        try
        {
            data2=GLPubProxy.getRemoteQuryExtendRpt().GetResultSet(tempqvo2, getPk_Corp(), getPk_glorgbook());
        }
        catch (BusinessException e)
        {
            if(!e.getMessage().startsWith("无符合此报表定义的记录！"))
            {
                throw e;
            }
            data2=null;
        }
        
        if(data2!= null){
            processFieldAndIndexMap((CrossResultDescriptor) data2.get(0),fieldAndIndexMap);
            
            processLastYearDatas((CrossResultDescriptor) data2.get(0),finalResults,allAccsubjAndF1s,fieldAndIndexMap);
            
            processLastYearDatas((CrossResultDescriptor) data2.get(1),finalSumResults,allAccsubjAndF1s,fieldAndIndexMap);
            
            processAssVOMap((Map<String, Map<String, AssVO>> ) data2.get(2),assVOMap);
            
            if(tempVector==null)
                tempVector=data2;
        }
        
        if(tempVector==null){
            throw new BusinessException("无符合此报表定义的记录！");
        }
        
        ArrayList resu = new ArrayList();

        // HashMap iteration order is arbitrary, so merged rows come out unordered; showReport
        // sorts the dataset afterwards.
        for (List res : finalResults.values()){
            resu.add(res);

        }

        MemoryResultSet oldSet = ((CrossResultDescriptor) tempVector.get(0)).getMrs();

        // The merged rows reuse the column metadata of the chosen year's detail result set.
        MemoryResultSet newSet = new MemoryResultSet(resu, oldSet.getMetaData0() );

        ((CrossResultDescriptor) tempVector.get(0)).setMrs(newSet);
        
        ArrayList resuSum = new ArrayList();

        for (List res : finalSumResults.values()){
            resuSum.add(res);

        }

        MemoryResultSet oldSumSet = ((CrossResultDescriptor) tempVector.get(1)).getMrs();

        MemoryResultSet newSumSet = new MemoryResultSet(resuSum, oldSet.getMetaData0() );

        ((CrossResultDescriptor) tempVector.get(1)).setMrs(newSumSet);
        
        
        return tempVector;
    }

    /**
     * Merges code-to-AssVO maps per column key: an unknown column key takes the incoming map as
     * is, and within a known key the first AssVO stored for a code is kept and later ones are
     * ignored.
     */
    private void processAssVOMap(Map<String, Map<String, AssVO>> currentAssVOMap,Map<String, Map<String, AssVO>> assVOMap)
    {
        for(Map.Entry<String, Map<String, AssVO>> entrVO : currentAssVOMap.entrySet())
        {
            if(null == assVOMap.get(entrVO.getKey()))
            {
                assVOMap.put(entrVO.getKey(), entrVO.getValue());
            }
            else
            {
                Map<String, AssVO> ass =  entrVO.getValue();
                for(Map.Entry<String, AssVO> entrVO2 : ass.entrySet())
                {
                    if(assVOMap.get(entrVO.getKey()).get(entrVO2.getKey()) == null)
                    { 
                        assVOMap.get(entrVO.getKey()).put(entrVO2.getKey(), entrVO2.getValue());
                    }
                }
            }
        }
    }
    
    /**
     * Records the zero-based positions of pk_accsubj, f1cn, f2cn, fsnum and fsount from the result
     * metadata; JDBC numbers columns from 1, hence i+1. It returns at once when the map already
     * has entries, so only the first call fills it. Whether f2cn is present later decides if keys
     * include it.
     */
    private void processFieldAndIndexMap(CrossResultDescriptor vo,Map<String, Integer> fieldAndIndexMap) throws BusinessException
    {
        if(fieldAndIndexMap.size()>0)
        {
            return;
        }
        
        
        ResultSetMetaData metaData = (ResultSetMetaData) vo.getMrs().getMetaData();
        try
        {
            int count = metaData.getColumnCount();
            
            for(int i = 0; i< count; i++)
            {
               String field = metaData.getColumnName(i+1);
               if("pk_accsubj".equalsIgnoreCase(field))
               {
                   fieldAndIndexMap.put("pk_accsubj", i);
               }
               if("f1cn".equalsIgnoreCase(field))
               {
                   fieldAndIndexMap.put("f1cn", i);
               }
               if("f2cn".equalsIgnoreCase(field))
               {
                   fieldAndIndexMap.put("f2cn", i);
               }
               if("fsnum".equalsIgnoreCase(field))
               {
                   fieldAndIndexMap.put("fsnum", i);
               }
               if("fsount".equalsIgnoreCase(field))
               {
                   fieldAndIndexMap.put("fsount", i);
               }
            }
        }
        catch (SQLException e)
        {
            throw new BusinessException(e);
        }
    }
    
    
    /**
     * Stores every row under getKey, a later row with the same key replacing an earlier one, and
     * adds each pk_accsubj and f1cn (plus f2cn) combination to allAccsubjAndF1s.
     */
    private void processFirstYearDatas(CrossResultDescriptor vo,Map<String,List<Object>>  finalResults,Set<String> allAccsubjAndF1s, Map<String, Integer> fieldAndIndexMap) throws BusinessException
    {
        boolean isTwo = fieldAndIndexMap.containsKey("f2cn");
        
        MemoryResultSet results =  vo.getMrs();
        try
        {
            while (results.next())
            {
                String key = getKey(results,isTwo);
                finalResults.put(key, results.getRowArrayList());
                String accsubjAndF1Key = getAccsubjAndF1Key(results,isTwo);
                allAccsubjAndF1s.add(accsubjAndF1Key);
            }
        }
        catch (SQLException e)
        {
            throw new BusinessException(e);
        }
    }
    
    /**
     * Merges one middle year. For a key already stored, B or C statmode rows add this year's fsnum
     * and fsount to the stored values, nulls counting as zero; other statmodes leave the stored
     * row as it is, so the earliest year's values stay. A new key stores the row, and A statmode
     * rows get fsnum and fsount set to zero. Example: stored fsnum 5 plus this year's 3 under
     * statmode B gives 8.
     */
    private void processMiddleYearDatas(CrossResultDescriptor vo,Map<String,List<Object>>  finalResults,Set<String> allAccsubjAndF1s, Map<String, Integer> fieldAndIndexMap) throws BusinessException
    {
        int index_fsnum = fieldAndIndexMap.get("fsnum");
        int index_fsount = fieldAndIndexMap.get("fsount");
        boolean isTwo = fieldAndIndexMap.containsKey("f2cn");
        MemoryResultSet results =  vo.getMrs();
        
        try
        {
            while (results.next())
            {
                // The combination is added before it is tested, so the block below runs for every
                // row.
                String accsubjAndF1Key = getAccsubjAndF1Key(results,isTwo);
                if(allAccsubjAndF1s.contains(accsubjAndF1Key))
                {
                	
                }else{
                	allAccsubjAndF1s.add(accsubjAndF1Key);
                }
                if(allAccsubjAndF1s.contains(accsubjAndF1Key))
                {
                	String key = getKey(results,isTwo);
                	if (finalResults.containsKey(key))
                    {
                        String statmode = results.getString("statmode");
                        if(statmode.startsWith("B") || statmode.startsWith("C"))
                        {
                            BigDecimal fsnum = results.getBigDecimal("fsnum");
                            fsnum = fsnum == null ? BigDecimal.ZERO : fsnum;
                            
                            BigDecimal fsount = results.getBigDecimal("fsount");
                            fsount = fsount == null ? BigDecimal.ZERO : fsount;
                            
                            List rowObj = finalResults.get(key);
                            // A null stored value leaves this year's value alone; otherwise the
                            // two are summed.
                            fsnum = rowObj.get(index_fsnum) == null ? fsnum : fsnum.add((BigDecimal)rowObj.get(index_fsnum));
                            fsount = rowObj.get(index_fsount) == null ? fsount : fsount.add((BigDecimal)rowObj.get(index_fsount));
                            
                            rowObj.set(index_fsnum, fsnum);
                            rowObj.set(index_fsount, fsount);
                        }
                    }
                    else
                    {
                        finalResults.put(key, results.getRowArrayList());
                        String statmode = results.getString("statmode");
                        
                        if(statmode.startsWith("A"))
                        {
                            finalResults.get(key).set(index_fsnum, BigDecimal.ZERO);
                            finalResults.get(key).set(index_fsount, BigDecimal.ZERO);
                        }    
                    }
                }
            }
        }
        catch (SQLException e)
        {
            throw new BusinessException(e);
        }
    }


    /**
     * Same merge as processMiddleYearDatas, plus two D statmode rules. A D row found in the last
     * year overwrites the stored fsnum and fsount with the last year's values. After the loop,
     * every stored key absent from this year whose statmode starts with D gets both set to zero.
     * lastYearKey holds the keys seen in this call only.
     */
    private void processLastYearDatas(CrossResultDescriptor vo,Map<String,List<Object>>  finalResults,Set<String> allAccsubjAndF1s, Map<String, Integer> fieldAndIndexMap) throws BusinessException
    {
        int index_fsnum = fieldAndIndexMap.get("fsnum");
        int index_fsount = fieldAndIndexMap.get("fsount");
        boolean isTwo = fieldAndIndexMap.containsKey("f2cn");
        Set<String> lastYearKey = new HashSet<String>();
        MemoryResultSet results =  vo.getMrs();
        
        try
        {
            while (results.next())
            {
                String accsubjAndF1Key = getAccsubjAndF1Key(results,isTwo);
                if(allAccsubjAndF1s.contains(accsubjAndF1Key))
                {
                	
                }else{
                	allAccsubjAndF1s.add(accsubjAndF1Key);
                }
                if(allAccsubjAndF1s.contains(accsubjAndF1Key))
                {
                	String key = getKey(results,isTwo);
                	
                	lastYearKey.add(key);
                	
                    if (finalResults.containsKey(key))
                    {
                        String statmode = results.getString("statmode");
                        if(statmode.startsWith("B") || statmode.startsWith("C"))
                        {
                            BigDecimal fsnum = results.getBigDecimal("fsnum");
                            fsnum = fsnum == null ? BigDecimal.ZERO : fsnum;
                            
                            BigDecimal fsount = results.getBigDecimal("fsount");
                            fsount = fsount == null ? BigDecimal.ZERO : fsount;
                            
                            List rowObj = finalResults.get(key);
                            fsnum = rowObj.get(index_fsnum) == null ? fsnum : fsnum.add((BigDecimal)rowObj.get(index_fsnum));
                            fsount = rowObj.get(index_fsount) == null ? fsount : fsount.add((BigDecimal)rowObj.get(index_fsount));
                            
                            rowObj.set(index_fsnum, fsnum);
                            rowObj.set(index_fsount, fsount);
                        }
                        else if(statmode.startsWith("D"))
                        {
                            BigDecimal fsnum = results.getBigDecimal("fsnum");
                            fsnum = fsnum == null ? BigDecimal.ZERO : fsnum;
                            
                            BigDecimal fsount = results.getBigDecimal("fsount");
                            fsount = fsount == null ? BigDecimal.ZERO : fsount;
                            
                            List rowObj = finalResults.get(key);
                            
                            rowObj.set(index_fsnum, fsnum);
                            rowObj.set(index_fsount, fsount);
                        }
                    }
                    else
                    {
                        finalResults.put(key, results.getRowArrayList());
                        String statmode = results.getString("statmode");
                        
                        if(statmode.startsWith("A"))
                        {
                            finalResults.get(key).set(index_fsnum, BigDecimal.ZERO);
                            finalResults.get(key).set(index_fsount, BigDecimal.ZERO);
                        }    
                    }
                }
            }
            
            for(String key : finalResults.keySet())
            {
                if(!lastYearKey.contains(key))
                {
                    // Statmode is read from position 2 of the stored row, not through the column
                    // map, so that row layout must keep statmode at that position.
                    String statmode = (String)finalResults.get(key).get(2);
                    
                    if(statmode.startsWith("D"))
                    {
                        finalResults.get(key).set(index_fsnum, BigDecimal.ZERO);
                        finalResults.get(key).set(index_fsount, BigDecimal.ZERO);
                    }
                }
            }
            
        }
        catch (SQLException e)
        {
            throw new BusinessException(e);
        }
    }
    
    /**
     * Concatenates pk_accsubj and f1cn, plus f2cn when isTwo, with no separator; for example S1
     * and X give S1X, and a null column contributes the text null.
     */
    private String getAccsubjAndF1Key(MemoryResultSet result,boolean isTwo) throws BusinessException
    {
        String  pk_accsubj = null;           
        String f1cn = null;
        String f2cn = null;
        
        try
        {
            pk_accsubj = result.getString("pk_accsubj");
            f1cn = result.getString("f1cn");
            if(isTwo)
                f2cn = result.getString("f2cn");
            
        }
        catch (SQLException e)
        {
            throw new BusinessException(e);
        }
        
        String key = null;
        
        if(isTwo)
        {
            key = pk_accsubj+f1cn+f2cn;
        }
        else
        {
            key = pk_accsubj+f1cn;
        }
        return key;
    }
    
    /**
     * Same as getAccsubjAndF1Key with statmode appended, so one account and f1cn can hold one row
     * per statmode: S1, X and B give S1XB.
     */
    private String getKey(MemoryResultSet result,boolean isTwo) throws BusinessException
    {
        String  pk_accsubj = null;           
        String f1cn = null;
        String f2cn = null;
        String statmode = null;
        try
        {
            pk_accsubj = result.getString("pk_accsubj");
            f1cn = result.getString("f1cn");
            if(isTwo)
                f2cn = result.getString("f2cn");
            statmode = result.getString("statmode");
        }
        catch (SQLException e)
        {
            throw new BusinessException(e);
        }
        
        String key = null;
        
        if(isTwo)
        {
            key = pk_accsubj+f1cn+f2cn+statmode;
        }
        else
        {
            key = pk_accsubj+f1cn+statmode;
        }
        return key;
    }

    private String getPk_Corp()
    {
        return ClientEnvironment.getInstance().getCorporation().getPrimaryKey();
    }

    /**
     * One QueryDlg is reused across queries so earlier choices persist; only the OK result runs
     * the query.
     */
    public void filterCondtion()
    {

        // 弹出条件设置窗口
        if (m_queryDlg == null)
        {
            m_queryDlg = new QueryDlg(this);
        }
        if (m_queryDlg.showModal() == UIDialog.ID_OK)
            onQuryed();

    }

    /**
     * Turns the header grid from parseInfo into merge ranges. For each non-null cell above the
     * last row it extends right over following nulls in that row and down over nulls in that
     * column, and records the rectangle between. Example: rows [G, null] and [a, b] give one range
     * from (0,0) to (0,1). xe starts one row below, so every such non-null cell yields a range,
     * even a single cell. Returns null when none was found.
     */
    private static CellRange[] getCombinCellRange(String[][] colname)
    {
        Vector rangeVector = new Vector();
        CellRange[] Range = null;
        int width = colname.length; //行数
        int len = colname[0].length; //列数
        for (int x = 0; x + 1
            < width; x++) { //最后一行不用合并 
            for (int y = 0; y < len; y++)
            {
                if (colname[x][y] != null)
                { //不为空，可以向右或向下合并单元 
                    int xb = x; //起始行 
                    int yb = y; //起始列 
                    int ye = y + 1; //右边列 
                    while ((ye < len) && (colname[x][ye] == null))
                        ye++;
                    int xe = x + 1; //下边行 
                    while ((xe < width) && (colname[xe][y] == null))
                        xe++;
                    if ((xb != xe) || (yb != ye))
                    {
                        rangeVector.addElement(new CellRange(xb, yb, xe - 1, ye - 1));
                    }
                }
            }
        }
        int size = rangeVector.size();
        if (size > 0)
        {
            Range = new CellRange[size];
            rangeVector.copyInto(Range);
        }
        return Range;
    }

    /**
     * Return the QueryBrowsePanel property value.
     * @return QueryBrowsePanel
     */
    private QueryBrowsePanel getivjQueryBrowsePanel()
    {
        if (ivjivjQueryBrowsePanel == null)
        {
            try
            {
                ivjivjQueryBrowsePanel = new QueryBrowsePanel();
                ivjivjQueryBrowsePanel.setName("ivjQueryBrowsePanel");
            } catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjivjQueryBrowsePanel;
    }

    /**
     * Return the JComboBox1 property value.
     * @return javax.swing.JComboBox
     */
    private JComboBox getJComboBox1()
    {
        // Lazy creation; its bounds come from getJLabel3, whose bounds come from the currency
        // field and so on back to the period label, so the first call builds the whole top row in
        // order.
        if (ivjJComboBox1 == null)
        {
            try
            {
                ivjJComboBox1 = new JComboBox();
                ivjJComboBox1.setName("JComboBox1");
                ivjJComboBox1.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
                ivjJComboBox1.setMaximumRowCount(8);
                ivjJComboBox1.setPreferredSize(new java.awt.Dimension(120, 25));
                ivjJComboBox1.setAlignmentX(0.5F);
                ivjJComboBox1.setBounds(CompConsts.getXByBefore(getJLabel3(), 0), getJLabel3().getY(), CompConsts.getSelWidth("数量金额式"), CompConsts.getTextHeight());
                // Exactly these two entries are added; itemStateChanged maps the first to iType 0
                // and the other to 1.
                ivjJComboBox1.addItem(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000095"));
                ivjJComboBox1.addItem(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000096"));

            } catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJComboBox1;
    }

    /**
     * Return the JLabel1 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel1()
    {
        if (ivjJLabel1 == null)
        {
            try
            {
                ivjJLabel1 = new JLabel();
                ivjJLabel1.setName("JLabel1");
                ivjJLabel1.setOpaque(false);
                ivjJLabel1.setAlignmentY(0F);
                ivjJLabel1.setText(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000097"));
                ivjJLabel1.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
                ivjJLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
                ivjJLabel1.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
                ivjJLabel1.setPreferredSize(new java.awt.Dimension(50, 20));
                ivjJLabel1.setAlignmentX(0F);
                ivjJLabel1.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
                // The first label anchors the top row at fixed margins; every later control is
                // placed after its predecessor through CompConsts.getXByBefore.
                ivjJLabel1.setBounds(CompConsts.getListAboveEmpH(), CompConsts.getListAboveEmpV(), CompConsts.getTextWidth("期间"), CompConsts.getTextHeight());
                ivjJLabel1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
            } catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel1;
    }

    /**
     * Return the JLabel2 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel2()
    {
        if (ivjJLabel2 == null)
        {
            try
            {
                ivjJLabel2 = new JLabel();
                ivjJLabel2.setName("JLabel2");
                ivjJLabel2.setPreferredSize(new java.awt.Dimension(50, 20));
                ivjJLabel2.setText(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000098"));
                ivjJLabel2.setBounds(CompConsts.getXByBefore(getlabelPeriod(), 1), getlabelPeriod().getY(), CompConsts.getTextWidth("币种"), CompConsts.getTextHeight());
            } catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel2;
    }

    /**
     * Return the JLabel3 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel3()
    {
        if (ivjJLabel3 == null)
        {
            try
            {
                ivjJLabel3 = new JLabel();
                ivjJLabel3.setName("JLabel3");
                ivjJLabel3.setText(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000099"));
                ivjJLabel3.setBounds(CompConsts.getXByBefore(getlabelCurrtype(), 1), getlabelCurrtype().getY(), CompConsts.getTextWidth("账簿格式"), CompConsts.getTextHeight());
            } catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel3;
    }

    /**
     * Return the labelCurrtype property value.
     * @return nc.ui.pub.beans.UITextField
     */
    private UITextField getlabelCurrtype()
    {
        if (ivjlabelCurrtype == null)
        {
            try
            {
                ivjlabelCurrtype = new UITextField();
                ivjlabelCurrtype.setName("labelCurrtype");
                ivjlabelCurrtype.setPreferredSize(new java.awt.Dimension(152, 22));
                ivjlabelCurrtype.setText("labelCurrtype");
                // Text is cleared after the bounds are computed, and the field is read-only;
                // setFilter fills it after each query.
                ivjlabelCurrtype.setBounds(CompConsts.getXByBefore(getJLabel2(), 0), getJLabel2().getY(), CompConsts.getTextWidth("所有币种"), CompConsts.getTextHeight());
                ivjlabelCurrtype.setText("");
                ivjlabelCurrtype.setEditable(false);
            } catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjlabelCurrtype;
    }

    /**
     * Return the labelPeriod property value.
     * @return nc.ui.pub.beans.UITextField
     */
    private UITextField getlabelPeriod()
    {
        if (ivjlabelPeriod == null)
        {
            try
            {
                ivjlabelPeriod = new UITextField();
                ivjlabelPeriod.setName("labelPeriod");
                ivjlabelPeriod.setText("labelPeriod");

                // Placed right after the period label with the standard field width; setFilter
                // writes the date range into it.
                ivjlabelPeriod.setBounds(CompConsts.getXByBefore(getJLabel1(), 0), getJLabel1().getY(), CompConsts.getTextFieldWidth(), CompConsts.getTextHeight());
                ivjlabelPeriod.setEditable(false);
                ivjlabelPeriod.setText("");
            } catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjlabelPeriod;
    }

    public String getTitle()
    {
        return NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000100");
    }

    /**
     * Model for the fixed row-header table: it reports one column whatever the column array holds
     * and rejects all edits.
     */
    private AttributiveCellTableModel getTMRowHeader(Object[][] data, Object[] column)
    {
        AttributiveCellTableModel fixedModel = new AttributiveCellTableModel(data, column)
            {
            public int getColumnCount()
            {
                return 1;
            }

            public boolean isCellEditable(int row, int col)
            {
                return false;
            }
        };
        return fixedModel;
    }
    /**
     * Return the UIPanel1 property value.
     * @return nc.ui.pub.beans.UIPanel
     */
    private UIPanel getUIPanel1()
    {
        // The top row uses a null layout, so each child relies on the absolute bounds set in its
        // getter; the panel's height is twice the top margin plus one text height.
        if (ivjUIPanel1 == null)
        {
            try
            {
            	UILabel=new UILabel();
            	UILabel.setPreferredSize(new java.awt.Dimension(152, 22));
            	UILabel.setText(" ");
            	UILabel.setName("rptname");
                ivjUIPanel1 = new nc.ui.pub.beans.UIPanel();
                ivjUIPanel1.setName("UIPanel1");
                ivjUIPanel1.setPreferredSize(new java.awt.Dimension(200, CompConsts.getListAboveEmpV() * 2 + CompConsts.getTextHeight()));
                ivjUIPanel1.setLayout(null);
                getUIPanel1().add(getJLabel1(), getJLabel1().getName());
                getUIPanel1().add(getlabelPeriod(), getlabelPeriod().getName());
                getUIPanel1().add(getJLabel2(), getJLabel2().getName());
                getUIPanel1().add(getlabelCurrtype(), getlabelCurrtype().getName());
                getUIPanel1().add(getJLabel3(), getJLabel3().getName());
                getUIPanel1().add(getJComboBox1(), getJComboBox1().getName());
                ivjUIPanel1.add(UILabel,null);
            } catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjUIPanel1;
    }

    UIPanel  pnlnorh=null;
    /**
     * Wraps the top row in a BorderLayout so it keeps its preferred height at the north edge.
     */
    private UIPanel getUIPanelnorth()
    {
        if (pnlnorh == null)
        {
            try
            {
                pnlnorh = new nc.ui.pub.beans.UIPanel();
                pnlnorh.setLayout(new BorderLayout());
                pnlnorh.add(getUIPanel1(), java.awt.BorderLayout.NORTH);
            } catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return pnlnorh;
    }


 

    /**
     * Return the UIPanel2 property value.
     * @return nc.ui.pub.beans.UIPanel
     */
    private UIPanel getUIPanel2()
    {
        // Holds the browse panel in the centre so the table takes all remaining space.
        if (ivjUIPanel2 == null)
        {
            try
            {
                ivjUIPanel2 = new nc.ui.pub.beans.UIPanel();
                ivjUIPanel2.setName("UIPanel2");
                ivjUIPanel2.setPreferredSize(new java.awt.Dimension(200, 200));
                ivjUIPanel2.setLayout(new java.awt.BorderLayout());
                getUIPanel2().add(getivjQueryBrowsePanel(), java.awt.BorderLayout.CENTER);
            } catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjUIPanel2;
    }

    private void handleException(Throwable exception)
    {
    }

    /**
     * Adds the book style items to the combo box.
     */
    private void initConnections() throws java.lang.Exception
    {
        getJComboBox1().addItem(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000095"));
        getJComboBox1().addItem(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000101"));
        getJComboBox1().addItem(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000096"));
    }

    /**
     * Initialize the class.
     */
    private void initialize()
    {
        // Builds the layout, registers the buttons, leaves only the query button enabled and shows
        // the glorgbook name on the status bar.
        try
        {
            setName("ChkBalanceUI");
            setBorder(new CompoundBorder());
            setLayout(new BorderLayout());
            setSize(774, 419);
            setMinimumSize(new java.awt.Dimension(774, 419));
            add(getUIPanel2(), java.awt.BorderLayout.CENTER);
            add(getUIPanelnorth(), java.awt.BorderLayout.NORTH);
        } catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }

        // 初始化按钮
       setButtons(btnGroup);

        // The listener is added after getJComboBox1 has filled its items, so selecting the first
        // item on creation fires no redraw.
        getJComboBox1().addItemListener(this);

        // Only the query button is usable until a report has been shown.
        setButtonState(0);
        // 更新状态栏
		String orgbookname = ((GlorgbookVO) nc.ui.pub.ClientEnvironment.getInstance().getValue("pk_glorgbook")).getGlorgbookname();
		// The client environment must hold a GlorgbookVO under pk_glorgbook, or this cast or call
		// fails.
		updateStatusBarAccountMsg(orgbookname);
		 // 取后台缓存
        try {
			// Requests a backend cache through the remote call proxy; a BusinessException is only
			// logged so the panel still opens.
			GlRemoteCallProxy.callProxy(BookCacheRequestFactory.newAccountingBookQueryContextVO("20023055"));
		} catch (BusinessException e) {
			Logger.error("取后台缓存",e );
		}
    }
    
    
    	/**
    	 * Refreshes the status bar with the glorgbook name once the panel is set up.
    	 */
    	public void postInit(){
    		// 更新状态栏
			String orgbookname = ((GlorgbookVO) nc.ui.pub.ClientEnvironment.getInstance().getValue("pk_glorgbook")).getGlorgbookname();
			updateStatusBarAccountMsg(orgbookname);
    	}
    
    
    /**
     * A combo change fires a DESELECTED and a SELECTED event, and only the latter redraws. The
     * first localized entry selects iType 0 and any other entry 1, then showReport rebuilds the
     * table; its exceptions are dropped here.
     */
    public void itemStateChanged(ItemEvent e)
    {

        if (e.getSource() == getJComboBox1())
        {
            if (e.getStateChange() != ItemEvent.DESELECTED)
            {
                String item = getJComboBox1().getSelectedItem().toString();
                try
                {

                    if (item.equals(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000095")))
                    {
                        setIType(0);
                        showReport();
                    } else
                    {
                        setIType(1);
                        showReport();
                    }
                } catch (Exception e1)
                {
                }

            }
        }

    }
    /**
     * Main entrance.
     */
    public static void main(java.lang.String[] args)
    {
        // Standalone launcher: the frame is sized to the panel, shown, then enlarged by its insets
        // so the content area matches the panel size.
        try
        {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            ClientUI clientui = new ClientUI();
            frame.setContentPane(clientui);
            frame.setSize(clientui.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    System.exit(0);
                };
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize
                (
                    frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom
                );
            frame.setVisible(true);
        } catch (Throwable exception)
        {
            System.err.println("nc.ui.pub.ToftPanel 的 main() 中发生异常");
            exception.printStackTrace(System.out);
        }
    }
    /**
     * After the query dialog closes, the other buttons follow reportvo and stay disabled until a
     * showReport has set it. Refresh repeats onQuryed with the dialog's current conditions.
     */
    public void onButtonClicked(ButtonObject bo)
    {
        if (bo == btnSel)
         {
			filterCondtion();
			setButtonState(reportvo == null ? 0 : 1);
         }
        else if (bo == btnPrint)
            print();
        else if (bo == btnRefresh)
            onQuryed();
        else if (bo == btnSaveColWidth)
        {
        	onSaveFormat();
        }
    }
    /**
     * Transposes the per-column vectors from diStillHeaderInfo into a grid of rows by columns,
     * where row 0 holds each column's first group level and the last row the column names. A
     * column with no groups moves its name to row 0 so it can span the full height. Then, from
     * right to left, a cell that is the same object as its left neighbour is cleared, so a group
     * spanning several columns keeps its text only in the first.
     */
    private static String[][] parseInfo(Vector v)
    {
        int width = v.size() ; //行数
        int len = ((Vector) v.elementAt(0)).size(); //列数
        String[][] col = new String[len][width];
        for (int i = 0; i < len; i++)
            for (int k = 0; k < width; k++)
            {
                Vector cv = (Vector) v.elementAt(k);
                col[i][k] = (String) cv.elementAt(i);
            }
        // After this swap width counts grid rows and len counts table columns.
        int mid=width;
        width=len;
        len=mid;
        //首行为空时，用末行的底层列名补上，并将原处置空
        for(int i=0;i<len;i++)
          if(col[0][i]==null){
              // Padding nulls sit at the end of each vector, so a null at the top means the column
              // lies in no group; its name moves up and the bottom cell is cleared, so
              // getCombinCellRange merges it downwards.
              col[0][i]=col[width-1][i];
              col[width-1][i]=null;
          }

        //交错表头处理
        for (int i = len - 1; i > 0; i--)
        {
            for (int k = 0; k < width; k++)
            {
                // == compares references, so only the same header object shared by one group
                // collapses. Scanning from the right keeps each comparison against an uncleared
                // left cell: row [G, G, G] becomes [G, null, null].
                if (col[k][i] == col[k][i - 1])
                    col[k][i] = null;
            }
        }
        
        return col;
    }

    /**
     * Builds a print preview: a top line with period, currency and book style, a multi-row column
     * header with merge ranges, the table's model values as text, and a footer with unit, user and
     * business date. The title comes from reportvo, so a report must have been shown first.
     */
    public void print()
    {

    	PrintDirectEntry print = new PrintDirectEntry();
		Font font = new Font("dialog", Font.BOLD, 20);
		Font font1 = new Font("dialog", Font.PLAIN, 12);

		String title = reportvo.getReportname();
		
		
		String[][] sTop = new String[1][3];
		sTop[0][0] = NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000097") +getlabelPeriod().getText();
		sTop[0][1] = NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000098") +getlabelCurrtype().getText();
		sTop[0][2] = NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000099") +getJComboBox1().getSelectedItem().toString();

		// Header information is read from the live table, so the printed grouping and order match
		// the screen.
		Vector info = diStillHeaderInfo(getivjQueryBrowsePanel().getTable());
		String[][] colNames = parseInfo(info);
		CellRange[] cellRanges =getCombinCellRange(colNames);
		GroupableTableHeader header = (GroupableTableHeader) getivjQueryBrowsePanel().getTable().getTableHeader();
		
		DBReportTableModel tableModel = (DBReportTableModel)getivjQueryBrowsePanel().getTable().getModel();
		
		int i;
		int rows = tableModel.getRowCount();
		int cols = tableModel.getColumnCount();
		
		String[][] l_data = new String[rows][cols];
		
		for(i=0;i<rows;i++)
		{
			for(int j=0;j<cols;j++)
			{
				// Each model value is cast to String, so the model must hold text in every cell.
				l_data[i][j]=(String)tableModel.getValueAt(i,j);
			}
		}

		int count = header.getColumnModel().getColumnCount();
		int balanceOriCol = 0;
		// balanceOriCol is the first column whose header equals a localized label, or 0 when none
		// matches. Columns up to and including it print with alignment 0 and no Excel numbering,
		// later ones with alignment 2 and Excel numbering; a match at index 3 treats columns 0 to
		// 3 as text.
		for(i=0;i<count;i++)
		{
			if (header.getColumnModel().getColumn(i).getHeaderValue().equals(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000102"))) {
				balanceOriCol = i;
				break;
			}
		}

		int[] colwidth = new int[count];
		int[] alignflag = new int[count];
		boolean[] numtoExcel = new boolean[count];
		for(i=0;i<count;i++){
			// Each printed width is the on-screen width minus 10.
			colwidth[i] = getivjQueryBrowsePanel().getTable().getColumnModel().getColumn(i).getWidth() - 10;
			
			if(i<(balanceOriCol+1))
			{
				alignflag[i] = 0;
				numtoExcel[i] = false;
			}
			else
			{
				alignflag[i] = 2;
				numtoExcel[i] = true;
			}
			
		}
		String corp = ce.getCorporation().getUnitname();
		String user = ce.getUser().getUserName();
		String time = ce.getBusinessDate().toString();
		// Two footer rows of three cells; the first row and the last cell of the second row are
		// filled.
		String[][] bottom = new String[2][3];
		bottom[0][0] = NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000068") + corp;
		bottom[0][1] = NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000069") + user;
		bottom[0][2] = NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000070") + time;
		bottom[1][2] = NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000071");

		// One height entry per header row and per data row, each 22.
		int[] lineHeight = new int[rows+colNames.length];
		for (i = 0; i < lineHeight.length; i++)lineHeight[i]=22;

		print.setTitle(title);
		print.setTitleFont(font);
		print.setContentFont(font1);
		print.setTopStr(sTop);
		print.setTopStrAlign(new int[]{0,0,0});
		print.setTopStrColRange(new int[]{2,4,count-1});
		print.setBottomStr(bottom);
		print.setBottomStrAlign(new int[]{0,0,2});
		print.setBStrColRange(new int[]{1,3,count-1});
		print.setBottomStr(bottom);
		print.setColNames(colNames);
		// The header rows are fixed rows, so they repeat on every page.
		print.setFixedRows(colNames.length);
		print.setColExcelAutoNumber(numtoExcel);
		print.setData(l_data);
		print.setColWidth(colwidth);
		print.setAlignFlag(alignflag);
		print.setPageNumDisp(true);
		print.setPageNumAlign(1);
		print.setMargin(10,10,10,10);
		print.setRowHeight(lineHeight);
		if(cellRanges!=null)print.setCombinCellRange(cellRanges);
        print.preview();
    }
    
    /**
     * 设置表格列的宽度
     */
    private void setColWidth(UITable table)
    {
        // Loads saved formats for this glorgbook and report and gives each table column the
        // preferred width of the first saved record whose name equals its current header value. A
        // failed lookup or an empty result leaves widths unchanged.
        IExtendreportFormatPrv extend = null;
        ExtendreportFormatVO[] formatvos = null;
        ExtendreportFormatVO qryVO = new ExtendreportFormatVO();
        qryVO.setPk_glorgbook(getPk_glorgbook());
        qryVO.setPk_extendreport(m_queryDlg.getcbtablename().getRefPK());
        

        try
        {
            extend = (IExtendreportFormatPrv) NCLocator.getInstance().lookup(IExtendreportFormatPrv.class.getName());
            formatvos = extend.queryByVOQMFormat(qryVO, true);
        } catch (Exception evt)
        {
            Logger.error(evt.getMessage(),evt);
        }
        if (formatvos == null || formatvos.length == 0)
            return;

        TableColumnModel tcm = table.getColumnModel();
        for (int i = 0; i < tcm.getColumnCount(); i++)
        {
            TableColumn tc = tcm.getColumn(i);
            String headerValue = tc.getHeaderValue().toString();
            for (int j = 0; j < formatvos.length; j++)
            {
               
                //循环取列向量中的每一个元素
                if (headerValue.equals(formatvos[j].getColumnname()))
                {
                    tc.setPreferredWidth(formatvos[j].getColumnwidth());
                    break;
                }

            }

        }

    }
    
    /**
     * Builds the grouped column header from field-group records. Each distinct group name gets one
     * GLQueryModelColumnGroup. Group type decides what item1 and item2 hold: for 0 both are model
     * column indexes, for 1 item1 is a column and item2 a group name, for 2 item1 is a group name
     * and item2 a column, otherwise both are group names. Groups flagged Y become the header's
     * roots, then every column header is cut to the text after its last cross separator.
     */
    private void procColHeader(UITable table, FldgroupVO[] fldgrps)
    {
        try
        {

            TableColumnModel tcm = table.getColumnModel();
            Hashtable htCgs = new Hashtable();
            ArrayList topCgs = new ArrayList();
            int iLen = fldgrps == null ? 0 : fldgrps.length;
            for (int i = 0; i < iLen; i++)
            {
                GLQueryModelColumnGroup cg =
                    (GLQueryModelColumnGroup) htCgs.get(fldgrps[i].getGroupname());
                if (cg == null)
                {
                    String text = fldgrps[i].getGroupname();
                    // Only a separator past position 0 shortens the group text, and only its first
                    // occurrence counts here.
                    int index = text.indexOf(QueryConst.CROSS_SEPERATOR);
                    if (index > 0)
                    {
                        text = text.substring(index + 1);
                    }
                    cg = new GLQueryModelColumnGroup(text);
                    htCgs.put(fldgrps[i].getGroupname(), cg);
                }
                String type = fldgrps[i].getGrouptype();
                if (type.equals("0"))
                {
                    //既不在列上也不在行上
                    String item1 = fldgrps[i].getItem1();
                    if (item1 != null)
                    {
                        int colIndex =
                            table.convertColumnIndexToView(Integer.parseInt(item1));
                        if (colIndex >= 0)
                        {
                            cg.add(tcm.getColumn(colIndex));
                        }
                    }

                    String item2 = fldgrps[i].getItem2();
                    if (item2 != null)
                    {
                        int colIndex =
                            table.convertColumnIndexToView(Integer.parseInt(item2));
                        if (colIndex >= 0)
                        {
                            cg.add(tcm.getColumn(colIndex));
                        }
                    }
                } else if (type.equals("1"))
                {
                    //仅在行上
                    String item1 = fldgrps[i].getItem1();
                    if (item1 != null)
                    {
                        int colIndex =
                            table.convertColumnIndexToView(Integer.parseInt(item1));
                        if (colIndex >= 0)
                        {
                            cg.add(tcm.getColumn(colIndex));
                        }
                    }

                    String item2 = fldgrps[i].getItem2();
                    if (item2 != null)
                    {
                        // Sub-groups are looked up among groups already created, so a child must
                        // appear earlier in fldgrps; a group is never added to itself.
                        GLQueryModelColumnGroup subCg =
                            (GLQueryModelColumnGroup) htCgs.get(item2);
                        if (subCg != cg)
                        {
                            cg.add(subCg);
                        }
                    }
                } else if (type.equals("2"))
                {
                    //仅在列上
                    String item1 = fldgrps[i].getItem1();
                    if (item1 != null)
                    {
                        GLQueryModelColumnGroup subCg =
                            (GLQueryModelColumnGroup) htCgs.get(item1);
                        if (subCg != cg)
                        {
                            cg.add(subCg);
                        }
                    }

                    String item2 = fldgrps[i].getItem2();
                    if (item2 != null)
                    {
                        int colIndex =
                            table.convertColumnIndexToView(Integer.parseInt(item2));
                        if (colIndex >= 0)
                        {
                            cg.add(tcm.getColumn(colIndex));
                        }
                    }
                } else
                {
                    //既在列上也在行上
                    String item1 = fldgrps[i].getItem1();
                    if (item1 != null)
                    {
                        GLQueryModelColumnGroup subCg =
                            (GLQueryModelColumnGroup) htCgs.get(item1);
                        if (subCg != cg)
                        {
                            cg.add(subCg);
                        }
                    }

                    String item2 = fldgrps[i].getItem2();
                    if (item2 != null)
                    {
                        GLQueryModelColumnGroup subCg =
                            (GLQueryModelColumnGroup) htCgs.get(item2);
                        if (subCg != cg)
                        {
                            cg.add(subCg);
                        }
                    }
                }

                // Only groups flagged Y, in any case, become header roots; others appear only as
                // children of a root.
                if (fldgrps[i].getToplevelflag().equalsIgnoreCase("Y"))
                {
                    topCgs.add(cg);
                }
            }

            GroupableTableHeader header =
                (GroupableTableHeader) table.getTableHeader();
            // Existing groups are cleared before the new roots are added, so repeated redraws do
            // not stack headers.
            header.clearColumnGroups();
            for (int i = 0; i < topCgs.size(); i++)
            {
                header.addColumnGroup(
                    (GLQueryModelColumnGroup) topCgs.get(i));
            }

            //设置真正的列名

            for (int i = 0; i < tcm.getColumnCount(); i++)
            {
                TableColumn tc = tcm.getColumn(i);
                String headerValue = "" + tc.getHeaderValue();
                int index = headerValue.lastIndexOf(QueryConst.CROSS_SEPERATOR);
                if (index > 0)
                {
                    headerValue = headerValue.substring(index + 1);
                }
                tc.setHeaderValue(headerValue);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Enables single column selection on the main table and installs a one-column, non-editable
     * label table as the row header, filled from ModelUtil.getRowHeaders(m_scs); that array needs
     * at least iRowCount entries.
     */
    private void procRowHeader(int iRowCount)
    {
        getivjQueryBrowsePanel().getTable().setColumnSelectionAllowed(true);
        getivjQueryBrowsePanel().getTable().getColumnModel().getSelectionModel()
            .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        String[] rowHeaders = ModelUtil.getRowHeaders(m_scs);

        Object[][] data = new Object[iRowCount][];
        int[] iRows = new int[iRowCount];
        for (int i = 0; i < iRowCount; i++)
        {
            data[i] = new Object[] { rowHeaders[i]};
            iRows[i] = i;
        }
        AttributiveCellTableModel fixModel =
            getTMRowHeader(data, new Object[] { ""});
        UISpanTable fixTable = new UISpanTable(fixModel);
        fixTable.setAutoResizeMode(UITable.AUTO_RESIZE_OFF);
        fixTable.setColumnWidth(new int[] { 100 });
        fixTable.setBackground(QueryConst.HEADER_BACK_COLOR);
        fixTable.setForeground(QueryConst.HEADER_FORE_COLOR);
        TableColumn tc = fixTable.getColumnModel().getColumn(0);
        RowHeaderRenderer renderer = new RowHeaderRenderer(fixTable);
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        tc.setCellRenderer(renderer);
        UIViewport viewport = new UIViewport();
        viewport.setView(fixTable);
        viewport.setPreferredSize(fixTable.getPreferredSize());
        getivjQueryBrowsePanel().getTablePnPub().setRowHeader(viewport);

    }
    
        /**
         * Replaces the container's removeAll: instead of removing child components it clears the
         * browse panel's data, which showReport relies on when FormatDesc yields nothing.
         */
        public void removeAll()
    {
        try
        {
            getivjQueryBrowsePanel().setRemovingData();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * @param strCurrTypePK The m_currTypePK to set.
     */
    public void setCurrTypePK(String strCurrTypePK)
    {
        this.m_currTypePK = strCurrTypePK;
    }

    public void setDisabled()
    {
        try
        {
            // Only the book style combo is disabled; setFilter enables it again after the next
            // successful query.
            getJComboBox1().setEnabled(false);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setFilter(CondtionVO condvo)
    {
        try
        {
            // Shows the condition's date range and currency name. Resetting the combo to index 0
            // fires itemStateChanged when another item was selected, redrawing from whatever vec
            // holds at that moment.
            getlabelPeriod().setText(condvo.getDateRange());
            getlabelCurrtype().setText(condvo.getCurrencyName());
            getJComboBox1().setSelectedIndex(0);
            getJComboBox1().setEnabled(true);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public void setfixColumnSize(int size)
    {
        m_fixColumnSize = size;

    }
    public void setIsNewQuery(String newQuery)
    {
    }
    /**
     * Passes company, currency key, fixed column count and book style text to the browse panel,
     * loads the rotated dataset, keeps the unrotated one, removes any old row header and lets
     * changeUI build the headers. Errors are only printed.
     */
    public void setQueryDef(
        StorageDataSet dataSet,
        StorageDataSet dsBeforeRotate,
        FldgroupVO[] fldGroups)
    {
        try
        {
            getivjQueryBrowsePanel().setPKCorp(ce.getCorporation().getPrimaryKey());
            getivjQueryBrowsePanel().setCurrTypePK(m_currTypePK);
            getivjQueryBrowsePanel().setfixColumnSize(m_fixColumnSize);
            getivjQueryBrowsePanel().setBookstyle(getJComboBox1().getSelectedItem().toString());

            if (dataSet != null)
            {
                // The dataset is moved to its first row before the panel reads it.
                dataSet.first();
            }
            
            getivjQueryBrowsePanel().setDataset(dataSet, this.getWidth());

            getivjQueryBrowsePanel().setDsBeforeRotate(dsBeforeRotate);
            JViewport vp = getivjQueryBrowsePanel().getTablePnPub().getRowHeader();
            if (vp != null)
            {
                getivjQueryBrowsePanel().getTablePnPub().remove(vp);
            }
            //determine how to display row header and column header
            changeUI(m_scs, m_rc, fldGroups, -1, dataSet.getRowCount());

            getivjQueryBrowsePanel().getTable().updateUI();

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Turns vec into the displayed table. It picks the crossed value fields by iType, builds the
     * rotated dataset with FormatDesc, swaps codes in row-field columns for display names,
     * replaces root markers in the last rows, renames value columns and sorts by saved copies of
     * the original codes. Field groups are then built and everything goes to setQueryDef. vec,
     * iType and condvo must be set beforehand; an empty result clears the panel instead.
     */
    public void showReport() throws Exception
    {
        CrossResultDescriptor desc = new CrossResultDescriptor();
        CrossResultDescriptor ColDesc = new CrossResultDescriptor();
		HashMap hshmpCd2Vo=null;
		AssAnalyseDataModel datamodel = new AssAnalyseDataModel();
        if (getVec() != null && getVec().size() > 0)
        {
            desc = (CrossResultDescriptor) getVec().elementAt(0);
            ColDesc = (CrossResultDescriptor) getVec().elementAt(1);
            hshmpCd2Vo=(HashMap) getVec().elementAt(2);
            reportvo = (ExtendreportVO) getVec().elementAt(3);
            // Year comes from characters 0 to 3 and period from characters 5 and 6 of the subject
            // version; for example 2008-03 gives 2008 and 03.
            if(reportvo.getSubjVersion()!=null &&! ("".equals(reportvo.getSubjVersion()))){
                year=reportvo.getSubjVersion().substring(0,4);
                period=reportvo.getSubjVersion().substring(5,7);
              //会计期间版本不空，转换为年、期间
            }
        }

        rotatevo = desc.getRotatevo();
        if (getIType() == 0)
        {
            // The rotatevo held by desc is changed in place, so FormatDesc sees the value list
            // chosen here.
            String strCrsVals[] = { "fsount" }; //金额 
            rotatevo.setStrVals(strCrsVals);
            desc.setRotatevo(rotatevo);
        } else
        {
            String strCrsVals[] = { "fsnum", "fsount" }; //数量金额
            rotatevo.setStrVals(strCrsVals);
            desc.setRotatevo(rotatevo);
        }

        //初始化界面控件的内容 
        getJComboBox1().setSelectedIndex(getIType());

        StorageDataSet dataSet = null;
        int iIndex=0;
        Vector sv=new Vector();
        String sortFix="sort";
        // Each row field except statmode and balorient gets a companion column named with the
        // suffix sort, so f1cn gets f1cnsort.
        for(iIndex=0;iIndex<rotatevo.getStrRows().length;iIndex++){
            if (
            		rotatevo.getStrRows()[iIndex].trim().equalsIgnoreCase("statmode")
            		|| rotatevo.getStrRows()[iIndex].trim().equalsIgnoreCase("balorient")
            		){
                continue;
            }
            String str=rotatevo.getStrRows()[iIndex].trim()+sortFix;
            sv.add(str);
        }
        
		// FormatDesc reads the report and condition from fields; a null result clears the panel
		// and ends the redraw.
		dataSet=FormatDesc(desc, ColDesc, rotatevo,reportvo,condvo);
        if(dataSet==null){
            removeAll();
            return;
        }
        // Closing, removing any sort and reopening lets columns be added and rows walked in stored
        // order.
        dataSet.close();
        dataSet.setSort(null);
        dataSet.open();
        dataSet.first();
        for(iIndex=0;iIndex<sv.size();iIndex++){
            Column newCol=new Column(sv.elementAt(iIndex).toString().trim(),sv.elementAt(iIndex).toString().trim(),Variant.STRING);
            dataSet.addColumn(newCol);
            // Each row's original value is copied into the sort column before codes become display
            // names below, so the final sort follows codes rather than display text.
            while(dataSet.inBounds()){
        			//将原数据中的排序信息插入到新加列
        			String s = DatasetUtil.fetchDataRow(dataSet, sv.elementAt(iIndex).toString().trim().substring(0, sv.elementAt(iIndex).toString().trim().indexOf(sortFix)), 12).toString();
        			dataSet.setString(sv.elementAt(iIndex).toString().trim(), s);
                dataSet.next();
            }
            dataSet.first();
        }
        // columns is read once; the loops below address row fields by position j among the first
        // iRowCounts columns.
        Column[] columns = dataSet.getColumns();
		String[] strRows = rotatevo.getStrRows();
		int iRowCounts = (strRows == null) ? 0 : strRows.length;
		dataSet.first();
        iIndex=0;
		//关键循环,转换科目,辅助余额表名称
        while(dataSet.inBounds()){
            iIndex++;
            for (int j = 0; j < iRowCounts; j++)
			{
                
                String column = columns[j].getColumnName();
                String strValue= dataSet.getString(column);

                if(hshmpCd2Vo.containsKey(column)){
	    				AssVO vo = ConvertCode(strValue, column, hshmpCd2Vo);
					
					//表体科目和核算项目名称不能显示小计总计
					
					if(!strValue.equalsIgnoreCase(SqlExpressConstant.strRoot)&&!strValue.equals(SqlExpressConstant.strRoot9)){
						dataSet.setString(j,vo.getCheckvaluename());
					}	
                }
            }
            // iIndex is incremented before the move, so goToRow advances by one row on each pass.
            dataSet.goToRow(iIndex);
         }
        //在最后5行中替换根节点标记
        int iEnd=dataSet.getRowCount()-5;
        // Walks at most the last five rows from the end: with 12 rows it visits 11 down to 7, with
        // 3 rows 2 down to 0. In row-field columns strRoot9 becomes a localized label and strRoot
        // an underscore.
        for(int i=dataSet.getRowCount()-1;i>=Math.max(iEnd,0);i--){
            dataSet.goToRow(i);
            for (int j = 0; j < iRowCounts; j++)
            {
                String column = columns[j].getColumnName();
                String strValue= dataSet.getString(column);
                // A column is skipped only when it is not a mapped column and its value contains
                // neither marker; otherwise exact matches of either marker are replaced.
                if(!hshmpCd2Vo.containsKey(column)&&strValue.indexOf(SqlExpressConstant.strRoot)<0&&strValue.indexOf(SqlExpressConstant.strRoot9)<0){
                    continue;
                }else{
					if (strValue.equalsIgnoreCase(SqlExpressConstant.strRoot9)) {
						dataSet.setString(j,NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000103"));
					} else if (strValue.equalsIgnoreCase(SqlExpressConstant.strRoot)) {
						dataSet.setString(j,"_");
					}
                }
                
            }
        }
        //替换列名
        replaceColumnName(dataSet,rotatevo,hshmpCd2Vo);
        String[] strSort=new String[sv.size()];
        sv.copyInto(strSort);
        // Sorts by the saved code columns, then drops them so they never reach the display.
        dataSet.setSort(new SortDescriptor(strSort));
        dataSet.open();
        dataSet.first();
        for ( iIndex =0 ; iIndex <sv.size() ; iIndex ++  )
		{
			Column newCol =new Column(sv.elementAt(iIndex).toString().trim(),sv.elementAt(iIndex).toString().trim(),Variant.STRING);
			dataSet.dropColumn(newCol );
		}
		FldgroupVO[] fldgroups;
		// Field groups are built after renaming so they refer to the final column names.
		fldgroups = datamodel.getFldGroupVOS(rotatevo, dataSet,reportvo);

           // The fixed column count equals the number of row fields, statmode and balorient
           // included.
           int fixColumnSize= rotatevo.getStrRows().length;
           
        setfixColumnSize(fixColumnSize);
        // The unrotated detail rows are kept as a separate dataset for the browse panel.
        StorageDataSet tmpds = DatasetUtil.getDatasetByMrs(desc.getMrs());
        tmpds.open();
          //需要表体科目小计时排序
          if(reportvo.getIscontainsub()!=null&&(reportvo.getIscontainsub().equals("Y"))){
              // When iscontainsub is Y, the sort is replaced by f1cn and f2cn, or f1cn alone,
              // depending on which columns exist.
              if(dataSet.hasColumn("f2cn")!=null){
                  String[] sortCol={"f1cn","f2cn"};
                  dataSet.setSort(new SortDescriptor(sortCol));
              }else if(dataSet.hasColumn("f1cn")!=null){
                  String[] sortCol={"f1cn"};
                  dataSet.setSort(new SortDescriptor(sortCol));
              }
          }
        setQueryDef(
            dataSet,
            tmpds,
            fldgroups);
        getivjQueryBrowsePanel().getTable().addSortListener();
		UILabel.setText(reportvo.getReportname());
    }
    
    /**
     * Builds the rotated dataset. Without column-sum rows, the detail rows are reshaped by
     * FormatColumns, crossed, ordered by SortColumn and passed to SubDatasetWithoutSub. Otherwise
     * the sum rows are crossed first into a list of per-row totals, which SubDatasetRowSum
     * combines with the crossed detail rows. Returns null with no detail rows or no row fields;
     * exceptions are logged and rethrown as a plain Exception with the same message.
     */
    private StorageDataSet FormatDesc(CrossResultDescriptor desc, CrossResultDescriptor ColDesc, CacheRotateCrossVO rotatevo,ExtendreportVO reportvo,CondtionVO condvo) throws Exception{
		StorageDataSet dataSet=null;
		StorageDataSet datasetTemp=null;
    		try
    		{
    			MemoryResultSet ColMrs = ColDesc.getMrs();
    			MemoryResultSet mrs;
    			ArrayList array=null;
    			AssAnalyseDataModel datamodel = new AssAnalyseDataModel();
    			if( desc.getMrs() == null || desc.getMrs().getResultArrayList()==null || desc.getMrs().getResultArrayList().size()== 0 ){
    				return null;
    			}
    			if(ColDesc==null|| ColDesc.getMrs()==null||ColDesc.getMrs().getResultArrayList()==null || ColDesc.getMrs().getResultArrayList().size()== 0){
    				mrs = desc.getMrs();
    				StorageDataSet tmpds = DatasetUtil.getDatasetByMrs(mrs);
					rotatevo = desc.getRotatevo();
    				FormatColumns(tmpds);
    				MemoryResultSet newmrs=null;
    				
    				tmpds.open();
    				tmpds.first();
    				// The dataset round trip turns the columns left by FormatColumns back into a
    				// MemoryResultSet for handlingCross.
    				newmrs =new GLMRSTool(tmpds).ds2Mrs(); 
    				tmpds.close();
    				
    				dataSet = datamodel.handlingCross(rotatevo,newmrs);
					
    				SortColumn(dataSet, rotatevo);
    				dataSet.open();
    				
    				 datasetTemp = new NewDatasetUtil().SubDatasetWithoutSub(dataSet, rotatevo ,new HashMap(),reportvo,condvo);
					if (datasetTemp != null) {
						datasetTemp.first();
						// The sort is set on the crossed dataset, while the result of
						// SubDatasetWithoutSub is returned.
						dataSet.setSort(new SortDescriptor(rotatevo.getStrRows()));
					}
    				return datasetTemp;
    			}else{
    				// 产生交叉的结果数据集
                       Column[] cols;
    				if (ColMrs == null || ColMrs.getResultArrayList()==null || ColMrs.getResultArrayList().size()== 0)
    				{
    					return null;
    				}
    				
    				
    				//将MemoryResultSet转换为dataset
    				StorageDataSet tmpds = DatasetUtil.getDatasetByMrs(ColMrs);
    				tmpds.open();
    				rotatevo = desc.getRotatevo();
					FormatColumns(tmpds);	
    				MemoryResultSet newmrs=null;
    				//需要排序数据
    				tmpds.close();
    				// A sort can only be set on a closed dataset, hence close, setSort and reopen
    				// before reading rows back.
    				tmpds.setSort(new SortDescriptor(rotatevo.getStrRows()));
    				tmpds.open();
    				tmpds.first();
    				newmrs =new GLMRSTool(tmpds).ds2Mrs(); 
    				tmpds.close();
    				if(newmrs.getResultArrayList()!=null && newmrs.getResultArrayList().size()>0){
    					newmrs.first();
    				}
    				StorageDataSet ColDataSet = datamodel.handlingCross(rotatevo,newmrs);
    				array=new ArrayList(ColMrs.getResultArrayList().size());
    				//如果是两个指标则需要分别提出
    				cols=ColDataSet.getColumns();
    				int iIndex=0;
    				
    				ColDataSet.first();
    				if(rotatevo.getStrRows()!=null){

				        int ilenth=rotatevo.getStrRows().length;
				        // One Hashtable of totals per crossed sum row, in row order; value columns
				        // start right after the ilenth row fields. With one value field the first
				        // value column becomes fsamountsumcol. With two, a first column whose name
				        // holds the localized label or fsount goes to fsamountsumcol and the next
				        // to fsnumsumcol, otherwise the roles swap. Null values count as zero.
				        while (ColDataSet.inBounds()){
				        	
				        	Hashtable element=new Hashtable();
				            if (rotatevo.getStrVals().length == 1 )
				            {
				            	 Object obj = DatasetUtil.fetchDataRow(ColDataSet,cols[ilenth].getColumnName(),3);
				            	 	UFDouble dbMoney = new UFDouble(0);
				            	 	if(obj != null)
				            	 		dbMoney = new UFDouble(obj.toString());
					                element.put(SqlExpressConstant.fsamountsumcol,dbMoney);
				            } else
				            {
				            	String strCol = cols[ilenth].getColumnName();
				            	String strAmount = NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000090");
				            	Object obj = DatasetUtil.fetchDataRow(ColDataSet, strCol, 3);
								
								UFDouble db = new UFDouble(0);
								if (obj != null)
									db = new UFDouble(obj.toString());
		

				            	if (strCol.indexOf(strAmount) >= 0 || strCol.indexOf("fsount") >= 0) {
									element.put(SqlExpressConstant.fsamountsumcol, db);

									strCol = cols[ilenth + 1].getColumnName();
									UFDouble dbNum = new UFDouble(0);
									obj = DatasetUtil.fetchDataRow(ColDataSet, strCol,
											3);
									
				            	 	if(obj != null)
				            	 		dbNum = new UFDouble(obj.toString());
					                element.put(SqlExpressConstant.fsnumsumcol, dbNum);
				            	} else {
									element.put(SqlExpressConstant.fsnumsumcol, db);

									strCol = cols[ilenth + 1].getColumnName();
									UFDouble dbNum = new UFDouble(0);
									obj = DatasetUtil.fetchDataRow(ColDataSet, strCol, 3);
				            	 	if(obj != null)
				            	 		dbNum = new UFDouble(obj.toString());
					                element.put(SqlExpressConstant.fsamountsumcol, dbNum);
				            	}
			 			 
				            }
				            array.add(iIndex, element);
				            iIndex++;
				            ColDataSet.next();
				        }
				        /****补上交叉分组后表体合计和表体小计的记录****/
	    				
	    				int iCLenth=ColMrs.getResultArrayList().size();
	    				int jLenth=ColDataSet.getRowCount();
	    				ColDataSet.close();
	    				// When iscontainsub is N and subjcode is a column field, raw sum rows
	    				// beyond those of the crossed set are appended: position 1 as fsnumsumcol
	    				// and position 2 as fsamountsumcol, only when position 1 holds a
	    				// BigDecimal. With 10 raw rows and 8 crossed rows, raw rows 8 and 9 are
	    				// examined.
	    				if(reportvo.getIscontainsub().equalsIgnoreCase("N")){//表体科目无小计	    				
	    					boolean subjCol = false;
	    					for (int i = 0; i < rotatevo.getStrCols().length; i++) {
								if (rotatevo.getStrCols()[i].equalsIgnoreCase("subjcode")) {
									subjCol = true;
        	    					break;
        	    				} 
        	    			}    		
        	    			if (subjCol) {
								for (int i = 0; i < iCLenth - jLenth; i++)
			    				{
			    					ArrayList arrayTmp = (ArrayList) ColMrs.getResultArrayList().get(jLenth + i);
			    					Hashtable element = new Hashtable();
			    					//第二行为数量
			    					Object obj = arrayTmp.get(1);
			    					UFDouble dbMoney = new UFDouble(0);
									if (obj != null && (obj.getClass() == BigDecimal.class)) {
										dbMoney = new UFDouble(obj.toString());
										element.put(SqlExpressConstant.fsnumsumcol, dbMoney);
										//第三行为金额
										obj = arrayTmp.get(2);
										UFDouble db = new UFDouble(0);
										if (obj != null)
											db = new UFDouble(obj.toString());
										element.put(SqlExpressConstant.fsamountsumcol, db);
										array.add(iIndex, element);
										iIndex++;
		    						}
	    						}
	    					}
	    				}
					MemoryResultSet mrs1 = desc.getMrs();
					// The detail rows are then reshaped and crossed the same way as in the branch
					// without sums.
					StorageDataSet tmpds1 = DatasetUtil.getDatasetByMrs(mrs1);
					rotatevo = desc.getRotatevo();
					FormatColumns(tmpds1);
					MemoryResultSet newmrs1=null;
					
					tmpds1.open();
					tmpds1.first();
					newmrs1=new GLMRSTool(tmpds1).ds2Mrs(); 
					tmpds1.close();
					
					dataSet = datamodel.handlingCross(rotatevo,newmrs1);
					SortColumn(dataSet, rotatevo);
					dataSet.open();
				  
					// SubDatasetRowSum receives the totals in the order they were added.
					datasetTemp = new NewDatasetUtil().SubDatasetRowSum(dataSet, array ,rotatevo,reportvo,condvo);
					if (datasetTemp != null) {
						datasetTemp.first();
						dataSet.setSort(new SortDescriptor(rotatevo.getStrRows()));
  				}
    				
    				return datasetTemp;
    				
    				}else{
                       return null;
                }
    			}

        	}
        	catch(Exception e)
        	{
        		Logger.error(e.getMessage(),e);
        		throw new Exception(e.getMessage());
        	}  
      }          
     
      
      /**
       * Walks the map stored under the column name type, cloning each AssVO, and stops at the
       * entry whose trimmed code equals key. The clone then gets its display name: subjcode goes
       * through getShowAccsubj with the year and period set by showReport, any other type through
       * getShowAss.
       */
      private AssVO ConvertCode(String key,String type,HashMap  hshmpCd2Vo) throws Exception{
          AssVO vo=null;
          HashMap subhsh=(HashMap) hshmpCd2Vo.get(type);
          Set subset=subhsh.entrySet();
          Iterator subItor=subset.iterator();
          while(subItor.hasNext()){
              Map.Entry subetry=(Map.Entry)subItor.next();
              String code=subetry.getKey().toString().trim();
              vo = (AssVO) ((AssVO) subetry.getValue()).clone();
              if(code.equals(key)) break;
          }
	      	         
	    	//获取表体科目显示值
	    	if(type!=null&&type.equals("subjcode")){
	    		ShowContentCenter cInfoCenter=new ShowContentCenter();
	    		vo.setCheckvaluename(cInfoCenter.getShowAccsubj(getPk_glorgbook(),vo.getPk_Checkvalue(),year,period));   
	    	}else if(type!=null&&!type.equals("subjcode")){
	    		//获取核算项目显示值
	    		ShowContentCenter cInfoCenter=new ShowContentCenter();
	    		vo.setCheckvaluename(cInfoCenter.getShowAss(getPk_glorgbook(),new AssVO[]{vo}));    		
	    	}
	    	return vo;
      }
     
      
      	private void replaceColumnName(StorageDataSet dataSet,CacheRotateCrossVO rotatevo,HashMap hshmpCd2Vo) throws Exception{
			    try{
			        if (dataSet == null)
			            return;
			        Column[] cols = dataSet.getColumns();
			        Column[] newCols = new Column[cols.length];
			        String[] strCols = rotatevo.getStrCols();
					int iColCount = (cols == null) ? 0 : cols.length;
					// The dataset is closed before columns change, and the new array is applied
					// once at the end.
					dataSet.close();
			        HashMap<String,Integer> hm_Col = new HashMap<String, Integer>();
			        for (int i = 0; i < iColCount; i++)	{
			            String column = cols[i].getColumnName().toString().trim();
			            newCols[i] = cols[i];
			            // Columns without the separator, such as row fields, keep their name and
			            // caption.
			            if (column.indexOf("\u02c9") >= 0)  {
			                String str = column.substring(0, column.indexOf("\u02c9"));
							AssVO vo = null;
							if (hshmpCd2Vo.containsKey(strCols[0])) {
								vo = ConvertCode(str, strCols[0], hshmpCd2Vo);
								str = vo.getCheckvaluename();
							}
			                String str2 = "";
							// A middle part exists only when the first and last separator
							// positions differ; with three separators it contains the inner one.
							if (column.indexOf("\u02c9") < column.lastIndexOf("\u02c9")) {
								str2 = column.substring(column.indexOf("\u02c9") + 1, column.lastIndexOf("\u02c9"));
								if (hshmpCd2Vo.containsKey(strCols[1])) {
									vo = ConvertCode(str2, strCols[1], hshmpCd2Vo);
									str2 = vo.getCheckvaluename();
								}
			    			} 
							String str3 = column.substring(column.lastIndexOf("\u02c9") + 1, column.length());
			    			if (str3.equalsIgnoreCase("fsount")) { 
								str3 = NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000090");
			    			} else if (str3.equalsIgnoreCase("fsnum"))  {
								str3 = NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000091");
			    			}
							if (!str2.equals("")) {
								str = str + "\u02c9" + str2 + "\u02c9" + str3;
							} else {
								str = str + "\u02c9" + str3;
			    			}
			                newCols[i] = cols[i];
			                if(hm_Col.get(str) != null && hm_Col.get(str).toString().trim().length() != 0)
			                {
			                    Integer iCount = hm_Col.get(str);
			                    String tempStr = null;
			                    tempStr	 = str.substring(0,str.indexOf("\u02c9"));
			                    for(int j=0;j<iCount.intValue();j++)
			                    {
			                        tempStr +=".";
			                    }
			                    tempStr += str.substring(str.indexOf("\u02c9"));
			                    newCols[i].setColumnName(tempStr);
			                    hm_Col.put(str, new Integer(iCount.intValue()+1));
			                    Logger.error(" 列: " + str + " 重复,第 "+ iCount + " 次");
			                    
			                    
			                }
			                else
			                {
			                    try
			                    {
			                        newCols[i].setColumnName(str);
			                        hm_Col.put(str,new Integer(1));
			                    }catch (Exception e) {
			                        Logger.error(" 列:"+str+ "重复" + e.getMessage(),e);
			    					} 
			                }
			                newCols[i].setCaption(str);
			            }
			        }
			        dataSet.setColumns(newCols);
			    }catch (Exception e) {
			        Logger.error(e.getMessage(),e);
			    }
				}  
        
         /**
          * Drops the first column, then, among the original columns from index 7 on, drops each
          * odd-indexed one whose name contains the upper-cased strCheck past position 0. Indexes
          * refer to the array read before any drop; with 10 columns, indexes 7 and 9 are checked.
          */
         public StorageDataSet FormatColumns(StorageDataSet  ds )
         {
        	 Column[] cols=ds.getColumns();
        	 	//删掉表体科目
				ds.dropColumn(cols[0]);
        	 for(int i=7;i<cols.length;i++){
					if (i % 2 == 1 && cols[i].getColumnName().indexOf(SqlExpressConstant.strCheck.toUpperCase()) > 0 ) {
				ds.dropColumn(cols[i]);
			}
         }
			return ds;
         }
         
         public StorageDataSet SortColumn(StorageDataSet dataset,CacheRotateCrossVO rotatevo){
					try{
					  	Column[] cols = dataset.getColumns();
					   	HashMap colnamePos=new HashMap();
						int vallen=rotatevo.getStrRows() == null?
								0:rotatevo.getStrRows().length;
						SortVector sv = new SortVector(new StringCompare());
						int iColCount = (cols == null) ? 0 : cols.length;
						for (int i=vallen;i<iColCount;i++)
							                {
							// colnamePos stores the original index as text, parsed back when
							// building newCols.
							colnamePos.put(cols[i].getColumnName().toUpperCase(),i+"");

							sv.add(cols[i].getColumnName().toUpperCase()
									.replaceAll("\u02c9", SqlExpressConstant.SortTag));
							                }
					 	sv.sort();
						Vector changev = new Vector();
						Vector captionv = new Vector();
						for ( Enumeration e = sv.elements(); e.hasMoreElements(); )
							                 {
								String str = e.nextElement().toString();
								changev.add(colnamePos.get(str.replaceAll(SqlExpressConstant.SortTag, "\u02c9")));
								captionv.add(str.replaceAll("\ufe68","\u02c9"));
							}
						
						Column[] newCols = new Column[iColCount];
						// The first vallen columns are copied unchanged, so row fields keep their
						// positions.
						System.arraycopy(cols,0,newCols,0,vallen);
						for (int i =0;i<sv.size();i++)
						    {
							newCols[i+vallen]=cols[Integer
							          .parseInt((String)changev.elementAt(i))];
							newCols[i+vallen].setCaption((String)captionv.elementAt(i));
						}
						dataset.close();
						dataset.setColumns(newCols);
					}catch (Exception e) {
						Log.getInstance(this.getClass()).error(e);
						
					}
					return dataset;
     }
     
         /**
          * Key of the GlorgbookVO stored under pk_glorgbook in the client environment; it scopes
          * remote queries, saved formats and display-name lookups.
          */
         private String getPk_glorgbook()
     {
         GlorgbookVO glorgbookVO = ((GlorgbookVO)nc.ui.pub.ClientEnvironment.getInstance().getValue("pk_glorgbook"));
         return glorgbookVO.getPrimaryKey();
     }
     /**
      * @return Returns the m_hashParam.
      */
     public Hashtable getM_hashParam()
     {
         return m_hashParam;
     }
     /**
      * @param param The m_hashParam to set.
      */
     public void setM_hashParam(Hashtable param)
     {
         m_hashParam = param;
     }
     /**
      * @return Returns the vec.
      */
     public Vector getVec()
     {
         return vec;
     }
     /**
      * @param vec The vec to set.
      */
     public void setVec(Vector vec)
     {
         this.vec = vec;
     }
     /**
      * @return Returns the type.
      */
     public int getIType()
     {
         return iType;
     }
     /**
      * @param type The type to set.
      */
     public void setIType(int type)
     {
         iType = type;
     }
     /**
      * @return Returns the condvo.
      */
     public CondtionVO getCondvo()
     {
         return condvo;
     }
     /**
      * @param condvo The condvo to set.
      */
     public void setCondvo(CondtionVO condvo)
     {
         this.condvo = condvo;
     }
     
     

    /**
     * Status 0 disables every button after the first and any other status enables them; index 0,
     * the query button, is never changed here. setButtons registers the array again so the change
     * takes effect.
     */
    private void setButtonState(int iStatus) 
    {
        if (iStatus == 0) {
            for (int i = 1; i < btnGroup.length; i++)
                btnGroup[i].setEnabled(false);
        } else {
            for (int i = 1; i < btnGroup.length; i++)
                btnGroup[i].setEnabled(true);
        }

        setButtons(btnGroup);
    }



}
