package nc.ui.gl.vouchercard;
import java.util.Vector;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.ui.gl.cachefeed.GlBizzDocAccessor;
import nc.ui.gl.datacache.VoucherTypeDataCache;
import nc.ui.gl.voucher.VoucherChangeEvent;
import nc.ui.gl.voucher.VoucherChangeListener;
import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.para.SysInitBO_Client;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFDouble;

import org.apache.commons.lang.StringUtils;

/**
 * This model holds the VoucherVO shown on a voucher card. It fills that VO from incoming vouchers
 * and reloads it on voucher change events.
 */
public class VoucherModel implements IVoucherModel, VoucherChangeListener {
	//模型的内涵VO
	protected VoucherVO m_VoucherVO=null;
	/**
	 * 暂存变化状态的中间区
	 */
	protected boolean m_isNoChanged = false;
	/**
	 * 在各业务模块使用的时候，需要这一个参数标注在哪一个模块结点
	 */
	protected ToftPanel m_toftpanel = null;
	
	/**
	 * This is reset to false at the end of every load.
	 */
	protected boolean m_isInSumMode = false;

	//正在设置VO时为true
	boolean isSetVO = false;
	/**
	 * 功能：设置实体VO数据到UI面板数据，界面显示VO数据
	 * 入参： VoucherVO vo
	 * 出参：无
	 * 返回：无
	 */
	public void setVoucherVO(VoucherVO voucher){
		// A null voucher leaves the model unchanged and fires no event.
		if ( voucher == null ) 
			return;
		
		try {
			isSetVO=true;
			String func = null;
			try {
				func = "";
				// If the panel is null or is not a VoucherToftPanel, the exception is caught below
				// and func becomes "viewbridge". Any failure to read the module code therefore
				// leaves the view read-only.
				String modulecode = ((VoucherToftPanel)m_toftpanel).getModuleCode();
				// 这些节点只能查看凭证
				if ( modulecode.equals("20023060") ||
						modulecode.equals("20023030") ||
						modulecode.equals("2002305010") ||
						modulecode.equals("20023035") ||
						modulecode.equals("20023055") ||
						modulecode.equals("20023040") ||
						modulecode.equals("20023005") ||
						modulecode.equals("20023015") ||
						modulecode.equals("20023010") ||
						modulecode.equals("20021205") ||
						modulecode.equals("20023081") ||
						modulecode.equals("20023082") ||
						modulecode.equals("20023083") ||
						modulecode.equals("2002131005") ||
						modulecode.equals("2002131002")) {
					func = "viewbridge";
				}
			} catch (Exception e) {
				func = "viewbridge";
			}
			// This method only ever turns editing off. A view made read-only by one load stays
			// read-only for the next load.
			if ( "viewbridge".equals(func) ) {
				getView().setEditable(false) ; 
			}
			if ( m_toftpanel != null && "20021005".equals ( ((VoucherToftPanel)m_toftpanel).getModuleCode() ) ||
				 "voucherbridge".equals ( func )  ) {
						getView().setEditable(getView().isEditable() ) ;
			}
			
			//设置VoucherVO的表头信息
			if (m_VoucherVO==null) {//增加
				// The model VO is created only on the first load. Later loads overwrite fields on
				// the same instance, so any field not copied below keeps the value from the
				// previous voucher.
				m_VoucherVO=new VoucherVO();
				m_VoucherVO.setTotalcredit(new UFDouble(0));
				m_VoucherVO.setTotaldebit(new UFDouble(0));
				m_VoucherVO.setM_budgettotalcredit(new UFDouble(0));
				m_VoucherVO.setM_budgettotaldebit(new UFDouble(0));
			}

//			填写账簿和公司的信息 .
			if ( voucher != null && voucher.getPk_voucher() == null ) {
				// Only a voucher without a pk gets a default book and corp. These defaults are
				// written into the caller's voucher object, not only into the model.
				if ( voucher.getPk_glorgbook() == null ) {	voucher.setPk_glorgbook(VoucherDataCenter.getClientPk_orgbook()) ; }
				if ( voucher.getPk_corp() == null ) {
					voucher.setPk_corp(VoucherDataCenter.getPk_corpByPk_glorgbook(voucher.getPk_glorgbook())) ;
				}
			}

			// 获取新的凭证类别
			if ( voucher.getVouchertypename() == null ) {
				// The type name is looked up only when it is missing. If the cache has no such
				// type, the name stays null.
				VouchertypeVO vouchertypevo=
						VoucherTypeDataCache.getInstance().getVtBypk(voucher.getPk_vouchertype());
		        if(vouchertypevo!=null)
		        	voucher.setVouchertypename(vouchertypevo.getVouchtypename());
			}
 
			/**
			 * loading the basic information ...
			 */
			m_VoucherVO.setAccvouchertype(voucher.getAccvouchertype()) ;
			
			this.setV_Pk_glorgbook(voucher.getPk_glorgbook());
			this.setV_Pk_corp(voucher.getPk_corp());
			m_VoucherVO.setYear(voucher.getYear());
			m_VoucherVO.setVerify(voucher.isVerify());
			m_VoucherVO.setPeriod(voucher.getPeriod());
			m_VoucherVO.setVoucherkind(voucher.getVoucherkind()) ;
			 m_VoucherVO.setHasCashflowModified(voucher.isHasCashflowModified()
					  );
			// A new voucher has its model date cleared first and then goes through
			// setV_Prepareddate. A saved voucher's date is copied as it is.
			if ( voucher.getPk_voucher() == null ) {
				if ( m_VoucherVO != null && m_VoucherVO.getPk_voucher() == null )
					m_VoucherVO.setPrepareddate ( null ) ;
				this.setV_Prepareddate(voucher.getPrepareddate());

			}
			else {
				m_VoucherVO.setPrepareddate ( voucher.getPrepareddate() ) ;
			 
			}
			
			// Rows are filtered before the header is copied, and only for saved vouchers. A new
			// voucher never goes through the subject-power filter.
			if ( voucher.getPk_voucher() != null ) {
//				对凭证的分录过滤操作 .
				filterAccsubjPower ( voucher ) ;
			}
			
			m_VoucherVO.setPk_voucher(voucher.getPk_voucher());
			m_VoucherVO.setPk_vouchertype(voucher.getPk_vouchertype());
			m_VoucherVO.setPk_sob(voucher.getPk_sob()) ;
			m_VoucherVO.setNo(voucher.getNo()) ;
			m_VoucherVO.setTallydate(voucher.getTallydate());
			m_VoucherVO.setAttachment(voucher.getAttachment());
			m_VoucherVO.setPk_prepared(voucher.getPk_prepared());
			m_VoucherVO.setPk_checked(voucher.getPk_checked());
			m_VoucherVO.setPk_casher(voucher.getPk_casher());
			m_VoucherVO.setPk_manager(voucher.getPk_manager());
			m_VoucherVO.setIprintcount(voucher.getIprintcount());
			m_VoucherVO.setSignflag(voucher.getSignflag());
			m_VoucherVO.setModifyflag(voucher.getModifyflag());
			m_VoucherVO.setDetailmodflag(voucher.getDetailmodflag());
			m_VoucherVO.setDiscardflag(voucher.getDiscardflag());
			m_VoucherVO.setPk_system(voucher.getPk_system()) ;
			m_VoucherVO.setAddclass(voucher.getAddclass()) ;
			m_VoucherVO.setModifyclass(voucher.getModifyclass()) ;
			m_VoucherVO.setDeleteclass(voucher.getDeleteclass()) ;
			m_VoucherVO.setTotaldebit(voucher.getTotaldebit());
			m_VoucherVO.setTotalcredit(voucher.getTotalcredit());
			m_VoucherVO.setM_budgettotalcredit(voucher.getM_budgettotalcredit());
			m_VoucherVO.setM_budgettotaldebit(voucher.getM_budgettotaldebit());
			m_VoucherVO.setExplanation(voucher.getExplanation());
			m_VoucherVO.setContrastflag(voucher.getContrastflag());
			m_VoucherVO.setErrmessage(voucher.getErrmessage()) ;
			m_VoucherVO.setPk_glbook(voucher.getPk_glbook()) ;
			m_VoucherVO.setPk_glorg(voucher.getPk_glorg()) ;
			m_VoucherVO.setPk_glorgbook(voucher.getPk_glorgbook()) ;

			m_VoucherVO.setPk_sourcepk(voucher.getPk_sourcepk()) ;
			m_VoucherVO.setConvertflag(voucher.getConvertflag()) ;
			m_VoucherVO.setOffervoucher(voucher.getOffervoucher()) ;
			m_VoucherVO.setIsdifflag(voucher.getIsdifflag());
			m_VoucherVO.setErrmessageh(voucher.getErrmessageh()) ;
			m_VoucherVO.setFree1(voucher.getFree1()) ;
			m_VoucherVO.setFree2(voucher.getFree2()) ;
			m_VoucherVO.setFree3(voucher.getFree3()) ;
			m_VoucherVO.setFree4(voucher.getFree4()) ;
			m_VoucherVO.setFree5(voucher.getFree5()) ;
			m_VoucherVO.setFree6(voucher.getFree6()) ;
			m_VoucherVO.setFree7(voucher.getFree7()) ;
			m_VoucherVO.setFree8(voucher.getFree8()) ;
			m_VoucherVO.setFree9(voucher.getFree9()) ;
			m_VoucherVO.setFree10(voucher.getFree10()) ;
			m_VoucherVO.setFreevalue1(voucher.getFreevalue1()) ;
			m_VoucherVO.setFreevalue2(voucher.getFreevalue2()) ;
			m_VoucherVO.setFreevalue3(voucher.getFreevalue3()) ;
			m_VoucherVO.setFreevalue4(voucher.getFreevalue4()) ;
			m_VoucherVO.setFreevalue5(voucher.getFreevalue5()) ;
			m_VoucherVO.setIsmatched(voucher.getIsmatched()) ;
			m_VoucherVO.setIsOutSubj(voucher.getIsOutSubj()) ;
			m_VoucherVO.setUserData(voucher.getUserData()) ;
			
			m_VoucherVO.setVouchertypename(voucher.getVouchertypename());
			m_VoucherVO.setCorpname(voucher.getCorpname());
			m_VoucherVO.setPreparedname(voucher.getPreparedname());
			m_VoucherVO.setCheckedname(voucher.getCheckedname());
			m_VoucherVO.setCashername(voucher.getCashername());
			m_VoucherVO.setManagername(voucher.getManagername());
			m_VoucherVO.setSystemname(voucher.getSystemname());
			
			// 最大精度默认为2位
			m_VoucherVO.setMaxDigitalAmount(2);
			m_VoucherVO.setMaxDigitalLocAmount(2);
			m_VoucherVO.setMaxDigitalFraAmount(2);	

			// These totals are rebuilt from the rows' local debit and credit amounts, and they
			// overwrite the totals copied from the incoming voucher further up.
			UFDouble t_debittotal = new UFDouble ( 0 ) ; // 表体借方合计.
			UFDouble t_credittotal = new UFDouble ( 0 ) ; // 表体贷方合计 .
			UFDouble budget_debittotal = new UFDouble(0) ; 	//预算借方合计
			UFDouble budget_credittotal = new UFDouble(0) ; //预算贷方合计
			
			String pk_glorgbook = voucher.getPk_glorgbook () ;
			
			boolean isPxjzBook = PXJZCheckUtils.isPxjzBook(pk_glorgbook) ;
			
			Vector t_details = new Vector() ;
			
			if( !isPxjzBook ){
				for ( int i = 0; i < voucher.getNumDetails(); i ++ ) {

					// Rounding is applied to the object returned by clone here, not to the row
					// read from the caller's voucher.
					DetailVO t_detail = (DetailVO) voucher.getDetail( i ).clone() ;

//					设置分录行的折本汇率和折组织本币汇率 .
					if ( VoucherDataCenter.isLocalFrac(voucher.getPk_glorgbook())) {

						if ( t_detail.getExcrate1 () != null && ! t_detail.getExcrate1 ().equals(new UFDouble ( 0 ) ) ) {
							t_detail.setExcrate1( GlNumberFormat.formatUFDouble( 
									t_detail.getExcrate1 (), 
									VoucherDataCenter.getCurrrateDigitByPk_orgbook( 
											voucher.getPk_glorgbook(), 
												t_detail. getPk_currtype() ) 
									) ) ;
						}
						// With local frac, excrate2 is rounded to the rate digits of the frac
						// currency. Otherwise it uses the row's own currency.
						if ( t_detail.getExcrate2 () != null && ! t_detail.getExcrate2 ().equals(new UFDouble ( 0 ) ) ) {
							t_detail.setExcrate2( GlNumberFormat.formatUFDouble(
									t_detail.getExcrate2 (), 
									VoucherDataCenter.getCurrrateDigitByPk_orgbook(			// 此处获取的是组织本位币的 .
											voucher.getPk_glorgbook(), 
											VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook())) ) ) ;
						}
					}
					else {
						// Without local frac, a non-zero excrate1 is forced to 0 and the frac
						// amounts are zeroed below. Because they are zeroed, the frac rounding
						// further down is skipped for these rows.
						if ( t_detail.getExcrate1 () != null && ! t_detail.getExcrate1 ().equals(new UFDouble ( 0 ) ) ) {
							t_detail.setExcrate1( new UFDouble ( 0 ) ) ;
						}
						if ( t_detail.getExcrate2 () != null && ! t_detail.getExcrate2 ().equals(new UFDouble ( 0 ) ) ) {
							t_detail.setExcrate2( GlNumberFormat.formatUFDouble(
									t_detail.getExcrate2 (), 
									VoucherDataCenter.getCurrrateDigitByPk_orgbook(	voucher.getPk_glorgbook(), 
											t_detail.getPk_currtype() ) ) ) ;
						}
						// 如果未选择折组织本币的话，设置折合组织本位币为0 .
						t_detail.setFraccreditamount( new UFDouble ( 0 ) ) ;
						t_detail.setFracdebitamount( new UFDouble ( 0 ) ) ;
					}

//					币种及其精度的判空 .
					if ( t_detail.getDebitamount() != null && ! t_detail.getDebitamount ().equals(new UFDouble ( 0 ) ) ) {
						// Only a non-zero debit amount gets an explicit check of the currency and
						// its digits. The other amount roundings read getCurrdigit() from the
						// lookup directly.
						CurrtypeVO cvo = VoucherDataCenter.getCurrtypeByPk_orgbook( 
								voucher.getPk_glorgbook(),
									t_detail.getPk_currtype() ) ; 
						if ( cvo == null ) {
							throw new GlBusinessException ( "查询币种出错请检查凭证类别是否设置默认币种" ) ;
						}
						if ( cvo.getCurrdigit() == null ) {
							throw new GlBusinessException ("币种没有设置财务精度" ) ; 
						}
						t_detail.setDebitamount( GlNumberFormat.formatUFDouble(
								t_detail.getDebitamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook( 
										voucher.getPk_glorgbook(), 
											t_detail.getPk_currtype())
												.getCurrdigit().intValue() ) ) ;
					}
					// Quantities round to the book's quantity digits and price rounds to the price
					// digits, not to currency digits. Zero and null values are left untouched.
					if ( t_detail.getDebitquantity() != null && ! t_detail.getDebitquantity ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setDebitquantity( GlNumberFormat.formatUFDouble(
								t_detail.getDebitquantity(), 
								VoucherDataCenter.getQuantityDigit(voucher.getPk_glorgbook() ) ) ) ;
					}
					if ( t_detail.getFracdebitamount() != null && ! t_detail.getFracdebitamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setFracdebitamount( GlNumberFormat.formatUFDouble(
								t_detail.getFracdebitamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
											VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook() ) )
												.getCurrdigit().intValue() ) ) ;
					}
					// Local amounts round to the main currency's digits, and frac amounts round to
					// the frac currency's digits.
					if ( t_detail.getLocaldebitamount() != null && ! t_detail.getLocaldebitamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setLocaldebitamount( GlNumberFormat.formatUFDouble(
								t_detail.getLocaldebitamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
											VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook() ) )
												.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getCreditamount() != null && ! t_detail.getCreditamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setCreditamount( GlNumberFormat.formatUFDouble(
								t_detail.getCreditamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
											t_detail.getPk_currtype() )
												.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getCreditquantity() != null && ! t_detail.getCreditquantity ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setCreditquantity( GlNumberFormat.formatUFDouble(
								t_detail.getCreditquantity(), 
								VoucherDataCenter.getQuantityDigit(voucher.getPk_glorgbook() ) ) ) ;
					}
					if ( t_detail.getFraccreditamount() != null && ! t_detail.getFraccreditamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setFraccreditamount( GlNumberFormat.formatUFDouble(
								t_detail.getFraccreditamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
										VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook() ) )
												.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getLocalcreditamount() != null && ! t_detail.getLocalcreditamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setLocalcreditamount( GlNumberFormat.formatUFDouble(
								t_detail.getLocalcreditamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
											VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook() ) )
												.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getPrice() != null && ! t_detail.getPrice().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setPrice( GlNumberFormat.formatUFDouble(
								t_detail.getPrice(),
								VoucherDataCenter.getPriceDigit(voucher.getPk_glorgbook() ) ) );
					}

					// A null local amount counts as 0 in the totals. The totals never use
					// original-currency amounts.
					UFDouble t_localdebit = t_detail.getLocaldebitamount () ;
					UFDouble t_localcredit = t_detail.getLocalcreditamount () ;

					t_localdebit = t_localdebit == null ? new UFDouble ( 0 ) : t_localdebit ;
					t_localcredit = t_localcredit == null ? new UFDouble ( 0 ) : t_localcredit ;

					t_debittotal = t_debittotal.add ( t_localdebit ) ;
					t_credittotal = t_credittotal.add ( t_localcredit ) ;
					
					t_details.add( t_detail ) ;
				}				
			}//普通业务流程.
			else{
				for ( int i = 0; i < voucher.getNumDetails(); i ++ ) {

					DetailVO t_detail = (DetailVO) voucher.getDetail( i ).clone() ;

//					设置分录行的折本汇率和折组织本币汇率 .
					if ( VoucherDataCenter.isLocalFrac(voucher.getPk_glorgbook())) {

						if ( t_detail.getExcrate1 () != null && ! t_detail.getExcrate1 ().equals(new UFDouble ( 0 ) ) ) {
							t_detail.setExcrate1( GlNumberFormat.formatUFDouble( 
									t_detail. getExcrate1 (), 
									VoucherDataCenter.getCurrrateDigitByPk_orgbook( 
											voucher.getPk_glorgbook(), 
											t_detail.getPk_currtype() ) 
									) ) ;
						}
						if ( t_detail.getExcrate2 () != null && ! t_detail.getExcrate2 ().equals(new UFDouble ( 0 ) ) ) {
							t_detail.setExcrate2( GlNumberFormat.formatUFDouble( 
									t_detail. getExcrate2(), 
									VoucherDataCenter.getCurrrateDigitByPk_orgbook(			// 此处获取的是组织本位币的 .
											voucher.getPk_glorgbook(), 
											VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook())) ) ) ;
						}
					}
					else {
						if ( t_detail.getExcrate1 () != null && ! t_detail.getExcrate1 ().equals(new UFDouble ( 0 ) ) ) {
							t_detail.setExcrate1( new UFDouble ( 0 ) ) ;
						}
						if ( t_detail.getExcrate2 () != null && ! t_detail.getExcrate2 ().equals(new UFDouble ( 0 ) ) ) {
							t_detail.setExcrate2( GlNumberFormat.formatUFDouble( 
									t_detail. getExcrate2(), 
									VoucherDataCenter.getCurrrateDigitByPk_orgbook(	voucher.getPk_glorgbook(), 
											t_detail.getPk_currtype() ) ) ) ;
						}
						// 如果未选择折组织本币的话，设置折合组织本位币为0 .
						t_detail.setFraccreditamount( new UFDouble ( 0 ) ) ;
						t_detail.setFracdebitamount( new UFDouble ( 0 ) ) ;
					}

//					币种及其精度的判空 .
					if ( t_detail.getDebitamount() != null && ! t_detail.getDebitamount ().equals(new UFDouble ( 0 ) ) ) {
						CurrtypeVO cvo = VoucherDataCenter.getCurrtypeByPk_orgbook( 
								voucher.getPk_glorgbook(),
								t_detail.getPk_currtype() ) ; 
						if ( cvo == null ) {
							throw new GlBusinessException ( "查询币种出错请检查凭证类别是否设置默认币种" ) ;
						}
						if ( cvo.getCurrdigit() == null ) {
							throw new GlBusinessException ("币种没有设置财务精度" ) ; 
						}
						t_detail.setDebitamount( GlNumberFormat.formatUFDouble(
								t_detail.getDebitamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook( 
										voucher.getPk_glorgbook(), 
										t_detail.getPk_currtype())
										.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getDebitquantity() != null && ! t_detail.getDebitquantity ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setDebitquantity( GlNumberFormat.formatUFDouble(
								t_detail.getDebitquantity(), 
								VoucherDataCenter.getQuantityDigit(voucher.getPk_glorgbook() ) ) ) ;
					}
					if ( t_detail.getFracdebitamount() != null && ! t_detail.getFracdebitamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setFracdebitamount( GlNumberFormat.formatUFDouble(
								t_detail.getFracdebitamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
										VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook() ) )
										.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getLocaldebitamount() != null && ! t_detail.getLocaldebitamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setLocaldebitamount( GlNumberFormat.formatUFDouble(
								t_detail.getLocaldebitamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
										VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook() ) )
										.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getCreditamount() != null && ! t_detail.getCreditamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setCreditamount( GlNumberFormat.formatUFDouble(
								t_detail.getCreditamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
										t_detail.getPk_currtype() )
										.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getCreditquantity() != null && ! t_detail.getCreditquantity ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setCreditquantity( GlNumberFormat.formatUFDouble(
								t_detail.getCreditquantity(), 
								VoucherDataCenter.getQuantityDigit(voucher.getPk_glorgbook() ) ) ) ;
					}
					if ( t_detail.getFraccreditamount() != null && ! t_detail.getFraccreditamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setFraccreditamount( GlNumberFormat.formatUFDouble(
								t_detail.getFraccreditamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
										VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook() ) )
										.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getLocalcreditamount() != null && ! t_detail.getLocalcreditamount ().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setLocalcreditamount( GlNumberFormat.formatUFDouble(
								t_detail.getLocalcreditamount(), 
								VoucherDataCenter.getCurrtypeByPk_orgbook(
										voucher.getPk_glorgbook(), 
										VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook() ) )
										.getCurrdigit().intValue() ) ) ;
					}
					if ( t_detail.getPrice() != null && ! t_detail.getPrice().equals(new UFDouble ( 0 ) ) ) {
						t_detail.setPrice( GlNumberFormat.formatUFDouble(
								t_detail.getPrice(),
								VoucherDataCenter.getPriceDigit(voucher.getPk_glorgbook() ) ) );
					}
				
					UFDouble t_localdebit = t_detail.getLocaldebitamount () ;
					UFDouble t_localcredit = t_detail.getLocalcreditamount () ;

					t_localdebit = t_localdebit == null ? new UFDouble ( 0 ) : t_localdebit ;
					t_localcredit = t_localcredit == null ? new UFDouble ( 0 ) : t_localcredit ;
					
					// 预算科目单独合计
					String accsubj = t_detail.getPk_accsubj();
					// Rows on budget subjects add only to the budget totals, and all other rows
					// add only to the normal totals. In the non-Pxjz branch the budget totals stay
					// at 0.
					boolean budgetAcc= PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(accsubj);
					if(budgetAcc){
						 budget_debittotal = budget_debittotal.add(t_localdebit);
						 budget_credittotal = budget_credittotal.add(t_localcredit);
					}else{
						t_debittotal = t_debittotal.add ( t_localdebit ) ;
						t_credittotal = t_credittotal.add ( t_localcredit ) ;
					}
					
					t_details.add( t_detail ) ;
				}	
			}//预算业务流程.

			// All four totals round to the main currency's digits. For example, with 2 digits and
			// three rows of 10.00 local debit, the total debit is 30.00.
			m_VoucherVO.setTotalcredit( GlNumberFormat.formatUFDouble(
					t_credittotal, 
					VoucherDataCenter.getCurrtypeByPk_orgbook(
							voucher.getPk_glorgbook(), 
							VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook() ) )
							.getCurrdigit().intValue() ) ) ;
			m_VoucherVO.setTotaldebit( GlNumberFormat.formatUFDouble(
					t_debittotal, 
					VoucherDataCenter.getCurrtypeByPk_orgbook(
							voucher.getPk_glorgbook(), 
							VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook() ) )
							.getCurrdigit().intValue() ) ) ;
			
			m_VoucherVO.setM_budgettotalcredit( GlNumberFormat.formatUFDouble(
					budget_credittotal, 
					VoucherDataCenter.getCurrtypeByPk_orgbook(
							voucher.getPk_glorgbook(), 
							VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook() ) )
							.getCurrdigit().intValue() ) ) ;
			m_VoucherVO.setM_budgettotaldebit( GlNumberFormat.formatUFDouble(
					budget_debittotal, 
					VoucherDataCenter.getCurrtypeByPk_orgbook(
							voucher.getPk_glorgbook(), 
							VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook() ) )
							.getCurrdigit().intValue() ) ) ;
			m_VoucherVO.setDetail( t_details ) ;

			// 新凭证没有凭证号时按参数取凭证号
			if ( m_VoucherVO.getPk_voucher() == null ) {
				// A number is assigned only to a new voucher whose number is null or 0. The
				// book-keyed "2001" parameter is tried first, then "GL040". If neither parameter
				// is found, the number is left null.
				if ( m_VoucherVO.getNo() == null || m_VoucherVO.getNo().intValue() == 0) {
					Object o = GlBizzDocAccessor.getInstance().getPara( getVoucherVO().getPk_glorgbook()+"2001");
					if ( o != null ) {
						m_VoucherVO.setNo( VoucherDataBridge.getInstance().getCorrectVoucherNo(getVoucherVO() ) ) ;
					} else {
						o = SysInitBO_Client.getParaByPk_GlOrgBook("2",getVoucherVO().getPk_glorgbook(), "GL040", null);
						if ( o != null )
							m_VoucherVO.setNo( VoucherDataBridge.getInstance().getCorrectVoucherNo(getVoucherVO() ) ) ;
						else m_VoucherVO.setNo(null);
					}
				}
			}
			
			m_VoucherVO.setIsQcCashflowVoucher(voucher.getIsQcCashflowVoucher());
			
		} catch ( Exception e ) {
			// Any failure is rethrown as a GlBusinessException that carries only the message. The
			// change event, title and blank-row steps below then do not run.
			e.printStackTrace() ;
			throw new GlBusinessException ( e.getMessage() ) ;
		} finally {
			// This is cleared before the change event fires, so listeners see isSetVO as false. It
			// is also cleared when loading fails.
			isSetVO=false;
		}

		// A single event with key -1 and index 0 announces that the whole voucher was replaced.
		// The old value passed is null.
		fireValueChange(-1,new Integer ( 0 ),  ( Object ) null,  ( Object ) m_VoucherVO );		//触发模型的值修改事件 .
		
		//以凭证类别名称作为标题
		if ( m_toftpanel != null ) {
			// The title comes from the cached voucher type name. If that name is empty, the title
			// falls back to the accessor document's name, and then to an empty string.
			VouchertypeVO type = VoucherTypeDataCache.getInstance().getVtBypkorgbookAndpkvt(getVoucherVO().getPk_glorgbook(),
					getVoucherVO().getPk_vouchertype ( ));
			String name = "";
			if(null != type)
				name = type.getVouchtypename();
			if(StringUtils.isEmpty(name)){
				BddataVO vo = AccessorManager.getAccessor("00010000000000000035", getVoucherVO().getPk_glorgbook()).getDocByPk(getVoucherVO().getPk_vouchertype ( ));
				m_toftpanel.setTitleText( vo==null?"" : vo.getName());
			}else{
				m_toftpanel.setTitleText(name);
			}
		}

	
		// When editing is allowed and detail modification is flagged, a blank row is appended for
		// input. This happens when there are no rows, or when the last row already has a detail
		// index.
		if(getView().isEditable()&&getVoucherVO().getDetailmodflag()!=null&&getVoucherVO().getDetailmodflag().booleanValue()) {
			if(getVoucherVO().getNumDetails()==0)	{
				getVoucherVO().addDetail(new DetailVO());
				
			}
			else if(getVoucherVO().getDetail(getVoucherVO().getNumDetails()-1)!=null) {
				if(getVoucherVO().getDetail(getVoucherVO().getNumDetails()-1).getDetailindex()!=null)
					getVoucherVO().addDetail(new DetailVO());
			}
		}
		// After a load the model counts as saved and unchanged, and sum mode is switched off.
		setSaved(true);
		m_isNoChanged = false;
		m_isInSumMode = false;
	}

	private void filterAccsubjPower(
			VoucherVO voucher) {
		// The subject-power check is done for the user logged into the client.
		String userid = ClientEnvironment.getInstance().getUser().getPrimaryKey();
		Boolean ispower = new Boolean ( false ) ;
		ispower = VoucherDataBridge.getInstance().isAccsubjPower(voucher,userid) ;

//	    有科目权限限制时过滤分录并设为不可编辑 .
		if ( ispower ) {
			voucher = VoucherDataBridge.getInstance().filterDetailByAccsubjPower(voucher,userid) ;
			setParameter("editable",new Boolean (false) ) ;
		}
	}

	@Override
	public void voucherChange ( VoucherChangeEvent evt ) {
		// Only a card that is displayable, showing and visible takes the new voucher. A hidden
		// card ignores the event and keeps its current voucher.
		if ( getUI().isDisplayable() && getUI().isShowing() && getUI().isVisible() ) {
			setVoucherVO ( ( VoucherVO ) evt.getNewValue () ) ;
		}
	}
	
	@Override
	public void uninstallOperationModel ( Object operationkey ) {
		// The operation model registered under this key is removed.
		getOperationmodels().remove ( operationkey ) ;
	}

