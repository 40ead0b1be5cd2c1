/*
 * Copies a DiscussMessage into a TopicSummaryViewModel. After applyFrom, it overwrites the display
 * fields with values from the message's HR: company display name, "V"-prefixed grade, real name
 * and avatar. It then wraps that HR in a one-element list and attaches a company or position
 * sub-view depending on the message type.
 */
package com.ralvilia.common;

import com.obnotro.generatedUI.view.topic.TopicCompanyViewModel;
import com.obnotro.generatedUI.view.topic.TopicPositionViewModel;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewModel;
import com.ralvilia.generatedAPI.API.model.DiscussMessage;

import java.util.ArrayList;
import java.util.List;

public class ModelUpdateHelper {
    public static void UpdateTopicSummaryViewModelFromDiscussMessage(TopicSummaryViewModel model, DiscussMessage discussMessage) {
        model.applyFrom(discussMessage);
        model.setCompanyName(ShareLibUIHelper.getCompanyDisplayName(discussMessage.getHr().getCompany_name(), discussMessage.getHr().getCompany_short_name()));
        // The grade must be non-null; a grade of 3 becomes "V3".
        model.setLevel("V" + discussMessage.getHr().getGrade().toString());
        model.setName(discussMessage.getHr().getRealName());
        model.setPortrait(discussMessage.getHr().getAvatarUrl());
        List<Object> hr = new ArrayList<>();
        hr.add(discussMessage.getHr());
        model.setHr(hr);

        // message type 2: company, 3: position
        switch (discussMessage.getType()) {
            // Types other than 2 and 3 leave both sub-views unchanged.
            case 2:
                model.setCompanyView(TopicCompanyViewModel.fromModel(discussMessage.getCompany()));
                break;
            case 3:
                model.setPositionView(TopicPositionViewModel.fromModel(discussMessage.getPost()));
                break;
        }
    }
}
