/*
 * Resolves a voucher function code, a short string such as "SAVEVOUCHER", to the fully qualified
 * name of the class that handles it. getOperationClass first tests a fixed group of codes, then
 * the shared func_cache map, then a second fixed group. Only when all of these miss does it read
 * funcreg.xml from a res folder, whose path is built from this class's package under the working
 * directory. Each child element of the file's single function_key_word element is stored in
 * func_cache as element name to text, so later lookups of those codes hit the cache. The cache is
 * shared by every caller and persists between calls.
 */
package nc.ui.gl.voucher.reg;

import java.util.HashMap;

import nc.ui.ml.NCLangRes;
import nc.vo.gl.vouchertools.XML_VoucherTranslator;
import nc.vo.glpub.GlBusinessException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds no instance state. The public FUNCTION_ constants are the codes callers pass in, and the
 * OPERATION_CLASS_ strings are the class names handed back. The pairing between them exists only
 * in the branches of getOperationClass or in entries of funcreg.xml, so adding a built-in function
 * means adding both constants and a branch.
 */
public class VoucherFunctionRegister {
	
	/**
	 * Raw map from function code to class name, read back with a String cast. In this class it is
	 * filled only by the XML load in getOperationClass, and entries are never removed. A reload
	 * overwrites entries that have the same element name. It is consulted after the first branch
	 * group but before the second, so a file entry named like a second-group code takes precedence
	 * over the built-in mapping.
	 */
	public static HashMap func_cache = new HashMap();
	/**
	 * Not final, unlike the other codes, so its value can be reassigned. The comparison in the
	 * DIFFANALYSIS branch reads whatever value it holds at call time.
	 */
	public static String FUNCTION_DIFFANALYSIS = "DIFFANALYSIS";
	/** 增行 */
	public final static String FUNCTION_ADDDETAIL = "ADDDETAIL";
	/** 删除分录 */
	public final static String FUNCTION_DELETEDETAIL = "DELETEDETAIL";
	/** 复制分录 */
	public final static String FUNCTION_COPYDETAIL = "COPYDETAIL";

	/** 剪切分录 */
	public final static String FUNCTION_CUTDETAIL = "CUTDETAIL";

	/** 粘贴分录 */
	public final static String FUNCTION_PASTEDETAIL = "PASTEDETAIL";

	/** 下一张凭证 */
	public final static String FUNCTION_NEXT = "NEXT";
	/** 上一张凭证 */
	public final static String FUNCTION_FORWARD = "FORWARD";

	/** 补一条空的分录 */
	public final static String FUNCTION_ADDEMPTYDETAIL = "ADDEMPTYDETAIL";

	/** 现金流量 */
	public final static String FUNCTION_CASHFLOW = "CASHFLOW";

	/** 凭证影像 */
	public final static String FUNCTION_VOUCHERIMAGE = "VOUCHERIMAGE";
	
	/**查询平衡*/
	public final static String FUNCTION_QUERYBALANCE = "QUERYBALANCE";	
	/** 校验票号 */
	public final static String FUNCTION_VERIFYNO = "VERIFYNO";
	/** 实时校验票号 */
	public final static String FUNCTION_REALTIMEVERIFY = "REALTIMEVERIFY";
	/** 校验凭证格式 */
	public final static String FUNCTION_CHECKSTYLE = "CHECKSTYLE";	
	/** 打印 */
	public final static String FUNCTION_PRINTVOUCHER = "PRINTVOUCHER";
	/** 退出 */
	public final static String FUNCTION_EXIT = "EXIT";
	
	/** 循环凭证 */
	public final static String FUNCTION_CYCLEVOUCHER = "CYCLEVOUCHER";

	/** 加入常用摘要 */
	public final static String FUNCTION_SAVECOMMON = "SAVECOMMON";

	/** 从常用摘要调用 */
	public final static String FUNCTION_LOADCOMMON = "LOADCOMMON";
	
	/** 保存凭证 */
	public final static String FUNCTION_SAVEVOUCHER = "SAVEVOUCHER";
	
	/** 保存2张凭证 */
	public final static String FUNCTION_SAVEVOUCHERTWO = "SAVEVOUCHERTWO";
	
	/**关联单据*/
	public static final String FUNCTION_RELATEDBILL = "RELATEDBILL";
	
	/**
	 * Resolved in the first branch group to the RelatedYHHDOperationModel class name.
	 */
	public static final String FUNCTION_RELATEYHHD = "RELATEYHHD";
	
	/** 作废凭证 */
	public final static String FUNCTION_ABANDON = "ABANDON";

	/** 取消作废凭证 */
	public final static String FUNCTION_UNABANDON = "UNABANDON";

	/** 现金流量分析 */
	public final static String FUNCTION_CFANALYZE = "CFANALYZE";

	/** 清除错误分录 */
	public final static String FUNCTION_CLEARERROR = "CLEARERROR";
	
	/** 删除凭证 */
	public final static String FUNCTION_DELVOUCHER = "DELVOUCHER";
	
	/** 复制凭证 */
	public final static String FUNCTION_COPYVOUCHER = "COPYVOUCHER";
	
	/** 分录暂存到本地 */
	public final static String FUNCTION_TEMPSAVEONLOCAL = "TEMPSAVEONLOCAL";
	
	/** 分录暂存到服务器上 */
	public final static String FUNCTION_TEMPSAVEONSERVER = "TEMPSAVEONSERVER";

