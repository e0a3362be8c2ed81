/*
 * Builds one shared OkHttp client and several Retrofit instances over it, all created once by the
 * constructor when the class is first loaded. Every request passes through an interceptor that may
 * swap the host for a stored override, adds device and app fields (as plain headers or as one
 * encrypted header), and calls the server. It then reads a copy of the response to save a returned
 * token and post EventBus events. Stored base URLs live in Hawk, so setNewUrl and updateUrl change
 * where later requests go; updateUrl also rebuilds the first two Retrofit instances.
 */
package com.prinorio.lb_common.net;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.hawk.Hawk;
import com.xmlb.utils.XgucnUtil;
import com.prinorio.lb_common.LbCommon;
import com.prinorio.lb_common.eventbus.LcEvent;
import com.prinorio.lb_common.utils.AesUtil;
import com.prinorio.lb_common.utils.DeviceIdUtils;
import com.prinorio.lb_common.utils.MD5Utils;
import com.prinorio.lb_common.utils.MacAddressUtils;
import com.prinorio.lb_common.utils.RomUtils;
import com.prinorio.lb_common.utils.emulator.EmulatorCheckUtil;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The four Retrofit fields, the client and the Gson instance are static and are filled in by the
 * constructor, so LbCommon must be configured before this class is first touched.
 */
public class RetrofitFactory {
    public static Retrofit retrofit;
    public static Retrofit retrofit2;
    public static Retrofit retrofit3;
    /**
     * Stays null when no fourth base URL is set, as checked at the end of the constructor.
     */
    public static Retrofit retrofit4;
    public static OkHttpClient okHttpClient;
    /**
     * Creating the instance here runs the constructor during class initialisation. The later gson
     * field has no initializer, so the value the constructor assigns is not overwritten.
     */
    public static RetrofitFactory instance = new RetrofitFactory();
    public static Gson gson;

