/*
 * Shows a difference-analysis report for one account book and date range, and lets the user open
 * its details, print it or run a difference check. A query goes from the query dialog through
 * querydata: the server returns amounts per item, convertToVO joins them onto the item
 * definitions, dealAmount rolls amounts up the grade tree, and the result fills the table. The
 * detail button or a double-click collects the chosen item and its descendants and opens
 * DIffDetailUI through the hosting IParent. Detail, refresh and print all rely on state left by
 * the last query: the query dialog, the book key held in label_book, and the label texts.
 */
package nc.ui.gl.diffanaly;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.gl.voucher.diffanaly.IDiffAnaly;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIManager;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.bill.BillScrollPane;
import nc.ui.pub.bill.BillTableSelectionChangeListener;
import nc.ui.pub.bill.BillTableSelectionEvent;
import nc.ui.pub.bill.panel.PanelContent;
import nc.ui.pub.print.PrintDirectEntry;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.diffanalysis.DiffanalysisVO;
import nc.vo.gl.diffanaly.DIffReport;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.diffanaly.DiffDetailVO;
import nc.vo.gl.diffanaly.DiffQueryVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * Panel hosted by an IParent node container; it registers itself as mouse listener on its own
 * table so that a double-click can open the detail view.
 */
public class DiffAnalyzeExUI extends ToftPanel implements IUiPanel,BillTableSelectionChangeListener,MouseListener {

	private static final long serialVersionUID = 1L;
	 /**
	  * Set by showMe or setParent; ondetail calls showNext on it, so it must be set before details
	  * are opened.
	  */
	 private IParent m_parent;

	/**
	 * Created lazily by getBodyTable; every access goes through that method.
	 */
	private BillScrollPane bodyTable;
    /** 查询功能按钮* */
    private ButtonObject btn_query = new ButtonObject(NCLangRes.getInstance().getStrByID(
    		"20021005", "UPP20021005-000242")/* @res "查询" */,
    		NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000242") /* @res "查询" */,
            2, "查询");

    /** 明细* */
    private ButtonObject btn_detail = new ButtonObject(NCLangRes.getInstance().getStrByID(
    		"20023030", "UPP20023030-000178")/* @res "明细" */,
    		NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000178") /* @res "明细" */,
            2, "明细");

    /** 刷新功能按钮* */
    private ButtonObject btn_refresh = new ButtonObject(NCLangRes.getInstance().getStrByID(
    		"20023030", "UPP20023030-000180")/* @res "刷新" */,
    		NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000180") /* @res "刷新" */,
            2, "刷新");

    /** 打印功能按钮* */
    private ButtonObject btn_print = new ButtonObject(NCLangRes.getInstance().getStrByID(
    		"20023030", "UPP20023030-000181")/* @res "打印" */,
    		NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000181") /* @res "打印" */,
            2, "打印");
    
    /**差异检查*/
    private ButtonObject btn_cyfxCheck = new ButtonObject(NCLangRes.getInstance().getStrByID(
    		"20023030", "UPP20023030-000660"), NCLangRes.getInstance().getStrByID(
    		"20023030", "UPP20023030-000660"), 2, "差异检查");

    /** 按钮组* */
    private ButtonObject[] m_aryButtonGroup = { btn_query, btn_refresh,
            btn_detail, btn_print ,btn_cyfxCheck};
	/**
	 * Filled by querydata with the queried date range; onprint copies its text into the printed
	 * footer.
	 */
	private UILabel label_date;
	/**
	 * Never added to the layout; querydata stores the book primary key here, and setAssAndAcc
	 * reads it back to format auxiliary and account text.
	 */
	private UILabel label_book;
	private UILabel label_bookName;
	/**
	 * Built on the first query and then reused, so its conditions persist; refresh and detail read
	 * the last accepted conditions from it.
	 */
	private DiffAnalyQueryDialog queryUI = null;
	private String[] m_pk_glorgbooks = null;
	private String[] m_glorgbooknames = null;
	/**
	 * Difference-check dialog, built once and shown again on later clicks.
	 */
	private DiffQueryCyfxDialog dialog =null;

