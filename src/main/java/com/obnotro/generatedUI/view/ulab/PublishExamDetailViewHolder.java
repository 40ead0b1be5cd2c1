/*
 * A holder for the publish-exam screen that wraps a navigation bar and a refreshable exam list,
 * each as its own child holder built on a sub-view of the root. The constructor registers two item
 * kinds on the list, so the list can build a matching holder and model for each row type.
 * bindViewModel hands the screen model's header and list models to the two child holders, header
 * first. The two setters replace a child holder with an instance of another class built by
 * reflection.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

// 依赖模型：PublishExamDetailViewModel
	// 依赖属性的成员变量：header,examList,
public class PublishExamDetailViewHolder extends BaseViewHolder {
    NavigationBarViewHolder header;
    public NavigationBarViewHolder getHeader() {
        return header;
    }
    /**
     * The replacement is built from the base class's context and rootView, not the R.id.header
     * sub-view used in the constructor. unbindViewModel runs first, and any exception, including a
     * class without a public (Context, View) constructor, is swallowed. The old holder then stays
     * in place, and the new one is not bound until the next bindViewModel call.
     */
    public <T extends NavigationBarViewHolder> void setHeader( Class<T> vh ){
        try {
            unbindViewModel();
            header = (NavigationBarViewHolder) vh.getConstructor( Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    RefreshListViewHolder examList;
    public RefreshListViewHolder getExamList() {
        return examList;
    }
    /**
     * This follows the same steps as setHeader. The item registrations in the constructor were
     * made on the previous instance, and the replacement receives none here.
     */
    public <T extends RefreshListViewHolder> void setExamList( Class<T> vh ){
        try {
            unbindViewModel();
            examList = (RefreshListViewHolder) vh.getConstructor( Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

	public PublishExamDetailViewHolder(Context c, View v) {
		super(c, v);
        // 给成员变量赋UI实例
        header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
        examList = new RefreshListViewHolder(c, v.findViewById(R.id.exam_list));
        // 注册列表子项，使列表可自动绑定子项的ViewModel
        examList.registerViewAndModel(1, R.layout.layout_ulab_publish_exam_top_summary, PublishExamTopSummaryViewHolder.class, PublishExamTopSummaryViewModel.class  );
        examList.registerViewAndModel(2, R.layout.layout_ulab_publish_exam_item_summary, PublishExamItemSummaryViewHolder.class, PublishExamItemSummaryViewModel.class  );
	}

	/**
	 * The models are read from getHeader and getExamList at each call, so models swapped in later
	 * through the view model's setters reach the screen only after another bind.
	 */
	@Override
    public void bindViewModel(Object object) {
        PublishExamDetailViewModel viewModel = (PublishExamDetailViewModel)object;
        header.bindViewModel(viewModel.getHeader());
        examList.bindViewModel(viewModel.getExamList());
	}
	
}
