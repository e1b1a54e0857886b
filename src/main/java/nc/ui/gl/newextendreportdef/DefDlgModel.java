/*
 * Holds the state of a wizard that defines a plane book: the current step, the PlanebookVO being
 * edited and a lazily loaded list of base-data items. Registered listeners hear of changes as
 * "refresh", "ItemChanged" and "StepChanged" property events. setData must come first, since the
 * item, validation and save methods read getData() without a null check. setItems rebuilds the row
 * (type 1) or column (type 2) items of that object, and validate gathers every problem into one
 * ValidationException. save then inserts or updates the definition remotely, depending on whether
 * it already has a key.
 */
package nc.ui.gl.newextendreportdef;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import nc.ui.ml.NCLangRes;
import nc.vo.gl.extendreport.ExtendreportItemVO;
import nc.vo.gl.extendreport.ExtendreportPropVO;
import nc.vo.gl.extendreport.GlExtendVOTools;
import nc.vo.gl.extendreport.PlanebookVO;
import nc.vo.gl.extendreport.PlanebookitemVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.ValidationException;

/**
 * 平面账簿定义向导的数据模型。
 */
public class DefDlgModel {
	/**
	 * Source of every event this model fires; listeners join through addPropertyChangeListener.
	 */
	private PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(
			this);

	/**
	 * Changed only through setStep, which announces the change before storing it.
	 */
	private int m_Step = 0; // 当前向导步数

	private PlanebookVO m_Data = null; // 数据对象

	private HashMap m_ValueCache = new HashMap(); // 基础数据选择缓存

	/**
	 * Filled once by getBDInfos and then reused on later calls.
	 */
	private ExtendreportItemVO[] m_BDInfos = null; // 基础数据集合

	public DefDlgModel() {
		super();
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		m_PropertyChangeSupport.addPropertyChangeListener(l);
	}

	/**
	 * Wraps each key in a new item tied to the current definition's pk_planebook with the given
	 * type; it returns null, not an empty array, when no keys are given, and setItems relies on
	 * that to clear a group.
	 */
	private PlanebookitemVO[] buildItems(String[] pk_items, int iType) {

		if (pk_items == null || pk_items.length == 0)
			return null;

		PlanebookitemVO[] items = new PlanebookitemVO[pk_items.length];

		for (int i = 0; i < pk_items.length; i++) {
			items[i] = new PlanebookitemVO();
			items[i].setPk_item(pk_items[i]);
			items[i].setPk_planebook(getData().getPk_planebook());
			items[i].setItemtype(new Integer(iType));
		}

		return items;
	}

	// 一维数据组合
	private PlanebookitemVO[] catItems(PlanebookitemVO[] vo1,
			PlanebookitemVO[] vo2) throws Exception {
		// Returns vo1 unchanged when either side is null or empty, so an empty first array stays
		// empty or null; otherwise VoWizard concatenates the two arrays, matching on attribute
		// index 2 of each.
		if (vo1 == null || vo1.length == 0)
			return vo1;

		if (vo2 == null || vo2.length == 0)
			return vo1;

		VoWizard aWizard = new VoWizard();
		aWizard.setMatchingIndex(new int[] { 2 }, new int[] { 2 });
		aWizard.setAppendIndex(new int[] { 2, 4, 1, 3, 10 });

		vo1 = (PlanebookitemVO[]) aWizard.concat((IVoAccess[]) vo1,
				(IVoAccess[]) vo2, false);

		return vo1;
	}

	// 刷新数据缓存
	private void clearValueCache() {
		if (getData().getItems() == null || getData().getItems().length == 0) {
			m_ValueCache.clear();
		}

		Iterator iterator = m_ValueCache.keySet().iterator();

		while (iterator.hasNext()) {
			Object key = iterator.next();
			boolean isExist = false;

			for (int i = 0; i < getData().getItems().length; i++)
				if (getData().getItems()[i].getPk_item()
						.equals(key.toString())) {
					isExist = true;
					break;
				}

			if (!isExist)
				iterator.remove();
		}
	}

