/*
 * Holds the fully qualified name of one custom permission as a constant.
 */
package com.dralenix.kklzcrj;

public final class Manifest
{
	public static final class permission
	{
		public static final String TT_PANGOLIN = "com.dralenix.kklzcrj.openadsdk.permission.TT_PANGOLIN";
	}
}
