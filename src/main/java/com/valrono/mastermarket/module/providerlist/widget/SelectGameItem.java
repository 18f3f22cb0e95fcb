/*
 * A selectable row that shows one game's name. It inflates its own layout, keeps the Game passed
 * to setData so a caller can read it back through getGame, and marks selection only on the name
 * view.
 */
package com.valrono.mastermarket.module.providerlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.cache.entity.Game;

class SelectGameItem extends RelativeLayout {
    private TextView name;
    private Game gameData;

    public SelectGameItem(Context context) {
        super(context);
        init();
    }

    public SelectGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectGameItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SelectGameItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.select_game_item, this);
        // The name view is looked up by hand, because this class uses no binding annotations.
        name = (TextView) findViewById(R.id.name);
    }

    /**
     * The data must not be null, since getName is called on it right away.
     */
    public void setData(Game data) {
        this.gameData = data;
        name.setText(data.getName());
    }

    public Game getGame() {
        return gameData;
    }

    /**
     * Only toggles the name view's selected state. Nothing is stored, so getGame is unaffected.
     */
    public void select(boolean selected) {
        name.setSelected(selected);
    }
}
