package nc.ui.gl.vouchercard;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.bd.accsubj.IAccsubjBusiQueryForeign;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.ui.gl.datacache.DbUICache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.uicfg.IBasicControl;
import nc.ui.gl.uicfg.IBasicView;
import nc.ui.gl.uicfg.voucher.VoucherCell;
import nc.ui.gl.voucher.VoucherChangeListener;
import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.para.SysInitBO_Client;
import nc.vo.bd.access.AccessorManager;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

import org.apache.commons.lang.StringUtils;

/**
 * The voucher card model. Each setter compares the new value with the stored one and returns when
 * they are equal, so no event fires. Otherwise it stores the value and fires a value-change event
 * with its field code.
 */
public class VoucherModel implements IVoucherModel, VoucherChangeListener {
    protected boolean m_isNoChanged = false;

    protected IVoucherControl m_VoucherControl = null;

    protected IVoucherView m_VoucherView = null;
    protected int m_currentfield;

    protected boolean m_ischangingdirection = false;

    protected ToftPanel m_toftpanel = null;

    /**
     * resetParameterVoucherNO compares this with one fixed value to decide whether to look up the
     * last prepared date.
     */
    private String defaultPreDate = null;

    /**
     * The control is also registered as a listener, so every event fired by the setters reaches
     * it. It must be an IVoucherControl.
     */
    public void setBasicControl(IBasicControl basiccontrol) {
        m_VoucherControl = (IVoucherControl) basiccontrol;
        addValueChangeListener(basiccontrol);
    }

    public void setBasicView(IBasicView basicview) {
        m_VoucherView = (IVoucherView) basicview;
    }

    /**
     * A null prepared date changes nothing. Year and period are derived from the date's period in
     * the book, and a missing period, year or month all give the same message.
     */
    protected void resetDataByPreparedDate() {
        nc.vo.pub.lang.UFDate date = getVoucherVO().getPrepareddate();

        if (date == null) {
            return;
        }

        try {// 判断取到的日期数据是否可用
            String year = null;
            String period = null;

            nc.vo.glcom.glperiod.GlPeriodVO vo = new nc.ui.glcom.period.GlPeriodForClient()
                    .getPeriod(getVoucherVO().getPk_glorgbook(),
                            getVoucherVO().getPrepareddate());

            if (vo == null) {
                throw new GlBusinessException(NCLangRes.getInstance()
                        .getStrByID("20021005", "UPP20021005-000045"));
            }

            year = vo.getYear();
            if (year == null) {
                throw new GlBusinessException(NCLangRes.getInstance()
                        .getStrByID("20021005", "UPP20021005-000045"));
            }
            period = vo.getMonth();
            if (period == null) {
                throw new GlBusinessException(NCLangRes.getInstance()
                        .getStrByID("20021005", "UPP20021005-000045"));
            }

            // 判断凭证制单期间是否在启用期间之后,
            if (VoucherDataCenter.getGLStartPeriod(getVoucherVO().getPk_glorgbook()) != null

                    && getVoucherVO().getVoucherkind().intValue() != 223
                    && (year.compareTo(VoucherDataCenter
                    .getGLStartPeriod(getVoucherVO().getPk_glorgbook())[0]) < 0 || (year
                    .compareTo(VoucherDataCenter
                            .getGLStartPeriod(getVoucherVO().getPk_glorgbook())[0]) == 0 && period
                    .compareTo(VoucherDataCenter
                            .getGLStartPeriod(getVoucherVO().getPk_glorgbook())[1]) < 0))) {
                // Year and period are compared as strings, so both sides need the same width for
                // the order to hold. For example, with start period {"2009","04"}, a voucher dated
                // 2009/03 is rejected and one dated 2009/04 is accepted. Vouchers of kind 223 skip
                // this test.
                throw new GlBusinessException(NCLangRes.getInstance()
                        .getStrByID("20021005", "UPP20021005-000046"));
            }

            // 可编辑时, 凭证日期不能落在已决算期间内
            if (getVoucherVO().getVoucherkind() != null
                    && getVoucherVO().getVoucherkind().intValue() != 1
                    && VoucherDataCenter.getGLSettlePeriod(getVoucherVO()
                    .getPk_glorgbook()) != null
                    && VoucherDataCenter.getGLSettlePeriod(getVoucherVO()
                    .getPk_glorgbook()).length == 2
                    && VoucherDataCenter.getGLSettlePeriod(getVoucherVO()
                    .getPk_glorgbook())[0] != null
                    && VoucherDataCenter.getGLSettlePeriod(getVoucherVO()
                    .getPk_glorgbook())[1] != null
                    && (year
                    .compareTo(VoucherDataCenter
                            .getGLSettlePeriod(getVoucherVO()
                                    .getPk_glorgbook())[0]) < 0 || (year
                    .compareTo(VoucherDataCenter
                            .getGLSettlePeriod(getVoucherVO()
                                    .getPk_glorgbook())[0]) == 0 && period
                    .compareTo(VoucherDataCenter
                            .getGLSettlePeriod(getVoucherVO()
                                    .getPk_glorgbook())[1]) <= 0))
                    && getView().isEditable()
                    && getVoucherVO().getVoucherkind().intValue() != 223) {
                // A date in the last settled period itself is rejected, because the period test
                // here is <=, while the start-period test lets the start period through. For
                // example, if the book is settled up to 2009/06, then 2009/06 fails and 2009/07
                // passes. The test applies only when the view is editable, the voucher kind is
                // neither 1 nor 223, and the settle period has exactly two non-null parts.
                throw new GlBusinessException(NCLangRes.getInstance()
                        .getStrByID("20021005", "UPP20021005-000047"));
            }

            // The old year and period must be read before setV_Year and setV_Period overwrite
            // them, or no change could be detected.
            String oldyear = getVoucherVO().getYear();
            String oldperiod = getVoucherVO().getPeriod();
            setV_Year(year);
            setV_Period(period);

            // The voucher number is recomputed only when the year or period actually changes.
            // Moving the date within the same period keeps the number.
            if (!compare(year, oldyear) || !compare(period, oldperiod)) {
                resetParameterVoucherNOForDate();
            }

        } catch (Exception e) {
            e.printStackTrace();

            // In a read-only view, failures are only printed and no dialog appears. In every case
            // the year and period keep their old values if a check throws.
            if (getView().isEditable()) {
                MessageDialog
                        .showWarningDlg(
                                (java.awt.Container) getView(),
                                NCLangRes.getInstance().getStrByID("20021005",
                                        "UPP20021005-000048"),
                                e.getMessage());
            }
        }
    }