	/**明细账辅助核算*/
	public final static String FUNCTION_SHOWDETAILASSISTANTDIALOG = "SHOWDETAILASSISTANTDIALOG";
	
	/**签字**/
	public final static String FUNCTION_SIGN = "SIGN";
	
	/**取消签字**/
	public final static String FUNCTION_UNSIGN = "UNSIGN";
	
	/**审核**/
	public final static String FUNCTION_CHECK = "CHECK";
	
	/**取消审核**/
	public final static String FUNCTION_UNCHECK = "UNCHECK";
	
	/**记账**/
	public final static String FUNCTION_TALLY = "TALLY";
	
	/**反记账**/
	public final static String FUNCTION_UNTALLY = "UNTALLY";
	
	/**对冲**/
	public final static String FUNCTION_OFFSET = "OFFSET";
	
	/**保存**/
	public final static String FUNCTION_CONFIRMSAVE = "CONFIRMSAVE";
	
	/**签字错误**/
	public final static String FUNCTION_SIGNERROR = "SIGNERROR";
	
	/**签字错误分录**/
	public final static String FUNCTION_SIGNERRORDETAIL = "SIGNERRORDETAIL";
	
	/**保存错误分录**/
	public final static String FUNCTION_SAVEERROR = "SAVEERROR";
	
	/** 科目转换 **/
	public final static String FUNCTION_CONVERT = "CONVERT";
	
	/**导入暂存凭证**/
	public final static String FUNCTION_IMPORTTEMP = "IMPORTTEMP";
	
	/**分区凭证**/
	public final static String FUNCTION_StartDaemonThread = "StartDaemonThread";
	
	/**金额调整**/
	public final static String FUNCTION_REGULATIONVOUCHER = "REGULATIONVOUCHER";
	
	/**复制金额一致的凭证**/
	public final static String FUNCTION_COPYSMALLVOUCHER = "COPYSMALLVOUCHER";
	
	/**刷新凭证**/
	public final static String FUNCTION_REFRESHVOUCHER = "REFRESHVOUCHER";
	
	/**显示单据总金额**/
	public final static String FUNCTION_SHOWSUMDETAILS = "SHOWSUMDETAILS";
	
	/**显示流水账**/
	public final static String FUNCTION_SHOWSEQUENCEBOOK = "SHOWSEQUENCEBOOK";
	
	/**查询预算**/
	public final static String FUNCTION_QUERYBUGET = "QUERYBUGET";
	
	/**显示待转科目**/
	public final static String FUNCTION_SHOWCONVERTSOURCE = "SHOWCONVERTSOURCE";
	
	/**显示转换科目**/
	public final static String FUNCTION_SHOWCONVERTTARGET = "SHOWCONVERTTARGET";
	
	/**查询科目转换**/
	public final static String FUNCTION_QUERYCONVERTTARGET = "QUERYCONVERTTARGET";
	
	/**实时转换**/
	public final static String FUNCTION_REALTIMECONVERT = "REALTIMECONVERT";
	
	/**关闭其他凭证页签**/
	public final static String FUNCTION_CLEAROTHERVOUCHERTAB = "CLEAROTHERVOUCHERTAB";
	
	/**
	 * The four LPY codes are mixed-case, and equals is case-sensitive, so callers must pass
	 * exactly "VoucherAssInfo", "Transfer", "Reconcile" or "Reconsave". All four are matched in
	 * the first branch group.
	 */
	public final static String FUNCTION_LPY_LPYFUNC1 = "VoucherAssInfo";
	public final static String FUNCTION_LPY_Transfer = "Transfer";
	public final static String FUNCTION_LPY_Reconcile = "Reconcile";
	public final static String FUNCTION_LPY_Reconsave = "Reconsave";
	
	/**
	 * Tested in the second branch group, which runs after the func_cache lookup. A cached entry
	 * named "FileManage" is therefore returned instead of the built-in class name.
	 */
	public final static String FUNCTION_FileManage = "FileManage";
	
	/**
	 * FIRST, LAST and ORIENTATION are also second-group codes, so once loaded, file entries with
	 * these names shadow them.
	 */
	public final static String FUNCTION_FIRST = "FIRST";
	public final static String FUNCTION_LAST = "LAST";
	public final static String FUNCTION_ORIENTATION = "ORIENTATION";
	
	//文件管理中输入附件
	public final static String FUNCTION_LPY_INPUTATTACHMENT = "INPUTATTACHMENT";
	
	/** 批量记账-按期间**/
	public final static String FUNCTION_TALLYBATCH = "TALLYBATCH";
	
	/**
	 * The code string is just "TEMP", not the constant's name, and matching uses this value in the
	 * second branch group.
	 */
	public final static String FUNCTION_BUSITEMP = "TEMP";
	
	/**科目名称转换编码**/
	public final static String FUNCTION_TOACCSUBJ = "TOACCSUBJ";
	
	/**平行记账**/
	public final static String FUNCTION_PXJZ = "PXJZ";
	
	/**查找替换**/
	public final static String FUNCTION_SEARCHREPLACE = "SEARCHRELACE";
	
	/**辅助核算名称编码切换**/
	public final static String FUNCTION_SUBJDISPSWITCH = "SUBJDISPSWITCH";
	
	/**科目外币显示切换**/
	public final static String FUNCTION_SUBJDISPFOREIGN = "SUBJDISPFOREIGN";
	
	/**打断票号查询**/
	public final static String FUNCTION_BREAKNOQRY = "BREAKNOQRY";
	
