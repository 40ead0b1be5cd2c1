/*
 * Binds a page layout to a PersonalPageViewModel. The constructor looks up thirty plain views by
 * id and wraps five sub-views in nested holders; three of those are list holders, each given one
 * item type under key 1. bindViewModel passes each nested view model to its matching nested
 * holder, while the plain views are only exposed through getters and are not written here. The
 * setX(Class) methods swap a nested holder for a subclass built by reflection, and the page must
 * be bound again afterwards.
 */
package com.obnotro.generatedUI.view.teacher;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.obnotro.generatedUI.view.shared.RoundBoundTextViewHolder;
import com.obnotro.generatedUI.view.shared.RoundBoundTextViewModel;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewModel;

public class PersonalPageViewHolder extends BaseViewHolder {
    ImageView portrait;
    TextView name;
    TextView grade;
    Button favorite;
    View fansArea;
    TextView fans;
    View answersArea;
    TextView answers;
    View praiseArea;
    TextView praiseRate;
    View company;
    ImageView companyLogo;
    TextView companyName;
    TextView industryName;
    TextView city;
    ImageView cityIcon;
    TextView slogan;
    TextView honorTitle;
    ImageView honorEdit;
    TextView goodAtTitle;
    ImageView goodAtEdit;
    TextView selfIntroduceTitle;
    ImageView selfIntroduceEdit;
    TextView selfIntroduceContent;
    TextView discussTitle;
    TextView moreDiscuss;
    View torchView;
    TextView torchHint;
    ImageView torchImage;
    Button lightTorch;

    /**
     * Nested holders receive their own slice of the view model in bindViewModel rather than having
     * it set view by view.
     */
    NavigationBarViewHolder header;
    NoDiscussViewHolder noDiscussArea;
    ViewGroupViewHolder honorList;
    ViewGroupViewHolder goodAtList;
    ViewGroupViewHolder discussList;

    /**
     * Each cast assumes the layout's view at that id has the named type; a mismatch throws
     * ClassCastException here, and an id absent from the layout leaves the field null, which its
     * getter then returns.
     */
    public PersonalPageViewHolder(Context c, View v) {
        super(c, v);
        portrait = (ImageView) v.findViewById(R.id.portrait);
        name = (TextView) v.findViewById(R.id.name);
        grade = (TextView) v.findViewById(R.id.grade);
        favorite = (Button) v.findViewById(R.id.favorite);
        fansArea = v.findViewById(R.id.fans_area);
        fans = (TextView) v.findViewById(R.id.fans);
        answersArea = v.findViewById(R.id.answers_area);
        answers = (TextView) v.findViewById(R.id.answers);
        praiseArea = v.findViewById(R.id.praise_area);
        praiseRate = (TextView) v.findViewById(R.id.praise_rate);
        company = v.findViewById(R.id.company);
        companyLogo = (ImageView) v.findViewById(R.id.company_logo);
        companyName = (TextView) v.findViewById(R.id.company_name);
        industryName = (TextView) v.findViewById(R.id.industry_name);
        city = (TextView) v.findViewById(R.id.city);
        cityIcon = (ImageView) v.findViewById(R.id.city_icon);
        slogan = (TextView) v.findViewById(R.id.slogan);
        honorTitle = (TextView) v.findViewById(R.id.honor_title);
        honorEdit = (ImageView) v.findViewById(R.id.honor_edit);
        goodAtTitle = (TextView) v.findViewById(R.id.good_at_title);
        goodAtEdit = (ImageView) v.findViewById(R.id.good_at_edit);
        selfIntroduceTitle = (TextView) v.findViewById(R.id.self_introduce_title);
        selfIntroduceEdit = (ImageView) v.findViewById(R.id.self_introduce_edit);
        selfIntroduceContent = (TextView) v.findViewById(R.id.self_introduce_content);
        discussTitle = (TextView) v.findViewById(R.id.discuss_title);
        moreDiscuss = (TextView) v.findViewById(R.id.more_discuss);
        torchView = v.findViewById(R.id.torch_view);
        torchHint = (TextView) v.findViewById(R.id.torch_hint);
        torchImage = (ImageView) v.findViewById(R.id.torch_image);
        lightTorch = (Button) v.findViewById(R.id.light_torch);
        // Each nested holder is handed the sub-view found by its id, not the page root, so its own
        // lookups run inside that part of the layout.
        header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
        noDiscussArea = new NoDiscussViewHolder(c, v.findViewById(R.id.no_discuss_area));
        honorList = new ViewGroupViewHolder(c, v.findViewById(R.id.honor_list));
        // Registers the honor item layout with its holder and model classes under key 1, the only
        // item type this list gets from this class.
        honorList.registerViewAndModel(
                1,
                R.layout.layout_teacher_honor_item,
                HonorItemViewHolder.class,
                HonorItemViewModel.class
        );
        // Same registration for the good-at list, reusing the shared rounded text item under key
        // 1.
        goodAtList = new ViewGroupViewHolder(c, v.findViewById(R.id.good_at_list));
        goodAtList.registerViewAndModel(
                1,
                R.layout.layout_shared_round_bound_text,
                RoundBoundTextViewHolder.class,
                RoundBoundTextViewModel.class
        );
        // The discussion list registers topic summaries under key 1; the placeholder area is a
        // separate holder here, not a second list item type as in TopicListViewHolder.
        discussList = new ViewGroupViewHolder(c, v.findViewById(R.id.discuss_list));
        discussList.registerViewAndModel(
                1,
                R.layout.layout_topic_topic_summary,
                TopicSummaryViewHolder.class,
                TopicSummaryViewModel.class
        );
    }

