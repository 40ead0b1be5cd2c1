package com.ralvilia.generatedAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralvilia.generatedAPI.API.model.BadgeGroup;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * One row per message family (subpackage of API): a request missing a required parameter is
 * refused in getParams, a reply is parsed into its model, and a reply missing a required key
 * (a dotted path reaches into the model, through the first element of an array) is refused.
 */
public class MessageFamiliesTest {

    interface Probe<T> {
        Object get(T message);
    }

    static final class Row<T extends APIDefinition> {
        final String family;
        final Callable<APIDefinition> badRequest;
        final T message;
        final String reply;
        final Probe<T> probe;
        final Object expected;
        final String requiredPath;

        Row(String family, Callable<APIDefinition> badRequest, T message, String reply,
                Probe<T> probe, Object expected, String requiredPath) {
            this.family = family;
            this.badRequest = badRequest;
            this.message = message;
            this.reply = reply;
            this.probe = probe;
            this.expected = expected;
            this.requiredPath = requiredPath;
        }
    }

    static <T extends APIDefinition> Row<T> row(String family, Callable<APIDefinition> badRequest, T message,
            String reply, Probe<T> probe, Object expected, String requiredPath) {
        return new Row<T>(family, badRequest, message, reply.replace('\'', '"'), probe, expected, requiredPath);
    }

