package nc.ui.gl.vouchercard.diffanalyze;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.ui.gl.vouchercard.DIffAnalyzeButtonUIPanel;
import nc.ui.gl.vouchercard.DiffAnalyzeUtils;
import nc.vo.gl.diffanaly.DiffAnalyzeAdapterVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;

import u8c.vo.pub.MapList;

/**
 * Collects the subjects of the panel's details, classifies them by type, and passes one detail
 * list per type to getAnalyzeResult. The result fills the table and is sent to the parent UI.
 */
public abstract class AbstractDiffAnalyze implements IAutoAnalyze {

    private DIffAnalyzeButtonUIPanel buttonui = null;

    private void setButtonui(DIffAnalyzeButtonUIPanel buttonui) {
        this.buttonui = buttonui;
    }

    public DIffAnalyzeButtonUIPanel getButtonui() {
        return buttonui;
    }

    @Override
    public void autoAanalyze(DIffAnalyzeButtonUIPanel buttonui) {
        this.setButtonui(buttonui);
        DetailVO[] details = buttonui.getDetails();
        // With no details, or no detail that has a subject, the table and the parent's differences
        // are left untouched.
        if (null == details || details.length == 0) {
            return;
        }
        Set<String> accsubjSets = new HashSet<String>();
        for (DetailVO detail : details) {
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

        // A list is null when no subject has that type. A detail whose subject is listed under two
        // types appears in both lists.
        List<DetailVO> incomeCWDeails = getTypeDetails(objs, details, cwsr);
        List<DetailVO> incomeYSDeails = getTypeDetails(objs, details, yssr);
        List<DetailVO> outcomeCWDeails = getTypeDetails(objs, details, cwfy);
        List<DetailVO> outcomeYSDeails = getTypeDetails(objs, details, ysfy);

        DiffAnalyzeAdapterVO[] result = getAnalyzeResult(incomeCWDeails, incomeYSDeails, outcomeCWDeails,
                outcomeYSDeails);
        buttonui.getBodyTable().getTableModel().setBodyDataVO(result);

        DiffAnalyzeVO[] realDiffs = DiffAnalyzeUtils.convertToResultDiff(result);
        // 处理新的差异
        buttonui.getParentUI().handlediffByDiffvos(realDiffs);
    }

    /**
     * Any of the four lists may be null, so implementations must accept null.
     */
    public abstract DiffAnalyzeAdapterVO[] getAnalyzeResult(List<DetailVO> incomeCWDeails, List<DetailVO> incomeYSDeails,
            List<DetailVO> outcomeCWDeails, List<DetailVO> outcomeYSDeails);

    private List<DetailVO> getTypeDetails(MapList<String, String> objs, DetailVO[] details, String type) {
        List<String> typeAccsubjs = objs.get(type);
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
