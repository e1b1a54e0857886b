package nc.vo.glcom.inteltool;

import nc.vo.glpub.IVoAccess;

/**
 * An output tool of the merge engines: the rows a record gives out.
 */
public interface IOutputTool {
	IVoAccess[] output(IVoAccess vo, boolean isOriginalRecord) throws Exception;
}
