/*
 * Holds the observable state for a chat vote row. Each scalar field is an RxJava BehaviorSubject,
 * which keeps its latest value and replays it to new subscribers. The common area, vote option
 * list and dialog are plain nested view models. The scalar setters push values with onNext, so the
 * subject objects never change and subscribers stay attached. The nested-model setters replace the
 * reference instead. fromModel and applyFrom copy fields from a ChatMessage.
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.ralvilia.generatedAPI.API.model.ChatMessage;

import rx.subjects.BehaviorSubject;

public class ChatVoteRightSummaryViewModel extends BaseViewModel {

    public ChatVoteRightSummaryViewModel() {
        super();
        // Every subject starts with no value, so a subscriber receives nothing for a field until
        // its setter is first called.
        portrait = BehaviorSubject.create();
        messageId = BehaviorSubject.create();
        praiseCount = BehaviorSubject.create();
        voteId = BehaviorSubject.create();
        title = BehaviorSubject.create();
        isVoted = BehaviorSubject.create();
        optionIndex = BehaviorSubject.create();
        commonArea = new ChatCommonRightSummaryViewModel();
        voteOptionList = new ListViewModel();
        dialog = new ChatCommonDialogSummaryViewModel();
    }

    protected BehaviorSubject<String> portrait;

    public BehaviorSubject<String> getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait.onNext(portrait);
    }

    protected BehaviorSubject<Long> messageId;

    public BehaviorSubject<Long> getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId.onNext(messageId);
    }

    protected BehaviorSubject<Integer> praiseCount;

    public BehaviorSubject<Integer> getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount.onNext(praiseCount);
    }

    protected BehaviorSubject<Long> voteId;

    public BehaviorSubject<Long> getVoteId() {
        return voteId;
    }

    public void setVoteId(Long voteId) {
        this.voteId.onNext(voteId);
    }

    protected BehaviorSubject<String> title;

    public BehaviorSubject<String> getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title.onNext(title);
    }

    protected BehaviorSubject<Boolean> isVoted;

    public BehaviorSubject<Boolean> getIsVoted() {
        return isVoted;
    }

    public void setIsVoted(Boolean isVoted) {
        this.isVoted.onNext(isVoted);
    }

    protected BehaviorSubject<Integer> optionIndex;

    public BehaviorSubject<Integer> getOptionIndex() {
        return optionIndex;
    }

    public void setOptionIndex(Integer optionIndex) {
        this.optionIndex.onNext(optionIndex);
    }

    protected ChatCommonRightSummaryViewModel commonArea;

    public ChatCommonRightSummaryViewModel getCommonArea() {
        return commonArea;
    }

    /**
     * This replaces the reference only. A holder already bound to the previous child model keeps
     * using it until bindViewModel runs again.
     */
    public void setCommonArea(ChatCommonRightSummaryViewModel commonArea) {
        this.commonArea = commonArea;
    }

    protected ListViewModel voteOptionList;

    public ListViewModel getVoteOptionList() {
        return voteOptionList;
    }

    public void setVoteOptionList(ListViewModel voteOptionList) {
        this.voteOptionList = voteOptionList;
    }

    protected ChatCommonDialogSummaryViewModel dialog;

    public ChatCommonDialogSummaryViewModel getDialog() {
        return dialog;
    }

    public void setDialog(ChatCommonDialogSummaryViewModel dialog) {
        this.dialog = dialog;
    }


    /**
     * Only messageId and praiseCount are filled from the message; portrait, voteId, title, isVoted
     * and optionIndex stay without a value. A null message throws NullPointerException.
     */
    public static ChatVoteRightSummaryViewModel fromModel(ChatMessage chatMessage) {
        ChatVoteRightSummaryViewModel chatVoteRightSummaryViewModel = new ChatVoteRightSummaryViewModel();
        chatVoteRightSummaryViewModel.setMessageId(chatMessage.getMessageId());
        chatVoteRightSummaryViewModel.setPraiseCount(chatMessage.getPraiseCount());
        return chatVoteRightSummaryViewModel;
    }

    /**
     * Pushes the message's values into the existing subjects instead of building a new model, so
     * current subscribers see the update.
     */
    public void applyFrom(ChatMessage chatMessage) {
        setMessageId(chatMessage.getMessageId());
        setPraiseCount(chatMessage.getPraiseCount());
    }

}
