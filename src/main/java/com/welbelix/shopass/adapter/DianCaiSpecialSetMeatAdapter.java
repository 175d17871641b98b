/*
 * Expandable-list adapter for a special set meal. mainDtos supplies one header per group, and
 * chiList supplies each group's children at the same index. Each DTO's isIsMustSelect decides its
 * view. true gives a read-only header or child (type 0), and false gives a selectable one (type
 * 1). Selectable children get the special callback and their group and child positions. upData
 * must be called with a chiList that has an inner list for every header before any group is
 * expanded.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.welbelix.shopass.callback.DianCaiSpecialCallBack;
import com.welbelix.shopass.itemview.DianCaiSpecialChildSelectItemView;
import com.welbelix.shopass.itemview.DianCaiSpecialChildSelectItemView_;
import com.welbelix.shopass.itemview.DianCaiSpecialSetMeatSelectGroupItemView;
import com.welbelix.shopass.itemview.DianCaiSpecialSetMeatSelectGroupItemView_;
import com.welbelix.shopass.itemview.DianCaiSpecialUnChooseChildItemView;
import com.welbelix.shopass.itemview.DianCaiSpecialUnChooseChildItemView_;
import com.welbelix.shopass.itemview.DianCaiSpecialUnChooseGropTopItemView;
import com.welbelix.shopass.itemview.DianCaiSpecialUnChooseGropTopItemView_;
import com.welbelix.shopass.model.SetMealExperienceDtos;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class DianCaiSpecialSetMeatAdapter extends BaseExpandableListAdapter {
    /**
     * Indexed in parallel with mainDtos, so chiList.get(g) lists the children of header g.
     */
    private List<List<SetMealExperienceDtos>> chiList;
    @RootContext
    Context context;
    private List<SetMealExperienceDtos> mainDtos;
    private DianCaiSpecialCallBack callBack;


    /**
     * Replaces headers, children and callback together, then has the list re-query every group and
     * child.
     */
    public void upData(List<SetMealExperienceDtos> mainDtos,
                       List<List<SetMealExperienceDtos>> chiList, DianCaiSpecialCallBack callBack) {


        this.callBack = callBack;
        this.chiList = chiList;
        this.mainDtos = mainDtos;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the DTO itself rather than a position.
        return chiList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // These ids are only unique inside a group, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The child's own flag decides its class. Recycling is kept per child type, so convertView
        // is the class its case casts to.
        int type = getChildType(groupPosition, childPosition);
        View v = null;
        switch (type) {
            case 0:
                DianCaiSpecialUnChooseChildItemView child1ItemView;
                if (convertView == null) {
                    child1ItemView = DianCaiSpecialUnChooseChildItemView_.build(context);
                    v = child1ItemView;
                } else {
                    child1ItemView = (DianCaiSpecialUnChooseChildItemView) convertView;
                    v = child1ItemView;

                }
                // Read-only children are bound to their DTO alone and get no callback.
                child1ItemView.init(chiList.get(groupPosition).get(childPosition));
                break;
            case 1:
                DianCaiSpecialChildSelectItemView child2ItemView;
                if (convertView == null) {

                    child2ItemView = DianCaiSpecialChildSelectItemView_.build(context);
                    v = child2ItemView;

                } else {
                    child2ItemView = (DianCaiSpecialChildSelectItemView) convertView;
                    v = child2ItemView;

                }
                // Example: the first option in group 0 that is not must-select gets the callback
                // with groupPosition 0 and childPosition 0.
                child2ItemView.init(callBack, chiList.get(groupPosition).get(childPosition), groupPosition, childPosition);


                break;
        }

        // Stays null if the type matched neither case.
        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero while chiList is null. After that, a group position without an inner list throws
        // IndexOutOfBoundsException.
        return chiList == null ? 0 : chiList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mainDtos.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null mainDtos means no groups, so no child or type lookups happen.
        return mainDtos == null ? 0 : mainDtos.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // A must-select header gets the UnChoose top view, and any other header gets the select
        // group view.
        if (mainDtos.get(groupPosition).isIsMustSelect()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getGroupTypeCount() {
        // Only types 0 and 1 are returned, and the count only needs to be larger than the biggest
        // of them.
        return 3;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Read from the child's own DTO, so read-only and selectable children can sit in the same
        // group.
        if (chiList.get(groupPosition).get(childPosition).isIsMustSelect()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getChildTypeCount() {
        // Like the group count, larger than the two child types that are actually returned.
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
                // isExpanded is passed on every bind so the header can show the group's current
                // expanded state.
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
        // Returning true lets the list deliver clicks for every child, whatever its type.
        return true;
    }
}
