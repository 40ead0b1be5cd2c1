/*
 * Assembles the major screen from four child holders found by id in the root view: a navigation
 * bar, two DegreeItemViewHolders for the undergraduate and junior entries, and a ListViewHolder
 * body whose key-1 rows use the major summary layout. bindViewModel passes each child the matching
 * part of a MajorViewModel. Each child can be swapped by class through a reflective setter that
 * first calls unbindViewModel.
 */
package com.obnotro.generatedUI.view.major;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class MajorViewHolder extends BaseViewHolder {
    NavigationBarViewHolder header; 
    public NavigationBarViewHolder getHeader() { 
        return header;
    }

    /**
     * 替换一个NavigationBar的实现
     * @param vh 用于替换的ViewHolder
     * @param <T> NavigationBarViewHolder的继承类
     */
    public <T extends NavigationBarViewHolder>  void setHeader(Class<T> vh) {
        // The class needs a public (Context, View) constructor. Any exception is swallowed,
        // leaving header unchanged even though unbindViewModel has already run. The replacement
        // wraps rootView rather than the R.id.header child and stays unbound until bindViewModel
        // runs again.
        try {
            unbindViewModel();
            header = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {}
    }

    DegreeItemViewHolder undergraduateMajor; 
    public DegreeItemViewHolder getUndergraduateMajor() { 
        return undergraduateMajor;
    }

    /**
     * 替换一个DegreeItem的实现
     * @param vh 用于替换的ViewHolder
     * @param <T> DegreeItemViewHolder的继承类
     */
    public <T extends DegreeItemViewHolder>  void setUndergraduateMajor(Class<T> vh) {
        // Same pattern as setHeader; the replacement wraps rootView instead of the
        // R.id.undergraduate_major child.
        try {
            unbindViewModel();
            undergraduateMajor = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {}
    }

    DegreeItemViewHolder juniorMajor; 
    public DegreeItemViewHolder getJuniorMajor() { 
        return juniorMajor;
    }

    /**
     * 替换一个DegreeItem的实现
     * @param vh 用于替换的ViewHolder
     * @param <T> DegreeItemViewHolder的继承类
     */
    public <T extends DegreeItemViewHolder>  void setJuniorMajor(Class<T> vh) {
        try {
            unbindViewModel();
            juniorMajor = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {}
    }

    ListViewHolder body; 
    public ListViewHolder getBody() { 
        return body;
    }

    /**
     * 替换一个List的实现
     * @param vh 用于替换的ViewHolder
     * @param <T> ListViewHolder的继承类
     */
    public <T extends ListViewHolder>  void setBody(Class<T> vh) {
        // Same reflective swap as setHeader. The key-1 row registration from the constructor is
        // not repeated, so the new body gets no registration from this class.
        try {
            unbindViewModel();
            body = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {}
    }


    public MajorViewHolder(Context c, View v) {
        super(c, v);
        header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
        // Both degree items use the same holder class and differ only in the view id they wrap.
        undergraduateMajor = new DegreeItemViewHolder(c, v.findViewById(R.id.undergraduate_major));
        juniorMajor = new DegreeItemViewHolder(c, v.findViewById(R.id.junior_major));
        body = new ListViewHolder(c, v.findViewById(R.id.body));
        body.registerViewAndModel(1, R.layout.layout_major_major_summary, MajorSummaryViewHolder.class, MajorSummaryViewModel.class);

    }

    @Override
    public void bindViewModel(Object object) {
        MajorViewModel viewModel = (MajorViewModel)object;

        header.bindViewModel(viewModel.getHeader());
        undergraduateMajor.bindViewModel(viewModel.getUndergraduateMajor());
        juniorMajor.bindViewModel(viewModel.getJuniorMajor());
        body.bindViewModel(viewModel.getBody());

    }
}
