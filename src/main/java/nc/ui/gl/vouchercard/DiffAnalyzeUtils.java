/*
 * Converts voucher detail rows to and from difference-analysis row objects, and supplies the
 * column layout for the difference-analysis table. Currency data is loaded once by getcurrTypes
 * into a static array and two static maps, code to key and key to code. The map getters and both
 * converters read these maps, and getAmount looks up a currency's decimal digits to reformat
 * amounts. convertToDiff builds one display row from a voucher detail, convertToResultDiff turns
 * edited display rows into result objects, and convertToShowDIff rebuilds display rows from stored
 * results. The column arrays are parallel, each with 15 entries in the same column order.
 */
package nc.ui.gl.vouchercard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.jdbc.framework.processor.ColumnProcessor;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.gl.diffanaly.DiffAnalyzeAdapterVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.lang.UFDouble;

import org.springframework.beans.BeanUtils;

public class DiffAnalyzeUtils {
	/**
	 * Same text as the reference node name that DiffGather gives its item picker.
	 */
	public final static String REF_DIFFANALYZE = "差异分析项"; //差异分析项参照
	/**
	 * Direction labels that convertToDiff writes into a row's direct field.
	 */
	public final static String CREDIT_DIRECT = "贷";
	public final static String DEBIT_DIRECT = "借";
	public final static String FIRST = "1";
	public final static String MIDDLE = "2";
	public final static String LAST = "3";
	private static CurrtypeVO[] currTypes = null;
	/**
	 * Maps currency code to currency primary key, and currtypeMap below holds the reverse; both
	 * stay empty until getcurrTypes has loaded the currency list.
	 */
	private static HashMap<String, String> currencyMap = new HashMap<String, String>();
	private static HashMap<String, String> currtypeMap = new HashMap<String, String>();

	public static HashMap<String, String> getCurrencyMap() {
		// Loads the currency data on first use, while the map is still empty, and returns the
		// shared static map itself.
		if (currencyMap.isEmpty()) {
			DiffAnalyzeUtils.getcurrTypes();
		}
		return currencyMap;
	}

	public static HashMap<String, String> getCurrtypeMap() {
		if (currtypeMap.isEmpty()) {
			DiffAnalyzeUtils.getcurrTypes();
		}
		return currtypeMap;
	}

	/**
	 * 获得差异分析参照所列表的单据对应的MoudleCode List
	 * 
	 * @return
	 */
	public static List<String> getMoudleCode() {
		List<String> list = new ArrayList<String>();
		list.add("2002150502");
		list.add("10140106");
		list.add("2008030102");
		list.add("20021030");
		list.add("20021005");
		list.add("2002150515");
		return list;
	}

	/**
	 * <p>
	 * 重新格式化UFDouble值
	 */
	public static UFDouble getAmount(UFDouble value, String pk_glorgbook, String pk_currtype) {
		// A null amount passes through unchanged as null.
		if (value == null) {
			return null;
		}
		String pk = null;
		// With no currency given, the main currency of the book's ledger is read through the join
		// of bd_glorgbook to bd_glbook; a failed query is only logged.
		if (pk_currtype == null) {
			try {
				String sql = "select bd_glbook.pk_main_currtype from bd_glbook join bd_glorgbook on bd_glorgbook.pk_glbook=bd_glbook.pk_glbook where bd_glorgbook.pk_glorgbook=?";
				SQLParameter param = new SQLParameter();
				param.addParam(pk_glorgbook);
				pk = (String) ((IUAPQueryBS) NCLocator.getInstance().lookup(IUAPQueryBS.class)).executeQuery(sql,
						param, new ColumnProcessor());
			} catch (Exception e) {
				Logger.error(e.getMessage(), e);
			}
		} else {
			pk = pk_currtype;
		}
		// The currency's currdigit sets the decimal places, e.g. a currency with 2 digits formats
		// the value to two decimals.
		UFDouble dblnewValue = GlNumberFormat.formatUFDouble(value, VoucherDataCenter.getCurrtypeByPk_orgbook(
				pk_glorgbook, pk).getCurrdigit().intValue());
		return dblnewValue;
	}

