/*
 * Implements the chat input bar: it switches between a text mode (text field plus keyboard) and a
 * voice mode (a press-to-talk button), and opens an emoji panel or an attachment menu below the
 * bar. The constructors all run init, which inflates the layout, binds the views with ButterKnife
 * and sets the starting state. After that, all changes come from click handlers. Those handlers
 * share isKeyboardMode and the visibility of four views: the text field, the emoji panel, the menu
 * and the send/menu button pair. Sending text, album, camera and voice presses are passed to an
 * optional MenuListener.
 */
package com.valrono.mastermarket.module.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.chat.emoji.EmojiView;
import com.valrono.mastermarket.module.chat.emoji.EmojiconDatas;
import com.valrono.mastermarket.utlis.CommonUtils;

public class InputMenu extends RelativeLayout{
    /**
     * Delay in milliseconds used with postDelayed before the emoji panel or the menu is shown
     * after the soft keyboard is asked to hide.
     */
    private static final long DELAY = 50;
    @BindView(R.id.show_key_board_btn)
    View keyboardBtn;
    @BindView(R.id.show_voice_btn)
    View voiceBtn;
    @BindView(R.id.text_input)
    EditText textInput;
    @BindView(R.id.voice_input_btn)
    View voiceInputBtn;
    @BindView(R.id.emoji_btn)
    View emojiBtn;
    @BindView(R.id.menu_btn)
    View menuBtn;
    @BindView(R.id.send_btn)
    View sendBtn;
    @BindView(R.id.menu_layout)
    View menuLayout;

    @BindView(R.id.album_btn)
    View albumBtn;
    @BindView(R.id.camera_btn)
    View cameraBtn;

    @BindView(R.id.emoji_view)
    EmojiView emojiView;

    private MenuListener menuListener;
    /**
     * True while the text field is visible and the press-to-talk button is hidden; the keyboard
     * and voice button handlers check it, so clicking the button of the current mode does nothing.
     */
    private boolean isKeyboardMode;
    /**
     * Host Activity, passed to the CommonUtils helpers that show and hide the soft keyboard.
     */
    private Activity context;

    public InputMenu(Context context) {
        super(context);
        init(context,null);
    }

