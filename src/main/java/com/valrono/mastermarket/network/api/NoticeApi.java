/*
 * Declares the notice endpoints: a count of new notices and a paged notice list.
 */
package com.valrono.mastermarket.network.api;

import com.valrono.mastermarket.bean.CommonBean;
import com.valrono.mastermarket.bean.LatestNoticesBean;
import com.valrono.mastermarket.bean.OfficialNoticeBean;
import com.valrono.mastermarket.network.CommonUrl;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Describe:消息模块相关接口
 */
public interface NoticeApi {
    String URL = CommonUrl.HOST + "/notice/";

    /**
     * Both view-time values go into the query as Strings, along with the user id and the tags
     * filter.
     */
    @GET("getLatestNoticesCount")
    Observable<CommonBean<LatestNoticesBean>> getLatestNotices(
            @Query("loginUserId") String loginUserId,
            @Query("noticeTags") String noticeTags,
            @Query("noticeViewTime") String noticeViewTime,
            @Query("orderNoticeViewTime") String orderNoticeViewTime);

    /**
     * Pages by cursor: pass the id given as pageLastId and the page size, both as Strings, plus
     * the notice type and tags.
     */
    @GET("getNotices")
    Observable<CommonBean<OfficialNoticeBean>> getNotices(
            @Query("type") String type,
            @Query("loginUserId") String loginUserId,
            @Query("noticeTags") String noticeTags,
            @Query("pageLastId") String pageLastId,
            @Query("pageSize") String pageSize);
}
