/*
 * Presents the update prompt: a title, a change message, a progress bar and a cancel button,
 * inflated from prompt_update_view into this layout. The progress bar also serves as the confirm
 * button. Both clicks go to a single PromptUpdateListener set by the owner. The owner also drives
 * the bar's value, its max and its selected state from outside.
 */
package com.valrono.mastermarket.utlis.downloadApp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.AppVsersionBean;

public class PromptUpdateView extends RelativeLayout implements View.OnClickListener {
	
	private TextView updateTitle;
	private TextView updateContent;
	private ProgressBar progressBar;
	
	private PromptUpdateListener listener;

	public PromptUpdateView(Context context) {
		super(context);
		init();
	}
	
	public PromptUpdateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PromptUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	public PromptUpdateView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}
	
	/**
	 * Called by every constructor, so the child views exist whichever way the view is created.
	 */
	private void init() {
		inflate(getContext(), R.layout.prompt_update_view, this);
		updateTitle = findViewById(R.id.update_title);
		updateContent = findViewById(R.id.update_msg);
		progressBar = findViewById(R.id.ensure_update);
		findViewById(R.id.cancel_update).setOnClickListener(this);
		// The progress bar itself takes the confirm click.
		progressBar.setOnClickListener(this);
		
		// Starts at 0 out of 100; callers may replace the max through setMax.
		progressBar.setMax(100);
		progressBar.setProgress(0);
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		
		case R.id.ensure_update:
			if (listener != null) {
				// The view passed on is the progress bar, found again by its id.
				listener.onStartUpdate(findViewById(R.id.ensure_update));
			}
			break;
			
		case R.id.cancel_update:
			if (listener != null) {
				listener.onCancelUpdate(findViewById(R.id.cancel_update));
			}
			break;

		default:
			break;
		}
	}
	
	public void setPromptUpdateListener(PromptUpdateListener listener) {
		this.listener = listener;
	}
	
	public void setUpdateInfo(AppVsersionBean.AppVersion appInfo) {

		
		if (appInfo != null) {
			
			// The title is built from the app name, not from the version data; only the message
			// comes from appInfo. With a null appInfo, the texts stay as the layout defines them.
			final String versionName = getResources().getString(R.string.app_name);
			final String title = getResources().getString(R.string.update_title, versionName);
			updateTitle.setText(title);
			updateContent.setText(appInfo.getContent());
		}
	}
	
	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}
	
	public void setMax(int max) {
		progressBar.setMax(max);
	}
	
	/**
	 * Applies the selected state to the progress bar, the view that acts as the start button.
	 */
	public void setUpdateSelected(boolean selected) {
		progressBar.setSelected(selected);
	}

	public static interface PromptUpdateListener {
		public void onCancelUpdate(View view);
		public void onStartUpdate(View view);
	}

}
