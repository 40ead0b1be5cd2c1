/*
 * Lets the user pick recommended columns and circles to subscribe to, then submits the picks.
 * onCreateView wires the views, subscribes to the model's two lists and calls loadData; the
 * request's result is written into the model, whose observables then rebuild each FlowLayout
 * through bindCardContainer. Each card TextView carries its id and selected state as view tags,
 * and initOrClickCard mirrors that state into selectedCardIds or selectedCircelIds, which
 * submitData sends. The close button or a successful submit finishes the host activity with
 * RESULT_OK and an is_successful_subscribe extra.
 */
package com.ralvilia.app.ui.square;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.topic.CardsCustomPageViewHolder;
import com.obnotro.generatedUI.view.topic.CardsCustomPageViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.widget.FlowLayout;
import com.ralvilia.generatedAPI.API.model.SquarePageCardDetail;
import com.ralvilia.generatedAPI.API.square.GetPageCardsMessage;
import com.ralvilia.generatedAPI.API.square.SubmitPageCardsMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CardsCustomPage extends BaseFragment {
    private CardsCustomPageViewModel model = new CardsCustomPageViewModel();
    private CardsCustomPageViewHolder viewHolder;
    /**
     * Ids of the selected recommended cards; initOrClickCard edits this list in place and
     * submitData sends it as it stands.
     */
    private List<Long> selectedCardIds = new ArrayList<>();
    private List<Long> selectedCircelIds = new ArrayList<>();
    /**
     * The card type chooses which id goes on a card's tag and which selection limit applies when
     * it is clicked.
     */
    private final int CARD_TYPE_RECOMMEND = 1;
    private final int CARD_TYPE_CIRCLE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_topic_cards_custom_page, container, false);
        viewHolder = new CardsCustomPageViewHolder(getActivity(), v);

        viewHolder.getRlClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(false);
            }
        });

        // Subscribing before loadData runs lets the lists set by its callback reach these
        // handlers.
        viewHolder.getSubscription().add(model.getCardsList().subscribe(new Action1<List>() {
            @Override
            public void call(List cardsList) {
                bindCardContainer((FlowLayout) viewHolder.getFlCardsContainer(), cardsList, CARD_TYPE_RECOMMEND,
                        selectedCardIds);
            }
        }));

        viewHolder.getSubscription().add(model.getCirclesList().subscribe(new Action1<List>() {
            @Override
            public void call(List circlesList) {
                bindCardContainer((FlowLayout) viewHolder.getFlCirclesContainer(), circlesList, CARD_TYPE_CIRCLE,
                        selectedCircelIds);
            }
        }));

        viewHolder.getTvConfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "cards_custom_page_confirm_btn");
                submitData();
            }
        });

        loadData();
        return v;
    }

    /**
     * The close button and a successful submit both end here; the extra tells the caller whether
     * the submit succeeded, while the result code is RESULT_OK either way.
     */
    private void goBack(boolean isSuccessfulSubscribe) {
        Intent intent = new Intent();
        intent.putExtra("is_successful_subscribe", isSuccessfulSubscribe);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        UIHelper.myTransitionShow(getActivity(), 5);
    }

    private void loadData() {
        GetPageCardsMessage msg = new GetPageCardsMessage();
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetPageCardsMessage>() {
            @Override
            public void receiveResult(Boolean result, ErrorCode errorCode, String error,
                                      GetPageCardsMessage msg) {
                // On failure the model is left as it was and only the server's error text is
                // shown.
                if (result) {
                    model.setCardsList(msg.getRecommendList()); // 推荐专栏
                    model.setCirclesList(msg.getMyCircles()); // 我的圈子
                } else {
                    toast(error);
                }
            }
        });
    }

    private void submitData() {
        // The id lists are sent as they are at the moment of confirm, so they carry whatever
        // initOrClickCard last left in them.
        SubmitPageCardsMessage msg = new SubmitPageCardsMessage(selectedCardIds, selectedCircelIds);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SubmitPageCardsMessage>() {
            @Override
            public void receiveResult(Boolean result, ErrorCode errorCode, String error,
                                      SubmitPageCardsMessage msg) {
                if (result) {
                    toast("定制成功~");
                    goBack(true);
                } else {
                    toast(error);
                }
            }
        });
    }

    /**
     * We need two conditions to determine whether the card is selected:
     * 1, after user click the text view, we should set the tag. 2, after we invoke the getPageCard api, server
     * write some card ids to this list.
     */
    private void bindCardContainer(ViewGroup container, List cardsList, int cardType, List<Long> idList) {
        // A null or empty list returns before removeAllViews, so whatever the container already
        // shows stays in place.
        if (cardsList == null || cardsList.size() <= 0) {
            return;
        }

        container.removeAllViews();
        TextView tv;
        for (Object card : cardsList) {
            final SquarePageCardDetail cardDetail = (SquarePageCardDetail) card;
            tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_card_item_summary,
                    container, false);
            tv.setText(cardDetail.getCardName());

            // Recommended cards are keyed by card id and circles by circle id; any other card type
            // would get no id tag.
            if (cardType == CARD_TYPE_RECOMMEND) {
                // The R.string ids serve only as unique tag keys; initOrClickCard and the click
                // handler read these values back.
                tv.setTag(R.string.card_custom_page_card_id, cardDetail.getCardId());
            } else if (cardType == CARD_TYPE_CIRCLE) {
                tv.setTag(R.string.card_custom_page_card_id, cardDetail.getCircleId());
            }
            tv.setTag(R.string.card_custom_page_is_card_selected, cardDetail.getIsSelected());
            // Applies the server's initial selection to the card's colors and to the id list
            // before any click.
            initOrClickCard(tv, idList);

            final TextView finalTV = tv;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelected = (boolean) finalTV.getTag(R.string.card_custom_page_is_card_selected);
                    // Recommended picks cannot drop below three: deselecting while exactly three
                    // are selected only shows a toast. Circles cannot exceed ten: selecting while
                    // ten are selected is refused the same way. Example: with three recommended
                    // cards selected, tapping a selected one changes nothing, while tapping an
                    // unselected one selects it and makes four.
                    if ((cardType == CARD_TYPE_RECOMMEND && isSelected && idList
                            .size() == 3)) {
                        toast("至少定制3个板块");
                    } else if (cardType == CARD_TYPE_CIRCLE && !isSelected && idList
                            .size() == 10) {
                        toast("至多定制10个板块");
                    } else {
                        // The tag is flipped first because initOrClickCard reads the new state
                        // from it.
                        finalTV.setTag(R.string.card_custom_page_is_card_selected, !isSelected);
                        initOrClickCard(finalTV, idList);
                    }
                }
            });
            container.addView(finalTV);
        }
    }

    private void initOrClickCard(TextView tv, List<Long> idList) {
        // Both tags are cast here, so the selected tag must be a non-null Boolean and the id tag a
        // Long.
        boolean isSelected = (boolean) tv.getTag(R.string.card_custom_page_is_card_selected);
        Long id = (Long) tv.getTag(R.string.card_custom_page_card_id);
        tv.setTextColor(isSelected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666));
        tv.setBackgroundResource(isSelected ? R.drawable.custom_card_item_checked
                : R.drawable.custom_card_item_unchecked);
        if (isSelected && !idList.contains(id)) {
            idList.add(id);
        } else if (idList.contains(id)) {
            // The id is a Long, so remove(Object) deletes by value and does not treat it as an
            // index.
            idList.remove(id);
        }
    }
}