    /**
     * The number is reset first. The title and type name change only when a panel is attached,
     * taking the name from the cache, then from the document's name, and otherwise an empty
     * string.
     */
    protected void resetDataByVoucherType() {

        // 根据凭证类别重置凭证号

        resetParameterVoucherNO();

        if (m_toftpanel != null) {
            String name = DbUICache.getInstance().getVTNameBypk(
                    getVoucherVO().getPk_vouchertype());

            setV_Vouchertypename(name != null ? name
                    : AccessorManager.getAccessor(
                    "00010000000000000035",
                    getVoucherVO().getPk_glorgbook()).getDocByPk(
                    getVoucherVO().getPk_vouchertype()) == null ? ""
                    : AccessorManager
                    .getAccessor("00010000000000000035",
                            getVoucherVO().getPk_glorgbook())
                    .getDocByPk(getVoucherVO().getPk_vouchertype())
                    .getName());

            m_toftpanel
                    .setTitleText(name != null ? name
                            : AccessorManager
                            .getAccessor(
                            "00010000000000000035",
                            getVoucherVO().getPk_glorgbook())
                            .getDocByPk(
                            getVoucherVO().getPk_vouchertype()) == null ? ""
                            : AccessorManager
                            .getAccessor(
                                    "00010000000000000035",
                                    getVoucherVO()
                                            .getPk_glorgbook())
                            .getDocByPk(
                                    getVoucherVO()
                                            .getPk_vouchertype())
                            .getName());
        }
    }

    /**
     * 当凭证日期变化时的连锁
     *
     */

