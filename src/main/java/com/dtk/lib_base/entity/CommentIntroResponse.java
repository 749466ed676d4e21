/*
 * A read-only value that Gson fills from a comments summary answer. The keyword list reuses
 * KeyWord, as GoodsDCommentsResponse does, so one tag type serves both answers.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * A goods' comments in short: how many, one hot comment and its author, the keyword tags.
 */
public class CommentIntroResponse {
    private int totalCount;
    private String name;
    private String hotComment;
    private List<KeyWord> keywords;

    public int getTotalCount() {
        return totalCount;
    }

    public String getName() {
        return name;
    }

    public String getHotComment() {
        return hotComment;
    }

    public List<KeyWord> getKeywords() {
        return keywords;
    }
}