	public static DiffAnalyzeAdapterVO convertToDiff(DetailVO detail) {
		DiffAnalyzeAdapterVO vo = new DiffAnalyzeAdapterVO();
		vo.setDetailno(detail.getDetailindex());
		vo.setPk_corp(detail.getPk_corp());
		vo.setPk_accountbook(detail.getPk_glorgbook());// 设置会计账簿
		vo.setPk_detail(detail.getPk_detail());// 设置主键
		vo.setPk_accasoa(detail.getPk_accsubj());

		String accsubjname = detail.getAccsubjname();
		// The account name is looked up in the subject cache only when the detail has an account
		// key but no name of its own.
		if (detail.getPk_accsubj() != null && accsubjname == null) {
			AccsubjVO accsubjvo = AccsubjDataCache.getInstance().getAccsubjVOByPK(detail.getPk_accsubj());
			accsubjname = accsubjvo.getAccsubjParentVO().getSubjname();
		}
		vo.setAccasoaname(accsubjname);
		vo.setAssid(detail.getAssid());

		String value = ShowContentCenter.getShowAss(detail.getPk_glorgbook(), detail.getAss());
		vo.setAssname(value);
		vo.setCurrtype(detail.getPk_currtype());
		// The currency key is mapped to the currency code, which is stored as the row's currency
		// name.
		vo.setCurrtypename(getCurrtypeMap().get(detail.getPk_currtype()));

		// Credit is chosen only when local credit is non-zero and local debit is zero; e.g. credit
		// 100 and debit 0 gives 贷 with 100, while both zero gives 借 with 0.
		if (!UFDouble.ZERO_DBL.equals(detail.getLocalcreditamount())
				&& UFDouble.ZERO_DBL.equals(detail.getLocaldebitamount())) {
			vo.setDirect(CREDIT_DIRECT);
			vo.setAmount(detail.getLocalcreditamount());
		} else {
			vo.setDirect(DEBIT_DIRECT);
			vo.setAmount(detail.getLocaldebitamount());
		}
		return vo;
	}

	/**
	 * 差异分析调整界面返回 供分析结果界面和分析单据使用
	 * 
	 * @param vos
	 * @return
	 */
	public static DiffAnalyzeVO[] convertToResultDiff(DiffAnalyzeAdapterVO[] vos) {
		List<DiffAnalyzeVO> list = new ArrayList<DiffAnalyzeVO>();
		DiffAnalyzeVO result;
		for (DiffAnalyzeAdapterVO vo : vos) {
			// Only rows with a non-negative detail number become results, and the others are
			// dropped; a failed property copy is logged and the row is still added.
			if (vo.getDetailno() >= 0) {
				result = new DiffAnalyzeVO();
				try {
					BeanUtils.copyProperties(vo, result);
				} catch (Exception e) {
					Logger.error(e.getMessage());
				}
				list.add(result);
			}
		}
		return list.toArray(new DiffAnalyzeVO[0]);
	}

	/**
	 * 分析结果界面初始化时vo的获得vos条件 供界面使用
	 * 
	 * @param vos
	 * @return
	 */
	public static DiffAnalyzeAdapterVO[] convertToShowDIff(DiffAnalyzeVO[] vos) {
		List<DiffAnalyzeAdapterVO> list = new ArrayList<DiffAnalyzeAdapterVO>();

		DiffAnalyzeAdapterVO result = null;
		// Every rebuilt row takes the login company's key, replacing whatever was copied from the
		// stored result.
		String pk_corp = ClientEnvironment.getInstance().getCorporation().getPk_corp();
		for (DiffAnalyzeVO vo : vos) {
			result = new DiffAnalyzeAdapterVO();
			try {
				BeanUtils.copyProperties(vo, result);
			} catch (Exception e) {
				Logger.error(e.getMessage());
			}
			// After the first load this returns the cached array without a query, so calling it
			// per row costs one query at most.
			DiffAnalyzeUtils.getcurrTypes();
			result.setCurrtypename(currtypeMap.get(vo.getCurrtype()));
			AccsubjVO accountvo = AccsubjDataCache.getInstance()
					.getAccsubjVOByPK(vo.getPk_accountbook(), vo.getPk_accasoa());
			// Shown as code, one backslash, then name, e.g. code 1001 and name Cash give
			// 1001\Cash.
			result.setAccasoaname(accountvo.getSubjcode() + "\\" + accountvo.getSubjname());
			result.setPk_corp(pk_corp);
			list.add(result);
		}
		return list.toArray(new DiffAnalyzeAdapterVO[0]);
	}

