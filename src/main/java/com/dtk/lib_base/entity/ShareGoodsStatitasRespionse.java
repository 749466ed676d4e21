package com.dtk.lib_base.entity;

/**
 * Answer to the share statistics request; nothing of it is read.
 */
public class ShareGoodsStatitasRespionse {
}
