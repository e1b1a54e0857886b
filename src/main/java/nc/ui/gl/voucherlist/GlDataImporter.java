/*
 * Turns the rows held by an ExcelImportInfo into vouchers in two phases: each row is converted and
 * merged by voucher key into a cached VoucherVO, then every cached voucher is pushed through the
 * editor with addNew, setValue and save. start runs the first pass over all rows. After a stop,
 * skip or resume records the stopped row as failed and continues, and restart replays only the
 * rows recorded as failed in the previous pass. Progress, status text, failure lists and the
 * in-memory detail log are fields shared by every pass, and recordLogToFile writes the summary
 * and, once the status is END, the log file.
 */
package nc.ui.gl.voucherlist;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import nc.bs.logging.Logger;
import nc.bs.uif2.validation.ValidationException;
import nc.itf.trade.excelimport.IImportableEditor;
import nc.ui.gl.datacache.OrgBookDataCache;
import nc.ui.gl.excel.ExcelImportInfo;
import nc.ui.ml.NCLangRes;
import nc.ui.trade.excelimport.DataImporter;
import nc.ui.trade.excelimport.DetailLoggerMemoryImpl;
import nc.ui.trade.excelimport.EditorDispatchThreadDecorator;
import nc.ui.trade.excelimport.ExcelImporter;
import nc.ui.trade.excelimport.IDetailLogger;
import nc.ui.trade.excelimport.util.ImportLogFileFactory;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.ExtendedAggregatedValueObject;

import org.apache.commons.collections.CollectionUtils;

/**
 * import the data into NC
 */
public class GlDataImporter extends DataImporter {

	private IImportableEditor editor;
	/** 当前是第几个要保存的数据 **/
	private int currentSequence = 0;
	/**
	 * Progress text such as "4/7", set while cached vouchers are saved and read through
	 * getMessage.
	 */
	private String message;
	/**
	 * Status text shown during import; replaced by the pause text or by a localized error from
	 * handlerSaveException, and set back to IMPORTING_MSG after each successful step.
	 */
	private String exceptionMessage = IMPORTING_MSG;
	/** 在保存出现异常时，如果这个属性为true，则继续，否则停止 **/
	private boolean ignoreErrorAndContinue = false;

	/**
	 * True during start's pass over all rows, false during restart's retry of failed rows;
	 * isComplete, getCurrentSequence and getDataSize branch on it.
	 */
	private boolean isFirstImport = true;
	/** 上一次导入中失败的记录 **/
	private List<Integer> lastFailedIndexes = null;
	/** 保存当前保存过程中失败的记录 (下标从0开始) **/
	private List<Integer> failedIndexes = null;
	/**
	 * Position inside lastFailedIndexes during a retry pass, while currentSequence then holds the
	 * original row index taken from that list.
	 */
	private int newSequence = 0;
	private static final String IMPORTING_MSG = NCLangRes.getInstance()
			.getStrByID("glpub_0", "DataImporter-000000");
	private static final String PAUSE_MSG = NCLangRes.getInstance().getStrByID(
			"glpub_0", "DataImporter-000001");

	/**
	 * Set by pause and checked only before each cached voucher is saved, so converting rows is not
	 * stopped by a pause.
	 */
	private boolean userPaused = false;
	// 导入日志
	private IDetailLogger logger = new DetailLoggerMemoryImpl();

	private String logFileName;

	private ExcelImportInfo importInfo = null;

	/**
	 * 
	 * @param editor
	 *            需要导入的Editor
	 * @param importInfo
	 *            导入的信息
	 * @param logFilePath
	 *            日志输出文件路径
	 */
	public GlDataImporter(IImportableEditor editor,ExcelImportInfo importInfo,
			String logFilePath) {
		super(editor, importInfo.getVos(), logFilePath);
		// Editor calls in this class go through this wrapper unless setEditor later stores an
		// unwrapped editor.
		this.editor = new EditorDispatchThreadDecorator(editor);
		this.importInfo = importInfo;
		this.logFileName = logFilePath;
	}

