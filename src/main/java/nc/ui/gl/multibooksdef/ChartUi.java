/*
 * Shows the multi-column ledger formats in a single-selection table and keeps that table in step
 * with a chart model. Property change events named "addvo", "modifyvo", "deletevo" and "removeall"
 * are replayed onto the table model. Selecting a row passes its number to the chart model as the
 * current index. Only the no-argument constructor builds the table; the other constructors leave
 * the panel empty.
 */
package nc.ui.gl.multibooksdef;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import nc.bs.logging.Log;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.table.VOTableModel;
import nc.vo.gl.multibooks.MultiFormatVO;

/**
 * 多栏账格式列表
 * @see MultiFormatVO
 */
public class ChartUi
    extends UIPanel
    implements PropertyChangeListener, ListSelectionListener {
    /**
     * Created lazily on first use; stays null if MultiFormatTableModel construction fails.
     */
    private TableModel m_tableModel = null;

    private nc.ui.glpub.IChartModel m_charModel = null;
	private nc.ui.pub.beans.UITablePane ivjMultiColList = null;

    public ChartUi() {
        super();
        initialize();
    }

    public ChartUi(LayoutManager layout) {
        super(layout);
    }

    public ChartUi(LayoutManager layout, boolean doubleBuffered) {
        super(layout, doubleBuffered);
    }

    public ChartUi(boolean doubleBuffered) {
    	super(doubleBuffered);
    }

/**
 * Created once and reused; a construction failure is only printed, so callers may get null.
 */
public nc.ui.pub.beans.UITablePane getMultiColList() {
	if (ivjMultiColList == null) {
		try {
			ivjMultiColList = new nc.ui.pub.beans.UITablePane();
			ivjMultiColList.setName("MultiColList");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMultiColList;
}

private TableModel getTableModel() {
	if(m_tableModel == null){
		try {
			m_tableModel = new MultiFormatTableModel(MultiFormatVO.class);
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
	}

	return m_tableModel;
}

    private void handleException(Throwable exception) {
        Log.getInstance(this.getClass())
           .info("--------- 未捕捉到的异常 ---------");
        exception.printStackTrace(System.out);
    }

    /**
     * 初始化类。
     */
    private void initialize() {
        try {
            setName("ChartUi");
            setLayout(new BorderLayout());
            setSize(760, 387);

            add(getMultiColList(), BorderLayout.CENTER);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        
        // Runs after the panel is built and outside the try, so a failure here propagates to the
        // constructor.
        initTable();
    }

    private void initTable(){
		getMultiColList().getTable().setModel(getTableModel());
		getMultiColList().getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// With automatic resizing off, the widths set below are kept and a wide table scrolls
		// horizontally.
		getMultiColList().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		getMultiColList().getTable().getSelectionModel().addListSelectionListener(this);

		// The table model must expose at least two columns, or getColumn throws.
		TableColumnModel cm = getMultiColList().getTable().getColumnModel();
		TableColumn tc = cm.getColumn(0);
		  tc.setPreferredWidth(360);
		tc=cm.getColumn(1);
		  tc.setPreferredWidth(350);
    }

    /**
     * 启动程序的入口。
     * @param args
     */
    public static void main(java.lang.String[] args) {
        try {
            JFrame frame = new JFrame();

            ChartUi aChartUi;
            aChartUi = new ChartUi();
            frame.setContentPane(aChartUi);
            frame.setSize(aChartUi.getSize());

            frame.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    };
                });
            frame.show();

            java.awt.Insets insets = frame.getInsets();
            // Grows the frame by its border insets so the panel keeps its full 760 by 387 area.
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * The new value carries the affected VO; any other property name is ignored.
     */
    public void propertyChange(PropertyChangeEvent evt) {
		 if (evt.getPropertyName().equals("addvo")) {
         MultiFormatVO tempVO = (MultiFormatVO)evt.getNewValue();
         ((VOTableModel)getTableModel()).addVO(tempVO);
		 } else if (evt.getPropertyName().equals("modifyvo")) {
         MultiFormatVO tempVO = (MultiFormatVO)evt.getNewValue();
         ((VOTableModel)getTableModel()).updateVO(tempVO);
		 } else if (evt.getPropertyName().equals("deletevo")) {
         MultiFormatVO tempVO = (MultiFormatVO)evt.getNewValue();
         ((VOTableModel)getTableModel()).removeVO(tempVO);
		 } else if (evt.getPropertyName().equals("removeall")) {
         ((VOTableModel)getTableModel()).clearTable();
		 }
    }
    
    
    public void refresh(){}
    
    public void removeChartModel(nc.ui.glpub.IChartModel charModel) {
        m_charModel = null;
    }
    
    public void setChartModel(nc.ui.glpub.IChartModel charModel) {
        m_charModel = charModel;

    }

    /**
     * The row number is used as the list index, so table rows must stay in the chart model's list
     * order. No selection (-1) is skipped, and a missing chart model ends in a logged exception.
     */
    public void valueChanged(ListSelectionEvent e) {
        try {
            if (e.getSource() == getMultiColList().getTable().getSelectionModel()) {
                if (getMultiColList().getTable().getSelectedRow() >= 0) {
                    m_charModel.setCurrentIndex(getMultiColList().getTable().getSelectedRow());
                }
            }
        } catch (Exception er) {
        	Log.getInstance(this.getClass()).error(er);
        }
    }
}
