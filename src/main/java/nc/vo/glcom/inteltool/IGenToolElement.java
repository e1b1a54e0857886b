package nc.vo.glcom.inteltool;

/**
 * Splits one key value into generations (levels), such as a subject code into its code levels.
 */
public interface IGenToolElement {
	/** The key cut down to its first iGen generations. */
	Object getKeysAccordingGens(Object key, int iGen) throws Exception;

	int getPreGen(int iCurrentGen);

	/** How many leading generations the two keys share. */
	int getSimilarGen(Object key1, Object key2) throws Exception;

	/** How many generations the key has. */
	int getSumGen(Object key) throws Exception;
}
