/*
 * Attachment that turns its parsed JSON data into a NimCustomMessage, which getCustomMessage
 * returns.
 */
package com.obnotro.neteastsdk.custommessage;

import com.ralvilia.generatedAPI.API.model.NimCustomMessage;

import org.json.JSONObject;

public class OnlineExamAttachment extends CustomAttachment {


    private NimCustomMessage customMessage;



    public OnlineExamAttachment(int first) {
        super(first);
    }

    public NimCustomMessage getCustomMessage() {
        return customMessage;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Any exception from the conversion is printed and swallowed, so customMessage keeps its
        // previous value, null if never set.
        try{
            customMessage = new NimCustomMessage(data);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
