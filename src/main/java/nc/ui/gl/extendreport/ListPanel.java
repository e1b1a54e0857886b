/*
 * Shows a single-selection table of report definitions, one row per ExtendreportVO. Only the
 * no-argument constructor calls initialize, which creates the table pane and then sets the six
 * column headers through initTalbe. The other constructors leave the panel empty, although
 * getListtabModel1 still creates the model lazily on first use. showList rebuilds the rows, and
 * convert turns each VO into a row whose order matches the headers.
 */
package nc.ui.gl.extendreport;

import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.JPanel;

import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITablePane;
import nc.vo.gl.extendreport.ExtendreportBVO;
import nc.vo.gl.extendreport.ExtendreportVO;

public class ListPanel extends JPanel {
	private ListtabModel listtabModel1 = null;
	private UITablePane uiTablePane1 = null;
	/**
	 * Package-visible. It stays null until getUITablePane1 creates it and binds it to the shared
	 * list model.
	 */
	UITable m_tUITable = null;
  public ListPanel() {
		super();
		initialize();
	}
	/**
	 * ListPanel 构造子注解。
	 */
	public ListPanel(LayoutManager layout) {
		super(layout);
	}
	/**
	 * ListPanel 构造子注解。
	 */
	public ListPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}
	/**
	 * ListPanel 构造子注解。
	 */
	public ListPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	
	/**
	 * Builds six cells in header order: code, name, row items, column items, comment and range
	 * text. If vo.m_extendre_b is null, the loop throws. For example, children with flag "0" and
	 * name A and flag "1" and name B give row " A" and column " B".
	 */
	public Vector convert(ExtendreportVO vo){
		Vector v1 =new Vector();
		v1.addElement(vo.getReportcode());
		v1.addElement(vo.getReportname());
		
		String strRow = "";
		String strCol = "";
		ExtendreportBVO bvos[] = vo.m_extendre_b;
		for (int i=0;i<bvos.length ;i++){
			// A flag of "0" marks a row item and anything else a column item. Each match
			// is appended, so every item of each kind shows, each with a leading space
			// (" name"). An empty child array leaves both as "". A null flag throws.
			if( bvos[i].getCoordinateflag().equals("0")){
				strRow+=" "+ bvos[i].getColumnname();
				continue;
			}else{
				strCol+=" "+bvos[i].getColumnname();
				continue;
			}
		}
		v1.addElement(strRow);
		v1.addElement(strCol);
		v1.addElement(vo.getComment());

		// Only "U" selects the first localized text. Any other value, including the "C" set by
		// Step1Panel.getreportVO, selects the second. A null range throws.
		String str1 = vo.getApplyrange();
		if (str1.equals("U"))
			v1.addElement(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000026"));
		else
			v1.addElement(NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000027"));
		return v1;
	}

	/**
	 * Lazy getter. If construction fails, the exception goes to the empty handleException and the
	 * getter returns null.
	 */
	private ListtabModel getListtabModel1() {
		if (listtabModel1 == null) {
			try {
				listtabModel1 = new ListtabModel();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return listtabModel1;
	}
	
	private UITablePane getUITablePane1() {
		if (uiTablePane1 == null) {
			try {
				uiTablePane1 = new UITablePane();
				uiTablePane1.setName("UITablePane1");
				m_tUITable = new UITable();
				uiTablePane1.setTable(m_tUITable);
				m_tUITable.setModel(getListtabModel1());
				m_tUITable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return uiTablePane1;
	}
	/**
	 * Does nothing, so every caught exception is dropped and the caller carries on with whatever
	 * the field holds.
	 */
	private void handleException(Throwable exception) {
	}
	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			setName("ListPanel");
			setLayout(new java.awt.BorderLayout());
			setSize(744, 396);
			add(getUITablePane1(), "Center");
		} catch (Throwable e) {
			handleException(e);
		}
	  // Runs outside the try, so the headers are set even if the layout steps fail.
	  initTalbe();
	}
	
	public void initTalbe(){
		Vector vHeaders=new Vector();
		vHeaders.addElement(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000028"));//报表编号
		vHeaders.addElement(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000007"));//报表名称
		vHeaders.addElement(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000008"));//始发项目
		vHeaders.addElement(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000009"));//末位项目
		vHeaders.addElement(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000029"));//描述
		vHeaders.addElement(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000030"));//适用范围
		// Sets an empty row vector together with the six headers, which fixes the column count
		// that convert must match.
		getListtabModel1().setDataVector(new Vector(), vHeaders);
	}  
	/**
	 * 启动程序注解。
	 */
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			ListPanel aListPanel;
			aListPanel = new ListPanel();
			frame.setContentPane(aListPanel);
			frame.setSize(aListPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("javax.swing.JPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Rows follow the array order. An empty array leaves only the cleared table, and a null array
	 * throws at length.
	 */
	public void showList(ExtendreportVO vos[]){
	    //清除所有数据
		  getListtabModel1().setDataVector(new Vector());
		 
		 //将所有VO数据重新显示
		 for (int i=0; i<vos.length; i++){
			 getListtabModel1().addRow(convert(vos[i]));
		 }	
	}
	
}
