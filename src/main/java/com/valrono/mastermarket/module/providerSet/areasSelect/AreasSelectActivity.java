/*
 * Lets the user toggle which areas of one game are selected, then returns the chosen area ids to
 * the caller. The caller starts it through toAreasSelectActivity with the game id and the ids
 * already selected, which init reads back from the intent. The list shows every area cached for
 * that game, and tapping a row adds or removes that area's id in areasIds. Save returns that list
 * under "selectAreas" with result code 4. Back finishes without setting a result.
 */
package com.valrono.mastermarket.module.providerSet.areasSelect;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.GamesBean;
import com.valrono.mastermarket.cache.GameInfoCache;

import java.util.ArrayList;
import java.util.List;

public class AreasSelectActivity extends BaseMVPActivity<AreasSelectPresenter> implements IAreasSelect {


  @BindView(R.id.lv_content_select)
  ListView contentSelect;
  @BindView(R.id.tv_select_explain)
  TextView selectExplain;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.back)
  RelativeLayout back;
  @BindView(R.id.save)
  Button save;
  private List<GamesBean.AreasData> allAreas;
  /**
   * Working list of selected ids, shared by every row's click listener and by the save button. The
   * caller must pass a non-null list, because the rows iterate it directly.
   */
  private ArrayList<String> areasIds;
  private String gameId;

  @Override
  protected int provideContentViewId() {
    // Uses a layout also named for rank selection, with the ids bound above.
    return R.layout.areas_ranks_select_activity;
  }

  @Override
  protected AreasSelectPresenter getPresenter() {
    return new AreasSelectPresenter(this, this);
  }

  @Override
  public void init() {
    gameId = getIntent().getStringExtra("gameId");
    areasIds = getIntent().getStringArrayListExtra("areas");
    initView();
  }

  private void initView() {
    title.setText(getResources().getString(R.string.areas_where));
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    save.setVisibility(View.VISIBLE);
    save.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("selectAreas", areasIds);
        // Result code 4 is fixed; the caller tells this screen apart by the request code it passed
        // as jumpSource.
        setResult(4, intent);
        finish();
      }
    });
    selectExplain.setText(getResources().getString(R.string.areas_select_explain));
    //获取所有区域信息
    allAreas = GameInfoCache.getInstance().getGames(gameId).getAttrs().getAreas();
    AreasSelectAdapter adapter = new AreasSelectAdapter();
    contentSelect.setAdapter(adapter);
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void dismissLoading() {

  }

  public class AreasSelectAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      return allAreas.size();
    }

    @Override
    public Object getItem(int i) {
      return allAreas.get(i);
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
      final GamesBean.AreasData areasData = allAreas.get(i);
      // Inflates a fresh row on every call and ignores the recycled view, so the selection mark
      // and click listener are always set anew.
      View contentView = LayoutInflater.from(AreasSelectActivity.this).inflate(R.layout.item_areas_rank_select, null);
      final ImageView iv_select = (ImageView) contentView.findViewById(R.id.iv_select);
      TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
      tv_name.setText(areasData.getAreaName());
      //判断区域是否已经选择
      for (String areasId : areasIds) {
        if (TextUtils.equals(areasId, areasData.getAreaId())) {
          iv_select.setSelected(true);
        }
      }
      contentView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          boolean ifHaveAreas = false;
          // A tap removes every matching id, or adds the id if none matched. Example: with [a, b],
          // tapping b removes it and leaves [a]; tapping c then gives [a, c].
          for (int s = 0; s < areasIds.size(); s++) {
            //判断是否已经选择
            if (TextUtils.equals(areasIds.get(s), areasData.getAreaId())) {
              ifHaveAreas = true;
              iv_select.setSelected(false);
              areasIds.remove(s);
            }
          }
          if (!ifHaveAreas) {
            iv_select.setSelected(true);
            areasIds.add(areasData.getAreaId());
          }
        }
      });
      return contentView;
    }
  }

  public static void toAreasSelectActivity(Activity context, String gameId, ArrayList<String> areas, int jumpSource) {
    Intent intent = new Intent(context, AreasSelectActivity.class);
    intent.putExtra("gameId", gameId);
    intent.putStringArrayListExtra("areas", areas);
    // jumpSource becomes the request code that the calling activity receives back in
    // onActivityResult.
    context.startActivityForResult(intent, jumpSource);
  }
}
