package nc.ui.gl.vouchercard;

import nc.ui.gl.voucher.VoucherChangeListener;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.pub.ClientEnvironment;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Header model of a voucher card. Each setV_ setter reads the old value and returns early when
 * compare reports it equal. Otherwise it writes the new value into the VoucherVO and fires
 * fireValueChange with row index -1 and the key that setValue routes to that setter, so listeners
 * hear only real changes.
 */
public class VoucherModel implements IVoucherModel, VoucherChangeListener {

    protected VoucherVO m_VoucherVO = null;

    /**
     * Raised only by setV_No, and only when the number actually differs from the stored one.
     */
    protected boolean m_isNoChanged = false;

    protected void setV_Modifyflag(String newModifyflag) // BaVO.modifyflag
    {
        String oldValue = getVoucherVO().getModifyflag();
        String newValue = newModifyflag;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setModifyflag(newModifyflag);
        fireValueChange(-1, new Integer(25), oldValue, newValue);
    }

    protected void setV_No(Integer newNo) // BaVO.No
    {
        Integer oldValue = getVoucherVO().getNo();
        Integer newValue = newNo;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setNo(newNo);
        // The flag is raised after the write but before listeners are told, so a listener reacting
        // to key 16 already sees it true.
        m_isNoChanged = true;
        fireValueChange(-1, new Integer(16), oldValue, newValue);
    }

    protected void setV_Period(String newPeriod) // BaVO.Period
    {
        String oldValue = getVoucherVO().getPeriod();
        String newValue = newPeriod;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPeriod(newPeriod);
        fireValueChange(-1, new Integer(15), oldValue, newValue);

    }

    protected void setV_Pk_casher(String newPk_casher) // BaVO.Pk_casher
    {
        String oldValue = getVoucherVO().getPk_casher();
        String newValue = newPk_casher;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_casher(newPk_casher);
        fireValueChange(-1, new Integer(22), oldValue, newValue);
    }

    protected void setV_Pk_checked(String newPk_checked) // BaVO.Pk_checked
    {
        String oldValue = getVoucherVO().getPk_checked();
        String newValue = newPk_checked;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_checked(newPk_checked);
        fireValueChange(-1, new Integer(21), oldValue, newValue);
    }

    protected void setV_Pk_corp(String newPk_corp) // BaVO.Pk_corp
    {
        String oldValue = getVoucherVO().getPk_corp();
        String newValue = newPk_corp;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_corp(newPk_corp);
        fireValueChange(-1, new Integer(13), oldValue, newValue);
    }

    protected void setV_Iprintcount(Integer newValue) // BaVO.Iprintcount
    {
        Integer oldValue = getVoucherVO().getIprintcount();
        if (oldValue == newValue)
            return;
        getVoucherVO().setIprintcount(newValue);
        fireValueChange(-1, new Integer(65), oldValue, newValue);
    }

    protected void setV_Pk_manager(String newPk_manager) // BaVO.Pk_manager
    {
        String oldValue = getVoucherVO().getPk_manager();
        String newValue = newPk_manager;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_manager(newPk_manager);
        fireValueChange(-1, new Integer(23), oldValue, newValue);
    }

    protected void setV_Pk_prepared(String newPk_prepared) // BaVO.Pk_prepared
    {
        String oldValue = getVoucherVO().getPk_prepared();
        String newValue = newPk_prepared;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_prepared(newPk_prepared);
        fireValueChange(-1, new Integer(20), oldValue, newValue);
    }

    protected void setV_Pk_sob(String newPk_sob) // BaVO.Pk_sob
    {
        String oldValue = getVoucherVO().getPk_sob();
        String newValue = newPk_sob;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_sob(newValue);
        fireValueChange(-1, new Integer(12), oldValue, newValue);
    }

    protected void setV_Pk_system(String newPk_system) // BaVO.Pk_system
    {
        String oldValue = getVoucherVO().getPk_system();
        String newValue = newPk_system;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_system(newPk_system);
        fireValueChange(-1, new Integer(28), oldValue, newValue);
    }

