/*
 * Binds a topic summary item in a personal timeline style, on top of what the generated base
 * holder already binds. bindViewModel passes each TopicSummaryViewModel to bindModel. bindModel
 * hides the author fields, fills the content, the praise and reply counts and a day and month date
 * label, and opens a detail screen when the row is tapped. It then shows at most one attachment
 * section chosen by the item type: an image grid, a company card or a position card. Each section
 * starts hidden on every bind and is shown again only for its own type.
 */
package com.ralvilia.app.ui.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.topic.TopicSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.job.CompanyDetail;
import com.ralvilia.app.ui.job.PositionDetail;
import com.ralvilia.app.ui.picture.PictureActivity;
import com.ralvilia.app.ui.square.TopicDetail;
import com.ralvilia.app.widget.FlowImageLayout;
import com.ralvilia.generatedAPI.API.model.HrDiscussImg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class TopicSummaryExViewHolder extends TopicSummaryViewHolder {

    public TopicSummaryExViewHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void bindViewModel(Object item) {
        // The base binding runs first, so the visibility and text changes below override whatever
        // it set for the same views.
        super.bindViewModel(item);
        if (item instanceof TopicSummaryViewModel) {
            bindModel((TopicSummaryViewModel) item);
        }
    }

    private Activity getActivity() {
        // Casts the holder's context, so the click handlers below need that context to be an
        // Activity or the cast throws when they run.
        return (Activity) context;
    }

    private void bindModel(final TopicSummaryViewModel viewModel) {
        // Deleted items collapse with GONE instead of being removed, so the row takes no space but
        // its bindings are still set up below.
        if (viewModel.getDeleted().getValue()) {
            getRootView().setVisibility(View.GONE);
        } else {
            getRootView().setVisibility(View.VISIBLE);
        }
        bind(RxView.clicks(getRootView())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A non-zero discussion id opens the topic detail screen with request code
                        // 1. Otherwise the item is treated as a circle post, opened by its circle
                        // topic id with request code 2, and an analytics event is logged first.
                        // The two codes tell the launching activity which screen returned.
                        if (viewModel.getDiscussId().getValue() != 0) {
                            Intent intent = new Intent(getActivity(), TopicDetail.class);
                            intent.putExtra("DiscussId", viewModel.getDiscussId().getValue());
                            ((Activity) context).startActivityForResult(intent, 1);
                        } else {
                            MobclickAgent.onEvent(getActivity(), "circle_post_detail_page");
                            Intent intent = new Intent(getActivity(), CirclePostDetail.class);
                            intent.putExtra("topicId", viewModel.getCircleTopicId().getValue());
                            ((Activity) context).startActivityForResult(intent, 2);
                        }
                    }
                }));


        // The reply list and the author fields (name, company, portrait, level) are hidden on
        // every bind, so this layout shows only the content, counts and date block.
        getReplyDetailList().getRootView().setVisibility(View.GONE);
        int praiseCount = viewModel.getPraises().getValue().size();
        getContent().setText(viewModel.getContent().getValue());
        int commentCount = 0;
        // Replies may be unset or null, and both cases leave the comment count at 0 instead of
        // throwing.
        if (viewModel.getReplies().hasValue() && viewModel.getReplies().getValue() != null)
            commentCount = viewModel.getReplies().getValue().size();
        getName().setVisibility(View.GONE);
        getCompanyName().setVisibility(View.GONE);
        getPortrait().setVisibility(View.GONE);
        getLevel().setVisibility(View.GONE);
        // The views looked up by id are made INVISIBLE, while getDay and getMonth are made
        // VISIBLE. INVISIBLE still reserves their space in the layout, unlike GONE.
        getRootView().findViewById(R.id.day).setVisibility(View.INVISIBLE);
        getRootView().findViewById(R.id.month).setVisibility(View.INVISIBLE);
        getDay().setVisibility(View.VISIBLE);
        getMonth().setVisibility(View.VISIBLE);
        // Day label: today, yesterday, or the two-digit day of month
        bind(getRootView().findViewById(R.id.day), "Text", viewModel.getCreateAt().map(new Func1<Long, String>() {
            @Override
            public String call(Long seconds) {

                // Both calendars are cut to local midnight, so the difference counts whole days
                // and ignores the time of day. For example, a post at 23:00 on the 14th viewed on
                // the 15th gives c1 at the 14th 00:00 and c2 at the 15th 00:00. That makes dif
                // 86400, which is not below s but is below 2s, so the result is the yesterday
                // label.
                Calendar c1 = Calendar.getInstance();
                // createAt is in seconds, while Calendar works in milliseconds, hence the factor
                // of 1000.
                c1.setTimeInMillis(seconds * 1000);
                c1.set(Calendar.MILLISECOND, 0);
                c1.set(Calendar.SECOND, 0);
                c1.set(Calendar.MINUTE, 0);
                c1.set(Calendar.HOUR_OF_DAY, 0);
                Calendar c2 = Calendar.getInstance();
                c2.set(Calendar.MILLISECOND, 0);
                c2.set(Calendar.SECOND, 0);
                c2.set(Calendar.MINUTE, 0);
                c2.set(Calendar.HOUR_OF_DAY, 0);
                String result;
                long s = 24 * 60 * 60;
                // The millisecond difference is turned back into seconds so it can be compared
                // with s, the number of seconds in one day.
                long dif = (c2.getTimeInMillis() - c1.getTimeInMillis()) / 1000;
                if (dif < s) {
                    result = "今天";
                } else if (dif < s * 2) {
                    result = "昨天";
                } else {
                    int day = c1.get(Calendar.DAY_OF_MONTH);
                    // Days below 10 get a leading zero, so the label is always two digits, for
                    // example the 3rd gives "03".
                    if(day<10)
                        result = "0" + String.valueOf(day);
                    else
                        result = String.valueOf(day);

                }
                return result;
            }
        }));

        // Month label, left empty for today and yesterday
        bind(getRootView().findViewById(R.id.month), "Text", viewModel.getCreateAt().map(new Func1<Long, String>() {
            @Override
            public String call(Long seconds) {

                Calendar c1 = Calendar.getInstance();
                c1.setTimeInMillis(seconds * 1000);
                c1.set(Calendar.MILLISECOND, 0);
                c1.set(Calendar.SECOND, 0);
                c1.set(Calendar.MINUTE, 0);
                c1.set(Calendar.HOUR_OF_DAY, 0);
                Calendar c2 = Calendar.getInstance();
                c2.set(Calendar.MILLISECOND, 0);
                c2.set(Calendar.SECOND, 0);
                c2.set(Calendar.MINUTE, 0);
                c2.set(Calendar.HOUR_OF_DAY, 0);
                long s = 24 * 60 * 60;
                long dif = (c2.getTimeInMillis() - c1.getTimeInMillis()) / 1000;
                String result;
                // Uses the same two-day threshold as the day label, so for today and yesterday the
                // month is blank and the day label alone carries the text.
                if (dif < s * 2) {
                    result = "";
                } else {
                    // Calendar.MONTH is zero-based, so JANUARY is 0. The switch maps each constant
                    // to its Chinese month name, and the default branch returns an empty string.
                    int month = c1.get(Calendar.MONTH);
                    switch (month) {
                        case Calendar.JANUARY:
                            result = "一月";
                            break;
                        case Calendar.FEBRUARY:
                            result = "二月";
                            break;
                        case Calendar.MARCH:
                            result = "三月";
                            break;
                        case Calendar.APRIL:
                            result = "四月";
                            break;
                        case Calendar.MAY:
                            result = "五月";
                            break;
                        case Calendar.JUNE:
                            result = "六月";
                            break;
                        case Calendar.JULY:
                            result = "七月";
                            break;
                        case Calendar.AUGUST:
                            result = "八月";
                            break;
                        case Calendar.SEPTEMBER:
                            result = "九月";
                            break;
                        case Calendar.OCTOBER:
                            result = "十月";
                            break;
                        case Calendar.NOVEMBER:
                            result = "十一月";
                            break;
                        case Calendar.DECEMBER:
                            result = "十二月";
                            break;

                        default:
                            result = "";
                            break;
                    }

                }
                return result;
            }
        }));

        ((TextView) getRootView().findViewById(R.id.personal_praise_count)).setText(praiseCount > 99 ? "99+" : String.valueOf(praiseCount));
        ((TextView) getRootView().findViewById(R.id.personal_comment_count)).setText(commentCount > 99 ? "99+" : String.valueOf(commentCount));

        // personal_expand is shown while the time-and-comment row and the expand control are
        // hidden, so the counts above appear only in the personal block.
        getRootView().findViewById(R.id.personal_expand).setVisibility(View.VISIBLE);
        getRootView().findViewById(R.id.rl_time_and_comment).setVisibility(View.GONE);
        getRootView().findViewById(R.id.expand).setVisibility(View.GONE);

        // These attachment views are hidden before the type check, so a reused holder does not
        // keep the images, company card or position card of the item it showed before.
        final FlowImageLayout pics = (FlowImageLayout) getRootView().findViewById(R.id.images);
        getCompanyView().getRootView().setVisibility(View.GONE);
        getPositionView().getRootView().setVisibility(View.GONE);
        getCreateAt().setVisibility(View.GONE);

        getRootView().findViewById(R.id.info_layout).setVisibility(View.GONE);
        pics.setVisibility(View.GONE);

        // Type 1 shows images, 2 a company card and 3 a position card. Any other type leaves every
        // attachment view hidden.
        if (viewModel.getType().getValue() == 1) {
            final List<HrDiscussImg> discussImgs = viewModel.getDiscussImages().getValue();
            // A null or empty image list leaves the grid hidden.
            if (discussImgs != null && discussImgs.size() > 0) {
                pics.setVisibility(View.VISIBLE);
                pics.setHorizontalSpacing(6);
                pics.setVerticalSpacing(6);
                pics.setVisibility(View.VISIBLE);
                // The grid is told how many images to lay out and reports back the ImageViews it
                // created. Each view at index i is then filled from discussImgs at the same index,
                // which relies on the grid creating no more views than the count passed in.
                pics.setLoadImage(discussImgs.size(), new FlowImageLayout.OnImageLayoutFinishListener() {
                    @Override
                    public void layoutFinish(final List<ImageView> images) {

                        for (int i = 0; i < images.size(); i++) {
                            // Copies the loop index into a final local so the click listener can
                            // capture it.
                            final int n = i;
                            final HrDiscussImg img = discussImgs.get(i);
                            ImageLoader.getInstance().displayImage(img.getThumbnail_url(), images.get(i));
                            images.get(i).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Builds the full-size image URLs from all discussion images,
                                    // while the grid itself shows thumbnail URLs. It passes the
                                    // tapped index so the picture screen opens on the image that
                                    // was clicked.
                                    ArrayList<String> urls = new ArrayList<>();
                                    for (HrDiscussImg hrImg : discussImgs) {
                                        urls.add(hrImg.getImg_url());
                                    }

                                    Intent intent = new Intent(context, PictureActivity.class);
                                    intent.putStringArrayListExtra("images", urls);
                                    intent.putExtra("index", n);
                                    context.startActivity(intent);
                                }
                            });
                        }
                    }
                });
            }
        } else if (viewModel.getType().getValue() == 2) {
            getCompanyView().getRootView().setVisibility(View.VISIBLE);
            // The helper receives both the full and the short company name and decides what the
            // name view shows.
            ShareLibUIHelper.setCompanyNameToTextView(getCompanyView().getName(), viewModel.getCompanyView().getName().getValue(), viewModel.getCompanyView().getShortName().getValue());
            getCompanyView().getCity().setText(viewModel.getCompanyView().getCity().getValue());
            getCompanyView().getIndustry().setText(viewModel.getCompanyView().getIndustry().getValue());
            ImageLoader.getInstance().displayImage(viewModel.getCompanyView().getLogo().getValue(), getCompanyView().getLogo());
            List<String> benefits = viewModel.getCompanyView().getBenefits().getValue();
            // Shows at most three benefits in the left, middle and right slots. A divider is shown
            // only between two filled slots, and any benefits past the third are not shown. For
            // example, two benefits fill the left and middle slots, show only the left divider and
            // blank the right slot.
            if (benefits != null && !benefits.isEmpty()) {
                getCompanyView().getBenifitContainer().setVisibility(View.VISIBLE);
                getCompanyView().getBenifitLeft().setText(benefits.get(0));
                if (benefits.size() == 1) {
                    getCompanyView().getDivideLeft().setVisibility(View.GONE);
                    getCompanyView().getDivideRight().setVisibility(View.GONE);
                    // The unused slots are cleared explicitly, so text from a previously bound
                    // item does not stay visible.
                    getCompanyView().getBenifitMiddle().setText("");
                    getCompanyView().getBenifitRight().setText("");
                } else if (benefits.size() == 2) {
                    getCompanyView().getDivideLeft().setVisibility(View.VISIBLE);
                    getCompanyView().getDivideRight().setVisibility(View.GONE);
                    getCompanyView().getBenifitMiddle().setText(benefits.get(1));
                    getCompanyView().getBenifitRight().setText("");
                } else {
                    getCompanyView().getDivideLeft().setVisibility(View.VISIBLE);
                    getCompanyView().getDivideRight().setVisibility(View.VISIBLE);
                    getCompanyView().getBenifitMiddle().setText(benefits.get(1));
                    getCompanyView().getBenifitRight().setText(benefits.get(2));
                }
            } else {
                getCompanyView().getBenifitContainer().setVisibility(View.GONE);
            }
            // The company card's click subscription goes into the base holder's subscription set,
            // while the row click above uses bind.
            getSubscription().add(RxView.clicks(getCompanyView().getRootView()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Opens the company detail screen keyed by the company id from the view model.
                    Intent intent = new Intent(getActivity(), CompanyDetail.class);
                    intent.putExtra("companyId", viewModel.getCompanyView().getCompanyId().getValue());
                    getActivity().startActivity(intent);
                }
            }));
        } else if (viewModel.getType().getValue() == 3) {
            getPositionView().getRootView().setVisibility(View.VISIBLE);
            getPositionView().getTitle().setText(viewModel.getPositionView().getTitle().getValue());
            getPositionView().getCity().setText(viewModel.getPositionView().getCity().getValue());
            getPositionView().getMonthlySalaryRange().setText(viewModel.getPositionView().getMonthlySalaryRange().getValue());
            getPositionView().getNeededCount().setText(viewModel.getPositionView().getNeededCount().getValue().toString());
            getPositionView().getWorkType().setText(viewModel.getPositionView().getWorkType().getValue());
            getSubscription().add(RxView.clicks(getPositionView().getRootView()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    Intent intent = new Intent(getActivity(), PositionDetail.class);
                    intent.putExtra("positionId", viewModel.getPositionView().getPositionId().getValue());
                    // isApply is always false from this screen.
                    intent.putExtra("isApply", false);
                    getActivity().startActivity(intent);
                }
            }));
            // A full-time work type gets the blue background and every other value gets the green
            // one. equals is called on the work type value, so that value is expected to be
            // non-null here.
            if (viewModel.getPositionView().getWorkType().getValue().equals("全职")) {
                getPositionView().getRootView().setBackgroundResource(R.drawable.bg_topic_post_blue);
            } else {
                getPositionView().getRootView().setBackgroundResource(R.drawable.bg_topic_post_green);
            }
        }
    }
}
