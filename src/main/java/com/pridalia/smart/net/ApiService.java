/*
 * Describes the app's HTTP endpoints as a Retrofit interface, covering accounts, feedback,
 * firmware and app versions, device binding and network setup, and API call logging. Retrofit
 * builds the implementation from these annotations, and each method returns an unexecuted Call
 * that the caller must execute or enqueue. POST methods send their argument as a JSON body through
 * the converter the Retrofit instance was built with, and the reply is read into the typed
 * response class.
 */
package com.pridalia.smart.net;

import com.pridalia.smart.net.bean.AiApiAddRequest;
import com.pridalia.smart.net.bean.CommonResponse;
import com.pridalia.smart.net.bean.account.AppVersionResponse;
import com.pridalia.smart.net.bean.account.FeedBackRequest;
import com.pridalia.smart.net.bean.account.FeedBackWithUserIdRequest;
import com.pridalia.smart.net.bean.account.LoginRequest;
import com.pridalia.smart.net.bean.account.LoginResponse;
import com.pridalia.smart.net.bean.account.RegisterRequest;
import com.pridalia.smart.net.bean.account.RegisterResponse;
import com.pridalia.smart.net.bean.account.ThirdPartyLoginRequest;
import com.pridalia.smart.net.bean.device.AddDeviceRequest;
import com.pridalia.smart.net.bean.device.FirmwareVersionResponse;
import com.pridalia.smart.net.bean.device.RegisterDeviceRequest;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /*账号模块*/
    @Headers({"Content-Type:application/json"})
    @POST("/user/register_email")//邮箱注册
    Call<RegisterResponse> registerEmail(@Body RegisterRequest request);

    @Headers({"Content-Type:application/json"})
    @POST("/user/login")//登录
    Call<LoginResponse> login(@Body LoginRequest request);

    /**
     * This path has no leading slash, unlike the others, so Retrofit resolves it against the base
     * URL's path rather than the host root. The two values are appended as the to and type query
     * parameters.
     */
    @GET("sendMailCode")//发送验证码邮箱
    Call<CommonResponse> sendMailCode(@Query("to") String to,@Query("type") int type);

    @Headers({"Content-Type:application/json"})
    @POST("/user/forget_password")//忘记密码
    Call<RegisterResponse> forgetPsw(@Body RegisterRequest request);

    /**
     * Only the map's entries are sent, so the server sees just the fields the caller puts in.
     * logOff below posts to the same endpoint and differs only in what the map holds.
     */
    @Headers({"Content-Type:application/json"})
    @POST("/user/updateUser")//修改用户信息
    Call<CommonResponse> updateUser(@Body HashMap<String,Object> request);

    @Headers({"Content-Type:application/json"})
    @POST("/user/updateUser")//注销账号,本质是就是修改用户信息
    Call<CommonResponse> logOff(@Body HashMap<String,Object> request);

    @Headers({"Content-Type:application/json"})
    @POST("/user/third_party_login")//第三方登录
    Call<RegisterResponse> thirdPartyLogin(@Body ThirdPartyLoginRequest request);

    /*设备激活和升级模块*/
    @GET("/firmware/getFirmwareVersionByModel_last/{deviceModel}")//获取设备最新版本固件（根据固件型号）
    Call<FirmwareVersionResponse> getFirmwareVersionByModel_last(@Path("deviceModel") String deviceModel);

    /*APP版本*/
    @GET("/app-versions/getLastVersion/Android")//获取APP最新版本
    Call<AppVersionResponse> getLastVersion();

    @GET//下载文件，下载文件用@Streaming
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    /*意见反馈*/
    @Headers({"Content-Type:application/json"})
    @POST("/feedback/addFeedback")//意见反馈（登录用）
    Call<RegisterResponse> feedback(@Body FeedBackWithUserIdRequest request);

    /**
     * This overloads the logged-in variant on the same endpoint, and the request type picks which
     * one is called at compile time.
     */
    @Headers({"Content-Type:application/json"})
    @POST("/feedback/addFeedback")//意见反馈（未登录用）
    Call<RegisterResponse> feedback(@Body FeedBackRequest request);

    /*设备绑定列表*/
    @Headers({"Content-Type:application/json"})
    @POST("/device/addDevice")//添加设备
    Call<CommonResponse> addDevice(@Body AddDeviceRequest request);

    /**
     * This GET has no body, but the Content-Type header is still sent, and the device list comes
     * back inside the generic CommonResponse.
     */
    @GET("/device/getDeviceAll")//获取所有设备
    @Headers({"Content-Type:application/json"})
    Call<CommonResponse> getDeviceAll();

    /*设备配网*/
    @Headers({"Content-Type:application/json"})
    @POST("/device/registerDevice")//设备配网
    Call<CommonResponse> registerDevice(@Body RegisterDeviceRequest request);

    @Headers({"Content-Type:application/json"})
    @POST("/APICallLog/add")//添加Api调用日志记录
    Call<CommonResponse> APICallLogAdd(@Body AiApiAddRequest request);
}
