/*
 * Counts a member as complete only when name and birthday are non-null and non-empty and gender is
 * neither 0 nor 30.
 */
package com.welbelix.shopass.until;

import com.welbelix.shopass.model.Member;

public class MemberUntil {
	public boolean isMemberFillIn(Member mMember){
		return !(mMember.getName()==null
				  ||mMember.getName().equals("")
				  ||mMember.getBirthday()==null
				  ||mMember.getBirthday().equals("")
				  ||mMember.getGender()==0
				  ||mMember.getGender()==30);
	}
}
