package com.dtk.lib_base.entity;

/**
 * Answer to saving a share picture; nothing of it is read.
 */
public class SaveSharePicResponse {
}
