package com.bellanix.medi2home.feature.profile.adapter;

/**
 * Empty class, used only as the parameter type of WorksAdapter.deleteItem.
 */
public class Work {}
