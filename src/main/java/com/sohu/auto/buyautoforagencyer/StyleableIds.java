/*
 * Holds five public static int arrays named for button, image, dialog, title and layout
 * attributes, with six, two, thirteen, one and three entries in that order.
 */
package com.sohu.auto.buyautoforagencyer;

public final class StyleableIds
{
	public static final int buttonAttrs[] = new int[] { 2130771968,
			2130771969, 2130771972, 2130771973,
			2130771974, 2130771975 };

	public static final int imageAttrs[] = new int[] { 2130771976,
			2130771977 };

	public static final int dialogAttrs[] =
			new int[] { 2130771978, 2130771979,
					2130771980, 2130771981,
					2130771982, 2130771983,
					2130771984, 2130771985,
					2130771986, 2130771987,
					2130771988, 2130771989,
					2130771990 };

	public static final int titleAttrs[] = new int[] { 2130771991 };

	public static final int layoutAttrs[] =
			new int[] { 2130771992, 2130771993,
					2130771994 };

}