    /**
     * Configures the client and interceptors, then builds retrofit and retrofit2 from LbCommon's
     * base URLs directly (not the Hawk overrides) and retrofit3 from getBaseUrl3. Stored overrides
     * for the first two hosts still apply at request time through changeHost.
     */
    public RetrofitFactory() {
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        // With retries off, a failed connection reaches the caller at once instead of being tried
        // again against the same route.
        builder.retryOnConnectionFailure(false);//取消重连
        builder.connectTimeout(LbCommon.INSTANCE.getNetTimeOut(),TimeUnit.MILLISECONDS);
        builder.readTimeout(LbCommon.INSTANCE.getNetTimeOut(), TimeUnit.MILLISECONDS);//读取超时
        builder.writeTimeout(LbCommon.INSTANCE.getNetTimeOut(), TimeUnit.MILLISECONDS);//写入超时
        // Application interceptor added first, so the logging interceptor below sees the request
        // after its host and headers have been changed.
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            // The overrides are read on every request, so a value saved by setNewUrl takes effect
            // without rebuilding anything; a null result (failed parse) keeps the original URL.
            HttpUrl newUrl = changeHost(request, getBaseUrl(), getBaseUrl2());
            if (newUrl == null) {
                newUrl = request.url();
            }
            // One timestamp feeds both the signature and the time field, so the server can
            // recompute the same signature from the sent values.
            long timeStamp = System.currentTimeMillis();
            String appCode = LbCommon.INSTANCE.getNetAppCode();
            String appStore = LbCommon.INSTANCE.getChannel();
            String oaid="";
            String androidId="";
            // OAID and Android ID stay empty strings unless LbCommon allows device access; the
            // emulator check below has the same gate.
            if ( LbCommon.INSTANCE.isAllowDevice()){
                oaid=DeviceIdUtils.getOaid();
                androidId=DeviceIdUtils.getAndroidId( LbCommon.INSTANCE.getContext());
                MacAddressUtils.getAdresseMAC( LbCommon.INSTANCE.getContext());
            }
            String name=LbCommon.INSTANCE.getNetServerName();
            String ua=LbCommon.INSTANCE.getUa();
            String userId=LbCommon.INSTANCE.getUserId();
            String version=LbCommon.INSTANCE.getVersion()+"";
            // The signature is always computed over the literal "url" rather than the real request
            // URL, plus the fields in the fixed order set by getHeaderSign.
            String headerSign=getHeaderSign("url",appCode,appStore,LbCommon.INSTANCE.getImei(),oaid,name,ua,userId,version,timeStamp);
            // A channel of "test" forces brand "test"; otherwise the lowercased device brand is
            // used.
            String brand= LbCommon.INSTANCE.getChannel().equals("test")?"test": Build.BRAND.toLowerCase();
            int isEmulation=0;
            if (LbCommon.INSTANCE.isAllowDevice()){
                isEmulation=EmulatorCheckUtil.getSingleInstance().readSysProperty( LbCommon.INSTANCE.getContext())?1:0;
            }
            Request.Builder requestBuilder= request.newBuilder();
            requestBuilder.url(newUrl);
            requestBuilder.addHeader("Connection","close");

            // Plain mode sends each field as its own header; encrypted mode sends the same fields
            // packed into one JSON string.
            if (!LbCommon.INSTANCE.isEncryption()){
                //不加密
                //app信息
                requestBuilder.addHeader("appid",LbCommon.INSTANCE.getNetAppId());
                requestBuilder.addHeader("appCode",appCode);
                requestBuilder.addHeader("servername",name);

                requestBuilder.addHeader("version",version);
                requestBuilder.addHeader("appStore",appStore);//渠道名
                requestBuilder.addHeader("brand",brand);
                //手机信息
                requestBuilder.addHeader("os",RomUtils.getRomInfo().getName()+" "+RomUtils.getRomInfo().getVersion());//系统版本
                requestBuilder.addHeader("osv",Build.MODEL);//手机型号
                requestBuilder.addHeader("sysVer", Build.VERSION.RELEASE);

                requestBuilder.addHeader("imei", LbCommon.INSTANCE.getImei());//imei
                requestBuilder.addHeader("oaid", oaid);//oaid
                requestBuilder.addHeader("android_id", androidId);//安卓id
                requestBuilder.addHeader("randomImei", LbCommon.INSTANCE.getCid());

                requestBuilder.addHeader("kOaid", LbCommon.INSTANCE.getKOaid());//oaid
                requestBuilder.addHeader("kImei", LbCommon.INSTANCE.getKImei());//imei
                requestBuilder.addHeader("ua",ua);

                // The token comes from Hawk and defaults to empty; the response handling below
                // refreshes it whenever the server returns one.
                requestBuilder.addHeader("token",Hawk.get("le_sdk_token",""));
                requestBuilder.addHeader("userid", userId);

                requestBuilder.addHeader("time",timeStamp+"");
                requestBuilder.addHeader("nsSecret1",headerSign);

                requestBuilder.addHeader("os_version", Build.VERSION.SDK_INT + "");
                requestBuilder.addHeader("isEmulator",isEmulation+"");


            }else {
                //加密
                JSONObject jsonObject=new JSONObject();
                // If a put throws, the exception is only printed and whatever was added so far is
                // still serialised and encrypted.
                try {
                    jsonObject.put("appid", LbCommon.INSTANCE.getNetAppId());
                    jsonObject.put("appCode", appCode);
                    jsonObject.put("servername", name);

                    jsonObject.put("version", version);
                    jsonObject.put("appStore", appStore);//渠道名
                    jsonObject.put("brand", brand);
                    //手机信息
                    jsonObject.put("os", RomUtils.getRomInfo().getName() + " " + RomUtils.getRomInfo().getVersion());//系统版本
                    jsonObject.put("osv", Build.MODEL);//手机型号
                    jsonObject.put("sysVer", Build.VERSION.RELEASE);

                    jsonObject.put("imei", LbCommon.INSTANCE.getImei());//imei
                    jsonObject.put("oaid", oaid);//oaid
                    jsonObject.put("android_id", androidId);//安卓id
                    jsonObject.put("randomImei", LbCommon.INSTANCE.getCid());

                    jsonObject.put("kOaid", LbCommon.INSTANCE.getKOaid());//oaid
                    jsonObject.put("kImei", LbCommon.INSTANCE.getKImei());//imei
                    jsonObject.put("ua", ua);

                    jsonObject.put("token",Hawk.get("le_sdk_token",""));
                    jsonObject.put("userid", userId);

                    jsonObject.put("time",timeStamp+"");
                    jsonObject.put("nsSecret1", headerSign);

                    jsonObject.put("os_version", Build.VERSION.SDK_INT + "");
                    jsonObject.put("isEmulator",isEmulation+"");
                }catch (Exception e){
                    e.printStackTrace();
                }
                String jsonBody=jsonObject.toString();
                // AesUtil encrypts the JSON text; only appid stays readable, with "a" carrying the
                // trimmed ciphertext and "b" set to "1".
                String encrypted= AesUtil.INSTANCE.encrypt(jsonBody);

                requestBuilder.addHeader("appid", LbCommon.INSTANCE.getNetAppId());
                requestBuilder.addHeader("a",encrypted.trim());
                requestBuilder.addHeader("b","1");
            }


            Request requestWithUserAgent = requestBuilder
                    .build();

            // Everything after this inspects the response but always returns it unchanged; errors
            // while inspecting are printed and swallowed.
            Response response=chain.proceed(requestWithUserAgent);

            try{
                // Any status other than 200 is reported as a "response_code_error" event carrying
                // the code, but the response still goes to the caller.
                if (response.code()!=200){
                    EventBus.getDefault().post(new LcEvent("response_code_error",response.code()+""));
                }
                // A non-empty token header replaces the stored token, so the next request sends
                // it.
                if (!TextUtils.isEmpty(response.headers().get("token"))){
                    Hawk.put("le_sdk_token",response.headers().get("token"));
                }

                //读取响应体的副本，不影响后续读取
                BufferedSource source=response.body().source();
                // Buffers the whole body and reads a clone of the buffer, so the converter later
                // still reads the full body from the untouched source.
                source.request(Long.MAX_VALUE);
                String mString  = source.getBuffer().clone().readString(StandardCharsets.UTF_8);

                // An empty body or one without a "status" field posts nothing. Status "600" posts
                // "re_login" and "version_update" posts "low_version", each with the body's
                // message. A non-JSON body throws and lands in the catch.
                if (!TextUtils.isEmpty(mString)){
                    JSONObject mJson=new JSONObject(mString);
                    if (mJson.has("status")){
                        String result=mJson.getString("status");
                        if (result.equals("600")){
                            EventBus.getDefault().post(new LcEvent("re_login",mJson.getString("message")));
                        }else if (result.equals("version_update")){
                            EventBus.getDefault().post(new LcEvent("low_version",mJson.getString("message")));
                        }
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
            return response;
        });
        HttpLoggingInterceptor.Logger logger=new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                if (!TextUtils.isEmpty(s)){
                    Log.e("okhttp",s);
                }

            }
        };
        // Body-level logging is added only when LbCommon enables logs, and each non-empty line
        // goes to Log.e under the tag "okhttp".
        if (LbCommon.INSTANCE.isShowLog()){
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }



