/*
 * Runs automatic difference analysis for the voucher lines shown in a DIffAnalyzeButtonUIPanel.
 * autoAanalyze keeps the panel and gathers the distinct account subjects of the lines. It asks
 * PxjzAccsubjCheckUtil for each subject's type and splits the lines into four lists by type code.
 * A subclass's getAnalyzeResult turns those lists into adapter rows. The rows are written to the
 * panel's body table, and the converted differences are handed to the panel's parent UI. Static
 * helpers let subclasses check lines and process them by debit or credit direction.
 */
package nc.ui.gl.vouchercard.diffanalyze;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.ui.gl.vouchercard.DIffAnalyzeButtonUIPanel;
import nc.ui.gl.vouchercard.DiffAnalyzeUtils;
import nc.vo.gl.diffanaly.DiffAnalyzeAdapterVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;

import u8c.vo.pub.MapList;

public abstract class AbstractDiffAnalyze implements IAutoAnalyze {

    /**
     * Replaced on every autoAanalyze call and null before the first one. Subclasses read it
     * through getButtonui, for example as the owner of dialogs.
     */
    private DIffAnalyzeButtonUIPanel buttonui = null;

    private void setButtonui(DIffAnalyzeButtonUIPanel buttonui) {
        this.buttonui = buttonui;
    }

    public DIffAnalyzeButtonUIPanel getButtonui() {
        return buttonui;
    }

    /** True when the lines are not all of the first line's direction. */
    protected static boolean hasBothDirections(List<DetailVO> deails) {
        // An empty list returns false without reading the first element, and a null list throws.
        for (DetailVO deail : deails) {
            if (deail.getDirection() != deails.get(0).getDirection()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs unit on the lines of the first line's direction, then on the others, and joins the
     * results; null when neither gives any.
     */
    protected static DiffAnalyzeAdapterVO[] eachDirection(List<DetailVO> deails,
            Function<List<DetailVO>, DiffAnalyzeAdapterVO[]> unit) {
        boolean direction = deails.get(0).getDirection();
        List<DetailVO> same = new ArrayList<DetailVO>();
        List<DetailVO> others = new ArrayList<DetailVO>();
        for (DetailVO deail : deails) {
            if (deail.getDirection() == direction) {
                same.add(deail);
            } else {
                others.add(deail);
            }
        }
        List<DiffAnalyzeAdapterVO> all = new ArrayList<DiffAnalyzeAdapterVO>();
        for (List<DetailVO> group : Arrays.asList(same, others)) {
            DiffAnalyzeAdapterVO[] diff = unit.apply(group);
            if (diff != null) {
                all.addAll(Arrays.asList(diff));
            }
        }
        return all.size() == 0 ? null : all.toArray(new DiffAnalyzeAdapterVO[0]);
    }

    @Override
    public void autoAanalyze(DIffAnalyzeButtonUIPanel buttonui) {
        this.setButtonui(buttonui);
        DetailVO[] details = buttonui.getDetails();
        // With no lines, the method returns before touching the table, which keeps its previous
        // rows.
        if (null == details || details.length == 0) {
            return;
        }
        Set<String> accsubjSets = new HashSet<String>();
        for (DetailVO detail : details) {
            // Lines without a subject are left out of the query; if no line has one, nothing is
            // analysed.
            if (null != detail.getPk_accsubj()) {
                accsubjSets.add(detail.getPk_accsubj());
            }
        }
        if (accsubjSets.size() == 0) {
            return;
        }
        // 根据科目，查询科目类型
        MapList<String, String> objs = PxjzAccsubjCheckUtil.querytypeAccsubj(accsubjSets.toArray(new String[0]));
        // 根据科目类型分别获取分录，并进行处理返回相应的auto分录
        String cwsr = "cwsr";
        String cwfy = "cwfy";
        String yssr = "yssr";
        String ysfy = "ysfy";

        // A line whose subject appears under several type codes lands in several lists. A list is
        // null when no subject has that type.
        List<DetailVO> incomeCWDeails = getTypeDetails(objs, details, cwsr);
        List<DetailVO> incomeYSDeails = getTypeDetails(objs, details, yssr);
        List<DetailVO> outcomeCWDeails = getTypeDetails(objs, details, cwfy);
        List<DetailVO> outcomeYSDeails = getTypeDetails(objs, details, ysfy);

        DiffAnalyzeAdapterVO[] result = getAnalyzeResult(incomeCWDeails, incomeYSDeails, outcomeCWDeails,
                outcomeYSDeails);
        // The subclass result is passed on as is, even if it is null.
        buttonui.getBodyTable().getTableModel().setBodyDataVO(result);

        DiffAnalyzeVO[] realDiffs = DiffAnalyzeUtils.convertToResultDiff(result);
        // 处理新的差异
        buttonui.getParentUI().handlediffByDiffvos(realDiffs);
    }

    public abstract DiffAnalyzeAdapterVO[] getAnalyzeResult(List<DetailVO> incomeCWDeails, List<DetailVO> incomeYSDeails,
            List<DetailVO> outcomeCWDeails, List<DetailVO> outcomeYSDeails);

    private List<DetailVO> getTypeDetails(MapList<String, String> objs, DetailVO[] details, String type) {
        List<String> typeAccsubjs = objs.get(type);
        // The method returns null rather than an empty list, so getAnalyzeResult implementations
        // must accept null lists.
        if (null == typeAccsubjs || typeAccsubjs.size() == 0) {
            return null;
        }
        List<DetailVO> typeDetails = new ArrayList<DetailVO>();
        for (DetailVO detail : details) {
            if (typeAccsubjs.contains(detail.getPk_accsubj())) {
                typeDetails.add(detail);
            }
        }
        return typeDetails;
    }
}
