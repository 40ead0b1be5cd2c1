/*
 * Holds a date-time row's state as two BehaviorSubjects, a Date and a message string, each
 * replaying its latest value to new subscribers; nothing here formats the Date into the message,
 * so each is set independently.
 */
package com.obnotro.generatedUI.view.qaa;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import java.util.Date;

import rx.subjects.BehaviorSubject;

public class DateTimeRowViewModel extends BaseViewModel {

    public DateTimeRowViewModel() {
        super();
    }

    protected BehaviorSubject<Date> datetime = BehaviorSubject.create();
    public BehaviorSubject<Date> getDatetime() {
        return datetime;
    }
    public void setDatetime(Date datetime) {
        this.datetime.onNext(datetime);
    }

    protected BehaviorSubject<String> message = BehaviorSubject.create();
    public BehaviorSubject<String> getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message.onNext(message);
    }

}
