/*
 * Shows one guide question and answer, picking the pair by how many times the guide has been shown
 * before. It then stores the incremented count and today's date in shared preferences. Tapping
 * either the extension area or the message box closes the screen.
 */
package com.ralvilia.app.ui.disabusenew.ask;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.ui.BaseActivity;

public class DisabuseExtensionGuideActivity extends BaseActivity {

    public static final String LAST_GUIDE_DAY = "last_guide_day";
    public static final String GUIDE_TIMES = "guide_times";
    @InjectView(R.id.guide_message_question)
    TextView question;
    @InjectView(R.id.guide_message_answer)
    TextView answer;
    @InjectView(R.id.disabuse_extension)
    View disabuseExtension;
    @InjectView(R.id.message_box)
    View messageBox;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disabuse_extension_guide);
        ButterKnife.inject(this);
        // The first showing reads 0 and displays row 0; the next reads 1 and displays row 1, and
        // so on.
        int times = sp.getSp().getInt(GUIDE_TIMES,0);
        question.setText(GUIDE_MESSAGE[times][0]);
        answer.setText(GUIDE_MESSAGE[times][1]);
        sp.updateSp(GUIDE_TIMES,times+1);
        // Saved as a "yyyy-MM-dd" string under LAST_GUIDE_DAY, so readers of this key compare
        // whole days only.
        String dateStr = TimeUtil.getStringDate("yyyy-MM-dd");
        sp.updateSp(LAST_GUIDE_DAY,dateStr);
        disabuseExtension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        messageBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Holds four question and answer pairs indexed by the stored show count; column 0 fills the
     * question view and column 1 fills the answer view.
     */
    public static final String GUIDE_MESSAGE[][] = {{"你的简历合格了吗?","试试在线简历点评吧!"},
            {"你知道面试时面试官最在意什么吗?","快去问问专家面试团吧!"},
            {"你清晰的知道自己的职业规划吗?","不知道就来问问我们的职业规划导师吧!"},
            {"大学生创业应该注意什么?","不懂就来与我们的创业导师交流学习吧"}};
}
