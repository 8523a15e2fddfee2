package com.bellanix.medi2home.feature.profile.adapter;

/**
 * Empty class, used nowhere: WorksAdapter.deleteItem takes the Review it shows.
 */
public class Work {}
