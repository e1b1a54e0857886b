/*
 * Supports resumed ("continued") printing of detail and diary ledgers by remembering where the
 * last print stopped. After a print finishes, afterPrint reads the page count and page size from
 * the PrintEntry and the rows from the current print data source. It cuts out the rows from the
 * last printed page onward, converts them to LastpagedataVO and saves them with the last page
 * number through the remote print service, keyed by the query condition. Before the next print,
 * setModel and setQueryVO load that saved state, and getPreparedModel puts the saved rows in front
 * of the current model's rows. getStartPageNo exposes the saved page number, so setPrintEntry must
 * be called before afterPrint, and setModel and setQueryVO before getPreparedModel.
 */
package nc.ui.gl.accbookprint;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.detail.DetailBookPrintDataSource;
import nc.ui.gl.detailbooks.DiaryBookPrintDataSource;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.print.IPrintListener;
import nc.ui.pub.print.PrintEntry;
import nc.ui.pub.print.PrintEnvironment;
import nc.vo.gl.accbookprint.LastpagedataVO;
import nc.vo.gl.accbookprint.PrintInfoAllVO;
import nc.vo.gl.accbookprint.PrintpagenoVO;
import nc.vo.gl.accbookprint.QueryconditionVO;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * 处理明细账、日记账的打印后数据的保存于打印之前数据的读取，以实现续打的功能
 * 
 */
public class OrderPageTool implements IPrintListener {

    /**
     * Query condition that keys the saved print state; set by setQueryVO and overwritten in
     * afterPrint from the active data source.
     */
    private QueryconditionVO m_queryConVO = null;

    /**
     * Model holding the current query's rows; must be set through setModel before getPreparedModel
     * runs whenever saved print state exists.
     */
    private TableDataModel m_model = null;

    /**
     * Last model built by getPreparedModel; on an exception that method returns whatever this
     * still holds, which may be null.
     */
    private TableDataModel m_preparedModel = null;

    /**
     * Saved page number and last-page rows loaded by setQueryVO; null means nothing was loaded,
     * and both getPreparedModel and getStartPageNo test for that.
     */
    private PrintInfoAllVO m_printInfo = null;

    /**
     * Rows per page; setSaveData may set it, but afterPrint always overwrites it with the
     * PrintEntry's break position.
     */
    private int m_rowPerPage = 0;

    // 打印数据
    IVoAccess[] m_printData = null;

    /**
     * Source of the printed page count and page size read in afterPrint; it must be set first, or
     * the first call in afterPrint fails outside the try block.
     */
    PrintEntry m_printEntry = null;

    public OrderPageTool() {
        super();
    }

    /**
     * @see nc.ui.pub.print.IPrintListener#afterPrint(int)
     */
    @Override
    public void afterPrint(int rowCount) {

        // 获取最后打印的页码数
        int pageNum = m_printEntry.getPageNumber();
        // 获取明细账的起始编号
        int startNO = -1;
        // 每页打印行数
        m_rowPerPage = m_printEntry.getBreakPos();

        // 获取起始编号
        // 若是明细账打印
        if (PrintEnvironment.getInstance().getCurDataSource() instanceof DetailBookPrintDataSource) {
            // For a detail ledger source the rows, query condition and start number all come from
            // that source, replacing any values given to setSaveData or setQueryVO.
            m_printData = ((DetailBookPrintDataSource) PrintEnvironment.getInstance().getCurDataSource())
                    .getPrintModel().getData();
            m_queryConVO = ((DetailBookPrintDataSource) PrintEnvironment.getInstance().getCurDataSource())
                    .getQueryConVO();
            startNO = ((DetailBookPrintDataSource) PrintEnvironment.getInstance().getCurDataSource()).getStartNO();
        }
        // 若是日记账打印
        if (PrintEnvironment.getInstance().getCurDataSource() instanceof DiaryBookPrintDataSource) {
            // Same extraction for a diary ledger source; if the source is neither type,
            // m_printData keeps its earlier value and startNO stays -1.
            m_printData = ((DiaryBookPrintDataSource) PrintEnvironment.getInstance().getCurDataSource())
                    .getPrintModel().getData();
            m_queryConVO = ((DiaryBookPrintDataSource) PrintEnvironment.getInstance().getCurDataSource())
                    .getQueryConVO();
            startNO = ((DiaryBookPrintDataSource) PrintEnvironment.getInstance().getCurDataSource()).getStartNO();
        }

        // Any failure, such as too few rows for the computed offset, is only logged, and nothing
        // is saved for this print.
        try {
            // 若首次打印，则从头开始
            if (startNO == -1)
                startNO = 1;

            // 计算当前页的编号
            int endNO = pageNum + startNO - 1;

            // 把移到该页的信息打包保存到数据库
            IVoAccess[] lastPageDatas = getLastPageDataVOs(startNO, endNO, m_rowPerPage, m_printData);

            // endNO is saved as the page number, so the next resumed print starts its numbering
            // from the page that was reprinted. Example: startNO -1 becomes 1, and 3 pages printed
            // give endNO 1 + 3 - 1 = 3.
            this.savePrintInfo(m_queryConVO, endNO, lastPageDatas);

        } catch (Exception e) {
            Log.getInstance(this.getClass()).error(e);
            Logger.debug("error occur in afterPrintPage()!");
        }

    }

