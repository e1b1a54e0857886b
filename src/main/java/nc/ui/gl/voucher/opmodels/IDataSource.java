/*
 * Supplies one object on request through getData; what that object is depends on the implementer.
 */
package nc.ui.gl.voucher.opmodels;

public interface IDataSource {
    /**
     * 获取接口数据
     * @return  
     */
    public Object  getData();
}
