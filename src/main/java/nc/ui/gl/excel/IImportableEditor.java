package nc.ui.gl.excel;

import java.util.List;

import nc.ui.trade.excelimport.InputItem;

/**
 * During export, getValue is called repeatedly until it returns null or a batch whose isAllData is
 * true.
 */
public interface IImportableEditor extends nc.itf.trade.excelimport.IImportableEditor {

    /**
     * 获取编辑器中的数据
     *@param items 
     *       供实现类使用，可以利用items中的各项值，来进行某些操作，比如：设定公式分析类型等。
     *@return null - 数据获取失败，或者没有更多的数据需要获取
     *        !null - 取到的数据，将会被写入文件
     */
    public ExportDataInfo getValue(List<InputItem> items);


}
