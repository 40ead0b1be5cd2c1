/*
 * Builds JSON reply objects as strings for the job tests' stubs, with fixed values for every field
 * except the ids, names and flags passed in. Builders nest: fair embeds image for its poster,
 * fairDetail embeds two fairCompany entries, and postWithHr splices hr into post. Values are
 * concatenated without escaping, so titles and names must not contain quotes or backslashes.
 */
package com.ralvilia.app.jobs;

/** Reply objects of the app's server, with the fields its models require. */
final class Data {

    private Data() {
    }

    /**
     * One URL serves as both picture and thumbnail, at a fixed 600 by 300.
     */
    static String image(String url) {
        return "{\"url\":\"" + url + "\",\"thumbnail_url\":\"" + url + "\",\"thumbnail_width\":600,\"thumbnail_height\":300}";
    }

    /** A v3 job fair. */
    static String fair(long id, String title, boolean favorite, Integer applyStatus) {
        // favorite is a JSON boolean; a null applyStatus leaves company_apply_status out, which is
        // why its comma sits inside that branch. The poster URL is p plus the id, e.g. p7 for fair
        // 7.
        return "{\"jobfair_id\":" + id + ",\"title\":\"" + title + "\",\"desc\":\"d\",\"address\":\"Hall\","
                + "\"school\":\"B Univ\",\"logo\":\"\",\"type\":\"offline\",\"favorite\":" + favorite + ","
                + (applyStatus == null ? "" : "\"company_apply_status\":" + applyStatus + ",")
                + "\"jobfair_poster\":" + image("p" + id) + ","
                + "\"start_time\":\"2016-03-01 10:00:00\",\"start_timestamp\":1456800000,"
                + "\"end_time\":\"2016-03-01 16:00:00\",\"end_timestamp\":1456822000,"
                + "\"apply_start_time\":\"2016-02-01 10:00:00\",\"apply_start_timestamp\":1454300000,"
                + "\"apply_end_time\":\"2016-02-20 10:00:00\",\"apply_end_timestamp\":1455900000,"
                + "\"popular\":9,\"company_seats\":\"10\"}";
    }

    static String fairCompany(long id, String name, boolean favorite) {
        // exhibition_order equals the id, so companies order by id; the poster URL is c plus the
        // id.
        return "{\"company_id\":" + id + ",\"company_name\":\"" + name + "\",\"favorite\":" + favorite
                + ",\"exhibition_order\":" + id + ",\"poster\":" + image("c" + id) + ",\"logo\":\"\","
                + "\"company_popular\":1,\"sub_industry\":\"IT\"}";
    }

    /** A fair's detail: companies 11 and 12 in group "All", 12 in "AI" (人工智能) and the favourites, post 5 at 12. */
    static String fairDetail() {
        // The second and third group names are escaped non-ASCII text; a test selecting one of
        // those groups must match the same escapes.
        return "{\"companies\":[" + fairCompany(11, "Acme", false) + "," + fairCompany(12, "Bolt", true) + "],"
                + "\"groups\":[{\"name\":\"All\",\"company_ids\":[11,12]},"
                + "{\"name\":\"\u4eba\u5de5\u667a\u80fd\",\"company_ids\":[12]},"
                + "{\"name\":\"\u6211\u7684\u6536\u85cf\",\"company_ids\":[12]}],"
                + "\"post_group\":[{\"post_name\":\"Dev\",\"post_id\":5,\"company_ids\":[12]}]}";
    }

    static String post(long id, long companyId, String title) {
        // Every post shares post_type_id 40 and the same city, salary range and count.
        return "{\"post_id\":" + id + ",\"post_type_id\":40,\"company_id\":" + companyId + ",\"title\":\"" + title + "\","
                + "\"city\":\"Xian\",\"monthly_salary_range\":\"5k-8k\",\"recruiting_numbers\":3,"
                + "\"createtime\":\"2016-03-01 10:00:00\",\"work_type\":\"full\"}";
    }

    /** A company; extra is more fields ("" or ",\"posts\":[...]"). */
    static String company(long id, String name, String extra) {
        // status is the last fixed field, so extra lands right after it and needs a leading comma
        // when not empty.
        return "{\"company_id\":" + id + ",\"name\":\"" + name + "\",\"summary\":\"About " + name + "\","
                + "\"logo\":\"\",\"site\":\"s\",\"city\":\"Xian\",\"address\":\"Road 1\",\"status\":true" + extra + "}";
    }

    static String hr(long hrId, String name) {
        // user_id is hrId + 100, e.g. HR 9 gets user 109.
        return "{\"hr_id\":" + hrId + ",\"user_id\":" + (hrId + 100) + ",\"status\":3,\"real_name\":\"" + name + "\","
                + "\"sex\":1,\"email\":\"hr@x\",\"phone\":\"1\",\"grade\":1,\"avatar_url\":\"\",\"introduce\":\"\","
                + "\"fans_count\":0,\"ask_count\":0,\"high_praise\":0,\"job\":\"Recruiter\",\"favorite_count\":0}";
    }

    /** A post with its HR (as the post details reply has it). */
    static String postWithHr(long id, long companyId, String title) {
        String p = post(id, companyId, title);
        // Drops post's closing brace and appends the hr field, always HR 9.
        return p.substring(0, p.length() - 1) + ",\"hr\":" + hr(9, "Ann") + "}";
    }
}