    protected void setV_Pk_voucher(String newPk_voucher) // BaVO.Pk_voucher
    {
        String oldValue = getVoucherVO().getPk_voucher();
        String newValue = newPk_voucher;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_voucher(newPk_voucher);
        fireValueChange(-1, new Integer(10), oldValue, newValue);
    }

    protected void setV_Pk_vouchertype(String newPk_vouchertype) // BaVO.Pk_vouchertype
    {
        String oldValue = getVoucherVO().getPk_vouchertype();
        String newValue = newPk_vouchertype;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_vouchertype(newPk_vouchertype);
        fireValueChange(-1, new Integer(11), oldValue, newValue);
    }

    protected void setV_Pk_glorgbook(String newPk_vouchertype) // BaVO.Pk_glorgbook
    {
        String oldValue = getVoucherVO().getPk_glorgbook();
        String newValue = newPk_vouchertype;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_glorgbook(newValue);
        fireValueChange(-1, new Integer(55), oldValue, newValue);
    }

    protected void setV_Pk_glorg(String newPk_vouchertype) // BaVO.Pk_glorg
    {
        String oldValue = getVoucherVO().getPk_glorg();
        String newValue = newPk_vouchertype;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_glorg(newValue);
        fireValueChange(-1, new Integer(53), oldValue, newValue);
    }

    protected void setV_Pk_glbook(String newPk_vouchertype) // BaVO.Pk_glbook
    {
        String oldValue = getVoucherVO().getPk_glbook();
        String newValue = newPk_vouchertype;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPk_glbook(newValue);
        fireValueChange(-1, new Integer(54), oldValue, newValue);
    }

    protected void setV_Prepareddate(UFDate newPrepareddate) // BaVO.Prepareddate
    {
        // Null is allowed and clears the date. Any other value must print as exactly 10 characters
        // after trimming, and this check runs before the equality test, so a bad date throws even
        // when nothing else would change.
        if (newPrepareddate != null && newPrepareddate.toString().trim().length() != 10)
            throw new GlBusinessException("Error date!");
        UFDate oldValue = getVoucherVO().getPrepareddate();
        UFDate newValue = newPrepareddate;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPrepareddate(newPrepareddate);
        fireValueChange(-1, new Integer(17), oldValue, newValue);
    }

    protected void setV_Preparedname(String newPreparedname) // BaVO.Pk_preparedPsn.Name
    {
        String oldValue = getVoucherVO().getPreparedname();
        String newValue = newPreparedname;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setPreparedname(newPreparedname);
        fireValueChange(-1, new Integer(203), oldValue, newValue);
    }

	    protected void setV_Signflag(UFBoolean newSignflag)		// BaVO.Signflag
	    {
	        UFBoolean oldValue = getVoucherVO().getSignflag();
	        UFBoolean newValue = newSignflag;
	        if(compare(oldValue, newValue)) return;
	        getVoucherVO().setSignflag(newSignflag);
	        fireValueChange(-1, new Integer(24),oldValue,newValue );
	    }

    protected void setV_Systemname(String newSystemname) // BaVO.Pk_system.Name
    {
        String oldValue = getVoucherVO().getSystemname();
        String newValue = newSystemname;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setSystemname(newSystemname);
        fireValueChange(-1, new Integer(207), oldValue, newValue);
    }

    protected void setV_Tallydate(UFDate newTallydate) // BaVO.Tallydate
    {
        UFDate oldValue = getVoucherVO().getTallydate();
        UFDate newValue = newTallydate;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setTallydate(newTallydate);
        fireValueChange(-1, new Integer(18), oldValue, newValue);
    }

