/*
 * Supplies a Swing table of voucher index records held by an IListModel, with one column set built
 * once and chosen by whether PXJZCheckUtils.isPxjz() is true. Cell values are derived per column
 * key rather than per position: some are read raw from the VoucherIndexVO, others are turned into
 * names through cache and accessor lookups. Sorting reorders the records inside the list model
 * itself, either through a stable sort applied in place with each record moved at most once, or
 * through a bubble sort over displayed values. The indexes array maps view rows to records and is
 * reset to the identity before each sort.
 */
package nc.ui.gl.voucherlist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.DbUICache;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.vo.bd.access.AccessorManager;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.gl.voucher.VouchermodeVO;
import nc.vo.gl.voucherlist.VoucherIndexVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;
import nc.vo.sm.UserVO;

public class ListTableModel extends AbstractTableModel {
	/**
	 * Column definitions cached by getColumns on first use; the isPxjz choice is fixed from then
	 * on for this model.
	 */
	private VouchermodeVO tablemode = null;
	/**
	 * Source of the rows; while it is unset, the table reports zero rows.
	 */
	private IListModel listmodel;
	/**
	 * View-row to record mapping, built lazily by getIndexes and reset to the identity by
	 * resetAll.
	 */
	int[] indexes = null;

	public ListTableModel() {
		super();
	}

	/**
	 * Orders nulls before any value; for the four numeric types, value2 must be the same type as
	 * value1 or the cast throws ClassCastException, and any other type is compared by its toString
	 * text.
	 */
	public static int compare(Object value1, Object value2) {
		int r = 0;
		if (value1 == null && value2 == null) {
			r = 0;
		} else if (value1 == null) {
			r = -1;
		} else if (value2 == null) {
			r = 1;
		} else if (value1 instanceof Double) {
			r = ((Double) (value1)).compareTo((Double) value2);
		} else if (value1 instanceof UFDouble) {
			r = ((UFDouble) (value1)).compareTo((UFDouble) value2);
		} else if (value1 instanceof Integer) {
			r = ((Integer) (value1)).compareTo((Integer) value2);
		} else if (value1 instanceof Long) {
			r = ((Long) (value1)).compareTo((Long) value2);
		} else {
			r = value1.toString().compareTo(value2.toString());
		}
		// Keeps the result in -1..1 so multiplying it by -1 for a descending sort cannot overflow.
		return r < 0 ? -1 : r > 0 ? 1 : 0;

	}

	@Override
	public int getColumnCount() {
		// 15 columns when isPxjz is true and 13 otherwise, as assembled in getColumns.
		return getColumns().length;
	}

	/**
	 * 根据列索引获取对应的列键值。<br>
	 * 
	 * @return int
	 * @param int col 列索引
	 */
	public int getColumnKey(int col) {
		// getValueAt and sort switch on this key, not on the position, so a column's content
		// follows its key wherever it sits.
		return getColumns()[col].getColumnkey().intValue();
	}

	/**
	 * get Column name for given column index.<br>
	 * 
	 * 根据指定列对应的列名。<br>
	 * 
	 * @return String
	 * @param int col 列索引
	 * 
	 */
	@Override
	public String getColumnName(int col) {
		return getColumns()[col].getColumnname();
	}

