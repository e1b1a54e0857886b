package nc.ui.gl.extendreport;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;

import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITabbedPane;
import nc.vo.gl.extendreport.ExtendreportBVO;
import nc.vo.gl.extendreport.ExtendreportRuleVO;
import nc.vo.gl.extendreport.ExtendreportVO;

/**
 * 扩展报表定义的分步卡片面板
 */

public class CardPanel extends UIPanel  {
	/**
	 * Tabs and step panels are built lazily by their getters, so read them through the getters,
	 * never the fields directly.
	 */
	private UITabbedPane ivjUITabbedPane1 = null;
	private Step1Panel ivjStep1Panel1 = null;
	private Step2Panel ivjStep2Panel1 = null;
	private Step3Panel ivjStep3Panel1 = null;
	private Step4Panel ivjStep4Panel1 = null;
	//模型
	public ExReportModel m_model=null;
	//当前步骤
	public int m_iStep = 0;
	
	//父面板 配置面板
	public ExtendreportConfig parent=null;
/**
 * CardPanel 构造子注解。
 */
public CardPanel() {
	// Only this constructor calls initialize; the other constructors leave the tabbed pane and
	// step panels unbuilt and unattached.
	super();
	initialize();
}
/**
 * CardPanel 构造子注解。
 * @param layout java.awt.LayoutManager
 */
public CardPanel(LayoutManager layout)
{
	super(layout);	
}
/**
 * CardPanel 构造子注解。
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public CardPanel(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered); 	
}
/**
 * CardPanel 构造子注解。
 * @param isDoubleBuffered boolean
 */
public CardPanel(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * 清除界面数据
 */
public void clearData() {
	
	getStep1Panel1().clearData();
	getStep2Panel1().clearData();
	getStep3Panel1().clearData();
	getStep4Panel1().clearData();	
	
}
/**
 * 获得所有的报表数据bvo
 */
public ExtendreportBVO[] getAllBdata() {
	// Row units come first, then column units, with coordinateflag "0" for a row and "1" for a
	// column; 2 rows and 3 columns give 5 units, indexes 0-1 rows and 2-4 columns.
	ExtendreportBVO[] Row=getStep2Panel1().getBData();
	ExtendreportBVO[] Col=getStep3Panel1().getBData();
	Vector v1=new Vector();
	//合并行列数据，并设置行列属性
	for(int i=0;i<Row.length;i++){
		Row[i].setCoordinateflag("0");
		v1.addElement(Row[i]);
	}
	for(int i=0;i<Col.length;i++){
		Col[i].setCoordinateflag("1");
		v1.addElement(Col[i]);
	}
	ExtendreportBVO[] AllData = new ExtendreportBVO[v1.size()];
	v1.copyInto(AllData);
	
	return AllData;
}
/**
 * Return the Step1Panel1 property value.
 * @return Step1Panel
 */
private Step1Panel getStep1Panel1() {
	// If construction throws, the error is dropped and null is returned; the next call tries to
	// build the panel again.
	if (ivjStep1Panel1 == null) {
		try {
			ivjStep1Panel1 = new Step1Panel();
			ivjStep1Panel1.setName("Step1Panel1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStep1Panel1;
}
/**
 * Return the Step2Panel1 property value.
 * @return Step2Panel
 */
private Step2Panel getStep2Panel1() {
	if (ivjStep2Panel1 == null) {
		try {
			ivjStep2Panel1 = new Step2Panel();
			ivjStep2Panel1.setName("Step2Panel1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStep2Panel1;
}
/**
 * Return the Step3Panel1 property value.
 * @return Step3Panel
 */
private Step3Panel getStep3Panel1() {
	if (ivjStep3Panel1 == null) {
		try {
			ivjStep3Panel1 = new Step3Panel();
			ivjStep3Panel1.setName("Step3Panel1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStep3Panel1;
}
/**
 * Return the Step4Panel1 property value.
 * @return Step4Panel
 */
private Step4Panel getStep4Panel1() {
	if (ivjStep4Panel1 == null) {
		try {
			ivjStep4Panel1 = new Step4Panel();
			ivjStep4Panel1.setName("Step4Panel1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStep4Panel1;
}
/**
 * Return the UITabbedPane1 property value.
 * @return nc.ui.pub.beans.UITabbedPane
 */
private UITabbedPane getUITabbedPane1() {
	if (ivjUITabbedPane1 == null) {
		try {
			ivjUITabbedPane1 = new UITabbedPane();
			ivjUITabbedPane1.setName("UITabbedPane1");
			// Tab indexes 0 to 3 match the step values held in m_iStep and passed to showTab.
			ivjUITabbedPane1.insertTab(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000007"), null, getStep1Panel1(), null, 0);
			ivjUITabbedPane1.insertTab(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000008"), null, getStep2Panel1(), null, 1);
			ivjUITabbedPane1.insertTab(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000009"), null, getStep3Panel1(), null, 2);
			ivjUITabbedPane1.insertTab(NCLangRes.getInstance().getStrByID("20021386001", "UPP20021386001-000010"), null, getStep4Panel1(), null, 3);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUITabbedPane1;
}
/**
 * 得到VO
 */
public ExtendreportVO getVO() {
	//从步骤一中得到基页属性单据
	ExtendreportVO vo=getStep1Panel1().getreportVO();
	//从步骤二、三获得单元
	ExtendreportBVO[] bvos=getAllBdata();
	//从步骤四获得规则
	Hashtable hrule = getStep4Panel1().getRule(); 
	// Rules are matched to units by the property key step 4 keeps them under; a unit with no entry
	// keeps the rules it already had, and units sharing a key get the same array.
	for(int i=0;i<bvos.length;i++){
		String prop=bvos[i].getPk_extendreportprop();
		//取规则
		Object o1=hrule.get(prop);
		if(o1!=null)
		{
			Vector v1=(Vector)o1;
			ExtendreportRuleVO[] rulevos = new ExtendreportRuleVO[v1.size()];
			v1.copyInto(rulevos); 
			//将本单元的规则列表设置进去
			bvos[i].rules=rulevos;
		}
	}

	// The row and column units from steps 2 and 3 become the detail of the header VO from step 1.
	vo.m_extendre_b=bvos;
	return vo;
}
/**
 * 异常不做处理。
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {}
/**
 * 初始化界面。
 */
private void initialize() {
	
	try {
		setName("CardPanel");
		setLayout(new BorderLayout());
		setSize(707, 427);
		// Building the tabbed pane also builds all four step panels.
		add(getUITabbedPane1(), "Center");
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * 初始化模型
 */
public void initModel() {
	// All four steps share one model instance, so call this again whenever m_model changes.
	getStep1Panel1().m_model=m_model;
	getStep2Panel1().m_model=m_model;
	getStep3Panel1().m_model=m_model;
	getStep4Panel1().m_model=m_model;
}
/**
 * 启动该应用程序的主方法。 
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	// Standalone preview: the frame is shown once, then widened by its insets so the content keeps
	// the panel's 707x427 size.
	try {
		JFrame frame = new JFrame();
		CardPanel aCardPanel;				
		aCardPanel = new CardPanel();
		frame.setContentPane(aCardPanel);
		frame.setSize(aCardPanel.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}
/**
 * 下一步
 */
public void next() {
	// m_iStep is advanced before the tab switch, so callers must not call this at step 3, since
	// index 4 is not a tab.
	m_iStep++;
	showTab(m_iStep,false);
	parent.firstStep(false);
	if(m_iStep==1){
		//到步骤2 初始化参数
		step2();
		parent.endStep(false);
	}
	if(m_iStep==2){
		//到步骤3 初始化参数
		step3();
		parent.endStep(false);
	}
	if(m_iStep==3){
		//到步骤4 初始化参数
		step4();
		//到步骤4 完成 
		parent.endStep(true);
	}
}
/**
 * 点击新增按扭
 */
public void onAdd() {
	//设置第一步为可用
	getStep1Panel1().setEnable(true);
	//初始化2,3列表
	getStep2Panel1().initList();
	getStep3Panel1().initList();
	//到步骤1
	showTab(0,false);
	//步骤回到 未开始
	m_iStep=0;
	parent.endStep(false);
	parent.firstStep(true);
	//清除数据
	clearData();
}
/**
 * 上一步
 */
public void pravate() {
	m_iStep--;
	if(m_iStep==0){
		//回到步骤1
		parent.firstStep(true);
	}else
	parent.firstStep(false);
	parent.endStep(false);
	//显示当前Tab
	showTab(m_iStep,false);
}
/**
 * 保存报表定义的数据
 */
public void save() {
	// The form is reset only after a successful insert: ExReportModel.save throws when it fails.
	m_model.save(getVO());
	//步骤回到 未开始
	m_iStep=0;	
	//清除数据
	clearData();
}
/**
 * 设置模型
 * @param mo ExReportModel
 */
public void setModel(ExReportModel mo) {
	m_model=mo;
	initModel();
}
/**
 * 显示报表定义的数据
 */
public void showDetial() {
	//此处为4设置原始数据
	getStep4Panel1().setRowData(getAllBdata());
}
/**
 * 选中指定Tab，并将其及后面的Tab设为不可用
 */
public void showTab(int iPanel,boolean isUse) {
	
	// The chosen tab and every later tab, up to index 3, are disabled.
	getUITabbedPane1().setSelectedIndex(iPanel);
	for(int i=iPanel;i<4;i++)
	{
		getUITabbedPane1().setEnabledAt(i,false);
	}
}
/**
 * 进入步骤2。
 */
public void step2() {
}
/**
 * 进入步骤3。
 */
public void step3() {
}
/**
 * 进入步骤4。
 */
public void step4() {
     //设置
	showDetial();
}
}
