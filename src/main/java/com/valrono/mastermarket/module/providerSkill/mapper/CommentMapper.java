/*
 * Turns a CommentData response into a list of Comment view models, one per entry and in input
 * order. It copies the id, user, nickname, content, score and anonymous fields, and routes the
 * header image through OssUtil.getAvatar2 and the time through TimeUtil.getCommentTime. As a Func1
 * it can serve as a map step in an RxJava chain.
 */
package com.valrono.mastermarket.module.providerSkill.mapper;

import android.content.Context;

import com.valrono.mastermarket.bean.CommentData;
import com.valrono.mastermarket.module.providerSkill.model.Comment;
import com.valrono.mastermarket.oss.OssUtil;
import com.valrono.mastermarket.utlis.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class CommentMapper implements Func1<CommentData, List<Comment>> {

    private Context context;

    public CommentMapper(Context context) {
        this.context = context;
    }

    @Override
    public List<Comment> call(CommentData commentDataList) {
        // getComments() must return a list, because a null would throw on size(). An empty list
        // yields an empty result.
        List<CommentData.Comment> list = commentDataList.getComments();
        List<Comment> comments = new ArrayList<>(list.size());

        for (CommentData.Comment commentData : list) {
            Comment comment = new Comment();
            comment.setId(commentData.getId());
            comment.setUserId(commentData.getUserId());
            comment.setHeadPhoto(OssUtil.getAvatar2(commentData.getHeaderImg()));
            comment.setNickname(commentData.getNickName());
            comment.setContent(commentData.getContent());
            comment.setScore(commentData.getScore());
            String time = TimeUtil.getCommentTime(commentData.getTime());
            comment.setTime(time);
            comment.setAnonymous(commentData.getAnonymous());
            comments.add(comment);
        }
        return comments;
    }

}
