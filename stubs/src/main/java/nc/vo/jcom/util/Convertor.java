/*
 * Stand-in for the platform's nc.vo.jcom.util.Convertor: the same conversions as
 * nc.vo.pub.util.Convertor.
 */
package nc.vo.jcom.util;

public class Convertor extends nc.vo.pub.util.Convertor {
}
