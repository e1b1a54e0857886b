/*
 * A list-and-toolbar panel for items held in a ChartModel and drawn by a ChartUi. It dispatches
 * button clicks to add, modify, delete, refresh and copy actions. Construction builds the list,
 * lazily creates the model with the list as its property-change listener, subscribes to the copy
 * dialog and loads data through refresh. Add and modify open a card view obtained from the parent
 * and pass it a record plus the clicked button's label, so showMe must run before those buttons
 * are used. Copying opens a modal dialog, and dialogClosed copies the current item to the chosen
 * books and reports the outcome per book.
 */
package nc.ui.gl.multibooksdef;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import nc.bs.logging.Log;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.glpub.IPara;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UIDialogListener;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.multibooks.MultiFormatVO;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * Acts as a panel placed by an IParent and also as the listener notified when the copy dialog
 * closes.
 */
public class ChartView extends ToftPanel implements IPara,nc.ui.glpub.IUiPanel,UIDialogListener {
	// 核心数据Modal
    private ChartModel m_ChartModel = null;
    
    // ParentFrame
    public IParent      m_parent;
    
    // 按钮数据
    private ButtonObject[] m_arryCurrentButtons = new ButtonObject[5];
    
    /**
     * Name and hint come from the same resource ID, and onButtonClicked recognises the click by
     * comparing getName() with that string, so both places must use the same ID.
     */
    private ButtonObject   m_addButton = new ButtonObject(
                                                                                                    NCLangRes
                                                                                                            .getInstance().getStrByID(
                                                                                                                    "20023030",
                                                                                                                    "UPP20023030-000406"),
                                                                                                    NCLangRes
                                                                                                            .getInstance().getStrByID(
                                                                                                                    "20023030",
                                                                                                                    "UPP20023030-000406"),
                                                                                                    2, "增加");
    /**
     * Delete button; its click is matched on resource ID 000391 and guarded by verifyDelete.
     */
    private ButtonObject   m_delButton = new ButtonObject(
                                                                                                    NCLangRes
                                                                                                            .getInstance().getStrByID(
                                                                                                                    "20023030",
                                                                                                                    "UPP20023030-000391"),
                                                                                                    NCLangRes
                                                                                                            .getInstance().getStrByID(
                                                                                                                    "20023030",
                                                                                                                    "UPP20023030-000391"),
                                                                                                    2, "删除");
    /**
     * Modify button; matched on resource ID 000407.
     */
    private ButtonObject   m_modButton = new ButtonObject(
                                                                                                    NCLangRes
                                                                                                            .getInstance().getStrByID(
                                                                                                                    "20023030",
                                                                                                                    "UPP20023030-000407"),
                                                                                                    NCLangRes
                                                                                                            .getInstance().getStrByID(
                                                                                                                    "20023030",
                                                                                                                    "UPP20023030-000407"),
                                                                                                    2, "修改");
    /**
     * Refresh button; matched on resource ID 000180, and its click reruns refresh.
     */
    private ButtonObject   m_refreshButton = new ButtonObject(
                                                                                                    NCLangRes
                                                                                                            .getInstance().getStrByID(
                                                                                                                    "20023030",
                                                                                                                    "UPP20023030-000180"),
                                                                                                    NCLangRes
                                                                                                            .getInstance().getStrByID(
                                                                                                                    "20023030",
                                                                                                                    "UPP20023030-000180"),
                                                                                                    2, "刷新");
    
    /**
     * Copy button; its click opens the copy dialog only while the model holds at least one row.
     */
    private ButtonObject   m_copyButton = new ButtonObject(
                                                                                                    NCLangRes
                                                                                                            .getInstance().getStrByID(
                                                                                                                    "20023030",
                                                                                                                    "UPP20023030-000408"),
                                                                                                    NCLangRes
                                                                                                            .getInstance().getStrByID(
                                                                                                                    "20023030",
                                                                                                                    "UPP20023030-000408"),
                                                                                                    2, "复制到其他主体账簿");
    
    //子视图
    IUiPanel m_cardView;
    
    //主体视图
    private ChartUi ivjChartUi = null;
    
