/*
 * Replaces the static itemList shared through NavigationDrawerActivity with the news entries from
 * the DataRepository singleton, each time load is called.
 */
package com.seltavik.ld.dict.activity;

import com.seltavik.ld.dict.util.DataRepository;

/**
 * Fills the shared news list from the database.
 */
public class NewsLoader {

    public NewsLoader() {
    }

    public void load() {
        NavigationDrawerActivity.itemList = DataRepository.getInstance().getNews();
    }
}