    private void resetParameterVoucherNOForDate() {

        if (!getView().isEditable()) {
            return;
        }

        // A number needs the book, type, year and period. If any is missing, the number and
        // m_isNoChanged are left unchanged.
        if (getVoucherVO().getPk_glorgbook() == null
                || getVoucherVO().getPk_vouchertype() == null
                || getVoucherVO().getYear() == null
                || getVoucherVO().getPeriod() == null) {
            return;
        }

        try {
            VoucherCell cell = (VoucherCell) getView()
                    .getVoucherCellEditor(-1,
                            new Integer(16));

            // Whether the number cell is editable is taken from the book's parameter again on
            // every reset.
            cell.setEditable(GLParaDataCache.getInstance().isEditVoucherNO(
                    getVoucherVO().getPk_glorgbook()));

            Object o = SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    getVoucherVO().getPk_glorgbook(), "GL040", null);

            // A non-empty GL040 value means the number is computed by getCorrectVoucherNo.
            // Otherwise the number is cleared.
            if (o != null && !o.toString().equals(""))
                setV_No(VoucherDataBridge.getInstance().getCorrectVoucherNo(
                        getVoucherVO()));
            else {
                setV_No(null);
            }
            // This is set after every reset, including one that clears the number.
            m_isNoChanged = true;
            return;
        } catch (Exception e) {
            e.printStackTrace();
            // The cause is reduced to its message. When reached from resetDataByPreparedDate, that
            // method catches it and shows it as a warning.
            throw new GlBusinessException(e.getMessage());
        }

    }

    protected void resetParameterVoucherNO() {
        if (!getView().isEditable()) {
            return;
        }

        if (getVoucherVO().getPk_glorgbook() == null
                || getVoucherVO().getPk_vouchertype() == null
                || getVoucherVO().getYear() == null
                || getVoucherVO().getPeriod() == null) {
            return;
        }

        try {
            VoucherCell cell = (VoucherCell) getView()
                    .getVoucherCellEditor(-1,
                            new Integer(16));

            cell.setEditable(GLParaDataCache.getInstance().isEditVoucherNO(
                    getVoucherVO().getPk_glorgbook()));

            Object o = SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    getVoucherVO().getPk_glorgbook(), "GL040", null);

            if (o != null && !o.toString().equals(""))
                setV_No(VoucherDataBridge.getInstance().getCorrectVoucherNo(
                        getVoucherVO()));
            else {
                setV_No(null);
            }

            // 默认制单日期取该凭证类别最后一张凭证的日期
            if ("\u65b0\u589e\u51ed\u8bc1\u7c7b\u522b\u6700\u540e\u4e00\u5f20\u65e5\u671f".equals(defaultPreDate)
                    && (getVoucherVO().getFree1() == null || !getVoucherVO().getFree1().endsWith("A"))
                    && StringUtils.isNotBlank(getVoucherVO().getPk_vouchertype())) {
                // The last prepared date of this voucher type is looked up only when
                // defaultPreDate equals the fixed value above. free1 must also be null or not end
                // in "A", and the voucher type must be non-blank. A failed lookup is only logged,
                // and a blank result keeps the current date.
                try {
                    String lastPreDate = GLPubProxy.getRemoteIVoucherQuery().queryLastPrepareddateByType(getVoucherVO().getPk_glorgbook(),
                            getVoucherVO().getPk_vouchertype(), getVoucherVO().getPrepareddate());
                    if (StringUtils.isNotBlank(lastPreDate))
                        setV_Prepareddate(new UFDate(lastPreDate));
                } catch (BusinessException e) {
                    Logger.error(e.getMessage(), e);
                }
            }

            m_isNoChanged = true;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GlBusinessException(e.getMessage());
        }

    }

    protected void setCurrentField(int iIndex) {
        m_currentfield = iIndex;
    }

    protected void setD_Accsubjcode(int iIndex, Object value) {
        // 检查
        String newV = (String) value;
        String oldV = getDetail(iIndex).getAccsubjcode();
        String pk_oldAccsubj = getDetail(iIndex).getPk_accsubj();
        if (compare(newV, oldV)) {
            return;
        }

        // 设置
        getDetail(iIndex).setAccsubjcode(newV);

        // 连锁
        fireValueChange(iIndex, new Integer(301), oldV, newV);

        String pk_glorgbook = getVoucherVO().getPk_glorgbook();
        IAccsubjBusiQueryForeign foreign = (IAccsubjBusiQueryForeign) NCLocator.getInstance().lookup(IAccsubjBusiQueryForeign.class);
        String pk_newAccsubj = null;
        try {
            // A lookup failure is only printed, so pk_newAccsubj stays null and goes into the
            // budget check as null.
            pk_newAccsubj = foreign.findByCodeAndCorp(newV, pk_glorgbook).getPk_accsubj();
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        // 平行记账账簿中, 科目在预算与非预算之间切换时清空金额
        boolean isPXJZ = PXJZCheckUtils.isPxjzBook(pk_glorgbook);
        // Amounts are cleared only when an old code existed and the budget status of the old and
        // new subject differs. Assigning the first code never clears them. Each amount goes
        // through its own setter, so each one's chain runs.
        if (isPXJZ && (oldV != null)) {
            UFDouble localCredit = getDetail(iIndex).getLocalcreditamount();
            UFDouble localDebit = getDetail(iIndex).getLocaldebitamount();
            boolean isBudetOld = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(pk_oldAccsubj);
            boolean isBudetNew = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(pk_newAccsubj);
            if ( isBudetOld != isBudetNew) {

                setD_Localcreditamount(iIndex, UFDouble.ZERO_DBL);
                setD_Localdebitamount(iIndex, UFDouble.ZERO_DBL);
                setD_Creditamount(iIndex, UFDouble.ZERO_DBL);
                setD_Debitamount(iIndex, UFDouble.ZERO_DBL);
            }

        }


    }

    protected void setD_Accsubjname(int iIndex, Object value) {
        // 检查
        String newV = (String) value;
        String oldV = getDetail(iIndex).getAccsubjname();
        if (compare(newV, oldV)) {
            return;
        }

        // 设置
        getDetail(iIndex).setAccsubjname(newV);

        // 连锁
        fireValueChange(iIndex, new Integer(302), oldV, newV);

    }

    /**
     * There is no comparison here: event 303 always fires, with null as the old value.
     */
    protected void setD_Ass(int iIndex, Object value) {
        // 没有检查

        // 设置
        getDetail(iIndex).setAss((nc.vo.glcom.ass.AssVO[]) value);

        // 连锁
        fireValueChange(iIndex, new Integer(303), null, value);

    }

    protected void setD_Assid(int iIndex, Object value) {
        // 检查

        String newV = (String) value;
        // Blank text becomes null, so "", "  " and null count as equal and fire no event.
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }

        String oldV = getDetail(iIndex).getAssid();
        if (compare(newV, oldV)) {
            return;
        }

        // 设置
        getDetail(iIndex).setAssid(newV);

        // 连锁
        fireValueChange(iIndex, new Integer(108), oldV, newV);

        // 改变科目辅助
        setD_Ass(iIndex, VoucherDataCenter.getInstance().popUpAssVOs(newV));

    }

    protected void setD_Checkdate(int iIndex, Object value) {
        // 预处理
        nc.vo.pub.lang.UFDate newV = null;
        // Null or blank input clears the date. Anything else is parsed from the trimmed text.
        if (value != null && value.toString().trim().length() != 0) {
            newV = new UFDate(value.toString().trim());
        }

        // 检查
        nc.vo.pub.lang.UFDate oldV = getDetail(iIndex).getCheckdate();
        if (compare(newV, oldV)) {
            return;
        }

        // 设置
        getDetail(iIndex).setCheckdate(newV);

        // 连锁

        fireValueChange(iIndex, new Integer(128), oldV, newV);
    }

    protected void setD_Checkno(int iIndex, Object value) {
        // 检查
        String newV = (String) value;
        // Blank text becomes null, so it equals a stored null.
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getCheckno();
        if (compare(newV, oldV)) {
            return;
        }

        // 设置
        getDetail(iIndex).setCheckno(newV);

        // 连锁
        fireValueChange(iIndex, new Integer(127), oldV, newV);

    }

    protected void setD_Checkstyle(int iIndex, Object value) {
        // 检查
        String newV = (String) value;
        // Blank text becomes null, so it equals a stored null.
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getCheckstyle();
        if (compare(newV, oldV)) {
            return;
        }

        // 设置
        getDetail(iIndex).setCheckstyle(newV);

        // 连锁
        fireValueChange(iIndex, new Integer(126), oldV, newV);

    }

    protected void setD_Checkstylename(int iIndex, Object value) {
        // 检查
        String newV = (String) value;
        String oldV = getDetail(iIndex).getCheckstylename();
        if (compare(newV, oldV)) {
            return;
        }

        // 设置
        getDetail(iIndex).setCheckstylename(newV);

        // 连锁

        fireValueChange(iIndex, new Integer(306), oldV, newV);

    }

    protected void setD_Contrastflag(int iIndex, Object value) {
        // 检查
        Integer newV = (Integer) value;
        Integer oldV = getDetail(iIndex).getContrastflag();
        if (compare(newV, oldV)) {
            return;
        }

        // 设置
        getDetail(iIndex).setContrastflag(newV);

        // 连锁
        fireValueChange(iIndex, new Integer(124), oldV, newV);

    }

    protected void setD_Creditamount(int iIndex, Object value) {

        // 预处理
        if (value == null) {
            // Null counts as zero. A non-UFDouble value is parsed from its text.
            value = new UFDouble(0);
        }
        if (!(value instanceof UFDouble)) {
            value = new UFDouble(value.toString());
        }

        // 检查
        UFDouble dbloldValue = getDetail(iIndex).getCreditamount();

        // Equality is tested on the raw value, before rounding to currency digits. Only a
        // differing value goes on to be formatted and stored.
        if (compare(dbloldValue, (UFDouble) value)) {
            return;
        }

        // 设置
        UFDouble dblnewValue = GlNumberFormat.formatUFDouble(
                (UFDouble) value,
                VoucherDataCenter.getCurrtypeByPk_orgbook(
                        getVoucherVO().getPk_glorgbook(),
                        getDetail(iIndex).getPk_currtype()).getCurrdigit()
                        .intValue());
        getDetail(iIndex).setCreditamount(dblnewValue);

        // 同步现金流量表
        syncCashflowAmount(getDetail(iIndex), "credit");

        // 同步差异分析中的金额和方向
        DiffAnalyzeVO[] diffs = getDetail(iIndex).getDiffanalys();
        // Every difference-analysis entry takes the new credit amount and the fixed credit
        // direction value.
        if (diffs != null && diffs.length > 0) {
            for (DiffAnalyzeVO diff : diffs) {
                diff.setAmount(dblnewValue);
                diff.setDirect("\u8d37");
            }
        }

        // 连锁
        fireValueChange(iIndex, new Integer(118), dbloldValue,
                dblnewValue);

        // While the direction is being changed, zero handling, conversion and price or quantity
        // derivation are all skipped.
        if (m_ischangingdirection) {
            return; // 正在改变方向时不触发后续的操作
        }

        // A zero credit does no conversion and always returns here. In the main currency, a
        // non-zero local credit is written back through this same setter, which then runs the full
        // chain with that value. In any other currency, both quantities and the price are cleared.
        if (dblnewValue.equals(new nc.vo.pub.lang.UFDouble(0))) {
            if (getDetail(iIndex).getPk_currtype().equals(
                    VoucherDataCenter
                            .getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))) {
                if (!getDetail(iIndex).getLocalcreditamount().equals(
                        new nc.vo.pub.lang.UFDouble(0))) {
                    setD_Creditamount(iIndex, getDetail(iIndex)
                            .getLocalcreditamount());
                }
            } else {
                setD_Debitquantity(iIndex, new nc.vo.pub.lang.UFDouble(0));
                setD_Creditquantity(iIndex, new nc.vo.pub.lang.UFDouble(0));
                setD_Price(iIndex, new nc.vo.pub.lang.UFDouble(0));
            }
            return;
        }

        // Field 310 flips the line's direction before converting.
        if (m_currentfield == 310) {
            changeDirection(false, iIndex);
        }
        // Fields 110, 310 and 311 convert the amount. Fields 111, 112, 312 and 313 only derive
        // price or quantity. Any other field changes nothing further.
        switch (m_currentfield) {
            case 110:
            case 310:
            case 311:

                try {
                    String pk_currency = getDetail(iIndex).getPk_currtype();

                    // With frac currency enabled, the main currency sets local credit and zeroes
                    // frac credit. The frac currency sets frac credit directly. Any other currency
                    // converts through excrate1.
                    if (VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) { // 是否启用辅币

                        if (VoucherDataCenter
                                .getMainCurrencyPK(getVoucherVO().getPk_glorgbook())
                                .equals(pk_currency)) {
                            setD_Fraccreditamount(iIndex,
                                    new nc.vo.pub.lang.UFDouble(0));
                            setD_Localcreditamount(iIndex, dblnewValue);
                        } else if (VoucherDataCenter
                                .getFracCurrencyPK(getVoucherVO().getPk_glorgbook())
                                .equals(pk_currency)) {
                            setD_Fraccreditamount(iIndex, dblnewValue);
                        } else {
                            UFDouble excrate = getDetail(iIndex).getExcrate1();

                            // With a non-zero rate, the amount is converted by multiplying or
                            // dividing, as the currency's convert mode says. The result is rounded
                            // to the frac currency's digits. For example, in multiply mode an
                            // amount of 100 at rate 6.5 gives 650.
                            if (!excrate.equals(new UFDouble(0))) {// 先从汇率折算
                                UFDouble fraccredit;

                                if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
                                        getVoucherVO().getPk_glorgbook(),
                                        pk_currency)) { // 乘

                                    fraccredit = (UFDouble) dblnewValue
                                            .multiply(
                                                    excrate,
                                                    -VoucherDataCenter
                                                            .getCurrtypeByPk_orgbook(
                                                                    getVoucherVO()
                                                                            .getPk_glorgbook(),
                                                                    VoucherDataCenter
                                                                            .getFracCurrencyPK(getVoucherVO()
                                                                                    .getPk_glorgbook()))
                                                            .getCurrdigit()
                                                            .intValue());
                                } else { // 除

                                    fraccredit = (UFDouble) dblnewValue
                                            .div(excrate, -VoucherDataCenter
                                                    .getCurrtypeByPk_orgbook(
                                                            getVoucherVO()
                                                                    .getPk_glorgbook(),
                                                            VoucherDataCenter
                                                                    .getFracCurrencyPK(getVoucherVO()
                                                                            .getPk_glorgbook()))
                                                    .getCurrdigit().intValue());
                                }

                                setD_Fraccreditamount(iIndex, fraccredit);
                            } else { // 汇率为零
                                // With a zero rate, the rate is derived back from the stored
                                // amount instead. If that amount is also zero, the rate stays zero
                                // and is still written.
                                UFDouble fraccredit = getDetail(iIndex)
                                        .getFraccreditamount();

                                if (!fraccredit.equals(new UFDouble(0))) { // 从金额折算

                                    if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
                                            getVoucherVO().getPk_glorgbook(),
                                            pk_currency)) { // 乘

                                        // In multiply mode the rate is frac / amount, e.g. 650 /
                                        // 100 = 6.5, rounded to the currency's rate digits.
                                        excrate = fraccredit
                                                .div(
                                                        dblnewValue,
                                                        -VoucherDataCenter
                                                                .getCurrrateDigitByPk_orgbook(getVoucherVO()
                                                                        .getPk_glorgbook(),
                                                                        pk_currency));
                                    } else { // 除

                                        excrate = fraccredit
                                                .multiply(
                                                        dblnewValue,
                                                        -VoucherDataCenter
                                                                .getCurrrateDigitByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        pk_currency));
                                    }
                                }

                                setD_Excrate1(iIndex, excrate);
                            }
                        }
                    } else { // 没启用辅币

                        if (VoucherDataCenter
                                .getMainCurrencyPK(getVoucherVO().getPk_glorgbook())
                                .equals(pk_currency)) {
                            setD_Localcreditamount(iIndex, dblnewValue);
                        } else {
                            UFDouble excrate = getDetail(iIndex).getExcrate2();

                            if (!excrate.equals(new UFDouble(0))) {// 从汇率折算
                                UFDouble localcredit;

                                if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
                                        getVoucherVO().getPk_glorgbook(),
                                        pk_currency)) { // 乘

                                    localcredit = (UFDouble) dblnewValue
                                            .multiply(
                                                    excrate,
                                                    -VoucherDataCenter
                                                            .getCurrtypeByPk_orgbook(
                                                                    getVoucherVO()
                                                                            .getPk_glorgbook(),
                                                                    VoucherDataCenter
                                                                            .getMainCurrencyPK(getVoucherVO()
                                                                                    .getPk_glorgbook()))
                                                            .getCurrdigit()
                                                            .intValue());
                                } else { // 除

                                    localcredit = (UFDouble) dblnewValue
                                            .div(excrate, -VoucherDataCenter
                                                    .getCurrtypeByPk_orgbook(
                                                            getVoucherVO()
                                                                    .getPk_glorgbook(),
                                                            VoucherDataCenter
                                                                    .getMainCurrencyPK(getVoucherVO()
                                                                            .getPk_glorgbook()))
                                                    .getCurrdigit().intValue());
                                }
                                setD_Localcreditamount(iIndex, localcredit);
                            } else {
                                UFDouble localcredit = getDetail(iIndex)
                                        .getLocalcreditamount();

                                if (!localcredit.equals(new UFDouble(0))) { // 从金额折算

                                    if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
                                            getVoucherVO().getPk_glorgbook(),
                                            pk_currency)) { // 乘

                                        excrate = localcredit
                                                .div(
                                                        dblnewValue,
                                                        -VoucherDataCenter
                                                                .getCurrrateDigitByPk_orgbook(getVoucherVO()
                                                                        .getPk_glorgbook(),
                                                                        pk_currency));
                                    } else { // 除

                                        excrate = localcredit
                                                .multiply(
                                                        dblnewValue,
                                                        -VoucherDataCenter
                                                                .getCurrrateDigitByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        pk_currency));
                                    }
                                }
                                setD_Excrate2(iIndex, excrate);
                            }
                        }
                    }
                } catch (GlBusinessException e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GlBusinessException(
                            NCLangRes
                                    .getInstance()
                                    .getStrByID(
                                            "20021005", "UPP20021005-000049"));
                }
                // Fields 110 and 311 stop after the currency conversion. Field 310 deliberately
                // falls through to the price and quantity case below.
                if (m_currentfield != 310) {
                    return;
                }
                // 字段 310 继续计算单价或数量

            case 111:
            case 112:
            case 312:
            case 313:

                try {
                    UFDouble dblCreditquantity = getDetail(iIndex)
                            .getCreditquantity();

                    // With a non-zero quantity, price is amount / quantity, rounded to the book's
                    // price digits. The quantity's sign is then made to follow the amount: amount
                    // -200 with quantity 4 gives price -50 and quantity -4. The amount is never
                    // zero here, because zero returned earlier.
                    if (!dblCreditquantity.equals(new nc.vo.pub.lang.UFDouble(0))) {// 计算单价
                        UFDouble dblPrice = (UFDouble) dblnewValue
                                .div(
                                        dblCreditquantity,
                                        -VoucherDataCenter
                                                .getPriceDigit(getVoucherVO()
                                                        .getPk_glorgbook()));
                        this.setD_Price(iIndex, dblPrice);

                        if (dblnewValue.doubleValue() > 0) {
                            setD_Creditquantity(iIndex, dblCreditquantity
                                    .abs());
                        } else if (dblnewValue.doubleValue() < 0) {
                            setD_Creditquantity(iIndex, dblCreditquantity
                                    .abs().multiply(new UFDouble(-1)));
                        }
                    } else {
                        // With zero quantity but a non-zero price, quantity is amount / price,
                        // rounded to quantity digits, e.g. 200 / 50 = 4. If both are zero, nothing
                        // is derived.
                        UFDouble dblPrice = getDetail(iIndex).getPrice();

                        if (!dblPrice.equals(new nc.vo.pub.lang.UFDouble(0))) {// 计算数量
                            dblCreditquantity = (UFDouble) dblnewValue
                                    .div(dblPrice, -VoucherDataCenter
                                            .getQuantityDigit(getVoucherVO()
                                                    .getPk_glorgbook()));
                            setD_Creditquantity(iIndex, dblCreditquantity);
                        }
                    }
                    return;
                } catch (GlBusinessException e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GlBusinessException(
                            NCLangRes
                                    .getInstance()
                                    .getStrByID(
                                            "20021005", "UPP20021005-000050"));
                }

            default:

                return;
        }

    }

}
