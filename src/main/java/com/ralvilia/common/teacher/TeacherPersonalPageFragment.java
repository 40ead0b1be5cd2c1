/*
 * Shows one teacher's profile page: its details, company, honours, skills, self-introduction and
 * up to five recent discussions. reload posts two requests keyed by hrId and writes the replies
 * into a view model that lives as long as the fragment. Each onResume binds the view holder's
 * widgets to that model's streams and wires clicks that post follow, torch and avatar requests, or
 * pass editing and company taps to the Application's listener. Edit controls appear only when
 * selfHrId equals hrId, and the client type (student or HR) changes navigation and which controls
 * show. onActivityResult reloads after the topic list returns and passes a picked image through a
 * replay subject to the next resume.
 */
package com.ralvilia.common.teacher;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.shared.RoundBoundTextViewHolder;
import com.obnotro.generatedUI.view.shared.RoundBoundTextViewModel;
import com.obnotro.generatedUI.view.teacher.HonorItemViewHolder;
import com.obnotro.generatedUI.view.teacher.HonorItemViewModel;
import com.obnotro.generatedUI.view.teacher.PersonalPageViewHolder;
import com.obnotro.generatedUI.view.teacher.PersonalPageViewModel;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewModel;
import com.obnotro.npruntime.android.NPApplication;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.ui.NPSharedObjectHolder;
import com.obnotro.npruntime.image.Picker;
import com.obnotro.server.BaseManager;
import com.obnotro.server.ErrorCode;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.common.ShareLibActivityListener;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.app.ui.square.TopicSummaryCommon;
import com.ralvilia.app.ui.teacher.TopicSummaryExViewHolder;
import com.ralvilia.generatedAPI.API.hr.GetByIdMessage;
import com.ralvilia.generatedAPI.API.hr.SendTorchRequestMessage;
import com.ralvilia.generatedAPI.API.hr.SetFavoriteMessage;
import com.ralvilia.generatedAPI.API.hr.UpdateHrAvatarMessage;
import com.ralvilia.generatedAPI.API.model.Company;
import com.ralvilia.generatedAPI.API.model.DiscussMessage;
import com.ralvilia.generatedAPI.API.model.HR;
import com.ralvilia.generatedAPI.API.model.HrExtraInfo;
import com.ralvilia.generatedAPI.API.model.QueryBuider;
import com.ralvilia.generatedAPI.API.square.AllMessage;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

public class TeacherPersonalPageFragment extends Fragment {

    /**
     * Created with the fragment rather than the view, so loaded data survives view recreation and
     * is simply rebound in onResume.
     */
    private PersonalPageViewModel viewModel = new PersonalPageViewModel();
    private PersonalPageViewHolder viewHolder;
    /**
     * The teacher shown on this page; every request and every result bundle uses this id.
     */
    private Long hrId;
    /**
     * The viewer's own id; when it equals hrId the page is the viewer's own and the edit and
     * avatar controls are enabled. Long.equals compares values, so two separately boxed ids still
     * match.
     */
    private Long selfHrId;
    /**
     * Stays null until the first successful GetById reply, so the handlers that read it either
     * check for null or run only after a value has loaded.
     */
    private HR hr;
    private boolean needActivityResult = false;
    /**
     * Stays null when the Application does not implement the listener; every use is guarded, so
     * edit, company and return callbacks are silently skipped.
     */
    private ShareLibActivityListener shareLibActivityListener;

    /**
     * Buffers a picked image URI until bindHrInfo subscribes. A ReplaySubject is used because the
     * pick result can arrive while nothing is subscribed.
     */
    private ReplaySubject<Uri> uploadImageFile = ReplaySubject.create();
    /**
     * Guards against posting the load requests again on every resume; later refreshes come only
     * through onActivityResult.
     */
    private boolean loaded = false;
    /**
     * Passed into each discussion-to-summary conversion so all summaries built by this page share
     * one holder.
     */
    private NPSharedObjectHolder sharedObjectHolder = new NPSharedObjectHolder();
    /**
     * Collects server error messages from every request callback. A PublishSubject keeps no
     * history, so a message sent before onResume subscribes is never shown.
     */
    private PublishSubject<String> errorPublisher = PublishSubject.create();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (getArguments() != null) {
            hrId = getArguments().getLong("hr_id");
            // Defaults to 0 when the caller gives no viewer id, which makes the page read-only
            // unless the HR branch below replaces it.
            selfHrId = getArguments().getLong("self_hr_id", 0);
            needActivityResult = getArguments().getBoolean("need_activity_result", false);
        }

