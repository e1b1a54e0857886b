/*
 * Carries one export batch: the value objects to write and whether it is the last batch. isAllData
 * starts as true, so exportToFile stops after this batch unless setAllData(false) is called.
 */
package nc.ui.gl.excel;

import nc.vo.pub.ExtendedAggregatedValueObject;

public class ExportDataInfo {
    private ExtendedAggregatedValueObject[] exportDatas;
    private boolean isAllData = true;
    public ExportDataInfo() {
    }
    public ExportDataInfo(ExtendedAggregatedValueObject[] exportdatas) {
        this.exportDatas = exportdatas;
    }
    public ExtendedAggregatedValueObject[] getExportDatas() {
        return exportDatas;
    }
    public void setExportDatas(ExtendedAggregatedValueObject[] exportDatas) {
        this.exportDatas = exportDatas;
    }
    public boolean isAllData() {
        return isAllData;
    }
    public void setAllData(boolean isAllData) {
        this.isAllData = isAllData;
    }
}
