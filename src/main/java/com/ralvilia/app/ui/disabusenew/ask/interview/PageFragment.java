/*
 * Shows one stock question and its answer as a page of the interview-guide pager. The question and
 * page index travel in the fragment arguments, and onCreateView reads them back, fills the two
 * text views and marks the image for this page's index.
 */
package com.ralvilia.app.ui.disabusenew.ask.interview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectViews;

import com.ralvilia.app.R;
import com.ralvilia.generatedAPI.API.model.GeneralQuestion;

public class PageFragment extends Fragment {


    TextView tQuestion;

    TextView tAnswer;

    @InjectViews({R.id.image_1,R.id.image_2,R.id.image_3})
    ImageView[] listBottoms;


    /**
     * The data goes in the arguments bundle rather than fields, so the values are still present
     * when the framework recreates the fragment.
     */
    public static PageFragment newInstance(GeneralQuestion generalQuestion,int index){
        PageFragment pageFragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("generalQuestion", generalQuestion);
        bundle.putInt("index",index);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.disabuse_extension_interview_guide_regular_question, container, false);
        GeneralQuestion generalQuestion = (GeneralQuestion) getArguments().getSerializable("generalQuestion");
        int index = getArguments().getInt("index");
        ButterKnife.inject(this, view);
        // The index must be 0 to 2, since the injected array holds three images; only the image at
        // this page's position gets the icon_welcome_normal background.
        listBottoms[index].setBackgroundResource(R.drawable.icon_welcome_normal);
        // The text views are looked up by hand rather than injected, after inject has bound the
        // image array.
        tQuestion = (TextView) view.findViewById(R.id.question);
        tQuestion.setText(generalQuestion.getQuestion());
        tAnswer = (TextView) view.findViewById(R.id.answer);
        tAnswer.setText(generalQuestion.getAnswer());
        return view;
    }
}
