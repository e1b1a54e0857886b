/*
 * Base scroll pane for a form of labelled condition inputs placed by absolute bounds. Subclasses
 * implement initPanel, which the constructor calls after param is assigned, and add rows through
 * the add methods. Each row is registered under its condition name, and the number registered so
 * far fixes the row's vertical position. getCondition turns the registered components into a map
 * of values by component type, and checkCondition is the subclass validation hook.
 */
package nc.ui.gl.voucher.parallel;

import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;

import nc.ui.bd.ref.AbstractRefModel;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UIScrollPane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.beans.ValueChangedListener;

public abstract class NormalConditionPanel extends UIScrollPane implements ValueChangedListener {

	private static final long serialVersionUID = 6235142817342162434L;
	/**
	 * Reused by every getCondition call: entries are overwritten, never removed.
	 */
	private Map<String, Object> m_voCondition = new HashMap<String, Object>();
	/**
	 * A duplicate condition name replaces the earlier entry here, so both components stay on
	 * screen but the row count does not grow and the next row overlaps.
	 */
	private Map<String, JComponent> m_comElements = new HashMap<String, JComponent>();

	final int MAIN_HEIGHT = 160;
	final int MAIN_WIDTH = 220;
	final int ROW_START = 10;// 开始行
	final int ROW_HEIGHT = 20;// 每行高度
	final int ROW_GAP = 20;// 每行间隔
	final int LAB_WIDTH = 60;
	final int COMP_WIDTH = 160;
	final int LABCOMP_GAP = 20;
	Map<String, Object> param = new HashMap<String, Object>();

	public NormalConditionPanel(Map<String, Object> param) {
		this.param = param;
		// Gives a width of 160 and a height of 220.
		setBounds(0, 0, COMP_WIDTH, MAIN_WIDTH);
		// A null layout keeps the bounds set by setLabBounds and setCompBoudns.
		setLayout(null);
		// initPanel runs from this constructor, so subclass field initializers have not yet run
		// when it executes; only param is usable.
		initPanel();
	}

	public abstract void initPanel();

	public abstract void checkCondition()throws Exception;

	
	/**
	 * Called on each item event of a combo box added through addUIComboBox; the base version does
	 * nothing.
	 */
	public String onValueChanged(final UIComboBox fbox){
		return null;
	}

	
	/**
	 * Returns the same live map each time, refreshed from the current component values.
	 */
	public Map<String, Object> getCondition() {

		for (String cn : m_comElements.keySet()) {
			// MultiRef must be tested before UIRefPane because it is a subclass and would
			// otherwise take the single-key branch.
			if (m_comElements.get(cn) instanceof MultiRef) {
				// Example: keys {"a","b","c"} become "a,b,c"; a null array becomes an empty
				// string.
				String refpks[] = (((MultiRef) m_comElements.get(cn)).getRefPKs());
				StringBuffer refpk = new StringBuffer();
				if (refpks != null) {
					for (int i = 0; i < refpks.length; i++) {
						refpk.append(refpks[i]);
						if (i < refpks.length - 1)
							refpk.append(",");
					}
				}
				m_voCondition.put(cn, refpk.toString());
			} else if (m_comElements.get(cn) instanceof UIRefPane) {
				m_voCondition.put(cn, ((UIRefPane) m_comElements.get(cn)).getRefPK());
			} else if (m_comElements.get(cn) instanceof UIComboBox) {
				// Stores the selected index as an Integer, not the item text; -1 means nothing is
				// selected.
				m_voCondition.put(cn, ((UIComboBox) m_comElements.get(cn)).getSelectedIndex());
			} else if (m_comElements.get(cn) instanceof UITextField) {
				m_voCondition.put(cn, ((UITextField) m_comElements.get(cn)).getText());
			}
		}
		return m_voCondition;
	}
	/**
	 * 
	 * @param labelname
	 *            标签
	 * @param refType
	 *            通过名称关联的引用名
	 * @param conditionName
	 *            条件属性名
	 */
	public void addUIMultiRef(String labelname, String refType, String conditionName) {

		// The label is placed before the component is registered, so both use the same row count.
		JLabel label = new JLabel(labelname);
		setLabBounds(label);
		add(label);

		MultiRef mref = new MultiRef(refType);
		setCompBoudns(mref);
		mref.setName(conditionName);
		add(mref);

		// Registering last advances the row for the next addition.
		m_comElements.put(conditionName, mref);
	}
	
