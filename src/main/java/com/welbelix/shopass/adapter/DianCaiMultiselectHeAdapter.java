/*
 * Expandable-list adapter for set-meal choices. mainDtos holds one header per group, and chiList
 * holds the children of each group at the same index. The isIsMustSelect flag sets the view type
 * for both groups and children. true gives type 0, a read-only view. false gives type 1, a
 * selectable view. A selectable child also receives the multiselect callback and its group and
 * child positions. upData has to supply a chiList with an inner list for every position in
 * mainDtos, or the child lookups go out of range.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.welbelix.shopass.callback.DianCaiMultiselectCallBack;
import com.welbelix.shopass.itemview.DianCaiMuUnSelectChooseChildItemView;
import com.welbelix.shopass.itemview.DianCaiMuUnSelectChooseChildItemView_;
import com.welbelix.shopass.itemview.DianCaiSpecialSetMeatSelectGroupItemView;
import com.welbelix.shopass.itemview.DianCaiSpecialSetMeatSelectGroupItemView_;
import com.welbelix.shopass.itemview.DianCaiSpecialUnChooseGropTopItemView;
import com.welbelix.shopass.itemview.DianCaiSpecialUnChooseGropTopItemView_;
import com.welbelix.shopass.itemview.DiancaiMultiselectChildSelectItemView;
import com.welbelix.shopass.itemview.DiancaiMultiselectChildSelectItemView_;
import com.welbelix.shopass.model.SetMealExperienceDtos;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class DianCaiMultiselectHeAdapter extends BaseExpandableListAdapter {
    /**
     * chiList.get(i) holds the children of mainDtos.get(i), so the two lists must stay aligned by
     * index.
     */
    private List<List<SetMealExperienceDtos>> chiList;
    @RootContext
    Context context;
    private List<SetMealExperienceDtos> mainDtos;
    private DianCaiMultiselectCallBack callBack;


    /**
     * The argument order is headers, then children, then callback. All three are replaced together
     * before the views are told to refresh.
     */
    public void upData(List<SetMealExperienceDtos> mainDtos,
                       List<List<SetMealExperienceDtos>> chiList, DianCaiMultiselectCallBack callBack) {


        this.callBack = callBack;
        this.chiList = chiList;
        this.mainDtos = mainDtos;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the child DTO itself; the item views are given the same object in getChildView.
        return chiList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only positions inside their group, so two groups share ids 0, 1, 2 and so
        // on. hasStableIds returning false is consistent with this.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The child's own must-select flag picks the view class. Recycling is kept per child type,
        // so convertView is always of the class the matching case casts to.
        int type = getChildType(groupPosition, childPosition);
        View v = null;
        switch (type) {
            case 0:
                DianCaiMuUnSelectChooseChildItemView child1ItemView;
                if (convertView == null) {
                    child1ItemView = DianCaiMuUnSelectChooseChildItemView_.build(context);
                    v = child1ItemView;
                } else {
                    child1ItemView = (DianCaiMuUnSelectChooseChildItemView) convertView;
                    v = child1ItemView;

                }
                child1ItemView.init(chiList.get(groupPosition).get(childPosition));
                break;
            case 1:
                DiancaiMultiselectChildSelectItemView child2ItemView;
                if (convertView == null) {

                    child2ItemView = DiancaiMultiselectChildSelectItemView_.build(context);
                    v = child2ItemView;

                } else {
                    child2ItemView = (DiancaiMultiselectChildSelectItemView) convertView;
                    v = child2ItemView;

                }
                // A selectable child receives the callback and both positions along with its DTO.
                // Example: the third choice in the second group gets groupPosition 1 and
                // childPosition 2.
                child2ItemView.init(callBack, chiList.get(groupPosition).get(childPosition), groupPosition, childPosition);


                break;
        }

        // v is still null here if the type matched neither case.
        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null chiList reports zero children. Once chiList is set, it must have an inner list at
        // every group position the list asks about.
        return chiList == null ? 0 : chiList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mainDtos.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The group count limits every other lookup. While mainDtos is null there are no groups,
        // so no child or type methods get called.
        return mainDtos == null ? 0 : mainDtos.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Must-select headers (true) use DianCaiSpecialUnChooseGropTopItemView, and all other
        // headers use DianCaiSpecialSetMeatSelectGroupItemView.
        if (mainDtos.get(groupPosition).isIsMustSelect()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getGroupTypeCount() {
        // getGroupType only returns 0 or 1, and the reported count only needs to be larger than
        // the biggest type returned.
        return 3;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Same rule as for groups, but read from the child's own DTO, so a group may mix read-only
        // and selectable children.
        if (chiList.get(groupPosition).get(childPosition).isIsMustSelect()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getChildTypeCount() {
        // As with groups, only types 0 and 1 are ever returned.
        return 3;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        int type = getGroupType(groupPosition);
        View v = null;
        switch (type) {
            case 0:
                DianCaiSpecialUnChooseGropTopItemView groupTopItemView;
                if (convertView == null) {

                    groupTopItemView = DianCaiSpecialUnChooseGropTopItemView_.build(context);
                    v = groupTopItemView;
                } else {
                    groupTopItemView = (DianCaiSpecialUnChooseGropTopItemView) convertView;
                    v = groupTopItemView;

                }
                // isExpanded is passed on every bind, so a header redraws to match its current
                // expanded or collapsed state.
                groupTopItemView.init(mainDtos.get(groupPosition), isExpanded);
                break;
            case 1:
                DianCaiSpecialSetMeatSelectGroupItemView selectGroupItemView;
                if (convertView == null) {

                    selectGroupItemView = DianCaiSpecialSetMeatSelectGroupItemView_.build(context);
                    v = selectGroupItemView;
                } else {
                    selectGroupItemView = (DianCaiSpecialSetMeatSelectGroupItemView) convertView;
                    v = selectGroupItemView;
                }
                selectGroupItemView.init(mainDtos.get(groupPosition), isExpanded);
                break;
        }
        return v;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports as selectable, so the list delivers child clicks for all of them.
        return true;
    }
}
