/*
 * Wraps a jobfair overview layout. The constructor looks up the plain widgets by id and wraps four
 * child views (header, notice list and two containers) in their own holders. bindViewModel casts
 * its argument to JobfairOverviewViewModel and hands each nested model to the matching sub-holder,
 * in the order header, notice list, collect-company, visit-numbers. The plain widgets are only
 * exposed through getters and are not filled here. The setX(Class) methods let a caller swap a
 * sub-holder for a subclass, and the new holder receives a model only on the next bindViewModel
 * call.
 */
package com.obnotro.generatedUI.view.jobfair;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class JobfairOverviewViewHolder extends BaseViewHolder {
    View applyJobfair;
    ImageView expression;
    TextView message;
    TextView apply;
    View overview;
    TextView telephoneMessage;
    TextView boothNumber;
    TextView totalResume;
    NavigationBarViewHolder header;
    ContainerViewHolder collectCompany;
    ContainerViewHolder visitNumbers;
    ListViewHolder noticeList;

    public JobfairOverviewViewHolder(Context c, View v) {
        super(c, v);
        applyJobfair = v.findViewById(R.id.apply_jobfair);
        expression = (ImageView)v.findViewById(R.id.expression);
        message = (TextView)v.findViewById(R.id.message);
        apply = (TextView)v.findViewById(R.id.apply);
        overview = v.findViewById(R.id.overview);
        telephoneMessage = (TextView)v.findViewById(R.id.telephone_message);
        boothNumber = (TextView)v.findViewById(R.id.booth_number);
        totalResume = (TextView)v.findViewById(R.id.total_resume);
        // Each nested holder is built around the child view with that id inside v, not around v
        // itself.
        header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
        collectCompany = new ContainerViewHolder(c, v.findViewById(R.id.collect_company));
        visitNumbers = new ContainerViewHolder(c, v.findViewById(R.id.visit_numbers));
        noticeList = new ListViewHolder(c, v.findViewById(R.id.notice_list));
        // Registers the notice summary layout with its holder and model classes under key 1. This
        // happens once, on the holder created just above, before any model is bound.
        noticeList.registerViewAndModel(1, R.layout.layout_jobfair_notice_summary,
                NoticeSummaryViewHolder.class, NoticeSummaryViewModel.class);
    }

    public View getApplyJobfair() {
        return applyJobfair;
    }

    public ImageView getExpression() {
        return expression;
    }

    public TextView getMessage() {
        return message;
    }

    public TextView getApply() {
        return apply;
    }

    public View getOverview() {
        return overview;
    }

    public TextView getTelephoneMessage() {
        return telephoneMessage;
    }

    public TextView getBoothNumber() {
        return boothNumber;
    }

    public TextView getTotalResume() {
        return totalResume;
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * Builds the replacement through its public (Context, View) constructor, passing this holder's
     * context and rootView. unbindViewModel is called first, so it has already run even if
     * construction fails. Any exception is caught, and header then keeps the previous holder.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> vh) {
        try {
            unbindViewModel();
            header = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {}
    }

    public ListViewHolder getNoticeList() {
        return noticeList;
    }

    /**
     * Uses the same reflective swap as setHeader. The registerViewAndModel call made in the
     * constructor applied to the old holder and is not repeated for the new one.
     */
    public <T extends ListViewHolder> void setNoticeList(Class<T> vh) {
        try {
            unbindViewModel();
            noticeList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {}
    }

    public ContainerViewHolder getCollectCompany() {
        return collectCompany;
    }

    /**
     * Uses the same reflective swap. A subclass without a public (Context, View) constructor
     * leaves collectCompany unchanged.
     */
    public <T extends ContainerViewHolder> void setCollectCompany(Class<T> vh) {
        try {
            unbindViewModel();
            collectCompany = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {}
    }

    public ContainerViewHolder getVisitNumbers() {
        return visitNumbers;
    }

    /**
     * Uses the same reflective swap as the other setters, calling unbindViewModel before
     * construction.
     */
    public <T extends ContainerViewHolder> void setVisitNumbers(Class<T> vh) {
        try {
            unbindViewModel();
            visitNumbers = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {}
    }

    /**
     * Throws ClassCastException unless object is a JobfairOverviewViewModel. Nested models are
     * read through their getters at call time, so a model replaced later with a setter reaches its
     * sub-holder only through another call.
     */
    public void bindViewModel(Object object) {
        JobfairOverviewViewModel viewModel = (JobfairOverviewViewModel)object;
        header.bindViewModel(viewModel.getHeader());
        noticeList.bindViewModel(viewModel.getNoticeList());
        collectCompany.bindViewModel(viewModel.getCollectCompany());
        visitNumbers.bindViewModel(viewModel.getVisitNumbers());
    }

}
