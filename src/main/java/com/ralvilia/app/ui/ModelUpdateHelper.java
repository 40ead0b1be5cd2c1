/*
 * Fills a TopicSummaryViewModel from a DiscussMessage: it copies the message's own fields first,
 * then overwrites company, position, level, status and person fields from the message's HR record.
 * It then attaches a company or position sub-view chosen by the message type. The HR record must
 * be non-null, since every HR field is read without a check.
 */
package com.ralvilia.app.ui;

import com.obnotro.generatedUI.view.topic.TopicCompanyViewModel;
import com.obnotro.generatedUI.view.topic.TopicPositionViewModel;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewModel;
import com.ralvilia.generatedAPI.API.model.DiscussMessage;

import java.util.ArrayList;
import java.util.List;

public class ModelUpdateHelper {

    public static void UpdateTopicSummaryViewModelFromDiscussMessage(TopicSummaryViewModel m,
                                                                     DiscussMessage msg) {
        m.applyFrom(msg);

        m.setCompanyName(ShareLibUIHelper.getCompanyDisplayName(msg.getHr().getCompany_name(),
                msg.getHr().getCompany_short_name()));
        // A missing job becomes an empty string so the view model never holds null here.
        m.setPositonName(msg.getHr().getJob() == null ? "" : msg.getHr().getJob());
        // The grade gets a "V" prefix, so grade 2 becomes "V2".
        m.setLevel("V" + msg.getHr().getGrade().toString());
        m.setStatus(msg.getHr().getStatus());
        // Only a status value of exactly 3 sets the certified flag.
        m.setCertified(msg.getHr().getStatus() == 3);
        m.setName(msg.getHr().getRealName());
        m.setPortrait(msg.getHr().getAvatarUrl());
        m.setHrId(msg.getUser_id());

        // The HR record is wrapped as a single-element list because the view model takes a list.
        List<Object> hrInfo = new ArrayList<Object>();
        hrInfo.add(msg.getHr());
        m.setHr(hrInfo);

        // Type 2 adds a company view and type 3 a position view; any other type leaves both unset.
        switch (msg.getType()) {
            case 2 :
                m.setCompanyView(TopicCompanyViewModel.fromModel(msg.getCompany()));
                break;
            case 3 :
                m.setPositionView(TopicPositionViewModel.fromModel(msg.getPost()));
                break;
            default :
        }

    }
}