	/**
	 * Second-group code mapped to the ListSignErrorOperationModel class name.
	 */
	public final static String FUNCTION_LISTSIGNERROR = "LISTSIGNERROR";
	
	/**查询帐簿现金流量增补凭证**/
	public final static String FUNCTION_QCCASHFLOW = "QCCASHFLOW";
	
	/**
	 * Second-group code mapped to the VoucherHotkeyOperationModel class name.
	 */
	public final static String FUNCTION_VOUHOTKEY = "VOUHOTKEY";
	
	/**
	 * Last code tested before the file-based fallback.
	 */
	public final static String FUNCTION_SHOWSET = "SHOWSET";
	
	/**
	 * Public, unlike most OPERATION_CLASS_ names, so other classes can refer to this class name
	 * directly. getOperationClass returns it for SUBJDISPSWITCH in the second group.
	 */
	public final static String OPERATION_CLASS_SUBJDISPSWITCH = "nc.ui.gl.voucher.opmodels.SubjDispSwitchOperationModel";

	/**
	 * Public as well, and returned for SUBJDISPFOREIGN in the second group.
	 */
	public final static String OPERATION_CLASS_SUBJDISPFOREIGN = "nc.ui.gl.voucher.opmodels.SubjDispForeignOperationModel";
	
	/**
	 * Private class-name strings follow. Each is only a value to return; nothing here loads the
	 * class or checks that it exists.
	 */
	private final static String OPERATION_CLASS_CASHFLOW = "nc.ui.gl.voucher.opmodels.CashFlowOperationModel";

	private final static String OPERATION_CLASS_VOUCHERIMAGE = "nc.ui.gl.voucher.opmodels.VoucherImgOperationModel";
	/** 查询平衡类名 */
	private final static String OPERATION_CLASS_QUERYBALANCE = "nc.ui.gl.voucher.opmodels.QueryBalanceOperationModel";
	/**校验票号类名 **/
	private final static String OPERATION_CLASS_VERIFYNO = "nc.ui.gl.voucher.opmodels.VerifyOperationModel";
	
	/** 实时校验票号类名 **/
	private final static String OPERATION_CLASS_REALTIMEVERIFY = "nc.ui.gl.voucher.opmodels.RTVerifyOperationModel";
	/** 校验凭证格式类名 */
	private final static String OPERATION_CLASS_CHECKSTYLE = "nc.ui.gl.voucher.opmodels.CheckStyleOperationModel";

	private final static String OPERATION_CLASS_ADDEMPTYDETAIL = "nc.ui.gl.voucher.opmodels.AddEmptyDetailAtEndModel";

	private final static String OPERATION_CLASS_PRINTVOUCHER = "nc.ui.gl.voucher.opmodels.VoucherPrintOperationModel";

	private final static String OPERATION_CLASS_EXIT = "nc.ui.gl.voucher.opmodels.ExitOperationModel";

	private final static String OPERATION_CLASS_NEXT = "nc.ui.gl.voucher.opmodels.NextVoucherOperationModel";

	private final static String OPERATION_CLASS_FORWARD = "nc.ui.gl.voucher.opmodels.ForwardVoucherOperationModel";
	/** 加入常用摘要 */
	private final static String OPERATION_CLASS_SAVECOMMON = "nc.ui.gl.voucher.opmodels.SaveCommonVoucherModel";
	/** 从常用摘要调用 */
	private final static String OPERATION_CLASS_LOADCOMMON = "nc.ui.gl.voucher.opmodels.LoadCommonVoucherModel";
	/** 循环凭证 */
	private final static String OPERATION_CLASS_CYCLEVOUCHER = "nc.ui.gl.voucher.opmodels.CycleVoucherModel";
	/** 保存凭证*/
	private final static String OPERATION_CLASS_SAVEVOUCHER = "nc.ui.gl.voucher.opmodels.SaveVoucherOperationModel";
	
	/** 保存2张凭证*/
	private final static String OPERATION_CLASS_SAVEVOUCHERTWO = "nc.ui.gl.voucher.opmodels.SaveTwoVoucherOperationModel";
	
	/**关联单据*/
	private final static String OPERATION_CLASS_RELATEDBILL = "nc.ui.gl.voucher.opmodels.RelatedBillOperationModel";
	
	private final static String OPERATION_CLASS_RELATEYHHD = "nc.ui.gl.voucher.opmodels.RelatedYHHDOperationModel";
	
	/** 作废凭证 */
	private final static String OPERATION_CLASS_ABANDON = "nc.ui.gl.voucher.opmodels.AbandonVoucherOperationModel";
	 
	/** 现金流量分析 */
	private final static String OPERATION_CLASS_CFANALYZE = "nc.ui.gl.voucher.opmodels.CfAnalyzeModel";

	/** 取消作废凭证 */
	private final static String OPERATION_CLASS_UNABANDON = "nc.ui.gl.voucher.opmodels.UnAbandonVoucherOperationModel";

	/** 表格方式等于增行 */
	private final static String OPERATION_CLASS_ADDDETAIL = "nc.ui.gl.voucher.opmodels.AddDetailOperationModel";

	/** 删除当前选中的行 */
	private final static String OPERATION_CLASS_DELETEDETAIL = "nc.ui.gl.voucher.opmodels.DelDetailOperationModel";

	/** 复制分录 */
	private final static String OPERATION_CLASS_COPYDETAIL = "nc.ui.gl.voucher.opmodels.CopyDetailOperationModel";

