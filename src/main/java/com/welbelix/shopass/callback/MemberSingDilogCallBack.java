/*
 * Single hook, clikcMemberSingDilog, that takes no arguments.
 */
package com.welbelix.shopass.callback;

public interface MemberSingDilogCallBack {

	public void clikcMemberSingDilog();
}
