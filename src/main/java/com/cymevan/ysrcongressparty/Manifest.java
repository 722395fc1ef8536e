/*
 * Holds one custom permission name as a string constant under Manifest.permission.
 */
package com.cymevan.ysrcongressparty;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.cymevan.ysrcongressparty.permission.C2D_MESSAGE";
	}
}
