// Stand-in for the ConvenientBanner library (no registry here serves it): only the members this app calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
