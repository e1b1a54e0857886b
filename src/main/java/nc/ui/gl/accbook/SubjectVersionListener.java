/*
 * Callback through which SubjVerChooser reports each subject version change.
 */
package nc.ui.gl.accbook;

import java.util.EventListener;

public interface SubjectVersionListener extends EventListener {
    public void subjectVersionChanged(SubjectVersionEvent evt);
}