//	原币金额精度
	private void setMaxDigitalAmount ( int digitalNum ) {
		// The event carries the old and new digit counts under key 404. The setters below do the
		// same with keys 405 and 406.
		int maxDig = this.getVoucherVO ().getMaxDigitalAmount ()  ;
		this.getVoucherVO().setMaxDigitalAmount( digitalNum ) ;
		fireValueChange ( 0, new Integer ( 404 ), Integer.valueOf ( maxDig ), Integer.valueOf ( digitalNum ) ) ;	
	}

//	本位币精度
	private void setMaxDigitalLocAmount ( int digitalNum ) {
		int maxDig = this.getVoucherVO ().getMaxDigitalLocAmount () ;
		this.getVoucherVO().setMaxDigitalLocAmount( digitalNum ) ;
		fireValueChange ( 0, new Integer ( 405 ) , Integer.valueOf ( maxDig ), Integer.valueOf ( digitalNum ) ) ;
	}

//	组织本位币精度
	private void setMaxDigitalFraAmount ( int digitalNum ) {
		int maxDig = this.getVoucherVO ().getMaxDigitalFraAmount () ;
		this.getVoucherVO().setMaxDigitalFraAmount( digitalNum ) ;
		fireValueChange ( 0, new Integer ( 406 ) , Integer.valueOf ( maxDig ), Integer.valueOf ( digitalNum ) ) ;
	}

}
