/*
 * Posts signed points requests as JSON over HttpURLConnection and turns the replies into strings,
 * messages or a started web page. Each request method builds an MKPostBaseModel subclass, fills
 * datas, calls sign() and passes the model to requestServer. requestServer serializes it with
 * Gson, posts it with a 3000 ms connect and read timeout, and reads the body through
 * dealResponseResult. getMkScoreH5Url then parses that body with fastjson and may start
 * IntegralCenterWebActivity, while addScore only hands type and phone to AddScoreService through
 * an Intent. Both request methods block the calling thread until the reply or a timeout.
 */
package com.beltezo.android.qujing.integralCenter.server;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.beltezo.android.http.HttpConnectRest_;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.integralCenter.IntegralCenterWebActivity;
import com.beltezo.android.qujing.integralCenter.model.post.MKPostBaseModel;
import com.beltezo.android.qujing.integralCenter.model.post.PostMkScoreAddModel;
import com.beltezo.android.qujing.integralCenter.model.post.PostMkScoreH5Model;
import com.beltezo.android.qujing.integralCenter.model.receiver.JsonMkScoreH5Model;
import com.beltezo.android.qujing.integralCenter.service.AddScoreService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MkScoreServerUtils {

    /**
     * Reads in 1024-byte chunks until read returns -1, then decodes every byte with the platform
     * default charset. An IOException keeps what was read so far, so a String is always returned,
     * never null. The caller closes the stream.
     */
    public static String dealResponseResult(InputStream inputStream) {
        String resultData = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len = 0;
        try {
            while ((len = inputStream.read(data)) != -1) {
                byteArrayOutputStream.write(data, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        resultData = new String(byteArrayOutputStream.toByteArray());
        return resultData;
    }

    /**
     * Returns as soon as startService is called; the type and phone extras are the only data
     * passed to AddScoreService.
     */
    public static void addScore(Context mContext, String type, String phone){
        Intent intent = new Intent(mContext, AddScoreService.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        mContext.startService(intent);
    }

    /**
     * 积分m.score获取
     * @param mContext
     * @param phone
     * @return 成功打开积分页面时为空字符串, 否则为错误信息
     */
    public static String getMkScoreH5Url(Context mContext, String phone){

        //检查 userId
        if (TextUtils.isEmpty(BusSharePre.getUserId())){
            // Checked before any request, so no network call is made without a stored user id.
            return "请先登录";
        }

        String serverUrl = "https://api.example:8802/";
        PostMkScoreH5Model model = new PostMkScoreH5Model();
        model.datas.phone = phone;
        // Signed after phone is set, so getSign receives the filled model, and the sign field is
        // then serialized along with it.
        model.sign();
        String result = requestServer(serverUrl, model, 3000);

        // requestServer gives an empty string for a non-200 status and an "Error" prefix for any
        // exception; both become the network-error message.
        if (TextUtils.isEmpty(result) || result == null || result.startsWith("Error")){
            return "网络异常";
        }

        try {
            JsonMkScoreH5Model resultModel = JSON.parseObject(result, JsonMkScoreH5Model.class);
            if (resultModel.success){
                if (resultModel.results != null){
                    if (TextUtils.isEmpty(resultModel.results.scoreH5Url)){
                        return "数据异常";
                    } else {
                        // Success path: the page opens with the fixed title and the returned URL,
                        // and the empty return tells the caller it worked.
                        Intent intent = new Intent(mContext, IntegralCenterWebActivity.class);
                        intent.putExtra("title", "乘车权益");
                        intent.putExtra("url", resultModel.results.scoreH5Url);
                        mContext.startActivity(intent);
                        return "";
                    }
                } else {
                    return "数据异常";
                }
            } else {
                // With success false, the server's msg is returned unchanged.
                return resultModel.msg;
            }
        } catch (Exception e) {
            // Any exception while parsing or starting the activity, including a non-JSON body,
            // becomes the data-error message.
            return "数据异常";
        }
    }

    /**
     * 请求 增加分数的接口
     * @param type
     * @param phone
     * @return serviceResult
     */
    public static String requestAddScore(String type, String phone){

        // Returns an empty string without any request when no user id is stored; this is the same
        // value requestServer gives for a non-200 status.
        if (TextUtils.isEmpty(BusSharePre.getUserId())){
            return "";
        }

        String serverUrl = "https://api.example:8802/";
        PostMkScoreAddModel model = new PostMkScoreAddModel();
        model.datas.phone = phone;
        model.datas.scene = type;
        model.sign();
        // Raw outcome: the body on HTTP 200, an empty string for any other status, or "Error" plus
        // the exception message.
        String result = requestServer(serverUrl, model, 3000);
        return result;
    }

    private static String requestServer(String serviceUrl, MKPostBaseModel postModel , int timeout){
        try{

            // Gson writes the runtime class, so the subclass's final reqType and datas go out with
            // the base fields; getBytes uses the platform default charset.
            String stringModel = new Gson().toJson(postModel);
            byte[] data= stringModel.getBytes();

            //连接
            URL url =  new URL(HttpConnectRest_.address(serviceUrl));
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);

            //设置连接超时
            conn.setConnectTimeout(timeout);
            //设置读取时间
            conn.setReadTimeout(timeout);
            //设置提交方式
            conn.setRequestMethod("POST");

            // The body is written and closed before getResponseCode, which sends the request and
            // waits for the reply.
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (InputStream in = conn.getInputStream()) {
                    return dealResponseResult(in);
                }
            } else {
                return "";
            }
        }catch (Exception e) {
            // A null exception message gives "Errornull", which still starts with "Error" for
            // getMkScoreH5Url's check.
            return "Error" + e.getMessage();
        }
    }


}
