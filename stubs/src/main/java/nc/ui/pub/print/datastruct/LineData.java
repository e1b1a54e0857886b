/*
 * Stand-in for the platform's LineData: a line drawn on a print layout (not drawn here).
 */
package nc.ui.pub.print.datastruct;

public class LineData {
}
