package com.mellevan.shoppingguide.page.index.ddq.bean;

/**
 * One entry of the rush-buy rounds list.
 */
public class DdqNewListBean {
}
