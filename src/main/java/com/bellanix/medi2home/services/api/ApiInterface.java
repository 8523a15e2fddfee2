/*
 * Declares the HTTP endpoints as a Retrofit interface. Retrofit builds the implementation, and
 * each method returns an unexecuted Call whose response is converted into an ApiResult wrapping
 * the named payload type. Fixed paths all start with auth/ and resolve against the Retrofit
 * instance's base URL, while methods taking @Url use the address the caller passes. POST requests
 * also send their fields as URL query parameters through @QueryMap or @Query; only uploadImage
 * sends a multipart body.
 */
package com.bellanix.medi2home.services.api;

import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Application;
import com.bellanix.medi2home.models.ChangePassword;
import com.bellanix.medi2home.models.Conditions;
import com.bellanix.medi2home.models.Financial;
import com.bellanix.medi2home.models.ForgetPassword;
import com.bellanix.medi2home.models.HealthStatus;
import com.bellanix.medi2home.models.Home;
import com.bellanix.medi2home.models.Item;
import com.bellanix.medi2home.models.Notification;
import com.bellanix.medi2home.models.ObjectItemsToFinish;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.models.Orders;
import com.bellanix.medi2home.models.Pagination;
import com.bellanix.medi2home.models.Photo;
import com.bellanix.medi2home.models.Reasons;
import com.bellanix.medi2home.models.Search;
import com.bellanix.medi2home.models.SignupData;
import com.bellanix.medi2home.models.Status;
import com.bellanix.medi2home.models.SubService;
import com.bellanix.medi2home.models.User;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiInterface {

    /**
     * The caller's path string fills the segment after auth/, so this one declaration can reach
     * several endpoints.
     */
    @POST("auth/{path}")
    Call<ApiResult<Application>> makeApplication(@Path("path") String path,@QueryMap() HashMap<String,String> params);

    @POST("auth/login")
    Call<ApiResult<Account>> login(@QueryMap() HashMap<String, String> params);

    @POST("auth/signup")
    Call<ApiResult<Account>> signUp(@QueryMap() HashMap<String,String> params);

    @GET("auth/get_signup_data")
    Call<ApiResult<SignupData>> signUpData();

    @GET("auth/logout")
    Call<ApiResult<ApiResult.AnyThing>> logout();

    /**
     * The caller passes the whole URL, including any query string. A relative value is resolved
     * against the base URL.
     */
    @GET
    Call<ApiResult<Search>> search(@Url String url);

    /**
     * Combines a URL supplied by the caller with query parameters taken from the map.
     */
    @POST
    Call<ApiResult<Home>> home(@Url String url,@QueryMap() HashMap<String,String> params);

    @GET
    Call<ApiResult<User>> getProviderData(@Url String url);

    @GET
    Call<ApiResult<Pagination<Financial>>> getFinancial(@Url String url);

    @GET
    Call<ApiResult<Item<SubService>>> getServices(@Url String url);


    @GET
    Call<ApiResult<Pagination<Notification>>> getNotification(@Url String url);

    @GET("auth/user")
    Call<ApiResult<Account>> getUserData();

    @POST("auth/update_info")
    Call<ApiResult<Account>> updateUserData(@QueryMap() HashMap<String,String> updatedData);

    @Multipart
    @POST("auth/{path}")
    Call<ApiResult<Photo>> uploadImage(@Path("path") String path,@Part MultipartBody.Part image);


    @POST("auth/check_phone")
    Call<ApiResult<ForgetPassword>> verifyPhone(@QueryMap() HashMap<String,String> body);

    @POST("auth/reset_password")
    Call<ApiResult<ApiResult.AnyThing>> resetPassword(@QueryMap() HashMap<String,String> body);

    @POST("auth/checkPhoneForUpdatePhone")
    Call<ApiResult<ForgetPassword>> checkPhoneForUpdate(@Query("phone") String phone);

    @POST("auth/updatePhoneNumber")
    Call<ApiResult<ApiResult.AnyThing>> updatePhone(@Query("code") String code);

    @POST("auth/check_email_phone")
    Call<ApiResult<ForgetPassword>> verifyPhoneOrEmail(@QueryMap() HashMap<String,String> body);

    @POST("auth/upLocation")
    Call<ApiResult<ApiResult.AnyThing>> updateLocation(@QueryMap() HashMap<String,String> location);

    @POST("auth/notification/read")
    Call<ApiResult<ApiResult.AnyThing>> readNotification();

    @GET("auth/get_conditions")
    Call<ApiResult<Conditions>> getConditions();

    /**
     * This method and changePassword post to the same path and differ only in the type the
     * response is converted into.
     */
    @POST("auth/updatePassword")
    Call<ApiResult<String>> updatePassword(@QueryMap() HashMap<String,String> body);

    @POST("auth/updatePassword")
    Call<ApiResult<ChangePassword>> changePassword(@QueryMap() HashMap<String,String> body);

    /**
     * Uses the same path as updateHealthStatus, but reads it with GET and no parameters.
     */
    @GET("auth/health-status")
    Call<ApiResult<HealthStatus>> getHealthStatus();

    @GET("auth/cancelReasons")
    Call<ApiResult<Reasons>> getCancelOrderReasons();

    @GET("auth/getReasons")
    Call<ApiResult<Reasons>> getReasons();

    @POST("auth/health-status")
    Call<ApiResult<HealthStatus>> updateHealthStatus(@QueryMap() HashMap<String, String> healthStatus);

    @GET
    Call<ApiResult<Orders>> getOrders(@Url String url);

    @POST("auth/make_order")
    Call<ApiResult<ObjectItemsToFinish<Order>>> makeOrder(@QueryMap() HashMap<String,String> body);

    /**
     * The numeric id is written into the path as decimal text, so 42 gives auth/order_details/42.
     */
    @GET("auth/order_details/{id}")
    Call<ApiResult<ObjectItemsToFinish<Order>>> getOrderDetails(@Path("id") long id);

    @GET("auth/accept_offer/{id}")
    Call<ApiResult<ObjectItemsToFinish<Order>>> acceptOffer(@Path("id") long id);

    /**
     * This method and changeStatusOrderClient both build auth/{path}/{id} from the caller's
     * arguments and read back a Status, so only the path string selects the action.
     */
    @GET("auth/{path}/{id}")
    Call<ApiResult<Status>> changeStatusOrderProvider(@Path("path") String path,@Path("id") long id);

    @GET("auth/{path}/{id}")
    Call<ApiResult<Status>> changeStatusOrderClient(@Path("path") String path,@Path("id") long id);

    @GET("auth/cancel_offer_provider/{id}")
    Call<ApiResult<ApiResult.AnyThing>> providerCancelOffer(@Path("id") long id);

    /**
     * Puts the order id in the path and the map's fields in the query string.
     */
    @POST("auth/cancel_order_provider/{id}")
    Call<ApiResult<ApiResult.AnyThing>> providerCancelOrder(@Path("id") long id,@QueryMap() HashMap<String,String> body);

    @POST("auth/available_provider")
    Call<ApiResult<Account>> availability(@Query("available") String availability);

    @POST("auth/deleteMyAccount")
    Call<ApiResult<ApiResult.AnyThing>> delete(@QueryMap() HashMap<String,String> params);

    @POST("auth/issue")
    Call<ApiResult<ApiResult.AnyThing>> issue(@QueryMap() HashMap<String,String> params);

    /**
     * The phone number is sent as a path segment, so Retrofit URL-encodes it there instead of
     * adding it as a parameter.
     */
    @GET("auth/restore_account/{phone}")
    Call<ApiResult<ApiResult.AnyThing>> restoreAccount(@Path("phone") String phone);

    @POST("auth/rate")
    Call<ApiResult<ApiResult.AnyThing>> rateOrder(@QueryMap() HashMap<String,String> params);

    @POST("auth/notification")
    Call<ApiResult<ApiResult.AnyThing>> notificationForChat(@QueryMap() HashMap<String,String> params);

    @GET("auth/categories")
    Call<ApiResult<Home>> getCategory();

}
