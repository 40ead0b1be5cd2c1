/*
 * Builds a two-pane picker for a job fair: a left list of groups and a right list of companies or
 * job categories, filled from a DetailMessage passed in the host activity's intent. initData turns
 * the groups into view models and caches each entry's rows in industryCompanysMap, keyed by entry
 * name. The binders read that map when a left entry is tapped, to swap the right list. Tapping a
 * right-hand row finishes the activity with result code 9999 and either a position id or a group
 * name plus poster index. The model is bound in onResume and unbound in onPause, along with the
 * header back-button subscription.
 */
package com.ralvilia.app.ui.job;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.jobfair.CompanySummaryViewHolder;
import com.obnotro.generatedUI.view.jobfair.CompanySummaryViewModel;
import com.obnotro.generatedUI.view.jobfair.IndustrySummaryViewHolder;
import com.obnotro.generatedUI.view.jobfair.IndustrySummaryViewModel;
import com.obnotro.generatedUI.view.jobfair.JobfairBrowserViewHolder;
import com.obnotro.generatedUI.view.jobfair.JobfairBrowserViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.generatedAPI.API.jobfair.DetailMessage;
import com.ralvilia.generatedAPI.API.model.JobfairCompany;
import com.ralvilia.generatedAPI.API.model.JobfairGroup;
import com.ralvilia.generatedAPI.API.model.PostGroup;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class JobfairBrowserFragment extends Fragment {

    JobfairBrowserViewHolder viewHolder;
    JobfairBrowserViewModel model = new JobfairBrowserViewModel();
    CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Rows shown on the right for each left-hand entry, keyed by the entry's display name; filled
     * once in initData and only read afterwards, so every name placed in the left list has a key.
     */
    private final Map<String, List<CompanySummaryViewModel>> industryCompanysMap = new HashMap<>();
    /**
     * Holder of the currently highlighted entry, so the next tap can restore its grey text and
     * hide its check mark before highlighting the new one.
     */
    private IndustrySummaryViewHolder checkIndustry;

    /**
     * Name of the first left-hand entry; its rows are shown on start and it is highlighted when
     * bound.
     */
    private String firstCompany;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_jobfair_jobfair_browser, container, false);

        // Reads the job fair payload from the hosting activity's intent; initData can run before
        // the view holder exists because it only fills the view model, which is bound later in
        // onResume.
        final DetailMessage detailMessage = (DetailMessage) getActivity().getIntent().getExtras().get("detailMessage");

        initData(detailMessage);
        viewHolder = new JobfairBrowserViewHolder(getActivity(), view);

        model.getHeader().setTitle("筛选公司");
        model.getHeader().setLeftIcon("drawable://2130839830");
        viewHolder.getIndustryList().registerBinder(IndustrySummaryViewHolder.class, IndustrySummaryViewModel.class,
                new DynamicContentViewHolder.Binder<IndustrySummaryViewHolder, IndustrySummaryViewModel>() {
                    @Override
                    public void bind(final IndustrySummaryViewHolder viewHolder, final IndustrySummaryViewModel viewModel) {
                        // The "我的收藏" entry shows its row count in its label, so three saved
                        // companies give "我的收藏(3)".
                        if(viewModel.getName().getValue().equals("我的收藏")){
                            viewHolder.getName().setText(viewModel.getName().getValue() + "("+industryCompanysMap.get(viewModel.getName().getValue()).size()+")");
                        }else {
                            viewHolder.getName().setText(viewModel.getName().getValue());
                        }
                        // Initial highlight for the entry whose rows initData already put on the
                        // right.
                        if(viewModel.getName().getValue().equals(firstCompany)){
                            viewHolder.getName().setTextColor(getResources().getColor(R.color.theme_color));
                            viewHolder.getCheck().setVisibility(View.VISIBLE);
                            checkIndustry = viewHolder;
                        }
                        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(checkIndustry != null) {
                                    checkIndustry.getName().setTextColor(Color.parseColor("#999999"));
                                    checkIndustry.getCheck().setVisibility(View.INVISIBLE);
                                }
                                viewHolder.getName().setTextColor(getResources().getColor(R.color.theme_color));
                                viewHolder.getCheck().setVisibility(View.VISIBLE);
                                checkIndustry = viewHolder;
                                // Copied into a new List<Object> so the cached list in the map is
                                // not the one handed to the company list model.
                                List<Object> dataList = new ArrayList<>(industryCompanysMap.get(viewModel.getName().getValue()));
                                // A non-empty entry replaces the right list; an empty "我的收藏" entry
                                // hides it behind the empty tip; any other empty entry leaves the
                                // previous rows in place.
                                if(dataList.size() > 0) {
                                    enableEmptyPage(false);
                                    model.getCompanyList().setList(dataList);
                                }else if(viewModel.getName().getValue().equals("我的收藏")){
                                    enableEmptyPage(true);
                                }
                            }
                        });

                    }
                });
        viewHolder.getCompanyList().registerBinder(CompanySummaryViewHolder.class, CompanySummaryViewModel.class,
                new DynamicContentViewHolder.Binder<CompanySummaryViewHolder, CompanySummaryViewModel>() {
                    @Override
                    public void bind(CompanySummaryViewHolder viewHolder, final CompanySummaryViewModel viewModel) {
                        // Rows built by buildPostGroup carry a post id and name and are drawn as a
                        // single job category line; rows from getCompaniesByIds have neither and
                        // show the company card.
                        if(!StringUtils.isEmpty(viewModel.getPostName().getValue()) && viewModel.getPostId().getValue() != null){
                            viewHolder.getPostName().setVisibility(View.VISIBLE);
                            viewHolder.getCompany().setVisibility(View.GONE);
                            viewHolder.getPostName().setText(viewModel.getPostName().getValue());

                            viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.putExtra("positionId", viewModel.getPostId().getValue());
                                    // Result code 9999 with positionId tells the caller which job
                                    // category was picked.
                                    getActivity().setResult(9999, intent);
                                    getActivity().finish();
                                }
                            });
                        }else {
                            viewHolder.getPostName().setVisibility(View.GONE);
                            viewHolder.getCompany().setVisibility(View.VISIBLE);
                            // Company card: the logo is loaded by the shared ImageLoader, and heat
                            // gets a degree suffix, so a popularity of 85 shows as "85℃".
                            ImageLoader.getInstance().displayImage(viewModel.getBanner().getValue(), viewHolder.getBanner());
                            viewHolder.getCompanyName().setText(viewModel.getCompanyName().getValue());
                            viewHolder.getHeat().setText(viewModel.getHeat().getValue()+"℃");
                            viewHolder.getType().setText(viewModel.getType().getValue());

                            viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.putExtra("currentGroupName", viewModel.getGroup().getValue());
                                    // Returns the company's group and its position in that group's
                                    // id list, raised to 0 if negative.
                                    intent.putExtra("currentPosterIndex", viewModel.getIndex().getValue() < 0 ? 0 : viewModel.getIndex().getValue());
                                    getActivity().setResult(9999, intent);
                                    getActivity().finish();
                                }
                            });
                        }
                    }
                });

        UIHelper.setSystemBarColor(getActivity());
        return view;
    }

    /**
     * true hides the company list and shows the empty_tips text; false does the reverse.
     */
    private void enableEmptyPage(boolean enabled){
        TextView emptyTips = (TextView) viewHolder.getRootView().findViewById(R.id.empty_tips);
        viewHolder.getCompanyList().getRootView().setVisibility(enabled ? View.GONE : View.VISIBLE);
        emptyTips.setVisibility(!enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding here and unbinding in onPause keeps the view model attached only while the
        // fragment is resumed.
        viewHolder.bindViewModel(model);

        // The header's left area closes the activity without setting a result; the subscription is
        // dropped in onPause, so each resume adds exactly one.
        subscriptions.add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getActivity().finish();
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        // clear unsubscribes the click stream but leaves the CompositeSubscription usable for the
        // next onResume.
        subscriptions.clear();
    }

    /**
     * Builds the left list in the order of the groups and caches rows per group name; if two
     * groups share a name, both entries appear in the list but the map keeps only the last group's
     * rows.
     */
    private void initData(DetailMessage detailMessage) {
        List<Object> industryList = new ArrayList<Object>();
        List<JobfairGroup> groups = detailMessage.getGroups();

        for(JobfairGroup group : groups) {
            IndustrySummaryViewModel model = new IndustrySummaryViewModel();
            model.setName(group.getName());

            industryList.add(model);
            industryCompanysMap.put(group.getName(), getCompaniesByIds(group.getName(), group.getCompanyIds(), detailMessage.getCompanies()));

            // After each group whose name contains "智能", an extra "职位分类" entry listing job
            // categories is inserted; if several groups match, the entry appears once per match
            // while the map holds a single list for it.
            if(group.getName().contains("智能")){
                IndustrySummaryViewModel postGroup = new IndustrySummaryViewModel();
                postGroup.setName("职位分类");
                industryList.add(postGroup);
                industryCompanysMap.put("职位分类", buildPostGroup(detailMessage.getPostGroup()));
            }
        }
        model.getIndustryList().setList(industryList);
        // The first entry's rows become the initial right list, matching the highlight the binder
        // applies through firstCompany.
        firstCompany = ((IndustrySummaryViewModel) industryList.get(0)).getName().getValue();
        model.getCompanyList().setList(new ArrayList<>(industryCompanysMap.get(firstCompany)));

    }

    /**
     * Turns each PostGroup into a row with a post id and a label made of the post name plus its
     * company count, so a post named "Java" with 4 company ids gives "Java(4)".
     */
    private List<CompanySummaryViewModel> buildPostGroup(List<PostGroup> postGroup) {
        List<CompanySummaryViewModel> returnVal = new ArrayList<>();
        for(PostGroup post : postGroup){
            CompanySummaryViewModel model = new CompanySummaryViewModel();
            model.setPostId(post.getPost_id());
            model.setPostName(post.getPost_name()+"("+post.getCompanyIds().size()+")");
            returnVal.add(model);
        }

        return returnVal;
    }

    /**
     * Keeps only the companies whose id appears in companyIds and tags each with the group name
     * and its position in companyIds.
     */
    private List<CompanySummaryViewModel> getCompaniesByIds(String name, List<Long> companyIds, List<JobfairCompany> companies) {
        List<CompanySummaryViewModel> returnVal = new ArrayList<>();
        for(JobfairCompany company : companies) {
            if(companyIds.contains(company.getCompanyId())) {
                CompanySummaryViewModel model = new CompanySummaryViewModel();
                model.setBanner(company.getLogo());
                model.setCompanyName(company.getCompanyName());
                model.setHeat(String.valueOf(company.getCompanyPopular()));
                model.setType(company.getSubIndustry());
                //排序参数
                model.setGroup(name);
                model.setIndex(companyIds.indexOf(company.getCompanyId()));

                returnVal.add(model);
            }
        }

        // Sorting by that position makes rows follow the group's id order rather than the order of
        // companies; for companyIds [30, 10, 20] and companies ordered 10, 20, 30, the indexes are
        // 1, 2, 0 and the result is 30, 10, 20.
        Collections.sort(returnVal, new Comparator<CompanySummaryViewModel>() {
            @Override
            public int compare(CompanySummaryViewModel m1, CompanySummaryViewModel m2) {
                return m1.getIndex().getValue() < m2.getIndex().getValue() ? -1 : 1;
            }
        });
        return returnVal;
    }
}
