/*
 * Holds one comment's display values as String BehaviorSubjects: the avatar, the commenter's name,
 * the time and the text. Their names match the widgets of TopicCommentItemViewHolder.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class TopicCommentItemViewModel extends BaseViewModel {
    protected BehaviorSubject<String> portrait = BehaviorSubject.create();
    protected BehaviorSubject<String> name = BehaviorSubject.create();
    /**
     * The time is kept as an already formatted String, so this class does no date parsing or time
     * zone handling.
     */
    protected BehaviorSubject<String> createAt = BehaviorSubject.create();
    protected BehaviorSubject<String> comment = BehaviorSubject.create();

    public BehaviorSubject<String> getPortrait() {
        return portrait;
    }

    public void setPortrait(String _value) {
        portrait.onNext(_value);
    }
    public BehaviorSubject<String> getName() {
        return name;
    }

    public void setName(String _value) {
        name.onNext(_value);
    }
    public BehaviorSubject<String> getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String _value) {
        createAt.onNext(_value);
    }
    public BehaviorSubject<String> getComment() {
        return comment;
    }

    public void setComment(String _value) {
        comment.onNext(_value);
    }

}
