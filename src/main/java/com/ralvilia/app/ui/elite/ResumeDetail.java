/*
 * Shows one resume passed in the launching intent and lets the user mail it to themselves, tied to
 * a post id, through the server. onCreate reads the intent, and fillView fills the fixed fields
 * and inflates one row per education, work, activity and honor entry. Each onResume asks the
 * server whether a mail address is on file and stores the answer in hasEmail. The send button
 * either mails at once or opens the mail-entry screen, whose result triggers a fresh check and
 * then the send. Progress and messages travel through two subjects that are observed on the main
 * thread.
 */
package com.ralvilia.app.ui.elite;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.ClientAccessPoint;
import com.ralvilia.app.R;
import com.ralvilia.app.common.ImgLoader;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.mine.SetUserMail;
import com.ralvilia.generatedAPI.API.enums.Sex;
import com.ralvilia.generatedAPI.API.model.Activity;
import com.ralvilia.generatedAPI.API.model.EduExp;
import com.ralvilia.generatedAPI.API.model.Honor;
import com.ralvilia.generatedAPI.API.model.Resume;
import com.ralvilia.generatedAPI.API.model.WorkExp;
import com.ralvilia.generatedAPI.API.resume.CheckMessage;
import com.ralvilia.generatedAPI.API.resume.MailResumeMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class ResumeDetail extends BaseActivity {

    /**
     * Set once in onCreate from the intent. fillView and both send paths dereference it.
     */
    private Resume resume;

    @InjectView(R.id.iv_resume_detail_avatar)
    ImageView mAvatar;

    @InjectView(R.id.tv_resume_detail_name)
    TextView mName;

    @InjectView(R.id.tv_resume_detail_sex)
    TextView mSex;

    @InjectView(R.id.tv_resume_detail_phone)
    TextView mPhone;

    @InjectView(R.id.tv_resume_detail_mail)
    TextView mMail;

    @InjectView(R.id.tv_resume_job_target)
    TextView mJobTarget;

    @InjectView(R.id.tv_resume_job_type)
    TextView mJobType;

    @InjectView(R.id.tv_resume_main_city)
    TextView mMainCity;

    @InjectView(R.id.tv_resume_minor_city)
    TextView mMinorCity;

    @InjectView(R.id.ll_resume_edu)
    LinearLayout mEdu;

    @InjectView(R.id.ll_resume_internship)
    LinearLayout mInternship;

    @InjectView(R.id.ll_resume_activity)
    LinearLayout mActivity;

    @InjectView(R.id.ll_resume_award)
    LinearLayout mAward;

    @InjectView(R.id.send_email)
    Button mSendEmailButton;

    /**
     * Null until a check in onResume has answered, then the server's flag. Only TRUE lets
     * sendToEmail mail directly; null and false both open the mail-entry screen.
     */
    private Boolean hasEmail = null;

    /**
     * Sent with each mail request, and stays 0 when the intent carries no post_id.
     */
    private long postId = 0;

    /**
     * Carries toast text from any thread. Its one subscriber in fillView moves the text to the
     * main thread and skips null, which a Throwable without a message would produce.
     */
    PublishSubject<String> errorPublisher = PublishSubject.create();

    /**
     * Starts false. As a BehaviorSubject it hands its latest value to each new subscriber, so the
     * progress dialog matches the current state whenever onResume subscribes again.
     */
    BehaviorSubject<Boolean> sendingEmail = BehaviorSubject.create(false);

    /**
     * Holds only the progress-dialog subscription, which is cleared in onPause.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    private final static int RequestCode_SetEmail = 0x0101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elite_resume_detail);
        ButterKnife.inject(this);
        initBaseHeader(1, 0);
        setHeaderTxt(null, "简历详情", null);
        setHeaderListener(UIHelper.finish(this), null);
        // Precondition: the intent must carry extras with a Resume under resume_detail, or this
        // line fails before anything is shown.
        resume = (Resume) getIntent().getExtras().getSerializable("resume_detail");
        postId = getIntent().getLongExtra("post_id", 0);
        // Must follow ButterKnife.inject, because fillView writes to the bound fields.
        fillView();


    }

    private void fillView() {
        if (resume.getMyPhoto() != null)
            ImgLoader.display(mAvatar, resume.getMyPhoto());
        else
            mAvatar.setBackgroundResource(R.drawable.ic_mine_resume_detail_default_avatar);

        mName.setText(resume.getReal_name());
        // Only SexMale maps to the first label; any other value, null included, shows the second.
        mSex.setText(Sex.SexMale.equals(resume.getSex()) ? "男" : "女");

        mPhone.setText(resume.getMobile());
        mMail.setText(resume.getEmail());

        // getIntention() is dereferenced four times, so a resume without an intention cannot be
        // shown. The experience lists below, by contrast, may be null and are then skipped.
        mJobTarget.setText(resume.getIntention().getWish_post());
        mJobType.setText(resume.getIntention().getJob_type());
        mMainCity.setText(resume.getIntention().getFirst_wish_city());
        mMinorCity.setText(getOtherWishCityStr(resume.getIntention().getOther_wish_city()));

        if (resume.getEdu_experiences() != null) {
            List<EduExp> edu = resume.getEdu_experiences();
            for (int i = 0; i < edu.size(); i++) {
                // Each entry gets its own inflated row, appended to its section's container.
                // Inflating without a parent leaves the attaching to the addView call below.
                View view = LayoutInflater.from(this).inflate(R.layout.elite_resume_detail_edu, null);
                EduExp eduItem = edu.get(i);

                TextView mTime = (TextView) view.findViewById(R.id.resume_edu_time);
                TextView mSchool = (TextView) view.findViewById(R.id.resume_edu_school);
                TextView mMajor = (TextView) view.findViewById(R.id.resume_edu_major);
                TextView mType = (TextView) view.findViewById(R.id.resume_edu_type);

                // Each part is added only when present. A full entry of 2012, 9, 2016, 6 gives
                // 2012年9月-2016年6月. Without a start month the dash is dropped too, giving
                // 2012年2016年6月.
                StringBuilder timeText = new StringBuilder();
                if (eduItem.getEducation_years() != null)
                    timeText.append(eduItem.getEducation_years() + "年");
                if (eduItem.getEducation_month() != null)
                    timeText.append(eduItem.getEducation_month() + "月-");
                if (eduItem.getEducation_end_years() != null)
                    timeText.append(eduItem.getEducation_end_years() + "年");
                if (eduItem.getEducation_end_month() != null)
                    timeText.append(eduItem.getEducation_end_month() + "月");

                mTime.setText(timeText.toString());
                mSchool.setText(eduItem.getSchool_name());
                mMajor.setText(eduItem.getProfessional());
                mType.setText(eduItem.getSchool_type());

                mEdu.addView(view);
            }
        }

        if (resume.getWork_experiences() != null) {
            List<WorkExp> work = resume.getWork_experiences();
            for (int i = 0; i < work.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.elite_resume_detail_internship, null);

                TextView mTime = (TextView) view.findViewById(R.id.tv_resume_internship_time);
                TextView mCompany = (TextView) view.findViewById(R.id.tv_resume_internship_comany);
                TextView mJob = (TextView) view.findViewById(R.id.tv_resume_internship_job);
                TextView mDuty = (TextView) view.findViewById(R.id.tv_resume_internship_duty);

                WorkExp item = work.get(i);
                // Built like the education range but with a spaced dash, and all four values are
                // always written.
                mTime.setText(item.getStart_year() + "年" + item.getStart_month() + "月 - " + item.getEnd_year() + "年" + item.getEnd_month() + "月");
                mCompany.setText(item.getCompany_name());
                mJob.setText(item.getPost_name());
                mDuty.setText(item.getRemark());

                mInternship.addView(view);
            }
        }

        if (resume.getActivities() != null) {
            List<Activity> act = resume.getActivities();
            for (int i = 0; i < act.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.elite_resume_detail_activity, null);
                TextView mTime = (TextView) view.findViewById(R.id.resume_activity_time);
                TextView mInfo = (TextView) view.findViewById(R.id.resume_activity_info);

                Activity item = act.get(i);
                mTime.setText(item.getStart_year() + "年" + item.getStart_month() + "月-" + item.getEnd_year() + "年" + item.getEnd_month() + "月");
                mInfo.setText(item.getRemark());

                mActivity.addView(view);
            }

        }

        if (resume.getHonors() != null) {
            List<Honor> honor = resume.getHonors();
            for (int i = 0; i < honor.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.elite_resume_detail_award, null);
                TextView mTime = (TextView) view.findViewById(R.id.resume_award_time);
                TextView mInfo = (TextView) view.findViewById(R.id.resume_award_info);

                Honor item = honor.get(i);
                String sTime = item.getStart_year() + "年" + item.getStart_month() + "月";
                mTime.setText(sTime);
                mInfo.setText(item.getRemark());

                mAward.addView(view);
            }

        }

        mSendEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToEmail();
            }
        });

        // Set up once here rather than in onResume, so it stays subscribed across pause and
        // resume. Toasts from a send that finishes in the background still reach toast.
        errorPublisher.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (s != null)
                    toast(s);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-subscribed on every resume. The subject replays its current value at once, so a send
        // still running shows its dialog again and a finished one closes it.
        subscriptions.add(sendingEmail.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean sending) {
                if (sending) {
                    startProgressDialog("简历发送中");
                } else {
                    stopProgressDialog();
                }
            }
        }));
        MobclickAgent.onPageStart("elite_resume_detail");

        // Repeated on each resume, so hasEmail reflects an address added in the meantime. Until
        // the reply arrives, a tap on the send button goes to the mail-entry screen. A failure
        // only toasts its message and leaves hasEmail unchanged.
        CheckMessage checkMessage = new CheckMessage(resume.getUid(), null, null);
        ClientAccessPoint.sendMessage(checkMessage).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CheckMessage>() {
            @Override
            public void call(CheckMessage checkMessage) {
                hasEmail = checkMessage.isHr_has_mail();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                errorPublisher.onNext(throwable.getMessage());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the progress observer added in onResume. sendingEmail keeps its value for the
        // next subscription.
        subscriptions.clear();
        MobclickAgent.onPageEnd("elite_resume_detail");

    }

    private void sendToEmail() {
        // The null check is needed because unboxing a null Boolean in this condition would throw.
        if (hasEmail != null && hasEmail) {
            MailResumeMessage msg = new MailResumeMessage(resume.getUid(), postId);
            // Raised before the request, so the dialog opens first. Both outcomes lower it again
            // and post a toast through errorPublisher. Its observer moves the text to the main
            // thread, so these callbacks may run on whatever thread the request answers on.
            sendingEmail.onNext(true);
            ClientAccessPoint.sendMessage(msg).subscribe(new Action1<MailResumeMessage>() {
                @Override
                public void call(MailResumeMessage mailResumeMessage) {
                    sendingEmail.onNext(false);
                    errorPublisher.onNext("简历已发送");
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    sendingEmail.onNext(false);
                    errorPublisher.onNext("简历发送失败");
                }
            });
        } else {
            showEmailInputDialog();
        }

    }

    private void showEmailInputDialog() {
        Intent intent = new Intent(this, SetUserMail.class);
        // The request code routes the return from SetUserMail to onActivityResult.
        startActivityForResult(intent, RequestCode_SetEmail);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any resultCode. The mail is sent only after a fresh CheckMessage succeeds and
        // reports that a mail address exists.
        if (requestCode == RequestCode_SetEmail) {
            CheckMessage checkMessage = new CheckMessage(resume.getUid(), null, null);
            // flatMap chains the mail request onto the check's reply. The single subscriber then
            // sees one of three things: the mail result, an empty completion when no address
            // exists, or an error from either step. An empty completion calls neither callback, so
            // no dialog and no toast appear in that case.
            ClientAccessPoint.sendMessage(checkMessage).flatMap(new Func1<CheckMessage, Observable<MailResumeMessage>>() {
                @Override
                public Observable<MailResumeMessage> call(CheckMessage checkMessage) {
                    if (!Boolean.TRUE.equals(checkMessage.isHr_has_mail())) {
                        return Observable.empty();
                    }
                    // Raised only on the path that actually sends. A failed check skips this line
                    // but still reaches the error callback, which pushes false and the failure
                    // toast.
                    sendingEmail.onNext(true);
                    MailResumeMessage msg = new MailResumeMessage(resume.getUid(), postId);
                    return ClientAccessPoint.sendMessage(msg);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MailResumeMessage>() {
                @Override
                public void call(MailResumeMessage checkMessage) {
                    sendingEmail.onNext(false);
                    errorPublisher.onNext("简历已发送");
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    sendingEmail.onNext(false);
                    errorPublisher.onNext("简历发送失败");
                }
            });
        }
    }

    /**
     * Keeps the second space-separated token of each entry, or the whole entry if it has no space,
     * and adds a space after each. For Hubei Wuhan and Beijing it returns Wuhan Beijing with a
     * trailing space. A null or empty list returns an empty string.
     */
    private static CharSequence getOtherWishCityStr(List<String> citys) {
        StringBuilder sb = new StringBuilder();
        if (citys == null) {
            return "";
        } else {
            for (String s : citys) {
                String[] provinceCity = s.split(" ");
                if (provinceCity.length > 1) {
                    sb.append(provinceCity[1]).append(" ");
                } else {
                    sb.append(provinceCity[0]).append(" ");
                }
            }
            return sb.toString();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
