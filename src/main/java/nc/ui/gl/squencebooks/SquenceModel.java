/*
 * Builds the rows of a chronological voucher listing (a sequence book) and can export some of
 * those rows to a fixed-width text file. query fetches vouchers from the remote voucher service
 * and turns every detail entry into one SquenceVO. Those rows then pass through currency and
 * voucher-type enrichment, zero padding, sorting, total computation and auxiliary-accounting
 * adjustment, and the result is stored in the data field. saveToFile reads that same field, so it
 * only has rows after query or setData has run. The two pad-string maps are shared by every call
 * on one instance.
 */
package nc.ui.gl.squencebooks;

import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.itf.fi.pub.Accsubj;
import nc.itf.fi.pub.Vouchertype;
import nc.itf.gl.voucher.IVoucher;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.CorpDataCache;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.UserDataCache;
import nc.ui.gl.datacache.VoucherTypeDataCache;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.balance.GlAssDeal;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.GLFreeItemVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.squencebooks.SquenceVO;
import nc.vo.gl.voucher.SubjfreevalueVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CUFDoubleSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

public class SquenceModel{
	/**
	 * Result of the last query or setData call. getData hands out this same array, and saveToFile
	 * reads it.
	 */
	private SquenceVO[] data;
	
	/**
	 * Cache of zero-only prefixes, keyed by their length, which appendZero reuses across calls
	 * instead of rebuilding them.
	 */
	HashMap numberMap = new HashMap();

	/**
	 * Cache of space-only prefixes, keyed by their length, which formatString reuses across calls.
	 */
	HashMap emptyMap = new HashMap();

	/**
	 * Created lazily by getNumFormat; only saveToFile uses it, to format amounts.
	 */
	GlNumberFormat numFormat;
	
	/**
	 * Created lazily by getRemoteVoucher; query obtains vouchers through it.
	 */
	IVoucher remoteVoucher;
	
	/**
	 * Does nothing for null or empty input. Otherwise GlAssDeal works in place on the rows.
	 */
	private void adjustAss(SquenceVO[] vos) throws Exception {

		if (vos == null || vos.length == 0)
			return;
		GlAssDeal objTemp = new GlAssDeal();
		// Column 42 holds each detail's assid, as query sets it, so it is the key GlAssDeal
		// matches on.
		objTemp.setMatchingIndex(42);
		// Column 43 is where query stored the detail's ass value, and it is the column GlAssDeal
		// writes into; saveToFile later reads it back as AssVO[].
		objTemp.setAppendIndex(43);
		// The cast works only because SquenceVO is used as an IVoAccess here. The second argument
		// is passed as null.
		objTemp.dealWith((IVoAccess[]) vos, null);
	}

	// 调整原汇表VO中币种
	private SquenceVO[] adjustCurrType(SquenceVO[] vos) {

		// Returns null, not the empty array, when there are no rows. In query this makes every
		// later step see null, so data ends up null when no detail was found. On any exception the
		// error is logged and the rows come back unchanged, without currency codes.
		if (vos == null || vos.length == 0)
			return null;

		try {

			CurrtypeVO[] currVOs = CurrencyDataCache.getInstance()
					.getCurrencyVOBypkCorp(null);

			VoWizard wizard = new VoWizard();
			// Column 23 holds pk_currtype as query sets it. It is matched against column 0 of each
			// currency VO.
			wizard.setMatchingIndex(new int[] { 23 }, new int[] { 0 });
			// Column 2 of the matching currency is appended into column 8, the currency-code
			// column that query filled from the detail.
			wizard.setAppendIndex(new int[] { 8 }, new int[] { 2 });
			wizard.setLeftClass(SquenceVO.class);
			// When the cache returns no currencies, concat is skipped and the original rows are
			// returned as they are.
			if (currVOs != null && currVOs.length != 0) {
				Object[] obj = wizard
						.concat((IVoAccess[]) vos, (IVoAccess[]) currVOs, false);
				// concat returns Object[], so its elements are copied into a new typed SquenceVO[]
				// before they are handed on.
				vos = new SquenceVO[obj.length];
				System.arraycopy(obj, 0, vos, 0, obj.length);
			}
		} catch (Exception e) {

			Log.getInstance(this.getClass()).error(e);
			
		}

		return vos;
	}

