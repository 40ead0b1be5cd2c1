/*
 * Describes one authenticated POST call to "v3_22/company/upload_company_banner" that sends a
 * single file and reads back a CompanyBanner. The file comes from the constructor or
 * setCompany_banner and is sent only through getFiles under the key "company_banner"; getParams
 * stays empty. When a response arrives, updateWithJson fills banner and stamps the inherited
 * _response_at, so getBanner returns null until then. equals compares both the file and the
 * banner, while requestEquals compares only the file.
 */
package com.ralvilia.generatedAPI.API.company;

import com.ralvilia.generatedAPI.API.model.CompanyBanner;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadCompanyBannerMessage extends APIBase implements APIDefinition,
        Serializable {
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        if (!obj.has("banner")) {
            throw new ParameterCheckFailException("banner is missing in api " + "UploadCompanyBanner");
        }

        Object ojbanner = obj.get("banner");
        if (ojbanner instanceof JSONArray && ((JSONArray)ojbanner).length() == 0) {
            ojbanner = new JSONObject(); // 空数组表示空对象
        }

        banner = new CompanyBanner( (JSONObject) ojbanner);
        _response_at = new Date();
    }

    public UploadCompanyBannerMessage(File company_banner) {
        this.company_banner = company_banner;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();
        files.put("company_banner", company_banner);
        return files;
    }

    @Override
    public String api() {
        final String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/company/upload_company_banner";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    protected CompanyBanner banner;

    public CompanyBanner getBanner() {
        return banner;
    }

    protected File company_banner;

    public void setCompany_banner(File company_banner) {
        this.company_banner = company_banner;
    }

    @Override
    public boolean needAuth() {

        return true;
    }

    @Override
    public String[] methods() {
        return new String[] {
                "post"
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof UploadCompanyBannerMessage)) {
            return false;
        }

        UploadCompanyBannerMessage other = (UploadCompanyBannerMessage)o;
        boolean ret = true;
        ret = ret && !(company_banner == null && other.company_banner != null)
                && !(company_banner != null && !company_banner.equals(other.company_banner));
        ret = ret && !(banner == null && other.banner != null)
                && !(banner != null && !banner.equals(other.banner));

        return ret;
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof UploadCompanyBannerMessage)) {
            return false;
        }

        UploadCompanyBannerMessage other = (UploadCompanyBannerMessage)o;
        boolean ret = true;
        ret = ret && !(company_banner == null && other.company_banner != null)
                && !(company_banner != null && !company_banner.equals(other.company_banner));

        return ret;
    }

}
