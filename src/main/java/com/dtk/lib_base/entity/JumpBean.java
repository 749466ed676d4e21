package com.dtk.lib_base.entity;

/**
 * Where a tap leads; nothing of it is read yet.
 */
public class JumpBean {
}