    /**
     * @see nc.ui.pub.print.IPrintListener#afterPrintPage(int, int)
     */
    @Override
    public void afterPrintPage(int pageIndex, int rowCount) {
    }

    /**
     * @see nc.ui.pub.print.IPrintListener#beforePrint()
     */
    @Override
    public void beforePrint() {
    }

    /**
     * @see nc.ui.pub.print.IPrintListener#beforePrintPage(int, int)
     */
    @Override
    public void beforePrintPage(int pageIndex, int rowCount) {
    }

    /**
     * Copies one ledger row into the flat record kept between prints, reading each numeric key
     * into one field. The key-to-field pairs must stay identical to those in convertPrintToGLVO,
     * or rows will come back under different keys when reloaded.
     */
    private LastpagedataVO convertGLToPrintVO(IVoAccess glVO) {

        // Created before the try block so that a partly filled record is still returned if a cast
        // fails part-way.
        LastpagedataVO rtnVO = new LastpagedataVO();

        try {

            // Every key follows the same rule: a null value stays null, and a present value is
            // cast to the type the setter expects (String, Integer, or Double wrapped in
            // UFDouble).
            if (glVO.getValue(61) == null)
                rtnVO.setAssid(null);
            else
                rtnVO.setAssid((String) glVO.getValue(61));

            if (glVO.getValue(67) == null)
                rtnVO.setAverageprice(null);
            else
                rtnVO.setAverageprice(new UFDouble((Double) glVO.getValue(67)));

            if (glVO.getValue(30) == null)
                rtnVO.setBalancedirect(null);
            else
                rtnVO.setBalancedirect((Integer) glVO.getValue(30));

            if (glVO.getValue(22) == null)
                rtnVO.setBalcreditamount(null);
            else
                rtnVO.setBalcreditamount(new UFDouble((Double) glVO.getValue(22)));

            if (glVO.getValue(23) == null)
                rtnVO.setBalcreditfracamount(null);
            else
                rtnVO.setBalcreditfracamount(new UFDouble((Double) glVO.getValue(23)));

            if (glVO.getValue(24) == null)
                rtnVO.setBalcreditlocalamount(null);
            else
                rtnVO.setBalcreditlocalamount(new UFDouble((Double) glVO
                        .getValue(24)));

            if (glVO.getValue(21) == null)
                rtnVO.setBalcreditquant(null);
            else
                rtnVO.setBalcreditquant(new UFDouble((Double) glVO.getValue(21)));

            if (glVO.getValue(18) == null)
                rtnVO.setBaldebitamount(null);
            else
                rtnVO.setBaldebitamount(new UFDouble((Double) glVO.getValue(18)));

            if (glVO.getValue(19) == null)
                rtnVO.setBaldebitfracamount(null);
            else
                rtnVO.setBaldebitfracamount(new UFDouble((Double) glVO.getValue(19)));

            if (glVO.getValue(20) == null)
                rtnVO.setBaldebitlocalamount(null);
            else
                rtnVO.setBaldebitlocalamount(new UFDouble((Double) glVO.getValue(20)));

            if (glVO.getValue(17) == null)
                rtnVO.setBaldebitquant(null);
            else
                rtnVO.setBaldebitquant(new UFDouble((Double) glVO.getValue(17)));

            // The stored flag must be a Boolean; it is rewrapped as UFBoolean.
            if (glVO.getValue(46) == null)
                rtnVO.setBothoriflag(null);
            else
                rtnVO.setBothoriflag(new UFBoolean(((Boolean) glVO.getValue(46)).booleanValue()));

            if (glVO.getValue(600) == null)
                rtnVO.setCorpcode(null);
            else
                rtnVO.setCorpcode((String) glVO.getValue(600));

            if (glVO.getValue(601) == null)
                rtnVO.setCorpname(null);
            else
                rtnVO.setCorpname((String) glVO.getValue(601));

            if (glVO.getValue(14) == null)
                rtnVO.setCreditamount(null);
            else
                rtnVO.setCreditamount(new UFDouble((Double) glVO.getValue(14)));

            if (glVO.getValue(15) == null)
                rtnVO.setCreditfracamount(null);
            else
                rtnVO.setCreditfracamount(new UFDouble((Double) glVO.getValue(15)));

            if (glVO.getValue(16) == null)
                rtnVO.setCreditlocalamount(null);
            else
                rtnVO.setCreditlocalamount(new UFDouble((Double) glVO.getValue(16)));

            if (glVO.getValue(13) == null)
                rtnVO.setCreditquant(null);
            else
                rtnVO.setCreditquant(new UFDouble((Double) glVO.getValue(13)));

            if (glVO.getValue(4) == null)
                rtnVO.setCurrtypename(null);
            else
                rtnVO.setCurrtypename((String) glVO.getValue(4));

            // Date keys also treat an empty string as null, so a UFDate is built only from
            // non-empty text.
            if (glVO.getValue(1) == null || glVO.getValue(1).toString().length() == 0)
                rtnVO.setDay(null);
            else
                rtnVO.setDay(new UFDate((String) glVO.getValue(1)));

            if (glVO.getValue(45) == null || glVO.getValue(45).toString().length() == 0)
                rtnVO.setDaybak(null);
            else
                rtnVO.setDaybak(new UFDate((String) glVO.getValue(45)));

            if (glVO.getValue(10) == null)
                rtnVO.setDebitamount(null);
            else
                rtnVO.setDebitamount(new UFDouble((Double) glVO.getValue(10)));

            if (glVO.getValue(11) == null)
                rtnVO.setDebitfracamount(null);
            else
                rtnVO.setDebitfracamount(new UFDouble((Double) glVO.getValue(11)));

            if (glVO.getValue(12) == null)
                rtnVO.setDebitlocalamount(null);
            else
                rtnVO.setDebitlocalamount(new UFDouble((Double) glVO.getValue(12)));

            if (glVO.getValue(9) == null)
                rtnVO.setDebitquant(null);
            else
                rtnVO.setDebitquant(new UFDouble((Double) glVO.getValue(9)));

            // The digit count is not read from the row; every saved record gets 4.
            rtnVO.setDigitnum(new Integer(4));

            if (glVO.getValue(7) == null)
                rtnVO.setExcrate1(null);
            else
                rtnVO.setExcrate1(new UFDouble((Double) glVO.getValue(7)));

            if (glVO.getValue(8) == null)
                rtnVO.setExcrate2(null);
            else
                rtnVO.setExcrate2(new UFDouble((Double) glVO.getValue(8)));

            if (glVO.getValue(3) == null)
                rtnVO.setExplanation(null);
            else
                rtnVO.setExplanation((String) glVO.getValue(3));

            if (glVO.getValue(0) == null)
                rtnVO.setMonth(null);
            else
                rtnVO.setMonth((String) glVO.getValue(0));

            if (glVO.getValue(5) == null)
                rtnVO.setOppositesubj(null);
            else
                rtnVO.setOppositesubj((String) glVO.getValue(5));

            if (glVO.getValue(62) == null)
                rtnVO.setPk_accsubj(null);
            else
                rtnVO.setPk_accsubj((String) glVO.getValue(62));

            if (glVO.getValue(43) == null)
                rtnVO.setPk_corp(null);
            else
                rtnVO.setPk_corp((String) glVO.getValue(43));

            if (glVO.getValue(40) == null)
                rtnVO.setPk_currtype(null);
            else
                rtnVO.setPk_currtype((String) glVO.getValue(40));

            if (glVO.getValue(77) == null)
                rtnVO.setPk_glorgbook(null);
            else
                rtnVO.setPk_glorgbook((String) glVO.getValue(77));

            if (glVO.getValue(115) == null)
                rtnVO.setGlbookcode(null);
            else
                rtnVO.setGlbookcode((String) glVO.getValue(115));

            if (glVO.getValue(116) == null)
                rtnVO.setGlbookname(null);
            else
                rtnVO.setGlbookname((String) glVO.getValue(116));

            if (glVO.getValue(76) == null)
                rtnVO.setPk_glorg(null);
            else
                rtnVO.setPk_glorg((String) glVO.getValue(76));

            if (glVO.getValue(78) == null)
                rtnVO.setGlorgcode(null);
            else
                rtnVO.setGlorgcode((String) glVO.getValue(78));

            if (glVO.getValue(79) == null)
                rtnVO.setGlorgname(null);
            else
                rtnVO.setGlorgname((String) glVO.getValue(79));

            if (glVO.getValue(75) == null)
                rtnVO.setPk_glbook(null);
            else
                rtnVO.setPk_glbook((String) glVO.getValue(75));

            if (glVO.getValue(44) == null)
                rtnVO.setPk_voucher(null);
            else
                rtnVO.setPk_voucher((String) glVO.getValue(44));

            if (glVO.getValue(42) == null)
                rtnVO.setPk_vouchertype(null);
            else
                rtnVO.setPk_vouchertype((String) glVO.getValue(42));

            if (glVO.getValue(6) == null)
                rtnVO.setPrice(null);
            else
                rtnVO.setPrice(new UFDouble((Double) glVO.getValue(6)));

            // Unlike the other text fields, this one and key 191 go through toString(), so they
            // accept a value of any type and not only a String.
            if (glVO.getValue(190) == null)
                rtnVO.setRowproperty(null);
            else
                rtnVO.setRowproperty(glVO.getValue(190).toString());

            if (glVO.getValue(70) == null)
                rtnVO.setSettleinfo(null);
            else
                rtnVO.setSettleinfo((String) glVO.getValue(70));

            if (glVO.getValue(191) == null)
                rtnVO.setSubfieldproperty(null);
            else
                rtnVO.setSubfieldproperty(glVO.getValue(191).toString());

            if (glVO.getValue(63) == null)
                rtnVO.setSubjcode(null);
            else
                rtnVO.setSubjcode((String) glVO.getValue(63));

            if (glVO.getValue(64) == null)
                rtnVO.setSubjname(null);
            else
                rtnVO.setSubjname((String) glVO.getValue(64));

            if (glVO.getValue(2) == null)
                rtnVO.setVoucherno(null);
            else
                rtnVO.setVoucherno((String) glVO.getValue(2));

            if (glVO.getValue(25) == null)
                rtnVO.setVouchertypename(null);
            else
                rtnVO.setVouchertypename((String) glVO.getValue(25));

            if (glVO.getValue(35) == null)
                rtnVO.setYear(null);
            else
                rtnVO.setYear((String) glVO.getValue(35));

        } catch (Exception e) {
            // A ClassCastException from any field lands here and is only logged; the caller still
            // receives and saves the record.
            Log.getInstance(this.getClass()).error(e);

            Log.getInstance(this.getClass()).info("getValue(DetailBSKey.K_)出错！");
        }

        return rtnVO;
    }

