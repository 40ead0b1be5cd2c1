/*
 * Shows one editing screen for a single resume section and submits it. initView reads the section
 * Type and an optional existing item from the launching Intent. It then sets up one shared layout
 * by hiding, relabeling and wiring the same widgets in different ways for each type, and records
 * the widgets it uses in viewMap under string keys. On save, saveListener reads those keys for the
 * current type, checks the values in order and sends a submit message, and successRequest closes
 * the screen on success. Picker screens report back through onActivityResult, which writes the
 * result into whichever item tempEditItem names.
 */
package com.ralvilia.app.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.api.Response;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.mine.resume.CityChoose;
import com.ralvilia.app.ui.mine.resume.CommonChooseFragment;
import com.ralvilia.app.ui.resgister.School.SchoolSelectFragment;
import com.ralvilia.app.ui.resgister.marjor.MajorSelectFragment;
import com.ralvilia.app.widget.ResumeEditItem;
import com.ralvilia.app.widget.numpicker.DateTimeNPDialog;
import com.ralvilia.generatedAPI.API.model.Activity;
import com.ralvilia.generatedAPI.API.model.EduExp;
import com.ralvilia.generatedAPI.API.model.Honor;
import com.ralvilia.generatedAPI.API.model.Intention;
import com.ralvilia.generatedAPI.API.model.WorkExp;
import com.ralvilia.generatedAPI.API.resume.SubmitActivityMessage;
import com.ralvilia.generatedAPI.API.resume.SubmitEduExpMessage;
import com.ralvilia.generatedAPI.API.resume.SubmitHonorMessage;
import com.ralvilia.generatedAPI.API.resume.SubmitJobIntentionMessage;
import com.ralvilia.generatedAPI.API.resume.SubmitWorkExpMessage;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ResumeEdit extends BaseActivity {

    @InjectView(R.id.rei_01)
    ResumeEditItem editItem1;
    @InjectView(R.id.rei_02)
    ResumeEditItem editItem2;
    @InjectView(R.id.rei_03)
    ResumeEditItem editItem3;
    @InjectView(R.id.rei_04)
    ResumeEditItem editItem4;
    @InjectView(R.id.rl_timer)
    View mTime;
    @InjectView(R.id.rei_time_start)
    ResumeEditItem editItemTiemStart;
    @InjectView(R.id.rei_time_end)
    ResumeEditItem editItemTiemEnd;

    @InjectView(R.id.rei_time_start_intership)
    ResumeEditItem intershipEditItemTiemStart;
    @InjectView(R.id.rei_time_end_intership)
    ResumeEditItem intershipEditItemTiemEnd;
    @InjectView(R.id.rl_big_edit)
    View mBigEditLayout;
    @InjectView(R.id.tv_big_edit)
    TextView mBigEditLable;
    @InjectView(R.id.et_big_edit)
    EditText mBigEdit;


    /**
     * Existing records being edited; each is set only by its *_Edit case in initView. While one is
     * null, its id sent on save is null, which marks a new record.
     */
    WorkExp workItem;
    EduExp eduItem;
    Activity actItem;
    Honor horItem;
    Intention jobItem;
    Type type;
    /**
     * Raw "resume_item" extra, cast in initView to the model that matches type.
     */
    Object resumeItem;

    private static final String WRITE = "请填写";
    private static final String CHOOSE = "请选择";
    /**
     * Length bounds in characters, applied after trim to the activity description and the
     * internship duty text.
     */
    private static final int SUMMARY_MIN = 10;
    private static final int SUMMARY_MAX = 500;
    private static final String AT_LEAST_INPUT = "最少输入10个字";
    private static final String AT_MOST_INPUT = "最多输入500个字";

    /**
     * Filled by the init*View method for the current type, so the keys present depend on type.
     * saveListener must only read keys its own case registered, or the cast of a null lookup
     * fails.
     */
    private Map<String, View> viewMap = new HashMap<String, View>();
    /**
     * Remembers which item launched the last picker, so onActivityResult knows where to write the
     * returned text.
     */
    ResumeEditItem tempEditItem;

    /**
     * Each section has an add value and an *_Edit value. The edit value makes initView preload the
     * passed item and makes save send that item's id.
     */
    public enum Type {
        TargetJob,   // 期望工作
        Edu,         //　教育经历 添加
        Intership,   // 实习经历　添加
        Activity,                      //　生活经历　添加
        Hornor,      //　荣誉证书
        Edu_Edit,
        Intership_Edit,
        Activity_Edit,
        Hornor_Edit      //　荣誉证书
    }


    /**
     * Checks run in a fixed order, and only the first failing one shows a toast. Times must read
     * "year/month", so "Y/5" passes while "Y" or "Y/5/1" fails the split-length check. Only a
     * fully valid form is sent through requestAPIWithProgressDialog, and its reply arrives in
     * successRequest. TargetJob has no case here, so its save does nothing, and its header button
     * is hidden.
     */
    final View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (type) {
                case Activity:
                case Activity_Edit: {

                    String startTime = ((ResumeEditItem) viewMap.get("startTime")).getInfo();
                    String endTime = ((ResumeEditItem) viewMap.get("endTime")).getInfo();
                    String description = ((EditText) viewMap.get("description")).getText().toString().trim();
                    if (checkInfoEmpty(description)) {
                        toast("请填写活动描述");
                    } else if (description.length() < SUMMARY_MIN) {
                        toast(AT_LEAST_INPUT);
                    } else if (description.length() > SUMMARY_MAX) {
                        toast(AT_MOST_INPUT);
                    } else if (checkInfoEmpty(startTime) || startTime.split("/").length != 2) {
                        toast("请设置开始时间");
                    } else if (checkInfoEmpty(endTime) || endTime.split("/").length != 2) {
                        toast("请设置结束时间");
                    } else {
                        // Rejects a start month later than the current month; a start in the
                        // current month is accepted.
                        if (checkStartTime(startTime)) {
                            toast("开始时间不能大于当前时间");
                        } else {
                            // Year and month are taken from the "year/month" text, so "Y/7" sends
                            // year Y and month 7.
                            SubmitActivityMessage msg = new SubmitActivityMessage(
                                    actItem != null ? actItem.getActivity_id().toString() : null,
                                    Integer.valueOf(startTime.split("/")[0]),
                                    Integer.valueOf(startTime.split("/")[1]),
                                    Integer.valueOf(endTime.split("/")[0]),
                                    Integer.valueOf(endTime.split("/")[1]),
                                    description);

                            requestAPIWithProgressDialog(msg, "", null);
                        }

                    }
                }
                break;
                case Edu:
                case Edu_Edit: {
                    String startTime = ((ResumeEditItem) viewMap.get("startTime")).getInfo();
                    String endTime = ((ResumeEditItem) viewMap.get("endTime")).getInfo();
                    String school = ((ResumeEditItem) viewMap.get("school")).getInfo();
                    String major = ((ResumeEditItem) viewMap.get("major")).getInfo();
                    String educationBackground = ((ResumeEditItem) viewMap.get("education_background")).getInfo();

                    if (checkInfoEmpty(school)) {
                        toast("请设置学校");
                    } else if (checkInfoEmpty(major)) {
                        toast("请设置专业");
                    } else if (checkInfoEmpty(educationBackground)) {
                        toast("请设置学历");
                    } else if (checkInfoEmpty(startTime) || startTime.split("/").length != 2) {
                        toast("请设置入学时间");
                    } else if (checkInfoEmpty(endTime) || endTime.split("/").length != 2) {
                        toast("请设置毕业时间");
                    } else {
                        if (checkStartTime(startTime)) {
                            toast("开始时间不能大于当前时间");
                        } else {
                            SubmitEduExpMessage msg = new SubmitEduExpMessage(
                                    eduItem != null ? eduItem.getEducation_id().toString() : null,
                                    Integer.valueOf(startTime.split("/")[0]),
                                    Integer.valueOf(startTime.split("/")[1]),
                                    Integer.valueOf(endTime.split("/")[0]),
                                    Integer.valueOf(endTime.split("/")[1]),
                                    school,
                                    educationBackground,
                                    major,
                                    ""
                            );

                            requestAPIWithProgressDialog(msg, "", null);
                        }
                    }
                }
                break;
                case Hornor:
                case Hornor_Edit: {
                    // Honors use a single award time held in editItem1, not the start/end pair.
                    String awardTime = ((ResumeEditItem) viewMap.get("award_time")).getInfo();
                    String description = ((EditText) viewMap.get("description")).getText().toString().trim();
                    if (checkInfoEmpty(description)) {
                        toast("请填写荣誉具体信息");
                    } else if (checkInfoEmpty(awardTime) || awardTime.split("/").length != 2) {
                        toast("请设置获取荣誉时间");
                    } else {
                        if (checkStartTime(awardTime)) {
                            toast("获得荣誉时间不能大于当前时间");
                        } else {
                            SubmitHonorMessage msg = new SubmitHonorMessage(
                                    horItem != null ? horItem.getHonor_id().toString() : null,
                                    Integer.valueOf(awardTime.split("/")[0]),
                                    Integer.valueOf(awardTime.split("/")[1]),
                                    description
                            );

                            requestAPIWithProgressDialog(msg, "", null);
                        }
                    }
                }
                break;
                case Intership:
                case Intership_Edit: {
                    // getText is used here, not getInfo, because initIntershipView switches these
                    // two items into typed input.
                    String company = ((ResumeEditItem) viewMap.get("company")).getText();
                    String position = ((ResumeEditItem) viewMap.get("position")).getText();
                    String duty = ((EditText) viewMap.get("duty")).getText().toString().trim();
                    String startTime = ((ResumeEditItem) viewMap.get("startTime")).getInfo();
                    String endTime = ((ResumeEditItem) viewMap.get("endTime")).getInfo();


                    if (checkInfoEmpty(company)) {
                        toast("请填写公司名称");
                    } else if (checkInfoEmpty(position)) {
                        toast("请填写职位名称");
                    } else if (checkInfoEmpty(duty)) {
                        toast("请填写工作职责");
                    } else if (duty.length() < SUMMARY_MIN) {
                        toast(AT_LEAST_INPUT);
                    } else if (duty.length() > SUMMARY_MAX) {
                        toast(AT_MOST_INPUT);
                    } else if (checkInfoEmpty(startTime) || startTime.split("/").length != 2) {
                        toast("请设置开始时间");
                    } else if (checkInfoEmpty(endTime) || endTime.split("/").length != 2) {
                        toast("请设置结束时间");
                    } else {
                        if (checkStartTime(startTime)) {
                            toast("开始时间不能大于当前时间");
                        } else {
                            // The job type is always sent as the fixed "全职" value, and the
                            // remaining string arguments are empty.
                            SubmitWorkExpMessage msg = new SubmitWorkExpMessage(
                                    workItem != null ? workItem.getWork_id().toString() : null,
                                    Integer.valueOf(startTime.split("/")[0]),
                                    Integer.valueOf(startTime.split("/")[1]),
                                    Integer.valueOf(endTime.split("/")[0]),
                                    Integer.valueOf(endTime.split("/")[1]),
                                    company,
                                    position,
                                    duty,
                                    "",
                                    "全职",
                                    "", "");
                            requestAPIWithProgressDialog(msg, "", null);
                        }
                    }
                }
                break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_resume_info_edit);
        ButterKnife.inject(this);
        initTitle();
        initView();
    }

    /**
     * The header title comes from the "resume_edit_text" extra. The left button closes through
     * myFinish, and the right button runs saveListener.
     */
    private void initTitle() {
        initBaseHeader(1, 2);
        setHeaderTxt(null, getIntent().getStringExtra("resume_edit_text"), "保存");
        setHeaderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        }, saveListener);
    }

    /**
     * Each *_Edit case casts the item and then falls through into its add case. The add case
     * builds the layout, and the `type ==` check inside it fills the fields only when editing.
     * Removing a break or reordering cases would change which views get configured.
     */
    private void initView() {
        type = (Type) getIntent().getSerializableExtra("resume_type");
        resumeItem = getIntent().getSerializableExtra("resume_item");

        // The *_Edit cases fall through to the matching add case
        switch (type) {
            case Activity_Edit:
                actItem = (Activity) resumeItem;
            case Activity:
                initActView();
                if (type == Type.Activity_Edit) {
                    editItemTiemStart.setInfo(actItem.getStart_year() + "/" + actItem.getStart_month());
                    editItemTiemEnd.setInfo(actItem.getEnd_year() + "/" + actItem.getEnd_month());
                    if (actItem.getRemark() != null) {
                        mBigEdit.setText(actItem.getRemark());
                    }
                }
                break;
            case Edu_Edit:
                eduItem = (EduExp) resumeItem;
            case Edu:
                initEduView();
                if (type == Type.Edu_Edit) {
                    // The times are preloaded only when all four year and month values are present
                    // and positive. Otherwise both time items keep their prompts.
                    if (eduItem.getEducation_years() != null && eduItem.getEducation_years() > 0
                            && eduItem.getEducation_month() != null && eduItem.getEducation_month() > 0
                            && eduItem.getEducation_end_years() != null && eduItem.getEducation_end_years() > 0
                            && eduItem.getEducation_end_month() != null && eduItem.getEducation_end_month() > 0) {

                        editItemTiemStart.setInfo(eduItem.getEducation_years() + "/" + eduItem.getEducation_month());
                        editItemTiemEnd.setInfo(eduItem.getEducation_end_years() + "/" + eduItem.getEducation_end_month());
                    }
                    editItem1.setInfo(eduItem.getSchool_name());
                    editItem2.setInfo(eduItem.getProfessional());
                    editItem3.setInfo(eduItem.getSchool_type());
                }
                break;
            case Hornor_Edit:
                horItem = (Honor) resumeItem;
            case Hornor:
                initHorView();
                if (type == Type.Hornor_Edit) {
                    editItem1.setInfo(horItem.getStart_year() + "/" + horItem.getStart_month());
                    if (horItem.getRemark() != null) {
                        mBigEdit.setText(horItem.getRemark());
                    }
                }
                break;
            // The times are written before initIntershipView runs. Its showDateTimeDialog calls
            // then parse these values, so the pickers open on the stored dates.
            case Intership_Edit:
                workItem = (WorkExp) resumeItem;
                intershipEditItemTiemStart.setInfo(workItem.getStart_year() + "/" + workItem.getStart_month());
                intershipEditItemTiemEnd.setInfo(workItem.getEnd_year() + "/" + workItem.getEnd_month());

            case Intership:
                initIntershipView();
                if (type == Type.Intership_Edit) {
                    // setEdit fills the typed input that initIntershipView enabled on these items.
                    editItem1.setEdit(workItem.getCompany_name());
                    editItem2.setEdit(workItem.getPost_name());
                    showDateTimeDialog(intershipEditItemTiemStart);
                    showDateTimeDialog(intershipEditItemTiemEnd);
                    if (workItem.getRemark() != null) {
                        mBigEdit.setText(workItem.getRemark());
                    }
                }

                break;
            // The expected-job section uses only the four items and no time or description views.
            // jobItem is cast from the extra and dereferenced without a null check, so this type
            // must be launched with an Intention.
            case TargetJob: {

                viewMap.put("wish_position", editItem1);
                viewMap.put("work_type", editItem2);
                viewMap.put("wish_city", editItem3);
                viewMap.put("other_wish_city", editItem4);

                // Hides the header's right button, because saveListener has no TargetJob case.
                // Changes here go through the picker results instead.
                mTvRight.setVisibility(View.INVISIBLE);

                showPreTag(editItem1);
                showPreTag(editItem2);
                showPreTag(editItem3);
                mTime.setVisibility(View.GONE);
                mBigEditLayout.setVisibility(View.GONE);

                editItem1.setText("期望职位", WRITE);
                editItem1.setClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ResumeEdit.this, ExpectedJob.class);
                        startActivityForResult(intent, SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT);
                        // tempEditItem is set after the launch call. This is enough because the
                        // result is only delivered later, to onActivityResult.
                        tempEditItem = editItem1;
                    }
                });
                editItem2.setText("工作类型", CHOOSE);
                editItem2.setClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tempEditItem = editItem2;
                        String[] arr = new String[]{"全职", "实习"};
                        String content = tempEditItem.getInfo();
                        if (checkInfoEmpty(content)) {
                            content = "";
                        }
                        // Uses its own request code, 60005. onActivityResult handles that code by
                        // submitting the chosen work type straight away instead of waiting for
                        // save.
                        UIHelper.IntentToCommonActivityForResult(ResumeEdit.this, (Serializable) CommonChooseFragment.newInstance(arr, content), "工作类型", 60005);

                    }
                });


                editItem3.setText("期望城市", CHOOSE);
                editItem4.setText("其他期望城市", CHOOSE);

                editItem3.setClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ResumeEdit.this, CityChoose.class);
                        intent.putExtra("choose_city_single", true);
                        intent.putExtra("choose_single_city", editItem3.getInfo());
                        startActivityForResult(intent, SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT);
                        tempEditItem = editItem3;
                    }
                });

                editItem4.setClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Turns the comma-joined text back into a list for the city picker.
                        // "C1,C2" becomes [C1, C2]. A prompt or empty first piece gives an empty
                        // list.
                        String[] citys = editItem4.getInfo().split(",");
                        ArrayList<String> citysList = new ArrayList<String>();
                        if (citys.length > 0 && !checkInfoEmpty(citys[0])) {
                            Collections.addAll(citysList, citys);
                        }
                        Intent intent = new Intent(ResumeEdit.this, CityChoose.class);
                        intent.putExtra("choose_city_single", false);
                        intent.putExtra("choose_city_list", citysList);
                        startActivityForResult(intent, SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT);
                        tempEditItem = editItem4;

                    }
                });
                jobItem = (Intention) resumeItem;

                if (jobItem.getWish_post() != null) {
                    editItem1.setInfo(jobItem.getWish_post());
                }
                if (jobItem.getJob_type() != null) {
                    editItem2.setInfo(jobItem.getJob_type());
                }
                if (jobItem.getFirst_wish_city() != null) {
                    editItem3.setInfo(jobItem.getFirst_wish_city());
                }
                // Strips the province from each stored city and joins them with commas, then cuts
                // off the trailing comma. For example, ["P1 C1", "P2 C2"] becomes "C1,C2," and
                // then "C1,C2".
                if (jobItem.getOther_wish_city() != null && jobItem.getOther_wish_city().size() > 0) {
                    String city = "";
                    for (int i = 0; i < jobItem.getOther_wish_city().size(); i++) {
                        city += getCityName(jobItem.getOther_wish_city().get(i)) + ",";
                    }
                    city = city.substring(0, city.length() - 1);
                    editItem4.setInfo(city);
                }
            }
            break;
        }

        // Runs after the edit values are loaded, so each new dialog parses the current text and
        // opens on it. It also replaces the click listener that any earlier showDateTimeDialog
        // call set on these items.
        showDateTimeDialog(editItemTiemStart);
        showDateTimeDialog(editItemTiemEnd);
    }

    /**
     * Returns the part after the first space when there is more than one space-separated token.
     * "Province City" gives "City", a single token is returned unchanged, and null gives "".
     */
    private String getCityName(String provinceCity) {
        if (provinceCity == null) {
            return "";
        }
        if (provinceCity.split(" ").length > 1) {
            provinceCity = provinceCity.split(" ")[1];
        }
        return provinceCity;
    }

    /**
     * Shows the sibling that sits just before the item in its parent. When the item is the
     * parent's first child there is no sibling, and nothing changes.
     */
    private void showPreTag(View item) {
        ViewGroup container = (ViewGroup) item.getParent();
        int indexOfChild = container.indexOfChild(item);
        if (indexOfChild - 1 >= 0) {
            container.getChildAt(indexOfChild - 1).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses editItem1 as a date item for the award time and hides the other three items and the
     * start/end time group. Only the description stays as free text.
     */
    private void initHorView() {

        viewMap.put("award_time", editItem1);
        viewMap.put("description", mBigEdit);
        editItem2.setVisibility(View.GONE);
        editItem3.setVisibility(View.GONE);
        editItem4.setVisibility(View.GONE);

        editItem1.setText("获奖时间", CHOOSE);
        showDateTimeDialog(editItem1);
        mTime.setVisibility(View.GONE);
        mBigEditLable.setText("描述");
        mBigEdit.setText("");
        mBigEdit.setHint("请填写");

    }

    /**
     * Keeps the shared start/end time group and the description box, and hides all four single
     * items.
     */
    private void initActView() {


        viewMap.put("startTime", editItemTiemStart);
        viewMap.put("endTime", editItemTiemEnd);
        viewMap.put("description", mBigEdit);
        editItem1.setVisibility(View.GONE);
        editItem2.setVisibility(View.GONE);
        editItem3.setVisibility(View.GONE);
        editItem4.setVisibility(View.GONE);

        editItemTiemStart.setText("开始时间", CHOOSE);
        editItemTiemEnd.setText("结束时间", CHOOSE);

        mBigEditLable.setText("描述");
        mBigEdit.setText("");
        mBigEdit.setHint("请具体描述您参加的社会活动，可从活动的名称，日期，活动流程，活动效果等方面加以参考。最少10字，最多500字");

    }

    /**
     * School and major open selection screens seeded with the current value; a prompt value is
     * passed as "". Degree opens a fixed choice list. All three return on
     * REQUEST_CODE_RESUME_TEXT_EDIT, and the description box is hidden.
     */
    private void initEduView() {
        viewMap.put("startTime", editItemTiemStart);
        viewMap.put("endTime", editItemTiemEnd);
        viewMap.put("school", editItem1);
        viewMap.put("major", editItem2);
        viewMap.put("education_background", editItem3);
        editItem4.setVisibility(View.GONE);

        editItemTiemStart.setText("入学时间", CHOOSE);
        editItemTiemEnd.setText("毕业时间", CHOOSE);
        editItem1.setText("大学", CHOOSE);
        editItem2.setText("专业", CHOOSE);
        editItem3.setText("学历", CHOOSE);
        editItem1.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempEditItem = editItem1;
                String content = editItem1.getInfo();
                if (checkInfoEmpty(content)) {
                    content = "";
                }
                NPFragmentActivity.ActivityLauncher fragmentPusher = new NPFragmentActivity.ActivityLauncher(
                        ResumeEdit.this, SchoolSelectFragment.class);
                fragmentPusher.setString("school", content);
                fragmentPusher.startActivityForResult(SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT);

            }
        });
        editItem2.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempEditItem = editItem2;
                String content = editItem2.getInfo();
                if (checkInfoEmpty(content)) {
                    content = "";
                }
                NPFragmentActivity.ActivityLauncher fragmentPusher = new NPFragmentActivity.ActivityLauncher(
                        ResumeEdit.this, MajorSelectFragment.class);
                fragmentPusher.setString("major", content);
                fragmentPusher.startActivityForResult(SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT);
            }
        });

        editItem3.setClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tempEditItem = editItem3;
                String[] arr = new String[]{"硕士", "本科", "大专"};
                String content = editItem3.getInfo();
                if (checkInfoEmpty(content)) {
                    content = "";
                }
                UIHelper.IntentToCommonActivityForResult(ResumeEdit.this, (Serializable) CommonChooseFragment.newInstance(arr, content), "学历", SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT);
            }
        });

        mBigEditLayout.setVisibility(View.GONE);
    }

    /**
     * Uses the separate internship time items instead of the shared mTime group, which it hides.
     * Company and position become typed inputs with no arrow, which is why saveListener reads them
     * with getText.
     */
    private void initIntershipView() {
        viewMap.put("startTime", intershipEditItemTiemStart);
        viewMap.put("endTime", intershipEditItemTiemEnd);
        viewMap.put("company", editItem1);
        viewMap.put("position", editItem2);
        viewMap.put("duty", mBigEdit);
        showDateTimeDialog(intershipEditItemTiemStart);
        showDateTimeDialog(intershipEditItemTiemEnd);

        intershipEditItemTiemStart.setVisibility(View.VISIBLE);
        intershipEditItemTiemEnd.setVisibility(View.VISIBLE);
        mTime.setVisibility(View.GONE);

        editItem3.setVisibility(View.GONE);
        editItem4.setVisibility(View.GONE);

        intershipEditItemTiemStart.setLable("开始时间");
        intershipEditItemTiemEnd.setLable("结束时间");
        editItem1.setLable("所在公司");
        editItem1.changeToEdit();
        editItem1.setHint("公司名称");
        editItem1.setArrowVisibility(View.GONE);
        editItem2.setLable("职位名称");
        editItem2.changeToEdit();
        editItem2.setHint("职位名称");
        editItem2.setArrowVisibility(View.GONE);
        mBigEditLable.setText("工作职责");
        mBigEdit.setText("");
        mBigEdit.setHint("请详细描述工作职责范围及工作任务(建议3-4条),最少输入10个字,最多500个字");

    }

    /**
     * Builds a fresh month picker each time it is called. If the item's current text parses as
     * "yyyy/M", the picker starts at that month; otherwise, as with prompt text, the constructor
     * without a date is used. The picker is reachable only through the click listener set at the
     * end, so a later call on the same item replaces it.
     */
    @SuppressLint("SimpleDateFormat")
    private void showDateTimeDialog(final ResumeEditItem timeView) {

        String time = timeView.getInfo();
        SimpleDateFormat sd = new SimpleDateFormat("yyyy/M");
        Date d = new Date();
        boolean erro = true;
        try {
            d = sd.parse(time);
            erro = false;
        } catch (ParseException e) {
        }

        final DateTimeNPDialog dateDialog = erro ? new DateTimeNPDialog(this,
                1) : new DateTimeNPDialog(this,
                1, d);
        dateDialog.setBtnCancle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });
        dateDialog.setBtnSubmit(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeView.setInfo(dateDialog.getDate("yyyy/M"));
                dateDialog.dismiss();
                // For education, picking an enrollment time also fills an unset graduation time.
                // Choosing year Y sets the end to "Y+4/6", and a new picker is bound to it so it
                // opens on that value.
                if ((type == Type.Edu || type == Type.Edu_Edit) && editItemTiemStart == timeView) {
                    if (checkInfoEmpty(((ResumeEditItem) viewMap.get("endTime")).getInfo())) {
                        // Default graduation to June, four years after enrollment
                        int year = dateDialog.getYear() + 4;
                        editItemTiemEnd.setInfo(Integer.toString(year) + "/6");
                        showDateTimeDialog(editItemTiemEnd);
                    }
                }
            }
        });
        timeView.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.show();
            }
        });

    }

    /**
     * Returns true when the "year/month" start lies in a later month than now. Calendar.MONTH is
     * zero-based, hence the +1. In year Y with current month 3, "Y/4" gives true, while "Y/3" or
     * "(Y-1)/12" gives false.
     */
    private boolean checkStartTime(String startTime) {
        Calendar c = Calendar.getInstance();
        String[] start = startTime.split("/");
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH) + 1;
        int startYear = Integer.valueOf(start[0]);
        int startMonth = Integer.valueOf(start[1]);
        if (currentYear < startYear
                || (currentYear == startYear && currentMonth < startMonth)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Treats null, "" and either prompt string as unset, so an item still showing its prompt fails
     * validation.
     */
    private boolean checkInfoEmpty(String info) {
        return info == null || info.length() == 0 || info.equals(CHOOSE) || info.equals(WRITE);
    }

    @Override
    public <T extends Response> void successRequest(T t) {
        if (t.isSuccess()) {
            finish();
        } else {
            stopProgressDialog();
            toast(t.getErrorMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Several pickers share this request code. tempEditItem tells them apart, and a null
        // returned text is stored as "".
        if (requestCode == SysConstant.REQUEST_CODE_RESUME_TEXT_EDIT) {
            if (resultCode == SysConstant.RESULT_CODE_RESUME_TEXT_EDIT) {
                String content = data.getExtras().getString("resume_edit_text");
                tempEditItem.setInfo(content == null ? "" : content);
            }
        } else if (requestCode == 60005) {
            if (data != null) {
                final String jobTypeInfo = data.getExtras().getString("resume_edit_text");
                if (checkInfoEmpty(jobTypeInfo)) {
                    toast("请选择工作类别");
                } else {
                    SubmitJobIntentionMessage msg = new SubmitJobIntentionMessage("", Collections.<String>emptyList(), null, jobTypeInfo);
                    BaseManager.postRequest(msg, new BaseResultReceiver<SubmitJobIntentionMessage>(this) {

                        @Override
                        public void onSuccess(SubmitJobIntentionMessage result) {
                            tempEditItem.setInfo(jobTypeInfo);
                        }

                        @Override
                        public void onError(ErrorCode code, String message) {
                            stopProgressDialog();
                            super.onError(code, message);
                        }
                    });
                }
            }
        }
    }

    /**
     * Closes the screen and then runs the transition in UIHelper.myTransitionShow with argument 2.
     * The header back button and the hardware back key both go through here.
     */
    private void myFinish() {
        finish();
        UIHelper.myTransitionShow(ResumeEdit.this, 2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls myFinish and still passes the event on to super.onKeyDown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                myFinish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
