package nc.vo.gl.pubvoucher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.IDataSource2;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.gl.vouchertools.DetailTool;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.pub.lang.UFDouble;

/**
 * Print data source for one voucher. setVoucherVO builds a print copy of the voucher whose lines
 * are merged by subject level and checktype, depending on m_printsubjlevel and m_printasslevel.
 */
public class VoucherPrintVO implements IDataSource, IDataSource2 {
    private VoucherVO m_VoucherVO;
    /**
     * A value above 0 cuts every subject code to that many levels of the level scheme. -100 uses
     * each subject's own sum-print level. Any other value merges lines only by the checktypes
     * flagged for summed printing.
     */
    private int m_printsubjlevel = 0;
    /**
     * 0 removes all checktype data from the printed lines. Any other value, including the default
     * -1, keeps the checktypes of the subject.
     */
    private int m_printasslevel = -1;

    public void setVoucherVO(VoucherVO voucherVO) {
        // Everything below changes the clone from clone(), not the argument. The field is set from
        // that clone only at the end.
        VoucherVO tmpvoucher = (VoucherVO)voucherVO.clone();
        tmpvoucher.clearEmptyDetail();

        //添加对凭证打印的处理：
        //            先根据会计科目是否存在科目级次(科目打印级次)临时变量
        //    (有),则对各个分录行的科目进行处理，把各科目按照指定的级次打印

        if(m_printsubjlevel > 0)
        {
            //先处理科目级次的情况
            DetailVO[] tmpdetails = null;
            int iSubjcodeLength = 0;
            int[] subjlevelscheme = VoucherDataCenter.getSubjLevelScheme(tmpvoucher.getPk_glorgbook());

            // Adds up the widths of the first m_printsubjlevel levels. With scheme {4,2,2} and
            // level 2 the length is 6, so "66020101" prints as "660201". A level above the scheme
            // depth takes every level.
            for(int j=0;j<m_printsubjlevel && j < subjlevelscheme.length;j++)
                iSubjcodeLength += subjlevelscheme[j];
            tmpdetails = tmpvoucher.getDetails();
            Vector detailsvec = new Vector();
            Vector creditdetails = new Vector();
            ArrayList<String> subjcode_sequence = new ArrayList<String>();

            for (int i=0;i<tmpdetails.length;i++)
            {
                // AppendVO user data on a line is dropped before printing.
                if (tmpdetails[i].getUserData() instanceof AppendVO){
                    tmpdetails[i].setUserData(null);
                }
                    // Codes shorter than the cut length keep their own subject. The substring
                    // below needs the code to be at least iSubjcodeLength long.
                    if (VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
                        tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
                        tmpvoucher.getPeriod()).getSubjcode().
                        length() >= iSubjcodeLength)
                {
                    String tmpsubjcode = VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),tmpdetails[i].getPk_accsubj(),
                           tmpvoucher.getYear(),tmpvoucher.getPeriod()).getSubjcode().substring(0,iSubjcodeLength);

                    // The cut code must be an existing subject in this org book, year and period.
                    // Otherwise the lookup result is dereferenced on the next line.
                    AccsubjVO tmpsubjvo = VoucherDataCenter.getAccsubjByCode(tmpvoucher.getPk_glorgbook(),tmpsubjcode,tmpvoucher.getYear(),tmpvoucher.getPeriod());
                    tmpdetails[i].setPk_accsubj(tmpsubjvo.getPk_accsubj());

                    //设置科目代码和科目名称属性
                    tmpdetails[i].setAccsubjcode(tmpsubjvo.getSubjcode());
                    tmpdetails[i].setAccsubjname(tmpsubjvo.getDispname());

                    // Records subject codes in order of first appearance. The merged lines are
                    // later printed in this order.
                    if(!subjcode_sequence.contains(tmpsubjvo.getSubjcode()))
                        subjcode_sequence.add(tmpsubjvo.getSubjcode());
                }
                else
                {
                	// This branch sets only the code, so the line keeps its own subject key and
                	// name.
                	String tmpsubjcode = VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),tmpdetails[i].getPk_accsubj(),
                			tmpvoucher.getYear(),tmpvoucher.getPeriod()).getSubjcode();
                	tmpdetails[i].setAccsubjcode(tmpsubjcode);
                    if(!subjcode_sequence.contains(tmpsubjcode))
                        subjcode_sequence.add(tmpsubjcode);
                }

                //辅助核算打印级别=0：则去掉核算项信息
                if (m_printasslevel == 0) {
                    tmpdetails[i].setAssid(null);
                    tmpdetails[i].setAss(null);
                }
                //辅助核算打印级别=1:重新根据会计科目是否存在核算要素，对各个分录行的核算要素信息进行处理
                else {
                    // Looked up again after the subject key above may have been replaced, so the
                    // checktypes come from the cut subject.
                    AccsubjVO tmpsubjvo =
                        VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
                        tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
                        tmpvoucher.getPeriod());
                    Vector subjass = tmpsubjvo.getSubjass();

                    if (subjass != null && subjass.size() > 0) {
                        String tassid = "";
                        Vector tassvos = new Vector();
                        for (int m = 0; m < subjass.size(); m++) {
                            SubjassVO subjassvo = (SubjassVO) subjass.elementAt(m);
                            if (subjassvo != null) {
                                boolean hasfind = false;
                                AssVO[] assvos = tmpdetails[i].getAss();
                                if (assvos != null) {
                                    for (int n = 0; n < assvos.length; n++) {
                                        // Each configured checktype must have a non-null
                                        // getPk_bdinfo. Only the first matching checktype on the
                                        // line counts.
                                        if (subjassvo.getPk_bdinfo().equals(assvos[n].
                                                getPk_Checktype())) {
                                            // The key joins checktype and value in the subject's
                                            // checktype order, not in the line's order. Two lines
                                            // with the same values get the same key however their
                                            // own arrays are ordered.
                                            tassid += (assvos[n].getPk_Checktype() +
                                                       assvos[n].getPk_Checkvalue());
                                            tassvos.addElement(assvos[n]);
                                            hasfind = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (tassvos.size() > 0) {
                            tmpdetails[i].setAssid(tassid);
                            AssVO[] assvos1 = new AssVO[tassvos.size()];
                            tassvos.copyInto(assvos1);
                            tmpdetails[i].setAss(assvos1);
                        }
                        else{
                            tmpdetails[i].setAssid(null);
                            tmpdetails[i].setAss(null);
                        }

                        //辅助核算打印级别=2,设置分录行上有和核算要素对应的:
                            String tmpassid = "";
                            Vector tmpassvos = new Vector();
                            for (int m = 0; m < subjass.size(); m++) {
                                SubjassVO subjassvo = (SubjassVO) subjass.
                                    elementAt(m);
                                // Only checktypes flagged isSumPrint stay on the line and in its
                                // key.
                                if (subjassvo != null && subjassvo.isSumPrint()) {
                                    AssVO[] assvos = tmpdetails[i].getAss();
                                      if (assvos != null) {
                                        for (int n = 0; n < assvos.length; n++) {
                                            if (subjassvo.getPk_bdinfo().equals(assvos[n].
                                                    getPk_Checktype())) {
                                                tmpassid +=
                                                    (assvos[n].getPk_Checktype() +
                                                     assvos[n].getPk_Checkvalue());
                                                tmpassvos.addElement(assvos[n]);
                                                break;
                                            }
                                        }
                                  }
                                }
                            }
                            if (tmpassvos.size() > 0) {
                                tmpdetails[i].setAssid(tmpassid);
                                AssVO[] assvos1 = new AssVO[tmpassvos.size()];
                                tmpassvos.copyInto(assvos1);
                                tmpdetails[i].setAss(assvos1);
                            }
                            else{
                                // The text "null", not a null reference, marks lines without
                                // summed checktypes while merging. After DetailTool.sumDetails it
                                // is turned back into a real null.
                                tmpdetails[i].setAssid("null");
                                tmpdetails[i].setAss(null);
                            }
                    }
                    else{
                        tmpdetails[i].setAssid("null");
                        tmpdetails[i].setAss(null);
                    }
                }

                // A line with a nonzero local credit goes to the credit group. All other lines,
                // including those with zero on both sides, go to the debit group.
                // getLocalcreditamount must not return null.
                if (tmpdetails[i].getLocalcreditamount().doubleValue() != 0)
                    creditdetails.addElement(tmpdetails[i]);
                else
                    detailsvec.addElement(tmpdetails[i]);
            }

            //进行汇总操作
            DetailVO[] tmpdebit = new DetailVO[detailsvec.size()];
            DetailVO[] tmpcredit = new DetailVO[creditdetails.size()];
            detailsvec.copyInto(tmpdebit);
            creditdetails.copyInto(tmpcredit);

            //设置汇总栏目
            int[] intSortIndex = null;
            // With checktypes removed, the merge key leaves out column 108.
            if (m_printasslevel == 0)
                intSortIndex = new int[] {103, 104};
            else
                intSortIndex = new int[] {103, 104, 108};

            // Debit and credit lines are merged separately, so a debit and a credit of the same
            // subject never collapse into one net line.
            tmpdebit = DetailTool.sumDetails(tmpdebit, intSortIndex);
            tmpcredit = DetailTool.sumDetails(tmpcredit, intSortIndex);

            //单价全部显示
            Vector vecdetails = new Vector();
            if (tmpdebit != null) {
                for (int i = 0; i < tmpdebit.length; i++) {
                    // Restores the null assid that was written as the text "null" before merging.
                    if (tmpdebit[i].getAssid() != null && tmpdebit[i].getAssid().equals("null"))
                        tmpdebit[i].setAssid(null);
                    // Unit price is amount divided by quantity, for example 1200 / 30 = 40. It is
                    // skipped when either is zero, which avoids dividing by zero.
                    if (tmpdebit[i].getDebitquantity().doubleValue() != 0 &&
                        tmpdebit[i].getDebitamount().doubleValue() !=
                        0) {
                        tmpdebit[i].setPrice(tmpdebit[i].getDebitamount().div(tmpdebit[i].getDebitquantity()));
                    }
                    vecdetails.addElement(tmpdebit[i]);
                }
            }
            if (tmpcredit != null) {
                for (int i = 0; i < tmpcredit.length; i++) {
                    if (tmpcredit[i].getAssid() != null && tmpcredit[i].getAssid().equals("null"))
                        tmpcredit[i].setAssid(null);
                    if (tmpcredit[i].getCreditquantity().doubleValue() != 0 &&
                        tmpcredit[i].getCreditamount().doubleValue() !=
                        0) {
                        tmpcredit[i].setPrice(tmpcredit[i].getCreditamount().div(tmpcredit[i].getCreditquantity()));
                    }
                    vecdetails.addElement(tmpcredit[i]);
                }
            }

            // Re-orders the merged lines by first appearance of their subject code. A line whose
            // code is not in the list is not carried over.
            if(subjcode_sequence.size() > 0){
                Vector<DetailVO> sortted_detail = new Vector<DetailVO>();
                for (int i = 0; i < subjcode_sequence.size(); i++) {
                    for(Iterator iter = vecdetails.iterator(); iter.hasNext();) {
                        DetailVO element = (DetailVO) iter.next();
                        if(subjcode_sequence.get(i).equals(element.getAccsubjcode())){
                            sortted_detail.add(element);
                            // A merged line with both local debit and local credit nonzero is
                            // printed as two rows. The original keeps the debit side and the clone
                            // keeps the credit side.
                            if(!(element.getLocaldebitamount().equals(new UFDouble(0))) &&
                                    !(element.getLocalcreditamount().equals(new UFDouble(0)))){
                                DetailVO ec = (DetailVO)element.clone();
                                element.setLocalcreditamount(new UFDouble(0));
                                element.setCreditamount(new UFDouble(0));
                                element.setFraccreditamount(new UFDouble(0));
                                element.setCreditquantity(new UFDouble(0));
                                ec.setLocaldebitamount(new UFDouble(0));
                                ec.setDebitamount(new UFDouble(0));
                                ec.setFracdebitamount(new UFDouble(0));
                                ec.setDebitquantity(new UFDouble(0));
                                sortted_detail.add(ec);
                            }
                        }
                    }
                }
                tmpvoucher.setDetail(sortted_detail);
            }else{
                tmpvoucher.setDetail(vecdetails);
            }
        }
        //按各科目自身的汇总打印级次处理
        else if(m_printsubjlevel  == -100){
            DetailVO[] tmpdetails = tmpvoucher.getDetails();
            Vector debitdetails = new Vector();
            Vector creditdetails = new Vector();
            Vector nosumdetails = new Vector();
            ArrayList<String> subjcode_sequence = new ArrayList<String>();
            for (int i = 0; i < tmpdetails.length; i++) {

                //对于不打印的科目做特殊处理：不作汇总
                Integer subjsumlev = VoucherDataCenter.getAccsubjByPK(
                    tmpvoucher.getPk_glorgbook(),
                    tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
                    tmpvoucher.getPeriod()).getSumprint_level();
                // m_printsubjlevel is overwritten for every line. Null and 0 become 100, and
                // because of the scheme-length bound that keeps the full code.
                m_printsubjlevel = (subjsumlev == null ? 100 : subjsumlev.intValue()); //不定义级次级别表示全部打印
                m_printsubjlevel = (m_printsubjlevel == 0 ? 100 : m_printsubjlevel); //科目打印级别=0，表示全位打印

                // Level -1 lines are copied unmerged and skip code cutting, checktype handling and
                // the debit/credit split.
                if(m_printsubjlevel == -1)
                {
                    nosumdetails.addElement(tmpdetails[i].clone());
                    continue;
                }
                //先处理科目级次的情况 按照科目全位打印
                int iSubjcodeLength = 0;
                // Same level-width sum as above, done per line because the level now differs by
                // subject.
                int[] subjlevelscheme = VoucherDataCenter.getSubjLevelScheme(tmpvoucher.getPk_glorgbook());
                for(int j=0;j<m_printsubjlevel && j < subjlevelscheme.length;j++)
                    iSubjcodeLength += subjlevelscheme[j];

                if (tmpdetails[i].getUserData() instanceof AppendVO){
                    tmpdetails[i].setUserData(null);
                }
                   if (VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
                        tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
                        tmpvoucher.getPeriod()).getSubjcode().length() >=
                    iSubjcodeLength) {

                    String tmpsubjcode = VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
                        tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
                        tmpvoucher.getPeriod()).
                        getSubjcode().
                        substring(0, iSubjcodeLength);
                    AccsubjVO tmpsubjvo = VoucherDataCenter.getAccsubjByCode(tmpvoucher.getPk_glorgbook(),
                        tmpsubjcode, tmpvoucher.getYear(),
                        tmpvoucher.getPeriod());
                    tmpdetails[i].setPk_accsubj(tmpsubjvo.getPk_accsubj());

                    //设置科目代码和科目名称属性
                    tmpdetails[i].setAccsubjcode(tmpsubjvo.getSubjcode());
                    tmpdetails[i].setAccsubjname(tmpsubjvo.getDispname());
                    if(!subjcode_sequence.contains(tmpsubjvo.getSubjcode()))
                        subjcode_sequence.add(tmpsubjvo.getSubjcode());
                }
                else
                {
                    // The code is kept whole here, and the line's accsubjcode is left as it was.
                    AccsubjVO tmpsubjvo = VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
                        tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
                        tmpvoucher.getPeriod());
                    if(!subjcode_sequence.contains(tmpsubjvo.getSubjcode()))
                        subjcode_sequence.add(tmpsubjvo.getSubjcode());
                }

                //辅助核算打印级别=0：则去掉核算项信息
                if (m_printasslevel == 0) {
                    tmpdetails[i].setAssid(null);
                    tmpdetails[i].setAss(null);
                }
                //辅助核算打印级别=1:重新根据会计科目是否存在核算要素，对各个分录行的核算要素信息进行处理
                else {
                    // Looked up again so the checktypes follow the possibly cut subject.
                    AccsubjVO tmpsubjvo =
                        VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
                        tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
                        tmpvoucher.getPeriod());
                    Vector subjass = tmpsubjvo.getSubjass();
                    if (subjass != null && subjass.size() > 0) {
                        String tassid = "";
                        Vector tassvos = new Vector();
                        for (int m = 0; m < subjass.size(); m++) {
                            SubjassVO subjassvo = (SubjassVO) subjass.elementAt(m);
                            if (subjassvo != null) {
                                boolean hasfind = false;
                                AssVO[] assvos = tmpdetails[i].getAss();
                                if (assvos != null) {
                                    for (int n = 0; n < assvos.length; n++) {
                                        if (subjassvo.getPk_bdinfo().equals(assvos[n].
                                                getPk_Checktype())) {
                                            tassid += (assvos[n].getPk_Checktype() +
                                                       assvos[n].getPk_Checkvalue());
                                            tassvos.addElement(assvos[n]);
                                            hasfind = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (tassvos.size() > 0) {
                            tmpdetails[i].setAssid(tassid);
                            AssVO[] assvos1 = new AssVO[tassvos.size()];
                            tassvos.copyInto(assvos1);
                            tmpdetails[i].setAss(assvos1);
                        }
                        else{
                            tmpdetails[i].setAssid(null);
                            tmpdetails[i].setAss(null);
                        }

                        //辅助核算打印级别=2,设置分录行上有和核算要素对应的:
                            String tmpassid = "";
                            Vector tmpassvos = new Vector();
                            for (int m = 0; m < subjass.size(); m++) {
                                SubjassVO subjassvo = (SubjassVO) subjass.
                                    elementAt(m);
                                if (subjassvo != null && subjassvo.isSumPrint()) {
                                    AssVO[] assvos = tmpdetails[i].getAss();
                                    if (assvos != null) {
                                        for (int n = 0; n < assvos.length; n++) {
                                            if (subjassvo.getPk_bdinfo().equals(assvos[n].
                                                    getPk_Checktype())) {
                                                tmpassid +=
                                                    (assvos[n].getPk_Checktype() +
                                                     assvos[n].getPk_Checkvalue());
                                                tmpassvos.addElement(assvos[n]);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            if (tmpassvos.size() > 0) {
                                tmpdetails[i].setAssid(tmpassid);
                                AssVO[] assvos1 = new AssVO[tmpassvos.size()];
                                tmpassvos.copyInto(assvos1);
                                tmpdetails[i].setAss(assvos1);
                            }
                            else{
                                // The text "null" stands in for a missing assid until after
                                // merging.
                                tmpdetails[i].setAssid("null");
                                tmpdetails[i].setAss(null);
                            }
                    }
                    else{
                        tmpdetails[i].setAssid("null");
                        tmpdetails[i].setAss(null);
                    }
                }
                // Nonzero local credit goes to the credit group; everything else goes to the debit
                // group.
                if (tmpdetails[i].getLocalcreditamount().doubleValue() != 0)
                    creditdetails.addElement(tmpdetails[i]);
                else
                    debitdetails.addElement(tmpdetails[i]);
            }
            //进行汇总操作
            DetailVO[] tmpdebit = new DetailVO[debitdetails.size()];
            DetailVO[] tmpcredit = new DetailVO[creditdetails.size()];
            debitdetails.copyInto(tmpdebit);
            creditdetails.copyInto(tmpcredit);
            //设置汇总栏目
            int[] intSortIndex = null;
            // Without checktypes, column 108 is left out of the merge key.
            if (m_printasslevel == 0)
                intSortIndex = new int[] {103, 104};
            else
                intSortIndex = new int[] {103, 104, 108};
            tmpdebit = DetailTool.sumDetails(tmpdebit, intSortIndex);
            tmpcredit = DetailTool.sumDetails(tmpcredit, intSortIndex);

            //单价全部显示
            Vector vecdetails = new Vector();

            //不汇总的分录直接加入
            if(nosumdetails.size() > 0)
            {
                for (int i = 0; i < nosumdetails.size(); i++)
                    vecdetails.addElement(nosumdetails.elementAt(i));
            }
            if (tmpdebit != null) {
                for (int i = 0; i < tmpdebit.length; i++) {
                    // Turns the text "null" back into a real null.
                    if (tmpdebit[i].getAssid() != null && tmpdebit[i].getAssid().equals("null"))
                        tmpdebit[i].setAssid(null);
                    // Price is amount over quantity, and only when both are nonzero.
                    if (tmpdebit[i].getDebitquantity().doubleValue() !=
                        0 && tmpdebit[i].getDebitamount().doubleValue() !=
                        0) {
                        tmpdebit[i].setPrice(tmpdebit[i].getDebitamount().
                                             div(tmpdebit[i].getDebitquantity()));
                    }
                    vecdetails.addElement(tmpdebit[i]);
                }
            }
            if (tmpcredit != null) {
                for (int i = 0; i < tmpcredit.length; i++) {
                    if (tmpcredit[i].getAssid() != null && tmpcredit[i].getAssid().equals("null"))
                        tmpcredit[i].setAssid(null);
                    if (tmpcredit[i].getCreditquantity().doubleValue() != 0
                        && tmpcredit[i].getCreditamount().doubleValue() != 0) {
                        tmpcredit[i].setPrice(tmpcredit[i].getCreditamount().
                                              div(tmpcredit[i].getCreditquantity()));
                    }
                    vecdetails.addElement(tmpcredit[i]);
                }
            }
            //汇总后明细行变了，要重新设置序号。
            if(vecdetails.size()>0){
                // Merging changes the line count, so lines are renumbered 1..n in
                // debit-then-credit order before being grouped by subject.
                for (int i = 0; i < vecdetails.size(); i++) {
                    ((DetailVO) vecdetails.elementAt(i)).setDetailindex(new Integer(i+1));
                }
            }
            // Groups lines by first appearance of subject code. Only lines whose accsubjcode
            // matches an entry are kept.
            if(subjcode_sequence.size() > 0){
                Vector<DetailVO> sortted_detail = new Vector<DetailVO>();
                for (int i = 0; i < subjcode_sequence.size(); i++) {
                    for(Iterator iter = vecdetails.iterator(); iter.hasNext();) {
                        DetailVO element = (DetailVO) iter.next();
                        if(subjcode_sequence.get(i).equals(element.getAccsubjcode())){
                            sortted_detail.add(element);
                            // A line with both sides nonzero is split. The original keeps the
                            // debit and the clone keeps the credit.
                            if(!(element.getLocaldebitamount().equals(new UFDouble(0))) &&
                                    !(element.getLocalcreditamount().equals(new UFDouble(0)))){
                                DetailVO ec = (DetailVO)element.clone();
                                element.setLocalcreditamount(new UFDouble(0));
                                element.setCreditamount(new UFDouble(0));
                                element.setFraccreditamount(new UFDouble(0));
                                element.setCreditquantity(new UFDouble(0));
                                ec.setLocaldebitamount(new UFDouble(0));
                                ec.setDebitamount(new UFDouble(0));
                                ec.setFracdebitamount(new UFDouble(0));
                                ec.setDebitquantity(new UFDouble(0));
                                sortted_detail.add(ec);
                            }
                        }
                    }
                }
                tmpvoucher.setDetail(sortted_detail);
            }else{
                tmpvoucher.setDetail(vecdetails);
            }

        }
        else {
            //只按查询汇总的辅助核算项合并分录
            DetailVO[] tmpdetails = tmpvoucher.getDetails();
            Vector debitdetails = new Vector();
            Vector creditdetails = new Vector();
            Vector assdebitdetails = new Vector();
            Vector asscreditdetails = new Vector();

            // Subject codes are never cut here. Only lines that carry summed checktypes are
            // merged, and all other lines pass through unchanged.
            for (int i = 0; i < tmpdetails.length; i++) {
                //设置科目代码属性
                AccsubjVO tmpsubjvo =
                    VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
                    tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
                    tmpvoucher.getPeriod());
                // Sets the code from the line's own subject, with no cutting.
                tmpdetails[i].setAccsubjcode(tmpsubjvo.getSubjcode());

                //分录层辅助信息去掉
                if (tmpdetails[i].getUserData() instanceof AppendVO){
                    tmpdetails[i].setUserData(null);
                }

                // With checktypes removed, lines are only split into debit and credit; nothing is
                // merged.
                if (m_printasslevel == 0) {
                    if (tmpdetails[i].getLocalcreditamount().doubleValue() != 0)
                        creditdetails.addElement(tmpdetails[i]);
                    else
                        debitdetails.addElement(tmpdetails[i]);
                }
                //辅助核算打印级别=1:重新根据会计科目是否存在核算要素，对各个分录行的核算要素信息进行处理
                else {
                    // Only checktypes flagged isSumPrint count toward merging.
                    Vector subjass = tmpsubjvo.getSubjass();
                    //只汇总查询的核算项
                    if (subjass != null && subjass.size() > 0) {
                        String tmpassid = "";
                        Vector tmpassvos = new Vector();
                        for (int m = 0; m < subjass.size(); m++) {
                            SubjassVO subjassvo = (SubjassVO) subjass.
                                elementAt(m);
                            if (subjassvo != null && subjassvo.isSumPrint()) {
                                AssVO[] assvos = tmpdetails[i].getAss();
                                if (assvos != null) {
                                    for (int n = 0; n < assvos.length; n++) {
                                        if (subjassvo.getPk_bdinfo().equals(assvos[n].
                                                getPk_Checktype())) {
                                            // The key follows the subject's checktype order, so
                                            // equal value sets give equal keys.
                                            tmpassid +=
                                                (assvos[n].getPk_Checktype() +
                                                 assvos[n].getPk_Checkvalue());
                                            tmpassvos.addElement(assvos[n]);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // Only lines with at least one summed checktype go to the merge groups.
                        // The continue keeps them out of the plain lists below.
                        if (tmpassvos.size() > 0) {
                            tmpdetails[i].setAssid(tmpassid);
                            AssVO[] assvos1 = new AssVO[tmpassvos.size()];
                            tmpassvos.copyInto(assvos1);
                            tmpdetails[i].setAss(assvos1);
                            if (tmpdetails[i].getLocalcreditamount().
                                doubleValue() != 0)
                                asscreditdetails.addElement(tmpdetails[i]);
                            else
                                assdebitdetails.addElement(tmpdetails[i]);
                            continue;
                        }
                    }

                    // Lines without summed checktypes are kept unmerged, split only by whether
                    // local credit is nonzero.
                    if (tmpdetails[i].getLocalcreditamount().doubleValue() != 0)
                        creditdetails.addElement(tmpdetails[i]);
                    else
                        debitdetails.addElement(tmpdetails[i]);
                }
            }

            //进行汇总操作
            DetailVO[] tmpdebit = new DetailVO[assdebitdetails.size()];
            DetailVO[] tmpcredit = new DetailVO[asscreditdetails.size()];
            assdebitdetails.copyInto(tmpdebit);
            asscreditdetails.copyInto(tmpcredit);

            //设置汇总栏目
            int[] intSortIndex = null;
            // With 0, column 108 is left out of the key. In this branch both merge inputs are
            // empty at that level.
            if (m_printasslevel == 0)
                intSortIndex = new int[] {103, 104};
            else
                intSortIndex = new int[] {103, 104, 108};

            tmpdebit = DetailTool.sumDetails(tmpdebit, intSortIndex);
            tmpcredit = DetailTool.sumDetails(tmpcredit, intSortIndex);

            //单价全部显示
            Vector vecdetails = new Vector();
            // Output order is merged debit, plain debit, merged credit, then plain credit.
            if (tmpdebit != null) {
                for (int i = 0; i < tmpdebit.length; i++) {
                    // Price is amount over quantity, set only when both are nonzero.
                    if (tmpdebit[i].getDebitquantity().doubleValue() != 0 &&
                        tmpdebit[i].getDebitamount().doubleValue() != 0) {
                        tmpdebit[i].setPrice(tmpdebit[i].getDebitamount().
                                             div(tmpdebit[i].getDebitquantity()));
                    }
                    vecdetails.addElement(tmpdebit[i]);
                }
            }
            if (debitdetails.size() > 0) {
                for (int i = 0; i < debitdetails.size(); i++)
                    vecdetails.addElement(debitdetails.elementAt(i));
            }
            if (tmpcredit != null) {
                for (int i = 0; i < tmpcredit.length; i++) {
                    if (tmpcredit[i].getCreditquantity().doubleValue() !=
                        0 && tmpcredit[i].getCreditamount().doubleValue() != 0) {
                        tmpcredit[i].setPrice(tmpcredit[i].getCreditamount().
                                              div(tmpcredit[i].getCreditquantity()));
                    }
                    vecdetails.addElement(tmpcredit[i]);
                }
            }
            if (creditdetails.size() > 0) {
                for (int i = 0; i < creditdetails.size(); i++)
                    vecdetails.addElement(creditdetails.elementAt(i));
            }
            //赋值到凭证对象中作为打印凭证
            if (m_printasslevel != 0)
                tmpvoucher.setDetail(vecdetails);
        }

        m_VoucherVO = tmpvoucher;
    }

}
