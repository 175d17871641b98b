/*
 * Copies a Member into the ServerUpMemberMode upload model field by field and flattens its tag
 * objects into a list of tag ID strings. The member's description is written to both desc and
 * description on the target. When the member has no tag list, tags are left unset rather than set
 * to an empty list. The source member must be non-null.
 */
package com.welbelix.shopass.until;

import com.welbelix.shopass.model.Member;
import com.welbelix.shopass.model.ServerUpMemberMode;
import com.welbelix.shopass.model.SuperApiMemberTag;

import java.util.ArrayList;
import java.util.List;

public class MemberChangeServerMember {
	public ServerUpMemberMode change(Member serviceAppMemberSimple){
		ServerUpMemberMode serverUpMemberMode=new ServerUpMemberMode();
		serverUpMemberMode.setName(serviceAppMemberSimple.getName());
		serverUpMemberMode.setGender(serviceAppMemberSimple.getGender());
		serverUpMemberMode.setIdCard(serviceAppMemberSimple.getIdCard());
		serverUpMemberMode.setBirthday(serviceAppMemberSimple.getBirthday());
		serverUpMemberMode.setDesc(serviceAppMemberSimple.getDescription());
		serverUpMemberMode.setEmail(serviceAppMemberSimple.getEmail());
		serverUpMemberMode.setAddress(serviceAppMemberSimple.getAddress());
		serverUpMemberMode.setFlavor(serviceAppMemberSimple.getFlavor());
		serverUpMemberMode.setAvoidFood(serviceAppMemberSimple.getAvoidFood());
		serverUpMemberMode.setConstellation(serviceAppMemberSimple.getConstellation());
		serverUpMemberMode.setDescription(serviceAppMemberSimple.getDescription());
		serverUpMemberMode.setMemberCardNum(serviceAppMemberSimple.getMemberCardNum());
		serverUpMemberMode.setSalerId(serviceAppMemberSimple.getSalerId());
		serverUpMemberMode.setBrandId(serviceAppMemberSimple.getBrandId());
		serverUpMemberMode.setId(serviceAppMemberSimple.getId());
		List<SuperApiMemberTag> mSuperApiMemberTag = serviceAppMemberSimple.getTags();
		if(mSuperApiMemberTag != null){
			List<String> chooseTag = new ArrayList<String>();
			// Keeps the tags' order and any duplicates.
			for(int i = 0; i < mSuperApiMemberTag.size(); i++)
			{
				chooseTag.add(mSuperApiMemberTag.get(i).getId());
			}
			serverUpMemberMode.setTags(chooseTag);
		}
		return serverUpMemberMode;

	}

}