    /**
     * Rebuilds a DetailBSVO row from a saved record, writing each field back under the same key
     * convertGLToPrintVO read it from. Values are stored as the getters return them (for example
     * UFDouble and UFDate), with no conversion back to the raw Double or String types that the
     * forward conversion read.
     */
    private IVoAccess convertPrintToGLVO(LastpagedataVO lastPageDataVO) {
        DetailBSVO rtnVO = new DetailBSVO();

        // An AppendVO is attached as user data on every rebuilt row before any value is set.
        rtnVO.setUserData(new AppendVO());

        try {

            rtnVO.setValue(61, lastPageDataVO.getAssid());

            rtnVO.setValue(67, lastPageDataVO.getAverageprice());

            rtnVO.setValue(30, lastPageDataVO.getBalancedirect());

            rtnVO.setValue(22, lastPageDataVO.getBalcreditamount());

            rtnVO.setValue(23, lastPageDataVO.getBalcreditfracamount());

            rtnVO.setValue(24, lastPageDataVO.getBalcreditlocalamount());

            rtnVO.setValue(21, lastPageDataVO.getBalcreditquant());

            rtnVO.setValue(18, lastPageDataVO.getBaldebitamount());

            rtnVO.setValue(19, lastPageDataVO.getBaldebitfracamount());

            rtnVO.setValue(20, lastPageDataVO.getBaldebitlocalamount());

            rtnVO.setValue(17, lastPageDataVO.getBaldebitquant());

            rtnVO.setValue(46, lastPageDataVO.getBothoriflag());

            rtnVO.setValue(600, lastPageDataVO.getCorpcode());

            rtnVO.setValue(601, lastPageDataVO.getCorpname());

            rtnVO.setValue(14, lastPageDataVO.getCreditamount());

            rtnVO.setValue(15, lastPageDataVO.getCreditfracamount());

            rtnVO.setValue(16, lastPageDataVO.getCreditlocalamount());

            rtnVO.setValue(13, lastPageDataVO.getCreditquant());

            rtnVO.setValue(4, lastPageDataVO.getCurrtypename());

            rtnVO.setValue(1, lastPageDataVO.getDay());

            rtnVO.setValue(45, lastPageDataVO.getDaybak());

            rtnVO.setValue(10, lastPageDataVO.getDebitamount());

            rtnVO.setValue(11, lastPageDataVO.getDebitfracamount());

            rtnVO.setValue(12, lastPageDataVO.getDebitlocalamount());

            rtnVO.setValue(9, lastPageDataVO.getDebitquant());

            rtnVO.setValue(7, lastPageDataVO.getExcrate1());

            rtnVO.setValue(8, lastPageDataVO.getExcrate2());

            rtnVO.setValue(3, lastPageDataVO.getExplanation());

            rtnVO.setValue(0, lastPageDataVO.getMonth());

            rtnVO.setValue(5, lastPageDataVO.getOppositesubj());

            rtnVO.setValue(62, lastPageDataVO.getPk_accsubj());

            rtnVO.setValue(43, lastPageDataVO.getPk_corp());

            rtnVO.setValue(40, lastPageDataVO.getPk_currtype());

            rtnVO.setValue(77, lastPageDataVO.getPk_glorgbook());

            rtnVO.setValue(115, lastPageDataVO.getGlbookcode());

            rtnVO.setValue(116, lastPageDataVO.getGlbookname());

            rtnVO.setValue(76, lastPageDataVO.getPk_glorg());

            rtnVO.setValue(78, lastPageDataVO.getGlorgcode());

            rtnVO.setValue(79, lastPageDataVO.getGlorgname());

            rtnVO.setValue(75, lastPageDataVO.getPk_glbook());

            rtnVO.setValue(44, lastPageDataVO.getPk_voucher());

            rtnVO.setValue(42, lastPageDataVO.getPk_vouchertype());

            rtnVO.setValue(6, lastPageDataVO.getPrice());

            rtnVO.setValue(190, lastPageDataVO.getRowproperty());

            rtnVO.setValue(70, lastPageDataVO.getSettleinfo());

            rtnVO.setValue(191, lastPageDataVO.getSubfieldproperty());

            rtnVO.setValue(63, lastPageDataVO.getSubjcode());

            rtnVO.setValue(64, lastPageDataVO.getSubjname());

            rtnVO.setValue(2, lastPageDataVO.getVoucherno());

            rtnVO.setValue(25, lastPageDataVO.getVouchertypename());

            rtnVO.setValue(35, lastPageDataVO.getYear());

        } catch (Exception e) {
            Log.getInstance(this.getClass()).error(e);

            Log.getInstance(this.getClass()).info("getValue(DetailBSKey.K_)出错！");
        }

        return rtnVO;

    }

