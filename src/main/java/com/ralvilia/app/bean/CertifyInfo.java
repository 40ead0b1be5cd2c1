/*
 * Turns the JSON text held by a Result into one selected certificate, a certificate list and a
 * skill list. The constructor copies the error code, message and data string from an existing
 * Result, and parseData then fills the three fields that the getters return. Until parseData runs,
 * curCer is null and both lists are empty. Each of the three JSON sections is optional, and each
 * is handled on its own.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CertifyInfo extends Result {
    /**
     * Stays null when the JSON has no usable "paper_one" entry.
     */
    private Certify curCer; //当前选中
    private List<Certify> certifyList = new ArrayList<Certify>();//所有证书
    private List<Skill> skillList = new ArrayList<Skill>();//skill列表

    public CertifyInfo(Result result) {
        this.errorCode = result.getErrorCode();
        this.errorMessage = result.getErrorMessage();
        this.data = result.getData();
    }

    /**
     * 解析数据
     */
    public boolean parseData() {
        boolean success = false;
        try {
            // Set to true up front, so empty or null data returns true with nothing parsed; only a
            // thrown JSONException turns the result false.
            success = true;

            if (!StringUtils.isEmptyOrNull(data)) {
                JSONObject jo = new JSONObject(data);
                if (jo != null) {
                    //当前证书
                    if (jo.has("paper_one") && !jo.getString("paper_one").equals("null")) {
                        JSONObject json = jo.getJSONObject("paper_one");
                        if (json == null)
                            return false;
                        else {
                            // Every certificate built in this class gets 1, the value that
                            // CertifyList assigns to middle positions.
                            Certify cer = new Certify(json, 1);
                            curCer = cer;
                        }
                    }

                    //取得证书列表
                    if (jo.has("papers") && !jo.getString("papers").equals("null")) {
                        JSONArray papers = jo.getJSONArray("papers");
                        if (papers == null)
                            return false;
                        else {
                            // Entries are appended without clearing, so calling parseData twice on
                            // one object lists each certificate twice.
                            for (int i = 0; i < papers.length(); i++) {
                                JSONObject json = (JSONObject) papers.get(i);
                                Certify cer = new Certify(json, 1);
                                certifyList.add(cer);
                            }
                        }
                    }

                    //转换取得技能描述
                    if (jo.has("paper_skill") && !jo.getString("paper_skill").equals("null")) {
                        JSONArray skills = jo.getJSONArray("paper_skill");
                        if (skills == null)
                            success = false;
                        else {
                            for (int i = 0; i < skills.length(); i++) {
                                JSONObject json = (JSONObject) skills.get(i);
                                Skill skill = new Skill(json);
                                skillList.add(skill);
                            }
                        }

                    }

                }
            }

        } catch (JSONException e) {
            // Anything added to the lists before the exception stays there, so a false result can
            // come with partly filled fields.
            success = false;
        }
        return success;
    }

    public List<Certify> getCertifyList() {
        return certifyList;
    }

    public void setCertifyList(List<Certify> certifyList) {
        this.certifyList = certifyList;
    }

    public List<Skill> getSkillList() {
        return skillList;
    }

    public void setSkillList(List<Skill> skillList) {
        this.skillList = skillList;
    }

    public Certify getCurCer() {
        return curCer;
    }

    public void setCurCer(Certify curCer) {
        this.curCer = curCer;
    }
}
