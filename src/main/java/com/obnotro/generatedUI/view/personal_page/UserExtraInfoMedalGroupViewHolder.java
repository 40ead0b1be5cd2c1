/*
 * Finds a medal group's name label and its medal list view under the given root, and casts the
 * model it is bound to.
 */
package com.obnotro.generatedUI.view.personal_page;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class UserExtraInfoMedalGroupViewHolder extends BaseViewHolder{
    TextView groupName;
    View medalList;

    public UserExtraInfoMedalGroupViewHolder(Context c, View v) {
        super(c, v);

        groupName = (TextView) v.findViewById(R.id.group_name);
        // Kept as a plain View with no list holder wrapped around it.
        medalList = v.findViewById(R.id.medal_list);
    }

    public TextView getGroupName() { return groupName; }
    public View getMedalList() { return medalList; }

    public void bindViewModel(Object object) {
        UserExtraInfoMedalGroupViewModel model = (UserExtraInfoMedalGroupViewModel) object;
    }
}
