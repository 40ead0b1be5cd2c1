/*
 * Holds one job position's display state as BehaviorSubjects: text for the title, salary range,
 * city and work type, an Integer needed count, string values for three icons and two dividers, a
 * Long position id and a Boolean selection flag. Setters push with onNext, and getters return the
 * subjects for subscription. fromModel builds a new instance from a Post, while applyFrom pushes
 * the same Post fields into an existing instance, so views already subscribed see the update
 * without subscribing again.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.Post;

import rx.subjects.BehaviorSubject;

/**
  * TopicPosition 界面的 ViewModel
  */
public class TopicPositionViewModel extends BaseViewModel {
    //标题
    protected BehaviorSubject<String> title;
    //月薪范围
    protected BehaviorSubject<String> monthlySalaryRange;
    //city
    protected BehaviorSubject<String> city;
    //workType
    protected BehaviorSubject<String> workType;
    //需求人数
    protected BehaviorSubject<Integer> neededCount;
    //城市小图标
    protected BehaviorSubject<String> cityIcon;
    //工作类型小图标
    protected BehaviorSubject<String> workTypeIcon;
    //需求人数小图标
    protected BehaviorSubject<String> neededCountIcon;
    //分割线
    protected BehaviorSubject<String> divideTop;
    //分割线
    protected BehaviorSubject<String> divideBottom;
    //职位id
    protected BehaviorSubject<Long> positionId;
    //是否被选中
    protected BehaviorSubject<Boolean> isSelected;

    /**
     * All twelve subjects start without an initial value, so subscribing before the first setter
     * gives no emission. After setCity("x"), a new subscriber gets "x" at once.
     */
    public TopicPositionViewModel() {
        super();
        title = BehaviorSubject.create();
        monthlySalaryRange = BehaviorSubject.create();
        city = BehaviorSubject.create();
        workType = BehaviorSubject.create();
        neededCount = BehaviorSubject.create();
        cityIcon = BehaviorSubject.create();
        workTypeIcon = BehaviorSubject.create();
        neededCountIcon = BehaviorSubject.create();
        divideTop = BehaviorSubject.create();
        divideBottom = BehaviorSubject.create();
        positionId = BehaviorSubject.create();
        isSelected = BehaviorSubject.create();
    }

    public BehaviorSubject<String> getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title.onNext(title);
    }

    public BehaviorSubject<String> getMonthlySalaryRange() {
        return monthlySalaryRange;
    }

    public void setMonthlySalaryRange(String monthlySalaryRange) {
        this.monthlySalaryRange.onNext(monthlySalaryRange);
    }

    public BehaviorSubject<String> getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city.onNext(city);
    }

    public BehaviorSubject<String> getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType.onNext(workType);
    }

    public BehaviorSubject<Integer> getNeededCount() {
        return neededCount;
    }

    public void setNeededCount(Integer neededCount) {
        this.neededCount.onNext(neededCount);
    }

    public BehaviorSubject<String> getCityIcon() {
        return cityIcon;
    }

    public void setCityIcon(String cityIcon) {
        this.cityIcon.onNext(cityIcon);
    }

    public BehaviorSubject<String> getWorkTypeIcon() {
        return workTypeIcon;
    }

    public void setWorkTypeIcon(String workTypeIcon) {
        this.workTypeIcon.onNext(workTypeIcon);
    }

    public BehaviorSubject<String> getNeededCountIcon() {
        return neededCountIcon;
    }

    public void setNeededCountIcon(String neededCountIcon) {
        this.neededCountIcon.onNext(neededCountIcon);
    }

    public BehaviorSubject<String> getDivideTop() {
        return divideTop;
    }

    public void setDivideTop(String divideTop) {
        this.divideTop.onNext(divideTop);
    }

    public BehaviorSubject<String> getDivideBottom() {
        return divideBottom;
    }

    public void setDivideBottom(String divideBottom) {
        this.divideBottom.onNext(divideBottom);
    }

    public BehaviorSubject<Long> getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId.onNext(positionId);
    }

    public BehaviorSubject<Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Each call emits, so setting true and then true again sends two events, while a late
     * subscriber sees only the latest value.
     */
    public void setIsSelected(Boolean isSelected) {
        this.isSelected.onNext(isSelected);
    }

    /**
     * Copies six Post fields: title, monthly salary range, city, work_type into workType,
     * recruiting numbers into neededCount and post_id into positionId. The icon, divider and
     * selection subjects get no value, so their subscribers receive nothing until a setter is
     * called. A null model throws NullPointerException at the first getter.
     */
    public static TopicPositionViewModel fromModel(Post model){
        TopicPositionViewModel vm = new TopicPositionViewModel();
        vm.setTitle(model.getTitle());
        vm.setMonthlySalaryRange(model.getMonthlySalaryRange());
        vm.setCity(model.getCity());
        vm.setWorkType(model.getWork_type());
        vm.setNeededCount(model.getRecruitingNumbers());
        vm.setPositionId(model.getPost_id());
        return vm;
    }

    /**
     * Pushes the same six fields as fromModel into this instance's existing subjects instead of
     * replacing them. A subscriber therefore keeps its subscription and gets, for example, the new
     * title as its next emission. isSelected and the icon and divider subjects keep whatever they
     * last held, and a null model throws NullPointerException.
     */
    public void applyFrom(Post model){
        setTitle(model.getTitle());
        setMonthlySalaryRange(model.getMonthlySalaryRange());
        setCity(model.getCity());
        setWorkType(model.getWork_type());
        setNeededCount(model.getRecruitingNumbers());
        setPositionId(model.getPost_id());
    }
}
