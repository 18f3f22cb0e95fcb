/*
 * Popup menu listing games as SelectGameItem rows, with single-choice highlighting and a callback
 * on each pick. The constructor inflates the layout and creates one item per game, tagged with its
 * Game. It highlights the item whose id equals initSelectGameId, then sets size and dismissal
 * behaviour. A click reports the game to the listener first and then moves the highlight.
 */
package com.valrono.mastermarket.module.providerlist.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.cache.entity.Game;
import com.valrono.mastermarket.utlis.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GameSelectWindow extends PopupWindow {
    /**
     * Tracks every created item so selectItem can clear them all.
     */
    private List<SelectGameItem> itemList = new ArrayList<>();
    private Context context;
    private List<Game> gameList;
    private String initSelectGameId;
    private OnGameSelectListener onGameSelectListener;
    private LinearLayout container;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SelectGameItem item = (SelectGameItem) v;
            // The tag set in initItem carries this row's Game.
            Game game = (Game) item.getTag();

            if (null != onGameSelectListener) {
                onGameSelectListener.onSelected(game);
            }

            // Runs after the callback, so the highlight moves whether or not a listener is set.
            selectItem(item);
        }
    };

    public GameSelectWindow(Context context, List<Game> gameList, String initSelectGameId) {
        this.context = context;
        this.gameList = gameList;
        this.initSelectGameId = initSelectGameId;

        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.select_game_window, null);
        container = (LinearLayout) view.findViewById(R.id.container);
        initItem();

        setContentView(view);
        // Width is fixed at 125dp converted to pixels, and height follows the content.
        setWidth(DensityUtil.dip2px(context, 125f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with the focusable and outside-touchable settings lets
        // a touch outside the window dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        setFocusable(true);
        setOutsideTouchable(true);
        update();
    }

    private void initItem() {
        container.removeAllViews();
        for (Game game : gameList) {
            SelectGameItem item = new SelectGameItem(context);
            item.setData(game);
            container.addView(item);
            itemList.add(item);
            item.setTag(game);
            item.setOnClickListener(onClickListener);

            // Matches with equals on the game id, so an id that matches no game leaves every row
            // unhighlighted.
            if (game.getGameId().equals(initSelectGameId)) {
                item.select(true);
            }
        }
    }

    private void selectItem(SelectGameItem v) {
        for (SelectGameItem item : itemList) {
            item.select(false);
        }
        v.select(true);
    }

    public void setOnGameSelectListener(OnGameSelectListener onGameSelectListener) {
        this.onGameSelectListener = onGameSelectListener;
    }

    public interface OnGameSelectListener {
        public void onSelected(Game game);
    }
}
