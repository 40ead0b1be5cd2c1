/*
 * Holds a single ListViewModel for the stick-top group. The setter swaps the reference, so a
 * holder bound earlier keeps the old list until it is bound again.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

public class TopicStickTopContainerViewModel extends BaseViewModel {
    protected ListViewModel stickTopGroup = new ListViewModel();

    public ListViewModel getStickTopGroup(){
      return stickTopGroup;
    }

    public void setStickTopGroup(ListViewModel stickTopGroup){
      this.stickTopGroup = stickTopGroup;
    }


}