    /**
     * Returns the rows from the first row of page endNO through the end of printData, counting
     * pages from startNO. Example: startNO 1, endNO 3 and 40 rows per page give beginPos 80, so a
     * 100-row array yields its last 20 rows. printData must hold at least beginPos rows, or the
     * array size goes negative and an exception is thrown.
     */
    public IVoAccess[] getLastPageDataVOs(int startNO, int endNO, int rowPerPage, IVoAccess[] printData)
            throws Exception {
        // 移到首个位置的数值 i:= (endNO - StartNO)*pageSize
        int beginPos = (endNO - startNO) * rowPerPage;

        // The result holds only references into printData; the rows themselves are not copied.
        IVoAccess[] lastPageDataVOs = new IVoAccess[printData.length - beginPos];

        for (int m = beginPos; m < printData.length; m++) {
            lastPageDataVOs[m - beginPos] = printData[m];

        }

        return lastPageDataVOs;

    }

    /**
     * Builds the model to print when resuming: the rows saved after the previous print, followed
     * by the current model's rows. The formatting settings are copied from m_model, so m_model
     * must not be null once saved state exists.
     */
    public TableDataModel getPreparedModel() {

        try {

            // With no saved state the current model is returned as is, so printing starts fresh.
            if (m_printInfo == null)
                return this.m_model;

            // 取出数据生成GL的vo数组，以备生成TableDataModel
            IVoAccess[] lastPageDataVOs = new IVoAccess[m_printInfo.getLastpagedatavo().length];

            for (int i = 0; i < lastPageDataVOs.length; i++) {
                lastPageDataVOs[i] = this.convertPrintToGLVO(m_printInfo.getLastpagedatavo()[i]);
            }

            IVoAccess[] allDataVOs = null;

            // When the current query has no rows, the result holds only the saved rows.
            if (m_model.getData() == null || m_model.getData().length == 0) {
                allDataVOs = lastPageDataVOs;

                m_preparedModel = new TableDataModel();
                m_preparedModel.setData(allDataVOs);

                m_preparedModel.setAuxCurrTypePK(m_model.getAuxCurrTypePK());
                // This branch copies the default corp setting, while the non-empty branch below
                // copies the default glorgbook setting instead.
                m_preparedModel.setCorpColumnKey(m_model.getCorpColumn());
                m_preparedModel.setCurrAmountFormat(m_model.getCurrAmountFormat());
                m_preparedModel.setCurrtypeColumnKey(m_model.getCurrtypeColumn());
                m_preparedModel.setLocCurrTypePK(m_model.getLocCurrTypePK());
                m_preparedModel.setNumDigHash(m_model.getNumDigHash());
                m_preparedModel.setNumFormat(m_model.getNumFormat());
                m_preparedModel.setPk_DefaultCorp(m_model.getDefaultCorp());

                return m_preparedModel;
            } else {

                // 判定是否有上页余额，有，则去掉上页余额行
                boolean blnExcludeInitRow = false;

                // The first current row is dropped when its value at key 3 equals a localized
                // resource string, which the comment above calls the previous-page balance row. A
                // null value there throws, and the exception is caught and logged below.
                if (m_model.getData()[0].getValue(3).equals(
                        NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000")))
                    blnExcludeInitRow = true;

                // 所有数据VO数组(续打的数据和本页的数据的合集)
                if (blnExcludeInitRow)
                    allDataVOs = new IVoAccess[lastPageDataVOs.length + m_model.getData().length - 1];
                else
                    allDataVOs = new IVoAccess[lastPageDataVOs.length + m_model.getData().length];

                // 把第一部分的数据(即续打的部分)写入,第一部分数据的起始值为0，即第初始
                for (int i = 0; i < lastPageDataVOs.length; i++) {
                    // Saved rows occupy positions 0 to lastPageDataVOs.length - 1. Example: 20
                    // saved rows and 50 current rows with the first one dropped give 69 rows in
                    // total.
                    allDataVOs[i] = lastPageDataVOs[i];
                }

                // 第二部分数据(即从m_model中读出的部分)
                if (blnExcludeInitRow)
                    for (int i = 1; i < m_model.getData().length; i++) {
                        // The index i - 1 closes the gap left by skipping current row 0, so the
                        // current rows start right after the saved ones.
                        allDataVOs[lastPageDataVOs.length + i - 1] = m_model.getData()[i];
                    }
                else
                    for (int i = 0; i < m_model.getData().length; i++) {
                        allDataVOs[lastPageDataVOs.length + i] = m_model.getData()[i];
                    }

                // 根据数据VO生成TableDataModel
                m_preparedModel = new TableDataModel();

                m_preparedModel.setData(allDataVOs);
                m_preparedModel.setAuxCurrTypePK(m_model.getAuxCurrTypePK());
                m_preparedModel.setCorpColumnKey(m_model.getCorpColumn());
                m_preparedModel.setCurrAmountFormat(m_model.getCurrAmountFormat());
                m_preparedModel.setCurrtypeColumnKey(m_model.getCurrtypeColumn());
                m_preparedModel.setLocCurrTypePK(m_model.getLocCurrTypePK());
                m_preparedModel.setNumDigHash(m_model.getNumDigHash());
                m_preparedModel.setNumFormat(m_model.getNumFormat());
                m_preparedModel.setPk_defaultGlorgbook(m_model.getPk_defaultGlorgbook());

            }

        } catch (Exception e) {
            // On failure the error is logged and the method returns the previously built model, or
            // null if none was built.
            Log.getInstance(this.getClass()).error(e);
        }

        return m_preparedModel;

    }

    /**
     * @return 续打后的页码(为打印预览续打做准备)
     */
    public int getStartPageNo() {
        // -1 means no saved state was loaded, for example because setQueryVO was never called or
        // its lookup failed.
        if (m_printInfo == null) {
            return -1;
        }
        // This is the endNO stored by the last afterPrint, that is, the page number where the next
        // print resumes.
        return m_printInfo.getPagenovo().getNo();
    }

    /**
     * Packs the page number and the converted rows into one PrintInfoAllVO and saves it under the
     * query condition. A remote failure is only logged, so the caller cannot tell whether the save
     * succeeded.
     */
    public void savePrintInfo(QueryconditionVO queryConVO, int endNo, IVoAccess[] lastPageGLVos) {

        // 页码VO
        PrintpagenoVO pageNoVO = new PrintpagenoVO();
        // The page number is stored as an Integer, and getStartPageNo reads it back.
        pageNoVO.setNo(new Integer(endNo));

        // 末页数据VO的集合
        LastpagedataVO[] lastPageDataVOs = new LastpagedataVO[lastPageGLVos.length];
        // Each row is converted separately; a row whose conversion fails part-way is still saved
        // with the fields filled before the failure.
        for (int i = 0; i < lastPageGLVos.length; i++) {
            lastPageDataVOs[i] = this.convertGLToPrintVO(lastPageGLVos[i]);
        }

        // 所有的打印信息(包含页码VO数组和末页数据VO集合)
        PrintInfoAllVO printInfo = new PrintInfoAllVO();
        printInfo.setPagenovo(pageNoVO);

        printInfo.setLastpagedatavo(lastPageDataVOs);

        try {

            // 保存到数据库
            GLPubProxy.getRemoteGlPrintDeal().savePrintInfo(queryConVO, printInfo);

        } catch (Exception e) {
            Log.getInstance(this.getClass()).error(e);
        }

    }

    public void setModel(TableDataModel newM_model) {
        // Holds the caller's model itself, so later changes to it show up in getPreparedModel.
        m_model = newM_model;
    }

    public void setQueryVO(QueryconditionVO newVO) {
        // The condition is stored first, so it stays set even if the lookup below fails.
        m_queryConVO = newVO;

        try {
            // Loads the state saved by earlier prints under this condition; if the call throws,
            // m_printInfo keeps its previous value and is not reset to null.
            m_printInfo = GLPubProxy.getRemoteGlPrintDeal().getPrintInfo(m_queryConVO);
        } catch (Exception e) {
            Log.getInstance(this.getClass()).error(e);
        }

    }

    /**
     * Supplies the page size and rows from outside; afterPrint replaces the page size every time,
     * and replaces the rows when the data source is a detail or diary ledger source.
     */
    public void setSaveData(int rowPerPage, IVoAccess[] printData) {
        m_rowPerPage = rowPerPage;

        m_printData = printData;

    }

    /**
     * Must be set before printing ends, since afterPrint reads the page number and break position
     * from this entry.
     */
    public void setPrintEntry(PrintEntry entry) {
        this.m_printEntry = entry;

    }

}
