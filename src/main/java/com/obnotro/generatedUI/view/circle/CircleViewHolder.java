/*
 * Builds the circle screen from a navigation-bar header and a refreshable list, each wrapped
 * around a child view under the root. The constructor registers two row kinds on the list, and
 * bindViewModel passes each part of a CircleViewModel to its child holder, header first.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class CircleViewHolder extends BaseViewHolder {
    NavigationBarViewHolder header ;
    RefreshListViewHolder circleList ;

    public CircleViewHolder(Context context, View rootView) {
        super(context, rootView);
        
        this.header = new NavigationBarViewHolder(context, rootView.findViewById(R.id.header));
        this.circleList = new RefreshListViewHolder(context, rootView.findViewById(R.id.circle_list));
        
        // Key 1 pairs the circle summary layout with its holder and model classes, and key 2 pairs
        // the empty page with its own; these registrations are made only here.
        this.circleList.registerViewAndModel(1, R.layout.layout_circle_circle_summary, CircleSummaryViewHolder.class, CircleSummaryViewModel.class );
        this.circleList.registerViewAndModel(2, R.layout.layout_circle_empty_page, EmptyPageViewHolder.class, EmptyPageViewModel.class );
        
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * Unbinds first, then builds the replacement through its public (Context, View) constructor,
     * passing this holder's whole root view rather than the header child. If lookup or
     * construction throws, the exception is swallowed and the old header stays, with
     * unbindViewModel already run; this method does not rebind.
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
    public RefreshListViewHolder getCircleList() {
        return circleList;
    }

    /**
     * Same pattern for the list; the replacement does not receive the two row registrations made
     * in the constructor.
     */
    public <T extends RefreshListViewHolder> void setCircleList(Class<T> circleListClass) {
        try {
        	this.unbindViewModel();
        	
            Constructor<T> constructor = circleListClass.getConstructor(Context.class, View.class);
            this.circleList = constructor.newInstance(this.context, this.rootView) ;

        } catch (Exception e) {
            //DO NOTHING
        }
    }

    
    @Override
    public void bindViewModel(Object viewModel) {
        
        CircleViewModel vm = (CircleViewModel) viewModel ;
    
            
        header.bindViewModel(vm.getHeader()); 
        
            
        circleList.bindViewModel(vm.getCircleList()); 
        

    }
}
