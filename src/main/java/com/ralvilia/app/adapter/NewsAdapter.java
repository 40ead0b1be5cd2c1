/*
 * Renders a mixed news feed in which each item becomes one of three row layouts: an HR profile
 * card, a topic post or a question card. getItemViewType picks the layout from the sub-record the
 * item carries, and getViewTypeCount tells the list there are three kinds. bindView inflates the
 * matching layout only when no view is passed in, then fills it. Topic rows further switch between
 * an image-and-text body and a plain blog body, and they pass image taps to a picture viewer along
 * with all of the topic's image URLs.
 */
package com.ralvilia.app.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.NewsInfo;
import com.ralvilia.app.bean.TopicInfo;
import com.ralvilia.app.bean.UserHr;
import com.ralvilia.app.common.FaceTextUtils;
import com.ralvilia.app.common.ImgLoader;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.widget.FlowImageLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseListAdapter<NewsInfo.NewsItem> {
    /**
     * The three type constants must stay within 0 to VIEW_TYPE_COUNT - 1, because the list view
     * uses them to index its pools of recycled views.
     */
    final int VIEW_TYPE_COUNT = 3;   // 3种ViewType
    final int VIEW_TYPE_HR = 0;
    final int VIEW_TYPE_TOPIC = 1;
    final int VIEW_TYPE_ASK = 2;

    public NewsAdapter(Activity context,
                       List<NewsInfo.NewsItem> list) {
        super(context, list);
    }

    /**
     * The checks run in order. An item with ask info is an ask row even if it also has HR info.
     * One with HR info but no ask info is an HR row. Anything else is treated as a topic, and
     * bindView then reads its topic.
     */
    public int getItemViewType(int position) {
        if (list.get(position).getAskInfo() != null) {
            return VIEW_TYPE_ASK;
        }
        if (list.get(position).getHrInfo() != null) {
            return VIEW_TYPE_HR;
        }
        return VIEW_TYPE_TOPIC;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        final NewsInfo.NewsItem newsItem = list.get(position);
        int type = getItemViewType(position);

        // The list recycles views only within the same view type, so a non-null convertView
        // already has this type's layout and is not inflated again.
        if (convertView == null) {
            switch (type) {
                case VIEW_TYPE_HR:
                    convertView = inflater.inflate(R.layout.news_item_hr, null);
                    break;
                case VIEW_TYPE_TOPIC:
                    convertView = inflater.inflate(R.layout.news_item_topic, null);
                    break;
                case VIEW_TYPE_ASK:
                    convertView = inflater.inflate(R.layout.news_item_ask, null);
                    break;
                default:
                    break;
            }
        }

        switch (type) {
            case VIEW_TYPE_HR:
                // An HR row reads every field from the user record inside the HR info, so both the
                // info and its user must be present.
                final NewsInfo.HrInfo subItem = newsItem.getHrInfo();
                final UserHr Hr = subItem.getUserHr();

                ImageView mAvatar = ViewHolder.get(convertView, R.id.iv_item_topic_avatar);
                TextView mFollow = ViewHolder.get(convertView, R.id.tv_follow);
                TextView mName = ViewHolder.get(convertView, R.id.tv_item_hr_name);
                TextView mJob = ViewHolder.get(convertView, R.id.tv_item_hr_job);
                TextView mBusiness = ViewHolder.get(convertView, R.id.tv_item_hr_business);
                TextView mShanchang = ViewHolder.get(convertView, R.id.tv_item_hr_good_at);

                ImgLoader.display(mAvatar, Hr.getAvatarFile());

                Resources res = context.getResources();
                // Follow state 1 means already followed: the button reads 已关注 in the theme color
                // on a white stroked background. Any other value reads 关注 in white on a filled
                // theme-color background.
                mFollow.setText(Hr.getFanStatus() == 1 ? "已关注" : "关注");
                mFollow.setTextColor(Hr.getFanStatus() == 1 ? res.getColor(R.color.theme_color) : res.getColor(R.color.white));
                mFollow.setBackgroundDrawable(Hr.getFanStatus() == 1 ? res
                        .getDrawable(R.drawable.shape_rect_white_stroke_theme_color_round2dp) : res
                        .getDrawable(R.drawable.shape_rect_theme_color_round2dp));

                mName.setText(Hr.getUserName());
                mBusiness.setText(Hr.getIndustryName());
                mJob.setText(Hr.getTouxie());
                mShanchang.setText(Hr.getShanchang());
                break;
            case VIEW_TYPE_TOPIC:
                final TopicInfo.Topic item = newsItem.getTopic();
                /** common start **/
                ImageView mAvatar2 = ViewHolder.get(convertView, R.id.iv_item_topic_avatar);
                // The avatar URL is used only when a user exists and the URL is non-empty.
                // Otherwise the default avatar is set explicitly, so a recycled row does not keep
                // the previous poster's picture.
                if (item.getHrUser() != null
                        && !StringUtils.isEmptyOrNull(item.getHrUser().getAvatarFile())) {
                    ImgLoader.display(mAvatar2,
                            item.getHrUser().getAvatarFile(),
                            R.drawable.ic_user_avator_default);
                } else {
                    ImgLoader.displayDrawable(mAvatar2,
                            R.drawable.ic_user_avator_default);
                }
                // The click opens the HR home page for the same user object, which the listener
                // reaches through the final item.
                mAvatar2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        UIHelper.showHRHome(context, item.getHrUser());

                    }
                });

                TextView mName2 = ViewHolder.get(convertView, R.id.tv_item_topic_name);
                TextView mTime = ViewHolder.get(convertView, R.id.tv_item_topic_time);

                // Of the two body blocks looked up here, topic types 1 and 2 show the
                // image-and-text block and hide the blog block, and any other type does the
                // reverse. This way a recycled row never shows both.
                RelativeLayout mTuWen = ViewHolder.get(convertView,
                        R.id.rl_topic_item_type2);
                RelativeLayout mBlog = ViewHolder.get(convertView,
                        R.id.rl_topic_item_type1);
                /** common end **/

                if (item.getType().equals("1") || item.getType().equals("2")) {
                    // 图文
                    mTuWen.setVisibility(View.VISIBLE);
                    mBlog.setVisibility(View.GONE);
                    TextView mText = ViewHolder.get(convertView, R.id.tv_item_topic_text);
                    SpannableString spannableString = FaceTextUtils.toSpannableString(
                            context, item.getContent());
                    mText.setText(spannableString);

                    FlowImageLayout imageLayout = ViewHolder.get(convertView,
                            R.id.fl_topic_item_photo);
                    imageLayout.setHorizontalSpacing(6);
                    imageLayout.setVerticalSpacing(6);
                    imageLayout.setOneImageWidthHeight(800, 640);
                    // The image count is zero when the topic has no image list. The callback
                    // indexes the topic's images by the position of each image view, so it relies
                    // on receiving no more views than the count passed here.
                    imageLayout.setLoadImage(
                            item.getTopicImage() == null ? 0 : item.getTopicImage().size(),
                            new FlowImageLayout.OnImageLayoutFinishListener() {
                                @Override
                                public void layoutFinish(List<ImageView> images) {
                                    for (int i = 0; i < images.size(); i++) {
                                        // i is copied to a final local so the click listener can
                                        // capture it. Tapping the third image, for example, passes
                                        // index 2.
                                        final int imageIndex = i;
                                        TopicInfo.TopicImage imageItem = item.getTopicImage().get(i);
                                        ImgLoader.display(images.get(i),
                                                imageItem.getThumbnails());
                                        images.get(i).setOnClickListener(
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View arg0) {
                                                        // Each tap rebuilds the URL list from the full image
                                                        // URLs, while the grid itself shows thumbnails.
                                                        List<TopicInfo.TopicImage> topicImages = item
                                                                .getTopicImage();
                                                        ArrayList<String> urls = new ArrayList<String>();
                                                        for (TopicInfo.TopicImage ti : topicImages) {
                                                            urls.add(ti.getImgUrl());
                                                        }
                                                        UIHelper.showPictureClear(context, urls, imageIndex);
                                                    }
                                                });
                                    }
                                }
                            });

                } else {
                    // 博文
                    mTuWen.setVisibility(View.GONE);
                    // The blog body shows the content through UIHelper.setText without the
                    // face-text conversion used in the image-and-text body.
                    mBlog.setVisibility(View.VISIBLE);
                    TextView mBlogContent = ViewHolder.get(convertView,
                            R.id.tv_item_topic_blog_text);
                    UIHelper.setText(mBlogContent, item.getContent());

                }

                /** common start **/
                ImageView mFavoriteIv = ViewHolder.get(convertView,
                        R.id.iv_topic_item_favorite);
                TextView mReplyTv = ViewHolder.get(convertView,
                        R.id.tv_topic_item_reply);
                TextView mFavoriteTv = ViewHolder.get(convertView,
                        R.id.tv_topic_item_favorite_count);


                if (item.getHrUser() != null) {
                    UIHelper.setText("匿名", mName2, item.getHrUser().getUserName());
                }
                UIHelper.setText(mTime, TimeUtil.formatDateTime(item.getCreatetime()));
                UIHelper.setText(mFavoriteTv, item.getPraiseCount());
                UIHelper.setText(mReplyTv, item.getReplyCount());

                // A true praise state picks the _pre heart icon and false picks the _nor icon. It
                // is set on every bind, so a recycled row shows the current item's state.
                int heartIcon = item.getPraiseState() ? R.drawable.ic_topic_item_heart_pre
                        : R.drawable.ic_topic_item_heart_nor;

                mFavoriteIv.setBackgroundDrawable(context.getResources().getDrawable(
                        heartIcon));

                break;
            case VIEW_TYPE_ASK:
                ImageView mAvatar3 = ViewHolder.get(convertView, R.id.iv_avatar);
                TextView mTitle = ViewHolder.get(convertView, R.id.tv_title);
                TextView mName3 = ViewHolder.get(convertView, R.id.tv_reply_name);
                TextView mCompany = ViewHolder.get(convertView, R.id.tv_company);
                TextView mFans = ViewHolder.get(convertView, R.id.tv_fans);
                TextView mShanchang2 = ViewHolder.get(convertView, R.id.tv_good_at);
                // Every field of an ask row except the title comes from the item's HR user, so
                // getHrUser must be non-null.
                final NewsInfo.AskInfo item2 = newsItem.getAskInfo();
                ImgLoader.display(mAvatar3, item2.getHrUser().getAvatarFile());
                mName3.setText(item2.getHrUser().getUserName());
                mTitle.setText(item2.getTitle());
                mCompany.setText(item2.getHrUser().getCompanyName());
                // Appending an empty string turns the fan count into text, because setText given
                // the int alone would look it up as a resource id.
                mFans.setText(item2.getHrUser().getFanCount() + "");
                mShanchang2.setText(item2.getHrUser().getIndustryName());
                break;
            default:
                break;
        }
        return convertView;
    }
}
