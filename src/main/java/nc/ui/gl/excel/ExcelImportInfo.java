/*
 * Holds an imported file together with the aggregates read from it; both start null, and the
 * setters store the given references as they are.
 */
package nc.ui.gl.excel;

import java.io.File;
import java.util.List;

import nc.vo.pub.ExtendedAggregatedValueObject;

public class ExcelImportInfo {
    private List<ExtendedAggregatedValueObject> vos = null;
    private File file = null;

    public List<ExtendedAggregatedValueObject> getVos() {
        return vos;
    }

    public void setVos(List<ExtendedAggregatedValueObject> vos) {
        this.vos = vos;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

}