        //设置okhttp禁止代理
        if (LbCommon.INSTANCE.getIgnoreOkHttpProxy()){
            // Both the fixed proxy and a selector returning NO_PROXY are set so that no system
            // proxy is picked up for any URI; connection failures are ignored by the selector.
            builder.proxy(Proxy.NO_PROXY);
            builder.proxySelector(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {

                }
            });
        }


        //设置证书校验
        try {
            // A pinner is set only when LbCommon provides one; any exception here is printed and
            // the client is built without pinning.
            if (LbCommon.INSTANCE.getCertificatePinner()!=null){
                builder.certificatePinner(LbCommon.INSTANCE.getCertificatePinner());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //构建okhttp
        okHttpClient=builder.build();
        //构建gson
        gson = new GsonBuilder().setLenient().create();

        //第一个retrofit
        retrofit=new Retrofit.Builder().baseUrl(LbCommon.INSTANCE.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        //第二个retrofit
        retrofit2=new Retrofit.Builder().baseUrl(LbCommon.INSTANCE.getBaseUrl2())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        //第三个retrofit
        retrofit3=new Retrofit.Builder().baseUrl(getBaseUrl3())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        // Built only when a fourth URL exists, so getInstance4 can return null.
        if (!TextUtils.isEmpty(getBaseUrl4())){
            retrofit4=new Retrofit.Builder().baseUrl(getBaseUrl4())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }


    }
    /**
     * Compares only the host's first label with the two entries of getHostHead split on "#". For
     * example, with "api#pay", host "api.x.com" gets baseUrl's host and "pay.x.com" gets
     * baseUrl2's host, while scheme, port, path and query are kept. Fewer than two entries or an
     * unparsable base URL throws, which returns null.
     */
    private HttpUrl changeHost(Request request, String baseUrl, String baseUrl2){
        try{
            String[] hostHead=LbCommon.INSTANCE.getHostHead().split("#");
            String currentHeadHost=hostHead[0].toLowerCase();
            String currentHeadHost2=hostHead[1].toLowerCase();
            // For "api.x.com" this yields "api"; the comparison is case-sensitive against the
            // lowercased head values.
            String host = request.url().host().split("\\.")[0];
            HttpUrl newUrl;

            //currentHeadHost  要更改的，和host对比
            if (host.equals(currentHeadHost)) {
                HttpUrl.Builder builder=request.url().newBuilder();
                builder.host(HttpUrl.get(baseUrl).host());//替换的主机名
                newUrl = builder.build();
            } else if (host.equals("portal.example")) {
                newUrl = request.url();
            }else if ( host.equals(currentHeadHost2)) {
                HttpUrl.Builder builder=request.url().newBuilder();
                builder.host(HttpUrl.get(baseUrl2).host());//替换的主机名
                newUrl = builder.build();
            }else {
                newUrl = request.url();
            }
            return newUrl;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A non-empty Hawk value under "host_update" wins over the LbCommon default; the next three
     * methods follow the same rule with their own keys.
     */
    public static String getBaseUrl(){
        String oldUrl= Hawk.get("host_update","");
        if (TextUtils.isEmpty(oldUrl)){
            return  LbCommon.INSTANCE.getBaseUrl();
        }else {
            return oldUrl;
        }
    }
    public static String getBaseUrl2(){
        String oldUrl= Hawk.get("host_update2","");
        if (TextUtils.isEmpty(oldUrl)){
            return  LbCommon.INSTANCE.getBaseUrl2();
        }else {
            return oldUrl;
        }
    }
    public static String getBaseUrl3(){
        String oldUrl= Hawk.get("host_update3","");
        if (TextUtils.isEmpty(oldUrl)){
            return  LbCommon.INSTANCE.getBaseUrl3();
        }else {
            return oldUrl;
        }
    }
    public static String getBaseUrl4(){
        String oldUrl= Hawk.get("host_update4","");
        if (TextUtils.isEmpty(oldUrl)){
            return  LbCommon.INSTANCE.getBaseUrl4();
        }else {
            return oldUrl;
        }
    }
    //获取head签名  参数按顺序
    public static String getHeaderSign(String url, String appCode, String appStore, String imei, String oaid, String servername, String ua, String userId, String version, long time){
        //直接使用多个参数加密
        String urlType="ch1";
        // Builds "appCode:A#appStore:B#imei:C#oaid:D#servername:E#ua:F#userid:G#version:H". Order
        // and labels must match what the server signs; null arguments appear as the text "null".
        StringBuilder params=new StringBuilder();


        params.append("appCode:").append(appCode).append("#")
                .append("appStore:").append(appStore).append("#")
                .append("imei:").append(imei).append("#")
                .append("oaid:").append(oaid).append("#")
                .append("servername:").append(servername).append("#")
                .append("ua:").append(ua).append("#")
                .append("userid:").append(userId).append("#")
                .append("version:").append(version);

        // Uses fixed type "ch1" with the given URL, joined fields and timestamp.
        String result=XgucnUtil.getSign(urlType,url,params.toString(),time);

        return result;
    }

    /**
     * These getters return whatever the constructor or update last stored, with no null check.
     */
    public static Retrofit getInstance(){
        return retrofit;
    }
    public static Retrofit getInstance2(){
        return retrofit2;
    }
    public static Retrofit getInstance3(){
        return retrofit3;
    }
    public static Retrofit getInstance4(){
        return retrofit4;
    }
    /**
     * Creates new Retrofit objects on the shared client and Gson. Service proxies already made
     * from the old objects keep their old base URLs.
     */
    private void update(String url1,String url2){
        //第一个retrofit
        retrofit=new Retrofit.Builder().baseUrl(url1)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        //第二个retrofit
        retrofit2=new Retrofit.Builder().baseUrl(url2)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

    }
    /**
     * Only saves the two URLs; an empty argument falls back to the current effective URL, so that
     * slot keeps its present value. No Retrofit is rebuilt, but changeHost reads the new values on
     * the next request.
     */
    public static void setNewUrl(String newUrl1,String newUrl2){
        if (TextUtils.isEmpty(newUrl1)){
            newUrl1=getBaseUrl();
        }
        if (TextUtils.isEmpty(newUrl2)){
            newUrl2=getBaseUrl2();
        }
        Hawk.put("host_update",newUrl1);
        Hawk.put("host_update2",newUrl2);
    }
    /**
     * Same saving rule as setNewUrl, then rebuilds retrofit and retrofit2 with the resolved URLs
     * through the shared instance.
     */
    public static void updateUrl(String newUrl1,String newUrl2){
        if (TextUtils.isEmpty(newUrl1)){
            newUrl1=getBaseUrl();
        }
        if (TextUtils.isEmpty(newUrl2)){
            newUrl2=getBaseUrl2();
        }
        Hawk.put("host_update",newUrl1);
        Hawk.put("host_update2",newUrl2);
        instance.update(newUrl1,newUrl2);
    }
    /**
     * Same field layout as the ten-argument overload, but every value is read live. OAID is
     * fetched even when device access is off, so the result can differ from the interceptor's
     * signature. The inputs and result are written to Log.e.
     */
    public static String getHeaderSign(String url,long time){
        String imei = LbCommon.INSTANCE.getImei();
        StringBuilder params=new StringBuilder();


        params.append("appCode:").append( LbCommon.INSTANCE.getNetAppCode()).append("#")
                .append("appStore:").append( LbCommon.INSTANCE.getChannel()).append("#")
                .append("imei:").append(imei).append("#")
                .append("oaid:").append(DeviceIdUtils.getOaid()).append("#")
                .append("servername:").append( LbCommon.INSTANCE.getNetServerName()).append("#")
                .append("ua:").append( LbCommon.INSTANCE.getUa()).append("#")
                .append("userid:").append( LbCommon.INSTANCE.getUserId()).append("#")
                .append("version:").append(LbCommon.INSTANCE.getVersion()+"");

        String result=XgucnUtil.getSign("ch1",url,params.toString(),time);
        Log.e("header_params","url="+url+"\n" +
                "params="+params.toString()+"\n" +
                "time="+time+"\n" +
                "s="+result);

        return result;
    }




    public static String getHeaderSign(String lat,String lng,long timeStamp){
        String appStore = LbCommon.INSTANCE.getChannel();
        String version=LbCommon.INSTANCE.getVersion()+"";
        String brand=appStore.equals("test")?"test": android.os.Build.BRAND.toLowerCase();
        StringBuffer buffer = new StringBuffer();
        // TreeMap sorts keys by natural String order, uppercase first, giving appStore, appid,
        // appsecret, brand, imei, lat, lng, macAddr, os, osv, time, userid, version.
        TreeMap<String, Object> mapRequest = new TreeMap<>();
        mapRequest.put("appid", "YOUR_APP_ID");
        mapRequest.put("version", version);//版本号
        mapRequest.put("appStore", LbCommon.INSTANCE.getChannel());//渠道
        mapRequest.put("brand", brand);
        mapRequest.put("osv", Build.MODEL);
        mapRequest.put("imei",  LbCommon.INSTANCE.getImei());
        mapRequest.put("macAddr",MacAddressUtils.getAdresseMAC( LbCommon.INSTANCE.getContext()));
        mapRequest.put("os", RomUtils.getRomInfo().getName()+" "+RomUtils.getRomInfo().getVersion());
        mapRequest.put("lat", lat);
        mapRequest.put("lng", lng);
        mapRequest.put("userid", LbCommon.INSTANCE.getUserId());
        mapRequest.put("time", timeStamp);
        mapRequest.put("appsecret", "YOUR_APP_SECRET");
        // Entries whose text is empty are skipped, so for example an empty lat drops "lat="
        // entirely; a null value would throw on toString.
        for (String key : mapRequest.keySet()) {
            if (!TextUtils.isEmpty(mapRequest.get(key).toString())) {
                buffer.append(key).append("=").append(mapRequest.get(key)).append("&");
            }
        }
        // Drops the trailing "&" and hashes the rest, e.g. "appStore=a&appid=b&...&version=3". The
        // time and fixed entries are never empty, so the buffer is never empty here.
        return MD5Utils.md5(buffer.substring(0, buffer.length() - 1)) ;
    }

}
