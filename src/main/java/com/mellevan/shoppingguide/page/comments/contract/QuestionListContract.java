/*
 * Declares the callbacks a question list presenter uses: one delivers the loaded list of
 * questions, the other reports that loading failed.
 */
package com.mellevan.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsQuestionBean;

import java.util.List;

/**
 * The goods questions page: what its presenter hands to the view.
 */
public interface QuestionListContract {

    interface View {
        void showQuestions(List<GoodsQuestionBean> questions);

        void showError();
    }
}
