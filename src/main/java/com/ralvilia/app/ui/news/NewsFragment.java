/*
 * Shows a pull-to-refresh feed of news items, with a looping ad carousel as the list header, and
 * opens question, HR-profile or topic screens from items. onCreateView builds the list and header,
 * then onViewCreated attaches the adapter's button handlers and calls refresh. refresh fetches ads
 * while the carousel is empty and restarts paging; loadMore sends one feed request at a time, and
 * successRequest sorts every reply by its response type. The lastId field decides whether a feed
 * reply replaces or extends mList. The positionInDetail field links an item click or reply button
 * to the later chat result and the topic-detail result.
 */
package com.ralvilia.app.ui.news;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.NewsAdapter;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.api.Response;
import com.ralvilia.app.api.URLs;
import com.ralvilia.app.async.TCommon;
import com.ralvilia.app.bean.ChatInfo;
import com.ralvilia.app.bean.Label;
import com.ralvilia.app.bean.NewsAd;
import com.ralvilia.app.bean.NewsInfo;
import com.ralvilia.app.bean.QuestionInfo;
import com.ralvilia.app.bean.TopicInfo;
import com.ralvilia.app.common.DataHelper;
import com.ralvilia.app.common.ImgLoader;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.disabusenew.QuestionChat;
import com.ralvilia.app.widget.MyChildViewPager;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    /**
     * Backs mAdapter; a reply to a refresh clears it first, and a reply to a load-more appends to
     * it.
     */
    private List<NewsInfo.NewsItem> mList = new ArrayList<>();
    private NewsAdapter mAdapter;
    /**
     * The feed request in flight; while it is non-null, loadMore starts nothing, and
     * successRequest nulls it on every feed reply.
     */
    private TCommon<NewsInfo> tNewsInfo;
    private AutoPull2RefreshListView mListView;//滑动刷新
    /**
     * Null means the next feed reply is a refresh; otherwise it holds the id of the last loaded
     * item, sent as the "pages" parameter.
     */
    private String lastId = null;
    private FrameLayout mControiter;
    private MyChildViewPager mViewPager;//滑动广告
    private LinearLayout mBottom;//滑动底部点
    private MyAdapter myAdapter;
    private View headView;
    private List<ImageView> ivBottomList;
    /**
     * Carousel page count including the two padding pages; the loop handling below runs only when
     * it is at least 4.
     */
    private int pageNum=0;
    private TCommon<ChatInfo> task = null;
    /**
     * Index into mList of the item last opened; the ChatInfo branch of successRequest and
     * onActivityResult read it, so it must be set before those requests start.
     */
    private int positionInDetail;
    public static Fragment newInstance() {
        return new NewsFragment();
    }

    public NewsFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_index, container,false);
        // Must run before onViewCreated, which hands mListView the adapter.
        initView(view);
        TextView centerText = ((TextView)view.findViewById(R.id.center));

        centerText.setText("动态");
        return  view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new NewsAdapter(getActivity(), mList);
        mAdapter.setOnInViewClickListener(R.id.rl_topic_item_favorite, new BaseListAdapter.OnInternalClickListener()
        {

            @Override
            public void OnClickListener(View parentV, View v, Integer positionValue, Object values)
            {
                // The topic's id is overwritten with the item's info id because the praise request
                // sends topic.getId().
                final TopicInfo.Topic topic = mList.get(positionValue).getTopic();
                topic.setId(mList.get(positionValue).getInfoId());
                if (!topic.getPraiseState())
                {
                    String uid = sp.getSp().getString(sp.UID, "");
                    // Own posts are detected by comparing the stored UID string with the author
                    // id; an empty UID never matches a numeric id.
                    if(uid.equals("" + topic.getHrUser().getId()))
                        toastNifty(getActivity(), "不能给自己点赞哦");
                    else {
                        // Updates count and state before the request is sent, so the list shows
                        // the praise at once; Integer.valueOf throws if the count text is not a
                        // number.
                        topic.setPraiseCount("" + (Integer.valueOf(topic.getPraiseCount()) + 1));
                        topic.setPraiseState(true);
                        mAdapter.notifyDataSetChanged();
                        // No callback object is passed, so the praise reply never reaches
                        // successRequest.
                        TCommon<Response> asyncFavorite = new TCommon<>(null, URLs.POST_TOPIC_FAVORITE, Response.class);
                        asyncFavorite.setOperation(TCommon.Op.POST);
                        asyncFavorite.setParams(new HashMap<String, Object>()
                        {
                            {
                                put("id", topic.getId());
                            }
                        });
                        asyncFavorite.execute();
                    }
                }
            }

        });
        mAdapter.setOnInViewClickListener(R.id.rl_topic_item_share, new BaseListAdapter.OnInternalClickListener()
        {

            @Override
            public void OnClickListener(View parentV, View v, Integer positionValue, Object values)
            {
                TopicInfo.Topic topic = mList.get(positionValue).getTopic();
                String shareWords = topic.getContent();
                // Texts over 22 characters are cut to their first 21: a 30-character text becomes
                // 21, while a 22-character text is kept whole.
                if(shareWords.length()>22)
                    shareWords = shareWords.substring(0,21);
                UIHelper.share(getActivity(), "就业助手", shareWords, topic.getShareurl(), R.drawable.app_icon);
            }
        });

        mAdapter.setOnInViewClickListener(R.id.rl_topic_item_reply, new BaseListAdapter.OnInternalClickListener()
        {
            @Override
            public void OnClickListener(View parentV, View v, Integer positionValue, Object values)
            {
                // Stored so that a topic returned from the detail screen replaces this row in
                // onActivityResult.
                positionInDetail = positionValue;
                getTopicDetail();
            }
        });

        mAdapter.setOnInViewClickListener(R.id.tv_follow, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer positionValue, Object values) {
                // The follow request uses the item passed as values, and the fan status is set to
                // 1 locally so the button changes without reloading.
                DataHelper.addFan(NewsFragment.this, ((NewsInfo.NewsItem)values).getHrInfo().getUserHr().getId());
                mList.get(positionValue).getHrInfo().getUserHr().setFanStatus(1);
                mAdapter.notifyDataSetChanged();
            }
        });

        mListView.setAdapter(mAdapter);

        // Starts the first ad and feed requests as soon as the list is ready.
        refresh();
    }

    private void getAd(){
        // The reply arrives in successRequest as a NewsAd.
        TCommon<NewsAd> tAd = new TCommon<>(this, URLs.GET_NEWS_AD, NewsAd.class);
        tAd.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(View view){
        // Creates headView, which must exist before addHeaderView at the end of this method.
        initHeadView();
        mListView = (AutoPull2RefreshListView) view.findViewById(R.id.list_view);
        mListView.setOnItemClickListener(this);
        mListView.setCanLoadMore(true);//是否添加加载操作
        mListView.setCanRefresh(true);//是否可刷新
        mListView.setAutoLoadMore(true);//滑动自动获取下一条的进度

        mListView.setMoveToFirstItemAfterRefresh(false);

        mListView.setDoRefreshOnUIChanged(false);
        mListView.setOnLoadListener(new AutoPull2RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With an empty list lastId keeps its value, so after a refresh it stays null and
                // this load acts as another refresh.
                if(mList.size()>0){
                    lastId = mList.get(mList.size()-1).getId();
                }
                loadMore();
            }
        });
        mListView.setOnRefreshListener(new AutoPull2RefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The header shifts list positions, which onItemClick offsets.
        mListView.addHeaderView(headView);
    }


    private void initHeadView() {
        headView = View.inflate(getActivity(), R.layout.news_index_ad, null);

        mControiter = (FrameLayout)headView.findViewById(R.id.fl_vp);
        // Carousel height is a third of screen width, e.g. 1080 px wide gives 360 px.
        mControiter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dm.widthPixels/3));

        mBottom = (LinearLayout) headView.findViewById(R.id.ll_vp_bottom);
        mViewPager = (MyChildViewPager) headView.findViewById(R.id.vp);
        ivBottomList = new ArrayList<ImageView>();
        myAdapter = new MyAdapter();
        // num is the padded page count, so dots number num-2: three ads give num 5 and three dots.
        // A single ad gives num 1 and no dots; an empty list clears them.
        myAdapter.setOnVpChanged(new OnVpChanged() {
            @Override
            public void change(int num) {
                pageNum = num;
                mBottom.removeAllViews();
                ivBottomList.clear();
                if(num>0){
                    if(num>3){
                        int size = num-2;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(6, 0, 6, 0);
                        for(int i = 0;i<size;i++){
                            ImageView iv=new ImageView(getActivity());
                            iv.setBackgroundResource(i==0?R.drawable.dot_green_18:R.drawable.dot_grey_18);
                            iv.setLayoutParams(params);
                            ivBottomList.add(iv);
                            mBottom.addView(iv);
                        }
                        // Page 0 is the padding copy of the last ad, so page 1 is the first real
                        // ad and matches the green first dot.
                        mViewPager.setCurrentItem(1);
                    }
                }

            }
        });
        mViewPager.setAdapter(myAdapter);
    //设置触摸事件
        mViewPager.setOnSingleTouchListener(new MyChildViewPager.OnSingleTouchListener() {
            @Override
            public void onSingleTouch(int position) {
                Bundle bd = new Bundle();
                // getItem maps the pager position, padding pages included, to the ad whose link is
                // opened.
                bd.putString("url",myAdapter.getItem(position).getWeburl());
                UIHelper.IntentToOther(getActivity(), AdWeb.class, bd);
                UIHelper.myTransitionShow(getActivity(), 1);
            }
        });
        //设置viewpager滑动监听事件
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if(pageNum<4){
                    return;
                }
                // Maps a pager page to a dot: with pageNum 5, page 2 is dot 1, trailing page 4 is
                // dot 0 and leading page 0 is the last dot, 2.
                int curPosition = position - 1;
                if (position == (pageNum - 1)) {
                    curPosition = 0;
                } else if (position == 0) {
                    curPosition = ivBottomList.size() - 1;
                }
                for (int i = 0; i < ivBottomList.size(); i++) {
                    ivBottomList.get(i).setBackgroundResource(i == curPosition ? R.drawable.dot_green_18 : R.drawable.dot_grey_18);
                }
            }
            @Override
            public void onPageScrollStateChanged(int status){
                if(pageNum<4){
                    return;
                }
                switch (status) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        int position = mViewPager.getCurrentItem();
                        // Once scrolling stops on a padding page, jumps without animation to the
                        // real page it copies: with pageNum 5, page 4 goes to 1 and page 0 goes to
                        // 3, so swiping appears endless.
                        if (position == pageNum - 1) {
                            mViewPager.setCurrentItem(1, false);
                        } else if (position == 0) {
                            mViewPager.setCurrentItem(pageNum - 2, false);
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:   //手指拖拽
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING://滑动结束，即手指抬起还有一个惯性滑动
                        break;
                }
            }
        });
    }


    protected void refresh(){
        // Ads are only requested while the carousel has no data, so a successful ad load is not
        // repeated on later refreshes.
        if(myAdapter.isEmptyData()){
            getAd();
        }
        // A load-more in flight is cancelled and its footer closed so the refresh can start; a
        // refresh already in flight has a null lastId, is left running, and the loadMore call
        // below then does nothing.
        if(tNewsInfo!=null && lastId!=null){
            tNewsInfo.cancel(true);
            tNewsInfo = null;
            mListView.onLoadMoreComplete();
        }
        lastId = null;
        loadMore();
    }

    protected void loadMore(){
        if(tNewsInfo==null){
            tNewsInfo = new TCommon<>(this, URLs.GET_NEWS_INDEX, NewsInfo.class);
            // The first page sends no parameter; later pages send the last item's id.
            tNewsInfo.setParams(new HashMap<String, Object>() {{
                if(lastId!=null)
                    put("pages", lastId);
            }});
            tNewsInfo.setOperation(TCommon.Op.POST);
            tNewsInfo.execute();
        }
    }

    @Override
    public <T extends Response> void successRequest(T result) {
        if(result instanceof NewsInfo){
            // Cleared before checking success so a failed reply does not block the next loadMore.
            tNewsInfo = null;
            if(result.isSuccess()){
                // lastId is still the value used for this request, since refresh and onLoadMore
                // set it just before loadMore.
                if(lastId ==null){
                    mList.clear();
                    mListView.onRefreshComplete();//刷新结束
                }else {
                    mListView.onLoadMoreComplete();//停止加载
                }

                // A null list with success still ends the spinner and leaves mList as it is, which
                // after a refresh means empty.
                if(((NewsInfo) result).getNewsList()!=null){
                    mList.addAll(((NewsInfo) result).getNewsList());
                }
                mAdapter.notifyDataSetChanged();
            }else if(lastId ==null){
                mListView.onRefreshComplete();
            }else {
                mListView.onLoadMoreComplete();
            }

        }else if(result instanceof NewsAd){
            if(result.isSuccess()){
                NewsAd newsAd = (NewsAd)result;
                myAdapter.setData(newsAd.getAdList());
            }
        }else if(result instanceof ChatInfo){

            if (result.isSuccess()) {
                final ChatInfo chatInfo = (ChatInfo) result;
                Bundle bd = new Bundle();
                // The question passed on is built from the feed item at positionInDetail, its info
                // id parsed as an int.
                QuestionInfo.Question question = new QuestionInfo.Question();

                question.setTitle(mList.get(positionInDetail).getAskInfo().getTitle());
                question.setId(Integer.valueOf(mList.get(positionInDetail).getInfoId()));
                bd.putSerializable("Question", question);
                bd.putSerializable("ChatInfo", chatInfo);
                UIHelper.IntentToOtherWithLeftAnim(getActivity(), QuestionChat.class, bd);
            }else{
                // Error numbers above -3 show the server's message; lower ones show a generic
                // load-failure text.
                toastNifty(getActivity(), result.getErrNo() > -3?result.getErrorMsg():"数据加载异常");
            }
            stopProgressDialog();
            // Clearing task here and in the dialog's cancel handler keeps it non-null only while a
            // detail request is awaited.
            task = null;
        }else if(result instanceof Label){
            if(!result.isSuccess()){
                toastNifty(getActivity(), result.getErrorMsg());
            }
        }
    }
