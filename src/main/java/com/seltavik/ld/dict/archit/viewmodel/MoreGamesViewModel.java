/*
 * Backs a list of other games: the game LiveData comes from the GameRepository singleton when the
 * object is built, and init creates a DictAdapter that uses the card_more_games layout and points
 * back to this object. setGames pushes a list into that adapter. A click selects the game at that
 * position and opens its app URL with an ACTION_VIEW intent. init must run first, with a Context
 * that is an Activity.
 */
package com.seltavik.ld.dict.archit.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.seltavik.ld.dict.archit.adapter.DictAdapter;
import com.seltavik.ld.dict.archit.repository.GameRepository;
import com.seltavik.ld.dict.d.GameItem;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

import java.util.List;

public class MoreGamesViewModel extends AndroidViewModel {
    private LiveData<List<GameItem>> games;
    private Context context;
    private DictAdapter gamesAdapter;
    private MutableLiveData<GameItem> selectedGame = new MutableLiveData<>();
    private Activity activity;

    public MoreGamesViewModel(Application application) {
        super(application);
        games = GameRepository.getInstance().getGames();
    }

    public void init(Context context) {
        this.context = context;
        activity = (Activity) context;
        gamesAdapter = new DictAdapter(R.layout.card_more_games, this);
    }

    public LiveData<List<GameItem>> getGames() {
        System.out.println("more game list size :" + games.getValue().size());
        return games;
    }

    /**
     * The adapter is created in init, so this must not be called before it.
     */
    public void setGames(List<GameItem> games) {
        gamesAdapter.setItems(games);
        gamesAdapter.notifyDataSetChanged();
    }

    public DictAdapter getAdapter() {
        return gamesAdapter;
    }

    /**
     * The position indexes the repository's current list, not the adapter's items.
     */
    public void onGameClicked(Integer game_position) {
        if (AppHelper.isNetworkAvailable(context, true, null)) {
            GameItem game = selectGame(game_position);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(game.getAppUrl()));
            activity.startActivity(intent);
        }
    }

    /**
     * setValue on MutableLiveData has to run on the main thread, which holds for click handlers.
     */
    private GameItem selectGame(Integer gamePosition) {
        selectedGame.setValue(getGames().getValue().get(gamePosition));
        return selectedGame.getValue();
    }


}
