/*
 * A read-only question-and-answer pair that Gson fills from each item of the goods/questions
 * answer.
 */
package com.dtk.lib_base.entity;

/**
 * One question about a goods and its answer.
 */
public class GoodsQuestionBean {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
