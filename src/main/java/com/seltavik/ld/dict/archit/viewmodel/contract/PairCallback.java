/*
 * A pair view model uses these on its screen. Beyond the entry-style calls for clearing,
 * visibility, favorite lists, entries of three model kinds, position and empty state, it can
 * reset, enable or disable, show parallel title and detail lists, and report a total count.
 */
package com.seltavik.ld.dict.archit.viewmodel.contract;

import com.seltavik.ld.dict.archit.model.ListEntryModel;
import com.seltavik.ld.dict.archit.model.PairEntryModel;
import com.seltavik.ld.dict.archit.model.TermEntryModel;
import com.seltavik.ld.dict.data.FavoriteTerm;

import java.util.ArrayList;

public interface PairCallback {
    void clear();
    void reset();
    void setVisible(boolean isVisible);
    void setEnabled(boolean isEnabled);
    void showPair(ArrayList<String> titleList, ArrayList<String> detailsList);
    void showList(FavoriteTerm favoriteTerm);
    void showEntry(ListEntryModel.Entry entry, boolean isOn);
    void showEntry(TermEntryModel.Entry entry, boolean isOn);
    void showEntry(PairEntryModel.Entry entry, boolean isOn);
    void setPosition(int position);
    void setEmpty(boolean isVisible);
    void setCount(int total);
}