    static final List<Row<?>> ROWS = Arrays.<Row<?>>asList(
        row("ask", () -> new com.ralvilia.generatedAPI.API.ask.GetGeneralQuestionsByTypeMessage(null),
            new com.ralvilia.generatedAPI.API.ask.GetGeneralQuestionsByTypeMessage(1),
            "{'questions':[{'question':'q','answer':'a'}]}", m -> m.getQuestions().get(0).getAnswer(), "a",
            "questions.answer"),
        row("badge", () -> new com.ralvilia.generatedAPI.API.badge.AwardBadgeMessage(null, 1L),
            new com.ralvilia.generatedAPI.API.badge.GetUnreadBadgeMessage(),
            "{'badge':{'badge_id':3,'grade':'g','name':'n','desc':'d','icon_url':'i','is_wear':1}}",
            m -> m.getBadge().getIsWear(), true, "badge.icon_url"),
        row("chat", () -> new com.ralvilia.generatedAPI.API.chat.CreatePrivateChatMessage(null),
            new com.ralvilia.generatedAPI.API.chat.CreatePrivateChatMessage(2L),
            "{'chat_id':7}", m -> m.getChatId(), 7L, "chat_id"),
        row("circle", () -> new com.ralvilia.generatedAPI.API.circle.JoinCirclesMessage(null),
            new com.ralvilia.generatedAPI.API.circle.MyCirclesMessage(),
            "{'circles':[{'circle_id':5,'name':'c','member_count':3,'joined':'true','is_admin':0}]}",
            m -> m.getCircles().get(0).getName() + m.getCircles().get(0).getJoined(), "ctrue",
            "circles.member_count"),
        row("club", () -> new com.ralvilia.generatedAPI.API.club.GetRecommendClubsMessage(null, 0),
            new com.ralvilia.generatedAPI.API.club.GetRecommendClubsMessage("w", 0),
            "{'club_groups':[{'group_name':'g','clubs':[]}]}", m -> m.getClubGroups().get(0).getGroupName(), "g",
            "club_groups.group_name"),
        row("company", () -> new com.ralvilia.generatedAPI.API.company.GetByIDMessage(null),
            new com.ralvilia.generatedAPI.API.company.UploadCompanyBannerMessage(null),
            "{'banner':{'banner_id':1,'banner_url':'b'}}", m -> m.getBanner().getBanner_url(), "b",
            "banner.banner_url"),
        row("evaluation", () -> new com.ralvilia.generatedAPI.API.evaluation.GetResultShareContentMessage(null),
            new com.ralvilia.generatedAPI.API.evaluation.GetResultShareContentMessage(1L),
            "{'result_share_content':'s'}", m -> m.getResultShareContent(), "s", "result_share_content"),
        // the homework reply's details need whole user records; only its refusals are checked
        row("homework", () -> new com.ralvilia.generatedAPI.API.homework.EvaluateWorkDetailMessage(null, 1.0, null),
            new com.ralvilia.generatedAPI.API.homework.GetDetailByIdMessage(1L),
            "{'homework':{'work_id':1,'content':'c'},'my_homework':[],'rand_homework':[],'detail_list':[]}",
            null, null, "homework.title"),
        row("hr", () -> new com.ralvilia.generatedAPI.API.hr.SubmitBasicInfoMessage(null, null, "p", "c"),
            new com.ralvilia.generatedAPI.API.hr.FansMessage(0),
            "{'fans':[{'user_id':4},[]]}", m -> m.getFans().get(0).getUserId() + "/" + m.getFans().get(1).getUserId(),
            "4/null", "fans"),
        row("jobfair", () -> new com.ralvilia.generatedAPI.API.jobfair.DetailMessage(null),
            new com.ralvilia.generatedAPI.API.jobfair.DetailMessage(1L),
            "{'companies':[],'groups':[{'name':'n','company_ids':[5,6]}],'post_group':[]}",
            m -> m.getGroups().get(0).getCompanyIds().get(1), 6L, "groups.company_ids"),
        row("notification", () -> new com.ralvilia.generatedAPI.API.notification.GetByIdMessage(null),
            new com.ralvilia.generatedAPI.API.notification.GetByIdMessage(1L),
            "{'notification':{'notification_id':1,'action':'a','title':'t','message':'m','read':'1','created_at':5}}",
            m -> m.getNotification().getRead(), true, "notification.title"),
        row("onlineExam", null,
            new com.ralvilia.generatedAPI.API.onlineExam.GetMyClassesMessage(true),
            "{'classes':[{'class_id':1,'class_name':'n','report_url':'r'}]}", m -> m.getClasses().get(0).getReportUrl(),
            "r", "classes.report_url"),
        row("post", () -> new com.ralvilia.generatedAPI.API.post.GetByIDMessage(null),
            new com.ralvilia.generatedAPI.API.post.GetByIDMessage(1L),
            "{'post':{'post_id':1,'company_id':2,'city':'c','monthly_salary_range':'m','recruiting_numbers':3,"
                + "'createtime':'t'}}", m -> m.getPost().getCity(), "c", "post.createtime"),
        row("resume", () -> new com.ralvilia.generatedAPI.API.resume.GetUserResumeMessage(null),
            new com.ralvilia.generatedAPI.API.resume.GetUserResumeMessage(1L),
            "{'resume':{'uid':1,'avatar_file':'a','mobile':'m','resume_finish_rate':'9'}}",
            m -> m.getResume().getMobile(), "m", "resume.mobile"),
        row("square", () -> new com.ralvilia.generatedAPI.API.square.AllMessage(null, null),
            new com.ralvilia.generatedAPI.API.square.ReplyMessage(1L, "c", null),
            "{'saved_reply':{'reply_id':1,'discuss_id':2,'hr_id':3,'content':'c','createtime':1}}",
            m -> m.getSaved_reply().getContent(), "c", "saved_reply.createtime"),
        row("task", () -> new com.ralvilia.generatedAPI.API.task.GetTasksMessage(null),
            new com.ralvilia.generatedAPI.API.task.GetTasksMessage(0),
            "{'task_topics':[]}", m -> m.getTaskTopics().size() + "/" + m.getRecentTask(), "0/null", "task_topics"),
        row("test", () -> new com.ralvilia.generatedAPI.API.test.ListVotesMessage(null),
            new com.ralvilia.generatedAPI.API.test.ToggleVoteActiveMessage(1L),
            "{'message':'ok'}", m -> m.getMessage(), "ok", "message"),
        row("uLab", () -> new com.ralvilia.generatedAPI.API.uLab.GetCoursesByClassMessage(null),
            new com.ralvilia.generatedAPI.API.uLab.GetCoursesByClassMessage(1L),
            "{'course_groups':[{'group_name':'g','icon_url':'i','course_sub_groups':[]}]}",
            m -> m.getCourseGroups().get(0).getIconUrl(), "i", "course_groups.icon_url"),
        row("user", () -> new com.ralvilia.generatedAPI.API.user.GetRongCloudTokenMessage(null),
            new com.ralvilia.generatedAPI.API.user.GetUserExtraInfoMessage(1L),
            "{'badge_groups':[{'group_name':'g','badges':[]}],'club_label':'l'}",
            m -> m.getBadgeGroups().get(0).getGroupName(), "g", "badge_groups.group_name"),
        row("user/signIn", null, new com.ralvilia.generatedAPI.API.user.SignInMessage(),
            "{'today':'5','tomorrow':'10'}", m -> m.getToday() + "/" + m.getTomorrow(), "5/10", "tomorrow"),
        row("util", () -> new com.ralvilia.generatedAPI.API.util.GetLastVersionInfoMessage(null, 1),
            new com.ralvilia.generatedAPI.API.util.GetLastVersionInfoMessage(1, 1),
            "{'version_info':{'app_type':1,'platform_type':1,'version_code':7,'version_no':'1.7',"
                + "'min_compatible':'1.0','version_text':'t','version_url':'u'}}",
            m -> m.getVersionInfo().getVersionCode(), 7, "version_info.version_url"),
        row("wish", () -> new com.ralvilia.generatedAPI.API.wish.GetWishLabelsMessage(null, "k"),
            new com.ralvilia.generatedAPI.API.wish.GetWishLabelDetailMessage(1L, 0),
            "{'wish_label':{'label_id':1,'title':'t','wish_count':2,'is_mine':true},'wish_list':[]}",
            m -> m.getWishLabel().getTitle() + m.getWishList().size(), "t0", "wish_label.wish_count")
    );