	public void start() {
		// Set before the IMPORTING check, so even an ignored call switches progress queries back
		// to first-pass mode.
		isFirstImport = true;
		if (getStatu() == STATU.IMPORTING) {
			// 开始的时候再按开始，不处理
			return;
		}
		setStatu(STATU.IMPORTING);
		List<?> datas = importInfo.getVos();
		editor.addNew();

		// currentSequence is not reset, so after a stop and skip the loop resumes at the next
		// unread row; a false return from importOneData leaves currentSequence on the failed row
		// for skip to record.
		while (currentSequence < datas.size()) {
			Object data = datas.get(currentSequence);
			boolean isContinue = importOneData(data);
			if (!isContinue) {
				break;
			}
			currentSequence++;
		}
		// Saving starts only after reading ends, so vouchers built from rows read before an error
		// are still saved.
		saveCachedVouchers();

		recordLogToFile();
		// END only when every row of the current pass has been visited and every cached voucher
		// handled; otherwise PAUSE.
		setStatu(isComplete() && voucherMap.isEmpty() ? STATU.END : STATU.PAUSE);
	}

	/**
	 * The summary mixes two units: vouchers saved or failed, and rows whose index is in
	 * failedIndexes; for example 10 rows with indexes 3 and 7 failed give 10 rows, 8 succeeded and
	 * 2 failed.
	 */
	private void recordLogToFile() {
		// 记录到日志;
		String allVoucher = String.valueOf((voucherCountSucc + voucherCountFail));
		String voucherSucc = String.valueOf(voucherCountSucc);
		String voucherFail = String.valueOf(voucherCountFail);
		String allDetail = String.valueOf(importInfo.getVos().size());
		int failDetail = 0;
		if(null != this.failedIndexes){
			failDetail = this.failedIndexes.size();
		}
		String detailSucc = String.valueOf(importInfo.getVos().size()
				- failDetail);
		String detailFail = String.valueOf(failDetail);

		logger.writeln(NCLangRes.getInstance().getStrByID("glpub_0",
				"02002003-0269",null,new String[]{allVoucher,voucherSucc,voucherFail,allDetail,detailSucc,detailFail})
				+ System.getProperty("line.separator"));
		// 如果有失败的记录，则输出失败记录的行数

		if (failedIndexes != null) {
			logger.writeln(NCLangRes.getInstance().getStrByID("glpub_0",
					"DataImporter-000002"));
			for (int index : failedIndexes) {
				// Indexes are stored from 0 and printed from 1, so index 3 is written as row 4.
				logger.writeln((index + 1) + "");
			}
			logger.writeln("\n");
		}

		String hintMsg = NCLangRes.getInstance().getStrByID("glpub_0",
				"DataImporter-000003");
		hintMsg += NCLangRes.getInstance().getStrByID("glpub_0",
				"DataImporter-000004");

		logger.writeln(hintMsg);
		// restart sets no status after its loop, so this line is what moves a retry pass out of
		// IMPORTING.
		setStatu(isComplete() && voucherMap.isEmpty() ? STATU.END : STATU.PAUSE);

		// While the status is PAUSE the log stays in memory; a failed file write is only logged.
		if (getStatu() == STATU.END) {
			try {
				// 保存logger到本地。
				ImportLogFileFactory.creatLogFile(logFileName,
						this.getDetailMessage());
			} catch (IOException e) {
				Logger.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * 重置计数
	 */
	private void resetCount() {
		this.voucherCountSucc = 0;
		this.voucherCountFail = 1;
	}

	/**
	 * 判断数据是否已经全部导入完了。
	 * 
	 * @return
	 */
	private boolean isComplete() {
		List<?> datas = importInfo.getVos();
		if (isFirstImport) {
			return currentSequence == datas.size();
		} else {
			// In a retry pass a null list means there was nothing to replay, so the pass counts as
			// complete.
			return lastFailedIndexes == null || newSequence == lastFailedIndexes.size();
		}
	}

	/**
	 * 逐张保存缓存的凭证；暂停或保存失败时停下，尚未保存的凭证留在缓存中
	 */
	private void saveCachedVouchers() {
		// HashMap order, not the order rows were read, decides the save order.
		if(voucherMap.size()>0){
			Collection<VoucherVO> values = voucherMap.values();
			Iterator<VoucherVO> iterator = values.iterator();
			while (iterator.hasNext()) {
				VoucherVO voucherVO = iterator.next();
				// A pause leaves this voucher and the rest cached for a later skip or resume.
				if (isUserPaused()) {
					break;
				}
				
				// The title names summary, book code, period and number so each log line can be
				// matched to a voucher; the book code is looked up from the voucher's
				// pk_glorgbook.
				String orgbookcode = OrgBookDataCache.getInstance().getOrgbookcodeBypk(voucherVO.getPk_glorgbook());
				boolean goOn = importOneVoucher(
						voucherVO, 
						"摘要:"+ voucherVO.getExplanation()+" 账簿编码:"+ orgbookcode +
						" 会计期间:"+voucherVO.getYear()+"-"+voucherVO.getPeriod()+" 凭证号:"+voucherVO.getNo( ), 
						voucherVO.getNo());
				// 已处理的凭证移出缓存
				iterator.remove();
				// The voucher is removed from the cache even when its save failed, so only the
				// vouchers after it remain for the next call.
				if (!goOn) {
					break;
				}
			}
		}
	}

	/**
	 * 重新开始
	 */
	public void restart() {
		restart(false);
	}

	/**
	 * 重新开始；resume为true时继续本轮重试，保留进度和待重试记录
	 */
	@SuppressWarnings("unchecked")
	private void restart(boolean resume) {
		if (getStatu() == STATU.IMPORTING) {
			// 开始的时候再按开始，不处理
			return;
		}

		// resume keeps newSequence and both failure lists as they are; a fresh retry instead makes
		// the previous failures the list to replay and starts failedIndexes anew.
		if (resume) {
			setStatu(STATU.IMPORTING);
		} else {
			resetImportMessages();
			reParseData();
		}

		editor.addNew();
		// Each entry is an original row index, so log lines and new failures use that row number;
		// for example [2, 5] replays rows 2 then 5 while newSequence goes 0, 1, 2. Indexes past
		// the row list are skipped but still advance newSequence.
		while (lastFailedIndexes != null && newSequence < this.lastFailedIndexes.size()) {
			currentSequence = lastFailedIndexes.get(newSequence);
			List<?> datas = importInfo.getVos();
			if (currentSequence < datas.size()) {
				Object data = datas.get(currentSequence);
				boolean isContinue = importOneData(data);
				if (!isContinue) {
					break;
				}
			}
			newSequence++;
		}
		saveCachedVouchers();
		recordLogToFile();
	}

	/**
	 * 重新构造导入信息，沿用原有的数据
	 */
	@SuppressWarnings("unchecked")
	private void reParseData() {
		File file = importInfo.getFile();
		ExcelImportInfo newImportInfo = new ExcelImportInfo();
		newImportInfo.setFile(file);
		ExcelImporter impoter = new ExcelImporter();
		List<ExtendedAggregatedValueObject> vos =  importInfo.getVos();
		newImportInfo.setVos(vos);
		importInfo = newImportInfo;
	}

	private void resetImportMessages() {
		setStatu(STATU.IMPORTING);
		userPaused = false;
		isFirstImport = false;
		newSequence = 0;
		// lastFailedIndexes takes the current list itself; nulling failedIndexes afterwards lets
		// the retry record its failures in a new list without changing the one being replayed.
		// With no failures the method returns first and the old null or empty list stays.
		lastFailedIndexes = getFailedIndexes();
		if (CollectionUtils.isEmpty(lastFailedIndexes)) {
			return;
		}
		failedIndexes = null;
	}

	// 凭证缓存，凭证键：vo

	private HashMap<String, VoucherVO> voucherMap = new HashMap<String, VoucherVO>();
	private Object preObject;

	/**
	 * Returns whether the row loop may go on; a null editor returns false without touching the
	 * cache.
	 */
	private boolean importOneData(Object data) {
		if (null != editor) {
			setImportingMessage(IMPORTING_MSG);
			EditorAgent agent = new EditorAgent();
			// Rows sharing a voucher key gather into one cached voucher: the first creates the
			// header and later rows are merged as details.
			String voucherKey = agent.getVoucherKey(data);
			if (voucherMap.containsKey(voucherKey)) {
				// 已经存在，合并分录
				VoucherVO voucherVo = voucherMap.get(voucherKey);
				try {
					voucherVo = agent.convertToVoucherVOByObjDetail(voucherVo,
							data, currentSequence);
				} catch (Exception e) {
					// The row is recorded as failed in both modes; with ignoreErrorAndContinue
					// reading goes on, otherwise the error is shown and false stops the pass.
					logger.writeln(getFormatErrorMessage(e, currentSequence));
					if (ignoreErrorAndContinue) {
						editor.cancel();
						failedIndexesAdd(currentSequence);
						setImportingMessage(IMPORTING_MSG);
						preObject = data;
						return true;
					} else {
						failedIndexesAdd(currentSequence);
						handlerSaveException(e);
						preObject = data;
						return false;
					}
				}

				logger.writeln(getFormatOKMessage());
				preObject = data;
				return true;
			}

			else {
				// 不存在，新建表头
				VoucherVO voucherVo = null;
				try {
					voucherVo = agent.convertToVoucherVOByObj(data);
				} catch (Exception e) {
					// Same handling as for a merged detail row.
					logger.writeln(getFormatErrorMessage(e, currentSequence));
					if (ignoreErrorAndContinue) {
						editor.cancel();
						failedIndexesAdd(currentSequence);
						setImportingMessage(IMPORTING_MSG);
						preObject = data;
						return true;
					} else {
						failedIndexesAdd(currentSequence);
						handlerSaveException(e);
						preObject = data;
						return false;
					}
				}
				// Only a converted header is cached, so after a failed first row a later row with
				// the same key can still create the header.
				voucherMap.put(voucherKey, voucherVo);

			}
			logger.writeln(getFormatOKMessage());
			preObject = data;
			return true;
		}
		preObject = data;
		return false;
	}

	/**
	 * Count vouchers, not rows; nothing called here resets them, so they add up across passes and
	 * feed the progress text and summary.
	 */
	private int voucherCountSucc = 0;
	private int voucherCountFail = 0;

	/**
	 * Returns false to stop saving: on pause, after END, or on a save error unless
	 * ignoreErrorAndContinue is set.
	 */
	private boolean importOneVoucher(VoucherVO data, String messageTitle,
			int failedRow) {
		if (isUserPaused() || getStatu() == STATU.END) {
			return false;
		}
		try {
			// Waits 100 ms before each voucher; an interrupt is only logged.
			Thread.sleep(100);
		} catch (InterruptedException e1) {
			Logger.error(e1.getMessage(), e1);
		}
		// the rows are all read when the vouchers are saved: the progress counts the cached vouchers
		setMessage(voucherCountSucc + voucherCountFail + 1 + "/" + (voucherCountSucc + voucherCountFail + voucherMap.size()));
		// The current voucher is still in voucherMap when the progress text is built: with 2
		// saved, 1 failed and 4 cached it reads 4/7.
		editor.addNew();
		try {
			// An error from setValue or save is logged under the voucher title and counted as one
			// failed voucher.
			editor.setValue(data);
			editor.save();
			setImportingMessage(IMPORTING_MSG);
			logger.writeln(messageTitle
					+ NCLangRes.getInstance().getStrByID("glpub_0",
							"02002003-0268")
					+ System.getProperty("line.separator"));
			voucherCountSucc++;

		} catch (Exception e) {
			logger.writeln(getFormatErrorMessage2(e, messageTitle));
			voucherCountFail++;
			if (ignoreErrorAndContinue) {
				editor.cancel();
				setImportingMessage(IMPORTING_MSG);
				return true;
			} else {
				handlerSaveException(e);
				return false;
			}
		}
		return true;
	}

	/**
	 * Row numbers are shown from 1: sequence 4 is reported as row 5, with the error text on its
	 * own line.
	 */
	private String getFormatErrorMessage(Exception e, int sequence) {
		return NCLangRes.getInstance().getStrByID("glpub_0",
				"DataImporter-000007")
				+ (sequence + 1)
				+ NCLangRes.getInstance().getStrByID("glpub_0",
						"DataImporter-000008")
				+ System.getProperty("line.separator")
				+ getTrueErrorInfo(e)
				+ System.getProperty("line.separator");
	}

	/**
	 * Same layout as getFormatErrorMessage, headed by the voucher title instead of a row number.
	 */
	private String getFormatErrorMessage2(Exception e, String title) {
		return title
				+ NCLangRes.getInstance().getStrByID("glpub_0",
						"DataImporter-000008")
				+ System.getProperty("line.separator")
				+ getTrueErrorInfo(e)
				+ System.getProperty("line.separator");
	}

	/**
	 * 获得打印在日志文件中的错误信息
	 * 
	 * @param e
	 * @return
	 */
	private String getTrueErrorInfo(Exception e) {
		// A ValidationException cause supplies the message to log; any other exception reports its
		// own message.
		if (e.getCause() instanceof ValidationException) {
			ValidationException ve = (ValidationException) e.getCause();
			return ve.getMessage();
		} else {
			return e.getMessage();
		}
	}

	/**
	 * Uses currentSequence, so in a retry pass it reports the original row number.
	 */
	private String getFormatOKMessage() {
		return NCLangRes.getInstance().getStrByID("glpub_0", "02002003-0267",
				null, new String[] { String.valueOf(currentSequence + 1) })
				+ System.getProperty("line.separator");
	}

	/**
	 * 继续
	 */
	public void resume() {
		// Delegates to skip, so resuming also records the stopped row as failed and moves past it.
		skip();
	}

	/**
	 * 跳到下一个
	 */
	public void skip() {
		if (getStatu() != STATU.PAUSE) {
			// 如果状态不是暂停，不处理
			return;
		}
		userPaused = false;
		editor.cancel();
		// 停在保存凭证时各行已读完：不记失败行，接着保存缓存的凭证
		boolean rowsRead = isComplete();
		if (!rowsRead)
			failedIndexesAdd(currentSequence);
		// 当前记为失败,从下一个开始
		if (isFirstImport) {
			if (!rowsRead)
				currentSequence++;
			// start and restart(true) keep their positions, so reading continues after the skipped
			// row.
			start();
		} else {
			if (!rowsRead)
				newSequence++;
			restart(true);
		}
	}

	/**
	 * Synchronized with setMessage so a thread polling progress sees the last value set.
	 */
	public synchronized String getMessage() {
		return message;
	}

	private synchronized void setMessage(String msg) {
		message = msg;

	}

	/**
	 * The error stays in the status text until the next successful step resets it.
	 */
	private void handlerSaveException(Exception e) {
		Logger.error(e.getMessage(), e);
		String msg = getTrueErrorInfo(e);
		msg = NCLangRes.getInstance().getStrByID("glpub_0",
				"DataImporter-000010", null, new String[] { msg });
		setImportingMessage(msg);
	}

	/**
	 * Stores the editor as given, without the EditorDispatchThreadDecorator the constructor adds.
	 */
	protected void setEditor(IImportableEditor editor) {
		this.editor = editor;
	}

	public synchronized String getImportingMessage() {
		return exceptionMessage;
	}

	public synchronized void setImportingMessage(String exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}

	/**
	 * Paired with getDataSize for progress: rows read over all rows in the first pass, entries
	 * replayed over the retry list in a retry pass.
	 */
	public int getCurrentSequence() {
		if (isFirstImport) {
			return currentSequence;
		} else {
			return newSequence;
		}
	}

	public int getDataSize() {
		List<?> datas = importInfo.getVos();
		if (isFirstImport) {
			return datas.size();
		} else {
			// 上次没有失败记录时，按全部数据计算
			if (lastFailedIndexes == null) {
				return datas.size();
			}
			return lastFailedIndexes.size();
		}
	}

	public void setIgnoreErrorAndContinue(boolean ignoreErrorAndContinue) {
		this.ignoreErrorAndContinue = ignoreErrorAndContinue;
	}

	public boolean isUserPaused() {
		return userPaused;
	}

	public void pause() {
		userPaused = true;
		setImportingMessage(PAUSE_MSG);
	}

	public void cancel() {
		editor.cancel();
	}

	public int getFailureCount() {
		return getFailedIndexesInner().size();
	}

	public String getDetailMessage() {
		return logger.getMessage();
	}

	/**
	 * 获得错误条数对应的原始行数 (行号下标从0开始)
	 * 
	 * @return
	 */
	public List<Integer> getFailedIndexes() {
		// Returns the live list, or null before any failure; getFailureCount creates an empty list
		// instead.
		return failedIndexes;
	}

	private List<Integer> getFailedIndexesInner() {
		if (failedIndexes == null) {
			failedIndexes = new ArrayList<Integer>();
		}
		return failedIndexes;
	}

	public void setFirstImport(boolean isFirstImport) {
		this.isFirstImport = isFirstImport;
	}

	public boolean isAllOK() {
		// Requires both no failed rows in the current list and no failed voucher save.
		return (failedIndexes == null || failedIndexes.isEmpty())&& voucherCountFail == 0;
	}

	private void failedIndexesAdd(int failedIndex) {
		// Duplicates are skipped, so skip can record a row the error path already added.
		if (!getFailedIndexesInner().contains(failedIndex)) {
			getFailedIndexesInner().add(failedIndex);
		}
	}

	private String getLogFileName(ExcelImporter importer) {
		// 组织日志文件名字：导入文件名 + _log_ + 导入的时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_hhmmss");
		String name = sdf.format(new Date()).toString();
		return importer.getImportFileName() + "_log_" + name;
	}

}