	// 调整查询结果
	protected SquenceVO[] adjustResult(SquenceVO[] vos,
			VoucherQueryConditionVO p_qryVO) {
		// Works in place: the caller in query ignores the returned array and relies on the edits
		// made to the last row, which computeSum produced as the total row.
		if (vos == null || vos.length == 0)
			return vos;
		// 最后一笔记录的信息字段值清空
		vos[vos.length - 1].setValue(47, "");
		// These columns are the free-item text (44), bank verify info (45), settlement info (46),
		// inner-company info (47), org book name (52) and preparer name (54). They carry no
		// meaning on a total row, so they are blanked.
		vos[vos.length - 1].setValue(46, "");
		vos[vos.length - 1].setValue(44, "");
		vos[vos.length - 1].setValue(45, "");
		vos[vos.length - 1].setValue(52, "");
		vos[vos.length - 1].setValue(54, "");
		// When no self-defined condition restricts pk_currtype, rows may mix currencies. A sum of
		// their original-currency debit (10) and credit (14) amounts would add different
		// currencies together, so those total cells are set to zero.
		if (isMultiCurrtypeQuery(p_qryVO)) {
			// 借方金额、贷方金额
			vos[vos.length - 1].setValue(10, new UFDouble(0));
			vos[vos.length - 1].setValue(14, new UFDouble(0));
		}
		// The local and fractional amount totals are left as computeSum produced them.
		return vos;
	}

	//兑换凭证类别名称
	protected SquenceVO[] adjustVoucherType(SquenceVO[] vos) {
		// Returns null or empty input as it is. Any exception, local or remote, is logged and the
		// rows come back unchanged.
		if (vos == null || vos.length == 0)
			return vos;
		try {

			VouchertypeVO[] currVOs = VoucherTypeDataCache.getInstance()
					.getVouchertypeBypkOrgBook(null);

			// The cache is tried first; the remote Vouchertype.queryAll call runs only when the
			// cache gives back nothing.
			if(currVOs == null || currVOs.length == 0) {
				Log.getInstance(this.getClass()).info(
						"从缓存中读取数据失败，远程调用取凭证类别信息！");
				currVOs = Vouchertype.queryAll(null);
                
				if(currVOs == null || currVOs.length == 0) {
					Log.getInstance(this.getClass()).info("远程调用没有取到凭证类别信息");
				}
			}

			VoWizard wizard = new VoWizard();
			// Matches column 30, which query filled with pk_vouchertype, against column 1 of each
			// voucher type.
			wizard.setMatchingIndex(new int[] { 30 }, new int[] { 1 });
			// Appends column 3 of the matching voucher type back into column 30, so the key in
			// column 30 is replaced. The later sorts on column 30 therefore order by that value
			// and not by the primary key.
			wizard.setAppendIndex(new int[] { 30 }, new int[] { 3 });
			wizard.setLeftClass(SquenceVO.class);
			// If both the cache and the remote call return nothing, column 30 keeps the primary
			// keys.
			if (currVOs != null && currVOs.length != 0) {
				Object[] obj = wizard
						.concat((IVoAccess[]) vos, (IVoAccess[]) currVOs, false);
				vos = new SquenceVO[obj.length];
				System.arraycopy(obj, 0, vos, 0, obj.length);
			}
		} catch (Exception e) {

			Log.getInstance(this.getClass()).error(e);

		}

		return vos;
	}

