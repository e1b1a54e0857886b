package nc.ui.gl.excel;

import java.io.File;
import java.io.IOException;
import java.util.List;

import nc.ui.trade.excelimport.InputItem;
import nc.vo.pub.BusinessException;
import nc.vo.pub.ExtendedAggregatedValueObject;

/**
 * 操作数据文件的接口
 * */
public interface IDataFileManager {
    /**
     * 将excel、csv格式 写入导入模板的版式
     * @param file
     * @param inputItems
     * */
    public void writeTemplet(File file, List<InputItem> inputItems)throws IOException;
    
    /**
     * 读数据文件的数据
     * @param dataFile
     * @return List<String> 每一行数据字段之间"," 分开
     * @throws IOException 
     * @throws BusinessException 
     * */
    public List<String> readData(File dataFile)  throws IOException, BusinessException;
    
    /**
    * 按照一定格式写数据文件
    *@param file  文件
    *@param exportItems   数据格式定义
    *@param datas   数据值
     * @throws IOException 
    */
    public void writeData(File file, List<InputItem> exportItems, ExtendedAggregatedValueObject[] datas) throws IOException;
}
