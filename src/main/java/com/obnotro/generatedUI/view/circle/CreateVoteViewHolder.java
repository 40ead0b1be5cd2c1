/*
 * Wires the vote-creation screen: two plain views (an add-option button area and a bottom
 * container), a navigation-bar header, and five VoteItemSummaryViewHolder children for the title
 * and four options, each built on its own child view. bindViewModel hands each child the matching
 * model from CreateVoteViewModel in a fixed order, header first. Each child can be replaced
 * through a setter that takes a class.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class CreateVoteViewHolder extends BaseViewHolder {
    View rlAddOptionBtn ;
    View bottomContainer ;
    NavigationBarViewHolder header ;
    VoteItemSummaryViewHolder titleItem ;
    VoteItemSummaryViewHolder option1 ;
    VoteItemSummaryViewHolder option2 ;
    VoteItemSummaryViewHolder option3 ;
    VoteItemSummaryViewHolder option4 ;

    public CreateVoteViewHolder(Context context, View rootView) {
        super(context, rootView);
        
        // These two are kept as raw views with no binding; an id missing from the layout leaves
        // the field null.
        rlAddOptionBtn = rootView.findViewById(R.id.rl_add_option_btn) ;
        bottomContainer = rootView.findViewById(R.id.bottom_container) ;
        
        this.header = new NavigationBarViewHolder(context, rootView.findViewById(R.id.header));
        // All five vote rows use the same holder class, but each reads its own child view, so they
        // bind independently.
        this.titleItem = new VoteItemSummaryViewHolder(context, rootView.findViewById(R.id.title_item));
        this.option1 = new VoteItemSummaryViewHolder(context, rootView.findViewById(R.id.option1));
        this.option2 = new VoteItemSummaryViewHolder(context, rootView.findViewById(R.id.option2));
        this.option3 = new VoteItemSummaryViewHolder(context, rootView.findViewById(R.id.option3));
        this.option4 = new VoteItemSummaryViewHolder(context, rootView.findViewById(R.id.option4));
        
    }

    public View getRlAddOptionBtn() {
        return rlAddOptionBtn;
    }

    public View getBottomContainer() {
        return bottomContainer;
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * Same pattern as the row setters below: unbind this holder, look up a public (Context, View)
     * constructor on the given class, and build it with this holder's root view. Any exception is
     * swallowed, so the old child is kept after unbindViewModel has already run.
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
    public VoteItemSummaryViewHolder getTitleItem() {
        return titleItem;
    }

    /**
     * Replaces only the title row's holder; the option holders are untouched.
     */
    public <T extends VoteItemSummaryViewHolder> void setTitleItem(Class<T> titleItemClass) {
        try {
        	this.unbindViewModel();
        	
            Constructor<T> constructor = titleItemClass.getConstructor(Context.class, View.class);
            this.titleItem = constructor.newInstance(this.context, this.rootView) ;

        } catch (Exception e) {
            //DO NOTHING
        }
    }
    public VoteItemSummaryViewHolder getOption1() {
        return option1;
    }

    public <T extends VoteItemSummaryViewHolder> void setOption1(Class<T> option1Class) {
        try {
        	this.unbindViewModel();
        	
            Constructor<T> constructor = option1Class.getConstructor(Context.class, View.class);
            this.option1 = constructor.newInstance(this.context, this.rootView) ;

        } catch (Exception e) {
            //DO NOTHING
        }
    }
    public VoteItemSummaryViewHolder getOption2() {
        return option2;
    }

    public <T extends VoteItemSummaryViewHolder> void setOption2(Class<T> option2Class) {
        try {
        	this.unbindViewModel();
        	
            Constructor<T> constructor = option2Class.getConstructor(Context.class, View.class);
            this.option2 = constructor.newInstance(this.context, this.rootView) ;

        } catch (Exception e) {
            //DO NOTHING
        }
    }
    public VoteItemSummaryViewHolder getOption3() {
        return option3;
    }

    public <T extends VoteItemSummaryViewHolder> void setOption3(Class<T> option3Class) {
        try {
        	this.unbindViewModel();
        	
            Constructor<T> constructor = option3Class.getConstructor(Context.class, View.class);
            this.option3 = constructor.newInstance(this.context, this.rootView) ;

        } catch (Exception e) {
            //DO NOTHING
        }
    }
    public VoteItemSummaryViewHolder getOption4() {
        return option4;
    }

    /**
     * Same pattern for the fourth option; the replacement is built on the root view, not on the
     * R.id.option4 child the constructor used.
     */
    public <T extends VoteItemSummaryViewHolder> void setOption4(Class<T> option4Class) {
        try {
        	this.unbindViewModel();
        	
            Constructor<T> constructor = option4Class.getConstructor(Context.class, View.class);
            this.option4 = constructor.newInstance(this.context, this.rootView) ;

        } catch (Exception e) {
            //DO NOTHING
        }
    }

    
    @Override
    public void bindViewModel(Object viewModel) {
        
        // The cast throws ClassCastException for any other model type. Children are then bound in
        // the order header, title, option1 to option4, so an exception in one leaves the later
        // ones unbound.
        CreateVoteViewModel vm = (CreateVoteViewModel) viewModel ;
    
            
        header.bindViewModel(vm.getHeader()); 
        
            
        titleItem.bindViewModel(vm.getTitleItem()); 
        
            
        option1.bindViewModel(vm.getOption1()); 
        
            
        option2.bindViewModel(vm.getOption2()); 
        
            
        option3.bindViewModel(vm.getOption3()); 
        
            
        option4.bindViewModel(vm.getOption4()); 
        

    }
}
