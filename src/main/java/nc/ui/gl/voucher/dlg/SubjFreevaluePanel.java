/*
 * Shows and edits the free item values of one subject value object in a two-column table. setVO
 * looks up the subject for a year and period and turns each of its configured free items into a
 * row. Each row's value is read by reflection from the matching getSubjfreevalueN getter, and the
 * rows go to SubjFreevalueTableModel. Edits change the rows in the model; getVO then writes each
 * non-null row value back into the same object through setSubjfreevalueN and returns it.
 * setYearPeriod must come before setVO to affect the lookup, and stopEditing before getVO so an
 * open editor's value is included.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import nc.bs.logging.Logger;
import nc.ui.gl.uicfg.voucher.VoucherTableUI;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITablePane;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.GLFreeItemVO;
import nc.vo.gl.voucher.SubjfreevalueVO;
import nc.vo.gl.voucher.dlg.SubjFreeValueInputVO;
import nc.vo.glpub.GlBusinessException;

public class SubjFreevaluePanel extends UIPanel {
	private UITablePane ivjUITablePane = null;
	/**
	 * Holds the object last given to setVO; getVO fills it in place and returns this same
	 * instance.
	 */
	SubjfreevalueVO m_vo = null;
	SubjFreevalueTableModel tableModel = null;

	/**
	 * Year and period for the subject lookup, used only when both are non-null; otherwise the
	 * client year and period apply.
	 */
	String m_year = null;

	String m_period = null;

	public SubjFreevaluePanel() {
		super();
		initialize();
	}

	/**
	 * Unlike the no-argument constructor, this one and the two below do not call initialize, so
	 * the table pane is not added and the model is not bound to its table.
	 */
	public SubjFreevaluePanel(LayoutManager layout) {
		super(layout);
	}

	public SubjFreevaluePanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public SubjFreevaluePanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	private SubjFreevalueTableModel getTableModel() {
		if (tableModel == null) {
			tableModel = new SubjFreevalueTableModel();
		}

		return tableModel;
	}

	private UITablePane getUITablePane() {
		if (ivjUITablePane == null) {
			try {
				ivjUITablePane = new UITablePane();
				ivjUITablePane.setName("UITablePane");
				ivjUITablePane.getTable().getColumnModel().setColumnMargin(0);
				ivjUITablePane.getTable().setUI(new VoucherTableUI());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUITablePane;
	}

	/**
	 * Calls the public method named methodname on vo by reflection; null paramTypes or args become
	 * empty arrays, so a no-argument getter can be called with nulls. A missing method or an
	 * access failure becomes a GlBusinessException with a localized message. An exception thrown
	 * by the called method itself is rethrown carrying that exception's message.
	 */
	private Object getValueFromVO(Object vo, String methodname,
			Class[] paramTypes, Object[] args) {
		if (paramTypes == null) {
			paramTypes = new Class[0];
		}
		if (args == null) {
			args = new Object[0];
		}
		java.lang.reflect.Method method = null;
		try {
			method = vo.getClass().getMethod(methodname, paramTypes);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
		}
		if (method == null) {
		    throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
		}
		try {
			return method.invoke(vo, args);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000094"));
		} catch (java.lang.reflect.InvocationTargetException e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getTargetException().getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}
	}

	public SubjfreevalueVO getVO() {
		SubjFreeValueInputVO[] vos = getTableModel().getData();
		// 没有录入任何辅助项信息时返回null

		boolean flag = false;
		if (vos != null) {
			for (int i = 0; i < vos.length; i++) {
				if (vos[i] != null && vos[i].getValue() != null) {
					flag = true;
					// The setter index is the free item's order plus one, so a row whose item has
					// order 2 writes through setSubjfreevalue3. Rows with a null value are
					// skipped, so whatever m_vo already held in that slot stays.
					setValueToVO(m_vo, "setSubjfreevalue"
							+ (vos[i].getFreeitem().getOrder().intValue() + 1),
							new Class[] { String.class },
							new Object[] { vos[i].getValue() });
				}
			}
		}
		if (flag) {
			return m_vo;
		} else {
			return null;
		}
	}

	private void handleException(java.lang.Throwable exception) {
		Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	private void initialize() {
		try {
			setName("SubjFreevaluePanel");
			setLayout(new java.awt.BorderLayout());
			setSize(428, 309);
			add(getUITablePane(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// These steps run after the pane has been added. Binding the table back into the model
		// lets isCellEditable install each row's free item editor on the value column.
		getUITablePane().getTable().getColumnModel().setColumnMargin(0);
		getUITablePane().getTable().setRowMargin(0);
		getUITablePane().getTable().setModel(getTableModel());
		getTableModel().setTable(getUITablePane().getTable());
	}

	/**
	 * Uses the same reflective lookup and error mapping as getValueFromVO, but discards the result
	 * of the call.
	 */
	private void setValueToVO(Object vo, String methodname,
			Class[] paramTypes, Object[] args) {
		if (paramTypes == null) {
			paramTypes = new Class[0];
		}
		if (args == null) {
			args = new Object[0];
		}
		java.lang.reflect.Method method = null;
		try {
			method = vo.getClass().getMethod(methodname, paramTypes);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
		}
		if (method == null) {
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
		}
		try {
			method.invoke(vo, args);
			return;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000094"));
		} catch (java.lang.reflect.InvocationTargetException e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getTargetException().getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}
	}

	/**
	 * Affects only later setVO calls; rows already shown are not reloaded.
	 */
	public void setYearPeriod(String year, String period) {
		m_year = year;
		m_period = period;
	}

	public void setVO(SubjfreevalueVO newVo) {
		if (newVo == null) {
			return;
		}
		AccsubjVO acc = null;

		if (m_year != null && m_period != null) {
			acc = VoucherDataCenter.getAccsubjByPK(newVo.getPk_glorgbook(),
					newVo.getPk_accsubj(), m_year, m_period);
		} else {
			acc = VoucherDataCenter.getAccsubjByPK(newVo.getPk_glorgbook(),
					newVo.getPk_accsubj(), VoucherDataCenter.getClientYear(),
					VoucherDataCenter.getClientPeriod());
		}
		Vector vecdata = new Vector();
		GLFreeItemVO glfree = null;
		SubjFreeValueInputVO vo = null;
		// Each of the nine free slots is handled the same way and in slot order, so rows follow
		// free1 to free9 and skip empty slots. A slot whose item cannot be found stops the whole
		// load with an error naming the subject code, before the model or m_vo is changed. The
		// value comes from getSubjfreevalueN, with N the item's order plus one; an item of order 0
		// reads getSubjfreevalue1.
		if (acc.getFree1() != null) {
			glfree = VoucherDataCenter.getFreeItemVO(newVo.getPk_glorgbook(),
					acc.getFree1());
			if (glfree == null) {
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000146")
						+ acc.getSubjcode());
			}
			vo = new SubjFreeValueInputVO();
			vo.setFreeitem(glfree);
			vo.setValue(getValueFromVO(newVo, "getSubjfreevalue"
					+ (glfree.getOrder().intValue() + 1), null, null));
			vecdata.addElement(vo);
		}
		if (acc.getFree2() != null) {
			glfree = VoucherDataCenter.getFreeItemVO(newVo.getPk_glorgbook(),
					acc.getFree2());
			if (glfree == null) {
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000147")
						+ acc.getSubjcode());
			}
			vo = new SubjFreeValueInputVO();
			vo.setFreeitem(glfree);
			vo.setValue(getValueFromVO(newVo, "getSubjfreevalue"
					+ (glfree.getOrder().intValue() + 1), null, null));
			vecdata.addElement(vo);
		}
		if (acc.getFree3() != null) {
			glfree = VoucherDataCenter.getFreeItemVO(newVo.getPk_glorgbook(),
					acc.getFree3());
			if (glfree == null) {
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000148")
						+ acc.getSubjcode());
			}
			vo = new SubjFreeValueInputVO();
			vo.setFreeitem(glfree);
			vo.setValue(getValueFromVO(newVo, "getSubjfreevalue"
					+ (glfree.getOrder().intValue() + 1), null, null));
			vecdata.addElement(vo);
		}
		if (acc.getFree4() != null) {
			glfree = VoucherDataCenter.getFreeItemVO(newVo.getPk_glorgbook(),
					acc.getFree4());
			if (glfree == null) {
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000149")
						+ acc.getSubjcode());
			}
			vo = new SubjFreeValueInputVO();
			vo.setFreeitem(glfree);
			vo.setValue(getValueFromVO(newVo, "getSubjfreevalue"
					+ (glfree.getOrder().intValue() + 1), null, null));
			vecdata.addElement(vo);
		}
		if (acc.getFree5() != null) {
			glfree = VoucherDataCenter.getFreeItemVO(newVo.getPk_glorgbook(),
					acc.getFree5());
			if (glfree == null) {
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000150")
						+ acc.getSubjcode());
			}
			vo = new SubjFreeValueInputVO();
			vo.setFreeitem(glfree);
			vo.setValue(getValueFromVO(newVo, "getSubjfreevalue"
					+ (glfree.getOrder().intValue() + 1), null, null));
			vecdata.addElement(vo);
		}
		if (acc.getFree6() != null) {
			glfree = VoucherDataCenter.getFreeItemVO(newVo.getPk_glorgbook(),
					acc.getFree6());
			if (glfree == null) {
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000151")
						+ acc.getSubjcode());
			}
			vo = new SubjFreeValueInputVO();
			vo.setFreeitem(glfree);
			vo.setValue(getValueFromVO(newVo, "getSubjfreevalue"
					+ (glfree.getOrder().intValue() + 1), null, null));
			vecdata.addElement(vo);
		}
		if (acc.getFree7() != null) {
			glfree = VoucherDataCenter.getFreeItemVO(newVo.getPk_glorgbook(),
					acc.getFree7());
			if (glfree == null) {
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000152")
						+ acc.getSubjcode());
			}
			vo = new SubjFreeValueInputVO();
			vo.setFreeitem(glfree);
			vo.setValue(getValueFromVO(newVo, "getSubjfreevalue"
					+ (glfree.getOrder().intValue() + 1), null, null));
			vecdata.addElement(vo);
		}
		if (acc.getFree8() != null) {
			glfree = VoucherDataCenter.getFreeItemVO(newVo.getPk_glorgbook(),
					acc.getFree8());
			if (glfree == null) {
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000153")
						+ acc.getSubjcode());
			}
			vo = new SubjFreeValueInputVO();
			vo.setFreeitem(glfree);
			vo.setValue(getValueFromVO(newVo, "getSubjfreevalue"
					+ (glfree.getOrder().intValue() + 1), null, null));
			vecdata.addElement(vo);
		}
		if (acc.getFree9() != null) {
			glfree = VoucherDataCenter.getFreeItemVO(newVo.getPk_glorgbook(),
					acc.getFree9());
			if (glfree == null) {
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000154")
						+ acc.getSubjcode());
			}
			vo = new SubjFreeValueInputVO();
			vo.setFreeitem(glfree);
			vo.setValue(getValueFromVO(newVo, "getSubjfreevalue"
					+ (glfree.getOrder().intValue() + 1), null, null));
			vecdata.addElement(vo);
		}

		// A subject with no free items leaves the model with null data and therefore zero rows,
		// not an empty array.
		if (vecdata.size() > 0) {
			SubjFreeValueInputVO[] vos = new SubjFreeValueInputVO[vecdata
					.size()];
			vecdata.copyInto(vos);
			getTableModel().setData(vos);
			getUITablePane().getTable().validate();
		} else {
			getTableModel().setData(null);
			getUITablePane().getTable().validate();
		}
		// m_vo is replaced only after every lookup has succeeded, so a failed load keeps the
		// previous object.
		m_vo = newVo;
	}

	public boolean startEditing() {
		// editCellAt returns false when row 0 does not exist, so an empty table skips everything
		// here. Otherwise the model's isCellEditable installs the item's editor on column 1 before
		// editing starts.
		if (getUITablePane().getTable().editCellAt(0, 1)) {
			getUITablePane().getTable().getSelectionModel()
					.setSelectionInterval(0, 0);
			getUITablePane().getTable().getColumnModel().getSelectionModel()
					.setSelectionInterval(1, 1);

			TableCellEditor ce = getUITablePane().getTable().getCellEditor();
			if (ce != null) {
				java.awt.Component cmp = ce.getTableCellEditorComponent(
						getUITablePane().getTable(), ce.getCellEditorValue(),
						true, 0, 0);
				// Focus and select-all go to the actual text input: to the field itself for a text
				// field, or to the inner text field of a reference pane.
				if (cmp instanceof JTextField) {
					((JTextField) cmp).requestFocus();
					((JTextField) cmp).selectAll();
				} else if (cmp instanceof nc.ui.pub.beans.UIRefPane) {
					((nc.ui.pub.beans.UIRefPane) cmp).getUITextField()
							.requestFocus();
					((nc.ui.pub.beans.UIRefPane) cmp).getUITextField()
							.selectAll();
				}
			}
		}
		// Returns true whether or not editing could start.
		return true;
	}

	public boolean stopEditing() {
		// Stopping the editor commits its value through the model's setValueAt into the row. The
		// result of stopCellEditing is not checked, so this method yields true even when the
		// editor does not stop.
		TableCellEditor ce = getUITablePane().getTable().getCellEditor();
		if (ce != null) {
			ce.stopCellEditing();
		}
		return true;
	}
}