	public void addUIMultiRef(String labelname, AbstractRefModel ref, String conditionName) {
		JLabel label = new JLabel(labelname);
		setLabBounds(label);
		add(label);

		MultiRef mref = new MultiRef();
		mref.setRefModel(ref);
		setCompBoudns(mref);
		mref.setName(conditionName);
		add(mref);

		m_comElements.put(conditionName, mref);
	}

	/**
	 * 
	 * @param labelname
	 *            标签
	 * @param box
	 *            下拉框
	 * @param conditionName
	 *            条件属性名
	 */
	public void addUIComboBox(String labelname, final UIComboBox box, String conditionName) {

		JLabel label = new JLabel(labelname);
		setLabBounds(label);
		add(label);
		
		setCompBoudns(box);
		final UIComboBox fbox = box;
		box.addItemListener(new ItemListener() {
			
			public void itemStateChanged(ItemEvent e) {
				// Swing fires separate events for deselection and selection, so one change usually
				// calls the hook twice.
				NormalConditionPanel .this.onValueChanged(fbox);
			}
		});
		box.setName(conditionName);
		add(box);

		m_comElements.put(conditionName, box);
	}

	/**
	 * 
	 * @param labelname
	 *            标签
	 * @param ref
	 *            参照模型
	 * @param conditionName
	 *            条件属性名
	 */
	public void addUISingleRef(String labelname, AbstractRefModel ref, String conditionName) {
		JLabel label = new JLabel(labelname);
		setLabBounds(label);
		add(label);

		UIRefPane sref = new UIRefPane();
		sref.setRefModel(ref);
		setCompBoudns(sref);
		sref.setName(conditionName);
		// Value changes go to valueChanged, which the concrete subclass supplies.
		sref.addValueChangedListener(this);
		add(sref);
		
		m_comElements.put(conditionName, sref);
	}
	

	/**
	 * 
	 * @param labelname
	 *            标签
	 * @param refType
	 *            通过名称关联的引用名
	 * @param conditionName
	 *            条件属性名
	 */
	public void addUISingleRef(String labelname, String refType, String conditionName) {
		JLabel label = new JLabel(labelname);
		setLabBounds(label);
		add(label);

		UIRefPane sref = new UIRefPane(refType);
		setCompBoudns(sref);
		sref.setName(conditionName);
		sref.addValueChangedListener(this);
		add(sref);

		m_comElements.put(conditionName, sref);
	}

	/**
	 * 
	 * @param labelname
	 *            标签
	 * @param componentName
	 *            组件类型（整数、小数、文本）或引用名
	 * @param conditionName
	 *            条件属性名
	 */
	public void addUIBaseComponent(String labelname, String componentName, String conditionName) {
		JLabel label = new JLabel(labelname);
		setLabBounds(label);
		add(label);

		JComponent com = null;
		// Only the three literal names for integer, decimal and text give a text field; any other
		// string is taken as a reference type name.
		if("整数".equals(componentName) ){
			com = new UITextField();
			((UITextField)com).setTextType("TextInt");
		}else if("小数".equals(componentName)){
			com = new UITextField();
			((UITextField)com).setTextType("Dbl");
		}else if("文本".equals(componentName)){
			com = new UITextField();
		}else {
			com = new UIRefPane(componentName);
			((UIRefPane)com).addValueChangedListener(this);
		}
		setCompBoudns(com);
		com.setName(conditionName);
		add(com);

		m_comElements.put(conditionName, com);
	}
	
	public void setLabBounds(JLabel label) {
		// Row n sits at y = 20 + 30n; with two rows already added, y = 80, and the label spans x
		// 10 to 70.
		label.setBounds(new Rectangle(ROW_START, 20 + m_comElements.size() * 30,
				LAB_WIDTH, ROW_HEIGHT));
	}
	public void setCompBoudns(JComponent comp) {
		// The component starts at x = 10 + 60 + 20 = 90 and is 160 wide and 20 high.
		comp.setBounds(ROW_START + LAB_WIDTH + LABCOMP_GAP, 20 + m_comElements.size()
				* 30, COMP_WIDTH, ROW_HEIGHT);
	}
	
	/**
	 * Returns null for a name that was never registered.
	 */
	public JComponent getComElement(String compName){
		return m_comElements.get(compName);
	}

}
