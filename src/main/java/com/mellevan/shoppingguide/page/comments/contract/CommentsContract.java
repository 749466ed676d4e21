/*
 * Declares the callbacks a comments presenter uses: one delivers the loaded comments response, the
 * other reports that loading failed.
 */
package com.mellevan.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;

/**
 * The goods comments page: what its presenter hands to the view.
 */
public interface CommentsContract {

    interface View {
        void showComments(GoodsDCommentsResponse comments);

        void showError();
    }
}
