/*
 * Lets the user pick a major from the bundled major_subject.json, with two tabs switching between
 * the undergraduate list and the junior list, which is the parser's senior entry. Rows are grouped
 * by the first letter of their subject, with a subject header on the first row of each group and a
 * side letter bar for jumping. onCreateView registers the row binder and loads both lists into the
 * view model, showing the undergraduate one. onResume binds the model and wires the back button
 * and tabs, and onPause unbinds and drops the subscriptions. Tapping a row returns its name as the
 * activity result and finishes.
 */
package com.ralvilia.app.ui.resgister.marjor;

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
import com.obnotro.generatedUI.view.major.MajorSummaryViewHolder;
import com.obnotro.generatedUI.view.major.MajorSummaryViewModel;
import com.obnotro.generatedUI.view.major.MajorViewHolder;
import com.obnotro.generatedUI.view.major.MajorViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.common.CharacterParser;
import com.ralvilia.app.common.ILog;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.widget.MyLetterView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class MajorSelectFragment extends BaseFragment implements SectionIndexer {
    /**
     * Holds both sorted lists and their letters, so the tabs can swap them without reparsing; body
     * is the list currently shown.
     */
    MajorViewModel model = new MajorViewModel();
    MajorViewHolder viewHolder;
    CompositeSubscription subscriptions = new CompositeSubscription();
    MyLetterView mletter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_major_major, container, false);
        ButterKnife.inject(this, view);
        mletter = (MyLetterView) view.findViewById(R.id.right_letter);
        viewHolder = new MajorViewHolder(getActivity(), view);

        // This is the major name the caller passed in; the binder shows a check mark on the row
        // whose name equals it.
        model.setSelectMajor(getActivity().getIntent().getStringExtra("major"));
        model.getHeader().setTitle("专业列表选择");
        viewHolder.getUndergraduateMajor().getName().setText("本科专业列表");
        // The undergraduate tab starts checked to match the list that initData puts into the body.
        viewHolder.getUndergraduateMajor().getCheckIcon().setVisibility(View.VISIBLE);
        viewHolder.getJuniorMajor().getName().setText("专科专业列表");
        model.getHeader().setLeftIcon("drawable://2130838956");

        // The binder is registered once per created view, before initData fills the body and
        // before onResume binds the model.
        viewHolder.getBody().registerBinder(MajorSummaryViewHolder.class, MajorSummaryViewModel.class, new DynamicContentViewHolder.Binder<MajorSummaryViewHolder, MajorSummaryViewModel>() {
            @Override
            public void bind(final MajorSummaryViewHolder viewHolder, final MajorSummaryViewModel viewModel) {
                if (viewModel.getName().getValue().equals(model.getSelectMajor().getValue())) {
                    viewHolder.getCheckIcon().setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getCheckIcon().setVisibility(View.INVISIBLE);
                }
                viewHolder.getName().setText(viewModel.getName().getValue());
                // The subject header shows only on the first row of each letter group, because
                // getPositionForSection returns the first index with that letter. With letters C,
                // C, E, position 1 maps back to 0 and hides its header, while position 2 maps to
                // itself and shows it.
                List<Object> currentList = model.getBody().getCurrentList();
                int position = currentList.indexOf(viewModel);
                int section = getSectionForPosition(position);
                if (position == getPositionForSection(section)) {
                    viewHolder.getMainSubject().setVisibility(View.VISIBLE);
                    viewHolder.getSubject().setText(viewModel.getSubject().getValue());
                } else {
                    viewHolder.getMainSubject().setVisibility(View.GONE);
                }
                // Each bind adds a click subscription to the shared set, and onPause releases them
                // all.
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
        // A failure here, such as a missing asset or a null map from MajorParser, is only logged,
        // so the view still opens.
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
     * The section code is the character value of the row's sort letter, for example 69 for "E".
     */
    @Override
    public int getSectionForPosition(int position) {
        String sortLetters = ((MajorSummaryViewModel) model.getBody().getModelAt(position)).getSortLetters().getValue();
        return (sortLetters).charAt(0);
    }

    /**
     * Scans the shown list for the first row whose upper-cased sort letter matches the code. It
     * returns -1 if there is none, and the letter bar then does not jump.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < model.getBody().getCount(); i++) {
            String sortStr = ((MajorSummaryViewModel) model.getBody().getModelAt(i)).getSortLetters().getValue();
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

        // Each tab click swaps the body to that degree's stored list and resets the letter bar to
        // its letters; both lists were prepared once in initData.
        subscriptions.add(RxView.clicks(viewHolder.getUndergraduateMajor().getRootView()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                viewHolder.getUndergraduateMajor().getCheckIcon().setVisibility(View.VISIBLE);
                viewHolder.getJuniorMajor().getCheckIcon().setVisibility(View.INVISIBLE);
                model.getBody().setList(model.getUndergraduateMajorList().getValue());
                mletter.setLetters(model.getUndergraduateMajorLetters().getValue().toArray(new String[]{}));
            }
        }));

        subscriptions.add(RxView.clicks(viewHolder.getJuniorMajor().getRootView()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                viewHolder.getJuniorMajor().getCheckIcon().setVisibility(View.VISIBLE);
                viewHolder.getUndergraduateMajor().getCheckIcon().setVisibility(View.INVISIBLE);
                model.getBody().setList(model.getJuniorMajorList().getValue());
                mletter.setLetters(model.getJuniorMajorLetters().getValue().toArray(new String[]{}));
            }
        }));


    }

    @Override
    public void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        // clear() keeps the container usable, so the next onResume can add new subscriptions.
        subscriptions.clear();
    }

    /**
     * Both degree lists are built and sorted up front. Only the undergraduate list goes into the
     * body; the junior list is kept for its tab.
     */
    private void initData() throws Exception {
        InputStream is = getActivity().getAssets().open("major_subject.json");
        Map<String, List<MajorList>> degreeSubjectMajor = MajorParser.parse(is);

        List<MajorSummaryViewModel> undergraduateMajorList = buildSelectList(degreeSubjectMajor.get(MajorParser.UNDERGRADUATE_MAJOR_LIST));
        Collections.sort(undergraduateMajorList, majorComparator);
        model.setUndergraduateMajorList(new ArrayList<Object>(undergraduateMajorList));
        model.setUndergraduateMajorLetters(buildLettersList(degreeSubjectMajor.get(MajorParser.UNDERGRADUATE_MAJOR_LIST)));
        model.getBody().setList(new ArrayList<Object>(undergraduateMajorList));

        List<MajorSummaryViewModel> seniorMajorList = buildSelectList(degreeSubjectMajor.get(MajorParser.SENIOR_MAJOR_LIST));
        Collections.sort(seniorMajorList, majorComparator);

        // This reads back the undergraduate letters stored just above, so that setter must run
        // first.
        mletter.setLetters(model.getUndergraduateMajorLetters().getValue().toArray(new String[]{}));
        model.setJuniorMajorList(new ArrayList<Object>(seniorMajorList));
        model.setJuniorMajorLetters(buildLettersList(degreeSubjectMajor.get(MajorParser.SENIOR_MAJOR_LIST)));

    }

    /**
     * Gathers each subject's first letter in a TreeSet, giving unique, ascending entries, then
     * appends "#" at the end. Subjects under E, C and E give [C, E, #].
     */
    private List buildLettersList(List<MajorList> majorLists) {
        Set<String> searchLetters = new TreeSet<>();
        for (MajorList majorList : majorLists) {
            searchLetters.add(getFirstLetter(majorList.getSubject()));
        }
        List<String> majors = new ArrayList<>(searchLetters);
        majors.add("#");
        return majors;
    }

    /**
     * Flattens the subjects into one row per major, each tagged with its subject name and that
     * subject's first letter, so all of a subject's majors share one letter group.
     */
    private List<MajorSummaryViewModel> buildSelectList(List<MajorList> subjectMarjorList) {
        List<MajorSummaryViewModel> majors = new ArrayList<>();
        for (MajorList majorList : subjectMarjorList) {
            for (String major : majorList.getMajors()) {
                MajorSummaryViewModel model = new MajorSummaryViewModel();
                model.setName(major);
                model.setSubject(majorList.getSubject());
                model.setSortLetters(getFirstLetter(majorList.getSubject()));
                majors.add(model);
            }
        }
        return majors;
    }

    /**
     * Orders rows by the string value of their sort letters, with a row whose getSortLetters()
     * equals "#" ranked after the other. Collections.sort is stable, so file order is kept within
     * a letter.
     */
    private static Comparator<MajorSummaryViewModel> majorComparator = new Comparator<MajorSummaryViewModel>() {
        @Override
        public int compare(MajorSummaryViewModel o1, MajorSummaryViewModel o2) {
            if (o2.getSortLetters().equals("#")) return -1;
            return o1.getSortLetters().equals("#") ? 1 : o1.getSortLetters().getValue().compareTo(o2.getSortLetters().getValue());
        }
    };

    /**
     * Takes the first character of the getSelling result for a subject and upper-cases it. A to Z
     * is kept and anything else becomes "#"; an empty result makes substring throw.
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
        // A result for request code 12 closes this activity as well.
        if (requestCode == 12) {
            getActivity().finish();
        }
    }
}