    public InputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public InputMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public InputMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs){
        // The cast throws ClassCastException unless the view is created with an Activity context.
        this.context=(Activity)context;
        inflate(context, R.layout.chat_input_menu, this);
        // Binding has to come after inflate, because it looks up ids in the inflated layout;
        // initView and initEditText then rely on the bound fields being non-null.
        ButterKnife.bind(this, this);
        initView();
        initEditText();
    }

    private void initEditText() {
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including emoji appends, synthetic deletes and the
                // setText("") after sending, so the send/menu button swap always follows the
                // content.
                updataSendBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        textInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field closes both panels before raising the keyboard, so only one
                // input surface is open at a time.
                hideEmoji();
                hideMenu();
                showSoftInput();
            }
        });
    }

    private void hideMenu() {
        menuLayout.setVisibility(GONE);
    }

    private void showMenu(){
        menuLayout.setVisibility(VISIBLE);
    }

    private void initView(){
        showKeyboardMode();
        updataSendBtn();
        initEmoji();
        setEmojiView();
        setViiceBtn();

    }

    private void setViiceBtn() {
        voiceInputBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch events go straight to the listener so it can see press and release; with
                // no listener the event is not consumed.
                return menuListener != null ? menuListener.onVoiceInputBtnPress(v,event) : false;
            }
        });

    }

    private void setEmojiView() {
        emojiView.setEmojiListener(new EmojiView.EmojiListener() {
            @Override
            public void onEmojiClick(CharSequence emojiContent) {
                textInput.append(emojiContent);
            }

            @Override
            public void onDeleteClick() {
                // On an empty field nothing happens; otherwise a soft-keyboard DEL key-down is
                // dispatched, so the EditText deletes at the cursor just as the on-screen
                // backspace would.
                if (!TextUtils.isEmpty(textInput.getText())) {
                    KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    textInput.dispatchKeyEvent(event);
                }
            }
        });

    }

    private void initEmoji() {
        emojiView.setData(EmojiconDatas.getData());
        emojiView.setVisibility(GONE);
    }

    /**
     * Leaves sendBtn and menuBtn alone, so callers run updataSendBtn afterwards to set them from
     * the current text.
     */
    private void showKeyboardMode() {
        keyboardBtn.setVisibility(View.GONE);
        voiceBtn.setVisibility(VISIBLE);
        textInput.setVisibility(VISIBLE);
        voiceInputBtn.setVisibility(GONE);
        isKeyboardMode=true;
    }

    /**
     * Unlike keyboard mode, this forces the menu button on and send off, because the text field is
     * hidden; it also closes the keyboard and both panels.
     */
    private void showVoiceMode() {
        keyboardBtn.setVisibility(VISIBLE);
        voiceBtn.setVisibility(GONE);
        textInput.setVisibility(GONE);
        voiceInputBtn.setVisibility(VISIBLE);
        sendBtn.setVisibility(GONE);
        menuBtn.setVisibility(VISIBLE);
        isKeyboardMode=false;
        hideSoftInput();
        hideEmoji();
        hideMenu();
    }

    /**
     * Exactly one of the two buttons ends up visible: an empty field shows the menu button, while
     * text such as "a" shows the send button.
     */
    private void updataSendBtn(){
        String content=textInput.getText().toString();
        if(TextUtils.isEmpty(content)){
            sendBtn.setVisibility(GONE);
            menuBtn.setVisibility(VISIBLE);
        }else{
            sendBtn.setVisibility(VISIBLE);
            menuBtn.setVisibility(GONE);
        }
    }

    @OnClick(R.id.show_key_board_btn) void onKeyboardBtnClick(View view){
        if(!isKeyboardMode){
            showKeyboardMode();
            updataSendBtn();
            textInput.requestFocus();
            showSoftInput();
        }
    }

    @OnClick(R.id.show_voice_btn) void onVoiceBtnClicked(View view){
        if(isKeyboardMode){
            showVoiceMode();
        }
    }

    @OnClick(R.id.emoji_btn) void onEmojiBtnClick(View view){
        hideSoftInput();
        hideMenu();
        // The emoji panel appears 50 ms after the keyboard hide request rather than in the same
        // step; the runnable also returns to keyboard mode, so chosen emoji go into a visible text
        // field.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showEmoji();
                showKeyboardMode();
                updataSendBtn();
            }
        },DELAY);
    }

    @OnClick(R.id.menu_btn) void onMenuBtnClick(View view){
        hideEmoji();
        hideSoftInput();
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showMenu();
            }
        },DELAY);
    }

    @OnClick(R.id.send_btn) void onSendClick(View view){
        // Without a listener the click does nothing and the text stays; with one, the text is
        // handed over and the field cleared, which through the watcher brings the menu button
        // back.
        if(menuListener!=null){
            String msg=textInput.getText().toString();
            menuListener.onSendTextMessage(msg);
            textInput.setText("");
        }
    }

    @OnClick(R.id.album_btn) void onAlbumClick(View view){
        if(menuListener!=null){
            menuListener.onAlbumSelect(view);
        }
    }

    @OnClick(R.id.camera_btn) void onCameraClick(View view){
        if(menuListener!=null){
            menuListener.onCameraSelect(view);
        }
    }

    private void showEmoji(){
        emojiView.setVisibility(VISIBLE);
    }

    private void hideEmoji(){
        emojiView.setVisibility(GONE);
    }

    private void showSoftInput(){
        CommonUtils.showSoftInput(context, textInput);
    }

    private void hideSoftInput(){
        CommonUtils.hideSoftInput(context, textInput);
    }



    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * Closes the menu, the emoji panel and the keyboard without changing between keyboard and
     * voice mode.
     */
    public void hideAll() {
        hideMenu();
        hideEmoji();
        hideSoftInput();
    }

    /**
     * Callbacks to the host; every call site checks for a null listener first.
     */
    public interface MenuListener{
        boolean onVoiceInputBtnPress(View view, MotionEvent event);
        void onAlbumSelect(View view);
        void onSendTextMessage(String msg);
        void onCameraSelect(View view);
    }

}
