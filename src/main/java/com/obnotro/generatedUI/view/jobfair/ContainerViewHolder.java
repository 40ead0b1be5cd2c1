package com.obnotro.generatedUI.view.jobfair;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.ralvilia.app.R;

/**
 * Job fair container with a title area, a notice button and a group of header images.
 */
public class ContainerViewHolder extends BaseViewHolder {
    

    View titleLayout;
    TextView title;
    View collectInfo;
    TextView remain;
    TextView noticeBtn;

    ViewGroupViewHolder headerImages;

    

    public ContainerViewHolder(Context context, View rootView) {
        super(context, rootView);
        
        
        
        titleLayout = rootView.findViewById(R.id.title_layout);
        title = (TextView) rootView.findViewById(R.id.title);
        // titleLayout and collectInfo are plain Views with no content of their own to set.
        collectInfo = rootView.findViewById(R.id.collect_info);
        remain = (TextView) rootView.findViewById(R.id.remain);
        noticeBtn = (TextView) rootView.findViewById(R.id.notice_btn);
        // A ViewGroupViewHolder rather than a list holder. Its single image type is registered
        // straight after creation, under key 1.
        headerImages = new ViewGroupViewHolder(context, rootView.findViewById(R.id.header_images));
        headerImages.registerViewAndModel(1, R.layout.layout_jobfair_image_info, ImageInfoViewHolder.class, ImageInfoViewModel.class);
        
    }

    

    /**
     * This is Auto Generated property.
     *
     * @return Generated titleLayout of R.id.title_layout.
     */
    public View getTitleLayout() {
        return titleLayout;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated title of R.id.title.
     */
    public TextView getTitle() {
        return title;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated collectInfo of R.id.collect_info.
     */
    public View getCollectInfo() {
        return collectInfo;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated remain of R.id.remain.
     */
    public TextView getRemain() {
        return remain;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated noticeBtn of R.id.notice_btn.
     */
    public TextView getNoticeBtn() {
        return noticeBtn;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated headerImages of R.id.header_images.
     */
    public ViewGroupViewHolder getHeaderImages() {
        return headerImages;
    }

    /**
     * This is Auto Generated property.
     *
     * @param viewHolderClass set a viewHolder to headerImages.
     */
    public <T extends ViewGroupViewHolder> void setHeaderImages(Class<T> viewHolderClass) {
        try {
            // unbindViewModel runs before the swap, and nothing here binds again, so call
            // bindViewModel afterwards.
            unbindViewModel();
            // Needs a public (Context, View) constructor, and any failure is swallowed, keeping
            // the current holder. The image registration above is not repeated for the
            // replacement.
            headerImages = viewHolderClass.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception ignored) {}
    }
    

    /**
     * @param object associate view elements to viewModel.
     */
    @Override
    public void bindViewModel(Object object) {
        ContainerViewModel viewModel = (ContainerViewModel) object;
        // Requires a ContainerViewModel. Only the header images are bound from it.
        headerImages.bindViewModel(viewModel.getHeaderImages());
    }
}
