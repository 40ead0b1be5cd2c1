/*
 * Wraps the stick-top group view in a ViewGroupViewHolder and registers the stick-top summary
 * layout and classes under key 1 in the constructor. Binding passes the container model's group
 * list model to that nested holder.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.obnotro.generatedUI.view.topic.TopicStickTopSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicStickTopSummaryViewModel;
import com.ralvilia.app.R;

public class TopicStickTopContainerViewHolder extends BaseViewHolder {
    ViewGroupViewHolder stickTopGroup;
public TopicStickTopContainerViewHolder(Context c , View v) {
        super(c , v);
        stickTopGroup = (new ViewGroupViewHolder(c ,v.findViewById(R.id.stick_top_group)));
stickTopGroup.registerViewAndModel(1 , R.layout.layout_topic_topic_stick_top_summary , TopicStickTopSummaryViewHolder.class , TopicStickTopSummaryViewModel.class);

}
public ViewGroupViewHolder getStickTopGroup(){
          return stickTopGroup;
        }
/**
 * Unbinds, then builds the replacement by reflection from the inherited context and rootView. If
 * construction fails, the exception is swallowed and the old group holder remains.
 */
public <T extends ViewGroupViewHolder>  void setStickTopGroup(Class<T> vh){
          try{
              unbindViewModel();
                stickTopGroup = vh.getConstructor(Context.class, View.class).newInstance(context , rootView);
            }catch (Exception e){
            }
        }


@Override
public void bindViewModel(Object object){
// The cast throws for a model of another type, and this holder binds only the group.
TopicStickTopContainerViewModel viewModel = (TopicStickTopContainerViewModel)object;
stickTopGroup.bindViewModel(viewModel.getStickTopGroup());
}


}
