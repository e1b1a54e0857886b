/*
 * Stand-in for the platform's TemplateInfo: the page settings of a print layout (defaults here).
 */
package nc.ui.pub.print.datastruct;

public class TemplateInfo {
}
