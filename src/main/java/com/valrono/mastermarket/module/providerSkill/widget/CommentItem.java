/*
 * Fills one review row from a Comment: a circular avatar, an anonymous label or masked nickname, a
 * star score, the text and the time. Construction inflates comment_item into this layout and binds
 * the view fields, so setData can only run after it.
 */
package com.valrono.mastermarket.module.providerSkill.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.providerSkill.model.Comment;
import com.valrono.mastermarket.utlis.image.ImageLoader;

public class CommentItem extends RelativeLayout {
    @BindView(R.id.head_photo)
    ImageView headPhoto;
    @BindView(R.id.nick_name)
    TextView nicknameTv;

    @BindView(R.id.score_rating)
    RatingBar scoreRating;
    @BindView(R.id.content)
    TextView contentTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    private Context context;
    private Comment comment;

    public CommentItem(Context context) {
        super(context);
        init(context);
    }

    private void init(Context cx) {
        context = cx;
        inflate(context, R.layout.comment_item, this);
        // Binding has to come after the inflate call, because the annotated views only exist once
        // comment_item is attached to this layout.
        ButterKnife.bind(this, this);
    }

    public void setData(Comment comment) {
        this.comment = comment;
        ImageLoader.loadCircleImg(context, headPhoto, comment.getHeadPhoto(), R.drawable.default_head_photo);
        String nick;
        // An anonymous flag of 1 replaces the nickname with a fixed string resource; any other
        // value shows a masked nickname.
        if (1 == comment.getAnonymous()) {
            nick = context.getString(R.string.anonymous2);
        } else {
            nick = comment.getNickname();
            // Masking keeps only the first and last characters. An empty or one-character name
            // becomes "*", a two-character name keeps its first character ("ab" becomes "a*"), and
            // longer names have their middle starred ("abcde" becomes "a***e").
            if (TextUtils.isEmpty(nick) || nick.length() <= 1) {
                nick = "*";
            } else {
                if (nick.length() > 2) {
                    StringBuilder newNick = new StringBuilder();
                    for (int i = 0; i < nick.length(); i++) {
                        newNick.append(i == 0 || i == nick.length() - 1 ? nick.charAt(i) : '*');
                    }
                    nick = newNick.toString();
                } else {
                    nick = nick.substring(0, 1) + "*";
                }
            }
        }
        nicknameTv.setText(nick);
        scoreRating.setRating(comment.getScore());
        contentTv.setText(comment.getContent());
        timeTv.setText(comment.getTime());
    }
}
