package nc.ui.gl.vouchercard;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.ui.gl.voucher.VoucherChangeListener;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

/**
 * Card model for one voucher. It takes data and commands by string key through setParameter, and
 * passes view actions and list updates on to the view and the peer listener.
 */
public class VoucherModel implements IVoucherModel, VoucherChangeListener {
	
	/**
	 * Set only through setSaved or the "saveflag" key.
	 */
	protected boolean m_saveflag = false;

	protected boolean m_isNoChanged = false;

	/**
	 * When null, update, remove and list notifications are skipped without error.
	 */
	protected nc.ui.glpub.IPeerListener m_peerlistener = null;

	// 是否处于明细表合并模式
	protected boolean m_isInSumMode = false;
	
	/**
	 * Stays null until the "subjDispMode" key sets it.
	 */
	Integer subjDispMode = null;
	boolean subjDispForeign = false;

    /**
     * 按参数键设置模型数据，或把对应的操作转给视图和监听者。
     * @return 总是返回 null
     */
    @Override
    public Object setParameter(Object key, Object userdata) {
        // A null key, or a key that is not a String, changes nothing and returns null.
        if (key == null)
            return null;
        if (key instanceof String) {
            // Leading and trailing blanks are removed, so " details " matches. Matching is
            // case-sensitive.
            key = key.toString().trim();

            if (key.equals("vouchervo"))
                // 设置凭证对象，并告诉凭证的变更
                {
                setVoucherVO((VoucherVO) userdata);
            } else
                // 设置凭证分录的数组类型，并告诉凭证分录数组的变更
                if (key.toString().equals("details")) {
                // Any other array type here throws ClassCastException.
                DetailVO[] details = (DetailVO[]) (DetailVO[]) userdata;
                // If details is null, the totals keep their earlier values, but the null array is
                // still stored and the change is still fired.
                if(details!=null){
                    
                    UFDouble t_debittotal=new UFDouble(0);
                    UFDouble t_credittotal=new UFDouble(0);
                    
                    // 预算科目的借贷合计
                    UFDouble budget_debittotal = new UFDouble(0);
                    UFDouble budget_credittotal = new UFDouble(0);
                    
                    // A voucher must already be set before "details" is passed, because the book
                    // key is read from it.
                    String pk_glorgbook = getVoucherVO().getPk_glorgbook();
                    boolean isPxjzBook = PXJZCheckUtils.isPxjzBook(pk_glorgbook);
                    
                    java.util.Vector budget_details = new java.util.Vector();
                    
                    // On other books every row adds to the voucher totals, and the budget totals
                    // stay at zero.
                    if(!isPxjzBook)
                    {
                    	for(int i=0;i < details.length;i++)
                    	{
                    		// Each row is cloned, so the rounding below only feeds the totals. The
                    		// rows stored at line 187 keep the values that were passed in.
                    		DetailVO t_detail=(DetailVO) details[i].clone();
                    		// Null or zero amounts are skipped, so no currency lookup is made for
                    		// them. Amounts in the row's own currency use that currency's digits.
                    		if( t_detail.getDebitamount()!=null && !t_detail.getDebitamount().equals(new UFDouble(0)))
                    			t_detail.setDebitamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getDebitamount(), nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),t_detail.getPk_currtype()).getCurrdigit().intValue()));
                    		if( t_detail.getDebitquantity()!=null && !t_detail.getDebitquantity().equals(new UFDouble(0)))
                    			t_detail.setDebitquantity(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getDebitquantity(), nc.ui.gl.vouchertools.VoucherDataCenter.getQuantityDigit(getVoucherVO().getPk_glorgbook())));
                    		if( t_detail.getFracdebitamount()!=null && !t_detail.getFracdebitamount().equals(new UFDouble(0)))
                    			t_detail.setFracdebitamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getFracdebitamount(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),  nc.ui.gl.vouchertools.VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                    		if( t_detail.getLocaldebitamount()!=null && !t_detail.getLocaldebitamount().equals(new UFDouble(0)))
                    			t_detail.setLocaldebitamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getLocaldebitamount(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),  nc.ui.gl.vouchertools.VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                    		if( t_detail.getCreditamount()!=null && !t_detail.getCreditamount().equals(new UFDouble(0)))
                    			t_detail.setCreditamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getCreditamount(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),t_detail.getPk_currtype()).getCurrdigit().intValue()));
                    		if( t_detail.getCreditquantity()!=null && !t_detail.getCreditquantity().equals(new UFDouble(0)))
                    			t_detail.setCreditquantity(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getCreditquantity(), nc.ui.gl.vouchertools.VoucherDataCenter.getQuantityDigit(getVoucherVO().getPk_glorgbook())));
                    		if( t_detail.getFraccreditamount()!=null && !t_detail.getFraccreditamount().equals(new UFDouble(0)))
                    			t_detail.setFraccreditamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getFraccreditamount(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),  nc.ui.gl.vouchertools.VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                    		if( t_detail.getLocalcreditamount()!=null && !t_detail.getLocalcreditamount().equals(new UFDouble(0)))
                    {
                        				t_detail.setLocalcreditamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getLocalcreditamount(), nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), nc.ui.gl.vouchertools.VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                        			}
                        			if(t_detail.getPrice()!=null && !t_detail.getPrice().equals(new UFDouble(0))){
                        				t_detail.setPrice(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getPrice(),  nc.ui.gl.vouchertools.VoucherDataCenter.getPriceDigit(getVoucherVO().getPk_glorgbook())));
                    		}
                    
                    		// If the book uses a fractional currency, excrate1 is rounded to the
                    		// row currency's rate digits and excrate2 to the fractional currency's
                    		// rate digits. Otherwise a non-zero excrate1 is set to zero and
                    		// excrate2 is rounded to the row currency's rate digits.
                    		if(nc.ui.gl.vouchertools.VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())){
                    			
                    			if(t_detail.getExcrate1()!=null && !t_detail.getExcrate1().equals(new UFDouble(0))){
                    				t_detail.setExcrate1(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getExcrate1(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(),t_detail.getPk_currtype() )));
                    			}
                    			
                    			if(t_detail.getExcrate2()!=null && !t_detail.getExcrate2().equals(new UFDouble(0))){
                    				t_detail.setExcrate2(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getExcrate2(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(), nc.ui.gl.vouchertools.VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()) )));
                    			}
                    		}else{
                    			if(t_detail.getExcrate1()!=null && !t_detail.getExcrate1().equals(new UFDouble(0))){
                    				t_detail.setExcrate1(new UFDouble(0));
                    			}
                    			if(t_detail.getExcrate2()!=null && !t_detail.getExcrate2().equals(new UFDouble(0))){
                    				t_detail.setExcrate2(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getExcrate2(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(),t_detail.getPk_currtype() )));
                    			}
                    		}
                    
                        // A missing local amount counts as zero, so a row with only a debit still
                        // adds 0 to the credit total.
                        UFDouble t_localdebit=t_detail.getLocaldebitamount();
                        UFDouble t_localcredit=t_detail.getLocalcreditamount();
                			t_localdebit=(t_localdebit==null?(new UFDouble(0)):t_localdebit);
                			t_localcredit=(t_localcredit==null?(new UFDouble(0)):t_localcredit);
                			t_debittotal=t_debittotal.add(t_localdebit);
                			t_credittotal=t_credittotal.add(t_localcredit);
                		}
                		
                    }
                    else
                    {
                    	// Rows are rounded here exactly as in the branch above; only the totalling
                    	// differs.
                    	for(int i=0;i < details.length;i++)
                    	{
                    		DetailVO t_detail=(DetailVO) details[i].clone();
                    		if( t_detail.getDebitamount()!=null && !t_detail.getDebitamount().equals(new UFDouble(0)))
                    			t_detail.setDebitamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getDebitamount(), nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),t_detail.getPk_currtype()).getCurrdigit().intValue()));
                    		if( t_detail.getDebitquantity()!=null && !t_detail.getDebitquantity().equals(new UFDouble(0)))
                    			t_detail.setDebitquantity(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getDebitquantity(), nc.ui.gl.vouchertools.VoucherDataCenter.getQuantityDigit(getVoucherVO().getPk_glorgbook())));
                    		if( t_detail.getFracdebitamount()!=null && !t_detail.getFracdebitamount().equals(new UFDouble(0)))
                    			t_detail.setFracdebitamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getFracdebitamount(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),  nc.ui.gl.vouchertools.VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                    		if( t_detail.getLocaldebitamount()!=null && !t_detail.getLocaldebitamount().equals(new UFDouble(0)))
                    			t_detail.setLocaldebitamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getLocaldebitamount(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),  nc.ui.gl.vouchertools.VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                    		if( t_detail.getCreditamount()!=null && !t_detail.getCreditamount().equals(new UFDouble(0)))
                    			t_detail.setCreditamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getCreditamount(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),t_detail.getPk_currtype()).getCurrdigit().intValue()));
                    		if( t_detail.getCreditquantity()!=null && !t_detail.getCreditquantity().equals(new UFDouble(0)))
                    			t_detail.setCreditquantity(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getCreditquantity(), nc.ui.gl.vouchertools.VoucherDataCenter.getQuantityDigit(getVoucherVO().getPk_glorgbook())));
                    		if( t_detail.getFraccreditamount()!=null && !t_detail.getFraccreditamount().equals(new UFDouble(0)))
                    			t_detail.setFraccreditamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getFraccreditamount(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),  nc.ui.gl.vouchertools.VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                    		if( t_detail.getLocalcreditamount()!=null && !t_detail.getLocalcreditamount().equals(new UFDouble(0)))
                    {
                        				t_detail.setLocalcreditamount(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getLocalcreditamount(), nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), nc.ui.gl.vouchertools.VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                        			}
                        			if(t_detail.getPrice()!=null && !t_detail.getPrice().equals(new UFDouble(0))){
                        				t_detail.setPrice(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getPrice(),  nc.ui.gl.vouchertools.VoucherDataCenter.getPriceDigit(getVoucherVO().getPk_glorgbook())));
                    		}
                    
                    		if(nc.ui.gl.vouchertools.VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())){
                    			
                    			if(t_detail.getExcrate1()!=null && !t_detail.getExcrate1().equals(new UFDouble(0))){
                    				t_detail.setExcrate1(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getExcrate1(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(),t_detail.getPk_currtype() )));
                    			}
                    			
                    			if(t_detail.getExcrate2()!=null && !t_detail.getExcrate2().equals(new UFDouble(0))){
                    				t_detail.setExcrate2(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getExcrate2(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(), nc.ui.gl.vouchertools.VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()) )));
                    			}
                    		}else{
                    			if(t_detail.getExcrate1()!=null && !t_detail.getExcrate1().equals(new UFDouble(0))){
                    				t_detail.setExcrate1(new UFDouble(0));
                    			}
                    			if(t_detail.getExcrate2()!=null && !t_detail.getExcrate2().equals(new UFDouble(0))){
                    				t_detail.setExcrate2(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_detail.getExcrate2(),nc.ui.gl.vouchertools.VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(),t_detail.getPk_currtype() )));
                    			}
                    		}
                    
                        UFDouble t_localdebit=t_detail.getLocaldebitamount();
                        UFDouble t_localcredit=t_detail.getLocalcreditamount();
                			t_localdebit=(t_localdebit==null?(new UFDouble(0)):t_localdebit);
                			t_localcredit=(t_localcredit==null?(new UFDouble(0)):t_localcredit);
                			
                		
                			String accsubj = t_detail.getPk_accsubj();
                			// On these books, rows whose subject is a budget subject add to the
                			// budget totals and all other rows add to the voucher totals. For
                			// example, a budget row with local debit 100 and an ordinary row with
                			// local debit 30 give a budget debit of 100 and a voucher debit of 30.
                			boolean budgetAcc = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(accsubj);
                			if(budgetAcc)
                			{
                				budget_debittotal=budget_debittotal.add(t_localdebit);
                				budget_credittotal=budget_credittotal.add(t_localcredit);
                			}
                			else
                			{
                				t_debittotal=t_debittotal.add(t_localdebit);
                				t_credittotal=t_credittotal.add(t_localcredit);
                			}	
                				
                    	}
                    }
                						
                    // The sums are rounded again to the main currency digits after adding. With 2
                    // digits, rows of 100.00 and 50.25 give a total of 150.25.
                    setV_Totalcredit(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_credittotal,nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), nc.ui.gl.vouchertools.VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                    setV_Totaldebit(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(t_debittotal, nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), nc.ui.gl.vouchertools.VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                
                	// For books of the other kind both budget totals are still set, at zero, so
                	// any earlier budget totals are overwritten.
                	setBudget_Totalcredit(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(budget_credittotal,nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), nc.ui.gl.vouchertools.VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));  //预算分录
                	setBudget_Totaldebit(nc.ui.glcom.numbertool.GlNumberFormat.formatUFDouble(budget_debittotal, nc.ui.gl.vouchertools.VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), nc.ui.gl.vouchertools.VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())).getCurrdigit().intValue()));
                }
                getVoucherVO().setDetails(details);
                // Event code 2 reports a change to the details, with no old value given.
                fireValueChange(-1, new Integer(2), null, userdata);
            } else
                // 设置凭证分录的类型，并告诉凭证分录的变更
                if (key.toString().equals("detail")) {
                // The Vector form fires the same event code as the array form.
                getVoucherVO().setDetail((java.util.Vector) userdata);
                fireValueChange(-1, new Integer(2), null, userdata);
            } else
                // 设置凭证是否已保存？
                if (key.toString().equals("saveflag"))
                setSaved(((Boolean) userdata).booleanValue());
            else
                // 设置凭证表格选中的行
                if (key.toString().equals("selectedindexes"))
                setSelectedIndex((int[]) (int[]) userdata, true);
            else
                // 设置凭证是否可编辑
                if (key.toString().equals("editable"))
                getView().setEditable(((Boolean) userdata).booleanValue());
            else
                // 设置凭证是否处于合并模式
                if (key.toString().equals("isInSumMode"))
                m_isInSumMode = ((Boolean) userdata).booleanValue();
            else
                // 设置凭证是否无变化
                if (key.toString().equals("isNoChanged"))
                m_isNoChanged = ((Boolean) userdata).booleanValue();
            else
                // 设置凭证更新信息
                if (key.toString().equals("updatevouchers")) {
                // 设置更新凭证对象到当前UI面板（仅更新第一张凭证）
                setVoucherVO(((VoucherVO[]) (VoucherVO[]) userdata)[0]);
                // 通知监听者
                if (m_peerlistener != null) {
                    // Only the first voucher in the array is shown, but the listener is told about
                    // the voucher now held by the model.
                    try {
                        m_peerlistener.afterOperation(getVoucherVO(), "mod");
                    } catch (GlBusinessException ee) {
                        // Business exceptions pass through unchanged, so callers see their
                        // original message.
                        throw ee;
                    } catch (Exception ex) {
                        // Other exceptions are printed and then wrapped with their message only.
                        // The cause is not attached.
                        ex.printStackTrace();
                        throw new nc.vo.glpub.GlBusinessException(ex.getMessage());
                    }
                }
            } else
                // 删除凭证信息
                if (key.toString().equals("removevouchers")) {
                if (m_peerlistener != null) {
                    try {
                        // The model itself is left unchanged; only the listener acts on the
                        // removed data.
                        m_peerlistener.afterOperation(userdata, "remove");
                    } catch (GlBusinessException ee) {
                        throw ee;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        throw new nc.vo.glpub.GlBusinessException(ex.getMessage());
                    }
                }
            } else
                // 停止表格编辑
                if (key.toString().equals("stopediting"))
                getView().stopEditing();
            else
                // 开始表格编辑
                if (key.toString().equals("startediting"))
                getView().startEditing();
            else
                // 转换代码为名称
                if (key.toString().equals("convert"))
                getView().convertCode_Name(userdata);
                else
                // 更新对应的列表集合信息
                if (key.toString().equals("updatelists")) {
                    if (m_peerlistener != null) {
                        try {
                            // The key passed on is the trimmed string "updatelists".
                            m_peerlistener.invoke(userdata, key);
                        } catch (GlBusinessException ge) {
                            throw ge;
                        } catch (Exception ie) {
                            ie.printStackTrace();
                            throw new GlBusinessException(ie.getMessage());
                        }
                    }
                } else
                    if(key.toString().equals("subjDispMode")){
                        // A null value is accepted and clears the display mode. Event 302 passes
                        // the same details as old and new value.
                        subjDispMode = (Integer)userdata;
                        //为了刷新表体，重新触发 Details的事件。
                        fireValueChange(-1, new Integer(302), getVoucherVO().getDetails(), getVoucherVO().getDetails());
                    } else
                        if(key.toString().equals("subjDispForeign")){
                            // A null value here throws NullPointerException.
                            subjDispForeign = ((UFBoolean)userdata).booleanValue();
                            //为了刷新表体，重新触发 Details的事件。
                            fireValueChange(-1, new Integer(302), getVoucherVO().getDetails(), getVoucherVO().getDetails());
                        }
        }
        // The result is null for every key.
        return null;
    }

    /**
     * 设置已否保存标志。
     */
    @Override
    public void setSaved(boolean hasBeenSaved) {
        // Only the flag is set; no change event is fired.
        m_saveflag = hasBeenSaved;
        }
}