	/** 剪切分录 */
	private final static String OPERATION_CLASS_CUTDETAIL = "nc.ui.gl.voucher.opmodels.CutDetailOperationModel";

	/** 粘贴分录 */
	private final static String OPERATION_CLASS_PASTEDETAIL = "nc.ui.gl.voucher.opmodels.PasteDetailOperationModel";

	/** 删除本张凭证 */
	private final static String OPERATION_CLASS_DELVOUCHER = "nc.ui.gl.voucher.opmodels.DeleteOperationModel";
	
	/** 复制凭证 */
	private final static String OPERATION_CLASS_COPYVOUCHER = "nc.ui.gl.voucher.opmodels.CopyVoucherOperationModel";
	
	/**
	 * Returned for CLEARERROR in the first branch group.
	 */
	private final static String OPERATION_CLASS_CLEARERROR = "nc.ui.gl.voucher.opmodels.ClearErrorOperationModel";
	
	/**分录暂存到本地*/
	private final static String OPERATION_CLASS_TEMPSAVEONLOCAL = "nc.ui.gl.voucher.opmodels.TempSaveOnLocalModel";
	
	/**分录暂存到服务器上*/
	private final static String OPERATION_CLASS_TEMPSAVEONSERVER = "nc.ui.gl.voucher.opmodels.TempSaveOnServerModel";

	/**明细账辅助核算*/
	private final static String OPERATION_CLASS_SHOWDETAILASSISTANTDIALOG = "nc.ui.gl.voucher.opmodels.DetailAssistantOperationModel";
	
	
	/**签字**/
	private final static String OPERATION_CLASS_SIGN = "nc.ui.gl.voucher.opmodels.SignVoucherOperationModel";
	
	/**取消签字**/
	private final static String OPERATION_CLASS_UNSIGN = "nc.ui.gl.voucher.opmodels.UnSignVoucherOperationModel";
	
	/**审核**/
	private final static String OPERATION_CLASS_CHECK = "nc.ui.gl.voucher.opmodels.CheckVoucherOperationModel";
	
	/**取消审核**/
	private final static String OPERATION_CLASS_UNCHECK = "nc.ui.gl.voucher.opmodels.UnCheckVoucherOperationModel";
	
	/**记账**/
	private final static String OPERATION_CLASS_TALLY = "nc.ui.gl.voucher.opmodels.TallyVoucherOperationModel";
	
	/**反记账**/
	private final static String OPERATION_CLASS_UNTALLY = "nc.ui.gl.voucher.opmodels.UnTallyVoucherOperationModel";
	
	/**对冲**/
	private final static String OPERATION_CLASS_OFFSET = "nc.ui.gl.voucher.opmodels.OffsetOperationModel";
	
	/**保存**/
	private final static String OPERATION_CLASS_CONFIRMSAVE = "nc.ui.gl.voucher.opmodels.ConfirmSaveOperationModel";
	
	/**签字错误**/
	private final static String OPERATION_CLASS_SIGNERROR = "nc.ui.gl.voucher.opmodels.SignErrorOperationModel";
	
	/**签字错误分录**/
	private final static String OPERATION_CLASS_SIGNERRORDETAIL = "nc.ui.gl.voucher.opmodels.SignErrorDtlOperationModel";
	
	/**保存错误分录**/
	private final static String OPERATION_CLASS_SAVEERROE = "nc.ui.gl.voucher.opmodels.SaveErrorOperationModel";
	
	/** 科目转换 **/
	private final static String OPERATION_CLASS_CONVERT = "nc.ui.gl.voucher.opmodels.ConvertAccSubjCode_Name";
	
	/**导入暂存凭证**/
	private final static String OPERATION_CLASS_IMPORTTEMP = "nc.ui.gl.voucher.opmodels.ImportTempVoucherModel";
	
	/**分区凭证**/
	private final static String OPERATION_CLASS_StartDaemonThread = "nc.ui.gl.voucher.opmodels.StartDaemonThreadsModel";
	
	/**金额调整**/
	private final static String OPERATION_CLASS_REGULATIONVOUCHER = "nc.ui.gl.voucher.opmodels.RegulationVoucherOperationModel";
	
	/**复制金额一致的凭证**/
	private final static String OPERATION_CLASS_COPYSMALLVOUCHER = "nc.ui.gl.voucher.opmodels.CopySmallVoucherOperationModel";
	
	/**刷新凭证**/
	private final static String OPERATION_CLASS_REFRESHVOUCHER = "nc.ui.gl.voucher.opmodels.RefreshVoucherOperationModel";
	
	/**显示单据总金额**/
	private final static String OPERATION_CLASS_SHOWSUMDETAILS = "nc.ui.gl.voucher.opmodels.ShowSumDetailsOperationModel";
	
	/**
	 * These four LPY class names point outside the voucher opmodels package, into the corpsdeal
	 * and reconcilepub packages.
	 */
	private final static String OPERATION_CLASS_LPY_LPYFUNC1 = "nc.ui.gl.corpsdeal.VoucherAssInfoDlg";
	private final static String OPERATION_CLASS_LPY_Transfer = "nc.ui.gl.reconcilepub.TransferOperationModel";
	private final static String OPERATION_CLASS_LPY_Reconcile = "nc.ui.gl.reconcilepub.ReconcileOperationmodel";
	private final static String OPERATION_CLASS_LPY_Reconsave = "nc.ui.gl.reconcilepub.ReconsaveOperationModel";
	
