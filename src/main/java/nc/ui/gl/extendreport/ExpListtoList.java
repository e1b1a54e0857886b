/*
 * Lets a user pick report columns by moving entries between three lists: items on the upper left,
 * the properties of the selected item below them, and the chosen columns on the right. Selecting
 * an item refills the property list with those of its properties that are not chosen yet. The
 * focus listener records which left list was used last, so the '>' button knows where to take the
 * selection from. Moving right wraps an item or property in an ExtendreportBVO tagged with its
 * source, and '<' reads that tag to turn the column back into an item or a property. setItem loads
 * the items, and getData returns the chosen columns in list order.
 */
package nc.ui.gl.extendreport;

import javax.swing.DefaultListModel;

import nc.vo.gl.extendreport.ExtendreportBVO;
import nc.vo.gl.extendreport.ExtendreportItemVO;
import nc.vo.gl.extendreport.ExtendreportPropVO;

public class ExpListtoList extends nc.ui.pub.beans.UIPanel implements
		java.awt.event.FocusListener {
	private nc.ui.pub.beans.UIButton ivjdown = null;
	private nc.ui.pub.beans.UIButton ivjleft = null;
	private nc.ui.pub.beans.UIButton ivjright = null;
	private nc.ui.pub.beans.UIButton ivjright3 = null;
	private nc.ui.pub.beans.UIButton ivjrightall = null;
	private nc.ui.pub.beans.UIPanel ivjUIPanel1 = null;
	private nc.ui.pub.beans.UIButton ivjup = null;
	private nc.ui.pub.beans.UIList ivjlsItem = null;
	private nc.ui.pub.beans.UIList ivjLsProp = null;
	private nc.ui.pub.beans.UIList ivjLsPValue = null;

	/**
	 * Models behind the three lists. They are created in initList, so setItem, getData and the
	 * move methods need it to have run first.
	 */
	private DefaultListModel m_lmItem = null;
	private DefaultListModel m_lmProp = null;
	private DefaultListModel m_lmpValue = null;
	/**
	 * Which left list last gained focus: 0 before either has, 1 for the item list, 2 for the
	 * property list. It is not reset when focus leaves, so toRight acts on the list focused last.
	 */
	private int m_iSelList = 0;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	class IvjEventHandler implements java.awt.event.ActionListener,
			javax.swing.event.ListSelectionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == ExpListtoList.this.getright())
				connEtoC2(e);
			if (e.getSource() == ExpListtoList.this.getrightall())
				connEtoC3(e);
			if (e.getSource() == ExpListtoList.this.getleft())
				connEtoC4(e);
			if (e.getSource() == ExpListtoList.this.getright3())
				connEtoC5(e);
			if (e.getSource() == ExpListtoList.this.getup())
				connEtoC6(e);
			if (e.getSource() == ExpListtoList.this.getdown())
				connEtoC7(e);
		};

		public void valueChanged(javax.swing.event.ListSelectionEvent e) {
			if (e.getSource() == ExpListtoList.this.getlsItem())
				connEtoC1(e);
		};
	};

	/**
	 * ExpListtoList 构造子注解。
	 */
	public ExpListtoList() {
		super();
		initialize();
	}

	/**
	 * ExpListtoList 构造子注解。
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public ExpListtoList(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * ExpListtoList 构造子注解。
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public ExpListtoList(java.awt.LayoutManager layout,
			boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * ExpListtoList 构造子注解。
	 * 
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public ExpListtoList(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * 方法实现
	 * 
	 * @param arg1
	 *            javax.swing.event.ListSelectionEvent
	 */
	private void connEtoC1(javax.swing.event.ListSelectionEvent arg1) {
		try {
			this.onValuechange();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 方法实现
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			this.toRight();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 方法实现
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC3(java.awt.event.ActionEvent arg1) {
		try {
			this.toRightAll();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 方法实现
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC4(java.awt.event.ActionEvent arg1) {
		try {
			this.toLeft();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 方法实现
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC5(java.awt.event.ActionEvent arg1) {
		try {
			this.toLeftAll();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 方法实现
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC6(java.awt.event.ActionEvent arg1) {
		try {
			this.toUp();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 方法实现
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC7(java.awt.event.ActionEvent arg1) {
		try {
			this.toDown();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Wraps an item as a chosen column tagged 'item'. The column points to the item's first
	 * property, or to a fixed key when the item has none. The whole props array rides along in the
	 * public field, so convert3 can hand it back when the column is moved left.
	 */
	public ExtendreportBVO convert1(ExtendreportItemVO vo) {
		ExtendreportBVO revo = new ExtendreportBVO();
		revo.setColumnname(vo.getCaption());
		revo.setBdinfotype(vo.getPk_bdinfo());
		if (vo.getprops() != null && vo.getprops().length >= 1)
			revo.setPk_extendreportprop(vo.getprops()[0].getPk_extendreportprop());
		else
			revo.setPk_extendreportprop("km000001");
		revo.m_source = "item";
		revo.props = vo.getprops();
		return revo;
	}

	/**
	 * Wraps a property as a column tagged 'prop'. isChosen and toLeft depend on that tag, and
	 * isChosen compares the property's key.
	 */
	public ExtendreportBVO convert2(ExtendreportPropVO vo) {
		ExtendreportBVO revo = new ExtendreportBVO();
		revo.setColumnname(vo.getPropcaption());
		revo.setBdinfotype(vo.m_pk_bdinfo);
		revo.setPk_extendreportprop(vo.getPk_extendreportprop());
		revo.m_source = "prop";
		return revo;
	}

	/**
	 * Rebuilds an item from a column made by convert1. The result is a new object, and the cast
	 * expects props to hold ExtendreportPropVO elements or to be null.
	 */
	public ExtendreportItemVO convert3(ExtendreportBVO vo) {
		ExtendreportItemVO revo = new ExtendreportItemVO();
		revo.setCaption(vo.getColumnname());
		revo.setPk_bdinfo(vo.getBdinfotype());
		revo.setprops((ExtendreportPropVO[]) vo.props);
		return revo;
	}

	/**
	 * Rebuilds a property from a column made by convert2. Only the caption, bdinfotype and key are
	 * copied onto the new object.
	 */
	public ExtendreportPropVO convert4(ExtendreportBVO vo) {
		ExtendreportPropVO revo = new ExtendreportPropVO();
		revo.setPropcaption(vo.getColumnname());
		revo.m_pk_bdinfo = vo.getBdinfotype();
		revo.setPk_extendreportprop(vo.getPk_extendreportprop());
		return revo;
	}

	/**
	 * Records the list that took focus so toRight knows which selection to move. Focus on the
	 * right list leaves the value unchanged.
	 */
	public void focusGained(java.awt.event.FocusEvent e) {
		if (e.getSource() == this.getlsItem())
			m_iSelList = 1;
		if (e.getSource() == this.getLsProp())
			m_iSelList = 2;
	}

	/**
	 * The list losing focus drops its selection unless focus passes to a button, so the button's
	 * action still sees the selection.
	 */
	public void focusLost(java.awt.event.FocusEvent e) {
		if (e.getOppositeComponent() instanceof javax.swing.AbstractButton)
			return;
		if (e.getSource() == this.getlsItem())
			this.getlsItem().setSelectedIndex(-1);
		if (e.getSource() == this.getLsProp())
			this.getLsProp().setSelectedIndex(-1);
	}

	/**
	 * Copies the right-hand list into an array in display order, so the order the user sees is the
	 * column order returned. An empty list gives an empty array. Example: after moving items A and
	 * then B, the result is [A, B].
	 */
	public nc.vo.gl.extendreport.ExtendreportBVO[] getData() {
		int iCount = m_lmpValue.getSize();
		nc.vo.gl.extendreport.ExtendreportBVO[] revos = new nc.vo.gl.extendreport.ExtendreportBVO[iCount];
		for (int i = 0; i < iCount; i++)
			revos[i] = (nc.vo.gl.extendreport.ExtendreportBVO) m_lmpValue
					.get(i);
		return revos;
	}

	/**
	 * 返回 down 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getdown() {
		if (ivjdown == null) {
			try {
				ivjdown = new nc.ui.pub.beans.UIButton();
				ivjdown.setName("down");
				ivjdown.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20021386001", "UPP20021386001-000011"));
				ivjdown.setBounds(342, 167, 40, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjdown;
	}

	/**
	 * 返回 left 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getleft() {
		if (ivjleft == null) {
			try {
				ivjleft = new nc.ui.pub.beans.UIButton();
				ivjleft.setName("left");
				ivjleft.setText("<");
				ivjleft.setBounds(282, 167, 40, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjleft;
	}

	/**
	 * 返回 lsItem 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIList
	 */
	private nc.ui.pub.beans.UIList getlsItem() {
		if (ivjlsItem == null) {
			try {
				ivjlsItem = new nc.ui.pub.beans.UIList();
				ivjlsItem.setName("lsItem");
				ivjlsItem.setBounds(20, 14, 239, 147);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlsItem;
	}

	/**
	 * 返回 LsProp 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIList
	 */
	private nc.ui.pub.beans.UIList getLsProp() {
		if (ivjLsProp == null) {
			try {
				ivjLsProp = new nc.ui.pub.beans.UIList();
				ivjLsProp.setName("LsProp");
				ivjLsProp.setBounds(20, 172, 239, 121);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLsProp;
	}

	/**
	 * 返回 LsPValue 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIList
	 */
	private nc.ui.pub.beans.UIList getLsPValue() {
		if (ivjLsPValue == null) {
			try {
				ivjLsPValue = new nc.ui.pub.beans.UIList();
				ivjLsPValue.setName("LsPValue");
				ivjLsPValue.setBounds(397, 14, 239, 279);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLsPValue;
	}

	/**
	 * 返回 right 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getright() {
		if (ivjright == null) {
			try {
				ivjright = new nc.ui.pub.beans.UIButton();
				ivjright.setName("right");
				ivjright.setText(">");
				ivjright.setBounds(282, 66, 39, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjright;
	}

	/**
	 * 返回 right3 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getright3() {
		if (ivjright3 == null) {
			try {
				ivjright3 = new nc.ui.pub.beans.UIButton();
				ivjright3.setName("right3");
				ivjright3.setText("<<");
				ivjright3.setBounds(282, 232, 40, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjright3;
	}

	/**
	 * 返回 rightall 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getrightall() {
		if (ivjrightall == null) {
			try {
				ivjrightall = new nc.ui.pub.beans.UIButton();
				ivjrightall.setName("rightall");
				ivjrightall.setText(">>");
				ivjrightall.setBounds(282, 119, 39, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrightall;
	}

	/**
	 * 返回 UIPanel1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getUIPanel1() {
		if (ivjUIPanel1 == null) {
			try {
				ivjUIPanel1 = new nc.ui.pub.beans.UIPanel();
				ivjUIPanel1.setName("UIPanel1");
				ivjUIPanel1
						.setBorder(new javax.swing.border.EtchedBorder());
				// With a null layout, each child sits at the absolute bounds set in its getter,
				// inside the 683 by 316 area set in initialize.
				ivjUIPanel1.setLayout(null);
				getUIPanel1().add(getlsItem(), getlsItem().getName());
				getUIPanel1().add(getLsPValue(), getLsPValue().getName());
				getUIPanel1().add(getright(), getright().getName());
				getUIPanel1().add(getrightall(), getrightall().getName());
				getUIPanel1().add(getleft(), getleft().getName());
				getUIPanel1().add(getright3(), getright3().getName());
				getUIPanel1().add(getup(), getup().getName());
				getUIPanel1().add(getdown(), getdown().getName());
				getUIPanel1().add(getLsProp(), getLsProp().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel1;
	}

	/**
	 * 返回 up 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getup() {
		if (ivjup == null) {
			try {
				ivjup = new nc.ui.pub.beans.UIButton();
				ivjup.setName("up");
				ivjup.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20021386001", "UPP20021386001-000012"));
				ivjup.setBounds(342, 119, 39, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjup;
	}

	/**
	 * 异常处理：忽略异常。
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * 初始化连接
	 * 
	 */
	private void initConnections() throws java.lang.Exception {
		// Only the item list gets a selection listener, so clicking in the property list or the
		// chosen list changes no other list.
		this.getlsItem().addListSelectionListener(ivjEventHandler);
		this.getright().addActionListener(ivjEventHandler);
		this.getrightall().addActionListener(ivjEventHandler);
		this.getleft().addActionListener(ivjEventHandler);
		this.getright3().addActionListener(ivjEventHandler);
		this.getup().addActionListener(ivjEventHandler);
		this.getdown().addActionListener(ivjEventHandler);
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			setName("ExpListtoList");
			setLayout(new java.awt.BorderLayout());
			setSize(683, 316);
			add(getUIPanel1(), java.awt.BorderLayout.CENTER);
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try, so the list models and focus listeners are set up even if building
		// the layout failed.
		this.initList();
	}

	/**
	 * Creates fresh, empty models and attaches them. Focus listeners go only on the two left
	 * lists, because toRight reads m_iSelList while toLeft reads the right list directly. A second
	 * call replaces the models and adds this panel as a focus listener again.
	 */
	public void initList() {
		m_lmItem = new DefaultListModel();
		m_lmProp = new DefaultListModel();
		m_lmpValue = new DefaultListModel();
		this.getlsItem().setModel(m_lmItem);
		this.getLsProp().setModel(m_lmProp);
		this.getLsPValue().setModel(m_lmpValue);
		this.getlsItem().addFocusListener(this);
		this.getLsProp().addFocusListener(this);
	};

	/**
	 * 启动程序的方法
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		// Shows the panel alone in a frame. The insets are added after show, so the content area
		// matches the panel's size.
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			ExpListtoList aExpListtoList;
			aExpListtoList = new ExpListtoList();
			frame.setContentPane(aExpListtoList);
			frame.setSize(aExpListtoList.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Refills the property list from the selected item. The list is cleared first, so with no
	 * selection it ends up empty. With several items selected, getSelectedValue gives the one with
	 * the lowest index.
	 */
	public void onValuechange() {
		ExtendreportItemVO vo = (ExtendreportItemVO) this.getlsItem()
				.getSelectedValue();
		m_lmProp.removeAllElements();
		if (vo == null)
			return;
		ExtendreportPropVO[] props = vo.props;
		if (props != null && props.length > 0) {
			for (int i = 0; i < props.length; i++) {
				// A property is listed only if it is not already chosen and both caption and name
				// have at least two characters. A caption "A" is skipped and "AB" is kept.
				if (!isChosen(props[i])
						&& props[i].getPropcaption() != null
						&& props[i].getPropcaption().length() > 1
						&& props[i].getPropname() != null
						&& props[i].getPropname().length() > 1) {
					m_lmProp.addElement(props[i]);
				}
			}
		}
	};

	/**
	 * Tells whether a property is already in the right list by matching the keys of columns tagged
	 * 'prop'. Columns made from items are ignored even when their key matches. Example: with
	 * chosen columns [item with key k, prop with key k], a property with key k counts as chosen
	 * only because of the second.
	 */
	private boolean isChosen(ExtendreportPropVO prop) {
		for (int i = 0; i < m_lmpValue.getSize(); i++) {
			ExtendreportBVO bvo = (ExtendreportBVO) m_lmpValue.get(i);
			if ("prop".equals(bvo.m_source)
					&& bvo.getPk_extendreportprop() != null
					&& bvo.getPk_extendreportprop().equals(
							prop.getPk_extendreportprop()))
				return true;
		}
		return false;
	}

	/**
	 * Offers the items afresh: the earlier items, properties and chosen columns are dropped. A
	 * null array throws.
	 */
	public void setItem(nc.vo.gl.extendreport.ExtendreportItemVO[] vos) {
		m_lmItem.removeAllElements();
		m_lmProp.removeAllElements();
		m_lmpValue.removeAllElements();
		for (int i = 0; i < vos.length; i++)
			m_lmItem.addElement(vos[i]);
	}

	public void toDown() {
		;
	}

	/**
	 * Moves each selected column back. A column tagged 'item' goes to the end of the item list,
	 * and any other column goes to the end of the property list now shown, whichever item is
	 * selected.
	 */
	public void toLeft() {
		try {
			Object[] o = this.getLsPValue().getSelectedValues();
			if (o.length == 0)
				return;
			for (int i = 0; i < o.length; i++) {
				nc.vo.gl.extendreport.ExtendreportBVO bvo = (nc.vo.gl.extendreport.ExtendreportBVO) o[i];
				// removeElement matches by equals and removes the first match only.
				m_lmpValue.removeElement(o[i]);
				if (bvo.m_source.equals("item")) {
					m_lmItem.addElement(this
							.convert3(bvo));
				} else {
					m_lmProp.addElement(this
							.convert4(bvo));
				}
			}
			this.getlsItem().repaint();
			this.getLsProp().repaint();
			this.getLsPValue().repaint();
		} catch (Exception e) {
			this.handleException(e);
		}
	}

	public void toLeftAll() {
		;
	}

	/**
	 * Moves the selection of the left list focused last (see m_iSelList) to the end of the right
	 * list. Each element is converted in selection order and then removed from its source; with
	 * m_iSelList still 0, nothing moves. Example: items [A, B, C] with A and C selected leave the
	 * right list ending in A, C and the items as [B].
	 */
	public void toRight() {
		try {
			if (m_iSelList == 1) {
				Object[] o = this.getlsItem().getSelectedValues();
				if (o.length == 0)
					return;
				for (int i = 0; i < o.length; i++) {
					m_lmpValue
							.addElement(this
									.convert1((nc.vo.gl.extendreport.ExtendreportItemVO) o[i]));
					m_lmItem.removeElement(o[i]);
				}
			} else if (m_iSelList == 2) {
				Object[] o = this.getLsProp().getSelectedValues();
				if (o.length == 0)
					return;
				for (int i = 0; i < o.length; i++) {
					m_lmpValue
							.addElement(this
									.convert2((nc.vo.gl.extendreport.ExtendreportPropVO) o[i]));
					m_lmProp.removeElement(o[i]);
				}
			}
			this.getlsItem().repaint();
			this.getLsPValue().repaint();
		} catch (Exception e) {
			this.handleException(e);
		}
	}

	public void toRightAll() {
		;
	}

	public void toUp() {
		;
	}
}