        // tint manager
        SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
        tintManager.setStatusBarTintEnabled(true);
        // Tints the status bar with the app theme colour.
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.np_theme_color));

        Application application = getActivity().getApplication();
        if (application instanceof ShareLibActivityListener) {
            shareLibActivityListener = (ShareLibActivityListener) application;
        }

        // For the HR client the viewer id comes from the logged-in user's uid, overriding any
        // argument value, so an HR viewing their own profile gets the edit controls.
        if (NPApplication.getInstance().getClientType() == NPApplication.ClientType.HR) {
            NPApplication.getInstance().getUserInfo().subscribe(new Action1<NPApplication.UserInfo>() {
                @Override
                public void call(NPApplication.UserInfo userInfo) {
                    selfHrId = Long.valueOf(userInfo.uid);
                }
            });
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_teacher_personal_page, container, false);
        viewHolder = new PersonalPageViewHolder(getActivity(), v);

        viewHolder.getHeader().getTitle().setText("导师详情");
        // Only the student client takes over back navigation so that goBack can report the
        // possibly changed teacher to the listener. Other clients only get the white icon.
        if (NPApplication.getInstance().getClientType() == NPApplication.ClientType.STUDENT) {
            viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_black);
            viewHolder.getHeader().getLeftIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
            // A View's key listener fires only while the view has focus, so the root is made
            // focusable in touch mode to receive the back key.
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Matching only ACTION_DOWN stops goBack from running twice, once for the
                    // press and again for the release.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        goBack();
                        return true;
                    }
                    return false;
                }
            });
        } else {
            viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_white);
        }

        // Registers item type 1 of the discussion list to the topic-summary layout and holder.
        viewHolder.getDiscussList().registerViewAndModel(1, R.layout.layout_topic_topic_summary, TopicSummaryExViewHolder.class, TopicSummaryViewModel.class);
        return v;
    }

    private void goBack() {
        // hr may still be null if the load has not finished; the listener then receives null.
        if (needActivityResult && shareLibActivityListener != null) {
            shareLibActivityListener.onSetActivityResultForHrList(hr);
        }
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribed first in onResume so that failures from the binds and requests below reach
        // the toast.
        viewHolder.bind(errorPublisher.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                ShareLibUIHelper.toastNifty(getActivity(), s);
            }
        }));

        // The flag is set right after the requests are posted, not when they answer, so a quick
        // pause and resume cannot post a second load.
        if (!loaded) {
            reload();
            loaded = true;
        }

        // Attaches the model before the individual bind calls that read its streams.
        viewHolder.bindViewModel(viewModel);

        bindHrInfo();

        bindCompanyInfo();

        bindHonor();

        bindGoodAt();

        bindSelfIntroduce();

        bindDiscuss();
    }

    @Override
    public void onPause() {
        super.onPause();

        viewHolder.unbindViewModel();

        viewHolder.getGoodAtList().unregisterBinder(RoundBoundTextViewModel.class);

        viewHolder.getHonorList().unregisterBinder(HonorItemViewModel.class);

        viewHolder.getDiscussList().unregisterBinder(TopicSummaryViewModel.class);
    }

    private void bindHrInfo() {
        viewHolder.bind(viewHolder.getName(), "Text", viewModel.getName());

        viewHolder.bind(viewHolder.getPortrait(), "Image", viewModel.getPortrait());

        // Setting visibility inside the map keeps the follow button hidden until a favourite state
        // first arrives. Only the student branch of reload and a successful toggle set that state.
        viewHolder.bind(viewHolder.getFavorite(), "Text", viewModel.getIsFavorite().map(new Func1<Boolean, String>() {
            @Override
            public String call(Boolean isFavorite) {
                viewHolder.getFavorite().setVisibility(View.VISIBLE);
                return isFavorite ? "已关注" : "关注";
            }
        }));
        viewHolder.bind(RxView.clicks(viewHolder.getFavorite()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Clicks before the state has loaded do nothing. The value is captured now because
                // the reply comes back later.
                if (viewModel.getIsFavorite().hasValue()) {
                    final boolean isFavorite = viewModel.getIsFavorite().getValue();
                    SetFavoriteMessage msg = new SetFavoriteMessage(hrId);
                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SetFavoriteMessage>() {
                        @Override
                        public void receiveResult(Boolean success, ErrorCode code, String message, SetFavoriteMessage result) {
                            if (success) {
                                // Flips the state captured at click time rather than reading the
                                // model again when the reply arrives.
                                boolean favorite = isFavorite ? false : true;
                                viewModel.setIsFavorite(favorite);
                                // Adjusts the count locally instead of refetching: 10 fans while
                                // not followed becomes 11 after following. hr is updated too, so
                                // the return paths report the new values.
                                int fansCount = hr.getFansCount() + (favorite ? 1 : -1);
                                viewModel.setFans(fansCount);
                                hr.setFansCount(fansCount);
                                hr.setFavorite(favorite);
                            } else {
                                errorPublisher.onNext(message);
                            }
                        }
                    });
                }
            }
        }));

        viewHolder.bind(viewHolder.getGrade(), "Text", viewModel.getGrade().map(new Func1<Integer, String>() {
            @Override
            public String call(Integer integer) {
                // Level 3 is shown as "V3".
                return "V" + integer;
            }
        }));
        viewHolder.getGrade().setBackgroundResource(TopicSummaryCommon.getLevelBkRes());

        viewHolder.bind(viewHolder.getFans(), "Text", viewModel.getFans().map(new Func1<Integer, String>() {
            @Override
            public String call(Integer integer) {
                return "粉丝 " + integer;
            }
        }));

        viewHolder.bind(viewHolder.getAnswers(), "Text", viewModel.getAnswers().map(new Func1<Integer, String>() {
            @Override
            public String call(Integer integer) {
                return "答题 " + integer;
            }
        }));

        viewHolder.bind(viewHolder.getPraiseRate(), "Text", viewModel.getPraiseRate().map(new Func1<Integer, String>() {
            @Override
            public String call(Integer integer) {
                return "好评率 " + integer + "%";
            }
        }));

        // Returns the id, fan count and follow state to the caller with RESULT_OK. If hr has not
        // loaded, only hr_id is put in the bundle.
        viewHolder.bind(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundle bd = new Bundle();
                bd.putLong("hr_id", hrId);
                if (hr != null) {
                    bd.putInt("hr_fans_count", hr.getFansCount());
                    bd.putBoolean("is_favorite", hr.isFavorite());
                }
                Intent intent = new Intent();
                intent.putExtras(bd);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }));

        // The portrait opens the image picker only on the viewer's own page. 999 is the request
        // code onActivityResult checks for the picked image.
        if (selfHrId.equals(hrId)) {
            viewHolder.bind(RxView.clicks(viewHolder.getPortrait()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    Picker.pickImage(getActivity(), 999, 480, 480, true);
                }
            }));
        }

        // Subscribing replays any URI queued by onActivityResult before this resume, so the upload
        // starts right here.
        viewHolder.bind(uploadImageFile.subscribe(new Action1<Uri>() {
            @Override
            public void call(Uri uri) {
                File portraitFile = new File(uri.getPath());
                uploadHrAvatar(portraitFile);
            }
        }));
        // Completing the subject ends the subscription above once the replayed URI has been
        // handled. A fresh subject takes later picks, so the same image is not uploaded again on
        // the next resume.
        uploadImageFile.onCompleted();
        uploadImageFile = ReplaySubject.create();
    }


    /**
     * Uploads the chosen file. On success the portrait stream gets the server's new URL, which
     * refreshes the bound image.
     */
    private void uploadHrAvatar(File file) {
        UpdateHrAvatarMessage msg = new UpdateHrAvatarMessage(file);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<UpdateHrAvatarMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, UpdateHrAvatarMessage result) {
                if (success) {
                    viewModel.setPortrait(result.getAvatar_url());
                } else {
                    errorPublisher.onNext(message);
                }
            }
        });
    }

    private void bindCompanyInfo() {
        viewHolder.bind(viewHolder.getCompanyLogo(), "Image", viewModel.getCompanyLogo());

        viewHolder.bind(viewHolder.getCompanyName(), "Text", viewModel.getCompanyName());

        viewHolder.bind(viewHolder.getIndustryName(), "Text", viewModel.getIndustryName());

        viewHolder.bind(viewHolder.getSlogan(), "Text", viewModel.getSlogan());

        viewHolder.bind(viewHolder.getCity(), "Text", viewModel.getCity());

        if (NPApplication.getInstance().getClientType() == NPApplication.ClientType.STUDENT)
            viewHolder.getCityIcon().setImageResource(R.drawable.place_yellow);

        // Hides the slogan view when the slogan is null or empty and shows it otherwise.
        viewHolder.bind(viewHolder.getSlogan(), "Visibility", viewModel.getSlogan().map(new Func1<String, Integer>() {
            @Override
            public Integer call(String s) {
                return (s == null || s.length() <= 0 )? View.GONE : View.VISIBLE;
            }
        }));

        // Company taps pass only the company id to the listener, and only when the listener, hr
        // and its company all exist.
        viewHolder.bind(RxView.clicks(viewHolder.getCompany()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (shareLibActivityListener != null && hr != null && hr.getCompany() != null)
                    shareLibActivityListener.onClickCompany(hr.getCompany().getCompany_id());
            }
        }));
    }

    private void bindHonor() {
        // The honour edit button appears only on the viewer's own page.
        viewHolder.getHonorEdit().setVisibility(selfHrId.equals(hrId) ? View.VISIBLE : View.GONE);
        viewHolder.bind(RxView.clicks(viewHolder.getHonorEdit()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (shareLibActivityListener != null) {
                    ArrayList<String> items = new ArrayList<>();
                    ArrayList<String> itemIds = new ArrayList<>();
                    // Builds parallel lists in which index i of items and itemIds describe the
                    // same honour. Ids are converted to strings by concatenation.
                    for (Object o : viewModel.getHonorList().getCurrentList()) {
                        if (o instanceof HonorItemViewModel) {
                            HonorItemViewModel m = (HonorItemViewModel) o;
                            items.add(m.getName().getValue());
                            itemIds.add("" + m.getId());
                        }
                    }
                    shareLibActivityListener.onEditPersonalHonor(items, itemIds);
                }

            }
        }));

        // Binds each honour row's name. onPause removes this binder and the next onResume adds it
        // again.
        viewHolder.getHonorList().registerBinder(HonorItemViewHolder.class, HonorItemViewModel.class, new
                DynamicContentViewHolder.Binder<HonorItemViewHolder, HonorItemViewModel>() {
                    @Override
                    public void bind(HonorItemViewHolder vh, HonorItemViewModel vm) {
                        vh.bind(vh.getName(), "Text", vm.getName());
                    }
                });
    }

    private void bindGoodAt() {
        // The skills edit button appears only on the viewer's own page.
        viewHolder.getGoodAtEdit().setVisibility(selfHrId.equals(hrId) ? View.VISIBLE : View.GONE);
        viewHolder.bind(RxView.clicks(viewHolder.getGoodAtEdit()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (shareLibActivityListener != null) {
                    ArrayList<String> items = new ArrayList<>();
                    ArrayList<String> itemIds = new ArrayList<>();
                    // Same parallel name and id lists as the honour editor, built from the skill
                    // chips that are currently shown.
                    for (Object o : viewModel.getGoodAtList().getCurrentList()) {
                        if (o instanceof RoundBoundTextViewModel) {
                            RoundBoundTextViewModel m = (RoundBoundTextViewModel) o;
                            items.add(m.getText().getValue());
                            itemIds.add("" + m.getId());
                        }
                    }
                    shareLibActivityListener.onEditPersonalGoodAt(items, itemIds);
                }

            }
        }));

        viewHolder.getGoodAtList().registerBinder(RoundBoundTextViewHolder.class, RoundBoundTextViewModel.class, new
                DynamicContentViewHolder.Binder<RoundBoundTextViewHolder, RoundBoundTextViewModel>() {
                    @Override
                    public void bind(final RoundBoundTextViewHolder vh, final RoundBoundTextViewModel vm) {
                        vh.bind(vh.getText(), "Text", vm.getText());
                        // Applies the chip colour to both the text and the background: a
                        // ShapeDrawable has its fill paint recoloured, and a GradientDrawable gets
                        // a 2-pixel stroke in that colour. Any other background keeps its own
                        // colour.
                        vh.bind(vm.getColor().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer color) {
                                vh.getText().setTextColor(color);
                                Drawable drawable = vh.getText().getBackground();
                                if (drawable instanceof ShapeDrawable) {
                                    ShapeDrawable shapeDrawable = (ShapeDrawable) drawable;
                                    shapeDrawable.getPaint().setColor(color);
                                } else if (drawable instanceof GradientDrawable) {
                                    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                                    gradientDrawable.setStroke(2, color);
                                }
                            }
                        }));
                    }
                });
    }

    private void bindSelfIntroduce() {
        // The introduction edit button appears only on the viewer's own page; the current text
        // goes to the editor, and that text is null if nothing has loaded.
        viewHolder.getSelfIntroduceEdit().setVisibility(selfHrId.equals(hrId) ? View.VISIBLE : View.GONE);
        viewHolder.bind(RxView.clicks(viewHolder.getSelfIntroduceEdit()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (shareLibActivityListener != null)
                    shareLibActivityListener.onEditPersonalIntro(viewModel.getSelfIntroduceContent().getValue());
            }
        }));
        viewHolder.bind(viewHolder.getSelfIntroduceContent(), "Text", viewModel.getSelfIntroduceContent());
    }

    private void bindDiscuss() {
        viewHolder.bind(RxView.clicks(viewHolder.getMoreDiscuss()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the full topic list with request code 1; onActivityResult reloads the page
                // when that code returns.
                new NPFragmentActivity.ActivityLauncher(getActivity(), TeacherTopicListFragment.class)
                        .setLong("hr_id", hrId)
                        .startActivityForResult(1);
            }
        }));
        // Only the HR client shows the empty-discussion placeholder, and only while the list is
        // null or empty. Other clients always hide it.
        if(NPApplication.getInstance().getClientType() == NPApplication.ClientType.HR)
            viewHolder.bind(viewHolder.getNoDiscussArea().getRootView(), "Visibility", viewModel.getDiscussList().getList().map(new Func1<List<Object>, Integer>() {
                @Override
                public Integer call(List<Object> objects) {
                    return (objects != null && objects.size() > 0) ? View.GONE : View.VISIBLE;
                }
            }));
        else
            viewHolder.getNoDiscussArea().getRootView().setVisibility(View.GONE);

        viewHolder.bind(viewHolder.getMoreDiscuss(), "Visibility", viewModel.getDiscussList().getList().map(new Func1<List<Object>, Integer>() {
            @Override
            public Integer call(List<Object> objects) {
                // reload keeps at most five discussions, so this link appears exactly when the cap
                // was reached: 7 replies make a list of 5, which is visible, and 3 replies make a
                // list of 3, which is hidden.
                return (objects != null && objects.size() >= 5) ? View.VISIBLE : View.GONE;
            }
        }));

        if (NPApplication.getInstance().getClientType() == NPApplication.ClientType.STUDENT) {
            viewHolder.bind(viewHolder.getTorchView(), "Visibility", viewModel.getDiscussList().getList().map(new Func1<List<Object>, Integer>() {
                @Override
                public Integer call(List<Object> objects) {
                    // The && binds tighter than ||, so the torch panel is hidden while the list
                    // has items or before loading. An empty list after loading shows it.
                    return (objects != null && objects.size() != 0 || !loaded) ? View.GONE : View.VISIBLE;
                }
            }));

            // The torch state holds a drawable resource id, so it is bound directly as the image.
            viewHolder.bind(viewHolder.getTorchImage(), "Image", viewModel.getTorchState());

            viewHolder.bind(viewModel.getTorchState().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer state) {
                    // The button turns grey once the torch is lit and stays yellow while it is
                    // unlit.
                    viewHolder.getLightTorch().setBackgroundResource(state == R.drawable.torch_light ?
                            R.drawable.np_round_corner_button_grey :
                            R.drawable.np_round_corner_button_yellow);
                }
            }));

            viewHolder.bind(RxView.clicks(viewHolder.getLightTorch()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // The request is sent only from the unlit state. Success switches the state to
                    // lit, so further taps send nothing.
                    if (viewModel.getTorchState().hasValue() && viewModel.getTorchState().getValue() == R.drawable.torch_unlight) {
                        SendTorchRequestMessage msg = new SendTorchRequestMessage(hrId);
                        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SendTorchRequestMessage>() {
                            @Override
                            public void receiveResult(Boolean success, ErrorCode code, String message, SendTorchRequestMessage result) {
                                if (success) {
                                    viewModel.setTorchState(R.drawable.torch_light);
                                } else {
                                    errorPublisher.onNext(message);
                                }
                            }
                        });
                    }
                }
            }));
        }
    }

    /**
     * Posts two independent requests whose replies may arrive in either order. Each writes only
     * its own view model fields, so order does not matter.
     */
    private void reload() {
        if (hrId != null) {
            // The teacher is asked for by user id; the student asking goes in the session headers.
            GetByIdMessage msg = new GetByIdMessage(hrId);
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetByIdMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, GetByIdMessage result) {
                    if (success) {
                        // Kept for the click handlers that later read and update the fan count,
                        // the follow state and the company.
                        hr = result.getHr();
                        viewModel.setName(hr.getRealName());
                        viewModel.setGrade(hr.getGrade());
                        viewModel.setFans(hr.getFansCount());
                        viewModel.setAnswers(hr.getAskCount());
                        viewModel.setPraiseRate(hr.getHighPraise());
                        viewModel.setPortrait(hr.getAvatarUrl());
                        // Without a company, every company field is left unset and its bound views
                        // keep their previous content.
                        if (hr.getCompany() != null) {
                            Company company = hr.getCompany();
                            viewModel.setCompanyName(ShareLibUIHelper.getCompanyDisplayName(company.getName(), company.getShort_name()));
                            viewModel.setCompanyLogo(company.getLogo());
                            viewModel.setIndustryName(company.getIndustry_name());
                            viewModel.setCity(company.getCity());
                            viewModel.setSlogan(company.getSlogan());
                        }

                        // Honours, skills and the introduction are filled only when the extra-info
                        // list is present.
                        if (hr.getExtraInfoList() != null) {
                            List<Object> honorList = new ArrayList<>();
                            List<Object> goodAtList = new ArrayList<>();
                            int[] colors = new int[]{getResources().getColor(R.color.np_item_color_0),
                                    getResources().getColor(R.color.np_item_color_1), getResources().getColor(R.color.np_item_color_2)};
                            for (HrExtraInfo extraInfo : hr.getExtraInfoList()) {
                                // Type 2 entries become honours, type 4 entries become skill
                                // chips, and any other type is skipped.
                                if (extraInfo.getType() == 2) {
                                    HonorItemViewModel m = new HonorItemViewModel();
                                    m.setName(extraInfo.getTitle());
                                    m.setId(extraInfo.getExtra_id().intValue());
                                    honorList.add(m);
                                } else if (extraInfo.getType() == 4) {
                                    RoundBoundTextViewModel m = new RoundBoundTextViewModel();
                                    m.setText(extraInfo.getTitle());
                                    m.setId(extraInfo.getExtra_id().intValue());
                                    // Colours cycle by the chip's position among skills only: the
                                    // first and fourth skills get colour 0 and the second gets
                                    // colour 1.
                                    m.setColor(colors[goodAtList.size() % colors.length]);
                                    goodAtList.add(m);
                                }
                            }

                            viewModel.getHonorList().setList(honorList);
                            viewModel.getGoodAtList().setList(goodAtList);

                            viewModel.setSelfIntroduceContent(hr.getIntroduce());
                        }
                        // Torch and follow state are loaded only for the student client, which is
                        // the only client that binds them.
                        if (NPApplication.getInstance().getClientType() == NPApplication.ClientType.STUDENT) {
                            if (hr.isSendTorchRequest()) {
                                viewModel.setTorchState(R.drawable.torch_light);
                            } else {
                                viewModel.setTorchState(R.drawable.torch_unlight);
                            }
                            viewModel.setIsFavorite(hr.isFavorite());
                        }
                    } else {
                        errorPublisher.onNext(message);
                    }
                }
            });

            // Filters discussions to those whose hr_id equals this teacher's id.
            QueryBuider queryBuider = new QueryBuider();
            queryBuider.setField("hr_id");
            queryBuider.setOperation("=");
            queryBuider.setValue("" + hrId);
            List<QueryBuider> params = new ArrayList<>();
            params.add(queryBuider);
            AllMessage allMessage = new AllMessage(0L, params);
            BaseManager.postRequest(allMessage, new BaseManager.ResultReceiver<AllMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, AllMessage allMsg) {
                    if (success) {
                        loaded = true;
                        List<DiscussMessage> discusses = allMsg.getMessages();
                        if (discusses != null) {
                            List<Object> discussList = new ArrayList<>();
                            // The day marker starts one day after now, so the first discussion
                            // always begins a new day group.
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DATE, 1);
                            for (DiscussMessage discuss : discusses) {
                                if (discussList.size() >= 5) break;
                                TopicSummaryViewModel m = TopicSummaryCommon.DiscussMsgToSummaryViewModel(sharedObjectHolder, discuss);
                                Calendar newDate = Calendar.getInstance();
                                // created_at is in seconds; multiplying by 1000L gives
                                // milliseconds in long arithmetic. The time is then cut to local
                                // midnight.
                                newDate.setTimeInMillis(discuss.getCreated_at() * 1000L);
                                newDate.set(Calendar.MILLISECOND, 0);
                                newDate.set(Calendar.SECOND, 0);
                                newDate.set(Calendar.MINUTE, 0);
                                newDate.set(Calendar.HOUR_OF_DAY, 0);
                                // A discussion starts a new group when its midnight is at least a
                                // day before the current marker, and then becomes the marker.
                                // Example: at 15:00 on day D, posts at D 10:00, D 08:00 and D-1
                                // 20:00 are marked new, not new, and new. This holds when replies
                                // come newest first.
                                if ((calendar.getTimeInMillis() - newDate.getTimeInMillis()) / 1000 >= 24 * 60 * 60) {
                                    m.setNewDay(true);
                                    calendar = newDate;
                                } else {
                                    m.setNewDay(false);
                                }
                                discussList.add(m);
                            }

                            viewModel.getDiscussList().setList(discussList);
                            // Fewer than five discussions means none were cut off, so the
                            // more-discussions text is cleared.
                            if (discussList.size() < 5) {
                                viewModel.setMoreDiscuss("");
                            }
                        }
                    } else {
                        errorPublisher.onNext(message);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads whenever the topic list returns, whatever its result code.
        if (requestCode == 1) {
            reload();
        }

        // Takes the first item of the picked ClipData and queues its URI. bindHrInfo uploads it on
        // the next resume.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            Uri imageUri = clipData.getItemAt(0).getUri();
            uploadImageFile.onNext(imageUri);
        }
    }


}