	/**显示流水账**/
	private final static String OPERATION_CLASS_SHOWSEQUENCEBOOK = "nc.ui.gl.voucher.opmodels.ShowSequenceBookOPModel";
	
	/**查询预算**/
	private final static String OPERATION_CLASS_QUERYBUGET = "nc.ui.gl.voucher.opmodels.QueryBugetOperationModel";
	
	/**显示待转科目**/
	private final static String OPERATION_CLASS_SHOWCONVERTSOURCE = "nc.ui.gl.voucher.opmodels.ShowConvertSourceOperationModel";
	
	/**显示转换科目**/
	private final static String OPERATION_CLASS_SHOWCONVERTTARGET = "nc.ui.gl.voucher.opmodels.ShowConvertTargetOperationModel";
	
	/**查询科目转换**/
	private final static String OPERATION_CLASS_QUERYCONVERTTARGET = "nc.ui.gl.voucher.opmodels.QueryConvertTargetOperationModel";
	
	/**实时转换**/
	private final static String OPERATION_CLASS_REALTIMECONVERT = "nc.ui.gl.voucher.opmodels.RTConvertOperationModel";
	
	/**关闭其他凭证页签**/
	private final static String OPERATION_CLASS_CLEAROTHERVOUCHERTAB = "nc.ui.gl.voucher.opmodels.ClearOtherVoucherTabModel";
	
	/**
	 * Returned for FileManage in the second group, whereas INPUTATTACHMENT, declared next, maps in
	 * the first group.
	 */
	private final static String OPERATION_CLASS_FileManage = "nc.ui.gl.voucher.opmodels.FileManageOperationModel";
	//文件管理中输入附件
	private final static String OPERATION_CLASS_INPUTATTACHMENT = "nc.ui.gl.voucher.opmodels.InputAttachmentOperationModel";
	
	/**
	 * Returned for FIRST, LAST and ORIENTATION respectively. The strings are returned verbatim, so
	 * each must match the class name exactly as deployed.
	 */
	private final static String OPERATION_CLASS_FIRST = "nc.ui.gl.voucher.opmodels.FirstVoucherOperationModel";
	private final static String OPERATION_CLASS_LAST = "nc.ui.gl.voucher.opmodels.LastVoucherOperatioModeln";
	private final static String OPERATION_CLASS_ORIENTATION = "nc.ui.gl.voucher.opmodels.VoucherOrientationOperationModel";
	
	/** 批量记账-按期间**/
	private final static String OPERATION_CLASS_TALLYBATCH = "nc.ui.gl.voucher.opmodels.TallyBatchPeriodOperationModel";
	
	/**
	 * Returned for the code "TEMP".
	 */
	private final static String OPERATION_CLASS_BUSITEMP = "nc.ui.gl.voucher.opmodels.BusiTempOperationModel";
	
	/**科目名称转换编码**/
	private final static String OPERATION_CLASS_TOACCSUBJ = "nc.ui.gl.voucher.opmodels.ToAccsubjOperationModel";
	
	/**平行记账**/
	private final static String OPERATION_CLASS_PXJZ = "nc.ui.gl.voucher.opmodels.ParallelOperationModel";
	
	/**查找替换**/
	private final static String OPERATION_CLASS_SEARCHREPLACE = "nc.ui.gl.voucher.opmodels.SearchReplaceModel";
	
	/**打断编号查询**/
	private final static String OPERATION_CLASS_BREAKNOQRY = "nc.ui.gl.voucher.opmodels.BreakNoQryOperationModel";
	
	/**
	 * Returned for LISTSIGNERROR in the second group.
	 */
	private final static String OPERATION_CLASS_LISTSIGNERROR = "nc.ui.gl.voucher.opmodels.ListSignErrorOperationModel";
	
	/**查询帐簿现金流量增补凭证**/
	private final static String OPERATION_CLASS_QCCASHFLOW = "nc.ui.gl.voucher.opmodels.QcCashFlowOperationModel";
	
	/**
	 * Returned for VOUHOTKEY in the second group.
	 */
	private final static String OPERATION_CLASS_VOUHOTKEY = "nc.ui.gl.voucher.opmodels.VoucherHotkeyOperationModel";
	
	/**
	 * Returned for SHOWSET, the last built-in mapping.
	 */
	private final static String OPERATION_CLASS_SHOWSET = "nc.ui.gl.voucher.opmodels.ShowSetOperationModel";
	
