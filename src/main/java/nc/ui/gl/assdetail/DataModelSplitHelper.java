/*
 * Splits the rows of a book data model into runs of consecutive rows that share a year and builds
 * one new data model per run. split reads the rows, spliteAccessData groups them by an m_year
 * field found by reflection on the first row's class, and buildTableModelList turns each group
 * into a model, keeping the original order. When that class declares no such field, all rows stay
 * in one group. The source model must hold at least one row, because the first row is always read.
 */
package nc.ui.gl.assdetail;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import nc.ui.gl.accbook.TableDataModel;
import nc.vo.glpub.IVoAccess;

/**
 * 这个帮助类是用于对TableDataModel的数据
 * 进行分割的
 */
public class DataModelSplitHelper{
	/**
	 * <p>
	 * 对传入的tableDataModel中的Row
	 * 进行分割，
	 * 如果在这里数据中有属于不同的Year，则进行分割
	 * 
	 * @param tableDataModel
	 * @return
	 */
	public static List<TableDataModel> split(TableDataModel tableDataModel){
		//拿到VO之后进行分割vo
		List<List<IVoAccess>> subAccessVoList = spliteAccessData(tableDataModel.getData());
		
		//然后根据分割的数据创建tableModel
		return buildTableModelList(tableDataModel,subAccessVoList);
	}

	/**
	 * <p>
	 * 根据已经分割好的subAccessVoList，生成各自对应的tableDataModel
	 * 
	 * @param tableDataModel
	 * @param subAccessVoList
	 * @return
	 */
	private static List<TableDataModel> buildTableModelList(
			TableDataModel tableDataModel, List<List<IVoAccess>> subAccessVoList) {
		List<TableDataModel> tableDataModelList = new ArrayList<TableDataModel>();
		for(List<IVoAccess> subAccessVo : subAccessVoList){
			tableDataModelList.add(TableDataModel.genInstanceByTableDataModel(tableDataModel,subAccessVo.toArray(new IVoAccess[0])));
		}
		return tableDataModelList;
	}
	
	
	/**
	 * Searches only fields declared directly on the row's class, not inherited ones, and makes a
	 * match readable even when it is private. Null means there is no year field.
	 */
	private static Field getYearField(IVoAccess vo){
		final String YEAR_FIELD_NAME = "m_year";
		Field[] fields = vo.getClass().getDeclaredFields();
		for(Field field : fields){
			if(field.getName().equals(YEAR_FIELD_NAME)){
				field.setAccessible(true);
				return field;
			}
		}
		return null;
	}
	/**
	 * <p>
	 * 对一个 VO数组进行分割
	 * 
	 * @param splitAbleDatas
	 * @return
	 */
	private static List<List<IVoAccess>> spliteAccessData(
			IVoAccess[] splitAbleDatas) {
		//Step 1 初始化
		List<List<IVoAccess>> subAccessVoList = new ArrayList<List<IVoAccess>>();
		int nowStartPos = 0;
		Field yearField = getYearField(splitAbleDatas[0]);
		
		if(yearField == null){
			List<IVoAccess> list  = Arrays.asList(splitAbleDatas);
			subAccessVoList.add(list);
			return subAccessVoList;
		}
		
		//Step 2 进行循环判断
		for(int i=0;i<splitAbleDatas.length -1;i++){
			try {
				// Only adjacent rows are compared, so years 2023, 2023, 2024, 2023 give groups of
				// 2, 1 and 1. A null year counts as a year value of its own.
				if(!Objects.equals(yearField.get(splitAbleDatas[i]), yearField.get(splitAbleDatas[i+1]))){
					//如果年的值不同则进行分割
					List<IVoAccess> subItem = new ArrayList<IVoAccess>();
					// Copies the current run from nowStartPos through i inclusive, which is i -
					// nowStartPos + 1 rows. With nowStartPos 0 and i 1, that is rows 0 and 1.
					for(int j=0;j<i-nowStartPos+ 1;j++){
						subItem.add(splitAbleDatas[nowStartPos+j]);
					}
					subAccessVoList.add(subItem);
					nowStartPos = i + 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// After the loop nowStartPos is at most length - 1, so the final run is always added here.
		// When the year never changes, that run is the whole array.
		if(nowStartPos != splitAbleDatas.length){
			List<IVoAccess> subItem = new ArrayList<IVoAccess>();
			for(int i=nowStartPos;i<splitAbleDatas.length;i++){
				subItem.add(splitAbleDatas[i]);
			}
			subAccessVoList.add(subItem);
		}
		return subAccessVoList;
	}
}
