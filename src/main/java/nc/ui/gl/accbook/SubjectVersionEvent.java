/*
 * Event object, with no setters, that carries whether subject versions are enabled and, only when
 * they are, the chosen year and period as strings. The four-argument constructor discards the year
 * and period when the flag is false, so listeners see null for both; the one-argument constructor
 * leaves the flag false and both strings null.
 */
package nc.ui.gl.accbook;

import java.util.EventObject;

/**
 *  科目版本变动Event
 */

public class SubjectVersionEvent extends EventObject {

  /*
   * 期间-年
   */
  private String subjectVersionYear;
  /*
   * 期间-期
   */
  private String subjectVersionPeriod;
  /*
   * 科目版本选择有效标志
   */
  private boolean enableSubjectVersion;

  public SubjectVersionEvent(Object source) {
    super(source);
  }

  public SubjectVersionEvent(Object source, boolean newEnableSubjectVersion, String newSubjectVersionYear,
      String newSubjectVersionPeriod) {
    super(source);
    this.enableSubjectVersion = newEnableSubjectVersion;
    // 未启用科目版本时不携带年度和期间
    if (this.enableSubjectVersion) {
      this.subjectVersionPeriod = newSubjectVersionPeriod;
      this.subjectVersionYear = newSubjectVersionYear;
    } else {
      this.subjectVersionPeriod = null;
      this.subjectVersionYear = null;
    }
  }

  public String getSubjectVersionPeriod() {
    return subjectVersionPeriod;
  }

  public String getSubjectVersionYear() {
    return subjectVersionYear;
  }

  public boolean isEnableSubjectVersion() {
    return enableSubjectVersion;
  }
}
