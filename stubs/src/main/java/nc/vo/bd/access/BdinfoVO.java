/*
 * Stand-in for the platform's access BdinfoVO: the description of an assistant type as the
 * document accessors see it; the same row of bd_bdinfo as nc.vo.bd.b02.BdinfoVO.
 */
package nc.vo.bd.access;

public class BdinfoVO extends nc.vo.bd.b02.BdinfoVO {
	private static final long serialVersionUID = 1L;
}