	public DiffAnalyzeExUI() {
		super();
		initialize();
	}
	
    /**
     * Returning a message stops the node from opening; the node opens only when
     * PXJZCheckUtils.isPxjz() holds, after which the superclass check applies.
     */
    @Override
    protected String checkPrerequisite() {
        boolean pxjz = PXJZCheckUtils.isPxjz();
        if (!pxjz) {
            return NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000661");
        }
        return super.checkPrerequisite();
    }

	/**
	 * initialize。
	 */
	private void initialize() {
		// Registers the whole button group and then forces every button visible.
		setButtons(m_aryButtonGroup);
		 for (ButtonObject btn : m_aryButtonGroup) {
	            btn.setVisible(true);
	        }
		
		 setName("DIFFANALY");
		setLayout(new BorderLayout());
        
		setLayout(new BorderLayout());
		add(BorderLayout.NORTH, PanelContent.getTopPanel(getNorthPanel()));
		add(BorderLayout.CENTER, getCenterPanel());
	}

	private UIPanel getNorthPanel() {
		UIPanel panel = new UIPanel();
		panel.setLayout(new BorderLayout());
		UIPanel panel_date = new UIPanel();
		UILabel label = new UILabel(NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000006"));
		label.setDefaultSize();
		label_date = new UILabel();
		label_date.setAutoSize();
		panel_date.setLayout(new FlowLayout(FlowLayout.CENTER, UIManager
				.getInt("Content.label-box-hgap"), UIManager
				.getInt("PanelContent.vEmptyBorder")));
		panel_date.add(label);
		panel_date.add(label_date);
		
		UIPanel panel_book = new UIPanel();
		label = new UILabel(NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000662"));
		label.setDefaultSize();
		label_book = new UILabel();
		label_book.setAutoSize();
		label_bookName = new UILabel();
		panel_book.setLayout(new FlowLayout(FlowLayout.CENTER, UIManager
				.getInt("Content.label-box-hgap"), UIManager
				.getInt("PanelContent.vEmptyBorder")));
		panel_book.add(label);
		panel_book.add(label_bookName);
		
		panel.add(panel_date, BorderLayout.WEST);
		panel.add(panel_book, BorderLayout.CENTER);
		return panel;
	}

	private UIPanel getCenterPanel() {
		UIPanel panel = new UIPanel();
		panel.setLayout(new BorderLayout());
		panel.add(getBodyTable());
		return panel;
	}


	/**
	 * The renderer is set for each column that exists when the model is installed, so columns
	 * added to the model later would keep the default renderer.
	 */
	private BillScrollPane getBodyTable() {
		if (bodyTable == null) {
			bodyTable = new BillScrollPane();
			bodyTable.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
			bodyTable.setTableModel(new DiffAnalyzeBillModel());
			
			for(int i=0;i<bodyTable.getTable().getColumnCount();i++){
				bodyTable.getTable().getColumnModel().getColumn(i).setCellRenderer(new DiffReportTableCellRenderer());
			}
			
			bodyTable.getTable().addMouseListener(this);
			bodyTable.addRowSelectionChangeListener(this);
		}
		return bodyTable;
	}

	/**
	 * The buttons are distinct objects, so at most one branch runs per click.
	 */
	public void onButtonClicked(ButtonObject bo) {
		 if (bo == btn_query) {
			 onquery();
         }
		 if (bo == btn_detail) {
			 ondetail(); //明细
         }
		 if (bo == btn_refresh) {
			 onrefresh(); //刷新
         }
		 if (bo == btn_print) {
			 onprint(); //打印
		 }
		 if(bo == btn_cyfxCheck){
			 onCyfxQuery();
		 }
	}

	private void onCyfxQuery() {
		if(null ==dialog){
			dialog =new DiffQueryCyfxDialog();
		}
		dialog.show();
	}

	/**
	 * Cancelling the dialog returns early and leaves the current table contents unchanged.
	 */
	private void onquery() {
		 if(queryUI==null)
			 queryUI = new DiffAnalyQueryDialog();
		 if (queryUI.showModal() != DiffAnalyQueryDialog.ID_OK)
	            return;
		 
		 querydata();
	}
	
	/**
	 * 查询数据库
	 */
	@SuppressWarnings("unchecked")
	private void querydata(){
		// Refresh can run before any query; with no dialog there are no conditions, so the method
		// returns and the table stays empty.
		if(queryUI==null)
			return;
		DiffQueryVO queryvo = queryUI.getQueryvo();
		label_book.setText(queryUI.getPK_GLOrgBook());
		
		GlorgbookVO books = null;
		try {
			// Looks up the book record only to show its name; any BusinessException is rethrown
			// unchecked and ends the query.
			books = (GlorgbookVO) ((IUAPQueryBS) NCLocator.getInstance().lookup(IUAPQueryBS.class)).retrieveByPK(GlorgbookVO.class, queryUI.getPK_GLOrgBook());
			label_bookName.setText(books.getGlorgbookname());
			
		} catch (BusinessException e1) {
			throw new RuntimeException("查询账簿出错");
		}
		
		// Keeps the first ten characters of each date's string form and joins start and end into a
		// range label.
		label_date.setText(queryvo.getStart_date().toString().substring(0,10) + " 至  "
				+ queryvo.getEnd_date().toString().substring(0,10));
		IDiffAnaly diffAnaly = (IDiffAnaly) NCLocator.getInstance().lookup(
				IDiffAnaly.class);
		DiffAnalyzeVO[] vos = null;
		try {
			vos = diffAnaly.queryDiff(queryvo);
			// An empty server result clears the table as well as showing the hint, so stale rows
			// from a previous query are not left behind.
			if (vos == null || vos.length == 0) {
				MessageDialog
						.showHintDlg(
								this,
								NCLangRes.getInstance().getStrByID(
										"20023030", "UPP20023030-000487"),
								NCLangRes.getInstance().getStrByID(
										"20023030", "UPP20023030-000663"));
				getBodyTable().getTableModel().setBodyDataVO(null);
				return;
			}
			
			// The first result's corp decides which item definitions are loaded: that corp's rows
			// plus the '0001' rows, not deleted, ordered by vcode, which fixes the report row
			// order.
			String pk_corp = vos[0].getPk_corp();
			String sql = " select * from bd_diffanalysis where isnull(dr,0)=0 and (pk_corp = '"+pk_corp + "' or pk_corp='0001') order by vcode";
			List<DiffanalysisVO> itemvos = (List<DiffanalysisVO>)((IUAPQueryBS) NCLocator.getInstance().lookup(IUAPQueryBS.class)).executeQuery(sql, new BeanListProcessor(DiffanalysisVO.class));
			
			// One report row is made per item definition, not per server result, so items without
			// a result still appear with zero.
			DIffReport[] reportvos = convertToVO(itemvos.toArray(new DiffanalysisVO[0]),vos);
			dealAmount(reportvos);
			getBodyTable().getTableModel().setBodyDataVO(reportvos);
		} catch (BusinessException e) {
			throw new RuntimeException("查询数据库时出错！");
		}
		
	}

    /**
     * Loads the leaf items (non-deleted items that are no non-deleted item's parent) to decide the
     * sign used in sumAmount, then groups rows by grade and folds each grade into the grade above.
     * Grades are walked from the second-deepest upward, so a parent is summed only after its own
     * children are complete. With grades 1, 2 and 3, grade 3 is first added into grade 2, and then
     * grade 2 into grade 1.
     */
    private void dealAmount(DIffReport[] reportvos) throws BusinessException {
        String sql = "select * from bd_diffanalysis bd1 where isnull(bd1.dr,0) = 0 "
                + "and bd1.pk_diffanaly not in (select distinct pk_parent from bd_diffanalysis bd2 where isnull(bd2.dr,0) = 0 "
                + "and pk_parent is not null)";

        List<DiffanalysisVO> itemvos = (List<DiffanalysisVO>) ((IUAPQueryBS) NCLocator.getInstance()
                .lookup(IUAPQueryBS.class)).executeQuery(sql, new BeanListProcessor(DiffanalysisVO.class));
        List<String> pk_diffanlyList = new ArrayList<String>();
        for (DiffanalysisVO sisvo : itemvos) {
            pk_diffanlyList.add(sisvo.getPk_diffanaly());
        }
		
		//按级次汇总金额
		Map<Integer,List<DIffReport>> map = getGradeVO(reportvos);
		
		//级次升序排列，从倒数第二级往上逐级汇总
        Integer[] grade = map.keySet().toArray(new Integer[0]);
        Arrays.sort(grade);
        // Only the next key in the sorted grade list is used as the child level, so with grades 1
        // and 3 only, grade-3 rows are summed into grade-1 rows.
        for (int i = grade.length - 2; i >= 0; i--)
        {
            List<DIffReport> list = map.get(grade[i]); //父级
            for (DIffReport vo : list) {
                List<DIffReport> childlist = map.get(grade[i + 1]); //下一级
                sumAmount(vo, childlist, pk_diffanlyList);
            }
        }

    }

    /**
     * Adds a matching child's amount when its dealtype is 1, subtracts it when dealtype is 2, and
     * ignores other dealtypes.
     */
    private void sumTopAmount(DIffReport vo, List<DIffReport> childlist) {
        for(DIffReport childvo : childlist){
			if(!vo.getPk_diffanaly().equals(childvo.getPk_parent()))
				continue;
			
			if(childvo.getDealtype() == 1 ){
				UFDouble amount = new UFDouble(vo.getAmount()).add(new UFDouble(childvo.getAmount()));
				vo.setAmount(amount.toString());
			} else if(childvo.getDealtype() == 2 ){
				UFDouble amount = new UFDouble(vo.getAmount()).sub(new UFDouble(childvo.getAmount()));
				vo.setAmount(amount.toString());
			}
				
		}
    }

    /**
     * Starts from the parent's own amount and combines each child whose pk_parent equals the
     * parent's key. Dealtype 1 adds. Dealtype 2 subtracts only if the child is a leaf. Every other
     * case adds, including a dealtype-2 child that has children of its own. Example: parent 0,
     * leaf A with dealtype 1 and 100, leaf B with dealtype 2 and 30, non-leaf C with dealtype 2
     * and 50 gives 0+100-30+50 = 120.
     */
    private void sumAmount(DIffReport vo, List<DIffReport> childlist, List<String> pk_diffanlyList) {
        for (DIffReport childvo : childlist) {
            if (!vo.getPk_diffanaly().equals(childvo.getPk_parent()))
                continue;

            if (childvo.getDealtype() == 1) {
                // Amounts are held as strings and are parsed and re-stringified through UFDouble
                // at each step.
                UFDouble amount = new UFDouble(vo.getAmount()).add(new UFDouble(childvo.getAmount()));
                vo.setAmount(amount.toString());
            } else if (childvo.getDealtype() == 2 && childvo.getPk_parent() != null
                    && pk_diffanlyList.contains(childvo.getPk_diffanaly())) {
                UFDouble amount = new UFDouble(vo.getAmount()).sub(new UFDouble(childvo.getAmount()));
                vo.setAmount(amount.toString());
            } else {
                UFDouble amount = new UFDouble(vo.getAmount()).add(new UFDouble(childvo.getAmount()));
                vo.setAmount(amount.toString());
            }
        }
    }

	/**
	 * Groups report rows by grade into a HashMap; the key order is unspecified, so callers sort
	 * the keys themselves.
	 */
	private Map<Integer,List<DIffReport>> getGradeVO(DIffReport[] reportvos) {
		Map<Integer,List<DIffReport>> map = new HashMap<Integer,List<DIffReport>>();
		for(DIffReport vo : reportvos){
			if(map.keySet().contains(vo.getGrade())){
				List<DIffReport> list = map.get(vo.getGrade());
				list.add(vo);
			}else{
				List<DIffReport> list = new ArrayList<DIffReport>();
				list.add(vo);
				map.put(vo.getGrade(), list);
			}
		}
		
		return map;
	}

	/**
	 * Looks up each item's server result by item key, because getMapVO keys results by their
	 * mainitem value. An item with no result, or a null amount, gets "0.00".
	 */
	private DIffReport[] convertToVO(DiffanalysisVO[] itemvos,DiffAnalyzeVO[] diffvos) {
		DIffReport[] vos = new DIffReport[itemvos.length];
		
		Map<String,DiffAnalyzeVO> map = getMapVO(diffvos);
		
		for(int i=0;i<itemvos.length;i++){
			DiffanalysisVO itemvo = itemvos[i];
			DIffReport vo = new DIffReport();
			
			if(map.get(itemvo.getPk_diffanaly()) != null  && map.get(itemvo.getPk_diffanaly()).getAmount() != null){
				vo.setAmount(map.get(itemvo.getPk_diffanaly()).getAmount().toString());
			}else{
				vo.setAmount("0.00");
			}
			
			vo.setPk_corp(itemvo.getPk_corp());
			vo.setPk_diffanaly(itemvo.getPk_diffanaly());
			String value = itemvo.getVname();
			
			
			//加差异
			if(itemvo.getDealtype() != null){
				// Dealtype "1" and "2" put a localized prefix before the item name; other values
				// leave the name as it is.
				if("1".equals(itemvo.getDealtype())){
					value = NCLangRes.getInstance().getStrByID(
							"20023030", "UPP20023030-000653")+value;
				}else if("2".equals(itemvo.getDealtype())){ //减差异
					value = NCLangRes.getInstance().getStrByID(
							"20023030", "UPP20023030-000654")+value;
				}
			}
			
			int grade = itemvo.getGrade();
			// Indents four spaces per grade above 1, for example grade 3 gives eight leading
			// spaces, which shows the tree in the single text column.
			for(int j=1;j<grade;j++){
				value = "    "+value;
			}
			vo.setMainitem(value);
			// dealtype is stored as an int because sumAmount and sumTopAmount compare it
			// numerically against 1 and 2.
			vo.setDealtype(Integer.parseInt(itemvo.getDealtype()));
			vo.setGrade(itemvo.getGrade());
			vo.setPk_parent(itemvo.getPk_parent());
			
			vos[i] = vo;
		}
		
		return vos;
	}

	/**
	 * Indexes server results by mainitem; if two results share a key, the later one wins.
	 */
	private Map<String,DiffAnalyzeVO> getMapVO(DiffAnalyzeVO[] diffvos) {
		Map<String,DiffAnalyzeVO> map = new HashMap<String,DiffAnalyzeVO>();
		for(DiffAnalyzeVO vo : diffvos){
			map.put(vo.getMainitem(), vo);
		}
		return map;
	}

	/**
	 * Opens the detail view for the selected row, using the conditions of the last accepted query.
	 * The item list is reloaded for the row's corp so that getPKList can find every descendant,
	 * and details are then queried for the login corporation.
	 */
	private void ondetail() {
		int row = getBodyTable().getTable().getSelectedRow();
		// A null row object, such as when nothing usable is selected, ends the method without a
		// query.
		DIffReport vo = (DIffReport) getBodyTable().getTableModel().getBodyValueRowVO(row, DIffReport.class.getName());
		if (vo == null)
			return;
		DiffQueryVO queryvo = queryUI.getQueryvo();
		
		IDiffAnaly diffAnaly = (IDiffAnaly) NCLocator.getInstance().lookup(
				IDiffAnaly.class);
		DiffDetailVO[] details = null;
		try {
			String sql = " select * from bd_diffanalysis where  isnull(dr,0)=0 and (pk_corp = '"+vo.getPk_corp() + "' or pk_corp='0001') order by vcode";
			List<DiffanalysisVO> itemvos = (List<DiffanalysisVO>)((IUAPQueryBS) NCLocator.getInstance().lookup(IUAPQueryBS.class)).executeQuery(sql, new BeanListProcessor(DiffanalysisVO.class));
			Map<Integer,List<DiffanalysisVO>> gardemap = getGradeVO(itemvos.toArray(new DiffanalysisVO[0]));
			
			List<String> pks = getPKList(vo,gardemap);
			
			details = diffAnaly.queryDetail(pks,ClientEnvironment.getInstance().getCorporation().getPk_corp(),queryvo);
			// Converts ids to display text before handing the details to the next panel.
			setAssAndAcc(details);
			DIffDetailUI panel = (DIffDetailUI)m_parent.showNext(DIffDetailUI.class.getName());
			panel.setDatas(details);
		} catch (BusinessException e) {
			throw new RuntimeException("查询数据库时出错！");
		}
	}

    /**
     * For each detail, overwrites assid and pk_accasoa with display strings built against the book
     * key in label_book, so the VOs no longer hold ids afterwards. A failed auxiliary lookup is
     * only logged, and formatting goes on with null auxiliary values.
     */
    private void setAssAndAcc(DiffDetailVO[] details) {
        for (DiffDetailVO vo : details) {
            AssVO[] assvos = null;
            try {
                assvos = GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(vo.getAssid());
            } catch (BusinessException e) {
                Logger.error(e.getMessage());
            }
            String freevalue = ShowContentCenter.getShowAss(this.label_book.getText(), assvos);
            String account = ShowContentCenter.getShowAccsubj(this.label_book.getText(), vo.getPk_accasoa());
            vo.setAssid(freevalue);
            vo.setPk_accasoa(account);
        }

    }

	/**
	 * Collects the item's key and every descendant key by walking the grades below the item's
	 * grade in ascending order, adding any item whose parent is already collected. Example: A
	 * (grade 1), B (grade 2, parent A) and C (grade 3, parent B) give [A, B, C]. This works
	 * because each parent's grade sorts before its children's grades.
	 */
	private List<String> getPKList(DIffReport vo,Map<Integer,List<DiffanalysisVO>> gardemap) {

		List<String> list = new ArrayList<String>();
		
		String parentid = vo.getPk_diffanaly();
		list.add(parentid);
		
		Integer[] grade = gardemap.keySet().toArray(new Integer[0]);
        Arrays.sort(grade);
        // If the row's grade is missing from the map, indexOf gives -1 and the walk starts from
        // the first grade.
        int index = Arrays.asList(grade).indexOf(vo.getGrade());
        for(int i=index+1;i<grade.length;i++){
        	List<DiffanalysisVO> vos = gardemap.get(grade[i]);
        	for(DiffanalysisVO diffvo : vos){
        		if(list.contains(diffvo.getPk_parent())){
        			list.add(diffvo.getPk_diffanaly());
        		}
        	}
        }
		
		
		return list;
	}

	/**
	 * Same grouping as the report-row overload, applied to item definitions for getPKList.
	 */
	private Map<Integer,List<DiffanalysisVO>> getGradeVO(DiffanalysisVO[] vos) {
		Map<Integer,List<DiffanalysisVO>> map = new HashMap<Integer,List<DiffanalysisVO>>();
		for(DiffanalysisVO vo : vos){
			if(map.keySet().contains(vo.getGrade())){
				List<DiffanalysisVO> list = map.get(vo.getGrade());
				list.add(vo);
			}else{
				List<DiffanalysisVO> list = new ArrayList<DiffanalysisVO>();
				list.add(vo);
				map.put(vo.getGrade(), list);
			}
		}
		
		return map;
	}

	/**
	 * Clears the table first, so it ends up empty if querydata returns early, and otherwise reruns
	 * the last conditions.
	 */
	private void onrefresh() {
		 getBodyTable().getTableModel().setBodyDataVO(null);
		 querydata();
	}

	/**
	 * Prints a preview of the table as item and amount columns, with an error hint if the table is
	 * empty. The book name goes in the header, and the user, business date, period and a fixed
	 * text go in a three-by-two footer whose first row stays empty.
	 */
	private void onprint() {
		DIffReport[] vos = (DIffReport[])getBodyTable().getTableModel().getBodyValueVOs(DIffReport.class.getName());
		if(vos==null || vos.length==0){
			MessageDialog.showErrorDlg(this,NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000487"), NCLangRes.getInstance().getStrByID(
							"20023030", "UPP20023030-000655"));
			return;
		}
		Object[][] temp = new Object[vos.length][2];

		// The decimal digits come from the main currency of the book held in the client
		// environment, not from the queried book key.
		String pk_glorgbook = ((GlorgbookVO) getClientEnvironment().getValue("pk_glorgbook")).getPrimaryKey();
		for(int i=0;i<vos.length;i++){
			temp[i][0] = vos[i].getMainitem(); //项目
			UFDouble Amount = new UFDouble(vos[i].getAmount());
			Amount = GlNumberFormat.formatUFDouble(Amount, VoucherDataCenter.getCurrtypeByPk_orgbook(pk_glorgbook,
	                VoucherDataCenter.getMainCurrencyPK(pk_glorgbook)).getCurrdigit().intValue());
			temp[i][1] = Amount; //金额
		}
		
		String title = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000656");
		Font font = new Font("dialog", Font.BOLD, 18);
		Font font1 = new Font("dialog", Font.PLAIN, 12);
		String m_sUserName = ClientEnvironment.getInstance().getUser()
		.getUserName();
		// If reading the business date fails, the error is logged and the footer shows "null"
		// after its label.
		String m_sLogindata = null;
		try {
			m_sLogindata = ClientEnvironment.getInstance().getBusinessDate()
					.toString();
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
		
		String[][] top = new String[1][1];
		top[0][0] = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000662")
		+ label_bookName.getText();

		PrintDirectEntry print = new PrintDirectEntry();
		print.setPageNumDisp(true);
		print.setTitle(title);
		print.setTitleFont(font);
		print.setContentFont(font1);
		print.setTopStrFixed(true);
		print.setTopStr(top);
		print.setBottomStrFixed(true);

		String[][] bottom = new String[3][2];
		bottom[2][0] = NCLangRes.getInstance().getStrByID("200235", "UPP200235-000164")
		+ m_sUserName;
		bottom[1][1] = NCLangRes.getInstance().getStrByID("200235", "UPP200235-000165")
		+ m_sLogindata;
		bottom[1][0] = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000657")
		+ label_date.getText();
		bottom[2][1] = NCLangRes.getInstance().getStrByID("200235", "UPP200235-000091");

		String[][] colname = new String[1][2];
		colname[0][0] = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000658");
        colname[0][1] = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000659");

		print.setBottomStrAlign(new int[] { 0, 2 });
		print.setBStrColRange(new int[] { 0, colname[0].length - 1 });
		print.setBottomStr(bottom);

		print.setTopStrAlign(new int[] { 0 });
		print.setTopStrColRange(new int[] { colname[0].length - 1 });
		print.setColNames(colname);

		print.setFixedRows(1);
		print.setData(temp);
		print.setColWidth(new int[] {250,250});
		print.setFixedCols(2);
		print.preview();

	}

	/**
	 * Replaces everything in the parent's UI manager with this panel and keeps the parent for
	 * later detail navigation.
	 */
	public void showMe(IParent parent) {
		parent.getUiManager().removeAll();
		parent.getUiManager().add(this, getName());
		m_parent = parent;
        setFrame(parent.getFrame());

	}

	public void setParent(IParent parent) {
		m_parent = parent;

	}

	@Override
	public String getTitle() {
		return NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000656");
	}

	@Override
	public void addListener(Object arg0, Object arg1) {
		
	}

	@Override
	public Object invoke(Object arg0, Object arg1) {
		return null;
	}

	public void nextClosed() {
		
	}

	public void removeListener(Object arg0, Object arg1) {
		
	}

	/**
	 * Selection changes are ignored; ondetail reads the selected row at the moment it runs.
	 */
	public void selectionChanged(BillTableSelectionEvent e) {
		
	}

	/**
	 * Only a double-click on the report table opens details; single clicks do nothing.
	 */
	@Override
	public void mouseClicked(MouseEvent event) {
		if (event.getSource() == getBodyTable().getTable()
				&& event.getClickCount() == 2) {
			ondetail();
		}
		
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}



}
