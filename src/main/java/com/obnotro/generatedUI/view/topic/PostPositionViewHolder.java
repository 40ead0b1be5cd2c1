/*
 * Connects a layout that has an add-position view, a navigation bar and a position list to a
 * PostPositionViewModel. The constructor finds the plain view by id and wraps the other two
 * regions in child holders. bindViewModel passes the model's nested header and list models to
 * them.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class PostPositionViewHolder extends BaseViewHolder {
View rlAddPositionBtn;
NavigationBarViewHolder header;
ListViewHolder positionList;

public PostPositionViewHolder(Context c, View rootView) {
    super(c, rootView);

    rlAddPositionBtn = rootView.findViewById(R.id.rl_add_position_btn);
    header = new NavigationBarViewHolder(c, rootView.findViewById(R.id.header));
    positionList = new ListViewHolder(c, rootView.findViewById(R.id.position_list));
        // Uses the same key 1 row registration as PositionPublishViewHolder, but on a
        // ListViewHolder.
        positionList.registerViewAndModel(1, R.layout.layout_topic_topic_position, TopicPositionViewHolder.class, TopicPositionViewModel.class);
}


public View getRlAddPositionBtn() {
    return rlAddPositionBtn;
}

public NavigationBarViewHolder getHeader() {
    return header;
}

public <T extends NavigationBarViewHolder> void setHeader(Class<T> clazz){
    try {
        unbindViewModel();
        header = clazz.getConstructor(Context.class, View.class).newInstance(context, rootView);
    } catch(Exception e) {

    }
}

public ListViewHolder getPositionList() {
    return positionList;
}

/**
 * Unbinds first, then builds the new list by reflection with the inherited context and rootView.
 * On failure the exception is caught and the old list stays. The key 1 registration is not copied
 * to the new list.
 */
public <T extends ListViewHolder> void setPositionList(Class<T> clazz){
    try {
        unbindViewModel();
        positionList = clazz.getConstructor(Context.class, View.class).newInstance(context, rootView);
    } catch(Exception e) {

    }
}


@Override
public void bindViewModel(Object object) {
    PostPositionViewModel viewModel = (PostPositionViewModel)object;
    header.bindViewModel(viewModel.getHeader());
    positionList.bindViewModel(viewModel.getPositionList());
}

}