	public static CurrtypeVO[] getcurrTypes() {
		// The currency list is queried once, keeping rows whose dr is null or 0, and both maps are
		// filled from it; later calls neither query nor refill.
		if (currTypes == null) {
			try {
				String sql = "select * from bd_currtype where isnull(dr,0)=0";
				List<String> currTypelist = (List<String>) ((IUAPQueryBS) NCLocator.getInstance().lookup(
						IUAPQueryBS.class)).executeQuery(sql, new BeanListProcessor(CurrtypeVO.class));
				if (currTypelist != null) {
					currTypes = currTypelist.toArray(new CurrtypeVO[0]);
				}
			} catch (Exception e) {
				Logger.error(e.getMessage(), e);
			}
			for (CurrtypeVO vo : currTypes) {
				currencyMap.put(vo.getCurrtypecode(), vo.getPrimaryKey());
				currtypeMap.put(vo.getPrimaryKey(), vo.getCurrtypecode());
			}
		}
		return currTypes;
	}

	/**
	 * 获得差异分析界面表头栏目名称
	 * 
	 * @return
	 */
	public static String[] getcolnames() {
		String[] colnames = { "分录号", "业务单元", "会计科目", "科目名称", "辅助核算", "辅助核算名称", "币种", "币种名称", "方向", "差异分析项目",
				"附表表项", "原币", "本币", "本币金额", "差异分析主键" };
		return colnames;
	}

	/**
	 * 获得差异分析界面供getkeys()方法获取差异分析界面表参照元素项
	 * 
	 * @return
	 */
	public static String[] getshow_keys() {
		// A subset of getkeys: the six columns marked visible in getshowable, plus pk_diff.
		String[] show_keys = { "detailno", "accasoaname", "currtypename", "direct", "mainitem", "amount", "pk_diff" };
		return show_keys;
	}

	/**
	 * 获得差异分析界面Bill模板中的栏目字段
	 * 
	 * @return
	 */
	public static String[] getkeys() {
		// Field keys in the same order as getcolnames; index i in getkeys, geteditable,
		// getshowable and getdataTypes always describes the same column.
		String[] keys = { "detailno", "pk_corp", "pk_accasoa", "accasoaname", "assid", "assname", "currtype",
				"currtypename", "direct", "mainitem", "subItem", "occAmount", "localAmount", "amount", "pk_diff" };
		return keys;
	}

	/**
	 * 获得差异分析界面可编辑列信息
	 * 
	 * @return
	 */
	public static boolean[] geteditable() {
		// One flag per getkeys column, e.g. index 0 (detailno) and 9 (mainitem) are editable,
		// index 2 (pk_accasoa) is not.
		boolean[] editable = { true, true, false, false, false, false, false, false, false, true, true, true, true,
				true, true };
		return editable;
	}

	/**
	 * 获得差异分析界面列是否可显示信息
	 * 
	 * @return
	 */
	public static boolean[] getshowable() {
		// The visible columns are detailno, accasoaname, currtypename, direct, mainitem and
		// amount.
		boolean[] showable = { true, false, false, true, false, false, false, true, true, true, false, false, false,
				true, false };
		return showable;
	}

	/**
	 * 获得差异分析界面各列数据类型信息
	 * 
	 * @return
	 */
	public static int[] getdataTypes() {
		// One type code per getkeys column, in the same order.
		int[] dataTypes = { 1, 0, 0, 0, 0, 0, 0, 6, 0, 5, 5, 0, 0, 0, 0 };
		return dataTypes;
	}
}
