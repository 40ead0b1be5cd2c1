/*
 * Wraps a screen whose only bound part is a navigation-bar header found under R.id.header;
 * bindViewModel forwards the header model of a CreateNewTopicViewModel to it.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class CreateNewTopicViewHolder extends BaseViewHolder {
    NavigationBarViewHolder header ;

    public CreateNewTopicViewHolder(Context context, View rootView) {
        super(context, rootView);
        
        this.header = new NavigationBarViewHolder(context, rootView.findViewById(R.id.header));
        
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * Unbinds, then swaps in a header of the given class built from the full root view. Failures
     * are caught silently and leave the previous header in place, after unbindViewModel has run,
     * until bindViewModel is called again.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> headerClass) {
        try {
        	this.unbindViewModel();
        	
            Constructor<T> constructor = headerClass.getConstructor(Context.class, View.class);
            this.header = constructor.newInstance(this.context, this.rootView) ;

        } catch (Exception e) {
            //DO NOTHING
        }
    }

    
    @Override
    public void bindViewModel(Object viewModel) {
        
        CreateNewTopicViewModel vm = (CreateNewTopicViewModel) viewModel ;
    
            
        header.bindViewModel(vm.getHeader()); 
        

    }
}
