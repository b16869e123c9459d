/*
 * Declares the Retrofit endpoints under classes/, each returning a Call that callers enqueue on
 * ApiClient's Retrofit. Reads use GET with where, keys, order, limit and skip query parameters. A
 * single article is fetched by its object id in the path, and the setting by a fixed id. Feedback
 * is sent as a raw POST body.
 */
package com.dorvinix.xingba;

import com.dorvinix.xingba.beans.AppVersion;
import com.dorvinix.xingba.beans.Article;
import com.dorvinix.xingba.beans.ArticleCategory;
import com.dorvinix.xingba.beans.ArticleDetail;
import com.dorvinix.xingba.beans.Setting;
import com.dorvinix.xingba.beans.Subject;
import com.dorvinix.xingba.beans.XingBaInfo;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend's REST classes: where is a JSON filter, order a comma list ("-" descends), keys
 * the fields to return.
 */
public interface ApiService {

    /**
     * The one Setting object the app reads.
     */
    String SETTING_ID = "appSetting";

    @GET("classes/XingBaInfo")
    Call<XingBaInfo> getXingBaInfo(@Query("where") String where, @Query("keys") String keys);

    @GET("classes/Setting/" + SETTING_ID)
    Call<Setting> getSetting();

    @GET("classes/Subject")
    Call<Subject> getSubjects();

    /**
     * skip is a String rather than an int because Retrofit omits a query parameter whose value is
     * null, so passing null sends no skip at all; limit, being an int, is always sent.
     */
    @GET("classes/Article")
    Call<Article> getArticles(@Query("limit") int limit, @Query("skip") String skip,
                              @Query("order") String order, @Query("keys") String keys);

    @GET("classes/Article")
    Call<Article> queryArticles(@Query("where") String where, @Query("limit") int limit,
                                @Query("skip") String skip, @Query("order") String order,
                                @Query("keys") String keys);

    /**
     * objectId is placed into the path. This reply is a bare ArticleDetail, not a page of results
     * wrapped in a BaseBean.
     */
    @GET("classes/Article/{objectId}")
    Call<ArticleDetail> getArticleDetail(@Path("objectId") String objectId);

    @GET("classes/ArticleCategory")
    Call<ArticleCategory> getArticleCategories(@Query("order") String order);

    /**
     * The body is sent exactly as the caller built it, including its media type; the reply is read
     * as a raw ResponseBody.
     */
    @POST("classes/Suggestion")
    Call<ResponseBody> postSuggestion(@Body RequestBody body);

    /**
     * The caller chooses the order and the limit; for example, a limit of 1 returns at most one
     * version.
     */
    @GET("classes/AppVersion")
    Call<AppVersion> getLatestVersion(@Query("order") String order, @Query("limit") int limit);
}
