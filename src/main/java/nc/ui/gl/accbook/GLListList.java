/*
 * A two-list chooser panel: the left list holds unselected rows and the right list the selected
 * ones, with four buttons that move either the selected rows or all rows across. Rows are display
 * objects. On each side, parallel hash tables map a row to its user object and to its position in
 * the array first given to a two-array setter. Every move inserts by that position, so both lists
 * stay in original order. onOk records the original positions on the right, and onCancel rebuilds
 * the left list from the saved arrays and replays them. setBounds lays out the panes, buttons and
 * optional title labels by arithmetic.
 */
package nc.ui.gl.accbook;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import nc.ui.gl.common.CompConsts;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIList;
import nc.ui.pub.beans.UIListToList;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIScrollPane;
import nc.ui.pub.beans.layout.ContentFlowLayout;
import nc.ui.pub.style.Style;
import nc.ui.uif2.common.ListToListUtil;

/**左右list控件 右边为已选择list
 */

public  class GLListList extends UIPanel  implements ActionListener,ListSelectionListener  {
	private UILabel ivjlblLeft = null;
	private UILabel ivjlblRight = null;
	private UIButton ivjbnL = null;
	private UIButton ivjbnLL = null;
	private UIButton ivjbnR = null;
	private UIButton ivjbnRR = null;
	private boolean isDisplayTitle = false;	
	private UIScrollPane ivjUIScrollPane1 = null;
	private UIScrollPane ivjUIScrollPane2 = null;
	private String fieldLeftText = new String();
	private String fieldRightText = new String();
	private UIList ivjLstLeft = null;
	private UIList ivjLstRight = null;
	private boolean fieldEnabled = true;
    /**
     * Maps each left-list display value to its user object. Only the two-array setLeftData fills
     * it, and it is kept in step as rows move.
     */
    private Hashtable keysLeft=null;
    private Hashtable keysRight=null;
    /**
     * Maps each left-list display value to the Integer position it had in the array given to a
     * two-array setter; moves read it to keep each list in that original order.
     */
    private Hashtable indexLeft=null;
    private Hashtable indexRight=null;
    public boolean isNeedIndexed ;
    
    
    /**
     * The arrays last passed to the two-array setLeftData, kept so onCancel can rebuild the left
     * list.
     */
    private Object[] allShowName;
    private Object[] allUserObj;
    /**
     * Original positions of the right-list rows as recorded by onOk; onCancel replays them through
     * MoveToRight. Null until onOk runs.
     */
    private int[] rightIndex;
    
    public GLListList() {
	    super();
		initialize();
    }
/**
 * UIPanel constructor comment.
 * @param layout java.awt.LayoutManager
 */
public GLListList(LayoutManager layout) {
	// initialize() sets up listeners, selection modes and list models.
	super(layout);
	initialize();
	
}
/**
 * UIPanel constructor comment.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public GLListList(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
	initialize();
	
}
/**
 * UIPanel constructor comment.
 * @param isDoubleBuffered boolean
 */
public GLListList(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
	initialize();
}

    /******************* Event Handler **********************************/
	public void actionPerformed(ActionEvent e) {
		if ( e.getSource()==getbnR() ){	
			onR();
		}
		if ( e.getSource()==getbnRR() ) {
			onRR();
		}
		if ( e.getSource()==getbnL() ) {
			onL();
		}
		if ( e.getSource()==getbnLL() ) {
			onLL();
		}
	}

