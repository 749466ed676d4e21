package com.mellevan.shoppingguide.page.brand.bean;

/**
 * A label shown on a brand or goods; nothing of it is read yet.
 */
public class BrandLabel {
}
