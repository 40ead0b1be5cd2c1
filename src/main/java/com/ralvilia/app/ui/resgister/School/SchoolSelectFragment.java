/*
 * Lists every school from the bundled school.json, grouped by the first letter of its province. A
 * side letter bar jumps between groups, a search box filters by name, and a check mark shows on
 * the school passed in the "school" intent extra. onCreateView loads and sorts the data into the
 * view model, and onResume then binds it and wires the back button, search and row binder. onPause
 * unbinds and drops every subscription. Tapping a row returns its name as the activity result and
 * finishes the activity.
 */
package com.ralvilia.app.ui.resgister.School;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import butterknife.ButterKnife;

import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.school.SchoolSummaryViewHolder;
import com.obnotro.generatedUI.view.school.SchoolSummaryViewModel;
import com.obnotro.generatedUI.view.school.SchoolViewHolder;
import com.obnotro.generatedUI.view.school.SchoolViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.School;
import com.ralvilia.app.common.CharacterParser;
import com.ralvilia.app.common.ILog;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.widget.MyLetterView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class SchoolSelectFragment extends BaseFragment implements SectionIndexer {
    SchoolViewModel model = new SchoolViewModel();
    SchoolViewHolder viewHolder;
    CompositeSubscription subscriptions = new CompositeSubscription();
    MyLetterView mletter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_school_school, container, false);
        ButterKnife.inject(this, view);
        mletter = (MyLetterView) view.findViewById(R.id.right_letter);
        viewHolder = new SchoolViewHolder(getActivity(), view);

        // This is the name the caller passed in; the row binder shows a check mark only on the row
        // whose name equals it.
        model.setSelectSchool(getActivity().getIntent().getStringExtra("school"));
        model.getHeader().setLeftIcon("drawable://2130838956");
        // A loading failure, such as a missing asset or a null list from SchoolParser iterated in
        // initData, is only logged, so the view still opens.
        try {
            initData();
        } catch (Exception e) {
            ILog.e("e" + e.toString());
        }
        initView();
        return view;
    }

    private void initView() {
        mletter.setOnTouchingLetterChangedListener(new LetterListViewListener());
    }

    /**
     * Returns the character value of the row's sort letter as the section code, for example 66 for
     * a row sorted under "B".
     */
    @Override
    public int getSectionForPosition(int position) {
        String sortLetters = ((SchoolSummaryViewModel) model.getBody().getModelAt(position)).getSortLetters().getValue();
        return (sortLetters).charAt(0);
    }

    /**
     * Scans the shown list and returns the first row whose upper-cased sort letter matches the
     * section code. It returns -1 when no shown row has that letter, and the letter bar handler
     * then does not jump.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < model.getBody().getCount(); i++) {
            String sortStr = ((SchoolSummaryViewModel) model.getBody().getModelAt(i)).getSortLetters().getValue();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    private class LetterListViewListener implements MyLetterView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            int position = getPositionForSection(s.charAt(0));
            if (position != -1) {
                viewHolder.getBody().jump(position);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        viewHolder.bindViewModel(model);
        subscriptions.add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getActivity().finish();
            }
        }));
        subscriptions.add(RxTextView.textChanges(viewHolder.getHeader().getSearchText()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence search) {
                // 过滤出符合关键字的数据
                List<Object> existSchool = new ArrayList<>();
                // Filtering starts from the full list each time, not from the current body, so
                // deleting characters widens the result again. A blank search trims to "" and
                // matches every school, because contains("") is true.
                List<SchoolSummaryViewModel> schoolSummary = model.getAll().getValue();
                for (SchoolSummaryViewModel schoolSummaryViewModel : schoolSummary) {
                    if (schoolSummaryViewModel.getName().getValue().contains(search.toString().trim())) {
                        existSchool.add(schoolSummaryViewModel);
                    }
                }
                model.getBody().setList(existSchool);
            }
        }));


        viewHolder.getBody().registerBinder(SchoolSummaryViewHolder.class, SchoolSummaryViewModel.class, new DynamicContentViewHolder.Binder<SchoolSummaryViewHolder, SchoolSummaryViewModel>() {
            @Override
            public void bind(final SchoolSummaryViewHolder viewHolder, final SchoolSummaryViewModel viewModel) {
                if (viewModel.getName().getValue().equals(model.getSelectSchool().getValue())) {
                    viewHolder.getCheckIcon().setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getCheckIcon().setVisibility(View.INVISIBLE);
                }
                viewHolder.getName().setText(viewModel.getName().getValue());
                // The province header shows only on the first row of each letter group. With sort
                // letters A, A, B at positions 0 to 2, position 1 maps to 'A', whose first
                // position is 0, so its header is hidden. Position 2 maps to 'B', whose first
                // position is 2, so its header is shown.
                List<Object> currentList = model.getBody().getCurrentList();
                int position = currentList.indexOf(viewModel);
                int section = getSectionForPosition(position);
                if (position == getPositionForSection(section)) {
                    viewHolder.getProvinceName().setVisibility(View.VISIBLE);
                    viewHolder.getProvinceName().setText(viewModel.getProvinceName().getValue());
                } else {
                    viewHolder.getProvinceName().setVisibility(View.GONE);
                }
                // Each bind adds another click subscription to the shared set, and onPause
                // releases them all together.
                subscriptions.add(RxView.clicks(viewHolder.getRootView()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        viewHolder.getCheckIcon().setVisibility(View.VISIBLE);
                        Intent intent = new Intent();
                        intent.putExtra("resume_edit_text", viewModel.getName().getValue());
                        getActivity().setResult(SysConstant.RESULT_CODE_RESUME_TEXT_EDIT, intent);
                        getActivity().finish();
                        UIHelper.myTransitionShow(getActivity(), 2);
                    }
                }));

            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        // clear() unsubscribes everything but keeps the container usable, so the next onResume can
        // add new subscriptions.
        subscriptions.clear();
    }

    /**
     * Builds one row per school, tagged with the first letter of its province rather than of the
     * school name. The letters are gathered in a TreeSet so they come out unique and ascending for
     * the letter bar.
     */
    private void initData() throws Exception {
        List<SchoolSummaryViewModel> schoolSummarys = new ArrayList<>();
        InputStream is = getActivity().getAssets().open("school.json");
        List<School> schools = SchoolParser.parse(is);
        Set<String> searchLetters = new TreeSet<>();
        for (School school : schools) {
            SchoolSummaryViewModel model = new SchoolSummaryViewModel();
            model.setName(school.getSchoolName());
            model.setProvinceName(school.getProvinceName());
            String firstLetter = getFirstLetter(school.getProvinceName());
            model.setSortLetters(firstLetter);
            searchLetters.add(firstLetter);
            schoolSummarys.add(model);
        }
        // The array is one slot larger than the set. toArray fills in the sorted letters, and the
        // final slot is then set to "#", so {A, B} becomes [A, B, #].
        String[] letters = searchLetters.toArray(new String[searchLetters.size() + 1]);
        letters[letters.length - 1] = "#";
        mletter.setLetters(letters);
        // Collections.sort is stable, so schools under one letter keep their order from
        // school.json. The same list object then serves as both the shown list and the full list
        // searched by the filter.
        Collections.sort(schoolSummarys, new SelectItemComparator());
        ArrayList<Object> allSchoolSummarys = new ArrayList(schoolSummarys);
        model.getBody().setList(allSchoolSummarys);
        model.setAll(allSchoolSummarys);
    }

    /**
     * Takes the first character of CharacterParser's getSelling result for the name and
     * upper-cases it. A to Z is kept and anything else becomes "#"; an empty result makes
     * substring throw.
     */
    private String getFirstLetter(String name) {
        String sortString = CharacterParser.getInstance().getSelling(name).substring(0, 1).toUpperCase();
        String sortLetters;
        if (sortString.matches("[A-Z]")) {
            sortLetters = sortString.toUpperCase();
        } else {
            sortLetters = "#";
        }
        return sortLetters;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12) {
            getActivity().finish();
        }
    }
}
