/*
 * Declares an empty class with no members and no Android base type.
 */
package com.seltavik.ld.dict.activity;

public class QuickGuideBookActivity {}
