package nc.vo.glcom.inteltool;

/**
 * Hands out the generation element of a sort column (the column index as an Integer).
 */
public interface IGenToolElementProvider {
	IGenToolElement getGenToolElement(Object objKey);
}