    public ImageView getPortrait() {
        return portrait;
    }

    public TextView getName() {
        return name;
    }

    public TextView getGrade() {
        return grade;
    }

    public Button getFavorite() {
        return favorite;
    }

    public View getFansArea() {
        return fansArea;
    }

    public TextView getFans() {
        return fans;
    }

    public View getAnswersArea() {
        return answersArea;
    }

    public TextView getAnswers() {
        return answers;
    }

    public View getPraiseArea() {
        return praiseArea;
    }

    public TextView getPraiseRate() {
        return praiseRate;
    }

    public View getCompany() {
        return company;
    }

    public ImageView getCompanyLogo() {
        return companyLogo;
    }

    public TextView getCompanyName() {
        return companyName;
    }

    public TextView getIndustryName() {
        return industryName;
    }

    public TextView getCity() {
        return city;
    }

    public ImageView getCityIcon() {
        return cityIcon;
    }

    public TextView getSlogan() {
        return slogan;
    }

    public TextView getHonorTitle() {
        return honorTitle;
    }

    public ImageView getHonorEdit() {
        return honorEdit;
    }

    public TextView getGoodAtTitle() {
        return goodAtTitle;
    }

    public ImageView getGoodAtEdit() {
        return goodAtEdit;
    }

    public TextView getSelfIntroduceTitle() {
        return selfIntroduceTitle;
    }

    public ImageView getSelfIntroduceEdit() {
        return selfIntroduceEdit;
    }

    public TextView getSelfIntroduceContent() {
        return selfIntroduceContent;
    }

    public TextView getDiscussTitle() {
        return discussTitle;
    }

    public TextView getMoreDiscuss() {
        return moreDiscuss;
    }

    public View getTorchView() {
        return torchView;
    }

    public TextView getTorchHint() {
        return torchHint;
    }

    public ImageView getTorchImage() {
        return torchImage;
    }

    public Button getLightTorch() {
        return lightTorch;
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * Unbinds the whole page first, then builds T through its public (Context, View) constructor.
     * The replacement receives rootView, the page root, not the header sub-view used in the
     * constructor, and it is not bound; call bindViewModel again. Any exception, for example T
     * lacking that constructor, is swallowed, and the old header stays in place, already unbound.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> vh) {
        try {
            unbindViewModel();
            header = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {

        }
    }

    public ViewGroupViewHolder getHonorList() {
        return honorList;
    }

    /**
     * Same steps as setHeader. The replacement list holder does not get the key 1 registration
     * made in the constructor, so a caller needing item types registers them through getHonorList
     * before binding.
     */
    public <T extends ViewGroupViewHolder> void setHonorList(Class<T> vh) {
        try {
            unbindViewModel();
            honorList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {

        }
    }

    public ViewGroupViewHolder getGoodAtList() {
        return goodAtList;
    }

    /**
     * Same steps as setHonorList; the rounded text item registration is not repeated for the
     * replacement.
     */
    public <T extends ViewGroupViewHolder> void setGoodAtList(Class<T> vh) {
        try {
            unbindViewModel();
            goodAtList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {

        }
    }

    public ViewGroupViewHolder getDiscussList() {
        return discussList;
    }

    /**
     * Same steps as setHonorList; the topic summary registration is not repeated for the
     * replacement.
     */
    public <T extends ViewGroupViewHolder> void setDiscussList(Class<T> vh) {
        try {
            unbindViewModel();
            discussList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {

        }
    }

    public NoDiscussViewHolder getNoDiscussArea() {
        return noDiscussArea;
    }

    /**
     * Same steps as setHeader; the replacement is built on rootView rather than the placeholder
     * sub-view.
     */
    public <T extends NoDiscussViewHolder> void setNoDiscussArea(Class<T> vh) {
        try {
            unbindViewModel();
            noDiscussArea = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {

        }
    }

    /**
     * The cast fails for any other type before any nested holder is bound. Nested view models are
     * read at call time, so replacing one on the view model after binding reaches the holders only
     * when bindViewModel runs again.
     */
    @Override
    public void bindViewModel(Object object) {
        PersonalPageViewModel viewModel = (PersonalPageViewModel) object;
        header.bindViewModel(viewModel.getHeader());
        honorList.bindViewModel(viewModel.getHonorList());
        goodAtList.bindViewModel(viewModel.getGoodAtList());
        discussList.bindViewModel(viewModel.getDiscussList());
        noDiscussArea.bindViewModel(viewModel.getNoDiscussArea());
    }
}