	/**
	 * Left-pads the listed columns with zeros up to bitLen characters and writes them back as
	 * Strings. A null or blank cell is left as it is. Values already at or beyond bitLen get no
	 * prefix and are not cut. Examples: day 5 with bitLen 2 becomes "05", and voucher number 123
	 * with bitLen 4 becomes "0123". Because the results are Strings, the later sort compares text,
	 * and padding keeps "05" before "12".
	 */
	private void appendZero(IVoAccess[] data, int[] colKey, int bitLen)
			throws Exception {
		if (data == null || data.length == 0)
			return;
		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < colKey.length; j++) {
				Object voucherNO = data[i].getValue(colKey[j]);
				String strNO = "";
				if (voucherNO == null || voucherNO.toString().trim().equals(""))
					continue;
				String no = voucherNO.toString().trim();
				int zeroNum = bitLen - no.length() > 0 ? bitLen - no.length()
						: 0;
				// The prefix for a given zero count is built once and cached. A count of 0 stores
				// "", which the check below treats as missing, so that empty prefix is simply
				// rebuilt each time.
				Object value = numberMap.get(new Integer(zeroNum));
				if (value == null || value.equals("")) {
					for (int k = 0; k < zeroNum; k++)
						strNO += "0";
					numberMap.put(new Integer(zeroNum), strNO);
				} else
					strNO = value.toString();
				strNO += no;
				data[i].setValue(colKey[j], strNO);
			}
		}

	}

	/**
	 * 计算小计、合计，并清空合计行中的明细字段
	 * 
	 * @param data
	 * @return
	 * @throws Exception
	 */
	private SquenceVO[] computeSum(SquenceVO[] data) throws Exception {

		// The Javadoc's "return" is the array from CIntelVO, which is longer than the input
		// because total rows are added. Null or empty input is returned as it is.
		if (data == null || data.length < 1) {
			return data;
		}

		// CDataSource takes a Vector, so the rows are copied into one.
		Vector vecVO = new Vector();

		for (int i = 0; i < data.length; i++) {
			vecVO.addElement(data[i]);
		}

		//生成汇总工具调整
		CGenTool genTool = new CGenTool();

		// 年、月、日、凭证类别、凭证号、分录号
		genTool.setSortIndex(new int[] { 50, 1, 2, 30, 4, 31 });
		// Passed to CGenTool along with the sort keys for year, month, day, voucher type, number
		// and detail index.
		genTool.setLimitSumGen(0);

		//输出工具调整
		COutputTool outputTool = new COutputTool();
		// Column 1 (the month) is given to the output tool as its summary column.
		outputTool.setSummaryCol(1);

		outputTool.setGenTool(genTool);

		//数据源调整
		CDataSource datasource = new CDataSource();
		datasource.setSumVector(vecVO);

		// 合计工具调整：借贷方数量及金额
		CUFDoubleSumTool sumTool = new CUFDoubleSumTool();
		// The summed columns are debit quantity (9), debit amount (10), fractional debit (11),
		// local debit (12), credit quantity (13), credit amount (14), fractional credit (15) and
		// local credit (16), as query fills them.
		int[] sumIndex = new int[] { 9, 10, 11, 12, 13, 14, 15, 16 };
		sumTool.setSumIndex(sumIndex);

		//生成智能计算VO
		CIntelVO intelVO = new CIntelVO();

		try {

			intelVO.setGenTool(genTool);
			intelVO.setDatasource(datasource);
			intelVO.setOutputTool(outputTool);
			intelVO.setTotalSumTool(sumTool);

			// The result vector is turned back into SquenceVO[]. If the vector is null or empty
			// the method returns null.
			Vector recVector = (Vector) intelVO.getResultVector();

			SquenceVO[] vos = null;
			if (recVector != null && recVector.size() > 0) {

				vos = new SquenceVO[recVector.size()];
				recVector.copyInto(vos);
			}
			// The last row is treated as the grand total, and only when there is more than one
			// row. Its date, voucher, subject, currency, auxiliary, system, name, business-date,
			// cash-flow, diff-analysis and bank-relate columns are cleared so none of them shows
			// detail data.
			if (vos != null && vos.length > 1) {

				vos[vos.length - 1].setValue(50, null);
				vos[vos.length - 1].setValue(1, null);
				vos[vos.length - 1].setValue(2, null);
				vos[vos.length - 1].setValue(4, null);
				vos[vos.length - 1].setValue(31, null);
				vos[vos.length - 1].setValue(30, null);
				// Column 5, the explanation column, receives a localized label for the total row.
				vos[vos.length - 1].setValue(5, nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000115"));
				vos[vos.length - 1].setValue(6, null);
				vos[vos.length - 1].setValue(7, null);
				vos[vos.length - 1].setValue(8, null);
				vos[vos.length - 1].setValue(41, null);
				vos[vos.length - 1].setValue(42, null);
				vos[vos.length - 1].setValue(43, null);
				vos[vos.length - 1].setValue(56, null);
				vos[vos.length - 1].setValue(62, null);
				vos[vos.length - 1].setValue(61, null);
				vos[vos.length - 1].setValue(60, null);
				vos[vos.length - 1].setValue(54, null);
				vos[vos.length - 1].setValue(66, null);
				vos[vos.length - 1].setValue(67, null);
				vos[vos.length - 1].setValue(3, null);
				vos[vos.length - 1].setValue(68, null);
			}

			// From here adjustAss and adjustResult in query work on this returned array.
			return vos;

		} catch (Throwable e) {

			Log.getInstance(this.getClass()).error(e);
			
			// Any Throwable, errors included, is logged and then rethrown as a plain Exception
			// that carries only the message. This aborts query before data is assigned.
			throw new Exception(e.getMessage());
		}

	}

	/**
	 * Right-aligns text within bitLen characters by adding leading spaces. Null or empty text
	 * becomes bitLen spaces. Other text is trimmed first and is not cut when it is longer.
	 * Example: "12.50" with bitLen 12 gets 7 spaces in front.
	 */
	private String formatString(String text, int bitLen) {
		if (text == null || text.length() == 0) {
			StringBuffer resStr = new StringBuffer();
			for (int i = 0; i < bitLen; i++)
				resStr.append(" ");
			return resStr.toString();
		}
		String strEmpty = "";

		text = text.trim();
		int emptyNum = bitLen - text.length() > 0 ? bitLen - text.length() : 0;

		// The prefix cache works as in appendZero: a zero-length prefix is stored as "", treated
		// as missing, and rebuilt.
		Object value = emptyMap.get(new Integer(emptyNum));
		if (value == null || value.equals(""))// 防止重复New
		{
			for (int k = 0; k < emptyNum; k++) {
				strEmpty += " ";
			}
			emptyMap.put(new Integer(emptyNum), strEmpty);
		} else
			strEmpty = value.toString();

		text = strEmpty + text;
		return text;
	}

	/**
	 * Returns the stored array itself, not a copy, so changes a caller makes to it are seen by
	 * saveToFile.
	 */
	public SquenceVO[] getData() {
		return data;
	}

	/**
	 * Built on first use and reused after that.
	 */
	private GlNumberFormat getNumFormat() {
		if (numFormat == null) {
			numFormat = new GlNumberFormat();
		}
		return numFormat;
	}
	
	/**
	 * Fills in a detail's subject code and name only when either one is blank and the detail has a
	 * pk_accsubj while the voucher has both year and period. In any other case the detail is left
	 * untouched. The lookup uses the voucher's year and period, and the values are taken from the
	 * first result's parent VO.
	 */
	protected void supplementAccSubjInfo(VoucherVO voucherVO, DetailVO detailVO) throws BusinessException{
		//从分录的值获取会计科目的PK
		String pk_accsubj = detailVO.getPk_accsubj();
		String subjCode = detailVO.getAccsubjcode();
		String subjName = detailVO.getAccsubjname();
		String year = voucherVO.getYear();
		String period = voucherVO.getPeriod();
		AccsubjVO[] accsubj = null;
		// If code and name are both present, no remote lookup is made.
		if(subjCode == null || "".equals(subjCode.trim()) || subjName == null || "".equals(subjName.trim())) {
			if(pk_accsubj != null && !"".equals(pk_accsubj.trim()) ) {
				if(year != null && !"".equals(year.trim()) && period != null && !"".equals(period.trim())) {
					try {
						accsubj = Accsubj.queryByPks(new String[] {pk_accsubj}, year, period);
						if(accsubj != null && accsubj.length > 0) {
							detailVO.setAccsubjname(accsubj[0].getAccsubjParentVO().getDispname());
							detailVO.setAccsubjcode(accsubj[0].getAccsubjParentVO().getSubjcode());
						}
					} catch (Exception e) {
						// Any failure is logged and rethrown as a BusinessException with only the
						// message. That ends the whole query, because query does not catch it.
						Logger.error("调整序时账科目信息发生错误！",e);
						throw new BusinessException(e.getMessage());
					}
				}
			}
		}
	}

	/**
	 * The sole entry point that fills data. It turns each detail of each returned voucher into one
	 * row, and then runs the fixed pipeline at the end of the method. The order of that pipeline
	 * matters. Voucher types must be replaced and numbers padded before the sort, because the sort
	 * compares column 30 and the padded strings. adjustAss and adjustResult have to work on the
	 * output of computeSum.
	 */
	public void query(final VoucherQueryConditionVO p_qryVO) throws Exception
	{

			// The condition is wrapped in a one-element array; true is the second argument of the
			// remote query.
			VoucherVO[] vos = getRemoteVoucher().queryByConditionVO(
					new VoucherQueryConditionVO[] { p_qryVO }, true);
			

			// A null result counts as zero vouchers. In that case data becomes null, as traced in
			// adjustCurrType.
			int len = vos == null ? 0 : vos.length;
			Vector squV = new Vector();

			for (int i = 0; i < len; i++) {

				DetailVO[] details = vos[i].getDetails();

				for (int j = 0; j < details.length; j++) {
					// Runs before the columns are read, so columns 6 and 7 below get the subject
					// code and name it may have looked up.
					this.supplementAccSubjInfo(vos[i], details[j]);
					SquenceVO vo = new SquenceVO();
					// detailindex
					vo.setValue(31, vos[i].getDetail(j)
							.getDetailindex().toString());//
					// pk_corp
					vo.setValue(21, vos[i].getPk_corp());//
					// corpname
					vo.setValue(0, vos[i].getCorpname());//
					
					// Column 17 holds the org book key and is the first sort key. Columns 51 and
					// 52 get its code and name from BDGLOrgBookAccessor, which is called once for
					// each column.
					vo.setValue(17, vos[i].getPk_glorgbook());//由核算账簿查询得到编码和名称
					vo.setValue(51, BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(vos[i]
					                                                                                    .getPk_glorgbook()).getGlorgbookcode());
					vo.setValue(52, BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(vos[i]
				                                                                                    .getPk_glorgbook()).getGlorgbookname());
					// pk_glorg
					vo.setValue(18, vos[i].getPk_glorg());

					// 制单人
					vo.setValue(53, vos[i].getPk_prepared());//
					// Column 54 gets the preparer's display name, looked up by user key within the
					// voucher's corp. Columns 60 to 62 get the same kind of lookup for the
					// checker, manager and cashier, whose keys go into 63 to 65.
					vo.setValue(54, UserDataCache
							.getInstance().getUserNameBypk(
									vos[i].getPk_prepared(), vos[i].getPk_corp()));
					
					// 复核人、经理人、出纳签字人信息
					// 复核人
					vo.setValue(63, vos[i].getPk_checked());//
					// 经理人
					vo.setValue(64, vos[i].getPk_manager());//
					// 出纳签字人
					vo.setValue(65, vos[i].getPk_casher());//
					
					// 复核人
					vo.setValue(60, UserDataCache
							.getInstance().getUserNameBypk(vos[i].getPk_checked(), vos[i].getPk_corp()));					
					
					// 经理人
					vo.setValue(61, UserDataCache
							.getInstance().getUserNameBypk(vos[i].getPk_manager(), vos[i].getPk_corp()));
								
					// 出纳签字人
					vo.setValue(62, UserDataCache
							.getInstance().getUserNameBypk(vos[i].getPk_casher(), vos[i].getPk_corp()));					
					
					// Column 4 holds the voucher number. appendZero later pads it to four digits.
					vo.setValue(4, vos[i]
							.getNo()); //number
					
					// pk_vouchertype
					vo.setValue(30, vos[i].getPk_vouchertype()); //pk_vouchertype

					// pk_voucher
					vo.setValue(24, vos[i].getPk_voucher()); //pk_voucher
					
					//SET PREPAREDDATE
					vo.setValue(50, new Integer(
							vos[i].getPrepareddate().getYear()));
					// The prepared date is split into Integer year (50), month (1) and day (2) to
					// serve as sort and group keys. appendZero later turns month and day into
					// two-digit strings. The whole date also goes into column 41, which saveToFile
					// prints.
					vo.setValue(1, new Integer(vos[i]
							.getPrepareddate().getMonth()));
					vo.setValue(2, new Integer(vos[i]
							.getPrepareddate().getDay()));
					//SET ACCSUBJCODE
					vo.setValue(22,vos[i].getDetail(j).getPk_accsubj()); // pk_accsubj

					// Columns 6 and 7 are filled after supplementAccSubjInfo, so they may hold
					// looked-up values.
					vo.setValue(6,vos[i].getDetail(j).getAccsubjcode());
					//SET ACCSUBJNAME
					vo.setValue(7,vos[i].getDetail(j).getAccsubjname());  
                    
					// pk_currtype
					vo.setValue(23,vos[i].getDetail(j).getPk_currtype());
					//SET CURRTYPECODE
					vo.setValue(8,vos[i].getDetail(j).getCurrtypecode());

					//SET EXPLANATION
					vo.setValue(5,vos[i].getDetail(j).getExplanation());

					//SET CREDITAMOUNT
					vo.setValue(14 ,vos[i].getDetail(j).getCreditamount()); 
					//SET FRACCREDITAMOUNT
					vo.setValue(15,vos[i].getDetail(j).getFraccreditamount()); 
					//SET LOCALCREDITAMOUNT
					vo.setValue(16,vos[i].getDetail(j).getLocalcreditamount());  
					//SET CREDITQUANTITY
					vo.setValue(13,vos[i].getDetail(j).getCreditquantity()); 
					//SET DEBITAMOUNT
					vo.setValue(10,vos[i].getDetail(j).getDebitamount());   
					//SET FRACDEBITAMOUNT
					vo.setValue(11,vos[i].getDetail(j).getFracdebitamount()); 
					//SET LOCALDEBITAMOUNT
					vo.setValue(12,vos[i].getDetail(j).getLocaldebitamount());  
					//SET DEBITQUANTITY
					vo.setValue(9,vos[i].getDetail(j).getDebitquantity());      
					
					//SET PREPAREDDATE
					vo.setValue(41, vos[i].getPrepareddate());
					//SET ASSID
					vo.setValue(42, vos[i].getDetail(j).getAssid());
					// 辅助核算
					vo.setValue(43, vos[i].getDetail(j).getAss());
					
					// pk_voucher has already been placed in column 24 above; this writes the same
					// value again.
					vo.setValue(24 ,vos[i].getPk_voucher());
					
					// pk_detail
					vo.setValue(55 ,vos[i].getDetail(j).getPk_detail());
					//SET SYSTEMNAME
					vo.setValue(56,vos[i].getSystemname());  
					
					// 业务发生日期
					vo.setValue(3,vos[i].getDetail(j).getBusiness_date());  
					
					// bank_relate_no
					vo.setValue(68,vos[i].getDetail(j).getBank_relate_no());  
					
					// The free-item text in column 44 is built only when the detail has a
					// SubjfreevalueVO. Otherwise column 44 stays unset.
					SubjfreevalueVO freevo = vos[i].getDetail(j).getSubjfreevalue();
					StringBuffer freeInfo = new StringBuffer();
					if (freevo != null) {
						String pk_glorgbook = vos[i].getPk_glorgbook();
						// fi is indexed by slot: subjfreevalueN uses fi[N-1]. So every filled slot
						// needs a free item at that position for this org book. Each filled slot
						// adds a localized prefix, the item's defname, ":", the value and a
						// localized suffix.
						GLFreeItemVO[] fi = VoucherDataCenter
								.getFreeItemVOs(pk_glorgbook);
						if (freevo.getSubjfreevalue1() != null) {
							freeInfo	
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter.getFreeItemVO(pk_glorgbook, fi[0].getPk_glFreeItem()).getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue1() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue2() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[1].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue2() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue3() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[2].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue3() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue4() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[3].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue4() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue5() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[4].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue5() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue6() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[5].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue6() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue7() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[6].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue7() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue8() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[7].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue8() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue9() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[8].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue9() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue10() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[9].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue10() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue11() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[10].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue11() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue12() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[11].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue12() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue13() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[12].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue13() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue14() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[13].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue14() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue15() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[14].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue15() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue16() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[15].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue16() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue17() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[16].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue17() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue18() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[17].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue18() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue19() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[18].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue19() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue20() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[19].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue20() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue21() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[20].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue21() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue22() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[21].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue22() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue23() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[22].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue23() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue24() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[23].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue24() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue25() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[24].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue25() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue26() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[25].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue26() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue27() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[26].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue27() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue28() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[27].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue28() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue29() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[28].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue29() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						if (freevo.getSubjfreevalue30() != null) {
							freeInfo
									.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000312") + VoucherDataCenter
											.getFreeItemVO(pk_glorgbook,
													fi[29].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
											+ freevo.getSubjfreevalue30() + NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136"));
						}
						vo
								.setValue(44, freeInfo
										.toString());
					}
					
					// 银行账户信息
					String verifyNo = vos[i].getDetail(j).getFree1() == null ? ""
							: vos[i].getDetail(j).getFree1();
					// Example: free1 "V7" with free2 null gives "V7_". When free1 is missing, only
					// free2 is used and no separator is added.
					String verifyDate = vos[i].getDetail(j).getFree2() == null ? ""
							: vos[i].getDetail(j).getFree2();
					String vInfo = (verifyNo.equals("") ? "" : verifyNo + "_")
							+ verifyDate; 
					// The code's own comment calls column 45 bank account info; it holds free1 and
					// free2 joined by an underscore.
					vo.setValue(45, vInfo);
					
					// 结算信息
					String settlementinfo = (vos[i].getDetail(j).getCheckstylename() == null ? "" : vos[i].getDetail(j).getCheckstylename() + "_")
										+ (vos[i].getDetail(j).getCheckno() == null?"":vos[i].getDetail(j).getCheckno() + "_")
										+ (vos[i].getDetail(j).getCheckdate() == null?"":vos[i].getDetail(j).getCheckdate().toString());
					// Settlement info joins check style name, check number and check date, each
					// followed by "_" except the last. Any null part is dropped, but the
					// underscores of earlier parts remain.
					vo.setValue(46, settlementinfo);
					
					// 内部公司
					String innerCorp = vos[i].getDetail(j).getPk_innercorp() == null ? "" : (CorpDataCache.getInstance().getCorpDataBypk(vos[i].getDetail(j).getPk_innercorp()) == null ? "" : CorpDataCache.getInstance().getCorpDataBypk(vos[i].getDetail(j).getPk_innercorp()).getUnitname());
					// Free4 and free5 are read as the inner trade number and inner trade date, and
					// each gets a trailing "_" when it is non-empty.
					String innerTradeNo = vos[i].getDetail(j).getFree4() == null ? "" : vos[i].getDetail(j).getFree4();
					String innerTradeDate = vos[i].getDetail(j).getFree5() == null ? "" : vos[i].getDetail(j).getFree5();
					// The inner corp name is last. It stays empty when there is no inner corp key
					// or when CorpDataCache has no entry for it.
					vo.setValue(47, (innerTradeNo.equals("") ? "" : innerTradeNo + "_") 
													+ (innerTradeDate.equals("") ? "" : innerTradeDate + "_") 
													+ innerCorp);
					
					// 现金流量
					CashflowcaseVO[] cashFlows = vos[i].getDetail(j).getCashFlow();
					// Each cash-flow entry adds 【code/name:money】 to column 66, with money set to
					// two decimals and null parts left empty. With no cash flows, column 66 is not
					// set.
					if(cashFlows != null && cashFlows.length > 0) {
						StringBuilder cashFlowStr = new StringBuilder();
						for(int k = 0;k < cashFlows.length; k++) {
							cashFlowStr.append("【");
							cashFlowStr.append(cashFlows[k].getCashflowcode() == null ? "" : cashFlows[k].getCashflowcode());
							cashFlowStr.append("/");
							cashFlowStr.append(cashFlows[k].getCashflowName() == null ? "" : cashFlows[k].getCashflowName());
							cashFlowStr.append(":");
							cashFlowStr.append(cashFlows[k].getMoney() == null ? "" : cashFlows[k].getMoney().setScale(2, 4));
							cashFlowStr.append("】");
						}
						vo.setValue(66, cashFlowStr.toString());
					}
					


					// 差异分析
					DiffAnalyzeVO[] diffAnalys = vos[i].getDetail(j).getDiffanalys();
					// Diff-analysis entries use the same bracket format as the cash flows, built
					// from main item code, name and amount, and go into column 67.
					if(diffAnalys != null && diffAnalys.length > 0) {
						StringBuilder diffAnalysStr = new StringBuilder();
						for(int k = 0;k < diffAnalys.length; k++) {
							diffAnalysStr.append("【");
							diffAnalysStr.append(diffAnalys[k].getMainitemcode() == null ? "" : diffAnalys[k].getMainitemcode());
							diffAnalysStr.append("/");
							diffAnalysStr.append(diffAnalys[k].getMainitemname() == null ? "" : diffAnalys[k].getMainitemname());
							diffAnalysStr.append(":");
							
							diffAnalysStr.append(diffAnalys[k].getAmount() == null ? "" : diffAnalys[k].getAmount().setScale(2, 4));
							diffAnalysStr.append("】");
							
						}
						vo.setValue(67, diffAnalysStr.toString());
					}
					
					// One row per detail, in the order vouchers and then details arrived; the sort
					// below sets the final order.
					squV.addElement(vo);
				}

			}

			//重新组织上列数据
			SquenceVO[] res = new SquenceVO[squV.size()];
			// An empty Vector gives an empty array, which adjustCurrType turns into null.
			squV.copyInto(res);

			// Both adjust methods may return new arrays, so res is reassigned after each one.
			res = adjustCurrType(res); //调整币种
			// Must run before the sort, because it replaces the voucher-type keys in column 30
			// that the sort compares.
			res = adjustVoucherType(res); //调整凭证类别
			//日、月补足两位0
			appendZero((IVoAccess[]) res, new int[] { 2 ,
					1 }, 2);
			// 凭证号补足四位0
			appendZero((IVoAccess[]) res, new int[] { 4 }, 4);
			//排序：核算账簿、年、月、日、凭证类别、凭证号、分录号
			if (res != null) {
				// Sorts by org book, year, month, day, voucher type, number and detail index. Sort
				// errors are only logged, so query goes on with whatever order results.
				sort(
						res,
						new int[] { 17, 50,
								1,
								2,
								30,
								4,
								31 });
			}
			
			// The array that computeSum returns, with its total row, becomes data. An exception
			// here leaves data holding its earlier value.
			data = computeSum(res);//计算合计
			
			// Runs on data and so also covers the total row, whose columns 42 and 43 computeSum
			// cleared.
			adjustAss(data);//调整辅助核算明细
			
			// The return value is not needed, because adjustResult edits the last row of data in
			// place.
			adjustResult(data, p_qryVO);//调整结果
			
			
	}

	/**
	 * 保存到文件
	 * 
	 * @param file
	 * @return
	 * @throws Exception
	 */

	public boolean saveToFile(File file) throws Exception{
		// These two return values are not used.
		ClientEnvironment.getInstance().getAccountYear();
		ClientEnvironment.getInstance().getAccountMonth();
		
		// Each line that gets written has a fixed-width layout built from literal fields and
		// padded values, and ends with CRLF.
		StringBuffer content = new StringBuffer();
		// 加载HR包发布
		Class.forName("nc.ui.gl.hr.HrGlBO_Client");
		// With null or empty data the loop is skipped, an empty content buffer is still saved, and
		// true is returned. Class.forName above throws if that class can't be loaded, in which
		// case nothing is written.
		if (data != null && data.length > 0) {
			for (int i = 0; i < data.length; i++) {
				// 检索人员
				AssVO[] asses = (AssVO[]) data[i].getValue(43);
				// A row is exported only if its column 43 holds at least one AssVO whose check
				// type equals the fixed key in the loop. If several entries match, the check value
				// of the last one is used.
				String ryPk = null;
				if(asses == null || asses.length == 0) {
					continue;
				}
				// Rows that have no auxiliary entries are skipped, and that includes the total
				// row, because computeSum cleared its column 43.
				for(int k = 0;k < asses.length; k ++) {
					if(asses[k].getPk_Checktype().equals("00010000000000000001")) {
						ryPk = asses[k].getPk_Checkvalue();//人员
					}
				}
				// The key value found is used only to decide whether the row is written; it does
				// not appear in the output.
				if(ryPk == null || ryPk.equals("")) {
					continue;
				}
				// 按类型连接各字符串
				content.append(" ");
					// 银行账号
				String vacCode = "";
				// vacCode is always empty here, so this field is 16 spaces.
				content.append(formatString(vacCode, 16));
					// 业务区分码
				content.append("22");
				// The row's prepared date from column 41 goes in next, printed with its string
				// form.
				content.append(" ");
					// 制单日期
				content.append(data[i].getValue(41));
				content.append(" ");
				// The literals between here and the line end are fixed filler and code values
				// written the same way on every line.
				content.append("     0");
				content.append(" ");
				// The amount is local debit (12) minus local credit (16), each null counting as
				// zero, formatted to two decimals and right-aligned in 12 characters. Example: 150
				// and null give "150.00" with 6 leading spaces.
				content.append(formatString(getNumFormat().format(sub(data[i].getValue(12),data[i].getValue(16)),2),12));	
				content.append("01");
				content.append("       ");
				content.append(" ");
				content.append(" ");
				//异地代码
				content.append("7638100001");
				//内部户单位号
				content.append("7638");
				content.append("                ");
				//差旅费类型
				content.append(" ");
				// Every exported row ends with CRLF, including the last one.
				content.append("\r\n");
			}

		}
		// 保存到文件
		XML_SquenceTranslator.saveToFile(file.getPath(),content);
		
		// Returns true whenever no exception was thrown, so a false result never happens.
		return true;
	}

	// 将Vo进行排序
	public void sort(SquenceVO[] vosToSorted, int[] iIndex) {
		// CVoSortTool compares rows on the given columns in order. CShellSort reorders the array
		// in place, and false is its third argument.
		CShellSort objShellSort = new CShellSort();
		CVoSortTool objVoSortTool = new CVoSortTool();
		objVoSortTool.setSortIndex(iIndex);
		
		try {
			objShellSort.sort(vosToSorted, objVoSortTool, false);
		} catch (Throwable e) {
			
			// Any Throwable is logged and not rethrown, so a caller can't tell whether the sort
			// finished.
			Log.getInstance(this.getClass()).error(e);
			
		}
	}

	/**
	 * Subtracts value2 from value1 as UFDouble. A null value counts as zero, and any other value
	 * is parsed from its toString. A value that cannot be parsed makes the UFDouble constructor
	 * fail.
	 */
	private UFDouble sub(Object value1, Object value2) {

		return (value1 == null ? new UFDouble(0) : new UFDouble(value1.toString()))
				.sub((value2 == null ? new UFDouble(0) : new UFDouble(value2
						.toString())));
	}
	
	/**
	 * Stores the caller's array as it is, with no copy, for getData and saveToFile.
	 */
	protected void setData(SquenceVO[] data) {
		this.data = data;
	}

	/**
	 * The proxy is fetched from GLPubProxy on first use and the same one is reused for later
	 * queries.
	 */
	public IVoucher getRemoteVoucher() {
		if (remoteVoucher == null) {
			remoteVoucher = GLPubProxy.getRemoteVoucher();
		}
		return remoteVoucher;
	}

	/**
	 * 判断是否是复合币种查询
	 * */
	private boolean isMultiCurrtypeQuery(VoucherQueryConditionVO p_qryVO){
		//默认支持复合币种下的全部查询
		boolean lbnMultiCurrtypeQuery = true;
		// Returns true, meaning rows may mix currencies, unless a self-defined condition names the
		// field "gl_detail.pk_currtype". Null or empty conditions also give true. Elements whose
		// restrict field is null are skipped.
		QueryElementVO[] elements = p_qryVO.getSelfdefconditionvo();
		if(elements != null && elements.length > 0){
			for(int i = 0 ; i < elements.length ; i++){
				if(elements[i].getRestrictfield() != null && elements[i].getRestrictfield().equals("gl_detail.pk_currtype")){
					lbnMultiCurrtypeQuery = false;
					// One matching condition is enough, so the loop stops at the first.
					break;
				}
			}
		}
		return lbnMultiCurrtypeQuery;
	}
}
