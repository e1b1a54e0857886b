/*
 * Presents the rows of a DataArea as a read-only list of aggregates, wrapping the requested row in
 * a new HeadVOOnlyAggVO on each get, so repeated calls return distinct objects.
 */
package nc.ui.gl.excel;

import java.util.AbstractList;

import nc.ui.trade.excelimport.DataArea;
import nc.ui.trade.excelimport.vo.HeadVOOnlyAggVO;
import nc.vo.pub.ExtendedAggregatedValueObject;

public class DataArea2VOsListAdpater extends AbstractList<ExtendedAggregatedValueObject> {
    private DataArea area;

    public DataArea2VOsListAdpater(DataArea dataArea) {
        this.area = dataArea;
    }

    @Override
    public ExtendedAggregatedValueObject get(int index) {
        return new HeadVOOnlyAggVO(this.area.getRow(index));
    }

    @Override
    public int size() {
        return this.area.getRowCount();
    }

}