	/**
	 * Returns the class name for functioncode, or null when neither the branches, the cache nor
	 * the registration file know it. A null functioncode throws NullPointerException at the first
	 * equals. Misses are not remembered, so an unknown code makes every call read and parse
	 * funcreg.xml again. A file with more than one function_key_word element makes the call throw
	 * GlBusinessException.
	 */
	public static String getOperationClass(String functioncode) {

		// First group: these codes are returned before func_cache is read, so the registration
		// file can never override them. The order of tests within a group does not change results,
		// because every code string is distinct.
		if (functioncode.equals(FUNCTION_CASHFLOW)) {
			return VoucherFunctionRegister.OPERATION_CLASS_CASHFLOW;
		}else if(functioncode.equals(FUNCTION_ADDDETAIL)){
			return VoucherFunctionRegister.OPERATION_CLASS_ADDDETAIL;
		}else if(functioncode.equals(FUNCTION_CLEAROTHERVOUCHERTAB)){
			return VoucherFunctionRegister.OPERATION_CLASS_CLEAROTHERVOUCHERTAB;
		}else if (functioncode.equals(FUNCTION_REALTIMECONVERT)){
			return OPERATION_CLASS_REALTIMECONVERT;
		}else if(functioncode.equals(FUNCTION_QUERYCONVERTTARGET)){
			return OPERATION_CLASS_QUERYCONVERTTARGET;
		}else if(functioncode.equals(FUNCTION_SHOWCONVERTSOURCE)){
			return OPERATION_CLASS_SHOWCONVERTSOURCE;
		}else if(functioncode.equals(FUNCTION_SHOWCONVERTTARGET)){
			return OPERATION_CLASS_SHOWCONVERTTARGET;
		}else if(functioncode.equals(FUNCTION_SHOWSUMDETAILS)){
			return OPERATION_CLASS_SHOWSUMDETAILS;
		}else if(functioncode.equals( FUNCTION_DELETEDETAIL)){
			return OPERATION_CLASS_DELETEDETAIL;
		}else if(functioncode.equals( FUNCTION_SHOWSEQUENCEBOOK)){
			return OPERATION_CLASS_SHOWSEQUENCEBOOK;
		}else if(functioncode.equals( FUNCTION_QUERYBUGET)){
			return OPERATION_CLASS_QUERYBUGET;
		}else if(functioncode.equals( FUNCTION_COPYDETAIL)){
			return OPERATION_CLASS_COPYDETAIL;
		}else if(functioncode.equals( FUNCTION_CUTDETAIL)){
			return OPERATION_CLASS_CUTDETAIL;
		}else if(functioncode.equals( FUNCTION_PASTEDETAIL)){
			return OPERATION_CLASS_PASTEDETAIL;
		}else if (functioncode.equals(FUNCTION_VOUCHERIMAGE)) {
			return VoucherFunctionRegister.OPERATION_CLASS_VOUCHERIMAGE;
		}else if(functioncode.equals(FUNCTION_QUERYBALANCE)){
			return VoucherFunctionRegister.OPERATION_CLASS_QUERYBALANCE;
		}else if(functioncode.equals(FUNCTION_VERIFYNO)){
			return VoucherFunctionRegister.OPERATION_CLASS_VERIFYNO;
		}else if(functioncode.equals(FUNCTION_REALTIMEVERIFY)){
			return VoucherFunctionRegister.OPERATION_CLASS_REALTIMEVERIFY;
		}else if(functioncode.equals(FUNCTION_CHECKSTYLE)){
			return VoucherFunctionRegister.OPERATION_CLASS_CHECKSTYLE;
		}else if(functioncode.equals(FUNCTION_ADDEMPTYDETAIL)){
			return VoucherFunctionRegister.OPERATION_CLASS_ADDEMPTYDETAIL;
		}else if(functioncode.equals(FUNCTION_PRINTVOUCHER)){
			return VoucherFunctionRegister.OPERATION_CLASS_PRINTVOUCHER;
		}else if(functioncode.equals(FUNCTION_EXIT)){
			return VoucherFunctionRegister.OPERATION_CLASS_EXIT;
		}else if(functioncode.equals(FUNCTION_NEXT)){
			return VoucherFunctionRegister.OPERATION_CLASS_NEXT;
		}else if(functioncode.equals(FUNCTION_FORWARD)){
			return VoucherFunctionRegister.OPERATION_CLASS_FORWARD;
		}else if(functioncode.equals(FUNCTION_SAVECOMMON)){
			return VoucherFunctionRegister.OPERATION_CLASS_SAVECOMMON;
		}else if(functioncode.equals(FUNCTION_LOADCOMMON)){
			return VoucherFunctionRegister.OPERATION_CLASS_LOADCOMMON;
		}else if(functioncode.equals(FUNCTION_CYCLEVOUCHER)){
			return VoucherFunctionRegister.OPERATION_CLASS_CYCLEVOUCHER;
		}else if(functioncode.equals(FUNCTION_SAVEVOUCHER)){
			return VoucherFunctionRegister.OPERATION_CLASS_SAVEVOUCHER;
		}else if(functioncode.equals(FUNCTION_SAVEVOUCHERTWO)){
			return VoucherFunctionRegister.OPERATION_CLASS_SAVEVOUCHERTWO;
		}else if(functioncode.equals(FUNCTION_SAVEERROR)){
			return VoucherFunctionRegister.OPERATION_CLASS_SAVEERROE;
		}else if(functioncode.equals(FUNCTION_RELATEDBILL)){
			return VoucherFunctionRegister.OPERATION_CLASS_RELATEDBILL;
		}else if(functioncode.equals(FUNCTION_RELATEYHHD)){
			return VoucherFunctionRegister.OPERATION_CLASS_RELATEYHHD;
		}else if(functioncode.equals(FUNCTION_ABANDON)){
			return VoucherFunctionRegister.OPERATION_CLASS_ABANDON;
		}else if(functioncode.equals(FUNCTION_UNABANDON)){
			return VoucherFunctionRegister.OPERATION_CLASS_UNABANDON;
		}else if(functioncode.equals(FUNCTION_CFANALYZE)){
			return VoucherFunctionRegister.OPERATION_CLASS_CFANALYZE;
		}else if(functioncode.equals(FUNCTION_DELVOUCHER)){
			return VoucherFunctionRegister.OPERATION_CLASS_DELVOUCHER;
		}else if(functioncode.equals(FUNCTION_COPYVOUCHER)){
			return VoucherFunctionRegister.OPERATION_CLASS_COPYVOUCHER;
		}else if(functioncode.equals(FUNCTION_CLEARERROR)){
			return VoucherFunctionRegister.OPERATION_CLASS_CLEARERROR;
		}else if(functioncode.equals(FUNCTION_TEMPSAVEONLOCAL)){
			return VoucherFunctionRegister.OPERATION_CLASS_TEMPSAVEONLOCAL;
		}else if(functioncode.equals(FUNCTION_TEMPSAVEONSERVER)){
			return VoucherFunctionRegister.OPERATION_CLASS_TEMPSAVEONSERVER;
		}else if(functioncode.equals(FUNCTION_SHOWDETAILASSISTANTDIALOG)){
			return VoucherFunctionRegister.OPERATION_CLASS_SHOWDETAILASSISTANTDIALOG;
		}else if(functioncode.equals(FUNCTION_SIGN)){
			return VoucherFunctionRegister.OPERATION_CLASS_SIGN;
		}else if(functioncode.equals(FUNCTION_UNSIGN)){
			return VoucherFunctionRegister.OPERATION_CLASS_UNSIGN;
		}else if(functioncode.equals(FUNCTION_CHECK)){
			return VoucherFunctionRegister.OPERATION_CLASS_CHECK;
		}else if(functioncode.equals(FUNCTION_UNCHECK)){
			return VoucherFunctionRegister.OPERATION_CLASS_UNCHECK;
		}else if(functioncode.equals(FUNCTION_TALLY)){
			return VoucherFunctionRegister.OPERATION_CLASS_TALLY;
		}else if(functioncode.equals(FUNCTION_UNTALLY)){
			return VoucherFunctionRegister.OPERATION_CLASS_UNTALLY;
		}else if(functioncode.equals(FUNCTION_OFFSET)){
			return VoucherFunctionRegister.OPERATION_CLASS_OFFSET;
		}else if(functioncode.equals(FUNCTION_CONFIRMSAVE)){
			return VoucherFunctionRegister.OPERATION_CLASS_CONFIRMSAVE;
		}else if(functioncode.equals(FUNCTION_SIGNERROR)){
			return VoucherFunctionRegister.OPERATION_CLASS_SIGNERROR;
		}else if(functioncode.equals(FUNCTION_SIGNERRORDETAIL)){
			return VoucherFunctionRegister.OPERATION_CLASS_SIGNERRORDETAIL;
		}else if(functioncode.equals(FUNCTION_CONVERT)){
			return VoucherFunctionRegister.OPERATION_CLASS_CONVERT;
		}else if(functioncode.equals(FUNCTION_IMPORTTEMP)){
			return VoucherFunctionRegister.OPERATION_CLASS_IMPORTTEMP;
		}else if(functioncode.equals(FUNCTION_StartDaemonThread)){
			return OPERATION_CLASS_StartDaemonThread;
		}else if(functioncode.equals(FUNCTION_REFRESHVOUCHER)){
			return OPERATION_CLASS_REFRESHVOUCHER;
		}else if(functioncode.equals(FUNCTION_REGULATIONVOUCHER)){
			return OPERATION_CLASS_REGULATIONVOUCHER;
		}else if(functioncode.equals(FUNCTION_COPYSMALLVOUCHER)){
			return OPERATION_CLASS_COPYSMALLVOUCHER;
		}else if(functioncode.equals(FUNCTION_LPY_LPYFUNC1)){
			return OPERATION_CLASS_LPY_LPYFUNC1;
		}else if(functioncode.equals(FUNCTION_LPY_Transfer)){
			return OPERATION_CLASS_LPY_Transfer;
		}else if(functioncode.equals(FUNCTION_LPY_Reconcile)){
			return OPERATION_CLASS_LPY_Reconcile;
		}else if(functioncode.equals(FUNCTION_LPY_Reconsave)){
			return OPERATION_CLASS_LPY_Reconsave;
		}else if(functioncode.equals(FUNCTION_LPY_INPUTATTACHMENT)){
			return OPERATION_CLASS_INPUTATTACHMENT;
		}else{
			// Reached only for codes outside the first group. A hit returns the cached string. A
			// null result means no entry, and falls through to the second group, so the cache
			// shadows those built-in codes once a file entry of the same name has been loaded.
			if(func_cache.get(functioncode)!=null)
				return (String)func_cache.get(functioncode);
		}
		// Second group, checked only after the cache missed. Before any file load these behave
		// like the first group. After a load, an XML element named FIRST, for example, would be
		// returned instead of OPERATION_CLASS_FIRST.
		if(functioncode.equals(FUNCTION_FileManage)){
			return OPERATION_CLASS_FileManage;
		}else if(functioncode.equals(FUNCTION_FIRST)){
			return VoucherFunctionRegister.OPERATION_CLASS_FIRST;
		}else if(functioncode.equals(FUNCTION_LAST)){
			return VoucherFunctionRegister.OPERATION_CLASS_LAST;
		}else if(functioncode.equals(FUNCTION_ORIENTATION)){
			return VoucherFunctionRegister.OPERATION_CLASS_ORIENTATION;
		}else if(functioncode.equals(FUNCTION_TALLYBATCH)){
			return VoucherFunctionRegister.OPERATION_CLASS_TALLYBATCH;
		}else if(functioncode.equals(FUNCTION_BUSITEMP)){
			return OPERATION_CLASS_BUSITEMP;
		}else if(functioncode.equals( FUNCTION_TOACCSUBJ)){
			return OPERATION_CLASS_TOACCSUBJ;
		}else if(functioncode.equals( FUNCTION_PXJZ)){
			return OPERATION_CLASS_PXJZ;
		}else if(functioncode.equals(FUNCTION_DIFFANALYSIS)){
			// The only class name written as a literal rather than a constant.
			return "nc.ui.gl.voucher.opmodels.DiffAnalysisOperationModel";
		}else if(functioncode.equals(FUNCTION_SEARCHREPLACE)){
			return OPERATION_CLASS_SEARCHREPLACE;
		}else if(functioncode.equals(FUNCTION_SUBJDISPSWITCH)){
			return OPERATION_CLASS_SUBJDISPSWITCH;	
		}else if(functioncode.equals(FUNCTION_SUBJDISPFOREIGN)){
			return OPERATION_CLASS_SUBJDISPFOREIGN;	
		}else if(functioncode.equals(FUNCTION_BREAKNOQRY)){
			return OPERATION_CLASS_BREAKNOQRY;
		}else if(functioncode.equals(FUNCTION_LISTSIGNERROR)){
			return OPERATION_CLASS_LISTSIGNERROR;
		}else if(functioncode.equals(FUNCTION_QCCASHFLOW)){
			return OPERATION_CLASS_QCCASHFLOW;
		}else if(functioncode.equals(FUNCTION_VOUHOTKEY)){
			return OPERATION_CLASS_VOUHOTKEY;
		}else if(functioncode.equals(FUNCTION_SHOWSET)){
			return OPERATION_CLASS_SHOWSET;
		}else{
			// 其余功能从本类包路径下的 res/funcreg.xml 注册文件中读取
			String separator = System.getProperty("file.separator");
			// Starts from the JVM working directory, not the classpath. The file is found only if
			// the process runs from the directory that holds the package folder tree.
			String filepath = System.getProperty("user.dir");
			
			String filename = "funcreg.xml";
			
			filepath=filepath+separator;
			
			// Turns this class's package into folder names, one per dot-separated segment. The
			// loop below repeatedly cuts off the part before the first dot and appends it plus the
			// separator.
			String classpath = VoucherFunctionRegister.class.getName();
			// Example with "/" as separator: "nc.ui.gl.voucher.reg.VoucherFunctionRegister"
			// appends nc/, ui/, gl/, voucher/ and reg/ in five passes. That leaves
			// "VoucherFunctionRegister", which has no dot, so the loop ends and the simple class
			// name is never added. The test is > 0, not >= 0, so a leading dot would also stop the
			// loop.
			while(classpath.indexOf(".")>0){
				filepath+=classpath.substring(0,classpath.indexOf("."));
				filepath+=separator;
				classpath = classpath.substring(classpath.indexOf(".")+1,classpath.length());
			}
			// Final folder in that example is <user.dir>/nc/ui/gl/voucher/reg/res/, to which
			// funcreg.xml is appended when the document is read.
			filepath+="res";
			filepath+=separator;	
			
			// Parsing is delegated to XML_VoucherTranslator. Nothing from the document is kept
			// except the func_cache entries added below.
			Document document = XML_VoucherTranslator.getDocument(filepath+filename);
			// Without a document, null is returned and the cache stays as it was, so the next miss
			// tries the file again.
			if(document ==null)
				return null;
			// getElementsByTagName searches the whole document, so the element may sit at any
			// depth, and the tag name must match case exactly.
			NodeList nl = document.getElementsByTagName("function_key_word");
			// The else below binds to the inner if. Zero matches skip parsing and fall through to
			// the cache lookup, more than one throws with a localized message, and exactly one is
			// read. Because the throw comes before any put, a file with duplicates adds nothing to
			// the cache.
			if(nl!=null && nl.getLength()>0)
				if(nl.getLength()>1)
					throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000246")/*@res "多于一个'function_key_word'元素,请检查函数注册文件"*/);
				else	
				{
					Node node = nl.item(0);
					if(node !=null)
					{
						// Only direct children of function_key_word are examined; deeper elements
						// are not flattened into the cache.
						NodeList nl1=node.getChildNodes();
						if(nl1!=null && nl1.getLength()>0)
						{
							for(int i=0;i<nl1.getLength();i++)
							{
								Node node1 = nl1.item(i);
								// Skips text nodes that are whitespace only, which DOM parsers
								// produce for indentation between elements. Non-blank text nodes
								// and other nodes such as comments pass this test. They have no
								// text first child, however, so the check below drops them.
								if(node1 !=null && (node1.getNodeType() !=Node.TEXT_NODE ||
													(node1.getNodeValue()!=null && node1.getNodeValue().trim().length()!=0)))
								{
									// Only the first child is used. For <ABC>pkg.Cls</ABC> this is
									// the text node "pkg.Cls", giving the entry ABC -> pkg.Cls. An
									// empty element, or one whose first child is another element
									// or a comment, is not stored.
									Node firstnode = node1.getFirstChild();
									// The value is stored untrimmed, so spaces or line breaks
									// inside the element become part of the returned class name. A
									// later child with the same element name overwrites an earlier
									// one.
									if(firstnode!=null && firstnode.getNodeType()==Node.TEXT_NODE && firstnode.getNodeValue()!=null)
										func_cache.put(node1.getNodeName(),firstnode.getNodeValue());
								}
							}
						}
					}
				}					
			
			// Answers from the cache just filled, so a code absent from the file returns null.
			// File entries that equal a first-group code are stored, but the first group returns
			// before the cache is read, so they are never returned.
			return (String)func_cache.get(functioncode);
		}
	}
}
