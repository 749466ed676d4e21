/*
 * A read-only shape that Gson fills from a goods' comments answer; GoodsCommentsAdapter draws each
 * CommentBean's nick and content as one row.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * A goods' comments with their keyword tags.
 */
public class GoodsDCommentsResponse {
    private List<KeyWord> keywords;
    /**
     * May be null when the answer leaves it out; GoodsCommentsAdapter takes a null list as empty.
     */
    private List<CommentBean> comments;

    public List<KeyWord> getKeywords() {
        return keywords;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    /**
     * One buyer comment.
     */
    public static class CommentBean {
        private String nick;
        private String content;

        public String getNick() {
            return nick;
        }

        public String getContent() {
            return content;
        }
    }
}
