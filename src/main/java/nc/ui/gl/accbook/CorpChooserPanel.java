/*
 * A Swing panel for picking companies, built on a GLListList that holds every candidate on the
 * left and the chosen ones on the right, each entry keyed by its CorpVO and shown by unit name.
 * initData loads the companies the logged-in user may reach through a function node, optionally
 * drops the login company or keeps only given primary keys, stores them in corpVO and puts them
 * all on the left. The level combo boxes and the code text field re-filter both sides from corpVO,
 * keeping right-side choices that still match. leftData and rightData are a separate snapshot that
 * refreshCacheData fills and refreshList restores; callers read the chosen keys through
 * getResultKeys.
 */
package nc.ui.gl.accbook;

import java.awt.event.ItemEvent;
import java.util.Vector;

import nc.ui.bd.CorpBO_Client;
import nc.ui.gl.asscompute.CCorpLevel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITextField;
import nc.ui.sm.user.UserPowerBO_Client;
import nc.vo.bd.CorpVO;
import nc.vo.pub.util.Convertor;

public class CorpChooserPanel extends UIPanel {

	/**
	 * Created lazily by getGLListList; every filter and setter clears both of its sides and
	 * refills them, so it is the live selection state.
	 */
	private GLListList glListList = null;
	/**
	 * Full company list from initData; both filters rebuild the left side from it, never from the
	 * current list contents.
	 */
	CorpVO[] corpVO = null;

	/**
	 * Snapshot of the left and right lists, independent of the live GLListList until refreshList
	 * copies it back.
	 */
	CorpVO[] leftData = null;
	CorpVO[] rightData = null;

	private UILabel uiCode = null;
	private UIComboBox uiComboBox1 = null;

	private UIComboBox uiComboBox2 = null;
	private UILabel uiGrade = null;
	private UILabel uiLabel1 = null;
	private UITextField uiTextField1 = null;

	EventHandler eventHandler = new EventHandler();
	private UIPanel uiPanel1 = null;

	//查询公司权限所用的功能节点编码
	private String strNodeCode = null;
	/**
	 * Supplies each company's level for filteByCorpLevel and the level count that fills both combo
	 * boxes in initData.
	 */
	private CCorpLevel corpLevel = new CCorpLevel();
	/**
	 * Routes Enter in the code field to code filtering and a change in either level box to level
	 * filtering, each through a wrapper that passes errors to handleException.
	 */
	class EventHandler implements java.awt.event.ActionListener, java.awt.event.ItemListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == CorpChooserPanel.this.getUITextField1())
				connEtoC1(e);
		};
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == CorpChooserPanel.this.getUIComboBox1())
				connEtoC2(e);
			if (e.getSource() == CorpChooserPanel.this.getUIComboBox2())
				connEtoC3(e);
		};
	};

	/**
	 * Only this constructor and the boolean and String[] ones call initialize, so only they build
	 * the child components and load data.
	 */
	public CorpChooserPanel() {
		super();
		initialize();
	}

/**
 * Does not call initialize: no lists, filters or data are set up.
 */
public CorpChooserPanel(java.awt.LayoutManager layout) {
	super(layout);
}

public CorpChooserPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}

	
	/**
	 * Passing false makes initData drop the login company from the candidates.
	 */
	public CorpChooserPanel(boolean includeCurCorp) {
		//默认构造包括当前登陆公司
		super();	
		curCorpState = includeCurCorp;
		initialize();
	}

	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			uITextField1_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.ItemEvent arg1) {
		try {
			uIComboBox1_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.ItemEvent arg1) {
		try {
			uIComboBox2_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void filte() {}

	/**
	 * Matches the text field against unit codes in three ways: a case-sensitive prefix, a pattern
	 * with a leading or trailing '*', or a pattern where '?' stands for any one character. Empty
	 * text matches every code, since substring(0, 0) equals "", so it restores all companies.
	 * Right-side entries that fail the filter leave the right list and come back only through the
	 * left list on a later filter.
	 */
	private void filteByCode() {
		Vector leftCorpName = new Vector();
		Vector leftCorp = new Vector();
		Vector rightCorpName = new Vector();
		Vector rightCorp = new Vector();
		String sTemp = getUITextField1().getText();
		Object temp[] = getGLListList().getRightKeys();

		CorpVO a_rightCorpsRemain[] = null;

		for (int i = 0; i < temp.length; i++) {
			CorpVO curRightCorps = (CorpVO) temp[i];
			// A code must be at least as long as the whole pattern, wildcards included, so "*05"
			// matches "0105" but not the two-character code "05". Only the wildcard branches
			// lowercase and trim both sides.
			if (
				curRightCorps.getUnitcode().length() >= sTemp.length() && 
				curRightCorps.getUnitcode().substring(0, sTemp.length()).equals(sTemp)) {
				rightCorp.addElement(curRightCorps);
				rightCorpName.addElement(curRightCorps.getUnitname());
			} else if (sTemp.indexOf("*") >= 0 && 
					   curRightCorps.getUnitcode().length() >= sTemp.length() && 
					   filteByTP1(curRightCorps.getUnitcode().toLowerCase().trim(), sTemp.toLowerCase().trim())) {
				rightCorp.addElement(curRightCorps);
				rightCorpName.addElement(curRightCorps.getUnitname());
			} else if (sTemp.indexOf("?") >= 0 && 
					   curRightCorps.getUnitcode().length() >= sTemp.length() && 
					   filteByTP2(curRightCorps.getUnitcode().toLowerCase().trim(), sTemp.toLowerCase().trim())) {
				rightCorp.addElement(curRightCorps);
				rightCorpName.addElement(curRightCorps.getUnitname());
			}
		}

		// Surviving right entries are fixed first so the left side built next never repeats a
		// company that stays chosen.
		a_rightCorpsRemain = (CorpVO[])Convertor.convertVectorToArray(rightCorp);

		// Same three tests as above, applied to the full list instead of the right side.
		for (int i = 0; i < corpVO.length; i++) {
			if (
				corpVO[i].getUnitcode().length() >= sTemp.length() && 
				corpVO[i].getUnitcode().substring(0, sTemp.length()).equals(sTemp)) {
				if (!isIncludeCorp(a_rightCorpsRemain, corpVO[i])) {
					leftCorpName.addElement(corpVO[i].getUnitname());
					leftCorp.addElement(corpVO[i]);
				}
			} else if (sTemp.indexOf("*") >= 0 && 
					   corpVO[i].getUnitcode().length() >= sTemp.length() && 
					   filteByTP1(corpVO[i].getUnitcode().toLowerCase().trim(), sTemp.toLowerCase().trim())) {
				if (!isIncludeCorp(a_rightCorpsRemain, corpVO[i])) {
					leftCorpName.addElement(corpVO[i].getUnitname());
					leftCorp.addElement(corpVO[i]);
				}
			} else if (sTemp.indexOf("?") >= 0 && 
					   corpVO[i].getUnitcode().length() >= sTemp.length() && 
					   filteByTP2(corpVO[i].getUnitcode().toLowerCase().trim(), sTemp.toLowerCase().trim())) {
				if (!isIncludeCorp(a_rightCorpsRemain, corpVO[i])) {
					leftCorpName.addElement(corpVO[i].getUnitname());
					leftCorp.addElement(corpVO[i]);
				}
			}
		}

		try {
			// Both sides are cleared before refilling; a side with no matches is left empty
			// instead of set.
			getGLListList().removeLeftDataAll();
			getGLListList().removeRightDataAll();

			if (leftCorpName.size() != 0)
				getGLListList().setLeftData(leftCorpName.toArray(), leftCorp.toArray());
			if (rightCorpName.size() != 0)
				getGLListList().setRightData(rightCorpName.toArray(), rightCorp.toArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps companies whose level lies in the inclusive range [min box, max box], for example
	 * levels 2..3 keep a level-2 and a level-3 company but drop a level-1 one. Right-side
	 * survivors stay chosen; the left side is rebuilt from corpVO without them.
	 */
	private void filteByCorpLevel() {
		Vector leftCorpName = new Vector();
		Vector leftCorp = new Vector();
		Vector rightCorpName = new Vector();
		Vector rightCorp = new Vector();
		// Both boxes must hold numeric items, which initData adds as "1" up to the level count.
		int iMin = Integer.parseInt(getUIComboBox1().getSelectedItem().toString());
		int iMax = Integer.parseInt(getUIComboBox2().getSelectedItem().toString());
		Object temp[] = getGLListList().getRightKeys();

		CorpVO a_rightCorpsRemain[] = null;
				for (int i = 0; i < temp.length; i++) {
					CorpVO curRightCorps = (CorpVO) temp[i];
					if (corpLevel.getLevel(curRightCorps.getPk_corp())>=iMin && 
						corpLevel.getLevel(curRightCorps.getPk_corp())<=iMax) {
						rightCorp.addElement(curRightCorps);
						rightCorpName.addElement(curRightCorps.getUnitname());
					}
				}
				a_rightCorpsRemain = new CorpVO[rightCorp.size()];
				for(int i=0;i < rightCorp.size() ;i++)
				{
					a_rightCorpsRemain[i]=(CorpVO)rightCorp.elementAt(i);
				}

				for (int i = 0; i < corpVO.length; i++) {
					if (corpLevel.getLevel(corpVO[i].getPk_corp())>=iMin && 
						corpLevel.getLevel(corpVO[i].getPk_corp())<=iMax) {
						if (!isIncludeCorp(a_rightCorpsRemain, corpVO[i])) {
							leftCorpName.addElement(corpVO[i].getUnitname());
							leftCorp.addElement(corpVO[i]);
						}
					}
				}

				try {
					getGLListList().removeLeftDataAll();
					getGLListList().removeRightDataAll();
					if (leftCorpName.size() != 0)
						getGLListList().setLeftData(leftCorpName.toArray(), leftCorp.toArray());
					if (rightCorpName.size() != 0)
						getGLListList().setRightData(rightCorpName.toArray(), rightCorp.toArray());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

	/**
	 * The list gets a preferred height of 160 and sits in the North part of the BorderLayout,
	 * above the filter panel.
	 */
	private GLListList getGLListList() {
		if (glListList == null) {
			try {
				glListList = new GLListList();
				glListList.setName("GLListList");
				glListList.setPreferredSize(new java.awt.Dimension(10, 160));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return glListList;
	}
	public CorpVO[] getLeftData() {
		return leftData;
	}
	/**
	 * Returns null, not an empty array, when nothing is chosen; otherwise the pk_corp of each
	 * right-side key in list order.
	 */
	public String[] getResultKeys() {
		String[] returnValue = null;
		Object res[] = getGLListList().getRightKeys();
		if (res==null || res.length==0)
			return returnValue;
		else
			returnValue = new String[res.length] ;
		for(int i =0; i < res.length ; i++)
		{	
			returnValue[i] = ((CorpVO)res[i]).getPk_corp();
		}
		return returnValue;
	}
	/**
	 * Reads the list's right-side data, while getResultKeys reads its keys.
	 */
	public Object[] getResults() {
		return getGLListList().getRightData();
	}
	public CorpVO[] getRightData() {
		return rightData;
	}
	private UILabel getUICode() {
		if (uiCode == null) {
			try {
				uiCode = new UILabel();
				uiCode.setName("UICode");
				uiCode.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000067"));
				uiCode.setBounds(10, 31, 52, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return uiCode;
	}
	private UIComboBox getUIComboBox1() {
		if (uiComboBox1 == null) {
			try {
				uiComboBox1 = new UIComboBox();
				uiComboBox1.setName("UIComboBox1");
				uiComboBox1.setBounds(65, 4, 58, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return uiComboBox1;
	}
	private UIComboBox getUIComboBox2() {
		if (uiComboBox2 == null) {
			try {
				uiComboBox2 = new UIComboBox();
				uiComboBox2.setName("UIComboBox2");
				uiComboBox2.setBounds(189, 6, 58, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return uiComboBox2;
	}
	private UILabel getUIgrade() {
		if (uiGrade == null) {
			try {
				uiGrade = new UILabel();
				uiGrade.setName("UIgrade");
				uiGrade.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000068"));
				uiGrade.setBounds(11, 8, 58, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return uiGrade;
	}
	private UILabel getUILabel1() {
		if (uiLabel1 == null) {
			try {
				uiLabel1 = new UILabel();
				uiLabel1.setName("UILabel1");
				uiLabel1.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000069"));
				uiLabel1.setBounds(135, 7, 39, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return uiLabel1;
	}
	/**
	 * Uses a null layout, so each child is placed by the fixed bounds set in its own getter.
	 */
	private UIPanel getUIPanel1() {
		if (uiPanel1 == null) {
			try {
				uiPanel1 = new UIPanel();
				uiPanel1.setName("UIPanel1");
				uiPanel1.setPreferredSize(new java.awt.Dimension(10, 60));
				uiPanel1.setLayout(null);
				getUIPanel1().add(getUIgrade(), getUIgrade().getName());
				getUIPanel1().add(getUIComboBox1(), getUIComboBox1().getName());
				getUIPanel1().add(getUILabel1(), getUILabel1().getName());
				getUIPanel1().add(getUIComboBox2(), getUIComboBox2().getName());
				getUIPanel1().add(getUICode(), getUICode().getName());
				getUIPanel1().add(getUITextField1(), getUITextField1().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return uiPanel1;
	}
	private UITextField getUITextField1() {
		if (uiTextField1 == null) {
			try {
				uiTextField1 = new UITextField();
				uiTextField1.setName("UITextField1");
				uiTextField1.setBounds(65, 32, 183, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return uiTextField1;
	}
	private void handleException(java.lang.Throwable exception) {}
	/**
	 * Called after initData in initialize, so filling the combo boxes and preselecting the top
	 * level fire no filtering.
	 */
	private void initConnections() throws java.lang.Exception {
		getUITextField1().addActionListener(eventHandler);
		getUIComboBox1().addItemListener(eventHandler);
		getUIComboBox2().addItemListener(eventHandler);
	}
	/**
	 * Loads the candidates for the user and node, falls back to a second node when none come back,
	 * then applies the login-company and primary-key filters before filling the list and level
	 * boxes. Errors are printed and leave the panel partly filled.
	 */
	protected void initData() {
		try {
			String m_sUser = ClientEnvironment.getInstance().getUser().getPrimaryKey();

			//确定查询公司节点权限
			String node = getStrNodeCode();
			// A null, blank or "9999" node code is replaced by "2002". Because constructors run
			// initData, setStrNodeCode only takes effect for a later initData call.
			if(node == null || node.trim().equals("") || node.trim().equals("9999"))
			{
			  node = "2002";
			}
			corpVO = getCorpByUserAndNode(m_sUser, node);
			if (corpVO == null || corpVO.length == 0) {
				//前一节点下没有可用公司时改用节点2004
				node = "2004";
				corpVO = getCorpByUserAndNode(m_sUser, node);
			}
			// With curCorpState false, the company whose pk_corp equals the login company's is
			// removed.
			if (corpVO != null && !curCorpState) {
				String s1 = ClientEnvironment.getInstance().getCorporation().getPk_corp();
				Vector v = new Vector();
				for (int i = 0; i < corpVO.length; i++) {
					if (!corpVO[i].getPk_corp().equals(s1)) {
						v.addElement(corpVO[i]);
					}
				}
				corpVO = (CorpVO[])Convertor.convertVectorToArray(v);
			}

			//这里实现过滤pk_corp
			if (m_filterpk_corps != null && corpVO != null) {
				// Set only by the String[] constructor. A company is kept when a filter entry ends
				// with its pk_corp, so output follows the filter array's order, and a company
				// appears once for each entry that matches it. When that constructor got a null
				// array, m_reccontrast is still set and the list starts empty.
				Vector v_tmp_corp = new Vector();

				String[] pk_corpsOfList = new String[corpVO.length];
				for (int i = 0; i < corpVO.length; i++) {
					pk_corpsOfList[i] = corpVO[i].getPk_corp();
				}
				for (int i = 0; m_filterpk_corps != null && i < m_filterpk_corps.length; i++) {
					for (int j = 0; j < pk_corpsOfList.length; j++) {
						if (m_filterpk_corps[i].endsWith(pk_corpsOfList[j])) {
							v_tmp_corp.addElement(corpVO[j]);
						}
					}
				}
				corpVO = (CorpVO[])Convertor.convertVectorToArray(v_tmp_corp);
			} else if (m_reccontrast != null) {
				corpVO = null;
			}

			// Also resets the snapshot: leftData becomes this list and rightData null.
			setCorpVOIntoList(corpVO);

			//设置级次
			int iMax = corpLevel.getLevelSize();
			// Levels run from 1 to getLevelSize, and the max box defaults to the top level so the
			// initial range covers every level.
			for (int i = 1; i <= iMax; i++) {
				getUIComboBox1().addItem(String.valueOf(i));
				getUIComboBox2().addItem(String.valueOf(i));
			}
			// 最大级次的默认
			getUIComboBox2().setSelectedItem(String.valueOf(iMax));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds the layout first, then loads data, then wires listeners; that last step must follow
	 * initData so that loading triggers no filtering.
	 */
	private void initialize() {
		try {
			setName("CorpChooserPanel");
			setLayout(new java.awt.BorderLayout());
			setSize(364, 220);
			add(getGLListList(), "North");
			add(getUIPanel1(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		initData();
		try {
			initConnections();
		} catch (java.lang.Exception ivjExc) {
			ivjExc.printStackTrace();
		}
	}
	/**
	 * Standalone test harness: shows a default panel in a frame, grows the frame by its insets,
	 * and exits the VM when the window closes.
	 */
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			nc.ui.gl.accbook.CorpChooserPanel aCorpChooserPanel = new nc.ui.gl.accbook.CorpChooserPanel();
			frame.setContentPane(aCorpChooserPanel);
			frame.setSize(aCorpChooserPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * 刷新缓冲中的左右表的数据。
	 * */
	public void refreshCacheData() {
		// Copies the live list keys into leftData and rightData; the arrays are sized from the
		// lists, so an empty side gives a zero-length array rather than null.
		Object leftObject[] = getGLListList().getLeftKeys();
		Object rightObject[] = getGLListList().getRightKeys();
		leftData = new CorpVO[leftObject.length];
		for (int i = 0; i < leftObject.length; i++) {
			leftData[i] = (CorpVO) leftObject[i];
		}
		rightData = new CorpVO[rightObject.length];
		for (int i = 0; i < rightObject.length; i++) {
			rightData[i] = (CorpVO) rightObject[i];
		}
	}
	/**
	 * 根据缓存的左右表，重新设置新的左右表数据。
	 * */
	public void refreshList() {
		// Restores whatever snapshot refreshCacheData, moveCurCorpToRight, setLeftData or
		// setRightData left; without a prior snapshot it restores the initData state of all
		// companies on the left and none on the right.
		setCorpVOIntoList(getLeftData(), getRightData());
	}
	/**
	 * 将公司VO设置到List中
	 */
	public void setCorpVOIntoList(CorpVO[] p_vo) {

		// A null input is treated as an empty list of names.
		int len = -1;
		if (p_vo != null)
			len = p_vo.length;
		else
			len = 0;
		Object corpName[] = new Object[len];
		Object corp[] = new Object[len];
		ClientEnvironment.getInstance().getCorporation().getPk_corp();
		// The VO array itself becomes the left keys and the left snapshot, so later changes to it
		// are seen through leftData.
		leftData = p_vo;
		rightData = null;
		corp = p_vo;
		for (int i = 0; i < len; i++) {
			corpName[i] = p_vo[i].getUnitname();
		}
		try {
			getGLListList().removeLeftDataAll();
			getGLListList().removeRightDataAll();
			getGLListList().setLeftData(corpName, corp);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * 将公司VO设置到List中
	 */
	public void setCorpVOIntoList(CorpVO[] p_voLeft, CorpVO[] p_voRight) {

		// Null arrays are treated as empty sides; names and keys are built in the same order so
		// each name lines up with its CorpVO.
		Object leftCorpName[] = new Object[p_voLeft == null ? 0 : p_voLeft.length];
		Object leftCorp[] = new Object[p_voLeft == null ? 0 : p_voLeft.length];
		Object rightCorpName[] = new Object[p_voRight == null ? 0 : p_voRight.length];
		Object rightCorp[] = new Object[p_voRight == null ? 0 : p_voRight.length];
		for (int i = 0; p_voLeft != null && i < p_voLeft.length; i++) {
			leftCorpName[i] = p_voLeft[i].getUnitname();
			leftCorp[i] = p_voLeft[i];
		}
		for (int i = 0; p_voRight != null && i < p_voRight.length; i++) {
			rightCorpName[i] = p_voRight[i].getUnitname();
			rightCorp[i] = p_voRight[i];
		}

		try {
			getGLListList().removeLeftDataAll();
			getGLListList().removeRightDataAll();
			getGLListList().setLeftData(leftCorpName, leftCorp);
			getGLListList().setRightData(rightCorpName, rightCorp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * When the new minimum exceeds the maximum, the max box is moved up to it, for example min 3
	 * over max 2 sets max to 3, so the range is never inverted.
	 */
	public void uIComboBox1_ItemStateChanged(ItemEvent itemEvent) {
		if (Integer.parseInt(getUIComboBox1().getSelectedItem().toString()) > Integer.parseInt(getUIComboBox2().getSelectedItem().toString())) {
			getUIComboBox2().setSelectedItem(getUIComboBox1().getSelectedItem().toString());
		}
		filteByCorpLevel();
	}
	/**
	 * Mirror of the min handler: a maximum below the minimum pulls the min box down to it before
	 * filtering.
	 */
	public void uIComboBox2_ItemStateChanged(ItemEvent itemEvent) {
		if (Integer.parseInt(getUIComboBox1().getSelectedItem().toString()) > Integer.parseInt(getUIComboBox2().getSelectedItem().toString())) {
			getUIComboBox1().setSelectedItem(getUIComboBox2().getSelectedItem().toString());
		}
		filteByCorpLevel();
	}
	public void uITextField1_ActionPerformed(java.awt.event.ActionEvent e) {
		filteByCode();
	}
	
	
	
	/**
	 * 是否包含当前公司
	 */
	private boolean curCorpState = true;
	
	/**
	 * 用于过滤列表的公司主键
	 */
	private String[] m_filterpk_corps = null;
	/**
	 * 当我匹配 匹配节点 传入某些公司<记录差异> 后
	 * 界面处理规则
	 */
	private String m_reccontrast = null;
	
	
	/**
	 * Keeps only companies whose keys match the given pk_corps; see initData for the matching
	 * rule.
	 */
	public CorpChooserPanel(String[] pk_corps) {
		super();
		m_reccontrast = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000070");
		m_filterpk_corps = pk_corps;
		initialize();
	}
	/**
	 * 返回false: 没有找到
	 * 返回true: 已经有了
	 */
	private boolean compareByPk(String[] pk_Corps, String cur_pk) {
		// A null array counts as not found; comparison is exact string equality.
		if (pk_Corps != null) {
			for (int i = 0; i < pk_Corps.length; i++) {
				if (pk_Corps[i].equals(cur_pk))
					return true;
			}
		}
		return false;
	}

	private boolean filteByTP1(String unitCode, String inputCode) {
		// Handles only a star at the start or the end. "*" alone matches everything; "*05"
		// compares the last two characters of the code with "05"; "01*" compares its first two
		// characters with "01". A star elsewhere returns false. The caller ensures the code is at
		// least as long as the pattern.
		if (inputCode.charAt(0) == '*') {
			if (inputCode.length() == 1) {
				return true;
			} else {
				if (unitCode.substring(unitCode.length() - inputCode.length() + 1, unitCode.length()).equals(
					inputCode.substring(1, inputCode.length()))) {
					return true;
				} else
					return false;
			}
		} else if (inputCode.charAt(inputCode.length() - 1) == '*') {
			if (unitCode.substring(0, inputCode.length() - 1).equals(
				inputCode.substring(0, inputCode.length() - 1))) {
				return true;
			} else
				return false;
		} else
			return false;
	}

	/**
	 * Compares position by position, with '?' matching any character; characters past the
	 * pattern's length are ignored, so "0?" matches "0123". The caller ensures the code is at
	 * least as long as the pattern.
	 */
	private boolean filteByTP2(String unitCode, String inputCode) {
		for (int i = 0; i < inputCode.length(); i++) {
			if (inputCode.charAt(i) == '?')
				continue;
			if (inputCode.charAt(i) != unitCode.charAt(i))
				return false;
		}

		return true;
	}

	/**
	 * 根据当前用户和指定节点过滤公司。
	 * */
	private CorpVO[] getCorpByUserAndNode(String pk_user, String node) throws Exception {
		// Builds a where clause such as pk_corp in ( 'A','B') from the permitted keys, stripping
		// the leading comma; with no keys it becomes pk_corp in ( '') so the query still runs.
		String[] pk_corps = UserPowerBO_Client.queryCorpByUserAndFunc(pk_user, node);
		String sql = "";
		StringBuffer whereSql = new StringBuffer(100);
		if (pk_corps != null && pk_corps.length > 0) {
			for (int i = 0; i < pk_corps.length; i++) {
				whereSql.append(",'" + pk_corps[i] + "'");
			}
		}
		sql = "pk_corp in ( " + ((whereSql.toString().trim().equals("")) ? "''" : whereSql.toString().substring(1))
			+ ")";
		return CorpBO_Client.queryByWhereSQL(sql);
	}

	/**
	 * 判断一个 Object 是否在Objects中 ，存在 返回true,否则 false。
	 * */
	private boolean isIncludeCorp(Object[] corps, Object corp) {
		// Uses equals on each element; a null array or null item gives false.
		boolean flag = false;
		if (corps != null && corp != null) {
			for (int i = 0; i < corps.length; i++) {
				if (corps[i].equals(corp)) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}
	public boolean isIncludeCurCorp() {
		return curCorpState;
	}
	/**
	 * 将当前登录公司移到右侧列表
	 */
	public void moveCurCorpToRight() {
			// Does nothing until a left snapshot exists, which initData normally provides.
			if (getLeftData() == null) {
				return;
			}
			String pk_corp = ClientEnvironment.getInstance().getCorporation().getPk_corp();
			
			//模拟选择的操作
			Object[] leftKeys = getGLListList().getLeftKeys();
			// Finds the login company among the live left keys by pk_corp and moves that single
			// row right as a user selection would; the snapshot is refreshed afterward even when
			// it was not found.
			for (int i = 0; i < leftKeys.length; i++) {
				if (((CorpVO) leftKeys[i]).getPk_corp().equals(pk_corp)) {
					//选中当前公司所在的位置
					int[] iArray = new int[] { i };
					getGLListList().MoveToRight(iArray);
					break;
				}
			}
			 //最后刷新缓冲区,重新进入的时候数据按上一次的结果进行初始化
			 refreshCacheData();
	}
	/**
	 * Changes only the snapshot; the live list changes when refreshList is called.
	 */
	public void setLeftData(CorpVO[] newLeftData) {
			leftData = newLeftData;
		}
	public String getStrNodeCode() {
		return strNodeCode;
	}

	public void setStrNodeCode(String strNodeCode) {
		this.strNodeCode = strNodeCode;
	}

	/**
	 * Changes only the snapshot; the live list changes when refreshList is called.
	 */
	public void setRightData(CorpVO[] newRightData) {
			rightData = newRightData;
		}

}
