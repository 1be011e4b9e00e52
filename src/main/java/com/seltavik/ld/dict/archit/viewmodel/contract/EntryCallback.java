/*
 * Lets an entry view model drive its screen: clear it, hide or show it, show a favorite's list,
 * show one entry of three model kinds with an on flag, move to a position, or show the empty
 * state.
 */
package com.seltavik.ld.dict.archit.viewmodel.contract;

import com.seltavik.ld.dict.archit.model.ListEntryModel;
import com.seltavik.ld.dict.archit.model.PairEntryModel;
import com.seltavik.ld.dict.archit.model.TermEntryModel;
import com.seltavik.ld.dict.data.FavoriteTerm;

public interface EntryCallback {
    void clear();
    void setVisible(boolean isVisible);
    void showList(FavoriteTerm favoriteTerm);
    void showEntry(ListEntryModel.Entry entry, boolean isOn);
    void showEntry(TermEntryModel.Entry entry, boolean isOn);
    void showEntry(PairEntryModel.Entry entry, boolean isOn);
    void setPosition(int position);
    void setEmpty(boolean isVisible);
}
