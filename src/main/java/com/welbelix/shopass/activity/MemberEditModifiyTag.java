/*
 * Lets the user change a member's tags. The member comes from the shared app map, and the brand's
 * tag list is fetched with GetList. The member's current tags are marked as chosen, and the list
 * is shown in a flow layout where several tags can be checked. On OK, a ModifyMember request is
 * sent with the ids of the checked tags. alreadyTag carries the picked tags from tvOK to getData,
 * and sList holds the checked positions reported by the layout listener.
 */
package com.welbelix.shopass.activity;

import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.MemberTagAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.Member;
import com.welbelix.shopass.model.ServerUpMemberMode;
import com.welbelix.shopass.model.SuperApiMemberTag;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.MemberChangeServerMember;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.membereditmodifytag_layout)
public class MemberEditModifiyTag extends ModelActivity implements
		BaseFinal.GetDataListener {

	@ViewById
	FlowTagLayout size_flow_layout;

	private MemberTagAdapter adapter;

	/**
	 * Tags of the brand as returned by GetList; sList positions index into this list, and
	 * setAlreayTag flags the chosen entries in place.
	 */
	private List<SuperApiMemberTag> list;

	private Member member;

	/**
	 * Holds the member's current tags after setAlreayTag, then the tags picked in tvOK; getData
	 * writes it back to the Member only on a 200 reply.
	 */
	private List<SuperApiMemberTag> alreadyTag;

	@AfterViews
	void init() {
		// The tag request is issued before member is read below, and the list reply reaches
		// getData, which needs member for setAlreayTag.
		new ServerFactory().getServer().GetList(this,
				AppContext.getInstance().getMemberUser().getBrandId(), this, "");

		member = (Member) getAppContext().hashMap.get("member");
		// clear empties the whole shared map, not only the member entry.
		getAppContext().hashMap.clear();

		list = new ArrayList<>();

		adapter = new MemberTagAdapter<>(this);

		setTitle("修改标签");

		// 2: multiple tags can be checked
		size_flow_layout.setTagCheckedMode(2);
		size_flow_layout.setAdapter(adapter);
		size_flow_layout.setOnTagSelectListener(new OnTagSelectListener() {
			@Override
			public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
				// Stores the positions of every currently checked tag; tvOK maps them back to
				// entries of list.
				sList = selectedList;
			}
		});

		adapter.upData(list);
		size_flow_layout.setTagCheckedMode(2);

	}

	/**
	 * Stays null until the user checks a tag.
	 */
	List<Integer> sList;;

	private void setAlreayTag() {

		// Copied into a new list so the clear and add calls in tvOK leave the Member's own tag
		// list alone until the server answers.
		alreadyTag = member.getTags() == null ? null
				: new ArrayList<SuperApiMemberTag>(member.getTags());
		if (alreadyTag == null || alreadyTag.size() == 0) {
			return;
		}

		// Matches by id: each loaded entry whose id equals one of the member's tags is flagged,
		// and a member tag that is not in the loaded list is skipped.
		for (int i = 0; i < alreadyTag.size(); i++) {
			for (int j = 0; j < list.size(); j++) {
				if (alreadyTag.get(i).getId().equals(list.get(j).getId())) {
					list.get(j).setChoose(true);
				}
			}
		}

	}

	@Override
	public void getData(Object data, String type) {
		// A List is the tag reply from GetList, and an HttpsDataResult is the ModifyMember reply;
		// any other code leaves the screen open.
		if (data != null && data instanceof List) {
			list = (List<SuperApiMemberTag>) data;
			setAlreayTag();
			adapter.upData(list);
		} else if (data != null && data instanceof HttpsDataResult) {
			HttpsDataResult dataResult = (HttpsDataResult) data;
			if (dataResult.getCode() == 200) {
				BinGoToast.showToast(MemberEditModifiyTag.this,
						dataResult.getMsg(), 0);

				// alreadyTag now holds the tags picked in tvOK, so the shared Member changes only
				// after the server answers 200.
				member.setTags(alreadyTag);

				setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	@Click
	void tvOK() {

		if (alreadyTag == null) {
			alreadyTag = new ArrayList<>();
		}

		// With no tags loaded, an empty tag list is sent without checking sList.
		if (list == null || list.size() == 0) {
			alreadyTag.clear();
			List<String> stageList = new ArrayList<String>();

			ServerUpMemberMode memberMode = new MemberChangeServerMember()
					.change(member);

			memberMode.setTags(stageList);

			new ServerFactory().getServer().ModifyMember(this, memberMode, this,
					"");
			return;
		}

		// When tags exist but none is checked, only a toast is shown and no request goes out.
		if (sList == null || sList.size() == 0) {
			BinGoToast.showToast(MemberEditModifiyTag.this, "请选择标签",
					0);
			return;
		}

		alreadyTag.clear();
		List<String> stageList = new ArrayList<String>();

		// Example: sList [0, 2] sends the ids of list entries 0 and 2 and keeps those two objects
		// in alreadyTag.
		for (int i = 0; i < sList.size(); i++) {
			stageList.add(list.get(sList.get(i)).getId());
			alreadyTag.add(list.get(sList.get(i)));
		}

		ServerUpMemberMode memberMode = new MemberChangeServerMember()
				.change(member);

		memberMode.setTags(stageList);

		new ServerFactory().getServer().ModifyMember(this, memberMode, this, "");

	}

}