	/**
	 * Treats null and empty as the same size 0 and compares keys position by position, so order
	 * matters: [A,B] against [B,A] is unequal, while null against an empty array is equal.
	 */
	private boolean compareItems(PlanebookitemVO[] vo1, PlanebookitemVO[] vo2) {
		int size1 = 0;
		int size2 = 0;

		if (vo1 != null && vo1.length > 0)
			size1 = vo1.length;
		if (vo2 != null && vo2.length > 0)
			size2 = vo2.length;

		if (size1 != size2)
			return false;

		for (int i = 0; i < size1; i++) {
			if (!vo1[i].getPk_item().equals(vo2[i].getPk_item())) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Loads all items for pk_corp on the first call only; later calls return the cached array
	 * whatever pk_corp is passed. The result lists every queried item, labelled by its base-data
	 * table alias, followed by one extra entry for each property whose name and caption are both
	 * longer than one character.
	 */
	public ExtendreportItemVO[] getBDInfos(String pk_corp)
			throws BusinessException {
		if (m_BDInfos == null) {
			ExtendreportItemVO m_items[] = GLPubProxy.getRemoteExtendRpt()
					.queryAllItem(pk_corp);

			Vector vItem = new Vector();

			// 存放基本信息
			for (int i = 0; i < m_items.length; i++) {
				// 设置名称
				if (m_items[i].getBdtablealias() != null
						&& m_items[i].getBdtablealias().equals("bd_accsubj")) {
					// 科目
					m_items[i]
							.setType(NCLangRes.getInstance().getStrByID(
									"20021386001", "UPP20021386001-000040")/*
																			 * @res
																			 * "科目"
																			 */);
				} else if (m_items[i].getBdtablealias() != null
						&& m_items[i].getBdtablealias().equals("bd_glorgbook")) {
					m_items[i].setType(NCLangRes4VoTransl.getNCLangRes()
							.getStrByID("2002gl55", "UPP2002gl55-000394")/*
																			 * @res
																			 * "核算账簿"
																			 */);
				} else {
					// Any other alias, or a null one, gets the generic base-data label.
					m_items[i].setType(NCLangRes.getInstance().getStrByID(
							"20021386001", "UPP20021386001-000041")/*
																	 * @res "基础数据"
																	 */);
				}

				vItem.addElement(m_items[i]);
			}

			// 存放基本属性名称
			for (int i = 0; i < m_items.length; i++) {
				// Second pass over the same items, so all property entries come after every plain
				// item.
				ExtendreportPropVO props[] = m_items[i].props;
				if (props == null || props.length <= 0)
					continue;

				for (int j = 0; j < props.length; j++) {
					if (props[j].getPropname() == null
							|| props[j].getPropcaption() == null
							|| props[j].getPropname().length() <= 1
							|| props[j].getPropcaption().length() <= 1)
						continue;

					// The entry borrows the parent caption and the property's pk_bdinfo, and
					// carries its own clone of that one property as its only prop.
					ExtendreportItemVO tmpItem = new ExtendreportItemVO();
					tmpItem.setCaption(m_items[i].getCaption());
					tmpItem.setPk_bdinfo(props[j].getPk_bdinfo());
					tmpItem
							.setType(props[j].getPropcaption()
									+ NCLangRes.getInstance().getStrByID(
											"20021386001", "UPP20021386001-000042")/*
																					 * @res
																					 * "-属性"
																					 */);
					tmpItem.props = new ExtendreportPropVO[] { (ExtendreportPropVO) props[j]
							.clone() };

					vItem.addElement(tmpItem);
				}
			}

			m_BDInfos = new ExtendreportItemVO[vItem.size()];
			vItem.copyInto(m_BDInfos);
		}

		return m_BDInfos;
	}

	public PlanebookVO getData() {
		return m_Data;
	}

	/**
	 * Filters the current items by itemtype and returns null both when the definition has no items
	 * and when none match, never an empty array.
	 */
	private PlanebookitemVO[] getItems(int type) {
		Vector items = new Vector();
		PlanebookitemVO[] itemvos = getData().getItems();

		if (itemvos == null)
			return null;

		for (int i = 0; i < itemvos.length; i++) {
			if (itemvos[i].getItemtype().intValue() == type) {
				items.addElement(itemvos[i]);
			}
		}

		if (items.size() > 0) {
			itemvos = new PlanebookitemVO[items.size()];
			items.copyInto(itemvos);
			return itemvos;
		}

		return null;
	}

	public int getStep() {
		return m_Step;
	}

	/**
	 * A non-blank pk_planebook means the definition already exists and is updated; a null or blank
	 * one is inserted. Both paths send the VO as converted by GlExtendVOTools.
	 */
	public void save() throws Exception {
		if (getData().getPk_planebook() != null
				&& getData().getPk_planebook().trim().length() > 0) {
			// 更新
			GLPubProxy.getRemoteExtendRpt().update(
					GlExtendVOTools.convertPlaneVO(getData()));
		} else {
			// 增加
			GLPubProxy.getRemoteExtendRpt().insert(
					GlExtendVOTools.convertPlaneVO(getData()));
		}

	}

	public void setData(PlanebookVO newData) {
		m_Data = newData;
		// The old and new values differ, so this fires on every call, even when the same object is
		// set again.
		m_PropertyChangeSupport.firePropertyChange("refresh", false, true);
	}

	/**
	 * Replaces the row group (iType 1) or the column group (iType 2) with the given keys; any
	 * other iType changes nothing and fires no event. Example: with items [R1 row, C1 col, X type
	 * 3], calling with {R2} and 1 builds [R2], finds that it differs from [R1] and merges the two
	 * through catItems. It then stores the merged rows, then C1, then X, before firing
	 * ItemChanged.
	 */
	public void setItems(String[] pk_items, int iType) throws Exception {
		boolean isChanged = false;

		// 得到原数据
		PlanebookitemVO[] itemrows = getItems(1);
		PlanebookitemVO[] itemcols = getItems(2);
		PlanebookitemVO[] itemvos = buildItems(pk_items, iType);

		switch (iType) {
		case 1: // 行
			if (!compareItems(itemrows, itemvos)) {
				// New items go first, so an empty selection (null from buildItems) leaves itemrows
				// null and drops every row.
				itemrows = catItems(itemvos, itemrows);
				isChanged = true;
			}
			break;
		case 2: // 列
			if (!compareItems(itemcols, itemvos)) {
				itemcols = catItems(itemvos, itemcols);
				isChanged = true;
			}
			break;
		}

		// 重新构造数据
		if (isChanged) {
			// 生成合并数组
			PlanebookitemVO[] items = null;
			int size = 0;

			// 保留行列以外的项目
			PlanebookitemVO[] olditems = getData().getItems();
			Vector others = new Vector();
			for (int i = 0; olditems != null && i < olditems.length; i++) {
				int t = olditems[i].getItemtype().intValue();
				if (t != 1 && t != 2)
					others.addElement(olditems[i]);
			}
			size += others.size();

			if (itemrows != null)
				size += itemrows.length;

			if (itemcols != null)
				size += itemcols.length;

			// Layout: rows at the start, columns right after them, and the other items filling the
			// last others.size() slots.
			items = new PlanebookitemVO[size];

			int iRowsize = 0;

			if (itemrows != null)
				iRowsize = itemrows.length;

			for (int i = 0; i < iRowsize; i++) {
				items[i] = itemrows[i];
			}

			if (itemcols != null) {
				for (int i = iRowsize; i < iRowsize + itemcols.length; i++) {
					items[i] = itemcols[i - iRowsize];
				}
			}

			for (int i = 0; i < others.size(); i++) {
				items[size - others.size() + i] = (PlanebookitemVO) others
						.elementAt(i);
			}

			// The definition is given a newly built array; the previous array object is left as it
			// was.
			getData().setItems(items);

			m_PropertyChangeSupport.firePropertyChange("ItemChanged", false,
					true);
		}
	}

	public void setStep(int newStep) {
		if (m_Step != newStep) {
			// The event fires before m_Step is stored, so a listener calling getStep() during it
			// still sees the old step.
			m_PropertyChangeSupport.firePropertyChange("StepChanged", m_Step,
					newStep);
			m_Step = newStep;
		}
	}

	/**
	 * 校验定义数据，有错误时抛出 ValidationException。
	 * 
	 * @return boolean
	 */
	public boolean validate() throws Exception {
		// Each failed check appends its message plus two spaces, so all problems are reported
		// together in one ValidationException instead of stopping at the first.
		String strMsg = "";

		if (getData().getDefname() == null
				|| getData().getDefname().trim().length() == 0)
			strMsg += (NCLangRes.getInstance().getStrByID("20021386001",
					"UPP20021386001-000043")/* @res "设置定义名称" */
					+ "  ");

		if (getData().getDefcode() == null
				|| getData().getDefcode().trim().length() == 0)
			strMsg += (NCLangRes.getInstance().getStrByID("20021386001",
					"UPP20021386001-000044")/* @res "设置定义编码" */
					+ "  ");

		PlanebookitemVO[] items = getData().getItems();

		if (items == null || items.length == 0)
			strMsg += (NCLangRes.getInstance().getStrByID("20021386001",
					"UPP20021386001-000045")/* @res "设置定义样式" */
					+ "  ");

		// With no items the loop below is skipped, so the missing-row and missing-column messages
		// are added as well.
		int rows = 0;
		int cols = 0;
		boolean haveAccsubj = false;

		// 检查参照项目是否有重复项
		Hashtable hshtb = new Hashtable();// 用哈希表存储

		for (int i = 0; items != null && i < items.length; i++) {
			// 检查参照项目是否有重复项
			if (hshtb.containsValue(items[i].getPk_item())) {
				// Keys are stored as their own values, so a key seen earlier is reported on each
				// repeat: [A,B,A] reports A once, [A,A,A] twice.
				strMsg += items[i].getPk_item()
						+ NCLangRes.getInstance().getStrByID("20021386001",
								"UPP20021386001-000185")
				// "检测到参照内容出现重复！"
				+ "  ";
			}
			hshtb.put(items[i].getPk_item(), items[i].getPk_item());// 保存哈希表记录

			if (items[i].getItemtype().intValue() == 1)
				rows++;
			else if (items[i].getItemtype().intValue() == 2)
				cols++;
			else {
				// 只有取下级科目时才能去匹配标志
				if (!items[i].getPk_item().equals(
						NCLangRes.getInstance().getStrByID("20021386001",
								"UPP20021386001-000046")))/* 
															 * @res
															 * "取下级科目"
															 */{
					// An item that is neither row nor column is accepted only when its key equals
					// the localized subordinate-subject marker string.
					strMsg += items[i].getPk_item()
							+ NCLangRes.getInstance().getStrByID("20021386001",
									"UPP20021386001-000045")/*
															 * @res "设置定义样式"
															 */
							+ "  ";
				} else {
					// For the marker item, values that are null or hold more than one entry add
					// the condition message; zero or one entry passes.
					if (items[i].getValues() == null)
						strMsg += (NCLangRes.getInstance().getStrByID(
								"20021386001", "UPP20021386001-000047")/*
																		 * @res
																		 * "设置取下级科目的条件"
																		 */
								+ "  ");
					else if (items[i].getValues().length > 1)
						strMsg += (NCLangRes.getInstance().getStrByID(
								"20021386001", "UPP20021386001-000047")
								+ "  ");
				}
			}

		}

		// Each group must hold one or two items; three row items, for example, add the
		// too-many-rows message.
		if (rows == 0)
			strMsg += (NCLangRes.getInstance().getStrByID("20021386001",
					"UPP20021386001-000048")/* @res "缺少行项目" */
					+ "  ");
		if (cols == 0)
			strMsg += (NCLangRes.getInstance().getStrByID("20021386001",
					"UPP20021386001-000049")/* @res "缺少列项目" */
					+ "  ");

		if (rows > 2)
			strMsg += (NCLangRes.getInstance().getStrByID("20021386001",
					"UPP20021386001-000050")/* @res "行项目太多" */
					+ "  ");

		if (cols > 2)
			strMsg += (NCLangRes.getInstance().getStrByID("20021386001",
					"UPP20021386001-000051")/* @res "列项目太多" */
					+ "  ");

		String code = getData().getDefcode();
		String name = getData().getDefname();
		String strReportPK = getData().getPk_planebook();
		String pk_glorgbook = getData().getPk_glorgbook();

		// Runs even when earlier checks failed, passing the current pk_planebook and pk_glorgbook
		// with the code and name, so a duplicate is reported in the same message.
		if (GLPubProxy.getRemoteExtendRpt().isCodeNameRepeat(code, name,
				strReportPK, pk_glorgbook))
			strMsg += (NCLangRes.getInstance().getStrByID("20021386001",
					"UPP20021386001-000052")/* @res "编码名称重复" */
					+ "  ");

		if (!strMsg.equals("")) {
			throw new ValidationException(strMsg);
		}
		// Reached only when no message was collected; a failed check never returns false but
		// throws.
		return true;
	}
}
