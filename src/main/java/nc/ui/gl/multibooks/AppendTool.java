/*
 * Merges a stream of value objects read from an IDataSource into one output array. Records whose
 * special field differs from the configured value pass through unchanged. The others are compared
 * with earlier records held on two stacks, using the gen tool's similarity level and the measure
 * field, and matching records are summed through add. Every record written goes through the output
 * tool. The data source, gen tool, output tool, both keys and the special value must be set before
 * append runs.
 */
package nc.ui.gl.multibooks;

import java.util.Stack;
import java.util.Vector;

import nc.vo.gl.multibooks.MultiVO;
import nc.vo.glcom.inteltool.IDataSource;
import nc.vo.glcom.inteltool.IGenTool;
import nc.vo.glcom.inteltool.IOutputTool;
import nc.vo.glpub.IVoAccess;

/**
 * 该类处理数据合并。
 */
public class AppendTool {
    // 中转数据加的工具
    private IGenTool m_genTool = null;
    // 输出工具
    private IOutputTool m_outputTool = null;
    // 数据源
    private IDataSource m_datasource = null;
    // 特殊字段
    private int m_specialKey = -1;
    // 特殊字段值
    private Object m_specialValue = null;
    // 测量字段
    private int m_measureKey = -1;

    // 保存数据1的栈
    private Stack voStack1 = new Stack();
    // 保存数据2的栈
    private Stack voStack2 = new Stack();
    /**
     * AppendTool 构造子。
     */
    public AppendTool() {
        super();
    }
    /**
     * 加法方法，该方法为虚，以便子类根据vo的具体类型来改写。
     */
    public IVoAccess add(IVoAccess lhsData, IVoAccess rhsData) throws Exception {
        // Only a pair of MultiVO objects is summed: lhsData's add is called with rhsData, and
        // lhsData itself is returned. Any other pair gives null.
        if (lhsData instanceof MultiVO
            && rhsData instanceof MultiVO) {
            ((MultiVO) lhsData).add((MultiVO) rhsData);
            return lhsData;
        } else {
            return null;
        }
    }
    /**
     * 合并处理。
     */
    public IVoAccess[] append() throws Exception {
        Vector  vecResult  = new Vector();
        // A source that yields null on its first read gives null rather than an empty array.
        IVoAccess vo = (IVoAccess) m_datasource.getNext();
        if (vo == null) { //无源数据
			return null;
        }

		while (vo != null) {//循环处理
            if (!vo.getValue(m_specialKey).equals(m_specialValue)) {
                // 不满足特殊字段的条件，直接输出
                output(vecResult,vo);
            } else {//满足特殊字段条件
                int intSimilarGen = -10;
                IVoAccess voPre = null;
                boolean  isNotPushed = true;

                // The first matching record has nothing to compare with, so it is output and
                // becomes the base on stack 1.
                if (voStack1.empty()) {
                    // 如果是第一笔数据，直接输出
                    output(vecResult,vo);
                    voStack1.push(vo);
                    vo = (IVoAccess) m_datasource.getNext();
                    continue;
                }

                // 从Stack1中取出vo的相似数据，与其比较
                while (!voStack1.empty()) {
                    // Records are popped newest first until one reaches the limit similarity level
                    // or stack 1 runs empty.
                    voPre = (IVoAccess) voStack1.pop();
                    // 相似过程，判断要处理的这笔数据是否已经加过
                    intSimilarGen = getGenTool().getSimilarGen(vo, voPre);

                    // Below the limit level, equal measure values merge the current record into
                    // the popped one. Merged or not, the popped record then moves to stack 2.
                    if (intSimilarGen != getGenTool().getLimitSumGen()) {//未相似

						Object objPre = voPre.getValue(m_measureKey);
						Object objCurr = vo.getValue(m_measureKey);

						if (objPre.equals(objCurr)) {//测量字段值相等,则合并
                            voPre = add(voPre, vo);
                            isNotPushed = false;
                        }

                        voStack2.push(voPre);
                    } else { // 检查到历史数据与Stack1中的数据相似
                        // At the limit level, the popped record and then the current one go back
                        // on stack 1 and the current record is output. The search then stops,
                        // leaving any earlier popped records on stack 2.
                        voStack1.push(voPre);
                        voStack1.push(vo);
                        output(vecResult,vo);
                        isNotPushed = false;
                        break;
                    }
                }

                // 如果没有与其它数据成为合并关系的情况下，该数据直接放到Stack2中
                if (isNotPushed) {
                    // The current record joins stack 2 only when it merged into nothing and met no
                    // limit-level record.
                    voStack2.push(vo);
                }

				// Stack2栈顶数据出栈，输出后压入Stack1
				if (!voStack2.empty()) {
					// Only the top of stack 2 is output and moved to stack 1 for each record. Both
					// stacks are fields that append never clears, so their contents carry over to
					// later records and later calls.
					voPre = (IVoAccess) voStack2.pop();
					output(vecResult,voPre);
                    voStack1.push(voPre);
                }
            }

            vo = (IVoAccess) m_datasource.getNext();
        }
        return (IVoAccess[]) vecResult.toArray(new IVoAccess[vecResult.size()]);
    }

    /**
     * 返回 DataSource 特性值。
     * @return IDataSource
     */
    private IDataSource getDataSource() {
        return m_datasource;
    }

    /**
     * 返回 GenTool 特性值。
     * @return IGenTool
     */
    private IGenTool getGenTool() {
        return m_genTool;
    }

    /**
     * 返回 OutputTool 特性值。
     * @return IOutputTool
     */
    private IOutputTool getOutputTool() {
        return m_outputTool;
    }

	/**
	 * 根据要求生成VO类型，并输出。
	 */
	private void output(Vector destData,IVoAccess vo) throws Exception {
        // A null result from the output tool adds nothing; otherwise each returned object is
        // appended in order.
        IVoAccess[] out = getOutputTool().output(vo, false);
        for(int iOut=0; out != null && iOut<out.length; iOut++){
            destData.addElement(out[iOut]);
        }

	}
    /**
     * 置数据源。
     */
    public void setDatasource(IDataSource source) {
        m_datasource = source;
    }
    /**
     * 设置gengool的值
     */
    public void setGenTool(IGenTool newTool) {
        m_genTool = newTool;
    }
    /**
     * 测量字段值
     */
    public void setMeasureKey(int key) {
        m_measureKey = key;
    }
    /**
     * 设置outputTool的值
     */
    public void setOutputTool(IOutputTool newTool) {
        m_outputTool = newTool;
    }
    /**
     * 设置特殊字段。
     */
    public void setSpecialKey(int key) {
        m_specialKey = key;
    }
    /**
     * 赋特殊字段值。
     */
    public void setSpecialValue(Object value) {
        m_specialValue = value;
    }
}
