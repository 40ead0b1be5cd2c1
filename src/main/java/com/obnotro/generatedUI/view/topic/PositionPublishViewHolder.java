/*
 * Connects the position-publishing layout to a PositionPublishViewModel. The constructor finds
 * five plain views by id and wraps a navigation bar and a row list in child holders. bindViewModel
 * forwards the model's nested header and list models to those two children.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class PositionPublishViewHolder extends BaseViewHolder {
View emptyPage;
TextView goPublish;
EditText contentEdit;
TextView note;
View publishPage;
NavigationBarViewHolder header;
ViewGroupViewHolder positionList;

public PositionPublishViewHolder(Context c, View rootView) {
    super(c, rootView);

    emptyPage = rootView.findViewById(R.id.empty_page);
    goPublish = (TextView)rootView.findViewById(R.id.go_publish);
    contentEdit = (EditText)rootView.findViewById(R.id.content_edit);
    note = (TextView)rootView.findViewById(R.id.note);
    publishPage = rootView.findViewById(R.id.publish_page);
    header = new NavigationBarViewHolder(c, rootView.findViewById(R.id.header));
    positionList = new ViewGroupViewHolder(c, rootView.findViewById(R.id.position_list));
        // Key 1 pairs the topic-position row layout with its holder and model classes, and it is
        // registered once, before any binding.
        positionList.registerViewAndModel(1, R.layout.layout_topic_topic_position, TopicPositionViewHolder.class, TopicPositionViewModel.class);
}


public View getEmptyPage() {
    return emptyPage;
}

public TextView getGoPublish() {
    return goPublish;
}

public EditText getContentEdit() {
    return contentEdit;
}

public TextView getNote() {
    return note;
}

public View getPublishPage() {
    return publishPage;
}

public NavigationBarViewHolder getHeader() {
    return header;
}

/**
 * Calls the inherited unbindViewModel, then builds the replacement by reflection with the
 * inherited context and rootView. The new holder stays unbound until bindViewModel runs again. If
 * construction fails, the exception is caught and header keeps its old holder.
 */
public <T extends NavigationBarViewHolder> void setHeader(Class<T> clazz){
    try {
        unbindViewModel();
        header = clazz.getConstructor(Context.class, View.class).newInstance(context, rootView);
    } catch(Exception e) {

    }
}

public ViewGroupViewHolder getPositionList() {
    return positionList;
}

/**
 * Same steps as setHeader. The key 1 registration is not repeated on the new list.
 */
public <T extends ViewGroupViewHolder> void setPositionList(Class<T> clazz){
    try {
        unbindViewModel();
        positionList = clazz.getConstructor(Context.class, View.class).newInstance(context, rootView);
    } catch(Exception e) {

    }
}


@Override
public void bindViewModel(Object object) {
    PositionPublishViewModel viewModel = (PositionPublishViewModel)object;
    header.bindViewModel(viewModel.getHeader());
    positionList.bindViewModel(viewModel.getPositionList());
}

}
