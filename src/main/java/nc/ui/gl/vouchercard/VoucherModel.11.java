package nc.ui.gl.vouchercard;
import java.awt.Container;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import nc.bs.framework.common.NCLocator;
import nc.itf.gl.pub.IFreevaluePub;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.uicfg.voucher.ISelectionIndexListener;
import nc.ui.gl.voucher.SmallTempVO;
import nc.ui.gl.voucher.VoucherChangeListener;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

/**
 * Model behind the voucher card. Voucher-level setters write into the voucher VO and fire a value
 * change with -1 as the row and a numeric code naming the field. Detail setters fire code 2 or 1.
 */
public class VoucherModel implements IVoucherModel,VoucherChangeListener{

	protected int[] m_selectedIndex=null;
	protected ISelectionIndexListener selectionlistener=null;

	/**
	 * Before leaving the previously selected row, checks the balance control of its subject
	 * (and of its balance-controlled assistant item) and warns when the balance direction is violated.
	 */
	@Override
	public void setSelectedIndex(int indexes[],boolean needfire){
		// The balance check runs only when exactly one row was selected before and that index is
		// still inside the detail list. Multi-selection, no selection or a stale index skip it.
		if(m_selectedIndex!=null&&m_selectedIndex.length==1&&m_selectedIndex[0]>=0&&m_selectedIndex[0]<getDetail().size()){
		 	// These defaults mean nothing is checked when the view is read-only, or when reading
		 	// the parameters fails. The failure is only printed.
		 	UFBoolean isAccCtrlBalanceInDetail = new UFBoolean(false);
			Integer controlmode = new Integer(0);
		 	if(getView().isEditable()){
		 		try {
					isAccCtrlBalanceInDetail = GLParaDataCache.getInstance().isAccCtrlBalanceInDetail(getVoucherVO().getPk_glorgbook());
					if(isAccCtrlBalanceInDetail.booleanValue()){
						controlmode = GLParaDataCache.getInstance().getBalanceControlStyle(getVoucherVO().getPk_glorgbook());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}		
			// A control mode of 0 switches the check off even when detail-level balance control is
			// on.
			if(isAccCtrlBalanceInDetail!=null&&isAccCtrlBalanceInDetail.booleanValue()&&controlmode!=null&&controlmode.intValue()!=0){
				String pk_accsubj = getDetail(m_selectedIndex[0]).getPk_accsubj();
				if(pk_accsubj!=null){
					AccsubjVO accvo = VoucherDataCenter.getAccsubjByPK(getVoucherVO().getPk_glorgbook(), pk_accsubj, getVoucherVO().getYear(), getVoucherVO().getPeriod());
					if(accvo!=null&&accvo.getBalanflag()!=null&&accvo.getBalanflag().booleanValue()){
						try {
							GlQueryVO qryvo = new GlQueryVO();
							qryvo.setPk_accsubj(new String[]{pk_accsubj});
							qryvo.setYear(getVoucherVO().getYear());
							qryvo.setPeriod(getVoucherVO().getPeriod());
							qryvo.setIncludeUnTallyed(true);
							qryvo.setPk_glorgbook(new String[]{getVoucherVO().getPk_glorgbook()});
							qryvo.setGroupFields(new int[]{
									4
							});
							GlBalanceVO[] rs=null;							
							rs = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(qryvo);
							UFDouble debitbalance = new UFDouble(0);
							// End balance is local debit minus local credit, with null sides read
							// as zero. For example, debit 500 and credit 200 give 300.
							if(rs!=null&&rs.length!=0)
								debitbalance = (rs[0].getLocaldebitamount()==null ? new UFDouble(0):rs[0].getLocaldebitamount()).sub(rs[0].getLocalcreditamount()==null ? new UFDouble(0):rs[0].getLocalcreditamount());	
							// The end balance includes untallied vouchers, so a saved voucher's
							// stored lines are already in it. Backing them out (credit minus
							// debit) keeps them from being counted again with the current edits.
							// For example, 300 including a stored debit of 100 drops to 200, and a
							// current debit of 120 then gives 320.
							if(getVoucherVO().getPk_voucher()!=null){
								VoucherVO oldvoucher = GLPubProxy.getRemoteVoucher().queryByPk(getVoucherVO().getPk_voucher());
								if(oldvoucher!=null&&oldvoucher.getNumDetails()>0){
									for(int i=0;i<oldvoucher.getNumDetails();i++){
										if(oldvoucher.getDetail(i).getPk_accsubj().equals(pk_accsubj)){
											debitbalance = debitbalance.add(oldvoucher.getDetail(i).getLocalcreditamount().sub(oldvoucher.getDetail(i).getLocaldebitamount()));
										}
									}							
								}
							}							
							// Adds every current line on the same subject, edited or not, as debit
							// minus credit.
							for(int i=0;i<getVoucherVO().getNumDetails();i++){
								if(pk_accsubj.equals(getVoucherVO().getDetail(i).getPk_accsubj())){
									debitbalance = debitbalance.add(getVoucherVO().getDetail(i).getLocaldebitamount().sub(getVoucherVO().getDetail(i).getLocalcreditamount()));
								}	
							}
							// Orientation 1 expects a debit balance no lower than zero; any other
							// orientation expects one no higher than zero. The 1E-8 margin keeps
							// rounding noise from raising the warning. This only warns and does
							// not stop the selection.
							if(accvo.getBalanorient().intValue()==1){
								if(debitbalance.compareTo(new UFDouble(-1E-8))<0){
									MessageDialog.showWarningDlg((Container)getUI(), nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000048") ,
											nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000059") );
								}
							}else{
								if (debitbalance.compareTo(new UFDouble(1E-8))>0){
									MessageDialog.showWarningDlg((Container)getUI(), nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000048") ,
											nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000059") );
								}
							}	
						}catch (Exception e) {
							e.printStackTrace();

							// Any failure in the lookup becomes a business exception. It leaves
							// the method before the new selection is stored.
							throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000060") );
						}						
					}							
					// The assistant check runs whether or not the subject itself is
					// balance-controlled.
					Vector subjassvec = accvo.getSubjass();
					if(subjassvec!=null&&subjassvec.size()>0){
						HashMap checktypehashmap = new HashMap();
						for (Iterator iter = subjassvec.iterator(); iter.hasNext();) {
							SubjassVO element = (SubjassVO) iter.next();
							// Only the first balance-controlled assistant type of the subject is
							// used.
							if(element.getIsbalancecontrol()){
			                    AssVO ass = new AssVO();
			                    ass.setPk_Checktype(element.getPk_bdinfo());
			                    checktypehashmap.put(element.getPk_bdinfo(), ass);
								break;
							}
						}
						if(checktypehashmap.size()>0){
							AssVO balance = null;
							AssVO[] assvos = getDetail(m_selectedIndex[0]).getAss();
							// Copies the row's check value for that type into the query item. If
							// the row carries the type more than once, the last one wins.
							for(int i=0;assvos!=null&&i<assvos.length;i++){
								AssVO ass = assvos[i];
								if(checktypehashmap.get(ass.getPk_Checktype())!=null){
									balance=(AssVO) checktypehashmap.get(ass.getPk_Checktype());
									balance.setPk_Checkvalue(ass.getPk_Checkvalue());
								}
							}
							// Without a matching assistant item on the row, no assistant balance
							// is checked.
							if(balance!=null){
								try {
									GlQueryVO qryvo = new GlQueryVO();
									qryvo.setPk_accsubj(new String[]{pk_accsubj});
									qryvo.setAssVos(new AssVO[]{balance});
									qryvo.setYear(getVoucherVO().getYear());
									qryvo.setPeriod(getVoucherVO().getPeriod());
									qryvo.setIncludeUnTallyed(true);
									qryvo.setPk_glorgbook(new String[]{getVoucherVO().getPk_glorgbook()});
									qryvo.setGroupFields(new int[]{
											4,19
									});
									GlBalanceVO[] rs=null;
									rs = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(qryvo);
									UFDouble debitbalance = new UFDouble(0);
									if(rs!=null&&rs.length!=0)
										debitbalance = (rs[0].getLocaldebitamount()==null ? new UFDouble(0):rs[0].getLocaldebitamount()).sub(rs[0].getLocalcreditamount()==null ? new UFDouble(0):rs[0].getLocalcreditamount());	
									// Same back-out as for the subject. It is limited to stored
									// lines whose assistant items match both the check type and
									// the check value. Subtracting debit minus credit equals
									// adding credit minus debit.
									if(getVoucherVO().getPk_voucher()!=null){
										VoucherVO oldvoucher = GLPubProxy.getRemoteVoucher().queryByPk(getVoucherVO().getPk_voucher());
										if(oldvoucher!=null&&oldvoucher.getNumDetails()>0){
											for(int i=0;i<oldvoucher.getNumDetails();i++){
												if(oldvoucher.getDetail(i).getPk_accsubj().equals(pk_accsubj)){
													// One remote lookup is made for each stored line on
													// this subject.
													AssVO[] oldassvos = ((IFreevaluePub)NCLocator.getInstance().lookup(IFreevaluePub.class.getName())).queryAssvosByid(oldvoucher.getDetail(i).getAssid());
													for (int j = 0; j < oldassvos.length; j++) {
														AssVO assVO_ = oldassvos[j];
														if(assVO_.getPk_Checkvalue().equals(balance.getPk_Checkvalue())
																&&assVO_.getPk_Checktype().equals(balance.getPk_Checktype()))
															debitbalance = debitbalance.sub(oldvoucher.getDetail(i).getLocaldebitamount().sub(oldvoucher.getDetail(i).getLocalcreditamount()));	
													}											
												}
											}							
										}
									}
									for(int i=0;i<getVoucherVO().getNumDetails();i++){
										if(pk_accsubj.equals(getVoucherVO().getDetail(i).getPk_accsubj())){
											AssVO[] newassvos = ((IFreevaluePub)NCLocator.getInstance().lookup(IFreevaluePub.class.getName())).queryAssvosByid(getVoucherVO().getDetail(i).getAssid());
											// A null result or null check values are skipped for
											// current lines.
											for (int j = 0; newassvos != null&&j < newassvos.length; j++) {
												AssVO assVO_ = newassvos[j];
												if(assVO_.getPk_Checkvalue()!=null&&assVO_.getPk_Checkvalue().equals(balance.getPk_Checkvalue())&&
														assVO_.getPk_Checktype()!=null&&assVO_.getPk_Checktype().equals(balance.getPk_Checktype())){
													debitbalance = debitbalance.add(getVoucherVO().getDetail(i).getLocaldebitamount().sub(getVoucherVO().getDetail(i).getLocalcreditamount()));
												}
											}										
										}	
									}
									if(accvo.getBalanorient().intValue()==1){
										if(debitbalance.compareTo(new UFDouble(-1E-8))<0){
											MessageDialog.showWarningDlg((Container)getUI(), nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000048") ,
													nc.ui.ml.NCLangRes.getInstance().getStrByID("2002100557", "UPP2002100557-000070") );
										}
									}else{
										if (debitbalance.compareTo(new UFDouble(1E-8))>0){
											MessageDialog.showWarningDlg((Container)getUI(), nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000048") ,
													nc.ui.ml.NCLangRes.getInstance().getStrByID("2002100557", "UPP2002100557-000070") );
										}
									}
								}catch (Exception e) {
									e.printStackTrace();
									throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002100557", "UPP2002100557-000071") );
								}
							}
						}
					}				
				}	
	
			}								
		}			
		// Stored only after the checks. An exception above keeps the previous selection and fires
		// nothing.
		m_selectedIndex=indexes;
		
		if(indexes!=null&&indexes.length==1){
			// The row-change event is fired for a single selection only. The saved flag is put
			// back afterwards so that merely moving between rows does not change it.
			boolean tmp_flag=isSaved();
			fireValueChange(indexes[0],new Integer(1),null, null);
			setSaved(tmp_flag);
		}
		// The listener must be set whenever needfire is true.
		if(needfire){
			selectionlistener.rowSelectionIndexChanged(indexes);               
		}		
	}

	/**
	 * Like the other single-field setters, this returns without firing when compare reports the
	 * old and new values equal. That avoids redundant change events.
	 */
	protected void setV_Discardflag(UFBoolean value) {
	
		UFBoolean oldValue = getVoucherVO().getDiscardflag();
		UFBoolean newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setDiscardflag(value);
		fireValueChange(-1,new Integer(27),oldValue,newValue);
	}
			
	protected void setV_Errmessage(String value) { 
		// Blank or whitespace-only text is stored as null, so blanking a null message fires
		// nothing.
		if(value!=null&&value.trim().equals(""))
			value=null;
		String oldValue = getVoucherVO().getErrmessage();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setErrmessage(value);
		fireValueChange(-1,new Integer(37),oldValue,newValue);
	}

	/**
	 * Always fires, with no equality test and a null old value. Listeners see it as a whole-list
	 * replacement under code 2.
	 */
	protected void setV_Details( DetailVO[] value ) {
		getVoucherVO().setDetails(value);
	    fireValueChange(-1,new Integer(2),null,value);
	}

	protected void setV_Detail( Vector value ) {
		getVoucherVO().setDetail(value);
	    fireValueChange(-1,new Integer(2),null,value);
	}
			
	protected void setV_Detail( DetailVO value ,int iIndex) {
		getVoucherVO().setDetail(value,iIndex);
		SmallTempVO oldValue=new SmallTempVO();
		oldValue.iIndex=iIndex;
		// Listeners receive clones rather than the live detail objects.
		oldValue.objValue=getDetail(iIndex).clone();
		SmallTempVO newValue=new SmallTempVO();
		newValue.iIndex=iIndex;
		newValue.objValue=value.clone();
	    fireValueChange(iIndex,new Integer(1),oldValue,newValue);
	}
			
	protected void setV_Detailmodflag(UFBoolean value) {
		UFBoolean oldValue = getVoucherVO().getDetailmodflag();
		UFBoolean newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setDetailmodflag(value);
		fireValueChange(-1,new Integer(26),oldValue,newValue);
	}	

	protected void setV_Attachment(Integer value) {
		
		Integer oldValue = getVoucherVO().getAttachment();
		Integer newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setAttachment(value);
		fireValueChange(-1,new Integer(19),oldValue,newValue);
	}
	
	protected void setV_Ismatched(Boolean value) {
		
		Boolean oldValue = getVoucherVO().getIsmatched();
		Boolean newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setIsmatched(value);
		fireValueChange(-1,new Integer(209),oldValue,newValue);
	}    
	
	protected void setV_Cashername(String value) {
		
		String oldValue = getVoucherVO().getCashername();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setCashername(value);
		fireValueChange(-1,new Integer(205),oldValue,newValue);
	}

	protected void setV_Checkedname(String value) {
		
		String oldValue = getVoucherVO().getCheckedname();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setCheckedname(value);
		fireValueChange(-1,new Integer(204),oldValue,newValue);
	}

	protected void setV_Corpname(String value) {
		
		String oldValue = getVoucherVO().getCorpname();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setCorpname(value);
		fireValueChange(-1,new Integer(202),oldValue,newValue);
	}
				
	protected void setV_Managername(String value) {
		
		String oldValue = getVoucherVO().getManagername();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setManagername(value);
		fireValueChange(-1,new Integer(206),oldValue,newValue);
	}

	protected void setV_Addclass(String value) {
		
		String oldValue = getVoucherVO().getAddclass();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setAddclass(value);
		fireValueChange(-1,new Integer(29),oldValue,newValue);
	}
				
	protected void setV_Deleteclass(String value) {
		
		String oldValue = getVoucherVO().getDeleteclass();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setDeleteclass(value);
		fireValueChange(-1,new Integer(31),oldValue,newValue);
	}
				
	protected void setV_Modifyclass(String value) {
		
		String oldValue = getVoucherVO().getModifyclass();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setModifyclass(value);
		fireValueChange(-1,new Integer(30),oldValue,newValue);
	}
	
	protected void setV_Explanation(String value) {
		
		String oldValue = getVoucherVO().getExplanation();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setExplanation(value);
		fireValueChange(-1,new Integer(35),oldValue,newValue);
	}
					
	protected void setV_Isdifflag(String value) {
		if(value!=null&&value.trim().equals(""))
			value=null;
		// The stored flag is a UFBoolean, so it is compared through its string form against the
		// blank-normalised text.
		String oldValue = getVoucherVO().getIsdifflag()==null?null:getVoucherVO().getIsdifflag().toString();
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setIsdifflag(new UFBoolean(value));
		fireValueChange(-1,new Integer(401),oldValue,newValue);
	}
	
	protected void setV_Contrastflag(Integer value) {
		
		Integer oldValue = getVoucherVO().getContrastflag() ;
		Integer newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setContrastflag(newValue );
		fireValueChange(-1,new Integer(36),oldValue,newValue);
	}

	/**
	 * Free n fires code 37 + n, so Free1 is 38 and Free10 is 47. Freevalue n fires 47 + n, so
	 * Freevalue1 is 48 and Freevalue5 is 52.
	 */
	protected void  setV_Free1(String value){
		String oldValue = getVoucherVO().getFree1() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree1(newValue);
		fireValueChange(-1,new Integer(38),oldValue,newValue);
	}
	protected void  setV_Free10(String value){
		String oldValue = getVoucherVO().getFree10() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree10(newValue);
		fireValueChange(-1,new Integer(47),oldValue,newValue);
	}
	protected void  setV_Free2(String value){
		String oldValue = getVoucherVO().getFree2() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree2(newValue);
		fireValueChange(-1,new Integer(39),oldValue,newValue);
	}
	protected void  setV_Free3(String value){
		String oldValue = getVoucherVO().getFree3() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree3(newValue);
		fireValueChange(-1,new Integer(40),oldValue,newValue);
	}
	protected void  setV_Free4(String value){
		String oldValue = getVoucherVO().getFree4() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree4(newValue);
		fireValueChange(-1,new Integer(41),oldValue,newValue);
	}
	protected void  setV_Free5(String value){
		String oldValue = getVoucherVO().getFree5() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree5(newValue);
		fireValueChange(-1,new Integer(42),oldValue,newValue);
	}
	protected void  setV_Free6(String value){
		String oldValue = getVoucherVO().getFree6() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree6(newValue);
		fireValueChange(-1,new Integer(43),oldValue,newValue);
	}
	protected void  setV_Free7(String value){
		String oldValue = getVoucherVO().getFree7() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree7(newValue);
		fireValueChange(-1,new Integer(44),oldValue,newValue);
	}
	protected void  setV_Free8(String value){
		String oldValue = getVoucherVO().getFree8() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree8(newValue);
		fireValueChange(-1,new Integer(45),oldValue,newValue);
	}
		
	protected void  setV_Free9(String value){
		String oldValue = getVoucherVO().getFree9() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFree9(newValue);
		fireValueChange(-1,new Integer(46),oldValue,newValue);
	}
	
	protected void  setV_Freevalue1(String value){
		String oldValue = getVoucherVO().getFreevalue1() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFreevalue1(newValue);
		fireValueChange(-1,new Integer(48),oldValue,newValue);
	}
	
	protected void  setV_Freevalue2(String value){
		String oldValue = getVoucherVO().getFreevalue2() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFreevalue2(newValue);
		fireValueChange(-1,new Integer(49),oldValue,newValue);
	}	
	protected void  setV_Freevalue3(String value){
		String oldValue = getVoucherVO().getFreevalue3() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFreevalue3(newValue);
		fireValueChange(-1,new Integer(50),oldValue,newValue);
	}
	protected void  setV_Freevalue4(String value){
		String oldValue = getVoucherVO().getFreevalue4() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFreevalue4(newValue);
		fireValueChange(-1,new Integer(51),oldValue,newValue);
	}
	
	protected void  setV_Freevalue5(String value){
		String oldValue = getVoucherVO().getFreevalue5() ;
		String newValue = value;
		if(compare(oldValue,newValue)){
		    return;
		}
		getVoucherVO().setFreevalue5(newValue);
		fireValueChange(-1,new Integer(52),oldValue,newValue);
	}
	
}