	/**
	 * 返回列表的列定义
	 * 
	 * @return ColumnmodeVO[]
	 */
	protected ColumnmodeVO[] getColumns() {
		// Built once: later calls return the same array without checking isPxjz again.
		if (tablemode == null) {
			tablemode = new VouchermodeVO();

			ColumnmodeVO[] m_columnmode = null;

			boolean isPxjz = PXJZCheckUtils.isPxjz();

			ColumnmodeVO vo1 = new ColumnmodeVO();
			vo1.setColumnname(NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000159"));
			vo1.setColumneditable(new UFBoolean(false));
			vo1.setColumnindex(new Integer(1));
			vo1.setColumnkey(new Integer(55));
			vo1.setColumnwidth(new Integer(40));
			vo1.setAlignment(new Integer(1));
			vo1.setColumnvisiable(new UFBoolean(true));
			vo1.setIslinewrap(new UFBoolean(false));

			ColumnmodeVO vo2 = new ColumnmodeVO();
			vo2.setColumnname(NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000169"));
			vo2.setColumneditable(new UFBoolean(true));
			vo2.setColumnindex(new Integer(2));
			vo2.setColumnkey(new Integer(17));
			vo2.setColumnwidth(new Integer(150));
			vo2.setAlignment(new Integer(1));
			vo2.setColumnvisiable(new UFBoolean(true));
			vo2.setIslinewrap(new UFBoolean(true));

			ColumnmodeVO vo16 = new ColumnmodeVO();
			vo16.setColumnname(NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000512"));
			vo16.setColumneditable(new UFBoolean(true));
			vo16.setColumnindex(new Integer(3));
			vo16.setColumnkey(new Integer(38));
			vo16.setColumnwidth(new Integer(30));
			vo16.setAlignment(new Integer(1));
			vo16.setColumnvisiable(new UFBoolean(true));
			vo16.setIslinewrap(new UFBoolean(true));

			ColumnmodeVO vo3 = new ColumnmodeVO();
			vo3.setColumnname(NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000170"));
			vo3.setColumneditable(new UFBoolean(true));
			vo3.setColumnindex(new Integer(4));
			vo3.setColumnkey(new Integer(16));
			vo3.setColumnwidth(new Integer(250));
			vo3.setAlignment(new Integer(1));
			vo3.setColumnvisiable(new UFBoolean(true));
			vo3.setIslinewrap(new UFBoolean(true));

			ColumnmodeVO vo4 = new ColumnmodeVO();
			vo4.setColumnname(NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000171"));
			vo4.setColumneditable(new UFBoolean(true));
			vo4.setColumnindex(new Integer(5));
			vo4.setColumnkey(new Integer(35));
			vo4.setColumnwidth(new Integer(60));
			vo4.setAlignment(new Integer(1));
			vo4.setColumnvisiable(new UFBoolean(true));
			vo4.setIslinewrap(new UFBoolean(true));

			ColumnmodeVO vo5 = new ColumnmodeVO();
			// With isPxjz, the name gets the 000245 text as a prefix; vo6 below follows the same
			// rule.
			if (isPxjz) {
				vo5
						.setColumnname(NCLangRes.getInstance().getStrByID(
								"20021005", "UPP20021005-000245")
								+ NCLangRes.getInstance().getStrByID(
										"20021005", "UPP20021005-000251"));
			} else {
				vo5
						.setColumnname(NCLangRes.getInstance().getStrByID(
								"20021005", "UPP20021005-000251"));
			}
			vo5.setColumneditable(new UFBoolean(true));
			vo5.setColumnindex(new Integer(6));
			vo5.setColumnkey(new Integer(33));
			vo5.setColumnwidth(new Integer(30));
			vo5.setAlignment(new Integer(1));
			vo5.setColumnvisiable(new UFBoolean(true));
			vo5.setIslinewrap(new UFBoolean(false));

			ColumnmodeVO vo6 = new ColumnmodeVO();
			if (isPxjz) {
				vo6
						.setColumnname(NCLangRes.getInstance().getStrByID(
								"20021005", "UPP20021005-000245")
								+ NCLangRes.getInstance().getStrByID(
										"20021005", "UPP20021005-000252"));
			} else {
				vo6
						.setColumnname(NCLangRes.getInstance().getStrByID(
								"20021005", "UPP20021005-000252"));
			}
			vo6.setColumneditable(new UFBoolean(true));
			vo6.setColumnindex(new Integer(7));
			vo6.setColumnkey(new Integer(34));
			vo6.setColumnwidth(new Integer(30));
			vo6.setAlignment(new Integer(3));
			vo6.setColumnvisiable(new UFBoolean(true));
			vo6.setIslinewrap(new UFBoolean(false));

			ColumnmodeVO vo7 = new ColumnmodeVO();
			vo7.setColumnname(NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000241"));
			vo7.setColumneditable(new UFBoolean(true));
			vo7.setColumnindex(new Integer(8));
			vo7.setColumnkey(new Integer(203));
			vo7.setColumnwidth(new Integer(30));
			vo7.setAlignment(new Integer(3));
			vo7.setColumnvisiable(new UFBoolean(true));
			vo7.setIslinewrap(new UFBoolean(false));

			ColumnmodeVO vo8 = new ColumnmodeVO();
			vo8.setColumnname(NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000507"));
			vo8.setColumneditable(new UFBoolean(true));
			vo8.setColumnindex(new Integer(9));
			vo8.setColumnkey(new Integer(205));
			vo8.setColumnwidth(new Integer(30));
			vo8.setAlignment(new Integer(3));
			vo8.setColumnvisiable(new UFBoolean(true));
			vo8.setIslinewrap(new UFBoolean(false));

			ColumnmodeVO vo9 = new ColumnmodeVO();
			vo9.setColumnname(NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000021"));
			vo9.setColumneditable(new UFBoolean(true));
			vo9.setColumnindex(new Integer(10));
			vo9.setColumnkey(new Integer(204));
			vo9.setColumnwidth(new Integer(30));
			vo9.setAlignment(new Integer(3));
			vo9.setColumnvisiable(new UFBoolean(true));
			vo9.setIslinewrap(new UFBoolean(false));

			ColumnmodeVO vo10 = new ColumnmodeVO();
			vo10.setColumnname(NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000022"));
			vo10.setColumneditable(new UFBoolean(true));
			vo10.setColumnindex(new Integer(11));
			vo10.setColumnkey(new Integer(206));
			vo10.setColumnwidth(new Integer(30));
			vo10.setAlignment(new Integer(3));
			vo10.setColumnvisiable(new UFBoolean(true));
			vo10.setIslinewrap(new UFBoolean(false));

			ColumnmodeVO vo11 = new ColumnmodeVO();
			vo11.setColumnname(NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000399"));
			vo11.setColumneditable(new UFBoolean(true));
			vo11.setColumnindex(new Integer(12));
			vo11.setColumnkey(new Integer(37));
			vo11.setColumnwidth(new Integer(60));
			vo11.setAlignment(new Integer(3));
			vo11.setColumnvisiable(new UFBoolean(true));
			vo11.setIslinewrap(new UFBoolean(false));

			ColumnmodeVO vo12 = new ColumnmodeVO();
			vo12.setColumnname(NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000508"));
			vo12.setColumneditable(new UFBoolean(true));
			vo12.setColumnindex(new Integer(137));
			vo12.setColumnkey(new Integer(28));
			vo12.setColumnwidth(new Integer(30));
			vo12.setAlignment(new Integer(3));
			vo12.setColumnvisiable(new UFBoolean(true));
			vo12.setIslinewrap(new UFBoolean(false));

			ColumnmodeVO vo13 = new ColumnmodeVO();
			vo13.setColumnname("科目类型");
			vo13.setColumneditable(UFBoolean.FALSE);
			vo13.setColumnindex(new Integer(13));
			vo13.setColumnkey(new Integer(5555));
			vo13.setColumnwidth(0);
			vo13.setAlignment(0);
			vo13.setColumnvisiable(UFBoolean.FALSE);
			vo13.setIslinewrap(UFBoolean.TRUE);

			ColumnmodeVO vo14 = new ColumnmodeVO();
			vo14.setColumnname(NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000008")
					+ NCLangRes.getInstance().getStrByID("20021005",
							"UPP20021005-000251"));
			vo14.setColumneditable(new UFBoolean(true));
			vo14.setColumnindex(new Integer(14));
			vo14.setColumnkey(new Integer(60));
			vo14.setColumnwidth(new Integer(30));
			vo14.setAlignment(new Integer(1));
			vo14.setColumnvisiable(new UFBoolean(true));
			vo14.setIslinewrap(new UFBoolean(false));

			ColumnmodeVO vo15 = new ColumnmodeVO();
			vo15.setColumnname(NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000008")
					+ NCLangRes.getInstance().getStrByID("20021005",
							"UPP20021005-000252"));
			vo15.setColumneditable(new UFBoolean(true));
			vo15.setColumnindex(new Integer(15));
			vo15.setColumnkey(new Integer(61));
			vo15.setColumnwidth(new Integer(30));
			vo15.setAlignment(new Integer(3));
			vo15.setColumnvisiable(new UFBoolean(true));
			vo15.setIslinewrap(new UFBoolean(false));

			// Array order, not the columnindex values, fixes each column's position, since
			// getColumnName and getColumnKey index this array directly; so vo16 shows last.
			if (isPxjz) {
				m_columnmode = new ColumnmodeVO[] { vo1, vo2, vo3, vo4, vo5,
						vo6, vo14, vo15, vo7, vo8, vo9, vo10, vo11, vo12, vo16 };
			} else {
				m_columnmode = new ColumnmodeVO[] { vo1, vo2, vo3, vo4, vo5,
						vo6, vo7, vo8, vo9, vo10, vo11, vo12, vo16 };
			}

			tablemode.setColumnsmode(m_columnmode);
		}
		return tablemode.getColumnsmode();

	}

	/**
	 * 获取记录与界面显示的映射
	 * 
	 * @return int[]
	 */
	public int[] getIndexes() {
		// 待改进，只判断是否为null的方式不够完善
		if (indexes == null) {
			resetAll();
		} else if (indexes.length < getRowCount()) {
			// 数据集超出索引集

			// 索引集重新生成,不立即刷新table
			int[] temp = new int[getRowCount()];

			// 复制原数据
			for (int i = 0; i < indexes.length; i++) {
				// Existing positions keep their current mapping.
				temp[i] = indexes[i];
			}

			// 复制新增的数据
			for (int i = indexes.length; i < getRowCount(); i++) {
				// Rows beyond the old length map to themselves; a shorter list leaves the array
				// unchanged.
				temp[i] = i;
			}

			indexes = temp;
		}
		return indexes;
	}

	protected IListModel getListmodel() {
		return listmodel;
	}

	/**
	 * 得到总的行数
	 */
	@Override
	public int getRowCount() {
		// No list model yet means an empty table rather than a NullPointerException.
		if (getListmodel() == null)
			return 0;

		return getListmodel().size();
	}

	/**
	 * 根据列索引,行索引，得到对应的单元数据。
	 * 
	 * @param int row 行索引
	 * @param int col 列索引
	 */
	@Override
	public Object getValueAt(int row, int col) {
		// The row is passed straight to the list model; the indexes mapping is not consulted here.
		VoucherIndexVO tempVO = getListmodel().getVoucherIndexVO(row);
		int intKey = getColumnKey(col);
		try {
			switch (intKey) {
			// Key 55 shows the book name looked up from the record's pk_glorgbook.
			case 55:
				// 账簿名称
				return BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
						tempVO.getPk_glorgbook()).getGlorgbookname();
			// Key 202 shows the unit name of the corp that owns the record's book.
			case 202:
				return VoucherDataCenter.getCorpByPk_orgbook(
						tempVO.getPk_glorgbook()).getUnitname();
			// The discard flag wins over error text; otherwise errmessage is shown, then
			// errmessageh, then an empty string.
			case 37:
				if ((tempVO.getDiscardflag()).booleanValue())
					return NCLangRes.getInstance().getStrByID(
							"20021005", "UPP20021005-000014");

				if (tempVO.getVoucherVO().getErrmessage() != null)
					return tempVO.getVoucherVO().getErrmessage();

				if (tempVO.getVoucherVO().getErrmessageh() != null)
					return tempVO.getVoucherVO().getErrmessageh();

				return "";

			case 16:
				// 凭证类别名称加凭证号
				String tmp_typename = DbUICache.getInstance()
						.getVTNameBypk(tempVO.getPk_vouchertype());
				// When the cache has no name for the voucher type, the name is read through the
				// accessor for the record's book.
				if (tmp_typename == null) {
					tmp_typename = AccessorManager.getAccessor(
							"00010000000000000035",
							"2",
							tempVO.getPk_glorgbook()).getDocByPk(
							tempVO.getPk_vouchertype()).getName();
				}

				// Type name "X" with number 12 gives "X  12", with two spaces between them.
				return tmp_typename + "  " + tempVO.getNo();
			// For keys 20 to 23, the stored value is a user pk; an absent pk or unknown user
			// yields an empty string.
			case 20:
			case 21:
			case 22:
			case 23:
				// 值为用户主键，转换为用户名
				String userName = "";
				String userPk = (String) tempVO.getValue(intKey);
				if (userPk != null) {
					UserVO tempUser = VoucherDataCenter.getUserVOByPk_orgbook(
							tempVO.getPk_glorgbook(), userPk);
					if (tempUser != null)
						userName = tempUser.getUserName();
				}

				return userName;
			case 28: {
				String tmp_systemname = VoucherDataCenter.getInstance()
						.getDapsystemName(tempVO.getSysid());
				// A null system name is shown as the fixed "Unknow System" text.
				return tmp_systemname == null ? "Unknow System" : tmp_systemname;
			}

			case 33:
			case 34:
			case 60:
			case 61:
				// The value must be a UFDouble; the list model formats it using the key and row.
				return getListmodel().formatUFDoubleForUI(
						(UFDouble) tempVO.getValue(intKey), intKey, row);
			// The stored preparer name is preferred; a user lookup runs only when it is null and a
			// pk exists, and null is returned when both are absent.
			case 203:
				String prepared = "";
				prepared = tempVO.getPrepared();
				if (prepared == null
						&& tempVO.getPk_prepared() != null) {
					UserVO tempUser = VoucherDataCenter.getUserVOByPk_orgbook(
							tempVO.getPk_glorgbook(), tempVO.getPk_prepared());
					if (tempUser != null)
						prepared = tempUser.getUserName();
				}

				return prepared;
			// Same rule as key 203, applied to the manager name and pk.
			case 206:
				String manager = "";
				manager = tempVO.getManager();
				if (manager == null
						&& tempVO.getPk_manager() != null) {
					UserVO tempUser = VoucherDataCenter.getUserVOByPk_orgbook(
							tempVO.getPk_glorgbook(), tempVO.getPk_manager());
					if (tempUser != null)
						manager = tempUser.getUserName();
				}

				return manager;

			// Same rule as key 203, applied to the casher name and pk.
			case 205:
				String casher = "";
				casher = tempVO.getCasher();
				if (casher == null
						&& tempVO.getPk_casher() != null) {
					UserVO tempUser = VoucherDataCenter.getUserVOByPk_orgbook(
							tempVO.getPk_glorgbook(), tempVO.getPk_casher());
					if (tempUser != null)
						casher = tempUser.getUserName();
				}

				return casher;
			// Same rule as key 203, applied to the checked name and pk.
			case 204:
				String check = "";
				check = tempVO.getChecked();
				if (check == null
						&& tempVO.getPk_checked() != null) {
					UserVO tempUser = VoucherDataCenter.getUserVOByPk_orgbook(
							tempVO.getPk_glorgbook(), tempVO.getPk_checked());
					if (tempUser != null)
						check = tempUser.getUserName();
				}

				return check;
			default:
				// Other keys are shown as the record's raw value.
				return tempVO.getValue(intKey);
			}
		} catch (Exception e) {
			// Any failed lookup blanks only this cell instead of breaking the whole table paint.
			e.printStackTrace();
			return "";
		}
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		// Every cell is read-only regardless of the columneditable flags set in getColumns.
		return false;
	}

	public void resetAll() {
		// Identity mapping sized to the current row count: row i shows record i.
		indexes = new int[getRowCount()];
		for (int i = 0; i < indexes.length; i++) {
			indexes[i] = i;
		}
	}

	public void setListmodel(IListModel newListmodel) {
		// indexes is left as is; getIndexes extends it if the new model has more rows.
		listmodel = newListmodel;
	}

	/**
	 * 按指定列号排序。 排序前，先执行恢复排序操作(resetAll)
	 * 
	 * @param columnIndex
	 *            指定的列号
	 * @param issortascending
	 *            是否为升序
	 */
	public void sort(int columnIndex, boolean issortascending) {
		try {

			// The least-move sort reorders the list model itself, so the view mapping must be the
			// identity for row i to show the record now at position i.
			resetAll();
			int intKey = getColumnKey(columnIndex);
			int rowcount = getRowCount();
			switch (intKey) {
			// Collections.sort is stable, so the second pass by key 201 decides the order and rows
			// equal on 201 stay ordered by key 16.
			case 16:
				// 先按本列排序，再按键 201 排序
				sortColumnLeastMove(intKey, issortascending);
				sortColumnLeastMove(201, issortascending);
				break;

			default:
				sortColumnLeastMove(intKey, issortascending);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure surfaces as a GlBusinessException carrying the original message.
			throw new GlBusinessException(e.getMessage());
		}
	}

	/**
	 * Bubble sort on displayed values from getValueAt using a view column index, unlike sort,
	 * which uses raw values by key; it makes about n²/2 getValueAt calls, each of which may do a
	 * lookup.
	 */
	public void sortColumn(int columnIndex, boolean issortascending) {
		// 冒泡排序
		int rowcount = getRowCount();
		if (issortascending) {
			for (int i = 0; i < rowcount; i++) {
				for (int j = rowcount - 1; j > i; j--) {
					// Each pass walks from the end toward i and carries the smallest (or,
					// descending, largest) remaining value down to position i.
					if (compare(getValueAt(j - 1, columnIndex),
							getValueAt(j, columnIndex)) > 0) {
						// Adjacent swap only on strict inequality, so equal values keep their
						// relative order.
						swap(j - 1, j);
					}
				}
			}
		} else {
			for (int i = 0; i < rowcount; i++) {
				for (int j = rowcount - 1; j > i; j--) {
					if (compare(getValueAt(j - 1, columnIndex),
							getValueAt(j, columnIndex)) < 0) {
						swap(j - 1, j);
					}
				}
			}
		}
	}

	/**
	 * Swaps both the view mapping and the records in the list model, so view row and record stay
	 * paired.
	 */
	public final void swap(int rowIndex1, int rowIndex2) {
		// 界面交换
		int temp = getIndexes()[rowIndex1];
		getIndexes()[rowIndex1] = getIndexes()[rowIndex2];
		getIndexes()[rowIndex2] = temp;
		// 数据交换
		getListmodel().swap(rowIndex1, rowIndex2);
	}

	/**
	 * 排序用的数据：原行号与排序值
	 */
	private class SortObj {
		/**
		 * Position of the record before sorting, used to move it into its sorted slot.
		 */
		private int oldIndex;
		private Object sortValue;

		public SortObj(int oldIndex, Object sortValue) {
			super();
			this.oldIndex = oldIndex;
			this.sortValue = sortValue;
		}

		public int getOldIndex() {
			return oldIndex;
		}

		public Object getSortValue() {
			return sortValue;
		}

		@Override
		public String toString() {
			// Renders as "oldIndex,sortValue", e.g. "3,null".
			return new StringBuilder().append(oldIndex).append(",").append(
					sortValue).toString();
		}
	}

	/**
	 * 排序，执行算法为取最少移动算法，每条记录最多移动一次。
	 * 
	 * @param colKey
	 *            int 参与排序的列键值
	 * @param issortascending
	 *            boolean
	 */
	private void sortColumnLeastMove(final int colKey,
			final boolean issortascending) throws GLBusinessException {
		try {
			// Pairs each current position with its raw value for colKey; the list model's records
			// are then rearranged in place to match the sorted order.
			List<SortObj> sortList = new ArrayList<SortObj>();
			VoucherIndexVO tempVO = null;
			for (int i = 0; i < getRowCount(); i++) {
				tempVO = getListmodel().getVoucherIndexVO(i);
				sortList.add(new SortObj(i, tempVO.getValue(colKey)));
			}
			// Stable sort: equal values keep their current relative order, which the two-pass sort
			// on key 16 depends on.
			Collections.sort(sortList, new Comparator<SortObj>() {
				@Override
				public int compare(SortObj o1, SortObj o2) {
					// Negating reverses the whole order, so nulls come last in a descending sort.
					return ListTableModel.compare(o1.getSortValue(), o2
							.getSortValue())
							* (issortascending ? 1 : -1);
				}
			});

			// Example [C, A, B] ascending gives old positions [1, 2, 0]: slot 0 saves C and takes
			// A, slot 1 takes B, slot 2 takes C back from the map.
			int j = 0;
			Map<Integer, VoucherIndexVO> tempMap = new HashMap<Integer, VoucherIndexVO>();
			for (SortObj so : sortList) {
				// A record already in its sorted slot is left untouched.
				if (so.getOldIndex() != j) {
					// 用临时map交换
					if (getListmodel().getVoucherIndexVO(j) != null)
						tempMap.put(j, getListmodel().getVoucherIndexVO(j));

					// A later slot has not been visited yet, so its record is still there and can
					// be moved directly.
					if (so.getOldIndex() > j) {
						getListmodel().setVoucherIndexVO(j,
								getListmodel().getVoucherIndexVO(
										so.getOldIndex()));
						// Clearing the old slot tells the later visit to that slot that nothing
						// there needs saving.
						getListmodel().setVoucherIndexVO(so.getOldIndex(), null);
					} else if (so.getOldIndex() < j) {
						// An earlier slot was overwritten when visited, so its original record is
						// taken back from the map.
						getListmodel().setVoucherIndexVO(j,
								tempMap.get(so.getOldIndex()));
						tempMap.remove(so.getOldIndex());
					}
				}
				j++;
			}
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			// Logged and rethrown as GLBusinessException with the cause kept.
			throw new GLBusinessException(e.getMessage(), e);
		}
		return;
	}

}