    @Test
    public void requestMissingARequiredParameterIsRefused() throws Exception {
        List<String> failures = new ArrayList<String>();
        for (Row<?> r : ROWS) {
            if (r.badRequest == null) {
                continue;
            }
            try {
                r.badRequest.call().getParams();
                failures.add(r.family + ": no exception");
            } catch (ParameterCheckFailException expected) {
                // refused as it should be
            }
        }
        assertEquals(new ArrayList<String>(), failures);
    }

    @Test
    public void replyIsParsedIntoItsModel() throws Exception {
        for (Row<?> r : ROWS) {
            check(r);
        }
    }

    private static <T extends APIDefinition> void check(Row<T> r) throws Exception {
        if (r.probe != null) {
            r.message.updateWithJson(new JSONObject(r.reply));
            assertEquals(r.family, r.expected, r.probe.get(r.message));
        }
    }

    @Test
    public void replyMissingARequiredKeyIsRefused() throws Exception {
        List<String> failures = new ArrayList<String>();
        for (Row<?> r : ROWS) {
            JSONObject reply = new JSONObject(r.reply);
            Object at = reply;
            String[] path = r.requiredPath.split("\\.");
            for (int i = 0; i < path.length - 1; i++) {
                at = ((JSONObject) at).get(path[i]);
                if (at instanceof JSONArray) {
                    at = ((JSONArray) at).get(0);
                }
            }
            ((JSONObject) at).remove(path[path.length - 1]);
            try {
                r.message.updateWithJson(reply);
                failures.add(r.family + ": " + r.requiredPath + " accepted");
            } catch (ParameterCheckFailException expected) {
                // refused as it should be
            }
        }
        assertEquals(new ArrayList<String>(), failures);
    }

    @Test
    public void optionalReplyPartsStayNullAndParamsAreEncoded() throws Exception {
        com.ralvilia.generatedAPI.API.circle.JoinLectureMessage join = new com.ralvilia.generatedAPI.API.circle.JoinLectureMessage(
                4L, com.ralvilia.generatedAPI.API.enums.PaymentMethod.PaymentMethodWALLET);
        join.updateWithJson(new JSONObject());
        assertEquals(null, join.getPayInfo());
        assertEquals(null, join.getJoinInfo());
        assertEquals(com.ralvilia.generatedAPI.API.enums.PaymentMethod.PaymentMethodWALLET.value,
                join.getParams().get("payment_method"));
        assertEquals(1, new com.ralvilia.generatedAPI.API.user.GetRongCloudTokenMessage(true).getParams().get("force_refresh"));
        assertTrue(!new com.ralvilia.generatedAPI.API.wish.GetWishLabelsMessage(0, null).getParams().containsKey("keywords"));
    }

    @Test
    public void cloneCopiesNestedModels() throws Exception {
        BadgeGroup group = new BadgeGroup(new JSONObject(("{'group_name':'g','badges':[{'badge_id':3,'grade':'g',"
                + "'name':'n','desc':'d','icon_url':'i','is_wear':false}]}").replace('\'', '"')));
        BadgeGroup copy = group.clone();
        assertEquals(group, copy);
        assertNotSame(group.getBadges().get(0), copy.getBadges().get(0));
        copy.getBadges().get(0).setName("changed");
        if (group.getBadges().get(0).getName().equals("changed")) {
            fail("the clone shares its badge with the original");
        }
    }
}