//滑动广告adapter
    private class MyAdapter extends PagerAdapter {
        /**
         * For n ads with n above 1, holds n+2 pages: a copy of the last ad, the n ads, then a copy
         * of the first, which the page listener uses to loop.
         */
        private OnVpChanged onVpChanged;
        private List<ImageView> imageList = new ArrayList<ImageView>();
        private ArrayList<NewsAd.NewsAdItem> list = new ArrayList<NewsAd.NewsAdItem>();
        public int size = 0;

        public MyAdapter() {
            // onVpChanged is still null while the constructor runs, so the dot callback fires only
            // from setData.
            if (onVpChanged!=null) {
                onVpChanged.change(size);
            }
        }

        public void setOnVpChanged(OnVpChanged onVpChanged){
            this.onVpChanged=onVpChanged;
        }

        public boolean isEmptyData() {
            return list == null || list.size() == 0;
        }

        /**
         * Rebuilds all page views from the new list, updates size and tells the pager and then the
         * dot callback, in that order.
         */
        public void setData(ArrayList<NewsAd.NewsAdItem> imageUrl) {
            list.clear();
            list.addAll(imageUrl);
            imageList.clear();
            if (imageUrl.size() == 0) {
                size = 0;
                notifyDataSetChanged();
                if (onVpChanged != null) {
                    onVpChanged.change(size);
                }
            } else {
                if (imageUrl.size() > 1) {
                    ImageView ivfirst = new ImageView(getActivity());
                    ivfirst.setBackgroundResource(R.drawable.activity_groom_default);
                    UIHelper.setImage(ivfirst, imageUrl.get(imageUrl.size() - 1).getImgurl());
                    ivfirst.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageList.add(ivfirst);
                }

                int i;
                for (i = 0; i < imageUrl.size(); ++i) {
                    ImageView imageView = new ImageView(getActivity());
                    ImgLoader.display(imageView, imageUrl.get(i).getImgurl(), R.drawable.activity_groom_default);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageList.add(imageView);
                }

                if (imageUrl.size() > 1) {
                    ImageView ivLast = new ImageView(getActivity());
                    ImgLoader.display(ivLast, imageUrl.get(0).getImgurl(), R.drawable.activity_groom_default);
                    ivLast.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageList.add(ivLast);
                }
                // Three ads give 5, one ad gives 1, since a single ad gets no padding copies.
                size = imageUrl.size() > 1 ? imageUrl.size() + 2 : imageUrl.size();
                notifyDataSetChanged();
                if (onVpChanged != null) {
                    onVpChanged.change(size);
                }
            }
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(imageList.get(position));
            return imageList.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Maps a pager page to an ad index: with 3 ads pageSize is 5, page 0 becomes -1 and then
         * 2, page 4 becomes 3 and then 0, page 2 becomes 1; a single unpadded ad stays at 0; an
         * empty carousel returns null.
         */
        public NewsAd.NewsAdItem getItem(int position) {
            int pageSize = getCount();
            if (pageSize == 0) {
                return null;
            }

            if (pageSize != 1) {
                --position;
            }
            if (position < 0) {
                position = pageSize - 3;
            }
            if (position == pageSize - 2) {
                position = 0;
            }

            return list.get(position);
        }
    }

    /**
     * Receives the padded page count each time the ad data is set.
     */
    public interface OnVpChanged {
        public void change(int num);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //adapter中的位移加了2(header view的影响)
        positionInDetail = position - 2;
        // ASK items load a question chat, HR items open the profile, TOPIC items open the detail
        // screen.
        switch (mList.get(positionInDetail).getPortFrom())
        {
            case ASK:
            {
                if (!ac.isNetworkConnected())
                {
                    toastNifty(getActivity(), "网络异常");
                    return;
                }

                // The detail reply comes back through successRequest's ChatInfo branch, which
                // closes the dialog; cancelling the dialog only drops the reference.
                task = DataHelper.getQuestionDetail(this, Integer.valueOf(mList.get(positionInDetail).getInfoId()), false);
                task.executeOnExecutor(TCommon.LIMITED_TASK_EXECUTOR);
                startProgressDialog(null, new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        task = null;
                    }
                });
                break;
            }
            case HR:
                // Opens the HR home screen for the item's HR user.
                UIHelper.showHRHome(getActivity(), mList.get(positionInDetail).getHrInfo().getUserHr());
                break;
            case TOPIC:
                getTopicDetail();
                break;
        }
    }

    private void getTopicDetail() {
        TopicInfo.Topic topic = mList.get(positionInDetail).getTopic();
        // As in the praise handler, the topic carries the item's info id into the detail screen.
        topic.setId(mList.get(positionInDetail).getInfoId());
        Intent intent = new Intent(getActivity(), TopicDetail.class);
        intent.putExtra("topic_item", topic);
        // Started on the activity, so the result reaches the activity's onActivityResult and comes
        // here only if the activity passes it on.
        getActivity().startActivityForResult(intent, SysConstant.REQUEST_TOPIC_DETAIL);
        UIHelper.myTransitionShow(getActivity(), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SysConstant.REQUEST_TOPIC_DETAIL:
                // The detail screen's edited topic replaces the topic of the row at
                // positionInDetail, so counts changed there show in the list.
                if (resultCode == SysConstant.RESULT_TOPIC_UPDATE) {
                    TopicInfo.Topic topic = (TopicInfo.Topic) data.getSerializableExtra("topic_item");
                    mList.get(positionInDetail).setTopic(topic);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
        }
    }
}
