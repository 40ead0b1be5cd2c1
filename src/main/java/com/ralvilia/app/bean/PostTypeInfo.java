/*
 * Parses a three-level JSON tree once, in the constructor, into industries that hold groups that
 * hold types, and keeps it as a list that getIndustrys hands out directly. getPostTypes flattens
 * the same tree into a fresh list on every call, so the result reflects any change made to the
 * live lists. Inside this file the nested Post class shadows this package's Post.
 */
package com.ralvilia.app.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The post classification of the "get types" reply (its type_map, JSON text): industries, each
 * with post groups, each with post types. Shape:
 * [{"name": industry, "posts": [{"name": group, "types": [{"id": "12", "name": type}]}]}].
 * Text that does not read as such gives the entries read up to that point.
 */
public class PostTypeInfo implements Serializable {

    /**
     * Stays empty when typeMap is null; otherwise it receives only industries that were read in
     * full.
     */
    private final List<IndustryType> industrys = new ArrayList<IndustryType>();

    public PostTypeInfo(String typeMap) {
        if (typeMap == null) {
            return;
        }
        // An industry is added only after all its groups are read, so a non-object entry drops the
        // industry being read. If the second industry's third group is bad, the first industry is
        // kept and the second is lost.
        try {
            JSONArray ja = new JSONArray(typeMap);
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jIndustry = ja.getJSONObject(i);
                // A missing name does not stop the parse; the entry is still kept.
                IndustryType industry = new IndustryType(jIndustry.optString("name"));
                JSONArray jPosts = jIndustry.optJSONArray("posts");
                // A missing or non-array "posts" key gives null from optJSONArray, and the loop
                // condition then leaves the industry with no groups.
                for (int j = 0; jPosts != null && j < jPosts.length(); j++) {
                    JSONObject jPost = jPosts.getJSONObject(j);
                    Post post = new Post(jPost.optString("name"));
                    JSONArray jTypes = jPost.optJSONArray("types");
                    for (int k = 0; jTypes != null && k < jTypes.length(); k++) {
                        JSONObject jType = jTypes.getJSONObject(k);
                        // Ids are kept as text, so a numeric id in the JSON becomes its string
                        // form.
                        post.posts.add(new PostType(jType.optString("id"), jType.optString("name")));
                    }
                    industry.posts.add(post);
                }
                industrys.add(industry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<IndustryType> getIndustrys() {
        return industrys;
    }

    /**
     * Every post type of every industry, in order (what a search looks through).
     */
    public List<PostType> getPostTypes() {
        // The order is industry, then group, then type, as in the source JSON.
        List<PostType> all = new ArrayList<PostType>();
        for (IndustryType industry : industrys) {
            for (Post post : industry.posts) {
                all.addAll(post.posts);
            }
        }
        return all;
    }

    public static class IndustryType implements Serializable {
        private final String name;
        private final List<Post> posts = new ArrayList<Post>();

        IndustryType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public List<Post> getPosts() {
            return posts;
        }
    }

    public static class Post implements Serializable {
        private final String postType;
        private final List<PostType> posts = new ArrayList<PostType>();

        Post(String postType) {
            this.postType = postType;
        }

        public String getPostType() {
            return postType;
        }

        public List<PostType> getPosts() {
            return posts;
        }
    }

    public static class PostType implements Serializable {
        private final String id;
        private final String name;

        PostType(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