    protected void setV_Totalcredit(UFDouble value) // BaVO.Totalcredit
    {
        UFDouble oldValue = getVoucherVO().getTotalcredit();
        UFDouble newValue = value;
        // Equality is tested on the raw value, before formatting. A value that only differs past
        // the currency's digits still gets written and still fires key 34.
        if (compare(oldValue, newValue))
            return;

        // The total is formatted to the digit count of the main currency of the voucher's
        // pk_glorgbook, so that field needs to be in place before totals arrive. The same lookup
        // is repeated for the difference below.
        UFDouble dblnewValue =
            GlNumberFormat.formatUFDouble(
                value,
                VoucherDataCenter
                    .getCurrtypeByPk_orgbook(
                        this.getVoucherVO().getPk_glorgbook(),
                        VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook()))
                    .getCurrdigit()
                    .intValue());

        getVoucherVO().setTotalcredit(dblnewValue);
        fireValueChange(-1, new Integer(34), oldValue, dblnewValue);

        // Key 218 gets the difference as an absolute value at the same digits, e.g. credit 150.00
        // and debit 120.00 give 30.00. Its old value is always null, and nothing is sent while
        // either total is null.
        if (getVoucherVO().getTotalcredit() != null && getVoucherVO().getTotaldebit() != null) {
            fireValueChange(
                -1,
                new Integer(218),
                null,
                GlNumberFormat.formatUFDouble(
                    getVoucherVO().getTotalcredit().sub(getVoucherVO().getTotaldebit()).abs(),
                    VoucherDataCenter
                        .getCurrtypeByPk_orgbook(
                            this.getVoucherVO().getPk_glorgbook(),
                            VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook()))
                        .getCurrdigit()
                        .intValue()));
        }

        //更新分录表格的合计列
        UFDouble dblTotaldebit = getVoucherVO().getTotaldebit();
        // Key 208 gets the total only when the formatted new credit matches the stored debit, e.g.
        // both 100.00. Otherwise null is sent so the displayed total is cleared.
        if (compare(dblnewValue, dblTotaldebit)) {
            fireValueChange(-1, new Integer(208), null, dblnewValue);
        } else {
            fireValueChange(-1, new Integer(208), null, null);
        }

    }

    /**
     * Budget counterpart of setV_Totalcredit on M_budgettotalcredit and M_budgettotaldebit. It
     * fires key 61 for the value, 63 for the difference and 62 for the balanced total.
     */
    protected void setBudget_Totalcredit(UFDouble value) // BaVO.M_budgettotalcredit
    {
        UFDouble oldValue = getVoucherVO().getM_budgettotalcredit();
        UFDouble newValue = value;
        if (compare(oldValue, newValue))
            return;

        UFDouble dblnewValue =
            GlNumberFormat.formatUFDouble(
                value,
                VoucherDataCenter
                    .getCurrtypeByPk_orgbook(
                        this.getVoucherVO().getPk_glorgbook(),
                        VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook()))
                    .getCurrdigit()
                    .intValue());

        getVoucherVO().setM_budgettotalcredit(dblnewValue);
        fireValueChange(-1, new Integer(61), oldValue, dblnewValue);

        if (getVoucherVO().getM_budgettotalcredit() != null && getVoucherVO().getM_budgettotaldebit() != null) {
            fireValueChange(
                -1,
                new Integer(63),
                null,
                GlNumberFormat.formatUFDouble(
                    getVoucherVO().getM_budgettotalcredit().sub(getVoucherVO().getM_budgettotaldebit()).abs(),
                    VoucherDataCenter
                        .getCurrtypeByPk_orgbook(
                            this.getVoucherVO().getPk_glorgbook(),
                            VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook()))
                        .getCurrdigit()
                        .intValue()));
        }

        //更新分录表格的合计列
        UFDouble dblTotaldebit = getVoucherVO().getM_budgettotaldebit();
        if (compare(dblnewValue, dblTotaldebit)) {
            fireValueChange(-1, new Integer(62), null, dblnewValue);
        } else {
            fireValueChange(-1, new Integer(62), null, null);
        }
    }

    /**
     * Budget debit side. It fires key 60, then the same 63 and 62 keys as the budget credit side,
     * comparing against the stored budget credit.
     */
    protected void setBudget_Totaldebit(UFDouble value) // BaVO.M_budgettotaldebit
    {
        UFDouble oldValue = getVoucherVO().getM_budgettotaldebit();
        UFDouble newValue = value;
        if (compare(oldValue, newValue))
            return;

        UFDouble dblnewValue =
            GlNumberFormat.formatUFDouble(
                value,
                VoucherDataCenter
                    .getCurrtypeByPk_orgbook(
                        this.getVoucherVO().getPk_glorgbook(),
                        VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook()))
                    .getCurrdigit()
                    .intValue());

        getVoucherVO().setM_budgettotaldebit(dblnewValue);
        fireValueChange(-1, new Integer(60), oldValue, dblnewValue);

        if (getVoucherVO().getM_budgettotalcredit() != null && getVoucherVO().getM_budgettotaldebit() != null) {
            fireValueChange(
                -1,
                new Integer(63),
                null,
                GlNumberFormat.formatUFDouble(
                    getVoucherVO().getM_budgettotalcredit().sub(getVoucherVO().getM_budgettotaldebit()).abs(),
                    VoucherDataCenter
                        .getCurrtypeByPk_orgbook(
                            this.getVoucherVO().getPk_glorgbook(),
                            VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook()))
                        .getCurrdigit()
                        .intValue()));
        }

        //更新分录表格的合计列
        UFDouble dblTotalcredit = getVoucherVO().getM_budgettotalcredit();
        if (compare(dblnewValue, dblTotalcredit)) {
            fireValueChange(-1, new Integer(62), null, dblnewValue);
        } else {
            fireValueChange(-1, new Integer(62), null, null);
        }

    }

    /**
     * Debit mirror of setV_Totalcredit. It fires key 33, then the shared difference key 218 and
     * balanced-total key 208.
     */
    protected void setV_Totaldebit(UFDouble value) // BaVO.Totaldebit
    {
        UFDouble oldValue = getVoucherVO().getTotaldebit();
        UFDouble newValue = value;
        if (compare(oldValue, newValue))
            return;

        UFDouble dblnewValue =
            GlNumberFormat.formatUFDouble(
                value,
                VoucherDataCenter
                    .getCurrtypeByPk_orgbook(
                        this.getVoucherVO().getPk_glorgbook(),
                        VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook()))
                    .getCurrdigit()
                    .intValue());

        getVoucherVO().setTotaldebit(dblnewValue);
        fireValueChange(-1, new Integer(33), oldValue, dblnewValue);

        if (getVoucherVO().getTotalcredit() != null && getVoucherVO().getTotaldebit() != null) {
            fireValueChange(
                -1,
                new Integer(218),
                null,
                GlNumberFormat.formatUFDouble(
                    getVoucherVO().getTotalcredit().sub(getVoucherVO().getTotaldebit()).abs(),
                    VoucherDataCenter
                        .getCurrtypeByPk_orgbook(
                            this.getVoucherVO().getPk_glorgbook(),
                            VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook()))
                        .getCurrdigit()
                        .intValue()));
        }
        //更新分录表格的合计列
        UFDouble dblTotalcredit = getVoucherVO().getTotalcredit();
        if (compare(dblnewValue, dblTotalcredit)) {
            fireValueChange(-1, new Integer(208), null, dblnewValue);
        } else {
            fireValueChange(-1, new Integer(208), null, null);
        }
    }

    protected void setV_Userdata(Object newUserdata) // BaVO.Userdata
    {
        Object oldValue = getVoucherVO().getUserData();
        Object newValue = newUserdata;
        if (compare(newValue, oldValue)) {
            return;
        }
        getVoucherVO().setUserData(newValue);
        fireValueChange(-1, new Integer(217), oldValue, newValue);
    }

    protected void setV_Voucherkind(Integer newVoucherkind) // BaVO.Voucherkind
    {
        Integer oldValue = getVoucherVO().getVoucherkind();
        Integer newValue = newVoucherkind;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setVoucherkind(newVoucherkind);
        fireValueChange(-1, new Integer(32), oldValue, newValue);
    }

    protected void setV_Vouchertypename(String newVouchertypename) // BaVO.Pk_vouchertype.Name
    {
        String oldValue = getVoucherVO().getVouchertypename();
        String newValue = newVouchertypename;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setVouchertypename(newVouchertypename);
        fireValueChange(-1, new Integer(201), oldValue, newValue);
    }

    protected void setV_Year(String newYear) // BaVO.Year
    {
        String oldValue = getVoucherVO().getYear();
        String newValue = newYear;
        if (compare(oldValue, newValue))
            return;
        getVoucherVO().setYear(newYear);
        fireValueChange(-1, new Integer(14), oldValue, newValue);
    }

    /**
     * Routes a header key to its setter. A null key is ignored, and any other key must be an
     * Integer or the cast throws ClassCastException.
     */
    @Override
    public void setValue(int index, Object oKey, Object value) {
        if (oKey == null)
            return;
        int voucherkey = ((Integer) oKey).intValue();
        // Created before dispatch, so a field key that arrives before any voucher is set writes
        // into an empty VoucherVO instead of a null one.
        if (m_VoucherVO == null) {
            m_VoucherVO = new VoucherVO();
        }
        switch (voucherkey) {
            case 0:
                // Replaces the whole voucher rather than one field, so the value must be a
                // VoucherVO.
                setVoucherVO((VoucherVO) value);
                break;
            case 10:
                setV_Pk_voucher((String) value);
                break;
            case 11:
                setV_Pk_vouchertype((String) value);
                break;
            case 12:
                setV_Pk_sob((String) value);
                break;
            case 13:
                setV_Pk_corp((String) value);
                break;
            case 14:
                setV_Year((String) value);
                break;
            case 15:
                setV_Period((String) value);
                break;
            case 16:
                // Null or blank text becomes 0. Other text is trimmed and parsed, so " 12 " gives
                // 12 and non-numeric text throws NumberFormatException.
                setV_No(
                    value == null
                        ? new Integer(0)
                        : value.toString().trim().length() == 0
                        ? new Integer(0)
                        : new Integer(value.toString().trim()));
                break;
            case 17:
                // Null clears the date and blank text takes the client's business date. Anything
                // else is trimmed, parsed, and must still pass the 10-character check in
                // setV_Prepareddate.
                setV_Prepareddate(
                    value == null
                        ? null
                        : value.toString().trim().length() > 0
                        ? new UFDate(value.toString().trim())
                        : ClientEnvironment.getInstance().getBusinessDate());
                break;
            case 18:
                setV_Tallydate(value == null ? null : new UFDate(value.toString().trim()));
                break;
            case 19:
                // Same null-or-blank-to-0 rule as the voucher number.
                setV_Attachment(
                    value == null
                        ? new Integer(0)
                        : value.toString().trim().length() == 0
                        ? new Integer(0)
                        : new Integer(value.toString().trim()));
                break;
            case 20:
                setV_Pk_prepared((String) value);
                break;
            case 21:
                setV_Pk_checked((String) value);
                break;
            case 22:
                setV_Pk_casher((String) value);
                break;
            case 23:
                setV_Pk_manager((String) value);
                break;
            case 24:
                // Built from the trimmed text of any value; null stays null.
                setV_Signflag(value == null ? null : new UFBoolean(value.toString().trim()));
                break;
            case 25:
                setV_Modifyflag((String) value);
                break;
            case 26:
                setV_Detailmodflag(value == null ? null : new UFBoolean(value.toString().trim()));
                break;
            case 27:
                setV_Discardflag(value == null ? null : new UFBoolean(value.toString().trim()));
                break;
            case 28:
                setV_Pk_system((String) value);
                break;
            case 29:
                setV_Addclass((String) value);
                break;
            case 30:
                setV_Modifyclass((String) value);
                break;
            case 31:
                setV_Deleteclass((String) value);
                break;
            case 32:
                // Only null maps to 0 here. Blank text reaches new Integer("") and throws
                // NumberFormatException, unlike keys 16 and 19.
                setV_Voucherkind(value == null ? new Integer(0) : new Integer(value.toString().trim()));
                break;
            case 33:
                // Any value goes through its trimmed text, so a Number or a String both work. Null
                // becomes 0, which is then formatted like any other total.
                setV_Totaldebit(value == null ? new UFDouble(0) : new UFDouble(value.toString().trim()));
                break;
            case 34:
                setV_Totalcredit(value == null ? new UFDouble(0) : new UFDouble(value.toString().trim()));
                break;
            case 35:
                setV_Explanation((String) value);
                break;
            case 36:
                setV_Contrastflag(value == null ? null : new Integer(value.toString().trim()));
                break;
            case 37:
                setV_Errmessage((String) value);
                break;
            case 38:
                setV_Free1((String) value);
                break;
            case 39:
                setV_Free2((String) value);
                break;
            case 40:
                setV_Free3((String) value);
                break;
            case 41:
                setV_Free4((String) value);
                break;
            case 42:
                setV_Free5((String) value);
                break;
            case 43:
                setV_Free6((String) value);
                break;
            case 44:
                setV_Free7((String) value);
                break;
            case 45:
                setV_Free8((String) value);
                break;
            case 46:
                setV_Free9((String) value);
                break;
            case 47:
                setV_Free10((String) value);
                break;
            case 48:
                setV_Freevalue1((String) value);
                break;
            case 49:
                setV_Freevalue2((String) value);
                break;
            case 50:
                setV_Freevalue3((String) value);
                break;
            case 51:
                setV_Freevalue4((String) value);
                break;
            case 52:
                setV_Freevalue5((String) value);
                break;
            case 55:
                // Unlike the other key fields, this one is trimmed instead of cast, so any object
                // is accepted through its text.
                setV_Pk_glorgbook(value == null ? null : value.toString().trim());
                break;
            case 60:
                setBudget_Totaldebit(value == null ? new UFDouble(0) : new UFDouble(value.toString().trim()));
                break;
            case 61:
                setBudget_Totalcredit(value == null ? new UFDouble(0) : new UFDouble(value.toString().trim()));
                break;
            case 65:
                setV_Iprintcount((Integer) value);
                break;
            case 201:
                setV_Vouchertypename((String) value);
                break;
            case 202:
                setV_Corpname((String) value);
                break;
            case 203:
                setV_Preparedname((String) value);
                break;
            case 204:
                setV_Checkedname((String) value);
                break;
            case 205:
                setV_Cashername((String) value);
                break;
            case 206:
                setV_Managername((String) value);
                break;
            case 207:
                setV_Systemname((String) value);
                break;
            // keys that are only displayed or derived; nothing is stored
            case 208:
            case 210:
            case 211:
            case 212:
            case 213:
            case 214:
            case 215:
            case 216:
                break;
            case 209: //已审核对帐标志
                // Uses Boolean rather than UFBoolean, so only the text "true" in any letter case
                // gives true; every other non-null text gives false.
                setV_Ismatched(value == null ? null : new Boolean(value.toString().trim()));
                break;
            case 217:
                setV_Userdata(value);
                break;
            case 401:
                setV_Isdifflag(value.toString());
                break;
                //便于外币小数位数的动态定义.
            case 404:
                // Digit counts arrive as text. Null passes through as null, and non-numeric text
                // makes parseInt throw NumberFormatException.
                setMaxDigitalAmount(value == null ? null : Integer.parseInt(value.toString().trim()));
                break;
            case 405:
                setMaxDigitalLocAmount(value == null ? null : Integer.parseInt(value.toString().trim()));
                break;
            case 406:
                setMaxDigitalFraAmount(value == null ? null : Integer.parseInt(value.toString().trim()));
                break;
            default :
                // Every key without its own case here, including gaps between listed numbers, goes
                // to setD_Value with the index and key unchanged.
                setD_Value(index, oKey, value);
                break;
        }
    }
}
