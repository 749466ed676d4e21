// Stand-in for the SwipeToLoadLayout library (no registry here serves it): only the members this app calls.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