    /**
     * Created lazily; dialogClosed compares the event source with this field by identity, so the
     * dialog must be obtained through getGlOrgBookListToListDialog.
     */
    private GlOrgBookListToListDialog glOrgBookListToListDialog = null;
/**
 * ChartView 构造子注解。
 */
public ChartView() {
    super();
    // initialize also performs the first refresh, so a newly constructed view has already queried
    // its data.
    initialize();
}
/**
 * 添加Listener
 * 
 * @param objListener
 * @param objUserdata
 */
public void addListener(Object objListener, Object objUserdata)
{
}
/**
 * 获取界面上所有数据项的表达式，也就是与 VO 对应的 key。
 * 
 * @return 所有数据项表达式组成的字符串
 */
public String[] getAllDataItemExpress() {
    // Keys are returned in a fixed order: code, name, display name, type, balance orientation,
    // level, seal flag, unit, assist type.
    return new String[] {
                                    "subjcode", "subjname", "dispname",
                                    "subjtype", "balanorient", "subjlev",
                                    "sealflag", "unit", "asstype"
    };
}
/**
 * 获取界面上所有数据项，也就是 RefModel 中 getFieldName 的所有值
 * 
 * @return 所有名字组成的字符串
 */
public String[] getAllDataItemNames() {
    return null;
}
/**
 * 获取按钮数据集合
 * 
 * @return 按钮数据集合
 */
public ButtonObject[] getButtons() {
    // Slot order is add, modify, delete, refresh, copy, which differs from the field declaration
    // order.
    m_arryCurrentButtons[0] = m_addButton;
    m_arryCurrentButtons[1] = m_modButton;
    m_arryCurrentButtons[2] = m_delButton;
    m_arryCurrentButtons[3] = m_refreshButton;
    m_arryCurrentButtons[4] = m_copyButton;
    return m_arryCurrentButtons;
}
/**
 * 获得核心数据模型
 * @return ChartModel
 */
private ChartModel getChartModel() {
	
    // On first use the model is built with this view and the ChartUi is registered to receive its
    // property changes.
    if (m_ChartModel == null) {
        m_ChartModel = new ChartModel(this);
		m_ChartModel.addPropertyChangeListener(getChartUi());
    }
    return m_ChartModel;
}
/**
 * 获得主体列表视图
 * @return ChartUi
 */
private ChartUi getChartUi()
{
	// If construction throws, the exception is only logged and null is returned for this call.
	if (ivjChartUi == null) {
		try {
			ivjChartUi = new nc.ui.gl.multibooksdef.ChartUi();
			ivjChartUi.setName("ChartUi");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChartUi;
}

/**
 * 取得此 Panel 的上下文环境对象
 * 
 * @return nc.ui.pub.ClientEnvironment
 */

public nc.ui.pub.ClientEnvironment getClientEnvironment() {
    return super.getClientEnvironment();
}
/**
 * 获取标题
 * 
 * @return 名字
 */
public String getTitle() {
    // Title text comes from the resource bundle rather than a literal.
    return NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000409");
}
/**
 * 每当部件抛出异常时被调用
 * 
 * @param exception
 *            java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
    // Writes a marker at info level, then the stack trace to standard output.
    nc.bs.logging.Log.getInstance(this.getClass()).info(
            "--------- 未捕捉到的异常 ---------");
    exception.printStackTrace(System.out);
}
/**
 * 初始化类。
 */
private void initialize() {
	try {
		setName("MainPanel");
		setLayout(new java.awt.BorderLayout());
		// main uses this size as the starting frame size.
		setSize(774, 419);
		add(getChartUi(), "Center");
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Runs outside the try, so the model is bound to the list even when the layout steps above
	// threw.
	getChartUi().setChartModel(getChartModel());
	
	//add listener
	getGlOrgBookListToListDialog().addUIDialogListener(this);
	
	// Requires ClientEnvironment to hold a GlorgbookVO under "pk_glorgbook"; otherwise refresh
	// catches the failure and shows its message.
	refresh();
}
/**
 * 调用方法
 * 
 * @return 结构体
 */
public Object invoke(Object objData, Object objUserData) {
    return null;
}
/**
 * @return boolean
 * @param itemExpress
 *            java.lang.String
 */
public boolean isNumber(String itemExpress) {
    return false;
}
/**
 * 启动部件的方法。
 */
public static void main(java.lang.String[] args) {
    // Standalone launcher that puts the panel in a bare JFrame.
    try {
        javax.swing.JFrame frame = new javax.swing.JFrame();

        nc.ui.gl.multibooksdef.ChartView aChartView;
        aChartView = new nc.ui.gl.multibooksdef.ChartView();

        frame.setContentPane(aChartView);
        frame.setSize(aChartView.getSize());

        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                // Closing the window ends the JVM.
                System.exit(0);
            };
        });

        // The frame is shown before its insets are read, then widened by them. For example, a
        // 774x419 panel with insets of 4, 4, 30 and 4 gives a 782x453 frame.
        frame.show();
        java.awt.Insets insets = frame.getInsets();

        frame.setSize(frame.getWidth() + insets.left + insets.right, frame
                .getHeight()
                + insets.top + insets.bottom);

        frame.setVisible(true);
    } catch (Throwable exception) {
        System.err
                .println("nc.ui.pub.ToftPanel 的 main() 中发生异常");

        exception.printStackTrace(System.out);
    }
}
/**
 * 接收到nextClosed时整个方法被调用
 */
public void nextClosed() {
    // Only logs; closing the card view does not trigger a reload here.
    nc.bs.logging.Log.getInstance(this.getClass()).info(
            "Next Closed,What I can do for it?");
}
/**
 * 按钮事件处理
 * 
 * @param bo
 *            结构体、传入参数
 */
public void onButtonClicked(ButtonObject bo) {

    // Every branch shares this try, so any Exception is logged and its message shown instead of
    // propagating.
    try {       
    	//点击修改按钮
        if (bo.getName().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000407"))) {
            // With no rows modify does nothing. With rows but no current index, row 0 becomes
            // current, so three rows and no selection opens the first row.
            if (getChartModel().getSize()==0)
                return;
            if (getChartModel().getCurrentIndex() < 0) {
                getChartModel().setCurrentIndex(0);            
            }           
            //显示主体核算账簿定义卡片界面
            showNext();
            // 设置扩展点数据
            m_cardView.invoke(getChartModel().getCurrent(),NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000407"));
            
        // The card view receives the current record and the modify label, which is what tells it
        // the mode.
        return;

        } else  if (bo.getName().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000410"))) {
            //显示主体核算账簿定义卡片界面
        	showNext();          
            // 设置扩展点数据
            m_cardView.invoke(getChartModel().getCurrent(),NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000410"));
        // This branch opens the card with the current record but skips the empty-model and index
        // checks that the modify branch performs.
        return;

        } else if (bo.getName().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000406"))) {                   
            //显示主体核算账簿定义卡片界面
            showNext();
            // 设置扩展点数据
            m_cardView.invoke(null,NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000406"));
        // Add passes null as the record, so the card view starts without existing data.
        return;        

        } else if (bo.getName().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000391"))) {
            // delCurrent runs only after verifyDelete has confirmed a non-empty model, a selected
            // row and a yes answer.
            if (verifyDelete()) {
            	getChartModel().delCurrent();                
            }
        return;
        
        } else if(bo.getName().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000180"))){
        	
        	refresh();
        }
        else if(bo.getName().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000181"))){	
        }
        else if(bo.getName().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000408"))){
        	// The copy itself happens later in dialogClosed, once the modal dialog closes.
        	if(getChartModel().getSize() !=0)
        		getGlOrgBookListToListDialog().showModal();
        }

    } catch (Exception e) {
    	// Errors are logged, then the message is shown.
    	nc.bs.logging.Log.getInstance(this.getClass()).error(e);
        showErrorMessage(e.getMessage());
    }
}
/**
 * 刷新显示
 */
public void refresh()
{
	// The model is emptied, then reloaded. The copy dialog is then refreshed using the current
	// book's primary key.
	try {
		//动态生成核心
		getChartModel().removeAll();
		getChartModel().QueryAll();		
		//刷新对话框
		getGlOrgBookListToListDialog().refreshBesidesTheGlorgbook(((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey(),
                                                                                                                                                                 "2002305005");

	}catch(Throwable e) {
		// Catches Throwable, so a missing or wrongly typed "pk_glorgbook" value is reported as a
		// message instead of being thrown.
		nc.bs.logging.Log.getInstance(this.getClass()).error(e);
		showErrorMessage(e.getMessage());
	}
}
/**
 * 删除Listener
 */
public void removeListener(Object objListener, Object objUserdata) {
}
/**
 * 显示自己
 * 
 * @param p_parent
 *            结构体、传入参数
 */
public void showMe(IParent p_parent) {
    // The parent's UI manager is cleared so this panel is the only one registered under its name.
    p_parent.getUiManager().removeAll();
    p_parent.getUiManager().add(this, getName());
    // The status bar shows the current book name only when the parent is a ToftPanel.
    if (p_parent instanceof ToftPanel) {
        ToftPanel toftPanel = (ToftPanel) p_parent;
		String orgbookname = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getGlorgbookname();
	
		toftPanel.updateStatusBarAccountMsg(orgbookname);         
    }
    

    // Stored after registration; showNext relies on this reference.
    m_parent = p_parent;
}
/**
 * 显示子视图
 * 
 * @return 子视图
 */
private IUiPanel showNext() {

    // On the first call the parent creates DetailDefineUI by class name and the instance is
    // cached. Later calls hand the cached instance back to the parent. Each call then registers
    // the model with it as listener.
    if (m_cardView == null) {
        m_cardView = (IUiPanel) m_parent.showNext("nc.ui.gl.multibooksdef.DetailDefineUI");
    } else {
        m_parent.showNext(m_cardView);
    }
    
    // 设置扩展点数据 
    m_cardView.addListener(getChartModel(),null);
    
    return m_cardView;
}
/**
 * 校验删除
 * 
 * @return true 成功;失败
 */
private boolean verifyDelete() {
	// An empty model refuses deletion silently.
	if(getChartModel().getSize() == 0)
		return false;
	// When no table row is selected, an error dialog is shown and deletion is refused.
	if( getChartUi().getMultiColList().getTable().getSelectedRow()<0){
		nc.ui.pub.beans.MessageDialog.showErrorDlg(this,
				NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002gl55", "UPP2002gl55-000344"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"2002gl55", "UPP2002gl55-000642"));
		return false;
	}
    // The prompt wraps the current item's multicol name between two resource strings, and assumes
    // the current item is a MultiFormatVO.
    int iResult = showYesNoMessage(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000411")
    						+ ((MultiFormatVO)getChartModel().getCurrent()).getMulticolName() + NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000412"));
    // Only result code 4 counts as confirmation; any other answer cancels the delete.
    return  iResult == 4 ? true : false;
}

/**
 * 复制对话框关闭时处理复制结果
 */
public void dialogClosed(UIDialogEvent event) {
	// Events from any other source are ignored.
	if(event.getSource() == glOrgBookListToListDialog) {
		// Operation 202 ends handling with no copy and no message.
		if(event.m_Operation == 202) {
			return;
		}else if(event.m_Operation == 204) {
			String[][] rst = null;
			String[] pk_glorgbooks = null;
			// copyCurrent returns one String[] per selected book, in the same order as
			// pk_glorgbooks. On exception the error is shown and no summary follows.
			try {
				pk_glorgbooks = glOrgBookListToListDialog.getSelectedGlorgbooks();
				rst = getChartModel().copyCurrent(pk_glorgbooks);
			}catch(Exception e) {
				nc.bs.logging.Log.getInstance(this.getClass()).error(e);
				showErrorMessage(e.getMessage());
				return;
			}
			StringBuffer msg = new StringBuffer();
			// For each index the book name is looked up by primary key. A null or empty result row
			// gets suffix 000414, otherwise 000415. Example: two books with results {null, {"x"}}
			// give the 000414 line first, then the 000415 line.
			for(int i=0;i<rst.length;i++) {
				if(rst[i] == null || rst[i].length == 0) {
					msg.append(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000413")
								+ BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_glorgbooks[i]).getGlorgbookname() + NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000414"));
				}else {
					msg.append(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000413")
						+ BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_glorgbooks[i]).getGlorgbookname() + NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000415"));
				}
			}
			// All per-book lines are joined without separators into one hint dialog.
			MessageDialog.showHintDlg(this,NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000298"),msg.toString());
		}
	}
}
/**
 * @return nc.ui.gl.multibooksdef.GlOrgBookListToListDialog
 */
private GlOrgBookListToListDialog getGlOrgBookListToListDialog() {
	// The dialog is built once with this view as owner and reused for every copy.
	if(glOrgBookListToListDialog == null) {
		glOrgBookListToListDialog = new GlOrgBookListToListDialog(this);
	}
	return glOrgBookListToListDialog;
}
}
