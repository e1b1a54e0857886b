package nc.vo.glcom.inteltool;

/**
 * A generation tool of the merge engines: how many leading keys two records share, and the limit.
 */
public interface IGenTool {
	int getSimilarGen(Object vo1, Object vo2) throws Exception;

	int getLimitSumGen();
}