	/**
	 * 功能：获得左移按钮
	 */
	public UIButton getbnL() {
		if (ivjbnL == null) {
			try {
				ivjbnL = new UIButton();
				ivjbnL.setName("bnL");
				ivjbnL.setIcon(Style.getImage("ListToList.LBtnIcon"));
				ivjbnL.setBounds(221, 157, 40, 25);
				ivjbnL.setMargin(new Insets(2, 0, 2, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnL;
	}

	/**
	 * 功能：获得全部左移按钮
	 */
	public UIButton getbnLL() {
		if (ivjbnLL == null) {
			try {
				ivjbnLL = new UIButton();
				ivjbnLL.setName("bnLL");
				ivjbnLL.setIcon(Style.getImage("ListToList.LLBtnIcon"));
				ivjbnLL.setBounds(221, 206, 40, 25);
				ivjbnLL.setMargin(new Insets(2, 0, 2, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnLL;
	}

	/**
	 * 功能：获得右移按钮
	 */
	public UIButton getbnR() {
		if (ivjbnR == null) {
			try {
				ivjbnR = new UIButton();
				ivjbnR.setName("bnR");
				ivjbnR.setFont(new Font("dialog", Font.BOLD, 12));
				ivjbnR.setIcon(Style.getImage("ListToList.RBtnIcon"));
				ivjbnR.setBounds(221, 66, 40, 25);
				ivjbnR.setMargin(new Insets(2, 0, 2, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnR;
	}

	/**
	 * 功能：获得全部右移按钮
	 */
	public UIButton getbnRR() {
		if (ivjbnRR == null) {
			try {
				ivjbnRR = new UIButton();
				ivjbnRR.setName("bnRR");
				ivjbnRR.setIcon(Style.getImage("ListToList.RRBtnIcon"));
				ivjbnRR.setBounds(221, 110, 40, 25);
				ivjbnRR.setMargin(new Insets(2, 0, 2, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnRR;
	}

	/**
	 * 功能：获得左边的标题标签
	 */
	private UILabel getlblLeft() {
		// The placeholder text is overwritten at once by fieldLeftText, and the label is visible
		// only when titles are on.
		if (ivjlblLeft == null) {
			try {
				ivjlblLeft = new UILabel();
				ivjlblLeft.setName("lblLeft");
				ivjlblLeft.setText("UILabel1");
				ivjlblLeft.setBounds(1, 2, 173, 22);
				ivjlblLeft.setHorizontalAlignment(SwingConstants.CENTER);
				ivjlblLeft.setILabelType(4);
				ivjlblLeft.setText(fieldLeftText);
				ivjlblLeft.setVisible(isDisplayTitle());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblLeft;
	}

	/**
	 * 功能：获得右边的标题标签
	 */
	private UILabel getlblRight() {
		if (ivjlblRight == null) {
			try {
				ivjlblRight = new UILabel();
				ivjlblRight.setName("lblRight");
				ivjlblRight.setText("UILabel2");
				ivjlblRight.setBounds(263, 5, 158, 27);
				ivjlblRight.setILabelType(4);
				ivjlblRight.setText(fieldRightText);
				ivjlblRight.setVisible(isDisplayTitle());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblRight;
	}

	/**
	 * The body is empty, so a failure inside a lazy getter is dropped and that getter returns
	 * whatever its field held at that point.
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Registers this panel as the one listener for all four buttons and both lists, so
	 * actionPerformed and valueChanged do the dispatching.
	 */
	private void initConnections() {
		getbnR().addActionListener(this);
		getbnRR().addActionListener(this);
		
		getbnL().addActionListener(this);
		getbnLL().addActionListener(this);
		/*增加listSelection事件监听 */
		getLstLeft().addListSelectionListener(this);
		getLstRight().addListSelectionListener(this);
	}

	private Dimension dlgSize = null;

	private void initialize() {
		try {
			setName("UIListToList");
				
			ContentFlowLayout contentFlowLayout = new ContentFlowLayout(this, 1);
			// The flow layout places the unselected pane, the four move buttons and the selected
			// pane side by side, and reports both the panel size and a dialog size, which
			// getDlgSize later returns.
			contentFlowLayout.addComponent(new JComponent[]{ListToListUtil.getLRPanelForH(getUIScrollPane1(),"未选"),
					ListToListUtil.getMoveBtnPanel(new JComponent[]{getbnR(),getbnRR(),getbnL(),getbnLL()}),
					ListToListUtil.getLRPanelForH(getUIScrollPane2(),"已选")
			});		
			// 设置面板及弹出框大小
			setSize(contentFlowLayout.getSize());
			setDlgSize(contentFlowLayout.getDlgSize());
				
		} catch (Throwable ivjExc) {

			handleException(ivjExc);
		}

		initConnections();
		// Single-interval selection means getSelectedValues returns one contiguous run of rows.
		getLstLeft().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		getLstRight().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		getUIScrollPane1().setViewportView(getLstLeft());
		getUIScrollPane2().setViewportView(getLstRight());
		// Installs empty DefaultListModels on both lists; the move and getter methods cast the
		// models to DefaultListModel, so this must happen before any of them run.
		setLeftData(null);
		setRightData(null);
		setButtonsEnabled();
	}

	public boolean isDisplayTitle() {
		return isDisplayTitle;
	}

	/**
	 * 功能： 返回控件可用性
	 */
	public boolean isEnabled() {
         return fieldEnabled;
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Standalone demo: shows a UIListToList in a frame and grows the frame by its insets after
		// showing it, so the content area matches the panel size. Closing the window exits the
		// process.
		try {
		JFrame frame = new JFrame();
			UIListToList aUIListToList;
			aUIListToList = new UIListToList();
			frame.setContentPane(aUIListToList);
			frame.setSize(aUIListToList.getSize());
			frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
                                                System.exit(0);
			};
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * 功能：按左边列表的索引将数据移到右边
	 */
	 public void MoveToRight(int[] moveIndex){
		// moveIndex holds row positions in the current left list; null or empty input moves
		// nothing and leaves the button states unchanged.
		if(moveIndex==null || moveIndex.length==0 )
			return;
		// Walks the positions from last to first. Each removal shifts only the rows after it, so
		// with ascending input the earlier positions still point at the intended rows. onOk
		// produces ascending positions because each list is kept in original order.
		for(int ki=moveIndex.length-1;ki>=0;ki--){
			Object[] selShows = new Object[]{getLstLeft().getModel().getElementAt(moveIndex[ki])};
			
			if ( selShows == null ) return;
			if ( keysRight == null ) {
				keysRight = new Hashtable();
				indexRight = new Hashtable();
			}
			for ( int i=0;i<selShows.length;i++ ) {
				Object selShow = selShows[i];
				Object selKey  = keysLeft.get(selShow);
				Object selIndex  = indexLeft.get(selShow);
				Enumeration emu =((DefaultListModel)getLstRight().getModel()).elements();
				int k=0;
				// Finds the insert slot k, the count of right rows whose original index is not
				// greater than the moving row's. Example: right rows with indexes 0, 3 and 5 and a
				// moving row with index 4 stop the loop at 5, so k is 2 and the row lands between
				// 3 and 5. Rows are looked up by their string form.
				while ( emu.hasMoreElements() ) {
					String v = emu.nextElement().toString();
					if ( new Integer(indexRight.get(v).toString()).intValue() > new Integer(selIndex.toString()).intValue() ) break;
					k++;
				}
				// The right maps gain the entry here, in the same pass, because every later slot
				// search looks up the index of each right row, including this one.
				keysRight.put(selShow,selKey);
				indexRight.put(selShow,selIndex);
				keysLeft.remove(selShow);	
				indexLeft.remove(selShow);	
				((DefaultListModel)getLstRight().getModel()).insertElementAt(selShow,k);
				((DefaultListModel)getLstLeft().getModel()).removeElement(selShow);
			}
		}
		
		setButtonsEnabled();
		getLstRight().repaint();
		getLstLeft().repaint();
	}
	 
	 /**
	  * Restores the state captured by the last two-array setLeftData and onOk. Both sides are
	  * emptied, and the left list is refilled in original order, so a row's position equals its
	  * original index. The recorded right positions are then moved across again. With no saved
	  * arrays both lists stay empty. If onOk never ran, rightIndex is null and nothing moves.
	  */
	 public void onCancel() throws Exception{
		 removeLeftDataAll();
		 removeRightDataAll();
		 if (allShowName == null || allUserObj == null){
			 return;
		 }else{
			 setLeftData(allShowName, allUserObj);
			 MoveToRight(rightIndex);
		 }
	 }
	 
	/**
	 * 功能：数据左移
	 */
	public void onL() {
		// Moves the selected right rows back to the left. Each one is inserted in front of the
		// first left row with a larger original index, by the same slot search as MoveToRight.
		Object[] selShows = getLstRight().getSelectedValues();
		// An empty selection gives a zero-length array and the loop does nothing. The left maps
		// are created on first use.
		if ( selShows == null ) return;
		if ( keysLeft == null ) {
			keysLeft = new Hashtable();
			indexLeft = new Hashtable();
		}
		for ( int i=0;i<selShows.length;i++ ) {
			Object selShow = selShows[i];
			Object selKey  = keysRight.get(selShow);
			Object selIndex  = indexRight.get(selShow);
			Enumeration emu =((DefaultListModel)getLstLeft().getModel()).elements();
			int k=0;
			while ( emu.hasMoreElements() ) {
				String v = emu.nextElement().toString();
				if ( new Integer(indexLeft.get(v).toString()).intValue() > new Integer(selIndex.toString()).intValue() ) break;
				k++;
			}
			keysLeft.put(selShow,selKey);
			indexLeft.put(selShow,selIndex);
			keysRight.remove(selShow);
			indexRight.remove(selShow);	
				((DefaultListModel)getLstLeft().getModel()).insertElementAt(selShow,k);
			((DefaultListModel)getLstRight().getModel()).removeElement(selShow);
		}
		setButtonsEnabled();
		getLstRight().repaint();
		getLstLeft().repaint();
	}

	/**
	 * 功能：数据全部左移
	 */
	public void onLL() {
		// An empty right list returns early; otherwise every right row is inserted into the left
		// list by original index.
		int rightSize = ((DefaultListModel)getLstRight().getModel()).getSize();
		if (rightSize == 0) return;	  
		if ( keysLeft == null ) {
			keysLeft = new Hashtable();
			indexLeft = new Hashtable();
		}
		// Rows are not removed inside this loop, so the enumeration over the right model stays
		// valid; the whole right model is cleared once after all rows are copied.
		Enumeration emu =((DefaultListModel)getLstRight().getModel()).elements();

		while ( emu.hasMoreElements() ) {
			Object selShow = emu.nextElement();
			Object selKey = keysRight.get(selShow);
			Object selIndex = indexRight.get(selShow);
			Enumeration enm =((DefaultListModel)getLstLeft().getModel()).elements();
			
			int k=0;
			while ( enm.hasMoreElements() ) {
				String v = enm.nextElement().toString();
				if ( new Integer(indexLeft.get(v).toString()).intValue() > new Integer(selIndex.toString()).intValue() ) break;
				k++;
			}
			keysLeft.put(selShow,selKey);
			indexLeft.put(selShow,selIndex);
			keysRight.remove(selShow);	
			indexRight.remove(selShow);	
				((DefaultListModel)getLstLeft().getModel()).insertElementAt(selShow,k);

		}
		((DefaultListModel)getLstRight().getModel()).removeAllElements();
		setButtonsEnabled();
		getLstRight().repaint();
		getLstLeft().repaint();
	}

	/**
	 * Records the original index of each right row, in list order, for a later onCancel. Because
	 * moves keep rows sorted by original index, the array is ascending: rows from positions 1, 4
	 * and 6 give {1, 4, 6}. An empty right list gives an empty array, and indexRight is not read.
	 */
	public void onOk(){
		rightIndex = new int[getLstRight().getModel().getSize()];
		for (int i=0;i<rightIndex.length;i++){
			rightIndex[i] = new Integer(indexRight.get(getLstRight().getModel().getElementAt(i)).toString());
		}
	}
	
	/**
	 * 功能：数据右移
	 */
	public void onR() {
		// Mirror of onL: the selected left rows go right, each placed by original index among the
		// right rows.
		Object[] selShows = getLstLeft().getSelectedValues();
		if ( selShows == null ) return;
		if ( keysRight == null ) {
			keysRight = new Hashtable();
			indexRight = new Hashtable();
		}
		for ( int i=0;i<selShows.length;i++ ) {
			Object selShow = selShows[i];
			Object selKey  = keysLeft.get(selShow);
			Object selIndex  = indexLeft.get(selShow);
			Enumeration emu =((DefaultListModel)getLstRight().getModel()).elements();
			int k=0;
			while ( emu.hasMoreElements() ) {
				String v = emu.nextElement().toString();
				if ( new Integer(indexRight.get(v).toString()).intValue() > new Integer(selIndex.toString()).intValue() ) break;
				k++;
			}
			keysRight.put(selShow,selKey);
			indexRight.put(selShow,selIndex);
			keysLeft.remove(selShow);	
			indexLeft.remove(selShow);	
				((DefaultListModel)getLstRight().getModel()).insertElementAt(selShow,k);
			((DefaultListModel)getLstLeft().getModel()).removeElement(selShow);
		}
		setButtonsEnabled();
		getLstRight().repaint();
		getLstLeft().repaint();
	}

	/**
	 * 功能：数据全部右移
	 */
	
	public void onRR() {
		// Mirror of onLL: copies every left row across by original index, then clears the left
		// model in one step.
		int leftSize = ((DefaultListModel)getLstLeft().getModel()).getSize();
		if (leftSize == 0) return;	  
		if ( keysRight == null ) {
			keysRight = new Hashtable();
			indexRight = new Hashtable();
		}
		Enumeration emu =((DefaultListModel)getLstLeft().getModel()).elements();

		while ( emu.hasMoreElements() ) {
			Object selShow = emu.nextElement();
			Object selKey = keysLeft.get(selShow);
			Object selIndex = indexLeft.get(selShow);
			Enumeration enm =((DefaultListModel)getLstRight().getModel()).elements();
			
			int k=0;
			while ( enm.hasMoreElements() ) {
				String v = enm.nextElement().toString();
				if ( new Integer(indexRight.get(v).toString()).intValue() > new Integer(selIndex.toString()).intValue() ) break;
				k++;
			}
			keysRight.put(selShow,selKey);
			indexRight.put(selShow,selIndex);
			keysLeft.remove(selShow);	
			indexLeft.remove(selShow);	
				((DefaultListModel)getLstRight().getModel()).insertElementAt(selShow,k);

		}
		((DefaultListModel)getLstLeft().getModel()).removeAllElements();
		setButtonsEnabled();
		getLstRight().repaint();
		getLstLeft().repaint();
	}

	/******************* Public Methods **********************************/
	/**
	 * 功能：删除左边所有的下拉数据
	 */
	public void removeLeftDataAll() {
		// Dropping the maps means the next move into the left side starts fresh maps; the arrays
		// saved for onCancel are kept.
		getLstLeft().setModel(new DefaultListModel());
		keysLeft = null;
		indexLeft = null;
	}

	/**
	 * 功能：删除右边所有的下拉数据
	 */
	public void removeRightDataAll() {
		getLstRight().setModel(new DefaultListModel());
		keysRight = null;
		indexRight = null;
	}

	/**
	 * 功能：设置下拉列表框的大小
	 */
	public void setBounds(int x, int y, int w, int h){

		// The panel bounds are applied first. The children are then laid out from a width and
		// height rounded up so that the divisions below come out even.
		super.setBounds(x,y,w,h);

		int Width = w;
		int Hight = h;
		// Width is adjusted so that Width-70 is even, giving two equal list panes with a 70-pixel
		// strip between them for the buttons. Height is raised until Hight-100 is a multiple of 5:
		// the four 25-pixel buttons take 100 pixels, and the rest splits into five equal gaps.
		if ( (Width-70)%2 == 1 ) Width++;
		while ( (Hight-100)%5 != 0 ) Hight++;
		if(!isDisplayTitle){
			getlblLeft().setVisible(false);
			getlblRight().setVisible(false);
			// Example: w=451 and h=303 give Width 452 and Hight 305. Each pane is 191 wide, the
			// right pane starts at 261, and the buttons sit at x=206 and y=41, 107, 173 and 239,
			// leaving 41-pixel gaps above, between and below them.
			getUIScrollPane1().setBounds(0,0,(Width-70)/2,Hight);
			getUIScrollPane2().setBounds(Width-(Width-70)/2,0,(Width-70)/2,Hight);
			getbnR().setBounds((Width-70)/2+15,(Hight-100)/5,40,25);
			getbnRR().setBounds((Width-70)/2+15,2*(Hight-100)/5+25,40,25);
			getbnL().setBounds((Width-70)/2+15,3*(Hight-100)/5+50,40,25);
			getbnLL().setBounds((Width-70)/2+15,4*(Hight-100)/5+75,40,25);
		}else{
			getlblLeft().setVisible(true);
			getlblRight().setVisible(true);
			getlblLeft().setBounds(0,0,(Width-70)/2,25);
			getlblRight().setBounds(Width-(Width-70)/2,0,(Width-70)/2,25);
			// With titles, a 30-pixel label strip is taken off the top and every y offset gains
			// 30. Since 30 is a multiple of 5, the gaps still divide evenly.
			Hight = Hight -30;
			getUIScrollPane1().setBounds(0,30,(Width-70)/2,Hight);
			getUIScrollPane2().setBounds(Width-(Width-70)/2,30,(Width-70)/2,Hight);
			getbnR().setBounds((Width-70)/2+15,(Hight-100)/5+30,40,25);
			getbnRR().setBounds((Width-70)/2+15,2*(Hight-100)/5+25+30,40,25);
			getbnL().setBounds((Width-70)/2+15,3*(Hight-100)/5+50+30,40,25);
			getbnLL().setBounds((Width-70)/2+15,4*(Hight-100)/5+75+30,40,25);
		}
	}

	/**
	 * 功能：按钮的可用性设置
	 */
	private void setButtonsEnabled() {
		// Enables each direction's pair according to whether its source list has rows;
		// fieldEnabled is not consulted here.
		if ( getLstLeft().getModel().getSize() > 0 ) {
			getbnR().setEnabled(true);
			getbnRR().setEnabled(true);
		} else {
			getbnR().setEnabled(false);
			getbnRR().setEnabled(false);
		}

		if ( getLstRight().getModel().getSize() > 0 ) {
			getbnL().setEnabled(true);
			getbnLL().setEnabled(true);
		} else {
			getbnL().setEnabled(false);
			getbnLL().setEnabled(false);
		}
	}

	/**
	 * 功能：设置是否显示列表的标题
	 */
	public void setDisplayTitle(boolean b) {
		isDisplayTitle = b;
		// Re-applies the current bounds so setBounds shows or hides the labels and shifts the
		// panes.
		setBounds(getBounds().x,getBounds().y,getBounds().width,getBounds().height);
	}

	/**
	 * 功能：设置控件可用性
	 */
	public void setEnabled(boolean e) {
		// Sets every button to the flag regardless of list contents. The next move recomputes
		// button states from the list sizes through setButtonsEnabled.
		boolean oldProperty = fieldEnabled;
		boolean newProperty = e;

		fieldEnabled = e;
		getLstLeft().setEnabled(e);
		getLstRight().setEnabled(e);
		getbnL().setEnabled(e);
		getbnLL().setEnabled(e);
		getbnR().setEnabled(e);
		getbnRR().setEnabled(e);
		firePropertyChange("enabled", new Boolean(oldProperty), new Boolean(newProperty));
	}

	/**
	 * 功能：设置下拉列表框左边的数据
	 */
	public void setLeftData(Object[] leftdata) {
		// Fills only the display list; the key and index maps are left as they are, so this form
		// carries no user objects. Null or empty input leaves an empty model and disables the
		// right-move buttons.
		DefaultListModel listModel = new DefaultListModel();

		if ( leftdata != null && leftdata.length > 0 ) {
			for ( int i=0;i<leftdata.length;i++ ) listModel.addElement(leftdata[i]);
			getbnR().setEnabled(fieldEnabled);
			getbnRR().setEnabled(fieldEnabled);
		} else {
			getbnR().setEnabled(false);
			getbnRR().setEnabled(false);
		}
		getLstLeft().setModel(listModel);
		getLstLeft().repaint();
	}

	/**
	 * 功能：设置下拉列表框左边的数据
	 */
	public void setLeftData(Object[] p_showNames,Object[] p_UserData) throws Exception {
		DefaultListModel listModel = new DefaultListModel();
		 // A null array makes the length check throw NullPointerException. It is caught and
		 // rethrown as an Exception with an error message.
		 try{
			if ( p_showNames.length != p_UserData.length )
				throw new Exception(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000072"));//数据不配套,显示名称数组和值的数组元素数量不一致！
		  }catch(NullPointerException e){
		  	throw new Exception(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000073"));//系统错误！显示名称或值的数组空,请检查数据
		  }
		// Each display value is mapped to its user object and to its array position. A repeated
		// display value overwrites the earlier entry, so both rows share the last object and
		// index.
		if ( p_showNames != null && p_showNames.length > 0 ) {
			keysLeft = new Hashtable();
			indexLeft = new Hashtable();
			for ( int i=0;i<p_showNames.length;i++ ) listModel.addElement(p_showNames[i]);
			for ( int i=0;i<p_UserData.length;i++ ) {
				keysLeft.put(p_showNames[i],p_UserData[i]);
				indexLeft.put(p_showNames[i],new Integer(i));
			}
			// The right-move buttons follow the panel's enabled flag rather than being forced on.
			getbnR().setEnabled(fieldEnabled);
			getbnRR().setEnabled(fieldEnabled);
		} else {
			getbnR().setEnabled(false);
			getbnRR().setEnabled(false);
		}
		// Saved for onCancel.
		allShowName = p_showNames;
		allUserObj = p_UserData;
		getLstLeft().setModel(listModel);
		getLstLeft().repaint();
	}

	/**
	 * 功能：设置下拉列表框左标签值
	 */
	public void setLeftText(String leftText) {
		// Updates the label and fires a "leftText" property change with the old and new values.
		String oldValue = fieldLeftText;
		fieldLeftText = leftText;
		getlblLeft().setText(fieldLeftText);
		firePropertyChange("leftText", oldValue, leftText);
	}

	/**
	 * 功能：设置下拉列表框右边的数据
	 */
	public void setRightData(Object[] rightdata)  {
		DefaultListModel listModel = new DefaultListModel();
		if ( rightdata != null && rightdata.length > 0 ) {
			for ( int i=0;i<rightdata.length;i++ ) listModel.addElement(rightdata[i]);
			getbnL().setEnabled(fieldEnabled);
			getbnLL().setEnabled(fieldEnabled);
		} else {
			getbnL().setEnabled(false);
			getbnLL().setEnabled(false);
		}
		getLstRight().setModel(listModel);
		getLstRight().repaint();
		return;
	}

	/**
	 * 功能：设置下拉列表框右边的数据
	 */
	public void setRightData(Object[] p_showNames,Object[] p_UserData) throws Exception {
		// Unlike setLeftData, a null array reaches this length check directly and throws
		// NullPointerException, and nothing is saved for onCancel.
		if ( p_showNames.length != p_UserData.length ) 
			throw new Exception(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000072"));//数据不配套,显示名称数组和值的数组元素数量不一致！
			
		DefaultListModel listModel = new DefaultListModel();
		if ( p_showNames != null && p_showNames.length > 0 ) {
			keysRight = new Hashtable();
			indexRight = new Hashtable();
			for ( int i=0;i<p_showNames.length;i++ ) listModel.addElement(p_showNames[i]);
			for ( int i=0;i<p_UserData.length;i++ ) {
				keysRight.put(p_showNames[i],p_UserData[i]);
				indexRight.put(p_showNames[i],new Integer(i));
			}
			getbnL().setEnabled(fieldEnabled);
			getbnLL().setEnabled(fieldEnabled);
		} else {
			getbnL().setEnabled(false);
			getbnLL().setEnabled(false);
		}
		getLstRight().setModel(listModel);
		getLstRight().repaint();
	}

	/**
	 * 功能：设置下拉列表框右标签值
	 */
	public void setRightText(String rightText) {
		String oldValue = fieldRightText;
		fieldRightText = rightText;
		getlblRight().setText(fieldRightText);
		firePropertyChange("rightText", oldValue, rightText);
	}

	/**
	 * 功能：获得左边的显示数据
	 */
	 public Object[] getLeftData(){
		// Returns the rows in list order, or null rather than an empty array when the list is
		// empty.
		int iLen = ((DefaultListModel)getLstLeft().getModel()).getSize();
		ArrayList os = new ArrayList();
		Object o = null;
		for(int i=0 ; i<iLen ; i++ ) {
			o	=	((DefaultListModel)getLstLeft().getModel()).getElementAt(i);
			os.add(o);
		}
		if ( os != null && os.size() > 0 ) return os.toArray();
		return null;
	}

	/**
	 * 功能：获得左边数据的实际数据
	 */
	public Object[] getLeftKeys() {
		// Returns one entry per row, in list order: the user object mapped to that row's display
		// value, so a row with no mapping yields null. An empty list gives a zero-length array,
		// unlike getLeftData.
		DefaultListModel model = (DefaultListModel )getLstLeft().getModel();
		int leftSize = model.getSize();
		Object res[] = new Object[leftSize];
		for(int i = 0;i < leftSize;i++) {
			Object show = model.getElementAt(i);
			res[i] = keysLeft.get(show);
		}
		return res;
	}

	/**
	 * 功能：获得左边的标题的数据
	 */
	public String getLeftText() {
		return fieldLeftText;
	}

	/**
	 * 功能：获得左边的数据的列表框控件
	 */
	public UIList getLstLeft() {
		// Created once; initialize and the data setters later replace its model with a fresh
		// DefaultListModel.
		if (ivjLstLeft == null) {
			try {
				ivjLstLeft = new UIList();
				ivjLstLeft.setName("LstLeft");
				ivjLstLeft.setBounds(0, 0, 170, 224);

				ivjLstLeft.setBackground(CompConsts.getSmallPaneBgcolor());
				ivjLstLeft.setBorder(CompConsts.getSmallPaneBorder());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLstLeft;
	}

	/**
	 * 功能：获得右边数据的列表框控件
	 */
	public UIList getLstRight() {
		if (ivjLstRight == null) {
			try {
				ivjLstRight = new UIList();
				ivjLstRight.setName("LstRight");
				ivjLstRight.setBounds(0, 0, 175, 210);
				ivjLstRight.setBackground(CompConsts.getSmallPaneBgcolor());
				ivjLstRight.setBorder(CompConsts.getSmallPaneBorder());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLstRight;
	}

	/**
	 * 功能：获得右边的显示数据
	 */
	 public Object[] getRightData(){
		int iLen = ((DefaultListModel)getLstRight().getModel()).getSize();
		ArrayList os = new ArrayList();
		Object o = null;
		for(int i=0 ; i<iLen ; i++ ) {
			o	=	((DefaultListModel)getLstRight().getModel()).getElementAt(i);
			os.add(o);
		}
		if ( os != null && os.size() > 0 ) return os.toArray();
		return null;
	}

	/**
	 * 功能：获得右边数据的实际数据
	 */
	public Object[] getRightKeys() {
		DefaultListModel model = (DefaultListModel )getLstRight().getModel();
		int rightSize = model.getSize();
		Object res[] = new Object[rightSize];
		for(int i = 0;i < rightSize;i++) {
			Object show = model.getElementAt(i);
			res[i] = keysRight.get(show);
		}
		return res;
	}

	/**
	 * 功能：获得右边的标题的数据
	 */
	public String getRightText() {
		return fieldRightText;
	}

	private UIScrollPane getUIScrollPane1() {
		if (ivjUIScrollPane1 == null) {
			try {
				ivjUIScrollPane1 = new UIScrollPane();
				ivjUIScrollPane1.setName("UIScrollPane1");
				ivjUIScrollPane1.setBounds(0, 0, 196, 250);
				// The field is already assigned at this point, so this inner getter call returns
				// it without recursing further.
				getUIScrollPane1().setViewportView(getLstLeft());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIScrollPane1;
	}

	private UIScrollPane getUIScrollPane2() {
		if (ivjUIScrollPane2 == null) {
			try {
				ivjUIScrollPane2 = new UIScrollPane();
				ivjUIScrollPane2.setName("UIScrollPane2");
				ivjUIScrollPane2.setBounds(279, 30, 196, 250);
				getUIScrollPane2().setViewportView(getLstRight());
			} catch (java.lang.Throwable ivjExc) {
				 handleException(ivjExc);
			}
		}
		return ivjUIScrollPane2;
	}

	/**
	 * Dispatches selection changes to per-list hooks; both hooks are empty here and subclasses can
	 * override them.
	 */
	public void valueChanged(ListSelectionEvent e) {
	  if (e.getSource() == getLstLeft()){ valueChanged_left();  }
	  if (e.getSource() == getLstRight()) { valueChanged_right();}
	}

	public void valueChanged_left() {
        return;
	}

	public void valueChanged_right() {
		 return ;
	}

	/**返回对话框的大小
	 * @return Dimension
	 */
	public Dimension getDlgSize() {
		// Set during initialize from the flow layout's dialog size; it stays null if that step
		// failed before assigning it.
		return dlgSize;
	}

	/**设置对话框的大小
	 * @param dimension
	 */
	public void setDlgSize(Dimension dimension) {
		dlgSize = dimension;
	}

}
