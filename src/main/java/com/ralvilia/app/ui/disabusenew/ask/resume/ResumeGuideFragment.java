/*
 * Runs a resume-guidance ask screen where the user types a question, can allow the resume to be
 * viewed, and can attach up to three images. onResume binds the click handlers and loads the
 * resume completion rate. Send is blocked below a 50 percent rate. Otherwise an ask is created on
 * the server, then each image is uploaded in list order and its URL is posted as an answer, and
 * the chat screen opens after the last one. Gallery picks and camera shots both arrive as a
 * SelectEvent and go into mList, which keeps the "add" placeholder as its last entry until the
 * photo limit is hit.
 */
package com.ralvilia.app.ui.disabusenew.ask.resume;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.FinishResumeDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.CommonImageEditAdapter;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.bean.QuestionInfo;
import com.ralvilia.app.common.ILog;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.PictureUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.ui.disabusenew.QuestionChat;
import com.ralvilia.app.ui.disabusenew.ask.common.AlertDialogFragment;
import com.ralvilia.app.ui.mine.ResumeDetail;
import com.ralvilia.app.ui.picture.PictureActivity;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.generatedAPI.API.ask.AnswerQuestionMessage;
import com.ralvilia.generatedAPI.API.ask.CreateAskMessage;
import com.ralvilia.generatedAPI.API.ask.UploadChatFileMessage;
import com.ralvilia.generatedAPI.API.resume.MyResumeMessage;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ResumeGuideFragment extends AlertDialogFragment implements Serializable {
    ResumeGuideViewHolder viewHolder;
    ResumeGuideViewModel model = new ResumeGuideViewModel();
    CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Static, so it is shared by every instance of this fragment, and each onCreateView replaces
     * it with an adapter over that instance's mList.
     */
    private static CommonImageEditAdapter mAdapter = null;
    private HeadPop headPop;
    /**
     * Camera output URI kept across recreation through the saved state, and used when no HeadPop
     * exists to supply it.
     */
    private Uri origUri;
    /**
     * Image list shown in the grid; it holds the placeholder item last while fewer than three
     * photos are chosen, and the upload chain walks it by index.
     */
    private List<ImageItem> mList = new ArrayList<>();
    private List<Long> imageIds = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.disabuse_extension_resume_guide, container, false);
        // Restores the camera URI saved in onSaveInstanceState, so a photo taken before the
        // fragment was recreated can still be found in onActivityResult.
        if (savedInstanceState != null) {
            origUri = savedInstanceState.getParcelable("origUri");
        }
        // Registered here and unregistered in onDestroy so onEventMainThread receives selection
        // events for the whole life of the fragment.
        EventBus.getDefault().register(this);
        viewHolder = new ResumeGuideViewHolder(getActivity(), view);
        model.getHeader().setTitle("简历指导");
        model.getHeader().setLeftIcon("drawable://2130838956");
        // Starts the list with only the placeholder, which the grid shows as the tile that opens
        // the picker.
        mList.add(CommonImageEditAdapter.emptyImage);
        mAdapter = new CommonImageEditAdapter(getActivity(), mList);
        viewHolder.getmGV().setAdapter(mAdapter);
        viewHolder.getmGV().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the last tile opens the picker only while that tile is the placeholder;
                // any other tile opens a full-screen preview of that single image.
                if (position == mList.size() - 1 && mList.get(mList.size() - 1) == CommonImageEditAdapter.emptyImage) {
                    // The pick limit passed is 4 minus the grid's item count; with the grid
                    // showing two items, 2 is passed.
                    headPop = new HeadPop(getActivity(), viewHolder.getMainTitle(), 4 - viewHolder.getmGV().getCount(), SelectEvent.Type.ResumeGuide);
                } else {
                    ArrayList<String> imgList = new ArrayList<String>();
                    imgList.add(mList.get(position).getImagePath());
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("images", imgList);
                    UIHelper.IntentToOther(getActivity(), PictureActivity.class, bundle);
                }
            }
        });
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("discovery_resume_guide_fragment");
        // Bindings and subscriptions are made on each resume and undone in onPause, so handlers
        // are never registered twice.
        viewHolder.bindViewModel(model);
        subscriptions.add(RxView.clicks(viewHolder.getMyResume()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), ResumeDetail.class);
                startActivity(intent);
                UIHelper.myTransitionShow(getActivity(), 1);
            }
        }));

        subscriptions.add(RxView.clicks(viewHolder.getSend()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Below 50 the user is sent toward completing the resume instead of asking; the
                // rate comes from initData.
                if (model.getResumeFinishRate().getValue() < 50) {
                    showResumeRateAlert();
                } else {
                    MobclickAgent.onEvent(getActivity(), "discovery_disabuse_ask_send_button");
                    sendConsultMessage();
                }
            }
        }));

        subscriptions.add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getActivity().finish();
            }
        }));

        subscriptions.add(RxView.clicks(viewHolder.getAttachResumeBox()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                viewHolder.getAttachResume().setChecked(!viewHolder.getAttachResume().isChecked());
            }
        }));

        // Reloads the completion rate on every resume, so edits made in the resume screen count
        // when the user comes back.
        initData();

    }

    private void showResumeRateAlert() {
        final FinishResumeDialog dialog = new FinishResumeDialog(getActivity(), R.drawable.coin_dialog_img, R.string.txt_resume_guide, R.string.btn_txt_result_ok
        );
        dialog.setCancelClickListener(new FinishResumeDialog.OnSweetClickListener() {
            @Override
            public void onClick(FinishResumeDialog finishResumeDialog) {
                finishResumeDialog.cancel();
            }
        }).
                setConfirmClickListener(new FinishResumeDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(FinishResumeDialog finishResumeDialog) {
                        // Dismisses before navigating so the dialog does not stay over the
                        // fragment when the user returns.
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), ResumeDetail.class);
                        startActivity(intent);
                        UIHelper.myTransitionShow(getActivity(), 1);
                    }
                }).show();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("discovery_resume_guide_fragment");
        viewHolder.unbindViewModel();
        subscriptions.clear();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Prefers the URI from the picker popup, which is the one used if it launched the camera,
        // and falls back to any restored value.
        outState.putParcelable("origUri", headPop != null ? headPop.getOrigUri() : origUri);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 发送咨询消息
     */
    private void sendConsultMessage() {
        String question = viewHolder.getConsultQuestion().getText().toString().trim();
        // An empty or whitespace-only question is rejected with a toast before any request is
        // sent.
        if (StringUtils.isEmpty(question)) {
            toast("问题不能为空");
        } else {
            // The checkbox state is captured at send time and carried through the upload chain
            // into the chat screen.
            final boolean isCan_see_profile = viewHolder.getAttachResume().isChecked();
            // The ask is created without images; they are uploaded afterwards and posted to it as
            // answers.
            CreateAskMessage message = new CreateAskMessage("", question, 0, 0, isCan_see_profile, Collections.EMPTY_LIST);
            startDialog();
            BaseManager.postRequest(message, new BaseManager.ResultReceiver<CreateAskMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode errorCode, String message, final CreateAskMessage result) {
                    if (success) {
                        ResumeGuideFragment.this.endDialog(new AfterAlertDialogListener() {
                            @Override
                            public void execute() {
                                final Long askId = result.getAskId();
                                // If the first entry has no image path, nothing is uploaded and
                                // the chat opens directly; otherwise the chain starts at index 0.
                                if (mList.get(0).getImagePath() == null) {
                                    intentToQuestionChat(askId, viewHolder.getAttachResume().isChecked());
                                } else {
                                    File protraitFile = new File(mList.get(0).getImagePath());
                                    sendChatFile(protraitFile, askId, isCan_see_profile, 0);
                                }
                            }
                        });

                    } else {
                        ResumeGuideFragment.this.errDialog(message);
                    }
                }
            });
        }
    }


    /**
     * Uploads the image at position, posts its URL to the ask, then recurses on position + 1 until
     * it reaches the end of the list or the placeholder. With [a, b, placeholder], a is posted
     * without navigating, then b is posted with goToChat set, which opens the chat.
     */
    private void sendChatFile(File file, final Long askId, final boolean canSeeProfile, final int position) {
        final UploadChatFileMessage msg = new UploadChatFileMessage(file, null, 0);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<UploadChatFileMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String message, UploadChatFileMessage result) {
                if (success) {
                    String fileUrl = result.getFileUrl();
                    // The chain ends when position is the last index or the next entry is the
                    // placeholder; only that final answer triggers navigation.
                    if (position == mList.size() - 1 || mList.get(position + 1) == CommonImageEditAdapter.emptyImage) {
                        sendAnswer(fileUrl, askId, canSeeProfile, 0, true);
                    } else {
                        sendAnswer(result.getFileUrl(), askId, canSeeProfile, 0, false);
                        ImageItem item = mList.get(position + 1);
                        sendChatFile(new File(item.getImagePath()), askId, canSeeProfile, position + 1);
                        // Shows progress while the next upload runs; it is stopped by the final
                        // answer or by a failed upload.
                        startProgressDialog("", false);
                    }
                } else {
                    // A failed upload stops the progress and abandons the remaining images;
                    // answers already posted remain on the ask.
                    stopProgressDialog();
                }
            }
        });
    }

    private void sendAnswer(final String fileUrl, final Long askId, final boolean canSeeProfile, int type, final boolean goToChat) {
        // Every call here passes type 0, so the message is always built with 1 as its kind.
        AnswerQuestionMessage message = new AnswerQuestionMessage(askId, fileUrl, type == 0 ? 1 : 2, 0);
        BaseManager.postRequest(message, new BaseManager.ResultReceiver<AnswerQuestionMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String message, AnswerQuestionMessage result) {
                // Progress is stopped only by the final answer, whether it succeeded or not;
                // navigation happens only if it succeeded.
                if (goToChat) {
                    stopProgressDialog();
                }
                if (success) {
                    if (goToChat) {
                        intentToQuestionChat(askId, canSeeProfile);
                    }
                }
            }
        });
    }

    // 跳转至咨询问题的界面
    private void intentToQuestionChat(Long askId, boolean canSeeProfile) {
        // With no connection the user only sees a toast; the ask already exists on the server but
        // is not opened.
        if (!ac.isNetworkConnected()) {
            toast("网络已断开,请重新尝试连接网络...");
        } else {
            QuestionInfo.Question questionInfo = new QuestionInfo.Question();
            questionInfo.setId(askId.intValue());
            Bundle bd = new Bundle();
            bd.putSerializable("Question", questionInfo);
            bd.putSerializable("can_see_profile", canSeeProfile);
            Intent intent = new Intent(getActivity(), QuestionChat.class);
            intent.putExtras(bd);
            // Request code 12 is matched in onActivityResult, which finishes the host activity
            // when the chat returns.
            getActivity().startActivityForResult(intent, 12);
        }
    }

    private void initData() {
        MyResumeMessage resumeMessage = new MyResumeMessage();
        BaseManager.postRequest(resumeMessage, new BaseManager.ResultReceiver<MyResumeMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String message, MyResumeMessage result) {
                if (success) {
                    String resumeFinishRateStr = result.getResume().getResume_finish_rate();
                    // An empty rate string leaves the model's current rate unchanged; a
                    // non-numeric one makes Integer.valueOf throw.
                    if (!StringUtils.isEmpty(resumeFinishRateStr)) {
                        model.setResumeFinishRate(Integer.valueOf(resumeFinishRateStr));
                    }
                }
            }
        });
    }

    public void onEventMainThread(SelectEvent event) {
        if (event.getType() == SelectEvent.Type.ResumeGuide) {
            List<ImageItem> itemList = event.getList();
            if (itemList != null && itemList.size() > 0) {
                // New items go in before the placeholder. From [placeholder], adding two gives [a,
                // b, placeholder] and stays, while adding three gives [a, b, c, placeholder],
                // which the next step trims to [a, b, c].
                mList.addAll(mList.size() - 1, itemList);
                int max_photo_num = 3;
                if (mList.size() > max_photo_num) {
                    // drop the trailing "add" placeholder once the photo limit is reached
                    mList.remove(max_photo_num);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 12 means the chat screen closed, so this screen closes too,
        // whatever the result code.
        if (requestCode == 12) {
            getActivity().finish();
        } else {
            // resultCode -1 is Activity.RESULT_OK; the photo's path is taken from the same URI
            // chosen in onSaveInstanceState.
            if (resultCode == -1 && requestCode == 241) {
                String absolutePath = ImageUtils.getImageAbsolutePath(getActivity(), headPop != null ? headPop.getOrigUri() : origUri);
                // The same path is passed as source and target with 70, so the photo file is
                // compressed in place before it is listed.
                PictureUtil.compressImage(absolutePath, absolutePath, 70);

                List<ImageItem> itemList = new ArrayList<>();
                ImageItem camera = new ImageItem();
                camera.setImagePath(absolutePath);
                itemList.add(camera);
                // The camera shot is posted as a selection event, so it enters mList through
                // onEventMainThread exactly like gallery picks and obeys the same limit.
                EventBus.getDefault().post(new SelectEvent(itemList, SelectEvent.Type.ResumeGuide));

                ILog.e("", "absolutePath" + absolutePath);
            }
        }
    }
}
