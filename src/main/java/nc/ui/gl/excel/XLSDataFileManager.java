/*
 * Handles .xls data files through POI's HSSFWorkbook. HSSFWorkbookUtil turns item definitions and
 * values into a workbook, or a workbook back into lines, and XLSFileUtil moves the workbook to and
 * from disk.
 */
package nc.ui.gl.excel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nc.ui.trade.excelimport.InputItem;
import nc.vo.pub.BusinessException;
import nc.vo.pub.ExtendedAggregatedValueObject;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 处理XLS格式的数据文件
 * */
public class XLSDataFileManager implements IDataFileManager {

    public XLSDataFileManager() {
    }
    
    /**
     * 将excel、csv格式 写入导入模板的版式
     * 
     * @param file
     * @param inputItems
     * */
    public void writeTemplet(File file, List<InputItem> inputItems) throws IOException {
        HSSFWorkbook workbook = HSSFWorkbookUtil.create(inputItems);
        XLSFileUtil.write(workbook, file);
    }

    /**
     * 读导入文件的数据
     * 
     * @param dataFile
     * @return List<String> 每一行数据字段之间"," 分开
     * @throws IOException 
     * @throws BusinessException 
     * */
    public List<String> readData(File dataFile) throws IOException, BusinessException {
        List<String> lines = new ArrayList<String>();
        HSSFWorkbook workbook = XLSFileUtil.read(dataFile);
        // Each returned line holds one row's fields separated by commas, the form
        // DataFileStateParser consumes in ExcelImporter.doImport.
        lines = HSSFWorkbookUtil.read(workbook);
        return lines;
    }
    
    /**
     * 按照一定格式写数据文件
     * @param exportItems 数据格式定义
     * @param datas 数据值
     * @throws IOException 
     */
    public void writeData(File file, List<InputItem> exportItems,ExtendedAggregatedValueObject[] datas) throws IOException{
        // Same path as writeTemplet, except that the workbook is filled with the given values as
        // well as the item layout.
        HSSFWorkbook workbook = HSSFWorkbookUtil.create(exportItems,datas);
        XLSFileUtil.write(workbook, file);
    }
}
